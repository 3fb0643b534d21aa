/* Part of the hotel server stand-in (see HotelServer): each room's devices: the keys' state string, the air conditioner, the dimmer. */
package cn.com.solroro.stub;

import static cn.com.solroro.stub.HotelServer.on;
import static cn.com.solroro.stub.HotelServer.reply;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Rooms {

	/** The keys by their slot in the state string ("1" on, "0" off), named as the app sends them to homeparams. */
	static final List<String> KEYS = Arrays.asList("睡眠", "阅读", "伦敦", "纽约", "巴黎", "卫生间", "勿扰", "清理",
			"纱帘开", "纱帘关", "窗帘开", "窗帘关");
	/** Slots of which one only is on at a time: the three scenes, the sheer's open/close, the curtain's. */
	static final int[][] ONE_OF = { { 2, 3, 4 }, { 8, 9 }, { 10, 11 } };
	static final Map<String, char[]> STATE = new HashMap<String, char[]>();
	static final Map<String, Map<String, String>> AIR = new HashMap<String, Map<String, String>>();
	static final Map<String, String> DIMMER = new HashMap<String, String>();

	static void open() {
		STATE.clear();
		AIR.clear();
		DIMMER.clear();
		on("homestateparams", (form, files) -> {
			String type = form.get("type");
			if ("按键".equals(type)) {
				return reply("1", keys(form.get("hotelid"), form.get("roomnum")));
			}
			if ("空调".equals(type)) {
				return reply("1", air(form.get("hotelid"), form.get("roomnum")));
			}
			return reply("0", "未知的设备类型");
		});
		on("homeparams", (form, files) -> {
			int slot = KEYS.indexOf(form.get("button"));
			String val = form.get("val");
			if (slot < 0 || !("0".equals(val) || "1".equals(val))) {
				return reply("0", "未知的按键");
			}
			char[] state = STATE.computeIfAbsent(room(form.get("hotelid"), form.get("roomnum")),
					r -> "000000000000".toCharArray());
			for (int[] group : ONE_OF) {
				if (val.equals("1") && Arrays.stream(group).anyMatch(s -> s == slot)) {
					Arrays.stream(group).forEach(s -> state[s] = '0');
				}
			}
			state[slot] = val.charAt(0);
			return reply("1", new String(state));
		});
		on("airconditionparams", (form, files) -> {
			String button = form.get("button");
			String val = String.valueOf(form.get("val"));
			boolean ok = "SP".equals(button) && val.matches("[01]") || "SM".equals(button) && val.matches("[23]")
					|| "SS".equals(button) && val.matches("[0-3]") || "ST".equals(button) && val.matches("\\d+");
			if (!ok) {
				return reply("0", "空调参数错误");
			}
			Map<String, String> air = air(form.get("hotelid"), form.get("roomnum"));
			air.put(button, val);
			return reply("1", air);
		});
		on("dimmer", (form, files) -> {
			String val = form.get("val");
			if (val == null || !val.matches("\\d+") || Integer.parseInt(val) > 100) {
				return reply("0", "调光值错误");
			}
			DIMMER.put(room(form.get("hotelid"), form.get("roomnum")), val);
			return reply("1", val);
		});
	}

	static String room(String hotelid, String roomnum) {
		return hotelid + "/" + roomnum;
	}

	/** The room's key state string, slots as in KEYS. */
	public static String keys(String hotelid, String roomnum) {
		char[] state = STATE.get(room(hotelid, roomnum));
		return state == null ? "000000000000" : new String(state);
	}

	/** The room's air conditioner, live: SP power 1/0, SM mode 2 heat / 3 cool, ST set temperature, SS fan 0-3, RT room temperature. */
	public static Map<String, String> air(String hotelid, String roomnum) {
		return AIR.computeIfAbsent(room(hotelid, roomnum), r -> {
			Map<String, String> air = new LinkedHashMap<String, String>();
			air.put("SP", "0");
			air.put("SM", "3");
			air.put("ST", "26");
			air.put("SS", "0");
			air.put("RT", "26");
			return air;
		});
	}

	/** The dimmer's last percentage, or null. */
	public static String dimmer(String hotelid, String roomnum) {
		return DIMMER.get(room(hotelid, roomnum));
	}

	/** The alarm music switch (Media's), by member and room: "1" on, "0" off, or null. */
	public static String alarm(String memberid, String roomnum) {
		return Media.ALARM.get(memberid + "/" + roomnum);
	}
}

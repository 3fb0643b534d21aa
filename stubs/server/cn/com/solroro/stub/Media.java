/*
 * Part of the hotel server stand-in (see HotelServer): the room's speaker, TV and music box, the hotel's music
 * list and each member's uploaded tracks.
 */
package cn.com.solroro.stub;

import static cn.com.solroro.stub.HotelServer.on;
import static cn.com.solroro.stub.HotelServer.reply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Media {

	/** Each member's tracks: id, filename, times (seconds), open ("1": door-open music), alarm ("1": alarm music). */
	public static final Map<String, List<Map<String, String>>> TRACKS = new HashMap<String, List<Map<String, String>>>();
	/** Whether the alarm music is switched on, by member and room. */
	static final Map<String, String> ALARM = new HashMap<String, String>();
	/** Each room's devices, by hotel and room: the music box (the speaker) and the TV. */
	public static final Map<String, Room> ROOMS = new HashMap<String, Room>();
	private static int lastId;

	/** A room's music box and TV. */
	public static class Room {
		final long since = System.currentTimeMillis();
		public boolean box, tv;
		/** What the box plays: "sys" (the hotel's list) or "my" (a member's track), the track id and name. */
		public String flag, id, name;
		public int volume = 8, tvChannel = 1, tvVolume = 20;
	}

	static void open() {
		TRACKS.clear();
		ALARM.clear();
		ROOMS.clear();
		on("musiclistparam", (form, files) -> room(form) == null ? reply("0", "没有入住信息")
				: reply("1", HotelServer.data.get("music")));
		on("offstateparam", (form, files) -> {
			Room room = room(form);
			if (room == null) {
				return reply("0", "没有入住信息");
			}
			Map<String, String> box = new LinkedHashMap<String, String>();
			box.put("state", room.box ? "playing" : "stop");
			box.put("stbid", form.get("hotelid") + "-" + form.get("roomnum"));
			box.put("uptime", String.valueOf((System.currentTimeMillis() - room.since) / 1000));
			return reply("1", box);
		});
		on("musicPlay", (form, files) -> {
			for (JsonElement track : HotelServer.data.getAsJsonArray("music")) {
				JsonObject music = track.getAsJsonObject();
				if (music.get("mid").getAsString().equals(form.get("id"))) {
					return play(form, "sys", music.get("mname").getAsString());
				}
			}
			return reply("0", "没有这首音乐");
		});
		on("musicCustomerPlay", (form, files) -> {
			for (Map<String, String> track : tracks(form.get("memberid"))) {
				if (track.get("id").equals(form.get("id"))) {
					return play(form, "my", track.get("filename"));
				}
			}
			return reply("0", "没有这首音乐");
		});
		// One switch: it turns the box off, or on again with what it last played.
		on("soundoffparam", (form, files) -> {
			Room room = room(form);
			if (room == null) {
				return reply("0", "没有入住信息");
			}
			room.box = !room.box;
			return reply("1", room.box ? "playing" : "stop");
		});
		on("soundparam", (form, files) -> {
			Room room = room(form);
			if (room == null) {
				return reply("0", "没有入住信息");
			}
			room.volume = Math.max(0, Math.min(15, room.volume + ("1".equals(form.get("adjust")) ? 1 : -1)));
			return reply("1", String.valueOf(room.volume));
		});
		// The TV's remote keys: 0C power, 20/21 channel up/down, 10/11 volume up/down; a key sent to the TV is "Ok".
		on("tv", (form, files) -> {
			Room room = room(form);
			if (room == null) {
				return reply("0", "没有入住信息");
			}
			String val = form.getOrDefault("val", "");
			if (val.equals("0C")) {
				room.tv = !room.tv;
				return reply("1", "Ok");
			}
			if (!room.tv) {
				return reply("0", "电视未打开");
			}
			switch (val) {
			case "20":
				room.tvChannel = room.tvChannel % 15 + 1;
				break;
			case "21":
				room.tvChannel = (room.tvChannel + 13) % 15 + 1;
				break;
			case "10":
				room.tvVolume = Math.min(100, room.tvVolume + 1);
				break;
			case "11":
				room.tvVolume = Math.max(0, room.tvVolume - 1);
				break;
			default:
				return reply("0", "参数错误");
			}
			return reply("1", "Ok");
		});
		on("mymusic", (form, files) -> {
			List<Map<String, String>> tracks = tracks(form.get("memberid"));
			Map<String, Object> message = new LinkedHashMap<String, Object>();
			message.put("count", String.valueOf(tracks.size()));
			message.put("maxCount", "50");
			message.put("musicList", tracks);
			return reply("1", message);
		});
		on("setMusic", (form, files) -> {
			if (form.get("id") == null) {
				ALARM.put(form.get("memberid") + "/" + form.get("roomnum"), form.get("used"));
				return reply("1", form.get("used"));
			}
			String flag = "1".equals(form.get("type")) ? "open" : "alarm";
			for (Map<String, String> track : tracks(form.get("memberid"))) {
				if (track.get("id").equals(form.get("id"))) {
					track.put(flag, form.get("used"));
					return reply("1", track);
				}
			}
			return reply("0", "没有这首音乐");
		});
		on("delMusic", (form, files) -> tracks(form.get("memberid")).removeIf(track -> track.get("id").equals(form.get("id")))
				? reply("1", form.get("id")) : reply("0", "没有这首音乐"));
		on("uploadfiledata", (form, files) -> {
			HotelServer.Upload file = files.get("filedata");
			if (file == null || file.bytes.length == 0) {
				return reply("0", "上传失败");
			}
			return reply("1", add(form.get("memberid"), form.getOrDefault("filename", file.filename), form.get("time")));
		});
	}

	/** The room's devices, or null when nobody is checked in to it. */
	static Room room(Map<String, String> form) {
		for (JsonElement guest : HotelServer.data.getAsJsonObject("checkins").asMap().values()) {
			JsonObject checkin = guest.getAsJsonObject();
			if (checkin.get("HotelID").getAsString().equals(form.get("hotelid"))
					&& checkin.get("RoomNumber").getAsString().equals(form.get("roomnum"))) {
				return ROOMS.computeIfAbsent(form.get("hotelid") + "/" + form.get("roomnum"), r -> new Room());
			}
		}
		return null;
	}

	private static Map<String, Object> play(Map<String, String> form, String flag, String name) {
		Room room = room(form);
		if (room == null) {
			return reply("0", "没有入住信息");
		}
		room.box = true;
		room.flag = flag;
		room.id = form.get("id");
		room.name = name;
		return reply("1", name);
	}

	/** Adds a track to the member's list; with no time known it counts three minutes. */
	public static Map<String, String> add(String memberid, String filename, String time) {
		Map<String, String> track = new LinkedHashMap<String, String>();
		track.put("id", String.valueOf(++lastId));
		track.put("filename", filename);
		track.put("times", time == null || time.isEmpty() ? "180" : time);
		track.put("open", "0");
		track.put("alarm", "0");
		tracks(memberid).add(track);
		return track;
	}

	public static List<Map<String, String>> tracks(String memberid) {
		return TRACKS.computeIfAbsent(memberid, m -> new ArrayList<Map<String, String>>());
	}
}

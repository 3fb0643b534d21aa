/* Part of the hotel server stand-in (see HotelServer): members: log-in, registration and SMS codes, password reset, ID-card binding, check-ins, the door, feedback and the app's latest version. */
package cn.com.solroro.stub;

import static cn.com.solroro.stub.HotelServer.data;
import static cn.com.solroro.stub.HotelServer.on;
import static cn.com.solroro.stub.HotelServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.JsonObject;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MD5Util;

public class Members {

	/** Members by member id: memberid, password (MD5), username, mobilephone, email, loginName, openid. */
	public static final Map<String, Map<String, String>> MEMBERS = new LinkedHashMap<String, Map<String, String>>();
	/** The last SMS code sent, by phone number: only the phone gets it; registration and the reset must bring it back. */
	public static final Map<String, String> SMS = new LinkedHashMap<String, String>();
	/** ID card number bound, by member id. */
	public static final Map<String, String> BINDINGS = new LinkedHashMap<String, String>();
	/** Door openings: "memberid hotelid/room". */
	public static final List<String> DOORS = new ArrayList<String>();
	/** Feedback kept: memberid, phone, opinion. */
	public static final List<Map<String, String>> FEEDBACK = new ArrayList<Map<String, String>>();
	private static final Random RANDOM = new Random();

	static void open() {
		MEMBERS.clear();
		SMS.clear();
		BINDINGS.clear();
		DOORS.clear();
		FEEDBACK.clear();
		on("landingparams", (form, files) -> {
			Map<String, String> member = find(form.get("username"));
			if (member == null) {
				return reply("-1", "用户不存在");
			}
			String signed = AES256Cipher.AES_Decode(form.get("verify"), AES256Cipher.key);
			if (!signed.equals(form.get("username") + member.get("password") + form.get("timestamp"))) {
				return reply("0", "用户名或密码错误");
			}
			return reply("1", member);
		});
		on("phoneparams", (form, files) -> {
			Map<String, String> member = find(form.get("mp"));
			return member == null ? reply("0", "手机号未注册") : reply("1", member.get("memberid"));
		});
		on("smsparams", (form, files) -> {
			String mp = form.get("mp");
			if (mp == null || mp.length() != 11) {
				return reply("0", "手机号不正确");
			}
			String code = String.valueOf(100000 + RANDOM.nextInt(900000));
			SMS.put(mp, code);
			System.out.println("SMS to " + mp + ": " + code);
			return reply("1", "验证码已发送");
		});
		on("addUser", (form, files) -> {
			String mp = form.get("mp");
			if (find(mp) != null) {
				return reply("0", "手机号已注册");
			}
			if (!SMS.containsKey(mp) || !SMS.get(mp).equals(form.get("smscode"))) {
				return reply("0", "验证码不正确");
			}
			if (form.get("pw") == null || form.get("pw").isEmpty()) {
				return reply("0", "注册失败");
			}
			return reply("1", add(mp, form.get("pw")).get("memberid"));
		});
		on("renewPW", (form, files) -> {
			Map<String, String> member = MEMBERS.get(form.get("memberID"));
			if (member == null) {
				return reply("0", "修改失败");
			}
			if (!SMS.containsKey(member.get("mobilephone")) || !SMS.get(member.get("mobilephone")).equals(form.get("smscode"))) {
				return reply("0", "验证码不正确");
			}
			member.put("password", form.get("pw"));
			return reply("1", "修改成功");
		});
		on("bandinparams", (form, files) -> {
			String card = form.get("identID");
			if (card == null || card.trim().isEmpty()) {
				return reply("0", "身份证号不能为空");
			}
			if (!MEMBERS.containsKey(form.get("memberID"))) {
				return reply("0", "请先登录");
			}
			if (BINDINGS.containsValue(card) && !card.equals(BINDINGS.get(form.get("memberID")))) {
				return reply("0", "该身份证已被绑定");
			}
			BINDINGS.put(form.get("memberID"), card);
			return reply("1", "绑定成功");
		});
		on("checkBind", (form, files) -> {
			String card = BINDINGS.get(form.get("memberID"));
			if (card == null) {
				return reply("0", "您还没有绑定身份证");
			}
			Map<String, String> binding = new LinkedHashMap<String, String>();
			binding.put("MemberID", form.get("memberID"));
			binding.put("IdentCardID", card);
			return reply("1", binding);
		});
		on("userinfoparam", (form, files) -> {
			String card = "2".equals(form.get("type")) ? form.get("userID") : BINDINGS.get(form.get("userID"));
			JsonObject checkin = checkin(card);
			Map<String, Object> reply;
			if (checkin == null) {
				reply = reply("0", card == null ? "您还没有绑定身份证" : "您还没有入住酒店");
			} else {
				Map<String, String> info = new LinkedHashMap<String, String>();
				for (String key : new String[] { "HotelID", "HotelName", "RoomNumber", "RoomType", "InDate", "OutDate" }) {
					info.put(key, checkin.get(key).getAsString());
				}
				info.put("MemberID", memberOf(card));
				reply = reply("1", info);
			}
			reply.put("dimmer", checkin != null && checkin.has("dimmer") ? checkin.get("dimmer").getAsString() : "N");
			return reply;
		});
		on("open_doorparam", (form, files) -> {
			JsonObject checkin = checkin(BINDINGS.get(form.get("memberid")));
			if (checkin == null || !checkin.get("HotelID").getAsString().equals(form.get("hotelid"))
					|| !checkin.get("RoomNumber").getAsString().equals(form.get("roomnum"))) {
				return reply("0", "您没有入住该房间");
			}
			DOORS.add(form.get("memberid") + " " + form.get("hotelid") + "/" + form.get("roomnum"));
			return reply("1", "开门成功");
		});
		on("opinion", (form, files) -> {
			if (form.get("opinion") == null || form.get("opinion").trim().isEmpty()) {
				return reply("0", "意见内容不能为空");
			}
			Map<String, String> opinion = new LinkedHashMap<String, String>();
			opinion.put("memberid", form.get("memberid"));
			opinion.put("phone", form.get("phone"));
			opinion.put("opinion", form.get("opinion"));
			FEEDBACK.add(opinion);
			return reply("1", "提交成功");
		});
		on("version", (form, files) -> reply("1", data.get("version")));
		on("statement", (form, files) -> "<html><head><meta charset=\"utf-8\"><title>服务条款</title></head><body>"
				+ "<h3>服务条款</h3><p>会员注册即表示同意本店的入住、隐私与服务规定。</p></body></html>");
	}

	/** A new member with this phone, the plain password kept as its MD5. */
	public static Map<String, String> add(String mp, String pw) {
		Map<String, String> member = new LinkedHashMap<String, String>();
		member.put("memberid", String.valueOf(MEMBERS.size() + 1));
		member.put("password", MD5Util.getMD5Str(pw));
		member.put("username", "");
		member.put("mobilephone", mp);
		member.put("email", "");
		member.put("loginName", mp);
		member.put("openid", "");
		MEMBERS.put(member.get("memberid"), member);
		return member;
	}

	/** The member with this user name or phone. */
	static Map<String, String> find(String name) {
		for (Map<String, String> member : MEMBERS.values()) {
			if (name != null && !name.isEmpty() && (name.equals(member.get("username")) || name.equals(member.get("mobilephone")))) {
				return member;
			}
		}
		return null;
	}

	static JsonObject checkin(String card) {
		JsonObject checkins = data.getAsJsonObject("checkins");
		return card != null && checkins.has(card) ? checkins.getAsJsonObject(card) : null;
	}

	private static String memberOf(String card) {
		for (Map.Entry<String, String> binding : BINDINGS.entrySet()) {
			if (binding.getValue().equals(card)) {
				return binding.getKey();
			}
		}
		return "";
	}
}

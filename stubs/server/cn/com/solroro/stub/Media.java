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

class Media {

	/** Each member's tracks: id, filename, times (seconds), open ("1": door-open music), alarm ("1": alarm music). */
	static final Map<String, List<Map<String, String>>> TRACKS = new HashMap<String, List<Map<String, String>>>();
	/** Whether the alarm music is switched on, by member and room. */
	static final Map<String, String> ALARM = new HashMap<String, String>();
	private static int lastId;

	static void open() {
		TRACKS.clear();
		ALARM.clear();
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
		on("uploadfiledata", (form, files) -> {
			HotelServer.Upload file = files.get("filedata");
			if (file == null || file.bytes.length == 0) {
				return reply("0", "上传失败");
			}
			Map<String, String> track = new LinkedHashMap<String, String>();
			track.put("id", String.valueOf(++lastId));
			track.put("filename", form.getOrDefault("filename", file.filename));
			String time = form.get("time");
			track.put("times", time == null || time.isEmpty() ? "180" : time);
			track.put("open", "0");
			track.put("alarm", "0");
			tracks(form.get("memberid")).add(track);
			return reply("1", track);
		});
	}

	static List<Map<String, String>> tracks(String memberid) {
		return TRACKS.computeIfAbsent(memberid, m -> new ArrayList<Map<String, String>>());
	}
}

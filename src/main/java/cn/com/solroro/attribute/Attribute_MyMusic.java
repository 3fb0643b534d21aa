package cn.com.solroro.attribute;

/**
 * 会员上传的音乐：times 为时长（秒），open 为 "1" 是开门音乐，alarm 为 "1" 是闹钟音乐。
 */
public class Attribute_MyMusic {

	private String id;
	private String filename;
	private String times;
	private String open;
	private String alarm;

	public String getId() {
		return id;
	}

	public String getFilename() {
		return filename;
	}

	public String getTimes() {
		return times;
	}

	public String getOpen() {
		return open;
	}

	public String getAlarm() {
		return alarm;
	}
}

package cn.com.solroro.attribute;

/**
 * 房间音响的状态（offstateparam 回复的 message），state 为 "playing" 表示正在播放。
 */
public class Attribute_MusicState {

	private String state;
	private String model;
	private String version;
	private String stbid;
	private String hw;
	private String uptime;
	private String dev_mac;

	public String getState() {
		return state;
	}

	public String getModel() {
		return model;
	}

	public String getVersion() {
		return version;
	}

	public String getStbid() {
		return stbid;
	}

	public String getHw() {
		return hw;
	}

	public String getUptime() {
		return uptime;
	}

	public String getDev_mac() {
		return dev_mac;
	}
}

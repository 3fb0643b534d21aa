package cn.com.solroro.attribute;

/**
 * 酒店的系统音乐：mid 编号，mname 名称。
 */
public class AttributeClockMusicList {

	private String mid;
	private String mname;

	public String getMid() {
		return mid;
	}

	public String getMname() {
		return mname;
	}
}

package cn.com.solroro.attribute;

/**
 * 城市列表的一项：CityCName 中文名，CityEname 英文名。
 */
public class Attribute_CityList {

	private String CityCName;
	private String CityEname;

	public String getCityCName() {
		return CityCName;
	}

	public String getCityEname() {
		return CityEname;
	}
}

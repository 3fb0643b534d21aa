package cn.com.solroro.attribute;

/**
 * 城市列表的一项：CityID 编号，CityCName 中文名，CityEname 英文名。
 */
public class Attribute_CityList {

	private String CityID;
	private String CityCName;
	private String CityEname;

	public String getCityID() {
		return CityID;
	}

	public String getCityCName() {
		return CityCName;
	}

	public String getCityEname() {
		return CityEname;
	}
}

package cn.com.solroro.attribute;

/**
 * 酒店详情（details_selecturl 的回复）。
 */
public class Attribute_HotlelInfo {

	private String Address;
	private String Telephone;
	private String Synopsis;

	public String getAddress() {
		return Address;
	}

	public String getTelephone() {
		return Telephone;
	}

	public String getSynopsis() {
		return Synopsis;
	}
}

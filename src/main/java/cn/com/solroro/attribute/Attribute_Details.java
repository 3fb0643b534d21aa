package cn.com.solroro.attribute;

/**
 * 酒店设施的一项。
 */
public class Attribute_Details {

	private String Name;

	public String getName() {
		return Name;
	}
}

package cn.com.solroro.attribute;

/**
 * 城市的酒店列表的一项（orderList_selectparams 回复的 message）。
 */
public class Attribute_OrderLIst {

	private String HotelID;
	private String HotelName;
	private String Address;
	private String Telephone;

	public String getHotelID() {
		return HotelID;
	}

	public String getHotelName() {
		return HotelName;
	}

	public String getAddress() {
		return Address;
	}

	public String getTelephone() {
		return Telephone;
	}
}

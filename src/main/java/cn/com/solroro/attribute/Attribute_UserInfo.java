package cn.com.solroro.attribute;

/**
 * 会员的入住信息（userinfoparam 回复的 message）。
 */
public class Attribute_UserInfo {

	private String HotelID;
	private String RoomNumber;
	private String HotelName;
	private String MemberID;
	private String RoomType;
	private String InDate;
	private String OutDate;

	public String getHotelID() {
		return HotelID;
	}

	public String getRoomNumber() {
		return RoomNumber;
	}

	public String getHotelName() {
		return HotelName;
	}

	public String getMemberID() {
		return MemberID;
	}

	public String getRoomType() {
		return RoomType;
	}

	public String getInDate() {
		return InDate;
	}

	public String getOutDate() {
		return OutDate;
	}
}

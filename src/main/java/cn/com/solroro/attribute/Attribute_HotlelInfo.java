package cn.com.solroro.attribute;

/**
 * 酒店详情（details_selecturl 的回复）。
 */
public class Attribute_HotlelInfo {

	private String Address;
	private String Telephone;
	private String Synopsis;
	/** 图片目录和逗号隔开的图片文件名，详情页的轮播图 */
	private String ImgPath;
	private String ImgList;

	public String getAddress() {
		return Address;
	}

	public String getTelephone() {
		return Telephone;
	}

	public String getSynopsis() {
		return Synopsis;
	}

	public String getImgPath() {
		return ImgPath;
	}

	public String getImgList() {
		return ImgList;
	}
}

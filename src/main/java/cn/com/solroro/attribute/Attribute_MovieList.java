package cn.com.solroro.attribute;

/**
 * 影片列表的一项：img 为图片文件名，接在回复的 path 后面。
 */
public class Attribute_MovieList {

	private String img;

	public String getImg() {
		return img;
	}
}

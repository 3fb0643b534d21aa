package cn.com.solroro.attribute;

/**
 * 服务器回复的通用格式：code 为 "1" 表示成功，message 为提示或数据。
 */
public class Attribute_Code_Message {

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}

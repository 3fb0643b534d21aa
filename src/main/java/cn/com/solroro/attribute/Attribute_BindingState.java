package cn.com.solroro.attribute;

/**
 * 会员绑定的身份证（checkBind 回复的 message）。
 */
public class Attribute_BindingState {

	private String IdentCardID;

	public String getIdentCardID() {
		return IdentCardID;
	}
}

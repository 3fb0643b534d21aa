package cn.com.solroro.attribute;

/**
 * 登录成功时的会员信息（landingparams 回复的 message）。
 */
public class Attribute_Vipinfo {

	private String memberid;
	private String password;
	private String username;
	private String mobilephone;
	private String email;
	private String loginName;
	private String openid;

	public String getMemberid() {
		return memberid;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getEmail() {
		return email;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getOpenid() {
		return openid;
	}
}

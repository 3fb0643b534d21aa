package cn.com.solroro.MyClass;

/**
 * checkinServer 返回的房间控制服务器地址。
 */
public class IpAttribute {

	private String GlobalIP;

	public String getGlobalIP() {
		return GlobalIP;
	}
}

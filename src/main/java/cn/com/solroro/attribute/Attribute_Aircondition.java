package cn.com.solroro.attribute;

/**
 * 空调状态：SP 开关，ST 温度，SM 模式，SS 风速，RT 室温。
 */
public class Attribute_Aircondition {

	private String SP;
	private String ST;
	private String SM;
	private String SS;
	private String RT;

	public String getSP() {
		return SP;
	}

	public String getST() {
		return ST;
	}

	public String getSM() {
		return SM;
	}

	public String getSS() {
		return SS;
	}

	public String getRT() {
		return RT;
	}
}

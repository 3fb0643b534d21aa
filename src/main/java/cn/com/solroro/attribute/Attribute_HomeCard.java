package cn.com.solroro.attribute;

/**
 * 门卡信息（doorlock_selectparamss 的回复）。
 */
public class Attribute_HomeCard {
}

package cn.com.solroro.attribute;

/**
 * 上传音乐成功时回复的 message。
 */
public class Attribute_UpdataMusic {
}

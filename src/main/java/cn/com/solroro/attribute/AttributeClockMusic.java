package cn.com.solroro.attribute;

/**
 * 闹钟音乐。
 */
public class AttributeClockMusic {
}

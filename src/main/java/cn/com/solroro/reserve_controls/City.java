package cn.com.solroro.reserve_controls;

/**
 * 城市（LetterSortActivity 的 mlist 元素类型，没有用到任何成员）。
 */
public class City {
}

package cn.com.solroro.reserve_controls;

/**
 * 城市搜索结果的适配器（LetterSortActivity 只声明了字段，没有用到任何成员）。
 */
public class SearchCityAdapter {
}

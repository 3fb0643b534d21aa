package cn.com.solroro.MyClass;

/**
 * 给 SwipeMenuListView 的每一行添加滑出菜单项。
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}

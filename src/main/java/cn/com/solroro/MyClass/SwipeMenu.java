package cn.com.solroro.MyClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的滑出菜单，按添加顺序从左到右排列。
 */
public class SwipeMenu {

	private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}

/*
 * Autocomplete adapter that replaces ArrayAdapter's filter with a case-insensitive match anywhere
 * in each item's toString. performFiltering builds a new list from allItems, and publishResults
 * swaps it into shownItems. getCount and getItem read from shownItems.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自动补全用的适配器：输入的文字出现在条目中任何位置都算匹配，
 * 所以“中文名+英文名”的条目用中文或英文都能搜到。
 */
public class MyArrayAdapter<T> extends ArrayAdapter<T> {
	private List<T> allItems;// 全部条目
	private List<T> shownItems;// 过滤后显示的条目
	private Filter filter;

	public MyArrayAdapter(Context context, int resource, T[] objects) {
		super(context, resource, objects);
		// Arrays.asList is backed by the given array, so later writes to that array show up here.
		allItems = Arrays.asList(objects);
		shownItems = allItems;
	}

	@Override
	public int getCount() {
		return shownItems.size();
	}

	@Override
	public T getItem(int position) {
		return shownItems.get(position);
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused afterwards.
		if (filter == null) {
			filter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					List<T> found = new ArrayList<T>();
					// A null constraint becomes "", which every item contains, so the full list
					// comes back.
					String key = constraint == null ? "" : constraint.toString().toLowerCase();
					for (T item : allItems) {
						// Lower-casing uses the default locale for both sides.
						if (item.toString().toLowerCase().contains(key)) {
							found.add(item);
						}
					}
					FilterResults results = new FilterResults();
					results.values = found;
					results.count = found.size();
					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Runs on the UI thread, while performFiltering runs on a worker thread.
					shownItems = (List<T>) results.values;
					// With no matches the view is invalidated instead of just refreshed.
					if (results.count > 0) {
						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}
			};
		}
		return filter;
	}
}

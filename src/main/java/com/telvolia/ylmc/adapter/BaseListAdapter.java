package com.telvolia.ylmc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter base that keeps its own copy of the rows and leaves row views to subclasses through
 * getItemView. Each getView call for the last position also calls onReachedEnd, which subclasses
 * can use to load more.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	private final ArrayList<T> items = new ArrayList<T>();

	private boolean[] checkedStates;

	public ArrayList<T> getItems() {
		return items;
	}

	public void replaceItems(ArrayList<T> items) {
		if (items == null)
			return;
		// Clearing first means the new list replaces the old rows rather than extending them; a
		// null list leaves the current rows untouched.
		clearItems();
		this.items.addAll(items);
		checkedStates = new boolean[items.size()];
		notifyDataSetChanged();
	}

	public void clearItems() {
		this.items.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		if (position > items.size() - 1)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == getCount() - 1) {
			onReachedEnd();
		}
		return getItemView(position, convertView, parent);
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	protected abstract void onReachedEnd();
}

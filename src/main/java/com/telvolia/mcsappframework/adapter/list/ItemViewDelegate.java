package com.telvolia.mcsappframework.adapter.list;

/**
 * One kind of row of a MultiItemListAdapter.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}

package com.telvolia.mcsappframework.adapter.recycler.base;

/**
 * One kind of row of a MultiItemRecyclerAdapter.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecyclerViewHolder holder, T item, int position);
}

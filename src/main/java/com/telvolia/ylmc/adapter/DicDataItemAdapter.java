/*
 * Lists DicDataItem names in one text view per row and highlights a single selected position. The
 * selected row gets a transparent background and red text. Other rows get a white background, with
 * black text when the item's result is fill-complete and light gray otherwise. setSelectedPosition
 * stores the index and redraws the whole list.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Color;

import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

public class DicDataItemAdapter extends BaseListAdapter<DicDataItem> {

    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;

    public DicDataItemAdapter(Context context, int layoutId, ArrayList<DicDataItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, DicDataItem dicDataItem, int position) {
        viewHolder.setText(R.id.tv_string, dicDataItem.getName());
        //选中项透明背景、红色字体，未选中项白色背景
        viewHolder.setBackgroundColor(R.id.tv_string, selectedPosition == position ? 0 : -1);
        if (position == selectedPosition)
            viewHolder.setTextColor(R.id.tv_string, Color.RED);
        else {
            // Reached only for unselected rows, and it reads getResult() without a null check.
            if (dicDataItem.getResult().isFillComplete())
                viewHolder.setTextColor(R.id.tv_string, Color.BLACK);
            else
                viewHolder.setTextColor(R.id.tv_string, Color.LTGRAY);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}

/*
 * Lists sales-volume reports one per row, showing the volume ID, insert time, and promoter name.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.SalesVolume;

import java.util.List;

public class SalesVolumeAdapter extends BaseListAdapter<SalesVolume> {

    public SalesVolumeAdapter(Context context, int layoutId, List<SalesVolume> datas) {
        super(context, layoutId, datas);
    }

    @Override

    protected void convert(ViewHolder viewHolder, SalesVolume visit2ModuleItemEx, int position) {
        // The numeric ID becomes text by concatenation with "".
        viewHolder.setText(R.id.txt_id, visit2ModuleItemEx.getVolumeID() + "");
        viewHolder.setText(R.id.txt_inserttime, visit2ModuleItemEx.getInsertTime());
        viewHolder.setText(R.id.txt_Promotor, visit2ModuleItemEx.getPromotorName());
    }

}

/*
 * Binds process-history entries to rows that show the processing time and the description. Both
 * text views are overwritten on every bind, so recycled rows carry nothing over.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ExchangeProcessHistory;

import java.util.List;

public class ExchangeProcessHistoryAdapter extends BaseListAdapter<ExchangeProcessHistory> {


    public ExchangeProcessHistoryAdapter(Context context, int layoutId, List<ExchangeProcessHistory> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ExchangeProcessHistory exchangeProcessHistory, int position) {
        viewHolder.setText(R.id.processTimeTV, exchangeProcessHistory.getProcessTime());
        viewHolder.setText(R.id.descriptionTV, exchangeProcessHistory.getDescription());
    }
}

/*
 * Fills each exchange-order row with its order ID, accept date, state name, and total points, with
 * the points formatted by the framework's CharsetUtils.format. Every field is rewritten on each
 * bind, and the adapter keeps no state of its own.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ExchangeOrder;

import java.util.List;

public class ExchangeOrderAdapter extends BaseListAdapter<ExchangeOrder> {

    public ExchangeOrderAdapter(Context context, int layoutId, List<ExchangeOrder> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ExchangeOrder exchangeOrder, int position) {
        // Concatenating with "" turns the numeric ID into text for setText.
        viewHolder.setText(R.id.orderIDTV, exchangeOrder.getOrderID() + "");
        viewHolder.setText(R.id.AcceptDateTV, exchangeOrder.getAcceptDate());
        viewHolder.setText(R.id.orderStateTV, exchangeOrder.getStateName());
        viewHolder.setText(R.id.totalPointsTV, CharsetUtils.format(exchangeOrder.getTotalPoints()));
    }
}

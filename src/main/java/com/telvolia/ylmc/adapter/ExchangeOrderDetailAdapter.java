/*
 * Shows one row per item of an exchange order: product name, points, and quantity, plus a
 * cash-amount line only when the price is positive. The cash line is built from HTML so that the
 * amount can be colored.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.text.Html;

import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ExchangeOrder;

import java.util.List;

public class ExchangeOrderDetailAdapter extends BaseListAdapter<ExchangeOrder.ExchangeOrderDetail> {
    public ExchangeOrderDetailAdapter(Context context, int layoutId, List<ExchangeOrder.ExchangeOrderDetail> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ExchangeOrder.ExchangeOrderDetail exchangeOrderDetail, int position) {
        viewHolder.setText(R.id.productNameTV, exchangeOrderDetail.getProductName());
        // Points and quantity are numeric, so they are turned into text by concatenation.
        viewHolder.setText(R.id.pointsTV, exchangeOrderDetail.getPoints() + "");
        viewHolder.setText(R.id.quantityTV, exchangeOrderDetail.getQuantity() + "");
        // The tv_price visibility is set in both branches so a recycled row never keeps an earlier
        // state. For example, a price of 12.5 shows a tab, the "现金金额:" label, and 12.5 in #FF4C6C,
        // while a price of 0 hides the line.
        if (exchangeOrderDetail.getPrice() > 0) {
            viewHolder.setVisible(R.id.tv_price, true);
            viewHolder.setText(R.id.tv_price, Html.fromHtml
                    ("\t现金金额:<font  color=\"#FF4C6C\">" + exchangeOrderDetail.getPrice() + "</font>"));
        } else {
            viewHolder.setVisible(R.id.tv_price, false);
        }
    }
}

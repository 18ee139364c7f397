/*
 * Shows inventory check records as list rows with a warehouse name, a date and a movement label.
 * The mode set in the constructor or in setMode picks the date: 1 shows the insert time, and any
 * other value shows the confirm date. Row views are reused through a ViewHolder stored in the view
 * tag.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.CheckInventory;

import java.util.ArrayList;

/**
 * 库存校对
 */
public class CheckInventoryAdapter extends BaseListAdapter<CheckInventory> {

    private int mode;
    private Context context;

    /**
     * A new mode shows only on rows drawn after the call, since no data-change notice is sent
     * here.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public CheckInventoryAdapter(Context context, ArrayList<CheckInventory> items, int mode) {
        this.context = context;
        this.mode = mode;
        replaceItems(items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        // A fresh row is inflated and its three text views are looked up once; recycled rows get
        // them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.inventory_checkitem, parent, false);
            holder.warehouseName = (TextView) convertView.findViewById(R.id.tv_WareHouseName);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.movePinView = (TextView) convertView.findViewById(R.id.tv_IsMovePin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.warehouseName.setText(getItems().get(position).getWareHouseName());
        holder.dateView.setText(mode == 1 ?
                getItems().get(position).getInsertTime() :
                getItems().get(position).getConfirmDate());
        // Values other than 1 and 2 clear the text, so a recycled row does not keep its previous
        // label.
        if (getItems().get(position).getIsMovePin() == 1) {
            holder.movePinView.setText("动销");
        } else if (getItems().get(position).getIsMovePin() == 2) {
            holder.movePinView.setText("非动销");
        } else {
            holder.movePinView.setText("");
        }
        return convertView;
    }

    /**
     * Left empty, so reaching the last row loads nothing more.
     */
    @Override
    protected void onReachedEnd() {
    }

    static class ViewHolder {
        public TextView warehouseName;
        public TextView dateView;
        public TextView movePinView;
    }
}

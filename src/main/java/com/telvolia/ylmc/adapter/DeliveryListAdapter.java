/*
 * Renders Delivery records into cm_signinitem rows with the convertView and ViewHolder pattern:
 * the first inflation looks up the five text views once and stores them as the view's tag, and
 * recycled views reuse them. Which date the row shows depends on dateType, and whether the
 * move-pin label shows depends on showMovePin and the item's IsMovePin code. Both can be set
 * through the constructor or the setters, and the setters do not refresh the list, so a change
 * appears only when rows are next drawn.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Delivery;

import java.util.ArrayList;

public class DeliveryListAdapter extends BaseListAdapter<Delivery> {
    private Context context;
    /**
     * Defaults to true, but the constructor always overwrites it.
     */
    private boolean showMovePin = true;
    /**
     * Selects the date column: 0 shows the insert time, 2 the actual arrival time, and any other
     * value the departure time.
     */
    private int dateType;

    /**
     * No refresh is triggered here; rows pick up the new type on their next bind.
     */
    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setShowMovePin(boolean showMovePin) {
        this.showMovePin = showMovePin;
    }

    public DeliveryListAdapter(Context context, ArrayList<Delivery> entities, int dateType, boolean showMovePin) {
        this.context = context;
        this.dateType = dateType;
        this.showMovePin = showMovePin;
        replaceItems(entities);
    }

    @Override
    protected View getItemView(final int i, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final DeliveryListAdapter.ViewHolder viewHolder;
        // Inflating against parent with attachToRoot false gives the row its layout params without
        // adding it to the parent.
        if (convertView == null) {
            viewHolder = new DeliveryListAdapter.ViewHolder();
            convertView = layoutInflater.inflate(R.layout.cm_signinitem, parent, false);
            viewHolder.warehouseNameView = (TextView) convertView.findViewById(R.id.tv_WareHouseName);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.sheetCodeView = (TextView) convertView.findViewById(R.id.tv_SheetCode);
            viewHolder.movePinView = (TextView) convertView.findViewById(R.id.tv_IsMovePin);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.tv_State);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeliveryListAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.warehouseNameView.setText(getItems().get(i).getClientName());
        viewHolder.sheetCodeView.setText(getItems().get(i).getSheetCode());

        // For example, dateType 1 matches no case and falls to default, so the departure time is
        // shown.
        switch (dateType) {
            case 0:
                viewHolder.dateView.setText(getItems().get(i).getInsertTime());
                break;
            case 2:
                viewHolder.dateView.setText(getItems().get(i).getActArriveTime());
                break;
            default:
                viewHolder.dateView.setText(getItems().get(i).getDepartTime());
                break;
        }
        // The label shows only when showMovePin is true and the code is nonzero; the code 1 gives
        // the "动销" text and 2 gives "非动销" below.
        viewHolder.movePinView.setVisibility(showMovePin && getItems().get(i).getIsMovePin() != 0 ? View.VISIBLE : View.GONE);
        // A null or empty state name hides the view, though the text is still written on the next
        // line.
        viewHolder.stateView.setVisibility(TextUtils.isEmpty(getItems().get(i).getStateName()) ? View.GONE : View.VISIBLE);
        viewHolder.stateView.setText(getItems().get(i).getStateName());
        // Only codes 1 and 2 write text into the label.
        if (getItems().get(i).getIsMovePin() == 1)
            viewHolder.movePinView.setText("动销");
        else if (getItems().get(i).getIsMovePin() == 2)
            viewHolder.movePinView.setText("非动销");
        return convertView;
    }

    @Override
    protected void onReachedEnd() {

    }

    /**
     * One holder per inflated row, kept in the row's tag so findViewById runs only once per view.
     */
    static class ViewHolder {
        public TextView warehouseNameView, dateView, sheetCodeView, movePinView, stateView;

    }

}

/*
 * Editable list of per-product sales quantities, grouped by brand. A product alone in its brand
 * run gets a fully rounded card, the first row of a run gets rounded top corners, the last gets
 * rounded bottom corners, and middle rows stay plain white. Tapping a row clears focus from the
 * current view and opens SalesNumPickDialog. A picked value above 30000 only shows a confirm
 * dialog. Any other value is stored with setQuantitys, and that row's text and color are updated
 * in place without notifying the adapter.
 */
package com.telvolia.ylmc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telvolia.mcsappframework.adapter.recycler.BaseRecyclerAdapter;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.dialog.SalesNumPickDialog;
import com.telvolia.ylmc.model.entity.SalesVolume;

import java.util.List;

public class SalesVolumeDetailAdapter extends BaseRecyclerAdapter<SalesVolume.SalesVolumeDetail> {

    /**
     * Cast to Activity in the click handler, so the adapter needs an Activity context.
     */
    Context context;

    public SalesVolumeDetailAdapter(Context context, int layoutId, List<SalesVolume.SalesVolumeDetail> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }


    @Override
    protected void convert(final RecyclerViewHolder viewHolder, final SalesVolume.SalesVolumeDetail visit2ModuleItemDetailEx, int position) {
        // White is the default, so recycled rows lose any earlier shape.
        viewHolder.getConvertView().setBackgroundResource(R.color.white);
        // Covers a middle row whose brand differs from both neighbors. For example, with brands A,
        // B, C, row 1 gets the fully rounded card.
        if ((position < getItemCount() - 1 && position > 0 && !getItems().get(position).getBrandName().equals(getItems().get(position - 1).getBrandName()) && !getItems().get(position).getBrandName().equals(getItems().get(position + 1).getBrandName())))
            viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius8);
        else if ((position == 0 && getItemCount() > 1 && !getItems().get(position).getBrandName().equals(getItems().get(position + 1).getBrandName())))
            viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius8);
        else if (position == getItemCount() - 1 && getItemCount() > 1 && !getItems().get(position).getBrandName().equals(getItems().get(position - 1).getBrandName()))
            viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius8);
        else if (getItemCount() == 1)
            viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius8);
        else if (position == 0 || (position > 0 && !getItems().get(position).getBrandName().equals(getItems().get(position - 1).getBrandName())))
            viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius_top);
        else if (position == getItemCount() - 1 || (position > 0 && !getItems().get(position).getBrandName().equals(getItems().get(position + 1).getBrandName())))
            viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius_bottom);

        viewHolder.setText(R.id.txt_product, visit2ModuleItemDetailEx.getProductName());
        // A quantity of 0 shows "0" in gray; otherwise the getQuantitys text is shown in the
        // accent color.
        viewHolder.setText(R.id.tv_quantity, visit2ModuleItemDetailEx.getQuantity() == 0 ? "0" : visit2ModuleItemDetailEx.getQuantitys());
        viewHolder.setTextColorRes(R.id.tv_quantity, visit2ModuleItemDetailEx.getQuantity() == 0 ? R.color.login_grayB : R.color.colorAccent);
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes focus from whatever view holds it, such as a text field, before the
                // dialog opens.
                View focusedView = ((Activity) context).getCurrentFocus();
                if (focusedView != null) {
                    focusedView.clearFocus();
                }
                SalesNumPickDialog salesNumPickDialog = new SalesNumPickDialog(context, visit2ModuleItemDetailEx.getProduct(),
                        visit2ModuleItemDetailEx.getProductName(), visit2ModuleItemDetailEx.getPackingName_T(),
                        visit2ModuleItemDetailEx.getPackingName_P(), new SalesNumPickDialog.NumPickListener() {
                    @Override
                    public void onNumberPicked(int beforeChange, int afterChanged) {
                        // For example, 30001 is rejected and the old value stays, while 30000 is
                        // accepted.
                        if (afterChanged > 30000) {
                            new ConfirmDialog(context, "提示", "单个产品的提报量上限为30000").show();
                        } else {
                            visit2ModuleItemDetailEx.setQuantitys(afterChanged);
                            // Refreshes the same two fields as the bind code, using the holder
                            // captured when the row was bound.
                            viewHolder.setText(R.id.tv_quantity, visit2ModuleItemDetailEx.getQuantity() == 0 ? "0" : visit2ModuleItemDetailEx.getQuantitys());
                            viewHolder.setTextColorRes(R.id.tv_quantity, visit2ModuleItemDetailEx.getQuantity() == 0 ? R.color.login_grayB : R.color.colorAccent);


                        }
                    }
                });
                salesNumPickDialog.show();
                // Called after show, passing the current quantity as text.
                salesNumPickDialog.setPrice("" + visit2ModuleItemDetailEx.getQuantity());
            }
        });
    }
}

/*
 * Shows products grouped by brand as checkable rows. The first row of each run of equal brand
 * names gets rounded top corners and the last row gets rounded bottom corners, judged by comparing
 * each row's brand with its neighbors. Checking a box stores IsCheck on the product and asks
 * SalesVolumePresenter to save or remove it. The changed flag records any toggle until the caller
 * resets it.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.telvolia.mcsappframework.adapter.recycler.BaseRecyclerAdapter;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.presenter.SalesVolumePresenter;

import java.util.List;

public class ProductSelectAdapter extends BaseRecyclerAdapter<Product> {

    private SalesVolumePresenter selectListener;
    /**
     * Set by any checkbox tap; the caller reads it with isSelectionChanged and clears it with
     * resetSelectionChanged.
     */
    private boolean changed = false;

    public ProductSelectAdapter(Context context, int layoutId, List<Product> datas, SalesVolumePresenter selectListener) {
        super(context, layoutId, datas);
        this.selectListener = selectListener;
    }

    @Override
    protected void convert(RecyclerViewHolder viewHolder, final Product product, final int position) {
        // Reset to white first, so a recycled row loses any shape from an earlier bind.
        viewHolder.getConvertView().setBackgroundResource(R.color.white);
        // For brands A, A, B: row 0 gets top, row 1 gets bottom because the next brand differs,
        // and row 2 gets top and is then overwritten with bottom. A one-row run always ends with
        // the bottom shape, because the second check runs last.
        if (position == 0 || (position > 0 && !getItems().get(position).getBrandName().equals(getItems().get(position - 1).getBrandName())))
            viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius_top);
        // Because of the short-circuit, the last row never reads position + 1.
        if (position == getItemCount() - 1 || !getItems().get(position).getBrandName().equals(getItems().get(position + 1).getBrandName()))
            viewHolder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius_bottom);
        viewHolder.setText(R.id.txt_product, product.getShortName());
        viewHolder.setChecked(R.id.cbx_check, product.IsCheck);
        viewHolder.setOnClickListener(R.id.cbx_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // The click has already toggled the box, so this reads the new state.
                product.IsCheck = checkBox.isChecked();
                changed = true;
                // Saving passes the row position, while removal passes only the product ID.
                if (product.IsCheck)
                    selectListener.saveProduct(product, position);
                else
                    selectListener.removeProduct(product.getID());
            }
        });
    }

    public boolean isSelectionChanged() {
        return changed;
    }

    public void resetSelectionChanged() {
        this.changed = false;
    }
}

package com.telvolia.ylmc.adapter.inspect;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvolia.mcsappframework.adapter.recycler.base.ItemViewDelegate;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;

import java.util.ArrayList;

/**
 * Renders template items answered yes or no (fill mode 5) as two options. The value is "Y" or
 * "N" and the name 是 or 否, as InspectTemplate_Item derives them from the default value.
 */
public class TemplateOptionDelegate implements ItemViewDelegate<InspectTemplate_Item> {
    /**
     * The adapter's data list; convert reads the entry at position - 1 to decide whether to show
     * a group header.
     */
    private ArrayList<InspectTemplate_Item> items;

    public TemplateOptionDelegate(ArrayList<InspectTemplate_Item> inspectTemplate_items) {
        this.items = inspectTemplate_items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_option;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        return item.getItem().getFillMode() == 5;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, final InspectTemplate_Item item, int position) {
        // A header shows on the first row with a group and on a row whose group differs from the
        // previous row's.
        TextView itemGroup = viewHolder.getView(R.id.tv_group);
        boolean showGroup = !TextUtils.isEmpty(item.getItemGroup())
                && (position == 0 || !item.getItemGroup().equals(items.get(position - 1).getItemGroup()));
        itemGroup.setVisibility(showGroup ? View.VISIBLE : View.GONE);
        viewHolder.setVisible(R.id.v_group, showGroup);
        if (showGroup) itemGroup.setText(item.getItemGroup());

        viewHolder.setText(R.id.tv_question, Html.fromHtml((position + 1) + ". " +
                item.getItem().getName()
                + (TextUtils.isEmpty(item.getItem().getUnit()) ? "" : "(" + item.getItem().getUnit() + ")")
                + (item.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")
                + (TextUtils.isEmpty(item.getItem().getSubTitle()) ? "" : "<br/> <font color=\"#8D8D8D\" ><small>" + item.getItem().getSubTitle() + "</small></font>")
        ));

        final LinearLayout layout = viewHolder.getView(R.id.ll_answer);
        RadioButton yes = viewHolder.getView(R.id.rb_yes);
        RadioButton no = viewHolder.getView(R.id.rb_no);
        yes.setChecked("Y".equals(item.getFillValue()));
        no.setChecked("N".equals(item.getFillValue()));
        updateBackground(item, layout);

        // Rebound on every convert, so a recycled view always acts on the item it currently shows.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setFillValue("Y");
                item.setFillName("是");
                updateBackground(item, layout);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setFillValue("N");
                item.setFillName("否");
                updateBackground(item, layout);
            }
        });
    }

    /**
     * A must-fill item without an answer gets the red stroke, otherwise the normal frame.
     */
    private void updateBackground(InspectTemplate_Item item, LinearLayout layout) {
        layout.setBackgroundResource(item.getFillName().length() == 0 && item.getIsMustFill() == 1
                ? R.drawable.shape_fillet_stroke_red
                : R.drawable.bg_ll_frame);
    }
}

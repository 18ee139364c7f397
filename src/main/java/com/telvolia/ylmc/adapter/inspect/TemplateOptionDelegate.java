package com.telvolia.ylmc.adapter.inspect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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
        TemplateRows.bindGroup(viewHolder, items, item, position);
        TemplateRows.bindQuestion(viewHolder, item, position);

        final LinearLayout layout = viewHolder.getView(R.id.ll_answer);
        RadioButton yes = viewHolder.getView(R.id.rb_yes);
        RadioButton no = viewHolder.getView(R.id.rb_no);
        yes.setChecked("Y".equals(item.getFillValue()));
        no.setChecked("N".equals(item.getFillValue()));
        layout.setBackgroundResource(TemplateRows.frame(item));

        // Rebound on every convert, so a recycled view always acts on the item it currently shows.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setFillValue("Y");
                item.setFillName("是");
                layout.setBackgroundResource(TemplateRows.frame(item));
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setFillValue("N");
                item.setFillName("否");
                layout.setBackgroundResource(TemplateRows.frame(item));
            }
        });
    }
}

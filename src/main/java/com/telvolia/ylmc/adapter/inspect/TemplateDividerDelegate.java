package com.telvolia.ylmc.adapter.inspect;

import android.text.TextUtils;

import com.telvolia.mcsappframework.adapter.recycler.base.ItemViewDelegate;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;

/**
 * Renders a template item without question text as a separator line; it takes no answer.
 */
public class TemplateDividerDelegate implements ItemViewDelegate<InspectTemplate_Item> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_divider;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        return TextUtils.isEmpty(item.getItem().getName());
    }

    @Override
    public void convert(RecyclerViewHolder holder, InspectTemplate_Item item, int position) {
        // The separator shows nothing of the item.
    }
}

/*
 * RecyclerView adapter for inspection template items. Each row is drawn by one of five registered
 * item view delegates, and the base MultiItemRecyclerAdapter chooses which one applies to each
 * item. Three of the delegates receive the same list the adapter shows; the divider and empty
 * delegates take no data.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.recycler.MultiItemRecyclerAdapter;
import com.telvolia.ylmc.adapter.inspect.InspectTemplateItemDelegate;
import com.telvolia.ylmc.adapter.inspect.TemplateDividerDelegate;
import com.telvolia.ylmc.adapter.inspect.TemplateEmptyDelegate;
import com.telvolia.ylmc.adapter.inspect.TemplateOptionDelegate;
import com.telvolia.ylmc.adapter.inspect.TemplateSelectDelegate;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;

import java.util.ArrayList;

public class InspectTemplateItemAdapter extends MultiItemRecyclerAdapter<InspectTemplate_Item> {

    public InspectTemplateItemAdapter(Context context, ArrayList<InspectTemplate_Item> datas) {
        super(context, datas);
        // The datas reference is shared, so these delegates and the adapter work on one list.
        addItemViewDelegate(new InspectTemplateItemDelegate(datas));
        addItemViewDelegate(new TemplateSelectDelegate(datas));
        addItemViewDelegate(new TemplateDividerDelegate());
        addItemViewDelegate(new TemplateOptionDelegate(datas));
        addItemViewDelegate(new TemplateEmptyDelegate());
    }

}

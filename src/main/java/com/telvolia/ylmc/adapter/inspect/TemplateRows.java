package com.telvolia.ylmc.adapter.inspect;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;

import java.util.List;

/**
 * What the row delegates of an inspection template show alike: the group header, the numbered
 * question and the frame of the answer.
 */
final class TemplateRows {
    private TemplateRows() {
    }

    /**
     * A header shows on the first row with a group and on a row whose group differs from the
     * previous row's; items is the adapter's data list.
     */
    static void bindGroup(RecyclerViewHolder viewHolder, List<InspectTemplate_Item> items, InspectTemplate_Item item, int position) {
        TextView itemGroup = viewHolder.getView(R.id.tv_group);
        boolean showGroup = !TextUtils.isEmpty(item.getItemGroup())
                && (position == 0 || !item.getItemGroup().equals(items.get(position - 1).getItemGroup()));
        itemGroup.setVisibility(showGroup ? View.VISIBLE : View.GONE);
        viewHolder.setVisible(R.id.v_group, showGroup);
        if (showGroup) itemGroup.setText(item.getItemGroup());
    }

    /** "n. Name(unit)", a red asterisk on a must-fill item and the subtitle on a smaller grey line. */
    static void bindQuestion(RecyclerViewHolder viewHolder, InspectTemplate_Item item, int position) {
        viewHolder.setText(R.id.tv_question, Html.fromHtml((position + 1) + ". " +
                item.getItem().getName()
                + (TextUtils.isEmpty(item.getItem().getUnit()) ? "" : "(" + item.getItem().getUnit() + ")")
                + (item.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")
                + (TextUtils.isEmpty(item.getItem().getSubTitle()) ? "" : "<br/> <font color=\"#8D8D8D\" ><small>" + item.getItem().getSubTitle() + "</small></font>")
        ));
    }

    /** A must-fill item without an answer gets the red stroke, otherwise the normal frame. */
    static int frame(InspectTemplate_Item item) {
        return item.getFillName().length() == 0 && item.getIsMustFill() == 1
                ? R.drawable.shape_fillet_stroke_red
                : R.drawable.bg_ll_frame;
    }
}

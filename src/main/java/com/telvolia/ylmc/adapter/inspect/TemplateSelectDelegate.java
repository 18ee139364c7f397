package com.telvolia.ylmc.adapter.inspect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.activity.TakePhotoActivity;
import com.google.android.entity.CameraParam;
import com.telvolia.mcsappframework.adapter.recycler.base.ItemViewDelegate;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;

import java.util.ArrayList;

/**
 * Renders template items answered with photos (fill mode 9). The button opens the camera with
 * request code 1 and the row's position; the activity's onActivityResult appends the new
 * picture's GUID to the item's fill name, which holds the GUIDs separated by "|".
 */
public class TemplateSelectDelegate implements ItemViewDelegate<InspectTemplate_Item> {
    /**
     * The adapter's data list; convert reads the entry at position - 1 to decide whether to show
     * a group header.
     */
    private ArrayList<InspectTemplate_Item> items;

    public TemplateSelectDelegate(ArrayList<InspectTemplate_Item> inspectTemplate_items) {
        this.items = inspectTemplate_items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_photo;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        return item.getItem().getFillMode() == 9;
    }

    @Override
    public void convert(final RecyclerViewHolder viewHolder, InspectTemplate_Item item, final int position) {
        TemplateRows.bindGroup(viewHolder, items, item, position);
        TemplateRows.bindQuestion(viewHolder, item, position);

        int count = item.getFillName().length() == 0 ? 0 : item.getFillName().split("\\|").length;
        viewHolder.setText(R.id.tv_answer, "已拍照 " + count + " 张");
        LinearLayout layout = viewHolder.getView(R.id.ll_answer);
        layout.setBackgroundResource(count == 0 && item.getIsMustFill() == 1
                ? R.drawable.shape_fillet_stroke_red
                : R.drawable.bg_ll_frame);

        viewHolder.setOnClickListener(R.id.bt_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) viewHolder.getConvertView().getContext();
                Intent intent = new Intent(activity, TakePhotoActivity.class);
                intent.putExtra("CameraParam", new CameraParam(CameraParam.Quantity.Low));
                intent.putExtra("position", position);
                activity.startActivityForResult(intent, 1);
            }
        });
    }
}

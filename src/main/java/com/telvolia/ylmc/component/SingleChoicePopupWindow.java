package com.telvolia.ylmc.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup list for picking one of several items. Each row shows the item's property named by
 * displayField, read through its getter (e.g. "Name" uses getName()). A tap reports the position
 * and closes the popup.
 */
public class SingleChoicePopupWindow<T> extends PopupWindow {

    public SingleChoicePopupWindow(Context context, List<T> items, String displayField, final OnItemSelectListener listener) {
        super(context);
        ArrayList<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(readField(item, displayField));
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null)
                    listener.onItemSelect(position);
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static String readField(Object item, String field) {
        try {
            Object value = item.getClass().getMethod("get" + field).invoke(item);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}

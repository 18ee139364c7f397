package com.telvolia.mcsappframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * A single-choice list dialog. Each row shows the value of the property displayField of an item,
 * read through its getter ("Name" reads getName()) or, without one, through the field itself.
 * Tapping a row closes the dialog and reports the row's position.
 */
public class SelectorDialog<T> extends Dialog {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private final OnItemSelectListener listener;
    private final ItemAdapter adapter;

    public SelectorDialog(Context context, int titleColorRes, String title, String displayField, List<T> items, OnItemSelectListener listener) {
        this(context, titleColorRes, title, displayField, items, true, listener);
    }

    /**
     * @param titleColorRes colour resource of the title bar
     * @param cancelable    whether back and a tap outside close the dialog without a choice
     */
    public SelectorDialog(Context context, int titleColorRes, String title, String displayField, List<T> items, boolean cancelable, OnItemSelectListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        int padding = dp(context, 12);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setBackgroundColor(context.getResources().getColor(titleColorRes));
        layout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        adapter = new ItemAdapter(items, displayField);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (SelectorDialog.this.listener != null) {
                    SelectorDialog.this.listener.onItemSelect(position);
                }
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    /**
     * The list is read again on every show, so a dialog kept by its caller follows changes made to
     * the list it was given.
     */
    @Override
    public void show() {
        adapter.notifyDataSetChanged();
        super.show();
    }

    private static class ItemAdapter extends BaseAdapter {

        private final List<?> items;
        private final String displayField;

        ItemAdapter(List<?> items, String displayField) {
            this.items = items;
            this.displayField = displayField;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) convertView).setText(readValue(items.get(position), displayField));
            return convertView;
        }
    }

    /**
     * Reads property name of item: getter first, then the field of that name in the class or a
     * superclass. A missing property or a null value gives "".
     */
    private static String readValue(Object item, String name) {
        if (item == null) {
            return "";
        }
        if (name == null || name.length() == 0) {
            return item.toString();
        }
        Object value = null;
        try {
            Method getter = item.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            value = getter.invoke(item);
        } catch (Exception e) {
            for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    value = field.get(item);
                    break;
                } catch (Exception ignored) {
                }
            }
        }
        return value == null ? "" : value.toString();
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

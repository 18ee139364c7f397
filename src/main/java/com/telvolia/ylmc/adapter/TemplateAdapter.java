package com.telvolia.ylmc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.VisitTemplateDetail;

import java.util.ArrayList;

/**
 * Rows of the visit steps: step name, remark and whether the step is done.
 */
public class TemplateAdapter extends BaseAdapter {
    private Activity activity;
    private int layoutId;
    private ArrayList<VisitTemplateDetail> items;

    public TemplateAdapter(Activity activity, int layoutId, ArrayList<VisitTemplateDetail> items) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
            convertView = activity.getLayoutInflater().inflate(layoutId, parent, false);
        }
        VisitTemplateDetail item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getProcess().getName());
        ((TextView) convertView.findViewById(R.id.tv_remark)).setText(item.getRemark());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(item.isExec() ? "已完成" : "未完成");
        return convertView;
    }
}

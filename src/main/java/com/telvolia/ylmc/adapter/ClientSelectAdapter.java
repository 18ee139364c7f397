/*
 * Lists clients with a radio button and passes a tap on an unchecked row to the listener with that
 * client's ID. The checked row is the one whose ID equals selectedId, and only setSelectedId
 * changes that value. The caller must set it for the check to move when the list redraws.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.List;

/**
 * 客户选择
 */
public class ClientSelectAdapter extends BaseListAdapter<ClientInfo> {

    private ValueCallback2<Void, Integer> listener;
    /**
     * Starts at 0, so no row is checked until it is set, unless some client has ID 0.
     */
    private int selectedId;
    private boolean selected = false;

    public ClientSelectAdapter(Context context, int listResourceId, List<ClientInfo> items, ValueCallback2<Void, Integer> listener) {
        super(context, listResourceId, items);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final ClientInfo t, int position) {
        viewHolder.setText(R.id.tv_ClientName, t.getFullName());
        final RadioButton radioButton = (RadioButton) viewHolder.getView(R.id.rbtn_Choose);

        selected = t.getID() == selectedId;
        radioButton.setChecked(selected);

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row that is already checked only redraws the list.
                if (!radioButton.isChecked() && listener != null) {
                    listener.call(t.getID());
                }
                notifyDataSetChanged();
            }
        });

    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}

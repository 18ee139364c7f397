package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.DicDataDao;
import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

/**
 * Shows every entry of one dictionary (cooperate offices or cooperate items of a hospital) as a
 * check box; the checked entries are the hospital's choices.
 */
public class HospitalCooperateAdapter extends RecyclerView.Adapter<HospitalCooperateAdapter.MyViewHolder> {
    /**
     * All entries of the dictionary, in the order the store returns them.
     */
    private ArrayList<DicDataItem> dicItems = new ArrayList<>();
    /**
     * The checked entries, in the order they were added.
     */
    private ArrayList<DicDataItem> items = new ArrayList<>();

    /**
     * Loads the entries of the named dictionary from the local store.
     */
    public void setDicTableName(String dicTableName) {
        dicItems.clear();
        ArrayList<DicDataItem> result = DicDataDao.getInstance().queryByTableName(dicTableName);
        if (result != null)
            dicItems.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Checks an entry. The item is kept as given, even one without a value.
     */
    public void addItem(DicDataItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * The checked entries.
     */
    public ArrayList<DicDataItem> getItems() {
        return items;
    }

    /**
     * Index in items of the checked entry with the same value, or -1.
     */
    private int indexOfChecked(DicDataItem dicItem) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && TextUtils.equals(items.get(i).getValue(), dicItem.getValue()))
                return i;
        }
        return -1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hospital_cooperate, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final DicDataItem dicItem = dicItems.get(position);
        holder.cbItem.setText(dicItem.getName());
        holder.cbItem.setChecked(indexOfChecked(dicItem) >= 0);
        holder.cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChecked(dicItem);
                if (((CheckBox) v).isChecked()) {
                    if (index < 0)
                        items.add(dicItem);
                } else if (index >= 0) {
                    items.remove(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dicItems.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbItem;

        MyViewHolder(View view) {
            super(view);
            cbItem = (CheckBox) view.findViewById(R.id.cb_item);
        }
    }
}

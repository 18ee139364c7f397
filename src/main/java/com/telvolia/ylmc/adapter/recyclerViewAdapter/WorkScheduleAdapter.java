/*
 * Draws one CircleView per schedule label, giving it the text and circle color found at the same
 * index of two parallel arrays.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.R;

public class WorkScheduleAdapter extends RecyclerView.Adapter<WorkScheduleAdapter.MyViewHolder> {
    /**
     * Both arrays start empty, so getItemCount returns 0 and no rows are drawn until they hold
     * data.
     */
    private String[] labels = new String[0];
    private int[] colors = new int[0];

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv)
        CircleView cv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_schedule, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.cv.setText(labels[position]);
        // colors must be at least as long as labels, because the row count comes from labels
        // alone. A shorter colors array throws ArrayIndexOutOfBoundsException here.
        holder.cv.setCircleColor(colors[position]);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }
}

package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Nominate;

import java.util.ArrayList;

/**
 * One row per recommendation: the recommended client, phone, time, state and reward points.
 */
public class NominateAdapter extends RecyclerView.Adapter<NominateAdapter.MyViewHolder> {
    private ArrayList<Nominate> nominates = new ArrayList<>();

    public void setData(ArrayList<Nominate> nominates) {
        this.nominates = nominates;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Nominate nominate = nominates.get(position);
        holder.textView.setText(Html.fromHtml("<b>" + nominate.getNewClientName() + "</b>  " + nominate.getNewClientTelenum()
                + "<br/>" + nominate.getRecommendTime() + "  " + nominate.getRecommendStateName()
                + "<br/><font color=\"#8D8D8D\">奖励积分：" + nominate.getRewardScores() + "</font>"));
    }

    @Override
    public int getItemCount() {
        return nominates.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv);
        }
    }
}

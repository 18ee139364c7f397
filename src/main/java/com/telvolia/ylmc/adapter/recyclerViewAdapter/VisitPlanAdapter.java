package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.ui.activity.VisitPlanActivity;

import java.util.ArrayList;

/**
 * One row per visit plan: date, route and number of visits. A tap opens the plan's details on
 * VisitPlanActivity.
 */
public class VisitPlanAdapter extends RecyclerView.Adapter<VisitPlanAdapter.MyViewHolder> {
    private ArrayList<VisitPlan> plans = new ArrayList<>();

    public void setData(ArrayList<VisitPlan> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final VisitPlan plan = plans.get(position);
        String date = plan.getPlanVisitDate().length() > 10 ? plan.getPlanVisitDate().substring(0, 10) : plan.getPlanVisitDate();
        holder.textView.setText(Html.fromHtml("<b>" + date + "</b>  " + plan.getRouteName()
                + "<br/><font color=\"#8D8D8D\">拜访数：" + plan.getItems().size() + "</font>"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getContext() instanceof VisitPlanActivity)
                    ((VisitPlanActivity) v.getContext()).showPlanDetail(plan);
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv);
        }
    }
}

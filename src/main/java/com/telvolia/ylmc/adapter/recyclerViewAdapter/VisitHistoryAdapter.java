package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.ui.activity.VST_TemplateActivity;

import java.util.ArrayList;

/**
 * One row per recorded visit: client, contact, template and begin/end time.
 */
public class VisitHistoryAdapter extends RecyclerView.Adapter<VisitHistoryAdapter.MyViewHolder> {
    private ArrayList<VisitWork> visits = new ArrayList<>();

    public void setData(ArrayList<VisitWork> visits) {
        this.visits = visits;
        notifyDataSetChanged();
    }

    public void clearData() {
        visits = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final VisitWork visit = visits.get(position);
        holder.textView.setText(Html.fromHtml("<b>" + visit.getClientName() + "</b>  " + visit.getLinkManName()
                + "<br/>" + visit.getVisitTemplateName()
                + "<br/><font color=\"#8D8D8D\">" + visit.getBeginTime() + " ~ " + visit.getEndTime() + "</font>"));
        // The recorded visit opens in the template's history mode, its steps read back from the stores.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitPlan.VisitPlanDetail planDetail = new VisitPlan.VisitPlanDetail();
                planDetail.setClient(visit.getClient());
                planDetail.setClientName(visit.getClientName());
                planDetail.setLinkMan(visit.getLinkMan());
                planDetail.setLinkManName(visit.getLinkManName());
                planDetail.setMobile(visit.getMobile());
                v.getContext().startActivity(VST_TemplateActivity.newIntent(v.getContext(), new VisitPlan(), planDetail, visit.getGUID(), OperationType.HISTORY.getCode()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv);
        }
    }
}

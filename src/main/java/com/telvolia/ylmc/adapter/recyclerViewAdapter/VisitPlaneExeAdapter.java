/*
 * Shows the items of one visit plan as RecyclerView rows and, depending on the mode given to the
 * constructor, offers actions on each row. In execute mode a row's check button opens the visit
 * template screen, and its cancel button reports the plan and item ids to a VisitCancelListener.
 * In update mode a modify button opens the plan detail screen at that row's position. Every rule
 * check reads the plan's visit date or the status text already shown in the row, and refuses the
 * action with a ConfirmDialog message.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.ui.activity.VST_TemplateActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanDetailActivity;

public class VisitPlaneExeAdapter extends RecyclerView.Adapter<VisitPlaneExeAdapter.MyViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used later by the click handlers to show
     * dialogs and start activities.
     */
    private Context context;
    private VisitCancelListener cancelListener;
    /**
     * Starts as an empty plan so the adapter can be attached before setVisitPlan is called.
     */
    private VisitPlan visitPlan = new VisitPlan();
    /**
     * Compared with the OperationType.EXECUTE and UPDATE codes in onBindViewHolder to choose which
     * action views appear.
     */
    private int mode;

    public VisitPlaneExeAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces the whole plan and redraws every row.
     */
    public void setVisitPlan(VisitPlan visitPlan) {
        this.visitPlan = visitPlan;
        notifyDataSetChanged();
    }

    public void clearVisitPlan() {
        visitPlan = new VisitPlan();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_visit_plan_execute,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvClientName.setText(visitPlan.getItems().get(position).getClientName());
        holder.tvVisitWorkClassify.setText(visitPlan.getItems().get(position).getWorkingClassifyName());
        // Only the first ten characters of the plan date are shown, which is the date part of a
        // value laid out as yyyy-MM-dd HH:mm:ss. The string must be at least ten characters long
        // or substring throws.
        holder.tvVisitedTime.setText(visitPlan.getPlanVisitDate().substring(0,10));
        holder.tvWorkingClassify.setText(visitPlan.getItems().get(position).getWorkingClassifyName());
        holder.tvLinkManName.setText(visitPlan.getItems().get(position).getLinkManName());
        holder.tvSection.setText(visitPlan.getItems().get(position).getSectionName());
        holder.tvMobile.setText(visitPlan.getItems().get(position).getMobile());
        holder.tvVisitedFlag.setText(visitPlan.getItems().get(position).getVisitedFlagName());
        // Any other mode touches no action view and attaches no click handler.
        if (mode == OperationType.EXECUTE.getCode()) {
            holder.tvCheck.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Visiting is allowed only when the current date, formatted with
                    // DateUtils.DATE_PATTERN, equals the first ten characters of the plan date.
                    // After that, the row's status text must not already show a completed visit.
                    if (!DateUtils.getCurrentDate(DateUtils.DATE_PATTERN).equals(visitPlan.getPlanVisitDate().substring(0,10))) {
                        new ConfirmDialog(context, "提示", "未到拜访时间或时间已过，不能拜访").show();
                    } else if (holder.tvVisitedFlag.getText().toString().contains("已拜访")) {
                        new ConfirmDialog(context, "提示", "已拜访，不能重复拜访").show();
                    } else {
                        Hospital hospital = new Hospital();
                        hospital.setID(visitPlan.getItems().get(position).getClient());
                        hospital.setFullName(visitPlan.getItems().get(position).getClientName().substring(2));
                        Intent intent = VST_TemplateActivity.newIntent(context, visitPlan
                                , visitPlan.getItems().get(position)
                                , "", OperationType.EXECUTE.getCode());
                        context.startActivity(intent);
                    }
                }
            });
            // The checks run in order: already visited, then already cancelled, then the date. A
            // visited row therefore gets the visited message even when the plan date has passed.
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.tvVisitedFlag.getText().toString().contains("已拜访")) {
                        new ConfirmDialog(context, "提示", "已拜访，无法取消").show();
                    } else if (holder.tvVisitedFlag.getText().toString().contains("未能拜访")) {
                        new ConfirmDialog(context, "提示", "已取消，不可重复取消").show();
                    } else {
                        // The cancel goes through only when DateUtils.isNotAfter(today, planDate)
                        // returns true; otherwise the dialog refusing earlier plans is shown.
                        if (!(DateUtils.isNotAfter(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN), visitPlan.getPlanVisitDate().substring(0,10))
                        )) {
                            new ConfirmDialog(context, "提示", "今日之前的计划不能取消").show();
                        } else {
                            // Without a listener a valid cancel does nothing. Otherwise the
                            // listener receives the plan's id and the selected item's id.
                            if (cancelListener != null)
                                cancelListener.onCancel(visitPlan.getID(), visitPlan.getItems().get(position).getID());
                        }
                    }

                }
            });
        } else if (mode == OperationType.UPDATE.getCode()) {
            holder.tvModify.setVisibility(View.VISIBLE);
            holder.tvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a row whose status text shows a completed visit is refused. The detail
                    // screen receives the whole plan plus this row's position.
                    if (holder.tvVisitedFlag.getText().toString().contains("已拜访")) {
                        new ConfirmDialog(context, "提示", "已拜访，不可修改").show();
                    } else {
                        Intent intent = VisitPlanDetailActivity.newIntent(context,
                                visitPlan, position, OperationType.UPDATE.getCode());
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the current plan's item list, which onBindViewHolder indexes by
        // position.
        return visitPlan.getItems().size();
    }

    public void setCancelListener(VisitCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Set through setCancelListener; it is called only for a row whose cancel passed every check.
     */
    public interface VisitCancelListener {
        void onCancel(int planId, int detailId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ClientName)
        TextView tvClientName;
        @BindView(R.id.tv_VisitWorkClassify)
        TextView tvVisitWorkClassify;
        @BindView(R.id.tv_VisitedTime)
        TextView tvVisitedTime;
        @BindView(R.id.tv_WorkingClassify)
        TextView tvWorkingClassify;
        @BindView(R.id.tv_LinkManName)
        TextView tvLinkManName;
        @BindView(R.id.tv_Section)
        TextView tvSection;
        @BindView(R.id.tv_Mobile)
        TextView tvMobile;
        @BindView(R.id.tv_VisitedFlag)
        TextView tvVisitedFlag;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.tv_Cancel)
        TextView tvCancel;
        @BindView(R.id.tv_modify)
        TextView tvModify;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated TextView fields from itemView using the ids in
            // the @BindView annotations.
            ButterKnife.bind(this, itemView);
        }
    }
}

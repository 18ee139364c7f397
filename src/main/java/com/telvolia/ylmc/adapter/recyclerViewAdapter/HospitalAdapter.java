/*
 * Lists hospitals in a RecyclerView. In mode 1 each row's check button opens the hospital's
 * details; in mode 2 the button is hidden and tapping the whole row opens a doctor list built from
 * that hospital's approved doctors. addHospitals appends and clear empties the list, each
 * refreshing all rows. The context captured when the first holder is created serves every click
 * handler.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.ui.activity.HospitalDetailActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanDoctorActivity;

import java.util.ArrayList;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.MyViewHolder> {
    /**
     * Set in onCreateViewHolder from the parent, so it exists before any click handler can run.
     */
    private Context context;
    /**
     * 为1时显示查看按钮，为2时点击条目进入医生列表
     */
    private int mode = 1;
    private ArrayList<Hospital> hospitals = new ArrayList<>();

    public void addHospitals(ArrayList<Hospital> hospitals) {
        this.hospitals.addAll(hospitals);
        notifyDataSetChanged();
    }

    public void clear() {
        this.hospitals.clear();
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        // Any value but 2 becomes 1. Mode is read while binding, so set it before rows are bound.
        if (mode == 2)
            this.mode = 2;
        else
            this.mode = 1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_hospital, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder1, final int position) {
        holder1.tvFullName.setText(hospitals.get(position).getFullName());
        holder1.tvHPLevel.setText(hospitals.get(position).getHPLevelName());
        holder1.tvHPClassify.setText(hospitals.get(position).getHPClassifyName());
        holder1.tvAddress.setText(hospitals.get(position).getAddress());

        if (mode == 1) {
            holder1.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = HospitalDetailActivity.newIntent(context, hospitals.get(position), OperationType.UPDATE.getCode());
                    context.startActivity(intent);
                }
            });
        } else {
            // The check button is hidden in mode 2 because the row itself takes the click.
            holder1.tvCheck.setVisibility(View.GONE);
            holder1.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Doctor> mDoctors = new ArrayList<>();
                    // The filter runs at click time and keeps only doctors whose approve flag is
                    // 1; for example, flags 1, 0, 1 pass two doctors. An empty result still opens
                    // the list, with EXECUTE as the operation code.
                    for (Doctor doctor : hospitals.get(position).getDoctors()) {
                        if (doctor.getApproveFlag() == 1)
                            mDoctors.add(doctor);
                    }
                    //跳转于行程安排的医生列表
                    Intent intent = VisitPlanDoctorActivity.newIntent(context, mDoctors, OperationType.EXECUTE.getCode());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.tv_FullName)
        TextView tvFullName;
        @BindView(R.id.tv_HPLevel)
        TextView tvHPLevel;
        @BindView(R.id.tv_HPClassify)
        TextView tvHPClassify;
        @BindView(R.id.tv_Address)
        TextView tvAddress;
        @BindView(R.id.tv_check)
        TextView tvCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

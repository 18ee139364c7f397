/*
 * Lists a week as seven fixed weekday rows, each showing one WorkingScheduleDetail's date, type
 * label and time range. The row count comes from the weekday name array, not from the detail list,
 * so the list given to setDetails must cover every row position. A tap on a row's type label goes
 * to a TypeClickListener together with the row position.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;

import java.util.ArrayList;

public class WorkScheduleDetailAdapter
        extends RecyclerView.Adapter<WorkScheduleDetailAdapter.MyViewHolder> {
    /**
     * The name at index i labels row i, and the array's length of seven fixes getItemCount.
     */
    private String[] weekNames = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private ArrayList<WorkingScheduleDetail> details;
    private TypeClickListener listener;

    public WorkScheduleDetailAdapter() {
        // Filled with empty placeholder details so the list is not empty before setDetails runs.
        details = new ArrayList<>();
        for (int i = 0; i <= weekNames.length; i++) details.add(new WorkingScheduleDetail());
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter. At least seven entries are needed because binding reads positions 0 to 6.
     */
    public void setDetails(ArrayList<WorkingScheduleDetail> details) {
        this.details.clear();
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_schedule_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tvWeek.setText(weekNames[position]);
        // With a time string laid out as yyyy-MM-dd HH:mm:ss, characters 0 to 9 give the date
        // shown here. Characters 11 to 15 give HH:mm for the time range below, so begin 08:30 and
        // end 17:30 are shown as 08:30~17:30.
        holder.tvDate.setText(details.get(position).getBeginTime().substring(0,10));
        holder.tvType.setText(details.get(position).getClassifyName());
        // Classify codes 1 to 6 and 9 each pick a rounded background; any other code leaves the
        // label's current background as it is.
        switch (details.get(position).getClassify()) {
            case 1:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_green);
                break;
            case 2:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_dark_orange);
                break;
            case 3:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_wan);
                break;
            case 4:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_pink);
                break;
            case 5:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_orange);
                break;
            case 6:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_khaki);
                break;
            case 9:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_primary_xiuxi);
                break;
            default:
                break;
        }
        holder.tvTime.setText(details.get(position).getBeginTime().substring(11,16) +
                "~" + details.get(position).getEndTime().substring(11,16));
        // The listener is read when the click happens, so one set after binding still receives
        // clicks; with none set, clicks are ignored.
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTypeClick(holder.tvType, position);
            }
        });
    }

    public void setListener(TypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return weekNames.length;
    }

    public interface TypeClickListener {
        void onTypeClick(View view, int position);
    }
}

/*
 * Lists the work shift types from ScheduleTypeManager and lets the user edit each type's start and
 * end time. The constructor drops the first "休息" entry, gives known types an order value and sorts
 * by it. getView fills each row and wires both time fields to showTimePicker. A tap stores the
 * tapped field and its row's two fields in shared fields; the single TimePickerDialog reads them
 * when a time is chosen, checks the pair and saves it through updateSchedule.
 */
package com.telvolia.ylmc.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ScheduleTypeManager;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class ConfigScheduleAdapter extends BaseAdapter{

    private Context context;
    /**
     * Captured once when the adapter is built; its hour and minute become the picker's starting
     * time.
     */
    private Calendar calendar = Calendar.getInstance();
    private TimePickerDialog timePickerDialog;
    private ArrayList<WorkScheduleTpye> scheduleTypes;
    /**
     * Set by the click listeners just before the picker opens. The picker callback reads them, so
     * they refer to the last tapped row.
     */
    private TextView selectedTimeView,beginView,endView;

    private ScheduleTypeManager scheduleRepository;

    public ConfigScheduleAdapter(Context context){
        this.context = context;

        scheduleRepository = ScheduleTypeManager.getInstance();
        scheduleTypes = scheduleRepository.getScheduleTypes();
        // A null list from the manager becomes an empty one, so getCount returns 0 instead of
        // failing.
        if (scheduleTypes == null){
            scheduleTypes = new ArrayList<>();
        }

        for (int i=0; i<scheduleTypes.size(); i++){
            if (scheduleTypes.get(i).getType().equals("休息")){
                // Breaking right after the removal avoids stepping past the element that shifted
                // into index i; only the first match is removed.
                scheduleTypes.remove(i);
                break;
            }
        }
        //排序
        for (int i=0; i<scheduleTypes.size();i++){
            switch (scheduleTypes.get(i).getType()){
                case "早班":
                    scheduleTypes.get(i).setOrder(1);
                    break;
                case "晚班":
                    scheduleTypes.get(i).setOrder(2);
                    break;
                case "全天班":
                    scheduleTypes.get(i).setOrder(3);
                    break;
                case "早晚班":
                    scheduleTypes.get(i).setOrder(4);
                    break;
                case "中班":
                    scheduleTypes.get(i).setOrder(5);
                    break;
                case "走出去":
                    scheduleTypes.get(i).setOrder(7);
                    break;
            }
        }
        Collections.sort(scheduleTypes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByOrder((WorkScheduleTpye) o1,(WorkScheduleTpye) o2);
            }

            public int compareByOrder(WorkScheduleTpye o1, WorkScheduleTpye o2) {
                // Orders are compared in ascending order and equal ones return 0. Collections.sort
                // is stable, so ties keep their list order.
                if (o1.getOrder() > o2.getOrder()){
                    return 1;
                } else if (o1.getOrder() < o2.getOrder()){
                    return -1;
                } else {
                    return 0;
                }
            }
        });

    }

    @Override
    public int getCount() {
        return scheduleTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return scheduleTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder clickHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_config_schedule, parent,false);
            clickHolder = new MyViewHolder(convertView);
            convertView.setTag(clickHolder);
        } else {
            clickHolder = (MyViewHolder) convertView.getTag();
        }

        // Type id 9 hides the row's time layout. Every other id shows it, which also resets a
        // recycled row that was hidden.
        if (scheduleTypes.get(position).getTypeId() == 9){
            clickHolder.llLayout.setVisibility(View.GONE);
        } else {
            clickHolder.llLayout.setVisibility(View.VISIBLE);
        }

        // Ids 1 to 6 each pick a circle color; other ids set none.
        switch (scheduleTypes.get(position).getTypeId()){
            case 1:
                clickHolder.type.setCircleColor(R.color.colorZao);
                break;
            case 2:
                clickHolder.type.setCircleColor(R.color.colorZhong);
                break;
            case 3:
                clickHolder.type.setCircleColor(R.color.colorWan);
                break;
            case 4:
                clickHolder.type.setCircleColor(R.color.colorZaoWan);
                break;
            case 5:
                clickHolder.type.setCircleColor(R.color.colorQuanTian);
                break;
            case 6:
                clickHolder.type.setCircleColor(R.color.colorZouChuQu);
                break;
        }
        clickHolder.type.setText(scheduleTypes.get(position).getType());
        clickHolder.tvBegin.setText(scheduleTypes.get(position).getOnDutyTime());
        clickHolder.tvEnd.setText(scheduleTypes.get(position).getOffDutyTime());
        // The row index travels in the tag so the picker callback can find which schedule type to
        // update.
        clickHolder.tvBegin.setTag(position);
        clickHolder.tvEnd.setTag(position);

        clickHolder.tvBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTimeView = clickHolder.tvBegin;
                beginView = clickHolder.tvBegin;
                endView = clickHolder.tvEnd;
                showTimePicker();
            }
        });
        clickHolder.tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTimeView = clickHolder.tvEnd;
                beginView = clickHolder.tvBegin;
                endView = clickHolder.tvEnd;
                showTimePicker();
            }
        });

        return convertView;
    }

    public class MyViewHolder{
        @BindView(R.id.type)
        CircleView type;
        @BindView(R.id.tv_begin)
        TextView tvBegin;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;

        public MyViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    public void showTimePicker(){
        // Editing is allowed only when the current weekday string equals "星期六" or "星期日". On other
        // days a notice is shown and no picker opens.
        if(!com.telvolia.mcsappframework.utils.DateUtils.getCurrentDate(com.telvolia.mcsappframework.utils.DateUtils.WEEK_PATTERN).equals("星期六") &&
                !com.telvolia.mcsappframework.utils.DateUtils.getCurrentDate(com.telvolia.mcsappframework.utils.DateUtils.WEEK_PATTERN).equals("星期日")){
            new ConfirmDialog(context, "提示", "排班设置仅允许周六日修改").show();
            return;
        }
        // The dialog is built once and reused, so its listener and starting time come from the
        // first call.
        if (timePickerDialog == null){
            timePickerDialog = new TimePickerDialog(context, android.app.TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Single digits get a leading zero: 9 and 5 give "09:05", and 14 and 30 give
                    // "14:30".
                    String selectedTime = (hourOfDay<10? "0"+hourOfDay:hourOfDay) + ":" + (minute<10? "0"+minute:minute);
                    // The old text is kept so it can be put back if the new pair is rejected.
                    String beforeTime = selectedTimeView.getText().toString();
                    selectedTimeView.setText(selectedTime);
                    int compareResult = com.telvolia.mcsappframework.utils.DateUtils.compareDate(beginView.getText().toString(), endView.getText().toString(), com.telvolia.mcsappframework.utils.DateUtils.TIME_PATTERN);
                    // The new time is written to the field before the check because compareDate
                    // reads the text of both fields. A result of 1 rejects the pair, restores the
                    // old text and skips saving.
                    if (compareResult == 1){
                        new ConfirmDialog(context, "提示", "结束时间应该大于开始时间").show();
                        selectedTimeView.setText(beforeTime);
                        return;
                    }
                    // The row index comes from the tag set in getView, and the save passes the
                    // type name with both current times.
                    scheduleRepository.updateSchedule(scheduleTypes.get((int) selectedTimeView.getTag()).getType(),beginView.getText().toString(),endView.getText().toString());
                }
            }, calendar.get(calendar.HOUR_OF_DAY), calendar.get(calendar.MINUTE), true);
        }
        timePickerDialog.show();
    }


}

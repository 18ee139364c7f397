package com.telvolia.mcsappframework.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.mcsappframework.entity.CalendarItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month view: a title row with previous and next buttons, a row of weekday names and six rows of
 * days. Days that have a CalendarItem are filled with a colour picked by the item's state. The
 * buttons only tell the listener; the month shown changes when the caller sets the new month's
 * items.
 */
public class CustomCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        void onPreviousMonth();

        void onNextMonth();

        /**
         * @param day  day of the month
         * @param date the day as "yyyy-MM-dd"
         * @param item the day's item, or null
         */
        void onDayClick(int day, String date, CalendarItem item);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    /** Fill colours of marked days, chosen by state modulo the array length. */
    private static final int[] STATE_COLORS = {0xFF4CAF50, 0xFF9E9E9E, 0xFFF44336, 0xFF2196F3, 0xFFFF9800,
            0xFF9C27B0, 0xFF009688, 0xFF795548, 0xFF3F51B5, 0xFF607D8B};

    private final TextView titleView;
    private final TextView[] dayViews = new TextView[42];
    private final SparseArray<CalendarItem> items = new SparseArray<>();
    private OnCalendarClickListener listener;
    private int year;
    /** 1 to 12. */
    private int month;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = createCell(context, "<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPreviousMonth();
                }
            }
        });
        titleView = createCell(context, "");
        TextView next = createCell(context, ">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextMonth();
                }
            }
        });
        titleRow.addView(previous, new LayoutParams(0, dp(40), 1));
        titleRow.addView(titleView, new LayoutParams(0, dp(40), 5));
        titleRow.addView(next, new LayoutParams(0, dp(40), 1));
        addView(titleRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            weekRow.addView(createCell(context, name), new LayoutParams(0, dp(32), 1));
        }
        addView(weekRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout dayRow = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                final TextView dayView = createCell(context, "");
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayViewClick((Integer) v.getTag());
                    }
                });
                dayViews[row * 7 + column] = dayView;
                LayoutParams params = new LayoutParams(0, dp(40), 1);
                params.setMargins(dp(2), dp(2), dp(2), dp(2));
                dayRow.addView(dayView, params);
            }
            addView(dayRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        showMonth();
    }

    public void setOnClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows month ("yyyy-MM"; anything after the month is ignored) with items marked on their days.
     */
    public void setMonthItems(String month, ArrayList<CalendarItem> items) {
        this.year = Integer.parseInt(month.substring(0, 4));
        this.month = Integer.parseInt(month.substring(5, 7));
        this.items.clear();
        if (items != null) {
            for (CalendarItem item : items) {
                this.items.put(item.getDay(), item);
            }
        }
        showMonth();
    }

    private void showMonth() {
        titleView.setText(String.format(Locale.US, "%04d-%02d", year, month));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            TextView dayView = dayViews[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                dayView.setText("");
                dayView.setTag(0);
                dayView.setBackground(null);
                dayView.setEnabled(false);
                continue;
            }
            dayView.setText(String.valueOf(day));
            dayView.setTag(day);
            dayView.setEnabled(true);
            CalendarItem item = items.get(day);
            if (item != null) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(STATE_COLORS[Math.abs(item.getState()) % STATE_COLORS.length]);
                background.setCornerRadius(dp(4));
                dayView.setBackground(background);
                dayView.setTextColor(Color.WHITE);
            } else {
                dayView.setBackground(null);
                dayView.setTextColor(Color.BLACK);
            }
        }
    }

    private void onDayViewClick(int day) {
        if (day > 0 && listener != null) {
            String date = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
            listener.onDayClick(day, date, items.get(day));
        }
    }

    private TextView createCell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

package com.telvolia.mcsappframework.entity;

/**
 * A mark on one day of a CustomCalendar month: the day of the month and a state code chosen by
 * the caller.
 */
public class CalendarItem {

    private int day;
    private int state;

    public CalendarItem(int day, int state) {
        this.day = day;
        this.state = state;
    }

    public int getDay() {
        return day;
    }

    public int getState() {
        return state;
    }
}

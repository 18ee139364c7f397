package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A staff member's work schedule for one period. Items holds one detail per day.
 */
public class WorkingSchedule implements Serializable {
    private int ID = 0;
    private int RelateStaff = 0;
    private String RelateStaffName = "";
    private String BeginDate = "";
    private String EndDate = "";
    private int State = 0;
    private String StateName = "";
    private ArrayList<WorkingScheduleDetail> Items = new ArrayList<>();

    public int getID() {
        return ID;
    }

    public void setRelateStaff(int relateStaff) {
        RelateStaff = relateStaff;
    }

    public void setRelateStaffName(String relateStaffName) {
        RelateStaffName = relateStaffName;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setState(int state) {
        State = state;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public ArrayList<WorkingScheduleDetail> getItems() {
        return Items;
    }
}

package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * One day of a work schedule. BeginTime and EndTime are "yyyy-MM-dd HH:mm:ss" texts; Classify 9 is a
 * rest day. ActAttendance is the attendance record ID of that day, or 0.
 */
public class WorkingScheduleDetail implements Serializable {
    private int ID = 0;
    private int Classify = 0;
    private String ClassifyName = "";
    private String BeginTime = "";
    private String EndTime = "";
    private int Client = 0;
    private String ClientName = "";
    private int ActAttendance = 0;

    public int getID() {
        return ID;
    }

    public int getClassify() {
        return Classify;
    }

    public void setClassify(int classify) {
        Classify = classify;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public void setClassifyName(String classifyName) {
        ClassifyName = classifyName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setClient(int client) {
        Client = client;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public int getActAttendance() {
        return ActAttendance;
    }
}

package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * Location check of a visit step. JobType 1 is arrival (JD), 2 is departure (LD).
 */
public class VisitWorkItem_JD implements Serializable {
    private int JobType = 0;
    private int JudgeMode = 0;
    private double Latitude = 0;
    private double Longitude = 0;
    private String Address = "";
    private String Remark = "";
    private String TimeSource = "";

    public void setJobType(int jobType) {
        JobType = jobType;
    }

    public void setJudgeMode(int judgeMode) {
        JudgeMode = judgeMode;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setTimeSource(String timeSource) {
        TimeSource = timeSource;
    }
}

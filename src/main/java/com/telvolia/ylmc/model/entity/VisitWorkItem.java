/*
 * Holds one step recorded during a visit: the process code and name, three times as strings, an
 * optional VisitWorkItem_JD, an issue log, and lists of inspect results and attachments. It is a
 * Serializable bean in which all fields except JD start non-null. Because of this, a new item can
 * be filled in without first creating its issue log or lists.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitWorkItem implements Serializable {
    private int WorkItemID = 0;
    private String ProcessCode = "";
    private String ProcessName = "";
    private String WorkTime = "1900-01-01";
    private String EndTime = "1900-01-01";
    private String InsertTime = "1900-01-01";
    /**
     * The only object field left null by default. getJD therefore needs a null check, while
     * getIssueLog only does once a setter has stored null.
     */
    private VisitWorkItem_JD JD;
    private String VisitGUID = "";
    private VisitWorkItem_IssueLog IssueLog = new VisitWorkItem_IssueLog();
    /**
     * Both lists start empty, and their getters return them without copying, so adding to a
     * returned list changes this item.
     */
    private ArrayList<InspectResult> InspectResults = new ArrayList<>();
    private ArrayList<Attachment> Atts = new ArrayList<>();
    private String Remark = "";

    public int getWorkItemID() {
        return WorkItemID;
    }

    public void setWorkItemID(int workItemID) {
        WorkItemID = workItemID;
    }

    public String getProcessCode() {
        return ProcessCode;
    }

    public void setProcessCode(String processCode) {
        ProcessCode = processCode;
    }

    public String getProcessName() {
        return ProcessName;
    }

    public void setProcessName(String processName) {
        ProcessName = processName;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }


    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public VisitWorkItem_JD getJD() {
        return JD;
    }

    public void setJD(VisitWorkItem_JD JD) {
        this.JD = JD;
    }

    public String getVisitGUID() {
        return VisitGUID;
    }

    public void setVisitGUID(String visitGUID) {
        VisitGUID = visitGUID;
    }

    public VisitWorkItem_IssueLog getIssueLog() {
        return IssueLog;
    }

    public void setIssueLog(VisitWorkItem_IssueLog issueLog) {
        IssueLog = issueLog;
    }


    public ArrayList<InspectResult> getInspectResults() {
        return InspectResults;
    }

    public void setInspectResults(ArrayList<InspectResult> inspectResults) {
        InspectResults = inspectResults;
    }

    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


    /**
     * Prints JD, IssueLog and both lists through their own toString methods, so a null JD prints
     * as null and each list shows every element.
     */
    @Override
    public String toString() {
        return "VisitWorkItem{" +
                "WorkItemID=" + WorkItemID +
                ", ProcessCode='" + ProcessCode + '\'' +
                ", ProcessName='" + ProcessName + '\'' +
                ", WorkTime='" + WorkTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", InsertTime='" + InsertTime + '\'' +
                ", JD=" + JD +
                ", VisitGUID='" + VisitGUID + '\'' +
                ", IssueLog=" + IssueLog +
                ", InspectResults=" + InspectResults +
                ", Atts=" + Atts +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}

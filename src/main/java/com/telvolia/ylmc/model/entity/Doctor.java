/*
 * Holds one doctor record as a serializable bean. Each field has a getter and setter that read or
 * write it directly, with no checks, and toString prints every field in declaration order. Most
 * String fields start as empty strings and int fields start at 0, so a new instance shows blanks
 * rather than nulls. Atts is the exception: it stays null until setAtts is called. Several values
 * come as a code plus a display name (DCClass/DCClassName, Section/SectionName, Job/JobName,
 * CooperateState/CooperateStateName). No setter updates the other half of its pair, so callers
 * must set both to keep them matching.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable. Serializing an instance whose Atts is non-null also needs each
 * Attachment element to be serializable.
 */
public class Doctor implements Serializable {
    /**
     * Numeric fields default to 0 until set, so an unset ID reads the same as a real 0.
     */
    private int ID = 0;
    private int Client = 0;
    private String ClientName = "";
    private String Name = "";
    private String Mobile = "";
    private String OfficeTeleNum = "";
    private String DCClass = "";
    private String DCClassName = "";
    private String Section = "";
    private String SectionName = "";
    private String Job = "";
    private String JobName = "";
    private String CooperateState = "";
    private String CooperateStateName = "";
    /**
     * Stored as a plain int; the setter enforces no range.
     */
    private int PrescriptionCompetingRate = 0;   //处方竞争率
    private int ApproveFlag = 0;   //医生认证
    /**
     * Unlike the String fields, this has no initializer and is null until setAtts is called.
     */
    private ArrayList<Attachment> Atts;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getClient() {
        return Client;
    }

    public void setClient(int client) {
        Client = client;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getOfficeTeleNum() {
        return OfficeTeleNum;
    }

    public void setOfficeTeleNum(String officeTeleNum) {
        OfficeTeleNum = officeTeleNum;
    }

    public String getDCClass() {
        return DCClass;
    }

    public void setDCClass(String DCClass) {
        this.DCClass = DCClass;
    }

    public String getDCClassName() {
        return DCClassName;
    }

    public void setDCClassName(String DCClassName) {
        this.DCClassName = DCClassName;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getCooperateState() {
        return CooperateState;
    }

    public void setCooperateState(String cooperateState) {
        CooperateState = cooperateState;
    }

    public String getCooperateStateName() {
        return CooperateStateName;
    }

    public void setCooperateStateName(String cooperateStateName) {
        CooperateStateName = cooperateStateName;
    }

    public int getApproveFlag() {
        return ApproveFlag;
    }

    public void setApproveFlag(int approveFlag) {
        ApproveFlag = approveFlag;
    }

    public int getPrescriptionCompetingRate() {
        return PrescriptionCompetingRate;
    }

    public void setPrescriptionCompetingRate(int prescriptionCompetingRate) {
        PrescriptionCompetingRate = prescriptionCompetingRate;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this Doctor.
     */
    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes the caller makes to that
     * list show up here.
     */
    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }

    @Override
    public String toString() {
        // Joins every field into one string. Atts prints as "null" when unset; otherwise it prints
        // through ArrayList.toString, which calls toString on each Attachment.
        return "Doctor{" +
                "ID=" + ID +
                ", Client=" + Client +
                ", ClientName='" + ClientName + '\'' +
                ", Name='" + Name + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", OfficeTeleNum='" + OfficeTeleNum + '\'' +
                ", DCClass='" + DCClass + '\'' +
                ", DCClassName='" + DCClassName + '\'' +
                ", Section='" + Section + '\'' +
                ", SectionName='" + SectionName + '\'' +
                ", Job='" + Job + '\'' +
                ", JobName='" + JobName + '\'' +
                ", CooperateState='" + CooperateState + '\'' +
                ", CooperateStateName='" + CooperateStateName + '\'' +
                ", PrescriptionCompetingRate=" + PrescriptionCompetingRate +
                ", ApproveFlag=" + ApproveFlag +
                ", Atts=" + Atts +
                '}';
    }
}

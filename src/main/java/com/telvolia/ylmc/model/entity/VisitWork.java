/*
 * Holds one visit work record. It covers who did the visit and who assisted, for which route,
 * client and contact, and under which template and work classification. It also records when the
 * visit began and ended, whether it is complete and whether it was uploaded, along with the list
 * of VisitWorkItem steps. It is a Serializable bean in which every string field and the item list
 * start non-null and every int starts at 0, so a fresh instance can be read without null checks.
 * Times are kept as strings and nothing here parses them.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitWork implements Serializable {
    /**
     * Empty by default; the class never generates a value, so callers must set it.
     */
    private String GUID = "";
    private int ID = 0;
    private int RelateStaff = 0;
    private String RelateStaffName = "";
    private int RelateWorkList = 0;
    private int Route = 0;
    private String RouteName = "";
    private int Client = 0;
    private int LinkMan = 0;
    private String LinkManName = "";
    private String SectionName = "";
    private String ClientName = "";
    private int VisitTemplate = 0;
    private String VisitTemplateName = "";
    private String OrganizeCityName = "";
    /**
     * Kept as an int rather than a boolean, defaulting to 0; no range of values is checked here.
     */
    private int EnableEdit = 0;
    private int WorkingClassify = 0;
    private String WorkingClassifyName = "";
    /**
     * Read and written by two accessor pairs, getIsComplete/setIsComplete and
     * isComplete/setComplete. Both pairs act on this single field, so each pair sees the other's
     * writes.
     */
    private boolean IsComplete = false;
    /**
     * Times are plain strings defaulting to 1900-01-01. The setters accept any text, so the format
     * is whatever the caller supplies, and nothing in this class parses or compares the values.
     */
    private String BeginTime = "1900-01-01";
    private String EndTime = "1900-01-01";
    private int PlanID = 0;
    private String Remark = "";
    private String InsertTime = "1900-01-01";
    /**
     * Starts as an empty list. getItems returns this list itself, so items added through the
     * getter become part of this record.
     */
    private ArrayList<VisitWorkItem> Items = new ArrayList<>();
    /**
     * Stored as an int defaulting to 0; UpError is a separate string, and nothing in this class
     * sets one from the other.
     */
    private int IsUpload = 0;
    private String UpError = "";
    private String Mobile = "";
    private String Address = "";
    /**
     * Defaults to a fixed GUID-shaped string rather than the empty string that GUID uses.
     */
    private String ImageGUID = "00000000-0000-0000-0000-000000000000";
    /**
     * Has no initialiser, so it relies on the int default of 0, as AssistStaff below does.
     */
    private int Manufacturer;

    private int AssistStaff;
    private String AssistStaffName = "";

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getRelateStaff() {
        return RelateStaff;
    }

    public void setRelateStaff(int RelateStaff) {
        this.RelateStaff = RelateStaff;
    }

    public String getRelateStaffName() {
        return RelateStaffName;
    }

    public void setRelateStaffName(String RelateStaffName) {
        this.RelateStaffName = RelateStaffName;
    }

    public int getRoute() {
        return Route;
    }

    public void setRoute(int Route) {
        this.Route = Route;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String RouteName) {
        this.RouteName = RouteName;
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

    public int getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(int linkMan) {
        LinkMan = linkMan;
    }

    public String getLinkManName() {
        return LinkManName;
    }

    public void setLinkManName(String linkManName) {
        LinkManName = linkManName;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public int getVisitTemplate() {
        return VisitTemplate;
    }

    public void setVisitTemplate(int visitTemplate) {
        VisitTemplate = visitTemplate;
    }

    public String getVisitTemplateName() {
        return VisitTemplateName;
    }

    public void setVisitTemplateName(String visitTemplateName) {
        VisitTemplateName = visitTemplateName;
    }

    public String getOrganizeCityName() {
        return OrganizeCityName;
    }

    public void setOrganizeCityName(String organizeCityName) {
        OrganizeCityName = organizeCityName;
    }

    public int getEnableEdit() {
        return EnableEdit;
    }

    public void setEnableEdit(int enableEdit) {
        EnableEdit = enableEdit;
    }

    public int getWorkingClassify() {
        return WorkingClassify;
    }

    public void setWorkingClassify(int workingClassify) {
        WorkingClassify = workingClassify;
    }

    public String getWorkingClassifyName() {
        return WorkingClassifyName;
    }

    public void setWorkingClassifyName(String workingClassifyName) {
        WorkingClassifyName = workingClassifyName;
    }


    /**
     * Reads the same field as isComplete(), so both getter names always return the same value.
     */
    public boolean getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(boolean isComplete) {
        IsComplete = isComplete;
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

    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public ArrayList<VisitWorkItem> getItems() {
        return Items;
    }

    /**
     * Stores the given reference, so passing null makes getItems return null instead of an empty
     * list.
     */
    public void setItems(ArrayList<VisitWorkItem> items) {
        Items = items;
    }

    public int getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(int isUpload) {
        IsUpload = isUpload;
    }

    public String getUpError() {
        return UpError;
    }

    public void setUpError(String upError) {
        UpError = upError;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getImageGUID() {
        return ImageGUID;
    }

    public void setImageGUID(String imageGUID) {
        ImageGUID = imageGUID;
    }

    public int getAssistStaff() {
        return AssistStaff;
    }

    public void setAssistStaff(int assistStaff) {
        AssistStaff = assistStaff;
    }

    public String getAssistStaffName() {
        return AssistStaffName;
    }

    public void setAssistStaffName(String assistStaffName) {
        AssistStaffName = assistStaffName;
    }

    /**
     * Second accessor pair over IsComplete; it behaves identically to getIsComplete and
     * setIsComplete.
     */
    public boolean isComplete() {
        return IsComplete;
    }

    public void setComplete(boolean complete) {
        IsComplete = complete;
    }

    public int getRelateWorkList() {
        return RelateWorkList;
    }

    public void setRelateWorkList(int relateWorkList) {
        RelateWorkList = relateWorkList;
    }

    public int getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(int manufacturer) {
        Manufacturer = manufacturer;
    }

}

/*
 * Holds a visit plan as a header with route, staff, date, remark and approval values plus a list
 * of VisitPlanDetail rows in Items. Each row carries its own ids, display names, visit order,
 * status, location and contact text, all with non-null defaults so a fresh object prints and
 * iterates without null checks. The static nested VisitPlanDetail can be created and serialized on
 * its own, and the plan's toString nests each row's toString in its output. Nothing here keeps row
 * PlanID values, row order or names in step with the header.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitPlan implements Serializable {

    /**
     * ID : 0
     * Route : 0
     * RouteName :
     * RelateStaff : 0
     * RelateStaffName :
     * PlanVisitDate :
     * IsMustSequenceVisit :
     * Remark :
     * ApproveFlag : 0
     * Items : [{"ID":0,"PlanID":0,"Client":0,"ClientName":"","LinkMan":0,"LinkManName":"","SectionName":"","WorkingClassify":0,"WorkingClassifyName":"","VisitSequence":0,"VisitTemplate":0,"VisitTemplateName":"","VisitedFlag":0,"VisitedFlagName":"","VisitedTime":"","Latitude":0,"Longitude":0,"Remark":"","UnVisitReason":0,"UnVisitReasonName":"","UnVisitConfirmStaff":0,"UnVisitConfirmStaffName":"","Address":"","Mobile":"","ImageGUID":""}]
     */

    private int ID = 0;
    /**
     * Field names match the keys in the sample block above letter for letter, including the
     * leading capitals, so renaming a field breaks that match.
     */
    private int Route = 0;
    /**
     * Display text for Route; setRoute leaves it unchanged, so the two are set separately.
     */
    private String RouteName = "";
    private int RelateStaff = 0;
    /**
     * Paired with RelateStaff only by name; neither setter updates the other.
     */
    private String RelateStaffName = "";
    /**
     * Stored as free text with no date parsing or format check, and unlike the
     * placeholder-trimming getters elsewhere it returns exactly what was set.
     */
    private String PlanVisitDate = "";
    /**
     * Held as a String, not a boolean, so callers compare text values rather than test a flag; the
     * default is the empty string.
     */
    private String IsMustSequenceVisit = "";
    private String Remark = "";
    /**
     * No range check; any int is accepted.
     */
    private int ApproveFlag = 0;
    /**
     * Starts as an empty list so getItems is never null until setItems(null) is called.
     */
    private ArrayList<VisitPlanDetail> Items = new ArrayList<>();

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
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

    public String getPlanVisitDate() {
        return PlanVisitDate;
    }

    public void setPlanVisitDate(String PlanVisitDate) {
        this.PlanVisitDate = PlanVisitDate;
    }

    public String getIsMustSequenceVisit() {
        return IsMustSequenceVisit;
    }

    public void setIsMustSequenceVisit(String IsMustSequenceVisit) {
        this.IsMustSequenceVisit = IsMustSequenceVisit;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getApproveFlag() {
        return ApproveFlag;
    }

    public void setApproveFlag(int ApproveFlag) {
        this.ApproveFlag = ApproveFlag;
    }

    /**
     * Returns the live list, so adding or removing rows changes this plan directly.
     */
    public ArrayList<VisitPlanDetail> getItems() {
        return Items;
    }

    /**
     * Keeps the given reference rather than a copy; rows added later are not given this plan's ID
     * as their PlanID.
     */
    public void setItems(ArrayList<VisitPlanDetail> Items) {
        this.Items = Items;
    }

    /**
     * Appends Items through ArrayList's toString, which calls each row's toString, so the output
     * grows with the number of rows.
     */
    @Override
    public String toString() {
        return "VisitPlan{" +
                "ID=" + ID +
                ", Route=" + Route +
                ", RouteName='" + RouteName + '\'' +
                ", RelateStaff=" + RelateStaff +
                ", RelateStaffName='" + RelateStaffName + '\'' +
                ", PlanVisitDate='" + PlanVisitDate + '\'' +
                ", IsMustSequenceVisit='" + IsMustSequenceVisit + '\'' +
                ", Remark='" + Remark + '\'' +
                ", ApproveFlag=" + ApproveFlag +
                ", Items=" + Items +
                '}';
    }

    /**
     * Static nested class, so rows can be built with new VisitPlan.VisitPlanDetail() without a
     * parent plan and are serialized without one.
     */
    public static class VisitPlanDetail implements Serializable {
        /**
         * ID : 0
         * PlanID : 0
         * Client : 0
         * ClientName :
         * LinkMan : 0
         * LinkManName :
         * SectionName :
         * WorkingClassify : 0
         * WorkingClassifyName :
         * VisitSequence : 0
         * VisitTemplate : 0
         * VisitTemplateName :
         * VisitedFlag : 0
         * VisitedFlagName :
         * VisitedTime :
         * Latitude : 0
         * Longitude : 0
         * Remark :
         * UnVisitReason : 0
         * UnVisitReasonName :
         * UnVisitConfirmStaff : 0
         * UnVisitConfirmStaffName :
         * Address :
         * Mobile :
         * ImageGUID :
         */

        private int ID = 0;
        /**
         * Refers back to a plan only by this number; it defaults to 0 and is never copied from
         * VisitPlan.ID here.
         */
        private int PlanID = 0;
        private int Client = 0;
        /**
         * Display text for Client; the int and the name are set independently.
         */
        private String ClientName = "";
        /**
         * LinkMan and LinkManName are independent; setting the int does not look up a name.
         */
        private int LinkMan = 0;
        private String LinkManName = "";
        /**
         * Free text with no paired id field, unlike most names in this row.
         */
        private String SectionName = "";
        /**
         * Int code with a separate WorkingClassifyName string; they default to zero and empty.
         */
        private int WorkingClassify = 0;
        private String WorkingClassifyName = "";
        /**
         * Stored as given; nothing in this class sorts Items by it or checks for gaps or repeats.
         */
        private int VisitSequence = 0;
        /**
         * Held as an int, not a VisitTemplate object, so the template's settings are not reachable
         * from a row without a separate lookup.
         */
        private int VisitTemplate = 0;
        private String VisitTemplateName = "";
        /**
         * Int status paired by name with VisitedFlagName; the two are set independently.
         */
        private int VisitedFlag = 0;
        private String VisitedFlagName = "";
        /**
         * Free text, empty by default, with no time parsing here.
         */
        private String VisitedTime = "";
        /**
         * Latitude and Longitude default to 0.0, which is also a real coordinate, so a row never
         * given a position cannot be told apart from one at 0,0.
         */
        private double Latitude = 0.0;
        private double Longitude = 0.0;
        private String Remark = "";
        /**
         * UnVisitReason and UnVisitConfirmStaff are ints defaulting to 0, each with a separate
         * name string that their setters leave untouched.
         */
        private int UnVisitReason = 0;
        private String UnVisitReasonName = "";
        private int UnVisitConfirmStaff = 0;
        private String UnVisitConfirmStaffName = "";
        /**
         * Address, Mobile and ImageGUID are free text defaulting to empty, with no format
         * validation in this class.
         */
        private String Address = "";
        private String Mobile = "";
        private String ImageGUID = "";

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getPlanID() {
            return PlanID;
        }

        public void setPlanID(int PlanID) {
            this.PlanID = PlanID;
        }

        public int getClient() {
            return Client;
        }

        public void setClient(int Client) {
            this.Client = Client;
        }

        public String getClientName() {
            return ClientName;
        }

        public void setClientName(String ClientName) {
            this.ClientName = ClientName;
        }

        public int getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(int LinkMan) {
            this.LinkMan = LinkMan;
        }

        public String getLinkManName() {
            return LinkManName;
        }

        public void setLinkManName(String LinkManName) {
            this.LinkManName = LinkManName;
        }

        public String getSectionName() {
            return SectionName;
        }

        public void setSectionName(String SectionName) {
            this.SectionName = SectionName;
        }

        public int getWorkingClassify() {
            return WorkingClassify;
        }

        public void setWorkingClassify(int WorkingClassify) {
            this.WorkingClassify = WorkingClassify;
        }

        public String getWorkingClassifyName() {
            return WorkingClassifyName;
        }

        public void setWorkingClassifyName(String WorkingClassifyName) {
            this.WorkingClassifyName = WorkingClassifyName;
        }

        public int getVisitSequence() {
            return VisitSequence;
        }

        public void setVisitSequence(int VisitSequence) {
            this.VisitSequence = VisitSequence;
        }

        public int getVisitTemplate() {
            return VisitTemplate;
        }

        public void setVisitTemplate(int VisitTemplate) {
            this.VisitTemplate = VisitTemplate;
        }

        public String getVisitTemplateName() {
            return VisitTemplateName;
        }

        public void setVisitTemplateName(String VisitTemplateName) {
            this.VisitTemplateName = VisitTemplateName;
        }

        public int getVisitedFlag() {
            return VisitedFlag;
        }

        public void setVisitedFlag(int VisitedFlag) {
            this.VisitedFlag = VisitedFlag;
        }

        public String getVisitedFlagName() {
            return VisitedFlagName;
        }

        public void setVisitedFlagName(String VisitedFlagName) {
            this.VisitedFlagName = VisitedFlagName;
        }

        public String getVisitedTime() {
            return VisitedTime;
        }

        public void setVisitedTime(String VisitedTime) {
            this.VisitedTime = VisitedTime;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getUnVisitReason() {
            return UnVisitReason;
        }

        public void setUnVisitReason(int UnVisitReason) {
            this.UnVisitReason = UnVisitReason;
        }

        public String getUnVisitReasonName() {
            return UnVisitReasonName;
        }

        public void setUnVisitReasonName(String UnVisitReasonName) {
            this.UnVisitReasonName = UnVisitReasonName;
        }

        public int getUnVisitConfirmStaff() {
            return UnVisitConfirmStaff;
        }

        public void setUnVisitConfirmStaff(int UnVisitConfirmStaff) {
            this.UnVisitConfirmStaff = UnVisitConfirmStaff;
        }

        public String getUnVisitConfirmStaffName() {
            return UnVisitConfirmStaffName;
        }

        public void setUnVisitConfirmStaffName(String UnVisitConfirmStaffName) {
            this.UnVisitConfirmStaffName = UnVisitConfirmStaffName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getImageGUID() {
            return ImageGUID;
        }

        public void setImageGUID(String ImageGUID) {
            this.ImageGUID = ImageGUID;
        }

        /**
         * Labels its output ItemsBean, so the printed label differs from the class name.
         */
        @Override
        public String toString() {
            return "ItemsBean{" +
                    "ID=" + ID +
                    ", PlanID=" + PlanID +
                    ", Client=" + Client +
                    ", ClientName='" + ClientName + '\'' +
                    ", LinkMan=" + LinkMan +
                    ", LinkManName='" + LinkManName + '\'' +
                    ", SectionName='" + SectionName + '\'' +
                    ", WorkingClassify=" + WorkingClassify +
                    ", WorkingClassifyName='" + WorkingClassifyName + '\'' +
                    ", VisitSequence=" + VisitSequence +
                    ", VisitTemplate=" + VisitTemplate +
                    ", VisitTemplateName='" + VisitTemplateName + '\'' +
                    ", VisitedFlag=" + VisitedFlag +
                    ", VisitedFlagName='" + VisitedFlagName + '\'' +
                    ", VisitedTime='" + VisitedTime + '\'' +
                    ", Latitude=" + Latitude +
                    ", Longitude=" + Longitude +
                    ", Remark='" + Remark + '\'' +
                    ", UnVisitReason=" + UnVisitReason +
                    ", UnVisitReasonName='" + UnVisitReasonName + '\'' +
                    ", UnVisitConfirmStaff=" + UnVisitConfirmStaff +
                    ", UnVisitConfirmStaffName='" + UnVisitConfirmStaffName + '\'' +
                    ", Address='" + Address + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", ImageGUID='" + ImageGUID + '\'' +
                    '}';
        }
    }
}

/*
 * Holds a visit template: id, code, name, a classify code with its name, five boolean options, a
 * remark and a list of VisitTemplateDetail entries. No field has an initializer, so ints start at
 * 0, booleans at false, and every String and Items at null until set; callers must check getItems
 * and the string getters for null. toString prints the list under the label Details.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitTemplate implements Serializable {

    /**
     * ID : 0
     * Code :
     * Name :
     * Classify : 0
     * ClassifyName :
     * IsMustRelateRoute : false
     * CanTempVisit : false
     * IsMustSequenceCall : false
     * CanRepetitionCall : false
     * IsMustRelateVehicel : false
     * Remark :
     */

    private int ID;
    private String Code;
    private String Name;
    private int Classify;
    private String ClassifyName;
    private boolean IsMustRelateRoute;
    private boolean CanTempVisit;
    private boolean IsMustSequenceCall;
    private boolean CanRepetitionCall;
    private boolean IsMustRelateVehicel;
    private String Remark;
    /**
     * Null by default, unlike VisitPlan's Items, so iterating getItems on a new template throws
     * NullPointerException.
     */
    private ArrayList<VisitTemplateDetail> Items;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getClassify() {
        return Classify;
    }

    public void setClassify(int Classify) {
        this.Classify = Classify;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public void setClassifyName(String ClassifyName) {
        this.ClassifyName = ClassifyName;
    }

    /**
     * Boolean getters here use is-prefixed names such as isIsMustRelateRoute, while
     * IsMustSequenceCall uses getIsMustSequenceCall, so callers and any reflection-based mapping
     * must use these exact names.
     */
    public boolean isIsMustRelateRoute() {
        return IsMustRelateRoute;
    }

    public void setIsMustRelateRoute(boolean IsMustRelateRoute) {
        this.IsMustRelateRoute = IsMustRelateRoute;
    }

    public boolean isCanTempVisit() {
        return CanTempVisit;
    }

    public void setCanTempVisit(boolean CanTempVisit) {
        this.CanTempVisit = CanTempVisit;
    }

    /**
     * The only boolean getter with a get prefix; renaming it changes the accessor name callers
     * use.
     */
    public boolean getIsMustSequenceCall() {
        return IsMustSequenceCall;
    }

    public void setIsMustSequenceCall(boolean IsMustSequenceCall) {
        this.IsMustSequenceCall = IsMustSequenceCall;
    }

    public boolean isCanRepetitionCall() {
        return CanRepetitionCall;
    }

    public void setCanRepetitionCall(boolean CanRepetitionCall) {
        this.CanRepetitionCall = CanRepetitionCall;
    }

    public boolean isIsMustRelateVehicel() {
        return IsMustRelateVehicel;
    }

    public void setIsMustRelateVehicel(boolean IsMustRelateVehicel) {
        this.IsMustRelateVehicel = IsMustRelateVehicel;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * Returns the stored reference, which is null until setItems is called.
     */
    public ArrayList<VisitTemplateDetail> getItems() {
        return Items;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setItems(ArrayList<VisitTemplateDetail> Items) {
        this.Items = Items;
    }

    /**
     * Prints Items under the label Details and shows null fields as the text null.
     */
    @Override
    public String toString() {
        return "VisitTemplate{" +
                "ID=" + ID +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", Classify=" + Classify +
                ", ClassifyName='" + ClassifyName + '\'' +
                ", IsMustRelateRoute=" + IsMustRelateRoute +
                ", CanTempVisit=" + CanTempVisit +
                ", IsMustSequenceCall=" + IsMustSequenceCall +
                ", CanRepetitionCall=" + CanRepetitionCall +
                ", IsMustRelateVehicel=" + IsMustRelateVehicel +
                ", Remark='" + Remark + '\'' +
                ", Details=" + Items +
                '}';
    }
}

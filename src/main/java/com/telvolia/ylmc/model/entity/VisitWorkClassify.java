/*
 * Holds one classification record: an int ID, a name, a remark and an int SuperID, each defaulting
 * to 0 or an empty string. Unlike the entity classes beside it, it does not implement
 * Serializable.
 */
package com.telvolia.ylmc.model.entity;

public class VisitWorkClassify {
    /**
     * ID : 0
     * Name : string
     * SuperID : 0
     * Remark : string
     */

    private int ID = 0;
    private String Name = "";
    private int SuperID = 0;
    private String Remark = "";

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getSuperID() {
        return SuperID;
    }

    public void setSuperID(int SuperID) {
        this.SuperID = SuperID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }


    /**
     * Lists all four fields and quotes the two strings; a null Name or Remark prints as null.
     */
    @Override
    public String toString() {
        return "VisitWorkClassify{" +
                "ID=" + ID +
                ", Name='" + Name + '\'' +
                ", SuperID=" + SuperID +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}

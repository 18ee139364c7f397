/*
 * A Serializable client record holding codes and names, two integer city references, contact text,
 * status and type codes, a supplier reference with its name, float coordinates, and two owned
 * lists. Fields start with non-null defaults, so a new instance returns empty strings, zeros and
 * empty lists. The lists are handed out and replaced by reference rather than copied, and toString
 * renders every field, including both lists.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int ID = 0;
    private String ClientCode = "";
    private String FullName = "";
    private String ShortName = "";
    private int OfficialCity = 0;
    private int OrganizeCity = 0;
    private String TeleNum = "";
    private String Address = "";
    private String PostCode = "";
    private int ActiveFlag = 0;
    /**
     * Supplier and SupplierName are set separately, and nothing links them, so updating one leaves
     * the other as it was.
     */
    private int Supplier = 0;
    private String SupplierName = "";
    private int ClientType = 0;
    /**
     * These coordinates are float, while Attendance uses double, so a value copied from there
     * keeps only about seven significant digits.
     */
    private float Latitude = 0;
    private float Longitude = 0;
    /**
     * Attachment compares by identity, so contains or remove on this list matches only the very
     * same instances.
     */
    private ArrayList<Attachment> Atts = new ArrayList<Attachment>();
    /**
     * This list is public as well as exposed through accessors, and direct access and
     * getWareHouses share one instance, so a change made either way is seen by both.
     */
    public ArrayList<WareHouse> WareHouses = new ArrayList<WareHouse>();


    public ArrayList<WareHouse> getWareHouses() {
        return WareHouses;
    }

    public void setWareHouses(ArrayList<WareHouse> wareHouses) {
        WareHouses = wareHouses;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public int getOfficialCity() {
        return OfficialCity;
    }

    public void setOfficialCity(int officialCity) {
        OfficialCity = officialCity;
    }

    public int getOrganizeCity() {
        return OrganizeCity;
    }

    public void setOrganizeCity(int organizeCity) {
        OrganizeCity = organizeCity;
    }

    public String getTeleNum() {
        return TeleNum;
    }

    public void setTeleNum(String teleNum) {
        TeleNum = teleNum;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public int getActiveFlag() {
        return ActiveFlag;
    }

    public void setActiveFlag(int activeFlag) {
        ActiveFlag = activeFlag;
    }

    public int getSupplier() {
        return Supplier;
    }

    public void setSupplier(int supplier) {
        Supplier = supplier;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }

    /**
     * Includes Atts and WareHouses through their own toString, so the output grows with the lists,
     * and each Attachment prints all of its fields.
     */
    @Override
    public String toString() {
        return "ClientInfo{" +
                "ID=" + ID +
                ", ClientCode='" + ClientCode + '\'' +
                ", FullName='" + FullName + '\'' +
                ", ShortName='" + ShortName + '\'' +
                ", OfficialCity=" + OfficialCity +
                ", OrganizeCity=" + OrganizeCity +
                ", TeleNum='" + TeleNum + '\'' +
                ", Address='" + Address + '\'' +
                ", PostCode='" + PostCode + '\'' +
                ", ActiveFlag=" + ActiveFlag +
                ", Supplier=" + Supplier +
                ", SupplierName='" + SupplierName + '\'' +
                ", ClientType=" + ClientType +
                ", Latitude=" + Latitude +
                ", Longitude=" + Longitude +
                ", Atts=" + Atts +
                ", WareHouses=" + WareHouses +
                '}';
    }
}

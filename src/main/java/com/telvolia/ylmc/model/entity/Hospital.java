package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable hospital entity, named as the server's JSON and the Hospital table columns. Each code
 * field is paired with a Name field; setting one does not update the other. CooperateOffice and
 * CooperateItem hold comma-separated dictionary values.
 */
public class Hospital implements Serializable {
    private int ID = 0;
    private String Code = "";
    private String FullName = "";
    private String ShortName = "";
    private int OfficialCity = 0;
    private int OrganizeCity = 0;
    private String TeleNum = "";
    private String Address = "";
    private String PostCode = "";
    private int ActiveFlag = 0;
    private String ActiveFlagName = "";
    private int Supplier = 0;
    private String SupplierName = "";
    private int ClientType = 0;
    private double Latitude = 0;
    private double Longitude = 0;
    private int Distance = 0;
    private String HPLevel = "";
    private String HPLevelName = "";
    private String HPClassify = "";
    private String HPClassifyName = "";
    private String CooperateOffice = "";
    private String CooperateOfficeName = "";
    private int CooperateRetailer = 0;
    private String CooperateRetailerName = "";
    private String CooperateItem = "";
    private String CooperateItemName = "";
    private String PaediatricsDoctorNumbers = "";
    private String PaediatricsNurseNumbers = "";
    private String PaediatricsBedNumbers = "";
    private String PaediatricsOccupancyRate = "";
    private String ObstetricsDoctorNumbers = "";
    private String ObstetricsNurseNumbers = "";
    private String ObstetricsBedNumbers = "";
    private String ObstetricsMonthBirthNumbers = "";
    private String ObstetricsMonthBirthNumbers2 = "";
    private String GynecologyMonthPregnantHpCardsNumbers = "";
    private String NewbornPediatricsMonthNewBorthLeaveHPNumbers = "";
    private int ApproveFlag = 0;
    private ArrayList<Doctor> Doctors = new ArrayList<>();

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    public String getActiveFlagName() {
        return ActiveFlagName;
    }

    public void setActiveFlagName(String activeFlagName) {
        ActiveFlagName = activeFlagName;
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

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public int getDistance() {
        return Distance;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public String getHPLevel() {
        return HPLevel;
    }

    public void setHPLevel(String hPLevel) {
        HPLevel = hPLevel;
    }

    public String getHPLevelName() {
        return HPLevelName;
    }

    public void setHPLevelName(String hPLevelName) {
        HPLevelName = hPLevelName;
    }

    public String getHPClassify() {
        return HPClassify;
    }

    public void setHPClassify(String hPClassify) {
        HPClassify = hPClassify;
    }

    public String getHPClassifyName() {
        return HPClassifyName;
    }

    public void setHPClassifyName(String hPClassifyName) {
        HPClassifyName = hPClassifyName;
    }

    public String getCooperateOffice() {
        return CooperateOffice;
    }

    public void setCooperateOffice(String cooperateOffice) {
        CooperateOffice = cooperateOffice;
    }

    public String getCooperateOfficeName() {
        return CooperateOfficeName;
    }

    public void setCooperateOfficeName(String cooperateOfficeName) {
        CooperateOfficeName = cooperateOfficeName;
    }

    public int getCooperateRetailer() {
        return CooperateRetailer;
    }

    public void setCooperateRetailer(int cooperateRetailer) {
        CooperateRetailer = cooperateRetailer;
    }

    public String getCooperateRetailerName() {
        return CooperateRetailerName;
    }

    public void setCooperateRetailerName(String cooperateRetailerName) {
        CooperateRetailerName = cooperateRetailerName;
    }

    public String getCooperateItem() {
        return CooperateItem;
    }

    public void setCooperateItem(String cooperateItem) {
        CooperateItem = cooperateItem;
    }

    public String getCooperateItemName() {
        return CooperateItemName;
    }

    public void setCooperateItemName(String cooperateItemName) {
        CooperateItemName = cooperateItemName;
    }

    public String getPaediatricsDoctorNumbers() {
        return PaediatricsDoctorNumbers;
    }

    public void setPaediatricsDoctorNumbers(String paediatricsDoctorNumbers) {
        PaediatricsDoctorNumbers = paediatricsDoctorNumbers;
    }

    public String getPaediatricsNurseNumbers() {
        return PaediatricsNurseNumbers;
    }

    public void setPaediatricsNurseNumbers(String paediatricsNurseNumbers) {
        PaediatricsNurseNumbers = paediatricsNurseNumbers;
    }

    public String getPaediatricsBedNumbers() {
        return PaediatricsBedNumbers;
    }

    public void setPaediatricsBedNumbers(String paediatricsBedNumbers) {
        PaediatricsBedNumbers = paediatricsBedNumbers;
    }

    public String getPaediatricsOccupancyRate() {
        return PaediatricsOccupancyRate;
    }

    public void setPaediatricsOccupancyRate(String paediatricsOccupancyRate) {
        PaediatricsOccupancyRate = paediatricsOccupancyRate;
    }

    public String getObstetricsDoctorNumbers() {
        return ObstetricsDoctorNumbers;
    }

    public void setObstetricsDoctorNumbers(String obstetricsDoctorNumbers) {
        ObstetricsDoctorNumbers = obstetricsDoctorNumbers;
    }

    public String getObstetricsNurseNumbers() {
        return ObstetricsNurseNumbers;
    }

    public void setObstetricsNurseNumbers(String obstetricsNurseNumbers) {
        ObstetricsNurseNumbers = obstetricsNurseNumbers;
    }

    public String getObstetricsBedNumbers() {
        return ObstetricsBedNumbers;
    }

    public void setObstetricsBedNumbers(String obstetricsBedNumbers) {
        ObstetricsBedNumbers = obstetricsBedNumbers;
    }

    public String getObstetricsMonthBirthNumbers() {
        return ObstetricsMonthBirthNumbers;
    }

    public void setObstetricsMonthBirthNumbers(String obstetricsMonthBirthNumbers) {
        ObstetricsMonthBirthNumbers = obstetricsMonthBirthNumbers;
    }

    public String getObstetricsMonthBirthNumbers2() {
        return ObstetricsMonthBirthNumbers2;
    }

    public void setObstetricsMonthBirthNumbers2(String obstetricsMonthBirthNumbers2) {
        ObstetricsMonthBirthNumbers2 = obstetricsMonthBirthNumbers2;
    }

    public String getGynecologyMonthPregnantHpCardsNumbers() {
        return GynecologyMonthPregnantHpCardsNumbers;
    }

    public void setGynecologyMonthPregnantHpCardsNumbers(String gynecologyMonthPregnantHpCardsNumbers) {
        GynecologyMonthPregnantHpCardsNumbers = gynecologyMonthPregnantHpCardsNumbers;
    }

    public String getNewbornPediatricsMonthNewBorthLeaveHPNumbers() {
        return NewbornPediatricsMonthNewBorthLeaveHPNumbers;
    }

    public void setNewbornPediatricsMonthNewBorthLeaveHPNumbers(String newbornPediatricsMonthNewBorthLeaveHPNumbers) {
        NewbornPediatricsMonthNewBorthLeaveHPNumbers = newbornPediatricsMonthNewBorthLeaveHPNumbers;
    }

    public int getApproveFlag() {
        return ApproveFlag;
    }

    public void setApproveFlag(int approveFlag) {
        ApproveFlag = approveFlag;
    }

    public ArrayList<Doctor> getDoctors() {
        return Doctors;
    }

    public void setDoctors(ArrayList<Doctor> doctors) {
        Doctors = doctors;
    }
}

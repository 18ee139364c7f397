/*
 * Holds one member's profile as a serializable bean: identity, contact fields, registration links,
 * purchase history, consumption figures and an attachment list. Callers fill it through setters
 * and read it back through getters. Every setter stores its value as given, with no checks or
 * conversion. Most strings start as "" and date strings as the "1900-01-01" placeholder, which
 * only getBirthday turns into an empty string. Two point balances are kept as doubles and offered
 * both raw and as text from CharsetUtils.format, while toString dumps every field in its stored
 * form.
 */
package com.telvolia.ylmc.model.entity;

import com.telvolia.mcsappframework.utils.CharsetUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Customer implements Serializable
{

    private int ID = 0;
    /**
     * 姓名
     */
    private String RealName = "";
    /**
     * 婴儿姓名
     */
    private String BabyName;
    /**
     * 会员类型
     */
    private int MemberType = 0;
    /**
     * 会员本人ID号
     */
    private String MemberCode = "";
    /**
     * 手机号码
     */
    private String Mobile = "";
    /**
     * 电话
     */
    private String TeleNum = "";
    /**
     * 会员积分
     */
    private float MemberPoints = 0;
    /**
     * 会员生日
     */
    private String Birthday = "1900-01-01";
    /**
     * 婴儿生日
     */
    private String BabyBirthday = "1900-01-01";
    /**
     * 办事处ID
     */
    private int OfficailCity = 0;
    /**
     * 通讯地址
     */
    private String Address = "";
    /**
     * 电邮
     */
    private String Email = "";
    /**
     * 状态
     */
    private String Status = "";
    /**
     * 所在区县
     */
    private int OrganizeCity = 0;
    /**
     * 销售终端编码
     */
    private int RegistRetailer = 0;
    /**
     * Stored apart from RegistRetailer; setting one leaves the other unchanged, so the two can
     * disagree if only one is set.
     */
    private String RegistRetailerName = "";
    /**
     * 目前集团产品
     */
    private int CollectProduct = 0;
    /**
     * 目前集团产品名称
     */
    private String CollectProductName = "";
    /**
     * 喂养方式
     */
    private int FeedMode = 1;
    /**
     * 喂养方式名称
     */
    private String FeedModeName = "";
    /**
     * 推广人员
     */
    private int RegistPromotor = 0;
    /**
     * 推广人员姓名
     */
    private String PromotorRemark = "";
    private int CRMID = 0;
    /**
     * 品牌(集团则为0)
     */
    private int MemberBrand = 0;
    /**
     * 最后购买日期
     */
    private String LastActiveDate = "1900-01-01";
    /**
     * 附件集合
     */
    private ArrayList<Attachment> Atts = new ArrayList<Attachment>();

    /**
     * 推荐人手机
     */
    private String ReferrerMobile = "";
    /**
     * 激活日期
     */
    private String ActiveDate = "1900-01-01";
    /**
     * 第一次购买日期
     */
    private String FirstBuyDate = "1900-01-01";
    /**
     * 第二次购买日期
     */
    private String SecondBuyDate = "1900-01-01";
    /**
     * 最后一次购买日期
     */
    private String LastBuyDate = "1900-01-01";
    /**
     * 最后兑换日期
     */
    private String LastExchangeDate = "1900-01-01";
    /**
     * 第一次购买产品
     */
    private String FirstBuyProductName = "";
    /**
     * 第二次购买产品
     */
    private String SecondBuyProductName = "";
    /**
     * 最后一次购买产品
     */
    private String LastBuyProductName = "";
    /**
     * 最后一次购买数量
     */
    private int LastBuyQuantity = 0;
    /**
     * 本阶段一段食用天数
     */
    private int OneProdcutEatDays = 0;
    /**
     * 本阶段一月食用罐数
     */
    private float EatQuantityOneMonth = 0;
    /**
     * 本阶段日食用次数
     */
    private int EatTimesOneDay = 0;
    /**
     * 预计下次购买时间
     */
    private String PreNextBuyDate = "1900-01-01";
    /**
     * Returns null until setBabyName is called, because BabyName has no initializer, unlike most
     * String fields here that start as ""; toString then prints the text null for it.
     */
    public String getBabyName() {
        return BabyName;
    }
    public void setBabyName(String babyName) {
        BabyName = babyName;
    }
    /**
     * 是否婴营部收货
     */
    private boolean IsCollectFromYYB = false;
    /**
     * 备注
     */
    private String Remark = "";

    /**
     * Kept as a double. getCurrentPoints returns the text form built by CharsetUtils.format, while
     * getdCurrentPoints returns the raw number for arithmetic.
     */
    private double CurrentPoints;

    /**
     * Same split as CurrentPoints. getCurrentPoints_Tofer returns the CharsetUtils.format text form,
     * getdCurrentPoints_Tofer returns the raw double, and the setter takes a double.
     */
    private double CurrentPoints_Tofer;

    public String getCurrentPoints_Tofer() {
        return CharsetUtils.format(CurrentPoints_Tofer);
    }

    public void setCurrentPoints_Tofer(double currentPoints_Tofer) {
        CurrentPoints_Tofer = currentPoints_Tofer;
    }

    public String getCurrentPoints() {
        return CharsetUtils.format(CurrentPoints);
    }
    public double getdCurrentPoints_Tofer() {
        return CurrentPoints_Tofer;
    }
    public double getdCurrentPoints() {
        return CurrentPoints;
    }

    public void setCurrentPoints(double currentPoints) {
        CurrentPoints = currentPoints;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getID() {
        return ID;
    }

    /**
     * The this. prefix is needed because the parameter shadows the ID field; a bare ID = ID would
     * only assign the parameter to itself.
     */
    public void setID(int ID) {
        this.ID = ID;
    }
    public String getRealName() {
        return RealName;
    }
    public void setRealName(String realName) {
        RealName = realName;
    }
    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }
    public String getMemberCode() {
        return MemberCode;
    }

    public void setMemberCode(String memberCode) {
        MemberCode = memberCode;
    }
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
    public String getTeleNum() {
        return TeleNum;
    }

    public void setTeleNum(String teleNum) {
        TeleNum = teleNum;
    }
    /**
     * MemberPoints is a float, stored separately from the double CurrentPoints and
     * CurrentPoints_Tofer; no method here keeps these values in step.
     */
    public float getMemberPoints() {
        return MemberPoints;
    }

    public void setMemberPoints(float memberPoints) {
        MemberPoints = memberPoints;
    }
    /**
     * Returns only the first 10 characters of Birthday, so text of the form yyyy-MM-dd HH:mm:ss
     * comes back as yyyy-MM-dd and any time part is dropped.
     */
    public String getBirthday()
    {
        // Text shorter than 10 characters, including "", yields "" instead of letting substring
        // throw. Birthday must not be null here, since length() is called on it directly.
        if (Birthday.length() >= 10) {
            String ret = Birthday.substring(0, 10);
            // The default placeholder is reported as empty: a stored "1900-01-01 00:00:00" is cut
            // to "1900-01-01", matches here and returns "". The check runs after the cut, so a
            // time suffix does not hide the placeholder.
            if ("1900-01-01".equals(ret) ) {
                return "";
            }
            return ret;
        }
        return "";
    }

    /**
     * Stores the text unchanged; the cut and the placeholder check happen only when getBirthday
     * reads it, so toString still shows the raw value.
     */
    public void setBirthday(String v) {
        Birthday = v;
    }
    /**
     * Unlike getBirthday, returns the stored text unchanged, so callers see the "1900-01-01"
     * placeholder and any time part as they were set.
     */
    public String getBabyBirthday() {
        return BabyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        BabyBirthday = babyBirthday;
    }
    public int getOfficailCity() {
        return OfficailCity;
    }

    public void setOfficailCity(int officailCity) {
        OfficailCity = officailCity;
    }
    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
    public int getOrganizeCity() {
        return OrganizeCity;
    }

    public void setOrganizeCity(int organizeCity) {
        OrganizeCity = organizeCity;
    }
    public int getRegistRetailer() {
        return RegistRetailer;
    }

    public void setRegistRetailer(int registRetailer) {
        RegistRetailer = registRetailer;
    }

    public String getRegistRetailerName() {
        return RegistRetailerName;
    }

    public void setRegistRetailerName(String registRetailerName) {
        RegistRetailerName = registRetailerName;
    }
    public int getCollectProduct() {
        return CollectProduct;
    }

    public void setCollectProduct(int collectProduct) {
        CollectProduct = collectProduct;
    }

    public String getCollectProductName() {
        return CollectProductName;
    }

    public void setCollectProductName(String collectProductName) {
        CollectProductName = collectProductName;
    }

    /**
     * A new instance returns 1 here, unlike the other int fields of this class, which start at 0.
     */
    public int getFeedMode() {
        return FeedMode;
    }

    public void setFeedMode(int feedMode) {
        FeedMode = feedMode;
    }

    public String getFeedModeName() {
        return FeedModeName;
    }

    public void setFeedModeName(String feedModeName) {
        FeedModeName = feedModeName;
    }
    public int getRegistPromotor() {
        return RegistPromotor;
    }

    public void setRegistPromotor(int registPromotor) {
        RegistPromotor = registPromotor;
    }
    public String getPromotorRemark() {
        return PromotorRemark;
    }

    public void setPromotorRemark(String promotorRemark) {
        PromotorRemark = promotorRemark;
    }
    public int getCRMID() {
        return CRMID;
    }

    public void setCRMID(int CRMID) {
        this.CRMID = CRMID;
    }
    public int getMemberBrand() {
        return MemberBrand;
    }

    public void setMemberBrand(int memberBrand) {
        MemberBrand = memberBrand;
    }
    /**
     * LastActiveDate, like the other purchase and activation dates below, is returned raw; none of
     * them is cut to 10 characters or blanked when it holds the placeholder.
     */
    public String getLastActiveDate() {
        return LastActiveDate;
    }

    public void setLastActiveDate(String lastActiveDate) {
        LastActiveDate = lastActiveDate;
    }

    /**
     * Returns the list object held by this customer, not a copy, so adding or removing attachments
     * through it changes this customer directly.
     */
    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    /**
     * Keeps the given list reference, so later changes made by the caller show up here; passing
     * null makes getAtts return null and toString print null for Atts.
     */
    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }

    public String getReferrerMobile() {
        return ReferrerMobile;
    }

    public void setReferrerMobile(String referrerMobile) {
        ReferrerMobile = referrerMobile;
    }

    public String getActiveDate() {
        return ActiveDate;
    }

    public void setActiveDate(String activeDate) {
        ActiveDate = activeDate;
    }

    public String getFirstBuyDate() {
        return FirstBuyDate;
    }

    public void setFirstBuyDate(String firstBuyDate) {
        FirstBuyDate = firstBuyDate;
    }

    public String getSecondBuyDate() {
        return SecondBuyDate;
    }

    public void setSecondBuyDate(String secondBuyDate) {
        SecondBuyDate = secondBuyDate;
    }

    public String getLastBuyDate() {
        return LastBuyDate;
    }

    public void setLastBuyDate(String lastBuyDate) {
        LastBuyDate = lastBuyDate;
    }

    public String getLastExchangeDate() {
        return LastExchangeDate;
    }

    public void setLastExchangeDate(String lastExchangeDate) {
        LastExchangeDate = lastExchangeDate;
    }

    public String getFirstBuyProductName() {
        return FirstBuyProductName;
    }

    public void setFirstBuyProductName(String firstBuyProductName) {
        FirstBuyProductName = firstBuyProductName;
    }

    public String getSecondBuyProductName() {
        return SecondBuyProductName;
    }

    public void setSecondBuyProductName(String secondBuyProductName) {
        SecondBuyProductName = secondBuyProductName;
    }

    public String getLastBuyProductName() {
        return LastBuyProductName;
    }

    public void setLastBuyProductName(String lastBuyProductName) {
        LastBuyProductName = lastBuyProductName;
    }

    public int getLastBuyQuantity() {
        return LastBuyQuantity;
    }

    public void setLastBuyQuantity(int lastBuyQuantity) {
        LastBuyQuantity = lastBuyQuantity;
    }

    public int getOneProdcutEatDays() {
        return OneProdcutEatDays;
    }

    public void setOneProdcutEatDays(int oneProdcutEatDays) {
        OneProdcutEatDays = oneProdcutEatDays;
    }

    /**
     * Stored as a float, while OneProdcutEatDays and EatTimesOneDay are ints; nothing here derives
     * any one of these figures from the others.
     */
    public float getEatQuantityOneMonth() {
        return EatQuantityOneMonth;
    }

    public void setEatQuantityOneMonth(float eatQuantityOneMonth) {
        EatQuantityOneMonth = eatQuantityOneMonth;
    }

    public int getEatTimesOneDay() {
        return EatTimesOneDay;
    }

    public void setEatTimesOneDay(int eatTimesOneDay) {
        EatTimesOneDay = eatTimesOneDay;
    }

    /**
     * Returned as stored; no method here computes it from the eating figures or the purchase
     * dates.
     */
    public String getPreNextBuyDate() {
        return PreNextBuyDate;
    }

    public void setPreNextBuyDate(String preNextBuyDate) {
        PreNextBuyDate = preNextBuyDate;
    }

    /**
     * The getter name is the boolean is prefix plus the field name IsCollectFromYYB; paired with
     * setIsCollectFromYYB, JavaBeans introspection reads the two as one property called
     * isCollectFromYYB.
     */
    public boolean isIsCollectFromYYB() {
        return IsCollectFromYYB;
    }

    public void setIsCollectFromYYB(boolean isCollectFromYYB) {
        IsCollectFromYYB = isCollectFromYYB;
    }

    @Override
    public String toString() {
        // Prints every field raw: Birthday keeps its time part and placeholder rather than
        // getBirthday's form, CurrentPoints and CurrentPoints_Tofer appear as plain doubles rather
        // than CharsetUtils.format text, and Atts goes through ArrayList.toString, which calls
        // toString on each Attachment.
        return "Customer{" +
                "ID=" + ID +
                ", RealName='" + RealName + '\'' +
                ", BabyName='" + BabyName + '\'' +
                ", MemberType=" + MemberType +
                ", MemberCode='" + MemberCode + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", TeleNum='" + TeleNum + '\'' +
                ", MemberPoints=" + MemberPoints +
                ", Birthday='" + Birthday + '\'' +
                ", BabyBirthday='" + BabyBirthday + '\'' +
                ", OfficailCity=" + OfficailCity +
                ", Address='" + Address + '\'' +
                ", Email='" + Email + '\'' +
                ", Status='" + Status + '\'' +
                ", OrganizeCity=" + OrganizeCity +
                ", RegistRetailer=" + RegistRetailer +
                ", RegistRetailerName='" + RegistRetailerName + '\'' +
                ", CollectProduct=" + CollectProduct +
                ", CollectProductName='" + CollectProductName + '\'' +
                ", FeedMode=" + FeedMode +
                ", FeedModeName='" + FeedModeName + '\'' +
                ", RegistPromotor=" + RegistPromotor +
                ", PromotorRemark='" + PromotorRemark + '\'' +
                ", CRMID=" + CRMID +
                ", MemberBrand=" + MemberBrand +
                ", LastActiveDate='" + LastActiveDate + '\'' +
                ", Atts=" + Atts +
                ", ReferrerMobile='" + ReferrerMobile + '\'' +
                ", ActiveDate='" + ActiveDate + '\'' +
                ", FirstBuyDate='" + FirstBuyDate + '\'' +
                ", SecondBuyDate='" + SecondBuyDate + '\'' +
                ", LastBuyDate='" + LastBuyDate + '\'' +
                ", LastExchangeDate='" + LastExchangeDate + '\'' +
                ", FirstBuyProductName='" + FirstBuyProductName + '\'' +
                ", SecondBuyProductName='" + SecondBuyProductName + '\'' +
                ", LastBuyProductName='" + LastBuyProductName + '\'' +
                ", LastBuyQuantity=" + LastBuyQuantity +
                ", OneProdcutEatDays=" + OneProdcutEatDays +
                ", EatQuantityOneMonth=" + EatQuantityOneMonth +
                ", EatTimesOneDay=" + EatTimesOneDay +
                ", PreNextBuyDate='" + PreNextBuyDate + '\'' +
                ", IsCollectFromYYB=" + IsCollectFromYYB +
                ", Remark='" + Remark + '\'' +
                ", CurrentPoints=" + CurrentPoints +
                ", CurrentPoints_Tofer=" + CurrentPoints_Tofer +
                '}';
    }
}

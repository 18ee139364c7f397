/*
 * Holds one change to a member's points. Four point amounts are stored as doubles but returned as
 * trimmed strings, and three date strings are returned cut to their first ten characters. The rest
 * is descriptive text about the change's source, product and retailer.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MemberPointsChangeDetail implements Serializable {

    /**
     * A whole number prints without a decimal part: 12.0 gives "12". Any other value is rounded to
     * one decimal and parsed back, so Double.toString fixes the final form. For example, 12.34
     * gives "12.3", 0.5 formats as ".5" but returns "0.5", and 12.96 rounds to "13.0". Locale.US
     * keeps the separator a dot so parseDouble accepts the formatted text.
     */
    public String getCostPoints()
    {
        // intValue saturates outside the int range, so a value such as 3e9 fails the equality test
        // and takes the decimal path, coming out as "3.0E9".
        int whole=Double.valueOf(CostPoints).intValue();
        if(whole==CostPoints)
        {
            return whole + "";
        }else
        {
            return   Double.parseDouble(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(CostPoints))+"" ;
        }
    }

    public void setCostPoints(double costPoints) {
        CostPoints = costPoints;
    }

    /**
     * Same conversion as getCostPoints, applied to RemnantPoints.
     */
    public String getRemnantPoints() {
        int whole=Double.valueOf(RemnantPoints).intValue();
        if(whole==RemnantPoints)
        {
            return whole + "";
        }else
        {
            return   Double.parseDouble(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(RemnantPoints))+"" ;
        }
    }

    public void setRemnantPoints(double remnantPoints) {
        RemnantPoints = remnantPoints;
    }

    /**
     * Same conversion, applied to Points.
     */
    public String getPoints() {
        int whole=Double.valueOf(Points).intValue();
        if(whole==Points)
        {
            return whole + "";
        }else
        {
            return   Double.parseDouble(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(Points))+"" ;
        }
    }

    public void setPoints(double points) {
        Points = points;
    }

    /**
     * Same conversion, applied to Balance.
     */
    public String getBalance() {
        int whole=Double.valueOf(Balance).intValue();
        if(whole==Balance)
        {
            return whole + "";
        }else
        {
            return   Double.parseDouble(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(Balance))+"" ;
        }
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    /**
     * Keeps the first ten characters, which is the date part of a timestamp, and returns shorter
     * strings unchanged. The field starts null, so calling this before setChangeTime throws
     * NullPointerException.
     */
    public String getChangeTime() {
        String str="";
        if(ChangeTime.length()>=10) {
            str= ChangeTime.substring(0,10);
        }else
            str=ChangeTime;
        return str;
    }

    public void setChangeTime(String changeTime) {
        ChangeTime = changeTime;
    }

    /**
     * Trimmed the same way as getChangeTime, and likewise needs ExpiryDate to be non-null.
     */
    public String getExpiryDate() {
        String str="";
        if(ExpiryDate.length()>=10) {
            str= ExpiryDate.substring(0,10);
        }else
            str=ExpiryDate;
        return str;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    /**
     * Trimmed the same way, and needs ProductDate to have been set first.
     */
    public String getProductDate() {
        String str="";
        if(ProductDate.length()>=10) {
            str= ProductDate.substring(0,10);
        }else
            str=ProductDate;
        return str;
    }

    public void setProductDate(String productDate) {
        ProductDate = productDate;
    }

    public String getRetailer() {
        return Retailer;
    }

    public void setRetailer(String retailer) {
        Retailer = retailer;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    private double CostPoints;
    private double RemnantPoints;
    private double Points;
    private double Balance;
    private String ChangeTime=null,ExpiryDate=null;
    private String Flag=null;
    private String SourceName=null;
    private String Product=null;
    private String ProductCode=null;
    private String ProductDate=null;
    private String Retailer=null;
    private String Remark=null;

    public String getRetailerName() {
        return RetailerName;
    }

    public void setRetailerName(String retailerName) {
        RetailerName = retailerName;
    }

    public String getPromotorName() {
        return PromotorName;
    }

    public void setPromotorName(String promotorName) {
        PromotorName = promotorName;
    }

    /**
     * These two start empty, unlike the other text fields here, which start null.
     */
    private String RetailerName="";
    private String PromotorName="";
}

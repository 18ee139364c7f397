/*
 * Serializable record of one product: names, codes, prices, packaging names, points, a conversion
 * factor and attachments. Most fields are public and also have getters and setters, so direct
 * field access and the accessors read and write the same state. Nothing here computes a derived
 * value; each accessor stores or returns its field unchanged.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {
  public int ID = 0;
  public String FullName = "";
  public String ShortName = "";
  public String Code = "";
  public String BarCode = "";
  public String BrandName = "";
  public String ClassifyName = "";

  public String getGradeName() {
    return GradeName;
  }

  public void setGradeName(String gradeName) {
    GradeName = gradeName;
  }

  public String GradeName = "";

  public String getTrafficPackagingName() {
    return TrafficPackagingName;
  }

  public void setTrafficPackagingName(String trafficPackagingName) {
    TrafficPackagingName = trafficPackagingName;
  }

  public String TrafficPackagingName = "";

  public String getPackagingName() {
    return PackagingName;
  }

  public void setPackagingName(String packagingName) {
    PackagingName = packagingName;
  }

  public String PackagingName = "";

  /**
   * The only private field, and a float unlike the double PNTPoints, so it changes only through
   * its accessors.
   */
  private float IntegralPoints = 0;
  /**
   * Starts at 1, the value that leaves a quantity unchanged when multiplied or divided by it.
   */
  public int ConvertFactor = 1;
  public double FactoryPrice = 0;
  public double TradePrice = 0;
  public double NetPrice = 0;
  public double StdPrice = 0;
  /**
   * A string rather than a boolean, starting as '1', so comparisons need String.equals.
   */
  public String IsOpponent = "1";
  public String Spec = "";
  public String Description = "";
  /**
   * A boxed Boolean with no accessors; it starts false but can be set to null, and unboxing null
   * throws NullPointerException.
   */
  public Boolean IsCheck = false;

  public double getPNTPoints() {
    return PNTPoints;
  }

  public void setPNTPoints(double PNTPoints) {
    this.PNTPoints = PNTPoints;
  }

  public double PNTPoints = 0;

  public List<Attachment> getAtts() {
    return Atts;
  }

  public void setAtts(List<Attachment> atts) {
    Atts = atts;
  }

  /**
   * Starts as an empty list; setAtts stores the given list reference itself, null included.
   */
  public List<Attachment> Atts = new ArrayList<Attachment>();

  public int getID() {
    return ID;
  }

  public void setID(int ID) {
    this.ID = ID;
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

  public String getCode() {
    return Code;
  }

  public void setCode(String code) {
    Code = code;
  }

  public String getBarCode() {
    return BarCode;
  }

  public void setBarCode(String barCode) {
    BarCode = barCode;
  }

  public String getBrandName() {
    return BrandName;
  }

  public void setBrandName(String brandName) {
    BrandName = brandName;
  }

  public String getClassifyName() {
    return ClassifyName;
  }

  public void setClassifyName(String classifyName) {
    ClassifyName = classifyName;
  }

  public float getIntegralPoints() {
    return IntegralPoints;
  }

  public void setIntegralPoints(float integralPoints) {
    IntegralPoints = integralPoints;
  }

  public int getConvertFactor() {
    return ConvertFactor;
  }

  public void setConvertFactor(int convertFactor) {
    ConvertFactor = convertFactor;
  }

  public double getFactoryPrice() {
    return FactoryPrice;
  }

  public void setFactoryPrice(double factoryPrice) {
    FactoryPrice = factoryPrice;
  }

  public double getTradePrice() {
    return TradePrice;
  }

  public void setTradePrice(double tradePrice) {
    TradePrice = tradePrice;
  }

  public double getNetPrice() {
    return NetPrice;
  }

  public void setNetPrice(double netPrice) {
    NetPrice = netPrice;
  }

  public double getStdPrice() {
    return StdPrice;
  }

  public void setStdPrice(double stdPrice) {
    StdPrice = stdPrice;
  }

  public String getIsOpponent() {
    return IsOpponent;
  }

  public void setIsOpponent(String isOpponent) {
    IsOpponent = isOpponent;
  }

  public String getSpec() {
    return Spec;
  }

  public void setSpec(String spec) {
    Spec = spec;
  }

  public String getDescription() {
    return Description;
  }

  public void setDescription(String description) {
    Description = description;
  }
}

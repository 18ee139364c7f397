/*
 * Serializable publish-list line for one product, carrying quantity limits, quota, price and
 * points. The Str getters turn unit counts into text split by ProductConvertFactor: a quotient
 * followed by ProductTrafficeName and a remainder followed by ProductPackagingName. The T getters
 * scale price and points by the same factor before rounding. BookQuantity is public and feeds both
 * the submitted and the available text, so changing it changes both.
 */
package com.telvolia.ylmc.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PublishDetail implements Serializable {

  private static final long serialVersionUID = 1L;

  private int ID = 0;
  private int PublishID = 0;
  private int Product = 0;
  private String ProductName = "";
  private String ProductCode = "";
  private String ProductSpec = "";
  /**
   * Starts at 0, unlike the factor in Order.OrderDetail; every Str getter divides by it and so
   * throws ArithmeticException until a nonzero factor is set.
   */
  private int ProductConvertFactor = 0;
  private String ProductPackagingName = "";
  private String ProductTrafficeName = "";
  private int MinQuantity = 0;
  private int MaxQuantity = 0;
  private int AvailableQuantity = 0;
  private double Price = 0;
  private double Points = 0;
  private String Remark = "";
  private int QuotaQuantity = 0;
  private int SubmitQuantity = 0;
  private String ImageGUID = "00000000-0000-0000-0000-000000000000";
  private String ClassifyName = "";
  /**
   * Public with no accessor; getSubmitQuantityStr adds it and getAvailableQuantityStr subtracts
   * it.
   */
  public int BookQuantity = 0;

  public String getImageGUID() {
    return ImageGUID;
  }

  public void setImageGUID(String imageGUID) {
    ImageGUID = imageGUID;
  }

  public int getID() {
    return ID;
  }

  public void setID(int ID) {
    this.ID = ID;
  }

  public int getPublishID() {
    return PublishID;
  }

  public void setPublishID(int publishID) {
    PublishID = publishID;
  }

  public int getProduct() {
    return Product;
  }

  public void setProduct(int product) {
    Product = product;
  }

  public String getProductName() {
    return ProductName;
  }

  public void setProductName(String productName) {
    ProductName = productName;
  }

  public String getProductCode() {
    return ProductCode;
  }

  public void setProductCode(String productCode) {
    ProductCode = productCode;
  }

  public String getProductSpec() {
    return ProductSpec;
  }

  public void setProductSpec(String productSpec) {
    ProductSpec = productSpec;
  }

  public int getProductConvertFactor() {
    return ProductConvertFactor;
  }

  public void setProductConvertFactor(int productConvertFactor) {
    ProductConvertFactor = productConvertFactor;
  }

  public String getProductPackagingName() {
    return ProductPackagingName;
  }

  public void setProductPackagingName(String productPackagingName) {
    ProductPackagingName = productPackagingName;
  }

  public String getProductTrafficeName() {
    return ProductTrafficeName;
  }

  public void setProductTrafficeName(String productTrafficeName) {
    ProductTrafficeName = productTrafficeName;
  }

  public int getMinQuantity() {
    return MinQuantity;
  }

  public void setMinQuantity(int minQuantity) {
    MinQuantity = minQuantity;
  }

  public int getMaxQuantity() {
    return MaxQuantity;
  }

  public void setMaxQuantity(int maxQuantity) {
    MaxQuantity = maxQuantity;
  }

  public int getAvailableQuantity() {
    return AvailableQuantity;
  }

  /**
   * Computes the remainder as QuotaQuantity minus SubmitQuantity minus BookQuantity, not from the
   * AvailableQuantity field. Example: quota 50, submitted 10, booked 13, factor 12 leaves 27,
   * giving '2' + ProductTrafficeName + '3' + ProductPackagingName. A zero or negative result fails
   * both checks and falls back to '0' + ProductTrafficeName.
   */
  public String getAvailableQuantityStr() {
    String str = "";
    if ((QuotaQuantity - SubmitQuantity - BookQuantity) / ProductConvertFactor > 0)
      str = (QuotaQuantity - SubmitQuantity - BookQuantity) / ProductConvertFactor + ProductTrafficeName;
    if ((QuotaQuantity - SubmitQuantity - BookQuantity) % ProductConvertFactor > 0)
      str += (QuotaQuantity - SubmitQuantity - BookQuantity) % ProductConvertFactor + ProductPackagingName;
    if (TextUtils.isEmpty(str))
      str = "0" + ProductTrafficeName;
    return str;
  }

  public void setAvailableQuantity(int availableQuantity) {
    AvailableQuantity = availableQuantity;
  }

  /**
   * Rounds to two decimals via Math.round on hundredths; getPriceT and getPointsT multiply by
   * ProductConvertFactor first, so price 1.25 with factor 6 gives 7.5.
   */
  public double getPrice() {
    return Math.round(Price * 100) / 100.0;
  }

  public double getPriceT() {
    return Math.round(Price * ProductConvertFactor * 100) / 100.0;
  }

  public void setPrice(double price) {
    Price = price;
  }

  public double getPoints() {
    return Math.round(Points * 100) / 100.0;
  }

  public double getPointsT() {
    return Math.round(Points * ProductConvertFactor * 100) / 100.0;
  }

  public void setPoints(double points) {
    Points = points;
  }

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String remark) {
    Remark = remark;
  }

  public int getQuotaQuantity() {
    return QuotaQuantity;
  }

  /**
   * Same split applied to QuotaQuantity alone: 30 with factor 12 gives '2' + ProductTrafficeName +
   * '6' + ProductPackagingName, and 0 gives '0' + ProductTrafficeName.
   */
  public String getQuotaQuantityStr() {
    String str = "";
    if (QuotaQuantity / ProductConvertFactor > 0)
      str = QuotaQuantity / ProductConvertFactor + ProductTrafficeName;
    if (QuotaQuantity % ProductConvertFactor > 0)
      str += QuotaQuantity % ProductConvertFactor + ProductPackagingName;
    if (TextUtils.isEmpty(str))
      str = "0" + ProductTrafficeName;
    return str;
  }

  public void setQuotaQuantity(int quotaQuantity) {
    QuotaQuantity = quotaQuantity;
  }

  public int getSubmitQuantity() {
    return SubmitQuantity;
  }

  /**
   * Counts submitted plus booked units: 10 submitted and 14 booked with factor 12 give '2' +
   * ProductTrafficeName, and the packaging part is left out because the remainder is zero.
   */
  public String getSubmitQuantityStr() {
    String str = "";
    if ((SubmitQuantity+BookQuantity) / ProductConvertFactor > 0)
      str = (SubmitQuantity+BookQuantity) / ProductConvertFactor + ProductTrafficeName;
    if ((SubmitQuantity+BookQuantity) % ProductConvertFactor > 0)
      str += (SubmitQuantity+BookQuantity) % ProductConvertFactor + ProductPackagingName;
    if (TextUtils.isEmpty(str))
      str = "0" + ProductTrafficeName;
    return str;
  }

  public void setSubmitQuantity(int submitQuantity) {
    SubmitQuantity = submitQuantity;
  }

  public String getClassifyName() {
    return ClassifyName;
  }

  public void setClassifyName(String classifyName) {
    ClassifyName = classifyName;
  }
}

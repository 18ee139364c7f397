/*
 * Holds one order's header data and its line items as serializable plain data that setters fill
 * and getters read back. Most accessors store and return a field unchanged, but the time getters
 * reshape stored timestamp strings for display and the required-arrival getter cuts its value to
 * ten characters. Each numeric code such as Type, State or PayMode has a separate name string, and
 * nothing here derives one from the other. The nested OrderDetail keeps one booked count and,
 * through ProductConvertFactor, splits it into a quotient and a remainder and scales price and
 * points by the factor, rounding to two decimals.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {

  /**
   * A fixed version id keeps serialized instances readable while the fields stay compatible;
   * without it Java computes one from the class shape.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Numbers default to 0 and strings to empty or placeholder text, so getters return null only if
   * a setter stored null.
   */
  private int ID = 0;
  private String SheetCode = "";
  private int Supplier = 0;
  private int Client = 0;
  private int Type = 0;
  private String TypeName = "";
  private int State = 0;
  private String StateName = "";
  private int PayMode = 0;
  private String PayModeName = "";
  private int BalanceFlag = 0;
  /**
   * The time placeholders hold no colon, so the time getters return them with only 'T' replaced;
   * ReqArrivalDate's getter needs at least ten characters here.
   */
  private String ReqArrivalDate = "1900-01-01";
  private String ConfirmTime = "1900-01-01";
  private int ReqWarehouse = 0;
  private String Remark = "";
  private String ReqOtherInfo = "";
  /**
   * Starts as an empty list, so items can be added without a null check; setItems stores the
   * caller's list reference itself, null included.
   */
  private ArrayList<OrderDetail> Items = new ArrayList<OrderDetail>();
  private String SupplierName = "";
  private String UpdateTime = "1900-01-01";
  private String ClientName = "";
  private String ReqWarehouseName = "";
  private int Classify = 0;
  private String ClassifyName = "";
  private int Publish = 0;
  private String PublishName = "";
  private int AccountMonth = 0;
  private String AccountMonthName = "";
  private String Address = "";
  private String Consignee = "";
  private String TeleNum = "";
  private String SubmitTime = "1900-01-01";
  private String InsertTime = "1900-01-01";

  public double getBalance() {
    return Balance;
  }

  public void setBalance(double balance) {
    Balance = balance;
  }

  /**
   * Balance, Money and Points have no initializer and start at 0.0, the Java default for double
   * fields.
   */
  private double Balance;

  public double getMoney() {
    return Money;
  }

  public void setMoney(double money) {
    Money = money;
  }

  private double Money;

  public double getPoints() {
    return Points;
  }

  public void setPoints(double points) {
    Points = points;
  }

  private double Points;
  /**
   * Public with no accessors, so it is read and written directly.
   */
  public double Amount = 0;

  /**
   * Every 'T' becomes a space, and when a colon appears after the first character the text is cut
   * before the last colon, dropping seconds: a value ending in 'T10:15:30' comes back ending in '
   * 10:15'. The cut index is taken from the unreplaced string, which works because the replacement
   * keeps the length. A null value throws NullPointerException.
   */
  public String getSubmitTime() {
    if (SubmitTime.indexOf(":") > 0) {
      return SubmitTime.replace("T", " ").substring(0, SubmitTime.lastIndexOf(":"));
    } else {
      return SubmitTime.replace("T", " ");
    }
  }

  public void setSubmitTime(String submitTime) {
    SubmitTime = submitTime;
  }

  /**
   * Same display trimming as getSubmitTime, applied to InsertTime.
   */
  public String getInsertTime() {
    if (InsertTime.indexOf(":") > 0) {
      return InsertTime.replace("T", " ").substring(0, InsertTime.lastIndexOf(":"));
    } else {
      return InsertTime.replace("T", " ");
    }
  }

  public void setInsertTime(String insertTime) {
    InsertTime = insertTime;
  }

  public int getID() {
    return ID;
  }

  public void setID(int ID) {
    this.ID = ID;
  }

  public String getSheetCode() {
    return SheetCode;
  }

  public void setSheetCode(String sheetCode) {
    SheetCode = sheetCode;
  }

  public int getSupplier() {
    return Supplier;
  }

  public void setSupplier(int supplier) {
    Supplier = supplier;
  }

  public int getClient() {
    return Client;
  }

  public void setClient(int client) {
    Client = client;
  }

  public int getType() {
    return Type;
  }

  public void setType(int type) {
    Type = type;
  }

  public String getTypeName() {
    return TypeName;
  }

  public void setTypeName(String typeName) {
    TypeName = typeName;
  }

  public int getState() {
    return State;
  }

  public void setState(int state) {
    State = state;
  }

  public String getStateName() {
    return StateName;
  }

  public void setStateName(String stateName) {
    StateName = stateName;
  }

  public int getPayMode() {
    return PayMode;
  }

  public void setPayMode(int payMode) {
    PayMode = payMode;
  }

  public String getPayModeName() {
    return PayModeName;
  }

  public void setPayModeName(String payModeName) {
    PayModeName = payModeName;
  }

  public int getBalanceFlag() {
    return BalanceFlag;
  }

  public void setBalanceFlag(int balanceFlag) {
    BalanceFlag = balanceFlag;
  }

  /**
   * Keeps the first ten characters of the stored value; a value shorter than ten characters makes
   * substring throw StringIndexOutOfBoundsException.
   */
  public String getReqArrivalDate() {
    return ReqArrivalDate.substring(0, 10);
  }

  public void setReqArrivalDate(String reqArrivalDate) {
    ReqArrivalDate = reqArrivalDate;
  }

  /**
   * Same rule as getSubmitTime: 'T' becomes a space and seconds are dropped when a colon is
   * present.
   */
  public String getConfirmTime() {
    if (ConfirmTime.indexOf(":") > 0) {
      return ConfirmTime.replace("T", " ").substring(0, ConfirmTime.lastIndexOf(":"));
    } else {
      return ConfirmTime.replace("T", " ");
    }
  }

  public void setConfirmTime(String confirmTime) {
    ConfirmTime = confirmTime;
  }

  public int getReqWarehouse() {
    return ReqWarehouse;
  }

  public void setReqWarehouse(int reqWarehouse) {
    ReqWarehouse = reqWarehouse;
  }

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String remark) {
    Remark = remark;
  }

  public String getReqOtherInfo() {
    return ReqOtherInfo;
  }

  public void setReqOtherInfo(String reqOtherInfo) {
    ReqOtherInfo = reqOtherInfo;
  }

  public ArrayList<OrderDetail> getItems() {
    return Items;
  }

  public void setItems(ArrayList<OrderDetail> items) {
    Items = items;
  }

  public String getSupplierName() {
    return SupplierName;
  }

  public void setSupplierName(String supplierName) {
    SupplierName = supplierName;
  }

  public String getClientName() {
    return ClientName;
  }

  public void setClientName(String clientName) {
    ClientName = clientName;
  }

  public String getReqWarehouseName() {
    return ReqWarehouseName;
  }

  public void setReqWarehouseName(String reqWarehouseName) {
    ReqWarehouseName = reqWarehouseName;
  }

  public int getClassify() {
    return Classify;
  }

  public void setClassify(int classify) {
    Classify = classify;
  }

  public String getClassifyName() {
    return ClassifyName;
  }

  public void setClassifyName(String classifyName) {
    ClassifyName = classifyName;
  }

  public int getPublish() {
    return Publish;
  }

  public void setPublish(int publish) {
    Publish = publish;
  }

  public String getPublishName() {
    return PublishName;
  }

  public void setPublishName(String publishName) {
    PublishName = publishName;
  }

  public int getAccountMonth() {
    return AccountMonth;
  }

  public void setAccountMonth(int accountMonth) {
    AccountMonth = accountMonth;
  }

  public String getAccountMonthName() {
    return AccountMonthName;
  }

  public void setAccountMonthName(String accountMonthName) {
    AccountMonthName = accountMonthName;
  }

  public String getAddress() {
    return Address;
  }

  public void setAddress(String address) {
    Address = address;
  }

  public String getConsignee() {
    return Consignee;
  }

  public void setConsignee(String consignee) {
    Consignee = consignee;
  }

  public String getTeleNum() {
    return TeleNum;
  }

  /**
   * Same display trimming as getSubmitTime, applied to UpdateTime.
   */
  public String getUpdateTime() {
    if (UpdateTime.indexOf(":") > 0) {
      return UpdateTime.replace("T", " ").substring(0, UpdateTime.lastIndexOf(":"));
    } else {
      return UpdateTime.replace("T", " ");
    }
  }

  public void setUpdateTime(String updateTime) {
    UpdateTime = updateTime;
  }

  public void setTeleNum(String teleNum) {
    TeleNum = teleNum;
  }

  public ArrayList<ExchangeProcessHistory> getProcessHistory() {
    return ProcessHistory;
  }

  public void setProcessHistory(ArrayList<ExchangeProcessHistory> processHistory) {
    ProcessHistory = processHistory;
  }

  /**
   * Public and never initialized here, so it stays null until set and getProcessHistory can return
   * null.
   */
  public ArrayList<ExchangeProcessHistory> ProcessHistory;

  private String Longitude = "";

  public String getLongitude() {
    return Longitude;
  }

  public void setLongitude(String longitude) {
    Longitude = longitude;
  }

  public String getLatitude() {
    return Latitude;
  }

  public void setLatitude(String latitude) {
    Latitude = latitude;
  }

  private String Latitude = "";

  private String LocationAddress = "";

  public String getLocationAddress() {
    return LocationAddress;
  }

  public void setLocationAddress(String locationAddress) {
    LocationAddress = locationAddress;
  }

  public String getIPAddress() {
    return IPAddress;
  }

  public void setIPAddress(String IPAddress) {
    this.IPAddress = IPAddress;
  }

  private String IPAddress = "";

  /**
   * One order line. BookQuantity is a single count that getters split by ProductConvertFactor into
   * a quotient and a remainder; the factor starts at 1 so the split works unset, but a factor of 0
   * makes those getters throw ArithmeticException.
   */
  public static class OrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    public int getProductConvertFactor() {
      return ProductConvertFactor;
    }

    public void setProductConvertFactor(int productConvertFactor) {
      ProductConvertFactor = productConvertFactor;
    }

    private int ProductConvertFactor = 1;

    private int Product = 0;
    private double Price = 0;

    /**
     * Rounds to two decimals by scaling to hundredths, rounding with Math.round and scaling back:
     * 3.456 gives 346, then 3.46.
     */
    public double getPrice() {
      return Math.round(Price * 100) / 100.0;
    }

    public void setPrice(double price) {
      Price = price;
    }

    /**
     * Multiplies Price by ProductConvertFactor before the same rounding: price 2.5 with factor 12
     * gives 30.0.
     */
    public double getPriceT() {
      return Math.round(Price * ProductConvertFactor * 100) / 100.0;
    }

    public double getPoints() {
      return Math.round(Points * 100) / 100.0;
    }

    /**
     * Points scaled by ProductConvertFactor, then rounded to two decimals like getPriceT.
     */
    public double getPointsT() {
      return Math.round(Points * ProductConvertFactor * 100) / 100.0;
    }

    public void setPoints(double points) {
      Points = points;
    }

    private double Points = 0;
    private int BookQuantity = 0;

    /**
     * Appends the quotient with PackingName_T and the remainder with PackingName_P, leaving out a
     * part that is zero. Example: BookQuantity 27, factor 12 gives '2' + PackingName_T + '3' +
     * PackingName_P; 24 gives only the first part, and 0 gives an empty string.
     */
    public String getBookQuantityStr() {
      StringBuilder bookQuantityText = new StringBuilder();
      if (getBookQuantity_T() > 0) {
        bookQuantityText.append(getBookQuantity_T() + getPackingName_T());
      }
      if (getBookQuantity_P() > 0) {
        bookQuantityText.append(getBookQuantity_P() + getPackingName_P());
      }
      return bookQuantityText.toString();
    }

    private int ConfirmQuantity = 0;
    private String AdjustReason = "";
    private int DeliveredQuantity = 0;
    private String Remark = "";
    private String ProductName = "";
    private String PackingName_T = "";
    private String PackingName_P = "";
    /**
     * The setters store these per-part quantities; the two BookQuantity part getters compute their
     * values from BookQuantity instead, while the Confirm and Delivered part getters return the
     * stored fields.
     */
    private int BookQuantity_T = 0;
    private int ConfirmQuantity_T = 0;
    private int DeliveredQuantity_T = 0;
    private int BookQuantity_P = 0;
    private int ConfirmQuantity_P = 0;
    private int DeliveredQuantity_P = 0;

    /**
     * Public fields with no accessors; nothing in this class reads them.
     */
    public int QuotaQuantity = 0;
    public int SubmitQuantity = 0;

    public int getProduct() {
      return Product;
    }

    public void setProduct(int product) {
      Product = product;
    }

    public int getBookQuantity() {
      return BookQuantity;
    }

    public void setBookQuantity(int bookQuantity) {
      BookQuantity = bookQuantity;
    }

    public int getConfirmQuantity() {
      return ConfirmQuantity;
    }

    public void setConfirmQuantity(int confirmQuantity) {
      ConfirmQuantity = confirmQuantity;
    }

    public String getAdjustReason() {
      return AdjustReason;
    }

    public void setAdjustReason(String adjustReason) {
      AdjustReason = adjustReason;
    }

    public int getDeliveredQuantity() {
      return DeliveredQuantity;
    }

    public void setDeliveredQuantity(int deliveredQuantity) {
      DeliveredQuantity = deliveredQuantity;
    }

    public String getRemark() {
      return Remark;
    }

    public void setRemark(String remark) {
      Remark = remark;
    }

    public String getProductName() {
      return ProductName;
    }

    public void setProductName(String productName) {
      ProductName = productName;
    }

    public String getPackingName_T() {
      return PackingName_T;
    }

    public void setPackingName_T(String packingName_T) {
      PackingName_T = packingName_T;
    }

    public String getPackingName_P() {
      return PackingName_P;
    }

    public void setPackingName_P(String packingName_P) {
      PackingName_P = packingName_P;
    }

    /**
     * Integer quotient of BookQuantity by ProductConvertFactor: 27 with factor 12 gives 2.
     */
    public int getBookQuantity_T() {
      return BookQuantity / ProductConvertFactor;
    }

    public void setBookQuantity_T(int bookQuantity_T) {
      BookQuantity_T = bookQuantity_T;
    }

    public int getConfirmQuantity_T() {
      return ConfirmQuantity_T;
    }

    public void setConfirmQuantity_T(int confirmQuantity_T) {
      ConfirmQuantity_T = confirmQuantity_T;
    }

    public int getDeliveredQuantity_T() {
      return DeliveredQuantity_T;
    }

    public void setDeliveredQuantity_T(int deliveredQuantity_T) {
      DeliveredQuantity_T = deliveredQuantity_T;
    }

    /**
     * Remainder of BookQuantity by ProductConvertFactor: 27 with factor 12 gives 3; a negative
     * BookQuantity gives a zero or negative remainder under Java's %.
     */
    public int getBookQuantity_P() {
      return BookQuantity % ProductConvertFactor;
    }

    public void setBookQuantity_P(int bookQuantity_P) {
      BookQuantity_P = bookQuantity_P;
    }

    public int getConfirmQuantity_P() {
      return ConfirmQuantity_P;
    }

    public void setConfirmQuantity_P(int confirmQuantity_P) {
      ConfirmQuantity_P = confirmQuantity_P;
    }

    public int getDeliveredQuantity_P() {
      return DeliveredQuantity_P;
    }

    public void setDeliveredQuantity_P(int deliveredQuantity_P) {
      DeliveredQuantity_P = deliveredQuantity_P;
    }
  }


}

/*
 * Models one exchange order as a serializable bean: delivery and contact details, totals, the
 * ordered items as nested ExchangeOrderDetail entries, and a list of ExchangeProcessHistory steps.
 * Most fields are public and also have getters and setters, so callers can read or write them
 * without going through the accessors. Only the four date getters do more than return a field.
 * Each keeps the first ten characters of its stored string, and returns an empty string when the
 * value is shorter or those ten characters are 1900-01-01. toString prints the raw stored dates
 * instead. The date fields start null, so each date setter must be called with a non-null value
 * before its getter.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeOrder implements Serializable {
    public int OrderID = 0;
    public String Address = "";
    public String Consignee = "";
    public String Mobile = "";
    public String TeleNumber = "";
    public String AcceptRemark = "";
    public int State = 0;
    public String StateName = "";
    public String DeliveryCompany = "";
    public String DeliverySheetCode = "";
    /**
     * AcceptDate, PreArrivalDate, BeginDeliveryDate and SignInDate have no initializer. Their
     * getters call length() on them directly, with no null guard.
     */
    public String AcceptDate;
    public String PreArrivalDate;
    public String BeginDeliveryDate;
    public String SignInDate;
    public String SignInMan = "";
    /**
     * TotalPrice, TotalPoints and TotalQuantity are set separately. Nothing in this class sums the
     * per-item Price, Points or Quantity into them.
     */
    private double TotalPrice = 0;
    /**
     * OfficialCity and OfficialCityName are private with no initializer, so the name is null and
     * the city is 0 until set.
     */
    private int OfficialCity;
    private String OfficialCityName;
    public String Remark = "";
    private double TotalPoints;
    public int TotalQuantity;
    /**
     * Items and ProcessHistory stay null until set. Their getters return the stored lists
     * themselves, not copies.
     */
    public ArrayList<ExchangeOrderDetail> Items;
    public ArrayList<ExchangeProcessHistory> ProcessHistory;

    public int getOfficialCity() {
        return OfficialCity;
    }

    public void setOfficialCity(int officialCity) {
        OfficialCity = officialCity;
    }

    public String getOfficialCityName() {
        return OfficialCityName;
    }

    public void setOfficialCityName(String officialCityName) {
        OfficialCityName = officialCityName;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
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

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getTeleNumber() {
        return TeleNumber;
    }

    public void setTeleNumber(String teleNumber) {
        TeleNumber = teleNumber;
    }

    public String getAcceptRemark() {
        return AcceptRemark;
    }

    public void setAcceptRemark(String acceptRemark) {
        AcceptRemark = acceptRemark;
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

    public String getDeliveryCompany() {
        return DeliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        DeliveryCompany = deliveryCompany;
    }

    public String getDeliverySheetCode() {
        return DeliverySheetCode;
    }

    public void setDeliverySheetCode(String deliverySheetCode) {
        DeliverySheetCode = deliverySheetCode;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    /**
     * Trims the stored value to its first ten characters. A value whose first ten characters are
     * 1900-01-01, followed by a time, returns "". A value of nine characters also returns "". Any
     * other value of ten or more characters returns its first ten characters and drops whatever
     * follows.
     */
    public String getAcceptDate() {
        if (AcceptDate.length() >= 10) {
            String date = AcceptDate.substring(0, 10);
            // 1900-01-01 is treated as no date, so callers get the same empty string as for a
            // short or blank value.
            if ("1900-01-01".equals(date)) return "";
            else return date;
        } else return "";
    }

    public void setAcceptDate(String acceptDate) {
        AcceptDate = acceptDate;
    }

    /**
     * Same ten-character trimming and 1900-01-01 rule as getAcceptDate.
     */
    public String getPreArrivalDate() {
        if (PreArrivalDate.length() >= 10) {
            String date = PreArrivalDate.substring(0, 10);
            if ("1900-01-01".equals(date)) return "";
            else return date;
        } else return "";
    }

    public void setPreArrivalDate(String preArrivalDate) {
        PreArrivalDate = preArrivalDate;
    }

    /**
     * Same ten-character trimming and 1900-01-01 rule as getAcceptDate.
     */
    public String getBeginDeliveryDate() {
        if (BeginDeliveryDate.length() >= 10) {
            String date = BeginDeliveryDate.substring(0, 10);
            if ("1900-01-01".equals(date)) return "";
            else return date;
        } else return "";
    }

    public void setBeginDeliveryDate(String beginDeliveryDate) {
        BeginDeliveryDate = beginDeliveryDate;
    }

    /**
     * Same ten-character trimming and 1900-01-01 rule as getAcceptDate.
     */
    public String getSignInDate() {
        if (SignInDate.length() >= 10) {
            String date = SignInDate.substring(0, 10);
            if ("1900-01-01".equals(date)) return "";
            else return date;
        } else return "";
    }

    public void setSignInDate(String signInDate) {
        SignInDate = signInDate;
    }

    public String getSignInMan() {
        return SignInMan;
    }

    public void setSignInMan(String signInMan) {
        SignInMan = signInMan;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getTotalQuantity() {
        return TotalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        TotalQuantity = totalQuantity;
    }

    public ArrayList<ExchangeOrderDetail> getItems() {
        return Items;
    }

    public void setItems(ArrayList<ExchangeOrderDetail> items) {
        Items = items;
    }

    public ArrayList<ExchangeProcessHistory> getProcessHistory() {
        return ProcessHistory;
    }

    public void setProcessHistory(ArrayList<ExchangeProcessHistory> processHistory) {
        ProcessHistory = processHistory;
    }

    public double getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        TotalPoints = totalPoints;
    }

    @Override
    public String toString() {
        // Uses the raw fields, not the trimmed getter values. A date holding 1900-01-01 plus a
        // time, or an unset (null) date, appears exactly as stored.
        return "ExchangeOrder{" +
                "OrderID=" + OrderID +
                ", Address='" + Address + '\'' +
                ", Consignee='" + Consignee + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", TeleNumber='" + TeleNumber + '\'' +
                ", AcceptRemark='" + AcceptRemark + '\'' +
                ", State=" + State +
                ", StateName='" + StateName + '\'' +
                ", DeliveryCompany='" + DeliveryCompany + '\'' +
                ", DeliverySheetCode='" + DeliverySheetCode + '\'' +
                ", AcceptDate='" + AcceptDate + '\'' +
                ", PreArrivalDate='" + PreArrivalDate + '\'' +
                ", BeginDeliveryDate='" + BeginDeliveryDate + '\'' +
                ", SignInDate='" + SignInDate + '\'' +
                ", SignInMan='" + SignInMan + '\'' +
                ", OfficialCity=" + OfficialCity +
                ", OfficialCityName='" + OfficialCityName + '\'' +
                ", Remark='" + Remark + '\'' +
                ", TotalPoints=" + TotalPoints +
                ", TotalQuantity=" + TotalQuantity +
                ", Items=" + Items +
                ", ProcessHistory=" + ProcessHistory +
                '}';
    }

    /**
     * A non-static inner class, so each detail is bound to an enclosing ExchangeOrder. It can only
     * be created through an instance, as outer.new ExchangeOrderDetail(), and serializing it also
     * serializes that enclosing order.
     */
    public class ExchangeOrderDetail implements Serializable {
        public int ProductID = 0;
        public String ProductName = "";
        public int Quantity = 0;
        /**
         * Price and Points are per-item values. Nothing here multiplies them by Quantity or adds
         * them into the order totals.
         */
        private double Price = 0;
        public double Points = 0;

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public double getPoints() {
            return Points;
        }

        public void setPoints(double points) {
            Points = points;
        }
    }
}

/*
 * Holds one delivery sheet as a serializable bean: header fields for the sheet codes, supplier and
 * client with their warehouses, state, order link and timestamps, plus a list of DeliveryDetail
 * rows, each with a product, a price and quantities. Several ID fields have a separate
 * display-name field, and nothing here keeps the ID and the name in step. Setters store values as
 * given. Four time getters return only the first 10 characters of their stored text, while
 * PreArrivalDate is returned whole. DeliveryDetail is an inner class, so each row belongs to a
 * Delivery instance and carries a reference to it.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Delivery implements Serializable
{

    /**
     * A fixed serialization version keeps streams written by one build readable by another as long
     * as field changes stay compatible; changing the value makes older streams fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int ID = 0;
    /**
     * DMS单据号
     */
    private String DMSID = "";
    /**
     * 单号
     */
    private String SheetCode = "";
    /**
     * 供应商ID
     */
    private int Supplier = 0;
    /**
     * 客户ID
     */
    private int Client = 0;
    /**
     * 供应商仓库ID
     */
    private int SupplierWareHouse = 0;
    /**
     * 客户仓库ID
     */
    private int ClientWareHouse = 0;
    /**
     * 配送方物流级别
     */
    private int Classify = 0;
    /**
     * 备货方式
     */
    private int PrepareMode = 0;
    /**
     * 配送订单状态
     */
    private int State = 0;
    /**
     * Kept apart from State; setState does not update it, so the name can disagree with the
     * numeric state if only one of them is set.
     */
    private String StateName = "";
    /**
     * 所属订单ID
     */
    private int OrderID = 0;
    /**
     * 预计到货时间
     */
    private String PreArrivalDate = "1900-01-01";
    /**
     * 本次物流发出时间
     */
    private String LoadingTime = "1900-01-01";
    /**
     * 本段物流发出时间
     */
    private String DepartTime = "1900-01-01";
    /**
     * 实际到货时间
     */
    private String ActArriveTime = "1900-01-01";
    /**
     * 插入时间
     */
    private String InsertTime = "1900-01-01";
    /**
     * 备注
     */
    private String Remark = "";
    /**
     * 其它信息
     */
    private String OtherInfo = "";
    /**
     * 插入用户
     */
    private String InsertUser = "";

    /**
     * 物流明细列表
     */
    private ArrayList<DeliveryDetail> Items = new ArrayList<DeliveryDetail>();
    /**
     * These names sit beside the numeric Supplier, Client and warehouse IDs and the InsertUser
     * text. Each is set on its own and stays "" while its ID is filled, unless a caller also sets
     * it.
     */
    private String SupplierName = "";
    private String ClientName = "";
    private String SupplierWareHouseName = "";
    private String ClientWareHouseName = "";
    private String InsertUserName = "";
    private int        IsMovePin=0;

    public String getDMSID()
    {
        return DMSID;
    }

    public void setDMSID(String dMSID)
    {
        DMSID = dMSID;
    }

    public void setSupplier(int supplier)
    {
        this.Supplier = supplier;
    }

    public int getSupplier()
    {
        return this.Supplier;
    }

    public void setClient(int client)
    {
        this.Client = client;
    }

    public int getClient()
    {
        return this.Client;
    }

    public void setSupplierWareHouse(int supplierWareHouse)
    {
        this.SupplierWareHouse = supplierWareHouse;
    }

    public int getSupplierWareHouse()
    {
        return this.SupplierWareHouse;
    }

    public void setClientWareHouse(int clientWareHouse)
    {
        this.ClientWareHouse = clientWareHouse;
    }

    public int getClientWareHouse()
    {
        return this.ClientWareHouse;
    }

    public void setClassify(int classify)
    {
        this.Classify = classify;
    }

    public int getClassify()
    {
        return this.Classify;
    }

    public void setPrepareMode(int prepareMode)
    {
        this.PrepareMode = prepareMode;
    }

    public int getPrepareMode()
    {
        return this.PrepareMode;
    }

    public void setState(int state)
    {
        this.State = state;
    }

    public int getState()
    {
        return this.State;
    }

    public String getStateName()
    {
        return StateName;
    }

    public void setStateName(String stateName)
    {
        this.StateName = stateName;
    }

    /**
     * The this. prefix is required because the parameter OrderID shadows the field of the same
     * name.
     */
    public void setOrderID(int OrderID)
    {
        this.OrderID = OrderID;
    }

    public int getOrderID()
    {
        return this.OrderID;
    }

    /**
     * Returned whole, unlike the four time getters below, so a time part or the placeholder passes
     * through unchanged.
     */
    public String getPreArrivalDate()
    {
        return PreArrivalDate;
    }

    public void setPreArrivalDate(String preArrivalDate)
    {
        PreArrivalDate = preArrivalDate;
    }

    /**
     * Keeps the first 10 characters, so text of the form yyyy-MM-dd HH:mm:ss comes back as
     * yyyy-MM-dd, and the default placeholder, exactly 10 characters long, comes back as is. A
     * stored value shorter than 10 characters makes substring throw
     * StringIndexOutOfBoundsException, and null throws NullPointerException, so setLoadingTime
     * must be given at least 10 characters.
     */
    public String getLoadingTime()
    {
        return LoadingTime.substring(0, 10);
    }

    public void setLoadingTime(String loadingTime)
    {
        LoadingTime = loadingTime;
    }

    /**
     * Same 10-character cut and minimum length as getLoadingTime.
     */
    public String getDepartTime()
    {
        return DepartTime.substring(0, 10);
    }

    public void setDepartTime(String departTime)
    {
        DepartTime = departTime;
    }

    /**
     * Same 10-character cut and minimum length as getLoadingTime.
     */
    public String getActArriveTime()
    {
        return ActArriveTime.substring(0, 10);
    }

    public void setActArriveTime(String actArriveTime)
    {
        ActArriveTime = actArriveTime;
    }

    /**
     * Same 10-character cut and minimum length as getLoadingTime.
     */
    public String getInsertTime()
    {
        return InsertTime.substring(0, 10);
    }

    public void setInsertTime(String InsertTime)
    {
        this.InsertTime = InsertTime;
    }

    public String getRemark()
    {
        return Remark;
    }

    public void setRemark(String remark)
    {
        Remark = remark;
    }

    public String getOtherInfo()
    {
        return OtherInfo;
    }

    public void setOtherInfo(String otherInfo)
    {
        OtherInfo = otherInfo;
    }

    public String getInsertUser()
    {
        return InsertUser;
    }

    public void setInsertUser(String insertUser)
    {
        InsertUser = insertUser;
    }

    /**
     * Returns the live list, not a copy; rows added through it become part of this delivery and
     * are serialized together with the header.
     */
    public ArrayList<DeliveryDetail> getItems()
    {
        return Items;
    }

    /**
     * Stores the caller's list reference without copying, so later changes made by the caller show
     * up here.
     */
    public void setItems(ArrayList<DeliveryDetail> Items)
    {
        this.Items = Items;
    }

    public String getSupplierName()
    {
        return SupplierName;
    }

    public void setSupplierName(String supplierName)
    {
        SupplierName = supplierName;
    }

    public String getClientName()
    {
        return ClientName;
    }

    public void setClientName(String clientName)
    {
        ClientName = clientName;
    }

    public String getSupplierWareHouseName()
    {
        return SupplierWareHouseName;
    }

    public void setSupplierWareHouseName(String SupplierWareHouseName)
    {
        this.SupplierWareHouseName = SupplierWareHouseName;
    }

    public String getClientWareHouseName()
    {
        return ClientWareHouseName;
    }

    public void setClientWareHouseName(String ClientWareHouseName)
    {
        this.ClientWareHouseName = ClientWareHouseName;
    }

    public String getInsertUserName()
    {
        return InsertUserName;
    }

    public void setInsertUserName(String InsertUserName)
    {
        this.InsertUserName = InsertUserName;
    }

    public void setID(int iD)
    {
        ID = iD;
    }

    public int getID()
    {
        return ID;
    }

    public String getSheetCode()
    {
        return SheetCode;
    }

    public void setSheetCode(String sheetCode)
    {
        SheetCode = sheetCode;
    }

    public int getIsMovePin()
    {
        return IsMovePin;
    }
    public void setIsMovePin(int IsMovePin)
    {
        this.IsMovePin = IsMovePin;
    }
    /**
     * Not static, so a row can only be created through an existing Delivery, as in delivery.new
     * DeliveryDetail(), and it keeps a hidden reference to that Delivery. Serializing a row on its
     * own therefore also writes the enclosing Delivery, with all its fields and items.
     */
    public class DeliveryDetail implements Serializable
    {

        /**
         * Separate from the outer class's serialVersionUID, because each Serializable class
         * carries its own version.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 产品ID
         */
        private int Product = 0;
        /**
         * 物流单价
         */
        private float Price = 0;
        /**
         * 物流数量
         */
        private int DeliveryQuantity = 0;
        /**
         * 签收数量
         */
        private int SignInQuantity = 0;
        /**
         * 退回数量
         */
        private int ReturnQuantity = 0;
        /**
         * 坏货数量
         */
        private int BadQuantity = 0;
        /**
         * 丢失数量
         */
        private int LostQuantity = 0;
        /**
         * 备注
         */
        private String Remark = "";
        /**
         * Kept apart from Product; setProduct does not fill it in, so it stays "" unless set
         * directly.
         */
        private String ProductName = "";

        private String PackingName_T = "";
        private String PackingName_P = "";
        /**
         * The _T and _P groups, along with PackingName_T and PackingName_P, repeat the five
         * unsuffixed quantities. Each of the fifteen counts is set on its own, and no method here
         * adds, converts or checks them against each other, so SignInQuantity + ReturnQuantity +
         * BadQuantity + LostQuantity need not equal DeliveryQuantity.
         */
        private int    DeliveryQuantity_T=0;
        private int    SignInQuantity_T=0;
        private int    ReturnQuantity_T=0;
        private int    BadQuantity_T=0;
        private int    LostQuantity_T=0;

        private int    DeliveryQuantity_P=0;
        private int    SignInQuantity_P=0;
        private int    ReturnQuantity_P=0;
        private int    BadQuantity_P=0;
        private int    LostQuantity_P=0;
        public String getRemark()
        {
            return Remark;
        }

        public void setRemark(String Remark)
        {
            this.Remark = Remark;
        }

        public String getProductName()
        {
            return ProductName;
        }

        public void setProductName(String ProductName)
        {
            this.ProductName = ProductName;
        }

        public String getPackingName_T()
        {
            return PackingName_T;
        }

        public void setPackingName_T(String PackingName_T)
        {
            this.PackingName_T = PackingName_T;
        }

        public String getPackingName_P()
        {
            return PackingName_P;
        }

        public void setPackingName_P(String PackingName_P)
        {
            this.PackingName_P = PackingName_P;
        }
        public void setDeliveryQuantity(int DeliveryQuantity)
        {
            this.DeliveryQuantity = DeliveryQuantity;
        }

        public int getDeliveryQuantity()
        {
            return this.DeliveryQuantity;
        }

        public void setSignInQuantity(int SignInQuantity)
        {
            this.SignInQuantity = SignInQuantity;
        }

        public int getSignInQuantity()
        {
            return this.SignInQuantity;
        }

        public void setReturnQuantity(int ReturnQuantity)
        {
            this.ReturnQuantity = ReturnQuantity;
        }

        public int getReturnQuantity()
        {
            return this.ReturnQuantity;
        }

        public void setBadQuantity(int BadQuantity)
        {
            this.BadQuantity = BadQuantity;
        }

        public int getBadQuantity()
        {
            return this.BadQuantity;
        }

        public void setLostQuantity(int LostQuantity)
        {
            this.LostQuantity = LostQuantity;
        }

        public int getLostQuantity()
        {
            return this.LostQuantity;
        }

        public void setDeliveryQuantity_T(int DeliveryQuantity_T)
        {
            this.DeliveryQuantity_T = DeliveryQuantity_T;
        }

        public int getDeliveryQuantity_T()
        {
            return this.DeliveryQuantity_T;
        }

        public void setSignInQuantity_T(int SignInQuantity_T)
        {
            this.SignInQuantity_T = SignInQuantity_T;
        }

        public int getSignInQuantity_T()
        {
            return this.SignInQuantity_T;
        }

        public void setReturnQuantity_T(int ReturnQuantity_T)
        {
            this.ReturnQuantity_T = ReturnQuantity_T;
        }

        public int getReturnQuantity_T()
        {
            return this.ReturnQuantity_T;
        }

        public void setBadQuantity_T(int BadQuantity_T)
        {
            this.BadQuantity_T = BadQuantity_T;
        }

        public int getBadQuantity_T()
        {
            return this.BadQuantity_T;
        }

        public void setLostQuantity_T(int LostQuantity_T)
        {
            this.LostQuantity_T = LostQuantity_T;
        }

        public int getLostQuantity_T()
        {
            return this.LostQuantity_T;
        }

        public void setDeliveryQuantity_P(int DeliveryQuantity_P)
        {
            this.DeliveryQuantity_P = DeliveryQuantity_P;
        }

        public int getDeliveryQuantity_P()
        {
            return this.DeliveryQuantity_P;
        }

        public void setSignInQuantity_P(int SignInQuantity_P)
        {
            this.SignInQuantity_P = SignInQuantity_P;
        }

        public int getSignInQuantity_P()
        {
            return this.SignInQuantity_P;
        }

        public void setReturnQuantity_P(int ReturnQuantity_P)
        {
            this.ReturnQuantity_P = ReturnQuantity_P;
        }

        public int getReturnQuantity_P()
        {
            return this.ReturnQuantity_P;
        }

        public void setBadQuantity_P(int BadQuantity_P)
        {
            this.BadQuantity_P = BadQuantity_P;
        }

        public int getBadQuantity_P()
        {
            return this.BadQuantity_P;
        }

        public void setLostQuantity_P(int LostQuantity_P)
        {
            this.LostQuantity_P = LostQuantity_P;
        }

        public int getLostQuantity_P()
        {
            return this.LostQuantity_P;
        }

        public void setProduct(int Product)
        {
            this.Product = Product;
        }

        public int getProduct()
        {
            return this.Product;
        }

        /**
         * Price is a float, so amounts carry float rounding; no total is computed here from Price
         * and the quantities.
         */
        public void setPrice(float Price)
        {
            this.Price = Price;
        }

        public float getPrice()
        {
            return this.Price;
        }
    }
}

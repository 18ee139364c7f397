/*
 * Holds one sell-out sheet in memory: header values as ints and strings, a list of RMSellOutDetail
 * lines in Items, and display-name strings declared after the inner class. Every field starts
 * non-null, with strings empty and ints zero, so getters return usable values before any setter
 * runs. No method ties an int field to its matching ...Name string, so callers that change one
 * must set the other themselves.
 */
package com.telvolia.ylmc.model.entity;

import java.util.ArrayList;

public class RMSellOut {
	private int ID = 0;
	private String SheetCode = "";
	private int Member = 0;
	/**
	 * Kept as raw text and never parsed here; the default is a placeholder string, not a date
	 * object.
	 */
	private String SellDate = "1900, 1, 1";
	private int Retailer = 0;
	private int SellClassify = 0;
	private int SellMode = 0;
	private int Promotor = 0;
	private String Remark = "";	
	/**
	 * Starts as an empty list so getItems can be iterated on a fresh sheet without a null check.
	 */
	private ArrayList<RMSellOutDetail> Items = new ArrayList<RMSellOutDetail>();
	
	public void setID(int m) {ID = m;	}
	public int getID() { return ID; }
	public void setMember(int m) {Member = m;  }
	public int getMember() {return Member;	}
	public void setRetailer(int r) {Retailer = r;	}
	public int getRetailer() {return Retailer;	}
	public void setSellClassify(int r) {SellClassify = r;	}
	public int getSellClassify() {return SellClassify;	}
	
	public void setSellMode(int r) {SellMode = r;	}
	public int getSellMode() {return SellMode;	}
	public void setPromotor(int r) {Promotor = r;	}
	public int getPromotor() {return Promotor;	}
    
    public String getSheetCode() { return SheetCode; }
    public void setSheetCode(String r) { SheetCode = r; }
    
    public String getSellDate() { return SellDate; }
    public void setSellDate(String r) { SellDate = r; }
    
    public String getRemark() { return Remark; }
    public void setRemark(String r) { Remark = r; }
     
    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference are
     * shared; passing null makes getItems return null.
     */
    public void setItems(ArrayList<RMSellOutDetail> r) {Items = r;	}
 	public ArrayList<RMSellOutDetail> getItems() { return Items; }				 
 	
	/**
	 * Non-static inner class: each detail needs an enclosing sheet, built as sheet.new
	 * RMSellOutDetail(), and keeps a hidden reference to it.
	 */
	public class RMSellOutDetail{
		private int Product = 0;
		private int Quantity = 0;		
		private String SerialNo = "";
		private String ProductCode = "";
		private float Price = 0;
		private float Points = 0;	
		private int PointState = 0;
		private String Remark = "";
		/**
		 * These two fields are public and also have accessors below, so writes through either path
		 * reach the same value.
		 */
		public String ProductName = "";
		public String PointStateName = "";
		
		public int getProduct() {   return Product; }
		public void setProduct(int p) {   Product = p; }
		
		public int getQuantity() {  return Quantity;  }
		public void setQuantity(int p) {   Quantity = p; }
		
		public String getSerialNo() {   return SerialNo; }		
		public void setSerialNo(String p) {  SerialNo = p;  }
		
		public String getProductCode() {  return ProductCode; }
		public void setProductCode(String p) {ProductCode = p;  }
		
		public float getPrice() {  return Price;   }
		public void setPrice(float p) {   Price = p; }
		
		public float getPoints() { return Points;  }
		public void setPoints(float p) {Points = p;   }
		
		public int getPointState() {  return PointState;  }
		public void setPointState(int p) {PointState = p; } 	
		
		public String getRemark() {   return Remark; }
		public void setRemark(String p) { Remark = p;   }
		
		public String getProductName() {   return ProductName; }
		public void setProductName(String p) { ProductName = p;   }
		
		public String getPointStateName() {   return PointStateName; }
		public void setPointStateName(String p) { PointStateName = p;   }
	}
	
	/**
	 * Display names for the int header fields; only their own setters fill them.
	 */
	private String RetailerName = "";
	private String MemberName = "";
	private String MemberMobile = "";	
	private String SellClassifyName = "";
	private String SellModeName = "";
	private String PromotorName = "";
	
	public String getRetailerName() {  return RetailerName;   }
	public void setRetailerName(String p) { RetailerName = p;  }
	
	public String getMemberName() { return MemberName;   }
	public void setMemberName(String p) { MemberName = p;  }
	
	public String getMemberMobile() { return MemberMobile;   }
	public void setMemberMobile(String p) {  MemberMobile = p; }
	
	public String getSellClassifyName() {  return SellClassifyName;   }
	public void setSellClassifyName(String p) {SellClassifyName = p;	}
	
	public String getSellModeName() {	return SellModeName;   }	
	public void setSellModeName(String p) {	 SellModeName = p;	}
	
	public String getPromotorName() {	return PromotorName;   }	
	public void setPromotorName(String p) {	 PromotorName = p;	}
}

/*
 * Holds a sales volume record: header ints, date strings, display names and a list of
 * SalesVolumeDetail lines reached through Products. ContainProduct and GetProduct search that list
 * by product id. Each detail converts between one total quantity and a two-unit split using its
 * ConvertFactor. The date getters hide the 1900-01-01 placeholder by returning an empty string and
 * otherwise trim the stored text to its first ten characters.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

//销售量表
public class SalesVolume implements Serializable {
	private int VolumeID = 0;
	private int Client = 0;
	private int Supplier = 0;
	private int Promotor = 0;
	private int AccountMonth = 0;
	private String SalesDate = "1900-01-01";	
	private String InsertTime = "1900-01-01";
	private int InsertStaff = 0;
   
	private String ClientName = "";
	private String SupplierName = "";
	private String PromotorName = "";
    
	public void setClientName(String r) {	 ClientName = r;	}	
	public String getClientName() { return ClientName;	}	

	public void setSupplierName(String r) { SupplierName = r; }	 
	public String getSupplierName() { return SupplierName; }
	
	public void setPromotorName(String r) { PromotorName = r;  } 	
	public String getPromotorName() { return PromotorName;  }
	
	public void setVolumeID(int m) {	VolumeID = m;	}	
	public int getVolumeID() { return VolumeID;	}
	
	public void setClient(int m) {	Client = m;	}	
	public int getClient() {  return Client;  } 
	
	public void setSupplier(int m) {	Supplier = m;	}
	public int getSupplier() {return Supplier;	}
	
	public void setPromotor(int m) {Promotor = m;	}
	public int getPromotor() {	 return Promotor;	}
	
	public void setAccountMonth(int m) {	AccountMonth = m;	} 
	public int getAccountMonth() {  return AccountMonth;	}
	
    public void setSalesDate(String r) {	SalesDate = r;		}           	
    /**
     * Returns empty when the text contains the placeholder anywhere, else its first ten
     * characters, so a value shaped like yyyy-MM-dd HH:mm:ss comes back as yyyy-MM-dd; text
     * shorter than ten characters throws StringIndexOutOfBoundsException and null throws
     * NullPointerException.
     */
    public String getSalesDate() {  return (SalesDate.indexOf("1900-01-01") >= 0) ? "" : SalesDate.substring(0, 10);   }    
 
    public void setInsertTime(String r) {	InsertTime = r;		}           	
    /**
     * Same placeholder rule and ten-character minimum as getSalesDate.
     */
    public String getInsertTime() { return (InsertTime.indexOf("1900-01-01") >= 0) ? "" : InsertTime.substring(0, 10);  }    
  
    public void setInsertStaff(int m) {	InsertStaff = m;		}
    public int getInsertStaff() { return InsertStaff; }
 
	private ArrayList<SalesVolumeDetail> Products = new ArrayList<SalesVolumeDetail>();
	public ArrayList<SalesVolumeDetail> getProducts() { 	return Products;	}
	public void setProducts(ArrayList<SalesVolumeDetail> r) { Products = r;  }
	
	/**
	 * Scans Products in order and stops at the first matching id; an empty list gives false.
	 */
	public Boolean ContainProduct(int productId)
    {
    	boolean isContain = false;
    	for (SalesVolumeDetail item : Products)     	
    		if (item.getProduct() == productId){ isContain = true; break; }
        return isContain;
    }
	
	/**
	 * Returns the first detail with that id or null when none matches, so with duplicate ids later
	 * entries are never reached.
	 */
	public SalesVolumeDetail GetProduct(int productId)
    {
        for (SalesVolumeDetail item : Products)
            if (item.getProduct() == productId)
                return item;

        return null;
    }
	
	/**
	 * Non-static inner class, so serializing a detail also writes its enclosing SalesVolume
	 * through the hidden outer reference.
	 */
	public class SalesVolumeDetail implements Serializable  {
    	private int Product = 0;
    	private int Quantity = 0;
    	private float Price = 0;
	    
    	private String ProductName = "";
    	private String PackingName_T = "";
    	private String PackingName_P = "";
    	private String BrandName = "";
    	private int Quantity_T = 0;
    	private int Quantity_P = 0;
    	/**
    	 * Number of second-part units per first-part unit; set it before either splitting setter,
    	 * since both read it, and zero makes setQuantitys throw ArithmeticException.
    	 */
    	private int ConvertFactor = 1;
    	           	    	 
    	public String getBrandName() { return BrandName; }
    	public void setBrandName(String r) { BrandName = r; }
    	
    	public int getConvertFactor() { return ConvertFactor; }
    	public void setConvertFactor(int r) { ConvertFactor = r; }
    	
    	public void setProductName(String r) {	 ProductName = r;	}	
    	public String getProductName() {	return ProductName;	}
    	
    	public void setPackingName_T(String r) {	 PackingName_T = r;	}	
    	public String getPackingName_T() {	return PackingName_T;	}
    	
    	public void setPackingName_P(String r) {	 PackingName_P = r;	}		
    	public String getPackingName_P() {	return PackingName_P;	}
    	
    	public void setQuantity_T(int m) {	Quantity_T = m;	}
	    public int getQuantity_T() {	 return Quantity_T;	  }
	    
	    public void setQuantity_P(int m) {	Quantity_P = m;	}
	    public int getQuantity_P() {	 return Quantity_P;	    }
          	     
        public int getProduct() {	return Product;	  }
	    public void setProduct(int m) {	Product = m;	}
	    
        public int getQuantity() { return Quantity;	  }
	    public void setQuantity(int m) { Quantity = m;	}
	    
	    public float getPrice() {	return Price;	  }
	    public void setPrice(float m) {	Price = m;	}
	    
	    //主数量与辅数量合并
	    public String getQuantitys() {return getQuantity_T() + getPackingName_T() + getQuantity_P() + getPackingName_P();}
	    /**
	     * Combines the parts into Quantity as quantity_T * ConvertFactor + quantity_P; with factor
	     * 12, parts 3 and 5 give 41. The second part is not checked against the factor, so 2 and
	     * 15 also give 39.
	     */
	    public void setQuantity(int quantity_T, int quantity_P)	    {
	        setQuantity_T(quantity_T);
	        setQuantity_P(quantity_P);
	        setQuantity(quantity_T * ConvertFactor + quantity_P);
	    }
	    
	    /**
	     * Splits a total by integer division and remainder: 41 with factor 12 gives 3 and 5, and
	     * with the default factor 1 everything goes to Quantity_T. Java truncates toward zero, so
	     * -5 with factor 12 gives 0 and -5.
	     */
	    public void setQuantitys(int quantity)	    {	        	        
	        setQuantity_T(quantity / ConvertFactor);
	        setQuantity_P(quantity % ConvertFactor);
	        setQuantity(quantity);
	    }
   }	
}

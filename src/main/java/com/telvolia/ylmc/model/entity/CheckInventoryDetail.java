/*
 * A Serializable line of a stock check. It holds a product id and lot number, a book and a counted
 * quantity, and two further quantity pairs with packing names suffixed _T and _P. All fields have
 * non-null defaults. The only computation is getDifference, whose value
 * CheckInventory.getDifference works out again inline for each of its lines.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * 库存盘点明细
 */
public class CheckInventoryDetail implements Serializable {
    
    private int Product = 0;
    private String LotNumber = "";
    private int BookQuantity = 0;
    private int ActCheckQuantity = 0;
    private String Remark = "";
    private String ProductName = "";
    private String PackingName_T="";
    private String PackingName_P="";
    /**
     * The _T and _P quantities are stored independently of BookQuantity and ActCheckQuantity, and
     * getDifference does not use them.
     */
    private int BookQuantity_T = 0;
    private int ActCheckQuantity_T = 0;
    private int BookQuantity_P=0;
    private int ActCheckQuantity_P=0;
	public int getProduct() {
		return Product;
	}
	public void setProduct(int product) {
		Product = product;
	}
	public String getLotNumber() {
		return LotNumber;
	}
	public void setLotNumber(String lotNumber) {
		LotNumber = lotNumber;
	}
	public int getBookQuantity() {
		return BookQuantity;
	}
	public void setBookQuantity(int bookQuantity) {
		BookQuantity = bookQuantity;
	}
	public int getActCheckQuantity() {
		return ActCheckQuantity;
	}
	public void setActCheckQuantity(int actCheckQuantity) {
		ActCheckQuantity = actCheckQuantity;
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
	public void setPackingName_T(String packingNameT) {
		PackingName_T = packingNameT;
	}
	public String getPackingName_P() {
		return PackingName_P;
	}
	public void setPackingName_P(String packingNameP) {
		PackingName_P = packingNameP;
	}
	public int getBookQuantity_T() {
		return BookQuantity_T;
	}
	public void setBookQuantity_T(int bookQuantityT) {
		BookQuantity_T = bookQuantityT;
	}
	public int getActCheckQuantity_T() {
		return ActCheckQuantity_T;
	}
	public void setActCheckQuantity_T(int actCheckQuantityT) {
		ActCheckQuantity_T = actCheckQuantityT;
	}
	public int getBookQuantity_P() {
		return BookQuantity_P;
	}
	public void setBookQuantity_P(int bookQuantityP) {
		BookQuantity_P = bookQuantityP;
	}
	public int getActCheckQuantity_P() {
		return ActCheckQuantity_P;
	}
	public void setActCheckQuantity_P(int actCheckQuantityP) {
		ActCheckQuantity_P = actCheckQuantityP;
	}
	/**
	 * Returns book minus counted quantity: book 10 and counted 8 give 2, and book 5 and counted 7
	 * give -2. CheckInventory.getDifference repeats this subtraction through the getters instead
	 * of calling this method, so a change here does not reach the header total.
	 */
	public int getDifference(){
        return BookQuantity-ActCheckQuantity;
    }
}

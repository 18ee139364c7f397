/*
 * A Serializable stock-check header that owns a list of CheckInventoryDetail lines. Besides plain
 * accessors it derives two things: date getters that cut stored timestamps to ten characters and
 * hide the 1900-01-01 default, and a total difference summed over the lines. The list is handed
 * out and replaced by reference, so lines added through getItems change that total.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 库存盘点
 */
public class CheckInventory implements Serializable {

	private int ID = 0;
	private int WareHouse = 0;
	private int State = 0;
	private String ConfirmDate = "1900-01-01";
	private String ConfirmUser = "";
	private String Description = "";
	private String Remark = "";
	private String InsertUser = "";
	private String WareHouseName = "";
	private String ConfirmUserName = "";
	private String InsertUserName = "";
	private String InsertTime = "";
	private int IsMovePin;
	private ArrayList<CheckInventoryDetail> Items=new ArrayList<CheckInventoryDetail>();
	
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getWareHouse() {
		return WareHouse;
	}
	public void setWareHouse(int wareHouse) {
		WareHouse = wareHouse;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	/**
	 * There are three cases. Text without 1900-01-01 and shorter than ten characters is returned
	 * unchanged, which keeps substring from throwing. Text containing 1900-01-01 gives "".
	 * Anything else is cut, so "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd". The field must not be
	 * null.
	 */
	public String getConfirmDate() {
		if (ConfirmDate.indexOf("1900-01-01") < 0 && ConfirmDate.length() < 10) {
			return ConfirmDate;
		}
		return ConfirmDate.indexOf("1900-01-01")>=0 ? "" :ConfirmDate.substring(0, 10);
	}
	public void setConfirmDate(String confirmDate) {
		ConfirmDate = confirmDate;
	}
	public String getConfirmUser() {
		return ConfirmUser;
	}
	public void setConfirmUser(String confirmUser) {
		ConfirmUser = confirmUser;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getInsertUser() {
		return InsertUser;
	}
	public void setInsertUser(String insertUser) {
		InsertUser = insertUser;
	}
	public String getWareHouseName() {
		return WareHouseName;
	}
	public void setWareHouseName(String wareHouseName) {
		WareHouseName = wareHouseName;
	}
	public String getConfirmUserName() {
		return ConfirmUserName;
	}
	public void setConfirmUserName(String confirmUserName) {
		ConfirmUserName = confirmUserName;
	}
	public String getInsertUserName() {
		return InsertUserName;
	}
	public void setInsertUserName(String insertUserName) {
		InsertUserName = insertUserName;
	}
	public ArrayList<CheckInventoryDetail> getItems() {
		return Items;
	}
	public void setItems(ArrayList<CheckInventoryDetail> items) {
		Items = items;
	}
	/**
	 * Adds book minus counted quantity over every line, so lines (10, 8) and (5, 7) give 2 + (-2)
	 * = 0. An empty list gives 0, and a null list stored through setItems throws here.
	 */
	public int getDifference() {
		int dif=0;
		for(CheckInventoryDetail d:Items){
			dif+=d.getBookQuantity()-d.getActCheckQuantity();
		}
		
		return dif;
	}
	/**
	 * Uses the same rules as getConfirmDate. The default "" lacks 1900-01-01 and is shorter than
	 * ten characters, so it comes back as "".
	 */
	public String getInsertTime() {
		if (InsertTime.indexOf("1900-01-01") < 0 && InsertTime.length() < 10) {
			return InsertTime;
		}
		return InsertTime.indexOf("1900-01-01")>=0 ? "" :InsertTime.substring(0, 10);
	}
	public void setInsertTime(String insertTime) {
		InsertTime = insertTime;
	}
	public int getIsMovePin() {
		return IsMovePin;
	}
	public void setIsMovePin(int isMovePin) {
		IsMovePin = isMovePin;
	}
	
}

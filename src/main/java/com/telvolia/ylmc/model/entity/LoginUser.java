/*
 * Holds the profile of the signed-in user as serializable state: account identity, staff, client
 * and promoter details, city assignments, device and coordinates, call-account credentials and
 * role names. Apart from toString, every member is a plain getter or setter over its own field.
 * None of them checks input or keeps any field in step with another.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.Arrays;

public class LoginUser implements Serializable
{

	public String getSupplierName() {
		return SupplierName;
	}

	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its elements changes this user's
	 * roles.
	 */
	public String[] getUserInRoles() {
		return UserInRoles;
	}

	/**
	 * Accepts null, which replaces the empty default; toString then prints "null" through
	 * Arrays.toString.
	 */
	public void setUserInRoles(String[] userInRoles) {
		UserInRoles = userInRoles;
	}

	public String getStaffName()
	{
		return StaffName;
	}

	public int getOfficialCity()
	{
		return OfficialCity;
	}

	public void setOfficialCity(int officialCity)
	{
		OfficialCity = officialCity;
	}

	public String getOfficialCityName()
	{
		return OfficialCityName;
	}

	public void setOfficialCityName(String officialCityName)
	{
		OfficialCityName = officialCityName;
	}

	public void setStaffName(String staffName)
	{
		StaffName = staffName;
	}

	public String getClientName()
	{
		return ClientName;
	}

	public void setClientName(String clientName)
	{
		ClientName = clientName;
	}

	public String getPromotorName()
	{
		return PromotorName;
	}

	public void setPromotorName(String promotorName)
	{
		PromotorName = promotorName;
	}

	public String getDeviceCode()
	{
		return DeviceCode;
	}

	public void setDeviceCode(String deviceCode)
	{
		DeviceCode = deviceCode;
	}

	public int getStaffPosition()
	{
		return StaffPosition;
	}

	public void setStaffPosition(int staffPosition)
	{
		StaffPosition = staffPosition;
	}

	public int getClientID()
	{
		return ClientID;
	}

	public void setClientID(int clientID)
	{
		ClientID = clientID;
	}

	public int getClientType()
	{
		return ClientType;
	}

	public void setClientType(int clientType)
	{
		ClientType = clientType;
	}

	public int getRTClassify()
	{
		return RTClassify;
	}

	public void setRTClassify(int RTClassify)
	{
		this.RTClassify = RTClassify;
	}

	public int getPromotorID()
	{
		return PromotorID;
	}

	public void setPromotorID(int promotorID)
	{
		PromotorID = promotorID;
	}

	public int getOrganizeCity()
	{
		return OrganizeCity;
	}

	public void setOrganizeCity(int organizeCity)
	{
		OrganizeCity = organizeCity;
	}

	public int getStaffID()
	{
		return StaffID;
	}

	public void setStaffID(int staffID)
	{
		StaffID = staffID;
	}

	public String getAspnetUserId()
	{
		return aspnetUserId;
	}

	public void setAspnetUserId(String aspnetUserId)
	{
		this.aspnetUserId = aspnetUserId;
	}

	public String getUserName()
	{
		return UserName;
	}

	public void setUserName(String userName)
	{
		UserName = userName;
	}

	public int getAccountType()
	{
		return AccountType;
	}

	public void setAccountType(int accountType)
	{
		AccountType = accountType;
	}

	public String getRealName()
	{
		return RealName;
	}

	public void setRealName(String realName)
	{
		RealName = realName;
	}

	public String getMobile()
	{
		return Mobile;
	}

	public void setMobile(String mobile)
	{
		Mobile = mobile;
	}

	public int getRelateID()
	{
		return RelateID;
	}

	public void setRelateID(int relateID)
	{
		RelateID = relateID;
	}

	/**
	 * Kept as a String rather than a boolean, so callers must compare its text.
	 */
	public String getIsAnonymous()
	{
		return IsAnonymous;
	}

	public void setIsAnonymous(String isAnonymous)
	{
		IsAnonymous = isAnonymous;
	}

	/**
	 * Defaults to 0.0 when never set, which cannot be told apart here from a real zero coordinate.
	 */
	public double getLongitude()
	{
		return Longitude;
	}

	public void setLongitude(double longitude)
	{
		Longitude = longitude;
	}

	public double getLatitude()
	{
		return Latitude;
	}

	public void setLatitude(double latitude)
	{
		Latitude = latitude;
	}

	public String getClientCode()
	{
		return ClientCode;
	}

	public void setClientCode(String clientCode)
	{
		ClientCode = clientCode;
	}

	/**
	 * Starts at 0 and is stored as given; it does not appear in toString.
	 */
	public int getReceiptOpen()
	{
		return ReceiptOpen;
	}

	public void setReceiptOpen(int receiptOpen)
	{
		ReceiptOpen = receiptOpen;
	}

	public String getSIPNum()
	{
		return SIPNum;
	}

	public void setSIPNum(String SIPNum)
	{
		this.SIPNum = SIPNum;
	}

	public String getSIPPWD()
	{
		return SIPPWD;
	}

	public void setSIPPWD(String SIPPWD)
	{
		this.SIPPWD = SIPPWD;
	}
	public int getERPID()
	{
		return ERPID;
	}

	/**
	 * Stores into ERPID, which starts at 0 and is also left out of toString.
	 */
	public void setERPID(int erpId)
	{
		this.ERPID = erpId;
	}

	/**
	 * String fields without an initializer, such as these and StaffName, ClientName, PromotorName
	 * and DeviceCode, stay null until set. ClientCode, SIPNum, SIPPWD, SupplierName and
	 * OfficialCityName start empty instead.
	 */
	private String aspnetUserId, UserName;
	private String IsAnonymous;
	private int AccountType, RelateID;
	private String RealName, Mobile;
	private double Longitude = 0.0, Latitude = 0.0;
	private String ClientCode = "";
	private int ReceiptOpen = 0;
	private String SIPNum = "";
	private String SIPPWD = "";
	private String SupplierName = "";

	private String StaffName;
	private int StaffPosition;
	private int StaffID;
	private int ClientID;
	private String ClientName;
	private int ClientType;
	private int RTClassify;
	private int PromotorID;
	private int OrganizeCity;
	/**
	 * OfficialCity and OfficialCityName are set separately, and nothing here keeps the id and the
	 * name consistent.
	 */
	private int OfficialCity = 0;
	private int ERPID;

	private String OfficialCityName = "";
	private String PromotorName;
	private String DeviceCode;

	/**
	 * Starts as an empty array, so getUserInRoles returns a non-null array unless null has been
	 * set.
	 */
	private String[] UserInRoles = new String[0];


	/**
	 * Prints every field except ReceiptOpen, SIPNum, SIPPWD, SupplierName and ERPID. Fields never
	 * set appear as null or 0.
	 */
	@Override
	public String toString()
	{
		return "LoginUser{" +
				"aspnetUserId='" + aspnetUserId + '\'' +
				", UserName='" + UserName + '\'' +
				", AccountType=" + AccountType +
				", RealName='" + RealName + '\'' +
				", Mobile='" + Mobile + '\'' +
				", RelateID=" + RelateID +
				", IsAnonymous='" + IsAnonymous + '\'' +
				", StaffID=" + StaffID +
				", StaffName='" + StaffName + '\'' +
				", StaffPosition=" + StaffPosition +
				", ClientID=" + ClientID +
				", ClientName='" + ClientName + '\'' +
				", ClientType=" + ClientType +
				", RTClassify=" + RTClassify +
				", PromotorID=" + PromotorID +
				", PromotorName='" + PromotorName + '\'' +
				", OrganizeCity=" + OrganizeCity +
				", DeviceCode='" + DeviceCode + '\'' +
				", OfficialCity=" + OfficialCity +
				", OfficialCityName='" + OfficialCityName + '\'' +
				", Longitude=" + Longitude +
				", Latitude=" + Latitude +
				", ClientCode='" + ClientCode + '\'' +
				", UserInRoles=" + Arrays.toString(UserInRoles) +
				'}';
	}
}

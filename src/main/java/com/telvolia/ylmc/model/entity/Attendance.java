/*
 * A Serializable attendance record. It holds a begin and end time as text, a classification code
 * with its display name, a remark, a schedule number, and two sets of coordinates and addresses,
 * the second set prefixed End. Every field except Schedule has an explicit default, so a new
 * instance returns non-null strings and zero numbers. There is no parsing or validation, and
 * toString renders all fields for logging.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * 考勤
 */
public class Attendance implements Serializable {
	private static final long serialVersionUID = 1L;

	private long ID = 0;
	private int Classify = 0;
	private String ClassifyName = "";
	/**
	 * Both times are stored as unparsed text and start at the 1900-01-01T00:00:00 string instead
	 * of null.
	 */
	private String BeginTime = "1900-01-01T00:00:00";
	private String EndTime = "1900-01-01T00:00:00";
	private String Remark = "";
	/**
	 * Coordinates start at 0.0 on both axes, a value that cannot be told apart from a real reading
	 * at that point.
	 */
	private double Longitude = 0d;
	private double Latitude = 0d;

	private double EndWorkLongitude = 0d;
	private double EndWorkLatitude = 0d;
	private String Address = "";
	private String EndAddress = "";
	/**
	 * Schedule has no explicit initializer and starts at 0.
	 */
	private int Schedule;

	public long getID() {
		return ID;
	}

	public void setID(long iD) {
		ID = iD;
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

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public double getLongitude() {
		return Longitude;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	public double getLatitude() {
		return Latitude;
	}

	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	public double getEndWorkLongitude() {
		return EndWorkLongitude;
	}

	public void setEndWorkLongitude(double endWorkLongitude) {
		EndWorkLongitude = endWorkLongitude;
	}

	public double getEndWorkLatitude() {
		return EndWorkLatitude;
	}

	public void setEndWorkLatitude(double endWorkLatitude) {
		EndWorkLatitude = endWorkLatitude;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getEndAddress() {
		return EndAddress;
	}

	public void setEndAddress(String endAddress) {
		EndAddress = endAddress;
	}

	public int getSchedule() {
		return Schedule;
	}

	public void setSchedule(int schedule) {
		Schedule = schedule;
	}

	/**
	 * Quotes string fields and prints numbers bare. It lists every field by hand, so adding or
	 * renaming a field needs a matching change here.
	 */
	@Override
	public String toString() {
		return "Attendance{" +
				"ID=" + ID +
				", Classify=" + Classify +
				", ClassifyName='" + ClassifyName + '\'' +
				", BeginTime='" + BeginTime + '\'' +
				", EndTime='" + EndTime + '\'' +
				", Remark='" + Remark + '\'' +
				", Longitude=" + Longitude +
				", Latitude=" + Latitude +
				", EndWorkLongitude=" + EndWorkLongitude +
				", EndWorkLatitude=" + EndWorkLatitude +
				", Address='" + Address + '\'' +
				", EndAddress='" + EndAddress + '\'' +
				", Schedule=" + Schedule +
				'}';
	}
}

/*
 * A plain mutable holder with a getter and setter for each value and no logic of its own. Nothing
 * is defaulted or checked, so the String fields start as null and ID starts as 0 until a setter
 * runs.
 */
package com.telvolia.ylmc.model.entity;

public class AccountMonth {

	private String Topic;;
	private int ID;
	private String Name;
	private String Value;
	private String Remark;
	private String DicTableName;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getTopic() {
		return Topic;
	}

	public void setTopic(String topic) {
		Topic = topic;
	}

	public String getDicTableName() {
		return DicTableName;
	}

	public void setDicTableName(String dicTableName) {
		DicTableName = dicTableName;
	}
}

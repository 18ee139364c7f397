/*
 * A Serializable holder for one message record, with only plain getters and setters and no
 * validation or conversion. Its text fields default to empty strings and its int fields to 0, so a
 * new instance returns no null until a setter stores one.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class ApproveMessage implements Serializable{
	private String Content="";
	private String IsRead="";
	private String KeyType="";
	private String KeyValue="";
	/**
	 * MsgID and Type have no explicit initializer, so both start at 0.
	 */
	private int MsgID;
	private String SendTime="";
	private String Sender="";
	private String SenderRealName="";
	private int Type;

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getIsRead() {
		return IsRead;
	}

	public void setIsRead(String isRead) {
		IsRead = isRead;
	}

	public String getKeyType() {
		return KeyType;
	}

	public void setKeyType(String keyType) {
		KeyType = keyType;
	}

	public String getKeyValue() {
		return KeyValue;
	}

	public void setKeyValue(String keyValue) {
		KeyValue = keyValue;
	}

	public int getMsgID() {
		return MsgID;
	}

	public void setMsgID(int msgID) {
		MsgID = msgID;
	}

	public String getSendTime() {
		return SendTime;
	}

	public void setSendTime(String sendTime) {
		SendTime = sendTime;
	}

	public String getSender() {
		return Sender;
	}

	public void setSender(String sender) {
		Sender = sender;
	}

	public String getSenderRealName() {
		return SenderRealName;
	}

	public void setSenderRealName(String senderRealName) {
		SenderRealName = senderRealName;

	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
}

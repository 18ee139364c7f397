/*
 * Serializable pair of a number string and an active-call flag; the no-argument constructor sets
 * them to an empty string and false so a fresh instance holds no null, and toString prints both
 * values.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

@SuppressWarnings("all")
public class ReceiveDataModel implements Serializable {
    private String num;  //用户手机号
    private boolean isActiveCall; // 是否是主动拨打

    public ReceiveDataModel() {
        this.num = "";
        this.isActiveCall = false;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isActiveCall() {
        return isActiveCall;
    }

    public void setActiveCall(boolean activeCall) {
        isActiveCall = activeCall;
    }

    @Override
    public String toString() {
        return "ReceiveDataModel{" +
                "num='" + num + '\'' +
                ", isActiveCall=" + isActiveCall +
                '}';
    }
}

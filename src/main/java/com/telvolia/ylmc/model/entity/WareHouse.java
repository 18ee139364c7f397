package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * A client's warehouse; Keeper, TeleNum and Address are the order consignee.
 */
public class WareHouse implements Serializable {
    private int ID = 0;
    private String Name = "";
    private String Keeper = "";
    private String TeleNum = "";
    private String Address = "";

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getKeeper() {
        return Keeper;
    }

    public void setKeeper(String keeper) {
        Keeper = keeper;
    }

    public String getTeleNum() {
        return TeleNum;
    }

    public void setTeleNum(String teleNum) {
        TeleNum = teleNum;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}

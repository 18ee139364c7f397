/*
 * Mutable bean of five int and two String fields with matching getters and setters and no other
 * logic. It is not Serializable and declares no initializers, so ints start at 0 and strings at
 * null, unlike the sibling beans that default strings to empty.
 */
package com.telvolia.ylmc.model.entity;

public class ShopCard {
    /**
     * Kept apart from giftID and memberId; nothing here links or checks the three ids.
     */
    private int _id;
    private int giftID;
    private int memberId;
    private int giftPoint;
    private int buyNumber;   // 兑换数量
    private String giftName;
    private String giftIconGUID;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getGiftID() {
        return giftID;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public int getGiftPoint() {
        return giftPoint;
    }

    public void setGiftPoint(int giftPoint) {
        this.giftPoint = giftPoint;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIconGUID() {
        return giftIconGUID;
    }

    public void setGiftIconGUID(String giftIconGUID) {
        this.giftIconGUID = giftIconGUID;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }
}

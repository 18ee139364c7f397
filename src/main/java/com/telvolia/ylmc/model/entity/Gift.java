/*
 * Holds one gift item as a serializable bean. Its private fields are reachable only through plain
 * getters and setters that do no checks and derive no values. Standard and actual price and points
 * are kept as separate float fields. Inventory and BuyCounts are plain numbers that nothing here
 * updates. Recommendation state is spread across three fields, Recommend, RecommendIndex and
 * localRecommend, and each is set on its own.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class Gift implements Serializable {
    /**
     * Only RecommendIndex has an initializer. The Strings and Atts start null, numbers start at 0,
     * and booleans start false.
     */
    private int ID;
    private String Code;
    private String Name;
    private int Catalog;
    private String Description;
    private String Content;
    private String BarCode;
    private String Spec;
    /**
     * Prices and points are floats, so values set with more precision than float can hold are
     * rounded.
     */
    private float StdPrice;
    private float StdPoints;
    private float ActPrice;
    private float ActPoints;
    private int Inventory;
    private String InsertTime;
    private boolean Recommend;
    /**
     * Defaults to -1 rather than 0, so an index that was never set can be told apart from one set
     * to 0.
     */
    private int RecommendIndex = -1;
    private int BuyCounts;
    private String Brand;
    private String DeliveryArea;
    private String ImageGUID;
    /**
     * An array rather than a list. getAtts returns this same array, so writes to its elements
     * change the Gift.
     */
    private Attachment[] Atts;

    /**
     * Not transient, so it is serialized along with the other fields.
     */
    private boolean localRecommend;

    public int getInventory() {
        return Inventory;
    }

    public void setInventory(int inventory) {
        Inventory = inventory;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCatalog() {
        return Catalog;
    }

    public void setCatalog(int catalog) {
        Catalog = catalog;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String spec) {
        Spec = spec;
    }

    public float getStdPrice() {
        return StdPrice;
    }

    public void setStdPrice(float stdPrice) {
        StdPrice = stdPrice;
    }

    public float getStdPoints() {
        return StdPoints;
    }

    public void setStdPoints(float stdPoints) {
        StdPoints = stdPoints;
    }

    public float getActPrice() {
        return ActPrice;
    }

    public void setActPrice(float actPrice) {
        ActPrice = actPrice;
    }

    public float getActPoints() {
        return ActPoints;
    }

    public void setActPoints(float actPoints) {
        ActPoints = actPoints;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public boolean isRecommend() {
        return Recommend;
    }

    public void setRecommend(boolean recommend) {
        Recommend = recommend;
    }

    public int getBuyCounts() {
        return BuyCounts;
    }

    public void setBuyCounts(int buyCounts) {
        BuyCounts = buyCounts;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getDeliveryArea() {
        return DeliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        DeliveryArea = deliveryArea;
    }

    public String getImageGUID() {
        return ImageGUID;
    }

    public void setImageGUID(String imageGUID) {
        ImageGUID = imageGUID;
    }

    public Attachment[] getAtts() {
        return Atts;
    }

    public void setAtts(Attachment[] atts) {
        Atts = atts;
    }

    public boolean isLocalRecommend() {
        return localRecommend;
    }

    public void setLocalRecommend(boolean localRecommend) {
        this.localRecommend = localRecommend;
    }

    public int getRecommendIndex() {
        return RecommendIndex;
    }

    public void setRecommendIndex(int recommendIndex) {
        RecommendIndex = recommendIndex;
    }
}

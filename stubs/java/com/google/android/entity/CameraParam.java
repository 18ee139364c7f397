/*
 * Stand-in for the camera module's com.google.android.entity.CameraParam (an in-house photo module,
 * not served by the package registry).
 */
package com.google.android.entity;

import java.io.Serializable;

/**
 * Photo settings handed to TakePhotoActivity: picture quality and an optional watermark text.
 */
public class CameraParam implements Serializable {

    public enum Quantity {
        Low,
        Medium
    }

    private Quantity quantity;
    private String watermark;

    public CameraParam(Quantity quantity) {
        this.quantity = quantity;
    }

    public Quantity getQuantity() {
        return quantity;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }
}

package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * A work schedule type (shift) with its on-duty and off-duty times ("HH:mm"), as kept in the
 * WorkScheduleTpye table. TypeId 9 is the rest day. Order is only used to sort the types on
 * screen and is not stored.
 */
public class WorkScheduleTpye implements Serializable {
    private int TypeId = 0;
    private String Type = "";
    private String OnDutyTime = "";
    private String OffDutyTime = "";
    private int Order = 0;

    public WorkScheduleTpye(int typeId, String type, String onDutyTime, String offDutyTime) {
        TypeId = typeId;
        Type = type;
        OnDutyTime = onDutyTime;
        OffDutyTime = offDutyTime;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getType() {
        return Type;
    }

    public String getOnDutyTime() {
        return OnDutyTime;
    }

    public String getOffDutyTime() {
        return OffDutyTime;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }
}

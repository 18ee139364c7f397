/*
 * Holds one processing step of an exchange order (time, description, staff) as a serializable
 * bean. getProcessTime returns the first ten characters of the stored time, or "" when the time is
 * shorter.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class ExchangeProcessHistory implements Serializable {
    /**
     * Null until setProcessTime is called, and the getter calls length() on it directly. Unlike
     * ExchangeOrder's dates, no 1900-01-01 check is applied.
     */
    public String ProcessTime;
    public String Description = "";
    public String ProcessStaff = "";

    public String getProcessTime() {
        if (ProcessTime.length() >= 10) return ProcessTime.substring(0, 10);
        else return "";
    }

    public void setProcessTime(String processTime) {
        ProcessTime = processTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getProcessStaff() {
        return ProcessStaff;
    }

    public void setProcessStaff(String processStaff) {
        ProcessStaff = processStaff;
    }
}

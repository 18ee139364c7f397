package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * The answer to one checklist item for one Dim2Key value. FillMode 9 marks a picture.
 */
public class InspectResult_Detail implements Serializable {
    private int InspectItem = 0;
    private String InspectItemName = "";
    private int IsMustFill = 0;
    private int Dim2KeyID = 0;
    private String Dim2KeyValue = "";
    private String Dim2KeyText = "";
    private int FillMode = 0;
    private String FillValue = "";
    private String FillName = "";
    private String Remark = "";
    private int NeedExtRemark = 0;

    public int getInspectItem() {
        return InspectItem;
    }

    public void setInspectItem(int inspectItem) {
        InspectItem = inspectItem;
    }

    public void setInspectItemName(String inspectItemName) {
        InspectItemName = inspectItemName;
    }

    public int getIsMustFill() {
        return IsMustFill;
    }

    public void setIsMustFill(int isMustFill) {
        IsMustFill = isMustFill;
    }

    public int getDim2KeyID() {
        return Dim2KeyID;
    }

    public void setDim2KeyID(int dim2KeyID) {
        Dim2KeyID = dim2KeyID;
    }

    public void setDim2KeyValue(String dim2KeyValue) {
        Dim2KeyValue = dim2KeyValue;
    }

    public String getDim2KeyText() {
        return Dim2KeyText;
    }

    public void setDim2KeyText(String dim2KeyText) {
        Dim2KeyText = dim2KeyText;
    }

    public int getFillMode() {
        return FillMode;
    }

    public void setFillMode(int fillMode) {
        FillMode = fillMode;
    }

    public String getFillValue() {
        return FillValue;
    }

    public void setFillValue(String fillValue) {
        FillValue = fillValue;
    }

    public String getFillName() {
        return FillName;
    }

    public void setFillName(String fillName) {
        FillName = fillName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setNeedExtRemark(int needExtRemark) {
        NeedExtRemark = needExtRemark;
    }
}

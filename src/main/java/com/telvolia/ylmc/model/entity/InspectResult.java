package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answers of one inspection template for one Dim2Key value, one detail per template item.
 */
public class InspectResult implements Serializable {
    private int InspectTemplate = 0;
    private ArrayList<InspectResult_Detail> Items = new ArrayList<>();

    public void setInspectTemplate(int inspectTemplate) {
        InspectTemplate = inspectTemplate;
    }

    public ArrayList<InspectResult_Detail> getItems() {
        return Items;
    }

    /**
     * True when there are answers and every must-fill detail (IsMustFill 1) has a value.
     */
    public boolean isFillComplete() {
        if (Items.size() == 0)
            return false;
        for (InspectResult_Detail detail : Items) {
            if (detail.getIsMustFill() == 1 && (detail.getFillValue() == null || detail.getFillValue().length() == 0))
                return false;
        }
        return true;
    }
}

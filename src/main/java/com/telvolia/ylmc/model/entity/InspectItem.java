package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of an inspection template. FillMode selects the input (5 yes/no, 6 single choice
 * from Options, 7 date, 9 picture); MinValue and MaxValue bound a date answer.
 */
public class InspectItem implements Serializable {
    private int ID = 0;
    private String Name = "";
    private String SubTitle = "";
    private String Unit = "";
    private int FillMode = 0;
    private String DefaultValue = "";
    private String MinValue = "";
    private String MaxValue = "";
    private int NeedExtRemark = 0;
    private List<InspectItemOption> Options = new ArrayList<>();

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getUnit() {
        return Unit;
    }

    public int getFillMode() {
        return FillMode;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public String getMinValue() {
        return MinValue;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public int getNeedExtRemark() {
        return NeedExtRemark;
    }

    public List<InspectItemOption> getOptions() {
        return Options;
    }

    /**
     * One choice of a single-choice item: Code is the stored value, Name the text shown.
     */
    public static class InspectItemOption implements Serializable {
        private String Code = "";
        private String Name = "";

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }
    }
}

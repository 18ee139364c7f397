package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * Reply payload read from CallResult. Return below 0 is an error code; Result is JSON text, possibly
 * encrypted.
 */
public class WSIResultPack implements Serializable {
    private int Return = 0;
    private String ReturnInfo = "";
    private String Result = "";
    private int Sequence = 0;

    public int getReturn() {
        return Return;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public String getResult() {
        return Result;
    }

    public int getSequence() {
        return Sequence;
    }
}

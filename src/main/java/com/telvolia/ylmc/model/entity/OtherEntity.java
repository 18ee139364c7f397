package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * Result of a picture upload: the GUID the server stored the picture under.
 */
public class OtherEntity implements Serializable {
    private String PicGUID = "";

    public String getPicGUID() {
        return PicGUID;
    }
}

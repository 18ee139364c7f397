package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * A staff member who may join a visit.
 */
public class AssistantStaff implements Serializable {
    private int ID = 0;
    private String Name = "";

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}

package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * A main tab sent in the login reply. DefaultIcon and Description are the icon URLs of the normal
 * and the selected tab.
 */
public class AppMenu implements Serializable {
    private int ID = 0;
    private String Name = "";
    private String Description = "";
    private String DefaultIcon = "";

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getDefaultIcon() {
        return DefaultIcon;
    }
}

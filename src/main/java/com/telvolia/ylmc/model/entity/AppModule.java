/*
 * A mutable, Serializable record of one app module's settings, with a getter and setter per
 * property and no logic of its own. Two members sit outside that pattern: a public message-count
 * string that callers read and write directly, and a transient icon resource id that Java
 * serialization skips.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class AppModule implements Serializable {
	private static final long serialVersionUID = 1L;

	private int ID;
	private String Name;
	private int Menu;
	private String ActivityName;
	private String Description;
	private String DefaultIcon;
	private String IsAnonymous;
	private String Params;
	private String PageUrl;
	private String BackFlag;
	/**
	 * Starts as an empty string, while the other String fields here start as null.
	 */
	private String IsHttp="";

	/**
	 * Public and without accessors; it holds the count as text and starts at "0".
	 */
	public String MessageCount = "0";

	public String getBackFlag() {
        return BackFlag;
    }

    public void setBackFlag(String backFlag) {
        BackFlag = backFlag;
    }

    /**
     * Being transient, it is not written by Java serialization, so a deserialized copy reads back
     * 0 until setIconResID is called again.
     */
    public transient int iconResID = 0;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getMenu() {
		return Menu;
	}

	public void setMenu(int menu) {
		Menu = menu;
	}

	public String getDefaultIcon() {
		return DefaultIcon;
	}

	public void setDefaultIcon(String defaultIcon) {
		DefaultIcon = defaultIcon;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public String getIsAnonymous() {
		return IsAnonymous;
	}

	public void setIsAnonymous(String isAnonymous) {
		IsAnonymous = isAnonymous;
	}

	public String getIsHttp() {
		return IsHttp;
	}

	public void setIsHttp(String isHttp) {
		IsHttp = isHttp;
	}

	public String getPageUrl() {
		return PageUrl;
	}

	public void setPageUrl(String pageUrl) {
		PageUrl = pageUrl;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}

	public String getParams() {
		return Params;
	}

	public void setParams(String params) {
		Params = params;
	}

	public int getIconResID() {
		return iconResID;
	}

	public void setIconResID(int iconResID) {
		this.iconResID = iconResID;
	}
}

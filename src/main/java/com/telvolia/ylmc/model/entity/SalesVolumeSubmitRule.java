/*
 * Serializable rule holding a begin date, end date and submit day; the date getters return an
 * empty string for text containing the 1900-01-01 placeholder and otherwise its first ten
 * characters, so stored text needs at least ten.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class SalesVolumeSubmitRule implements Serializable  {
	private String BeginDate = "1900-01-01";
	private String EndDate = "1900-01-01";
	private int SubmitDay = 1;
	
	public void setBeginDate(String r) { BeginDate = r; } 
    public String getBeginDate() { return (BeginDate.indexOf("1900-01-01") >= 0) ? "" : BeginDate.substring(0, 10); }    
    
    public void setEndDate(String r) {	EndDate = r;		}    
    public String getEndDate() { return (EndDate.indexOf("1900-01-01") >= 0) ? "" : EndDate.substring(0, 10);     }
    
    public void setSubmitDay(int m) {	SubmitDay = m;	} 
    public int getSubmitDay() { return SubmitDay; }      
}

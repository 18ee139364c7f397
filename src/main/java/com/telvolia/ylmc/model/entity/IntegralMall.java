/*
 * Groups a list of AccountMonth records and a list of PublishDetail records into one object. Both
 * lists start null until their setters run, and the getters return the stored lists themselves, so
 * changes made by callers show here.
 */
package com.telvolia.ylmc.model.entity;

import java.util.ArrayList;

public class IntegralMall {
    private ArrayList<AccountMonth> AccountMonth;
    private ArrayList<PublishDetail> PublishDetail;

    public ArrayList<AccountMonth> getAccountMonth() {
        return AccountMonth;
    }

    public void setAccountMonth(ArrayList<AccountMonth> accountMonth) {
        AccountMonth = accountMonth;
    }

    public ArrayList<PublishDetail> getPublishDetail() {
        return PublishDetail;
    }

    public void setPublishDetail(ArrayList<PublishDetail> publishDetail) {
        PublishDetail = publishDetail;
    }
}

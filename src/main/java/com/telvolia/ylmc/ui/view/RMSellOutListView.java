/*
 * Adds to BaseView one method that receives a list of RMSellOut records.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.RMSellOut;

import java.util.ArrayList;

public interface RMSellOutListView extends BaseView {

    void showSellOutList(ArrayList<RMSellOut> rmSellOuts);
}

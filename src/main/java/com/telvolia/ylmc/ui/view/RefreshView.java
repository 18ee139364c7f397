/*
 * Adds to BaseView one no-argument callback, named for a warehouse update.
 */
package com.telvolia.ylmc.ui.view;

public interface RefreshView extends BaseView {

    void onWareHouseUpdated();
}

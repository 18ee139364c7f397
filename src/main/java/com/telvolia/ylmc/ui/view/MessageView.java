/*
 * Adds to BaseView one callback taking a string after an order cancel succeeds.
 */
package com.telvolia.ylmc.ui.view;

public interface MessageView extends BaseView {

    void onCancelOrderSuccess(String s);
}

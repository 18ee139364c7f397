/*
 * Adds to BaseView one method that receives an error message string.
 */
package com.telvolia.ylmc.ui.view;

public interface ErrorView extends BaseView {

    void showError(String error);
}

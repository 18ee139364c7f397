package com.telvolia.ylmc.ui.view;

public interface ProgressView extends BaseView {

    /**
     * showProgress and hideProgress go in pairs, or the indicator is left on screen.
     */
    void showProgress();

    void hideProgress();
}

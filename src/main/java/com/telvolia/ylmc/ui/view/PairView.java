package com.telvolia.ylmc.ui.view;

public interface PairView extends BaseView {
    /**
     * Select and clear are both reported by index, so one view can hold several pairs.
     */
    void onPairSelected(int index);

    void onPairCleared(int index);
}

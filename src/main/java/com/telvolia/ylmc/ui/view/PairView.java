package com.telvolia.ylmc.ui.view;

public interface PairView extends BaseView {
    /**
     * The pending and the handled approval counts, each shown as a badge.
     */
    void updateBirthCardBadge(int index);

    void updateOtoBackBadge(int index);
}

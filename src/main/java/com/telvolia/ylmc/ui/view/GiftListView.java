package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.Gift;

import java.util.ArrayList;

public interface GiftListView extends BaseView {

    /**
     * setGifts sets the list, while appendGifts adds more gifts to what is already shown.
     */
    void setGifts(ArrayList<Gift> gifts);

    void appendGifts(ArrayList<Gift> gifts);
}

package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.Gift;

import java.util.ArrayList;

public interface GiftListView extends BaseView {

    /**
     * onGiftsLoaded sets the list, while prependGifts puts the recommended gifts before it.
     */
    void onGiftsLoaded(ArrayList<Gift> gifts);

    void prependGifts(ArrayList<Gift> gifts);
}

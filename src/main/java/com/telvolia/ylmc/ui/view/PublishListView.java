package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

public interface PublishListView extends BaseView {

    /**
     * The balance text and the list arrive separately, so either can change without the other.
     */
    void onBalanceLoaded(String title);

    void onPublishDetailsLoaded(ArrayList<PublishDetail> publishDetails);
}

package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

public interface PublishListView extends BaseView {

    /**
     * Title and list are set separately, so either can change without the other.
     */
    void setPublishTitle(String title);

    void setPublishes(ArrayList<PublishDetail> publishDetails);
}

package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

public interface PublishDetailView extends BaseView {

    /**
     * Dictionary items and details arrive together so both are set in one step; onPublishDetailsLoaded
     * updates the details alone.
     */
    void onDicDataLoaded(ArrayList<DicDataItem> dicDataItems,
                               ArrayList<PublishDetail> publishDetails);

    void onPublishDetailsLoaded(ArrayList<PublishDetail> publishDetails);
}

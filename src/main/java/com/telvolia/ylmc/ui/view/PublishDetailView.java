package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

public interface PublishDetailView extends BaseView {

    /**
     * Dictionary items and details arrive together so both are set in one step; setPublishDetails
     * updates the details alone.
     */
    void setDicItemsAndDetails(ArrayList<DicDataItem> dicDataItems,
                               ArrayList<PublishDetail> publishDetails);

    void setPublishDetails(ArrayList<PublishDetail> publishDetails);
}

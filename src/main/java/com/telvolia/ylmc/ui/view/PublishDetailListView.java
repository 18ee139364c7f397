/*
 * Adds to BaseView one callback that receives a list of publish details.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

public interface PublishDetailListView extends BaseView {

    void onPublishDetailsLoaded(ArrayList<PublishDetail> publishDetails);
}

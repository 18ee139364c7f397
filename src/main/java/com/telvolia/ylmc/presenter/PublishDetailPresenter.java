/*
 * Loads publish details for a client, model, brand and data type and shows them on the 1211 reply.
 * A 1221 reply carries a balance string to the view.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.PublishListView;

import java.util.ArrayList;

/**
 * 终端团购 发布2
 */
public class PublishDetailPresenter extends BasePresenter<PublishListView> {

    private PublishListView view;

    public PublishDetailPresenter(PublishListView view) {
        attachView(view);
        this.view = view;
    }

    // 发布接口
    public void loadPublishDetail(int clientId, int modelId, int brandId, int dataType) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().GetOrderPublishDetail(1211, clientId, modelId, brandId, dataType, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1211:
                getView().onPublishDetailsLoaded((ArrayList<PublishDetail>) data);
                break;
            // Nothing in this class requests 1221, so the case runs only if a 1221 reply reaches
            // this presenter.
            case 1221:
                getView().onBalanceLoaded((String) data);
                break;
        }
    }
}

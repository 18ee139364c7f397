/*
 * Looks up traceability information for a piece code and shows the reply string through the view's
 * showError callback.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.ErrorView;

/**
 * 溯源Presenter
 */
public class TracePresenter extends BasePresenter<ErrorView> {

    public TracePresenter(ErrorView view) {
        attachView(view);
    }

    // 溯源查询
    public void queryByPieceCode(String piececode) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().TraceQueryByPieceCode(1184, piececode, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        if (requestId == 1184) {
            // The dialog is hidden only for the 1184 reply, and any other id leaves it showing.
            hideProgress();
            getView().showError((String) data);
        }
    }
}

/*
 * Cancels an order by id through the EBMIF service. When the 1210 response comes back, it hides
 * the progress dialog and passes the server's string result to the view.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.MessageView;

/**
 * 取消订单
 */
public class CancelOrderPresenter extends BasePresenter<MessageView> {

    private MessageView view;

    public CancelOrderPresenter(MessageView view) {
        attachView(view);
        this.view = view;
    }

    // 取消订单
    public void cancelOrder(int id) {
        showProgress(R.string.loading);
        // Request id 1210 is the key handleResponse switches on. Changing it here means changing
        // the case below to match.
        EBMIFService.getInstance().CancelOrder(1210, id, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1210:
                getView().onCancelOrderSuccess((String) data);
                break;
        }
    }
}

/*
 * Submits exchange-order applications and address changes, and prefills the address form from the
 * customer's last exchange order. Apply (1063) and change (1064) share one success callback. The
 * last-address response (1065) arrives as an ArrayMap whose fields are pulled out and passed to
 * fillAddress.
 */
package com.telvolia.ylmc.presenter;

import android.support.v4.util.ArrayMap;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.ExchangeOrderService;
import com.telvolia.ylmc.ui.view.ReportView;

public class ExchangeAddressPresenter extends BasePresenter<ReportView> {
    public ExchangeAddressPresenter(ReportView view) {
        attachView(view);
    }

    public void applyExchangeOrder(int customerId, int customerMadeId, String address, String consignee, String teleNum, String giftInfo, String score, String remark, int official) {
        showProgress(R.string.loading);
        ExchangeOrderService.getInstance().CustomerExchangeOrderApply(1063, customerId, customerMadeId, address, consignee, teleNum, giftInfo, score, remark, official, this);
    }

    public void loadLastOrderAddress(int customerId) {
        showProgress(R.string.loading);
        ExchangeOrderService.getInstance().GetCustomerLastOrderAddress(1065, customerId, this);
    }

    public void changeAddress(int customerId, int official, String address, String consignee, String teleNum, String remark) {
        showProgress(R.string.loading);
        ExchangeOrderService.getInstance().ChangeExchangeOrderAddress(1064, customerId, official, address, consignee, teleNum, remark, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1063:
            case 1064:
                getView().onSubmitSuccess();
                break;
            case 1065:
                // The 1065 payload must be an ArrayMap holding OfficialCity, Address, TeleNum and
                // Consignee, and the address, phone and consignee values are cast straight to
                // String.
                ArrayMap mapAddress = (ArrayMap) data;

                // OfficialCity is read through toString and then parsed, so it may arrive as a
                // number or as a numeric string: 3 or "3" both give 3. A missing key throws before
                // the view is filled.
                int official = Integer.parseInt(mapAddress.get("OfficialCity").toString());
                String address = (String) mapAddress.get("Address");
                String telNum = (String) mapAddress.get("TeleNum");
                String consignee = (String) mapAddress.get("Consignee");

                getView().fillAddress(official, address, telNum, consignee);
                break;
        }
    }
}

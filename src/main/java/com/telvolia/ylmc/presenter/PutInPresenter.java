/*
 * Submits scanned codes for sign-in: batchPutIn sends them against a sheet (1185) and
 * signNoDelivery against a product and preparation without a delivery sheet (1186), each behind a
 * loading indicator. Both replies reach the view's onSignInResult together with count and
 * errorMessage.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.StringListView;

import java.util.ArrayList;

public class PutInPresenter extends BasePresenter<StringListView> {

    public PutInPresenter(StringListView view) {
        attachView(view);
    }

    public void batchPutIn(int sheetId, ArrayList<String> codes) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().GetBatPutInByCode(1185, sheetId, codes, this);

    }

    public void signNoDelivery(int productID, int preparationID, ArrayList<String> codes) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().SignInnoDeliverySheetJson(1186, productID, preparationID, codes, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(int api, Object content, String errorMessage, int count) {
        hideProgress();
        switch (api) {
            case 1185:
            case 1186:
                // The indicator is already hidden above, so a detached view only skips the result.
                if (getView() == null)return;
                getView().onSignInResult((ArrayList<String>) content, count, errorMessage);
                break;
        }
    }
}

package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

public interface ClientInfoView extends BaseView {

    /**
     * The loaded client record, then the replies to a save, an apply and a submit.
     */
    void onClientInfoLoaded(ClientInfo clientInfo);

    void onSaveSuccess(String name);

    void onApplySuccess(String mobile);

    void onSubmitSuccess(String address);
}

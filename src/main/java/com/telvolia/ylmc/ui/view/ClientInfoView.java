package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

public interface ClientInfoView extends BaseView {

    /**
     * Sets the whole record, while the three setters below update single fields.
     */
    void setClientInfo(ClientInfo clientInfo);

    void setClientName(String name);

    void setClientMobile(String mobile);

    void setClientAddress(String address);
}

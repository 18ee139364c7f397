package com.telvolia.ylmc.ui.view;

public interface ReportView extends BaseView {

    /**
     * City, address, mobile and consignee arrive as separate values; onSubmitSuccess is called after a save.
     */
    void fillAddress(int code, String title, String level, String date);
    void onSubmitSuccess();
}

package com.telvolia.ylmc.ui.view;

public interface ReportView extends BaseView {

    /**
     * Code, title, level and date arrive as separate values; onReportSaved is called after a save.
     */
    void showReport(int code, String title, String level, String date);
    void onReportSaved();
}

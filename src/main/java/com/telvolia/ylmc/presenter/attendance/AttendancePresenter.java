/*
 * Sends attendance uploads and queries through AttendanceService and forwards the data of each
 * 1450, 1451, 1452 or 1457 reply unchanged to ResultView.onResult, where the transflow number
 * tells the replies apart. Dictionary lookups go straight to PublicService.getDicData and return
 * without a request.
 */
package com.telvolia.ylmc.presenter.attendance;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Attendance;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.impl.AttendanceService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.ResultView;

import java.util.ArrayList;

public class AttendancePresenter extends BasePresenter<ResultView> {
    private AttendanceService attendanceService;
    private PublicService publicService;

    public AttendancePresenter(ResultView view) {
        attachView(view);
        attendanceService = AttendanceService.getInstance();
        publicService = PublicService.getInstance();
    }

    public void uploadAttendance(Attendance attendance) {
        // The loading methods use different indicators: a text message here, the view's
        // showLoadingRes with a resource below, and none in loadTodaySchedule. handleResponse
        // calls hideProgress for every reply either way.
        showMessage("上传中...", true);
        attendanceService.AttendanceADD(1450, attendance, this);
    }

    public void loadAttendanceList(String beginDate, String endDate) {
        getView().showLoadingRes(R.string.loading, true);
        attendanceService.GetAttendanceList(1457, beginDate, endDate, this);
    }

    public void loadWorkingAttendance() {
        getView().showLoadingRes(R.string.loading_data, true);
        attendanceService.GetWorkingAttendance(1451, this);
    }

    public ArrayList<DicDataItem> getDicData(String tableName) {
        // Returns whatever PublicService holds for tableName; no progress is shown and
        // handleResponse is not involved.
        return publicService.getDicData(tableName);
    }

    public void loadTodaySchedule() {
        attendanceService.WorkingSchedule_GetTodayNeedWokingSchedule(1452, this);
    }

    @Override
    public void handleResponse(int transflowNo, Object data, String errorMessage, int tag) {
        hideProgress();
        switch (transflowNo) {
            case 1450:
            case 1451:
            case 1452:
            case 1457:
                getView().onResult(transflowNo, data);
                break;
        }
    }
}

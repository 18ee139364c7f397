/*
 * Reads, saves, updates, submits and deletes work schedules through AttendanceService. Each
 * request shows a loading indicator, and handleResponse hides it and calls ValueView.onSuccess.
 * The 1459 and 1462 queries pass their data, while the 1458, 1460, 1461 and 1463 write calls pass
 * only errorMessage.
 */
package com.telvolia.ylmc.presenter.attendance;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.WorkingSchedule;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.model.impl.AttendanceService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.ValueView;

/*
工作计划
 */
public class WorkingSchedulePresenter extends BasePresenter<ValueView> {
    private AttendanceService attendanceService;
    /**
     * Read from AppCache under "ui" once, at construction, so a LoginUser must already be cached
     * by then; a later replacement of that cache entry is not picked up.
     */
    private LoginUser currentUser;

    public WorkingSchedulePresenter(ValueView view) {
        attachView(view);
        attendanceService = AttendanceService.getInstance();
        currentUser = (LoginUser) AppCache.getInstance().get("ui");
    }

    public void loadEveryDayClassify(String beginDate) {
        showProgress(R.string.loading);
        attendanceService.GetEveryDayScheduleClassify(1462, beginDate, this);
    }

    public void loadScheduleByStaff(String beginDate, String endDate) {
        showProgress(R.string.loading);
        // The staff id comes from the cached user, so only that user's schedules are requested.
        attendanceService.WorkingSchedule_GetListByStaff(1459, currentUser.getStaffID(), beginDate, endDate, this);
    }

    public void saveSchedule(WorkingSchedule workingSchedule) {
        showProgress(R.string.loading);
        attendanceService.WorkingSchedule_Save(1460, workingSchedule, this);
    }

    public void updateScheduleItem(WorkingScheduleDetail item) {
        showProgress(R.string.loading);
        attendanceService.WorkingSchedule_UpdateItem(1463, item, this);
    }

    public void submitSchedule(int scheduleId) {
        showProgress(R.string.loading);
        attendanceService.WorkingSchedule_Submit(1461, scheduleId, this);
    }

    public void deleteSchedule(int scheduleId) {
        showProgress(R.string.loading);
        attendanceService.WorkingSchedule_Delete(1458, scheduleId, this);
    }

    @Override
    public void handleResponse(int transflowNo, Object data, String errorMessage, int tag) {
        hideProgress();
        switch (transflowNo) {
            case 1459:
            case 1462:
                getView().onSuccess(transflowNo, data);
                break;
            case 1458:
            case 1460:
            case 1461:
            case 1463:
                // Write replies carry no data to the view, so it must tell them apart by
                // transflowNo.
                getView().onSuccess(transflowNo, errorMessage);
                break;
        }
    }
}

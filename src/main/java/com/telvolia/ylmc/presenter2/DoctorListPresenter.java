/*
 * Loads a page of the current staff member's doctors for a StateView. loadDoctors shows a loading
 * message and sends request tag 1421 with this presenter as callback; handleResponse hides
 * progress for any reply and hands tag-1421 results to the view unchanged.
 */
package com.telvolia.ylmc.presenter2;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.StateView;

public class DoctorListPresenter extends BasePresenter<StateView> {
    private HospitalService hospitalService;
    private AppCache store;

    public DoctorListPresenter(StateView view) {
        this.attachView(view);
        hospitalService = HospitalService.getInstance();
        store = AppCache.getInstance();
    }

    public void loadDoctors(String condition, int approveState, int pageSize, int pageIndex) {
        showMessageRes(R.string.loading, false);
        // Expects the logged-in LoginUser cached under key "ui"; its staff ID scopes the query.
        LoginUser user = (LoginUser) store.get("ui");
        hospitalService.GetDoctorList(1421, user.getStaffID(), condition, approveState, pageSize, pageIndex, this);
    }

    @Override
    public void handleResponse(int tag, Object obj, String msg, int extra) {
        hideProgress();
        switch (tag) {
            case 1421:
                getView().onDataLoaded(tag, obj);
                break;
        }
    }
}

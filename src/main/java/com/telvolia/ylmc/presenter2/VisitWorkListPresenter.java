/*
 * Loads the current staff member's visit works for one date into a ValueView. loadVisitWorks sends
 * tag 1408 with the staff ID of the LoginUser cached under "ui", and handleResponse hides progress
 * and forwards the raw reply.
 */
package com.telvolia.ylmc.presenter2;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.ValueView;

public class VisitWorkListPresenter extends BasePresenter<ValueView> {
	private VisitService visitService;
	private AppCache store;

	public VisitWorkListPresenter(ValueView visitWorkListView) {
		this.attachView(visitWorkListView);
		visitService = VisitService.getInstance();
		store = AppCache.getInstance();
	}

	public void loadVisitWorks(String visitDate) {
		showProgress(R.string.loading);
		LoginUser user = (LoginUser) store.get("ui");
		// The date string is passed to the service unchanged; no format is checked here.
		visitService.GetVisitWorkListByStaff(1408, user.getStaffID(), visitDate, this);
	}

	@Override
	public void handleResponse(int tag, Object obj, String msg, int extra) {
		hideProgress();
		switch (tag) {
		case 1408:
			getView().onSuccess(tag, obj);
			break;
		}
	}
}

/*
 * Loads a filtered page of the current staff member's hospitals for a ChangeView. loadHospitals
 * sends tag 1420 with the cached user's staff ID. handleResponse hides progress for every reply
 * and, for tag 1420, parses the reply text into a Hospital list before passing it to onDataResult.
 */
package com.telvolia.ylmc.presenter2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.ChangeView;

import java.util.ArrayList;

public class HospitalListPresenter extends BasePresenter<ChangeView> {
	private HospitalService hospitalService;
	private AppCache store;

	public HospitalListPresenter(ChangeView view) {
		this.attachView(view);
		hospitalService = HospitalService.getInstance();
		store = AppCache.getInstance();
	}

	public void loadHospitals(String condition, int approveState, int pageSize, int pageIndex) {
		showMessageRes(R.string.loading, false);
		// Requires a LoginUser cached under "ui".
		LoginUser user = (LoginUser) store.get("ui");
		hospitalService.GetHospitalList(1420, user.getStaffID(), condition, approveState, pageSize,
				pageIndex, this);
	}

	@Override
	public void handleResponse(int tag, Object obj, String msg, int extra) {
		hideProgress();
		switch (tag) {
		case 1420:
			// obj is JSON read via toString; the TypeToken preserves the element type that Gson
			// would otherwise lose to erasure.
			getView().onDataResult(tag,
					new Gson().fromJson(obj.toString(), new TypeToken<ArrayList<Hospital>>() {
					}.getType()));
			break;
		}
	}

}

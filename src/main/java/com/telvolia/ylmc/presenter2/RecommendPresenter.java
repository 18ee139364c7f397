/*
 * Both requests show a progress indicator and pass this presenter as callback; handleResponse
 * hides it for every reply before acting on tag 1440 or 1441.
 */
package com.telvolia.ylmc.presenter2;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.ValueView;

/**
 * Sends recommendation info for a link man, either as a single entry (1440) or in list form
 * (1441).
 */
public class RecommendPresenter extends BasePresenter<ValueView> {
	private RMIFServiceImpl rmiService;

	public RecommendPresenter(ValueView addRecommendView) {
		this.attachView(addRecommendView);
		rmiService = RMIFServiceImpl.getInstance();

	}

	public void addRecommendInfo(int linkManId, String name, String mobile, String email) {
		showProgress(R.string.loading);
		rmiService.RecommendInfoAddJson(1440, linkManId, name, mobile,
				email, this);
	}

	public void addRecommendInfoList(int linkManId, String beginDate, String endDate) {
		showProgress(R.string.loading);
		rmiService.RecommendInfoAddListJson(1441, linkManId, beginDate, endDate,
				this);
	}

	@Override
	public void handleResponse(int tag, Object obj, String msg, int extra) {
		hideProgress();
		switch (tag) {
		case 1440:
			// A non-negative extra counts as success and goes to the view; otherwise the server's
			// msg is shown as a toast.
			if (extra >= 0)
				getView().onSuccess(tag, extra);
			else
				getView().showToast(msg);
			break;
		case 1441:
			// The list reply is forwarded unparsed.
			getView().onSuccess(tag, obj);
			break;
		}
	}
}

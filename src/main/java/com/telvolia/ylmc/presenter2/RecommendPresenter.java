package com.telvolia.ylmc.presenter2;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.ValueView;

/**
 * Sends recommendation info for an inspect work, either as a single entry (1440) or in list form
 * (1441).
 */
public class RecommendPresenter extends BasePresenter<ValueView> {
	private RMIFServiceImpl rmiService;

	public RecommendPresenter(ValueView addRecommendView) {
		this.attachView(addRecommendView);
		rmiService = RMIFServiceImpl.getInstance();

	}

	public void addRecommendInfo(int inspectWorkID, String reserved2, String reserved1, String reserved3) {
		showProgress(R.string.loading);
		// reserved2 goes before reserved1 in the call.
		rmiService.RecommendInfoAddJson(1440, inspectWorkID, reserved2, reserved1,
				reserved3, this);
	}

	public void addRecommendInfoList(int inspectWorkID, String summary, String name) {
		showProgress(R.string.loading);
		rmiService.RecommendInfoAddListJson(1441, inspectWorkID, summary, name,
				this);
	}

	@Override
	public void handleResponse(int tag, Object obj, String msg, int extra) {
		hideProgress();
		switch (tag) {
		case 1440:
			// A negative extra is a failure, and msg is shown as a toast.
			if (extra >= 0)
				getView().onSuccess(tag, extra);
			else
				getView().showToast(msg);
			break;
		case 1441:
			getView().onSuccess(tag, obj);
			break;
		}
	}
}

/*
 * Records one step of a visit locally for a ValueView. prepareWork loads or creates the visit work
 * by GUID, and the step's work item by GUID and process code, and keeps both in fields.
 * submitWorkItem then fills the item with pictures, end time and location, and saves the item and
 * the visit to the local stores. prepareWork must run first, since submitWorkItem reads both
 * fields. handleResponse deals with replies for server time and picture uploads.
 */
package com.telvolia.ylmc.presenter2;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.LocalStore;
import com.telvolia.ylmc.cache.PictureDao;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitTemplate;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.model.entity.VisitWorkItem_JD;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.PictureConverter;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitSubmitPresenter extends BasePresenter<ValueView> {
	private SettingStore visitWorkStore;
	private LocalStore workItemStore;
	private PictureDao pictureStore;
	/**
	 * Visit and item currently being edited; both are set by prepareWork.
	 */
	private VisitWork visitWork;
	private VisitWorkItem visitWorkItem;

	public VisitSubmitPresenter(ValueView visitSubmitView, Context context) {
		this.attachView(visitSubmitView);
		visitWorkStore = SettingStore.getInstance();
		workItemStore = LocalStore.getInstance();
		pictureStore = PictureDao.getInstance();
	}

	public void loadServerTime() {
		showProgress(R.string.loading);
		PublicService.getInstance().GetServerNowTime(3007, this);
	}

	public void prepareWork(String visitGuid, String processCode, VisitPlan.VisitPlanDetail planDetail,VisitTemplate visitTemplate) {
		visitWork = visitWorkStore.findFirstByColumn("GUID", visitGuid);
		// A new visit gets plan ID 0 plus the plan detail and template passed here.
		if (visitWork == null)
			visitWork = this.createVisitWork(0, visitGuid,planDetail,visitTemplate);

		visitWorkItem = workItemStore.findItem(visitGuid, processCode);
		if (visitWorkItem == null) {
			visitWorkItem = this.createWorkItem(visitGuid, processCode);
		}
		// Hands the item to the view under tag 1428, whether it was found or newly created.
		getView().onSuccess(1428, visitWorkItem);
	}

	public void submitWorkItem(AMapLocation location, String description, ArrayList<Picture> pictures) {
		// save pictures
		if (pictures != null && pictures.size() > 0) {
			// Pictures are also kept in PictureDao, where handleResponse later flags them as
			// uploaded by GUID.
			pictureStore.saveAll(pictures);
			visitWorkItem.setAtts(PictureConverter.toAttachments(pictures));
		}

		visitWorkItem.setEndTime(DateUtils.getCurrentDate(DateUtils.DATE_TIME_FORMAT));
		// description is stored as the JD remark only together with a location.
		if (location != null) {
			visitWorkItem.getJD().setLatitude(location.getLatitude());
			visitWorkItem.getJD().setLongitude(location.getLongitude());
			visitWorkItem.getJD().setAddress(location.getAddress());
			visitWorkItem.getJD().setRemark(description);
		}

		ArrayList<VisitWorkItem> workItems = new ArrayList<>();
		// complete visit work
		if("LD".equals(visitWorkItem.getProcessCode()))
		 {
			 // For process code "LD" the visit is finished. All stored items of the visit are
			 // gathered, and at least one must exist; otherwise a toast is shown and nothing is
			 // saved. For any other code the visit's item list holds only this item.
			 workItems = workItemStore.findItems(visitWork.getGUID());
			if (workItems == null || workItems.size() == 0) {
				getView().showToast("请先进店");
				return;
			}
			visitWork.setIsComplete(true);
			visitWork.setEndTime(DateUtils.getCurrentDate(DateUtils.DATE_TIME_FORMAT));
			// Resets the setting store before the completed visit is saved back into it below.
			visitWorkStore.reset();
		}

		workItems.add(visitWorkItem);

		visitWork.getItems().clear();
		visitWork.setItems(workItems);
		visitWorkStore.save(visitWork);

		// Keys on the same visit GUID and process code that findItem matched in prepareWork, then
		// saves the updated item.
		workItemStore.updateByColumns(LocalStore.getVisitGuidColumn(), visitWorkItem.getVisitGUID(),
				LocalStore.getProcessCodeColumn(), visitWorkItem.getProcessCode());
		workItemStore.save(visitWorkItem);
		getView().onSuccess(1427, "");
	}

	public VisitWork createVisitWork(int planId, String guid, VisitPlan.VisitPlanDetail planDetail,VisitTemplate visitTemplate) {
		VisitWork visitWork = new VisitWork();
		visitWork.setPlanID(planId);
		visitWork.setGUID(guid);
		visitWork.setClient(planDetail.getClient());
		visitWork.setClientName(planDetail.getClientName());
		visitWork.setLinkMan(planDetail.getLinkMan());
		visitWork.setLinkManName(planDetail.getLinkManName());
		visitWork.setVisitTemplate(visitTemplate.getID());
		visitWork.setVisitTemplateName(visitTemplate.getName());
		visitWork.setBeginTime(DateUtils.getCurrentDate(DateUtils.DATE_TIME_FORMAT));
		visitWork.setIsComplete(false);
		visitWork.setWorkingClassify(1);
		return visitWork;
	}

	private VisitWorkItem createWorkItem(String visitGuid, String processCode) {
		VisitWorkItem workItem = new VisitWorkItem();
		workItem.setProcessCode(processCode);
		workItem.setVisitGUID(visitGuid);
		workItem.setWorkTime(DateUtils.getCurrentDate(DateUtils.DATE_TIME_FORMAT));
		VisitWorkItem_JD jd = new VisitWorkItem_JD();
		// processCode must be non-null, because a switch on a null String throws
		// NullPointerException; codes other than "JD" and "LD" keep the job type's default.
		switch (processCode) {
		case "JD":
			jd.setJobType(1);
			break;
		case "LD":
			jd.setJobType(2);
			break;
		default:
			break;
		}
		jd.setJudgeMode(1);
		workItem.setJD(jd);
		return workItem;
	}

	@Override
	public void handleResponse(int tag, Object obj, String msg, int extra) {
		String pictureGuid;
		switch (tag) {
		case 3007:
			hideProgress();
			getView().onSuccess(tag, obj);
			break;
		case 1401:
			getView().onSuccess(tag, extra);
			break;
		case 1402:
			try {
				// The upload reply is a JSON string whose PicGUID names the picture to mark with
				// upload flag "1"; a parse error is only printed, and no picture is updated.
				pictureGuid = new JSONObject((String) obj).getString("PicGUID");
				pictureStore.updateFieldByGuid(PictureDao.getIsUploadColumn(), "1", pictureGuid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}

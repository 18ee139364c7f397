/*
 * Edits the inspect results of one visit step and uploads the whole visit for a ValueView.
 * selectWorkItem loads or creates the step into workItem, which confirmSave, saveWorkItem and the
 * result helpers all read, so it must be called first. completeVisit sends the stored visit with
 * all its stored items under tag 1401. uploadVisitWork sends every picture still flagged "0" and
 * tracks their GUIDs in pictureGuids until each reply has removed its own.
 */
package com.telvolia.ylmc.presenter2;

import android.content.Context;
import android.content.DialogInterface;

import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.LocalStore;
import com.telvolia.ylmc.cache.PictureDao;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.model.entity.InspectResult_Detail;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.model.entity.VisitWorkItem_JD;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitWorkPresenter extends BasePresenter<ValueView> {
	private VisitService visitService;
	private SettingStore visitWorkStore;
	private LocalStore workItemStore;
	private PictureDao pictureStore;
	/**
	 * Used only to show the confirmation dialog.
	 */
	private Context context;
	private VisitWorkItem workItem;

	public VisitWorkPresenter(ValueView visitView, Context context) {
		this.attachView(visitView);
		this.context = context;
		visitService = VisitService.getInstance();
		visitWorkStore = SettingStore.getInstance();
		workItemStore = LocalStore.getInstance();
		pictureStore = PictureDao.getInstance();
	}

	/**
	 * GUIDs of pictures sent by uploadVisitWork that have not yet been answered.
	 */
	private ArrayList<String> pictureGuids = new ArrayList<>();

	public void loadTemplate() {
		showProgress(R.string.loading);
		visitService.GetVisitTemplateList(1407, this);
	}

	public void selectWorkItem(String visitGuid, String processCode) {
		workItem = workItemStore.findItem(visitGuid, processCode);
		if (workItem == null)
			workItem = createWorkItem(visitGuid, processCode);
		getView().onSuccess(1411, workItem);
	}

	public void confirmSave(int actionType) {
		int count = countIncompleteResults();
		// actionType 0 refuses to save while any result is incomplete. Any other value asks the
		// user and, on confirmation, drops the incomplete results before saving. With nothing
		// incomplete it saves at once.
		if (count > 0) {
			if (actionType == 0) {
				getView().showToast("选项未填写完成");
			} else {
				// 是否确定保存
				DialogUtils.showConfirmDialog(context, count + "个未填写完成的选项将会丢失！是否保存？", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeIncompleteResults();
						saveWorkItem();
					}
				});
			}
		} else {
			saveWorkItem();
		}
	}

	public void completeVisit(String visitGuid, int planId, int retailerType) {
		showProgress(R.string.loading);

		// Assumes a visit work with this GUID is already stored. Its item list is replaced with
		// every stored item for the GUID before the upload.
		VisitWork visitWork = visitWorkStore.findFirstByColumn(SettingStore.getGuidColumn(), visitGuid);
		visitWork.setPlanID(planId);
		ArrayList<VisitWorkItem> visitWorkItems = workItemStore.findItems(visitGuid);
		visitWork.getItems().clear();
		visitWork.setItems(visitWorkItems);
		visitService.VisitWorkAdd(1401, visitWork, this);
	}

	public void uploadVisitWork(int visitWorkId) {
		ArrayList<Picture> pictures = pictureStore.findAll(PictureDao.getIsUploadColumn(), "0");
		// Cleared on each call so GUIDs from an earlier batch cannot hold back completion.
		pictureGuids.clear();
		// With no pending pictures, success is reported under tag 1402 at once, the same signal
		// that the last upload reply gives.
		if (pictures.size() == 0) {
			getView().onSuccess(1402, "成功");
			return;
		}
		for (int i = 0; i < pictures.size(); i++) {
			Picture visitWorkPicture = pictures.get(i);
			pictureGuids.add(visitWorkPicture.getGuid());
			visitService.UploadVisitWorkPicture(1402, visitWorkId,
					visitWorkPicture.getProcessCode(), visitWorkPicture.getFillName(), visitWorkPicture.getRemark(),
					CharsetUtils.encodeFile(visitWorkPicture.getFilePath()), visitWorkPicture.getGuid(), VisitWorkPresenter.this);
		}
	}

	private VisitWorkItem createWorkItem(String visitGuid, String processCode) {
		VisitWorkItem workItem = new VisitWorkItem();
		workItem.setProcessCode(processCode);
		workItem.setVisitGUID(visitGuid);
		workItem.setWorkTime(DateUtils.getCurrentDate(DateUtils.DATE_TIME_FORMAT));
		VisitWorkItem_JD jd = new VisitWorkItem_JD();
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

	private void removeIncompleteResults() {
		for (int i = 0; i < workItem.getInspectResults().size(); i++) {
			if (!workItem.getInspectResults().get(i).isFillComplete()) {
				for (InspectResult_Detail detail : workItem.getInspectResults().get(i).getItems()) {
					detail.getFillMode();
				}
				workItem.getInspectResults().remove(i);
				// Steps back after a removal so the result shifted into slot i is checked too. For
				// example, two adjacent incomplete results are both removed, where skipping i--
				// would keep the second.
				i--;
			}
		}
	}

	public void saveWorkItem() {
		// The update by visit GUID and process code always runs. The item itself is saved, with an
		// end time, only if it still has results, and the view receives that flag under 1412.
		boolean hasResults = workItem.getInspectResults().size() > 0;
		workItemStore.updateByColumns(LocalStore.getVisitGuidColumn(), workItem.getVisitGUID(),
				LocalStore.getProcessCodeColumn(), workItem.getProcessCode());
		if (hasResults) {
			workItem.setEndTime(DateUtils.getCurrentDate(DateUtils.DATE_TIME_FORMAT));
			workItemStore.save(workItem);
		}
		getView().onSuccess(1412, Boolean.valueOf(hasResults));
	}

	private int countIncompleteResults() {
		int result = 0;
		for (int i = 0; i < workItem.getInspectResults().size(); i++) {
			if (!workItem.getInspectResults().get(i).isFillComplete())
				result++;
		}
		return result;
	}

	@Override
	public void handleResponse(int tag, Object obj, String msg, int extra) {
		String pictureGuid;
		switch (tag) {
		case 1407:
			hideProgress();
			getView().onSuccess(tag, obj);
			break;
		case 1401:
			hideProgress();
			// Only a positive extra counts as saved; the local visit and work-item stores are then
			// emptied.
			if (extra > 0) {
				getView().onSuccess(tag, extra);
				SettingStore.getInstance().reset();
				LocalStore.getInstance().clear();
			}
			break;
		case 1402:
			try {
				// Each reply marks its picture as uploaded and drops its GUID; the view receives
				// 1402 once the list is empty.
				pictureGuid = new JSONObject((String) obj).getString("PicGUID");
				pictureStore.updateFieldByGuid(PictureDao.getIsUploadColumn(), "1", pictureGuid);
				pictureGuids.remove(pictureGuid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (pictureGuids.size() == 0) {
				hideProgress();
				getView().onSuccess(1402, "成功");
			}
			break;
		}
	}
}

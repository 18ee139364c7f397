/*
 * Drives doctor editing for a StatusView: adds, updates, password resets, picture uploads, and
 * dictionary and hospital lookups, each sent with a numeric tag and this presenter as callback.
 * handleResponse and onFailure route replies by that tag. Picture uploads share pictureGuids and
 * failureCount: each upload adds a GUID, each reply removes one and each failure counts one. Once
 * only failures are left pending, the presenter re-downloads the doctor list into the local
 * DoctorDao.
 */
package com.telvolia.ylmc.presenter2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.common.AppConfig;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.OtherEntity;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.StatusView;

import java.util.ArrayList;

public class DoctorPresenter extends BasePresenter<StatusView> {
    private HospitalService hospitalService;
    private PublicService publicService;
    private AppCache store;
    /**
     * GUIDs of uploads still awaiting a reply; tag-1431 responses remove their own entry.
     */
    private ArrayList<String> pictureGuids;
    /**
     * Tag-1431 failures so far; uploads count as finished when this equals the number of pending
     * GUIDs.
     */
    private int failureCount = 0;

    public DoctorPresenter(StatusView detailView) {
        this.attachView(detailView);
        hospitalService = HospitalService.getInstance();
        publicService = PublicService.getInstance();
        store = AppCache.getInstance();
        pictureGuids = new ArrayList<>();
    }

    public void syncDoctors() {
        showMessage("成功，同步数据", false);
        LoginUser user = (LoginUser) store.get("ui");
        // Tag 1430's reply replaces every locally cached doctor, so this is the refresh step once
        // uploads finish.
        hospitalService.GetDoctorList(1430, user.getStaffID(), "", 0, 0, 0, this);
    }

    public void loadHospitals(int approveState, int pageSize, int pageIndex) {
        showProgress(R.string.loading);
        LoginUser user = (LoginUser) store.get("ui");
        hospitalService.GetHospitalList(1420, user.getStaffID(), "", approveState, pageSize, pageIndex, this);
    }

    public void loadDicData(String keyWord) {
        // Reads the local dictionary first and requests tag 3008 from the server only when nothing
        // is cached for keyWord.
        ArrayList<DicDataItem> data = publicService.getDicData(keyWord);
        if (data == null || data.size() == 0) {
            showProgress(R.string.loading);
            publicService.GetDicByTableNamesJson(3008, this);
        } else {
            getView().onSuccess(3008, data);
        }
    }

    public void addDoctor(Doctor doctor) {
        showMessageRes(R.string.loading, false);
        hospitalService.DoctorAdd(1424, doctor, this);
    }

    public void updateDoctor(Doctor doctor) {
        showMessageRes(R.string.loading, false);
        hospitalService.DoctorUpdate(1425, doctor, this);
    }

    public void resetDoctorPassword(int doctorId) {
        hospitalService.ResetDoctorPasswordJson(1433, doctorId, this);
    }

    public void uploadDoctorPictures(int doctorId, ArrayList<Picture> modifyPictures) {
        // Walks backwards so removing entry i does not shift entries not yet visited. Pictures
        // whose path contains the download URL already live on the server and are dropped from the
        // caller's list; the rest are queued by GUID. Example: three pictures, one of them remote,
        // leave two uploads and two pending GUIDs.
        for (int i = modifyPictures.size() - 1; i >= 0; i--) {
            if (modifyPictures.get(i).getFilePath().contains(AppConfig.getDownloadUrl())) {
                modifyPictures.remove(i);
            } else {
                pictureGuids.add(modifyPictures.get(i).getGuid());
            }
        }
        // With nothing to upload, go straight to the doctor-list refresh.
        if (modifyPictures.size() == 0) {
            hideProgress();
            syncDoctors();
            return;
        }
        for (Picture picture : modifyPictures) {
            hospitalService.UploadDoctorPicture(1431, doctorId,
                    picture.getFillName(), picture.getRemark(), CharsetUtils.encodeFile(picture.getFilePath()), picture.getGuid(), DoctorPresenter.this);
        }
    }

    public void deleteDoctorPicture(String guid) {
        hospitalService.DeleteDoctorPicture(1432, guid, this);
    }

    @Override
    public void handleResponse(int tag, Object obj, String msg, int extra) {
        switch (tag) {
            case 1430:
                hideProgress();
                // Clears DoctorDao before saving so doctors missing from the reply do not remain
                // locally.
                ArrayList<Doctor> doctors = (ArrayList<Doctor>) obj;
                DoctorDao.getInstance().deleteAll();
                DoctorDao.getInstance().saveAll(doctors);
                getView().onSuccess(1430, "");
                break;
            case 1420:
                hideProgress();
                // The reply is JSON text; the TypeToken keeps the generic list type that Gson
                // needs.
                getView().onSuccess(1420, new Gson().fromJson(obj.toString(), new TypeToken<ArrayList<Hospital>>() {
                }.getType()));
                break;
            case 3008:
                hideProgress();
                // Only caches the dictionary items; the view is not called for this tag.
                publicService.insert((ArrayList<DicDataItem>) obj);
                break;
            case 1424:
            case 1425:
                getView().onSuccess(tag, extra);
                break;
            case 1431:
                // The reply carries a PicGUID naming the upload it answers.
                if (obj != null) {
                    OtherEntity entity = new Gson().fromJson(obj.toString(), OtherEntity.class);
                    String PicGUID = entity.getPicGUID();
                    if (pictureGuids.contains(PicGUID)) {
                        pictureGuids.remove(PicGUID);
                    }
                }

                // finished when every upload answered or the rest failed
                if ((pictureGuids.size() == 0) || (pictureGuids.size() == failureCount)) {
                    // Example: with two uploads where one fails, failureCount becomes 1 and the
                    // success leaves one pending GUID, so 1 == 1 starts the refresh in whichever
                    // handler runs last.
                    hideProgress();
                    syncDoctors();
                }

                break;
            case 1433:
                // A negative extra shows nothing.
                if (extra >= 0) {
                    getView().showToast("成功");
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, int statusCode, String msg) {
        super.onFailure(tag, statusCode, msg);
        // Counts the failed upload and, if every still-pending GUID has failed, finishes the same
        // way as a fully successful batch.
        if (tag == 1431) {
            failureCount += 1;
            if (pictureGuids.size() == failureCount) {
                hideProgress();
                syncDoctors();
            }
        }
    }
}

/*
 * Supports hospital editing for a DetailView and refreshes several local caches from the server.
 * Requests go out with numeric tags and this presenter as callback. handleResponse hides progress
 * first. It then either replaces a local DAO's contents (visit classifies, hospitals with their
 * doctors, dictionary items) or forwards the reply to the view. loadDicTables fetches dictionary
 * data into the cache, and loadDicData reads it back.
 */
package com.telvolia.ylmc.presenter2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.DicDataDao;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.cache.VisitWorkClassifyDao;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.DetailView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class HospitalPresenter extends BasePresenter<DetailView> {
    private HospitalService hospitalService;
    private PublicService publicService;
    private VisitService visitService;

    public HospitalPresenter(DetailView detailView) {
        this.attachView(detailView);
        hospitalService = HospitalService.getInstance();
        publicService = PublicService.getInstance();
        visitService = VisitService.getInstance();
    }

    public void syncHospitals() {
        showMessage("成功，同步数据", false);
        LoginUser user = (LoginUser) AppCache.getInstance().get("ui");
        // Tag 1429's reply rewrites both the hospital cache and the doctor cache.
        hospitalService.GetHospitalList(1429, user.getStaffID(), "", 0, 0, 0, this);
    }

    public void loadVisitClassify() {
        showProgress(R.string.loading);
        visitService.GetVisitWorkClassify(1403, this);
    }

    public void loadDicTables() {
        publicService.GetDicByTableNamesJson(3008, this);
    }

    public void loadDicData(String keyWord) {
        ArrayList<DicDataItem> data = publicService.getDicData(keyWord);
        // Notifies the view only when cached items exist; nothing is delivered until loadDicTables
        // has filled the cache.
        if (data != null && data.size() != 0) {
            getView().onSuccess(3008, data);
        }
    }

    public void findRetailerByCode(String code) {
        showProgress(R.string.loading);
        hospitalService.FindRetailerListByCode(1426, code, this);
    }

    public void addHospital(Hospital hospital) {
        showMessageRes(R.string.loading, false);
        hospitalService.HospitalAdd(1422, hospital, this);
    }

    public void updateHospital(Hospital hospital) {
        showMessageRes(R.string.loading, false);
        hospitalService.HospitalUpdate(1423, hospital, this);
    }

    @Override
    public void handleResponse(int tag, Object obj, String msg, int extra) {
        hideProgress();
        switch (tag) {
            case 1403:
                // Clears before saving so classifies the server no longer returns disappear
                // locally.
                VisitWorkClassifyDao.getInstance().deleteAll();
                ArrayList<VisitWorkClassify> classifies = new Gson().fromJson(obj.toString(), new TypeToken<ArrayList<VisitWorkClassify>>() {
                }.getType());
                VisitWorkClassifyDao.getInstance().saveAll(classifies);

                break;
            case 1429:
                getView().showToast("机构同步成功");
                ArrayList<Hospital> hospitals = new Gson().fromJson(obj.toString(), new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // Posts the received count, and after saving the count read back from HospitalDao,
                // to crash reporting as caught exceptions, so the two numbers can be compared
                // there.
                CrashReport.postCatchedException(new Exception("同步医院数据\t共有医院： "+hospitals.size()+" 个"));
                HospitalDao.getInstance().deleteAll();
                HospitalDao.getInstance().saveAll(hospitals);
                ArrayList<Hospital> hospitalsAll=HospitalDao.getInstance().queryAll();
                CrashReport.postCatchedException(new Exception("同步医院数据\t成功同步医院："+hospitalsAll.size()+" 个"));

                // All cached doctors are removed first, then rebuilt only from each hospital's
                // nested doctor list.
                DoctorDao.getInstance().deleteAll();
                for (Hospital h : hospitals) {
                    DoctorDao.getInstance().saveAll(h.getDoctors());
                }
                getView().onSuccess(1429, "");
                break;
            case 3008:
                DicDataDao.getInstance().deleteAll();
                // Unlike 1429, this reply already arrives as a list and is cast rather than
                // parsed.
                ArrayList<DicDataItem> dataList = (ArrayList<DicDataItem>) obj;
                DicDataDao.getInstance().saveAll(dataList);
                break;
            case 1422:
            case 1423:
                // Add and update report the server message; 1426 passes the raw lookup result
                // through.
                getView().onSuccess(tag, msg);
                break;
            case 1426:
                getView().onSuccess(tag, obj);
                break;
        }
    }
}

/*
 * Fetches and submits visit-plan data for a ValueView: plans, hospitals, work classifies,
 * assistant staff, dictionary items, plan changes and unable-visit reports. Each request method
 * shows progress and calls a service singleton with a request code and this presenter as the
 * callback. handleResponse later hides progress and passes the result, parsed from JSON where
 * needed, to the view under the same code. Work classifies are cached in memory and in
 * VisitWorkClassifyDao, and the view reads their levels through getTopClassifies and
 * getChildClassifies. The plan and hospital requests read the logged-in user from AppCache, so a
 * LoginUser must be stored there first.
 */
package com.telvolia.ylmc.presenter2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.VisitWorkClassifyDao;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

public class VisitPlanPresenter extends BasePresenter<ValueView> {
    private PublicService publicService;
    private HospitalService hospitalService;
    private VisitService visitService;
    /**
     * The in-memory copy of all classifies, filled from the DAO or the server reply and shared by
     * the top-level and child lookups.
     */
    private ArrayList<VisitWorkClassify> classifies;

    private AppCache storage;

    /**
     * The view is attached first, because both the request and the response paths report through
     * getView().
     */
    public VisitPlanPresenter(ValueView view, Context context) {
        attachView(view);
        publicService = PublicService.getInstance();
        hospitalService = HospitalService.getInstance();
        visitService = VisitService.getInstance();
        storage=AppCache.getInstance();
    }

    public void loadVisitPlans(String stime, String etime) {
        // This needs a LoginUser under "ui" in AppCache; a missing entry makes getStaffID throw.
        // Unlike the other requests, it reports loading through showMessageRes.
        showMessageRes(R.string.loading, false);
        LoginUser user = (LoginUser) storage.get("ui");
        visitService.GetVisitPlanListByStaff(1406, user.getStaffID(), stime, etime, this);
    }

    public void loadHospitals(int approveState) {
        showProgress(R.string.loading);
        LoginUser user = (LoginUser) storage.get("ui");
        // loadHospitals is searchHospitals with an empty key and a page size and index of 0. Both
        // replies arrive under 1420.
        hospitalService.GetHospitalList(1420, user.getStaffID(), "", approveState, 0, 0, this);
    }

    public void searchHospitals(String key, int approveState, int pageSize, int pageIndex) {
        showProgress(R.string.loading);
        LoginUser user = (LoginUser) storage.get("ui");
        hospitalService.GetHospitalList(1420, user.getStaffID(), key, approveState, pageSize, pageIndex, this);
    }

    public void loadClassifies() {
        showProgress(R.string.loading);

        // use the locally cached classifies before asking the server
        if (classifies == null || classifies.size()==0)
            classifies = VisitWorkClassifyDao.getInstance().findAll();

        // When the cache has rows, the view gets the top-level list at once under 1403 and no
        // server call is made. The server is asked only when both memory and the DAO are empty.
        if (classifies != null && classifies.size() > 0) {
            hideProgress();
            getView().onSuccess(1403,getTopClassifies());
            return;
        }

        visitService.GetVisitWorkClassify(1403, this);
    }

    public void addVisitPlan(String visitDate,int clientId,int linkManId,String linkManName,int assistantStaffId,int workingClassifyId,String remark){
        showProgress(R.string.loading);
        visitService.VisitPlanAdd(1404, visitDate, clientId, linkManId, linkManName, assistantStaffId, workingClassifyId, remark, this);
    }

    public void updateVisitPlan(String newVisitDate, VisitPlan.VisitPlanDetail planDetail){
        showProgress(R.string.loading);
        visitService.VisitPlanUpdate(1405, newVisitDate, planDetail, this);
    }

    public void loadDicData(String dicID){
        // Reads dictionary items synchronously, without progress. A null or empty result sends
        // nothing to the view, so the view must not wait for 3008.
        ArrayList<DicDataItem> datas=publicService.getDicData(dicID);
        if(datas!=null && datas.size()!=0) {
            getView().onSuccess(3008,datas);
        }
    }

    public void loadAssistantStaff(){
        showProgress(R.string.loading);
        visitService.GetAssistantStaff(1434,this);
    }

    public void setUnableVisit(int planId, int planDetailId, int reasonId, String reasonText){
        showProgress(R.string.loading);
        visitService.SetUnableVisit(1400,planId,planDetailId,reasonId,reasonText,this);
    }

    /**
     * Top level means superID 1. classifies must already be loaded; a null list throws here,
     * unlike in getChildClassifies, which falls back to the DAO.
     */
    public ArrayList<VisitWorkClassify> getTopClassifies(){
        ArrayList<VisitWorkClassify> topclassifies=new ArrayList<>();
        for (VisitWorkClassify classify:classifies) {
            if(classify.getSuperID()==1)
                topclassifies.add(classify);
        }
        return topclassifies;
    }

    /**
     * For example, with rows (id 2, super 1) and (id 5, super 2), getChildClassifies(2) returns
     * only the second row. A pid with no children gives an empty list.
     */
    public ArrayList<VisitWorkClassify> getChildClassifies(int pid){
        ArrayList<VisitWorkClassify> childclassifies=new ArrayList<>();
        if(classifies==null) classifies=VisitWorkClassifyDao.getInstance().findAll();
        for (VisitWorkClassify classify:classifies) {
            if(classify.getSuperID()==pid)
                childclassifies.add(classify);
        }
        return childclassifies;
    }

    @Override
    public void handleResponse(int reqcode, Object data, String errormsg,int resultCode) {
        hideProgress();
        switch (reqcode) {
            case 1406:
                getView().onSuccess(reqcode, data);
                break;
            case 1420:
                // Hospital and classify replies arrive as JSON text and are parsed with Gson into
                // typed lists. The other codes pass data through, except the add, update and
                // unable-visit calls, which pass errormsg instead.
                getView().onSuccess(reqcode,new Gson().fromJson(data.toString(), new TypeToken<ArrayList<Hospital>>(){}.getType()));
                break;
            case 1403:
                // The server list replaces the memory copy and is saved to the DAO, so later
                // loadClassifies calls are answered from the cache.
                classifies=new Gson().fromJson(data.toString(), new TypeToken<ArrayList<VisitWorkClassify>>(){}.getType());
                VisitWorkClassifyDao.getInstance().saveAll(classifies);
                getView().onSuccess(reqcode,getTopClassifies());
                break;
            case 1404:
                getView().onSuccess(reqcode,errormsg);
                break;
            case 1405:
                getView().onSuccess(reqcode,errormsg);
                break;
            case 1400:
                getView().onSuccess(reqcode,errormsg);
                break;
            case 1434:
                getView().onSuccess(reqcode,data);
                break;
            default:
                break;
        }
    }
}

/*
 * Loads city data for a city-picker view and holds the view only through a weak reference, so an
 * in-flight request does not keep the view alive. loadSuperCities and loadSubCities show progress
 * and call the remote service with this object as callback. onSucceed hides progress. For request
 * 997 it parses the province, city and area JSON entries; for any other id it treats the id as a
 * level and passes the list to showSubCities. fetchCityList reads a stored path locally and needs
 * no view.
 */
package com.telvolia.ylmc.presenter;

import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.OfficialCityDao;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.model.impl.OfficialCityService;
import com.telvolia.ylmc.ui.view.CityPickerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OfficialCityPresenter implements IWebServiceCallback {
    protected Reference<CityPickerView> viewRef;

    public OfficialCityPresenter(CityPickerView v) {
        this.viewRef = new WeakReference<>(v);
    }

    public void loadSuperCities(int cityId) {
        viewRef.get().showProgress(R.string.loading);
        OfficialCityService.getInstance().GetSuperOfficialCity(997, cityId, this);
    }

    /**
     * level is passed as the request id, so it comes back in onSucceed and is forwarded to
     * showSubCities. A level of 997 would be parsed as a super-city reply instead.
     */
    public void loadSubCities(int level, int superId) {
        viewRef.get().showProgress(R.string.loading);
        OfficialCityService.getInstance().GetSubCitysBySuper(level, superId, this);
    }

    /**
     * Leaves viewRef null, so fetchCityList still works and the service callbacks return early
     * without touching a view.
     */
    public OfficialCityPresenter() {

    }

    /**
     * 根据城市ID加载城市路径，按顺序放入SparseArray后回调；ID无效时回调空集合
     */
    public void fetchCityList(int topCityId, final ValueCallback2<Void, SparseArray<OfficialCity>> callback) {
        if (topCityId > 0) {
            final OfficialCityDao dao = new OfficialCityDao();
            dao.loadPath(topCityId, new ValueCallback2<Void, ArrayList<OfficialCity>>() {
                @Override
                public Void call(ArrayList<OfficialCity> officialCities) {
                    SparseArray<OfficialCity> array = new SparseArray<>();
                    // The DAO is closed as soon as its result arrives, before the array is built,
                    // so each call opens and closes its own DAO.
                    dao.close();
                    // Entries are keyed by their position in the loaded path, from 0 upward.
                    for (int i = 0; i < officialCities.size(); i++) {
                        array.put(i, officialCities.get(i));
                    }
                    callback.call(array);
                    return null;
                }
            });
        } else {
            callback.call(new SparseArray<OfficialCity>());
        }
    }

    @Override
    public void onSucceed(int requestId, Object response, String message, int count) {
        // After release the reference is null, so late replies are dropped here.
        CityPickerView view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (requestId == 997) {
            // Prov, City and Area must all be present, because toString is called on each. The
            // view receives them in area, city, province order.
            ArrayMap<String, String> cities = (ArrayMap<String, String>) response;
            Gson gson = new Gson();
            OfficialCity prov = gson.fromJson(cities.get("Prov").toString(), OfficialCity.class);
            OfficialCity city = gson.fromJson(cities.get("City").toString(), OfficialCity.class);
            OfficialCity area = gson.fromJson(cities.get("Area").toString(), OfficialCity.class);

            view.showCities(area, city, prov);
        } else {
            view.showSubCities(requestId, (ArrayList<OfficialCity>) response);
        }
    }

    @Override
    public void onFailure(int requestId, int errorCode, String message) {
        CityPickerView view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            view.hideProgress();
        }

        // The message dialog is shown even when the view is gone.
        DialogUtils.showMessage(message);
    }

    public void release() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}

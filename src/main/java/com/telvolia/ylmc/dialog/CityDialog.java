/*
 * Lets the user pick a province, city and area from three spinners whose contents arrive through
 * OfficialCityPresenter callbacks. onCreate asks for the province list. Each showSubCities result
 * fills one spinner, and that spinner's selection listener then requests the next level down, so
 * data flows province → city → area one load at a time. The selected* fields hold the current
 * chain and are reused to reselect matching IDs whenever a new list arrives. OK reports the joined
 * name and the deepest ID to the CityPickListener. Dismissing unbinds the views and releases the
 * presenter, so no view field may be touched afterwards.
 */
package com.telvolia.ylmc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.OfficialCityPresenter;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.ui.view.CityPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog with three chained spinners. Picking a province loads its cities (995), and picking a
 * city loads its areas (994). The codes 996, 995 and 994 are matched in showSubCities.
 */
public class CityDialog extends Dialog implements CityPickerView{

    private Unbinder unbinder;
    @BindView(R.id.provinceSpiner)
    Spinner provinceSpiner;
    @BindView(R.id.citySpiner)
    Spinner citySpiner;
    @BindView(R.id.areaSpiner)
    Spinner areaSpiner;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.txtTips)
    TextView txtTips;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    private Context context;
    private OfficialCityPresenter cityPresenter;
    private CityPickListener pickListener;

    /**
     * The current chain of picks. It survives list reloads and decides which row each new adapter
     * reselects by ID.
     */
    private OfficialCity selectedProvince, selectedCity, selectedArea;
    private int pendingId;
    /**
     * The lists behind the spinners, kept in adapter order so that a spinner position indexes
     * straight into them.
     */
    List<OfficialCity> provinces, cities, areas;
    /**
     * The text handed to the listener, built as "province city area" with single spaces.
     */
    private String selectedName;


    protected  CityDialog(){super(null);}

    /**
     * The context is kept for inflating the layout and building adapters. pickListener must not be
     * null, because the OK path calls it without a check.
     */
    public CityDialog(Context ctx, CityPickListener pickListener) {
        super(ctx);
        context = ctx;
        this.pickListener = pickListener;
    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_city, null);
        setContentView(view);
        unbinder= ButterKnife.bind(this,view);

        // The presenter calls back into this dialog through CityPickerView, and showSubCities
        // touches the spinners, so it is created only after the views are bound.
        cityPresenter=new OfficialCityPresenter(this);
        // 996: load the provinces
        cityPresenter.loadSubCities(996,1);

        // After unbind the spinner fields are null. The presenter is released in the same listener
        // because any later showSubCities call would touch those null fields.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unbinder.unbind();
                cityPresenter.release();
            }
        });

        // The spinners stay disabled until their list arrives, so the user cannot pick from an
        // empty adapter. showSubCities and populateProvinces enable them.
        provinceSpiner.setEnabled(false);
        citySpiner.setEnabled(false);
        areaSpiner.setEnabled(false);
        provinceSpiner.setOnItemSelectedListener(itemSelectedListener);
        citySpiner.setOnItemSelectedListener(itemSelectedListener);
        areaSpiner.setOnItemSelectedListener(itemSelectedListener);
    }


    /**
     * One listener is shared by all three spinners and routed by view ID. Selecting a province or
     * city only starts the next load. The lower spinner is refilled later in showSubCities, and
     * its selection fires this listener again, for example province selected → load 995 → city
     * list set → city selected → load 994.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener=new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            int spinid = adapterView.getId();
            switch (spinid) {
                case R.id.provinceSpiner:
                    selectedProvince = provinces.get(position);
                    cityPresenter.loadSubCities(995, selectedProvince.getID());
                    break;
                case R.id.citySpiner:
                    selectedCity = cities.get(position);
                    cityPresenter.loadSubCities(994, selectedCity.getID());
                    break;
                case R.id.areaSpiner:
                    selectedArea = areas.get(position);
                    // Only an area selection rebuilds selectedName. Picking another province or
                    // city leaves the previous text in place until an area is selected again.
                    selectedName = selectedProvince.getName() + " " + selectedCity.getName() + " " + selectedArea.getName();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @OnClick({R.id.btn_cancle, R.id.btn_OK})
    public void onClick(View view){
        if(view.getId()==R.id.btn_OK){
            // nothing can be picked until province and city have loaded
            if(selectedProvince==null || selectedCity==null) return;
            // a city without areas is picked as the area itself
            if(areas==null || areas.size()==0){
                selectedArea = selectedCity;
                selectedName = selectedProvince.getName() + " " + selectedCity.getName();
            }
            // For example, province "P" and city "C" with no areas give "P C" and the city's ID.
            // With area "X" selected, the name is "P C X" and the ID is X's.
            pickListener.onAreaPicked(selectedName,selectedArea.getID());
        }
        // Both buttons end here, so cancel just closes the dialog without calling the listener.
        dismiss();
    }

    @Override
    public void showCities(OfficialCity area, OfficialCity city, OfficialCity province) {
        selectedArea =area;
        selectedCity =city;
        selectedProvince =province;
        populateProvinces();
    }

    @Override
    public void showSubCities(int reqcode, ArrayList<OfficialCity> results) {
        // Each case stores the list, rebuilds the adapter, selects the row whose ID equals the
        // stored pick (or row 0 when there is none) and enables the spinner. If the stored pick's
        // ID is absent from the new list, no setSelection call is made, and the spinner keeps
        // whatever position the new adapter starts at.
        switch (reqcode){
            case 994: // areas
                areas=results;
                areaSpiner.setAdapter(buildAdapter(areas));
                if(selectedArea !=null) {
                    for (int i = 0; i < areas.size(); i++) {
                        if (selectedArea.getID() == areas.get(i).getID()) {
                            areaSpiner.setSelection(i);
                            break;
                        }
                    }
                }else{
                    areaSpiner.setSelection(0);
                }
                areaSpiner.setEnabled(true);
                break;
            case 995: // cities
                cities=results;
                citySpiner.setAdapter(buildAdapter(cities));
                if(selectedCity !=null) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (selectedCity.getID() == cities.get(i).getID()) {
                            citySpiner.setSelection(i);
                            break;
                        }
                    }
                }else{
                    citySpiner.setSelection(0);
                }
                citySpiner.setEnabled(true);
                break;
            case 996: // provinces
                provinces=results;
                // When pendingId is nonzero, provinces are stored but the spinner is not filled
                // here. showCities fills it with the preselected chain.
                if(pendingId!=0 ) cityPresenter.loadSuperCities(pendingId);
                else populateProvinces();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the province spinner from provinces, which must already be loaded; a null list throws
     * in buildAdapter.
     */
    private void populateProvinces(){
        provinceSpiner.setAdapter(buildAdapter(provinces));
        if(selectedProvince !=null) {
            for (int i = 0; i < provinces.size(); i++) {
                if (selectedProvince.getID() == provinces.get(i).getID()) {
                    provinceSpiner.setSelection(i);
                    break;
                }
            }
        }else{
            provinceSpiner.setSelection(0);
        }
        provinceSpiner.setEnabled(true);
    }

    @Override
    public void showProgress(int resId) {
        llProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        llProgress.setVisibility(View.GONE);
    }

    /**
     * Maps each entity to a one-key row so that SimpleAdapter can bind its name to tv_itemname in
     * the item layout. List order is kept, which is what lets spinner positions index the entity
     * lists.
     */
    private SimpleAdapter buildAdapter(List<OfficialCity> list){
        List<Map<String, Object>> data = new ArrayList<>();
        for(OfficialCity item : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("Name", item.getName());
            data.add(map);
        }
        return new SimpleAdapter(context, data, R.layout.tvitem,
                new String[] { "Name" }, new int[] { R.id.tv_itemname });
    }

    /**
     * Receives the joined name and the ID of the deepest picked level. That ID is the city's when
     * the city has no areas.
     */
    public interface CityPickListener{
        void onAreaPicked(String areaName,int areaID);
    }
}

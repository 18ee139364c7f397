/*
 * Shows a grid of app modules passed in the "AppModule" argument and routes a tap either to a web
 * page or to a native activity. Modules whose IsHttp is "Y" open `LoadURLActivity` with a URL
 * built from the cached "ws" base, the module name and ID, and the AuthKey. Other modules launch
 * the activity named by ActivityName in the `ui.activity` package, carrying Params and ModuleName.
 * No presenter is used, and `onVisible` does nothing.
 */
package com.telvolia.ylmc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.AppModuleAdapter;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.common.BaseFragment;

import java.util.ArrayList;

public class LoadModuleListFragment extends BaseFragment {
    private AppModuleAdapter adapter;
    private ArrayList<AppModule> moduleList;
    @BindView(R.id.gv_menu)
    GridView gv_menu;

    @Override
    protected void initViews() {
        // The argument must be an `ArrayList` of `AppModule` (unchecked cast); this runs in
        // `onActivityCreated`, after `gv_menu` is bound.
        moduleList = (ArrayList<AppModule>) getArguments().getSerializable("AppModule");
        adapter = new AppModuleAdapter(getActivity(), R.layout.fragment_loadmodule_item, moduleList);
    }

    @Override
    protected void initData() {
        // `initData` runs after `initViews`, so the adapter already exists here.
        gv_menu.setAdapter(adapter);
        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on entries whose name is null or empty do nothing.
                if (TextUtils.isEmpty(moduleList.get(position).getName()))
                    return;
                // Only the exact string "Y" selects the web path; any other value goes to the
                // native branch.
                if (moduleList.get(position).getIsHttp().equals("Y")) {
                    Bundle bundle = new Bundle();
                    // BackFlag is passed through unchanged for `LoadURLActivity` to read.
                    bundle.putString("BackFlag", moduleList.get(position).getBackFlag());
                    // Example: name "Orders", ID 12 gives ws +
                    // "?titleinfo={'MiddleTitle':'Orders','RightTitle':'首页'}&PageID=12&AuthKey=" +
                    // authKey.
                    bundle.putString("TOURL", preferences.getString("ws") + "?titleinfo={'MiddleTitle':'" +
                            moduleList.get(position).getName() + "','RightTitle':'首页'}&PageID=" +
                            moduleList.get(position).getID() + "&AuthKey=" + authKey);
                    startPageWithBundle(LoadURLActivity.class, bundle);
                } else {
                    try {
                        // The host activity's own intent object is reused: its existing extras
                        // remain, Params and ModuleName are written into it, and the host keeps
                        // those changes.
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("Params", moduleList.get(position).getParams());
                        intent.putExtra("ModuleName", moduleList.get(position).getName());
                        // The class is resolved by name at run time; if no such activity is
                        // declared, `startActivity` throws and the catch below shows a message
                        // instead.
                        intent.setClassName(getActivity(), "com.telvolia.ylmc.ui.activity." +
                                moduleList.get(position).getActivityName());
                        startActivity(intent);
                    } catch (Exception e) {
                        DialogUtils.showMessage("此版本暂不支持该功能");
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loadmodule;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A null presenter is allowed; `BaseFragment` checks for null before detaching.
        return null;
    }

    @Override
    protected void onVisible() {

    }


}

/*
 * Main screen that builds one bottom tab and one ViewPager page for each menu stored under "mu",
 * choosing a web page, a fragment named by class, or a module list for each menu. initViews seeds
 * the local database, prepares the image options and reads the menus. initData then builds the
 * pages, the tabs and the tab listener in that order, because the tabs come from the pager's
 * adapter. Tab selection swaps icons, preloads visit data once, or refreshes report pages. Back
 * goes to the last attached BackHandler fragment, and the scan button opens a QR scanner whose
 * result is shown as a web page.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.FragmentListPagerAdapter;
import com.telvolia.ylmc.cache.DbInitializer;
import com.telvolia.ylmc.model.entity.AppMenu;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.CacheCleaner;
import com.telvolia.ylmc.presenter.MainPresenter;
import com.telvolia.ylmc.presenter.ModuleFilter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.fragment.LoadModuleListFragment;
import com.telvolia.ylmc.ui.fragment.LoadURLFragment;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

public class MainTabActivity extends BaseActivity implements ValueView {
    @BindView(R.id.tab_bottom)
    TabLayout tabBottom;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_Test)
    TextView tvTest;

    /**
     * Menus from preference "mu"; setupFragments may drop its first entry, and both tabs and pages
     * are indexed against this list, so its order must match the adapter's.
     */
    private ArrayList<AppMenu> menuList;
    private ModuleFilter moduleRepository;
    private DisplayImageOptions imageOptions;
    private ArrayList<Fragment> fragments;
    /**
     * Implemented by a fragment that takes over the back key; see onAttachFragment.
     */
    public interface BackHandler {
        void handleBack();
    }
    private BackHandler backHandler;
    /**
     * 是否首次选中“我的拜访”页
     */
    private boolean firstLoad = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected MainPresenter newPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initViews() {

        // Seeding errors are caught and dropped, so the screen still opens when the database
        // cannot be filled.
        try {
            DbInitializer dbInitializer = new DbInitializer(this);
            dbInitializer.seedWorkScheduleTypes();
            dbInitializer.seedOfficialCities();
        } catch (Exception e) {

        }

        // Shared by all tab icons: a missing or failed URL shows the emptyphoto image, and RGB_565
        // uses half the memory per pixel of ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.emptyphoto)
                .showImageOnFail(R.mipmap.emptyphoto)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        menuList = (ArrayList<AppMenu>) preferences.get("mu");
        moduleRepository = new ModuleFilter();

        // Sent through LocalBroadcastManager, so only receivers registered in this process get the
        // heartbeat.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.telvolia.ylsfa.intent.HEARTBEAT"));
    }

    @Override
    protected void initData() {
        if("http://test-server.example/rmif6/".equals("http://server.example/rmif6/"))
        {
            tvTest.setVisibility(View.VISIBLE);
        }
        else{
            tvTest.setVisibility(View.GONE);
        }
        //不保存页面状态
        viewpager.setSaveEnabled(false);
        new CacheCleaner().clearOldCache();
        // With no menus the method stops before any page or tab is built and before
        // connectLinphone is called, which leaves the pager empty.
        if(menuList == null || menuList.size() == 0)
        {
            return;
        }
        setupFragments();
        setupTabs();
        setupTabListener();
        ((MainPresenter)presenter).connectLinphone(MainTabActivity.this);
    }

    @Override
    public void onSuccess(int i, Object object) {

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds),0);
    }

    private void setupFragments() {
        // Reuses the list on a later call so the adapter below starts from a clean set.
        if(fragments != null){
            fragments.clear();
        } else {
            fragments = new ArrayList<>();
        }

        viewpager.setOffscreenPageLimit(menuList.size());
        viewpager.removeAllViews();
        viewpager.removeAllViewsInLayout();

        // A leading entry named 根目录 is removed before pages are built. For example, [根目录, A, B]
        // gives two pages and keeps the tab bar visible, while [根目录, A] gives one page and hides
        // it.
        if(menuList.size()> 0 && menuList.get(0).getName().equals("根目录"))
        {
            menuList.remove(0);
        }
        // Set again after the removal so every remaining page stays loaded instead of being
        // recreated on swipe.
        viewpager.setOffscreenPageLimit(menuList.size());
        tabBottom.setVisibility(menuList.size() == 1 ? View.GONE :View.VISIBLE);
        for (AppMenu menu : menuList) {
            ArrayList<AppModule> list = moduleRepository.getModulesByMenu(menu.getID());
            Fragment fragment = null;
            // Exactly one module gets a page of its own; zero or several modules fall through to a
            // LoadModuleListFragment that holds the whole list.
            if(list.size()== 1)
            {
                if(list.get(0).getIsHttp().equals("Y"))
                {
                    String baseUrl = preferences.getString("ws");
                    // Example: a module named X with ID 7 gives the "ws" address plus ?titleinfo
                    // with MiddleTitle X, then &PageID=7&AuthKey= followed by authKey.
                    fragment = LoadURLFragment.newInstance(baseUrl + "?titleinfo={'MiddleTitle':'" +list.get(0).getName() +"','RightTitle':'首页'}&PageID=" + list.get(0).getID() + "&AuthKey=" + authKey);
                }
                else
                {
                    Bundle bun = new Bundle();
                    // The fragment class is found by name in this package's ui.activity
                    // subpackage, so ActivityName must be a simple class name there; the module's
                    // Params string becomes the "Params" argument.
                    fragment = CharsetUtils.createFragment(this.getPackageName() + ".ui.activity." + list.get(0).getActivityName());
                    bun.putString("Params", list.get(0).getParams());
                    fragment.setArguments(bun);
                }
            }
            else {
                fragment = new LoadModuleListFragment();
                Bundle bun = new Bundle();
                bun.putSerializable("AppModule", list);
                fragment.setArguments(bun);
            }
            fragments.add(fragment);
        }
        final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each attached fragment that implements BackHandler replaces the previous one, so the
        // last one attached receives back presses.
        if (fragment instanceof BackHandler) {
            this.backHandler = (BackHandler) fragment;
        }
    }

    private void setupTabs() {
        // Up to six tabs share the width; more than six become a scrollable row.
        tabBottom.setTabMode(menuList.size()<=6?TabLayout.MODE_FIXED:TabLayout.MODE_SCROLLABLE);
        tabBottom.setSelectedTabIndicatorHeight(0);
        ViewCompat.setElevation(tabBottom, 10);
        // Creates one tab per adapter page, so setupFragments must have set the adapter first.
        tabBottom.setupWithViewPager(viewpager);
        for (int i = 0; i < menuList.size(); i++) {
            final TabLayout.Tab tabAt = tabBottom.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.tablayout_item);
                ImageView imageView = (ImageView) tabAt.getCustomView().findViewById(R.id.imageview);
                TextView textView = (TextView) tabAt.getCustomView().findViewById(R.id.textview);
                // The first tab starts selected, so it shows the selected image kept in
                // Description; the other tabs show DefaultIcon.
                if (i == 0 && !TextUtils.isEmpty(menuList.get(i).getDescription())) {
                    ImageLoader.getInstance().displayImage(menuList.get(i).getDescription(), imageView, imageOptions);
                } else if (!TextUtils.isEmpty(menuList.get(i).getDefaultIcon())) {
                    ImageLoader.getInstance().displayImage(menuList.get(i).getDefaultIcon(), imageView, imageOptions);
                }
                textView.setText(menuList.get(i).getName());
                // The tag packs both images as "DefaultIcon;Description" so the listener can pick
                // one when the selection changes.
                tabAt.setTag(menuList.get(i).getDefaultIcon() + ";" + menuList.get(i).getDescription());
                tabAt.setText(menuList.get(i).getName());
            }
        }
        if (tabBottom.getTabCount() > 0) {
            // Marks the first tab's custom view selected so its selected styling shows before any
            // selection event reaches the listener.
            tabBottom.getTabAt(0).getCustomView().setSelected(true);
        }
    }
    private void setupTabListener() {
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The -1 limit keeps trailing empty parts, so "icon;" still yields two entries and
                // index 1 exists.
                String[] imageUrl = tab.getTag().toString().split(";", -1);
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.imageview);
                if (!TextUtils.isEmpty(imageUrl[1])) {
                    ImageLoader.getInstance().displayImage(imageUrl[1], imageView, imageOptions);
                }

                //首次选中“我的拜访”时预加载数据
                if(tab.getText().equals("我的拜访") && firstLoad)
                {
                    firstLoad = false;
                    ((MainPresenter) presenter).loadHospitals();
                    ((MainPresenter) presenter).loadVisitWorkClasses();
                    ((MainPresenter) presenter).loadDictionaries();
                }

                // These four report tabs reload their page when selected and, in onTabReselected,
                // when reselected.
                if ("我店收益".equals(tab.getText()) || "我的绩效".equals(tab.getText()) || "我的业绩".equals(tab.getText()) || "我店业绩".equals(tab.getText())) {
                    refreshFragment(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                String[] imageUrl = tab.getTag().toString().split(";", -1);
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.imageview);
                if (!TextUtils.isEmpty(imageUrl[0])) {
                    ImageLoader.getInstance().displayImage(imageUrl[0], imageView, imageOptions);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("MainTabActivity", "onTabReselected" + tab.getPosition());
                if ("我店收益".equals(tab.getText()) || "我的绩效".equals(tab.getText()) || "我的业绩".equals(tab.getText()) || "我店业绩".equals(tab.getText())) {
                    refreshFragment(tab.getPosition());
                }
            }
        });
    }

    private void refreshFragment(int position) {
        try {
            // The "Re" flag is set before onResume is called directly on the page. If the page is
            // not a LoadURLFragment, the cast throws, the error is printed and the flag is removed
            // again.
            preferences.put("Re", Boolean.valueOf(true));
            ((LoadURLFragment) fragments.get(position)).onResume();
        } catch (Exception e) {
            e.printStackTrace();
            preferences.remove("Re");
        }
    }

    @Override
    public void onBackPressed() {
        // Without a BackHandler fragment, back asks whether to leave the app instead of finishing
        // this screen.
        if(backHandler != null){
            backHandler.handleBack();
        }else{
            confirmExit();
        }
    }

    /**
     * 确认是否退出应用
     */
    private void confirmExit() {
        DialogUtils.showExitConfirm(this, "请确认是否退出应用？");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }



    @OnClick({R.id.tv_Scan,R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Scan://扫描
                Intent intent = new Intent(this,QRCodeActivity.class);
                // Request code 500 identifies the scanner's result in onActivityResult.
                startActivityForResult(intent,500);
                break;
            case R.id.tv_more://更多

                startPage(MoreActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns early; any other result code with request 500 is handled.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 500) {
            //处理扫描结果
            String result = data.getExtras().getString("ponitcode");
            String baseUrl = preferences.getString("ws");
            // Keeps "ws" up to its last slash, so "a/b/AppSwitch.aspx" becomes "a/b/", then
            // appends the scan page with the code URL-encoded; with no slash the base becomes
            // empty.
            baseUrl = baseUrl.substring(0,baseUrl.lastIndexOf("/")+1);
            String address = baseUrl+"SubModule/ScanSwitch.aspx?ScanCode="+Uri.encode(result);
            Bundle b = new Bundle();
            b.putString("TOURL", address);
            startPageWithBundle(LoadURLActivity.class, b);
        }
    }
}

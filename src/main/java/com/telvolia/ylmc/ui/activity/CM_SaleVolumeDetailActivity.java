/*
 * Screen for entering a store's sales-volume report, with two tabs shown through a ViewFlipper.
 * Tab 0 lists detail rows with quantities and tab 1 lists the store's products. The base presenter
 * loads and searches products and details and fills the lists through showProducts and
 * showDetails. The second presenter loads the submit rule and the last report, and submits,
 * updates or deletes reports. The rule and an existing report may arrive in the intent: initViews
 * reads them and initData then decides what to load. Each successful submit, update or delete sets
 * RESULT_OK and moves on to the report list.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.pulltorefresh.view.decoration.ItemDecorationBuilder;
import com.telvolia.mcsappframework.pulltorefresh.view.decoration.TitleItemDecoration;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.ProductSelectAdapter;
import com.telvolia.ylmc.adapter.SalesVolumeDetailAdapter;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.SalesVolumePresenter;
import com.telvolia.ylmc.presenter.SalesVolumePresenter2;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.SalesVolumeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CM_SaleVolumeDetailActivity extends BaseActivity implements SalesVolumeView {

    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.et_pdtname) EditText etPdtname;//产品名称文本框
    @BindView(R.id.rcl_productdetail) RecyclerView rcl_productdetail;//本店经营产品列表
    @BindView(R.id.tl_tab) TabLayout tl_tab;
    @BindView(R.id.tv_rule) TextView tvRule;
    @BindView(R.id.bt_Submit) Button btSubmit;//提交按钮
    @BindView(R.id.bt_update) Button btUpdate;//更新按钮
    @BindView(R.id.bt_del) Button btDel;//删除按钮
    @BindView(R.id.bt_rest) Button btRest;//重置按钮
    @BindView(R.id.ll_bottom) LinearLayout ll_bottom;
    @BindView(R.id.rcl_SalesDetail) RecyclerView rclSalesDetail;
    @BindView(R.id.vf_ViewFlipper) ViewFlipper vfViewFlipper;
    private ProductSelectAdapter productAdapter;
    private SalesVolumeDetailAdapter salesDetailAdapter;
    /**
     * Products currently shown in the product tab; showProducts replaces them on every call.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * The text watcher passes this list to searchProducts. It is filled only while empty, from the
     * next list showProducts receives.
     */
    private ArrayList<Product> filterProducts = new ArrayList<>();
    /**
     * Detail rows used for searching, submitting and resetting. showDetails refills them only when
     * empty or after the product selection has changed.
     */
    private ArrayList<SalesVolume.SalesVolumeDetail> filterDetails = new ArrayList<>();
    /**
     * Rows currently displayed in the detail tab. Replaced on every showDetails, and cleared when
     * showProducts is called with isClear.
     */
    private ArrayList<SalesVolume.SalesVolumeDetail> salesDetails = new ArrayList<>();
    private TitleItemDecoration itemDecoration;
    /**
     * A null rule means reporting is not allowed today. Tab 0 then refuses to open, and
     * showDetails shows no action buttons.
     */
    private SalesVolumeSubmitRule salesRule;
    private SalesVolumePresenter2 salesVolumePresenter;
    private LoginUser loginUser;
    private SalesVolume salesVolume;
    /**
     * Set once in initViews and left alone by setSalesRule. It is true only when the rule came in
     * the intent, and in that case openSalesVolumeList simply goes back.
     */
    private boolean hasRule = false;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The returned presenter becomes the base presenter, and the code casts it to
     * SalesVolumePresenter throughout. The second presenter is kept separately and is detached in
     * onDestroy.
     */
    protected SalesVolumePresenter newPresenter() {
        salesVolumePresenter = new SalesVolumePresenter2(this);
        return new SalesVolumePresenter(this);
    }

    @Override
    protected void initViews() {
        // The result defaults to cancelled; only the three success callbacks change it to
        // RESULT_OK.
        setResult(RESULT_CANCELED);
        // The adapter receives the base presenter cast to SalesVolumePresenter, so newPresenter
        // must keep returning that type.
        productAdapter = new ProductSelectAdapter(this, R.layout.activity_cm_manage_product_item, products, (SalesVolumePresenter) presenter);
        salesDetailAdapter = new SalesVolumeDetailAdapter(this, R.layout.activity_cm_salesvolume_detail_item, salesDetails);
        salesRule = (SalesVolumeSubmitRule) getIntent().getSerializableExtra("Rule");
        // Read before setSalesRule can fill salesRule later, so it only records whether the intent
        // carried a rule.
        hasRule = this.salesRule != null;
        salesVolume = (SalesVolume) getIntent().getSerializableExtra("SalesVolume");
        // User read from stored preferences. On submit, its client ID becomes the supplier of the
        // new report.
        loginUser = (LoginUser) preferences.get("ui");
    }

    @Override
    protected void initData() {
        txtTitle.setText("销量提报");
        // funBtn is looked up directly here and is not a field. Its clicks still reach onClick
        // through the binding.
        Button btnFun = (Button) findViewById(R.id.funBtn);
        btnFun.setText("提报列表");
        // Tab order matches the ViewFlipper's child order, and the tab listener uses the selected
        // position as the child index.
        tl_tab.addTab(tl_tab.newTab().setText("销量提报").setTag(0));
        tl_tab.addTab(tl_tab.newTab().setText("本店经营产品").setTag(1));
        //添加分割线
        itemDecoration = new ItemDecorationBuilder(this)
                .setTitleBackgroundColor(getResources().getColor(R.color.default_bg)).setDividerColor(getResources().getColor(R.color.default_bg))
                .setTitleTextColor(0xFF000000)
                .setDividerHeight(1.0F).setDividerPadding(1.0F)
                .setTitleMap(new HashMap<Integer, String>())
                .setTitleTextSize(18)
                .setTitleHeight(35)
                .build();
        // Both lists share one itemDecoration, whose title map starts empty. setTitles replaces
        // the titles each time either list is refreshed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl_productdetail.addItemDecoration(itemDecoration);//添加分割线
        rcl_productdetail.setAdapter(this.productAdapter);
        rcl_productdetail.setLayoutManager(layoutManager);
        rcl_productdetail.setHasFixedSize(true);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rclSalesDetail.addItemDecoration(itemDecoration);//添加分割线
        rclSalesDetail.setLayoutManager(layoutManager2);
        rclSalesDetail.setHasFixedSize(true);
        rclSalesDetail.setAdapter(salesDetailAdapter);
        // Shows the date range when the intent carried a rule. Otherwise setSalesRule calls
        // showRule again once the rule is loaded.
        showRule();
        initListeners();
        // Without a rule, only the rule is requested. With a rule but no report, the last
        // submitted report is requested. A report from the intent is shown directly in either
        // case.
        if(salesRule == null){
            salesVolumePresenter.loadSubmitRule();
        }else if (salesVolume == null)
            salesVolumePresenter.loadLastSubmitSalesVolume();
        if(salesVolume != null){
            showSalesVolume(salesVolume);
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    private void initListeners() {
        etPdtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search follows the visible tab: position 0 searches detail rows and any
                // other position searches products. Both search the filter lists, not the
                // displayed ones.
                if (tl_tab.getSelectedTabPosition() == 0) {
                    ((SalesVolumePresenter) presenter).searchDetails(filterDetails, s.toString());
                } else {
                    ((SalesVolumePresenter) presenter).searchProducts(filterProducts, s.toString());
                }
            }
        });
        tl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tl_tab.getSelectedTabPosition()){
                    case 0:
                        // Here the method returns early, so the toast shows but the title,
                        // flipper, rule text and bottom bar below are not updated.
                        if(salesRule == null){
                            showToast("对不起，今天不允许销量提报！");
                            return;
                        }
                        // Details load on the first visit. They are rebuilt from filterDetails if
                        // the product selection changed in tab 1. Otherwise only the titles are
                        // reset, since the shared decoration may still hold product titles.
                        if(salesDetails.size() == 0){
                            ((SalesVolumePresenter) presenter).loadSalesDetails();
                        }else if(productAdapter.isSelectionChanged()){
                            ((SalesVolumePresenter) presenter).refreshSalesDetails(filterDetails, true);
                        }else {
                            itemDecoration.setTitles(((SalesVolumePresenter) presenter).buildDetailBrandMap(salesDetails));
                            salesDetailAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        // Products load on the first visit. Later visits only reset the shared
                        // decoration's titles and redraw.
                        if(products.size() == 0){
                            ((SalesVolumePresenter) presenter).loadProducts();
                        }else {
                            itemDecoration.setTitles(((SalesVolumePresenter) presenter).buildBrandMap(products));
                            productAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                // The selected position sets the title and the flipper child. It also decides the
                // rule text and bottom buttons, which appear only on tab 0.
                txtTitle.setText(tl_tab.getSelectedTabPosition() == 0 ? "销量提报" : "本店经营产品");
                vfViewFlipper.setDisplayedChild(tl_tab.getSelectedTabPosition());
                tvRule.setVisibility(tl_tab.getSelectedTabPosition() == 0 ? View.VISIBLE : View.GONE);
                ll_bottom.setVisibility(tl_tab.getSelectedTabPosition() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.bt_Submit, R.id.bt_update, R.id.bt_del, R.id.bt_rest })
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openSalesVolumeList();
                break;
            case R.id.bt_Submit:
                // A fresh SalesVolume replaces any loaded one, so submit always builds a new
                // report for the logged-in client.
                salesVolume = new SalesVolume();
                salesVolume.setSupplier(loginUser.getClientID());
                // falls through: a new report is filled in the same way as an update
            case R.id.bt_update:
                // The product list is rebuilt from filterDetails on each click, keeping only rows
                // with a quantity above 0. For example, rows with quantities 3, 0 and 5 give a
                // report with two products.
                salesVolume.getProducts().clear();
                for (SalesVolume.SalesVolumeDetail detail : filterDetails){
                    if(detail.getQuantity() > 0)
                        salesVolume.getProducts().add(detail);
                }
                // Nothing is sent when no row has a positive quantity. Otherwise the clicked
                // view's id chooses update or submit for the shared path.
                if(salesVolume.getProducts().size() == 0){
                    showToast("请录入填报数量");
                }else if(view.getId() == R.id.bt_update){
                    salesVolumePresenter.updateSalesVolume(salesVolume);
                }else{
                    salesVolumePresenter.submitSalesVolume(salesVolume);
                }
                break;
            case R.id.bt_del:
                // The loaded report's volume id is deleted only after the user confirms in the
                // dialog.
                DialogUtils.showConfirmDialog(this, "确认删除吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        salesVolumePresenter.deleteSalesVolume(salesVolume.getVolumeID());
                    }
                });
                break;
            case R.id.bt_rest:
                // Calls setQuantity(0, 0) on every row in filterDetails and redraws the list; no
                // presenter call is made.
                for (SalesVolume.SalesVolumeDetail detail : filterDetails) {
                    detail.setQuantity(0 , 0);
                }
                salesDetailAdapter.notifyDataSetChanged();
                break;

        }
    }

    private void openSalesVolumeList() {
        // With a rule from the intent, the screen goes back. Otherwise it starts the report list,
        // passing a rule if one has since been loaded.
        if(hasRule)
            onBackPressed();
        else {
            Bundle bd = new Bundle();
            if (this.salesRule != null)
                bd.putSerializable("Rule", this.salesRule);
            startPageWithBundle(CM_SaleVolumeActivity.class, bd);
        }
    }

    @Override
    public void showProducts(ArrayList<Product> list, Map<Integer, String> firstChars, boolean isClear) {
        // filterProducts takes a list only while it is empty; later lists replace only products.
        if(filterProducts.size() == 0)
            filterProducts.addAll(list);
        // With isClear the detail rows are emptied, so the next visit to tab 0 calls
        // loadSalesDetails again.
        if(isClear)
            this.salesDetails.clear();
        itemDecoration.setTitles(firstChars);
        this.products.clear();
        this.products.addAll(list);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetails(ArrayList<SalesVolume.SalesVolumeDetail> list, Map<Integer, String> firstChars) {
        // The filter list is replaced on first load or after the selection changed. Resetting the
        // flag stops the next tab switch from rebuilding it again.
        if(filterDetails.size() == 0 || productAdapter.isSelectionChanged()){
            filterDetails.clear();
            filterDetails.addAll(list);
            productAdapter.resetSelectionChanged();
        }
        this.salesDetails.clear();
        this.salesDetails.addAll(list);
        itemDecoration.setTitles(firstChars);
        salesDetailAdapter.notifyDataSetChanged();
        // Without a rule the rows are shown, but none of the action buttons is made visible.
        if(this.salesRule == null)
            return;
        // A report whose volume id is above 0 gets delete and update buttons; any other case gets
        // submit and reset.
        if(this.salesVolume != null && this.salesVolume.getVolumeID() > 0){
            btDel.setVisibility(View.VISIBLE);
            btUpdate.setVisibility(View.VISIBLE);
        }else{
            btSubmit.setVisibility(View.VISIBLE);
            btRest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSalesRule(SalesVolumeSubmitRule rule){
        // Called when the rule arrives after loading; hasRule is not changed here.
        this.salesRule = rule;
        showRule();
    }

    private void showRule() {
        if(this.salesRule != null){
            // The text is built as HTML so both dates render in gray (#999999).
            tvRule.setText(Html.fromHtml("销量日期范围：" + "<font  color=\"#999999\">"+ this.salesRule.getBeginDate() +"</font>"
                    + " 至 " + "<font  color=\"#999999\">" + this.salesRule.getEndDate() + "</font> "));
        }
    }

    @Override
    public void onSubmitSuccess() {
        // All three success callbacks set RESULT_OK and then leave through openSalesVolumeList.
        setResult(RESULT_OK);
        openSalesVolumeList();
    }

    @Override
    public void onUpdateSuccess() {
        setResult(RESULT_OK);
        openSalesVolumeList();
    }

    @Override
    public void onDeleteSuccess() {
        setResult(RESULT_OK);
        openSalesVolumeList();
    }

    @Override
    public void showSalesVolume(SalesVolume salesVolume) {
        // A report hides the tabs and is shown by the presenter along with the rule. With no
        // report and no products, the product tab opens. Otherwise the detail rows load and the
        // rule text is shown.
        this.salesVolume = salesVolume;
        if(salesVolume != null) {
            tl_tab.setVisibility(View.GONE);
            ((SalesVolumePresenter)presenter).displaySalesVolume(salesVolume, salesRule);
        }else if(((SalesVolumePresenter)presenter).getProductCount() == 0){
            // Selecting tab 1 runs the tab listener when that tab is not already selected, and the
            // listener loads products if the list is empty. The flipper is also set directly.
            tl_tab.getTabAt(1).select();
            vfViewFlipper.setDisplayedChild(1);
        }else {
            ((SalesVolumePresenter) presenter).loadSalesDetails();
            tvRule.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the second presenter is detached here, before the base class teardown runs.
        salesVolumePresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout holds both tabs' lists in vf_ViewFlipper, along with the title bar that
        // contains navBack and funBtn.
        return R.layout.activity_cm_manage_product;
    }

}

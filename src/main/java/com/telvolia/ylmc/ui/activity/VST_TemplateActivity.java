/*
 * Runs one client visit. It shows the client from the VisitPlanDetail extra, asks
 * VisitWorkPresenter for templates, and lists the first template's steps. Presenter replies arrive
 * in onSuccess by code: 1407 delivers templates, 1401 starts the upload and 1402 ends on the main
 * tab. Tapping a step sends the shared intent to that step's activity through startProcess,
 * subject to sequence and first-step checks, and onActivityResult marks the step done or undone.
 * Progress is kept in local SettingStore/LocalStore records keyed by visitGuid; leaving offers to
 * clear them, and completing needs every step executed.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.TemplateAdapter;
import com.telvolia.ylmc.cache.LocalStore;
import com.telvolia.ylmc.cache.PictureDao;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitTemplate;
import com.telvolia.ylmc.model.entity.VisitTemplateDetail;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.VisitWorkPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VST_TemplateActivity extends BaseActivity implements ValueView {

    /**
     * Extra keys shared by newIntent and initViews; visitPlanDetailKey also keys the detail
     * forwarded to each step activity.
     */
    private static String visitPlanKey = "VisitPlan";
    private static String visitPlanDetailKey = "VisitPlanDetail";
    private static String visitGuidKey = "VisitGUID";
    @BindView(R.id.lv_template)
    ListView lv;
    private int fromType = 0; //是从历史记录中查看还是动态新增拜访
    private VisitPlan visitPlan;
    private VisitPlan.VisitPlanDetail visitPlanDetail;
    private VisitTemplate visitTemplate;
    private TemplateAdapter adapter;
    /**
     * Index of the last tapped step; onActivityResult marks that item, so it must be set before a
     * step activity is launched.
     */
    private int selectedPosition;
    /**
     * The launching intent, reused for every step launch; its extras build up across launches,
     * which is why startProcess removes Params and InspectTemplate when a step has none.
     */
    private Intent intent;
    /**
     * Visit id passed to step activities as VISITGUID; when it is empty, onSuccess takes it from
     * the pending local record or makes a new UUID.
     */
    private String visitGuid = "";

    @Override
    protected BasePresenter createPresenter() {
        return createVisitWorkPresenter();
    }

    /**
     * fromType is stored under "isFrom" and compared with OperationType.HISTORY in initViews and
     * onBackPressed.
     */
    public static Intent newIntent(Context context, VisitPlan plan, VisitPlan.VisitPlanDetail detail, String visitGuid, int fromType) {
        Intent intent = new Intent(context, VST_TemplateActivity.class);
        intent.putExtra(visitPlanKey, plan);
        intent.putExtra(visitPlanDetailKey, detail);
        intent.putExtra(visitGuidKey, visitGuid);
        intent.putExtra("isFrom", fromType);
        return intent;
    }

    protected VisitWorkPresenter createVisitWorkPresenter() {
        return new VisitWorkPresenter(this, this);
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        // The flag is set on the same intent object that startProcess later retargets, so every
        // step launch carries it too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        visitPlan = (VisitPlan) getIntent().getSerializableExtra(visitPlanKey);
        visitPlanDetail = (VisitPlan.VisitPlanDetail) getIntent().getSerializableExtra(visitPlanDetailKey);
        visitGuid = getIntent().getStringExtra(visitGuidKey);
        fromType = getIntent().getIntExtra("isFrom",0);
        // In history mode the complete button is hidden, so a past visit cannot be completed from
        // here.
        if (fromType==OperationType.HISTORY.getCode()){
            findViewById(R.id.bt_complete).setVisibility(View.GONE);
        }
    }

    /**
     * Needs visitPlanDetail from initViews; a launch without that extra fails on the first getter.
     */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("执行拜访");
        ((TextView) findViewById(R.id.tv_name)).setText(visitPlanDetail.getClientName());
        ((TextView) findViewById(R.id.tv_code)).setText(visitPlanDetail.getLinkManName());
        ((TextView) findViewById(R.id.tv_address)).setText(visitPlanDetail.getMobile());
    }

    /**
     * Loading starts only once the views exist; the answer comes back as code 1407 in onSuccess.
     */
    @Override
    protected void onViewsReady() {
        ((VisitWorkPresenter) presenter).loadTemplate();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @OnClick({R.id.navBack, R.id.ziv_RTImage, R.id.bt_save, R.id.bt_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.bt_save:
                // Save only shows the success toast and calls trackPage; nothing is written here.
                showToast(getString(R.string.success));
                trackPage();
                break;
            case R.id.bt_complete:
                // Completion needs every item marked executed; an empty item list passes.
                // confirmLeave(false) then asks to complete, or simply goes back when no local
                // record holds a template.
                if (visitTemplate == null) {
                    // Before templates load there is nothing to check, so the tap is ignored.
                    return;
                }
                for (int i = 0; i < visitTemplate.getItems().size(); i++) {
                    if (!visitTemplate.getItems().get(i).isExec()) {
                        showToast("请完成所有必填项");
                        return;
                    }
                }
                confirmLeave(false);
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object data) {
        switch (what) {
            // Only the first template is used. With no visitGuid, the pending local record with id
            // "0" decides: same client and link man resumes it, another client prompts to clear
            // it, and no record starts a new UUID. With a visitGuid given, every step is shown as
            // executed.
            case 1407:
                if (data != null) {
                    ArrayList<VisitTemplate> templates = (ArrayList<VisitTemplate>) data;
                    if (templates.size() > 0) {
                        visitTemplate = templates.get(0);
                        if (TextUtils.isEmpty(visitGuid)){
                            VisitWork visitWork = SettingStore.getInstance().queryFirstByColumn(SettingStore.getIdColumn(),"0");
                            if (visitWork!=null){
                                visitGuid=visitWork.getGUID();
                                // Example: stored items with codes JD and LD mark those two
                                // template steps executed; the inner break stops at the first step
                                // with a matching code.
                                if (visitWork.getClient()==visitPlanDetail.getClient()&&visitWork.getLinkMan()==visitPlanDetail.getLinkMan()){
                                    List<VisitWorkItem> workItems = LocalStore.getInstance().queryByVisitGuid(visitWork.getGUID());
                                    for (VisitWorkItem workItem : workItems) {
                                        for (int i = 0; i < visitTemplate.getItems().size(); i++) {
                                            if (workItem.getProcessCode().equals(visitTemplate.getItems().get(i).getProcess().getCode())){
                                                visitTemplate.getItems().get(i).setExec(true);
                                                break;
                                            }
                                        }
                                    }
                                }else {
                                    // visitGuid has already been taken from the other client's
                                    // pending visit. Confirming deletes the id-"0" rows from both
                                    // stores and starts a new random UUID; cancelling calls trackPage.
                                    DialogUtils.showConfirmDialog(this, visitWork.getClientName() + "(" + visitWork.getLinkManName() + ")的拜访还未完成，是否清除记录？", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SettingStore.getInstance().deleteByColumn(SettingStore.getIdColumn(),"0");
                                            LocalStore.getInstance().deleteByColumn(LocalStore.getIdColumn(),"0");
                                            visitGuid = UUID.randomUUID().toString();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            trackPage();
                                        }
                                    });
                                }
                            }else{
                                visitGuid = UUID.randomUUID().toString();
                            }
                        }else{
                            for (VisitTemplateDetail item : visitTemplate.getItems()) {
                                item.setExec(true);
                            }
                        }
                        // The adapter wraps the template's own item list, so setExec calls
                        // elsewhere show after notifyDataSetChanged.
                        adapter = new TemplateAdapter(this, R.layout.item_vst_template, visitTemplate.getItems());
                        lv.setAdapter(adapter);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // selectedPosition must be stored before startProcess, which reads
                                // it, and onActivityResult later uses it.
                                selectedPosition = position;
                                startProcess(position);
                            }
                        });
                    }
                }
                break;
            case 1402:
                // The presenter reports the upload done; loading is hidden and the main tab
                // opened.
                hideLoading();
                showToast("完成拜访");
                openMainTab();
                break;
            case 1401:
                // The visit was completed; data is cast to Integer and handed to uploadVisitWork
                // while a loading message shows.
                showLoadingRes(R.string.load_upload, false);
                ((VisitWorkPresenter) presenter).uploadVisitWork((Integer) data);
                break;
            default:
                break;
        }
    }

    /**
     * The step's activity is found by simple class name in this package; an unknown name shows a
     * toast and stops, and an empty name marks the step skippable and opens EmptyActivity with a
     * message. The step's guid, code, name, template and process ids are then put on the shared
     * intent.
     */
    private void startProcess(int position) {
        VisitTemplateDetail.ProcessBean processBean = visitTemplate.getItems().get(selectedPosition).getProcess();
        if (!TextUtils.isEmpty(processBean.getActivityName())){
            try {
                intent.setClass(this, Class.forName("com.telvolia.ylmc.ui.activity." + visitTemplate.getItems().get(selectedPosition).getProcess().getActivityName()));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                showToast("当前版本暂不支持此模块！");
                return;
            }
        }else{
            visitTemplate.getItems().get(selectedPosition).setCanSkip(true);
            adapter.notifyDataSetChanged();
            intent.putExtra("message","当前版本暂不支持此模块！");
            intent.setClass(this, EmptyActivity.class);
        }
        intent.putExtra("VISITGUID", visitGuid);
        intent.putExtra("Code",processBean.getCode());
        intent.putExtra(visitPlanDetailKey,visitPlanDetail);
        intent.putExtra("Name", processBean.getName());
        intent.putExtra("Template", visitTemplate.getID());
        intent.putExtra("Process", processBean.getID());

        if (!TextUtils.isEmpty(processBean.getActivityParams())) {
            intent.putExtra("Params", processBean.getActivityParams());
        } else
            intent.removeExtra("Params");

        if (processBean.getInspectTemplate() != null) {
            intent.putExtra("InspectTemplate", processBean.getInspectTemplate());
        } else
            intent.removeExtra("InspectTemplate");

        // JD launches at once with the whole template under request code 0, skipping the sequence
        // and first-step checks; LD only adds the template and falls through to them.
        switch (processBean.getCode()) {
            case "JD":
                intent.putExtra("VisitTemplate", visitTemplate);
                startActivityForResult(intent, 0);
                return;
            case "LD":
                intent.putExtra("VisitTemplate",visitTemplate);
                break;
        }
        // When sequencing is required, every item with a lower sortID must be executed or
        // skippable.
        if (visitTemplate.getIsMustSequenceCall()){
            if (!checkSequence(visitTemplate.getItems().get(position).getSortID())){
                return;
            }
        }
        // Unless a JD step already returned, launches stop here while the first item is neither
        // executed nor skippable, with a toast naming it.
        if (!visitTemplate.getItems().get(0).isExec()&&!visitTemplate.getItems().get(0).isCanSkip()){
            showToast("请先执行【"+visitTemplate.getItems().get(0).getProcess().getName()+"】环节，开始拜访");
            return;
        }
        // Request code 1001 differs from JD's 0, but onActivityResult ignores requestCode and
        // treats both the same.
        startActivityForResult(intent, 1001);
    }

    /**
     * Scans all items by sortID, not list position, and names the first blocking one in list
     * order. Example: sortIDs 1, 2, 3 with item 1 unexecuted and not skippable: tapping sortID 3
     * toasts item 1 and returns false, while tapping sortID 1 returns true because nothing sorts
     * before it.
     */
    private boolean checkSequence(int sortID) {
        boolean canSkip = true;
        for (VisitTemplateDetail item : visitTemplate.getItems()) {
            if (item.getSortID() < sortID) {
                if (!item.isCanSkip() && !item.isExec()) {
                    showToast("【" + item.getProcess().getName() + "】" + "不可跳过");
                    canSkip = false;
                    break;
                }
            }
        }
        return canSkip;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK marks the step executed and RESULT_FIRST_USER clears it; any other code, such
        // as a cancel, keeps the flag, and the list is refreshed either way.
        if (resultCode == RESULT_OK) {
            visitTemplate.getItems().get(selectedPosition).setExec(true);
        } else if (resultCode == RESULT_FIRST_USER) {
            visitTemplate.getItems().get(selectedPosition).setExec(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // History mode leaves directly; otherwise leaving asks whether to clear the visit.
        if (fromType==OperationType.HISTORY.getCode()){
            super.onBackPressed();
        }else{
            confirmLeave(true);
        }
    }
    /**
     * With no local record, or one whose VisitTemplate is 0, it just goes back. Otherwise
     * clearRecord true asks to clear, and on confirm wipes all three local stores and finishes;
     * false asks to complete and calls completeVisit.
     */
    private void confirmLeave(final boolean clearRecord) {
        if (SettingStore.getInstance().queryFirst() == null||SettingStore.getInstance().queryFirst().getVisitTemplate()==0){
            // Calls the base behaviour directly, bypassing this class's onBackPressed, so the two
            // do not call each other in a loop.
            super.onBackPressed();
        }else{
            String message = clearRecord?"是否清除此次拜访?":"是否完成拜访?";
            DialogUtils.showConfirmDialog(this, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (clearRecord){
                        // deleteAll empties the stores outright, wider than the id "0" deletion in
                        // onSuccess.
                        SettingStore.getInstance().deleteAll();
                        LocalStore.getInstance().deleteAll();
                        PictureDao.getInstance().deleteAll();
                        finish();
                    }else{
                        // A planID of 0 or below is sent as 0; the link man is sent either way.
                        if (visitPlanDetail != null && visitPlanDetail.getPlanID() > 0) {
                            ((VisitWorkPresenter) presenter).completeVisit(visitGuid,visitPlanDetail.getPlanID(),visitPlanDetail.getLinkMan());
                        } else {
                            ((VisitWorkPresenter) presenter).completeVisit(visitGuid,0,visitPlanDetail.getLinkMan());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_template;
    }
}

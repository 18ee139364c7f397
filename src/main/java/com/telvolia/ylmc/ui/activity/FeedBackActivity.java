/*
 * A feedback form: the user picks a classification, then a direction within it, types content and
 * submits. On the first tap of the classification button, the presenter is asked for the
 * classification list, which arrives in onResult with code 1160 and opens a selector dialog.
 * Directions come at once from the presenter, filtered by the chosen classification id. Submitting
 * needs content and a chosen direction; code 1150 then shows the server's message as a toast and
 * leaves. Choosing a new classification clears the chosen direction.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.component.FieldTextWatcher;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.DicDataPresenter;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.ui.view.ItemView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;

public class FeedBackActivity extends BaseActivity implements FieldTextWatcher.FieldChangeListener,ItemView{
    @BindView(R.id.bt_remark)
    Button btRemark;
    @BindView(R.id.bt_dir)
    Button btDir;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    //问题分类Dialog
    private SelectorDialog classifyDialog;
    //反馈方向dialog
    private SelectorDialog dirDialog;
    //意见分类列表
    private ArrayList<DicDataItem> classifyList;
    //反馈方向列表
    private ArrayList<DicDataItem> dirList;
    //意见分类id
    private int classifyId;
    //反馈方向id
    private int dirId;

    @Override
    protected BasePresenter createPresenter() {
        return  newPresenter();
    }

    protected DicDataPresenter newPresenter() {
        return new DicDataPresenter(this,this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.feedBack_title));
        // The counter starts at 0 of 50; onTextChanged keeps it current.
        tvTip.setText(getString(R.string.feedBack_content_tip)+"0/50)");
        etContent.addTextChangedListener(new FieldTextWatcher(R.id.et_content,this));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @OnClick({R.id.navBack, R.id.bt_remark, R.id.bt_dir,R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.bt_remark:
                // Once the list has loaded, the dialog is reused; otherwise the list is requested
                // and onResult shows the dialog when it arrives.
                if (classifyList != null && classifyList.size() > 0) {
                    classifyDialog.show();
                    return;
                }
                ((DicDataPresenter) presenter).loadDicByTableName("PM_AdviceClassify");
                break;
            case R.id.bt_dir:
                // An empty classification button text means no classification has been chosen yet,
                // so directions cannot be filtered.
                if (btRemark.getText().toString().equals("")) {
                    ConfirmDialog dialog = new ConfirmDialog(this, "提示", getString(R.string.feedBack_remark));
                    dialog.show();
                    return;
                }
                // dirList is cleared and refilled in place rather than replaced, because dirDialog
                // is built once with this list.
                if (dirList == null) dirList = new ArrayList<>();
                else dirList.clear();
                // Directions are looked up by the classification id as a string; an empty result
                // opens no dialog.
                dirList.addAll(((DicDataPresenter) presenter).getDicByRemark(classifyId+""));

                if (dirList.size() > 0) {
                    if (dirDialog == null) {
                        dirDialog = new SelectorDialog<>(FeedBackActivity.this, R.color.colorAccent, getString(R.string.feedBack_dir), "Name", dirList, new SelectorDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int position) {
                                dirId = dirList.get(position).getID();
                                btDir.setText(dirList.get(position).getName());
                                dirDialog.dismiss();
                            }
                        });
                    }
                    dirDialog.show();
                }
                break;
            case R.id.bt_commit:
                // Submit needs both non-empty content and a chosen direction; otherwise an error
                // dialog is shown.
                if (TextUtils.isEmpty(etContent.getText())||dirId==0){
                    ConfirmDialog dialog = new ConfirmDialog(this, "提示", getString(R.string.feedBack_input_error));
                    dialog.show();
                    return;
                }
                ((DicDataPresenter) presenter).addAdvice(dirId, etContent.getText().toString());
                break;
        }
    }

    // 1150: advice submitted, 1160: classification list loaded
    @Override
    public void onResult(int type, Object result) {
        switch (type) {
            case 1150:
                showToast((String) result);
                onBackPressed();
                break;
            case 1160:
                // The presenter delivers the list as Object, so it is cast back here.
                classifyList = (ArrayList<DicDataItem>) result;
                if (classifyList != null && classifyList.size() > 0) {
                    // The dialog is built on the first non-empty result and reused afterwards.
                    if (classifyDialog == null) {
                        classifyDialog = new SelectorDialog<>(FeedBackActivity.this, R.color.colorAccent, getString(R.string.feedBack_remark), "Name", classifyList, new SelectorDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int position) {
                                classifyId = classifyList.get(position).getID();
                                btRemark.setText(classifyList.get(position).getName());
                                classifyDialog.dismiss();
                                // Directions depend on the classification, so an earlier direction
                                // choice is cleared along with its button text.
                                dirId=0;
                                btDir.setText("");
                            }
                        });
                    }
                    classifyDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        classifyDialog = null;
        dirDialog = null;
    }

    @Override
    public void onTextChanged(int id, String text) {
        // Counts the trimmed text: 12 characters shows the tip followed by "12/50)". Above 50 the
        // label keeps its last value.
        if(id==R.id.et_content) {
            if(etContent.getText().toString().trim().length()<=50)
                tvTip.setText(getString(R.string.feedBack_content_tip)+etContent.getText().toString().trim().length()+"/50)");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}

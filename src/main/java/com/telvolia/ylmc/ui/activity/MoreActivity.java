/*
 * Shows a tools menu for the signed-in user stored under preferences key "ui". initViews loads
 * that user and attaches count badges to two buttons. initData fills the title, the client and
 * user labels and the version, based on account type. onClick routes each button to a page, a
 * presenter call or a logout prompt. onResume asks HomePresenter for two counts, and the PairView
 * callbacks updateBirthCardBadge and updateOtoBackBadge apply the results to the badges.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.HomePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.PairView;

public class MoreActivity extends BaseActivity implements PairView {
    /**
     * Set in initViews and read by initData, onClick and onResume. Account types 1, 2 and 3 change
     * the labels, the message type and the password screen.
     */
    private LoginUser user;
    private Button birthCardAuditButton, otoBackButton;
    private BadgeView birthCardBadge, otoBackBadge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initViews() {
        user = (LoginUser) preferences.get("ui");
        birthCardAuditButton = (Button) findViewById(R.id.bt_BirthCardAudit);
        otoBackButton = (Button) findViewById(R.id.bt_otoBack);
        // Each badge is attached to its button and placed at the button's top-end corner.
        birthCardBadge = BadgeView.attach(this, birthCardAuditButton);
        birthCardBadge.setBadgeGravity(Gravity.TOP | Gravity.END);
        otoBackBadge = BadgeView.attach(this, otoBackButton);
        otoBackBadge.setBadgeGravity(Gravity.TOP | Gravity.END);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.blue_wds), 0);
    }


    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("快捷工具");
        // The switch-client button and its v_SwitchClient view are shown only for account type 3
        // and are gone for every other type.
        findViewById(R.id.bt_SwitchClient).setVisibility(user.getAccountType() == 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_SwitchClient).setVisibility(user.getAccountType() == 3 ? View.VISIBLE : View.GONE);

        ((TextView) findViewById(R.id.tv_clientName)).setText(user.getClientCode() + "/" + user.getClientName());

        ((TextView) findViewById(R.id.tv_clientName)).setText(user.getClientCode() + "/" + user.getClientName());
        // tv_clientName first gets code/name with an ASCII slash. For types 1 to 3 that text is
        // replaced here: type 1 shows only the real name, and type 2 with code A1 and name B shows
        // "A1／B" with a full-width slash. Any other type keeps the ASCII form.
        if (user != null) {
            ((TextView) findViewById(R.id.tv_userName)).setText(user.getUserName());
            switch (user.getAccountType()) {
                case 1:
                    ((TextView) findViewById(R.id.tv_clientName)).setText(user.getRealName());
                    break;
                case 2:
                    ((TextView) findViewById(R.id.tv_clientName)).setText(user.getClientCode() + "／" + user.getClientName());
                    break;
                case 3:
                    ((TextView) findViewById(R.id.tv_clientName)).setText(user.getClientCode() + "／" + user.getClientName() + "／" + user.getRealName());
                    break;
            }
        }

        showVersion();
    }

    private void showVersion() {
        // If the package lookup fails, pinfo stays null and tv_CurVersion keeps the text from the
        // layout.
        PackageInfo pinfo = null;
        try {
            pinfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pinfo != null) {
            ((TextView) findViewById(R.id.tv_CurVersion)).setText("当前版本V" + pinfo.versionName);
        }
    }


    @OnClick({R.id.bt_changePWD, R.id.bt_clearCache, R.id.bt_Question, R.id.bt_LogOut, R.id.navBack, R.id.bt_clientGPS, R.id.bt_SwitchClient, R.id.bt_BirthCardAudit, R.id.bt_otoBack})
    public void onClick(View view) {
        Intent it;
        int msgType;
        switch (view.getId()) {
            case R.id.bt_BirthCardAudit:
                // Account type 3 uses message type 4, and every other type uses 3. onResume passes
                // the same choice to loadPendingApproveCount, so the badge count and the opened
                // page use the same type.
                msgType = user.getAccountType() == 3 ? 4 : 3;
                it = new Intent();
                it.putExtra("PageSuffix", "SubModule/topline/HeadlineXSZ.aspx?MsgType=" + msgType);
                it.putExtra("ModuleName", "出身证审核通知");
                it.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, it);
                break;
            case R.id.bt_otoBack:
                // The fixed type 5 matches the 5 that onResume passes to loadHandledApproveCount
                // for this button's badge.
                msgType = 5;
                it = new Intent();
                it.putExtra("PageSuffix", "SubModule/topline/HeadlineXSZ.aspx?MsgType=" + msgType);
                it.putExtra("ModuleName", "OTO退货申请通知");
                it.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, it);
                break;
            case R.id.bt_changePWD:
                // Account type 2 goes to ModifyPwd2Activity, the old-password form, and every
                // other type goes to ModifyPwdActivity, the phone-code form.
                startPage(user.getAccountType() == 2 ? ModifyPwd2Activity.class : ModifyPwdActivity.class);
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.bt_clearCache:
                //清除缓存
                ((HomePresenter) presenter).clearCache(getCacheDir(), System.currentTimeMillis());
                break;
            case R.id.bt_Question:
                startPage(HelperActivity.class);
                break;
            case R.id.bt_LogOut:
                // logout and finishAll run only when the user confirms. Cancelling leaves the app
                // as it was.
                new ConfirmDialog(MoreActivity.this, "退出APP", "请确认是否退出应用？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((HomePresenter) presenter).logout();
                        ActivityStack.getInstance().finishAll();
                    }
                }).show();
                break;
            case R.id.bt_clientGPS:
                startPage(ClientGPSActivity.class);
                break;
            case R.id.bt_SwitchClient:
                startPage(ClientListActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        // The counts are requested on every resume, so the badges refresh after returning from a
        // page opened here.
        super.onResume();
        ((HomePresenter) presenter).loadPendingApproveCount(2, (user.getAccountType() == 3 ? 4 : 3));
        ((HomePresenter) presenter).loadHandledApproveCount(2, 5);
    }

    @Override
    public void updateBirthCardBadge(int unRead) {
        // A count of 0 hides the badge. Any other value, including a negative one, becomes its
        // text, so 7 becomes "7".
        if (unRead == 0) {
            birthCardBadge.setBadgeShown(false);
        } else {
            birthCardBadge.setBadgeText("" + unRead);
        }
    }

    @Override
    public void updateOtoBackBadge(int unRead) {
        if (unRead == 0) {
            otoBackBadge.setBadgeShown(false);
        } else {
            otoBackBadge.setBadgeText("" + unRead);
        }
    }
}

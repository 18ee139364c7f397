/*
 * Runs a two-stage password reset keyed on a phone number. Stage one checks the phone number and
 * requests a verification code. Stage two checks the new password locally and asks the presenter
 * to verify the code. onSuccess then moves through the request codes: 1017 reveals the password
 * panel, 1019 sends the reset, and 1013 opens login and closes this screen. The text on funBtn is
 * the only stage marker, and onBackPressed blocks leaving when the screen was opened with the
 * "Login" extra.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.mcsappframework.utils.ValidateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.PasswordPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.IdView;

public class ModifyPwdActivity extends BaseActivity implements IdView {
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.modify_tel)
    EditText etTel;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.modify_verifycode)
    EditText etVerifycode;
    @BindView(R.id.modify_pwd)
    EditText etPwd;
    @BindView(R.id.modify_again_pwd)
    EditText etAgainPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PasswordPresenter newPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.modify_title);
        funBtn.setText(R.string.modify_next);
    }

    @OnClick({R.id.funBtn, R.id.navBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                // The button label decides the stage. It starts as modify_next and changes only
                // when request 1017 succeeds.
                if (funBtn.getText().toString().trim().equals(getString(R.string.modify_next))) {
                    // The phone number is checked on trimmed text, so surrounding spaces do not
                    // make a valid number fail.
                    if (!ValidateUtils.isPhoneNumber(etTel.getText().toString().trim())) {
                        new ConfirmDialog(ModifyPwdActivity.this, "提示", getString(R.string.modify_tip_telNumber)).show();
                        return;
                    }
                    ((PasswordPresenter) presenter).sendVerifyCode(3, etTel.getText().toString().trim());
                    return;
                }
                // Emptiness of the password is tested on trimmed text, as the checks below compare
                // trimmed text.
                if (TextUtils.isEmpty(etPwd.getText().toString().trim()) || TextUtils.isEmpty(etVerifycode.getText().toString())) {
                    new ConfirmDialog(ModifyPwdActivity.this, "提示", getString(R.string.modify_invalid_input)).show();
                    return;
                }
                if (!etAgainPwd.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                    new ConfirmDialog(ModifyPwdActivity.this, "提示", getString(R.string.modify_error_VerifyPWD)).show();
                    return;
                }
                // The checks run in order: empty input, mismatch, equal to the value stored under
                // key "P", then equal to the fixed literal. The first failure shows its dialog and
                // returns.
                if(etPwd.getText().toString().trim().equals(preferences.getString("P"))){
                    new ConfirmDialog(ModifyPwdActivity.this, "提示", "新密码不能与原密码相同！").show();
                    return;
                }
                if(etPwd.getText().toString().trim().equals("<initial-password>")){
                    new ConfirmDialog(ModifyPwdActivity.this, "提示", "新密码不能为初始密码！").show();
                    return;
                }
                ((PasswordPresenter) presenter).verifyCode(etTel.getText().toString().trim(), etVerifycode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode) {
        switch (requestCode) {
            case 1017:
                llPhone.setVisibility(View.GONE);
                llPwd.setVisibility(View.VISIBLE);
                funBtn.setText(R.string.modify_ok);
                break;
            // resetPassword reads all three fields when this callback runs, so any edits made
            // since verifyCode are what gets sent.
            case 1019:  //重置密码
                ((PasswordPresenter) presenter).resetPassword(etTel.getText().toString().trim(), etVerifycode.getText().toString().trim(), etPwd.getText().toString().trim());

                break;
            case 1013:  //重置密码成功
                showToast(getString(R.string.forgetpsd_resetSuc));
                // Calling finish after startPage removes this screen, so back from the login page
                // does not return here.
                startPage(LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Calling equals on the literal keeps this null-safe. If the extra is absent,
        // getStringExtra returns null, the test is false and back works normally.
        if (("Login").equals(getIntent().getStringExtra("Login"))) {
            new ConfirmDialog(ModifyPwdActivity.this, "提示", "当前账号必须修改密码").show();
        } else {
            super.onBackPressed();
        }
    }
}

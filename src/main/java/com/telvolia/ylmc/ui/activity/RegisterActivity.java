package com.telvolia.ylmc.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.mcsappframework.utils.ValidateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.component.FieldTextWatcher;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.StaffRegisterPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ActionView;

public class RegisterActivity extends BaseActivity implements FieldTextWatcher.FieldChangeListener, ActionView {

    private int countdownSeconds = 30;

    @BindView(R.id.vf_ViewFlipper)
    ViewFlipper vf_ViewFlipper;

    @BindView(R.id.et_Phone)
    TextInputEditText etPhone;
    @BindView(R.id.tl_Phone)
    TextInputLayout tlPhone;
    @BindView(R.id.chr_getVerify)
    Chronometer chr_getVerify;
    @BindView(R.id.bt_VoiceCode)
    TextView bt_VoiceCode;

    @BindView(R.id.et_UserName)
    TextInputEditText etUserName;
    @BindView(R.id.tl_UserName)
    TextInputLayout tlUserName;
    @BindView(R.id.et_VerifyCode)
    TextInputEditText etVerifyCode;
    @BindView(R.id.tl_VerifyCode)
    TextInputLayout tlVerifyCode;
    @BindView(R.id.bt_Verify)
    Button btVerify;

    @BindView(R.id.et_LoginName)
    TextInputEditText etLoginName;
    @BindView(R.id.et_PassWord)
    TextInputEditText etPassWord;
    @BindView(R.id.tl_PassWord)
    TextInputLayout tlPassWord;
    @BindView(R.id.et_ReptPassWord)
    TextInputEditText etReptPassWord;
    @BindView(R.id.tl_ReptPassWord)
    TextInputLayout tlReptPassWord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
    }

    protected StaffRegisterPresenter newPresenter() {
        return new StaffRegisterPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("注册");
        chr_getVerify.setText(R.string.register_getVerifycode);
        setupListeners();
    }


    private void setupListeners() {
        chr_getVerify.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (countdownSeconds <= 0) {
                    chr_getVerify.stop();
                    chr_getVerify.setText("再次获取");
                    chr_getVerify.setEnabled(true);
                    bt_VoiceCode.setVisibility(View.VISIBLE);
                    return;
                }
                countdownSeconds--;
                chr_getVerify.setText("已发送(" + countdownSeconds + ")");
            }
        });
        etUserName.addTextChangedListener(new FieldTextWatcher(R.id.et_UserName, this));
        etPhone.addTextChangedListener(new FieldTextWatcher(R.id.et_Phone, this));
    }

    @Override
    public void onVerifyCodeSent() {
        countdownSeconds = 30;
        chr_getVerify.start();
        chr_getVerify.setEnabled(false);
        btVerify.setEnabled(true);
        btVerify.setBackgroundResource(R.drawable.bg_blue_shape);
        btVerify.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void showPasswordStep(String phone, String userCode) {
        etLoginName.setText(phone);
        vf_ViewFlipper.setDisplayedChild(1);
        etPassWord.requestFocus();
    }

    @Override
    public void onRegisterSuccess() {
        showToast("注册成功！");
        startPage(LoginActivity.class);
    }

    @OnClick({R.id.bt_Register, R.id.bt_Verify, R.id.bt_VoiceCode, R.id.navBack, R.id.chr_getVerify})
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.bt_Register:
                if (!TextUtils.isEmpty(tlPassWord.getError())) {
                    tlPassWord.setError("");
                    tlPassWord.setErrorEnabled(false);
                }
                if (!TextUtils.isEmpty(tlReptPassWord.getError())) {
                    tlReptPassWord.setError("");
                    tlReptPassWord.setErrorEnabled(false);
                }
                if (TextUtils.isEmpty(etPassWord.getText().toString())) {
                    tlPassWord.setErrorEnabled(true);
                    tlPassWord.setError(getResources().getString(R.string.error_invalid_password));
                } else if (!etPassWord.getText().toString().equals(etReptPassWord.getText().toString())) {
                    tlReptPassWord.setErrorEnabled(true);
                    tlReptPassWord.setError(getResources().getString(R.string.register_error_VerifyPWD));
                } else
                    ((StaffRegisterPresenter) presenter).registerStaff(etPhone.getText().toString(), etLoginName.getText().toString(), etPassWord.getText().toString(), "");
                break;
            case R.id.bt_Verify:
                if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    tlVerifyCode.setErrorEnabled(true);
                    tlVerifyCode.setError(getResources().getString(R.string.error_invalid_VoiceCode));
                } else {
                    ((StaffRegisterPresenter) presenter).checkVerifyCode(etPhone.getText().toString(), etVerifyCode.getText().toString());
                }
                break;
            case R.id.bt_VoiceCode:
                ((StaffRegisterPresenter) presenter).sendVoiceVerifyCode(etPhone.getText().toString());
                break;
            case R.id.chr_getVerify:
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    tlUserName.setErrorEnabled(true);
                    tlUserName.setError(getResources().getString(R.string.register_error_invalid_name));
                    break;
                }
                if (ValidateUtils.isPhoneNumber(etPhone.getText().toString())) {
                    ((StaffRegisterPresenter) presenter).sendVerifyCode(etUserName.getText().toString(), etPhone.getText().toString());
                } else {
                    tlPhone.setErrorEnabled(true);
                    tlPhone.setError(getResources().getString(R.string.register_error_invalid_phone));
                }
                break;
            case R.id.navBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onTextChanged(int source, String value) {
        boolean sVar = false;
        // the code button is usable only with a name, a valid phone and no running countdown
        switch (source) {
            case R.id.et_Phone:
                sVar = ValidateUtils.isPhoneNumber(value) && (countdownSeconds == 30 || countdownSeconds <= 0) && !TextUtils.isEmpty(etUserName.getText());
                break;
            case R.id.et_UserName:
                sVar = ValidateUtils.isPhoneNumber(etPhone.getText().toString()) && (countdownSeconds == 30 || countdownSeconds <= 0) && !TextUtils.isEmpty(value);
                break;
        }
        chr_getVerify.setEnabled(sVar);
        chr_getVerify.setTextColor(sVar ? this.getResources().getColor(R.color.white) : this.getResources().getColor(R.color.gray9));
        this.chr_getVerify.setBackgroundResource(sVar ? R.drawable.bg_blue_shape2 : R.drawable.bg_gray_shape2);
    }

    @Override
    public void onBackPressed() {
        preferences.remove("AuthKey");
        super.onBackPressed();
    }
}

/*
 * Takes the user through a password reset in two steps on one screen, driven by LoginPresenter3,
 * which reports back through onCodeSent and onResult. On start it logs in with the credentials
 * stored in the anonymity_UserName and anonymity_PWD strings. The user picks an account type from
 * the items delivered under result 3008 and requests a code, which starts a 30-tick countdown on
 * the chronometer. Pressing Next verifies the code; result 1019 shows the password fields and
 * relabels the button, and a second press resets the password, with result 1013 closing the
 * screen. selectedType must be set before a code is sent or verified.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.ValidateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.component.FieldTextWatcher;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.LoginPresenter3;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.UploadView;

import java.util.List;

public class ForgetPasswordActivity extends BaseActivity implements FieldTextWatcher.FieldChangeListener, UploadView {
    @BindView(R.id.et_Phone)
    TextInputEditText etPhone;
    @BindView(R.id.tl_Phone)
    TextInputLayout tlPhone;
    @BindView(R.id.et_VerifyCode)
    TextInputEditText etVerifyCode;
    @BindView(R.id.chr_getVerify)
    Chronometer chrGetVerify;
    @BindView(R.id.tl_VerifyCode)
    TextInputLayout tlVerifyCode;
    @BindView(R.id.bt_Next)
    Button btNext;
    @BindView(R.id.bt_VoiceCode)
    TextView btVoiceCode;
    @BindView(R.id.et_PassWord)
    TextInputEditText etPassWord;
    @BindView(R.id.tl_PassWord)
    TextInputLayout tlPassWord;
    @BindView(R.id.et_ReptPassWord)
    TextInputEditText etReptPassWord;
    @BindView(R.id.tl_ReptPassWord)
    TextInputLayout tlReptPassWord;
    @BindView(R.id.et_account)
    TextInputEditText etAccount;
    @BindString(R.string.phoneNumber)
    String phoneNumber;

    /**
     * Null until result 3008 delivers the account types; the selector dialog reads positions from
     * it.
     */
    private List<DicDataItem> dicItems;
    /**
     * 30 means idle or just restarted, and a value of 0 or less means the countdown finished;
     * onTextChanged allows a new request only in those two states.
     */
    private int countdown = 30;
    /**
     * Value of the chosen account type; while empty, sending or verifying a code only shows a
     * toast.
     */
    private String selectedType = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LoginPresenter3 newPresenter() {
        return new LoginPresenter3(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {

        ((LoginPresenter3) presenter).login(getResources().getString(R.string.anonymity_UserName),getResources().getString(R.string.anonymity_PWD));
    }

    @Override
    protected void initData() {

        ((TextView) this.findViewById(R.id.txtTitle)).setText(R.string.forgetpsd_title);
        chrGetVerify.setText(R.string.forgetpsd_getVerifycode);
        // Next stays unselected until onCodeSent or result 1019 selects it.
        btNext.setSelected(false);
        etPhone.addTextChangedListener(new FieldTextWatcher(R.id.et_Phone, this));
        // Removing the key listener keeps the keyboard from editing the account field, so it is
        // filled only through the selector dialog opened on click.
        etAccount.setKeyListener(null);
        // Only installs the tick listener; the chronometer is started in onCodeSent.
        startCountdown();
    }

    private void startCountdown() {
        this.chrGetVerify.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Each tick takes one off the count and shows the remaining number, so the first
                // tick after onCodeSent shows 29. Once the count reaches 0, the next tick stops
                // the chronometer, shows the retry text and re-enables the button.
                if (countdown <= 0) {
                    chrGetVerify.stop();
                    chrGetVerify.setText("再次获取");
                    setGetCodeEnabled(true);
                } else {
                    countdown--;
                    chrGetVerify.setText("已发送(" + countdown + ")");
                }
            }
        });
    }

    @Override
    public String getMobile() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return etVerifyCode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassWord.getText().toString().trim();
    }

    @Override
    public void onCodeSent() {
        // Reset to 30 before starting so that a resend counts down from the full value again.
        this.countdown = 30;
        this.chrGetVerify.start();
        setGetCodeEnabled(false);
        btNext.setEnabled(true);
        btNext.setSelected(true);
        btNext.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onResult(int what, Object obj) {
        switch (what) {
            // password reset succeeded
            case 1013:
                showToast(getString(R.string.forgetpsd_resetSuc));
                finish();
                break;
            // code verified: show the new password fields
            case 1019:
                tlPassWord.setVisibility(View.VISIBLE);
                tlReptPassWord.setVisibility(View.VISIBLE);
                // The account type is locked after verification because resetPassword sends the
                // same selectedType.
                etAccount.setEnabled(false);
                btNext.setEnabled(true);
                btNext.setSelected(true);
                btNext.setTextColor(getResources().getColor(R.color.white));
                btNext.setText("修改密码");
                break;
            // account types loaded
            case 3008:
                // Unchecked cast; the presenter must pass a List of DicDataItem for code 3008.
                dicItems = (List<DicDataItem>) obj;
                break;
        }
    }

    @OnClick({R.id.navBack, R.id.chr_getVerify, R.id.bt_Next, R.id.bt_VoiceCode,R.id.et_account})
    public void onViewClicked(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.chr_getVerify:
                // The phone format is checked only while the hint is the phone-number text. With
                // the store-code hint, any input gets past this check.
                if (!ValidateUtils.isPhoneNumber(etPhone.getText().toString().trim()) && TextUtils.equals(tlPhone.getHint(), phoneNumber)) {
                    tlPhone.setErrorEnabled(true);
                    tlPhone.setError(getResources().getString(R.string.register_error_invalid));
                    return;
                }
                if(TextUtils.isEmpty(selectedType)){
                    showToast("请先选择导购类型");
                    return;
                }
                // Disabled at once so repeated taps send nothing more before onCodeSent starts the
                // countdown.
                setGetCodeEnabled(false);
                ((LoginPresenter3) presenter).sendVerifyCode(3,selectedType);
                break;
            case R.id.bt_Next:
                // The button label selects the step. While it still shows forgetpsd_next, a tap
                // verifies the code; after result 1019 relabels it, taps go to the reset branch.
                if (btNext.getText().equals(getString(R.string.forgetpsd_next))) {
                    if(TextUtils.isEmpty(selectedType)){
                        showToast("请先选择导购类型");
                        return;
                    }
                    ((LoginPresenter3) presenter).verifyCode(selectedType);
                } else {
                    // The empty check uses the trimmed value from getPassword; the match check
                    // compares the raw text.
                    if (TextUtils.isEmpty(getPassword())) {
                        tlPassWord.setErrorEnabled(true);
                        tlPassWord.setError(getResources().getString(R.string.error_invalid_password));
                        return;
                    }
                    if (!etPassWord.getText().toString().equals(etReptPassWord.getText().toString())) {
                        tlReptPassWord.setErrorEnabled(true);
                        tlReptPassWord.setError(getResources().getString(R.string.register_error_VerifyPWD));
                        return;
                    }
                    ((LoginPresenter3) presenter).resetPassword(selectedType);
                }
                break;
            case R.id.bt_VoiceCode:
                ((LoginPresenter3) presenter).sendVoiceVerifyCode();
                break;
            case R.id.et_account:
                SelectorDialog dialog = new SelectorDialog(ForgetPasswordActivity.this,R.color.blue_wds,"请选择账号类型","Name",dicItems,true,new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        etAccount.setText(dicItems.get(position).getName());
                        selectedType = dicItems.get(position).getValue();
                        // An item with ID 20 switches the phone field's hint to the store-code
                        // label. That hint then relaxes validation here in onTextChanged and in
                        // the chr_getVerify check.
                        if(dicItems.get(position).getID()==20){
                            tlPhone.setHint("门店编码");
                        }else{
                            tlPhone.setHint(phoneNumber);
                        }
                        // Re-runs the enable check because the hint change alters which input
                        // counts as valid.
                        onTextChanged(R.id.et_Phone,etPhone.getText().toString().trim());
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onTextChanged(int id, String phone) {
        // True only when the change comes from the phone field, the text is non-empty, and the
        // countdown is idle (30 or at most 0). The text must also be a valid phone number, or any
        // non-empty text when the hint is not the phone label. For example, with the store-code
        // hint, the text "A1" and countdown at 12, the result is false because a countdown is
        // running.
        boolean isVerifyEnable = id == R.id.et_Phone && (ValidateUtils.isPhoneNumber(phone) || (!tlPhone.getHint().equals(phoneNumber) ? phone.length() > 0: false )) && (countdown == 30 || countdown <= 0) && !TextUtils.isEmpty(etPhone.getText());
        setGetCodeEnabled(isVerifyEnable);
    }

    /**
     * Enabled means selected with white text on the blue background; disabled gives gray text on
     * the gray background.
     */
    private void setGetCodeEnabled(boolean enable) {
        chrGetVerify.setEnabled(enable);
        chrGetVerify.setSelected(enable);
        chrGetVerify.setTextColor(enable ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray9));
        chrGetVerify.setBackgroundResource(enable ? R.drawable.bg_blue_shape2 : R.drawable.bg_gray_shape2);
    }
}

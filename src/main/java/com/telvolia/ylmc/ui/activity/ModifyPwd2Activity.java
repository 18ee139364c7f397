/*
 * Lets a user change their password by typing the old password, a new one and the new one again,
 * then sending all three to PasswordPresenter. One shared listener toggles masking on the three
 * fields, and initData attaches it to three checkboxes. The EditText fields and both click
 * handlers are filled and wired by ModifyPwd2Activity_ViewBinding before initData runs its
 * lookups. On success the screen shows a toast and opens the login page.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.PasswordPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.IdView;

public class ModifyPwd2Activity extends BaseActivity implements IdView {
    @BindView(R.id.et_OldPassword)
    EditText et_OldPassword;
    @BindView(R.id.userPwd)
    EditText userPwd;
    @BindView(R.id.confirmUserPwd)
    EditText confirmUserPwd;

    /**
     * The checkbox ids map to fields as follows: cb_showPwd controls userPwd, cb_shownewPwd
     * controls confirmUserPwd, and cb_showoldPwd controls et_OldPassword. A checkbox with any
     * other id falls to default and changes nothing.
     */
    public CompoundButton.OnCheckedChangeListener passwordVisibilityListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_showPwd:
                    // Checked switches the field to the visible-password variation so its text
                    // shows in full, and unchecked switches it back to the masked password
                    // variation. Both keep TYPE_CLASS_TEXT.
                    userPwd.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case R.id.cb_shownewPwd:
                    confirmUserPwd.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case R.id.cb_showoldPwd:
                    et_OldPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd2;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns this object, and onClick later casts presenter to PasswordPresenter.
     * An override must therefore still return a PasswordPresenter, or the submit click throws
     * ClassCastException.
     */
    protected PasswordPresenter newPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("修改密码");
        ((CheckBox) findViewById(R.id.cb_showPwd)).setOnCheckedChangeListener(passwordVisibilityListener);
        ((CheckBox) findViewById(R.id.cb_showoldPwd)).setOnCheckedChangeListener(passwordVisibilityListener);
        ((CheckBox) findViewById(R.id.cb_shownewPwd)).setOnCheckedChangeListener(passwordVisibilityListener);

        ((Button) findViewById(R.id.funBtn)).setText("确定");
    }


    @OnClick({R.id.navBack, R.id.funBtn})
    public void onClick(View view) {
        // debounce(view) runs before the id switch, so it covers both the back and submit buttons.
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            // Nothing is checked here. The raw, untrimmed text of all three fields goes to
            // changePassword, so an empty or mismatched entry is passed on unchanged.
            case R.id.funBtn:
                ((PasswordPresenter) presenter).changePassword(et_OldPassword.getText().toString(), userPwd.getText().toString(), confirmUserPwd.getText().toString());
                break;
        }
    }


    /**
     * The request code is ignored. Any request code counts as success, shows the toast and opens the
     * login page.
     */
    @Override
    public void onSuccess(int requestCode) {
        showToast(getString(R.string.forgetpsd_resetSuc));
        startPageAndTrack(LoginActivity.class);
    }
}

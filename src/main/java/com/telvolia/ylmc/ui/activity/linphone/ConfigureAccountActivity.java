/*
 * Signs a SIP account in: the fields start with the stored user's SIP number and password and the
 * configured server address, and the user picks a transport. On OK these values go to
 * SipManager.registerAccountWithTransport. The outcome comes back later through a core listener
 * that is attached only while the screen is resumed: on success it opens CustomCallActivity and
 * closes this screen, and on failure it shows a toast. initData reads loginUser, which initViews
 * sets.
 */
package com.telvolia.ylmc.ui.activity.linphone;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.AppConfig;
import com.telvolia.ylmc.common.SipManager;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.service.LinphoneService;
import com.telvolia.ylmc.ui.common.BaseActivity;

import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;
import org.linphone.core.TransportType;

public class ConfigureAccountActivity extends BaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.et_UserName)
    EditText etUserName;
    @BindView(R.id.et_PassWord)
    EditText et_PassWord;

    @BindView(R.id.et_domain)
    EditText etDomain;
    @BindView(R.id.assistant_transports)
    RadioGroup assistantTransports;

    /**
     * This is created in initViews and is attached to the core only between onResume and onPause,
     * so registration results that arrive while the screen is paused are not seen.
     */
    private CoreListenerStub listener;
    private LoginUser loginUser;
    @Override
    protected void initViews() {
        // initData assumes this stored "ui" entry is a LoginUser and is not null.
        loginUser= (LoginUser)preferences.get("ui");
        listener = new CoreListenerStub() {
            @Override
            public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message) {
                // Only Ok and Failed are handled; any other registration state, such as progress,
                // is ignored.
                if (state == RegistrationState.Ok) {
                    showToast("登录成功");
                    Intent intent = new Intent(ConfigureAccountActivity.this, CustomCallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Closing this screen keeps it out of the back stack behind the call screen.
                    finish();
                } else if (state == RegistrationState.Failed) {
                    showToast("登录失败，请检查账户");
                }
            }
        };
    }

    @Override
    protected void initData() {
        txtTitle.setText("登录SIP账户");
        etUserName.setText(loginUser.getSIPNum());
        et_PassWord.setText(loginUser.getSIPPWD());
        etDomain.setText(AppConfig.serverAddress);
    }

    @Override
    protected int getLayoutId() {return R.layout.activity_configure_account;}

    @Override
    protected BasePresenter createPresenter() {return null;}

    @OnClick({ R.id.navBack,R.id.btn_OK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.btn_OK:
                // Udp is the default, so if no radio button is checked, or the id matches no
                // transport, Udp is used.
                TransportType transport = TransportType.Udp;
                int id = assistantTransports.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.transport_tcp:
                        transport = TransportType.Tcp;
                        break;
                    case R.id.transport_tls:
                        transport = TransportType.Tls;
                        break;
                    case R.id.transport_udp:
                        transport = TransportType.Udp;
                        break;
                }
                // The text is passed exactly as typed; this call returns nothing here, and success
                // or failure is reported only through the listener.
                SipManager.getInstance().registerAccountWithTransport(etUserName.getText().toString(),
                        et_PassWord.getText().toString(),
                        etDomain.getText().toString(),
                        transport);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so the core never holds it while the
        // screen is in the background.
        LinphoneService.getCore().addListener(listener);
    }

    @Override
    protected void onPause() {
        // The listener is removed before super.onPause, the reverse of the order used in onResume.
        LinphoneService.getCore().removeListener(listener);
        super.onPause();
    }
}

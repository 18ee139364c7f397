package com.telvolia.ylmc.ui.activity.linphone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.service.LinphoneService;
import com.telvolia.ylmc.ui.common.BaseActivity;

import org.linphone.core.Address;
import org.linphone.core.CallParams;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;

/**
 * Shows the SIP account's registration state as a led and a text, and places a call to the number
 * typed in the name field. Opened by ConfigureAccountActivity once registration reports Ok.
 */
public class CustomCallActivity extends BaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.et_Name)
    EditText etName;
    @BindView(R.id.status_led)
    ImageView mLed;
    @BindView(R.id.status_text)
    TextView mStatus;

    private CoreListenerStub listener;

    @Override
    protected void initViews() {
        // Registration changes reach this listener only while the activity is resumed.
        listener = new CoreListenerStub() {
            @Override
            public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message) {
                updateLed(state);
            }
        };
    }

    @Override
    protected void initData() {
        txtTitle.setText("拨打电话");
    }

    @Override
    protected int getLayoutId() {return R.layout.activity_custom_call;}

    @Override
    protected BasePresenter createPresenter() {return null;}

    @Override
    protected void onResume() {
        super.onResume();
        LinphoneService.getCore().addListener(listener);
        // The state is read once here, since the account may have registered before this screen
        // was shown.
        ProxyConfig proxyConfig = LinphoneService.getCore().getDefaultProxyConfig();
        updateLed(proxyConfig != null ? proxyConfig.getState() : RegistrationState.None);
    }

    @Override
    protected void onPause() {
        LinphoneService.getCore().removeListener(listener);
        super.onPause();
    }

    @OnClick({R.id.navBack, R.id.btn_Call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.btn_Call:
                call(etName.getText().toString().trim());
                break;
        }
    }

    // Calls the number or SIP address through the default account. Text that is no address is
    // ignored.
    private void call(String to) {
        Core core = LinphoneService.getCore();
        Address address = core.interpretUrl(to);
        if (address == null) {
            showToast("号码无效");
            return;
        }
        CallParams params = core.createCallParams(null);
        core.inviteAddressWithParams(address, params);
    }

    // Shows the registration state as the led's colour and as text.
    private void updateLed(RegistrationState state) {
        switch (state) {
            case Ok:
                mLed.setImageResource(android.R.drawable.presence_online);
                break;
            case Progress:
                mLed.setImageResource(android.R.drawable.presence_away);
                break;
            case Failed:
                mLed.setImageResource(android.R.drawable.presence_busy);
                break;
            default:
                mLed.setImageResource(android.R.drawable.presence_offline);
                break;
        }
        mStatus.setText(state.toString());
    }
}

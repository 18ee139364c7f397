/*
 * Shows a call screen for the call described by the ReceiveDataModel extra. The label marks the
 * call as outgoing or incoming, the number is shown, and a timer starts as soon as the screen is
 * set up. While resumed, the screen listens to core call-state changes and closes itself when the
 * call ends or is released. Refuse hangs up through SipManager. Answer accepts currentCall, which
 * findIncomingCall refreshes on each resume.
 */
package com.telvolia.ylmc.ui.activity.linphone;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.SipManager;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.model.entity.ReceiveDataModel;
import com.telvolia.ylmc.service.LinphoneService;
import com.telvolia.ylmc.ui.common.BaseActivity;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

public class CustomReceiveActivity extends BaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.img_refuse)
    ImageView imgRefuse;
    @BindView(R.id.img_receive)
    ImageView imgReceive;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    /**
     * This is null when the intent carries no extra; initData then shows empty label and number
     * texts.
     */
    private ReceiveDataModel receiveData;
    private CoreListenerStub listener;

    /**
     * This is static, so every instance of the activity shares it, and the most recent resume
     * decides which call answer will accept.
     */
    private static Call currentCall;

    @Override
    protected void initViews() {
        receiveData =(ReceiveDataModel)getIntent().getSerializableExtra("ReceiveDataModel") ;
        // Any state other than End or Released, such as connected, leaves the screen open.
        listener = new CoreListenerStub() {
            @Override
            public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
                if(state==Call.State.End||state== Call.State.Released){
                    finish();
                }
            }
        };
    }

    @Override
    protected void initData() {
        // This stays empty when there is no data, so the label is blank.
        String str= "";
        if(receiveData!=null) {
            if(receiveData.isActiveCall()) {
                str = "正在呼叫" ;
                // For an active call the answer icon is disabled, so it gets no clicks and only
                // refuse and back respond.
                imgReceive.setEnabled(false);
            } else {
                str = "来电号码";
                imgReceive.setEnabled(true);
            }
        }
        tvNum.setText(receiveData != null ? receiveData.getNum() : "");
        tvFlag.setText(str);
        // The timer counts from when the screen is set up, whatever state the call is in.
        startCallTimer();
    }

    @Override
    protected int getLayoutId() {return R.layout.activity_custom_receive;}

    @Override
    protected BasePresenter createPresenter() {return null;}

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added before the calls are scanned; onPause removes it.
        LinphoneService.getCore().addListener(listener);
        // Runs on every resume, so currentCall follows the latest incoming call. If none is found,
        // it is cleared.
        findIncomingCall();
    }

    @Override
    protected void onPause() {
        LinphoneService.getCore().removeListener(listener);
        super.onPause();
    }

    @OnClick({R.id.navBack,R.id.img_refuse, R.id.img_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.img_refuse:
                // Nothing is closed here; the screen finishes only when the listener sees End or
                // Released.
                SipManager.getInstance().hangUpCall();
                break;
            case R.id.img_receive:
                // Passes the incoming call findIncomingCall last found, if there is one.
                if (currentCall != null) {
                    SipManager.getInstance().acceptCall(currentCall);
                }
                break;
        }
    }

    // Remembers the first incoming call so it can be answered.
    private void findIncomingCall() {
        // Calls in any other state are skipped. If none match, currentCall is cleared.
        currentCall = null;
        // The scan needs a core; without one, currentCall stays null and answer does nothing.
        if(LinphoneService.getCore()!=null){
        for(Call call : LinphoneService.getCore().getCalls()){
            // Both ringing states count as incoming, with or without early media; the loop returns
            // on the first match.
            if (Call.State.IncomingReceived == call.getState() || Call.State.IncomingEarlyMedia == call.getState()) {
                currentCall=call;
                return;
            }
        }
        }
    }
    // Starts the call timer.
    private void startCallTimer() {
        // Setting the base to the current elapsed time makes the display start from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    // Stops the call timer.
    private void stopCallTimer() {
        // The chronometer field may already be null here if the view binding has been unbound.
        if(chronometer!= null) {
            chronometer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCallTimer();
    }

}

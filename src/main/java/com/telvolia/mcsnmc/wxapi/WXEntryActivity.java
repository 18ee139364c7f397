/*
 * Receives results that WeChat sends back to the app. onCreate and onNewIntent both pass the
 * launching intent to the WeChat API, which then calls onReq or onResp. onResp maps the result
 * code to a string resource and shows it as a toast. On success it first reports the share to the
 * server, using the static fields of ShareDialog, and finishes only when that request answers;
 * every other result finishes at once. The API object made in onCreate is used by all later
 * callbacks and is unregistered in onDestroy.
 */
package com.telvolia.mcsnmc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.telvolia.mcsnmc.R;
import com.telvolia.ylmc.common.AppConfig;
import com.telvolia.ylmc.dialog.ShareDialog;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getAppId(), false);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one when the
        // running activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Toast.makeText(this,"onReq()",Toast.LENGTH_SHORT).show();
        // Closes right away, since requests from WeChat get no further handling here.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int result = 0;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                // Finishing is left to both callbacks, so the activity stays open until the record
                // request succeeds or fails.
                RMIFServiceImpl.getInstance().ShareRecord(1502, ShareDialog.shareTitle,
                        ShareDialog.shareUrl, ShareDialog.shareDescription, ShareDialog.shareScene, new IWebServiceCallback() {
                            @Override
                            public void onSucceed(int requestId, Object response, String message, int count) {
                                onShareFinished(requestId, (String) response, message, count);
                            }

                            public void onShareFinished(int requestId, String response, String message, int count) {
                                finish();
                            }

                            @Override
                            public void onFailure(int requestId, int errorCode, String message) {
                                finish();
                            }
                        });
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }

        Toast.makeText(this,
                getString(result),
                Toast.LENGTH_SHORT).show();

        // The success case is excluded because its callback already calls finish.
        if(baseResp.errCode != BaseResp.ErrCode.ERR_OK) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
    }
}

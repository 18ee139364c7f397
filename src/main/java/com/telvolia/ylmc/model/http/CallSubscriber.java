/*
 * Turns each WSIResultPack emitted by HttpRequestImpl into a call on an IWebServiceCallback.
 * onSubscribe checks connectivity first. onNext sorts results by return code into a re-login
 * redirect, a failure, or a success. A success's Result string is decrypted when possible, then
 * handed over raw or parsed with Gson into the Type given at construction. Transport errors arrive
 * through onError, and the Disposable kept from onSubscribe is what onComplete disposes.
 */
package com.telvolia.ylmc.model.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.crypto.AesCrypto;
import com.telvolia.mcsappframework.util.DeviceUtil;
import com.telvolia.mcsappframework.utils.ToastUtils;
import com.telvolia.ylmc.MCApplication;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.WSIResultPack;
import com.telvolia.ylmc.ui.activity.LoginActivity;

import java.lang.reflect.Type;

public class CallSubscriber<T> implements Observer<WSIResultPack> {

    IWebServiceCallback callback;
    /**
     * Target type for Gson; it is compared by identity against String's token to decide whether to
     * parse at all.
     */
    Type type;
    private Disposable disposable;

    public CallSubscriber(Type type, IWebServiceCallback<Type> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // Offline is reported with sequence -888888 and code -1, the same pair onError uses, and
        // the subscription is disposed through onComplete.
        if (!DeviceUtil.isNetworkAvailable(MCApplication.getContext())) {
            callback.onFailure(-888888,-1,"当前网络不可用，请检查网络情况");
            onComplete();
        }
    }

    @Override
    public void onNext(WSIResultPack result) {
        try {

            // Return code -100 reaches neither onSucceed nor onFailure: only a re-login toast is
            // shown and LoginActivity is started. FLAG_ACTIVITY_NEW_TASK is required because the
            // start uses the application context, not an activity.
            if (result.getReturn() == -100) {
                ToastUtils.show("长时间未操作，请重新登录！");
                Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
            } else if (result.getReturn() < 0) {

                // Any other negative return passes the server's code and ReturnInfo through
                // unchanged; zero and positive values count as success.
                callback.onFailure(result.getSequence(),result.getReturn(), result.getReturnInfo());

            } else {

                // 结果可能是加密的，解密失败时按明文处理
                String payload = AesCrypto.decrypt(result.getResult());
                if (payload == null) {
                    payload = result.getResult();
                }
                // Gson gives String.class for this token, so the comparison matches when the
                // caller asked for String; the payload then goes out unparsed, as the save and
                // delete calls in AttendanceService expect.
                if (new TypeToken<String>() {
                }.getType() == type) {
                    callback.onSucceed(result.getSequence(),payload,result.getReturnInfo(),result.getReturn());
                } else {
                    callback.onSucceed(result.getSequence(),new Gson().fromJson(payload, type),result.getReturnInfo(),result.getReturn());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception 请求失败", String.valueOf(e.getLocalizedMessage()));
            // Decryption, Gson and callback exceptions all end here as code 0 with the request's
            // own sequence.
            callback.onFailure(result.getSequence(),0,"请求失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors were already converted by CallException in HttpRequestImpl; their message is
        // passed on as is.
        callback.onFailure(-888888,-1,t.getMessage());
        onComplete();
    }

    @Override
    public void onComplete() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

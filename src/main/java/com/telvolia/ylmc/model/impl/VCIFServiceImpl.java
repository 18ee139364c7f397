/*
 * Groups the verification-code remote calls: sending a code, sending one with an extra message
 * parameter, resending, checking a code, and an external code request. Each method packs its
 * arguments into an ArrayMap, serializes it with Gson, and sends it through the shared
 * HttpRequestImpl under an RMIF method name. Every call passes true as the trailing flag and
 * expects a plain string reply. The class keeps no state beyond its lazily built single instance.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

public class VCIFServiceImpl
{
    /**
     * Holds the single instance once getInstance has created it.
     */
    private static VCIFServiceImpl INSTANCE;

    private VCIFServiceImpl()
    {

    }

    public static VCIFServiceImpl getInstance()
    {
        // Double null check: the lock is taken only while the instance is still missing, and the
        // repeat check inside it stops a second construction.
        if (INSTANCE == null)
        {
            synchronized (VCIFServiceImpl.class)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new VCIFServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @功能描述 发送验证码
     */
    public void SendVerifyCodeJson(int requestId, int Classify, String Mobile, String AccountType, IWebServiceCallback callback)
    {
        // Classify is written as a JSON number; this code does not interpret its values.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("Classify", Classify);
        map.put("Mobile", Mobile);
        map.put("AccountType", AccountType);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.SendVerifyCodeJson", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 带参数发送验证码
     */
    public void SendVerifyCodeWithParam(int requestId, int Classify, String Mobile, String MessageParam, IWebServiceCallback callback)
    {
        // Same shape as SendVerifyCodeJson, except that MessageParam, passed through as a string,
        // replaces AccountType.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("Classify", Classify);
        map.put("Mobile", Mobile);
        map.put("MessageParam", MessageParam);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.SendVerifyCodeWithParamJson", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 重新发送验证码
     */
    public void ReSendVerifyCode(int requestId, int VerifyID, IWebServiceCallback callback)
    {
        // Only the id is sent; for example, VerifyID 15 gives {"VerifyID":15}, and no mobile
        // number goes with it.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("VerifyID", VerifyID);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.ReSendVerifyCodeJson", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 确认验证码
     */
    public void VerifyCode(int requestId, int VerifyID, String Mobile, String Code, String AccountType, IWebServiceCallback callback)
    {
        // Carries the VerifyID, Mobile and Code fields of
        // UserLoginImpl.StaffRegister_CheckVerifyCode plus AccountType. It calls
        // RMIF.VerifyCodeJson and expects a plain string rather than a map.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("VerifyID", VerifyID);
        map.put("Mobile", Mobile);
        map.put("Code", Code);
        map.put("AccountType", AccountType);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.VerifyCodeJson", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 外部调用验证码
     */
    public void ExtCallVerifyCode(int requestId, String Mobile, IWebServiceCallback callback)
    {
        // The body is a single field, for example {"Mobile":"..."}, with no classify or account
        // type.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("Mobile", Mobile);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.ExtCallVerifyCodeJson", new Gson().toJson(map), true);
    }

}

/*
 * Sends the account-related remote calls: encryption-key request, two login variants, staff
 * registration with a code check, password change and reset, new-message polling, logout, and
 * lists of downstream clients and approval messages. Every method follows the same path: named
 * arguments go into an ArrayMap, Gson serializes it to a JSON object, and HttpRequestImpl's shared
 * instance sends it under a fixed method name with the caller's request id. A CallSubscriber pairs
 * the callback with the expected reply Type, captured through an anonymous TypeToken. The class
 * holds no state beyond its lazily created single instance, and nothing here enforces an order
 * between the calls.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ApproveMessage;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

public class UserLoginImpl
{
    /**
     * Set once by getInstance and never cleared.
     */
    private static UserLoginImpl INSTANCE;

    private UserLoginImpl()
    {

    }

    public static UserLoginImpl getInstance()
    {
        // The first check avoids taking the lock on every call. The second check, under the class
        // lock, keeps two racing first callers from each creating an instance.
        if (INSTANCE == null)
        {
            synchronized (UserLoginImpl.class)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new UserLoginImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @功能描述 申请密钥
     */
    public void ApplyAESEncryptKey(int requestId, String DeviceCode, String Modulus, String Exponent, IWebServiceCallback callback)
    {
        // DeviceCode, Modulus and Exponent are passed through as strings; their encoding is
        // entirely up to the caller.
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("DeviceCode", DeviceCode);
        map.put("Modulus", Modulus);
        map.put("Exponent", Exponent);

        // Expects a string-to-string map in reply and uses the sendRequest overload without the
        // trailing flag, unlike Login.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayMap<String, String>>()
        {
        }.getType(), callback), requestId, "RMIF.ApplyAESEncryptKeyJson", new Gson().toJson(map));
    }

    /**
     * @功能描述 登录
     */
    public void Login(int requestId, String UserName, String Password, String GUID, String DeviceCode, String ExtPropertys, IWebServiceCallback callback)
    {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("UserName", UserName);
        map.put("Password", Password);
        map.put("GUID", GUID);
        map.put("DeviceCode", DeviceCode);
        map.put("ExtPropertys", ExtPropertys);

        // Calls RMIF.LoginEx2 and expects a string map back. LoginEX below sends no GUID, calls
        // RMIF.LoginEx and expects a plain string instead.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayMap<String, String>>()
        {
        }.getType(), callback), requestId, "RMIF.LoginEx2", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 登录
     */
    public void LoginEX(int requestId, String UserName, String Password, String DeviceCode, String ExtPropertys, IWebServiceCallback callback)
    {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("UserName", UserName);
        map.put("Password", Password);
        map.put("DeviceCode", DeviceCode);
        map.put("ExtPropertys", ExtPropertys);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.LoginEx", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 发送注册验证码
     */
    public void StaffRegister_SendVerifyCode(int requestId, String StaffName, String Mobile, IWebServiceCallback callback)
    {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("StaffName", StaffName);
        map.put("Mobile", Mobile);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.StaffRegister_SendVerifyCodeJson", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 确认注册验证码
     */
    public void StaffRegister_CheckVerifyCode(int requestId, int VerifyID, String Mobile, String Code, IWebServiceCallback callback)
    {
        // Object values let the int VerifyID be written as a JSON number beside the string fields.
        // Key order in the JSON follows ArrayMap's hash ordering, not the order of the put calls.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("VerifyID", VerifyID);
        map.put("Mobile", Mobile);
        map.put("Code", Code);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayMap<String, String>>()
        {
        }.getType(), callback), requestId, "RMIF.StaffRegister_CheckVerifyCodeJson", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 注册
     */
    public void StaffRegister(int requestId, String Mobile, String LoginName, String Password, String Email, IWebServiceCallback callback)
    {
        // The password goes into the body exactly as given; no hashing or encoding is applied in
        // this method.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("Mobile", Mobile);
        map.put("LoginName", LoginName);
        map.put("Password", Password);
        map.put("Email", Email);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayMap<String, String>>()
        {
        }.getType(), callback), requestId, "RMIF.StaffRegisterJson", new Gson().toJson(map), true);
    }


    /**
     * @功能描述 修改密码
     */
    public void ChangePassword(int requestId, String OldPassword, String NewPassword, IWebServiceCallback callback)
    {
        // Old and new passwords travel together in one object. This method does not check that
        // they differ or that the new one meets any rule.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("OldPassword", OldPassword);
        map.put("NewPassword", NewPassword);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayMap<String, String>>()
        {
        }.getType(), callback), requestId, "RMIF.ChangePasswordJson", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 重置密码
     */
    public void ResetPassword(int requestId, int VerifyID, String VerifyCode, String Mobile, String NewPWD, String AccountType, IWebServiceCallback callback)
    {
        // VerifyID goes out as a number, while AccountType is a String here, unlike the int
        // accountType in SalesVolumeService.GetPointsChangeDetailByCustomerID.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("VerifyID", VerifyID);
        map.put("Mobile", Mobile);
        map.put("VerifyCode", VerifyCode);
        map.put("NewPWD", NewPWD);
        map.put("AccountType", AccountType);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayMap<String, String>>()
        {
        }.getType(), callback), requestId, "RMIF.ResetPasswordJson", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 获取新消息
     */
    public void GetNewMsg(int requestId, IWebServiceCallback<String> callback)
    {
        // Takes no parameters, so the body is an empty string and the overload without the
        // trailing flag is used; Logout below does the same.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.Login_GetNewMsgJson", "");
    }

    /**
     * @功能描述 退出
     */
    public void Logout(int requestId, IWebServiceCallback<String> callback)
    {
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.LogoutEx", "");
    }

    /**
     * @功能描述 登录用户获取下游终端
     */
    public void Promotor_GetDownStreamClientsJson(int requestId, IWebServiceCallback callback)
    {
        // The body is empty, but unlike GetNewMsg and Logout this call passes true as the trailing
        // flag.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<ClientInfo>>()
        {
        }.getType(), callback), requestId, "RMIF.Promotor_GetDownStreamClientsJson", "", true);
    }

    /**
     * @功能描述 获取可读取的审批信息
     */
    public void GetMyApproveMessageListJson(int requestId, int ReadFlag, int MsgType, IWebServiceCallback callback)
    {
        ArrayMap<String, Object> para = new ArrayMap<String, Object>();
        para.put("ReadFlag", ReadFlag);
        para.put("MsgType", MsgType);

        // This is the only call in these services that passes false as the trailing flag.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<ApproveMessage>>()
        {
        }.getType(), callback), requestId, "RMIF.GetMyApproveMessageListJson", new Gson().toJson(para), false);
    }
}

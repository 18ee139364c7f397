package com.telvolia.mcsappframework.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A failed web service call, with a message fit to show the user.
 */
public class CallException extends Exception {

    public CallException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Turns any failure of a call into a CallException whose message says what went wrong.
     */
    public static Throwable handleException(Throwable e) {
        if (e instanceof CallException) {
            return e;
        }
        if (e instanceof HttpException) {
            return new CallException("服务器错误(" + ((HttpException) e).code() + ")", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new CallException("连接超时，请稍后重试", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new CallException("无法连接服务器，请检查网络", e);
        }
        if (e instanceof IOException) {
            return new CallException("网络错误，请稍后重试", e);
        }
        return new CallException("请求失败：" + e.getMessage(), e);
    }
}

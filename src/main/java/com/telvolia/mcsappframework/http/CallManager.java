package com.telvolia.mcsappframework.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Holds the Retrofit instance of the web service: SOAP envelopes are written and read with
 * Simple XML, calls are returned as RxJava 2 observables. One instance per base address.
 */
public class CallManager {

    private static final int TIMEOUT_SECONDS = 30;

    private static volatile CallManager instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private CallManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * @param baseUrl the service address, ending with "/"
     */
    public static CallManager getInstance(String baseUrl) {
        CallManager local = instance;
        if (local == null || !local.baseUrl.equals(baseUrl)) {
            synchronized (CallManager.class) {
                local = instance;
                if (local == null || !local.baseUrl.equals(baseUrl)) {
                    local = new CallManager(baseUrl);
                    instance = local;
                }
            }
        }
        return local;
    }

    public <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }
}

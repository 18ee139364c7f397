/*
 * Retrofit declaration of the one SOAP endpoint: Call posts a RequestEnvelope as SOAP 1.2 XML to
 * mcswsiapi.asmx and emits the parsed ResponseEnvelope.
 */
package com.telvolia.ylmc.model.http;

import io.reactivex.Observable;

import com.telvolia.mcsappframework.http.request.RequestEnvelope;
import com.telvolia.mcsappframework.http.response.ResponseEnvelope;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CallApi {
    @Headers("Content-Type: application/soap+xml; charset=utf-8")
    @POST("mcswsiapi.asmx")
    Observable<ResponseEnvelope> Call(@Body RequestEnvelope request);
}

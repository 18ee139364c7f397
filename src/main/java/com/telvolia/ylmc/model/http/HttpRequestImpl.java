/*
 * Builds and sends every web-service request through one Retrofit CallApi. A call is wrapped in a
 * WSIRequestPack with the cached AuthKey and the device code, serialized to JSON, and placed
 * inside a SOAP RequestEnvelope. The response's result string is parsed back into a WSIResultPack
 * and delivered to the given Observer, normally a CallSubscriber, on the chosen scheduler. The
 * shorter sendRequest overloads default to plain arguments and the Android main thread, and
 * getInstance hands out the shared instance whose callApi is created on first send.
 */
package com.telvolia.ylmc.model.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.crypto.AesCrypto;
import com.telvolia.mcsappframework.http.CallException;
import com.telvolia.mcsappframework.http.CallManager;
import com.telvolia.mcsappframework.http.request.RequestBody;
import com.telvolia.mcsappframework.http.request.RequestEnvelope;
import com.telvolia.mcsappframework.http.request.RequestModel;
import com.telvolia.mcsappframework.http.response.ResponseEnvelope;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.util.DeviceUtil;
import com.telvolia.ylmc.model.entity.WSIRequestPack;
import com.telvolia.ylmc.model.entity.WSIResultPack;

public class HttpRequestImpl {

	//--------------------------------------------------------------------------------
	// 常量定义
	//--------------------------------------------------------------------------------

	/** 日志标签 **/
	private static final String TAG = "HttpThread";

	/**
	 * Can be overridden with the ylmc.service.url system property; it is read once when the class
	 * loads and is fixed into callApi on the first send.
	 */
	private static final String URL = System.getProperty("ylmc.service.url", "http://service.example/rmif6/");

	//--------------------------------------------------------------------------------
	// 类成员声明
	//--------------------------------------------------------------------------------

	/** 单例模式 **/
	private volatile static HttpRequestImpl httpRequest;


	/** 发送请求（参数不加密） */
	public synchronized void sendRequest(Observer<WSIResultPack> callBack, int sequence, String serviceCode, String jsonFormatArguments) {
		sendRequest(callBack, sequence, serviceCode, jsonFormatArguments, false);
	}

	public synchronized void sendRequest(Observer<WSIResultPack> callBack, int sequence, String serviceCode, String jsonFormatArguments, boolean encryptArgs) {
		sendRequest(callBack, sequence, serviceCode, jsonFormatArguments, encryptArgs, AndroidSchedulers.mainThread());
	}

	/** 发送请求
	 *
	 * @param scheduler 回调所在线程
	 */
	public synchronized void sendRequest(Observer<WSIResultPack> callBack, int sequence, String serviceCode,
									  String jsonFormatArguments, boolean encryptArgs, Scheduler scheduler) {


		WSIRequestPack requestPack = new WSIRequestPack();
		requestPack.setServiceCode(serviceCode);
		// Read from AppCache on every send, so a key stored after login is used from the next
		// request on.
		requestPack.setAuthKey((String)AppCache.getInstance().get("AuthKey"));
		requestPack.setDeviceCode(DeviceUtil.getDeviceCode(BaseApplication.getInstance()));
		requestPack.setSequence(sequence);
		String params = jsonFormatArguments;
		// Only the Params field is encrypted; service code, key, device code and sequence stay
		// readable inside the pack.
		if (encryptArgs) {
			params = AesCrypto.encrypt(params);
		}
		requestPack.setParams(params);

		RequestEnvelope envelope = new RequestEnvelope();
		RequestBody body = new RequestBody();
		RequestModel m = new RequestModel();
		m.NameSpace = "http://datainterface.example/DataInterface/";
		// The pack travels as a JSON string inside the SOAP body, so the server receives JSON
		// wrapped in XML.
		m.RequestPackJson = new Gson().toJson(requestPack);
		body.Call = m;
		envelope.body = body;

		// Created on the first send; the synchronized sendRequest methods keep two threads from
		// both creating it.
		if (callApi == null) {
			callApi = CallManager.getInstance(URL).createService(CallApi.class);
		}

		// Raw Observable so it can be subscribed with an Observer or with none. The network call
		// runs on the io scheduler, failures are converted by CallException.handleException before
		// reaching onError, and the mapping to WSIResultPack runs before observeOn, so parsing
		// happens off the callback thread.
		Observable observable = callApi.Call(envelope)
				.subscribeOn(Schedulers.io())
				.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseEnvelope>>() {
					@Override
					public ObservableSource<? extends ResponseEnvelope> apply(Throwable throwable) throws Exception {
						return Observable.error(CallException.handleException(throwable));
					}
				})
				.map(new Function<ResponseEnvelope, WSIResultPack>() {
					@Override
					public WSIResultPack apply(ResponseEnvelope responseEnvelope) {
						// A result that Gson cannot parse throws here; since this step comes after
						// onErrorResumeNext, that exception reaches the observer's onError
						// unconverted.
						return
								new Gson().fromJson(responseEnvelope.body.CallResponse.result,
										new TypeToken<WSIResultPack>() {
										}.getType());
					}
				})
				.unsubscribeOn(Schedulers.io())
				.observeOn(scheduler);

		if (callBack != null) {
			observable.subscribe(callBack);
		} else {
			// With no observer the request is still sent and the response is dropped.
			observable.subscribe();
		}
	}

	private CallApi callApi;

	public static HttpRequestImpl getInstance(){
		if (httpRequest == null) {
			synchronized (HttpRequestImpl.class) {
				if (httpRequest == null) {
					httpRequest = new HttpRequestImpl();
				}
			}
		}
		return httpRequest;
	}

}

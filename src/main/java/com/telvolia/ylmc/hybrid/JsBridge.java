/*
 * Receives calls from page JavaScript through JsCall, upper-cases the action name and dispatches
 * it to the host's callScript, the web view's callJs, dialogs, toasts, the app cache or a bound
 * LocationService. Most replies go back through host.callScript as a numeric code, a callback
 * string, a payload and an id, and the host decides what each code does. A location request stores
 * its id in a field, binds the service, and the connection's listener later reports the fix and
 * unbinds. Any exception in dispatch is logged with its action and no reply is sent.
 */
package com.telvolia.ylmc.hybrid;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.DatePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.FileUtils;
import com.telvolia.mcsappframework.utils.ToastUtils;
import com.telvolia.ylmc.common.LogPaths;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.dialog.ShareDialog;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.service.LocationService;
import com.telvolia.ylmc.ui.activity.LoginActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class JsBridge {
    private Context context;
    private HybridInterface host;
    private MCWebView webView;

    public JsBridge(Context context, MCWebView webView, HybridInterface host) {
        this.context = context;
        this.host = host;
        this.webView = webView;
    }

    /**
     * Created on the first GPSADDRESS call and reused for every later bind.
     */
    private Intent locationIntent = null;
    private LocationService locationService;
    /**
     * Id of the most recent GPSADDRESS call, read when the location listener fires.
     */
    private String locationCallbackId;
    private ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only when the binder is a LocationService.LocationBinder, which is
            // what binding LocationService in this process yields.
            locationService = ((LocationService.LocationBinder) service).getService();
            if (locationService != null) {
                locationService.requestLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // Stays "0" unless the location provider reports error code 0, which turns
                        // it into "1".
                        String resultCode = "0";
                        if (location != null) {
                            if (location.getErrorCode() == 0) {
                                resultCode = "1";
                            }
                            // The payload is latitude, longitude and address joined by "|", for
                            // example "31.2|121.4|" followed by the address text.
                            host.callScript(10, resultCode, location.getLatitude() + "|" + location.getLongitude() + "|" + location.getAddress(), locationCallbackId);
                            // Unbinding after the first report ends the request; with
                            // BIND_AUTO_CREATE the service can stop once no other client is bound.
                            context.unbindService(locationConnection);
                        }
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
        }
    };

    @JavascriptInterface
    public void JsCall(String action, String parameter, String callback, String id) {
        // A finishing activity gets no dialog or callback, so the call is dropped.
        if (host.getActivity().isFinishing()) return;
        try {
            // Upper-casing makes "scan" and "Scan" match the same case, and a null action throws
            // inside the try and is only logged. An action with no case gets no reply.
            switch (action.toUpperCase()) {
                case "SENDSHORTMESSAGE": {
                    // Passes the raw callback and parameter to the host under code -500 without
                    // doing anything else here.
                    host.callScript(-500, callback, parameter, id);
                    break;
                }
                case "SCAN": {
                    ScanHandler scanHandler = new ScanHandler(host, webView);
                    // A parameter of "1" selects the scan with a size; any other value, including
                    // an empty one, uses the plain scan.
                    if (parameter.equals("1"))
                        scanHandler.scanQrCodeWithSize(new JsCallback(id, callback, webView));
                    else
                        scanHandler.scanQrCode(new JsCallback(id, callback, webView));
                    break;
                }
                case "SETGUID": {
                    try {
                        // The raw value goes into the cache under "VGD". The file at
                        // appDirectoryPath is deleted and rewritten with the Base64 form of the
                        // value. Flag 0 is Base64.DEFAULT, which wraps long output and ends it
                        // with a newline.
                        AppCache.getInstance().put("VGD", parameter);
                        File file = new File(LogPaths.appDirectoryPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        FileUtils.writeFile(new String(Base64.encodeToString(parameter.getBytes(), 0)), LogPaths.appDirectoryPath);
                        // The page is told 1 on success, or -1 after a toast with the exception
                        // message.
                        webView.callJs(1, id, callback);
                    } catch (Exception e) {
                        ToastUtils.showLong(e.getMessage());
                        webView.callJs(-1, id, callback);
                    }
                    break;
                }
                case "SHOWLOGIN": {
                    host.getActivity().startActivity(new Intent().setClass(host.getActivity(), LoginActivity.class));
                    break;
                }
                case "SHOWMSG": {
                    showMessage(5, parameter, callback, id);
                    break;
                }
                case "REFRESH": {
                    // Only sets the "Re" flag in the cache; the page gets no reply.
                    AppCache.getInstance().put("Re", true);
                    break;
                }
                case "CLOSE": {
                    host.getActivity().finish();
                    break;
                }
                case "SHOWPROGRESS": {
                    // Uses the activity's managed dialog id 2; removeDialog also discards the
                    // saved dialog, so the next showDialog(2) builds it again.
                    host.getActivity().showDialog(2);
                    break;
                }
                case "REMOVEPROGRESS": {
                    host.getActivity().removeDialog(2);
                    break;
                }
                case "SHOWCONFIRMMSG": {
                    showConfirmDialog(6, parameter, callback, id);
                    break;
                }
                case "SHOWLONGTOAST": {
                    ToastUtils.showLong(parameter);
                    break;
                }
                case "GENGRAPHY": {
                    break;
                }
                case "PHOTO": {
                    break;
                }
                case "ADDSHOPCART": {
                    host.callScript(600, callback, parameter, id);
                    break;
                }
                case "SETCUSTOMER": {
                    try {
                        AppCache appCache = AppCache.getInstance();
                        // Gson returns null for an empty string, which is answered with "false".
                        // Malformed JSON throws, is caught and also answers "false". Only a parsed
                        // Customer is cached under "CU".
                        Customer cu = new Gson().fromJson(parameter, new TypeToken<Customer>() {
                        }.getType());
                        if (cu != null) {
                            appCache.put("CU", cu);
                            host.callScript(-100, callback, "true", "");
                        } else
                            host.callScript(-100, callback, "false", "");

                    } catch (Exception ex) {
                        host.callScript(-100, callback, "false", "");
                    }
                    break;

                }
                case "SETMIDDLETITLE": {
                    // The title actions reply with an empty id, unlike most other actions.
                    host.callScript(-200, callback, parameter, "");
                    break;
                }
                case "SETRIGHTTITLE": {
                    host.callScript(-300, callback, parameter, "");
                    break;
                }
                case "GETDATE":
                    // The picker starts on today's date unless the parameter parses as yyyy-MM-dd.
                    // An empty or unparseable value keeps today, and because SimpleDateFormat is
                    // lenient by default, an out-of-range month or day rolls over into a later
                    // date.
                    Calendar calendar = Calendar.getInstance();
                    Date date = new Date(System.currentTimeMillis());
                    try {
                        if (!TextUtils.isEmpty(parameter))
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(parameter);
                    } catch (Exception e) {
                    }
                    calendar.setTime(date);
                    // Calendar.MONTH is zero-based, and the picker reports months in the same
                    // zero-based form.
                    DatePickerDialog dialog = new DatePickerDialog(host.getActivity(), 3, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // Adds 1 to the month and zero-pads one-digit values, so month index 0
                            // becomes "01" and day 7 becomes "07".
                            String dateTime = year + "-"
                                    + (String.valueOf((month + 1)).length() == 1 ? "0" + String.valueOf((month + 1))
                                    : String.valueOf((month + 1))) + "-"
                                    + (String.valueOf((dayOfMonth)).length() == 1 ? "0" + String.valueOf((dayOfMonth))
                                    : String.valueOf((dayOfMonth)));
                            // The chosen date goes back under code 10 with the original callback
                            // and id.
                            host.callScript(10, callback, dateTime, id);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    dialog.show();
                    break;
                case "GPSADDRESS":
                    // The id is saved before binding because onServiceConnected and the listener
                    // run later and read it from this field.
                    locationCallbackId = id;
                    if (locationIntent == null) {
                        locationIntent = new Intent(context, LocationService.class);
                    }
                    context.bindService(locationIntent, locationConnection, Context.BIND_AUTO_CREATE);
                    break;
                case "APPWECHATSHARE":
                    // The share fields are read as JSON from the callback argument, not from the
                    // parameter. A missing key becomes "", and invalid JSON throws, so no dialog
                    // is shown and no reply is sent.
                    JSONObject json = new JSONObject(callback);
                    String title = json.has("title") ? json.getString("title") : "";
                    String imageUrl = json.has("icon") ? json.getString("icon") : "";
                    String content = json.has("content") ? json.getString("content") : "";
                    String link = json.has("link") ? json.getString("link") : "";
                    ShareDialog mShareDialog = new ShareDialog(context, title, content, imageUrl, link);
                    mShareDialog.show();
                    // The code 12 reply is sent as soon as the dialog is shown, not when sharing
                    // finishes.
                    host.callScript(12, callback, parameter, id);
                    break;
            }
        } catch (Exception ex) {
            // Errors are kept away from the page, which gets no reply for the failed action.
            Log.e("JsBridge", "JsCall failed for action " + action, ex);
        }
    }

    /**
     * Answers "true" when the user confirms and "false" when the dialog is closed, both under the
     * caller's code and id.
     */
    public void showConfirmDialog(final int code, String msg, final String callback, final String id) {
        if (host.getActivity().isFinishing()) return;
        new ConfirmDialog(context, "提示", msg, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                host.callScript(code, callback, "true", id);
            }
        }, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClose() {
                host.callScript(code, callback, "false", id);
            }
        }).show();
    }

    public void showMessage(final int code, String msg, final String callback, final String id) {
        // The reply "0" is sent right after the toast starts, without waiting for it to disappear.
        ToastUtils.showLong(msg);
        host.callScript(code, callback, "0", id);
    }

}

/*
 * Shares a web page to a WeChat chat or to Moments, or copies its link, from a dialog with four
 * tap targets. The constructor stores the share data in static fields, so the last dialog built
 * sets what any instance sends. It also registers a receiver that registers the app with the
 * WeChat API again when WeChat sends its refresh broadcast. onStop unregisters that receiver, and
 * onStart registers it again if it has been cleared. Each tap sets the scene, sends or copies, and
 * then dismisses the dialog.
 */
package com.telvolia.ylmc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.utils.ImageUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareDialog extends Dialog implements View.OnClickListener {
  public static String shareTitle, shareDescription, shareImage, shareUrl;
  /**
   * Chooses the WeChat target in shareToWeChat: "朋友圈" sends to Moments, and any other value sends
   * to a single chat.
   */
  public static String shareScene = "";

  private IWXAPI wxApi;
  private Context context;
  /**
   * Non-null exactly while the receiver is registered; onStart and onStop check it so the receiver
   * is never registered or unregistered twice.
   */
  private BroadcastReceiver wxReceiver;

  public ShareDialog(Context context, String title, String description, String image, String url) {
    super(context);
    this.context = context;
    shareDescription = description;
    shareTitle = title;
    shareDescription = description;
    shareImage = image;
    shareUrl = url;
    this.registerWxApp();
  }

  private void registerWxApp() {
    // The API object is created with the configured app id, and the receiver below calls
    // registerApp with that same id on each refresh broadcast.
    wxApi = WXAPIFactory.createWXAPI(context, AppConfig.getAppId(), true);
    context.registerReceiver(wxReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        wxApi.registerApp(AppConfig.getAppId());
      }
    }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
  }

  private void shareToWeChat() {
    WXWebpageObject webPage = new WXWebpageObject();
    webPage.webpageUrl = shareUrl;
    WXMediaMessage msg = new WXMediaMessage(webPage);
    msg.title = shareTitle;
    msg.description = shareDescription;
    msg.thumbData = ImageUtils.getImageBytes(shareImage);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // The transaction id is the type followed by the current millisecond count, so two shares
    // within the same millisecond get the same id.
    req.transaction = buildTransactionId("webpage");
    req.message = msg;

    if(shareScene.equals("朋友圈")){
    req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }
    else{
      req.scene = SendMessageToWX.Req.WXSceneSession;
    }
    wxApi.sendReq(req);
  }

  private String buildTransactionId(String type) {
    return (type == null) ? String.valueOf(System.currentTimeMillis()) :
      type + System.currentTimeMillis();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.share_dialog);

    findViewById(R.id.ibtn_Close).setOnClickListener(this);
    findViewById(R.id.ll_wechat).setOnClickListener(this);
    findViewById(R.id.ll_wechatmoments).setOnClickListener(this);
    findViewById(R.id.ll_copy).setOnClickListener(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The constructor has already registered, so this is skipped on the first start; it only
    // registers again after onStop has cleared the receiver.
    if (wxReceiver == null) {
      registerWxApp();
    }
  }

  @Override
  protected void onStop() {
    if (wxReceiver != null) {
      context.unregisterReceiver(wxReceiver);
      wxReceiver = null;
    }
    super.onStop();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_wechat:
        shareScene = "好友";
        shareToWeChat();
        break;
      case R.id.ll_wechatmoments:
        shareScene = "朋友圈";
        shareToWeChat();
        // Sharing to Moments also puts the title on the clipboard. Both clipboard cases cast the
        // context to Activity, so the dialog must be built with an Activity.
        ClipboardManager clip = (ClipboardManager) ((Activity)context).getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(shareTitle);
        break;
      case R.id.ll_copy:
        ClipboardManager cm = (ClipboardManager) ((Activity)context).getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(shareUrl);
        DialogUtils.showMessage("已成功复制链接");
        break;
    }
    // Every tap ends by dismissing the dialog, including the close button, which has no case of
    // its own.
    this.dismiss();
  }

}

package com.telvolia.ylmc.hybrid;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telvolia.mcsappframework.qrcode.QRCodeActivity;

public class ScanHandler extends HybridActionHandler {
  public ScanHandler(HybridInterface host, MCWebView webView) {
    super(host, webView);
  }

  public boolean scanQrCode(JsCallback callback) {
    host.setCallback(callback);
    Intent newActIntent = new Intent(this.host.getActivity(), QRCodeActivity.class);
    startScan(newActIntent);
    return false;
  }

  public boolean scanQrCodeWithSize(JsCallback callback) {
    host.setCallback(callback);
    Intent newActIntent = new Intent(this.host.getActivity(), QRCodeActivity.class);
    newActIntent.putExtra("size", 100);
    startScan(newActIntent);
    return false;
  }

  /**
   * A page in a fragment (LoadURLFragment) gets the code back through the fragment, which answers
   * the page; from the activity itself the result would go to the activity's own scan handling.
   */
  private void startScan(Intent intent) {
    if (host instanceof Fragment) {
      ((Fragment) host).startActivityForResult(intent, 500);
    } else {
      host.getActivity().startActivityForResult(intent, 500);
    }
  }
}

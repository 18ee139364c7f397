package com.telvolia.ylmc.hybrid;

import android.content.Intent;

import com.telvolia.mcsappframework.qrcode.QRCodeActivity;

public class ScanHandler extends HybridActionHandler {
  public ScanHandler(HybridInterface host, MCWebView webView) {
    super(host, webView);
  }

  @Override
  public boolean ScanQRcode(JsCallback callback) {
    host.setCallback(callback);
    Intent newActIntent = new Intent(this.host.getActivity2(), QRCodeActivity.class);
    host.getActivity2().startActivityForResult(newActIntent, 500);
    return false;
  }

  public boolean ScanQRcodeWithSize(JsCallback callback) {
    host.setCallback(callback);
    Intent newActIntent = new Intent(this.host.getActivity2(), QRCodeActivity.class);
    newActIntent.putExtra("size", 100);
    host.getActivity2().startActivityForResult(newActIntent, 500);
    return false;
  }
}

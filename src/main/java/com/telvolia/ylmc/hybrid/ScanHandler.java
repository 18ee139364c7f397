package com.telvolia.ylmc.hybrid;

import android.content.Intent;

import com.telvolia.mcsappframework.qrcode.QRCodeActivity;

public class ScanHandler extends HybridActionHandler {
  public ScanHandler(HybridInterface host, MCWebView webView) {
    super(host, webView);
  }

  public boolean scanQrCode(JsCallback callback) {
    host.setCallback(callback);
    Intent newActIntent = new Intent(this.host.getActivity(), QRCodeActivity.class);
    host.getActivity().startActivityForResult(newActIntent, 500);
    return false;
  }

  public boolean scanQrCodeWithSize(JsCallback callback) {
    host.setCallback(callback);
    Intent newActIntent = new Intent(this.host.getActivity(), QRCodeActivity.class);
    newActIntent.putExtra("size", 100);
    host.getActivity().startActivityForResult(newActIntent, 500);
    return false;
  }
}

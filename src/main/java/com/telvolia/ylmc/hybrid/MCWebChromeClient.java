/*
 * Drives the MCWebView's own progress bar, turns page confirm() calls into AlertDialogs that
 * always settle the JsResult, and serves page file inputs. A file request stores its callback on
 * the LoadURLActivity (uploadMessageAboveL for the newer API, uploadMessage for the older
 * overloads). It then starts the camera (request 1), a file browser (request 2) or the gallery
 * (request 3) with startActivityForResult. While a stored callback is pending, later requests are
 * refused; within this class only cancelling the image source menu answers that callback and
 * clears it.
 */
package com.telvolia.ylmc.hybrid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.activity.TakePhotoActivity;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;

/**
 * Handles the progress bar, JavaScript confirm dialogs and file choosers of the WebView.
 */
public class MCWebChromeClient extends WebChromeClient {
    private HybridInterface host;
    /**
     * Set only when the host is a LoadURLActivity; when it is null, every file chooser request is
     * refused.
     */
    private LoadURLActivity activity;

    public MCWebChromeClient(HybridInterface host) {
        this.host = host;
        if (host instanceof LoadURLActivity) {
            activity = (LoadURLActivity) host.getActivity();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The cast is outside the try, so every WebView using this client must be an MCWebView;
        // errors from the progress bar itself are swallowed.
        MCWebView appWebView = (MCWebView) view;
        try {
            // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden, then
            // sets the value.
            if (progress == 100) {
                appWebView.progressBar.setVisibility(View.GONE);
            } else {
                if (appWebView.progressBar.getVisibility() == View.GONE)
                    appWebView.progressBar.setVisibility(View.VISIBLE);
                appWebView.progressBar.setProgress(progress);
            }
        } catch (Exception ex) {
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        try {
            // On a finishing activity the result is cancelled at once, so the page's confirm()
            // returns false instead of blocking.
            if (!host.getActivity().isFinishing()) {
                AlertDialog.Builder dlg = new AlertDialog.Builder(host.getActivity());
                dlg.setMessage(message);
                dlg.setTitle("Confirm");
                dlg.setCancelable(true);
                dlg.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                dlg.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                // Back cancels the result and returns false, so the dialog still handles the key
                // and dismisses itself. Every other key is consumed.
                dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            result.cancel();
                            return false;
                        } else
                            return true;
                    }
                });
                dlg.create();
                dlg.show();
            } else {
                result.cancel();
            }
        } catch (Exception ex) {
            result.cancel();
        }
        // Returning true tells the WebView this client settles the JsResult; every branch above
        // confirms or cancels it.
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true claims the request. With no LoadURLActivity, or with an earlier callback
        // still pending, the new callback is not stored and receives no value here.
        if (activity == null) return true;
        if (activity.uploadMessageAboveL != null)
            return true;
        activity.uploadMessageAboveL = filePathCallback;
        String type = "";
        // Only the first accept type counts. Any type containing "image/" gives the camera/gallery
        // menu, and anything else, or an empty list, opens the file browser. For example,
        // "image/png" shows the menu and "application/pdf" opens the browser.
        if (fileChooserParams.getAcceptTypes().length > 0) {
            type = fileChooserParams.getAcceptTypes()[0];
            if (type.indexOf("image/") >= 0)
                type = "image/*";
            else
                type = "*/*";
        } else
            type = "*/*";

        if (type.equals("image/*")) {
            showImageSourceDialog();
        } else {
            openFileBrowser();
        }
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        openFileChooser(uploadFile, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooser(uploadFile, acceptType, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (activity == null) return;
        if (activity.uploadMessage != null)
            return;
        // Mirrors onShowFileChooser but keeps the older single-Uri callback in its own field.
        activity.uploadMessage = uploadMsg;
        if (acceptType.indexOf("image/") >= 0) {
            showImageSourceDialog();
        } else {
            openFileBrowser();
        }
    }

    private void openFileBrowser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent chooserIntent = Intent.createChooser(i, "File Browser");
        host.getActivity().startActivityForResult(chooserIntent, 2);
    }

    protected final void showImageSourceDialog() {
        if (activity == null) return;
        // Item index 0 opens the camera and index 1 opens the gallery.
        String[] menus = new String[]{"拍照", "从相册选一张"};
        AlertDialog dialog = new AlertDialog.Builder(host.getActivity())
                .setItems(menus, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        openCamera();
                                        break;
                                    case 1:
                                        openGallery();
                                        break;
                                }
                            }
                        }
                ).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling answers the pending callback with null, checking the
                                // newer callback first, and clears it so the next chooser request
                                // is accepted.
                                if (activity.uploadMessageAboveL != null) {
                                    Uri[] uries = null;
                                    activity.uploadMessageAboveL.onReceiveValue(uries);
                                    activity.uploadMessageAboveL = null;
                                } else {
                                    activity.uploadMessage.onReceiveValue(null);
                                    activity.uploadMessage = null;
                                }
                            }
                        }
                ).create();
        Window window = dialog.getWindow();
        // Places the menu at the bottom with the dialogWindowAnim style before it is shown.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();

        // Full width is applied after show(), because showing sets the dialog's own window layout
        // over earlier values.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void openCamera() {
        Intent intent = new Intent();
        // Asks TakePhotoActivity for its "ICO" item and returns with request code 1.
        intent.putExtra("PhotoItem", "ICO");
        intent.setClass(activity, TakePhotoActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Gallery picks come back with request code 3, and the chooser has no title.
        Intent chooserIntent = Intent.createChooser(i, null);
        activity.startActivityForResult(chooserIntent, 3);
    }
}

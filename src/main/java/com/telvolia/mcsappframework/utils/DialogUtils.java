package com.telvolia.mcsappframework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Messages and simple dialogs. A message without a Context is a toast on the application
 * context.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showMessage(String message) {
        ToastUtils.show(message);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 确认对话框，点确定时回调 listener，点取消时关闭
     */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        showConfirmDialog(context, message, listener, null);
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener)
                .show();
    }

    public static void showMessageDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 确认退出应用，点确定时关闭所有页面并退出
     */
    public static void showExitConfirm(Activity activity, String message) {
        showConfirmDialog(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityStack.getInstance().exit();
            }
        });
    }
}

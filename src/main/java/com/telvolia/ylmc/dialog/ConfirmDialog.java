/*
 * Shows a confirm dialog built from R.layout.mydialog, with a title, a message, an OK button and a
 * close button. The constructors only store the texts, the listeners and the cancel flag. onCreate
 * inflates the layout, fills the views and routes both buttons to onClick. onClick dismisses the
 * dialog and then calls whichever listener matches the clicked button, if one was given. The views
 * exist only after onCreate, so the methods that touch them work only once the dialog has been
 * shown.
 */
package com.telvolia.ylmc.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telvolia.ylmc.R;

/**
 * 确认并且关闭的dialog
 */

public class ConfirmDialog extends AlertDialog implements View.OnClickListener {
  private String titleText;             // Title Text
  private String messageText;           // Message Text
  private OnConfirmListener confirmListener; // 确认点击事件
  private OnCloseListener closeListener;     // 关闭按钮点击事件
  private TextView titleView;
  private Button okButton;
  private TextView messageView;
  /**
   * Applied in onCreate through setCancelable. Only the six-argument constructor can change it
   * from true, so by default back presses and outside touches close the dialog.
   */
  private boolean cancelable = true;

  public ConfirmDialog(Context context, String  title, String message, OnConfirmListener confirmListener) {
    super(context);
    this.titleText = title;
    this.messageText = message;
    this.confirmListener = confirmListener;
  }

  public ConfirmDialog(Context context, String title, String message, OnConfirmListener confirmListener, OnCloseListener closeListener) {
    super(context);
    this.titleText = title;
    this.messageText = message;
    this.confirmListener = confirmListener;
    this.closeListener = closeListener;
  }

  public ConfirmDialog(Context context, String title, String message, boolean cancelable, OnConfirmListener onConfirmListener, OnCloseListener onCloseListener) {
    super(context);
    this.titleText = title;
    this.messageText = message;
    this.cancelable = cancelable;
    this.confirmListener = onConfirmListener;
    this.closeListener = onCloseListener;
  }

  public ConfirmDialog(Context context, String titleText, String messageText) {
    super(context);
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  public void setTitle(CharSequence title) {
    // titleView is assigned in onCreate, so this override only works after the dialog has been
    // created; before that the field is still null.
    titleView.setText(title);
  }

  /**
   * Like setTitle, this needs okButton from onCreate, so call it only after the dialog is shown.
   */
  public void setOkBackground(int res_id) {
    okButton.setBackgroundResource(res_id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The no-title feature must be requested before any content is set, which is why this comes
    // before setContentView.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mydialog);
    titleView = (TextView)findViewById(R.id.tv_title);

    messageView = (TextView)findViewById(R.id.tv_message);
    messageView.setText(messageText);
    // A title of "0" is not applied, so the title view keeps whatever text the layout gives it.
    if(!titleText.equals("0"))
    setTitle(titleText);
    okButton = (Button)findViewById(R.id.btn_OK);
    okButton.setOnClickListener(this);
    findViewById(R.id.ibtn_Close).setOnClickListener(this);


    this.setCancelable(cancelable);
  }

  @Override
  public void onClick(View view) {
    // Either button dismisses the dialog, and the dismissal happens before the listener runs. When
    // no listener was given, the tap just closes the dialog.
    dismiss();
    switch (view.getId()) {
      case R.id.btn_OK:
        // 在listener存在的情况下触发监听事件
        if (confirmListener != null) {
          confirmListener.onConfirm();
        }
        break;
      case R.id.ibtn_Close:
        if (closeListener != null) {
          closeListener.onClose();
        }
        break;
    }
  }
  public interface OnConfirmListener {
    //确认事件点击
    void onConfirm();
  }

  public interface OnCloseListener {
    //关闭事件点击
    void onClose();
  }
}

package com.telvolia.mcsappframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A dialog with one text field and a confirm button. Confirming closes the dialog and hands the
 * typed text to the listener.
 */
public class InputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String content);
    }

    /**
     * @param inputType    android.text.InputType flags of the field
     * @param text         initial content of the field
     * @param hint         hint shown while the field is empty
     * @param buttonBgRes  drawable resource of the confirm button
     */
    public InputDialog(Context context, int inputType, String text, final OnConfirmListener listener, String hint, int buttonBgRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button okButton = new Button(context);
        okButton.setText("确定");
        okButton.setTextColor(Color.WHITE);
        okButton.setBackgroundResource(buttonBgRes);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(editText.getText().toString());
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        layout.addView(okButton, buttonParams);

        setContentView(layout);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

package com.telvolia.mcsappframework.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The code entry screen: codes are typed instead of scanned. The result comes back with RESULT_OK
 * under the extra "ponitcode".
 * Extras: "iscontinuous" (boolean) collects several codes, returned comma-separated, until "size"
 * (int, 0 = no limit) codes are in or the finish button is pressed; otherwise the first code
 * confirmed is returned.
 */
public class QRCodeActivity extends Activity {

    public static final String RESULT_KEY = "ponitcode";

    private final ArrayList<String> codes = new ArrayList<>();
    private boolean continuous;
    private int size;
    private EditText codeEdit;
    private TextView codesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        continuous = getIntent().getBooleanExtra("iscontinuous", false);
        size = getIntent().getIntExtra("size", 0);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        codeEdit = new EditText(this);
        codeEdit.setHint("请输入条码");
        codeEdit.setSingleLine(true);
        codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(codeEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCode(codeEdit.getText().toString().trim());
            }
        });
        layout.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (continuous) {
            Button finishButton = new Button(this);
            finishButton.setText("完成");
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnCodes();
                }
            });
            layout.addView(finishButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            codesView = new TextView(this);
            layout.addView(codesView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        setContentView(layout);
    }

    private void addCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        codes.add(code);
        if (!continuous || (size > 0 && codes.size() >= size)) {
            returnCodes();
            return;
        }
        codeEdit.setText("");
        codesView.setText(TextUtils.join("\n", codes));
    }

    /** Returns the codes read so far; with none the screen is cancelled. */
    private void returnCodes() {
        if (codes.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(RESULT_KEY, TextUtils.join(",", codes));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}

/*
 * Asks for a quantity and a price in two text fields and reports both as integers to a
 * NumPickListener. onCreate binds the views, fills the title and labels from the constructor
 * strings, focuses the quantity field and raises the soft keyboard. setPrice can prefill the price
 * once the views exist. Either button hides the keyboard and dismisses, but only OK parses the
 * fields and calls the listener. The dismiss listener then unbinds the views.
 */
package com.telvolia.ylmc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.ylmc.R;

public class SalesNumPickDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_T)
    EditText et_T;
    @BindView(R.id.tv_T)
    TextView tv_T;
    @BindView(R.id.et_p)
    EditText et_P;
    @BindView(R.id.tv_p)
    TextView tv_p;
    @BindView(R.id.btn_OK)
    Button btn_OK;

    private Context context;
    private NumPickListener pickListener;
    private Unbinder unbinder;

    private int value;
    private String titleText;
    private String targetText;
    private String priceText;

    /**
     * The three strings are shown only in onCreate, so they must be supplied here. pickListener
     * may be null, in which case OK just closes the dialog.
     */
    public SalesNumPickDialog(Context context, int type, String titleText, String targetText, String priceText, NumPickListener pickListener) {
        super(context);
        this.context = context;
        this.targetText = targetText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.value = type;
        this.pickListener = pickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_salesnumpick, null);
        setContentView(view);

        unbinder = ButterKnife.bind(this, view);
        tv_T.setText(targetText);
        tv_p.setText(priceText);
        tv_title.setText(titleText);
        // Focus goes to the quantity field first, so the keyboard that setKeyboardVisible raises
        // types into it.
        et_T.setFocusable(true);
        et_T.requestFocus();
        setKeyboardVisible(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                unbinder.unbind();
            }
        });
    }

    // toggles the soft keyboard after a short delay
    private void setKeyboardVisible(final boolean bl){
        // The 100 ms sleep runs in the task's doBackground step and the keyboard call runs in
        // completeOnMain, which delays the keyboard change by that much. An interrupt only cuts
        // the wait short.
        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doBackground() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void completeOnMain() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Showing toggles the input method. Hiding needs the focused view's window token,
                // so at that moment the context must be an Activity with a focused view.
                if(bl)
                    imm.toggleSoftInput(0, 2);
                else
                    imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), 2);
            }
        });
    }

    /**
     * Prefills the price field and puts the cursor at its end; "0" leaves the field as it is. Call
     * only after onCreate has bound et_P, and never with null, since equals is called on price.
     */
    public void setPrice(String price){
        if(!price.equals("0")) {
            et_P.setText(price);
            et_P.setSelection(price.length());
        }
    }

    @OnClick({R.id.btn_OK, R.id.ibtn_Close})
    public void onClick(View view){
        // This runs for both buttons. The hide itself happens about 100 ms later, after dismiss
        // has already run.
        setKeyboardVisible(false);
        if(view.getId() == R.id.btn_OK) {

            // Any text that is not a plain int, such as "", "12a" or a value beyond the int range,
            // makes parseInt throw and leaves 0. The listener can therefore receive 0 for either
            // field.
            int number = 0;
            try {
                number = Integer.parseInt(et_T.getText().toString());
            } catch (Exception ex) {
            }
            int price = 0;
            try {
                price = Integer.parseInt(et_P.getText().toString());
            } catch (Exception ex) {
            }

            if (pickListener != null)
                pickListener.onNumberPicked(number,price);
        }
        this.dismiss();
    }

    public interface NumPickListener{
        void onNumberPicked(int num, int price);
    }

}

package com.telvolia.ylmc.component;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a quantity as a number of large (traffic) units plus a number of small (packing)
 * units, each field labelled with its unit name. OK hands both numbers to the listener, an empty
 * field counting as 0.
 */
public class NumberInputDialog extends AlertDialog {
    private LinearLayout contentView;
    private EditText quantityT;
    private EditText quantityP;

    public NumberInputDialog(Context context, String trafficUnitName, String packingUnitName, final NumberInputListener listener) {
        super(context);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        quantityT = addField(inputRow, trafficUnitName);
        quantityP = addField(inputRow, packingUnitName);
        contentView.addView(inputRow);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int trafficQuantity;
                int packingQuantity;
                try {
                    trafficQuantity = toInt(quantityT);
                    packingQuantity = toInt(quantityP);
                } catch (NumberFormatException e) {
                    return;
                }
                dismiss();
                if (listener != null)
                    listener.onNumberInput(trafficQuantity, packingQuantity);
            }
        });
        buttonRow.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(buttonRow);
    }

    private EditText addField(LinearLayout row, String unitName) {
        EditText editText = new EditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSelectAllOnFocus(true);
        row.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView unitView = new TextView(getContext());
        unitView.setText(unitName);
        row.addView(unitView);
        return editText;
    }

    private static int toInt(EditText editText) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * Shows the fields built above instead of the alert layout. A view passed to setView only
     * keeps the window able to show the soft keyboard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(contentView);
    }

    public void setQuantityT(String quantity) {
        quantityT.setText(quantity);
    }

    public void setQuantityP(String quantity) {
        quantityP.setText(quantity);
    }

    public interface NumberInputListener {
        void onNumberInput(int trafficQuantity, int packingQuantity);
    }
}

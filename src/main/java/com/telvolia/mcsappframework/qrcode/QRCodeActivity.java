package com.telvolia.mcsappframework.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * The code scanning screen: the camera preview is read with zxing (QR and the usual product bar
 * codes), and a code that cannot be read may be typed instead. The result comes back with
 * RESULT_OK under the extra "ponitcode".
 * Extras: "iscontinuous" (boolean) collects several codes, returned comma-separated, until "size"
 * (int, 0 = no limit) codes are in or the finish button is pressed; otherwise the first code
 * read or confirmed is returned.
 */
public class QRCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String RESULT_KEY = "ponitcode";

    private final ArrayList<String> codes = new ArrayList<>();
    private boolean continuous;
    private int size;
    private EditText codeEdit;
    private TextView codesView;
    private SurfaceView previewView;
    private Camera camera;
    private boolean surfaceReady;
    private final MultiFormatReader reader = new MultiFormatReader();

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

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        previewView = new SurfaceView(this);
        previewView.getHolder().addCallback(this);
        layout.addView(previewView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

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

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // no camera, or it is busy: codes can still be typed
            camera = null;
        }
        if (camera != null) {
            camera.setDisplayOrientation(90);
            if (surfaceReady) {
                startPreview();
            }
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(previewView.getHolder());
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** One preview frame (NV21) at a time is decoded off the main thread. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        Camera.Size preview = cam.getParameters().getPreviewSize();
        final int width = preview.width;
        final int height = preview.height;
        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            private String text;

            @Override
            protected void doBackground() {
                text = decode(data, width, height);
            }

            @Override
            protected void completeOnMain() {
                if (isFinishing()) {
                    return;
                }
                // a code already taken from the previous frames is not taken again
                if (text != null && (codes.isEmpty() || !text.equals(codes.get(codes.size() - 1)))) {
                    addCode(text);
                }
                if (camera != null) {
                    camera.setOneShotPreviewCallback(QRCodeActivity.this);
                }
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        if (data == null || data.length < width * height) {
            return null;
        }
        Result result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (result == null) {
            // the camera's frames are landscape: a bar code held across the portrait screen is
            // read from the frame turned a quarter
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - y - 1] = data[y * width + x];
                }
            }
            result = decode(new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false));
        }
        return result == null ? null : result.getText();
    }

    private synchronized Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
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

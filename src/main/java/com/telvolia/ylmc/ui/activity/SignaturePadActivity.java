/*
 * Lets the user draw a signature, stamps it with a gray diagonal watermark and saves it as a JPEG
 * in the public Pictures folder. The OK button drives the whole path: the pad's bitmap goes
 * through drawWatermark, then saveSignature, which calls saveBitmapToFile and then scanMediaFile.
 * A toast shows the boolean that saveSignature returns. The clear button empties the pad and the
 * back button leaves the screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.MainPresenter;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.ui.view.ValueView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SignaturePadActivity extends BaseActivity implements ValueView {


    /**
     * Filled by SignaturePadActivity_ViewBinding from R.id.signature_pad before any click can
     * reach onViewClicked.
     */
    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;

    protected MainPresenter newPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature_pad;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("电子签名");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    public void onSuccess(int tag, Object object) {

    }

    /**
     * Returns false only when an IOException escapes the directory, write or close steps. Any
     * other exception passes through to the caller. The file name is "Signature_" plus the current
     * epoch milliseconds.
     */
    public boolean saveSignature(Bitmap signatureBitmap) {
        boolean result = true;
        try {
            File photo = new File(getPicturesDir("SignaturePad"),
                    String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToFile(signatureBitmap, photo);
            // Reached only when saveBitmapToFile returned without throwing, so the scan is never
            // asked for a file that failed to write.
            scanMediaFile(photo);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        // The media scanner learns of the file through this broadcast, so the image can be listed
        // by gallery apps.
        sendBroadcast(mediaScanIntent);
    }

    public void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {

        // Draws onto a fresh opaque copy of the same size so the JPEG, which has no alpha channel,
        // gets the white background described below.
        Bitmap newBm = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBm);
        // 用白色填充底板
        canvas.drawColor(Color.WHITE);
        // 将原始图片画上去，原始图片有透明的地方会显示为白色
        canvas.drawBitmap(bitmap, 0, 0, null);

        OutputStream outStream = new FileOutputStream(file);
        // Quality 80 on the 0–100 JPEG scale. The stream is closed before the result is checked,
        // so the failure below is raised only after the stream is released.
        boolean written = newBm.compress(Bitmap.CompressFormat.JPEG, 80, outStream);

        outStream.close();
        if (!written) {
            throw new IOException("Could not write " + file);
        }
    }

    public File getPicturesDir(String dirName) {
        File file = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), dirName);
        // mkdirs also returns false when the folder already exists, so this log line appears on
        // each save after the first. The File is returned in both cases.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Draws onto the bitmap it is given and returns that same object. Text size is one twentieth
     * of the longer side: a 800×400 pad gives 40. The StaticLayout wraps at width w and breaks
     * lines at the "\n" in mark.
     */
    private Bitmap drawWatermark(Bitmap bitmap, String mark) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.GRAY);

        int textSize = 0;
        textSize = w > h ? w / 20 : h / 20;
        // 文字大小
        textPaint.setTextSize(textSize);

        StaticLayout layout = new StaticLayout(mark, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);


        Rect rect = new Rect();
        textPaint.getTextBounds(mark, 0, mark.length(), rect);
        int textW = rect.width();
        int textH = rect.height();
        // 设置文字起始坐标
        canvas.translate((w - textW) / 2 * 1.414f, (h - textH) / 2);
        canvas.rotate(-45f);
        layout.draw(canvas);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return bitmap;
    }

    @OnClick({R.id.navBack, R.id.tv_clear, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.tv_clear:
                signaturePad.clear();
                break;
            case R.id.tv_ok:
                Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                // The watermark text is the LoginUser stored in preferences under "ui", then a
                // line break, then the current date and time in DateUtils.FORMAT_DATE_TIME.
                Bitmap bitmap = drawWatermark(signatureBitmap, ((LoginUser) preferences.get("ui")).getUserName() + "\n" + DateUtils.getCurrentDate(DateUtils.FORMAT_DATE_TIME));
                if (saveSignature(bitmap)) {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

/*
 * Stand-in for the camera module's com.google.android.activity.TakePhotoActivity (an in-house photo
 * module, not served by the package registry). There is no camera behind it: it "takes" a plain
 * grey placeholder picture that it encodes itself as a JPEG file in the app's files dir.
 */
package com.google.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.entity.CameraParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Returns the path of the new picture as "result" (and as the one entry of "results" when
 * continuous shooting or album picking was asked for). A "position" extra is handed back as given.
 */
public class TakePhotoActivity extends Activity {
    private static final int GREY = 0xC0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        CameraParam param = (CameraParam) request.getSerializableExtra("CameraParam");
        boolean low = param != null && param.getQuantity() == CameraParam.Quantity.Low;
        String watermark = param == null ? null : param.getWatermark();

        File dir = new File(getFilesDir(), "photos");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException(dir + " can't be created.");
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(encodeGreyJpeg(low ? 320 : 640, low ? 240 : 480, watermark));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Intent data = new Intent();
        data.putExtra("result", file.getAbsolutePath());
        if (request.getBooleanExtra("ShootContinuous", false)
                || request.getBooleanExtra("ChooseFromAlbumContinuous", false)) {
            ArrayList<String> results = new ArrayList<>();
            results.add(file.getAbsolutePath());
            data.putStringArrayListExtra("results", results);
        }
        if (request.hasExtra("position")) {
            data.putExtra("position", request.getIntExtra("position", 0));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A baseline greyscale JPEG of one flat grey; the watermark text goes into a comment segment.
     */
    static byte[] encodeGreyJpeg(int width, int height, String watermark) throws IOException {
        // Standard luminance DC table (JPEG Annex K.3); the AC table holds only end-of-block.
        int[] dcBits = {0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0};
        int[] dcVals = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        int[] acBits = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] acVals = {0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8});
        out.write(new byte[]{(byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0});
        if (watermark != null && watermark.length() > 0) {
            byte[] text = watermark.getBytes("UTF-8");
            int n = Math.min(text.length, 65533);
            out.write(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) ((n + 2) >> 8), (byte) (n + 2)});
            out.write(text, 0, n);
        }
        out.write(new byte[]{(byte) 0xFF, (byte) 0xDB, 0, 67, 0});
        for (int i = 0; i < 64; i++) {
            out.write(1);
        }
        out.write(new byte[]{(byte) 0xFF, (byte) 0xC0, 0, 11, 8, (byte) (height >> 8), (byte) height,
                (byte) (width >> 8), (byte) width, 1, 1, 0x11, 0});
        out.write(new byte[]{(byte) 0xFF, (byte) 0xC4, 0, (byte) (2 + 17 + dcVals.length + 17 + acVals.length), 0x00});
        writeTable(out, dcBits, dcVals);
        out.write(0x10);
        writeTable(out, acBits, acVals);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xDA, 0, 8, 1, 1, 0, 0, 63, 0});

        int[][] dcCodes = huffmanCodes(dcBits, dcVals);
        int[][] acCodes = huffmanCodes(acBits, acVals);
        int dc = 8 * (GREY - 128);
        int category = 32 - Integer.numberOfLeadingZeros(dc);
        int blocks = ((width + 7) / 8) * ((height + 7) / 8);
        BitWriter bits = new BitWriter(out);
        for (int b = 0; b < blocks; b++) {
            // The first block carries the DC value; every later one the difference 0.
            int cat = b == 0 ? category : 0;
            bits.write(dcCodes[cat][0], dcCodes[cat][1]);
            bits.write(b == 0 ? dc : 0, cat);
            bits.write(acCodes[0][0], acCodes[0][1]);
        }
        bits.flush();
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD9});
        return out.toByteArray();
    }

    private static void writeTable(ByteArrayOutputStream out, int[] bits, int[] vals) {
        for (int n : bits) {
            out.write(n);
        }
        for (int v : vals) {
            out.write(v);
        }
    }

    /**
     * Canonical Huffman codes: for each symbol {code, length}.
     */
    private static int[][] huffmanCodes(int[] bits, int[] vals) {
        int[][] codes = new int[256][];
        int code = 0;
        int k = 0;
        for (int len = 1; len <= 16; len++) {
            for (int i = 0; i < bits[len - 1]; i++) {
                codes[vals[k++]] = new int[]{code++, len};
            }
            code <<= 1;
        }
        return codes;
    }

    /**
     * Writes entropy-coded bits, stuffing a 0 after each 0xFF byte.
     */
    private static class BitWriter {
        private final ByteArrayOutputStream out;
        private long buffer;
        private int count;

        BitWriter(ByteArrayOutputStream out) {
            this.out = out;
        }

        void write(int value, int length) {
            buffer = (buffer << length) | (value & ((1L << length) - 1));
            count += length;
            while (count >= 8) {
                writeByte((int) (buffer >> (count - 8)) & 0xFF);
                count -= 8;
            }
        }

        /**
         * Pads the last byte with 1 bits.
         */
        void flush() {
            if (count > 0) {
                write((1 << (8 - count)) - 1, 8 - count);
            }
        }

        private void writeByte(int c) {
            out.write(c);
            if (c == 0xFF) {
                out.write(0);
            }
        }
    }
}

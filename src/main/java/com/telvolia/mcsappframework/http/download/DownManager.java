package com.telvolia.mcsappframework.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP on a background thread and reports progress and the result on the
 * main thread.
 */
public class DownManager {

    private static volatile DownManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownManager() {
    }

    public static DownManager getInstance() {
        if (instance == null) {
            synchronized (DownManager.class) {
                if (instance == null) {
                    instance = new DownManager();
                }
            }
        }
        return instance;
    }

    /**
     * Saves url as dir/fileName, creating dir when missing and replacing an older file. A reply
     * other than 2xx is reported as an error.
     */
    public void download(String url, final String dir, final String fileName, final DownLoadCallBack callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (final IllegalArgumentException e) {
            postError(callBack, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final File file = save(response, dir, fileName, callBack);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    postError(callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private File save(Response response, String dir, String fileName, final DownLoadCallBack callBack) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, fileName);
        final long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.inProgress(percent, total);
                            }
                        });
                    }
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        if (total <= 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.inProgress(100, total);
                }
            });
        }
        return file;
    }

    private void postError(final DownLoadCallBack callBack, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }
}

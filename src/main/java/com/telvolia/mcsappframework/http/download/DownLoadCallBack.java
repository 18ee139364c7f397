package com.telvolia.mcsappframework.http.download;

import java.io.File;

/**
 * Reports a DownManager download; every method is called on the main thread.
 */
public interface DownLoadCallBack {

    /**
     * @param progress percent done, 0 to 100
     * @param total    size of the file in bytes, or -1 when the server does not say
     */
    void inProgress(int progress, long total);

    /** The download finished; response is the saved file. */
    void onResponse(File response);

    void onError(Throwable e);
}

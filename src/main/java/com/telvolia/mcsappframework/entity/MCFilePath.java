package com.telvolia.mcsappframework.entity;

import com.telvolia.mcsappframework.BaseApplication;

import java.io.File;

/**
 * The app's file locations: the database folder set at start-up, and the folder for generated
 * QR code images under the app's files directory.
 */
public class MCFilePath {

    private static volatile MCFilePath instance;

    private String dbPath;

    private MCFilePath() {
    }

    public static MCFilePath getInstance() {
        if (instance == null) {
            synchronized (MCFilePath.class) {
                if (instance == null) {
                    instance = new MCFilePath();
                }
            }
        }
        return instance;
    }

    public void setDBPath(String dbPath) {
        this.dbPath = dbPath;
    }

    /**
     * The QR code folder, ending with a separator; it is created when missing.
     */
    public String getQRCodePath() {
        File dir = new File(BaseApplication.getInstance().getFilesDir(), "qrcode");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}

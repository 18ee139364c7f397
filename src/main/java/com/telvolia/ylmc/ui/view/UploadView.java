package com.telvolia.ylmc.ui.view;

public interface UploadView extends BaseView {

    void showUploadResult(int type, Object data);

    /**
     * The view supplies the file path, name and type used for the upload.
     */
    String getFilePath();

    String getFileName();

    String getFileType();

    void clearUpload();
}

/*
 * A Serializable description of one attached file, filled through setters and read through
 * getters. toString lists every field for logging. Equality and hashing are overridden separately:
 * equals keeps Object identity, while hashCode is computed from the field values.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class Attachment implements Serializable{
    private String AttName;
    private String ExtName;
    private String GUID;
    private String UploadTime;
    private int    FileSize;
    private boolean IsFirstPicture;

    public String getAttName() {
        return AttName;
    }

    public void setAttName(String attName) {
        AttName = attName;
    }

    public String getExtName() {
        return ExtName;
    }

    public void setExtName(String extName) {
        ExtName = extName;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public boolean getIsFirstPicture() {
        return IsFirstPicture;
    }

    public void setIsFirstPicture(boolean isFirstPicture) {
        IsFirstPicture = isFirstPicture;
    }

    /**
     * Quotes the string fields and prints the size and flag bare; a null string shows as null.
     */
    @Override
    public String toString() {
        return "Attachment{" +
                "AttName='" + AttName + '\'' +
                ", ExtName='" + ExtName + '\'' +
                ", GUID='" + GUID + '\'' +
                ", UploadTime='" + UploadTime + '\'' +
                ", FileSize=" + FileSize +
                ", IsFirstPicture=" + IsFirstPicture +
                '}';
    }

    /**
     * Delegates to Object.equals, so two instances compare equal only when they are the same
     * object, however alike their fields are.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Folds the field values together with the usual multiply-by-31 scheme. A null string adds 0
     * and the flag adds 1 or 0, so changing any field after the object is placed in a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode() {
        int result = (GUID != null ? GUID.hashCode() : 0);
        result = 31 * result + (AttName != null ? AttName.hashCode() : 0);
        result = 31 * result + (ExtName != null ? ExtName.hashCode() : 0);
        result = 31 * result + (IsFirstPicture ? 1 : 0);
        result = 31 * result + FileSize;
        result = 31 * result + (GUID != null ? GUID.hashCode() : 0);
        result = 31 * result + (UploadTime != null ? UploadTime.hashCode() : 0);
        return result;
    }
}

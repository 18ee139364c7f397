/*
 * Describes one picture linked to another record through RelateType and RelateID, with upload
 * status and error fields. getUILFilePath derives the address to load the image from, choosing
 * between a download address built from Guid, a FilePath that already holds that address, and a
 * local file URI.
 */
package com.telvolia.ylmc.model.entity;

import android.text.TextUtils;

import com.telvolia.ylmc.common.AppConfig;

import java.io.Serializable;

public class Picture implements Serializable {

  public String getProcessCode() {
    return ProcessCode;
  }

  public void setProcessCode(String processCode) {
    ProcessCode = processCode;
  }

  private String ProcessCode = "";

  public String getGuid() {
    return Guid;
  }

  public void setGuid(String guid) {
    Guid = guid;
  }

  private String Guid = "00000000-0000-0000-0000-000000000000";

  public int getRelateType() {
    return RelateType;
  }

  public void setRelateType(int relateType) {
    RelateType = relateType;
  }

  private int RelateType = 0;

  public int getRelateID() {
    return RelateID;
  }

  public void setRelateID(int relateID) {
    RelateID = relateID;
  }

  private int RelateID = 0;

  public String getFillName() {
    return FillName;
  }

  public void setFillName(String fillName) {
    FillName = fillName;
  }

  private String FillName = "";

  public String getFilePath() {
    return FilePath;
  }

  public void setFilePath(String filePath) {
    FilePath = filePath;
  }

  private String FilePath = "";

  public int getIsUpload() {
    return IsUpload;
  }

  public void setIsUpload(int isUpload) {
    IsUpload = isUpload;
  }

  private int IsUpload = 0;

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String remark) {
    Remark = remark;
  }

  private String Remark = "";

  public String getUpError() {
    return UpError;
  }

  public void setUpError(String upError) {
    UpError = upError;
  }

  private String UpError = "";

  public String getVisitGuid() {
    return VisitGuid;
  }

  public void setVisitGuid(String visitGuid) {
    VisitGuid = visitGuid;
  }

  private String VisitGuid = "00000000-0000-0000-0000-000000000000";

  public String getUILFilePath() {
    if (TextUtils.isEmpty(FilePath)) {
      return AppConfig.getDownloadUrl() + Guid;
    } else if (FilePath.contains(AppConfig.getDownloadUrl())) {
      return FilePath;
    } else {
      return "file:///" + FilePath;
    }
  }

  /**
   * Lists every field of the picture on one line.
   */
  @Override
  public String toString() {
    return "Picture{" +
        "Guid='" + Guid + '\'' +
        ", RelateType=" + RelateType +
        ", RelateID=" + RelateID +
        ", FillName='" + FillName + '\'' +
        ", FilePath='" + FilePath + '\'' +
        ", IsUpload=" + IsUpload +
        ", Remark='" + Remark + '\'' +
        ", UpError='" + UpError + '\'' +
        ", VisitGuid='" + VisitGuid + '\'' +
        ", ProcessCode='" + ProcessCode + '\'' +
        '}';
  }
}

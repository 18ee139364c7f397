/*
 * Carries a knowledge-base article: title, keywords, source, content, author, remark, read count,
 * an upload date trimmed to its day part, an image identifier and a list of attachments.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KBArticle implements Serializable
{
	public KBArticle()
	{
	}

	public String getTitle()
	{
		return Title;
	}

	public void setTitle(String title)
	{
		Title = title;
	}

	public String getKeyWord()
	{
		return KeyWord;
	}

	public void setKeyWord(String keyWord)
	{
		KeyWord = keyWord;
	}

	public String getSource()
	{
		return Source;
	}

	public void setSource(String source)
	{
		Source = source;
	}

	public String getContent()
	{
		return Content;
	}

	public void setContent(String content)
	{
		Content = content;
	}

	public String getAuthor()
	{
		return Author;
	}

	public void setAuthor(String author)
	{
		Author = author;
	}

	public String getRemark()
	{
		return Remark;
	}

	public void setRemark(String remark)
	{
		Remark = remark;
	}

	public String getUploadTime()
	{
		return UploadTime;
	}

	public void setUploadTime(String uploadTime)
	{
		// Needs a non-null value, and one of at least ten characters unless it contains the marker
		// in the check. A value shaped like yyyy-MM-dd HH:mm:ss keeps only its first ten
		// characters, while any value containing the marker is stored as empty.
		UploadTime = uploadTime.indexOf("1900-01-01") >= 0 ? "" : uploadTime.substring(0, 10);
	}

	public int getReadCount()
	{
		return ReadCount;
	}

	public void setReadCount(int readCount)
	{
		ReadCount = readCount;
	}

	public int getID()
	{
		return ID;
	}

	public void setID(int ID)
	{
		this.ID = ID;
	}

	private int ID = 0;
	private String Title = "";
	private String KeyWord = "";
	private String Source = "";
	private String Content = "";
	private String Author = "";
	private String Remark = "";
	private int ReadCount = 0;
	/**
	 * Assigned directly, bypassing setUploadTime, so until the setter runs getUploadTime returns
	 * this marker rather than an empty string.
	 */
	private String UploadTime = "1900-01-01";
	public String getImageGUID() {
		return ImageGUID;
	}

	public void setImageGUID(String imageGUID) {
		ImageGUID = imageGUID;
	}

	public String ImageGUID = "";

	public ArrayList<Attachment> getAtts() {
		return Atts;
	}

	public void setAtts(ArrayList<Attachment> atts) {
		Atts = atts;
	}

	/**
	 * Public and starts as an empty list, so callers can add attachments without calling setAtts
	 * first.
	 */
	public ArrayList<Attachment> Atts = new ArrayList<>();
}

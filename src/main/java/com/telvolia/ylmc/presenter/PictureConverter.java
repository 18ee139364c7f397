/*
 * Converts between server Attachment records and local Picture records, and between a picture list
 * and a pipe-separated GUID string. It uses PictureDao lookups by GUID to reuse stored pictures.
 * Every member that does work is static, and the presenter's response handler is empty.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.cache.PictureDao;
import com.telvolia.ylmc.model.entity.Attachment;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.ui.view.ValueView;

import java.io.File;
import java.util.ArrayList;

public class PictureConverter extends BasePresenter<ValueView> {

    public static ArrayList<Picture> toPictures(ArrayList<Attachment> attachments) {
        ArrayList<Picture> pictures = new ArrayList<>();
        if (attachments == null || attachments.size() < 0) return pictures;

        Picture picture;
        for (Attachment attachment : attachments) {
            // A local record found by GUID is reused. Otherwise a new picture carries only the
            // GUID and the attachment name joined to its extension. A null list gives an empty one.
            picture = PictureDao.getInstance().findFirst(PictureDao.getGuidColumn(), attachment.getGUID());
            if (picture == null) {
                picture = new Picture();
                picture.setGuid(attachment.getGUID());
                picture.setFillName(attachment.getAttName() + "." + attachment.getExtName());
            }
            pictures.add(picture);
        }
        return pictures;
    }

    /**
     * Splits the fill name at its last dot, so "scan.v2.jpg" gives name "scan.v2" and extension
     * "jpg". The fill name must be non-null and contain a dot. A null picture gives null.
     */
    public static Attachment toAttachment(Picture picture) {
        if (picture == null) return null;

        Attachment attachment = new Attachment();
        attachment.setGUID(picture.getGuid());
        attachment.setAttName(picture.getFillName().substring(0, picture.getFillName().lastIndexOf(".")));
        attachment.setExtName(picture.getFillName().substring(picture.getFillName().lastIndexOf(".") + 1));
        return attachment;
    }

    /**
     * A null entry in the list becomes a null attachment.
     */
    public static ArrayList<Attachment> toAttachments(ArrayList<Picture> pictures) {
        if (pictures == null || pictures.size() == 0)
            return new ArrayList<>();

        ArrayList<Attachment> attachments = new ArrayList<>();
        for (Picture picture : pictures) {
            attachments.add(toAttachment(picture));
        }
        return attachments;
    }

    /**
     * Each GUID is prefixed with a pipe and the first character is dropped at the end. Example:
     * [a, b] builds "|a|b" and returns "a|b".
     */
    public static String joinGuids(ArrayList<Picture> pictures) {
        if (pictures == null || pictures.size() == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        for (Picture picture : pictures) {
            sb.append("|").append(picture.getGuid());
        }

        return sb.substring(1);
    }

    public static ArrayList<Picture> guidsToPictures(String guids) {
        ArrayList<Picture> pictures = new ArrayList<>();
        if (guids == null || guids.length() == 0)
            return pictures;

        Picture picture = null;
        // The pipe is escaped because split takes a regular expression. split also drops trailing
        // empty pieces, so "a|b|" yields two pictures.
        String[] array = guids.split("\\|");
        for (String guid : array) {
            picture = PictureDao.getInstance().findFirst(PictureDao.getGuidColumn(), guid);
            // A stored record is used only if its file still exists on disk. Otherwise the picture
            // carries just the GUID.
            if (picture == null || !new File(picture.getFilePath()).exists()) {
                picture = new Picture();
                picture.setGuid(guid);
            }
            pictures.add(picture);
        }
        return pictures;
    }

    @Override
    public void handleResponse(int requestId, Object response, String message, int count) {

    }
}

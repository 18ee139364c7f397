/*
 * Caches picture records in the Picture table, keyed by a Guid string and linked to other records
 * through RelateID and VisitGuid. A lazily created single instance keeps the DatabaseProvider in a
 * static field. Inserts go through saveOrUpdate and reads through cursorToPicture. Updates and
 * deletes take a caller-chosen column name, usually one of the static column getters, with a value
 * to match. observeFirst wraps a one-row read in an RxJava Flowable so callers choose the thread
 * it runs on.
 */
package com.telvolia.ylmc.cache;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.Picture;

import java.util.ArrayList;

public class PictureDao {
    /**
     * Created on the first getInstance call; that constructor also fills the static database field
     * used by every method.
     */
    private static PictureDao instance;
    private static DatabaseProvider database;

    private PictureDao() {
        database = DatabaseProvider.getInstance();
    }

    public static PictureDao getInstance() {
        if (instance == null) {
            instance = new PictureDao();
        }
        return instance;
    }

    /**
     * Column-name getters meant as the column argument of findFirst, findAll, deleteWhere and the
     * update methods, e.g. updateFieldByGuid(getIsUploadColumn(), value, guid).
     */
    public static String getGuidColumn() {
        return "Guid";
    }

    public static String getIsUploadColumn() {
        return "IsUpload";
    }

    public static String getRelateIDColumn() {
        return "RelateID";
    }

    public static String getUpErrorColumn() {
        return "UpError";
    }

    /**
     * 保存图片信息(已存在相同Guid的记录时不插入)
     */
    public void saveOrUpdate(Picture picture) {
        Cursor cursor = database.query("Picture", new String[]{getGuidColumn()},
                new String[]{picture.getGuid()}, null, null);
        // A fresh cursor reports isAfterLast only when it has no rows, so a row is inserted only
        // when no stored record has this Guid; an existing record is left untouched.
        if (cursor == null || cursor.isAfterLast()) {
            ContentValues values = new ContentValues();
            values.put("Guid", picture.getGuid());
            values.put("RelateType", picture.getRelateType());
            values.put("RelateID", picture.getRelateID());
            values.put("FillName", picture.getFillName());
            values.put("FilePath", picture.getFilePath());
            values.put("IsUpload", picture.getIsUpload());
            values.put("Remark", picture.getRemark());
            values.put("UpError", picture.getUpError());
            values.put("VisitGuid", picture.getVisitGuid());
            values.put("ProcessCode", picture.getProcessCode());
            database.insert("Picture", values);
        }
        cursor.close();
    }

    /**
     * Each picture is checked and inserted separately, so pictures whose Guid is already stored
     * are skipped rather than overwritten.
     */
    public void saveAll(ArrayList<Picture> pictures) {
        for (Picture picture : pictures) {
            saveOrUpdate(picture);
        }
    }

    public Picture findFirst(String Column, String values) {
        Cursor cursor = database.query("Picture", new String[]{Column},
                new String[]{values}, null, null);
        if (cursor == null) {
            return null;
        }
        // moveToNext from the initial position lands on the first row; an empty result falls
        // through to return null.
        if (cursor.moveToNext()) {
            Picture picture = cursorToPicture(cursor);
            cursor.close();
            return picture;
        }
        cursor.close();
        return null;
    }

    /**
     * 查询一个字段值等于某一个值的图片列表
     */
    public ArrayList<Picture> findAll(String Column, String values) {
        Cursor cursor = database.query("Picture", new String[]{Column},
                new String[]{values}, null, null);
        ArrayList<Picture> picturesTemp = new ArrayList<Picture>();
        if (cursor == null) {
            return picturesTemp;
        }
        // Returns an empty list, not null, when the query gives no cursor or no rows.
        while (cursor.moveToNext()) {
            picturesTemp.add(cursorToPicture(cursor));
        }
        cursor.close();
        return picturesTemp;
    }

    /**
     * Reads columns by name, so the cursor must contain every column listed; IsUpload, Remark and
     * UpError, which saveOrUpdate writes, are not copied into the returned Picture.
     */
    public synchronized Picture cursorToPicture(Cursor cursor) {
        Picture picture = new Picture();
        picture.setGuid(cursor.getString(cursor.getColumnIndex("Guid")));
        picture.setRelateType(cursor.getInt(cursor.getColumnIndex("RelateType")));
        picture.setRelateID(cursor.getInt(cursor.getColumnIndex("RelateID")));
        picture.setFillName(cursor.getString(cursor.getColumnIndex("FillName")));
        picture.setFilePath(cursor.getString(cursor.getColumnIndex("FilePath")));
        picture.setVisitGuid(cursor.getString(cursor.getColumnIndex("VisitGuid")));
        picture.setProcessCode(cursor.getString(cursor.getColumnIndex("ProcessCode")));
        return picture;
    }

    /**
     * 通过Guid修改字段值
     */
    public void updateFieldByGuid(String column, String text, String Guid) {
        ContentValues values = new ContentValues();
        // The value is stored as a string whatever the column holds, and every row with the given
        // Guid is updated.
        values.put(column, text);
        database.update("Picture", values,
                new String[]{getGuidColumn()}, new String[]{Guid});
    }

    /**
     * 通过Guid修改两个字段值
     */
    public void updateTwoFieldsByGuid(String column1, String text1, String column2, String text2,
                                      String Guid) {
        ContentValues values = new ContentValues();
        values.put(column1, text1);
        values.put(column2, text2);
        database.update("Picture", values,
                new String[]{getGuidColumn()}, new String[]{Guid});
    }

    /**
     * 通过拜访Guid修改字段值
     */
    public void updateFieldByVisitGuid(String column, String text, String visitGuid) {
        ContentValues values = new ContentValues();
        values.put(column, text);
        database.update("Picture", values,
                new String[]{"VisitGuid"}, new String[]{visitGuid});
    }

    /**
     * 查询第一张图片
     */
    public Flowable<Picture> observeFirst() {
        return Flowable.create(new FlowableOnSubscribe<Picture>() {
            @Override
            public void subscribe(FlowableEmitter<Picture> subscriber) throws Exception {

                // Runs again on each subscription, reading the whole table with no filter or order
                // and using only the row the cursor puts first.
                Cursor cursor = database.query("Picture", null, null, null, null);
                Picture picture = null;
                if (cursor != null && cursor.moveToFirst()) {
                    picture = cursorToPicture(cursor);
                }
                cursor.close();
                if (picture != null) {
                    // At most one item is emitted; an empty table completes the stream with no
                    // item.
                    subscriber.onNext(picture);
                }
                subscriber.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    public void deleteAll() {
        database.delete("Picture", null, null);
    }

    /**
     * 根据给定字段条件名称值删除记录
     */
    public void deleteWhere(String column, String value) {
        // Removes every row whose column matches the value, not just the first.
        database.delete("Picture", new String[]{column}, new String[]{value});
    }
}

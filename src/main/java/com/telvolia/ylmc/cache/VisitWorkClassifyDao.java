/*
 * Caches the list of visit work items in the VisitWorkClassify table, each row holding an ID, a
 * name, a parent SuperID and a remark. A lazily created single instance keeps the DatabaseProvider
 * in a static field. saveAll writes rows, findAll and findFirstByColumn read them back, and
 * deleteAll clears the table.
 */
package com.telvolia.ylmc.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;

import java.util.ArrayList;

/**
 * 说明:拜访事项数据缓存访问类
 */
public class VisitWorkClassifyDao {
    private static VisitWorkClassifyDao instance;
    private static DatabaseProvider database;

    private VisitWorkClassifyDao() {
        database = DatabaseProvider.getInstance();
    }

    public static VisitWorkClassifyDao getInstance() {
        if (instance == null) {
            instance = new VisitWorkClassifyDao();
        }
        return instance;
    }

    public static String getIdColumn(){
        return "ID";
    }
    public void saveAll(ArrayList<VisitWorkClassify> visitWorkClassifies) {
        // One ContentValues is reused for every item; the same four keys are overwritten on each
        // pass, so no value carries over from the previous item.
        ContentValues values = new ContentValues();
        for (VisitWorkClassify visitWorkClassify : visitWorkClassifies) {
            values.put(getIdColumn(), visitWorkClassify.getID());
            values.put("Name", visitWorkClassify.getName());
            values.put("SuperID", visitWorkClassify.getSuperID());
            values.put("Remark", visitWorkClassify.getRemark());
            database.insert("VisitWorkClassify", values);
        }
    }

    public ArrayList<VisitWorkClassify> findAll() {
        Cursor cursor = database.query("VisitWorkClassify", null, null, null, null);
        // A null cursor gives null while an empty table gives an empty list, so callers must
        // handle both.
        if (cursor == null) {
            return null;
        }
        ArrayList<VisitWorkClassify> visitWorkClassifies = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            VisitWorkClassify visitWorkClassify = new VisitWorkClassify();
            visitWorkClassify.setID(cursor.getInt(cursor.getColumnIndex(getIdColumn())));
            visitWorkClassify.setName(cursor.getString(cursor.getColumnIndex("Name")));
            visitWorkClassify.setSuperID(cursor.getInt(cursor.getColumnIndex("SuperID")));
            visitWorkClassify.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            cursor.moveToNext();
            visitWorkClassifies.add(visitWorkClassify);
        }
        cursor.close();
        return visitWorkClassifies;
    }

    public VisitWorkClassify findFirstByColumn(String columnName, String values) {
        Cursor cursor = database.query("VisitWorkClassify", new String[]{columnName},
                new String[]{values}, null, null);
        if (cursor == null) {
            return null;
        }
        VisitWorkClassify visitWorkClassify = new VisitWorkClassify();
        cursor.moveToFirst();
        // Every matching row overwrites the same object, so the result carries the last row the
        // cursor yields; with no match it is a new, unfilled VisitWorkClassify rather than null.
        while (!cursor.isAfterLast()) {
            visitWorkClassify.setID(cursor.getInt(cursor.getColumnIndex(getIdColumn())));
            visitWorkClassify.setName(cursor.getString(cursor.getColumnIndex("Name")));
            visitWorkClassify.setSuperID(cursor.getInt(cursor.getColumnIndex("SuperID")));
            visitWorkClassify.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            cursor.moveToNext();
        }
        cursor.close();
        return visitWorkClassify;
    }

    public void deleteAll() {
        database.delete("VisitWorkClassify", null, null);

    }
}

package com.telvolia.ylmc.cache;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.VisitWork;

import java.util.ArrayList;

/**
 * Local copy of visits (table VisitWorks): the visit being recorded (ID 0 until the server has
 * accepted it) and the visits of the history screen. Items are kept as JSON text. Single shared
 * instance.
 */
public class SettingStore {
    private static final String tableName = "VisitWorks";
    private static final String[] columns = {"GUID", "ID", "RelateStaff", "RelateStaffName", "Route", "RouteName",
            "Client", "ClientName", "LinkMan", "LinkManName", "VisitTemplate", "OrganizeCityName", "VisitTemplateName",
            "WorkingClassify", "WorkingClassifyName", "IsComplete", "BeginTime", "EndTime", "PlanID", "Remark",
            "InsertTime", "Items", "IsUpload", "UpError", "Mobile", "Address", "ImageGUID", "AssistStaff",
            "EnableEdit", "AssistStaffName"};
    private static final String[] jsonColumns = {"Items"};

    private static SettingStore instance;
    private static DatabaseProvider database;

    private SettingStore() {
        database = DatabaseProvider.getInstance();
    }

    public static SettingStore getInstance() {
        if (instance == null) {
            instance = new SettingStore();
        }
        return instance;
    }

    /**
     * These helpers return the column names that callers pass as conditions and updates.
     */
    public static String getIdColumn() {
        return "ID";
    }

    public static String getGuidColumn() {
        return "GUID";
    }

    public static String getDefaultKey() {
        return getGuidColumn();
    }

    public static String getIsUploadColumn() {
        return "IsUpload";
    }

    public static String getUpErrorColumn() {
        return "UpError";
    }

    public void save(VisitWork visitWork) {
        database.insert(tableName, JsonRowMapper.toValues(visitWork, columns));
    }

    public void saveVisitWorks(ArrayList<VisitWork> visitWorks) {
        for (VisitWork visitWork : visitWorks) {
            save(visitWork);
        }
    }

    /**
     * The first visit whose column has the value, or null.
     */
    public VisitWork queryFirstByColumn(String column, String value) {
        Cursor cursor = database.query(tableName, new String[]{column}, new String[]{value}, null, "_id");
        return readFirst(cursor);
    }

    public VisitWork findFirstByColumn(String column, String value) {
        return queryFirstByColumn(column, value);
    }

    /**
     * Like queryFirstByColumn, but gives an empty VisitWork (ID 0) when none is stored.
     */
    public VisitWork findVisit(String column, String value) {
        VisitWork visitWork = queryFirstByColumn(column, value);
        return visitWork == null ? new VisitWork() : visitWork;
    }

    /**
     * The first stored visit, or null.
     */
    public VisitWork queryFirst() {
        Cursor cursor = database.query(tableName, null, null, null, "_id");
        return readFirst(cursor);
    }

    private VisitWork readFirst(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        VisitWork visitWork = null;
        if (cursor.moveToFirst()) {
            visitWork = JsonRowMapper.fromCursor(cursor, columns, jsonColumns, VisitWork.class);
        }
        cursor.close();
        return visitWork;
    }

    /**
     * Emits, when subscribed, each visit not yet uploaded (IsUpload 0), then completes.
     */
    public Flowable<VisitWork> observeVisitWorks() {
        return Flowable.create(new FlowableOnSubscribe<VisitWork>() {
            @Override
            public void subscribe(FlowableEmitter<VisitWork> emitter) throws Exception {
                Cursor cursor = database.query(tableName, new String[]{getIsUploadColumn()}, new String[]{"0"}, null, "_id");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        emitter.onNext(JsonRowMapper.fromCursor(cursor, columns, jsonColumns, VisitWork.class));
                    }
                    cursor.close();
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Sets two columns of the visit with this GUID.
     */
    public void updateTwoFieldsByGuid(String column1, String value1, String column2, String value2, String guid) {
        ContentValues values = new ContentValues();
        values.put(column1, value1);
        values.put(column2, value2);
        database.update(tableName, values, new String[]{getGuidColumn()}, new String[]{guid});
    }

    public void deleteByColumn(String column, String value) {
        database.delete(tableName, new String[]{column}, new String[]{value});
    }

    public void deleteWhere(String column, String value) {
        deleteByColumn(column, value);
    }

    public void deleteAll() {
        database.delete(tableName, null, null);
    }

    public void clear() {
        deleteAll();
    }

    public void clearAll() {
        deleteAll();
    }

    public void reset() {
        deleteAll();
    }
}

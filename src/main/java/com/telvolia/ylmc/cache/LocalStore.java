package com.telvolia.ylmc.cache;

import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.VisitWorkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of visit work items (table VisitWorkItem), one row per visit step. JD, IssueLog,
 * InspectResults and Atts are kept as JSON text. Single shared instance.
 */
public class LocalStore {
    private static final String tableName = "VisitWorkItem";
    private static final String[] columns = {"WorkItemID", "ProcessCode", "ProcessName", "WorkTime", "EndTime",
            "InsertTime", "JD", "VisitGUID", "IssueLog", "InspectResults", "Atts", "Remark"};
    private static final String[] jsonColumns = {"JD", "IssueLog", "InspectResults", "Atts"};

    private static LocalStore instance;
    private static DatabaseProvider database;

    private LocalStore() {
        database = DatabaseProvider.getInstance();
    }

    public static LocalStore getInstance() {
        if (instance == null) {
            instance = new LocalStore();
        }
        return instance;
    }

    /**
     * These helpers return the column names that callers pass as conditions.
     */
    public static String getIdColumn() {
        return "WorkItemID";
    }

    public static String getVisitGuidColumn() {
        return "VisitGUID";
    }

    public static String getProcessCodeColumn() {
        return "ProcessCode";
    }

    public void save(VisitWorkItem item) {
        database.insert(tableName, JsonRowMapper.toValues(item, columns));
    }

    public void saveVisitWorkItem(VisitWorkItem item) {
        save(item);
    }

    /**
     * The stored item of one step of a visit, or null.
     */
    public VisitWorkItem findItem(String visitGuid, String processCode) {
        Cursor cursor = database.getDatabase().query(tableName, null,
                getVisitGuidColumn() + " = ? and " + getProcessCodeColumn() + " = ?",
                new String[]{visitGuid, processCode}, null, null, null);
        VisitWorkItem item = null;
        if (cursor.moveToFirst()) {
            item = JsonRowMapper.fromCursor(cursor, columns, jsonColumns, VisitWorkItem.class);
        }
        cursor.close();
        return item;
    }

    /**
     * Every stored item of a visit, in the order they were saved; never null.
     */
    public ArrayList<VisitWorkItem> findItems(String visitGuid) {
        ArrayList<VisitWorkItem> items = new ArrayList<>();
        Cursor cursor = database.query(tableName, new String[]{getVisitGuidColumn()}, new String[]{visitGuid}, null, "_id");
        if (cursor == null) {
            return items;
        }
        while (cursor.moveToNext()) {
            items.add(JsonRowMapper.fromCursor(cursor, columns, jsonColumns, VisitWorkItem.class));
        }
        cursor.close();
        return items;
    }

    public List<VisitWorkItem> queryByVisitGuid(String visitGuid) {
        return findItems(visitGuid);
    }

    /**
     * Removes the rows where both columns have the given values, so that the following save
     * replaces the step's item.
     */
    public void updateByColumns(String column1, String value1, String column2, String value2) {
        database.getDatabase().delete(tableName, column1 + " = ? and " + column2 + " = ?", new String[]{value1, value2});
    }

    public void deleteByColumn(String column, String value) {
        database.delete(tableName, new String[]{column}, new String[]{value});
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
}

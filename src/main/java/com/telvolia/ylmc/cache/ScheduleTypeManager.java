package com.telvolia.ylmc.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;

import java.util.ArrayList;

/**
 * Work schedule types (table WorkScheduleTpye) with their on-duty and off-duty times. Single
 * shared instance.
 */
public class ScheduleTypeManager {
    private static final String tableName = "WorkScheduleTpye";
    private static final String typeIdColumn = "TypeId";
    private static final String typeColumn = "Type";
    private static final String onDutyTimeColumn = "OnDutyTime";
    private static final String offDutyTimeColumn = "OffDutyTime";

    private static ScheduleTypeManager instance;
    private static DatabaseProvider database;

    private ScheduleTypeManager() {
        database = DatabaseProvider.getInstance();
    }

    public static ScheduleTypeManager getInstance() {
        if (instance == null) {
            instance = new ScheduleTypeManager();
        }
        return instance;
    }

    /**
     * TypeId is unique, so saving a type that is already stored does nothing.
     */
    public void save(WorkScheduleTpye item) {
        ContentValues values = new ContentValues();
        values.put(typeIdColumn, item.getTypeId());
        values.put(typeColumn, item.getType());
        values.put(onDutyTimeColumn, item.getOnDutyTime());
        values.put(offDutyTimeColumn, item.getOffDutyTime());
        database.insert(tableName, values);
    }

    public void saveAll(ArrayList<WorkScheduleTpye> items) {
        for (WorkScheduleTpye item : items) {
            save(item);
        }
    }

    /**
     * All stored types ordered by TypeId; an empty list when there are none.
     */
    public ArrayList<WorkScheduleTpye> queryAll() {
        ArrayList<WorkScheduleTpye> items = new ArrayList<>();
        Cursor cursor = database.query(tableName, null, null, null, typeIdColumn);
        if (cursor == null) {
            return items;
        }
        while (cursor.moveToNext()) {
            items.add(new WorkScheduleTpye(cursor.getInt(cursor.getColumnIndex(typeIdColumn)),
                    cursor.getString(cursor.getColumnIndex(typeColumn)),
                    cursor.getString(cursor.getColumnIndex(onDutyTimeColumn)),
                    cursor.getString(cursor.getColumnIndex(offDutyTimeColumn))));
        }
        cursor.close();
        return items;
    }

    public ArrayList<WorkScheduleTpye> getTypes() {
        return queryAll();
    }

    public ArrayList<WorkScheduleTpye> getScheduleTypes() {
        return queryAll();
    }

    /**
     * Sets the times of the type with this name.
     */
    public void updateSchedule(String type, String onDutyTime, String offDutyTime) {
        ContentValues values = new ContentValues();
        values.put(onDutyTimeColumn, onDutyTime);
        values.put(offDutyTimeColumn, offDutyTime);
        database.update(tableName, values, new String[]{typeColumn}, new String[]{type});
    }
}

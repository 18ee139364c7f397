/*
 * Opens the app's SQLite file and builds or upgrades its tables from the SQL arrays of
 * DatabaseSchema. A fresh file runs createSql and then createSqlExtra. An older version runs
 * upgradeSql, createSqlExtra and clearTables, then version-gated ALTERs through addColumn. Both
 * paths run inside one transaction and send any failure to Bugly's CrashReport instead of
 * throwing. One helper is shared through getInstance until release clears it.
 */
package com.telvolia.ylmc.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared helper. getInstance builds it from the first Context it is given, and later Contexts
     * are ignored until release sets it back to null.
     */
    private static DatabaseHelper instance;
    /**
     * Raising this above an installed file's version makes SQLiteOpenHelper call onUpgrade with
     * the old value; the branches there key on 14 and 15.
     */
    private static final int VERSION = 16;
    private static final String DATABASE = "mcspbms.db";

    public DatabaseHelper(Context ctx) {
        super(ctx, DATABASE, null, VERSION);
    }

    public static DatabaseHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new DatabaseHelper(ctx);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If any statement throws, the catch logs it and the transaction ends without being marked
        // successful, so SQLite rolls back the tables created so far.
        db.beginTransaction();
        try {
            for (String sql : DatabaseSchema.createSql) {
                db.execSQL(sql);
            }

            for (String sql : DatabaseSchema.createSqlExtra) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("MCDatabaseHelper", "db create fail" + e.getMessage());
            CrashReport.postCatchedException(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            for (String table : DatabaseSchema.upgradeSql) {
                db.execSQL(table);
            }
            for (String sql : DatabaseSchema.createSqlExtra) {
                db.execSQL(sql);
            }
            for (String table : DatabaseSchema.clearTables) {
                db.delete(table, null, null);
            }
            db.setTransactionSuccessful();
            // Column adds keyed on the old version: from 13 or below all six columns are added,
            // from 14 only the two VisitWorks columns, and from 15 none. When createSqlExtra has
            // just made VisitWorks, or upgradeSql has just made Hospital or Doctor, those tables
            // already carry these columns, and addColumn swallows the duplicate-column error.
            if (oldVersion < 14) {
                addColumn(db, "Alter table Doctor add column Atts text ");
                addColumn(db, "Alter table Hospital add column ObstetricsMonthBirthNumbers2 varchar(8) ");
                addColumn(db, "Alter table Hospital add column GynecologyMonthPregnantHpCardsNumbers varchar(8) ");
                addColumn(db, "Alter table Hospital add column NewbornPediatricsMonthNewBorthLeaveHPNumbers varchar(8) ");

                addColumn(db, "Alter table VisitWorks add column LinkMan integer ");
                addColumn(db, "Alter table VisitWorks add column LinkManName varchar(10) ");

            }else if(oldVersion < 15){
                addColumn(db, "Alter table VisitWorks add column LinkMan integer ");
                addColumn(db, "Alter table VisitWorks add column LinkManName varchar(10) ");

            }

        } catch (Exception e) {
            Log.e("MCDatabaseHelper", "db create fail" + e.getMessage());
            CrashReport.postCatchedException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs one ALTER of onUpgrade. A column that is already there fails only its own statement,
     * so the columns after it are still added.
     */
    private void addColumn(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            Log.e("MCDatabaseHelper", "db upgrade skipped " + e.getMessage());
        }
    }

    /**
     * Closes and clears the shared helper so the next getInstance builds a new one, then asks
     * SQLite to free cached memory.
     */
    public void release() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
        SQLiteDatabase.releaseMemory();
    }
}

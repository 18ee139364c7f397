/*
 * Wraps one shared SQLiteDatabase, opened through DatabaseHelper, behind synchronized query,
 * update, delete and insert calls. Callers first go through getInstance, which builds the helper
 * and triggers any create or upgrade. Each operation then takes the connection from getDatabase,
 * which reopens it as writable when it is closed. Selections are built from parallel arrays of
 * field names and values, and buildWhereClause inlines the values when there are several. Every
 * operation runs in its own transaction and catches its own exceptions, so a failure shows up as a
 * null cursor, a zero count, a -1 row id, or for update only as a log line.
 */
package com.telvolia.ylmc.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.telvolia.mcsappframework.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

public class DatabaseProvider {

    private final String tag = "MCDBProvider";

    private static DatabaseProvider instance;
    private static SQLiteDatabase database;
    private static DatabaseHelper helper;

    public static synchronized DatabaseProvider getInstance() {
        if (instance == null) {
            instance = new DatabaseProvider();
        }
        if (helper == null) {
            helper = DatabaseHelper.getInstance(BaseApplication.getInstance());
            // Opening and then closing a readable handle here makes the helper run onCreate or
            // onUpgrade now. It leaves database non-null but closed, so getDatabase reopens it as
            // writable on first use.
            database = helper.getReadableDatabase();
            database.close();
        }
        return instance;
    }

    /**
     * 获取可写SQLiteDatabase实例,数据库不存在时会自动创建得到
     *
     * @return SQLiteDatabase
     */
    public synchronized SQLiteDatabase getDatabase() {
        // The handle is static, so every provider call shares this one connection.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }


    /**
     * 根据给定表名和自定义条件返回查询对应的结果集
     *
     * @param tableName    表名
     * @param whereClauses 条件字段名称
     * @param whereArr     条件取值
     * @param fieldArr     查询字段名称
     * @param orderBy      排列顺序
     * @return Cursor
     */
    public synchronized Cursor query(String tableName, String[] whereClauses, String[] whereArr, String[] fieldArr, String orderBy) {
        // Passes an empty groupBy, so nothing is appended to the selection built below.
        return query(tableName, whereClauses, whereArr, fieldArr, "", orderBy);
    }

    /**
     * 根据给定表名和自定义条件返回查询对应的结果集
     *
     * @param tableName         表名
     * @param whereClauses      条件字段名称
     * @param whereArr          条件取值
     * @param fieldArr          查询字段名称
     * @param groupBy           附加在where条件后的语句
     * @param orderBy           排列顺序
     * @return Cursor
     */
    public synchronized Cursor query(String tableName, String[] whereClauses, String[] whereArr, String[] fieldArr, String groupBy, String orderBy) {

        Cursor cursor = null;
        database = getDatabase();

        database.beginTransaction();
        try {

            // groupBy is appended to the selection text, not used as GROUP BY; with no field
            // names, a non-empty groupBy becomes the whole selection. Example: whereClauses
            // {"ID"}, whereArr {"7"} and groupBy " and Topic='a'" give "ID= ? and Topic='a'" with
            // 7 bound.
            if (whereClauses == null) {
                if (groupBy == null || TextUtils.isEmpty(groupBy)) {
                    cursor = database.query(tableName, fieldArr, null, null, null, null, orderBy);
                } else {
                    cursor = database.query(tableName, fieldArr, groupBy, null, null, null, orderBy);
                }
            } else {
                if (whereClauses.length == 1) {
                    if (whereArr.length == 1) {
                        cursor = database.query(tableName, fieldArr, whereClauses[0] + "= ?" + groupBy, whereArr, null, null, orderBy);
                    } else {
                        // One field with several values becomes an IN list. For example, {"ID"}
                        // with {"1","2"} gives " ID IN (  '1',  '2')", and its values are inlined,
                        // so no selectionArgs are passed.
                        cursor = database.query(tableName, fieldArr, buildWhereClause(whereClauses, whereArr, whereArr.length) + groupBy, null, null, null, orderBy);
                    }
                } else {
                    // Several fields are paired by index with whereArr, up to whereClauses.length,
                    // and joined with and.
                    cursor = database.query(tableName, fieldArr, buildWhereClause(whereClauses, whereArr, whereClauses.length) + groupBy, null, null, null, orderBy);
                }
            }
            Log.v(tag, "::query: " + tableName + "  success");
            database.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e(tag, "::query: " + tableName + "query error --->>>" + e.getMessage());

        } finally {
            database.endTransaction();
        }
        return cursor;

    }

    /**
     * 根据给定表名和自定义条件,修改给定字段的取值
     *
     * @param tableName   表名
     * @param update      要修改字段与取值
     * @param whereClause 条件字段名称
     * @param whereArray  条件字段取值
     */
    public synchronized void update(String tableName, ContentValues update, String[] whereClause, String[] whereArray) {

        database = getDatabase();

        database.beginTransaction();
        try {

            // No field names updates every row; the row count returned by SQLite is discarded.
            if (whereClause == null) {
                database.update(tableName, update, null, null);
            } else if (whereClause.length == 1) {
                if (whereArray.length == 1) {
                    database.update(tableName, update, whereClause[0] + "= ?", whereArray);
                } else {
                    database.update(tableName, update, buildWhereClause(whereClause, whereArray, whereArray.length), null);
                }
            } else {
                // Pairs up to whereArray.length entries, not whereClause.length.
                database.update(tableName, update, buildWhereClause(whereClause, whereArray, whereArray.length), null);
            }
            Log.v(tag, "::update: " + tableName + "  success");
            database.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e(tag, "::query: " + tableName + "query error --->>>" + e.getMessage());

        } finally {
            database.endTransaction();
        }

    }

    /**
     * 根据给定表名和自定义条件删除符合条件的记录
     *
     * @param tableName   表名
     * @param whereClause 条件字段名称
     * @param whereArray  条件字段取值
     */
    public synchronized int delete(String tableName, String[] whereClause, String[] whereArray) {
        return delete(tableName, whereClause, whereArray, "");
    }

    /**
     * 根据给定表名和自定义条件删除符合条件的记录
     *
     * @param tableName   表名
     * @param whereClause 条件字段名称
     * @param whereArray  条件字段取值
     * @param groupBy     附加在where条件后的语句
     * @return 删除记录条数
     */
    public synchronized int delete(String tableName, String[] whereClause, String[] whereArray, String groupBy) {
        database = getDatabase();

        int total = 0;
        database.beginTransaction();
        try {

            // No field names deletes every row; total holds the count SQLite reports, and stays 0
            // if the delete throws.
            if (whereClause == null) {
                total = database.delete(tableName, null, null);
            } else {
                if (whereClause.length == 1) {
                    if (whereArray.length == 1) {
                        total = database.delete(tableName, whereClause[0] + "= ?" + groupBy, whereArray);
                    } else {
                        total = database.delete(tableName, buildWhereClause(whereClause, whereArray, whereArray.length) + groupBy, null);
                    }
                } else {
                    total = database.delete(tableName, buildWhereClause(whereClause, whereArray, whereArray.length) + groupBy, null);
                }
            }
            Log.v(tag, "::delete: " + tableName + "  success");
            database.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e(tag, "::delete: " + tableName + "query error --->>>" + e.getMessage());

        } finally {
            database.endTransaction();
        }
        return total;
    }

    /**
     * 创建where条件的查询语句
     *
     * @param fieldName  查询字段名称
     * @param fieldValue 查询字段取值
     * @param length     字段个数
     * @return String
     */
    private synchronized String buildWhereClause(String[] fieldName, String[] fieldValue, int length) {

        // Starts with a space so it can follow any prefix. When neither case below matches, for
        // example two names with one value, only this single space is returned.
        StringBuffer buffer = new StringBuffer(" ");
        if (fieldName.length == 1 && fieldValue.length > 1) { //多参数时，传一个字段多个值
            buffer.append(fieldName[0] + " IN (");
            for (int i = 0; i < length; i++) {
                // Single quotes are doubled, so O'Neil becomes 'O''Neil' inside the literal;
                // String.valueOf turns a null entry into the text null.
                buffer.append("  '" + String.valueOf(fieldValue[i]).replace("'", "''") + "'");
                if (i < length - 1) {
                    buffer.append(",");
                }
            }
            buffer.append(")");
        } else if (fieldName.length > 1 && fieldValue.length > 1) {
            for (int i = 0; i < length; i++) { //多字段，多参数
                buffer.append(fieldName[i] + " = '" + String.valueOf(fieldValue[i]).replace("'", "''") + "'");
                if (i < length - 1) {
                    buffer.append(" and ");
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 在表的末尾插入一组数据, 表存在的情况下
     *
     * @param tableName 表名
     * @param values    待插入数据
     */
    public synchronized long insert(String tableName, ContentValues values) {
        database = getDatabase();
        database.beginTransaction();
        // SQLiteDatabase.insert also returns -1 when it fails without throwing, so callers see the
        // same value either way.
        long rowId = -1L;
        try {
            rowId = database.insert(tableName, null, values);
            database.setTransactionSuccessful();
            // Each insert posts a report carrying the row id from the try and again from finally,
            // so a normal insert sends two reports.
            CrashReport.postCatchedException(new Exception("同步try" + "\tinsert rowid" + rowId));
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception("同步失败" + "\tinsert fail" + e.getMessage()));
        } finally {
            database.endTransaction();
            CrashReport.postCatchedException(new Exception("同步finally" + "\t:insert rowid" + rowId));
        }
        return rowId;
    }

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        // Acts only when the handle exists and is already closed. release then also closes and
        // clears DatabaseHelper's shared helper.
        if (database != null && !database.isOpen()) {
            database.close();
            database = null;
            if (helper != null) {
                helper.release();
            }
        }
    }
}

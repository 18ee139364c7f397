/*
 * Reads the OfficialCity table of administrative regions, where each row points to its parent
 * through SuperID, using the DatabaseProvider obtained at construction. findChildren and findById
 * turn query cursors into OfficialCity objects, and hasChildren only tests whether any row names
 * the given id as its parent. loadPath calls findById repeatedly on a background executor to climb
 * from a region to its ancestors, then hands the list to a callback. Lookups that find nothing
 * return an empty list or a new blank OfficialCity rather than null.
 */
package com.telvolia.ylmc.cache;

import android.database.Cursor;

import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.OfficialCity;

import java.util.ArrayList;

/**
 * 官方行政地区访问类
 */
public class OfficialCityDao {

    private DatabaseProvider database;

    public OfficialCityDao() {
        if (database == null) {
            database = DatabaseProvider.getInstance();
        }

    }

    /**
     * Column names of the OfficialCity table, shared by every query in this class; changing one
     * changes the filters, the requested columns and the Level ordering together.
     */
    public static class OfficialCityColumns {
        public static String idColumn = "ID";
        public static String nameColumn = "Name";
        public static String superIdColumn = "SuperID";
        public static String levelColumn = "Level";
    }

    /**
     * 查询根ID为id的所有下级地区列表
     */
    public ArrayList<OfficialCity> findChildren(int id) {
        ArrayList<OfficialCity> officialCities = new ArrayList<>();
        // Matches rows whose SuperID equals id and orders them by Level; the three requested
        // columns are read back by position below, so their order must stay ID, Name, SuperID.
        Cursor cursor = database.query("OfficialCity",
                new String[]{OfficialCityColumns.superIdColumn}, new String[]{id + ""},
                new String[]{
                        OfficialCityColumns.idColumn, OfficialCityColumns.nameColumn,
                        OfficialCityColumns.superIdColumn,},
                OfficialCityColumns.levelColumn);
        // An empty cursor is closed here so the next check treats it like a null one and returns
        // the empty list.
        if (cursor != null && cursor.getCount() == 0)
            cursor.close();

        if (null == cursor || cursor.isClosed()) {
            return officialCities;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            OfficialCity officialCity = new OfficialCity();
            officialCity.setID(cursor.getInt(0));
            officialCity.setName(cursor.getString(1));
            officialCity.setSuperID(cursor.getInt(2));
            cursor.moveToNext();
            officialCities.add(officialCity);
        }
        cursor.close();
        return officialCities;
    }

    /**
     * 在后台查询id对应地区及其各级上级地区(不含SuperID为0的顶级地区),
     * 按从上到下的顺序在主线程回调
     */
    public void loadPath(int id, ValueCallback2<Void, ArrayList<OfficialCity>> callback) {
        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            ArrayList<OfficialCity> path = new ArrayList<>();

            @Override
            protected void doBackground() {
                // Ids of zero or below skip the lookup, so the callback receives an empty list.
                if (id > 0) {
                    OfficialCity child = findById(id);
                    // Climbs one parent per pass and stops at the first region whose SuperID is 0,
                    // which is never added. Example: if 30 has parent 20, 20 has parent 10, and 10
                    // has SuperID 0, the list becomes [30], then [20, 30], and the loop ends on
                    // 10.
                    while (child.getSuperID() != 0) {
                        // findById returns a blank object for a missing id; the positive-ID check
                        // keeps such placeholders out of the path.
                        if (child.getID() > 0) {
                            // Inserting at index 0 makes the list run from the highest ancestor
                            // down to the requested region.
                            path.add(0, child);
                        }
                        child = findById(child.getSuperID());
                    }
                }
            }

            @Override
            protected void completeOnMain() {
                // path belongs to this task instance, so separate loadPath calls never share a
                // list.
                callback.call(path);
            }
        });
    }

    /**
     * 通过id查询行政地区对象
     */
    public OfficialCity findById(int ID) {
        ArrayList<OfficialCity> officialCities = new ArrayList<>();
        Cursor cursor = database.query("OfficialCity",
                new String[]{OfficialCityColumns.idColumn}, new String[]{ID + ""},
                new String[]{
                        OfficialCityColumns.idColumn, OfficialCityColumns.nameColumn,
                        OfficialCityColumns.superIdColumn},
                OfficialCityColumns.levelColumn);
        if (cursor != null && cursor.getCount() == 0)
            cursor.close();

        if (null == cursor || cursor.isClosed()) {
            return new OfficialCity();
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            OfficialCity officialCity = new OfficialCity();
            officialCity.setID(cursor.getInt(0));
            officialCity.setName(cursor.getString(1));
            officialCity.setSuperID(cursor.getInt(2));
            cursor.moveToNext();
            officialCities.add(officialCity);
        }
        cursor.close();
        // If several rows share the ID, the one first in Level order wins; no match yields a blank
        // object instead of null.
        return officialCities.size() > 0 ? officialCities.get(0) : new OfficialCity();
    }

    /**
     * 判断id代表的行政地区是否有下级行政地区
     */
    public boolean hasChildren(int ID) {
        boolean flag = false;
        Cursor cursor = database.query("OfficialCity", new String[]{OfficialCityColumns.superIdColumn}, new String[]{String.valueOf(ID)}, null, null);
        // moveToFirst is false for an empty cursor, so flag stays false when no row has this
        // SuperID.
        if ((cursor != null) && cursor.moveToFirst() && cursor.getCount() != 0) {
            flag = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return flag;
    }

    /**
     * Closes the provider returned by DatabaseProvider.getInstance(), the same call the other DAOs
     * in this package use to get theirs.
     */
    public void close() {
        if (database != null) {
            database.close();
        }
    }
}

package com.telvolia.ylmc.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local database of an installed app that is updated to this version.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * An install of version 13 whose Doctor table already has Atts: the upgrade still adds the
     * VisitWorks columns after it and is recorded.
     */
    @Test
    public void anOldInstallGetsTheColumnsItLacks() {
        Context ctx = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = new DatabaseHelper(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("Alter table VisitWorks drop column LinkManName");
        db.setVersion(13);
        helper.close();

        helper = new DatabaseHelper(ctx);
        db = helper.getWritableDatabase();
        assertEquals(16, db.getVersion());
        Cursor c = db.rawQuery("select * from VisitWorks limit 0", null);
        assertTrue(c.getColumnIndex("LinkManName") >= 0);
        c.close();
        helper.close();
    }
}

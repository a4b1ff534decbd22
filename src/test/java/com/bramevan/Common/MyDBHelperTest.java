/*
 * Checks ClearAppendix on Training_table: rows whose Hist is "-" are deleted and the finished row
 * with Hist "1" is kept.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDBHelperTest {

    // the steps of an unfinished game go; a finished game's result stays, even as the first row
    @Test
    public void clearAppendixKeepsFinishedResults() {
        SQLiteDatabase db = new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getWritableDatabase();
        // The finished row is inserted first, so the check also covers keeping a row at the top of
        // the table.
        for (String hist : new String[]{"1", "-", "-"}) {
            ContentValues cv = new ContentValues();
            cv.put("GameType", "BR");
            cv.put("Hist", hist);
            db.insert("Training_table", null, cv);
        }
        new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).ClearAppendix(db, "Training_table");
        // Three rows go in and one is left, so both "-" rows are deleted.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "Training_table"));

        // A second call on the cleared table must leave the one finished row in place.
        new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).ClearAppendix(db, "Training_table");
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "Training_table", "Hist = ?", new String[]{"1"}));
        db.close();
    }
}

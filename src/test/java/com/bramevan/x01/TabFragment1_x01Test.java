package com.bramevan.x01;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabFragment1_x01Test {

    MainActivity activity;
    TabFragment1_x01 game;

    // a 101 leg, double out: Ann 60, Bob 45, Ann checks out 41 with two darts
    @Test
    public void twoPlayerLegIsScoredAndStored() throws Exception {
        SQLiteDatabase db = new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("GameType", 101); cv.put("First", 1); cv.put("DO", 1); cv.put("CheckOutMode", 0);
        cv.put("Sets", 0); cv.put("SetsLevel", 0); cv.put("Pair", 0); cv.put("Comp", 0); cv.put("CompLevel", 0);
        cv.put("Pl1Name", "Ann"); cv.put("Pl2Name", "Bob"); cv.put("Player1Res", "101"); cv.put("Player2Res", "101");
        cv.put("Data", "2026-01-01 10:00:00.000"); cv.put("DataHist", "2026-01-01 10:00:00.000");
        cv.put("histClearOn", 1); cv.put("NumClickOk", 0); cv.put("NewGame", 1); cv.put("Hist", "-");
        db.insert("x01_table", null, cv);
        cv = new ContentValues();
        cv.put("Game", "x01"); cv.put("Game2", "x01"); // MainActivity shows the 2-player game on its pager
        db.insert("myGame", null, cv);
        db.close();
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        activity = host.get();

        enter(R.id.btn6, R.id.btn0);
        enter(R.id.btn4, R.id.btn5);
        assertEquals("41", text(R.id.textViewPl1Res));
        assertEquals("56", text(R.id.textViewPl2Res));
        enter(R.id.btn4, R.id.btn1);
        Dialog darts = ShadowDialog.getLatestDialog();
        darts.findViewById(R.id.btn_d3_2).performClick();
        idle();

        assertEquals("1", text(R.id.textViewPl1Count));
        assertEquals("101", text(R.id.textViewPl1Res));
        db = new MyDBHelper(activity, MyDBHelper.dbVer).getWritableDatabase();
        Cursor c = db.rawQuery("SELECT Pl1Name, Player1Count, Player1ArrNum, First FROM x01_table WHERE Hist = '1'", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Ann", c.getString(0));
        assertEquals(1, c.getInt(1));
        assertEquals(5, c.getInt(2));
        c.close();
        c = db.rawQuery("SELECT Player1In, DoubleIn1 FROM x01_table WHERE Player1End = '1'", null);
        c.moveToFirst();
        assertEquals(41, c.getInt(0));
        assertEquals(1, c.getInt(1));
        c.close();
        db.close();
        host.destroy(); // a theme change in a later test would recreate it
    }

    void enter(int... keys) throws InterruptedException {
        for (int key : keys) activity.findViewById(key).performClick();
        Thread.sleep(100); // OK ignores a click within 85 ms of the last one
        activity.findViewById(R.id.btnOk).performClick();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

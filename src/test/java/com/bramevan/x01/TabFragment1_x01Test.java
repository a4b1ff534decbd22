package com.bramevan.x01;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabFragment1_x01Test {

    MainActivity activity;
    TabFragment1_x01 game;

    // a 101 leg, double out: Ann 60, Bob 45, Ann checks out 41 with two darts
    @Test
    public void twoPlayerLegIsScoredAndStored() throws Exception {
        game = (TabFragment1_x01) start("x01_table", new TabFragment1_x01());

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
        SQLiteDatabase db = new MyDBHelper(activity, MyDBHelper.dbVer).getWritableDatabase();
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
    }

    // the 3-player game left and opened again goes on with every player's darts and checkout hint
    @Test
    public void threePlayerGameResumes() throws Exception {
        TabFragment1_x01_3pl three = (TabFragment1_x01_3pl) start("x01_3_table", new TabFragment1_x01_3pl());
        enter(R.id.btn6, R.id.btn0);
        enter(R.id.btn4, R.id.btn5);
        enter(R.id.btn6, R.id.btn1);
        Thread.sleep(300);
        idle();
        activity.getSupportFragmentManager().beginTransaction().remove(three).commitNow();
        three = (TabFragment1_x01_3pl) start(null, new TabFragment1_x01_3pl());

        assertEquals("40", text(R.id.textViewPl3Res));
        assertEquals(3, three.pl3ArrowNum);
        assertEquals("D20", text(R.id.textViewPl3Stat));
        assertEquals("56", text(R.id.textViewPl2Res));
        assertEquals(1, three.plGo);
    }

    // hosts a game screen, after the setup's NewGame row when a table is named
    androidx.fragment.app.Fragment start(String table, androidx.fragment.app.Fragment screen) {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("histClearOn_x01", "1")).setup().get();
        }
        if (table != null) {
            SQLiteDatabase db = new MyDBHelper(activity, MyDBHelper.dbVer).getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("GameType", 101); cv.put("First", 1); cv.put("DO", 1); cv.put("CheckOutMode", 0); cv.put("SetsLevel", 0);
            cv.put("Pl1Name", "Ann"); cv.put("Pl2Name", "Bob"); cv.put("Player1Res", "101"); cv.put("Player2Res", "101");
            if (table.equals("x01_table")) {
                cv.put("Sets", 0); cv.put("Pair", 0); cv.put("Comp", 0); cv.put("CompLevel", 0);
            } else {
                cv.put("Pl3Name", "Cid"); cv.put("Player3Res", "101");
            }
            cv.put("Data", "2026-01-01 10:00:00.000"); cv.put("DataHist", "2026-01-01 10:00:00.000");
            cv.put("histClearOn", 1); cv.put("NumClickOk", 0); cv.put("NewGame", 1); cv.put("Hist", "-");
            db.insert(table, null, cv);
            db.close();
        }
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        return screen;
    }

    // the screens count averages in AsyncTasks: let them end inside this test
    @After
    public void finishBackgroundWork() throws InterruptedException {
        Thread.sleep(300);
        idle();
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

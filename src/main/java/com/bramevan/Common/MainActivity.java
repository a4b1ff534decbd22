/*
 * Reads the single myGame row to learn which game to host, then picks a pager adapter and its
 * first visible page from the pair Game/Game2. The history entries get their own pagers that open
 * on page 0. x01 pairs get four pages, Cricket and the 3-6-player drills get two, and every other
 * game gets three. The game tabs read their options through the getMyData_… getters, which fall
 * back to fixed defaults for any extra the starting Intent lacks.
 */
package com.bramevan.Common;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramevan.R;
import com.bramevan.x01.LockableViewPager;
import com.bramevan.x01.PagerAdapter_TabHist;
import com.bramevan.x01.PagerAdapter_TabHist2;
import com.bramevan.x01.PagerAdapter_TabHist4;

/**
 * Hosts the pager of the game (or of a stored game) that the table myGame selects. The setup
 * screen that starts it hands the game's options in as Intent extras, which the game tabs read
 * through the getMyData_… getters.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The same schema version every screen opens MyDBHelper with.
     */
    int dbVer = MyDBHelper.dbVer;
    /**
     * Both stay null if myGame has no row, so onCreate relies on NameActivity.sendGame having
     * written one before this activity starts.
     */
    String game;
    String game2;
    LockableViewPager mLockableViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mLockableViewPager = findViewById(R.id.pager);
        readGame();
        FragmentStatePagerAdapter adapter;
        // The page opened first, which is the game page; the three pagers for stored games instead
        // start on page 0.
        int gameTab = 1;
        if (game.equals("FullHist")) {
            adapter = new PagerAdapter_TabHist(this, getSupportFragmentManager(), 3);
            gameTab = 0;
        } else if (game.equals("FullHist_dbl")) {
            adapter = new PagerAdapter_TabHist4(this, getSupportFragmentManager(), 4);
            gameTab = 0;
        } else if (game.equals("FullHist_3pl")) {
            adapter = new PagerAdapter_TabHist2(this, getSupportFragmentManager(), 2);
            gameTab = 0;
        } else if (game.equals("x01") && game2.equals("x01dbl")) {
            adapter = new PagerAdapter_Tab4(this, getSupportFragmentManager(), 4);
        } else if (game.equals("Cricket") || game2.endsWith("36")) {
            adapter = new PagerAdapter_Tab2(this, getSupportFragmentManager(), 2);
            // the 3-6-player games have their game tab first
            if (!game.equals("Cricket")) gameTab = 0;
        } else {
            // Covers x01 for 2 or 3 players ("x01", "3pl"), DDV and the 1- and 2-player drills.
            adapter = new PagerAdapter_Tab3(this, getSupportFragmentManager(), 3);
        }
        mLockableViewPager.setAdapter(adapter);
        // Called after setAdapter, because the pager only has pages to select once it has an
        // adapter.
        mLockableViewPager.setCurrentItem(gameTab);
    }

    /**
     * Only the first row is read; sendGame empties the table before each insert, so there is at
     * most one row.
     */
    void readGame() {
        MyDBHelper myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        try (Cursor cursor = db.query("myGame", null, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                game = cursor.getString(cursor.getColumnIndex("Game"));
                game2 = cursor.getString(cursor.getColumnIndex("Game2"));
            }
        }
        db.close();
    }

    /**
     * A missing Intent or a missing key gives the default, e.g. getMyData_h6() returns "12" when
     * "h6" was not handed in.
     */
    private String extra(String key, String defaultValue) {
        Intent intent = getIntent();
        String value = intent == null ? null : intent.getStringExtra(key);
        return value == null ? defaultValue : value;
    }

    // Hotkeys of the drills: the number each one enters; hOn "1" shows them.
    public String getMyData_h01() { return extra("h01", "0"); }
    /**
     * NameActivity.startGame hands in only hOn, hOn_x01 and histClearOn_x01, so the other getters
     * return their defaults for games it starts.
     */
    public String getMyData_h02() { return extra("h02", "1"); }
    public String getMyData_h03() { return extra("h03", "2"); }
    public String getMyData_h04() { return extra("h04", "3"); }
    public String getMyData_h05() { return extra("h05", "4"); }
    public String getMyData_h06() { return extra("h06", "5"); }
    public String getMyData_h1() { return extra("h1", "6"); }
    public String getMyData_h2() { return extra("h2", "7"); }
    public String getMyData_h3() { return extra("h3", "8"); }
    public String getMyData_h4() { return extra("h4", "9"); }
    public String getMyData_h5() { return extra("h5", "10"); }
    public String getMyData_h6() { return extra("h6", "12"); }
    public String getMyData_hOn() { return extra("hOn", "1"); }

    // x01: the score each hotkey enters (999 = the player's whole remaining score), the
    // handicaps and options that the x01 setup hands in.
    public String getMyData_h01_x01() { return extra("h01_x01", "26"); }
    public String getMyData_h02_x01() { return extra("h02_x01", "41"); }
    public String getMyData_h03_x01() { return extra("h03_x01", "45"); }
    public String getMyData_h04_x01() { return extra("h04_x01", "60"); }
    public String getMyData_h05_x01() { return extra("h05_x01", "81"); }
    public String getMyData_h06_x01() { return extra("h06_x01", "85"); }
    public String getMyData_h1_x01() { return extra("h1_x01", "100"); }
    public String getMyData_h2_x01() { return extra("h2_x01", "121"); }
    public String getMyData_h3_x01() { return extra("h3_x01", "140"); }
    public String getMyData_h4_x01() { return extra("h4_x01", "180"); }
    public String getMyData_h5_x01() { return extra("h5_x01", "0"); }
    public String getMyData_h6_x01() { return extra("h6_x01", "999"); }
    public String getMyData_hOn_x01() { return extra("hOn_x01", "1"); }
    public String getMyData_hand1_x01() { return extra("hand1_x01", "0"); }
    public String getMyData_hand2_x01() { return extra("hand2_x01", "0"); }
    public String getMyData_hand3_x01() { return extra("hand3_x01", "0"); }
    public String getMyData_handlvl_x01() { return extra("handlvl_x01", "0"); }
    public String getMyData_handlvl2_x01() { return extra("handlvl2_x01", "0"); }
    public String getMyData_handlvl3_x01() { return extra("handlvl3_x01", "0"); }
    /**
     * NameActivity sends the row's histClearOn here, which is "1" when the history switch is on or
     * the game table was empty.
     */
    public String getMyData_histClearOn_x01() { return extra("histClearOn_x01", "0"); }
    public String getMyData_statClearOn_x01() { return extra("statClearOn_x01", "0"); }
    public String getMyData_compHM_x01() { return extra("compHM_x01", "0"); }
    public String getMyData_avgOn_x01() { return extra("avgOn_x01", "1"); }
}

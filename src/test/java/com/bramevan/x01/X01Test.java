package com.bramevan.x01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.NameActivity;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class X01Test {

    static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
            R.id.btn8, R.id.btn9};
    ActivityController<MainActivity> host;
    MainActivity main;
    Fragment game;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the tabs fill themselves in an AsyncTask
    }

    // MainActivity as the intent opens it; the last one closes, or a theme change in a later test would recreate it
    @After
    public void open() {
        if (host != null) host.destroy();
        host = null;
    }

    void open(Intent intent) {
        open();
        host = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = host.get();
        idle();
    }

    // the menu's x01 entry, its setup in mode 0 (2 players), 1 (pairs) or 2 (3 players), 101 double out, OK
    void start(int mode, String... names) {
        SQLiteDatabase db = new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getWritableDatabase();
        for (String name : names) {
            ContentValues cv = new ContentValues();
            cv.put("PlName", name);
            db.insert("Players_table", null, cv);
        }
        db.close();
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.start_menu).findViewWithTag("x01").performClick();
        NameActivity setup = Robolectric.buildActivity(NameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ((Spinner) setup.findViewById(R.id.spinnerMode)).setSelection(mode);
        ((Spinner) setup.findViewById(R.id.spScore)).setSelection(0);
        idle();
        setup.findViewById(R.id.btnOK).performClick();
        open(shadowOf(setup).getNextStartedActivity());
        game = tab(1);
    }

    // the pager's tab at the position, shown
    Fragment tab(int position) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getUserVisibleHint()) return f;
        return null;
    }

    // types the points of a visit on the keypad and presses OK
    void score(int points) throws InterruptedException {
        for (char digit : String.valueOf(points).toCharArray()) click(KEYS[digit - '0']);
        click(R.id.btnOk);
    }

    void click(int id) throws InterruptedException {
        Thread.sleep(90); // the keypad ignores a click within 85 ms of the last one
        game.getView().findViewById(id).performClick();
        idle();
    }

    // runs what is due on the main looper, the score animations included
    void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    String text(int id) {
        return ((TextView) game.getView().findViewById(id)).getText().toString();
    }

    // the texts a view shows, each followed by "|"
    static String allText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(allText(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    void assertTabs(int log, int statistics) {
        String text = allText(tab(log).getView());
        assertTrue(text, text.contains("|Ann|Bob|Cid|\u25CF 1 \u25CB 0 \u25CB 0|8 (37.9)|- (45)|- (13)|"));
        text = allText(tab(statistics).getView());
        assertTrue(text, text.contains("|Legs won|1|0|0|"));
        assertTrue(text, text.contains("|3-dart average|37.88|45.0|13.0|First 9 average|33.67|45.0|13.0|High finish|41|-|-|"));
    }

    @Test
    public void threePlayersLegBustUndoTabsAndHistory() throws Exception {
        start(2, "Ann", "Bob", "Cid");
        assertEquals("Ann", text(R.id.editText1));
        score(60);
        score(45);
        score(26);
        assertEquals("41 56 75", text(R.id.textViewPl1Res) + " " + text(R.id.textViewPl2Res) + " " + text(R.id.textViewPl3Res));
        score(50);                                  // more than Ann's 41 is refused
        assertEquals("Impossible score", ShadowToast.getTextOfLatestToast());
        score(0);                                   // Ann busts
        score(20);
        assertEquals("36", text(R.id.textViewPl2Res));
        click(R.id.btnUndo);                        // Bob's 20 is taken back, Bob throws again
        assertEquals("56", text(R.id.textViewPl2Res));
        score(45);
        score(0);
        score(41);                                  // Ann checks out in 2 darts: 8 darts in all
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_d3_2).performClick();
        idle();
        assertEquals("1 101", text(R.id.textViewPl1Count) + " " + text(R.id.textViewPl1Res));
        assertTabs(0, 2);                           // the live throw log and statistics

        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.btn_hist_3pl).performClick();
        FullHistActivity_3pl hist = Robolectric.buildActivity(FullHistActivity_3pl.class, shadowOf(menu).getNextStartedActivity())
                .setup().get();
        RecyclerView list = hist.findViewById(R.id.my_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView item = (TextView) list.getChildAt(0);
        assertTrue(item.getText().toString(), item.getText().toString().startsWith("1. Ann - Bob - Cid: 1-0-0"));
        item.performClick();
        open(shadowOf(hist).getNextStartedActivity());
        assertTabs(0, 1);                           // the stored game's log and statistics
    }
}

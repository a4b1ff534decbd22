package com.bramevan.CheckTraining;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens game screens the way a game host does and ends them after each test. */
public abstract class GameScreenTest {

    /** The row a setup screen writes to start Ann's game. */
    public static void newGame(SQLiteDatabase db, String table, String gameType) {
        ContentValues c = new ContentValues();
        c.put("GameType", gameType);
        c.put("NewGame", 1);
        c.put("Pl1Name", "Ann");
        c.put("numPlayers", 1);
        c.put("Data", "2026-12-18 10:00:00.000");
        c.put("DataHist", "18 Dec 2026");
        db.insert(table, null, c);
    }

    protected static final List<ActivityController<?>> hosts = new ArrayList<>();

    /** Ends the screens a test opened, so that no later test recreates them (a theme change does). */
    @After
    public void closeHosts() {
        for (ActivityController<?> host : hosts) host.pause().stop().destroy();
        hosts.clear();
    }

    public static <F extends Fragment> F show(F fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        hosts.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    public static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }
}

package com.bramevan.CheckTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckTrainingTest {

    Context context;
    SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the range the setup screen saves: 40 to 41, in order
        context.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit()
                .putInt("SavedNumberFrom_ct", 40).putInt("SavedNumberTo_ct", 41).commit();
        db = new MyDBHelper(context, MyDBHelper.dbVer).getWritableDatabase();
        newGame(db, "Check_Training_table", "40-41");
    }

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

    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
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

    @Test
    public void onePlayerGameKeepsAccuracyAndShowsItInTheStatisticsTab() {
        TabFragment1_CheckTr game = show(new TabFragment1_CheckTr());
        assertEquals("Ann", text(game, R.id.editText2));
        assertEquals("40", text(game, R.id.textViewPl2Stat));

        click(game, R.id.btnCheck2);               // 40 out with 2 darts
        assertEquals("41", text(game, R.id.textViewPl2Stat));
        click(game, R.id.btnNull3);                // 41 missed, 3 darts at double
        assertEquals("41", text(game, R.id.textViewPl2Stat));
        click(game, R.id.btnCheck1);               // 41 out with 1 dart: the range is done

        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        String result = ((TextView) end.findViewById(R.id.text_d3_pldart)).getText().toString();
        assertTrue(result, result.contains("33.3%"));  // 2 checkouts in 6 darts
        end.findViewById(R.id.btn_d3_3).performClick();

        try (Cursor c = db.query("Check_Training_table", null, "Hist = ?", new String[]{"1"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("40-41", c.getString(c.getColumnIndex("GameType")));
            assertEquals("33.3", c.getString(c.getColumnIndex("Player1Scores")));
            assertEquals(2, c.getInt(c.getColumnIndex("Player1Points")));
            assertEquals(1, c.getInt(c.getColumnIndex("Player1In")));
        }

        TabFragment3_CheckTr stat = show(new TabFragment3_CheckTr());
        assertEquals("Ann:  33.3%   (18 Dec 2026)", text(stat, R.id.best_pl));
        assertTrue(text(stat, R.id.Player2), text(stat, R.id.Player2).contains("33.3%"));
    }
}

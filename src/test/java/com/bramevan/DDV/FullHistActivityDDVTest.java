/*
 * Drives the history list screen over three kinds of stored games, chosen by the key written to
 * myGame: Cricket matches, checkout training games and DDV tests. Each test seeds rows straight
 * into the database and opens the list, then checks the text of its rows. It then either taps a
 * row and follows the screen that starts, or deletes everything through the menu and counts what
 * remains. setUp marks the list as reached from statistics with Ann as the chosen player, which
 * the cricket test shows limits both what is listed and what is deleted; one test clears that flag
 * again.
 */
package com.bramevan.DDV;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.CheckTraining.GameScreenTest;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;
import com.bramevan.Statistics.Stat_CheckTr_GamesHist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullHistActivityDDVTest extends GameScreenTest {

    Context context;
    SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = new MyDBHelper(context, MyDBHelper.dbVer).getWritableDatabase();
        // what the statistics screen hands over: the player chosen there
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("SavedWasInStat", "Yes").putString("SavedPlayersNameSpinner", "Ann").commit();
    }

    /**
     * Writes the key under Game in myGame; the list screen then shows games of that kind.
     */
    void game(String key) {
        ContentValues g = new ContentValues();
        g.put("Game", key);
        db.insert("myGame", null, g);
    }

    /**
     * Builds one row from alternating column and value arguments, each value stored through
     * String.valueOf, so ("numberGame", 1) stores the text "1"; an odd count of arguments throws
     * ArrayIndexOutOfBoundsException when reading the last value.
     */
    void row(String table, Object... pairs) {
        ContentValues c = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) c.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        db.insert(table, null, c);
    }

    /**
     * Sets the activity up, keeps its controller in hosts, and idles the main looper so work the
     * activity posted during setup has run before its rows are read.
     */
    FullHistActivityDDV open() {
        ActivityController<FullHistActivityDDV> list = Robolectric.buildActivity(FullHistActivityDDV.class).setup();
        hosts.add(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list.get();
    }

    /**
     * Reads the text of the i-th laid-out row, which must be a TextView; an index with no laid-out
     * child gives null and throws.
     */
    static String item(FullHistActivityDDV list, int i) {
        return ((TextView) ((RecyclerView) list.findViewById(R.id.my_recycler_view)).getChildAt(i)).getText().toString();
    }

    @Test
    public void cricketMatchesAreListedOneARowAndDeletedWithThePlayer() {
        game("CRStatGames");
        // Player1Res and Player2Res of legs 1 to 3 taken in pairs, the legs won so far after each
        // leg: 1-0, 1-1, 2-1.
        String[] legs = {"1", "0", "1", "1", "2", "1"};
        for (int leg = 1; leg <= 3; leg++)
            row("Cricket_table", "Data", "2026-12-17 20:00:00.000", "DataHist", "17 Dec 2026", "numberGame", leg,
                    "Pl1Name", "Ann", "Pl2Name", "Bob", "Player1Res", legs[2 * leg - 2], "Player2Res", legs[2 * leg - 1]);
        row("Cricket_table", "Data", "2026-12-18 20:00:00.000", "DataHist", "18 Dec 2026", "numberGame", 1,
                "Pl1Name", "Bob", "Pl2Name", "Ann", "Player1Res", 1, "Player2Res", 0);
        // A row with numberGame "-" and no DataHist is not among the listed matches, yet as one of
        // Ann's rows it is removed by the delete below.
        row("Cricket_table", "Data", "2026-12-18 20:00:00.000", "numberGame", "-", "Pl1Name", "Bob", "Pl2Name", "Ann");
        // Cid and Dan's match has no row naming Ann, so it is neither listed nor deleted.
        row("Cricket_table", "Data", "2026-12-16 20:00:00.000", "DataHist", "16 Dec 2026", "numberGame", 1,
                "Pl1Name", "Cid", "Pl2Name", "Dan", "Player1Res", 1, "Player2Res", 0);

        FullHistActivityDDV list = open();
        // Two matches include Ann: Bob and Ann's one-leg match and Ann and Bob's three-leg match,
        // each as one item, the newer first.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals("1. Bob - Ann. 1; 18 Dec 2026", item(list, 0));
        assertEquals("2. Ann - Bob. 2; 17 Dec 2026", item(list, 1));

        // The menu delete asks for confirmation; after it, the 5 of the 6 rows that name Ann are
        // gone.
        shadowOf(list).clickMenuItem(R.id.all_data_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_d3_3).performClick();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "Cricket_table"));   // Cid and Dan's match stays
    }

    @Test
    public void aCheckoutGameOpensWithItsPlayerAndRangeAndDeleteAllEmptiesTheList() {
        // Overrides the flag set in setUp, so this list is not the one reached from statistics.
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("SavedWasInStat", "No").commit();
        game("CTStatGames");
        row("Check_Training_table", "GameType", "40-60", "Stat", "-", "Hist", 1, "numPlayers", 1, "Pl1Name", "Ann",
                "Player1Scores", 50, "numberGame", 1, "Data", "2026-12-18 10:00:00.000", "DataHist", "18 Dec 2026");

        FullHistActivityDDV list = open();
        assertEquals("1. Ann. 40-60. (50); 18 Dec 2026", item(list, 0));
        ((RecyclerView) list.findViewById(R.id.my_recycler_view)).getChildAt(0).performClick();
        // Tapping the row opens the checkout history detail and stores Ann as the player and 60,
        // the upper end of the 40-60 range, as the range's end.
        assertEquals(Stat_CheckTr_GamesHist.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ann", context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("savedDPlayerName", null));
        assertEquals(60, context.getSharedPreferences("mysettings", Context.MODE_PRIVATE).getInt("SavedNumberTo_ct", 0));

        shadowOf(list).clickMenuItem(R.id.all_data_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_d3_3).performClick();
        // Delete all leaves the table with no rows.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "Check_Training_table"));
    }

    @Test
    public void aDDVTestOpensItsDetail() {
        game("DDV");
        // Ann's finished DDV test, holding the same values DDVTestTest reads back after 67
        // first-dart hits.
        row("Training_table", "GameType", "DDV", "Stat", "-", "Hist", 1, "numPlayers", 1, "Pl1Name", "Ann", "Player1Points", 67,
                "Player2Res", 33.5, "Player3Res", 1.1, "Player2In", 67, "numberGame", 1, "Data", "2026-12-18 10:00:00.000", "DataHist", "18 Dec 2026");

        FullHistActivityDDV list = open();
        assertEquals("1. Ann DDV=1.1; 18 Dec 2026", item(list, 0));
        ((RecyclerView) list.findViewById(R.id.my_recycler_view)).getChildAt(0).performClick();

        // The detail is built from the intent the row tap started, so it gets whatever that intent
        // carries; it shows the stored index, rate and hit count.
        ActivityController<FullStatActivity_DDV> detail = Robolectric.buildActivity(FullStatActivity_DDV.class, shadowOf(list).getNextStartedActivity()).setup();
        hosts.add(detail);
        assertEquals("1.1", ((TextView) detail.get().findViewById(R.id.point3pl2)).getText().toString());
        assertEquals("33.5%", ((TextView) detail.get().findViewById(R.id.pointpl2)).getText().toString());
        assertEquals("67", ((TextView) detail.get().findViewById(R.id.s2pl2)).getText().toString());
    }
}

/*
 * Robolectric tests that play a check-out training range of 40 to 41 on the one-, two- and
 * three-to-six-player screens by pressing result buttons. They then check the accuracy in the end
 * dialog, the history row in Check_Training_table and the statistics tabs. setUp writes the range
 * to preferences and inserts the new-game row through newGame; show, click and text are inherited
 * from GameScreenTest.
 */
package com.bramevan.CheckTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckTrainingTest extends GameScreenTest {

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

    @Test
    public void onePlayerGameKeepsAccuracyAndShowsItInTheStatisticsTab() {
        TabFragment1_CheckTr game = show(new TabFragment1_CheckTr());
        assertEquals("Ann", text(game, R.id.editText2));
        // Each player's current target starts at the low end of the range.
        assertEquals("40", text(game, R.id.textViewPl2Stat));

        click(game, R.id.btnCheck2);               // 40 out with 2 darts
        assertEquals("41", text(game, R.id.textViewPl2Stat));
        // A miss keeps the same target, while a checkout moves it up by one.
        click(game, R.id.btnNull3);                // 41 missed, 3 darts at double
        assertEquals("41", text(game, R.id.textViewPl2Stat));
        click(game, R.id.btnCheck1);               // 41 out with 1 dart: the range is done

        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        String result = ((TextView) end.findViewById(R.id.text_d3_pldart)).getText().toString();
        // Accuracy is checkouts over darts thrown: 2 + 3 + 1 = 6 darts with 2 checkouts gives
        // 33.3%.
        assertTrue(result, result.contains("33.3%"));  // 2 checkouts in 6 darts
        end.findViewById(R.id.btn_d3_3).performClick();

        // The Hist = 1 row keeps the range as its GameType and the accuracy as the text 33.3.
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

    @Test
    public void twoPlayersTakeTurnsAndEachKeepsAccuracy() {
        // The update has no WHERE clause, so every row, including the new-game row, becomes a
        // two-player game.
        db.execSQL("UPDATE Check_Training_table SET Pl2Name = 'Bob', numPlayers = 2");
        TabFragment1_CheckTr_2pl game = show(new TabFragment1_CheckTr_2pl());
        click(game, R.id.btnCheck1);               // Ann: 40 out with 1 dart
        click(game, R.id.btnNull3);                // Bob: 40 missed, 3 darts
        // Each player keeps a separate target: the first has moved on to 41, while the second
        // stays at 40 after the miss.
        assertEquals("41", text(game, R.id.textViewPl1Stat));
        assertEquals("40", text(game, R.id.textViewPl2Stat));
        click(game, R.id.btnCheck2);               // Ann: 41 out with 2 darts, her range is done
        click(game, R.id.btnCheck1);               // Bob: 40 out with 1 dart, the round is even

        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first player's 2 checkouts in 1 + 2 = 3 darts give 66.7%; the second's 1 in 3 + 1 =
        // 4 darts gives 25.0%.
        assertEquals("Ann:  66.7%\n\nBob:  25.0%", ((TextView) end.findViewById(R.id.text_d3_pldart)).getText().toString());
        end.findViewById(R.id.btn_d3_3).performClick();
        try (Cursor c = db.query("Check_Training_table", null, "Hist = ?", new String[]{"1"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(c.getColumnIndex("numPlayers")));
            assertEquals(66.7, c.getDouble(c.getColumnIndex("Player1Scores")), 0);
            assertEquals(25.0, c.getDouble(c.getColumnIndex("Player2Scores")), 0);
        }
    }

    @Test
    public void threeToSixPlayersShowEachOnesAccuracy() {
        db.execSQL("UPDATE Check_Training_table SET Pl2Name = 'Bob', Pl3Name = 'Cid', numPlayers = 3");
        TabFragment1_CheckTr_36pl game = show(new TabFragment1_CheckTr_36pl());
        // With three players, the fourth player's row on the screen is hidden.
        assertEquals(View.GONE, game.getView().findViewById(R.id.layoutPl4_36).getVisibility());
        click(game, R.id.btnCheck1);               // Ann: 40 in 1 dart
        click(game, R.id.btnNull3);                // Bob: 40 missed
        click(game, R.id.btnCheck2);               // Cid: 40 in 2 darts
        // Round 2 shows once all three players have thrown once.
        assertEquals("Round 2", text(game, R.id.plThrow));
        click(game, R.id.btnCheck1);               // Ann: 41 in 1 dart, done
        click(game, R.id.btnCheck1);               // Bob: 40 in 1 dart
        click(game, R.id.btnCheck3);               // Cid: 41 in 3 darts, the round ends the game
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_d3_3).performClick();

        TabFragment3_checkTr_36pl stat = show(new TabFragment3_checkTr_36pl());
        stat.setUserVisibleHint(true);             // the pager shows the tab
        // Per-player accuracy: 2 checkouts in 1 + 1 = 2 darts give 100%, 1 in 3 + 1 = 4 gives 25%,
        // and 2 in 2 + 3 = 5 gives 40%.
        assertEquals("100.0%", text(stat, R.id.pointpl1));
        assertEquals("25.0%", text(stat, R.id.pointpl2));
        assertEquals("40.0%", text(stat, R.id.pointpl3));
        // The statistics tab likewise hides the fourth player's section.
        assertEquals(View.GONE, stat.getView().findViewById(R.id.Linear4).getVisibility());
    }
}

/*
 * Seeds the database with Big Round results and with the selected game and player in myGame,
 * starts the history screen, and collects every TextView under its list to compare with the
 * expected rows.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bramevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExersicesHistoryActivityTest {

    /**
     * Writes one finished result row in which the second player's scores and points are the
     * first's plus 100 and plus 10, so a row with the chosen player in second place shows
     * different numbers.
     */
    static void result(SQLiteDatabase db, String pl1, String pl2, int players, int game, String date, int scores, int points) {
        ContentValues cv = new ContentValues();
        cv.put("GameType", "BR");
        cv.put("Stat", "-");
        cv.put("Hist", "1");
        cv.put("numPlayers", players);
        cv.put("numberGame", game);
        cv.put("DataHist", date);
        cv.put("Pl1Name", pl1);
        cv.put("Pl2Name", pl2);
        cv.put("Player1Scores", scores);
        cv.put("Player1Points", points);
        cv.put("Player2Scores", scores + 100);
        cv.put("Player2Points", points + 10);
        db.insert("Training_table", null, cv);
    }

    /**
     * The depth-first walk records text in layout order, so the asserted list also fixes the order
     * of dates, names and legs.
     */
    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    // A player's Big Round results, alone or as the second of two players, listed by date and leg.
    @Test
    public void showsThePlayersStoredResults() {
        SQLiteDatabase db = new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getWritableDatabase();
        ContentValues game = new ContentValues();
        game.put("Game", "BigRound");
        game.put("Game2", "Ann");
        db.insert("myGame", null, game);
        result(db, "Ann", "NULL", 1, 1, "1 Mar 2026", 420, 40);
        // A two-player game that does not include the chosen player, which the expected list
        // leaves out.
        result(db, "Bob", "Cid", 2, 1, "1 Mar 2026", 300, 30);
        // Here the chosen player is second, so the result shown is 350+100 over 35+10, that is
        // 450/45, listed as leg 2.
        result(db, "Bob", "Ann", 2, 2, "1 Mar 2026", 350, 35);
        result(db, "Ann", "NULL", 1, 1, "2 Mar 2026", 500, 50);
        db.close();

        ExersicesHistoryActivity activity = Robolectric.buildActivity(ExersicesHistoryActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        texts(activity.findViewById(R.id.tableLayoutList), shown);
        assertEquals(Arrays.asList("1 Mar 2026", "Ann", "Leg 1", "420/40", "Leg 2", "450/45",
                "2 Mar 2026", "Ann", "Leg 1", "500/50"), shown);
        // The best line starts with the highest stored result, 500/50, from the second day.
        assertTrue(((TextView) activity.findViewById(R.id.best_pl)).getText().toString().startsWith("Ann  -  500/50"));
    }
}

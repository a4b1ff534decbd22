package com.bramevan.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingFromMenuTest {

    static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    ViewPager pager;
    final List<ActivityController<?>> opened = new ArrayList<>();

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void addPlayers() {
        SQLiteDatabase db = new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getWritableDatabase();
        for (String name : new String[]{"Ann", "Bob", "Cid", "Dan", "Eve", "Fay"}) {
            ContentValues cv = new ContentValues();
            cv.put("PlName", name);
            db.insert("Players_table", null, cv);
        }
        db.close();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    // the app closes (live activities would outlive the test: a theme change recreates them)
    @After
    public void close() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    // the game's setup from its entry in the main menu
    NameActivity setup(String game) {
        StartActivity menu = open(StartActivity.class, null);
        menu.findViewById(R.id.start_menu).findViewWithTag(game).performClick();
        return open(NameActivity.class, shadowOf(menu).getNextStartedActivity());
    }

    // the game that the setup opens
    void play(NameActivity setup) {
        pager = open(MainActivity.class, shadowOf(setup).getNextStartedActivity()).findViewById(R.id.pager);
        idle(0);
    }

    // the setup for Ann, Bob, ... with the options (view id, position or 1/0), OK: the game
    void start(String game, int players, int... options) throws InterruptedException {
        // the app keys a game by its start time to the second
        for (long second = System.currentTimeMillis() / 1000; System.currentTimeMillis() / 1000 == second; ) Thread.sleep(10);
        NameActivity setup = setup(game);
        ((Spinner) setup.findViewById(R.id.spinnerMode)).setSelection(players - 1);
        ((SwitchCompat) setup.findViewById(R.id.checkBoxPws)).setChecked(false);
        for (int i = 0; i < options.length; i += 2) {
            View option = setup.findViewById(options[i]);
            if (option instanceof Spinner) ((Spinner) option).setSelection(options[i + 1]);
            else ((SwitchCompat) option).setChecked(options[i + 1] == 1);
        }
        idle(0);
        setup.findViewById(R.id.btnOK).performClick();
        play(setup);
    }

    Fragment tab(int position) {
        pager.setCurrentItem(position);
        idle(0);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    static void click(View v) {
        Constants.lastClickTime = 0;
        v.performClick();
        idle(300);
    }

    // the keys pressed one after the other
    static void press(Fragment game, int... keys) {
        for (int id : keys) click(game.getView().findViewById(id));
    }

    // each number is keyed in and sent with OK
    static void enter(Fragment game, int... numbers) {
        for (int n : numbers) {
            for (char c : String.valueOf(n).toCharArray()) click(game.getView().findViewById(KEYS[c - '0']));
            click(game.getView().findViewById(R.id.btnOk));
        }
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String endDialog() {
        Dialog end = ShadowDialog.getLatestDialog();
        String result = text(end.getWindow().getDecorView(), R.id.text_d3_pldart);
        end.findViewById(R.id.btn_d3_3).performClick();
        idle(0);
        return result;
    }

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static ContentValues lastResult(String table) {
        SQLiteDatabase db = new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getReadableDatabase();
        ContentValues row = new ContentValues();
        try (Cursor c = db.query(table, null, "Hist = ?", new String[]{"1"}, null, null, null)) {
            if (c.moveToLast()) DatabaseUtils.cursorRowToContentValues(c, row);
        }
        db.close();
        return row;
    }

    // the game's screen made again (a turn of the device) after its end: it stays ended, its one result saved once
    void staysEndedWhenMadeAgain(String table) {
        opened.get(opened.size() - 1).recreate();
        idle(0);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hist = 1", 1, DatabaseUtils.queryNumEntries(new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getReadableDatabase(), table, "Hist = ?", new String[]{"1"}));
    }

    static String shown(Fragment f) {
        return String.join("|", texts(f.getView(), new ArrayList<>()));
    }

    // Scores for 1 player: a round undone, ten rounds to the result and rank, the history and statistics tabs;
    // then the same player against the shadow of this best game
    @Test
    public void scoresForOnePlayerThenAgainstItsShadow() throws InterruptedException {
        start("Scores", 1);
        Fragment game = tab(1);
        assertEquals("Ann", text(game.getView(), R.id.editText2));
        enter(game, 100);
        assertEquals("100 Round 2", text(game.getView(), R.id.textViewPl2Res) + " " + text(game.getView(), R.id.textViewPl2Stat));
        click(game.getView().findViewById(R.id.btnUndo));
        assertEquals("0 Round 1 100", text(game.getView(), R.id.textViewPl2Res) + " " + text(game.getView(), R.id.textViewPl2Stat)
                + " " + text(game.getView(), R.id.textViewPl2In));
        for (int i = 0; i < 3; i++) click(game.getView().findViewById(R.id.btnClr));
        enter(game, 60, 100, 45, 26, 140, 60, 60, 81, 41, 100);
        assertEquals("Ann:  713   1st class", endDialog());
        // undo after the end: the last round again
        click(game.getView().findViewById(R.id.btnUndo));
        for (int i = 0; i < 3; i++) click(game.getView().findViewById(R.id.btnClr));
        enter(game, 180);
        assertEquals("Ann:  793   Master of Sport candidate", endDialog());
        assertEquals("New", text(game.getView(), R.id.btnOk));
        assertTrue(shown(tab(0)), shown(tab(0)).endsWith("Ann|Leg 1|793"));
        assertTrue(shown(tab(2)), shown(tab(2)).contains("|Ann|793|793|79.3||Ann:  793      ("));

        start("Scores", 2, R.id.checkBoxPws, 1, R.id.spPwsMode, 0);
        game = tab(1);
        idle(1500);
        for (int i = 0; i < 10; i++) {
            enter(game, 45);
            idle(1500);   // the shadow throws a second later
        }
        assertEquals("Ann:  450   2nd youth class\n\nBest:  793   Master of Sport candidate", endDialog());
    }

    // Big Round for 2 players: 20 sectors and the bull each, the result and ranks, the history and statistics tabs
    @Test
    public void bigRoundForTwoPlayers() throws InterruptedException {
        // against the shadow of the last game before any was played: it opens
        start("BigRound", 2, R.id.checkBoxPws, 1, R.id.spPwsMode, 1);
        assertTrue(shown(tab(1)), shown(tab(1)).startsWith("Ann|0|Last|"));
        start("BigRound", 2);
        Fragment game = tab(1);
        assertEquals("Sector 1", text(game.getView(), R.id.textViewPl1Stat));
        for (int r = 0; r < 21; r++) enter(game, 2, 1);
        assertEquals("Bull", text(game.getView(), R.id.textViewPl1Stat));
        assertEquals("Ann:  470   3rd class\n\nBob:  235   ", endDialog());
        assertTrue(shown(tab(0)), shown(tab(0)).endsWith("|Bob|470/42|1 - 0|235/21"));
        assertTrue(shown(tab(2)), shown(tab(2)).contains("|Ann|470|42|2.0|Bob|235|21|1.0|"));
        staysEndedWhenMadeAgain("Training_table");
    }

    // Big Round for 3 players from sector 4: the first throw undone, the first player is at sector 4 again
    @Test
    public void bigRoundForThreePlayersUndoesTheFirstThrow() throws InterruptedException {
        start("BigRound", 3, R.id.spStartSector, 3);
        Fragment game = tab(0);
        enter(game, 3);
        click(game.getView().findViewById(R.id.btnUndo));
        assertEquals("Sector 4", text(game.getView(), R.id.textViewPl2Stat));
    }

    // Sector 20 for 3 players: the game tab first, ten rounds each with the app closed and the game continued,
    // the result and ranks, the statistics tab
    @Test
    public void sector20ForThreePlayers() throws InterruptedException {
        start("Sector", 3, R.id.spSector, 19);
        Fragment game = tab(0);
        for (int r = 0; r < 4; r++) enter(game, 3, 2, 1);
        // the app closes; the setup's menu continues the game
        close();
        NameActivity setup = setup("Sector");
        shadowOf(setup).clickMenuItem(R.id.action_continue_game);
        play(setup);
        game = tab(0);
        assertEquals("Round 5 240", text(game.getView(), R.id.textViewPl2Stat) + " " + text(game.getView(), R.id.pl1Res));
        for (int r = 4; r < 10; r++) enter(game, 3, 2, 1);
        assertEquals("600 400 200", text(game.getView(), R.id.pl1Res) + " " + text(game.getView(), R.id.pl2Res) + " " + text(game.getView(), R.id.pl3Res));
        assertEquals("Ann:  600   1st class\n\nBob:  400   1st youth class\n\nCid:  200   ", endDialog());
        assertEquals("Ann|600|30|3.0|Bob|400|20|2.0|Cid|200|10|1.0", shown(tab(1)).substring(2));
    }

    // how each game type scores a round and when it ends, on the screens for 1, 2 and 3-6 players: each player's score,
    // and the last one's in a game of 3 or more
    @Test
    public void drillScoringByGameType() throws InterruptedException {
        Object[][] cases = {
                {"BigRound", new int[]{R.id.checkBoxBull, 0, R.id.spStartSector, 18}, new int[]{3, 3}, "117", "117"}, // sectors 19, 20
                {"Sector", new int[]{R.id.spSector, 20}, new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2}, "500", "500"},  // Bull: 25 a hit
                {"DSector", new int[]{R.id.spSector, 19}, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, "10", "10"},   // 1 a hit
                {"27", new int[]{}, new int[]{2, 0, 0, 0, 0, 0}, "0", "3"}};  // +- twice the double; ends when all but one are below 0
        String[] names = {"Ann", "Bob", "Cid", "Dan", "Eve", "Fay"};
        for (Object[] c : cases) {
            for (int players : new int[]{1, 2, 3, 6}) {
                start((String) c[0], players, (int[]) c[1]);
                Fragment game = tab(players >= 3 ? 0 : 1);
                for (int n : (int[]) c[2]) for (int p = 0; p < players; p++) enter(game, n);
                StringBuilder result = new StringBuilder();
                for (int p = 0; p < players; p++)
                    result.append(p == 0 ? "" : "\n\n").append(names[p]).append(":  ").append(c[players >= 3 && p == players - 1 ? 4 : 3]).append("   ");
                assertEquals(result.toString(), endDialog());
            }
        }
        assertEquals("DSector20 10", lastResult("Double_Training_table").getAsString("GameType") + " "
                + lastResult("Double_Training_table").getAsString("Player1Scores"));
    }

    // checkout training for 2 players over 40-41: each one's accuracy, the history and statistics tabs
    @Test
    public void checkoutTrainingForTwoPlayers() throws InterruptedException {
        // against the shadow before any round of the range was played: the range is played without it
        start("CheckTR", 2, R.id.spFrom, 38, R.id.spTo, 39, R.id.checkBoxPws, 1, R.id.spPwsMode, 0);
        assertEquals("40", text(tab(1).getView(), R.id.textViewPl1Stat));
        start("CheckTR", 2, R.id.spFrom, 38, R.id.spTo, 39);
        Fragment game = tab(1);
        // Ann 40 out in 2 darts, Bob misses 40, Ann 41 out in 1, Bob 40 out in 3 and misses 41 twice;
        // a wrong key of each is taken back, Bob's last after the end
        press(game, R.id.btnCheck2, R.id.btnCheck1, R.id.btnUndo, R.id.btnNull3, R.id.btnNull1, R.id.btnUndo,
                R.id.btnCheck1, R.id.btnCheck3, R.id.btnNull3, R.id.btnCheck1);
        endDialog();
        press(game, R.id.btnUndo, R.id.btnNull3);
        assertEquals("Ann:  66.7%\n\nBob:  8.3%", endDialog());
        assertTrue(shown(tab(0)), shown(tab(0)).endsWith("|Bob|66.7/2|1 - 0|8.3/1"));
        assertTrue(shown(tab(2)), shown(tab(2)).contains("Ann\nThrows: 2\nAccuracy: 66.7%|Bob\nThrows: 4\nAccuracy: 8.3%"));
        staysEndedWhenMadeAgain("Check_Training_table");
    }

    // one-throw mode: a missed number is not tried again
    @Test
    public void checkoutTrainingOneThrowMovesOnAfterAMiss() throws InterruptedException {
        start("CheckTR", 1, R.id.spFrom, 38, R.id.spTo, 39, R.id.checkBoxOneThrow, 1);
        Fragment game = tab(1);
        click(game.getView().findViewById(R.id.btnNull3));
        assertEquals("41", text(game.getView(), R.id.textViewPl2Stat));
        // the miss undone and made again
        click(game.getView().findViewById(R.id.btnUndo));
        assertEquals("40", text(game.getView(), R.id.textViewPl2Stat));
        click(game.getView().findViewById(R.id.btnNull3));
        click(game.getView().findViewById(R.id.btnCheck2));
        assertEquals("Ann -  Accuracy:  20.0%", endDialog());
        // the last throw undone after the end: the third key is a key again
        click(game.getView().findViewById(R.id.btnUndo));
        assertEquals("3", text(game.getView(), R.id.btnCheck3));
    }

    // checkout training for 4 players at 40: it ends when all but one are out; each one's accuracy on the statistics tab
    @Test
    public void checkoutTrainingForFourPlayers() throws InterruptedException {
        start("CheckTR", 4, R.id.spFrom, 38, R.id.spTo, 38);
        Fragment game = tab(0);
        // Ann out, undone: Ann at 40 again
        press(game, R.id.btnCheck2, R.id.btnUndo);
        assertEquals("40", text(game.getView(), R.id.textViewPl1Sect));
        // Ann out in 2 darts, Bob misses, Cid out in 3, Dan misses with 1 dart, Bob out in 1
        press(game, R.id.btnCheck2, R.id.btnNull3, R.id.btnCheck3, R.id.btnNull1, R.id.btnCheck1);
        assertEquals("Game over", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_d3_plwin));
        assertTrue(shown(tab(1)), shown(tab(1)).endsWith("|Ann||50.0%|Bob||25.0%|Cid||33.3%|Dan||0.0%"));
        // the end confirmed, Bob's out undone: Bob throws at 40 again and goes out again
        endDialog();
        game = tab(0);
        click(game.getView().findViewById(R.id.btnUndo));
        assertEquals("-1", text(game.getView(), R.id.textViewPl2Res));
        click(game.getView().findViewById(R.id.btnCheck1));
        assertEquals("Game over", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_d3_plwin));
        // the end confirmed and the screen made again: it stays ended
        endDialog();
        pager = ((Activity) opened.get(opened.size() - 1).recreate().get()).findViewById(R.id.pager);
        idle(0);
        assertEquals("New", text(tab(0).getView(), R.id.btnCheck3));
    }

    // the pairs of keys shown under the number: "12" for 98 (out or missed with 1 or 2 darts at the double)
    static String keyPairs(Fragment game) {
        String pairs = "";
        for (int i = 0; i < 3; i++)
            if (game.getView().findViewById(new int[]{R.id.btnCheck1, R.id.btnCheck2, R.id.btnCheck3}[i]).isShown()) pairs += i + 1;
        return pairs;
    }

    // checkout training over 98-100: at the start and after an undo the keys are those of the number of who throws
    @Test
    public void checkoutTrainingKeysFollowTheThrowerAfterUndo() throws InterruptedException {
        // 2 players: Ann out at 98 (to 99), Bob misses 98, Ann misses 99, Bob misses 98, undone: Bob at 98 again
        start("CheckTR", 2, R.id.spFrom, 96, R.id.spTo, 98);
        Fragment game = tab(1);
        press(game, R.id.btnCheck2, R.id.btnNull2, R.id.btnNull1, R.id.btnNull2, R.id.btnUndo);
        assertEquals("98 12", text(game.getView(), R.id.textViewPl2Stat) + " " + keyPairs(game));

        // Ann's best alone, then Ann against its shadow: she misses 98 twice (the shadow to 99, 100), the second undone
        start("CheckTR", 1, R.id.spFrom, 96, R.id.spTo, 98);
        game = tab(1);
        press(game, R.id.btnCheck2, R.id.btnCheck1, R.id.btnCheck1);
        endDialog();
        start("CheckTR", 2, R.id.spFrom, 96, R.id.spTo, 98, R.id.checkBoxPws, 1, R.id.spPwsMode, 0);
        game = tab(1);
        idle(1500);
        for (int id : new int[]{R.id.btnNull2, R.id.btnNull2, R.id.btnUndo}) {
            click(game.getView().findViewById(id));
            idle(1500);   // the shadow throws a second later
        }
        assertEquals("98 12", text(game.getView(), R.id.textViewPl1Stat) + " " + keyPairs(game));

        // 3 players: Ann's first 98, then Ann out, Bob and Cid miss, Cid's miss undone: Cid at 98 again
        start("CheckTR", 3, R.id.spFrom, 96, R.id.spTo, 98);
        game = tab(0);
        assertEquals("12", keyPairs(game));
        press(game, R.id.btnCheck2, R.id.btnNull2, R.id.btnNull2, R.id.btnUndo);
        assertEquals("98 12", text(game.getView(), R.id.textViewPl3Sect) + " " + keyPairs(game));
    }

    // 67 rounds of 3 darts at T20 (2 in the last), the first hits darts on target
    void ddv(int hits) throws InterruptedException {
        start("DDV", 1);
        Fragment game = tab(1);
        int[] darts = {R.id.btn1, R.id.btn2, R.id.btn3};
        for (int round = 0; round < 67; round++) {
            for (int d = 0; d < Math.min(round == 66 ? 2 : 3, hits - 3 * round); d++) click(game.getView().findViewById(darts[d]));
            click(game.getView().findViewById(R.id.btnOk));
        }
        assertEquals("200 / 0", text(game.getView(), R.id.textViewPl2In));
    }

    // the DDV test to its points, accuracy and index, on the history and statistics tabs
    @Test
    public void ddvTest() throws InterruptedException {
        ddv(2);
        assertEquals("Ann -  Points:  2", endDialog());
        assertTrue(shown(tab(0)), shown(tab(0)).endsWith("|Ann|Leg 1|DDV index - 5.0; Accuracy - 1.0%; Points - 2"));
        assertTrue(shown(tab(2)), shown(tab(2)).contains("|2|1.0%|> 3|One hit|0|First dart only|0|Second dart only|0|Third dart only|0|Two hits|1|First and second|1|"));
        staysEndedWhenMadeAgain("Training_table");
    }

    // the DDV index from the accuracy: every dart, 3% and none
    @Test
    public void ddvIndexByAccuracy() throws InterruptedException {
        int[][] cases = {{200, 1}, {6, 40}, {0, 60}};   // hits, index x 10
        for (int[] c : cases) {
            ddv(c[0]);
            endDialog();
            assertEquals(c[1] / 10.0, lastResult("Training_table").getAsDouble("Player3Res"), 0);
        }
    }
}

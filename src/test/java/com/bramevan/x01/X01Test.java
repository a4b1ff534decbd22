/*
 * End-to-end Robolectric tests of the x01 game. Each one goes through the real start menu, the
 * setup screen, MainActivity's pager tabs and the history lists, and types visits on the keypad.
 * It then reads back score views, dialogs, toasts, tab texts and the figures the statistics helper
 * returns. The order of calls is setup(), optional switch changes, ok(), then score(), click() and
 * won(), and optionally openStored(). ok() and openStored() replace the single live MainActivity
 * and point game at the keypad tab. AsyncTasks run inline, so the tabs are filled by the time the
 * looper has been idled.
 */
package com.bramevan.x01;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.NameActivity;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;
import com.bramevan.Statistics.StatisticsTest;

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

    /**
     * Indexed by digit, so KEYS[d] is the id of the key for d.
     */
    static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
            R.id.btn8, R.id.btn9};
    /**
     * The only MainActivity kept alive; open() destroys the previous one before building the next.
     */
    ActivityController<MainActivity> host;
    MainActivity main;
    /**
     * The keypad fragment, pager tab 1, which score(), click() and text() search; each ok() sets
     * it again.
     */
    Fragment game;

    @Before
    public void setUp() {
        // Runs every AsyncTask's work inline on the calling thread, so results are ready once the
        // looper has been idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the tabs fill themselves in an AsyncTask
    }

    // the last MainActivity closes, or a theme change in a later test would recreate it
    @After
    public void close() {
        if (host != null) host.destroy();
        host = null;
    }

    // MainActivity as the intent opens it
    void open(Intent intent) {
        close();
        host = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = host.get();
        idle();
    }

    // the menu's x01 entry, its setup in mode 0 (2 players), 1 (pairs) or 2 (3 players), the start score
    // (0 = 101, 3 = 501) and double out, OK
    void start(int mode, int score, boolean doubleOut, String... names) {
        ok(setup(mode, score, doubleOut, names));
    }

    NameActivity setup(int mode, int score, boolean doubleOut, String... names) {
        // Each name becomes a Players_table row before the setup screen is built; with no names
        // nothing is inserted.
        SQLiteDatabase db = new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getWritableDatabase();
        for (String name : names) {
            ContentValues cv = new ContentValues();
            cv.put("PlName", name);
            db.insert("Players_table", null, cv);
        }
        db.close();
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The menu's x01 entry is found by its tag under start_menu.
        menu.findViewById(R.id.start_menu).findViewWithTag("x01").performClick();
        // The intent the menu started is passed to NameActivity, so the setup screen opens with
        // the menu's extras.
        NameActivity setup = Robolectric.buildActivity(NameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ((Spinner) setup.findViewById(R.id.spinnerMode)).setSelection(mode);
        ((Spinner) setup.findViewById(R.id.spScore)).setSelection(score);
        ((SwitchCompat) setup.findViewById(R.id.checkBoxDO)).setChecked(doubleOut);
        // Lets the spinner and switch changes reach their listeners before the caller changes more
        // or presses OK.
        idle();
        return setup;
    }

    void ok(NameActivity setup) {
        // Changes a caller made after setup() returned are settled before OK is pressed.
        idle();
        setup.findViewById(R.id.btnOK).performClick();
        open(shadowOf(setup).getNextStartedActivity());
        // Tab 1 holds the keypad and the score views.
        game = tab(1);
    }

    // the pager's tab at the position, shown
    Fragment tab(int position) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position);
        idle();
        // The shown tab is the fragment whose user-visible hint is set; null if none is.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getUserVisibleHint()) return f;
        return null;
    }

    // the menu's x01 history entry, its first game opened in MainActivity; returns the game's line in the list
    String openStored(int entry, Class<? extends Activity> list) {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(entry).performClick();
        Activity hist = Robolectric.buildActivity(list, shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView games = hist.findViewById(R.id.my_recycler_view);
        // The list is measured and laid out by hand at 1000 x 2000 so the RecyclerView binds its
        // rows; otherwise getChildAt(0) would find no row.
        games.measure(0, 0);
        games.layout(0, 0, 1000, 2000);
        TextView item = (TextView) games.getChildAt(0);
        item.performClick();
        open(shadowOf(hist).getNextStartedActivity());
        // The row's text is read after the click, from the same view.
        return item.getText().toString();
    }

    // types the points of a visit on the keypad and presses OK
    void score(int points) throws InterruptedException {
        // Each character minus '0' indexes KEYS: 45 presses 4 then 5, and 0 presses the single key
        // 0.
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
        // Advances the main looper's clock by one second and runs what falls due in that time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // the leg is won: the darts of the last visit as the prompt asks them, the buttons it shows
    String won(int darts) {
        // The dialog the checkout opened; the texts of its visible buttons are joined in order, so
        // "23" means only the buttons labelled 2 and 3 are offered.
        Dialog prompt = ShadowDialog.getLatestDialog();
        String shown = "";
        for (int id : new int[]{R.id.btn_d3_1, R.id.btn_d3_2, R.id.btn_d3_3})
            if (prompt.findViewById(id).getVisibility() == View.VISIBLE) shown += ((TextView) prompt.findViewById(id)).getText();
        // darts picks button darts - 1; a value outside 1 to 3 throws
        // ArrayIndexOutOfBoundsException.
        prompt.findViewById(new int[]{R.id.btn_d3_1, R.id.btn_d3_2, R.id.btn_d3_3}[darts - 1]).performClick();
        idle();
        return shown;
    }

    String text(int id) {
        return ((TextView) game.getView().findViewById(id)).getText().toString();
    }

    // the texts a view shows, each followed by "|"
    static String allText(View v) {
        // A TextView ends the descent, and buttons count as TextViews, so the result follows
        // depth-first layout order and the parts the tests look for depend on it.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(allText(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    // the text of a tab, checked to hold each part
    void assertTab(int position, String... parts) {
        String text = allText(tab(position).getView());
        // The whole tab text is the failure message, so a failed check shows what the tab held.
        for (String part : parts) assertTrue(text, text.contains(part));
    }

    @Test
    public void threePlayersLegBustUndoTabsAndHistory() throws Exception {
        // Mode 2 is three players and score 0 is 101.
        NameActivity setup = setup(2, 0, true, "Ann", "Bob", "Cid");
        ((SwitchCompat) setup.findViewById(R.id.checkBoxHist)).setChecked(false);  // a first game starts a history anyway
        ok(setup);
        assertEquals("Ann", text(R.id.editText1));
        score(60);
        score(45);
        score(26);
        // 101 - 60, 101 - 45 and 101 - 26.
        assertEquals("41 56 75", text(R.id.textViewPl1Res) + " " + text(R.id.textViewPl2Res) + " " + text(R.id.textViewPl3Res));
        score(0);                                   // Ann busts
        score(20);
        assertEquals("36", text(R.id.textViewPl2Res));
        click(R.id.btnUndo);                        // Bob's 20 is taken back, Bob throws again
        assertEquals("56", text(R.id.textViewPl2Res));
        score(45);
        score(0);
        score(41);
        assertEquals("23", won(2));                 // Ann checks out in 2 darts: 8 darts in all
        assertEquals("1 101", text(R.id.textViewPl1Count) + " " + text(R.id.textViewPl1Res));
        String log = "|Ann|Bob|Cid|\u25CF 1 \u25CB 0 \u25CB 0|8 (37.9)|- (45)|- (13)|";
        // The winner's 101 points in 8 darts give 101 / 8 * 3 = 37.88, and the 101 thrown within
        // her first nine darts gives 101 / 3 = 33.67. The second player's two kept visits of 45
        // average 45, and the third player's 26 and 0 average 13.
        String[] stat = {"|Legs won|1|0|0|", "|3-dart average|37.88|45.0|13.0|First 9 average|33.67|45.0|13.0|High finish|41|-|-|"};
        assertTab(0, log);
        assertTab(2, stat);

        // In the stored game the statistics come one tab earlier than in the live one.
        assertTrue(openStored(R.id.btn_hist_3pl, FullHistActivity_3pl.class).startsWith("1. Ann - Bob - Cid: 1-0-0"));
        assertTab(0, log);
        assertTab(1, stat);
    }

    @Test
    public void twoPlayersLegTabsAndHistory() throws Exception {
        start(0, 0, true, "Ann", "Bob");
        score(60);
        score(45);
        score(41);
        won(2);
        assertEquals("1 0 101", text(R.id.textViewPl1Count) + " " + text(R.id.textViewPl2Count) + " " + text(R.id.textViewPl1Res));
        // 101 in 5 darts is 101 / 5 * 3 = 60.6.
        String log = "|Bob|60.6|5|\u25CF 1 - 0 \u25CB|0|45|";
        String stat = "|Scores|0-19|0|0|20+|0|0|40+|1|1|60+|1|0|80+|0|0|";  // each visit counts once, for its player
        assertTab(0, log, "|Current leg|Ann|Leg 2|Bob||101|0|101|");
        assertTab(2, stat, "|3-dart average|60.6|45.0|");

        assertTrue(openStored(R.id.btn_hist, FullHistActivity.class).startsWith("1. Ann - Bob: 1 - 0"));
        assertTab(0, log);
        assertTab(1, stat);
        assertTab(2, "Ann|Leg 1|Bob|\u25CF|101|0|101||60|41|3|56|45|41|0|");
        assertFalse(allText(tab(2).getView()).contains("Leg 2"));   // the stored game had one leg
        // The first player's statistics, for games of 101 without first-nine figures, hold the one
        // leg's 60.6.
        assertArrayEquals(new double[]{60.6}, StatisticsTest.x01Averages(0, "101", false), 0);  // Ann's statistics show it
    }

    @Test
    public void twoPlayersVisitsReachThePies() throws Exception {
        start(0, 0, true, "Ann", "Bob");
        score(60);
        score(45);
        score(41);
        won(2);
        score(60);                                  // Bob begins leg 2
        score(26);
        click(R.id.btnUndo);                        // Ann's 26 is taken back, Ann throws again
        assertEquals("101", text(R.id.textViewPl1Res));
        score(26);
        score(41);
        won(3);
        // The first player's kept visits 60, 41 and the re-entered 26 each appear once; the undone
        // 26 leaves no trace.
        assertEquals("1 | 60:1 41:1 26:1 0 | 1", StatisticsTest.x01Pies(0, "101"));
        assertEquals("1 | 60:1 45:1 41:1 0 | 1", StatisticsTest.x01Pies(1, "101"));
    }

    @Test
    public void pairsLegTabsAndHistory() throws Exception {
        start(1, 0, true, "Ann", "Bob", "Cid", "Dan");
        // The first and third names form one side and the second and fourth the other, and the
        // turn alternates between the sides.
        assertEquals("Ann Cid Bob Dan", text(R.id.editText1) + " " + text(R.id.editText12) + " " + text(R.id.editText2) + " "
                + text(R.id.editText22));
        score(60);                                  // Ann
        score(45);                                  // Bob
        score(0);                                   // Cid
        score(20);                                  // Dan
        score(41);                                  // Ann checks out
        won(2);
        String sides = "|A / C|B / D|Legs won|1|0|";
        String players = "|Ann|Cid|Bob|Dan|Legs won|1|0|";
        String averages = "|3-dart average|60.6|0.0|45.0|20.0|";
        // Side A/C scored 101 in 8 darts, which is 37.88; side B/D scored 45 + 20 = 65 in 6 darts,
        // which is 32.5.
        assertTab(2, sides, "|3-dart average|37.88|32.5|");
        assertTab(3, players, averages);

        assertTrue(openStored(R.id.btn_hist, FullHistActivity.class).startsWith("1. Ann/Cid - Bob/Dan:"));
        assertTab(1, sides);
        assertTab(2, players, averages);
        assertTab(3, "A / C|Leg 1|B / D|\u25CF|101|0|101||60|41|3|56|45|0|41|6|36|20|41|0|");
    }

    @Test
    public void bustsAndImpossibleScoresAreRefused() throws Exception {
        // Score option 3 is 501.
        start(0, 3, true, "Ann", "Bob");            // 501, double out
        score(179);                                 // no 3 darts make 179
        assertEquals("Impossible score", ShadowToast.getTextOfLatestToast());
        assertEquals("501", text(R.id.textViewPl1Res));
        score(180);
        score(0);                                   // Bob's bust keeps his score
        score(160);
        score(0);
        // 501 - 180 - 160 = 161, while the second player stays at 501.
        assertEquals("161 501", text(R.id.textViewPl1Res) + " " + text(R.id.textViewPl2Res));
        score(170);                                 // more than Ann has
        score(160);                                 // would leave 1, which no double finishes
        assertEquals("161", text(R.id.textViewPl1Res));
        score(100);
        // 161 - 100 = 61.
        assertEquals("61", text(R.id.textViewPl1Res));

        start(0, 0, false, "Ann", "Bob");           // 101, single out: 1 may be left
        score(100);
        // Without double out a score of 1 left is accepted.
        assertEquals("1", text(R.id.textViewPl1Res));
    }

    @Test
    public void finishOnADouble() throws Exception {
        start(0, 3, true, "Ann", "Bob");            // 501, double out
        score(180);
        score(0);
        score(150);                                 // Ann has 171 left
        score(0);
        score(171);                                 // 171 is no finish on a double
        assertEquals("Impossible finish", ShadowToast.getTextOfLatestToast());
        assertEquals("171", text(R.id.textViewPl1Res));
        // 171 - 1 = 170.
        score(1);
        score(0);
        score(170);                                 // 170 takes all 3 darts
        // For 170 the prompt offers a single button, labelled OK, which won(1) presses.
        assertEquals("OK", won(1));
        assertEquals("1", text(R.id.textViewPl1Count));

        start(0, 0, true, "Ann", "Bob");            // 101
        // 101 - 51 leaves 50.
        score(51);
        score(0);
        score(50);                                  // the bull: 1 dart or more
        assertEquals("123", won(1));
        score(60);                                  // Bob begins leg 2
        score(0);
        // The second player's 60 leaves 41, which is then checked out, so each player has one leg.
        score(41);                                  // 41 needs 2 darts or 3
        assertEquals("23", won(3));
        assertEquals("1 1", text(R.id.textViewPl1Count) + " " + text(R.id.textViewPl2Count));
    }

    @Test
    public void checkoutHintsFollowTheScoreLeft() throws Exception {
        start(0, 3, true, "Ann", "Bob");            // 501
        assertEquals("", text(R.id.textViewPl1Stat));
        score(180);
        score(180);
        score(150);
        assertEquals("", text(R.id.textViewPl1Stat)); // 171: no checkout
        score(151);
        // The second player's 180 and 151 leave 170.
        assertEquals("T20 T20 Bull", text(R.id.textViewPl2Stat));
        score(1);
        // 180 + 150 + 1 leaves the first player on 170 too.
        assertEquals("T20 T20 Bull", text(R.id.textViewPl1Stat));
        score(110);
        // 170 - 110 leaves 60.
        assertEquals("20 D20", text(R.id.textViewPl2Stat));
        score(129);
        // 170 - 129 leaves 41.
        assertEquals("9 D16", text(R.id.textViewPl1Stat));
    }

    @Test
    public void dartsAtDoubleAreAskedWhenSwitchedOn() throws Exception {
        NameActivity setup = setup(0, 0, true, "Ann", "Bob");
        ((SwitchCompat) setup.findViewById(R.id.checkBoxCheckOut)).setChecked(true);
        ok(setup);
        score(60);                                  // 41 left: a double finish
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Darts at double?", ((TextView) prompt.findViewById(R.id.text_d3_pldart)).getText().toString());
        // btn_d3_0 answers that no darts were thrown at a double in that visit.
        prompt.findViewById(R.id.btn_d3_0).performClick();
        idle();
        score(45);
        score(41);
        won(2);
        // One hit from two darts at a double gives 50%, and the checkout's two darts are the
        // darts-at-double figure.
        assertTab(2, "|Double sector|50%(1/2)|-|Darts at double|2.0|");
    }

    @Test
    public void computerThrowsAtItsOwnLevel() throws Exception {
        NameActivity setup = setup(0, 3, true, "Ann");
        ((SwitchCompat) setup.findViewById(R.id.checkBoxComp)).setChecked(true);
        ok(setup);                                  // Bot 1; the pairs' second computer is Bot 4
        // With the computer switch on and one name, the second seat is the computer.
        assertEquals("Bot 1", text(R.id.editText2));
        int left = 501;
        for (int visit = 0; visit < 6; visit++) {
            score(0);
            idle();
            // After the human's 0 the computer's visit has been played, and the drop in its score
            // is that visit.
            int now = Integer.parseInt(text(R.id.textViewPl2Res));
            assertTrue(left - now + " points", left - now <= 23);  // level 1 scores 11 to 22 a visit
            left = now;
        }
    }

    @Test
    public void storedGameInSetsShowsThePlayedSets() throws Exception {
        NameActivity setup = setup(1, 0, true, "Ann", "Bob", "Cid", "Dan");
        ((SwitchCompat) setup.findViewById(R.id.checkBoxSets)).setChecked(true);
        ((Spinner) setup.findViewById(R.id.spSetsLvl)).setSelection(0);
        ok(setup);
        // The first player 60, the second 45, the third 0 and the fourth 20, then the first checks
        // out with 41.
        score(60);
        score(45);
        score(0);
        score(20);
        score(41);
        won(2);
        openStored(R.id.btn_hist, FullHistActivity.class);
        TabFragment3_x01_Hist log = (TabFragment3_x01_Hist) tab(0);
        String text = allText(log.getView());
        // 32.5 is side B/D's 65 in 6 darts.
        assertEquals(text, text.indexOf("|32.5|"), text.lastIndexOf("|32.5|"));  // the one leg, once
        assertEquals(1, log.syData.length);                                     // the one set
    }

    @Test
    public void firstNineAverageCountsFromTheGamesStartScore() throws Exception {
        start(0, 0, true, "Ann", "Bob");            // 101
        score(60);
        score(0);
        score(41);                                  // Ann's first leg: 5 darts, no ninth
        won(2);
        for (int visit = 0; visit < 3; visit++) {   // Bob begins leg 2
            score(0);
            score(20);
        }
        score(0);
        score(41);                                  // Ann's 41 after her first nine darts
        won(2);
        // In leg 2 the first player's 20, 20 and 20 are her first nine darts, and leg 1 had fewer
        // than nine.
        assertArrayEquals(new double[]{0, 20.0}, StatisticsTest.x01Averages(0, "101", true), 0);  // (101 - 41) / 3, at leg 2
    }

    @Test
    public void dartsAtDoubleCountOnceForTheirPlayer() throws Exception {
        NameActivity setup = setup(0, 0, true, "Ann", "Bob");
        ((SwitchCompat) setup.findViewById(R.id.checkBoxCheckOut)).setChecked(true);
        ok(setup);
        // 101 - 69 leaves 32, a double finish.
        atDouble(69, R.id.btn_d3_0);                // Ann leaves 32
        score(45);
        atDouble(0, R.id.btn_d3_3);                 // Ann misses 3 darts at D16
        atDouble(20, R.id.btn_d3_0);
        click(R.id.btnUndo);                        // Bob's 20 is taken back, Bob throws again
        atDouble(20, R.id.btn_d3_0);
        score(32);
        won(2);
        // The prompt asks a second time after the checkout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_d3_1).performClick();  // of the 2 darts, 1 at double
        idle();
        // Darts at double add up to 0 + 3 + 1 = 4 with one hit, which is 25%; the undone visit
        // belonged to the other player and added nothing.
        assertTab(2, "|Double sector|25%(1/4)|-|Darts at double|4.0|");
    }

    // a visit, and the darts at double that its prompt asks for
    void atDouble(int points, int darts) throws InterruptedException {
        score(points);
        ShadowDialog.getLatestDialog().findViewById(darts).performClick();
        idle();
    }

    @Test
    public void keptHistoryLendsNoSetsOrDoublesToTheNextGame() throws Exception {
        NameActivity setup = setup(0, 0, true, "Ann", "Bob");
        ((SwitchCompat) setup.findViewById(R.id.checkBoxSets)).setChecked(true);
        ok(setup);                                  // checkout mode off: the finish counts as a hit
        for (int points : new int[]{60, 45, 41}) score(points);
        won(2);                                     // Ann wins set 1
        // No names this time, so no new players are inserted.
        setup = setup(0, 0, true);
        ((SwitchCompat) setup.findViewById(R.id.checkBoxSets)).setChecked(true);
        ((SwitchCompat) setup.findViewById(R.id.checkBoxCheckOut)).setChecked(true);
        ((SwitchCompat) setup.findViewById(R.id.checkBoxHist)).setChecked(false);
        ok(setup);
        // 101 - 61 leaves 40.
        atDouble(61, R.id.btn_d3_1);                // Ann leaves 40 and missed 1 dart at double
        assertTab(2, "|Sets won|0 (0)|0 (0)|", "|Double sector|0%(0/1)|");  // this game's alone
    }

    @Test
    public void playersAverageLeavesOutPairsGames() throws Exception {
        String[][] names = {{"Ann", "Bob"}, {"Cid", "Dan"}, {}};  // singles, pairs (Ann and Cid against Bob and Dan), singles
        int[][] visits = {{60, 45, 41}, {60, 45, 0, 20, 41}, {60, 45, 41}};
        for (int game = 0; game < 3; game++) {
            start(game == 1 ? 1 : 0, 0, true, names[game]);
            // The pairs game's visits alternate sides; the first player's share of it is not in
            // her average.
            for (int points : visits[game]) score(points);
            won(2);
        }
        assertEquals("60.6", StatisticsTest.x01AverageShown(0, "101"));  // Ann's own 202 points in 10 darts
    }

    @Test
    public void legAverageIsTheLegsOwnWhenTheHistoryIsKept() throws Exception {
        start(0, 0, true, "Ann", "Bob");
        for (int points : new int[]{60, 45, 41}) score(points);
        won(2);
        NameActivity setup = setup(0, 0, true);
        ((SwitchCompat) setup.findViewById(R.id.checkBoxHist)).setChecked(false);
        ok(setup);
        // The first player's visits are 20, 20, 20 and 41, which is 101 in 3 + 3 + 3 + 2 darts.
        for (int points : new int[]{20, 0, 20, 0, 20, 0, 41}) score(points);
        won(2);
        assertArrayEquals(new double[]{60.6, 27.5}, StatisticsTest.x01Averages(0, "101", false), 0);  // 101 in 11 darts
    }
}

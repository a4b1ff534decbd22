/*
 * Seeds game rows dated today into the database and drives the statistics screens the way a user
 * reaches them: main menu, player spinner, game family, then one statistic button. Helpers write
 * rows in the shapes the game screens store (drill, cricket, ddv, x01Leg), giving each game its
 * own second of today in Data. The tests then read the values a chart or table computed, some
 * through fields read by reflection. AsyncTasks run inline, and every started activity is recorded
 * so tearDown can destroy it and clear the purchase flag. Public static helpers return x01 chart
 * values for a given player and game type.
 */
package com.bramevan.Statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.StartActivity;
import com.bramevan.DDV.FullHistActivityDDV;
import com.bramevan.DDV.RecyclerAdapterDDV;
import com.bramevan.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.slider.RangeSlider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd 00:00:").format(new Date());  // + seconds: earlier today
    SQLiteDatabase db;
    int game;  // the game being stored: its rows share Data, as the game screens write them

    @Before
    public void setUp() {
        // Runs every AsyncTask at once on the calling thread, so charts computed in the background
        // are filled before the assertions read them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new MyDBHelper(RuntimeEnvironment.getApplication(), MyDBHelper.dbVer).getWritableDatabase();
        // Ann and Bob become the players; the tests pick Ann as spinner position 0 and Bob as
        // position 1.
        for (String name : new String[]{"Ann", "Bob"}) {
            ContentValues v = new ContentValues();
            v.put("PlName", name);
            db.insert("Players_table", null, v);
        }
    }

    /**
     * Static because start is static; every activity the helpers start is recorded here.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // The purchase flag is static, so a test that sets it would otherwise leave later tests
        // past the paywall.
        StartActivity.iGotMoney = false;
        for (ActivityController<?> c : opened) c.pause().stop().destroy();  // none is left for a later test
        opened.clear();
    }

    /**
     * setup takes the activity through create, start and resume, so its views exist when it is
     * returned.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    // a row of a game played today, as the game screens store it; Data grows by a second a game
    ContentValues stored(String gameType, String hist, String pl1, String pl2) {
        ContentValues v = new ContentValues();
        v.put("GameType", gameType);
        v.put("Stat", "-");
        v.put("Hist", hist);
        v.put("Pl1Name", pl1);
        v.put("Pl2Name", pl2);
        // Game 3 gives TODAY + "03.03", so games sort by Data in the order they were stored, as
        // long as game stays below 60.
        v.put("Data", TODAY + String.format("%02d.%02d", game, game));
        v.put("DataHist", "game " + game);
        return v;
    }

    // a 2-player drill game: its start row, Ann's throws {sector or throw number, scores, points}, the result row
    void drill(String gameType, int scores1, int points1, int scores2, int points2, int[]... annThrows) {
        // One counter serves all helpers, so every game of a test gets its own numberGame and
        // Data.
        game++;
        ContentValues v = stored(gameType, "-", "Ann", "Bob");
        v.put("numPlayers", 2);
        v.put("numberGame", game);
        v.put("NumClickOk", 0);
        db.insert("Training_table", null, v);
        // The same values object is reused, so throw rows keep the start row's names, Data and
        // numberGame, with Hist still "-".
        for (int[] t : annThrows) {
            v.put("NumClickOk", 1);
            v.put("Player1In", t[2]);
            v.put("Player1ArrNum", t[0]);
            v.put("Player1Scores", t[1]);
            v.put("Player1Points", t[2]);
            v.put("Player2Scores", "-");
            db.insert("Training_table", null, v);
        }
        // The result row, Hist "1", holds the per-player totals that the bar and table statistics
        // read.
        v = stored(gameType, "1", "Ann", "Bob");
        v.put("numPlayers", 2);
        v.put("numberGame", game);
        v.put("Player1Scores", scores1);
        v.put("Player1Points", points1);
        v.put("Player2Scores", scores2);
        v.put("Player2Points", points2);
        db.insert("Training_table", null, v);
    }

    /**
     * Consumes the next started intent and fails unless it targets cls, then starts it and idles
     * again so its own posted work has run; with no intent pending, next is null and getComponent
     * throws.
     */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = start(cls, next);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // the main menu's Statistics entry, a player of the spinner and a game family
    static Start_Each_Stat family(int player, int button) {
        StartActivity menu = start(StartActivity.class, null);
        menu.findViewById(R.id.btn_statistics).performClick();
        Start_All_Stat all = follow(menu, Start_All_Stat.class);
        ((Spinner) all.findViewById(R.id.spinnerPlayers)).setSelection(player);
        // Idling lets the spinner's selection reach its listener before the family button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        all.findViewById(button).performClick();
        return follow(all, Start_Each_Stat.class);
    }

    /**
     * Taps a statistic button on a family screen and follows to the screen it starts.
     */
    static <T extends Activity> T open(Start_Each_Stat each, int button, Class<T> cls) {
        each.findViewById(button).performClick();
        return follow(each, cls);
    }

    @Test
    public void barsShowEachGameOfThePlayer() {
        drill("BR", 30, 120, 10, 40);
        drill("BR", 42, 150, 12, 44);
        // A 27 game, which the BR family must leave out.
        drill("27", 5, 60, 9, 70);
        // btn_brStat1 charts Ann's Player1Scores of each BR game: 30 and 42.
        Stat_Tr_BarChart bar = open(family(0, R.id.btnBr), R.id.btn_brStat1, Stat_Tr_BarChart.class);
        assertArrayEquals(new double[]{30, 42}, bar.syData, 0);
        // For Bob at position 1, btn_brStat5 charts his points of each game, 40 and 44; with
        // btn27Game below, only the 27 game's 9 appears.
        bar = open(family(1, R.id.btnBr), R.id.btn_brStat5, Stat_Tr_BarChart.class);
        assertArrayEquals(new double[]{40, 44}, bar.syData, 0);
        bar = open(family(1, R.id.btn27Game), R.id.btn_brStat1, Stat_Tr_BarChart.class);
        assertArrayEquals(new double[]{9}, bar.syData, 0);
    }

    @Test
    public void lineShowsTheHitsOfEachSectorPerGame() {
        // Each throw is {sector, hits, hits}: game 1 hits sector 1 three times and sector 2 nine
        // times.
        drill("BR", 12, 12, 0, 0, new int[]{1, 3, 3}, new int[]{2, 9, 9});
        drill("BR", 9, 9, 0, 0, new int[]{1, 6, 6}, new int[]{2, 3, 3});
        Stat_Tr_LineChart line = open(family(0, R.id.btnBr), R.id.btn_brStat3, Stat_Tr_LineChart.class);
        assertArrayEquals(new double[]{33.3, 66.7}, line.syData, 0);  // sector 1: 3 and 6 hits of 9
        // Sector 2: 9 and 3 hits of 9, giving 100 and 33.3.
        assertArrayEquals(new double[]{100, 33.3}, line.syData2, 0);
    }

    // a Cricket match as Cricket_table keeps it: a row a leg with the legs won so far and the winner's darts
    void cricket(int[]... legs) {
        game++;
        for (int i = 0; i < legs.length; i++) {
            ContentValues v = stored("-", "-", "Ann", "Bob");
            // Cricket_table rows are stored without GameType, Stat and Hist, so these are removed
            // again.
            v.remove("GameType");
            v.remove("Stat");
            v.remove("Hist");
            v.put("numberGame", i + 1);
            v.put("Player1Res", legs[i][0]);
            v.put("Player2Res", legs[i][1]);
            // A leg's darts are kept only for a positive value; 0 stores "-".
            v.put("Player1Dart", legs[i][2] > 0 ? String.valueOf(legs[i][2]) : "-");
            v.put("Player2Dart", legs[i][3] > 0 ? String.valueOf(legs[i][3]) : "-");
            db.insert("Cricket_table", null, v);
        }
    }

    @Test
    public void cricketBarsAndTableShowTheLegsWonInEachMatch() {
        // Match 1: Ann wins both legs, with 20 and 24 darts.
        cricket(new int[]{1, 0, 20, 0}, new int[]{2, 0, 24, 0});
        // Match 2: Bob wins legs 1 and 3, Ann wins leg 2 in 22 darts, ending 1-2.
        cricket(new int[]{0, 1, 0, 27}, new int[]{1, 1, 22, 0}, new int[]{1, 2, 0, 21});
        Stat_Tr_BarChart bar = open(family(1, R.id.btnCricket), R.id.btn_brStat1, Stat_Tr_BarChart.class);
        // Bob's legs won per match: none in match 1, 2 in match 2.
        assertArrayEquals(new double[]{0, 2}, bar.syData, 0);
        // Ann's best is match 1, 2 legs in 20 + 24 = 44 darts; her worst is match 2, 1 leg in 22
        // darts.
        Stat_Tr_Table table = open(family(0, R.id.btnCricket), R.id.btn_brStat4, Stat_Tr_Table.class);
        assertEquals("2/44   (game 1)", ((TextView) table.findViewById(R.id.best)).getText().toString());  // legs won/darts
        assertEquals("1/22   (game 2)", ((TextView) table.findViewById(R.id.worst)).getText().toString());
    }

    // a DDV test of one player: a row a round with a 1 for each dart that hit, then the result row
    void ddv(String pl, int[]... rounds) {
        // Only the result row gets numberGame; each round row sets Player2Points to Player4Points
        // to the hit flags of darts one to three, with no second player.
        game++;
        for (int[] r : rounds) {
            ContentValues v = stored("DDV", "-", pl, null);
            v.put("numPlayers", 1);
            v.put("NumClickOk", 1);
            v.put("Player2Points", r[0]);
            v.put("Player3Points", r[1]);
            v.put("Player4Points", r[2]);
            db.insert("Training_table", null, v);
        }
        ContentValues v = stored("DDV", "1", pl, null);
        v.put("numPlayers", 1);
        v.put("numberGame", game);
        db.insert("Training_table", null, v);
    }

    @Test
    public void ddvPieCountsTheHitsOfThePlayerOnly() throws Exception {
        // Ann's first dart hits in rounds 1 and 3 and her second in round 2, so the counts are 2,
        // 1 and 0.
        ddv("Ann", new int[]{1, 0, 0}, new int[]{0, 1, 0}, new int[]{1, 0, 0});
        // Bob's hits must not be counted in Ann's pie.
        ddv("Bob", new int[]{1, 0, 0}, new int[]{0, 0, 1});
        Stat_DDV_Pie pie = open(family(0, R.id.btnDdvTest), R.id.btn_brStat2, Stat_DDV_Pie.class);
        for (String[] count : new String[][]{{"firstDart", "2"}, {"secondDart", "1"}, {"thirdDart", "0"}}) {  // the slices
            // firstDart, secondDart and thirdDart are read by reflection, whatever their type, and
            // compared as text.
            Field f = Stat_DDV_Pie.class.getDeclaredField(count[0]);
            f.setAccessible(true);
            assertEquals(count[1], String.valueOf(f.get(pie)));
        }
    }

    @Test
    public void checkoutTrainingBarsShowTheDartsOfTheChosenRange() {
        int[][] games = {{40, 60, 30}, {60, 80, 12}, {40, 60, 24}};  // from, to, Ann's darts
        for (int[] g : games) {
            game++;
            ContentValues v = stored(g[0] + "-" + g[1], "1", "Ann", "Bob");
            v.put("numPlayers", 2);
            v.put("numberGame", game);
            v.put("Player6Res", "No");
            v.put("Player1ArrNum", g[2]);
            db.insert("Check_Training_table", null, v);
        }
        Start_Each_Stat each = family(0, R.id.btnCheckTraining);
        // The first range button shows 40-60.
        assertEquals("40-60", ((TextView) each.findViewById(R.id.btn1)).getText().toString());
        assertTrue(each.findViewById(R.id.btn_brStat10).isShown());  // range mode: the range's history
        FullHistActivityDDV hist = open(each, R.id.btn_brStat10, FullHistActivityDDV.class);
        // The history of that range lists only the two 40-60 games.
        assertEquals(2, ((RecyclerView) hist.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        Stat_Tr_BarChart bar = open(each, R.id.btn_brStat1, Stat_Tr_BarChart.class);
        // Ann's darts in those two games are 30 and 24; the 60-80 game's 12 is left out.
        assertArrayEquals(new double[]{30, 24}, bar.syData, 0);
    }

    @Test
    public void checkoutWorstPieLabelsEachSliceWithItsRate() throws Exception {
        game++;
        for (int[] t : new int[][]{{40, 4}, {60, 3}, {50, 2}, {51, 2}, {52, 2}}) {  // Ann checks out each mark once: the mark, the darts thrown at it
            ContentValues v = stored("40-60", "-", "Ann", "Bob");
            v.put("numPlayers", 1);
            v.put("NumClickOk", 1);
            v.put("Player1Scores", 1);
            // Player1Points holds the mark and loseStepPl1 the darts thrown at it.
            v.put("Player1Points", t[0]);
            v.put("loseStepPl1", t[1]);
            db.insert("Check_Training_table", null, v);
        }
        // The result row that closes the five throws of this game.
        ContentValues end = stored("40-60", "1", "Ann", "Bob");
        end.put("numPlayers", 1);
        db.insert("Check_Training_table", null, end);
        Stat_Tr_Pie pie = open(family(0, R.id.btnCheckTraining), R.id.btn_brStat11, Stat_Tr_Pie.class);
        // The pie's data is read from Chart's mData field by reflection.
        Field data = Chart.class.getDeclaredField("mData");
        data.setAccessible(true);
        String slices = "";
        // Each slice's value, cast to int, is its mark, and the label shows one checkout in that
        // many darts: 40 in 4 darts gives 1 / 4 = 25.0%, 60 in 3 gives 33.3%, and each mark done
        // in 2 gives 50.0%.
        for (PieEntry e : ((PieData) data.get(pie.findViewById(R.id.piechart))).getDataSet().getEntries()) slices += (int) e.getY() + " " + e.getLabel() + "; ";
        // Slices run from 50.0% down to 25.0%, and equal rates put the higher mark first.
        assertEquals("52 50.0% (1 g.); 51 50.0% (1 g.); 50 50.0% (1 g.); 60 33.3% (1 g.); 40 25.0% (1 g.); ", slices);
    }

    @Test
    public void everyShownEntryOfAFamilyOpensAStatistic() {
        // A game type is entered for x01 first, since without one its statistic buttons only show
        // a toast, as x01StatisticsNeedAGameType checks.
        for (int button : new int[]{R.id.btnx01, R.id.btnCricket, R.id.btnBr, R.id.btnScores, R.id.btns20Game,
                R.id.btn27Game, R.id.btnDdvTest, R.id.btnDSectorGames, R.id.btnCheckTraining}) {
            Start_Each_Stat each = family(0, button);
            if (button == R.id.btnx01) ((EditText) each.findViewById(R.id.gameEditText)).setText("501");
            // getTouchables returns the visible touchable views under the content; a view without
            // an id gives an empty name and is skipped, like any view not named btn_brStat.
            for (View entry : each.findViewById(android.R.id.content).getTouchables()) {
                String name = entry.getId() == View.NO_ID ? "" : each.getResources().getResourceEntryName(entry.getId());
                if (!name.startsWith("btn_brStat")) continue;
                entry.performClick();
                // getNextStartedActivity removes the intent it returns, so each check sees only
                // the activity its own click started.
                assertNotNull(name, shadowOf(each).getNextStartedActivity());
            }
        }
    }

    @Test
    public void historyListOpensAGameToShare() {
        drill("BR", 30, 120, 10, 40);
        // Game 2 has two throws, scoring 3 and 9.
        drill("BR", 42, 150, 12, 44, new int[]{1, 3, 3}, new int[]{2, 9, 9});
        FullHistActivityDDV hist = open(family(0, R.id.btnBr), R.id.btn_brStat0, FullHistActivityDDV.class);
        RecyclerView list = hist.findViewById(R.id.my_recycler_view);
        RecyclerAdapterDDV adapter = (RecyclerAdapterDDV) list.getAdapter();
        // A holder is created and bound by hand for position 0, rather than read from the
        // RecyclerView's children.
        RecyclerAdapterDDV.ViewHolder game = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(game, 0);
        assertEquals("1. Ann - Bob. 42; game 2", game.getTextView().getText().toString());  // the last game first
        game.getTextView().performClick();
        Stat_x01_Tr_GamesHist_2pl detail = follow(hist, Stat_x01_Tr_GamesHist_2pl.class);
        assertEquals("Ann", ((TextView) detail.findViewById(R.id.Player1)).getText().toString());
        assertEquals("12", ((TextView) detail.findViewById(R.id.scorespl1)).getText().toString());  // 3 + 9

        shadowOf(detail).clickMenuItem(R.id.action_share);
        // A second of looper time lets the share step start its intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The started intent is a chooser whose EXTRA_INTENT is the send intent itself.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
    }

    @Test
    public void sectorSpinnerChoosesTheSectorOfTheChart() {
        drill("Sector20", 5, 5, 1, 1);
        drill("Sector19", 7, 7, 2, 2);
        Start_Each_Stat each = family(0, R.id.btns20Game);
        each.findViewById(R.id.spinnerLayout).performClick();
        ((Spinner) each.findViewById(R.id.spinnerSectors)).setSelection(2);  // Bull, 20, 19, ...
        shadowOf(Looper.getMainLooper()).idle();
        Stat_Tr_BarChart bar = open(each, R.id.btn_brStat1, Stat_Tr_BarChart.class);
        // Only the Sector19 game is charted, with Ann's 7.
        assertArrayEquals(new double[]{7}, bar.syData, 0);
        assertEquals("19", ((TextView) each.findViewById(R.id.spinnerSectorsImage)).getText().toString());
    }

    @Test
    public void tableShowsBestAverageAndWorst() {
        drill("BR", 30, 120, 10, 40);
        drill("BR", 42, 150, 12, 44);
        drill("BR", 36, 130, 14, 48);
        Stat_Tr_Table table = open(family(0, R.id.btnBr), R.id.btn_brStat4, Stat_Tr_Table.class);
        // Best and worst are chosen by scores: 42 in game 2 and 30 in game 1.
        assertEquals("42/150   (game 2)", ((TextView) table.findViewById(R.id.best)).getText().toString());
        // Each column is averaged over the three games: (30 + 42 + 36) / 3 = 36.0 and (120 + 150 +
        // 130) / 3 = 133.3.
        assertEquals("36.0/133.3", ((TextView) table.findViewById(R.id.aver)).getText().toString());
        assertEquals("30/120   (game 1)", ((TextView) table.findViewById(R.id.worst)).getText().toString());
    }

    @Test
    public void throwWeightPieSumsEachThrowOfTheScoresGames() {
        // Each throw is {throw number, score, 0}: throw 1 scores 60 and then 100, throw 2 scores
        // 45.
        drill("Scores", 205, 0, 0, 0, new int[]{1, 60, 0}, new int[]{2, 45, 0}, new int[]{1, 100, 0});
        Stat_Tr_Pie pie = open(family(0, R.id.btnScores), R.id.btn_brStat3, Stat_Tr_Pie.class);
        // Throw 1 sums 60 + 100 = 160.
        assertEquals(160, pie.favScoresArray[0]);
        assertEquals(45, pie.favScoresArray[1]);
        assertEquals(3, pie.throwsNumb);
        assertEquals(1, pie.legsNumb);
    }

    // a finished x01 leg: its average per player and, for the winner, the darts of the checkout
    void x01Leg(double in1, double in2, int darts) {
        // The start row holds Ann's checkout darts; the result row holds both players' darts,
        // Bob's three more than Ann's, and their averages.
        game++;
        ContentValues v = stored("501", "-", "Ann", "Bob");
        v.put("NumClickOk", 1);
        v.put("PlayerThrow", 0);
        v.put("DoubleIn1", 1);
        v.put("Player1ArrNum", darts);
        db.insert("x01_table", null, v);
        v = stored("501", "1", "Ann", "Bob");
        v.put("Player1ArrNum", darts);
        v.put("Player2ArrNum", darts + 3);
        v.put("Player1In", in1);
        v.put("Player2In", in2);
        db.insert("x01_table", null, v);
    }

    @Test
    public void x01LineAndPieShowTheLegsOfThePlayer() {
        x01Leg(60.5, 45, 15);
        x01Leg(70, 50, 20);
        Start_Each_Stat each = family(0, R.id.btnx01);
        ((EditText) each.findViewById(R.id.gameEditText)).setText("501");
        Stat_x01_Line line = open(each, R.id.btn_brStat1, Stat_x01_Line.class);
        // Ann's average for each leg, in game order.
        assertArrayEquals(new double[]{60.5, 70}, line.syData, 0);
        Stat_x01_Pie pie = open(each, R.id.btn_brStat8, Stat_x01_Pie.class);
        // Leg lengths of 15 and 20 darts fall into the 13-15 and 19-21 groups.
        assertEquals(1, pie.Numb13_15);
        assertEquals(1, pie.Numb19_21);
    }

    // the averages chart of the player's x01 legs of a game type (X01Test's games), or its first nine darts' line
    public static double[] x01Averages(int player, String gameType, boolean firstNine) {
        // Goes through the whole menu path again on each call, so every call starts new
        // activities.
        Stat_x01_Line line = x01AveragesChart(player, gameType);
        return firstNine ? line.syData2 : line.syData;
    }

    // the three-dart average shown above that chart
    public static String x01AverageShown(int player, String gameType) {
        return x01AveragesChart(player, gameType).textViewAverage.getText().toString();
    }

    /**
     * The game type is typed before the button, since an empty field starts no chart.
     */
    static Stat_x01_Line x01AveragesChart(int player, String gameType) {
        Start_Each_Stat each = family(player, R.id.btnx01);
        ((EditText) each.findViewById(R.id.gameEditText)).setText(gameType);
        return open(each, R.id.btn_brStat1, Stat_x01_Line.class);
    }

    // the player's three x01 pies of a game type (X01Test's games): Totals' visits of 60+, the favourite
    // scores with their counts and the next one's count, the won legs of 3-8 darts
    public static String x01Pies(int player, String gameType) {
        Start_Each_Stat each = family(player, R.id.btnx01);
        ((EditText) each.findViewById(R.id.gameEditText)).setText(gameType);
        // The three pie screens are opened one after another from the same family screen.
        Stat_x01_Pie totals = open(each, R.id.btn_brStat6, Stat_x01_Pie.class);
        Stat_x01_Pie fav = open(each, R.id.btn_brStat7, Stat_x01_Pie.class);
        Stat_x01_Pie won = open(each, R.id.btn_brStat8, Stat_x01_Pie.class);
        return totals.Numb601 + " | " + fav.fSector1 + ":" + fav.fSector1hits + " " + fav.fSector2 + ":" + fav.fSector2hits
                + " " + fav.fSector3 + ":" + fav.fSector3hits + " " + fav.fSector4hits + " | " + won.Numb3_8;
    }

    @Test
    public void x01StatisticsNeedAGameType() {
        Start_Each_Stat each = family(0, R.id.btnx01);
        ((EditText) each.findViewById(R.id.gameEditText)).setText("");
        each.findViewById(R.id.btn_brStat1).performClick();
        // An empty game type gives the input_game_type toast and starts nothing.
        assertEquals(each.getString(R.string.input_game_type), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(each).getNextStartedActivity());
    }

    @Test
    public void periodsOtherThanTodayAreBehindThePaywall() {
        drill("BR", 20, 100, 10, 40);
        ContentValues lastYear = new ContentValues();
        lastYear.put("Data", "2025-06-01 10:00:00.00");
        // Every row of game 1, matched by its numberGame, moves to an earlier date outside Today.
        db.update("Training_table", lastYear, "numberGame = ?", new String[]{"1"});
        drill("BR", 30, 120, 10, 40);
        Stat_Tr_BarChart bar = open(family(0, R.id.btnBr), R.id.btn_brStat1, Stat_Tr_BarChart.class);
        assertArrayEquals(new double[]{30}, bar.syData, 0);  // Today is free
        bar.findViewById(R.id.btn6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the purchase, btn6 leaves the chart on Today's game and shows a dialog instead.
        assertArrayEquals(new double[]{30}, bar.syData, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_d3_3).performClick();
        // Confirming that dialog starts StartActivity with buy_key set to buy_OK.
        Intent buy = shadowOf(bar).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("buy_OK", buy.getStringExtra("buy_key"));

        StartActivity.iGotMoney = true;  // as a purchase would
        // The chart is opened afresh, now with the flag set.
        bar = open(family(0, R.id.btnBr), R.id.btn_brStat1, Stat_Tr_BarChart.class);
        bar.findViewById(R.id.btn6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the purchase, btn6 includes the earlier game, so 20 comes before 30.
        assertArrayEquals(new double[]{20, 30}, bar.syData, 0);
    }

    @Test
    public void rangeSliderNarrowsTheChart() throws Exception {
        drill("BR", 30, 120, 10, 40);
        drill("BR", 42, 150, 12, 44);
        drill("BR", 36, 130, 14, 48);
        // Set before opening, so btn6 shows all three games.
        StartActivity.iGotMoney = true;
        Stat_Tr_BarChart bar = open(family(0, R.id.btnBr), R.id.btn_brStat1, Stat_Tr_BarChart.class);
        bar.findViewById(R.id.btn6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new double[]{30, 42, 36}, bar.syData, 0);

        RangeSlider slider = bar.findViewById(R.id.sliderRange);
        // Values 1 and 2 keep the second and third entries, 42 and 36.
        slider.setValues(1f, 2f);
        Field touch = RangeSlider.class.getSuperclass().getDeclaredField("touchListeners");  // the thumb let go
        touch.setAccessible(true);
        // setValues alone does not reach touch listeners, so each registered one is told that
        // tracking stopped, as it would be when the thumb is let go.
        for (Object l : (List<?>) touch.get(slider)) ((RangeSlider.OnSliderTouchListener) l).onStopTrackingTouch(slider);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new double[]{42, 36}, bar.syData, 0);
    }
}

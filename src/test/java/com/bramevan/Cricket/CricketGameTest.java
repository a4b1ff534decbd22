/*
 * Plays Cricket matches end to end under Robolectric. A match is entered either through the main
 * menu and setup screen, or by writing the setup's rows into the database and opening MainActivity
 * directly. Each test presses dart keys on the game tab and reads the marks table, turn line,
 * toasts and dialogs. It then checks the rows saved for each leg and the leg-history tab.
 * Activities are opened through open so that closeAll can destroy them after the test; click and
 * tab idle the main looper, so posted work has run before the next assertion.
 */
package com.bramevan.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.RulesActivity;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CricketGameTest {

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opened once per test instance and closed in closeAll; every row the tests write or query
     * goes through this handle.
     */
    final SQLiteDatabase db = new MyDBHelper(context, MyDBHelper.dbVer).getWritableDatabase();
    MainActivity main;
    /**
     * Root view of the fragment that tab last returned; click, cell and turn all search in it, so
     * tab must be called before any of them.
     */
    View screen;

    final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(ActivityController<T> controller) {
        // Listed before setup runs, so closeAll still reaches the controller if setup throws.
        opened.add(controller);
        return controller.setup().get();
    }

    // no activity outlives its test (a later theme change would recreate it)
    @After
    public void closeAll() {
        // Destroys in opening order; anUnfinishedMatchIsContinuedFromTheSetupMenu takes its game
        // controller out of the list before destroying it, so no controller is destroyed twice.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        db.close();
    }

    // MainActivity on the pager that myGame selects: tab 0 the leg history, tab 1 the game
    <F extends Fragment> F tab(int position, Class<F> type) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position);
        // Runs the tasks already due, so the page change and any fragment it creates settle before
        // the fragments are searched.
        idle(Duration.ZERO);
        // The class is compared with ==, so asking for TabFragment1_cr_exp never returns a
        // TabFragment1_cr_3pl, which extends it; the first exact match wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getClass() == type) {
                screen = f.getView();
                return type.cast(f);
            }
        // Fails the test with the class name when no fragment of that class is attached.
        throw new AssertionError(type.getName());
    }

    TabFragment1_cr_exp startMain(Intent intent) {
        main = open(Robolectric.buildActivity(MainActivity.class, intent));
        return tab(1, TabFragment1_cr_exp.class);
    }

    // the Cricket route written as the setup writes it: myGame, then MainActivity
    <F extends TabFragment1_cr_exp> F startMain(String game2, Class<F> type) {
        // Emptying myGame first makes the row below the only one in the table.
        db.delete("myGame", null, null);
        ContentValues cv = new ContentValues();
        cv.put("Game", "Cricket");
        cv.put("Game2", game2);
        db.insert("myGame", null, cv);
        main = open(Robolectric.buildActivity(MainActivity.class));
        return tab(1, type);
    }

    // from the menu's Cricket entry through the setup's OK; the second player is Boris or the computer
    TabFragment1_cr_exp startFromMenu(int... setupClicks) {
        // Inserted on each call; position 1 of a name spinner is then Boris, as the duplicate-name
        // toast in aNewMatchFromTheGameGoesThroughTheSetup shows.
        for (String name : new String[]{"Anna", "Boris"}) {
            ContentValues cv = new ContentValues();
            cv.put("PlName", name);
            db.insert("Players_table", null, cv);
        }
        StartActivity menu = open(Robolectric.buildActivity(StartActivity.class));
        menu.findViewById(R.id.btn_cricket).performClick();
        NameActivity_cr_exp setup = open(Robolectric.buildActivity(NameActivity_cr_exp.class,
                shadowOf(menu).getNextStartedActivity()));
        ((Spinner) setup.findViewById(R.id.etName2)).setSelection(1);
        setup.findViewById(R.id.radio_crClassic).performClick();
        // Extra clicks, such as the computer checkbox and auto input, come after the classic
        // choice and before OK.
        for (int id : setupClicks) setup.findViewById(id).performClick();
        setup.findViewById(R.id.btnOK).performClick();
        return startMain(shadowOf(setup).getNextStartedActivity());
    }

    void click(int... ids) {
        // Every id is clicked first and the looper idled once after all of them, so work posted by
        // the clicks runs only at the end.
        for (int id : ids) screen.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    void idle(Duration d) {
        // idleFor advances the looper's clock, so tasks delayed up to d run; Duration.ZERO runs
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    // row 0 names, 1 legs, 2 points, 3.. the numbers 20 to 15 and the bull; column 0 the row's title
    String cell(int row, int column) {
        return text((TableLayout) screen.findViewById(R.id.tableMarks), row, column);
    }

    String text(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    String turn() {
        return ((TextView) screen.findViewById(R.id.textTurn)).getText().toString();
    }

    /**
     * Clicks a button of the latest dialog, which must be an AlertDialog; in these tests positive
     * accepts the won leg and negative takes back the winning dart.
     */
    void answerLegDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(Duration.ZERO);
    }

    // the row that the setup writes, as NameActivity_cr_exp does: names Pl1, Pl2 (then Pl12, Pl22 for pairs, Pl3 for three)
    void newMatchRow(String table, int crType, String... names) {
        ContentValues cv = new ContentValues();
        // With four names the third and fourth become pair partners: i = 2 gives "Pl" + 1 +
        // "2Name" = Pl12Name, i = 3 gives Pl22Name; otherwise name i goes to Pl(i+1)Name, so three
        // names fill Pl1Name to Pl3Name.
        for (int i = 0; i < names.length; i++) cv.put(names.length == 4 && i > 1 ? "Pl" + (i - 1) + "2Name" : "Pl" + (i + 1) + "Name", names[i]);
        if (names.length == 4) {
            cv.put("Pair", 1);
            cv.put("PlayerThrowPair", 11);
        }
        cv.put("First", 1);
        cv.put("NewGame", 1);
        cv.put("CricketType", crType);
        // The tests count saved legs as rows whose numberGame is not "-", so this setup row stays
        // out of those counts.
        cv.put("numberGame", "-");
        cv.put("DataHist", "1 Jan 2026");
        db.insert(table, null, cv);
    }

    @Test
    public void aLegIsPlayedToItsWinAndShownInTheLegHistory() {
        startFromMenu();
        assertEquals("Anna", cell(0, 1));
        assertEquals("Boris", cell(0, 2));

        // The first treble 20 closes 20 and the second scores 60 because Boris still has 20 open;
        // treble 19 closes 19 for no points.
        click(R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS19);
        assertEquals("\u24CD", cell(3, 1));
        assertEquals("60", cell(2, 1));
        click(R.id.btnS18); // a fourth dart is refused
        assertEquals("", cell(5, 1));
        click(R.id.btnOk);
        assertTrue(turn().startsWith("Boris"));
        click(R.id.btnTriple, R.id.btnS20, R.id.btnMiss, R.id.btnOk);
        // Anna's treble 20 adds nothing now, and her single 17 shows as "/" in row 6, the 17 row.
        click(R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS18, R.id.btnS17, R.id.btnOk);
        assertEquals("60", cell(2, 1)); // 20 is closed on both sides: no points
        assertEquals("/", cell(6, 1));
        click(R.id.btnOk);
        click(R.id.btnDouble, R.id.btnS17, R.id.btnTriple, R.id.btnS16, R.id.btnTriple, R.id.btnS15, R.id.btnOk);
        click(R.id.btnOk);
        // Double bull plus a single bull would close the bull and win 60 to 0; the negative answer
        // takes the last bull back, leaving "X" in row 9.
        click(R.id.btnDouble, R.id.btnBull, R.id.btnBull);
        answerLegDialog(DialogInterface.BUTTON_NEGATIVE); // undo the winning dart
        assertEquals("X", cell(9, 1));
        click(R.id.btnBull);

        answerLegDialog(DialogInterface.BUTTON_POSITIVE);
        Cursor c = db.query("Cricket_table", null, "numberGame != ?", new String[]{"-"}, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(1, c.getInt(c.getColumnIndex("numberGame")));
        // Anna's winning dart count: three darts in each of three turns (the refused fourth dart
        // not counted) plus two in the last, 3 + 3 + 3 + 2 = 11; the loser's count is "-".
        assertEquals("11", c.getString(c.getColumnIndex("Player1Dart")));
        assertEquals("-", c.getString(c.getColumnIndex("Player2Dart")));
        assertEquals(1, c.getInt(c.getColumnIndex("Player1Res")));
        assertEquals(0, c.getInt(c.getColumnIndex("Player2Res")));
        c.close();
        // the next leg: Boris begins, nothing marked
        assertTrue(turn().startsWith("Boris"));
        assertEquals("1", cell(1, 1));
        assertEquals("0", cell(2, 1));

        tab(0, TabFragment2_cr.class);
        TableLayout list = screen.findViewById(R.id.tableLayoutList);
        TableLayout rows = (TableLayout) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("Anna", text(rows, 0, 0));
        TextView head = (TextView) ((TableRow) rows.getChildAt(0)).getChildAt(0);  // the header reads on its background
        // 4.5:1 is the WCAG AA minimum contrast for normal text.
        assertTrue(ColorUtils.calculateContrast(head.getCurrentTextColor(), ((ColorDrawable) head.getBackground()).getColor()) > 4.5);
        assertEquals("Boris", text(rows, 0, 2));
        assertEquals("11", text(rows, 1, 0));
        assertEquals("\u25CF 1 - 0 \u25CB", text(rows, 1, 1));
        assertEquals("-", text(rows, 1, 2));
    }

    @Test
    public void theComputerThrowsItsTurnsAndWinsTheLeg() {
        TabFragment1_cr_exp game = startFromMenu(R.id.checkBoxComp, R.id.autoInputOn);
        // Set after setup and before the first computer turn; only nextDouble is overridden.
        game.random = new Random() {
            @Override
            public double nextDouble() {
                return 0; // every dart of the computer its best: a treble, at the bull a double
            }
        };
        String bot = cell(0, 2);
        for (int turn = 0; turn < 3; turn++) {
            click(R.id.btnMiss, R.id.btnMiss, R.id.btnMiss);
            assertTrue(turn().startsWith("Anna"));
            idle(Duration.ofMillis(1100)); // auto input ends the turn after a second
            assertTrue(turn().startsWith(bot));
            click(R.id.btnS20); // the computer's turn takes no input
            assertEquals(turn == 0 ? "" : "\u24CD", cell(3, 2));
            // Four seconds covers the computer's whole turn before the next round asserts Anna's
            // turn or the leg dialog is answered.
            idle(Duration.ofSeconds(4));
        }
        // Two turns of three trebles close 20 to 15; two double bulls then give four bull marks,
        // and the spare mark scores 25. That makes 6 + 2 = 8 darts, as Player2Dart checks below.
        assertEquals("25", cell(2, 2)); // the bull closed with one mark to spare
        answerLegDialog(DialogInterface.BUTTON_POSITIVE);
        Cursor c = db.query("Cricket_table", null, "numberGame = ?", new String[]{"1"}, null, null, null);
        c.moveToFirst();
        assertEquals(1, c.getInt(c.getColumnIndex("Comp")));
        assertEquals("-", c.getString(c.getColumnIndex("Player1Dart")));
        assertEquals("8", c.getString(c.getColumnIndex("Player2Dart")));
        c.close();
        assertEquals("0", cell(2, 2));
        assertTrue(turn().startsWith(bot)); // the computer begins the next leg
    }

    @Test
    public void anUnfinishedMatchIsContinuedFromTheSetupMenu() {
        startFromMenu();
        // Anna closes 20 and hits 19 once, then Boris starts his turn with a double bull, so the
        // match is left in the middle of his turn.
        click(R.id.btnTriple, R.id.btnS20, R.id.btnS19, R.id.btnOk, R.id.btnDouble, R.id.btnBull);
        // Taken out of opened before destroying, so closeAll does not destroy it again; destroying
        // it here closes the app mid-match.
        ActivityController<?> game = opened.remove(opened.size() - 1);
        game.pause().stop().destroy();

        NameActivity_cr_exp setup = open(Robolectric.buildActivity(NameActivity_cr_exp.class));
        shadowOf(setup).clickMenuItem(R.id.action_help);
        assertEquals(RulesActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        shadowOf(setup).clickMenuItem(R.id.action_continue_game);
        startMain(shadowOf(setup).getNextStartedActivity());
        assertEquals("\u24CD", cell(3, 1));
        assertEquals("/", cell(4, 1));
        assertEquals("X", cell(9, 2));
        // The continued match resumes inside Boris's turn with his one dart counted.
        assertEquals("Boris throws: 1 of 3 darts", turn());
        assertEquals("0", context.getSharedPreferences("mysettings", 0).getString("continueGame_state_cr", ""));
    }

    @Test
    public void classicNeedsThePointsLeadAmericanGivesPointsAway() {
        newMatchRow("Cricket_table", 0, "Anna", "Boris");
        startMain("Cricket", TabFragment1_cr_exp.class);
        click(R.id.btnTriple, R.id.btnS20, R.id.btnOk);
        click(R.id.btnTriple, R.id.btnS19, R.id.btnTriple, R.id.btnS19, R.id.btnOk);
        // Boris's two trebles of 19 close it and score 3 × 19 = 57 while Anna has 19 open.
        assertEquals("57", cell(2, 2));
        click(R.id.btnTriple, R.id.btnS19, R.id.btnTriple, R.id.btnS18, R.id.btnTriple, R.id.btnS17, R.id.btnOk, R.id.btnOk);
        click(R.id.btnTriple, R.id.btnS16, R.id.btnTriple, R.id.btnS15, R.id.btnDouble, R.id.btnBull, R.id.btnOk, R.id.btnOk);
        // Classic does not end the leg on closing alone: Anna has every number closed but trails 0
        // to 57, so no dialog appears until her treble 20 on Boris's open 20 puts her ahead, 60 to
        // 57.
        click(R.id.btnBull); // all closed, but 0 against 57
        assertEquals(null, ShadowDialog.getLatestDialog());
        click(R.id.btnTriple, R.id.btnS20);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("60", cell(2, 1));

        newMatchRow("Cricket_table", 1, "Anna", "Boris");
        startMain("Cricket", TabFragment1_cr_exp.class);
        // In American mode points go to opponents who have the number open: Anna's second treble
        // 20 gives Boris 60 and leaves her at 0.
        click(R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS19, R.id.btnOk, R.id.btnOk);
        assertEquals("0", cell(2, 1));
        assertEquals("60", cell(2, 2));
        click(R.id.btnTriple, R.id.btnS18, R.id.btnTriple, R.id.btnS17, R.id.btnTriple, R.id.btnS16, R.id.btnOk, R.id.btnOk);
        // Anna closes everything while behind on points, 0 to 60, and wins because the lower score
        // wins in this mode.
        click(R.id.btnTriple, R.id.btnS15, R.id.btnDouble, R.id.btnBull, R.id.btnBull); // fewer points win
        answerLegDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", cell(1, 1));
    }

    @Test
    public void undoTrebleBullAndPairsOrder() {
        // Four names make a pairs match; the loop below checks that turns go Anna, Boris, Clara,
        // Dan and back to Anna.
        newMatchRow("Cricket_table", 0, "Anna", "Boris", "Clara", "Dan");
        startMain("Cricket", TabFragment1_cr_exp.class);
        click(R.id.btnUndo);
        assertEquals(context.getString(R.string.cr_no_undo), ShadowToast.getTextOfLatestToast());
        // The refused treble bull leaves no mark and is not counted as a dart; the single 20 that
        // follows is, giving "1 of 3 darts" after the undo back into Anna's turn.
        click(R.id.btnTriple, R.id.btnBull);
        assertEquals(context.getString(R.string.cr_no_treble_bull), ShadowToast.getTextOfLatestToast());
        assertEquals("", cell(9, 1));
        click(R.id.btnS20, R.id.btnOk);
        assertEquals("Boris throws: 0 of 3 darts", turn());
        click(R.id.btnUndo); // back into Anna's turn
        assertEquals("Anna throws: 1 of 3 darts", turn());
        click(R.id.btnUndo);
        assertEquals("", cell(3, 1));
        String order = "";
        for (int i = 0; i < 5; i++) {
            order += turn().split(" ")[0] + " ";
            click(R.id.btnOk);
        }
        assertEquals("Anna Boris Clara Dan Anna ", order);
    }

    @Test
    public void aNewMatchFromTheGameGoesThroughTheSetup() {
        startFromMenu();
        click(R.id.btnTriple, R.id.btnS20, R.id.btnNew);
        // New is expected to open the setup for a result, flagged by the forRes extra set to 1.
        Intent toSetup = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1, toSetup.getIntExtra("forRes", 0));
        NameActivity_cr_exp setup = open(Robolectric.buildActivity(NameActivity_cr_exp.class, toSetup));
        ((Spinner) setup.findViewById(R.id.etName)).setSelection(1);
        ((Spinner) setup.findViewById(R.id.etName2)).setSelection(1);
        setup.findViewById(R.id.btnOK).performClick();
        assertEquals("The player Boris is chosen twice", ShadowToast.getTextOfLatestToast());
        ((Spinner) setup.findViewById(R.id.etName2)).setSelection(0);
        setup.findViewById(R.id.btnOK).performClick();
        assertTrue(setup.isFinishing());
        // The setup's result is handed back to MainActivity by hand, which then starts a new match
        // with Boris first and no marks.
        shadowOf(main).receiveResult(toSetup, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
        idle(Duration.ZERO);
        assertEquals("Boris", cell(0, 1));
        assertEquals("", cell(3, 2));
        assertEquals("Boris throws: 0 of 3 darts", turn());
    }

    @Test
    public void threePlayersLegThroughTheirRouteAndHistory() throws InterruptedException {
        // One leg already saved, so after the leg played below two rows have a numberGame other
        // than "-".
        ContentValues earlierMatch = new ContentValues();
        earlierMatch.put("numberGame", 1);
        earlierMatch.put("Player2Dart", 9);
        db.insert("Cricket_3pl_table", null, earlierMatch);
        newMatchRow("Cricket_3pl_table", 0, "Anna", "Boris", "Clara");
        startMain("Cricket_3pl", TabFragment1_cr_3pl.class);
        assertEquals("Clara", cell(0, 3));
        click(R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS19, R.id.btnTriple, R.id.btnS18, R.id.btnOk, R.id.btnOk, R.id.btnOk);
        click(R.id.btnTriple, R.id.btnS17, R.id.btnTriple, R.id.btnS16, R.id.btnTriple, R.id.btnS15, R.id.btnOk, R.id.btnOk);
        assertEquals("Clara throws: 0 of 3 darts", turn());
        // Clara passes, then Anna wins on the bull with 3 + 3 + 2 = 8 darts, the count the history
        // row shows.
        click(R.id.btnOk, R.id.btnDouble, R.id.btnBull, R.id.btnBull);
        answerLegDialog(DialogInterface.BUTTON_POSITIVE);
        // The next leg begins with Boris.
        assertEquals("Boris throws: 0 of 3 darts", turn());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "Cricket_3pl_table", "numberGame != ?", new String[]{"-"}));

        tab(0, TabFragment2_cr_3pl.class); // the history tab reads the legs in the background
        TableLayout list = screen.findViewById(R.id.tableLayoutList);
        // The history is loaded off the main thread, so the test waits for a real 50 ms and 100 ms
        // of looper time per round, up to 40 rounds, until two legs are listed.
        for (int i = 0; i < 40 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            idle(Duration.ofMillis(100));
        }
        TableLayout leg = (TableLayout) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertEquals("\u25CF 1 \u25CB 0 \u25CB 0", text(leg, 0, 0));
        assertEquals("8", text(leg, 0, 1));
        assertEquals("-", text(leg, 0, 2));
    }
}

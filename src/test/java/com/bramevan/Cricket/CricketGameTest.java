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
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CricketGameTest {

    // hosts one fragment, named by the extra "fragment", until MainActivity hosts the Cricket pager
    public static class Host extends AppCompatActivity {
        Fragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        }
    }

    final Context context = RuntimeEnvironment.getApplication();
    final SQLiteDatabase db = new MyDBHelper(context, MyDBHelper.dbVer).getWritableDatabase();
    View screen;
    Fragment fragment;

    final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> ActivityController<T> open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup();
    }

    // no activity outlives its test (a later theme change would recreate it)
    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        db.close();
    }

    ActivityController<Host> host(Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, Host.class).putExtra("fragment", fragmentClass.getName());
        ActivityController<Host> controller = open(Robolectric.buildActivity(Host.class, intent));
        fragment = controller.get().fragment;
        screen = fragment.getView();
        return controller;
    }

    void click(int... ids) {
        for (int id : ids) screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // row 0 names, 1 legs, 2 points, 3.. the numbers 20 to 15 and the bull; column 0 the row's title
    String cell(int row, int column) {
        TableRow r = (TableRow) ((TableLayout) screen.findViewById(R.id.tableMarks)).getChildAt(row);
        return ((TextView) r.getChildAt(column)).getText().toString();
    }

    String turn() {
        return ((TextView) screen.findViewById(R.id.textTurn)).getText().toString();
    }

    void answerLegDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void setupWithTwoPlayers() {
        for (String name : new String[]{"Anna", "Boris"}) {
            ContentValues cv = new ContentValues();
            cv.put("PlName", name);
            db.insert("Players_table", null, cv);
        }
        StartActivity menu = open(Robolectric.buildActivity(StartActivity.class)).get();
        menu.findViewById(R.id.btn_cricket).performClick();
        NameActivity_cr_exp setup = open(Robolectric.buildActivity(NameActivity_cr_exp.class,
                shadowOf(menu).getNextStartedActivity())).get();
        ((Spinner) setup.findViewById(R.id.etName2)).setSelection(1);
        setup.findViewById(R.id.radio_crClassic).performClick();
        setup.findViewById(R.id.btnOK).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    // the row that the setup writes, as NameActivity_cr_exp does: names Pl1, Pl2 (then Pl12, Pl22 for pairs, Pl3 for three)
    void newMatchRow(String table, int crType, int comp, String... names) {
        ContentValues cv = new ContentValues();
        cv.put("Pl1Name", names[0]);
        cv.put("Pl2Name", names[1]);
        if (names.length == 4) {
            cv.put("Pl12Name", names[2]);
            cv.put("Pl22Name", names[3]);
            cv.put("Pair", 1);
            cv.put("PlayerThrowPair", 11);
        }
        if (names.length == 3) cv.put("Pl3Name", names[2]);
        cv.put("First", 1);
        cv.put("NewGame", 1);
        cv.put("Comp", comp);
        cv.put("CompLevel", 12);
        cv.put("CricketType", crType);
        cv.put("numberGame", "-");
        cv.put("DataHist", "1 Jan 2026");
        db.insert(table, null, cv);
    }

    @Test
    public void aLegIsPlayedToItsWinAndShownInTheLegHistory() {
        setupWithTwoPlayers();
        host(TabFragment1_cr_exp.class);
        assertEquals("Anna", cell(0, 1));
        assertEquals("Boris", cell(0, 2));

        click(R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS19);
        assertEquals("\u24CD", cell(3, 1));
        assertEquals("60", cell(2, 1));
        click(R.id.btnS18); // a fourth dart is refused
        assertEquals("", cell(5, 1));
        click(R.id.btnOk);
        assertTrue(turn().startsWith("Boris"));
        click(R.id.btnTriple, R.id.btnS20, R.id.btnMiss, R.id.btnOk);
        click(R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS18, R.id.btnS17, R.id.btnOk);
        assertEquals("60", cell(2, 1)); // 20 is closed on both sides: no points
        assertEquals("/", cell(6, 1));
        click(R.id.btnOk);
        click(R.id.btnDouble, R.id.btnS17, R.id.btnTriple, R.id.btnS16, R.id.btnTriple, R.id.btnS15, R.id.btnOk);
        click(R.id.btnOk);
        click(R.id.btnDouble, R.id.btnBull, R.id.btnBull);
        answerLegDialog(DialogInterface.BUTTON_NEGATIVE); // undo the winning dart
        assertEquals("X", cell(9, 1));
        click(R.id.btnBull);

        answerLegDialog(DialogInterface.BUTTON_POSITIVE);
        Cursor c = db.query("Cricket_table", null, "numberGame != ?", new String[]{"-"}, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(1, c.getInt(c.getColumnIndex("numberGame")));
        assertEquals("11", c.getString(c.getColumnIndex("Player1Dart")));
        assertEquals("-", c.getString(c.getColumnIndex("Player2Dart")));
        assertEquals(1, c.getInt(c.getColumnIndex("Player1Res")));
        assertEquals(0, c.getInt(c.getColumnIndex("Player2Res")));
        assertEquals(1, c.getInt(c.getColumnIndex("PlGo")));
        c.close();
        // the next leg: Boris begins, nothing marked
        assertTrue(turn().startsWith("Boris"));
        assertEquals("1", cell(1, 1));
        assertEquals("0", cell(2, 1));

        host(TabFragment2_cr.class);
        ((TabFragment2_cr) fragment).buildTableDynamicly();
        TableLayout rows = (TableLayout) ((android.view.ViewGroup) ((TableLayout) screen.findViewById(R.id.tableLayoutList)).getChildAt(0)).getChildAt(0);
        assertEquals("Anna", text(rows, 0, 0));
        assertEquals("Boris", text(rows, 0, 2));
        assertEquals("11", text(rows, 1, 0));
        assertEquals("\u25CF 1 - 0 \u25CB", text(rows, 1, 1));
        assertEquals("-", text(rows, 1, 2));
    }

    @Test
    public void anUnfinishedMatchIsContinuedFromTheSetupMenu() {
        setupWithTwoPlayers();
        ActivityController<Host> game = host(TabFragment1_cr_exp.class);
        click(R.id.btnTriple, R.id.btnS20, R.id.btnS19, R.id.btnOk, R.id.btnDouble, R.id.btnBull);
        game.pause().stop().destroy();
        opened.remove(game);

        NameActivity_cr_exp setup = open(Robolectric.buildActivity(NameActivity_cr_exp.class)).get();
        shadowOf(setup).clickMenuItem(R.id.action_continue_game);
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        shadowOf(setup).clickMenuItem(R.id.action_help);
        assertEquals(RulesActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        host(TabFragment1_cr_exp.class);
        assertEquals("\u24CD", cell(3, 1));
        assertEquals("/", cell(4, 1));
        assertEquals("X", cell(9, 2));
        assertEquals("Boris throws: 1 of 3 darts", turn());
        assertEquals("0", context.getSharedPreferences("mysettings", 0).getString("continueGame_state_cr", ""));
    }

    @Test
    public void classicNeedsThePointsLeadAmericanGivesPointsAway() {
        newMatchRow("Cricket_table", 0, 0, "Anna", "Boris");
        host(TabFragment1_cr_exp.class);
        click(R.id.btnTriple, R.id.btnS20, R.id.btnOk);
        click(R.id.btnTriple, R.id.btnS19, R.id.btnTriple, R.id.btnS19, R.id.btnOk);
        assertEquals("57", cell(2, 2));
        click(R.id.btnTriple, R.id.btnS19, R.id.btnTriple, R.id.btnS18, R.id.btnTriple, R.id.btnS17, R.id.btnOk, R.id.btnOk);
        click(R.id.btnTriple, R.id.btnS16, R.id.btnTriple, R.id.btnS15, R.id.btnDouble, R.id.btnBull, R.id.btnOk, R.id.btnOk);
        click(R.id.btnBull); // all closed, but 0 against 57
        assertEquals(null, ShadowDialog.getLatestDialog());
        click(R.id.btnTriple, R.id.btnS20);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("60", cell(2, 1));

        newMatchRow("Cricket_table", 1, 0, "Anna", "Boris");
        host(TabFragment1_cr_exp.class);
        click(R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS19, R.id.btnOk, R.id.btnOk);
        assertEquals("0", cell(2, 1));
        assertEquals("60", cell(2, 2));
        click(R.id.btnTriple, R.id.btnS18, R.id.btnTriple, R.id.btnS17, R.id.btnTriple, R.id.btnS16, R.id.btnOk, R.id.btnOk);
        click(R.id.btnTriple, R.id.btnS15, R.id.btnDouble, R.id.btnBull, R.id.btnBull); // fewer points win
        answerLegDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", cell(1, 1));
    }

    @Test
    public void undoTrebleBullPairsOrderAndTheComputer() {
        newMatchRow("Cricket_table", 0, 0, "Anna", "Boris", "Clara", "Dan");
        host(TabFragment1_cr_exp.class);
        click(R.id.btnUndo);
        assertEquals(context.getString(R.string.cr_no_undo), ShadowToast.getTextOfLatestToast());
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

        context.getSharedPreferences("mysettings", 0).edit().putString("autoInputOn_state_x01", "1").commit();
        newMatchRow("Cricket_table", 0, 1, "Anna", "Bot 12");
        host(TabFragment1_cr_exp.class);
        click(R.id.btnOk, R.id.btnS20); // the computer's turn: no input
        assertEquals("", cell(3, 2));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals("Anna throws: 0 of 3 darts", turn());
        Cursor c = db.query("Cricket_table", null, null, null, null, null, "id DESC", "1");
        c.moveToFirst();
        assertEquals(3, c.getInt(c.getColumnIndex("Player2ArrNum")));
        c.close();
        click(R.id.btnMiss, R.id.btnMiss, R.id.btnMiss); // auto input ends the turn after a second
        assertEquals("Anna throws: 3 of 3 darts", turn());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(turn().startsWith("Bot 12"));
    }

    @Test
    public void aNewMatchFromTheGameGoesThroughTheSetup() {
        setupWithTwoPlayers();
        ActivityController<Host> game = host(TabFragment1_cr_exp.class);
        click(R.id.btnTriple, R.id.btnS20, R.id.btnNew);
        Intent toSetup = shadowOf(game.get()).getNextStartedActivityForResult().intent;
        assertEquals(1, toSetup.getIntExtra("forRes", 0));
        NameActivity_cr_exp setup = open(Robolectric.buildActivity(NameActivity_cr_exp.class, toSetup)).get();
        ((Spinner) setup.findViewById(R.id.etName)).setSelection(1);
        ((Spinner) setup.findViewById(R.id.etName2)).setSelection(0);
        setup.findViewById(R.id.btnOK).performClick();
        assertTrue(setup.isFinishing());
        shadowOf(game.get()).receiveResult(toSetup, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Boris", cell(0, 1));
        assertEquals("", cell(3, 2));
        assertEquals("Boris throws: 0 of 3 darts", turn());
    }

    @Test
    public void threePlayersLegIsWrittenAsTheirHistoryReadsIt() {
        ContentValues earlierMatch = new ContentValues();
        earlierMatch.put("numberGame", 1);
        earlierMatch.put("Player2Dart", 9);
        db.insert("Cricket_3pl_table", null, earlierMatch);
        newMatchRow("Cricket_3pl_table", 0, 0, "Anna", "Boris", "Clara");
        host(TabFragment1_cr_3pl.class);
        assertEquals("Clara", cell(0, 3));
        click(R.id.btnTriple, R.id.btnS20, R.id.btnTriple, R.id.btnS19, R.id.btnTriple, R.id.btnS18, R.id.btnOk, R.id.btnOk, R.id.btnOk);
        click(R.id.btnTriple, R.id.btnS17, R.id.btnTriple, R.id.btnS16, R.id.btnTriple, R.id.btnS15, R.id.btnOk, R.id.btnOk);
        assertEquals("Clara throws: 0 of 3 darts", turn());
        click(R.id.btnOk, R.id.btnDouble, R.id.btnBull, R.id.btnBull);
        answerLegDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Boris throws: 0 of 3 darts", turn());

        assertEquals(2, DatabaseUtils.queryNumEntries(db, "Cricket_3pl_table", "numberGame != ?", new String[]{"-"}));
        host(TabFragment2_cr_3pl.class);
        TabFragment2_cr_3pl history = (TabFragment2_cr_3pl) fragment;
        history.readDateAndGameType();
        history.buildTableDynamicly(history.numberGame, 7);
        TableLayout list = screen.findViewById(R.id.tableLayoutList);
        TableLayout leg = (TableLayout) ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertEquals("\u25CF 1 \u25CB 0 \u25CB 0", text(leg, 0, 0));
        assertEquals("8", text(leg, 0, 1));
        assertEquals("-", text(leg, 0, 2));
    }

    String text(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }
}

/*
 * Plays Cricket legs on one database table. Each dart press or computer dart becomes marks and
 * points in memory, and the whole state is then stored as a new row after every dart and every
 * turn end. readTable is the entry point on create, after undo and when the setup returns: it
 * loads the newest row and either starts the match the setup flagged or resumes the stored state.
 * throwDart, turnEnd and finishLeg change the arrays, then call saveStep and displayScores. The
 * computer's turn is a chain of delayed botDart posts on the main-thread handler. Subclasses set
 * table, side and numPlayers in their constructor and override the read/put hooks for the columns
 * that differ.
 */
package com.bramevan.Cricket;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.util.Random;

/**
 * Cricket for 2 players or 2 pairs, with an optional computer opponent; classic or American scoring.
 * Every dart and every end of a turn is stored as a row of the table with numberGame = "-" (the state in play),
 * so undo deletes the last row and "continue game" reads it; a finished leg replaces its rows by one row
 * with numberGame = the leg's number, as TabFragment2_cr reads it. TabFragment1_cr_3pl plays the same game for 3.
 */
public class TabFragment1_cr_exp extends Fragment implements View.OnClickListener {

    public static final String APP_PREFERENCES = "mysettings";
    /**
     * The two auto-input keys are read as strings holding integers, so a non-numeric stored value
     * makes Integer.parseInt throw in onCreateView.
     */
    public static final String autoInputOn_state = "autoInputOn_state_x01";
    public static final String autoInputOnSec_state = "autoInputOnSec_state_x01";
    public static final String compLvl2_state = "compLvl2_state_cr";
    public static final String continueGame_state_cr = "continueGame_state_cr";
    /**
     * Read from preferences only when a row's Pair column is null.
     */
    final String Saved_Doubles = "Saved_Doubles_CR";

    // the numbers in play, in the order of the rows; 25 is the bull
    static final int[] SECTORS = {20, 19, 18, 17, 16, 15, 25};
    /**
     * Index of the bull in SECTORS and in every per-sector array. Its value is 25 when scored, and
     * only single or double hits are accepted on it.
     */
    static final int BULL = 6;
    /**
     * Indexed by the mark count 0..3, which hit keeps at three or below, so the lookup in
     * displayScores stays in range.
     */
    static final String[] MARKS = {"", "/", "X", "\u24CD"};
    /**
     * Milliseconds between computer darts, and before its first dart.
     */
    static final long BOT_DELAY = 800;

    /**
     * These three fields must be set before onCreateView runs, because every array size and column
     * name is derived from them; TabFragment1_cr_3pl sets them in its constructor.
     */
    String table = "Cricket_table";
    String[] side = {"Left", "Right"}; // column suffix of each player's marks, points
    int numPlayers = 2;

    /**
     * Indexed [player][sector], with values 0..3.
     */
    int[][] marks;
    /**
     * Per player, index 0..numPlayers-1, so the 1-based sLeftRight and plGo are reduced by one
     * before indexing them.
     */
    int[] points, arrows, legs;
    String[] names;
    String pl12Name, pl22Name, data, dataHist;
    /**
     * The match settings: first is who starts the first leg, comp flags a computer in seat 2, and
     * crType 0 is classic scoring, anything else American.
     */
    int first = 1, comp = 0, compLvl = 1, compLvl2 = 4, crType = 1, doubles = 0, histClearOn = 0;
    int plGo = 1;            // who begins the leg, 1..numPlayers
    int sLeftRight = 1;      // who throws now, 1..numPlayers
    int numberClick = 0;     // darts thrown in this turn
    int playerThrowPair = 11; // pairs: who throws now, side * 10 + member (1 or 2)
    int multiplier = 1;
    int autoInputOn = 0, secondsLvl = 0;
    /**
     * inPlay is false when the table holds no match in play; legOver is true from a winning dart
     * until its dialog is answered; both freeze the dart buttons.
     */
    boolean inPlay = false, legOver = false;

    int dbVer = MyDBHelper.dbVer;
    MyDBHelper myDBHelper;
    SharedPreferences mSettings;
    Handler handler = new Handler(Looper.getMainLooper());
    Random random = new Random();

    TableLayout tableMarks;
    TextView textTurn;
    TextView btnDouble, btnTriple;
    TextView[] nameViews, legViews, pointViews;
    TextView[][] markViews;
    AlertDialog legDialog;

    /**
     * Posted three darts into a person's turn when auto input is on, so the turn ends without
     * pressing Ok.
     */
    Runnable autoOnClickOk = new Runnable() {
        @Override
        public void run() {
            turnEnd();
        }
    };

    /**
     * Each run is one computer dart. After the third dart the next run ends the turn instead of
     * throwing, so every dart stays visible for BOT_DELAY. The chain stops once isBotTurn is
     * false, for example after a winning dart sets legOver.
     */
    Runnable botDart = new Runnable() {
        @Override
        public void run() {
            if (!isBotTurn()) return;
            if (numberClick >= 3) {
                turnEnd();
                return;
            }
            botThrow();
            if (isBotTurn()) handler.postDelayed(botDart, BOT_DELAY);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_1_cr, container, false);
        tableMarks = (TableLayout) view.findViewById(R.id.tableMarks);
        textTurn = (TextView) view.findViewById(R.id.textTurn);
        btnDouble = (TextView) view.findViewById(R.id.btnDouble);
        btnTriple = (TextView) view.findViewById(R.id.btnTriple);
        int[] ids = {R.id.btnS20, R.id.btnS19, R.id.btnS18, R.id.btnS17, R.id.btnS16, R.id.btnS15, R.id.btnBull,
                R.id.btnDouble, R.id.btnTriple, R.id.btnMiss, R.id.btnUndo, R.id.btnOk, R.id.btnNew};
        for (int id : ids) view.findViewById(id).setOnClickListener(this);

        // The helper is opened per operation with getWritableDatabase and each database is closed
        // right after use.
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        autoInputOn = Integer.parseInt(mSettings.getString(autoInputOn_state, "0"));
        secondsLvl = Integer.parseInt(mSettings.getString(autoInputOnSec_state, "0"));
        compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state, "4"));
        // "continue game" asked for the match in play, which readTable resumes: the request is served
        if (mSettings.getString(continueGame_state_cr, "0").equals("1"))
            mSettings.edit().putString(continueGame_state_cr, "0").apply();

        // The screen state comes from the database alone, so it takes the same path for a new
        // start, a resumed match and a return from the setup.
        readTable();
        checkBot();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops pending computer darts and automatic turn ends, so none runs against views that
        // are gone.
        handler.removeCallbacksAndMessages(null);
        if (legDialog != null) legDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnS20: onDart(0); break;
            case R.id.btnS19: onDart(1); break;
            case R.id.btnS18: onDart(2); break;
            case R.id.btnS17: onDart(3); break;
            case R.id.btnS16: onDart(4); break;
            case R.id.btnS15: onDart(5); break;
            case R.id.btnBull: onDart(BULL); break;
            case R.id.btnMiss: onDart(-1); break;
            // Pressing the active multiplier again turns it back to single.
            case R.id.btnDouble: setMultiplier(multiplier == 2 ? 1 : 2); break;
            case R.id.btnTriple: setMultiplier(multiplier == 3 ? 1 : 3); break;
            case R.id.btnUndo: undo(); break;
            case R.id.btnOk:
                // Ok is ignored while the computer throws or a won leg waits in its dialog.
                if (inPlay && !legOver && !isBotTurn()) turnEnd();
                break;
            case R.id.btnNew: newMatch(); break;
        }
    }

    //region Game

    void onDart(int sector) {
        // At most three darts a turn; a fourth press is ignored until the turn ends.
        if (!inPlay || legOver || isBotTurn() || numberClick >= 3) return;
        if (sector == BULL && multiplier == 3) {
            Toast.makeText(getActivity(), R.string.cr_no_treble_bull, Toast.LENGTH_SHORT).show();
            return;
        }
        // A miss counts as a dart with zero hits, whatever multiplier is lit.
        throwDart(sector, sector < 0 ? 0 : multiplier);
    }

    void throwDart(int sector, int hits) {
        // Cancels a pending automatic turn end, such as one set before an undo.
        handler.removeCallbacks(autoOnClickOk);
        int p = sLeftRight - 1;
        numberClick++;
        arrows[p]++;
        // A dart counts toward arrows even when it scores nothing.
        if (hits > 0) hit(p, sector, hits);
        // Each dart resets the multiplier, so double or treble applies to one dart only.
        setMultiplier(1);
        if (legWon(p)) {
            legOver = true; // the winning dart is kept in memory only, until the leg's row is written
            displayScores();
            legEndDialog(p);
            return;
        }
        saveStep();
        displayScores();
        // Example: secondsLvl 2 gives a delay of 3000 ms.
        if (numberClick == 3 && autoInputOn == 1 && !isBotTurn())
            handler.postDelayed(autoOnClickOk, (secondsLvl + 1) * 1000L);
    }

    // marks up to three close a number; the marks past three score on the opponents who have not closed it:
    // classic gives the points to the thrower (once), American gives them to each such opponent
    void hit(int p, int s, int hits) {
        // over is taken before clamping. Example: 2 marks on 20 and a treble give over = 2 and
        // marks = 3; in classic the thrower gains 40 if any opponent has 20 open, in American each
        // opponent with 20 open gains 40.
        int over = marks[p][s] + hits - 3;
        marks[p][s] = Math.min(3, marks[p][s] + hits);
        if (over <= 0) return;
        for (int o = 0; o < numPlayers; o++) {
            if (o == p || marks[o][s] >= 3) continue;
            if (crType == 0) {
                points[p] += SECTORS[s] * over;
                // Classic credits the thrower once, however many opponents are open.
                break;
            }
            points[o] += SECTORS[s] * over;
        }
    }

    // all numbers closed and the best points: the most in classic, the fewest in American
    boolean legWon(int p) {
        for (int s = 0; s < SECTORS.length; s++) if (marks[p][s] < 3) return false;
        for (int o = 0; o < numPlayers; o++) {
            if (o == p) continue;
            // Equal points pass this test, so a tie is enough to win once all seven numbers are
            // closed.
            if (crType == 0 ? points[p] < points[o] : points[p] > points[o]) return false;
        }
        return true;
    }

    void turnEnd() {
        handler.removeCallbacks(autoOnClickOk);
        if (!inPlay || legOver) return;
        // Example: Ok after one dart adds 2, so a turn always counts three darts.
        arrows[sLeftRight - 1] += 3 - numberClick; // darts not entered are misses
        numberClick = 0;
        int team = sLeftRight, member = playerThrowPair % 10;
        // Passes the turn in a ring: with 3 players 1→2→3→1.
        sLeftRight = sLeftRight % numPlayers + 1;
        // pairs throw in turn: the starting side's member, the other side's same member, then the second members
        if (doubles == 1) playerThrowPair = sLeftRight * 10 + (team == plGo ? member : member % 2 + 1);
        // The turn-end row is a step of its own, so undo can take it back separately from the
        // darts.
        saveStep();
        displayScores();
        checkBot();
    }

    void setMultiplier(int m) {
        multiplier = m;
        int on = ContextCompat.getColor(getActivity(), R.color.colorAccent);
        int off = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        btnDouble.setBackgroundColor(m == 2 ? on : off);
        btnTriple.setBackgroundColor(m == 3 ? on : off);
    }

    void startLeg() {
        marks = new int[numPlayers][SECTORS.length];
        points = new int[numPlayers];
        arrows = new int[numPlayers];
        // The player who begins the leg throws first, and for pairs it is that side's first
        // member.
        sLeftRight = plGo;
        numberClick = 0;
        playerThrowPair = plGo * 10 + 1;
        legOver = false;
    }

    void legEndDialog(final int winner) {
        // Not cancelable, so the leg stays frozen until the user picks the next leg or undo.
        legDialog = new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.cr_leg_won, throwerName(), arrows[winner]))
                .setCancelable(false)
                .setPositiveButton(R.string.cr_next_leg, (dialog, which) -> finishLeg(winner))
                .setNegativeButton(R.string.cr_undo, (dialog, which) -> undo())
                .show();
    }

    void finishLeg(int winner) {
        legs[winner]++;
        int legNumber = 0;
        // The stored leg number is the count of legs won so far, this one included. Example: legs
        // {2, 1} after the increment gives 3.
        for (int l : legs) legNumber += l;

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        myDBHelper.ClearAppendixCricket(db, table); // the steps of the leg
        ContentValues cv = new ContentValues();
        putMatch(cv);
        putState(cv);
        cv.put("numberGame", legNumber);
        // Columns are numbered from 1 (Player1Dart, Player2Dart ...), while p is 0-based.
        for (int p = 0; p < numPlayers; p++) putDart(cv, "Player" + (p + 1) + "Dart", p == winner, arrows[p]);
        db.insert(table, null, cv);
        db.close();

        // The starter rotates each leg in the same ring as turnEnd.
        plGo = plGo % numPlayers + 1;
        startLeg();
        // Writes the new leg's opening step with no darts, which deleteLastStep treats as the
        // floor of undo.
        saveStep();
        displayScores();
        checkBot();
    }

    // TabFragment2_cr shows the winner's darts and "-" for the loser
    void putDart(ContentValues cv, String column, boolean won, int darts) {
        if (won) cv.put(column, darts);
        else cv.put(column, "-");
    }

    void undo() {
        handler.removeCallbacksAndMessages(null);
        // Checked after the removal, so pending posts are dropped even with no match in play.
        if (!inPlay) return;
        // a winning dart is not stored: reading the table again takes it back
        if (!legOver && !deleteLastStep()) {
            Toast.makeText(getActivity(), R.string.cr_no_undo, Toast.LENGTH_SHORT).show();
            checkBot();
            return;
        }
        // The arrays are never rolled back in memory; the state always comes back from the
        // now-last row.
        readTable();
        // the computer's darts go back too, down to the last dart of a person
        while (isBotTurn() && deleteLastStep()) readTable();
        // If the undo lands back on the computer's turn, its darts are posted again.
        checkBot();
    }

    // deletes the last step of the leg in play, unless it is the leg's first
    boolean deleteLastStep() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // Only the newest row by id is looked at, so a finished leg's row or the setup's row makes
        // the undo a no-op.
        Cursor c = db.query(table, null, null, null, null, null, "id DESC", "1");
        boolean deleted = false;
        try {
            if (c.moveToFirst() && "-".equals(c.getString(c.getColumnIndex("numberGame"))) && legStarted(c)) {
                db.delete(table, "id = ?", new String[]{c.getString(c.getColumnIndex("id"))});
                deleted = true;
            }
        } finally {
            c.close();
        }
        db.close();
        return deleted;
    }

    // a leg's first step is the only one with no darts
    boolean legStarted(Cursor c) {
        // Arrows only grow during a leg, since a turn end adds the darts not entered, so any later
        // step has a player with more than zero.
        for (int p = 0; p < numPlayers; p++)
            if (c.getInt(c.getColumnIndex("Player" + (p + 1) + "ArrNum")) > 0) return true;
        return false;
    }

    //endregion

    //region Computer opponent

    boolean isBotTurn() {
        // The computer always throws as seat 2, so 1-based sLeftRight == 2.
        return inPlay && !legOver && comp == 1 && sLeftRight == 2;
    }

    void checkBot() {
        if (isBotTurn()) handler.postDelayed(botDart, BOT_DELAY);
    }

    // one dart of the computer, at its level 1..12 (the second member of a pair of computers has compLvl2)
    void botThrow() {
        // The seat-2 side's second member plays at compLvl2, read from preferences; everyone else
        // at the match's compLvl.
        int lvl = doubles == 1 && playerThrowPair % 10 == 2 ? compLvl2 : compLvl;
        int s = botTarget(sLeftRight - 1);
        double r = random.nextDouble();
        int hits;
        // Cumulative thresholds on one draw. Example at level 4: a number gets a treble for r <
        // 0.1, a single for r < 0.46, else a miss; the bull gets a double for r < 0.08 and a
        // single for r < 0.32.
        if (s == BULL) hits = r < 0.02 * lvl ? 2 : r < 0.2 + 0.03 * lvl ? 1 : 0;
        else hits = r < 0.025 * lvl ? 3 : r < 0.3 + 0.04 * lvl ? 1 : 0;
        // Goes through throwDart like a person's dart, so storage, scoring and the leg-won check
        // are shared.
        throwDart(s, hits);
    }

    // scores where it needs points and may score, else closes its first open number
    int botTarget(int p) {
        boolean needPoints = false;
        for (int o = 0; o < numPlayers; o++)
            if (o != p && (crType == 0 ? points[p] < points[o] : points[p] > points[o])) needPoints = true;
        for (int s = 0; needPoints && s < SECTORS.length; s++) {
            if (marks[p][s] < 3) continue;
            // Scores on the first number it has closed that some opponent still has open, in
            // SECTORS order from 20 to the bull.
            for (int o = 0; o < numPlayers; o++) if (o != p && marks[o][s] < 3) return s;
        }
        for (int s = 0; s < SECTORS.length; s++) if (marks[p][s] < 3) return s;
        // Reached only when all its numbers are closed, so it aims at 20 again.
        return 0;
    }

    //endregion

    //region Table

    // the last row: a new match (NewGame = 1) written by the setup, or the state in play
    void readTable() {
        // Cleared first so a reload after an undo of a winning dart leaves the leg playable.
        legOver = false;
        inPlay = false;
        boolean newMatch = false;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = db.query(table, null, null, null, null, null, "id DESC", "1");
        try {
            // An empty table, or a newest row that is a finished leg, leaves inPlay false and
            // shows an empty board.
            if (c.moveToFirst() && "-".equals(c.getString(c.getColumnIndex("numberGame")))) {
                inPlay = true;
                readMatch(c);
                newMatch = c.getInt(c.getColumnIndex("NewGame")) == 1;
                if (newMatch) {
                    // The setup's row is consumed, so a later reload resumes the saved steps
                    // instead of restarting.
                    db.delete(table, "id = ?", new String[]{c.getString(c.getColumnIndex("id"))});
                    legs = new int[numPlayers];
                    // A First value outside 1..numPlayers falls back to seat 2.
                    plGo = first >= 1 && first <= numPlayers ? first : 2;
                    startLeg();
                } else readState(c);
            }
        } finally {
            c.close();
        }
        db.close();
        // Written after the cursor and database are closed; it stores the first leg's opening
        // step.
        if (newMatch) saveStep();
        if (!inPlay) {
            names = new String[numPlayers];
            legs = new int[numPlayers];
            startLeg();
            Toast.makeText(getActivity(), R.string.cr_no_game, Toast.LENGTH_LONG).show();
        }
        buildTable();
        displayScores();
    }

    void readMatch(Cursor c) {
        names = new String[numPlayers];
        for (int p = 0; p < numPlayers; p++) names[p] = c.getString(c.getColumnIndex("Pl" + (p + 1) + "Name"));
        data = c.getString(c.getColumnIndex("Data"));
        dataHist = c.getString(c.getColumnIndex("DataHist"));
        first = c.getInt(c.getColumnIndex("First"));
        comp = c.getInt(c.getColumnIndex("Comp"));
        // A stored level below 1 is raised to 1, which keeps every bot threshold above zero.
        compLvl = Math.max(1, c.getInt(c.getColumnIndex("CompLevel")));
        crType = c.getInt(c.getColumnIndex("CricketType"));
        histClearOn = c.getInt(c.getColumnIndex("histClearOn"));
        int pair = c.getColumnIndex("Pair");
        doubles = c.isNull(pair) ? mSettings.getInt(Saved_Doubles, 0) : c.getInt(pair);
        readPairs(c);
    }

    void readPairs(Cursor c) {
        pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
        pl22Name = c.getString(c.getColumnIndex("Pl22Name"));
        int i = c.getColumnIndex("PlayerThrowPair");
        // A null PlayerThrowPair keeps the value already held, at first the default 11.
        if (!c.isNull(i)) playerThrowPair = c.getInt(i);
    }

    void readState(Cursor c) {
        marks = new int[numPlayers][SECTORS.length];
        points = new int[numPlayers];
        arrows = new int[numPlayers];
        legs = new int[numPlayers];
        for (int p = 0; p < numPlayers; p++) {
            for (int s = 0; s < SECTORS.length; s++)
                marks[p][s] = c.getInt(c.getColumnIndex("sector" + SECTORS[s] + side[p]));
            points[p] = c.getInt(c.getColumnIndex("sectorLegCount" + side[p]));
            arrows[p] = c.getInt(c.getColumnIndex("Player" + (p + 1) + "ArrNum"));
            legs[p] = c.getInt(c.getColumnIndex("Player" + (p + 1) + "Count"));
        }
        // PlGo, SleftRight and numberClick restore whose turn it is and how many darts of it are
        // thrown, so a resumed turn continues mid-turn.
        plGo = c.getInt(c.getColumnIndex("PlGo"));
        sLeftRight = c.getInt(c.getColumnIndex("SleftRight"));
        numberClick = c.getInt(c.getColumnIndex("numberClick"));
    }

    void saveStep() {
        ContentValues cv = new ContentValues();
        putMatch(cv);
        putState(cv);
        cv.put("numberGame", "-");
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        db.insert(table, null, cv);
        db.close();
    }

    void putMatch(ContentValues cv) {
        for (int p = 0; p < numPlayers; p++) cv.put("Pl" + (p + 1) + "Name", names[p]);
        cv.put("Data", data);
        cv.put("DataHist", dataHist);
        cv.put("First", first);
        cv.put("Comp", comp);
        cv.put("CompLevel", compLvl);
        cv.put("CricketType", crType);
        cv.put("histClearOn", histClearOn);
        cv.put("Pair", doubles);
        // Always 0 here, so only a row written by the setup starts a new match in readTable.
        cv.put("NewGame", 0);
        putPairs(cv);
    }

    void putPairs(ContentValues cv) {
        cv.put("Pl12Name", pl12Name);
        cv.put("Pl22Name", pl22Name);
        cv.put("PlayerThrowPair", playerThrowPair);
    }

    void putState(ContentValues cv) {
        for (int p = 0; p < numPlayers; p++) {
            for (int s = 0; s < SECTORS.length; s++) cv.put("sector" + SECTORS[s] + side[p], marks[p][s]);
            cv.put("sectorLegCount" + side[p], points[p]);
            cv.put("Player" + (p + 1) + "ArrNum", arrows[p]);
            cv.put("Player" + (p + 1) + "Count", legs[p]);
            // Res gets the same leg count as Count.
            cv.put("Player" + (p + 1) + "Res", legs[p]);
        }
        cv.put("PlGo", plGo);
        cv.put("SleftRight", sLeftRight);
        cv.put("numberClick", numberClick);
    }

    //endregion

    //region Screen

    // rows: names, legs, points, then one row a number; the first column names the row
    void buildTable() {
        // Rebuilt on every readTable, so the view arrays always match the current numPlayers.
        tableMarks.removeAllViews();
        nameViews = new TextView[numPlayers];
        legViews = new TextView[numPlayers];
        pointViews = new TextView[numPlayers];
        markViews = new TextView[numPlayers][SECTORS.length];
        addRow("", nameViews);
        addRow(getString(R.string.cr_legs), legViews);
        addRow(getString(R.string.cr_points), pointViews);
        for (int s = 0; s < SECTORS.length; s++) {
            TextView[] row = new TextView[numPlayers];
            addRow(s == BULL ? getString(R.string.cr_bull) : String.valueOf(SECTORS[s]), row);
            for (int p = 0; p < numPlayers; p++) markViews[p][s] = row[p];
        }
    }

    void addRow(String title, TextView[] cells) {
        TableRow row = new TableRow(getActivity());
        row.addView(cell(title));
        for (int p = 0; p < numPlayers; p++) {
            cells[p] = cell("");
            row.addView(cells[p]);
        }
        tableMarks.addView(row);
    }

    TextView cell(String text) {
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(4, 8, 4, 8);
        tv.setTextSize(20);
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
        tv.setText(text);
        return tv;
    }

    void displayScores() {
        for (int p = 0; p < numPlayers; p++) {
            nameViews[p].setText(teamName(p));
            nameViews[p].setBackgroundColor(ContextCompat.getColor(getActivity(),
                    inPlay && p == sLeftRight - 1 ? R.color.colorAccent : R.color.colorBackground));
            legViews[p].setText(String.valueOf(legs[p]));
            pointViews[p].setText(String.valueOf(points[p]));
            for (int s = 0; s < SECTORS.length; s++) markViews[p][s].setText(MARKS[marks[p][s]]);
        }
        textTurn.setText(inPlay ? getString(R.string.cr_turn, throwerName(), numberClick) : "");
    }

    String teamName(int p) {
        // A board with no match in play has null names and shows blank names.
        if (names[p] == null) return "";
        if (doubles == 1) return names[p] + " / " + (p == 0 ? pl12Name : pl22Name);
        return names[p];
    }

    String throwerName() {
        // The seat-1 side's second member is pl12Name and the seat-2 side's is pl22Name.
        if (doubles == 1 && playerThrowPair % 10 == 2) return sLeftRight == 1 ? pl12Name : pl22Name;
        return names[sLeftRight - 1];
    }

    //endregion

    //region New match

    void newMatch() {
        Intent intent = new Intent(getActivity(), NameActivity_cr_exp.class);
        intent.putExtra("forRes", 1);
        // The setup writes its NewGame row before returning; onActivityResult then reloads the
        // table.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("newGame", 0) == 1) {
            // Drops the old match's pending computer darts before the new match is read.
            handler.removeCallbacksAndMessages(null);
            readTable();
            checkBot();
        }
    }

    //endregion
}

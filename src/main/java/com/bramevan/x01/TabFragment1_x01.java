/*
 * Runs a two-side x01 match, for single players or pairs, with an optional computer as side 2, by
 * overriding how the 3-player screen reads, records, undoes and rotates a game. readNewGameRow
 * loads the newest x01_table row, and initGame binds the pair and set views and restores resume
 * values. saveStep stores each visit, and endSave adds a history row for each won leg before the
 * next leg opens. plGo, pl1Doubles, pl2Doubles and plGoDoubles (side × 10 + partner) carry whose
 * turn it is through switchPl, undoRows and compScore. compTurn posts the computer's visit on
 * hAuto, and compThrow then fills side 2's input and presses OK.
 */
package com.bramevan.x01;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bramevan.Common.CustomToast2Pl;
import com.bramevan.Common.CustomToast2PlSets;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.Normativs;
import com.bramevan.R;

import java.util.Arrays;
import java.util.Random;

/**
 * x01 for 2 players and for pairs (2 vs 2), with an optional computer opponent as player 2.
 * It plays by the rules of the 3-player screen, whose keypad, hotkeys, checks, checkout hints and
 * darts-at-double prompts it shares; player 3's views stay hidden in its layout. It writes its
 * rows to x01_table and keeps its resume state in its own preference file.
 */
public class TabFragment1_x01 extends TabFragment1_x01_3pl {

    /**
     * initGame opens this file as sharedpreferences. It holds the resume keys that saveText
     * writes, such as each side's throwing partner and the set's first thrower.
     */
    static final String PREF_FILE = "MyPref_x01";

    final Random random = new Random();

    //бросок компьютера
    Runnable compThrow = new Runnable() {
        @Override
        public void run() {
            // The checks are repeated when the 700 ms wait ends, because the turn, the match end
            // or the fragment's attachment may have changed in the meantime. The score then goes
            // into side 2's input, and OK is pressed with a null view.
            if (compThrows() && !endGame && isAdded()) {
                textViewPl2In.setText(String.valueOf(compScore()));
                onClickOk(null);
            }
        }
    };

    public TabFragment1_x01() {
        table = "x01_table";
    }

    @Override
    int gameLayout() {
        return R.layout.tab_fragment_1_x01;
    }

    @Override
    void read_Shared_State() {
        super.read_Shared_State();
        // Level of side 2's second partner, kept as a string setting with default 4. compScore
        // picks it when plGoDoubles is 22.
        compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state, "4"));
    }

    @Override
    void readGame() {
        // A new game passes true, so ClearAppendix runs on the table; resuming passes false and
        // leaves the rows as they are.
        readNewGameRow(true);
    }

    @Override
    void readGameForContinueGame() {
        readNewGameRow(false);
    }

    // читаю строку новой игры, записанную экраном настройки
    void readNewGameRow(boolean clearAppendix) {
        // Takes the last row the query returns as the game's settings and names, and player 3's
        // fields get fixed values. An empty table reads nothing and leaves the fields unchanged.
        myDBHelper = new MyDBHelper(getActivity(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = db.query(table, null, null, null, null, null, null);
        try {
            if (c.moveToLast()) {
                numClick = c.getInt(c.getColumnIndex("NumClickOk"));
                gameType = c.getInt(c.getColumnIndex("GameType"));
                pl = c.getInt(c.getColumnIndex("First"));
                checkoutmode = c.getInt(c.getColumnIndex("CheckOutMode"));
                newGame = c.getInt(c.getColumnIndex("NewGame"));
                setsOn = c.getInt(c.getColumnIndex("Sets"));
                setsLvl = c.getInt(c.getColumnIndex("SetsLevel"));
                exitDO = c.getInt(c.getColumnIndex("DO"));
                doubles = c.getInt(c.getColumnIndex("Pair"));
                comp = c.getInt(c.getColumnIndex("Comp"));
                compLvl = c.getInt(c.getColumnIndex("CompLevel"));
                pl1Result = c.getString(c.getColumnIndex("Player1Res"));
                pl2Result = c.getString(c.getColumnIndex("Player2Res"));
                pl3Result = "0";
                player1Name = c.getString(c.getColumnIndex("Pl1Name"));
                player2Name = c.getString(c.getColumnIndex("Pl2Name"));
                player12Name = c.getString(c.getColumnIndex("Pl12Name"));
                player22Name = c.getString(c.getColumnIndex("Pl22Name"));
                player3Name = "";
                dateCurrent = c.getString(c.getColumnIndex("Data"));
                dateCurrentHist = c.getString(c.getColumnIndex("DataHist"));
                histClearOn = c.getInt(c.getColumnIndex("histClearOn"));
                // The settings cursor is closed before the variable is reused. The second query's
                // newest row with histClearOn = 1 gives dateLowHist, and the finally block closes
                // whichever cursor c then holds.
                c.close();
                c = db.query(table, new String[]{"Data"}, "histClearOn = ?", new String[]{"1"}, null, null, null);
                if (c.moveToLast()) dateLowHist = c.getString(0);
                if (clearAppendix) myDBHelper.ClearAppendix(db, table);
            }
        } finally {
            c.close();
        }
        db.close();
    }

    @Override
    void initGame() {
        // The partner and set views are found from editText1's root view, so editText1 must be
        // bound before this runs. Any NewGame value other than 1 counts as a resume.
        View v = editText1.getRootView();
        boolean resume = newGame != 1;
        editText12 = v.findViewById(R.id.editText12);
        editText22 = v.findViewById(R.id.editText22);
        textViewCount1Set = v.findViewById(R.id.textViewPl1CountSet);
        textViewCount2Set = v.findViewById(R.id.textViewPl2CountSet);
        textViewCount3Set = new TextView(getContext()); // нет третьего игрока
        textViewCount3Set.setText("0");
        upLegs1 = v.findViewById(R.id.upLegs1);
        sharedpreferences = getActivity().getSharedPreferences(PREF_FILE, 0);
        // A new game lets the chosen first thrower open the turn, the leg and the set. A resumed
        // game takes the sets flag and the set's first thrower from preferences, and both are set
        // before super.initGame runs.
        if (!resume) {
            plGo = pl;
            beginGame = pl;
            beginSet = pl;
        } else {
            setsOn = sharedpreferences.getInt("SavedSetsOn_3pl", 0);
            beginSet = sharedpreferences.getInt("BeginSet_x01", 1);
        }
        super.initGame();
        if (resume) {
            pl1Doubles = sharedpreferences.getInt("Pl1Doubles_x01", 1);
            pl2Doubles = sharedpreferences.getInt("Pl2Doubles_x01", 1);
        }
        int pairs = doubles == 1 ? View.VISIBLE : View.GONE;
        editText12.setVisibility(pairs);
        editText22.setVisibility(pairs);
        int sets = setsOn == 1 ? View.VISIBLE : View.GONE;
        textViewCount1Set.setVisibility(sets);
        textViewCount2Set.setVisibility(sets);
        upLegs1.setVisibility(sets);
        showCounts();
        colorsIn();
        compTurn();
    }

    @Override
    void saveText() {
        super.saveText();
        // These three keys are what initGame reads back on resume; they are added to what the
        // superclass saves.
        sharedpreferences.edit().putInt("Pl1Doubles_x01", pl1Doubles).putInt("Pl2Doubles_x01", pl2Doubles)
                .putInt("BeginSet_x01", beginSet).apply();
    }

    void showCounts() {
        textViewCount1.setText(String.valueOf(pl1Count));
        textViewCount2.setText(String.valueOf(pl2Count));
        textViewCount1Set.setText(String.valueOf(pl1CountSet));
        textViewCount2Set.setText(String.valueOf(pl2CountSet));
    }

    @Override
    void startNewLeg() {
        pl1Doubles = 1;
        pl2Doubles = 1;
        // Every leg opens with the first partner of both sides, so plGoDoubles becomes side × 10 +
        // 1, for example 21 when side 2 starts.
        plGoDoubles = plGo * 10 + 1;
        super.startNewLeg();
        compTurn();
    }

    // в парах подсвечиваю того из партнёров, кто бросает
    @Override
    void colorsIn() {
        super.colorsIn();
        // The null check covers calls made before initGame has looked up editText12.
        if (doubles == 1 && editText12 != null) {
            int active = getResources().getColor(R.color.colorAccent);
            int idle = getResources().getColor(R.color.colorPrimaryText);
            editText1.setTextColor(pl1Doubles == 1 ? active : idle);
            editText12.setTextColor(pl1Doubles == 2 ? active : idle);
            editText2.setTextColor(pl2Doubles == 1 ? active : idle);
            editText22.setTextColor(pl2Doubles == 2 ? active : idle);
        }
    }

    @Override
    void switchPl() {
        inDblAtt1 = 0; inDblAtt2 = 0;
        inDbl1 = 0; inDbl2 = 0;
        prevPl1 = 0; prevPl2 = 0;
        pl1ArrowNumStep = 0; pl2ArrowNumStep = 0;
        if (avgOn == 1) {
            plGoAverage = plGo;
            CalculateAverageOnePlayerTask();
        }
        if (doubles == 1) { // в парах бросает другой партнёр стороны
            // In pairs the side that just threw changes partner before plGo flips. For example,
            // side 1 throwing with partner 1 sets pl1Doubles to 2; then plGo becomes 2 and
            // plGoDoubles takes side 2's current partner, such as 21.
            if (plGo == 1) pl1Doubles = 3 - pl1Doubles;
            else pl2Doubles = 3 - pl2Doubles;
        }
        plGo = 3 - plGo;
        plGoDoubles = plGo * 10 + (plGo == 1 ? pl1Doubles : pl2Doubles);
        textViewPl1In.setClickable(plGo == 1);
        textViewPl1Res.setClickable(plGo == 1);
        textViewPl2In.setClickable(plGo == 2);
        textViewPl2Res.setClickable(plGo == 2);
        colorsIn();
        compTurn();
    }

    @Override
    void switchLeg() {
        // With loser-starts on, the loser of the last leg opens; otherwise the leg opener
        // alternates between 1 and 2.
        if (looserStartsFirst == 1) beginGame = looser;
        else beginGame = 3 - beginGame;
        plGo = beginGame;
        pl1ArrowNumStep = 0; pl2ArrowNumStep = 0;
        buttonsOn();
        colorsIn();
    }

    //сохранить кто выиграл лэг (и сет)
    @Override
    void endSave(int winner) {
        // The order matters: the winning visit is stored first, the counts change, the history row
        // records the new counts, and only then are leg counts zeroed for a new set.
        saveStep();
        looser = 3 - winner;
        if (winner == 1) pl1Count++;
        else pl2Count++;
        // A set is won when the winner's leg count reaches setsLvl. With setsLvl 3, a side on 2
        // legs that wins goes to 3 and takes the set.
        boolean setWon = setsOn == 1 && (winner == 1 ? pl1Count : pl2Count) >= setsLvl;
        if (setWon) {
            if (winner == 1) pl1CountSet++;
            else pl2CountSet++;
        }
        saveHist();
        if (setWon) {
            pl1Count = 0;
            pl2Count = 0;
            beginSet = 3 - beginSet; // сет начинает другой игрок
            // With beginSet 1 this gives beginSet 2 and beginGame 1. switchLeg then flips
            // beginGame to 2, or with loser-starts sets it to looser, also 2, so the new set opens
            // with beginSet either way.
            beginGame = 3 - beginSet;
            if (looserStartsFirst == 1) looser = beginSet;
        }
        showCounts();
        switchLeg();
        startNewLeg();
        // startNewLeg may post a computer throw. compThrow rechecks endGame when it fires, so that
        // throw is dropped if endGame here ends the match.
        endGame();
    }

    @Override
    void saveHist() {
        // Writes the leg summary row marked Hist = 1. It holds each side's per-game average ('-'
        // when it is 0), arrows only for the side in plGo, and '-' in every per-visit column.
        CalculateAverageOnePlayerWithNumberGame(1);
        CalculateAverageOnePlayerWithNumberGame(2);
        ContentValues cv = new ContentValues();
        putGame(cv);
        cv.put("Player1ArrNum", plGo == 1 ? pl1ArrowNum : 0);
        cv.put("Player2ArrNum", plGo == 2 ? pl2ArrowNum : 0);
        cv.put("Player1In", Average1 != 0 ? String.valueOf(Average1) : "-");
        cv.put("Player2In", Average2 != 0 ? String.valueOf(Average2) : "-");
        cv.put("First", beginGame);
        cv.put("Hist", "1");
        cv.put("histClearOn", statClearOn);
        for (String col : new String[]{"LegNumber", "BeginLeg", "PlayerThrow", "PlayerThrowPair", "NumClickOk",
                "Player1Res", "Player2Res", "Player1ArrNumStep", "Player2ArrNumStep", "DoubleAttempt1",
                "DoubleAttempt2", "DoubleIn1", "DoubleIn2", "Player1Begin", "Player2Begin", "Player1End",
                "Player2End", "DO", "SetsLevel", "NewGame", "DOtryBot", "ThrowBot"}) {
            cv.put(col, "-");
        }
        insert(cv);
    }

    @Override
    void saveStep() {
        // The result texts on screen must hold integers here, or parseInt throws.
        int res1 = Integer.parseInt(textViewPl1Res.getText().toString());
        int res2 = Integer.parseInt(textViewPl2Res.getText().toString());
        ContentValues cv = new ContentValues();
        putGame(cv);
        cv.put("Player1Res", String.valueOf(res1));
        cv.put("Player2Res", String.valueOf(res2));
        cv.put("PlayerThrow", playerThrow(plGo));
        cv.put("PlayerThrowPair", plGoDoubles);
        // numClick 0 marks a leg's opening row: it has no visit scores but records which side
        // began.
        if (numClick == 0) {
            for (String col : new String[]{"Player1In", "Player2In", "Player1ArrNum", "Player2ArrNum"}) {
                cv.put(col, "-");
            }
            cv.put("Player1Begin", beginGame == 1 ? "1" : "-");
            cv.put("Player2Begin", beginGame == 2 ? "1" : "-");
        } else {
            // Only the thrower's typed score is stored; text that is not a number counts as 0
            // through inValue.
            cv.put("Player1In", plGo == 1 ? String.valueOf(inValue(textViewPl1In)) : "-");
            cv.put("Player2In", plGo == 2 ? String.valueOf(inValue(textViewPl2In)) : "-");
            cv.put("Player1ArrNum", pl1ArrowNum);
            cv.put("Player2ArrNum", pl2ArrowNum);
            cv.put("Player1Begin", "-");
            cv.put("Player2Begin", "-");
        }
        cv.put("Player1ArrNumStep", pl1ArrowNumStep);
        cv.put("Player2ArrNumStep", pl2ArrowNumStep);
        cv.put("NumClickOk", numClick);
        cv.put("First", pl);
        cv.put("BeginLeg", beginGame);
        cv.put("NewGame", 0);
        cv.put("SetsLevel", setsLvl);
        cv.put("DO", exitDO);
        cv.put("LegNumber", legNumber);
        cv.put("Hist", "-");
        // Only an opening row of game 1 carries histClearOn; every other row stores 0.
        cv.put("histClearOn", numClick == 0 && numberGame == 1 ? histClearOn : 0);
        cv.put("Player1End", res1 == 0 ? "1" : "-");
        cv.put("Player2End", res2 == 0 ? "1" : "-");
        cv.put("DoubleAttempt1", inDblAtt1);
        cv.put("DoubleAttempt2", inDblAtt2);
        boolean finished = (plGo == 1 ? res1 : res2) == 0;
        // With checkoutmode 0, a visit that ends on 0 counts as one double hit for the thrower and
        // 0 for the other side. Otherwise the counters gathered during the visit are written.
        cv.put("DoubleIn1", checkoutmode == 0 && finished ? (plGo == 1 ? 1 : 0) : inDbl1);
        cv.put("DoubleIn2", checkoutmode == 0 && finished ? (plGo == 2 ? 1 : 0) : inDbl2);
        cv.put("DOtryBot", DOtry);
        cv.put("ThrowBot", throwBot);
        insert(cv);
    }

    // в таблице двух игроков ход первого записан как 0, второго как 1: так их читает статистика
    @Override
    int playerThrow(int player) {
        // Side 1 gives 0 and side 2 gives 1. undoRows maps the value back with 2 − PlayerThrow to
        // the side that throws next.
        return player - 1;
    }

    // общие для хода и итога лэга столбцы
    void putGame(ContentValues cv) {
        cv.put("Pl1Name", player1Name);
        cv.put("Pl2Name", player2Name);
        cv.put("Pl12Name", player12Name);
        cv.put("Pl22Name", player22Name);
        if (doubles == 1) cv.put("Pair", doubles); // a 2-player game's rows leave Pair NULL
        cv.put("Comp", comp);
        cv.put("CompLevel", compLvl);
        cv.put("Player1Count", pl1Count);
        cv.put("Player2Count", pl2Count);
        if (setsOn == 1) {
            cv.put("BeginSet", beginSet);
            cv.put("SetNumber", setNumber);
            cv.put("Player1CountSet", pl1CountSet);
            cv.put("Player2CountSet", pl2CountSet);
        } else {
            for (String col : new String[]{"BeginSet", "SetNumber", "Player1CountSet", "Player2CountSet"}) {
                cv.put(col, "-");
            }
        }
        cv.put("GameType", gameType);
        cv.put("Sets", setsOn);
        cv.put("CheckOutMode", checkoutmode);
        cv.put("Data", dateCurrent);
        cv.put("DataHist", dateCurrentHist);
        cv.put("Stat", "-");
        cv.put("numberGame", numberGame);
    }

    void insert(ContentValues cv) {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        db.insert(table, null, cv);
        db.close();
    }

    int inValue(TextView textViewIn) {
        try {
            return Integer.parseInt(textViewIn.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    void undo() {
        undoRows(1);
        // против компьютера отменяю и его ход, и предыдущий ход игрока
        if (compThrows() && pl2ArrowNum + pl1ArrowNum > 0) undoRows(1);
        // compTurn restarts the computer's wait if the restored turn belongs to side 2.
        compTurn();
    }

    @Override
    void undoLeg() {
        // компьютер мог уже бросить в новом лэге: сначала отменяю его подход
        if (numClick > 0) undoRows(1);
        // The history row is removed first. undoRows(2) then deletes two step rows and restores
        // legs, sets and the turn from the row before the winning visit, and numberGame drops by
        // one.
        deleteLastHist();
        undoRows(2);
        numberGame -= 1;
        beginGameIndicator();
        compTurn();
    }

    // удаляю последние ходы лэга и восстанавливаю состояние по предыдущей строке
    void undoRows(int back) {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = db.query(table, null, "GameType =? AND Stat = ? AND Hist = ? AND Data = ?",
                new String[]{String.valueOf(gameType), "-", "-", String.valueOf(dateCurrent)}, null, null, null);
        try {
            // Step rows are those of this game type and date with Stat and Hist both '-'. The last
            // row's position is count − 1, so at least back + 1 rows must exist, or nothing is
            // undone.
            if (c.moveToLast() && c.getPosition() >= back) {
                int id = c.getInt(c.getColumnIndex("id"));
                // back 1 reads the next thrower from the last row and restores from the row before
                // it. back 2 reads from the second-last row and restores from the third-last.
                c.moveToPosition(c.getPosition() - back + 1);
                int thrower = c.getInt(c.getColumnIndex("PlayerThrowPair")); // кто снова бросает
                c.moveToPrevious();
                textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));
                textViewPl2Res.setText(c.getString(c.getColumnIndex("Player2Res")));
                pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                pl2InT = c.getInt(c.getColumnIndex("Player2In"));
                numClick = c.getInt(c.getColumnIndex("NumClickOk"));
                // An opening row gives the turn to the leg's starter. Otherwise that row's visit
                // was by the other side, so 2 − PlayerThrow maps 0 (side 1 threw) to 2 and 1 to 1.
                plGo = numClick == 0 ? c.getInt(c.getColumnIndex("BeginLeg")) : 2 - c.getInt(c.getColumnIndex("PlayerThrow"));
                inDblAtt1 = 0; // as switchPl left them: the row's attempts are its own thrower's
                inDblAtt2 = 0;
                if (back == 2) {
                    beginGame = c.getInt(c.getColumnIndex("BeginLeg"));
                    if (setsOn == 1) beginSet = c.getInt(c.getColumnIndex("BeginSet"));
                    pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                    pl2Count = c.getInt(c.getColumnIndex("Player2Count"));
                    pl1CountSet = c.getInt(c.getColumnIndex("Player1CountSet"));
                    pl2CountSet = c.getInt(c.getColumnIndex("Player2CountSet"));
                    setNumber = c.getInt(c.getColumnIndex("SetNumber"));
                    legNumber = c.getInt(c.getColumnIndex("LegNumber"));
                    showCounts();
                    // The second deleted row's id is two below the last one, matching endSave
                    // writing the winning step and then its history row.
                    db.delete(table, "id = " + (id - 2), null);
                }
                if (doubles == 1) {
                    // PlayerThrowPair holds the side as its tens digit and the partner as its
                    // units, so 12 puts side 1's second partner back on throw.
                    if (thrower / 10 == 1) pl1Doubles = thrower % 10;
                    else pl2Doubles = thrower % 10;
                    plGoDoubles = thrower;
                }
                db.delete(table, "id = " + id, null);
                sectorsInit();
            }
        } finally {
            c.close();
        }
        db.close();
    }

    // компьютер бросает, когда его ход
    boolean compThrows() {
        return comp == 1 && plGo == 2;
    }

    void compTurn() {
        if (compThrows() && !endGame) {
            // Removing any pending throw first keeps at most one computer visit queued, however
            // often this runs.
            hAuto.removeCallbacks(compThrow);
            hAuto.postDelayed(compThrow, 700);
        }
    }

    // очки подхода компьютера по его уровню (1..12): средний дротик, точность по дублю
    int compScore() {
        int res = Integer.parseInt(textViewPl2Res.getText().toString());
        int lvl = Math.max(1, Math.min(12, plGoDoubles == 22 ? compLvl2 : compLvl));
        double[] min = {averDartBot_1_Min, averDartBot_2_Min, averDartBot_3_Min, averDartBot_4_Min, averDartBot_5_Min,
                averDartBot_6_Min, averDartBot_7_Min, averDartBot_8_Min, averDartBot_9_Min, averDartBot_10_Min,
                averDartBot_11_Min, averDartBot_12_Min};
        double[] max = {averDartBot_1_Max, averDartBot_2_Max, averDartBot_3_Max, averDartBot_4_Max, averDartBot_5_Max,
                averDartBot_6_Max, averDartBot_7_Max, averDartBot_8_Max, averDartBot_9_Max, averDartBot_10_Max,
                averDartBot_11_Max, averDartBot_12_Max};
        throwBot = 3;
        DOtry = 0;
        // binarySearch needs Normativs.NumToEnd sorted in ascending order. A negative index means
        // no listed finish, and scores above 170 skip the search.
        int index = res <= 170 ? Arrays.binarySearch(Normativs.NumToEnd, res) : -1;
        if (index >= 0) {
            String[] darts = Normativs.CombToEnd[index].split(" ");
            String last = darts[darts.length - 1];
            // The last token of the finish is the double. Bull scores 50; any other token drops
            // its first character and doubles the number, so D16 gives 32.
            int lastScore = last.equals("Bull") ? 50 : 2 * Integer.parseInt(last.substring(1));
            // The hit chance in percent is drawn between the accuracyDO_1 bounds, plus 5 for each
            // level above 1, so level 4 adds 15 points.
            double accuracy = (accuracyDO_1_Min + random.nextDouble() * (accuracyDO_1_Max - accuracyDO_1_Min) + 5 * (lvl - 1)) / 100;
            // Darts before the double are taken as hits, so tries start at dart darts.length: a
            // one-dart finish gets three tries and a three-dart finish gets one. throwBot records
            // the dart that hits.
            for (int dart = darts.length; dart <= 3; dart++) {
                DOtry++;
                if (random.nextDouble() < accuracy) {
                    throwBot = dart;
                    return res;
                }
            }
            // If every try misses, the visit scores everything but the double, so 100 as T20 D20
            // scores 60 and leaves 40, with throwBot left at 3.
            return res - lastScore;
        }
        double score = 0;
        for (int dart = 0; dart < 3; dart++) {
            // Each of the three darts draws uniformly between the level's min and max; the sum is
            // rounded and capped at 180.
            score += min[lvl - 1] + random.nextDouble() * (max[lvl - 1] - min[lvl - 1]);
        }
        int points = (int) Math.min(180, Math.round(score));
        while (Arrays.asList(179, 178, 176, 175, 173, 172, 169, 166, 163).contains(points)) points--;
        // With double-out, a score that would leave less than 2 busts; without it, only going
        // below 0 busts. For example, with double-out, res 60 and 59 points would leave 1, so the
        // visit scores 0.
        if (res - points < (exitDO == 1 ? 2 : 1)) points = 0; // перебор
        return points;
    }

    @Override
    void whoIsWin() {
        if (!compThrows()) {
            super.whoIsWin();
            return;
        }
        // On the computer's turn, its double tries become side 2's attempts. A result text of 0
        // finishes in throwBot darts through endSave; anything else counts three darts, saves the
        // step and passes the turn.
        inDblAtt2 = DOtry;
        if (Integer.parseInt(textViewPl2Res.getText().toString()) == 0) {
            inDbl2 = 1;
            pl2ArrowNum += throwBot;
            pl2ArrowNumStep = throwBot;
            endSave(2);
        } else {
            pl2ArrowNum += 3;
            pl2ArrowNumStep = 3;
            textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
            saveStep();
            switchPl();
        }
    }

    // сообщение о победе в лэге или конец матча
    @Override
    void endGame() {
        int won1 = setsOn == 1 ? pl1CountSet : pl1Count;
        int won2 = setsOn == 1 ? pl2CountSet : pl2Count;
        // The match ends when first-to is on and either side's sets (or legs, without sets) equal
        // firstToLvl. Otherwise a toast shows the score.
        if (firstToOn == 1 && (won1 == firstToLvl || won2 == firstToLvl)) {
            endGame = true;
            endDiallog();
            return;
        }
        if (setsOn == 1) {
            CustomToast2PlSets.makeText(getActivity(), String.valueOf(pl1Count), String.valueOf(pl1CountSet),
                    String.valueOf(pl2Count), String.valueOf(pl2CountSet), "").show();
        } else {
            CustomToast2Pl toast = new CustomToast2Pl(getActivity());
            toast.setCount1(String.valueOf(pl1Count));
            toast.setCount2(String.valueOf(pl2Count));
            toast.show();
        }
    }

    @Override
    void endDiallog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        builder.setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_end_game_3pl, null)).setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 9 / 10;
        alert.getWindow().setAttributes(layoutParams);
        ((TextView) alert.findViewById(R.id.text_d3_plwin)).setText(getResources().getString(R.string.x01_game_over));
        ((TextView) alert.findViewById(R.id.tv_score_leg_pl1)).setText(String.valueOf(setsOn == 1 ? pl1CountSet : pl1Count));
        ((TextView) alert.findViewById(R.id.tv_score_leg_pl2)).setText(String.valueOf(setsOn == 1 ? pl2CountSet : pl2Count));
        alert.findViewById(R.id.tv_score_leg_pl3).setVisibility(View.GONE);
        Button button = alert.findViewById(R.id.btn_d3_3);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                buttonsLock();
                alert.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // A pending computer visit is cancelled so it cannot press OK once the fragment is
        // destroyed.
        hAuto.removeCallbacks(compThrow);
        super.onDestroy();
    }
}

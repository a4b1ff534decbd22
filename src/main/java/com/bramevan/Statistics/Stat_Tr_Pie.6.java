/*
 * Builds per-player dart statistics for a pie-style breakdown by reading throw rows from a SQLite
 * table, filtered by player name, date range and sometimes game type. buildView is the entry point
 * and chooses a worker method by the string in game. Each worker fills per-slot totals, turns them
 * into percentages, sorts the slots, and writes the five selected slots into the shared fSectorN,
 * fdoubleNhits, fSectorNhitsDouble and fSectorNGames fields. Before buildView runs, table, game,
 * plName, GameType and the date bounds must already be set, because every query reads them.
 */
package com.bramevan.Statistics;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;

public class Stat_Tr_Pie extends AppCompatActivity {

    /**
     * First query argument in the 27 method and in getThrowsNumb; the CT queries do not use it.
     */
    private String GameType;
    MyDBHelper myDBHelper;

    /**
     * Name of the table that every method here queries.
     */
    String table;
    /**
     * Lower and upper bounds for the Data column; buildView passes both to whichever worker it
     * calls, which checks them with BETWEEN, so both ends are included.
     */
    String dateMinHist;
    String dateMaxHist;
    /**
     * Statistic key. It selects the worker in buildView, and inside the workers the Worst keys
     * switch from picking the top five slots to picking the lowest non-zero ones.
     */
    String game;
    int[] favScoresArray;
    double[] favScoresArrayDouble;
    /**
     * Rounded percentage per slot for the 27 statistic: indices 0 to 20 are sectors and 21 is
     * bull.
     */
    double[] syData;
    double[] sxData;

    /**
     * Labels of the five chosen slots, with 1 being the highest of the five; in worst mode a slot
     * that cannot be filled keeps its previous value.
     */
    String fSector1;
    String fSector2;
    String fSector3;
    String fSector4;
    String fSector5;

    /**
     * For CT, the number of successful marks behind each chosen slot.
     */
    int fSector1Games;
    int fSector2Games;
    int fSector3Games;
    int fSector4Games;
    int fSector5Games;

    /**
     * Holds one slot's percentage, truncated to an int, with its label; compareTo orders it
     * ascending by hits only, so labels do not affect the order.
     */
    final class FavourScores implements Comparable {
        public int hits;
        public String sector;

        public FavourScores(int hits, String sector) {
            this.sector = sector;
            this.hits = hits;
        }

        public int compareTo(Object o) {
            FavourScores f = (FavourScores) o;
            int lastmod = this.hits;
            int cmplastmod = f.hits;
            if (lastmod < cmplastmod) {
                return -1;
            } else if (lastmod > cmplastmod) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    /**
     * The CT counterpart of FavourScores; hits is a percentage kept as a double, and games carries
     * the raw success count so it stays with its slot after sorting.
     */
    final class FavourScoresDoubleCT implements Comparable {
        public double hits;
        public String sector;
        public int games;

        public FavourScoresDoubleCT(double hits, String sector, int games) {
            this.sector = sector;
            this.hits = hits;
            this.games = games;
        }

        public int compareTo(Object o) {
            FavourScoresDoubleCT f = (FavourScoresDoubleCT) o;
            double lastmod = this.hits;
            double cmplastmod = f.hits;
            if (lastmod < cmplastmod) {
                return -1;
            } else if (lastmod > cmplastmod) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    /**
     * Percentages are divided by these; with the default 1, a slot scoring 3 points over 2 shots
     * gives 150.0. dividerForPercentBull is used only for the bull slot (index 21).
     */
    int dividerForPercent = 1;
    int dividerForPercentBull = 1; //для 27
    /**
     * Compared with the Pl1Name and Pl2Name columns to pick out the player's rows and which player
     * columns to read.
     */
    String plName = "pl1";

    /**
     * Every loop declares its own i, so this field is not touched by them.
     */
    int i = 0;
    /**
     * Reset to 0 at the start of every worker; the CT worker and both getThrowsNumb methods
     * increment it once for each row counted as a throw.
     */
    int throwsNumb = 0;
    int legsNumb = 0;

    /**
     * Percentages of the five chosen slots, set by the 27 method in both modes and by the CT
     * method in worst mode.
     */
    double fdouble1hits = 0;
    double fdouble2hits = 0;
    double fdouble3hits = 0;
    double fdouble4hits = 0;
    double fdouble5hits = 0;

    /**
     * Set only by the CT method in favourite mode.
     */
    double fSector1hitsDouble = 0;
    double fSector2hitsDouble = 0;
    double fSector3hitsDouble = 0;
    double fSector4hitsDouble = 0;
    double fSector5hitsDouble = 0;

    int dbVer = MyDBHelper.dbVer;


    /**
     * Sums points and shots per sector for plName's 27 throws, converts each sector to a
     * points-per-shot percentage, then picks five sectors: the top five, or for 27WorstDouble the
     * five lowest non-zero ones. legsNumb counts rows whose Hist is "1"; throwsNumb is reset here.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_27(String minDateValue, String maxDateValue) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        final SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int numPlayers = 0;

        String Pl1Name;
        String Pl2Name;

        ArrayList<Integer> sumSectorHits = new ArrayList<Integer>();
        ArrayList<Integer> sumSectorShots = new ArrayList<Integer>();

        Integer zero = 0;

        // Slots 0 to 20 are sector numbers and 21 is bull; slot 0 also collects rows where neither
        // player column applies.
        for (int i = 0; i < 22; i++) {
            sumSectorHits.add(i, zero);
            sumSectorShots.add(i, zero);
        }
        syData = new double[22];
        sxData = new double[22];
        favScoresArray = new int[22];

        FavourScores[] favourScores = new FavourScores[22];

        Cursor cursor = null;

        String Hist;

        throwsNumb = 0;
        legsNumb = 0;

        try {

            String query4 = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
            String[] args = new String[]{GameType, plName, plName, "-", minDateValue, maxDateValue};
            cursor = db.query(table, null, query4, args, null, null, null);

            // moveToFirst returns false on an empty result, and then every slot stays at 0.
            if (cursor.moveToFirst()) {
                do {

                    Hist = cursor.getString(cursor.getColumnIndex("Hist")); //режим игры
                    if (Hist.equals("1")) {
                        legsNumb += 1;
                    }

                    Hist = cursor.getString(cursor.getColumnIndex("Hist"));
                    // A throw row has Hist "-" and a non-zero NumClickOk; any other row is left
                    // out of the sector totals.
                    if (Hist.equals("-") && cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {

                        numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        // A single space stands in for player 2 when numPlayers is not 2, so the
                        // player-2 branch matches only if plName equals it.
                        Pl2Name = " ";
                        if (numPlayers == 2)
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                        int points;
                        int sector;

                        // Player 1's columns win when plName is in both name columns. A "-" in the
                        // points column skips that player, and the row then falls through to
                        // sector 0 with 0 points.
                        if (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Points")).equals("-")){
                            points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                            sector = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        }else if (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Points")).equals("-")) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                            sector = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        } else {
                            points = 0;
                            sector = 0;
                        }

                        // bull is kept in the last slot
                        if (sector == 25)
                            sector = 21;

                        // Each row adds one shot to its sector and its points to that sector's
                        // hits; a sector number above 21 other than 25 would throw
                        // IndexOutOfBoundsException here.
                        sumSectorShots.set(sector, sumSectorShots.get(sector) + 1);
                        sumSectorHits.set(sector, sumSectorHits.get(sector) + points);

                    }

                } while (cursor.moveToNext());


            } else
                cursor.close();
        } finally {
            // This runs even when a query or column read fails, so the cursor is closed on every
            // path.
            if (cursor != null) cursor.close();
        }

        db.close();


        for (int i = 0; i < 22; i ++) {

            // Sectors with no shots are set to 0 instead of dividing by zero. Example: 4 points
            // over 8 shots with dividerForPercent 2 gives 4*100/(2*8) = 25.0.
            if (sumSectorShots.get(i) != 0) {
                if (i == 21) {
                    syData[i] = sumSectorHits.get(i) * 100.0 / ((double) dividerForPercentBull * sumSectorShots.get(i));
                } else {
                    syData[i] = sumSectorHits.get(i) * 100.0 / ((double) dividerForPercent * sumSectorShots.get(i));

                }
                // Rounds to one decimal, half up: 33.333 becomes 33.3.
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();
            }
            else {
                syData[i] = 0;
            }

            String stringSector = "D" + String.valueOf(i);
            if (i == 21)
                stringSector = "BULL";

            // Math.round leaves whole numbers, so 33.3 is stored as 33 and sorting compares whole
            // percentages.
            favourScores[i] = new FavourScores((int) Math.round(syData[i]), stringSector);

        }


        // Arrays.sort on objects is stable, so tied sectors keep index order and the higher sector
        // number lands later.
        Arrays.sort(favourScores); // ascending by hits

        // size becomes the index of the first non-zero entry after sorting. If every entry is 0 it
        // stays 0 and the picks start at zeros.
        int size = 0;
        if (game.equals("27WorstDouble")) {
            for (int i = 0; i <= 21; i ++) {
                if (favourScores[i].hits != 0) {
                    size = i;
                    break;
                }
            }
        }

        if (game.equals("27WorstDouble")) {

            // The five picks run from size+4 down to size. The guards skip picks that would go
            // past index 21, and when size is 20, for example, only fSector4 and fSector5 are
            // written.
            if (size <= 17) {
                fdouble1hits = favourScores[size + 4].hits;
                fSector1 = favourScores[size + 4].sector;
            }

            if (size <= 18) {
                fdouble2hits = favourScores[size + 3].hits;
                fSector2 = favourScores[size + 3].sector;
            }

            if (size <= 19) {
                fdouble3hits = favourScores[size + 2].hits;
                fSector3 = favourScores[size + 2].sector;
            }
            if (size <= 20) {
                fdouble4hits = favourScores[size + 1].hits;
                fSector4 = favourScores[size + 1].sector;
            }
            if (size <= 21) {
                fdouble5hits = favourScores[size].hits;
                fSector5 = favourScores[size].sector;
            }
        }else{

            // Favourite mode takes the last five sorted entries, 21 down to 17, so fSector1 is the
            // highest percentage.
            fdouble1hits = favourScores[21].hits;
            fdouble2hits = favourScores[20].hits;
            fdouble3hits = favourScores[19].hits;
            fdouble4hits = favourScores[18].hits;
            fdouble5hits = favourScores[17].hits;

            fSector1 = favourScores[21].sector;
            fSector2 = favourScores[20].sector;
            fSector3 = favourScores[19].sector;
            fSector4 = favourScores[18].sector;
            fSector5 = favourScores[17].sector;
        }
    }


    //=============================

    void getThrowsAndLegsNumb_AndWriteFavScoresArray_CT(String minDateValue, String maxDateValue){

        // Builds a per-mark success rate for plName's CT throws over marks 0 to 180. Successful
        // throws add 1 to the mark's hits, and the loseStep value adds to its denominator. The
        // method then picks the five best marks, or for CTWorstSectors the five lowest non-zero
        // ones, and counts throws and legs as it reads the rows.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        final SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int Player1Scores = 0;
        int Player2Scores = 0;
        int Player1Points = 0;
        int Player2Points = 0;

        int numPlayers = 0;

        String Pl1Name;
        String Pl2Name;

        ArrayList<Integer> sumSectorMisses = new ArrayList<Integer>();
        ArrayList<Integer> sumSectorHits = new ArrayList<Integer>();

        Integer zero = 0;

        // A list index equals the mark value, which is taken from the PlayerNPoints column.
        for (int i = 0; i < 181; i++) { //marks from 0 to 180
            sumSectorMisses.add(i, zero);
            sumSectorHits.add(i, zero);
        }

        favScoresArrayDouble = new double[181];

        FavourScoresDoubleCT[] favourScores = new FavourScoresDoubleCT[181];

        Cursor cursor = null;

        String Hist;

        throwsNumb = 0;
        legsNumb = 0;

        try {

            // Unlike the 27 query there is no GameType condition, so every matching row in table
            // is read.
            String query4 = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
            String[] args = new String[]{plName, plName, "-", minDateValue, maxDateValue};
            cursor = db.query(table, null, query4, args, null, null, null);

            if (cursor.moveToFirst()) {
                do {

                    Hist = cursor.getString(cursor.getColumnIndex("Hist")); //режим игры
                    if (Hist.equals("1")) {
                        legsNumb += 1;
                    }

                    int mark = 0;

                    Hist = cursor.getString(cursor.getColumnIndex("Hist"));

                    if (Hist.equals("-")) { //if throw player1 OR throw player2

                        boolean throwPl1 = false;
                        boolean throwPl2 = false;

                        numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        Pl2Name = " ";
                        if (numPlayers == 2)
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                        // Rows with a NumClickOk of 0 are skipped and do not count as throws.
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {

                            if (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")) {
                                throwPl1 = true;
                            }

                            if (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-")) {
                                throwPl2 = true;
                            }

                            // A row counts once even if plName appears as both players; only
                            // player 1's data is then used.
                            if (throwPl1 | throwPl2) {

                                throwsNumb++;

                                if (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")) {

                                    Player1Scores = cursor.getInt(cursor.getColumnIndex("Player1Scores"));

                                    Player1Points = cursor.getInt(cursor.getColumnIndex("Player1Points"));

                                    mark = Player1Points;

                                    int loseStep = 0;
                                    // loseStep is read only when the score is 1 or -1; an empty,
                                    // null or "null" value adds nothing. A non-numeric text would
                                    // make parseInt throw NumberFormatException.
                                    if (Player1Scores == 1 | Player1Scores == -1) {
                                        String loseStepStr = cursor.getString(cursor.getColumnIndex("loseStepPl1"));
                                        if (loseStepStr != null && !loseStepStr.isEmpty() && !loseStepStr.equals("null")) {
                                            loseStep += Integer.parseInt(loseStepStr);
                                        }
                                    }

                                    // A mark outside 0 to 180 would throw
                                    // IndexOutOfBoundsException here.
                                    sumSectorMisses.set(mark, sumSectorMisses.get(mark) + loseStep);

                                    if (Player1Scores == 1) //if mark is successful
                                        sumSectorHits.set(mark, sumSectorHits.get(mark) + 1);
                                    else
                                        sumSectorHits.set(mark, sumSectorHits.get(mark) + 0);

                                } else if (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-")) {

                                    // Mirrors the player-1 branch, using the player-2 columns.
                                    Player2Scores = cursor.getInt(cursor.getColumnIndex("Player2Scores"));

                                    Player2Points = cursor.getInt(cursor.getColumnIndex("Player2Points"));

                                    mark = Player2Points;

                                    int loseStep = 0;
                                    if (Player2Scores == 1 | Player2Scores == -1) {
                                        String loseStepStr = cursor.getString(cursor.getColumnIndex("loseStepPl2"));
                                        if (loseStepStr != null && !loseStepStr.isEmpty() && !loseStepStr.equals("null")) {
                                            loseStep += Integer.parseInt(loseStepStr);
                                        }
                                    }

                                    sumSectorMisses.set(mark, sumSectorMisses.get(mark) + loseStep);

                                    if (Player2Scores == 1) //if mark is successful
                                        sumSectorHits.set(mark, sumSectorHits.get(mark) + 1);
                                    else
                                        sumSectorHits.set(mark, sumSectorHits.get(mark) + 0);

                                }

                            }
                        }

                    }

                } while (cursor.moveToNext());

            } else
                cursor.close();
        } finally {
            if (cursor != null) cursor.close();
        }

        db.close();

        for (int i = 0; i <= 180; i++) { //marks from 0 to 180

            double dobvalue = 0;

            if (sumSectorMisses.get(i) != 0) {
                // Both operands are Integer, so the division is integer division: 3 hits over 7
                // gives 300/7 = 42, stored as 42.0. A mark with a loseStep total of 0 keeps 0.
                dobvalue = sumSectorHits.get(i) * 100 / sumSectorMisses.get(i);
                dobvalue = new BigDecimal(dobvalue).setScale(1, RoundingMode.HALF_UP).doubleValue();
            }

            // games carries the raw success count so it stays with its mark after the sort.
            favourScores[i] = new FavourScoresDoubleCT(dobvalue, String.valueOf(i), (int)Math.round(sumSectorHits.get(i)) );
        }

        // A stable sort, so tied marks keep ascending mark order.
        Arrays.sort(favourScores); // ascending by hits

        // The same lowest-non-zero search as the 27 method, over 181 entries.
        int size = 0;
        if (game.equals("CTWorstSectors")) {
            for (int i = 0; i <= 180; i ++) {
                if (favourScores[i].hits != 0) {
                    size = i;
                    break;
                }
            }
        }

        if (game.equals("CTWorstSectors")) {

            // Same picking rule as in the 27 method: the guard limits are 176 to 180, so each
            // index stays within 180.
            if (size <= 176) {
                fdouble1hits = favourScores[size + 4].hits;
                fSector1 = favourScores[size + 4].sector;
                fSector1Games = favourScores[size + 4].games;
            }

            if (size <= 177) {
                fdouble2hits = favourScores[size + 3].hits;
                fSector2 = favourScores[size + 3].sector;
                fSector2Games = favourScores[size + 3].games;
            }

            if (size <= 178) {
                fdouble3hits = favourScores[size + 2].hits;
                fSector3 = favourScores[size + 2].sector;
                fSector3Games = favourScores[size + 2].games;
            }
            if (size <= 179) {
                fdouble4hits = favourScores[size + 1].hits;
                fSector4 = favourScores[size + 1].sector;
                fSector4Games = favourScores[size + 1].games;
            }
            if (size <= 180) {
                fdouble5hits = favourScores[size].hits;
                fSector5 = favourScores[size].sector;
                fSector5Games = favourScores[size].games;
            }
        } else {

            // Favourite mode writes the fSectorNhitsDouble fields, not the fdoubleNhits ones,
            // taking sorted entries 180 down to 176.
            fSector1hitsDouble = favourScores[180].hits;
            fSector2hitsDouble = favourScores[179].hits;
            fSector3hitsDouble = favourScores[178].hits;
            fSector4hitsDouble = favourScores[177].hits;
            fSector5hitsDouble = favourScores[176].hits;

            fSector1 = favourScores[180].sector;
            fSector2 = favourScores[179].sector;
            fSector3 = favourScores[178].sector;
            fSector4 = favourScores[177].sector;
            fSector5 = favourScores[176].sector;

            fSector1Games = favourScores[180].games;
            fSector2Games = favourScores[179].games;
            fSector3Games = favourScores[178].games;
            fSector4Games = favourScores[177].games;
            fSector5Games = favourScores[176].games;
        }
    }


    //===



    void getThrowsNumb(String minDateValue, String maxDateValue){

        // Counts the throw rows of plName for GameType in the date range: Hist "-", NumClickOk not
        // 0 and the player's scores column not "-". NumClickOk != '0' is a text bind, so SQLite
        // affinity decides the comparison.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        final SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int numPlayers = 0;

        String Pl1Name;
        String Pl2Name;

        Cursor cursor = null;

        String query4 = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND NumClickOk != ? AND Data BETWEEN ? AND ?";
        String[] args = new String[]{GameType, plName, plName, "-", "-", "0", minDateValue, maxDateValue};

        throwsNumb = 0;

        try {

            cursor = db.query(table, null, query4, args, null, null, null);

            if (cursor.moveToFirst()) {

                do {
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Name = " ";
                    if (numPlayers == 2)
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                    // The non-short-circuit | evaluates both sides, so both Player1Scores and
                    // Player2Scores are read on every row; a row counts once even if both sides
                    // match.
                    if (  (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))
                            | (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))  ){
                        throwsNumb++;
                    }

                } while (cursor.moveToNext());

            } else{
                cursor.close();
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        db.close();

        // Logs the final count to logcat under the tag myLogs.
        Log.i("myLogs", "-----------------------------------------------throwsNumb = " + throwsNumb);

    }

    /**
     * Same count as getThrowsNumb, but with no GameType condition and no log line.
     */
    void getThrowsNumbCT(String minDateValue, String maxDateValue){

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        final SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int numPlayers = 0;

        String Pl1Name;
        String Pl2Name;

        Cursor cursor = null;

        String query4 = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND NumClickOk != ? AND Data BETWEEN ? AND ?";
        String[] args = new String[]{plName, plName, "-", "-", "0", minDateValue, maxDateValue};

        throwsNumb = 0;

        try {

            cursor = db.query(table, null, query4, args, null, null, null);

            if (cursor.moveToFirst()) {

                do {
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Name = " ";
                    if (numPlayers == 2)
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                    if (  (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))
                            | (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))  ){
                        throwsNumb++;
                    }

                } while (cursor.moveToNext());

            } else{
                cursor.close();
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        db.close();

    }

    /**
     * Runs every if in turn instead of an else chain. Each branch has its own key, but a key
     * accepted by the two CommonCostants checks and also matched by a later branch would run more
     * than one worker, and the last one to write each field wins.
     */
    void buildView() {

        //==================================== Scores Tr
        if (game.equals("ScoresStatTotalsGamesAll")) {
            getThrowsAndLegsNumb_AndWriteTotalsData_ScoresGame(dateMinHist, dateMaxHist);
        }
        if (game.equals("ScoresFavScores")) {
            getThrowsAndLegsNumb_AndWriteFavScoresArray_ScoresGame(dateMinHist, dateMaxHist);
        }
        if (game.equals("ScoresThrowWeight")) {
            getThrowsAndLegsNumb_AndWriteEveryThrowData_ScoresGame(dateMinHist, dateMaxHist);
        }
        if ( CommonCostants.validateSectorGameThrowWeight(game) | CommonCostants.validateDSectorGameThrowWeight(game) ){
            getThrowsAndLegsNumb_AndWriteEveryThrowData_Sector(dateMinHist, dateMaxHist);
        }
        if (game.equals("SSectorFavSector")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(dateMinHist, dateMaxHist);
        }

        if (game.equals("SSectorWorstSector")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(dateMinHist, dateMaxHist);
        }

        if (game.equals("DSectorFavDouble")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_Double(dateMinHist, dateMaxHist);
        }

        if (game.equals("DSectorWorstDouble")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_Double(dateMinHist, dateMaxHist);
        }
        if (game.equals("BRFavSector")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_BR(dateMinHist, dateMaxHist);
        }

        if (game.equals("BRWorstSector")) {
            getThrowsAndLegsNumb_AndWriteWorstSectorData_BR(dateMinHist, dateMaxHist);
        }

        // Both 27 keys share one worker, which reads game again to choose favourite or worst mode.
        if (game.equals("27FavDouble") | game.equals("27WorstDouble")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_27(dateMinHist, dateMaxHist);
        }

        // Both CT keys share one worker, which switches mode the same way.
        if (game.equals("CTFavSectors")) {
            getThrowsAndLegsNumb_AndWriteFavScoresArray_CT(dateMinHist, dateMaxHist);
        }
        if (game.equals("CTWorstSectors")) {
            getThrowsAndLegsNumb_AndWriteFavScoresArray_CT(dateMinHist, dateMaxHist);
        }
    }



}

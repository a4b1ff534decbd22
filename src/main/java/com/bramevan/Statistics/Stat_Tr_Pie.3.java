/*
 * Reads one player's saved game rows from a SQLite table and turns them into statistics fields.
 * readDate finds the Data values of the first and last matching rows. countStringsForDateArray
 * counts date groups between dateMinHist and dateMaxHist and sizes three parallel arrays, and
 * countStringsWithWriteDateArray then fills those arrays row by row. Two separate scan methods
 * walk raw throw rows (Hist "-") between two dates, counting legs and throws and either ranking
 * the 181 throw totals by frequency or sorting them into score bands. All methods read the shared
 * inputs table, game, GameType and plName and leave their results in fields for the caller.
 */
package com.bramevan.Statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.appcompat.app.AppCompatActivity;
import com.bramevan.Common.MyDBHelper;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class Stat_Tr_Pie extends AppCompatActivity{
    /**
     * Created by readDate and by both scan methods; the two date-array methods reuse it without
     * creating it, so one of those must run first.
     */
    MyDBHelper myDBHelper;
    /**
     * Both must be set before any query method runs; game picks which WHERE clause variant is
     * built, and a null game throws on the first equals call.
     */
    String table, game;
    private String GameType;
    String plName = "pl1";
    /**
     * m_date is the group count produced by countStringsForDateArray and becomes the length of the
     * three date arrays.
     */
    int i = 0, m_date;
    /**
     * Starts as today's date in the default locale format, but the counting loops overwrite it
     * with row dates as scratch space.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime()), dateMinHist, dateMaxHist;
    int k_date = 0, k2_date = 0;
    String[] whereArgs;
    String whereClause;
    /**
     * Parallel arrays written at the same index j: the Data, DataHist and numberGame of one
     * matching row.
     */
    String[] histidArray, idArrayDate, numberGameArrayDate;
    int throwsNumb = 0, legsNumb = 0;
    /**
     * Left unchanged when readDate finds no rows; otherwise replaced by the Data of the cursor's
     * first and last rows.
     */
    String dateMinHistFromBase = "0",dateMaxHistFromBase = "1000000000000000000000000";
    /**
     * Starts true so nothing counts as loaded until readDate finds a row; countStringsForDateArray
     * sets it again when it counts zero groups.
     */
    boolean tableIsEmpty = true;
    int dbVer = MyDBHelper.dbVer;
    int[] favScoresArray;
    /**
     * fSector1hits to fSector5hits hold the counts of the five most frequent throw totals and
     * fSector6hits the sum of all the rest; the Numb fields count throws per score band.
     */
    int fSector1hits = 0, fSector2hits = 0, fSector3hits = 0, fSector4hits = 0, fSector5hits = 0, fSector6hits = 0,
            Numb601 = 0, Numb801 = 0, Numb1001 = 0, Numb1401 = 0, Numb1701 = 0, Numb1801 = 0;
    /**
     * The throw totals, as strings, whose counts sit in fSector1hits to fSector5hits.
     */
    String fSector1 , fSector2, fSector3, fSector4, fSector5;

    void readDate() { // Чтение диапазона дат
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        // By default only rows of the current GameType with Hist "1" are used; the six
        // sector-style game names below drop the GameType test, so rows of every game type count.
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ?";
        String[] whereArgs = new String[]{GameType,plName,plName,"-","1"};
        if (game.equals("DSectorFavDouble") | game.equals("DSectorWorstDouble") | game.equals("SSectorFavSector") | game.equals("SSectorWorstSector")
        | game.equals("CTFavSectors") | game.equals("CTWorstSectors")){
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ?";
            whereArgs = new String[]{plName,plName,"-","1"};
        }
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // The min and max are simply the first and last rows in the cursor's order, since no
            // ORDER BY is passed.
            if (cursor.moveToFirst()){
                tableIsEmpty = false;
                dateMinHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
                cursor.moveToLast();
                dateMaxHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
            } else {
                tableIsEmpty = true;
                cursor.close();
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
    }

    void countStringsForDateArray(){
        int i = 0;
        // Resets the counters so repeated calls start from zero; the local i shadows the field i.
        k_date = 0; k2_date = 0; m_date = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[] {GameType, plName, plName,"-", "1",dateMinHist, dateMaxHist};
        if (game.equals("DSectorFavDouble")|game.equals("DSectorWorstDouble")|game.equals("CTFavSectors")|game.equals("CTWorstSectors")){
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {plName, plName,"-", "1",dateMinHist, dateMaxHist};
        }
        // For the single-sector statistics, every game type is included except the four listed in
        // whereArgs.
        if (game.equals("SSectorFavSector")|game.equals("SSectorWorstSector")){
            whereClause = "(GameType != ? AND GameType != ? AND GameType != ? AND GameType != ?) AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {"27","BR","DDV","Scores",plName, plName,"-", "1",dateMinHist, dateMaxHist};
        }
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()){
                do {
                    // Pl2Name is checked only when Pl1Name differs, so a row naming the player in
                    // both slots is counted once.
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)){
                        k_date++;
                    }else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)){
                        k_date++;
                    }
                }while (cursor.moveToNext());
            }
            m_date = 0;
            whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {GameType, plName, plName,"-", "1",dateMinHist, dateMaxHist};
            if (game.equals("DSectorFavDouble")|game.equals("DSectorWorstDouble")|game.equals("CTFavSectors")|game.equals("CTWorstSectors")){
                whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[] {plName, plName,"-", "1",dateMinHist, dateMaxHist};
            }
            if (game.equals("SSectorFavSector")|game.equals("SSectorWorstSector")){
                whereClause = "(GameType != ? AND GameType != ? AND GameType != ? AND GameType != ?) AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[] {"27","BR","DDV","Scores",plName, plName,"-", "1",dateMinHist, dateMaxHist};
            }
            // Runs the same query again so the cursor can be walked by position up to k_date.
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // Count the distinct dates among the player's rows
            while (i < k_date) {
                // Each step compares row i with row i+1 and counts a group whenever the date
                // changes; once i+1 is past the end, moveToPosition fails and the final group is
                // counted. For dates A, A, B: A to A adds nothing, A to B adds one, and B past the
                // end adds one, so m_date is 2.
                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }
                i++;
                if (i <= k_date) {
                    if (cursor.moveToPosition(i)) {
                        String compareDate = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(compareDate)) {
                            m_date++;
                        }
                    } else m_date++;
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
        // With zero groups, the arrays are not reallocated and the flag tells the caller there is
        // nothing to show.
        if (m_date == 0) tableIsEmpty = true;
        else {
            histidArray = new String[m_date];
            idArrayDate = new String[m_date];
            numberGameArrayDate = new String[m_date];
        }
    }

    /**
     * Needs histidArray, idArrayDate and numberGameArrayDate already allocated by
     * countStringsForDateArray, and writes them in cursor order.
     */
    void countStringsWithWriteDateArray() {
        int j = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[] {GameType, plName, plName,"-", "1",dateMinHist, dateMaxHist};
        if (game.equals("DSectorFavDouble")|game.equals("DSectorWorstDouble")|game.equals("CTFavSectors")|game.equals("CTWorstSectors")){
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {plName, plName,"-", "1",dateMinHist, dateMaxHist};
        }
        if (game.equals("SSectorFavSector")|game.equals("SSectorWorstSector")){
            whereClause = "(GameType != ? AND GameType != ? AND GameType != ? AND GameType != ?) AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {"27","BR","DDV","Scores",plName, plName,"-", "1",dateMinHist, dateMaxHist};
        }
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()){
                do {
                    int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    String pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    // A single space stands in for the second name on one-player rows, so the
                    // Pl2Name column is ignored unless numPlayers is 2.
                    String pl2Name = " ";
                    if (numPlayers == 2) {
                        pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    }
                    if ((pl1Name.equals(plName)) | (pl2Name.equals(plName))) {
                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                        String dataHist = cursor.getString(cursor.getColumnIndex(("DataHist")));
                        String numberGame = cursor.getString(cursor.getColumnIndex("numberGame"));
                        idArrayDate[j] = currentDate;
                        histidArray[j] = dataHist;
                        numberGameArrayDate[j] = numberGame;
                        j++;
                    }
                } while (cursor.moveToNext());
            }
        }finally {
            if (cursor != null) cursor.close();
        }
        db.close();
    }

    /**
     * min and max bound Data inclusively through BETWEEN; unlike the date-array methods, this
     * query has no Hist filter, so leg rows and throw rows come back together.
     */
    void getThrowsAndLegsNumb_AndWriteFavScoresArray_ScoresGame(String min, String max) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        List<Integer> startList = new ArrayList<>();
        // Index k counts how often the player's throw totalled k, for 0 to 180.
        for (int k = 0; k <= 180; k++) {
            startList.add(k,0);
        }
        favScoresArray = new int[181];
        FavourScores[] fScores = new FavourScores[181];
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType,plName,plName,"-",min,max};
        throwsNumb = 0; legsNumb = 0;
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()){
                do {
                    // A Hist "1" row marks a finished leg; a Hist "-" row is a single throw entry.
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) legsNumb++;
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")) {
                        int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String pl2Name = " ";
                        if (numPlayers == 2) {
                            pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        // Throws are counted only when NumClickOk is nonzero and the player's
                        // Scores column is not "-"; if the player fills both slots, player 1's
                        // Player1In wins.
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {
                            boolean pl = (pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"));
                            boolean pl2 = (pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"));
                            if (pl | pl2) {
                                throwsNumb++;
                                int keyID = 0;
                                if ((pl1Name.equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))) {
                                    keyID = cursor.getInt(cursor.getColumnIndex("Player1In"));
                                } else if ((pl2Name.equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))) {
                                    keyID = cursor.getInt(cursor.getColumnIndex("Player2In"));
                                }
                                // keyID must lie between 0 and 180, or set and get throw for an
                                // index out of range.
                                startList.set(keyID,startList.get(keyID)+1);
                            }
                        }
                    }
                }while (cursor.moveToNext());
            }else cursor.close();
        }finally {
            if (cursor != null) cursor.close();
        }
        db.close();
        for (int k = 0; k <= 180; k++){
            fScores[k] = new FavourScores((startList.get(k)),String.valueOf(k));
        }
        // Sorts in ascending order of hits; object sorting in Arrays.sort is stable, so equal
        // counts keep ascending score order. If every count is 0, fScores[180] is the total 180
        // and fSector1 becomes "180".
        Arrays.sort(fScores);
        // The last five entries of the sorted array are the five most frequent totals, from the
        // top down.
        fSector1hits = fScores[180].hits;
        fSector2hits = fScores[179].hits;
        fSector3hits = fScores[178].hits;
        fSector4hits = fScores[177].hits;
        fSector5hits = fScores[176].hits;
        // Indices 0 to 175 are the 176 less frequent totals, merged into one slice by adding to
        // the current value of fSector6hits.
        for (int k = 0; k <= 175; k++) {
            fSector6hits += fScores[k].hits;
        }
        fSector1 = fScores[180].sector;
        fSector2 = fScores[179].sector;
        fSector3 = fScores[178].sector;
        fSector4 = fScores[177].sector;
        fSector5 = fScores[176].sector;
    }

    void getThrowsAndLegsNumb_AndWriteTotalsData_ScoresGame(String minDate, String maxDate) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        // Band counters and both totals are reset, so each call reports only its own date range.
        Numb601 = 0; Numb801 = 0; Numb1001 = 0; Numb1401 = 0; Numb1701 = 0; Numb1801 = 0;
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType,plName,plName,"-",minDate,maxDate};
        throwsNumb = 0; legsNumb = 0;
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()){
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) legsNumb++;
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")) {
                        int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String pl2Name = " ";
                        if (numPlayers == 2) {
                            pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {
                            boolean pl = (pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"));
                            boolean pl2 = (pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"));
                            if (pl | pl2) {
                                throwsNumb++;
                                // Bands are half-open: 60–79, 80–99, 100–139, 140–169, 170–179,
                                // and exactly 180; a throw of 145 adds to Numb1401, while totals
                                // below 60 fall into no band but still count in throwsNumb.
                                if ((pl1Name.equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))){
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=60) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<80)))) Numb601++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=80) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<100)))) Numb801++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=100) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<140)))) Numb1001++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=140) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<170)))) Numb1401++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=170) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<180)))) Numb1701++;
                                    if (cursor.getInt(cursor.getColumnIndex("Player1In"))==180) Numb1801++;
                                } else if ((pl2Name.equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))){
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=60) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<80)))) Numb601++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=80) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<100)))) Numb801++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=100) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<140)))) Numb1001++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=140) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<170)))) Numb1401++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=170) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<180)))) Numb1701++;
                                    if (cursor.getInt(cursor.getColumnIndex("Player2In"))==180) Numb1801++;
                                }
                            }
                        }
                    }
                }while (cursor.moveToNext());
            }else cursor.close();
        }finally {
            if (cursor != null) cursor.close();
        }
        db.close();
    }

    // Score value with its hit count, ordered by hits
    final class FavourScores implements Comparable {
        public int hits;
        public String sector;

        /**
         * hits is the number of throws with that total, and sector is the total as a string.
         */
        public FavourScores (int hits, String sector) {
            this.sector = sector;
            this.hits = hits;
        }

        @Override
        public int compareTo(Object o) {
            FavourScores objec = (FavourScores)o;
            if (this.hits < objec.hits) return -1;
            else if (this.hits > objec.hits) return 1;
            else return 0;
        }
    }
}

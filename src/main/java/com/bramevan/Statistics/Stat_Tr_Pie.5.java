/*
 * Reads one player's throw history from an SQLite table and reduces it to five favourite or worst
 * board sectors, each with a percentage and, in some variants, a throw count. Each query method
 * opens the database through MyDBHelper and selects rows for the current GameType, player plName,
 * Stat "-" and a Data range. It counts leg rows in legsNumb and tallies throws and points into 22
 * slots: 0–20, plus slot 21 for bull. Each slot becomes a rounded percentage, the slots are sorted
 * ascending by it, and five entries are copied into the shared fSector, fdouble and fSectorGames
 * fields. Callers must set table, GameType, game and both dividers first, and read the shared
 * fields only afterwards, because every call overwrites them.
 */
package com.bramevan.Statistics;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Inputs and results are plain fields, so the query methods share data with the rest of the
 * activity only through them.
 */
public class Stat_Tr_Pie extends AppCompatActivity  {

    /**
     * Bound as the first query argument and matched against the GameType column, so it must be
     * non-null before any query method runs.
     */
    private String GameType;

    /**
     * Chooses which sorted entries are copied and is compared with "BRWorstSector" through equals,
     * so it must be non-null when a method reaches its selection step.
     */
    String game;
    /**
     * Passed straight to db.query, so it must name a table with the Hist, NumClickOk, numPlayers,
     * Pl1Name, Pl2Name, Player1/2Points and Player1/2ArrNum columns read below.
     */
    String table; //название таблицы


    /**
     * Labels of the five selected sectors, fSector1 first: either the sectors resource text plus a
     * slot index, or "BULL".
     */
    String fSector1,fSector2,fSector3,fSector4,fSector5;
    /**
     * Throw counts for the same five sectors, set only by the methods that rank with
     * FavourScoresDSector; the other variants leave them as they were.
     */
    int fSector1Games, fSector2Games, fSector3Games, fSector4Games, fSector5Games;



    MyDBHelper myDBHelper;

    /**
     * Read from MyDBHelper.dbVer when this object is created and passed to every MyDBHelper built
     * below.
     */
    int dbVer = MyDBHelper.dbVer;

    /**
     * Per-slot percentages rounded to one decimal; each call allocates a fresh 22-element array,
     * and slots with no throws hold 0.
     */
    double [] syData;
    double [] sxData;
    int [] favScoresArray;

    /**
     * Divisor applied to the average points per throw of slots 0–20; at the default 1 the result
     * is just the average times 100, and 0 would give an infinite value that makes new BigDecimal
     * throw NumberFormatException.
     */
    int dividerForPercent = 1;
    /**
     * Same divisor, used only for slot 21, the bull.
     */
    int dividerForPercentBull = 1;

    /**
     * Pairs a slot's rounded percentage with its label so the 22 slots can be sorted by value
     * without losing their names.
     */
    final class FavourScores implements Comparable{
        public int hits;
        public String sector;

        public FavourScores(int hits, String sector){
            this.sector=sector;
            this.hits=hits;
        }

        /**
         * Orders ascending by hits and casts without a check, so comparing with any other type
         * throws ClassCastException; Arrays.sort on objects is stable, so equal hits keep slot
         * order.
         */
        @Override
        public int compareTo(Object another) {
            FavourScores compareSector = ( FavourScores) another;
            if(this.hits<compareSector.hits){
                return -1;
            }else if(this.hits>compareSector.hits){
                return 1;
            }else{
                return 0;
            }
        }
    }

    /**
     * Like FavourScores, but also carries the slot's throw count so a selected sector can report
     * how many throws its value rests on.
     */
    final class FavourScoresDSector implements Comparable{
        public int hits;
        public String sector;
        public int games;

        public FavourScoresDSector(int hits, String sector, int games){
            this.sector=sector;
            this.hits=hits;
            this.games=games;
        }

        /**
         * Only hits decide the order; games is ignored, so sectors with equal percentages but
         * different throw counts stay in slot order.
         */
        @Override
        public int compareTo(Object another) {
            FavourScoresDSector compareSector = ( FavourScoresDSector) another;
            if(this.hits<compareSector.hits){
                return -1;
            }else if(this.hits>compareSector.hits){
                return 1;
            }else{
                return 0;
            }
        }
    }



    /**
     * Bound to both Pl1Name and Pl2Name in the query, then compared again per row to choose which
     * player's columns to read.
     */
    String plName = "pl1";//предопределяем имя игрока/команды, чтобы в подзапросах "ГДЕ" не путаться
    /**
     * Every loop below declares its own local i, which shadows this field, so the methods never
     * change it.
     */
    int i =0;

    /**
     * Zeroed at the start of each query method and not changed again by them; legsNumb ends each
     * call holding the number of leg rows in the range.
     */
    int throwsNumb = 0;
    int legsNumb = 0;



    /**
     * Percentages of the five selected sectors in fSector1–fSector5 order; they are always whole
     * numbers because they are copied from int hits.
     */
    double fdouble1hits = 0;
    double fdouble2hits = 0;
    double fdouble3hits = 0;
    double fdouble4hits = 0;
    double fdouble5hits = 0;



    /**
     * Ranks with FavourScores, so it fills labels and percentages but no throw counts; for game
     * "BRWorstSector" it reads the low end of the sort, otherwise the five highest.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_BR_OLD(String minHist, String maxHist){
        // A new helper and database handle are opened on every call and closed once the cursor is
        // read, so nothing stays open between calls.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String stat = "-";

        // andArray counts throws per slot and andScoreArray sums their points; both are pre-filled
        // with 22 zeros so get and set by slot index work from the first row.
        ArrayList<Integer> andArray = new ArrayList<Integer>();
        ArrayList<Integer> andScoreArray = new ArrayList<Integer>();
        for(int i =0;i<22;i++){
            andArray.add(i,0);
            andScoreArray.add(i,0);
        }


        // The shared arrays are replaced rather than cleared, so anyone still holding the earlier
        // syData keeps the previous call's values.
        syData = new double [22];
        sxData = new double [22];
        favScoresArray = new int [22];

        FavourScores[] myScores = new FavourScores[22];

        Cursor cHist1= null;
        throwsNumb = 0;
        legsNumb =0;
        try {


            // A row matches when plName is either player; BETWEEN is inclusive, so rows equal to
            // minHist or maxHist are included.
            cHist1=db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", new String[]{GameType, plName, plName, stat, minHist, maxHist}, null, null, null);

            if (cHist1.moveToFirst()) {
                do {
                    // A row with Hist "1" only counts a leg; rows with Hist "-" are throws, and
                    // rows with any other Hist are ignored.
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("1")) {//добавляем к легнумб
                        legsNumb++;
                    }
                    // A throw row is tallied only when NumClickOk is non-zero.
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("-") && cHist1.getInt(cHist1.getColumnIndex("NumClickOk")) != 0) {
                        int numOfPl = cHist1.getInt(cHist1.getColumnIndex("numPlayers"));

                        String playerName1toCursor = cHist1.getString(cHist1.getColumnIndex("Pl1Name"));
                        // In a one-player row the second name becomes a single space, so only
                        // Pl1Name can match unless plName is itself a space.
                        String playerName2toCursor = numOfPl == 2 ? cHist1.getString(cHist1.getColumnIndex("Pl2Name")) : " ";
                        int playerPointstoCursor, playerArrnumtoCursor;

                        // Points stored as "-" mean this player has no value in the row, so the
                        // next branch or the fallback is used instead.
                        if (playerName1toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player1Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1ArrNum"));
                        }else if(playerName2toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player2Points")).equals("-")){
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2ArrNum"));
                        }else{// передаём фейковые данные, чтобы не вызвать эксепшн
                            // The fallback lands in slot 0 with 0 points, so every such row raises
                            // slot 0's throw count and lowers its percentage.
                            playerPointstoCursor = 0;
                            playerArrnumtoCursor = 0;
                        }


                        //ПРОВЕРЯЕМ, НАСЧЁТ СЕКТОРА 25  в - или в ячейку 21
                        if (playerArrnumtoCursor == 25) {
                            // Bull arrives as ArrNum 25 and is folded into slot 21; any other
                            // ArrNum outside 0–21 makes the list get throw
                            // IndexOutOfBoundsException.
                            playerArrnumtoCursor = 21;
                        }

                        Integer tmpInt1 = andArray.get(playerArrnumtoCursor);
                        andArray.set(playerArrnumtoCursor, tmpInt1 + 1);

                        //и очки тоже
                        tmpInt1 = andScoreArray.get(playerArrnumtoCursor);
                        andScoreArray.set(playerArrnumtoCursor, tmpInt1 + playerPointstoCursor);

                    }
                } while (cHist1.moveToNext());
            } else {
                cHist1.close();
            }
        }finally {
            if (cHist1!=null)
                cHist1.close();
        }


        db.close();//закрываем базу

        //вычисляем проценты
        for(int i=0; i<22;i++){

            // Example: with dividerForPercent 60, a slot with 3 throws and 120 points gives 12000
            // / 180 = 66.67, stored as 66.7 and then as hits 67; empty slots skip the division and
            // stay 0.
            if (andArray.get(i) != 0) {
                int dividerF = dividerForPercent;
                switch (i) {
                    case 21:
                        dividerF = dividerForPercentBull;
                        break;

                }

                syData[i] = ((double) andScoreArray.get(i) * 100 / ((double) dividerF * (double) andArray.get(i)));//в %
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();//обрезка до 1 знака после запятой

            }else{
                syData[i] = 0;
            }
            // Every slot gets a label, including slot 0, which collects the fallback rows; slot 21
            // is renamed BULL.
            String sectorString = getResources().getString(R.string.sectors)+" "+String.valueOf(i);
            if(i==21){
                sectorString="BULL";
            }
            // Rounding happens twice: 4.46 first becomes 4.5 and then 5, whereas rounding 4.46
            // directly would give 4.
            double tmpDouble = Math.round(syData[i]);//округляем
            myScores[i] = new FavourScores((int)tmpDouble, sectorString);

        }


        //отсортировываем значения, чтобы получить 5 самых сильных в отдельный массив

        Arrays.sort(myScores);

        // After the ascending sort, index 0 holds the lowest value; this branch reads indices 5
        // down to 1, so fSector1 is the sixth lowest and the single lowest entry is never copied.
        if(game.equals("BRWorstSector")){


            fdouble1hits = myScores[5].hits;
            fdouble2hits = myScores[4].hits;
            fdouble3hits = myScores[3].hits;
            fdouble4hits = myScores[2].hits;
            fdouble5hits = myScores[1].hits;
            fSector1 = myScores[5].sector;
            fSector2 = myScores[4].sector;
            fSector3 = myScores[3].sector;
            fSector4 = myScores[2].sector;
            fSector5 = myScores[1].sector;

        }else{

            // Top five in descending order; because the sort is stable, the higher slot index wins
            // a tie, e.g. BULL comes before a numbered sector with the same hits.
            fdouble1hits = myScores[21].hits;
            fdouble2hits = myScores[20].hits;
            fdouble3hits = myScores[19].hits;
            fdouble4hits = myScores[18].hits;
            fdouble5hits = myScores[17].hits;
            fSector1 = myScores[21].sector;
            fSector2 = myScores[20].sector;
            fSector3 = myScores[19].sector;
            fSector4 = myScores[18].sector;
            fSector5 = myScores[17].sector;

        }

    }



    /**
     * Worst-sector variant: it tallies and rounds as the others do, then copies five sorted
     * entries starting at an offset found in the unsorted point totals, filling labels,
     * percentages and throw counts.
     */
    void getThrowsAndLegsNumb_AndWriteWorstSectorData_BR(String minHist, String maxHist) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String stat = "-";

        ArrayList<Integer> andArray = new ArrayList<Integer>();
        ArrayList<Integer> andScoreArray = new ArrayList<Integer>();
        for (int i = 0; i < 22; i++) {
            andArray.add(i, 0);
            andScoreArray.add(i, 0);
        }


        syData = new double[22];
        sxData = new double[22];
        favScoresArray = new int[22];

        // The throw-carrying type is used here so that fSector1Games to fSector5Games get set.
        FavourScoresDSector[] sectorWScores = new FavourScoresDSector[22];

        Cursor cHist1 = null;
        throwsNumb = 0;
        legsNumb = 0;
        try {


            // Same selection as the other methods, so all variants rank exactly the same set of
            // rows for given arguments.
            cHist1 = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", new String[]{GameType, plName, plName, stat, minHist, maxHist}, null, null, null);

            if (cHist1.moveToFirst()) {
                do {
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("1")) {//добавляем к легнумб
                        legsNumb++;
                    }
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("-") && cHist1.getInt(cHist1.getColumnIndex("NumClickOk")) != 0) {
                        int numOfPl = cHist1.getInt(cHist1.getColumnIndex("numPlayers"));

                        String playerName1toCursor = cHist1.getString(cHist1.getColumnIndex("Pl1Name"));
                        String playerName2toCursor = numOfPl == 2 ? cHist1.getString(cHist1.getColumnIndex("Pl2Name")) : " ";
                        int playerPointstoCursor, playerArrnumtoCursor;

                        if (playerName1toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player1Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1ArrNum"));
                        } else if (playerName2toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player2Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2ArrNum"));
                        } else {// передаём фейковые данные, чтобы не вызвать эксепшн
                            playerPointstoCursor = 0;
                            playerArrnumtoCursor = 0;
                        }


                        //ПРОВЕРЯЕМ, НАСЧЁТ СЕКТОРА 25  в - или в ячейку 21
                        if (playerArrnumtoCursor == 25) {
                            playerArrnumtoCursor = 21;
                        }

                        Integer tmpInt1 = andArray.get(playerArrnumtoCursor);
                        andArray.set(playerArrnumtoCursor, tmpInt1 + 1);

                        //и очки тоже
                        tmpInt1 = andScoreArray.get(playerArrnumtoCursor);
                        andScoreArray.set(playerArrnumtoCursor, tmpInt1 + playerPointstoCursor);

                    }
                } while (cHist1.moveToNext());
            } else {
                cHist1.close();
            }
        } finally {
            if (cHist1 != null)
                cHist1.close();
        }


        db.close();//закрываем базу

        //вычисляем проценты
        for (int i = 0; i < 22; i++) {

            if (andArray.get(i) != 0) {
                int dividerF = dividerForPercent;
                switch (i) {
                    case 21:
                        dividerF = dividerForPercentBull;
                        break;

                }

                syData[i] = ((double) andScoreArray.get(i) * 100 / ((double) dividerF * (double) andArray.get(i)));//в %
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();//обрезка до 1 знака после запятой

            } else {
                syData[i] = 0;
            }
            String sectorString = getResources().getString(R.string.sectors) + " " + String.valueOf(i);
            if (i == 21) {
                sectorString = "BULL";
            }
            double tmpDouble = Math.round(syData[i]);//округляем
            // games is the slot's throw count; Math.round widens it to float and back, which
            // leaves any realistic count unchanged.
            sectorWScores[i] = new FavourScoresDSector((int) tmpDouble, sectorString, (int) Math.round(andArray.get(i)));

        }


        //первый сектор с ненулевыми очками, иначе 0
        int lastNonZeroSector = 0;

        // The scan runs over andScoreArray in slot order, before sorting, so the offset is a slot
        // number: if slots 0 and 1 total 0 and slot 2 has points, the offset is 2.
        for (int j = 0; j <=21; j++) {
            if (andScoreArray.get(j) != 0) {
                lastNonZeroSector = j;
                break;
            }
        }
        // Writes the offset to logcat at info level on every call.
        Log.i("myLogs", "---------------------------------------lastNonZeroSector = "+lastNonZeroSector);


        //отсортировываем значения по возрастанию, худшие сектора берём начиная с этого индекса
        Arrays.sort(sectorWScores);

            // Reads sorted positions offset+4 down to offset, with fSector1 at offset+4; the
            // offset must therefore be 17 or less, or the array access throws
            // ArrayIndexOutOfBoundsException. With offset 2, fSector5 is sorted entry 2 and
            // fSector1 is entry 6.
            fdouble1hits = sectorWScores[lastNonZeroSector+4].hits;
            fSector1 = sectorWScores[lastNonZeroSector+4].sector;
            fSector1Games =sectorWScores[lastNonZeroSector+4].games;
            fdouble2hits = sectorWScores[lastNonZeroSector+3].hits;
            fSector2 = sectorWScores[lastNonZeroSector+3].sector;
            fSector2Games =sectorWScores[lastNonZeroSector+3].games;
            fdouble3hits = sectorWScores[lastNonZeroSector+2].hits;
            fSector3 = sectorWScores[lastNonZeroSector+2].sector;
            fSector3Games =sectorWScores[lastNonZeroSector+2].games;
            fdouble4hits = sectorWScores[lastNonZeroSector+1].hits;
            fSector4 = sectorWScores[lastNonZeroSector+1].sector;
            fSector4Games =sectorWScores[lastNonZeroSector+1].games;
            fdouble5hits = sectorWScores[lastNonZeroSector].hits;
            fSector5 = sectorWScores[lastNonZeroSector].sector;
            fSector5Games =sectorWScores[lastNonZeroSector].games;

    }



    /**
     * Favourite-sector variant that also records throw counts; when game is "BRWorstSector" it
     * still queries and updates legsNumb but copies nothing, so the shared fields keep whatever an
     * earlier call stored.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_BR(String minHist, String maxHist){
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String stat = "-";

        ArrayList<Integer> andArray = new ArrayList<Integer>();
        ArrayList<Integer> andScoreArray = new ArrayList<Integer>();
        for(int i =0;i<22;i++){
            andArray.add(i,0);
            andScoreArray.add(i,0);
        }


        syData = new double [22];
        sxData = new double [22];
        favScoresArray = new int [22];

        FavourScoresDSector[] sectorWScores = new FavourScoresDSector[22];

        Cursor cHist1= null;
        throwsNumb = 0;
        legsNumb =0;
        try {


            cHist1=db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", new String[]{GameType, plName, plName, stat, minHist, maxHist}, null, null, null);

            if (cHist1.moveToFirst()) {
                do {
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("1")) {//добавляем к легнумб
                        legsNumb++;
                    }
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("-") && cHist1.getInt(cHist1.getColumnIndex("NumClickOk")) != 0) {
                        int numOfPl = cHist1.getInt(cHist1.getColumnIndex("numPlayers"));

                        String playerName1toCursor = cHist1.getString(cHist1.getColumnIndex("Pl1Name"));
                        // For a single-player row, Pl2Name is never read, so only player 1's
                        // columns can be used.
                        String playerName2toCursor = numOfPl == 2 ? cHist1.getString(cHist1.getColumnIndex("Pl2Name")) : " ";
                        int playerPointstoCursor, playerArrnumtoCursor;

                        if (playerName1toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player1Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1ArrNum"));
                        }else if(playerName2toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player2Points")).equals("-")){
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2ArrNum"));
                        }else{// передаём фейковые данные, чтобы не вызвать эксепшн
                            playerPointstoCursor = 0;
                            playerArrnumtoCursor = 0;
                        }


                        //ПРОВЕРЯЕМ, НАСЧЁТ СЕКТОРА 25  в - или в ячейку 21
                        if (playerArrnumtoCursor == 25) {
                            playerArrnumtoCursor = 21;
                        }

                        Integer tmpInt1 = andArray.get(playerArrnumtoCursor);
                        andArray.set(playerArrnumtoCursor, tmpInt1 + 1);

                        //и очки тоже
                        tmpInt1 = andScoreArray.get(playerArrnumtoCursor);
                        andScoreArray.set(playerArrnumtoCursor, tmpInt1 + playerPointstoCursor);

                    }
                } while (cHist1.moveToNext());
            } else {
                cHist1.close();
            }
        }finally {
            if (cHist1!=null)
                cHist1.close();
        }


        db.close();//закрываем базу

        //вычисляем проценты
        for(int i=0; i<22;i++){

            // Slot 21 is the only case in the switch; every other slot keeps dividerForPercent.
            if (andArray.get(i) != 0) {
                int dividerF = dividerForPercent;
                switch (i) {
                    case 21:
                        dividerF = dividerForPercentBull;
                        break;

                }

                syData[i] = ((double) andScoreArray.get(i) * 100 / ((double) dividerF * (double) andArray.get(i)));//в %
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();//обрезка до 1 знака после запятой

            }else{
                syData[i] = 0;
            }
            String sectorString = getResources().getString(R.string.sectors)+" "+String.valueOf(i);
            if(i==21){
                sectorString="BULL";
            }
            double tmpDouble = Math.round(syData[i]);//округляем
            // Each entry keeps its slot's throw count, so a selected sector's percentage can be
            // shown together with how many throws produced it.
            sectorWScores[i] = new FavourScoresDSector((int)tmpDouble, sectorString, (int) Math.round(andArray.get(i)));

        }


        //отсортировываем значения, чтобы получить 5 самых сильных в отдельный массив

        Arrays.sort(sectorWScores);

        // Reads sorted positions 21 down to 17, so fSector1 holds the highest percentage and
        // fSector5 the fifth highest.
        if(!game.equals("BRWorstSector")){

            fdouble1hits = sectorWScores[21].hits;
            fdouble2hits = sectorWScores[20].hits;
            fdouble3hits = sectorWScores[19].hits;
            fdouble4hits = sectorWScores[18].hits;
            fdouble5hits = sectorWScores[17].hits;
            fSector1 = sectorWScores[21].sector;
            fSector2 = sectorWScores[20].sector;
            fSector3 = sectorWScores[19].sector;
            fSector4 = sectorWScores[18].sector;
            fSector5 = sectorWScores[17].sector;

            // Counts are copied from the same positions as the labels, so each count stays paired
            // with its sector and value.
            fSector1Games = sectorWScores[21].games;
            fSector2Games = sectorWScores[20].games;
            fSector3Games = sectorWScores[19].games;
            fSector4Games = sectorWScores[18].games;
            fSector5Games = sectorWScores[17].games;

        }

    }


    /**
     * Same tally, rounding and selection as getThrowsAndLegsNumb_AndWriteFavSectorData_BR_OLD,
     * using FavourScores, so the fSectorGames fields are left as they were.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_BR_BACK(String minHist, String maxHist){
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String stat = "-";

        ArrayList<Integer> andArray = new ArrayList<Integer>();
        ArrayList<Integer> andScoreArray = new ArrayList<Integer>();
        for(int i =0;i<22;i++){
            andArray.add(i,0);
            andScoreArray.add(i,0);
        }


        syData = new double [22];
        sxData = new double [22];
        favScoresArray = new int [22];

        FavourScores[] myScores = new FavourScores[22];

        Cursor cHist1= null;
        throwsNumb = 0;
        legsNumb =0;
        try {


            cHist1=db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", new String[]{GameType, plName, plName, stat, minHist, maxHist}, null, null, null);

            if (cHist1.moveToFirst()) {
                do {
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("1")) {//добавляем к легнумб
                        legsNumb++;
                    }
                    // Leg rows were counted just above and fail this test because their Hist is
                    // "1", so they never touch the sector tallies.
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("-") && cHist1.getInt(cHist1.getColumnIndex("NumClickOk")) != 0) {
                        int numOfPl = cHist1.getInt(cHist1.getColumnIndex("numPlayers"));

                        String playerName1toCursor = cHist1.getString(cHist1.getColumnIndex("Pl1Name"));
                        String playerName2toCursor = numOfPl == 2 ? cHist1.getString(cHist1.getColumnIndex("Pl2Name")) : " ";
                        int playerPointstoCursor, playerArrnumtoCursor;

                        if (playerName1toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player1Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1ArrNum"));
                        }else if(playerName2toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player2Points")).equals("-")){
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2ArrNum"));
                        }else{// передаём фейковые данные, чтобы не вызвать эксепшн
                            playerPointstoCursor = 0;
                            playerArrnumtoCursor = 0;
                        }


                        //ПРОВЕРЯЕМ, НАСЧЁТ СЕКТОРА 25  в - или в ячейку 21
                        if (playerArrnumtoCursor == 25) {
                            playerArrnumtoCursor = 21;
                        }

                        // Each tallied throw adds exactly one to its slot's count whatever its
                        // points, including fallback rows counted in slot 0.
                        Integer tmpInt1 = andArray.get(playerArrnumtoCursor);
                        andArray.set(playerArrnumtoCursor, tmpInt1 + 1);

                        //и очки тоже
                        tmpInt1 = andScoreArray.get(playerArrnumtoCursor);
                        andScoreArray.set(playerArrnumtoCursor, tmpInt1 + playerPointstoCursor);

                    }
                } while (cHist1.moveToNext());
            } else {
                cHist1.close();
            }
        }finally {
            if (cHist1!=null)
                cHist1.close();
        }


        db.close();//закрываем базу

        //вычисляем проценты
        for(int i=0; i<22;i++){

            // The percentage is computed in double, so the division never truncates; an empty slot
            // is forced to 0 instead.
            if (andArray.get(i) != 0) {
                int dividerF = dividerForPercent;
                switch (i) {
                    case 21:
                        dividerF = dividerForPercentBull;
                        break;

                }

                syData[i] = ((double) andScoreArray.get(i) * 100 / ((double) dividerF * (double) andArray.get(i)));//в %
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();//обрезка до 1 знака после запятой

            }else{
                syData[i] = 0;
            }
            // The label is looked up from resources on each of the 22 passes, so it follows the
            // current locale.
            String sectorString = getResources().getString(R.string.sectors)+" "+String.valueOf(i);
            if(i==21){
                sectorString="BULL";
            }
            double tmpDouble = Math.round(syData[i]);//округляем
            myScores[i] = new FavourScores((int)tmpDouble, sectorString);

        }


        //отсортировываем значения, чтобы получить 5 самых сильных в отдельный массив

        Arrays.sort(myScores);

        // Same two ranges as the OLD variant: indices 5 to 1 for "BRWorstSector", and 21 to 17 for
        // any other game.
        if(game.equals("BRWorstSector")){


            fdouble1hits = myScores[5].hits;
            fdouble2hits = myScores[4].hits;
            fdouble3hits = myScores[3].hits;
            fdouble4hits = myScores[2].hits;
            fdouble5hits = myScores[1].hits;
            fSector1 = myScores[5].sector;
            fSector2 = myScores[4].sector;
            fSector3 = myScores[3].sector;
            fSector4 = myScores[2].sector;
            fSector5 = myScores[1].sector;

        }else{

            // With every slot at 0 hits, the stable sort leaves slot order unchanged, so this
            // picks BULL and then sectors 20, 19, 18 and 17.
            fdouble1hits = myScores[21].hits;
            fdouble2hits = myScores[20].hits;
            fdouble3hits = myScores[19].hits;
            fdouble4hits = myScores[18].hits;
            fdouble5hits = myScores[17].hits;
            fSector1 = myScores[21].sector;
            fSector2 = myScores[20].sector;
            fSector3 = myScores[19].sector;
            fSector4 = myScores[18].sector;
            fSector5 = myScores[17].sector;

        }

    }

}

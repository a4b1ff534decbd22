/*
 * Builds chart data for one player's x01 statistics from a SQLite table reached through
 * myDBHelper. The methods read GameType, plName, table, dateMinHist, dateMaxHist and minIdInitial
 * from fields, so these must be set before any call. There are two call orders. For games, call
 * countLegsAndGamesAndFormArray, then fillArrayWithGames, then writeArraySectorLineGamesPl3. For
 * legs, call countLegsAndFormArray, then fillArrayWithLegs, then fillArrayWithLegs9. Each counting
 * method fixes the sizes of the shared arrays and the counters, and the later methods write into
 * them by index. Rows with Hist "1" are counted as legs. A game is a run of consecutive such rows
 * that share one Data value.
 */
package com.bramevan.Statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.appcompat.app.AppCompatActivity;
import com.bramevan.Common.MyDBHelper;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class Stat_x01_Line extends AppCompatActivity {
    /**
     * Every method opens its own database from this helper and closes it before returning, so no
     * connection outlives a call.
     */
    MyDBHelper myDBHelper;

    private String GameType;
    /**
     * Compared with Pl1Name first and Pl2Name second, so a row where both names match is counted
     * once, for side one.
     */
    String plName;
    /**
     * Holds the Data of the row being examined while rows are split into games; the next row's
     * Data is compared with it.
     */
    String currentDate;
    String dateForHistidArray;
    int idNumberInt;
    /**
     * Written into idNumber[0] by both fill methods, ahead of the per-game or per-leg ids.
     */
    int minIdInitial;

    String table;

    int m; //Кол-во точек. Для Leg & Game
    int i;

    //Arrays
    double[] sxData; // массив значений для координаты Х
    double[] syData; // массив значений для координаты У
    double[] syData2; // массив значений для координаты У
    Integer[] numLegsInEachGameArray;
    String[] numGamesArray;

    /**
     * Holds the DataHist of each game or leg, in the same slot as its Data in idArray.
     */
    String[] histidArray;
    String[] fullDateHistLegs;
    String[] dateHistLegs; //массив дат для сетов, легов
    String[] idArray; //массив дат для сетов, легов

    /**
     * Offset by one: idNumber[0] is minIdInitial and idNumber[n + 1] is the id of the row that
     * closed game or leg n, so its length is one more than the count.
     */
    Integer[] idNumber;

    /**
     * k counts leg rows where the player is Pl1Name and k2 counts those where the player is
     * Pl2Name; the game counting loops step through exactly that many positions.
     */
    int k;
    int k2;

    int numGames;
    int numLegs;

    /**
     * Scratch selection and arguments shared by every query; each query sets both first, so
     * nothing carries over between calls.
     */
    String whereClause;
    String[] whereArgs;

    /**
     * Inclusive bounds for the BETWEEN test on Data in the range queries.
     */
    String dateMinHist;
    String dateMaxHist;


    //Select games & Legs and legs in game for Leg
    void countLegsAndGamesAndFormArray() {
        // Legs are counted first, then games, and the arrays are sized from both counts at the
        // end.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Leg count
        Cursor cursor = null;
        try {
            // Reset because the counters are fields and would otherwise add to the totals from an
            // earlier call.
            k = 0;
            k2 = 0;
            // Here a leg is a row with Stat "-" and Hist "1" inside the date range and with no
            // Pair.
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1",String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                do {
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        k = k + 1;
                    } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2 = k2 + 1;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        numLegs = k + k2;

        //Game count
        m=0;
            // Games are counted as runs of equal Data among the player's Pl1Name rows, then among
            // the Pl2Name rows, and the two totals are added into m.
            try {
                whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "1", plName,String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
                // Each step compares position i with i + 1. Example with k = 3 and dates A, A, B:
                // positions 0 and 1 match; 1 and 2 differ, so m = 1; position 3 does not exist, so
                // m = 2.
                for (int i = 0; i < k; ) {
                    if (cursor.moveToPosition(i)) {
                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                    }
                    i = i + 1;
                    // Always true, because i was below k before the increment, so the step after
                    // the last row reaches the else branch and counts the final run.
                    if (i <= k) {
                        if ((cursor.moveToPosition(i))) {
                            String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                            if (!currentDate.equals(nextDate)) {
                                m = m + 1;
                            }
                        }
                        else {
                            m = m + 1;
                        }
                    }
                }

                // Same run counting over the rows where the player is Pl2Name, added on top of the
                // Pl1Name games.
                whereClause = "GameType = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
                for (int i = 0; i < k2; ) {
                    if (cursor.moveToPosition(i)) {
                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                    }
                    i = i + 1;
                    if (i <= k2) {
                        if ((cursor.moveToPosition(i))) {
                            String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                            if (!currentDate.equals(nextDate)) {
                                m = m + 1;
                            }
                        }
                        else {
                            m = m + 1;
                        }
                    }
                }
                // numGames fixes the length of the per-game arrays allocated below.
                numGames = m;
            }
            finally {
                if (cursor!=null)cursor.close();
            }

        database.close();

        //Массив числа ног в каждой отдельной игре
        idNumber = new Integer[numGames + 1];
        // Sized from the counts above; fillArrayWithGames and writeArraySectorLineGamesPl3 index
        // these with the game counter.
        dateHistLegs = new String[numLegs];
        fullDateHistLegs = new String[numLegs];
        idArray = new String[numGames];
        histidArray = new String[numGames];
        numGamesArray = new String[numGames];
        numLegsInEachGameArray = new Integer[numGames];
    }

    void fillArrayWithGames() {
        SQLiteDatabase database2 = myDBHelper.getWritableDatabase();

        // This query has no Stat filter and returns both sides in one result, so a game ends
        // wherever the next row in this combined result has a different Data.
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor3 = database2.query(table, null, whereClause, whereArgs, null, null, null);

        // Number of games recorded so far, which is also the next free slot in idArray and
        // histidArray.
        int j = 0;

        idNumber[0] = minIdInitial;
        try {
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor3.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                do {
                    // For a row of the player, remember its values, then look at the next row to
                    // see whether the game ends here.
                    if (cursor3.getString(cursor3.getColumnIndex("Pl1Name")).equals(plName)) {
                        currentDate = cursor3.getString(cursor3.getColumnIndex("Data"));
                        dateForHistidArray = cursor3.getString(cursor3.getColumnIndex("DataHist"));
                        idNumberInt = cursor3.getInt(cursor3.getColumnIndex("id"));

                        // The row looked at may belong to any player; only its Data is compared.
                        if ((cursor3.moveToNext())) {
                            String nextDate = cursor3.getString(cursor3.getColumnIndex("Data"));
                            if (!currentDate.equals(nextDate)) {
                                idArray[j] = currentDate;
                                histidArray[j] = dateForHistidArray;
                                j++;
                                // The id of the game's closing row goes one slot ahead, so
                                // idNumber[j] pairs with idArray[j - 1].
                                idNumber[j] = idNumberInt;

                            }
                        } else {
                            idArray[j] = currentDate;
                            histidArray[j] = dateForHistidArray;
                            j++;
                            idNumber[j] = idNumberInt;
                        }

                        // Steps back after the look ahead so that the loop's moveToNext moves one
                        // row. When the look ahead failed, stepping back lands on the last row and
                        // the loop then stops.
                        cursor3.moveToPrevious();
                    } else if (cursor3.getString(cursor3.getColumnIndex("Pl2Name")).equals(plName)) {
                        currentDate = cursor3.getString(cursor3.getColumnIndex("Data"));
                        dateForHistidArray = cursor3.getString(cursor3.getColumnIndex("DataHist"));
                        idNumberInt = cursor3.getInt(cursor3.getColumnIndex("id"));

                        if ((cursor3.moveToNext())) {
                            String nextDate = cursor3.getString(cursor3.getColumnIndex("Data"));
                            if (!currentDate.equals(nextDate)) {
                                idArray[j] = currentDate;
                                histidArray[j] = dateForHistidArray;
                                j++;
                                idNumber[j] = idNumberInt;
                            }
                        } else {
                            idArray[j] = currentDate;
                            histidArray[j] = dateForHistidArray;
                            j++;
                            idNumber[j] = idNumberInt;
                        }
                        cursor3.moveToPrevious();
                    }
                } while (cursor3.moveToNext());
            }
        } finally {
            if (cursor3 != null)cursor3.close();
        }

        database2.close();
    }


    //Массив для графика PPR
    void writeArraySectorLineGamesPl3() {
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Массив значений в секторе
        sxData = new double[m]; // массив значений для координаты Х
        // Sized with m, the game count left by the last counting method; a game with no usable
        // rows keeps 0.0 in every array.
        syData = new double[m]; // массив значений для координаты У
        syData2 = new double[m]; // массив значений для координаты У

        Cursor cursor = null;

        // Each pass loads the detail rows of game i by matching its Data exactly.
        for (int i = 0; i < m; i++) {

            // Hist "-" selects the detail rows, not the Hist "1" rows counted as legs.
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-", idArray[i]};
            try {
                // Total of the player's In values for this game, reset for every game.
                double res = 0.0;
                int in2;
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

                // ставим позицию курсора на первую строку выборки
                // если в выборке нет строк, вернется false
                if(!cursor.moveToFirst()){
                    // An empty result is closed here. The query below opens a new cursor, finds no
                    // rows, and leaves this game at zero.
                    cursor.close();
                } else {
                    do {
                        // Only non-negative In values are added. Both sides are tested separately,
                        // not with else, so each side that belongs to the player adds its own
                        // value.
                        if ((cursor.getInt(cursor.getColumnIndex("Player2In")) >= 0) && (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                            in2 = cursor.getInt(cursor.getColumnIndex("Player2In"));
                            res = res + in2;
                        }
                        if ((cursor.getInt(cursor.getColumnIndex("Player1In")) >= 0) && (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                            in2 = cursor.getInt(cursor.getColumnIndex("Player1In"));
                            res = res + in2;
                        }
                    } while (cursor.moveToNext());
                }

                // The same rows are queried again for a second pass that sums the step counts.
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

                // ставим позицию курсора на первую строку выборки
                // если в выборке нет строк, вернется false
                if (cursor.moveToFirst()) {
                    // Sum of the player's positive ArrNumStep values, used as the divisor below.
                    int in3ArrNumStepSumm = 0;
                    do {
                        if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep")) > 0) && (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                            in3ArrNumStepSumm = in3ArrNumStepSumm + cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep"));
                        }
                        if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep")) > 0) && (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                            in3ArrNumStepSumm = in3ArrNumStepSumm + cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep"));
                        }
                    } while (cursor.moveToNext());

                    // Guards the division. With no steps, sxData[i] and syData[i] stay 0.0.
                    if (in3ArrNumStepSumm != 0) {
                        //Расчёт результата
                        double ire2 = (res * 3) / in3ArrNumStepSumm;
                        //Форматирование результата
                        BigDecimal bigDecimal = new BigDecimal(ire2);
                        // Example: res = 100 and a step sum of 7 give 300 / 7 = 42.857..., which
                        // rounds half up to 42.86.
                        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        ire2 = bigDecimal.doubleValue();

                        // The x value is the game index. It is set only here, so a game without
                        // steps also keeps x at 0.0.
                        sxData[i] = i;
                        syData[i] = ire2;
                    }
                }

                // the same rows again, counting only the first nine darts
                if (cursor.moveToFirst()) {
                    // Reuses the second cursor rewound to its first row instead of querying a
                    // third time.
                    double res2 = 0.0;
                    int in3ArrNumStep = 0;
                    do {
                        // The single & evaluates all three tests, so every column is read on every
                        // row. Unlike the first pass, In is not checked for being non-negative
                        // here.
                        if (((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) <= 9) & (cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep")) > 0) & (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)))) {

                            in2 = cursor.getInt(cursor.getColumnIndex("Player2In"));
                            res2 = res2 + in2;
                            // Adds 3 per qualifying row, so ire = res2 * 3 / (3 * rows), the mean
                            // In per row. Example: 60, 45 and 100 give 615 / 9 = 68.33.
                            in3ArrNumStep = in3ArrNumStep + 3;

                        }

                        if (((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) <= 9)  &  (cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep")) > 0) & (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)))) {
                            in2 = cursor.getInt(cursor.getColumnIndex("Player1In"));
                            res2 = res2 + in2;
                            in3ArrNumStep = in3ArrNumStep + 3;
                        }
                    } while (cursor.moveToNext());

                    if (in3ArrNumStep != 0) {
                        //Расчёт результата
                        double ire = (res2 * 3) / in3ArrNumStep;
                        //Форматирование результата
                        BigDecimal bigDecimal1 = new BigDecimal(ire);
                        bigDecimal1 = bigDecimal1.setScale(2, RoundingMode.HALF_UP);
                        ire = bigDecimal1.doubleValue();

                        // Set only when at least one row qualified; otherwise the slot stays 0.0.
                        syData2[i] = ire;
                    }
                }
            } finally {
                // Closes the last cursor opened in this iteration, whichever branch ran.
                if (cursor!=null)
                cursor.close();
            }
        }
        database.close();

    }


    //Count legs and create array
    void countLegsAndFormArray() {
        // Same counting as countLegsAndGamesAndFormArray, except that the leg query has no Stat
        // filter and the arrays are sized per leg.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Leg count
        Cursor cursor = null;
        try {
            // Reset so that totals from an earlier call do not add up.
            k = 0;
            k2 = 0;

            // Has no Stat test, so these counts can differ from those of
            // countLegsAndGamesAndFormArray on the same data.
            whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1",String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                do {
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        k = k + 1;
                    } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2 = k2 + 1;
                    }
                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor !=null)
                cursor.close();
        }

        // numLegs fixes the length of every per-leg array, including those allocated in
        // fillArrayWithLegs and fillArrayWithLegs9.
        numLegs = k + k2;


        //Game count
        m=0;
        // Runs of equal Data among the player's Pl1Name rows, counted in the same way as the game
        // count above.
        try {
            whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName,String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
            for (int i = 0; i < k; ) {
                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }
                i = i + 1;
                if (i <= k) {
                    if ((cursor.moveToPosition(i))) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(nextDate)) {
                            m = m + 1;
                        }
                    }
                    else {
                        m = m + 1;
                    }
                }
            }

            // Binds no GameType, so Pl2Name rows of every game type take part in this run count.
            whereClause = "Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{"1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
            for (int i = 0; i < k2; ) {
                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }
                i = i + 1;
                if (i <= k2) {
                    if ((cursor.moveToPosition(i))) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(nextDate)) {
                            m = m + 1;
                        }
                    }
                    else {
                        m = m + 1;
                    }
                }
            }
            numGames = m;
        }
        finally {
            if (cursor!=null)cursor.close();
        }

        database.close();

        // One longer than numLegs because index 0 holds minIdInitial.
        idNumber = new Integer[numLegs + 1];
        // One slot per leg, because fillArrayWithLegs writes one entry for each leg row.
        idArray = new String[numLegs];
        histidArray = new String[numLegs];
        numGamesArray = new String[numGames];

    }


    //Fill array with leg''s
    void fillArrayWithLegs() {
        // countLegsAndFormArray must run first, because it allocates idArray, histidArray and
        // idNumber that are written here.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Массив значений в секторе
        sxData = new double[numLegs]; // массив значений для координаты Х
        // One point per leg, with x as the leg index and y as the player's In value from the leg
        // row.
        syData = new double[numLegs]; // массив значений

        // Next free slot; it matches the leg count because the selection and the Pl1-then-Pl2 test
        // repeat countLegsAndFormArray.
        int jj = 0;

        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1",String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

        // The leading id, so the id that ends leg n lands in slot n + 1.
        idNumber[0] = minIdInitial;

        try {
            if (cursor.moveToFirst()) {

                do {
                    // The Hist test repeats the query filter. Testing Pl1Name before Pl2Name gives
                    // each row one branch and one slot, as in the count.
                    if (((cursor.getInt(cursor.getColumnIndex("Hist")) == 1) & (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)))) {
                        idArray[jj] = cursor.getString(cursor.getColumnIndex("Data"));
                        histidArray[jj] = cursor.getString(cursor.getColumnIndex("DataHist"));
                        // The x value is the leg's position in result order, not its id.
                        sxData[jj] = jj;
                        double aa = cursor.getDouble(cursor.getColumnIndex("Player1In"));
                        syData[jj] = aa;
                        jj++;
                        // The id of this leg's row goes one slot ahead of its idArray entry.
                        idNumber[jj] = cursor.getInt(cursor.getColumnIndex("id"));
                    }
                    else if (((cursor.getInt(cursor.getColumnIndex("Hist")) == 1) & (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)))) {

                        idArray[jj] = cursor.getString(cursor.getColumnIndex("Data"));
                        histidArray[jj] = cursor.getString(cursor.getColumnIndex("DataHist"));
                        sxData[jj] = jj;
                        double aa = cursor.getDouble(cursor.getColumnIndex("Player2In"));
                        syData[jj] = aa;
                        jj= jj+1;
                        // Same one-slot offset as for side one.
                        idNumber[jj] = cursor.getInt(cursor.getColumnIndex("id"));

                    }
                }
                while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)cursor.close();
        }

        database.close();
    }

    void fillArrayWithLegs9() {
        // Fills syData2 for the leg chart; it must follow countLegsAndFormArray, because numLegs
        // sizes the array.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Массив значений в секторе
        syData2 = new double[numLegs]; // массив значений

        // Counts the matching rows; the nth match fills syData2[n - 1], and unfilled slots stay
        // 0.0.
        int j = 0;


        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        // Hist "-" selects the detail rows in the date range; legs are not split by Data here.
        whereArgs = new String[]{GameType, "-", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()) {


                do {
                    // A side-one row qualifies when Player1ArrNum is exactly 9 and PlayerThrow is
                    // 0. The side-two branch mirrors this with PlayerThrow 1, and every operand is
                    // evaluated because of the single &.
                    if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) == 9) & (cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 0) & (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                        j = j + 1;
                        double player1Res = cursor.getDouble(cursor.getColumnIndex("Player1Res"));
                        // Example: Player1Res = 401 gives (501 - 401) / 3 = 33.333..., which
                        // rounds half up to 33.33.
                        double ire2 = ((501 - player1Res) / 3);
                        //Форматирование результата
                        BigDecimal bigDecimal = new BigDecimal(ire2);
                        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        ire2 = bigDecimal.doubleValue();

                        syData2[j - 1] = ire2;

                    } else if (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) == 9 & cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 1 & cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        j = j + 1;
                        double player2Res = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                        // Same formula for side two; Player2Res = 321 gives 180 / 3 = 60.0.
                        double ire2 = ((501 - player2Res) / 3);
                        //Форматирование результата
                        BigDecimal bigDecimal = new BigDecimal(ire2);
                        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        ire2 = bigDecimal.doubleValue();

                        syData2[j - 1] = ire2;

                    }
                }
                while (cursor.moveToNext());
            }
        }finally {
            if (cursor!=null) cursor.close();
        }

        // Closed after the cursor, so the next method can open its own connection.
        database.close();
    }

}

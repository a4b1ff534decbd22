package com.bramevan.x01;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.MyDBHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TabFragment1_x01_3pl extends Fragment{

    //3pl

    MyDBHelper myDBHelper;
    int dbVer;

    String player1Name, player2Name, player3Name, player12Name, player22Name;

    private int plGoSaved = 0;
    private int pl1ArrowNumSaved = 0;
    private int pl2ArrowNumSaved = 0;
    private int pl3ArrowNumSaved = 0;

    String table = "x01_3_table";
    String whereClause;
    String[] whereArgs;

    String dateCurrentHist, dateLowHist, dateCurrent;

    SharedPreferences sharedpreferences;

    private boolean gameReed = false;
    int compLvl, compDO,lastForDouble,lock,DOtry,Lvl1_1,Lvl1_2, Lvl1_3, Lvl1_4, Lvl1_5;

    TextView textViewPl1Res, textViewPl2Res, textViewPl3Res, textViewPl1In, textViewPl2In, textViewPl3In, textViewPl1Stat, textViewPl2Stat, textViewPl3Stat;

    int legNumber=0, setNumber=0, numberGame, doubles=0, plGoDoubles=0, pl, plGo, comp, exit,gameType, checkoutmode, statClearOn, setsOn, setsLvl, exitDO;

    int beginGame, beginSet, pl1Count, pl2Count, pl3Count, pl1CountSet, pl2CountSet, pl3CountSet;

    double Average1, Average2, Average3;

    private int pl1ArrowNum, pl2ArrowNum, pl3ArrowNum, numClick;

    int i = 0;
    int hotkeysOn = 0;

    void CalculateAverageOnePlayer (int mPlGoAverage) {//сложим все результаты всех попыток и поделим на количество

        String mPlayerIn = "Player1In";
        String mPlayerArrNumStep = "Player1ArrNumStep";
        if (mPlGoAverage ==2) {
            mPlayerIn = "Player2In";
            mPlayerArrNumStep = "Player2ArrNumStep";
        }
        if (mPlGoAverage ==3) {
            mPlayerIn = "Player3In";
            mPlayerArrNumStep = "Player3ArrNumStep";
        }

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(),dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        double sum = 0.0, average = 0.0;
        int arrowCount = 0;

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND PlayerThrow = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(mPlGoAverage), String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

        try {

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst() ) {

                do{
                    if (cursor.getInt(cursor.getColumnIndex(mPlayerIn)) >= 0) sum += cursor.getInt(cursor.getColumnIndex(mPlayerIn));
                    // переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                }  while (cursor.moveToNext());
            }
            cursor.close();

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst() ){

                do{
                    if (cursor.getInt(cursor.getColumnIndex(mPlayerArrNumStep)) >0)  arrowCount+=cursor.getInt(cursor.getColumnIndex(mPlayerArrNumStep));
                    // переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                }  while (cursor.moveToNext());

                if ( !(arrowCount==0)) average = sum*3/arrowCount;
            }
            cursor.close();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

        BigDecimal bd = new BigDecimal(average);
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        average = bd.doubleValue();
        if (mPlGoAverage ==1) Average1 = average;
        if (mPlGoAverage ==2) Average2 = average;
        if (mPlGoAverage ==3) Average3 = average;

    }

    void CalculateAverageOnePlayerWithNumberGame (int mPlGoAverage) {//сложим все результаты всех попыток и поделим на количество

        String mPlayerIn = "Player1In";
        String mPlayerArrNumStep = "Player1ArrNumStep";
        if (mPlGoAverage ==2) {
            mPlayerIn = "Player2In";
            mPlayerArrNumStep = "Player2ArrNumStep";
        }
        if (mPlGoAverage ==3) {
            mPlayerIn = "Player3In";
            mPlayerArrNumStep = "Player3ArrNumStep";
        }

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(),dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        double sum = 0.0, average = 0.0;
        int arrowCount = 0;

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND PlayerThrow = ? AND numberGame = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(mPlGoAverage), String.valueOf(numberGame), String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

        try {

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst() ) {

                do{
                    if (cursor.getInt(cursor.getColumnIndex(mPlayerIn)) >= 0) sum += cursor.getInt(cursor.getColumnIndex(mPlayerIn));
                    // переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                }  while (cursor.moveToNext());
            }
            cursor.close();

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst() ){

                do{
                    if (cursor.getInt(cursor.getColumnIndex(mPlayerArrNumStep)) >0)  arrowCount+=cursor.getInt(cursor.getColumnIndex(mPlayerArrNumStep));
                    // переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                }  while (cursor.moveToNext());

                if ( !(arrowCount==0)) average = sum*3/arrowCount;
            }
            cursor.close();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

        BigDecimal bd = new BigDecimal(average);
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        average = bd.doubleValue();
        if (mPlGoAverage ==1) Average1 = average;
        if (mPlGoAverage ==2) Average2 = average;
        if (mPlGoAverage ==3) Average3 = average;

    }

    void CalculateAverageOnePlayerTask () {
        BuildArrayTaskCalculateAverageOnePlayer yourAsyncTask = new BuildArrayTaskCalculateAverageOnePlayer();
        yourAsyncTask.execute();
    }

    void saveHist () {// сохранение итоговой записи игры в историю

        plGoSaved = plGo;
        pl1ArrowNumSaved = pl1ArrowNum;
        pl2ArrowNumSaved = pl2ArrowNum;
        pl3ArrowNumSaved = pl3ArrowNum;

        CalculateAverageOnePlayerWithNumberGame(1);//считаем средний по одному игроку
        CalculateAverageOnePlayerWithNumberGame(2);
        CalculateAverageOnePlayerWithNumberGame(3);

        ContentValues cv = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        cv.put("Pl1Name", player1Name);
        cv.put("Pl2Name", player2Name);
        cv.put("Pl3Name", player3Name);

        if (plGo ==1) {
            cv.put("Player1ArrNum", pl1ArrowNum);
            cv.put("Player2ArrNum", 0);
            cv.put("Player3ArrNum", 0);
        }
        if (plGo ==2) {
            cv.put("Player2ArrNum", pl2ArrowNum);
            cv.put("Player1ArrNum", 0);
            cv.put("Player3ArrNum", 0);
        }
        if (plGo ==3) {
            cv.put("Player2ArrNum", 0);
            cv.put("Player1ArrNum", 0);
            cv.put("Player3ArrNum", pl3ArrowNum);
        }

        if (setsOn == 1) {
            cv.put("BeginSet", beginSet);
            cv.put("SetNumber", setNumber);
            cv.put("Player1CountSet", pl1CountSet);
            cv.put("Player2CountSet", pl2CountSet);
            cv.put("Player3CountSet", pl3CountSet);
        } else {
            cv.put("BeginSet", "-");
            cv.put("Player1CountSet", "-");
            cv.put("Player2CountSet", "-");
            cv.put("Player3CountSet", "-");
            cv.put("SetNumber", "-");
        }
        cv.put("Player1Count", pl1Count);
        cv.put("Player2Count", pl2Count);
        cv.put("Player3Count", pl3Count);

        if (Average1 !=0) cv.put("Player1In", String.valueOf(Average1));
        else cv.put("Player1In", "-");

        if (Average2 !=0) cv.put("Player2In",  String.valueOf(Average2));
        else cv.put("Player2In", "-");

        if (Average3 !=0) cv.put("Player3In",  String.valueOf(Average3));
        else cv.put("Player3In", "-");

        cv.put("GameType", gameType);
        cv.put("Sets", setsOn);
        cv.put("First", beginGame);
        cv.put("Data", dateCurrent);
        cv.put("DataHist", dateCurrentHist);
        cv.put("Stat", "-");
        cv.put("Hist", "1");

        cv.put("numberGame", numberGame);

        cv.put("histClearOn",statClearOn);

        cv.put("CheckOutMode",checkoutmode);

        cv.put("LegNumber", "-");
        cv.put("BeginLeg","-");
        cv.put("PlayerThrow","-");
        cv.put("NumClickOk","-");
        cv.put("Player1Res", "-");
        cv.put("Player2Res", "-");
        cv.put("Player3Res", "-");
        cv.put("Player1ArrNumStep", "-");
        cv.put("Player2ArrNumStep","-");
        cv.put("Player3ArrNumStep", "-");
        cv.put("DoubleAttempt1", "-");
        cv.put("DoubleAttempt2","-");
        cv.put("DoubleAttempt3", "-");
        cv.put("DoubleIn1", "-");
        cv.put("DoubleIn2","-");
        cv.put("DoubleIn3","-");
        cv.put("Player1Begin", "-");
        cv.put("Player2Begin", "-");
        cv.put("Player3Begin", "-");
        cv.put("Player1End","-");
        cv.put("Player2End","-");
        cv.put("Player3End", "-");
        cv.put("DO", "-");
        cv.put("SetsLevel","-");
        cv.put("NewGame","-");

        db.insert(table, null, cv);
        db.close();
    }

    void saveText() {

        // Saving the values.
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("DataHist_3pl", dateCurrentHist);
        editor.putString("DateLowHist_3pl", dateLowHist);
        editor.putString("Data_3pl",dateCurrent);

        editor.putInt("LegNumber_3pl",legNumber);
        editor.putInt("SetNumber_3pl",setNumber);
        editor.putInt("NumberGame_3pl",numberGame);
        editor.putInt("First_3pl",pl);
        editor.putInt("Pair_3pl",doubles);
        editor.putInt("ThrowPair_3pl",plGoDoubles);

        editor.putString("Player12_Name_3pl",  player12Name);
        editor.putString("Player22_Name_3pl",  player22Name);
        editor.putString("Player1_Name_3pl",  player1Name);
        editor.putString("Player2_Name_3pl",  player2Name);
        editor.putString("Player3_Name_3pl",  player3Name);

        editor.putString("Player1_Res_3pl",  textViewPl1Res.getText().toString());
        editor.putString("Player2_Res_3pl",  textViewPl2Res.getText().toString());
        editor.putString("Player3_Res_3pl",  textViewPl3Res.getText().toString());

        editor.putString("Player1_In_3pl",  textViewPl1In.getText().toString());
        editor.putString("Player2_In_3pl",  textViewPl2In.getText().toString());
        editor.putString("Player3_In_3pl",  textViewPl3In.getText().toString());

        editor.putString("Player1_Stat_3pl",  textViewPl1Stat.getText().toString());
        editor.putString("Player2_Stat_3pl",  textViewPl2Stat.getText().toString());
        editor.putString("Player3_Stat_3pl",  textViewPl3Stat.getText().toString());

        editor.putInt("Player1_Wins_3pl",     pl1Count);
        editor.putInt("Player2_Wins_3pl",     pl2Count);
        editor.putInt("Player3_Wins_3pl",     pl3Count);
        editor.putInt("Player1_SetWins_3pl",  pl1CountSet);
        editor.putInt("Player2_SetWins_3pl",  pl2CountSet);
        editor.putInt("Player3_SetWins_3pl",  pl3CountSet);

        editor.putInt("pl1ArrowNum_3pl",  pl1ArrowNum);
        editor.putInt("pl2ArrowNum_3pl",  pl2ArrowNum);
        editor.putInt("pl3ArrowNum_3pl",  pl3ArrowNum);

        editor.putInt("BeginGame_3pl", beginGame);
        editor.putInt("BeginLeg_3pl", plGo);
        editor.putInt("NumClick_3pl", numClick);
        editor.putInt("GameType_3pl",gameType);
        editor.putInt("Comp_3pl",comp);
        editor.putInt("Exit_3pl", exit);
        editor.putInt("CompLvl_3pl", compLvl);
        editor.putInt("CompDO_3pl", compDO);
        editor.putInt("SavedLastForDouble_3pl", lastForDouble);
        editor.putInt("SavedLock_3pl", lock);
        editor.putInt("SavedDOTry_3pl", DOtry);
        editor.putInt("SavedLvl1_1_3pl", Lvl1_1);
        editor.putInt("SavedLvl1_2_3pl", Lvl1_2);
        editor.putInt("SavedLvl1_3_3pl", Lvl1_3);
        editor.putInt("SavedLvl1_4_3pl", Lvl1_4);
        editor.putInt("SavedLvl1_5_3pl", Lvl1_5);
        editor.putInt("SavedSetsOn_3pl", setsOn);
        editor.putInt("SavedHotKeysOn_3pl", hotkeysOn);
        editor.putBoolean("SavedGameReed_3pl", gameReed);
        editor.putInt("SavedSetsLevel_3pl", setsLvl);
        editor.putInt("SavedDO_3pl", exitDO);
        editor.putInt("SavedCheckOutMode_3pl", checkoutmode);
        editor.apply();

    }

}

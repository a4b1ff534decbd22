package com.bramevan.x01;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TabFragment1_x01_3pl extends Fragment {

    MyDBHelper myDBHelper;

    TextView textViewPl1Dart;
    TextView textViewPl2Dart;
    TextView textViewPl3Dart;

    TextView textViewPl1Res;
    TextView textViewPl2Res;
    TextView textViewPl3Res;

    TextView textViewPl1In;
    TextView textViewPl2In;
    TextView textViewPl3In;

    TextView textViewCount1;
    TextView textViewCount2;
    TextView textViewCount3;

    TextView textViewCount1Set;
    TextView textViewCount2Set;
    TextView textViewCount3Set;

    TextView btnHk01;
    TextView btnHk02;
    TextView btnHk03;
    TextView btnHk04;
    TextView btnHk05;
    TextView btnHk06;

    TextView btnHk1;
    TextView btnHk2;
    TextView btnHk3;
    TextView btnHk4;
    TextView btnHk5;
    TextView btnHk6;

    int hotkey01;
    int hotkey02;
    int hotkey03;
    int hotkey04;
    int hotkey05;
    int hotkey06;
    int hotkey1;
    int hotkey2;
    int hotkey3;
    int hotkey4;
    int hotkey5;
    int hotkey6;

    int beginGame;
    int beginSet;

    int plGo;

    int looser = 0;

    private int pl1ArrowNum;
    private int pl2ArrowNum;
    private int pl3ArrowNum;
    private int pl1ArrowNumStep;
    private int pl2ArrowNumStep;
    private int pl3ArrowNumStep;

    double Average1;
    double Average2;

    private int numClick;

    int newGame;

    int comp;
    int legNumber = 0;
    int setNumber = 0;
    int setsLvl;
    int do_incr;
    int exitDO;
    int numberGame;

    int checkoutmode;
    int gameType;
    int histClearOn;

    int pl;

    String player1Name;
    String player2Name;
    String player3Name;

    String pl1Result;
    String pl2Result;
    String pl3Result;

    int pl1Count;
    int pl2Count;
    int pl3Count;

    int pl1CountSet;
    int pl2CountSet;
    int pl3CountSet;

    String table = "x01_3_table";

    String whereClause, dateCurrent, dateLowHist, dateCurrentHist;
    String [] whereArgs;
    int i, inDbl1, inDbl2, inDbl3, inDblAtt1, inDblAtt2, inDblAtt3;
    int setsOn;
    int dbVer;

    void initGame(){

        if (newGame == 1) {

            Resources res = getResources();

            // 999 marks a hotkey that shows the "leg" label instead of a score
            if (hotkey01 != 999) {
                btnHk01.setText(String.valueOf(hotkey01));
            } else btnHk01.setText(res.getText(R.string.leg));
            if (hotkey02 != 999) {
                btnHk02.setText(String.valueOf(hotkey02));
            } else btnHk02.setText(res.getText(R.string.leg));
            if (hotkey03 != 999) {
                btnHk03.setText(String.valueOf(hotkey03));
            } else btnHk03.setText(res.getText(R.string.leg));
            if (hotkey04 != 999) {
                btnHk04.setText(String.valueOf(hotkey04));
            } else btnHk04.setText(res.getText(R.string.leg));
            if (hotkey05 != 999) {
                btnHk05.setText(String.valueOf(hotkey05));
            } else btnHk05.setText(res.getText(R.string.leg));
            if (hotkey06 != 999) {
                btnHk06.setText(String.valueOf(hotkey06));
            } else btnHk06.setText(res.getText(R.string.leg));
            if (hotkey1 != 999) {
                btnHk1.setText(String.valueOf(hotkey1));
            } else btnHk1.setText(res.getText(R.string.leg));
            if (hotkey2 != 999) {
                btnHk2.setText(String.valueOf(hotkey2));
            } else btnHk2.setText(res.getText(R.string.leg));
            if (hotkey3 != 999) {
                btnHk3.setText(String.valueOf(hotkey3));
            } else btnHk3.setText(res.getText(R.string.leg));
            if (hotkey4 != 999) {
                btnHk4.setText(String.valueOf(hotkey4));
            } else btnHk4.setText(res.getText(R.string.leg));
            if (hotkey5 != 999) {
                btnHk5.setText(String.valueOf(hotkey5));
            } else btnHk5.setText(res.getText(R.string.leg));
            if (hotkey6 != 999) {
                btnHk6.setText(String.valueOf(hotkey6));
            } else btnHk6.setText(res.getText(R.string.leg));

            textViewPl1Res.setText(pl1Result);
            textViewPl2Res.setText(pl2Result);
            textViewPl3Res.setText(pl3Result);

            pl1Count = 0;
            pl2Count = 0;
            pl3Count = 0;

            pl1CountSet = 0;
            pl2CountSet = 0;
            pl3CountSet = 0;

            if (setsOn == 1 ){
                textViewCount1Set.setText(String.valueOf(pl1CountSet));
                textViewCount2Set.setText(String.valueOf(pl2CountSet));
                textViewCount3Set.setText(String.valueOf(pl3CountSet));
                textViewCount1.setText(String.valueOf(pl1Count));
                textViewCount2.setText(String.valueOf(pl2Count));
                textViewCount3.setText(String.valueOf(pl3Count));
            }   else {
                textViewCount1.setText(String.valueOf(pl1Count));
                textViewCount2.setText(String.valueOf(pl2Count));
                textViewCount3.setText(String.valueOf(pl3Count));
            }

            setPlayersName();

            textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
            textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
            textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));

            do_incr = 0;

            if (comp == 0) {
                if (pl == 1) {
                    plGo = 1;
                    beginGame = 1;
                    beginSet = 1;
                } //игроки
                if (pl == 2) {
                    plGo = 2;
                    beginGame = 2;
                    beginSet = 2;
                } //игроки
                if (pl == 3) {
                    plGo = 3;
                    beginGame = 3;
                    beginSet = 3;
                } //игроки
            }

            colorsIn();

            startNewLeg();

            newGame = 0;
            numberGame = 1;

            generateLayoutView();

        } else {
            loadText();
        }
    }

    void saveStep() {

        ContentValues saveStepVar = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        saveStepVar.put("Pl1Name", player1Name);
        saveStepVar.put("Pl2Name", player2Name);
        saveStepVar.put("Pl3Name", player3Name);

        saveStepVar.put("Player1Res", String.valueOf(textViewPl1Res.getText()));
        saveStepVar.put("Player2Res", String.valueOf(textViewPl2Res.getText()));
        saveStepVar.put("Player3Res", String.valueOf(textViewPl3Res.getText()));

        saveStepVar.put("Player1Count", pl1Count);
        saveStepVar.put("Player2Count", pl2Count);
        saveStepVar.put("Player3Count", pl3Count);
        if (setsOn == 1) {
            saveStepVar.put("BeginSet", beginSet);
            saveStepVar.put("SetNumber", setNumber);
            saveStepVar.put("Player1CountSet", pl1CountSet);
            saveStepVar.put("Player2CountSet", pl2CountSet);
            saveStepVar.put("Player3CountSet", pl3CountSet);
        } else {
            saveStepVar.put("BeginSet", "-");
            saveStepVar.put("Player1CountSet","-");
            saveStepVar.put("Player2CountSet","-");
            saveStepVar.put("Player3CountSet","-");
            saveStepVar.put("SetNumber", "-");
        }
        if (numClick == 0) {
            saveStepVar.put("PlayerThrow", plGo);
            saveStepVar.put("Player1In","-");
            saveStepVar.put("Player2In","-");
            saveStepVar.put("Player3In","-");
            saveStepVar.put("Player1ArrNum","-");
            saveStepVar.put("Player2ArrNum","-");
            saveStepVar.put("Player3ArrNum","-");

            if (beginGame==1) {
                saveStepVar.put("Player1Begin","1");
                saveStepVar.put("Player2Begin","-");
                saveStepVar.put("Player3Begin","-");
            }
            if (beginGame==2) {
                saveStepVar.put("Player1Begin","-");
                saveStepVar.put("Player2Begin","1");
                saveStepVar.put("Player3Begin","-");
            }
            if (beginGame==3) {
                saveStepVar.put("Player1Begin","-");
                saveStepVar.put("Player2Begin","-");
                saveStepVar.put("Player3Begin","1");
            }
        }    else {
            saveStepVar.put("PlayerThrow", plGo);

            int pl1InActual = 0;
            int pl2InActual = 0;
            int pl3InActual = 0;

            try{
                pl1InActual = Integer.parseInt(String.valueOf(textViewPl1In.getText()));
            } catch (Exception e) {
            }

            try{
                pl2InActual = Integer.parseInt(String.valueOf(textViewPl2In.getText()));
            } catch (Exception e) {
            }

            try{
                pl3InActual = Integer.parseInt(String.valueOf(textViewPl3In.getText()));
            } catch (Exception e) {
            }

            saveStepVar.put("Player1In",pl1InActual);
            saveStepVar.put("Player2In",pl2InActual);
            saveStepVar.put("Player3In",pl3InActual);
            saveStepVar.put("Player1ArrNum",pl1ArrowNum);
            saveStepVar.put("Player2ArrNum",pl2ArrowNum);
            saveStepVar.put("Player3ArrNum",pl3ArrowNum);
            saveStepVar.put("Player1Begin","-");
            saveStepVar.put("Player2Begin","-");
            saveStepVar.put("Player3Begin","-");
        }
        saveStepVar.put("Player1ArrNumStep", pl1ArrowNumStep);
        saveStepVar.put("Player2ArrNumStep", pl2ArrowNumStep);
        saveStepVar.put("Player3ArrNumStep", pl3ArrowNumStep);

        saveStepVar.put("NumClickOk", numClick);

        saveStepVar.put("CheckOutMode", checkoutmode);
        saveStepVar.put("GameType", gameType);
        saveStepVar.put("First", pl);

        saveStepVar.put("BeginLeg",beginGame);
        saveStepVar.put("NewGame", 0);
        saveStepVar.put("Sets", setsOn);
        saveStepVar.put("SetsLevel", setsLvl);

        saveStepVar.put("DO", exitDO);
        saveStepVar.put("LegNumber", legNumber);

        saveStepVar.put("Data", dateCurrent);
        saveStepVar.put("DataHist", dateCurrentHist);

        saveStepVar.put("Stat","-");
        saveStepVar.put("Hist","-");

        saveStepVar.put("numberGame", numberGame);

        if (numClick == 0 && numberGame==1) {
            saveStepVar.put("histClearOn", histClearOn);
        }
        else{
            saveStepVar.put("histClearOn", 0);
        }

        saveStepVar.put("Player1End","-");
        saveStepVar.put("Player2End","-");
        saveStepVar.put("Player3End","-");

        if (Integer.parseInt(String.valueOf(textViewPl1Res.getText()))==0) {
            saveStepVar.put("Player1End","1");
            saveStepVar.put("Player2End","-");
            saveStepVar.put("Player3End","-");

            if (Integer.parseInt(String.valueOf(textViewPl2Res.getText())) > Integer.parseInt(String.valueOf(textViewPl3Res.getText()))) {
                looser = 2;
            } else {
                looser = 3;
            }
        }
        if (Integer.parseInt(String.valueOf(textViewPl2Res.getText()))==0) {
            saveStepVar.put("Player1End","-");
            saveStepVar.put("Player2End","1");
            saveStepVar.put("Player3End","-");
            if (Integer.parseInt(String.valueOf(textViewPl1Res.getText())) > Integer.parseInt(String.valueOf(textViewPl3Res.getText()))) {
                looser = 1;
            } else {
                looser = 3;
            }
        }
        if (Integer.parseInt(String.valueOf(textViewPl3Res.getText()))==0) {
            saveStepVar.put("Player1End","-");
            saveStepVar.put("Player2End","-");
            saveStepVar.put("Player3End","1");
            if (Integer.parseInt(String.valueOf(textViewPl1Res.getText())) > Integer.parseInt(String.valueOf(textViewPl2Res.getText()))) {
                looser = 1;
            } else {
                looser = 2;
            }
        }

        saveStepVar.put("DoubleAttempt1", inDblAtt1);
        saveStepVar.put("DoubleAttempt2", inDblAtt2);
        saveStepVar.put("DoubleAttempt3", inDblAtt3);

        saveStepVar.put("DoubleIn1", inDbl1);
        saveStepVar.put("DoubleIn2", inDbl2);
        saveStepVar.put("DoubleIn3", inDbl3);

        if (checkoutmode==0) {
            if (plGo==1) {
                if (Integer.parseInt(String.valueOf(textViewPl1Res.getText()))==0) {
                    saveStepVar.put("DoubleIn1", 1);
                    saveStepVar.put("DoubleIn2", 0);
                    saveStepVar.put("DoubleIn3", 0);
                }
            }
            if (plGo==2) {
                if (Integer.parseInt(String.valueOf(textViewPl2Res.getText()))==0) {
                    saveStepVar.put("DoubleIn1", 0);
                    saveStepVar.put("DoubleIn2", 1);
                    saveStepVar.put("DoubleIn3", 0);
                }
            }
            if (plGo==3) {
                if (Integer.parseInt(String.valueOf(textViewPl3Res.getText()))==0) {
                    saveStepVar.put("DoubleIn1", 0);
                    saveStepVar.put("DoubleIn2", 0);
                    saveStepVar.put("DoubleIn3", 1);
                }
            }
        }

        db.insert(table,null, saveStepVar);
        db.close();
    }

    public void deleteLastHist() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[] {String.valueOf(gameType), "-", "1", String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("id");
                cursor.moveToLast();
                int numberGem = cursor.getInt(idIndex);
                db.delete(table, "id = " + numberGem, null);
            } else cursor.close();
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
    } //удаляет ход из истории

    void CalculateAverageBothPlayerWithNumberGame(){

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase(); //создаем и подключаемся к БД
        Cursor cursor = null;
        String [] columns = {"Player1In", "Player2In", "Player1ArrNum", "Player2ArrNum", "Player1ArrNumStep", "Player2ArrNumStep",
                "Player1CountSet", "Player2CountSet", "Player1Count", "Player2Count", "DoubleIn1", "DoubleIn2", "BeginLeg", "DoubleAttempt1", "DoubleAttempt2"};

        whereClause = "GameType = ? AND numberGame = ? AND Stat = ? AND Hist = ? AND numberGame = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[] {String.valueOf(gameType), String.valueOf(numberGame), "-", "-", String.valueOf(numberGame), String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

        int totalDartPl1=0;
        int totalDartPl2=0;
        double totalScorePl1=0;
        double totalScorePl2=0;

        try {
            cursor = db.query(table, columns, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getInt(cursor.getColumnIndex("Player1In"))>=0) {
                        totalScorePl1 = totalScorePl1 + cursor.getInt(cursor.getColumnIndex("Player1In"));
                    }
                    if (cursor.getInt(cursor.getColumnIndex("Player2In"))>=0) {
                        totalScorePl2 = totalScorePl2 + cursor.getInt(cursor.getColumnIndex("Player2In"));
                    }
                    if (cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep"))>0) {
                        totalDartPl1 = totalDartPl1 + cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep"));
                    }
                    if (cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep"))>0) {
                        totalDartPl2 = totalDartPl2 + cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep"));
                    }
                } while (cursor.moveToNext());
            } else cursor.close();

            Average1 = 0;
            if (totalDartPl1 != 0) {
                Average1 = (totalScorePl1 * 3 / totalDartPl1);
                Average1 = new BigDecimal(Average1).setScale(1, RoundingMode.HALF_UP).doubleValue();
            }

            Average2 = 0;
            if (totalDartPl2 != 0) {
                Average2 = (totalScorePl2 * 3 / totalDartPl2);
                Average2 = new BigDecimal(Average2).setScale(1, RoundingMode.HALF_UP).doubleValue();
            }

            cursor.close();
        }
        finally {
            if (cursor != null) cursor.close();
        }

        db.close();
    }

    void CalculateAverageBothPlayer(){
        CalculateAverageOnePlayer(1);
        CalculateAverageOnePlayer(2);
        CalculateAverageOnePlayer(3);
    }

    void CalculateAverageBothPlayerTask() {
        new BuildArrayTaskCalculateAverageBothPlayer().execute();
    }
}

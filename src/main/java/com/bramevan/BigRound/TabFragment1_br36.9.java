package com.bramevan.BigRound;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {

    TextView textViewPl1Res;
    TextView textViewPl2Res;
    TextView textViewPl3Res;
    TextView textViewPl4Res;
    TextView textViewPl5Res;
    TextView textViewPl6Res;
    TextView textViewPl2In;

    String player1Name,player2Name,player3Name,player4Name,player5Name,player6Name;

    int loseStepPl1 = 0;
    int loseStepPl2 = 0;
    int loseStepPl3 = 0;
    int loseStepPl4 = 0;
    int loseStepPl5 = 0;
    int loseStepPl6 = 0;

    int numberGame;

    int plGo,histClearOn,antiStress;

    private int pl1ArrowNum,pl2ArrowNum,pl3ArrowNum,pl4ArrowNum,pl5ArrowNum,pl6ArrowNum;

    int pl1ScoresIn,pl2ScoresIn,pl3ScoresIn,pl4ScoresIn,pl5ScoresIn,pl6ScoresIn;
    int pl1PointsIn,pl2PointsIn,pl3PointsIn,pl4PointsIn,pl5PointsIn,pl6PointsIn;

    private int numClick;
    int lock;
    int pl,numPlayers;

    MyDBHelper myDBHelper;
    String table = "Training_table";

    private String GameType;
    String dateCurrent,dateCurrentHist;

    void undoLeg() {

        if (numClick-1>=0) {

            SQLiteDatabase db = myDBHelper.getWritableDatabase();


            String[] params = {GameType, String.valueOf(dateCurrent), String.valueOf(numberGame)};

            Cursor cursor = null;
            try {

                cursor = db.query(table, null, "GameType =? AND Data = ? AND numberGame = ?", params, null, null, null);

                if (cursor.moveToFirst()) {

                    cursor.moveToPosition(numClick-1);


                    if (numPlayers == 3) {

                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));

                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                        }
                    }

                    if (numPlayers == 4) {

                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));

                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                        }
                    }

                    if (numPlayers == 5) {

                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));
                        textViewPl5Res.setText(cursor.getString(cursor.getColumnIndex("Player5Res")));


                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));
                        pl5ArrowNum = cursor.getInt(cursor.getColumnIndex("Player5ArrNum"));

                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                            loseStepPl5 = cursor.getInt(cursor.getColumnIndex("loseStepPl5"));
                        }
                    }

                    if (numPlayers == 6) {

                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));
                        textViewPl5Res.setText(cursor.getString(cursor.getColumnIndex("Player5Res")));
                        textViewPl6Res.setText(cursor.getString(cursor.getColumnIndex("Player6Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));
                        pl5ArrowNum = cursor.getInt(cursor.getColumnIndex("Player5ArrNum"));
                        pl6ArrowNum = cursor.getInt(cursor.getColumnIndex("Player6ArrNum"));

                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                            loseStepPl5 = cursor.getInt(cursor.getColumnIndex("loseStepPl5"));
                            loseStepPl6 = cursor.getInt(cursor.getColumnIndex("loseStepPl6"));
                        }
                    }
                    cursor.close();

                    db.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", new String[]{GameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)});


                    if (numClick == 1) {
                        if (GameType.equals("27")) {
                            textViewPl1Res.setText("27");
                            textViewPl2Res.setText("27");
                            textViewPl3Res.setText("27");
                            textViewPl4Res.setText("27");
                            textViewPl5Res.setText("27");
                            textViewPl6Res.setText("27");
                        } else {
                            textViewPl1Res.setText("0");
                            textViewPl2Res.setText("0");
                            textViewPl3Res.setText("0");
                            textViewPl4Res.setText("0");
                            textViewPl5Res.setText("0");
                            textViewPl6Res.setText("0");
                        }

                    }

                    numClick = numClick - 1;

                    buttonOkTrue();
                    lock = 0;

                    plGoDecrease();

                    sectorsInit();

                    sectorDisplay();

                    if (GameType.equals("27")) {
                        switchPlUndo();
                    } else {
                        switchPl();
                    }


                } else {

                    numClick = numClick - 1;

                    sectorDisplay();

                    cursor.close();
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }

            db.close();

        } else {

            Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();

        }

    }

    void undoLegOLD() {



        buttonsOn();




        if (numClick-1>=0) {

            SQLiteDatabase db = myDBHelper.getWritableDatabase();


            String[] params = {GameType, String.valueOf(dateCurrent), String.valueOf(numberGame)};

            Cursor cursor = null;
            try {

                cursor = db.query(table, null, "GameType =? AND Data = ? AND numberGame = ?", params, null, null, null);


                if (cursor.moveToFirst()) {

                    cursor.moveToLast();

                    int lastId = cursor.getInt(cursor.getColumnIndex("id"));


                    cursor.moveToPosition(numClick-1);


                    if (numPlayers == 3) {

                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));


                    if (GameType.equals("27")) {
                        loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                        loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                        loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));

                    }
                    }

                    if (numPlayers == 4) {

                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));

                        if (GameType.equals("27")) {


                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                        }
                    }

                    if (numPlayers == 5) {

                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));
                        textViewPl5Res.setText(cursor.getString(cursor.getColumnIndex("Player5Res")));


                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));
                        pl5ArrowNum = cursor.getInt(cursor.getColumnIndex("Player5ArrNum"));


                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                            loseStepPl5 = cursor.getInt(cursor.getColumnIndex("loseStepPl5"));

                        }

                    }





                    if (numPlayers == 6) {

                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));
                        textViewPl5Res.setText(cursor.getString(cursor.getColumnIndex("Player5Res")));
                        textViewPl6Res.setText(cursor.getString(cursor.getColumnIndex("Player6Res")));


                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));
                        pl5ArrowNum = cursor.getInt(cursor.getColumnIndex("Player5ArrNum"));
                        pl6ArrowNum = cursor.getInt(cursor.getColumnIndex("Player6ArrNum"));



                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                            loseStepPl5 = cursor.getInt(cursor.getColumnIndex("loseStepPl5"));
                            loseStepPl6 = cursor.getInt(cursor.getColumnIndex("loseStepPl6"));

                        }

                    }


                    cursor.close();


                    db.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", new String[]{GameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)});

                    db.delete(table, "id =?", new String[]{String.valueOf(lastId)});


                    numClick = numClick - 1;

                    textViewPl2In.setText("");
                    buttonOkTrue();

                    plGoDecrease();

                    sectorsInit();

                    sectorDisplay();



                    if (GameType.equals("27")) {
                        switchPlUndo();
                    } else {
                        switchPl();
                    }





                } else {

                    numClick = numClick - 1;

                    sectorDisplay();

                    cursor.close();
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }

            db.close();

        } else {

            Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();

        }

    }

    void saveStep() {

        if (GameType.equals("27")) {
            saveStep27();

        } else {

            saveStepBR();
        }

    }

    void saveStepBR() {
        ContentValues contentValues = new ContentValues();
        // Gets the data repository in write mode
        SQLiteDatabase db = myDBHelper.getWritableDatabase();


        if (numClick==0) {



            for (int i = 1; i <= numPlayers; i++) {
                contentValues.put("Player" + i + "Points", 0);
                contentValues.put("Player" + i + "Scores", 0);
                contentValues.put("Player" + i + "In", "-");
            }

        }else {



        for (int i = 1; i <= numPlayers; i++) {

            int Points;
            int Scores;
            int ArrowNum;
            String Name;
            String Res;

            Points = 0;
            Scores = 0;
            ArrowNum = 0;
            Name = "plName";
            Res = "playerRes";

            if (i == 1) {

                Points = pl1PointsIn;
                Scores = pl1ScoresIn;
                ArrowNum = pl1ArrowNum;
                Name = player1Name;
                Res = textViewPl1Res.getText().toString();
            }

            if (i == 2) {

                Points = pl2PointsIn;
                Scores = pl2ScoresIn;
                ArrowNum = pl2ArrowNum;
                Name = player2Name;
                Res = textViewPl2Res.getText().toString();

            }

            if (i == 3) {

                Points = pl3PointsIn;
                Scores = pl3ScoresIn;
                ArrowNum = pl3ArrowNum;
                Name = player3Name;
                Res = textViewPl3Res.getText().toString();
            }

            if (i == 4) {

                Points = pl4PointsIn;
                Scores = pl4ScoresIn;
                ArrowNum = pl4ArrowNum;
                Name = player4Name;
                Res = textViewPl4Res.getText().toString();
            }

            if (i == 5) {

                Points = pl5PointsIn;
                Scores = pl5ScoresIn;
                ArrowNum = pl5ArrowNum;
                Name = player5Name;
                Res = textViewPl5Res.getText().toString();
            }

            if (i == 6) {

                Points = pl6PointsIn;
                Scores = pl6ScoresIn;
                ArrowNum = pl6ArrowNum;
                Name = player6Name;
                Res = textViewPl6Res.getText().toString();
            }

            int textIn = 0;

            if (plGo == i) {

                String textInStr = textViewPl2In.getText().toString();

                contentValues.put("Player" + i + "Points", Points);
                contentValues.put("Player" + i + "Scores", Scores);


                if (textInStr.equals("null")) textInStr = "0";
                textIn = Integer.parseInt(textInStr);


                contentValues.put("Player" + i + "In", textIn);

            } else {

                contentValues.put("Player" + i + "Points", "-");
                contentValues.put("Player" + i + "Scores", "-");
                contentValues.put("Player" + i + "In", "-");
            }

            contentValues.put("Player" + i + "ArrNum", ArrowNum);
            contentValues.put("Pl" + i + "Name", Name);
            contentValues.put("Player" + i + "Res", Res);

        }

        }

        contentValues.put("NumClickOk", numClick);

        contentValues.put("histClearOn",histClearOn);

        contentValues.put("numPlayers", numPlayers );

        contentValues.put("Stat", "-" );
        contentValues.put("Hist", "-" );

        contentValues.put("Data", dateCurrent );
        contentValues.put("DataHist", dateCurrentHist );
        contentValues.put("GameType",  GameType);
        contentValues.put("First", pl );
        contentValues.put("numberGame", numberGame );

        contentValues.put("AntiStress", antiStress );
        // Вставляем данные в таблицу

        db.insert(table, null, contentValues);

        db.close();




    }

}

package com.bramevan.BigRound;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {

    TextView pl1Name, pl2Name, pl3Name, pl4Name, pl5Name, pl6Name;
    TextView textViewPl1Res, textViewPl2Res, textViewPl3Res, textViewPl4Res, textViewPl5Res, textViewPl6Res;
    TextView textViewPl2In;
    String player1Name, player2Name, player3Name, player4Name, player5Name, player6Name;
    private String GameType;
    private int pl1ArrowNum, pl2ArrowNum, pl3ArrowNum, pl4ArrowNum, pl5ArrowNum, pl6ArrowNum;
    private int numClick;
    int useBull;
    
    void saveStep27() {
        ContentValues contentValues = new ContentValues();
        SQLiteDatabase sqLiteDatabase = myDBHelper.getWritableDatabase();

        if(numClick==0) {
            for(int i=1; i<=numPlayers;i++){
                contentValues.put("Player"+i+"Points", 0);
                contentValues.put("Player"+i+"Scores", 0);
                contentValues.put("Player"+i+"In", "-");
            }
        } else {

            for (int i = 1; i<=numPlayers; i++) {
                int playerPoints =0, playerScores=0, arrowNum=0;
                String playerRes = "playerRes", plName="plName";
                int loseValue=0;
                if(i==1) {
                    playerPoints = pl1PointsIn;
                    playerScores = pl1ScoresIn;
                    arrowNum = pl1ArrowNum;
                    plName = player1Name;
                    loseValue = loseStepPl1;
                    playerRes = textViewPl1Res.getText().toString();
                }
                if(i==2){
                    playerPoints = pl2PointsIn;
                    playerScores = pl2ScoresIn;
                    arrowNum = pl2ArrowNum;
                    plName = player2Name;
                    loseValue = loseStepPl2;
                    playerRes = textViewPl2Res.getText().toString();
                }
                if(i==3){
                    playerPoints = pl3PointsIn;
                    playerScores = pl3ScoresIn;
                    arrowNum = pl3ArrowNum;
                    plName = player3Name;
                    loseValue = loseStepPl3;
                    playerRes = textViewPl3Res.getText().toString();
                }
                if(i==4){
                    playerPoints = pl4PointsIn;
                    playerScores = pl4ScoresIn;
                    arrowNum = pl4ArrowNum;
                    plName = player4Name;
                    loseValue = loseStepPl4;
                    playerRes = textViewPl4Res.getText().toString();
                }
                if(i==5){
                    playerPoints = pl5PointsIn;
                    playerScores = pl5ScoresIn;
                    arrowNum = pl5ArrowNum;
                    plName = player5Name;
                    loseValue = loseStepPl5;
                    playerRes = textViewPl5Res.getText().toString();
                }
                if(i==6){
                    playerPoints = pl6PointsIn;
                    playerScores = pl6ScoresIn;
                    arrowNum = pl6ArrowNum;
                    plName = player6Name;
                    loseValue = loseStepPl6;
                    playerRes = textViewPl6Res.getText().toString();
                }
                if(plGo==i){
                    contentValues.put("Player" + i + "Points", playerPoints);
                    contentValues.put("Player" + i + "Scores", playerScores);
                    if(loseValue!=1){
                        String playerName2Inp = textViewPl2In.getText().toString();
                        if(textViewPl2In.getText().toString().equals("null") || textViewPl2In.getText().toString()==null) playerName2Inp ="0";
                        else playerName2Inp = textViewPl2In.getText().toString();
                        contentValues.put("Player" + i + "In", Integer.parseInt(playerName2Inp));
                    }
                    else{
                        contentValues.put("Player" + i+"In", "-");
                    }
                } else{
                    contentValues.put("Player" + i + "Points", "-");
                    contentValues.put("Player" + i+"Scores", "-");
                    contentValues.put("Player" + i+"In", "-");
                }
                if(loseValue==1) contentValues.put("Player" + i+"Res", 0);
                else contentValues.put("Player" + i+"Res", playerRes);
                contentValues.put("Player" + i+"ArrNum", arrowNum);
                contentValues.put("Pl"+i+"Name", plName);
                contentValues.put("loseStepPl"+i, loseValue);
            }
        }

        contentValues.put("NumClickOk", numClick);
        contentValues.put("histClearOn", histClearOn);
        contentValues.put("numPlayers", numPlayers);
        contentValues.put("Stat", "-");
        contentValues.put("Hist", "-");
        contentValues.put("Data", dateCurrent);
        contentValues.put("DataHist", dateCurrentHist);
        contentValues.put("GameType",GameType);
        contentValues.put("First",pl);
        contentValues.put("NegValue", negValue);
        contentValues.put("numberGame", numberGame);
        contentValues.put("AntiStress", antiStress);

        sqLiteDatabase.insert(table, null, contentValues);
        sqLiteDatabase.close();
    }

    String table = "Training_table";
    int numberGame;
    int beginGame;
    int negValue = 0;

    int plGo, newGame, pl2Count, histClearOn, numPlayers;
    int loseStepPl1 = 0, loseStepPl2 = 0, loseStepPl3 = 0, loseStepPl4 = 0, loseStepPl5 = 0, loseStepPl6 = 0;
    MyDBHelper myDBHelper;
    
    String dateCurrent, dateCurrentHist;
    int antiStress, pl;

    void sectorsInit(){ if(plGo ==1) {
        colors1In();
    }
        if(plGo ==2) {
            colors2In();
        }
        if(plGo ==3) {
            colors3In();
        }
        if(plGo ==4) {
            colors4In();
        }
        if(plGo ==5) {
            colors5In();
        }
        if(plGo ==6) {
            colors6In();
        }
    }

    void readTable() {
        SQLiteDatabase sqLiteDatabase = myDBHelper.getWritableDatabase();

        String[] args = {GameType};
        Cursor c = null;
        try {
            c = sqLiteDatabase.query(table, null, "GameType = ?", args, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                int columnIndex = c.getColumnIndex("id");
                int columnIndex1 = c.getColumnIndex("numPlayers");
                int columnIndex2 = c.getColumnIndex("Pl1Name");
                int columnIndex3 = c.getColumnIndex("Pl2Name");
                int columnIndex4 = c.getColumnIndex("Pl3Name");
                int columnIndex5 = c.getColumnIndex("Pl4Name");
                int columnIndex6 = c.getColumnIndex("Pl5Name");
                int columnIndex7 = c.getColumnIndex("Pl6Name");
                int columnIndexNValue = c.getColumnIndex("NewGame");
                int columnIndexAntStNewGame = c.getColumnIndex("AntiStress");
                int columnIndexData = c.getColumnIndex("Data");
                int columnIndexDataHist = c.getColumnIndex("DataHist");

                int c0 = c.getInt(columnIndex);
                numPlayers = c.getInt(columnIndex1);
                player1Name = c.getString(columnIndex2);
                player2Name = c.getString(columnIndex3);
                player3Name = c.getString(columnIndex4);
                player4Name = c.getString(columnIndex5);
                player5Name = c.getString(columnIndex6);
                player6Name = c.getString(columnIndex7);
                newGame = c.getInt(columnIndexNValue);
                antiStress = c.getInt(columnIndexAntStNewGame);
                dateCurrent = c.getString(columnIndexData);
                dateCurrentHist = c.getString(columnIndexDataHist);
                if(GameType.equals("27")) negValue = c.getInt(c.getColumnIndex("NegValue"));

                c.close();
                if (newGame == 1) sqLiteDatabase.delete(table, "id = "+c0, null);
            } else c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        sqLiteDatabase.close();

        pl1Name.setText(player1Name);
        pl2Name.setText(player2Name);
        pl3Name.setText(player3Name);
        pl4Name.setText(player4Name);
        pl5Name.setText(player5Name);
        pl6Name.setText(player6Name);

        if (newGame == 1) {
            beginGame = 1;
            startNewLeg();
            sectorDisplay();
            c.close();
            newGame = 0;
            pl2Count = 0;
        } else loadText();
    }


    void displayScores() {

        if(GameType.equals("BR")) displayScoresBR();

        if(GameType.equals("Sector20") | CommonCostants.validateSectorGame(GameType)) displayScoresSector();

        if(CommonCostants.validateDSectorGame(GameType)) displayScoresDSector();

            if(GameType.equals("Scores")) displayScoresScores();

            if(GameType.equals("27")) displayScores27();

    }
    int pl1ScoresRes, pl2ScoresRes, pl3ScoresRes, pl4ScoresRes, pl5ScoresRes, pl6ScoresRes;
    int pl1ScoresIn, pl2ScoresIn, pl3ScoresIn, pl4ScoresIn, pl5ScoresIn, pl6ScoresIn;
    int pl1PointsRes, pl2PointsRes, pl3PointsRes, pl4PointsRes, pl5PointsRes, pl6PointsRes;
    int pl1PointsIn, pl2PointsIn, pl3PointsIn, pl4PointsIn, pl5PointsIn, pl6PointsIn;

    void displayScoresBR() {
        if(antiStress==1){
            // result colour depends on how many arrows were thrown, with 25 needed when the bull is used
            if ((useBull==0 & pl1ArrowNum < 20) | (useBull==1 & pl1ArrowNum < 25)) textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
            else textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            if ((useBull==0 & pl2ArrowNum < 20) | (useBull==1 & pl2ArrowNum < 25)) textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            else textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            if ((useBull==0 & pl3ArrowNum < 20) | (useBull==1 & pl3ArrowNum < 25)) textViewPl3Res.setTextColor(getResources().getColor(R.color.colorBackground));
            else textViewPl3Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            if ((useBull==0 & pl4ArrowNum < 20) | (useBull==1 & pl4ArrowNum < 25)) textViewPl4Res.setTextColor(getResources().getColor(R.color.colorBackground));
            else textViewPl4Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            if ((useBull==0 & pl5ArrowNum < 20) | (useBull==1 & pl5ArrowNum < 25)) textViewPl5Res.setTextColor(getResources().getColor(R.color.colorBackground));
            else textViewPl5Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            if ((useBull==0 & pl6ArrowNum < 20) | (useBull==1 & pl6ArrowNum < 25)) textViewPl6Res.setTextColor(getResources().getColor(R.color.colorBackground));
            else textViewPl6Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (plGo == 1) {
            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1ScoresIn = Integer.parseInt(textViewPl2In.getText().toString()) * pl1ArrowNum;
            pl1PointsRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }
        if (plGo == 2) {
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2ScoresIn = Integer.parseInt(textViewPl2In.getText().toString()) * pl2ArrowNum;
            pl2PointsRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }
        if (plGo == 3) {
            pl3ScoresRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3ScoresIn = Integer.parseInt(textViewPl2In.getText().toString()) * pl3ArrowNum;
            pl3PointsRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            StartCountdown(textViewPl3Res, pl3ScoresIn);
        }
        if (plGo == 4) {
            pl4ScoresRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4ScoresIn = Integer.parseInt(textViewPl2In.getText().toString()) * pl4ArrowNum;
            pl4PointsRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            StartCountdown(textViewPl4Res, pl4ScoresIn);
        }
        if (plGo == 5) {
            pl5ScoresRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5ScoresIn = Integer.parseInt(textViewPl2In.getText().toString()) * pl5ArrowNum;
            pl5PointsRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            StartCountdown(textViewPl5Res, pl5ScoresIn);
        }
        if (plGo == 6) {
            pl6ScoresRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6ScoresIn = Integer.parseInt(textViewPl2In.getText().toString()) * pl6ArrowNum;
            pl6PointsRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            StartCountdown(textViewPl6Res, pl6ScoresIn);
        }

    }

    void displayScoresScores(){

        if (plGo == 1) {
            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1ScoresIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl1PointsIn = pl1ScoresIn;
            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }
        if (plGo == 2) {
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2ScoresIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl2PointsIn = pl2ScoresIn;
            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }
        if (plGo == 3) {
            pl3ScoresRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3ScoresIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl3PointsIn = pl3ScoresIn;
            StartCountdown(textViewPl3Res, pl3ScoresIn);
        }
        if (plGo == 4) {
            pl4ScoresRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4ScoresIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl4PointsIn = pl4ScoresIn;
            StartCountdown(textViewPl4Res, pl4ScoresIn);
        }
        if (plGo == 5) {
            pl5ScoresRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5ScoresIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl5PointsIn = pl5ScoresIn;
            StartCountdown(textViewPl5Res, pl5ScoresIn);
        }
        if (plGo == 6) {
            pl6ScoresRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6ScoresIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl6PointsIn = pl6ScoresIn;
            StartCountdown(textViewPl6Res, pl6ScoresIn);
        }
    }
}

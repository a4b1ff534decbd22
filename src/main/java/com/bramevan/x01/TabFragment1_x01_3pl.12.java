package com.bramevan.x01;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bramevan.R;

public class TabFragment1_x01_3pl extends Fragment {

    String dateCurrent, dateCurrentHist, dateLowHist;
    String player1Name, player2Name, player3Name, player12Name, player22Name;
    int plGoAverage = 1, autoInputOn = 0;
    private boolean gameReed = false;
    int legNumber = 0, setNumber = 0, doubles = 0, plGoDoubles = 0, numberGame;
    double Average1, Average2, Average3;
    int exitDO, compDO;
    int pl;
    int plGo, comp, compLvl, checkoutmode, setsLvl, exit, gameType, lastForDouble, DOtry;
    int lock, Lvl1_1, Lvl1_2, Lvl1_3, Lvl1_4, Lvl1_5, beginGame;
    LinearLayout linearHotkeys;
    private int numClick;
    // For result dart
    private int pl1ArrowNum;
    private int pl2ArrowNum;
    // For player win
    int pl1Count, pl2Count, pl3Count, pl1CountSet, pl2CountSet, pl3CountSet, hotkeysOn;
    TextView textViewCount1,textViewCount2,textViewCount3,textViewPl1In, textViewPl2In, textViewPl3In, editText1, editText2, editText3,
            editText12, editText22, textViewPl1Stat, textViewPl2Stat, textViewPl3Stat, textViewPl1Avg, textViewPl2Avg, textViewPl3Avg, textViewPl1Res,
            textViewPl2Res, textViewPl3Res, btnHk01, btnHk02,btnHk03, btnHk04, btnHk05, btnHk06, btnHk1, btnHk2, btnHk3, btnHk4, btnHk5, btnHk6;
    // For player dart points
    TextView textViewPl1Dart, textViewPl2Dart, textViewPl3Dart;
    int hotkey01, hotkey02, hotkey03, hotkey04, hotkey05, hotkey06, hotkey1, hotkey2,hotkey3, hotkey4, hotkey5, hotkey6;
    SharedPreferences sharedpreferences;

    void loadText(){

        Resources res = getResources();

        dateCurrentHist = sharedpreferences.getString("DataHist_3pl", "");
        dateCurrent = sharedpreferences.getString("Data_3pl", "");
        dateLowHist = sharedpreferences.getString("DateLowHist_3pl", "");

        legNumber = sharedpreferences.getInt("LegNumber_3pl", 0);
        setNumber = sharedpreferences.getInt("SetNumber_3pl", 0);
        numberGame = sharedpreferences.getInt("NumberGame_3pl", 0);

        player12Name = sharedpreferences.getString("Player12_Name_3pl", "");
        player22Name = sharedpreferences.getString("Player22_Name_3pl", "");

        player1Name = sharedpreferences.getString("Player1_Name_3pl", "");
        player2Name = sharedpreferences.getString("Player2_Name_3pl", "");
        player3Name = sharedpreferences.getString("Player3_Name_3pl", "");

        pl = sharedpreferences.getInt("First_3pl", 0);
        doubles = sharedpreferences.getInt("Pair_3pl", 0);
        plGoDoubles = sharedpreferences.getInt("ThrowPair_3pl", 0);

        editText1.setText(sharedpreferences.getString(player1Name, ""));
        editText2.setText(sharedpreferences.getString(player2Name, ""));
        editText3.setText(sharedpreferences.getString(player3Name, ""));

        if(doubles == 1) {
            editText12.setText(sharedpreferences.getString(player12Name, ""));
            editText22.setText(sharedpreferences.getString(player22Name, ""));
        }

        setsLvl = sharedpreferences.getInt("SavedSetsLevel_3pl", 0);
        exitDO = sharedpreferences.getInt("SavedDO_3pl", 0);
        checkoutmode = sharedpreferences.getInt("SavedCheckOutMode_3pl", 0);

        if (hotkey01 != 999) {
            btnHk01.setText(String.valueOf(hotkey01));
        } else {
            btnHk01.setText(res.getText(R.string.leg));
        }

        if (hotkey02 != 999) {
            btnHk02.setText(String.valueOf(hotkey02));
        } else {
            btnHk02.setText(res.getText(R.string.leg));
        }

        if (hotkey03 != 999) {
            btnHk03.setText(String.valueOf(hotkey03));
        } else {
            btnHk03.setText(res.getText(R.string.leg));
        }

        if (hotkey04 != 999) {
            btnHk04.setText(String.valueOf(hotkey04));
        } else {
            btnHk04.setText(res.getText(R.string.leg));
        }

        if (hotkey05 != 999) {
            btnHk05.setText(String.valueOf(hotkey05));
        } else {
            btnHk05.setText(res.getText(R.string.leg));
        }

        if (hotkey06 != 999) {
            btnHk06.setText(String.valueOf(hotkey06));
        } else {
            btnHk06.setText(res.getText(R.string.leg));
        }

        if (hotkey1 != 999) {
            btnHk1.setText(String.valueOf(hotkey1));
        } else {
            btnHk1.setText(res.getText(R.string.leg));
        }

        if (hotkey2 != 999) {
            btnHk2.setText(String.valueOf(hotkey2));
        } else {
            btnHk2.setText(res.getText(R.string.leg));
        }

        if (hotkey3 != 999) {
            btnHk3.setText(String.valueOf(hotkey3));
        } else {
            btnHk3.setText(res.getText(R.string.leg));
        }

        if (hotkey4 != 999) {
            btnHk4.setText(String.valueOf(hotkey4));
        } else {
            btnHk4.setText(res.getText(R.string.leg));
        }

        if (hotkey5 != 999) {
            btnHk5.setText(String.valueOf(hotkey5));
        } else {
            btnHk5.setText(res.getText(R.string.leg));
        }

        if (hotkey6 != 999) {
            btnHk6.setText(String.valueOf(hotkey6));
        } else {
            btnHk6.setText(res.getText(R.string.leg));
        }

        setPlayersName();

        String Player1Res = sharedpreferences.getString("Player1_Res_3pl", "");
        String Player2Res = sharedpreferences.getString("Player2_Res_3pl", "");
        String Player3Res = sharedpreferences.getString("Player3_Res_3pl", "");

        textViewPl1Res.setText(Player1Res);
        textViewPl2Res.setText(Player2Res);
        textViewPl3Res.setText(Player3Res);

        int Player1Wins = sharedpreferences.getInt("Player1_Wins_3pl", 0);
        int Player2Wins = sharedpreferences.getInt("Player2_Wins_3pl", 0);
        int Player3Wins = sharedpreferences.getInt("Player3_Wins_3pl", 0);

        int Player1SetWins = sharedpreferences.getInt("Player1_SetWins_3pl", 0);
        int Player2SetWins = sharedpreferences.getInt("Player2_SetWins_3pl", 0);
        int Player3SetWins = sharedpreferences.getInt("Player3_SetWins_3pl", 0);

        pl1Count = Player1Wins;
        pl2Count = Player2Wins;
        pl3Count = Player3Wins;

        pl1CountSet = Player1SetWins;
        pl2CountSet = Player2SetWins;
        pl3CountSet = Player3SetWins;

        String Player1In = sharedpreferences.getString("Player1_In_3pl", "");
        String Player2In = sharedpreferences.getString("Player2_In_3pl", "");
        String Player3In = sharedpreferences.getString("Player3_In_3pl", "");

        textViewPl1In.setText(Player1In);
        textViewPl2In.setText(Player2In);
        textViewPl3In.setText(Player3In);

        String Player1Stat = sharedpreferences.getString("Player1_Stat_3pl", "");
        String Player2Stat = sharedpreferences.getString("Player2_Stat_3pl", "");
        String Player3Stat = sharedpreferences.getString("Player2_Stat_3pl", "");

        textViewPl1Stat.setText(Player1Stat);
        textViewPl2Stat.setText(Player2Stat);
        textViewPl3Stat.setText(Player3Stat);

        int NumClick = sharedpreferences.getInt("NumClick_3pl", 0);
        int Comp = sharedpreferences.getInt("Comp_3pl", 0);
        int CompLvl = sharedpreferences.getInt("CompLvl_3pl", 0);
        int CompDO = sharedpreferences.getInt("CompDO_3pl", 0);
        int Exit = sharedpreferences.getInt("Exit_3pl", 0);
        int BeginGame = sharedpreferences.getInt("BeginGame_3pl", 0);
        int BeginLeg = sharedpreferences.getInt("BeginLeg_3pl", 0);

        int Pl1_ArrowNum = sharedpreferences.getInt("pl1ArrowNum_3pl", 0);
        int Pl2_ArrowNum = sharedpreferences.getInt("pl2ArrowNum_3pl", 0);
        int Pl3_ArrowNum = sharedpreferences.getInt("pl3ArrowNum_3pl", 0);

        gameType = sharedpreferences.getInt("GameType_3pl", 0);

        int SavedLastForDouble = sharedpreferences.getInt("SavedLastForDouble_3pl", 0);
        int SavedLock = sharedpreferences.getInt("SavedLock_3pl", 0);
        int SavedDOTry = sharedpreferences.getInt("SavedDOTry_3pl", 0);

        int SavedLvl1_1 = sharedpreferences.getInt("SavedLvl1_1_3pl", 0);
        int SavedLvl1_2 = sharedpreferences.getInt("SavedLvl1_2_3pl", 0);
        int SavedLvl1_3 = sharedpreferences.getInt("SavedLvl1_3_3pl", 0);
        int SavedLvl1_4 = sharedpreferences.getInt("SavedLvl1_4_3pl", 0);
        int SavedLvl1_5 = sharedpreferences.getInt("SavedLvl1_5_3pl", 0);

        gameReed = sharedpreferences.getBoolean("SavedGameReed_3pl", false);

        lastForDouble = SavedLastForDouble;
        lock = SavedLock;
        DOtry = SavedDOTry;
        Lvl1_1 = SavedLvl1_1;
        Lvl1_2 = SavedLvl1_2;
        Lvl1_3 = SavedLvl1_3;
        Lvl1_4 = SavedLvl1_4;
        Lvl1_5 = SavedLvl1_5;

        textViewCount1.setText(String.valueOf(pl1Count));
        textViewCount2.setText(String.valueOf(pl2Count));
        textViewCount3.setText(String.valueOf(pl3Count));

        textViewPl1Dart.setText(String.valueOf(Pl1_ArrowNum));
        textViewPl2Dart.setText(String.valueOf(Pl2_ArrowNum));
        textViewPl3Dart.setText(String.valueOf(Pl3_ArrowNum));

        numClick = NumClick;
        beginGame = BeginGame;
        plGo = BeginLeg;
        comp = Comp;
        exit = Exit;
        compLvl = CompLvl;
        compDO = CompDO;

        colorsIn();

        pl1ArrowNum = Pl1_ArrowNum;
        pl2ArrowNum = Pl2_ArrowNum;

        beginGameIndicator();

        if (hotkeysOn == 0) {
            linearHotkeys.setVisibility(View.GONE);
        } else {
            linearHotkeys.setVisibility(View.VISIBLE);
        }

        generateLayoutView();
        CalculateAverageBothPlayerTask();

        String plResPl1 = textViewPl1Res.getText().toString();
        String plResPl2 = textViewPl2Res.getText().toString();

        boolean res2 = false;

        if (plResPl1.equals("1") | plResPl2.equals("1")) {
            if (exitDO == 0) {
                res2 = true;
            }
        }

        if (plResPl1.equals("0") | plResPl2.equals("0") | res2) {
            if(comp != 1) {
                undo();
            }
        }

    }

    void testModeGo() {
        onClick5(null);
        if(autoInputOn != 1) {
            onClickOk(null);
        }
    }

    ///////////////////////////////////////////Для тач-лиснера
    public class MyOnClickListener implements View.OnClickListener
    {
        int myVariable;
        public MyOnClickListener(int i_parameter)
        {
            myVariable = i_parameter;

        }

        @Override
        public void onClick(View v)
        {
        }
    }

    public void onClick(View v) { }

    //ДЛЯ МНОГОПОТОЧНОСТИ

    class BuildArrayTaskCalculateAverageOnePlayer extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            CalculateAverageOnePlayer(plGoAverage);

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {

            Resources res = getResources();
            textViewPl1Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average1));
            textViewPl2Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average2));
            textViewPl3Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average3));

            super.onPostExecute(result);
        }
    }

    class BuildArrayTaskCalculateAverageBothPlayer extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            CalculateAverageBothPlayer();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {

            Resources res = getResources();
            textViewPl1Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average1));
            textViewPl2Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average2));
            textViewPl3Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average3));
            super.onPostExecute(result);
        }
    }

}

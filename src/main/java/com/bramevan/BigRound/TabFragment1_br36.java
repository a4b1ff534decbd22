package com.bramevan.BigRound;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.MyDBHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TabFragment1_br36 extends Fragment {

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";

    private static long lastClickTime;

    // for logging
    private static final String TAG = "myLogs";

    final String SavedPl1Name = "Player1_Name_br";
    final String SavedPl2Name = "Player2_Name_br";
    final String SavedPl3Name = "Player3_Name_br";
    final String SavedPl4Name = "Player4_Name_br";
    final String SavedPl5Name = "Player5_Name_br";
    final String SavedPl6Name = "Player6_Name_br";


    final String SavedPl2LegCount = "Player2_Wins_br";
    final String SavedPl1Res = "Player1_Res_br";
    final String SavedPl2Res = "Player2_Res_br";
    final String SavedPl3Res = "Player3_Res_br";
    final String SavedPl4Res = "Player4_Res_br";
    final String SavedPl5Res = "Player1_Res_br";
    final String SavedPl6Res = "Player2_Res_br";

    final String SavedPl2Stat = "Player2_Stat_br";
    final String SavedPl2In = "Player2_In_br";

    public static final String useBull_state = "useBull_state";
    public static final String autoInputOn_state = "autoInputOn_state_x01";
    public static final String autoInputOnSec_state = "autoInputOnSec_state";

    public static final String firstSectorBR_state = "SavedSectorsLvlBR";


    final String SavedPl1Arrows = "pl1ArrowNum_br";
    final String SavedPl2Arrows = "pl2ArrowNum_br";
    final String SavedPl3Arrows = "pl3ArrowNum_br";
    final String SavedPl4Arrows = "pl4ArrowNum_br";
    final String SavedPl5Arrows = "pl5ArrowNum_br";
    final String SavedPl6Arrows = "pl6ArrowNum_br";

    final String SavedBeginGame = "BeginGame_br";
    final String SavedPlGo = "BeginLeg_br";
    final String SavedNumPlayers = "SavedNumPlayers_br";
    final String SavedNumberGame = "numberGame_br";

    private String rank = " ";
    private String rank1 = " ";
    private String rank2 = " ";
    private String rank3 = " ";
    private String rank4 = " ";
    private String rank5 = " ";
    private String rank6 = " ";


    final String SavedNumberClick = "NumClick";
    int numberGame = 0;

    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    int plGo = 1;
    int histClearOn = 0;
    int antiStress = 0;
    int beginGame = 0;

    private int pl1ArrowNum = 0;
    private int pl2ArrowNum = 0;
    private int pl3ArrowNum = 0;
    private int pl4ArrowNum = 0;
    private int pl5ArrowNum = 0;
    private int pl6ArrowNum = 0;

    int pl1ScoresRes = 0;
    int pl2ScoresRes = 0;
    int pl3ScoresRes = 0;
    int pl4ScoresRes = 0;
    int pl5ScoresRes = 0;
    int pl6ScoresRes = 0;

    int ScoresBest = 0;
    int pl1ScoresIn = 0;
    int pl2ScoresIn = 0;
    int pl3ScoresIn = 0;
    int pl4ScoresIn = 0;
    int pl5ScoresIn = 0;
    int pl6ScoresIn = 0;

    int pl1PointsRes = 0;
    int pl2PointsRes = 0;
    int pl3PointsRes = 0;
    int pl4PointsRes = 0;
    int pl5PointsRes = 0;
    int pl6PointsRes = 0;

    int pl1PointsIn = 0;
    int pl2PointsIn = 0;
    int pl3PointsIn = 0;
    int pl4PointsIn = 0;
    int pl5PointsIn = 0;
    int pl6PointsIn = 0;


    private int numClick = 0;
    int pl1Count = 0;
    int pl2Count = 0;

    int pl1InT = 0;
    int pl2InT = 0;
    int pl3InT = 0;

    int lock = 0;
    int pl = 0;
    int newGame = 0;

    int numPlayers = 0;

    int useBull = 1;
    int radio_inp = 1;
    int radio_res = 0;

    public static final String MyPREF = "MyPref";

    private String GameType;

    int scorepl1 = 0;
    int scorepl1T = 0;

    int scorepl2 = 0;
    int scorepl2T = 0;

    int scorepl3 = 0;
    int scorepl3T = 0;

    int scorepl4 = 0;
    int scorepl4T = 0;

    int scorepl5 = 0;
    int scorepl5T = 0;

    int scorepl6 = 0;
    int scorepl6T = 0;



    int pointspl1 = 0;
    int pointspl1T = 0;

    int pointspl2 = 0;
    int pointspl2T = 0;

    int pointspl3 = 0;
    int pointspl3T = 0;

    int pointspl4 = 0;
    int pointspl4T = 0;

    int pointspl5 = 0;
    int pointspl5T = 0;

    int pointspl6 = 0;
    int pointspl6T = 0;



    TextView editText1;
    TextView editText2;
    TextView btn1;
    TextView btn2;
    TextView btn3;
    TextView btn4;
    TextView btn5;
    TextView btn6;
    TextView btn7;
    TextView btn8;
    TextView btn9;
    TextView btn0;

    TextView btnOk;
    ImageView btnClr;
    TextView btnUndo;

    TextView textViewPl1Res;
    TextView textViewPl1Stat;
    TextView textViewPl1In;
    TextView textViewPl2Res;
    TextView textViewPl2Stat;
    TextView textViewPl2In;


    TextView textViewPl3Res;
    TextView textViewPl4Res;
    TextView textViewPl5Res;
    TextView textViewPl6Res;


    TextView textViewCount1;
    TextView textViewCount2;

    String winner;
    int dbVer = MyDBHelper.dbVer;

    String player1Name, player2Name, player3Name, player4Name, player5Name, player6Name;
    int firstSectorBR = 0;
    int loseStepPl1 = 0;
    int loseStepPl2 = 0;
    int loseStepPl3 = 0;
    int loseStepPl4 = 0;
    int loseStepPl5 = 0;
    int loseStepPl6 = 0;

    int endGame = 0;
    int negValue = 0;
    String dateCurrent;
    String dateCurrentHist;
    String table = "Training_table";

    SharedPreferences sharedpreferences;
    SharedPreferences mSettings;

    int secondsLvl = 0;
    int autoInputOn = 0;

    SharedPreferences prefs1 = null;


    TypedValue typedValue = new TypedValue();


    LinearLayout layoutPl1_36;
    LinearLayout layoutPl2_36;
    LinearLayout layoutPl3_36;
    LinearLayout layoutPl4_36;
    LinearLayout layoutPl5_36;
    LinearLayout layoutPl6_36;


    String[] playerThrows;
    String game;
    LinearLayout fragment1;
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());


    TextView pl1Res;
    TextView pl2Res;
    TextView pl3Res;
    TextView pl4Res;
    TextView pl5Res;
    TextView pl6Res;

    TextView pl1Name;
    TextView pl2Name;
    TextView pl3Name;
    TextView pl4Name;
    TextView pl5Name;
    TextView pl6Name;

    ImageView dart_x01_r;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    LinearLayout ll35;

    LinearLayout ll4;
    LinearLayout ll5;
    LinearLayout ll6;
    LinearLayout ll7;
    LinearLayout ll10;

    LinearLayout linearHotkeys;
    LinearLayout linearHotkeys0;

    String hotkey01_str;
    String hotkey02_str;
    String hotkey03_str;
    String hotkey04_str;
    String hotkey05_str;
    String hotkey06_str;

    TextView btnHk01;
    TextView btnHk02;
    TextView btnHk03;
    TextView btnHk04;
    TextView btnHk05;
    TextView btnHk06;

    String hotkey1_str;
    String hotkey2_str;
    String hotkey3_str;
    String hotkey4_str;
    String hotkey5_str;
    String hotkey6_str;

    TextView btnHk1;
    TextView btnHk2;
    TextView btnHk3;
    TextView btnHk4;
    TextView btnHk5;
    TextView btnHk6;

    String hotkeysOn_str;

    int mColorPrimary;
    int mColorPrimarySText;
    int mColorPrimaryText;
    int mColorSecondaryText;
    int mColorPrimaryDark;
    int mColorPrimary2;
    int mColorAccent;
    int mColorAccent2;
    int mColorAccentDart;
    int mColorPrimaryLight;
    int mColorBackground;
    int mColorFilter;

    int mColorBegin;
    int mColorBeginNo;

    ValueAnimator mAnimator;

    Handler h;

    Drawable mSelector_x01;
    View mSelector_x01V;

    View mDiallog_d2_x01;
    View mDiallog_d3_x01;
    View mDiallog_d4_x01;
    View mDiallog_d0_x01;

    View mDialog_choose_theme;

    // Submits the current input as if OK had been pressed
    Runnable autoOnClickOk = new Runnable() {
        @Override
        public void run() {
            onClickOk(null);
        }
    };
    MyDBHelper myDBHelper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}

package com.bramevan.x01;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.MyDBHelper;

public class TabFragment1_x01_3pl extends Fragment{

    public static final String MyPREF = "MyPref";
    public static final String autoInputOn_state = "autoInputOn_state_x01";
    public static final String autoInputOnSec_state = "autoInputOnSec_state_x01";
    public static final String firstToLvl_state = "firstToLvl_state_x01";
    public static final String firstToOn_state = "firstToOn_state_x01";
    public static final String compLvl2_state = "compLvl2_state_x01";

    private static final String TAG = "myLogs";

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";

    private View v;

    //*** Блок настроек ***
    //<editor-fold>
    TextView textViewTop1, textViewTop2;
    TextView textViewTop12, textViewTop22;
    TextView textViewVertLine, textViewVertLine1;
    LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10;
    LinearLayout ll35;
    FrameLayout FramePl1, FramePl2, FramePl3;
    FrameLayout FrameDartIn1, FrameDartIn2, FrameDartIn3;
    LinearLayout fragment1;
    LinearLayout linearUpSet;
    LinearLayout view;
    LockableViewPager mLockableViewPager;

    TextView textViewPl1Begin, textViewPl2Begin, textViewPl3Begin;
    TextView textViewPl12Begin, textViewPl22Begin;

    TextView textViewPl1In, textViewPl2In, textViewPl3In; //текущее кол-во очков
    TextView textViewPl1Dart, textViewPl2Dart, textViewPl3Dart; //кол-во дротиков
    TextView textViewPl1Avg, textViewPl2Avg, textViewPl3Avg;
    TextView textViewPl1Stat, textViewPl2Stat, textViewPl3Stat;
    TextView textViewPl1Res, textViewPl2Res, textViewPl3Res;

    ValueAnimator mAnimator;
    TextView textViewCount1, textViewCount1Down;
    TextView textViewCount1Set, textViewCount1SetDown;
    ImageView dart_x01_r, dart_x01_l;
    TextView upLegs1, upLegs2;
    TextView upSets1, upSets2;

    TextView editText1, editText12, editText2, editText22, editText3;
    TextView textViewCount2, textViewCount2Down, textViewCount2Set, textViewCount2SetDown, textViewCount3, textViewCount3Set; //значение счета игроков на панели
    LinearLayout RelativeNames1, RelativeNames2;
    LinearLayout RelativeLegs1, RelativeLegs2;
    LinearLayout RelativeSets1, RelativeSets2;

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

    Button btn_d3_1;
    Button btn_d3_2;
    Button btn_d3_3;
    Button btn_d3_4;
    TextView text_d3_plwin;

    ImageView btnClr;

    TextView btnUndo;

    Button btnd01;

    LinearLayout linearHotkeys;
    TextView btnHk1, btnHk01, btnHk2, btnHk02, btnHk3, btnHk03, btnHk4, btnHk04, btnHk5, btnHk05, btnHk6, btnHk06;

    double Average1; //переменная для среднего
    double Average2;
    double Average3;

    int colorBegin;
    int colorBeginNo;
    //</editor-fold>

    //*** Состояние игры ***
    //<editor-fold>
    int continueGame = 0;
    private int plGoSaved = 0;
    private int pl1ArrowNumSaved = 0;
    private int pl2ArrowNumSaved = 0;
    private int pl3ArrowNumSaved = 0;
    int plGoAverage = 1;
    boolean endGame = false; //проверяет, что конец игры
    String table = "x01_3_table"; //для базы данных
    String tableOn1_str, tableOn2_str;
    String tableType1_str, tableType2_str;
    String histClearOn_str, statClearOn_str;
    int secondsLvl = 0;
    int looser = 0;
    int looserStartsFirst = 0;
    int firstToLvl = 6;
    int firstToOn = 0;
    int compLvl2 = 4;
    int compLvl1 = 4;
    int autoInputOn = 0;
    private boolean isViewShown = false;
    private boolean gameReed = false;

    int test_mode = 0;
    int test_mode_max = 20;

    int numPlayers;
    int firstScanDart;
    int secondScanDart;
    int do_incr;

    String whereClause;
    String[] whereArgs;

    String dateCurrent, dateCurrentHist, dateLowHist;

    boolean booleanCancelMember;
    SharedPreferences prefs1 = null;
    //</editor-fold>

    //*** Статистические данные ***
    //<editor-fold>
    int legNumber = 0;
    int setNumber = 0;
    int doubles = 0;
    int pl1Doubles = 0;
    int pl2Doubles = 0;
    int plGoDoubles = 0;
    //</editor-fold>

    //*** Блок переменных бота ***
    //<editor-fold>
    int accuracyBot = 0;
    double accuracyBotLvl;
    double accuracyBotLvlMax;
    double accuracyBotLvlMin;
    private int SummBot = 0;
    private int dartBot = 0;
    private int averBot = 0;
    private int throwBot = 0;

    double corrCoeff = 1.1;
    double corrCoeff_1 = 1.1, corrCoeff_2 = 1.1, corrCoeff_3 = 1.25, corrCoeff_4 = 1.1, corrCoeff_5 = 1.1, corrCoeff_6 = 1.15, corrCoeff_7 = 1.1, corrCoeff_8 = 1.1, corrCoeff_9 = 1.18, corrCoeff_10 = 1.16, corrCoeff_11 = 1.04, corrCoeff_12 = 1.03;
    double averDartBot_1_Min = corrCoeff_1 * 3.3, averDartBot_1_Max = corrCoeff_1 * 6.7;
    double averDartBot_2_Min = corrCoeff_2 * 6.7, averDartBot_2_Max = corrCoeff_2 * 10.0;
    double averDartBot_3_Min = corrCoeff_3 * 10.0, averDartBot_3_Max = corrCoeff_3 * 13.3;
    double averDartBot_4_Min = corrCoeff_4 * 13.3, averDartBot_4_Max = corrCoeff_4 * 16.7;
    double averDartBot_5_Min = corrCoeff_5 * 16.7, averDartBot_5_Max = corrCoeff_5 * 20.0;
    double averDartBot_6_Min = corrCoeff_6 * 20.0, averDartBot_6_Max = corrCoeff_6 * 23.3;
    double averDartBot_7_Min = corrCoeff_7 * 23.3, averDartBot_7_Max = corrCoeff_7 * 25.7;
    double averDartBot_8_Min = corrCoeff_8 * 25.7, averDartBot_8_Max = corrCoeff_8 * 28.0;
    double averDartBot_9_Min = corrCoeff_9 * 28.0, averDartBot_9_Max = corrCoeff_9 * 30.3;
    double averDartBot_10_Min = corrCoeff_10 * 30.3, averDartBot_10_Max = corrCoeff_10 * 32.0;
    double averDartBot_11_Min = corrCoeff_11 * 32.0, averDartBot_11_Max = corrCoeff_11 * 34.0;
    double averDartBot_12_Min = corrCoeff_12 * 34.0, averDartBot_12_Max = corrCoeff_12 * 38.3;
    double accuracyDO_1_Min = 10.0, accuracyDO_1_Max = 20.0;

    int compLvlTemp = 1;
    int lastInPl1 = 180;
    int lastInPl2 = 180;
    int lastInPl3 = 180;
    int prevPl1 = 0; //переменная значения предыдущего шага
    int prevPl2 = 0;
    int prevPl3 = 0;
    private int mmm = 0;
    private int nnn = 0;

    int compEndRes = 0;
    int compHM = 0;
    int compMissDO = 0;
    int compDO = 0;
    String compHM_str_x01;
    //</editor-fold>

    //*** Переменные состояния игры от пользователя ***
    //<editor-fold>
    int beginGame = 1;
    int beginSet = 0;
    private int pl1ArrowNum = 0;
    private int pl2ArrowNum = 0;
    private int pl3ArrowNum = 0;

    private int pl1ArrowNumStep = 0;
    private int pl2ArrowNumStep = 0;
    private int pl3ArrowNumStep = 0;

    private int numClick = 0;
    int pl1Count = 0, pl2Count = 0, pl3Count = 0; //значение всего счета игроков
    int pl1CountSet=0, pl2CountSet=0, pl3CountSet = 0; //значение всего счета сетов игроков
    int pl1InT = 0, pl2InT = 0, pl3InT = 0;
    int dart = 0;
    int dart3 = 0, zero = 0, DoubleIn = 0;
    int pl = 0;
    int newGame = 1;
    String player1Name, player2Name, player3Name; //имя игрока
    String player12Name, player22Name;
    String Pl1Name, Pl2Name;
    String Pl12Name, Pl22Name;
    int Pl1result;
    String pl1Result, pl2Result, pl3Result;
    int handicap1 = 0, handicap2 = 0, handicap3 = 0; //фора игроков
    int handicapLvl = 0, handicapLvl2 = 0, handicapLvl3 = 0;
    String handicap1_str, handicap2_str, handicap3_str;
    String handicaplvl_str, handicaplvl2_str, handicaplvl3_str;
    int dbVer = MyDBHelper.dbVer;
    //</editor-fold>

    //*** Блок Настройки ***
    //<editor-fold> - Настройки
    int histClearOn = 0;
    int statClearOn = 0;
    int inDblAtt1 = 0;
    int inDblAtt2 = 0;
    int inDblAtt3 = 0;
    int inDbl1 = 0;
    int inDbl2 = 0;
    int inDbl3 = 0;
    int chkDart1 = 0;
    int chkDart2 = 0;
    int setsOn = 0;
    int setsLvl = 0;
    int exitDO = 0;
    int screenSize = 0;
    int checkoutmode = 0;
    int tableOn1 = 1;
    int tableType1 = 1;
    int tableOn2 = 1;
    int tableType2 = 0;
    int gameType = 501;
    int exit = 0;
    int lock = 0;
    int DOtry = 0;

    int lastForDouble = 0;
    int hotkeysOn;
    String hotkeysOn_str_x01;
    int hotkey1, hotkey2, hotkey3, hotkey4, hotkey5, hotkey6;
    int hotkey01, hotkey02, hotkey03, hotkey04, hotkey05, hotkey06;
    String hotkey1_str_x01, hotkey2_str_x01, hotkey3_str_x01, hotkey4_str_x01, hotkey5_str_x01, hotkey6_str_x01;
    String hotkey01_str_x01, hotkey02_str_x01, hotkey03_str_x01, hotkey04_str_x01, hotkey05_str_x01, hotkey06_str_x01;
    int rowsHist = 0; //для подсчета рядов в истории
    int plGo = 0;

    int comp = 0;
    int compLvl = 0;

    int avgOn;
    String avgOn_str_x01;
    //</editor-fold>

    int numStrings = 0;

    int Lvl1_1 = 3;
    int Lvl1_2 = 6;
    int Lvl1_3 = 9;
    int Lvl1_4 = 12;
    int Lvl1_5 = 15;

    int fl = 0;

    int i = 0;

    Handler h;
    Handler hAuto; //для авто инпута
    CountDownTimer cTimer = null;

    MyDBHelper myDBHelper;
    SharedPreferences mSettings;
    SharedPreferences sharedpreferences;
    int numberGame = 0;

    //ключи сохранения состояния
    final String SavedDataHist = "DataHist_3pl";
    final String SavedDateLowHist = "DateLowHist_3pl";
    final String SavedData = "Data_3pl";
    final String SavedLegNumber = "LegNumber_3pl";
    final String SavedSetNumber = "SetNumber_3pl";
    final String SavedNumberGame = "NumberGame_3pl";
    final String SavedFirst = "First_3pl";
    final String SavedPair = "Pair_3pl";
    final String SavedThrowPair = "ThrowPair_3pl";
    final String SavedPl12Name = "Player12_Name_3pl";
    final String SavedPl22Name = "Player22_Name_3pl";
    final String SavedPl1Current = "Pl1Current";
    final String SavedPl2Current = "Pl2Current";
    final String SavedPl1Name = "Player1_Name_3pl";
    final String SavedPl2Name = "Player2_Name_3pl";
    final String SavedPl3Name = "Player3_Name_3pl";
    final String SavedPl1LegCount = "Player1_Wins_3pl";
    final String SavedPl2LegCount = "Player2_Wins_3pl";
    final String SavedPl3LegCount = "Player3_Wins_3pl";
    final String SavedPl1SetCount = "Player1_SetWins_3pl";
    final String SavedPl2SetCount = "Player2_SetWins_3pl";
    final String SavedPl3SetCount = "Player3_SetWins_3pl";
    final String SavedPl1Res = "Player1_Res_3pl";
    final String SavedPl2Res = "Player2_Res_3pl";
    final String SavedPl3Res = "Player3_Res_3pl";
    final String SavedPl1Stat = "Player1_Stat_3pl";
    final String SavedPl2Stat = "Player2_Stat_3pl";
    final String SavedPl3Stat = "Player2_Stat_3pl";
    final String SavedPl1In = "Player1_In_3pl";
    final String SavedPl2In = "Player2_In_3pl";
    final String SavedPl3In = "Player3_In_3pl";
    final String SavedPl1Arrows = "pl1ArrowNum_3pl";
    final String SavedPl2Arrows = "pl2ArrowNum_3pl";
    final String SavedPl3Arrows = "pl3ArrowNum_3pl";
    final String SavedLeftRight = "LeftRight_3pl";
    final String SavedBeginGame = "BeginGame_3pl";
    final String SavedPlGo = "BeginLeg_3pl";
    final String SavedNumberClick = "NumClick_3pl";
    final String SavedGameType = "GameType_3pl";
    String DO = "DO";
    final String SavedComp = "Comp_3pl";
    final String SavedCompLvl = "CompLvl_3pl";
    final String SavedCompDO = "CompDO_3pl";
    final String SavedExit = "Exit_3pl";
    final String SavedLastForDouble = "SavedLastForDouble_3pl";
    final String SavedLock = "SavedLock_3pl";
    final String SavedDOTry = "SavedDOTry_3pl";
    final String SavedLvl1_1 = "SavedLvl1_1_3pl";
    final String SavedLvl1_2 = "SavedLvl1_2_3pl";
    final String SavedLvl1_3 = "SavedLvl1_3_3pl";
    final String SavedLvl1_4 = "SavedLvl1_4_3pl";
    final String SavedLvl1_5 = "SavedLvl1_5_3pl";
    final String SavedSetsOn = "SavedSetsOn_3pl";
    final String SavedHotKeysOn = "SavedHotKeysOn_3pl";
    final String SavedGameReed = "SavedGameReed_3pl";
    final String SavedSets = "SavedSets_3pl";
    final String SavedSetsLevel = "SavedSetsLevel_3pl";
    final String SavedDO = "SavedDO_3pl";
    final String SavedCheckOutMode = "SavedCheckOutMode_3pl";

    //runnables
    Runnable autoOnClickOk = new Runnable() {
        @Override
        public void run(){
            onClickOk(null);
        }
    };

    Runnable autoOnClickOkAlertComp = new Runnable() {
        @Override
        public void run(){
            btn_d3_3.performClick();
        }
    };

    public TabFragment1_x01_3pl(){}

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }
}

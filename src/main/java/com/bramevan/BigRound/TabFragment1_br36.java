/*
 * Keeps score for three to six players in several training games (BR, 27, sector, double-sector
 * and Scores), chosen by the game stored in the myGame table. On creation it reads the last
 * training-table row for the players, the date and a new-game flag, then either starts a leg or
 * restores the board saved in SharedPreferences. An entry, typed or taken from a hotkey, goes
 * through onClickOk, which validates it, advances the thrower's round counter and animates the
 * gain. When the animation ends, saveStep inserts a row, the turn passes on and the end of the leg
 * is checked. Undo restores the previous row and deletes the latest one.
 */
package com.bramevan.BigRound;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.Constants;
import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.Transitions;
import com.bramevan.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TabFragment1_br36 extends Fragment {

    /**
     * Name of the preferences file that holds the input settings; read_Shared_State opens a file
     * of the same name through a literal string, so the two must stay equal for the settings to be
     * found.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";

    private static long lastClickTime;

    // for logging
    private static final String TAG = "myLogs";

    /**
     * Preference keys for the names, results and round counters of up to six seats; saveText and
     * loadText write and read these same strings as literals, so a key changed here must also be
     * changed there.
     */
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

    /**
     * Keys in the mysettings file. read_Shared_State and startTimer read them as strings and turn
     * them into numbers with Integer.parseInt, so a stored value that is not a plain integer would
     * throw there.
     */
    public static final String useBull_state = "useBull_state";
    public static final String autoInputOn_state = "autoInputOn_state_x01";
    public static final String autoInputOnSec_state = "autoInputOnSec_state";

    /**
     * Key in MyPref for the first BR round; read_Shared_SectorBR loads it into firstSectorBR,
     * which startNewLeg then gives to all six round counters as their starting value.
     */
    public static final String firstSectorBR_state = "SavedSectorsLvlBR";


    final String SavedPl1Arrows = "pl1ArrowNum_br";
    final String SavedPl2Arrows = "pl2ArrowNum_br";
    final String SavedPl3Arrows = "pl3ArrowNum_br";
    final String SavedPl4Arrows = "pl4ArrowNum_br";
    final String SavedPl5Arrows = "pl5ArrowNum_br";
    final String SavedPl6Arrows = "pl6ArrowNum_br";

    /**
     * Keys for the next leg starter, the current player, the player count and the leg number;
     * saveText writes them and loadText reads them back, falling back to 0 when a key is absent.
     */
    final String SavedBeginGame = "BeginGame_br";
    final String SavedPlGo = "BeginLeg_br";
    final String SavedNumPlayers = "SavedNumPlayers_br";
    final String SavedNumberGame = "numberGame_br";

    /**
     * Rank texts shown after each result in the end-of-leg dialog. checkRank1 fills them according
     * to the game type; in a game type it does not handle, they keep their previous value.
     */
    private String rank = " ";
    private String rank1 = " ";
    private String rank2 = " ";
    private String rank3 = " ";
    private String rank4 = " ";
    private String rank5 = " ";
    private String rank6 = " ";


    /**
     * Key for numClick in MyPref, so that a restored board continues with the right click number
     * and undo reads the right row position.
     */
    final String SavedNumberClick = "NumClick";
    /**
     * Leg number. startNewLeg increments it, and saveStep stores it in every row, so undo can pick
     * out the rows of the current leg by GameType, date and this number.
     */
    int numberGame = 0;

    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    /**
     * Current thrower, from 1 to 6. plGoIncrease and plGoDecrease move it around the table,
     * switchLeg sets it at the start of a leg, and saveStep uses it to decide which player's
     * columns receive the values of the entry.
     */
    int plGo = 1;
    /**
     * Both are written into every step row by saveStep. antiStress is also read from the last
     * table row in readTable; when it is 1, results are drawn in the background colour so that
     * they cannot be read until the leg is over.
     */
    int histClearOn = 0;
    int antiStress = 0;
    /**
     * Seat that starts the next leg, from 1 to numPlayers. switchLeg gives the turn to that seat
     * and moves the value on, wrapping back to 1; readTable sets it to 1 when a new game begins.
     */
    int beginGame = 0;

    /**
     * Round counters, one per seat. They index playerThrows for the prompt, act as multipliers in
     * BR and game 27 scoring, and decide when a leg ends; arrowPlus steps them by one, except that
     * 20 jumps straight to 25.
     */
    private int pl1ArrowNum = 0;
    private int pl2ArrowNum = 0;
    private int pl3ArrowNum = 0;
    private int pl4ArrowNum = 0;
    private int pl5ArrowNum = 0;
    private int pl6ArrowNum = 0;

    /**
     * Result shown before the latest entry, captured by the displayScores methods before the
     * animation starts.
     */
    int pl1ScoresRes = 0;
    int pl2ScoresRes = 0;
    int pl3ScoresRes = 0;
    int pl4ScoresRes = 0;
    int pl5ScoresRes = 0;
    int pl6ScoresRes = 0;

    int ScoresBest = 0;
    /**
     * Amount added to the result by the latest entry, that is the entry multiplied by the game's
     * multiplier. saveStep stores it in the thrower's Scores column.
     */
    int pl1ScoresIn = 0;
    int pl2ScoresIn = 0;
    int pl3ScoresIn = 0;
    int pl4ScoresIn = 0;
    int pl5ScoresIn = 0;
    int pl6ScoresIn = 0;

    /**
     * Result before the latest entry, recorded only by displayScoresBR.
     */
    int pl1PointsRes = 0;
    int pl2PointsRes = 0;
    int pl3PointsRes = 0;
    int pl4PointsRes = 0;
    int pl5PointsRes = 0;
    int pl6PointsRes = 0;

    /**
     * Raw value of the latest entry. saveStep stores it in the thrower's Points column; in game 27
     * a value of 0 or less selects the penalty branch.
     */
    int pl1PointsIn = 0;
    int pl2PointsIn = 0;
    int pl3PointsIn = 0;
    int pl4PointsIn = 0;
    int pl5PointsIn = 0;
    int pl6PointsIn = 0;


    /**
     * Number of confirmed entries in the current leg. onClickOk raises it before scoring, saveStep
     * stores it as NumClickOk, undo reads the row at cursor position numClick - 1 and deletes the
     * row carrying numClick, and startNewLeg resets it to 0.
     */
    private int numClick = 0;
    int pl1Count = 0;
    int pl2Count = 0;

    int pl1InT = 0;
    int pl2InT = 0;
    int pl3InT = 0;

    /**
     * Set to 1 when the end-of-leg dialog is confirmed. Digit keys and hotkeys then only flash OK,
     * OK starts a new leg, and Undo goes through undoLeg. startNewLeg and undoLeg set it back to
     * 0, and saveText stores it.
     */
    int lock = 0;
    int pl = 0;
    /**
     * Read from the last table row. A value of 1 makes readTable delete that row and start a fresh
     * leg instead of restoring the board from preferences.
     */
    int newGame = 0;

    /**
     * Player count, taken from the last table row and then from the saved board. The layout, save,
     * load, rank and end-of-leg methods only have branches for 3 to 6 players.
     */
    int numPlayers = 0;

    /**
     * Taken from the useBull_state setting, default 1. With 1 a BR leg runs until the counters
     * reach 25 and the prompt at index 20 is shown; with 0 the leg ends at 20.
     */
    int useBull = 1;
    int radio_inp = 1;
    int radio_res = 0;

    public static final String MyPREF = "MyPref";

    /**
     * Derived from game by CommonCostants.trainingGameType. Most of the choices in this class,
     * such as layout, prompt array, scoring, end test, ranks and row format, switch on this
     * string.
     */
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
    /**
     * Starting round counter for each leg. Only read_Shared_SectorBR sets it, and
     * getPlayersThrowsMassive calls that only for BR, so the other games start their counters at
     * 0.
     */
    int firstSectorBR = 0;
    /**
     * Flags for game 27, one per seat. A flag is set when a result would fall below zero while
     * negative values are not allowed. switchPl27 then enters zeros for that player automatically,
     * and endGame27 ends the leg once all players but one are flagged.
     */
    int loseStepPl1 = 0;
    int loseStepPl2 = 0;
    int loseStepPl3 = 0;
    int loseStepPl4 = 0;
    int loseStepPl5 = 0;
    int loseStepPl6 = 0;

    /**
     * endDiallog sets it to 1 and startNewLeg sets it back to 0. Only endGame27 checks it, so in
     * game 27 the dialog does not open again until startNewLeg clears the flag.
     */
    int endGame = 0;
    /**
     * Game 27 only, read from the last table row. With 1, results may go below zero; this turns
     * off both the reset to zero in StartCountdown and the ending where all players but one are
     * out.
     */
    int negValue = 0;
    /**
     * Date strings from the last table row. Both are written into each step row, and undo selects
     * rows by dateCurrent through the Data column.
     */
    String dateCurrent;
    String dateCurrentHist;
    /**
     * Table the step rows go into; readGame switches it to Double_Training_table for double-sector
     * games.
     */
    String table = "Training_table";

    SharedPreferences sharedpreferences;
    SharedPreferences mSettings;

    /**
     * Delay before the automatic OK, in seconds: the stored setting plus one, so a stored 0 gives
     * 1 second.
     */
    int secondsLvl = 0;
    /**
     * When it is 1, a digit key schedules an automatic OK after secondsLvl seconds. startTimer
     * reads the setting again on each key, so a change in the settings takes effect without
     * recreating the view.
     */
    int autoInputOn = 0;

    SharedPreferences prefs1 = null;


    TypedValue typedValue = new TypedValue();


    LinearLayout layoutPl1_36;
    LinearLayout layoutPl2_36;
    LinearLayout layoutPl3_36;
    LinearLayout layoutPl4_36;
    LinearLayout layoutPl5_36;
    LinearLayout layoutPl6_36;


    /**
     * Prompt texts indexed by the thrower's round counter and shown in textViewPl2Stat.
     * getPlayersThrowsMassive picks the array resource from GameType.
     */
    String[] playerThrows;
    /**
     * Game name read from the myGame table. GameType, the target table and the sector multipliers
     * are all derived from it.
     */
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

    /**
     * Hotkey labels supplied by MainActivity. A pressed hotkey submits its label text as the
     * entry, so a label must parse as an integer once it reaches onClickOk.
     */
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

    /**
     * A value of "1" shows the hotkey rows in the Scores layout; the other layouts hide them
     * whatever this value is.
     */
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

    /**
     * Animator of the latest change to a result; StartCountdown replaces it on each call.
     */
    ValueAnimator mAnimator;

    /**
     * Handler created in onCreateView that carries the delayed autoOnClickOk. Digit keys,
     * stopTimer and onDestroy remove that callback from it.
     */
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
            // Passes null for the view. onClickOk does not use its argument, so this takes the
            // same path as a real OK press, including the lock check and the validation.
            onClickOk(null);
        }
    };
    /**
     * Created in readGame and again in onCreateView with dbVer. Each read, save and undo opens a
     * writable database through it and closes that database again.
     */
    MyDBHelper myDBHelper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tab_fragment_1_br36, container, false);
        // readGame has to run first: the GameType and table it sets are needed by
        // getPlayersThrowsMassive, readTable and the layout methods that follow.
        readGame();
        getPlayersThrowsMassive();

        // The host must be a MainActivity; the cast gives access to the twelve hotkey labels and
        // the flag that turns hotkeys on.
        MainActivity activity = (MainActivity) getActivity();
        hotkey01_str = activity.getMyData_h01();
        hotkey02_str = activity.getMyData_h02();
        hotkey03_str = activity.getMyData_h03();
        hotkey04_str = activity.getMyData_h04();
        hotkey05_str = activity.getMyData_h05();
        hotkey06_str = activity.getMyData_h06();
        hotkey1_str = activity.getMyData_h1();
        hotkey2_str = activity.getMyData_h2();
        hotkey3_str = activity.getMyData_h3();
        hotkey4_str = activity.getMyData_h4();
        hotkey5_str = activity.getMyData_h5();
        hotkey6_str = activity.getMyData_h6();
        hotkeysOn_str = activity.getMyData_hOn();

        btn1 = (TextView)view.findViewById(R.id.btn1);
        btn2 = (TextView)view.findViewById(R.id.btn2);
        btn3 = (TextView)view.findViewById(R.id.btn3);
        btn4 = (TextView)view.findViewById(R.id.btn4);
        btn5 = (TextView)view.findViewById(R.id.btn5);
        btn6 = (TextView)view.findViewById(R.id.btn6);
        btn7 = (TextView)view.findViewById(R.id.btn7);
        btn8 = (TextView)view.findViewById(R.id.btn8);
        btn9 = (TextView)view.findViewById(R.id.btn9);
        btn0 = (TextView)view.findViewById(R.id.btn0);
        btnOk = (TextView)view.findViewById(R.id.btnOk);
        // The Clear image is tinted by multiplying its drawable with colorFilterClr.
        btnClr = (ImageView) view.findViewById(R.id.btnClr); btnClr.getDrawable().setColorFilter(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorFilterClr), PorterDuff.Mode.MULTIPLY);
        btnUndo = (TextView)view.findViewById(R.id.btnUndo);
        dart_x01_r = (ImageView) view.findViewById(R.id.dart_x01_r);
        pl1Name = (TextView) view.findViewById(R.id.pl1Name);
        pl2Name = (TextView) view.findViewById(R.id.pl2Name);
        pl3Name = (TextView) view.findViewById(R.id.pl3Name);
        pl4Name = (TextView) view.findViewById(R.id.pl4Name);
        pl5Name = (TextView) view.findViewById(R.id.pl5Name);
        pl6Name = (TextView) view.findViewById(R.id.pl6Name);
        pl1Res = (TextView) view.findViewById(R.id.pl1Res);
        pl2Res = (TextView) view.findViewById(R.id.pl2Res);
        pl3Res = (TextView) view.findViewById(R.id.pl3Res);
        pl4Res = (TextView) view.findViewById(R.id.pl4Res);
        pl5Res = (TextView) view.findViewById(R.id.pl5Res);
        pl6Res = (TextView) view.findViewById(R.id.pl6Res);
        fragment1 = (LinearLayout)view.findViewById(R.id.fragment1);
        linearHotkeys = (LinearLayout)view.findViewById(R.id.linearHotkeys);
        linearHotkeys0 = (LinearLayout)view.findViewById(R.id.linearHotkeys0);
        ll4 = (LinearLayout)view.findViewById(R.id.ll4);
        ll5 = (LinearLayout)view.findViewById(R.id.ll5);
        ll6 = (LinearLayout)view.findViewById(R.id.ll6);
        ll7 = (LinearLayout)view.findViewById(R.id.ll7);
        ll10 = (LinearLayout)view.findViewById(R.id.ll10);
        btnHk1 = (TextView)view.findViewById(R.id.btnhk1);
        btnHk2 = (TextView)view.findViewById(R.id.btnhk2);
        btnHk3 = (TextView)view.findViewById(R.id.btnhk3);
        btnHk4 = (TextView)view.findViewById(R.id.btnhk4);
        btnHk5 = (TextView)view.findViewById(R.id.btnhk5);
        btnHk6 = (TextView)view.findViewById(R.id.btnhk6);
        btnHk01 = (TextView)view.findViewById(R.id.btnhk01);
        btnHk02 = (TextView)view.findViewById(R.id.btnhk02);
        btnHk03 = (TextView)view.findViewById(R.id.btnhk03);
        btnHk04 = (TextView)view.findViewById(R.id.btnhk04);
        btnHk05 = (TextView)view.findViewById(R.id.btnhk05);
        btnHk06 = (TextView)view.findViewById(R.id.btnhk06);
        btnHk1.setText(hotkey1_str);
        btnHk2.setText(hotkey2_str);
        btnHk3.setText(hotkey3_str);
        btnHk4.setText(hotkey4_str);
        btnHk5.setText(hotkey5_str);
        btnHk6.setText(hotkey6_str);
        btnHk01.setText(hotkey01_str);
        btnHk02.setText(hotkey02_str);
        btnHk03.setText(hotkey03_str);
        btnHk04.setText(hotkey04_str);
        btnHk05.setText(hotkey05_str);
        btnHk06.setText(hotkey06_str);

        layoutPl1_36 = (LinearLayout) view.findViewById(R.id.layoutPl1_36);
        layoutPl2_36 = (LinearLayout) view.findViewById(R.id.layoutPl2_36);
        layoutPl3_36 = (LinearLayout) view.findViewById(R.id.layoutPl3_36);
        layoutPl4_36 = (LinearLayout) view.findViewById(R.id.layoutPl4_36);
        layoutPl5_36 = (LinearLayout) view.findViewById(R.id.layoutPl5_36);
        layoutPl6_36 = (LinearLayout) view.findViewById(R.id.layoutPl6_36);
        // textViewPl2In is the single entry field shared by all players. It holds the typed or
        // hotkey value until OK scores it for the player in plGo.
        textViewPl2In = (TextView) view.findViewById(R.id.textViewPl2In);
        // These bind the same view ids as pl1Res to pl6Res, so each player's result view is
        // reached through two names.
        textViewPl1Res = (TextView) view.findViewById(R.id.pl1Res);
        textViewPl2Res = (TextView) view.findViewById(R.id.pl2Res);
        textViewPl3Res = (TextView) view.findViewById(R.id.pl3Res);
        textViewPl4Res = (TextView) view.findViewById(R.id.pl4Res);
        textViewPl5Res = (TextView) view.findViewById(R.id.pl5Res);
        textViewPl6Res = (TextView) view.findViewById(R.id.pl6Res);

        // A hotkey click that comes within 85 ms of the last accepted click is dropped. The
        // timestamp lives in Constants.lastClickTime and is shared, so an accepted click on any
        // debounced key also blocks the others, and it is only renewed when a click passes.
        btnHk01.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 85L) {return;}
            onClickHk01(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
        btnHk02.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 85L) {return;}
            onClickHk02(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
        btnHk03.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 85L) {return;}
            onClickHk03(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
        btnHk04.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 85L) {return;}
            onClickHk04(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
        btnHk05.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 85L) {return;}
            onClickHk05(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
        btnHk06.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 85L) {return;}
            onClickHk06(null);
            Constants.lastClickTime = System.currentTimeMillis();}});

        // The second hotkey row, OK and Undo use the same shared timestamp with a wider window of
        // 250 ms.
        btnHk1.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
            onClickHk1(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
        btnHk2.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
            onClickHk2(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
            btnHk3.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
            onClickHk3(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
            btnHk4.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
                onClickHk4(null);
                Constants.lastClickTime = System.currentTimeMillis();}});
            btnHk5.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
                onClickHk5(null);
                Constants.lastClickTime = System.currentTimeMillis();}});
            btnHk6.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
                onClickHk6(null);
                Constants.lastClickTime = System.currentTimeMillis();}});
        // Digit keys and Clear have no debounce; each press reaches its handler.
        btn0.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick0(null);}});
        btn1.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick1(null);}});
        btn2.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick2(null);}});
        btn3.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick3(null);}});
        btn4.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick4(null);}});
        btn5.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick5(null);}});
        btn6.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick6(null);}});
        btn7.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick7(null);}});
        btn8.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick8(null);}});
        btn9.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClick9(null);}});
        btnClr.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onClickClr(null);}});
        btnOk.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
            onClickOk(null);
            Constants.lastClickTime = System.currentTimeMillis();}});
        // A pending automatic OK is cancelled first. After a confirmed end of leg (lock == 1) the
        // undo goes through undoLeg, which also unlocks the board so the leg can continue.
        btnUndo.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
            stopTimer();
            if (lock == 1) {undoLeg();} else {undo();}
            Constants.lastClickTime = System.currentTimeMillis();}});


        // textViewPl2Stat shows the prompt for the thrower's current round.
        textViewPl2Stat = (TextView) view.findViewById(R.id.textViewPl2Stat);

        // MyPref holds the saved board used by saveText and loadText, as well as the first BR
        // sector.
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE); //set Shared prefs
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        prefs1 = getActivity().getSharedPreferences("com.bramevan", Context.MODE_PRIVATE);
        // Colours are loaded before readTable and checkPointsVisible, which paint the results with
        // them.
        setColors();
        h = new Handler();
        // read_Shared_State points mSettings at mysettings, replacing the MyPref handle that
        // getPlayersThrowsMassive set for BR. startTimer later reads the auto-input flag through
        // mSettings, so this call must come after that one.
        read_Shared_State();
        // readTable sets numPlayers, the names and the board, so it has to come before
        // SetLayoutParams, which sizes the rows and player layouts from numPlayers.
        readTable();
        SetLayoutParams();
        checkPointsVisible();
        return view;
    }


    void readGame(){ //read game from DB
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // Only the Game column of the first row of myGame is used; if the table has no rows, game
        // keeps its previous value.
        Cursor cursor = db.query("myGame", null, null, null, null, null, null);

        if (cursor.moveToFirst()){
            game = cursor.getString(cursor.getColumnIndex("Game"));

        }
        cursor.close();

        db.close();

        table = "Training_table";
        // Every game starts with Training_table; double-sector games are routed to the double
        // table instead.
        if(CommonCostants.validateDSectorGame(game)){ //use the double training table
            table = "Double_Training_table";
        }
        GameType = CommonCostants.trainingGameType(game);

    }

    void getPlayersThrowsMassive(){
        // Only BR has a configurable first round, so only here is the first sector read from
        // preferences.
        if(GameType.equals("BR")){
            playerThrows = getResources().getStringArray(R.array.player_throws_br);
            read_Shared_SectorBR();
        }
        // The non-short-circuit | evaluates all three tests. A GameType that matches none of the
        // cases leaves playerThrows null.
        if(CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType)
                | GameType.equals("Scores")){ //get Sector games and Scores
            playerThrows = getResources().getStringArray(R.array.player_throws);
        }
        if(GameType.equals("27")){
            playerThrows = getResources().getStringArray(R.array.player_throws_27);
        }
    }

    void SetLayoutParams(){
        // BR and single-sector games share one sizing; the other game types each have their own.
        if(GameType.equals("BR") | CommonCostants.validateSectorGame(GameType)){
            SetLayoutParamsBR();
        }
        if(CommonCostants.validateDSectorGame(GameType)){
            SetLayoutParamsDSector();
        }
        if(GameType.equals("Scores")){
            SetLayoutParamsScores();
        }
        if(GameType.equals("27")){
            SetLayoutParams27();
        }
    }



    // Hides the hotkeys and rows 6/7, then sizes the rows and player layouts for the number of players
    void SetLayoutParamsDSector() {
        LinearLayout.LayoutParams params = null;

        // The hotkey rows get weight 0 and are hidden. ll6 only loses its weight and stays
        // visible, while ll7 is also hidden.
        params = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
        params.weight = 0;
        linearHotkeys.setLayoutParams(params);
        linearHotkeys.setVisibility(View.GONE);
        linearHotkeys0.setVisibility(View.GONE);
        params = (LinearLayout.LayoutParams) ll6.getLayoutParams();
        params.weight = 0;
        ll6.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ll7.getLayoutParams();
        params.weight = 0;
        ll7.setLayoutParams(params);
        ll7.setVisibility(View.GONE);
        // The weights are chosen so that the rows and player layouts set here add up to the weight
        // sum. For 3 players: 15 + 20 + 20 for ll4, ll5 and ll10, plus 3 × 20 for the players,
        // gives 115.
        if (numPlayers == 3) {
            fragment1.setWeightSum(35 + 55 + 25);
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 15;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 20;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 20;
            ll10.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 20;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 20;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 20;
            layoutPl3_36.setLayoutParams(params);

            // Unused player layouts get weight 0 and are hidden, so they take no share of the
            // weight sum.
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 0;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 0;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl4_36.setVisibility(View.GONE);
            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if (numPlayers == 4) {
            // For 4 players: 12 + 20 + 20 for the rows plus 4 × 15 for the players gives 112.
            fragment1.setWeightSum(35 + 42 + 35);
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 12;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 20;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 20;
            ll10.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 15;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 15;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 15;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 15;
            layoutPl4_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 0;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if (numPlayers == 5) {
            // For 5 players: 10 + 16 + 16 for the rows plus 5 × 12 gives 102; the 6-player case
            // below reaches the same sum with 6 × 10.
            fragment1.setWeightSum(32 + 35 + 35);
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 10;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 16;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 16;
            ll10.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 12;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 12;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 12;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 12;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 12;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl6_36.setVisibility(View.GONE);
        }
        if (numPlayers == 6) {
            fragment1.setWeightSum(32 + 35 + 35);
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 10;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 16;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 16;
            ll10.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 10;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 10;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 10;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 10;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 10;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 10;
            layoutPl6_36.setLayoutParams(params);
        }
    }

    // Hides the hotkeys, sizes the rows by game type, then the player layouts by the number of players
    void SetLayoutParamsBR() {
        LinearLayout.LayoutParams params = null;

        // Rows take 50 of the 110 and the player layouts the other 60 for each player count below:
        // 3 × 20, 4 × 15, 5 × 12 or 6 × 10.
        fragment1.setWeightSum(110);
        params = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
        params.weight = 0;
        linearHotkeys.setLayoutParams(params);
        linearHotkeys.setVisibility(View.GONE);
        linearHotkeys0.setVisibility(View.GONE);

        // SectorBull drops row ll7 and spreads its share over the others: 11 + 13 + 13 + 13 gives
        // 50, the same as five rows of 10.
        if (game.equals("SectorBull")) {
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 11;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 13;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params.weight = 13;
            ll6.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params.weight = 0;
            ll7.setLayoutParams(params);
            ll7.setVisibility(View.GONE);

            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 13;
            ll10.setLayoutParams(params);
        } else {
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 10;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 10;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params.weight = 10;
            ll6.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params.weight = 10;
            ll7.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 10;
            ll10.setLayoutParams(params);
        }

        if (numPlayers == 3) {
            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 20;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 20;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 20;
            layoutPl3_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 0;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 0;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl4_36.setVisibility(View.GONE);
            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }

        if (numPlayers == 4) {
            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 15;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 15;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 15;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 15;
            layoutPl4_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 0;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }

        if (numPlayers == 5) {
            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 12;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 12;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 12;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 12;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 12;
            layoutPl5_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl6_36.setVisibility(View.GONE);
        }

        if (numPlayers == 6) {
            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 10;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 10;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 10;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 10;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 10;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 10;
            layoutPl6_36.setLayoutParams(params);
        }
    }

    void SetLayoutParamsScores() {
        fragment1.setWeightSum(110.0f);
        // With hotkeys on, both hotkey rows receive the same params object with weight 8 and the
        // sum rises to 120; otherwise they are hidden and the sum is 110.
        if (hotkeysOn_str.equals("1")) {
            fragment1.setWeightSum(120.0f);
            LinearLayout.LayoutParams paramsHotkeys = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            paramsHotkeys.weight = 8.0f;
            linearHotkeys.setLayoutParams(paramsHotkeys);
            linearHotkeys0.setLayoutParams(paramsHotkeys);
        } else {
            fragment1.setWeightSum(110.0f);
            LinearLayout.LayoutParams paramsHotkeys = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            paramsHotkeys.weight = 0.0f;
            linearHotkeys.setLayoutParams(paramsHotkeys);
            linearHotkeys.setVisibility(View.GONE);
            linearHotkeys0.setVisibility(View.GONE);

            // This weight of 8 for ll4 is replaced by the player-count branches below for 3 to 6
            // players.
            LinearLayout.LayoutParams paramsRow = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            paramsRow.weight = 8.0f;
            ll4.setLayoutParams(paramsRow);
        }
        // ll5, ll6, ll7 and ll10 take 36. With ll4 and the player layouts each player count comes
        // to 104: 36 + 11 + 3 × 19, 36 + 10 + 4 × 14.5, 36 + 10.5 + 5 × 11.5 or 36 + 9.2 + 6 ×
        // 9.8; the two hotkey rows at 8 each then fill 120.
        LinearLayout.LayoutParams paramsRow = (LinearLayout.LayoutParams) ll5.getLayoutParams();
        paramsRow.weight = 9.0f;
        ll5.setLayoutParams(paramsRow);
        paramsRow = (LinearLayout.LayoutParams) ll6.getLayoutParams();
        paramsRow.weight = 9.0f;
        ll6.setLayoutParams(paramsRow);
        paramsRow = (LinearLayout.LayoutParams) ll7.getLayoutParams();
        paramsRow.weight = 9.0f;
        ll7.setLayoutParams(paramsRow);
        paramsRow = (LinearLayout.LayoutParams) ll10.getLayoutParams();
        paramsRow.weight = 9.0f;
        ll10.setLayoutParams(paramsRow);

        if(numPlayers == 3) {
            LinearLayout.LayoutParams paramsBottom = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            paramsBottom.weight = 11.0f;
            ll4.setLayoutParams(paramsBottom);
            LinearLayout.LayoutParams paramsPl1 = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            paramsPl1.weight = 19.0f;
            layoutPl1_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            paramsPl1.weight = 19.0f;
            layoutPl2_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            paramsPl1.weight = 19.0f;
            layoutPl3_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl4_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl5_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl6_36.setLayoutParams(paramsPl1);
            layoutPl4_36.setVisibility(View.GONE);
            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if(numPlayers == 4) {
            LinearLayout.LayoutParams paramsBottom = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            paramsBottom.weight = 10.0f;
            ll4.setLayoutParams(paramsBottom);
            LinearLayout.LayoutParams paramsPl1 = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            paramsPl1.weight = 14.5f;
            layoutPl1_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            paramsPl1.weight = 14.5f;
            layoutPl2_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            paramsPl1.weight = 14.5f;
            layoutPl3_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            paramsPl1.weight = 14.5f;
            layoutPl4_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl5_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl6_36.setLayoutParams(paramsPl1);
            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if(numPlayers == 5) {
            LinearLayout.LayoutParams paramsBottom = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            paramsBottom.weight = 10.5f;
            ll4.setLayoutParams(paramsBottom);
            LinearLayout.LayoutParams paramsPl1 = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            paramsPl1.weight = 11.5f;
            layoutPl1_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            paramsPl1.weight = 11.5f;
            layoutPl2_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            paramsPl1.weight = 11.5f;
            layoutPl3_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            paramsPl1.weight = 11.5f;
            layoutPl4_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            paramsPl1.weight = 11.5f;
            layoutPl5_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl6_36.setLayoutParams(paramsPl1);
            layoutPl6_36.setVisibility(View.GONE);
        }

        if(numPlayers == 6) {
            LinearLayout.LayoutParams paramsBottom = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            paramsBottom.weight = 9.2f;
            ll4.setLayoutParams(paramsBottom);
            LinearLayout.LayoutParams paramsPl1 = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            paramsPl1.weight = 9.8f;
            layoutPl1_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            paramsPl1.weight = 9.8f;
            layoutPl2_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            paramsPl1.weight = 9.8f;
            layoutPl3_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            paramsPl1.weight = 9.8f;
            layoutPl4_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            paramsPl1.weight = 9.8f;
            layoutPl5_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            paramsPl1.weight = 9.8f;
            layoutPl6_36.setLayoutParams(paramsPl1);
        }
    }

    void SetLayoutParams27() {
        // Game 27 hides the hotkeys and rows ll6 and ll7. ll4, ll5 and ll10 take 30 of the 90 and
        // the player layouts the remaining 60, from 3 × 20 up to 6 × 10.
        fragment1.setWeightSum(90.0f);
        LinearLayout.LayoutParams paramsRow = (LinearLayout.LayoutParams) ll4.getLayoutParams();
        paramsRow.weight = 10.0f;
        ll4.setLayoutParams(paramsRow);
        LinearLayout.LayoutParams paramsHotkeys = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
        paramsHotkeys.weight = 0.0f;
        linearHotkeys.setLayoutParams(paramsHotkeys);
        linearHotkeys.setVisibility(View.GONE);
        linearHotkeys0.setVisibility(View.GONE);
        paramsRow = (LinearLayout.LayoutParams) ll5.getLayoutParams();
        paramsRow.weight = 10.0f;
        ll5.setLayoutParams(paramsRow);
        paramsRow = (LinearLayout.LayoutParams) ll6.getLayoutParams();
        paramsRow.weight = 0.0f;
        ll6.setLayoutParams(paramsRow);
        ll6.setVisibility(View.GONE);
        paramsRow = (LinearLayout.LayoutParams) ll7.getLayoutParams();
        paramsRow.weight = 0.0f;
        ll7.setLayoutParams(paramsRow);
        ll7.setVisibility(View.GONE);
        paramsRow = (LinearLayout.LayoutParams) ll10.getLayoutParams();
        paramsRow.weight = 10.0f;
        ll10.setLayoutParams(paramsRow);

        if(numPlayers == 3) {
            LinearLayout.LayoutParams paramsPl1 = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            paramsPl1.weight = 20.0f;
            layoutPl1_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            paramsPl1.weight = 20.0f;
            layoutPl2_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            paramsPl1.weight = 20.0f;
            layoutPl3_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl4_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl5_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl6_36.setLayoutParams(paramsPl1);
            layoutPl4_36.setVisibility(View.GONE);
            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if(numPlayers == 4) {
            LinearLayout.LayoutParams paramsPl1 = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            paramsPl1.weight = 15.0f;
            layoutPl1_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            paramsPl1.weight = 15.0f;
            layoutPl2_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            paramsPl1.weight = 15.0f;
            layoutPl3_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            paramsPl1.weight = 15.0f;
            layoutPl4_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl5_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl6_36.setLayoutParams(paramsPl1);
            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if(numPlayers == 5) {
            LinearLayout.LayoutParams paramsPl1 = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            paramsPl1.weight = 12.0f;
            layoutPl1_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            paramsPl1.weight = 12.0f;
            layoutPl2_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            paramsPl1.weight = 12.0f;
            layoutPl3_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            paramsPl1.weight = 12.0f;
            layoutPl4_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            paramsPl1.weight = 12.0f;
            layoutPl5_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            paramsPl1.weight = 0.0f;
            layoutPl6_36.setLayoutParams(paramsPl1);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if(numPlayers == 6) {
            LinearLayout.LayoutParams paramsPl1 = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            paramsPl1.weight = 10.0f;
            layoutPl1_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            paramsPl1.weight = 10.0f;
            layoutPl2_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            paramsPl1.weight = 10.0f;
            layoutPl3_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            paramsPl1.weight = 10.0f;
            layoutPl4_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            paramsPl1.weight = 10.0f;
            layoutPl5_36.setLayoutParams(paramsPl1);
            paramsPl1 = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            paramsPl1.weight = 10.0f;
            layoutPl6_36.setLayoutParams(paramsPl1);
        }
    }

    /**
     * Called by a digit key after the entry has changed; the digit handlers remove the previous
     * callback first, so only the latest key's timer is pending.
     */
    public void startTimer(TextView btn) {
        // Reset the keyboard backgrounds when the auto-input setting has changed
        if(Integer.parseInt(mSettings.getString("autoInputOn_state_x01", "0")) != autoInputOn) {
            // The new value is stored so that the backgrounds are reset only once for each change
            // of the setting.
            autoInputOn = Integer.parseInt(mSettings.getString("autoInputOn_state_x01", "0"));
            btn0.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn1.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn2.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn3.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn4.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn5.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn6.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn7.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn8.setBackgroundResource(R.drawable.selector_keyboard_base);
            btn9.setBackgroundResource(R.drawable.selector_keyboard_base);
        }
        if(autoInputOn == 1) {
            // The automatic OK and the fade of the pressed key take the same time: with secondsLvl
            // 3, both last 3000 ms. The background is set to button_pressed_transition just before
            // the cast, because startTransition needs a TransitionDrawable.
            h.postDelayed(autoOnClickOk, secondsLvl * 1000);
            setTransition(btn, R.drawable.button_pressed_transition);
            TransitionDrawable drawable = (TransitionDrawable) btn.getBackground();
            drawable.startTransition(secondsLvl * 1000);
        }
    }

    public void StartCountdown(final TextView textviewRes, final int intIn) {

        int abc = 200;
        int MILLISECONDS=abc;

        // The result view is animated from its current number to that number plus intIn, so its
        // text must hold a plain integer. Example: result 40 and intIn 60 count up to 100 over 200
        // ms.
        mAnimator = ValueAnimator.ofInt(Integer.parseInt(textviewRes.getText().toString()), Integer.parseInt(textviewRes.getText().toString())+intIn);
        mAnimator.setDuration(MILLISECONDS);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Digit keys and hotkeys are locked while the count runs; buttonsOn in onAnimationEnd
        // unlocks them.
        buttonsLock();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animatedValue = (Integer) animation.getAnimatedValue();
                textviewRes.setText(String.format("%01d", animatedValue));
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                buttonsOn();

                // In game "27" a negative score is reset to zero (unless negative values are allowed)
                if (GameType.equals("27")) {
                if (plGo == 1 && Integer.parseInt(textViewPl1Res.getText().toString()) < 0 & negValue==0) {
                    textViewPl1Res.setText("0");
                    // The flag marks the player as out. Example: result 6 at new counter 5 with an
                    // entry of 0 loses 10, reaching -4, and is reset to 0 with the flag set.
                    loseStepPl1 = 1;
                }
                if (plGo == 2 && Integer.parseInt(textViewPl2Res.getText().toString()) < 0 & negValue==0) {
                    textViewPl2Res.setText("0");
                    loseStepPl2 = 1;
                }
                if (plGo == 3 && Integer.parseInt(textViewPl3Res.getText().toString()) < 0 & negValue==0) {
                    textViewPl3Res.setText("0");
                    loseStepPl3 = 1;
                }
                if (plGo == 4 && Integer.parseInt(textViewPl4Res.getText().toString()) < 0 & negValue==0) {
                    textViewPl4Res.setText("0");
                    loseStepPl4 = 1;
                }
                if (plGo == 5 && Integer.parseInt(textViewPl5Res.getText().toString()) < 0 & negValue==0) {
                    textViewPl5Res.setText("0");
                    loseStepPl5 = 1;
                }
                if (plGo == 6 && Integer.parseInt(textViewPl6Res.getText().toString()) < 0 & negValue==0) {
                    textViewPl6Res.setText("0");
                    loseStepPl6 = 1;
                }
                }

                // The order matters: saveStep records the row while plGo still names the thrower,
                // then the turn passes on, the next prompt is shown, and only then is the end of
                // the leg checked, so the saved row includes the final entry.
                saveStep();
                plGoIncrease();
                switchPl();
                sectorDisplay();
                checkForEndGame();
                // The entry field is cleared last, after saveStep has read the entry from it.
                textViewPl2In.setText("");
            }
        });
        mAnimator.start();
    }

    void setTransition(TextView button, Integer NewSector){
        button.setBackgroundResource(NewSector);
    }

    public void stopTimer() {

        // Does nothing while auto-input is off. Otherwise it drops the pending automatic OK,
        // restores the digit key backgrounds and makes the keys clickable again.
        if (autoInputOn ==1) {
            h.removeCallbacks(autoOnClickOk);
            setBtnInitialColors();
            buttonsOn();
        }
    }

    void setBtnInitialColors(){

        btn1.setBackgroundResource(R.drawable.layer_button_base);
        btn2.setBackgroundResource(R.drawable.layer_button_base);
        btn3.setBackgroundResource(R.drawable.layer_button_base);
        btn4.setBackgroundResource(R.drawable.layer_button_base);
        btn5.setBackgroundResource(R.drawable.layer_button_base);
        btn6.setBackgroundResource(R.drawable.layer_button_base);
        btn7.setBackgroundResource(R.drawable.layer_button_base);
        btn8.setBackgroundResource(R.drawable.layer_button_base);
        btn9.setBackgroundResource(R.drawable.layer_button_base);
        btn0.setBackgroundResource(R.drawable.layer_button_base);

    }

    void read_Shared_State(){

        mSettings = getActivity().getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        autoInputOn = Integer.parseInt(mSettings.getString("autoInputOn_state_x01", "0"));
        // Stored as a string; one is added so that the shortest setting still waits a full second:
        // "0" gives 1 and "4" gives 5.
        secondsLvl = Integer.parseInt(mSettings.getString("autoInputOnSec_state", "0"))+1;
        useBull = Integer.parseInt(mSettings.getString("useBull_state", "1"));
    }

    void read_Shared_SectorBR(){
        // Opens MyPref through mSettings; read_Shared_State later points mSettings at mysettings.
        mSettings = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        firstSectorBR = mSettings.getInt("SavedSectorsLvlBR", 0);
    }

    /**
     * Makes the twelve hotkeys and ten digit keys unclickable during the score animation; OK,
     * Clear and Undo are not changed.
     */
    void buttonsLock(){
        btnHk1.setClickable(false);
        btnHk2.setClickable(false);
        btnHk3.setClickable(false);
        btnHk4.setClickable(false);
        btnHk5.setClickable(false);
        btnHk6.setClickable(false);

        btnHk01.setClickable(false);
        btnHk02.setClickable(false);
        btnHk03.setClickable(false);
        btnHk04.setClickable(false);
        btnHk05.setClickable(false);
        btnHk06.setClickable(false);

        btn1.setClickable(false);
        btn2.setClickable(false);
        btn3.setClickable(false);
        btn4.setClickable(false);
        btn5.setClickable(false);
        btn6.setClickable(false);
        btn7.setClickable(false);
        btn8.setClickable(false);
        btn9.setClickable(false);
        btn0.setClickable(false);
    }

    void buttonsOn(){
        btnHk1.setClickable(true);
        btnHk2.setClickable(true);
        btnHk3.setClickable(true);
        btnHk4.setClickable(true);
        btnHk5.setClickable(true);
        btnHk6.setClickable(true);

        btnHk01.setClickable(true);
        btnHk02.setClickable(true);
        btnHk03.setClickable(true);
        btnHk04.setClickable(true);
        btnHk05.setClickable(true);
        btnHk06.setClickable(true);

        btn1.setClickable(true);
        btn2.setClickable(true);
        btn3.setClickable(true);
        btn4.setClickable(true);
        btn5.setClickable(true);
        btn6.setClickable(true);
        btn7.setClickable(true);
        btn8.setClickable(true);
        btn9.setClickable(true);
        btn0.setClickable(true);
    }

    @Override
    public void onDestroy() {
        // Removes the pending automatic OK so that it cannot run onClickOk after the fragment is
        // destroyed.
        h.removeCallbacks(autoOnClickOk);
        super.onDestroy();
    }


    /**
     * Caches the colours used for result text: mColorSecondaryText for visible results and
     * mColorBackground for results hidden by the anti-stress mode.
     */
    void setColors(){

        mColorPrimary = getResources().getColor(R.color.colorPrimary);
        mColorPrimary2 = getResources().getColor(R.color.colorPrimary);
        mColorSecondaryText = getResources().getColor(R.color.colorPrimaryText);
        mColorAccentDart = getResources().getColor(R.color.colorPrimaryText);
        mColorAccent = getResources().getColor(R.color.colorAccent);
        mColorAccent2 = getResources().getColor(R.color.colorAccent);

        mColorPrimaryLight = getResources().getColor(R.color.colorPrimaryTextNeonTab);
        mColorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

        mColorFilter = getResources().getColor(R.color.colorBackground);
        mColorBegin = getResources().getColor(R.color.colorAccent);
        mColorBeginNo = getResources().getColor(R.color.colorPrimaryLight);

        mColorBackground = getResources().getColor(R.color.colorBackground);
        mColorPrimaryText = getResources().getColor(R.color.colorTextNoActive);

    }

    void btnOkSetBackRes(){
        btnOk.setBackgroundResource(R.drawable.selector_keyboard_ok);
    }


    public void onClickHk01(View view) {
        // Puts the hotkey's label into the entry field and submits it at once, without the
        // auto-submit timer; on a finished leg it only flashes OK. onClickHk02 to onClickHk6 do
        // the same for their own key.
        if (lock==0) {
            textViewPl2In.setText(btnHk01.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk02(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk02.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk03(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk03.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk04(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk04.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk05(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk05.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk06(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk06.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk1(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk1.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk2(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk2.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk3(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk3.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk4(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk4.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk5(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk5.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClickHk6(View view) {
        if (lock==0) {
            textViewPl2In.setText(btnHk6.getText().toString());
            onClickOk(view);
        }else{
            flashOK();
        }
    }

    public void onClick1(View view) {
        // In Scores a key appends a digit up to three characters, so 1, 4, 0 builds "140". Other
        // games take a single digit that replaces the entry, so 1 then 4 leaves "4". The other
        // digit handlers follow the same pattern.
        if (GameType.equals("Scores")){
            if (lock==0) {
                // A full three-digit entry ignores the key completely, so the timer is not
                // restarted either.
                if (textViewPl2In.getText().length() < 3) {
                    // The pending automatic OK is removed before the change, and startTimer then
                    // schedules a new one measured from this key.
                    h.removeCallbacks(autoOnClickOk);

                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("1");
                    } else {
                        textViewPl2In.append("1");
                    }
                    startTimer(btn1);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("1");
                startTimer(btn1);
            }else{
                flashOK();
            }
        }
    }

    public void onClick2(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("2");
                    } else {
                        textViewPl2In.append("2");
                    }
                    startTimer(btn2);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("2");
                startTimer(btn2);
            }else{
                flashOK();
            }
        }
    }

    public void onClick3(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("3");
                    } else {
                        textViewPl2In.append("3");
                    }
                    startTimer(btn3);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("3");
                startTimer(btn3);
            }else{
                flashOK();
            }
        }
    }

    public void onClick4(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("4");
                    } else {
                        textViewPl2In.append("4");
                    }
                    startTimer(btn4);

                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("4");
                startTimer(btn4);
            }else{
                flashOK();
            }
        }
    }

    public void onClick5(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("5");
                    } else {
                        textViewPl2In.append("5");
                    }
                    startTimer(btn5);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("5");
                startTimer(btn5);
            }else{
                flashOK();
            }
        }
    }

    public void onClick6(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("6");
                    } else {
                        textViewPl2In.append("6");
                    }
                    startTimer(btn6);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("6");
                startTimer(btn6);
            }else{
                flashOK();
            }
        }
    }

    public void onClick7(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("7");
                    } else {
                        textViewPl2In.append("7");
                    }
                    startTimer(btn7);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("7");
                startTimer(btn7);
            }else{
                flashOK();
            }
        }
    }

    public void onClick8(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("8");
                    } else {
                        textViewPl2In.append("8");
                    }
                    startTimer(btn8);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("8");
                startTimer(btn8);
            }else{
                flashOK();
            }
        }
    }

    public void onClick9(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("9");
                    } else {
                        textViewPl2In.append("9");
                    }
                    startTimer(btn9);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("9");
                startTimer(btn9);
            }else{
                flashOK();
            }
        }
    }

    public void onClick0(View view) {
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("0");
                    } else {
                        textViewPl2In.append("0");
                    }
                    startTimer(btn0);
                }
            }else{
                flashOK();
            }
        }else{
            if (lock==0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("0");
                startTimer(btn0);
            }else{
                flashOK();
            }
        }
    }

    public void onClickClr(View view) {

        if (lock==0) {
            // Deletes the last character through method and then cancels the auto-submit, so a
            // corrected entry waits for OK or a new digit.
            method((textViewPl2In.getText().toString()));
            stopTimer();
        }else{
            flashOK();
        }
    }

    /**
     * Returns the string without its last character and writes that back to the entry field: "140"
     * becomes "14". A null or empty string is returned unchanged and the field is left alone.
     */
    public String method(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            textViewPl2In.setText(String.valueOf(str));
        }
        return str;
    }


    void arrowPlus(){
        // Advances the thrower's round counter by one, with 20 jumping to 25: 19 becomes 20 and 20
        // becomes 25. It runs in onClickOk before scoring, so the BR and 27 multipliers use the
        // new value.
        if (plGo==1) {
            if (pl1ArrowNum==20){
                pl1ArrowNum=25;
            }else{
                pl1ArrowNum++;
            }
        }
        if (plGo==2) {

            if (pl2ArrowNum==20){
                pl2ArrowNum=25;
            }else{
                pl2ArrowNum++;
            }
        }
        if (plGo==3) {

            if (pl3ArrowNum==20){
                pl3ArrowNum=25;
            }else{
                pl3ArrowNum++;
            }
        }
        if (plGo==4) {

            if (pl4ArrowNum==20){
                pl4ArrowNum=25;
            }else{
                pl4ArrowNum++;
            }
        }
        if (plGo==5) {

            if (pl5ArrowNum==20){
                pl5ArrowNum=25;
            }else{
                pl5ArrowNum++;
            }
        }
        if (plGo==6) {

            if (pl6ArrowNum==20){
                pl6ArrowNum=25;
            }else{
                pl6ArrowNum++;
            }

        }
    }

    // rejects totals above 180 and totals that three darts cannot score
    private boolean validateInCorrectNumber(TextView textViewPlRes, TextView textViewPlIn) {
        boolean isValid = true;
        // The entry must parse as an integer. validateInNull runs first in onClickOk and && stops
        // on an empty field, so an empty entry does not reach this parse.
        if (Integer.parseInt(textViewPlIn.getText().toString()) > 180
                | Integer.parseInt(textViewPlIn.getText().toString()) == 179
                | Integer.parseInt(textViewPlIn.getText().toString()) == 178
                | Integer.parseInt(textViewPlIn.getText().toString()) == 176
                | Integer.parseInt(textViewPlIn.getText().toString()) == 175
                | Integer.parseInt(textViewPlIn.getText().toString()) == 173
                | Integer.parseInt(textViewPlIn.getText().toString()) == 172
                | Integer.parseInt(textViewPlIn.getText().toString()) == 169
                | Integer.parseInt(textViewPlIn.getText().toString()) == 166
                | Integer.parseInt(textViewPlIn.getText().toString()) == 163) {
            // A rejected entry shows a toast and clears the field; the turn and the counters stay
            // as they were.
            Toast.makeText(getActivity(), getResources().getText(R.string.uncorrect),
                    Toast.LENGTH_SHORT).show();
            textViewPlIn.setText("");
            isValid = false;
        }
        return isValid;
    }

    private boolean validateInNull(TextView textViewPlIn) {
        boolean isValid = true;
        // Only warns: unlike the range check, it leaves the field as it is.
        if (0 == textViewPlIn.getText().length()) {
            Toast.makeText(getActivity(), getResources().getText(R.string.input),
                    Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    public void onClickOk(View v) {
        if (lock == 0) {
            // Cancelling the timer first keeps a pending automatic OK from submitting the same
            // entry a second time.
            stopTimer();
            Resources res = getResources();
            if (validateInNull(textViewPl2In) && validateInCorrectNumber(textViewPl2Res, textViewPl2In)) {
                // & binds tighter than |, so left is true when the entry is above 6 and the
                // thrower, among players 1 to 5, is at round counter 20; right covers player 6 and
                // is joined with plGo == 6 below. Example: at counter 20 an entry of 7 is rejected
                // and 6 passes.
                boolean left = Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl2ArrowNum == 20 & plGo == 2
                        | Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl1ArrowNum == 20 & plGo == 1
                        | Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl3ArrowNum == 20 & plGo == 3
                        | Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl4ArrowNum == 20 & plGo == 4
                        | Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl5ArrowNum == 20 & plGo == 5;
                boolean right = Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl6ArrowNum == 20;

                if (left | (plGo == 6 & right)) {
                    Toast.makeText(getActivity(), res.getText(R.string.uncorrect), Toast.LENGTH_SHORT)
                            .show();
                    textViewPl2In.setText("");
                } else {
                    // numClick rises before scoring so the row saved when the animation ends
                    // carries the new click number; arrowPlus runs before displayScores because
                    // the scores use the new counter.
                    numClick++;
                    arrowPlus();
                    displayScores();
                }
            }
        } else {
            //next leg
            startNewLeg();
            // startNewLeg has already picked the new starter through switchLeg; this shows that
            // player's prompt.
            sectorDisplay();
        }
    }

    // passes the turn to the next player
    void plGoIncrease() {
        // Players 1 and 2 hand the turn on without checking numPlayers; from 3, 4 or 5 it wraps to
        // 1 when that seat is the last. Example with 4 players: 1, 2, 3, 4, 1. From 6 or any other
        // value it returns to 1.
        if (plGo == 1) {
            plGo = 2;
        } else if (plGo == 2) {
            plGo = 3;
        } else if (plGo == 3) {
            if (plGo != numPlayers) {
                plGo = 4;
            } else {
                plGo = 1;
            }
        } else if (plGo == 4) {
            if (plGo != numPlayers) {
                plGo = 5;
            } else {
                plGo = 1;
            }
        } else if (plGo == 5) {
            if (plGo != numPlayers) {
                plGo = 6;
            } else {
                plGo = 1;
            }
        } else {
            plGo = 1;
        }
    }

    void switchPl() {
        // Game 27 needs switchPl27 so that players who are out are skipped; the other games only
        // move the highlight.
        if (GameType.equals("27")) {
            switchPl27();
        } else {
            switchPlBR();
        }
    }

    void switchPlBR() {
        // Highlights the new thrower's layout and clears the entry; the branches for the last seat
        // and for the others do the same thing.
        if (plGo == 1) {
            colors1In();
            textViewPl2In.setText("");
        } else if (plGo == 2) {
            colors2In();
            textViewPl2In.setText("");
        } else if (plGo == 3) {
            if (plGo != numPlayers) {
                colors3In();
                textViewPl2In.setText("");
            } else {
                colors3In();
                textViewPl2In.setText("");
            }
        } else if (plGo == 4) {
            if (plGo != numPlayers) {
                colors4In();
                textViewPl2In.setText("");
            } else {
                colors4In();
                textViewPl2In.setText("");
            }
        } else if (plGo == 5) {
            if (plGo != numPlayers) {
                colors5In();
                textViewPl2In.setText("");
            } else {
                colors5In();
                textViewPl2In.setText("");
            }
        } else {
            colors6In();
            textViewPl2In.setText("");
        }
    }

    // a player on the lose step gets a zero score entered automatically
    void switchPl27() {
        if (plGo == 1) {
            colors1In();
            textViewPl2In.setText("");
            // The automatic zero is entered only while no other seat has reached counter 25. It
            // goes through onClickOk, whose animation ends in switchPl27 again, so players who are
            // out are skipped one after another. Counters of unused seats are checked too; they
            // stay at the leg's starting value.
            boolean isReadyLost = loseStepPl1 == 1
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else if (plGo == 2) {
            colors2In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl2 == 1
                    & pl1ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else if (plGo == 3) {
            colors3In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl3 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else if (plGo == 4) {
            colors4In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl4 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else if (plGo == 5) {
            colors5In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl5 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else {
            colors6In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl6 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        }
    }

    void switchPlUndo() {
        if (plGo == 1) {
            colors1In();
            textViewPl2In.setText("");
            // When the player whose turn is restored is out and nobody has reached 25, undo is
            // called again, so a single undo also steps back over the automatic zero entries.
            boolean isReadyLost = loseStepPl1 == 1
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else if (plGo == 2) {
            colors2In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl2 == 1
                    & pl1ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else if (plGo == 3) {
            colors3In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl3 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else if (plGo == 4) {
            colors4In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl4 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else if (plGo == 5) {
            colors5In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl5 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else {
            colors6In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl6 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        }
    }

    // gives the turn back to the previous player
    void plGoDecrease() {
        // From 1 it wraps to numPlayers, for example to 4 with four players; a value outside 1 to
        // 6 is left as it is.
        if (plGo == 1) {
            plGo = numPlayers;
        } else if (plGo == 2) {
            plGo = 1;
        } else if (plGo == 3) {
            plGo = 2;
        } else if (plGo == 4) {
            plGo = 3;
        } else if (plGo == 5) {
            plGo = 4;
        } else if (plGo == 6) {
            plGo = 5;
        }
    }

    void checkPointsVisible() {
        // Results are readable when the anti-stress mode is off or the leg is finished (lock ==
        // 1); otherwise they are drawn in the background colour.
        if (antiStress == 0 | lock == 1) {
            pl1Res.setTextColor(mColorSecondaryText);
            pl2Res.setTextColor(mColorSecondaryText);
            pl3Res.setTextColor(mColorSecondaryText);
            pl4Res.setTextColor(mColorSecondaryText);
            pl5Res.setTextColor(mColorSecondaryText);
            pl6Res.setTextColor(mColorSecondaryText);
        } else {
            pl1Res.setTextColor(mColorBackground);
            pl2Res.setTextColor(mColorBackground);
            pl3Res.setTextColor(mColorBackground);
            pl4Res.setTextColor(mColorBackground);
            pl5Res.setTextColor(mColorBackground);
            pl6Res.setTextColor(mColorBackground);
        }
    }

    void setPointsVisible() {
        // Makes all six results readable; the end-of-leg dialog's OK calls it.
        pl1Res.setTextColor(mColorSecondaryText);
        pl2Res.setTextColor(mColorSecondaryText);
        pl3Res.setTextColor(mColorSecondaryText);
        pl4Res.setTextColor(mColorSecondaryText);
        pl5Res.setTextColor(mColorSecondaryText);
        pl6Res.setTextColor(mColorSecondaryText);
    }

    void setBaseColorsPlayerThrow() {
        // Gives all six player layouts the common background before one of them is highlighted.
        layoutPl1_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl2_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl3_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl4_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl5_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl6_36.setBackgroundResource(R.drawable.layer_player_name_common);
    }

    void colors1In() {
        // Highlights player 1 as the thrower through a transition on that layout; colors2In to
        // colors6In do the same for their seat.
        setBaseColorsPlayerThrow();
        Transitions.startTransitionLinearThrow(layoutPl1_36);
    }

    void colors2In() {
        setBaseColorsPlayerThrow();
        Transitions.startTransitionLinearThrow(layoutPl2_36);
    }

    void colors3In() {
        setBaseColorsPlayerThrow();
        Transitions.startTransitionLinearThrow(layoutPl3_36);
    }

    void colors4In() {
        setBaseColorsPlayerThrow();
        Transitions.startTransitionLinearThrow(layoutPl4_36);
    }

    void colors5In() {
        setBaseColorsPlayerThrow();
        Transitions.startTransitionLinearThrow(layoutPl5_36);
    }

    void colors6In() {
        setBaseColorsPlayerThrow();
        Transitions.startTransitionLinearThrow(layoutPl6_36);
    }

    void sectorDisplay() {
        // Shows the prompt for the thrower's current round. The variants differ only in the
        // counter value at which they stop indexing playerThrows.
        if (GameType.equals("BR")) {
            sectorDisplayBR();
        }
        if (GameType.equals("27")) {
            sectorDisplay27();
        }
        if (CommonCostants.validateSectorGame(GameType)
                | CommonCostants.validateDSectorGame(GameType)
                | GameType.equals("Scores")) {
            sectorDisplay10();
        }
    }

    void sectorDisplay10() {
        if (plGo == 1) {
            // Prompts for counters 0 to 9 only; at 10 the previous text stays, which matches
            // endGameScores ending the leg at 10.
            if (pl1ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl1ArrowNum]);
            }
        }
        if (plGo == 2) {
            if (pl2ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }
        if (plGo == 3) {
            if (pl3ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl3ArrowNum]);
            }
        }
        if (plGo == 4) {
            if (pl4ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl4ArrowNum]);
            }
        }
        if (plGo == 5) {
            if (pl5ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl5ArrowNum]);
            }
        }
        if (plGo == 6) {
            if (pl6ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl6ArrowNum]);
            }
        }
    }

    void sectorDisplay27() {
        if (plGo == 1) {
            // Prompts up to counter 20; at 25 the previous text stays.
            if (pl1ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl1ArrowNum]);
            }
        }
        if (plGo == 2) {
            if (pl2ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }
        if (plGo == 3) {
            if (pl3ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl3ArrowNum]);
            }
        }
        if (plGo == 4) {
            if (pl4ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl4ArrowNum]);
            }
        }
        if (plGo == 5) {
            if (pl5ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl5ArrowNum]);
            }
        }
        if (plGo == 6) {
            if (pl6ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl6ArrowNum]);
            }
        }
    }

    void sectorDisplayBR() {
        if (plGo == 1) {
            // With the bull in use, counter 20 still gets a prompt; without it, prompts stop at
            // 19. Counter 25 gets no prompt in either case.
            boolean isShowThirdDart = useBull == 1 && pl1ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl1ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl1ArrowNum]);
            }
        }
        if (plGo == 2) {
            boolean isShowThirdDart = useBull == 1 && pl2ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl2ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }

        if (plGo == 3) {
            boolean isShowThirdDart = useBull == 1 && pl3ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl3ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl3ArrowNum]);
            }
        }
        if (plGo == 4) {
            boolean isShowThirdDart = useBull == 1 && pl4ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl4ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl4ArrowNum]);
            }
        }
        if (plGo == 5) {
            boolean isShowThirdDart = useBull == 1 && pl5ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl5ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl5ArrowNum]);
            }
        }
        if (plGo == 6) {
            boolean isShowThirdDart = useBull == 1 && pl6ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl6ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl6ArrowNum]);
            }
        }
    }

    void checkForEndGame() {
        // Runs after each scored entry, and from loadText when an unlocked board is restored. It
        // only opens the dialog; the board stays unlocked until the dialog's OK is pressed.
        if (GameType.equals("BR")) {
            endGameBR();
        }

        if (CommonCostants.validateSectorGame(GameType) |
                CommonCostants.validateDSectorGame(GameType) |
                GameType.equals("Scores")) {
            endGameScores();
        }

        if (GameType.equals("27")) {
            endGame27();
        }
    }

    void endGameBR() {

        // The leg ends when the counter of each seated player is at the last round: 25 with the
        // bull, 20 without. Example with 3 players and the bull: counters 25, 25 and 24 keep
        // playing.
        if (numPlayers == 3) {
            if (useBull == 1) {
                if (pl1ArrowNum == 25 && pl2ArrowNum == 25 && pl3ArrowNum == 25) {
                    endDiallog();
                }
            } else if (pl1ArrowNum == 20 && pl2ArrowNum == 20 && pl3ArrowNum == 20) {
                endDiallog();
            }
        }

        if (numPlayers == 4) {
            if (useBull == 1) {
                if (pl1ArrowNum == 25 && pl2ArrowNum == 25 && pl3ArrowNum == 25 && pl4ArrowNum == 25) {
                    endDiallog();
                }
            } else if (pl1ArrowNum == 20 && pl2ArrowNum == 20 && pl3ArrowNum == 20 && pl4ArrowNum == 20) {
                endDiallog();
            }
        }

        if (numPlayers == 5) {
            if (useBull == 1) {
                if (pl1ArrowNum == 25 && pl2ArrowNum == 25 && pl3ArrowNum == 25 && pl4ArrowNum == 25 && pl5ArrowNum == 25) {
                    endDiallog();
                }
            } else if (pl1ArrowNum == 20 && pl2ArrowNum == 20 && pl3ArrowNum == 20 && pl4ArrowNum == 20 && pl5ArrowNum == 20) {
                endDiallog();
            }
        }

        if (numPlayers == 6) {
            if (useBull == 1) {
                if (pl1ArrowNum == 25 && pl2ArrowNum == 25 && pl3ArrowNum == 25 && pl4ArrowNum == 25 && pl5ArrowNum == 25 && pl6ArrowNum == 25) {
                    endDiallog();
                }
            } else if (pl1ArrowNum == 20 && pl2ArrowNum == 20 && pl3ArrowNum == 20 && pl4ArrowNum == 20 && pl5ArrowNum == 20 && pl6ArrowNum == 20) {
                endDiallog();
            }
        }
    }

    void endGameScores() {

        // Sector, double-sector and Scores legs end after ten entries per player, when the
        // counters of all seated players equal 10.
        if (numPlayers == 3) {
            if (pl1ArrowNum == 10 && pl2ArrowNum == 10 && pl3ArrowNum == 10) {
                endDiallog();
            }
        }

        if (numPlayers == 4) {
            if (pl1ArrowNum == 10 && pl2ArrowNum == 10 && pl3ArrowNum == 10 && pl4ArrowNum == 10) {
                endDiallog();
            }
        }

        if (numPlayers == 5) {
            if (pl1ArrowNum == 10 && pl2ArrowNum == 10 && pl3ArrowNum == 10 && pl4ArrowNum == 10 && pl5ArrowNum == 10) {
                endDiallog();
            }
        }

        if (numPlayers == 6) {
            if (pl1ArrowNum == 10 && pl2ArrowNum == 10 && pl3ArrowNum == 10 && pl4ArrowNum == 10 && pl5ArrowNum == 10 && pl6ArrowNum == 10) {
                endDiallog();
            }
        }
    }

    // The leg ends when every player has reached the bull or, unless negative scores are
    // allowed, when all players but one have lost.
    void endGame27() {

        if (endGame == 0) {

            if (numPlayers == 3) {

                if (negValue == 1) {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25) {
                        endDiallog();
                    }
                } else {

                    // For 3 players any two lost flags end the leg. Larger counts list each
                    // combination of all players but one, so 4 players need three flags.
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 |
                            loseStepPl1 == 1 & loseStepPl3 == 1 |
                            loseStepPl2 == 1 & loseStepPl3 == 1) {

                        endDiallog();
                    }
                }
            }

            if (numPlayers == 4) {

                if (negValue == 1) {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25) {
                        endDiallog();
                    }
                } else {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl4 == 1 |
                            loseStepPl1 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 |
                            loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1) {
                        endDiallog();
                    }
                }
            }

            if (numPlayers == 5) {

                if (negValue == 1) {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 & pl5ArrowNum == 25) {
                        endDiallog();
                    }
                } else {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 & pl5ArrowNum == 25 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl5 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 |
                            loseStepPl1 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 |
                            loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1) {
                        endDiallog();
                    }
                }
            }

            if (numPlayers == 6) {

                if (negValue == 1) {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 & pl5ArrowNum == 25 & pl6ArrowNum == 25) {
                        endDiallog();
                    }
                } else {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 & pl5ArrowNum == 25 & pl6ArrowNum == 25 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl6 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl5 == 1 & loseStepPl6 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 & loseStepPl6 == 1 |
                            loseStepPl1 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 & loseStepPl6 == 1 |
                            loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 & loseStepPl6 == 1) {
                        endDiallog();
                    }
                }
            }
        }
    }

    void endDiallog() {
        final Resources res = getResources();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);

        // The dialog cannot be cancelled; it closes only through its OK button or its menu image.
        dialogBuilder.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);

        // Set before the dialog is shown, so endGame27 does not open a second one.
        endGame = 1;

        final AlertDialog alert = dialogBuilder.create();
        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        int shownWidth = getResources().getDisplayMetrics().widthPixels;

        lp.copyFrom(alert.getWindow().getAttributes());
        // The dialog spans nine tenths of the screen width: 1080 px gives 972 px.
        lp.width = (shownWidth * 9) / 10;

        alert.getWindow().setAttributes(lp);

        ImageView menu = alert.findViewById(R.id.image_d3);
        Button btnOk = alert.findViewById(R.id.btn_d3_3);
        final TextView textPlwin = alert.findViewById(R.id.text_d3_plwin);
        final TextView textPldart = alert.findViewById(R.id.text_d3_pldart);

        textPlwin.setText(res.getText(R.string.round_complete));

        // Ranks are computed before the result texts below are built from them.
        checkRank1();

        // Each line holds a name, a result and a rank, with a blank line between players.
        if (numPlayers == 3) {
            textPldart.setText(pl1Name.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" +
                    pl2Name.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2 + "\n\n" +
                    pl3Name.getText().toString() + ":  " + textViewPl3Res.getText().toString() + "   " + rank3);
        }
        if (numPlayers == 4) {
            textPldart.setText(
                    pl1Name.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" +
                            pl2Name.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2 + "\n\n" +
                            pl3Name.getText().toString() + ":  " + textViewPl3Res.getText().toString() + "   " + rank3 + "\n\n" +
                            pl4Name.getText().toString() + ":  " + textViewPl4Res.getText().toString() + "   " + rank4);
        }

        if (numPlayers == 5) {
            textPldart.setText(
                    pl1Name.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" +
                            pl2Name.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2 + "\n\n" +
                            pl3Name.getText().toString() + ":  " + textViewPl3Res.getText().toString() + "   " + rank3 + "\n\n" +
                            pl4Name.getText().toString() + ":  " + textViewPl4Res.getText().toString() + "   " + rank4 + "\n\n" +
                            pl5Name.getText().toString() + ":  " + textViewPl5Res.getText().toString() + "   " + rank5);
        }

        if (numPlayers == 6) {
            textPldart.setText(
                    pl1Name.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" +
                            pl2Name.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2 + "\n\n" +
                            pl3Name.getText().toString() + ":  " + textViewPl3Res.getText().toString() + "   " + rank3 + "\n\n" +
                            pl4Name.getText().toString() + ":  " + textViewPl4Res.getText().toString() + "   " + rank4 + "\n\n" +
                            pl5Name.getText().toString() + ":  " + textViewPl5Res.getText().toString() + "   " + rank5 + "\n\n" +
                            pl6Name.getText().toString() + ":  " + textViewPl6Res.getText().toString() + "   " + rank6);
        }

        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reveals hidden results, sets lock so that OK starts the next leg and
                // Undo goes through undoLeg, and relabels OK as the New key.
                setPointsVisible();
                lock = 1;
                buttonOkRename();
                alert.dismiss();
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu image undoes the last entry instead of confirming, so play continues in
                // the same leg.
                undo();
                alert.dismiss();
            }
        });
    }

    void switchLeg() {
        // Rotates the leg starter: the seat stored in beginGame starts, and beginGame moves to the
        // next seat, wrapping after numPlayers. With four players, legs start with 1, 2, 3, 4, 1.
        // A beginGame outside 1 to numPlayers leaves plGo and the highlight unchanged.
        if (numPlayers == 3) {
            if (beginGame == 1) {
                beginGame = 2;
                plGo = 1;
                colors1In();
            } else if (beginGame == 2) {
                beginGame = 3;
                plGo = 2;
                colors2In();
            } else if (beginGame == 3) {
                beginGame = 1;
                plGo = 3;
                colors3In();
            }
        }

        if (numPlayers == 4) {
            if (beginGame == 1) {
                beginGame = 2;
                plGo = 1;
                colors1In();
            } else if (beginGame == 2) {
                beginGame = 3;
                plGo = 2;
                colors2In();
            } else if (beginGame == 3) {
                beginGame = 4;
                plGo = 3;
                colors3In();
            } else if (beginGame == 4) {
                beginGame = 1;
                plGo = 4;
                colors4In();
            }
        }

        if (numPlayers == 5) {
            if (beginGame == 1) {
                beginGame = 2;
                plGo = 1;
                colors1In();
            } else if (beginGame == 2) {
                beginGame = 3;
                plGo = 2;
                colors2In();
            } else if (beginGame == 3) {
                beginGame = 4;
                plGo = 3;
                colors3In();
            } else if (beginGame == 4) {
                beginGame = 5;
                plGo = 4;
                colors4In();
            } else if (beginGame == 5) {
                beginGame = 1;
                plGo = 5;
                colors5In();
            }
        }

        if (numPlayers == 6) {
            if (beginGame == 1) {
                beginGame = 2;
                plGo = 1;
                colors1In();
            } else if (beginGame == 2) {
                beginGame = 3;
                plGo = 2;
                colors2In();
            } else if (beginGame == 3) {
                beginGame = 4;
                plGo = 3;
                colors3In();
            } else if (beginGame == 4) {
                beginGame = 5;
                plGo = 4;
                colors4In();
            } else if (beginGame == 5) {
                beginGame = 6;
                plGo = 5;
                colors5In();
            } else if (beginGame == 6) {
                beginGame = 1;
                plGo = 6;
                colors6In();
            }
        }
    }

    void startNewLeg() {

        // Each of the six counters, seated or not, restarts at firstSectorBR, which is 0 outside
        // BR.
        pl6ArrowNum = pl5ArrowNum = pl4ArrowNum = pl3ArrowNum = pl2ArrowNum = pl1ArrowNum = firstSectorBR;

        // The new leg number separates this leg's rows from earlier ones in the undo queries.
        numberGame++;
        endGame = 0;

        // In game 27 each player starts at 27; in the other games they start at 0.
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

        loseStepPl1 = 0;
        loseStepPl2 = 0;
        loseStepPl3 = 0;
        loseStepPl4 = 0;
        loseStepPl5 = 0;
        loseStepPl6 = 0;

        switchLeg();

        numClick = 0;

        textViewPl2Stat.setText("");
        textViewPl2In.setText("");

        // With numClick at 0 this inserts the leg's baseline row, which undo reads back as
        // position 0 when the first entry is undone.
        saveStep();

        lock = 0;

        // Unlocking and restoring the label turn OK back into a normal submit key.
        buttonOkTrue();
    }
    void saveText() {
        // Writes only the seated players to MyPref; keys of higher seats keep older values, which
        // loadText does not read for the smaller count.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if(numPlayers == 3){
            editor.putString("Player1_Name_br", pl1Name.getText().toString());
            editor.putString("Player2_Name_br", pl2Name.getText().toString());
            editor.putString("Player3_Name_br", pl3Name.getText().toString());
            editor.putString("Player1_Res_br", textViewPl1Res.getText().toString());
            editor.putString("Player2_Res_br", textViewPl2Res.getText().toString());
            editor.putString("Player3_Res_br", textViewPl3Res.getText().toString());
            editor.putInt("pl1ArrowNum_br", pl1ArrowNum);
            editor.putInt("pl2ArrowNum_br", pl2ArrowNum);
            editor.putInt("pl3ArrowNum_br", pl3ArrowNum);
        }
        if(numPlayers == 4){
            editor.putString("Player1_Name_br", pl1Name.getText().toString());
            editor.putString("Player2_Name_br", pl2Name.getText().toString());
            editor.putString("Player3_Name_br", pl3Name.getText().toString());
            editor.putString("Player4_Name_br", pl4Name.getText().toString());
            editor.putString("Player1_Res_br", textViewPl1Res.getText().toString());
            editor.putString("Player2_Res_br", textViewPl2Res.getText().toString());
            editor.putString("Player3_Res_br", textViewPl3Res.getText().toString());
            editor.putString("Player4_Res_br", textViewPl4Res.getText().toString());
            editor.putInt("pl1ArrowNum_br", pl1ArrowNum);
            editor.putInt("pl2ArrowNum_br", pl2ArrowNum);
            editor.putInt("pl3ArrowNum_br", pl3ArrowNum);
            editor.putInt("pl4ArrowNum_br", pl4ArrowNum);
        }
        if(numPlayers == 5){
            editor.putString("Player1_Name_br", pl1Name.getText().toString());
            editor.putString("Player2_Name_br", pl2Name.getText().toString());
            editor.putString("Player3_Name_br", pl3Name.getText().toString());
            editor.putString("Player4_Name_br", pl4Name.getText().toString());
            editor.putString("Player5_Name_br", pl5Name.getText().toString());
            editor.putString("Player1_Res_br", textViewPl1Res.getText().toString());
            editor.putString("Player2_Res_br", textViewPl2Res.getText().toString());
            editor.putString("Player3_Res_br", textViewPl3Res.getText().toString());
            editor.putString("Player4_Res_br", textViewPl4Res.getText().toString());
            editor.putString("Player5_Res_br", textViewPl5Res.getText().toString());
            editor.putInt("pl1ArrowNum_br", pl1ArrowNum);
            editor.putInt("pl2ArrowNum_br", pl2ArrowNum);
            editor.putInt("pl3ArrowNum_br", pl3ArrowNum);
            editor.putInt("pl4ArrowNum_br", pl4ArrowNum);
            editor.putInt("pl5ArrowNum_br", pl5ArrowNum);
        }
        if(numPlayers == 6){
            editor.putString("Player1_Name_br", pl1Name.getText().toString());
            editor.putString("Player2_Name_br", pl2Name.getText().toString());
            editor.putString("Player3_Name_br", pl3Name.getText().toString());
            editor.putString("Player4_Name_br", pl4Name.getText().toString());
            editor.putString("Player5_Name_br", pl5Name.getText().toString());
            editor.putString("Player6_Name_br", pl6Name.getText().toString());
            editor.putString("Player1_Res_br", textViewPl1Res.getText().toString());
            editor.putString("Player2_Res_br", textViewPl2Res.getText().toString());
            editor.putString("Player3_Res_br", textViewPl3Res.getText().toString());
            editor.putString("Player4_Res_br", textViewPl4Res.getText().toString());
            editor.putString("Player5_Res_br", textViewPl5Res.getText().toString());
            editor.putString("Player6_Res_br", textViewPl6Res.getText().toString());
            editor.putInt("pl1ArrowNum_br", pl1ArrowNum);
            editor.putInt("pl2ArrowNum_br", pl2ArrowNum);
            editor.putInt("pl3ArrowNum_br", pl3ArrowNum);
            editor.putInt("pl4ArrowNum_br", pl4ArrowNum);
            editor.putInt("pl5ArrowNum_br", pl5ArrowNum);
            editor.putInt("pl6ArrowNum_br", pl6ArrowNum);
        }
        // These fields are written for any player count.
        editor.putInt("BeginGame_br", beginGame);
        editor.putString("Player2_In_br", textViewPl2In.getText().toString());
        editor.putString("Player2_Stat_br", textViewPl2Stat.getText().toString());
        editor.putInt("BeginLeg_br", plGo);
        editor.putInt("NumClick", numClick);
        editor.putInt("SavedNumPlayers_br", numPlayers);
        editor.putInt("numberGame_br", numberGame);
        editor.putInt("Lock_br", lock);

        // apply writes the preferences in the background, so onPause does not wait for the disk.
        editor.apply();
    }
    void loadText(){
        // The stored player count overrides the value readTable took from the last table row;
        // names and results are then restored for that count.
        numPlayers = sharedpreferences.getInt("SavedNumPlayers_br", 0);
        beginGame = sharedpreferences.getInt("BeginGame_br", 0);
        if(numPlayers == 3) {
            String restored_Pl1_Name = sharedpreferences.getString("Player1_Name_br", "");
            String restored_Pl2_Name = sharedpreferences.getString("Player2_Name_br", "");
            String restored_Pl3_Name = sharedpreferences.getString("Player3_Name_br", "");
            pl1Name.setText(restored_Pl1_Name);
            pl2Name.setText(restored_Pl2_Name);
            pl3Name.setText(restored_Pl3_Name);

            String restored_Pl1_Res = sharedpreferences.getString("Player1_Res_br", "");
            String restored_Pl2_Res = sharedpreferences.getString("Player2_Res_br", "");
            String restored_Pl3_Res = sharedpreferences.getString("Player3_Res_br", "");
            textViewPl1Res.setText(restored_Pl1_Res);
            textViewPl2Res.setText(restored_Pl2_Res);
            textViewPl3Res.setText(restored_Pl3_Res);

            pl1ArrowNum = sharedpreferences.getInt("pl1ArrowNum_br", 0);
            pl2ArrowNum = sharedpreferences.getInt("pl2ArrowNum_br", 0);
            pl3ArrowNum = sharedpreferences.getInt("pl3ArrowNum_br", 0);
        }
        if(numPlayers == 4) {
            String restored_Pl1_Name = sharedpreferences.getString("Player1_Name_br", "");
            String restored_Pl2_Name = sharedpreferences.getString("Player2_Name_br", "");
            String restored_Pl3_Name = sharedpreferences.getString("Player3_Name_br", "");
            String restored_Pl4_Name = sharedpreferences.getString("Player4_Name_br", "");
            pl1Name.setText(restored_Pl1_Name);
            pl2Name.setText(restored_Pl2_Name);
            pl3Name.setText(restored_Pl3_Name);
            pl4Name.setText(restored_Pl4_Name);

            String restored_Pl1_Res = sharedpreferences.getString("Player1_Res_br", "");
            String restored_Pl2_Res = sharedpreferences.getString("Player2_Res_br", "");
            String restored_Pl3_Res = sharedpreferences.getString("Player3_Res_br", "");
            String restored_Pl4_Res = sharedpreferences.getString("Player4_Res_br", "");
            textViewPl1Res.setText(restored_Pl1_Res);
            textViewPl2Res.setText(restored_Pl2_Res);
            textViewPl3Res.setText(restored_Pl3_Res);
            textViewPl4Res.setText(restored_Pl4_Res);

            pl1ArrowNum = sharedpreferences.getInt("pl1ArrowNum_br", 0);
            pl2ArrowNum = sharedpreferences.getInt("pl2ArrowNum_br", 0);
            pl3ArrowNum = sharedpreferences.getInt("pl3ArrowNum_br", 0);
            pl4ArrowNum = sharedpreferences.getInt("pl4ArrowNum_br", 0);
        }
        if(numPlayers == 5) {
            String restored_Pl1_Name = sharedpreferences.getString("Player1_Name_br", "");
            String restored_Pl2_Name = sharedpreferences.getString("Player2_Name_br", "");
            String restored_Pl3_Name = sharedpreferences.getString("Player3_Name_br", "");
            String restored_Pl4_Name = sharedpreferences.getString("Player4_Name_br", "");
            String restored_Pl5_Name = sharedpreferences.getString("Player5_Name_br", "");
            pl1Name.setText(restored_Pl1_Name);
            pl2Name.setText(restored_Pl2_Name);
            pl3Name.setText(restored_Pl3_Name);
            pl4Name.setText(restored_Pl4_Name);
            pl5Name.setText(restored_Pl5_Name);

            String restored_Pl1_Res = sharedpreferences.getString("Player1_Res_br", "");
            String restored_Pl2_Res = sharedpreferences.getString("Player2_Res_br", "");
            String restored_Pl3_Res = sharedpreferences.getString("Player3_Res_br", "");
            String restored_Pl4_Res = sharedpreferences.getString("Player4_Res_br", "");
            String restored_Pl5_Res = sharedpreferences.getString("Player5_Res_br", "");
            textViewPl1Res.setText(restored_Pl1_Res);
            textViewPl2Res.setText(restored_Pl2_Res);
            textViewPl3Res.setText(restored_Pl3_Res);
            textViewPl4Res.setText(restored_Pl4_Res);
            textViewPl5Res.setText(restored_Pl5_Res);

            pl1ArrowNum = sharedpreferences.getInt("pl1ArrowNum_br", 0);
            pl2ArrowNum = sharedpreferences.getInt("pl2ArrowNum_br", 0);
            pl3ArrowNum = sharedpreferences.getInt("pl3ArrowNum_br", 0);
            pl4ArrowNum = sharedpreferences.getInt("pl4ArrowNum_br", 0);
            pl5ArrowNum = sharedpreferences.getInt("pl5ArrowNum_br", 0);
        }
        if(numPlayers == 6) {
            String restored_Pl1_Name = sharedpreferences.getString("Player1_Name_br", "");
            String restored_Pl2_Name = sharedpreferences.getString("Player2_Name_br", "");
            String restored_Pl3_Name = sharedpreferences.getString("Player3_Name_br", "");
            String restored_Pl4_Name = sharedpreferences.getString("Player4_Name_br", "");
            String restored_Pl5_Name = sharedpreferences.getString("Player5_Name_br", "");
            String restored_Pl6_Name = sharedpreferences.getString("Player6_Name_br", "");
            pl1Name.setText(restored_Pl1_Name);
            pl2Name.setText(restored_Pl2_Name);
            pl3Name.setText(restored_Pl3_Name);
            pl4Name.setText(restored_Pl4_Name);
            pl5Name.setText(restored_Pl5_Name);
            pl6Name.setText(restored_Pl6_Name);

            String restored_Pl1_Res  = sharedpreferences.getString("Player1_Res_br", "");
            String restored_Pl2_Res  = sharedpreferences.getString("Player2_Res_br", "");
            String restored_Pl3_Res  = sharedpreferences.getString("Player3_Res_br", "");
            String restored_Pl4_Res  = sharedpreferences.getString("Player4_Res_br", "");
            String restored_Pl5_Res  = sharedpreferences.getString("Player5_Res_br", "");
            String restored_Pl6_Res  = sharedpreferences.getString("Player6_Res_br", "");
            textViewPl1Res.setText( restored_Pl1_Res);
            textViewPl2Res.setText(restored_Pl2_Res);
            textViewPl3Res.setText(restored_Pl3_Res);
            textViewPl4Res.setText(restored_Pl4_Res);
            textViewPl5Res.setText( restored_Pl5_Res);
            textViewPl6Res.setText(restored_Pl6_Res);

            pl1ArrowNum = sharedpreferences.getInt("pl1ArrowNum_br", 0);
            pl2ArrowNum = sharedpreferences.getInt("pl2ArrowNum_br", 0);
            pl3ArrowNum = sharedpreferences.getInt("pl3ArrowNum_br", 0);
            pl4ArrowNum = sharedpreferences.getInt("pl4ArrowNum_br", 0);
            pl5ArrowNum = sharedpreferences.getInt("pl5ArrowNum_br", 0);
            pl6ArrowNum = sharedpreferences.getInt("pl6ArrowNum_br", 0);
        }

        String restored_Pl2In = sharedpreferences.getString("Player2_In_br", "");
        textViewPl2In.setText(restored_Pl2In);

        String restored_Pl2StatI = sharedpreferences.getString("Player2_Stat_br", "");
        textViewPl2Stat.setText(restored_Pl2StatI);

        numClick = sharedpreferences.getInt("NumClick",0);
        // plGo defaults to 0 when nothing was saved, and sectorsInit then highlights no player.
        plGo = sharedpreferences.getInt("BeginLeg_br",0);
        numberGame = sharedpreferences.getInt("numberGame_br", 0);
        lock = sharedpreferences.getInt("Lock_br", 0);
        sectorsInit();
        // A confirmed end of leg restores the New key. Otherwise checkForEndGame reopens the
        // dialog for a leg that had finished but was not confirmed.
        if (lock == 1) {
            buttonOkRename();
        } else {
            checkForEndGame();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The board saved here lets readTable restore it through loadText when the view is created
        // again without the new-game flag.
        saveText();
    }
    // Restores the state stored before the last click and removes that click's row from the table
    void undo(){
        // Needs at least one entry in the current leg. With one row per click, cursor position
        // numClick - 1 holds the state before the last entry. Example: after two entries rows 0, 1
        // and 2 exist; undo restores row 1, deletes the row with NumClickOk 2 and leaves numClick
        // at 1.
        if(numClick-1 >= 0){
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            String[] selectionArgs = new String[] {GameType, String.valueOf(dateCurrent), String.valueOf(numberGame)};
            Cursor cursor = null;
            try {
                cursor = db.query(table, null, "GameType =? AND Data = ? AND numberGame = ?", selectionArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    cursor.moveToPosition(numClick - 1);
                    if(numPlayers == 3) {
                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));

                        // Lose flags are only read for game 27 rows.
                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                        }
                    }
                    if(numPlayers == 4) {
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
                    if(numPlayers == 5) {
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
                    if(numPlayers == 6) {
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
                    String[] selectionArgs1 = new String[]{GameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
                    // The row to delete is matched by its click number together with the player
                    // count, not by its cursor position.
                    db.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", selectionArgs1);

                    // The baseline row stores no results, so undoing the first entry writes the
                    // starting values directly.
                    if (numClick == 1) {
                        if(GameType.equals("27")){
                            textViewPl1Res.setText("27");
                            textViewPl2Res.setText("27");
                            textViewPl3Res.setText("27");
                            textViewPl4Res.setText("27");
                            textViewPl5Res.setText("27");
                            textViewPl6Res.setText("27");
                        }else{
                            textViewPl1Res.setText("0");
                            textViewPl2Res.setText("0");
                            textViewPl3Res.setText("0");
                            textViewPl4Res.setText("0");
                            textViewPl5Res.setText("0");
                            textViewPl6Res.setText("0");
                        }
                    }
                    // After the counter drops, the turn goes back one seat and is highlighted. In
                    // game 27, switchPlUndo may undo again past a player who is out.
                    numClick--;
                    plGoDecrease();
                    sectorsInit();
                    sectorDisplay();
                    if(GameType.equals("27")){
                        switchPlUndo();
                    }else {
                        switchPl();
                    }
                } else {
                    // With no rows for the leg, only the counter and the prompt change.
                    numClick--;
                    sectorDisplay();
                    cursor.close();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            db.close();
        } else {
            Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();
        }
    }

    void undoLeg() {

        // Same steps as undo, used after the leg was confirmed finished: it also restores the OK
        // label and sets lock back to 0 so the leg continues.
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

    /**
     * Makes the keys clickable and then, like undoLeg, restores the row before the last click. It
     * also deletes the leg's last row by its id, clears the entry and restores the OK label, but
     * leaves lock unchanged.
     */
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

                    // The id of the leg's last row is read before the cursor moves back to the row
                    // being restored.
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

                    // The second delete removes the last row by its id; when it is the same row
                    // the click number matched, only one row goes.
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

        // Game 27 rows also store the lose flags and the negative-value setting.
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


        // The baseline row of a leg (numClick 0) stores zeros, "-" as the entry and the starting
        // counter for the seated players, but no names or results.
        if (numClick==0) {



            for (int i = 1; i <= numPlayers; i++) {
                contentValues.put("Player" + i + "Points", 0);
                contentValues.put("Player" + i + "Scores", 0);
                contentValues.put("Player" + i + "In", "-");
                contentValues.put("Player" + i + "ArrNum", firstSectorBR);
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

            // Only the thrower's columns receive the values of this entry and the others get "-",
            // so each row records one entry together with each seated player's result and counter.
            if (plGo == i) {

                String textInStr = textViewPl2In.getText().toString();

                contentValues.put("Player" + i + "Points", Points);
                contentValues.put("Player" + i + "Scores", Scores);


                // The literal text "null" is stored as 0; any other text must be an integer.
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

        // Columns shared by both row formats. undo filters on Data and numberGame and deletes by
        // NumClickOk.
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
    
    void saveStep27() {
        ContentValues contentValues = new ContentValues();
        SQLiteDatabase sqLiteDatabase = myDBHelper.getWritableDatabase();

        // The game 27 baseline row stores neither counters nor results; undo of the first entry
        // writes the starting 27s directly.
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
                    // A player who is out gets "-" as the entry and 0 as the stored result;
                    // otherwise the text of the entry field is parsed.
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

    /**
     * Highlights the seat named by plGo; used after a restore or an undo, where no turn change
     * triggers the highlight.
     */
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
            // Only the last row of this GameType is used: it carries the player count, names,
            // flags and dates. With no row, these keep their defaults and loadText fills in what
            // preferences hold.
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
                // NegValue is read only for game 27.
                if(GameType.equals("27")) negValue = c.getInt(c.getColumnIndex("NegValue"));

                c.close();
                // A row flagged as a new game is deleted once its values have been read.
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

        // A new game starts with seat 1 and writes its baseline row; otherwise the board saved in
        // preferences is restored.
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

        // Dispatches the scoring of one entry by GameType; "Sector20" is sent to
        // displayScoresSector explicitly as well as through the validateSectorGame test.
        if(GameType.equals("BR")) displayScoresBR();

        if(GameType.equals("Sector20") | CommonCostants.validateSectorGame(GameType)) displayScoresSector();

        if(CommonCostants.validateDSectorGame(GameType)) displayScoresDSector();

            if(GameType.equals("Scores")) displayScoresScores();

            if(GameType.equals("27")) displayScores27();

    }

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
        // The entry is multiplied by the thrower's counter, already advanced by arrowPlus: round
        // 19 becomes 20, so an entry of 3 adds 60; from 20 the counter becomes 25, and an entry of
        // 2 adds 50.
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

        // In Scores the entry is added as it is, so 60 adds 60; Points and Scores hold the same
        // number.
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

    void displayScores27() {

        // ANTISTRESS: scores are hidden (background colour) until the last round
        if (antiStress==1){

            if(pl1ArrowNum != 25){
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl2ArrowNum != 25){
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl3ArrowNum != 25){
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl4ArrowNum != 25){
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl5ArrowNum != 25){
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl6ArrowNum != 25){
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        // An entry n at the new counter k adds n × k × 2, and an entry of 0 takes off k × 2.
        // Example: new counter 3 with an entry of 2 adds 12, and an entry of 0 takes off 6; at 25
        // an entry of 1 adds 50.
        if(plGo == 1){

            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            if(pl1PointsIn > 0){

                pl1ScoresIn = pl1PointsIn * pl1ArrowNum * 2;

            } else {

                pl1ScoresIn = -1 * pl1ArrowNum * 2;
            }

            StartCountdown(textViewPl1Res, pl1ScoresIn);

        }

        if(plGo == 2){

            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl2PointsIn > 0){

                pl2ScoresIn = pl2PointsIn * pl2ArrowNum * 2;

            } else {

                pl2ScoresIn = -1 * pl2ArrowNum * 2;
            }

            StartCountdown(textViewPl2Res, pl2ScoresIn);

        }

        if(plGo == 3){

            pl3ScoresRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl3PointsIn > 0){

                pl3ScoresIn = pl3PointsIn * pl3ArrowNum * 2;

            } else {

                pl3ScoresIn = -1 * pl3ArrowNum * 2;
            }

            StartCountdown(textViewPl3Res,pl3ScoresIn);

        }

        if(plGo == 4){

            pl4ScoresRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl4PointsIn > 0){

                pl4ScoresIn = pl4PointsIn * pl4ArrowNum * 2;

            } else {

                pl4ScoresIn = -1 * pl4ArrowNum * 2;
            }

            StartCountdown(textViewPl4Res, pl4ScoresIn);

        }

        if(plGo == 5){

            pl5ScoresRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl5PointsIn > 0){

                pl5ScoresIn = pl5PointsIn * pl5ArrowNum * 2;

            } else {

                pl5ScoresIn = -1 * pl5ArrowNum * 2;
            }

            StartCountdown(textViewPl5Res, pl5ScoresIn);

        }

        if(plGo == 6){

            pl6ScoresRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl6PointsIn > 0){

                pl6ScoresIn = pl6PointsIn * pl6ArrowNum * 2;

            } else {

                pl6ScoresIn = -1 * pl6ArrowNum * 2;
            }

            StartCountdown(textViewPl6Res, pl6ScoresIn);
        }
    }

    void displayScoresSector() {

        // The multiplier comes from the game name through CommonCostants.sectorGameStep; an entry
        // of 3 with a step of 20 would add 60.
        int numbStep = CommonCostants.sectorGameStep(game);

        // ANTISTRESS: scores are hidden (background colour) before the 10th arrow
        if (antiStress==1){

            if(pl1ArrowNum < 10){
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl2ArrowNum < 10){
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl3ArrowNum < 10){
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl4ArrowNum < 10){
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl5ArrowNum < 10){
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl6ArrowNum < 10){
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        if(plGo == 1){

            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl1ScoresIn = pl1PointsIn * numbStep;

            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }

        if(plGo == 2){

            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl2ScoresIn = pl2PointsIn * numbStep;

            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }

        if(plGo == 3){

            pl3ScoresRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl3ScoresIn = pl3PointsIn * numbStep;

            StartCountdown(textViewPl3Res, pl3ScoresIn);
        }

        if(plGo == 4){

            pl4ScoresRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl4ScoresIn = pl4PointsIn * numbStep;

            StartCountdown(textViewPl4Res, pl4ScoresIn);
        }

        if(plGo == 5){

            pl5ScoresRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl5ScoresIn = pl5PointsIn * numbStep;

            StartCountdown(textViewPl5Res, pl5ScoresIn);
        }

        if(plGo == 6){

            pl6ScoresRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl6ScoresIn = pl6PointsIn * numbStep;

            StartCountdown(textViewPl6Res, pl6ScoresIn);
        }
    }

    void displayScoresDSector() {

        // Same scoring as the sector games, with the multiplier taken from
        // CommonCostants.dsectorGameStep.
        int numbStep = CommonCostants.dsectorGameStep(game);

        // ANTISTRESS: scores are hidden (background colour) before the 10th arrow
        if (antiStress==1){

            if(pl1ArrowNum < 10){
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl2ArrowNum < 10){
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl3ArrowNum < 10){
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl4ArrowNum < 10){
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl5ArrowNum < 10){
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl6ArrowNum < 10){
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        if(plGo == 1){

            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl1ScoresIn = pl1PointsIn * numbStep;

            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }

        if(plGo == 2){

            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl2ScoresIn = pl2PointsIn * numbStep;

            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }

        if(plGo == 3){

            pl3ScoresRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl3ScoresIn = pl3PointsIn * numbStep;

            StartCountdown(textViewPl3Res, pl3ScoresIn);
        }

        if(plGo == 4){

            pl4ScoresRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl4ScoresIn = pl4PointsIn * numbStep;

            StartCountdown(textViewPl4Res, pl4ScoresIn);
        }

        if(plGo == 5){

            pl5ScoresRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl5ScoresIn = pl5PointsIn * numbStep;

            StartCountdown(textViewPl5Res, pl5ScoresIn);
        }

        if(plGo == 6){

            pl6ScoresRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl6ScoresIn = pl6PointsIn * numbStep;

            StartCountdown(textViewPl6Res, pl6ScoresIn);
        }
    }

    void buttonOkRename() {

        // Turns OK into the New key for a finished leg with the alert background, the action_new
        // text and a smaller text size; buttonOkTrue reverses all three.
        btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);

        btnOk.setText(R.string.action_new);

        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Hist));

    }

    void buttonOkTrue() {

        btnOkSetBackRes();

        btnOk.setText(R.string.ok);

        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Butt));

    }

    void flashOK() {

        // Called when a key is pressed on a finished leg: OK shows its normal background and
        // returns to the alert one after 100 ms, so it blinks once.
        btnOkSetBackRes();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
            }
        }, 100);     //1000 : 1 sec
    }

    // Competition RANK
    void checkRank1() {

        // Game 27 and sector games show no rank, while BR, Sector20 and Scores get one from
        // CommonCostants. Sector20 is checked after the clearing step, so its rank is kept even if
        // it also passes the sector test.
        if (GameType.equals("27") | CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType)) {

            rank1 = rank2 = rank3 = rank4 = rank5 = rank6 = "";

        }

        if (GameType.equals("BR")) {

            checkRankBR_New();

        }

        if (GameType.equals("Sector20")) {

            checkRankS20_New();
        }

        if (GameType.equals("Scores")) {

            checkRankScores_New();

        }
    }

    void checkRankBR_New() {

        // Ranks the seated players by their BR result; each result text must parse as an integer.
        if (numPlayers == 3) {

            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankBR(Integer.parseInt(textViewPl3Res.getText().toString()));

        }
        if (numPlayers == 4) {

            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankBR(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankBR(Integer.parseInt(textViewPl4Res.getText().toString()));

        }
        if (numPlayers == 5) {
            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankBR(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankBR(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankBR(Integer.parseInt(textViewPl5Res.getText().toString()));
        }
        if (numPlayers == 6) {
            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankBR(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankBR(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankBR(Integer.parseInt(textViewPl5Res.getText().toString()));
            rank6 = CommonCostants.rankBR(Integer.parseInt(textViewPl6Res.getText().toString()));
        }

    }

    void checkRankS20_New() {

        // Ranks the seated players by their result with the Sector20 scale.
        if (numPlayers == 3) {

            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankS20(Integer.parseInt(textViewPl3Res.getText().toString()));

        }
        if (numPlayers == 4) {

            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankS20(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankS20(Integer.parseInt(textViewPl4Res.getText().toString()));

        }
        if (numPlayers == 5) {

            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankS20(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankS20(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankS20(Integer.parseInt(textViewPl5Res.getText().toString()));
        }
        if (numPlayers == 6) {

            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankS20(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankS20(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankS20(Integer.parseInt(textViewPl5Res.getText().toString()));
            rank6 = CommonCostants.rankS20(Integer.parseInt(textViewPl6Res.getText().toString()));
        }
    }

    void checkRankScores_New() {

        // Ranks the seated players by their result with the Scores scale.
        if (numPlayers == 3) {

            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankScores(Integer.parseInt(textViewPl3Res.getText().toString()));

        }
        if (numPlayers == 4) {

            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankScores(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankScores(Integer.parseInt(textViewPl4Res.getText().toString()));

        }
        if (numPlayers == 5) {

            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankScores(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankScores(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankScores(Integer.parseInt(textViewPl5Res.getText().toString()));
        }
        if (numPlayers == 6) {

            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankScores(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankScores(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankScores(Integer.parseInt(textViewPl5Res.getText().toString()));
            rank6 = CommonCostants.rankScores(Integer.parseInt(textViewPl6Res.getText().toString()));
        }
    }

    public void onClick(View v) {}
}

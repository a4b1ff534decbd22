/*
 * Runs a two-player darts training screen for the BR, 27, Scores and sector game types. Each
 * turn's value is typed on a keypad, animated into a running result, stored as an SQLite row and
 * handed to the other player. readGame picks the game type and table, and readTable restores the
 * leg from the newest row or from SharedPreferences. A confirmed input goes through onClickOk, a
 * displayScores variant and StartCountdown, whose animation end runs saveStep, switchPl,
 * sectorDisplay and checkForEndGame in that order. The fields plGo, the two arrow counters,
 * numClick and lock carry state between calls. In PWS mode, player 2 replays an earlier leg from
 * shadowArrayIn.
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
import android.widget.FrameLayout;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.grantland.widget.AutofitHelper;

/**
 * Results, inputs and step labels live as TextView text, so almost every calculation parses them
 * back with Integer.parseInt; any code that writes non-numeric text into a result or input view
 * would break those parses.
 */
public class TabFragment1_br2 extends Fragment {

    /**
     * Frames behind each player's input box; colors1In and colors2In swap their backgrounds to
     * show whose turn it is.
     */
    FrameLayout FrameDartIn1, FrameDartIn2;
    TextView textViewPl1Res, textViewPl1In, textViewPl1Stat, textViewPl2Res, textViewPl2In, textViewPl2Stat, textViewCount1, textViewCount2, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnOk, btnHk1, btnHk2, btnHk3, btnHk4, btnHk5, btnHk6,
            btnHk01, btnHk02, btnHk03, btnHk04, btnHk05, btnHk06, editText1, editText2, btnUndo;
    /**
     * dart_x01_l and dart_x01_r get a dart image on the active player's side and are cleared for
     * the other side in setBaseGameColors.
     */
    ImageView dart_x01_l, dart_x01_r, btnClr;
    /**
     * Rows of the screen whose LinearLayout weights SetLayoutParams rewrites per game type; the
     * two hotkey rows are hidden for every type except Scores.
     */
    LinearLayout fragment1, linearHotkeys, linearHotkeys0, ll1, ll2, ll3, ll35, ll4, ll5, ll6, ll7, ll10;
    /**
     * firstSectorBR is the step index a BR leg starts at, read from preferences in
     * read_Shared_SectorBR and 0 otherwise. negValue comes from the newest row in 27; while it is
     * 0, a result that drops below zero is clamped to 0 and the matching loseStep flag is set,
     * which ends a 27 leg in endGame27.
     */
    int numPlayers, firstSectorBR = 0, loseStepPl1 = 0, loseStepPl2 = 0, negValue = 0,
            mColorPrimary, mColorPrimary2, mColorAccent, mColorAccent2, mColorPrimaryLight, mColorPrimaryDark, mColorPrimarySText,
            mColorFilter, mColorBegin, mColorBeginNo, mColorBackground, mColorPrimaryText, mColorSecondaryText, mColorAccentDart;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01, mDialog_choose_theme, mSelector_x01V;
    /**
     * mSelector_x01 and the dialog views declared here are never assigned in this class.
     */
    Drawable mSelector_x01;
    /**
     * mSettings is repointed by read_Shared_SectorBR and read_Shared_State; startTimer reads the
     * auto-input key from whichever file it points to last.
     */
    SharedPreferences mSettings;
    private String GameType;
    /**
     * table is Training_table unless readGame sees a double-sector game. pwsOn and pwsMode are
     * defaults that read_Shared_State overwrites from the settings file.
     */
    String game, table = "Training_table", hotkey1_str, hotkey2_str, hotkey3_str, hotkey4_str,
            hotkey5_str, hotkey6_str, hotkey01_str, hotkey02_str, hotkey03_str, hotkey04_str, hotkey05_str, hotkey06_str,
            hotkeysOn_str, pwsOn = "No", pwsMode = "Best";
    /**
     * secondsLvl is the auto-submit delay in whole seconds (stored value plus one). autoInputOn
     * caches the setting so startTimer can tell when it has changed.
     */
    int secondsLvl = 0, autoInputOn = 0;
    /**
     * playerThrows holds the step labels indexed by arrow number. shadowArrayIn and shadowArrayRes
     * hold a stored leg's inputs and results, slot k matching player 2's step k.
     */
    String[] playerThrows, shadowArrayIn, shadowArrayRes;
    ValueAnimator mAnimator;
    /**
     * Runs the auto-submit callback and the delayed PWS turn steps on the main thread; onDestroy
     * clears it.
     */
    Handler handler;
    private static final String TAG = "MyLogs";
    SharedPreferences sharedpreferences, prefs1 = null;
    public static final String MyPREF = "MyPref";
    public static final String firstSectorBR_state = "SavedSectorsLvlBR";
    int numberGame = 0;
    /**
     * Preference keys used by saveText and loadText in the MyPREF file to carry the live leg
     * across pause and recreate.
     */
    final String SavedPl1Name = "Player1_Name_br", SavedPl2Name = "Player2_Name_br", SavedPl1LegCount = "Player1_Wins_br", SavedPl2LegCount = "Player2_Wins_br",
            SavedPl1Res = "Player1_Res_br", SavedPl2Res = "Player2_Res_br", SavedPl1Stat = "Player1_Stat_br",
            SavedPl2Stat = "Player2_Stat_br", SavedPl1In = "Player1_In_br", SavedPl2In = "Player2_In_br",
            SavedPl1Arrows = "pl1ArrowNum_br", SavedPl2Arrows = "pl2ArrowNum_br", SavedBeginGame = "BeginGame_br",
            SavedPlGo = "BeginLeg_br", SavedNumberClick = "NumClick_br", SavedNumberGame = "numberGame_br",
            SavedLock = "Lock_br";
    /**
     * dateCurrent is written to the Data column of every row and is the value that undo, calcHist
     * and the shadow lookups match on; readTable takes it from the newest row and setNewDate
     * renews it. dateCurrentHist is read from that row and written back unchanged. rank1 and rank2
     * keep their initial text if checkRank matches no branch.
     */
    String winner, currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime()), dateCurrent,
            dateCurrentHist, Pl1Name, Pl2Name, rank2 = "Rank2", rank1 = "Rank1";
    public static final String APP_PREFERENCES = "mysettings";
    public static final String autoInputOn_state = "autoInputOn_state_x01", autoInputOnSec_state = "autoInputOnSec_state", useBull_state = "useBull_state";
    public static final String APP_PREFERENCES_THEME = "Theme";
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    /**
     * plGo is 0 on player 1's turn and 1 on player 2's. beginGame records which player opens the
     * leg (see beginGameIndicator). lock is 1 while keys are disabled or after a leg end has been
     * confirmed. numbergame counts drawn legs in whoIsWin and is separate from numberGame. pl1InT
     * and pl2InT keep the input read back by undo for sectorsInit. ScoresSum, PointsSum and the
     * "2" pair are filled by calcHist.
     */
    int plGo = 0, histClearOn = 0, antiStress = 0, beginGame = 0, pl1ScoresRes = 0,
            pl2ScoresRes = 0, ScoresBest = 0, pl1ScoresIn = 0, pl2ScoresIn = 0, pl1PointsRes = 0, pl2PointsRes = 0,
            pl1PointsIn = 0, pl2PointsIn = 0, pl1Count = 0, pl2Count = 0, pl1InT = 0, pl2InT = 0,
            pl = 0, newGame = 0, useBull = 1, radio_inp = 1, radio_res = 0, scorepl1 = 0, scorepl1T = 0, scorepl2 = 0,
            scorepl2T = 0, pointspl1 = 0, pointspl1T = 0, pointspl2 = 0, pointspl2T = 0, lock = 0, numbergame = 0,
            ScoresSum = 0, PointsSum = 0, ScoresSum2 = 0, PointsSum2 = 0, dbVer = MyDBHelper.dbVer;
    MyDBHelper myDBHelper;
    /**
     * The arrow counters are step indices that run from firstSectorBR up to 20 and then jump to 25
     * (see onClickOk). numClick counts confirmed inputs in the current leg and equals the
     * NumClickOk value of the newest step row.
     */
    private int pl1ArrowNum = 0, pl2ArrowNum = 0, numClick = 0;
    SQLiteDatabase sqdb;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // readGame has to run before anything else because GameType and table steer the label
        // array, the stored rows read by readTable, and the layout weights.
        View view = inflater.inflate(R.layout.tab_fragment_1_br2, container, false);
        readGame();
        setHasOptionsMenu(true);

        // Loads the step labels for GameType. For BR it also reads firstSectorBR, which repoints
        // mSettings; read_Shared_State later points mSettings back at the settings file that
        // startTimer relies on.
        getPlayersThrowsMassive();

        // The hotkey captions come from the host activity, so this cast requires the fragment to
        // be hosted by MainActivity.
        MainActivity activityHotkeys = (MainActivity) getActivity();

        hotkey01_str = activityHotkeys.getMyData_h01();
        hotkey02_str = activityHotkeys.getMyData_h02();
        hotkey03_str = activityHotkeys.getMyData_h03();
        hotkey04_str = activityHotkeys.getMyData_h04();
        hotkey05_str = activityHotkeys.getMyData_h05();
        hotkey06_str = activityHotkeys.getMyData_h06();
        hotkey1_str = activityHotkeys.getMyData_h1();
        hotkey2_str = activityHotkeys.getMyData_h2();
        hotkey3_str = activityHotkeys.getMyData_h3();
        hotkey4_str = activityHotkeys.getMyData_h4();
        hotkey5_str = activityHotkeys.getMyData_h5();
        hotkey6_str = activityHotkeys.getMyData_h6();
        hotkeysOn_str = activityHotkeys.getMyData_hOn();

        btn1 = (TextView) view.findViewById(R.id.btn1);
        btn2 = (TextView) view.findViewById(R.id.btn2);
        btn3 = (TextView) view.findViewById(R.id.btn3);
        btn4 = (TextView) view.findViewById(R.id.btn4);
        btn5 = (TextView) view.findViewById(R.id.btn5);
        btn6 = (TextView) view.findViewById(R.id.btn6);
        btn7 = (TextView) view.findViewById(R.id.btn7);
        btn8 = (TextView) view.findViewById(R.id.btn8);
        btn9 = (TextView) view.findViewById(R.id.btn9);
        btn0 = (TextView) view.findViewById(R.id.btn0);
        btnOk = (TextView) view.findViewById(R.id.btnOk);
        btnClr = (ImageView) view.findViewById(R.id.btnClr);
        // Multiplies the clear icon's drawable by colorFilterClr so it matches the keypad tint.
        btnClr.getDrawable().setColorFilter(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorFilterClr), PorterDuff.Mode.MULTIPLY);
        btnUndo = (TextView) view.findViewById(R.id.btnUndo);
        textViewPl1In = (TextView) view.findViewById(R.id.textViewPl1In);
        textViewPl2In = (TextView) view.findViewById(R.id.textViewPl2In);
        dart_x01_l = (ImageView) view.findViewById(R.id.dart_x01_l);
        dart_x01_r = (ImageView) view.findViewById(R.id.dart_x01_r);
        fragment1 = (LinearLayout) view.findViewById(R.id.fragment1);
        linearHotkeys = (LinearLayout) view.findViewById(R.id.linearHotkeys);
        linearHotkeys0 = (LinearLayout) view.findViewById(R.id.linearHotkeys0);
        ll1 = (LinearLayout) view.findViewById(R.id.ll1);
        ll2 = (LinearLayout) view.findViewById(R.id.ll2);
        ll5 = (LinearLayout) view.findViewById(R.id.ll5);
        ll6 = (LinearLayout) view.findViewById(R.id.ll6);
        ll7 = (LinearLayout) view.findViewById(R.id.ll7);
        ll10 = (LinearLayout) view.findViewById(R.id.ll10);

        btnHk1 = (TextView) view.findViewById(R.id.btnhk1);
        btnHk2 = (TextView) view.findViewById(R.id.btnhk2);
        btnHk3 = (TextView) view.findViewById(R.id.btnhk3);
        btnHk4 = (TextView) view.findViewById(R.id.btnhk4);
        btnHk5 = (TextView) view.findViewById(R.id.btnhk5);
        btnHk6 = (TextView) view.findViewById(R.id.btnhk6);
        btnHk01 = (TextView) view.findViewById(R.id.btnhk01);
        btnHk02 = (TextView) view.findViewById(R.id.btnhk02);
        btnHk03 = (TextView) view.findViewById(R.id.btnhk03);
        btnHk04 = (TextView) view.findViewById(R.id.btnhk04);
        btnHk05 = (TextView) view.findViewById(R.id.btnhk05);
        btnHk06 = (TextView) view.findViewById(R.id.btnhk06);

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

        // Each hotkey, OK and Undo listener drops a tap that arrives within 85 ms of the last
        // accepted one. Constants.lastClickTime is static, so all these buttons share one window.
        // For example, a tap at 1000 ms is handled, one at 1050 ms is ignored, and one at 1090 ms
        // is handled.
        btnHk01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                onClickHk01(null);
                // The timestamp is taken after the handler has finished, so a slow handler extends
                // the window measured for the next tap.
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                    onClickHk02(null);
                    Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                    onClickHk03(null);
                    Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                    onClickHk04(null);
                    Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                onClickHk05(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                onClickHk06(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        // Second hotkey row; same debounce and the same submit path as the first row, through
        // onClickHk1 to onClickHk6.
        btnHk1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                    onClickHk1(null);
                    Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                    onClickHk2(null);
                    Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                onClickHk3(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                    onClickHk4(null);
                    Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                    onClickHk5(null);
                    Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                onClickHk6(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        // Digit keys have no debounce; each onClickN method checks lock itself and decides whether
        // to append or replace the digit.
        btn0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick0(null);
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick1(null);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick2(null);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick3(null);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick4(null);
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick5(null);
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick6(null);
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick7(null);
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick8(null);
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClick9(null);
            }
        });

        btnClr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClickClr(null);
            }
        });

        // OK is debounced like the hotkeys. While lock is 1, onClickOk starts a new leg instead of
        // submitting.
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                    onClickOk(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        // stopTimer runs first so a pending auto-submit cannot fire after the undo has rebuilt the
        // state. With lock 1, the leg end has been confirmed and undoLeg also removes the history
        // row; otherwise undo removes the last turn.
        btnUndo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((System.currentTimeMillis() - Constants.lastClickTime) < 85)) {
                    return;
                }
                stopTimer();
                    if (lock == 1) {
                        undoLeg();
                    } else {
                        undo();
                    }
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        textViewPl1Res = (TextView) view.findViewById(R.id.textViewPl1Res);
        textViewPl2Res = (TextView) view.findViewById(R.id.textViewPl2Res);
        textViewCount1 = (TextView) view.findViewById(R.id.textViewCountLeg);
        textViewCount2 = (TextView) view.findViewById(R.id.textViewCount2);
        FrameDartIn2 = (FrameLayout) view.findViewById(R.id.FrameDartIn2);
        FrameDartIn1 = (FrameLayout) view.findViewById(R.id.FrameDartIn1);

        editText1 = (TextView) view.findViewById(R.id.editText1);
        editText2 = (TextView) view.findViewById(R.id.editText2);
        // AutofitHelper shrinks the name text so long names fit the fixed-size field.
        AutofitHelper.create(editText1);
        AutofitHelper.create(editText2);

        textViewPl1Stat = (TextView) view.findViewById(R.id.textViewPl1Stat);
        textViewPl2Stat = (TextView) view.findViewById(R.id.textViewPl2Stat);

        // sharedpreferences is the MyPREF file that saveText and loadText use for the live leg
        // state.
        sharedpreferences = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // One helper is kept for the undo, save and read methods; readGame, the shadow loaders and
        // calcHist create their own instance.
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        prefs1 = getActivity().getSharedPreferences("com.bramevan", Context.MODE_PRIVATE);

        setColors();
        // The handler must exist before readTable, because readTable can start a new leg, which in
        // PWS mode reaches switchPl and its postDelayed calls.
        handler = new Handler();
        // read_Shared_State runs before readTable so pwsOn, useBull and the auto-input settings
        // are known when readTable starts or restores a leg. It runs again afterwards because
        // readTable overwrites numPlayers from the row, and the PWS adjustment from 1 to 2 has to
        // apply to that value.
        read_Shared_State();
        readTable();
        read_Shared_State();
        // Weights are set after the state is restored; they depend only on GameType.
        SetLayoutParams();

        // With PWS on and the leg not finished, opening the screen rebuilds the shadow data and
        // plays player 2's pending turn at once by putting the stored input in player 2's box and
        // submitting it.
        if (pwsOn.equals("Yes") & lock == 0) {

            if(GameType.equals("27")){
                getShadowArray27();
            } else if(GameType.equals("BR")) {
                getShadowArrayBR();
            } else {
                getShadowArray();
            }
            plGo = 1;
            // shadowArrayIn is indexed by pl2ArrowNum, so the shadow's input for step k sits in
            // slot k and its label in playerThrows[k].
            textViewPl2In.setText(shadowArrayIn[pl2ArrowNum]);
            textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            onClickOk(null);

        }

        return view;

    }

    /**
     * Picks the label array by GameType. If no branch matches, playerThrows keeps its default
     * null.
     */
    void getPlayersThrowsMassive() {
        if (GameType.equals("BR")) {

            playerThrows = getResources().getStringArray(R.array.player_throws_br);
            // BR legs can start past the first sector, so firstSectorBR is loaded together with
            // the BR labels.
            read_Shared_SectorBR();

        }

        // Sector, double-sector and Scores games share one label array; the display and end checks
        // for these types only index it below 10.
        if (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType) | GameType.equals("Scores")) {

            playerThrows = getResources().getStringArray(R.array.player_throws);

        }

        if (GameType.equals("27")){
            playerThrows = getResources().getStringArray(R.array.player_throws_27);
        }

    }

    /**
     * Assigns per-type weights to the screen rows. The blocks are not exclusive, so if a GameType
     * matches several, the last matching block decides.
     */
    void SetLayoutParams() {

        // BR and sector games without bull: 8+52+0+10+10+10+10 = 100, matching the weight sum,
        // with the hotkey rows hidden.
        if (GameType.equals("BR") | CommonCostants.validateSectorGameWithoutBull(GameType)) {

            fragment1.setWeightSum(100);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            params1.weight = 8;
            ll1.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ll2.getLayoutParams();
            params2.weight = 52;
            ll2.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            params3.weight = 0;
            linearHotkeys.setLayoutParams(params3);

            linearHotkeys.setVisibility(View.GONE);
            linearHotkeys0.setVisibility(View.GONE);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params5.weight = 10;
            ll5.setLayoutParams(params5);

            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params6.weight = 10;
            ll6.setLayoutParams(params6);

            LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params7.weight = 10;
            ll7.setLayoutParams(params7);

            LinearLayout.LayoutParams params10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params10.weight = 10;
            ll10.setLayoutParams(params10);

        }

        // Double-sector games: 13+57+0+15+0+0+15 = 100; ll6 and ll7 get weight 0 and collapse.
        if (CommonCostants.validateDSectorGame(GameType)) {

            fragment1.setWeightSum(100);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            params1.weight = 13;
            ll1.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ll2.getLayoutParams();
            params2.weight = 57;
            ll2.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            params3.weight = 0;
            linearHotkeys.setLayoutParams(params3);
            linearHotkeys.setVisibility(View.GONE);
            linearHotkeys0.setVisibility(View.GONE);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params5.weight = 15;
            ll5.setLayoutParams(params5);

            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params6.weight = 0;
            ll6.setLayoutParams(params6);

            LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params7.weight = 0;
            ll7.setLayoutParams(params7);

            LinearLayout.LayoutParams params10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params10.weight = 15;
            ll10.setLayoutParams(params10);

        }

        // Bull sector game: 8+53+0+13+13+0+13 = 100, with ll7 collapsed.
        if (GameType.equals("SectorBull")) {

            fragment1.setWeightSum(100);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            params1.weight = 8;
            ll1.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ll2.getLayoutParams();
            params2.weight = 53;
            ll2.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            params3.weight = 0;
            linearHotkeys.setLayoutParams(params3);
            linearHotkeys.setVisibility(View.GONE);
            linearHotkeys0.setVisibility(View.GONE);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params5.weight = 13;
            ll5.setLayoutParams(params5);

            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params6.weight = 13;
            ll6.setLayoutParams(params6);

            LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params7.weight = 0;
            ll7.setLayoutParams(params7);

            LinearLayout.LayoutParams params10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params10.weight = 13;
            ll10.setLayoutParams(params10);

        }

        // Scores keeps the hotkey rows visible. linearHotkeys0 receives the same params object as
        // linearHotkeys, so both carry weight 8: 8+50+8+8+9+9+9+9 = 110, the weight sum set here.
        if (GameType.equals("Scores")) {

            fragment1.setWeightSum(110);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            params1.weight = 8;
            ll1.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ll2.getLayoutParams();
            params2.weight = 50;
            ll2.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            params3.weight = 8;
            linearHotkeys.setLayoutParams(params3);
            // Sharing params3 means any later change to one row's weight also changes the other's.
            linearHotkeys0.setLayoutParams(params3);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params5.weight = 9;
            ll5.setLayoutParams(params5);

            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params6.weight = 9;
            ll6.setLayoutParams(params6);

            LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params7.weight = 9;
            ll7.setLayoutParams(params7);

            LinearLayout.LayoutParams params10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params10.weight = 9;
            ll10.setLayoutParams(params10);

        }

        // 27: 8+62+0+15+0+0+15 = 100; ll6 and ll7 are also set GONE, so they take no space even if
        // a weight changes.
        if (GameType.equals("27")) {

            fragment1.setWeightSum(100);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            params1.weight = 8;
            ll1.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ll2.getLayoutParams();
            params2.weight = 62;
            ll2.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            params3.weight = 0;
            linearHotkeys.setLayoutParams(params3);

            linearHotkeys.setVisibility(View.GONE);
            linearHotkeys0.setVisibility(View.GONE);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params5.weight = 15;
            ll5.setLayoutParams(params5);

            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params6.weight = 0;
            ll6.setLayoutParams(params6);
            ll6.setVisibility(View.GONE);

            LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params7.weight = 0;
            ll7.setLayoutParams(params7);
            ll7.setVisibility(View.GONE);

            LinearLayout.LayoutParams params10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params10.weight = 15;
            ll10.setLayoutParams(params10);

        }

    }

    /**
     * Reads the chosen game from the first row of myGame. The table and GameType are derived from
     * it, and everything else in the fragment keys on those two values.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        sqdb = myDBHelper.getWritableDatabase();
        // Only the first row is read. If myGame is empty, game keeps its previous value.
        Cursor c = sqdb.query("myGame", null, null, null, null, null, null);
        // ставим позицию курсора на первую строку выборки
        // если в выборке нет строк, вернется false
        if (c.moveToFirst()) {
            // определяем номера столбцов по имени в выборке
            int regGame = c.getColumnIndex("Game");
            game = c.getString(regGame);
            c.close();
        } else {
            c.close();
        }
        sqdb.close();

        table = "Training_table";
        // Double-sector games keep their rows in a separate table; every later query and insert
        // uses table.
        if (CommonCostants.validateDSectorGame(game))
            table = "Double_Training_table";

        GameType = CommonCostants.trainingGameType(game);

    }

    /**
     * Fills 21 shadow slots for a 27 leg. "Best" replays player 1's highest-scoring finished leg;
     * any other mode replays the most recent finished leg.
     */
    void getShadowArray27() {

        // PWS
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase sqdb = myDBHelper.getWritableDatabase();
        int countPlayer1 = 0, countPlayer2 = 0;
        Cursor c = null;
        // Both arrays are recreated on every call, so slots the queries do not reach stay null
        // unless padding fills them.
        shadowArrayIn = new String[21];
        shadowArrayRes = new String[21];

        if (pwsMode.equals("Best")) {

            int bestRes = 0;

            try {
                // PWS
                String field3 = GameType;
                String field4 = "-";
                String field5 = "NULL";
                String[] args2 = new String[]{field3, field4, field5};
                // Takes the id of the first non-null-named row of this game type as the fallback
                // start of the id range.
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Pl1Name != ?", args2, null, null, null);

                if (c.moveToFirst()) {

                    bestRes = Integer.parseInt(c.getString(c.getColumnIndex("id")));

                }

            } finally {
                if (c != null)
                    c.close();
            }

            // the first game row is the start of the round when the best round has no earlier row
            int startRound = bestRes, finishRound = 0;
            // b starts at -1000 rather than 0 because a 27 total can be negative when negValue is
            // 1, and such a leg must still be able to win the comparison.
            int b = -1000;
            String bestDataPl1 = "";

            try {
                String field1 = GameType;
                String field2 = "-";
                String field3 = "1";
                String field4 = "NULL";
                String[] args = new String[]{field1, field2, field3, field4};
                // History rows (Hist "1") carry a leg's total in Player1Scores; this loop keeps
                // the highest one and its id as the end of the range.
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", args, null, null, null);

                if (c.moveToFirst()) {

                    do {

                        if (c.getInt(c.getColumnIndex("Player1Scores")) > b) {
                            b = c.getInt(c.getColumnIndex("Player1Scores"));
                            bestDataPl1 = c.getString(c.getColumnIndex("Data"));
                            finishRound = Integer.parseInt(c.getString(c.getColumnIndex("id")));

                            // The previous history row's id marks the end of the leg before, so
                            // the range starts there. moveToNext puts the cursor back on the same
                            // row so the do-while continues correctly.
                            if (c.moveToPrevious()) {
                                startRound = Integer.parseInt(c.getString(c.getColumnIndex("id")));
                                c.moveToNext();
                            }

                        }

                    } while (c.moveToNext());

                } else
                    c.close();

            } finally {

                if (c != null)
                    c.close();
            }

            try {
                String field1 = GameType;
                String field2 = "-";
                String field3 = "1";
                String field5 = "NULL";
                String[] args = new String[]{field1, field2, field3, field5};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", args, null, null, null);

                if (c.moveToFirst()) {

                    String str;
                    String str1 = "", str2 = "";

                    // The range query keeps only rows between the two ids that hold a player 1
                    // input (Player1In not "-") and are not leg-start rows (NumClickOk not 0), in
                    // stored order.
                    str = "SELECT id, Player1In, Player1Res " + " FROM '" + table + "' " + "WHERE Player1In != " +
                            "'" + '-' + "'" + " AND " + " NumClickOk != " + "'" + 0 + "'" + " AND id BETWEEN  '" + startRound + "' AND '" + finishRound + "' ";
                    c.close();
                    c = sqdb.rawQuery(str, null);


                    if (c.moveToFirst()) {

                        do {

                            str1 = c.getString(c.getColumnIndex("Player1In"));
                            str2 = c.getString(c.getColumnIndex("Player1Res"));

                            // Rows fill slots from 0 up, so slot k is player 1's input and running
                            // result for step k of that leg.
                            shadowArrayIn[countPlayer1] = str1;
                            shadowArrayRes[countPlayer1] = str2;

                            ++countPlayer1;

                        } while (c.moveToNext());

                        // Padding with "0" runs only when fewer than 20 rows were copied; for
                        // example, 15 rows fill slots 0 to 14 and slots 15 to 20 become "0".
                        if (countPlayer1 < 20) {
                            for (int x = countPlayer1; x < 21; x++) {
                                shadowArrayIn[x] = String.valueOf(0);
                                shadowArrayRes[x] = String.valueOf(0);
                            }

                        }

                    }

                }

            } finally {
                if (c != null) {
                    c.close();
                }

            }

            sqdb.close();

        } else {

            Cursor cp = null;
            String bestResPl1 = "";
            boolean dataFound = false;

            try {
                String field1 = GameType;
                String field2 = "-";
                String field3 = "1";
                String field5 = "NULL";
                String[] args = new String[]{field1, field2, field3, field5};
                cp = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", args, null, null, null);

                // In the non-Best mode, the last history row gives the Data value of the most
                // recently finished leg.
                if (cp.moveToLast()) {

                    bestResPl1 = cp.getString(cp.getColumnIndex("Data"));
                    dataFound = true;
                }


            } finally {
                if (cp != null)
                    cp.close();
            }

            // With no finished leg, the arrays stay all null and the database is closed before
            // returning.
            if (!dataFound) {
                sqdb.close();
                return;
            }

            // читаем БД PWS

            try {
                String field1 = GameType;
                String field2 = "-";
                String field4 = "-";
                String field7 = bestResPl1;
                String field5 = "-";
                String field6 = "0";
                String[] args = new String[]{field1, field2, field4, field7, field5, field6};
                // Counts player 1's step rows of that leg; a second identical query below reads
                // them by position.
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", args, null, null, null);

                if (c.moveToFirst()) {

                    do {
                        ++countPlayer1;
                    } while (c.moveToNext());

                } else
                    c.close();

                // countPlayer2 becomes the number of rows to copy, capped at 21 slots.
                if (countPlayer1 < 21) {
                    countPlayer2 = countPlayer1;
                } else {
                    countPlayer2 = 21;
                }

            } finally {
                // всегда закрываем Cursor
                if (c != null)
                    c.close();
            }

            // записываем массив Player1In && Player1Res PWS

            try {
                String field1 = GameType;
                String field2 = "-";
                String field4 = "-";
                String field7 = bestResPl1;
                String field5 = "-";
                String field6 = "0";
                String[] args = new String[]{field1, field2, field4, field7, field5, field6};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", args, null, null, null);

                int i = 0;
                int xGo;
                // Copying starts countPlayer1 − countPlayer2 rows in, so only the last rows are
                // kept; for example, 25 rows give xGo 4, and positions 4 to 24 land in slots 0 to
                // 20.
                xGo = countPlayer1 - countPlayer2;
                for (int y = xGo; y < countPlayer1; y++) {
                    if (c.moveToPosition(y)) {
                        shadowArrayIn[i] = c.getString(c.getColumnIndex("Player1In"));
                        shadowArrayRes[i] = c.getString(c.getColumnIndex("Player1Res"));
                        ++i;
                    }
                }

                // Any slot left after the copy is padded with "0".
                for (int x = i; x < 21; x++) {
                    shadowArrayIn[x] = String.valueOf(0);
                    shadowArrayRes[x] = String.valueOf(0);
                }

            } finally {

                // всегда закрываем Cursor
                if (c != null)
                    c.close();
            }

            sqdb.close();

        }

    }

    /**
     * Fills 21 shadow slots for BR. Slot numbers match arrow numbers, so copying starts at
     * firstSectorBR; only legs that started at the current first sector count.
     */
    void getShadowArrayBR() {

        // PWS
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase sqdb = myDBHelper.getWritableDatabase();
        int countPlayer1 = 0, countPlayer2 = 0;
        Cursor c = null;
        shadowArrayIn = new String[21];
        shadowArrayRes = new String[21];

        if (pwsMode.equals("Best")) {

            // startRound_s and finishRound_s hold the id and Data of the latest matching leg-start
            // row while scanning. If no history row qualifies, startRound and finishRound stay 0
            // and the later id range is BETWEEN 0 AND 0, which returns nothing.
            int startRound = 0, finishRound = 0;
            int b = -1000;
            String bestDataPl1 = "";
            String startRound_s = "IDBegin";
            String finishRound_s = "Date";

            try {
                // PWS
                String field3 = GameType;
                String[] args2 = new String[]{field3};
                // A single pass over every row of this game type, in stored order, pairs each
                // leg-start row with the history row that follows it.
                c = sqdb.query(table, null, "GameType = ?", args2, null, null, null);

                if (c.moveToFirst()) {

                    do {

                        // A leg-start row has Hist "-", NumClickOk 0 and Player1ArrNum equal to
                        // the start sector, as written by startNewLeg's saveStep.
                        if (c.getString(c.getColumnIndex("Hist")).equals("-") & c.getInt(c.getColumnIndex("NumClickOk")) == 0 & c.getInt(c.getColumnIndex("Player1ArrNum")) == firstSectorBR) {

                            finishRound_s = c.getString(c.getColumnIndex("Data"));
                            startRound_s = c.getString(c.getColumnIndex("id"));

                        }

                        // A history row (Hist "1") with the same Data as the last start row closes
                        // that leg; the highest Player1Scores among them decides the range.
                        if (c.getString(c.getColumnIndex("Data")).equals(finishRound_s)) {

                            if (c.getString(c.getColumnIndex("Hist")).equals("1")) {
                                if (c.getInt(c.getColumnIndex("Player1Scores")) > b) {
                                    b = c.getInt(c.getColumnIndex("Player1Scores"));
                                    bestDataPl1 = c.getString(c.getColumnIndex("Data"));
                                    finishRound = Integer.parseInt(c.getString(c.getColumnIndex("id")));
                                    startRound = Integer.parseInt(startRound_s);

                                }

                            }

                        }

                    } while (c.moveToNext());

                } else
                    c.close();

            } finally {

                if (c != null)
                    c.close();
                // The range query sits inside the outer finally, so it runs after the scan whether
                // or not the scan found rows.
                c = null;

                try {
                    String field3 = GameType;
                    String[] args2 = new String[]{field3};

                    c = sqdb.query(table, null, "GameType = ?", args2, null, null, null);

                    if (c.moveToFirst()) {

                        String str;
                        String str1 = "", str2 = "";

                        // Selects player 1's step rows between the start row id and the history
                        // row id, excluding the start row itself through NumClickOk != 0.
                        str = "SELECT id, Player1In, Player1Res " + " FROM '" + table + "' " + "WHERE Player1In != " +
                                "'" + '-' + "'" + " AND " + " NumClickOk != " + "'" + 0 + "'" + " AND id BETWEEN  '" + startRound + "' AND '" + finishRound + "' ";
                        c.close();
                        c = sqdb.rawQuery(str, null);


                        if (c.moveToFirst()) {

                            // Writing begins at firstSectorBR; for example, with a start sector of
                            // 5 and seven rows, slots 5 to 11 are filled, 12 to 20 get "0", and 0
                            // to 4 stay null.
                            countPlayer1 = firstSectorBR;

                            do {

                                str1 = c.getString(c.getColumnIndex("Player1In"));
                                str2 = c.getString(c.getColumnIndex("Player1Res"));

                                shadowArrayIn[countPlayer1] = str1;
                                shadowArrayRes[countPlayer1] = str2;

                                ++countPlayer1;

                            } while (c.moveToNext());

                            if (countPlayer1 < 20) {
                                for (int x = countPlayer1; x < 21; x++) {
                                    shadowArrayIn[x] = String.valueOf(0);
                                    shadowArrayRes[x] = String.valueOf(0);
                                }

                            }

                        }

                    }

                } finally {

                    // всегда закрываем Cursor
                    if (c != null)
                        c.close();
                }

                sqdb.close();

            }

        } else {

            // Non-Best mode replays the leg started just before the current one at the same first
            // sector.
            Cursor cp = null;
            String bestResPl1 = "";
            boolean dataFound = false;

            try {
                String field1 = GameType;
                String field2 = "-";
                String field3 = "-";
                String field4 = String.valueOf(firstSectorBR);
                String[] args2 = new String[]{field1, field2, field3, field4};
                cp = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Player1ArrNum = ?", args2, null, null, null);

                // The newest start row is skipped because, when switchLeg calls this, startNewLeg
                // has just written that row for the current leg; moveToPrevious reaches the one
                // before it. With fewer than two start rows, nothing is found.
                if (cp.moveToLast() && cp.moveToPrevious()) {

                    bestResPl1 = cp.getString(cp.getColumnIndex("Data"));
                    dataFound = true;

                }


            } finally {
                if (cp != null)
                    cp.close();
            }

            if (!dataFound) {
                sqdb.close();
                return;
            }

            // читаем БД PWS

            try {
                String field1 = GameType;
                String field2 = "-";
                String field4 = "-";
                String field7 = bestResPl1;
                String field5 = "-";
                String field6 = "0";
                String[] args2 = new String[]{field1, field2, field4, field7, field5, field6};
                // Counts player 1's step rows sharing that leg's Data value, skipping leg-start
                // rows.
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", args2, null, null, null);

                // теперь обработка полученной выборки
                // перемещаемся по курсору - цикл
                if (c.moveToFirst()) {
                    do {
                        ++countPlayer1;

                    } while (c.moveToNext());

                } else
                    c.close();

                // At most 21 rows are copied.
                if (countPlayer1 < 21) {
                    countPlayer2 = countPlayer1;
                } else {
                    countPlayer2 = 21;
                }

            } finally {

                // всегда закрываем Cursor
                if (c != null)
                    c.close();
            }

            // записываем массив Player1In && Player1Res PWS

            try {
                String field1 = GameType;
                String field2 = "-";
                String field4 = "-";
                String field7 = bestResPl1;
                String field5 = "-";
                String field6 = "0";
                String[] args2 = new String[]{field1, field2, field4, field7, field5, field6};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", args2, null, null, null);
                // Copying starts at slot firstSectorBR to keep the slot-equals-arrow mapping. This
                // branch adds no "0" padding, so unfilled slots stay null.
                int i = firstSectorBR;
                int xGo;
                xGo = countPlayer1 - countPlayer2;
                for (int y = xGo; y < countPlayer1; y++) {
                    if (c.moveToPosition(y)) {
                        shadowArrayIn[i] = c.getString(c.getColumnIndex("Player1In"));
                        shadowArrayRes[i] = c.getString(c.getColumnIndex("Player1Res"));
                        ++i;
                    }
                }

            } finally {

                // всегда закрываем Cursor
                if (c != null)
                    c.close();
            }

            sqdb.close();

        }

    }

    /**
     * Shadow loader for the remaining game types: 21 slots for BR and 10 otherwise. It uses the
     * same Best and non-Best approach as getShadowArrayBR, without the start-sector filter.
     */
    void getShadowArray() {

        // PWS
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase sqdb = myDBHelper.getWritableDatabase();
        int countPlayer1 = 0, countPlayer2 = 0;
        Cursor c = null;
        int count = 0;

        if (GameType.equals("BR"))
            count = 21;
        else
            count = 10;
        shadowArrayIn = new String[count];
        shadowArrayRes = new String[count];

        if (pwsMode.equals("Best")) {

            int startRound = 0, finishRound = 0;
            // b starts at 0 here, so only a leg whose total is above 0 can become the best one.
            int b = 0;
            String bestDataPl1 = "";
            String startRound_s = "IDBegin";
            String finishRound_s = "Date";

            try {
                // PWS
                String field3 = GameType;
                String[] args2 = new String[]{field3};

                c = sqdb.query(table, null, "GameType = ?", args2, null, null, null);

                if (c.moveToFirst()) {

                    do {

                        // Any row with Hist "-" and NumClickOk 0 counts as a leg start, whatever
                        // sector it began at.
                        if (c.getString(c.getColumnIndex("Hist")).equals("-") & c.getInt(c.getColumnIndex("NumClickOk")) == 0) {

                            finishRound_s = c.getString(c.getColumnIndex("Data"));
                            startRound_s = c.getString(c.getColumnIndex("id"));

                        }

                        if (c.getString(c.getColumnIndex("Data")).equals(finishRound_s)) {

                            if (c.getString(c.getColumnIndex("Hist")).equals("1")) {
                                if (c.getInt(c.getColumnIndex("Player1Scores")) > b) {
                                    b = c.getInt(c.getColumnIndex("Player1Scores"));
                                    bestDataPl1 = c.getString(c.getColumnIndex("Data"));
                                    finishRound = Integer.parseInt(c.getString(c.getColumnIndex("id")));
                                    startRound = Integer.parseInt(startRound_s);

                                }

                            }

                        }

                    } while (c.moveToNext());

                } else
                    c.close();

            } finally {
                if (c != null)
                    c.close();
                c = null;
                try {
                    String field3 = GameType;
                    String[] args2 = new String[]{field3};
                    c = sqdb.query(table, null, "GameType = ?", args2, null, null, null);
                    if (c.moveToFirst()) {

                        String str;
                        String str1 = "", str2 = "";

                        // Player 1's step rows between the start row and the best history row,
                        // filled from slot 0 without padding.
                        str = "SELECT id, Player1In, Player1Res " + " FROM '" + table + "' " + "WHERE Player1In != " +
                                "'" + '-' + "'" + " AND " + " NumClickOk != " + "'" + 0 + "'" + " AND id BETWEEN  '" + startRound + "' AND '" + finishRound + "' ";
                        c.close();
                        c = sqdb.rawQuery(str, null);

                        if (c.moveToFirst()) {

                            do {

                                str1 = c.getString(c.getColumnIndex("Player1In"));
                                str2 = c.getString(c.getColumnIndex("Player1Res"));

                                shadowArrayIn[countPlayer1] = str1;
                                shadowArrayRes[countPlayer1] = str2;

                                ++countPlayer1;

                            } while (c.moveToNext());

                        } else {
                            c.close();
                        }

                    }

                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                sqdb.close();

            }

        } else {

            Cursor cp = null;
            String bestResPl1 = "";
            boolean dataFound = false;

            try {
                String field1 = GameType;
                String field2 = "-";
                String field3 = "1";
                String field5 = "NULL";
                String[] args2 = new String[]{field1, field2, field3, field5};
                // The newest history row names the leg to replay; with none, the method returns
                // with null slots.
                cp = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", args2, null, null, null);

                if (cp.moveToLast()) {

                    bestResPl1 = cp.getString(cp.getColumnIndex("Data"));
                    dataFound = true;

                }


            } finally {
                if (cp != null)
                    cp.close();
            }

            if (!dataFound) {
                sqdb.close();
                return;
            }

            // читаем БД PWS

            try {
                String field1 = GameType;
                String field2 = "-";
                String field4 = "-";
                String field7 = bestResPl1;
                String field5 = "-";
                String field6 = "0";
                String[] args2 = new String[]{field1, field2, field4, field7, field5, field6};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", args2, null, null, null);

                if (c.moveToFirst()) {
                    do {
                        ++countPlayer1;

                    } while (c.moveToNext());

                } else
                    c.close();

                // The copy is capped at the array size, 21 or 10.
                if (countPlayer1 < count) {
                    countPlayer2 = countPlayer1;
                } else {
                    countPlayer2 = count;
                }

            } finally {
                if (c != null)
                    c.close();
            }

            // записываем массив Player1In && Player1Res PWS

            try {
                String field1 = GameType;
                String field2 = "-";
                String field4 = "-";
                String field7 = bestResPl1;
                String field5 = "-";
                String field6 = "0";
                String[] args2 = new String[]{field1, field2, field4, field7, field5, field6};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", args2, null, null, null);

                int i = 0;
                int xGo;
                // The last count rows are taken; for example, 12 rows with 10 slots give xGo 2, so
                // positions 2 to 11 fill slots 0 to 9.
                xGo = countPlayer1 - countPlayer2;
                for (int y = xGo; y < countPlayer1; y++) {
                    if (c.moveToPosition(y)) {
                        shadowArrayIn[i] = c.getString(c.getColumnIndex("Player1In"));
                        shadowArrayRes[i] = c.getString(c.getColumnIndex("Player1Res"));
                        ++i;
                    }
                }

            } finally {

                if (c != null)
                    c.close();
            }

            sqdb.close();

        }

    }

    void getShadowArrayOLD() {

        // PWS
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase sqdb = myDBHelper.getWritableDatabase();
        int countPlayer1 = 0, countPlayer2 = 0;
        Cursor c = null;
        int count = 0;

        if (GameType.equals("BR"))
            count = 21;
        else
            count = 10;
        shadowArrayIn = new String[count];
        shadowArrayRes = new String[count];

        if (pwsMode.equals("Best")) {

            int bestRes = 0;

            try {
                // PWS
                String field3 = GameType;
                String field4 = "-";
                String field5 = "NULL";
                String[] args2 = new String[]{field3, field4, field5};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Pl1Name != ?", args2, null, null, null);

                if (c.moveToFirst()) {

                    bestRes = Integer.parseInt(c.getString(c.getColumnIndex("id")));

                }

            } finally {
                if (c != null)
                    c.close();
            }

            // the first game row is the start of the round when the best round has no earlier row
            int startRound = bestRes, finishRound = 0;
            int b = 0;
            String bestDataPl1 = "";

            try {
                String field1 = GameType;
                String field2 = "-";
                String field3 = "1";
                String field4 = "NULL";
                String[] args = new String[]{field1, field2, field3, field4};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", args, null, null, null);

                if (c.moveToFirst()) {

                    do {

                        if (c.getInt(c.getColumnIndex("Player1Scores")) > b) {
                            b = c.getInt(c.getColumnIndex("Player1Scores"));
                            bestDataPl1 = c.getString(c.getColumnIndex("Data"));
                            finishRound = Integer.parseInt(c.getString(c.getColumnIndex("id")));

                            if (c.moveToPrevious()) {
                                startRound = Integer.parseInt(c.getString(c.getColumnIndex("id")));
                                c.moveToNext();
                            }

                        }

                    } while (c.moveToNext());

                } else
                    c.close();

            } finally {

                if (c != null)
                    c.close();
            }

            try {
                String field1 = GameType;
                String field2 = "-";
                String field3 = "1";
                String field4 = "NULL";
                String[] args = new String[]{field1, field2, field3, field4};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", args, null, null, null);

                if (c.moveToFirst()) {

                    String str;
                    String str1 = "", str2 = "";

                    str = "SELECT id, Player1In, Player1Res " + " FROM '" + table + "' " + "WHERE Player1In != " +
                            "'" + '-' + "'" + " AND " + " NumClickOk != " + "'" + 0 + "'" + " AND id BETWEEN  '" + startRound + "' AND '" + finishRound + "' ";
                    c = sqdb.rawQuery(str, null);


                    if (c.moveToFirst()) {

                        do {

                            str1 = c.getString(c.getColumnIndex("Player1In"));
                            str2 = c.getString(c.getColumnIndex("Player1Res"));

                            shadowArrayIn[countPlayer1] = str1;
                            shadowArrayRes[countPlayer1] = str2;

                            ++countPlayer1;

                        } while (c.moveToNext());

                    }

                }

            } finally {
                if (c != null) {
                    c.close();
                }

            }

            sqdb.close();

        } else {

            Cursor cp = null;
            String bestResPl1 = "";
            boolean dataFound = false;

            try {
                String field1 = GameType;
                String field2 = "-";
                String field3 = "1";
                String field5 = "NULL";
                String[] args2 = new String[]{field1, field2, field3, field5};
                cp = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", args2, null, null, null);

                if (cp.moveToLast()) {

                    bestResPl1 = cp.getString(cp.getColumnIndex("Data"));
                    dataFound = true;

                }


            } finally {
                if (cp != null)
                    cp.close();
            }

            if (!dataFound) {
                sqdb.close();
                return;
            }

            // читаем БД PWS

            try {
                String field1 = GameType;
                String field2 = "-";
                String field4 = "-";
                String field7 = bestResPl1;
                String field5 = "-";
                String field6 = "0";
                String[] args2 = new String[]{field1, field2, field4, field7, field5, field6};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", args2, null, null, null);

                // теперь обработка полученной выборки
                // перемещаемся по курсору - цикл
                if (c.moveToFirst()) {
                    do {
                        ++countPlayer1;

                    } while (c.moveToNext());

                } else
                    c.close();

                if (countPlayer1 < count) {
                    countPlayer2 = countPlayer1;
                } else {
                    countPlayer2 = count;
                }

            } finally {
                if (c != null)
                    c.close();
            }

            // записываем массив Player1In && Player1Res PWS

            try {
                String field1 = GameType;
                String field2 = "-";
                String field4 = "-";
                String field7 = bestResPl1;
                String field5 = "-";
                String field6 = "0";
                String[] args2 = new String[]{field1, field2, field4, field7, field5, field6};
                c = sqdb.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", args2, null, null, null);

                int i = 0;
                int xGo;
                xGo = countPlayer1 - countPlayer2;
                for (int y = xGo; y < countPlayer1; y++) {
                    if (c.moveToPosition(y)) {
                        shadowArrayIn[i] = c.getString(c.getColumnIndex("Player1In"));
                        shadowArrayRes[i] = c.getString(c.getColumnIndex("Player1Res"));
                        ++i;
                    }
                }

            } finally {

                // всегда закрываем Cursor
                if (c != null)
                    c.close();
            }

            sqdb.close();

        }

    }

    /**
     * Starts the auto-submit countdown after a digit press when auto input is on; the digit
     * handlers remove any pending callback first, so each press restarts the wait.
     */
    public void startTimer(TextView text_btn){

        // If the stored setting differs from the cached value, the cache is refreshed and every
        // digit key gets its base selector again, clearing a transition drawable left from an
        // earlier countdown.
        if((Integer.parseInt(mSettings.getString(autoInputOn_state, "0")) == autoInputOn)){

        } else {

            autoInputOn = Integer.parseInt(mSettings.getString(autoInputOn_state, "0"));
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

            // Posts autoOnClickOk after secondsLvl seconds; for example, a stored setting of "2"
            // gives secondsLvl 3 and a 3000 ms delay.
            handler.postDelayed(autoOnClickOk, secondsLvl * 1000);
            // The pressed key gets a transition drawable that runs for the same time as the delay,
            // so its fade shows how long remains before the automatic OK.
            setTransition(text_btn, R.drawable.button_pressed_transition);
            ((TransitionDrawable) text_btn.getBackground()).startTransition(secondsLvl*1000);

        }

    }

    // organize TIMER
    Runnable autoOnClickOk = new Runnable() {

        @Override
        public void run() {

            // Submits exactly as a tap on OK would, so the usual validation, lock check and
            // animation apply.
            onClickOk(null);

        }

    };

    /**
     * Animates a result view from its current value to value plus intIn, then commits the turn
     * when the animation ends. intIn can be negative in 27, in which case the display counts down.
     */
    public void StartCountdown(final TextView textviewRes, final int intIn) {

        // For example, a result of 12 with intIn 6 counts 12 to 18 over 200 ms.
        mAnimator = ValueAnimator.ofInt(Integer.parseInt(textviewRes.getText().toString()), Integer.parseInt(textviewRes.getText().toString()) + intIn)
                .setDuration(200);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Keys stay locked for the whole animation, so a second input cannot start before the turn
        // has been saved and switched.
        buttonsLock();

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {

                Integer m = (Integer) animation.getAnimatedValue();
                textviewRes.setText(String.format("%01d", m));

            }
        });

        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // plGo has not switched yet, so this checks the player who just threw. In 27, a
                // result of 4 with a miss at arrow 3 (−6) animates to −2; when negValue is 0 it
                // becomes 0 and loseStepPl1 is set.
                if (plGo == 0) {
                    if (((Integer.parseInt(textViewPl1Res.getText().toString()) < 0) & (negValue == 0))) {
                        textViewPl1Res.setText("0");
                        loseStepPl1 = 1;
                    }
                } else {
                    if (((Integer.parseInt(textViewPl2Res.getText().toString()) < 0) & (negValue == 0))) {
                        textViewPl2Res.setText("0");
                        loseStepPl2 = 1;
                    }
                }

                // The order matters: saveStep reads plGo to decide which player's columns to fill,
                // so it runs before switchPl. sectorDisplay then shows the label for the new
                // player, and checkForEndGame sees the updated arrow counters.
                buttonsOn();
                saveStep();
                switchPl();
                sectorDisplay();
                checkForEndGame();

            }
        });

        mAnimator.start();

    }

    void setTransition(TextView btn, Integer resId) {
        btn.setBackgroundResource(resId);
    }

    /**
     * Cancels a pending auto-submit and restores the keys; it does nothing when auto input is off.
     */
    public void stopTimer(){

        if(autoInputOn == 1){

            handler.removeCallbacks(autoOnClickOk);
            setBtnInitialColors();
            // buttonsOn also sets lock to 0.
            buttonsOn();

        }

    }

    /**
     * Resets every digit key to the plain background, dropping a countdown transition that was in
     * progress.
     */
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

    /**
     * Loads game settings from the settings file. This leaves mSettings pointing at that file,
     * which startTimer reads later.
     */
    void read_Shared_State(){

        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        autoInputOn = Integer.parseInt(mSettings.getString(autoInputOn_state, "0"));
        // The stored value is offset by one, so "0" means a one-second auto-submit delay.
        secondsLvl = Integer.parseInt(mSettings.getString(autoInputOnSec_state, "0"))+1;
        useBull = Integer.parseInt(mSettings.getString(useBull_state, "1"));
        pwsOn = mSettings.getString("pwsOn_state_BR", "No");
        pwsMode = mSettings.getString("pwsMode_state_BR", "Best");

        // A single-player game in PWS mode is counted as two players, because the replayed leg
        // fills player 2's side; this value is written to every row's numPlayers column.
        boolean is2 = numPlayers == 1;

        if(pwsOn.equals("Yes")&is2){
            numPlayers = 2;
        }

    }

    /**
     * Reads the BR start sector from MyPREF, defaulting to 0. It repoints mSettings, so
     * read_Shared_State must run after it.
     */
    void read_Shared_SectorBR(){

        mSettings = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        firstSectorBR = mSettings.getInt("SavedSectorsLvlBR", 0);

    }

    /**
     * Makes the keypad, hotkeys, OK and clear keys unclickable and sets lock to 1. Undo is left
     * clickable.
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
        btnOk.setClickable(false);

        btnClr.setClickable(false);

        lock = 1;

    }

    /**
     * Makes the same set of keys clickable again and sets lock to 0, which lets onClickOk submit
     * instead of starting a new leg.
     */
    void buttonsOn() {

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
        btnOk.setClickable(true);

        btnClr.setClickable(true);
        lock = 0;

    }

    @Override
    public void onDestroy() {
        // Drops pending auto-submit and PWS turn callbacks so none of them runs against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Caches theme colors from resources for later use.
     */
    void setColors() {

        mColorPrimary = getResources().getColor(R.color.colorPrimary);
        mColorPrimary2 = getResources().getColor(R.color.colorPrimary);
        mColorSecondaryText = getResources().getColor(R.color.colorSecondaryText);
        mColorAccentDart = getResources().getColor(R.color.colorPrimary);
        mColorAccent = getResources().getColor(R.color.colorAccent);
        mColorAccent2 = getResources().getColor(R.color.colorAccent);
        mColorPrimaryLight = getResources().getColor(R.color.colorPrimaryLight);
        mColorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        mColorFilter = getResources().getColor(R.color.colorBackground);

        mColorBegin = getResources().getColor(R.color.colorAccent);
        mColorBeginNo = getResources().getColor(R.color.colorPrimaryLight);
        mColorBackground = getResources().getColor(R.color.colorBackground);

        mColorPrimarySText = getResources().getColor(R.color.colorPrimarySText);

    }

    void btnOkSetBackRes(){

        btnOk.setBackgroundResource(R.drawable.selector_keyboard_ok);

    }

    public void onClick(View v){



    }

    /**
     * Puts the hotkey's caption into the active player's input and submits it. While locked, it
     * only flashes OK to show that the keypad is unavailable.
     */
    public void onClickHk01(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk01.getText().toString());

            } else {

                textViewPl2In.setText(btnHk01.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }
    }

    /**
     * Same flow as onClickHk01, using btnHk02's caption.
     */
    public void onClickHk02(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk02.getText().toString());

            } else {

                textViewPl2In.setText(btnHk02.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }
    }

    /**
     * Same flow as onClickHk01, using btnHk03's caption.
     */
    public void onClickHk03(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk03.getText().toString());

            } else {

                textViewPl2In.setText(btnHk03.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }
    }

    /**
     * Same flow as onClickHk01, using btnHk04's caption.
     */
    public void onClickHk04(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk04.getText().toString());

            } else {

                textViewPl2In.setText(btnHk04.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }
    }

    /**
     * Same flow as onClickHk01, using btnHk05's caption.
     */
    public void onClickHk05(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk05.getText().toString());

            } else {

                textViewPl2In.setText(btnHk05.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }
    }

    /**
     * Same flow as onClickHk01, using btnHk06's caption.
     */
    public void onClickHk06(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk06.getText().toString());

            } else {

                textViewPl2In.setText(btnHk06.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }
    }

    /**
     * Second-row hotkey; like the first row, it overwrites the input rather than appending to it
     * before submitting.
     */
    public void onClickHk1(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk1.getText().toString());

            } else {

                textViewPl2In.setText(btnHk1.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }

    }

    public void onClickHk2(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk2.getText().toString());

            } else {

                textViewPl2In.setText(btnHk2.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }

    }

    public void onClickHk3(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk3.getText().toString());

            } else {

                textViewPl2In.setText(btnHk3.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }

    }

    public void onClickHk4(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk4.getText().toString());

            } else {

                textViewPl2In.setText(btnHk4.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }

    }

    public void onClickHk5(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk5.getText().toString());

            } else {

                textViewPl2In.setText(btnHk5.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }

    }

    public void onClickHk6(View v) {

        if (lock == 0) {

            if (plGo == 0) {

                textViewPl1In.setText(btnHk6.getText().toString());

            } else {

                textViewPl2In.setText(btnHk6.getText().toString());

            }

            onClickOk(v);

        } else {
            flashOK();
        }

    }

    /**
     * Digit entry. In Scores, digits are appended to build a number of up to three digits; in
     * every other type, the key replaces the input with a single digit.
     */
    public void onClick1(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    // The length check caps Scores input at three digits; for example, 1, 8, 0
                    // gives "180" and a fourth press is ignored without restarting the timer.
                    if(textViewPl1In.getText().length() < 3) {

                        // Removing the pending callback before startTimer reposts it means the
                        // auto-submit waits the full delay after the latest digit.
                        handler.removeCallbacks(autoOnClickOk);

                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("1");
                        } else {
                            textViewPl1In.append("1");
                        }
                        startTimer(btn1);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("1");
                        } else {
                            textViewPl2In.append("1");
                        }
                        startTimer(btn1);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            // Outside Scores, each press overwrites the previous digit, so the last key pressed
            // before OK is the one submitted.
            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("1");
                } else {
                    textViewPl2In.setText("1");
                }
                startTimer(btn1);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 2.
     */
    public void onClick2(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("2");
                        } else {
                            textViewPl1In.append("2");
                        }
                        startTimer(btn2);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("2");
                        } else {
                            textViewPl2In.append("2");
                        }
                        startTimer(btn2);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("2");
                } else {
                    textViewPl2In.setText("2");
                }
                startTimer(btn2);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 3.
     */
    public void onClick3(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("3");
                        } else {
                            textViewPl1In.append("3");
                        }
                        startTimer(btn3);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("3");
                        } else {
                            textViewPl2In.append("3");
                        }
                        startTimer(btn3);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("3");
                } else {
                    textViewPl2In.setText("3");
                }
                startTimer(btn3);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 4.
     */
    public void onClick4(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("4");
                        } else {
                            textViewPl1In.append("4");
                        }
                        startTimer(btn4);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("4");
                        } else {
                            textViewPl2In.append("4");
                        }
                        startTimer(btn4);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("4");
                } else {
                    textViewPl2In.setText("4");
                }
                startTimer(btn4);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 5.
     */
    public void onClick5(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("5");
                        } else {
                            textViewPl1In.append("5");
                        }
                        startTimer(btn5);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("5");
                        } else {
                            textViewPl2In.append("5");
                        }
                        startTimer(btn5);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {

                if (plGo == 0) {
                    handler.removeCallbacks(autoOnClickOk);
                    textViewPl1In.setText("5");
                } else {
                    textViewPl2In.setText("5");
                }
                startTimer(btn5);

            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 6.
     */
    public void onClick6(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("6");
                        } else {
                            textViewPl1In.append("6");
                        }
                        startTimer(btn6);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("6");
                        } else {
                            textViewPl2In.append("6");
                        }
                        startTimer(btn6);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("6");
                } else {
                    textViewPl2In.setText("6");
                }
                startTimer(btn6);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 7.
     */
    public void onClick7(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("7");
                        } else {
                            textViewPl1In.append("7");
                        }
                        startTimer(btn7);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("7");
                        } else {
                            textViewPl2In.append("7");
                        }
                        startTimer(btn7);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("7");
                } else {
                    textViewPl2In.setText("7");
                }
                startTimer(btn7);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 8.
     */
    public void onClick8(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("8");
                        } else {
                            textViewPl1In.append("8");
                        }
                        startTimer(btn8);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("8");
                        } else {
                            textViewPl2In.append("8");
                        }
                        startTimer(btn8);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("8");
                } else {
                    textViewPl2In.setText("8");
                }
                startTimer(btn8);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 9.
     */
    public void onClick9(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("9");
                        } else {
                            textViewPl1In.append("9");
                        }
                        startTimer(btn9);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("9");
                        } else {
                            textViewPl2In.append("9");
                        }
                        startTimer(btn9);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("9");
                } else {
                    textViewPl2In.setText("9");
                }
                startTimer(btn9);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Same entry rules as onClick1 for the digit 0; in Scores a leading 0 is kept as text, and
     * Integer.parseInt later reads "05" as 5.
     */
    public void onClick0(View v) {

        if(GameType.equals("Scores")){

            if (lock == 0) {

                if (plGo == 0) {

                    if(textViewPl1In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl1In.getText().length() == 0) {
                            textViewPl1In.setText("0");
                        } else {
                            textViewPl1In.append("0");
                        }
                        startTimer(btn0);

                    }

                } else {
                    if(textViewPl2In.getText().length() < 3) {
                        handler.removeCallbacks(autoOnClickOk);
                        if (textViewPl2In.getText().length() == 0) {
                            textViewPl2In.setText("0");
                        } else {
                            textViewPl2In.append("0");
                        }
                        startTimer(btn0);

                    }

                }

            } else {
                flashOK();
            }

        } else {

            if (lock == 0) {
                handler.removeCallbacks(autoOnClickOk);
                if (plGo == 0) {
                    textViewPl1In.setText("0");
                } else {
                    textViewPl2In.setText("0");
                }
                startTimer(btn0);
            } else {
                flashOK();
            }

        }

    }

    /**
     * Removes the last typed character from the active player's input; an empty input is left
     * alone.
     */
    public void onClickClr(View v) {

        if (lock == 0) {
            if (plGo == 0) {
                if (textViewPl1In.getText().length() > 0) {
                    String str = textViewPl1In.getText().toString();
                    method(str);
                }
            } else {
                if (textViewPl2In.getText().length() > 0) {
                    String str = textViewPl2In.getText().toString();
                    method(str);
                }
            }

            // Clearing also cancels the auto-submit, so a partly erased number is not submitted on
            // the timer.
            stopTimer();

        } else {
            flashOK();
        }

    }

    /**
     * Drops the final character and writes the result into the current player's box; for example,
     * "18" becomes "1". A null or empty string is returned unchanged.
     */
    public String method(String str) {

        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            if (plGo == 0) {
                textViewPl1In.setText(String.valueOf(str));
            } else {
                textViewPl2In.setText(String.valueOf(str));
            }
        }

        return str;
    }

    /**
     * Refuses inputs above 180 and the specific values listed, showing a toast and clearing the
     * box. Single-digit game types never reach these values.
     */
    private boolean validateInCorrectNumber(TextView textViewRes, TextView textViewIn) {

        // The parse is safe only because onClickOk tests validateInNull first, and && stops before
        // this call on an empty box.
        if (((Integer.parseInt(textViewIn.getText().toString()) > 180) |
                (Integer.parseInt(textViewIn.getText().toString()) == 179) |
                (Integer.parseInt(textViewIn.getText().toString()) == 178) |
                (Integer.parseInt(textViewIn.getText().toString()) == 176) |
                (Integer.parseInt(textViewIn.getText().toString()) == 175) |
                (Integer.parseInt(textViewIn.getText().toString()) == 173) |
                (Integer.parseInt(textViewIn.getText().toString()) == 172) |
                (Integer.parseInt(textViewIn.getText().toString()) == 169) |
                (Integer.parseInt(textViewIn.getText().toString()) == 166) |
                (Integer.parseInt(textViewIn.getText().toString()) == 163)) == true) {
            Toast.makeText(getActivity(),
                    getResources().getText(R.string.uncorrect),
                    Toast.LENGTH_SHORT).show();
            textViewIn.setText("");
            return false;
        }

        return true;

    }

    /**
     * Shows a prompt and returns false when the box is empty, so nothing is submitted.
     */
    private boolean validateInNull(TextView textViewIn) {

        if (textViewIn.getText().length() == 0) {
            Toast.makeText(getActivity(),
                    getResources().getText(R.string.input),
                    Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;

    }

    /**
     * Submits the active player's input when unlocked. When locked after a confirmed leg end, the
     * same button starts the next leg instead.
     */
    public void onClickOk(View v) {

        if (lock == 0) {

            stopTimer();

            if (plGo == 0) {

                stopTimer();

                // Both checks must pass before the arrow counter moves; a rejected input leaves
                // numClick and the counters unchanged.
                if (validateInNull(textViewPl1In) && validateInCorrectNumber(textViewPl1Res, textViewPl1In)) {

                    // At arrow 20, the step before the jump to 25, inputs above 6 are refused; in
                    // BR, 4 at that step moves the counter to 25 and adds 4 × 25 = 100.
                    if (((pl1ArrowNum == 20) & (Integer.parseInt(textViewPl1In.getText().toString()) > 6)) == true) {
                        Toast.makeText(getActivity(),
                                getResources().getText(R.string.uncorrect),
                                Toast.LENGTH_SHORT).show();
                        textViewPl1In.setText("");

                    } else {

                        // numClick is raised before displayScores so the row saved after the
                        // animation carries the new NumClickOk value.
                        numClick++;

                        // The counter jumps from 20 to 25 instead of 21; the end checks and the BR
                        // multiplier rely on 25 as the final step.
                        if (pl1ArrowNum == 20)
                            pl1ArrowNum = 25;
                        else
                            pl1ArrowNum++;

                        // The counter has already moved, so displayScoresBR and displayScores27
                        // multiply by the step just thrown plus one; for example, step index 0
                        // scores input × 1.
                        displayScores();

                    }

                }

            } else {

                if (validateInNull(textViewPl2In) && validateInCorrectNumber(textViewPl2Res, textViewPl2In)) {

                    if (((pl2ArrowNum == 20) & (Integer.parseInt(textViewPl2In.getText().toString()) > 6)) == true) {
                        Toast.makeText(getActivity(),
                                getResources().getText(R.string.uncorrect),
                                Toast.LENGTH_SHORT).show();
                        textViewPl2In.setText("");

                    } else {

                        numClick++;

                        if (pl2ArrowNum == 20)
                            pl2ArrowNum = 25;
                        else
                            pl2ArrowNum++;

                        displayScores();

                    }

                }

            }


        } else {
            // A new timestamp is taken first so every row of the next leg gets a Data value
            // distinct from the finished one.
            setNewDate();
            startNewLeg();
            sectorDisplay();
        }

    }


    /**
     * Stamps currentDate and dateCurrent; dateCurrent becomes the Data key shared by every row of
     * the coming leg.
     */
    void setNewDate(){

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        currentDate = dateformat.format(Calendar.getInstance().getTime());
        dateCurrent = dateformat.format(Calendar.getInstance().getTime());

    }

    /**
     * Shows the label for the player whose turn it is. In PWS mode at the opening state (player 1
     * at 0, shadow at 1), both players get the first label.
     */
    void sectorDisplay() {

        if (pwsOn.equals("Yes") & pl1ArrowNum == 0 & pl2ArrowNum == 1) {
            textViewPl1Stat.setText(playerThrows[0]);
            textViewPl2Stat.setText(playerThrows[0]);

        } else {
            if (GameType.equals("BR"))
                sectorDisplayBR();

            if (GameType.equals("27"))
                sectorDisplay27();

            if (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType) | GameType.equals("Scores"))
                sectorDisplayScores();

        }

    }

    /**
     * With bull, indices 0 to 20 are shown (20 being the last array slot used); without bull, only
     * up to 19. After the jump to 25 the label is left as it was.
     */
    void sectorDisplayBR() {

        if (plGo == 0) {
            if ((useBull == 1 & pl1ArrowNum < 21) | (useBull == 0 & pl1ArrowNum < 20)) {
                textViewPl1Stat.setText(playerThrows[pl1ArrowNum]);
            }
        } else {
            if ((useBull == 1 & pl2ArrowNum < 21) | (useBull == 0 & pl2ArrowNum < 20)) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }

    }

    /**
     * Shows labels for indices 0 to 20; at 25 the label is left unchanged.
     */
    void sectorDisplay27() {

        if (plGo == 0) {

            if (pl1ArrowNum < 21) {
                textViewPl1Stat.setText(playerThrows[pl1ArrowNum]);
            }

        } else {
            if (pl2ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }


    }

    /**
     * Scores and sector games have 10 steps, so labels are shown only for indices 0 to 9.
     */
    void sectorDisplayScores(){

        if (plGo == 0) {
            if (pl1ArrowNum < 10) {
                textViewPl1Stat.setText(playerThrows[pl1ArrowNum]);
            }
        } else {
            if (pl2ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }

    }

    /**
     * Hands the turn to the other player and clears that player's box. In PWS mode, player 2's
     * turn is played automatically from shadowArrayIn.
     */
    void switchPl() {

        if (plGo == 1) {

            plGo = 0;
            colors1In();
            textViewPl1In.setText("");

        } else {

            plGo = 1;

            // The shadow plays only while it has steps left: below 25 for BR with bull or 27,
            // below 20 for BR without bull, and below 10 for the 10-step types. Past that, plGo
            // stays 1 with no input.
            if (pwsOn.equals("Yes")) {

                if ((((pl2ArrowNum < 25) & ((GameType.equals("BR") & useBull == 1) | GameType.equals("27"))) |
                        ((pl2ArrowNum < 20) & GameType.equals("BR") & useBull == 0) |
                                ((pl2ArrowNum < 10) & (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType) | GameType.equals("Scores"))))
                        == true) {

                    colors2In();
                    textViewPl2In.setText("");
                    // Keys are locked so the user cannot type into the shadow's turn during the
                    // delay.
                    buttonsLock();

                    // After 500 ms the stored input appears in player 2's box; a BR slot that is
                    // null or empty is shown as "0" so the submit passes validation.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            textViewPl2In.setText(shadowArrayIn[pl2ArrowNum]);
                            if (GameType.equals("BR") & textViewPl2In.getText().length() == 0) {
                                textViewPl2In.setText("0");
                            }

                        }
                    }, 500);   // i - MILLISECONDS.

                    // After 1000 ms, keys are unlocked (lock 0) and OK is submitted for the
                    // shadow, which runs the usual animation and switches back to player 1.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            buttonsOn();
                            onClickOk(null);
                        }
                    }, 1000);   // i - MILLISECONDS.

                }

            } else {

                colors2In();
                textViewPl2In.setText("");

            }

        }

    }

    /**
     * Chooses the end test by game type; each test may open the end dialog.
     */
    void checkForEndGame() {
        if (GameType.equals("BR"))
            endGameBR();

        if (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType) | GameType.equals("Scores"))
            endGameScores();

        if (GameType.equals("27"))
            endGame27();
    }

    /**
     * A BR leg ends when both counters reach 25 with bull, or both reach 20 without it.
     */
    void endGameBR() {

        if(useBull == 1) {

            if (pl1ArrowNum == 25 & pl2ArrowNum == 25) {
                endDiallog();
            }

        } else {
            if (pl1ArrowNum == 20 & pl2ArrowNum == 20) {
                endDiallog();
            }

        }

    }

    /**
     * Scores and sector legs end when both players have made 10 inputs.
     */
    void endGameScores(){

        if (pl2ArrowNum == 10 & pl1ArrowNum == 10) {
            endDiallog();
        }

    }

    /**
     * With negValue 1, only both counters at 25 end the leg. Otherwise & binds tighter than |, so
     * either loseStep flag alone ends it, as does both counters at 25.
     */
    void endGame27() {

        if(negValue==1){
            if (pl2ArrowNum == 25 & pl1ArrowNum == 25) {
                endDiallog();
            }
        } else {
            if (loseStepPl1 == 1 | loseStepPl2 == 1 | pl2ArrowNum == 25 & pl1ArrowNum == 25) {
                endDiallog();
            }

        }

    }

    /**
     * Shows the end-of-leg dialog with both results and ranks. OK records the leg; the image steps
     * back the last turn instead.
     */
    void endDiallog(){

        // PWS
        Resources res = getResources();
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View dialog_d0 = factory.inflate(R.layout.dialog_d0_x01, null);
        final AlertDialog alert = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).setView(dialog_d0).setCancelable(false).create();
        alert.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        // The dialog is sized to nine tenths of the screen width; for example, 1080 px gives 972
        // px.
        lp.width = width * 9 / 10;
        alert.getWindow().setAttributes(lp);

        ImageView drtChg = (ImageView) alert.findViewById(R.id.image_d3);
        Button drtClose = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView dplWin = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView dplDart = (TextView) alert.findViewById(R.id.text_d3_pldart);

        dplWin.setText(res.getText(R.string.round_complete));
        // checkRank runs first so the text uses ranks for the final results.
        checkRank();
        dplDart.setText(editText1.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" + editText2.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2);
        drtClose.setText("OK");

        drtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // whoIsWin runs before saveHist because the history row stores pl1Count and
                // pl2Count, which whoIsWin has just updated.
                whoIsWin();
                saveHist();
                // lock 1 keeps the keys active, but onClickOk now starts a new leg, and loadText
                // knows to show the OK key as "new" after a restart.
                lock = 1;
                buttonOkRename();
                alert.dismiss();

            }
        });

        // Tapping the image cancels the leg end. In PWS mode, only the last row (the shadow's
        // final turn) is removed; otherwise undo removes the last turn.
        drtChg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(pwsOn.equals("Yes")){
                    undoShadowLast();
                } else {
                    undo();
                }

                alert.dismiss();

            }
        });

    }

    /**
     * Decides who opens the new leg. In PWS mode the shadow always opens: its data is reloaded and
     * its first input submitted at once.
     */
    void switchLeg() {
        // PWS
        if (pwsOn.equals("Yes")) {

            beginGame = 1;
            plGo = 1;

            if(GameType.equals("27")) {
                getShadowArray27();
            } else if (GameType.equals("BR")) {
                getShadowArrayBR();
            } else {
                getShadowArray();
            }
            // pl2ArrowNum was just set to firstSectorBR, so this takes the shadow's input for the
            // leg's first step.
            textViewPl2In.setText(shadowArrayIn[pl2ArrowNum]);
            onClickOk(null);

        } else {

            // Without PWS, the opener alternates. beginGame is flipped here after startNewLeg's
            // indicator has already drawn from its old value.
            if (beginGame == 0) {
                beginGame = 1;
                plGo = 1;
                colors2In();
            } else {
                beginGame = 0;
                plGo = 0;
                colors1In();
            }

        }

        sectorDisplay();

    }

    /**
     * Steps back the last confirmed turn by deleting its rows for this leg and restoring counters
     * and results from the row before it.
     */
    void undo() {

        // PWS
        if (pwsOn.equals("Yes")) {

            // In PWS mode, one undo removes both player 1's last turn and the shadow's reply, so
            // at least two inputs must exist.
            if (numClick - 2 >= 0) {

                sqdb = myDBHelper.getWritableDatabase();

                int id = 0, id2 = 0;

                String field1 = GameType;
                String field4 = String.valueOf(dateCurrent);
                String field5 = String.valueOf(numPlayers);
                String field6 = String.valueOf(numberGame);

                String[] args = new String[]{field1, field4, field5, field6};
                Cursor c = null;

                try {
                    // Rows of the current leg are identified by game type, Data, player count and
                    // leg number; they are read back in stored order.
                    c = sqdb.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", args, null, null, null);

                    if (c.moveToFirst()) {

                        // The last row is the shadow's reply and the one before it is player 1's
                        // turn, whose input is kept in pl1InT. The row before that supplies player
                        // 1's result and arrow counter as they were before the undone turn.
                        c.moveToLast();

                        id = c.getInt(c.getColumnIndex("id"));

                        c.moveToPrevious();

                        id2 = c.getInt(c.getColumnIndex("id"));

                        pl1InT = c.getInt(c.getColumnIndex("Player1In"));

                        c.moveToPrevious();

                        textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));

                        pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));

                        c.close();

                        // Both rows are deleted by id.
                        sqdb.delete(table, "id = " + id, null);
                        sqdb.delete(table, "id = " + id2, null);

                        numClick = numClick - 2;

                        // The shadow's counter drops by one and its views show slot pl2ArrowNum −
                        // 1; for example, 5 becomes 4 and slot 3, its last remaining input, is
                        // shown.
                        pl2ArrowNum--;
                        textViewPl2In.setText(shadowArrayIn[pl2ArrowNum - 1]);
                        textViewPl2Res.setText(shadowArrayRes[pl2ArrowNum - 1]);
                        textViewPl2Stat.setText(playerThrows[pl2ArrowNum - 1]);

                        // The undone input is put back in player 1's box, so it can be edited or
                        // resubmitted.
                        textViewPl1In.setText(String.valueOf(pl1InT));
                        textViewPl1Stat.setText(playerThrows[pl1ArrowNum]);

                    } else {
                        numClick = numClick - 2;
                    }

                    plGo = 0;

                    c.close();

                } finally {
                    if (c != null)
                        c.close();
                }

                sqdb.close();

            } else {
                Toast.makeText(getActivity(),
                        getText(R.string.nothing_to_undo),
                        Toast.LENGTH_SHORT).show();
            }

        } else {

            // Without PWS, a single turn is removed; numClick 0 means only the leg-start row
            // exists.
            if (numClick - 1 >= 0) {

                sqdb = myDBHelper.getWritableDatabase();

                String field1 = GameType;
                String field4 = String.valueOf(dateCurrent);
                String field5 = String.valueOf(numPlayers);
                String field6 = String.valueOf(numberGame);

                String[] args = new String[]{field1, field4, field5, field6};
                Cursor c = null;

                try {
                    c = sqdb.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", args, null, null, null);

                    if (c.moveToFirst()) {

                        // Row position k holds the state after k inputs, so position numClick − 1
                        // is the state before the last one; for example, numClick 3 restores from
                        // position 2 and deletes the row with NumClickOk 3.
                        c.moveToPosition(numClick);

                        c.moveToPosition(numClick - 1);

                        pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                        pl2InT = c.getInt(c.getColumnIndex("Player2In"));

                        textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));

                        textViewPl2Res.setText(c.getString(c.getColumnIndex("Player2Res")));

                        pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));

                        c.close();

                        field1 = GameType;
                        field4 = String.valueOf(dateCurrent);
                        field5 = String.valueOf(numPlayers);
                        field6 = String.valueOf(numberGame);

                        String field7 = String.valueOf(numClick);

                        args = new String[]{field1, field4, field5, field6, field7};

                        // Deletes by NumClickOk instead of id, removing the last turn's row for
                        // this leg.
                        sqdb.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", args);

                        --numClick;
                        sectorDisplay();
                        // plGo still names the player after the undone turn; switchPl hands the
                        // turn back to the thrower, and sectorsInit refills the other player's box
                        // with the restored input.
                        switchPl();
                        sectorsInit();

                    } else {
                        numClick = numClick - 1;
                    }

                    sectorDisplay();

                    c.close();

                } finally {
                    if (c != null)
                        c.close();
                }

                sqdb.close();

            } else {
                Toast.makeText(getActivity(),
                        getText(R.string.nothing_to_undo),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Undo after a confirmed leg end: it removes the history row as well as the last turn and
     * restores leg counts that whoIsWin had raised.
     */
    void undoLeg() {

        // Unlocks the keys first, which sets lock to 0, so OK submits again instead of starting a
        // leg.
        buttonsOn();
        // PWS
        if (pwsOn.equals("Yes")) {

            if (numClick - 1 >= 0) {

                sqdb = myDBHelper.getWritableDatabase();

                int id = 0, id2 = 0;

                String field1 = GameType;
                String field4 = String.valueOf(dateCurrent);
                String field5 = String.valueOf(numPlayers);
                String field6 = String.valueOf(numberGame);

                String[] args = new String[]{field1, field4, field5, field6};
                Cursor c = null;

                try {
                    c = sqdb.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", args, null, null, null);

                    if (c.moveToFirst()) {

                        // The last row is the history row written by saveHistBR or saveHist27,
                        // since it carries the same game type, Data, player count and leg number.
                        c.moveToLast();

                        id = c.getInt(c.getColumnIndex("id"));

                        c.moveToPrevious();

                        id2 = c.getInt(c.getColumnIndex("id"));

                        pl1InT = c.getInt(c.getColumnIndex("Player1In"));

                        c.moveToPrevious();

                        textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));

                        pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));

                        // Leg counts come from a step row written before whoIsWin ran, so the
                        // count raised at the leg end is undone.
                        pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                        pl2Count = c.getInt(c.getColumnIndex("Player2Count"));

                        c.close();

                        // Deletes the row before the history row, then the history row itself.
                        sqdb.delete(table, "id = " + id2, null);

                        field1 = String.valueOf(id);

                        args = new String[]{field1};
                        sqdb.delete(table, "id =?", args);

                        // Only one is taken off numClick, because the history row was never
                        // counted as an input.
                        numClick = numClick - 1;

                        textViewPl1Stat.setText(playerThrows[pl1ArrowNum]);
                        textViewPl1In.setText("");
                        // Restores the OK key's normal caption and size after buttonOkRename.
                        buttonOkTrue();

                        textViewCount1.setText(String.valueOf(pl1Count));
                        textViewCount2.setText(String.valueOf(pl2Count));

                    } else {
                        numClick = numClick - 1;
                    }

                    plGo = 0;

                    c.close();

                } finally {
                    if (c != null)
                        c.close();
                }

                sqdb.close();

            } else {
                Toast.makeText(getActivity(),
                        getText(R.string.nothing_to_undo),
                        Toast.LENGTH_SHORT).show();
            }

        } else {

            if (numClick - 1 >= 0) {

                sqdb = myDBHelper.getWritableDatabase();

                String field1 = GameType;
                String field4 = String.valueOf(dateCurrent);
                String field5 = String.valueOf(numPlayers);
                String field6 = String.valueOf(numberGame);

                String[] args = new String[]{field1, field4, field5, field6};
                Cursor c = null;

                try {
                    c = sqdb.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", args, null, null, null);

                    if (c.moveToFirst()) {

                        c.moveToLast();

                        // In the non-PWS case, the last row's id is remembered here so the history
                        // row can be deleted after the step row.
                        int id = c.getInt(c.getColumnIndex("id"));

                        // Same position rule as undo: position numClick − 1 is the state before
                        // the last input.
                        c.moveToPosition(numClick - 1);

                        pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                        pl2InT = c.getInt(c.getColumnIndex("Player2In"));

                        textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(c.getString(c.getColumnIndex("Player2Res")));

                        pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));

                        pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                        pl2Count = c.getInt(c.getColumnIndex("Player2Count"));

                        c.close();

                        field1 = GameType;
                        field4 = String.valueOf(dateCurrent);
                        field5 = String.valueOf(numPlayers);
                        field6 = String.valueOf(numberGame);

                        String field7 = String.valueOf(numClick);

                        args = new String[]{field1, field4, field5, field6, field7};

                        // Deletes the last turn's step row by its NumClickOk value.
                        sqdb.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", args);

                        --numClick;

                        field1 = String.valueOf(id);

                        args = new String[]{field1};
                        // Then deletes the history row by the id read earlier.
                        sqdb.delete(table, "id =?", args);

                        textViewCount1.setText(String.valueOf(pl1Count));
                        textViewCount2.setText(String.valueOf(pl2Count));

                        // The OK key regains its submit look because lock is 0 again.
                        buttonOkTrue();

                        sectorDisplay();
                        switchPl();
                        sectorsInit();

                    } else {
                        numClick = numClick - 1;
                    }

                    sectorDisplay();

                    c.close();

                } finally {
                    if (c != null)
                        c.close();
                }

                sqdb.close();

            } else {
                Toast.makeText(getActivity(),
                        getText(R.string.nothing_to_undo),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    void undoLegOLD() {

        buttonsOn();

        if (numClick - 1 >= 0) {

            sqdb = myDBHelper.getWritableDatabase();

            String field1 = GameType;
            String field4 = String.valueOf(dateCurrent);
            String field5 = String.valueOf(numPlayers);
            String field6 = String.valueOf(numberGame);

            String[] args = new String[]{field1, field4, field5, field6};
            Cursor c = null;

            try {
                c = sqdb.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", args, null, null, null);

                if (c.moveToFirst()) {

                    c.moveToLast();

                    int id = c.getInt(c.getColumnIndex("id"));

                    c.moveToPrevious();

                    pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                    pl2InT = c.getInt(c.getColumnIndex("Player2In"));

                    textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));
                    textViewPl2Res.setText(c.getString(c.getColumnIndex("Player2Res")));

                    pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                    pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));

                    pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                    pl2Count = c.getInt(c.getColumnIndex("Player2Count"));

                    c.close();

                    field1 = GameType;
                    field4 = String.valueOf(dateCurrent);
                    field5 = String.valueOf(numPlayers);
                    field6 = String.valueOf(numberGame);

                    String field7 = String.valueOf(numClick);

                    args = new String[]{field1, field4, field5, field6, field7};

                    sqdb.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", args);

                    --numClick;

                    field1 = String.valueOf(id);

                    args = new String[]{field1};
                    sqdb.delete(table, "id =?", args);

                    textViewCount1.setText(String.valueOf(pl1Count));
                    textViewCount2.setText(String.valueOf(pl2Count));

                    sectorDisplay();
                    switchPl();
                    sectorsInit();

                } else {
                    numClick = numClick - 1;
                }

                sectorDisplay();

                c.close();

            } finally {
                if (c != null)
                    c.close();
            }

            sqdb.close();

        } else {
            Toast.makeText(getActivity(),
                    getText(R.string.nothing_to_undo),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Removes only the newest row of the leg; the end dialog uses it in PWS mode to take back the
     * shadow's final turn and give player 1 the turn.
     */
    void undoShadowLast(){

        sqdb = myDBHelper.getWritableDatabase();

        String field1 = GameType;
        String field4 = String.valueOf(dateCurrent);
        String field5 = String.valueOf(numPlayers);
        String field6 = String.valueOf(numberGame);

        String[] args = new String[]{field1, field4, field5, field6};
        Cursor c = null;

        try {
            c = sqdb.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", args, null, null, null);

            if (c.moveToFirst()) {

                // The newest row supplies its id and Player1In; the row before it gives player 1's
                // result and counter.
                c.moveToLast();

                int id = c.getInt(c.getColumnIndex("id"));

                pl1InT = c.getInt(c.getColumnIndex("Player1In"));

                c.moveToPrevious();

                textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));

                pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));

                c.close();

                sqdb.delete(table, "id = "+id, null);

                // One input was removed, so numClick drops by one.
                numClick--;

                textViewPl1In.setText(String.valueOf(pl1InT));
                textViewPl1Stat.setText(playerThrows[pl1ArrowNum]);

            }

            plGo = 0;

            c.close();

        } finally {
            if (c != null)
                c.close();
        }

        sqdb.close();

    }

    /**
     * Resets both players to the first step and writes the leg-start row before choosing who
     * opens.
     */
    void startNewLeg() {

        // The opener indicator is drawn only without PWS, where beginGame alternates.
        if (pwsOn.equals("No"))
            beginGameIndicator();

        // Other game types always leave firstSectorBR at 0, so their legs start at index 0.
        pl1ArrowNum=firstSectorBR;
        pl2ArrowNum=firstSectorBR;

        // Each leg gets a new numberGame; undo and calcHist match rows on it.
        ++numberGame;

        numClick = 0;

        textViewPl1Stat.setText("");
        textViewPl2Stat.setText("");

        // 27 results start at 27 and the loss flags are cleared; the other types start at 0.
        if(GameType.equals("27")) {
            textViewPl1Res.setText("27");
            textViewPl2Res.setText("27");
            loseStepPl1 = 0;
            loseStepPl2 = 0;
        } else {
            textViewPl1Res.setText("0");
            textViewPl2Res.setText("0");
        }

        textViewPl1In.setText("");
        textViewPl2In.setText("");

        // saveStep sees numClick 0 and writes the leg-start row that undo's positions and
        // getShadowArrayBR's start detection depend on.
        saveStep();

        // lock must be 0 before switchLeg, because in PWS mode switchLeg calls onClickOk, which
        // would otherwise start yet another leg.
        lock = 0;
        buttonOkTrue();

        switchLeg();

    }

    /**
     * Writes the whole visible leg state to MyPREF; onPause calls it, and loadText reads it back.
     */
    void saveText(){

        SharedPreferences.Editor ed = sharedpreferences.edit();
        ed.putString(SavedPl1Name, editText1.getText().toString());
        ed.putString(SavedPl2Name, editText2.getText().toString());
        ed.putString(SavedPl1Res, textViewPl1Res.getText().toString());
        ed.putString(SavedPl2Res, textViewPl2Res.getText().toString());
        ed.putString(SavedPl1In, textViewPl1In.getText().toString());
        ed.putString(SavedPl2In, textViewPl2In.getText().toString());
        ed.putString(SavedPl1Stat, textViewPl1Stat.getText().toString());
        ed.putString(SavedPl2Stat, textViewPl2Stat.getText().toString());
        ed.putInt(SavedPl1LegCount, pl1Count);
        ed.putInt(SavedPl2LegCount, pl2Count);
        ed.putInt(SavedPl1Arrows, pl1ArrowNum);
        ed.putInt(SavedPl2Arrows, pl2ArrowNum);
        ed.putInt(SavedBeginGame, beginGame);
        ed.putInt(SavedPlGo, plGo);
        ed.putInt(SavedNumberClick, numClick);
        ed.putInt(SavedNumberGame, numberGame);
        // the count-up locks the keys too; only the confirmed end is kept
        ed.putInt(SavedLock, mAnimator != null && mAnimator.isRunning() ? 0 : lock);

        ed.apply();

    }

    /**
     * Restores the leg state saved by saveText and then restores the turn colors and the OK key.
     */
    void loadText(){

        String SavePl1Name = sharedpreferences.getString(SavedPl1Name, "");
        String SavePl2Name = sharedpreferences.getString(SavedPl2Name, "");

        editText1.setText(SavePl1Name);
        editText2.setText(SavePl2Name);

        String SaveRes1 = sharedpreferences.getString(SavedPl1Res, "");
        String SaveRes2 = sharedpreferences.getString(SavedPl2Res, "");

        textViewPl1Res.setText(SaveRes1);
        textViewPl2Res.setText(SaveRes2);

        int Wins1 = sharedpreferences.getInt(SavedPl1LegCount, 0);
        int Wins2 = sharedpreferences.getInt(SavedPl2LegCount, 0);

        pl1Count = Wins1;
        pl2Count = Wins2;

        String In1 = sharedpreferences.getString(SavedPl1In, "");
        String In2 = sharedpreferences.getString(SavedPl2In, "");

        textViewPl1In.setText(In1);
        textViewPl2In.setText(In2);

        String Stat1 = sharedpreferences.getString(SavedPl1Stat, "");
        String Stat2 = sharedpreferences.getString(SavedPl2Stat, "");

        textViewPl1Stat.setText(Stat1);
        textViewPl2Stat.setText(Stat2);

        int clk = sharedpreferences.getInt(SavedNumberClick, 0);
        int bgm = sharedpreferences.getInt(SavedBeginGame, 0);
        int go = sharedpreferences.getInt(SavedPlGo, 0);
        int arr1 = sharedpreferences.getInt(SavedPl1Arrows, 0);
        int arr2 = sharedpreferences.getInt(SavedPl2Arrows, 0);

        textViewCount1.setText(String.valueOf(pl1Count));
        textViewCount2.setText(String.valueOf(pl2Count));

        // Counters, turn and leg number are restored before the end checks below run.
        numClick = clk;
        beginGame = bgm;
        plGo = go;

        // The active player's box is highlighted again.
        if (plGo == 0) {
            colors1In();
        }

        if (plGo == 1) {
            colors2In();
        }

        pl1ArrowNum = arr1;
        pl2ArrowNum = arr2;

        this.numberGame = sharedpreferences.getInt(SavedNumberGame, 0);
        // A saved lock of 1 means the leg end had been confirmed, so OK is shown as "new".
        // Otherwise checkForEndGame runs, so a leg that had finished without confirmation shows
        // the dialog again.
        lock = sharedpreferences.getInt(SavedLock, 0);

        if (lock == 1) {
            buttonOkRename();
        } else {
            checkForEndGame();
        }

    }

    @Override
    public void onPause() {

        // State is saved on every pause, so a process restart continues from here through
        // loadText.
        super.onPause();
        saveText();

    }

    /**
     * Inserts one row describing the state after the current input; it is called by startNewLeg
     * and at the end of every count-up.
     */
    void saveStep(){

        ContentValues cv = new ContentValues();
        // соединяемся с БД
        sqdb = myDBHelper.getWritableDatabase();

        // подготовим данные для вставки в виде пар: наименование столбца
        // - значение

        if(numClick == 0){

            // A leg-start row (numClick 0) stores zeros and "-" for both players.
            cv.put("Player1Scores", 0);
            cv.put("Player1Points", 0);
            cv.put("Player2Scores", 0);
            cv.put("Player2Points", 0);
            cv.put("Player2In", "-");
            cv.put("Player1In", "-");

        } else if (plGo == 0) {

            // вставляем запись
            cv.put("Player1In", Integer.parseInt(textViewPl1In.getText().toString()));
            // Only the thrower's columns get numbers; the other player's columns hold "-", which
            // the shadow queries use to filter out player 2 rows.
            cv.put("Player2In", "-");
            cv.put("Player1Scores", pl1ScoresIn);
            cv.put("Player1Points", pl1PointsIn);
            cv.put("Player2Scores", "-");
            cv.put("Player2Points", "-");

        } else {

            // вставляем запись
            cv.put("Player1In", "-");
            cv.put("Player2In", Integer.parseInt(textViewPl2In.getText().toString()));
            cv.put("Player2Scores", pl2ScoresIn);
            cv.put("Player2Points", pl2PointsIn);
            cv.put("Player1Scores", "-");
            cv.put("Player1Points", "-");

        }

        cv.put("Player1Res", textViewPl1Res.getText().toString());
        cv.put("Player2Res", textViewPl2Res.getText().toString());
        // The arrow counters are stored after the increment, so undo can restore them straight
        // from an earlier row.
        cv.put("Player1ArrNum", pl1ArrowNum);
        cv.put("Player2ArrNum", pl2ArrowNum);
        // NumClickOk equals the input count; undo deletes by it and the shadow queries use 0 to
        // skip leg-start rows.
        cv.put("NumClickOk", numClick);
        cv.put("Pl1Name", editText1.getText().toString());
        cv.put("Pl2Name", editText2.getText().toString());
        cv.put("histClearOn", histClearOn);
        cv.put("AntiStress", antiStress);
        cv.put("First", pl);
        cv.put("NewGame", 0);
        cv.put("Data", dateCurrent);
        cv.put("DataHist", dateCurrentHist);
        cv.put("GameType", GameType);
        cv.put("numPlayers", numPlayers);
        cv.put("numberGame", numberGame);
        cv.put("Stat", "-");
        // Step rows carry Hist "-", and history rows carry "1".
        cv.put("Hist", "-");
        cv.put("Player1Count", pl1Count);
        cv.put("Player2Count", pl2Count);

        // Only 27 rows store the negative-result setting and loss flags.
        if(GameType.equals("27")) {
            cv.put("NegValue", negValue);
            cv.put("loseStepPl1", loseStepPl1);
            cv.put("loseStepPl2", loseStepPl2);
        }

        sqdb.insert(table, null, cv);

        sqdb.close();

    }

    /**
     * Puts the other player's last input back in their box after an undo and clears and highlights
     * the active player's box. A counter of 0 means that player has not thrown yet, so the box is
     * left empty.
     */
    void sectorsInit() {

        if (plGo == 0) {
            if (pl2ArrowNum != 0)
                textViewPl2In.setText(String.valueOf(pl2InT));
            else
                textViewPl2In.setText("");
            textViewPl1In.setText("");
            colors1In();
        }

        if (plGo == 1) {
            if (pl1ArrowNum != 0)
                textViewPl1In.setText(String.valueOf(pl1InT));
            else
                textViewPl1In.setText("");
            textViewPl2In.setText("");
            colors2In();
        }
    }

    /**
     * 27 uses its own history writer because its totals are offset by the starting 27.
     */
    void saveHist(){

        if (GameType.equals("27"))
            saveHist27();
        else
            saveHistBR();

    }

    /**
     * Writes a history row (Hist "1") with the leg totals that calcHist summed from the step rows.
     */
    void saveHistBR() {

        calcHist();

        ContentValues cv = new ContentValues();
        // соединяемся с БД
        sqdb = myDBHelper.getWritableDatabase();

        // подготовим данные для вставки в виде пар: наименование столбца
        // - значение

        cv.put("Pl1Name", editText1.getText().toString());
        cv.put("Pl2Name", editText2.getText().toString());
        cv.put("Player1Scores", ScoresSum);
        cv.put("Player2Scores", ScoresSum2);
        cv.put("Player1Points", PointsSum);
        cv.put("Player2Points", PointsSum2);
        cv.put("Player1Count", pl1Count);
        cv.put("Player2Count", pl2Count);
        cv.put("Data", dateCurrent);
        cv.put("DataHist", dateCurrentHist);
        cv.put("GameType", GameType);
        cv.put("numPlayers", numPlayers);
        cv.put("numberGame", numberGame);
        cv.put("AntiStress", antiStress);

        cv.put("Stat", "-");
        cv.put("Hist", "1");

        sqdb.insert(table, null, cv);

        sqdb.close();

    }

    /**
     * Writes a 27 history row. The summed changes are turned into a final result by adding the
     * starting 27, or set to 0 when negatives are not allowed and the sum is below 0.
     */
    void saveHist27() {

        calcHist();

        // For example, changes summing to 40 give 67. A sum of −10 gives 0 when negValue is 0, and
        // 17 when negValue is 1.
        if(negValue==0) {
            if (ScoresSum < 0)
                ScoresSum = 0;
            else
                ScoresSum = ScoresSum + 27;
        } else {
            ScoresSum = ScoresSum + 27;
        }

        if(negValue==0) {
            if (ScoresSum2 < 0)
                ScoresSum2 = 0;
            else
                ScoresSum2 = ScoresSum2 + 27;
        } else {
            ScoresSum2 = ScoresSum2 + 27;
        }

        ContentValues cv = new ContentValues();
        // соединяемся с БД
        sqdb = myDBHelper.getWritableDatabase();

        // подготовим данные для вставки в виде пар: наименование столбца
        // - значение

        cv.put("Pl1Name", editText1.getText().toString());
        cv.put("Pl2Name", editText2.getText().toString());
        cv.put("Player1Scores", ScoresSum);
        cv.put("Player2Scores", ScoresSum2);
        // ContentValues.put replaces an existing key, so a set loss flag overrides the total
        // written just above with 0.
        if(loseStepPl1 == 0)
            cv.put("Player1Scores", ScoresSum);
        else
            cv.put("Player1Scores", 0);
        if(loseStepPl2 == 0)
            cv.put("Player2Scores", ScoresSum2);
        else
            cv.put("Player2Scores", 0);
        cv.put("Player1Points", PointsSum);
        cv.put("Player2Points", PointsSum2);
        cv.put("Player1Count", pl1Count);
        cv.put("Player2Count", pl2Count);
        cv.put("Data", dateCurrent);
        cv.put("DataHist", dateCurrentHist);
        cv.put("GameType", GameType);
        cv.put("numPlayers", numPlayers);
        cv.put("numberGame", numberGame);
        cv.put("NegValue", negValue);
        cv.put("AntiStress", antiStress);

        cv.put("Stat", "-");
        cv.put("Hist", "1");

        sqdb.insert(table, null, cv);

        sqdb.close();

    }

    /**
     * Resets both boxes to the waiting look and removes both dart images before one side is
     * highlighted.
     */
    void setBaseGameColors(){

        textViewPl1In.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        textViewPl2In.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        FrameDartIn1.setBackgroundResource(R.drawable.layer_player_throw_wait);
        FrameDartIn2.setBackgroundResource(R.drawable.layer_player_throw_wait);

        dart_x01_l.setBackgroundResource(0);
        dart_x01_r.setBackgroundResource(0);

    }

    /**
     * Highlights player 1's side; it also clears player 1's box.
     */
    void colors1In() {

        setBaseGameColors();
        textViewPl1In.setText("");
        Transitions.startTransitionFrameThrow(FrameDartIn1);

        textViewPl1In.setTextColor(getResources().getColor(R.color.colorSecondaryText));

        dart_x01_l.setBackgroundResource(R.drawable.dart_x01_l_1);

    }

    /**
     * Highlights player 2's side; it also clears player 2's box.
     */
    void colors2In() {

        setBaseGameColors();
        textViewPl2In.setText("");
        Transitions.startTransitionFrameThrow(FrameDartIn2);

        textViewPl2In.setTextColor(getResources().getColor(R.color.colorSecondaryText));

        dart_x01_r.setBackgroundResource(R.drawable.dart_x01_r_1);

    }

    /**
     * Restores settings and identifiers from the newest row of this game type. If that row has
     * NewGame set to 1, it is deleted and a new match starts; otherwise the live state comes from
     * loadText.
     */
    void readTable() {

        sqdb = myDBHelper.getWritableDatabase();

        String field1 = GameType;
        String[] args = new String[]{field1};
        Cursor c = null;

        try {
            c = sqdb.query(table, null, "GameType = ?", args, null, null, null);

            if (c.moveToFirst()) {

                // Only the newest row is read; its NumClickOk, Data and numberGame-related fields
                // continue the leg where it stopped.
                c.moveToLast();

                int id = c.getInt(c.getColumnIndex("id"));
                numClick = c.getInt(c.getColumnIndex("NumClickOk"));
                pl = c.getInt(c.getColumnIndex("First"));
                histClearOn = c.getInt(c.getColumnIndex("histClearOn"));
                antiStress = c.getInt(c.getColumnIndex("AntiStress"));
                newGame = c.getInt(c.getColumnIndex("NewGame"));
                dateCurrent = c.getString(c.getColumnIndex("Data"));
                dateCurrentHist = c.getString(c.getColumnIndex("DataHist"));
                Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                numPlayers = c.getInt(c.getColumnIndex("numPlayers"));

                // negValue is read only for 27, the only type that writes it.
                if(GameType.equals("27"))
                    negValue = c.getInt(c.getColumnIndex("NegValue"));

                c.close();

                if (newGame == 1) {

                    // The row marked NewGame is deleted, so it is not read as leg data again.
                    sqdb.delete(table, "id = " + id, null);

                }
            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }

        sqdb.close();

        // With an empty table or an ordinary newest row, newGame stays 0 and loadText restores the
        // screen.
        if (newGame == 1) {

            editText1.setText(Pl1Name);
            editText2.setText(Pl2Name);
            textViewPl1Res.setText("0");
            textViewPl2Res.setText("0");
            pl1Count = 0;
            pl2Count = 0;
            textViewCount1.setText("0");
            textViewCount2.setText("0");
            // beginGame 1 makes startNewLeg's indicator mark player 1, and switchLeg then gives
            // player 1 the first turn (without PWS).
            beginGame = 1;

            startNewLeg();
            sectorDisplay();

            c.close();

            newGame = 0;
            numbergame = 0;

        } else {
            loadText();
        }

    }

    /**
     * Picks the scoring rule by game type; each rule starts the count-up for the active player.
     */
    void displayScores() {
        if (GameType.equals("BR"))
            displayScoresBR();
        if (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType))
            displayScoresSector();
        if(GameType.equals("Scores"))
            displayScoresScores();
        if(GameType.equals("27"))
            displayScores27();
    }

    /**
     * Sector games: each hit counts a fixed step value taken from CommonCostants for the chosen
     * game.
     */
    void displayScoresSector() {

        // With antiStress on, a result is drawn in the background color, hiding it until the
        // counter reaches 25.
        if ((antiStress == 1 & pl2ArrowNum < 25))
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
        else
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        if ((antiStress == 1 & pl1ArrowNum < 25))
            textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
        else
            textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        int i = CommonCostants.sectorGameStep(game);
        if(CommonCostants.validateDSectorGame(GameType))
            i = CommonCostants.dsectorGameStep(game);

        if (plGo == 0) {
            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl1In.getText().toString());
            // For example, 3 hits with a step of 20 add 60.
            pl1ScoresIn = pl1PointsIn * i;
            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }

        if (plGo == 1) {
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl2ScoresIn = pl2PointsIn * i;
            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }

    }

    /**
     * BR: the score is hits times the step number just reached; for example, input 3 at step 7
     * adds 21, and 2 at the final step 25 adds 50.
     */
    void displayScoresBR() {

        // With antiStress on, a result stays hidden until its player's counter reaches the last
        // step: 25 with bull, 20 without.
        if ((antiStress == 1 & (((useBull == 0) & (pl2ArrowNum < 20)) | ((useBull == 1) & (pl2ArrowNum < 25)))))
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
        else
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        if ((antiStress == 1 & ((pl1ArrowNum < 20) & (useBull == 0) | (pl1ArrowNum < 25) & (useBull == 1))))
            textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
        else
            textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        if (plGo == 0) {
            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1ScoresIn = Integer.parseInt(textViewPl1In.getText().toString()) * pl1ArrowNum;
            pl1PointsRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl1In.getText().toString());
            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }

        if (plGo == 1) {
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2ScoresIn = Integer.parseInt(textViewPl2In.getText().toString()) * pl2ArrowNum;
            pl2PointsRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }

    }

    /**
     * Scores: the typed number is added directly; a result stays hidden under antiStress for the
     * first 9 inputs.
     */
    void displayScoresScores(){

        if ((antiStress == 1 & (pl2ArrowNum < 10)))
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
        else
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        if ((antiStress == 1 & (pl1ArrowNum < 10)))
            textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
        else
            textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        if (plGo == 0) {
            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl1In.getText().toString());
            pl1ScoresIn = pl1PointsIn;
            StartCountdown(textViewPl1Res, pl1PointsIn);
        }

        if (plGo == 1) {
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl2ScoresIn = pl2PointsIn;
            StartCountdown(textViewPl2Res, pl2PointsIn);
        }

    }

    /**
     * 27: hits add twice the step value per hit, and zero hits subtract twice the step value. For
     * example, at step 3, two hits add 12 and a miss subtracts 6.
     */
    void displayScores27(){

        // Results are hidden under antiStress until that player's counter is 25.
        if ((antiStress == 1 & (pl2ArrowNum != 25)))
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
        else
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        if ((antiStress == 1 & (pl1ArrowNum != 25)))
            textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
        else
            textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        if (plGo == 0) {
            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl1In.getText().toString());
            if(pl1PointsIn > 0)
                pl1ScoresIn = (pl1PointsIn * pl1ArrowNum) * 2;
            else
                pl1ScoresIn = (-pl1ArrowNum) * 2;
            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }

        if (plGo == 1) {
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            if(pl2PointsIn > 0) {
                pl2ScoresIn = (pl2PointsIn * pl2ArrowNum) * 2;

            } else
                pl2ScoresIn = (-pl2ArrowNum) * 2;
            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }

    }

    /**
     * Highlights the name of the player who opens the leg. The flip in switchLeg happens after
     * this, so beginGame 1 marks player 1 and 0 marks player 2.
     */
    void beginGameIndicator() {

        if (beginGame == 1) {

            editText1.setBackgroundResource(R.drawable.layer_player_name_throw);
            editText2.setBackgroundResource(R.drawable.layer_player_name_common);

        } else {

            editText2.setBackgroundResource(R.drawable.layer_player_name_throw);
            editText1.setBackgroundResource(R.drawable.layer_player_name_common);

        }

    }

    /**
     * Compares final results and raises the winner's leg count; a tie raises numbergame only.
     */
    void whoIsWin(){

        pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
        pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());

        if (pl1ScoresRes > pl2ScoresRes) {

            ++pl1Count;
            textViewCount1.setText(String.valueOf(pl1Count));

        }

        if (pl1ScoresRes < pl2ScoresRes) {

            ++pl2Count;
            textViewCount2.setText(String.valueOf(pl2Count));


        }

        if (pl1ScoresRes == pl2ScoresRes) {

            ++numbergame;

        }

    }

    /**
     * Turns OK into the "new" key with the alert background and the smaller text size; pressing it
     * then starts a leg because lock is 1.
     */
    void buttonOkRename(){

        btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
        btnOk.setText(R.string.action_new);
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Hist));

    }

    /**
     * Restores the normal OK caption, background and text size.
     */
    void buttonOkTrue(){

        btnOkSetBackRes();
        btnOk.setText(R.string.ok);
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Butt));

    }

    /**
     * Switches OK to its normal background, and 100 ms later back to the alert one, producing a
     * brief flash that tells the user the keys are locked.
     */
    void flashOK(){

        btnOkSetBackRes();
        Handler handler0 = new Handler();
        handler0.postDelayed(new Runnable() {
            @Override
            public void run() {

                btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);

            }
        }, 100);   // i - MILLISECONDS.

    }

    /**
     * Fills rank1 and rank2 for the end dialog. The branches run in order, so a type matched by a
     * later branch overwrites the blanks set earlier.
     */
    void checkRank(){

        if (GameType.equals("27") | CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType)) {
            rank1 = "";
            rank2 = "";
        }
        if (GameType.equals("BR")) {
            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
        }
        if(GameType.equals("Sector20")) {
            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
        }
        if(GameType.equals("Scores")){
            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
        }

    }

    void checkRankBR(){

        Resources res = getResources();

        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 750)
            rank2 = String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 660 && Integer.parseInt(textViewPl2Res.getText().toString()) < 750)
            rank2 = String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 550 && Integer.parseInt(textViewPl2Res.getText().toString()) < 660)
            rank2 = String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 420 && Integer.parseInt(textViewPl2Res.getText().toString()) < 550)
            rank2 = String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 390 && Integer.parseInt(textViewPl2Res.getText().toString()) < 420)
            rank2 = String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 320 && Integer.parseInt(textViewPl2Res.getText().toString()) < 390)
            rank2 = String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 250 && Integer.parseInt(textViewPl2Res.getText().toString()) < 320)
            rank2 = String.valueOf(res.getText(R.string.br_3u));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) < 250)
            rank2 = "";

        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 750)
            rank1 = String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 660 && Integer.parseInt(textViewPl1Res.getText().toString()) < 750)
            rank1 = String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 550 && Integer.parseInt(textViewPl1Res.getText().toString()) < 660)
            rank1 = String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 420 && Integer.parseInt(textViewPl1Res.getText().toString()) < 550)
            rank1 = String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 390 && Integer.parseInt(textViewPl1Res.getText().toString()) < 420)
            rank1 = String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 320 && Integer.parseInt(textViewPl1Res.getText().toString()) < 390)
            rank1 = String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 250 && Integer.parseInt(textViewPl1Res.getText().toString()) < 320)
            rank1 = String.valueOf(res.getText(R.string.br_3u));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) < 250)
            rank1 = "";

    }

    void checkRankS20(){

        Resources res = getResources();

        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 720)
            rank2 = String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 600 && Integer.parseInt(textViewPl2Res.getText().toString()) < 720)
            rank2 = String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 540 && Integer.parseInt(textViewPl2Res.getText().toString()) < 600)
            rank2 = String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 460 && Integer.parseInt(textViewPl2Res.getText().toString()) < 540)
            rank2 = String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 400 && Integer.parseInt(textViewPl2Res.getText().toString()) < 460)
            rank2 = String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 360 && Integer.parseInt(textViewPl2Res.getText().toString()) < 400)
            rank2 = String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) < 360)
            rank2 = "";

        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 720)
            rank1 = String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 600 && Integer.parseInt(textViewPl1Res.getText().toString()) < 720)
            rank1 = String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 540 && Integer.parseInt(textViewPl1Res.getText().toString()) < 600)
            rank1 = String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 460 && Integer.parseInt(textViewPl1Res.getText().toString()) < 540)
            rank1 = String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 400 && Integer.parseInt(textViewPl1Res.getText().toString()) < 460)
            rank1 = String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 360 && Integer.parseInt(textViewPl1Res.getText().toString()) < 400)
            rank1 = String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) < 360)
            rank1 = "";

    }

    void checkRankScores(){

        Resources res = getResources();

        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 760)
            rank2 = String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 660 && Integer.parseInt(textViewPl2Res.getText().toString()) < 760)
            rank2 = String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 560 && Integer.parseInt(textViewPl2Res.getText().toString()) < 660)
            rank2 = String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 510 && Integer.parseInt(textViewPl2Res.getText().toString()) < 560)
            rank2 = String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 470 && Integer.parseInt(textViewPl2Res.getText().toString()) < 510)
            rank2 = String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 430 && Integer.parseInt(textViewPl2Res.getText().toString()) < 470)
            rank2 = String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 390 && Integer.parseInt(textViewPl2Res.getText().toString()) < 430)
            rank2 = String.valueOf(res.getText(R.string.br_3u));
        if (Integer.parseInt(textViewPl2Res.getText().toString()) < 390)
            rank2 = "";

        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 760)
            rank1 = String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 660 && Integer.parseInt(textViewPl1Res.getText().toString()) < 760)
            rank1 = String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 560 && Integer.parseInt(textViewPl1Res.getText().toString()) < 660)
            rank1 = String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 510 && Integer.parseInt(textViewPl1Res.getText().toString()) < 560)
            rank1 = String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 470 && Integer.parseInt(textViewPl1Res.getText().toString()) < 510)
            rank1 = String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 430 && Integer.parseInt(textViewPl1Res.getText().toString()) < 470)
            rank1 = String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) >= 390 && Integer.parseInt(textViewPl1Res.getText().toString()) < 430)
            rank1 = String.valueOf(res.getText(R.string.br_3u));
        if (Integer.parseInt(textViewPl1Res.getText().toString()) < 390)
            rank1 = "";

    }

    /**
     * Sums the points and scores of this leg's step rows for each player into ScoresSum,
     * PointsSum, ScoresSum2 and PointsSum2.
     */
    void calcHist(){

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        sqdb = myDBHelper.getWritableDatabase();

        String field1 = GameType;
        String field2 = String.valueOf(dateCurrent);
        String field4 = "-";
        String field5 = "-";
        String field6 = String.valueOf(numberGame);
        String[] args = new String[]{field1, field2, field4, field5, field6};
        Cursor c = null;

        try {
            // This query only checks that step rows exist; with none, the sums keep the values
            // from the previous call.
            c = sqdb.query(table, null, "GameType = ? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?", args, null, null, null);
            if (c.moveToFirst()) {

                String str = "";

                // LIKE with no wildcard characters works as a case-insensitive equality test here,
                // selecting this leg's step rows by type, leg number and Data.
                str = "SELECT sum(Player1Scores), sum(Player1Points) "
                        + " FROM '" + table + "' " + "WHERE GameType LIKE '" + GameType + "' AND numberGame LIKE '" + numberGame + "' " +
                        "AND Stat LIKE '" + '-' + "' AND Hist LIKE " +
                        "'" + '-' + "'" + " AND "
                        + "Data LIKE '" + dateCurrent + "'";

                c.close();
                c = sqdb.rawQuery(str, null);

                c.moveToFirst();

                // SQL sum returns one row, so column 0 is the score total and column 1 the point
                // total.
                ScoresSum = c.getInt(0);

                PointsSum = c.getInt(1);

                c.moveToFirst();

                // Same query for player 2's columns.
                str = "SELECT sum(Player2Scores), sum(Player2Points) "
                        + " FROM '" + table + "' " + "WHERE GameType LIKE '" + GameType + "' AND numberGame LIKE '" + numberGame + "' " +
                        "AND Stat LIKE '" + '-' + "' AND Hist LIKE " +
                        "'" + '-' + "'" + " AND "
                        + "Data LIKE '" + dateCurrent + "'";

                c.close();
                c = sqdb.rawQuery(str, null);

                c.moveToFirst();

                ScoresSum2 = c.getInt(0);

                PointsSum2 = c.getInt(1);

            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }

        sqdb.close();

    }

}

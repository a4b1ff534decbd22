/*
 * Runs a one-player dart training round on one screen. The keypad or hotkeys fill an input field,
 * and OK turns that input into a score for the current sector. The running total then counts up to
 * its new value, and one step row is written to an SQLite training table. onCreateView reads the
 * game name from the myGame table and derives the game type and table from it. It then loads the
 * sector labels and settings, and either starts a fresh round, when the last stored row has
 * NewGame set, or restores the screen from SharedPreferences. The lock field gates input: while it
 * is 1 the keys only blink OK and OK starts a new round, and undo rebuilds the previous state from
 * the stored step rows.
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
import com.bramevan.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.grantland.widget.AutofitHelper;

public class TabFragment1_br extends Fragment {

    /**
     * An empty public no-argument constructor lets the fragment framework re-create this fragment,
     * for example after a configuration change.
     */
    public TabFragment1_br() {
    }

    // Shared Preferences
    SharedPreferences sharedpreferences;
    SharedPreferences prefs1 = null;

    // Strings for text views
    final String SavedPl2Name = "Player2_Name_br";
    /**
     * Keys in the MyPref preferences under which saveText stores the visible round state and
     * loadText reads it back; each key must be the same string in both methods.
     */
    final String SavedPl2LegCount = "Player2_Wins_br";
    final String SavedPl2Res = "Player2_Res_br";
    final String SavedPl2Stat = "Player2_Stat_br";
    final String SavedPl2In = "Player2_In_br";
    final String SavedPl2Arrows = "pl2ArrowNum_br";
    final String SavedBeginGame = "BeginGame_br";
    final String SavedPlGo = "BeginLeg_br";
    /**
     * Label for the end dialog. It starts as a plain literal, and checkRank leaves it unchanged
     * for a game type that none of its checks match.
     */
    private String rank = "Rank_br";
    final String SavedNumberClick = "NumClick_br";
    final String SavedNumberGame = "numberGame_br";
    /**
     * Stores lock. loadText uses it to decide between showing the New button and re-running the
     * end-of-round check.
     */
    final String SavedLock = "Lock_br";
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    // Integer
    int plGo = 1; // 0 - Player 1, 1 - Player 2
    int histClearOn = 0;
    int antiStress = 0;
    int beginGame = 0;
    private int pl1ArrowNum = 0;
    /**
     * Current sector index for this round. displayScores uses it as a multiplier, sectorDisplay
     * uses it as an index into playerThrows, and checkForEndGame compares it with the last sector.
     * onClickOk steps it by one, except that 20 jumps to 25, so a round started at 0 goes 1, 2 …
     * 20, 25.
     */
    private int pl2ArrowNum = 0;
    int pl1ScoresRes = 0;
    int pl2ScoresRes = 0;
    int ScoresBest = 0;
    int pl1ScoresIn = 0;
    int pl2ScoresIn = 0;
    int pl1PointsRes = 0;
    int pl2PointsRes = 0;
    int pl1PointsIn = 0;
    int pl2PointsIn = 0;
    /**
     * Number of confirmed entries in the current round. saveStep writes it to NumClickOk, so the
     * start row has 0 and the n-th entry has n, and undo uses numClick - 1 as a cursor position.
     */
    private int numClick = 0;
    int pl1Count = 0;
    /**
     * Count of confirmed rounds. The end dialog's OK raises it, undoLeg lowers it, and saveHist
     * stores it as the summary row's numberGame.
     */
    int pl2Count = 0;
    /**
     * pl2InT holds the input value read back from a stored step during undo; sectorsInit puts it
     * back into the input field so the undone entry can be edited and re-sent.
     */
    int pl1InT = 0;
    int pl2InT = 0;
    /**
     * 1 while the count-up animation runs (set by buttonsLock) and after a finished round is
     * confirmed in the end dialog. buttonsOn resets it to 0. Keys test it to decide between normal
     * input and flashOK, and OK tests it to choose between scoring and starting a new round.
     */
    int lock = 0;
    int pl = 0;
    /**
     * Read from the NewGame column of the last stored row. When it is 1, readTable deletes that
     * row and starts a fresh round instead of restoring the saved screen.
     */
    int newGame = 0;
    /**
     * Round number within the current Data timestamp. startNewLeg raises it, and it is part of the
     * key (with GameType, Data and numPlayers) that undo, undoLeg and calcHist use to pick this
     * round's rows.
     */
    int numberGame = 0;
    /**
     * Only used for game type 27. It is set to 1 when a score is entered while the total is
     * already negative and negative totals are not allowed, and then saveHist stores 0 as the
     * round score.
     */
    int loseStepPl2 = 0;
    /**
     * Totals calcHist fills by summing Player1Scores and Player1Points over the round's step rows.
     * saveHist writes them into the summary row.
     */
    int ScoresSum = 0;
    int PointsSum = 0;
    /**
     * Schema version passed to each MyDBHelper created here, taken from MyDBHelper so every helper
     * opens the same database version.
     */
    int dbVer = MyDBHelper.dbVer;

    // Formatted Strings
    String currentDate;
    String currentDateSimp;

    // String
    String Pl2Name;
    String winner;
    /**
     * Sector labels loaded by getPlayersThrowsMassive for the current game type; sectorDisplay
     * indexes it with pl2ArrowNum only while the index is below a per-type limit.
     */
    String[] playerThrows;
    /**
     * Raw game name read from the myGame table. GameType, the table choice and the sector step
     * multiplier are all derived from it.
     */
    String game;

    TextView btnHk01;
    TextView btnHk02;
    TextView btnHk03;
    TextView btnHk04;
    TextView btnHk05;
    TextView btnHk06;
    /**
     * Hotkey labels taken from MainActivity in onCreateView. A hotkey press copies its label into
     * the input field and confirms it, so each label must parse as an integer.
     */
    String hotkey01_str;
    String hotkey02_str;
    String hotkey03_str;
    String hotkey04_str;
    String hotkey05_str;
    String hotkey06_str;

    TextView btnHk1;
    TextView btnHk2;
    TextView btnHk3;
    TextView btnHk4;
    TextView btnHk5;
    TextView btnHk6;
    String hotkey1_str;
    String hotkey2_str;
    String hotkey3_str;
    String hotkey4_str;
    String hotkey5_str;
    String hotkey6_str;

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

    TextView editText1;
    TextView editText2;

    TextView textViewPl1In;
    TextView textViewPl1Res;
    TextView textViewPl1Stat;
    TextView textViewPl2In;
    TextView textViewPl2Res;
    TextView textViewPl2Stat;

    TextView textViewCount1;
    TextView textViewCount2;

    ImageView dart_x01_r;

    LinearLayout fragment1;
    LinearLayout linearHotkeys;
    LinearLayout linearHotkeys0;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll25;
    LinearLayout ll3;
    LinearLayout ll35;
    LinearLayout ll4;
    LinearLayout ll5;
    LinearLayout ll6;
    LinearLayout ll7;
    LinearLayout ll10;

    /**
     * Read from the last stored row in readTable and used in the undo queries; saveStep and
     * saveHist always write 1 into the numPlayers column.
     */
    int numPlayers;

    // Shared Preferences
    static final String gameType = "BR";
    /**
     * Points at the app settings file after onCreateView. read_Shared_SectorBR briefly points it
     * at MyPref, so read_Shared_State must run after it or startTimer would read auto-input
     * settings from the wrong file.
     */
    SharedPreferences mSettings;
    SharedPreferences mAutoInputOn;
    /**
     * The running count-up animation. saveText checks whether it is still running so that a lock
     * held only by the animation is not persisted.
     */
    ValueAnimator mAnimator;
    Handler h;

    // Keys for variables
    public static final String MyPREF = "MyPref";
    public static final String APP_PREFERENCES = "mysettings";
    public static final String targetOnState_state = "targetOnState_state";
    public static String targetValue_state = "targetValue_state";
    public static final String targetValue_state_BR = "targetValue_state_BR";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String autoInputOn_state = "autoInputOn_state_x01";
    public static final String autoInputOnSec_state = "autoInputOnSec_state";
    public static final String firstSectorBR_state = "SavedSectorsLvlBR";
    public static final String useBull_state = "useBull_state";

    // Integer
    int targetOnValue = 0;
    /**
     * Auto-confirm delay in seconds: the stored setting plus one, so a stored "0" gives 1 s and a
     * stored "2" gives 3 s.
     */
    int secondsLvl = 0;
    int autoInputOn = 0;
    /**
     * 1 when the round ends on the bull after sector 20, 0 when it ends at 20. It comes from the
     * app settings, with a default of 1.
     */
    int useBull = 1;
    /**
     * Starting value for pl2ArrowNum in startNewLeg. It is only read from MyPref for game type BR;
     * other types keep 0.
     */
    int firstSectorBR = 0;

    // Tag for LogCat
    String TAG = "TAG";

    // Date for New Leg - default
    DateFormat df = new SimpleDateFormat("d MMM yyyy");
    String dateCurrentHist;

    // Full Date for Database
    DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
    /**
     * Timestamp string written into the Data column of each row this fragment inserts. It groups
     * rows of one session, readTable restores it from the last row, and setNewDate replaces it
     * only when OK starts a new round after a finished one.
     */
    String dateCurrent;

    // Table
    String table = "Training_table";

    /**
     * Game type derived from the game name by CommonCostants.trainingGameType. Almost every branch
     * in this class compares it, so readGame must set it before any other setup step uses it.
     */
    private String GameType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    // Initial View and hotkey data from the activity
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds the screen in a fixed order. Views and listeners are wired first, then the
        // database is read for game type and table, then sector labels and settings are loaded.
        // Stored round state is restored last, because readTable may call startNewLeg or
        // checkForEndGame, which need all of those.
        View v = inflater.inflate(R.layout.tab_fragment_1_br, container, false);

        // Get Tab Data
        MainActivity activity = (MainActivity) getActivity();
        // The host must be MainActivity, which supplies the twelve hotkey labels and the
        // hotkeys-on flag; initView writes them onto the buttons, so they are fetched first.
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

        // initView must run before initClickable, which sets listeners on the views initView looks
        // up.
        initView(v);
        initClickable();
        // Shared Preferences
        sharedpreferences = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        // prefs1 is opened on its own preferences file; nothing else in this class reads from it.
        prefs1 = getActivity().getSharedPreferences("com.bramevan", Context.MODE_PRIVATE);
        // readGame sets GameType and table; getPlayersThrowsMassive, readTable and SetLayoutParams
        // all depend on them.
        readGame();

        // For BR this also reads firstSectorBR, which a fresh round started by readTable needs.
        getPlayersThrowsMassive();

        h = new Handler();

        // Read Shared Preferences
        read_Shared_State();

        // readTable either starts a fresh round or calls loadText, and both paths reach
        // sectorDisplay or checkForEndGame, so playerThrows and useBull must already be loaded.
        readTable();
        // Layout weights are applied after the round state is restored; they depend only on
        // GameType and hotkeysOn_str.
        SetLayoutParams();

        return v;
    }

    /**
     * "1" makes the Scores layout show both hotkey rows; any other value hides them.
     */
    String hotkeysOn_str;

    /**
     * Looks up only the views for the second player slot; the textViewPl1* fields are not looked
     * up here, which is why onClickClr and method check textViewPl1In for null.
     */
    void initView(View v) {
        // init Hotkeys
        btnHk1 = v.findViewById(R.id.btnhk1);
        btnHk2 = v.findViewById(R.id.btnhk2);
        btnHk3 = v.findViewById(R.id.btnhk3);
        btnHk4 = v.findViewById(R.id.btnhk4);
        btnHk5 = v.findViewById(R.id.btnhk5);
        btnHk6 = v.findViewById(R.id.btnhk6);

        btnHk01 = v.findViewById(R.id.btnhk01);
        btnHk02 = v.findViewById(R.id.btnhk02);
        btnHk03 = v.findViewById(R.id.btnhk03);
        btnHk04 = v.findViewById(R.id.btnhk04);
        btnHk05 = v.findViewById(R.id.btnhk05);
        btnHk06 = v.findViewById(R.id.btnhk06);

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

        // init Buttons
        btn1 = v.findViewById(R.id.btn1);
        btn2 = v.findViewById(R.id.btn2);
        btn3 = v.findViewById(R.id.btn3);
        btn4 = v.findViewById(R.id.btn4);
        btn5 = v.findViewById(R.id.btn5);
        btn6 = v.findViewById(R.id.btn6);
        btn7 = v.findViewById(R.id.btn7);
        btn8 = v.findViewById(R.id.btn8);
        btn9 = v.findViewById(R.id.btn9);
        btn0 = v.findViewById(R.id.btn0);

        btnOk = v.findViewById(R.id.btnOk);
        btnClr = v.findViewById(R.id.btnClr);
        // Tints the clear icon by multiplying its drawable with a colour resource.
        btnClr.getDrawable().setColorFilter(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorFilterClr), PorterDuff.Mode.MULTIPLY);
        btnUndo = v.findViewById(R.id.btnUndo);

        fragment1 = v.findViewById(R.id.fragment1);
        linearHotkeys = v.findViewById(R.id.linearHotkeys);
        linearHotkeys0 = v.findViewById(R.id.linearHotkeys0);
        ll1 = v.findViewById(R.id.ll1);
        ll2 = v.findViewById(R.id.ll2);
        ll25 = v.findViewById(R.id.ll25);
        ll3 = v.findViewById(R.id.ll3);
        ll4 = v.findViewById(R.id.ll4);
        ll5 = v.findViewById(R.id.ll5);
        ll6 = v.findViewById(R.id.ll6);
        ll7 = v.findViewById(R.id.ll7);
        ll10 = v.findViewById(R.id.ll10);

        dart_x01_r = v.findViewById(R.id.dart_x01_r);

        textViewPl2In = v.findViewById(R.id.textViewPl2In);
        textViewPl2Res = v.findViewById(R.id.textViewPl2Res);
        editText2 = v.findViewById(R.id.editText2);
        // AutofitHelper shrinks the name text so it fits inside the view's width.
        AutofitHelper.create(editText2);
        textViewPl2Stat = v.findViewById(R.id.textViewPl2Stat);
    }

    /**
     * Routes every keypad, hotkey, OK and undo tap to its handler. Hotkeys, OK and undo share an
     * 85 ms debounce through the static Constants.lastClickTime. Digits and clear have no
     * debounce, because they only edit the input field.
     */
    void initClickable() {
        btnHk01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Drops a tap that comes less than 85 ms after the last accepted one; since the
                // timestamp is static, a tap on any debounced key blocks the others too.
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk01(null);
                // The time is recorded after the handler returns, so the 85 ms window is measured
                // from the end of the previous action.
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk02(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk03(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk04(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk05(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk06(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk1(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk2(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk3(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk4(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnHk5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk5(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });


        btnHk6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickHk6(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        // Digit keys call their handler directly; the handler itself checks lock and the input
        // length.
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick0(null);
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick1(null);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick2(null);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick3(null);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick4(null);
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick5(null);
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick6(null);
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick7(null);
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick8(null);
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick9(null);
            }
        });

        btnClr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClr(null);
            }
        });

        // Same debounce as the hotkeys, so a double tap cannot confirm one input twice.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                onClickOk(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        // Undo chooses by lock: with lock at 1, undoLeg also removes the round's summary row and
        // reopens input, otherwise undo only steps back one entry.
        btnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85) {
                    return;
                }
                // Cancels a pending auto-confirm first, so it cannot fire on the state the undo is
                // about to change.
                stopTimer();
                if (lock == 1) {
                    undoLeg();

                } else {
                    undo();
                }
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Chooses the sector label array by game type. GameType must be non-null here, so readGame has
     * to run first. The checks are independent ifs, so a type that matches several of them gets
     * the array of the last match.
     */
    void getPlayersThrowsMassive() {
        if (GameType.equals("BR")) {
            playerThrows = getResources().getStringArray(R.array.player_throws_br);
            // Only BR reads a starting sector; every other type starts its rounds at pl2ArrowNum
            // 0.
            read_Shared_SectorBR();
        }
        // Single | evaluates all three checks before combining them.
        if (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType) | GameType.equals("Scores")) {
            playerThrows = getResources().getStringArray(R.array.player_throws);
        }
        if (GameType.equals("27")) {
            playerThrows = getResources().getStringArray(R.array.player_throws_27);
        }
    }

    MyDBHelper myDBHelper;

    /**
     * Reads the game name from the first row of myGame. If the table is empty, game stays as it
     * was. The training table is Training_table unless CommonCostants.validateDSectorGame accepts
     * the name, in which case it is Double_Training_table.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = db.query("myGame", null, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            int idx = cursor.getColumnIndex("Game");
            game = cursor.getString(idx);
            cursor.close();
        } else {
            cursor.close();
        }
        db.close();
        table = "Training_table";
        if (CommonCostants.validateDSectorGame(game)) {
            table = "Double_Training_table";
        }
        // Every later branch depends on GameType, so this assignment must come last, after game is
        // read.
        GameType = CommonCostants.trainingGameType(game);
    }

    /**
     * Sets the vertical weights of the keypad rows for each game type. In each branch the weights
     * shown add up to the weight sum set on fragment1. For example, BR gives 8 + 52 + 4 × 10 =
     * 100, and Scores with hotkeys gives 8 + 50 + 8 + 8 + 4 × 9 = 110. Each getLayoutParams cast
     * needs these rows to sit directly inside LinearLayouts.
     */
    void SetLayoutParams() {
        // BR and sector games without the bull hide both hotkey rows and keep all four lower rows
        // at weight 10.
        if (GameType.equals("BR") | CommonCostants.validateSectorGameWithoutBull(GameType)) {
            fragment1.setWeightSum((float) 100.0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            layoutParams.weight = (float) 8.0;
            ll1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams25 = (LinearLayout.LayoutParams) ll25.getLayoutParams();
            layoutParams25.weight = (float) 52.0;
            ll25.setLayoutParams(layoutParams25);
            LinearLayout.LayoutParams layoutParamsHK = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            layoutParamsHK.weight = (float) 0.0;
            linearHotkeys.setLayoutParams(layoutParamsHK);
            linearHotkeys.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParamsHK0 = (LinearLayout.LayoutParams) linearHotkeys0.getLayoutParams();
            layoutParamsHK0.weight = (float) 0.0;
            linearHotkeys0.setLayoutParams(layoutParamsHK0);
            linearHotkeys0.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            layoutParams5.weight = (float) 10.0;
            ll5.setLayoutParams(layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            layoutParams6.weight = (float) 10.0;
            ll6.setLayoutParams(layoutParams6);
            LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            layoutParams7.weight = (float) 10.0;
            ll7.setLayoutParams(layoutParams7);
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            layoutParams10.weight = (float) 10.0;
            ll10.setLayoutParams(layoutParams10);
        }
        // Double-sector games give ll6 and ll7 weight 0 while leaving them visible: 13 + 57 + 15 +
        // 15 = 100.
        if (CommonCostants.validateDSectorGame(GameType)) {
            fragment1.setWeightSum((float) 100.0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            layoutParams.weight = (float) 13.0;
            ll1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams25 = (LinearLayout.LayoutParams) ll25.getLayoutParams();
            layoutParams25.weight = (float) 57.0;
            ll25.setLayoutParams(layoutParams25);
            LinearLayout.LayoutParams layoutParamsHK = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            layoutParamsHK.weight = (float) 0.0;
            linearHotkeys.setLayoutParams(layoutParamsHK);
            linearHotkeys.setVisibility(View.GONE);
            linearHotkeys0.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            layoutParams5.weight = (float) 15.0;
            ll5.setLayoutParams(layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            layoutParams6.weight = (float) 0.0;
            ll6.setLayoutParams(layoutParams6);
            LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            layoutParams7.weight = (float) 0.0;
            ll7.setLayoutParams(layoutParams7);
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            layoutParams10.weight = (float) 15.0;
            ll10.setLayoutParams(layoutParams10);
        }
        // SectorBull keeps ll5, ll6 and ll10 at 13 and collapses ll7: 8 + 53 + 3 × 13 = 100.
        if (GameType.equals("SectorBull")) {
            fragment1.setWeightSum((float) 100.0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            layoutParams.weight = (float) 8.0;
            ll1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams25 = (LinearLayout.LayoutParams) ll25.getLayoutParams();
            layoutParams25.weight = (float) 53.0;
            ll25.setLayoutParams(layoutParams25);
            LinearLayout.LayoutParams layoutParamsHK = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            layoutParamsHK.weight = (float) 0.0;
            linearHotkeys.setLayoutParams(layoutParamsHK);
            linearHotkeys.setVisibility(View.GONE);
            linearHotkeys0.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            layoutParams5.weight = (float) 13.0;
            ll5.setLayoutParams(layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            layoutParams6.weight = (float) 13.0;
            ll6.setLayoutParams(layoutParams6);
            LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            layoutParams7.weight = (float) 0.0;
            ll7.setLayoutParams(layoutParams7);
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            layoutParams10.weight = (float) 13.0;
            ll10.setLayoutParams(layoutParams10);
        }
        // Scores needs multi-digit input, so it is the only branch that can show the hotkey rows;
        // the weight sum is 110 to leave room for them.
        if (GameType.equals("Scores")) {
            fragment1.setWeightSum((float) 110.0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            layoutParams.weight = (float) 8.0;
            ll1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams25 = (LinearLayout.LayoutParams) ll25.getLayoutParams();
            layoutParams25.weight = (float) 50.0;
            ll25.setLayoutParams(layoutParams25);
            LinearLayout.LayoutParams layoutParamsHK = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            // The same params object is set on both hotkey rows, so both rows always get the same
            // weight.
            if (hotkeysOn_str.equals("1")) {
                layoutParamsHK.weight = (float) 8.0;
                linearHotkeys.setLayoutParams(layoutParamsHK);
                linearHotkeys0.setLayoutParams(layoutParamsHK);
            } else {
                layoutParamsHK.weight = (float) 0.0;
                linearHotkeys.setLayoutParams(layoutParamsHK);
                linearHotkeys0.setLayoutParams(layoutParamsHK);
                linearHotkeys.setVisibility(View.GONE);
                linearHotkeys0.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            layoutParams5.weight = (float) 9.0;
            ll5.setLayoutParams(layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            layoutParams6.weight = (float) 9.0;
            ll6.setLayoutParams(layoutParams6);
            LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            layoutParams7.weight = (float) 9.0;
            ll7.setLayoutParams(layoutParams7);
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            layoutParams10.weight = (float) 9.0;
            ll10.setLayoutParams(layoutParams10);
        }
        // Game 27 hides ll6 and ll7 entirely; 8 + 52 + 15 + 15 = 90 matches its weight sum.
        if (GameType.equals("27")) {
            fragment1.setWeightSum((float) 90.0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll1.getLayoutParams();
            layoutParams.weight = (float) 8.0;
            ll1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams25 = (LinearLayout.LayoutParams) ll25.getLayoutParams();
            layoutParams25.weight = (float) 52.0;
            ll25.setLayoutParams(layoutParams25);
            LinearLayout.LayoutParams layoutParamsHK = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
            layoutParamsHK.weight = (float) 0.0;
            linearHotkeys.setLayoutParams(layoutParamsHK);
            linearHotkeys.setVisibility(View.GONE);
            linearHotkeys0.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            layoutParams5.weight = (float) 15.0;
            ll5.setLayoutParams(layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            layoutParams6.weight = (float) 0.0;
            ll6.setLayoutParams(layoutParams6);
            ll6.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            layoutParams7.weight = (float) 0.0;
            ll7.setLayoutParams(layoutParams7);
            ll7.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            layoutParams10.weight = (float) 15.0;
            ll10.setLayoutParams(layoutParams10);
        }
    }

    /**
     * Each hotkey writes its label as the input and sends it through onClickOk, so it goes through
     * the same checks and scoring as typed input. While lock is set it only blinks OK.
     */
    public void onClickHk01(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk01.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk02(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk02.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk03(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk03.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk04(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk04.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk05(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk05.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }


    public void onClickHk06(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk06.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk1(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk1.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk2(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk2.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk3(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk3.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk4(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk4.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk5(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk5.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    public void onClickHk6(final View v) {
        if (lock == 0) {
            textViewPl2In.setText(btnHk6.getText().toString());
            onClickOk(v);
        } else {
            flashOK();
        }
    }

    /**
     * In Scores, digits build up to three characters, for example 1, 4, 0 gives "140". In every
     * other type each digit replaces the input, so only one-digit hit counts can be entered. Each
     * accepted digit cancels the pending auto-confirm and starts a new one, so the delay counts
     * from the last key.
     */
    public void onClick1(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                // A fourth digit is ignored and does not restart the timer.
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("1");
                    } else {
                        textViewPl2In.append("1");
                    }
                    startTimer(btn1);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("1");
                startTimer(btn1);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 2.
     */
    public void onClick2(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("2");
                    } else {
                        textViewPl2In.append("2");
                    }
                    startTimer(btn2);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("2");
                startTimer(btn2);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 3.
     */
    public void onClick3(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("3");
                    } else {
                        textViewPl2In.append("3");
                    }
                    startTimer(btn3);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("3");
                startTimer(btn3);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 4.
     */
    public void onClick4(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("4");
                    } else {
                        textViewPl2In.append("4");
                    }
                    startTimer(btn4);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("4");
                startTimer(btn4);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 5.
     */
    public void onClick5(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("5");
                    } else {
                        textViewPl2In.append("5");
                    }
                    startTimer(btn5);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("5");
                startTimer(btn5);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 6.
     */
    public void onClick6(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("6");
                    } else {
                        textViewPl2In.append("6");
                    }
                    startTimer(btn6);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("6");
                startTimer(btn6);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 7.
     */
    public void onClick7(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("7");
                    } else {
                        textViewPl2In.append("7");
                    }
                    startTimer(btn7);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("7");
                startTimer(btn7);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 8.
     */
    public void onClick8(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("8");
                    } else {
                        textViewPl2In.append("8");
                    }
                    startTimer(btn8);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("8");
                startTimer(btn8);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 9.
     */
    public void onClick9(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("9");
                    } else {
                        textViewPl2In.append("9");
                    }
                    startTimer(btn9);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("9");
                startTimer(btn9);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Same as onClick1, for the digit 0. In Scores, a leading 0 is kept as text, for example "05";
     * Integer.parseInt later reads it as 5.
     */
    public void onClick0(final View v) {
        if (GameType.equals("Scores")) {
            if (lock == 0) {
                if (textViewPl2In.getText().length() < 3) {
                    h.removeCallbacks(autoOnClickOk);
                    if (textViewPl2In.getText().length() == 0) {
                        textViewPl2In.setText("0");
                    } else {
                        textViewPl2In.append("0");
                    }
                    startTimer(btn0);
                }
            } else {
                flashOK();
            }
        } else {
            if (lock == 0) {
                h.removeCallbacks(autoOnClickOk);
                textViewPl2In.setText("0");
                startTimer(btn0);
            } else {
                flashOK();
            }
        }

    }

    /**
     * Deletes the last input character. It edits the first player's field only when plGo is 0 and
     * that view exists; otherwise it edits the second field. It also cancels auto-confirm, because
     * the edited input has not been confirmed.
     */
    public void onClickClr(final View v) {
        if (lock == 0) {
            if (plGo == 0 && textViewPl1In != null) {
                if (textViewPl1In.getText().length() > 0) {
                    method(textViewPl1In.getText().toString());
                }
            } else {
                if (textViewPl2In.getText().length() > 0) {
                    method(textViewPl2In.getText().toString());
                }
            }
            stopTimer();
        } else {
            flashOK();
        }
    }

    /**
     * Returns the string without its last character, for example "140" becomes "14", and writes it
     * into the same field onClickClr chose. A null or empty string is returned unchanged and
     * nothing is written.
     */
    public String method(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            if (plGo == 0 && textViewPl1In != null) {
                textViewPl1In.setText(String.valueOf(str));
            } else {
                textViewPl2In.setText(String.valueOf(str));
            }
        }
        return str;
    }

    /**
     * While lock is 0, OK validates the input, counts the entry, moves to the next sector and
     * hands the score to displayScores; the step is saved when the count-up ends. While lock is 1,
     * OK acts as the New button and starts the next round with a fresh Data timestamp.
     */
    public void onClickOk(final View v) {
        if (lock == 0) {
            stopTimer();
            Resources res = getResources();
            // validateInNull must pass first; otherwise Integer.parseInt in the range check would
            // throw on empty input.
            if (validateInNull(textViewPl2In)) {
                if (validateInCorrectNumber(textViewPl2Res, textViewPl2In)) {
                    // At sector index 20 the input may be at most 6 in every game type: 7 is
                    // rejected and cleared, 6 is accepted. The single & means parseInt runs even
                    // when the index is not 20.
                    if (pl2ArrowNum == 20 & Integer.parseInt(textViewPl2In.getText().toString()) > 6) {
                        Toast.makeText(getActivity(), res.getText(R.string.uncorrect), Toast.LENGTH_SHORT).show();
                        textViewPl2In.setText("");
                    } else {
                        // numClick and pl2ArrowNum change before displayScores, so BR multiplies
                        // by the new index; from index 3, an input of 2 scores 2 × 4 = 8.
                        numClick++;
                        // Index 20 jumps to 25, so the entry after sector 20 is scored at 25: an
                        // input of 3 scores 75 in BR.
                        if (pl2ArrowNum == 20) {
                            pl2ArrowNum = 25;
                        } else {
                            pl2ArrowNum = pl2ArrowNum + 1;
                        }
                        displayScores();
                    }
                }
            }

        } else {
            // The order matters: the new timestamp must exist before startNewLeg's saveStep writes
            // the round's start row, and sectorDisplay then shows the first sector label.
            setNewDate();
            startNewLeg();
            sectorDisplay();
        }

    }

    /**
     * Sets dateCurrent, the key for all rows of the new session. dateCurrentHist is left unchanged
     * here.
     */
    void setNewDate() {
        currentDate = df.format(Calendar.getInstance().getTime());
        // Today, full date
        dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
        dateCurrent = currentDateSimp;
    }

    /**
     * Shows the label of the next sector to throw, but only while the index is inside the label
     * range: below 21 (or below 20 without bull) for BR, below 21 for 27, and below 10 for sector,
     * double-sector and Scores games. Beyond that range the last label stays on screen.
     */
    void sectorDisplay() {
        if (GameType.equals("BR")) {
            if ((useBull == 1 && pl2ArrowNum < 21) | (useBull == 0 && pl2ArrowNum < 20)) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }
        if (GameType.equals("27")) {
            if (pl2ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }
        if (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType) | GameType.equals("Scores")) {
            if (pl2ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }
    }

    /**
     * Opens the end dialog when the round's last entry is reached. BR ends at index 25 with the
     * bull and at 20 without it. Sector, double-sector and Scores games end at 10. Game 27 ends at
     * 25, or earlier when the total falls below 0 and negValue is 0.
     */
    void checkForEndGame() {
        if (GameType.equals("BR")) {
            if (useBull == 1) {
                if (pl2ArrowNum == 25) {
                    endDiallog();
                }
            } else {
                if (pl2ArrowNum == 20) {
                    endDiallog();
                }
            }
        }
        if (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType) | GameType.equals("Scores")) {
            if (pl2ArrowNum == 10) {
                endDiallog();
            }
        }

        if (GameType.equals("27")) {
            // & binds tighter than |, so this reads as (index is 25) or (total below 0 and
            // negValue is 0).
            if ((pl2ArrowNum == 25 | (Integer.parseInt(textViewPl2Res.getText().toString()) < 0) & negValue == 0)) {
                // A negative total is shown and reported as 0 before the dialog reads it.
                if (Integer.parseInt(textViewPl2Res.getText().toString()) < 0 & negValue == 0) {
                    textViewPl2Res.setText("0");
                }
                endDiallog();
            }
        }
    }

    /**
     * Shows a non-cancellable dialog with the name, total and rank, sized to 90% of the screen
     * width. Its OK button counts the round, writes the summary row, sets lock to 1 and turns OK
     * into New. Its image undoes the last entry instead, which lets the player keep throwing.
     */
    void endDiallog() {
        winner = editText2.getText().toString();
        Resources res = getResources();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder build = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        build.setView(inflater.inflate(R.layout.dialog_d0_x01, null)).setCancelable(false);

        final AlertDialog alert = build.create();
        alert.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        // Integer math: a screen 1080 pixels wide gives a dialog 972 pixels wide.
        lp.width = width * 9 / 10;
        alert.getWindow().setAttributes(lp);

        ImageView image = alert.findViewById(R.id.image_d3);
        Button btn_3 = alert.findViewById(R.id.btn_d3_3);
        TextView textWinner = alert.findViewById(R.id.text_d3_plwin);
        TextView textDart = alert.findViewById(R.id.text_d3_pldart);
        textWinner.setText(res.getText(R.string.round_complete));

        // checkRank must run before the text is built, since it fills rank from the final total.
        checkRank();
        textDart.setText(editText2.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank);

        btn_3.setText("OK");
        btn_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // pl2Count goes up before saveHist, so the summary row's numberGame is the new
                // count.
                pl2Count++;
                saveHist();
                // lock is set only after the summary row exists; undoLeg relies on lock being 1 to
                // know there is a summary row to remove.
                lock = 1;
                buttonOkRename();
                alert.dismiss();
            }
        });
        // Undo here removes the entry that ended the round, so lock stays 0 and input continues.
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                undo();
                alert.dismiss();
            }
        });
    }


    /**
     * Steps back one entry. The input of the latest step goes back into the input field, and the
     * total, sector index and (for 27) loseStepPl2 are restored from the step before it. The
     * latest step's row is then deleted, and numClick drops by one. With numClick at 0 there is
     * nothing to undo and only a toast appears.
     */
    void undo() {
        if ((numClick - 1) >= 0) {
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            // Selects every row of this round by game type, session timestamp, player count and
            // round number.
            String selection = "GameType" + " =?" + " AND " + "Data" + " = ?" + " AND " + "numPlayers" + " = ?" + " AND " + "numberGame" + " = ?";
            String[] selectionArgs = {GameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};
            Cursor cursor = null;
            try {
                cursor = db.query(table, null, selection, selectionArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    int idx;

                    // The last matching row is the latest step; its input value is kept for
                    // sectorsInit.
                    cursor.moveToLast();
                    idx = cursor.getColumnIndex("Player1In");
                    pl2InT = cursor.getInt(idx);

                    // Relies on the rows coming back in insert order with one row per NumClickOk
                    // starting at 0. With numClick at 3, rows 0 to 3 exist, position 2 holds the
                    // state after the second entry, and row 3 is deleted.
                    cursor.moveToPosition(numClick - 1);

                    idx = cursor.getColumnIndex("Player1Res");
                    textViewPl2Res.setText(cursor.getString(idx));

                    idx = cursor.getColumnIndex("Player1ArrNum");
                    pl2ArrowNum = cursor.getInt(idx);

                    if (GameType.equals("27")) {
                        idx = cursor.getColumnIndex("loseStepPl2");
                        loseStepPl2 = cursor.getInt(idx);
                    }
                    cursor.close();
                    String selection1 = "GameType" + " =?" + " AND " + "Data" + " = ?" + " AND " + "numPlayers" + " = ?" + " AND " + "numberGame" + " = ?" + " AND " + "NumClickOk" + " = ?";
                    String[] selectionArgs1 = {GameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
                    // Deletes by NumClickOk rather than by position, so only the undone step's row
                    // goes.
                    db.delete(table, selection1, selectionArgs1);
                    numClick--;
                    sectorsInit();
                    sectorDisplay();
                } else {
                    numClick--;
                    sectorDisplay();
                    textViewPl2In.setText("");
                    cursor.close();
                }
            } finally {
                if (cursor != null) cursor.close();
            }
            db.close();
        } else {
            Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Undo after a confirmed round end. It reopens input and removes both the last step row and
     * the summary row saveHist added. It then restores the state before the last entry, so the
     * final entry can be re-entered.
     */
    void undoLeg() {
        if ((numClick - 1) >= 0) {
            // buttonsOn also sets lock to 0, so later keys are taken as normal input again.
            buttonsOn();
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            String selection = "GameType" + " =?" + " AND " + "Data" + " = ?" + " AND " + "numPlayers" + " = ?" + " AND " + "numberGame" + " = ?";
            String[] selectionArgs = {GameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};
            Cursor cursor = null;
            try {
                cursor = db.query(table, null, selection, selectionArgs, null, null, null);
                if (cursor.moveToFirst()) {

                    int idx;

                    // Takes the last matching row to be the summary row written at round end and
                    // keeps its id for deletion.
                    cursor.moveToLast();
                    idx = cursor.getColumnIndex("id");
                    int idx_id = cursor.getInt(idx);

                    // The row before the summary row is the last step, whose input is put back
                    // into the input field.
                    cursor.moveToPrevious();
                    idx = cursor.getColumnIndex("Player1In");
                    pl2InT = cursor.getInt(idx);

                    // Same position rule as undo: position numClick - 1 holds the state before the
                    // last entry.
                    cursor.moveToPosition(numClick - 1);

                    idx = cursor.getColumnIndex("Player1Res");
                    textViewPl2Res.setText(cursor.getString(idx));

                    idx = cursor.getColumnIndex("Player1ArrNum");
                    pl2ArrowNum = cursor.getInt(idx);

                    if (GameType.equals("27")) {
                        idx = cursor.getColumnIndex("loseStepPl2");
                        loseStepPl2 = cursor.getInt(idx);
                    }
                    cursor.close();

                    String selection1 = "GameType" + " =?" + " AND " + "Data" + " = ?" + " AND " + "numPlayers" + " = ?" + " AND " + "numberGame" + " = ?" + " AND " + "NumClickOk" + " = ?";
                    String[] selectionArgs1 = {GameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
                    db.delete(table, selection1, selectionArgs1);
                    numClick--;

                    // Also remove the history row written when the round ended
                    String selection2 = "id" + " =?";
                    String[] selectionArgs2 = {String.valueOf(idx_id)};
                    // Removes the summary row by its id and lowers the round count that the end
                    // dialog's OK raised.
                    db.delete(table, selection2, selectionArgs2);
                    pl2Count--;
                    textViewPl2In.setText("");
                    // Puts the OK button back to its normal look, since buttonOkRename had turned
                    // it into New.
                    buttonOkTrue();
                    sectorsInit();
                    sectorDisplay();
                } else {
                    numClick--;
                    sectorDisplay();
                    textViewPl2In.setText("");
                    cursor.close();
                }
            } finally {
                if (cursor != null) cursor.close();
            }
            db.close();
        } else {
            Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets the counters and display for a new round and writes its start row (NumClickOk 0,
     * input 0) with saveStep. Undo needs that row as position 0. Game 27 starts from a total of
     * 27; every other type starts from 0.
     */
    void startNewLeg() {
        // Only BR sets firstSectorBR from preferences; other types start at 0.
        pl2ArrowNum = firstSectorBR;
        numberGame++;
        numClick = 0;
        loseStepPl2 = 0;
        textViewPl2Stat.setText("");
        if (GameType.equals("27")) {
            textViewPl2Res.setText("27");
        } else {
            textViewPl2Res.setText("0");
        }
        textViewPl2In.setText("");
        // saveStep runs before lock is cleared, and it reads the fields reset just above.
        saveStep();
        lock = 0;
        buttonOkTrue();
    }

    /**
     * Copies the visible round state and counters into MyPref so that loadText can rebuild the
     * screen after the fragment is re-created.
     */
    void saveText() {
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(SavedPl2Name, editText2.getText().toString());

        editor.putString(SavedPl2Res, textViewPl2Res.getText().toString());

        editor.putString(SavedPl2In, textViewPl2In.getText().toString());

        editor.putString(SavedPl2Stat, textViewPl2Stat.getText().toString());

        editor.putInt(SavedPl2LegCount, pl2Count);

        editor.putInt(SavedPl2Arrows, pl2ArrowNum);

        editor.putInt(SavedBeginGame, beginGame);

        editor.putInt(SavedPlGo, plGo);

        editor.putInt(SavedNumberClick, numClick);

        editor.putInt(SavedNumberGame, numberGame);

        // the count-up locks the keys too; only the confirmed end is kept
        editor.putInt(SavedLock, mAnimator != null && mAnimator.isRunning() ? 0 : lock);

        editor.apply();
    }

    /**
     * Restores what saveText stored. Missing keys give empty text and 0 counters. The numClick
     * value restored here replaces the one readTable read from the database.
     */
    void loadText() {

        String Pl2Name = sharedpreferences.getString(SavedPl2Name, "");
        editText2.setText(Pl2Name);

        String Pl2Res = sharedpreferences.getString(SavedPl2Res, "");
        textViewPl2Res.setText(Pl2Res);

        pl2Count = sharedpreferences.getInt(SavedPl2LegCount, 0);

        String Pl2Input = sharedpreferences.getString(SavedPl2In, "");
        textViewPl2In.setText(Pl2Input);

        String Pl2Stat = sharedpreferences.getString(SavedPl2Stat, "");
        textViewPl2Stat.setText(Pl2Stat);

        int savedNumClick = sharedpreferences.getInt(SavedNumberClick, 0);
        int savedBeginGame = sharedpreferences.getInt(SavedBeginGame, 0);
        int savedPlGo = sharedpreferences.getInt(SavedPlGo, 0);
        int savedArrowNum = sharedpreferences.getInt(SavedPl2Arrows, 0);
        numClick = savedNumClick;
        beginGame = savedBeginGame;
        plGo = savedPlGo;
        pl2ArrowNum = savedArrowNum;
        numberGame = sharedpreferences.getInt(SavedNumberGame, 0);
        lock = sharedpreferences.getInt(SavedLock, 0);
        // A saved lock of 1 means a confirmed round, so OK shows New. Otherwise the end check runs
        // again, so a round that reached its last entry without confirmation reopens the dialog.
        if (lock == 1) {
            buttonOkRename();
        } else {
            checkForEndGame();
        }
    }

    /**
     * Saves the screen state each time the fragment pauses, so it survives being stopped or
     * re-created.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveText();
    }

    /**
     * Inserts one step row with the total on screen, the entry's input and its score, the sector
     * index, the NumClickOk counter and the round key. The caller must run it before the input
     * field is cleared, because the input is parsed here.
     */
    void saveStep() {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        values.put("Player1Res", textViewPl2Res.getText().toString());
        // The start row has no input, so it stores zeros instead of parsing the empty field.
        if (numClick == 0) {
            values.put("Player1In", 0);
            values.put("Player1Scores", 0);
            values.put("Player1Points", 0);
        } else {
            values.put("Player1In", Integer.parseInt(textViewPl2In.getText().toString()));
            values.put("Player1Scores", pl2ScoresIn);
            values.put("Player1Points", pl2PointsIn);
        }
        // Only 27 rows carry NegValue and loseStepPl2, which undo reads back for that type.
        if (GameType.equals("27")) {
            values.put("NegValue", negValue);
            values.put("loseStepPl2", loseStepPl2);
        }
        values.put("Player1ArrNum", pl2ArrowNum);
        values.put("NumClickOk", numClick);
        values.put("Pl1Name", editText2.getText().toString());
        values.put("histClearOn", histClearOn);
        values.put("AntiStress", antiStress);
        values.put("NewGame", 0);
        // Data, GameType, numPlayers and numberGame form the key that undo and calcHist filter on.
        values.put("Data", dateCurrent);
        values.put("DataHist", dateCurrentHist);
        values.put("GameType", GameType);
        values.put("numPlayers", 1);
        values.put("numberGame", numberGame);
        values.put("Stat", "-");
        values.put("Hist", "-");
        db.insert(table, null, values);
        db.close();
    }

    /**
     * Sums Player1Scores and Player1Points over the current round's step rows; the start row adds
     * 0. If no open step rows exist for this timestamp, ScoresSum and PointsSum keep their
     * previous values.
     */
    void calcHist() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String selection = "GameType" + " = ?" + " AND " + "Data" + " = ?" + " AND " + "Stat" + " = ?" + " AND " + "Hist" + " = ?";
        String[] selectionArgs = {GameType, String.valueOf(dateCurrent), "-", "-"};
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                cursor.close();
                // The SQL is built by concatenating the current values; the sums are limited to
                // the current numberGame, while the existence check above is not.
                cursor = db.rawQuery("SELECT " + "sum(" + "Player1Scores" + ")," + " sum(" + "Player1Points" + ") FROM '" + table + "' WHERE GameType LIKE '" + GameType + "' AND Stat LIKE '-' AND Hist LIKE '-' AND Data LIKE '" + dateCurrent + "'AND numberGame LIKE '" + String.valueOf(numberGame) + "'", null);
                cursor.moveToFirst();
                ScoresSum = cursor.getInt(0);
                PointsSum = cursor.getInt(1);
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
    }

    /**
     * Writes one summary row with Hist set to 1 for the finished round, using the sums from
     * calcHist.
     */
    void saveHist() {
        calcHist();
        ContentValues values = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        values.put("Pl1Name", editText2.getText().toString());
        // Stores the round count, not the round number, in numberGame; undoLeg finds this row as
        // the last one matching the round key.
        values.put("numberGame", pl2Count);
        values.put("Data", dateCurrent);
        values.put("DataHist", dateCurrentHist);
        values.put("AntiStress", antiStress);
        values.put("GameType", GameType);
        values.put("numPlayers", 1);
        values.put("Stat", "-");
        values.put("Hist", "1");
        if (GameType.equals("27")) {
            values.put("NegValue", negValue);
            values.put("Player1Points", PointsSum);
            // For 27 the stored score is the total of the entries plus the starting 27: entries
            // summing 33 give 60. If negative totals are not allowed and the sum is below 0, 0 is
            // stored instead.
            if ((negValue == 0 & ScoresSum < 0)) {
                ScoresSum = 0;
            } else {
                ScoresSum = ScoresSum + 27;
            }
            // If the player scored while already below 0 (loseStepPl2), the round's score is
            // stored as 0 whatever the sum.
            if (loseStepPl2 == 0) {
                values.put("Player1Scores", ScoresSum);
            } else {
                values.put("Player1Scores", 0);
            }
        } else {
            values.put("Player1Scores", ScoresSum);
            values.put("Player1Points", PointsSum);
        }
        db.insert(table, null, values);
        db.close();
    }

    /**
     * Restores the session from the last row of this game type: counters, dates, name, player
     * count and, for 27, negValue. A last row with NewGame 1 is deleted and a fresh round starts
     * under that row's timestamp. Otherwise loadText restores the screen from preferences.
     */
    void readTable() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String selection = "GameType" + " = ?";
        String[] selectionArgs = {GameType};

        Cursor cursor = null;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {

                int idx_id;
                // Only the last row for this game type is read; earlier rows are not looked at.
                cursor.moveToLast();
                idx_id = cursor.getColumnIndex("id");

                idx_id = cursor.getInt(idx_id);
                numClick = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
                histClearOn = cursor.getInt(cursor.getColumnIndex("histClearOn"));
                antiStress = cursor.getInt(cursor.getColumnIndex("AntiStress"));
                newGame = cursor.getInt(cursor.getColumnIndex("NewGame"));
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                if (GameType.equals("27")) {
                    negValue = cursor.getInt(cursor.getColumnIndex("NegValue"));
                }
                cursor.close();
                // The NewGame row only marks that a new game was asked for, so it is removed
                // before the fresh round writes its own start row.
                if (newGame == 1) {
                    db.delete(table, "id" + " = " + idx_id, null);
                }
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();

        // The fresh round keeps the stored name and timestamp and resets the round count to 0.
        if (newGame == 1) {
            editText2.setText(Pl2Name);
            textViewPl2Res.setText("0");
            beginGame = 1;
            startNewLeg();
            sectorDisplay();
            newGame = 0;
            pl2Count = 0;
        } else {
            loadText();
        }
    }

    /**
     * Computes the score for this entry by game type and starts the count-up. BR scores input ×
     * sector index, sector games score input × the CommonCostants.sectorGameStep value for the
     * game name, and double-sector and Scores games score the input itself. With antiStress on,
     * the total is drawn in the background colour until the round's last entry, which hides it.
     */
    void displayScores() {
        if (GameType.equals("BR")) {
            // The total stays hidden while the index is below 25 with bull, or below 20 without.
            if (antiStress == 1 & (useBull == 1 & pl2ArrowNum < 25 | useBull == 0 & pl2ArrowNum < 20)) {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            } else {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2ScoresIn = Integer.parseInt(textViewPl2In.getText().toString()) * pl2ArrowNum;
            pl2PointsRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
        }
        if (CommonCostants.validateSectorGame(GameType)) {
            if (antiStress == 1 & pl2ArrowNum < 10) {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            } else {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            int GameStep = CommonCostants.sectorGameStep(game);
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl2ScoresIn = pl2PointsIn * GameStep;
        }
        if (CommonCostants.validateDSectorGame(GameType)) {
            if (antiStress == 1 & pl2ArrowNum < 10) {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            } else {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            // 1 points x 1 dart
            pl2ScoresIn = pl2PointsIn * 1;
        }
        // Scores takes the typed number itself, for example 140 adds 140.
        if (GameType.equals("Scores")) {
            if (antiStress == 1 & pl2ArrowNum < 10) {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            } else {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            pl2ScoresIn = pl2PointsIn;
        }
        if (GameType.equals("27")) {
            if (antiStress == 1 & pl2ArrowNum != 25) {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            } else {
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            // For 27, hits score hits × index × 2, and a miss loses index × 2: at index 5, 2 hits
            // add 20 and 0 hits subtract 10.
            if (pl2PointsIn > 0) {
                pl2ScoresIn = pl2PointsIn * pl2ArrowNum * 2;
            } else {
                pl2ScoresIn = -pl2ArrowNum * 2;
            }
            // Tests the total before this entry is added, so loseStepPl2 is set only when scoring
            // from an already negative total.
            if (Integer.parseInt(textViewPl2Res.getText().toString()) < 0 & negValue == 0) {
                loseStepPl2 = 1;
            }
        }
        // The total is updated by the count-up; the step is saved when that animation ends.
        StartCountdown(textViewPl2Res, pl2ScoresIn);
    }

    /**
     * Turns OK into the New button after a confirmed round, with the alert background and the
     * smaller history text size.
     */
    void buttonOkRename() {
        btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
        btnOk.setText(R.string.action_new);
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Hist));
    }

    /**
     * Restores OK to its normal look and text size for scoring input.
     */
    void buttonOkTrue() {
        btnOkSetBackRes();
        btnOk.setText(R.string.ok);
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Butt));
    }

    void btnOkSetBackRes() {
        btnOk.setBackgroundResource(R.drawable.selector_keyboard_ok);
    }

    /**
     * For game 27: when 0, a total below 0 ends the round and is reported as 0. It is read from
     * the database and written into each 27 row.
     */
    int negValue = 0;

    /**
     * Blinks OK when a key is pressed while input is locked: the normal background is shown, then
     * after 100 ms the alert background used by the New button comes back.
     */
    void flashOK() {
        btnOkSetBackRes();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
            }
        }, 100);
    }


    /**
     * Sets rank for the end dialog from the final total, using the CommonCostants rank tables for
     * BR, Sector20 and Scores. The checks run in order, so a later match replaces an earlier one.
     */
    void checkRank() {
        if (GameType.equals("27") | CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType)) {
            rank = "";
        }
        if (GameType.equals("BR")) {
            rank = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
        }
        if (GameType.equals("Sector20")) {
            rank = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
        }
        if (GameType.equals("Scores")) {
            rank = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
        }
    }

    /**
     * Maps a BR total to a rank label by fixed bands: 750 and above gives br_kms, 660 to 749
     * br_1r, and so on down to 250 to 319 br_3u; below 250 the label is empty. For example, 600
     * falls in 550 to 659 and gives br_2r.
     */
    void checkRankBR() {
        Resources res = getResources();
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 750) {
            rank = String.valueOf(res.getText(R.string.br_kms));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 660 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 750)) {
            rank = String.valueOf(res.getText(R.string.br_1r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 550 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 660)) {
            rank = String.valueOf(res.getText(R.string.br_2r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 420 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 550)) {
            rank = String.valueOf(res.getText(R.string.br_3r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 390 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 420)) {
            rank = String.valueOf(res.getText(R.string.br_1u));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 320 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 390)) {
            rank = String.valueOf(res.getText(R.string.br_2u));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 250 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 320)) {
            rank = String.valueOf(res.getText(R.string.br_3u));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) < 250) {
            rank = "";
        }
    }

    /**
     * Same band scheme for Sector20 totals, with six levels from 720 down to 360 and no br_3u
     * band; 600 gives br_1r, and below 360 the label is empty.
     */
    void checkRankS20() {
        Resources res = getResources();
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 720) {
            rank = String.valueOf(res.getText(R.string.br_kms));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 600 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 720)) {
            rank = String.valueOf(res.getText(R.string.br_1r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 540 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 600)) {
            rank = String.valueOf(res.getText(R.string.br_2r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 460 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 540)) {
            rank = String.valueOf(res.getText(R.string.br_3r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 400 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 460)) {
            rank = String.valueOf(res.getText(R.string.br_1u));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 360 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 400)) {
            rank = String.valueOf(res.getText(R.string.br_2u));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) < 360) {
            rank = "";
        }
    }

    /**
     * Same band scheme for Scores totals, from 760 down to 390; 600 falls in 560 to 659 and gives
     * br_2r, and below 390 the label is empty.
     */
    void checkRankScores() {
        Resources res = getResources();
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 760) {
            rank = String.valueOf(res.getText(R.string.br_kms));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 660 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 760)) {
            rank = String.valueOf(res.getText(R.string.br_1r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 560 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 660)) {
            rank = String.valueOf(res.getText(R.string.br_2r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 510 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 560)) {
            rank = String.valueOf(res.getText(R.string.br_3r));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 470 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 510)) {
            rank = String.valueOf(res.getText(R.string.br_1u));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 430 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 470)) {
            rank = String.valueOf(res.getText(R.string.br_2u));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) >= 390 & (Integer.parseInt(textViewPl2Res.getText().toString()) < 430)) {
            rank = String.valueOf(res.getText(R.string.br_3u));
        }
        if (Integer.parseInt(textViewPl2Res.getText().toString()) < 390) {
            rank = "";
        }
    }

    /**
     * Animates the total from its current value to current plus the entry's score over 200 ms, for
     * example 120 with 60 counts 120 to 180. The keys stay locked during the count. When it ends,
     * the keys unlock, the step is saved, the next sector is shown, the end of round is checked
     * and the input is cleared.
     */
    public void StartCountdown(final TextView textviewRes, final int intIn) {

        mAnimator = ValueAnimator.ofInt(Integer.parseInt(textviewRes.getText().toString()), Integer.parseInt(textviewRes.getText().toString()) + intIn).setDuration(200);

        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Locking here sets lock to 1, so a key pressed during the count only blinks OK.
        buttonsLock();

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animator) {
                Integer integer = (Integer) animator.getAnimatedValue();
                textviewRes.setText(String.format("%01d", integer));
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                buttonsOn();
                // The order matters: saveStep reads the final total and the still-filled input,
                // and checkForEndGame needs the saved row so an undo from the dialog can find it.
                saveStep();
                sectorDisplay();
                checkForEndGame();
                textViewPl2In.setText("");
            }
        });
        mAnimator.start();
    }

    void setTransition(TextView textView, Integer i) {
        textView.setBackgroundResource(i);
    }

    /**
     * Arms the auto-confirm for one key press. The setting is read again on each call; if it
     * changed, all digit backgrounds are reset. When auto input is on, OK fires after secondsLvl
     * seconds, and the pressed key's transition drawable fills over the same time as a visual
     * countdown.
     */
    public void startTimer(TextView textView) {
        if (Integer.parseInt(mSettings.getString(autoInputOn_state, "0")) != autoInputOn) {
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
        if (autoInputOn == 1) {
            // Delay in milliseconds: secondsLvl 3 gives 3000 ms before autoOnClickOk calls
            // onClickOk.
            h.postDelayed(autoOnClickOk, secondsLvl * 1000);
            setTransition(textView, R.drawable.button_pressed_transition);
            // The cast needs the background just set to be a TransitionDrawable.
            TransitionDrawable drawable = (TransitionDrawable) textView.getBackground();
            drawable.startTransition(secondsLvl * 1000);
        }
    }

    /**
     * Posted by startTimer; it confirms the input as if OK were pressed, so lock and validation
     * apply.
     */
    Runnable autoOnClickOk = new Runnable() {
        public void run() {
            onClickOk(null);
        }
    };

    /**
     * Does nothing unless auto input is on. In that case it cancels the pending confirm, restores
     * the digit backgrounds and unlocks the keys, which also sets lock to 0.
     */
    public void stopTimer() {
        if (autoInputOn == 1) {
            h.removeCallbacks(autoOnClickOk);
            setBtnInitialColors();
            buttonsOn();
        }
    }

    /**
     * Puts each digit key back on its base background after a transition started by startTimer.
     */
    void setBtnInitialColors() {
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

    // Read Shared Preferences
    void read_Shared_State() {
        // Loads the auto-input flag, its delay and the bull option from the app settings file,
        // with defaults of off, 1 second and bull on.
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        autoInputOn = Integer.parseInt(mSettings.getString(autoInputOn_state, "0"));
        secondsLvl = Integer.parseInt(mSettings.getString(autoInputOnSec_state, "0")) + 1;
        useBull = Integer.parseInt(mSettings.getString(useBull_state, "1"));
    }

    /**
     * Reads the BR starting sector from MyPref, with a default of 0, and leaves mSettings pointing
     * at MyPref until read_Shared_State replaces it.
     */
    void read_Shared_SectorBR() {
        mSettings = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        firstSectorBR = mSettings.getInt(firstSectorBR_state, 0);
    }

    /**
     * Makes every hotkey, digit, OK and clear key unclickable and sets lock; the undo button is
     * not included.
     */
    void buttonsLock() {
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
     * Makes the same keys clickable again and clears lock.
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

    /**
     * Rejects inputs above 180 and the listed values (179, 178, 176, 175, 173, 172, 169, 166 and
     * 163): it shows a toast and clears the field. For example, 175 is rejected and 174 is
     * accepted. The input must already be non-empty and numeric, because it is parsed once per
     * comparison.
     */
    private boolean validateInCorrectNumber(TextView plRes, TextView plIn) {
        if ((Integer.parseInt(plIn.getText().toString()) > 180 |
                Integer.parseInt(plIn.getText().toString()) == 179 |
                Integer.parseInt(plIn.getText().toString()) == 178 |
                Integer.parseInt(plIn.getText().toString()) == 176 |
                Integer.parseInt(plIn.getText().toString()) == 175 |
                Integer.parseInt(plIn.getText().toString()) == 173 |
                Integer.parseInt(plIn.getText().toString()) == 172 |
                Integer.parseInt(plIn.getText().toString()) == 169 |
                Integer.parseInt(plIn.getText().toString()) == 166 |
                Integer.parseInt(plIn.getText().toString()) == 163)) {
            Toast.makeText(getActivity(), getResources().getText(R.string.uncorrect), Toast.LENGTH_SHORT).show();
            plIn.setText("");
            return false;
        }
        return true;
    }

    /**
     * Fails on an empty input with a prompt toast, which keeps the later parseInt calls from
     * throwing.
     */
    private boolean validateInNull(TextView plIn) {
        if (plIn.getText().length() == 0) {
            Toast.makeText(getActivity(), getResources().getText(R.string.input), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Puts the undone entry's input value back into the input field, where OK can send it again.
     */
    void sectorsInit() {
        textViewPl2In.setText(String.valueOf(pl2InT));
    }

    /**
     * Removes any pending auto-confirm so that it cannot call onClickOk after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        h.removeCallbacks(autoOnClickOk);
        super.onDestroy();
    }

    /**
     * Empty; the keys use the listeners set in initClickable.
     */
    public void onClick(View v) {
    }
}

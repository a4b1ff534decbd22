/*
 * Runs a two-player checkout drill in which each player works through the shared list checkNumbers
 * and reports each target as closed, not closed or skipped, together with a dart count, for +1, −1
 * or 0 points. onCreateView sets up in a fixed order: settings and targets from SharedPreferences,
 * then views and listeners, then the "from-to" game type, then the SQLite table, which either
 * starts a fresh leg or restores the saved one. Every step inserts one row into
 * Check_Training_table, keyed by GameType, Data, numPlayers, numberGame and NumClickOk; undo reads
 * those rows back by position and deletes them. A leg ends once a player has used up the list and
 * both have had the same number of turns, and a dialog then shows accuracy before a history row is
 * written. With the shadow option, player 2 replays player 1's recorded steps from an earlier
 * finished round through a Handler.
 */
package com.bramevan.CheckTraining;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.Transitions;
import com.bramevan.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import me.grantland.widget.AutofitHelper;

public class TabFragment1_CheckTr_2pl extends Fragment {

    /**
     * Set by undo for each player whose displayed target was rolled back to an older one. The
     * other player's next step then reloads that player's target from checkNumbers at its current
     * index and clears the flag.
     */
    boolean wasInUndoPl1, wasInUndoPl2;

    private static final String TAG = "MyLogs";
    /**
     * APP_PREFERENCES names the same file that read_Shared_State opens by its literal
     * "mysettings". MyPREF is the separate file that saveText and loadText use for the game state.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String MyPREF = "MyPref";// My SharedPreferences
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String autoInputOnSec_state = "autoInputOnSec_state";
    public static final String autoInputOn_state = "autoInputOn_state_x01";
    public static final String useBull_state = "useBull_state";

    // Layouts
    FrameLayout FrameDartIn1, FrameDartIn2;
    LinearLayout fragment1;
    ImageView dart_x01_l, dart_x01_r;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01, mDialog_choose_theme, mSelector_x01V;
    Drawable mSelector_x01;

    int mColorPrimaryText, mColorAccent, mColorBackground, mColorAccent2, mColorPrimarySText, mColorPrimaryDark, mColorSecondaryText,
            mColorPrimaryLight, mColorPrimary, mColorPrimary2, mColorAccentDart, mColorBeginNo, mColorBegin, mColorFilter;

    // Views
    TextView textViewPl1In, textViewPl1Res, textViewPl2In, textViewPl2Res;
    TextView textViewPl1Stat, textViewPl2Stat, textViewCount1, textViewCount2;
    TextView editText1, editText2, tvPl1NextSector, tvPl2NextSector;

    ImageView icon1Next, icon2Next;

    // Other
    Handler h;

    // Buttons
    TextView btnCheck1, btnCheck2, btnCheck3;
    TextView btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btnNull0, btnNull1, btnNull2, btnNull3;
    TextView btnOk, btnHk1, btnHk2, btnHk3, btnHk4, btnHk5, btnHk6;
    ImageView btnSkip, btnUndo, btnCheck, btnClr, btnNull;
    LinearLayout linearHotkeys, btnCheckLinear, btnsCheckLinear, btnsNullLinear, btnsCheckTitleLinear, btnsNullTitleLinear;
    LinearLayout btnsUndoLinear, linearUpSet, ll1, ll2, ll3, ll35, ll4, ll5, ll6, ll7, ll10;

    // animation
    ValueAnimator mAnimator;

    // SharedPreferences
    private int pl1ArrowNum = 0, pl2ArrowNum = 0, numClick = 0;
    int pl1ScoresRes, pl2ScoresRes, ScoresBest, pl1ScoresIn, pl2ScoresIn,
            pl1PointsRes, pl2PointsRes, pl1PointsIn, pl2PointsIn, histClearOn, plGo, beginGame, antiStress;
    /**
     * plGo 0 means player 1 is to throw and 1 means player 2. lock is 0 while playing, 1 once the
     * leg's result is confirmed (check3 then acts as the new-leg button) and 2 while the shadow
     * replays. numberGame counts legs and keys their rows; pl1Count and pl2Count are legs won.
     */
    int pl1Count, pl2Count, pl1InT, pl2InT, pl, newGame, radio_inp = 1, radio_res, scorepl1, scorepl1T, scorepl2, scorepl2T, lock,
            pointspl1, pointspl1T, pointspl2, pointspl2T, numberGame, useBull = 1, numbergame;
    /**
     * Sums filled by calcHist from the step rows of the current leg.
     */
    int ScoresSum, PointsSum, ScoresSum2, PointsSum2;
    /**
     * Keys under which saveText writes the game state to the MyPref file and loadText reads it
     * back, one key per field or view text.
     */
    final String SavedPl1Name = "Player1_Name_ct", SavedPl2Name = "Player2_Name_ct";
    final String SavedPl1Res = "Player1_Res_ct", SavedPl2Res = "Player2_Res_ct", SavedNumberFrom = "SavedNumberFrom_ct", SavedNumberTo = "SavedNumberTo_ct";
    final String SavedPl1Arrows = "pl1ArrowNum_ct", SavedPl2Arrows = "pl2ArrowNum_ct", SavedBeginGame = "BeginGame_ct";
    final String SavedPl1Stat = "Player1_Stat_ct", SavedPl2Stat = "Player2_Stat_ct", SavedCurrentCheckNumberPl1 = "SavedCurrentCheckNumberPl1_ct";
    final String SavedPl1LegCount = "Player1_Wins_ct", SavedPl2LegCount = "Player2_Wins_ct", SavedNumberGame = "numberGame_ct";
    final String SavedPl1In = "Player1_In_ct", SavedPl2In = "Player2_In_ct", SavedCurrentCheckNumberPl2 = "SavedCurrentCheckNumberPl2_ct";
    final String SavedPlGo = "BeginLeg_ct", SavedNumberClick = "NumClick_ct", SavedSectorResultPl1 = "SavedSectorResultPl1_ct";
    final String SavedThrowIntPl1 = "SavedThrowIntPl1_ct", SavedThrowIntPl2 = "SavedThrowIntPl2_ct", SavedSectorResultPl2 = "SavedSectorResultPl2_ct";
    final String SavedSectorIntPl1 = "SavedSectorIntPl1_ct", SavedSectorIntPl2 = "SavedSectorIntPl2_ct";
    final String SavedClosedSectorsPl1 = "SavedClosedSectorsPl1_ct", SavedClosedSectorsPl2 = "SavedClosedSectorsPl2_ct", SavedLock = "SavedLock_ct";
    final String SavedNumberThrowsOnCheckPl1 = "SavedNumberThrowsOnCheckPl1_ct", SavedNumberThrowsOnCheckPl2 = "SavedNumberThrowsOnCheckPl2_ct";
    final String SavedCheckNumbers = "SavedCheckNumbers_ct";

    String Pl1Name, Pl2Name;
    String currentDate, currentDateSimp, dateCurrent, dateCurrentHist;
    String winner;

    SharedPreferences mSettings, sharedpreferences, prefs1 = null;

    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    // hotkeys
    String hotkeysOn_str, hotkey1_str, hotkey2_str, hotkey3_str, hotkey4_str, hotkey5_str, hotkey6_str;

    /**
     * Created in init; getShadowArray and calcHist each replace it with a new instance before
     * opening the database.
     */
    MyDBHelper myDBHelper;

    /**
     * Display date in the default locale; setNewDate stores the formatted text in currentDate.
     */
    DateFormat df = new SimpleDateFormat("d MMM yyyy");
    /**
     * Pattern for dateCurrent, the Data column that groups one session's rows for undo and for the
     * shadow lookup; together with numberGame it selects one leg.
     */
    DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");

    /**
     * Sum of the dart counts reported with each step, per player; accuracy is closed targets × 100
     * divided by this sum.
     */
    int numberThrowsOnCheckPl1 = 0, numberThrowsOnCheckPl2 = 0;
    private int shadowWin = 0;
    /**
     * shadowArrayResult, shadowArrayPoint and shadowArrayThrow, with shadowArraySector and
     * shadowArrayCheckThrows below, are filled by getShadowArray from one recorded round. Each
     * holds one entry per replayed step: running score text, step result (−1, 0 or 1), dart
     * number, target and dart count. shadowThrow indexes them by pl2ArrowNum.
     */
    String[] shadowArrayIn, shadowArrayResult, shadowArrayPoint, shadowArrayThrow, shadowArrayRes, playerThrows;
    String[] shadowArraySector, shadowArrayCheckThrows;
    /**
     * Read from the AntiStress column in readTable and written back into every step and history
     * row.
     */
    int btnPreset = 0;

    int dbVer = MyDBHelper.dbVer;
    int numPlayers;
    /**
     * The "from-to" text built by readGame. It is the GameType key of every row this screen writes
     * and queries, so each range keeps a separate record.
     */
    private String gameType;
    String game, table = "Check_Training_table";
    /**
     * pwsOn "Yes" turns player 2 into the shadow replay. pwsMode "Best" picks the recorded round
     * with the highest accuracy, and any other value picks the last one.
     */
    String pwsOn = "No", pwsMode = "Best";
    /**
     * Posts the shadow's delayed replay steps; onDestroy removes anything still pending.
     */
    Handler shadowHandler = new Handler();
    int secondsLvl = 0, autoInputOn = 0;

    // stat
    int closedSectorsPl = 0, closedSectorsPl1 = 0, closedSectorsPl2 = 0, unclosedSectorsPl = 0, unclosedSectorsPl1 = 0,
            unclosedSectorsPl2 = 0, skippedSectorsPl = 0, skippedSectorsPl1 = 0, skippedSectorsPl2 = 0,
            currentCheckNumberPl = 0, currentCheckNumberPl1 = 0, currentCheckNumberPl2 = 0,
            throwIntPl = 0, throwIntPl1 = 0, throwIntPl2 = 0, sectorIntPl = 0, sectorIntPl1 = 0, sectorIntPl2 = 0;

    /**
     * randomOn "Yes" shuffles the target list. oneThrowOn "Yes" moves a player to the next target
     * even after a miss, while "No" keeps the same target until it is closed or skipped.
     */
    String randomOn = "No", oneThrowOn = "No";
    /**
     * Range used when the settings file stores none; both ends are included in the list.
     */
    Integer numberFrom = 40, numberTo = 60;
    int negValue = 0;
    /**
     * Targets of one leg, shared by both players. Each player's currentCheckNumber indexes into
     * it, and an index equal to its length means that player has finished.
     */
    Integer[] checkNumbers;
    /**
     * Result of each player's last step: 1 closed, −1 not closed, 0 skipped. It is saved in each
     * row, and undo uses it to decide whether the player's index had moved forward.
     */
    int sectorResultPl1 = 0, sectorResultPl2 = 0;

    int loseStepPl1 = 0, loseStepPl2 = 0;

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The call order matters. read_Shared_State sets the range and the target list, init binds the
     * views and creates myDBHelper, and readGame builds gameType from the range. readTable needs
     * all three to query rows and build the initial view.
     */
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_1_check_tr_2pl_exp, container, false);

        read_Shared_State();
        init(view);
        readGame();
        readTable();

        return view;
    }

    /**
     * Binds views and click listeners. The check buttons always reach onClickCheck, which also
     * starts the next leg when lock is set. The skip and no-check listeners test lock themselves
     * before calling on.
     */
    private void init(View v) {
        btnSkip = (ImageView) v.findViewById(R.id.btnSkip);
        btnUndo = (ImageView) v.findViewById(R.id.btnUndo);
        btnCheckLinear = (LinearLayout) v.findViewById(R.id.btnCheckLinear);
        btnsCheckLinear = (LinearLayout) v.findViewById(R.id.btnsCheckLinear);
        btnsNullLinear = (LinearLayout) v.findViewById(R.id.btnsNullLinear);
        btnsCheckTitleLinear = (LinearLayout) v.findViewById(R.id.btnsCheckTitleLinear);
        btnsNullTitleLinear = (LinearLayout) v.findViewById(R.id.btnsNullTitleLinear);
        btnsUndoLinear = (LinearLayout) v.findViewById(R.id.btnsUndoLinear);
        btnCheck1 = (TextView) v.findViewById(R.id.btnCheck1);
        btnCheck2 = (TextView) v.findViewById(R.id.btnCheck2);
        btnCheck3 = (TextView) v.findViewById(R.id.btnCheck3);
        btnNull0 = (TextView) v.findViewById(R.id.btnNull0);
        btnNull1 = (TextView) v.findViewById(R.id.btnNull1);
        btnNull2 = (TextView) v.findViewById(R.id.btnNull2);
        btnNull3 = (TextView) v.findViewById(R.id.btnNull3);

        icon1Next = (ImageView) v.findViewById(R.id.icon1Next);
        icon2Next = (ImageView) v.findViewById(R.id.icon2Next);

        textViewCount1 = (TextView) v.findViewById(R.id.textViewCount1);
        textViewPl1In = (TextView) v.findViewById(R.id.textViewPl1In);
        textViewPl1Res = (TextView) v.findViewById(R.id.textViewPl1Res);
        textViewPl1Stat = (TextView) v.findViewById(R.id.textViewPl1Stat);
        editText1 = (TextView) v.findViewById(R.id.editText1);
        // AutofitHelper shrinks the player name's text so it fits its view; the same is done for
        // player 2 below.
        AutofitHelper.create(editText1);
        textViewCount2 = (TextView) v.findViewById(R.id.textViewCount2);
        textViewPl2In = (TextView) v.findViewById(R.id.textViewPl2In);
        textViewPl2Res = (TextView) v.findViewById(R.id.textViewPl2Res);
        textViewPl2Stat = (TextView) v.findViewById(R.id.textViewPl2Stat);
        editText2 = (TextView) v.findViewById(R.id.editText2);
        AutofitHelper.create(editText2);
        FrameDartIn2 = (FrameLayout) v.findViewById(R.id.FrameDartIn2);
        FrameDartIn1 = (FrameLayout) v.findViewById(R.id.FrameDartIn1);

        tvPl1NextSector = (TextView) v.findViewById(R.id.tvPl1NextSector);
        tvPl2NextSector = (TextView) v.findViewById(R.id.tvPl2NextSector);

        btnCheck1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onClickCheck(null, 1);
            }

        });
        btnCheck2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onClickCheck(null, 2);
            }

        });
        btnCheck3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onClickCheck(null, 3);
            }

        });
        btnUndo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onClickUndo(null);
            }

        });
        btnSkip.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (lock == 0) {
                    onClickSkip(null);
                }
            }
        });
        btnNull0.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (lock == 0) {
                    onClickNull(null, 0);
                }
            }

        });
        btnNull1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (lock == 0) {
                    onClickNull(null, 1);
                }
            }

        });
        btnNull2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (lock == 0) {
                    onClickNull(null, 2);
                }
            }

        });
        btnNull3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (lock == 0) {
                    onClickNull(null, 3);
                }
            }

        });

        // Holds the saved game state that saveText writes and loadText reads.
        sharedpreferences = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);

        //init DB
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);

    }

    /**
     * While playing, undo takes back one step, or two with the shadow. After the leg's result has
     * been confirmed (lock non-zero), undoLeg also removes the history row and reopens the leg.
     */
    public void onClickUndo(View v) {
        if (lock == 0) {
            undo();
        } else {
            undoLeg();
        }
    }

    /**
     * numberThrows is the dart count reported with the closed target. While lock is set, the check
     * buttons act as the new-leg button: the base keyboard comes back, a new Data key is taken and
     * a fresh leg starts before the targets are drawn.
     */
    public void onClickCheck(View v, int numberThrows) {

        if (lock == 0) {
            check(numberThrows);
        } else {
            // setBaseBtnCheck comes before startNewLeg, because startNewLeg's setKeyboard then
            // hides whichever of the three shown pairs the first target does not allow.
            setBaseBtnCheck();
            setNewDate();
            startNewLeg();
            sectorDisplay();
        }

    }

    /**
     * numberThrows is the dart count reported with the miss, from 0 to 3 depending on the button.
     */
    public void onClickNull(View v, int numberThrows) {
        if (lock == 0) {
            noCheck(numberThrows);
        }
    }

    public void onClickSkip(View v) {

        if (lock == 0) {
            skip();
        }

    }

    public void onClick(View v) {
    }

    /**
     * Puts the board into its finished state: only check3 stays, relabelled with the new-leg
     * action, and the no-check and skip buttons stop responding.
     */
    private void setAlternativeBtnCheck() {
        btnCheck3.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
        btnCheck3.setText(getResources().getString(R.string.action_new));
        btnCheck1.setVisibility(View.GONE);
        btnCheck2.setVisibility(View.GONE);
        btnCheck3.setVisibility(View.VISIBLE);
        buttonsLock();
    }

    private void setAlternativeBtnCheckColorDark() {
        btnCheck.setBackgroundResource(R.drawable.layer_button_alert_dark);
    }

    /**
     * Reverses setAlternativeBtnCheck. check3's label goes back to "3", and all three check
     * buttons show until setKeyboard hides those the next target does not allow.
     */
    private void setBaseBtnCheck() {
        btnCheck3.setBackgroundResource(R.drawable.selector_keyboard_ok);
        btnCheck3.setText("3");
        btnCheck1.setVisibility(View.VISIBLE);
        btnCheck2.setVisibility(View.VISIBLE);
        btnCheck3.setVisibility(View.VISIBLE);
        buttonsUnLock();
    }

    /**
     * Blocks only the no-check and skip buttons. The check buttons stay clickable because check3
     * serves as the new-leg button in the finished state.
     */
    private void buttonsLock() {

        btnNull0.setClickable(false);
        btnNull1.setClickable(false);
        btnNull2.setClickable(false);
        btnNull3.setClickable(false);
        btnSkip.setClickable(false);

    }

    /**
     * Used during the shadow's replay, so it also blocks the three check buttons until
     * buttonsUnLockShadow runs.
     */
    private void buttonsLockShadow() {

        btnNull0.setClickable(false);
        btnNull1.setClickable(false);
        btnNull2.setClickable(false);
        btnNull3.setClickable(false);
        btnCheck1.setClickable(false);
        btnCheck2.setClickable(false);
        btnCheck3.setClickable(false);
        btnSkip.setClickable(false);

    }

    private void buttonsUnLock() {
        btnNull0.setClickable(true);
        btnNull1.setClickable(true);
        btnNull2.setClickable(true);
        btnNull3.setClickable(true);
        btnSkip.setClickable(true);
    }

    private void buttonsUnLockShadow() {
        btnNull0.setClickable(true);
        btnNull1.setClickable(true);
        btnNull2.setClickable(true);
        btnNull3.setClickable(true);
        btnCheck1.setClickable(true);
        btnCheck2.setClickable(true);
        btnCheck3.setClickable(true);
        btnSkip.setClickable(true);
    }

    /**
     * Records a closed target for the player in plGo. The score view is updated before saveStep,
     * because the row stores that view's text. saveStep also runs before the target advances, so
     * the row keeps the target just played. Example with targets 40–60 and player 1 on index 20
     * (target 60): the index becomes 21, equal to the length, so sectorIntPl1 stays 60. switchPl
     * then hands over the turn if player 2 may still throw; otherwise checkForEndGame runs.
     */
    private void check(int numberThrows) {
        if (plGo == 0) {
            closedSectorsPl1++;
            numClick++;
            pl1ArrowNum++;
            sectorResultPl1 = 1;
            pointspl1++;
            textViewPl1Res.setText(String.valueOf(pointspl1));
            currentCheckNumberPl1++;
            throwIntPl1++;
            setResultColorPl1(sectorResultPl1);
            saveStep(numberThrows);
            // The target is read only while the player still has one left. The catch only guards
            // the read; if it fails, the previous target stays.
            if (nextStepPl1Ready()){
                try {
                    sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
                }catch (Exception e) {
                    System.err.println("Error assigning element");
                }
            }
            // Player 2 gets the turn if they still have targets and the turns are not already even
            // after player 1 finished. Otherwise checkForEndGame decides whether the leg is over.
            if (nextStepPl2Ready()) {
                // After an undo, player 2's box holds an older target, so the correct one is
                // reloaded before the turn passes.
                if (wasInUndoPl2) {
                    sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
                    wasInUndoPl2 = false;
                    // With the shadow, undo sets both flags. Player 1's own target was already
                    // refreshed from the list above when they still had one, so their flag is
                    // dropped too.
                    if (pwsOn.equals("Yes")){
                        wasInUndoPl1=false;
                    }
                }
                // sectorDisplay runs while plGo still names the thrower, because it prepares the
                // other player's box; switchPl then hands over the turn.
                sectorDisplay();
                switchPl();
            } else {
                checkForEndGame();
            }
        } else {

            // Same steps for player 2. With the shadow, this branch also records each replayed
            // step that reaches it through clickShadow.
            closedSectorsPl2++;
            numClick++;
            pl2ArrowNum++;
            sectorResultPl2 = 1;
            pointspl2++;
            textViewPl2Res.setText(String.valueOf(pointspl2));
            currentCheckNumberPl2++;
            throwIntPl2++;
            setResultColorPl2(sectorResultPl2);
            saveStep(numberThrows);
            if (nextStepPl2Ready()){
                try {
                    sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
                }catch (Exception e) {
                    System.err.println("Error assigning element");
                }
            }
            if (nextStepPl1Ready()) {
                if (wasInUndoPl1) {
                    sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
                    wasInUndoPl1 = false;
                    if (pwsOn.equals("Yes")){
                        wasInUndoPl2=false;
                    }
                }
                sectorDisplay();
                switchPl();
            } else {
                checkForEndGame();
            }
        }
    }

    /**
     * Records a miss for the player in plGo: −1 point, with the dart count added in saveStep. The
     * index advances only with oneThrowOn "Yes"; with "No" the same target comes back. Example:
     * player 1 at 0 points misses 47 with 2 darts. Points become −1, numberThrowsOnCheckPl1 rises
     * by 2, and 47 is drawn again as their target.
     */
    private void noCheck(int numberThrows) {
        if (plGo == 0) {
            unclosedSectorsPl1++;
            numClick++;
            pl1ArrowNum++;
            sectorResultPl1 = -1;
            pointspl1--;
            textViewPl1Res.setText(String.valueOf(pointspl1));
            if (oneThrowOn.equals("Yes")) {
                currentCheckNumberPl1++;
            }
            throwIntPl1++;
            setResultColorPl1(sectorResultPl1);
            saveStep(numberThrows);
            if (nextStepPl1Ready()) {
                try {
                    sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
                }catch (Exception e) {
                    System.err.println("Error assigning element");
                }
            }
            if (nextStepPl2Ready()) {
                if (wasInUndoPl2) {
                    sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
                    wasInUndoPl2 = false;
                }
                sectorDisplay();
                switchPl();
            } else {
                checkForEndGame();
            }
        } else {

            unclosedSectorsPl2++;
            numClick++;
            pl2ArrowNum++;
            sectorResultPl2 = -1;
            pointspl2--;
            textViewPl2Res.setText(String.valueOf(pointspl2));
            if (oneThrowOn.equals("Yes")) {
                currentCheckNumberPl2++;
            }
            throwIntPl2++;
            setResultColorPl2(sectorResultPl2);
            saveStep(numberThrows);
            if (nextStepPl2Ready()){
                try {
                    sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
                }catch (Exception e) {
                    System.err.println("Error assigning element");
                }
            }
            if (nextStepPl1Ready()) {
                if (wasInUndoPl1) {
                    sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
                    wasInUndoPl1 = false;
                    if (pwsOn.equals("Yes")){
                        wasInUndoPl2 = false;
                    }
                }
                sectorDisplay();
                switchPl();
            } else {
                checkForEndGame();
            }
        }
    }

    /**
     * Moves past the target for 0 points. saveStep(0) adds no darts, and closedSectors is not
     * touched, so a skip leaves the player's accuracy unchanged.
     */
    private void skip() {
        if (plGo == 0) {
            skippedSectorsPl1++;
            numClick++;
            pl1ArrowNum++;
            sectorResultPl1 = 0;
            textViewPl1Res.setText(String.valueOf(pointspl1));
            currentCheckNumberPl1++;
            throwIntPl1++;
            setResultColorPl1(sectorResultPl1);
            saveStep(0);
            if (nextStepPl1Ready()){
                try {
                    sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
                }catch (Exception e) {
                    System.err.println("Error assigning element");
                }
            }
            if (nextStepPl2Ready()) {
                if (wasInUndoPl2) {
                    sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
                    wasInUndoPl2 = false;
                }
                sectorDisplay();
                switchPl();
            } else {
                checkForEndGame();
            }
        } else {
            skippedSectorsPl2++;
            numClick++;
            pl2ArrowNum++;
            sectorResultPl2 = 0;
            textViewPl2Res.setText(String.valueOf(pointspl2));
            currentCheckNumberPl2++;
            throwIntPl2++;
            setResultColorPl2(sectorResultPl2);
            saveStep(0);
            if (nextStepPl2Ready()){
                try {
                    sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
                }catch (Exception e) {
                    System.err.println("Error assigning element");
                }
            }
            if (nextStepPl1Ready()) {
                if (wasInUndoPl1) {
                    sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
                    wasInUndoPl1 = false;
                    if (pwsOn.equals("Yes")){
                        wasInUndoPl2 = false;
                    }
                }
                sectorDisplay();
                switchPl();
            } else {
                checkForEndGame();
            }
        }
    }

    /**
     * Each of these pairs shows or hides the check and no-check buttons for one dart count.
     * btnNull0 belongs to no pair and is never hidden by setKeyboard.
     */
    void setVisibleButtons1() {
        btnCheck1.setVisibility(View.VISIBLE);
        btnNull1.setVisibility(View.VISIBLE);
    }

    void setVisibleButtons2() {
        btnCheck2.setVisibility(View.VISIBLE);
        btnNull2.setVisibility(View.VISIBLE);
    }

    void setVisibleButtons3() {
        btnCheck3.setVisibility(View.VISIBLE);
        btnNull3.setVisibility(View.VISIBLE);
    }

    void setInVisibleButtons1() {
        btnCheck1.setVisibility(View.GONE);
        btnNull1.setVisibility(View.GONE);
    }

    void setInVisibleButtons2() {
        btnCheck2.setVisibility(View.GONE);
        btnNull2.setVisibility(View.GONE);
    }

    void setInVisibleButtons3() {
        btnCheck3.setVisibility(View.GONE);
        btnNull3.setVisibility(View.GONE);
    }

    void setVisibleCheck1() {
        btnCheck1.setVisibility(View.VISIBLE);
    }

    void setVisibleCheck2() {
        btnCheck2.setVisibility(View.VISIBLE);
    }

    void setVisibleCheck3() {
        btnCheck3.setVisibility(View.VISIBLE);
    }

    void setInVisibleCheck1() {
        btnCheck1.setVisibility(View.GONE);
    }

    void setInVisibleCheck2() {
        btnCheck2.setVisibility(View.GONE);
    }

    void setInVisibleCheck3() {
        btnCheck3.setVisibility(View.GONE);
    }

    void setVisibleNoCheck0() {
        btnNull0.setVisibility(View.VISIBLE);
    }

    void setVisibleNoCheck1() {
        btnNull1.setVisibility(View.VISIBLE);
    }

    void setVisibleNoCheck2() {
        btnNull2.setVisibility(View.VISIBLE);
    }

    void setVisibleNoCheck3() {
        btnNull3.setVisibility(View.VISIBLE);
    }

    void setInVisibleNoCheck0() {
        btnNull0.setVisibility(View.GONE);
    }

    void setInVisibleNoCheck1() {
        btnNull1.setVisibility(View.GONE);
    }

    void setInVisibleNoCheck2() {
        btnNull2.setVisibility(View.GONE);
    }

    void setInVisibleNoCheck3() {
        btnNull3.setVisibility(View.GONE);
    }

    // shows as many check/no-check buttons as darts the checkout may need
    void setKeyboard(int sectorNumber) {

        // Each value falls in exactly one of the three tests below. This first one covers 99 and
        // up, except 100, 101, 104, 107 and 110, and shows only the pair for one dart; for
        // example, 99 or 120 leave only check1 and no-check1.
        if (((sectorNumber >= 99) & (sectorNumber != 100) & (sectorNumber != 101) & (sectorNumber != 104) & (sectorNumber != 107) & (sectorNumber != 110))) {
            setVisibleButtons1();
            setInVisibleButtons2();
            setInVisibleButtons3();
        }
        boolean sector3 = sectorNumber == 3;
        boolean sector5 = sectorNumber == 5;
        boolean sector7 = sectorNumber == 7;
        boolean sector9 = sectorNumber == 9;
        boolean sector11 = sectorNumber == 11;
        boolean sector13 = sectorNumber == 13;
        boolean sector15 = sectorNumber == 15;
        boolean sector17 = sectorNumber == 17;
        boolean sector19 = sectorNumber == 19;
        boolean sector21 = sectorNumber == 21;
        boolean sector23 = sectorNumber == 23;
        boolean sector25 = sectorNumber == 25;
        boolean sector27 = sectorNumber == 27;
        boolean sector29 = sectorNumber == 29;
        boolean sector31 = sectorNumber == 31;
        boolean sector33 = sectorNumber == 33;
        boolean sector35 = sectorNumber == 35;
        boolean sector37 = sectorNumber == 37;
        boolean sector39 = sectorNumber == 39;
        boolean sector100 = sectorNumber == 100;
        boolean sector101 = sectorNumber == 101;
        boolean sector104 = sectorNumber == 104;
        boolean sector107 = sectorNumber == 107;
        boolean sector110 = sectorNumber == 110;

        // Two pairs for 41–98 except 50, for 100, 101, 104, 107 and 110, and for the odd numbers 3
        // to 39. For example, 47, 104 and 21 each show the pairs for one and two darts.
        if (((sectorNumber < 99) & (sectorNumber > 40) & (sectorNumber != 50)) | sector100 | sector101 | sector104 | sector107 | sector110 |sector21|sector23|sector25|
                sector27|sector29|sector31|sector33|sector35|sector37|sector39|sector3|sector5|sector7|sector9|sector11|sector13|sector15|sector17|sector19) {
            setVisibleButtons1();
            setVisibleButtons2();
            setInVisibleButtons3();
        }
        // All three pairs for every other value up to 40 (the even ones, 1, and 0 or below) and
        // for 50. The & operator binds tighter than |, so the == 50 test stands on its own.
        // Example: 40 and 50 show three pairs, while 39 does not.
        if ((sectorNumber <= 40) & (sectorNumber != 21) & (sectorNumber != 23) & (sectorNumber != 25) & (sectorNumber != 27) &
                (sectorNumber != 29) & (sectorNumber != 31) & (sectorNumber != 33) & (sectorNumber != 35) & (sectorNumber != 37) & (sectorNumber != 39) &
                (sectorNumber != 3) & (sectorNumber != 5) & (sectorNumber != 7) & (sectorNumber != 9) & (sectorNumber != 11) & (sectorNumber != 13) & (sectorNumber != 15)
                & (sectorNumber != 17) & (sectorNumber != 19) | (sectorNumber == 50)) {

            setVisibleButtons1();
            setVisibleButtons2();
            setVisibleButtons3();
        }
    }

    /**
     * Maps a recorded step result to the method that records it, passing the recorded dart count.
     * Any value other than −1, 0 or 1 does nothing.
     */
    private void clickShadow(int num, int numberThrows) {
        if (num == -1){noCheck(numberThrows);}
        if (num == 0){skip();}
        if (num == 1){check(numberThrows);}
    }

    /**
     * Gives the next leg a fresh Data key, so queries that filter on dateCurrent do not reach rows
     * of earlier sessions. dateCurrentHist is left as readTable read it.
     */
    void setNewDate() {
        currentDate = df.format(Calendar.getInstance().getTime());
        dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
        dateCurrent = currentDateSimp;
    }

    /**
     * False as soon as either player has used up the list; checkForEndGame uses it to end the leg.
     */
    private boolean nextStepReady(){
        return !(currentCheckNumberPl1 == checkNumbers.length | currentCheckNumberPl2 == checkNumbers.length);
    }

    /**
     * Player 1 may throw unless their own list is used up, or player 2's is and both have had the
     * same number of turns. Example: player 2 finishes on their 25th turn. If player 1 also has 25
     * turns, they get no more; with 24, they get one more.
     */
    private boolean nextStepPl1Ready(){
        return !(currentCheckNumberPl1 == checkNumbers.length | (currentCheckNumberPl2 == checkNumbers.length & pl1ArrowNum == pl2ArrowNum));
    }

    /**
     * Mirror of nextStepPl1Ready for player 2.
     */
    private boolean nextStepPl2Ready(){
        return !(currentCheckNumberPl2 == checkNumbers.length | (currentCheckNumberPl1 == checkNumbers.length & pl1ArrowNum == pl2ArrowNum));
    }

    /**
     * Called whenever the next player may not throw. It opens the end dialog only when a player
     * has actually used up the list.
     */
    void checkForEndGame() {

        if (!nextStepReady()) {
            //game or leg ends
            endDiallog();
        }
    }

    /**
     * game and gameType get the same text, for example "40-60" for the default range. Because
     * gameType keys all rows, changing the range starts a separate record.
     */
    void readGame() {
        table = "Check_Training_table";

        game = String.valueOf(numberFrom) + "-" + String.valueOf(numberTo);
        gameType = String.valueOf(numberFrom) + "-" + String.valueOf(numberTo);
    }

    // Take shadow Array
    void getShadowArray() {
        // Rebuilds the shadow arrays and checkNumbers from a recorded round of player 1 for this
        // gameType. In Best mode, the history row (Hist "1") with the highest Player1Scores is
        // chosen, and its steps are those between the previous matching history row and it.
        // Otherwise, the last matching history row is chosen, and every player-1 step stored under
        // its Data is used.
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        int idIndexFrom = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> tempSec = new ArrayList<String>();
        ArrayList<String> tempReultat = new ArrayList<String>();
        ArrayList<String> tempShadowPoint = new ArrayList<String>();
        ArrayList<String> tempDart = new ArrayList<String>();
        ArrayList<String> tempsCheckThrows = new ArrayList<String>();
        Cursor c = null;

        if (pwsMode.equals("Best")) {
            String[] sectorGoodResStr = new String[]{gameType, "-", "NULL"};
            try {

                // The first row of this gameType with Stat "-" and a name other than "NULL"
                // supplies the lowest id. It serves as the lower bound when the best round is the
                // first one found.
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Pl1Name != ?", sectorGoodResStr, null, null, null);

                if (c.moveToFirst()) {

                    idIndexFrom = Integer.parseInt(c.getString(c.getColumnIndex("id")));

                }

            } finally {
                if (c != null)
                    c.close();
            }

            // Selects the history rows saveHist wrote for this range and oneThrowOn setting.
            // saveHist stores numberTo in Player1Res only with oneThrowOn "Yes" or when player 1's
            // last step closed, so other rounds never qualify.
            String[] sectorGoodResStrHist = new String[]{gameType, "-", "1", "NULL", String.valueOf(numberTo), oneThrowOn};
            String shadowData = "shadowData";
            double maxDart = 0;
            int dart = 0;

            try {

                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ? AND Player1Res = ? AND Player6Res = ?", sectorGoodResStrHist, null, null, null);

                if (c.moveToFirst()) {

                    do {

                        // Player1Scores holds the accuracy text saveHist wrote. The strict > keeps
                        // the first of equal bests. If no round beats 0, shadowData keeps its
                        // placeholder text, the later queries find no rows, and checkNumbers ends
                        // empty, which readTable treats as no shadow.
                        if (c.getDouble(c.getColumnIndex("Player1Scores")) > maxDart) {

                            maxDart = c.getDouble(c.getColumnIndex("Player1Scores"));
                            shadowData = c.getString(c.getColumnIndex("Data"));
                            dart = Integer.parseInt(c.getString(c.getColumnIndex("id")));

                            // The previous row in this cursor is the preceding matching history
                            // row. Its id starts the id range, so only steps recorded after it are
                            // replayed.
                            if (c.moveToPrevious()) {
                                idIndexFrom = Integer.parseInt(c.getString(c.getColumnIndex("id")));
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
                String[] sectorGoodResStr1 = new String[]{gameType, "-", "-", shadowData, "-", "0"};

                // First checks that the chosen round has player-1 step rows. Player1In not "-"
                // excludes player 2's rows, and NumClickOk not 0 excludes each leg's start row.
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", sectorGoodResStr1, null, null, null);

                if (c.moveToFirst()) {
                    c.close();
                    // Reads that round's player-1 steps with ids between the two history rows, in
                    // the column order the lists below expect.
                    c = db.rawQuery("SELECT id, loseStepPl1, Player1Res, Player1Points, Player1Scores, Player1ArrNum FROM '" + table + "' WHERE GameType = ? AND Data = ? AND Player1In != '-' AND  NumClickOk != '0' AND id BETWEEN  '" + idIndexFrom + "' AND '" + dart + "' ", new String[]{gameType, shadowData});
                    if (c.moveToFirst()) {
                        do {
                            tempSec.add(c.getString(c.getColumnIndex("Player1Points")));
                            tempReultat.add(c.getString(c.getColumnIndex("Player1Res")));
                            tempShadowPoint.add(c.getString(c.getColumnIndex("Player1Scores")));
                            tempDart.add(c.getString(c.getColumnIndex("Player1ArrNum")));
                            tempsCheckThrows.add(c.getString(c.getColumnIndex("loseStepPl1")));
                        } while (c.moveToNext());
                    }
                } else
                    c.close();


            } finally {
                if (c != null)
                    c.close();
            }

        } else {

            // Last mode: takes the last matching history row the cursor returns, then replays
            // every player-1 step stored under its Data, with no id bounds.
            String[] sectorGoodResStrHist = new String[]{gameType, "-", "1", "NULL", String.valueOf(numberTo), oneThrowOn};
            try {
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ? AND Player1Res = ? AND Player6Res = ?", sectorGoodResStrHist, null, null, null);

                if (c.moveToLast()) {

                    String shadowData = c.getString(c.getColumnIndex("Data"));

                    String[] sectorGoodResStr1 = new String[]{gameType, "-", "-", shadowData, "-", "0"};
                    c.close();

                    c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Player1In != ? AND NumClickOk != ?", sectorGoodResStr1, null, null, null);

                    if (c.moveToFirst()) {
                        do {
                            tempSec.add(c.getString(c.getColumnIndex("Player1Points")));
                            tempReultat.add(c.getString(c.getColumnIndex("Player1Res")));
                            tempShadowPoint.add(c.getString(c.getColumnIndex("Player1Scores")));
                            tempDart.add(c.getString(c.getColumnIndex("Player1ArrNum")));
                            tempsCheckThrows.add(c.getString(c.getColumnIndex("loseStepPl1")));
                        } while (c.moveToNext());
                    } else
                        c.close();

                } else
                    c.close();


            } finally {
                if (c != null)
                    c.close();
            }

        }

        db.close();

        shadowArraySector = new String[tempSec.size()];
        shadowArrayResult = new String[tempReultat.size()];
        shadowArrayPoint = new String[tempShadowPoint.size()];
        shadowArrayThrow = new String[tempDart.size()];
        shadowArrayCheckThrows = new String[tempsCheckThrows.size()];
        ArrayList<Integer> tempSectorNumb = new ArrayList<>();
        int currentCheckNumber = 0;

        // checkNumbers becomes the recorded targets with consecutive repeats collapsed, since a
        // miss without oneThrowOn keeps the same target. For example, steps on 40, 40, 41 and 43
        // give [40, 41, 43].
        for (int i = 0; i < tempSec.size(); i++) {
            shadowArraySector[i] = tempSec.get(i);
            if (Integer.parseInt(tempSec.get(i)) != currentCheckNumber){
                currentCheckNumber = Integer.parseInt(tempSec.get(i));
                tempSectorNumb.add(currentCheckNumber);
            }
        }
        for (int i = 0; i < tempReultat.size(); i++) {
            shadowArrayResult[i] = tempReultat.get(i);
        }
        for (int i = 0; i < tempShadowPoint.size(); i++) {
            shadowArrayPoint[i] = tempShadowPoint.get(i);
        }
        for (int i = 0; i < tempDart.size(); i++) {
            shadowArrayThrow[i] = tempDart.get(i);
        }

        for (int i = 0; i < tempsCheckThrows.size(); i++) {
            shadowArrayCheckThrows[i] = tempsCheckThrows.get(i);
        }

        checkNumbers = new Integer[tempSectorNumb.size()];
        for (int i = 0; i < tempSectorNumb.size(); i++) {
            checkNumbers[i] = tempSectorNumb.get(i);
        }
    }

    /**
     * Sets the keyboard for the new target, then animates the view's number from its current value
     * to intIn over 200 ms. The view must already hold an integer, because its text is parsed
     * first and anything else throws NumberFormatException.
     */
    public void StartCountdown(final TextView textviewRes, final int intIn) {

        int textViewInput = Integer.parseInt(textviewRes.getText().toString());

        setKeyboard(intIn);

        mAnimator = ValueAnimator.ofInt(textViewInput, intIn).setDuration(200);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(final ValueAnimator animator) {
                final Integer animatedValue = (Integer) animator.getAnimatedValue();
                textviewRes.setText(String.format("%01d", animatedValue));
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        mAnimator.start();
    }

    /**
     * Reads the range and options from the mysettings file. With the shadow on, checkNumbers is
     * left for getShadowArray, which rebuilds it from the recorded round inside readTable.
     */
    void read_Shared_State() {
        mSettings = getActivity().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        randomOn = mSettings.getString("randomOn_state", "No");
        oneThrowOn = mSettings.getString("oneThrowOn_state", "No");

        numberFrom = mSettings.getInt(SavedNumberFrom, 40);
        numberTo = mSettings.getInt(SavedNumberTo, 60);

        pwsOn = mSettings.getString("pwsOn_state_BR", "No");
        pwsMode = mSettings.getString("pwsMode_state_BR", "Best");

        if (!pwsOn.equals("Yes")) {
            fillCheckNumbersString(numberFrom, numberTo);
        }
    }

    /**
     * Both ends are included. In order, 40 to 60 gives 40, 41 … 60 (21 targets), 60 to 40 gives
     * 60, 59 … 40, and equal ends give a single target. Random mode instead shuffles the offsets 0
     * … length−1 and adds from to each one.
     */
    private void fillCheckNumbersString (int from, int to){
        //fill Array
        int numbersArrLength = 0;

        if (randomOn.equals("Yes")) {
            ArrayList<Integer> my_array = new ArrayList<>();

            if (to > from) {
                numbersArrLength = to - from + 1;
            } else {
                numbersArrLength = from - to + 1;
            }

            checkNumbers = new Integer[numbersArrLength];
            for (int i = 0; i < numbersArrLength; i++) {
                my_array.add(i);
            }
            Collections.shuffle(my_array);

            for (int i = 0; i < numbersArrLength; i++) {
                checkNumbers[i] = my_array.get(i) + from;
            }

        } else {

            if (to > from) {
                numbersArrLength = to - from + 1;
                checkNumbers = new Integer[numbersArrLength];
                for (int i = 0; i < numbersArrLength; i++) {
                    checkNumbers[i] = i + from;
                }
            } else {
                numbersArrLength = from - to + 1;
                checkNumbers = new Integer[numbersArrLength];
                for (int i = 0; i < numbersArrLength; i++) {
                    checkNumbers[i] = from - i;
                }
            }
        }
    }

    /**
     * Drops pending shadow replays so their Runnables do not touch views after the fragment is
     * gone.
     */
    @Override
    public void onDestroy() {
        shadowHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Removes the last character of str and shows the rest in the input view of the player in
     * plGo. Null or empty input is returned unchanged, and nothing is shown.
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
     * Accepts the input unless it exceeds 180 or equals one of the listed values; on rejection it
     * shows a toast and clears the input. The text is parsed without a check, so empty or
     * non-numeric input throws NumberFormatException; validateInNull is the emptiness test.
     */
    private boolean validateInCorrectNumber(final TextView textViewPlRes, final TextView textViewPlIn){
        boolean result = true;
        CharSequence toastMsg = getResources().getText(R.string.uncorrect);

        if ((Integer.parseInt(textViewPlIn.getText().toString()) > 180) |
                (Integer.parseInt(textViewPlIn.getText().toString()) == 179) | (Integer.parseInt(textViewPlIn.getText().toString()) == 178) |
                (Integer.parseInt(textViewPlIn.getText().toString()) == 176) | (Integer.parseInt(textViewPlIn.getText().toString()) == 175) |
                (Integer.parseInt(textViewPlIn.getText().toString()) == 173) | (Integer.parseInt(textViewPlIn.getText().toString()) == 172) |
                (Integer.parseInt(textViewPlIn.getText().toString()) == 169) | (Integer.parseInt(textViewPlIn.getText().toString()) == 166) |
                (Integer.parseInt(textViewPlIn.getText().toString()) == 163)) {
            result = false;
            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
            textViewPlIn.setText("");
        }
        return result;
    }

    /**
     * Returns false and shows a toast when the input view is empty; otherwise returns true.
     */
    private boolean validateInNull(final TextView textViewPlIn){
        boolean result = true;
        CharSequence toastMsg = getResources().getText(R.string.input);

        if (textViewPlIn.getText().length() == 0) {
            result = false;
            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Prepares the box of the player who throws next while plGo still names the one who just
     * threw, so callers run it before switchPl. From the second step on (numClick above 0), the
     * target animates through StartCountdown, which also sets the keyboard. At numClick 0, the
     * texts are set directly.
     */
    void sectorDisplay() {

        if (pwsOn.equals("Yes")){
            // Round numbers are one-based: after 3 turns, the next round shown is 4.
            int indexShadowPl1 = pl1ArrowNum + 1;
            int indexShadowPl2 = pl2ArrowNum + 1;
            // In shadow mode, this state follows the shadow's first replayed step at a leg's
            // start. Both boxes are filled, and the shadow's box shows its first recorded target.
            if (pl1ArrowNum == 0 & pl2ArrowNum==1){
                textViewPl1Res.setText(String.valueOf(pointspl1));
                textViewPl1In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(1));
                textViewPl1Stat.setText(String.valueOf(sectorIntPl1));
                textViewPl2Res.setText(String.valueOf(pointspl2));
                textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(1));
                textViewPl2Stat.setText(shadowArraySector[0]);
                resetResultColorPl1();
            }else {

                if (nextStepPl1Ready() & plGo == 1) {
                    textViewPl1In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(indexShadowPl1));
                    if (numClick == 0) {
                        textViewPl1Stat.setText(String.valueOf(sectorIntPl1));
                    } else {
                        resetNextSectorPl1();
                        StartCountdown(textViewPl1Stat, sectorIntPl1);
                    }
                }

                if (nextStepPl2Ready() & plGo == 0) {

                    textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(indexShadowPl2));

                    if (numClick == 0) {
                        textViewPl2Stat.setText(String.valueOf(sectorIntPl2));
                    } else {
                        resetNextSectorPl2();
                        StartCountdown(textViewPl2Stat, sectorIntPl2);
                    }

                }
            }

        } else {
            int indexRoundPl1 = pl1ArrowNum + 1;
            int indexRoundPl2 = pl2ArrowNum + 1;

            // At the start of a leg, both boxes are filled and both result colours are cleared.
            if (numClick == 0) {

                textViewPl1Res.setText(String.valueOf(pointspl1));
                textViewPl1In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(indexRoundPl1));
                textViewPl1Stat.setText(String.valueOf(sectorIntPl1));
                textViewPl2Res.setText(String.valueOf(pointspl2));
                textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(indexRoundPl2));
                textViewPl2Stat.setText(String.valueOf(sectorIntPl2));
                resetResultColorPl1();
                resetResultColorPl2();
            }
                if (nextStepPl1Ready() & plGo == 1) {

                    textViewPl1In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(indexRoundPl1));

                    if (numClick == 0) {
                        textViewPl1Stat.setText(String.valueOf(sectorIntPl1));
                    } else {
                        resetNextSectorPl1();
                        StartCountdown(textViewPl1Stat, sectorIntPl1);
                    }
                }
                if (nextStepPl2Ready() & plGo == 0) {

                    textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(indexRoundPl2));

                    if (numClick == 0) {
                        textViewPl2Stat.setText(String.valueOf(sectorIntPl2));
                    } else {
                        resetNextSectorPl2();
                        StartCountdown(textViewPl2Stat, sectorIntPl2);
                    }
                }
        }

    }

    /**
     * plGo 1 hands the turn to player 1. Otherwise it goes to player 2, or to the shadow's replay
     * when the shadow is on.
     */
    void switchPl() {
        if (plGo == 1) {
            pl1Throw();
        } else {
            if (pwsOn.equals("Yes")) {
                shadowThrow();
            } else {
                pl2Throw();
            }
        }
    }

    void endGame() {
        endDiallog();
    }

    // dialog shown when the round is complete
    void endDiallog() {
        // Shows the round result with both players' accuracy. OK fixes the result: whoIsWin
        // updates the leg counts, saveHist writes the history row, and lock 1 turns check3 into
        // the new-leg button. The image instead takes back the last step and leaves the leg open.
        Resources res = getResources();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder adb = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        adb.setView(inflater.inflate(R.layout.dialog_d0_x01, null)).setCancelable(false);

        final AlertDialog alert = adb.create();
        alert.show();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        params.copyFrom(alert.getWindow().getAttributes());
        // Ninety percent of the screen width, for example 972 px on a display 1080 px wide.
        params.width = width * 9 / 10;
        alert.getWindow().setAttributes(params);
        ImageView imgend = (ImageView) alert.findViewById(R.id.image_d3);
        final Button btnend = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView plWinName = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView plWinDart = (TextView) alert.findViewById(R.id.text_d3_pldart);

        plWinName.setText(res.getText(R.string.round_complete));

        String accuracyPl1 = getAccuracyPercent(closedSectorsPl1, numberThrowsOnCheckPl1);
        String accuracyPl2 = getAccuracyPercent(closedSectorsPl2, numberThrowsOnCheckPl2);

        plWinDart.setText(editText1.getText().toString() + ":  " + accuracyPl1 + "\n\n" + editText2.getText().toString() + ":  " + accuracyPl2);

        btnend.setText("OK");

        btnend.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // whoIsWin runs before saveHist, so the history row carries the updated leg
                // counts.
                whoIsWin();
                saveHist();
                setAlternativeBtnCheck();
                lock = 1;
                alert.dismiss();
            }

        });


        imgend.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (pwsOn.equals("Yes")){
                    undoShadowLast();
                }else {
                    undoLast();
                }
                alert.dismiss();

            }

        });
    }

    /**
     * Percentage of closed targets per reported dart, rounded half up to one decimal. For example,
     * 7 closed with 12 darts gives 700 / 12 = 58.33, stored as "58.3"; no darts gives "-".
     * saveHist stores this text, and getShadowArray later compares it as a number.
     */
    private String getAccuracy(int sector, int throww){
        String accuracyPl = "";
        if (throww != 0) {
            accuracyPl = String.valueOf(new BigDecimal((double) sector * 100 / (double) throww).setScale(1, RoundingMode.HALF_UP).doubleValue());
        }else {
            accuracyPl = "-";
        }
        return accuracyPl;
    }

    /**
     * Same value with a percent sign appended, for the end dialog.
     */
    private String getAccuracyPercent(int sector, int throww){
        String accuracyPl = "";
        if (throww != 0) {
            accuracyPl = String.valueOf(new BigDecimal((double) sector * 100 / (double) throww).setScale(1, RoundingMode.HALF_UP).doubleValue()) + "%";
        }else {
            accuracyPl = "-";
        }
        return accuracyPl;
    }

    /**
     * Without the shadow, the starting player alternates: beginGame 0 lets player 2 start and
     * becomes 1, while beginGame 1 lets player 1 start and becomes 0. With the shadow, it always
     * starts: the recorded round is reloaded, and its first step is replayed at once through the
     * player-2 branch of check, noCheck or skip, which then hands the turn to player 1.
     */
    void switchLeg() {

        if (pwsOn.equals("Yes")) {
            beginGame = 1;
            plGo = 1;
            getShadowArray();
            shadowWin = 0;
            textViewPl2Res.setText(shadowArrayResult[0]);
            clickShadow(Integer.parseInt(shadowArrayPoint[0]), Integer.parseInt(shadowArrayCheckThrows[0]));
        } else {
            if (beginGame == 0) {
                beginGame = 1;
                pl2Throw();
            } else {
                beginGame = 0;
                pl1Throw();
            }
        }

        sectorDisplay();
    }

    /**
     * Takes back steps of this leg, found by GameType, Data, numPlayers and numberGame. Cursor
     * positions serve as step numbers: position 0 is the leg's start row (NumClickOk 0), and step
     * n is read at position n.
     */
    void undo() {
        if (pwsOn.equals("Yes")) {
            // With the shadow, the player's step and the shadow's reply are undone together, so at
            // least two steps must exist.
            if (numClick - 2 >= 0) {
                SQLiteDatabase db = myDBHelper.getWritableDatabase();
                Cursor c = null;
                int idCurRn;
                int idPrevRn;
                String[] sectorGoodResStr1 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};

                try {
                    c = db.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", sectorGoodResStr1, null, null, null);

                    if (c.moveToFirst()) {
                        // The last row is the shadow's reply, and the one before it is player 1's
                        // step; both have their counts taken off. Player 1's target, result and
                        // step counter come from their own step.
                        c.moveToLast();
                        idCurRn = c.getInt(c.getColumnIndex("id"));
                        undoThrowCounts(c);
                        c.moveToPrevious();
                        idPrevRn = c.getInt(c.getColumnIndex("id"));
                        undoThrowCounts(c);

                        sectorIntPl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1Points")));
                        sectorResultPl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1Scores")));
                        throwIntPl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1In")));
                        // The row before those two holds the state to return to: player 1's score
                        // and dart number, and player 2's target, score, result, counter and dart
                        // number.
                        c.moveToPrevious();

                        pointspl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1Res")));
                        pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));

                        sectorIntPl2 = Integer.parseInt(c.getString(c.getColumnIndex("Player2Points")));
                        pointspl2 = Integer.parseInt(c.getString(c.getColumnIndex("Player2Res")));
                        sectorResultPl2 = Integer.parseInt(c.getString(c.getColumnIndex("Player2Scores")));
                        throwIntPl2 = Integer.parseInt(c.getString(c.getColumnIndex("Player2In")));
                        pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        c.close();
                        db.delete(table, "id = " + idCurRn, null);
                        db.delete(table, "id = " + idPrevRn, null);

                        numClick -= 2;
                    } else {
                        numClick -= 2;
                    }

                    // Both flags are set, so each player's target is reloaded from the list at
                    // their next hand-over. sectorsInitInUndoShadow gives the turn back to player
                    // 1.
                    wasInUndoPl1 = true;
                    wasInUndoPl2 = true;
                    sectorsInitInUndoShadow();
                    resetNextSectorPl1();
                    resetNextSectorPl2();

                    c.close();
                } finally {
                    if (c != null)
                        c.close();
                }

                db.close();
            } else Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();

        } else {
            // Without the shadow, one step is undone: the row at position numClick, made by the
            // player who is not in plGo.
            if (numClick - 1 >= 0) {

                SQLiteDatabase db = myDBHelper.getWritableDatabase();
                Cursor c = null;
                String[] sectorGoodResStr1 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};

                try {
                    c = db.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", sectorGoodResStr1, null, null, null);

                    if (c.moveToFirst()) {

                        c.moveToPosition(numClick);

                        String sectorPl1Prev = "";
                        String sectorPl2Prev = "";

                        // plGo 0 means the undone step was player 2's. Player 2's target comes
                        // from that row, and player 1's displayed target from their own previous
                        // step. Values of "0" and "-" mark the start row and the other player's
                        // columns, so they are skipped.
                        if (plGo == 0) {

                            c.moveToPosition(numClick);
                            sectorPl2Prev = c.getString(c.getColumnIndex("Player2Points"));

                            if (!sectorPl2Prev.equals("0") & !sectorPl2Prev.equals("-")) {
                                sectorIntPl2 = Integer.parseInt(sectorPl2Prev);
                            }

                            c.moveToPosition(numClick - 1);

                            sectorPl1Prev = c.getString(c.getColumnIndex("Player1Points"));

                            if (!sectorPl1Prev.equals("0") & !sectorPl1Prev.equals("-")){
                                sectorIntPl1 = Integer.parseInt(sectorPl1Prev);
                            }

                            // Player 1's box now shows their old target, and the flag makes player
                            // 2's next step reload the current one from the list.
                            wasInUndoPl1 = true;
                        }else {

                            c.moveToPosition(numClick);
                            sectorPl1Prev = c.getString(c.getColumnIndex("Player1Points"));

                            if (!sectorPl1Prev.equals("0") & !sectorPl1Prev.equals("-")){
                                sectorIntPl1 = Integer.parseInt(sectorPl1Prev);
                            }

                            c.moveToPosition(numClick - 1);

                            sectorPl2Prev = c.getString(c.getColumnIndex("Player2Points"));

                            if (!sectorPl2Prev.equals("0") & !sectorPl2Prev.equals("-")) {
                                sectorIntPl2 = Integer.parseInt(sectorPl2Prev);
                            }

                            wasInUndoPl2 = true;
                        }

                        c.moveToPosition(numClick);
                        undoThrowCounts(c);
                        // Position numClick − 1 holds the state before the undone step, so scores,
                        // results, counters and dart numbers are restored from it.
                        c.moveToPosition(numClick - 1);

                        String resPl1 = c.getString(c.getColumnIndex("Player1Res"));
                        String resPl2 = c.getString(c.getColumnIndex("Player2Res"));

                        pointspl1 = Integer.parseInt(resPl1);
                        pointspl2 = Integer.parseInt(resPl2);

                        String stpPl1 = c.getString(c.getColumnIndex("Player1Scores"));
                        String sopPl2 = c.getString(c.getColumnIndex("Player2Scores"));

                        // A "-" marks the player who did not throw in that row. Their result keeps
                        // its current value, which is the undone step's result, and
                        // sectorsInitInUndo then tests it.
                        if (!stpPl1.equals("-")) {
                            sectorResultPl1 = Integer.parseInt(stpPl1);
                        }
                        if (!sopPl2.equals("-")) {
                            sectorResultPl2 = Integer.parseInt(sopPl2);
                        }

                        String pl1InGetThrow = c.getString(c.getColumnIndex("Player1In"));
                        String pl2InGetThrow = c.getString(c.getColumnIndex("Player2In"));

                        // That row belongs to the player who did not make the undone step, so the
                        // counter decremented is the other player's, the one who made the undone
                        // step.
                        if (!pl1InGetThrow.equals("-")) {
                            throwIntPl2--;
                        }
                        if (!pl2InGetThrow.equals("-")) {
                            throwIntPl1--;
                        }

                        pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));

                        String undoLoseStepPl1 = c.getString(c.getColumnIndex("loseStepPl1"));
                        String undoLoseStepPl2 = c.getString(c.getColumnIndex("loseStepPl2"));

                        if (!undoLoseStepPl1.equals("-")) {
                            throwIntPl1 = Integer.parseInt(pl1InGetThrow);
                        }
                        if (!undoLoseStepPl2.equals("-")) {
                            throwIntPl2 = Integer.parseInt(pl2InGetThrow);
                        }

                        c.close();

                        // Deletes only the undone step, matched by its NumClickOk.
                        String[] sectorGoodResStr2 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
                        db.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", sectorGoodResStr2);

                        numClick--;

                        // switchPl gives the turn back to the player whose step was undone, and
                        // sectorsInitInUndo then redraws with that plGo.
                        switchPl();
                        sectorsInitInUndo();
                        resetNextSectorPl1();
                        resetNextSectorPl2();
                    } else {
                        numClick--;
                    }

                    c.close();

                } finally {
                    if (c != null)
                        c.close();
                }

                db.close();

            } else Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Undo after the result was confirmed. Besides the last step, it deletes the history row
     * saveHist wrote, taken as the leg's last row, restores the leg counts and unlocks the board
     * with lock 0.
     */
    void undoLeg() {
        if (pwsOn.equals("Yes")) {
            if (numClick - 1 >= 0) {
                SQLiteDatabase db = myDBHelper.getWritableDatabase();
                Cursor c = null;
                String[] sectorGoodResStr1 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};

                try {
                    c = db.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", sectorGoodResStr1, null, null, null);

                    if (c.moveToFirst()) {

                        // The last row is taken as the history row, and the one before it as the
                        // last step. The step row gives player 1's target, result and counter; the
                        // row before it gives the rest, including the leg counts from before
                        // whoIsWin.
                        c.moveToLast();
                        int idCurRn = c.getInt(c.getColumnIndex("id"));
                        c.moveToPrevious();
                        int idPrevRn = c.getInt(c.getColumnIndex("id"));
                        undoThrowCounts(c);

                        sectorIntPl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1Points")));
                        sectorResultPl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1Scores")));
                        throwIntPl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1In")));
                        c.moveToPrevious();

                        pointspl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1Res")));
                        pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));

                        sectorIntPl2 = Integer.parseInt(c.getString(c.getColumnIndex("Player2Points")));
                        pointspl2 = Integer.parseInt(c.getString(c.getColumnIndex("Player2Res")));
                        sectorResultPl2 = Integer.parseInt(c.getString(c.getColumnIndex("Player2Scores")));
                        throwIntPl2 = Integer.parseInt(c.getString(c.getColumnIndex("Player2In")));
                        pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));

                        pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                        pl2Count = c.getInt(c.getColumnIndex("Player2Count"));

                        c.close();

                        db.delete(table, "id = " + idPrevRn, null);
                        numClick--;
                        String[] sectorGoodResStr2 = new String[]{String.valueOf(idCurRn)};
                        db.delete(table, "id =?", sectorGoodResStr2);
                    } else {
                        numClick--;
                    }

                    wasInUndoPl1 = true;
                    wasInUndoPl2 = true;

                    buttonsUnLock();
                    setBaseBtnCheck();
                    lock = 0;
                    textViewCount1.setText(String.valueOf(pl1Count));
                    textViewCount2.setText(String.valueOf(pl2Count));

                    sectorsInitInUndoShadow();

                    resetNextSectorPl1();
                    resetNextSectorPl2();

                    c.close();

                } finally {
                    if (c != null)
                        c.close();
                }

                db.close();

            } else
                Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();
        } else {
            if (numClick - 1 >= 0) {
                SQLiteDatabase db = myDBHelper.getWritableDatabase();
                Cursor c = null;
                String[] sectorGoodResStr1 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};

                try {
                    c = db.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", sectorGoodResStr1, null, null, null);

                    if (c.moveToFirst()) {
                        c.moveToLast();
                        // idCurRn is the history row; the step to undo is still read at position
                        // numClick.
                        int idCurRn = c.getInt(c.getColumnIndex("id"));
                        c.moveToPosition(numClick);

                        String sectorPl1Prev = "";
                        String sectorPl2Prev = "";

                        if (plGo == 0) {

                            c.moveToPosition(numClick);
                            sectorPl2Prev = c.getString(c.getColumnIndex("Player2Points"));

                            if (!sectorPl2Prev.equals("0") & !sectorPl2Prev.equals("-")) {
                                sectorIntPl2 = Integer.parseInt(sectorPl2Prev);
                            }

                            c.moveToPosition(numClick - 1);

                            sectorPl1Prev = c.getString(c.getColumnIndex("Player1Points"));

                            if (!sectorPl1Prev.equals("0") & !sectorPl1Prev.equals("-")){
                                sectorIntPl1 = Integer.parseInt(sectorPl1Prev);
                            }

                            wasInUndoPl1 = true;

                        }else {

                            c.moveToPosition(numClick);
                            sectorPl1Prev = c.getString(c.getColumnIndex("Player1Points"));

                            if (!sectorPl1Prev.equals("0") & !sectorPl1Prev.equals("-")){
                                sectorIntPl1 = Integer.parseInt(sectorPl1Prev);
                            }

                            c.moveToPosition(numClick - 1);

                            sectorPl2Prev = c.getString(c.getColumnIndex("Player2Points"));

                            if (!sectorPl2Prev.equals("0") & !sectorPl2Prev.equals("-")) {
                                sectorIntPl2 = Integer.parseInt(sectorPl2Prev);
                            }

                            wasInUndoPl2 = true;
                        }

                        // Read at position numClick − 1, where the cursor now stands. Step rows
                        // store the leg counts as they were before whoIsWin added this leg.
                        pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                        pl2Count = c.getInt(c.getColumnIndex("Player2Count"));

                        c.moveToPosition(numClick);
                        undoThrowCounts(c);
                        c.moveToPosition(numClick - 1);

                        String resPl1 = c.getString(c.getColumnIndex("Player1Res"));
                        String resPl2 = c.getString(c.getColumnIndex("Player2Res"));

                        pointspl1 = Integer.parseInt(resPl1);
                        pointspl2 = Integer.parseInt(resPl2);

                        String stpPl1 = c.getString(c.getColumnIndex("Player1Scores"));
                        String sopPl2 = c.getString(c.getColumnIndex("Player2Scores"));

                        if (!stpPl1.equals("-")) {
                            sectorResultPl1 = Integer.parseInt(stpPl1);
                        }
                        if (!sopPl2.equals("-")) {
                            sectorResultPl2 = Integer.parseInt(sopPl2);
                        }

                        String pl1InGetThrow = c.getString(c.getColumnIndex("Player1In"));
                        String pl2InGetThrow = c.getString(c.getColumnIndex("Player2In"));

                        if (!pl1InGetThrow.equals("-")) {
                            throwIntPl2--;
                        }
                        if (!pl2InGetThrow.equals("-")) {
                            throwIntPl1--;
                        }

                        pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));

                        String loseStepPl1 = c.getString(c.getColumnIndex("loseStepPl1"));
                        String loseStepPl2 = c.getString(c.getColumnIndex("loseStepPl2"));

                        if (!loseStepPl1.equals("-")) {
                            throwIntPl1 = Integer.parseInt(pl1InGetThrow);
                        }
                        if (!loseStepPl2.equals("-")) {
                            throwIntPl2 = Integer.parseInt(pl2InGetThrow);
                        }

                        c.close();

                        String[] sectorGoodResStr2 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
                        db.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", sectorGoodResStr2);

                        numClick--;
                        String[] sectorGoodResStr3 = new String[]{String.valueOf(idCurRn)};
                        db.delete(table, "id =?", sectorGoodResStr3);

                        buttonsUnLock();
                        setBaseBtnCheck();
                        lock = 0;
                        textViewCount1.setText(String.valueOf(pl1Count));
                        textViewCount2.setText(String.valueOf(pl2Count));

                        sectorsInitInUndo();

                        resetNextSectorPl1();
                        resetNextSectorPl2();
                    } else {
                        numClick--;
                    }

                    c.close();

                } finally {
                    if (c != null)
                        c.close();
                }

                db.close();

            } else
                Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();
        }
    }

    // the undone throw, the cursor's row, takes its darts and its result off its own player's counts
    void undoThrowCounts(Cursor c) {
        // A "-" in a Scores column marks the player who did not throw in that row, so each step
        // row changes one player's counts.
        String scoresPl1 = c.getString(c.getColumnIndex("Player1Scores"));
        String scoresPl2 = c.getString(c.getColumnIndex("Player2Scores"));

        if (!scoresPl1.equals("-")) {
            numberThrowsOnCheckPl1 -= c.getInt(c.getColumnIndex("loseStepPl1"));
            if (scoresPl1.equals("1")) closedSectorsPl1--;
            if (scoresPl1.equals("0")) skippedSectorsPl1--;
            if (scoresPl1.equals("-1")) unclosedSectorsPl1--;
        }
        if (!scoresPl2.equals("-")) {
            numberThrowsOnCheckPl2 -= c.getInt(c.getColumnIndex("loseStepPl2"));
            if (scoresPl2.equals("1")) closedSectorsPl2--;
            if (scoresPl2.equals("0")) skippedSectorsPl2--;
            if (scoresPl2.equals("-1")) unclosedSectorsPl2--;
        }
    }

    /**
     * Called from the end dialog's image before the result is confirmed. The last step, at
     * position numClick, is deleted, and only the thrower's score, turn count and list index go
     * back. plGo still names that player, because no switch happened after their step.
     */
    void undoLast() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        String[] sectorGoodResStr1 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};

        try {
            c = db.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", sectorGoodResStr1, null, null, null);

            if (c.moveToFirst()) {

                c.moveToPosition(numClick);
                undoThrowCounts(c);
                c.moveToPosition(numClick - 1);

                if (plGo == 0) {
                    String resPl1 = c.getString(c.getColumnIndex("Player1Res"));
                    pointspl1 = Integer.parseInt(resPl1);
                    pl1ArrowNum--;
                    // Stepping the index back puts the player below the list's length again, so
                    // the leg goes on with that player to throw.
                    currentCheckNumberPl1--;
                    textViewPl1Res.setText(resPl1);
                }
                if (plGo == 1) {
                    String resPl2 = c.getString(c.getColumnIndex("Player2Res"));
                    pointspl2 = Integer.parseInt(resPl2);
                    pl2ArrowNum--;
                    currentCheckNumberPl2--;
                    textViewPl2Res.setText(resPl2);
                }

                c.close();

                String[] sectorGoodResStr2 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
                db.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", sectorGoodResStr2);

                numClick--;

            } else {
                c.close();
            }

        } finally {
            if (c != null)
                c.close();
        }

        db.close();
    }

    /**
     * End-dialog undo with the shadow. It deletes the last row, restores player 1's score from the
     * row before, steps back player 1's turn count and index, and sets plGo to 0 so player 1
     * throws again.
     */
    void undoShadowLast() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        String[] sectorGoodResStr1 = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};

        try {
            c = db.query(table, null, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?", sectorGoodResStr1, null, null, null);

            if (c.moveToFirst()) {
                c.moveToLast();

                int idCurRn = c.getInt(c.getColumnIndex("id"));
                pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                undoThrowCounts(c);
                c.moveToPrevious();
                pointspl1 = Integer.parseInt(c.getString(c.getColumnIndex("Player1Res")));
                textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));
                pl1ArrowNum--;
                currentCheckNumberPl1--;
                c.close();
                db.delete(table, "id = " + idCurRn, null);

                numClick--;
                resetResultColorPl1();

            }

            plGo = 0;

            c.close();

        } finally {
            if (c != null)
                c.close();
        }


        db.close();
    }

    /**
     * Resets every per-leg counter and writes the leg's start row through saveStep while numClick
     * is 0. numberGame++ gives the leg its own key, so undo never reaches rows of earlier legs.
     * Both players begin on checkNumbers[0], so the keyboard is the same whichever player plGo
     * names.
     */
    void startNewLeg() {

        if (pwsOn.equals("No")) {
            beginGameIndicator();
        }

        closedSectorsPl1 = 0;
        unclosedSectorsPl1 = 0;
        skippedSectorsPl1 = 0;

        closedSectorsPl2 = 0;
        unclosedSectorsPl2 = 0;
        skippedSectorsPl2 = 0;

        pointspl1 = 0;
        pointspl2 = 0;
        pl1ArrowNum = 0;
        pl2ArrowNum = 0;
        numberGame++;
        numClick = 0;
        throwIntPl1 = 1;
        throwIntPl2 = 1;
        currentCheckNumberPl1 = 0;
        currentCheckNumberPl2 = 0;
        numberThrowsOnCheckPl1 = 0;
        numberThrowsOnCheckPl2 = 0;

        // With an empty list, the read fails and the previous targets stay.
        try {
            sectorIntPl1 = checkNumbers[0];
            sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
        }catch (Exception e) {
            System.err.println("Error assigning element");
        }

        resetNextSectorPl1();
        resetNextSectorPl2();
        textViewPl1Res.setText(String.valueOf(pointspl1));
        textViewPl2Res.setText(String.valueOf(pointspl2));
        if (plGo == 0) {
            setKeyboard(sectorIntPl1);
        } else {
            setKeyboard(sectorIntPl2);
        }

        // Start row: position 0 for undo, with "-" in player 1's columns and 0 in player 2's
        // Scores and Points.
        saveStep(0);

        lock = 0;
        // lock is cleared before switchLeg, which may replay the shadow's first step straight
        // away.
        switchLeg();

    }

    /**
     * Writes the leg state to MyPref on every pause. The target order goes through
     * TabFragment1_CheckTr.checkOrderText under SavedCheckNumbers, which loadText passes back to
     * restoreCheckOrder.
     */
    void saveText() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(SavedPl1Name, editText1.getText().toString());
        editor.putString(SavedPl2Name, editText2.getText().toString());
        editor.putString(SavedPl1Res, textViewPl1Res.getText().toString());
        editor.putString(SavedPl2Res, textViewPl2Res.getText().toString());
        editor.putString(SavedPl1In, textViewPl1In.getText().toString());
        editor.putString(SavedPl2In, textViewPl2In.getText().toString());
        editor.putString(SavedPl1Stat, textViewPl1Stat.getText().toString());
        editor.putString(SavedPl2Stat, textViewPl2Stat.getText().toString());
        editor.putInt(SavedPl1LegCount, pl1Count);
        editor.putInt(SavedPl2LegCount, pl2Count);
        editor.putInt(SavedPl1Arrows, pl1ArrowNum);
        editor.putInt(SavedPl2Arrows, pl2ArrowNum);
        editor.putInt(SavedBeginGame, beginGame);
        editor.putInt(SavedPlGo, plGo);
        editor.putInt(SavedNumberClick, numClick);
        editor.putInt(SavedNumberGame, numberGame);
        editor.putInt(SavedSectorResultPl1, sectorResultPl1);
        editor.putInt(SavedSectorResultPl2, sectorResultPl2);
        editor.putInt(SavedSectorIntPl1, sectorIntPl1);
        editor.putInt(SavedSectorIntPl2, sectorIntPl2);
        editor.putInt(SavedThrowIntPl1, throwIntPl1);
        editor.putInt(SavedThrowIntPl2, throwIntPl2);
        editor.putInt(SavedCurrentCheckNumberPl1, currentCheckNumberPl1);
        editor.putInt(SavedCurrentCheckNumberPl2, currentCheckNumberPl2);
        editor.putInt(SavedClosedSectorsPl1, closedSectorsPl1);
        editor.putInt(SavedClosedSectorsPl2, closedSectorsPl2);
        editor.putInt(SavedNumberThrowsOnCheckPl1, numberThrowsOnCheckPl1);
        editor.putInt(SavedNumberThrowsOnCheckPl2, numberThrowsOnCheckPl2);
        editor.putInt(SavedLock, lock);
        editor.putString(SavedCheckNumbers, TabFragment1_CheckTr.checkOrderText(checkNumbers));
        editor.apply();
    }

    /**
     * Restores what saveText wrote; it is used when readTable finds no new-game row. The player
     * who is not throwing gets their next target as a hint. Among the per-player counts, only
     * closed sectors and darts are read back, so the unclosed and skipped counts keep their
     * initial 0.
     */
    void loadText() {
        String Pl1Nm = sharedpreferences.getString(SavedPl1Name, "");
        String Pl2Nm = sharedpreferences.getString(SavedPl2Name, "");
        editText1.setText(Pl1Nm);
        editText2.setText(Pl2Nm);
        String textView1 = sharedpreferences.getString(SavedPl1Res, "");
        String textView2 = sharedpreferences.getString(SavedPl2Res, "");
        textViewPl1Res.setText(textView1);
        textViewPl2Res.setText(textView2);
        int plCount1 = sharedpreferences.getInt(SavedPl1LegCount, 0);
        int plCount2 = sharedpreferences.getInt(SavedPl2LegCount, 0);
        pl1Count = plCount1;
        pl2Count = plCount2;
        String plIn1 = sharedpreferences.getString(SavedPl1In, "");
        String plIn2 = sharedpreferences.getString(SavedPl2In, "");
        textViewPl1In.setText(plIn1);
        textViewPl2In.setText(plIn2);
        String plStat1 = sharedpreferences.getString(SavedPl1Stat, "");
        String plStat2 = sharedpreferences.getString(SavedPl2Stat, "");
        textViewPl1Stat.setText(plStat1);
        textViewPl2Stat.setText(plStat2);
        int plGo1 = sharedpreferences.getInt(SavedNumberClick, 0);
        int plGo2 = sharedpreferences.getInt(SavedBeginGame, 0);
        int plGo3 = sharedpreferences.getInt(SavedPlGo, 0);
        int dartPl1 = sharedpreferences.getInt(SavedPl1Arrows, 0);
        int dartPl2 = sharedpreferences.getInt(SavedPl2Arrows, 0);
        textViewCount1.setText(String.valueOf(pl1Count));
        textViewCount2.setText(String.valueOf(pl2Count));
        numClick = plGo1;
        beginGame = plGo2;
        plGo = plGo3;
        pl1ArrowNum = dartPl1;
        pl2ArrowNum = dartPl2;
        numberGame = sharedpreferences.getInt(SavedNumberGame, 0);
        sectorResultPl1 = sharedpreferences.getInt(SavedSectorResultPl1, 0);
        sectorResultPl2 = sharedpreferences.getInt(SavedSectorResultPl2, 0);
        sectorIntPl1 = sharedpreferences.getInt(SavedSectorIntPl1, 0);
        sectorIntPl2 = sharedpreferences.getInt(SavedSectorIntPl2, 0);
        throwIntPl1 = sharedpreferences.getInt(SavedThrowIntPl1, 0);
        throwIntPl2 = sharedpreferences.getInt(SavedThrowIntPl2, 0);
        currentCheckNumberPl1 = sharedpreferences.getInt(SavedCurrentCheckNumberPl1, 0);
        currentCheckNumberPl2 = sharedpreferences.getInt(SavedCurrentCheckNumberPl2, 0);
        closedSectorsPl1 = sharedpreferences.getInt(SavedClosedSectorsPl1, 0);
        closedSectorsPl2 = sharedpreferences.getInt(SavedClosedSectorsPl2, 0);
        numberThrowsOnCheckPl1 = sharedpreferences.getInt(SavedNumberThrowsOnCheckPl1, 0);
        numberThrowsOnCheckPl2 = sharedpreferences.getInt(SavedNumberThrowsOnCheckPl2, 0);
        TabFragment1_CheckTr.restoreCheckOrder(sharedpreferences.getString(SavedCheckNumbers, ""), randomOn, checkNumbers);


        // plGo 0 marks player 1's box as the throwing one and shows player 2's next target; plGo 1
        // does the reverse.
        if (plGo == 0) {
            colors1In();
            resetNextSectorPl1();
            setNextSectorPl2();
        }

        if (plGo == 1) {
            colors2In();
            resetNextSectorPl2();
            setNextSectorPl1();
        }

        // the shadow's throw (lock 2) is not kept
        if (sharedpreferences.getInt(SavedLock, 0) == 1) {
            // Saved lock 1 brings back the finished board. Any other value goes through
            // checkForEndGame, which reopens the end dialog if a player had already used up the
            // list.
            lock = 1;
            setAlternativeBtnCheck();
        } else {
            checkForEndGame();
        }
    }

    /**
     * Saving here keeps the state across the fragment being rebuilt; onCreateView reads it back
     * through readTable and loadText.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveText();
    }

    /**
     * Inserts one row for the step just made. NumClickOk = numClick gives its position for undo.
     * The thrower's columns get step counter, target, result and dart count, and the other
     * player's get "-". Running scores are copied from the score views, so callers set those
     * first. The dart count is also added to the thrower's numberThrowsOnCheck.
     */
    void saveStep(int numberThrows) {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // numClick 0 marks the leg's start row. Its dart count is not added to either player.
        if (numClick == 0) {
            values.put("Player1Scores", "-");
            values.put("Player1Points", "-");
            values.put("Player2Scores", 0);
            values.put("Player2Points", 0);
            values.put("Player2In", "-");
            values.put("Player1In", "-");
            values.put("loseStepPl1", "-");
            values.put("loseStepPl2", "-");
        } else {
            if (plGo == 0) {
                values.put("Player1In", throwIntPl1);
                values.put("Player2In", "-");
                values.put("Player1Points", sectorIntPl1);
                values.put("Player2Points", "-");
                values.put("Player1Scores", sectorResultPl1);
                values.put("Player2Scores", "-");
                values.put("loseStepPl1", numberThrows);
                values.put("loseStepPl2", "-");
                numberThrowsOnCheckPl1+=numberThrows;
            } else {
                values.put("Player1In", "-");
                values.put("Player2In", throwIntPl2);
                values.put("Player1Points", "-");
                values.put("Player2Points", sectorIntPl2);
                values.put("Player1Scores", "-");
                values.put("Player2Scores", sectorResultPl2);
                values.put("loseStepPl1", "-");
                values.put("loseStepPl2", numberThrows);
                numberThrowsOnCheckPl2+=numberThrows;
            }
        }
        // Taken from the views rather than from pointspl1 and pointspl2, so the row stores
        // whatever the score views show at this moment.
        values.put("Player1Res", textViewPl1Res.getText().toString());
        values.put("Player2Res", textViewPl2Res.getText().toString());
        values.put("Player1ArrNum", pl1ArrowNum);
        values.put("Player2ArrNum", pl2ArrowNum);
        values.put("NumClickOk", numClick);
        values.put("Pl1Name", editText1.getText().toString());
        values.put("Pl2Name", editText2.getText().toString());
        values.put("histClearOn", histClearOn);
        values.put("AntiStress", btnPreset);
        values.put("First", pl);
        values.put("NewGame", 0);
        values.put("Data", dateCurrent);
        values.put("DataHist", dateCurrentHist);
        values.put("GameType", gameType);
        values.put("numPlayers", numPlayers);
        values.put("numberGame", numberGame);
        values.put("Player1Count", pl1Count);
        values.put("Player2Count", pl2Count);
        // Stat and Hist "-" mark step rows; saveHist writes Hist "1" for the leg's result.
        values.put("Stat", "-");
        values.put("Hist", "-");
        db.insert(table, null, values);
        db.close();
    }

    /**
     * Redraws after an undo for the player now in plGo, who retakes the undone step. The other
     * player's box shows their last finished target and round, using their arrow count without +1.
     * The retaker's index goes back by one if the undone result had moved it forward: a check, a
     * skip, or a miss with oneThrowOn. Example: player 2 closed 45 and moved from index 5 to 6;
     * after undo the index is 5 again and the keyboard is set for 45.
     */
    void sectorsInitInUndo() {

        if (plGo == 1) {

            if (pl1ArrowNum != 0){
                textViewPl1Stat.setText(String.valueOf(sectorIntPl1));
                textViewPl1In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(pl1ArrowNum));
            }

            textViewPl2Res.setText(String.valueOf(pointspl2));

            setResultColorPl1(sectorResultPl1);

            if ((sectorResultPl2 == -1 && oneThrowOn.equals("Yes")) | sectorResultPl2 == 0 | sectorResultPl2 == 1) {
                currentCheckNumberPl2--;
            }

            resetNextSectorPl2();
            setKeyboard(sectorIntPl2);
        }

        if (plGo == 0) {

            if (pl2ArrowNum != 0){
                textViewPl2Stat.setText(String.valueOf(sectorIntPl2));
                textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(pl2ArrowNum));
            }

            textViewPl1Res.setText(String.valueOf(pointspl1));

            setResultColorPl2(sectorResultPl2);

            if ((sectorResultPl1 == -1 & oneThrowOn.equals("Yes")) | sectorResultPl1 == 0 | sectorResultPl1 == 1) {
                currentCheckNumberPl1--;
            }

            resetNextSectorPl1();
            setKeyboard(sectorIntPl1);
        }

    }

    /**
     * Shadow version: the turn always returns to player 1. Player 2's index steps back only while
     * it is above 1, and player 1's steps back under the same result rule as sectorsInitInUndo.
     */
    void sectorsInitInUndoShadow() {

        plGo = 0;

        int indexRoundPl1 = pl1ArrowNum + 1;

        textViewPl1Stat.setText(String.valueOf(sectorIntPl1));
        textViewPl1In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(indexRoundPl1));
        textViewPl1Res.setText(String.valueOf(pointspl1));
        textViewPl2Res.setText(String.valueOf(pointspl2));
        textViewPl2Stat.setText(String.valueOf(sectorIntPl2));
        textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + String.valueOf(pl2ArrowNum));

        if ((sectorResultPl2 == -1 && oneThrowOn.equals("Yes")) | sectorResultPl2 == 0 | sectorResultPl2 == 1) {
            if (currentCheckNumberPl2 > 1) {
                currentCheckNumberPl2--;
            }
        }

        if ((sectorResultPl1 == -1 && oneThrowOn.equals("Yes")) | sectorResultPl1 == 1 | sectorResultPl1 == 0) {
            currentCheckNumberPl1--;
        }

        // After undoing back to the leg's first replayed step, player 1's box shows no result
        // colour.
        if (pwsOn.equals("Yes") & numClick == 1){
            resetResultColorPl1();
            setResultColorPl2(sectorResultPl2);
        }else {
            setResultColorPl1(sectorResultPl1);
            setResultColorPl2(sectorResultPl2);
        }

        setKeyboard(sectorIntPl1);

    }

    /**
     * Writes the leg's history row (Hist "1"). Accuracy goes into Scores as text, the closed count
     * into Points, darts into loseStep, misses into In, and oneThrowOn into Player6Res.
     * getShadowArray selects rounds by these columns.
     */
    void saveHist() {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        values.put("Pl1Name", editText1.getText().toString());
        values.put("Pl2Name", editText2.getText().toString());
        values.put("Player1ArrNum", pl1ArrowNum);
        values.put("Player2ArrNum", pl2ArrowNum);

        String accuracyPl1 = getAccuracy(closedSectorsPl1, numberThrowsOnCheckPl1);
        String accuracyPl2 = getAccuracy(closedSectorsPl2, numberThrowsOnCheckPl2);

        values.put("Player1Scores", accuracyPl1);
        values.put("Player2Scores", accuracyPl2);

        values.put("Player1Points", closedSectorsPl1);
        values.put("Player2Points", closedSectorsPl2);

        values.put("loseStepPl1", numberThrowsOnCheckPl1);
        values.put("loseStepPl2", numberThrowsOnCheckPl2);

        // Player1Res gets numberTo when oneThrowOn is "Yes" or player 1's last step closed its
        // target, otherwise "-1". getShadowArray only replays rounds that have numberTo here.
        boolean lessOne = sectorResultPl1 == +1;
        if (oneThrowOn.equals("Yes") | lessOne) {
            values.put("Player1Res", numberTo);
        } else {
            values.put("Player1Res", "-1");
        }

        // Player2Res stores the text of player 2's target view, not a score.
        values.put("Player2Res", textViewPl2Stat.getText().toString());

        values.put("Player1In", unclosedSectorsPl1);
        values.put("Player2In", unclosedSectorsPl2);
        values.put("Player1Count", pl1Count);
        values.put("Player2Count", pl2Count);
        values.put("Data", dateCurrent);
        values.put("DataHist", dateCurrentHist);

        values.put("GameType", gameType);
        values.put("numPlayers", numPlayers);
        values.put("numberGame", numberGame);
        values.put("AntiStress", btnPreset);

        values.put("Stat", "-");
        values.put("Hist", "1");
        values.put("Player6Res", oneThrowOn);
        db.insert(table, null, values);
        db.close();
    }

    void setBaseGameColors() {

        // Both boxes go back to the waiting look before colors1In or colors2In marks the one that
        // throws.
        textViewPl1In.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        textViewPl2In.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        FrameDartIn1.setBackgroundResource(R.drawable.layer_player_throw_wait);
        FrameDartIn2.setBackgroundResource(R.drawable.layer_player_throw_wait);
    }

    void colors1In() {
        setBaseGameColors();
        Transitions.startTransitionFrameThrow(FrameDartIn1);
        textViewPl1In.setTextColor(getResources().getColor(R.color.colorSecondaryText));

    }

    void colors2In() {
        setBaseGameColors();
        Transitions.startTransitionFrameThrow(FrameDartIn2);
        textViewPl2In.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    /**
     * Reads the last row of this gameType to restore the session: NumClickOk, the Data and
     * DataHist keys, names, player count and the NewGame flag. A row with NewGame 1 is deleted
     * once read, and a fresh leg starts. With no rows at all, newGame stays 0, and the saved state
     * is loaded instead.
     */
    void readTable() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String[] sectorGoodResStr1 = new String[]{gameType};
        Cursor c = null;

        try {
            c = db.query(table, null, "GameType = ?", sectorGoodResStr1, null, null, null);

            if (c.moveToFirst()) {
                c.moveToLast();

                int lastId = c.getInt(c.getColumnIndex("id"));

                numClick = c.getInt(c.getColumnIndex("NumClickOk"));
                histClearOn = c.getInt(c.getColumnIndex("histClearOn"));
                newGame = c.getInt(c.getColumnIndex("NewGame"));
                dateCurrent = c.getString(c.getColumnIndex("Data"));
                dateCurrentHist = c.getString(c.getColumnIndex("DataHist"));
                btnPreset = c.getInt(c.getColumnIndex("AntiStress"));
                Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                numPlayers = c.getInt(c.getColumnIndex("numPlayers"));

                c.close();

                if (newGame == 1) {
                    db.delete(table, "id = " + lastId, null);
                }

            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }

        db.close();

        if(pwsOn.equals("Yes")){
            // The shadow counts as the second player in the numPlayers key of every row.
            numPlayers = 2;
            getShadowArray();
            // no finished round of this range to follow: the range is played without the shadow
            if (checkNumbers.length == 0) {
                pwsOn = "No";
                fillCheckNumbersString(numberFrom, numberTo);
            }
        }

        buildInitialView();

    }

    private void buildInitialView(){
        // beginGame is set to 1 so that switchLeg, which flips it, lets player 1 start the first
        // leg.
        if (newGame == 1) {
            editText1.setText(Pl1Name);
            editText2.setText(Pl2Name);
            beginGame = 1;
            try {
                sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
                sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
            }catch (Exception e) {
                System.err.println("Error assigning element");
            }
            throwIntPl1 = 1;
            throwIntPl2 = 1;
            startNewLeg();
            newGame = 0;
            pl1Count = 0;
            pl2Count = 0;
        } else {
            loadText();
        }
    }

    /**
     * plGo 0 gives the turn to player 1 and highlights their box.
     */
    void pl1Throw() {
        plGo = 0; //switch player
        colors1In();
    }

    //colors of the input throw box
    void pl2Throw() {
        // plGo 1 gives the turn to player 2 and highlights their box.
        plGo = 1; //switch player
        colors2In();
    }

    // replays the shadow player's recorded throw while the keyboard is locked
    void shadowThrow() {
        // Runs only while the recording still has a step for the shadow's next turn. Otherwise
        // plGo stays 0, and player 1 keeps the turn.
        if (pl2ArrowNum < shadowArrayThrow.length) {

            plGo = 1; //switch player
            colors2In();

            // lock stays 2 while replaying, and buttonsLockShadow blocks the keyboard until the
            // second Runnable.
            lock = 2;

            buttonsLockShadow();

            // After 500 ms, the recorded score and result colour are shown.
            shadowHandler.postDelayed(new Runnable() {
                public void run() {
                    textViewPl2Res.setText(shadowArrayResult[pl2ArrowNum]);
                    setResultColorPl2(Integer.parseInt(shadowArrayPoint[pl2ArrowNum]));
                }
            }, 500);

            // After 1000 ms, the step is recorded through clickShadow with plGo 1, then the board
            // is unlocked. pl2ArrowNum is read at run time and has not changed in between.
            shadowHandler.postDelayed(new Runnable() {
                public void run() {
                    int indexShadowArrays = Integer.parseInt(shadowArrayPoint[pl2ArrowNum]);
                    int indexShadowArrays1 = Integer.parseInt(shadowArrayCheckThrows[pl2ArrowNum]);
                    clickShadow(indexShadowArrays, indexShadowArrays1);
                    resetResultColorPl1();
                    lock = 0;
                    buttonsUnLockShadow();
                }
            }, 1000);

        }
    }

    /**
     * Colours player 1's target by the step result and shows their next target as a hint whenever
     * the index moved, which for a miss means only with oneThrowOn. If player 2 may throw, their
     * colour is cleared. At numClick 0, both are cleared.
     */
    void setResultColorPl1(int numberIn) {
            if (numClick > 0) {
                if (numberIn == -1) {
                    textViewPl1Stat.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
                    if (oneThrowOn.equals("Yes")) {
                        setNextSectorPl1();
                    }
                }
                if (numberIn == 0) {
                    textViewPl1Stat.setTextColor(getResources().getColor(R.color.colorSectorSkip));
                    setNextSectorPl1();
                }
                if (numberIn == 1) {
                    textViewPl1Stat.setTextColor(getResources().getColor(R.color.colorSectorCheck));
                    setNextSectorPl1();
                }
                if (nextStepPl2Ready()) {
                    resetResultColorPl2();
                }
            } else {
                resetResultColorPl1();
                resetResultColorPl2();
            }
    }

    void setNextSectorPl1() {
        // Guarded so no hint is drawn once the player has used up the list.
        if (currentCheckNumberPl1 < checkNumbers.length) {
            tvPl1NextSector.setText(String.valueOf(checkNumbers[currentCheckNumberPl1]));
            icon1Next.setVisibility(View.VISIBLE);
        }
    }

    void setNextSectorPl2() {
        // The shadow never gets a next-target hint.
        if (pwsOn.equals("No")) {
            if (currentCheckNumberPl2 < checkNumbers.length) {
                tvPl2NextSector.setText(String.valueOf(checkNumbers[currentCheckNumberPl2]));
                icon2Next.setVisibility(View.VISIBLE);
            }
        }
    }

    void resetNextSectorPl1() {
        tvPl1NextSector.setText("");
        icon1Next.setVisibility(View.INVISIBLE);
    }

    void resetNextSectorPl2() {
        tvPl2NextSector.setText("");
        icon2Next.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of setResultColorPl1 for player 2.
     */
    void setResultColorPl2(int numberIn) {
        if (numClick > 0) {
            if (numberIn == -1) {
                textViewPl2Stat.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
                if (oneThrowOn.equals("Yes")) {
                    setNextSectorPl2();
                }
            }
            if (numberIn == 0) {
                textViewPl2Stat.setTextColor(getResources().getColor(R.color.colorSectorSkip));
                setNextSectorPl2();
            }
            if (numberIn == 1) {
                textViewPl2Stat.setTextColor(getResources().getColor(R.color.colorSectorCheck));
                setNextSectorPl2();
            }
            // Player 1's colour is cleared here only without the shadow.
            if (nextStepPl2Ready() & pwsOn.equals("No")) {
                resetResultColorPl1();
            }
        } else {
            resetResultColorPl1();
            resetResultColorPl2();
        }
    }

    void resetResultColorPl1() {
        textViewPl1Stat.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void resetResultColorPl2() {
        textViewPl2Stat.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    /**
     * Runs before switchLeg flips beginGame: beginGame 1 highlights player 1, whom switchLeg then
     * lets start.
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
     * Compares the score views, so they must already show the final values. The higher score wins
     * the leg. A tie changes neither count and increments numbergame, a field separate from
     * numberGame. Example: 9 to 7 adds one to pl1Count; 7 to 9 also sets shadowWin.
     */
    void whoIsWin() {
        // who is winner?
        pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
        pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());

        if (pl1ScoresRes > pl2ScoresRes) {
            pl1Count++;
            textViewCount1.setText(String.valueOf(pl1Count));
        }
        if (pl1ScoresRes < pl2ScoresRes) {
            shadowWin = 1;
            pl2Count++;
            textViewCount2.setText(String.valueOf(pl2Count));
        }
        if (pl1ScoresRes == pl2ScoresRes) {
            numbergame++;
        }
    }

    /**
     * Sums the step rows of this leg and Data, per player. SQLite's sum() counts the "-" texts as
     * 0, so ScoresSum is player 1's checks minus misses, and PointsSum is the sum of the targets
     * they played.
     */
    void calcHist() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        String[] sectorGoodResStr = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};
        String[] sumArgs = new String[]{String.valueOf(gameType), String.valueOf(numberGame), String.valueOf(dateCurrent)};

        try {
            c = db.query(table, null, "GameType = ? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?", sectorGoodResStr, null, null, null);

            if (c.moveToFirst()) {

                c = db.rawQuery("SELECT sum(Player1Scores), sum(Player1Points) FROM '" + table + "' WHERE GameType LIKE ? AND numberGame LIKE ? AND Stat LIKE '-' AND Hist LIKE '-' AND Data LIKE ?", sumArgs);
                c.moveToFirst();
                int scoreSum = c.getInt(0);
                int scoreSecSum = c.getInt(1);
                ScoresSum = scoreSum;
                PointsSum = scoreSecSum;
                c.moveToFirst();

                c = db.rawQuery("SELECT sum(Player2Scores), sum(Player2Points) FROM '" + table + "' WHERE GameType LIKE ? AND numberGame LIKE ? AND Stat LIKE '-' AND Hist LIKE '-' AND Data LIKE ?", sumArgs);
                c.moveToFirst();
                int scoreSum2 = c.getInt(0);
                int scoreSecSum2 = c.getInt(1);
                ScoresSum2 = scoreSum2;
                PointsSum2 = scoreSecSum2;

            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }

        db.close();
    }

}

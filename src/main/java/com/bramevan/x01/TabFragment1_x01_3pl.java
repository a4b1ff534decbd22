/*
 * Runs a three-player x01 darts scoreboard as an Android fragment. A keypad and hotkeys fill the
 * current thrower's input field; onClickOk validates it, StartCountdown animates it off the
 * remaining score, and whoIsWin either passes the turn or opens dialogs asking how many darts
 * finished the leg or went at a double. Each accepted turn and each leg start is inserted as a row
 * in the SQLite table x01_3_table by saveStep, and each finished leg gets a history row from
 * saveHist; undo and undoLeg rebuild the board by reading and deleting the newest rows. The game
 * state lives in shared fields that the handlers read and write on the UI thread, except the
 * averages, which AsyncTasks compute in the background: plGo is the thrower, beginGame the leg
 * starter, and numClick the turns in the leg. onCreateView must run isGameNew and
 * read_Shared_State before initGame, which either starts a fresh game or restores the snapshot
 * that saveText wrote in onPause.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import com.bramevan.Common.Constants;
import com.bramevan.Common.MainActivity;
import com.bramevan.R;
import me.grantland.widget.AutofitHelper;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.bramevan.Common.Normativs;
import com.bramevan.Common.Transitions;
import java.util.Arrays;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.content.ContentValues;
import java.math.BigDecimal;
import java.math.RoundingMode;
import android.os.AsyncTask;
import android.os.StrictMode;

public class TabFragment1_x01_3pl extends Fragment{

    /**
     * Keys read from the "mysettings" preferences. read_Shared_State and startTimer pass the same
     * text as literals rather than these constants, so renaming a constant here leaves those
     * lookups unchanged, and a changed key has to be edited in both places.
     */
    public static final String MyPREF = "MyPref";
    public static final String autoInputOn_state = "autoInputOn_state_x01";
    public static final String autoInputOnSec_state = "autoInputOnSec_state_x01";
    public static final String firstToLvl_state = "firstToLvl_state_x01";
    public static final String firstToOn_state = "firstToOn_state_x01";
    public static final String compLvl2_state = "compLvl2_state_x01";

    private static final String TAG = "myLogs";

    /**
     * Name of the settings file that read_Shared_State and showToast open by literal, and the key
     * of the entry that showToast compares with "dark" to tint the dart images.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";

    /**
     * Root view inflated in onCreateView; every findViewById in that method runs on it, so it has
     * to be assigned before any lookup.
     */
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
    /**
     * Per-player average labels. generateLayoutView hides them by matching their text color to the
     * background when avgOn is 0, and the average tasks fill them as the avg_display label, a
     * space and the value.
     */
    TextView textViewPl1Avg, textViewPl2Avg, textViewPl3Avg;
    /**
     * Checkout hint views written by findEnd from the player's remaining score. onClickStat is
     * wired on them but receives the player's Res view, so the checkout table opens at the
     * remaining score and not at the hint text.
     */
    TextView textViewPl1Stat, textViewPl2Stat, textViewPl3Stat;
    /**
     * Remaining-score views holding the live score of each player as text. Validation, the
     * countdown animation, whoIsWin and saveStep all parse it with Integer.parseInt, so once a leg
     * has started it has to hold digits only.
     */
    TextView textViewPl1Res, textViewPl2Res, textViewPl3Res;

    /**
     * Animator that counts the thrower's remaining score down after OK; StartCountdown replaces it
     * on each accepted turn.
     */
    ValueAnimator mAnimator;
    TextView textViewCount1, textViewCount1Down;
    TextView textViewCount1Set, textViewCount1SetDown;
    ImageView dart_x01_r, dart_x01_l;
    TextView upLegs1, upLegs2;
    TextView upSets1, upSets2;

    /**
     * Player name views. alertWhenPlayerWin and the double-attempt dialogs read the thrower's name
     * from editText1..3 by plGo.
     */
    TextView editText1, editText12, editText2, editText22, editText3;
    TextView textViewCount2, textViewCount2Down, textViewCount2Set, textViewCount2SetDown, textViewCount3, textViewCount3Set; //значение счета игроков на панели
    LinearLayout RelativeNames1, RelativeNames2;
    LinearLayout RelativeLegs1, RelativeLegs2;
    LinearLayout RelativeSets1, RelativeSets2;

    /**
     * Digit keys. presNumberButton appends their digit to the thrower's input and, with auto input
     * on, restarts the countdown transition on the pressed key's background.
     */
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

    /**
     * Backspace key; onClickClr removes the last digit of the thrower's input.
     */
    ImageView btnClr;

    TextView btnUndo;

    Button btnd01;

    LinearLayout linearHotkeys;
    /**
     * Twelve configurable score hotkeys. Each sends its parsed hotkey value through
     * presHotkeyButton, and a value of 999 turns a key into one that enters the whole remaining
     * score.
     */
    TextView btnHk1, btnHk01, btnHk2, btnHk02, btnHk3, btnHk03, btnHk4, btnHk04, btnHk5, btnHk05, btnHk6, btnHk06;

    /**
     * Three-dart averages per player rounded to one decimal. The CalculateAverage methods write
     * them, startNewLeg and the tasks' onPostExecute display them, and saveHist stores them in the
     * history row.
     */
    double Average1; //переменная для среднего
    double Average2;
    double Average3;

    int colorBegin;
    int colorBeginNo;
    //</editor-fold>

    //*** Состояние игры ***
    //<editor-fold>
    int continueGame = 0;
    /**
     * Snapshot of the thrower and of each player's dart count, taken in saveHist before switchLeg
     * changes plGo and startNewLeg zeroes the counts; endGame reads it afterwards to show the leg
     * winner's darts in the summary dialog.
     */
    private int plGoSaved = 0;
    private int pl1ArrowNumSaved = 0;
    private int pl2ArrowNumSaved = 0;
    private int pl3ArrowNumSaved = 0;
    /**
     * Player whose average BuildArrayTaskCalculateAverageOnePlayer recomputes. switchPl sets it to
     * the player who just threw before plGo moves on, and the task reads it only when its
     * background work starts.
     */
    int plGoAverage = 1;
    /**
     * endGame sets this to true once a first-to target is reached.
     */
    boolean endGame = false; //проверяет, что конец игры
    /**
     * SQLite table for this mode. Each accepted turn, each leg opening and each finished leg is
     * one inserted row; Stat and Hist tell the row kinds apart, and the Data column groups the
     * rows of one game.
     */
    String table = "x01_3_table"; //для базы данных
    String tableOn1_str, tableOn2_str;
    String tableType1_str, tableType2_str;
    String histClearOn_str, statClearOn_str;
    /**
     * Auto-input delay in seconds, read as the stored index plus one, so a stored "0" gives 1
     * second and startTimer waits secondsLvl*1000 ms before pressing OK.
     */
    int secondsLvl = 0;
    /**
     * Player furthest from finishing when another player reached 0, computed in saveStep. Player 1
     * finishing with player 2 on 40 and player 3 on 100 makes it 3, and a tie between the other
     * two picks the higher-numbered one.
     */
    int looser = 0;
    /**
     * When 1, switchLeg presets beginGame to the player seated before the looser, so its normal
     * rotation hands the next leg's first throw to the looser.
     */
    int looserStartsFirst = 0;
    /**
     * First-to target in legs or sets. read_Shared_State replaces this default with the stored
     * index plus one, and endGame compares the counts to it with ==, which is reached because a
     * count rises by one per finished leg.
     */
    int firstToLvl = 6;
    int firstToOn = 0;
    int compLvl2 = 4;
    int compLvl1 = 4;
    /**
     * 1 when auto input is on. startTimer re-reads the preference on each key press, so a change
     * made in the settings takes effect mid-game.
     */
    int autoInputOn = 0;
    private boolean isViewShown = false;
    /**
     * True when the newest database row said the game was already under way at creation; saveText
     * and loadText keep it with the rest of the board.
     */
    private boolean gameReed = false;

    /**
     * When test_mode is 1, startNewLeg lets testModeGo enter a score of 5 for player 1 at a leg
     * start while pl2Count is below test_mode_max.
     */
    int test_mode = 0;
    int test_mode_max = 20;

    int numPlayers;
    int firstScanDart;
    int secondScanDart;
    int do_incr;

    /**
     * Selection shared by undo, undoLeg, readGame, deleteLastHist and the per-leg average. Each of
     * them assigns both fields just before querying, so a new query has to set both too.
     * CalculateAverageOnePlayer, which runs on an AsyncTask thread, builds its own local pair
     * instead.
     */
    String whereClause;
    String[] whereArgs;

    /**
     * dateCurrent is the Data value shared by the rows of the current game and is the key for undo
     * and for the averages. dateLowHist is the Data of the newest row flagged histClearOn = 1 and
     * is the lower bound for history deletion and match averages. Both are compared as strings in
     * BETWEEN clauses.
     */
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
    int throwBot = 0;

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
    /**
     * Score the player entered on the latest turn, captured by StartCountdown before the
     * animation. When the remainder reaches 0 it is the checkout value that whoIsWin and
     * checkoutFindWhenCheck classify.
     */
    int lastInPl1 = 180;
    int lastInPl2 = 180;
    int lastInPl3 = 180;
    /**
     * Remaining score before the latest turn, captured together with lastInPl. The Back buttons of
     * the dart dialogs put it back into the Res view, and switchPl and startNewLeg reset it to 0.
     */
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
    /**
     * Darts each player has thrown in the current leg. whoIsWin and the dialogs add 1, 2 or 3 per
     * turn, undo reloads it from the previous row, and startNewLeg sets it to 0.
     */
    int pl1ArrowNum = 0;
    int pl2ArrowNum = 0;
    int pl3ArrowNum = 0;

    /**
     * Darts in the player's latest turn. saveStep stores it as PlayerNArrNumStep, the averages sum
     * that column, and the Back button of the checkout dialog subtracts it to take back the dart
     * count.
     */
    int pl1ArrowNumStep = 0;
    int pl2ArrowNumStep = 0;
    int pl3ArrowNumStep = 0;

    /**
     * Turns accepted with OK in the current leg. onClickOk increments it, the dialog Back buttons
     * decrement it, and while it is 0 saveStep writes a leg-opening row with placeholder inputs.
     */
    int numClick = 0;
    int pl1Count = 0, pl2Count = 0, pl3Count = 0; //значение всего счета игроков
    int pl1CountSet=0, pl2CountSet=0, pl3CountSet = 0; //значение всего счета сетов игроков
    /**
     * Inputs of the three players as stored in the row undo restores from; sectorsInit shows them
     * again for the players who already threw in that round.
     */
    int pl1InT = 0, pl2InT = 0, pl3InT = 0;
    int dart = 0;
    int dart3 = 0, zero = 0, DoubleIn = 0;
    /**
     * Value of the First column read by readGame; with comp 0, initGame makes that player both the
     * first thrower and the first leg's starter.
     */
    int pl = 0;
    /**
     * 1 until a game has been set up. isGameNew and readGame load it from the newest row, and
     * saveStep writes NewGame 0, so the next onCreateView restores the game through loadText
     * instead.
     */
    int newGame = 1;
    String player1Name, player2Name, player3Name; //имя игрока
    String player12Name, player22Name;
    String Pl1Name, Pl2Name;
    String Pl12Name, Pl22Name;
    int Pl1result;
    String pl1Result, pl2Result, pl3Result;
    int handicap1 = 0, handicap2 = 0, handicap3 = 0; //фора игроков
    /**
     * Points taken off a player's starting score when the matching handicap flag is 1. startNewLeg
     * sets the remainder to gameType minus the level, so a game of 501 with a level of 100 starts
     * that player on 401.
     */
    int handicapLvl = 0, handicapLvl2 = 0, handicapLvl3 = 0;
    String handicap1_str, handicap2_str, handicap3_str;
    String handicaplvl_str, handicaplvl2_str, handicaplvl3_str;
    int dbVer = MyDBHelper.dbVer;
    //</editor-fold>

    //*** Блок Настройки ***
    //<editor-fold> - Настройки
    int histClearOn = 0;
    int statClearOn = 0;
    /**
     * Darts thrown at a double in the current turn, 0 to 3 per player. The dart dialogs fill them,
     * saveStep writes them to DoubleAttemptN, and switchPl and startNewLeg clear them.
     */
    int inDblAtt1 = 0;
    int inDblAtt2 = 0;
    int inDblAtt3 = 0;
    /**
     * 1 when the player's current turn ended the leg, written to DoubleInN by saveStep.
     */
    int inDbl1 = 0;
    int inDbl2 = 0;
    int inDbl3 = 0;
    int chkDart1 = 0;
    int chkDart2 = 0;
    /**
     * Set play is on when setsOn is 1; setsLvl is read from the newest row and written back into
     * each turn row.
     */
    int setsOn = 0;
    int setsLvl = 0;
    /**
     * 1 selects double-out rules. Validation then rejects leaving 1 and the listed finishes, and
     * the dart-count tables in whoIsWin, checkoutFindWhenCheck and ifNoCheckout use their
     * double-out variants.
     */
    int exitDO = 0;
    int screenSize = 0;
    /**
     * 1 turns on checkout statistics. whoIsWin and the win dialog then ask how many darts went at
     * a double, both on a finish and on a missed checkout chance.
     */
    int checkoutmode = 0;
    /**
     * findEnd shows checkout hints only when tableOn1 is 1, and tableType1 (1 to 7) picks which
     * Normativs combination array supplies the hint text.
     */
    int tableOn1 = 1;
    int tableType1 = 1;
    int tableOn2 = 1;
    int tableType2 = 0;
    /**
     * Starting score of a leg. It is 501 by default and is replaced by readGame or loadText; it is
     * also a filter in the undo, history and average queries.
     */
    int gameType = 501;
    int exit = 0;
    /**
     * 1 while buttonsLock has disabled input and 0 after buttonsOn; saveText stores it and
     * loadText reads it back.
     */
    int lock = 0;
    int DOtry = 0;

    int lastForDouble = 0;
    int hotkeysOn;
    String hotkeysOn_str_x01;
    /**
     * Hotkey scores parsed from MainActivity strings. A value of 999 makes the key enter the whole
     * remaining score and label itself with the leg text.
     */
    int hotkey1, hotkey2, hotkey3, hotkey4, hotkey5, hotkey6;
    int hotkey01, hotkey02, hotkey03, hotkey04, hotkey05, hotkey06;
    String hotkey1_str_x01, hotkey2_str_x01, hotkey3_str_x01, hotkey4_str_x01, hotkey5_str_x01, hotkey6_str_x01;
    String hotkey01_str_x01, hotkey02_str_x01, hotkey03_str_x01, hotkey04_str_x01, hotkey05_str_x01, hotkey06_str_x01;
    int rowsHist = 0; //для подсчета рядов в истории
    /**
     * Current thrower, 1 to 3. Nearly every handler picks the player's views by this value, and
     * several fall back to player 1's views for any other value.
     */
    int plGo = 0;

    /**
     * initGame assigns the first thrower only when comp is 0, validateUndoLeg branches on it, and
     * loadText skips its undo step when it is 1.
     */
    int comp = 0;
    int compLvl = 0;

    /**
     * 1 shows the averages and recalculates them after each turn and each leg; 0 hides their
     * labels.
     */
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

    /**
     * Database helper reused by saveStep, undo and the other row writers. isGameNew, readGame and
     * the per-leg average replace it with a new instance, so saveStep uses whichever instance was
     * created last.
     */
    MyDBHelper myDBHelper;
    SharedPreferences mSettings;
    /**
     * The "MyPref" store for the board snapshot. onCreateView assigns it just before initGame
     * because loadText reads from it.
     */
    SharedPreferences sharedpreferences;
    /**
     * Leg counter written into each row's numberGame column. startNewLeg increments it, undoLeg
     * decrements it, and the per-leg average filters on it, so a leg's history average covers only
     * that leg's turns.
     */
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
    final String SavedPl3Stat = "Player3_Stat_3pl";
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

    /**
     * Fragments need a public no-argument constructor because the framework recreates them by
     * reflection, for example after a configuration change.
     */
    public TabFragment1_x01_3pl(){}

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds the screen and loads state in a fixed order. isGameNew reads NewGame from the newest
     * row and read_Shared_State loads settings; then continue-game or new-game data is read from
     * the database before any view exists. Hotkey, handicap and flag strings come from
     * MainActivity and are parsed as integers. After the views are found and listeners attached,
     * initGame fills the board, which is why it runs last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        isGameNew();
        read_Shared_State();
        //continueGame
        if (continueGame==1){
            readGameForContinueGame();
            continueGame=0;
        }

        else{
            //Check if Its new game or not.
            if (newGame==1){
                gameReed = false;
                readGame();
            }
            else{
                gameReed = true;
            }

        }




        // The host must be MainActivity, or the cast throws ClassCastException; each getter
        // returns a string that is parsed below.
        MainActivity activity = (MainActivity) getActivity();
        hotkey01_str_x01 = activity.getMyData_h01_x01();
        hotkey02_str_x01 = activity.getMyData_h02_x01();
        hotkey03_str_x01 = activity.getMyData_h03_x01();
        hotkey04_str_x01 = activity.getMyData_h04_x01();
        hotkey05_str_x01 = activity.getMyData_h05_x01();
        hotkey06_str_x01 = activity.getMyData_h06_x01();
        hotkey1_str_x01 = activity.getMyData_h1_x01();
        hotkey2_str_x01 = activity.getMyData_h2_x01();
        hotkey3_str_x01 = activity.getMyData_h3_x01();
        hotkey4_str_x01 = activity.getMyData_h4_x01();
        hotkey5_str_x01 = activity.getMyData_h5_x01();
        hotkey6_str_x01 = activity.getMyData_h6_x01();
        hotkeysOn_str_x01 = activity.getMyData_hOn_x01();
        handicap1_str = activity.getMyData_hand1_x01();
        handicap2_str = activity.getMyData_hand2_x01();
        handicap3_str = activity.getMyData_hand3_x01();
        handicaplvl_str = activity.getMyData_handlvl_x01();
        handicaplvl2_str = activity.getMyData_handlvl2_x01();
        handicaplvl3_str = activity.getMyData_handlvl3_x01();
        histClearOn_str = activity.getMyData_histClearOn_x01();
        statClearOn_str = activity.getMyData_statClearOn_x01();
        compHM_str_x01 = activity.getMyData_compHM_x01();
        avgOn_str_x01 = activity.getMyData_avgOn_x01();


        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so each
        // MainActivity value has to be a plain integer string such as "60" or "999".
        hotkey01 = Integer.parseInt(hotkey01_str_x01);
        hotkey02 = Integer.parseInt(hotkey02_str_x01);
        hotkey03 = Integer.parseInt(hotkey03_str_x01);
        hotkey04 = Integer.parseInt(hotkey04_str_x01);
        hotkey05 = Integer.parseInt(hotkey05_str_x01);
        hotkey06 = Integer.parseInt(hotkey06_str_x01);
        hotkey1 = Integer.parseInt(hotkey1_str_x01);
        hotkey2 = Integer.parseInt(hotkey2_str_x01);
        hotkey3 = Integer.parseInt(hotkey3_str_x01);
        hotkey4 = Integer.parseInt(hotkey4_str_x01);
        hotkey5 = Integer.parseInt(hotkey5_str_x01);
        hotkey6 = Integer.parseInt(hotkey6_str_x01);
        hotkeysOn = Integer.parseInt(hotkeysOn_str_x01);
        handicap1 = Integer.parseInt(handicap1_str);
        handicap2 = Integer.parseInt(handicap2_str);
        handicap3 = Integer.parseInt(handicap3_str);
        handicapLvl = Integer.parseInt(handicaplvl_str);
        handicapLvl2 = Integer.parseInt(handicaplvl2_str);
        handicapLvl3 = Integer.parseInt(handicaplvl3_str);
        handicap3 = Integer.parseInt(handicap3_str);
        histClearOn = Integer.parseInt(histClearOn_str);
        statClearOn = Integer.parseInt(statClearOn_str);
        avgOn = Integer.parseInt(avgOn_str_x01);

        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        v = inflater.inflate(gameLayout(), container, false);
        FramePl1 = v.findViewById(R.id.FramePl1);
        FramePl2 = v.findViewById(R.id.FramePl2);
        FramePl3 = v.findViewById(R.id.FramePl3);
        //Textviews for avg
        textViewPl1Avg = v.findViewById(R.id.textViewPl1Avg);
        textViewPl2Avg = v.findViewById(R.id.textViewPl2Avg);
        textViewPl3Avg = v.findViewById(R.id.textViewPl3Avg);
        //Iniciate all linear, buttons, textviews and buttons for hotkeys
        fragment1=v.findViewById(R.id.fragment1);
        linearHotkeys = v.findViewById(R.id.linearHotkeys);
        linearUpSet=v.findViewById(R.id.linearUpSet);
        ll1=v.findViewById(R.id.ll1);
        ll2=v.findViewById(R.id.ll2);
        ll3=v.findViewById(R.id.ll3);
        ll4=v.findViewById(R.id.ll4);
        ll5=v.findViewById(R.id.ll5);
        ll6=v.findViewById(R.id.ll6);
        ll7=v.findViewById(R.id.ll7);
        ll8=v.findViewById(R.id.ll8);
        ll9=v.findViewById(R.id.ll9);
        btnHk1=v.findViewById(R.id.btnhk1);
        btnHk2=v.findViewById(R.id.btnhk2);
        btnHk3=v.findViewById(R.id.btnhk3);
        btnHk4=v.findViewById(R.id.btnhk4);
        btnHk5=v.findViewById(R.id.btnhk5);
        btnHk6=v.findViewById(R.id.btnhk6);
        btnHk01=v.findViewById(R.id.btnhk01);
        btnHk02=v.findViewById(R.id.btnhk02);
        btnHk03=v.findViewById(R.id.btnhk03);
        btnHk04=v.findViewById(R.id.btnhk04);
        btnHk05=v.findViewById(R.id.btnhk05);
        btnHk06=v.findViewById(R.id.btnhk06);
        btn1=v.findViewById(R.id.btn1);
        btn2=v.findViewById(R.id.btn2);
        btn3=v.findViewById(R.id.btn3);
        btn4=v.findViewById(R.id.btn4);
        btn5=v.findViewById(R.id.btn5);
        btn6=v.findViewById(R.id.btn6);
        btn7=v.findViewById(R.id.btn7);
        btn8=v.findViewById(R.id.btn8);
        btn9=v.findViewById(R.id.btn9);
        btn0=v.findViewById(R.id.btn0);
        //Init buttons from fragment
        btnOk = v.findViewById(R.id.btnOk);
        btnClr = v.findViewById(R.id.btnClr);
        btnUndo = v.findViewById(R.id.btnUndo);
        //Init textviews to show up to 3 players
        textViewPl1In = v.findViewById(R.id.textViewPl1In);
        textViewPl2In = v.findViewById(R.id.textViewPl2In);
        textViewPl3In = v.findViewById(R.id.textViewPl3In);
        textViewPl1Res = v.findViewById(R.id.textViewPl1Res);
        textViewPl2Res = v.findViewById(R.id.textViewPl2Res);
        textViewPl3Res = v.findViewById(R.id.textViewPl3Res);
        textViewPl1Dart = v.findViewById(R.id.textViewPl1Dart);
        textViewPl2Dart = v.findViewById(R.id.textViewPl2Dart);
        textViewPl3Dart = v.findViewById(R.id.textViewPl3Dart);
        textViewPl1Res = v.findViewById(R.id.textViewPl1Res);
        textViewPl2Res = v.findViewById(R.id.textViewPl2Res);
        textViewPl3Res = v.findViewById(R.id.textViewPl3Res);
        textViewCount1 = v.findViewById(R.id.textViewPl1Count);
        textViewCount2 = v.findViewById(R.id.textViewPl2Count);
        textViewCount3 = v.findViewById(R.id.textViewPl3Count);
        editText1 = v.findViewById(R.id.editText1);
        editText2 = v.findViewById(R.id.editText2);
        editText3 = v.findViewById(R.id.editText3);
        textViewPl1Stat = v.findViewById(R.id.textViewPl1Stat);
        textViewPl2Stat = v.findViewById(R.id.textViewPl2Stat);
        textViewPl3Stat = v.findViewById(R.id.textViewPl3Stat);
        FrameDartIn1 = v.findViewById(R.id.FrameDartIn1);
        FrameDartIn2 = v.findViewById(R.id.FrameDartIn2);
        FrameDartIn3 = v.findViewById(R.id.FrameDartIn3);
        // Handlers created with no argument bind to the Looper of the thread running onCreateView,
        // the UI thread, so runnables posted on hAuto run there.
        h = new Handler();
        hAuto = new Handler();
        // Needs the hotkey integers parsed above, so it cannot move before them.
        setHotkeyTextColor();
        //Clicks closer than 85 ms to the previous one are ignored
        btnHk01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk01(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk02(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk03(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk04(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk05(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk06(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk1(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk2(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk3(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk4(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk5(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        btnHk6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickHk6(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        // Digit keys have no debounce, so two fast taps each append a digit.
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
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickOk(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        // Undo first checks whether a whole leg can be taken back (no turn yet in the current leg
        // and at least one leg won) and asks for confirmation. Otherwise it undoes the last turn
        // when any darts were recorded, or shows a toast. The auto-OK timer is stopped in both
        // branches so it cannot submit onto the restored board.
        btnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                if(validateUndoLeg()) {
                    stopTimer();
                    undoLegAlertDiallogBuild();
                }
                else{
                    stopTimer();
                    if(validateUndo()){
                        undo();
                    }
                    else{
                        Toast.makeText(getActivity(), getText(R.string.nothing_to_undo),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        // Tapping a player's input or remaining view treats the typed number as the score left
        // after the turn; onClickIn converts it into points scored and submits it.
        textViewPl1In.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickIn(null, textViewPl1Res, textViewPl1In);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        textViewPl2In.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickIn(null, textViewPl2Res, textViewPl2In);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        textViewPl3In.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickIn(null, textViewPl3Res, textViewPl3In);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        textViewPl1Res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickIn(null, textViewPl1Res, textViewPl1In);
                Constants.lastClickTime = System.currentTimeMillis();

            }
        });
        textViewPl2Res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickIn(null, textViewPl2Res, textViewPl2In);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        textViewPl3Res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickIn(null, textViewPl3Res, textViewPl3In);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        // onClickStat parses the view it receives, and here that is the remaining-score view, so
        // the checkout table opens at the player's remaining score.
        textViewPl1Stat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickStat(null, textViewPl1Res);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        textViewPl2Stat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickStat(null, textViewPl2Res);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        textViewPl3Stat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - Constants.lastClickTime < 85L)
                    return;
                onClickStat(null, textViewPl3Res);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });
        // AutofitHelper shrinks the text of the name and leg-count views so long values fit.
        AutofitHelper.create(editText1);
        AutofitHelper.create(editText2);
        AutofitHelper.create(editText3);
        AutofitHelper.create(textViewCount1);
        AutofitHelper.create(textViewCount2);
        AutofitHelper.create(textViewCount3);
        //Init SP variables
        sharedpreferences = getActivity().getSharedPreferences(
                "MyPref", 0);
        prefs1 = getActivity().getSharedPreferences("com.bramevan", 0);
        // Runs last because it writes into the views found above and reads the sharedpreferences
        // assigned just before.
        initGame();
        return v;
    }

    /**
     * Layout inflated by onCreateView; every view id looked up there has to exist in it.
     */
    int gameLayout() {
        return R.layout.tab_fragment_1_x01_3_pl;
    }

    /**
     * Colors each hotkey by its value: keys set to 999, which enter the whole remainder, get the
     * leg-end color and the others the primary text color.
     */
    private void setHotkeyTextColor() {
        if (this.hotkey01 == 999) {
            this.btnHk01.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk01.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey02 == 999) {
            this.btnHk02.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk02.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey03 == 999) {
            this.btnHk03.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk03.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey04 == 999) {
            this.btnHk04.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk04.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey05 == 999) {
            this.btnHk05.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk05.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey06 == 999) {
            this.btnHk06.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk06.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey1 == 999) {
            this.btnHk1.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey2 == 999) {
            this.btnHk2.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey3 == 999) {
            this.btnHk3.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey4 == 999) {
            this.btnHk4.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey5 == 999) {
            this.btnHk5.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
        if (this.hotkey6 == 999) {
            this.btnHk6.setTextColor(getResources().getColor(R.color.color_button_leg_end));
        } else {
            this.btnHk6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
    }

    /**
     * Arms auto input for the pressed digit key. It re-reads the preference first and, if the
     * setting changed, resets the digit key backgrounds. When auto input is on, it posts
     * autoOnClickOk after secondsLvl*1000 ms (3 seconds gives 3000 ms) and starts a
     * TransitionDrawable of the same length on that key. The cast requires
     * button_pressed_transition to be a transition drawable, otherwise it throws
     * ClassCastException.
     */
    public void startTimer( TextView btn_timer) {
        if (Integer.parseInt(this.mSettings.getString("autoInputOn_state_x01", "0")) != this.autoInputOn) {
            this.autoInputOn = Integer.parseInt(this.mSettings.getString("autoInputOn_state_x01", "0"));
            this.btn0.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn1.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn2.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn3.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn4.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn5.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn6.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn7.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn8.setBackgroundResource(R.drawable.selector_keyboard_base);
            this.btn9.setBackgroundResource(R.drawable.selector_keyboard_base);
        }
        if (this.autoInputOn == 1) {
            this.hAuto.postDelayed(this.autoOnClickOk, (long) (this.secondsLvl * 1000));
            setTransition(btn_timer, Integer.valueOf(R.drawable.button_pressed_transition));
            ((TransitionDrawable) btn_timer.getBackground()).startTransition(this.secondsLvl * 1000);
        }
    }

    public void startTimerAlertCompOnButton2(TextView textView) {
        if (this.autoInputOn == 1) {
            this.hAuto.postDelayed(this.autoOnClickOkAlertComp, 3000L);
            setTransition(textView, Integer.valueOf(R.drawable.transition_comp_win_wait_close));
            ((TransitionDrawable) textView.getBackground()).startTransition(4000);
        }
    }

    /**
     * With firstToOn at 1, checks players 1, 2 and 3 in that order: with sets on, a player's set
     * count has to equal firstToLvl, otherwise the leg count. The first match flags endGame and
     * opens endDiallog; with firstToLvl 3 and legs only, player 2 reaching 3 legs ends the match.
     * If no one has reached the target, a leg summary dialog shows the darts the leg winner used,
     * taken from saveHist's snapshot.
     */
    void endGame() {
        if (firstToOn == 1) {
            boolean pl1WonLegs = true;
            boolean pl1WonSets = setsOn == 1 && pl1CountSet == firstToLvl;
            if (!(setsOn == 0 && pl1Count == firstToLvl)) { pl1WonLegs = false; }
            if (pl1WonSets | pl1WonLegs) {
                endGame = true;
                endDiallog();
                return;
            }
        }
        if (firstToOn == 1) {
            boolean pl2WonLegs = true;
            boolean pl2WonSets = setsOn == 1 && pl2CountSet == firstToLvl;
            if (!(setsOn == 0 && pl2Count == firstToLvl)) { pl2WonLegs = false; }
            if (pl2WonSets | pl2WonLegs) {
                endGame = true;
                endDiallog();
                return;
            }
        }
        if (firstToOn == 1) {
            boolean pl3WonSets = setsOn == 1 && pl3CountSet == firstToLvl;
            boolean pl3WonLegs = setsOn == 0 && pl3Count == firstToLvl;
            if (pl3WonSets | pl3WonLegs) {
                endGame = true;
                endDiallog();
                return;
            }
        }
        // plGoSaved is the thrower at the time saveHist ran, which is the leg winner because
        // endSave is called for the player who finished.
        if (plGoSaved == 1) {
            showToast(pl1ArrowNumSaved, 1);
        }
        if (plGoSaved == 2) {
            showToast(pl2ArrowNumSaved, 2);
        }
        if (plGoSaved == 3) {
            showToast(pl3ArrowNumSaved, 3);
        }
    }

    /**
     * Opens the match-over dialog, which cannot be cancelled, at 90% of the screen width (1080 px
     * gives 972 px). It shows each player's set wins when sets are on, otherwise leg wins. OK
     * calls buttonsLock before closing, so the keypad, hotkeys and player views stay disabled
     * after the match.
     */
    void endDiallog() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        builder.setView(layoutInflater.inflate(R.layout.dialog_end_game_3pl, null)).setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // copyFrom keeps the window's other attributes, so only the width changes.
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        layoutParams.width = (widthPixels * 9) / 10;
        alert.getWindow().setAttributes(layoutParams);
        this.btn_d3_3 = (Button) alert.findViewById(R.id.btn_d3_3);
        ((TextView) alert.findViewById(R.id.text_d3_plwin)).setText(getResources().getString(R.string.x01_game_over));
        TextView scorePl1 = (TextView) alert.findViewById(R.id.tv_score_leg_pl1);
        TextView scorePl2 = (TextView) alert.findViewById(R.id.tv_score_leg_pl2);
        TextView scorePl3 = (TextView) alert.findViewById(R.id.tv_score_leg_pl3);
        if (setsOn == 1) {
            scorePl1.setText(String.valueOf(pl1CountSet));
            scorePl2.setText(String.valueOf(pl2CountSet));
            scorePl3.setText(String.valueOf(pl3CountSet));
        } else {
            scorePl1.setText(String.valueOf(pl1Count));
            scorePl2.setText(String.valueOf(pl2Count));
            scorePl3.setText(String.valueOf(pl3Count));
        }
        this.btn_d3_3.setText("OK");
        this.btn_d3_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TabFragment1_x01_3pl.this.buttonsLock();
                alert.dismiss();
            }
        });
    }

    /**
     * Only sets the background. Callers then cast getBackground() to TransitionDrawable, so the
     * resource passed has to be a transition drawable.
     */
    void setTransition(TextView textView,  Integer drawableRes) {
        textView.setBackgroundResource(drawableRes.intValue());
    }

    /**
     * Cancels a pending auto-OK and resets the digit keys to layer_button_base. It does nothing
     * when auto input is off, because no callback was posted then.
     */
    public void stopTimer() {
        if (this.autoInputOn == 1) {
            this.hAuto.removeCallbacks(this.autoOnClickOk);
            setBtnInitialColors();
        }
    }

    void setBtnInitialColors() {
        this.btn1.setBackgroundResource(R.drawable.layer_button_base);
        this.btn2.setBackgroundResource(R.drawable.layer_button_base);
        this.btn3.setBackgroundResource(R.drawable.layer_button_base);
        this.btn4.setBackgroundResource(R.drawable.layer_button_base);
        this.btn5.setBackgroundResource(R.drawable.layer_button_base);
        this.btn6.setBackgroundResource(R.drawable.layer_button_base);
        this.btn7.setBackgroundResource(R.drawable.layer_button_base);
        this.btn8.setBackgroundResource(R.drawable.layer_button_base);
        this.btn9.setBackgroundResource(R.drawable.layer_button_base);
        this.btn0.setBackgroundResource(R.drawable.layer_button_base);
    }

    /**
     * Loads mode settings from "mysettings". Values are strings parsed as integers with "0" as the
     * default, so a missing key gives 0 and non-numeric text throws. The auto-input seconds and
     * the first-to level are stored as zero-based indexes, so a stored "2" becomes 3 seconds or
     * first to 3.
     */
    void read_Shared_State() {
        this.mSettings = getActivity().getSharedPreferences("mysettings", 0);
        this.autoInputOn = Integer.parseInt(this.mSettings.getString("autoInputOn_state_x01", "0"));
        this.firstToOn = Integer.parseInt(this.mSettings.getString("firstToOn_state_x01", "0"));
        this.secondsLvl = Integer.parseInt(this.mSettings.getString("autoInputOnSec_state_x01", "0")) + 1;
        this.firstToLvl = Integer.parseInt(this.mSettings.getString("firstToLvl_state_x01", "0")) + 1;
        this.looserStartsFirst = Integer.parseInt(this.mSettings.getString("looserStartsFirst_state", "0"));
        this.continueGame = Integer.parseInt(this.mSettings.getString("continueGame_state_x01_3pl", "0"));
    }

    /**
     * Applies an accepted score. For the thrower it first stores the previous remainder and the
     * entered points. It then animates the Res view from the remainder down to remainder minus
     * points over 200 ms, so 501 and 60 count down to 441. Input stays locked until the animation
     * ends; then buttonsOn runs, findEnd refreshes the checkout hint from the final value, and
     * whoIsWin decides whether the leg ended or the turn passes.
     */
    public void StartCountdown(final TextView textviewRes,  final TextView textviewIn) {
        if (this.plGo == 1) {
            this.prevPl1 = Integer.parseInt(textviewRes.getText().toString());
            this.lastInPl1 = Integer.parseInt(textviewIn.getText().toString());
        }
        if (this.plGo == 2) {
            this.prevPl2 = Integer.parseInt(textviewRes.getText().toString());
            this.lastInPl2 = Integer.parseInt(textviewIn.getText().toString());
        }
        if (this.plGo == 3) {
            this.prevPl3 = Integer.parseInt(textviewRes.getText().toString());
            this.lastInPl3 = Integer.parseInt(textviewIn.getText().toString());
        }
        // Both texts are integers here because onClickOk validated them before calling.
        this.mAnimator = ValueAnimator.ofInt(new int[]{Integer.parseInt(textviewRes.getText().toString()), Integer.parseInt(textviewRes.getText().toString()) - Integer.parseInt(textviewIn.getText().toString())}).setDuration(200);
        this.mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Locking before start keeps a second OK or a digit from changing the input while the Res
        // view is still counting.
        buttonsLock();
        this.mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate( ValueAnimator valueAnimator) {
                textviewRes
                        .setText(String.format("%01d", new Object[]{ (Integer) valueAnimator.getAnimatedValue()}));
            }
        });
        this.mAnimator.addListener(new AnimatorListenerAdapter() {
            // The else branch covers player 3 and any other plGo value.
            public void onAnimationEnd( Animator animator) {
                TabFragment1_x01_3pl.this.buttonsOn();
                super.onAnimationEnd(animator);
                if (TabFragment1_x01_3pl.this.plGo == 1) {
                    TabFragment1_x01_3pl fragment = TabFragment1_x01_3pl.this;
                    fragment.findEnd(fragment.textViewPl1Res);
                } else if (TabFragment1_x01_3pl.this.plGo == 2) {
                    TabFragment1_x01_3pl fragment = TabFragment1_x01_3pl.this;
                    fragment.findEnd(fragment.textViewPl2Res);
                } else {
                    TabFragment1_x01_3pl fragment = TabFragment1_x01_3pl.this;
                    fragment.findEnd(fragment.textViewPl3Res);
                }
                TabFragment1_x01_3pl.this.whoIsWin();
            }
        });
        this.mAnimator.start();
    }

    /**
     * Hides unused UI by painting text in the background color instead of changing visibility, so
     * the views keep their layout space. It does this for the average labels when avgOn is 0, and
     * for the first two hotkeys when hotkeysOn is 0.
     */
    void generateLayoutView() {
        if (this.doubles == 0 && this.setsOn == 1) {
            this.upLegs1.measure(-2, -2);
            this.upLegs1.getMeasuredWidth();
            int measuredHeight = this.upLegs1.getMeasuredHeight();
            ((ViewGroup.MarginLayoutParams) this.editText1.getLayoutParams()).topMargin = measuredHeight;
            ((ViewGroup.MarginLayoutParams) this.editText2.getLayoutParams()).topMargin = measuredHeight;
        }
        if (this.avgOn == 0) {
            this.textViewPl1Avg.setTextColor(getResources().getColor(R.color.colorBackground));
            this.textViewPl2Avg.setTextColor(getResources().getColor(R.color.colorBackground));
            this.textViewPl3Avg.setTextColor(getResources().getColor(R.color.colorBackground));
        }
        if (this.hotkeysOn == 0) {
            this.btnHk1.setTextColor(getResources().getColor(R.color.colorBackground));
            this.btnHk2.setTextColor(getResources().getColor(R.color.colorBackground));
        }
    }

    /**
     * Removes a pending auto-OK so it cannot call onClickOk on the views of a destroyed fragment.
     */
    public void onDestroy() {
        this.hAuto.removeCallbacks(this.autoOnClickOk);
        super.onDestroy();
    }

    /**
     * Each pause writes the board to SharedPreferences through saveText; loadText reads it when
     * the game is reopened with NewGame 0 in the newest row.
     */
    public void onPause() {
        super.onPause();
        saveText();
    }

    /**
     * Opens CheckoutTables with the score in the "initialValue" extra.
     */
    void startCheckoutTableWithInitialValue(int initialValue) {
        Intent intent = new Intent(getActivity(), CheckoutTables.class);
        intent.putExtra("initialValue", initialValue);
        startActivity(intent);
    }

    /**
     * Each hotkey handler forwards its configured value to presHotkeyButton.
     */
    public void onClickHk01(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey01), view);
    }

    public void onClickHk02(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey02), view);
    }

    public void onClickHk03(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey03), view);
    }

    public void onClickHk04(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey04), view);
    }

    public void onClickHk05(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey05), view);
    }

    public void onClickHk06(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey06), view);
    }

    public void onClickHk1(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey1), view);
    }

    public void onClickHk2(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey2), view);
    }

    public void onClickHk3(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey3), view);
    }

    public void onClickHk4(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey4), view);
    }

    public void onClickHk5(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey5), view);
    }

    public void onClickHk6(View view) {
        presHotkeyButton(Integer.valueOf(this.hotkey6), view);
    }

    /**
     * Replaces anything typed in the thrower's input with the hotkey score and submits it through
     * onClickOk, so the value still passes the usual validation. With a remainder of 40, a 999 key
     * enters 40 and finishes the leg if the rules allow it.
     */
    private void presHotkeyButton(Integer number, View view) {
        TextView inputView = this.textViewPl1In;
        TextView resView = this.textViewPl1Res;
        int currentPlayer = this.plGo;
        if (currentPlayer == 2) {
            inputView = this.textViewPl2In;
            resView = this.textViewPl2Res;
        }
        if (currentPlayer == 3) {
            inputView = this.textViewPl3In;
            resView = this.textViewPl3Res;
        }
        // 999 marks a hotkey that enters the player's whole remaining score
        if (number.intValue() != 999) {
            inputView.setText(String.valueOf(number));
        } else {
            inputView.setText(String.valueOf(Integer.parseInt(resView.getText().toString())));
        }
        onClickOk(view);
    }

    /**
     * Maps the digit to its key, restarts the auto-OK wait on that key and appends the digit to
     * the thrower's input. The hashCode switch plus equals matches only the single characters "0"
     * to "9": "6" has hash 54 and selects btn6. Any other text leaves the index at -1 and falls
     * back to btn1. No length limit applies here; validateInCorrectNumber later rejects values
     * above 180.
     */
    private void presNumberButton(String str) {
        TextView pressedButton;
        TextView inputView = this.textViewPl1In;
        byte buttonIndex = -1;
        int hashCode = str.hashCode();
        switch (hashCode) {
            case 48:
                if (str.equals("0")) {
                    buttonIndex = 9;
                    break;
                }
                break;
            case 49:
                if (str.equals("1")) {
                    buttonIndex = 0;
                    break;
                }
                break;
            case 50:
                if (str.equals("2")) {
                    buttonIndex = 1;
                    break;
                }
                break;
            case 51:
                if (str.equals("3")) {
                    buttonIndex = 2;
                    break;
                }
                break;
            case 52:
                if (str.equals("4")) {
                    buttonIndex = 3;
                    break;
                }
                break;
            case 53:
                if (str.equals("5")) {
                    buttonIndex = 4;
                    break;
                }
                break;
            case 54:
                if (str.equals("6")) {
                    buttonIndex = 5;
                    break;
                }
                break;
            case 55:
                if (str.equals("7")) {
                    buttonIndex = 6;
                    break;
                }
                break;
            case 56:
                if (str.equals("8")) {
                    buttonIndex = 7;
                    break;
                }
                break;
            case 57:
                if (str.equals("9")) {
                    buttonIndex = 8;
                    break;
                }
                break;
        }
        switch (buttonIndex) {
            case 0:
                pressedButton = this.btn1;
                break;
            case 1:
                pressedButton = this.btn2;
                break;
            case 2:
                pressedButton = this.btn3;
                break;
            case 3:
                pressedButton = this.btn4;
                break;
            case 4:
                pressedButton = this.btn5;
                break;
            case 5:
                pressedButton = this.btn6;
                break;
            case 6:
                pressedButton = this.btn7;
                break;
            case 7:
                pressedButton = this.btn8;
                break;
            case 8:
                pressedButton = this.btn9;
                break;
            case 9:
                pressedButton = this.btn0;
                break;
            default:
                pressedButton = this.btn1;
                break;
        }
        if (this.plGo == 2) {
            inputView = this.textViewPl2In;
        }
        if (this.plGo == 3) {
            inputView = this.textViewPl3In;
        }
        // Removing the pending post before startTimer makes each press restart the countdown
        // instead of queuing several OKs.
        this.hAuto.removeCallbacks(this.autoOnClickOk);
        startTimer(pressedButton);
        if (inputView.getText().length() == 0) {
            inputView.setText(str);
        } else {
            inputView.append(str);
        }
    }

    public void onClick1(View view) {
        presNumberButton("1");
    }

    public void onClick2(View view) {
        presNumberButton("2");
    }

    public void onClick3(View view) {
        presNumberButton("3");
    }

    public void onClick4(View view) {
        presNumberButton("4");
    }

    public void onClick5(View view) {
        presNumberButton("5");
    }

    public void onClick6(View view) {
        presNumberButton("6");
    }

    public void onClick7(View view) {
        presNumberButton("7");
    }

    public void onClick8(View view) {
        presNumberButton("8");
    }

    public void onClick9(View view) {
        presNumberButton("9");
    }

    public void onClick0(View view) {
        presNumberButton("0");
    }

    /**
     * Backspace for the thrower's input. It removes the last digit through method when the field
     * is not empty, then stops the auto-OK timer so a partly edited value is not submitted.
     */
    public void onClickClr(View view) {
        if (this.plGo == 1) {
            if (this.textViewPl1In.getText().length() > 0) {
                method(this.textViewPl1In.getText().toString());
            }
        } else if (this.plGo == 2) {
            if (this.textViewPl2In.getText().length() > 0) {
                method(this.textViewPl2In.getText().toString());
            }
        } else if (this.plGo == 3 && this.textViewPl3In.getText().length() > 0) {
            method(this.textViewPl3In.getText().toString());
        }
        stopTimer();
    }

    // Drops the last entered digit and shows the rest in the current player's input field
    public String method( String str) {
        // Returns the shortened text, so "140" becomes "14". Null or empty input is returned
        // unchanged with nothing written, and a plGo outside 1 to 3 also writes nothing.
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            int currentPlayer = this.plGo;
            if (currentPlayer == 1) {
                this.textViewPl1In.setText(String.valueOf(str));
            } else if (currentPlayer == 2) {
                this.textViewPl2In.setText(String.valueOf(str));
            } else if (currentPlayer == 3) {
                this.textViewPl3In.setText(String.valueOf(str));
            }
        }
        return str;
    }

    /**
     * Back button of the win dialog. On a finish the entered points equal the score before the
     * turn, so copying the input text back into Res takes the turn back: remaining 40, entered 40,
     * Res 0 becomes 40 again. numClick is decremented to cancel onClickOk's increment, and darts
     * are left alone because the win dialog had not added any yet.
     */
    public void onClickAlertBack(View view) {
		TextView textViewPlRes = textViewPl1Res;
		TextView textViewPlIn = textViewPl1In;
		TextView textViewPlStat = textViewPl1Stat;
		if(plGo == 2){
			textViewPlRes = textViewPl2Res;
			textViewPlIn = textViewPl2In;
			textViewPlStat = textViewPl2Stat;
			}
		if(plGo == 3){
			textViewPlRes = textViewPl3Res;
			textViewPlIn = textViewPl3In;
			textViewPlStat = textViewPl3Stat;
			}
		--numClick;
		textViewPlRes.setText(textViewPlIn.getText().toString());
		textViewPlIn.setText("");
            findEnd(textViewPlRes);
	}
    /**
     * Handles a tap on a player's input or remaining view. When the thrower's input is not empty,
     * the typed number is taken as the remainder after the turn and replaced by the points scored
     * before normal OK handling, so Res 301 with 241 typed becomes 60. A typed number above the
     * remainder gives a negative score, which validateInCorrectNumber rejects.
     */
    public void onClickIn(View view, TextView textViewPlRes, TextView textViewPlIn) {

			boolean proceed = false;
			if(plGo == 1){ if (validateInNull(textViewPl1In)) proceed = true;	}
			if(plGo == 2){ if (validateInNull(textViewPl2In)) proceed = true;	}
			if(plGo == 3){ if (validateInNull(textViewPl3In)) proceed = true;	}

			// The entered value is the remaining score; convert it to the points scored
			if (proceed) {
				final int no = Integer.parseInt(textViewPlRes.getText().toString())
						- Integer.parseInt(textViewPlIn.getText().toString());
				textViewPlIn.setText(String.valueOf(no));
				onClickOk(null);
			}
		}
    /**
     * Opens the checkout tables at the score in the passed view. Values of 180 and above are sent
     * as 0, so a remainder of 501 opens with 0 and 170 opens with 170.
     */
    public void onClickStat(View view, TextView textViewPlStat) {
		int stat = Integer.parseInt(textViewPlStat.getText().toString());
		if (stat >= 180) stat = 0;
		startCheckoutTableWithInitialValue(stat);
	}
	/**
	 * Empty input shows a toast and fails. onClickOk runs this check first, so the parseInt calls
	 * that follow do not see empty text.
	 */
	private boolean validateInNull(TextView textViewPlIn) {
		if(textViewPlIn.getText().length() == 0) {
			Toast.makeText(getActivity(), getResources().getText(R.string.input), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	/**
	 * Rejects a turn score that cannot stand: above 180; one of 179, 178, 176, 175, 173, 172, 169,
	 * 166 or 163, which the code treats as not scorable with three darts; more than the remainder;
	 * negative; or, under double-out, one that would leave 1 (remaining 50, scored 49). A rejected
	 * entry clears the input and shows a toast. The non-short-circuit | evaluates every parse, so
	 * the input has to be an integer, as the keypad and onClickIn produce.
	 */
	private boolean validateInCorrectNumber(TextView textViewPlRes, TextView textViewPlIn) {
		boolean valid = ((Integer.parseInt(textViewPlIn.getText().toString()) > 180)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 179)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 178)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 176)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 175)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 173)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 172)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 169)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 166)
                | (Integer.parseInt(textViewPlIn.getText().toString()) == 163))
                | ((exitDO == 1) & ((Integer.parseInt(textViewPlRes.getText().toString())
                    - Integer.parseInt(textViewPlIn.getText().toString()) == 1)));
        if(valid
                | (Integer.parseInt(textViewPlRes.getText().toString()) < Integer.parseInt(textViewPlIn.getText().toString()))
                | (Integer.parseInt(textViewPlIn.getText().toString()) < 0)) {
			Toast.makeText(getActivity(), getResources().getText(R.string.uncorrect), Toast.LENGTH_SHORT).show();
			textViewPlIn.setText("");
			return false;
		}
		return true;
	}
	/**
	 * Under double-out rejects finishing exactly with 180, 177, 174, 171, 168, 165, 162 or 159,
	 * totals the code treats as impossible checkouts; the same entries pass under straight-out. A
	 * remaining 180 with 180 entered is refused only when exitDO is 1, and the input is then
	 * cleared.
	 */
	private boolean validateInCorrectFinish(TextView textViewPlRes, TextView textViewPlIn) {
		boolean validFinish = (exitDO == 1)
                & ((((Integer.parseInt(textViewPlRes.getText().toString()) == Integer.parseInt(textViewPlIn.getText().toString()) )
                & (Integer.parseInt(textViewPlIn.getText().toString()) == 177)))
                | (((Integer.parseInt(textViewPlRes.getText().toString()) == Integer.parseInt(textViewPlIn.getText().toString()) )
                & (Integer.parseInt(textViewPlIn.getText().toString()) == 180)))
                | (((Integer.parseInt(textViewPlRes.getText().toString()) == Integer.parseInt(textViewPlIn.getText().toString()) )
                & (Integer.parseInt(textViewPlIn.getText().toString()) == 174)))
                | (((Integer.parseInt(textViewPlRes.getText().toString()) == Integer.parseInt(textViewPlIn.getText().toString()) )
                & (Integer.parseInt(textViewPlIn.getText().toString()) == 171)))
                | (((Integer.parseInt(textViewPlRes.getText().toString()) == Integer.parseInt(textViewPlIn.getText().toString()) )
                & (Integer.parseInt(textViewPlIn.getText().toString()) == 168)))
                | (((Integer.parseInt(textViewPlRes.getText().toString()) == Integer.parseInt(textViewPlIn.getText().toString()) )
                & (Integer.parseInt(textViewPlIn.getText().toString()) == 165)))
                | (((Integer.parseInt(textViewPlRes.getText().toString()) == Integer.parseInt(textViewPlIn.getText().toString()) )
                & (Integer.parseInt(textViewPlIn.getText().toString()) == 162)))
                | (((Integer.parseInt(textViewPlRes.getText().toString()) == Integer.parseInt(textViewPlIn.getText().toString()) )
                & (Integer.parseInt(textViewPlIn.getText().toString()) == 159))));
		if(validFinish) {
			Toast.makeText(getActivity(), getResources().getText(R.string.uncorrect_finish), Toast.LENGTH_SHORT).show();
			textViewPlIn.setText("");
			return false;
		}
		return true;
	}
	/**
	 * Validates and submits the thrower's input. The three checks run in order with &&, so parsing
	 * happens only after the empty check passes. On success numClick counts the turn and
	 * StartCountdown applies it. plGo changes only after the animation ends, so at most one branch
	 * runs per call.
	 */
	public void onClickOk(View view) {
		stopTimer();
		if((plGo == 1) && validateInNull(textViewPl1In)	&& validateInCorrectNumber(textViewPl1Res, textViewPl1In)
                && validateInCorrectFinish(textViewPl1Res, textViewPl1In)) {
			++ numClick;
			StartCountdown(textViewPl1Res, textViewPl1In);
			}

        if((plGo == 2) && validateInNull(textViewPl2In)	&& validateInCorrectNumber(textViewPl2Res, textViewPl2In)
                && validateInCorrectFinish(textViewPl2Res, textViewPl2In)) {
			++ numClick;
			StartCountdown(textViewPl2Res, textViewPl2In);
			}

        if((plGo == 3) && validateInNull(textViewPl3In)	&& validateInCorrectNumber(textViewPl3Res, textViewPl3In)
                && validateInCorrectFinish(textViewPl3Res, textViewPl3In)) {
			++ numClick;
			StartCountdown(textViewPl3Res, textViewPl3In);
		}

	}
	/**
	 * A whole leg can be undone when no turn has been entered in the current leg (numClick 0, or
	 * with comp 1 no darts for player 1) and at least one leg has been won, read from the
	 * leg-count views. After player 2 wins the first leg, startNewLeg resets numClick to 0 and the
	 * counts sum to 1, so Undo offers the leg.
	 */
	private boolean validateUndoLeg() {
		boolean valid;
		valid = (((comp == 0) & (numClick == 0))
                | ((comp == 1) & (pl1ArrowNum == 0)));
		if(valid) {
			valid = (((setsOn == 0) && ((Integer.parseInt(textViewCount1.getText().toString())
                        + Integer.parseInt(textViewCount2.getText().toString())
                        + Integer.parseInt(textViewCount3.getText().toString()) ) != 0))
                    | (((setsOn == 1) && (((Integer.parseInt(textViewCount1Set.getText().toString())
					+ Integer.parseInt(textViewCount2Set.getText().toString())
					+ Integer.parseInt(textViewCount3Set.getText().toString())) != 0)
					| ((Integer.parseInt(textViewCount1.getText().toString())
					+ Integer.parseInt(textViewCount2.getText().toString())
					+ Integer.parseInt(textViewCount3.getText().toString())) != 0)))));
		}
		return valid;
	}

	/**
	 * A single turn can be undone while any player has darts recorded in the current leg, which
	 * means a turn row follows the leg's opening row.
	 */
	private boolean validateUndo() {
		return (((pl1ArrowNum != 0) | (pl2ArrowNum != 0))
                | (pl3ArrowNum != 0));
	}


	/**
	 * Maps the screen-size bits of the configuration to a name; the value 4 is
	 * Configuration.SCREENLAYOUT_SIZE_XLARGE.
	 */
	public static String getSizeName(Context context) {
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (screenLayout) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				return "small";
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				return "normal";
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				return "large";
			case 4:
				return "xlarge";
			default:
				return "undefined";
		}
	}
	/**
	 * Writes the stored names into the three name views, or into the pair-name views when doubles
	 * is 1.
	 */
	void setPlayersName(){
		if(doubles == 1){
			editText1.setText(player1Name);
			editText2.setText(player2Name);
			editText12.setText(player12Name);
			editText22.setText(player22Name);
		}else{
			editText1.setText(player1Name);
			editText2.setText(player2Name);
			editText3.setText(player3Name);
		}
	}
	/**
	 * Redraws the board from the fields after an undo: checkout hints, names and dart counts, then
	 * the inputs and which input can be tapped. Leg counts follow, and averages are recomputed in
	 * the background when they are on. colorsIn runs last to highlight the thrower, which also
	 * clears the thrower's own input.
	 */
	void sectorsInit() {
		findEnd(textViewPl1Res); findEnd(textViewPl2Res); findEnd(textViewPl3Res);
	 	setPlayersName();
		textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
		textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
		textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));

		// No darts yet in the leg means the board is back at a leg start, so all inputs are
		// cleared and only the thrower's input can be tapped.
		if(((pl1ArrowNum == 0) &(pl2ArrowNum == 0)) & (pl3ArrowNum == 0)){
			textViewPl1In.setText("");
			textViewPl2In.setText("");
			textViewPl3In.setText("");

			if(plGo == 1){
			textViewPl1In.setClickable(true);
			textViewPl2In.setClickable(false);
			textViewPl3In.setClickable(false);
			}
			if(plGo == 2){
			textViewPl1In.setClickable(false);
			textViewPl2In.setClickable(true);
			textViewPl3In.setClickable(false);
			}
			if(plGo == 3){
			textViewPl1In.setClickable(false);
			textViewPl2In.setClickable(false);
			textViewPl3In.setClickable(true);
			}
			}else{
			if(plGo == 1){
				textViewPl2In.setText(String.valueOf(pl2InT));
				textViewPl3In.setText(String.valueOf(pl3InT));
				// With beginGame 3 and one turn entered, only player 3 has thrown this round, so
				// player 2's input is blanked instead of showing the stored value.
				if((beginGame == 3)&(numClick == 1))
					textViewPl2In.setText("");

				textViewPl1In.setClickable(true);
				textViewPl2In.setClickable(false);
				textViewPl3In.setClickable(false);

			}
			if(plGo == 2){
				if(numClick > 1) {
					textViewPl1In.setText(String.valueOf(pl1InT));
					textViewPl3In.setText(String.valueOf(pl3InT));
				}

				textViewPl1In.setClickable(false);
				textViewPl2In.setClickable(true);
				textViewPl3In.setClickable(false);
			}
			if(plGo == 3){
			    if(numClick > 1) {
			    	textViewPl1In.setText(String.valueOf(pl1InT));
			    	textViewPl2In.setText(String.valueOf(pl2InT));
				}
				textViewPl1In.setClickable(false);
				textViewPl2In.setClickable(false);
				textViewPl3In.setClickable(true);
				}
				}
		textViewCount1.setText(String.valueOf(pl1Count));
		textViewCount2.setText(String.valueOf(pl2Count));
		textViewCount3.setText(String.valueOf(pl3Count));
		if(avgOn == 1){
			CalculateAverageBothPlayerTask();
			}
        colorsIn();
        }


	/**
	 * Disables the keypad, hotkeys, Undo and the player views, clears their pressed state and sets
	 * lock to 1. StartCountdown calls it for the 200 ms animation, and the match-over dialog calls
	 * it to freeze the board.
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
		btnUndo.setClickable(false);
		textViewPl1In.setClickable(false);
		textViewPl2In.setClickable(false);
		textViewPl3In.setClickable(false);
		textViewPl1Res.setClickable(false);
		textViewPl2Res.setClickable(false);
		textViewPl3Res.setClickable(false);
		textViewPl1Stat.setClickable(false);
		textViewPl2Stat.setClickable(false);
		textViewPl3Stat.setClickable(false);
		lock = 1;
		btnHk1.setPressed(false);
		btnHk2.setPressed(false);
		btnHk3.setPressed(false);
		btnHk4.setPressed(false);
		btnHk5.setPressed(false);
		btnHk6.setPressed(false);
		btnHk01.setPressed(false);
		btnHk02.setPressed(false);
		btnHk03.setPressed(false);
		btnHk04.setPressed(false);
		btnHk05.setPressed(false);
		btnHk06.setPressed(false);
		btn1.setPressed(false);
		btn2.setPressed(false);
		btn3.setPressed(false);
		btn4.setPressed(false);
		btn5.setPressed(false);
		btn6.setPressed(false);
		btn7.setPressed(false);
		btn8.setPressed(false);
		btn9.setPressed(false);
		btn0.setPressed(false);
		btnUndo.setPressed(false);
		btnClr.setPressed(false);
		btnOk.setPressed(false);
		btnClr.setPressed(false);
		}
	/**
	 * Re-enables the controls that buttonsLock disabled, including the In and Res views of all
	 * three players. After an animation, whoIsWin runs next, and when the turn passes, switchPl
	 * narrows those views to the new thrower.
	 */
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
		btnUndo.setClickable(true);
		btn0.setClickable(true);
		btnOk.setClickable(true);
		btnClr.setClickable(true);
		textViewPl1In.setClickable(true);
		textViewPl2In.setClickable(true);
		textViewPl3In.setClickable(true);
		textViewPl1Res.setClickable(true);
		textViewPl2Res.setClickable(true);
		textViewPl3Res.setClickable(true);
		textViewPl1Stat.setClickable(true);
		textViewPl2Stat.setClickable(true);
		textViewPl3Stat.setClickable(true);
		lock = 0;
		}
	/**
	 * Passes the turn in the order 1, 2, 3, 1. The per-turn double data and the previous
	 * remainders are cleared first. With averages on, plGoAverage is set to the player who just
	 * threw before plGo changes, so the background task averages that player. The new thrower's
	 * input is cleared and becomes the only tappable In and Res pair.
	 */
	void switchPl(){
		inDblAtt1 = 0; inDblAtt2 = 0; inDblAtt3 = 0;
		inDbl1 = 0; inDbl2 = 0; inDbl3 = 0;
		prevPl1 = 0; prevPl2 = 0; prevPl3 = 0;
		pl2ArrowNumStep = 0;pl1ArrowNumStep = 0; pl3ArrowNumStep = 0;
		if(avgOn == 1){
			plGoAverage = plGo;
			CalculateAverageOnePlayerTask();
			}
		if(plGo == 1){
			plGo = 2;
			textViewPl2In.setText("");
			textViewPl2In.setClickable(true);
			textViewPl2Res.setClickable(true);
			textViewPl1In.setClickable(false);
			textViewPl1Res.setClickable(false);
			textViewPl3In.setClickable(false);
			textViewPl3Res.setClickable(false);
			colorsIn();
			}
		else if (plGo == 2){
			plGo = 3;
			textViewPl3In.setText("");
			textViewPl3In.setClickable(true);
			textViewPl3Res.setClickable(true);
			textViewPl1In.setClickable(false);
			textViewPl1Res.setClickable(false);
			textViewPl2In.setClickable(false);
			textViewPl2Res.setClickable(false);
			colorsIn();
		}	else{
			plGo = 1;
			textViewPl1In.setText("");
			textViewPl1In.setClickable(true);
			textViewPl1Res.setClickable(true);
			textViewPl2In.setClickable(false);
			textViewPl2Res.setClickable(false);
			textViewPl3In.setClickable(false);
			textViewPl3Res.setClickable(false);
			colorsIn();
			}
		}
	/**
	 * Picks the next leg's starter. Normally the starter rotates 1, 2, 3, 1. With
	 * looserStartsFirst on, beginGame is first set to the player before the looser so the rotation
	 * lands on the looser: looser 1 sets 3, which rotates to 1. plGo follows the new starter, then
	 * input is re-enabled and the thrower highlighted.
	 */
	void switchLeg(){
		if(looserStartsFirst == 1){
			if(looser == 1){
				beginGame = 3;
				}
			if(looser == 2){
				beginGame = 1;
				}
			if(looser == 3){
				beginGame = 2;
			}
			}
		pl2ArrowNumStep = 0;pl1ArrowNumStep = 0; pl3ArrowNumStep = 0;
		if(beginGame == 1){
			beginGame = 2;
			plGo = 2;
		}else {
			if (beginGame == 2){
				beginGame = 3;
				plGo = 3;
			}else{
				if (beginGame == 3){
					beginGame = 1;
					plGo = 1;
				}
			}
		}
		buttonsOn();
		colorsIn();
	}
	/**
	 * Puts all three players in the waiting style; colorsIn then highlights the thrower.
	 */
	void setBaseGameColors(){
		textViewPl1In.setTextColor(getResources().getColor(R.color.colorPrimaryText));
		textViewPl1Dart.setTextColor(getResources().getColor(R.color.colorPrimaryText));
		textViewPl2In.setTextColor(getResources().getColor(R.color.colorPrimaryText));
		textViewPl2Dart.setTextColor(getResources().getColor(R.color.colorPrimaryText));
		textViewPl3In.setTextColor(getResources().getColor(R.color.colorPrimaryText));
		textViewPl3Dart.setTextColor(getResources().getColor(R.color.colorPrimaryText));
		FrameDartIn1.setBackgroundResource(R.drawable.layer_player_throw_wait);
		FrameDartIn2.setBackgroundResource(R.drawable.layer_player_throw_wait);
		FrameDartIn3.setBackgroundResource(R.drawable.layer_player_throw_wait);
	}

    /**
     * Highlights the current thrower's input, dart count and frame, and clears the thrower's input
     * text, so input restored for the thrower just before this call is dropped.
     */
    void colorsIn() {

        setBaseGameColors();

        if (plGo == 1) {
            textViewPl1In.setText("");
            Transitions.startTransitionFrameThrow(FrameDartIn1);
            textViewPl1In.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            textViewPl1Dart.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        }
        if (plGo == 2) {
            textViewPl2In.setText("");
            Transitions.startTransitionFrameThrow(FrameDartIn2);
            textViewPl2In.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            textViewPl2Dart.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        }
        if (plGo == 3) {
            textViewPl3In.setText("");
            Transitions.startTransitionFrameThrow(FrameDartIn3);
            textViewPl3In.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            textViewPl3Dart.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        }

    }

    /**
     * Marks the name frame of the leg starter and resets the other two.
     */
    void beginGameIndicator() {
        if (beginGame == 1) {
            FramePl1.setBackgroundResource(R.drawable.layer_player_name_throw);
            FramePl2.setBackgroundResource(R.drawable.layer_player_name_3pl);
            FramePl3.setBackgroundResource(R.drawable.layer_player_name_3pl);
        }

        if (beginGame == 2) {
            FramePl1.setBackgroundResource(R.drawable.layer_player_name_3pl);
            FramePl2.setBackgroundResource(R.drawable.layer_player_name_throw);
            FramePl3.setBackgroundResource(R.drawable.layer_player_name_3pl);
        }

        if (beginGame == 3) {
            FramePl1.setBackgroundResource(R.drawable.layer_player_name_3pl);
            FramePl2.setBackgroundResource(R.drawable.layer_player_name_3pl);
            FramePl3.setBackgroundResource(R.drawable.layer_player_name_throw);
        }

    }

    /**
     * Starts a leg. With averages on, they are computed on the calling thread and shown first. The
     * counters move on, per-leg state is reset, each remainder is set to gameType less any
     * handicap, and the inputs, hints and dart counts are cleared. saveStep then writes the leg's
     * opening row while numClick is 0, and undo uses that row as the base for the first turn.
     */
    void startNewLeg() {

        if (avgOn == 1) {
            CalculateAverageBothPlayer();
            textViewPl1Avg.setText(getResources().getText(R.string.avg_display) + " " + String.valueOf(Average1));
            textViewPl2Avg.setText(getResources().getText(R.string.avg_display) + " " + String.valueOf(Average2));
            textViewPl3Avg.setText(getResources().getText(R.string.avg_display) + " " + String.valueOf(Average3));
        }

        beginGameIndicator();

        if (compLvlTemp == 13) {
            compLvl = compLvlTemp;       //сохр сложность кт
        }

        numberGame++;
        legNumber++;
        // Sets won by all players plus one: set wins of 1, 0 and 1 make this set 3.
        setNumber = pl1CountSet + pl2CountSet + pl3CountSet + 1;

        exit = 0;
        DOtry = 0;
        SummBot = 0;
        throwBot = 0;
        pl2ArrowNumStep = 0;
        pl1ArrowNumStep = 0;
        inDblAtt1 = 0;
        inDblAtt2 = 0;
        inDblAtt3 = 0;
        inDbl1 = 0;
        inDbl2 = 0;
        inDbl3 = 0;
        prevPl1 = 0;
        prevPl2 = 0;
        prevPl3 = 0;
        pl2ArrowNum = 0;
        pl1ArrowNum = 0;
        pl3ArrowNum = 0;
        numClick = 0;
        mmm = 0;    //для выбора компом дубля вылета

        // A handicap of 60 in a 501 game starts that player on 441.
        if (handicap1 == 1) {
            textViewPl1Res.setText(String.valueOf(gameType - handicapLvl));
        } else {
            textViewPl1Res.setText(String.valueOf(gameType));
        }
        if (handicap2 == 1) {
            textViewPl2Res.setText(String.valueOf(gameType - handicapLvl2));
        } else {
            textViewPl2Res.setText(String.valueOf(gameType));
        }
        if (handicap3 == 1) {
            textViewPl3Res.setText(String.valueOf(gameType - handicapLvl3));
        } else {
            textViewPl3Res.setText(String.valueOf(gameType));
        }

        textViewPl1Stat.setText("");
        textViewPl2Stat.setText("");
        textViewPl3Stat.setText("");

        textViewPl1In.setText("");
        textViewPl2In.setText("");
        textViewPl3In.setText("");

        textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
        textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
        textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));


        // Written while numClick is 0, so the row holds placeholder inputs, the starter in
        // BeginLeg and plGo in PlayerThrow; undo returns to BeginLeg when it restores from such a
        // row.
        saveStep();
        findEnd(textViewPl1Res);
        findEnd(textViewPl2Res);
        findEnd(textViewPl3Res);

        // Test mode enters a score for player 1 straight away when that player opens the leg.
        if (plGo == 1 && test_mode == 1 && pl2Count < test_mode_max) {
            testModeGo();
        }
    }

    /**
     * Removes the newest turn row of the current game and rebuilds the board from the row before
     * it. Rows are selected by game type, Stat and Hist "-", and Data equal to dateCurrent, and
     * the id of the last one is deleted. The row before supplies remainders, dart counts and
     * inputs. The next thrower is the one after that row's PlayerThrow, so 3 gives 1. The Undo
     * button checks validateUndo first.
     */
    void undo() {
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        whereClause = "GameType =? AND Stat = ? AND Hist = ? AND Data = ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(dateCurrent)};
        Cursor c = null;
        try {
            c = database.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                c.moveToLast();
                int id = c.getInt(c.getColumnIndex("id"));
                c.moveToPrevious();

                textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));
                textViewPl2Res.setText(c.getString(c.getColumnIndex("Player2Res")));
                textViewPl3Res.setText(c.getString(c.getColumnIndex("Player3Res")));

                pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                pl3ArrowNum = c.getInt(c.getColumnIndex("Player3ArrNum"));

                //PlayerThrow - записываю количество ход игроков. Если == 1, то сейчас будет 2 ход
                plGo = c.getInt(c.getColumnIndex("PlayerThrow"));
                if (plGo == 1) {
                    plGo = 2;
                } else if (plGo == 2) {
                    plGo = 3;
                } else if (plGo == 3) {
                    plGo = 1;
                }

                pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                pl2InT = c.getInt(c.getColumnIndex("Player2In"));
                pl3InT = c.getInt(c.getColumnIndex("Player3In"));

                numClick = c.getInt(c.getColumnIndex("NumClickOk"));

                // A leg-opening row has NumClickOk 0; the thrower is then the leg starter from
                // BeginLeg, not the player after PlayerThrow.
                if (numClick == 0) {
                    plGo = c.getInt(c.getColumnIndex("BeginLeg"));
                }

                // switchPl cleared the attempts after that row was saved, so the thrower starts again
                // from none; the row's own attempts would be written again on the next player's row
                inDblAtt1 = 0;
                inDblAtt2 = 0;
                inDblAtt3 = 0;

                c.close();

                database.delete(table, "id = " + id, null);

                sectorsInit();

            } else c.close();

        } finally {
            if (c != null) c.close();
        }

        database.close();
    }

    /**
     * Takes back the last finished leg. deleteLastHist first removes the newest history row. Among
     * the game's turn rows the newest is the new leg's opening row, and two steps back is the
     * state before the winning turn. That row supplies remainders, darts, starter, leg and set
     * counts and their numbers, and the board is redrawn from it.
     */
    void undoLeg() {
        deleteLastHist();
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        whereClause = "GameType =? AND Stat = ? AND Hist = ? AND Data = ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(dateCurrent)};
        Cursor c = null;
        try {
            c = database.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                c.moveToLast();
                int id = c.getInt(c.getColumnIndex("id"));
                c.moveToPrevious();
                c.moveToPrevious();

                textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));
                textViewPl2Res.setText(c.getString(c.getColumnIndex("Player2Res")));
                textViewPl3Res.setText(c.getString(c.getColumnIndex("Player3Res")));

                pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                pl3ArrowNum = c.getInt(c.getColumnIndex("Player3ArrNum"));

                //PlayerThrow - записываю количество ход игроков. Если == 1, то сейчас будет 2 ход
                plGo = c.getInt(c.getColumnIndex("PlayerThrow"));
                if (plGo == 1) {
                    plGo = 2;
                } else if (plGo == 2) {
                    plGo = 3;
                } else if (plGo == 3) {
                    plGo = 1;
                }

                pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                pl2InT = c.getInt(c.getColumnIndex("Player2In"));
                pl3InT = c.getInt(c.getColumnIndex("Player3In"));

                pl = c.getInt(c.getColumnIndex("First"));
                beginGame = c.getInt(c.getColumnIndex("BeginLeg"));
                if (setsOn == 1) {
                    beginSet = c.getInt(c.getColumnIndex("BeginSet"));
                }
                // The counts come from the row before the winning turn, so the removed leg's win
                // is no longer counted.
                pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                pl2Count = c.getInt(c.getColumnIndex("Player2Count"));
                pl3Count = c.getInt(c.getColumnIndex("Player3Count"));
                pl1CountSet = c.getInt(c.getColumnIndex("Player1CountSet"));
                pl2CountSet = c.getInt(c.getColumnIndex("Player2CountSet"));
                pl3CountSet = c.getInt(c.getColumnIndex("Player3CountSet"));

                numClick = c.getInt(c.getColumnIndex("NumClickOk"));

                setNumber = c.getInt(c.getColumnIndex("SetNumber"));
                legNumber = c.getInt(c.getColumnIndex("LegNumber"));

                // numberGame steps back by one because startNewLeg had counted the leg that is now
                // removed.
                numberGame -= 1;

                c.close();

                // endSave inserted the winning turn row, then the history row, then the opening
                // row. So with ids 40, 41 and 42, id - 2 is the winning turn row, and 41 went with
                // deleteLastHist.
                database.delete(table, "id = " + id, null);
                database.delete(table, "id = " + (id - 2), null);

                sectorsInit();
                beginGameIndicator();

            } else c.close();

        } finally {
            if (c != null) c.close();
        }

        database.close();
    }

    /**
     * Asks before undoing a leg. OK runs undoLeg, and tapping the dialog image closes it with
     * nothing changed.
     */
    void undoLegAlertDiallogBuild() {
        Resources res = getResources();
        LayoutInflater factory = getActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        final View view = factory.inflate(R.layout.dialog_d0_x01, null);
        builder.setView(view)
                .setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = 9 * width / 10;
        alert.getWindow().setAttributes(lp);

        ImageView iv_d3 = alert.findViewById(R.id.image_d3);
        Button btn_d3_3 = alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = alert.findViewById(R.id.text_d3_pldart);

        text_d3_plwin.setText(res.getText(R.string.undo_leg_message));
        text_d3_pldart.setText(res.getText(R.string.undo_leg_question));

        btn_d3_3.setText("OK");
        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoLeg();
                alert.dismiss();
            }
        });

        iv_d3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    /**
     * Shows the checkout combination for the remaining score in tvStat, which is a Res view; the
     * matching Stat view is picked by identity and defaults to player 1's. Hints appear only when
     * tableOn1 is 1. Arrays.binarySearch needs Normativs.NumToEnd sorted in ascending order. A hit
     * gives the index into the CombToEnd array chosen by tableType1, and a miss (negative index)
     * clears the hint.
     */
    void findEnd(TextView tvStat) {// табличка завершений
        {
            TextView textViewStat = textViewPl1Stat;
            if (tvStat == textViewPl2Res) textViewStat = textViewPl2Stat;
            if (tvStat == textViewPl3Res) textViewStat = textViewPl3Stat;

            if (tableOn1 == 1) {
                // Empty text is skipped so parseInt does not throw; the hint then keeps its
                // previous text.
                if (!tvStat.getText().toString().equals("")) {
                    int number = Integer.parseInt(tvStat.getText().toString());
                    int index = Arrays.binarySearch(Normativs.NumToEnd, number);
                    if (index >= 0) {
                        if (tableType1 == 1) {
                            textViewStat.setText(Normativs.CombToEnd[index]);
                        } else if (tableType1 == 2) {
                            textViewStat.setText(Normativs.CombToEnd2[index]);
                        } else if (tableType1 == 3) {
                            textViewStat.setText(Normativs.CombToEnd3[index]);
                        } else if (tableType1 == 4) {
                            textViewStat.setText(Normativs.CombToEnd4[index]);
                        } else if (tableType1 == 5) {
                            textViewStat.setText(Normativs.CombToEnd5[index]);
                        } else if (tableType1 == 6) {
                            textViewStat.setText(Normativs.CombToEnd6[index]);
                        } else if (tableType1 == 7) {
                            textViewStat.setText(Normativs.CombToEnd7[index]);
                        }
                    } else textViewStat.setText("");
                }
            }
        }
    }

    /**
     * Listener that carries one int into onClick; alertWhenPlayerWin subclasses it to read its
     * layout value as myVariable.
     */
    public class MyOnClickListener implements View.OnClickListener {
        int myVariable;

        public MyOnClickListener(int myVariable) {
            this.myVariable = myVariable;
        }

        @Override
        public void onClick(View v) {
            // myVariable is available here.
            // You can use it in your onClick implementation.
        }
    }

    //определяю кто победитель
    void whoIsWin() {
        // Decides what the applied turn means for the thrower. A remainder of 0 opens the win
        // dialog with a dart layout chosen from the finishing score. Otherwise the turn either
        // becomes a missed checkout chance for ifNoCheckout or is recorded as three darts and the
        // turn passes.
        int inputRes1Int;

        TextView textViewPl1Res = this.textViewPl1Res;
        TextView textViewPl1In = this.textViewPl1In;
        TextView textViewPl1Dart = this.textViewPl1Dart;
        // These are local copies pointed at the thrower's views and values despite their player-1
        // names; a change to the local pl1ArrowNum reaches the thrower's field only through the
        // copies further down.
        int lastInPl1 = this.lastInPl1;
        int prevPl1 = this.prevPl1;
        int pl1ArrowNum = this.pl1ArrowNum;

        if (plGo == 2) {
            textViewPl1Res = textViewPl2Res;
            textViewPl1In = textViewPl2In;
            textViewPl1Dart = textViewPl2Dart;
            lastInPl1 = lastInPl2;
            prevPl1 = prevPl2;
            pl1ArrowNum = pl2ArrowNum;
        }
        if (plGo == 3) {
            textViewPl1Res = textViewPl3Res;
            textViewPl1In = textViewPl3In;
            textViewPl1Dart = textViewPl3Dart;
            lastInPl1 = lastInPl3;
            prevPl1 = prevPl3;
            pl1ArrowNum = pl3ArrowNum;
        }

        // The Res view now holds the animation's end value, remainder minus points.
        inputRes1Int = Integer.parseInt(String.valueOf(textViewPl1Res.getText().toString())); //переводу счёт в числовой

        //если игрок выиграл
        if (inputRes1Int == 0) {

            //показываю, сколько дартс он мог потратить
            if (exitDO == 0) //если одинарка
            {
                // Straight-out table for the finishing score. Up to 40, except the odd values 21
                // to 39, or 50, could take one dart, so all three buttons show. 41 to 98 plus the
                // listed values need at least two. Above 100 except the listed ones, or 99, need
                // three, so only OK shows. Because & binds tighter than |, each group is one AND
                // chain ORed with single values; the groups do not overlap, and 60 lands only in
                // the second.
                if ((lastInPl1 <= 40) & (lastInPl1 != 21) & (lastInPl1 != 23) & (lastInPl1 != 27) & (lastInPl1 != 29)
                        & (lastInPl1 != 31) & (lastInPl1 != 33) & (lastInPl1 != 35) & (lastInPl1 != 37)
                        & (lastInPl1 != 39) | (lastInPl1 == 50))
                    alertWhenPlayerWin(3, 0);
                if ((lastInPl1 <= 98) & (lastInPl1 > 40) & (lastInPl1 != 50)
                        | (lastInPl1 == 100) | (lastInPl1 == 101) | (lastInPl1 == 104) | (lastInPl1 == 107)
                        | (lastInPl1 == 110) | (lastInPl1 == 21) | (lastInPl1 == 23) | (lastInPl1 == 27) | (lastInPl1 == 29)
                        | (lastInPl1 == 31) | (lastInPl1 == 33) | (lastInPl1 == 35) | (lastInPl1 == 37) | (lastInPl1 == 39))
                    alertWhenPlayerWin(2, 2);
                if ((lastInPl1 > 100) & (lastInPl1 != 101) & (lastInPl1 != 104) & (lastInPl1 != 107) & (lastInPl1 != 110)
                        | (lastInPl1 == 99))
                    alertWhenPlayerWin(1, 0);
            } else { //если даблаут
                // Double-out variant: the odd values up to 39, and 25, move from the one-dart
                // group to the two-dart group, so a finish of 32 shows all three buttons and 33
                // shows two.
                if ((lastInPl1 <= 40) & (lastInPl1 != 3) & (lastInPl1 != 5) & (lastInPl1 != 7) & (lastInPl1 != 9)
                        & (lastInPl1 != 11) & (lastInPl1 != 13) & (lastInPl1 != 15) & (lastInPl1 != 17) & (lastInPl1 != 19)
                        & (lastInPl1 != 21) & (lastInPl1 != 23) & (lastInPl1 != 25) & (lastInPl1 != 27) & (lastInPl1 != 29)
                        & (lastInPl1 != 31) & (lastInPl1 != 33) & (lastInPl1 != 35) & (lastInPl1 != 37) & (lastInPl1 != 39)
                        | (lastInPl1 == 50))
                    alertWhenPlayerWin(3, 0);
                if ((lastInPl1 <= 98) & (lastInPl1 > 40) & (lastInPl1 != 50) | (lastInPl1 == 100) | (lastInPl1 == 101)
                        | (lastInPl1 == 104) | (lastInPl1 == 107) | (lastInPl1 == 110) | (lastInPl1 == 21) | (lastInPl1 == 23)
                        | (lastInPl1 == 25)
                        | (lastInPl1 == 27) | (lastInPl1 == 29) | (lastInPl1 == 31) | (lastInPl1 == 33) | (lastInPl1 == 35)
                        | (lastInPl1 == 37) | (lastInPl1 == 39) | (lastInPl1 == 19) | (lastInPl1 == 17) | (lastInPl1 == 15)
                        | (lastInPl1 == 13) | (lastInPl1 == 11) | (lastInPl1 == 9) | (lastInPl1 == 7) | (lastInPl1 == 5)
                        | (lastInPl1 == 3)) //даблаут
                    alertWhenPlayerWin(2, 2);
                if ((lastInPl1 > 100) & (lastInPl1 != 101) & (lastInPl1 != 104) & (lastInPl1 != 107) & (lastInPl1 != 110)
                        | (lastInPl1 == 99))
                    alertWhenPlayerWin(1, 0);
            }
        } else {

            // With checkout statistics on, a turn that leaves a nonzero remainder counts as a
            // checkout chance if it leaves 50 or less or scored 0, and the remainder before it was
            // under 171 and not 169, 168, 166, 165, 163, 162 or 159. So 100 scoring 60 to leave 40
            // asks about darts at a double, and so does 170 scoring 0.
            if ((checkoutmode == 1) & (Integer.parseInt(String.valueOf(textViewPl1Res.getText())) != 0) //чекаут
                    & ((Integer.parseInt(String.valueOf(textViewPl1Res.getText())) <= 50)
                    | (Integer.parseInt(String.valueOf(textViewPl1In.getText())) == 0))
                    & (prevPl1 < 171) & (prevPl1 != 169) & (prevPl1 != 168) & (prevPl1 != 166) & (prevPl1 != 165)
                    & (prevPl1 != 163) & (prevPl1 != 162) & (prevPl1 != 159)) {
                ifNoCheckout();//если кончил не на чекаут
            } else { //если не кончил

                // A normal turn costs three darts. saveStep has to run before switchPl, which
                // changes plGo and clears the double data that the row records.
                pl1ArrowNum = pl1ArrowNum + 3;

                textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                // Copies the local total back into the thrower's field and records a three-dart
                // step for the averages.
                if (plGo == 1) {
                    this.pl1ArrowNum = pl1ArrowNum;
                    pl1ArrowNumStep = 3;
                }
                if (plGo == 2) {
                    pl2ArrowNum = pl1ArrowNum;
                    pl2ArrowNumStep = 3;
                }
                if (plGo == 3) {
                    pl3ArrowNum = pl1ArrowNum;
                    pl3ArrowNumStep = 3;
                }
                saveStep();
                switchPl();
            }
        }
    }

    //сохранить кто выиграл и обнулить всё
    void endSave(int winner) {
        // Records a finished leg for the winner. saveStep stores the winning turn row first; then
        // the winner's leg count rises, saveHist writes the history row, switchLeg picks the next
        // starter, and startNewLeg resets the board and writes the new opening row. saveHist needs
        // plGo and the dart counts before switchLeg and startNewLeg replace them, and undoLeg
        // counts on this row order. endGame runs last, when the counts include this leg.
        saveStep();
        if (setsOn == 1) { //если играю сеты
            if (pl1Count < (setsLvl - 1)) { //первому игроку в лучшем из х сетов плюсую лэг//
                pl1Count++;
                textViewCount1.setText(String.valueOf(pl1Count));
                textViewCount1Set.setText(String.valueOf(pl1CountSet));
                saveHist();
            } else {
                pl1Count++;
                pl1CountSet = pl1CountSet + 1;
                saveHist();
                pl1Count = 0;
                pl2Count = 0;
                textViewCount1Set.setText(String.valueOf(pl1CountSet));
                textViewCount2Set.setText(String.valueOf(pl2CountSet));
                textViewCount1.setText(String.valueOf(pl1Count));
                textViewCount2.setText(String.valueOf(pl2Count));
                if (beginSet == 0) { //меняю, кто начинает сет
                    beginSet = 1;
                    beginGame = 1;
                } else {
                    beginSet = 0;
                    beginGame = 2;
                }
            }
            switchLeg();
            startNewLeg();
        } else { //если не играю сеты
            if (winner == 1) {
                pl1Count++;
                textViewCount1.setText(String.valueOf(pl1Count));
            }
            if (winner == 2) {
                pl2Count++;
                textViewCount2.setText(String.valueOf(pl2Count));
            }
            if (winner == 3) {
                pl3Count++;
                textViewCount3.setText(String.valueOf(pl3Count));
            }
            saveHist();
            switchLeg();
            startNewLeg();
        }
        endGame();
    }

    //вывод окна когда один из игроков выиграл
    void alertWhenPlayerWin(int x, int y) {
        // Asks the winner how many darts finished the leg. x sets the buttons: 1 keeps only the
        // first one, relabelled OK; 2 with y 2 hides the one-dart button, and with y 1 the
        // three-dart button; 3 shows one, two and three darts. Each choice adds its darts; in
        // checkout mode the double question follows through checkoutFindWhenCheck, otherwise
        // endSave records the win. The image works as Back through onClickAlertBack.
        Resources res = getResources();

        // создаю лэйаут для диалога
        LayoutInflater inflater = getActivity().getLayoutInflater();

        AlertDialog.Builder alertWhenPlayerWinDialog = new AlertDialog.Builder(getContext(),R.style.AlertDialogCustom);

        alertWhenPlayerWinDialog.setView(inflater.inflate(R.layout.dialog_d3_x01_new, null))
                .setCancelable(false);

        final AlertDialog alert = alertWhenPlayerWinDialog.create();
        alert.show();

        // ставлю окно диалога на 90% ширины
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        wmlp.copyFrom(alert.getWindow().getAttributes());
        int windowWidth = (displayWidth * 9) / 10;
        wmlp.width = windowWidth;
        alert.getWindow().setAttributes(wmlp);

        ImageView image_d3 = (ImageView) alert.findViewById(R.id.image_d3);
        Button btn_d3_1 = (Button) alert.findViewById(R.id.btn_d3_1);
        Button btn_d3_2 = (Button) alert.findViewById(R.id.btn_d3_2);
        Button btn_d3_3 = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = (TextView) alert.findViewById(R.id.text_d3_pldart);

        //определяю имена
        String plNames;
        // Fallback name used when plGo is outside 1 to 3.
        plNames = "playerName";
        if (plGo == 1)
            plNames = editText1.getText().toString();
        if (plGo == 2)
            plNames = editText2.getText().toString();
        if (plGo == 3)
            plNames = editText3.getText().toString();

        text_d3_plwin.setText(plNames + " " + res.getText(R.string.winner));
        text_d3_pldart.setText(res.getText(R.string.howManyArr));
        if (x == 1) {
            btn_d3_2.setVisibility(View.GONE);
            btn_d3_3.setVisibility(View.GONE);
            btn_d3_1.setText("OK");
            text_d3_pldart.setText("");
        }
        if (x == 2) {
            if (y == 1)
                btn_d3_3.setVisibility(View.GONE);
            if (y == 2)
                btn_d3_1.setVisibility(View.GONE);
        }
        // x is handed to the listener as myVariable; the local x inside onClick holds the same
        // value as the method parameter.
        btn_d3_1.setOnClickListener(new MyOnClickListener(x) {
            @Override
            public void onClick(View v) {

                int x = myVariable;


                // The OK-only layout counts three darts and one dart at a double with DoubleIn
                // set, and saves at once without the checkout question.
                if (x == 1) { // если финиш одной стрелой и это последний дартс
                    if (plGo == 1) {
                        pl1ArrowNum = pl1ArrowNum + 3;
                        pl1ArrowNumStep = 3;
                        inDblAtt1 = 1;
                        inDbl1 = 1;
                    }
                    if (plGo == 2) {
                        pl2ArrowNum = pl2ArrowNum + 3;
                        pl2ArrowNumStep = 3;
                        inDblAtt2 = 1;
                        inDbl2 = 1;
                    }
                    if (plGo == 3) {
                        inDblAtt3 = 1;
                        inDbl3 = 1;
                        pl3ArrowNum = pl3ArrowNum + 3;
                        pl3ArrowNumStep = 3;
                    }
                    //сохранить победу
                    endSave((plGo));
                    alert.dismiss();
                } else {
                    if (plGo == 1) {
                        pl1ArrowNum = pl1ArrowNum + 1;
                        pl1ArrowNumStep = 1;
                    }
                    if (plGo == 2) {
                        pl2ArrowNum = pl2ArrowNum + 1;
                        pl2ArrowNumStep = 1;
                    }
                    if (plGo == 3) {
                        pl3ArrowNum = pl3ArrowNum + 1;
                        pl3ArrowNumStep = 1;
                    }
                    // One dart: in checkout mode checkoutFindWhenCheck(1) records a single double
                    // attempt and saves at once.
                    if (checkoutmode == 1) { //если идёт чекаут
                        checkoutFindWhenCheck(1);
                        alert.dismiss();
                    } else { //если не чекаут
                        //сохранить победу
                        endSave((plGo));
                        alert.dismiss();
                    }
                }
            }
        });
        btn_d3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (plGo == 1) {
                    pl1ArrowNum = pl1ArrowNum + 2;
                    pl1ArrowNumStep = 2;
                }
                if (plGo == 2) {
                    pl2ArrowNum = pl2ArrowNum + 2;
                    pl2ArrowNumStep = 2;
                }
                if (plGo == 3) {
                    pl3ArrowNum = pl3ArrowNum + 2;
                    pl3ArrowNumStep = 2;
                }
                if (checkoutmode == 1) { //если идёт чекаут
                    checkoutFindWhenCheck(2);
                    alert.dismiss();
                } else { //если не чекаут
                    //сохранить победу
                    endSave((plGo));
                    alert.dismiss();
                }
            }
        });

        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (plGo == 1) {
                    pl1ArrowNum = pl1ArrowNum + 3;
                    pl1ArrowNumStep = 3;
                }
                if (plGo == 2) {
                    pl2ArrowNum = pl2ArrowNum + 3;
                    pl2ArrowNumStep = 3;
                }
                if (plGo == 3) {
                    pl3ArrowNum = pl3ArrowNum + 3;
                    pl3ArrowNumStep = 3;
                }
                if (checkoutmode == 1) { //если идёт чекаут
                    checkoutFindWhenCheck(3);
                    alert.dismiss();
                } else { //если не чекаут
                    //сохранить победу
                    endSave((plGo));
                    alert.dismiss();
                }
            }
        });

        image_d3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAlertBack(null);
                alert.dismiss();
            }
        });
    }

    /**
     * Records checkout statistics once the finishing darts are known. arrowNum first becomes the
     * thrower's double attempts with DoubleIn 1. With two or three darts, a finish of 2 under
     * double-out or 1 under straight-out is saved at once. Otherwise, a finish up to 40 asks with
     * arrowNum buttons, and 41 to 98 saves with two darts or asks with two buttons with three.
     * Above 100 with three darts it saves directly.
     */
    void checkoutFindWhenCheck(int arrowNum) {
        // remaining score of the current player; player 1's when plGo is none of 1..3
        int remainderC = lastInPl1;

        if (plGo == 1) {
            inDblAtt1 = arrowNum;
            inDbl1 = 1;
        }
        if (plGo == 2) {
            remainderC = lastInPl2;
            inDblAtt2 = arrowNum;
            inDbl2 = 1;
        }
        if (plGo == 3) {
            remainderC = lastInPl3;
            inDblAtt3 = arrowNum;
            inDbl3 = 1;
        }

        if (arrowNum == 1) {
            endSave(plGo);
        }
        if (arrowNum == 2) {
            // Finishes of 2 under double-out or 1 under straight-out are saved with the attempt
            // count set above.
            if ((exitDO == 1 && remainderC == 2) | (exitDO == 0 && remainderC == 1)) {
                endSave(plGo);
            } else if (exitDO == 0) {
                if (((remainderC) == 50) | ((remainderC <= 40) & ((remainderC) != 21) & ((remainderC) != 23) & ((remainderC) != 27) & ((remainderC) != 29) & ((remainderC) != 31) & ((remainderC) != 33) & ((remainderC) != 35) & ((remainderC) != 37) & ((remainderC) != 39))) {
                    alertHowManyDartsInCheckWhenCheck(2);
                }
                if ((((remainderC) <= 98) & ((remainderC) > 40) & ((remainderC) != 50) | ((remainderC) == 100) | ((remainderC) == 101) | ((remainderC) == 104) | ((remainderC) == 107) | ((remainderC) == 110) | ((remainderC) == 21) | ((remainderC) == 23) | ((remainderC) == 27) | ((remainderC) == 29) | ((remainderC) == 31) | ((remainderC) == 33) | ((remainderC) == 35) | ((remainderC) == 37) | ((remainderC) == 39))) {
                    endSave(plGo);
                }
                if (((remainderC) > 100) & ((remainderC) != 101) & ((remainderC) != 104) & ((remainderC) != 107) & ((remainderC) != 110) | ((remainderC) == 99)) {
                    alertWhenPlayerWin(1, 0);
                }
            } else {
                if ((((remainderC) <= 40) & ((remainderC) != 3) & ((remainderC) != 5) & ((remainderC) != 7) & ((remainderC) != 9) & ((remainderC) != 11) & ((remainderC) != 13) & ((remainderC) != 15) & ((remainderC) != 17) & ((remainderC) != 19) & ((remainderC) != 21) & ((remainderC) != 23) & ((remainderC) != 25) & ((remainderC) != 27) & ((remainderC) != 29) & ((remainderC) != 31) & ((remainderC) != 33) & ((remainderC) != 35) & ((remainderC) != 37) & ((remainderC) != 39) | ((remainderC) == 50))) {
                    alertHowManyDartsInCheckWhenCheck(2);
                }
                if ((((remainderC) <= 98) & ((remainderC) > 40) & ((remainderC) != 50) | ((remainderC) == 100) | ((remainderC) == 101) | ((remainderC) == 104) | ((remainderC) == 107) | ((remainderC) == 110) | ((remainderC) == 21) | ((remainderC) == 23) | ((remainderC) == 25) | ((remainderC) == 27) | ((remainderC) == 29) | ((remainderC) == 31) | ((remainderC) == 33) | ((remainderC) == 35) | ((remainderC) == 37) | ((remainderC) == 39) | ((remainderC) == 19) | ((remainderC) == 17) | ((remainderC) == 15) | ((remainderC) == 13) | ((remainderC) == 11) | ((remainderC) == 9) | ((remainderC) == 7) | ((remainderC) == 5) | ((remainderC) == 3))) {
                    endSave(plGo);
                }
                if (((remainderC) > 100) & ((remainderC) != 101) & ((remainderC) != 104) & ((remainderC) != 107) & ((remainderC) != 110) | ((remainderC) == 99)) {
                    alertWhenPlayerWin(1, 0);
                }
            }
        }
        if (arrowNum == 3) {
            if ((exitDO == 1 && remainderC == 2) | (exitDO == 0 && remainderC == 1)) {
                endSave(plGo);
            } else if (exitDO == 0) {
                if (((remainderC != 21) & ((remainderC) <= 40) & ((remainderC) != 23) & ((remainderC) != 27) & ((remainderC) != 29) & ((remainderC) != 31) & ((remainderC) != 33) & ((remainderC) != 35) & ((remainderC) != 37) & ((remainderC) != 39)) | ((remainderC) == 50)) {
                    alertHowManyDartsInCheckWhenCheck(3);
                }
                if ((((remainderC) > 40) & ((remainderC) <= 98) & ((remainderC) != 50) | ((remainderC) == 100) | ((remainderC) == 101) | ((remainderC) == 104) | ((remainderC) == 107) | ((remainderC) == 110) | ((remainderC) == 21) | ((remainderC) == 23) | ((remainderC) == 27) | ((remainderC) == 29) | ((remainderC) == 31) | ((remainderC) == 33) | ((remainderC) == 35) | ((remainderC) == 37) | ((remainderC) == 39))) {
                    alertHowManyDartsInCheckWhenCheck(2);
                }
                if (((remainderC != 101) & ((remainderC) > 100) & ((remainderC) != 104) & ((remainderC) != 107) & ((remainderC) != 110) | ((remainderC) == 99))) {
                    endSave(plGo);
                }
            } else {
                if (((remainderC != 3) & ((remainderC) <= 40) & ((remainderC) != 5) & ((remainderC) != 7) & ((remainderC) != 9) & ((remainderC) != 11) & ((remainderC) != 13) & ((remainderC) != 15) & ((remainderC) != 17) & ((remainderC) != 19) & ((remainderC) != 21) & ((remainderC) != 23) & ((remainderC) != 25) & ((remainderC) != 27) & ((remainderC) != 29) & ((remainderC) != 31) & ((remainderC) != 33) & ((remainderC) != 35) & ((remainderC) != 37) & ((remainderC) != 39)) | ((remainderC) == 50)) {
                    alertHowManyDartsInCheckWhenCheck(3);
                }
                if ((((remainderC) > 40) & ((remainderC) <= 98) & ((remainderC) != 50) | ((remainderC) == 100) | ((remainderC) == 101) | ((remainderC) == 104) | ((remainderC) == 107) | ((remainderC) == 110) | ((remainderC) == 21) | ((remainderC) == 23) | ((remainderC) == 25) | ((remainderC) == 27) | ((remainderC) == 29) | ((remainderC) == 31) | ((remainderC) == 33) | ((remainderC) == 35) | ((remainderC) == 37) | ((remainderC) == 39) | ((remainderC) == 19) | ((remainderC) == 17) | ((remainderC) == 15) | ((remainderC) == 13) | ((remainderC) == 11) | ((remainderC) == 9) | ((remainderC) == 7) | ((remainderC) == 5) | ((remainderC) == 3))) {
                    alertHowManyDartsInCheckWhenCheck(2);
                }
                if (((remainderC != 101) & ((remainderC) > 100) & ((remainderC) != 104) & ((remainderC) != 107) & ((remainderC) != 110) | ((remainderC) == 99))) {
                    endSave(plGo);
                }
            }
        }
    }

    /**
     * Asks how many of the finishing darts went at a double, or at a single under straight-out,
     * and saves the win with that count and DoubleIn 1; arrowNum 2 hides the three-dart button.
     * Back takes the turn back instead: numClick drops by one, the darts the win dialog added are
     * removed by the step count, and the remainder before the turn returns.
     */
    void alertHowManyDartsInCheckWhenCheck(final int arrowNum) {

        Resources res = getResources();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        alertDialogBuilder.setView(inflater.inflate(R.layout.dialog_d3_x01_new, null))
                .setCancelable(false);

        final AlertDialog alert = alertDialogBuilder.create();
        alert.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int dialogWidth = getResources().getDisplayMetrics().widthPixels * 9 / 10;
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        layoutParams.width = (dialogWidth);
        alert.getWindow().setAttributes(layoutParams);

        ImageView imageView = (ImageView) alert.findViewById(R.id.image_d3);
        final Button btn_d3_1 = (Button) alert.findViewById(R.id.btn_d3_1);
        final Button btn_d3_2 = (Button) alert.findViewById(R.id.btn_d3_2);
        final Button btn_d3_3 = (Button) alert.findViewById(R.id.btn_d3_3);
        final TextView text_d3_plwin = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = (TextView) alert.findViewById(R.id.text_d3_pldart);

        String plName = "playerName";
        if (plGo == 1) plName = editText1.getText().toString();
        if (plGo == 2) plName = editText2.getText().toString();
        if (plGo == 3) plName = editText3.getText().toString();
        text_d3_plwin.setText(plName);

        // With two darts only the one and two choices are offered.
        if (arrowNum == 2) btn_d3_3.setVisibility(View.GONE);

        if (exitDO == 1)
            text_d3_pldart.setText(res.getText(R.string.inDoubleArr));
        else
            text_d3_pldart.setText(res.getText(R.string.inSingleArr));

        btn_d3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (plGo == 1) {
                    inDbl1 = 1;
                    inDblAtt1 = 1;
                }
                if (plGo == 2) {
                    inDbl2 = 1;
                    inDblAtt2 = 1;
                }
                if (plGo == 3) {
                    inDbl3 = 1;
                    inDblAtt3 = 1;
                }

                endSave(plGo);
                alert.dismiss();
            }
        });
        btn_d3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (plGo == 1) {
                    inDbl1 = 1;
                    inDblAtt1 = 2;
                }
                if (plGo == 2) {
                    inDbl2 = 1;
                    inDblAtt2 = 2;
                }
                if (plGo == 3) {
                    inDbl3 = 1;
                    inDblAtt3 = 2;
                }

                endSave(plGo);
                alert.dismiss();
            }
        });
        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (plGo == 1) {
                    inDbl1 = 1;
                    inDblAtt1 = 3;
                }
                if (plGo == 2) {
                    inDbl2 = 1;
                    inDblAtt2 = 3;
                }
                if (plGo == 3) {
                    inDbl3 = 1;
                    inDblAtt3 = 3;
                }

                endSave(plGo);
                alert.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                numClick = numClick - 1;
                if (plGo == 1) {
                    pl1ArrowNum = pl1ArrowNum - pl1ArrowNumStep;
                    textViewPl1Res.setText(String.valueOf(prevPl1));
                    textViewPl1In.setText("");
                    findEnd(textViewPl1Res);

                }
                if (plGo == 2) {
                    pl2ArrowNum = pl2ArrowNum - pl2ArrowNumStep;
                    textViewPl2Res.setText(String.valueOf(prevPl2));
                    textViewPl2In.setText("");
                    findEnd(textViewPl2Res);
                }
                if (plGo == 3) {
                    pl3ArrowNum = pl3ArrowNum - pl3ArrowNumStep;
                    textViewPl3Res.setText(String.valueOf(prevPl3));
                    textViewPl3In.setText("");
                    findEnd(textViewPl3Res);
                }

                alert.dismiss();
            }
        });
    }

    /**
     * Chooses how many double-attempt choices a missed checkout chance offers, from the remainder
     * before the turn. 99 and above, except 100, 101, 104, 107 and 110, allows none or one. The
     * middle range allows up to two, and up to 40, or 50, allows up to three. Under double-out the
     * odd values up to 39, and 25, move to the middle range. So 120 offers 0 or 1, 60 offers 0 to
     * 2 and 32 offers 0 to 3.
     */
    void ifNoCheckout() {
        Integer number = prevPl1;

        if (plGo == 2) {
            number = prevPl2;
        }

        if (plGo == 3) {
            number = prevPl3;
        }

        if (number >= 99 & number != 100 & number != 101 & number != 104 & number != 107 & number != 110) {
            alertHowManyDartsInDoubleIfNoCheck(2);
        } else if (exitDO == 0) {
            if (number < 99 & number > 40 & number != 50 | number == 100 | number == 101 | number == 104 | number == 107 | number == 110 |
                    number == 21 | number == 23 | number == 27 | number == 29 | number == 31 | number == 33 | number == 35 | number == 37 | number == 39) {
                alertHowManyDartsInDoubleIfNoCheck(3);
            }
            if (number <= 40 & number != 21 & number != 23 & number != 27 & number != 29 & number != 31 & number != 33 & number != 35 & number != 37 & number != 39 | number == 50) {
                alertHowManyDartsInDoubleIfNoCheck(4);
            }
        } else {
            if (number < 99 & number > 40 & number != 50 | number == 100 | number == 101 | number == 104 | number == 107 | number == 110 |
                    number == 21 | number == 23 | number == 25 | number == 27 | number == 29 | number == 31 | number == 33 | number == 35 | number == 37 | number == 39 |
                    number == 3 | number == 5 | number == 7 | number == 9 | number == 11 | number == 13 | number == 15 | number == 17 | number == 19) {
                alertHowManyDartsInDoubleIfNoCheck(3);
            }
            if (number <= 40 & number != 21 & number != 23 & number != 25 & number != 27 & number != 29 & number != 31 & number != 33 & number != 35 & number != 37 & number != 39 & number != 3 & number != 5 & number != 7 & number != 9 & number != 11 & number != 13 & number != 15 & number != 17 & number != 19 | number == 50) {
                alertHowManyDartsInDoubleIfNoCheck(4);
            }
        }
    }

    /**
     * Shows the missed-checkout dialog with numberOfButtons choices starting from none: 2 keeps
     * none and one, 3 adds two, and 4 adds three. Each choice records that many double attempts,
     * charges the usual three darts, writes the turn row and passes the turn. Back restores the
     * remainder before the turn and clears the attempts without changing the darts, which had not
     * been added yet.
     */
    void alertHowManyDartsInDoubleIfNoCheck(int numberOfButtons) {

        Resources res = getResources();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        builder.setView(inflater.inflate(R.layout.dialog_d4_x01_new, null))
                .setCancelable(false);
        final AlertDialog alert = builder.create();

        alert.show();

        WindowManager.LayoutParams Params = new WindowManager.LayoutParams();
        int x = (getResources().getDisplayMetrics().widthPixels);
        Params.copyFrom(alert.getWindow().getAttributes());
        Params.width = x * 9 / 10;
        alert.getWindow().setAttributes(Params);

        ImageView sw_d3_1 = alert.findViewById(R.id.image_d3);
        Button btn_d3_missed = alert.findViewById(R.id.btn_d3_0);
        Button btn_d3_1 = alert.findViewById(R.id.btn_d3_1);
        Button btn_d3_2 = alert.findViewById(R.id.btn_d3_2);
        Button btn_d3_3 = alert.findViewById(R.id.btn_d3_3);

        TextView text_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = alert.findViewById(R.id.text_d3_pldart);

        String plName = "playerName";
        if (plGo == 1) {
            plName = editText1.getText().toString();
        }
        if (plGo == 2) {
            plName = editText2.getText().toString();
        }
        if (plGo == 3) {
            plName = editText3.getText().toString();
        }
        text_d3_plwin.setText(plName);

        if (exitDO == 1) {
            text_d3_pldart.setText(res.getText(R.string.inDoubleArr));
        } else {
            text_d3_pldart.setText(res.getText(R.string.inSingleArr));
        }

        if (numberOfButtons == 2) {
            btn_d3_2.setVisibility(View.GONE);
            btn_d3_3.setVisibility(View.GONE);
        }
        if (numberOfButtons == 3) {
            btn_d3_3.setVisibility(View.GONE);
        }

        btn_d3_missed.setOnClickListener(new View.OnClickListener() {
            TextView editText = editText1;
            TextView textViewPlDart = textViewPl1Dart;
            TextView textViewPlRes = textViewPl1Res;
            TextView textViewPlIn = textViewPl1In;
            TextView textViewPlStat = textViewPl1Stat;

            @Override
            public void onClick(View view) {
                if (plGo == 1) {
                    inDblAtt1 = 0;
                    pl1ArrowNum += 3;
                    pl1ArrowNumStep = 3;
                    textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                }
                if (plGo == 2) {
                    inDblAtt2 = 0;
                    pl2ArrowNum += 3;
                    pl2ArrowNumStep = 3;
                    textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
                }
                if (plGo == 3) {
                    inDblAtt3 = 0;
                    pl3ArrowNum += 3;
                    pl3ArrowNumStep = 3;
                    textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));
                }
                saveStep();
                switchPl();
                alert.dismiss();
            }
        });
        btn_d3_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (plGo == 1) {
                    inDblAtt1 = 1;
                    pl1ArrowNum += 3;
                    pl1ArrowNumStep = 3;
                    textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                }
                if (plGo == 2) {
                    inDblAtt2 = 1;
                    pl2ArrowNum += 3;
                    pl2ArrowNumStep = 3;
                    textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
                }
                if (plGo == 3) {
                    inDblAtt3 = 1;
                    pl3ArrowNum += 3;
                    pl3ArrowNumStep = 3;
                    textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));
                }
                saveStep();
                switchPl();

                alert.dismiss();
            }
        });

        btn_d3_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (plGo == 1) {
                    inDblAtt1 = 2;
                    pl1ArrowNum += 3;
                    pl1ArrowNumStep = 3;
                    textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                }
                if (plGo == 2) {
                    inDblAtt2 = 2;
                    pl2ArrowNum += 3;
                    pl2ArrowNumStep = 3;
                    textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
                }
                if (plGo == 3) {
                    inDblAtt3 = 2;
                    pl3ArrowNum += 3;
                    pl3ArrowNumStep = 3;
                    textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));
                }
                saveStep();
                switchPl();

                alert.dismiss();
            }
        });

        btn_d3_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (plGo == 1) {
                    inDblAtt1 = 3;
                    pl1ArrowNum += 3;
                    pl1ArrowNumStep = 3;
                    textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                }
                if (plGo == 2) {
                    inDblAtt2 = 3;
                    pl2ArrowNum += 3;
                    pl2ArrowNumStep = 3;
                    textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
                }
                if (plGo == 3) {
                    inDblAtt3 = 3;
                    pl3ArrowNum += 3;
                    pl3ArrowNumStep = 3;
                    textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));
                }
                saveStep();
                switchPl();
                alert.dismiss();
            }
        });

        sw_d3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numClick = numClick - 1;
                if (plGo == 1) {
                    inDblAtt1 = 0;
                    textViewPl1Res.setText(String.valueOf(prevPl1));
                    textViewPl1In.setText("");
                    findEnd(textViewPl1Res);
                }
                if (plGo == 2) {
                    inDblAtt2 = 0;
                    textViewPl2Res.setText(String.valueOf(prevPl2));
                    textViewPl2In.setText("");
                    findEnd(textViewPl2Res);
                }
                if (plGo == 3) {
                    inDblAtt3 = 0;
                    textViewPl3Res.setText(String.valueOf(prevPl3));
                    textViewPl3In.setText("");
                    findEnd(textViewPl3Res);
                }
                alert.dismiss();
            }
        });
    }
    /**
     * Shows the leg summary: leg counts for all three players, and the winner's darts in that
     * player's row with the other dart rows hidden. The marker of the next player in seat order
     * blinks (1 to 2, 2 to 3, 3 to 1). The user cannot cancel the dialog, which closes itself
     * after 2000 ms; the dismiss listener removes that pending close if the dialog goes away
     * earlier.
     */
    private void showToast(final Integer wingDouble, final Integer whichPlayerWin) {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        final View dialogView = inflater.inflate(R.layout.toast_win_message_3pl_dart, null);
        builder.setView(dialogView).setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = 10 * width / 10;
        alert.getWindow().setAttributes(lp);
        TextView tv_pl1 = alert.findViewById(R.id.tv_score_leg_pl1);
        TextView tv_pl2 = alert.findViewById(R.id.tv_score_leg_pl2);
        TextView tv_pl3 = alert.findViewById(R.id.tv_score_leg_pl3);
        LinearLayout ll_dart1 = alert.findViewById(R.id.ll_dart_x01_1);
        LinearLayout ll_dart2 = alert.findViewById(R.id.ll_dart_x01_2);
        LinearLayout ll_dart3 = alert.findViewById(R.id.ll_dart_x01_3);
        TextView tv_dart1 = alert.findViewById(R.id.tv_darts_1);
        TextView tv_dart2 = alert.findViewById(R.id.tv_darts_2);
        TextView tv_dart3 = alert.findViewById(R.id.tv_darts_3);
        ImageView change1 = alert.findViewById(R.id.playerThrowsIndicator1);
        ImageView change2 = alert.findViewById(R.id.playerThrowsIndicator2);
        ImageView change3 = alert.findViewById(R.id.playerThrowsIndicator3);

        // Sizes follow the screen width in integer steps: 1080 px gives 270 px wide, 337 px tall
        // and 337*2/10 = 67 as the sp text size, the division finishing before the float
        // conversion.
        int wArrow = 10 * width / 40;
        int hArrow = wArrow * 10 / 8;
        float tvArrow = hArrow * 2 / 10;

        ViewGroup.LayoutParams params = tv_pl1.getLayoutParams();
        params.width = wArrow;
        tv_pl1.setLayoutParams(params);

        ViewGroup.LayoutParams params6 = tv_pl2.getLayoutParams();
        params6.width = wArrow;
        params6.height = hArrow;
        tv_pl2.setLayoutParams(params6);

        ViewGroup.LayoutParams params4 = tv_pl3.getLayoutParams();
        params4.width = wArrow;
        tv_pl3.setLayoutParams(params4);

        tv_pl1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvArrow);
        tv_pl2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvArrow);
        tv_pl3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvArrow);
        String i = String.valueOf(wingDouble);
        tv_pl1.setText(String.valueOf(pl1Count));
        tv_pl2.setText(String.valueOf(pl2Count));
        tv_pl3.setText(String.valueOf(pl3Count));
        mSettings = getActivity().getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        final Handler handler = new Handler();
        // With the dark theme stored in "mysettings", the dart images are tinted by multiplying
        // with colorToastDartImage.
        if (mSettings.contains("Theme") && mSettings.getString("Theme", "").equals("dark")) {
            (((ImageView) alert.findViewById(R.id.dart_x01_1)).getDrawable()).setColorFilter(getResources().getColor(R.color.colorToastDartImage), PorterDuff.Mode.MULTIPLY);
            (((ImageView) alert.findViewById(R.id.dart_x01_2)).getDrawable()).setColorFilter(getResources().getColor(R.color.colorToastDartImage), PorterDuff.Mode.MULTIPLY);
            (((ImageView) alert.findViewById(R.id.dart_x01_3)).getDrawable()).setColorFilter(getResources().getColor(R.color.colorToastDartImage), PorterDuff.Mode.MULTIPLY);
        }
        if (whichPlayerWin == 1) {
            tv_dart1.setText(i);
            ll_dart2.setVisibility(View.GONE);
            ll_dart3.setVisibility(View.GONE);
        }
        if (whichPlayerWin == 2) {
            tv_dart2.setText(i);
            ll_dart1.setVisibility(View.GONE);
            ll_dart3.setVisibility(View.GONE);
        }
        if (whichPlayerWin == 3) {
            tv_dart3.setText(i);
            ll_dart2.setVisibility(View.GONE);
            ll_dart1.setVisibility(View.GONE);
        }
        if(whichPlayerWin==1) {
            animationChangeToPlayer(change2);
        }
        if(whichPlayerWin==2) {
            animationChangeToPlayer(change3);
        }
        if(whichPlayerWin==3) {
            animationChangeToPlayer(change1);
        }

        final Runnable r = new Runnable() {
            public void run() {
                if (alert.isShowing()) {
                    alert.dismiss();
                }


            }
        };
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(r);
            }
        });
        handler.postDelayed(r, 2000);
    }
    /**
     * Fades the marker in over 500 ms and plays it twice more in reverse mode, so it blinks in,
     * out and in again; onAnimationEnd then leaves it VISIBLE.
     */
    private void animationChangeToPlayer(final ImageView im_arrow1) {

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);
        fadeIn.setRepeatCount(2);
        fadeIn.setRepeatMode(Animation.REVERSE);
        im_arrow1.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                im_arrow1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void animationChangeToPlayer2(final ImageView im_arrow1, final ImageView im_arrow2, final ImageView im_arrow3) {
        final Handler handler = new Handler();
        im_arrow1.setImageResource(R.drawable.arrow_right_big_wh);
        im_arrow2.setImageResource(R.drawable.arrow_right_big_wh);
        im_arrow3.setImageResource(R.drawable.arrow_right_big_wh);
        im_arrow1.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow2.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow3.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow1.setVisibility(View.INVISIBLE);
        im_arrow2.setVisibility(View.INVISIBLE);
        im_arrow3.setVisibility(View.INVISIBLE);
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                im_arrow1.setVisibility(View.INVISIBLE);
                im_arrow2.setVisibility(View.INVISIBLE);
                im_arrow3.setVisibility(View.INVISIBLE);
            }
        };
        final Runnable r1 = new Runnable() {
            @Override
            public void run() {
                im_arrow1.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r2 = new Runnable() {
            @Override
            public void run() {
                im_arrow2.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r3 = new Runnable() {
            @Override
            public void run() {
                im_arrow3.setVisibility(View.VISIBLE);
            }
        };
        handler.postDelayed(r1, 100);
        handler.postDelayed(r2, 200);
        handler.postDelayed(r3, 300);
        handler.postDelayed(r, 400);
        handler.postDelayed(r1, 500);
        handler.postDelayed(r2, 600);
        handler.postDelayed(r3, 700);
        handler.postDelayed(r, 800);
        handler.postDelayed(r1, 900);
        handler.postDelayed(r2, 1000);
        handler.postDelayed(r3, 1100);
    }
    private void animationChangeToPlayer1(final ImageView im_arrow1,final ImageView im_arrow2, final ImageView im_arrow3,
                                     final ImageView im_arrow4,final ImageView im_arrow5) {
        final Handler handler = new Handler();
        im_arrow1.setImageResource(R.drawable.arrow_left_wh);
        im_arrow2.setImageResource(R.drawable.arrow_left_wh);
        im_arrow3.setImageResource(R.drawable.arrow_left_wh);
        im_arrow4.setImageResource(R.drawable.arrow_left_wh);
        im_arrow5.setImageResource(R.drawable.arrow_left_wh);
        im_arrow1.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow2.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow3.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow4.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow5.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow1.setVisibility(View.INVISIBLE);
        im_arrow2.setVisibility(View.INVISIBLE);
        im_arrow3.setVisibility(View.INVISIBLE);
        im_arrow4.setVisibility(View.INVISIBLE);
        im_arrow5.setVisibility(View.INVISIBLE);

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                im_arrow1.setVisibility(View.INVISIBLE);
                im_arrow2.setVisibility(View.INVISIBLE);
                im_arrow3.setVisibility(View.INVISIBLE);
                im_arrow4.setVisibility(View.INVISIBLE);
            }
        };
        final Runnable r1 = new Runnable() {
            @Override
            public void run() {
                im_arrow1.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r2 = new Runnable() {
            @Override
            public void run() {
                im_arrow2.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r3 = new Runnable() {
            @Override
            public void run() {
                im_arrow3.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r4 = new Runnable() {
            @Override
            public void run() {
                im_arrow4.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r5 = new Runnable() {
            @Override
            public void run() {
                im_arrow5.setVisibility(View.VISIBLE);
            }
        };
        handler.postDelayed(r5, 100);
        handler.postDelayed(r4, 200);
        handler.postDelayed(r3, 300);
        handler.postDelayed(r2, 400);
        handler.postDelayed(r1, 500);
        handler.postDelayed(r, 600);
        handler.postDelayed(r5, 700);
        handler.postDelayed(r4, 800);
        handler.postDelayed(r3, 900);
        handler.postDelayed(r2, 1000);
        handler.postDelayed(r1, 1100);
        handler.postDelayed(r, 1200);
        handler.postDelayed(r5, 1300);
        handler.postDelayed(r4, 1400);
        handler.postDelayed(r3, 1500);
        handler.postDelayed(r2, 1600);
        handler.postDelayed(r1, 1700);
    }

    /**
     * Loads the newest row of the whole table into the new-game fields: turn count, game type,
     * first player, checkout mode, NewGame, set level, double-out flag, remainders, names, and the
     * Data and DataHist values. It then takes dateLowHist from the newest row flagged histClearOn
     * = 1 and calls myDBHelper.ClearAppendix. With an empty table nothing is read and the defaults
     * stay.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getActivity(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {

            cursor = db.query(table, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                cursor.getInt(cursor.getColumnIndex("id"));
                numClick = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
                gameType = cursor.getInt(cursor.getColumnIndex("GameType"));
                pl = cursor.getInt(cursor.getColumnIndex("First"));
                checkoutmode = cursor.getInt(cursor.getColumnIndex("CheckOutMode"));
                newGame = cursor.getInt(cursor.getColumnIndex("NewGame"));
                setsLvl = cursor.getInt(cursor.getColumnIndex("SetsLevel"));
                exitDO = cursor.getInt(cursor.getColumnIndex("DO"));
                pl1Result = cursor.getString(cursor.getColumnIndex("Player1Res"));
                pl2Result = cursor.getString(cursor.getColumnIndex("Player2Res"));
                pl3Result = cursor.getString(cursor.getColumnIndex("Player3Res"));
                player1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                player2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                player3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                histClearOn = cursor.getInt(cursor.getColumnIndex("histClearOn"));
                // The newest flagged row's Data becomes the lower bound of the match averages and
                // of deleteLastHist.
                whereClause = "histClearOn = ?";
                whereArgs = new String[]{"1"};

                cursor.close();
                try {
                    cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                    if (cursor.moveToFirst()) {
                        cursor.moveToLast();
                        dateLowHist = cursor.getString(cursor.getColumnIndex("Data"));
                    } else
                    {
                        cursor.close();
                    }
                }finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                myDBHelper.ClearAppendix(db, table);
            } else {
                cursor.close();
            }


        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();
    }
    /**
     * Same reads as readGame for continuing a game, without the ClearAppendix call.
     */
    void readGameForContinueGame() {
        myDBHelper = new MyDBHelper(getActivity(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {

            cursor = db.query(table, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                cursor.getInt(cursor.getColumnIndex("id"));
                numClick = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
                gameType = cursor.getInt(cursor.getColumnIndex("GameType"));
                pl = cursor.getInt(cursor.getColumnIndex("First"));
                checkoutmode = cursor.getInt(cursor.getColumnIndex("CheckOutMode"));
                newGame = cursor.getInt(cursor.getColumnIndex("NewGame"));
                setsLvl = cursor.getInt(cursor.getColumnIndex("SetsLevel"));
                exitDO = cursor.getInt(cursor.getColumnIndex("DO"));
                pl1Result = cursor.getString(cursor.getColumnIndex("Player1Res"));
                pl2Result = cursor.getString(cursor.getColumnIndex("Player2Res"));
                pl3Result = cursor.getString(cursor.getColumnIndex("Player3Res"));
                player1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                player2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                player3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                histClearOn = cursor.getInt(cursor.getColumnIndex("histClearOn"));
                whereClause = "histClearOn = ?";
                whereArgs = new String[]{"1"};

                cursor.close();
                try {
                    cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                    if (cursor.moveToFirst()) {
                        cursor.moveToLast();
                        dateLowHist = cursor.getString(cursor.getColumnIndex("Data"));
                    } else
                    {
                        cursor.close();
                    }
                }finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                cursor.close();
            }


        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();
    }

    /**
     * Reads only NewGame from the newest row and leaves myDBHelper set for the later reads; an
     * empty table keeps the default of 1.
     */
    void isGameNew() {
        myDBHelper = new MyDBHelper(getActivity(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                newGame = cursor.getInt(cursor.getColumnIndex("NewGame"));

            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    /**
     * Fills the board once the views exist. For a new game it labels the hotkeys, zeroes leg and
     * set counts, shows names and darts, and makes the First player both thrower and starter.
     * startNewLeg then sets the starting scores and writes the opening row. Otherwise loadText
     * restores the saved snapshot.
     */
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

            // These remainders from the newest row are replaced by startNewLeg's starting scores
            // below.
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

            // numberGame is set to 1 here, overriding startNewLeg's increment. The opening row
            // already stored NewGame 0, so the next onCreateView takes the loadText branch.
            newGame = 0;
            numberGame = 1;

            generateLayoutView();

        } else {
            loadText();
        }
    }

    /**
     * Inserts one row describing the board after a turn or at a leg start, marked with the game
     * type, dateCurrent, and "-" in Stat and Hist. With numClick 0 it is a leg-opening row: inputs
     * and dart counts are "-" and the starter gets "1" in its Begin column. Otherwise inputs and
     * dart totals are stored. SQLite's dynamic column types accept the mix of "-" text and
     * integers.
     */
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

            // An input that does not parse, such as an empty field, is stored as 0.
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

        // BeginLeg is where undo takes the thrower from when it steps back onto a leg-opening row.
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

        // histClearOn goes only into the opening row of a new game (numClick 0 and numberGame 1);
        // later rows written here get 0.
        if (numClick == 0 && numberGame==1) {
            saveStepVar.put("histClearOn", histClearOn);
        }
        else{
            saveStepVar.put("histClearOn", 0);
        }

        saveStepVar.put("Player1End","-");
        saveStepVar.put("Player2End","-");
        saveStepVar.put("Player3End","-");

        // A remainder of 0 marks that player's End column and sets looser to whichever other
        // player is further from finishing: player 1 on 0, player 2 on 40 and player 3 on 100 give
        // looser 3.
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

        // Without checkout statistics no dialog sets DoubleIn, so the finishing thrower's row gets
        // DoubleIn 1 here.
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

    /**
     * Deletes the newest history row (Hist "1") of this game type whose Data lies between
     * dateLowHist and dateCurrent, compared as strings with inclusive BETWEEN; nothing happens
     * when no row matches.
     */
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
        whereArgs = new String[] {String.valueOf(gameType), String.valueOf(numberGame), "-", "-", String.valueOf(numberGame), String.valueOf(dateCurrent), String.valueOf(dateCurrent)};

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

    /**
     * Recomputes all three match averages on the calling thread: the UI thread from startNewLeg, a
     * background thread from BuildArrayTaskCalculateAverageBothPlayer.
     */
    void CalculateAverageBothPlayer(){
        CalculateAverageOnePlayer(1);
        CalculateAverageOnePlayer(2);
        CalculateAverageOnePlayer(3);
    }

    /**
     * Starts the three averages in the background; onPostExecute shows them.
     */
    void CalculateAverageBothPlayerTask() {
        new BuildArrayTaskCalculateAverageBothPlayer().execute();
    }

    /**
     * Match average for one player. It sums the player's input over rows whose PlayerThrow is that
     * player, for this game type, with Stat and Hist "-" and Data between dateLowHist and
     * dateCurrent. It then sums the dart steps of the same rows and scales to three darts. It runs
     * inside an AsyncTask, uses its own helper and selection, and writes only the matching Average
     * field.
     */
    void CalculateAverageOnePlayer (int mPlGoAverage) {//сложим все результаты всех попыток и поделим на количество

        String mPlayerIn = "Player1In";
        String mPlayerArrNumStep = "Player1ArrNumStep";
        if (mPlGoAverage ==2) {
            mPlayerIn = "Player2In";
            mPlayerArrNumStep = "Player2ArrNumStep";
        }
        if (mPlGoAverage ==3) {
            mPlayerIn = "Player3In";
            mPlayerArrNumStep = "Player3ArrNumStep";
        }

        MyDBHelper avgDBHelper = new MyDBHelper(getActivity().getApplicationContext(),dbVer);
        SQLiteDatabase db = avgDBHelper.getWritableDatabase();
        Cursor cursor = null;

        double sum = 0.0, average = 0.0;
        int arrowCount = 0;

        String avgWhereClause = "GameType = ? AND Stat = ? AND Hist = ? AND PlayerThrow = ? AND Data BETWEEN ? AND ?";
        String[] avgWhereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(playerThrow(mPlGoAverage)), String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

        try {

            cursor = db.query(table, null, avgWhereClause, avgWhereArgs, null, null, null);

            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst() ) {

                do{
                    if (cursor.getInt(cursor.getColumnIndex(mPlayerIn)) >= 0) sum += cursor.getInt(cursor.getColumnIndex(mPlayerIn));
                    // переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                }  while (cursor.moveToNext());
            }
            cursor.close();

            cursor = db.query(table, null, avgWhereClause, avgWhereArgs, null, null, null);
            if (cursor.moveToFirst() ){

                do{
                    if (cursor.getInt(cursor.getColumnIndex(mPlayerArrNumStep)) >0)  arrowCount+=cursor.getInt(cursor.getColumnIndex(mPlayerArrNumStep));
                    // переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                }  while (cursor.moveToNext());

                // Dividing by darts rather than turns keeps short finishing turns fair: 60 in
                // three darts and 40 in two give 100*3/5 = 60.0. Turns of 60, 45 and 100 give
                // 205*3/9 = 68.33, and no darts leaves 0.
                if ( !(arrowCount==0)) average = sum*3/arrowCount;
            }
            cursor.close();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

        // Rounded half-up to one decimal from the exact binary value of the double, so 68.333
        // becomes 68.3.
        BigDecimal bd = new BigDecimal(average);
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        average = bd.doubleValue();
        if (mPlGoAverage ==1) Average1 = average;
        if (mPlGoAverage ==2) Average2 = average;
        if (mPlGoAverage ==3) Average3 = average;

    }

    /**
     * Per-leg version of CalculateAverageOnePlayer: rows must also match numberGame, and BETWEEN
     * dateCurrent AND dateCurrent keeps only the current game's Data. saveHist calls it on the UI
     * thread, and unlike the match version it reassigns myDBHelper and the shared whereClause
     * fields.
     */
    void CalculateAverageOnePlayerWithNumberGame (int mPlGoAverage) {//сложим все результаты всех попыток и поделим на количество

        String mPlayerIn = "Player1In";
        String mPlayerArrNumStep = "Player1ArrNumStep";
        if (mPlGoAverage ==2) {
            mPlayerIn = "Player2In";
            mPlayerArrNumStep = "Player2ArrNumStep";
        }
        if (mPlGoAverage ==3) {
            mPlayerIn = "Player3In";
            mPlayerArrNumStep = "Player3ArrNumStep";
        }

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(),dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        double sum = 0.0, average = 0.0;
        int arrowCount = 0;

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND PlayerThrow = ? AND numberGame = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(playerThrow(mPlGoAverage)), String.valueOf(numberGame), String.valueOf(dateCurrent), String.valueOf(dateCurrent)};

        try {

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst() ) {

                do{
                    if (cursor.getInt(cursor.getColumnIndex(mPlayerIn)) >= 0) sum += cursor.getInt(cursor.getColumnIndex(mPlayerIn));
                    // переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                }  while (cursor.moveToNext());
            }
            cursor.close();

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst() ){

                do{
                    if (cursor.getInt(cursor.getColumnIndex(mPlayerArrNumStep)) >0)  arrowCount+=cursor.getInt(cursor.getColumnIndex(mPlayerArrNumStep));
                    // переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                }  while (cursor.moveToNext());

                if ( !(arrowCount==0)) average = sum*3/arrowCount;
            }
            cursor.close();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

        BigDecimal bd = new BigDecimal(average);
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        average = bd.doubleValue();
        if (mPlGoAverage ==1) Average1 = average;
        if (mPlGoAverage ==2) Average2 = average;
        if (mPlGoAverage ==3) Average3 = average;

    }

    // значение PlayerThrow в строках ходов игрока
    int playerThrow(int player) {
        // PlayerThrow holds the thrower's number as saveStep writes plGo, so the player number is
        // used unchanged.
        return player;
    }

    /**
     * Runs CalculateAverageOnePlayer for plGoAverage in the background and refreshes the labels
     * afterwards.
     */
    void CalculateAverageOnePlayerTask () {
        BuildArrayTaskCalculateAverageOnePlayer yourAsyncTask = new BuildArrayTaskCalculateAverageOnePlayer();
        yourAsyncTask.execute();
    }

    /**
     * Called from endSave while plGo is still the leg winner. It snapshots the thrower and dart
     * counts for endGame's summary and computes per-leg averages. It then inserts a history row
     * with Hist "1" whose dart columns hold only the winner's total, averages in the input
     * columns, and "-" in the per-turn columns. Its histClearOn column takes statClearOn and First
     * takes beginGame.
     */
    void saveHist () {// сохранение итоговой записи игры в историю

        plGoSaved = plGo;
        pl1ArrowNumSaved = pl1ArrowNum;
        pl2ArrowNumSaved = pl2ArrowNum;
        pl3ArrowNumSaved = pl3ArrowNum;

        CalculateAverageOnePlayerWithNumberGame(1);//считаем средний по одному игроку
        CalculateAverageOnePlayerWithNumberGame(2);
        CalculateAverageOnePlayerWithNumberGame(3);

        ContentValues cv = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        cv.put("Pl1Name", player1Name);
        cv.put("Pl2Name", player2Name);
        cv.put("Pl3Name", player3Name);

        // plGo is the leg winner here, so only that player's dart total is kept and the others are
        // stored as 0.
        if (plGo ==1) {
            cv.put("Player1ArrNum", pl1ArrowNum);
            cv.put("Player2ArrNum", 0);
            cv.put("Player3ArrNum", 0);
        }
        if (plGo ==2) {
            cv.put("Player2ArrNum", pl2ArrowNum);
            cv.put("Player1ArrNum", 0);
            cv.put("Player3ArrNum", 0);
        }
        if (plGo ==3) {
            cv.put("Player2ArrNum", 0);
            cv.put("Player1ArrNum", 0);
            cv.put("Player3ArrNum", pl3ArrowNum);
        }

        if (setsOn == 1) {
            cv.put("BeginSet", beginSet);
            cv.put("SetNumber", setNumber);
            cv.put("Player1CountSet", pl1CountSet);
            cv.put("Player2CountSet", pl2CountSet);
            cv.put("Player3CountSet", pl3CountSet);
        } else {
            cv.put("BeginSet", "-");
            cv.put("Player1CountSet", "-");
            cv.put("Player2CountSet", "-");
            cv.put("Player3CountSet", "-");
            cv.put("SetNumber", "-");
        }
        cv.put("Player1Count", pl1Count);
        cv.put("Player2Count", pl2Count);
        cv.put("Player3Count", pl3Count);

        // An average of 0, meaning no darts counted, is stored as "-" rather than 0.0.
        if (Average1 !=0) cv.put("Player1In", String.valueOf(Average1));
        else cv.put("Player1In", "-");

        if (Average2 !=0) cv.put("Player2In",  String.valueOf(Average2));
        else cv.put("Player2In", "-");

        if (Average3 !=0) cv.put("Player3In",  String.valueOf(Average3));
        else cv.put("Player3In", "-");

        cv.put("GameType", gameType);
        cv.put("Sets", setsOn);
        cv.put("First", beginGame);
        cv.put("Data", dateCurrent);
        cv.put("DataHist", dateCurrentHist);
        cv.put("Stat", "-");
        cv.put("Hist", "1");

        cv.put("numberGame", numberGame);

        cv.put("histClearOn",statClearOn);

        cv.put("CheckOutMode",checkoutmode);

        cv.put("LegNumber", "-");
        cv.put("BeginLeg","-");
        cv.put("PlayerThrow","-");
        cv.put("NumClickOk","-");
        cv.put("Player1Res", "-");
        cv.put("Player2Res", "-");
        cv.put("Player3Res", "-");
        cv.put("Player1ArrNumStep", "-");
        cv.put("Player2ArrNumStep","-");
        cv.put("Player3ArrNumStep", "-");
        cv.put("DoubleAttempt1", "-");
        cv.put("DoubleAttempt2","-");
        cv.put("DoubleAttempt3", "-");
        cv.put("DoubleIn1", "-");
        cv.put("DoubleIn2","-");
        cv.put("DoubleIn3","-");
        cv.put("Player1Begin", "-");
        cv.put("Player2Begin", "-");
        cv.put("Player3Begin", "-");
        cv.put("Player1End","-");
        cv.put("Player2End","-");
        cv.put("Player3End", "-");
        cv.put("DO", "-");
        cv.put("SetsLevel","-");
        cv.put("NewGame","-");

        db.insert(table, null, cv);
        db.close();
    }

    /**
     * Writes the board snapshot to "MyPref" with apply, which updates the in-memory values at once
     * and writes to disk in the background. Remainders, inputs and hints are saved as displayed
     * text, so loadText can put the views back as they looked.
     */
    void saveText() {

        // Saving the values.
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("DataHist_3pl", dateCurrentHist);
        editor.putString("DateLowHist_3pl", dateLowHist);
        editor.putString("Data_3pl",dateCurrent);

        editor.putInt("LegNumber_3pl",legNumber);
        editor.putInt("SetNumber_3pl",setNumber);
        editor.putInt("NumberGame_3pl",numberGame);
        editor.putInt("First_3pl",pl);
        editor.putInt("Pair_3pl",doubles);
        editor.putInt("ThrowPair_3pl",plGoDoubles);

        editor.putString("Player12_Name_3pl",  player12Name);
        editor.putString("Player22_Name_3pl",  player22Name);
        editor.putString("Player1_Name_3pl",  player1Name);
        editor.putString("Player2_Name_3pl",  player2Name);
        editor.putString("Player3_Name_3pl",  player3Name);

        editor.putString("Player1_Res_3pl",  textViewPl1Res.getText().toString());
        editor.putString("Player2_Res_3pl",  textViewPl2Res.getText().toString());
        editor.putString("Player3_Res_3pl",  textViewPl3Res.getText().toString());

        editor.putString("Player1_In_3pl",  textViewPl1In.getText().toString());
        editor.putString("Player2_In_3pl",  textViewPl2In.getText().toString());
        editor.putString("Player3_In_3pl",  textViewPl3In.getText().toString());

        editor.putString("Player1_Stat_3pl",  textViewPl1Stat.getText().toString());
        editor.putString("Player2_Stat_3pl",  textViewPl2Stat.getText().toString());
        editor.putString("Player3_Stat_3pl",  textViewPl3Stat.getText().toString());

        editor.putInt("Player1_Wins_3pl",     pl1Count);
        editor.putInt("Player2_Wins_3pl",     pl2Count);
        editor.putInt("Player3_Wins_3pl",     pl3Count);
        editor.putInt("Player1_SetWins_3pl",  pl1CountSet);
        editor.putInt("Player2_SetWins_3pl",  pl2CountSet);
        editor.putInt("Player3_SetWins_3pl",  pl3CountSet);

        editor.putInt("pl1ArrowNum_3pl",  pl1ArrowNum);
        editor.putInt("pl2ArrowNum_3pl",  pl2ArrowNum);
        editor.putInt("pl3ArrowNum_3pl",  pl3ArrowNum);

        editor.putInt("BeginGame_3pl", beginGame);
        editor.putInt("BeginLeg_3pl", plGo);
        editor.putInt("NumClick_3pl", numClick);
        editor.putInt("GameType_3pl",gameType);
        editor.putInt("Comp_3pl",comp);
        editor.putInt("Exit_3pl", exit);
        editor.putInt("CompLvl_3pl", compLvl);
        editor.putInt("CompDO_3pl", compDO);
        editor.putInt("SavedLastForDouble_3pl", lastForDouble);
        editor.putInt("SavedLock_3pl", lock);
        editor.putInt("SavedDOTry_3pl", DOtry);
        editor.putInt("SavedLvl1_1_3pl", Lvl1_1);
        editor.putInt("SavedLvl1_2_3pl", Lvl1_2);
        editor.putInt("SavedLvl1_3_3pl", Lvl1_3);
        editor.putInt("SavedLvl1_4_3pl", Lvl1_4);
        editor.putInt("SavedLvl1_5_3pl", Lvl1_5);
        editor.putInt("SavedSetsOn_3pl", setsOn);
        editor.putInt("SavedHotKeysOn_3pl", hotkeysOn);
        editor.putBoolean("SavedGameReed_3pl", gameReed);
        editor.putInt("SavedSetsLevel_3pl", setsLvl);
        editor.putInt("SavedDO_3pl", exitDO);
        editor.putInt("SavedCheckOutMode_3pl", checkoutmode);
        editor.apply();

    }

    /**
     * Restores a running game from the "MyPref" snapshot; missing keys give empty text or 0.
     * Names, remainders, inputs, hints, counts, dart totals, thrower, starter and rule flags come
     * back. Hotkeys are relabelled, their row's visibility set, and averages recomputed in the
     * background. colorsIn runs after the inputs are restored and clears the thrower's input, so
     * only the other players' entries reappear.
     */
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

        // Writes the restored names into the name views.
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
        String Player3Stat = sharedpreferences.getString("Player3_Stat_3pl", "");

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
        pl3ArrowNum = Pl3_ArrowNum;

        beginGameIndicator();

        // Hides or shows the whole hotkey row to match the hotkeysOn value.
        if (hotkeysOn == 0) {
            linearHotkeys.setVisibility(View.GONE);
        } else {
            linearHotkeys.setVisibility(View.VISIBLE);
        }

        generateLayoutView();
        CalculateAverageBothPlayerTask();

        String plResPl1 = textViewPl1Res.getText().toString();
        String plResPl2 = textViewPl2Res.getText().toString();
        String plResPl3 = textViewPl3Res.getText().toString();

        boolean res2 = false;

        // Under straight-out a remainder of 1 is handled like 0. When any remainder is 0, or that
        // 1, and comp is not 1, undo removes the newest turn row and rebuilds the board from the
        // row before it.
        if (plResPl1.equals("1") | plResPl2.equals("1") | plResPl3.equals("1")) {
            if (exitDO == 0) {
                res2 = true;
            }
        }

        if (plResPl1.equals("0") | plResPl2.equals("0") | plResPl3.equals("0") | res2) {
            if(comp != 1) {
                undo();
            }
        }

    }

    /**
     * Enters 5 for the thrower and submits it; with auto input on, the posted auto-OK submits it
     * after the delay instead.
     */
    void testModeGo() {
        onClick5(null);
        if(autoInputOn != 1) {
            onClickOk(null);
        }
    }

    public void onClick(View v) { }

    //ДЛЯ МНОГОПОТОЧНОСТИ

    class BuildArrayTaskCalculateAverageOnePlayer extends AsyncTask<Void, Void, Void> {
        /**
         * Background recompute of one player's match average. The labels for all three players are
         * updated in onPostExecute on the UI thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Replaces the process-wide VM policy with one built with no checks enabled before the
            // database work starts.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            // plGoAverage is read only now, when the background work starts, so a switchPl that
            // runs before this point changes which player is averaged.
            CalculateAverageOnePlayer(plGoAverage);

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {

            // getResources needs the fragment to be attached; it throws IllegalStateException if
            // the task finishes after the fragment has been detached.
            Resources res = getResources();
            textViewPl1Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average1));
            textViewPl2Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average2));
            textViewPl3Avg.setText(res.getText(R.string.avg_display) + " " + String.valueOf(Average3));

            super.onPostExecute(result);
        }
    }

    /**
     * Background recompute of all three match averages; the results reach the labels only in
     * onPostExecute, on the UI thread.
     */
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
    }}

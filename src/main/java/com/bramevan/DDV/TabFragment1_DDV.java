/*
 * Runs a one-player dart training screen: each round of up to three darts is entered by toggling
 * three hit buttons for the current target and confirming with OK. The target is T20 in the DDV
 * game and a double sector otherwise. The game mode is read from the first myGame row before the
 * layout is wired, and readTable then either starts a fresh leg or restores the one in progress
 * from SharedPreferences. Each accepted OK adds the round's hits to the running total and inserts
 * a step row keyed by GameType, the Data timestamp and numberGame, so undo can remove the newest
 * row. Reaching the set number of rounds opens an end dialog; confirming it writes a summary row
 * with per-dart counts and a rating index, then locks input until OK starts a new leg.
 */
package com.bramevan.DDV;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.Constants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.grantland.widget.AutofitHelper;

public class TabFragment1_DDV extends Fragment {

    /**
     * Preference file that saveText writes on pause and loadText reads back to rebuild the leg.
     */
    public static final String MyPREF = "MyPref";
    /**
     * Settings file read by read_Shared_State and startTimer for the auto-input switch and its
     * delay; both values are stored as strings and parsed with Integer.parseInt.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String autoInputOn_state = "autoInputOn_state_x01";
    public static final String autoInputOnSec_state = "autoInputOnSec_state";

    /**
     * Static, so the value readGame sets for a double training is shared by every instance; it
     * tags each row written and filters the queries in readTable, undo and statCalc.
     */
    static String gameType = "DDV";
    /**
     * Defaults that readGame overwrites: 67 rounds and 200 darts on T20 in Training_table for DDV,
     * or 10 rounds and 30 darts on a double in Double_Training_table otherwise.
     */
    String table = "Training_table";
    String sector = "T20";
    int numberOfSteps = 10;
    int numberOfThrows = 30;
    /**
     * secondsLvl is the auto-input delay in seconds; autoInputOn is 1 when OK is to be pressed
     * automatically after a hit is marked.
     */
    int secondsLvl = 0, autoInputOn = 0;
    String TAG = "TAG";

    MyDBHelper myDBHelper;
    TextView textViewPl2In, textViewPl2Res;
    TextView editText1, editText2, textViewPl1Res, textViewPl2Stat;
    TextView btn0, btn1, btn2, btn3, btn4;
    TextView textViewPl1In, textViewPl1Stat;
    TextView btnOk, btnUndo;
    ImageView btnClr;
    Drawable mSelector_x01;
    View mSelector_x01V, mDialog_choose_theme;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01;
    TextView tv_btn1, tv_btn2, tv_btn3;
    TextView btn5, btn6, btn7, btn8, btn9;

    Handler handler;
    String currentDate, currentDateSimp, dateCurrent, dateCurrentHist;
    DateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
    /**
     * Produces the Data timestamp string that groups all rows of one leg together.
     */
    DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
    SharedPreferences prefs1 = null;

    TypedValue typedValue = new TypedValue();
    /**
     * Keys under which saveText stores the leg in MyPref and loadText reads it back.
     */
    final String SavedNumberGame = "numberGame_ddv";
    final String SavedPl2Name = "Player2_Name_ddv";
    final String SavedPl2LegCount = "Player2_Wins_ddv";
    final String SavedPl2Res = "Player2_Res_ddv";
    final String SavedPl2Stat = "Player2_Stat_ddv";
    final String SavedPl2In = "Player2_In_ddv";
    final String SavedPl2Arrows = "pl2ArrowNum_ddv";
    final String SavedBeginGame = "BeginGame_ddv";
    final String SavedPointsIn = "BeginLeg_ddv";
    final String SavedNumberClick = "NumClick_ddv";
    final String SavedLock = "Lock_ddv";
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    private String rank = "Rank";

    int numberGame, dbVer = MyDBHelper.dbVer;
    /**
     * numClick counts accepted OK presses in the current leg and equals the NumClickOk of its
     * newest step row; pl2PointsIn is the running hit total shown in textViewPl2Res.
     */
    int antiStress, beginGame = 0, histClearOn, newGame, pl2PointsIn = 0, numClick = 0, pl1Count = 0, pl2Count = 0;
    /**
     * lock is 0 while a leg is played and 1 once the end dialog is confirmed; while it is 1 the
     * hit, clear and undo buttons only flash OK, and OK starts a new leg. plGo is never changed
     * here, so onClickClr always works on textViewPl2In.
     */
    int pl1InT = 0, pl2InT = 0, numPlayers, lock = 0, plGo = 1, pl = 0;
    /**
     * pl2ArrowNum counts rounds recorded, not darts; the dart count shown is pl2ArrowNum * 3.
     * pointspl2 is the leg's hit total summed by statCalc.
     */
    int pointspl2 = 0, pointspl2T = 0, pl1ArrowNum = 0, pl2ArrowNum = 0;

    /**
     * Per-leg statistics filled by statCalc: hits counted per dart position, per pair of
     * positions, and rounds with one, two or three hits.
     */
    int firstDart, secondDart, thirdDart, firstDartT, secondDartT, thirdDartT;
    int firstSecondDart, firstThirdDart, secondThirdDart;
    /**
     * Hit flags for the three darts of the current round: 1 when marked as a hit, 0 otherwise, so
     * their sum is the round's score.
     */
    int firstArrow = 0, secondArrow = 0, thirdArrow = 0;
    int rows, rows2, rowsBest;
    final String SavedfirstArrow = "SavedfirstArrow";
    final String SavedsecondArrow = "SavedsecondArrow";
    final String SavedthirdArrow = "SavedthirdArrow";

    String winner, game;
    String whereClause, whereArgs[];
    /**
     * percent is the halved hit total and indexDDV its rating, both set by ddvCalc.
     */
    double percent, indexDDV;
    int oneDart, twoDart, threeDart;

    SharedPreferences sharedpreferences;
    SharedPreferences mSettings;

    int mColorAccent, mColorAccent2, mColorFilter, mColorPrimarySText;
    int mColorBackground, mColorBegin, mColorBeginNo, mColorAccentDart, mColorPrimaryLight;
    int mColorPrimary, mColorPrimary2, mColorSecondaryText, mColorPrimaryText, mColorPrimaryDark;

    String[] doublesDecrease = {"D25", "D20", "D19", "D18", "D17", "D16", "D15", "D14", "D13", "D12", "D11", "D10",
            "D9", "D8", "D7", "D6", "D5", "D4", "D3", "D2", "D1"};
    String[] doublesIncrease = {"D1", "D2", "D3", "D4", "D5", "D6", "D7", "D8", "D9", "D10", "D11", "D12", "D13",
            "D14", "D15", "D16", "D17", "D18", "D19", "D20", "D25"};
    String[] doublesClock = {"D1", "D18", "D4", "D13", "D6", "D10", "D15", "D2", "D17", "D3", "D19", "D7", "D16",
            "D8", "D11", "D14", "D9", "D12", "D5", "D20", "D25"};
    String[] doublesAntiClock = {"D5", "D12", "D9", "D14", "D11", "D8", "D16", "D7", "D19", "D3", "D17", "D2",
            "D15", "D10", "D6", "D13", "D4", "D18", "D1", "D20", "D25"};
    String Pl2Name;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_1_ddv, container, false);
        // readGame runs first so the table, sector and round counts are set before readTable and
        // loadText use them.
        readGame();
        btn1 = (TextView) view.findViewById(R.id.btn1);
        btn2 = (TextView) view.findViewById(R.id.btn2);
        btn3 = (TextView) view.findViewById(R.id.btn3);

        btnOk = (TextView) view.findViewById(R.id.btnOk);

        btnClr = (ImageView) view.findViewById(R.id.btnClr);
        btnUndo = (TextView) view.findViewById(R.id.btnUndo);

        tv_btn1 = (TextView) view.findViewById(R.id.tv_btn1);
        tv_btn2 = (TextView) view.findViewById(R.id.tv_btn2);
        tv_btn3 = (TextView) view.findViewById(R.id.tv_btn3);

        textViewPl2In = (TextView) view.findViewById(R.id.textViewPl2In);

        // The label under each dart button shows the target sector while that dart is marked, for
        // example "T20" in DDV, and "0" otherwise; onClick1 toggles the hit flag itself.
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (tv_btn1.getText().toString().equals("0")) {
                    tv_btn1.setText(sector);
                } else {
                    tv_btn1.setText("0");
                }
                onClick1(null);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (tv_btn2.getText().toString().equals("0")) {
                    tv_btn2.setText(sector);
                } else {
                    tv_btn2.setText("0");
                }
                onClick2(null);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (tv_btn3.getText().toString().equals("0")) {
                    tv_btn3.setText(sector);
                } else {
                    tv_btn3.setText("0");
                }
                onClick3(null);
            }
        });

        btnClr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onClickClr(null);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Taps arriving within 85 ms of the previous OK or undo are dropped;
                // Constants.lastClickTime is the shared timestamp and is updated only after the
                // press has been handled.
                long currentClickTime = System.currentTimeMillis();
                long elapsedTime = currentClickTime - Constants.lastClickTime;
                if (elapsedTime < 85L) {
                    return;
                }
                onClickOk(null);
                Constants.lastClickTime = System.currentTimeMillis();
            }
        });

        btnUndo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A pending auto-OK is cancelled before undo so it cannot fire on the restored
                // round; afterwards all three buttons get their base backgrounds and "0" labels.
                if (lock == 0) {
                    long currentClickTime = System.currentTimeMillis();
                    long elapsedTime = currentClickTime - Constants.lastClickTime;
                    if (elapsedTime < 85L) {
                        return;
                    }
                    stopTimer();
                    undo();
                    btn1SetBackRes();
                    btn3SetBackRes();
                    btn2SetBackRes();
                    resetBtnsPoints();
                    Constants.lastClickTime = System.currentTimeMillis();
                } else {
                    flashOK();
                }
            }
        });

        textViewPl2Res = (TextView) view.findViewById(R.id.textViewPl2Res);
        editText2 = (TextView) view.findViewById(R.id.editText2);
        AutofitHelper.create(editText2);

        textViewPl2Stat = (TextView) view.findViewById(R.id.textViewPl2Stat);

        // The MyPref store and the database helper must exist before readTable, because its
        // loadText branch reads sharedpreferences and startNewLeg writes through myDBHelper.
        sharedpreferences = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);

        prefs1 = getActivity().getSharedPreferences("com.bramevan", Context.MODE_PRIVATE);

        setColors();
        readTable();
        handler = new Handler();
        // Auto-input settings are read last; startTimer only runs from button clicks, which come
        // after this view is returned and mSettings is set.
        read_Shared_State();

        return view;

    }

    /**
     * Takes the Game column of the first myGame row and configures the training from it. "DDV"
     * means 67 rounds and 200 darts on T20, stored in Training_table. For any other value,
     * CommonCostants maps the name to the row tag and the double's sector name, rows go to
     * Double_Training_table, and 10 rounds of 3 darts give numberOfThrows 30.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = db.query("myGame", null, null, null, null, null, null);
        if (c.moveToFirst()) {
            int game_index = c.getColumnIndex("Game");
            game = c.getString(game_index);

        }
        c.close();
        db.close();
        if (game.equals("DDV")) {
            sector = "T20";
            table = "Training_table";
            numberOfSteps = 67;
            numberOfThrows = 200;
        } else {
            gameType = CommonCostants.trainingGameType(game);
            sector = CommonCostants.trainingDGameGetDoubleSectorName(game);
            table = "Double_Training_table";
            numberOfSteps = 10;
            numberOfThrows = 3 * numberOfSteps;
        }
    }

    /**
     * The auto-input switch is re-read on every hit, so a settings change takes effect without
     * recreating the view. In auto mode it schedules autoOnClickOk after secondsLvl seconds and
     * fades the pressed button over the same span. The cast requires button_pressed_transition to
     * inflate as a TransitionDrawable.
     */
    public void startTimer(TextView textView) {
        if (Integer.parseInt(mSettings.getString(autoInputOn_state, "0")) != autoInputOn) {
            autoInputOn = Integer.parseInt(mSettings.getString(autoInputOn_state, "0"));
        }
        if (autoInputOn == 1) {
            handler.postDelayed(autoOnClickOk, secondsLvl * 1000);
            setTransition(textView, R.drawable.button_pressed_transition);
            ((TransitionDrawable) textView.getBackground()).startTransition(secondsLvl * 1000);
        }

    }

    void setTransition(TextView textView, Integer trans) {
        textView.setBackgroundResource(trans);
    }

    /**
     * Acts only in auto mode: it drops the pending OK, replaces any running transition with the
     * base backgrounds and makes the dart buttons clickable again.
     */
    public void stopTimer() {
        if (autoInputOn == 1) {
            handler.removeCallbacks(autoOnClickOk);
            setBtnInitialColors();
            buttonsOn();
        }
    }

    void setBtnInitialColors() {
        btn1.setBackgroundResource(R.drawable.layer_button_base);
        btn2.setBackgroundResource(R.drawable.layer_button_base);
        btn3.setBackgroundResource(R.drawable.layer_button_base);
        btnOk.setBackgroundResource(R.drawable.selector_keyboard_ok);
    }

    void read_Shared_State() {
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        autoInputOn = Integer.parseInt(mSettings.getString(TabFragment1_DDV.autoInputOn_state, "0"));
        // The stored setting is offset by one, so "0" gives a one-second delay and "2" gives
        // secondsLvl 3, which startTimer turns into 3000 ms.
        secondsLvl = Integer.parseInt(mSettings.getString(TabFragment1_DDV.autoInputOnSec_state, "0")) + 1;
    }

    void buttonsLock() {
        btn1.setClickable(false);
        btn2.setClickable(false);
        btn3.setClickable(false);

    }

    void buttonsOn() {
        btn1.setClickable(true);
        btn2.setClickable(true);
        btn3.setClickable(true);

    }

    @Override
    public void onDestroy() {
        // Removes a pending automatic OK so it does not run against the views of a destroyed
        // fragment.
        handler.removeCallbacks(autoOnClickOk);
        super.onDestroy();
    }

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

    void btnOkSetBackRes() {
        btnOk.setBackgroundResource(R.drawable.selector_keyboard_ok);
    }

    void btn1SetBackRes() {
        btn1.setBackgroundResource(R.drawable.layer_button_base);
    }

    void btn1OnSetBackRes() {
        btn1.setBackgroundResource(R.drawable.layer_button_ddv_pressed);
    }

    void btn2SetBackRes() {
        btn2.setBackgroundResource(R.drawable.layer_button_base);
    }

    void btn2OnSetBackRes() {
        btn2.setBackgroundResource(R.drawable.layer_button_ddv_pressed);
    }

    void btn3SetBackRes() {
        btn3.setBackgroundResource(R.drawable.layer_button_base);
    }

    void btn3OnSetBackRes() {
        btn3.setBackgroundResource(R.drawable.layer_button_ddv_pressed);
    }

    /**
     * Syncs the three dart buttons with the hit flags. After 66 rounds the third button becomes
     * unclickable; in DDV that leaves two darts for the 67th round, since 66 × 3 = 198 of the 200.
     * In manual mode each button shows pressed or base by its flag. In auto mode only unmarked
     * buttons are reset, so a marked one keeps the transition started by startTimer.
     */
    void buttonOn() {

        if (pl2ArrowNum == 66) {
            btn3.setClickable(false);
        } else {
            btn3.setClickable(true);
            if (autoInputOn == 0) {
                if (thirdArrow == 0) {
                    btn3SetBackRes();
                }
                        if (thirdArrow == 1) {
                            btn3OnSetBackRes();
                        }
            } else {
                    if (thirdArrow == 0) {
                        btn3SetBackRes();
                    }
            }
        }

        if (autoInputOn == 0) {
            if (firstArrow == 0) {
                btn1SetBackRes();
            }if (firstArrow == 1) {
                btn1OnSetBackRes();
            } if (secondArrow == 0) {
                btn2SetBackRes();
            }if (secondArrow == 1) {
                btn2OnSetBackRes();
            }
        } else {
            if (firstArrow == 0) {
                btn1SetBackRes();
            }
            if (secondArrow == 0) {
                btn2SetBackRes();
            }
        }
    }

    /**
     * Toggles the first dart's hit flag. Any pending auto-OK is cancelled first, so marking
     * another dart restarts the countdown from that dart, and unmarking leaves no timer running.
     */
    public void onClick1(View view) {
        if (lock == 0) {
            handler.removeCallbacks(autoOnClickOk);

            if (firstArrow == 0) {
                firstArrow = 1;
                startTimer(btn1);
            } else {
                firstArrow = 0;
            }
            buttonOn();
        } else {
            flashOK();
        }
    }

    public void onClick2(View view) {
        if (lock == 0) {
            handler.removeCallbacks(autoOnClickOk);

            if (secondArrow == 0) {
                secondArrow = 1;
                startTimer(btn2);
            } else {
                secondArrow = 0;
            }
            buttonOn();
        } else {
            flashOK();
        }
    }

    public void onClick3(View view) {
        if (lock == 0) {
            handler.removeCallbacks(autoOnClickOk);

            if (thirdArrow == 0) {
                thirdArrow = 1;
                startTimer(btn3);
            } else {
                thirdArrow = 0;

            }
            buttonOn();
        } else {
            flashOK();
        }
    }

    /**
     * Deletes the last character of the active input view through method; with plGo at 1 that is
     * textViewPl2In, which holds the "darts / remaining" text.
     */
    public void onClickClr(View view) {
        if (lock == 0) {
            if (plGo == 0) {
                if (textViewPl1In.getText().length() > 0) {
                    method(textViewPl1In.getText().toString());
                }
            } else {
                if (textViewPl2In.getText().length() > 0) {
                    method(textViewPl2In.getText().toString());
                }
            }
        } else {
            flashOK();
        }
    }

    /**
     * Returns the string without its last character and writes it to the active input view; null
     * or empty input is returned as given and nothing is written.
     */
    public String method(String str) {

        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            if (plGo == 0)
                textViewPl1In.setText(String.valueOf(str));
            else
                textViewPl2In.setText(String.valueOf(str));
        }
        return str;
    }

    /**
     * Posted by startTimer and removed by the hit buttons, stopTimer and onDestroy; it runs the
     * same path as a manual OK but skips the 85 ms debounce.
     */
    final Runnable autoOnClickOk = new Runnable() {

        public void run() {
            onClickOk(null);
        }
    };

    /**
     * In play it records one round: the counters rise first, displayScores adds the flags to the
     * total, and saveStep stores the row while the flags are still set. Only then are the flags
     * cleared. For example, marking darts 1 and 3 adds 2 to the total and stores flags 1, 0, 1
     * with Player1In 2. checkForEndGame may open the end dialog from inside this call. While
     * locked, the same button starts a new leg under a fresh timestamp.
     */
    public void onClickOk(View view) {

        if (lock == 0) {

            resetBtnsPoints();

            stopTimer();

            // Once all numberOfSteps rounds are in, further OK presses in play do nothing until
            // the end dialog either locks the leg or undoes a round.
            if (pl2ArrowNum != numberOfSteps) {
                    numClick++;
                    pl2ArrowNum++;
                    displayScores();
                    saveStep();
                    sectorDisplay();
                    checkForEndGame();
                    firstArrow = 0;
                    secondArrow = 0;
                    thirdArrow = 0;
                    buttonOn();
            }
        } else {
            setNewDate();
            startNewLeg();
            sectorDisplay();
        }
    }

    /**
     * Builds the Data timestamp that keys every row of the next leg, keeping its rows apart from
     * earlier legs in undo and statCalc.
     */
    void setNewDate() {
        currentDate = dateFormat.format(Calendar.getInstance().getTime());
        dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
        dateCurrent = currentDateSimp;
    }

    void sectorDisplay() {

        Resources res = getResources();
        // Shows the throw prompt followed by the current target sector in the status view.
        textViewPl2Stat.setText(res.getText(R.string.throwT20) + " " + sector);

    }

    void checkForEndGame() {

                if (pl2ArrowNum == numberOfSteps) {
                    endDiallog();
                }
    }

    /**
     * Opens a non-cancelable dialog at 90% of the screen width showing the player name and total.
     * Its button confirms the leg: it writes the summary row and sets lock to 1, so OK becomes the
     * new-leg button. Tapping the image instead undoes the last round, which brings pl2ArrowNum
     * back under numberOfSteps so play can continue.
     */
    void endDiallog() {
        winner = editText2.getText().toString();
        Resources res = getResources();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);

        builder.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = width * 9 / 10;

        alert.getWindow().setAttributes(lp);

        ImageView imageView = (ImageView) alert.findViewById(R.id.image_d3);
        final Button btn = (Button) alert.findViewById(R.id.btn_d3_3);
        final TextView txt1 = (TextView) alert.findViewById(R.id.text_d3_plwin);
        final TextView txt2 = (TextView) alert.findViewById(R.id.text_d3_pldart);

        txt1.setText(res.getText(R.string.round_complete));
        txt2.setText(editText2.getText().toString() + " -  " +
                res.getText(R.string.points) +":  " + textViewPl2Res.getText().toString());
        btn.setText("OK");

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pl2Count++;
                // saveHist runs before lock is set and reads the step rows that share the current
                // numberGame and dateCurrent.
                saveHist();
                lock = 1;
                buttonOkRename();
                alert.dismiss();

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                undo();
                alert.dismiss();
            }
        });

    }

    /**
     * Reverts the newest round using the stored rows. startNewLeg stores a row with NumClickOk 0
     * and each accepted OK adds one, so in insertion order the last row is the round to undo and
     * position numClick - 1 is the round before it. The total drops by the last row's hits and the
     * round count comes from the earlier row. Example: after rounds of 1, 2 and 0 hits, numClick
     * is 3 and the total is 3; the total stays 3, pl2ArrowNum becomes 2, and DDV shows "6 / 194".
     */
    void undo() {
        // numClick 0 means only the leg's opening row exists, or none, so there is nothing to
        // undo.
        if ((numClick - 1) < 0) {
            Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();
            return;
        }
        int points;

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?";
        String whereArgs[] = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers),
                String.valueOf(numberGame)};

        Cursor c = null;

        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {

                c.moveToLast();
                // The newest row's Player1In is the hit count of the round being undone.
                pl2InT = c.getInt(c.getColumnIndex("Player1In"));

                c.moveToPosition(numClick - 1);
                pl2PointsIn = c.getInt(c.getColumnIndex("Player1In"));
                points = Integer.parseInt(textViewPl2Res.getText().toString());

                pl2PointsIn = points - pl2InT;
                textViewPl2Res.setText(String.valueOf(pl2PointsIn));

                pl2ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                // DDV uses a fixed 200 here; that matches numberOfThrows, which readGame sets to
                // 200 in that mode.
                if (game.equals("DDV")) {
                    textViewPl2In.setText(pl2ArrowNum * 3 + " / " + (200 - pl2ArrowNum * 3));
                } else {
                    textViewPl2In.setText(pl2ArrowNum * 3 + " / " + (numberOfSteps * 3 - pl2ArrowNum * 3));
                }

                firstArrow = 0;
                secondArrow = 0;
                thirdArrow = 0;

                c.close();
                String whereClause2 = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?";
                String whereArgs2[] = new String[]{gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers),
                        String.valueOf(numberGame), String.valueOf(numClick)};
                // Deletes only the newest step row; within a leg NumClickOk rises by one per
                // accepted OK and drops by one per undo, so it identifies that row.
                db.delete(table, whereClause2, whereArgs2);
                numClick--;
                sectorDisplay();

            } else {
                numClick--;
                sectorDisplay();
                textViewPl2In.setText("");
                c.close();
            }
        } finally {
            if (c != null)
                c.close();
        }
        db.close();
    }

    void resetBtnsPoints() {
        tv_btn1.setText("0");
        tv_btn2.setText("0");
        tv_btn3.setText("0");
    }

    /**
     * Resets counters and display for a new leg and increments numberGame so its rows stay apart
     * from the previous leg's. The opening row it stores has NumClickOk 0 and no hits, which undo
     * uses as the baseline for the first round. lock returns to 0 and OK gets its normal label.
     */
    void startNewLeg() {
        resetBtnsPoints();
        numberGame++;
        pl2ArrowNum = 0;
        pl1ArrowNum = 0;
        pl2PointsIn = 0;
        numClick = 0;
        textViewPl2Stat.setText("");
        textViewPl2Res.setText("0");
        textViewPl2In.setText("0 / " + numberOfThrows);
        saveStep();
        lock = 0;
        buttonOkTrue();

    }


    /**
     * Called from onPause; stores the visible texts and counters in MyPref so loadText can rebuild
     * the leg, with apply writing asynchronously.
     */
    void saveText() {
        SharedPreferences.Editor ed = sharedpreferences.edit();
        ed.putString(SavedPl2Name, editText2.getText().toString());
        ed.putString(SavedPl2In, textViewPl2In.getText().toString());
        ed.putString(SavedPl2Stat, textViewPl2Stat.getText().toString());
        ed.putInt(SavedPointsIn, pl2PointsIn);
        ed.putInt(SavedPl2Arrows, pl2ArrowNum);
        ed.putInt(SavedNumberClick, numClick);
        ed.putInt(SavedfirstArrow, firstArrow);
        ed.putInt(SavedsecondArrow, secondArrow);
        ed.putInt(SavedthirdArrow, thirdArrow);
        ed.putInt(SavedNumberGame, numberGame);
        ed.putInt(SavedLock, lock);

        ed.apply();
    }

    /**
     * Restores what saveText stored; missing keys give empty texts and zeros. The hit labels are
     * set to "0" even when restored flags are 1. With lock 1 the OK button is shown as the new-leg
     * button; otherwise checkForEndGame reopens the end dialog if all rounds were played but never
     * confirmed.
     */
    void loadText() {

        String savedPl2Name = sharedpreferences.getString(SavedPl2Name, "");
        editText2.setText(savedPl2Name);

        String savedPl2In = sharedpreferences.getString(SavedPl2In, "");
        textViewPl2In.setText(savedPl2In);

        String savedPl2Stat = sharedpreferences.getString(SavedPl2Stat, "");
        textViewPl2Stat.setText(savedPl2Stat);

        int savedTemp2 = sharedpreferences.getInt(SavedNumberClick, 0);
        int savedNumber2 = sharedpreferences.getInt(SavedPl2Arrows, 0);
        numClick = savedTemp2;
        pl2ArrowNum = savedNumber2;

        int savedPointsIn = sharedpreferences.getInt(SavedPointsIn, 0);
        pl2PointsIn = savedPointsIn;
        textViewPl2Res.setText(String.valueOf(savedPointsIn));

        firstArrow = sharedpreferences.getInt(SavedfirstArrow, 0);
        secondArrow = sharedpreferences.getInt(SavedsecondArrow, 0);
        thirdArrow = sharedpreferences.getInt(SavedthirdArrow, 0);

        tv_btn1.setText("0");
        tv_btn2.setText("0");
        tv_btn3.setText("0");

        // double trainings keep the settings chosen in readGame()
        if (game.equals("DDV")) {
            numberOfSteps = 67;
            numberOfThrows = 200;
            sector = "T20";
        }

        numberGame = sharedpreferences.getInt(SavedNumberGame, 0);
        lock = sharedpreferences.getInt(SavedLock, 0);
        buttonOn();
        if (lock == 1) {
            buttonOkRename();
        } else {
            checkForEndGame();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveText();
    }

    /**
     * Inserts one step row for the current round: the three flags go to Player2Points through
     * Player4Points, their sum to Player1In, the shown total to Player1Res, and the counters to
     * Player1ArrNum and NumClickOk. Stat and Hist are "-", which statCalc's filter requires and
     * which keeps the summary row out of its counts.
     */
    void saveStep() {
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        cv.put("Player2Points", firstArrow);
        cv.put("Player3Points", secondArrow);
        cv.put("Player4Points", thirdArrow);
        cv.put("Data", dateCurrent);
        cv.put("DataHist", dateCurrentHist);
        cv.put("numberGame", numberGame);
        cv.put("AntiStress", antiStress);
        cv.put("Player1Res", textViewPl2Res.getText().toString());
        cv.put("Player1In", firstArrow + secondArrow + thirdArrow);
        cv.put("Player1ArrNum", pl2ArrowNum);
        cv.put("NumClickOk", numClick);
        cv.put("Pl1Name", editText2.getText().toString());
        cv.put("histClearOn", histClearOn);
        cv.put("NewGame", 0);
        cv.put("Stat", "-");
        cv.put("Hist", "-");
        cv.put("GameType", gameType);
        cv.put("numPlayers", 1);
        db.insert(table, null, cv);
        db.close();

    }

    /**
     * Computes the leg's statistics from its step rows and inserts one summary row with Hist "1".
     * The row holds the hit total, percent and index, single hits per position, pair counts and
     * the one, two and three hit round counts. The stored name is Pl2Name as read by readTable,
     * not the current editText2 text.
     */
    void saveHist() {

        statCalc();
        ddvCalc();

        ContentValues cv = new ContentValues();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        cv.put("Pl1Name", Pl2Name);
        cv.put("Data", dateCurrent);
        cv.put("DataHist", dateCurrentHist);
        cv.put("AntiStress", antiStress);
        cv.put("numberGame", numberGame);
        cv.put("GameType", gameType);
        cv.put("numPlayers", 1);
        cv.put("Stat", "-");
        cv.put("Hist", "1");
        cv.put("Player1Points", pointspl2);
        cv.put("Player2Res", percent);
        cv.put("Player3Res", indexDDV);
        cv.put("Player2In", firstDart);
        cv.put("Player3In", secondDart);
        cv.put("Player4In", thirdDart);
        cv.put("Player2Points", firstSecondDart);
        cv.put("Player3Points", firstThirdDart);
        cv.put("Player4Points", secondThirdDart);
        cv.put("Player2Scores", oneDart);
        cv.put("Player3Scores", twoDart);
        cv.put("Player4Scores", threeDart);
        db.insert(table, null, cv);
        db.close();

    }

    /**
     * Reads the newest row of this gameType and restores the session fields stored on it. NewGame
     * 1 on that row marks a fresh session: the row is deleted and a new leg starts under its
     * Pl1Name with a zero total. Otherwise, including when no rows match and newGame keeps its
     * default 0, loadText rebuilds the leg from MyPref and overwrites the numClick read here.
     */
    void readTable() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause2 = "GameType = ?";
        String whereArgs2[] = new String[]{gameType};

        Cursor c = null;
        try {
            c = db.query(table, null, whereClause2, whereArgs2, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                int id_index = c.getColumnIndex("id");
                int id = c.getInt(id_index);

                int numClick_index = c.getColumnIndex("NumClickOk");
                numClick = c.getInt(numClick_index);

                int histClaerOn_index = c.getColumnIndex("histClearOn");
                histClearOn = c.getInt(histClaerOn_index);

                int newGame_index = c.getColumnIndex("NewGame");
                newGame = c.getInt(newGame_index);

                int dateIndex = c.getColumnIndex("Data");
                dateCurrent = c.getString(dateIndex);

                int dateIndexHist = c.getColumnIndex("DataHist");
                dateCurrentHist = c.getString(dateIndexHist);

                int antiStress_index = c.getColumnIndex("AntiStress");
                antiStress = c.getInt(antiStress_index);

                int pl2Name_index = c.getColumnIndex("Pl1Name");
                Pl2Name = c.getString(pl2Name_index);

                int numPlayers_index = c.getColumnIndex("numPlayers");
                numPlayers = c.getInt(numPlayers_index);
                c.close();

                if (newGame == 1) {
                    db.delete(table, "id = " + id, null);
                }

            } else

                c.close();

        } finally {
            if (c != null) {
                c.close();
            }
        }
        db.close();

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
     * In anti-stress mode the total is drawn in the background colour until the last round. The
     * method adds the round's hits to the total and shows "darts thrown / darts left", so 5 rounds
     * in DDV give "15 / 185". The last round is shown as numberOfThrows / 0 because in DDV 67 × 3
     * = 201 would exceed the 200 darts.
     */
    void displayScores() {
        if (antiStress == 1 & pl2ArrowNum < numberOfSteps) {
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
        } else {
            textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
            pl2PointsIn += firstArrow + secondArrow + thirdArrow;
        textViewPl2Res.setText(String.valueOf(pl2PointsIn));

        if (pl2ArrowNum == numberOfSteps) {
            textViewPl2In.setText(numberOfThrows + " / " + 0);
        } else {
            textViewPl2In.setText(pl2ArrowNum * 3 + " / " + (numberOfThrows - pl2ArrowNum * 3));
        }
    }

    void buttonOkRename() {
        // Turns OK into the new-leg button used while lock is 1.
        btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
        btnOk.setText(R.string.action_new);
    }

    void buttonOkTrue() {
        btnOkSetBackRes();
        btnOk.setText(R.string.ok0);
    }

    /**
     * Feedback for input while locked: OK switches to its normal background, then back to the
     * new-leg background after 100 ms.
     */
    void flashOK() {
        btnOkSetBackRes();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
            }
        }, 100);
    }

    void sectorsInit() {
        textViewPl2In.setText(String.valueOf(pl2InT));

    }

    /**
     * Scans the step rows of the current leg, matched by timestamp and numberGame with Stat and
     * Hist "-". rows2 counts rows whose Player1Scores is not negative, and pointspl2 sums
     * Player1In. Each of the first rows2 rows is then re-read by position to classify its hit
     * flags; the leg's opening row has no hits and matches no case.
     */
    void statCalc() {


        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        rows = 0;
        rows2 = 0;
        rowsBest = 0;
        oneDart = 0;
        twoDart = 0;
        threeDart = 0;

        firstDart = 0;
        secondDart = 0;
        thirdDart = 0;

        firstSecondDart = 0;
        firstThirdDart = 0;
        secondThirdDart = 0;

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};

        Cursor c = null;
        // получаем количество ходов в очередном этапе

        try {
            c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                rows2 = 0;
                do {
                    int min_index2 = c.getColumnIndex("Player1Scores");
                    int checkThrows2 = c.getInt(min_index2);
                    if (checkThrows2 >= 0) {
                        rows2++;
                    }
                } while (c.moveToNext());
            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }

        try {
            c = db.query(table, new String[]{"Player1In"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                pointspl2 = 0;
                int min_index9 = c.getColumnIndex("Player1In");
                do {
                    int checkThrows9 = c.getInt(min_index9);
                    if (checkThrows9 >= 0) {
                        int p1 = c.getInt(c.getColumnIndex("Player1In"));
                        pointspl2 = pointspl2 + p1;
                    }
                } while (c.moveToNext());
            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }

        for (int i1 = 0; i1 < rows2; i1++) {

            try {
                // The full query is repeated for each position, and only the three flag columns of
                // row i1 are used.
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToPosition(i1)) {
                    int min_index2 = c.getColumnIndex("Player2Points");
                    firstDartT = c.getInt(min_index2);
                    int min_index3 = c.getColumnIndex("Player3Points");
                    secondDartT = c.getInt(min_index3);
                    int min_index4 = c.getColumnIndex("Player4Points");
                    thirdDartT = c.getInt(min_index4);
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            // Each flag pattern matches at most one case: 1, 0, 1 adds to twoDart and
            // firstThirdDart, 0, 1, 0 adds to oneDart and secondDart, and 1, 1, 1 adds only to
            // threeDart.
            if (firstDartT == 1 & secondDartT == 0 & thirdDartT == 0) {
                oneDart++;
                firstDart++;
            }
            if (firstDartT == 0 & secondDartT == 1 & thirdDartT == 0) {
                oneDart++;
                secondDart++;
            }
            if (firstDartT == 0 & secondDartT == 0 & thirdDartT == 1) {
                oneDart++;
                thirdDart++;
            }

            if (firstDartT == 1 & secondDartT == 1 & thirdDartT == 0) {
                twoDart++;
                firstSecondDart++;
            }
            if (firstDartT == 1 & secondDartT == 0 & thirdDartT == 1) {
                twoDart++;
                firstThirdDart++;
            }

            if (firstDartT == 0 & secondDartT == 1 & thirdDartT == 1) {
                twoDart++;
                secondThirdDart++;
            }

            if (firstDartT == 1 & secondDartT == 1 & thirdDartT == 1) {
                threeDart++;
            }
        }
    }


    /**
     * Halves the hit total so 200 DDV darts map onto 0 to 100; for example, 57 hits give 28.5 and
     * index 1.2. Since pointspl2 is an int, percent is always a multiple of 0.5. The ranges below
     * do not overlap and cover every such value from 0 to 100, so exactly one branch sets
     * indexDDV, with a lower index for a higher hit rate.
     */
    void ddvCalc() {

        percent = pointspl2 / 2.0;
        if (percent == 100.0) {
            indexDDV = 0.1;
        }if (percent >= 99.0 & percent <= 99.5) {
            indexDDV = 0.2;
        }if (percent >= 90.0 & percent <= 98.5) {
            indexDDV = 0.3;
        }if (percent >= 79.0 & percent <= 89.5) {
            indexDDV = 0.4;
        }if (percent >= 68.0 & percent <= 78.5) {
            indexDDV = 0.5;
        }if (percent >= 59.0 & percent <= 67.5) {
            indexDDV = 0.6;
        }if (percent >= 51.0 & percent <= 58.5) {
            indexDDV = 0.7;
        }if (percent >= 45.0 & percent <= 50.5) {
            indexDDV = 0.8;
        }if (percent >= 39.0 & percent <= 44.5) {
            indexDDV = 0.9;
        }if (percent >= 34.0 & percent <= 38.5) {
            indexDDV = 1.0;
        }if (percent >= 30.0 & percent <= 33.5) {
            indexDDV = 1.1;
        }if (percent >= 26.5 & percent <= 29.5) {
            indexDDV = 1.2;
        }if (percent >= 23.5 & percent <= 26.0) {
            indexDDV = 1.3;
        }if (percent >= 21.0 & percent <= 23.0) {
            indexDDV = 1.4;
        }if (percent >= 18.5 & percent <= 20.5) {
            indexDDV = 1.5;
        }if (percent >= 17.5 & percent <= 18.0) {
            indexDDV = 1.6;
        }if (percent >= 16.0 & percent <= 17.0) {
            indexDDV = 1.7;
        }if (percent >= 14.5 & percent <= 15.5) {
            indexDDV = 1.8;
        }if (percent >= 13.5 & percent <= 14.0) {
            indexDDV = 1.9;
        }if (percent >= 12.0 & percent <= 13.0) {
            indexDDV = 2.0;
        }if (percent == 11.5) {
            indexDDV = 2.1;
        }if (percent == 10.5 | percent == 11.0) {
            indexDDV = 2.2;
        }if (percent == 10.0 | percent == 9.5) {
            indexDDV = 2.3;
        }if (percent == 9.0) {
            indexDDV = 2.4;
        }if (percent == 8.5) {
            indexDDV = 2.5;
        }if (percent == 8.0) {
            indexDDV = 2.6;
        }if (percent == 7.5) {
            indexDDV = 2.7;
        }if (percent == 7.0) {
            indexDDV = 2.8;
        }if (percent == 6.5) {
            indexDDV = 2.9;
        }if (percent == 6.0) {
            indexDDV = 3.0;
        }if (percent >= 3.0 & percent < 6.0) {
            indexDDV = 4.0;
        }if (percent > 0.0 & percent < 3.0) {
            indexDDV = 5.0;
        } if (percent == 0.0) {
            indexDDV = 6.0;
        }
    }
}

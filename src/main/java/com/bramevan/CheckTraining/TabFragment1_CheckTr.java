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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitHelper;

public class TabFragment1_CheckTr extends Fragment {

    TextView btnCheck1;
    TextView btnCheck2;
    TextView btnCheck3;

    TextView btnNull0;
    TextView btnNull1;
    TextView btnNull2;
    TextView btnNull3;

    ImageView btnUndo;
    ImageView btnSkip;
    ImageView btnClr;
    ImageView icon1Next;

    TextView textViewPl1Res;
    TextView textViewPl1Stat;

    TextView textViewPl1In;

    TextView textViewPl2In;
    TextView textViewPl2Res;
    TextView textViewPl2Stat;

    TextView tvPl1NextSector;

    String currentDate;
    String currentDateSimp;

    TextView editText1;
    TextView editText2;
    String Pl2Name;
    String game;

    String winner;

    ValueAnimator mAnimator;
    Handler handler;

    int mColorAccent;
    int mColorBegin;
    int mColorBeginNo;
    int mColorAccent2;
    int mColorPrimaryDark;
    int mColorPrimaryText;
    int mColorPrimarySText;
    int mColorBackground;
    int mColorPrimaryLight;
    int mColorAccentDart;
    int mColorPrimary;
    int mColorPrimary2;
    int mColorSecondaryText;
    int mColorFilter;

    int numberThrowsOnCheckPl1 = 0;

    int closedSectorsPl1 = 0;
    int unclosedSectorsPl1 = 0;
    int skippedSectorsPl1 = 0;

    int currentCheckNumberPl1 = 0;


    Drawable mSelector_x01;
    View mSelector_x01V;
    int btnPreset = 0;
    View mDiallog_d0_x01;
    View mDiallog_d2_x01;
    View mDiallog_d3_x01;
    View mDiallog_d4_x01;
    View mDialog_choose_theme;
    String randomOn = "No";
    String oneThrowOn = "No";
    Integer numberFrom = 40;
    Integer numberTo = 60;

    Integer[] checkNumbers;

    SharedPreferences sharedpreferences;
    public static final String MyPREF = "MyPref";

    public static final String APP_PREFERENCES = "mysettings";
    SharedPreferences mSettings;

    public static final String APP_PREFERENCES_THEME = "Theme";

    public static final String randomOn_state = "randomOn_state";
    public static final String autoInputOnSec_state = "autoInputOnSec_state";
    public static final String autoInputOn_state = "autoInputOn_state_x01";

    MyDBHelper myDBHelper;

    String dateCurrent;
    String dateCurrentHist;
    String whereClause;
    String[] whereArgs;
    String table;
    static String gameType = "CheckTR";

    final String SavedSectorResult = "SavedSectorResult_ct";
    final String SavedSectorInt = "SavedSectorInt_ct";
    final String SavedThrowInt = "SavedThrowInt_ct";
    final String SavedCurrentCheckNumberPl1 = "SavedCurrentCheckNumberPl1_ct";
    final String SavedClosedSectorsPl1 = "SavedClosedSectorsPl1_ct";
    final String SavedUnclosedSectorsPl1 = "SavedUnclosedSectorsPl1_ct";
    final String SavedSkippedSectorsPl1 = "SavedSkippedSectorsPl1_ct";
    final String SavedNumberThrowsOnCheckPl1 = "SavedNumberThrowsOnCheckPl1_ct";
    final String SavedLock = "SavedLock_ct";
    final String SavedCheckNumbers = "SavedCheckNumbers_ct";

    final String SavedNumberFrom  = "SavedNumberFrom_ct";
    final String SavedNumberTo  = "SavedNumberTo_ct";
    final String SavedNumberGame  = "numberGame_ct";

    String sector = "T20";
    int sectorInt = 0;
    int sectorResult = 0;
    int throwInt = 0;

    int numberOfSteps = 10;
    int numberOfThrows = 30;

    int secondsLvl = 0;
    int autoInputOn = 0;

    String TAG = "TAG";

    DateFormat df = new SimpleDateFormat("d MMM yyyy");
    DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");

    SharedPreferences prefs1 = null;

    TypedValue typedValue = new TypedValue();

    final String SavedPl2Name = "Player2_Name_ct";
    final String SavedPl2LegCount = "Player2_Wins_ct";
    final String SavedPl2Res = "Player2_Res_ct";
    final String SavedPl2Stat = "Player2_Stat_ct";
    final String SavedPl2In = "Player2_In_ct";

    final String SavedPl2Arrows = "pl2ArrowNum_ct";

    final String SavedBeginGame= "BeginGame_ct";
    final String SavedPointsIn= "BeginLeg_ct";
    final String SavedNumberClick= "NumClick_ct";

    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    int numPlayers;
    int numberGame;
    private int numClick;
    int newGame;
    int pl;
    int plGo = 1;

    int histClearOn = 0;
    int antiStress = 0;
    int beginGame = 0;

    int pointspl2 = 0;
    int pointspl2T = 0;
    private int pl1ArrowNum = 0;
    private int pl2ArrowNum = 0;
    int pl2PointsIn = 0;
    int pl1Count = 0;
    int pl2Count = 0;

    int pl1InT = 0;
    int pl2InT = 0;
    int lock = 0;

    int dbVer = MyDBHelper.dbVer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_fragment_1_check_tr_exp, container, false);

        read_Shared_State();
        init(view);

        readGame();
        readTable();

        return view;
    }

    private void init(View v)
    {
        btnUndo = (ImageView) v.findViewById(R.id.btnUndo);

        btnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickUndo(null);
            }
        });

        btnSkip = (ImageView) v.findViewById(R.id.btnSkip);
        btnUndo = (ImageView) v.findViewById(R.id.btnUndo);
        icon1Next = (ImageView) v.findViewById(R.id.icon1Next);

        tvPl1NextSector = (TextView) v.findViewById(R.id.tvPl1NextSector);

        btnCheck1 = (TextView) v.findViewById(R.id.btnCheck1);
        btnCheck2 = (TextView) v.findViewById(R.id.btnCheck2);
        btnCheck3 = (TextView) v.findViewById(R.id.btnCheck3);

        btnNull0 = (TextView) v.findViewById(R.id.btnNull0);
        btnNull1 = (TextView) v.findViewById(R.id.btnNull1);
        btnNull2 = (TextView) v.findViewById(R.id.btnNull2);
        btnNull3 = (TextView) v.findViewById(R.id.btnNull3);

        btnCheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCheck(null,1);    }
        });

        btnCheck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCheck(null,2);    }
        });

        btnCheck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCheck(null,3);    }
        });

        btnNull0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lock==0)
                    onClickNull(null,0);    }
        });

        btnNull1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lock==0)
                onClickNull(null,1);    }
        });

        btnNull2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lock==0)
                    onClickNull(null,2);    }
        });

        btnNull3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lock==0)
                    onClickNull(null,3);    }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lock==0)
                    onClickSkip(null);    }
        });

        textViewPl2In = (TextView) v.findViewById(R.id.textViewPl2In);
        textViewPl2Res = (TextView) v.findViewById(R.id.textViewPl2Res);
        textViewPl2Stat = (TextView) v.findViewById(R.id.textViewPl2Stat);

        editText2 = (TextView) v.findViewById(R.id.editText2);
        AutofitHelper.create(editText2);

        sharedpreferences = this.getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        myDBHelper = new MyDBHelper(this.getActivity().getApplicationContext(), dbVer);
    }

    void setKeyboard(int sectorNumber)
    {

        boolean sectorNumber00_1 = sectorNumber >= 99;
        boolean sectorNumber00_2 = sectorNumber != 100;
        boolean sectorNumber00_3 = sectorNumber != 101;
        boolean sectorNumber00_4 = sectorNumber != 104;
        boolean sectorNumber00_5 = sectorNumber != 107;
        boolean sectorNumber00_6 = sectorNumber != 110;

        boolean sectorNumber00v = sectorNumber00_1 & sectorNumber00_2 & sectorNumber00_3 & sectorNumber00_4 & sectorNumber00_5 & sectorNumber00_6;

        if (sectorNumber00v) {
            setVisibleButtons1();
            setInVisibleButtons2();
            setInVisibleButtons3();

        }

        boolean sectorNumber10_1 = sectorNumber < 99;
        boolean sectorNumber10_2 = sectorNumber > 40;
        boolean sectorNumber10_3 = sectorNumber != 50;

        boolean sectorNumber10_4 = sectorNumber == 100;
        boolean sectorNumber10_5 = sectorNumber == 101;
        boolean sectorNumber10_6 = sectorNumber == 104;
        boolean sectorNumber10_7 = sectorNumber == 107;
        boolean sectorNumber10_8 = sectorNumber == 110;

        boolean sectorNumber10_9 = sectorNumber == 21;
        boolean sectorNumber10_10 = sectorNumber == 23;
        boolean sectorNumber10_11 = sectorNumber == 25;
        boolean sectorNumber10_12 = sectorNumber == 27;
        boolean sectorNumber10_13 = sectorNumber == 29;
        boolean sectorNumber10_14 = sectorNumber == 31;
        boolean sectorNumber10_15 = sectorNumber == 33;
        boolean sectorNumber10_16 = sectorNumber == 35;
        boolean sectorNumber10_17 = sectorNumber == 37;
        boolean sectorNumber10_18 = sectorNumber == 39;
        boolean sectorNumber10_19 = sectorNumber == 3;
        boolean sectorNumber10_20 = sectorNumber == 5;
        boolean sectorNumber10_21 = sectorNumber == 7;
        boolean sectorNumber10_22 = sectorNumber == 9;
        boolean sectorNumber10_23 = sectorNumber == 11;
        boolean sectorNumber10_24 = sectorNumber == 13;
        boolean sectorNumber10_25 = sectorNumber == 15;
        boolean sectorNumber10_26 = sectorNumber == 17;
        boolean sectorNumber10_27 = sectorNumber == 19;

        boolean sectorNumber10_0 = sectorNumber10_1 & sectorNumber10_2 & sectorNumber10_3 |
                sectorNumber10_4 |sectorNumber10_5 |sectorNumber10_6 |
                sectorNumber10_7 |sectorNumber10_8 |sectorNumber10_9 |
                sectorNumber10_10 |sectorNumber10_11 |sectorNumber10_12 |
                sectorNumber10_13 |sectorNumber10_14 |sectorNumber10_15 | sectorNumber10_16 |
                sectorNumber10_17 | sectorNumber10_18 | sectorNumber10_19 |
                sectorNumber10_20 | sectorNumber10_21 | sectorNumber10_22 |
                sectorNumber10_23 | sectorNumber10_24 | sectorNumber10_25 |
                sectorNumber10_26 | sectorNumber10_27 ;

        if (sectorNumber10_0) {
            setVisibleButtons1();
            setVisibleButtons2();
            setInVisibleButtons3();

        }

        boolean sectorNumber20_1 = sectorNumber <= 40;
        boolean sectorNumber20_2 = sectorNumber != 21;
        boolean sectorNumber20_3 = sectorNumber != 23;
        boolean sectorNumber20_4 = sectorNumber != 25;
        boolean sectorNumber20_5 = sectorNumber != 27;
        boolean sectorNumber20_6 = sectorNumber != 29;
        boolean sectorNumber20_7 = sectorNumber != 31;
        boolean sectorNumber20_8 = sectorNumber != 33;
        boolean sectorNumber20_9 = sectorNumber != 35;
        boolean sectorNumber20_10 = sectorNumber != 37;
        boolean sectorNumber20_11 = sectorNumber != 39;
        boolean sectorNumber20_12 = sectorNumber != 3;
        boolean sectorNumber20_13 = sectorNumber != 5;
        boolean sectorNumber20_14 = sectorNumber != 7;
        boolean sectorNumber20_15 = sectorNumber != 9;
        boolean sectorNumber20_16 = sectorNumber != 11;
        boolean sectorNumber20_17 = sectorNumber != 13;
        boolean sectorNumber20_18 = sectorNumber != 15;
        boolean sectorNumber20_19 = sectorNumber != 17;
        boolean sectorNumber20_20 = sectorNumber != 19;

        boolean sectorNumber20_21 = sectorNumber == 50;

        boolean sectorNumber20_0 = sectorNumber20_1 & sectorNumber20_2 & sectorNumber20_3 &
                sectorNumber20_4 & sectorNumber20_5 & sectorNumber20_6 &
                sectorNumber20_7 & sectorNumber20_8 & sectorNumber20_9 &
                sectorNumber20_10 & sectorNumber20_11 & sectorNumber20_12 &
                sectorNumber20_13 & sectorNumber20_14 & sectorNumber20_15 &
                sectorNumber20_16 & sectorNumber20_17 & sectorNumber20_18 &
                sectorNumber20_19 & sectorNumber20_20 | sectorNumber20_21;

        if (sectorNumber20_0) {
            setVisibleButtons1();
            setVisibleButtons2();
            setVisibleButtons3();

        }
    }

    void setVisibleButtons1()
    {
        btnCheck1.setVisibility(View.VISIBLE);
        btnNull1.setVisibility(View.VISIBLE);
    }

    void setVisibleButtons2()
    {
        btnCheck2.setVisibility(View.VISIBLE);
        btnNull2.setVisibility(View.VISIBLE);
    }

    void setVisibleButtons3()
    {
        btnCheck3.setVisibility(View.VISIBLE);
        btnNull3.setVisibility(View.VISIBLE);
    }

    void setInVisibleButtons1()
    {
        btnCheck1.setVisibility(View.GONE);
        btnNull1.setVisibility(View.GONE);
    }

    void setInVisibleButtons2()
    {
        btnCheck2.setVisibility(View.GONE);
        btnNull2.setVisibility(View.GONE);
    }

    void setInVisibleButtons3()
    {
        btnCheck3.setVisibility(View.GONE);
        btnNull3.setVisibility(View.GONE);
    }

    void setResultColorPl1(int status)  {
        if (numClick>0) {
            if (status == -1)
                textViewPl2Stat.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
            if (status == 0) {
                textViewPl2Stat.setTextColor(getResources().getColor(R.color.colorSectorSkip));
                setNextSectorPl1();
            }
                if (status == 1) {
                    textViewPl2Stat.setTextColor(getResources().getColor(R.color.colorSectorCheck));
                    setNextSectorPl1();
                }
        }
        else {
            resetResultColorPl1();
        }
    }

    void resetResultColorPl1() {
        textViewPl2Stat.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }


    void readGame()
    {
        table = "Check_Training_table";
        game = gameType = numberFrom+"-"+numberTo;
    }

    void read_Shared_State() {
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        randomOn = mSettings.getString(randomOn_state, "No");
        oneThrowOn = mSettings.getString("oneThrowOn_state", "No");
        numberFrom = mSettings.getInt(SavedNumberFrom, 40);
        numberTo  = mSettings.getInt(SavedNumberTo, 60);
       fillCheckNumbersString(numberFrom, numberTo);
    }

    public void StartCountdown(final TextView textviewRes, final int intIn) {
        int start = Integer.parseInt(textviewRes.getText().toString());
        setKeyboard(intIn);
        mAnimator = ValueAnimator.ofInt(start, intIn).setDuration(500);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                Integer animatedValue = (Integer) animation.getAnimatedValue();
                textviewRes.setText(String.format("%01d", animatedValue));
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetResultColorPl1();
                textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + throwInt);
                super.onAnimationEnd(animation);
            }
        });
        mAnimator.start();
    }

    private void fillCheckNumbersString(int numberFrom, int numberTo)
    {
        if (randomOn.equals("Yes")) {


            int step = 1;

            int checkNumbersLength;

            if (numberTo > numberFrom) {
                checkNumbersLength = numberTo - numberFrom + step;
            }
            else {
                checkNumbersLength = numberFrom - numberTo + step;
            }

            checkNumbers = new Integer[checkNumbersLength];
            List<Integer> checkNumbersList = new ArrayList<>();

            for (int i=0; i<checkNumbersLength; i++)
            {
                checkNumbersList.add(i);
            }

            Collections.shuffle(checkNumbersList);

            // offsets are counted from the lower end of the range
            for (int j=0; j<checkNumbersLength; j++)  {
                checkNumbers[j] = checkNumbersList.get(j) + Math.min(numberFrom, numberTo);
            }
        }

        else {

            int step = 1;

            if (numberTo > numberFrom) {
                int checkNumbersLength = numberTo - numberFrom + step;
                checkNumbers = new Integer[checkNumbersLength];
                for (int i=0; i<checkNumbersLength; i++) {
                    checkNumbers[i] = i + numberFrom;
                }
            }
            else {
                int checkNumbersLength = numberFrom - numberTo + step;
                checkNumbers = new Integer[checkNumbersLength];
                for (int i=0; i<checkNumbersLength; i++) {
                    checkNumbers[i] = numberFrom - i;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View v) {
    }

    public void onClickUndo(View v) {
        if (lock == 0) {
            undo();
        }
        else {
            undoLeg();
        }
    }

    public void onClickCheck(View v, int thr) {
        if (lock == 0) {
            check(thr);
        }
        else {
            setBaseBtnCheck();
            setNewDate();
            startNewLeg();
            sectorDisplay();
        }
    }

    public void onClickNull(View v, int thr) {
        if (lock == 0) {
            noCheck(thr);
        }
    }

    public void onClickSkip(View v) {
        if (lock == 0) {
            skip();
        }
    }

    public void onClickOk(View v) {
    }


    private boolean nextStepReady() {
        return currentCheckNumberPl1 != checkNumbers.length;
    }

    private void setAlternativeBtnCheck() {
        btnCheck3.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
        btnCheck3.setText(R.string.action_new);
        btnCheck1.setVisibility(View.GONE);
        btnCheck2.setVisibility(View.GONE);
        btnCheck3.setVisibility(View.VISIBLE);
        buttonsLock();
    }

    private void buttonsLock()
    {
         btnNull0.setClickable(false);
         btnNull1.setClickable(false);
         btnNull2.setClickable(false);
         btnNull3.setClickable(false);
         btnSkip.setClickable(false);
    }

    private void buttonsUnLock()
    {
        btnNull0.setClickable(true);
        btnNull1.setClickable(true);
        btnNull2.setClickable(true);
        btnNull3.setClickable(true);
        btnSkip.setClickable(true);
    }

    private void setBaseBtnCheck() {
        btnCheck3.setBackgroundResource(R.drawable.selector_keyboard_ok);
        btnCheck3.setText("3");
        btnCheck1.setVisibility(View.VISIBLE);
        btnCheck2.setVisibility(View.VISIBLE);
        btnCheck3.setVisibility(View.VISIBLE);
        buttonsUnLock();
    }

    public String method(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            if ( plGo == 0) {
                textViewPl1In.setText(String.valueOf(str));
            } else {
                textViewPl2In.setText(String.valueOf(str));
            }
        }
        return str;
    }

    void setNewDate() {
        Calendar cal = Calendar.getInstance();
        currentDate = df.format(cal.getTime());
        dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        String format = dfSimp.format(cal.getTime());
        currentDateSimp = dfSimp.format(cal.getTime());
        dateCurrent = format;
    }

    void sectorDisplay()  {

        if (numClick == 0) {
            resetResultColorPl1();
            textViewPl2Stat.setText(String.valueOf(sectorInt));
            textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + throwInt);
        }
        else {
            resetNextSectorPl1();
            StartCountdown(textViewPl2Stat, sectorInt);
        }

        textViewPl2Res.setText(String.valueOf(pointspl2));
    }

    void sectorDisplayUndo()  {
        textViewPl2Res.setText(String.valueOf(pointspl2));

        if (numClick == 0) {
            resetResultColorPl1();
            textViewPl2Stat.setText(String.valueOf(sectorInt));
            textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + throwInt);
        }
        else {
            resetResultColorPl1();
            textViewPl2In.setText(getResources().getText(R.string.input_mode_round) + " " + throwInt);
            textViewPl2Stat.setText(String.valueOf(sectorInt));

        }
        resetNextSectorPl1();
        setKeyboard(sectorInt);
    }

    void checkForEndGame() {
        if (!nextStepReady()) {
            endDiallog();
        }
    }

    private void check(int thr) {
        closedSectorsPl1 ++;
        numClick ++;
        pl2ArrowNum ++;

        sectorResult = 1;
        pointspl2 = pointspl2 + 1;
        throwInt++;
        currentCheckNumberPl1++;

        setResultColorPl1(sectorResult);

        saveStep(thr);


        if (nextStepReady()) {
            sectorInt = checkNumbers[currentCheckNumberPl1];
            sectorDisplay();
        }
        else {
            sectorDisplay();
            checkForEndGame();
        }
    }

    private void noCheck(int thr) {
        unclosedSectorsPl1 ++;
        numClick ++;
        pl2ArrowNum ++;

        sectorResult = -1;
        pointspl2 = pointspl2 - 1;
        throwInt++;

        setResultColorPl1(sectorResult);

        saveStep(thr);

        if (oneThrowOn.equals("Yes")) {
            currentCheckNumberPl1++;
        }

        if (nextStepReady()) {

            if (oneThrowOn.equals("Yes")) {
                sectorInt = checkNumbers[currentCheckNumberPl1];
            }

            sectorDisplay();

        }
        else {
            sectorDisplay();
            checkForEndGame();
        }
    }

    private void skip() {
        skippedSectorsPl1 ++;
        numClick ++;
        pl2ArrowNum ++;

        sectorResult = 0;

        currentCheckNumberPl1++;

        throwInt++;

        setResultColorPl1(sectorResult);

        saveStep(0);

        if (nextStepReady()) {
            sectorInt = checkNumbers[currentCheckNumberPl1];
            sectorDisplay();
        }
        else {
            sectorDisplay();
            checkForEndGame();
        }
    }

    void endDiallog(){

        winner = editText2.getText().toString();

        Resources res = getResources();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(),R.style.AlertDialogCustom);

        View dialogView = inflater.inflate(R.layout.dialog_d0_x01, null);
        alert.setView(dialogView).setCancelable(false);
        final AlertDialog dialog_new_leg = alert.create();
        dialog_new_leg.show();

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        lp.copyFrom(dialog_new_leg.getWindow().getAttributes());
        lp.width = screenWidth * 9 / 10;
        dialog_new_leg.getWindow().setAttributes(lp);

        ImageView image_d31 = (ImageView) dialog_new_leg.findViewById(R.id.image_d3);
        Button btn_d3_3 = (Button) dialog_new_leg.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = (TextView) dialog_new_leg.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = (TextView) dialog_new_leg.findViewById(R.id.text_d3_pldart);

        text_d3_plwin.setText(res.getText(R.string.round_complete));

        String per_clo_sec_Pl = getAccuracyPercent(closedSectorsPl1, numberThrowsOnCheckPl1);
        text_d3_pldart.setText(editText2.getText().toString() + " -  " + res.getText(R.string.accuracy) + ":  " + per_clo_sec_Pl);

        btn_d3_3.setText("OK");

        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                pl2Count = pl2Count + 1;
                saveHist();
                setAlternativeBtnCheck();
                lock = 1;

                dialog_new_leg.dismiss();
            }
        });

        image_d31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                undo();

                dialog_new_leg.dismiss();
            }
        });
    }

    private String getAccuracy(int numClosedSectors, int numThrowsOnCheck)
    {
        String accuracyString;

        if (numThrowsOnCheck != 0) {
            BigDecimal accuracy = new BigDecimal(numClosedSectors * 100d / numThrowsOnCheck).setScale(1, RoundingMode.HALF_UP);
            accuracyString = String.valueOf(accuracy.doubleValue());
        } else {
            accuracyString = "-";
        }

        return accuracyString;
    }

    private String getAccuracyPercent(int numClosedSectors, int numThrowsOnCheck)
    {
        String accuracyString;

        if (numThrowsOnCheck != 0) {
            BigDecimal accuracy = new BigDecimal(numClosedSectors * 100d / numThrowsOnCheck).setScale(1, RoundingMode.HALF_UP);
            accuracyString = String.valueOf(accuracy.doubleValue()) + "%";
        } else {
            accuracyString = "-";
        }

        return accuracyString;
    }

    void undo() {

        if (numClick - 1 >= 0) {

            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            String whereClause1 = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?";
            String[] whereArgs1 = new String[]{String.valueOf(gameType), String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};
            Cursor cursor = null;

            try {
                cursor = db.query(table, null, whereClause1, whereArgs1, null, null, null);

                if (cursor.moveToFirst()) {

                    cursor.moveToPosition((numClick));

                    sectorInt = cursor.getInt(cursor.getColumnIndex("Player1Points"));

                    String sPl1Res = cursor.getString(cursor.getColumnIndex("Player1Res"));
                    int iPl1Res = Integer.parseInt(sPl1Res);

                    String sPl1Score = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                    int iPl1Score = Integer.parseInt(sPl1Score);

                    if(iPl1Score == 1) {
                        closedSectorsPl1--;
                        currentCheckNumberPl1--;
                    }

                    if(iPl1Score == 0) {
                        skippedSectorsPl1--;
                        currentCheckNumberPl1--;
                    }

                    if(iPl1Score == -1) {
                        unclosedSectorsPl1--;
                        if (oneThrowOn.equals("Yes")) {
                            currentCheckNumberPl1--;
                        }
                    }

                    pl2ArrowNum--;
                    pointspl2 = iPl1Res;

                    throwInt--;

                    String sPl1Lose = cursor.getString(cursor.getColumnIndex("loseStepPl1"));
                    int iPl1Lose = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));

                    numberThrowsOnCheckPl1 = numberThrowsOnCheckPl1 - iPl1Lose;

                    cursor.close();

                    String where = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?";
                    String[] whereArgs = new String[]{String.valueOf(gameType), String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};

                    db.delete(table, where, whereArgs);

                    numClick--;
                    sectorDisplayUndo();
                }
                else {
                    numClick--;
                    sectorDisplayUndo();
                    cursor.close();
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            db.close();

        }

        else {
            Toast toast = Toast.makeText(getActivity(),
                    getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    void undoLeg() {

        if (numClick - 1 >= 0) {

            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            String whereClause1 = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?";
            String[] whereArgs1 = new String[]{String.valueOf(gameType), String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};
            Cursor cursor = null;

            try {
                cursor = db.query(table, null, whereClause1, whereArgs1, null, null, null);

                if (cursor.moveToFirst()) {

                    cursor.moveToLast();
                    int id = (cursor.getInt(cursor.getColumnIndex("id")));

                    cursor.moveToPosition((numClick));

                    sectorInt = cursor.getInt(cursor.getColumnIndex("Player1Points"));

                    String sPl1Res = cursor.getString(cursor.getColumnIndex("Player1Res"));
                    int iPl1Res = Integer.parseInt(sPl1Res);

                    String sPl1Score = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                    int iPl1Score = Integer.parseInt(sPl1Score);

                    if(iPl1Score == 1) {
                        closedSectorsPl1--;
                        currentCheckNumberPl1--;
                    }

                    if(iPl1Score == 0) {
                        skippedSectorsPl1--;
                        currentCheckNumberPl1--;
                    }

                    if(iPl1Score == -1) {
                        unclosedSectorsPl1--;
                        if (oneThrowOn.equals("Yes")) {
                            currentCheckNumberPl1--;
                        }
                    }

                    pl2ArrowNum--;
                    pointspl2 = iPl1Res;

                    throwInt--;

                    String sPl1Lose = cursor.getString(cursor.getColumnIndex("loseStepPl1"));
                    int iPl1Lose = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));

                    numberThrowsOnCheckPl1 = numberThrowsOnCheckPl1 - iPl1Lose;

                    cursor.close();

                    String where = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?";
                    String[] whereArgs = new String[]{String.valueOf(gameType), String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};

                    db.delete(table, where, whereArgs);

                    numClick--;

                    String where1 = "id =?";
                    String[] whereArgs1_3 = new String[]{String.valueOf(id)};

                    db.delete(table, where1, whereArgs1_3);

                    lock = 0;
                    setBaseBtnCheck();
                    sectorDisplayUndo();
                }

                else {
                    numClick--;
                    sectorDisplayUndo();
                    cursor.close();
                }

            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            db.close();

        }

        else {
            Toast toast = Toast.makeText(getActivity(),
                    getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT);
            toast.show();
        }

    }


    void startNewLeg()  {
            closedSectorsPl1 = 0;
            unclosedSectorsPl1 = 0;
            skippedSectorsPl1 = 0;

            numberThrowsOnCheckPl1 = 0;

            pl2ArrowNum=0;
            pointspl2=0;

            numberGame ++;
            numClick = 0;
            throwInt = 1;

            currentCheckNumberPl1 = 0;
            sectorInt = checkNumbers[currentCheckNumberPl1];

            resetNextSectorPl1();
            setKeyboard(sectorInt);
            saveStep(0);
            lock = 0;
    }

    void setNextSectorPl1()  {
        if (currentCheckNumberPl1 < checkNumbers.length) {
            tvPl1NextSector.setText(String.valueOf(checkNumbers[currentCheckNumberPl1]));
            icon1Next.setVisibility(View.VISIBLE);
        }
    }

    void resetNextSectorPl1()  {
        tvPl1NextSector.setText("");
        icon1Next.setVisibility(View.INVISIBLE);
    }

    void saveText()  {
        SharedPreferences.Editor prefEditJSt = sharedpreferences.edit();

        prefEditJSt.putString(SavedPl2Name, editText2.getText().toString());
        prefEditJSt.putString(SavedPl2Res, textViewPl2Res.getText().toString());
        prefEditJSt.putString(SavedPl2In, textViewPl2In.getText().toString());
        prefEditJSt.putString(SavedPl2Stat, textViewPl2Stat.getText().toString());

        prefEditJSt.putInt(SavedPl2Arrows, pl2ArrowNum);
        prefEditJSt.putInt(SavedNumberClick, numClick);
        prefEditJSt.putInt(SavedNumberGame, numberGame);

        prefEditJSt.putInt(SavedSectorResult, sectorResult);
        prefEditJSt.putInt(SavedSectorInt, sectorInt);
        prefEditJSt.putInt(SavedThrowInt, throwInt);

        prefEditJSt.putInt(SavedCurrentCheckNumberPl1, currentCheckNumberPl1);
        prefEditJSt.putInt(SavedClosedSectorsPl1, closedSectorsPl1);
        prefEditJSt.putInt(SavedUnclosedSectorsPl1, unclosedSectorsPl1);
        prefEditJSt.putInt(SavedSkippedSectorsPl1, skippedSectorsPl1);
        prefEditJSt.putInt(SavedNumberThrowsOnCheckPl1, numberThrowsOnCheckPl1);
        prefEditJSt.putInt(SavedLock, lock);
        prefEditJSt.putString(SavedCheckNumbers, checkOrderText(checkNumbers));

        prefEditJSt.apply();
    }

    // the order of the numbers as saved: 42, 40, 41 give "42,40,41,"
    static String checkOrderText(Integer[] checkNumbers) {
        StringBuilder checkOrder = new StringBuilder();
        for (Integer n : checkNumbers) {
            checkOrder.append(n).append(",");
        }
        return checkOrder.toString();
    }

    // a saved random order back into checkNumbers, when it holds as many numbers
    static void restoreCheckOrder(String savedOrder, String randomOn, Integer[] checkNumbers) {
        String[] order = savedOrder.split(",");
        if (randomOn.equals("Yes") && !savedOrder.isEmpty() && order.length == checkNumbers.length) {
            for (int i = 0; i < order.length; i++) {
                checkNumbers[i] = Integer.parseInt(order[i]);
            }
        }
    }

    void loadText()  {
        editText2.setText(sharedpreferences.getString(SavedPl2Name, ""));

        textViewPl2Res.setText(sharedpreferences.getString(SavedPl2Res, ""));
        textViewPl2In.setText(sharedpreferences.getString(SavedPl2In, ""));
        textViewPl2Stat.setText(sharedpreferences.getString(SavedPl2Stat, ""));

        numClick = sharedpreferences.getInt(SavedNumberClick, 0);
        pl2ArrowNum = sharedpreferences.getInt(SavedPl2Arrows, 0);
        numberGame = sharedpreferences.getInt(SavedNumberGame, 0);


        sectorResult = sharedpreferences.getInt(SavedSectorResult, 0);
        sectorInt = sharedpreferences.getInt(SavedSectorInt, 0);
        throwInt = sharedpreferences.getInt(SavedThrowInt, 0);
        currentCheckNumberPl1 = sharedpreferences.getInt(SavedCurrentCheckNumberPl1, 0);
        closedSectorsPl1 = sharedpreferences.getInt(SavedClosedSectorsPl1, 0);
        unclosedSectorsPl1 = sharedpreferences.getInt(SavedUnclosedSectorsPl1, 0);
        skippedSectorsPl1 = sharedpreferences.getInt(SavedSkippedSectorsPl1, 0);
        numberThrowsOnCheckPl1 = sharedpreferences.getInt(SavedNumberThrowsOnCheckPl1, 0);
        lock = sharedpreferences.getInt(SavedLock, 0);

        restoreCheckOrder(sharedpreferences.getString(SavedCheckNumbers, ""), randomOn, checkNumbers);


        resetNextSectorPl1();

        if (lock == 1) {
            setAlternativeBtnCheck();
        }
        else {
            checkForEndGame();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveText();
    }

    void saveStep(int loseStep) {

        ContentValues c = new ContentValues();

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        c.put("Player1Res", textViewPl2Res.getText().toString());

        if (numClick == 0) {
            c.put("Player1In", 0);
            c.put("Player1Scores", 0);
            c.put("Player1Points", 0);
            c.put("loseStepPl1", "-");

        } else {
            c.put("Player1In", throwInt);
            c.put("Player1Scores", sectorResult);
            c.put("Player1Points", sectorInt);
            c.put("loseStepPl1", loseStep);
            numberThrowsOnCheckPl1 = numberThrowsOnCheckPl1 + loseStep;
        }
        c.put("AntiStress", btnPreset);
        c.put("Player1ArrNum", pl2ArrowNum);
        c.put("NumClickOk", numClick);
        c.put("Pl1Name", editText2.getText().toString());
        c.put("histClearOn", histClearOn);
        c.put("NewGame", 0);

        c.put("Data", dateCurrent);
        c.put("DataHist", dateCurrentHist);
        c.put("GameType", gameType);
        c.put("numPlayers", 1);
        c.put("numberGame", numberGame);
        c.put("Stat", "-");

        c.put("Hist", "-");

        db.insert(table, null, c);

        db.close();
    }

    void saveHist()  {

        ContentValues c = new ContentValues();

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        c.put("Pl1Name", Pl2Name);
        c.put("Data", dateCurrent);
        c.put("DataHist", dateCurrentHist);

        c.put("Player1ArrNum", pl2ArrowNum);
        c.put("Player1Points", closedSectorsPl1);
        c.put("Player1In", unclosedSectorsPl1);

        c.put("AntiStress", btnPreset);

        c.put("numberGame", numberGame);
        c.put("GameType", gameType);
        c.put("numPlayers", 1);
        c.put("Stat", "-");

        c.put("Hist", "1");

        c.put("Player1Res", numberTo);
        c.put("Player1Scores", getAccuracy(closedSectorsPl1, numberThrowsOnCheckPl1));

        c.put("Player6Res",  oneThrowOn);

        c.put("loseStepPl1", numberThrowsOnCheckPl1);

        db.insert(table, null, c);
        db.close();
    }

    void readTable() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause = "GameType = ?";
        String[] whereArgs = new String[]{ String.valueOf(gameType) };
        Cursor cursor = null;

        try {

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                int id = (cursor.getInt(cursor.getColumnIndex("id")));

                numClick = (cursor.getInt(cursor.getColumnIndex("NumClickOk")));
                histClearOn = (cursor.getInt(cursor.getColumnIndex("histClearOn")));
                newGame = (cursor.getInt(cursor.getColumnIndex("NewGame")));
                dateCurrent = (cursor.getString(cursor.getColumnIndex("Data")));

                dateCurrentHist = (cursor.getString(cursor.getColumnIndex("DataHist")));

                btnPreset = (cursor.getInt(cursor.getColumnIndex("AntiStress")));

                Pl2Name = (cursor.getString(cursor.getColumnIndex("Pl1Name")));

                numPlayers = (cursor.getInt(cursor.getColumnIndex("numPlayers")));

                cursor.close();

                if (newGame == 1) {
                    String where2 = "id = " + id;
                    db.delete(table, where2,null);

                }
            } else {
                cursor.close();
            }
        }

        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();

        buildIbitialView();
    }

    private void buildIbitialView() {
        if (newGame == 1) {
            editText2.setText(Pl2Name);

            beginGame = 1;

            sectorInt = checkNumbers[currentCheckNumberPl1];

            startNewLeg();
            sectorDisplay();
            newGame = 0;
            pl2Count = 0;
        }
        else {
            loadText();
        }
    }
}

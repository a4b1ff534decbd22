package com.bramevan.BigRound;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.Constants;
import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {
    TextView  btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnOk, btnUndo;
    TextView  btnHk01, btnHk02, btnHk03, btnHk04, btnHk05, btnHk06;
    TextView  btnHk1, btnHk2, btnHk3, btnHk4, btnHk5, btnHk6;
    TextView  pl1Name, pl2Name, pl3Name, pl4Name, pl5Name, pl6Name;
    TextView  pl1Res, pl2Res, pl3Res, pl4Res, pl5Res, pl6Res;
    ImageView btnClr, dart_x01_r;

    String hotkey01_str, hotkey02_str, hotkey03_str, hotkey04_str, hotkey05_str, hotkey06_str;
    String hotkey1_str, hotkey2_str, hotkey3_str, hotkey4_str, hotkey5_str, hotkey6_str;
    String hotkeysOn_str;

    LinearLayout fragment1;
    LinearLayout linearHotkeys, linearHotkeys0;
    LinearLayout ll4, ll5, ll6, ll7, ll10;
    LinearLayout layoutPl1_36,layoutPl2_36,layoutPl3_36,layoutPl4_36,layoutPl5_36,layoutPl6_36;
    TextView textViewPl1Res, textViewPl2Res, textViewPl3Res, textViewPl4Res, textViewPl5Res, textViewPl6Res, textViewPl2Stat;
    TextView textViewPl2In;

    Handler h;
    SharedPreferences sharedpreferences;

    String[] playerThrows;

    private static long lastClickTime;
    private String GameType;
    String table = "Training_table";
    MyDBHelper myDBHelper;
    String game;
    int lock;
    int dbVer;

    SharedPreferences prefs1 = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tab_fragment_1_br36, container, false);
        readGame();
        getPlayersThrowsMassive();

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
        textViewPl2In = (TextView) view.findViewById(R.id.textViewPl2In);
        textViewPl1Res = (TextView) view.findViewById(R.id.pl1Res);
        textViewPl2Res = (TextView) view.findViewById(R.id.pl2Res);
        textViewPl3Res = (TextView) view.findViewById(R.id.pl3Res);
        textViewPl4Res = (TextView) view.findViewById(R.id.pl4Res);
        textViewPl5Res = (TextView) view.findViewById(R.id.pl5Res);
        textViewPl6Res = (TextView) view.findViewById(R.id.pl6Res);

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
        btnUndo.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {if ((System.currentTimeMillis() - Constants.lastClickTime) < 250L) {return;}
            stopTimer();
            if (lock == 1) {undoLeg();} else {undo();}
            Constants.lastClickTime = System.currentTimeMillis();}});


        textViewPl2Stat = (TextView) view.findViewById(R.id.textViewPl2Stat);

        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE); //set Shared prefs
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        prefs1 = getActivity().getSharedPreferences("com.bramevan", Context.MODE_PRIVATE);
        setColors();
        readTable();

        h = new Handler();
        read_Shared_State();
        SetLayoutParams();
        checkPointsVisible();
        return view;
    }


    void readGame(){ //read game from DB
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = db.query("myGame", null, null, null, null, null, null);

        if (cursor.moveToFirst()){
            game = cursor.getString(cursor.getColumnIndex("Game"));

        }
        cursor.close();

        db.close();

        table = "Training_table";
        if(CommonCostants.validateDSectorGame(game)){ //use the double training table
            table = "Double_Training_table";
        }
        GameType = CommonCostants.trainingGameType(game);

    }

    void getPlayersThrowsMassive(){
        if(GameType.equals("BR")){
            playerThrows = getResources().getStringArray(R.array.player_throws_br);
            read_Shared_SectorBR();
        }
        if(CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType)
                | GameType.equals("Scores")){ //get Sector games and Scores
            playerThrows = getResources().getStringArray(R.array.player_throws);
        }
        if(GameType.equals("27")){
            playerThrows = getResources().getStringArray(R.array.player_throws_27);
        }
    }

    void SetLayoutParams(){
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

}

package com.bramevan.x01;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.Constants;
import com.bramevan.Common.MainActivity;
import com.bramevan.R;

import me.grantland.widget.AutofitHelper;

public class TabFragment1_x01_3pl extends Fragment {

    private boolean gameReed = false;

    //TAB_Fragment used variables
    Handler h;
    Handler hAuto;
    TextView btnOk;

    ImageView btnClr;


    TextView btnUndo;
    SharedPreferences sharedpreferences;
    SharedPreferences prefs1=null;

    FrameLayout FrameDartIn1;
    FrameLayout FrameDartIn2;
    FrameLayout FrameDartIn3;
    FrameLayout FramePl1;
    FrameLayout FramePl2;
    FrameLayout FramePl3;
    //Avg textviews and statistics variable
    TextView textViewPl1Avg;
    TextView textViewPl2Avg;
    TextView textViewPl3Avg;
    //AutoFit Textviews
    TextView editText1;
    TextView editText2;
    TextView editText3;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    LinearLayout ll4;
    LinearLayout ll5;
    LinearLayout ll6;
    LinearLayout ll7;
    LinearLayout ll8;
    LinearLayout ll9;
    TextView textViewPl1Dart;
    TextView textViewPl2Dart;
    TextView textViewPl3Dart;
    //Took shared preferences from main activity
    String handicap1_str;
    String handicap2_str;
    String handicap3_str;
    int handicap1;
    int handicap2;
    int handicap3;
    int handicapLvl;
    int handicapLvl2;
    int handicapLvl3;
    String handicaplvl_str;
    String handicaplvl2_str;
    String handicaplvl3_str;
    String histClearOn_str;
    String statClearOn_str;
    int histClearOn;
    int statClearOn;
    int newGame;
    int continueGame=0;
    String hotkey01_str_x01;
    String hotkey02_str_x01;
    String hotkey03_str_x01;
    String hotkey04_str_x01;
    String hotkey05_str_x01;
    String hotkey06_str_x01;
    int hotkey01;
    int hotkey02;
    int hotkey03;
    int hotkey04;
    int hotkey05;
    int hotkey06;
    String hotkey1_str_x01;
    String hotkey2_str_x01;
    String hotkey3_str_x01;
    String hotkey4_str_x01;
    String hotkey5_str_x01;
    String hotkey6_str_x01;
    String compHM_str_x01;
    String avgOn_str_x01;
    int hotkey1;
    int hotkey2;
    int hotkey3;
    int hotkey4;
    int hotkey5;
    int hotkey6;
    TextView textViewCount1;
    TextView textViewCount2;
    TextView textViewCount3;
    int hotkeysOn;
    private View v;
    String hotkeysOn_str_x01;
    TextView textViewPl1Res;
    TextView textViewPl2Res;
    TextView textViewPl3Res;
    TextView textViewPl1In;
    TextView textViewPl2In;
    TextView textViewPl3In;
    TextView textViewPl1Stat;
    TextView textViewPl2Stat;
    TextView textViewPl3Stat;
    int avgOn;
    LinearLayout linearHotkeys;
    LinearLayout linearUpSet;
    LinearLayout fragment1;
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
    TextView btnHk1;
    TextView btnHk2;
    TextView btnHk3;
    TextView btnHk4;
    TextView btnHk5;
    TextView btnHk6;
    TextView btnHk01;
    TextView btnHk02;
    TextView btnHk03;
    TextView btnHk04;
    TextView btnHk05;
    TextView btnHk06;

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

        v = inflater.inflate(R.layout.tab_fragment_1_x01_3_pl, container, false);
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
        h = new Handler();
        hAuto = new Handler();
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
        initGame();
        return v;
    }


}

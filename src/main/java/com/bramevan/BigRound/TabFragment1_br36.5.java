package com.bramevan.BigRound;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {
    TextView btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0;
    TextView btnHk1, btnHk2, btnHk3, btnHk4, btnHk5, btnHk6;
    TextView btnHk01, btnHk02, btnHk03, btnHk04, btnHk05, btnHk06;
    TextView btnOk;
    private String GameType;
    Handler h;
    ValueAnimator mAnimator;
    SharedPreferences mSettings;
    int mColorAccent, mColorAccentDart, mColorPrimary, mColorSecondaryText, mColorPrimaryLight, mColorPrimaryDark, mColorPrimary2, mColorAccent2, mColorBegin, mColorBeginNo, mColorFilter, mColorBackground, mColorPrimaryText;
    int firstSectorBR=0;
    int loseStepPl1=0;
    int loseStepPl2=0;
    int loseStepPl3=0;
    int loseStepPl4=0;
    int loseStepPl5=0;
    int loseStepPl6=0;
    int negValue=0;
    int useBull;
    int secondsLvl=0;

    int autoInputOn =0;

    int plGo;

    int lock;

    private int pl1ArrowNum;
    private int pl2ArrowNum;
    private int pl3ArrowNum;
    private int pl4ArrowNum;
    private int pl5ArrowNum;
    private int pl6ArrowNum;

    TextView textViewPl1Res, textViewPl2In, textViewPl2Res, textViewPl3Res, textViewPl4Res, textViewPl5Res, textViewPl6Res;

    Runnable autoOnClickOk;

    public void StartCountdown(final TextView textviewRes, final int intIn) {

        int abc = 200;
        int MILLISECONDS=abc;

        mAnimator = ValueAnimator.ofInt(Integer.parseInt(textviewRes.getText().toString()), Integer.parseInt(textviewRes.getText().toString())+intIn);
        mAnimator.setDuration(MILLISECONDS);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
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

                saveStep();
                plGoIncrease();
                switchPl();
                sectorDisplay();
                checkForEndGame();
                textViewPl2In.setText("");
            }
        });
        mAnimator.start();
    }

    void setTransition(TextView button, Integer NewSector){
        button.setBackgroundResource(NewSector);
    }

    public void stopTimer() {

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
        secondsLvl = Integer.parseInt(mSettings.getString("autoInputOnSec_state", "0"))+1;
        useBull = Integer.parseInt(mSettings.getString("useBull_state", "1"));
    }

    void read_Shared_SectorBR(){
        mSettings = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        firstSectorBR = mSettings.getInt("SavedSectorsLvlBR", 0);
    }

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
        h.removeCallbacks(autoOnClickOk);
        super.onDestroy();
    }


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
        if (GameType.equals("Scores")){
            if (lock==0) {
                if (textViewPl2In.getText().length() < 3) {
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
            method((textViewPl2In.getText().toString()));
            stopTimer();
        }else{
            flashOK();
        }
    }

    public String method(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            textViewPl2In.setText(String.valueOf(str));
        }
        return str;
    }


    void arrowPlus(){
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


}

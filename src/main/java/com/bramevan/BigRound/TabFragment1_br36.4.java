package com.bramevan.BigRound;

import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {

    int numPlayers;
    TextView btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0;
    LinearLayout fragment1;
    LinearLayout ll10, ll4, ll5, ll6, ll7, layoutPl1_36, layoutPl2_36, layoutPl3_36, layoutPl4_36, layoutPl5_36, layoutPl6_36, linearHotkeys, linearHotkeys0;
    SharedPreferences mSettings;
    String hotkeysOn_str;

    int secondsLvl = 0;
    int autoInputOn = 0;

    Runnable autoOnClickOk;

    Handler h;

    void SetLayoutParamsScores() {
        fragment1.setWeightSum(110.0f);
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

            LinearLayout.LayoutParams paramsRow = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            paramsRow.weight = 8.0f;
            ll4.setLayoutParams(paramsRow);
        }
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

    public void startTimer(TextView btn) {
        // Reset the keyboard backgrounds when the auto-input setting has changed
        if(Integer.parseInt(mSettings.getString("autoInputOn_state_x01", "0")) != autoInputOn) {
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
            h.postDelayed(autoOnClickOk, secondsLvl * 1000);
            setTransition(btn, R.drawable.button_pressed_transition);
            TransitionDrawable drawable = (TransitionDrawable) btn.getBackground();
            drawable.startTransition(secondsLvl * 1000);
        }
    }

}

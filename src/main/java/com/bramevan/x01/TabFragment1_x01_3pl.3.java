package com.bramevan.x01;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.bramevan.R;

public class TabFragment1_x01_3pl extends Fragment {
    int avgOn;
    TextView btn0;
    TextView btn1;
    TextView btn2;
    TextView btn3;
    TextView btn4;
    TextView btn5;
    TextView btn6;
    TextView btn7;
    TextView btn8;
    TextView btn9;
    TextView btnHk01;
    TextView btnHk02;
    TextView btnHk03;
    TextView btnHk04;
    TextView btnHk05;
    TextView btnHk06;
    TextView btnHk1;
    TextView btnHk2;
    TextView btnHk3;
    TextView btnHk4;
    TextView btnHk5;
    TextView btnHk6;
    Button btn_d3_3;
    TextView editText1;
    TextView editText2;
    Handler hAuto;
    int hotkey01;
    int hotkey02;
    int hotkey03;
    int hotkey04;
    int hotkey05;
    int hotkey06;
    int hotkey1;
    int hotkey2;
    int hotkey3;
    int hotkey4;
    int hotkey5;
    int hotkey6;
    int hotkeysOn;
    ValueAnimator mAnimator;
    SharedPreferences mSettings;
    TextView textViewPl1Avg;
    TextView textViewPl1In;
    TextView textViewPl1Res;
    TextView textViewPl2Avg;
    TextView textViewPl2In;
    TextView textViewPl2Res;
    TextView textViewPl3Avg;
    TextView textViewPl3In;
    TextView textViewPl3Res;
    TextView text_d3_plwin;
    TextView upLegs1;
    int continueGame = 0;
    private int plGoSaved = 0;
    private int pl1ArrowNumSaved = 0;
    private int pl2ArrowNumSaved = 0;
    private int pl3ArrowNumSaved = 0;
    boolean endGame = false;
    int secondsLvl = 0;
    int looserStartsFirst = 0;
    int firstToLvl = 6;
    int firstToOn = 0;
    int autoInputOn = 0;
    int doubles = 0;
    int plGo;
    int setsOn;
    int lastInPl1;
    int lastInPl2;
    int lastInPl3;
    int prevPl1;
    int prevPl2;
    int prevPl3;
    int pl1Count;
    int pl2Count;
    int pl3Count;
    int pl1CountSet;
    int pl2CountSet;
    int pl3CountSet;
    Runnable autoOnClickOk;
    Runnable autoOnClickOkAlertComp;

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

    void endDiallog() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        builder.setView(layoutInflater.inflate(R.layout.dialog_end_game_3pl, null)).setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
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

    void setTransition(TextView textView,  Integer drawableRes) {
        textView.setBackgroundResource(drawableRes.intValue());
    }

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

    void read_Shared_State() {
        this.mSettings = getActivity().getSharedPreferences("mysettings", 0);
        this.autoInputOn = Integer.parseInt(this.mSettings.getString("autoInputOn_state_x01", "0"));
        this.firstToOn = Integer.parseInt(this.mSettings.getString("firstToOn_state_x01", "0"));
        this.secondsLvl = Integer.parseInt(this.mSettings.getString("autoInputOnSec_state_x01", "0")) + 1;
        this.firstToLvl = Integer.parseInt(this.mSettings.getString("firstToLvl_state_x01", "0")) + 1;
        this.looserStartsFirst = Integer.parseInt(this.mSettings.getString("looserStartsFirst_state", "0"));
        this.continueGame = Integer.parseInt(this.mSettings.getString("continueGame_state_x01_3pl", "0"));
    }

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
        this.mAnimator = ValueAnimator.ofInt(new int[]{Integer.parseInt(textviewRes.getText().toString()), Integer.parseInt(textviewRes.getText().toString()) - Integer.parseInt(textviewIn.getText().toString())}).setDuration(200);
        this.mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        buttonsLock();
        this.mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate( ValueAnimator valueAnimator) {
                textviewRes
                        .setText(String.format("%01d", new Object[]{ (Integer) valueAnimator.getAnimatedValue()}));
            }
        });
        this.mAnimator.addListener(new AnimatorListenerAdapter() {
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

    public void onDestroy() {
        this.hAuto.removeCallbacks(this.autoOnClickOk);
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        saveText();
    }

    void startCheckoutTableWithInitialValue(int initialValue) {
        Intent intent = new Intent(getActivity(), CheckoutTables.class);
        intent.putExtra("initialValue", initialValue);
        startActivity(intent);
    }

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
}

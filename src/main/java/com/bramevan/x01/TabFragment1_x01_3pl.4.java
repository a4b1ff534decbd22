package com.bramevan.x01;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.bramevan.R;

public class TabFragment1_x01_3pl extends Fragment {

	TextView textViewPl1Res, textViewPl1In, editText1,
			 editText2, editText3, textViewPl1Stat,
			 textViewPl2Res, textViewPl2In, editText12, editText22,
			 textViewPl2Stat,
			 textViewPl3Res, textViewPl3In, textViewPl3Stat;

	int plGoAverage = 1;
	int avgOn;

	String player12Name, player1Name, player2Name, player22Name, player3Name;

	ImageView btnClr;
	TextView btnHk1, btnHk2, btnHk3, btnHk4, btnHk5, btnHk6,
			 btnHk01, btnHk02, btnHk03, btnHk04, btnHk05, btnHk06,
	btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0;
	TextView btnOk, btnUndo;
	TextView textViewPl1Dart, textViewPl2Dart, textViewPl3Dart;

	int looser = 0;
	int looserStartsFirst = 0;

	TextView textViewCount1Set, textViewCount2Set,
				textViewCount1, textViewCount2, textViewCount3;
	int doubles = 0;
	int plGo, comp, inDblAtt1, inDblAtt2, inDblAtt3;
	int inDbl1, inDbl3,  setsOn, exitDO;
	int inDbl2, lock, prevPl1, prevPl2, prevPl3;

	int beginGame;
	private int pl1ArrowNum ;
	private int pl2ArrowNum ;
	private int pl3ArrowNum ;
	private int  pl1ArrowNumStep;
	private int pl2ArrowNumStep;
	private int pl3ArrowNumStep;
    private int numClick;
	int pl1Count, pl2Count, pl3Count;
	int pl1InT, pl2InT, pl3InT;
	FrameLayout FrameDartIn1, FrameDartIn2, FrameDartIn3;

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
            findEnd(textViewPlStat);
	}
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
    public void onClickStat(View view, TextView textViewPlStat) {
		int stat = Integer.parseInt(textViewPlStat.getText().toString());
		if (stat >= 180) stat = 0;
		startCheckoutTableWithInitialValue(stat);
	}
	private boolean validateInNull(TextView textViewPlIn) {
		if(textViewPlIn.getText().length() == 0) {
			Toast.makeText(getActivity(), getResources().getText(R.string.input), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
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
	private boolean validateUndoLeg() {
		boolean valid;
		valid = (((comp == 0) & (numClick == 0))
                | ((comp == 1) & (pl1ArrowNum == 0)));
		if(valid) {
			valid = (((setsOn == 0) && ((Integer.parseInt(textViewCount1.getText().toString())
                        + Integer.parseInt(textViewCount2.getText().toString()) ) != 0))
                    | (((setsOn == 1) && (((Integer.parseInt(textViewCount1Set.getText().toString())
					+ Integer.parseInt(textViewCount2Set.getText().toString())) != 0)
					| ((Integer.parseInt(textViewCount1.getText().toString())
					+ Integer.parseInt(textViewCount2.getText().toString())) != 0)))));
		}
		return valid;
	}

	private boolean validateUndo() {
		return (((pl1ArrowNum != 0) | (pl2ArrowNum != 0))
                | (pl3ArrowNum != 0));
	}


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
	void sectorsInit() {
		findEnd(textViewPl1Res); findEnd(textViewPl2Res); findEnd(textViewPl3Res);
	 	setPlayersName();
		textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
		textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
		textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));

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
}

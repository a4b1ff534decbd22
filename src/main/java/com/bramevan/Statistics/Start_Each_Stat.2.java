/*
 * Switches a statistics-start screen into range mode and checks a typed game number.
 * buttonRangeActive recolours the two mode buttons, shows the second picker, the divider and two
 * extra start buttons, hides the top button row, relabels two buttons and records state 1 in
 * btnRangeState. On the first switch only, setIconsGone adds icons to the two extra buttons once
 * layout has measured them. validateGameType turns the typed game number into gameType and saves
 * it.
 */
package com.bramevan.Statistics;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.bramevan.R;

public class Start_Each_Stat extends AppCompatActivity {

    String receivedGame;
    TextView btnRange;
    TextView btnOneNumber;
    TextView btnStartStat0;
    TextView btnStartStat1;
    TextView btnStartStat2;
    TextView btnStartStat4;
    TextView btnStartStat10;
    TextView tv_line;

    LinearLayout ll_np_all;
    LinearLayout ll_np_2;
    LinearLayout linearTestUpButtons;

    EditText gameEditText;

    /**
     * Ensures the icon listeners are registered only once per activity instance; without it every
     * switch to range mode would add another pair of listeners.
     */
    private boolean goneIconsSet;
    int gameType;
    /**
     * Set to 1 by buttonRangeActive; no other value is assigned in this code.
     */
    int btnRangeState;

    void buttonRangeActive() {
        btnRange.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btnOneNumber.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        // Weights of ll_np_all's children are now shared against a total of 150, with ll_np_2 made
        // visible below.
        ll_np_all.setWeightSum(150);

        tv_line.setVisibility(View.VISIBLE);

        ll_np_2.setVisibility(View.VISIBLE);

        linearTestUpButtons.setVisibility(View.GONE);

        btnStartStat10.setVisibility(View.VISIBLE);
        btnStartStat4.setVisibility(View.VISIBLE);

        // Runs before the buttons are measured, so setIconsGone only registers listeners and the
        // icons appear after the next layout pass.
        if (!goneIconsSet) {
            setIconsGone();
            goneIconsSet = true;
        }

        btnStartStat1.setText(getResources().getString(R.string.extended_stat_x01_totals_throwsnumb));
        btnStartStat2.setText(getResources().getString(R.string.extended_stat_br_bestSect));

        btnRangeState = 1;
    }

    //Checks validation of entered game mode
    private boolean validateGameType() {
        Resources res = getResources();

        // Empty input returns false after focusing the field and showing a toast; any other text
        // is parsed into gameType and saved before returning true.
        if (gameEditText.getText().length() != 0) {
            gameType = Integer.parseInt(gameEditText.getText().toString());
            saveGameType();
            return true;
        } else {
            gameEditText.requestFocus();
            Toast.makeText(getBaseContext(), res.getText(R.string.input_game_type), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public String getReceivedGame() {
        return receivedGame;
    }

    void setIconsGone(){
        // Measured height is still zero until layout runs, so icon sizing is deferred to a global
        // layout callback.
        ViewTreeObserver vto =  btnStartStat10.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Drawable drawableCaricE10 = getResources().getDrawable( R.drawable.baseline_list_black_48dp );
                drawableCaricE10.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                // Icon height is two thirds of the button's measured height and width keeps the
                // aspect ratio, multiplying before dividing to limit integer truncation: a 48×48
                // icon on a 120 px button gives 48*120*2/3/48 = 80 wide and 80 high.
                drawableCaricE10.setBounds( 0, 0, ((drawableCaricE10.getIntrinsicWidth())*btnStartStat10.getMeasuredHeight()*2/3)/(drawableCaricE10.getIntrinsicHeight()), btnStartStat10.getMeasuredHeight()*2/3 );
                btnStartStat10.setCompoundDrawables( drawableCaricE10, null, null, null );
                // Padding is an integer twentieth of the icon's intrinsic width, e.g. 48/20 = 2
                // px.
                btnStartStat10.setCompoundDrawablePadding(drawableCaricE10.getIntrinsicWidth()/20);

                // Removes the listener after its first run so later layouts don't rebuild the
                // icon; API levels below 16 only offer the older removal method name.
                if (Build.VERSION.SDK_INT < 16) {
                    btnStartStat10.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartStat10.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        ViewTreeObserver vto2 =  btnStartStat4.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Same sizing and one-shot removal as the first listener, applied to btnStartStat4
                // with its own icon.
                Drawable drawableCaricE4 = getResources().getDrawable( R.drawable.baseline_table_chart_black_48dp);
                drawableCaricE4.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawableCaricE4.setBounds( 0, 0, ((drawableCaricE4.getIntrinsicWidth())*btnStartStat4.getMeasuredHeight()*2/3)/(drawableCaricE4.getIntrinsicHeight()), btnStartStat4.getMeasuredHeight()*2/3 );
                btnStartStat4.setCompoundDrawables( drawableCaricE4, null, null, null );
                btnStartStat4.setCompoundDrawablePadding(drawableCaricE4.getIntrinsicWidth()/20);

                if (Build.VERSION.SDK_INT < 16) {
                    btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

}

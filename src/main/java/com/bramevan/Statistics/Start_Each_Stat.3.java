/*
 * Gives each statistics button of this activity a left-side icon that depends on the game type
 * held in game. setIcons tests game against one family of game types after another, using
 * CommonCostants validators or string literals. Each family that matches registers a one-shot
 * layout listener on a fixed set of buttons. When a button finishes its first layout, its listener
 * loads a list, bar, line, table or pie drawable and tints it with colorIcon. It then scales the
 * drawable to two thirds of the button's measured height, sets it as the left compound drawable
 * and removes itself. The TextView fields and game must be assigned before setIcons runs, because
 * every matching branch reads them straight away.
 */
package com.bramevan.Statistics;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.Common.CommonCostants;
import com.bramevan.R;

/**
 * The class extends AppCompatActivity, so getResources() inside every anonymous listener resolves
 * against this activity. Each listener is an inner class that holds a reference to the activity
 * until it removes itself from its observer, which happens on the first layout pass after
 * registration. No lifecycle method is shown here, so whatever calls setIcons must do so after the
 * button fields are bound to their views.
 */
public class Start_Each_Stat extends AppCompatActivity {

    /**
     * These are the buttons that can receive an icon; setIcons never assigns them, it only reads
     * them. Every button a matching branch names must be non-null when setIcons runs, or the first
     * getViewTreeObserver() call on it throws NullPointerException. Buttons that no matching
     * branch names keep whatever compound drawables they already had, since setIcons never touches
     * them.
     */
    TextView btnStartStat0, btnStartStat1, btnStartStat2, btnStartStat3, btnStartStat4, btnStartStat5, btnStartStat6, btnStartStat7, btnStartStat8, btnStartStat10, btnStartStat11;
    /**
     * Selects which icon branches run in setIcons. It is read with equals and with CommonCostants
     * validators, and is never written in this class, so it must hold the game-type string before
     * setIcons is called. A null value fails at the sector check, where game.equals is called
     * directly. A value that no check accepts registers no listeners and leaves every button
     * unchanged.
     */
    String game;

    // Attaches a tinted icon to each stat button, chosen by the game type, once the buttons are laid out.
    void setIcons() {

        // Branch for the game types accepted by validateCTStatType. It covers seven buttons: 0 and
        // 10 get the list icon, 1 and 2 get the bar chart, 4 gets the table chart, and 7 and 11
        // get the pie chart. Buttons 3, 5, 6 and 8 get nothing from this branch. Each if in
        // setIcons is independent rather than an else-if chain. A game string accepted by two
        // validators would therefore register two listeners on the same button, and whichever
        // listener runs last decides the icon.
        if (CommonCostants.validateCTStatType(game)) {

            // The icon is set from a global-layout callback instead of directly, because
            // getMeasuredHeight() is 0 until the button has been measured. The bounds below are
            // derived from that height. Registering now and acting on the first layout pass means
            // the measured height is known when the drawable is sized. If the button is already
            // laid out, the callback waits for the next layout pass of its tree.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        // onGlobalLayout is the only method of
                        // ViewTreeObserver.OnGlobalLayoutListener. It is called on the UI thread
                        // after each layout pass of the view tree the button belongs to, for every
                        // registered listener. The annotation makes the compiler reject a
                        // signature that does not match the interface, which would otherwise leave
                        // this body silently uncalled.
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // PorterDuff MULTIPLY multiplies the drawable's channels by the filter
                            // color's channels, alpha included, each scaled into the zero-to-one
                            // range. The tinted result can therefore never be brighter or more
                            // opaque than either input. A fully transparent colorIcon would make
                            // the icon invisible, and a fully opaque white one would leave the
                            // drawable unchanged. setColorFilter must run before the drawable is
                            // handed to the button, so that it is already tinted on the first
                            // draw.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            // The gap between icon and text is derived from the drawable's
                            // intrinsic width, not from the scaled width set by setBounds. It
                            // therefore stays the same no matter how tall the button is measured.
                            // Integer division truncates: an intrinsic width of 144 px gives 144 /
                            // 20 = 7 px, 48 gives 2, and anything below 20 gives 0, so there is no
                            // gap at all.
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);

                            // removeOnGlobalLayoutListener only exists from API level 16
                            // (JELLY_BEAN) onward. On older levels only
                            // removeGlobalOnLayoutListener is available, so the branch picks the
                            // method the running platform has. Calling the newer name on an older
                            // platform would throw NoSuchMethodError. Both calls take the same
                            // listener object, passed as this.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                // Unregistering inside the callback makes the icon setup one-shot.
                                // Without it, every later layout pass would reload the drawable,
                                // re-tint and re-bound it, and call setCompoundDrawables again.
                                // That call itself requests another layout, so the work would keep
                                // repeating. The observer is fetched again here instead of reusing
                                // the one from registration, because a view's observer can change
                                // once it is attached to a window.
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                // On API 16 and above the current method name is used; its effect
                                // is the same removal as in the other branch.
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 10 is given the list icon here, and this CT branch is the only place in
            // setIcons that registers anything on button 10. For every other game family, button
            // 10 keeps the drawables it already had. The steps mirror button 0's listener above:
            // load, tint, bound to two thirds of the measured height, attach on the left.
            btnStartStat10.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // This has the same tint step as button 0. Each callback calls
                            // getResources() and getDrawable itself, so a listener works
                            // independently of the others and of the order in which they fire.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat10.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat10.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat10.setCompoundDrawables(d, null, null, null);
                            btnStartStat10.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 7 gets the pie-chart icon in every family that names it: CT, X01, BR, scores,
            // sector, 27. Only the DDV family leaves button 7 alone. The bound calculation keeps
            // the aspect ratio through integer arithmetic. For example, an intrinsic size of 96 by
            // 48 px and a measured height of 60 px give a height of 60 * 2 / 3 = 40. The width is
            // (96 * 60 * 2 / 3) / 48 = 3840 / 48 = 80, so the 2:1 shape survives.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // The tint step is repeated for button 7's pie-chart drawable. Because
                            // it is applied before setCompoundDrawables, the button never shows
                            // the untinted drawable.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            // setCompoundDrawables, unlike
                            // setCompoundDrawablesWithIntrinsicBounds, uses whatever bounds the
                            // drawable already has. That is why setBounds has to come before it in
                            // every listener. Passing null for top, right and bottom clears any
                            // drawables the button had in those positions. The padding set here
                            // only applies between the left drawable and the text.
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The same API-level switch as in button 0's listener. It keeps the
                            // removal working on platforms older than JELLY_BEAN and on newer
                            // ones.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 1 gets the bar-chart icon in the CT, BR, scores, sector, 27 and DDV families,
            // and the line-chart icon only in X01. The height rule gives a worked case: with a
            // measured height of 100 px, 100 * 2 / 3 is 200 / 3, which truncates to 66. For a 48
            // by 48 drawable the width is 48 * 100 = 4800, times 2 is 9600, divided by 3 is 3200,
            // divided by 48 is 66. A square icon stays square even after truncation.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // The tint is applied per callback, so a change to colorIcon in
                            // resources affects every icon through this single call pattern, with
                            // no other state involved.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            // The padding is again intrinsic width divided by 20. A 48 px drawable
                            // gets a 2 px gap whatever height button 1 was measured at.
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // When the callback returns, button 1 has its final icon for this
                            // activity instance; nothing in setIcons schedules a later refresh.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 shares button 1's icon in the CT family, the bar chart. Across families,
            // button 2 shows the bar chart in CT, BR, scores, sector and 27, the line chart in
            // X01, and the pie chart in DDV.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tinting happens on the drawable object just loaded for button 2,
                            // before any bounds are set. Tinting and bounds do not depend on each
                            // other, but both must precede setCompoundDrawables.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            // If button 2 was measured 0 px tall when the callback fires, both
                            // computed bounds are 0, so the icon occupies no space. The padding
                            // from the intrinsic width is still applied, because it does not
                            // depend on the measured height.
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The listener removes itself from button 2's own observer, so the
                            // callback does not run again for button 2.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 4 gets the table-chart icon in every family that names it except X01, where
            // it gets the line chart instead. Every family registers a listener on button 4, so
            // button 4 is the one button besides 0, 1 and 2 that is touched whenever any branch
            // matches. This is consistent with DDV naming only buttons 0, 1, 2 and 4.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // The same multiply tint is applied to the table-chart drawable.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            // All intermediate arithmetic in these bounds uses int. Intrinsic
                            // width times measured height times 2 has to stay below
                            // Integer.MAX_VALUE, about 2.1 billion. A 1000 px wide drawable on a
                            // 2000 px tall button gives 4,000,000, far below that limit.
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // Removal again depends on the platform level. Removing a listener
                            // that was never added, or was already removed, has no effect, so a
                            // repeated removal would not throw.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 11 gets the pie-chart icon in the CT, BR, sector and 27 families. The X01,
            // scores and DDV families never touch it. getIntrinsicHeight() is the divisor in the
            // width formula. A drawable reporting an intrinsic height of 0 would throw
            // ArithmeticException in this callback, and one reporting -1, meaning no intrinsic
            // size, would make the width negative.
            btnStartStat11.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // The pie-chart drawable for button 11 is tinted before it is bounded
                            // and attached.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat11.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat11.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat11.setCompoundDrawables(d, null, null, null);
                            // Button 11's padding follows the same intrinsic-width-over-20 rule as
                            // every other button, so all icons of the same drawable size sit the
                            // same distance from their text.
                            btnStartStat11.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // Button 11's one-shot listener is unregistered the same way as button
                            // 0's.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat11.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat11.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
        // Branch for validateX01StatType. It covers nine buttons. Button 0 gets the list icon;
        // buttons 1 through 5 all get the line-chart icon (baseline_show_chart); buttons 6, 7 and
        // 8 get the pie chart. It is the only family that names button 8, and the only one that
        // gives button 4 something other than the table chart. Buttons 10 and 11 are not touched
        // when only this branch matches.
        if (CommonCostants.validateX01StatType(game)) {

            // Button 0 gets the list icon in every family; this is the X01 registration of it. The
            // body is identical to the CT one, so if game passed both validators, button 0 would
            // receive the same icon twice with no visible difference.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // The tint step for X01's list icon is the same as in every other
                            // branch; only the drawable resource varies between listeners.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The same platform-level check decides which removal method to call
                            // for button 0 in the X01 branch.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // In the X01 family button 1 shows the line chart instead of the bar chart used by
            // most other families. The sizing rule still yields two thirds of the measured height:
            // a 90 px button gives 90 * 2 / 3 = 60 px, and a 144 by 144 drawable gives (144 * 90 *
            // 2 / 3) / 144 = 8640 / 144 = 60 px wide.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // The line-chart drawable is tinted by the same multiply filter as all
                            // other icons.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            // The padding for button 1 in the X01 branch follows the same rule. A
                            // 144 px intrinsic width gives 144 / 20 = 7 px.
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 also shows the line chart for X01. Buttons 1 through 5 form one run of the
            // same icon in this family.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // The tint for button 2's line chart is computed here, per callback.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 3 shows the line chart in X01, BR and 27, and the pie chart in the scores and
            // sector families. The CT and DDV families leave button 3 alone.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Button 3's tint is applied before bounds and attachment, as in every
                            // listener.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // X01 is the one family where button 4 gets the line chart rather than the table
            // chart.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Button 4's line-chart drawable is tinted in the same way as the
                            // others.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 5 shows the line chart for X01 and the bar chart for the BR, sector and 27
            // families. CT, scores and DDV never register a listener on button 5.
            btnStartStat5.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Tint for button 5's line chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat5.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat5.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat5.setCompoundDrawables(d, null, null, null);
                            btnStartStat5.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 6 gets the pie chart here and in the scores family. No other family names
            // button 6, so for CT, BR, sector, 27 and DDV games it keeps its existing drawables.
            btnStartStat6.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 6's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat6.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat6.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat6.setCompoundDrawables(d, null, null, null);
                            // Button 6's padding is the intrinsic width over 20, independent of
                            // its measured height.
                            btnStartStat6.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat6.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat6.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 7 gets the pie chart, matching its icon in all other families that name it.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart in the X01 branch.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 8 is touched only by this X01 branch; for every other game family it keeps
            // its existing drawables.
            btnStartStat8.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 8's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat8.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat8.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat8.setCompoundDrawables(d, null, null, null);
                            // Button 8's gap is set from the drawable's intrinsic width, like
                            // every other button.
                            btnStartStat8.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The last X01 listener unregisters itself like the rest. After the
                            // first layout pass, none of this branch's listeners remain on their
                            // observers.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat8.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat8.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
        // Branch for validateBRStatType. It covers eight buttons. Button 0 gets the list icon;
        // buttons 1, 2 and 5 get the bar chart; button 3 gets the line chart; button 4 gets the
        // table chart; buttons 7 and 11 get the pie chart. Buttons 6, 8 and 10 are left alone. The
        // 27 family below assigns exactly the same icon to exactly the same buttons.
        if (CommonCostants.validateBRStatType(game)) {
            // The list icon is registered on button 0 for the BR family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // The BR list icon is tinted in the same way.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for BR.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the bar chart for BR, the same as button 1.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 2's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 3 gets the line chart in the BR family. This is the same as in X01 and 27,
            // and different from the pie chart used in the scores and sector families.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Tint for button 3's line chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 4 gets the table chart for BR.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );


            // Button 5 gets the bar chart in the BR family, where X01 used the line chart.
            btnStartStat5.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 5's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat5.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat5.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat5.setCompoundDrawables(d, null, null, null);
                            // Button 5's gap, intrinsic width over 20.
                            btnStartStat5.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );


            // Button 7 gets the pie chart for BR.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 11 gets the pie chart for BR; this is the last listener of the BR branch.
            btnStartStat11.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 11's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat11.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat11.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat11.setCompoundDrawables(d, null, null, null);
                            btnStartStat11.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // Button 11's listener removes itself on the first layout pass, like
                            // the other BR listeners.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat11.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat11.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

        }
        // Branch for validateScoresStatType. It covers seven buttons. Button 0 gets the list icon;
        // buttons 1 and 2 get the bar chart; button 4 gets the table chart; buttons 3, 6 and 7 get
        // the pie chart. Buttons 5, 8, 10 and 11 are untouched. It is one of two families, with
        // X01, that register anything on button 6.
        if (CommonCostants.validateScoresStatType(game)) {

            // The list icon is registered on button 0 for the scores family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // Tint for the scores-family list icon.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for scores.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the bar chart for scores.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 2's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // In the scores family button 3 shows the pie chart, where X01, BR and 27 show the
            // line chart.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 3's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 4 gets the table chart for scores.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 6 gets the pie chart for scores, as it does for X01.
            btnStartStat6.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 6's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat6.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat6.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat6.setCompoundDrawables(d, null, null, null);
                            btnStartStat6.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat6.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat6.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 7 is the last listener of the scores branch and gets the pie chart.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The scores branch ends once button 7's listener unregisters itself.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
        // The sector branch matches the literal "S20Stat", "SSectorFavSector", "DSectorStat" and
        // "DSectorFavDouble", plus every string accepted by the listed single- and double-sector
        // validators. It uses the non-short-circuit | operator, so every validator and equals call
        // runs even after one has matched. The outcome is the same as with ||, but a null game
        // throws at the first game.equals here. On a match it covers button 0 with the list icon,
        // buttons 1, 2 and 5 with the bar chart, button 3 with the pie chart, button 4 with the
        // table chart, and buttons 7 and 11 with the pie chart.
        if (game.equals("S20Stat") | CommonCostants.validateSectorGameStat(game) | CommonCostants.validateSectorGameStatPointsGraph(game) | CommonCostants.validateSectorGameStatTable(game) | CommonCostants.validateSectorGameStatGraphBest(game) | CommonCostants.validateSectorGameThrowWeight(game) | CommonCostants.validateSectorGameStatGraph(game) | game.equals("SSectorFavSector") | game.equals("DSectorStat") | game.equals("DSectorStat") | CommonCostants.validateDSectorGameStat(game) | CommonCostants.validateDSectorGameStatPointsGraph(game) | CommonCostants.validateDSectorGameStatTable(game) | CommonCostants.validateDSectorGameStatGraphBest(game) | CommonCostants.validateDSectorGameThrowWeight(game) | game.equals("DSectorFavDouble")) {
            // The list icon is registered on button 0 for the sector family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // Tint for the sector-family list icon.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for the sector family.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the bar chart for the sector family.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 2's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 3 gets the pie chart in the sector family, as in scores. This is the only
            // difference between the sector icon set and the BR and 27 icon sets.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 3's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 4 gets the table chart for the sector family.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 5 gets the bar chart for the sector family.
            btnStartStat5.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 5's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat5.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat5.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat5.setCompoundDrawables(d, null, null, null);
                            btnStartStat5.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 7 gets the pie chart for every game this sector branch accepts, single-sector
            // and double-sector alike.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 11 gets the pie chart for the sector family.
            btnStartStat11.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 11's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat11.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat11.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat11.setCompoundDrawables(d, null, null, null);
                            btnStartStat11.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat11.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat11.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // This nested test repeats the double-sector part of the outer condition:
            // "DSectorStat", the D-sector validators and "DSectorFavDouble". It can only pass when
            // the outer condition also passed, so it never adds icons for games outside the sector
            // branch.
            if (game.equals("DSectorStat") | CommonCostants.validateDSectorGameStat(game) | CommonCostants.validateDSectorGameStatPointsGraph(game) | CommonCostants.validateDSectorGameStatTable(game) | CommonCostants.validateDSectorGameStatGraphBest(game) | CommonCostants.validateDSectorGameThrowWeight(game) | game.equals("DSectorFavDouble")) {
                // For double-sector games, button 7 receives a second listener on top of the one
                // registered above. Both load the same pie chart, with the same tint, bounds and
                // padding. Whichever runs last, button 7 ends up looking the same, and each
                // listener removes only itself.
                btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                                Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                                // Tint for the second button-7 pie chart.
                                d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                                //Keeps the original proportions of the Drawable.
                                d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                                //Replaces desired Drawable with the modified Drawable.
                                btnStartStat7.setCompoundDrawables(d, null, null, null);
                                btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                                // Only the listener that is currently running is removed here. The
                                // other button-7 listener from the outer block removes itself when
                                // it runs.
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        }
                );
            }
        }
        // Branch for validate27StatType. It assigns the same icons to the same buttons as the BR
        // branch. Button 0 gets the list icon; buttons 1, 2 and 5 get the bar chart; button 3 gets
        // the line chart; button 4 gets the table chart; buttons 7 and 11 get the pie chart.
        // Buttons 6, 8 and 10 are left alone.
        if (CommonCostants.validate27StatType(game)) {
            // The list icon is registered on button 0 for the 27 family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // Tint for the 27-family list icon.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for 27.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the bar chart for 27.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 2's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 3 gets the line chart for 27, as in X01 and BR.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Tint for button 3's line chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 4 gets the table chart for 27.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 5 gets the bar chart for 27.
            btnStartStat5.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 5's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat5.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat5.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat5.setCompoundDrawables(d, null, null, null);
                            btnStartStat5.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 7 gets the pie chart for 27.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 11 gets the pie chart and is the last listener of the 27 branch.
            btnStartStat11.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 11's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat11.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat11.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat11.setCompoundDrawables(d, null, null, null);
                            btnStartStat11.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat11.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat11.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

        }
        // Branch for validateDDVStatType, the smallest set. Button 0 gets the list icon, button 1
        // the bar chart, button 2 the pie chart and button 4 the table chart. It is the only
        // family that gives button 2 a pie chart. Buttons 3, 5 to 8, 10 and 11 are never touched
        // when only this branch matches.
        if (CommonCostants.validateDDVStatType(game)) {

            // The list icon is registered on button 0 for the DDV family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // Tint for the DDV-family list icon.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for DDV.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the pie chart here, where the other families that name button 2 give
            // it a bar or line chart.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 2's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            // Button 2's gap is intrinsic width over 20. A 48 px drawable gives 2
                            // px.
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 4 gets the table chart. This is the last registration in setIcons; once its
            // layout pass has run, no listener from any branch remains on its observer.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            // Button 4's padding follows the same rule as every other icon in this
                            // class.
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // Button 4's listener removes itself on its first call.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
    }
}

/*
 * Charts x01 statistics over a chosen range of records and lets the user narrow that range with a
 * two-thumb slider. When a thumb is released, the slider's index bounds are stored in
 * dateMinHistNewSlider and dateMaxHistNewSlider, the chart matching the `game` string is redrawn
 * and, for average modes, the two average text views are updated. validatePlName checks plName
 * against the player names stored in `table` for the current GameType. The checkbox listeners
 * redraw the chart with the stored bounds or start a BuildArrayTask. idArray, histidArray,
 * idNumber, syData, syData2, game, table, dbVer and plName are all read here, so they must be
 * filled before materialSliderListener or checkBoxListener is called.
 */
package com.bramevan.Statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.bramevan.Common.Constants;
import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;
import java.text.ParseException;

/**
 * All state lives in package-private fields shared between the slider callbacks, the checkbox
 * callbacks and the draw and average methods they call.
 */
public class Stat_x01_Line extends AppCompatActivity {

    /**
     * Used as the first whereArgs value in validatePlName, so it restricts the name check to rows
     * of this game type.
     */
    private String GameType;

    //CheckBox
    CheckBox checkBoxS1, checkBoxS2, checkBoxS3, checkBoxS4, checkBoxS5, checkBoxS6, checkBoxS7,
            checkBoxS8, checkBoxS9, checkBoxS10, checkBoxS11,  checkBoxS12, checkBoxS13, checkBoxS14, checkBoxS15,
            checkBoxS16, checkBoxS17, checkBoxS18, checkBoxS19, checkBoxS20, checkBoxS25, checkBoxS20p, checkBoxS20m, checkBoxS40;


    // Variabels for DB request
    MyDBHelper myDBHelper;
    /**
     * Overwritten on every validatePlName call, so any value set elsewhere is lost after that
     * call.
     */
    String whereClause;
    String[] whereArgs;
    /**
     * Name of the table that validatePlName queries.
     */
    String table;
    /**
     * Compared against the Pl1Name and Pl2Name columns in validatePlName; the literals "pl1" and
     * "pl2" are always accepted.
     */
    String plName;
    /**
     * Passed to the MyDBHelper constructor each time the database is opened.
     */
    int dbVer;
    /**
     * Selects the work done on slider release: "x01StatAveragesGames" and "x01StatAverages" redraw
     * and update averages, while "x01StatCheckoutsGames", "x01StatWinGames" and
     * "x01StatTotalsGames" only redraw.
     */
    String game;


    // Variables
    String pressedPeriod = "Today";
    /**
     * Raw date strings in "yyyy-MM-dd HH:mm:ss" form; formatDateForDisplay turns them into the
     * *Formatted fields.
     */
    String dateMinHist, dateMaxHist;
    String dateMinHistFormatted, dateMaxHistFormatted;
    /**
     * Index range into the data arrays: the minimum is inclusive and the maximum exclusive. For
     * example, thumbs at 2 and 5 store 2 and 6, covering entries 2 to 5.
     */
    int dateMinHistNewSlider, dateMaxHistNewSlider;
    /**
     * Read from idNumber at the two slider bounds. When they are equal, the averages are computed
     * straight from syData and syData2; otherwise calcAverage receives the two ids.
     */
    int minID, maxID;
    /**
     * When true, the slider is hidden and no checkbox change redraws the chart.
     */
    boolean tableIsEmpty;

    // Arrays
    String[] idArray, histidArray;
    /**
     * Source of the values shown in textViewAverage (syData) and textViewAverage9 (syData2) when
     * minID equals maxID.
     */
    double[] syData, syData2;
    /**
     * Indexed by the slider bounds, not by database id.
     */
    Integer[] idNumber;

    //Counter
    int i;

    // Layout
    LinearLayout sliderRangeLayout;

    TextView textViewAverage, textViewAverage9;


    /**
     * maxGameSet is the number of entries, and the slider indexes them from 0 to maxGameSet-1. For
     * example, maxGameSet 10 gives a range of 0 to 9 with the thumbs at 0 and 9, and the stored
     * bounds 0 and 10 then cover all ten entries.
     */
    void materialSliderListener(Integer maxGameSet) {

        // Slider Verlauf
        int maxGameSet2 = maxGameSet;
        // Index of the last entry, used both as the slider's upper end and as the upper thumb's
        // start position.
        int maxGameSet3 = maxGameSet2-1;

        // A range slider needs at least two entries, so with an empty table or one entry the
        // slider is hidden and both bounds are reset to 0.
        if ((tableIsEmpty == true) | (maxGameSet2 <= 1)) {
            sliderRangeLayout.setVisibility(View.GONE);
            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = 0;

        } else {
            //Show Material Slider
            RangeSlider slider = findViewById(R.id.sliderRange);
            sliderRangeLayout.setVisibility(View.VISIBLE);

            // Integer steps keep every thumb position a valid array index for the label formatter.
            slider.setValueFrom(0);
            slider.setValueTo(maxGameSet3);
            slider.setStepSize(1);
            slider.setValues(0f,(float) maxGameSet3);

            // Sets the initial bounds to cover every entry, so checkbox redraws before any slider
            // touch show the full range.
            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = maxGameSet3+1;


            // Labels are built from the entry under the thumb each time a value is displayed.
            slider.setLabelFormatter(new LabelFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (pressedPeriod.equals("Today")) {
                        String dateHist = String.valueOf(idArray[(int) (value)]);
                        // Characters 11 to 15 are the HH:mm part when the entry is in "yyyy-MM-dd
                        // HH:mm:ss" form.
                        String dateHist2 = dateHist.substring(11,16);
                        return dateHist2;
                    } else {
                        String dateHist = String.valueOf(histidArray[(int) (value)]);
                        return dateHist;
                    }
                }
            });

            // All the work happens on release rather than on every value change, so dragging does
            // not redraw the chart or query averages repeatedly.
            slider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull RangeSlider slider) {

                }

                @Override
                public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                    float minVal = slider.getValues().get(0);
                    float maxVal = slider.getValues().get(1);

                    // Adding 1 makes the upper bound exclusive, matching the initial
                    // maxGameSet3+1.
                    dateMinHistNewSlider =  (int) minVal;
                    dateMaxHistNewSlider =  (int) maxVal + 1;

                    //Workaround testen
                    if (dateMaxHistNewSlider == 0){
                        dateMaxHistNewSlider =  1;
                    }

                    // The upper label uses dateMaxHistNewSlider-1 because the stored bound is one
                    // past the last selected entry.
                    dateMinHistFormatted = histidArray[dateMinHistNewSlider];
                    dateMaxHistFormatted = histidArray[dateMaxHistNewSlider-1];

                    // idNumber is read only in the two average modes, because only they use minID
                    // and maxID.
                    if (game.equals("x01StatAveragesGames") | (game.equals("x01StatAverages"))) {
                        minID = idNumber[dateMinHistNewSlider];
                        maxID = idNumber[dateMaxHistNewSlider];
                    }

                    if (game.equals("x01StatAveragesGames")) {
                        drawDiagrammSectorLineGames(dateMinHistNewSlider, dateMaxHistNewSlider);
                        Log.i("myLogs","----------------------------------------------------------------" + "dateMaxHistNewSlider = " + dateMaxHistNewSlider );

                        // Equal ids mean the selected range maps to a single id. The average is
                        // then taken by index over syData and syData2 through
                        // Constants.averageCalc; otherwise calcAverage works from the id pair.
                        if (minID == maxID) {
                            textViewAverage.setText(String.valueOf(Constants.averageCalc(syData, dateMinHistNewSlider, dateMaxHistNewSlider)));
                            textViewAverage9.setText(String.valueOf(Constants.averageCalc(syData2, dateMinHistNewSlider, dateMaxHistNewSlider)));
                        } else {
                            calcAverage(minID, maxID);
                        }
                    }

                    // Follows the same average rules as the games mode, but redraws the legs
                    // chart.
                    if (game.equals("x01StatAverages")) {
                        drawDiagrammSectorLineLegs(dateMinHistNewSlider, dateMaxHistNewSlider);
                        if (minID == maxID) {
                            textViewAverage.setText(String.valueOf(Constants.averageCalc(syData, dateMinHistNewSlider, dateMaxHistNewSlider)));
                            textViewAverage9.setText(String.valueOf(Constants.averageCalc(syData2, dateMinHistNewSlider, dateMaxHistNewSlider)));
                        } else {
                            calcAverage(minID, maxID);
                        }
                    }

                    // Checkout, win and totals modes redraw only; the average text views keep
                    // their previous values.
                    if (game.equals("x01StatCheckoutsGames")) {
                        drawDiagrammSectorLineDoublesGames(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }

                    if (game.equals("x01StatWinGames")) {
                        drawDiagrammSectorLineWinLegs(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }

                    if (game.equals("x01StatTotalsGames")) {
                        drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }
                }

            });

            // Value changes during a drag are intentionally ignored; the chart and averages are
            // updated only in onStopTrackingTouch.
            slider.addOnChangeListener(new RangeSlider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {

                }
            });
        }
    }

    /**
     * Converts the two raw bounds from "yyyy-MM-dd HH:mm:ss" to "d MMM yyyy". Each conversion has
     * its own try block, so a ParseException on one leaves that formatted field unchanged while
     * the other is still converted.
     */
    void formatDateForDisplay() {
        //Formatting Date and Time for display
        String input = dateMinHist;
        try {
            dateMinHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        input = dateMaxHist;
        try {
            dateMaxHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database with dbVer and reads every row with the current GameType, Stat "-", Hist
     * "1" and no Pair. It counts the rows whose Pl1Name or Pl2Name equals plName and returns true
     * if any matched, or if plName is "pl1" or "pl2".
     */
    private boolean validatePlName(){

        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();

        String plName1 = "pl1";
        String plName2 = "pl2";

        int countNamePlayer1 = 0;
        int countNamePlayer2 = 0;

        //Werte für WHERE und SELECT Operation in der DB
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
        // Replaces the shared whereClause and whereArgs fields before the query runs.
        whereArgs = new String[]{GameType, "-","1"};

        // Befüllen des Cursor mit der Anfrage
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {

            // Bestimme Wieviele Namen entweder bei Pl1 oder Pl2 gleich sind
            if (cursor.moveToFirst()) {
                do {
                    // A row whose Pl1Name matches is counted only for player one; Pl2Name is
                    // checked only when player one does not match.
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        countNamePlayer1++;
                    } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        countNamePlayer2++;
                    }
                } while (cursor.moveToNext());
            }

        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // The database is closed only after the cursor, since the cursor reads through the open
        // database.
        db.close();

        boolean nameValid = false;
        // For example, zero matching rows with plName "pl2" still returns true through the later
        // check.
        if ((countNamePlayer1 != 0 | countNamePlayer2 != 0)) {
            nameValid = true;
        }if (plName.equals(plName1)){
            nameValid = true;
        }if (plName.equals(plName2)){
            nameValid = true;
        }

        return nameValid;
    }

    /**
     * Every listener first refreshes checkbox state and then, unless the table is empty, reuses
     * the current slider bounds so the chart keeps the selected range. S1 and S4 choose the totals
     * or legs chart by `game`; S2, S3, S5, S6, S20p, S20m and S40 always redraw totals; S7 to S20
     * and S25 start a new BuildArrayTask instead.
     */
    void checkBoxListener() {

        // Each Checkbox returned a draw method to update on keystroke
            checkBoxS1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // init_CheckBoxState runs before drawing so that the redraw sees the box's new
                    // checked state.
                    init_CheckBoxState();
                    if (tableIsEmpty == false) {
                        // Only the totals mode uses the totals chart here; every other `game`
                        // value falls back to the legs chart.
                        if (game.equals("x01StatTotalsGames")){
                            drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                        } else {
                            drawDiagrammSectorLineLegs(dateMinHistNewSlider, dateMaxHistNewSlider);
                        }
                    }
                }
            });

        checkBoxS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Redraws totals whatever the current `game` value is.
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    if (game.equals("x01StatTotalsGames")){
                        drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                    } else {
                        drawDiagrammSectorLineLegs(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }
                }
            }
        });

        checkBoxS5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    // A fresh BuildArrayTask is created on each change, because an executed task
                    // instance cannot be executed again.
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS20.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS25.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS20p.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    // Redraws totals with the bounds last stored by the slider, or with the
                    // initial full range if the slider has not been touched.
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS20m.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS40.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Behaves the same as S20p and S20m: refresh state, then redraw totals when data
                // exists.
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });
    }
}

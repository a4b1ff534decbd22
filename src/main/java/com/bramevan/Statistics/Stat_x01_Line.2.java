/*
 * Shows a player's x01 statistics as a chart for a chosen time window. Each period button computes
 * lower and upper date strings and first tests them against the bounds of the stored history. Then
 * foundPlayerNameInPeriodDate queries the table for the player's rows, setting tableIsEmpty and
 * the minID/maxID range. After that the chart is drawn or cleared and buttonsOn runs. The shared
 * fields carry state from a click handler into the query and drawing steps, so the query always
 * runs before drawDiagramm. Every period except Today requires StartActivity.iGotMoney; without it
 * a purchase dialog appears instead.
 */
package com.bramevan.Statistics;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class Stat_x01_Line extends AppCompatActivity {

    /**
     * Lowest and highest Data values of the stored history, kept as text. Every period is tested
     * against them by string comparison, so both sides must use the same fixed-width date layout
     * for the ordering to hold.
     */
    String dateMinHistFromBase;
    String dateMaxHistFromBase;

    String game;
    String plName;
    int dbVer;
    String table;
    private String GameType;

    /**
     * Raw selection from the range picker in onClick1. These are the Long values the picker
     * returns, before they are turned into date strings.
     */
    Long startDate;
    Long endDate;

    MyDBHelper myDBHelper;
    /**
     * Upper and lower bounds of the current period. They are bound as the BETWEEN arguments of the
     * Data column in foundPlayerNameInPeriodDate.
     */
    String dateMaxHist;
    String dateMinHist;
    String[] whereArgs;
    String whereClause;

    /**
     * Row id range of the player's matching rows, filled by the second query of the player lookup.
     * If no row matches, the values from the previous lookup remain unchanged.
     */
    int maxID;
    int minID;
    int minIdInitial;
    /**
     * Name of the last selected period; it starts at "Today" before any button is pressed.
     */
    String pressedPeriod = "Today";
    /**
     * True when the chosen period has nothing to show. It is set either by the overlap test in the
     * click handlers or by the player lookup.
     */
    boolean tableIsEmpty;

    /**
     * Checks whether plName appears in any row of the current period, using Stat "-", Hist "1" and
     * a Data value between dateMinHist and dateMaxHist. It sets tableIsEmpty from the result.
     * Outside win-games mode it also scans the rows with Hist "-" to find the player's first and
     * last id.
     */
    void foundPlayerNameInPeriodDate() {

        int recArr;
        // A new helper and database handle are created on each call, with the version taken from
        // dbVer.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // In win-games mode a row counts only if the player's matching ArrNum column holds
        // something other than "-". In the other mode, appearing in either name column is enough.
        if (game.equals("x01StatWinGames")) {

            Cursor cursor=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            // The arguments fill the five placeholders in order: game type, Stat, Hist, then the
            // period's start and end strings.
            whereArgs = new String[] {GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                recArr = 0;
                do {
                    if ((cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("-"))
                            || (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("-"))) {
                        recArr++;
                    }
                } while (cursor.moveToNext() & recArr == 0);
            } else {
                // With no rows in the period, the player is treated as absent.
                recArr = 0;
            }

        } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else {

            Cursor cursor=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                recArr = 0;
                do {
                    if ((cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))
                            || (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                        recArr++;
                    }
                } while (cursor.moveToNext() & recArr == 0);
            } else {
                recArr = 0;
            }
        } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            String tableName_RecordまnCloudDAT = table;
            Cursor cursor2=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            // This query matches Hist "-" instead of "1" and keeps the same period. It is used
            // only to locate the player's ids, not to decide emptiness.
            whereArgs = new String[]{GameType, "-", "-", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor2 = db.query(tableName_RecordまnCloudDAT, null, whereClause, whereArgs, null, null, null);

                // All rows are walked here, unlike the first loop. recordcount makes only the
                // first match set minID, while every match overwrites maxID. For example, matches
                // with ids 5, 8 and 12 give minID 5 and maxID 12.
                if (cursor2.moveToFirst()) {
                    int recordcount = 0;
                    do {
                        if (cursor2.getString(cursor2.getColumnIndex("Pl1Name")).equals(plName)) {
                            if (++recordcount == 1) {
                            minID = cursor2.getInt(cursor2.getColumnIndex("id"));
                            minIdInitial = cursor2.getInt(cursor2.getColumnIndex("id"));
                            }
                            maxID = cursor2.getInt(cursor2.getColumnIndex("id"));
                        } else if (cursor2.getString(cursor2.getColumnIndex("Pl2Name")).equals(plName)) {
                            if (++recordcount == 1) {
                                minID = cursor2.getInt(cursor2.getColumnIndex("id"));
                            }
                            maxID = cursor2.getInt(cursor2.getColumnIndex("id"));
                        }
                    } while (cursor2.moveToNext());
                }
            } finally {
                if (cursor2 != null) {
                    cursor2.close();
                }
            }
        }

        // Only the Hist "1" count decides emptiness; the id range found above does not change this
        // flag.
        if (recArr != 0) {
            tableIsEmpty = false;
        } else {
            tableIsEmpty = true;
        }
    }

    /**
     * Does the same player lookup as foundPlayerNameInPeriodDate, but over the whole table. The
     * Data BETWEEN filter is dropped, so only three arguments are bound.
     */
    void foundPlayerNameInAllDate() {
        int recArr;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        if (game.equals("x01StatWinGames")) {

            Cursor cursor=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1"};

            // The clause string is passed literally here, and it is identical to the text assigned
            // to whereClause above.
            cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL", whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                recArr = 0;
                do {
                    if ((cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("-"))
                            || (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("-"))) {
                        recArr++;
                    }
                } while (cursor.moveToNext() & recArr == 0);
            } else {
                recArr = 0;
            }
        } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else {

            Cursor cursor=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1"};

            cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL", whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                recArr = 0;
                do {
                    if ((cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))
                            || (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                        recArr++;
                    }
                } while (cursor.moveToNext() & recArr == 0);
            } else {
                recArr = 0;
            }
        } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            String tableName_RecordまnCloudDAT = table;

            Cursor cursor2=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-"};
            cursor2 = db.query(tableName_RecordまnCloudDAT, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL", whereArgs, null, null, null);

                if (cursor2.moveToFirst()) {
                    int recordcount = 0;
                    do {
                        // Same id-range scan as in the period version, over every Hist "-" row of
                        // this game type.
                        if (cursor2.getString(cursor2.getColumnIndex("Pl1Name")).equals(plName)) {
                            if (++recordcount == 1) {
                            minID = cursor2.getInt(cursor2.getColumnIndex("id"));
                            minIdInitial = cursor2.getInt(cursor2.getColumnIndex("id"));
                            }
                            maxID = cursor2.getInt(cursor2.getColumnIndex("id"));
                        } else if (cursor2.getString(cursor2.getColumnIndex("Pl2Name")).equals(plName)) {
                            if (++recordcount == 1) {
                                minID = cursor2.getInt(cursor2.getColumnIndex("id"));
                            }
                            maxID = cursor2.getInt(cursor2.getColumnIndex("id"));
                        }
                    } while (cursor2.moveToNext());
                }
            } finally {
                if (cursor2 != null) {
                    cursor2.close();
                }
            }
        }
        // tableIsEmpty is false only if at least one Hist "1" row contained the player.
        if (recArr != 0) {
            tableIsEmpty = false;
        } else {
            tableIsEmpty = true;
        }
    }


    /**
     * A fresh task object is created and started for every redraw.
     */
    void drawDiagramm(){
        BuildArrayTask myTask = new BuildArrayTask();
        myTask.execute();
    }

    /**
     * Lets the user pick a custom date range. The dialog appears at once, but all filtering and
     * drawing wait until the positive button delivers the selection.
     */
    public void onClick1(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month";
            MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
            builder.setTitleText(getText(R.string.select_date));
            builder.setTheme(R.style.CalendarTheme);
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).clear();
            MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
            picker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
            // The listener runs later, on confirmation. The period fields are therefore set inside
            // it, not after show returns.
            picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
                @Override
                public void onPositiveButtonClick(Pair<Long, Long> selection) {
                    startDate = selection.first;
                    endDate = selection.second;
                    String dateFrom = getCurrentTimeStamp(startDate);
                    String dateTo = getCurrentTimeStamp(endDate);

                    // the selected period lies completely outside the stored history
                    if (dateTo.compareTo(dateMinHistFromBase) < 0 | dateFrom.compareTo(dateMaxHistFromBase) > 0) {
                        tableIsEmpty = true;
                    } else {
                        tableIsEmpty = false;
                        // dateMaxHist and dateMinHist are updated only when the range overlaps the
                        // history. Otherwise they keep their previous values.
                        dateMaxHist = dateTo;
                        dateMinHist = dateFrom;
                    }
                    if (!tableIsEmpty) {
                        foundPlayerNameInPeriodDate();
                        formatDateForDisplay();
                    }
                    // The flag is read again because foundPlayerNameInPeriodDate can turn it true
                    // when the player has no rows in an overlapping period.
                    if (!tableIsEmpty) {
                        drawDiagramm();
                    } else {
                        clearChart();
                    }
                    buttonsOn();
                }
            });
        } else {
            AlertActionBuy();
        }
    }

    /**
     * Week view: the window runs from midnight seven days back to the current moment. For example,
     * a click at 15:30 on a Wednesday gives a lower bound of the previous Wednesday at 00:00:00.
     */
    public void onClick2(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Week";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormat.format(calendar.getTime());
            // The day is stepped back before the time fields are zeroed, so the lower bound always
            // falls at the start of a day.
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormat.format(calendar.getTime());
            // If the window lies wholly outside the stored history, the lookup is skipped.
            // tableIsEmpty alone then decides that the chart is cleared.
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    /**
     * Today view, the only period not gated by iGotMoney. The window runs from today's midnight to
     * now, so tableIsEmpty depends on today's rows alone.
     */
    public void onClick3(View v) {
        fitChart();
        pressedPeriod = "Today";
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        Calendar calendar = Calendar.getInstance();
        dateMaxHist = dateFormat.format(calendar.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dateMinHist = dateFormat.format(calendar.getTime());
        if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
            tableIsEmpty = true;
        } else {
            foundPlayerNameInPeriodDate();
            formatDateForDisplay();
        }
        if (!tableIsEmpty) {
            drawDiagramm();
        } else {
            clearChart();
        }
        buttonsOn();
    }

    /**
     * One-month view. Calendar.add clamps the day to the target month's length: going back from
     * the 31st into a 30-day month lands on the 30th before the time is zeroed.
     */
    public void onClick4(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month1";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormat.format(calendar.getTime());
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    /**
     * Six-month view, built the same way with Calendar.MONTH moved back by six.
     */
    public void onClick5(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month6";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormat.format(calendar.getTime());
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    /**
     * Applies the same six-month window and pressedPeriod "Month6" as onClick5.
     */
    public void onClick6_Back(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month6";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormat.format(calendar.getTime());
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    /**
     * All-time view: the window is set to the full stored bounds. The overlap test can only
     * succeed if the stored maximum sorts before the stored minimum. Otherwise the player lookup
     * alone decides whether anything is drawn.
     */
    public void onClick6(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "All";
            dateMaxHist = dateMaxHistFromBase;
            dateMinHist = dateMinHistFromBase;
            if (dateMaxHist.compareTo(dateMinHist) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    ///************** Alert буть VIP ****************////
    void AlertActionBuy0() {

        // Builds a dialog that reports the function as unavailable and offers an email to the
        // addresses in the mail_addresses resource array.
        LayoutInflater li;
        AlertDialog.Builder adb;

        li = getLayoutInflater();
        adb = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        View dialogView = li.inflate(R.layout.dialog_d0_x01, null);
        adb.setView(dialogView);
        // Because the dialog cannot be cancelled, back presses and outside touches are ignored.
        // Only the close image or the button closes it.
        adb.setCancelable(false);
        final AlertDialog alert = adb.create();
        alert.show();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog is made 90% of the screen width. On a 1080-pixel-wide screen, 1080 * 9 / 10
        // gives 972 pixels.
        int dialogWidth = (int) (displayMetrics.widthPixels);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current window attributes are copied first so only the width changes. This must
        // happen after show, once the dialog's window exists.
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = dialogWidth * 9 / 10;
        alert.getWindow().setAttributes(lp);

        ImageView close = (ImageView) alert.findViewById(R.id.image_d3);
        Button btn_1 = (Button) alert.findViewById(R.id.btn_d3_3);

        TextView headerText = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView bodyText = (TextView) alert.findViewById(R.id.text_d3_pldart);
        headerText.setText(getResources().getText(R.string.not_available));
        bodyText.setText(getResources().getText(R.string.pay_function));
        btn_1.setText(getResources().getText(R.string.go_to_purchase));

        btn_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                composeEmail(getResources().getStringArray(R.array.mail_addresses),
                        getResources().getString(R.string.mail_subject),
                        getResources().getString(R.string.mail_message));

                alert.dismiss();
                // After the email intent is sent, this statistics screen is finished as well as
                // the dialog.
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    ///************** Alert буть VIP ****************////
    void AlertActionBuy() {

        // Shows the same dialog as AlertActionBuy0. Here the button opens StartActivity with the
        // extra "buy_key" set to "buy_OK", then finishes this screen.
        LayoutInflater li;
        AlertDialog.Builder adb;

        li = getLayoutInflater();
        adb = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        View dialogView = li.inflate(R.layout.dialog_d0_x01, null);
        adb.setView(dialogView);
        adb.setCancelable(false);
        final AlertDialog alert = adb.create();

        alert.show();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dialogWidth = (int) (displayMetrics.widthPixels);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = dialogWidth * 9 / 10;
        alert.getWindow().setAttributes(lp);

        ImageView close = (ImageView) alert.findViewById(R.id.image_d3);
        Button btn_1 = (Button) alert.findViewById(R.id.btn_d3_3);

        TextView headerText = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView bodyText = (TextView) alert.findViewById(R.id.text_d3_pldart);
        headerText.setText(getResources().getText(R.string.not_available));
        bodyText.setText(getResources().getText(R.string.pay_function));
        btn_1.setText(getResources().getText(R.string.go_to_purchase));


        btn_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The extra goes to StartActivity, which receives the purchase request.
                Intent intent = new Intent(Stat_x01_Line.this, StartActivity.class);
                intent.putExtra("buy_key", "buy_OK");
                startActivity( intent );

                alert.dismiss();
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image dismisses only the dialog and leaves the current statistics on
                // screen.
                alert.dismiss();
            }
        });

    }

    /**
     * Opens an email draft with the given recipients, subject and body. The mailto: data with
     * ACTION_SENDTO limits handlers to email apps. startActivity throws ActivityNotFoundException
     * if no such app is installed.
     */
    private void composeEmail(String[] addresses, String subject, String meessage) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, meessage);
        startActivity(intent);
    }

}

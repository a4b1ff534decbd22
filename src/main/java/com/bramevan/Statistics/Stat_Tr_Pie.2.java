/*
 * Shows pie-chart statistics for a training game and player chosen elsewhere in the app. readGame
 * takes the game code and player name from the first row of the myGame table, then sets the table,
 * GameType, picture name, title and percent divisors from the code's first two characters. The
 * period buttons work only when StartActivity.iGotMoney is set; otherwise they open a purchase
 * dialog. They compute a date range, run the counting and drawing steps, and then set up a range
 * slider whose release re-queries the chosen sub-range of games and rebuilds the chart for that
 * game code.
 */
package com.bramevan.Statistics;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Stat_Tr_Pie extends AppCompatActivity {

    /**
     * Replaced by a new helper each time validatePlName or readGame runs.
     */
    MyDBHelper myDBHelper;
    /**
     * Made visible only when the slider has more than one game to span; hidden in every other
     * case.
     */
    LinearLayout sliderRangeLayout;

    /**
     * Read by slider position: it gives the text of each thumb label and the initial formatted
     * range, so it must have at least as many entries as the slider has steps.
     */
    String[] histidArray;
    /**
     * Read by slider position on release; the entries at the two thumbs become the minDate and
     * maxDate passed to the per-game queries.
     */
    String[] idArrayDate;

    /**
     * Game count handed to materialSliderListener after drawing; the slider runs from 0 to m_date
     * - 1.
     */
    int m_date;
    /**
     * Slider indices; after a touch the upper one is stored one past the right thumb, which makes
     * it an exclusive bound.
     */
    int dateMinHistNewSlider, dateMaxHistNewSlider;

    String dateMinHistFormatted;
    String dateMaxHistFormatted;

    String game;

    /**
     * Starts true, so nothing is counted, drawn or shown on the slider until a period button finds
     * data.
     */
    boolean tableIsEmpty = true;

    String table; // для таблицы
    private String GameType;
    /**
     * Copies GameType while it is still null at construction; readGame copies it again once
     * GameType has been set.
     */
    String gameType = GameType;
    String gameForPng; // для названия картинки
    /**
     * Default title text; readGame replaces it only in the branches that assign bitmapString.
     */
    String bitmapString = "bitmapString";
    String dateMinHist, dateMaxHist;

    /**
     * Bounds used by the "All" button and by the range checks; the dates are compared as strings,
     * so the order is lexicographic.
     */
    String dateMinHistFromBase = "0";
    String dateMaxHistFromBase = "1000000000000000000000000";

    /**
     * Records which period button was pressed last.
     */
    String pressedPeriod = "Today";
    /**
     * Used when readGame finds no row in myGame; otherwise replaced by the Game2 column.
     */
    String plName = "pl1";

    /**
     * Both divisors stay 1 unless readGame sets them for the 27, BR or SS game codes.
     */
    int dividerForPercent = 1;
    int dividerForPercentBull = 1;

    int i = 0;
    int id = 0;
    int dbVer = MyDBHelper.dbVer;

    /**
     * Shown when a period button is pressed without the paid flag: the button opens StartActivity
     * with the extra buy_key set to buy_OK and closes this screen; the image only closes the
     * dialog.
     */
    void AlertActionBuy() {
        LayoutInflater linflat = getLayoutInflater();
        View dialog_view = linflat.inflate(R.layout.dialog_d0_x01, null);

        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        // Not cancelable, so back and outside taps do nothing; only the image or the button closes
        // it.
        dialog_builder.setView(dialog_view).setCancelable(false);

        final AlertDialog alert = dialog_builder.create();
        // show() comes before the view lookups and the window change, because the alert's content
        // and window attributes are set up once it is shown.
        alert.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        // Dialog width is nine tenths of the screen width, for example 1080 px gives 972 px.
        layoutParams.width = width * 9 / 10; // пропорции диалогового окна
        alert.getWindow().setAttributes(layoutParams);

        ImageView imageView = alert.findViewById(R.id.image_d3);
        Button bt = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView plDartTextView = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView plWinTextView = (TextView) alert.findViewById(R.id.text_d3_pldart);

        // The view with id text_d3_plwin gets the not_available text and text_d3_pldart gets
        // pay_function, whatever the variable names say.
        plDartTextView.setText(getResources().getText(R.string.not_available));
        plWinTextView.setText(getResources().getText(R.string.pay_function));
        bt.setText(getResources().getText(R.string.go_to_purchase));

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // переход на стартовый экран к покупке
                Intent intent = new Intent(Stat_Tr_Pie.this, StartActivity.class);
                intent.putExtra("buy_key", "buy_OK");
                startActivity(intent);

                alert.dismiss();
                // finish() ends this activity, so going back from StartActivity does not return
                // here.
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }
    /**
     * Builds the same dialog as AlertActionBuy, except that its button starts an email from
     * resource strings instead of opening StartActivity; it then dismisses the dialog and finishes
     * the activity.
     */
    void AlertActionBuy0() {
        LayoutInflater linflat = getLayoutInflater();
        View dialog_view = linflat.inflate(R.layout.dialog_d0_x01, null);

        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        dialog_builder.setView(dialog_view).setCancelable(false);

        final AlertDialog alert = dialog_builder.create();
        alert.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        layoutParams.width = width * 9 / 10; // пропорции диалогового окна
        alert.getWindow().setAttributes(layoutParams);

        ImageView imageView = alert.findViewById(R.id.image_d3);
        Button bt = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView plDartTextView = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView plWinTextView = (TextView) alert.findViewById(R.id.text_d3_pldart);

        plDartTextView.setText(getResources().getText(R.string.not_available));
        plWinTextView.setText(getResources().getText(R.string.pay_function));
        bt.setText(getResources().getText(R.string.go_to_purchase));

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                composeEmail(getResources().getStringArray(R.array.mail_addresses), getResources().getString(R.string.mail_subject), getResources().getString(R.string.mail_message) );

                alert.dismiss();
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; recipients, subject
     * and body come in as extras.
     */
    private void composeEmail(String[] addresses, String subject, String meessage) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);

        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, meessage);

        startActivity(intent);
    }


    // Buttons
    public void onClick6_Back(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month6";

            // The formatted strings are later compared lexicographically with the stored bounds,
            // so their field order (year first) is what makes string order match time order.
            DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");

            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormatter.format(calendar.getTime());

            // For example, if now is the 15th of a month at 14:30, the start becomes the 15th six
            // months back at 00:00:00.000.
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormatter.format(calendar.getTime());

            // это проверка данных вообще на выходящие за пределы
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) { // если дата позднее
                tableIsEmpty = true;
            } else { // дата одинакова или конечная позднее начальной

                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            // The flag is tested twice: the second test sees whatever value it holds after
            // countStringsForDateArray has run.
            if (!tableIsEmpty){countStringsForDateArray();}

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                // The slider is built from m_date as it stands after the counting and drawing
                // calls.
                materialSliderListener(m_date); // переводится в ведение слайдера
            }
            else {
                clearChart();
            }

            // Runs on both the data path and the empty path.
            buttonsOn();
        }else {AlertActionBuy();}
    }
    /**
     * "All" period: the stored bounds themselves become the range. With the initial values "0" and
     * "1000…", "1…" sorts after "0", so both range tests fail and the else branch runs.
     */
    public void onClick6(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "All";


            dateMinHist = dateMinHistFromBase;
            dateMaxHist = dateMaxHistFromBase;


            // это проверка данных вообще на выходящие за пределы
            if (dateMaxHist.compareTo(dateMinHist) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) { // если дата позднее
                tableIsEmpty = true;
            } else { // дата одинакова или конечная позднее начальной

                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty){countStringsForDateArray();}

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date); // переводится в ведение слайдера
            }
            else {
                clearChart();
            }

            buttonsOn();
        }else {AlertActionBuy();}


    }

    /**
     * Sets up the range slider for maxGameSet games. For 5 games the slider runs 0 to 4 in steps
     * of 1 with the thumbs at both ends, and the initial labels are histidArray[0] and
     * histidArray[3]. With one game or an empty table the slider is hidden.
     */
    void materialSliderListener(Integer maxGameSet) {
        if (!tableIsEmpty && maxGameSet > 1) {
            sliderRangeLayout.setVisibility(View.VISIBLE);

            RangeSlider rangeSlider = findViewById(R.id.sliderRange);
            rangeSlider.setValueFrom(0);
            rangeSlider.setValueTo(maxGameSet - 1);
            rangeSlider.setStepSize(1);
            rangeSlider.setValues(0f, (float) (maxGameSet - 1));

            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = maxGameSet - 1;
            dateMinHistFormatted = histidArray[dateMinHistNewSlider];
            dateMaxHistFormatted = histidArray[dateMaxHistNewSlider - 1];

            // подпись бегунка - дата игры
            rangeSlider.setLabelFormatter(new LabelFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf(histidArray[(int) value]);
                }
            });

            // пересчёт диаграммы после отпускания бегунка
            rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                @Override
                public void onStopTrackingTouch(RangeSlider slider) {
                    dateMinHistNewSlider = slider.getValues().get(0).intValue();
                    dateMaxHistNewSlider = slider.getValues().get(1).intValue() + 1;

                    String minDate = idArrayDate[dateMinHistNewSlider];
                    String maxDate = idArrayDate[dateMaxHistNewSlider - 1];

                    // Separate ifs rather than else-if: every branch whose test matches runs its
                    // fetch and build pair. Fav and Worst codes share one fetch method, except BR,
                    // which has a separate method for each.
                    if (game.equals("ScoresThrowWeight")) {
                        getThrowsAndLegsNumb_AndWriteEveryThrowData_ScoresGame(minDate, maxDate);
                        buildDiagrammPie();
                    }
                    if (game.equals("ScoresStatTotalsGamesAll")) {
                        getThrowsAndLegsNumb_AndWriteTotalsData_ScoresGame(minDate, maxDate);
                        buildDiagrammPieTotals();
                    }
                    if (game.equals("ScoresFavScores")) {
                        getThrowsAndLegsNumb_AndWriteFavScoresArray_ScoresGame(minDate, maxDate);
                        buildDiagrammPieFSect();
                    }
                    // Sector throw-weight codes are numbered per sector, so the CommonCostants
                    // validators recognise them instead of fixed names.
                    if (CommonCostants.validateSectorGameThrowWeight(game) | CommonCostants.validateDSectorGameThrowWeight(game)) {
                        getThrowsAndLegsNumb_AndWriteEveryThrowData_Sector(minDate, maxDate);
                        buildDiagrammPie();
                    }
                    if (game.equals("SSectorFavSector")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(minDate, maxDate);
                        buildDiagrammPieDSectorFDouble();
                    }
                    if (game.equals("SSectorWorstSector")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(minDate, maxDate);
                        buildDiagrammPieDSectorFDouble();
                    }
                    if (game.equals("DSectorFavDouble")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_Double(minDate, maxDate);
                        buildDiagrammPieDSectorFDouble();
                    }
                    if (game.equals("DSectorWorstDouble")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_Double(minDate, maxDate);
                        buildDiagrammPieDSectorFDouble();
                    }
                    if (game.equals("BRFavSector")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_BR(minDate, maxDate);
                        buildDiagrammPieFDouble();
                    }
                    if (game.equals("BRWorstSector")) {
                        getThrowsAndLegsNumb_AndWriteWorstSectorData_BR(minDate, maxDate);
                        buildDiagrammPieFDouble();
                    }
                    if (game.equals("27FavDouble")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_27(minDate, maxDate);
                        buildDiagrammPieFDouble();
                    }
                    if (game.equals("27WorstDouble")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_27(minDate, maxDate);
                        buildDiagrammPieFDouble();
                    }
                    if (game.equals("CTFavSectors") | game.equals("CTWorstSectors")) {
                        getThrowsAndLegsNumb_AndWriteFavScoresArray_CT(minDate, maxDate);
                        buildDiagrammPieFSectCT();
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSlider slider) {
                }
            });

            // Does nothing, so values that change without a touch release do not trigger a
            // recalculation.
            rangeSlider.addOnChangeListener(new RangeSlider.OnChangeListener() {
                @Override
                public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
                }
            });
        } else {
            sliderRangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the two range strings from "yyyy-MM-dd HH:mm:ss" into "d MMM yyyy" for display. Each
     * conversion fails on its own; on a ParseException the stack trace is printed and that field
     * keeps its earlier value.
     */
    void formatDateForDisplay() {
        try {
            dateMinHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", dateMinHist);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            dateMaxHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", dateMaxHist);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when plName appears in at least one history row (Hist '1') of the current
     * table, as either Pl1Name or Pl2Name. For the DSector, SSector and CT fav/worst codes the
     * GameType filter is dropped and only the name is bound.
     */
    private boolean validatePlName() {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        // SQLite LIKE with no wildcards in the argument matches the whole value, ignoring ASCII
        // case; a % or _ in a name still acts as a wildcard.
        String sQuery1 = "SELECT COUNT(Pl1Name) From '" + table + "' WHERE GameType LIKE ? AND Hist LIKE '1'AND Pl1Name LIKE ? ";
        String sQuery2 = "SELECT COUNT(Pl2Name) From '" + table + "' WHERE GameType LIKE ? AND Hist LIKE '1'AND Pl2Name LIKE ? "; // по другой колонке
        String[] queryArgs = new String[]{String.valueOf(GameType), String.valueOf(plName)};
        if (game.equals("DSectorFavDouble") | game.equals("DSectorWorstDouble") | game.equals("SSectorFavSector") | game.equals("SSectorWorstSector") | game.equals("CTFavSectors") | game.equals("CTWorstSectors")) {
            sQuery1 = "SELECT COUNT(Pl1Name) From '" + table + "' WHERE Hist LIKE '1'AND Pl1Name LIKE ? ";
            sQuery2 = "SELECT COUNT(Pl2Name) From '" + table + "' WHERE Hist LIKE '1'AND Pl2Name LIKE ? "; // по другой колонке
            queryArgs = new String[]{String.valueOf(plName)};
        }
        try {
            cursor = db.rawQuery(sQuery1, queryArgs);
            // COUNT always returns exactly one row, so moveToFirst succeeds even when nothing
            // matches.
            cursor.moveToFirst();
            int count1 = cursor.getInt(0);

            cursor = db.rawQuery(sQuery2, queryArgs);
            cursor.moveToFirst();
            int count2 = cursor.getInt(0);

            int count = count1 + count2;

            // For example, 0 rows as player one and 2 as player two gives 2, so the result is
            // true.
            return count != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets this screen up from the first row of myGame: Game gives the statistic code and Game2
     * the player. The code's first two characters choose the table, GameType, picture name, title
     * text and divisors. The title is set next, and readDate runs only after table and GameType
     * have been assigned.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // Only the first row of myGame is used; with no row, game and plName keep their previous
        // values.
        Cursor cursor = db.query("myGame", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            game = cursor.getString(cursor.getColumnIndex("Game"));
            plName = cursor.getString(cursor.getColumnIndex("Game2")); // вносится имя игрока по которому будет идти аналитика
        }else { cursor.close();}
        db.close();


        String sphereGame; // сфера игры к которой относится тренировка
        // "00" is the prefix when game is null or shorter than two characters; it matches none of
        // the named prefixes.
        sphereGame = "00";
        if (game != null) {
            if (game.length() >= 2) {
                sphereGame = game.substring(0, 2);
            }
        }

        if (sphereGame.equals("27")) {
            table = "Training_table";

            if (game.equals("27FavDouble")) {
                GameType = "27";
                gameForPng = getResources().getString(R.string.app_name_27); // для названия картинки
                bitmapString = getResources().getString(R.string.extended_stat_x01_fav_double);
                dividerForPercent = 3;
                dividerForPercentBull = 3;
            }
            if (game.equals("27WorstDouble")) {
                GameType = "27";
                gameForPng = getResources().getString(R.string.app_name_27); // для названия картинки
                bitmapString = getResources().getString(R.string.extended_stat_x01_worst_double);
                dividerForPercent = 3;
                dividerForPercentBull = 3;
            }

        } else {
            if (sphereGame.equals("CT")) {
                table = "Check_Training_table";

                if (game.equals("CTFavSectors")) {
                    GameType = "CheckTR";
                    gameForPng = getResources().getString(R.string.app_name_ch_double); // для названия картинки
                    bitmapString = getResources().getString(R.string.best_check);
                }
                if (game.equals("CTWorstSectors")) {
                    GameType = "CheckTR";
                    gameForPng = getResources().getString(R.string.app_name_ch_double); // для названия картинки
                    bitmapString = getResources().getString(R.string.worst_check);
                }

            } else {
                // All three Scores codes share GameType "Scores"; only the title text differs.
                if (sphereGame.equals("Sc")) {
                    table = "Training_table";
                    if (game.equals("ScoresThrowWeight")) {
                        bitmapString = getResources().getString(R.string.extended_stat_x01_throw_weight);
                    }
                    if (game.equals("ScoresStatTotalsGamesAll")) {
                        bitmapString = getResources().getString(R.string.extended_stat_x01_totals_games_all);
                    }
                    if (game.equals("ScoresFavScores")) {
                        bitmapString = getResources().getString(R.string.extended_stat_x01_fav_scores);
                    }
                    GameType = "Scores";
                    gameForPng = getResources().getString(R.string.app_name_scores); // для названия картинки
                } else {
                    if (sphereGame.equals("BR")) {
                        table = "Training_table";
                        if (game.equals("BRFavSector")) {
                            GameType = "BR";
                            gameForPng = getResources().getString(R.string.app_name_br); // для названия картинки
                            bitmapString = getResources().getString(R.string.extended_stat_x01_fav_sector);
                            dividerForPercent = 9;
                            dividerForPercentBull = 6;
                        }
                        if (game.equals("BRWorstSector")) {
                            GameType = "BR";
                            gameForPng = getResources().getString(R.string.app_name_br); // для названия картинки
                            bitmapString = getResources().getString(R.string.extended_stat_x01_worst_sector);
                            dividerForPercent = 9;
                            dividerForPercentBull = 6;
                        }
                    } else {
                        if (sphereGame.equals("DD")) {
                            table = "Training_table";
                            if (game.equals("DDVStatTable")) {
                                GameType = "DDV";
                                gameForPng = getResources().getString(R.string.app_name_ddv_test); // для названия картинки
                            }
                        } else {
                            if (sphereGame.equals("Bu")) {
                                table = "Training_table";
                                if (game.equals("BullThrowWeight")) {
                                    GameType = "SectorBull";
                                    gameForPng = getResources().getString(R.string.sectorBull); // для названия картинки
                                    bitmapString = getResources().getString(R.string.sectorBull) + ". " + getResources().getString(R.string.extended_stat_x01_throw_weight);
                                }
                            } else {
                                // The title is set here whether or not the code is
                                // DBullThrowWeight.
                                if (sphereGame.equals("DB")) {
                                    table = "Double_Training_table";
                                    if (game.equals("DBullThrowWeight")) {
                                        GameType = "DSectorBull";
                                        gameForPng = getResources().getString(R.string.sectorBulleye); // для названия картинки
                                    }
                                    bitmapString = getResources().getString(R.string.sectorBulleye) + ". " + getResources().getString(R.string.stat);
                                } else {

                                    // Fav and worst double codes use the code itself as GameType.
                                    // Otherwise the loop matches numbered codes: "DS7ThrowWeight"
                                    // gives GameType "DSector7", picture name "D7" and
                                    // Double_Training_table.
                                    if (sphereGame.equals("DS")) {
                                        if (game.equals("DSectorFavDouble")) {
                                            table = "Double_Training_table";
                                            GameType = game;
                                            gameForPng = getResources().getString(R.string.extended_stat_x01_fav_double); // для названия картинки
                                            bitmapString = getResources().getString(R.string.extended_stat_x01_fav_double);
                                        } else {
                                            if (game.equals("DSectorWorstDouble")) {
                                                table = "Double_Training_table";
                                                GameType = game;
                                                gameForPng = getResources().getString(R.string.extended_stat_x01_worst_double); // для названия картинки
                                                bitmapString = getResources().getString(R.string.extended_stat_x01_worst_double);
                                            } else {
                                                for (int i = 1; i <= 20; i++) { // для дублей
                                                    if (game.equals("DS" + i + "ThrowWeight")) {
                                                        table = "Double_Training_table";
                                                        GameType = "DSector" + String.valueOf(i);
                                                        gameForPng = "D" + String.valueOf(i); // для названия картинки
                                                        bitmapString = gameForPng + ". " + getResources().getString(R.string.extended_stat_x01_throw_weight);
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        if (sphereGame.equals("SS")) {
                                            if (game.equals("SSectorFavSector")) {
                                                table = "Training_table";
                                                GameType = game;
                                                gameForPng = getResources().getString(R.string.extended_stat_x01_fav_sector); // для названия картинки
                                                bitmapString = getResources().getString(R.string.extended_stat_x01_fav_sector);
                                                dividerForPercent = 90;
                                                dividerForPercentBull = 60;
                                            }
                                            if (game.equals("SSectorWorstSector")) {
                                                table = "Training_table";
                                                GameType = game;
                                                gameForPng = getResources().getString(R.string.extended_stat_x01_worst_sector); // для названия картинки
                                                bitmapString = getResources().getString(R.string.extended_stat_x01_worst_sector);
                                                dividerForPercent = 90;
                                                dividerForPercentBull = 60;
                                            }
                                        } else {
                                            // Catch-all for any other prefix, including
                                            // single-sector codes: "S12ThrowWeight" has prefix
                                            // "S1", reaches this loop and gets GameType
                                            // "Sector12". The loop does not break, but the codes
                                            // are distinct, so at most one matches.
                                            for (int i = 1; i <= 20; i++) {
                                                if (game.equals("S" + i + "ThrowWeight")) {
                                                    table = "Training_table";
                                                    GameType = "Sector" + String.valueOf(i);
                                                    gameForPng = getResources().getString(R.string.sectors) + " " + String.valueOf(i); // для названия картинки
                                                    bitmapString = getResources().getString(R.string.sectors) + i + ". " + getResources().getString(R.string.extended_stat_x01_throw_weight);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The title shows bitmapString, which keeps its previous value in branches that do not
        // assign it.
        setTitle(bitmapString);
        // Refreshes gameType, whose field initializer captured GameType while it was still null.
        gameType = GameType;
        readDate();
    }

}

/*
 * Shows one player's x01 statistics in an activity whose mode comes from the game string. The mode
 * picks the help dialog text, the diagram drawn after background work, and whether averages are
 * calculated. BuildArrayTask calls buildView off the main thread, then draws the matching diagram,
 * attaches the slider and, for the two average modes, calls calcAverage. calcAverage reads game
 * rows from SQLite with ids in the current minID..maxID range and writes the overall and nine-dart
 * averages into two text views. Shared fields such as game, GameType, table, plName, dbVer and the
 * id and count fields must be set before the task runs.
 */
package com.bramevan.Statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;
import com.bramevan.x01.DelayedProgressDialog;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class Stat_x01_Line extends AppCompatActivity {

    private String GameType;
    String game;
    String whereClause;
    String table;
    String[] whereArgs;

    int minID;
    int maxID;
    int dbVer;
    /**
     * Static, so every instance of this activity shares it, and each calcAverage call that finds
     * counted darts overwrites it.
     */
    static double Average1;
    int numGames, numLegs;
    int i;

    String AveragePl1_str, Average9Pl1_str;

    String plName; // Name des Spielers

    MyDBHelper myDBHelper;

    TextView textViewAverage, textViewAverage9;
    String textToAlertTop;
    String textToAlertHelp;

    DelayedProgressDialog progressDialog;

    /**
     * Each mode string sets both dialog texts. If game matches none of them, the texts keep
     * whatever they held before, and while they are still null String.valueOf shows the word
     * "null".
     */
    void AlertHelp() {

        if (game.equals("x01StatAveragesGames")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_avg_games_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_avg_games));
        }
        if (game.equals("x01StatAverages")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_avg_legs_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_avg_legs));
        }
        if (game.equals("x01StatCheckoutsGames")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_checkouts_games_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_checkouts));
        }
        if (game.equals("x01StatWinGames")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_win_games_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_win_legs));
        }
        if (game.equals("x01StatTotalsGames")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_totals_games_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_totals_games));
        }

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        // Not cancelable, so the OK button is the only way the dialog closes.
        builder.setView(inflater.inflate(R.layout.dialog_d0_noundo_x01, null))
                .setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        // Dialog takes 90% of the screen width
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        // Integer maths, so on a 1080 px wide screen the dialog is 1080*9/10 = 972 px wide.
        lp.width = width * 9 / 10;
        alert.getWindow().setAttributes(lp);

        // These views come from the inflated dialog layout, so they exist only after alert.show()
        // has run above.
        Button btGotIt = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView textTop = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView textHelp = (TextView) alert.findViewById(R.id.text_d3_pldart);

        textTop.setText(String.valueOf(textToAlertTop));
        textHelp.setText(String.valueOf(textToAlertHelp));
        btGotIt.setText("OK");

        btGotIt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();

            }
        });
    }

    /**
     * Computes the three-dart average over every matching row and a separate average over rows
     * with at most nine darts. Both are rounded to two decimals and shown in textViewAverage and
     * textViewAverage9, with "-" when there are no darts to divide by.
     */
    void calcAverage(int minID, int maxID) {

        myDBHelper = new MyDBHelper(this, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // The id bounds are inclusive, and only rows whose Stat and Hist columns both equal "-"
        // are counted.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND id >= ? AND id <= ?";
        whereArgs = new String[]{String.valueOf(GameType), "-", "-", String.valueOf(minID), String.valueOf(maxID)};
        Cursor c = null;

        String[] columns = new String[]{
                "Pl1Name", "Pl2Name", "Player1In", "Player2In",
                "Player1ArrNum", "Player2ArrNum",
                "Player1ArrNumStep", "Player2ArrNumStep"};

        try {
            int ArrNumStep1_x01 = 0;
            int ArrNumStepLeg9_1 = 0;
            double Total9_1 = 0;
            double Total_x01 = 0;

            c = db.query(table, columns, whereClause, whereArgs, null, null, null);
            // With no rows, every sum stays zero, so both views get "-". The second close in
            // finally runs on an already closed cursor.
            if (!c.moveToFirst()) {
                c.close();
            } else {
                do {

                    // The Pl1Name match is checked first, so when both names equal plName only the
                    // player 1 columns are counted.
                    if (c.getString(c.getColumnIndex("Pl1Name")).equals(plName)) {
                        // Total
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 0) {
                            // Score is added whenever it is not negative, even when the dart count
                            // on that row is zero or less and so is not added.
                            Total_x01 = Total_x01 + c.getInt(c.getColumnIndex("Player1In"));
                        }
                        if (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0)
                            ArrNumStep1_x01 = (int) (ArrNumStep1_x01 + (c.getInt(c.getColumnIndex("Player1ArrNumStep"))));
                        // 9 Dart
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0)) {
                            // Each qualifying row adds its score and a fixed 3 darts. The later
                            // formula therefore gives the mean score per such row: scores 100 and
                            // 140 give 3*240/6 = 120.
                            Total9_1 = Total9_1 + c.getInt(c.getColumnIndex("Player1In"));
                            ArrNumStepLeg9_1 = (int) (ArrNumStepLeg9_1 + 3);
                        }
                    } else if (c.getString(c.getColumnIndex("Pl2Name")).equals(plName)) {
                        // Total
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 0) {
                            Total_x01 = Total_x01 + c.getInt(c.getColumnIndex("Player2In"));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0)
                            ArrNumStep1_x01 = (int) (ArrNumStep1_x01 + (c.getInt(c.getColumnIndex("Player2ArrNumStep"))));
                        // 9 Dart
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0)) {
                            Total9_1 = Total9_1 + c.getInt(c.getColumnIndex("Player2In"));
                            ArrNumStepLeg9_1 = (int) (ArrNumStepLeg9_1 + 3);
                        }
                    }

                } while (c.moveToNext());
            }

            // Average
            if (ArrNumStep1_x01 == 0)
                AveragePl1_str = "-";
            else {
                // Points per dart times three. For example, a total of 501 over 15 darts gives
                // 3*501/15 = 100.2.
                Average1 = 3 * Total_x01 / ArrNumStep1_x01;
                // Обрезаем окргуление

                Average1 = new BigDecimal(Average1).setScale(2, RoundingMode.HALF_UP).doubleValue();

                AveragePl1_str = String.valueOf(Average1);
            }

            // Average9
            if (ArrNumStepLeg9_1 == 0)
                Average9Pl1_str = "-";
            else {
                double Average1_9 = 3 * Total9_1 / ArrNumStepLeg9_1;
                Average1_9 = new BigDecimal(Average1_9).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Average9Pl1_str = String.valueOf(Average1_9);
            }

            // Writes to the views directly, which works because the task calls this from
            // onPostExecute on the main thread.
            textViewAverage.setText(AveragePl1_str);
            textViewAverage9.setText(Average9Pl1_str);

        } finally {
            if (c != null) c.close();
        }

        db.close();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread. progressDialog must be assigned before execute, or the show call fails.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show(getSupportFragmentManager(), "tag");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            buildView();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
                // Game-based modes pass numGames to the drawing and slider calls, while the legs
                // and win modes pass numLegs. Only the two average modes also refresh the average
                // text views.
                if (game.equals("x01StatAveragesGames")) {
                    drawDiagrammSectorLineGames(0, numGames);
                    materialSliderListener(numGames);
                    calcAverage(minID, maxID);
                }
                if (game.equals("x01StatAverages")) {
                    drawDiagrammSectorLineLegs(0, numLegs);
                    materialSliderListener(numLegs);
                    calcAverage(minID, maxID);
                }

                if (game.equals("x01StatCheckoutsGames")) {
                    drawDiagrammSectorLineDoublesGames(0, numGames);
                    materialSliderListener(numGames);
                }

                if (game.equals("x01StatWinGames")) {
                    drawDiagrammSectorLineWinLegs(0, numLegs);
                    materialSliderListener(numLegs);
                }

                if (game.equals("x01StatTotalsGames")) {
                    drawDiagrammSectorLineTotals(0, numGames);
                    materialSliderListener(numGames);
                }
            // Runs after every branch, so the progress dialog is removed even when game matches no
            // mode and nothing is drawn.
            progressDialog.cancel();
        }
    }

    /**
     * Chart label formatter with digit grouping and exactly one decimal, using DecimalFormat's
     * default half-even rounding and the default locale's symbols. For example, 1234.56f prints as
     * "1,234.6" in an English locale.
     */
    public class MyValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0.0"); // use one decimal
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }

    }

    public class MyValueFormatter_2f implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter_2f() {
            // The "0.00" tail forces two fraction digits, so 45.5f prints as "45.50" and 0.5f
            // prints as "0.50".
            mFormat = new DecimalFormat("###,###,##0.00"); // use two decimals
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }

    }

    /**
     * Formats chart values as whole numbers.
     */
    public class IntValueFormatter1 implements IValueFormatter {

        public IntValueFormatter1() {
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast truncates toward zero rather than rounding, so 9.9f shows "9" and -2.7f
            // shows "-2".
            return String.valueOf((int) value);
        }

    }
}

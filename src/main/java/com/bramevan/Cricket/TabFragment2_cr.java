/*
 * Shows a history table of Cricket games stored in the SQLite table "Cricket_table", skipping rows
 * whose numberGame is "-". When the tab becomes visible, buildTableDynamicly counts the stored
 * legs and matches, then createTableLayout re-reads the rows one by one and adds a three-cell
 * header (names and date) before each match's first leg, followed by one body row per leg. Body
 * rows carry per-leg dart counts and the running score, and in the Russian locale checkRank also
 * adds a rank cell for each player. The shared instance fields carry each row's values from the
 * query step to the row-building step, and flag and flagZ carry state across loop iterations.
 */
package com.bramevan.Cricket;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.util.Locale;

/**
 * Fragment for one tab; the table is rebuilt from the database each time the tab becomes visible
 * while resumed.
 */
public class TabFragment2_cr extends Fragment {


    Drawable mround_x01;
    int mColorPrimary;
    int mColorAccent;
    int mColorPrimary2;
    int mColorAccent2;
    int mColorSecondaryText;
    int mColorPrimaryText;
    View mSelector_x01V;
    Drawable mSelector_x01;
    View mDialog_choose_theme;
    View mDiallog_d0_x01,mDiallog_d2_x01,mDiallog_d3_x01;
    int mColorFilter,mColorAccentDart,mColorPrimaryDark,mColorPrimaryLight;

    /**
     * Set per record from the Pair column; 1 switches the header to the paired-name format.
     */
    int doubles = 0;
    int compLvl2 = 4;

    SharedPreferences mSettings;
    TypedValue typedValue = new TypedValue();
    TableLayout containerLayout;
    /**
     * These initial strings are overwritten from each database row before they are shown.
     */
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Date = "Date";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    /**
     * Rank labels written by checkRank and read by the five-cell body row.
     */
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";
    /**
     * Read once when the fragment is created; true selects the five-cell row layout with rank
     * columns, otherwise three cells are used.
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    /**
     * Loop state for createTableLayout: NumGame, id, plGo and the strings are reloaded from the
     * current record, flag counts header rows added so far, and flagZ holds the id of the record
     * that last received a header.
     */
    int NumGame = 0;
    int k = 0;
    int i = 0;
    int Numb = 0;
    /**
     * Number of records with numberGame > 0, set by buildTableDynamicly and used as the loop bound
     * in createTableLayout.
     */
    int rows = 0;
    int flag = 0;
    int flagZ = 0;
    int id = 0;
    int plGo = 0;
    private int pl2Count = 0;
    private int pl1Count = 0;
    MyDBHelper myDBHelper;
    int dbVer = MyDBHelper.dbVer;
    /**
     * Selects every record whose numberGame is not the text "-"; all queries here use the same
     * filter, so cursor positions line up between them.
     */
    String whereClause ="numberGame != ?";
    String[] whereArgs = new String[]{"-"};
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String compLvl2_state = "compLvl2_state_cr";


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Caches the TableLayout that buildTableDynamicly clears and fills; it must have run before
     * buildTableDynamicly, or containerLayout is still null.
     */
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_fragment_2_cr, container, false);
        containerLayout = (TableLayout) view.findViewById(R.id.tableLayoutList);
        return view;
    }



    /**
     * Marks a dart-count cell. setBackground exists only from API 16, so older devices get the
     * accent text colour instead of the drawable.
     */
    void setBackDrawable(TextView t){
        if (Build.VERSION.SDK_INT < 16){
            t.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            t.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));

        }
    }

    /**
     * Styles the centre score cell; the primary text colour set after the branch replaces the
     * accent colour on API below 16 as well.
     */
    void setBackDrawableCenter(TextView t){
        if (Build.VERSION.SDK_INT < 16){
            t.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            t.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_center_stat));

        }
        t.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
    }

    /**
     * Counts the legs (records with numberGame > 0) into k and rows, then the first legs
     * (numberGame == 1) into Numb; the table needs one row per leg plus one header per first leg,
     * so k+Numb rows are requested.
     */
    public void buildTableDynamicly() {

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // Reset so a rebuild does not add to the count from an earlier visit; rows is updated only
        // when the cursor has data.
        k = 0;
        Cursor cursor = null;
        try {
            cursor = db.query("Cricket_table", null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    int n = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    if (n > 0) {
                        k++;
                    }
                } while (cursor.moveToNext());
                rows = k;
            }
            else cursor.close();
        }
        finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        String[] rowsAr = {"ROW1"};
        String[] columnsAr = {"COLUMN1","COLUMN2","COLUMN3"};

        // With no legs, the container is only cleared, so any old table disappears.
        if (k>0) {
            Numb=0;
            try {
                cursor = db.query("Cricket_table", null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    do {
                        int g = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        if (g == 1) Numb = Numb + 1;
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Old content is removed first; without this every visit would stack another
            // ScrollView.
            containerLayout.removeAllViews();
            ScrollView sv = new ScrollView(getActivity());
            // The row and column name arrays are passed but not read; only the counts 3 and k+Numb
            // matter, and the loop itself uses rows+Numb.
            sv.addView(createTableLayout(rowsAr,columnsAr,k+Numb,3));
            containerLayout.addView(sv);

        } else containerLayout.removeAllViews();
        // Closes the handle opened here; createTableLayout opens and closes its own handle on each
        // iteration.
        db.close();
    }

    /**
     * Builds one row per loop pass. Example with match A (legs 1 and 2) and match B (leg 1): i=0
     * reads position 0, leg 1 of A, adds a header and sets flag=1; i=1 reads position 0 again, now
     * flagZ equals its id, so a body row follows; i=2 reads position 1 (leg 2); i=3 reads position
     * 2, leg 1 of B with a new id, adds a header and sets flag=2; i=4 reads position 2 and adds
     * its body row.
     */
    private TableLayout createTableLayout(String[] rowsAr, String[] columnsAr, int rowsNum, int colNum){

        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

        TableRow.LayoutParams cellParamsStat = new TableRow.LayoutParams();
        cellParamsStat.setMargins(0, 1, 0, 1);
        cellParamsStat.weight = (float) 1;
        // Both are reset so a rebuild starts at cursor position 0 and treats the first match as
        // new.
        flag=0;
        flagZ = 0;
        // Each first leg of a match gets an extra header row; flag shifts the cursor position back by the headers added so far
        for (int i = 0; i < rows+Numb; i++) {


            // A new query on every pass; moveToPosition(i-flag) returns to the same record after a
            // header so that record also gets its body row.
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query("Cricket_table", null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToPosition(i-flag)) {
                    id = cursor.getInt(cursor.getColumnIndex("id"));
                    Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1Dart"));
                    Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2Dart"));
                    NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    plGo = cursor.getInt(cursor.getColumnIndex("PlGo"));
                    Date = cursor.getString(cursor.getColumnIndex("DataHist"));
                    doubles = cursor.getInt(cursor.getColumnIndex("Pair"));
                    // Pairs are shown as the first letter of each partner's name, for example
                    // "Anna" and "Boris" become "A / B"; substring(0,1) throws
                    // StringIndexOutOfBoundsException if either name is empty.
                    if (doubles == 1) {

                        String pl12Name = cursor.getString(cursor.getColumnIndex("Pl12Name"));
                        String pl22Name = cursor.getString(cursor.getColumnIndex("Pl22Name"));

                        int comp = cursor.getInt(cursor.getColumnIndex("Comp"));
                        int compLvl1 = cursor.getInt(cursor.getColumnIndex("CompLevel"));
                        if (comp == 0) {
                            Pl1Name = Pl1Name.substring(0,1) + " / " + pl12Name.substring(0,1);
                            Pl2Name = Pl2Name.substring(0,1) + " / " + pl22Name.substring(0,1);
                        }
                        // With a computer opponent, the second side's initials are followed by the
                        // CompLevel stored with the game and the level saved in preferences
                        // (default "4"). For example, "C" level 2 with "D" level 4 gives "C2 /
                        // D4". This local compLvl2 hides the field of the same name.
                        if (comp == 1) {
                            mSettings = this.getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
                            int compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state, "4"));
                            Pl1Name = Pl1Name.substring(0,1) + " / " + pl12Name.substring(0,1);
                            Pl2Name = Pl2Name.substring(0,1) + compLvl1 + " / " + pl22Name.substring(0,1) + compLvl2;
                        }
                    }
                }
            } finally { if (cursor != null) {
                cursor.close();
            }
            }

            // A header is added only for a first leg whose id differs from the last header's id,
            // so the repeated read on the next pass falls through to the body row.
            if ( (NumGame == 1) && ((i == 0) | (flagZ != id ))){
                TableRow rowHead = new TableRow(getActivity().getApplicationContext());
                for (int l = 0; l < colNum; l++) {
                    TextView tv = new TextView(getActivity().getApplicationContext());
                    tv.setGravity(Gravity.CENTER);
                    TableRow.LayoutParams cellParamsDate = new TableRow.LayoutParams(0,
                            TableLayout.LayoutParams.MATCH_PARENT, 0.24f);
                    if (l == 0) {
                        // Counted once per header, on the first cell; this shift is what makes the
                        // next pass read the same cursor position.
                        flag = flag + 1;
                        flagZ = id;
                    }
                    tv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                    // Each cell's params are set twice, but addView(tv, cellParamsDate) installs
                    // the params the row actually uses.
                    if (l==0) {
                        tv.setLayoutParams(cellParamsDate);
                        tv.setText(String.valueOf(Pl1Name));
                        tv.setLayoutParams(tableParams);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        rowHead.addView(tv, cellParamsDate);
                    }

                    if (l==1) {
                        tv.setLayoutParams(cellParamsDate);
                        // The date cell stays blank when DataHist is null, empty or the literal
                        // text "null".
                        if (Date !=null && !Date.isEmpty()&& !Date.equals("null") ) {
                            tv.setText(String.valueOf(Date));
                        }
                        tv.setLayoutParams(tableParams);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        rowHead.addView(tv, cellParamsDate);
                    }
                    if (l==2){
                        tv.setLayoutParams(cellParamsDate);
                        tv.setText(String.valueOf(Pl2Name));
                        tv.setLayoutParams(tableParams);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        rowHead.addView(tv, cellParamsDate);
                    }
                }
                tableLayout.addView(rowHead, tableParams);
            } else {
                // Five cells in the Russian locale: rank, dart count, score, dart count, rank.
                if (isLang) {
                    try {
                        // Re-reads the same position because the header step may not have run on
                        // this pass; pl1Count and pl2Count are loaded only here.
                        cursor = db.query("Cricket_table", null, whereClause, whereArgs, null, null, null);
                        if (cursor.moveToPosition(i-flag)) {
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                            Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1Dart"));
                            Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2Dart"));
                            pl1Count = cursor.getInt(cursor.getColumnIndex("Player1Res"));
                            pl2Count = cursor.getInt(cursor.getColumnIndex("Player2Res"));
                            NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                            plGo = cursor.getInt(cursor.getColumnIndex("PlGo"));
                            Date = cursor.getString(cursor.getColumnIndex("DataHist"));
                            // Must run after the dart counts are loaded, since ranks are derived
                            // from them.
                            checkRank();
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    TableRow rowBody = new TableRow(getActivity().getApplicationContext());
                    rowBody.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), android.R.color.transparent));
                    // This k hides the field k, so the leg count stored by buildTableDynamicly is
                    // left unchanged.
                    for (int k = 0; k < 5; k++) {

                        TextView tv1 = new TextView(getActivity().getApplicationContext());
                        tv1.setGravity(Gravity.CENTER);
                        tv1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        TableRow.LayoutParams cellParamsName = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 0.24f);
                        TableRow.LayoutParams cellParamsScore = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 0.19f);

                        if (k == 0) {
                            tv1.setLayoutParams(cellParamsScore);
                            tv1.setText(rank1);
                            tv1.setTextColor(getResources().getColor(R.color.colorPrimaryText));

                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            rowBody.addView(tv1, cellParamsScore);
                        }

                        if (k == 1) {
                            tv1.setLayoutParams(cellParamsScore);
                            tv1.setText(String.valueOf(Pl1Dart));
                            // A dart count other than "-" gets the highlight; null here would
                            // throw NullPointerException.
                            if (!Pl1Dart.equals("-")) setBackDrawable(tv1);
                            tv1.setTextColor(getResources().getColor(R.color.colorPrimaryText));

                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            rowBody.addView(tv1, cellParamsScore);
                        }

                        if (k == 2) {
                            tv1.setLayoutParams(cellParamsName);
                            // plGo marks the player who started the leg: 1 puts the filled circle
                            // next to player 1's score, 2 puts it next to player 2's score, and
                            // any other value shows the bare score, such as "3 - 1".
                            if ((plGo == 1) | (plGo == 2)) {
                                if (plGo == 1) tv1.setText("\u25CF " + pl1Count + " - " + pl2Count + " \u25CB");
                                else tv1.setText("\u25CB " + pl1Count + " - " + pl2Count + " \u25CF");
                            }
                            else tv1.setText(pl1Count + " - " + pl2Count);
                            setBackDrawableCenter(tv1);
                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            rowBody.addView(tv1, cellParamsName);
                        }

                        if (k == 3) {
                            tv1.setLayoutParams(cellParamsScore);
                            tv1.setText(String.valueOf(Pl2Dart));
                            if (!Pl2Dart.equals("-")) setBackDrawable(tv1);
                            tv1.setTextColor(getResources().getColor(R.color.colorPrimaryText));

                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            rowBody.addView(tv1, cellParamsScore);
                        }

                        if (k == 4) {
                            tv1.setLayoutParams(cellParamsScore);
                            tv1.setText(rank2);
                            tv1.setTextColor(getResources().getColor(R.color.colorPrimaryText));

                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            rowBody.addView(tv1, cellParamsScore);
                        }
                    }
                    tableLayout.addView(rowBody, tableParams);
                }
                else {
                    // Three-cell layout for other locales: dart count, score, dart count, with no
                    // ranks.
                    try {
                        cursor = db.query("Cricket_table", null, whereClause, whereArgs, null, null, null);

                        if (cursor.moveToPosition(i-flag)) {
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                            Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1Dart"));
                            Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2Dart"));
                            pl1Count = cursor.getInt(cursor.getColumnIndex("Player1Res"));
                            pl2Count = cursor.getInt(cursor.getColumnIndex("Player2Res"));
                            NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                            plGo = cursor.getInt(cursor.getColumnIndex("PlGo"));
                            Date = cursor.getString(cursor.getColumnIndex("DataHist"));
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    TableRow rowBody = new TableRow(getActivity().getApplicationContext());
                    rowBody.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), android.R.color.transparent));
                    for (int k = 0; k < 3; k++) {

                        TextView tv1 = new TextView(getActivity().getApplicationContext());
                        tv1.setGravity(Gravity.CENTER);
                        TableRow.LayoutParams cellParamsName = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 0.24f);
                        tv1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        if ((k == 0)) {
                            tv1.setLayoutParams(cellParamsName);
                            tv1.setText(String.valueOf(Pl1Dart));
                            if (!Pl1Dart.equals("-")) setBackDrawable(tv1);
                            tv1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            rowBody.addView(tv1, cellParamsName);
                        }
                        if ((k == 1)) {
                            tv1.setLayoutParams(cellParamsName);
                            if  ((plGo == 1) | (plGo == 2)) {
                                if (plGo == 1) tv1.setText("\u25CF " + pl1Count + " - " + pl2Count + " \u25CB");
                                else tv1.setText("\u25CB " + pl1Count + " - " + pl2Count + " \u25CF");
                            }
                            else tv1.setText(pl1Count + " - " + pl2Count);
                            // Here the score cell uses the title colours instead of the centre
                            // drawable used in the five-cell layout.
                            tv1.setTextColor(getResources().getColor(R.color.colorTitleStat));
                            tv1.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            rowBody.addView(tv1, cellParamsName);
                        }
                        if ((k == 2)) {
                            tv1.setLayoutParams(cellParamsName);
                            tv1.setText(String.valueOf(Pl2Dart));
                            if (!Pl2Dart.equals("-")) setBackDrawable(tv1);
                            tv1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            rowBody.addView(tv1, cellParamsName);
                        }
                    }
                    tableLayout.addView(rowBody, tableParams);
                }
            }
           // The handle from this pass is closed before the next pass opens a new one.
           db.close();
        }
        return tableLayout;
    }
    /**
     * Rebuilds only when the tab is shown while the fragment is resumed; a hint that arrives
     * before onResume does not trigger a build.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            buildTableDynamicly();
        }
    }

    /**
     * Maps each dart count to a rank label: 24 or fewer gives br_kms, 25–36 br_1r, 37–48 br_2r,
     * 49–57 br_3r, and above 57 a single space. For example, "30" gives br_1r. A value that is
     * neither "-" nor an integer makes Integer.parseInt throw NumberFormatException.
     */
    void checkRank() {
        Resources res = getResources();

        // "-" marks no count; player 2 then gets an empty label while player 1 gets a single
        // space.
        if (!Pl2Dart.equals("-")) {
            if (Integer.parseInt(Pl2Dart)<= 24) {
                rank2= String.valueOf(res.getText(R.string.br_kms));
            }
            if ((Integer.parseInt(Pl2Dart) > 24)&&(Integer.parseInt(Pl2Dart) <= 36)) {
                rank2 = String.valueOf(res.getText(R.string.br_1r));
            }
            if ((Integer.parseInt(Pl2Dart) > 36)&&(Integer.parseInt(Pl2Dart) <= 48)) {
                rank2 = String.valueOf(res.getText(R.string.br_2r));
            }
            if ((Integer.parseInt(Pl2Dart) > 48)&&(Integer.parseInt(Pl2Dart) <= 57)) {
                rank2 = String.valueOf(res.getText(R.string.br_3r));
            }
            if (Integer.parseInt(Pl2Dart) > 57) {
                rank2 = " ";
            }
        } else rank2 = "";
        // Same thresholds as for player 2, applied to Pl1Dart to set rank1.
        if (!Pl1Dart.equals("-")) {
            if (Integer.parseInt(Pl1Dart) <= 24) {
                rank1 = String.valueOf(res.getText(R.string.br_kms));
            } if ((Integer.parseInt(Pl1Dart) > 24)&&(Integer.parseInt(Pl1Dart) <= 36)) {
                rank1 = String.valueOf(res.getText(R.string.br_1r));
            }
            if ((Integer.parseInt(Pl1Dart) > 36)&&(Integer.parseInt(Pl1Dart) <= 48)) {
                rank1 = String.valueOf(res.getText(R.string.br_2r));
            }
            if ((Integer.parseInt(Pl1Dart) > 48)&&(Integer.parseInt(Pl1Dart) <= 57)) {
                rank1 = String.valueOf(res.getText(R.string.br_3r));
            }
            if (Integer.parseInt(Pl1Dart) > 57) {
                rank1 = " ";
            }
        } else rank1 = " ";
        }
}

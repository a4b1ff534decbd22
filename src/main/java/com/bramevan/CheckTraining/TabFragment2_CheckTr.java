/*
 * Shows a dated history of single-player check-training legs for the saved number range, and can
 * share that history as an image. When the view is created or the tab becomes visible, the saved
 * range becomes a game type such as "40-60" and the history date window is set.
 * buildTableDynamicly then counts the matching database rows and date changes, and
 * createTableLayout turns them into a two-column table of date header rows and leg rows. Both
 * methods share fields such as rows, Numb, Data and dataPrevious, so the counting must run before
 * the table is built. The share item saves the scroll view as a PNG in the external cache and
 * sends it through a chooser, while writeArray fills chart arrays and axis steps from the same
 * query.
 */
package com.bramevan.CheckTraining;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TabFragment2_CheckTr extends Fragment {
    /**
     * Recreated by every table build; createTableLayout and writeArray open the database through
     * it, so both depend on buildTableDynamicly having set it.
     */
    MyDBHelper myDBHelper;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings;
    Bitmap returnedBitmap;
    ImageView imageView;
    int mColorPrimary2;
    LinearLayout idForSaveView;
    ScrollView sv;
    /**
     * dateMinHist and dateMaxHist bound the Data column in the history queries; getCurrentDate
     * refreshes them before each build.
     */
    String dateCurrent, dateCurrentHist, dateMaxHist, dateMinHist;
    String game, table;
    /**
     * Preference keys for the saved range; readGame joins the two values into GameType, so with
     * the defaults 40 and 60 only rows of game type "40-60" are shown.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct";
    final String SavedNumberTo = "SavedNumberTo_ct";
    Integer numberFrom = 40, numberTo = 60;
    private String rank2, rank1,GameType;
    int NumGame = 0;
    /**
     * k counts rows with a positive game number and rows copies that count, Numb counts date
     * changes, and flag and flagZ track the header rows already inserted while createTableLayout
     * runs.
     */
    int k = 0, i = 0, Numb = 0, rows = 0, flag = 0,flagZ = 0,id = 0;
    double xStep, yStep, xDataEnd, yDataEnd, xData, yData;
    double[] sxData, syData;
    int xMin, xMax, yMin, yMax, numPlayers;
    /**
     * Data and dataPrevious hold the DataHist of the current and the preceding row while rows are
     * walked; the player strings are overwritten with column values of the current row.
     */
    String date,Data = "Data",dataPrevious = "NoData",Pl1Name = "Player1_Name",Pl2Name ="Player2_Name",Pl1Dart = "Player1_Dart",Pl2Dart = "Player2_Dart";
    String Pl1Scores = "Player1Scores",Pl2Scores ="Player2Scores",pl2ArrowNum = "Pl2ArrowNum";
    String Player2Scores;
    int i0 = 0;
    /**
     * Plot geometry in pixels; writeArray divides xLength and yLength by the data span to get
     * xStep and yStep.
     */
    double xLength = 500,yLength = 380,xOffset = 4,yOffset = 4,xtextOffset = 15,ytextOffset = 20;
    TypedValue typedValue = new TypedValue();
    TableLayout containerLayout;
    boolean isLang;
    int dbVer = MyDBHelper.dbVer;

    public TabFragment2_CheckTr() {
        // True only when the device's default language code is "ru".
        isLang = Locale.getDefault().getLanguage().equals("ru");
        // Player2Scores holds the column name "Player1Scores", which writeArray uses both as a
        // match value and as the column for MAX and MIN.
        Player2Scores = Pl1Scores;
        rank2 = "Rank2";rank1 = "Rank1";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);}

        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
            View rootView = inflater.inflate(R.layout.tab_fragment_3_br, container, false);
            containerLayout = rootView.findViewById(R.id.tableLayoutList);
            imageView = rootView.findViewById(R.id.s20_hist_image);
            idForSaveView = rootView.findViewById(R.id.idForSaveView);
            sv = rootView.findViewById(R.id.scrollV);
            // Required so that onCreateOptionsMenu is called and the share item appears.
            setHasOptionsMenu(true);
            // Order matters: the saved range must be read before readGame builds GameType, and the
            // date window must be set before buildTableDynamicly queries.
            read_Shared_State();
            getCurrentDate();
            buildTableDynamicly();
            return rootView;
        }

        void read_Shared_State () {
            mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
            // Falls back to 40 and 60 when no range has been saved yet.
            numberFrom = mSettings.getInt(SavedNumberFrom, 40);
            numberTo = mSettings.getInt(SavedNumberTo, 60);
        }

        void getCurrentDate () {
            // The window runs from the offset date given by DateUtils up to today, and both
            // strings go straight into the BETWEEN filter.
            dateMaxHist = DateUtils.getCurrentDate();
            dateMinHist = DateUtils.getCurrentDateWithOffset();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
            inflater.inflate(R.menu.menu_share_br, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            // Only the share item is handled here; every selection still reaches super, whose
            // result is returned.
            switch (item.getItemId()) {
                case R.id.action_share:
                    shareImageNew();
                    break;
            }
            return super.onOptionsItemSelected(item);
        }

        private void shareImageNew () {
            // Scrolls down and waits 600 ms so that scrolling and layout settle before the
            // snapshot is taken.
            sv.smoothScrollBy(0, sv.getBottom());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A zero width or height means there is nothing to draw, so a toast is shown
                    // instead; Bitmap.createBitmap rejects zero sizes.
                    if ((sv.getChildAt(0).getWidth() > 0) & (sv.getChildAt(0).getHeight() > 0)) {
                        // The bitmap is sized to the scroll view's child, so it has the full
                        // content height and not only the visible part.
                        Bitmap imgBitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                        Uri uri = getmageToShare(imgBitmap);
                        // A null URI means saving failed, and getmageToShare has already shown the
                        // error.
                        if (uri == null) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/png");
                        startActivity(Intent.createChooser(intent, "Share Via"));
                    } else
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.no_data_to_share), Toast.LENGTH_SHORT).show();
                }
            }, 600);
        }

        /**
         * Set when the fragment is constructed; slashes from the locale date format become dashes
         * so the date can be part of a file name.
         */
        String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime()).replace('/', '-');

        private Uri getmageToShare (Bitmap bitmap){
            Uri bmpUri = null;
            // The "images" folder is created in the internal cache, while the PNG itself is
            // written to the external cache directory.
            final File imagesFolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
            try {
                imagesFolder.mkdirs();
                // The name joins the app name, the game type (such as "40-60"), the date and a
                // localized statistics word, so a second share of the same range on the same day
                // overwrites the same file.
                final File mPath = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_ch_double)+"_"+GameType + "_" + currentDate + "_"+ getActivity().getResources().getString(R.string.stat)+".png");
                final FileOutputStream mFileOutStream = new FileOutputStream(mPath);
                // The quality value 100 has no effect on PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, mFileOutStream);
                mFileOutStream.flush();
                mFileOutStream.close();
                // The authority must match a FileProvider whose paths cover the external cache
                // file; otherwise getUriForFile throws, and the catch below reports the error.
                bmpUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", mPath);
            } catch (Exception e) {
                Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return bmpUri ;
        }

        private Bitmap getBitmapFromView (View view,int totalHeight, int totalWidth){
            // ARGB_8888 keeps full colour and alpha for the snapshot.
            Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            // Painting the view's background, or plain white when it has none, keeps the PNG free
            // of transparent areas.
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return returnedBitmap;
        }

        public void buildTableDynamicly() {
            // Sets table and GameType from the current range before any query.
            readGame();
            myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            Cursor cursor = null;
            try{
                // Filter: the current game type, Stat "-", Hist "1", a single player and Data
                // inside the date window; the later passes re-run this exact query and pick rows
                // by position.
                cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", new String[]{GameType,"-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "1"}, null, null, null);
            k = 0;
            rows = 0;
                if (cursor.moveToFirst()) {
                    do {
                        int NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        // Only rows with a positive numberGame are counted, yet the loops below
                        // address positions 0 to rows-1 of the whole result.
                        if (NumGame > 0) {
                            k += 1;
                        }
                    } while (cursor.moveToNext());
                    // With no matching rows, rows stays 0 and no table rows are built.
                    rows = k;
                } else {
                    cursor.close();
                }
            }finally{
                if(cursor != null)
                    cursor.close();
            }

            String[] rowTitles = {"ROW1"};
            String[] colTitles = {"COLUMN1", "COLUMN2"};
            Numb = 0;
            // Counts date changes: each pass re-runs the query, reads DataHist at positions i and
            // i-1, and adds one to Numb when they differ. Dates A, A, B give Numb 2: the first row
            // against "NoData", then B against A.
            for (int i = 0; i < rows; i++) {
                try {
                    cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", new String[]{GameType,"-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "1"}, null, null, null);
                    if (cursor.moveToPosition(i)) {
                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                        // A missing date is shown as "NoData3", but the previous row's date is not
                        // mapped this way, so a null previous date never equals it and two undated
                        // rows in a row each count as a change.
                        if (Data == null || Data.isEmpty() || Data.equalsIgnoreCase("null")) {
                            Data = "NoData3";
                        }
                        if (cursor.moveToPrevious()) {
                            dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist"));
                        }else {
                            dataPrevious = "NoData";
                        }
                    }
                }finally{
                    if(cursor != null)
                        cursor.close();
                }
               if (!Data .equals(dataPrevious)) {
                    Numb += 1;
                }
            }
            // Closed before the table is built; createTableLayout reopens the database for each
            // row.
            db.close();
            containerLayout.removeAllViews();
            // This local scroll view hides the sv field, and shareImageNew still captures through
            // the field.
            ScrollView sv = new ScrollView(getActivity().getApplicationContext());
            // The table gets k + Numb rows: one leg row per counted row plus one date header per
            // change.
            TableLayout tl = createTableLayout(rowTitles, colTitles, k + Numb,2);
            sv.addView(tl);
            containerLayout.addView(sv);
        }

        public void buildTableDynamiclyNEW()
        {
            // Collects the player name and points of each row with a positive numberGame into two
            // lists, then only sets rows to the list size; k is reset to 0 but not counted here.
            readGame();
            List<String> labels = new ArrayList(),labels2 = new ArrayList();
            myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", new String[]{GameType,"-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "1"}, null, null, null);
            k = 0;
                if (cursor.moveToFirst()) {
                    do {
                        int NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        if (NumGame > 0) {
                            labels.add(cursor.getString(cursor.getColumnIndex("Pl1Name")));
                            labels2.add(cursor.getString(cursor.getColumnIndex("Player1Points")));
                        }
                    } while (cursor.moveToNext());
                } else {
                    cursor.close();
                }
            }finally{
                if(cursor != null)
                    cursor.close();
            }
            rows = labels.size();
        }

        /**
         * Builds one table row per iteration for rows + Numb iterations, taking both counts from
         * the fields set by buildTableDynamicly.
         */
        private TableLayout createTableLayout(String[] rv, String[] cv, int k, int xAxis){
            TableLayout.LayoutParams mainTableParams = new TableLayout.LayoutParams();
                TableLayout resultLayout = new TableLayout(getActivity().getApplicationContext());
                TableRow.LayoutParams row;
                row = new TableRow.LayoutParams();
                // A shared layout for every cell: 1 px margins above and below, and equal weight
                // so that the two columns split the width.
                row.setMargins(0, 1, 0, 1);
                row.weight = 1.0f;
                // flag counts the header rows inserted so far, so position i - flag maps the
                // iteration back to a data row; flagZ holds the id of the row that last received a
                // header.
                flag = 0;
                flagZ = 0;
                for(int i = 0 ; i < rows+Numb; i++){
                    SQLiteDatabase db = myDBHelper.getWritableDatabase();
                    Cursor cursor = null;
                    try{
                    // The same query as buildTableDynamicly, re-run for each iteration to read the
                    // row at i - flag and its predecessor's date.
                    cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", new String[]{GameType,"-","1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"}, null, null, null);
                    if (cursor.moveToPosition(i - flag)) {
                        id = cursor.getInt(cursor.getColumnIndex("id"));

                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                        Pl2Scores = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                        NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                        if (Data == null || Data.isEmpty() || Data.equalsIgnoreCase("null")) {
                            Data = "NoData3";
                        }
                        if (cursor.moveToPrevious()) {
                            dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist"));
                        }else {
                            dataPrevious = "NoData";
                        }
                    }
                }finally{
                if(cursor != null)
                cursor.close();
            }
            // A header is added when the date changes and this row has not just received one.
            // After it, flag grows, so the next iteration reads the same row; because flagZ now
            // equals its id, that iteration builds the leg row. Dates A, A, B give: header A, leg
            // 0, leg 1, header B, leg 2.
            if (!Data .equals(dataPrevious) && (i == 0 | flagZ != id)){ // для Даты

                TableRow tableRow_Date = new TableRow(getActivity().getApplicationContext());

                // Two title-coloured cells: the date, then the name taken from Pl1Name.
                for (int j = 0; j < 2; j++) {
                    TextView textView = new TextView(getActivity().getApplicationContext());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    textView.setGravity(Gravity.CENTER);
                    if(j ==0){
                        flag += 1;
                        flagZ = id;
                    }

                    textView.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    if (j == 0) {
                        textView.setText(Data);
                        textView.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {
                        textView.setText(String.valueOf(Pl2Name));
                        textView.setLayoutParams(mainTableParams);
                        textView.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    tableRow_Date.addView(textView, row);

                }
                resultLayout.addView(tableRow_Date, mainTableParams);}
            else{
                // The leg row re-queries the same position and also reads the throw count from
                // Player1ArrNum.
                try {
                    cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", new String[]{GameType,"-","1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"}, null, null, null);
                if (cursor.moveToPosition(i - flag)) {
                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                    Pl2Scores = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                    NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                    pl2ArrowNum = cursor.getString(cursor.getColumnIndex("Player1ArrNum"));
                    if (Data == null || Data.isEmpty() || Data.equalsIgnoreCase("null")) {
                        Data = "NoData3";
                    }
                    int loseStep = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                    int p1points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                    // When loseStepPl1 is nonzero, the score cell shows the points as a percentage
                    // of it, rounded half-up to one decimal: 3 over 7 gives 42.857, shown as
                    // "42.9%". When it is zero, the raw Player1Scores text is kept, which avoids
                    // dividing by zero.
                    if(loseStep != 0) {
                        double percent = ((double) p1points*100/loseStep);
                        BigDecimal bigDecimal = new BigDecimal(percent).setScale(1, RoundingMode.HALF_UP);
                        Double percentDouble = bigDecimal.doubleValue();
                        Pl2Scores = String.valueOf(percentDouble)+"%";
                    }
                }
                }finally{
                if(cursor != null)
                    cursor.close();
            }
                TableRow tableRow = new TableRow(getActivity().getApplicationContext());
                for (int j = 0; j < 2; j++) {
                    Resources r = getResources();
                    TextView textView = new TextView(getActivity().getApplicationContext());
                    textView.setGravity(Gravity.CENTER);
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    if (j == 0) {
                        // The left cell shows the localized leg word and the game number.
                        textView.setText(r.getText(R.string.leg) + " " + NumGame + "");
                        textView.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {
                        // The right cell shows the score or percentage, followed in brackets by
                        // the throw count and the short throw word.
                        textView.setText(Pl2Scores + " (" +pl2ArrowNum + " " + " " + getResources().getString(R.string.throw_word_short) +") ");
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    tableRow.addView(textView, row);
                }
                resultLayout.addView(tableRow, mainTableParams);
            }
            // Closes the database opened at the top of this iteration.
            db.close();
        }
        return resultLayout;
    }

    /**
     * Tabs that use the visible-hint API call this on a switch; refreshing through onResume only
     * when the fragment is already resumed means its views already exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden tabs skip the rebuild; otherwise the date window is refreshed first, so a change
        // of day moves it before rebuilding.
        if (!getUserVisibleHint()) {
            return;
        }
        getCurrentDate();
        buildTableDynamicly();
    }

    /**
     * Computes chart data and scale: counts rows whose Player1Scores equals Player2Scores, sizes
     * sxData and syData to k, fills them with indices and scores, then finds the score bounds and
     * step sizes.
     */
    void writeArray(){
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "Player1Scores=? AND GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", new String[]{Player2Scores,GameType,"-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // k is not reset here, so this count adds to whatever k already holds, and
                    // rows changes only when the query returns rows.
                    k += 1;
                } while (cursor.moveToNext());
                rows = k;
            } else {
                cursor.close();
            }
            // Both arrays are sized by k, and the loop below fills each index from the date-window
            // query at that position.
            sxData = new double[k];
            syData = new double[k];
        }finally{
            if(cursor != null)
                cursor.close();
        }
        for (int i = 0; i < k; i++) {
            try{
            cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", new String[]{GameType,"-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "1"}, null, null, null);
            if (cursor.moveToPosition(i)) {
                sxData[i] = i;
                syData[i] = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
            }
            }finally{if(cursor != null)
                cursor.close();}
        }
        try {

            // MAX and MIN are taken over the column named by Player2Scores for all history rows of
            // this game type, without the date window.
            String mSelectMax = "SELECT "
                    + "MAX("
                    + Player2Scores + ") "
                    + "From " + table +
                    " WHERE GameType" + " LIKE  '" + GameType + "' AND Stat" +
                    " LIKE '-' AND Hist" + " LIKE '1' AND numPlayers" + " LIKE '1'";

            cursor = db.rawQuery(mSelectMax, null);
            cursor.moveToFirst();
            yMax = cursor.getInt(0);

            String mSelectMin = "SELECT "
                    + "MIN("
                    + Player2Scores + ") "
                    + "From " + table +
                    " WHERE GameType" + " LIKE  '" + GameType + "' AND Stat" +
                    " LIKE '-' AND Hist" + " LIKE '1' AND numPlayers" + " LIKE '1'";

            cursor = db.rawQuery(mSelectMin, null);
            cursor.moveToFirst();
            yMin = cursor.getInt(0);
        }finally{
            if(cursor != null)
                cursor.close();}
        // Beyond 20 points the x step is fixed at xLength/19 (500/19 ≈ 26.3 px), so 20 points span
        // the width; otherwise rows-1 gaps fill it, and 6 rows give 100 px.
        if (rows > 20) {
            xStep = xLength / 19;
        } else {
            xStep = xLength / (rows - 1);
        }
        yLength = 380;
        // The y step spreads the score range over 380 px, so scores from 40 to 100 give about 6.33
        // px per point; equal bounds halve yLength to 190 and use a step of 95.
        if (yMax != yMin) {
            yStep = yLength / (yMax - yMin);
        } else {
            yLength = yLength / 2;
            yStep = yLength / 2;
        }
    }

    /**
     * Always uses the same table; GameType comes from the saved range (40 and 60 give "40-60") and
     * must match the GameType stored with each row.
     */
    void readGame() {
        table = "Check_Training_table";
        GameType = numberFrom + "-" + numberTo;
    }
}

/*
 * Shows the single-player training history of the game currently chosen in the myGame table as a
 * two-column table, and prepares score data and scale values for a graph. readGame maps the chosen
 * game to a GameType and a table name held in fields. buildTableDynamicly then queries rows with
 * Stat "-", Hist "1", numPlayers "1" and a Data value inside the window set by getCurrentDate, and
 * createTableLayout turns them into table rows, adding a header row with the date and player name
 * whenever DataHist changes. writeArray must run after buildTableDynamicly, because it reuses
 * table, GameType, myDBHelper and the counter k left by it, and it fills the arrays and steps that
 * drawGraph reads. The share menu item renders the layout's scroll view into a PNG and offers it
 * through a FileProvider URI.
 */
package com.bramevan.BigRound;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Most state lives in fields that the methods overwrite in turn, so each method's result depends
 * on which ran before it; for example Pl2Name, Pl2Dart, Pl2Scores, Data and NumGame always hold
 * the values of the cursor row read last.
 */
public class TabFragment2_br extends Fragment {
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";


    /**
     * dataPrevious holds the DataHist of the row before the current cursor position, or "NoData"
     * when the current row is the first one; comparing it with Data is how a change of date is
     * detected.
     */
    String date, dataPrevious, game, table;
    private String GameType;
    /**
     * sxData holds the point index and syData the Player1Scores value of each matching row;
     * writeArray fills both and drawGraph reads them.
     */
    double[] sxData;
    double[] syData;
    /**
     * dateMinHist and dateMaxHist bound the Data BETWEEN filter of every table query.
     */
    String dateCurrent, dateMaxHist, dateCurrentHist, dateMinHist;
    int numPlayers, mColorPrimary2;
    TableLayout containerLayout;
    Bitmap returnedBitmap;
    /**
     * yMax and yMin come from MAX and MIN queries over all dates; xStep and yStep are pixels per
     * point index and per score unit inside the xLength by yLength drawing area.
     */
    int xMax, xMin, yMax, yMin;
    double xData, yData, xDataEnd, yDataEnd, xStep, yStep, percent=0.0, indexDDV =0.0;
    double xLength=500,  yLength=380, xOffset=4, yOffset=4, xtextOffset=15, ytextOffset=20;
    ImageView imageView;
    MyDBHelper myDBHelper;
    ScrollView sv;
    LinearLayout idForSaveView;
    TypedValue typedValue = new TypedValue();
    SharedPreferences mSettings;

    /**
     * These start as column-like names but are overwritten with row values read from the cursor,
     * so after a build they hold the last row read.
     */
    String Data = "Data",  Pl1Name = "Player1_Name", Pl2Name = "Player2_Name", Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart", Pl1Scores ="Player1Scores", Pl2Scores ="Player2Scores";
    /**
     * Player2Scores is never reassigned, so writeArray passes this literal text as the value to
     * match against the Player1Scores column.
     */
    String Player2Scores ="Player1Scores";
    /**
     * True only when the default locale's language is Russian; rank text is appended to scores
     * only in that case.
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    private String rank2 = "Rank2",  rank1 = "Rank1";

    /**
     * k and rows count matching rows, Numb counts date changes, flag counts header rows already
     * added and flagZ holds the id of the row whose header was added last.
     */
    int NumGame = 0, k = 0, i = 0, Numb = 0, rows = 0, flag = 0, flagZ = 0, i0 = 0;
    int id = 0;
    /**
     * Formatted once when the fragment is created; slashes in it are replaced when it becomes part
     * of the shared file's name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    int dbVer = MyDBHelper.dbVer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_fragment_3_br, container, false);
        containerLayout = v.findViewById(R.id.tableLayoutList);
        imageView = v.findViewById(R.id.s20_hist_image);
        idForSaveView = v.findViewById(R.id.idForSaveView);
        sv = v.findViewById(R.id.scrollV);
        setHasOptionsMenu(true);
        getCurrentDate();
        buildTableDynamicly();
        writeArray();
        return v;
    }

    /**
     * Sets the Data window used by all queries: the upper bound from the current date and the
     * lower bound from DateUtils' offset date.
     */
    void getCurrentDate(){


        dateMaxHist = DateUtils.getCurrentDate();
        dateMinHist = DateUtils.getCurrentDateWithOffset();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_share_br, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_share) {


            shareImageNew();
        }
            return super.onOptionsItemSelected(item);
    }

    /**
     * Scrolls the layout scroll view to its bottom, then waits 600 ms so the scroll and layout
     * settle before the content is drawn into a bitmap.
     */
    private void shareImageNew() {
        sv.smoothScrollBy(0, sv.getBottom());

        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // This is the scroll view field from the inflated layout, not the local
                        // ScrollView made in buildTableDynamicly; a zero width or height of its
                        // first child means nothing was laid out, so a toast is shown instead.
                        if (sv.getChildAt(0).getWidth() > 0 & sv.getChildAt(0).getHeight() > 0) {
                            // The bitmap takes the full height of the scrolled child, not only the
                            // visible part of the screen.
                            Bitmap b = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                            Uri uri = getmageToShare(b);
                            // A null URI means the file could not be written or mapped, and
                            // getmageToShare has already shown the error in a toast.
                            if (uri == null) return;
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.setType("image/png");
                            startActivity(Intent.createChooser(intent, "Share Via"));
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.no_data_to_share), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, 600);
    }

    /**
     * Writes the bitmap as a PNG named from the app name, today's date and the stat string into
     * the external cache dir and returns a content URI for it, or null on any exception after a
     * toast with its message.
     */
    private Uri getmageToShare(Bitmap b) {
        File folder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            folder.mkdirs();
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_br) + "_" + currentDate.replace("/", "-") + "_" + getActivity().getResources().getString(R.string.stat) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // FileProvider.getUriForFile throws when the authority or the file's folder is not
            // declared for the provider; that exception lands in the catch below and the method
            // returns null.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();


        }
        return uri;
    }

    /**
     * Allocates an ARGB_8888 bitmap of the given size and paints the view's background first, or
     * white when it has none, so areas the view leaves transparent are not transparent in the
     * saved image.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth,
                totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Reads Data and DataHist of the last BR row into dateCurrent and dateCurrentHist; it uses the
     * table field, so readGame must have run first.
     */
    void readDateAndGameType()
    {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(table,
                    null,
                    "GameType = ?",
                    new String[]{"BR"}, null, null, null);
            // moveToFirst only tests that a row exists; moveToLast then picks the last row in the
            // order SQLite returns, since the query has no ORDER BY.
            if (cursor.moveToFirst())
                {
                    cursor.moveToLast();
                        dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                        dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                } else cursor.close();

        } finally{
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

    }



    /**
     * Counts the matching rows and the date changes among them, then replaces the container's
     * views with a new scroll view holding one table row per game plus one header row per date.
     */
    public void buildTableDynamicly() {

        // readGame must run first because the queries below use the table and GameType fields it
        // sets.
        readGame();
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        k =0;
        rows = 0;
        try {
            cursor = db.query(table,
                    null,
                    "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?",
                    new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    // Only rows with numberGame above zero are counted, so rows may be less than
                    // the number of rows the cursor returns.
                    if (cursor.getInt(cursor.getColumnIndex("numberGame")) > 0)
                        k++;
                   }
                    while (
                            cursor.moveToNext());
                        rows = k;

            } else cursor.close();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        String[] textRow = new String[]{"ROW1"};
        String[] textColumn = new String[]{"COLUMN1", "COLUMN2"};

        // Numb counts positions whose DataHist differs from the previous row's; the first position
        // always counts because its previous value is "NoData". Example: DataHist values A, A, B
        // give Numb = 2.
        Numb = 0;
        for (int i=0; i<rows; i++) {
            try {
                // The query is run again for each position and the cursor closed each time.
                cursor = db.query(table,
                        null,
                        "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?",
                        new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "1"}, null, null, null);
                if (cursor.moveToPosition(i)) {

                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));

                    if (cursor.moveToPrevious())
                    {
                        dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist"));
                    }
                    else { dataPrevious = "NoData";}

                }
                if (!dataPrevious.equals(Data)) Numb++;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        db.close();
        containerLayout.removeAllViews();

        // This local ScrollView hides the sv field, which stays the one used for sharing.
        ScrollView sv = new ScrollView(getActivity().getApplicationContext());
        // rows equals k at this point, so the row count passed matches the rows + Numb used inside
        // createTableLayout.
        sv.addView(createTableLayout(textRow, textColumn, k + Numb, 2));
        containerLayout.addView(sv);

    }

    /**
     * Each loop step adds either a data row or a header row; the cursor position is row - flag
     * because each header row uses a step without using a data row. Example: DataHist A, A, B
     * gives header A, game 1, game 2, header B, game 3: five rows from three data rows.
     */
    private TableLayout createTableLayout(String[] textRow, String[] textColumn,
                                          int rowCount, int columnCount) {


        // 1) Создаем tableLayout.
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

        // 3) Создаем параметры для столбцов

        TableLayout.LayoutParams lp = new TableLayout.LayoutParams();

        // One-pixel top and bottom margins separate rows, and weight 1 on each cell splits the row
        // width equally between the two columns.
        TableRow.LayoutParams lpTR = new TableRow.LayoutParams();
        lpTR.setMargins(0, 1, 0, 1);
        lpTR.weight = 1;
        // 4) Создаем строки

        flag = 0; flagZ = 0;
        // The loop runs rows + Numb times, one step per data row and one per date change.
        for (int row = 0; row < rows+Numb; row++) {
            // The database is opened in each step and closed at the end of the same step.
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query(table,
                        null,
                        "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?",
                        new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "1"}, null, null, null);
                // A single player's values are stored in the player-one columns, which is why
                // Pl1Name and Player1 columns feed these fields.
                if (cursor.moveToPosition(row-flag)) {
                    id = cursor.getInt(cursor.getColumnIndex("id"));
                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                    Pl2Scores = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                    NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                    // For DDV the accuracy percent comes from Player2Res and the index from
                    // Player3Res.
                    if (game.equals("DDV")) {
                        percent = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                        indexDDV = cursor.getDouble(cursor.getColumnIndex("Player3Res"));
                    }
                    // The previous row's DataHist is read after the current row's so the two can
                    // be compared for a change of date.
                    if (cursor.moveToPrevious())
                    {
                        dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist"));
                    }

                    else { dataPrevious = "NoData";}

                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

           // A date header row is inserted before the first game of each new date
           if (Data.equals(dataPrevious) || (row != 0 && flagZ == id))
           {
                    //4.1 Ячейки с данными.
                    try {
                        // This branch runs when the row continues the previous row's date, or when
                        // the header for this same row id was added in the step before (flagZ
                        // equals id); the same position is read again into the fields.
                        cursor = db.query(table,
                                null,
                                "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?",
                                new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "1"}, null, null, null);
                        if (cursor.moveToPosition(row - flag)) {

                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                            Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                            Pl2Scores = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                            NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                            Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                            if (game.equals("DDV")) {
                                percent = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                                indexDDV = cursor.getDouble(cursor.getColumnIndex("Player3Res"));
                            }

                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    //4.2 Строка.
               TableRow tableRow = new TableRow(getActivity().getApplicationContext());

               // Column 0 shows the leg number and column 1 the result.
               for (int column = 0; column < columnCount; column++) {

                   Resources res = getResources();
                   TextView cell = new TextView(getActivity().getApplicationContext());
                   cell.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                   int width=getResources().getDisplayMetrics().widthPixels;
                   if (column == 0) {
                       cell.setText(res.getText(R.string.leg) + " " + NumGame);
                       cell.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                       cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                       cell.setTextSize(0,getResources().getDimension( R.dimen.dimens_statistics));
                   }

                   if (column == 1) {
                       // An indexDDV of exactly 4.0 is shown as ">3" instead of its value; any
                       // other value is printed as stored.
                       if (game.equals("DDV")) {
                           if (indexDDV != 4.0)
                               cell.setText(String.valueOf(res.getText(R.string.indexDDV) + " - " + String.valueOf(indexDDV) + "; " + res.getText(R.string.accuracy) + " - " + percent + "%; " + res.getText(R.string.points) + " - " + Pl2Dart));
                           else
                               cell.setText(String.valueOf(res.getText(R.string.indexDDV) + " - " + ">3; " + res.getText(R.string.accuracy) + " - " + percent + "%; " + res.getText(R.string.points) + " - " + Pl2Dart));
                       } else {
                           // checkRank parses Pl2Scores as an integer for BR, Sector20 and Scores,
                           // so a non-numeric score in those games throws NumberFormatException
                           // here.
                           checkRank();
                           // The | operators bind tighter than &&, so this reads as Russian locale
                           // and a non-empty rank and one of Sector20, BigRound or Scores.
                           if (isLang && !rank2.equals("") && game.equals("Sector20") | game.equals("BigRound") | game.equals("Scores")) {
                               if (game.equals("Scores")) {
                                   cell.setText(String.valueOf(Pl2Scores + " - " + rank2));
                               } else
                                   cell.setText(String.valueOf(Pl2Scores + "/" + Pl2Dart + " - " + rank2));
                           } else if (game.equals("Scores")) {
                               cell.setText(String.valueOf(Pl2Scores));
                           } else if (CommonCostants.validateDSectorGame(game)) {
                               cell.setText(String.valueOf(Pl2Dart));
                           } else {
                               cell.setText(String.valueOf(Pl2Scores + "/" + Pl2Dart));
                           }
                       }
                       cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                       cell.setTextSize(0,getResources().getDimension( R.dimen.dimens_statistics));
                   }


                   // Both cells of a row use the same TableRow parameters, so they share margins
                   // and weight.
                   tableRow.addView(cell, lpTR);


               }
               tableLayout.addView(tableRow, lp);
           }
            else
            {
                    // Header row: column 0 shows the date and column 1 the player name, both in
                    // the title colours.
                    TableRow tableRow = new TableRow(getActivity().getApplicationContext());

                    for (int column = 0; column < columnCount; column++) {

                        TextView cell = new TextView(getActivity().getApplicationContext());
                        cell.setTextSize(0,getResources().getDimension( R.dimen.dimens_statistics));
                        cell.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                        if (column == 0) {
                            // flag is raised once per header because only column 0 does it, and
                            // flagZ records the id so the next step writes that same row as data.
                            flag++;
                            flagZ = id;
                            cell.setText(Data);
                        }
                        if (column == 1) {
                            cell.setText(String.valueOf(Pl2Name));
                            cell.setLayoutParams(lp);
                        }
                        cell.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(0,getResources().getDimension( R.dimen.dimens_statistics));

                        tableRow.addView(cell, lpTR);


                    }

                    tableLayout.addView(tableRow, lp);
            }
            db.close();


        }

        return tableLayout;
    }

    /**
     * When the fragment becomes visible while already resumed, onResume is called directly so the
     * table is rebuilt for the page now shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if  (isVisibleToUser && isResumed())   {
            onResume();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Hidden pages skip the rebuild, and only a visible page reloads its data.
        if (!getUserVisibleHint()) {
            return;
        }
        // Only the table is rebuilt here; sxData, syData and the graph steps keep the values
        // writeArray computed in onCreateView.
        getCurrentDate();
        buildTableDynamicly();
    }
    /**
     * Counts matching rows into k, fills sxData and syData with index and score for each position,
     * reads the overall score range and derives the pixel steps that drawGraph uses.
     */
    void writeArray()
    {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(table,
                    null,
                    "Player1Scores=? AND GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?",
                    new String[]{Player2Scores, GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"}, null, null, null);

            if (cursor.moveToFirst()) {
                do {

                    // k is not reset here, so this count adds to the value buildTableDynamicly
                    // left in k.
                    k++;

                }
                while (
                        cursor.moveToNext());
                rows = k;

            } else cursor.close();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The arrays have k entries; the loop reads positions 0 to k - 1 of the query without the
        // Player1Scores filter, and a position the cursor lacks leaves its entries at 0.
        sxData = new double[k];
        syData = new double[k];
        for (int i=0; i<k; i++) {
            try {
                cursor = db.query(table,
                        null,
                        "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?",
                        new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"}, null, null, null);

                if (cursor.moveToPosition(i)) {

                    sxData[i] = i;
                    syData[i] = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        try{
            // MAX and MIN span all dates of this GameType, not only the date window; the LIKE
            // patterns hold no wildcards, so they match equal text.
            cursor = db.rawQuery("SELECT MAX(Player1Scores) From "+ table + " WHERE GameType LIKE  ? AND Stat LIKE '-' AND Hist LIKE '1' AND numPlayers LIKE '1'", new String[]{GameType});
            cursor.moveToFirst();
            yMax = cursor.getInt(0);
            cursor.close();

            cursor = db.rawQuery("SELECT MIN(Player1Scores) From "+ table + " WHERE GameType LIKE  ? AND Stat LIKE '-' AND Hist LIKE '1' AND numPlayers LIKE '1'", new String[]{GameType});
            cursor.moveToFirst();
            yMin = cursor.getInt(0);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // At most 20 points fit across 500 pixels: with more than 20 rows the step is 500/19,
        // about 26.3; with 5 rows it is 500/4 = 125.
        if (rows > 20)
            xStep =  xLength/(19);
        else
        xStep =  xLength/(rows-1);
        yLength =  380;

        // Example: yMax 600 and yMin 400 give 380/200 = 1.9 pixels per point. When all scores are
        // equal, yLength becomes 190 and yStep 95, so every point lands at y 190 plus or minus the
        // offset.
        if (yMax != yMin) yStep = yLength/(yMax-yMin);
        else {
            yLength = yLength/2;
            yStep = yLength/2;
        }

    }

    /**
     * Reads the Game value of the first myGame row and maps it to a GameType and a table;
     * Training_table is the default and double-sector games switch to Double_Training_table.
     */
    void readGame()
    {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = db.query("myGame",null,null,null,null,null,null);
        // With no row in myGame, game keeps its previous value.
        if (cursor.moveToFirst()) {
            game = cursor.getString(cursor.getColumnIndex("Game"));
            cursor.close();
        }   else cursor.close();
        db.close();

        table = "Training_table";
        // The checks run in order and a later match overrides an earlier one; sector games use
        // their own name as GameType, and a game that matches none leaves GameType unchanged.
        if(game.equals("Scores")) GameType = "Scores";
        if (game.equals("BigRound")) GameType = "BR";
        if (game.equals("27")) GameType = "27";
        if (game.equals("DDV")) GameType = "DDV";
        if(CommonCostants.validateSectorGame(game)) GameType = game;
        if(CommonCostants.validateDSectorGame(game)) {
            table = "Double_Training_table";
            GameType = game;
        }

    }
    /**
     * Draws points, connecting lines and score labels onto a mutable copy of the background
     * drawable and puts it in the image view.
     */
    void drawGraph()
    {
       Resources resources = getResources();
        BitmapFactory.Options myOptions = new BitmapFactory.Options();
        // inScaled false keeps the drawable at its own pixel size, so the xLength and yLength
        // coordinates map directly onto it.
        myOptions.inScaled = false;
        myOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.s20_hist_image, myOptions);
        Paint   paint = new Paint();
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);
        paint.setColor(mColorPrimary2);
        Bitmap workingBitmap = Bitmap.createBitmap(bitmap);
        Bitmap mutableBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // The graph is drawn only for two or more rows; otherwise the unmarked background is still
        // set on the image.
        if (rows > 1) {

            imageView.setVisibility(View.VISIBLE);
            // Only the last 20 results are plotted
            if (rows > 20)
             i0 = rows - 20;
            else i0 = 0;
            for (int i = i0; i < rows; i++) {


                // x uses the index within the last 20 results, sxData[i - i0], while y uses
                // syData[i]; the first point is moved right and the last left by xOffset to stay
                // inside the image.
                xData = xStep * sxData[i-i0];
                if (i == i0) xData = xStep * sxData[i-i0] + xOffset;
                if (i == rows - 1) xData = xStep * sxData[i-i0] - xOffset;
                // y is yLength - (score - yMin) * yStep plus yOffset. Example with yMin 400 and
                // yStep 1.9: a score of 500 gives 380 - 190 + 4 = 194; yMin gives 380 - 4 = 376
                // and yMax gives 0 + 4 = 4.
                yData = yLength - (syData[i] * yStep) + (yMin*yStep) + yOffset;
                if (syData[i] == yMin) yData = yLength - (syData[i] * yStep) + (yMin*yStep) - yOffset;
                if (syData[i] == yMax) yData = yLength - (syData[i] * yStep) + (yMin*yStep) + yOffset;

                paint.setColor(getResources().getColor(R.color.colorPrimary));
                canvas.drawCircle((float) xData, (float) yData, (float) 4, paint);

            }

            // Segments join each point to the next, with the same position rules as the points, so
            // the last point is only an end.
            for (int i = i0; i < rows-1; i++) {


                xData = xStep * sxData[i-i0];
                if (i == i0) xData = xStep * sxData[i-i0] + xOffset;
                if (i == rows - 1) xData = xStep * sxData[i-i0] - xOffset;

                yData = yLength - (syData[i] * yStep) + (yMin*yStep) + yOffset;
                if (syData[i] == yMin) yData = yLength - (syData[i] * yStep) + (yMin*yStep) - yOffset;
                if (syData[i] == yMax) yData = yLength - (syData[i] * yStep) + (yMin*yStep) + yOffset;

                xDataEnd = xStep * sxData[i + 1-i0];
                if (i + 1 == i0) xDataEnd = xStep * sxData[i + 1-i0] + xOffset;
                if (i + 1 == rows-1) xDataEnd = xStep * sxData[i + 1-i0] - xOffset;
                yDataEnd = yLength - (syData[i + 1] * yStep) + (yMin*yStep) + yOffset;
                if (syData[i + 1] == yMin) yDataEnd = yLength - (syData[i + 1] * yStep) + (yMin*yStep) - yOffset;
                if (syData[i + 1] == yMax) yDataEnd = yLength - (syData[i + 1] * yStep) + (yMin*yStep) + yOffset;

                paint.setColor(getResources().getColor(R.color.colorPrimaryText));
                canvas.drawLine((float) xData, (float) yData, (float) xDataEnd, (float) yDataEnd, paint);


            }

            // Labels sit 8 pixels above their point; scores at or above 90% of yMax are put 20
            // pixels below the point to stay inside the top edge.
            for (int i = i0; i < rows; i++) {
                paint.setColor(getResources().getColor(R.color.colorSecondaryText));
                paint.setTextSize(15f);

                yData = yLength - (syData[i] * yStep) + (yMin*yStep) - (ytextOffset*0.4);
                if ((syData[i] >= yMax*0.9) | (syData[i] == yMax))
                    yData = yLength - (syData[i] * yStep) + (yMin*yStep) + (ytextOffset);
                if ((syData[i] <= yMin*0.1) | (syData[i] == yMin))
                    yData = yLength - (syData[i] * yStep) + (yMin*yStep) - (ytextOffset*0.4) - yOffset;

                xData = xStep * sxData[i-i0] - xtextOffset;
                if (i == i0) xData = xStep * sxData[i-i0] + xtextOffset*0.3;
                // The last label is moved further left as the number grows wider: 15 px, then 22.5
                // for 10 or more, 30 for 100 or more and 45 for 1000 or more.
                if (i == rows-1) {
                    xData = xStep * sxData[i-i0] - xtextOffset*1;
                    if (syData[i] >= 10 ) xData = xStep * sxData[i-i0] - xtextOffset*1.5;
                    if (syData[i] >= 100) xData = xStep * sxData[i-i0] - xtextOffset*2;
                    if (syData[i] >= 1000) xData = xStep * sxData[i-i0] - xtextOffset*3;
                }

                // DDV labels are printed as decimals and need more room at the right edge; other
                // games print whole numbers.
                if (this.game.equals("DDV") && i == rows-1) xData = xStep * sxData[i-i0] - xtextOffset*2;
                if (this.game.equals("DDV"))
                    canvas.drawText(String.valueOf((float) syData[i]), (float) xData, (float) yData, paint);
                else
                    canvas.drawText(String.valueOf((int) syData[i]), (float) xData, (float) yData, paint);

            }

        }
 imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(mutableBitmap);
    }

    /**
     * Sets rank2 for the current GameType: empty for 27 and sector games, a CommonCostants rank
     * for BR, Sector20 and Scores; other types keep the previous rank2.
     */
    void checkRank()
    {
        if (GameType.equals("27") | CommonCostants.validateSectorGame(GameType)| CommonCostants.validateDSectorGame(GameType)) rank2 = "";
        if (GameType.equals("BR")) rank2 = CommonCostants.rankBR(Integer.parseInt(Pl2Scores));
        // This runs after the sector-game check, so if validateSectorGame also accepts Sector20
        // this rank replaces the empty one.
        if (GameType.equals("Sector20")) rank2 = CommonCostants.rankS20(Integer.parseInt(Pl2Scores));
        if (GameType.equals("Scores")) rank2 = CommonCostants.rankScores(Integer.parseInt(Pl2Scores));
    }

    /**
     * Maps a Big Round score to a rank string by bands; example: 600 is in 550 to 659 and gives
     * br_2r, and anything below 250 gives an empty rank.
     */
    void checkRankBR()
    {
        Resources res = getResources();
        if (Integer.parseInt(Pl2Scores)>= 750) rank2 =  String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(Pl2Scores)>= 660 & Integer.parseInt(Pl2Scores)< 750) rank2 =  String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(Pl2Scores)>= 550 & Integer.parseInt(Pl2Scores)< 660) rank2 =  String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(Pl2Scores)>= 420 & Integer.parseInt(Pl2Scores)< 550) rank2 =  String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(Pl2Scores)>= 390 & Integer.parseInt(Pl2Scores)< 420) rank2 =  String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(Pl2Scores)>= 320 & Integer.parseInt(Pl2Scores)< 390) rank2 =  String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(Pl2Scores)>= 250 & Integer.parseInt(Pl2Scores)< 320) rank2 =  String.valueOf(res.getText(R.string.br_3u));
        if (Integer.parseInt(Pl2Scores)< 250 ) rank2 = "";
    }

    /**
     * Sector 20 bands end at br_2u, so 360 to 399 is the lowest ranked band; example: 500 is in
     * 460 to 539 and gives br_3r.
     */
    void checkRankS20()
    {
        Resources res = getResources();
        if (Integer.parseInt(Pl2Scores)>= 720) rank2 =  String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(Pl2Scores)>= 600 & Integer.parseInt(Pl2Scores)< 720) rank2 =  String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(Pl2Scores)>= 540 & Integer.parseInt(Pl2Scores)< 600) rank2 =  String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(Pl2Scores)>= 460 & Integer.parseInt(Pl2Scores)< 540) rank2 =  String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(Pl2Scores)>= 400 & Integer.parseInt(Pl2Scores)< 460) rank2 =  String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(Pl2Scores)>= 360 & Integer.parseInt(Pl2Scores)< 400) rank2 =  String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(Pl2Scores)< 360 ) rank2 = "";
    }

    /**
     * Scores bands start at 390; example: 480 is in 470 to 509 and gives br_1u, while 389 or less
     * gives an empty rank.
     */
    void checkRankScores()
    {
        Resources res = getResources();
        if (Integer.parseInt(Pl2Scores)>= 760) rank2 =  String.valueOf(res.getText(R.string.br_kms));
        if (Integer.parseInt(Pl2Scores)>= 660 & Integer.parseInt(Pl2Scores)< 760) rank2 =  String.valueOf(res.getText(R.string.br_1r));
        if (Integer.parseInt(Pl2Scores)>= 560 & Integer.parseInt(Pl2Scores)< 660) rank2 =  String.valueOf(res.getText(R.string.br_2r));
        if (Integer.parseInt(Pl2Scores)>= 510 & Integer.parseInt(Pl2Scores)< 560) rank2 =  String.valueOf(res.getText(R.string.br_3r));
        if (Integer.parseInt(Pl2Scores)>= 470 & Integer.parseInt(Pl2Scores)< 510) rank2 =  String.valueOf(res.getText(R.string.br_1u));
        if (Integer.parseInt(Pl2Scores)>= 430 & Integer.parseInt(Pl2Scores)< 470) rank2 =  String.valueOf(res.getText(R.string.br_2u));
        if (Integer.parseInt(Pl2Scores)>= 390 & Integer.parseInt(Pl2Scores)< 430) rank2 =  String.valueOf(res.getText(R.string.br_3u));
        if (Integer.parseInt(Pl2Scores)< 390 ) rank2 = "";
    }

}

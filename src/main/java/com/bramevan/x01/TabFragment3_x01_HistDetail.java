/*
 * Shows the detail table of one finished x01 match read from the local SQLite history, and lets
 * the user share that table as a PNG image. When the fragment is resumed and visible,
 * BuildArrayTask does the database work on a background thread while a progress dialog shows. That
 * work reads the match date from myGame, loads the match header from x01_table, sizes per-leg and
 * per-visit arrays, and fills them from the leg-result and throw rows. Back on the UI thread,
 * createTableLayout1 turns those arrays into one TableLayout with a header, a start row, visit
 * rows and a summary row for each leg. Most state lives in fields that one loader writes and the
 * next reads, so the loaders must run in the order the task calls them.
 */
package com.bramevan.x01;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TabFragment3_x01_HistDetail extends Fragment {

    ScrollView scrollViewExtra, scrollViewBackup;
    TypedValue typedValue = new TypedValue();

    /**
     * whereClause is scratch space that every query in the loaders overwrites before use.
     */
    String gameTypeSTR = "gameTypeSTR", whereClause;


    SharedPreferences mSettings;

    ScrollView myfragment;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    View mSelector_x01V;
    Drawable mSelector_x01;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01, mDialog_choose_theme;
    int mColorAccent, mColorPrimaryDark, mColorAccent2, mColorPrimary, mColorPrimary2, mColorAccentDart, mColorPrimaryLight, mColorPrimaryText, mColorBackground, mColorPrimarySText, mColorBeginNo;
    int mColorSecondaryText, mColorFilter, mColorBegin;
    /**
     * beginGame holds the current leg's starter while rows are built: 1 puts the start marker
     * under player one, 2 under player two.
     */
    int beginGame = 0, beginGameLast = 0;
    /**
     * These name fields are overwritten by readDateAndNumberGames. Their initial strings appear in
     * the header only if no leg-result row matched the date.
     */
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String Pl1Aver = "Player1_Aver";
    String Pl2Aver = "Player2_Aver";
    String Pl1Res = "Player1_Res";
    String Pl2Res = "Player2_Res";
    String pl1In = "Player1_In";
    String pl2In = "Player2_In";
    /**
     * Reused during table building to hold the current leg's Player1CountSet and Player2CountSet
     * strings copied from the per-leg arrays.
     */
    String pl1CountSet = "Player1_Dart";
    String pl2CountSet = "Player2_Dart";
    /**
     * inDblAtt1 and inDblAtt2 hold the current visit's double-attempt count (1 to 3 draws
     * markers). histDetailUpdated is a 0/1 guard so the load task starts once. setsOn is 1 when
     * the match uses sets.
     */
    int k = 0, Numb = 0, rows = 0, id = 0, pl1Count = 0, pl2Count = 0, inDblAtt1 = 0, inDblAtt2 = 0, histDetailUpdated = 0, setsOn = 0;
    private static final String TAG = "myLogs";
    MyDBHelper myDBHelper;
    Context appContext;
    /**
     * The format uses the default locale. currentDateSimp is formatted once, when the fragment
     * object is created, and both share methods use it in the image file name.
     */
    DateFormat dfSimp = new SimpleDateFormat("d MMM yyyy, HH:mm");
    String currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());

    /**
     * Scratch values carried from the throw-row query into the per-visit loop of writeArray.
     * Player1Begin decides whether cursor row w feeds player one's or player two's columns.
     */
    int gameType = 0, numberGame = 0, numberRowsInGame = 0, Player1Begin = 0, Player2Begin = 0, Player1End = 0, Player2End = 0, NumClickOk = 0, NumClickOkRead = 0;
    /**
     * Value of the Game2 column in myGame. It is the Data key used to find the match's leg-result
     * rows.
     */
    String date;
    int dbVer = MyDBHelper.dbVer;

    //Способ построения DynamicTable
    ScrollView sv;
    ProgressBar progressBar;

    /**
     * One dialog instance is shared by the task's onPreExecute, onPostExecute and onCancelled.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();
    //Способ построения DynamicTable
    TableLayout containerLayout;
    LinearLayout idForSaveView;
    /**
     * Per-leg arrays indexed by leg number minus one, sized to numberGame in createArray and
     * filled in writeArray.
     */
    String[] sPl1Dart, sPl2Dart;
    String[] sPl1Aver, sPl2Aver;
    String[] ssetNumber, slegNumber;
    String[] spl1CountSet, spl2CountSet, sgameType;
    /**
     * Per-visit arrays indexed [leg][visit pair]; the second dimension is max NumClickOk + 2 so
     * the table builder can read index numberRowsInGame.
     */
    String[][] spl1In, spl2In;
    String[][] sPl1Res, sPl2Res;
    int[][] sinDblAtt1, sinDblAtt2;


    /**
     * dateCurrent is the Data value of the last leg-result row. Every later query keys on it.
     */
    String dateCurrent, dateCurrentHist, dateLowHist, Pl12Name, Pl22Name, setNumber, legNumber;
    /**
     * numClickOk holds each leg's number of visit rows after the correction in writeArray.
     */
    int[] spl1Count, spl2Count, sbeginGame, numClickOk;
    int[] ssetsOn;
    /**
     * doubles is the Pair flag; comp and complvl come from the Comp and CompLevel columns and only
     * change how pair names are shortened.
     */
    int doubles, comp, complvl;
    String[] whereArgs;

    public TabFragment3_x01_HistDetail() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The application context is kept for MyDBHelper, which the background task constructs.
        appContext = getActivity().getApplicationContext();
        View rootView = inflater.inflate(
                R.layout.tab_fragment_2_cr, container, false);

        //Способ построения DynamicTable
        setHasOptionsMenu(true);
        // containerLayout receives the generated table, sv is scrolled and captured by
        // shareImageNew, and idForSaveView is captured by shareImage. setHasOptionsMenu above is
        // what makes onCreateOptionsMenu run.
        containerLayout = (TableLayout) rootView.findViewById(R.id.tableLayoutList);
        idForSaveView = (LinearLayout) rootView.findViewById(R.id.idForSaveView);
        sv = (ScrollView) rootView.findViewById(R.id.scrollV);

        return rootView;
    }

    /**
     * Marks a cell as the leg winner's dart count. Below API 16 View.setBackground does not exist,
     * so the text is coloured with the accent colour instead.
     */
    void setBackDrawable(TextView textView) {
        if (android.os.Build.VERSION.SDK_INT < 16) {
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));
        }
    }

    /**
     * Styles a centre-column cell with the centre background, or the accent colour below API 16.
     */
    void setBackDrawableCenter(TextView textView) {
        if (android.os.Build.VERSION.SDK_INT < 16) {
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_center_stat));
        }
        // Runs on every API level, so on old devices it replaces the accent text colour set just
        // above.
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
    }


    /**
     * Only called because onCreateView enables the options menu. It adds the share icon that
     * onOptionsItemSelected handles.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.menu_share_icon, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    //Share Image new version
    private void shareImageNew() {
        // Scrolls the table down before the capture.
        sv.smoothScrollBy(0, sv.getBottom());

        // The Handler is created on the calling UI thread, so the runnable also runs there, as
        // view drawing and startActivity require. The 600 ms delay gives the smooth scroll time to
        // run first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bitmap is sized to the scroll view's child, so it holds the whole table and
                // not just the visible part. Note the height, width argument order.
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());

                // A null URI means saving failed; getmageToShare has already shown the error
                // toast.
                Uri uri = getmageToShare(bitmap);
                if (uri == null) return;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);

    }

    /**
     * Writes the bitmap as a lossless PNG (the quality 100 is ignored for PNG) and wraps the file
     * in a content URI that other apps can read. It returns null on any exception.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            // The file sits in the external cache directory and is named from currentDateSimp plus
            // the FHist_details string, so shares made from the same fragment instance overwrite
            // one file.
            File file = new File(getActivity().getExternalCacheDir(), currentDateSimp + "_" + getActivity().getResources().getString(R.string.FHist_details) + ".png");
            FileOutputStream fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();

            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // this authority is declared and its paths cover the external cache. The catch below
            // then turns that into a toast.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Draws the background first, or white if there is none, so transparent areas don't come out
     * black in the PNG. The view itself is then painted on top.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) bgDrawable.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnBitmap;
    }

    //Share Image old version
    void shareImage() {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        sv.smoothScrollBy(0, sv.getBottom());
        Toast.makeText(getActivity().getBaseContext(), "Waiting", Toast.LENGTH_SHORT).show();

        // Uses the one-argument overload, which captures only idForSaveView at its current
        // on-screen size.
        Bitmap bitmap = getBitmapFromView(idForSaveView);
        try {
            File file = new File(getActivity().getExternalCacheDir(), currentDateSimp + "_" + getActivity().getResources().getString(R.string.FHist_details) + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // Makes the file world-readable so the receiving app can open it through the plain
            // file URI.
            file.setReadable(true, false);

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK is set on the inner send intent only, not on the chooser.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (Exception e) {
            // Failures are only logged; the user gets no message.
            e.printStackTrace();
        }
    }


    /**
     * Only the share action is handled here. The super result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_share) {
            shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * RGB_565 has no alpha channel and uses 2 bytes per pixel. The view must already be laid out,
     * since a zero width or height makes createBitmap throw.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }


    //Способ построения DynamicTable
    void createArray() {


        // Needs numberGame from readDateAndNumberGames. A leg count of 0 gives empty arrays and an
        // empty table.
        spl1Count = new int[numberGame];
        spl2Count = new int[numberGame];
        spl1CountSet = new String[numberGame];
        spl2CountSet = new String[numberGame];
        sPl1Dart = new String[numberGame];
        sPl2Dart = new String[numberGame];
        sPl1Aver = new String[numberGame];
        sPl2Aver = new String[numberGame];
        sbeginGame = new int[numberGame];
        ssetNumber = new String[numberGame];
        slegNumber = new String[numberGame];
        numClickOk = new int[numberGame];

        // max ends as the largest NumClickOk over all legs, read from each leg's last throw row.
        int max = 0;

        // Needs myDBHelper, which dateRead1 and readDateAndNumberGames create.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = null;

        //define maximum NumClickOk
        for (int i = 0; i <= numberGame - 1; i++) {
            try {
                whereClause = "Stat = ? AND Hist = ? AND Data = ? AND numberGame = ?";
                // Stat "-" and Hist "-" select the throw rows of leg i+1, in contrast to the Hist
                // "1" leg-result row.
                whereArgs = new String[]{"-", "-", String.valueOf(dateCurrent), String.valueOf(i + 1)};
                cursor = db.query("x01_table", null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    cursor.moveToLast();
                    NumClickOk = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
                    // For example, legs whose last rows hold 5 and 8 give max 8, so each per-visit
                    // row below gets 10 slots.
                    if (NumClickOk > max) max = NumClickOk;
                } else {
                    cursor.close();
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }

        //                        Маска([Игрок][№ центра стола][]) для выведения в ячейки как в Таблице детализаци завершенного матча
        spl1In = new String[numberGame][max + 2];
        // The extra slots keep index numberRowsInGame in range when createTableLayout1 reads slot
        // j-2 on the summary row.
        spl2In = new String[numberGame][max + 2];
        sPl1Res = new String[numberGame][max + 2];
        sPl2Res = new String[numberGame][max + 2];
        sinDblAtt1 = new int[numberGame][max + 2];
        sinDblAtt2 = new int[numberGame][max + 2];
        // The helper's database is closed here and reopened by writeArray.
        db.close();
    }


    /**
     * For each leg, fills the per-leg arrays from the leg-result row and the per-visit arrays from
     * the throw rows. createArray must have sized the arrays first.
     */
    void writeArray() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = null;
        for (int i = 0; i <= numberGame - 1; i++) {
            try {
                whereClause = "Stat = ? AND Hist = ? AND Data = ? AND numberGame = ?";
                // Hist "1" selects the leg-result row. Its Player1In and Player2In columns are
                // stored as the averages, while the same columns in throw rows hold per-visit
                // values.
                whereArgs = new String[]{"-", "1", String.valueOf(dateCurrent), String.valueOf(i + 1)};
                cursor = db.query("x01_table", null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    sPl1Dart[i] = cursor.getString(cursor.getColumnIndex("Player1ArrNum"));
                    sPl2Dart[i] = cursor.getString(cursor.getColumnIndex("Player2ArrNum"));
                    spl1Count[i] = cursor.getInt(cursor.getColumnIndex("Player1Count"));
                    spl2Count[i] = cursor.getInt(cursor.getColumnIndex("Player2Count"));
                    spl1CountSet[i] = cursor.getString(cursor.getColumnIndex("Player1CountSet"));
                    spl2CountSet[i] = cursor.getString(cursor.getColumnIndex("Player2CountSet"));
                    sPl1Aver[i] = cursor.getString(cursor.getColumnIndex("Player1In"));
                    sPl2Aver[i] = cursor.getString(cursor.getColumnIndex("Player2In"));
                } else {
                    cursor.close();
                }
                // Closing early lets the next query reuse the cursor variable; the finally block
                // closes whichever cursor is open last.
                cursor.close();

                whereClause = "Stat = ? AND Hist = ? AND Data = ? AND numberGame = ?";
                whereArgs = new String[]{"-", "-", String.valueOf(dateCurrent), String.valueOf(i + 1)};
                cursor = db.query("x01_table", null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    // The first throw row gives who began the leg and the BeginLeg value used for
                    // the start-row marker.
                    Player1Begin = cursor.getInt(cursor.getColumnIndex("Player1Begin"));
                    Player2Begin = cursor.getInt(cursor.getColumnIndex("Player2Begin"));
                    sbeginGame[i] = cursor.getInt(cursor.getColumnIndex("BeginLeg"));
                    // The last throw row gives the total click count, who ended the leg, and the
                    // set and leg numbers.
                    cursor.moveToLast();
                    NumClickOk = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
                    Player1End = cursor.getInt(cursor.getColumnIndex("Player1End"));
                    Player2End = cursor.getInt(cursor.getColumnIndex("Player2End"));
                    ssetNumber[i] = cursor.getString(cursor.getColumnIndex("SetNumber"));
                    slegNumber[i] = cursor.getString(cursor.getColumnIndex("LegNumber"));
                    // NumClickOkRead keeps the raw count, which bounds the visit loop below;
                    // numClickOk[i] gets the corrected row count.
                    NumClickOkRead = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
//                            Корректировка NumClickOk для оперирования только общимим действиями после 3 очков одного игрока
                    if ((Player1Begin == 1) & (Player1End == 1) | (Player2Begin == 1) & (Player2End == 1))
                        numClickOk[i] = (NumClickOk + 1) / 2;
                    // Because & binds tighter than |, each test reads (A & B) | (C & D). When the
                    // same player starts and ends, the visit count is odd: 5 gives (5+1)/2 = 3
                    // rows. When different players start and end, 6 gives 6/2 = 3. If neither pair
                    // matches, the entry stays 0.
                    if ((Player1Begin == 1) & (Player2End == 1) | (Player2Begin == 1) & (Player1End == 1))
                        numClickOk[i] = NumClickOk / 2;
                } else {
                    cursor.close();
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            // j counts visit pairs for this leg and indexes the second dimension of the per-visit
            // arrays.
            int j = 0;
            // Position 0 is skipped. Each step reads the starter's visit at w and the reply at
            // w+1, so w runs 1, 3, 5 and so on.
            for (int w = 1; w <= NumClickOkRead; w = w + 2) {
                try {
                    whereClause = "Stat = ? AND Hist = ? AND Data = ? AND numberGame = ?";
                    whereArgs = new String[]{"-", "-", String.valueOf(dateCurrent), String.valueOf(i + 1)};
                    // The throw rows are queried again on each step, and the cursor is closed in
                    // finally every time.
                    cursor = db.query("x01_table", null, whereClause, whereArgs, null, null, null);

                    // If position w doesn't exist, nothing is stored and j does not advance.
                    if (cursor.moveToPosition(w)) {
                        if (Player1Begin == 1) {
                            spl1In[i][j] = cursor.getString(cursor.getColumnIndex("Player1In"));
                            sPl1Res[i][j] = cursor.getString(cursor.getColumnIndex("Player1Res"));
                            sinDblAtt1[i][j] = cursor.getInt(cursor.getColumnIndex("DoubleAttempt1"));
                            // An odd final visit has no reply. With NumClickOkRead 5, step w = 5
                            // fills only the starter's slot.
                            if ((w + 1) <= NumClickOkRead) {
                                cursor.moveToPosition(w + 1);
                                spl2In[i][j] = cursor.getString(cursor.getColumnIndex("Player2In"));
                                sPl2Res[i][j] = cursor.getString(cursor.getColumnIndex("Player2Res"));
                                sinDblAtt2[i][j] = cursor.getInt(cursor.getColumnIndex("DoubleAttempt2"));
                            }
                            j = j + 1;
                        } else {
                            // When player two began, row w belongs to player two and row w+1 to
                            // player one, so both still land in the same pair slot j.
                            spl2In[i][j] = cursor.getString(cursor.getColumnIndex("Player2In"));
                            sPl2Res[i][j] = cursor.getString(cursor.getColumnIndex("Player2Res"));
                            sinDblAtt2[i][j] = cursor.getInt(cursor.getColumnIndex("DoubleAttempt2"));
                            if ((w + 1) <= NumClickOkRead) {
                                cursor.moveToPosition(w + 1);
                                spl1In[i][j] = cursor.getString(cursor.getColumnIndex("Player1In"));
                                sPl1Res[i][j] = cursor.getString(cursor.getColumnIndex("Player1Res"));
                                sinDblAtt1[i][j] = cursor.getInt(cursor.getColumnIndex("DoubleAttempt1"));
                            }
                            j = j + 1;
                        }
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        }
        // Fields such as Player1Begin and NumClickOkRead keep the values from the last leg after
        // this returns.
        db.close();
    }

    //Способ построения DynamicTable
    public void buildTableDynamicly1() {

        // These title arrays and k are passed in, and sizeMin 3 sets the header to three cells.
        String[] Pl1ArrayDarts = {"ROW1"};
        String[] col = {"COLUMN1", "COLUMN2", "COLUMN3"};

        // remove all view from container_layout
        containerLayout.removeAllViews();
        // The whole match goes into one TableLayout inside a new ScrollView, replacing anything
        // shown before.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(createTableLayout1(Pl1ArrayDarts, col, k, 3));
        containerLayout.addView(scrollView);
    }

    /**
     * Builds one table for all legs from the arrays filled by writeArray. It must run on the UI
     * thread after the task has finished.
     */
    private TableLayout createTableLayout1(String[] rowTitles, String[] colTitles, int numberOftable, int sizeMin) {

        // 1) Create a tableLayout and its params
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());


        // The weights add up to one row width: 0.24 for the centre cell plus 4 × 0.19 = 0.76 for
        // the four score cells.
        TableRow.LayoutParams gameViewName = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.24f);
        TableRow.LayoutParams gameViewRes = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.19f);

        // One params object is shared by all header cells; the width is reassigned before each
        // addView.
        TableRow.LayoutParams gameViewName2 = new TableRow.LayoutParams();
        gameViewName2.setMargins(0, 1, 0, 1);
        gameViewName2.weight = 1.0f;

        //trying to add a dynamicTable in ScrollView and getting dynamic access to rows and colums
        for (int w = 0; w <= numberGame - 1; w++) {
            // Copies leg w's values into fields so the row code below can read them without
            // indexes.
            Pl1Dart = sPl1Dart[w];
            Pl2Dart = sPl2Dart[w];
            pl1Count = spl1Count[w];
            pl2Count = spl2Count[w];
            pl1CountSet = spl1CountSet[w];
            pl2CountSet = spl2CountSet[w];
            beginGame = sbeginGame[w];
            setNumber = ssetNumber[w];
            legNumber = slegNumber[w];
            Pl1Aver = sPl1Aver[w];
            Pl2Aver = sPl2Aver[w];
            numberRowsInGame = numClickOk[w];
            // Each leg gets numberRowsInGame + 3 rows: j 0 is the header, j 1 the start row, j 2
            // to n+1 the visits and j n+2 the summary. For example, n 3 gives 6 rows.
            for (int j = 0; j <= numberRowsInGame + 2; j++) {
                //                Параметры по игровой попытке Игроков
                if (j > 1) {
                    // Visit rows read pair slot j-2. On the summary row this is slot n, which the
                    // extra array width keeps in range.
                    pl1In = spl1In[w][j - 2];
                    pl2In = spl2In[w][j - 2];
                    Pl1Res = sPl1Res[w][j - 2];
                    Pl2Res = sPl2Res[w][j - 2];
                    inDblAtt1 = sinDblAtt1[w][j - 2];
                    inDblAtt2 = sinDblAtt2[w][j - 2];
                }


                // Header row with player one's name, the set or leg label, and player two's name.
                if (j == 0) {
                    //Построения Заголовочной строки
                    // 2) create tableRow params
                    TableRow tableRow = new TableRow(getActivity().getApplicationContext());

                    for (int i = 0; i < sizeMin; i++) {
                        TextView textView = new TextView(getActivity().getApplicationContext());
                        textView.setGravity(Gravity.CENTER);
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        // Each header cell is given a third of the screen width in pixels.
                        int widthtotal = metrics.widthPixels;

                        if (i == 0) {
                            gameViewName2.width = widthtotal / sizeMin;
                            textView.setText(String.valueOf(Pl1Name));
                            textView.setLayoutParams(tableParams);
                            textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                            textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }
                        if (i == 1) {
                            Resources res = getResources();
                            gameViewName2.width = widthtotal / sizeMin;
                            if (setsOn == 1) {
                                // With sets on, the leg shown is the sum of both players' leg
                                // counts, so counts 2 and 1 give leg 3. Without sets, the stored
                                // LegNumber is shown.
                                textView.setText(res.getText(R.string.set) + " " + setNumber + " " + res.getText(R.string.leg) + " " + (pl1Count + pl2Count));
                            } else textView.setText(res.getText(R.string.leg) + " " + legNumber);
                            textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                            textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }
                        if (i == 2) {

                            gameViewName2.width = widthtotal / sizeMin;
                            textView.setText(String.valueOf(Pl2Name));
                            textView.setLayoutParams(tableParams);
                            textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                            textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }

                        tableRow.addView(textView, gameViewName2);
                    }
                    tableLayout.addView(tableRow, tableParams);
                } else {
                    //Построения основных строк
                    // 2) create tableRow params
                    TableRow tableRow = new TableRow(getActivity().getApplicationContext());

                    // Five cells per row: player one's visit value, player one's remainder, the
                    // centre, player two's remainder, and player two's visit value.
                    for (int i = 0; i < 5; i++) {
                        TextView textView = new TextView(getActivity().getApplicationContext());
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int widthtotal = metrics.widthPixels;
                        textView.setGravity(Gravity.CENTER);
                        if (i == 0) {
                            textView.setLayoutParams(gameViewRes);
                            if (j == 1) {
                                // The start row only marks the starter. A beginGame other than 1
                                // or 2 leaves both marker cells empty.
                                if (beginGame == 1) textView.setText("●");
                            } else if (j == numberRowsInGame + 2)
                                textView.setText(String.valueOf(Pl1Aver));
                            else {
                                // String.valueOf maps a null reference to "null", so this one test
                                // skips both nulls and the literal text.
                                if (!String.valueOf(pl1In).equals("null"))
                                    textView.setText(String.valueOf(pl1In));
                                // A remainder of "0" means the visit ended the leg, so the last
                                // attempt marker is filled. For example, 2 attempts give " ○●".
                                // Otherwise every attempt is hollow. Counts outside 1 to 3 leave
                                // the plain value.
                                if (String.valueOf(Pl1Res).equals("0")) {
                                    if (!String.valueOf(pl1In).equals("-") & inDblAtt1 == 1)
                                        textView.setText(pl1In + " ●");
                                    if (!String.valueOf(pl1In).equals("-") & inDblAtt1 == 2)
                                        textView.setText(pl1In + " ○●");
                                    if (!String.valueOf(pl1In).equals("-") & inDblAtt1 == 3)
                                        textView.setText(pl1In + " ○○●");
                                } else {
                                    if (!String.valueOf(pl1In).equals("-") & inDblAtt1 == 1)
                                        textView.setText(pl1In + " ○");
                                    if (!String.valueOf(pl1In).equals("-") & inDblAtt1 == 2)
                                        textView.setText(pl1In + " ○○");
                                    if (!String.valueOf(pl1In).equals("-") & inDblAtt1 == 3)
                                        textView.setText(pl1In + " ○○○");
                                }
                            }
                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            tableRow.addView(textView, gameViewRes);
                        }
                        // Column 1 shows the starting score on the start row, player one's dart
                        // count on the summary row, and the remainder after each visit on visit
                        // rows.
                        if (i == 1) {
                            textView.setLayoutParams(gameViewRes);
                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            if (j == 1) {
                                textView.setText(String.valueOf(gameType));
                            } else if (j == numberRowsInGame + 2) {
                                // The dart count is shown and highlighted only when player one has
                                // a value and player two has "-". In any other case "-" is shown.
                                if (!String.valueOf(Pl1Dart).equals("-") & String.valueOf(Pl2Dart).equals("-")) {
                                    textView.setText(String.valueOf(Pl1Dart));
                                    setBackDrawable(textView);
                                } else textView.setText("-");
                            } else if (!String.valueOf(Pl1Res).equals("null"))
                                textView.setText(String.valueOf(Pl1Res));
                            tableRow.addView(textView, gameViewRes);
                        }
                        // The centre column counts each player's darts so far, (j-1) × 3: 0 on the
                        // start row, 3 after the first visit, 6 after the second.
                        if (i == 2) {
                            textView.setLayoutParams(gameViewName);
                            if (j == numberRowsInGame + 2) {
                                // With sets on, counts 2 and 1 and set strings "1" and "0" give
                                // "(2) 1 - 0 (1)". Without sets they give "2 - 1".
                                if (setsOn == 1)
                                    textView.setText("(" + pl1Count + ")" + " " + pl1CountSet + " - " + pl2CountSet + " (" + pl2Count + ")");
                                else textView.setText(pl1Count + " - " + pl2Count);
                            } else textView.setText(String.valueOf((j - 1) * 3));
                            setBackDrawableCenter(textView);
                            tableRow.addView(textView, gameViewName);
                        }
                        // Mirrors column 1 for player two, with the same winner test the other way
                        // round.
                        if (i == 3) {
                            textView.setLayoutParams(gameViewRes);
                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            if (j == 1) {
                                textView.setText(String.valueOf(gameType));
                            } else if (j == (numberRowsInGame + 2)) {
                                if (!String.valueOf(Pl2Dart).equals("-") & String.valueOf(Pl1Dart).equals("-")) {
                                    textView.setText(String.valueOf(Pl2Dart));
                                    setBackDrawable(textView);
                                } else textView.setText("-");
                            } else if (!String.valueOf(Pl2Res).equals("null"))
                                textView.setText(String.valueOf(Pl2Res));
                            tableRow.addView(textView, gameViewRes);
                        }
                        // Mirrors column 0 for player two, using beginGame 2 for the start marker
                        // and inDblAtt2 for the attempt markers.
                        if (i == 4) {
                            textView.setLayoutParams(gameViewRes);
                            if (j == 1) {
                                if (beginGame == 2) textView.setText("●");
                            } else if (j == numberRowsInGame + 2)
                                textView.setText(String.valueOf(Pl2Aver));
                            else {
                                if (!String.valueOf(pl2In).equals("null"))
                                    textView.setText(String.valueOf(pl2In));
                                if (String.valueOf(Pl2Res).equals("0")) {
                                    if (!String.valueOf(pl2In).equals("-") & inDblAtt2 == 1)
                                        textView.setText(pl2In + " ●");
                                    if (!String.valueOf(pl2In).equals("-") & inDblAtt2 == 2)
                                        textView.setText(pl2In + " ○●");
                                    if (!String.valueOf(pl2In).equals("-") & inDblAtt2 == 3)
                                        textView.setText(pl2In + " ○○●");
                                } else {
                                    if (!String.valueOf(pl2In).equals("-") & inDblAtt2 == 1)
                                        textView.setText(pl2In + " ○");
                                    if (!String.valueOf(pl2In).equals("-") & inDblAtt2 == 2)
                                        textView.setText(pl2In + " ○○");
                                    if (!String.valueOf(pl2In).equals("-") & inDblAtt2 == 3)
                                        textView.setText(pl2In + " ○○○");
                                }
                            }
                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            tableRow.addView(textView, gameViewRes);
                        }

                    }
                    // Rows from every leg are appended to the same table one after another.
                    tableLayout.addView(tableRow, tableParams);
                }
            }
        }
        return tableLayout;
    }


    /**
     * Reads the Game2 column of the first myGame row into date, which readDateAndNumberGames
     * needs. If the table is empty, date keeps its previous value.
     */
    void dateRead1() {
        Cursor cursor = null;
        // A new helper is created on every load, using the context saved in onCreateView.
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db1 = null;
        db1 = myDBHelper.getWritableDatabase();
        try {
            cursor = db1.query("myGame", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                date = cursor.getString(cursor.getColumnIndex("Game2"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db1.close();
    }

    /**
     * Loads the match header from the last leg-result row for date: dateCurrent, the game type,
     * the leg count, the sets flag and the player names.
     */
    void readDateAndNumberGames() {
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // set dateCurrent as date and define numberGame
        whereClause = "Data = ? AND Hist = ?"; // leg results only: a finished game keeps the start row of one more leg
        whereArgs = new String[]{date, "1"};
        Cursor cursor = null;
        try {
            cursor = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                // The last matching row is used, so its numberGame value becomes the leg count
                // that sizes every array.
                cursor.moveToLast();
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                gameType = cursor.getInt(cursor.getColumnIndex("GameType"));
                numberGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                setsOn = cursor.getInt(cursor.getColumnIndex("Sets"));
                //Присвоение данных по основной таблице игры
                Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                //Если парная игра, имена напарников
                doubles = cursor.getInt(cursor.getColumnIndex("Pair"));
                // For pair games each side is shortened to first characters. Names starting with A
                // and B give "A / B".
                if (doubles == 1) {
                    Pl12Name = cursor.getString(cursor.getColumnIndex("Pl12Name"));
                    Pl22Name = cursor.getString(cursor.getColumnIndex("Pl22Name"));
                    comp = cursor.getInt(cursor.getColumnIndex("Comp"));
                    complvl = cursor.getInt(cursor.getColumnIndex("CompLevel"));
                    if (comp == 0) {
                        Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                        Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);
                    }
                    // With comp 1 the second side gets complvl after each character. Level 3 and
                    // names starting with C and D give "C3/D3". substring(0, 1) throws on an empty
                    // name.
                    if (comp == 1) {
                        Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                        Pl2Name = Pl2Name.substring(0, 1) + complvl + "/" + Pl22Name.substring(0, 1) + complvl;
                    }
                }
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        db.close();
    }

    //Запускаем процес создания массива только в том фрагменте, где он видим
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // If the page becomes visible while the fragment is already resumed, onResume is called by
        // hand so the load can start.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments that are resumed but hidden do not load.
        if (!getUserVisibleHint()) {
            return;
        }

        // The flag keeps the task from starting again on each later resume. onPostExecute resets
        // it if the table could not be shown.
        if (histDetailUpdated == 0) {
            new BuildArrayTask().execute();
            histDetailUpdated = 1;
        }
    }

    //Процес создания массива для таблицы средствами AsyncTask, progressDialog
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {


        /**
         * Shows the dialog on the UI thread before the background work starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The order matters: each step reads fields set by the one before. The date leads to
            // dateCurrent and numberGame, then the arrays are sized, then filled.
            dateRead1();

            readDateAndNumberGames();

            createArray();

            writeArray();

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Views can be built only while the fragment is resumed. Otherwise the flag is cleared
            // so the next visible onResume starts a new load.
            if (isResumed()) buildTableDynamicly1();
            else histDetailUpdated = 0;

            // The dialog is cancelled in both cases.
            progressDialog.cancel();
        }

        //called when AsyncTask is cancelled
        @Override
        protected void onCancelled() {
            // Cancelling skips onPostExecute, so the dialog is dismissed here instead.
            progressDialog.cancel();
            super.onCancelled();
        }
    }


}

/*
 * Shows the saved history of three-player x01 games as a list whose rows can be swiped away.
 * onCreate reads preferences (deletion flag, sort order, chosen player, game type, whether the
 * screen was opened from statistics), then one of the two counting methods fills idArrayList with
 * one row id per date run and sets m. getDataSet then queries each of those ids and builds the
 * items for RecyclerAdapter_3pl. idArrayList, m, sortByDate and mDeletion are shared across these
 * steps, so counting must finish before setUpRecyclerView. The menu flips the sort order, toggles
 * the flag handed to the adapter's remove, or empties the table after a confirmation; going back
 * stores the flag and the sort order.
 */
package com.bramevan.x01;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.util.ArrayList;
import java.util.Collections;

public class FullHistActivity_3pl extends AppCompatActivity {
    /**
     * Replaced by a new RecyclerAdapter_3pl whenever the sort order changes, so the swipe callback
     * always looks the adapter up from the RecyclerView instead of keeping its own reference.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    RecyclerView mRecyclerView;
    MyDBHelper myDBHelper;
    /**
     * Scratch query parameters, overwritten by every query in this class, so their values only
     * matter right before a db.query call.
     */
    String table, whereClause;
    String[] whereArgs;

    String gameType;
    int doubles;
    int dbVer;
    String currentDate, currentDateSimp;
    private String plName;
    final String SavedPlayersNameSpinner;
    /**
     * k counts rows that passed the filter, m is the number of ids in idArrayList and the loop
     * bound of getDataSet, and l is the 1-based number shown in front of each list row.
     */
    int k, m, l;
    /**
     * Row ids to display, one per run of equal Data values, in display order; getDataSet reads
     * only its first m entries.
     */
    ArrayList<String> idArrayList;
    String[] idArray;
    /**
     * The name and count fields start as placeholder text and are overwritten with each row's
     * values inside getDataSet.
     */
    String Pl22Name, Pl12Name, Pl1Name, Pl2Name, Pl3Name, Pl1Count, Pl2Count, Pl3Count, Pl1CountSet, Pl2CountSet, wasInStat;
    private static final String TAG = "myLogs";

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String SavedWasInStat = "SavedWasInStat";
    private SharedPreferences sharedPreferences;

    public static final String MyPREF = "MyPref";
    public static final String sort_by_date_state = "sort_by_date_x01";
    SharedPreferences sharedpreferences;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDialog_choose_theme, mDiallog_d4_x01;
    int mColorAccent, mColorBeginNo, mColorPrimarySText, mColorFilter, mColorPrimaryDark, mColorAccentDart,
            mColorPrimaryLight, mColorPrimary, mColorPrimaryText, mColorSecondaryText, mColorAccent2, mColorPrimary2,
            mColorBackground, mColorBegin;
    Drawable mSelector_x01;
    View mSelector_x01V;
    /**
     * "down" reverses the order in which the query returned the rows (the query has no ORDER BY);
     * any other value keeps that order.
     */
    String sortByDate = "down";// сортировка по дате в разворачиваемом меню в Полной статистике
    SharedPreferences mSettings;
    /**
     * Passed as the second argument to RecyclerAdapter_3pl.remove when a row is swiped without
     * undo; stored under the key Saved_mDeletion.
     */
    private boolean mDeletion = true;
    final String Saved_mDeletion = "true";

    /**
     * Only fills in defaults; the real game type, player name and flags come from preferences in
     * onCreate. doubles is set to 0 here and never changed in this class, so getDataSet never
     * reads the Pl12Name and Pl22Name columns.
     */
    public FullHistActivity_3pl() {
        table = "x01_3_table";
        // Version read from MyDBHelper before any helper instance exists; onCreate later builds
        // the helper with it.
        dbVer = myDBHelper.dbVer;
        doubles = 0;
        currentDate = "currentDate";
        currentDateSimp = "currentDateSimp";
        Pl12Name = "Player12_Name";
        Pl22Name = "Player22_Name";
        Pl1Name = "Player1_Name";
        Pl2Name = "Player2_Name";
        Pl3Name = "Player3_Name";
        Pl1Count = "Pl1Count";
        Pl2Count = "Pl2Count";
        Pl3Count = "Pl3Count";
        k = 0;
        l = 0;
        m = 0;
        gameType = "501";
        wasInStat = "Yes";
        idArrayList = new ArrayList<String>();
        SavedPlayersNameSpinner = "SavedPlayersNameSpinner";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_hist_x01);

        // Has to run before the counting methods, because they reverse idArrayList based on the
        // sortByDate value loaded here.
        read_mDeletionState();

        readPlayersNameForStat();
        // Runs before readWasInStat because that method puts gameType into the title.
        readGameType();
        readWasInStat();
        // Built only after the preferences are read; every later query, including those in
        // getDataSet, goes through this helper.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// экран не гаснет
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        whereClause = "Hist = ?";
        whereArgs = new String[]{"1"};

        // Counts all history rows into k; the counting methods called next reset k to 0 and
        // recount, so this total is only kept for a moment.
        Cursor c13 = db.query(table, null, whereClause, whereArgs, null, null, null);
        if (c13.moveToFirst()) {
            do {
                k++;
            } while (c13.moveToNext());
        }
        c13.close();

        // "Yes" restricts the list to games of the chosen player and game type; any other value
        // lists every history row.
        if (wasInStat.equals("Yes")) {
            countStringsWithName();
        } else
            countStringsWithoutName();


        mRecyclerView = findViewById(R.id.my_recycler_view);
        // Needs idArrayList and m from the counting step above, since getDataSet builds the items
        // from them.
        setUpRecyclerView();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Player to filter by when the list is restricted; defaults to "Player1" if nothing was saved.
     */
    void readPlayersNameForStat() {
        sharedPreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        plName = sharedPreferences.getString(SavedPlayersNameSpinner, "Player1");
    }

    /**
     * The title starts with the game type (for example "501. ") only when the list is filtered;
     * otherwise it starts with "x01. ".
     */
    void readWasInStat() {
        sharedPreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        wasInStat = sharedPreferences.getString(SavedWasInStat, "Yes");
        if (wasInStat.equals("Yes")) {
            setTitle(gameType + ". " + getResources().getString(R.string.action_full_hist_3plt));
        } else {
            setTitle("x01. " + getResources().getString(R.string.action_full_hist_3plt));
        }

    }

    void readGameType() {
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        gameType = sharedpreferences.getString("SavedGameType", "501");
    }

    /**
     * Keeps one id per run of consecutive rows with the same Data value, namely the last row of
     * each run. Example: Data values A, A, B give the ids of the second and third rows and m = 2.
     * The next row is peeked with moveToNext and then moveToPrevious, so the loop's own moveToNext
     * still advances by exactly one row.
     */
    void countStringsWithoutName() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // сброс переменных, которые участвуют в счетчике
        idArrayList.clear();
        m = 0;
        // построчно читаем БД пока не дошли до последнего значения
        Cursor c123 = null;
        try {
            k = 0;
            whereClause = "Hist = ?";
            whereArgs = new String[]{"1"};

            c123 = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c123.moveToFirst()) {
                do {
                    k++;
                    //читаем значение из текущей строки в переменную
                    currentDate = c123.getString(c123.getColumnIndex("Data"));
                    String tmp = c123.getString(c123.getColumnIndex("id"));

                    // When there is no next row, the current row ends a run and is always kept.
                    if (c123.moveToNext()) {
                        //читаем значение из следующей строки в переменную
                        String nextDate = c123.getString(c123.getColumnIndex("Data"));
                        c123.moveToPrevious();
                        //сравниваем их
                        if (!currentDate.equals(nextDate)) {
                            // неравны - добавить 1 в счетчик
                            idArrayList.add(tmp);
                            m++;
                        }
                    } else {
                        idArrayList.add(tmp);
                        m++;
                    }
                } while (c123.moveToNext());
            } else
                c123.close();
            // Reversing here makes the initial list start from the last run read; the menu's sort
            // action reverses the same list again in place.
            if (sortByDate.equals("down")) {
                Collections.reverse(idArrayList);
            }
        } finally {
            if (c123 != null) {
                c123.close();// закрываем курсор
            }
        }
    }


    /**
     * Works like countStringsWithoutName but only for rows of the current gameType in which plName
     * appears as player 1, 2 or 3. The else-if chain checks the three name columns in that order,
     * so a row matching several of them is still counted once. The peeked next row is compared by
     * date whether or not it passes the filter. Example: dates A (matching) then A (not matching)
     * add nothing, because the first is not the last of its run and the second fails the filter.
     */
    void countStringsWithName() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // сброс переменных, которые участвуют в счетчике
        idArrayList.clear();
        m = 0;
        // построчно читаем БД пока не дошли до последнего значения
        Cursor c123 = null;
        try {
            k = 0;
            whereClause = "Hist = ?";
            whereArgs = new String[]{"1"};

            c123 = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c123.moveToFirst()) {
                do {
                    // Player 1 column checked first; the Pl2Name and Pl3Name branches below repeat
                    // the same run logic for the other two seats.
                    if (c123.getString(c123.getColumnIndex("Pl1Name")).equals(plName) &&
                            c123.getString(c123.getColumnIndex("GameType")).equals(gameType)) {
                        k++;
                        //читаем значение из текущей строки в переменную
                        currentDate = c123.getString(c123.getColumnIndex("Data"));
                        String tmp = c123.getString(c123.getColumnIndex("id"));

                        if (c123.moveToNext()) {
                            //читаем значение из следующей строки в переменную
                            String nextDate = c123.getString(c123.getColumnIndex("Data"));

                            c123.moveToPrevious();
                            //сравниваем их
                            if (!currentDate.equals(nextDate)) {
                                // неравны - добавить 1 в счетчик
                                idArrayList.add(tmp);
                                m++;
                            }
                        } else {
                            idArrayList.add(tmp);
                            m++;
                        }
                    } else if (c123.getString(c123.getColumnIndex("Pl2Name")).equals(plName) &&
                            c123.getString(c123.getColumnIndex("GameType")).equals(gameType)) {
                        k++;
                        //читаем значение из текущей строки в переменную
                        currentDate = c123.getString(c123.getColumnIndex("Data"));
                        String tmp = c123.getString(c123.getColumnIndex("id"));

                        if (c123.moveToNext()) {
                            //читаем значение из следующей строки в переменную
                            String nextDate = c123.getString(c123.getColumnIndex("Data"));

                            c123.moveToPrevious();
                            //сравниваем их
                            if (!currentDate.equals(nextDate)) {
                                // неравны - добавить 1 в счетчик
                                idArrayList.add(tmp);
                                m++;
                            }
                        } else {
                            idArrayList.add(tmp);
                            m++;
                        }
                    } else if (c123.getString(c123.getColumnIndex("Pl3Name")).equals(plName) &&
                            c123.getString(c123.getColumnIndex("GameType")).equals(gameType)) {
                        k++;
                        //читаем значение из текущей строки в переменную
                        currentDate = c123.getString(c123.getColumnIndex("Data"));
                        String tmp = c123.getString(c123.getColumnIndex("id"));

                        if (c123.moveToNext()) {
                            //читаем значение из следующей строки в переменную
                            String nextDate = c123.getString(c123.getColumnIndex("Data"));

                            c123.moveToPrevious();
                            //сравниваем их
                            if (!currentDate.equals(nextDate)) {
                                // неравны - добавить 1 в счетчик
                                idArrayList.add(tmp);
                                m++;
                            }
                        } else {
                            idArrayList.add(tmp);
                            m++;
                        }
                    }
                } while (c123.moveToNext());
            } else
                c123.close();
            if (sortByDate.equals("down")) {
                Collections.reverse(idArrayList);
            }
        } finally {
            if (c123 != null) {
                c123.close();// закрываем курсор
            }
        }
    }

    /**
     * Logs the first m entries of idArray, one line each, under the tag "myLogs".
     */
    void arrayPrint() {
        for (int i = 0; i < m; ++i) {
            Log.i(TAG, "------------------------------------------------------------------------------------"
                    + "idArray[" + i + "] = " + idArray[i]);
        }
    }

    /**
     * Logs the first m ids of idArrayList, labelled "idArray", so the counting result can be
     * checked in the log.
     */
    void arrayListPrint() {
        for (int i = 0; i < m; ++i) {
            Log.i(TAG, "------------------------------------------------------------------------------------"
                    + "idArray[" + i + "] = " + idArrayList.get(i));
        }
    }

    /**
     * The deletion item's check mark mirrors mDeletion and the sort icon mirrors sortByDate;
     * invalidateOptionsMenu after a sort change makes this run again so the icon follows the new
     * order.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {//создаем меню
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dell_request, menu);
        MenuItem item21 = menu.findItem(R.id.del_request);
        item21.setChecked(mDeletion);

        MenuItem item2 = menu.findItem(R.id.sort_by_date);
        if (sortByDate.equals("down")) {
            item2.setIcon(R.drawable.sort_white_24dp_down);
        } else
            item2.setIcon(R.drawable.sort_white_24dp_up);
        return true;
    }

    /**
     * Both values go into MyPREF; apply writes in the background. It runs only from onBackPressed,
     * so changes made on this screen are lost if it is left another way.
     */
    void save_mDeletionState() {
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Saved_mDeletion, mDeletion);
        editor.putString(sort_by_date_state, sortByDate);
        editor.apply();
    }

    /**
     * Defaults are true for the deletion flag and "down" for the sort order when nothing has been
     * saved yet.
     */
    void read_mDeletionState() {
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        mDeletion = sharedpreferences.getBoolean(Saved_mDeletion, true);
        sortByDate = sharedpreferences.getString(sort_by_date_state, "down");
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow goes through onBackPressed so that the settings get saved.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        switch (id) {

            // Reverses the current id list in place instead of querying again, then builds a new
            // adapter from it; getDataSet numbers rows by their new position, so the numbers
            // restart from 1 at the top.
            case R.id.sort_by_date:
                if (sortByDate.equals("down")) {
                    sortByDate = "up";
                } else
                    sortByDate = "down";
                Collections.reverse(idArrayList);
                mAdapter = new RecyclerAdapter_3pl(this, getDataSet());
                mRecyclerView.setAdapter(mAdapter);
                invalidateOptionsMenu();
                return true;
            case R.id.all_data_remove:
                alertDiallogRemove();
                return true;
            // The check mark is first forced to match mDeletion and then inverted, so each tap
            // simply toggles mDeletion and the check mark shows its new value.
            case R.id.del_request:
                if (mDeletion) {
                    item.setChecked(true); // show the state of the menu-item by checking it
                } else {
                    item.setChecked(false); // show the state of the menu-item by checking it
                }
                if (item.isChecked()) {
                    item.setChecked(false);
                    mDeletion = false;
                } else {
                    item.setChecked(true);
                    mDeletion = true;
                }
                return true;
            case R.id.action_back:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a confirmation dialog that cannot be dismissed by tapping outside it, sized to nine
     * tenths of the screen width (for example 1080 px gives 972 px). OK clears the table through
     * removeAllData; tapping the image only closes the dialog.
     */
    void alertDiallogRemove() {
        LayoutInflater inflater = this.getLayoutInflater();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        builder.setView(inflater.inflate(R.layout.dialog_d0_x01, null)).setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        // Copies the window attributes after show(), so only the width is changed and the rest of
        // the dialog's layout stays as it is.
        lp.copyFrom(alert.getWindow().getAttributes());
        int dialogWindowWidth = displayWidth * 9 / 10;
        lp.width = dialogWindowWidth;
        alert.getWindow().setAttributes(lp);
        final ImageView imageView33 = alert.findViewById(R.id.image_d3);
        TextView textView13 = alert.findViewById(R.id.text_d3_plwin);
        final Button button13 = alert.findViewById(R.id.btn_d3_3);
        final TextView textPl22 = alert.findViewById(R.id.text_d3_pldart);
        textView13.setText(getResources().getText(R.string.remove_confirm));
        textPl22.setText(getResources().getText(R.string.all_data_will_be_removed));
        button13.setText("OK");
        button13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAllData();
                alert.dismiss();
            }
        });
        //нажатие на imageView
        imageView33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    /**
     * Deletes every row of the table, not only the rows marked as history, because no where clause
     * is given. A failed delete is only printed; the database is still closed, the toast shown and
     * the activity finished.
     */
    void removeAllData() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        try {
            db.delete(table, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        Toast toast = Toast.makeText(getApplicationContext(),
                R.string.all_data_removed, Toast.LENGTH_SHORT);
        toast.show();
        finish();
    }

    /**
     * Saves the deletion flag and sort order before leaving.
     */
    @Override
    public void onBackPressed() {
        save_mDeletionState();
        super.onBackPressed();
    }

    /**
     * Builds the first adapter from the ids gathered in onCreate, then attaches the swipe handler
     * and the decoration that fills gaps during removal animations.
     */
    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new RecyclerAdapter_3pl(this, getDataSet());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        setUpItemTouchHelper();
        setUpAnimationDecoratorHelper();
    }


    private void setUpItemTouchHelper() {

        // No drag directions and only leftward swipes are allowed.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            Drawable background;
            Drawable xMark;
            int xMarkMargin;
            boolean initiated;

            // Runs on the first draw rather than at construction, so the drawables are created
            // once and reused by every onChildDraw call.
            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorIconDeleteBackground));
                xMark = ContextCompat.getDrawable(FullHistActivity_3pl.this, R.drawable.ic_delete_forever_white_24dp);
                xMark.setColorFilter(getResources().getColor(R.color.colorIconDelete), PorterDuff.Mode.SRC_ATOP);
                xMarkMargin = (int) getResources().getDimension(R.dimen.ic_clear_margin);
                initiated = true;
            }

            // not important, we don't want drag & drop
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            // Returns 0, meaning the row cannot be swiped, when undo is on and the row is already
            // waiting to be removed; all other rows keep the default left swipe.
            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                RecyclerAdapter_3pl testAdapter = (RecyclerAdapter_3pl) recyclerView.getAdapter();
                if (testAdapter.isUndoOn() && testAdapter.isPendingRemoval(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            // With undo on the row is only marked as pending; otherwise it is removed at once, and
            // mDeletion is passed along to the adapter.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int position = viewHolder.getAdapterPosition();
                RecyclerAdapter_3pl testAdapter = (RecyclerAdapter_3pl) mRecyclerView.getAdapter();
                if (testAdapter.isUndoOn()) {
                    testAdapter.pendingRemoval(position);
                } else {
                    testAdapter.remove(position, mDeletion);

                }
            }

            // While swiping left dX is negative, so the coloured strip runs from right + dX to the
            // right edge. Example: right 1080 and dX -200 give a strip from 880 to 1080. The
            // delete icon sits xMarkMargin from the right edge and is centred vertically: a 120 px
            // row and a 48 px icon put its top 36 px below the row top.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                View itemView = viewHolder.itemView;

                // this method also gets called for viewholders that are already swiped away
                if (viewHolder.getAdapterPosition() == -1) {
                    // not interested in those
                    return;
                }

                if (!initiated) {
                    init();
                }

                // draw background
                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());

                background.draw(c);

                // draw x mark
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicHeight = xMark.getIntrinsicWidth();

                int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                int xMarkRight = itemView.getRight() - xMarkMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                xMark.draw(c);

                // The default drawing shifts the row by dX on top of the background painted above.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * While the item animator runs after a removal, paints the background colour into the gap
     * between rows that are still sliding, so the space left by the removed row shows that colour.
     */
    private void setUpAnimationDecoratorHelper() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // we want to cache this and not allocate anything repeatedly in the onDraw method
            Drawable background;
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorBackground));
                initiated = true;
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                if (!initiated) {
                    init();
                }
                // only if animation is in progress
                if (parent.getItemAnimator().isRunning()) {
                    // some items might be animating down and some items might be animating up to close the gap left by the removed item
                    // this is not exclusive, both movement can be happening at the same time
                    // find first child with translationY > 0
                    // and last one with translationY < 0
                    // we're after a rect that is not covered in recycler-view views at this point in time
                    int lastViewComingDown = -1;
                    int firstViewComingUp = -1;
                    // this is fixed
                    int left = 0;
                    int right = parent.getWidth();
                    // this we need to find out
                    int top = 0;
                    int bottom = 0;

                    // find relevant translating views
                    int childCount = parent.getLayoutManager().getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getLayoutManager().getChildAt(i);
                        if (child.getTranslationY() < 0) {
                            // view is coming down
                            lastViewComingDown = i;
                        } else if (child.getTranslationY() > 0) {
                            // view is coming up
                            if (firstViewComingUp == -1) {
                                firstViewComingUp = i;
                            }
                        }
                    }

                    // With neither kind found nothing is painted, because top and bottom stay 0.
                    if (lastViewComingDown == -1 && firstViewComingUp == -1) {
                        // nothing changed here
                    } else if (lastViewComingDown != -1 && firstViewComingUp != -1) {
                        // Both edges include each view's current translation, so the painted
                        // rectangle follows the gap as it closes.
                        top = parent.getLayoutManager().getChildAt(lastViewComingDown).getBottom() + (int) parent.getLayoutManager().getChildAt(lastViewComingDown).getTranslationY();
                        bottom = parent.getLayoutManager().getChildAt(firstViewComingUp).getTop() + (int) parent.getLayoutManager().getChildAt(firstViewComingUp).getTranslationY();
                    } else if (lastViewComingDown != -1) {
                        // no view coming up so use the one coming down
                        top = parent.getLayoutManager().getChildAt(lastViewComingDown).getBottom() + (int) parent.getLayoutManager().getChildAt(lastViewComingDown).getTranslationY();
                        bottom = parent.getLayoutManager().getChildAt(lastViewComingDown).getBottom();
                    } else {
                        // no view coming down so use the one coming up
                        top = parent.getLayoutManager().getChildAt(firstViewComingUp).getTop();
                        bottom = parent.getLayoutManager().getChildAt(firstViewComingUp).getTop() + (int) parent.getLayoutManager().getChildAt(firstViewComingUp).getTranslationY();
                    }

                    background.setBounds(left, top, right, bottom);
                    background.draw(c);
                }
                // Runs in every case, whether or not an animation was in progress.
                super.onDraw(c, parent, state);
            }

        });
    }

    /**
     * Runs one query per id for the first m entries of idArrayList and turns each row into a
     * GameHistory_3pl. If no row has that id, an item is still added, using the values left over
     * from the previous row and its number.
     */
    private ArrayList<RecyclerAdapter_3pl.GameHistory_3pl> getDataSet() {
        ArrayList results = new ArrayList<RecyclerAdapter_3pl.GameHistory_3pl>();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Resources res = getResources();
        Cursor c = null;

        try {
            for (int i = 0; i < m; ++i) {

                whereClause = "id = ?";
                whereArgs = new String[]{idArrayList.get(i)};
                // Closes the cursor from the previous iteration before reusing the variable; the
                // finally block closes the last one.
                if (c != null) {
                    c.close();
                }
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    currentDateSimp = c.getString(c.getColumnIndex("DataHist"));
                    currentDate = c.getString(c.getColumnIndex("Data"));
                    Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                    Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                    Pl3Name = c.getString(c.getColumnIndex("Pl3Name"));
                    Pl1Count = String.valueOf(c.getInt(c.getColumnIndex("Player1Count")));
                    Pl2Count = String.valueOf(c.getInt(c.getColumnIndex("Player2Count")));
                    Pl3Count = String.valueOf(c.getInt(c.getColumnIndex("Player3Count")));
                    if (doubles == 1) {
                        Pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
                        Pl22Name = c.getString(c.getColumnIndex("Pl22Name"));
                    }
                    // Entries are numbered from their position in the list, so the third id shows
                    // as "3. ".
                    l = i + 1;
                }
                // Two text parts such as "3. A -" and "B - C: 0-20-41" followed by a new line and
                // the short date, plus the full date, the short date and the doubles flag.
                results.add(new RecyclerAdapter_3pl.GameHistory_3pl(l + ". " + Pl1Name + " -", Pl2Name + " - " + Pl3Name + ": " + Pl1Count + "-" + Pl2Count + "-" + Pl3Count + "\n    " + currentDateSimp, currentDate, currentDateSimp, doubles));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Closes the shared helper; later calls to getWritableDatabase, for example from the sort
        // action, open it again.
        myDBHelper.close();
        return results;
    }

    // Create a View that is comparable to a row in a RecyclerView for items that can be removed with a swipe.
    static class TestViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        Button undoButton;

        // we need the parent to inflate ourselves
        public TestViewHolder(ViewGroup parent) {
            // Inflates with the parent so the row gets the parent's layout parameters, but does
            // not attach it, since RecyclerView attaches rows itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view, parent, false));
            titleTextView = itemView.findViewById(R.id.title_text_view);
            undoButton = itemView.findViewById(R.id.undo_button);
        }
    }


}

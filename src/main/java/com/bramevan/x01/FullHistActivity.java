/*
 * Shows the saved match history stored in the x01 table as a swipeable list. onCreate first reads
 * the saved preferences: the deletion flag, the sort order, the player name, the game type and
 * where the screen was opened from. One of the two counting methods then fills idArrayList and m,
 * and getDataSet turns each collected id into a display row for RecyclerAdapter. Swiping left
 * hands the row to the adapter to remove, and the menu can flip the sort order, toggle mDeletion
 * or wipe data after a confirmation dialog. The sort order and mDeletion are written back to
 * preferences when leaving by back navigation.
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

/**
 * Most String fields below start with key-like text but are reused as holders for the columns of
 * the row being formatted in getDataSet.
 */
public class FullHistActivity extends AppCompatActivity {

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    /**
     * Preference key in MyPref under which sortByDate is stored.
     */
    public static final String sort_by_date_state = "sort_by_date_x01";

    int mColorAccentDart;
    int mColorAccent2;
    int mColorAccent;
    int mColorSecondaryText;
    int mColorPrimaryText;
    int mColorPrimarySText;
    int mColorPrimaryLight;
    int mColorPrimary;
    int mColorPrimary2;
    int mColorPrimaryDark;
    int mColorBegin, mColorBeginNo;
    int mColorBackground;
    int mColorFilter;
    SharedPreferences mSettings;

    Drawable mSelector_x01;
    View mSelector_x01V;

    View mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01, mDiallog_d0_x01, mDialog_choose_theme;

    private static final String TAG = "myLogs";

    MyDBHelper myDBHelper;
    String whereClause;
    int dbVer = MyDBHelper.dbVer;
    String table = "x01_table";
    String[] whereArgs;

    String[] idArray;
    /**
     * Either "down" or "up"; any value other than "down" is handled as "up". With "down" the id
     * list is reversed after counting, so the last row read is shown first.
     */
    String sortByDate = "down";

    String Pl1CountSet, Pl2CountSet;

    public static final String MyPREF = "MyPref";
    public static final String SavedWasInStat="SavedWasInStat";
    /**
     * Controls both the title and the filtering: "Yes" limits the list and the delete-all action
     * to plName and gameType.
     */
    String wasInStat = "Yes"; //Yes - была из статы, No - не из статы
    int doubles = 0;

    String currentDate = "currentDate";
    String currentDateSimp = "currentDateSimp";
    String Pl12Name = "Player12_Name";
    String Pl22Name = "Player22_Name";
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Count = "Pl1Count";
    String Pl2Count = "Pl2Count";
    /**
     * k counts the matching rows, m counts the ids added to idArrayList, and l holds the 1-based
     * number printed in front of each row. getDataSet loops to m, so m must equal
     * idArrayList.size().
     */
    int k = 0, l=0, m=0;
    private String plName;
    String gameType = "501";
    private SharedPreferences sharedPreferences;
    SharedPreferences sharedpreferences;
    /**
     * Ids of the rows to show, one per run of consecutive rows with the same Data value, in
     * display order.
     */
    ArrayList<String> idArrayList = new ArrayList<String>();
    /**
     * Passed unchanged to the adapter's remove call on each swipe; it is flipped from the menu and
     * persisted.
     */
    private boolean mDeletion = true;

    final String SavedPlayersNameSpinner = "SavedPlayersNameSpinner";
    /**
     * Used as a preference key; the value "true" is just the key text, not a stored flag.
     */
    final String Saved_mDeletion = "true";

    RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_hist_x01);

        // The preference reads come first because the counting below uses plName, gameType and
        // sortByDate. readGameType must also run before readWasInStat, which puts gameType into
        // the title.
        read_mDeletionState();
        readPlayersNameForStat();
        readGameType();
        readWasInStat();

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);

        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        //Вытаскиваем все поля подряд
        whereClause = "Hist = ?";
        whereArgs = new String[] {
                "1"
        };
        // Counts every Hist = 1 row into k; both counting methods reset k to 0 before counting
        // again.
        Cursor c = db.query(table, null, whereClause, whereArgs, null, null, null);

        // ставим позицию курсора на первую строку выборки
        // если в выборке нет строк, вернется false
        if (c.moveToFirst()) {
            do {
                k++;
            } while (c.moveToNext());
        }
        c.close();

        // idArrayList and m must be filled here, before setUpRecyclerView, because getDataSet
        // reads exactly m ids.
        if (wasInStat.equals("Yes")) countStringsWithName();
        else countStringsWithoutName();

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        setUpRecyclerView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void readPlayersNameForStat(){
        sharedPreferences=getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Defaults to "Player1" when no name has been saved.
        plName=sharedPreferences.getString(SavedPlayersNameSpinner,"Player1");
    }
    void readWasInStat(){
        sharedPreferences=getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        wasInStat=sharedPreferences.getString(SavedWasInStat,"Yes");

        // A screen opened from the stats shows the chosen game type in its title, for example
        // "501. " plus the history label. Otherwise it shows the generic "x01. " prefix.
        if (wasInStat.equals("Yes"))
        {
            setTitle(gameType + ". " + getResources().getString(R.string.action_full_hist));
        }
        else {
            setTitle("x01. " + getResources().getString(R.string.action_full_hist));
        }
    }

    void readGameType(){
        sharedpreferences=getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Defaults to "501" when nothing is stored under SavedGameType.
        gameType=sharedpreferences.getString("SavedGameType","501");
    }


    void removeAllData(){
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        try {
            // A null where clause makes SQLiteDatabase.delete remove every row of the table, for
            // every player and game type.
            db.delete(table, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }

        db.close();

        // The toast and finish() run even if the delete threw, since the exception is only
        // printed.
        Toast.makeText(getApplicationContext(), R.string.all_data_removed, Toast.LENGTH_SHORT).show();
        finish();
    }

    void removeAllDataInStat(){
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        try {
            // Removes rows of the current game type where plName is in Pl1Name or Pl2Name. Rows
            // that match only through Pl12Name or Pl22Name are not covered by this where clause.
            db.delete(table, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?)", new String[]{gameType, plName, plName});
        }catch (Exception e){
            e.printStackTrace();
        }

        db.close();

        Toast.makeText(getApplicationContext(), R.string.all_data_removed, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Collects, without any player filter, the id of the last row in each run of consecutive Hist
     * = 1 rows that share a Data value. Example: rows with ids 4, 5, 6 and Data A, A, B add 5
     * (next is B) and 6 (no next row), giving k = 3 and m = 2.
     */
    void countStringsWithoutName(){

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        idArrayList.clear();
        m = 0;
        k = 0;
        try {

            //Вытаскиваем все поля подряд

            whereClause = "Hist = ?";
            whereArgs = new String[] {
                    "1"
            };
            c = db.query(table, null, whereClause, whereArgs, null, null, null);

            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (c.moveToFirst()) {
                do {
                    k++;
                    currentDate = c.getString(c.getColumnIndex("Data"));
                    String id = c.getString(c.getColumnIndex("id"));

                    // Peeks at the following row and then steps back, so the do/while's own
                    // moveToNext still lands on that row next.
                    if (c.moveToNext()) {
                        String nextDate = c.getString(c.getColumnIndex("Data"));
                        c.moveToPrevious();

                        if(!currentDate.equals(nextDate)){
                            idArrayList.add(id);
                            m++;
                        }
                    }
                    else {
                        idArrayList.add(id);
                        m++;
                    }
                } while (c.moveToNext());
            } else
                c.close();

            // Reverses the order the rows came back from the query; the query itself gives no
            // orderBy.
            if (sortByDate.equals("down"))
                Collections.reverse(idArrayList);

        }
        finally {
            // закрываем курсор
            if (c != null) {
                c.close();
            }
        }
    }





    /**
     * Works like countStringsWithoutName but only for rows of gameType where plName is a player.
     * Pl1Name and then Pl2Name are checked, and only when neither matches and Pair is 1 are the
     * partner columns Pl12Name and Pl22Name checked.
     */
    void countStringsWithName(){

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        idArrayList.clear();
        m = 0;
        k = 0;
        try {

            //Вытаскиваем все поля подряд

            whereClause = "Hist = ?";
            whereArgs = new String[] {
                    "1"
            };
            c = db.query(table, null, whereClause, whereArgs, null, null, null);

            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (c.moveToFirst()) {
                do {
                    // The next-row Data comparison in each branch uses the very next row of the
                    // query, whether or not that row passes the name and game-type filter.
                    if (c.getString(c.getColumnIndex("Pl1Name")).equals(plName) && c.getString(c.getColumnIndex("GameType")).equals(gameType)) {
                        k++;
                        currentDate = c.getString(c.getColumnIndex("Data"));
                        String id = c.getString(c.getColumnIndex("id"));

                        if (c.moveToNext()) {
                            String nextDate = c.getString(c.getColumnIndex("Data"));
                            c.moveToPrevious();

                            if(!currentDate.equals(nextDate)){
                                idArrayList.add(id);
                                m++;
                            }
                        }
                        else {
                            idArrayList.add(id);
                            m++;
                        }
                    }

                    else if (c.getString(c.getColumnIndex("Pl2Name")).equals(plName) && c.getString(c.getColumnIndex("GameType")).equals(gameType)) {
                        k++;
                        currentDate = c.getString(c.getColumnIndex("Data"));
                        String id = c.getString(c.getColumnIndex("id"));

                        if (c.moveToNext()) {
                            String nextDate = c.getString(c.getColumnIndex("Data"));
                            c.moveToPrevious();

                            if(!currentDate.equals(nextDate)){
                                idArrayList.add(id);
                                m++;
                            }
                        }
                        else {
                            idArrayList.add(id);
                            m++;
                        }
                    }

                    else if (c.getInt(c.getColumnIndex("Pair")) == 1){
                        if (c.getString(c.getColumnIndex("Pl12Name")).equals(plName) && c.getString(c.getColumnIndex("GameType")).equals(gameType)) {
                            k++;
                            currentDate = c.getString(c.getColumnIndex("Data"));
                            String id = c.getString(c.getColumnIndex("id"));

                            if (c.moveToNext()) {
                                String nextDate = c.getString(c.getColumnIndex("Data"));
                                c.moveToPrevious();

                                if(!currentDate.equals(nextDate)){
                                    idArrayList.add(id);
                                    m++;
                                }
                            }
                            else {
                                idArrayList.add(id);
                                m++;
                            }

                        }
                        else if (c.getString(c.getColumnIndex("Pl22Name")).equals(plName) && c.getString(c.getColumnIndex("GameType")).equals(gameType)) {
                            k++;
                            currentDate = c.getString(c.getColumnIndex("Data"));
                            String id = c.getString(c.getColumnIndex("id"));

                            if (c.moveToNext()) {
                                String nextDate = c.getString(c.getColumnIndex("Data"));
                                c.moveToPrevious();

                                if(!currentDate.equals(nextDate)){
                                    idArrayList.add(id);
                                    m++;
                                }
                            }
                            else {
                                idArrayList.add(id);
                                m++;
                            }
                        }
                    }
                } while (c.moveToNext());
            } else
                c.close();

            if (sortByDate.equals("down"))
                Collections.reverse(idArrayList);

        }
        finally {
            // закрываем курсор
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Logs the first m entries of idArray under the shared log tag.
     */
    void arrayPrint(){
        for (int i = 0; i < m; i++) {
            Log.i("myLogs", "------------------------------------------------------------------------------------" +  "idArray[" + i + "] = " + idArray[i] );
        }
    }
    /**
     * Logs the first m collected ids under the shared log tag.
     */
    void arrayListPrint(){
        for (int i = 0; i < m; i++) {
            Log.i("myLogs", "------------------------------------------------------------------------------------" +  "idArray[" + i + "] = " + idArrayList.get(i) );
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu call, so the checkbox and the sort icon
        // always reflect mDeletion and sortByDate.
        getMenuInflater().inflate(R.menu.menu_dell_request, menu);

        MenuItem items = menu.findItem(R.id.del_request);
        items.setChecked(mDeletion);

        MenuItem items2 = menu.findItem(R.id.sort_by_date);
        // The icon shows the current direction: the "down" drawable for "down", the "up" drawable
        // for anything else.
        if(sortByDate.equals("down")){
            items2.setIcon(R.drawable.sort_white_24dp_down);
        } else {
            items2.setIcon(R.drawable.sort_white_24dp_up);
        }

        return true;
    }

    /**
     * Saves both the deletion flag and the sort order in a single apply(), so the next launch
     * restores the same menu state and list order.
     */
    void save_mDeletionState(){
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Saved_mDeletion, mDeletion);
        editor.putString(sort_by_date_state, sortByDate);
        editor.apply();
    }

    void read_mDeletionState(){
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        mDeletion = sharedpreferences.getBoolean(Saved_mDeletion, true);
        // Defaults on a first run are mDeletion = true and sort order "down".
        sortByDate = sharedpreferences.getString(sort_by_date_state, "down");
    }

    void alertDiallogRemove(){

        LayoutInflater lInflater2 = getLayoutInflater();
        final AlertDialog.Builder builder3;
        builder3 = new AlertDialog.Builder(FullHistActivity.this, R.style.AlertDialogCustom);
        builder3.setView(lInflater2.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);
        // The dialog cannot be closed by back or outside taps; it is closed only through its own
        // OK button or close image.
        final AlertDialog alert = builder3.create();
        alert.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        // The width is multiplied before dividing so integer math keeps precision: on a
        // 1080-pixel-wide screen, 1080*9/10 = 972 pixels.
        lp.width = width*9/10;
        alert.getWindow().setAttributes(lp);

        String nowTime=getResources().getString(R.string.all_data_will_be_removed);
        // Prefixes the player's name so the warning shows whose data will go, for example "P1.\n"
        // followed by the warning text.
        if (wasInStat.equals("Yes")){
            nowTime = plName+".\n" + nowTime;
        }

        final ImageView imgClose = alert.findViewById(R.id.image_d3);
        final Button btnClose2 = alert.findViewById(R.id.btn_d3_3);
        final TextView textPlWin = alert.findViewById(R.id.text_d3_plwin);
        TextView textPlDart = alert.findViewById(R.id.text_d3_pldart);


        textPlWin.setText(getResources().getText(R.string.remove_confirm));
        textPlDart.setText(nowTime);
        btnClose2.setText("OK");

        btnClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Follows the same scope as the list: a player- and game-type-limited delete when
                // opened from the stats, otherwise the whole table. Both delete methods finish the
                // activity.
                if (wasInStat.equals("Yes")){
                    removeAllDataInStat();
                }
                else {
                    removeAllData();
                }

                alert.dismiss();

            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    @Override
    public void invalidateOptionsMenu() {
        // Only delegates; calling it makes onCreateOptionsMenu rebuild the items.
        super.invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow in the action bar goes through onBackPressed, so the preferences are saved
        // on this path too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        switch (id) {
            case R.id.all_data_remove:
                alertDiallogRemove();
                return true;

            case R.id.action_back:
                onBackPressed();
                return true;

            case R.id.del_request:
                // First syncs the checkbox to mDeletion and then flips both. The net effect is
                // mDeletion = !mDeletion, with the checkbox showing the new value.
                if (mDeletion) item.setChecked(true);
                else item.setChecked(false);
                if (item.isChecked()) {
                    item.setChecked(false);
                    mDeletion = false;
                } else {
                    item.setChecked(true);
                    mDeletion = true;
                }
                return true;


            case R.id.sort_by_date:
                if (sortByDate.equals("down")) {
                    sortByDate = "up";
                } else {
                    sortByDate = "down";
                }

                // The sort order only flips the existing id list, so there is no recount. The
                // adapter is then rebuilt from a fresh getDataSet so the numbering follows the new
                // order.
                Collections.reverse(idArrayList);

                mAdapter = new RecyclerAdapter(this, getDataSet());
                mRecyclerView.setAdapter(mAdapter);

                // Rebuilds the menu so the sort icon switches to match the new direction.
                invalidateOptionsMenu();

                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Writes the preferences before the activity goes away so the menu choices survive.
        save_mDeletionState();
        super.onBackPressed();
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new RecyclerAdapter(this, getDataSet());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Lets RecyclerView skip relayout of the list itself when item contents change.
        mRecyclerView.setHasFixedSize(true);
        setUpItemTouchHelper();
        setUpAnimationDecoratorHelper();
    }

    private void setUpItemTouchHelper() {

        // No drag directions (0) and only left swipes are enabled.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            Drawable background;
            // Created lazily on the first draw by init() and reused on every later frame.
            Drawable xMark;
            int xMarkMargin;
            boolean initiated;

            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorIconDeleteBackground));
                xMark = ContextCompat.getDrawable(FullHistActivity.this, R.drawable.ic_delete_forever_white_24dp);
                xMark.setColorFilter(getResources().getColor(R.color.colorIconDelete), PorterDuff.Mode.SRC_ATOP);
                xMarkMargin = (int) FullHistActivity.this.getResources().getDimension(R.dimen.ic_clear_margin);
                initiated = true;
            }

            // not interested in that
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Dragging is off, so a move is never accepted.
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                RecyclerAdapter testAdapter = (RecyclerAdapter)recyclerView.getAdapter();
                // Returns 0 swipe directions for a row the adapter already holds as pending
                // removal while undo is on, so that row cannot be swiped again.
                if (testAdapter.isUndoOn() && testAdapter.isPendingRemoval(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int swipedPosition = viewHolder.getAdapterPosition();
                RecyclerAdapter adapter = (RecyclerAdapter)mRecyclerView.getAdapter();
                boolean undoOn = adapter.isUndoOn();
                // With undo on, the row is only marked as pending in the adapter; otherwise the
                // adapter's remove gets the position together with the menu's mDeletion flag.
                if (undoOn) {
                    adapter.pendingRemoval(swipedPosition);
                } else {
                    adapter.remove(swipedPosition, mDeletion);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                View itemView = viewHolder.itemView;

                // this method also gets called for view holders that are already swiped away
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

                // draw delete icon
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicHeight = xMark.getIntrinsicWidth();

                // The icon sits xMarkMargin in from the right edge and is centred vertically.
                // Example: a 120-pixel row with a 48-pixel icon gets xMarkTop = top + 36.
                int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                int xMarkRight = itemView.getRight() - xMarkMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight)/2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                xMark.draw(c);

                // The default drawing runs after the background and icon so the item view is drawn
                // over them as it translates.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }


    private void setUpAnimationDecoratorHelper() {
        // Paints the gap left behind while rows slide to close a removed item, so the list
        // background shows instead of stale pixels.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // we want to cache this and not allocate anything repeatedly in the onDraw method
            Drawable background;
            boolean initiated;

            private void init() {
                // Created on the first onDraw call and cached for all later frames.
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
                    View lastViewComingDown = null;
                    View firstViewComingUp = null;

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
                        // Children are walked top to bottom, so lastViewComingDown ends as the
                        // lowest view with negative translation and firstViewComingUp as the
                        // highest with positive translation.
                        if (child.getTranslationY() < 0) {
                            // view is coming down
                            lastViewComingDown = child;
                        } else if (child.getTranslationY() > 0) {
                            // view is coming up
                            if (firstViewComingUp == null) {
                                firstViewComingUp = child;
                            }
                        }
                    }

                    // Example: a view coming down with bottom 400 and translationY -100 gives top
                    // 300, and a view coming up with top 500 and translationY 100 gives bottom
                    // 600, so the band from 300 to 600 is painted.
                    if (lastViewComingDown != null && firstViewComingUp != null) {
                        // views are coming down AND going up to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    } else if (lastViewComingDown != null) {
                        // views are going down to fill the void
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = lastViewComingDown.getBottom();
                    } else if (firstViewComingUp != null) {
                        // views are coming up to fill the void
                        top = firstViewComingUp.getTop();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    }

                    // When no child is translating, top and bottom both stay 0 and the bounds are
                    // empty, so nothing visible is drawn.
                    background.setBounds(left, top, right, bottom);
                    background.draw(c);

                }
                super.onDraw(c, parent, state);
            }

        });
    }

    /**
     * Looks up each of the first m ids one query at a time and builds one adapter row per id in
     * list order. The helper is closed when done, and a later call opens the database again
     * through getWritableDatabase.
     */
    private ArrayList<RecyclerAdapter.GameHistory> getDataSet() {
        ArrayList<RecyclerAdapter.GameHistory> results = new ArrayList<RecyclerAdapter.GameHistory>();

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        Resources res = getResources();

        try {
            for (int i = 0; i < m; i++) {

                whereClause = "id = ?";
                whereArgs = new String[] {
                        idArrayList.get(i)
                };

                // Closes the previous iteration's cursor before it is replaced, so only one cursor
                // is open at a time.
                if (c != null) {
                    c.close();
                }
                c = db.query(table, null, whereClause, whereArgs, null, null, null);

                // ставим позицию курсора на первую строку выборки
                // если в выборке нет строк, вернется false
                if (c.moveToFirst()) {

                    currentDateSimp = c.getString(c.getColumnIndex("DataHist"));
                    currentDate = c.getString(c.getColumnIndex("Data"));
                    Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                    Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));

                    Pl1Count = String.valueOf(c.getInt(c.getColumnIndex("Player1Count")));
                    Pl2Count = String.valueOf(c.getInt(c.getColumnIndex("Player2Count")));
                    Pl1CountSet = c.getString(c.getColumnIndex("Player1CountSet"));
                    Pl2CountSet = c.getString(c.getColumnIndex("Player2CountSet"));

                    // Pair = 1 marks a doubles match; only then are the partner names read and
                    // used in the labels.
                    doubles = c.getInt(c.getColumnIndex("Pair"));
                    if (doubles == 1){
                        Pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
                        Pl22Name = c.getString(c.getColumnIndex("Pl22Name"));
                    }

                    // The row number comes from the list position, so numbering starts at 1 and
                    // follows the current sort order.
                    l = i + 1;
                }
                if (doubles == 1){
                    // A stored set score of "-" selects the leg counts; any other value shows the
                    // set scores followed by the localized sets label.
                    if (String.valueOf(Pl1CountSet).equals("-")){ //без сетов

                        // Example for doubles without sets: title "1. P1/P3 -" and text "P2/P4: \n
                        // 3 - 1    " followed by the DataHist value.
                        results.add(new RecyclerAdapter.GameHistory(l + ". " + Pl1Name+"/"+Pl12Name+ " -" ,
                                Pl2Name+"/"+Pl22Name+": \n    " + Pl1Count + " - " + Pl2Count + "    " + currentDateSimp, currentDate, currentDateSimp, doubles));
                    }
                    else  {
                        results.add(new RecyclerAdapter.GameHistory(l + ". " + Pl1Name+"/"+Pl12Name+ " -" ,
                                Pl2Name+"/"+Pl22Name+": \n    " + Pl1CountSet + " - " + Pl2CountSet + " " + res.getText(R.string.sets2) + "    " + currentDateSimp, currentDate, currentDateSimp, doubles));
                    }
                }
                else {
                    if (String.valueOf(Pl1CountSet).equals("-")){ //без сетов

                        // Example for singles without sets: title "2. P1 -" and text "P2: 3 - 1\n
                        // " followed by the DataHist value; the raw Data value is passed
                        // separately.
                        results.add(new RecyclerAdapter.GameHistory(l + ". " + Pl1Name+ " -" ,
                                Pl2Name+": " + Pl1Count + " - " + Pl2Count + "\n    " + currentDateSimp, currentDate, currentDateSimp, doubles));
                    }
                    else  {
                        results.add(new RecyclerAdapter.GameHistory(l + ". " + Pl1Name+ " -" ,
                                Pl2Name+": " + Pl1CountSet + " - " + Pl2CountSet + " " + res.getText(R.string.sets2) + "\n    " + currentDateSimp, currentDate, currentDateSimp, doubles));
                    }
                }
            }
        }
        finally {
            // закрываем курсор
            if (c != null) {
                c.close();
            }
        }
        // The database is closed once all rows are built; each later call reopens it.
        myDBHelper.close();
        return results;
    }

    /**
     * Row holder that inflates row_view and keeps its title text and undo button for binding.
     */
    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        Button undoButton;

        public TestViewHolder(ViewGroup parent) {
            // Inflating with the parent but attachToRoot = false gives the row the parent's layout
            // params while leaving the attaching to RecyclerView.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view, parent, false));
            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            undoButton = (Button) itemView.findViewById(R.id.undo_button);
        }

    }

}

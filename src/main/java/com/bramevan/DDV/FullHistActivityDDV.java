/*
 * Shows a swipeable history list of recorded training games read from SQLite, where the game is
 * picked by the "Game" value in the first row of the myGame table. onCreate first runs readGame,
 * which creates myDBHelper and sets game, table and gameType, then loads the player name, stat
 * flag, deletion flag and sort order from preferences; getDataSet depends on all of these, so that
 * order must hold. getDataSet queries the chosen table and turns each row into a numbered
 * RecyclerAdapterDDV.GameHistoryDDV label, walking the cursor backwards or forwards by sortByDate.
 * Swiping left hands a row to the adapter for removal, and the options menu toggles the deletion
 * flag, flips the sort order or deletes all matching rows. The deletion flag and sort order are
 * written back to preferences only when the user leaves through back or Up.
 */
package com.bramevan.DDV;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.ExersicesHistoryActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.util.ArrayList;

public class FullHistActivityDDV extends AppCompatActivity {
    private static final String TAG = "TAG";
    String game;
    /**
     * Preference file that holds the stat flag, the selected player name, the deletion flag and
     * the sort order.
     */
    public static final String MyPREF = "MyPref";
    public static final String SavedWasInStat = "SavedWasInStat";
    /**
     * "Yes" limits both the listed rows and the remove-all action to rows where plName is one of
     * the two players, and hides the sort menu item.
     */
    String wasInStat = "Yes";
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    /**
     * Keys in the APP_PREFERENCES file for the range that builds the CTStatGames_D gameType;
     * readNumPickNumbers defaults them to 40 and 60.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct";
    final String SavedNumberTo = "SavedNumberTo_ct";
    final String SavedPlayersNameSpinner = "SavedPlayersNameSpinner";
    /**
     * Preference key under which the current sortByDate value is stored.
     */
    public static final String sort_by_date_state = "sort_by_date_br";
    /**
     * "down" makes getDataSet walk the cursor from last row to first; any other value walks it
     * first to last.
     */
    String sortByDate = "down";
    /**
     * Passed to the adapter's remove call on each swipe; the del_request menu item toggles it and
     * it is persisted under Saved_mDeletion_DDV.
     */
    private boolean  mDeletion = true;
    /**
     * Used only as the preference key for mDeletion, not as a boolean value.
     */
    final String Saved_mDeletion_DDV = "true";
    int dbVer = MyDBHelper.dbVer;
    /**
     * These fields are scratch values that getDataSet overwrites for every cursor row before
     * building that row's label; their initial strings never reach the list.
     */
    String currentDate = "currentDate";
    String currentDateSimp = "currentDateSimp";
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl2DDV = "Pl2DDV";
    String DDVid;
    String DDVnumberGame;
    String Player1Scores;
    String Player2Scores;
    private SharedPreferences sharedPreferences;
    SharedPreferences sharedpreferences;
    SharedPreferences mSettings; // Our preferences
    int initialValueFrom;
    int initialValueTo;
    MyDBHelper myDBHelper;
    /**
     * Set by readGame from the prefix of game; getDataSet and both remove-all methods use them as
     * the table name and the GameType filter value.
     */
    String table;
    String gameType;
    /**
     * First two characters of game, or "00" when game is null or shorter than two characters;
     * readGame dispatches on it.
     */
    String game2;
    /**
     * Filled by getDataSet; the remove-all methods declare locals of the same names and do not
     * touch these.
     */
    String whereClause;
    String[] whereArgs;
    int k = 0;
    /**
     * Reset to 0 at the start of each getDataSet call and incremented once per row, giving each
     * label its "1. ", "2. " prefix.
     */
    int rowCount = 0;
    //RecyclerView
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter; // Adapter's job is to take the data from our dataset and insert it into Cards to be shown inside our RecyclerView.
    private RecyclerView.LayoutManager mLayoutManager;
    private String plName;
    /**
     * setUpRecyclerView runs again on every sort toggle; this flag keeps the swipe helper and the
     * animation decoration from being attached a second time.
     */
    private boolean mHelpersAttached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readGame must come first because it creates myDBHelper and sets the game, table and
        // gameType that getDataSet and the menu read.
        super.onCreate(savedInstanceState);
        readGame();
        readPlayersNameForStat();
        readWasInStat();
        setContentView(R.layout.activity_full_hist_x01);
        // Loads mDeletion and sortByDate before setUpRecyclerView, so the first query already uses
        // the saved sort order.
        read_mDeletionState();
        // Keeps the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Recycler View
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // setUpRecyclerView already builds an adapter from getDataSet; the lines below query the
        // database again and replace that adapter and layout manager with new ones.
        setUpRecyclerView();// configures Recycler View
        // The LinearLayoutManager class is a pre-defined layout manager class that we can use to position items one by one in a Linear List.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //Adapter
        mAdapter = new RecyclerAdapterDDV(FullHistActivityDDV.this, getDataSet());
        mRecyclerView.setAdapter(mAdapter);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads the stat flag, defaulting to "Yes" when nothing has been stored yet.
     */
    void readWasInStat() {
        sharedPreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        wasInStat = sharedPreferences.getString(SavedWasInStat, "Yes");
        if(wasInStat.equals("Yes")){

        }
    }
    /**
     * Player whose rows are shown and removed in stat mode; defaults to "Player1".
     */
    void readPlayersNameForStat() {
        sharedPreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        plName = sharedPreferences.getString(SavedPlayersNameSpinner, "Player1");
    }


    /**
     * Requires game to be non-null, since each branch calls game.equals. DDV gets its own menu
     * resource and the stat games get menu_stat_br; in both, the del_request check mark is set
     * from mDeletion.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (game.equals("DDV")) {
            getMenuInflater().inflate(R.menu.menu_full_hist_ddv, menu);
            //checked DelR
            MenuItem checkedActioDel = menu.findItem(R.id.del_request);
            checkedActioDel.setChecked(mDeletion);

        }
        // The single | operator evaluates every test, not just up to the first true one; a game in
        // this list inflates the stat menu.
        if (CommonCostants.validateSectorGameStat(game) | CommonCostants.validateDSectorGameStat(game) | game.equals("BRStatGames")
                | game.equals("ScoresStatGames") | game.equals("27StatGames")
                |game.equals("CTStatGames")|game.equals("CTStatGames_D")|game.equals("CRStatGames")) {
            getMenuInflater().inflate(R.menu.menu_stat_br, menu);
            //checked DelR
            MenuItem checkedActioDel = menu.findItem(R.id.del_request);
            checkedActioDel.setChecked(mDeletion);

        }
        //the same for DEV/BR
        MenuItem item = menu.findItem(R.id.sort_by_date);
        if (sortByDate.equals("down")) {
            item.setIcon(R.drawable.sort_white_24dp_down);
        } else {
            item.setIcon(R.drawable.sort_white_24dp_up);
        }

        // In stat mode the sort item is hidden, so the order there stays whatever
        // read_mDeletionState loaded.
        if(wasInStat.equals("Yes")){
            item.setVisible(false);
        }
        return true;
    }


    //re-renders the options menu when invalidateOptionsMenu is called
    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up goes through onBackPressed so the deletion flag and sort order are saved on this path
        // as well.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        switch (id) {
            case R.id.action_full_hist:
                ExersicesHistoryActivity.start(FullHistActivityDDV.this);
                return true;

            case R.id.all_data_remove:
                alertDiallogRemove();
                return true;

            // First syncs the check mark to mDeletion, then flips both, so each tap toggles the
            // flag. Example: mDeletion true marks the item checked, then the isChecked branch
            // unchecks it and sets mDeletion to false.
            case R.id.del_request:
                if (mDeletion) {
                    item.setChecked(true);
                } else {item.setChecked(false);
                }
                if (item.isChecked()) {
                    item.setChecked(false);
                    mDeletion = false;
                } else {
                    item.setChecked(true);
                    mDeletion = true;
                }
                return true;


            // The new order is applied right away by rebuilding the list from the database, and
            // the menu is redrawn so the icon matches; it is stored only on back press.
            case R.id.sort_by_date:
                if (sortByDate.equals("down")) {
                    sortByDate = "up";
                } else {
                    sortByDate = "down";
                }
                setUpRecyclerView();
                invalidateOptionsMenu();
                return true;


        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a custom confirmation dialog; OK removes rows and finishes the activity, while the
     * close icon only dismisses it.
     */
    void alertDiallogRemove() {
        LayoutInflater layoutInflaterAndroid = FullHistActivityDDV.this.getLayoutInflater();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FullHistActivityDDV.this, R.style.AlertDialogCustom);
        final View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_d0_x01, null);
        alertDialogBuilder.setView(dialogView).setCancelable(false);
        final AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        // The width is changed after show(), once the dialog window exists. It is set to nine
        // tenths of the screen width, so a 1080-pixel screen gives 972 pixels.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width_of_screen_in_pixels = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = width_of_screen_in_pixels * 9 / 10;
        alert.getWindow().setAttributes(lp);
        String alert_message1 = getResources().getString(R.string.all_data_will_be_removed);
        String alert_message2;
        // In stat mode the message starts with the player name and a full stop, so the user sees
        // whose rows will go.
        if(wasInStat.equals("Yes")){
            //prefix the message with the player name
            alert_message2 = plName + ".\n" + alert_message1;
        }else {
            alert_message2 = alert_message1;}

        ImageView imageClose_d0 = (ImageView) alert.findViewById(R.id.image_d3);
        Button dialogButtonClear = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView myTitleTextD0 = (TextView) alert.findViewById(R.id.text_d3_plwin);
        myTitleTextD0.setText(getResources().getText(R.string.remove_confirm));
        TextView myMassageTextD0 = (TextView) alert.findViewById(R.id.text_d3_pldart);
        myMassageTextD0.setText(alert_message2);
        dialogButtonClear.setText("OK");

        dialogButtonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stat mode removes only the selected player's rows; otherwise every row of the
                // current gameType is removed.
                if(wasInStat.equals("Yes")){

                    removeAllDataInStat();
                }else {removeAllData();}
                alert.dismiss();
            }
        });

        imageClose_d0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alert.dismiss();

            }

        });
    }


    /**
     * Deletes every row of the current gameType from table. For CheckTR and Cricket the where
     * clause and arguments are null, which makes SQLite delete every row in the table.
     */
    void removeAllData() {
        SQLiteDatabase sqLiteDatabase = myDBHelper.getWritableDatabase();
        String whereClause = "GameType = ? ";
        String[] whereArgs = new String[]{gameType};
        if (gameType.equals("CheckTR") | gameType.equals("Cricket")) {
            whereClause = null;
            whereArgs = null;
        }

        // A failed delete is only printed; the toast still says all data was removed and the
        // activity still finishes.
        try {
            sqLiteDatabase.delete(table, whereClause, whereArgs);
        } catch (Exception exS) {
            exS.printStackTrace();
        }

        sqLiteDatabase.close();
        int duration = Toast.LENGTH_SHORT;
        String message1 = getResources().getString(R.string.all_data_removed);
        Toast.makeText(getApplicationContext(), message1, duration).show();
        // Closing the activity stands in for refreshing the now-emptied list.
        finish();
    }

    /**
     * Deletes rows of gameType in which plName is either player. For CheckTR and Cricket the
     * GameType test is dropped, so the player's rows of every type in that table go. A
     * CTStatGames_D range such as "40-60" keeps the GameType test.
     */
    void removeAllDataInStat() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?)";
        String[] whereArgs = new String[]{gameType, plName, plName};
        if(gameType.equals("CheckTR") | gameType.equals("Cricket")){
            whereClause = "Pl1Name = ? OR Pl2Name = ?";
            whereArgs = new String[]{plName, plName};
        }

        // As in removeAllData, an exception is printed and the success toast and finish() still
        // follow.
        try {
            db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        db.close();
        int duration = Toast.LENGTH_SHORT;
        String message1 = getResources().getString(R.string.all_data_removed);
        Toast.makeText(getApplicationContext(), message1, duration).show();
        finish();
    }


    /**
     * Rebuilds the adapter from a fresh query that uses the current sortByDate; the sort menu item
     * calls this.
     */
    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Adapter
        mAdapter = new RecyclerAdapterDDV(FullHistActivityDDV.this, getDataSet());
        // This second LinearLayoutManager replaces the one just assigned, so the mLayoutManager
        // field is not the manager attached to the list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(FullHistActivityDDV.this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        // The touch helper and decoration hold on to mRecyclerView, so they stay in place across
        // rebuilds and only need attaching once.
        if (!mHelpersAttached) {
            setUpItemTouchHelper();
            setUpAnimationDecoratorHelper();
            mHelpersAttached = true;
        }
    }
    /**
     * Supports left swipes only; drag directions are 0, so onMove is never used for reordering.
     */
    private void setUpItemTouchHelper() {

        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            Drawable xMark;
            // These drawing resources are built by init() on the first onChildDraw call, not on
            // every frame.
            int xMarkMargin;
            boolean initiated;


            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorIconDeleteBackground));
                xMark = ContextCompat.getDrawable(FullHistActivityDDV.this, R.drawable.ic_delete_forever_white_24dp);
                xMark.setColorFilter(getResources().getColor(R.color.colorIconDelete), PorterDuff.Mode.SRC_ATOP);
                xMarkMargin = (int) getResources().getDimension(R.dimen.ic_clear_margin); // Clear icon margin
                initiated = true;
            }

            // not used, as the first parameter above is 0
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }


            Drawable background;

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // When the adapter has undo on and this row is already waiting for removal,
                // returning 0 stops it being swiped again.
                int position = viewHolder.getAdapterPosition();
                RecyclerAdapterDDV testAdapter = (RecyclerAdapterDDV) recyclerView.getAdapter();
                if (testAdapter.isUndoOn() && testAdapter.isPendingRemoval(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // With undo on, the row is only marked pending in the adapter. Otherwise it is
                // removed at once, and mDeletion is passed along to the adapter.
                int swipedPosition = viewHolder.getAdapterPosition();
                RecyclerAdapterDDV adapter = (RecyclerAdapterDDV) mRecyclerView.getAdapter();
                boolean undoOn = adapter.isUndoOn();
                if (undoOn) {
                    adapter.pendingRemoval(swipedPosition);
                } else {
                    adapter.remove(swipedPosition, mDeletion);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // An adapter position of -1 (RecyclerView.NO_POSITION) means the holder is no
                // longer bound to a row, so nothing is drawn for it.
                View itemView = viewHolder.itemView;
                int itemHeight = itemView.getBottom() - itemView.getTop();
                if (viewHolder.getAdapterPosition() == -1) {
                    return;
                }
                if (!initiated) {
                    init();
                }
                // draw background
                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                background.draw(c);
                // draw x mark
                int xMarkLeft = itemView.getRight() - xMarkMargin - xMark.getIntrinsicWidth();
                int xMarkRight = itemView.getRight() - xMarkMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - xMark.getIntrinsicWidth()) / 2;
                int xMarkBottom = xMarkTop + xMark.getIntrinsicWidth();
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);
                xMark.draw(c);
                // The superclass then draws the item translated by dX on top of the background and
                // icon.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * While items animate into the gap left by a removed row, paints that gap with colorBackground
     * so it does not stay blank.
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
            public void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {

                if (!initiated) {
                    init();
                }

                // only if animation is in progress
                if (recyclerView.getItemAnimator().isRunning()) {

                    // some items might be animating down and some items might be animating up to close the gap left by the removed item
                    // this is not exclusive, both movement can be happening at the same time
                    // to reproduce this leave just enough items so the first one and the last one would be just a little off screen
                    // then remove one from the middle

                    // find first child with translationY > 0
                    // and last one with translationY < 0
                    // we're after a rect that is not covered in recycler-view views at this point in time
                    View lastViewComingDown = null;
                    View firstViewComingUp = null;

                    // this is fixed
                    int left = 0;
                    int right = recyclerView.getWidth();

                    // this we need to find out
                    int top = 0;
                    int bottom = 0;

                    // find relevant translating views
                    int childCount = recyclerView.getLayoutManager().getChildCount();
                    // Keeps the last child with negative translationY and the first with positive
                    // translationY; the gap lies between or next to them.
                    for (int i = 0; i < childCount; i++) {
                        View child =  recyclerView.getLayoutManager().getChildAt(i);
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

                    // With both kinds moving, the gap runs from the visible bottom of the downward
                    // group to the visible top of the upward group. Example: bottom 500 with
                    // translation -100 gives top 400, and top 600 with translation 100 gives
                    // bottom 700.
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

                    // When no child is translating, top and bottom stay 0 and the rectangle is
                    // empty.
                    background.setBounds(left, top, right, bottom);
                    background.draw(c);

                }
                super.onDraw(c, recyclerView, state);
            }

        });


    }


    // Builds the history list from the database
    private ArrayList<RecyclerAdapterDDV.GameHistoryDDV> getDataSet() {

        // Queries the current table with filters that depend on game and the stat flag, then walks
        // the cursor in the direction set by sortByDate and builds one numbered label per row. The
        // same fields are reused for every row.
        ArrayList results = new ArrayList<RecyclerAdapterDDV.GameHistoryDDV>();
        SQLiteDatabase sQdb = myDBHelper.getWritableDatabase();
        rowCount = 0;
        Cursor cursor = null;

        try {
            // Every variant keeps Stat "-", Hist "1" and one or two players. Stat mode adds the
            // plName test, and CTStatGames leaves out GameType so it lists all check types in its
            // table.
            if (wasInStat.equals("Yes")) {
                if (game.equals("CTStatGames")) {
                    whereClause = "Stat = ? AND Hist = ? AND (numPlayers = ? OR numPlayers = ?) AND (Pl1Name = ? OR Pl2Name = ?)";
                    whereArgs = new String[]{"-", "1", "1", "2", plName, plName};
                } else {
                    whereClause = "GameType =? AND Stat = ? AND Hist = ? AND (numPlayers = ? OR numPlayers = ?) AND (Pl1Name = ? OR Pl2Name = ?)";
                    whereArgs = new String[]{gameType, "-", "1", "1", "2", plName, plName};
                }
            } else {
                if (game.equals("CTStatGames")) {
                    whereClause = "Stat = ? AND Hist = ? AND (numPlayers = ? OR numPlayers = ?) ";
                    whereArgs = new String[]{"-", "1", "1", "2"};
                } else {
                    whereClause = "GameType =? AND Stat = ? AND Hist = ? AND (numPlayers = ? OR numPlayers = ?)";
                    whereArgs = new String[]{gameType, "-", "1", "1", "2"};
                }
            }
        // Cricket overrides the filters above. Rows are grouped by Data and ordered by Data, one
        // per match. SQLite fills the bare columns of a MAX() group from the row holding the
        // maximum, so each item shows the match's highest numberGame row. The aliases add
        // numPlayers = 2 and Player1Scores/Player2Scores from the Res columns, which lets the
        // shared loop below read the same column names.
        if (game.equals("CRStatGames")) {
            // one row a match (its last leg), with the columns the list reads
            whereClause = "numberGame != ? AND (Pl1Name = ? OR Pl2Name = ?)";
            whereArgs = new String[]{"-", plName, plName};
            cursor = sQdb.query(table, new String[]{"*", "MAX(numberGame)", "2 AS numPlayers", "Player1Res AS Player1Scores",
                    "Player2Res AS Player2Scores"}, whereClause, whereArgs, "Data", null, "Data");
        } else
        cursor = sQdb.query(table, null , whereClause, whereArgs, null, null, null);

            // "down" starts at the last returned row and moves to the previous one, giving the
            // reverse of the query order.
            if (sortByDate.equals("down")) {
                if (game.equals("DDV")) {
                    // An empty cursor adds nothing and returns an empty list; the finally block
                    // also closes the cursor.
                    if (cursor.moveToLast()) {
                        do {
                            String DataHistStat = cursor.getString(cursor.getColumnIndex("DataHist"));
                            currentDateSimp = DataHistStat;
                            currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                            // Player3Res is read as a double, so the label shows it with a decimal
                            // part, such as "2.0".
                            Pl2DDV = String.valueOf(cursor.getDouble(cursor.getColumnIndex("Player3Res")));
                            DDVid = cursor.getString(cursor.getColumnIndex("id"));
                            DDVnumberGame = cursor.getString(cursor.getColumnIndex("numberGame"));
                            rowCount++;
                            // A Player3Res of 4 or 5 is labelled "DDV >3" instead of its number.
                            // Otherwise the label reads like "1. <name> DDV=2.0; <DataHist>".
                            if (cursor.getDouble(cursor.getColumnIndex("Player3Res")) == 4 | cursor.getDouble(cursor.getColumnIndex("Player3Res")) == 5) {
                                results.add(new RecyclerAdapterDDV.GameHistoryDDV((rowCount) + ". " + Pl2Name + " DDV >3; " + DataHistStat, Pl2DDV, currentDate, currentDateSimp, DDVid, DDVnumberGame));
                            } else {
                                results.add(new RecyclerAdapterDDV.GameHistoryDDV((rowCount) + ". " + Pl2Name + " DDV=" + Pl2DDV + "; " + DataHistStat, Pl2DDV, currentDate, currentDateSimp, DDVid, DDVnumberGame));
                            }
                        } while (cursor.moveToPrevious());
                    } else {
                        cursor.close();
                    }
                }
                // The stat games share one row builder. For every row, Pl2DDV carries the player
                // count as text to the adapter, not a DDV value.
                if (game.equals("BRStatGames") | CommonCostants.validateSectorGameStat(game) | CommonCostants.validateDSectorGameStat(game) | game.equals("ScoresStatGames")
                        | game.equals("27StatGames")|game.equals("CTStatGames")|game.equals("CTStatGames_D")|game.equals("CRStatGames")) {
                    if (cursor.moveToLast()) {
                        do {
                            String DataHistStat = cursor.getString(cursor.getColumnIndex("DataHist"));
                            currentDateSimp = DataHistStat;
                            currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                            DDVid = cursor.getString(cursor.getColumnIndex("id"));
                            DDVnumberGame = cursor.getString(cursor.getColumnIndex("numberGame"));
                            int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                            Pl2DDV = String.valueOf(numPlayers);
                            // For a one-player row, the side whose Pl1Name equals plName is used;
                            // any other row takes the Pl2Name side and its Player2Scores.
                            if (numPlayers == 1) {
                                if(plName.equals(cursor.getString(cursor.getColumnIndex("Pl1Name")))) {
                                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                                    Player1Scores = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Scores")));
                                }else{
                                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                                    Player1Scores = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Scores")));
                                }
                            }
                            if (numPlayers == 2) {
                                Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                                Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                                Player1Scores = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Scores")));
                                Player2Scores = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Scores")));
                            }
                        // Check games prefix the score with the row's GameType. Example: GameType
                        // "40-60" with scores 55 and 70 gives "40-60. (55 : 70)".
                        if(game.equals("CTStatGames")|game.equals("CTStatGames_D")) {
                            if (numPlayers == 1) {
                                Player1Scores = cursor.getString(cursor.getColumnIndex("GameType"))+". ("+Player1Scores+")";
                            }
                            if (numPlayers == 2) {
                                Player1Scores = cursor.getString(cursor.getColumnIndex("GameType"))+". ("+Player1Scores+" : "+Player2Scores+")";
                            }
                        }

                            rowCount++;
                            // One player gives "n. name. score; date". Two players give "n. A - B.
                            // score; date", which in this newest-first branch includes only
                            // Player1Scores unless a check game has folded both in above.
                            if (numPlayers == 1) {
                                results.add(new RecyclerAdapterDDV.GameHistoryDDV((rowCount) + ". " + Pl2Name + ". " + Player1Scores + "; " + DataHistStat, Pl2DDV, currentDate, currentDateSimp, DDVid, DDVnumberGame));
                            }
                            if (numPlayers == 2) {
                                results.add(new RecyclerAdapterDDV.GameHistoryDDV((rowCount) + ". " + Pl1Name + " - " + Pl2Name + ". " + Player1Scores + "; " + DataHistStat, Pl2DDV, currentDate, currentDateSimp, DDVid, DDVnumberGame));
                            }

                        } while (cursor.moveToPrevious());
                    } else {
                        cursor.close();
                    }
                }
            } else {// START sort_by_date_up
                // Same builder as the reverse branch, but it walks from the first row forward.
                if (game.equals("DDV")) {
                    if (cursor.moveToFirst()) {
                        do {
                            String DataHistStat = cursor.getString(cursor.getColumnIndex("DataHist"));
                            currentDateSimp = DataHistStat;
                            currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                            Pl2DDV = String.valueOf(cursor.getDouble(cursor.getColumnIndex("Player3Res")));
                            DDVid = cursor.getString(cursor.getColumnIndex("id"));
                            DDVnumberGame = cursor.getString(cursor.getColumnIndex("numberGame"));
                            rowCount++;

                            if (cursor.getDouble(cursor.getColumnIndex("Player3Res")) == 4 | cursor.getDouble(cursor.getColumnIndex("Player3Res")) == 5) {
                                results.add(new RecyclerAdapterDDV.GameHistoryDDV((rowCount) + ". " + Pl2Name + " DDV >3; " + DataHistStat, Pl2DDV, currentDate, currentDateSimp, DDVid, DDVnumberGame));
                            } else {
                                results.add(new RecyclerAdapterDDV.GameHistoryDDV((rowCount) + ". " + Pl2Name + " DDV=" + Pl2DDV + "; " + DataHistStat, Pl2DDV, currentDate, currentDateSimp, DDVid, DDVnumberGame));
                            }
                        } while (cursor.moveToNext());
                    } else {
                        cursor.close();
                    }
                }
                if (game.equals("BRStatGames") | CommonCostants.validateSectorGameStat(game) | CommonCostants.validateDSectorGameStat(game) | game.equals("ScoresStatGames")
                        | game.equals("27StatGames")|game.equals("CTStatGames")|game.equals("CTStatGames_D")|game.equals("CRStatGames")) {
                    if (cursor.moveToFirst()) {
                        do {
                            String DataHistStat = cursor.getString(cursor.getColumnIndex("DataHist"));
                            currentDateSimp = DataHistStat;
                            currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                            DDVid = cursor.getString(cursor.getColumnIndex("id"));
                            DDVnumberGame = cursor.getString(cursor.getColumnIndex("numberGame"));
                            int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                            Pl2DDV = String.valueOf(numPlayers);
                            if (numPlayers == 1) {
                                if(plName.equals(cursor.getString(cursor.getColumnIndex("Pl1Name")))) {
                                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                                    Player1Scores = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Scores")));
                                }else{
                                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                                    Player1Scores = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Scores")));
                                }
                            }
                            if (numPlayers == 2) {
                                Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                                Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                                Player1Scores = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Scores")));
                                Player2Scores = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Scores")));
                            }
                            // In this forward order, check-game scores get a percent sign.
                            // Example: 55 and 70 give "(55% : 70%)".
                            if(game.equals("CTStatGames_D")|game.equals("CTStatGames")) {
                                if (numPlayers == 1) {
                                    Player1Scores = cursor.getString(cursor.getColumnIndex("GameType"))+". ("+Player1Scores+"%)";
                                }
                                if (numPlayers == 2) {
                                    Player1Scores = cursor.getString(cursor.getColumnIndex("GameType"))+". ("+Player1Scores+"% : "+Player2Scores+"%)";
                                }
                            }


                            rowCount++;
                            if (numPlayers == 1) {
                                results.add(new RecyclerAdapterDDV.GameHistoryDDV((rowCount) + ". " + Pl2Name + ". " + Player1Scores + "; " + DataHistStat, Pl2DDV, currentDate, currentDateSimp, DDVid, DDVnumberGame));
                            }
                            if (numPlayers == 2) {
                                // For two players outside the check games, " : " and Player2Scores
                                // are appended; the check games already hold both scores in
                                // Player1Scores.
                                results.add(new RecyclerAdapterDDV.GameHistoryDDV((rowCount) + ". " + Pl1Name + " - " + Pl2Name + ". " + Player1Scores + ((game.equals("CTStatGames_D")|game.equals("CTStatGames")) ? "" : " : " + Player2Scores) + "; " + DataHistStat, Pl2DDV, currentDate, currentDateSimp, DDVid, DDVnumberGame));
                            }
                        } while (cursor.moveToNext());
                    } else {
                        cursor.close();
                    }
                }

            }// END sort_by_date_up
        }finally {

            // Runs on both normal return and exception, so the cursor is closed even if a column
            // lookup fails midway.
            if(cursor!=null)
                cursor.close();
        }
        // Closes the helper's database; the next getDataSet or remove call reopens it through
        // getWritableDatabase.
        myDBHelper.close();
        return results;
    }

    @Override
    public void onBackPressed() {
        // Persists the deletion flag and sort order before the activity finishes; only this path
        // saves them.
        save_mDeletionState();
        super.onBackPressed();
    }

    /**
     * apply() writes both values in the background, without blocking the back navigation.
     */
    void save_mDeletionState() {
        sharedpreferences = getSharedPreferences(MyPREF,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Saved_mDeletion_DDV, mDeletion);
        editor.putString(sort_by_date_state, sortByDate);
        editor.apply();
    }

    /**
     * With nothing stored yet, deletion defaults to true and the order to "down".
     */
    void read_mDeletionState() {
        sharedpreferences = getSharedPreferences(MyPREF,
                Context.MODE_PRIVATE);
        mDeletion = sharedpreferences.getBoolean(Saved_mDeletion_DDV, true);
        sortByDate = sharedpreferences.getString(sort_by_date_state, "down");
    }


    /**
     * Reads the Game column of the first myGame row, then maps its two-character prefix to a
     * table, a gameType and the window title. If myGame is empty, game stays null and game2
     * becomes "00".
     */
    void readGame() {
        // The title stays this literal when no branch below assigns it.
        String bitmapString = "bitmapString";
        SQLiteDatabase sqLiteDatabase;
        // создаем базу данных
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        // подключаемся к базе
        sqLiteDatabase = myDBHelper.getWritableDatabase();
        Cursor cursorData = sqLiteDatabase.query("myGame", null, null, null, null, null, null);

        if (cursorData.moveToFirst()) {
            int nameColIndex = cursorData.getColumnIndex("Game");
            game = cursorData.getString(nameColIndex);
        } else {
            cursorData.close();
        }
        cursorData.close();
        sqLiteDatabase.close();

        if (game != null && game.length() >= 2) {
            game2 = game.substring(0,2);
        } else {
            game2 = "00";
        }
        // Each prefix picks a table, and the full game name then decides gameType. Example:
        // "DS7StatGames" has prefix "DS", and the loop matches d = 7, giving Double_Training_table
        // and "DSector7".
        if (game2.equals("27")) {
            table = "Training_table";
            if (game.equals("27StatGames")) {
                gameType = "27";
                bitmapString = getResources().getString(R.string.app_name_27) + ". " +
                        getResources().getString(R.string.extended_stat_br_games);

            }
        }
        else if (game2.equals("CT")) {
            table = "Check_Training_table";
            if (game.equals("CTStatGames")) {
                gameType = "CheckTR";
                bitmapString = getResources().getString(R.string.app_name_ch_double) + ". " +
                        getResources().getString(R.string.extended_stat_br_games);

            }

            // The gameType is the saved check range itself. Example: the defaults 40 and 60 give
            // "40-60", which then filters rows and titles the screen.
            if (game.equals("CTStatGames_D")) {
                readNumPickNumbers();
                gameType = initialValueFrom +"-" + initialValueTo;
                bitmapString = getResources().getString(R.string.check) + " " + gameType;

            }
        }
        else if (game2.equals("CR")) {
            // Every game starting with "CR" uses the Cricket table and type, whatever follows the
            // prefix.
            table = "Cricket_table";
            gameType = "Cricket";
            bitmapString = getResources().getString(R.string.app_name_cr) + ". " +
                    getResources().getString(R.string.extended_stat_br_games);
        }
        else if (game2.equals("Sc")) {
            table = "Training_table";
            if (game.equals("ScoresStatGames")) {
                gameType = "Scores";
                bitmapString = getResources().getString(R.string.app_name_scores) + ". " +
                        getResources().getString(R.string.extended_stat_br_games);

            }
        }
        else if (game2.equals("BR")) {
            table = "Training_table";
            if (game.equals("BRStatGames")) {
                gameType = "BR";
                bitmapString = getResources().getString(R.string.app_name_br_short) + ". " +
                        getResources().getString(R.string.extended_stat_br_games);

            }
        }
        else if (game2.equals("DD")) {
            table = "Training_table";
            if (game.equals("DDV")) {
                gameType = "DDV";
                bitmapString = getResources().getString(R.string.full_hist_DDV);

            }
        }
        else if (game2.equals("Bu")) {
            table = "Training_table";
            if (game.equals("BullStatGames")) {
                gameType = "SectorBull";
                bitmapString = getResources().getString(R.string.sectorBull) + ". " +
                        getResources().getString(R.string.extended_stat_br_games);

            }
        }
        else if (game2.equals("DS")) {
            // Only names "DS1StatGames" through "DS20StatGames" match; any other DS name leaves
            // table and gameType unset.
            for (int d = 1; d <= 20; d++) {
                if (game.equals("DS" + String.valueOf(d) + "StatGames")) {
                    table = "Double_Training_table";
                    gameType = "DSector" + String.valueOf(d);
                    bitmapString = "D" + d + ". " +
                            getResources().getString(R.string.extended_stat_br_games);

                }
            }
        }
        else if (game.equals("DBullStatGames")) {
            table = "Double_Training_table";
            gameType = "DSectorBull";
            bitmapString = getResources().getString(R.string.sectorBulleye) + ". " +
                    getResources().getString(R.string.extended_stat_br_games);
        }
        else {
            // Plain sectors run from "S1StatGames" to "S20StatGames", mapping to Training_table
            // and "Sector1" to "Sector20". "Sc" and "Bu" names are caught earlier.
            for (int p = 1; p <= 20; p++) {
                if (game.equals("S" + String.valueOf(p) + "StatGames")) {
                    table = "Training_table";
                    gameType = "Sector" + String.valueOf(p);
                    bitmapString = getResources().getString(R.string.sectors) + p + ". " +
                            getResources().getString(R.string.extended_stat_br_games);

                }
            }
        }
        // Sets the action bar title from whichever branch matched.
        setTitle(bitmapString);

    }


    /**
     * Reads from the APP_PREFERENCES file, not MyPREF, and falls back to 40 and 60 when no range
     * was saved.
     */
    void readNumPickNumbers () {
        sharedpreferences = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        initialValueFrom = sharedpreferences.getInt(SavedNumberFrom, 40);
        initialValueTo = sharedpreferences.getInt(SavedNumberTo, 60);
    }

    public void onClick(View v) {}

}

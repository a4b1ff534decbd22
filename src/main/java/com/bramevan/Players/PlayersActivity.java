/*
 * Shows the players stored in the SQLite table Players_table as a numbered list, lets the user add
 * a player through a dialog and remove one by swiping left. On start the sort direction is read
 * from shared preferences. countStrings then sizes two parallel arrays to the row count, and
 * countStringsWithWriteArray fills them with ids and names, sorting the names ignoring case when
 * the direction is "down". getDataSet turns those arrays into rows for RecyclerAdapterPlayers,
 * setUpRecyclerView installs that adapter, and adding a player or toggling the sort repeats this
 * chain. The swipe helper and a decoration that paints the gap left while rows animate are
 * attached once, on the first build.
 */
package com.bramevan.Players;

import android.content.ContentValues;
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
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayersActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "myLogs" ;
    public static final String APP_PREFERENCES = "mysettings" ;
    public static final String APP_PREFERENCES_THEME = "Theme" ;

    public static final String MyPREF = "MyPref";
    public static final String sort_by_name_state = "sort_by_name_pl";
    /**
     * Sort direction, either "down" (names sorted ignoring case) or "up" (rows left in query
     * order); save_mState persists it and read_mState restores it, defaulting to "down".
     */
    String sortByName = "down";

    static final String gameType = "501";
    Button btnOK;
    EditText etName, etName2, etName3, etName4, etName_accuracy, etName2_accuracy, etName3_accuracy, etName4_accuracy;

    String table = "Players_Table";
    String PlName = "Player_Name";
    /**
     * rowCount is set by countStrings and bounds every loop over idArray and namesArray;
     * getDataSet overwrites position, id and the PlName field for each row it builds.
     */
    int k = 0, position = 0, rowCount = 0, id = 0;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;

    /**
     * Passed to the adapter's remove call when a swipe deletes a row with undo turned off.
     */
    private boolean mDeletion = true;
    /**
     * Lets setUpRecyclerView be called again after inserts and sort changes without attaching a
     * second touch helper or decoration, which would stack swipe handling and gap painting.
     */
    private boolean mHelpersAttached = false;
    final String Saved_mDeletion = "true";

    MyDBHelper myDBHelper;
    int dbVer = MyDBHelper.dbVer;

    SharedPreferences sharedpreferences;
    List<String> names;
    /**
     * idArray and namesArray are parallel: index k holds one row's id as text and that row's name,
     * and both are sized to rowCount.
     */
    String[] namesArray, idArray, whereArgs;
    String whereClause;
    SharedPreferences mSettings;

    int mColorPrimary, mColorPrimaryDark, mColorPrimaryLight,  mColorBegin, mColorBeginNo, mColorFilter, mColorPrimarySText, mColorPrimaryText,
            mColorSecondaryText, mColorAccent, mColorAccent2, mColorBackground, mColorAccentDart, mColorPrimary2;

    View mDiallog_d4_x01, mDiallog_d2_x01, mDiallog_d0_x01, mDiallog_d3_x01, mDialog_choose_theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_players);
        // The sort direction has to be loaded before the arrays are filled, because
        // countStringsWithWriteArray branches on it.
        read_mState();

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // countStrings must run first because it allocates the arrays that
        // countStringsWithWriteArray writes into.
        countStrings();
        countStringsWithWriteArray();

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        setUpRecyclerView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    /**
     * Counts rows by walking a cursor over the whole table: three rows give one moveToFirst plus
     * two moveToNext, so rowCount is 3. It then replaces both arrays with empty ones of that
     * length, dropping their old contents; an empty table gives rowCount 0 and zero-length arrays.
     */
    void countStrings(){
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        rowCount=0;
        Cursor c = null;
        try {
            whereClause = "Hist = ?";
            whereArgs = new String[] { "1" };
            c = db.query("Players_table", null, null, null, null, null, null);
            if (c.moveToFirst()) {
                rowCount++;
                while (c.moveToNext()) {
                    rowCount++;
                }
            }

        }finally {
            if (c != null)
                c.close();
        }

        idArray = new String[rowCount];
        namesArray = new String[rowCount];
    }

    /**
     * Fills idArray and namesArray from an unfiltered query, in the order the database returns
     * rows. With "down" the names are sorted in place and each id is looked up again by name, so
     * idArray follows the sorted order; with "up" the query order is kept.
     */
    void countStringsWithWriteArray(){
        SQLiteDatabase db = myDBHelper.getWritableDatabase(); // Checks Data Base
        int k = 0;
        Cursor c = null;
        try {
            c = db.query("Players_table", null, null, null, null, null, null);

            // Only the first rowCount rows are read, so a row inserted after the last countStrings
            // call is not picked up here.
            for (k = 0; k < rowCount; k++) {
                if (c.moveToPosition(k)) {
                    idArray[k] = String.valueOf(c.getInt(c.getColumnIndex("id")));
                    namesArray[k] = c.getString(c.getColumnIndex("PlName"));
                }
            }
        }
        finally {
            if (c!=null) {
                c.close();
            }
        }
        if (sortByName.equals("down")){
            String toSort[];
            toSort = namesArray;
            // Arrays.asList gives a list view backed by namesArray, so sorting the list reorders
            // namesArray itself; for example Bob, alice, Carl becomes alice, Bob, Carl.
            names = Arrays.asList(toSort);
            Collections.sort(names, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareToIgnoreCase(o2);
                }
            });


            try {
                for (k = 0; k < rowCount; k++) {
                    // Matching on the exact name means two rows with the same name would both get
                    // the id the query returns first; the add dialog checks names with
                    // validatePlayersName before inserting.
                    whereClause = "PlName =?";
                    whereArgs = new String[]{namesArray[k]};
                    // Each iteration closes the previous cursor before a new query replaces it;
                    // the finally block closes only the last one.
                    if (c != null)
                        c.close();
                    c = db.query("Players_table", null, whereClause, whereArgs, null, null, null);
                    if (c.moveToFirst()) {
                        idArray[k] = String.valueOf(c.getInt(c.getColumnIndex("id")));

                    }
                }
            } finally {
                if (c != null)
                    c.close();
            }
        }
    }

    /**
     * Builds a new adapter from getDataSet on every call, which is how new rows and a changed sort
     * order reach the screen.
     */
    private void setUpRecyclerView(){
        this.mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RecyclerAdapterPlayers(this, getDataSet());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        if (!mHelpersAttached) {
            setUpItemTouchHelper();
            setUpAnimationDecoratorHelper();
            mHelpersAttached = true;
        }
    }

    /**
     * Enables left swipes only, with no drag directions, and draws a delete background and icon
     * behind a row while it slides.
     */
    private void setUpItemTouchHelper() {

        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            Drawable background;
            Drawable xMark;
            int xMarkMargin;
            boolean initiated;

            // Resolves the colors, the icon and its margin on the first draw so later onChildDraw
            // calls reuse them; SRC_ATOP tinting keeps the icon's shape and replaces its color.
            private void init() {
                background = new ColorDrawable(getResources().getColor(R.color.colorIconDeleteBackground));
                xMark = ContextCompat.getDrawable(PlayersActivity.this, R.drawable.ic_delete_forever_white_24dp);
                xMark.setColorFilter(getResources().getColor(R.color.colorIconDelete), PorterDuff.Mode.SRC_ATOP);
                xMarkMargin = (int) getResources().getDimension(R.dimen.ic_clear_margin);
                initiated = true;
            }

            // Returning 0 blocks a second swipe on a row that is already waiting for undo; any
            // other row gets the left-only direction given to the constructor.
            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                RecyclerAdapterPlayers testAdapter = (RecyclerAdapterPlayers)recyclerView.getAdapter();
                if (testAdapter.isUndoOn() && testAdapter.isPendingRemoval(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            // Reordering by drag is not supported, so onMove returns false.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            // With undo on, the row is only marked as pending and the adapter handles what
            // follows; with undo off it is removed at once, with mDeletion passed along.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int swipedPosition = viewHolder.getAdapterPosition();
                RecyclerAdapterPlayers adapter = (RecyclerAdapterPlayers)mRecyclerView.getAdapter();
                boolean undoOn = adapter.isUndoOn();
                if (undoOn) {
                    adapter.pendingRemoval(swipedPosition);
                } else {
                    adapter.remove(swipedPosition, mDeletion);  //удаляет по свайпу
                }
            }

            // Paints the exposed strip and the icon first, then the default drawing moves the row
            // itself.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;

                // this method can be called for viewholders that are already swiped away
                if (viewHolder.getAdapterPosition() == -1) {
                    // not interested in those
                    return;
                }

                if (!initiated) {
                    init();
                }

                // draw background
                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                // dX is negative during a left swipe, so the strip runs from right + dX to the
                // right edge: at dX = -120 on a row whose right edge is 1080, it spans 960 to
                // 1080.
                background.draw(c);

                // draw x mark
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicHeight = xMark.getIntrinsicWidth();

                // The icon sits xMarkMargin in from the right edge and is centered vertically: on
                // a row from 100 to 196, taking 24 for both intrinsic values, xMarkTop is 100 +
                // (96 - 24) / 2 = 136 and xMarkBottom is 160.
                int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                int xMarkRight = itemView.getRight() - xMarkMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight)/2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                xMark.draw(c);


                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Adds a decoration that, while the item animator runs, fills the band left by a removed row
     * with the background color as the rows around it move to close it.
     */
    private void setUpAnimationDecoratorHelper() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // we want to cache this and not allocate anything repeatedly in the onDraw method
            Drawable background;
            boolean initiated;

            // Creates the fill drawable on the first onDraw and reuses it afterwards.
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

                    // Example: if the last view coming down has bottom 300 and translationY -100,
                    // and the first view coming up has top 400 and translationY 50, the band runs
                    // from 200 to 450. With no translating view, top and bottom stay 0 and the
                    // fill has no height.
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

                    background.setBounds(left, top, right, bottom);
                    background.draw(c);

                }
                // The default drawing runs after the fill, whether or not an animation is active.
                super.onDraw(c, parent, state);
            }

        });
    }

    /**
     * Refills the arrays through countStringsWithWriteArray so the current sort direction applies,
     * then fetches each row by id in array order and labels it with its 1-based position, so the
     * third entry reads "3. " followed by the name. It relies on countStrings having run since the
     * last insert, because rowCount and the array sizes come from there. The helper is closed
     * before the list is returned.
     */
    private ArrayList<RecyclerAdapterPlayers.PlayersNames> getDataSet() {
        countStringsWithWriteArray();

        ArrayList results = new ArrayList<RecyclerAdapterPlayers.PlayersNames>();
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Resources res = getResources();
        Cursor c = null;

        try {
            for (int k = 0; k < rowCount; k++) {
                whereClause = "id = ?";
                whereArgs = new String[]{idArray[k]};

                if (c != null) {
                    c.close();
                }
                c = db.query("Players_table", null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    PlName = c.getString(c.getColumnIndex("PlName"));
                    id = c.getInt(c.getColumnIndex("id"));
                    position = k + 1;
                }
                results.add(new RecyclerAdapterPlayers.PlayersNames
                        (position + ". " + PlName, id, PlName));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        myDBHelper.close();

        return results;
    }

    //***************************************************************************************************//

    void ClearHistTable() {
        // Deletes every row of the table named by the table field, with no selection, then closes
        // the database.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        db.delete(table, null, null);
        db.close();
    }

    //***************************************************************************************************//

    void validateEditText (){
        // Fills any empty name field with its numbered default string and any empty accuracy field
        // with "100", leaving typed values as they are.
        if (etName.getText().length()==0) etName.setText(getResources().getText(R.string.pl1));
        if (etName2.getText().length()==0) etName2.setText(getResources().getText(R.string.pl2));
        if (etName3.getText().length()==0) etName3.setText(getResources().getText(R.string.pl3));
        if (etName4.getText().length()==0) etName4.setText(getResources().getText(R.string.pl4));

        if (etName_accuracy.getText().length()==0) etName_accuracy.setText("100");
        if (etName2_accuracy.getText().length()==0) etName2_accuracy.setText("100");
        if (etName3_accuracy.getText().length()==0) etName3_accuracy.setText("100");
        if (etName4_accuracy.getText().length()==0) etName4_accuracy.setText("100");
    }

    //***************************************************************************************************//

    void writePlayersTable(String name){
        // Inserts a row that sets only the name column, then recounts, refills and rebuilds the
        // list in that order, since the arrays must be resized before they are refilled and the
        // adapter is built from them.
        String PlTablesNames[] = new String[4];

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        PlTablesNames[0] = name;

        cv.put("PlName", PlTablesNames[0]);
        db.insert("Players_table", null, cv);
        db.close();

        countStrings();
        countStringsWithWriteArray();
        setUpRecyclerView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //***************************************************************************************************//

    void readPlayersTable(){
        // Copies the first four rows, in query order, into the four pairs of name and accuracy
        // fields; when the table is empty it inserts a starting row instead and leaves the fields
        // unchanged.
        String PlaName;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase(); // Checks Data Base
        // Cursor - предоставляет доступ к чтению и записи результирующей выборки

        Cursor c = null;
        try {
            c = db.query("Players_table", null, null, null, null, null, null);

                if (c.moveToFirst()) {
                    PlaName = c.getString(c.getColumnIndex("PlName"));
                    etName.setText(PlaName);
                    PlaName = c.getString(c.getColumnIndex("PlAccuracy"));
                    etName_accuracy.setText(PlaName);

                    c.moveToNext();
                    PlaName = c.getString(c.getColumnIndex("PlName"));
                    etName2.setText(PlaName);
                    PlaName = c.getString(c.getColumnIndex("PlAccuracy"));
                    etName2_accuracy.setText(PlaName);

                    c.moveToNext();
                    PlaName = c.getString(c.getColumnIndex("PlName"));
                    etName3.setText(PlaName);
                    PlaName = c.getString(c.getColumnIndex("PlAccuracy"));
                    etName3_accuracy.setText(PlaName);

                    c.moveToNext();
                    PlaName = c.getString(c.getColumnIndex("PlName"));
                    etName4.setText(PlaName);
                    PlaName = c.getString(c.getColumnIndex("PlAccuracy"));
                    etName4_accuracy.setText(PlaName);

                    c.close();

                } else {
                    createInitialPlayersTable();
                    c.close();
                }

        }finally {
            if (c!=null){
                c.close();
            }
        }

        db.close();

    }

    //***************************************************************************************************//

    public void onClick(View v) {

    }

    //***************************************************************************************************//

    void createInitialPlayersTable (){
        // Seeds the table with one player row holding a default name and an accuracy of "100".
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("PlName", "Игрок1");
        cv.put("PlAccuracy", "100");
        db.insert("Players_table", null, cv);
        db.close();
    }

    //***************************************************************************************************//
    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        Button undoButton;

        /**
         * Inflates row_view into the parent without attaching it, as RecyclerView expects, and
         * looks up the title text and undo button once.
         */
        public TestViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view, parent, false));
            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            undoButton = (Button) itemView.findViewById(R.id.undo_button);
        }

    }

    //***************************************************************************************************//

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //***************************************************************************************************//

    private boolean validatePlayersName(String PlayerName) {
        // Returns true only when no row's name equals the given one exactly. The comparison is
        // case-sensitive, so "Bob" and "bob" count as different, and an empty table gives true.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase(); // Checks Data Base
        // Cursor - предоставляет доступ к чтению и записи результирующей выборки
        Cursor c = null;
        int flag = 0;

        try {
            c = db.query("Players_table", null, null, null, null, null, null);

            if (c.moveToFirst()) {
                flag = 0;
                do {
                    if (PlayerName.equals(c.getString(c.getColumnIndex("PlName")))) {
                        flag++;
                    }
                } while (c.moveToNext());
            } else {
                c.close();
            }

        } finally {
            if (c != null) {
                c.close();
            }
        }
        db.close();
        if (flag > 0) {
            return false;
        } else {
            return true;
        }

    }
    //***************************************************************************************************//

    private void createPlayerCreateAlertDiallog(){
        // Shows a dialog with a name field and an OK button; its views are looked up only after
        // show, once the dialog's content has been set up.
        Resources res = getResources();
        final File sdcard = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(sdcard, "myDC_Statistics");

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setView(inflater.inflate(R.layout.dialog_d0_x01_edittext, null))
                .setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(true);

        final android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        // Sets the window width to nine tenths of the screen, for example 972 of 1080 pixels;
        // copying the current attributes first keeps the other window settings.
        int width = getResources().getDisplayMetrics().widthPixels;
        params.copyFrom(alert.getWindow().getAttributes());
        params.width = 9*width/10;
        alert.getWindow().setAttributes(params);

        final EditText plNameInput = (EditText) alert.findViewById(R.id.editTextPlayer);
        TextView plWin =(TextView) alert.findViewById(R.id.text_d3_plwin);
        Button btn3 = (Button) alert.findViewById(R.id.btn_d3_3);

        plWin.setText(res.getText(R.string.action_add_players));
        btn3.setText("OK");
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty name is replaced by the default player string before the duplicate
                // check, so that default can be added only once. On a duplicate a short toast
                // appears and the dialog stays open.
                if (plNameInput.getText().toString().length()==0) plNameInput.setText(getResources().getString(R.string.pl1));
                if (validatePlayersName(plNameInput.getText().toString())) {
                    writePlayersTable(plNameInput.getText().toString());
                    alert.dismiss();
                } else {
                    Context context = getApplicationContext();
                    Toast toast = Toast.makeText(context, getResources().getString(R.string.player_exists_in_base), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    };

    //***************************************************************************************************//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sort item's icon shows the current direction; calling invalidateOptionsMenu after a
        // toggle makes this run again with the new value.
        getMenuInflater().inflate(R.menu.menu_players, menu);
        MenuItem itemSort = menu.findItem(R.id.sort_by_date);
        if (sortByName.equals("down")) {
            itemSort.setIcon(R.drawable.sort_white_24dp_down);
        } else {
            itemSort.setIcon(R.drawable.sort_white_24dp_up);
        }
        return true;
    }

    /**
     * Up navigation acts like the back button, the add item opens the name dialog, and the sort
     * item flips the direction, saves it, rebuilds the list in the new order and refreshes the
     * menu icon.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        switch (id){
            case R.id.action_add_players:
                createPlayerCreateAlertDiallog();
                return true;

            case R.id.sort_by_date:
                if (sortByName.equals("down")){
                    sortByName = "up";
                } else {
                    sortByName = "down";
                }
                // Saving before the rebuild means the new direction also survives a restart, since
                // onCreate reads it back through read_mState.
                save_mState();
                setUpRecyclerView();
                invalidateOptionsMenu();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
    //***************************************************************************************************//
    void save_mState() {
        // Written with apply, which saves asynchronously; read_mState reads the same file and key.
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(sort_by_name_state, sortByName );
        editor.apply();
    }

    void read_mState() {
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // With no saved value, the list starts in "down" order.
        sortByName = sharedpreferences.getString(sort_by_name_state, "down");
    }

}

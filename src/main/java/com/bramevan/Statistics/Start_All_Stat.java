/*
 * Shows a statistics menu for one chosen player and opens the detailed statistics screen for
 * whichever game category the user taps. On creation it reads every player from Players_table,
 * optionally sorting the names case-insensitively by a saved preference, and fills a spinner with
 * them. It then restores the last chosen player from the MyPref preferences by matching that
 * player's name. Each later selection writes the name and a 1-based position back to MyPref. Each
 * category button needs at least one player; it stores the game key as the single row of the
 * myGame table, usually clears appendix data for one table through MyDBHelper, and then starts
 * Start_Each_Stat with the game key and player name.
 */
package com.bramevan.Statistics;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Start_All_Stat extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 123;
    private static final String TAG = "myLogs";
    /**
     * Game key chosen by the last tapped category button; sendGame writes it to myGame, and it is
     * also passed as the receivedGame extra.
     */
    String game;
    /**
     * Table whose appendix data ClearAppendix clears; each button sets it before calling
     * ClearAppendix, except Cricket, which neither sets it nor clears anything.
     */
    String table;
    MyDBHelper myDBHelper;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file that holds the saved spinner position, the saved player name
     * and the name-sort setting read by read_mState.
     */
    public static final String MyPREF = "MyPref";
    final String SavedSectorsLvlSpinner = "SavedSectorsLvlSpinner";
    final String SavedPlayersLvlSpinner = "SavedPlayersLvlSpinner";
    final String SavedPlayersNameSpinner = "SavedPlayersNameSpinner";
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String sort_by_name_state = "sort_by_name_pl";
    SharedPreferences mSettings;
    /**
     * Player position: onCreate stores a 0-based spinner index here, but selectSpinnerPlayers
     * stores index plus one, and that 1-based value is the one saved to preferences.
     */
    int playerslvl = 0;
    String playersName = "player1";
    String start_from_players_key = "NO";
    String start_from_players_name = "NO";
    /**
     * Row count of Players_table from readPlayersTable; it is 0 when the table is empty, and every
     * button checks it through validatePlayersSpinner.
     */
    int players_numb = 0;
    List<String> names;
    /**
     * Only the value "down" turns on case-insensitive sorting of the names; any other value keeps
     * the order in which the query returns the rows.
     */
    String sortByName = "down";
    String[] players;
    /**
     * Spinner entries: player names in display order, or a single placeholder string when there
     * are no players.
     */
    String[] playersArray;
    /**
     * Player ids kept at the same index as their names in playersArray; it is never assigned when
     * the table is empty.
     */
    String[] idplayersArray;
    String SelectedPlName;
    /**
     * Output of findNameForSpinner: the spinner index of the saved player name.
     */
    int plName_spinner_pos;
    SharedPreferences prefs = null;
    /**
     * Database version passed to every MyDBHelper this activity creates.
     */
    int dbVer = MyDBHelper.dbVer;
    int currentVersion = 0;
    TextView btnStartx01;
    TextView btnStartCr;
    TextView btnStartBr;
    TextView btnStartS20;
    TextView btnStart27;
    TextView btnStartScores;
    TextView btnDdvTest;
    TextView btnDSectorGames;
    TextView btnCheckTraining;
    String SavedreceivedGame = "SavedreceivedGame";
    String[] whereArgs;
    String whereClause;
    LinearLayout l1, l2, l3, l4, l5, l6, l7;
    LinearLayout spinnerLayout;
    ImageView spinnerSectorsImage;
    String theme = "Dark1";
    String textToAlertHelp, textToAlertTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView because it touches only the database and
        // preferences, not views; the players list and count must be ready before the spinner
        // adapter is built below.
        readPlayersTable();

        Intent intent = getIntent();
        start_from_players_key = intent.getStringExtra("start_from_players_key");
        start_from_players_name = intent.getStringExtra("start_from_players_name");
        // The title gets the player-name prefix only when the key extra is exactly "OK"; a missing
        // extra or any other value gives the plain title.
        if (start_from_players_key != null &&
                !start_from_players_key.isEmpty()
                && !start_from_players_key.equals("null")
                && start_from_players_key.equals("OK")) {
            setTitle(start_from_players_name + ". " + getResources().getString(R.string.app_name_extended_stat) );
        } else  setTitle(getResources().getString(R.string.app_name_extended_stat));

        super.onCreate(savedInstanceState);
        // Shows the up arrow in the action bar; onOptionsItemSelected handles that press as a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_start_stat);

        spinnerLayout = (LinearLayout) findViewById(R.id.spinnerLayout);
        l1 = (LinearLayout) findViewById(R.id.activity_view);
        l2 = (LinearLayout) findViewById(R.id.l2);
        btnStartx01 = (TextView) findViewById(R.id.btnx01);
        btnStartCr = (TextView) findViewById(R.id.btnCricket);
        btnStartBr = (TextView) findViewById(R.id.btnBr);
        btnStartScores = (TextView) findViewById(R.id.btnScores);
        btnStartS20 = (TextView) findViewById(R.id.btns20Game);
        btnStart27 = (TextView) findViewById(R.id.btn27Game);
        btnDdvTest = (TextView) findViewById(R.id.btnDdvTest);
        btnDSectorGames = (TextView) findViewById(R.id.btnDSectorGames);
        btnCheckTraining = (TextView) findViewById(R.id.btnCheckTraining);

        spinnerSectorsImage = (ImageView) findViewById(R.id.spinnerSectorsImage);
        // Tints the spinner arrow image by multiplying it with the colorIcon colour, the same tint
        // setIcons gives the button icons.
        spinnerSectorsImage.getDrawable().setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);

        // The icons are only registered here; they are sized and attached after the first layout
        // pass, once the buttons have a measured height.
        setIcons();

        players = getResources().getStringArray(R.array.select_players_array);
        // Loads the saved position and saved player name; the spinner is restored by name in the
        // lines below, not by the saved position.
        readPlayersLvl();


        // Adapter over playersArray, so with no players the spinner shows the single placeholder
        // entry.
        ArrayAdapter<String> playerslvlAdapter = new ArrayAdapter<String>(this, R.layout.spinner_right_item_no_back, playersArray);
        playerslvlAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        Spinner sPlayersLvl = (Spinner) findViewById(R.id.spinnerPlayers);
        sPlayersLvl.setAdapter(playerslvlAdapter);

        // Matching by name keeps the restored selection right even after players are added,
        // removed or re-sorted since the position was saved.
        findNameForSpinner(SelectedPlName);
        // Overwrites the position read from preferences with the 0-based index of the matched
        // name.
        playerslvl = plName_spinner_pos;

        // Placeholder no-op listener; SpinnerPlayersListener replaces it at the end of onCreate.
        sPlayersLvl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        sPlayersLvl.setSelection(playerslvl);

        // Installed after setSelection so that changes of selection persist the chosen player
        // through selectSpinnerPlayers.
        SpinnerPlayersListener();

    }
    /**
     * Sets plName_spinner_pos to the index of the saved name in playersArray. A null or blank name
     * gives 0. When several entries are equal, the last match wins. When nothing matches, the
     * field keeps its previous value, which is 0 on the first call.
     */
    void findNameForSpinner(String savedPlName) {
        if (savedPlName == null || savedPlName.trim().isEmpty()) {
            plName_spinner_pos = 0;
        } else {
            // Bounded by players_numb, which equals playersArray.length when players exist; with
            // no players the loop does not run, so the result stays unchanged.
            for (int a = 0; a< players_numb; a++) {
                if (savedPlName.equals(playersArray[a])) {
                    plName_spinner_pos = a;
                }
            }
        }
    }

    /**
     * Fills playersArray and idplayersArray from Players_table in two passes, first counting the
     * rows and then reading them. It reads the sort setting first because that decides whether the
     * names are re-sorted. It opens its own writable database through MyDBHelper and closes it at
     * the end.
     */
    void readPlayersTable() {
        read_mState();
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db1 = myDBHelper.getWritableDatabase();
        players_numb = 0;
        Cursor c = null;
        try {
            c = db1.query("Players_table", null, null, null, null, null, null);
            if (c.moveToFirst()) {
                // Counts the rows one at a time; players_numb is the size used for both arrays.
                do {players_numb++;}while (c.moveToNext());
            } else c.close();
        } finally {if (c != null) { c.close();} }

        if (players_numb > 0) {
            playersArray  = new String[players_numb];
            idplayersArray  = new String[players_numb];
            // Second query over the same table; reading by position assumes the row count has not
            // changed since the counting pass.
            c = db1.query("Players_table", null, null, null, null, null, null);

            try {
                for (int a = 0; a< players_numb; a++){
                    // If a position cannot be reached, that slot stays null in both arrays.
                    if (c.moveToPosition(a)) {
                        playersArray[a] = c.getString(c.getColumnIndex("PlName"));
                        idplayersArray[a] = c.getString(c.getColumnIndex("id"));
                    }
                }
            } finally {if (c != null) { c.close();} }
            if (sortByName.equals("down")) {
                // Arrays.asList returns a fixed-size list backed by playersArray, so sorting names
                // reorders playersArray itself; for example "bob", "Alice" becomes "Alice", "bob".
                names = Arrays.asList(playersArray);
                Collections.sort(names, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        return s1.compareToIgnoreCase(s2);
                    }
                });
                // Sorting moved the names but not idplayersArray, so each id is looked up again by
                // name to restore the index pairing.
                try {
                    for (int a = 0; a< players_numb; a++){
                        whereClause = "PlName =?";
                        whereArgs = new String[] {playersArray[a]};
                        c = db1.query("Players_table", null,
                                whereClause, whereArgs,
                                null, null, null);

                        // Takes the first row with that name, so two players with the same name
                        // both get the first one's id.
                        if (c.moveToFirst()) {
                            idplayersArray[a] = String.valueOf(c.getInt(c.getColumnIndex("id")));
                        }
                        c.close();
                    }
                } finally {if (c != null) { c.close();} }

            }
        } else {
            // Placeholder entry so the spinner has something to show; players_numb stays 0, so
            // every button and spinner click is refused with a toast.
            playersArray  = new String[1];
            playersArray[0] = getResources().getString(R.string.no_player);
        }

        db1.close();
    }

    /**
     * Reads the spinner's current index, stores it plus one in playerslvl and stores the matching
     * name, then persists both; for example index 2 saves position 3 and playersArray[2].
     */
    void selectSpinnerPlayers() {

        Spinner sPlayersLvl = (Spinner) findViewById(R.id.spinnerPlayers);
        playerslvl = sPlayersLvl.getSelectedItemPosition() + 1;
        // Indexes playersArray with the 0-based position, so the name always matches the visible
        // entry.
        SelectedPlName = playersArray[sPlayersLvl.getSelectedItemPosition()];
        savePlayersLvl();
    }

    /**
     * Writes the position and name to MyPref; apply commits asynchronously, but later reads in
     * this process already see the new values.
     */
    public void savePlayersLvl() {
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(SavedPlayersLvlSpinner, playerslvl);
        editor.putString(SavedPlayersNameSpinner, SelectedPlName);
        editor.apply();
    }

    void readPlayersLvl() {
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Defaults to 1 when nothing was saved; a stored position larger than the current player
        // count is reset to 1 below.
        playerslvl = sharedpreferences.getInt(SavedPlayersLvlSpinner, 1);
        SelectedPlName = sharedpreferences.getString(SavedPlayersNameSpinner, "Player1");
        if (playerslvl > players_numb) playerslvl = 1;
    }

    void SpinnerPlayersListener() {
        Spinner s = (Spinner) findViewById(R.id.spinnerPlayers);
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectSpinnerPlayers();
            }
            public void onNothingSelected(AdapterView<?> parentView) {}
        });
    }

    /**
     * Adds the same tinted bar-chart icon to the left of every category button. Each button gets a
     * global layout listener because getMeasuredHeight is 0 until the first layout, and the icon
     * is scaled from that height.
     */
    void setIcons() {

        btnStartx01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Loads a fresh drawable for each button, so the bounds and colour filter set on
                // one button do not change another.
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                // The icon height is two thirds of the button height, and the width keeps the
                // drawable's aspect ratio; integer maths runs left to right, for example a 90px
                // button and a 144x144 drawable give 144*90*2/3/144 = 60 by 60.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnStartx01.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnStartx01.getMeasuredHeight()*2/3);
                btnStartx01.setCompoundDrawables(drawable, null, null, null);
                // The gap between icon and text is one twentieth of the drawable's intrinsic
                // width, for example 144 / 20 = 7px.
                btnStartx01.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                // removeOnGlobalLayoutListener exists only from Jelly Bean on, so older devices
                // use the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnStartScores.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartScores.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Same sizing for the Cricket button; after its first pass it removes itself from that
        // button's observer, so it does not run again on each later layout.
        btnStartCr.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnStartCr.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnStartCr.getMeasuredHeight()*2/3);
                btnStartCr.setCompoundDrawables(drawable, null, null, null);
                btnStartCr.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnStartCr.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartCr.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Same icon sizing and one-time removal for the Big Round button.
        btnStartBr.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnStartBr.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnStartBr.getMeasuredHeight()*2/3);
                btnStartBr.setCompoundDrawables(drawable, null, null, null);
                btnStartBr.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnStartBr.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartBr.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Same icon sizing and one-time removal for the Scores button.
        btnStartScores.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnStartScores.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnStartScores.getMeasuredHeight()*2/3);
                btnStartScores.setCompoundDrawables(drawable, null, null, null);
                btnStartScores.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnStartScores.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartScores.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Same icon sizing and one-time removal for the S20 button.
        btnStartS20.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnStartS20.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnStartS20.getMeasuredHeight()*2/3);
                btnStartS20.setCompoundDrawables(drawable, null, null, null);
                btnStartS20.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnStartS20.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartS20.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Same icon sizing and one-time removal for the 27 button.
        btnStart27.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnStart27.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnStart27.getMeasuredHeight()*2/3);
                btnStart27.setCompoundDrawables(drawable, null, null, null);
                btnStart27.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnStart27.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStart27.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Same icon sizing and one-time removal for the DDV test button.
        btnDdvTest.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnDdvTest.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnDdvTest.getMeasuredHeight()*2/3);
                btnDdvTest.setCompoundDrawables(drawable, null, null, null);
                btnDdvTest.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnDdvTest.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnDdvTest.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Same icon sizing and one-time removal for the double-sector button.
        btnDSectorGames.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnDSectorGames.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnDSectorGames.getMeasuredHeight()*2/3);
                btnDSectorGames.setCompoundDrawables(drawable, null, null, null);
                btnDSectorGames.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnDSectorGames.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnDSectorGames.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Same icon sizing and one-time removal for the check-training button, the last of the
        // set.
        btnCheckTraining.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable drawable=getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                drawable.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*btnCheckTraining.getMeasuredHeight()*2/3/drawable.getIntrinsicHeight(), btnCheckTraining.getMeasuredHeight()*2/3);
                btnCheckTraining.setCompoundDrawables(drawable, null, null, null);
                btnCheckTraining.setCompoundDrawablePadding(drawable.getIntrinsicWidth() / 20);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnCheckTraining.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnCheckTraining.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }


    /**
     * Passes the current table field to MyDBHelper.ClearAppendix on a newly opened writable
     * database, so callers must set table first; the database is closed when it returns.
     */
    void ClearAppendix() {
        MyDBHelper helper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = helper.getWritableDatabase();

        String tbl = table;
        helper.ClearAppendix(db, tbl);

        db.close();
    }

    /**
     * True only when readPlayersTable found at least one player row; every button and the spinner
     * click check it first.
     */
    public boolean validatePlayersSpinner(){
        boolean valid = true;
        if(players_numb <= 0){
            valid = false;
        }
        return valid;
    }

    /**
     * Opens the player dropdown only when players exist; otherwise it shows the add-players toast.
     */
    public void spinnerPlayersClick(View v) {
        if (validatePlayersSpinner()) {
            Spinner localSpinner = (Spinner) findViewById(R.id.spinnerPlayers);
            // Sets the persisting listener again before opening, so a choice made in this dropdown
            // is saved whatever listener was set before.
            localSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    selectSpinnerPlayers();
                }

                public void onNothingSelected(AdapterView<?> parentView) {
                    return;
                }
            });
            // Opens the dropdown programmatically, as if the spinner itself were tapped.
            localSpinner.performClick();
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Each category handler follows one order: set game and table, clear the appendix, write the
     * game to myGame, then start Start_Each_Stat. The database writes finish before startActivity,
     * and the player name passed is the last one saved by selectSpinnerPlayers.
     */
    public void btnx01Start(View v){

        if(validatePlayersSpinner()) {
            game = "x01Stat";
            // x01 statistics clear appendix data for x01_table.
            table = "x01_table";
            ClearAppendix();
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Cricket leaves table unchanged and skips ClearAppendix, so only the myGame row and the
     * intent extras are set.
     */
    public void btnCricketStart(View v){

        if(validatePlayersSpinner()) {
            game = "CRStat";
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    public void btnBigRoundStart(View v){

        if(validatePlayersSpinner()) {
            game = "BRStat";
            // Big Round, Scores, S20, 27 and DDV all clear the appendix of the shared
            // Training_table; only the game key sent differs.
            table = "Training_table";
            ClearAppendix();
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    public void btnScoresStart(View v){

        if(validatePlayersSpinner()) {
            game = "ScoresStat";
            table = "Training_table";
            ClearAppendix();
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    public void btns20GameStart(View v){

        if(validatePlayersSpinner()) {
            game = "S20Stat";
            table = "Training_table";
            ClearAppendix();
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    public void btn27GameStart(View v){

        if(validatePlayersSpinner()) {
            game = "27Stat";
            table = "Training_table";
            ClearAppendix();
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    public void btnDdvTestStart(View v){

        if(validatePlayersSpinner()) {
            game = "DDVStat";
            table = "Training_table";
            ClearAppendix();
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    public void btnDSectorStart(View v){

        if(validatePlayersSpinner()) {
            game = "DSectorStat";
            // Double-sector statistics use their own Double_Training_table.
            table = "Double_Training_table";
            ClearAppendix();
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }
    public void btnCheckTrainingStart(View v){

        if(validatePlayersSpinner()) {
            game = "CheckTR";
            // Check-training statistics use Check_Training_table.
            table = "Check_Training_table";
            ClearAppendix();
            sendGame();
            Intent intent = new Intent(this, Start_Each_Stat.class);
            intent.putExtra("receivedGame", game);
            intent.putExtra("start_from_players_key", "OK");
            intent.putExtra("start_from_players_name", SelectedPlName);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(),getResources().getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action-bar up arrow acts the same as the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the whole contents of myGame with one row whose Game column holds the current game
     * key. If the insert fails, SQLiteDatabase.insert returns -1 rather than throwing, and the
     * table is left empty.
     */
    public void sendGame(){

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // clear the table
        db.delete("myGame", null, null);

        // Insert new line
        ContentValues cv = new ContentValues();
        // Column name in the myGame table.
        String name = "Game";
        cv.put(name, game);
        db.insert("myGame", null, cv);
        db.close();
    }

    /**
     * Loads the name-sort setting; the default "down" turns sorting on when nothing has been
     * saved.
     */
    void read_mState() {
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        sortByName = sharedpreferences.getString(sort_by_name_state, "down");
    }

    /**
     * Shows a help dialog whose title and body come from string resources. setCancelable(false)
     * stops back presses and outside taps from closing it, so only the OK button or the image
     * closes it.
     */
    void AlertHelp() {

        textToAlertHelp = String.valueOf(getResources().getText(R.string.app_name_extended_stat_alert));
        textToAlertTop = String.valueOf(getResources().getText(R.string.app_name_extended_stat));

        LayoutInflater inflater = this.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(Start_All_Stat.this, R.style.AlertDialogCustom);
        builder.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);
        final AlertDialog alert = builder.create();

        // The dialog is shown before its window is resized and before its views are looked up,
        // because the inflated layout is attached to the dialog only once it is shown.
        alert.show();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int screenWidthInPixels = (getResources().getDisplayMetrics().widthPixels);
        params.copyFrom(alert.getWindow().getAttributes());
        // Width is nine tenths of the screen width in pixels, for example 1080 * 9 / 10 = 972.
        params.width = screenWidthInPixels*9/10;
        alert.getWindow().setAttributes(params);

        // Uses the ids of the shared dialog_d0_x01 layout; its two text views receive the title
        // and the help text.
        ImageView image_d3 = (ImageView) alert.findViewById(R.id.image_d3);
        Button btn_d3_3 = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_1 = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_2 = (TextView) alert.findViewById(R.id.text_d3_pldart);
        text_d3_1.setText(String.valueOf(textToAlertTop));
        text_d3_2.setText(String.valueOf(textToAlertHelp));
        btn_d3_3.setText("OK");

        // OK closes the dialog.
        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        // Tapping the image also closes it, as a second way out of the non-cancelable dialog.
        image_d3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

}

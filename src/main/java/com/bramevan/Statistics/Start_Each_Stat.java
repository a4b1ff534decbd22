/*
 * Builds the statistics start screen for whichever game arrives in the launching Intent, choosing
 * controls by testing the resolved game name against a series of CommonCostants checks. Every
 * branch binds its own set of stat buttons and relabels some of them. Sector games also get a
 * sector spinner, and range games also get number pickers, preset buttons and a one-number/range
 * toggle. The string constants name saved preference keys, and the int fields hold the state those
 * controls read and change. onCreate must finish before any toggle or preset handler runs, because
 * the handlers use the views it binds.
 */
package com.bramevan.Statistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.Toast;
import android.content.Context;
import android.view.WindowManager;
import com.bramevan.DDV.FullHistActivityDDV;
import com.bramevan.x01.FullHistActivity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MenuItem;
import android.graphics.Paint;
import android.view.Menu;
import com.bramevan.Common.IncreaseValue;
import com.bramevan.Common.Normativs;
import java.lang.reflect.Field;
import java.util.Arrays;

// Statistics start screen: reads the received game and its settings, finds and wires the stat buttons,
// spinners, number pickers and preset buttons for each game type, and handles the one-number mode.
public class Start_Each_Stat extends AppCompatActivity {
	
	/**
	 * Raw game name taken from the Intent; game and gamePrefix are read by the branch tests and
	 * are never assigned from this value directly here.
	 */
	String receivedGame;
	String game;
	String gamePrefix;

	/**
	 * The "NO" defaults only last until onCreate, which replaces them with the Intent extras;
	 * getStringExtra gives null when an extra is absent, so these can end up null.
	 */
	String start_from_players_key = "NO";
	String start_from_players_name = "NO";
	MyDBHelper myDBHelper;
	/**
	 * Copied from the static MyDBHelper.dbVer when the activity instance is constructed, so later
	 * changes to the static field are not seen.
	 */
	int dbVer = MyDBHelper.dbVer;

	/**
	 * Used as a 1-based spinner level: onCreate selects index sectorslvl - 1, so any value left at
	 * 0 points before the first entry.
	 */
	int sectorslvl = 0;
	int playerslvl = 0;

	//BR
	TextView btnStartStat0, btnStartStat1, btnStartStat2, btnStartStat3, btnStartStat4, btnStartStat5, btnStartStat6, btnStartStat7, btnStartStat8, btnStartStat10, btnStartStat11;
	//CT
	TextView btnOneNumber, btnRange, btn1, btn2, btn3, btn4, btn5, btn6;
	/**
	 * 1 means range mode and 0 means one-number mode; only buttonOneNumberActive here sets it to
	 * 0.
	 */
	int btnRangeState = 1;
	//menu
	SharedPreferences prefs1 = null;


	private static final int PERMISSION_REQUEST_CODE = 123;
	private static final String TAG = "myLogs";
	
	private boolean goneIconsSet = false;

	//values numberPickers initial
	final String SavedNumberFrom = "SavedNumberFrom_stat";
	/**
	 * Preference key paired with SavedNumberFrom for the picker bounds.
	 */
	final String SavedNumberTo = "SavedNumberTo_stat";

	LinearLayout ll_np_all;
	LinearLayout ll_np_1;
	LinearLayout ll_np_2;
	LinearLayout ll_presets;
	LinearLayout linearTestUpButtons;
	TextView tv_line;

	/**
	 * Three pickers each for the lower and upper bound, bound by numberPickersInit.
	 */
	NumberPicker np_from_1, np_from_2, np_from_3;
	NumberPicker np_to_1, np_to_2, np_to_3;
	String[] players;
	//players End

	int initialValueFrom;
	int initialValueTo;

	//buttons presets
	// статистика диапазон 1/0

	final String SavedButtonRange = "SavedButtonRange_stat";

	/**
	 * 0 means no preset chosen.
	 */
	int btnPreset=0; //без пресета

	//dialog
	String alertMessage = "alertMessage";
	/**
	 * Bounds of up to three ranges, kept as from/to pairs.
	 */
	int firstFrom;
	int firstTo;
	int secondFrom;
	int secondTo;
	int thirdFrom;
	int thirdTo;

	//values initial presets
	int btn1PresetFrom = 40;
	/**
	 * The six default presets are adjoining ranges, each starting where the previous one ends:
	 * 40-60, 60-80, 80-100, 100-120, 120-140 and 140-170, the last one wider at 30.
	 */
	int btn1PresetTo = 60;
	int btn2PresetFrom = 60;
	int btn2PresetTo = 80;
	int btn3PresetFrom = 80;
	int btn3PresetTo = 100;
	int btn4PresetFrom = 100;
	int btn4PresetTo = 120;
	int btn5PresetFrom = 120;
	int btn5PresetTo = 140;
	int btn6PresetFrom = 140;
	int btn6PresetTo = 170;
	//values presets
	final String Saved_btn1PresetFrom = "Saved_btn1PresetFrom_stat";
	/**
	 * Each preset bound has its own preference key, suffixed _stat like the other keys in this
	 * screen.
	 */
	final String Saved_btn1PresetTo = "Saved_btn1PresetTo_stat";
	final String Saved_btn2PresetFrom = "Saved_btn2PresetFrom_stat";
	final String Saved_btn2PresetTo = "Saved_btn2PresetTo_stat";
	final String Saved_btn3PresetFrom = "Saved_btn3PresetFrom_stat";
	final String Saved_btn3PresetTo = "Saved_btn3PresetTo_stat";
	final String Saved_btn4PresetFrom = "Saved_btn4PresetFrom_stat";
	final String Saved_btn4PresetTo = "Saved_btn4PresetTo_stat";
	final String Saved_btn5PresetFrom = "Saved_btn5PresetFrom_stat";
	final String Saved_btn5PresetTo = "Saved_btn5PresetTo_stat";
	final String Saved_btn6PresetFrom = "Saved_btn6PresetFrom_stat";
	final String Saved_btn6PresetTo = "Saved_btn6PresetTo_stat";


	//GRAPHICS
	int rotateTime=300;

	//расширенная статистика X01
	int gameType = 501;

	// Preferences & ThemeMode
	public static final String APP_PREFERENCES = "mysettings";
	/**
	 * Preference file name and theme key, both public so other classes can read the same entry.
	 */
	public static final String APP_PREFERENCES_THEME = "Theme";

	SharedPreferences sharedpreferences;

	public static final String MyPREF = "MyPref" ;
	public static final String SavedGameType = "SavedGameType";


	//stat
	//x01 additional function
	final String SavedStatType = "1";

	LinearLayout x01Layout;
	EditText gameEditText;
	//stat

	String SavedreceivedGame = "SavedreceivedGame";
	/**
	 * Separate saved keys for the single-sector and double-sector spinners, so each keeps its own
	 * choice.
	 */
	final String SavedSectorsLvlSpinner = "SavedSectorsLvlSpinner";
	final String SavedDSectorsLvlSpinner = "SavedDSectorsLvlSpinner";
	LinearLayout spinnerLayout;
	TextView spinnerSectorsImage;

	//spinner
	SharedPreferences prefs=null;
	/**
	 * Default game name for sector statistics.
	 */
	String gameOnStart = "Sector20";
	/**
	 * 21 labels where index 0 is "Bull" and index i from 1 to 20 shows 21 - i, so index 1 is "20"
	 * and index 20 is "1"; level 2 therefore selects "20".
	 */
	String[] sectors = new String[]{"Bull","20","19","18","17","16","15","14","13","12","11","10","9","8","7","6","5","4","3","2","1"};
	/**
	 * Matches sectors index for index with doubles: index 0 is "D25" and index 1 is "D20".
	 */
	String[] sectorsD = new String[]{"D25","D20","D19","D18","D17","D16","D15","D14","D13","D12","D11","D10","D9","D8","D7","D6","D5","D4","D3","D2","D1"};

	/**
	 * Starts at 0.
	 */
	int savedState = 0;



    /**
     * The extras are read before super.onCreate, so the fields are set before any branch below
     * uses them.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	  
	  	Intent intent = getIntent();
		receivedGame = intent.getStringExtra("receivedGame");
		start_from_players_key = intent.getStringExtra("start_from_players_key");
		start_from_players_name = intent.getStringExtra("start_from_players_name");
		
		super.onCreate(savedInstanceState);
		// Shows the action bar's up arrow.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Must run before the branch tests, since each one dereferences game and a null game would
		// throw on game.equals.
		readGame();

		// The branches are independent ifs, not else-ifs, so a game that matches several of them
		// binds and relabels the same fields again, and the last matching branch's text wins.
		if (CommonCostants.validateBRStatType(game)) {

			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat3 = (TextView) findViewById(R.id.btn_brStat3);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);
			btnStartStat5 = (TextView) findViewById(R.id.btn_brStat5);
			btnStartStat7 = (TextView) findViewById(R.id.btn_brStat7);
			btnStartStat11 = (TextView) findViewById(R.id.btn_brStat11);
		}
		// Single | is the non-short-circuit OR, so every validator is called even after an earlier
		// one returns true.
		if ( game.equals("S20Stat")
				|  CommonCostants.validateSectorGameStat(game)
				|  CommonCostants.validateSectorGameStatPointsGraph(game)  
				|  CommonCostants.validateSectorGameStatTable(game)  
				|  CommonCostants.validateSectorGameStatGraphBest(game)    
				|  CommonCostants.validateSectorGameThrowWeight(game)    
				|  CommonCostants.validateSectorGameStatGraph(game)   
				|  game.equals("SSectorFavSector")) {
			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat3 = (TextView) findViewById(R.id.btn_brStat3);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);
			btnStartStat5 = (TextView) findViewById(R.id.btn_brStat5);
			btnStartStat7 = (TextView) findViewById(R.id.btn_brStat7);
			spinnerSectorsImage = (TextView) findViewById(R.id.spinnerSectorsImage);
			spinnerLayout = (LinearLayout) findViewById(R.id.spinnerLayout);


			// In sector games the third stat button shows the throw-weight label instead of its
			// layout text.
			btnStartStat3.setText(getResources().getString(R.string.extended_stat_x01_throw_weight));
			btnStartStat11 = (TextView) findViewById(R.id.btn_brStat11);
			// The saved level has to be loaded before the spinner selection below, which uses
			// sectorslvl.
			readSectorsLvl();

			// Items are drawn with spinner_sector and the open list with spinner_dropdown.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_sector, sectors);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown);

			Spinner spinner = (Spinner) findViewById(R.id.spinnerSectors);
			spinner.setAdapter(adapter);
			// Both callbacks are empty, so choosing an item updates only the spinner's own
			// selection here.
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,
						long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// Converts the 1-based level to an index: level 1 selects "Bull", and level 21 selects
			// "1".
			spinner.setSelection(sectorslvl - 1);
			// Called after the selection is set.
			setSectorsImage();
		}

		// Score games relabel two buttons: the third shows throw weight and the second shows the
		// average-throw label.
		if (CommonCostants.validateScoresStatType(game)) {

			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat3 = (TextView) findViewById(R.id.btn_brStat3);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);

			btnStartStat3.setText(getResources().getString(R.string.extended_stat_x01_throw_weight));

			btnStartStat6 = (TextView) findViewById(R.id.btn_brStat6);
			btnStartStat7 = (TextView) findViewById(R.id.btn_brStat7);
			btnStartStat2.setText(getResources().getString(R.string.extended_stat_br_averageThrow));

		}


		// X01 games show nine buttons, from 0 to 8, with their own labels, and bind the x01 layout
		// and game-number field.
		if (CommonCostants.validateX01StatType(game)) {
			x01Layout = (LinearLayout) findViewById(R.id.x01Layout);
			gameEditText = (EditText) findViewById(R.id.gameEditText);

			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat3 = (TextView) findViewById(R.id.btn_brStat3);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);

			btnStartStat1.setText(getResources().getString(R.string.extended_stat_x01_avg_legs));
			btnStartStat2.setText(getResources().getString(R.string.extended_stat_x01_avg_games));
			btnStartStat3.setText(getResources().getString(R.string.extended_stat_x01_win_legs));
			btnStartStat4.setText(getResources().getString(R.string.extended_stat_x01_checkouts));
			btnStartStat5 = (TextView) findViewById(R.id.btn_brStat5);
			btnStartStat5.setText(getResources().getString(R.string.extended_stat_x01_totals_games));
			btnStartStat6 = (TextView) findViewById(R.id.btn_brStat6);
			btnStartStat6.setText(getResources().getString(R.string.extended_stat_x01_totals_games_all));
			btnStartStat7 = (TextView) findViewById(R.id.btn_brStat7);
			btnStartStat7.setText(getResources().getString(R.string.extended_stat_x01_fav_scores));
			btnStartStat8 = (TextView) findViewById(R.id.btn_brStat8);
			btnStartStat8.setText(getResources().getString(R.string.extended_stat_x01_win_legs_pie));

			// Called after all buttons are bound.
			readGameType();
		}



		// DDV games bind five buttons and relabel only the second and third.
		if (CommonCostants.validateDDVStatType(game)) {
			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat3 = (TextView) findViewById(R.id.btn_brStat3);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);

			btnStartStat1.setText(getResources().getString(R.string.extended_stat_ddvindex));
			btnStartStat2.setText(getResources().getString(R.string.extended_stat_ddv_hits));

		}

		// An exact name match, with no validator; the buttons keep their layout text.
		if ( game.equals("CRStat")) {
			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat3 = (TextView) findViewById(R.id.btn_brStat3);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);
		}

		if ( CommonCostants.validate27StatType(game)) {

			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat3 = (TextView) findViewById(R.id.btn_brStat3);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);
			btnStartStat5 = (TextView) findViewById(R.id.btn_brStat5);
			btnStartStat7 = (TextView) findViewById(R.id.btn_brStat7);
			btnStartStat11 = (TextView) findViewById(R.id.btn_brStat11);
		}
		// Same build as the single-sector branch but filled from sectorsD, with the throw-weight
		// relabel made before readSectorsLvl.
		if ( game.equals("DSectorStat")
				|  CommonCostants.validateDSectorGameStat(game)
				|  CommonCostants.validateDSectorGameStatPointsGraph(game)
				|  CommonCostants.validateDSectorGameStatTable(game)
				|  CommonCostants.validateDSectorGameStatGraphBest(game)
				|  CommonCostants.validateDSectorGameThrowWeight(game)
				|  game.equals("DSectorFavDouble")) {
			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat3 = (TextView) findViewById(R.id.btn_brStat3);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);
			btnStartStat5 = (TextView) findViewById(R.id.btn_brStat5);
			btnStartStat7 = (TextView) findViewById(R.id.btn_brStat7);
			btnStartStat11 = (TextView) findViewById(R.id.btn_brStat11);
			spinnerSectorsImage = (TextView) findViewById(R.id.spinnerSectorsImage);
			spinnerLayout = (LinearLayout) findViewById(R.id.spinnerLayout);

			btnStartStat3.setText(getResources().getString(R.string.extended_stat_x01_throw_weight));

			readSectorsLvl();

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_sector, sectorsD);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown);

			Spinner spinner = (Spinner) findViewById(R.id.spinnerSectors);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,
						long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// Level 1 selects "D25" and level 2 selects "D20".
			spinner.setSelection(sectorslvl - 1);
			setDSectorsImage();

		}

		// CT games get the number pickers, the one-number/range toggle and six preset buttons;
		// btnStartStat3 is not bound in this branch.
		if ( CommonCostants.validateCTStatType(game)) {
			ll_np_all = (LinearLayout) findViewById(R.id.ll_np_all);
			ll_np_1 = (LinearLayout) findViewById(R.id.ll_np_1);
			ll_np_2 = (LinearLayout) findViewById(R.id.ll_np_2);
			tv_line = (TextView) findViewById(R.id.tv_line);

			btnOneNumber = (TextView) findViewById(R.id.btnOneNumber);
			btnRange = (TextView) findViewById(R.id.btnRange);
			ll_presets = (LinearLayout)findViewById(R.id.ll_presets);
			linearTestUpButtons = (LinearLayout)findViewById(R.id.linearTestUpButtons);
			LinearLayout.LayoutParams layoutParams;
			layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);

			// Each toggle button runs only its own mode method.
			btnOneNumber.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttonOneNumberActive();
				}
			});
			btnRange.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttonRangeActive();
				}
			});

			btnStartStat0 = (TextView) findViewById(R.id.btn_brStat0);
			btnStartStat10 = (TextView) findViewById(R.id.btn_brStat10);
			btnStartStat7 = (TextView) findViewById(R.id.btn_brStat7);
			btnStartStat1 = (TextView) findViewById(R.id.btn_brStat1);
			btnStartStat2 = (TextView) findViewById(R.id.btn_brStat2);
			btnStartStat4 = (TextView) findViewById(R.id.btn_brStat4);
			btnStartStat11 = (TextView) findViewById(R.id.btn_brStat11);

			btn1 = (TextView) findViewById(R.id.btn1);
			btn2 = (TextView) findViewById(R.id.btn2);
			btn3 = (TextView) findViewById(R.id.btn3);
			btn4 = (TextView) findViewById(R.id.btn4);
			btn5 = (TextView) findViewById(R.id.btn5);
			btn6 = (TextView) findViewById(R.id.btn6);


			// Order matters: the pickers are set up first, then the saved numbers are read, then
			// checkNumberInitial is called with initialValueFrom and initialValueTo as they stand
			// after that read.
			numberPickersInit();
			readNumPickNumbers();
			checkNumberInitial(initialValueFrom,initialValueTo);

			// Each label is built from the preset fields as they are at this point; with the
			// defaults, btn1 reads "40-60".
			btn1.setText(btn1PresetFrom + "-" + btn1PresetTo);
			btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The handler receives a null View, so onClick1 to onClick6 must not use their
					// argument.
					onClick1(null);
				}
			});
			btn2.setText(btn2PresetFrom + "-" + btn2PresetTo);
			btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClick2(null);
				}
			});
			btn3.setText(btn3PresetFrom + "-" + btn3PresetTo);
			btn3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClick3(null);
				}
			});
			btn4.setText(btn4PresetFrom + "-" + btn4PresetTo);
			btn4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClick4(null);
				}
			});
			btn5.setText(btn5PresetFrom + "-" + btn5PresetTo);
			btn5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClick5(null);
				}
			});
			btn6.setText(btn6PresetFrom + "-" + btn6PresetTo);
			btn6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClick6(null);
				}
			});

			// Runs after all six labels and listeners are set.
			initPresetButtons();
			
		}

        // Runs for every game type, after all branches.
        setIcons();
       
	}


	/**
	 * Switches the CT screen to one-number mode. It needs the views bound in onCreate's CT branch,
	 * including btnStartStat1, 2, 4 and 10 and tv_line, and it throws on any other game type
	 * because those fields stay null.
	 */
	void buttonOneNumberActive() {
		// The selected button takes the highlight text colour and the other goes back to primary
		// text.
		btnOneNumber.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
		btnRange.setTextColor(getResources().getColor(R.color.colorPrimaryText));
		// Hides the separator and the second picker row, so only the first bound is shown.
		tv_line.setVisibility(View.GONE);
		ll_np_2.setVisibility(View.GONE);
		// The weight sum of the picker container is changed now that the second row is gone.
		ll_np_all.setWeightSum(70);
		linearTestUpButtons.setVisibility(View.VISIBLE);
		// Buttons 10 and 4 are hidden in this mode.
		btnStartStat10.setVisibility(View.GONE);
		btnStartStat4.setVisibility(View.GONE);


		// Adds the one-number label in brackets, giving for example "<throws label> (<one
		// number>)".
		btnStartStat1.setText(getResources().getString(R.string.extended_stat_x01_totals_throwsnumb)+" ("+getResources().getString(R.string.one_number)+")");
		btnStartStat2.setText(getResources().getString(R.string.extended_stat_br_bestSect)+" ("+getResources().getString(R.string.one_number)+")");
		// Marks one-number mode, replacing the starting range value of 1.
		btnRangeState = 0;
		saveBtnRangeState();
	}

    /*
     * Switches a statistics-start screen into range mode and checks a typed game number.
     * buttonRangeActive recolours the two mode buttons, shows the second picker, the divider and two
     * extra start buttons, hides the top button row, relabels two buttons and records state 1 in
     * btnRangeState. On the first switch only, setIconsGone adds icons to the two extra buttons once
     * layout has measured them. validateGameType turns the typed game number into gameType and saves
     * it.
     */


    void buttonRangeActive() {
        btnRange.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btnOneNumber.setTextColor(getResources().getColor(R.color.colorPrimaryText));

        // Weights of ll_np_all's children are now shared against a total of 150, with ll_np_2 made
        // visible below.
        ll_np_all.setWeightSum(150);

        tv_line.setVisibility(View.VISIBLE);

        ll_np_2.setVisibility(View.VISIBLE);

        linearTestUpButtons.setVisibility(View.GONE);

        btnStartStat10.setVisibility(View.VISIBLE);
        btnStartStat4.setVisibility(View.VISIBLE);

        // Runs before the buttons are measured, so setIconsGone only registers listeners and the
        // icons appear after the next layout pass.
        if (!goneIconsSet) {
            setIconsGone();
            goneIconsSet = true;
        }

        btnStartStat1.setText(getResources().getString(R.string.extended_stat_x01_totals_throwsnumb));
        btnStartStat2.setText(getResources().getString(R.string.extended_stat_br_bestSect));

        btnRangeState = 1;
        saveBtnRangeState();
    }

    //Checks validation of entered game mode
    private boolean validateGameType() {
        Resources res = getResources();

        // Empty input returns false after focusing the field and showing a toast; any other text
        // is parsed into gameType and saved before returning true.
        if (gameEditText.getText().length() != 0) {
            gameType = Integer.parseInt(gameEditText.getText().toString());
            saveGameType();
            return true;
        } else {
            gameEditText.requestFocus();
            Toast.makeText(getBaseContext(), res.getText(R.string.input_game_type), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public String getReceivedGame() {
        return receivedGame;
    }

    void setIconsGone(){
        // Measured height is still zero until layout runs, so icon sizing is deferred to a global
        // layout callback.
        ViewTreeObserver vto =  btnStartStat10.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Drawable drawableCaricE10 = getResources().getDrawable( R.drawable.baseline_list_black_48dp );
                drawableCaricE10.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                // Icon height is two thirds of the button's measured height and width keeps the
                // aspect ratio, multiplying before dividing to limit integer truncation: a 48×48
                // icon on a 120 px button gives 48*120*2/3/48 = 80 wide and 80 high.
                drawableCaricE10.setBounds( 0, 0, ((drawableCaricE10.getIntrinsicWidth())*btnStartStat10.getMeasuredHeight()*2/3)/(drawableCaricE10.getIntrinsicHeight()), btnStartStat10.getMeasuredHeight()*2/3 );
                btnStartStat10.setCompoundDrawables( drawableCaricE10, null, null, null );
                // Padding is an integer twentieth of the icon's intrinsic width, e.g. 48/20 = 2
                // px.
                btnStartStat10.setCompoundDrawablePadding(drawableCaricE10.getIntrinsicWidth()/20);

                // Removes the listener after its first run so later layouts don't rebuild the
                // icon; API levels below 16 only offer the older removal method name.
                if (Build.VERSION.SDK_INT < 16) {
                    btnStartStat10.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartStat10.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        ViewTreeObserver vto2 =  btnStartStat4.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Same sizing and one-shot removal as the first listener, applied to btnStartStat4
                // with its own icon.
                Drawable drawableCaricE4 = getResources().getDrawable( R.drawable.baseline_table_chart_black_48dp);
                drawableCaricE4.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                drawableCaricE4.setBounds( 0, 0, ((drawableCaricE4.getIntrinsicWidth())*btnStartStat4.getMeasuredHeight()*2/3)/(drawableCaricE4.getIntrinsicHeight()), btnStartStat4.getMeasuredHeight()*2/3 );
                btnStartStat4.setCompoundDrawables( drawableCaricE4, null, null, null );
                btnStartStat4.setCompoundDrawablePadding(drawableCaricE4.getIntrinsicWidth()/20);

                if (Build.VERSION.SDK_INT < 16) {
                    btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /*
     * Gives each statistics button of this activity a left-side icon that depends on the game type
     * held in game. setIcons tests game against one family of game types after another, using
     * CommonCostants validators or string literals. Each family that matches registers a one-shot
     * layout listener on a fixed set of buttons. When a button finishes its first layout, its listener
     * loads a list, bar, line, table or pie drawable and tints it with colorIcon. It then scales the
     * drawable to two thirds of the button's measured height, sets it as the left compound drawable
     * and removes itself. The TextView fields and game must be assigned before setIcons runs, because
     * every matching branch reads them straight away.
     */

    /**
     * The class extends AppCompatActivity, so getResources() inside every anonymous listener resolves
     * against this activity. Each listener is an inner class that holds a reference to the activity
     * until it removes itself from its observer, which happens on the first layout pass after
     * registration. No lifecycle method is shown here, so whatever calls setIcons must do so after the
     * button fields are bound to their views.
     */


    // Attaches a tinted icon to each stat button, chosen by the game type, once the buttons are laid out.
    void setIcons() {

        // Branch for the game types accepted by validateCTStatType. It covers seven buttons: 0 and
        // 10 get the list icon, 1 and 2 get the bar chart, 4 gets the table chart, and 7 and 11
        // get the pie chart. Buttons 3, 5, 6 and 8 get nothing from this branch. Each if in
        // setIcons is independent rather than an else-if chain. A game string accepted by two
        // validators would therefore register two listeners on the same button, and whichever
        // listener runs last decides the icon.
        if (CommonCostants.validateCTStatType(game)) {

            // The icon is set from a global-layout callback instead of directly, because
            // getMeasuredHeight() is 0 until the button has been measured. The bounds below are
            // derived from that height. Registering now and acting on the first layout pass means
            // the measured height is known when the drawable is sized. If the button is already
            // laid out, the callback waits for the next layout pass of its tree.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        // onGlobalLayout is the only method of
                        // ViewTreeObserver.OnGlobalLayoutListener. It is called on the UI thread
                        // after each layout pass of the view tree the button belongs to, for every
                        // registered listener. The annotation makes the compiler reject a
                        // signature that does not match the interface, which would otherwise leave
                        // this body silently uncalled.
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // PorterDuff MULTIPLY multiplies the drawable's channels by the filter
                            // color's channels, alpha included, each scaled into the zero-to-one
                            // range. The tinted result can therefore never be brighter or more
                            // opaque than either input. A fully transparent colorIcon would make
                            // the icon invisible, and a fully opaque white one would leave the
                            // drawable unchanged. setColorFilter must run before the drawable is
                            // handed to the button, so that it is already tinted on the first
                            // draw.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            // The gap between icon and text is derived from the drawable's
                            // intrinsic width, not from the scaled width set by setBounds. It
                            // therefore stays the same no matter how tall the button is measured.
                            // Integer division truncates: an intrinsic width of 144 px gives 144 /
                            // 20 = 7 px, 48 gives 2, and anything below 20 gives 0, so there is no
                            // gap at all.
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);

                            // removeOnGlobalLayoutListener only exists from API level 16
                            // (JELLY_BEAN) onward. On older levels only
                            // removeGlobalOnLayoutListener is available, so the branch picks the
                            // method the running platform has. Calling the newer name on an older
                            // platform would throw NoSuchMethodError. Both calls take the same
                            // listener object, passed as this.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                // Unregistering inside the callback makes the icon setup one-shot.
                                // Without it, every later layout pass would reload the drawable,
                                // re-tint and re-bound it, and call setCompoundDrawables again.
                                // That call itself requests another layout, so the work would keep
                                // repeating. The observer is fetched again here instead of reusing
                                // the one from registration, because a view's observer can change
                                // once it is attached to a window.
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                // On API 16 and above the current method name is used; its effect
                                // is the same removal as in the other branch.
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 10 is given the list icon here, and this CT branch is the only place in
            // setIcons that registers anything on button 10. For every other game family, button
            // 10 keeps the drawables it already had. The steps mirror button 0's listener above:
            // load, tint, bound to two thirds of the measured height, attach on the left.
            btnStartStat10.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // This has the same tint step as button 0. Each callback calls
                            // getResources() and getDrawable itself, so a listener works
                            // independently of the others and of the order in which they fire.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat10.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat10.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat10.setCompoundDrawables(d, null, null, null);
                            btnStartStat10.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 7 gets the pie-chart icon in every family that names it: CT, X01, BR, scores,
            // sector, 27. Only the DDV family leaves button 7 alone. The bound calculation keeps
            // the aspect ratio through integer arithmetic. For example, an intrinsic size of 96 by
            // 48 px and a measured height of 60 px give a height of 60 * 2 / 3 = 40. The width is
            // (96 * 60 * 2 / 3) / 48 = 3840 / 48 = 80, so the 2:1 shape survives.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // The tint step is repeated for button 7's pie-chart drawable. Because
                            // it is applied before setCompoundDrawables, the button never shows
                            // the untinted drawable.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            // setCompoundDrawables, unlike
                            // setCompoundDrawablesWithIntrinsicBounds, uses whatever bounds the
                            // drawable already has. That is why setBounds has to come before it in
                            // every listener. Passing null for top, right and bottom clears any
                            // drawables the button had in those positions. The padding set here
                            // only applies between the left drawable and the text.
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The same API-level switch as in button 0's listener. It keeps the
                            // removal working on platforms older than JELLY_BEAN and on newer
                            // ones.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 1 gets the bar-chart icon in the CT, BR, scores, sector, 27 and DDV families,
            // and the line-chart icon only in X01. The height rule gives a worked case: with a
            // measured height of 100 px, 100 * 2 / 3 is 200 / 3, which truncates to 66. For a 48
            // by 48 drawable the width is 48 * 100 = 4800, times 2 is 9600, divided by 3 is 3200,
            // divided by 48 is 66. A square icon stays square even after truncation.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // The tint is applied per callback, so a change to colorIcon in
                            // resources affects every icon through this single call pattern, with
                            // no other state involved.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            // The padding is again intrinsic width divided by 20. A 48 px drawable
                            // gets a 2 px gap whatever height button 1 was measured at.
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // When the callback returns, button 1 has its final icon for this
                            // activity instance; nothing in setIcons schedules a later refresh.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 shares button 1's icon in the CT family, the bar chart. Across families,
            // button 2 shows the bar chart in CT, BR, scores, sector and 27, the line chart in
            // X01, and the pie chart in DDV.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tinting happens on the drawable object just loaded for button 2,
                            // before any bounds are set. Tinting and bounds do not depend on each
                            // other, but both must precede setCompoundDrawables.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            // If button 2 was measured 0 px tall when the callback fires, both
                            // computed bounds are 0, so the icon occupies no space. The padding
                            // from the intrinsic width is still applied, because it does not
                            // depend on the measured height.
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The listener removes itself from button 2's own observer, so the
                            // callback does not run again for button 2.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 4 gets the table-chart icon in every family that names it except X01, where
            // it gets the line chart instead. Every family registers a listener on button 4, so
            // button 4 is the one button besides 0, 1 and 2 that is touched whenever any branch
            // matches. This is consistent with DDV naming only buttons 0, 1, 2 and 4.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // The same multiply tint is applied to the table-chart drawable.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            // All intermediate arithmetic in these bounds uses int. Intrinsic
                            // width times measured height times 2 has to stay below
                            // Integer.MAX_VALUE, about 2.1 billion. A 1000 px wide drawable on a
                            // 2000 px tall button gives 4,000,000, far below that limit.
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // Removal again depends on the platform level. Removing a listener
                            // that was never added, or was already removed, has no effect, so a
                            // repeated removal would not throw.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 11 gets the pie-chart icon in the CT, BR, sector and 27 families. The X01,
            // scores and DDV families never touch it. getIntrinsicHeight() is the divisor in the
            // width formula. A drawable reporting an intrinsic height of 0 would throw
            // ArithmeticException in this callback, and one reporting -1, meaning no intrinsic
            // size, would make the width negative.
            btnStartStat11.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // The pie-chart drawable for button 11 is tinted before it is bounded
                            // and attached.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat11.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat11.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat11.setCompoundDrawables(d, null, null, null);
                            // Button 11's padding follows the same intrinsic-width-over-20 rule as
                            // every other button, so all icons of the same drawable size sit the
                            // same distance from their text.
                            btnStartStat11.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // Button 11's one-shot listener is unregistered the same way as button
                            // 0's.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat11.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat11.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
        // Branch for validateX01StatType. It covers nine buttons. Button 0 gets the list icon;
        // buttons 1 through 5 all get the line-chart icon (baseline_show_chart); buttons 6, 7 and
        // 8 get the pie chart. It is the only family that names button 8, and the only one that
        // gives button 4 something other than the table chart. Buttons 10 and 11 are not touched
        // when only this branch matches.
        if (CommonCostants.validateX01StatType(game)) {

            // Button 0 gets the list icon in every family; this is the X01 registration of it. The
            // body is identical to the CT one, so if game passed both validators, button 0 would
            // receive the same icon twice with no visible difference.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // The tint step for X01's list icon is the same as in every other
                            // branch; only the drawable resource varies between listeners.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The same platform-level check decides which removal method to call
                            // for button 0 in the X01 branch.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // In the X01 family button 1 shows the line chart instead of the bar chart used by
            // most other families. The sizing rule still yields two thirds of the measured height:
            // a 90 px button gives 90 * 2 / 3 = 60 px, and a 144 by 144 drawable gives (144 * 90 *
            // 2 / 3) / 144 = 8640 / 144 = 60 px wide.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // The line-chart drawable is tinted by the same multiply filter as all
                            // other icons.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            // The padding for button 1 in the X01 branch follows the same rule. A
                            // 144 px intrinsic width gives 144 / 20 = 7 px.
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 also shows the line chart for X01. Buttons 1 through 5 form one run of the
            // same icon in this family.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // The tint for button 2's line chart is computed here, per callback.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 3 shows the line chart in X01, BR and 27, and the pie chart in the scores and
            // sector families. The CT and DDV families leave button 3 alone.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Button 3's tint is applied before bounds and attachment, as in every
                            // listener.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // X01 is the one family where button 4 gets the line chart rather than the table
            // chart.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Button 4's line-chart drawable is tinted in the same way as the
                            // others.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 5 shows the line chart for X01 and the bar chart for the BR, sector and 27
            // families. CT, scores and DDV never register a listener on button 5.
            btnStartStat5.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Tint for button 5's line chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat5.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat5.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat5.setCompoundDrawables(d, null, null, null);
                            btnStartStat5.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 6 gets the pie chart here and in the scores family. No other family names
            // button 6, so for CT, BR, sector, 27 and DDV games it keeps its existing drawables.
            btnStartStat6.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 6's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat6.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat6.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat6.setCompoundDrawables(d, null, null, null);
                            // Button 6's padding is the intrinsic width over 20, independent of
                            // its measured height.
                            btnStartStat6.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat6.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat6.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 7 gets the pie chart, matching its icon in all other families that name it.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart in the X01 branch.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 8 is touched only by this X01 branch; for every other game family it keeps
            // its existing drawables.
            btnStartStat8.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 8's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat8.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat8.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat8.setCompoundDrawables(d, null, null, null);
                            // Button 8's gap is set from the drawable's intrinsic width, like
                            // every other button.
                            btnStartStat8.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The last X01 listener unregisters itself like the rest. After the
                            // first layout pass, none of this branch's listeners remain on their
                            // observers.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat8.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat8.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
        // Branch for validateBRStatType. It covers eight buttons. Button 0 gets the list icon;
        // buttons 1, 2 and 5 get the bar chart; button 3 gets the line chart; button 4 gets the
        // table chart; buttons 7 and 11 get the pie chart. Buttons 6, 8 and 10 are left alone. The
        // 27 family below assigns exactly the same icon to exactly the same buttons.
        if (CommonCostants.validateBRStatType(game)) {
            // The list icon is registered on button 0 for the BR family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // The BR list icon is tinted in the same way.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for BR.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the bar chart for BR, the same as button 1.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 2's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 3 gets the line chart in the BR family. This is the same as in X01 and 27,
            // and different from the pie chart used in the scores and sector families.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Tint for button 3's line chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 4 gets the table chart for BR.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );


            // Button 5 gets the bar chart in the BR family, where X01 used the line chart.
            btnStartStat5.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 5's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat5.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat5.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat5.setCompoundDrawables(d, null, null, null);
                            // Button 5's gap, intrinsic width over 20.
                            btnStartStat5.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );


            // Button 7 gets the pie chart for BR.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 11 gets the pie chart for BR; this is the last listener of the BR branch.
            btnStartStat11.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 11's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat11.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat11.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat11.setCompoundDrawables(d, null, null, null);
                            btnStartStat11.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // Button 11's listener removes itself on the first layout pass, like
                            // the other BR listeners.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat11.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat11.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

        }
        // Branch for validateScoresStatType. It covers seven buttons. Button 0 gets the list icon;
        // buttons 1 and 2 get the bar chart; button 4 gets the table chart; buttons 3, 6 and 7 get
        // the pie chart. Buttons 5, 8, 10 and 11 are untouched. It is one of two families, with
        // X01, that register anything on button 6.
        if (CommonCostants.validateScoresStatType(game)) {

            // The list icon is registered on button 0 for the scores family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // Tint for the scores-family list icon.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for scores.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the bar chart for scores.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 2's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // In the scores family button 3 shows the pie chart, where X01, BR and 27 show the
            // line chart.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 3's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 4 gets the table chart for scores.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 6 gets the pie chart for scores, as it does for X01.
            btnStartStat6.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 6's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat6.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat6.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat6.setCompoundDrawables(d, null, null, null);
                            btnStartStat6.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat6.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat6.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 7 is the last listener of the scores branch and gets the pie chart.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // The scores branch ends once button 7's listener unregisters itself.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
        // The sector branch matches the literal "S20Stat", "SSectorFavSector", "DSectorStat" and
        // "DSectorFavDouble", plus every string accepted by the listed single- and double-sector
        // validators. It uses the non-short-circuit | operator, so every validator and equals call
        // runs even after one has matched. The outcome is the same as with ||, but a null game
        // throws at the first game.equals here. On a match it covers button 0 with the list icon,
        // buttons 1, 2 and 5 with the bar chart, button 3 with the pie chart, button 4 with the
        // table chart, and buttons 7 and 11 with the pie chart.
        if (game.equals("S20Stat") | CommonCostants.validateSectorGameStat(game) | CommonCostants.validateSectorGameStatPointsGraph(game) | CommonCostants.validateSectorGameStatTable(game) | CommonCostants.validateSectorGameStatGraphBest(game) | CommonCostants.validateSectorGameThrowWeight(game) | CommonCostants.validateSectorGameStatGraph(game) | game.equals("SSectorFavSector") | game.equals("DSectorStat") | game.equals("DSectorStat") | CommonCostants.validateDSectorGameStat(game) | CommonCostants.validateDSectorGameStatPointsGraph(game) | CommonCostants.validateDSectorGameStatTable(game) | CommonCostants.validateDSectorGameStatGraphBest(game) | CommonCostants.validateDSectorGameThrowWeight(game) | game.equals("DSectorFavDouble")) {
            // The list icon is registered on button 0 for the sector family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // Tint for the sector-family list icon.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for the sector family.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the bar chart for the sector family.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 2's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 3 gets the pie chart in the sector family, as in scores. This is the only
            // difference between the sector icon set and the BR and 27 icon sets.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 3's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 4 gets the table chart for the sector family.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 5 gets the bar chart for the sector family.
            btnStartStat5.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 5's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat5.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat5.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat5.setCompoundDrawables(d, null, null, null);
                            btnStartStat5.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 7 gets the pie chart for every game this sector branch accepts, single-sector
            // and double-sector alike.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 11 gets the pie chart for the sector family.
            btnStartStat11.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 11's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat11.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat11.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat11.setCompoundDrawables(d, null, null, null);
                            btnStartStat11.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat11.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat11.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // This nested test repeats the double-sector part of the outer condition:
            // "DSectorStat", the D-sector validators and "DSectorFavDouble". It can only pass when
            // the outer condition also passed, so it never adds icons for games outside the sector
            // branch.
            if (game.equals("DSectorStat") | CommonCostants.validateDSectorGameStat(game) | CommonCostants.validateDSectorGameStatPointsGraph(game) | CommonCostants.validateDSectorGameStatTable(game) | CommonCostants.validateDSectorGameStatGraphBest(game) | CommonCostants.validateDSectorGameThrowWeight(game) | game.equals("DSectorFavDouble")) {
                // For double-sector games, button 7 receives a second listener on top of the one
                // registered above. Both load the same pie chart, with the same tint, bounds and
                // padding. Whichever runs last, button 7 ends up looking the same, and each
                // listener removes only itself.
                btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                                Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                                // Tint for the second button-7 pie chart.
                                d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                                //Keeps the original proportions of the Drawable.
                                d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                                //Replaces desired Drawable with the modified Drawable.
                                btnStartStat7.setCompoundDrawables(d, null, null, null);
                                btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                                // Only the listener that is currently running is removed here. The
                                // other button-7 listener from the outer block removes itself when
                                // it runs.
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        }
                );
            }
        }
        // Branch for validate27StatType. It assigns the same icons to the same buttons as the BR
        // branch. Button 0 gets the list icon; buttons 1, 2 and 5 get the bar chart; button 3 gets
        // the line chart; button 4 gets the table chart; buttons 7 and 11 get the pie chart.
        // Buttons 6, 8 and 10 are left alone.
        if (CommonCostants.validate27StatType(game)) {
            // The list icon is registered on button 0 for the 27 family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // Tint for the 27-family list icon.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for 27.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the bar chart for 27.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 2's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 3 gets the line chart for 27, as in X01 and BR.
            btnStartStat3.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_show_chart_black_48dp);
                            // Tint for button 3's line chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat3.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat3.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat3.setCompoundDrawables(d, null, null, null);
                            btnStartStat3.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 4 gets the table chart for 27.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 5 gets the bar chart for 27.
            btnStartStat5.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 5's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat5.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat5.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat5.setCompoundDrawables(d, null, null, null);
                            btnStartStat5.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 7 gets the pie chart for 27.
            btnStartStat7.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 7's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat7.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat7.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat7.setCompoundDrawables(d, null, null, null);
                            btnStartStat7.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat7.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat7.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 11 gets the pie chart and is the last listener of the 27 branch.
            btnStartStat11.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 11's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat11.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat11.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat11.setCompoundDrawables(d, null, null, null);
                            btnStartStat11.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat11.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat11.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

        }
        // Branch for validateDDVStatType, the smallest set. Button 0 gets the list icon, button 1
        // the bar chart, button 2 the pie chart and button 4 the table chart. It is the only
        // family that gives button 2 a pie chart. Buttons 3, 5 to 8, 10 and 11 are never touched
        // when only this branch matches.
        if (CommonCostants.validateDDVStatType(game)) {

            // The list icon is registered on button 0 for the DDV family.
            btnStartStat0.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_list_black_48dp);
                            // Tint for the DDV-family list icon.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat0.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat0.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat0.setCompoundDrawables(d, null, null, null);
                            btnStartStat0.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 1 gets the bar chart for DDV.
            btnStartStat1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_bar_chart_black_48dp);
                            // Tint for button 1's bar chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat1.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat1.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat1.setCompoundDrawables(d, null, null, null);
                            btnStartStat1.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
            // Button 2 gets the pie chart here, where the other families that name button 2 give
            // it a bar or line chart.
            btnStartStat2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_pie_chart_black_48dp);
                            // Tint for button 2's pie chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat2.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat2.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat2.setCompoundDrawables(d, null, null, null);
                            // Button 2's gap is intrinsic width over 20. A 48 px drawable gives 2
                            // px.
                            btnStartStat2.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );

            // Button 4 gets the table chart. This is the last registration in setIcons; once its
            // layout pass has run, no listener from any branch remains on its observer.
            btnStartStat4.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //Gets desired Drawable and color. Multiplies color with the Alpha transparency color.
                            Drawable d = getResources().getDrawable(R.drawable.baseline_table_chart_black_48dp);
                            // Tint for button 4's table chart.
                            d.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.MULTIPLY);
                            //Keeps the original proportions of the Drawable.
                            d.setBounds(0, 0, (d.getIntrinsicWidth() * btnStartStat4.getMeasuredHeight() * 2 / 3) / d.getIntrinsicHeight(), btnStartStat4.getMeasuredHeight() * 2 / 3);
                            //Replaces desired Drawable with the modified Drawable.
                            btnStartStat4.setCompoundDrawables(d, null, null, null);
                            // Button 4's padding follows the same rule as every other icon in this
                            // class.
                            btnStartStat4.setCompoundDrawablePadding(d.getIntrinsicWidth() / 20);
                            // Button 4's listener removes itself on its first call.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                btnStartStat4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                btnStartStat4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
    }

    /*
     * Lets the user choose which statistics view to open for a practice mode, then starts the matching
     * chart, table, history or pie screen. The mode string in receivedGame picks a branch in each
     * button handler, and that branch writes a view key into game before sendGame and startActivity
     * run. For the sector modes, a spinner position becomes a sector level and a prefix, and the
     * prefix is glued onto a view suffix to form the key. The sector level and the typed x01 game type
     * are saved in the "MyPref" preferences, so a later visit can read them back with readSectorsLvl
     * and readGameType.
     */


    /**
     * Installs a fresh selection listener on each call, replacing any earlier one, and then opens
     * the dropdown. The choice is applied only when an item is picked, not at the moment of the
     * click.
     */
    public void spinnerSectorsClick(View v) {
        Spinner spinner = findViewById(R.id.spinnerSectors);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Tests game, not receivedGame, so this matches either a mode string or any key
                // accepted by the CommonCostants sector checks. The single | operator runs every
                // check, but the result is the same as with ||.
                if(game.equals("S20Stat") | CommonCostants.validateSectorGameStat(game)| CommonCostants.validateSectorGameStatPointsGraph(game)|
                                            CommonCostants.validateSectorGameStatTable(game)| CommonCostants.validateSectorGameStatGraphBest(game)|
                                            CommonCostants.validateSectorGameThrowWeight(game)){
                    selectSpinnerSector();
                }
                // This is a separate if rather than an else, so when both tests pass both methods
                // run. The double-sector prefix and label then win because they are written last.
                if(game.equals ("DSectorStat") | CommonCostants. validateDSectorGameStat(game) | CommonCostants. validateDSectorGameStatPointsGraph(game)   |
                                                 CommonCostants. validateDSectorGameStatTable(game)| CommonCostants. validateDSectorGameStatGraphBest(game)|
                                                 CommonCostants. validateDSectorGameThrowWeight(game)){
                    selectSpinnerDSector();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // Opens the dropdown after the listener is attached, so that the very first pick is
        // already caught.
        spinner.performClick();
    }

    /**
     * Label text is 22 minus the level. For example, level 5 shows "17" and level 21 shows "1".
     * Level 1 gets the bull background and no text. Any other level, including 0, gets the plain
     * background, and the text changes only for levels 2..21.
     */
    void setSectorsImage(){
        if(this.sectorslvl==1){
            spinnerSectorsImage.setBackgroundResource(R.drawable.layer_cricket_bull);
            spinnerSectorsImage.setText("");
        }
        else{
            // The background is set before the number, so every non-bull level shares one drawable
            // and differs only in its text.
            spinnerSectorsImage.setBackgroundResource(R.drawable.layer_cricket);
            if(this.sectorslvl==2){
                spinnerSectorsImage.setText("20");
            }
            if(this.sectorslvl==3){
                spinnerSectorsImage.setText("19");
            }
            if(this.sectorslvl==4){
                spinnerSectorsImage.setText("18");
            }
            if(this.sectorslvl==5){
                spinnerSectorsImage.setText("17");
            }
            if(this.sectorslvl==6){
                spinnerSectorsImage.setText("16");
            }
            if(this.sectorslvl==7){
                spinnerSectorsImage.setText("15");
            }
            if(this.sectorslvl==8){
                spinnerSectorsImage.setText("14");
            }
            if(this.sectorslvl==9){
                spinnerSectorsImage.setText("13");
            }
            if(this.sectorslvl==10){
                spinnerSectorsImage.setText("12");
            }
            if(this.sectorslvl==11){
                spinnerSectorsImage.setText("11");
            }
            if(this.sectorslvl==12){
                spinnerSectorsImage.setText("10");
            }
            if(this.sectorslvl==13){
                spinnerSectorsImage.setText("9");
            }
            if(this.sectorslvl==14){
                spinnerSectorsImage.setText("8");
            }
            if(this.sectorslvl==15){
                spinnerSectorsImage.setText("7");
            }
            if(this.sectorslvl==16){
                spinnerSectorsImage.setText("6");
            }
            if(this.sectorslvl==17){
                spinnerSectorsImage.setText("5");
            }
            if(this.sectorslvl==18){
                spinnerSectorsImage.setText("4");
            }
            if(this.sectorslvl==19){
                spinnerSectorsImage.setText("3");
            }
            if(this.sectorslvl==20){
                spinnerSectorsImage.setText("2");
            }
            if(this.sectorslvl==21){
                spinnerSectorsImage.setText("1");
            }
        }
    }

    /**
     * Same mapping as setSectorsImage with a "D" prefix: level 2 shows "D20" and level 21 shows
     * "D1". Bull stays textless, because the bull drawable already marks it.
     */
    void setDSectorsImage(){
        if(this.sectorslvl==1){
            spinnerSectorsImage.setBackgroundResource(R.drawable.layer_cricket_bull);
            spinnerSectorsImage.setText("");
        }
        else{
            spinnerSectorsImage.setBackgroundResource(R.drawable.layer_cricket);
            if(this.sectorslvl==2){
                spinnerSectorsImage.setText("D20");
            }
            if(this.sectorslvl==3){
                spinnerSectorsImage.setText("D19");
            }
            if(this.sectorslvl==4){
                spinnerSectorsImage.setText("D18");
            }
            if(this.sectorslvl==5){
                spinnerSectorsImage.setText("D17");
            }
            if(this.sectorslvl==6){
                spinnerSectorsImage.setText("D16");
            }
            if(this.sectorslvl==7){
                spinnerSectorsImage.setText("D15");
            }
            if(this.sectorslvl==8){
                spinnerSectorsImage.setText("D14");
            }
            if(this.sectorslvl==9){
                spinnerSectorsImage.setText("D13");
            }
            if(this.sectorslvl==10){
                spinnerSectorsImage.setText("D12");
            }
            if(this.sectorslvl==11){
                spinnerSectorsImage.setText("D11");
            }
            if(this.sectorslvl==12){
                spinnerSectorsImage.setText("D10");
            }
            if(this.sectorslvl==13){
                spinnerSectorsImage.setText("D9");
            }
            if(this.sectorslvl==14){
                spinnerSectorsImage.setText("D8");
            }
            if(this.sectorslvl==15){
                spinnerSectorsImage.setText("D7");
            }
            if(this.sectorslvl==16){
                spinnerSectorsImage.setText("D6");
            }
            if(this.sectorslvl==17){
                spinnerSectorsImage.setText("D5");
            }
            if(this.sectorslvl==18){
                spinnerSectorsImage.setText("D4");
            }
            if(this.sectorslvl==19){
                spinnerSectorsImage.setText("D3");
            }
            if(this.sectorslvl==20){
                spinnerSectorsImage.setText("D2");
            }
            if(this.sectorslvl==21){
                spinnerSectorsImage.setText("D1");
            }
        }
    }

    /**
     * Reads the spinner position live, so the prefix always matches what is on screen rather than
     * a value cached by the listener. Position 0 becomes level 1 and "Bull". Position 4 becomes
     * level 5 and "S17", since the sector is 22 minus the level. For a level outside 1..21,
     * gamePrefix keeps its previous value.
     */
    void selectSpinnerSector(){
        Spinner mySpinner = (Spinner) findViewById(R.id.spinnerSectors);
        // getSelectedItemPosition is zero-based, and the +1 lines the result up with the 1-based
        // levels used by the image and preference code.
        int nSectorslvl = mySpinner.getSelectedItemPosition() + 1;
        this.sectorslvl = nSectorslvl;
        if(nSectorslvl==1){
            gamePrefix = "Bull";
        }
        if(nSectorslvl==2){
            gamePrefix = "S20";
        }
        if(nSectorslvl==3){
            gamePrefix = "S19";
        }
        if(nSectorslvl==4){
            gamePrefix = "S18";
        }
        if(nSectorslvl==5){
            gamePrefix = "S17";
        }
        if(nSectorslvl==6){
            gamePrefix = "S16";
        }
        if(nSectorslvl==7){
            gamePrefix = "S15";
        }
        if(nSectorslvl==8){
            gamePrefix = "S14";
        }
        if(nSectorslvl==9){
            gamePrefix = "S13";
        }
        if(nSectorslvl==10){
            gamePrefix = "S12";
        }
        if(nSectorslvl==11){
            gamePrefix = "S11";
        }
        if(nSectorslvl==12){
            gamePrefix = "S10";
        }
        if(nSectorslvl==13){
            gamePrefix = "S9";
        }
        if(nSectorslvl==14){
            gamePrefix = "S8";
        }
        if(nSectorslvl==15){
            gamePrefix = "S7";
        }
        if(nSectorslvl==16){
            gamePrefix = "S6";
        }
        if(nSectorslvl==17){
            gamePrefix = "S5";
        }
        if(nSectorslvl==18){
            gamePrefix = "S4";
        }
        if(nSectorslvl==19){
            gamePrefix = "S3";
        }
        if(nSectorslvl==20){
            gamePrefix = "S2";
        }
        if(nSectorslvl==21){
            gamePrefix = "S1";
        }
        // Saves before redrawing the label, and the save uses whatever value game holds at this
        // moment to choose its preference key.
        saveSectorsLvl();
        setSectorsImage();
    }

    /**
     * Double-sector twin of selectSpinnerSector: position 0 gives "DBull" and position 2 gives
     * level 3 and "DS19". These prefixes start with "DS", while the labels drawn by
     * setDSectorsImage start only with "D".
     */
    void selectSpinnerDSector(){
        Spinner mySpinner = (Spinner) findViewById(R.id.spinnerSectors);
        int nSectorslvl = mySpinner.getSelectedItemPosition() + 1;
        this.sectorslvl = nSectorslvl;
        if(nSectorslvl==1){
            gamePrefix = "DBull";
        }
        if(nSectorslvl==2){
            gamePrefix = "DS20";
        }
        if(nSectorslvl==3){
            gamePrefix = "DS19";
        }
        if(nSectorslvl==4){
            gamePrefix = "DS18";
        }
        if(nSectorslvl==5){
            gamePrefix = "DS17";
        }
        if(nSectorslvl==6){
            gamePrefix = "DS16";
        }
        if(nSectorslvl==7){
            gamePrefix = "DS15";
        }
        if(nSectorslvl==8){
            gamePrefix = "DS14";
        }
        if(nSectorslvl==9){
            gamePrefix = "DS13";
        }
        if(nSectorslvl==10){
            gamePrefix = "DS12";
        }
        if(nSectorslvl==11){
            gamePrefix = "DS11";
        }
        if(nSectorslvl==12){
            gamePrefix = "DS10";
        }
        if(nSectorslvl==13){
            gamePrefix = "DS9";
        }
        if(nSectorslvl==14){
            gamePrefix = "DS8";
        }
        if(nSectorslvl==15){
            gamePrefix = "DS7";
        }
        if(nSectorslvl==16){
            gamePrefix = "DS6";
        }
        if(nSectorslvl==17){
            gamePrefix = "DS5";
        }
        if(nSectorslvl==18){
            gamePrefix = "DS4";
        }
        if(nSectorslvl==19){
            gamePrefix = "DS3";
        }
        if(nSectorslvl==20){
            gamePrefix = "DS2";
        }
        if(nSectorslvl==21){
            gamePrefix = "DS1";
        }
        saveSectorsLvl();
        setDSectorsImage();
    }

    /**
     * Keeps separate saved levels for the two sector families. The double key is used when game
     * or receivedGame equals "DSectorStat" exactly, so a built key like "DS19StatGames" in game
     * still saves to the double key in that mode. apply() updates the in-memory preferences
     * at once and writes to disk in the background.
     */
    public void saveSectorsLvl() {
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if(game.equals("DSectorStat") || "DSectorStat".equals(receivedGame)){
            editor.putInt("SavedDSectorsLvlSpinner", this.sectorslvl);
        }
        else{
            editor.putInt("SavedSectorsLvlSpinner", this.sectorslvl);
        }
        editor.apply();
    }

    /**
     * Sets a "Yes" flag that other screens can read from the shared "MyPref" file. Only
     * btnbrStat0Start calls it.
     */
    public void saveWasInStat() {
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("SavedWasInStat", "Yes");
        editor.apply();
    }

    /**
     * Chooses its key with the same exact "DSectorStat" test as saveSectorsLvl, so a level is read
     * from the key it was written under. When nothing is stored the level becomes 0, which neither
     * image method treats as bull.
     */
    void readSectorsLvl(){
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if(game.equals("DSectorStat") || "DSectorStat".equals(receivedGame)){
            this.sectorslvl = sharedpreferences.getInt("SavedDSectorsLvlSpinner", 0);
        }
        else{
            this.sectorslvl = sharedpreferences.getInt("SavedSectorsLvlSpinner", 0);
        }

    }

    /**
     * Stores the raw text of the input field, unparsed, and readGameType parses it later.
     */
    public void saveGameType() {
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("SavedGameType", gameEditText.getText().toString());
        editor.apply();
    }

    void readGameType(){
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The default "501" applies only when the key is absent. Integer.parseInt throws
        // NumberFormatException if the stored text is not a whole number, for example an empty
        // field that was saved.
        this.gameType = Integer.parseInt(sharedpreferences.getString("SavedGameType", "501"));
        // Writes the parsed number back into the field, so "0501" would come back as "501".
        gameEditText.setText(String.valueOf(this.gameType));
        // Keeps the soft keyboard closed when the screen opens, even though the numeric field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * First button: the game history list. Because the mode strings differ, at most one branch
     * runs per click. For example, S20Stat at position 0 builds "BullStatGames". Only this handler
     * also sets the "SavedWasInStat" flag.
     */
    public void btnbrStat0Start(View view){
        saveWasInStat();
        // The key is always assigned to game before sendGame and startActivity are called; keep
        // that order in every branch.
        if(receivedGame.equals("CheckTR")){
            this.game ="CTStatGames";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivityDDV.class);
            sendGame();
            startActivity(intent);
        }

        if(receivedGame.equals("BRStat")){
            this.game ="BRStatGames";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivityDDV.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("S20Stat")){
            // Re-reads the spinner here so that the key uses the current position even if the
            // dropdown listener never fired.
            selectSpinnerSector();
            this.game =gamePrefix +"StatGames";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivityDDV.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("ScoresStat")){
            this.game ="ScoresStatGames";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivityDDV.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("27Stat")){
            this.game ="27StatGames";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivityDDV.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("CRStat")){
            this.game ="CRStatGames";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivityDDV.class);
            sendGame();
            startActivity(intent);

        }
        if(receivedGame.equals("DDVStat")){
            this.game ="DDV";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivityDDV.class);
            sendGame();
            startActivity(intent);

        }
        // The x01 branch runs only when validateGameType() returns true; otherwise the click
        // starts nothing. It is also the only branch that opens FullHistActivity instead of
        // FullHistActivityDDV.
        if(receivedGame.equals("x01Stat") && validateGameType()){
            this.game ="x01StatGames";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivity.class);
            sendGame();
            startActivity(intent);

        }
        if(receivedGame.equals("DSectorStat")){
            // selectSpinnerDSector runs before game is overwritten. Its save step also tests
            // receivedGame, so the double-sector key is kept whatever game held before this click.
            selectSpinnerDSector();
            this.game =gamePrefix +"StatGames";
            Intent intent = new Intent(Start_Each_Stat.this, FullHistActivityDDV.class);
            sendGame();
            startActivity(intent);
        }

    }

    /**
     * Second button: the bar-chart views, or the x01 averages line chart. There is no DSectorStat
     * branch here, so this button starts nothing in that mode. CheckTR uses the key "CTStat_D"
     * rather than a "...StatGraph" name.
     */
    public void btnbrStat1Start(View view){
        if(receivedGame.equals("CheckTR")){
            this.game ="CTStat_D";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("BRStat")){
            this.game ="BRStatGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("S20Stat")){
            // Position 1 gives level 2 and "S20", so the key built is "S20StatGraph".
            selectSpinnerSector();
            this.game =gamePrefix +"StatGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("ScoresStat")){
            this.game ="ScoresStatGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("27Stat")){
            this.game ="27StatGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("CRStat")){
            this.game ="CRStatGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("DDVStat")){
            this.game ="DDVStatGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        // x01 uses a line chart rather than the shared bar chart, and it is again gated by
        // validateGameType().
        if(receivedGame.equals("x01Stat") && validateGameType()){
            this.game ="x01StatAverages";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_x01_Line.class);
            sendGame();
            startActivity(intent);
        }

    }

    /**
     * Third button: the "best" views. There is no CRStat branch here. DDVStat is routed to a pie
     * chart with the key "DDVHits", and x01 to the averages-per-game line chart.
     */
    public void btnbrStat2Start(View view){
        if(receivedGame.equals("CheckTR")){
            this.game ="CTStatBest_N";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("BRStat")){
            this.game ="BRStatGraphBest";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("S20Stat")){
            selectSpinnerSector();
            this.game =gamePrefix +"StatGraphBest";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("ScoresStat")){
            this.game ="ScoresStatGraphBest";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("27Stat")){
            this.game ="27StatGraphBest";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("x01Stat") && validateGameType()){
            this.game ="x01StatAveragesGames";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_x01_Line.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("DDVStat")){
            this.game ="DDVHits";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_DDV_Pie.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("DSectorStat")){
            // Spinner position 2 gives level 3 and "DS19", so the key built is
            // "DS19StatGraphBest".
            selectSpinnerDSector();
            this.game =gamePrefix +"StatGraphBest";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
    }
    /**
     * Fourth button: line or pie views. Only BRStat, 27Stat, S20Stat, ScoresStat, x01Stat and
     * DSectorStat have branches, so CheckTR, CRStat and DDVStat start nothing.
     */
    public void btnbrStat3Start(View view){
        if(receivedGame.equals("BRStat")){
            this.game ="BRStatGraphLine";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_LineChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("27Stat")){
            this.game ="27StatGraphLine";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_LineChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("S20Stat")){
            selectSpinnerSector();
            // The sector key ends in "ThrowWeight" without "Stat", so position 0 builds
            // "BullThrowWeight" for the pie screen.
            this.game =gamePrefix +"ThrowWeight";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Pie.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("ScoresStat")){
            this.game ="ScoresThrowWeight";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Pie.class);
            sendGame();
            startActivity(intent);
        }

        if(receivedGame.equals("x01Stat") && validateGameType()){
            this.game ="x01StatWinGames";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_x01_Line.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("DSectorStat")){
            selectSpinnerDSector();
            this.game =gamePrefix +"ThrowWeight";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Pie.class);
            sendGame();
            startActivity(intent);
        }
    }
    /**
     * Fifth button: the table views, apart from x01, which opens the checkouts line chart under
     * the key "x01StatCheckoutsGames". Every other mode routes to Stat_Tr_Table with a key ending
     * in "StatTable".
     */
    public void btnbrStat4Start(View view){
        if(receivedGame.equals("CheckTR")){
            this.game ="CTStatTable";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Table.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("BRStat")){
            this.game ="BRStatTable";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Table.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("S20Stat")){
            selectSpinnerSector();
            this.game =gamePrefix +"StatTable";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Table.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("ScoresStat")){
            this.game ="ScoresStatTable";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Table.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("27Stat")){
            this.game ="27StatTable";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Table.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("CRStat")){
            this.game ="CRStatTable";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Table.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("DDVStat")){
            this.game ="DDVStatTable";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Table.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("x01Stat") && validateGameType()){
            this.game ="x01StatCheckoutsGames";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_x01_Line.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("DSectorStat")){
            // Spinner position 0 gives "DBull", so the key built is "DBullStatTable".
            selectSpinnerDSector();
            this.game =gamePrefix +"StatTable";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_Table.class);
            sendGame();
            startActivity(intent);

        }

    }
    /**
     * Sixth button: the points bar charts for S20Stat, 27Stat, BRStat and DSectorStat, and the
     * totals line chart for x01. Modes without a branch start nothing.
     */
    public void btnbrStat5Start(View view){
        if(receivedGame.equals("x01Stat") && validateGameType()){
            this.game ="x01StatTotalsGames";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_x01_Line.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("S20Stat")){
            selectSpinnerSector();
            // With the spinner at position 20 the level is 21, so the key is "S1StatPointsGraph".
            this.game =gamePrefix +"StatPointsGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("27Stat")){
            this.game ="27StatPointsGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("BRStat")){
            this.game ="BRStatPointsGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }
        if(receivedGame.equals("DSectorStat")){
            selectSpinnerDSector();
            this.game =gamePrefix +"StatPointsGraph";
            Intent intent = new Intent(Start_Each_Stat.this, Stat_Tr_BarChart.class);
            sendGame();
            startActivity(intent);
        }

    }

    /*
     * Stats start screen for several dart game modes. Each button handler maps the mode in
     * receivedGame to a statistic key, stores it in game, and calls sendGame. sendGame writes that
     * key, and for a player-started session the player name, as the only row of the myGame table; the
     * handler then opens a pie chart or history screen. readGame runs the other way: it loads the
     * stored key and picks the layout and title for the matching mode family. The number pickers hold
     * a from/to range with one picker per decimal digit, and six presets can fill that range.
     */


	/**
	 * Only ScoresStat and x01Stat react here. For x01 the screen opens only when validateGameType
	 * returns true; otherwise the tap does nothing. The Intent is built first, but the activity
	 * starts only after sendGame has stored the key.
	 */
	public void btnbrStat6Start(View view) {
		if (receivedGame.equals("ScoresStat")) {
			game = "ScoresStatTotalsGamesAll";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("x01Stat")) {
			if (validateGameType()) {
				game = "x01StatTotalsGamesAll";
				Intent intent = new Intent(this, Stat_x01_Pie.class);
				sendGame();
				startActivity(intent);
			}
		}
	}

	/**
	 * Maps each mode to its favourite-target statistic key. The checks are separate ifs, but
	 * receivedGame can equal only one literal, so at most one branch runs. x01 opens Stat_x01_Pie;
	 * every other mode opens Stat_Tr_Pie.
	 */
	public void btnbrStat7Start(View view) {
		if (receivedGame.equals("CheckTR")) {
			game = "CTFavSectors";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("ScoresStat")) {
			game = "ScoresFavScores";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("27Stat")) {
			game = "27FavDouble";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("BRStat")) {
			game = "BRFavSector";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("x01Stat")) {
			// A false result from validateGameType skips x01 completely, so no row is written.
			if (validateGameType()) {
				game = "x01FavScores";
				Intent intent = new Intent(this, Stat_x01_Pie.class);
				sendGame();
				startActivity(intent);
			}
		}
		if (receivedGame.equals("DSectorStat")) {
			game = "DSectorFavDouble";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("S20Stat")) {
			// For S20Stat, selectSpinnerSector is called before the key is set and stored.
			selectSpinnerSector();
			game = "SSectorFavSector";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
	}

	/**
	 * Only x01 has a won-legs pie, and it is subject to the same validateGameType gate as the
	 * other x01 buttons.
	 */
	public void btnbrStat8Start(View view) {
		if (receivedGame.equals("x01Stat")) {
			if (validateGameType()) {
				game = "x01WinLegsPie";
				Intent intent = new Intent(this, Stat_x01_Pie.class);
				sendGame();
				startActivity(intent);
			}
		}
	}

	// FullHist
	public void btnbrStat10Start(View view) {
		// saveWasInStat runs before the mode check, so it executes even when no branch matches and
		// no screen opens.
		saveWasInStat();
		if (receivedGame.equals("CheckTR")) {
			// Check-training history opens FullHistActivityDDV rather than a pie chart, but it
			// still passes the key through the myGame table.
			game = "CTStatGames_D";
			Intent intent = new Intent(this, FullHistActivityDDV.class);
			sendGame();
			startActivity(intent);
		}
	}

	public void btnbrStat11Start(View view) {
		// As in btnbrStat10Start, saveWasInStat runs for every mode, including modes with no
		// worst-target branch below.
		saveWasInStat();
		if (receivedGame.equals("CheckTR")) {
			game = "CTWorstSectors";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("BRStat")) {
			game = "BRWorstSector";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("S20Stat")) {
			// For S20Stat the sector selection happens first, as in the favourite-sector handler.
			selectSpinnerSector();
			game = "SSectorWorstSector";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("27Stat")) {
			game = "27WorstDouble";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
		if (receivedGame.equals("DSectorStat")) {
			game = "DSectorWorstDouble";
			Intent intent = new Intent(this, Stat_Tr_Pie.class);
			sendGame();
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens a new helper on each call and rewrites the table as a single row: Game always holds
	 * the key, and Game2 is set only for a player session. For example, key "OK" with a player
	 * name stores both columns, while key null stores Game alone and leaves Game2 to the table
	 * default.
	 */
	public void sendGame() {
		myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		// A null where clause removes every row, so after the insert the table contains only the
		// new row.
		db.delete("myGame", null, null);
		ContentValues contentValues = new ContentValues();
		contentValues.put("Game", game);
		// The null test must come first so that the equals calls that follow cannot throw on a
		// missing key.
		if (start_from_players_key != null && !start_from_players_key.isEmpty()
				&& !start_from_players_key.equals("null")) {
			if (start_from_players_key.equals("OK")) {
				contentValues.put("Game2", start_from_players_name);
			}
		}
		db.insert("myGame", null, contentValues);
		db.close();
	}

	/**
	 * Reads the stored key, then chooses a layout and title. The mode checks are independent ifs
	 * in the order BR, S20, Scores, x01, DDV, CR, 27, DS, CT, so when several match, the last
	 * setContentView and setTitle take effect. The views must be set here before numberPickersInit
	 * can find the pickers.
	 */
	void readGame() {
		myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("myGame", null, null, null,
					null, null, null);
			// With no row in the table, moveToFirst is false and game keeps the value it had
			// before this call.
			if (cursor.moveToFirst()) {
				int gameColIndex = cursor.getColumnIndex("Game");
				// Only the first row is read; sendGame's delete-then-insert leaves one row there.
				game = cursor.getString(gameColIndex);

			} else {
				cursor.close();
			}
		}

		finally {
			if (cursor != null)
				cursor.close();
		}

		db.close();

		// BR is checked first. When it fails, the else branch sets a fallback title, and any later
		// matching family replaces it.
		boolean validateBR = CommonCostants.validateBRStatType(game);
		String bitmapString = "bitmapString";
		if (validateBR) {
			setContentView(R.layout.activity_start_stat_br);

			// The title has the form extended-stat text, ". ", mode text. With an "OK" key it
			// becomes player name + ". " + that, so name P, text E and mode M give "P. E. M".
			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_br);
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_br);
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". "
						+ getResources().getString(R.string.app_name_br);
				setTitle(title);
			}
		} else {
			// fallback title, replaced below if another stat type matches
			setTitle(bitmapString);
		}

		// The S20 family matches the bare mode key or any of its statistic keys. A key stored by a
		// stat button, such as "SSectorFavSector", therefore still reopens the s20 layout.
		boolean validateS20 = game.equals("S20Stat");
		boolean validateS20Totals = CommonCostants.validateSectorGameStat(game);
		boolean validateS20PointsGraph = CommonCostants.validateSectorGameStatPointsGraph(game);
		boolean validateS20Table = CommonCostants.validateSectorGameStatTable(game);
		boolean validateS20Best = CommonCostants.validateSectorGameStatGraphBest(game);
		boolean validateS20Weight = CommonCostants.validateSectorGameThrowWeight(game);
		boolean validateS20Graph = CommonCostants.validateSectorGameStatGraph(game);
		boolean validateS20FavSector = game.equals("SSectorFavSector");
		// The non-short-circuit | is applied to booleans that are already computed, so the result
		// matches what || would give.
		if ((validateS20 | validateS20Totals | validateS20PointsGraph | validateS20Table
				| validateS20Best | validateS20Weight | validateS20Graph | validateS20FavSector)) {
			setContentView(R.layout.activity_start_stat_s20);

			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_s20);
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_s20);
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". "
						+ getResources().getString(R.string.app_name_s20);
				setTitle(title);
			}
		}

		if (CommonCostants.validateScoresStatType(game)) {
			setContentView(R.layout.activity_start_stat_scores);
			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_scores);
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_scores);
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". "
						+ getResources().getString(R.string.app_name_scores);
				setTitle(title);
			}
		}

		if (CommonCostants.validateX01StatType(game)) {
			setContentView(R.layout.activity_start_stat_x01);
			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat)
							+ ". " + "x01";
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". " + "x01";
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". " + "x01";
				setTitle(title);
			}
		}

		if (CommonCostants.validateDDVStatType(game)) {
			setContentView(R.layout.activity_start_stat_ddv);
			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_ddv_test);
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_ddv_test);
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". "
						+ getResources().getString(R.string.app_name_ddv_test);
				setTitle(title);
			}
		}

		// CR is matched only by its exact mode key, with no validator, so a stored CR statistic
		// key would not select this layout.
		if (game.equals("CRStat")) {
			setContentView(R.layout.activity_start_stat_cr);
			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_cr);
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_cr);
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". "
						+ getResources().getString(R.string.app_name_cr);
				setTitle(title);
			}
		}

		if (CommonCostants.validate27StatType(game)) {
			setContentView(R.layout.activity_start_stat_27);
			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_27);
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_27);
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". "
						+ getResources().getString(R.string.app_name_27);
				setTitle(title);
			}
		}

		// The double-sector family follows the S20 pattern, but it has no graph validator and its
		// favourite key is "DSectorFavDouble".
		boolean validateDS = game.equals("DSectorStat");
		boolean validateDSTotals = CommonCostants.validateDSectorGameStat(game);
		boolean validateDSPointsGraph = CommonCostants.validateDSectorGameStatPointsGraph(game);
		boolean validateDSTable = CommonCostants.validateDSectorGameStatTable(game);
		boolean validateDSBest = CommonCostants.validateDSectorGameStatGraphBest(game);
		boolean validateDSWeight = CommonCostants.validateDSectorGameThrowWeight(game);
		boolean validateDSFavSector = game.equals("DSectorFavDouble");
		if ((validateDS | validateDSTotals | validateDSPointsGraph |validateDSTable
				| validateDSBest | validateDSWeight | validateDSFavSector)) {
			setContentView(R.layout.activity_start_stat_ds20);

			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_s_double);
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.app_name_s_double);
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". "
						+ getResources().getString(R.string.app_name_s_double);
				setTitle(title);
			}
		}

		// CT is checked last, so a key that also matched an earlier family ends up with the
		// check-training layout and title.
		if (CommonCostants.validateCTStatType(game)) {
			setContentView(R.layout.activity_start_stat_check_tr);

			if (start_from_players_key != null && !start_from_players_key.isEmpty()
					&& !start_from_players_key.equals("null")) {
				if (start_from_players_key.equals("OK")) {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.check);
					setTitle(start_from_players_name + ". " + title);
				} else {
					String title = getResources().getString(R.string.app_name_extended_stat) + ". "
							+ getResources().getString(R.string.check);
					setTitle(title);
				}
			} else {
				String title = getResources().getString(R.string.app_name_extended_stat) + ". "
						+ getResources().getString(R.string.check);
				setTitle(title);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Logs the current statistic key on every resume, which helps trace what readGame or a
		// handler last set.
		Log.i("myLogs", "------------------------------" + "game = " + game);
		super.onResume();
	}

	private void initPresetButtons() {
		// Highlights the button matching btnPreset; a value of 0 or anything outside 1 to 6
		// highlights none.
		if (btnPreset == 1) {
			btn1On();
		}
		if (btnPreset == 2) {
			btn2On();
		}
		if (btnPreset == 3) {
			btn3On();
		}
		if (btnPreset == 4) {
			btn4On();
		}
		if (btnPreset == 5) {
			btn5On();
		}
		if (btnPreset == 6) {
			btn6On();
		}

		// Runs after the preset highlight, so the range/single-number button state is applied
		// last.
		if (btnRangeState == 1) {
			buttonRangeActive();
		} else {
			buttonOneNumberActive();
		}
	}

	/**
	 * Highlights preset 1, then loads its From/To bounds into the pickers; onClick2 to onClick6 do
	 * the same for their own pairs.
	 */
	private void onClick1(final View view) {
		btn1On();
		setNumberPickers(btn1PresetFrom, btn1PresetTo);
	}

	private void onClick2(final View view) {
		btn2On();
		setNumberPickers(btn2PresetFrom, btn2PresetTo);
	}

	private void onClick3(final View view) {
		btn3On();
		setNumberPickers(btn3PresetFrom, btn3PresetTo);
	}

	private void onClick4(final View view) {
		btn4On();
		setNumberPickers(btn4PresetFrom, btn4PresetTo);
	}

	private void onClick5(final View view) {
		btn5On();
		setNumberPickers(btn5PresetFrom, btn5PresetTo);
	}

	private void onClick6(final View view) {
		btn6On();
		setNumberPickers(btn6PresetFrom, btn6PresetTo);
	}

	/**
	 * Must run after setContentView; findViewById returns null until the layout holding these ids
	 * is set, and the setMaxValue calls would then fail.
	 */
	void numberPickersInit() {
		np_from_1 = findViewById(R.id.np_from_1);
		np_from_1.setMaxValue(1);
		np_from_1.setMinValue(0);
		np_from_1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
				// A from-digit change stores the new digit and runs the ordering check before
				// btnsOff. When from and to end up equal, both number checks also run.
				firstFrom = newVal;
				checkIfNumberToBiggerThenNumberFrom();
				btnsOff();
				if (numberToEqualNumberFrom()) {
					checkNumberFrom();
					checkNumberTo();
				}
			}
		});
		// Any scroll, including the start of one, drops the preset selection, since the range no
		// longer comes from a preset.
		np_from_1.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker numberPicker, int i) {
				btnPreset = 0;
			}
		});

		np_from_2 = findViewById(R.id.np_from_2);
		np_from_2.setMaxValue(9);
		np_from_2.setMinValue(0);
		np_from_2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
				secondFrom = newVal;
				checkIfNumberToBiggerThenNumberFrom();
				btnsOff();
				if (numberToEqualNumberFrom()) {
					checkNumberFrom();
					checkNumberTo();
				}
			}
		});
		np_from_2.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker numberPicker, int i) {
				btnPreset = 0;
			}
		});

		np_from_3 = findViewById(R.id.np_from_3);
		np_from_3.setMaxValue(9);
		np_from_3.setMinValue(0);
		np_from_3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
				thirdFrom = newVal;
				checkIfNumberToBiggerThenNumberFrom();
				btnsOff();
				if (numberToEqualNumberFrom()) {
					checkNumberFrom();
					checkNumberTo();
				}
			}
		});
		np_from_3.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker numberPicker, int i) {
				btnPreset = 0;
			}
		});

		np_to_1 = findViewById(R.id.np_to_1);
		np_to_1.setMaxValue(1);
		np_to_1.setMinValue(0);
		np_to_1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
				// The to-pickers run btnsOff before the ordering check, which is the reverse of
				// the from-pickers.
				firstTo = newVal;
				btnsOff();
				checkIfNumberToBiggerThenNumberFrom();
				if (numberToEqualNumberFrom()) {
					checkNumberFrom();
					checkNumberTo();
				}
			}
		});
		np_to_1.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker numberPicker, int i) {
				btnPreset = 0;
			}
		});

		np_to_2 = findViewById(R.id.np_to_2);
		np_to_2.setMaxValue(9);
		np_to_2.setMinValue(0);
		np_to_2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
				secondTo = newVal;
				btnsOff();
				checkIfNumberToBiggerThenNumberFrom();
				if (numberToEqualNumberFrom()) {
					checkNumberFrom();
					checkNumberTo();
				}
			}
		});
		np_to_2.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker numberPicker, int i) {
				btnPreset = 0;
			}
		});

		np_to_3 = findViewById(R.id.np_to_3);
		np_to_3.setMaxValue(9);
		np_to_3.setMinValue(0);
		np_to_3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
				thirdTo = newVal;
				btnsOff();
				checkIfNumberToBiggerThenNumberFrom();
				if (numberToEqualNumberFrom()) {
					checkNumberFrom();
					checkNumberTo();
				}
			}
		});
		np_to_3.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker numberPicker, int i) {
				btnPreset = 0;
			}
		});
	}

	/**
	 * Splits each bound into decimal digits and pushes them to the pickers and the digit fields.
	 * For example, 137 gives 137/100=1, (137/10)%10=3 and 137%10=7. Callers should pass 0 to 199
	 * so the hundreds digit fits the 0 to 1 picker.
	 */
	void checkNumberInitial(int numberFrom, int numberTo) {
		firstFrom = numberFrom / 100;
		secondFrom = (numberFrom / 10) % 10;
		thirdFrom = numberFrom % 10;
		String stringFirstFrom = String.valueOf(firstFrom);
		String stringSecondFrom = String.valueOf(secondFrom);
		String stringThirdFrom = String.valueOf(thirdFrom);
		np_from_1.setValue(firstFrom);
		np_from_2.setValue(secondFrom);
		np_from_3.setValue(thirdFrom);

		// The upper bound is split the same way, so 45 gives 0, 4 and 5.
		firstTo = numberTo / 100;
		secondTo = (numberTo / 10) % 10;
		thirdTo = numberTo % 10;
		String stringFirstTo = String.valueOf(firstTo);
		String stringSecondTo = String.valueOf(secondTo);
		String stringThirdTo = String.valueOf(thirdTo);
		np_to_1.setValue(firstTo);
		np_to_2.setValue(secondTo);
		np_to_3.setValue(thirdTo);
	}

    /*
     * Lets the user choose a From and a To number, each built from three single-digit NumberPickers
     * (hundreds, tens, units), with six preset buttons and a range toggle. The digits live in the
     * firstX/secondX/thirdX fields. Each check joins them back into a number, tests it against
     * Normativs.NumToEnd or against the other bound, and recolors the pickers. A valid To also
     * persists both numbers and the preset index. All state sits in the "mysettings"
     * SharedPreferences: readNumPickNumbers loads it, and setNumberPickers writes a number back onto
     * the pickers.
     */


    // Splits each number into its digits and scrolls every picker by the difference to its current digit
    void setNumberPickers(int numberFrom, int numberTo) {
        // Runs first, so a preset chosen by a btnNOn call just before this is the one stored.
        saveButtonsPreset();
        int hundredsFrom = numberFrom / 100;
        int tensFrom = numberFrom / 10 % 10;
        int unitsFrom = numberFrom % 10;
        // Example: numberFrom 140 with the pickers at 0,4,0 gives hundreds 1, tens 4, units 0, so
        // the deltas are +1, 0, 0. A number above 999 would give a hundreds digit over 9.
        int addFromFirst = (hundredsFrom - firstFrom);
        int addFromSecond = (tensFrom - secondFrom);
        int addFromThird = (unitsFrom - thirdFrom);
        // Below API 16 each picker jumps straight to its target digit. Otherwise IncreaseValue is
        // given the signed difference from the current digit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            np_from_1.setValue(hundredsFrom);
            np_from_2.setValue(tensFrom);
            np_from_3.setValue(unitsFrom);
        } else {
            new IncreaseValue(np_from_1, addFromFirst).run(0);
            new IncreaseValue(np_from_2, addFromSecond).run(0);
            new IncreaseValue(np_from_3, addFromThird).run(0);
        }

        int hundredsTo = numberTo / 100;
        int tensTo = numberTo / 10 % 10;
        int unitsTo = numberTo % 10;
        // Same split for the To bound: numberTo 60 gives 0, 6, 0, and with the To pickers at 0,8,0
        // the deltas are 0, -2, 0.
        int addToFirst = (hundredsTo - firstTo);
        int addToSecond = (tensTo - secondTo);
        int addToThird = (unitsTo - thirdTo);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            np_to_1.setValue(hundredsTo);
            np_to_2.setValue(tensTo);
            np_to_3.setValue(unitsTo);
        } else {
            new IncreaseValue(np_to_1, addToFirst).run(0);
            new IncreaseValue(np_to_2, addToSecond).run(0);
            new IncreaseValue(np_to_3, addToThird).run(0);
        }
    }
    public void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        // NumberPicker.setTextColor exists only from API 29, so older versions recolor through the
        // child EditText and private fields instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final int count = numberPicker.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = numberPicker.getChildAt(i);
                // The EditText child is the field showing the selected value. Only that child
                // triggers the recolor of the wheel paint and the divider.
                if (child instanceof EditText) {
                    try {
                        ((EditText) child).setTextColor(color);
                        numberPicker.invalidate();
                        // getDeclaredField looks only at the exact runtime class, so this lookup
                        // finds the field only when the picker is a plain NumberPicker. The paint
                        // is the one the wheel uses to draw its values.
                        Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                        // The old accessibility flag is kept so it can be restored after the
                        // write.
                        boolean paintAccessible = selectorWheelPaintField.isAccessible();
                        selectorWheelPaintField.setAccessible(true);
                        ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                        selectorWheelPaintField.setAccessible(paintAccessible);
                        numberPicker.invalidate();
                        final Field divider = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                        boolean dividerAccessible = divider.isAccessible();
                        divider.setAccessible(true);
                        // A null divider drawable means the picker draws no selection divider
                        // lines.
                        divider.set(numberPicker, null);
                        divider.setAccessible(dividerAccessible);
                        numberPicker.invalidate();

                    } catch (Exception e) {
                    }
                }
            }
        } else {
            numberPicker.setTextColor(color);
        }
    }

    /**
     * Colors all three From pickers normal or alert, depending on whether the From number is in
     * NumToEnd. Nothing is persisted here.
     */
    void checkNumberFrom() {
        if (numberFromValidate()) {
            setNumberPickerTextColor(np_from_1, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_from_2, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_from_3, getResources().getColor(R.color.colorPrimaryText));
        } else {
            setNumberPickerTextColor(np_from_1, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_from_2, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_from_3, getResources().getColor(R.color.colorAlert));
        }
    }

    /**
     * Same as checkNumberFrom for the To pickers, except that a valid To also saves both numbers
     * and the preset through updateGameType.
     */
    void checkNumberTo() {
        if (numberToValidate()) {
            setNumberPickerTextColor(np_to_1, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_2, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_3, getResources().getColor(R.color.colorPrimaryText));
            updateGameType();
        } else {
            setNumberPickerTextColor(np_to_1, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_2, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_3, getResources().getColor(R.color.colorAlert));
        }
    }

    /**
     * Colors all six pickers together: normal when numberToEqualNumberFrom returns true, alert
     * when it returns false.
     */
    private void checkIfNumberToBiggerThenNumberFrom() {
        if (numberToEqualNumberFrom()) {
            setNumberPickerTextColor(np_from_1, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_from_2, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_from_3, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_1, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_2, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_3, getResources().getColor(R.color.colorPrimaryText));
        } else {
            setNumberPickerTextColor(np_from_1, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_from_2, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_from_3, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_1, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_2, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_3, getResources().getColor(R.color.colorAlert));
        }
    }

    public void saveNumPickNumbers() {
        // Joining the digits as text and parsing drops leading zeros, so 0,6,0 becomes "060",
        // which parses to 60.
        Integer numberFrom = Integer.parseInt(String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom));
        Integer numberTo = Integer.parseInt(String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo));
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("SavedNumberTo_stat", numberTo);
        editor.putInt("SavedNumberFrom_stat", numberFrom);
        // apply() writes asynchronously, so a read right after still sees the new values through
        // the same SharedPreferences instance.
        editor.apply();
    }

    public void saveBtnRangeState() {
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("SavedButtonRange_stat", btnRangeState);
        editor.apply();
    }

    void readNumPickNumbers() {
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // Defaults of 40 and 60 apply only when nothing has been saved yet.
        initialValueFrom = sharedpreferences.getInt("SavedNumberFrom_stat", 40);
        initialValueTo = sharedpreferences.getInt("SavedNumberTo_stat", 60);
        // The preset is stored as a String by saveButtonsPreset, so it is parsed back here. A
        // non-numeric stored value would make parseInt throw.
        btnPreset = Integer.parseInt(sharedpreferences.getString("preset_state_stat", "0"));
        btnRangeState = sharedpreferences.getInt("SavedButtonRange_stat", 1);
        // Runs last, so the six preset ranges are loaded together with the saved bounds.
        readButtonsPreset();
    }

    private boolean numberToEqualNumberFrom() {
        String numberTo = String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo);
        String numberFrom = String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom);
        // Returns false and sets the alert only when To is not above From and btnRangeState is 1.
        // With any other range state, any bounds pass.
        if (Integer.parseInt(numberTo) <= Integer.parseInt(numberFrom) && btnRangeState == 1) {
            alertMessage = getResources().getString(R.string.invalid_range);
            return false;
        } else return true;
    }

    private boolean numberFromValidate() {
        String numberFrom = String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom);
        // binarySearch returns an index of 0 or more only when the value is present, and its
        // result holds only if NumToEnd is sorted ascending.
        int idx = Arrays.binarySearch(Normativs.NumToEnd, Integer.parseInt(numberFrom));
        if (idx >= 0) return true;
        else {
            alertMessage = getResources().getString(R.string.invalid_range);
            return false;
        }
    }

    private boolean numberToValidate() {
        String numberTo = String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo);
        // Same membership test as numberFromValidate, applied to the To number.
        int idx = Arrays.binarySearch(Normativs.NumToEnd, Integer.parseInt(numberTo));
        if (idx >= 0) return true;
        else {
            alertMessage = getResources().getString(R.string.invalid_range);
            return false;
        }
    }

    void btnsOff() {
        String numberFrom = String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom);
        String numberTo = String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo);
        // The colors are reset only when no valid preset (1-6) is selected. With a valid preset
        // the highlight is left as it is.
        if (btnPreset > 6 | btnPreset < 1) {
            btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
    }

    /**
     * Each btnNOn sets btnPreset and highlights only its own button. They do not persist the
     * choice; saveButtonsPreset does that later.
     */
    void btn1On() {
        btnPreset = 1;
        btn1.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn2On() {
        btnPreset = 2;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn3On() {
        btnPreset = 3;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn4On() {
        btnPreset = 4;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn5On() {
        btnPreset = 5;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn6On() {
        btnPreset = 6;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
    }

    private void updateGameType() {
        String numberFrom = String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom);
        Integer numberFromValue = Integer.parseInt(numberFrom);
        String numberTo = String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo);
        Integer numberToValue = Integer.parseInt(numberTo);
        // Called only from checkNumberTo after the To number has passed validation, so only a
        // valid To reaches preferences here.
        saveNumPickNumbers();
        saveButtonsPreset();
    }

    void readButtonsPreset() {
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // The pairs are only read here. If nothing is saved, each button gets its default range.
        btn1PresetFrom = sharedpreferences.getInt("Saved_btn1PresetFrom_stat", 40);
        btn1PresetTo = sharedpreferences.getInt("Saved_btn1PresetTo_stat", 60);
        btn2PresetFrom = sharedpreferences.getInt("Saved_btn2PresetFrom_stat", 60);
        btn2PresetTo = sharedpreferences.getInt("Saved_btn2PresetTo_stat", 80);
        btn3PresetFrom = sharedpreferences.getInt("Saved_btn3PresetFrom_stat", 80);
        btn3PresetTo = sharedpreferences.getInt("Saved_btn3PresetTo_stat", 100);
        btn4PresetFrom = sharedpreferences.getInt("Saved_btn4PresetFrom_stat", 100);
        btn4PresetTo = sharedpreferences.getInt("Saved_btn4PresetTo_stat", 120);
        btn5PresetFrom = sharedpreferences.getInt("Saved_btn5PresetFrom_stat", 120);
        btn5PresetTo = sharedpreferences.getInt("Saved_btn5PresetTo_stat", 140);
        btn6PresetFrom = sharedpreferences.getInt("Saved_btn6PresetFrom_stat", 140);
        btn6PresetTo = sharedpreferences.getInt("Saved_btn6PresetTo_stat", 170);
    }

    void saveButtonsPreset() {
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Stored as a String, matching the getString read in readNumPickNumbers.
        editor.putString("preset_state_stat", String.valueOf(btnPreset));
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu has no entries.
        return true;
    }
}

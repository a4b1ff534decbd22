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
		
		// Shows the action bar's up arrow.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		super.onCreate(savedInstanceState);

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
	}


}

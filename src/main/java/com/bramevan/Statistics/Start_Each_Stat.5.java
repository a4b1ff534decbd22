/*
 * Stats start screen for several dart game modes. Each button handler maps the mode in
 * receivedGame to a statistic key, stores it in game, and calls sendGame. sendGame writes that
 * key, and for a player-started session the player name, as the only row of the myGame table; the
 * handler then opens a pie chart or history screen. readGame runs the other way: it loads the
 * stored key and picks the layout and title for the matching mode family. The number pickers hold
 * a from/to range with one picker per decimal digit, and six presets can fill that range.
 */
package com.bramevan.Statistics;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.DDV.FullHistActivityDDV;
import com.bramevan.R;

public class Start_Each_Stat extends AppCompatActivity {

	/**
	 * 1 selects range mode in initPresetButtons; any other value selects single-number mode.
	 */
	int btnRangeState; // a single value selected or a range
	/**
	 * Values 1 to 6 pick a preset button to highlight. Every picker scroll listener sets this to
	 * 0, so a manual edit no longer counts as a preset.
	 */
	int btnPreset; // which one of 6 presets current user is selected

	/**
	 * Inclusive From/To bounds for each preset, paired by number; onClick1 to onClick6 pass each
	 * pair to setNumberPickers.
	 */
	int btn1PresetFrom, btn1PresetTo, btn2PresetFrom, btn2PresetTo;
	int btn3PresetFrom, btn3PresetTo, btn4PresetFrom, btn4PresetTo;
	int btn5PresetFrom, btn5PresetTo, btn6PresetFrom, btn6PresetTo;

	/**
	 * The key counts only when it is exactly "OK", which puts the player name into the stored row
	 * and the window title; null, empty and the literal text "null" all mean no player.
	 */
	String start_from_players_key, start_from_players_name;

	/**
	 * Passed to every MyDBHelper created here, so the database is always opened with the same
	 * version number.
	 */
	int dbVer;

	/**
	 * Statistic key shared between the handlers, sendGame and readGame; it must be assigned before
	 * sendGame runs because sendGame writes this field.
	 */
	String game;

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
	 * Reassigned on every sendGame and readGame call, not kept from one call to the next.
	 */
	MyDBHelper myDBHelper;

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

	/**
	 * Every button handler calls equals on this field, so it must be non-null before any button is
	 * tapped.
	 */
	String receivedGame;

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
	 * Each bound uses three pickers, one per digit: hundreds limited to 0 to 1, tens and units 0
	 * to 9, so each bound covers 0 to 199.
	 */
	NumberPicker np_from_1, np_from_2, np_from_3, np_to_1, np_to_2, np_to_3;
	/**
	 * Digit mirrors of the pickers, set by the change listeners and by checkNumberInitial, so the
	 * range checks can read the digits without querying the views.
	 */
	int firstFrom, secondFrom, thirdFrom, firstTo, secondTo, thirdTo;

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

}

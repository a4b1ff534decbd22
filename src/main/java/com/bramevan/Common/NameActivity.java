/*
 * Builds the setup form for one game and saves its answers. onCreate fills the spinners, hides
 * every option row and switch, shows the ones the chosen game uses, then restores their last state
 * from preferences. refresh runs on each switch or mode change and re-derives which name spinners,
 * computer levels and shadow options are visible. The OK button checks the names, saves the form
 * state, inserts the new row into the game's table and writes myGame before MainActivity starts.
 * The keys saved by onClick then let the menu detect and reopen an unfinished game.
 */
package com.bramevan.Common;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bramevan.Players.PlayersActivity;
import com.bramevan.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The setup of a new game, after Cricket/NameActivity_cr_exp: x01 (2 players, pairs, 3 players), the drills
 * (Big Round, Sector N, Double sector N, Scores, 27 for 1 to 6 players), checkout training (1 to 6 players)
 * and the DDV test. The main menu names the game in the extra "game". OK writes the game's NewGame row, the
 * options its screens read and myGame, and opens MainActivity; the menu continues the last unfinished game
 * or opens the rules.
 */
public class NameActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * An unknown or missing value gives index -1, which onCreate clamps to 0, so the screen falls
	 * back to x01.
	 */
	public static final String EXTRA_GAME = "game";
	/**
	 * APP_PREFERENCES holds the form state and the options the game screens read; MyPREF holds the
	 * players' sort order and the Big Round start sector.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String MyPREF = "MyPref";

	// the games served, as the menu names them, and their titles
	static final String[] GAMES = {"x01", "BigRound", "Sector", "DSector", "Scores", "27", "DDV", "CheckTR"};
	/**
	 * Indexed in parallel with GAMES, as are the rows of OPTIONS.
	 */
	static final int[] TITLES = {R.string.app_name_x01, R.string.app_name_br, R.string.app_name_s20, R.string.checkout,
			R.string.app_name_scores, R.string.app_name_27, R.string.app_name_ddv_test, R.string.app_name_ch_double};
	/**
	 * refresh shows these only for x01 modes 0 and 1 (2 players or pairs).
	 */
	static final int[] X01_2PL = {R.id.checkBoxComp, R.id.checkBoxSets, R.id.rowSetsLvl};
	static final int[] DRILL_PWS = {R.id.checkBoxPws, R.id.rowPwsMode};
	/**
	 * onCreate shows these for the drills, indices 1 to 5 of GAMES.
	 */
	static final int[] DRILL = {R.id.checkBoxPws, R.id.rowPwsMode, R.id.checkBoxAntiStress, R.id.autoInputOn, R.id.rowSeconds,
			R.id.checkBoxHotkeys};
	// the options each game shows, beside the players and the new history switch
	static final int[][] OPTIONS = {
			{R.id.rowScore, R.id.rowFirst, R.id.checkBoxComp, R.id.checkBoxDO, R.id.checkBoxCheckOut, R.id.checkBoxFirstTo, R.id.rowFirstTo,
					R.id.checkBoxLoser, R.id.checkBoxSets, R.id.rowSetsLvl, R.id.autoInputOn, R.id.rowSeconds, R.id.checkBoxHotkeys},
			{R.id.checkBoxBull, R.id.rowStartSector}, {R.id.rowSector}, {R.id.rowSector}, {}, {R.id.checkBoxNeg},
			{R.id.checkBoxAntiStress, R.id.autoInputOn, R.id.rowSeconds},
			{R.id.rowFrom, R.id.checkBoxRandom, R.id.checkBoxOneThrow, R.id.checkBoxPws, R.id.rowPwsMode}};
	/**
	 * All hidden first in onCreate; OPTIONS then shows the ones the game uses.
	 */
	static final int[] ROWS = {R.id.rowScore, R.id.rowFirst, R.id.rowSector, R.id.rowStartSector, R.id.rowFrom, R.id.rowFirstTo,
			R.id.rowSetsLvl, R.id.rowPwsMode, R.id.rowSeconds};
	// the state of the switches and spinners is kept under "<id name>_setup"
	static final int[] SWITCHES = {R.id.checkBoxComp, R.id.checkBoxDO, R.id.checkBoxCheckOut, R.id.checkBoxFirstTo, R.id.checkBoxLoser, R.id.checkBoxSets,
			R.id.checkBoxBull, R.id.checkBoxPws, R.id.checkBoxRandom, R.id.checkBoxOneThrow, R.id.checkBoxAntiStress,
			R.id.checkBoxNeg, R.id.autoInputOn, R.id.checkBoxHotkeys, R.id.checkBoxHist};
	/**
	 * Their positions are saved under key(id); spinnerMode's key also carries the game's name, so
	 * each game keeps its own player count.
	 */
	static final int[] SPINNERS = {R.id.spinnerMode, R.id.spScore, R.id.spFirst, R.id.spSector, R.id.spStartSector, R.id.spFrom,
			R.id.spTo, R.id.spFirstTo, R.id.spSetsLvl, R.id.spPwsMode, R.id.spinnerSeconds};
	/**
	 * Spinners 1 and 3 switch to the computer's levels while the computer plays.
	 */
	static final int[] NAMES = {R.id.etName1, R.id.etName2, R.id.etName3, R.id.etName4, R.id.etName5, R.id.etName6};
	// the name columns in the order of the name spinners; pairs: Pl1 and Pl12 against Pl2 and Pl22
	static final String[] NAME_COLUMNS = {"Pl1Name", "Pl2Name", "Pl3Name", "Pl4Name", "Pl5Name", "Pl6Name"};
	/**
	 * Spinner order maps onto these, so spinners 0 and 2 form one pair and spinners 1 and 3 the
	 * other; with the computer on, spinners 1 and 3 are the computer's pair.
	 */
	static final String[] PAIR_COLUMNS = {"Pl1Name", "Pl2Name", "Pl12Name", "Pl22Name"};
	/**
	 * Both indexed by the x01 mode position: 0 is 2 players, 1 is pairs (4 names), 2 is 3 players.
	 */
	static final String[] X01_GAME2 = {"x01", "x01dbl", "3pl"};
	static final int[] X01_PLAYERS = {2, 4, 3};
	/**
	 * The default spinner position 3 selects "501".
	 */
	static final String[] SCORES = {"101", "201", "301", "501", "701", "1001"};
	static final String[] PWS_MODES = {"Best", "Last"};

	/**
	 * Index into GAMES and every array kept parallel to it; 0 is x01, 6 is DDV and 7 is CheckTR.
	 */
	int game;
	/**
	 * Tracks what spinners 1 and 3 currently list, so refresh rebuilds them only when the computer
	 * is switched on or off and keeps the user's selection otherwise.
	 */
	boolean botsShown;
	String[] playersArray, botArray = new String[12];
	SharedPreferences mSettings;
	MyDBHelper myDBHelper;
	int dbVer = MyDBHelper.dbVer;

	/**
	 * df gives DataHist; dfSimp gives Data in the same pattern as DateUtils, so Data compares as
	 * text.
	 */
	DateFormat df = new SimpleDateFormat("d MMM yyyy"); // Format time
	DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss"); // Format time

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_setup);
		game = Math.max(0, Arrays.asList(GAMES).indexOf(getIntent().getStringExtra(EXTRA_GAME)));
		setTitle(getString(TITLES[game]) + ". " + getString(R.string.setup_new_game));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);

		// Labels for computer levels 1 to 12; the level stored is the spinner position plus 1.
		for (int i = 0; i < 12; i++) botArray[i] = getString(R.string.setup_bot, i + 1);
		String[] modes = getResources().getStringArray(game == 0 ? R.array.setup_modes_x01 : R.array.setup_modes);
		// copyOf pads the 20 numbers with one slot, which becomes "Bull" at position 20.
		String[] sectors = Arrays.copyOf(numbers(1, 20), 21);
		sectors[20] = "Bull";
		// DDV keeps only the first mode, i.e. one player, since players(0) is 1.
		setSpinner(R.id.spinnerMode, game == 6 ? Arrays.copyOf(modes, 1) : modes);
		setSpinner(R.id.spScore, SCORES);
		setSpinner(R.id.spFirst, numbers(1, 3));
		setSpinner(R.id.spSector, sectors);
		setSpinner(R.id.spStartSector, numbers(1, 20));
		// Numbers 2 to 170; the default positions 38 and 58 mean 40 and 60.
		setSpinner(R.id.spFrom, numbers(2, 170));
		setSpinner(R.id.spTo, numbers(2, 170));
		setSpinner(R.id.spFirstTo, numbers(1, 11));
		setSpinner(R.id.spSetsLvl, numbers(1, 11));
		setSpinner(R.id.spPwsMode, new String[]{getString(R.string.play_with_shadow_mode_best), getString(R.string.play_with_shadow_mode_last)});
		setSpinner(R.id.spinnerSeconds, numbers(1, 3));

		// Order matters: hide everything, show the drill switches for games 1 to 5, then the
		// game's own options; refresh later narrows the player-dependent ones.
		for (int id : ROWS) findViewById(id).setVisibility(View.GONE);
		for (int id : SWITCHES) findViewById(id).setVisibility(View.GONE);
		for (int id : game == 0 || game >= 6 ? new int[0] : DRILL) findViewById(id).setVisibility(View.VISIBLE);
		for (int id : OPTIONS[game]) findViewById(id).setVisibility(View.VISIBLE);
		findViewById(R.id.checkBoxHist).setVisibility(View.VISIBLE);

		// The state is restored before the switch listeners exist, and refresh runs only at the
		// end, because refresh may rebuild name spinners and needs playersArray from
		// readPlayersTable.
		read_Shared_State();
		for (int id : SWITCHES) ((SwitchCompat) findViewById(id)).setOnCheckedChangeListener((b, isChecked) -> refresh());
		((Spinner) findViewById(R.id.spinnerMode)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				refresh();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		findViewById(R.id.btnOK).setOnClickListener(this);

		readPlayersTable();
		refresh();
	}

	/**
	 * Both bounds inclusive, e.g. numbers(1, 3) gives {"1", "2", "3"}.
	 */
	static String[] numbers(int from, int to) {
		String[] numbers = new String[to - from + 1];
		for (int i = 0; i < numbers.length; i++) numbers[i] = String.valueOf(from + i);
		return numbers;
	}

	void setSpinner(int id, String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		((Spinner) findViewById(id)).setAdapter(adapter);
	}

	int pos(int id) {
		return ((Spinner) findViewById(id)).getSelectedItemPosition();
	}

	String item(int id) {
		return ((Spinner) findViewById(id)).getSelectedItem().toString();
	}

	boolean checked(int id) {
		return ((SwitchCompat) findViewById(id)).isChecked();
	}

	int flag(int id) {
		return checked(id) ? 1 : 0;
	}

	String on(int id) {
		return String.valueOf(flag(id));
	}

	boolean shown(int id) {
		return findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * E.g. checkBoxDO gives "checkBoxDO_setup", and spinnerMode in Big Round gives
	 * "spinnerModeBigRound_setup".
	 */
	String key(int id) {
		return getResources().getResourceEntryName(id) + (id == R.id.spinnerMode ? GAMES[game] : "") + "_setup";
	}

	/**
	 * For drills the mode position is the player count minus one, e.g. position 2 means 3 players.
	 */
	int players(int mode) {
		return game == 0 ? X01_PLAYERS[mode] : mode + 1;
	}

	// play with shadow: the second player is the first one's best or last game
	boolean pws() {
		// False for x01, whose switch is never shown; for drills and CheckTR it also needs exactly
		// 2 players.
		return shown(R.id.checkBoxPws) && checked(R.id.checkBoxPws) && players(pos(R.id.spinnerMode)) == 2;
	}

	/**
	 * With "down" the names sort case-insensitively; otherwise the query has no ORDER BY.
	 */
	void readPlayersTable() {
		String sortByName = getSharedPreferences(MyPREF, MODE_PRIVATE).getString("sort_by_name_pl", "down");
		List<String> names = new ArrayList<>();
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		try (Cursor c = db.query("Players_table", new String[]{"PlName"}, null, null, null, null,
				sortByName.equals("down") ? "PlName COLLATE NOCASE" : null)) {
			while (c.moveToNext()) names.add(c.getString(0));
		}
		db.close();
		// An empty table gives a single placeholder entry, which onClick checks before starting a
		// game.
		playersArray = names.isEmpty() ? new String[]{getString(R.string.setup_no_player)} : names.toArray(new String[0]);
		for (int i = 0; i < NAMES.length; i++) setNameSpinner(i, false);
		// Every spinner now lists players, so refresh must reapply the computer levels.
		botsShown = false;
	}

	// a player's spinner lists the players (on the name chosen last time) or, for the computer, its levels
	void setNameSpinner(int i, boolean bot) {
		setSpinner(NAMES[i], bot ? botArray : playersArray);
		// Spinner 1 reads compLvl_setup (default level 1) and spinner 3 reads compLvl2_state_x01
		// (default level 4). A player spinner looks for its saved name.
		int position = bot ? Integer.parseInt(mSettings.getString(i == 1 ? "compLvl_setup" : "compLvl2_state_x01", i == 1 ? "1" : "4")) - 1
				: Arrays.asList(playersArray).indexOf(mSettings.getString("Saved_Pl" + (i + 1) + "Name_setup", ""));
		((Spinner) findViewById(NAMES[i])).setSelection(position >= 0 ? position : Math.min(i, playersArray.length - 1));
	}

	void refresh() {
		int mode = pos(R.id.spinnerMode);
		// The computer exists only for x01 with 2 players or pairs.
		boolean bots = game == 0 && mode < 2 && checked(R.id.checkBoxComp);
		if (bots != botsShown) {
			setNameSpinner(1, bots);
			setNameSpinner(3, bots);
			botsShown = bots;
		}
		// the computer and sets are for x01 for 2 players or pairs; the shadow is the second of 2 players
		if (game == 0) for (int id : X01_2PL) findViewById(id).setVisibility(mode < 2 ? View.VISIBLE : View.GONE);
		if (game != 0 && game != 6)
			for (int id : DRILL_PWS) findViewById(id).setVisibility(players(mode) == 2 ? View.VISIBLE : View.GONE);
		// The first players(mode) spinners are shown, except spinner 1 while the shadow plays
		// player 2.
		for (int i = 0; i < NAMES.length; i++)
			findViewById(NAMES[i]).setVisibility(i < players(mode) && !(i == 1 && pws()) ? View.VISIBLE : View.GONE);
	}

	void read_Shared_State() {
		for (int id : SWITCHES)
			((SwitchCompat) findViewById(id)).setChecked(mSettings.getBoolean(key(id),
					id == R.id.checkBoxDO || id == R.id.checkBoxBull || id == R.id.checkBoxHotkeys || id == R.id.checkBoxHist));
		for (int id : SPINNERS) {
			// Default positions: score 3 ("501"), from 38 (40), to 58 (60), otherwise 0.
			int position = mSettings.getInt(key(id), id == R.id.spScore ? 3 : id == R.id.spFrom ? 38 : id == R.id.spTo ? 58 : 0);
			((Spinner) findViewById(id)).setSelection(Math.min(position, ((Spinner) findViewById(id)).getCount() - 1));
		}
	}

	/**
	 * Hidden options leave their previously stored value untouched.
	 */
	void put(SharedPreferences.Editor editor, int id, String key, String value) {
		if (shown(id)) editor.putString(key, value);
	}

	void save_Shared_State(String[] names, boolean pws) {
		SharedPreferences.Editor editor = mSettings.edit();
		for (int id : SWITCHES) editor.putBoolean(key(id), checked(id));
		for (int id : SPINNERS) editor.putInt(key(id), pos(id));
		for (int i = 0; i < names.length; i++) {
			// Spinners 1 and 3 save a computer level instead of a name while the computer is
			// shown; the shadow's entry is a mode label, so it is not saved as a name.
			if (botsShown && (i == 1 || i == 3)) editor.putString(i == 1 ? "compLvl_setup" : "compLvl2_state_x01", String.valueOf(pos(NAMES[i]) + 1));
			else if (!(pws && i == 1)) editor.putString("Saved_Pl" + (i + 1) + "Name_setup", names[i]);
		}
		// what the game screens read
		put(editor, R.id.autoInputOn, "autoInputOn_state_x01", on(R.id.autoInputOn));
		// The position 0-2 is saved, not the seconds, under the drill key and the x01 key alike.
		put(editor, R.id.rowSeconds, "autoInputOnSec_state", String.valueOf(pos(R.id.spinnerSeconds)));
		put(editor, R.id.rowSeconds, "autoInputOnSec_state_x01", String.valueOf(pos(R.id.spinnerSeconds)));
		put(editor, R.id.checkBoxFirstTo, "firstToOn_state_x01", on(R.id.checkBoxFirstTo));
		put(editor, R.id.rowFirstTo, "firstToLvl_state_x01", String.valueOf(pos(R.id.spFirstTo)));
		put(editor, R.id.checkBoxLoser, "looserStartsFirst_state", on(R.id.checkBoxLoser));
		put(editor, R.id.checkBoxBull, "useBull_state", on(R.id.checkBoxBull));
		// Every drill writes this even when the switch is hidden, so a 1-player drill resets it to
		// "No".
		if (game != 0 && game != 6) editor.putString("pwsOn_state_BR", pws ? "Yes" : "No");
		put(editor, R.id.rowPwsMode, "pwsMode_state_BR", PWS_MODES[pos(R.id.spPwsMode)]);
		put(editor, R.id.checkBoxRandom, "randomOn_state", checked(R.id.checkBoxRandom) ? "Yes" : "No");
		put(editor, R.id.checkBoxOneThrow, "oneThrowOn_state", checked(R.id.checkBoxOneThrow) ? "Yes" : "No");
		// A new x01 game clears the flag that the continue entry sets to "1".
		if (game == 0) editor.putString("continueGame_state_x01_3pl", "0");
		if (game == 7) {
			// Positions become numbers by adding 2, and From/To are ordered, so choosing 60 then
			// 40 still stores 40 to 60.
			editor.putInt("SavedNumberFrom_ct", Math.min(pos(R.id.spFrom), pos(R.id.spTo)) + 2);
			editor.putInt("SavedNumberTo_ct", Math.max(pos(R.id.spFrom), pos(R.id.spTo)) + 2);
		}
		editor.apply();
		// Stores the start sector as a 0-based position, e.g. sector 1 is 0.
		if (game == 1) getSharedPreferences(MyPREF, MODE_PRIVATE).edit().putInt("SavedSectorsLvlBR", pos(R.id.spStartSector)).apply();
	}

	String gameName() {
		// The sector games append the chosen sector, e.g. "Sector20" or "DSectorBull".
		return game == 2 || game == 3 ? GAMES[game] + item(R.id.spSector) : GAMES[game];
	}

	public void onClickAddPlayers(View v) {
		startActivityForResult(new Intent(this, PlayersActivity.class), 1);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		readPlayersTable();
		refresh();
	}

	@Override
	public void onClick(View v) {
		if (playersArray.length == 1 && playersArray[0].equals(getString(R.string.setup_no_player))) {
			Toast.makeText(getApplicationContext(), getString(R.string.setup_add_players_req), Toast.LENGTH_SHORT).show();
			return;
		}
		int mode = pos(R.id.spinnerMode);
		boolean pws = pws();
		String[] names = new String[players(mode)];
		Set<String> chosen = new HashSet<>();
		for (int i = 0; i < names.length; i++) {
			// The shadow takes the PWS mode label as its name. The set rejects any name chosen
			// twice, e.g. the same player in spinners 1 and 3.
			names[i] = pws && i == 1 ? item(R.id.spPwsMode) : item(NAMES[i]);
			if (!chosen.add(names[i])) {
				Toast.makeText(this, getString(R.string.setup_players_twice, names[i]), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Must precede the insert, because CheckTR's GameType reads SavedNumberFrom_ct and
		// SavedNumberTo_ct back, and apply updates the preferences in memory at once.
		save_Shared_State(names, pws);

		String gameName = gameName(), score = item(R.id.spScore), table;
		ContentValues cv = new ContentValues();
		cv.put("NewGame", 1);
		cv.put("Data", dfSimp.format(Calendar.getInstance().getTime()));
		cv.put("DataHist", df.format(Calendar.getInstance().getTime()));
		cv.put("histClearOn", flag(R.id.checkBoxHist));
		cv.put("NumClickOk", 0);
		if (game == 0) {
			table = mode == 2 ? "x01_3_table" : "x01_table";
			for (int i = 0; i < names.length; i++) cv.put((mode == 1 ? PAIR_COLUMNS : NAME_COLUMNS)[i], names[i]);
			// Pairs also fill only two result columns, one per pair.
			for (int i = 1; i <= (mode == 2 ? 3 : 2); i++) cv.put("Player" + i + "Res", score);
			cv.put("GameType", Integer.parseInt(score));
			// spFirst offers 1 to 3, but 2 players and pairs cap it at 2.
			cv.put("First", Math.min(pos(R.id.spFirst) + 1, mode == 2 ? 3 : 2));
			cv.put("DO", flag(R.id.checkBoxDO));
			cv.put("CheckOutMode", flag(R.id.checkBoxCheckOut));
			cv.put("SetsLevel", pos(R.id.spSetsLvl) + 1);
			if (mode < 2) {
				cv.put("Sets", flag(R.id.checkBoxSets));
				if (mode == 1) cv.put("Pair", 1); // a 2-player game leaves Pair NULL
				cv.put("Comp", botsShown ? 1 : 0);
				// The level is the position of spinner 1 (etName2), plus 1.
				cv.put("CompLevel", botsShown ? pos(R.id.etName2) + 1 : 1);
			}
		} else {
			table = game == 3 ? "Double_Training_table" : game == 7 ? "Check_Training_table" : "Training_table";
			for (int i = 0; i < names.length; i++) cv.put(NAME_COLUMNS[i], names[i]);
			// CheckTR stores its range, e.g. "40-60"; Big Round becomes "BR" and the other drills
			// keep their name, e.g. "Sector20".
			cv.put("GameType", game == 7 ? mSettings.getInt("SavedNumberFrom_ct", 40) + "-" + mSettings.getInt("SavedNumberTo_ct", 60)
					: CommonCostants.trainingGameType(gameName));
			// With the shadow only one real player is counted, although names holds two.
			cv.put("numPlayers", pws ? 1 : names.length);
			cv.put("First", 1);
			cv.put("AntiStress", checked(R.id.checkBoxAntiStress) && shown(R.id.checkBoxAntiStress) ? 1 : 0);
			if (game == 5) cv.put("NegValue", flag(R.id.checkBoxNeg));
		}
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		// The first row of a table always starts a history, whatever the switch says.
		if (DatabaseUtils.queryNumEntries(db, table) == 0) cv.put("histClearOn", 1); // the first game starts a history
		db.insert(table, null, cv);
		db.close();

		// Drills add "" for 1 player, "2" for 2, "36" for 3 to 6, e.g. "BigRound2"; MainActivity
		// picks its pager from this.
		String game2 = game == 0 ? X01_GAME2[mode] : game == 6 ? "DDV" : gameName + (names.length == 1 ? "" : names.length == 2 ? "2" : "36");
		// what the continue entry opens again
		mSettings.edit().putString("Game" + GAMES[game] + "_setup", gameName).putString("Game2" + GAMES[game] + "_setup", game2)
				.putString("Table" + GAMES[game] + "_setup", table).putString("GameType" + GAMES[game] + "_setup", cv.getAsString("GameType")).apply();
		// cv's value already includes the override for an empty table.
		startGame(gameName, game2, cv.getAsString("histClearOn"));
	}

	/**
	 * myGame is written before the start, since MainActivity reads it in onCreate.
	 */
	void startGame(String game0, String game2, String histClearOn) {
		sendGame(this, game0, game2);
		startActivity(new Intent(this, MainActivity.class).putExtra("hOn", on(R.id.checkBoxHotkeys))
				.putExtra("hOn_x01", on(R.id.checkBoxHotkeys)).putExtra("histClearOn_x01", histClearOn));
	}

	// writes the one row of myGame that the game host and RulesActivity read
	static void sendGame(Context context, String game0, String game2) {
		// Deleting before inserting keeps exactly one row, which MainActivity and RulesActivity
		// read as the first row.
		SQLiteDatabase db = new MyDBHelper(context.getApplicationContext(), MyDBHelper.dbVer).getWritableDatabase();
		db.delete("myGame", null, null);
		ContentValues cv = new ContentValues();
		cv.put("Game", game0);
		cv.put("Game2", game2);
		db.insert("myGame", null, cv);
		db.close();
	}

	// the last game set up here is unfinished while its last row is no result row (Hist 1)
	boolean unfinishedGame() {
		// Only a game started here since the keys were saved can be continued; without them no
		// entry is shown.
		String table = mSettings.getString("Table" + GAMES[game] + "_setup", null);
		if (table == null) return false;
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		boolean unfinished;
		try (Cursor c = db.query(table, new String[]{"Hist"}, "GameType = ?",
				new String[]{mSettings.getString("GameType" + GAMES[game] + "_setup", "")}, null, null, null)) {
			// The last row the query returns decides: any Hist other than "1", NULL included,
			// counts as unfinished, and no rows count as finished.
			unfinished = c.moveToLast() && !"1".equals(c.getString(0));
		}
		db.close();
		return unfinished;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_setup, menu);
		menu.findItem(R.id.action_continue_game).setVisible(unfinishedGame());
		return true;
	}

	@Override
	protected void onResume() {
		// Rebuilding the menu on each return rechecks whether the game just played was finished.
		invalidateOptionsMenu();
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		if (id == R.id.action_continue_game) {
			if (game == 0) mSettings.edit().putString("continueGame_state_x01_3pl", "1").apply();
			// Reopens the stored Game/Game2 and hands in the current history switch as
			// histClearOn.
			startGame(mSettings.getString("Game" + GAMES[game] + "_setup", ""), mSettings.getString("Game2" + GAMES[game] + "_setup", ""),
					on(R.id.checkBoxHist));
			return true;
		}
		if (id == R.id.action_help) {
			String gameName = gameName();
			// Big Round, DDV and CheckTR use their own name for Game and Game2 + "_Start"; x01
			// uses "x01_Start" for both; every single-sector game shares "Sector_Start" as Game2,
			// while double-sector games keep their number, e.g. "DSector20_Start".
			sendGame(this, game == 0 ? "x01_Start" : gameName, (game == 2 ? "Sector" : gameName) + "_Start");
			startActivity(new Intent(this, RulesActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

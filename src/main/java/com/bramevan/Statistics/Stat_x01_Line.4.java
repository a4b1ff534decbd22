/*
 * Holds the state behind the x01 statistics line chart and the code that loads and saves it.
 * readGame reads the chosen statistic mode and player name from the myGame table, picks a title
 * and the x01_table data table, and then calls readDate to fetch the first and last Data values
 * for the saved game type. Each checkbox's state is copied into a 1/0 int field and stored in the
 * MyPref preferences, with separate keys for the two averages modes. Tapping a chart point shows a
 * toast built from histidArray and idArray at the tapped index. readGameType must run before
 * readGame, and readGame before any checkbox method, because those methods read GameType and game.
 */
package com.bramevan.Statistics;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

public class Stat_x01_Line extends AppCompatActivity {
	/**
	 * Game type read from preferences by readGameType; readDate uses it as the bound argument of
	 * its WHERE clause.
	 */
	private String GameType;
	String table;
	private SharedPreferences sharedPreferences;
	String whereClause;
	String[] whereArgs;
	/**
	 * Each int mirrors one checkbox, 1 when checked and 0 when not; these are used only outside
	 * the two averages modes.
	 */
	int checkBoxS1_int, checkBoxS2_int, checkBoxS3_int, checkBoxS4_int, checkBoxS5_int,
			checkBoxS6_int, checkBoxS7_int, checkBoxS8_int, checkBoxS9_int, checkBoxS10_int,
			checkBoxS11_int, checkBoxS12_int, checkBoxS13_int, checkBoxS14_int,
			checkBoxS15_int, checkBoxS16_int, checkBoxS17_int, checkBoxS18_int,
			checkBoxS19_int, checkBoxS20_int, checkBoxS25_int, checkBoxS20p_int,
			checkBoxS20m_int, checkBoxS40_int;
	/**
	 * Copies of checkBoxS1 and checkBoxS4 used only in the x01StatAverages and
	 * x01StatAveragesGames modes, so those modes keep their choices apart from the other modes.
	 */
	int checkBoxS1A_int, checkBoxS4A_int;
	/**
	 * Separate from sharedPreferences, but the checkbox methods open the same MyPref file through
	 * it.
	 */
	SharedPreferences sharedpreferences;
	CheckBox checkBoxS1, checkBoxS2, checkBoxS3, checkBoxS4, checkBoxS5, checkBoxS6, checkBoxS7,
			checkBoxS8, checkBoxS9, checkBoxS10;
	CheckBox checkBoxS11, checkBoxS12, checkBoxS13, checkBoxS14, checkBoxS15, checkBoxS16, checkBoxS17,
			checkBoxS18, checkBoxS19, checkBoxS20;
	CheckBox checkBoxS25, checkBoxS20p, checkBoxS20m, checkBoxS40;
	/**
	 * Both arrays are indexed by the rounded x value of a chart point; each idArray entry needs at
	 * least 16 characters for the substring in the tap listener.
	 */
	String[] idArray;
	String[] histidArray;

	String game;
	String plName;


	/**
	 * Installs a selection listener on the chart that shows a short toast for the tapped point;
	 * nothing happens when the selection is cleared.
	 */
	private void addDragListenerMarkerMaker(LineChart mChart) {

		//Highlight drag listener
		mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {

				// Rounds the highlight x to an array index, so 2.6 becomes 3; points must be
				// plotted at x = 0, 1, 2… matching the array positions, or the lookup goes out of
				// bounds.
				int formatX = Math.round(h.getX());
				// The non-short-circuit | evaluates both equals calls, so game must not be null;
				// every branch builds the same "number. time" text.
				if ((game.equals("x01StatAverages")) | (game.equals("x01StatWinGames"))) {

					if (game.equals("x01StatAverages")) {
						// characters 11..16 of the stored date hold the time (HH:mm)
						final String histNumb = histidArray[formatX];
						// substring(11, 16) takes the five characters at indexes 11 to 15; a
						// shorter string throws StringIndexOutOfBoundsException.
						final String histDate = idArray[formatX].substring(11, 16);
						Toast.makeText(getApplicationContext(), histNumb + ". " + histDate, Toast.LENGTH_SHORT)
								.show();

					} else {
						final String totalNumb = histidArray[formatX];
						final String totalHistValue = idArray[formatX].substring(11, 16);
						Toast.makeText(getApplicationContext(), totalNumb + ". " + totalHistValue, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					final String totalNumb = histidArray[formatX];
					final String totalHistValue = idArray[formatX].substring(11, 16);
					Toast.makeText(getApplicationContext(), totalNumb + ". " + totalHistValue, Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onNothingSelected() {

			}
		});
	}


	MyDBHelper myDBHelper;
	/**
	 * App name used for x01 modes; it is set only when game is one of the five modes handled in
	 * readGame.
	 */
	String gameForPng;
	/**
	 * Keeps this placeholder value, which then becomes the title, when game matches none of the
	 * five modes.
	 */
	String bitmapString = "bitmapString";
	/**
	 * Set by readDate: true when no row matches the current GameType.
	 */
	boolean tableIsEmpty;


	/**
	 * Loads the mode and player name, sets the title and table, and then calls readDate; dbVer
	 * must be set before this call.
	 */
	void readGame() {
		myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		// Null arguments select every row and column; only the first row is read, so game stays
		// unchanged when myGame is empty.
		Cursor cursor = db.query("myGame", null,null,null, null,null,null);
		if (cursor.moveToFirst()) {
			game = cursor.getString(cursor.getColumnIndex("Game"));
			plName = cursor.getString(cursor.getColumnIndex("Game2"));
		}
		cursor.close();
		db.close();

		// The mode strings are distinct, so at most one of these independent checks assigns the
		// title.
		if (game.equals("x01StatAverages")) bitmapString = getResources().getString(R.string.extended_stat_x01_avg_legs);
		if (game.equals("x01StatAveragesGames")) bitmapString = getResources().getString(R.string.extended_stat_x01_avg_games);
		if (game.equals("x01StatCheckoutsGames")) bitmapString = getResources().getString(R.string.extended_stat_x01_checkouts);
		if (game.equals("x01StatWinGames")) bitmapString = getResources().getString(R.string.extended_stat_x01_win_legs);
		if (game.equals("x01StatTotalsGames")) bitmapString = getResources().getString(R.string.extended_stat_x01_totals_games);

		setTitle(bitmapString);
		// Only these five modes set table and gameForPng; readDate below is called in every case
		// and uses table.
		if (game.equals("x01StatAverages") |
				game.equals("x01StatAveragesGames") |
				game.equals("x01StatCheckoutsGames") |
				game.equals("x01StatWinGames") |
				game.equals("x01StatTotalsGames")
		) {
			table = "x01_table"; gameForPng = getResources().getString(R.string.app_name_x01);
		}
		// readDate also needs GameType, so readGameType must already have run.
		readDate();
		}

	/**
	 * Data values from the first and last rows of the filtered query, which has no ORDER BY, so
	 * they follow the order the rows come back in.
	 */
	String dateMinHistFromBase;
	String dateMaxHistFromBase;

	int dbVer;
	/**
	 * Reads the first and last Data values of the rows whose GameType matches, and sets
	 * tableIsEmpty.
	 */
	void readDate() {
		myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		whereClause = "GameType = ?";
		// The ? placeholder is bound to GameType, so the value is passed as an argument and not
		// joined into the SQL text.
		whereArgs = new String[]{GameType};
		Cursor cursor = null;
		try {
			cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
			if (cursor.moveToFirst()) {
				tableIsEmpty = false;
				dateMinHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
				// With a single matching row, moveToLast stays on it, so both dates are equal.
				cursor.moveToLast();
				dateMaxHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
			} else {
				tableIsEmpty = true;
				cursor.close();
			}
		} finally {
			// The finally block closes the cursor even when the query or getString throws.
			if (cursor != null) cursor.close();
		}
		db.close();
		}

	void readGameType() {
		sharedPreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// Falls back to "501" when no game type has been saved.
		GameType = sharedPreferences.getString("SavedGameType", "501");
	}


	/**
	 * Copies the on-screen checkbox states into the int fields; it must run before
	 * save_CheckBox_State, which writes only those ints. In the averages modes only checkBoxS1 and
	 * checkBoxS4 are read.
	 */
	void init_CheckBoxState() {
		if ((game.equals("x01StatAverages")) | (game.equals("x01StatAveragesGames"))) {
			if (checkBoxS1.isChecked()) checkBoxS1A_int = 1; else checkBoxS1A_int	= 0;
			if (checkBoxS4.isChecked()) checkBoxS4A_int = 1; else checkBoxS4A_int	= 0;
		} else {
			if (checkBoxS1.isChecked()) checkBoxS1_int = 1; else checkBoxS1_int	= 0;
			if (checkBoxS2.isChecked()) checkBoxS2_int = 1; else checkBoxS2_int	= 0;
			if (checkBoxS3.isChecked()) checkBoxS3_int = 1; else checkBoxS3_int	= 0;
			if (checkBoxS4.isChecked()) checkBoxS4_int = 1; else checkBoxS4_int	= 0;
			if (checkBoxS5.isChecked()) checkBoxS5_int = 1; else checkBoxS5_int	= 0;
			if (checkBoxS6.isChecked()) checkBoxS6_int = 1; else checkBoxS6_int	= 0;
			if (checkBoxS7.isChecked()) checkBoxS7_int = 1; else checkBoxS7_int	= 0;
			if (checkBoxS8.isChecked()) checkBoxS8_int = 1; else checkBoxS8_int	= 0;
			if (checkBoxS9.isChecked()) checkBoxS9_int = 1; else checkBoxS9_int	= 0;
			if (checkBoxS10.isChecked()) checkBoxS10_int = 1; else checkBoxS10_int	= 0;
			if (checkBoxS11.isChecked()) checkBoxS11_int = 1; else checkBoxS11_int	= 0;
			if (checkBoxS12.isChecked()) checkBoxS12_int = 1; else checkBoxS12_int	= 0;
			if (checkBoxS13.isChecked()) checkBoxS13_int = 1; else checkBoxS13_int	= 0;
			if (checkBoxS14.isChecked()) checkBoxS14_int = 1; else checkBoxS14_int	= 0;
			if (checkBoxS15.isChecked()) checkBoxS15_int = 1; else checkBoxS15_int	= 0;
			if (checkBoxS16.isChecked()) checkBoxS16_int = 1; else checkBoxS16_int	= 0;
			if (checkBoxS17.isChecked()) checkBoxS17_int = 1; else checkBoxS17_int	= 0;
			if (checkBoxS18.isChecked()) checkBoxS18_int = 1; else checkBoxS18_int	= 0;
			if (checkBoxS19.isChecked()) checkBoxS19_int = 1; else checkBoxS19_int	= 0;
			if (checkBoxS20.isChecked()) checkBoxS20_int = 1; else checkBoxS20_int	= 0;
			if (checkBoxS25.isChecked()) checkBoxS25_int = 1; else checkBoxS25_int	= 0;
			if (checkBoxS20p.isChecked()) checkBoxS20p_int = 1; else checkBoxS20p_int	= 0;
			if (checkBoxS20m.isChecked()) checkBoxS20m_int = 1; else checkBoxS20m_int	= 0;
			if (checkBoxS40.isChecked()) checkBoxS40_int = 1; else checkBoxS40_int	= 0;
		}
	}


	/**
	 * Writes the int fields to MyPref under mode-specific keys; apply() stores them in the
	 * background without blocking the caller.
	 */
	void save_CheckBox_State(){

			sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			if ((game.equals("x01StatAverages")) | (game.equals("x01StatAveragesGames"))) {

				editor.putInt("Saved_checkBoxS1A", checkBoxS1A_int );
				editor.putInt("Saved_checkBoxS4A", checkBoxS4A_int );

			} else {
				// Only S1 to S10 carry the _x01 suffix; S11 onward and the S25/S20p/S20m/S40 keys
				// do not, so the key names must match those in read_CheckBox_State exactly.
				editor.putInt("Saved_checkBoxS1_x01", checkBoxS1_int );
				editor.putInt("Saved_checkBoxS2_x01", checkBoxS2_int );
				editor.putInt("Saved_checkBoxS3_x01", checkBoxS3_int );
				editor.putInt("Saved_checkBoxS4_x01", checkBoxS4_int );
				editor.putInt("Saved_checkBoxS5_x01", checkBoxS5_int );
				editor.putInt("Saved_checkBoxS6_x01", checkBoxS6_int );
				editor.putInt("Saved_checkBoxS7_x01", checkBoxS7_int );
				editor.putInt("Saved_checkBoxS8_x01", checkBoxS8_int );
				editor.putInt("Saved_checkBoxS9_x01", checkBoxS9_int );
				editor.putInt("Saved_checkBoxS10_x01", checkBoxS10_int );

				editor.putInt("Saved_checkBoxS11", checkBoxS11_int );
				editor.putInt("Saved_checkBoxS12", checkBoxS12_int );
				editor.putInt("Saved_checkBoxS13", checkBoxS13_int );
				editor.putInt("Saved_checkBoxS14", checkBoxS14_int );
				editor.putInt("Saved_checkBoxS15", checkBoxS15_int );
				editor.putInt("Saved_checkBoxS16", checkBoxS16_int );
				editor.putInt("Saved_checkBoxS17", checkBoxS17_int );
				editor.putInt("Saved_checkBoxS18", checkBoxS18_int );
				editor.putInt("Saved_checkBoxS19", checkBoxS19_int );
				editor.putInt("Saved_checkBoxS20", checkBoxS20_int );

				editor.putInt("Saved_checkBoxS25", checkBoxS25_int );
				editor.putInt("Saved_checkBoxS20p", checkBoxS20p_int );
				editor.putInt("Saved_checkBoxS20m", checkBoxS20m_int );
				editor.putInt("Saved_checkBoxS40", checkBoxS40_int );

			}
			editor.apply();

	}


	/**
	 * Restores the ints from MyPref and sets each checkbox from them; the checkbox views must
	 * already be assigned.
	 */
	void read_CheckBox_State(){
		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

		if ((game.equals("x01StatAverages")) | (game.equals("x01StatAveragesGames"))) {
			// The default of 1 makes every box start checked when nothing has been saved yet.
			checkBoxS1A_int = sharedpreferences.getInt("Saved_checkBoxS1A", 1);
			checkBoxS4A_int = sharedpreferences.getInt("Saved_checkBoxS4A", 1);

			// Only the value 1 checks the box; any other stored value, such as 0, unchecks it.
			if (checkBoxS1A_int == 1) checkBoxS1.setChecked(true);
			else checkBoxS1.setChecked(false);
			if (checkBoxS4A_int == 1) checkBoxS4.setChecked(true);
			else checkBoxS4.setChecked(false);

		} else {
			// Same keys as save_CheckBox_State writes in its non-averages branch, each defaulting
			// to checked.
			checkBoxS1_int = sharedpreferences.getInt("Saved_checkBoxS1_x01", 1);
			checkBoxS2_int = sharedpreferences.getInt("Saved_checkBoxS2_x01", 1);
			checkBoxS3_int = sharedpreferences.getInt("Saved_checkBoxS3_x01", 1);
			checkBoxS4_int = sharedpreferences.getInt("Saved_checkBoxS4_x01", 1);
			checkBoxS5_int = sharedpreferences.getInt("Saved_checkBoxS5_x01", 1);
			checkBoxS6_int = sharedpreferences.getInt("Saved_checkBoxS6_x01", 1);
			checkBoxS7_int = sharedpreferences.getInt("Saved_checkBoxS7_x01", 1);
			checkBoxS8_int = sharedpreferences.getInt("Saved_checkBoxS8_x01", 1);
			checkBoxS9_int = sharedpreferences.getInt("Saved_checkBoxS9_x01", 1);
			checkBoxS10_int = sharedpreferences.getInt("Saved_checkBoxS10_x01", 1);

			checkBoxS11_int = sharedpreferences.getInt("Saved_checkBoxS11", 1);
			checkBoxS12_int = sharedpreferences.getInt("Saved_checkBoxS12", 1);
			checkBoxS13_int = sharedpreferences.getInt("Saved_checkBoxS13", 1);
			checkBoxS14_int = sharedpreferences.getInt("Saved_checkBoxS14", 1);
			checkBoxS15_int = sharedpreferences.getInt("Saved_checkBoxS15", 1);
			checkBoxS16_int = sharedpreferences.getInt("Saved_checkBoxS16", 1);
			checkBoxS17_int = sharedpreferences.getInt("Saved_checkBoxS17", 1);
			checkBoxS18_int = sharedpreferences.getInt("Saved_checkBoxS18", 1);
			checkBoxS19_int = sharedpreferences.getInt("Saved_checkBoxS19", 1);
			checkBoxS20_int = sharedpreferences.getInt("Saved_checkBoxS20", 1);

			checkBoxS25_int = sharedpreferences.getInt("Saved_checkBoxS25", 1);
			checkBoxS20p_int = sharedpreferences.getInt("Saved_checkBoxS20p", 1);
			checkBoxS20m_int = sharedpreferences.getInt("Saved_checkBoxS20m", 1);
			checkBoxS40_int = sharedpreferences.getInt("Saved_checkBoxS40", 1);

			// Applies each restored int to its checkbox in the same way: 1 checks it, anything
			// else unchecks it.
			if (checkBoxS1_int == 1) checkBoxS1.setChecked(true);
			else checkBoxS1.setChecked(false);
			if (checkBoxS2_int == 1) checkBoxS2.setChecked(true);
			else checkBoxS2.setChecked(false);
			if (checkBoxS3_int == 1) checkBoxS3.setChecked(true);
			else checkBoxS3.setChecked(false);
			if (checkBoxS4_int == 1) checkBoxS4.setChecked(true);
			else checkBoxS4.setChecked(false);
			if (checkBoxS5_int == 1) checkBoxS5.setChecked(true);
			else checkBoxS5.setChecked(false);
			if (checkBoxS6_int == 1) checkBoxS6.setChecked(true);
			else checkBoxS6.setChecked(false);
			if (checkBoxS7_int == 1) checkBoxS7.setChecked(true);
			else checkBoxS7.setChecked(false);
			if (checkBoxS8_int == 1) checkBoxS8.setChecked(true);
			else checkBoxS8.setChecked(false);
			if (checkBoxS9_int == 1) checkBoxS9.setChecked(true);
			else checkBoxS9.setChecked(false);
			if (checkBoxS10_int == 1) checkBoxS10.setChecked(true);
			else checkBoxS10.setChecked(false);

			if (checkBoxS11_int == 1) checkBoxS11.setChecked(true);
			else checkBoxS11.setChecked(false);
			if (checkBoxS12_int == 1) checkBoxS12.setChecked(true);
			else checkBoxS12.setChecked(false);
			if (checkBoxS13_int == 1) checkBoxS13.setChecked(true);
			else checkBoxS13.setChecked(false);
			if (checkBoxS14_int == 1) checkBoxS14.setChecked(true);
			else checkBoxS14.setChecked(false);
			if (checkBoxS15_int == 1) checkBoxS15.setChecked(true);
			else checkBoxS15.setChecked(false);
			if (checkBoxS16_int == 1) checkBoxS16.setChecked(true);
			else checkBoxS16.setChecked(false);
			if (checkBoxS17_int == 1) checkBoxS17.setChecked(true);
			else checkBoxS17.setChecked(false);
			if (checkBoxS18_int == 1) checkBoxS18.setChecked(true);
			else checkBoxS18.setChecked(false);
			if (checkBoxS19_int == 1) checkBoxS19.setChecked(true);
			else checkBoxS19.setChecked(false);
			if (checkBoxS20_int == 1) checkBoxS20.setChecked(true);
			else checkBoxS20.setChecked(false);

			if (checkBoxS25_int == 1) checkBoxS25.setChecked(true);
			else checkBoxS25.setChecked(false);
			if (checkBoxS20p_int== 1) checkBoxS20p.setChecked(true);
			else checkBoxS20p.setChecked(false);
			if (checkBoxS20m_int== 1) checkBoxS20m.setChecked(true);
			else checkBoxS20m.setChecked(false);
			if (checkBoxS40_int== 1) checkBoxS40.setChecked(true);
			else checkBoxS40.setChecked(false);
		}
	}

}

/*
 * Sets up a new Cricket match: it loads the last saved settings row from Cricket_table and the
 * "mysettings" preferences, fills the player spinners from Players_table, and on OK writes a new
 * settings row. onCreate reads the database first, then the preferences, sets the switches and
 * radios, and only then builds the spinners. readPlayersTable must run before any setSpinner
 * method, because they all read playersArray and players_numb. A click on OK reads the spinners
 * into the selected names and IDs, checks them, and saves state. It then either returns a result
 * to the caller or writes the myGame row and starts MainActivity. onResume works out whether an
 * unfinished game exists, and the options menu uses that to show or hide the continue item.
 */
package com.bramevan.Cricket;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.RulesActivity;
import com.bramevan.Common.StartActivity;
import com.bramevan.Players.PlayersActivity;
import com.bramevan.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements OnClickListener only for btnOK; the public methods that take a View have the
 * signature a layout onClick handler needs.
 */
public class NameActivity_cr_exp extends AppCompatActivity implements View.OnClickListener {
	
	private static final String TAG = "myLogs";
	
	View mSelector_x01V;
	Drawable mSelector_x01;
	
	
	View mDiallog_d0_x01;
	View mDiallog_d2_x01;
	View mDiallog_d3_x01;
	View mDialog_choose_theme;
	
	int forRes;
	
	/**
	 * Preference key for the doubles flag, stored as an int, 0 or 1.
	 */
	final String Saved_Doubles= "Saved_Doubles_CR";
	
	
	int mColorFilter;
	
	LinearLayout linearTestDoubles;
	
	public static final String MyPREF = "MyPref";
	public static final String sort_by_name_state = "sort_by_name_pl";
	String sortByName = "down";
	
	/**
	 * players_numb is the row count of Players_table, set by readPlayersTable; every spinner
	 * position index is checked against it before setSelection.
	 */
	int players_numb = 0, pl1Name_spinner_pos, pl2Name_spinner_pos, pl12Name_spinner_pos, pl22Name_spinner_pos;
	
	int mColorAccent, mColorAccent2, mColorAccentDart;
	int mColorPrimaryDark, mColorPrimaryLight;
	
	
	/**
	 * Parallel arrays: index j of playersArray and index j of idplayersArray describe the same
	 * player, and spinner positions index both of them.
	 */
	String[] playersArray, idplayersArray;
	
	final String Saved_Pl1Name_spinner_pos = "Pl1Name_spinner_pos_cr", Saved_Pl2Name_spinner_pos = "Pl2Name_spinner_pos_cr";
	String pl1Name_selected, pl2Name_selected, pl1NameID_selected, pl2NameID_selected;
	String pl12Name_selected, pl22Name_selected, pl12NameID_selected, pl22NameID_selected;
	String botName_selected;
	int botName_spinner_pos;
	
	final String Saved_Pl1Name_cr= "Saved_Pl1Name_cr", Saved_Pl12Name_cr= "Saved_Pl12Name_cr";
	final String Saved_Pl2Name_cr= "Saved_Pl2Name_cr", Saved_Pl22Name_cr= "Saved_Pl22Name_cr";
	
	List<String> names;
	/**
	 * Scratch output of findNameForSpinner; each caller copies it into its own position field
	 * straight after the call.
	 */
	int plName_spinner_pos;
	
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_THEME = "Theme";
	
	SharedPreferences prefs = null;
	int mColorPrimary, mColorPrimary2;
	
	int mColorPrimaryText, mColorSecondaryText;
	
	
	String currentDate, currentDateSimp;
	
	/**
	 * unfinishedGame is refreshed in onResume and decides whether the continue menu item shows;
	 * continueGame is saved to preferences as 0 for a new game and 1 when continuing.
	 */
	int unfinishedGame = 0, continueGame = 0; 
	String game0, game2;
	
	public static final String continueGame_state_cr = "continueGame_state_cr";
	
	
	SharedPreferences mSettings;
	SharedPreferences sharedpreferences;

	String[] botArray, whereArgs;
	
	
	MyDBHelper myDBHelper;
	
	String table = "Cricket_table", whereClause;
	
	RelativeLayout relativeLayoutBotLevel;
	
	LinearLayout layout1, layout2, layout3,layout4, layout5, linearPair; 
	
	ImageView addPlayers;
	
	TextView btnOK;
	
	View viewSep1, viewSep2, viewSep3, viewSep4;
	
	RadioButton radio1, radio2;
	RadioButton radioCrCls, radioCrAmer;
	private RadioGroup radioGroup;
	
	SwitchCompat checkboxHist, checkboxComp, checkboxAutoInputOn, checkboxDoubles;
	
	public static final String autoInputOn_state = "autoInputOn_state_x01";
	public static final String autoInputOnSec_state = "autoInputOnSec_state_x01", compLvl2_state = "compLvl2_state_cr";
	
	int secondsLvl = 0;
	/**
	 * Three auto-input delay choices; secondsLvl holds the chosen index, 0 to 2.
	 */
	String[] secondsAutoOk = new String[] { " 1 "," 2 "," 3 "};
	
	int autoInputOn = 0;
	String Saved_autoInputOn = "Saved_autoInputOn"; 
	String[] lvl = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };

	/**
	 * compLvl is a 1-based bot level for the second-column spinner and compLvl2 is the one for the
	 * partner spinner, default 4; crType is 0 for the classic radio and 1 for the American one.
	 */
	int pl1 = 1, newGame = 0, histClearOn = 0 , comp = 0, compLvl = 1, compLvl2 = 4, crType = 1;
	boolean doublesVisible = false;
	
	/**
	 * plGoDoubles is written to PlayerThrowPair only in doubles: 11 when the first radio is
	 * chosen, 21 otherwise.
	 */
	int doubles = 0, plGoDoubles = 0;
	
	/**
	 * Gives the human-readable date stored in the DataHist column.
	 */
	DateFormat df = new SimpleDateFormat("d MMM yyyy"); // Format time
	
	/**
	 * Gives the timestamp stored in the Data column.
	 */
	DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss"); // Format time	
	
	int dbVer = MyDBHelper.dbVer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This preferences file holds only the firstrun_NA_cr flag, which gates the continue menu
		// item.
		prefs = getSharedPreferences("com.bramevan", MODE_PRIVATE);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_name_cr_exp);
		setTitle(getResources().getString(R.string.app_name_cr)
				+ ". " + getResources().getString(R.string.action_reset_count));
		
		// get data when you need result:
  	  	forRes = getIntent().getIntExtra("forRes", 0);
        
        
        // bot_levels feeds the level spinner, while botArray replaces the player list in the
        // second-column spinners when comp is 1.
        String[] bot_levels = getResources().getStringArray(R.array.bot_levels);
        botArray = getResources().getStringArray(R.array.bot_array_cr);
        
        ArrayAdapter<String> adapterBot = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, bot_levels);
		adapterBot.setDropDownViewResource(R.layout.spinner_dropdown);
		final Spinner spinner1 = (Spinner) findViewById(R.id.spinner);    		
		spinner1.setAdapter(adapterBot);
			
		// This selection uses the field default; it is replaced at the later
		// setSelection(compLvl-1), once compLvl has been loaded from the database.
		spinner1.setSelection(compLvl);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		
		
		
		getResources();
		
		layout1 = (LinearLayout) findViewById(R.id.layout1); 
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		layout3 = (LinearLayout) findViewById(R.id.layout3);
	    layout4 = (LinearLayout) findViewById(R.id.layout4);
	    
	    
	    addPlayers = (ImageView) findViewById(R.id.add_players);
	    addPlayers.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY );
		
	    
	    checkboxHist = (SwitchCompat) findViewById(R.id.checkBoxHist);
	    checkboxComp = (SwitchCompat) findViewById(R.id.checkBoxComp);
	    checkboxAutoInputOn = (SwitchCompat) findViewById(R.id.autoInputOn);
		checkboxDoubles = (SwitchCompat) findViewById(R.id.checkBoxDoubles);
		
		
		
		linearPair = (LinearLayout) findViewById(R.id.linearLayoutPair);		
		linearTestDoubles = (LinearLayout) findViewById(R.id.linearTestDoubles);
		
		
		radio1 = (RadioButton) findViewById(R.id.radio_pl1);
		radio2 = (RadioButton) findViewById(R.id.radio_pl2);
		
		
		radioCrCls = (RadioButton) findViewById(R.id.radio_crClassic);
		radioCrAmer = (RadioButton) findViewById(R.id.radio_crAmerican);
		
		
		btnOK = (TextView) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(this);
		
		
		
		
		myDBHelper = new MyDBHelper(this, dbVer);
  	  	SQLiteDatabase db = myDBHelper.getWritableDatabase();	
  	  	
  	  	Cursor c = null;
      	try{
	  	  	// The query has no ordering, and the last row it returns is taken as the most recently
	  	  	// saved settings.
	  	  	c = db.query(table, null, null, null, null, null, null);    	
	      	if (c.moveToFirst()) {
	      		c.moveToLast();
      	  		pl1 = c.getInt(c.getColumnIndex("First"));  		
      	  		histClearOn = c.getInt(c.getColumnIndex("histClearOn"));  		
      	  		comp = c.getInt(c.getColumnIndex("Comp"));    		
	      		compLvl = c.getInt(c.getColumnIndex("CompLevel"));
	      		crType = c.getInt(c.getColumnIndex("CricketType"));
	      		// The clamp keeps compLvl-1 a valid spinner index, so a stored 0 becomes level 1
	      		// at index 0.
	      		if(compLvl <= 0) compLvl = 1;
	            
	      	} else c.close();
      	 }finally{
      		if (c != null) c.close(); 
      	  }	  	  
	  db.close();
	    
    

		// Runs after the database read; it sets only preference-backed fields (auto input, delay,
		// names, doubles, compLvl2), so neither source overwrites the other.
		read_Shared_State();
		
		spinner1.setSelection(compLvl-1);
		
		
		// настраиваем список
		ArrayAdapter<String> adapterSeconds = new ArrayAdapter<String>(NameActivity_cr_exp.this, 
				R.layout.spinner_right_item_x01, secondsAutoOk);
		adapterSeconds.setDropDownViewResource(R.layout.spinner_dropdown);
		final Spinner spinnerSeconds = (Spinner) findViewById(R.id.spinnerSeconds);
		spinnerSeconds.setAdapter(adapterSeconds);		
		// заголовок
		spinnerSeconds.setPrompt("Title");
		// выделяем элемент 
		if (secondsLvl != 0 & secondsLvl != 2 & secondsLvl != 1) secondsLvl = 2;
		// The line above clamps secondsLvl first: any stored value outside 0 to 2 becomes 2, the "
		// 3 " entry.
		spinnerSeconds.setSelection(secondsLvl);		
		
		if (histClearOn == 1) {
			checkboxHist.setChecked(true);
		} 
		else {
			checkboxHist.setChecked(false);
		}

		
		// When comp is not 1, the switch keeps its state from the layout.
		if (comp == 1) {
			checkboxComp.setChecked(true);			
		} 
	   
	    if (crType == 0) {
	    	radioCrCls.setChecked(true);
	    } 
		else {
		    radioCrAmer.setChecked(true);
		}

		if (autoInputOn == 1) {
			checkboxAutoInputOn.setChecked(true);
			spinnerSeconds.setSelection(secondsLvl);
		} 
		else {
			checkboxAutoInputOn.setChecked(false);
		}
		
		if (pl1 == 1) {
			radio1.setChecked(true);
			
		} 
		else {
		    radio2.setChecked(true);
		}
	    
		// linearPair holds the partner spinners, so it is visible only for doubles.
		if (doubles == 1) {
			checkboxDoubles.setChecked(true);
			linearPair.setVisibility(View.VISIBLE);		  
		} else {
			checkboxDoubles.setChecked(false);
			linearPair.setVisibility(View.GONE);	
		}
		
	    
		// Besides setting doubles, each change flips linearTestDoubles between visible and gone in
		// either direction, and doublesVisible records the opposite of the switch state.
		checkboxDoubles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					doubles = 1;
					linearPair.setVisibility(View.VISIBLE);			    	
			    	if(linearTestDoubles.getVisibility() == View.VISIBLE) linearTestDoubles.setVisibility(View.GONE);
			    	else linearTestDoubles.setVisibility(View.VISIBLE);
			    	doublesVisible = false;
			    	
				}
				else
				{
					doubles = 0;
					linearPair.setVisibility(View.GONE);	    		
		    		
		    		if(linearTestDoubles.getVisibility() == View.VISIBLE) linearTestDoubles.setVisibility(View.GONE);
			    	else linearTestDoubles.setVisibility(View.VISIBLE);
		    		doublesVisible = true;
				}
				
			}
		});
		
		
		// Both branches rebuild the two second-column spinners, because setSpinner21 and
		// setSpinner22 choose between the bot list and the player list from comp.
		checkboxComp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {				
				if(isChecked) {
					comp = 1;					
					setSpinner21();
					setSpinner22();					
				} else {
					comp = 0;
					setSpinner21();
					setSpinner22();
				}				
			}
		});
				
		        
	    // ActionBar
		ActionBar actionBar = getSupportActionBar();
		// The up arrow reaches onOptionsItemSelected as android.R.id.home, which routes it to
		// onBackPressed.
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		
    	// Order matters: readPlayersTable fills playersArray and players_numb, which all four
    	// setSpinner calls read.
    	readPlayersTable();
    	setSpinner11();
      	setSpinner12();
    	
      	setSpinner21();
    	setSpinner22();
    	
    	            
	}

	/**
	 * Flipping the switch fires its change listener, so the row click has the same effect as
	 * touching the switch.
	 */
	public void checkBoxDoublesRL (View v) {
		checkboxDoubles.setChecked(!checkboxDoubles.isChecked());
	}
	
	public void checkBoxCompRL (View v) {
		checkboxComp.setChecked(!checkboxComp.isChecked());
	}
	
	public void autoInputOnRL (View v) {
		checkboxAutoInputOn.setChecked(!checkboxAutoInputOn.isChecked());
	}
		
	public void checkBoxHistRL (View v) {
		checkboxHist.setChecked(!checkboxHist.isChecked());
	}
	
	
	/**
	 * sortByName comes from a separate "MyPref" file; the default "down" makes readPlayersTable
	 * sort names case-insensitively.
	 */
	void read_mState() {
		sharedpreferences = getSharedPreferences(MyPREF,
		        Context.MODE_PRIVATE);		
		sortByName = sharedpreferences.getString(sort_by_name_state, "down");
	}
	

	/**
	 * Linear search over playersArray: on duplicates the last match wins, a null or blank name
	 * gives 0, and a non-blank name that is not found leaves plName_spinner_pos at its previous
	 * value.
	 */
	void findNameForSpinner(String nameSelected) {
			
		if (nameSelected != null && !nameSelected.trim().isEmpty()) {
			for (int j = 0; j < players_numb; j++) {
		        if (nameSelected.equals(playersArray[j])) {
		        	plName_spinner_pos = j; 
		      }        
		  }
		}
		else plName_spinner_pos = 0;  
	}
    
	
	/**
	 * Reads Players_table twice, first to count rows and then to fill the arrays, and can then
	 * sort the names and look up their IDs again by name.
	 */
	void readPlayersTable() {
		read_mState();
		myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
      	SQLiteDatabase db = myDBHelper.getWritableDatabase();	
      	
      	
      	Cursor c = null;
      	// The reset keeps the count from adding onto a previous call's total.
      	players_numb = 0;
      	try{      		
	      	c = db.query("Players_table", null, null, null, null, null, null);    	
	      	if (c.moveToFirst()) {
	      		do {
	      			players_numb++;
	      		} while (c.moveToNext());
	      	} else c.close();
      	 }finally{
      		if (c != null) c.close(); 
      	  }
      	
      	// With no players, playersArray holds one placeholder entry and idplayersArray is not
      	// replaced; validateTable stops onClick before either array is indexed in that case.
      	if (players_numb > 0)
      	{
	      	playersArray  = new String[players_numb];
	      	idplayersArray = new String[players_numb];
    	      	
	      	Cursor c2 = db.query("Players_table", null, null, null, null, null, null);

	      	int i = 0;      	
	      	try{
		      	// A fresh cursor is positioned by index, so array slot i takes the i-th row of the
		      	// unsorted query.
		      	for(i = 0; i < players_numb; i++) {
		      		if (c2.moveToPosition(i)) {
		 		      playersArray[i] = c2.getString(c2.getColumnIndex("PlName"));
		 		      idplayersArray[i] = c2.getString(c2.getColumnIndex("id"));
		 		  }
		      	}
		      	
	      	} finally{
	      		if (c2 != null) c2.close();
	      	}
	      	
	      	if (sortByName.equals("down"))
	      	{
	      		// sorting the list also sorts playersArray, so the ids are looked up again by name
	      		names = Arrays.asList(playersArray);
	      		Collections.sort(names, new Comparator<String>() {
	      	        @Override
	      	        public int compare(String o1, String o2) {
	      	            return o1.compareToIgnoreCase(o2);
	      	        }
	      	    });
	      		try {      			 
	      			for (int j=0; j<players_numb;j++) {
	      			  whereClause = "PlName =?";
	      			  whereArgs = new String[]{playersArray[j]};
	      			  if (c2 != null) c2.close();
	      			  // moveToFirst takes the first row with that name, so two players with the
	      			  // same name both get that row's id.
	      			  c2 = db.query("Players_table", null,  "PlName =?", whereArgs, null, null , null);
	      			  if (c2.moveToFirst()) {
	      				// The id is read as an int and stored as its decimal string, the same form
	      				// the unsorted branch reads with getString.
	      				idplayersArray[j] = String.valueOf(c2.getInt(c2.getColumnIndex("id")));  				 
	      			  }
	      		  }
		      		
	      		}finally {
	      		  if (c2 != null) c2.close();
		      	} 
	      	}
	      		
	      	
      	} else {
      		playersArray = new String[1];
      		playersArray[0] = getResources().getString(R.string.no_player);
      	}
      	
      	
      	db.close();		
	}
	
	
	/**
	 * Builds the first player's spinner from playersArray and restores the saved name's position.
	 */
	void setSpinner11() {		    // spinner11
      	findNameForSpinner(pl1Name_selected);
      	pl1Name_spinner_pos = plName_spinner_pos;
      	
      	ArrayAdapter<String> adapterP1 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, playersArray);
      	adapterP1.setDropDownViewResource(R.layout.spinner_dropdown);
      	Spinner spinner11 = (Spinner) findViewById(R.id.etName);
      	spinner11.setAdapter(adapterP1);
      	
		// With no players, players_numb is 0 and this guard skips setSelection, so the spinner
		// shows the placeholder.
		if (players_numb > pl1Name_spinner_pos)
			spinner11.setSelection(pl1Name_spinner_pos);	
    }
	
	/**
	 * Same as setSpinner11, but for the first player's partner on the etName12 spinner.
	 */
	void setSpinner12() {		    // spinner12
      	findNameForSpinner(pl12Name_selected);
      	pl12Name_spinner_pos = plName_spinner_pos;
      	
      	ArrayAdapter<String> adapterP12 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, playersArray);
      	adapterP12.setDropDownViewResource(R.layout.spinner_dropdown);
      	Spinner spinner12 = (Spinner) findViewById(R.id.etName12);
      	spinner12.setAdapter(adapterP12);
		    	
		if (players_numb > pl12Name_spinner_pos)
			spinner12.setSelection(pl12Name_spinner_pos);
    }
	
	/**
	 * With comp 1, etName2 lists bots at index compLvl-1, for example compLvl 3 selects index 2;
	 * otherwise it lists players at the saved name's position.
	 */
	void setSpinner21() {		    // spinner21
		if (comp == 1) {
    	      	
	      	ArrayAdapter<String> adapterBot = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, botArray);
	      	adapterBot.setDropDownViewResource(R.layout.spinner_dropdown);
	         Spinner spinner1 = (Spinner) findViewById(R.id.etName2);
	         spinner1.setAdapter(adapterBot); 			 
	    	 spinner1.setSelection(compLvl-1);		 		
		 }
		 else {
		      	findNameForSpinner(pl2Name_selected);
		      	pl2Name_spinner_pos = plName_spinner_pos;
		      	
		      	ArrayAdapter<String> adapterP2 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, playersArray);
		      	adapterP2.setDropDownViewResource(R.layout.spinner_dropdown);
		      	Spinner spinner2 = (Spinner) findViewById(R.id.etName2);
		      	spinner2.setAdapter(adapterP2);		    	
				if (players_numb > pl2Name_spinner_pos)
					spinner2.setSelection(pl2Name_spinner_pos);			
			}
    }
	
	/**
	 * Mirrors setSpinner21 for etName22, using compLvl2; the default 4 selects index 3.
	 */
	void setSpinner22() {		    // spinner22
		if (comp == 1) {
			
			ArrayAdapter<String> adapterBot2 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, botArray);
	      	adapterBot2.setDropDownViewResource(R.layout.spinner_dropdown);
	         Spinner spinner2tt1 = (Spinner) findViewById(R.id.etName22);
	         spinner2tt1.setAdapter(adapterBot2); 			 
	    	 spinner2tt1.setSelection(compLvl2 - 1);	    	 
	    	 spinner2tt1.setEnabled(true);	 		
		 }
		 else {
			findNameForSpinner(pl22Name_selected);
		  	pl22Name_spinner_pos = plName_spinner_pos;
		  	
		  	ArrayAdapter<String> adapterP2 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, playersArray);
		  	adapterP2.setDropDownViewResource(R.layout.spinner_dropdown);
		  	Spinner spinner22 = (Spinner) findViewById(R.id.etName22);
		  	spinner22.setAdapter(adapterP2);
		  	spinner22.setEnabled(true);
			if (players_numb > pl22Name_spinner_pos)
				spinner22.setSelection(pl22Name_spinner_pos);	
		}
    }

    
    /**
     * Rebuilds all four spinners from a fresh player read, then lays the bot list over etName2
     * only when comp is 1.
     */
    void setPlayersSpinners() {
    	readPlayersTable();
    	
    	findNameForSpinner(pl1Name_selected);
    	pl1Name_spinner_pos = plName_spinner_pos;
      	
    	findNameForSpinner(pl2Name_selected);
      	pl2Name_spinner_pos = plName_spinner_pos;
      	
      	findNameForSpinner(pl12Name_selected);
	    pl12Name_spinner_pos = plName_spinner_pos;
	      	
	   	findNameForSpinner(pl22Name_selected);
	   	pl22Name_spinner_pos = plName_spinner_pos;
	      	
	      	
      	ArrayAdapter<String> adapterP1 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, playersArray);
      	adapterP1.setDropDownViewResource(R.layout.spinner_dropdown);
      	Spinner spinner11 = (Spinner) findViewById(R.id.etName);
      	spinner11.setAdapter(adapterP1);
      	
		if (players_numb > pl1Name_spinner_pos)
			spinner11.setSelection(pl1Name_spinner_pos);
		

		ArrayAdapter<String> adapterP2 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, playersArray);
      	adapterP2.setDropDownViewResource(R.layout.spinner_dropdown);
      	Spinner spinner21 = (Spinner) findViewById(R.id.etName2);
      	spinner21.setAdapter(adapterP2);		    	
		if (players_numb > pl2Name_spinner_pos)
			spinner21.setSelection(pl2Name_spinner_pos);
		
		
		ArrayAdapter<String> adapterP12 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, playersArray);
      	adapterP12.setDropDownViewResource(R.layout.spinner_dropdown);
      	Spinner spinner12 = (Spinner) findViewById(R.id.etName12);
      	spinner12.setAdapter(adapterP12);
		    	
		if (players_numb > pl12Name_spinner_pos)
			spinner12.setSelection(pl12Name_spinner_pos);
		
		
		ArrayAdapter<String> adapterP22 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01, playersArray);
	  	adapterP22.setDropDownViewResource(R.layout.spinner_dropdown);
	  	Spinner spinner22 = (Spinner) findViewById(R.id.etName22);
	  	spinner22.setAdapter(adapterP22);
	  	
		if (players_numb > pl22Name_spinner_pos)
			spinner22.setSelection(pl22Name_spinner_pos);
		

		    
		if (comp == 1) {
			setBotSpinners();
    	}

   	}
    
    /**
     * Replaces only the etName2 list with bots; etName22 keeps whatever adapter it already has.
     */
    void setBotSpinners() {
    	ArrayAdapter<String> adapterBot2 = new ArrayAdapter<String>(this, R.layout.spinner_right_item_x01,
    				botArray);
    	adapterBot2.setDropDownViewResource(R.layout.spinner_dropdown);
    	Spinner spinner1 = (Spinner) findViewById(R.id.etName2);
    	spinner1.setAdapter(adapterBot2); 			 
    	spinner1.setSelection(compLvl - 1);
    }
      
    /**
     * Turns spinner positions into selected names and IDs; it needs at least one player row, since
     * positions index idplayersArray directly.
     */
    void getPlayersSpinner() {
    	Spinner spinner11, spinner12;
    	spinner11 = (Spinner) findViewById(R.id.etName);
    	
    	pl1Name_spinner_pos = spinner11.getSelectedItemPosition();
    	
    	pl1Name_selected = playersArray[pl1Name_spinner_pos];
    	pl1NameID_selected = idplayersArray[pl1Name_spinner_pos];
    	
    	
    	
    	Spinner spinner21;
    	int compLvl2_pos;
    	
    	spinner21 = (Spinner) findViewById(R.id.etName2);    	
    	
    	compLvl2_pos = spinner21.getSelectedItemPosition();
    	
		// With a bot, compLvl becomes position plus one (position 0 gives level 1), the name is
		// the bot entry, and pl2NameID_selected is left unchanged.
		if (comp == 1) {
			compLvl = compLvl2_pos + 1;
			if (doubles == 1) {
		    	pl2Name_selected = botArray[compLvl2_pos];
		    } else {
		    	pl2Name_selected = botArray[compLvl2_pos];
		    }
    	}
		else {    	    	
	    	pl2Name_spinner_pos = spinner21.getSelectedItemPosition();
	    	    	
	    	pl2Name_selected = playersArray[pl2Name_spinner_pos];
	    	pl2NameID_selected = idplayersArray[pl2Name_spinner_pos];
    	
		}
   	
    	
    	
    	// The partner fields are read only in doubles; in singles pl12 and pl22 keep the values
    	// loaded from preferences, and onClick still writes them to the row.
    	if (doubles == 1) {
	    	spinner12 = (Spinner) findViewById(R.id.etName12);
	    	pl12Name_spinner_pos = spinner12.getSelectedItemPosition();
	    	
	    	pl12Name_selected = playersArray[pl12Name_spinner_pos];
	    	pl12NameID_selected = idplayersArray[pl12Name_spinner_pos];
	    	
	    	
	    	Spinner spinner22;
	    	int compLvl2_pos2;
	    	
	    	spinner22 = (Spinner) findViewById(R.id.etName22);
	    	
	    	compLvl2_pos2 = spinner22.getSelectedItemPosition();
	    	
	 		if (comp == 1) {
	 			compLvl2 = compLvl2_pos2 + 1;
		 		if (doubles == 1) {
			    	pl22Name_selected = botArray[compLvl2_pos2];
			    } else {
			    	pl22Name_selected = botArray[compLvl2_pos2];
			    }
	    	}
	 		else {    	    	
	 	    	pl22Name_spinner_pos = spinner22.getSelectedItemPosition();
	 	    	    	
	 	    	pl22Name_selected = playersArray[pl22Name_spinner_pos];
	 	    	pl22NameID_selected = idplayersArray[pl22Name_spinner_pos];
	     	}
    		
	 
    	}
    }
    
  //region Validation 
    
    @SuppressLint("ShowToast")
	private boolean validateTable() {
		
		Resources res = getResources();
		
		// check Players_table  
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
		SQLiteDatabase DB = myDBHelper.getWritableDatabase();
		Cursor cursor = null;
		try {
		 	cursor = DB.query("Players_table", null, null, null, null, null, null);

		 	if (cursor.moveToFirst()) {
		 	    cursor.close();		 	    
		 	    DB.close();
		 	    return true;
		 	  } else {
		 		cursor.close();    			
				Toast.makeText(getApplicationContext(), res.getString(R.string.add_players_req), Toast.LENGTH_SHORT).show();	
				DB.close();
				return false;
		 	  }
		 } finally {
		 	  if (cursor != null) cursor.close();
		 }    	
	}
    
    
    @SuppressLint("ShowToast")
	private boolean validatePlayersName() {
    	
    	Resources res = getResources();
    	if (doubles == 1) {  
	    	// The single | evaluates every equals call, so all three names must be non-null, not
	    	// only the first one compared.
	    	if (pl1Name_selected.equals(pl2Name_selected) | pl1Name_selected.equals(pl12Name_selected) | 
	    			pl1Name_selected.equals(pl22Name_selected)) {    		
	                    Toast.makeText(this,res.getString(R.string.players_with_this_name) +
	                    		pl1Name_selected + res.getString(R.string.players_is_selected), 
	                    		Toast.LENGTH_SHORT).show();    			
				return false;    			
			} else {
				if (pl12Name_selected.equals(pl2Name_selected) | pl12Name_selected.equals(pl22Name_selected)) {
					Toast.makeText(getApplicationContext(), res.getString(R.string.players_with_this_name)
							+  pl12Name_selected +  res.getString(R.string.players_is_selected), 
							Toast.LENGTH_SHORT).show();    			
					return false;
				} else {
		    		if (pl2Name_selected.equals(pl22Name_selected)) {
		    			Toast.makeText(getApplicationContext(), res.getString(R.string.players_with_this_name)
								+  pl2Name_selected +  res.getString(R.string.players_is_selected), 
								Toast.LENGTH_SHORT).show();    			
		    			return false;
					} else { 
		    			return true;
		    		}
				}
			}
    	} else {
    		if (pl1Name_selected.equals(pl2Name_selected)) {
		                Toast.makeText(this,res.getString(R.string.players_with_this_name) +
		                		pl1Name_selected + res.getString(R.string.players_is_selected), 
		                		Toast.LENGTH_SHORT).show();    			
    			return false;
    		} else  {
    	    	return true;
    	    }
    	}	           
    }
    
    //endregion
    
    
    void save_Shared_State() {
		// Values go into "mysettings"; the auto input flag and level numbers are stored as strings
		// and parsed back with Integer.parseInt.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
	 			
		 editor.putString(autoInputOn_state, String.valueOf(autoInputOn));
		 editor.putString(autoInputOnSec_state, String.valueOf(secondsLvl));
		 editor.putInt(Saved_Pl1Name_spinner_pos, pl1Name_spinner_pos);
		 editor.putInt(Saved_Pl2Name_spinner_pos, pl2Name_spinner_pos);
			
		
		 editor.putString(Saved_Pl1Name_cr, pl1Name_selected);
		 editor.putString(Saved_Pl2Name_cr, pl2Name_selected);
		 // Partner names and compLvl2 are written only in doubles, so a singles save leaves the
		 // earlier doubles values in place.
		 if (doubles == 1) {
			 editor.putString(Saved_Pl12Name_cr, pl12Name_selected);
			 editor.putString(Saved_Pl22Name_cr, pl22Name_selected);
			 editor.putString(compLvl2_state, String.valueOf(compLvl2));			
		 }		
		 editor.putInt(Saved_Doubles, doubles);
		
		 editor.putString(continueGame_state_cr, String.valueOf(continueGame));		 
		 editor.apply();
		 // apply updates the in-memory preferences at once, so this read-back returns the value
		 // just put, even before the disk write ends.
		 autoInputOn = Integer.parseInt(mSettings.getString(autoInputOn_state, ""));
			
    }
    
    
    void read_Shared_State() {
    	mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		autoInputOn = Integer.parseInt(mSettings.getString(autoInputOn_state, "0")); 
		secondsLvl = Integer.parseInt(mSettings.getString(autoInputOnSec_state, "0")); 
		 
		// When a key is missing, the default is the key string itself, which then serves as the
		// name to search for in findNameForSpinner.
		pl1Name_selected = mSettings.getString(Saved_Pl1Name_cr, Saved_Pl1Name_cr);
		pl2Name_selected = mSettings.getString(Saved_Pl2Name_cr, Saved_Pl2Name_cr);
		pl12Name_selected = mSettings.getString(Saved_Pl12Name_cr, Saved_Pl12Name_cr);
		pl22Name_selected = mSettings.getString(Saved_Pl22Name_cr, Saved_Pl22Name_cr);
		
		
		pl1Name_spinner_pos = mSettings.getInt(Saved_Pl1Name_spinner_pos, 0);
		pl2Name_spinner_pos = mSettings.getInt(Saved_Pl2Name_spinner_pos, 0);
	    	
		doubles = mSettings.getInt(Saved_Doubles, 0);
    	// compLvl2 defaults to 4, matching the field's initial value.
    	compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state, "4"));	
	}	
    
 
    
    /**
     * Request code 1 is passed, but onActivityResult rebuilds the spinners whatever the request or
     * result code, so changes made on the players screen show up on return.
     */
    public void onClickAddPlayers(View v) {
		  startActivityForResult(new Intent(this, PlayersActivity.class), 1);
	}
    
    @Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		
		    	readPlayersTable();
		    	
		    	setSpinner11();
		      	setSpinner12();
		    	
		      	setSpinner21();
		    	setSpinner22();
	}
    
    
    //region buttons-OnClick
    
    @Override
	public void onClick(View v) {
		
		
		 Intent intent;
		 
		 // validateTable must come first, because getPlayersSpinner indexes the player arrays,
		 // which would hold only the placeholder when the table is empty.
		 if (validateTable()) {
             
            getPlayersSpinner();

            if (validatePlayersName()) {
            	// The appendix is cleared before the new row is inserted, so the new row is not
            	// touched by it.
            	ClearAppendix();
            
			    currentDate = df.format(Calendar.getInstance().getTime()); 
			    currentDateSimp = dfSimp.format(Calendar.getInstance().getTime()); 
			     
			    // The delay index is read from the spinner here rather than kept by a listener.
			    secondsLvl = ((Spinner) findViewById(R.id.spinnerSeconds)).getSelectedItemPosition();
			     	    		 		     
			     if (checkboxHist.isChecked()) {
			    	histClearOn = 1;
			    	// With history clearing on, every Cricket_table row is deleted first, so the
			    	// insert below leaves the new settings row as the only one.
			    	ClearHist();
		    	 }
			     else {
			    	histClearOn = 0;
			     }	   
			     
			     // The first radio gives pl1 = 1 and, in doubles, plGoDoubles = 11; the second
			     // gives 0 and 21.
			     if (radio1.isChecked()) {
			    	pl1 = 1;
			    	if (doubles == 1)
			    		plGoDoubles = 11;
			      } 
			     else {
			    	 pl1 = 0;
			    	 if (doubles == 1)
			    		plGoDoubles = 21;
			     }

			   
			        	    
			    if(radioCrCls.isChecked()) {
			    	crType = 0;
			    } else {
			    	crType = 1;
			    }
			     
			    if (checkboxAutoInputOn.isChecked()) {
			    	autoInputOn = 1;
			    } 
			    else {
			    	autoInputOn = 0;
			    }
			     
			    // Saving here records the names and flags read above; comp is already kept in step
			    // by the switch listener.
			    save_Shared_State();
			     	     	  
			    getResources();   
			     
		        if (checkboxComp.isChecked()) {
		        	 comp = 1;
		        } else {
		        	comp = 0;
		        }
		        
		        
				// This reuses the helper last created by ClearAppendix; the inserted row is the
				// one onCreate later reads back as the last row.
				SQLiteDatabase db = myDBHelper.getWritableDatabase();		     
				ContentValues cv = new ContentValues();
				
				cv.put("DataHist", currentDate);
				cv.put("Data", currentDateSimp);
				cv.put("Pl1Name", pl1Name_selected);
				cv.put("Pl2Name", pl2Name_selected);
			     
				cv.put("Pl12Name", pl12Name_selected);
				cv.put("Pl22Name", pl22Name_selected);
				cv.put("First", pl1); 
				cv.put("NewGame", 1);
				cv.put("histClearOn", histClearOn);			        
				cv.put("Comp", comp);
				cv.put("CompLevel", compLvl);
				cv.put("CricketType", crType);
				cv.put("numberGame", "-");
				
				// Pair and PlayerThrowPair are put only for doubles, so a singles row leaves those
				// columns to the table's defaults.
				if(doubles == 1) {
					cv.put("Pair", doubles);	
					cv.put("PlayerThrowPair", plGoDoubles);
				}
				
	            
				db.insert(table, null, cv);
		        
				db.close();	 
				
				
				// When started for a result, the activity returns newGame = 1 and finishes;
				// otherwise it saves continueGame = 0, writes the myGame row and opens
				// MainActivity without finishing.
				if (forRes == 1) {
					   newGame = 1;
			  		   
			  		  Intent intent2 = new Intent();
			  		  intent2.putExtra("newGame", newGame);
			  		  
			  		  setResult(RESULT_OK, intent2);
			  		  finish();
				} else {
				     game0 = "Cricket";
					 game2 = "Cricket";
					 if (checkboxDoubles.isChecked()) {
						 doubles = 1;
						 game0 = "Cricket";
						 game2 = "Cricket";
					 }  	
					
					 continueGame = 0;			 
					 save_Shared_State();
				
					 sendGame();
					 
					 // Clearing the first-run flag after the first normal start lets
					 // onCreateOptionsMenu show the continue item from then on.
					 if(prefs.getBoolean("firstrun_NA_cr", true))
						{
							prefs.edit().putBoolean("firstrun_NA_cr", false).apply();
						}
					 				 
					 intent = new Intent(this, MainActivity.class);
				     startActivity(intent);
				}
										        	        	       
			}
		}
    }
        
 //endregion
    
   
   
	
	void ClearHist() {
		// Deletes every row of the settings table.
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		db.delete(table, null, null);
		db.close();
	}
	
	
		
    @Override
    public void onBackPressed() {
    	// With forRes 0 the activity was opened as a normal screen, so back goes to StartActivity
    	// and finishes instead of popping the stack.
    	if(forRes == 0) {
		  	Intent intent=new Intent(this, StartActivity.class);
		    startActivity(intent);
		    finish();
    	} else {
    		super.onBackPressed();
    	}
    }
    
    /**
     * myGame is kept to a single row: every row is deleted before the current game0 and game2 are
     * inserted.
     */
    public void sendGame() {
		myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
      	SQLiteDatabase db = myDBHelper.getWritableDatabase();
		// подготовим данные для вставки в виде пар: наименование столбца - значение
		  db.delete("myGame", null, null);
		  
		  ContentValues cv = new ContentValues();
		  cv.put("Game", game0);
		  cv.put("Game2", game2);
		  
		      		 
		      // вставляем запись
		      db.insert("myGame", null, cv);		      
		   db.close();
	}
    
    
	 
	 /* Called whenever we call invalidateOptionsMenu() */
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	  	MenuInflater mi = getMenuInflater();
	  	mi.inflate(R.menu.menu_stat_cr, menu);
	  	
	  	// The continue item exists in the inflated menu, and its visibility is set each time the
	  	// menu is built.
	  	MenuItem item = menu.findItem(R.id.action_continue_game);
	  	
	  	boolean firstrun = prefs.getBoolean("firstrun_NA_cr", true);
	  	
	  	// The item shows only when onResume found an unfinished game and a game has been started
	  	// at least once through onClick.
	  	if (unfinishedGame == 1 && !firstrun) {
	  		item.setVisible(true);
		} else {
			item.setVisible(false);
		}
	  	
	  	
	  	return true; 
	  }

	  @Override
	  public void onPause() {
	    super.onPause(); 
	  }
	  
	  @Override
	  protected void onResume() { 
		 // unfinishedGame is computed before invalidateOptionsMenu, which has the menu rebuilt
		 // with the new value.
		 myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);	  	
		 SQLiteDatabase db = myDBHelper.getWritableDatabase();  	 
		 unfinishedGame = myDBHelper.getUnfinishedGameCricket(db, table);     
		 db.close();
		     
		 invalidateOptionsMenu();
		 super.onResume();	
		     
	  }
	  
	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) { 
	    // Handle item selection 
		int id = item.getItemId();

	  	if (item.getItemId() == android.R.id.home)
	    {
	        onBackPressed();
	        return true;
	    }
	  	
	    switch (id) {
	    
	    // getVariablesForContinueGame must run first: it sets doubles, game0, game2 and
	    // continueGame = 1 and saves them before sendGame writes myGame.
	    case R.id.action_continue_game: 
	    		getVariablesForContinueGame();
	    		continueLastGame();
	      return true;
	    case R.id.action_help:
	    	// Only game0 is changed for the rules screen; game2 keeps whatever it last held when
	    	// sendGame writes it.
	    	game0 = "Cricket_Start";	    	
			sendGame();
			Intent intent=new Intent(this, RulesActivity.class);
			this.startActivity(intent);
			return true;
	    default:
	      return super.onOptionsItemSelected(item);
	    }
	  }
	  
	  
	  //region Continue game	  
	  
	  void getVariablesForContinueGame() {
		  myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);	  	
		  SQLiteDatabase db = myDBHelper.getWritableDatabase();
		  
		  // A result of 1 marks the stored game as a pairs game; any other value is treated as
		  // singles.
		  int pairGame = myDBHelper.getPairGame(db, table);
		  
		  db.close();

		  if (pairGame == 1) {
    		  
    		  doubles = 1;
    		  game0 = "Cricket";
    		  game2 = "Cricket"; 
    		  
    	  } else {
    		  
    		  doubles = 0;
    		  game0 = "Cricket";
     		  game2 = "Cricket";
    		  
    	  }  
		  
		  continueGame = 1;
		  // This save writes continueGame = 1; the partner names are written only if pairGame set
		  // doubles to 1.
		  save_Shared_State(); 
	  }
	  
	  
	  void continueLastGame() {
		  sendGame();
		  Intent intent=new Intent(this, MainActivity.class);
		  this.startActivity(intent);		  
	  }
	  
	  //endregion
	     
	  //region clear appendix
	  
	  void ClearAppendix() {
	  	// Delegates the cleanup of Cricket_table to the helper, opening and closing its own
	  	// database.
	  	myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);	  	
	    SQLiteDatabase db = myDBHelper.getWritableDatabase();
		    
	    myDBHelper.ClearAppendixCricket(db, table);
	        
	    db.close();
	 }
	  
	  /**
	   * Deletes rows from the end of the table while the last row's numberGame is "-", the marker
	   * onClick writes, and stops at the first other value or after 100 passes.
	   */
	  void ClearAppendixOLD() {
		  
		 int lastID;		
			
	     myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
	     SQLiteDatabase db = myDBHelper.getWritableDatabase();
	  
	     Cursor c = null;
	  
	     String numberGame;
	  
	     // Setting step to 100 ends the loop. For example, if the table ends in two "-" rows and
	     // then a numbered row, the first two passes delete one row each and the third stops.
	     for(int step = 0; step < 100; step++  ) {
			  try {		    	    		      
		    	c = db.query(table, null, null, null, null, null, null);    	
			    if (c.moveToFirst()) {
		          c.moveToLast();
		          lastID = c.getInt(c.getColumnIndex("id"));
		          numberGame = c.getString(c.getColumnIndex("numberGame"));
	    	  	  c.close();
		    	  // The null check comes first so that equals is never called on a missing value.
		    	  if(numberGame != null && numberGame.equals("-") && !numberGame.equals("null")) {
		    		  db.delete(table, "id = " + lastID, null );	
		    	  } else   	  
		    	  step = 100;
			    } else c.close();
		      }
		     finally{
		      		if (c != null) c.close(); 
		      	  }
		 }
	    db.close();
	  }
	  //endregion
	  
}

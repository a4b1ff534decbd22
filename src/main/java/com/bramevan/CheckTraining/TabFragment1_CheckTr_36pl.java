/*
 * Runs a turn-based checkout drill for three to six players, each working through the same list of
 * target numbers built from a saved range, optionally shuffled. Button handlers record a check (+1
 * point), a fail (-1) or a skip (0) for the player in plGo. Each step is written as a row of
 * Check_Training_table keyed by GameType, Data and numberGame, and the turn then passes to the
 * next unfinished player or the leg-end dialog opens. Undo reads back the newest row, deletes it
 * and rolls the counters back. On pause the board goes to SharedPreferences, and on creation it is
 * rebuilt from the table and those preferences.
 */
package com.bramevan.CheckTraining;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.Transitions;
import com.bramevan.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TabFragment1_CheckTr_36pl extends Fragment {

	/**
	 * Replaced by readGame with the range text, for example "40-60"; every row is written and
	 * queried under this GameType value. Being static, it is shared by all instances of this
	 * fragment class.
	 */
	static String gameType = "CheckTR";
	
	ValueAnimator mAnimator;
	/**
	 * Turns recorded for player 1 in the current leg; check, noCheck and skip each add one.
	 * sectorDisplay shows it plus one as the coming round, and saveStep stores it as ArrNum. The
	 * fields for players 2 to 6 work the same way.
	 */
	private int pl1ArrowNum = 0;
	private int pl2ArrowNum = 0;
	private int pl3ArrowNum = 0;
	private int pl4ArrowNum = 0;
	private int pl5ArrowNum = 0;
	private int pl6ArrowNum = 0;
	
	ImageView btnUndo, btnCheck, btnClr, btnSkip, btnNull;
	TextView btnCheck1, btnCheck2, btnCheck3, btnNull0, btnNull1, btnNull2, btnNull3, tvPl1NextSector, tvPl2NextSector, tvPl3NextSector, tvPl4NextSector, tvPl5NextSector, tvPl6NextSector;
	
	LinearLayout fragment1;
	
	TextView editText1, editText2;
	
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_THEME = "Theme";
	/**
	 * Opened in read_Shared_State on the "mysettings" file, which supplies the range and the
	 * randomOn and oneThrowOn flags; the game state itself goes to the separate MyPref file
	 * through sharedpreferences.
	 */
	SharedPreferences mSettings;
	public static final String autoInputOn_state = "autoInputOn_state_x01";
	public static final String autoInputOnSec_state = "autoInputOnSec_state";
	public static final String randomOn_state = "randomOn_state";
	Handler handler;
	TypedValue typedValue = new TypedValue();
	SharedPreferences prefs1 = null;
	private String rank = "Rank";

	int mColorAccent;
	int mColorAccent2;
	int mColorAccentDart;
	int mColorBackground;
	int mColorBegin;
	int mColorBeginNo;
	int mColorFilter;
	int mColorPrimary;
	int mColorPrimary2;
	int mColorPrimaryDark;
	int mColorPrimaryLight;
	int mColorPrimarySText;
	int mColorPrimaryText;
	int mColorSecondaryText;

	
    public TabFragment1_CheckTr_36pl() {}

	/**
	 * Number of recorded steps in the current leg. It is incremented before each step is saved, so
	 * it equals the NumClickOk value of the newest row. Undo deletes the row matching it and then
	 * decrements it, and 0 means there is nothing left to undo.
	 */
	private int numClick = 0;
    int pl1Count = 0;
    int pl2Count = 0;
    int pl1InT = 0;
	int pl2InT = 0;
    /**
     * Set to 1 when the leg-end dialog's OK is pressed. While it is 1, the check buttons start a
     * new leg, undo goes through undoLeg, and the fail and skip listeners do nothing.
     */
    int lock = 0;
    int pl = 0;
    /**
     * Copied from the NewGame column of the newest row by readTable. A value of 1 makes
     * buildIbitialView start a fresh leg instead of restoring saved state, and the field is set
     * back to 0 afterwards.
     */
    int newGame = 0;
    /**
     * Preference flags compared against "Yes". randomOn shuffles the target list, and oneThrowOn
     * makes a failed attempt move on to the next target instead of repeating it.
     */
    String randomOn = "No";
    String oneThrowOn = "No";
    
    /**
     * Target range, loaded from preferences with 40 and 60 as defaults. Either end may be the
     * larger one, and that decides the order of the list.
     */
    Integer numberFrom = 40, numberTo = 60;
    final String SavedNumberFrom = "SavedNumberFrom_ct";
    final String SavedNumberTo = "SavedNumberTo_ct";
    
    View mDialog_choose_theme;
	
    String currentDate;
	DateFormat df = new SimpleDateFormat("d MMM yyyy");
	/**
	 * The Data value of the current leg's rows, which every undo query filters on, so it must stay
	 * the same from a leg's opening row to its last step. setNewDate replaces it and readTable
	 * restores it from the newest row.
	 */
	String dateCurrent, dateCurrentHist;

	String currentDateSimp;
	DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");

	public static final String MyPREF = "MyPref";
    SharedPreferences sharedpreferences;

    MyDBHelper myDBHelper;
    /**
     * Table that saveStep writes; the undo and read methods use the same name through local
     * variables.
     */
    String table = "Check_Training_table";
    String whereClause;
    String[] whereArgs;
    String winner;

    String TAG = "TAG";
    
    final String SavedPl1Name = "Player1_Name_ct";
	final String SavedPl2Name = "Player2_Name_ct";
	final String SavedPl3Name = "Player3_Name_ct";
	final String SavedPl4Name = "Player4_Name_ct";
	final String SavedPl5Name = "Player5_Name_ct";
	final String SavedPl6Name = "Player6_Name_ct";
    
    final String SavedPl1Res = "Player1_Res_ct";
	final String SavedPl2Res = "Player2_Res_ct";
	final String SavedPl3Res = "Player3_Res_ct";
	final String SavedPl4Res = "Player4_Res_ct";
	final String SavedPl5Res = "Player5_Res_ct";
	final String SavedPl6Res = "Player6_Res_ct";
    
	final String SavedPl1Sect = "Player1_Sect_ct";
	final String SavedPl2Sect = "Player2_Sect_ct";
	final String SavedPl3Sect = "Player3_Sect_ct";
	final String SavedPl4Sect = "Player4_Sect_ct";
	final String SavedPl5Sect = "Player5_Sect_ct";
	final String SavedPl6Sect = "Player6_Sect_ct";

	final String SavedPl2Stat = "Player2_Stat_ct";
	final String SavedPl2In = "Player2_In_ct";
	final String SavedPl1Arrows = "pl1ArrowNum_ct";
	final String SavedPl2Arrows = "pl2ArrowNum_ct";
	final String SavedPl3Arrows = "pl3ArrowNum_ct";
	final String SavedPl4Arrows = "pl4ArrowNum_ct";
	final String SavedPl5Arrows = "pl5ArrowNum_ct";
	final String SavedPl6Arrows = "pl6ArrowNum_ct";
	final String SavedBeginGame = "BeginGame";
	final String SavedPlGo = "BeginLeg_ct";
	final String SavedNumPlayers = "SavedNumPlayers_ct";
	final String SavedLock = "SavedLock_ct";
	final String SavedSectorResultPl1 = "SavedSectorResultPl1_ct";
	final String SavedSectorResultPl2 = "SavedSectorResultPl2_ct";
	final String SavedSectorResultPl3 = "SavedSectorResultPl3_ct";
	final String SavedSectorResultPl4 = "SavedSectorResultPl4_ct";
	final String SavedSectorResultPl5 = "SavedSectorResultPl5_ct";
	final String SavedSectorResultPl6 = "SavedSectorResultPl6_ct";
	final String SavedSectorIntPl1 = "SavedSectorIntPl1_ct";
	final String SavedSectorIntPl2 = "SavedSectorIntPl2_ct";
	final String SavedSectorIntPl3 = "SavedSectorIntPl3_ct";
	final String SavedSectorIntPl4 = "SavedSectorIntPl4_ct";
	final String SavedSectorIntPl5 = "SavedSectorIntPl5_ct";
	final String SavedSectorIntPl6 = "SavedSectorIntPl6_ct";
	final String SavedCurrentCheckNumberPl1 = "SavedCurrentCheckNumberPl1_ct";
	final String SavedCurrentCheckNumberPl2 = "SavedCurrentCheckNumberPl2_ct";
	final String SavedCurrentCheckNumberPl3 = "SavedCurrentCheckNumberPl3_ct";
	final String SavedCurrentCheckNumberPl4 = "SavedCurrentCheckNumberPl4_ct";
	final String SavedCurrentCheckNumberPl5 = "SavedCurrentCheckNumberPl5_ct";
	final String SavedCurrentCheckNumberPl6 = "SavedCurrentCheckNumberPl6_ct";

	final String SavedNumberGame = "numberGame_ct";
	
	View mDiallog_d2_x01;
	View mDiallog_d0_x01;
	View mDiallog_d3_x01;
	View mDiallog_d4_x01;
	
	/**
	 * Player who starts the next leg. switchLeg gives the turn to this player and advances the
	 * value cyclically, and 0 matches none of its branches.
	 */
	int beginGame = 0;
	int pl2PointsIn = 0;

	int endGame = 0;

    int pointspl2T = 0;
    int btnPreset = 0;

    /**
     * Leg counter, incremented by startNewLeg and written to every row; together with GameType and
     * Data it selects the rows of one leg.
     */
    int numberGame = 0;

    /**
     * Player count. Only 3 to 6 are handled; other values match none of the per-count branches.
     */
    int numPlayers;
    
    /**
     * Set to 1 once the player has run through the whole target list. Finished players are passed
     * over by switchPl and plGoDecrease, and gameOver counts them.
     */
    int winStepPl1 = 0;
    int winStepPl2 = 0;  
    int winStepPl3 = 0; 
    int winStepPl4 = 0;  
    int winStepPl5 = 0; 
    int winStepPl6 = 0; 
    
    
    /**
     * Outcome of the player's latest step: 1 checked, -1 failed, 0 skipped. It is saved as the
     * Scores column and subtracted from the points when that step is undone.
     */
    int sectorResultPl1 = 0;
    int sectorResultPl2 = 0;  
    int sectorResultPl3 = 0;
    int sectorResultPl4 = 0;
    int sectorResultPl5 = 0;  
    int sectorResultPl6 = 0;
    
    /**
     * Player points: +1 per check and -1 per fail, while skips leave them unchanged, so they can
     * go below zero.
     */
    int pointspl1 = 0;
    int pointspl2 = 0;  
    int pointspl3 = 0; 
    int pointspl4 = 0;  
    int pointspl5 = 0; 
    int pointspl6 = 0; 
    
	public void onClick(View v) {
	}
	
	LinearLayout layoutPl1_36;
	LinearLayout layoutPl2_36;
	LinearLayout layoutPl3_36;
	LinearLayout layoutPl4_36;
	LinearLayout layoutPl5_36;
	LinearLayout layoutPl6_36;
	
	
	LinearLayout ll4;
	LinearLayout ll5;
	LinearLayout ll6;
	
	
	TextView pl1Name, pl2Name, pl3Name, pl4Name, pl5Name, pl6Name; 
	TextView textViewPl1Res, textViewPl2Res, textViewPl3Res, textViewPl4Res, textViewPl5Res, textViewPl6Res; 
	TextView textViewPl1Sect, textViewPl2Sect, textViewPl3Sect, textViewPl4Sect, textViewPl5Sect, textViewPl6Sect;
	
	TextView plThrow, plIn, textViewPl1Stat, textViewPl2Stat, textViewPl1In, textViewPl2In;
	
	int closedSectorsPl1 = 0;
	int unclosedSectorsPl1 = 0;
	int skippedSectorsPl1 = 0;
	
    
    /**
     * 1-based number of the player whose turn it is. Only the branch for this player runs in
     * check, noCheck, skip and the undo methods.
     */
    int plGo = 1;
    int histClearOn = 0;
    
    /**
     * Index into checkNumbers of the player's current target. It equals checkNumbers.length once
     * the list is used up, which is what the nextStepPlNReady methods test.
     */
    int currentCheckNumberPl1 = 0;
    int currentCheckNumberPl2 = 0;
    int currentCheckNumberPl3 = 0;
    int currentCheckNumberPl4 = 0;
    int currentCheckNumberPl5 = 0;
    int currentCheckNumberPl6 = 0;
    
    /**
     * The player's current target, checkNumbers[currentCheckNumber] while targets remain; after
     * the last one it keeps the final target.
     */
    int sectorIntPl1 = 0;
    int sectorIntPl2 = 0;
    int sectorIntPl3 = 0;
    int sectorIntPl4 = 0;
    int sectorIntPl5 = 0;
    int sectorIntPl6 = 0;
    
    
    String Pl2Name;
    /**
     * Target list shared by every player, built once per view creation by fillCheckNumbersString.
     */
    Integer[] checkNumbers;
    String sector = "T20";
    int sectorInt = 0;
    int sectorResult = 0;
    

	int throwInt = 0;

	int dbVer = MyDBHelper.dbVer;
	Drawable mSelector_x01;
	View mSelector_x01V;

	int antiStress = 0;
	
	int numberOfSteps = 10;
	int numberOfThrows = 30;
	int secondsLvl = 0;

	int autoInputOn = 0;

	
	public void onClickOk(View v) {
  	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	

    String game;
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

	void btnSetBackRes() {
		btnCheck.setBackgroundResource(R.drawable.selector_keyboard_ok);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_fragment_1_check_tr_pl36_exp, container, false);

		// Order matters here. The range read first builds checkNumbers and feeds readGame's
		// gameType, and init must bind the views and create myDBHelper before readTable queries
		// the database and fills those views.
		read_Shared_State();
		
		init(v);
		
		readGame();
		
		readTable();
		
		return v;
	}

	private void init(View v) {

		btnSkip = (ImageView) v.findViewById(R.id.btnSkip);
		btnUndo = (ImageView) v.findViewById(R.id.btnUndo);
		
		btnCheck1 = (TextView) v.findViewById(R.id.btnCheck1);
		btnCheck2 = (TextView) v.findViewById(R.id.btnCheck2);
		btnCheck3 = (TextView) v.findViewById(R.id.btnCheck3);
		
		btnNull0 = (TextView) v.findViewById(R.id.btnNull0);
		btnNull1 = (TextView) v.findViewById(R.id.btnNull1);
		btnNull2 = (TextView) v.findViewById(R.id.btnNull2);
		btnNull3 = (TextView) v.findViewById(R.id.btnNull3);
		
		pl1Name = (TextView) v.findViewById(R.id.pl1Name);
		pl2Name = (TextView) v.findViewById(R.id.pl2Name);
		pl3Name = (TextView) v.findViewById(R.id.pl3Name);
		pl4Name = (TextView) v.findViewById(R.id.pl4Name);
		pl5Name = (TextView) v.findViewById(R.id.pl5Name);
		pl6Name = (TextView) v.findViewById(R.id.pl6Name);
		
		textViewPl1Res = (TextView) v.findViewById(R.id.textViewPl1Res);
		textViewPl2Res = (TextView) v.findViewById(R.id.textViewPl2Res);
		textViewPl3Res = (TextView) v.findViewById(R.id.textViewPl3Res);
		textViewPl4Res = (TextView) v.findViewById(R.id.textViewPl4Res);
		textViewPl5Res = (TextView) v.findViewById(R.id.textViewPl5Res);
		textViewPl6Res = (TextView) v.findViewById(R.id.textViewPl6Res);
		
		textViewPl1Sect = (TextView) v.findViewById(R.id.textViewPl1Sect);
		textViewPl2Sect = (TextView) v.findViewById(R.id.textViewPl2Sect);
		textViewPl3Sect = (TextView) v.findViewById(R.id.textViewPl3Sect);
		textViewPl4Sect = (TextView) v.findViewById(R.id.textViewPl4Sect);
		textViewPl5Sect = (TextView) v.findViewById(R.id.textViewPl5Sect);
		textViewPl6Sect = (TextView) v.findViewById(R.id.textViewPl6Sect);
		
		plThrow = (TextView) v.findViewById(R.id.plThrow);
		plIn = (TextView) v.findViewById(R.id.plIn);
		
		layoutPl1_36 = (LinearLayout) v.findViewById(R.id.layoutPl1_36);
		layoutPl2_36 = (LinearLayout) v.findViewById(R.id.layoutPl2_36);
		layoutPl3_36 = (LinearLayout) v.findViewById(R.id.layoutPl3_36);
		layoutPl4_36 = (LinearLayout) v.findViewById(R.id.layoutPl4_36);
		layoutPl5_36 = (LinearLayout) v.findViewById(R.id.layoutPl5_36);
		layoutPl6_36 = (LinearLayout) v.findViewById(R.id.layoutPl6_36);
		
		ll4 = (LinearLayout) v.findViewById(R.id.ll4);
		ll5 = (LinearLayout) v.findViewById(R.id.ll5);
		ll6 = (LinearLayout) v.findViewById(R.id.ll6);
		
		fragment1 = (LinearLayout) v.findViewById(R.id.fragment1);
		
		tvPl1NextSector = (TextView) v.findViewById(R.id.tvPl1NextSector);
		tvPl2NextSector = (TextView) v.findViewById(R.id.tvPl2NextSector);
		tvPl3NextSector = (TextView) v.findViewById(R.id.tvPl3NextSector);
		tvPl4NextSector = (TextView) v.findViewById(R.id.tvPl4NextSector);
		tvPl5NextSector = (TextView) v.findViewById(R.id.tvPl5NextSector);
		tvPl6NextSector = (TextView) v.findViewById(R.id.tvPl6NextSector);

		
		// Undo is wired without a lock test because onClickUndo itself chooses between undo and
		// undoLeg by lock.
		btnUndo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickUndo(null);
			}
		});
		// The check buttons stay active while locked, since onClickCheck turns a press into the
		// start of a new leg. The number passed is the dart count stored as loseStepPl for the
		// thrower.
		btnCheck1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickCheck(null, 1);
			}
		});
		btnCheck2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickCheck(null, 2);
			}
		});
		btnCheck3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickCheck(null, 3);
			}
		});
		btnSkip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Skip is ignored while the leg is locked.
				if (lock == 0) {
					onClickSkip(null);
				}
			}
		});

		// btnNull0 to btnNull3 pass 0 to 3 as the dart count of a failed attempt; setKeyboard
		// never hides btnNull0.
		btnNull0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lock == 0) {
					onClickNull(null, 0);
				}
			}
		});
		btnNull1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lock == 0) {
					onClickNull(null, 1);
				}
			}
		});
		btnNull2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lock == 0) {
					onClickNull(null, 2);
				}
			}
		});
		btnNull3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lock == 0) {
					onClickNull(null, 3);
				}
			}
		});
		
		sharedpreferences = getActivity().getSharedPreferences(MyPREF,
				Context.MODE_PRIVATE);
		Context mContext = getActivity().getApplicationContext();

		// Created once here; every save, read and undo opens and closes its own database handle
		// from it.
		myDBHelper = new MyDBHelper(mContext, dbVer);

	}
	
	/**
	 * Derives gameType from the range so rows of different ranges are kept apart. For example,
	 * from 60 to 40 gives "60-40", separate from "40-60" rows even though the numbers are the
	 * same.
	 */
	void readGame() {
		
		table = "Check_Training_table";
		gameType = "" + numberFrom + "-" + numberTo;
		game = gameType;
	}

	void read_Shared_State() {
		mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

		// Flags are the strings "Yes" or "No", defaulting to "No".
		randomOn = mSettings.getString(randomOn_state, "No");
		oneThrowOn = mSettings.getString("oneThrowOn_state", "No");

		numberFrom = mSettings.getInt(SavedNumberFrom, 40);
		numberTo = mSettings.getInt(SavedNumberTo, 60);
		// Built here, before readGame and readTable, because the target list must exist before any
		// saved index into it is used.
		fillCheckNumbersString(numberFrom, numberTo);
	}

	/**
	 * Builds checkNumbers with every integer between the two ends inclusive. Example from 40 to
	 * 60: 21 entries, 40 up to 60 in order, or a random permutation of them when randomOn is
	 * "Yes". From 60 to 40 gives 60 down to 40.
	 */
	private void fillCheckNumbersString(int numberFrom, int numberTo) {
		boolean items = false;
		if (randomOn.equals("Yes")) {
			items = true;
		}
		if (items == true) {
			int itemsSize;
			// Either order of the ends gives the same size, |to - from| + 1; equal ends give a
			// single entry.
			if (numberTo > numberFrom) {
				itemsSize = numberTo - numberFrom + 1;
			} else {
				itemsSize = numberFrom - numberTo + 1;
			}
			checkNumbers = new Integer[itemsSize];

			List<Integer> mArray = new ArrayList<Integer>();
			for (int i = 0; i < itemsSize; i++) {
				mArray.add(i);
			}
			// The shuffled offsets 0 to size-1 are shifted by the smaller end, so the result is a
			// permutation of the range whichever end is larger.
			Collections.shuffle(mArray);

			for (int i = 0; i < itemsSize; i++) {
				checkNumbers[i] = mArray.get(i) + Math.min(numberFrom, numberTo);
			}
		} else {
			// Ascending when the upper end is larger: checkNumbers[i] = numberFrom + i.
			if (numberTo > numberFrom) {
				int itemsSize = numberTo - numberFrom + 1;
				checkNumbers = new Integer[itemsSize];
				for (int i = 0; i < itemsSize; i++) {
					checkNumbers[i] = i + numberFrom;
				}
			} else {
				// Descending from numberFrom otherwise; with equal ends this branch also runs and
				// yields the single value.
				int itemsSize = numberFrom - numberTo + 1;
				checkNumbers = new Integer[itemsSize];
				for (int i = 0; i < itemsSize; i++) {
					checkNumbers[i] = numberFrom - i;
				}
			}
		}
	}

	
	/**
	 * Disables the fail and skip buttons while the leg is locked. The check buttons stay clickable
	 * so button 3 can start the new leg.
	 */
	private void buttonsLock() {
		btnNull0.setClickable(false);
		btnNull1.setClickable(false);
		btnNull2.setClickable(false);
		btnNull3.setClickable(false);
		btnSkip.setClickable(false);
	}
	
	private void buttonsUnLock() {
		btnNull0.setClickable(true);
		btnNull1.setClickable(true);
		btnNull2.setClickable(true);
		btnNull3.setClickable(true);
		btnSkip.setClickable(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    /**
     * Before the leg ends, undo handles the step. Once the leg is locked, undoLeg also reopens it
     * by restoring the keypad and clearing lock.
     */
    public void onClickUndo(View v) {
		if (lock == 0) {
			undo();
		} else {
			undoLeg();	
		}

    }

	
    /**
     * While locked, the only visible check button is 3, labelled new. A press restores the keypad,
     * takes a fresh Data key, resets the leg and redraws the board. startNewLeg must follow
     * setNewDate so its opening row carries the new key.
     */
    public void onClickCheck(View v, int numberThrows) {
		if (lock == 0) {
			check(numberThrows);
		} else {
			setBaseBtnCheck();
			setNewDate();
			startNewLeg();
			sectorDisplay();
		}
    }

    
    /**
     * A fail is recorded only while the leg is open; the listener already tests lock, so this is a
     * second guard.
     */
    public void onClickNull(View v, int numberThrows) {
		if (lock == 0) {
			noCheck(numberThrows);
		}
    }

    
    public void onClickSkip(View v) {

		if (lock == 0) {
			skip();
		}
    }

	
	/**
	 * Same test as nextStepPl1Ready: player 1 still has targets left.
	 */
	private boolean nextStepReady() {
		boolean nextStepReady = currentCheckNumberPl1 != checkNumbers.length;
		return nextStepReady;
	}
	
	/**
	 * Turns the keypad into the single new-leg button. Button 3 gets the alert background and the
	 * new label, buttons 1 and 2 are hidden, and fail and skip are disabled.
	 */
	private void setAlternativeBtnCheck() {
		btnCheck3.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
		btnCheck3.setText(R.string.action_new);
		btnCheck1.setVisibility(View.GONE);
		btnCheck2.setVisibility(View.GONE);
		btnCheck3.setVisibility(View.VISIBLE);

		buttonsLock();
	}

	private void setAlternativeBtnCheckColorDark() {
		btnCheck.setBackgroundResource(R.drawable.layer_button_alert_dark);
	}
	
	/**
	 * Shows all three check buttons again and re-enables fail and skip; setKeyboard later hides
	 * any that do not apply to the target.
	 */
	private void setBaseBtnCheck() {
		btnCheck3.setBackgroundResource(R.drawable.selector_keyboard_ok);
		btnCheck3.setText("3");
		btnCheck1.setVisibility(View.VISIBLE);
		btnCheck2.setVisibility(View.VISIBLE);
		btnCheck3.setVisibility(View.VISIBLE);
		
		buttonsUnLock();
	}

	
	/**
	 * Stamps the current time into dateCurrent, which becomes the Data key of the leg about to
	 * start, so startNewLeg must run after it. currentDate holds the same moment in the d MMM yyyy
	 * form.
	 */
	void setNewDate() {
		
		currentDate = df.format(Calendar.getInstance().getTime());
		dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
    	currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
    	
    	dateCurrent = currentDateSimp;
	}
	
	/**
	 * Refreshes the scoreboard after a step. At the start of a leg (numClick 0) every visible
	 * player's points and target are written directly, and all highlights and next-target labels
	 * are cleared. After that, only the player now in plGo is touched, and that player's target
	 * text animates to the new value.
	 */
	void sectorDisplay() {
		
		int pl1ArrowNumGo = 0;
		int pl2ArrowNumGo = 0;
		int pl3ArrowNumGo = 0;
		int pl4ArrowNumGo = 0;
		int pl5ArrowNumGo = 0;
		int pl6ArrowNumGo = 0;

		// The displayed round is one more than the turns already recorded; after 2 turns the label
		// reads round 3.
		pl1ArrowNumGo = pl1ArrowNum + 1;
		pl2ArrowNumGo = pl2ArrowNum + 1;
		pl3ArrowNumGo = pl3ArrowNum + 1;
		pl4ArrowNumGo = pl4ArrowNum + 1;
		pl5ArrowNumGo = pl5ArrowNum + 1;
		pl6ArrowNumGo = pl6ArrowNum + 1;
		
		if (numClick == 0) {

			// In the start-of-leg branch the round label uses player 1's count.
			plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl1ArrowNumGo);

			textViewPl1Res.setText(String.valueOf(pointspl1));
			textViewPl1Sect.setText(String.valueOf(sectorIntPl1));
			
			textViewPl2Res.setText(String.valueOf(pointspl2));
			textViewPl2Sect.setText(String.valueOf(sectorIntPl2));
			
			textViewPl3Res.setText(String.valueOf(pointspl3));
			textViewPl3Sect.setText(String.valueOf(sectorIntPl3));
			
			// Rows 4 to 6 are written only when that many players take part; setLayoutParams hides
			// the rows of absent players.
			if (numPlayers >= 4) {
				textViewPl4Res.setText(String.valueOf(pointspl4));	
				textViewPl4Sect.setText(String.valueOf(sectorIntPl4));
			}
			if (numPlayers >= 5) {
				textViewPl5Res.setText(String.valueOf(pointspl5));	
				textViewPl5Sect.setText(String.valueOf(sectorIntPl5));
			}
			if (numPlayers == 6) {
				textViewPl6Res.setText(String.valueOf(pointspl6));	
				textViewPl6Sect.setText(String.valueOf(sectorIntPl6));
			}
			
			resetResultColorPl1();
			resetResultColorPl2();
			resetResultColorPl3();
			resetResultColorPl4();
			resetResultColorPl5();
			resetResultColorPl6();
			
			resetNextSectorPl1();
			resetNextSectorPl2();
			resetNextSectorPl3();
			resetNextSectorPl4();
			resetNextSectorPl5();
			resetNextSectorPl6();
			// The keypad is fitted to player 1's target here, whichever player switchLeg chose to
			// start.
			setKeyboard(sectorIntPl1);

		} else {
			
			// Only the branch for the incoming player runs. It clears the colour and next-target
			// label left from that player's previous turn.
			if (plGo == 1) {
				resetResultColorPl1();
				resetNextSectorPl1();
				plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl1ArrowNumGo);
				StartCountdown(textViewPl1Sect, sectorIntPl1);
			}

			if (plGo == 2) {
				resetResultColorPl2();
				resetNextSectorPl2();
				plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl2ArrowNumGo);
				StartCountdown(textViewPl2Sect, sectorIntPl2);
			}

			if (plGo == 3) {
				resetResultColorPl3();
				resetNextSectorPl3();
				plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl3ArrowNumGo);
				StartCountdown(textViewPl3Sect, sectorIntPl3);
			}

			if (plGo == 4) {
				resetResultColorPl4();
				resetNextSectorPl4();
				plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl4ArrowNumGo);
				StartCountdown(textViewPl4Sect, sectorIntPl4);
				
			}

			if (plGo == 5) {
				resetResultColorPl5();
				resetNextSectorPl5();
				plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl5ArrowNumGo);
				StartCountdown(textViewPl5Sect, sectorIntPl5);
			}

			if (plGo == 6) {
				resetResultColorPl6();
				resetNextSectorPl6();
				plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl6ArrowNumGo);
				StartCountdown(textViewPl6Sect, sectorIntPl6);
			}

		}
		
	}
	
	/**
	 * Animates a target TextView from the number it shows to intIn over 200 ms, after fitting the
	 * keypad to intIn. The TextView must hold an integer in plain digits, as Integer.parseInt
	 * throws otherwise. Example: showing 40 with intIn 41 steps from 40 to 41; passing the value
	 * already shown leaves the text as it is.
	 */
	public void StartCountdown(final TextView textviewRes, final int intIn) {

		int tvInt = Integer.parseInt(textviewRes.getText().toString());
		setKeyboard(intIn);
		mAnimator = ValueAnimator.ofInt(tvInt, intIn).setDuration(200);
		mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(final ValueAnimator animator) {
				Integer animatedValue = (Integer) animator.getAnimatedValue();
				// %01d prints the value without padding, so 7 stays "7" and 41 stays "41".
				textviewRes.setText(String.format("%01d", animatedValue));
			}
		});

		mAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}
		});

		mAnimator.start();
	}
	
	
	
	
	/**
	 * Opens the leg-end dialog when gameOver holds. loadText uses it to bring the dialog back for
	 * a restored leg that had ended without being locked.
	 */
	void checkForEndGame() {

		if (gameOver()) {

			// This test looks at players 1 to 3 only. Because gameOver already means at most one
			// player is unfinished, at most one of these three can be 0, so it passes whenever
			// gameOver does.
			boolean end =  winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1;

			end |=   winStepPl1 == 0 & winStepPl2 == 1 & winStepPl3 == 1;

			end |=   winStepPl1 == 1 & winStepPl2 == 0 & winStepPl3 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 0;

			if(end) endDiallog(); 
		
		}

	}
	
	
	/**
	 * True when, for the configured numPlayers, every winStep flag is 1 or exactly one is 0, so
	 * the leg ends as soon as a single player still has targets. Example with 4 players: flags 1,
	 * 0, 1, 1 end the leg, while 1, 0, 0, 1 do not. A numPlayers outside 3 to 6 gives false.
	 */
	private boolean gameOver() {

    	if (numPlayers == 3) {
			boolean end  = winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1;

			end |=  winStepPl1 == 0 & winStepPl2 == 1 & winStepPl3 == 1;

			end |=  winStepPl1 == 1 & winStepPl2 == 0 & winStepPl3 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 0;

			if (end) return true;
		}
		if (numPlayers == 4) {
			boolean end  = winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1;

			end |= winStepPl1 == 0 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1;

			end |=  winStepPl1 == 1 & winStepPl2 == 0 & winStepPl3 == 1 & winStepPl4 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 0 & winStepPl4 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 0;

			if (end) return true;
		}
		if (numPlayers == 5) {
			boolean end  = winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 1;

			end |=  winStepPl1 == 0 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 0 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 1;

			end |=  winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 0 & winStepPl4 == 1 & winStepPl5 == 1;

			end |=  winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 0 & winStepPl5 == 1;

			end |=  winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 0;

			if (end) return true;
		}
		if (numPlayers == 6) {
			boolean end = winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 1 & winStepPl6 == 1;
			
			end |= winStepPl1 == 0 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 1 & winStepPl6 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 0 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 1 & winStepPl6 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 0 & winStepPl4 == 1 & winStepPl5 == 1 & winStepPl6 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 0 & winStepPl5 == 1 & winStepPl6 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 0 & winStepPl6 == 1;

			end |= winStepPl1 == 1 & winStepPl2 == 1 & winStepPl3 == 1 & winStepPl4 == 1 & winStepPl5 == 1 & winStepPl6 == 0;

			if (end) return true;
			
		}
		
		return false;
		
	}
	
	private boolean nextStepPl1Ready() {
		boolean nextStepReady = currentCheckNumberPl1 != checkNumbers.length;
		return nextStepReady;
	}
	
	private boolean nextStepPl2Ready() {
		boolean nextStepReady = currentCheckNumberPl2 != checkNumbers.length;
		return nextStepReady;
	}
	
	private boolean nextStepPl3Ready() {
		boolean nextStepReady = currentCheckNumberPl3 != checkNumbers.length;
		return nextStepReady;
	}
	
	private boolean nextStepPl4Ready() {
		boolean nextStepReady = currentCheckNumberPl4 != checkNumbers.length;
		return nextStepReady;
	}
	
	private boolean nextStepPl5Ready() {
		boolean nextStepReady = currentCheckNumberPl5 != checkNumbers.length;
		return nextStepReady;
	}

	private boolean nextStepPl6Ready() {
		boolean nextStepReady = currentCheckNumberPl6 != checkNumbers.length;
		return nextStepReady;
	}

	/**
	 * Records a successful checkout with numberThrows darts for the player in plGo. Of the six
	 * blocks, only the one whose number equals plGo runs. It adds one turn and one point, advances
	 * the player's index, colours the target, saves the row, and then loads the next target or
	 * marks the player finished.
	 */
	private void check(final int numberThrows) {
  		// Incremented first so the row saved below carries the new step count in NumClickOk.
  		numClick++;

		// Players 1 to 3 are also checked for targets left; the blocks for players 4 to 6 run on
		// plGo alone.
		if (nextStepPl1Ready()) {
			if (plGo == 1) {
  				pl1ArrowNum++;
  				sectorResultPl1 = 1;
  				pointspl1++;
				
  				textViewPl1Res.setText(String.valueOf(pointspl1));
  				currentCheckNumberPl1++;
  				
  				setResultColorPl1(sectorResultPl1);

				// Saved before sectorIntPl1 moves on, so the row's Points column holds the target
				// that was just checked, not the next one.
				saveStep(numberThrows);
				
				// Example with targets 40 to 60: checking 60 leaves the index at 21, equal to the
				// list length, so the player is marked finished and sectorIntPl1 keeps 60.
				if (nextStepPl1Ready()) {
					sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
				} else {
					winStepPl1 = 1;
				}
			}
  			
		}
		
		if (nextStepPl2Ready()) {
			
			if (plGo == 2) {
				pl2ArrowNum++;
				sectorResultPl2 = 1;
				pointspl2++;
				
  				textViewPl2Res.setText(String.valueOf(pointspl2));
  				currentCheckNumberPl2++;
  				
  				setResultColorPl2(sectorResultPl2);

				saveStep(numberThrows);

				if (nextStepPl2Ready()) {
					sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
				} else {
					winStepPl2 = 1;
				}
				
			}
  			
		}
		
		if (nextStepPl3Ready()) {
			
			if (plGo == 3) {
				pl3ArrowNum++;
				sectorResultPl3 = 1;
				pointspl3++;
				
  				textViewPl3Res.setText(String.valueOf(pointspl3));
  				currentCheckNumberPl3++;
  				
  				setResultColorPl3(sectorResultPl3);
  			
				saveStep(numberThrows);
				
				if (nextStepPl3Ready()) {
					sectorIntPl3 = checkNumbers[currentCheckNumberPl3];
				} else {
					winStepPl3 = 1;
				}
				
 			}
  			
		}

		if (plGo == 4) {
			pl4ArrowNum++;
			sectorResultPl4 = 1;
			pointspl4++;
			
			textViewPl4Res.setText(String.valueOf(pointspl4));
			currentCheckNumberPl4++;

			setResultColorPl4(sectorResultPl4);

			saveStep(numberThrows);

			if (nextStepPl4Ready()) {
				sectorIntPl4 = checkNumbers[currentCheckNumberPl4];
			} else {
				winStepPl4 = 1;
			}
		}

		if (plGo == 5) {
			pl5ArrowNum++;
			sectorResultPl5 = 1;
			pointspl5++;
			
			textViewPl5Res.setText(String.valueOf(pointspl5));
			currentCheckNumberPl5++;

			setResultColorPl5(sectorResultPl5);

			saveStep(numberThrows);

			if (nextStepPl5Ready()) {
				sectorIntPl5 = checkNumbers[currentCheckNumberPl5];
			} else {
				winStepPl5 = 1;
			}
		}

		if (plGo == 6) {
			pl6ArrowNum++;
			sectorResultPl6 = 1;
			pointspl6++;

			textViewPl6Res.setText(String.valueOf(pointspl6));
			currentCheckNumberPl6++;

			setResultColorPl6(sectorResultPl6);

			saveStep(numberThrows);

			if (nextStepPl6Ready()) {
				sectorIntPl6 = checkNumbers[currentCheckNumberPl6];
			} else {
				winStepPl6 = 1;
			}
		}
		
		// When the leg is over, the turn stays with the last thrower, which undoLast in the dialog
		// relies on. Otherwise the turn moves to the next seat, and switchPl passes over anyone
		// already finished.
		if (gameOver()) {
			endDiallog();
		} else {
			plGoIncrease();
			switchPl();
			sectorDisplay();
		}

	}
	
	/**
	 * Records a failed attempt with numberThrows darts (0 to 3) for the player in plGo: one turn
	 * is added and one point is taken off.
	 */
	private void noCheck(int numberThrows) {
  		numClick++;
		
		if (nextStepPl1Ready()) {
			if (plGo == 1) {
				pl1ArrowNum++;
				sectorResultPl1 = -1;
				pointspl1--;

				textViewPl1Res.setText(String.valueOf(pointspl1));

				// With oneThrowOn "Yes" a fail still moves on to the next target; otherwise the
				// index stays and the same target is set again below. Example: failing 57 with
				// "No" keeps 57 as the target, while with "Yes" the player moves to the next list
				// entry.
				if (oneThrowOn.equals("Yes")) {
					currentCheckNumberPl1++;
				}

				setResultColorPl1(sectorResultPl1);
  			
				saveStep(numberThrows);
				
				// With the index unchanged this reassigns the same target, so the player retries
				// it on the next turn.
				if (nextStepPl1Ready()) {
					sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
				} else {
					winStepPl1 = 1;
				}
				
 			}
  			
		}
		
		if (nextStepPl2Ready()) {
			
			if (plGo == 2) {
				pl2ArrowNum++;
				sectorResultPl2 = -1;
				pointspl2--;

				textViewPl2Res.setText(String.valueOf(pointspl2));
				if (oneThrowOn.equals("Yes")) {
					currentCheckNumberPl2++;
				}
				
				setResultColorPl2(sectorResultPl2);

				saveStep(numberThrows);
				
				if (nextStepPl2Ready()) {
					sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
				} else {
					winStepPl2 = 1;
				}
				
 			}
  			
		}
		
		if (nextStepPl3Ready()) {
			
			if (plGo == 3) {
				pl3ArrowNum++;
				sectorResultPl3 = -1;
				pointspl3--;
				
				textViewPl3Res.setText(String.valueOf(pointspl3));
				
				if (oneThrowOn.equals("Yes")) {
					currentCheckNumberPl3++;
				}
  				
				setResultColorPl3(sectorResultPl3);
  			
				saveStep(numberThrows);
				
				if (nextStepPl3Ready()) {
					sectorIntPl3 = checkNumbers[currentCheckNumberPl3];
				} else {
					winStepPl3 = 1;
				}
				
 			}
  			
		}
		if (nextStepPl4Ready()) {

			if (plGo == 4) {
				pl4ArrowNum++;
				sectorResultPl4 = -1;
				pointspl4--;

				textViewPl4Res.setText(String.valueOf(pointspl4));
				if (oneThrowOn.equals("Yes")) {
					currentCheckNumberPl4++;
				}

				setResultColorPl4(sectorResultPl4);

				saveStep(numberThrows);

				if (nextStepPl4Ready()) {
					sectorIntPl4 = checkNumbers[currentCheckNumberPl4];
				} else {
					winStepPl4 = 1;
				}

			}

		}

		// The blocks for players 5 and 6 run on plGo alone.
		if (plGo == 5) {
			pl5ArrowNum++;
			sectorResultPl5 = -1;
			pointspl5--;

			textViewPl5Res.setText(String.valueOf(pointspl5));
			if (oneThrowOn.equals("Yes")) {
				currentCheckNumberPl5++;
			}

			setResultColorPl5(sectorResultPl5);

			saveStep(numberThrows);

			if (nextStepPl5Ready()) {
				sectorIntPl5 = checkNumbers[currentCheckNumberPl5];
			} else {
				winStepPl5 = 1;
			}

		}

		if (plGo == 6) {
			pl6ArrowNum++;
			sectorResultPl6 = -1;
			pointspl6--;

			textViewPl6Res.setText(String.valueOf(pointspl6));
			if (oneThrowOn.equals("Yes")) {
				currentCheckNumberPl6++;
			}

			setResultColorPl6(sectorResultPl6);

			saveStep(numberThrows);

			if (nextStepPl6Ready()) {
				sectorIntPl6 = checkNumbers[currentCheckNumberPl6];
			} else {
				winStepPl6 = 1;
			}

		}
		
		if (gameOver()) {
			endDiallog();
		} else {
			plGoIncrease();
			switchPl();
			sectorDisplay();
		}

	}
	
	
	
	/**
	 * Moves the player in plGo to the next target without changing points. The turn still counts,
	 * and the row records result 0 with a dart count of 0.
	 */
	private void skip() {
  		numClick++;
  		if (nextStepPl1Ready()) {
			if (plGo == 1) {
				pl1ArrowNum++;
				sectorResultPl1 = 0;
				textViewPl1Res.setText(String.valueOf(pointspl1));
				currentCheckNumberPl1++;
  				
				setResultColorPl1(sectorResultPl1);

				saveStep(0);

				if (nextStepPl1Ready()) {
					sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
				} else {
					winStepPl1 = 1;
				}
			}
  			
		}
  		
  		if (nextStepPl2Ready()) {
			if (plGo == 2) {
				pl2ArrowNum++;
				sectorResultPl2 = 0;
				textViewPl2Res.setText(String.valueOf(pointspl2));
				currentCheckNumberPl2++;
  				
				setResultColorPl2(sectorResultPl2);

				saveStep(0);
				
				if (nextStepPl2Ready()) {
					sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
				} else {
					winStepPl2 = 1;
				}
			}
  			
		}
  		
  		if (nextStepPl3Ready()) {
			if (plGo == 3) {
				pl3ArrowNum++;
				sectorResultPl3 = 0;
				textViewPl3Res.setText(String.valueOf(pointspl3));
				currentCheckNumberPl3++;

				setResultColorPl3(sectorResultPl3);

				saveStep(0);
				
				if (nextStepPl3Ready()) {
					sectorIntPl3 = checkNumbers[currentCheckNumberPl3];
				} else {
					winStepPl3 = 1;
				}
			}
  			
		}

		if (plGo == 4) {
			pl4ArrowNum++;
			sectorResultPl4 = 0;
			textViewPl4Res.setText(String.valueOf(pointspl4));
			currentCheckNumberPl4++;

			setResultColorPl4(sectorResultPl4);

			saveStep(0);

			if (nextStepPl4Ready()) {
				sectorIntPl4 = checkNumbers[currentCheckNumberPl4];
			} else {
				winStepPl4 = 1;
			}
		}

		if (plGo == 5) {
			pl5ArrowNum++;
			sectorResultPl5 = 0;
			textViewPl5Res.setText(String.valueOf(pointspl5));
			currentCheckNumberPl5++;

			setResultColorPl5(sectorResultPl5);

			saveStep(0);

			if (nextStepPl5Ready()) {
				sectorIntPl5 = checkNumbers[currentCheckNumberPl5];
			} else {
				winStepPl5 = 1;
			}
		}

		if (plGo == 6) {
			pl6ArrowNum++;
			sectorResultPl6 = 0;
			textViewPl6Res.setText(String.valueOf(pointspl6));
			currentCheckNumberPl6++;

			setResultColorPl6(sectorResultPl6);

			saveStep(0);

			if (nextStepPl6Ready()) {
				sectorIntPl6 = checkNumbers[currentCheckNumberPl6];
			} else {
				winStepPl6 = 1;
			}
		}
  		
		if (gameOver()) {
			endDiallog();
		} else {
			plGoIncrease();
			switchPl();
			sectorDisplay();
		}
  	}
	

	/**
	 * Colours player 1's last target by its result and shows the upcoming target beside it. A
	 * check or skip shows it, and a fail shows it only when oneThrowOn is "Yes", since otherwise
	 * the target repeats. With numClick at 0 it instead resets the colours of players 1 to 3. The
	 * methods for players 2 to 6 follow the same pattern.
	 */
	void setResultColorPl1(int sectorResultPl1) {
		if (numClick > 0) {
		
			if (sectorResultPl1 == -1) {
				textViewPl1Sect.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
				if (oneThrowOn.equals("Yes")) {
				setNextSectorPl1();
				}
			}

			if (sectorResultPl1 == 0) {
				textViewPl1Sect.setTextColor(getResources().getColor(R.color.colorSectorSkip));
				setNextSectorPl1();
			}

			if (sectorResultPl1 == 1) {
				textViewPl1Sect.setTextColor(getResources().getColor(R.color.colorSectorCheck));
				setNextSectorPl1();
			}
		
		} else {

			resetResultColorPl1();
			resetResultColorPl2();
			resetResultColorPl3();
		}
		
	}

	
	void setResultColorPl2(int sectorResultPl2) {
		if (numClick > 0) {
		
			if (sectorResultPl2 == -1) {
				textViewPl2Sect.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
				if (oneThrowOn.equals("Yes")) {
					setNextSectorPl2();
				}
			}

			if (sectorResultPl2 == 0) {
				textViewPl2Sect.setTextColor(getResources().getColor(R.color.colorSectorSkip));
				setNextSectorPl2();
			}

			if (sectorResultPl2 == 1) {
				textViewPl2Sect.setTextColor(getResources().getColor(R.color.colorSectorCheck));
				setNextSectorPl2();
			}
		
		} else {

			resetResultColorPl1();
			resetResultColorPl2();
			resetResultColorPl3();
		}
		
	}
	
	void setResultColorPl3(int sectorResultPl3) {
		if (numClick > 0) {
		
			if (sectorResultPl3 == -1) {
				textViewPl3Sect.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
				if (oneThrowOn.equals("Yes")) {
					setNextSectorPl3();
				}
			}

			if (sectorResultPl3 == 0) {
				textViewPl3Sect.setTextColor(getResources().getColor(R.color.colorSectorSkip));
				setNextSectorPl3();
			}

			if (sectorResultPl3 == 1) {
				textViewPl3Sect.setTextColor(getResources().getColor(R.color.colorSectorCheck));
				setNextSectorPl3();
			}
		
		} else {

			resetResultColorPl1();
			resetResultColorPl2();
			resetResultColorPl3();
		}
		
	}

	void setResultColorPl4(int sectorResultPl4) {
		if (numClick > 0) {

			if (sectorResultPl4 == -1) {
				textViewPl4Sect.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
				if (oneThrowOn.equals("Yes")) {
					setNextSectorPl4();
				}
			}

			if (sectorResultPl4 == 0) {
				textViewPl4Sect.setTextColor(getResources().getColor(R.color.colorSectorSkip));
				setNextSectorPl4();
			}

			if (sectorResultPl4 == 1) {
				textViewPl4Sect.setTextColor(getResources().getColor(R.color.colorSectorCheck));
				setNextSectorPl4();
			}

		} else {

			resetResultColorPl1();
			resetResultColorPl2();
			resetResultColorPl3();
		}

	}

	void setResultColorPl5(int sectorResultPl5) {
		if (numClick > 0) {

			if (sectorResultPl5 == -1) {
				textViewPl5Sect.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
				if (oneThrowOn.equals("Yes")) {
					setNextSectorPl5();
				}
			}

			if (sectorResultPl5 == 0) {
				textViewPl5Sect.setTextColor(getResources().getColor(R.color.colorSectorSkip));
				setNextSectorPl5();
			}

			if (sectorResultPl5 == 1) {
				textViewPl5Sect.setTextColor(getResources().getColor(R.color.colorSectorCheck));
				setNextSectorPl5();
			}

		} else {

			resetResultColorPl1();
			resetResultColorPl2();
			resetResultColorPl3();
		}

	}

	void setResultColorPl6(int sectorResultPl6) {
		if (numClick > 0) {

			if (sectorResultPl6 == -1) {
				textViewPl6Sect.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
				if (oneThrowOn.equals("Yes")) {
					setNextSectorPl6();
				}
			}

			if (sectorResultPl6 == 0) {
				textViewPl6Sect.setTextColor(getResources().getColor(R.color.colorSectorSkip));
				setNextSectorPl6();
			}

			if (sectorResultPl6 == 1) {
				textViewPl6Sect.setTextColor(getResources().getColor(R.color.colorSectorCheck));
				setNextSectorPl6();
			}

		} else {

			resetResultColorPl1();
			resetResultColorPl2();
			resetResultColorPl3();
		}

	}


	
	/**
	 * Puts player 1's target text back in the primary text colour, clearing the check, fail or
	 * skip colour.
	 */
	void resetResultColorPl1() {
		textViewPl1Sect.setTextColor(getResources().getColor(R.color.colorPrimaryText));
	}

	void resetResultColorPl2() {
		textViewPl2Sect.setTextColor(getResources().getColor(R.color.colorPrimaryText));
	}
	
	void resetResultColorPl3() {
		textViewPl3Sect.setTextColor(getResources().getColor(R.color.colorPrimaryText));
	}
	
	void resetResultColorPl4() {
		textViewPl4Sect.setTextColor(getResources().getColor(R.color.colorPrimaryText));
	}

	void resetResultColorPl5() {
		textViewPl5Sect.setTextColor(getResources().getColor(R.color.colorPrimaryText));
	}
	
	void resetResultColorPl6() {
		textViewPl6Sect.setTextColor(getResources().getColor(R.color.colorPrimaryText));
	}
	
	/**
	 * Shows the player's upcoming target as "> value", for example "> 41" at index 1 of a 40-to-60
	 * list. Once the index reaches the list length, the label is left as it was.
	 */
	void setNextSectorPl1() {
		if (currentCheckNumberPl1 < checkNumbers.length) {
			tvPl1NextSector.setText("> " + checkNumbers[currentCheckNumberPl1]);
		}
	}

	void setNextSectorPl2() {
		if (currentCheckNumberPl2 < checkNumbers.length) {
			tvPl2NextSector.setText("> " + checkNumbers[currentCheckNumberPl2]);
		}
	}
	
	void setNextSectorPl3() {
		if (currentCheckNumberPl3 < checkNumbers.length) {
			tvPl3NextSector.setText("> " + checkNumbers[currentCheckNumberPl3]);
		}
	}
	
	void setNextSectorPl4() {
		if (currentCheckNumberPl4 < checkNumbers.length) {
			tvPl4NextSector.setText("> " + checkNumbers[currentCheckNumberPl4]);
		}
	}
	
	void setNextSectorPl5() {
		if (currentCheckNumberPl5 < checkNumbers.length) {
			tvPl5NextSector.setText("> " + checkNumbers[currentCheckNumberPl5]);
		}
	}
	
	void setNextSectorPl6() {
		if (currentCheckNumberPl6 < checkNumbers.length) {
			tvPl6NextSector.setText("> " + checkNumbers[currentCheckNumberPl6]);
		}
	}
	
	
	/**
	 * Clears player 1's upcoming-target label; done when that player's turn comes round.
	 */
	void resetNextSectorPl1() {
		tvPl1NextSector.setText("");
	}
	
	void resetNextSectorPl2() {
		tvPl2NextSector.setText("");
	}
	
	void resetNextSectorPl3() {
		tvPl3NextSector.setText("");
	}
	
	void resetNextSectorPl4() {
		tvPl4NextSector.setText("");
	}

	void resetNextSectorPl5() {
		tvPl5NextSector.setText("");
	}

	void resetNextSectorPl6() {
		tvPl6NextSector.setText("");
	}

	
	
	
	/**
	 * Gives all six player rows the plain background so that only the row highlighted next stands
	 * out.
	 */
	void setBaseColorsPlayerThrow() {

		layoutPl1_36.setBackgroundResource(R.drawable.layer_player_name_common);
		layoutPl2_36.setBackgroundResource(R.drawable.layer_player_name_common);
		layoutPl3_36.setBackgroundResource(R.drawable.layer_player_name_common);
		layoutPl4_36.setBackgroundResource(R.drawable.layer_player_name_common);
		layoutPl5_36.setBackgroundResource(R.drawable.layer_player_name_common);
		layoutPl6_36.setBackgroundResource(R.drawable.layer_player_name_common);

	}
	

	/**
	 * Highlights the row of the player in plGo; values outside 1 to 6 highlight nothing.
	 */
	void sectorsInit() {

		if (plGo == 1) {
	        
				colors1In();
				
		}
		if (plGo == 2) {
        		
        		colors2In();
		}
		if (plGo == 3) {
        		
        		colors3In();
		}
		if (plGo == 4) {
			
			colors4In();
		}
		if (plGo == 5) {
			
			colors5In();
		}

		if (plGo == 6) {
			
			colors6In();
		}
	}
	
	
	/**
	 * Resets every row's background and runs the throw transition on player 1's row to mark whose
	 * turn it is.
	 */
	void colors1In() {
		setBaseColorsPlayerThrow();
		Transitions.startTransitionLinearThrow(layoutPl1_36);
		
	}
	
	void colors2In() {
		setBaseColorsPlayerThrow();
		Transitions.startTransitionLinearThrow(layoutPl2_36);
		
	}
	
	void colors3In() {
		setBaseColorsPlayerThrow();
		Transitions.startTransitionLinearThrow(layoutPl3_36);
		
	}

	void colors4In() {
		setBaseColorsPlayerThrow();
		Transitions.startTransitionLinearThrow(layoutPl4_36);

	}

	void colors5In() {
		setBaseColorsPlayerThrow();
		Transitions.startTransitionLinearThrow(layoutPl5_36);

	}

	void colors6In() {
		setBaseColorsPlayerThrow();
		Transitions.startTransitionLinearThrow(layoutPl6_36);

	}


	
	/**
	 * Hands the turn to the player in plGo, moving on past anyone whose winStep is 1. Callers
	 * reach it only after gameOver returned false, which for 3 to 6 players leaves at least two
	 * unfinished, so the recursion stops. Example with 4 players and player 2 finished: plGo 2
	 * becomes 3 and row 3 is highlighted.
	 */
	void switchPl() {
		if (plGo == 1) {
			if(winStepPl1 == 1) {
				plGoIncrease();
				switchPl();
			} else {
				colors1In();
			}
		} else if (plGo == 2) {
			if (winStepPl2 == 1) {
				plGoIncrease();
				switchPl();
			} else {
				colors2In();
			}
		} else if (plGo == 3) {
			if (winStepPl3 == 1) {
				plGoIncrease();
				switchPl();
			} else {
				colors3In();
			}
		} else if (plGo == 4) {
			if (winStepPl4 == 1) {
				plGoIncrease();
				switchPl();
			} else {
				colors4In();
			}
		} else if (plGo == 5) {
			if (winStepPl5 == 1) {
				plGoIncrease();
				switchPl();
			} else {
				colors5In();
			}
		} else if (plGo == 6) {
			if (winStepPl6 == 1) {
				plGoIncrease();
				switchPl();
			} else {
				colors6In();
			}
		}
	}
	
	
	/**
	 * Shows the non-cancellable leg-end dialog. Its OK button locks the leg and turns the keypad
	 * into the new-leg button, while its image withdraws the final step through undoLast and
	 * closes without locking.
	 */
	void endDiallog() {
		final Resources res = getResources();
        LayoutInflater li = getActivity().getLayoutInflater();
        
		AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext(),
                R.style.AlertDialogCustom);
        builder.setView(li.inflate(R.layout.dialog_d0_x01, null)).setCancelable(false);
        endGame = 1;
	        
        final AlertDialog alert = builder.create();
        alert.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int dWidth = getResources().getDisplayMetrics().widthPixels; //Щирина экрана

        lp.copyFrom(alert.getWindow().getAttributes());
        // The window is widened to nine tenths of the screen width after show; for example, a 1080
        // px screen gives 972 px.
        lp.width = dWidth * 9 / 10;
        alert.getWindow().setAttributes(lp);

        final ImageView image_d3 = alert.findViewById(R.id.image_d3);

        final Button btn_d3_3 = alert.findViewById(R.id.btn_d3_3);
        final TextView plwin_d3_t3 = alert.findViewById(R.id.text_d3_plwin);
        final TextView pldart_d3_t3 = alert.findViewById(R.id.text_d3_pldart);
        
		plwin_d3_t3.setText(res.getText(R.string.round_complete));
		
		
		btn_d3_3.setText("OK");
		
		btn_d3_3.setOnClickListener(new View.OnClickListener() {
	    	
			public void onClick(View v) {
				// Locking makes onClickCheck start a new leg and onClickUndo use undoLeg.
				lock = 1;
				setAlternativeBtnCheck();
	    		alert.dismiss();
			}
		});
	    
		image_d3.setOnClickListener(new View.OnClickListener() {
	    	
			public void onClick(View v) {

				// undoLast uses plGo, which still names the thrower of the final step because
				// check, noCheck and skip do not advance it when the leg ends.
				undoLast();

	    		alert.dismiss();

			}
		});
	    
	}

	/**
	 * Undoes the latest step of the open leg, or shows a toast when numClick is 0 and only the
	 * leg's opening row remains.
	 */
	void undo() {
		
		if (numClick - 1 < 0) {
			Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();	
		} else {
			undoStandart();
		}
				
	}

	
	
	// the thrower of the cursor's row, the undone throw: the player whose Scores column holds a result
	void plGoOfRow(Cursor mCur) {
		for (int n = 1; n <= numPlayers; n++) {
			// In a step row, the Scores column of everyone but the thrower holds "-", so the loop
			// settles on the thrower. In the opening row all Scores are 0, which would leave plGo
			// at numPlayers.
			if (!"-".equals(mCur.getString(mCur.getColumnIndex("Player" + n + "Scores")))) {
				plGo = n;
			}
		}
	}

	/**
	 * Withdraws the newest step of the current leg. It finds the thrower from the newest row,
	 * restores that player's result, turn count and points from it, deletes the row, and then
	 * winds the player's index, flag and points back through sectorsInitInUndo.
	 */
	void undoStandart() {
		SQLiteDatabase mDB = myDBHelper.getWritableDatabase();
       	Cursor mCur = null;
	   
		String whereClause = "GameType =? AND Data = ? AND numberGame = ?";
   		String[] whereArgs = new String[] {gameType, String.valueOf(dateCurrent), String.valueOf(numberGame)};
		
		String table = "Check_Training_table";
		
		// The turn is first moved back to the previous unfinished player, and plGoOfRow below then
		// sets it from the row itself.
		plGoDecrease();
		
		try  {
	        mCur = mDB.query(table, null, whereClause, whereArgs, null, null, null);
	        if (mCur.moveToFirst()){
	        	// The last row returned is taken as the step being undone.
	        	mCur.moveToLast();
	        	plGoOfRow(mCur);
	        	if (plGo == 1) {
		 			// Res holds the points after the undone step and Scores its result, so
		 			// sectorsInitInUndo can subtract one from the other: 3 points after a check
		 			// give 3 - 1 = 2 before it.
		 			sectorResultPl1 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player1Scores")));
		 			pl1ArrowNum = mCur.getInt(mCur.getColumnIndex("Player1ArrNum"));
		 			pointspl1 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player1Res")));
		 			
		 			// The round label shows the turn count stored with the step, which is the
		 			// round of the throw being withdrawn.
		 			plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl1ArrowNum);	
		 			setNextSectorPl1();
	        	}
	        	if (plGo == 2) {
	        		sectorResultPl2 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player2Scores")));
		 			pl2ArrowNum = mCur.getInt(mCur.getColumnIndex("Player2ArrNum"));
		 			pointspl2 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player2Res")));
		 			
		 			plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl2ArrowNum);	
		 			setNextSectorPl2();
		 		}
		 		if (plGo == 3) {
	        		sectorResultPl3 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player3Scores")));
		 			pl3ArrowNum = mCur.getInt(mCur.getColumnIndex("Player3ArrNum"));
		 			pointspl3 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player3Res")));
		 			
		 			plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl3ArrowNum);	
		 			setNextSectorPl3();
		 		}
	        	if (plGo == 4) {
	        		sectorResultPl4 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player4Scores")));
		 			pl4ArrowNum = mCur.getInt(mCur.getColumnIndex("Player4ArrNum"));
		 			pointspl4 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player4Res")));

		 			plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl4ArrowNum);	
		 			setNextSectorPl4();
		 		}
	        	if (plGo == 5) {
	        		sectorResultPl5 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player5Scores")));
		 			pl5ArrowNum = mCur.getInt(mCur.getColumnIndex("Player5ArrNum"));
		 			pointspl5 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player5Res")));

		 			plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl5ArrowNum);	
		 			setNextSectorPl5();
		 		}
	        	if (plGo == 6) {
	        		sectorResultPl6 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player6Scores")));
		 			pl6ArrowNum = mCur.getInt(mCur.getColumnIndex("Player6ArrNum"));
		 			pointspl6 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player6Res")));

		 			plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl6ArrowNum);	
		 			setNextSectorPl6();
		 		}

		 		
			    mCur.close();

		 		// Deletes the step's row by its NumClickOk, which equals numClick until the
		 		// decrement below.
		 		String whereClause1 = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?";
			    String[] whereArgs1 = new String[] {gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
			    mDB.delete(table, whereClause1, whereArgs1);
	
			    numClick--;

				// Needs the sectorResult and points just read from the row.
				sectorsInitInUndo();

			    switchPlUndo();

			} else {
				// With no rows for this leg, only the counter goes back and the board is redrawn.
				numClick--;
				sectorDisplay();
		        mCur.close();
		    }
		} finally {
			if (mCur!=null){
				mCur.close();
			}
		}
		mDB.close();
		
		
	}
	
	/**
	 * Performs the same roll-back as undoStandart while the leg is locked. It also restores the
	 * three check buttons and clears lock, so play resumes in the reopened leg.
	 */
	void undoLeg() {

		if (numClick - 1 < 0) {
			Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();	
		} else {
			
			SQLiteDatabase mDB = myDBHelper.getWritableDatabase();
	       	Cursor mCur = null;
	    	   
			String whereClause = "GameType =? AND Data = ? AND numberGame = ?";
	   		String[] whereArgs = new String[] {gameType, String.valueOf(dateCurrent), String.valueOf(numberGame)};
			
			String table = "Check_Training_table";

			plGoDecrease();

			try  {
				mCur = mDB.query(table, null, whereClause, whereArgs, null, null, null);
				if (mCur.moveToFirst()){
					mCur.moveToLast();
					plGoOfRow(mCur);
					if (plGo == 1) {
						sectorResultPl1 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player1Scores")));
						pl1ArrowNum = mCur.getInt(mCur.getColumnIndex("Player1ArrNum"));
						pointspl1 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player1Res")));

						plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl1ArrowNum);
						setNextSectorPl1();
					}
					if (plGo == 2) {
						sectorResultPl2 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player2Scores")));
						pl2ArrowNum = mCur.getInt(mCur.getColumnIndex("Player2ArrNum"));
						pointspl2 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player2Res")));

						plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl2ArrowNum);
						setNextSectorPl2();
					}
					if (plGo == 3) {
						sectorResultPl3 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player3Scores")));
						pl3ArrowNum = mCur.getInt(mCur.getColumnIndex("Player3ArrNum"));
						pointspl3 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player3Res")));

						plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl3ArrowNum);
						setNextSectorPl3();
					}
					if (plGo == 4) {
						sectorResultPl4 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player4Scores")));
						pl4ArrowNum = mCur.getInt(mCur.getColumnIndex("Player4ArrNum"));
						pointspl4 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player4Res")));

						plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl4ArrowNum);
						setNextSectorPl4();
					}
					if (plGo == 5) {
						sectorResultPl5 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player5Scores")));
						pl5ArrowNum = mCur.getInt(mCur.getColumnIndex("Player5ArrNum"));
						pointspl5 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player5Res")));

						plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl5ArrowNum);
						setNextSectorPl5();
					}
					if (plGo == 6) {
						sectorResultPl6 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player6Scores")));
						pl6ArrowNum = mCur.getInt(mCur.getColumnIndex("Player6ArrNum"));
						pointspl6 = Integer.parseInt(mCur.getString(mCur.getColumnIndex("Player6Res")));

						plThrow.setText(getResources().getText(R.string.input_mode_round) + " " + pl6ArrowNum);
						setNextSectorPl6();
					}


					mCur.close();

					String whereClause1 = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?";
					String[] whereArgs1 = new String[] {gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
					mDB.delete(table, whereClause1, whereArgs1);

					numClick--;

					// Restoring the keypad also re-enables fail and skip, which
					// setAlternativeBtnCheck had disabled.
					setBaseBtnCheck();

					lock = 0;

					sectorsInitInUndo();

					switchPlUndo();

				} else {
					numClick--;
					sectorDisplay();
					mCur.close();
				}
			} finally {
				if (mCur!=null){
					mCur.close();
				}
			}
			mDB.close();

		}	
	}


	/**
	 * Withdraws the final step from the leg-end dialog. It reads the thrower's points from the row
	 * before the final step, moves that player's turn count and index back by one, clears the
	 * finished flag, and deletes the newest row.
	 */
	void undoLast() {

		SQLiteDatabase mDB = myDBHelper.getWritableDatabase();
		Cursor mCur = null;

		String whereClause = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ?";
		String[] whereArgs = new String[] {gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame)};

		String table = "Check_Training_table";

		try  {
			mCur = mDB.query(table, null, whereClause, whereArgs, null, null, null);
			if (mCur.moveToFirst()){
				// With the opening row first and one row per step after it, position numClick - 1
				// is the row saved just before the final step. Its Res column holds the thrower's
				// points before that step.
				mCur.moveToPosition(numClick - 1);
				String res2 = "";

				if (plGo == 1) {
					res2 = (mCur.getString(mCur.getColumnIndex("Player1Res")));
					pointspl1 = Integer.parseInt(res2);
					// The prefix decrement and the assignment together lower the value by one.
					pl1ArrowNum = --pl1ArrowNum;
					currentCheckNumberPl1 = --currentCheckNumberPl1;
					winStepPl1 = 0;

					String res3 = res2;
					textViewPl1Res.setText(res3);
				}

				if (plGo == 2) {
					res2 = (mCur.getString(mCur.getColumnIndex("Player2Res")));
					pointspl2 = Integer.parseInt(res2);
					pl2ArrowNum = --pl2ArrowNum;
					currentCheckNumberPl2 = --currentCheckNumberPl2;
					winStepPl2 = 0;

					String res3 = res2;
					textViewPl2Res.setText(res3);
				}

				if (plGo == 3) {
					res2 = (mCur.getString(mCur.getColumnIndex("Player3Res")));
					pointspl3 = Integer.parseInt(res2);
					pl3ArrowNum = --pl3ArrowNum;
					currentCheckNumberPl3 = --currentCheckNumberPl3;
					winStepPl3 = 0;

					String res3 = res2;
					textViewPl3Res.setText(res3);
				}

				if (plGo == 4) {
					res2 = (mCur.getString(mCur.getColumnIndex("Player4Res")));
					pointspl4 = Integer.parseInt(res2);
					pl4ArrowNum = --pl4ArrowNum;
					currentCheckNumberPl4 = --currentCheckNumberPl4;
					winStepPl4 = 0;

					String res3 = res2;
					textViewPl4Res.setText(res3);
				}

				if (plGo == 5) {
					res2 = (mCur.getString(mCur.getColumnIndex("Player5Res")));
					pointspl5 = Integer.parseInt(res2);
					pl5ArrowNum = --pl5ArrowNum;
					currentCheckNumberPl5 = --currentCheckNumberPl5;
					winStepPl5 = 0;

					String res3 = res2;
					textViewPl5Res.setText(res3);
				}

				if (plGo == 6) {
					res2 = (mCur.getString(mCur.getColumnIndex("Player6Res")));
					pointspl6 = Integer.parseInt(res2);
					pl6ArrowNum = --pl6ArrowNum;
					currentCheckNumberPl6 = --currentCheckNumberPl6;
					winStepPl6 = 0;

					String res3 = res2;
					textViewPl6Res.setText(res3);
				}


				mCur.close();

				// The newest row is the one whose NumClickOk equals numClick.
				String whereClause1 = "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?";
				String[] whereArgs1 = new String[] {gameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
				mDB.delete(table, whereClause1, whereArgs1);

				numClick--;

			} else {
				mCur.close();
			}
		} finally {
			if (mCur!=null){
				mCur.close();
			}
		}
		mDB.close();

	}

	/**
	 * Highlights the player restored by an undo; if that player's winStep is 1, it undoes another
	 * step instead. The last branch serves any plGo other than 1 to 5 and checks player 6's flag.
	 */
	void switchPlUndo() {
		if (plGo == 1) {
			if (winStepPl1 == 1) {
				undo();
			} else {
				colors1In();
			}
		} else if (plGo == 2) {
			if (winStepPl2 == 1) {
				undo();
			} else {
				colors2In();
			}
		} else if (plGo == 3) {
			if (winStepPl3 == 1) {
				undo();
			} else {
				colors3In();
			}
		} else if (plGo == 4) {
			if (winStepPl4 == 1) {
				undo();
			} else {
				colors4In();
			}
		} else if (plGo == 5) {
			if (winStepPl5 == 1) {
				undo();
			} else {
				colors5In();
			}
		} else if (winStepPl6 == 1) {
			undo();
		} else {
			colors6In();
		}
	}
	

	/**
	 * Reverses the effect of a step on the restored player. The index goes back one if the step
	 * had advanced it, the finished flag is cleared, the target and points are reset and shown,
	 * and the keypad is fitted to the restored target.
	 */
	void sectorsInitInUndo() {

		int swResult = 0;

		if (plGo == 1) {
			// Check and skip always advanced the index, and a fail did so only with oneThrowOn
			// "Yes". Example: a fail on 57 with "No" left the index alone, so it stays, while a
			// check that moved it from 17 to 18 sends it back to 17.
			if ((sectorResultPl1 == -1 & oneThrowOn.equals("Yes")) | (sectorResultPl1 == 0) | (sectorResultPl1 == 1)) {
				swResult = currentCheckNumberPl1 - 1;
			} else {
				swResult = currentCheckNumberPl1;
			}
			currentCheckNumberPl1 = swResult;
			winStepPl1 = 0;
			sectorIntPl1 = checkNumbers[currentCheckNumberPl1];
			// sectorResult is +1, -1 or 0, so subtracting it restores the points before the step:
			// -2 after a fail becomes -1.
			pointspl1 = pointspl1 - sectorResultPl1;
			textViewPl1Res.setText(String.valueOf(pointspl1));
			textViewPl1Sect.setText(String.valueOf(sectorIntPl1));

			resetResultColorPl1();
			resetNextSectorPl1();
		}
		if (plGo == 2) {
			if ((sectorResultPl2 == -1 & oneThrowOn.equals("Yes")) | (sectorResultPl2 == 0) | (sectorResultPl2 == 1)) {
				swResult = currentCheckNumberPl2 - 1;
			} else {
				swResult = currentCheckNumberPl2;
			}
			currentCheckNumberPl2 = swResult;
			winStepPl2 = 0;
			sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
			pointspl2 = pointspl2 - sectorResultPl2;
			textViewPl2Res.setText(String.valueOf(pointspl2));
			textViewPl2Sect.setText(String.valueOf(sectorIntPl2));

			resetResultColorPl2();
			resetNextSectorPl2();
		}
		if (plGo == 3) {
			if ((sectorResultPl3 == -1 & oneThrowOn.equals("Yes")) | (sectorResultPl3 == 0) | (sectorResultPl3 == 1)) {
				swResult = currentCheckNumberPl3 - 1;
			} else {
				swResult = currentCheckNumberPl3;
			}
			currentCheckNumberPl3 = swResult;
			winStepPl3 = 0;
			sectorIntPl3 = checkNumbers[currentCheckNumberPl3];
			pointspl3 = pointspl3 - sectorResultPl3;
			textViewPl3Res.setText(String.valueOf(pointspl3));
			textViewPl3Sect.setText(String.valueOf(sectorIntPl3));

			resetResultColorPl3();
			resetNextSectorPl3();
		}

		if (plGo == 4) {
			if ((sectorResultPl4 == -1 & oneThrowOn.equals("Yes")) | (sectorResultPl4 == 0) | (sectorResultPl4 == 1)) {
				swResult = currentCheckNumberPl4 - 1;
			} else {
				swResult = currentCheckNumberPl4;
			}
			currentCheckNumberPl4 = swResult;
			winStepPl4 = 0;
			sectorIntPl4 = checkNumbers[currentCheckNumberPl4];
			pointspl4 = pointspl4 - sectorResultPl4;
			textViewPl4Res.setText(String.valueOf(pointspl4));
			textViewPl4Sect.setText(String.valueOf(sectorIntPl4));

			resetResultColorPl4();
			resetNextSectorPl4();
		}

		if (plGo == 5) {
			if ((sectorResultPl5 == -1 & oneThrowOn.equals("Yes")) | (sectorResultPl5 == 0) | (sectorResultPl5 == 1)) {
				swResult = currentCheckNumberPl5 - 1;
			} else {
				swResult = currentCheckNumberPl5;
			}
			currentCheckNumberPl5 = swResult;
			winStepPl5 = 0;
			sectorIntPl5 = checkNumbers[currentCheckNumberPl5];
			pointspl5 = pointspl5 - sectorResultPl5;
			textViewPl5Res.setText(String.valueOf(pointspl5));
			textViewPl5Sect.setText(String.valueOf(sectorIntPl5));

			resetResultColorPl5();
			resetNextSectorPl5();
		}

		if (plGo == 6) {
			if ((sectorResultPl6 == -1 & oneThrowOn.equals("Yes")) | (sectorResultPl6 == 0) | (sectorResultPl6 == 1)) {
				swResult = currentCheckNumberPl6 - 1;
			} else {
				swResult = currentCheckNumberPl6;
			}
			currentCheckNumberPl6 = swResult;
			winStepPl6 = 0;
			sectorIntPl6 = checkNumbers[currentCheckNumberPl6];
			pointspl6 = pointspl6 - sectorResultPl6;
			textViewPl6Res.setText(String.valueOf(pointspl6));
			textViewPl6Sect.setText(String.valueOf(sectorIntPl6));

			resetResultColorPl6();
			resetNextSectorPl6();
		}

		// swResult stays 0 when plGo matches no branch, so the keypad then follows the first
		// target.
		setKeyboard(checkNumbers[swResult]);
	}

	/**
	 * Resets every player's points, turns, flags and index and puts each player on the first
	 * target. It then increments numberGame, writes the opening row with numClick 0, unlocks, and
	 * lets switchLeg pick the starting player. dateCurrent must already hold the new leg's key.
	 */
	void startNewLeg() {
	    	
		pointspl1 = 0;
		pointspl2 = 0;
		pointspl3 = 0;
		pointspl4 = 0;
		pointspl5 = 0;
		pointspl6 = 0;
	    	
		pl1ArrowNum = 0;
		pl2ArrowNum = 0;
		pl3ArrowNum = 0;
		pl4ArrowNum = 0;
		pl5ArrowNum = 0;
		pl6ArrowNum = 0;
		
		winStepPl1 = 0;
		winStepPl2 = 0;
		winStepPl3 = 0;
		winStepPl4 = 0;
		winStepPl5 = 0;
		winStepPl6 = 0;
		
		currentCheckNumberPl1 = 0;
	    currentCheckNumberPl2 = 0;
	    currentCheckNumberPl3 = 0;
	    currentCheckNumberPl4 = 0;
	    currentCheckNumberPl5 = 0;
	    currentCheckNumberPl6 = 0;
		
		sectorIntPl1 = checkNumbers[0];
		sectorIntPl2 = checkNumbers[currentCheckNumberPl2];
		sectorIntPl3 = checkNumbers[currentCheckNumberPl3];
	    sectorIntPl4 = checkNumbers[currentCheckNumberPl4];
	    sectorIntPl5 = checkNumbers[currentCheckNumberPl5];
	    sectorIntPl6 = checkNumbers[currentCheckNumberPl6];
		
		tvPl1NextSector.setText("");
		tvPl2NextSector.setText("");
		tvPl3NextSector.setText("");
	    
	    numberGame++;
		// numClick is zeroed before saveStep so the row written below is the opening row, which
		// undo never deletes.
		numClick = 0;
		
		resetResultColorPl1();
		resetNextSectorPl1();
		resetNextSectorPl2();
		resetNextSectorPl3();
	    resetNextSectorPl4();
	    resetNextSectorPl5();
	    resetNextSectorPl6();
	    
	    saveStep(0);
		
		lock = 0;
		
		// Runs last so the highlight lands on the starter after the board is reset.
		switchLeg();
		
	}

	/**
	 * Moves plGo to the previous seat, wrapping from 1 to numPlayers and recursing past anyone
	 * whose winStep is 1. Example with 4 players and player 4 finished: from plGo 1 it goes to 4,
	 * then on to 3.
	 */
	void plGoDecrease() {
	
		int plGo1 = 1;
		int plGo2 = 2;
		int plGo3 = 3;
		int plGo4 = 4;
		int plGo5 = 5;
		int plGo6 = 6;
		
		// The last player's flag, checked when the turn wraps from player 1.
		int numPlayers3Win = 0;
		
		if (numPlayers == 3) {
			numPlayers3Win = winStepPl3;
		} else if (numPlayers == 4) {
			numPlayers3Win = winStepPl4;
		} else if (numPlayers == 5) {
			numPlayers3Win = winStepPl5;
		} else if (numPlayers == 6) {
			numPlayers3Win = winStepPl6;
		}
    	// Each branch steps back one seat and checks the flag of the seat it lands on; if that
    	// player is finished, the method calls itself to go back again.
    	if (plGo == plGo1) {
    		if (numPlayers3Win == 0) {
    			plGo = numPlayers;
    		} else {
    			plGo = numPlayers;
    			plGoDecrease();
    		}
        } else if  (plGo == plGo2) {

    		if (winStepPl1 == 0) {
    			plGo = plGo1;
    		} else {
    			plGo = plGo1;
    			plGoDecrease();
    		}

    	} else if  (plGo == plGo3) {

    		if (winStepPl2 == 0) {
    			plGo = plGo2;
    		} else {
    			plGo = plGo2;
    			plGoDecrease();
    		}

    	} else if  (plGo == plGo4) {

			if (winStepPl3 == 0) {
				plGo = plGo3;
			} else {
				plGo = plGo3;
				plGoDecrease();
			}

		} else if  (plGo == plGo5) {

			if (winStepPl4 == 0) {
				plGo = plGo4;
			} else {
				plGo = plGo4;
				plGoDecrease();
			}

		} else if  (plGo == plGo6) {

			if (winStepPl5 == 0) {
				plGo = plGo5;
			} else {
				plGo = plGo5;
				plGoDecrease();
			}

		}

	}
	
	/**
	 * Advances plGo to the next seat, wrapping to 1 after numPlayers. It does not look at finished
	 * flags, which switchPl handles. Example with 4 players: 3 goes to 4 and 4 goes to 1; 6 or any
	 * value outside 1 to 5 becomes 1.
	 */
	void plGoIncrease() {
			
		int plGo1 = 1;
		int plGo2 = 2;
		int plGo3 = 3;
		int plGo4 = 4;
		int plGo5 = 5;
		int plGo6 = 6;
		
    	if (plGo == plGo1) {
    			plGo = plGo2;
    	} else if  (plGo == plGo2) {
    			plGo = plGo3;
    	} else if  (plGo == plGo3) {
    		
    			if (plGo == numPlayers) {
    				plGo = plGo1;
    			} else {
    				plGo = plGo4;
    			}

    	} else if  (plGo == plGo4) {

			if (plGo == numPlayers) {
				plGo = plGo1;
			} else {
				plGo = plGo5;
			}

		} else if  (plGo == plGo5) {

			if (plGo == numPlayers) {
				plGo = plGo1;
			} else {
				plGo = plGo6;
			}

		} else {
			plGo = plGo1;
		}
	}	
	
	/**
	 * Rotates the starting player from leg to leg. beginGame names the player who starts now and
	 * is advanced for the next leg, wrapping after numPlayers. Example with 3 players starting at
	 * 1: legs open with players 1, 2, 3, 1 and so on. With beginGame 0 no branch runs and plGo is
	 * left unchanged.
	 */
	void switchLeg() {
	    
		if(numPlayers == 3) {
			if (beginGame == 1) {
        		beginGame = 2;
        		plGo = 1;
        		colors1In();
        	} else if (beginGame == 2) {
        		beginGame = 3;
        		plGo = 2;
        		colors2In();
        	} else if (beginGame == 3) {
        		beginGame = 1;
        		plGo = 3;
        		colors3In();
        	}
			
		}
		if(numPlayers == 4) {
			if (beginGame == 1) {
        		beginGame = 2;
        		plGo = 1;
        		colors1In();
        	} else if (beginGame == 2) {
        		beginGame = 3;
        		plGo = 2;
        		colors2In();
        	} else if (beginGame == 3) {
        		beginGame = 4;
        		plGo = 3;
        		colors3In();
        	} else if (beginGame == 4) {
        		beginGame = 1;
        		plGo = 4;
        		colors4In();
        	}
			
		}
		if(numPlayers == 5) {
			if (beginGame == 1) {
        		beginGame = 2;
        		plGo = 1;
        		colors1In();
        	} else if (beginGame == 2) {
        		beginGame = 3;
        		plGo = 2;
        		colors2In();
        	} else if (beginGame == 3) {
        		beginGame = 4;
        		plGo = 3;
        		colors3In();
        	} else if (beginGame == 4) {
        		beginGame = 5;
        		plGo = 4;
        		colors4In();
        	} else if (beginGame == 5) {
        		beginGame = 1;
        		plGo = 5;
        		colors5In();
        	}
			
		}
		if(numPlayers == 6) {
			if (beginGame == 1) {
        		beginGame = 2;
        		plGo = 1;
        		colors1In();
        	} else if (beginGame == 2) {
        		beginGame = 3;
        		plGo = 2;
        		colors2In();
        	} else if (beginGame == 3) {
        		beginGame = 4;
        		plGo = 3;
        		colors3In();
        	} else if (beginGame == 4) {
        		beginGame = 5;
        		plGo = 4;
        		colors4In();
        	} else if (beginGame == 5) {
				beginGame = 6;
				plGo = 5;
				colors5In();
			} else if (beginGame == 6) {
        		beginGame = 1;
        		plGo = 6;
        		colors6In();
        	}
			
		}
		
	}
	
	/**
	 * Copies the visible board and counters of the first numPlayers players into the MyPref
	 * preferences so loadText can rebuild the leg after the view is recreated.
	 */
	void saveText() {
		SharedPreferences.Editor editor = sharedpreferences.edit();

		if (numPlayers == 3) {
			editor.putString(SavedPl1Name, pl1Name.getText().toString());
			editor.putString(SavedPl2Name, pl2Name.getText().toString());
			editor.putString(SavedPl3Name, pl3Name.getText().toString());

			editor.putString(SavedPl1Res, textViewPl1Res.getText().toString());
			editor.putString(SavedPl2Res, textViewPl2Res.getText().toString());
			editor.putString(SavedPl3Res, textViewPl3Res.getText().toString());

			editor.putString(SavedPl1Sect, textViewPl1Sect.getText().toString());
			editor.putString(SavedPl2Sect, textViewPl2Sect.getText().toString());
			editor.putString(SavedPl3Sect, textViewPl3Sect.getText().toString());

			editor.putInt(SavedPl1Arrows, pl1ArrowNum);
			editor.putInt(SavedPl2Arrows, pl2ArrowNum);
			editor.putInt(SavedPl3Arrows, pl3ArrowNum);

			editor.putInt(SavedSectorResultPl1, sectorResultPl1);
			editor.putInt(SavedSectorResultPl2, sectorResultPl2);
			editor.putInt(SavedSectorResultPl3, sectorResultPl3);

			editor.putInt(SavedSectorIntPl1, sectorIntPl1);
			editor.putInt(SavedSectorIntPl2, sectorIntPl2);
			editor.putInt(SavedSectorIntPl3, sectorIntPl3);

			editor.putInt(SavedCurrentCheckNumberPl1, currentCheckNumberPl1);
			editor.putInt(SavedCurrentCheckNumberPl2, currentCheckNumberPl2);
			editor.putInt(SavedCurrentCheckNumberPl3, currentCheckNumberPl3);

		}

		if (numPlayers == 4) {
			editor.putString(SavedPl1Name, pl1Name.getText().toString());
			editor.putString(SavedPl2Name, pl2Name.getText().toString());
			editor.putString(SavedPl3Name, pl3Name.getText().toString());
			editor.putString(SavedPl4Name, pl4Name.getText().toString());

			editor.putString(SavedPl1Res, textViewPl1Res.getText().toString());
			editor.putString(SavedPl2Res, textViewPl2Res.getText().toString());
			editor.putString(SavedPl3Res, textViewPl3Res.getText().toString());
			editor.putString(SavedPl4Res, textViewPl4Res.getText().toString());

			editor.putString(SavedPl1Sect, textViewPl1Sect.getText().toString());
			editor.putString(SavedPl2Sect, textViewPl2Sect.getText().toString());
			editor.putString(SavedPl3Sect, textViewPl3Sect.getText().toString());
			editor.putString(SavedPl4Sect, textViewPl4Sect.getText().toString());

			editor.putInt(SavedPl1Arrows, pl1ArrowNum);
			editor.putInt(SavedPl2Arrows, pl2ArrowNum);
			editor.putInt(SavedPl3Arrows, pl3ArrowNum);
			editor.putInt(SavedPl4Arrows, pl4ArrowNum);

			editor.putInt(SavedSectorResultPl1, sectorResultPl1);
			editor.putInt(SavedSectorResultPl2, sectorResultPl2);
			editor.putInt(SavedSectorResultPl3, sectorResultPl3);
			editor.putInt(SavedSectorResultPl4, sectorResultPl4);

			editor.putInt(SavedSectorIntPl1, sectorIntPl1);
			editor.putInt(SavedSectorIntPl2, sectorIntPl2);
			editor.putInt(SavedSectorIntPl3, sectorIntPl3);
			editor.putInt(SavedSectorIntPl4, sectorIntPl4);

			editor.putInt(SavedCurrentCheckNumberPl1, currentCheckNumberPl1);
			editor.putInt(SavedCurrentCheckNumberPl2, currentCheckNumberPl2);
			editor.putInt(SavedCurrentCheckNumberPl3, currentCheckNumberPl3);
			editor.putInt(SavedCurrentCheckNumberPl4, currentCheckNumberPl4);

		}

		if (numPlayers == 5) {
			editor.putString(SavedPl1Name, pl1Name.getText().toString());
			editor.putString(SavedPl2Name, pl2Name.getText().toString());
			editor.putString(SavedPl3Name, pl3Name.getText().toString());
			editor.putString(SavedPl4Name, pl4Name.getText().toString());
			editor.putString(SavedPl5Name, pl5Name.getText().toString());

			editor.putString(SavedPl1Res, textViewPl1Res.getText().toString());
			editor.putString(SavedPl2Res, textViewPl2Res.getText().toString());
			editor.putString(SavedPl3Res, textViewPl3Res.getText().toString());
			editor.putString(SavedPl4Res, textViewPl4Res.getText().toString());
			editor.putString(SavedPl5Res, textViewPl5Res.getText().toString());

			editor.putString(SavedPl1Sect, textViewPl1Sect.getText().toString());
			editor.putString(SavedPl2Sect, textViewPl2Sect.getText().toString());
			editor.putString(SavedPl3Sect, textViewPl3Sect.getText().toString());
			editor.putString(SavedPl4Sect, textViewPl4Sect.getText().toString());
			editor.putString(SavedPl5Sect, textViewPl5Sect.getText().toString());

			editor.putInt(SavedPl1Arrows, pl1ArrowNum);
			editor.putInt(SavedPl2Arrows, pl2ArrowNum);
			editor.putInt(SavedPl3Arrows, pl3ArrowNum);
			editor.putInt(SavedPl4Arrows, pl4ArrowNum);
			editor.putInt(SavedPl5Arrows, pl5ArrowNum);

			editor.putInt(SavedSectorResultPl1, sectorResultPl1);
			editor.putInt(SavedSectorResultPl2, sectorResultPl2);
			editor.putInt(SavedSectorResultPl3, sectorResultPl3);
			editor.putInt(SavedSectorResultPl4, sectorResultPl4);
			editor.putInt(SavedSectorResultPl5, sectorResultPl5);

			editor.putInt(SavedSectorIntPl1, sectorIntPl1);
			editor.putInt(SavedSectorIntPl2, sectorIntPl2);
			editor.putInt(SavedSectorIntPl3, sectorIntPl3);
			editor.putInt(SavedSectorIntPl4, sectorIntPl4);
			editor.putInt(SavedSectorIntPl5, sectorIntPl5);

			editor.putInt(SavedCurrentCheckNumberPl1, currentCheckNumberPl1);
			editor.putInt(SavedCurrentCheckNumberPl2, currentCheckNumberPl2);
			editor.putInt(SavedCurrentCheckNumberPl3, currentCheckNumberPl3);
			editor.putInt(SavedCurrentCheckNumberPl4, currentCheckNumberPl4);
			editor.putInt(SavedCurrentCheckNumberPl5, currentCheckNumberPl5);

		}

		if (numPlayers == 6) {
			editor.putString(SavedPl1Name, pl1Name.getText().toString());
			editor.putString(SavedPl2Name, pl2Name.getText().toString());
			editor.putString(SavedPl3Name, pl3Name.getText().toString());
			editor.putString(SavedPl4Name, pl4Name.getText().toString());
			editor.putString(SavedPl5Name, pl5Name.getText().toString());
			editor.putString(SavedPl6Name, pl6Name.getText().toString());

			editor.putString(SavedPl1Res, textViewPl1Res.getText().toString());
			editor.putString(SavedPl2Res, textViewPl2Res.getText().toString());
			editor.putString(SavedPl3Res, textViewPl3Res.getText().toString());
			editor.putString(SavedPl4Res, textViewPl4Res.getText().toString());
			editor.putString(SavedPl5Res, textViewPl5Res.getText().toString());
			editor.putString(SavedPl6Res, textViewPl6Res.getText().toString());

			editor.putString(SavedPl1Sect, textViewPl1Sect.getText().toString());
			editor.putString(SavedPl2Sect, textViewPl2Sect.getText().toString());
			editor.putString(SavedPl3Sect, textViewPl3Sect.getText().toString());
			editor.putString(SavedPl4Sect, textViewPl4Sect.getText().toString());
			editor.putString(SavedPl5Sect, textViewPl5Sect.getText().toString());
			editor.putString(SavedPl6Sect, textViewPl6Sect.getText().toString());

			editor.putInt(SavedPl1Arrows, pl1ArrowNum);
			editor.putInt(SavedPl2Arrows, pl2ArrowNum);
			editor.putInt(SavedPl3Arrows, pl3ArrowNum);
			editor.putInt(SavedPl4Arrows, pl4ArrowNum);
			editor.putInt(SavedPl5Arrows, pl5ArrowNum);
			editor.putInt(SavedPl6Arrows, pl6ArrowNum);

			editor.putInt(SavedSectorResultPl1, sectorResultPl1);
			editor.putInt(SavedSectorResultPl2, sectorResultPl2);
			editor.putInt(SavedSectorResultPl3, sectorResultPl3);
			editor.putInt(SavedSectorResultPl4, sectorResultPl4);
			editor.putInt(SavedSectorResultPl5, sectorResultPl5);
			editor.putInt(SavedSectorResultPl6, sectorResultPl6);

			editor.putInt(SavedSectorIntPl1, sectorIntPl1);
			editor.putInt(SavedSectorIntPl2, sectorIntPl2);
			editor.putInt(SavedSectorIntPl3, sectorIntPl3);
			editor.putInt(SavedSectorIntPl4, sectorIntPl4);
			editor.putInt(SavedSectorIntPl5, sectorIntPl5);
			editor.putInt(SavedSectorIntPl6, sectorIntPl6);

			editor.putInt(SavedCurrentCheckNumberPl1, currentCheckNumberPl1);
			editor.putInt(SavedCurrentCheckNumberPl2, currentCheckNumberPl2);
			editor.putInt(SavedCurrentCheckNumberPl3, currentCheckNumberPl3);
			editor.putInt(SavedCurrentCheckNumberPl4, currentCheckNumberPl4);
			editor.putInt(SavedCurrentCheckNumberPl5, currentCheckNumberPl5);
			editor.putInt(SavedCurrentCheckNumberPl6, currentCheckNumberPl6);

		}

		// The status and round labels are stored as they are shown.
		editor.putString(SavedPl2In, plIn.getText().toString());
		editor.putString(SavedPl2Stat, plThrow.getText().toString());

		editor.putInt(SavedPlGo, plGo);

		editor.putInt(SavedNumberClick, numClick);
		editor.putInt(SavedNumPlayers, numPlayers);
		
		editor.putInt(SavedNumberGame, numberGame);

		editor.putInt(SavedBeginGame, beginGame);
		editor.putInt(SavedLock, lock);
		// apply writes in the background, so onPause does not wait for the disk.
		editor.apply();
	}

	/**
	 * Restores a leg saved by saveText. It loads the counters first, then each player's texts and
	 * numbers, then the next-target labels and result colours of everyone but the player in plGo,
	 * then the turn highlight, and finally the lock state.
	 */
	void loadText() {

		// numClick must be loaded before the setResultColor calls below, which colour only when it
		// is above 0.
		numClick = sharedpreferences.getInt(SavedNumberClick, 0);
		numPlayers = sharedpreferences.getInt(SavedNumPlayers, 0);

		numberGame = sharedpreferences.getInt(SavedNumberGame, 0);

		plGo = sharedpreferences.getInt(SavedPlGo, 0);
		beginGame = sharedpreferences.getInt(SavedBeginGame, 0);

		if (numPlayers == 3) {
			String pl1Namel = sharedpreferences.getString(SavedPl1Name, "");
			String pl2Namel = sharedpreferences.getString(SavedPl2Name, "");
			String pl3Namel = sharedpreferences.getString(SavedPl3Name, "");

			pl1Name.setText(pl1Namel);
			pl2Name.setText(pl2Namel);
			pl3Name.setText(pl3Namel);

			String pl1Res = sharedpreferences.getString(SavedPl1Res, "");
			String pl2Res = sharedpreferences.getString(SavedPl2Res, "");
			String pl3Res = sharedpreferences.getString(SavedPl3Res, "");

			textViewPl1Res.setText(pl1Res);
			textViewPl2Res.setText(pl2Res);
			textViewPl3Res.setText(pl3Res);

			pl1ArrowNum = sharedpreferences.getInt(SavedPl1Arrows, 0);
			pl2ArrowNum = sharedpreferences.getInt(SavedPl2Arrows, 0);
			pl3ArrowNum = sharedpreferences.getInt(SavedPl3Arrows, 0);

			String pl1Sect = sharedpreferences.getString(SavedPl1Sect, "");
			String pl2Sect = sharedpreferences.getString(SavedPl2Sect, "");
			String pl3Sect = sharedpreferences.getString(SavedPl3Sect, "");

			textViewPl1Sect.setText(pl1Sect);
			textViewPl2Sect.setText(pl2Sect);
			textViewPl3Sect.setText(pl3Sect);

			sectorResultPl1 = sharedpreferences.getInt(SavedSectorResultPl1, 0);
			sectorResultPl2 = sharedpreferences.getInt(SavedSectorResultPl2, 0);
			sectorResultPl3 = sharedpreferences.getInt(SavedSectorResultPl3, 0);

			sectorIntPl1 = sharedpreferences.getInt(SavedSectorIntPl1, 0);
			sectorIntPl2 = sharedpreferences.getInt(SavedSectorIntPl2, 0);
			sectorIntPl3 = sharedpreferences.getInt(SavedSectorIntPl3, 0);

			// The indices must be in place before setNextSector runs, because those labels are
			// looked up in checkNumbers, which read_Shared_State rebuilt for this view.
			currentCheckNumberPl1 = sharedpreferences.getInt(SavedCurrentCheckNumberPl1, 0);
			currentCheckNumberPl2 = sharedpreferences.getInt(SavedCurrentCheckNumberPl2, 0);
			currentCheckNumberPl3 = sharedpreferences.getInt(SavedCurrentCheckNumberPl3, 0);

			// The current thrower's label is cleared, matching sectorDisplay, while the others
			// show their result colour and next target.
			if (plGo == 1) {

				resetNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();

				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);

			}
			if (plGo == 2) {

				resetNextSectorPl2();
				setNextSectorPl1();
				setNextSectorPl3();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl3(sectorResultPl3);

			}
			if (plGo == 3) {

				resetNextSectorPl3();
				setNextSectorPl1();
				setNextSectorPl2();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);

			}

		}

		if (numPlayers == 4) {
			String pl1Namel = sharedpreferences.getString(SavedPl1Name, "");
			String pl2Namel = sharedpreferences.getString(SavedPl2Name, "");
			String pl3Namel = sharedpreferences.getString(SavedPl3Name, "");
			String pl4Namel = sharedpreferences.getString(SavedPl4Name, "");

			pl1Name.setText(pl1Namel);
			pl2Name.setText(pl2Namel);
			pl3Name.setText(pl3Namel);
			pl4Name.setText(pl4Namel);

			String pl1Res = sharedpreferences.getString(SavedPl1Res, "");
			String pl2Res = sharedpreferences.getString(SavedPl2Res, "");
			String pl3Res = sharedpreferences.getString(SavedPl3Res, "");
			String pl4Res = sharedpreferences.getString(SavedPl4Res, "");

			textViewPl1Res.setText(pl1Res);
			textViewPl2Res.setText(pl2Res);
			textViewPl3Res.setText(pl3Res);
			textViewPl4Res.setText(pl4Res);

			pl1ArrowNum = sharedpreferences.getInt(SavedPl1Arrows, 0);
			pl2ArrowNum = sharedpreferences.getInt(SavedPl2Arrows, 0);
			pl3ArrowNum = sharedpreferences.getInt(SavedPl3Arrows, 0);
			pl4ArrowNum = sharedpreferences.getInt(SavedPl4Arrows, 0);

			String pl1Sect = sharedpreferences.getString(SavedPl1Sect, "");
			String pl2Sect = sharedpreferences.getString(SavedPl2Sect, "");
			String pl3Sect = sharedpreferences.getString(SavedPl3Sect, "");
			String pl4Sect = sharedpreferences.getString(SavedPl4Sect, "");

			textViewPl1Sect.setText(pl1Sect);
			textViewPl2Sect.setText(pl2Sect);
			textViewPl3Sect.setText(pl3Sect);
			textViewPl4Sect.setText(pl4Sect);

			sectorResultPl1 = sharedpreferences.getInt(SavedSectorResultPl1, 0);
			sectorResultPl2 = sharedpreferences.getInt(SavedSectorResultPl2, 0);
			sectorResultPl3 = sharedpreferences.getInt(SavedSectorResultPl3, 0);
			sectorResultPl4 = sharedpreferences.getInt(SavedSectorResultPl4, 0);

			sectorIntPl1 = sharedpreferences.getInt(SavedSectorIntPl1, 0);
			sectorIntPl2 = sharedpreferences.getInt(SavedSectorIntPl2, 0);
			sectorIntPl3 = sharedpreferences.getInt(SavedSectorIntPl3, 0);
			sectorIntPl4 = sharedpreferences.getInt(SavedSectorIntPl4, 0);

			currentCheckNumberPl1 = sharedpreferences.getInt(SavedCurrentCheckNumberPl1, 0);
			currentCheckNumberPl2 = sharedpreferences.getInt(SavedCurrentCheckNumberPl2, 0);
			currentCheckNumberPl3 = sharedpreferences.getInt(SavedCurrentCheckNumberPl3, 0);
			currentCheckNumberPl4 = sharedpreferences.getInt(SavedCurrentCheckNumberPl4, 0);

			if (plGo == 1) {

				resetNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();
				setNextSectorPl4();

				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);

			}
			if (plGo == 2) {

				resetNextSectorPl2();
				setNextSectorPl1();
				setNextSectorPl3();
				setNextSectorPl4();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);

			}
			if (plGo == 3) {

				resetNextSectorPl3();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl4();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl4(sectorResultPl4);


			}
			if (plGo == 4) {

				resetNextSectorPl4();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);

			}

		}

		if (numPlayers == 5) {
			String pl1Namel = sharedpreferences.getString(SavedPl1Name, "");
			String pl2Namel = sharedpreferences.getString(SavedPl2Name, "");
			String pl3Namel = sharedpreferences.getString(SavedPl3Name, "");
			String pl4Namel = sharedpreferences.getString(SavedPl4Name, "");
			String pl5Namel = sharedpreferences.getString(SavedPl5Name, "");

			pl1Name.setText(pl1Namel);
			pl2Name.setText(pl2Namel);
			pl3Name.setText(pl3Namel);
			pl4Name.setText(pl4Namel);
			pl5Name.setText(pl5Namel);

			String pl1Res = sharedpreferences.getString(SavedPl1Res, "");
			String pl2Res = sharedpreferences.getString(SavedPl2Res, "");
			String pl3Res = sharedpreferences.getString(SavedPl3Res, "");
			String pl4Res = sharedpreferences.getString(SavedPl4Res, "");
			String pl5Res = sharedpreferences.getString(SavedPl5Res, "");

			textViewPl1Res.setText(pl1Res);
			textViewPl2Res.setText(pl2Res);
			textViewPl3Res.setText(pl3Res);
			textViewPl4Res.setText(pl4Res);
			textViewPl5Res.setText(pl5Res);

			pl1ArrowNum = sharedpreferences.getInt(SavedPl1Arrows, 0);
			pl2ArrowNum = sharedpreferences.getInt(SavedPl2Arrows, 0);
			pl3ArrowNum = sharedpreferences.getInt(SavedPl3Arrows, 0);
			pl4ArrowNum = sharedpreferences.getInt(SavedPl4Arrows, 0);
			pl5ArrowNum = sharedpreferences.getInt(SavedPl5Arrows, 0);

			String pl1Sect = sharedpreferences.getString(SavedPl1Sect, "");
			String pl2Sect = sharedpreferences.getString(SavedPl2Sect, "");
			String pl3Sect = sharedpreferences.getString(SavedPl3Sect, "");
			String pl4Sect = sharedpreferences.getString(SavedPl4Sect, "");
			String pl5Sect = sharedpreferences.getString(SavedPl5Sect, "");

			textViewPl1Sect.setText(pl1Sect);
			textViewPl2Sect.setText(pl2Sect);
			textViewPl3Sect.setText(pl3Sect);
			textViewPl4Sect.setText(pl4Sect);
			textViewPl5Sect.setText(pl5Sect);

			sectorResultPl1 = sharedpreferences.getInt(SavedSectorResultPl1, 0);
			sectorResultPl2 = sharedpreferences.getInt(SavedSectorResultPl2, 0);
			sectorResultPl3 = sharedpreferences.getInt(SavedSectorResultPl3, 0);
			sectorResultPl4 = sharedpreferences.getInt(SavedSectorResultPl4, 0);
			sectorResultPl5 = sharedpreferences.getInt(SavedSectorResultPl5, 0);

			sectorIntPl1 = sharedpreferences.getInt(SavedSectorIntPl1, 0);
			sectorIntPl2 = sharedpreferences.getInt(SavedSectorIntPl2, 0);
			sectorIntPl3 = sharedpreferences.getInt(SavedSectorIntPl3, 0);
			sectorIntPl4 = sharedpreferences.getInt(SavedSectorIntPl4, 0);
			sectorIntPl5 = sharedpreferences.getInt(SavedSectorIntPl5, 0);

			currentCheckNumberPl1 = sharedpreferences.getInt(SavedCurrentCheckNumberPl1, 0);
			currentCheckNumberPl2 = sharedpreferences.getInt(SavedCurrentCheckNumberPl2, 0);
			currentCheckNumberPl3 = sharedpreferences.getInt(SavedCurrentCheckNumberPl3, 0);
			currentCheckNumberPl4 = sharedpreferences.getInt(SavedCurrentCheckNumberPl4, 0);
			currentCheckNumberPl5 = sharedpreferences.getInt(SavedCurrentCheckNumberPl5, 0);

			if (plGo == 1) {

				resetNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();
				setNextSectorPl4();
				setNextSectorPl5();

				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);
				setResultColorPl5(sectorResultPl5);

			}
			if (plGo == 2) {

				resetNextSectorPl2();
				setNextSectorPl1();
				setNextSectorPl3();
				setNextSectorPl4();
				setNextSectorPl5();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);
				setResultColorPl5(sectorResultPl5);

			}
			if (plGo == 3) {

				resetNextSectorPl3();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl4();
				setNextSectorPl5();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl4(sectorResultPl4);
				setResultColorPl5(sectorResultPl5);

			}
			if (plGo == 4) {

				resetNextSectorPl4();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();
				setNextSectorPl5();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl5(sectorResultPl5);

			}
			if (plGo == 5) {

				resetNextSectorPl5();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();
				setNextSectorPl4();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);

			}

		}

		if (numPlayers == 6) {
			String pl1Namel = sharedpreferences.getString(SavedPl1Name, "");
			String pl2Namel = sharedpreferences.getString(SavedPl2Name, "");
			String pl3Namel = sharedpreferences.getString(SavedPl3Name, "");
			String pl4Namel = sharedpreferences.getString(SavedPl4Name, "");
			String pl5Namel = sharedpreferences.getString(SavedPl5Name, "");
			String pl6Namel = sharedpreferences.getString(SavedPl6Name, "");

			pl1Name.setText(pl1Namel);
			pl2Name.setText(pl2Namel);
			pl3Name.setText(pl3Namel);
			pl4Name.setText(pl4Namel);
			pl5Name.setText(pl5Namel);
			pl6Name.setText(pl6Namel);

			String pl1Res = sharedpreferences.getString(SavedPl1Res, "");
			String pl2Res = sharedpreferences.getString(SavedPl2Res, "");
			String pl3Res = sharedpreferences.getString(SavedPl3Res, "");
			String pl4Res = sharedpreferences.getString(SavedPl4Res, "");
			String pl5Res = sharedpreferences.getString(SavedPl5Res, "");
			String pl6Res = sharedpreferences.getString(SavedPl6Res, "");

			textViewPl1Res.setText(pl1Res);
			textViewPl2Res.setText(pl2Res);
			textViewPl3Res.setText(pl3Res);
			textViewPl4Res.setText(pl4Res);
			textViewPl5Res.setText(pl5Res);
			textViewPl6Res.setText(pl6Res);

			pl1ArrowNum = sharedpreferences.getInt(SavedPl1Arrows, 0);
			pl2ArrowNum = sharedpreferences.getInt(SavedPl2Arrows, 0);
			pl3ArrowNum = sharedpreferences.getInt(SavedPl3Arrows, 0);
			pl4ArrowNum = sharedpreferences.getInt(SavedPl4Arrows, 0);
			pl5ArrowNum = sharedpreferences.getInt(SavedPl5Arrows, 0);
			pl6ArrowNum = sharedpreferences.getInt(SavedPl6Arrows, 0);

			String pl1Sect = sharedpreferences.getString(SavedPl1Sect, "");
			String pl2Sect = sharedpreferences.getString(SavedPl2Sect, "");
			String pl3Sect = sharedpreferences.getString(SavedPl3Sect, "");
			String pl4Sect = sharedpreferences.getString(SavedPl4Sect, "");
			String pl5Sect = sharedpreferences.getString(SavedPl5Sect, "");
			String pl6Sect = sharedpreferences.getString(SavedPl6Sect, "");

			textViewPl1Sect.setText(pl1Sect);
			textViewPl2Sect.setText(pl2Sect);
			textViewPl3Sect.setText(pl3Sect);
			textViewPl4Sect.setText(pl4Sect);
			textViewPl5Sect.setText(pl5Sect);
			textViewPl6Sect.setText(pl6Sect);

			sectorResultPl1 = sharedpreferences.getInt(SavedSectorResultPl1, 0);
			sectorResultPl2 = sharedpreferences.getInt(SavedSectorResultPl2, 0);
			sectorResultPl3 = sharedpreferences.getInt(SavedSectorResultPl3, 0);
			sectorResultPl4 = sharedpreferences.getInt(SavedSectorResultPl4, 0);
			sectorResultPl5 = sharedpreferences.getInt(SavedSectorResultPl5, 0);
			sectorResultPl6 = sharedpreferences.getInt(SavedSectorResultPl6, 0);

			sectorIntPl1 = sharedpreferences.getInt(SavedSectorIntPl1, 0);
			sectorIntPl2 = sharedpreferences.getInt(SavedSectorIntPl2, 0);
			sectorIntPl3 = sharedpreferences.getInt(SavedSectorIntPl3, 0);
			sectorIntPl4 = sharedpreferences.getInt(SavedSectorIntPl4, 0);
			sectorIntPl5 = sharedpreferences.getInt(SavedSectorIntPl5, 0);
			sectorIntPl6 = sharedpreferences.getInt(SavedSectorIntPl6, 0);

			currentCheckNumberPl1 = sharedpreferences.getInt(SavedCurrentCheckNumberPl1, 0);
			currentCheckNumberPl2 = sharedpreferences.getInt(SavedCurrentCheckNumberPl2, 0);
			currentCheckNumberPl3 = sharedpreferences.getInt(SavedCurrentCheckNumberPl3, 0);
			currentCheckNumberPl4 = sharedpreferences.getInt(SavedCurrentCheckNumberPl4, 0);
			currentCheckNumberPl5 = sharedpreferences.getInt(SavedCurrentCheckNumberPl5, 0);
			currentCheckNumberPl6 = sharedpreferences.getInt(SavedCurrentCheckNumberPl6, 0);

			if (plGo == 1) {

				resetNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();
				setNextSectorPl4();
				setNextSectorPl5();
				setNextSectorPl6();

				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);
				setResultColorPl5(sectorResultPl5);
				setResultColorPl6(sectorResultPl6);

			}
			if (plGo == 2) {

				resetNextSectorPl2();
				setNextSectorPl1();
				setNextSectorPl3();
				setNextSectorPl4();
				setNextSectorPl5();
				setNextSectorPl6();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);
				setResultColorPl5(sectorResultPl5);
				setResultColorPl6(sectorResultPl6);

			}
			if (plGo == 3) {

				resetNextSectorPl3();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl4();
				setNextSectorPl5();
				setNextSectorPl6();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl4(sectorResultPl4);
				setResultColorPl5(sectorResultPl5);
				setResultColorPl6(sectorResultPl6);

			}
			if (plGo == 4) {

				resetNextSectorPl4();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();
				setNextSectorPl5();
				setNextSectorPl6();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl5(sectorResultPl5);
				setResultColorPl6(sectorResultPl6);

			}
			if (plGo == 5) {

				resetNextSectorPl5();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();
				setNextSectorPl4();
				setNextSectorPl6();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);
				setResultColorPl6(sectorResultPl6);

			}
			if (plGo == 6) {

				resetNextSectorPl6();
				setNextSectorPl1();
				setNextSectorPl2();
				setNextSectorPl3();
				setNextSectorPl4();
				setNextSectorPl5();

				setResultColorPl1(sectorResultPl1);
				setResultColorPl2(sectorResultPl2);
				setResultColorPl3(sectorResultPl3);
				setResultColorPl4(sectorResultPl4);
				setResultColorPl5(sectorResultPl5);

			}

		}


		// Highlights the row of the restored plGo.
		sectorsInit();
		lock = sharedpreferences.getInt(SavedLock, 0);
		// A locked leg gets the new-leg button back; an unlocked one is tested for an end so the
		// dialog can reopen.
		if (lock == 1) {
			setAlternativeBtnCheck();
		} else {
			checkForEndGame();
		}

	}
	
	
	
	@Override
	public void onPause() {
	    super.onPause();
	    // Saved on every pause so the board can be rebuilt when the view is created again.
	    saveText();
	  }
	
	/**
	 * Writes one row for the current step. With numClick 0 it is the leg's opening row, with 0 in
	 * Points and Scores and "-" in In and loseStepPl for each player. Otherwise the player in plGo
	 * gets the target, result, round and dart count, everyone else gets "-", and every player gets
	 * turn count, name and shown points.
	 */
	void saveStep(int numberThrows) {
		ContentValues contentValues = new ContentValues();
		SQLiteDatabase mDB = myDBHelper.getWritableDatabase();


		if (numClick == 0){
			for (int plNum = 1; plNum <= numPlayers; plNum++) {
				contentValues.put("Player" + plNum + "Points", (Integer) 0);
				contentValues.put("Player" + plNum + "Scores", (Integer) 0);
				contentValues.put("Player" + plNum + "In", "-");
				contentValues.put("loseStepPl" + plNum, "-");
			}
		} else {
			for (int plNum = 1; plNum <= numPlayers; plNum++) {
				int pl1Scores = 0;
				int pl1Points = 0;
				int pl1ArrNum = 0;
				int pl1in = 0;
				String pl1Name = "plName";
				String playerRes = "playerRes";

				if (plNum == 1) {
					pl1Scores = sectorResultPl1;
					// sectorIntPl1 is still the target just played, since callers move it on only
					// after saving.
					pl1Points = sectorIntPl1;
					pl1ArrNum = pl1ArrowNum;
					pl1Name = this.pl1Name.getText().toString();
					playerRes = textViewPl1Res.getText().toString();
					// In is the turn count plus one.
					pl1in = pl1ArrowNum + 1;
				}

				if (plNum == 2) {
					pl1Scores = sectorResultPl2;
					pl1Points = sectorIntPl2;
					pl1ArrNum = pl2ArrowNum;
					pl1Name = this.pl2Name.getText().toString();
					playerRes = textViewPl2Res.getText().toString();
					pl1in = pl2ArrowNum + 1;
				}

				if (plNum == 3) {
					pl1Scores = sectorResultPl3;
					pl1Points = sectorIntPl3;
					pl1ArrNum = pl3ArrowNum;
					pl1Name = this.pl3Name.getText().toString();
					playerRes = textViewPl3Res.getText().toString();
					pl1in = pl3ArrowNum + 1;
				}

				if (plNum == 4) {
					pl1Scores = sectorResultPl4;
					pl1Points = sectorIntPl4;
					pl1ArrNum = pl4ArrowNum;
					pl1Name = this.pl4Name.getText().toString();
					playerRes = textViewPl4Res.getText().toString();
					pl1in = pl4ArrowNum + 1;
				}

				if (plNum == 5) {
					pl1Scores = sectorResultPl5;
					pl1Points = sectorIntPl5;
					pl1ArrNum = pl5ArrowNum;
					pl1Name = this.pl5Name.getText().toString();
					playerRes = textViewPl5Res.getText().toString();
					pl1in = pl5ArrowNum + 1;
				}

				if (plNum == 6) {
					pl1Scores = sectorResultPl6;
					pl1Points = sectorIntPl6;
					pl1ArrNum = pl6ArrowNum;
					pl1Name = this.pl6Name.getText().toString();
					playerRes = textViewPl6Res.getText().toString();
					pl1in = pl6ArrowNum + 1;
				}

				// The "-" markers are what plGoOfRow uses to find the thrower of a row. Example:
				// player 2 checks 57 with two darts on their third turn, giving Player2Points 57,
				// Player2Scores 1, Player2In 4, loseStepPl2 2 and Player2ArrNum 3.
				if (plGo == plNum) {
					contentValues.put("Player" + plNum + "Points", (Integer) pl1Points);
					contentValues.put("Player" + plNum + "Scores", (Integer) pl1Scores);
					contentValues.put("Player" + plNum + "In", (Integer) pl1in);
					contentValues.put("loseStepPl" + plNum, (Integer) numberThrows);
				} else {
					contentValues.put("Player" + plNum + "Points", "-");
					contentValues.put("Player" + plNum + "Scores", "-");
					contentValues.put("Player" + plNum + "In", "-");
					contentValues.put("loseStepPl" + plNum, "-");
				}

				contentValues.put("Player" + plNum + "ArrNum", (Integer) pl1ArrNum);
				contentValues.put("Pl" + plNum + "Name", pl1Name);
				// Res is the text of the points view, which the caller has already updated, so it
				// holds the points after this step.
				contentValues.put("Player" + plNum + "Res", playerRes);
			}

		}


		// NumClickOk is the step number that undo uses to delete exactly this row.
		contentValues.put("NumClickOk", (Integer) numClick);
		contentValues.put("histClearOn", (Integer) histClearOn);
		contentValues.put("numPlayers", (Integer) numPlayers);

		contentValues.put("Stat", "-");
		contentValues.put("Hist", "-");

		// Data and numberGame, together with GameType, mark which leg the row belongs to.
		contentValues.put("Data", dateCurrent);
		contentValues.put("DataHist", dateCurrentHist);

		contentValues.put("GameType", gameType);
		contentValues.put("First", pl);

		contentValues.put("numberGame", numberGame);
		contentValues.put("AntiStress", btnPreset);

		mDB.insert(table, null, contentValues);

    	mDB.close();
		
	}

	/**
	 * Preference key for numClick, read by loadText before the board is restored.
	 */
	final String SavedNumberClick = "NumClick";

	/**
	 * Reads the newest row stored under gameType to restore the leg key, step count, player count
	 * and names, then sizes the player rows and builds the board. With no rows, those fields keep
	 * their defaults.
	 */
	void readTable() {

		SQLiteDatabase mDB = myDBHelper.getWritableDatabase();
       	Cursor mCur = null;
		String table = "Check_Training_table";

		String whereClause = "GameType = ?";
   		String[] whereArgs = new String[] {gameType};

   		try  {
	        mCur = mDB.query(table, null, whereClause, whereArgs, null, null, null);
	        if (mCur.moveToFirst()){
			   
			   // The last row returned is treated as the newest.
			   mCur.moveToLast();

			int id = mCur.getInt(mCur.getColumnIndex("id"));

				// The step count resumes from the newest row; when loadText runs later, it
				// replaces this with the value from preferences.
				numClick = mCur.getInt(mCur.getColumnIndex("NumClickOk"));
				histClearOn = mCur.getInt(mCur.getColumnIndex("histClearOn"));
				newGame = mCur.getInt(mCur.getColumnIndex("NewGame"));
				dateCurrent = mCur.getString(mCur.getColumnIndex("Data"));
				dateCurrentHist = mCur.getString(mCur.getColumnIndex("DataHist"));
				btnPreset = mCur.getInt(mCur.getColumnIndex("AntiStress"));
				Pl2Name = mCur.getString(mCur.getColumnIndex("Pl1Name"));

			// numPlayers from the row drives setLayoutParams and every per-count branch.
			numPlayers = mCur.getInt(mCur.getColumnIndex("numPlayers"));

				numPlayers = mCur.getInt(mCur.getColumnIndex("numPlayers"));
   				
				pl1Name.setText(mCur.getString(mCur.getColumnIndex("Pl1Name")));
				pl2Name.setText(mCur.getString(mCur.getColumnIndex("Pl2Name")));
				pl3Name.setText(mCur.getString(mCur.getColumnIndex("Pl3Name")));
				pl4Name.setText(mCur.getString(mCur.getColumnIndex("Pl4Name")));
				pl5Name.setText(mCur.getString(mCur.getColumnIndex("Pl5Name")));
				pl6Name.setText(mCur.getString(mCur.getColumnIndex("Pl6Name")));

				mCur.close();

				// the "new game" marker row is consumed once it has been read
				if (newGame == 1) {
					// Removes only the marker row, addressed by the id read from it, so the
					// request for a fresh leg is acted on once.
					whereClause = "id = " + id;
					mDB.delete(table, whereClause, null);
				}

	        } else {
	        	mCur.close();
	    	}
		} finally {
    		if (mCur != null) {
    			mCur.close();
    		}
		}

		mDB.close();

		// The layout is adjusted only after numPlayers is known.
		setLayoutParams();
		
		buildIbitialView();
		
	}


	/**
	 * Starts a fresh leg when the newest row asked for one: beginGame 1 makes player 1 start,
	 * startNewLeg writes the opening row, and sectorDisplay draws it with numClick 0. Otherwise
	 * the leg is restored from preferences by loadText.
	 */
	private void buildIbitialView() {

		if (newGame == 1) {
			beginGame = 1;
			sectorInt = checkNumbers[currentCheckNumberPl1];
			startNewLeg();
			sectorDisplay();

			newGame = 0;
		} else {
			loadText();
		}
	}


	/**
	 * Sizes the player rows for numPlayers by layout weight: 22 each for 3, 16.5 for 4 and 13.2
	 * for 5, so the visible rows share 66 in each case (3 x 22 = 4 x 16.5 = 5 x 13.2). Unused rows
	 * get weight 0 and are hidden, and six players keep the layout's own weights.
	 */
	void setLayoutParams() {

		if (numPlayers == 3) {

			LinearLayout.LayoutParams ll2Param3p = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
			ll2Param3p.weight = 22f;
			layoutPl1_36.setLayoutParams(ll2Param3p);

			LinearLayout.LayoutParams ll3Param3p = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
			ll3Param3p.weight = 22f;
			layoutPl2_36.setLayoutParams(ll3Param3p);

			LinearLayout.LayoutParams ll4Param3p = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
			ll4Param3p.weight = 22f;
			layoutPl3_36.setLayoutParams(ll4Param3p);


			LinearLayout.LayoutParams ll5ParamNo = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
			ll5ParamNo.weight = 0;
			layoutPl4_36.setLayoutParams(ll5ParamNo);

			LinearLayout.LayoutParams ll6ParamNo = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
			ll6ParamNo.weight = 0;
			layoutPl5_36.setLayoutParams(ll6ParamNo);

			LinearLayout.LayoutParams ll7ParamNo = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
			ll7ParamNo.weight = 0;
			layoutPl6_36.setLayoutParams(ll7ParamNo);


			layoutPl4_36.setVisibility(View.GONE);
			layoutPl5_36.setVisibility(View.GONE);
			layoutPl6_36.setVisibility(View.GONE);

		}

		if (numPlayers == 4) {

			LinearLayout.LayoutParams ll2Param3p = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
			ll2Param3p.weight = 16.5f;
			layoutPl1_36.setLayoutParams(ll2Param3p);

			LinearLayout.LayoutParams ll3Param3p = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
			ll3Param3p.weight = 16.5f;
			layoutPl2_36.setLayoutParams(ll3Param3p);

			LinearLayout.LayoutParams ll4Param3p = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
			ll4Param3p.weight = 16.5f;
			layoutPl3_36.setLayoutParams(ll4Param3p);

			LinearLayout.LayoutParams ll5Param3p = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
			ll5Param3p.weight = 16.5f;
			layoutPl4_36.setLayoutParams(ll5Param3p);


			LinearLayout.LayoutParams ll6ParamNo = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
			ll6ParamNo.weight = 0;
			layoutPl5_36.setLayoutParams(ll6ParamNo);

			LinearLayout.LayoutParams ll7ParamNo = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
			ll7ParamNo.weight = 0;
			layoutPl6_36.setLayoutParams(ll7ParamNo);


			layoutPl5_36.setVisibility(View.GONE);
			layoutPl6_36.setVisibility(View.GONE);

		}

		if (numPlayers == 5) {

			LinearLayout.LayoutParams ll2Param5p = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
			ll2Param5p.weight = 13.2f;
			layoutPl1_36.setLayoutParams(ll2Param5p);

			LinearLayout.LayoutParams ll3Param5p = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
			ll3Param5p.weight = 13.2f;
			layoutPl2_36.setLayoutParams(ll3Param5p);

			LinearLayout.LayoutParams ll4Param5p = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
			ll4Param5p.weight = 13.2f;
			layoutPl3_36.setLayoutParams(ll4Param5p);

			LinearLayout.LayoutParams ll5Param5p = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
			ll5Param5p.weight = 13.2f;
			layoutPl4_36.setLayoutParams(ll5Param5p);

			LinearLayout.LayoutParams ll6Param5p = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
			ll6Param5p.weight = 13.2f;
			layoutPl5_36.setLayoutParams(ll6Param5p);

			LinearLayout.LayoutParams ll7ParamNo = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
			ll7ParamNo.weight = 0;
			layoutPl6_36.setLayoutParams(ll7ParamNo);

			// With five players, ll4 also gets weight 15.
			LinearLayout.LayoutParams ll4ParamLay = (LinearLayout.LayoutParams) ll4.getLayoutParams();
			ll4ParamLay.weight = 15;
			ll4.setLayoutParams(ll4ParamLay);

			layoutPl6_36.setVisibility(View.GONE);

		}

	}

	/**
	 * Shows the first check button together with the first fail button; the pairs for 2 and 3
	 * darts work the same way.
	 */
	void setVisibleButtons1() {
		btnCheck1.setVisibility(View.VISIBLE);

		btnNull1.setVisibility(View.VISIBLE);
	}

	void setVisibleButtons2() {
		btnCheck2.setVisibility(View.VISIBLE);

		btnNull2.setVisibility(View.VISIBLE);
	}

	void setVisibleButtons3() {
		btnCheck3.setVisibility(View.VISIBLE);

		btnNull3.setVisibility(View.VISIBLE);
	}

	void setInVisibleButtons1() {
		btnCheck1.setVisibility(View.GONE);

		btnNull1.setVisibility(View.GONE);
	}

	void setInVisibleButtons2() {
		btnCheck2.setVisibility(View.GONE);

		btnNull2.setVisibility(View.GONE);
	}

	void setInVisibleButtons3() {
		btnCheck3.setVisibility(View.GONE);

		btnNull3.setVisibility(View.GONE);
	}

	/**
	 * Shows one, two or three check-and-fail button pairs for a target, and every int falls in
	 * exactly one group. Values of 99 and above, except 100, 101, 104, 107 and 110, get pair 1
	 * only. Values 41 to 98 except 50, those five values and the odd numbers 3 to 39 get pairs 1
	 * and 2. All others, including 50, 1 and the even numbers up to 40, get all three. Examples:
	 * 120 one pair, 57 two, 32 three.
	 */
	void setKeyboard(int sectorInt) {

		// only the first pair of buttons
		boolean bool1 = sectorInt >= 99;
		// These five values are moved to the two-pair group below.
		bool1 = bool1 & sectorInt != 100;
		bool1 = bool1 & sectorInt != 101;
		bool1 = bool1 & sectorInt != 104;
		bool1 = bool1 & sectorInt != 107;
		bool1 = bool1 & sectorInt != 110;

		if (bool1) {

			setVisibleButtons1();
			setInVisibleButtons2();
			setInVisibleButtons3();
		}

		// first and second pair of buttons
		boolean bool2 = sectorInt < 99 & sectorInt > 40 & sectorInt != 50;

		bool2 |= sectorInt == 100;
		bool2 |= sectorInt == 101;
		bool2 |= sectorInt == 104;
		bool2 |= sectorInt == 107;
		bool2 |= sectorInt == 110;

		// Odd values from 21 to 39 join the two-pair group.
		bool2 |= sectorInt == 21;
		bool2 |= sectorInt == 23;
		bool2 |= sectorInt == 25;
		bool2 |= sectorInt == 27;
		bool2 |= sectorInt == 29;
		bool2 |= sectorInt == 31;
		bool2 |= sectorInt == 33;
		bool2 |= sectorInt == 35;
		bool2 |= sectorInt == 37;
		bool2 |= sectorInt == 39;

		// So do odd values from 3 to 19; 1 is not listed and stays in the three-pair group.
		bool2 |= sectorInt == 3;
		bool2 |= sectorInt == 5;
		bool2 |= sectorInt == 7;
		bool2 |= sectorInt == 9;
		bool2 |= sectorInt == 11;
		bool2 |= sectorInt == 13;
		bool2 |= sectorInt == 15;
		bool2 |= sectorInt == 17;
		bool2 |= sectorInt == 19;

		if (bool2) {

			setVisibleButtons1();
			setVisibleButtons2();
			setInVisibleButtons3();
		}

		// all three pairs of buttons
		boolean bool3 = sectorInt <= 40 & sectorInt != 21 & sectorInt != 23 & sectorInt != 25 & sectorInt != 27
				& sectorInt != 29 & sectorInt != 31 & sectorInt != 33 & sectorInt != 35 & sectorInt != 37 & sectorInt != 39

				& sectorInt != 3 & sectorInt != 5 & sectorInt != 7 & sectorInt != 9
				& sectorInt != 11 & sectorInt != 13 & sectorInt != 15 & sectorInt != 17 & sectorInt != 19;

		// 50 is above 40 but is added to the three-pair group.
		bool3 |= sectorInt == 50;

		if (bool3) {

			setVisibleButtons1();
			setVisibleButtons2();
			setVisibleButtons3();
		}

	}

}

/*
 * Builds a statistics page for a four-player x01 darts match from the rows of the local x01_table
 * table. The page shows score-band counts, 3-dart and first-nine averages, checkout rates, highest
 * finish, leg lengths and the match score. Creating the view reads the latest row's settings and
 * player names, binds every widget and sets which rows are visible. Each time the tab is resumed
 * while visible, BuildArrayTask reruns readDateAndGameType and statcalcNew4pl off the UI thread;
 * these leave their results in the fragment's fields, and buildTableDynamicly then copies those
 * fields into the views. The options menu shares the page as a PNG image and toggles, saves and
 * applies the show60 flag.
 */
package com.bramevan.x01;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.Constants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TabFragment2_x01_4pl extends Fragment {

	/**
	 * Preference file and key names exposed as constants; saveShow60 writes to a different file,
	 * "MyPref", through the sharedpreferences field below.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_THEME = "Theme";
	SharedPreferences mSettings;
	
	SharedPreferences sharedpreferences;

	View v;
	boolean destroyed = false;
	LinearLayout linearLWins;
	LinearLayout Lin1, Lin2, Lin3, Lin4, Lin5, Lin6, Lin7, Lin8, Lin9, Lin10, Lin11, Lin12, Lin13;
	LinearLayout Lin14, Lin05, Lin15, Lin16, Lin17, Lin18, Lin19, Lin195;
	LinearLayout Lin20, Lin21, Lin22, Lin23, Lin24, Lin25, Lin34, Lin36, Lin38;
	LinearLayout idForSaveView;
	Drawable mSelector_x01;
	View mSelector_x01V;
	ProgressBar progressBar;
	int numberGame;
	/**
	 * Per-player counts of finishes in legs with a given BeginLeg value: break1 and break12 add
	 * DoubleIn1 on rows with BeginLeg 2, break2 and break22 add DoubleIn2 on rows with BeginLeg 1.
	 */
	int break1, break2, break12, break22;
	/**
	 * Leg totals summed over every set by the loop at the end of statcalcNew4pl; they are reset to
	 * 0 before each summing.
	 */
	int Pl1CountInt = 0, Pl2CountInt = 0;
	/**
	 * Copied from the Pair column of the latest row by readDateAndGameType.
	 */
	int doubles = 0;
	/**
	 * Shared by readDateAndGameType and statcalcNew4pl, and overwritten by each query that uses
	 * them, so neither keeps a value between calls.
	 */
	String whereClause;
	String[] whereArgs;
	/**
	 * dateCurrent is the Data value of the newest row and is the upper bound of the statistics
	 * window. dateCurrentHist is the text shown in the date view.
	 */
	String dateCurrent;
	String dateCurrentHist;
	/**
	 * Data value of the newest row whose histClearOn is 1. It is the lower bound of the Data
	 * BETWEEN filter; if no such row exists, it keeps whatever value it held before.
	 */
	String dateLowHist;
	/**
	 * Static, so every instance of this fragment class shares these names; readDateAndGameType
	 * sets them and buildTableDynamicly reads them. A null name would fail at the length() call
	 * there.
	 */
	static String Pl1Name;
	static String Pl2Name;
	static String Pl12Name;
	static String Pl22Name;
	/**
	 * Static 3-dart averages, rounded to two places; they are written only when the matching dart
	 * count is non-zero.
	 */
	static double Average1, Average12, Average2, Average22;
	/**
	 * Highest score that ended a leg, per player. The value 0 means no finish was found and is
	 * shown as "-".
	 */
	int HighoutValue1 = 0, HighoutValue2 = 0;
	int HighoutValue12 = 0, HighoutValue22 = 0;
	String HighoutValue1_str, HighoutValue2_str;
	String HighoutValue12_str, HighoutValue22_str;
	/**
	 * Mean number of darts per finished leg, per player. For example, legs of 15 and 21 darts give
	 * 18.0.
	 */
	double Avg1Num = 0, Avg2Num = 0;
	double Avg12Num = 0, Avg22Num = 0;
	String Avg1Num_str, Avg2Num_str;
	String Avg12Num_str, Avg22Num_str;
	/**
	 * Fewest darts in a finished leg. statcalcNew4pl starts it at 10000 so that any real leg is
	 * smaller, and shows "-" if it is still 10000.
	 */
	int Ar1Num = 0, Ar2Num = 0;
	String Ar1Num_str, Ar2Num_str;
	int Ar12Num = 0, Ar22Num = 0;
	String Ar12Num_str, Ar22Num_str;
	/**
	 * Most darts in a finished leg. It starts at 0, so 0 afterwards means no finished leg and is
	 * shown as "-".
	 */
	int Ar1WNum = 0, Ar2WNum = 0;
	String Ar1WNum_str, Ar2WNum_str;
	int Ar12WNum = 0, Ar22WNum = 0;
	String Ar12WNum_str, Ar22WNum_str;
	
	FrameLayout frame, framePl1, framePl2;
	FrameLayout framePl12, framePl22;
	FrameLayout win13, win9, win16, win19, win22;
	FrameLayout win13Pl12, win13Pl22, win9Pl12, win9Pl22, win16Pl12, win16Pl22;
	FrameLayout win19Pl12, win19Pl22, win22Pl12, win22Pl22;
	FrameLayout win9Pl1, win9Pl2, win13Pl1, win13Pl2, win16Pl1, win16Pl2;
	FrameLayout win19Pl1, win19Pl2, win22Pl1, win22Pl2;

    ScrollView scrollV;
    ScrollView sv;
	TextView textviewDate;
	TextView pl120m, pl220m, pl1220m, pl2220m, pl120p, pl220p, pl1220p, pl2220p;
	TextView pl140, pl240, pl1240, pl2240, pl60, pl160, pl260, pl1260, pl2260, pl80, pl180, pl280, pl1280, pl2280;
	TextView pl100, pl1100, pl2100, pl12100, pl22100, pl1140, pl2140, pl12140, pl22140, pl170, pl1170, pl2170;
	TextView pl12170, pl22170, pla180, pl1180, pl2180, pl12180, pl22180;
	TextView Player1, Player2, Player12, Player22, Plcount, Pl1count, Pl2count;
	TextView totals, average, averages, average9, average9Pl1, average9Pl2, average9Pl12, average9Pl22;
	TextView averagePl1, averagePl2, averagePl12, averagePl22;
	TextView highout, bestleg, avgleg, worstleg, highout1, highout2, bestleg1, bestleg2, worstleg1, worstleg2, avgleg1, highout12, bestleg12, worstleg12, avgleg12, highout22, bestleg22, worstleg22, avgleg2, avgleg22, breaks, breaks1, breaks2, breaks12, breaks22;
	TextView checkPl1, checkPl2, check, checkPl12,  checkPl22, checkPl1_a, checkPl2_a, check_a, checkPl12_a,  checkPl22_a;
	TextView checkPl1100, checkPl2100, check100, checkPl12100, checkPl22100;
	TextView winningLegs;
	TextView win0Pl1T, win0Pl2T, win0T, win0Pl12T, win0Pl22T;
	TextView win9Pl1T, win9Pl2T, win9T, win9Pl12T, win9Pl22T;
	TextView win13Pl1T, win13Pl2T, win13Pl12T, win13Pl22T, win13T;
	TextView win16Pl1T, win16Pl2T, win16T, win16Pl12T, win16Pl22T;
	TextView win19Pl1T, win19Pl2T, win19T, win19Pl12T, win19Pl22T;
	TextView win22Pl1T, win22Pl12T, win22Pl2T, win22Pl22T, win22T;
	String sum3_8pl1_str, sum3_8pl2_str, sum9_12pl1_str, sum9_12pl2_str, sum13_15pl1_str;
	String sum13_15pl2_str, sum16_18pl1_str, sum16_18pl2_str;
	String sum19_21pl1_str, sum19_21pl2_str, sum22pl1_str, sum22pl2_str;
	String sum3_8pl12_str, sum3_8pl22_str, sum9_12pl12_str, sum9_12pl22_str, sum13_15pl12_str;
	String sum13_15pl22_str, sum16_18pl12_str, sum16_18pl22_str;
	String sum19_21pl12_str, sum19_21pl22_str, sum22pl12_str, sum22pl22_str;
	String CheckPl1_str, CheckPl2_str, CheckPl12_str, CheckPl22_str;
	String CheckPl1_a_str, CheckPl2_a_str, CheckPl12_a_str, CheckPl22_a_str;
	String CheckPl1100_str, CheckPl2100_str, CheckPl12100_str, CheckPl22100_str;
	String AveragePl1_str, AveragePl2_str, AveragePl12_str, AveragePl22_str;
	String Average9Pl1_str, Average9Pl2_str, Average9Pl12_str, Average9Pl22_str;
	String Pl1Count, Pl2Count;
	String Pl1CountSet, Pl2CountSet;
	private String GameType;
	private static final String TAG = "myLogs";
	/**
	 * Finished-leg counts per player, grouped by the dart count of the leg: 3–8, 9–12, 13–15,
	 * 16–18, 19–21 and 22 or more. The over100 counters count finishing scores of 100 or more.
	 */
	int sum3_8pl1 = 0, sum3_8pl2 = 0, sum9_12pl1 = 0, sum9_12pl2 = 0, sum13_15pl1 = 0;
	int sum13_15pl2 = 0, sum16_18pl1 = 0, sum16_18pl2 = 0, sum19_21pl1 = 0;
	int sum19_21pl2 = 0, sum22pl1 = 0, sum22pl2 = 0, over100pl1 = 0, over100pl2 = 0;
	int sum3_8pl12 = 0, sum3_8pl22 = 0, sum9_12pl12 = 0, sum9_12pl22 = 0, sum13_15pl12 = 0;
	int sum13_15pl22 = 0, sum16_18pl12 = 0, sum16_18pl22 = 0, sum19_21pl12 = 0;
	int sum19_21pl22 = 0, sum22pl12 = 0, sum22pl22 = 0, over100pl12 = 0, over100pl22 = 0;
	
	/**
	 * Finishing scores of 100 or more, one list per player in cursor order. They are created in
	 * onCreateView and cleared and refilled by every statcalcNew4pl run, so onCreateView must run
	 * first.
	 */
	private List<String> checkOver100pl1;
    private List<String> checkOver100pl2;
    private List<String> checkOver100pl12;
    private List<String> checkOver100pl22;

	MyDBHelper myDBHelper;
	Context appContext;

	/**
	 * The timestamp is formatted once, when the fragment object is built. Every share from the
	 * same instance therefore writes to the same file name, and each new PNG replaces the last
	 * one.
	 */
	DateFormat dfSimp = new SimpleDateFormat("d MMM yyyy, HH:mm");
	String currentDateSimp = dfSimp.format(Calendar.getInstance().getTime()); 
	static String currentDate;
	
	/**
	 * Holds a column name; it is used both in the projection and in getColumnIndex lookups, so it
	 * must equal the real column name.
	 */
	String Player1In = "Player1In";

	/**
	 * Score-band counters per player, with suffix 1, 12, 2 or 22. The bands are m for 0–19, p for
	 * 20–39, 40 for 40–59, 60 for 60–79, 80 for 80–99, 100 for 100–139, 140 for 140–169, 170 for
	 * 170–179, and 180 for exactly 180.
	 */
	int Numb201m = 0, Numb201p = 0, Numb401 = 0, Numb601 = 0, Numb801 = 0, Numb1001 = 0, Numb1401 = 0, Numb1701 = 0, Numb1801 = 0; 
	int Numb2012m = 0, Numb2012p = 0, Numb4012 = 0, Numb6012 = 0, Numb8012 = 0, Numb10012 = 0, Numb14012 = 0, Numb17012 = 0, Numb18012 = 0; 
	int Numb202m = 0, Numb202p = 0, Numb402 = 0, Numb602 = 0, Numb802 = 0, Numb1002 = 0, Numb1402 = 0, Numb1702 = 0, Numb1802 = 0;
	int Numb2022m = 0, Numb2022p = 0, Numb4022 = 0, Numb6022 = 0, Numb8022 = 0, Numb10022 = 0, Numb14022 = 0, Numb17022 = 0, Numb18022 = 0;

	int dbVer = MyDBHelper.dbVer;

	/**
	 * Defaults used until the database has been read: with checkoutmode 0, buildView60 hides the
	 * checkout rows, and exitDO 1 selects the checkout label.
	 */
	int gameType = 0, checkoutmode = 0, exitDO = 1;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	/**
	 * Shown in onPreExecute and cancelled in onPostExecute, so it covers the whole background
	 * calculation.
	 */
	DelayedProgressDialog progressDialog = new DelayedProgressDialog();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Runs before the layout is inflated so that gameType and checkoutmode are already set
		// when buildView60 and layoutParams_No_501 decide which rows to hide at the end of this
		// method.
		appContext = getActivity().getApplicationContext();
		readDateAndGameType();

	    v = inflater.inflate(R.layout.tab_fragment_2_x01_hist_4pl, container, false);

		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu(true);

		scrollV= v.findViewById(R.id.scrollV);
		
		textviewDate = v.findViewById(R.id.date);
		
		framePl1 = v.findViewById(R.id.framePl1);
		framePl2 = v.findViewById(R.id.framePl2);
		frame = v.findViewById(R.id.frame);
	
		framePl12 = v.findViewById(R.id.framePl12);
		framePl22 = v.findViewById(R.id.framePl22);

		pl120m = v.findViewById(R.id.pl120m);
		pl220m = v.findViewById(R.id.pl220m);
		pl1220m = v.findViewById(R.id.pl1220m);
		pl2220m = v.findViewById(R.id.pl2220m);

		pl120p = v.findViewById(R.id.pl120p);
		pl220p = v.findViewById(R.id.pl220p);
		pl1220p = v.findViewById(R.id.pl1220p);
		pl2220p = v.findViewById(R.id.pl2220p);

		pl140 = v.findViewById(R.id.pl140);
		pl240 = v.findViewById(R.id.pl240);
		pl1240 = v.findViewById(R.id.pl1240);
		pl2240 = v.findViewById(R.id.pl2240);

		pl60 = v.findViewById(R.id.six);
		pl160 = v.findViewById(R.id.pl160);
		pl260 = v.findViewById(R.id.pl260);
		pl1260 = v.findViewById(R.id.pl1260);
		pl2260 = v.findViewById(R.id.pl2260);

		pl80 = v.findViewById(R.id.eight);
		pl180 = v.findViewById(R.id.pl180);
		pl280 = v.findViewById(R.id.pl280);
		pl1280 = v.findViewById(R.id.pl1280);
		pl2280 = v.findViewById(R.id.pl2280);

		pl100 = v.findViewById(R.id.hund);
		pl1100 = v.findViewById(R.id.pl1100);
		pl2100 = v.findViewById(R.id.pl2100);
		pl12100 = v.findViewById(R.id.pl12100);
		pl22100 = v.findViewById(R.id.pl22100);

		pl1140 = v.findViewById(R.id.pl1140);
		pl2140 = v.findViewById(R.id.pl2140);
		pl12140 = v.findViewById(R.id.pl12140);
		pl22140 = v.findViewById(R.id.pl22140);

		pl170 = v.findViewById(R.id.hundseven);
		pl1170 = v.findViewById(R.id.pl1170);
		pl2170 = v.findViewById(R.id.pl2170);
		pl12170 = v.findViewById(R.id.pl12170);
		pl22170 = v.findViewById(R.id.pl22170);

		pla180 = v.findViewById(R.id.hundeight);
		pl1180 = v.findViewById(R.id.pl1180);
		pl2180 = v.findViewById(R.id.pl2180);
		pl12180 = v.findViewById(R.id.pl12180);
		pl22180 = v.findViewById(R.id.pl22180);

		Player1 = v.findViewById(R.id.Player1);
		Player2 = v.findViewById(R.id.Player2);
		Player12 = v.findViewById(R.id.Player12);
		Player22 = v.findViewById(R.id.Player22);
		Plcount = v.findViewById(R.id.Plcount);
		Pl1count = v.findViewById(R.id.Pl1count);
		Pl2count = v.findViewById(R.id.Pl2count);

		totals = v.findViewById(R.id.Totals);
		average9 = v.findViewById(R.id.average9);
		average9Pl1 = v.findViewById(R.id.average9Pl1);
		average9Pl2 = v.findViewById(R.id.average9Pl2);
		average9Pl12 = v.findViewById(R.id.average9Pl12);
		average9Pl22 = v.findViewById(R.id.average9Pl22);

		average = v.findViewById(R.id.average);
		averages = v.findViewById(R.id.averages);
		averagePl1 = v.findViewById(R.id.averagePl1);
		averagePl2 = v.findViewById(R.id.averagePl2);
		averagePl12 = v.findViewById(R.id.averagePl12);
		averagePl22 = v.findViewById(R.id.averagePl22);

		highout = v.findViewById(R.id.highout);
		highout1 = v.findViewById(R.id.highout1);
		highout2 = v.findViewById(R.id.highout2);
		highout12 = v.findViewById(R.id.highout12);
		highout22 = v.findViewById(R.id.highout22);

		bestleg = v.findViewById(R.id.bestleg);
		bestleg1 = v.findViewById(R.id.bestleg1);
		bestleg2 = v.findViewById(R.id.bestleg2);
		bestleg12 = v.findViewById(R.id.bestleg12);
		bestleg22 = v.findViewById(R.id.bestleg22);

		avgleg = v.findViewById(R.id.finish);
		avgleg1 = v.findViewById(R.id.finishPl1);
		avgleg2 = v.findViewById(R.id.finishPl2);
		avgleg12 = v.findViewById(R.id.finishPl12);
		avgleg22 = v.findViewById(R.id.finishPl22);

		worstleg = v.findViewById(R.id.worstleg);
		worstleg1 = v.findViewById(R.id.worstleg1);
		worstleg2 = v.findViewById(R.id.worstleg2);
		worstleg12 = v.findViewById(R.id.worstleg12);
		worstleg22 = v.findViewById(R.id.worstleg22);

		breaks = v.findViewById(R.id.breaks);
		breaks1 = v.findViewById(R.id.breaks1);
		breaks2 = v.findViewById(R.id.breaks2);
		breaks12 = v.findViewById(R.id.breaks12);
		breaks22 = v.findViewById(R.id.breaks22);

		checkPl1 = v.findViewById(R.id.checkPl1);
		checkPl2 = v.findViewById(R.id.checkPl2);
		check = v.findViewById(R.id.check);
		checkPl12 = v.findViewById(R.id.checkPl12);
		checkPl22 = v.findViewById(R.id.checkPl22);

		checkPl1_a = v.findViewById(R.id.checkPl1_a);
		checkPl2_a = v.findViewById(R.id.checkPl2_a);
		check_a = v.findViewById(R.id.check_a);
		checkPl12_a = v.findViewById(R.id.checkPl12_a);
		checkPl22_a = v.findViewById(R.id.checkPl22_a);

		checkPl1100 = v.findViewById(R.id.checkPl1100);
		checkPl2100 = v.findViewById(R.id.checkPl2100);
		check100 = v.findViewById(R.id.check100);
		checkPl12100 = v.findViewById(R.id.checkPl12100);
		checkPl22100 = v.findViewById(R.id.checkPl22100);

		win9Pl1 = v.findViewById(R.id.win9Pl1);
		win9Pl2 = v.findViewById(R.id.win9Pl2);
		win9 = v.findViewById(R.id.win9);
		win9Pl12 = v.findViewById(R.id.win9Pl12);
		win9Pl22 = v.findViewById(R.id.win9Pl22);
		
		win13Pl1 = v.findViewById(R.id.win13Pl1);
		win13Pl2 = v.findViewById(R.id.win13Pl2);
		win13 = v.findViewById(R.id.win13);
		win13Pl12 = v.findViewById(R.id.win13Pl12);
		win13Pl22 = v.findViewById(R.id.win13Pl22);
		
		win16Pl1 = v.findViewById(R.id.win16Pl1);
		win16Pl2 = v.findViewById(R.id.win16Pl2);
		win16 = v.findViewById(R.id.win16);
		win16Pl12 = v.findViewById(R.id.win16Pl12);
		win16Pl22 = v.findViewById(R.id.win16Pl22);
		
		win19Pl1 = v.findViewById(R.id.win19Pl1);
		win19Pl2 = v.findViewById(R.id.win19Pl2);
		win19 = v.findViewById(R.id.win19);
		win19Pl12 = v.findViewById(R.id.win19Pl12);
		win19Pl22 = v.findViewById(R.id.win19Pl22);
		
		win22Pl1 = v.findViewById(R.id.win22Pl1);
		win22Pl2 = v.findViewById(R.id.win22Pl2);
		win22 = v.findViewById(R.id.win22);
		win22Pl12 = v.findViewById(R.id.win22Pl12);
		win22Pl22 = v.findViewById(R.id.win22Pl22);
		
		linearLWins = v.findViewById(R.id.linearLWins);

		Lin1 = v.findViewById(R.id.Lin1);
		Lin2 = v.findViewById(R.id.Lin2);
		Lin3 = v.findViewById(R.id.Lin3);
		Lin4 = v.findViewById(R.id.Lin4);
		Lin5 = v.findViewById(R.id.Lin5);
		Lin6 = v.findViewById(R.id.Lin6);
		Lin7 = v.findViewById(R.id.Lin7);
		Lin8 = v.findViewById(R.id.Lin8);
		Lin9 = v.findViewById(R.id.Lin9);
		Lin10 = v.findViewById(R.id.Lin10);
		Lin11 = v.findViewById(R.id.Lin11);
		Lin12 = v.findViewById(R.id.Lin12);
		Lin13 = v.findViewById(R.id.Lin13);
		Lin14 = v.findViewById(R.id.Lin14);
		Lin15 = v.findViewById(R.id.Lin15);
		Lin16 = v.findViewById(R.id.Lin16);
		Lin17 = v.findViewById(R.id.Lin17);
		Lin18 = v.findViewById(R.id.Lin18);
		Lin19 = v.findViewById(R.id.Lin19);
		Lin195 = v.findViewById(R.id.Lin195);
		Lin05 = v.findViewById(R.id.Lin05);
		Lin21 = v.findViewById(R.id.Lin21);
		Lin22 = v.findViewById(R.id.Lin22);
		Lin23 = v.findViewById(R.id.Lin23);
        Lin24 = v.findViewById(R.id.Lin24);
        Lin25 = v.findViewById(R.id.Lin25);
        Lin34 = v.findViewById(R.id.Lin34);
        Lin36 = v.findViewById(R.id.Lin36);
        Lin38 = v.findViewById(R.id.Lin38);
		

		winningLegs = v.findViewById(R.id.winningLegs);
		win0Pl1T = v.findViewById(R.id.win0Pl1T);
		win0Pl2T = v.findViewById(R.id.win0Pl2T);
		win0T = v.findViewById(R.id.win0T);
		win0Pl12T = v.findViewById(R.id.win0Pl12T);
		win0Pl22T = v.findViewById(R.id.win0Pl22T);
		
		win9Pl1T = v.findViewById(R.id.win9Pl1T);
		win9Pl2T = v.findViewById(R.id.win9Pl2T);
		win9T = v.findViewById(R.id.win9T);
		win9Pl12T = v.findViewById(R.id.win9Pl12T);
		win9Pl22T = v.findViewById(R.id.win9Pl22T);
		
		win13Pl1T = v.findViewById(R.id.win13Pl1T);
		win13Pl2T = v.findViewById(R.id.win13Pl2T);
		win13Pl12T = v.findViewById(R.id.win13Pl12T);
		win13Pl22T = v.findViewById(R.id.win13Pl22T);
		win13T = v.findViewById(R.id.win13T);
		
		win16Pl1T = v.findViewById(R.id.win16Pl1T);
		win16Pl2T = v.findViewById(R.id.win16Pl2T);
		win16T = v.findViewById(R.id.win16T);
		win16Pl12T = v.findViewById(R.id.win16Pl12T);
		win16Pl22T = v.findViewById(R.id.win16Pl22T);
		
		win19Pl1T = v.findViewById(R.id.win19Pl1T);
		win19Pl2T = v.findViewById(R.id.win19Pl2T);
		win19T = v.findViewById(R.id.win19T);
		win19Pl12T = v.findViewById(R.id.win19Pl12T);
		win19Pl22T = v.findViewById(R.id.win19Pl22T);
	
		win22Pl1T = v.findViewById(R.id.win22Pl1T);
		win22Pl2T = v.findViewById(R.id.win22Pl2T);
		win22Pl12T = v.findViewById(R.id.win22Pl12T);
		win22Pl22T = v.findViewById(R.id.win22Pl22T);
		win22T = v.findViewById(R.id.win22T);

		idForSaveView = v.findViewById(R.id.idForSaveView);


		// The lists must exist before statcalcNew4pl runs, because that method clears them and
		// then adds to them.
		checkOver100pl1 = new ArrayList<String>();
		checkOver100pl2 = new ArrayList<String>();
		checkOver100pl12 = new ArrayList<String>();
		checkOver100pl22 = new ArrayList<String>();

        // Refers to the same ScrollView as scrollV; the share methods scroll and capture through
        // sv.
        sv = v.findViewById(R.id.scrollV);



		// Applies row visibility for the first drawing. BuildArrayTask applies it again before
		// each recalculation.
		buildView60();
		layoutParams_No_501();

		return v;
	}

	/**
	 * Hides the Lin05 row when gameType is above 301. For example, 501 is greater than 301, so the
	 * row is set to GONE; for 301 or lower the row keeps its layout visibility.
	 */
	void layoutParams_No_501(){
		if (gameType > 301){
			Lin05.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the current match settings and player names from the newest row of x01_table. It also
	 * finds dateLowHist, the Data value of the newest row marked histClearOn = 1. Fields are left
	 * unchanged when a query returns no rows.
	 */
	void readDateAndGameType(){

		// A new helper is created on each call with the application context; the database it opens
		// is closed at the end of this method.
		myDBHelper = new MyDBHelper(appContext, dbVer);
		SQLiteDatabase db = myDBHelper.getWritableDatabase();

		Cursor cur = null;

		whereClause = "histClearOn = ?";
		whereArgs = new String[] {"1"};

		try{		
			// Queries every row with no ordering, so "newest" means the last row in the order
			// SQLite returns them.
			cur = db.query("x01_table", null, null, null, null, null, null);
			// moveToFirst only checks that the result is not empty; the settings are then read
			// from the last row.
			if (cur.moveToFirst()) {
				cur.moveToLast();
				dateCurrent = cur.getString(cur.getColumnIndex("Data"));
				dateCurrentHist = cur.getString(cur.getColumnIndex("DataHist"));
				gameType = cur.getInt(cur.getColumnIndex("GameType"));
				checkoutmode = cur.getInt(cur.getColumnIndex("CheckOutMode"));
				exitDO = cur.getInt(cur.getColumnIndex("DO"));
				doubles = cur.getInt(cur.getColumnIndex("Pair"));
				Pl1Name = cur.getString(cur.getColumnIndex("Pl1Name"));
				Pl2Name = cur.getString(cur.getColumnIndex("Pl2Name"));
				Pl12Name = cur.getString(cur.getColumnIndex("Pl12Name"));
				Pl22Name = cur.getString(cur.getColumnIndex("Pl22Name"));
			} else {
				cur.close();
			}     

			// Only rows marked histClearOn = 1 are selected here. The last such row's Data becomes
			// the lower bound of the window used by statcalcNew4pl.
			cur.close();
			cur = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
			if (cur.moveToFirst()) {
				cur.moveToLast();
				dateLowHist = cur.getString(cur.getColumnIndex("Data"));
			} else {
				cur.close();
			}     

		} finally {
			// Closes whichever cursor cur holds last, which is the second query's cursor if that
			// query ran.
			if (cur != null) {
				cur.close();
			}
		}
		// The connection is closed here; statcalcNew4pl opens its own connection.
		db.close();
	}


	/**
	 * When a tab becomes visible while the fragment is already resumed, onResume is called again
	 * so the statistics are recalculated for the newly shown tab.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) {
			onResume();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Tabs that are resumed but not visible return here, so off-screen pages do not query the
		// database.
		if (!getUserVisibleHint()) {
			return;
		}
		
		// A new task is created every time because an AsyncTask instance can be executed only
		// once.
		new BuildArrayTask().execute();

	}
	
	/**
	 * onPreExecute runs on the UI thread: it applies row visibility and shows the progress dialog.
	 * doInBackground reloads the settings and computes every statistic into fields. onPostExecute,
	 * back on the UI thread, copies the fields into the views and closes the dialog.
	 */
	class BuildArrayTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			buildView60();
			progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
		
		}

		@Override
        protected Void doInBackground(Void... arg0) {
			// The settings must be reloaded first, because statcalcNew4pl filters by gameType,
			// checks checkoutmode and limits the Data window with dateLowHist and dateCurrent.
			readDateAndGameType();
            statcalcNew4pl();
            
            return null;
            
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The views are written only here, on the UI thread, after all the string fields have
            // been prepared.
            if (getActivity() != null) {
                buildTableDynamicly();
            }
			progressDialog.cancel();
        }	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_share, menu);
		super.onCreateOptionsMenu(menu, inflater);
		// The check mark mirrors Constants.show60: "1" gives checked, and any other value gives
		// unchecked.
		MenuItem item = menu.findItem(R.id.action_show60);
		if(Constants.show60.equals("1")){
			item.setChecked(true);  
	    } else {
	    	item.setChecked(false); 
	    }
	}

	// Share image
	private void shareImageNew() {

		// Starts scrolling to the bottom; the capture runs 600 ms later on the main thread, after
		// the scroll has had that time to move.
		sv.smoothScrollBy(0, sv.getBottom());
		new Handler().postDelayed(new Runnable() {
			public void run() {

				// The size is taken from the scroll view's single child, so the bitmap covers all
				// of the content, not just the visible part. Note the argument order: height
				// first, then width.
				Bitmap b = getBitmapFromView(sv, sv.getChildAt(0).getHeight(),
						sv.getChildAt(0).getWidth());
				// uri is null if writing the file failed; then nothing is shared.
				Uri uri = getmageToShare(b);
				if (uri == null) return;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent.setType("image/png");
				startActivity(Intent.createChooser(intent, "Share Via"));
			}
		}, 600);

	}


	/**
	 * Compresses the bitmap to a PNG in the external cache directory and returns a FileProvider
	 * content Uri for it. It returns null, after showing the error text in a toast, if any step
	 * throws.
	 */
	private Uri getmageToShare(Bitmap bitmap){
		File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
		Uri uri = null;
		try {
			// Creates an "images" folder in the internal cache, but the PNG below is written to
			// the external cache directory instead.
			imagefolder.mkdirs();
			// The name is built from the app name, the timestamp fixed when the fragment was
			// created, and the statistics string, so a second share overwrites the first file.
			File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01)
					+ "_" + currentDateSimp + "_" 
					+ getActivity().getResources().getString(R.string.statist) + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			// The authority string must match a FileProvider declared for the app; otherwise
			// getUriForFile throws and the catch below handles it.
			uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), ""+e.getMessage(), Toast.LENGTH_LONG).show();
		}
		return uri;
	}


    /**
     * Paints the background drawable, or white when there is none, and then the view, onto a new
     * ARGB_8888 bitmap. At 4 bytes per pixel, content 1080 wide and 4000 tall takes 1080×4000×4 =
     * 17,280,000 bytes.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
		Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

	//Share image
	void shareImage() 
	{
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		sv.smoothScrollBy(0, sv.getBottom());

		// Captures idForSaveView at its current laid-out size; scrolling does not change that
		// size.
		Bitmap image = getBitmapFromView(idForSaveView);

		try 
		{
			final File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01)
					+ "_" + currentDateSimp + "_"
					+ getActivity().getResources().getString(R.string.statist) + ".png");
			FileOutputStream fOut = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
			// Makes the file readable by everyone, so the receiving app can open it through the
			// raw file path.
			file.setReadable(true, false);
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			// NEW_TASK lets the chooser start as its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			intent.setType("image/png");
			startActivity(Intent.createChooser(intent, "Share image via"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	@Override
	public boolean onOptionsItemSelected (MenuItem item) 
	{
		// Share falls through to the superclass call at the end; the show60 toggle handles the
		// event fully and returns true.
		switch (item.getItemId()) 
		{
			case R.id.action_share:
				//Share image
				shareImageNew();
				break;
			case R.id.action_show60:
				// The checked state of the item is flipped here by hand, and the new state decides
				// the value stored in Constants.show60.
				item.setChecked(!item.isChecked());
				if(item.isChecked()) {
					Constants.show60 = "1";
				} else {
					Constants.show60 = "0";
				}
				// The new flag is saved first and then applied, so the stored value and the
				// visible rows stay in step.
				saveShow60();
				buildView60();
				return true;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}	

	public void onClick(View v) {
	}
	
	/**
	 * Saves Constants.show60 under "Saved_show60" in the "MyPref" file. A null flag is skipped,
	 * which leaves the old stored value in place. apply() writes asynchronously.
	 */
	void saveShow60() {// сохранить данные
		sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		if (Constants.show60!= null) {
			editor.putString("Saved_show60", Constants.show60);
		}
		editor.apply();
	}  	
	
	/**
	 * Bitmap.createBitmap throws for a width or height of 0, so the view must already be laid out
	 * when this is called.
	 */
	private Bitmap getBitmapFromView(View view) 
	{
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable =view.getBackground();
		if (bgDrawable!=null) 
		{
			//has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		}   
		else 
		{
			//does not have background drawable, then draw white background on the canvas
			canvas.drawColor(Color.WHITE);
		}
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Copies the strings and counters prepared by statcalcNew4pl into the views, in four blocks
	 * for players 1, 12, 2 and 22. It must run on the UI thread after the calculation finishes.
	 */
	void buildTableDynamicly() {
		
		// exitDO 1 selects the checkout label; any other value selects the single-out label.
		if (exitDO == 1) {
			check.setText(getResources().getText(R.string.checkout));
		} else {
			check.setText(getResources().getText(R.string.singleout));
		}

		// When the last row has set counts other than "-", the header changes to sets won and the
		// set scores are shown; otherwise the leg counts are shown.
		if ((Pl1CountSet != null) && !(Pl1CountSet.equals("-"))){
			Plcount.setText(this.getResources().getText(R.string.sets_won));
			Pl1count.setText(Pl1CountSet);
			Pl2count.setText(Pl2CountSet);
		} else {
			Pl1count.setText(Pl1Count);
			Pl2count.setText(Pl2Count);
		}

		textviewDate.setText(dateCurrentHist);

		// Names longer than five characters are cut to their first five, so "Player7" shows as
		// "Playe".
		if (Pl1Name.length() > 5) {
			Player1.setText(Pl1Name.substring(0, 5));
		} else {
			Player1.setText(Pl1Name);
		}

		averagePl1.setText(AveragePl1_str);
		// Each band counter is converted to text; a band with no visits shows 0, not "-".
		pl120m.setText(String.valueOf(Numb201m));
		pl120p.setText(String.valueOf(Numb201p));
		pl140.setText(String.valueOf(Numb401));
		pl160.setText(String.valueOf(Numb601));
		pl180.setText(String.valueOf(Numb801));
		pl1100.setText(String.valueOf(Numb1001));
		pl1140.setText(String.valueOf(Numb1401));
		pl1170.setText(String.valueOf(Numb1701));
		pl1180.setText(String.valueOf(Numb1801));

		average9Pl1.setText(Average9Pl1_str);

		checkPl1.setText(CheckPl1_str);
		checkPl1_a.setText(CheckPl1_a_str);

		win0Pl1T.setText(sum3_8pl1_str);
		win9Pl1T.setText(sum9_12pl1_str);
		win13Pl1T.setText(sum13_15pl1_str);
		win16Pl1T.setText(sum16_18pl1_str);
		win19Pl1T.setText(sum19_21pl1_str);
		win22Pl1T.setText(sum22pl1_str);
		checkPl1100.setText(CheckPl1100_str);
		breaks1.setText(String.valueOf(break1));
		highout1.setText(HighoutValue1_str);
		bestleg1.setText(Ar1Num_str);
		worstleg1.setText(Ar1WNum_str);
		avgleg1.setText(Avg1Num_str);

		// The blocks for players 12, 2 and 22 repeat the same pattern with their own fields.
		if (Pl12Name.length() > 5) {
			Player12.setText(Pl12Name.substring(0, 5));
		} else {
			Player12.setText(Pl12Name);
		}

		averagePl12.setText(AveragePl12_str);
		pl1220m.setText(String.valueOf(Numb2012m));
		pl1220p.setText(String.valueOf(Numb2012p));
		pl1240.setText(String.valueOf(Numb4012));
		pl1260.setText(String.valueOf(Numb6012));
		pl1280.setText(String.valueOf(Numb8012));
		pl12100.setText(String.valueOf(Numb10012));
		pl12140.setText(String.valueOf(Numb14012));
		pl12170.setText(String.valueOf(Numb17012));
		pl12180.setText(String.valueOf(Numb18012));

		average9Pl12.setText(Average9Pl12_str);

		checkPl12.setText(CheckPl12_str);
		checkPl12_a.setText(CheckPl12_a_str);

		win0Pl12T.setText(sum3_8pl12_str);
		win9Pl12T.setText(sum9_12pl12_str);
		win13Pl12T.setText(sum13_15pl12_str);
		win16Pl12T.setText(sum16_18pl12_str);
		win19Pl12T.setText(sum19_21pl12_str);
		win22Pl12T.setText(sum22pl12_str);
		checkPl12100.setText(CheckPl12100_str);
		breaks12.setText(String.valueOf(break12));
		highout12.setText(HighoutValue12_str);
		bestleg12.setText(Ar12Num_str);
		worstleg12.setText(Ar12WNum_str);
		avgleg12.setText(Avg12Num_str);

		if (Pl2Name.length() > 5) {
			Player2.setText(Pl2Name.substring(0, 5));
		} else {
			Player2.setText(Pl2Name);
		}

		averagePl2.setText(AveragePl2_str);
		pl220m.setText(String.valueOf(Numb202m));
		pl220p.setText(String.valueOf(Numb202p));
		pl240.setText(String.valueOf(Numb402));
		pl260.setText(String.valueOf(Numb602));
		pl280.setText(String.valueOf(Numb802));
		pl2100.setText(String.valueOf(Numb1002));
		pl2140.setText(String.valueOf(Numb1402));
		pl2170.setText(String.valueOf(Numb1702));
		pl2180.setText(String.valueOf(Numb1802));

		average9Pl2.setText(Average9Pl2_str);

		checkPl2.setText(CheckPl2_str);
		checkPl2_a.setText(CheckPl2_a_str);

		win0Pl2T.setText(sum3_8pl2_str);
		win9Pl2T.setText(sum9_12pl2_str);
		win13Pl2T.setText(sum13_15pl2_str);
		win16Pl2T.setText(sum16_18pl2_str);
		win19Pl2T.setText(sum19_21pl2_str);
		win22Pl2T.setText(sum22pl2_str);
		checkPl2100.setText(CheckPl2100_str);
		breaks2.setText(String.valueOf(break2));
		highout2.setText(HighoutValue2_str);
		bestleg2.setText(Ar2Num_str);
		worstleg2.setText(Ar2WNum_str);
		avgleg2.setText(Avg2Num_str);

		if (Pl22Name.length() > 5) {
			Player22.setText(Pl22Name.substring(0, 5));
		} else {
			Player22.setText(Pl22Name);
		}

		averagePl22.setText(AveragePl22_str);
		pl2220m.setText(String.valueOf(Numb2022m));
		pl2220p.setText(String.valueOf(Numb2022p));
		pl2240.setText(String.valueOf(Numb4022));
		pl2260.setText(String.valueOf(Numb6022));
		pl2280.setText(String.valueOf(Numb8022));
		pl22100.setText(String.valueOf(Numb10022));
		pl22140.setText(String.valueOf(Numb14022));
		pl22170.setText(String.valueOf(Numb17022));
		pl22180.setText(String.valueOf(Numb18022));

		average9Pl22.setText(Average9Pl22_str);

		checkPl22.setText(CheckPl22_str);
		checkPl22_a.setText(CheckPl22_a_str);

		win0Pl22T.setText(sum3_8pl22_str);
		win9Pl22T.setText(sum9_12pl22_str);
		win13Pl22T.setText(sum13_15pl22_str);
		win16Pl22T.setText(sum16_18pl22_str);
		win19Pl22T.setText(sum19_21pl22_str);
		win22Pl22T.setText(sum22pl22_str);
		checkPl22100.setText(CheckPl22100_str);
		breaks22.setText(String.valueOf(break22));
		highout22.setText(HighoutValue22_str);
		bestleg22.setText(Ar22Num_str);
		worstleg22.setText(Ar22WNum_str);
		avgleg22.setText(Avg22Num_str);

	}



	/**
	 * Reads all rows of this game type that have Stat and Hist set to "-" inside the Data window.
	 * Each row goes to one of four players by PlayerThrowPair: 11 and 12 read the Player1 columns,
	 * 21 and 22 the Player2 columns. It adds up score bands, averages, finishes and double
	 * attempts, then turns every result into display text, using "-" for no data. Finally it adds
	 * up the leg counts of every set.
	 */
	void statcalcNew4pl() {

		// A fresh helper with the application context; this connection stays open through the set
		// loop and is closed at the very end.
		myDBHelper = new MyDBHelper(appContext, dbVer);
		SQLiteDatabase mdb = myDBHelper.getWritableDatabase();
		Cursor cur = null;
		// Data is compared as stored text between dateLowHist and dateCurrent, with both ends
		// included.
		whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
		whereArgs = new String[] {String.valueOf(gameType), "-", "-", String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

		try{
			cur = mdb.query("x01_table", new String[] {Player1In, "Player2In", 
				"Player1ArrNum", "Player2ArrNum",
				"Player1ArrNumStep", "Player2ArrNumStep",
				"Player1CountSet", "Player2CountSet",
				"Player1Count", "Player2Count",
				"DoubleIn1", "DoubleIn2",
				"BeginLeg",
				"DoubleAttempt1", "DoubleAttempt2", 
				"PlayerThrowPair", "CheckOutMode"
		}, whereClause, whereArgs, null, null, null);
			
			// All counters are reset at the start of each run, because the task runs again on
			// every resume and the fields would otherwise keep growing.
			Numb201m = 0; Numb201p = 0; Numb401 = 0; Numb601 = 0; Numb801 = 0; Numb1001 = 0; Numb1401 = 0; Numb1701 = 0; Numb1801 = 0;
			Numb2012m = 0; Numb2012p = 0; Numb4012 = 0; Numb6012 = 0; Numb8012 = 0; Numb10012 = 0; Numb14012 = 0; Numb17012 = 0; Numb18012 = 0;
			Numb202m = 0; Numb202p = 0; Numb402 = 0; Numb602 = 0; Numb802 = 0; Numb1002 = 0; Numb1402 = 0; Numb1702 = 0; Numb1802 = 0;
			Numb2022m = 0; Numb2022p = 0; Numb4022 = 0; Numb6022 = 0; Numb8022 = 0; Numb10022 = 0; Numb14022 = 0; Numb17022 = 0; Numb18022 = 0;

			sum3_8pl1 = 0; sum3_8pl2 = 0; sum9_12pl1 = 0; sum9_12pl2 = 0; sum13_15pl1 = 0; sum13_15pl2 = 0; sum16_18pl1 = 0; sum16_18pl2 = 0;
			sum19_21pl1 = 0; sum19_21pl2 = 0; sum22pl1 = 0; sum22pl2 = 0;
			sum3_8pl12 = 0; sum3_8pl22 = 0; sum9_12pl12 = 0; sum9_12pl22 = 0; sum13_15pl12 = 0; sum13_15pl22 = 0; sum16_18pl12 = 0; sum16_18pl22 = 0;
			sum19_21pl12 = 0; sum19_21pl22 = 0; sum22pl12 = 0; sum22pl22 = 0;
			over100pl1 = 0; over100pl2 = 0; over100pl12 = 0; over100pl22 = 0;

			// The checkout lists are emptied for the same reason before new scores are added.
			if (checkOver100pl1.size() > 0) {
				checkOver100pl1.clear();
			}
			if (checkOver100pl2.size() > 0) {
				checkOver100pl2.clear();
			}
			if (checkOver100pl12.size() > 0) {
				checkOver100pl12.clear();
			}
			if (checkOver100pl22.size() > 0) {
				checkOver100pl22.clear();
			}


			// Score totals for each player: the full average uses every visit, and the first-nine
			// average uses only visits within the first nine darts of a leg.
			double Average1Sum = 0, Average9Pl1Sum = 0;
			double Average12Sum = 0, Average9Pl12Sum = 0;
			double Average2Sum = 0, Average9Pl2Sum = 0;
			double Average22Sum = 0, Average9Pl22Sum = 0;
			
			int dartUsed1 = 0, dartUsed9Pl1 = 0;
			int dartUsed12 = 0, dartUsed9Pl12 = 0;
			int dartUsed2 = 0, dartUsed9Pl2 = 0;
			int dartUsed22 = 0, dartUsed9Pl22 = 0;
			
			break1 = 0; break2 = 0;
			break12 = 0; break22 = 0;
			HighoutValue1 = 0; HighoutValue2 = 0;
			HighoutValue12 = 0; HighoutValue22 = 0;
			// Start values for the fewest-darts search (10000) and the most-darts search (0).
			Ar1Num = 10000; Ar2Num = 10000;
			Ar12Num = 10000; Ar22Num = 10000; 
			Ar1WNum = 0; Ar2WNum = 0;
			Ar12WNum = 0; Ar22WNum = 0;

			Avg1Num = 0; Avg12Num = 0; Avg2Num = 0; Avg22Num = 0;
			
			// Double counters: p1…1 belongs to player 1, p1…2 to player 12, p2…1 to player 2 and
			// p2…2 to player 22.
			int p1doubleAttempt1 = 0, p1doubleAttempt2 = 0;
			int p1doubleHit1 = 0, p1doubleHit2 = 0;
			
			// arrowPl* counts darts thrown, from the ArrNumStep values. arrowPl9* adds up the dart
			// counts of finished legs, from the ArrNum values.
			double arrowPl1 = 0, arrowPl9Pl1 = 0;
			double arrowPl2 = 0, arrowPl9Pl2 = 0;
			double arrowPl12 = 0, arrowPl9Pl12 = 0;
			double arrowPl22 = 0, arrowPl9Pl22 = 0;
			
			int p2doubleAttempt1 = 0, p2doubleAttempt2 = 0;
			int p2doubleHit1 = 0, p2doubleHit2 = 0;
			
			
	        // Walks every row once. The loop ends only through the break below, after the last row
	        // has also supplied the match score.
	        if (cur.moveToFirst()) {
	            do {
	              if(cur.getInt(cur.getColumnIndex("PlayerThrowPair")) == 11) {
					// A "-" score read with getInt gives 0, so the total is not changed by such
					// rows.
					if (cur.getInt(cur.getColumnIndex(Player1In)) >= 0) {
						Average1Sum = Average1Sum + (double) cur.getInt(cur.getColumnIndex(Player1In));
					}

					// Only visits with a positive dart count add to the divisor of the 3-dart
					// average.
					if (cur.getInt(cur.getColumnIndex("Player1ArrNumStep")) > 0) {
						arrowPl1 = arrowPl1 + cur.getInt(cur.getColumnIndex("Player1ArrNumStep"));
					}
					// A visit counts toward the first-nine average when the leg's dart count is
					// still 9 or less. Each such visit adds 3 darts, so three visits totalling 300
					// give 300×3/9 = 100.0.
					if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 9) &
							(cur.getInt(cur.getColumnIndex("Player1ArrNumStep")) > 0)) {
						Average9Pl1Sum = Average9Pl1Sum + (double) cur.getInt(cur.getColumnIndex(Player1In));
						dartUsed9Pl1 = dartUsed9Pl1 + 3;
					}


					// SQLite reads the text "-" as the integer 0, so without this string check,
					// rows with no score would be counted in the 0–19 band.
					if (((cur.getString(cur.getColumnIndex(Player1In)).equals("-") == false) & (cur.getInt(cur.getColumnIndex(Player1In)) >= 0) & (cur.getInt(cur.getColumnIndex(Player1In)) < 20)))// <=
					{
						Numb201m = Numb201m + 1;
					}
					// Bands include their lower bound and exclude their upper bound, so 139 counts
					// in the 100 band and 140 in the 140 band.
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 20) & (cur.getInt(cur.getColumnIndex(Player1In)) < 40))// <=
					{
						Numb201p = Numb201p + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 40) & (cur.getInt(cur.getColumnIndex(Player1In)) < 60))// <=
					{
						Numb401 = Numb401 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 60) & (cur.getInt(cur.getColumnIndex(Player1In)) < 80))// <=
					{
						Numb601 = Numb601 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 80) & (cur.getInt(cur.getColumnIndex(Player1In)) < 100))// <=
					{
						Numb801 = Numb801 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 100) & (cur.getInt(cur.getColumnIndex(Player1In)) < 140))// <=
					{
						Numb1001 = Numb1001 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 140) & (cur.getInt(cur.getColumnIndex(Player1In)) < 170))// <=
					{
						Numb1401 = Numb1401 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 170) & (cur.getInt(cur.getColumnIndex(Player1In)) < 180))// <=
					{
						Numb1701 = Numb1701 + 1;
					}

					// Only exactly 180 is counted here; a score above 180 falls into no band.
					if (cur.getInt(cur.getColumnIndex(Player1In)) == 180) {
						Numb1801 = Numb1801 + 1;
					}


					// A DoubleIn1 value of 1 marks the visit that finished the leg, and
					// Player1ArrNum holds that leg's dart count. For example, 15 darts adds to the
					// 13–15 count, and 2 darts fits no group.
					if (cur.getInt(cur.getColumnIndex("DoubleIn1")) == 1) {
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 3) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 8)) {
							sum3_8pl1++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 9) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 12)) {
							sum9_12pl1++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 13) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 15)) {
							sum13_15pl1++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 16) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 18)) {
							sum16_18pl1++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 19) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 21)) {
							sum19_21pl1++;
						}
						if (cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 22) {
							sum22pl1++;
						}
						// Finishes of 100 or more are counted and also kept in order for the
						// comma-separated list.
						if (cur.getInt(cur.getColumnIndex(Player1In)) >= 100) {
							over100pl1++;
							checkOver100pl1.add(String.valueOf(cur.getInt(cur.getColumnIndex(Player1In))));
						}
						// Running minimum and maximum over finished legs only, giving the best and
						// worst legs.
						if (cur.getInt(cur.getColumnIndex("Player1ArrNum")) < Ar1Num) {
							Ar1Num = cur.getInt(cur.getColumnIndex("Player1ArrNum"));
						}
						if (cur.getInt(cur.getColumnIndex("Player1ArrNum")) > Ar1WNum) {
							Ar1WNum = cur.getInt(cur.getColumnIndex("Player1ArrNum"));
						}

						// Adds the leg's dart count. dartUsed1 counts finished legs, so the two
						// values later give the mean leg length.
						arrowPl9Pl1 +=  cur.getDouble(cur.getColumnIndex("Player1ArrNum"));
						dartUsed1 = dartUsed1 + 1;
					}

					// Adds the finish flag only on rows whose BeginLeg is 2.
					if (cur.getInt(cur.getColumnIndex("BeginLeg")) == 2) {
						break1 = break1 + cur.getInt(cur.getColumnIndex("DoubleIn1"));
					}
					// Keeps the largest finishing score seen so far for this player.
					if ((cur.getInt(cur.getColumnIndex("DoubleIn1")) == 1) && (cur.getInt(cur.getColumnIndex(Player1In)) > HighoutValue1)) {
						HighoutValue1 = cur.getInt(cur.getColumnIndex(Player1In));
					}

					// Double attempts and hits are added up only on rows of games with checkout
					// tracking on.
					if (cur.getInt(cur.getColumnIndex("CheckOutMode")) == 1) {
						p1doubleAttempt1 = p1doubleAttempt1 + cur.getInt(cur.getColumnIndex("DoubleAttempt1"));
						p1doubleHit1 = p1doubleHit1 + cur.getInt(cur.getColumnIndex("DoubleIn1"));
					}
				}
	              
				else if(cur.getInt(cur.getColumnIndex("PlayerThrowPair")) == 12) {
					
					// PlayerThrowPair 12 uses the same Player1 columns as pair 11 but fills the
					// fields of player 12.
					if (cur.getInt(cur.getColumnIndex(Player1In)) >= 0) {
						Average12Sum = Average12Sum + (double) cur.getInt(cur.getColumnIndex(Player1In));
					}
					
					if (cur.getInt(cur.getColumnIndex("Player1ArrNumStep")) > 0) {
						arrowPl12 = arrowPl12 + cur.getInt(cur.getColumnIndex("Player1ArrNumStep"));
					}
					if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 9) &
							(cur.getInt(cur.getColumnIndex("Player1ArrNumStep")) > 0)) {
						Average9Pl12Sum = Average9Pl12Sum + (double) cur.getInt(cur.getColumnIndex(Player1In));
						dartUsed9Pl12 = dartUsed9Pl12 + 3;
					}


					if (((cur.getString(cur.getColumnIndex(Player1In)).equals("-") == false) & (cur.getInt(cur.getColumnIndex(Player1In)) >= 0) & (cur.getInt(cur.getColumnIndex(Player1In)) < 20)))// <=
					{
						Numb2012m = Numb2012m + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 20) & (cur.getInt(cur.getColumnIndex(Player1In)) < 40))// <=
					{
						Numb2012p = Numb2012p + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 40) & (cur.getInt(cur.getColumnIndex(Player1In)) < 60))// <=
					{
						Numb4012 = Numb4012 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 60) & (cur.getInt(cur.getColumnIndex(Player1In)) < 80))// <=
					{
						Numb6012 = Numb6012 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 80) & (cur.getInt(cur.getColumnIndex(Player1In)) < 100))// <=
					{
						Numb8012 = Numb8012 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 100) & (cur.getInt(cur.getColumnIndex(Player1In)) < 140))// <=
					{
						Numb10012 = Numb10012 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 140) & (cur.getInt(cur.getColumnIndex(Player1In)) < 170))// <=
					{
						Numb14012 = Numb14012 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex(Player1In)) >= 170) & (cur.getInt(cur.getColumnIndex(Player1In)) < 180))// <=
					{
						Numb17012 = Numb17012 + 1;
					}

					if (cur.getInt(cur.getColumnIndex(Player1In)) == 180) {
						Numb18012 = Numb18012 + 1;
					}


					if (cur.getInt(cur.getColumnIndex("DoubleIn1")) == 1) {
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 3) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 8)) {
							sum3_8pl12++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 9) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 12)) {
							sum9_12pl12++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 13) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 15)) {
							sum13_15pl12++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 16) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 18)) {
							sum16_18pl12++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 19) & (cur.getInt(cur.getColumnIndex("Player1ArrNum")) <= 21)) {
							sum19_21pl12++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player1ArrNum")) >= 22)) {
							sum22pl12++;
						}
						if (cur.getInt(cur.getColumnIndex(Player1In)) >= 100) {
							over100pl12++;
							checkOver100pl12.add(String.valueOf(cur.getInt(cur.getColumnIndex(Player1In))));
						}
						if (cur.getInt(cur.getColumnIndex("Player1ArrNum")) < Ar12Num) {
							Ar12Num = cur.getInt(cur.getColumnIndex("Player1ArrNum"));
						}
						if (cur.getInt(cur.getColumnIndex("Player1ArrNum")) > Ar12WNum) {
							Ar12WNum = cur.getInt(cur.getColumnIndex("Player1ArrNum"));
						}

						arrowPl9Pl12 = arrowPl9Pl12 + cur.getDouble(cur.getColumnIndex("Player1ArrNum"));
						dartUsed12 = dartUsed12 + 1;
					}

					if (cur.getInt(cur.getColumnIndex("BeginLeg")) == 2) {
						break12 = break12 + cur.getInt(cur.getColumnIndex("DoubleIn1"));
					}
					if ((cur.getInt(cur.getColumnIndex("DoubleIn1")) == 1) && (cur.getInt(cur.getColumnIndex(Player1In)) > HighoutValue12)) {
						HighoutValue12 = cur.getInt(cur.getColumnIndex(Player1In));
					}

					if (cur.getInt(cur.getColumnIndex("CheckOutMode")) == 1) {
						p1doubleAttempt2 = p1doubleAttempt2 + cur.getInt(cur.getColumnIndex("DoubleAttempt1"));
						p1doubleHit2 = p1doubleHit2 + cur.getInt(cur.getColumnIndex("DoubleIn1"));
					}
				}
	              
				else if(cur.getInt(cur.getColumnIndex("PlayerThrowPair")) == 21) {
					
					// PlayerThrowPair 21 reads the Player2 columns, including DoubleIn2 and
					// DoubleAttempt2, and fills the fields of player 2.
					if (cur.getInt(cur.getColumnIndex("Player2In")) >= 0) {
						Average2Sum = Average2Sum + (double) cur.getInt(cur.getColumnIndex("Player2In"));
					}

					if (cur.getInt(cur.getColumnIndex("Player2ArrNumStep")) > 0) {
						arrowPl2 = arrowPl2 + cur.getInt(cur.getColumnIndex("Player2ArrNumStep"));
					}
					if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 9) &
							(cur.getInt(cur.getColumnIndex("Player2ArrNumStep")) > 0)) {
						Average9Pl2Sum = Average9Pl2Sum + (double) cur.getInt(cur.getColumnIndex("Player2In"));
						dartUsed9Pl2 = dartUsed9Pl2 + 3;
					}


					if (((cur.getString(cur.getColumnIndex("Player2In")).equals("-") == false) & (cur.getInt(cur.getColumnIndex("Player2In")) >= 0) & (cur.getInt(cur.getColumnIndex("Player2In")) < 20)))// <=
					{
						Numb202m = Numb202m + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 20) & (cur.getInt(cur.getColumnIndex("Player2In")) < 40))// <=
					{
						Numb202p = Numb202p + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 40) & (cur.getInt(cur.getColumnIndex("Player2In")) < 60))// <=
					{
						Numb402 = Numb402 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 60) & (cur.getInt(cur.getColumnIndex("Player2In")) < 80))// <=
					{
						Numb602 = Numb602 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 80) & (cur.getInt(cur.getColumnIndex("Player2In")) < 100))// <=
					{
						Numb802 = Numb802 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 100) & (cur.getInt(cur.getColumnIndex("Player2In")) < 140))// <=
					{
						Numb1002 = Numb1002 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 140) & (cur.getInt(cur.getColumnIndex("Player2In")) < 170))// <=
					{
						Numb1402 = Numb1402 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 170) & (cur.getInt(cur.getColumnIndex("Player2In")) < 180))// <=
					{
						Numb1702 = Numb1702 + 1;
					}

					if (cur.getInt(cur.getColumnIndex("Player2In")) == 180) {
						Numb1802 = Numb1802 + 1;
					}

					if (cur.getInt(cur.getColumnIndex("DoubleIn2")) == 1) {
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 3) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 8)) {
							sum3_8pl2++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 9) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 12)) {
							sum9_12pl2++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 13) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 15)) {
							sum13_15pl2++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 16) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 18)) {
							sum16_18pl2++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 19) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 21)) {
							sum19_21pl2++;
						}
						if (cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 22) {
							sum22pl2++;
						}
						if (cur.getInt(cur.getColumnIndex("Player2In")) >= 100) {
							over100pl2++;
							checkOver100pl2.add(String.valueOf(cur.getInt(cur.getColumnIndex("Player2In"))));
						}
						if (cur.getInt(cur.getColumnIndex("Player2ArrNum")) < Ar2Num) {
							Ar2Num = cur.getInt(cur.getColumnIndex("Player2ArrNum"));
						}
						if (cur.getInt(cur.getColumnIndex("Player2ArrNum")) > Ar2WNum) {
							Ar2WNum = cur.getInt(cur.getColumnIndex("Player2ArrNum"));
						}

						arrowPl9Pl2 = arrowPl9Pl2 + cur.getDouble(cur.getColumnIndex("Player2ArrNum"));
						dartUsed2 = dartUsed2 + 1;
					}

					// For the Player2 columns, finishes are added on rows with BeginLeg 1 instead
					// of 2.
					if (cur.getInt(cur.getColumnIndex("BeginLeg")) == 1) {
						break2 = break2 + cur.getInt(cur.getColumnIndex("DoubleIn2"));
					}
					if ((cur.getInt(cur.getColumnIndex("DoubleIn2")) == 1) && (cur.getInt(cur.getColumnIndex("Player2In")) > HighoutValue2)) {
						HighoutValue2 = cur.getInt(cur.getColumnIndex("Player2In"));
					}

					if (cur.getInt(cur.getColumnIndex("CheckOutMode")) == 1) {
						p2doubleAttempt1 = p2doubleAttempt1 + cur.getInt(cur.getColumnIndex("DoubleAttempt2"));
						p2doubleHit1 = p2doubleHit1 + cur.getInt(cur.getColumnIndex("DoubleIn2"));
					}
				}
	              
				else if(cur.getInt(cur.getColumnIndex("PlayerThrowPair")) == 22) {
					
					// PlayerThrowPair 22 reads the same Player2 columns as pair 21 but fills the
					// fields of player 22.
					if (cur.getInt(cur.getColumnIndex("Player2In")) >= 0) {
						Average22Sum = Average22Sum + (double) cur.getInt(cur.getColumnIndex("Player2In"));
					}

					if (cur.getInt(cur.getColumnIndex("Player2ArrNumStep")) > 0) {
						arrowPl22 = arrowPl22 + cur.getInt(cur.getColumnIndex("Player2ArrNumStep"));
					}
					if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 9) &
							(cur.getInt(cur.getColumnIndex("Player2ArrNumStep")) > 0)) {
						Average9Pl22Sum = Average9Pl22Sum + (double) cur.getInt(cur.getColumnIndex("Player2In"));
						dartUsed9Pl22 = dartUsed9Pl22 + 3;
					}


					if (((cur.getString(cur.getColumnIndex("Player2In")).equals("-") == false) & (cur.getInt(cur.getColumnIndex("Player2In")) >= 0) & (cur.getInt(cur.getColumnIndex("Player2In")) < 20)))// <=
					{
						Numb2022m = Numb2022m + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 20) & (cur.getInt(cur.getColumnIndex("Player2In")) < 40))// <=
					{
						Numb2022p = Numb2022p + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 40) & (cur.getInt(cur.getColumnIndex("Player2In")) < 60))// <=
					{
						Numb4022 = Numb4022 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 60) & (cur.getInt(cur.getColumnIndex("Player2In")) < 80))// <=
					{
						Numb6022 = Numb6022 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 80) & (cur.getInt(cur.getColumnIndex("Player2In")) < 100))// <=
					{
						Numb8022 = Numb8022 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 100) & (cur.getInt(cur.getColumnIndex("Player2In")) < 140))// <=
					{
						Numb10022 = Numb10022 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 140) & (cur.getInt(cur.getColumnIndex("Player2In")) < 170))// <=
					{
						Numb14022 = Numb14022 + 1;
					}
					if ((cur.getInt(cur.getColumnIndex("Player2In")) >= 170) & (cur.getInt(cur.getColumnIndex("Player2In")) < 180))// <=
					{
						Numb17022 = Numb17022 + 1;
					}

					if (cur.getInt(cur.getColumnIndex("Player2In")) == 180) {
						Numb18022 = Numb18022 + 1;
					}

					if (cur.getInt(cur.getColumnIndex("DoubleIn2")) == 1) {
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 3) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 8)) {
							sum3_8pl22++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 9) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 12)) {
							sum9_12pl22++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 13) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 15)) {
							sum13_15pl22++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 16) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 18)) {
							sum16_18pl22++;
						}
						if ((cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 19) & (cur.getInt(cur.getColumnIndex("Player2ArrNum")) <= 21)) {
							sum19_21pl22++;
						}
						if (cur.getInt(cur.getColumnIndex("Player2ArrNum")) >= 22) {
							sum22pl22++;
						}
						if (cur.getInt(cur.getColumnIndex("Player2In")) >= 100) {
							over100pl22++;
							checkOver100pl22.add(String.valueOf(cur.getInt(cur.getColumnIndex("Player2In"))));
						}
						if (cur.getInt(cur.getColumnIndex("Player2ArrNum")) < Ar22Num) {
							Ar22Num = cur.getInt(cur.getColumnIndex("Player2ArrNum"));
						}
						if (cur.getInt(cur.getColumnIndex("Player2ArrNum")) > Ar22WNum) {
							Ar22WNum = cur.getInt(cur.getColumnIndex("Player2ArrNum"));
						}

						arrowPl9Pl22 = arrowPl9Pl22 + cur.getDouble(cur.getColumnIndex("Player2ArrNum"));
						dartUsed22 = dartUsed22 + 1;
					}

					if (cur.getInt(cur.getColumnIndex("BeginLeg")) == 1) {
						break22 = break22 + cur.getInt(cur.getColumnIndex("DoubleIn2"));
					}
					if ((cur.getInt(cur.getColumnIndex("DoubleIn2")) == 1) && (cur.getInt(cur.getColumnIndex("Player2In")) > HighoutValue22)) {
						HighoutValue22 = cur.getInt(cur.getColumnIndex("Player2In"));
					}

					if (cur.getInt(cur.getColumnIndex("CheckOutMode")) == 1) {
						p2doubleAttempt2 = p2doubleAttempt2 + cur.getInt(cur.getColumnIndex("DoubleAttempt2"));
						p2doubleHit2 = p2doubleHit2 + cur.getInt(cur.getColumnIndex("DoubleIn2"));
					}
				}
	              
	                // When no row is left, the cursor moves back to the last row to read the
	                // current set and leg score before leaving the loop.
	                if (!cur.moveToNext()) {	
	                	
	                	if (cur.moveToLast()) {

	    					// Set counts may be "-", and buildTableDynamicly and the set loop
	    					// below check for that value.
	    					Pl1CountSet = cur.getString(cur.getColumnIndex("Player1CountSet"));
	    					Pl2CountSet = cur.getString(cur.getColumnIndex("Player2CountSet"));
	    					Pl1Count = cur.getString(cur.getColumnIndex("Player1Count"));
	    					Pl2Count = cur.getString(cur.getColumnIndex("Player2Count"));
	    				} else {
	    					cur.close();
	    					Pl1Count = String.valueOf(0);
	    					Pl2Count = String.valueOf(0);
	    				}
	                	
	                	// This break is the only way out of the do-while(true) loop.
	                	break;
	                	
	                }
	            } while (true);
	        }

	        // 3-dart averages
	        if (arrowPl1 != 0) {
	        	// Points per dart times 3. For example, 300 points over 18 darts gives 300×3/18 =
	        	// 50.0.
	        	Average1Sum = Average1Sum*3;
	        	Average1 = Average1Sum/(double) arrowPl1;
	        	// Rounded HALF_UP to two places; String.valueOf then drops trailing zeros, so
	        	// 50.00 prints as "50.0".
	        	Average1 = new BigDecimal(Average1).setScale(2, RoundingMode.HALF_UP).doubleValue();
	        	AveragePl1_str = String.valueOf(Average1);
	        } else {
	        	AveragePl1_str = "-";
	        }
	        
	        if (arrowPl12 == 0) {
	        	AveragePl12_str = "-";
	        } else {
	        	Average12Sum = Average12Sum*3;
	        	Average12 = Average12Sum/(double) arrowPl12;
	        	Average12 = new BigDecimal(Average12).setScale(2, RoundingMode.HALF_UP).doubleValue();
	        	AveragePl12_str = String.valueOf(Average12);
	        }

	        if (arrowPl2 == 0) {
	        	AveragePl2_str = "-";
	        } else {
	        	Average2Sum = Average2Sum*3;
	        	Average2 = Average2Sum/(double) arrowPl2;
	        	Average2 = new BigDecimal(Average2).setScale(2, RoundingMode.HALF_UP).doubleValue();
	        	AveragePl2_str = String.valueOf(Average2);
	        }

	        if (arrowPl22 == 0) {
	        	AveragePl22_str = "-";
	        } else {
	        	Average22Sum = Average22Sum*3;
	        	Average22 = Average22Sum/(double) arrowPl22;
	        	Average22 = new BigDecimal(Average22).setScale(2, RoundingMode.HALF_UP).doubleValue();
	        	AveragePl22_str = String.valueOf(Average22);
	        }
 
	        // Average9Pl1
	        if (dartUsed9Pl1 == 0) {
	        	Average9Pl1_str = "-";
	        } else {
	        	// The check above tests dartUsed9Pl1, the darts counted in the first-nine window only,
	        	// which is also the divisor.
	        	Average9Pl1Sum = Average9Pl1Sum*3;
	        	Average9Pl1_str = String.valueOf(new BigDecimal(Average9Pl1Sum/(double) dartUsed9Pl1).setScale(2, RoundingMode.HALF_UP).doubleValue());
	        }
	        
	        if (dartUsed9Pl12 == 0) {
	        	Average9Pl12_str = "-";
	        } else {
	        	Average9Pl12Sum = Average9Pl12Sum*3;
	        	Average9Pl12_str = String.valueOf(new BigDecimal(Average9Pl12Sum/(double) dartUsed9Pl12).setScale(2, RoundingMode.HALF_UP).doubleValue());
	        }
	        
	        if (dartUsed9Pl2 == 0) {
	        	Average9Pl2_str = "-";
	        } else {
	        	Average9Pl2Sum = Average9Pl2Sum*3;
	        	Average9Pl2_str = String.valueOf(new BigDecimal(Average9Pl2Sum/(double) dartUsed9Pl2).setScale(2, RoundingMode.HALF_UP).doubleValue());
	        }
	        
	        if (dartUsed9Pl22 == 0) {
	        	Average9Pl22_str = "-";
	        } else {
	        	Average9Pl22Sum = Average9Pl22Sum*3;
	        	Average9Pl22_str = String.valueOf(new BigDecimal(Average9Pl22Sum/(double) dartUsed9Pl22).setScale(2, RoundingMode.HALF_UP).doubleValue());
	        }

	        if (over100pl1 > 0) {
	            // List.toString gives "[100, 121]"; removing the brackets leaves "100, 121".
	            CheckPl1100_str = checkOver100pl1.toString().replace("[","").replace("]","");
	        } else {
	           CheckPl1100_str = "-";
	        }
	        if (over100pl12 > 0) {
	            CheckPl12100_str = checkOver100pl12.toString().replace("[","").replace("]","");
	        } else {
	        	CheckPl12100_str = "-";
	        }
	        if (over100pl2 > 0) {
	            CheckPl2100_str = checkOver100pl2.toString().replace("[","").replace("]","");
	        } else {
	        	CheckPl2100_str = "-";
	        }
	        if (over100pl22 > 0) {
	            CheckPl22100_str = checkOver100pl22.toString().replace("[","").replace("]","");
	        } else {
	        	CheckPl22100_str = "-";
	        }


	        //----- High out
	        if (HighoutValue1 == 0) {
	        	// 0 means no finishing row was seen, so "-" is shown instead of a number.
	        	HighoutValue1_str = "-";
	        } else {
	        	HighoutValue1_str = String.valueOf(HighoutValue1);
	        }
	        if (HighoutValue12 == 0) {
	        	HighoutValue12_str = "-";
	        } else {
	        	HighoutValue12_str = String.valueOf(HighoutValue12);
	        }
	        if (HighoutValue2 == 0) {
	        	HighoutValue2_str = "-";
	        } else {
	        	HighoutValue2_str = String.valueOf(HighoutValue2);
	        }	
	        if (HighoutValue22 == 0) {
	        	HighoutValue22_str = "-";
	        } else {
	        	HighoutValue22_str = String.valueOf(HighoutValue22);
	        }

	        // A value still at the 10000 start value means no finished leg, so "-" is shown.
	        if (Ar1Num == 10000) {
	        	Ar1Num_str = "-";
	        } else {
	        	Ar1Num_str = String.valueOf(Ar1Num);
	        } 
	        if (Ar12Num == 10000) {
	        	Ar12Num_str = "-";
	        } else {
	        	Ar12Num_str = String.valueOf(Ar12Num);
	        } 
	        if (Ar1WNum == 0) {
	        	Ar1WNum_str = "-";
	        } else {
	        	Ar1WNum_str = String.valueOf(Ar1WNum);
	        } 
	        if (Ar12WNum == 0) {
	        	Ar12WNum_str = "-";
	        } else {
	        	Ar12WNum_str = String.valueOf(Ar12WNum);
	        } 

	        if (Ar2Num == 10000) {
	        	Ar2Num_str = "-";
	        } else {
	        	Ar2Num_str = String.valueOf(Ar2Num);
	        } 
	        if (Ar22Num == 10000) {
	        	Ar22Num_str = "-";
	        } else {
	        	Ar22Num_str = String.valueOf(Ar22Num);
	        } 
	        if (Ar2WNum == 0) {
	        	Ar2WNum_str = "-";
	        } else {
	        	Ar2WNum_str = String.valueOf(Ar2WNum);
	        }   
	        if (Ar22WNum == 0) {
	        	Ar22WNum_str = "-";
	        } else {
	        	Ar22WNum_str = String.valueOf(Ar22WNum);
	        }  

			if (dartUsed1 != 0) {
				// Mean leg length: total dart count divided by the number of finished legs. For
				// example, (15+21)/2 = 18.0.
				Avg1Num = arrowPl9Pl1/(double) dartUsed1;
				Avg1Num = new BigDecimal(Avg1Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
				Avg1Num_str = String.valueOf(Avg1Num);
			} else {
				Avg1Num_str = "-";
			}
			
			if (dartUsed12 != 0) {
				Avg12Num = arrowPl9Pl12/(double) dartUsed12;
				Avg12Num = new BigDecimal(Avg12Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
				Avg12Num_str = String.valueOf(Avg12Num);
			} else {
				Avg12Num_str = "-";
			}
			
			if (dartUsed2 != 0) {
				Avg2Num = arrowPl9Pl2/(double) dartUsed2;
				Avg2Num = new BigDecimal(Avg2Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
				Avg2Num_str = String.valueOf(Avg2Num);
			} else {
				Avg2Num_str = "-";
			}
			
			if (dartUsed22 != 0) {
				Avg22Num = arrowPl9Pl22/(double) dartUsed22;
				Avg22Num = new BigDecimal(Avg22Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
				Avg22Num_str = String.valueOf(Avg22Num);
			} else {
				Avg22Num_str = "-";
			}

	        if (checkoutmode == 1) {

		        if (p1doubleAttempt1 == 0) {
		        	CheckPl1_str = "-";
					CheckPl1_a_str = "-";
		        } else {
		        	// Integer division cuts off the fraction: 2 hits in 7 attempts gives 200/7 =
		        	// 28, shown as "28%".
		        	CheckPl1_str = String.valueOf(p1doubleHit1*100/p1doubleAttempt1) + "%";
					if (p1doubleHit1 != 0) {
						// Darts per double hit: 7 attempts over 2 hits gives 3.5. A zero hit count
						// gives "-" and avoids dividing by zero.
						CheckPl1_a_str = String.valueOf(new BigDecimal((double) p1doubleAttempt1/ p1doubleHit1).setScale(2, RoundingMode.HALF_UP).doubleValue());
					} else {
						CheckPl1_a_str = "-";
					}
		        } 
		        
		        if (p1doubleAttempt2 == 0) {
		        	CheckPl12_str = "-";
					CheckPl12_a_str = "-";
		        } else {
		        	CheckPl12_str = String.valueOf(p1doubleHit2*100/p1doubleAttempt2) + "%";
					if (p1doubleHit2 != 0) {
						CheckPl12_a_str = String.valueOf(new BigDecimal((double) p1doubleAttempt2/ p1doubleHit2).setScale(2, RoundingMode.HALF_UP).doubleValue());
					} else {
						CheckPl12_a_str = "-";
					}
		        }
		        
		        
		        if (p2doubleAttempt1 == 0) {
		        	CheckPl2_str = "-";
					CheckPl2_a_str = "-";
		        } else {
		        	CheckPl2_str = String.valueOf(p2doubleHit1*100/p2doubleAttempt1) + "%";
					if (p2doubleHit1 != 0) {
						CheckPl2_a_str = String.valueOf(new BigDecimal((double) p2doubleAttempt1/ p2doubleHit1).setScale(2, RoundingMode.HALF_UP).doubleValue());
					} else {
						CheckPl2_a_str = "-";
					}
		        }    
		        
		        if (p2doubleAttempt2 == 0) {
		        	CheckPl22_str = "-";
					CheckPl22_a_str = "-";
		        } else {
		        	CheckPl22_str = String.valueOf(p2doubleHit2*100/p2doubleAttempt2) + "%";
					if (p2doubleHit2 != 0) {
						CheckPl22_a_str = String.valueOf(new BigDecimal((double) p2doubleAttempt2/ p2doubleHit2).setScale(2, RoundingMode.HALF_UP).doubleValue());
					} else {
						CheckPl22_a_str = "-";
					}
		        }

	        } else {
	        	// With checkout tracking off, all checkout values show "- - -", which is different
	        	// from the "-" used when there is no data.
	        	CheckPl1_str = "- - -";
	        	CheckPl2_str = "- - -";
	        	CheckPl12_str = "- - -";
	        	CheckPl22_str = "- - -";
				CheckPl1_a_str = "- - -";
				CheckPl2_a_str = "- - -";
				CheckPl12_a_str = "- - -";
				CheckPl22_a_str = "- - -";
	        }


			// For 301 or lower, the 3–8 dart strings of all four players are set here. Player 1's
			// string is also set below for every game type.
			if (gameType <= 301) {
				if (sum3_8pl1 > 0) {
					sum3_8pl1_str = String.valueOf(sum3_8pl1);
				} else {
					sum3_8pl1_str = "-";
				}

				if (sum3_8pl2 > 0) {
					sum3_8pl2_str = String.valueOf(sum3_8pl2);
				} else {
					sum3_8pl2_str = "-";
				}

				if (sum3_8pl12 > 0) {
					sum3_8pl12_str = String.valueOf(sum3_8pl12);
				} else {
					sum3_8pl12_str = "-";
				}

				if (sum3_8pl22 > 0) {
					sum3_8pl22_str = String.valueOf(sum3_8pl22);
				} else {
					sum3_8pl22_str = "-";
				}

			}

			if (sum3_8pl1 > 0) {
				sum3_8pl1_str = String.valueOf(sum3_8pl1);
			} else {
				sum3_8pl1_str = "-";
			}

			// The remaining groups for player 1 turn 0 into "-" and show other counts as numbers.
			if (sum9_12pl1 > 0) {
				sum9_12pl1_str = String.valueOf(sum9_12pl1);
			} else {
				sum9_12pl1_str = "-";
			}

			if (sum13_15pl1 > 0) {
				sum13_15pl1_str = String.valueOf(sum13_15pl1);
			} else {
				sum13_15pl1_str = "-";
			}

			if (sum16_18pl1 > 0) {
				sum16_18pl1_str = String.valueOf(sum16_18pl1);
			} else {
				sum16_18pl1_str = "-";
			}

			if (sum19_21pl1 > 0) {
				sum19_21pl1_str = String.valueOf(sum19_21pl1);
			} else {
				sum19_21pl1_str = "-";
			}

			if (sum22pl1 > 0) {
				sum22pl1_str = String.valueOf(sum22pl1);
			} else {
				sum22pl1_str = "-";
			}

		//----

			if (sum9_12pl12 > 0) {
				// The same conversion for player 12.
				sum9_12pl12_str = String.valueOf(sum9_12pl12);
			} else {
				sum9_12pl12_str = "-";
			}

			if (sum13_15pl12 > 0) {
				sum13_15pl12_str = String.valueOf(sum13_15pl12);
			} else {
				sum13_15pl12_str = "-";
			}

			if (sum16_18pl12 > 0) {
				sum16_18pl12_str = String.valueOf(sum16_18pl12);
			} else {
				sum16_18pl12_str = "-";
			}

			if (sum19_21pl12 > 0) {
				sum19_21pl12_str = String.valueOf(sum19_21pl12);
			} else {
				sum19_21pl12_str = "-";
			}

			if (sum22pl12 > 0) {
				sum22pl12_str = String.valueOf(sum22pl12);
			} else {
				sum22pl12_str = "-";
			}

		// ----

			if (sum9_12pl2 > 0) {
				// The same conversion for player 2.
				sum9_12pl2_str = String.valueOf(sum9_12pl2);
			} else {
				sum9_12pl2_str = "-";
			}

			if (sum13_15pl2 > 0) {
				sum13_15pl2_str = String.valueOf(sum13_15pl2);
			} else {
				sum13_15pl2_str = "-";
			}

			if (sum16_18pl2 > 0) {
				sum16_18pl2_str = String.valueOf(sum16_18pl2);
			} else {
				sum16_18pl2_str = "-";
			}

			if (sum19_21pl2 > 0) {
				sum19_21pl2_str = String.valueOf(sum19_21pl2);
			} else {
				sum19_21pl2_str = "-";
			}

			if (sum22pl2 > 0) {
				sum22pl2_str = String.valueOf(sum22pl2);
			} else {
				sum22pl2_str = "-";
			}

		// ----
			if (sum9_12pl22 > 0) {
				// The same conversion for player 22.
				sum9_12pl22_str = String.valueOf(sum9_12pl22);
			} else {
				sum9_12pl22_str = "-";
			}

			if (sum13_15pl22 > 0) {
				sum13_15pl22_str = String.valueOf(sum13_15pl22);
			} else {
				sum13_15pl22_str = "-";
			}

			if (sum16_18pl22 > 0) {
				sum16_18pl22_str = String.valueOf(sum16_18pl22);
			} else {
				sum16_18pl22_str = "-";
			}

			if (sum19_21pl22 > 0) {
				sum19_21pl22_str = String.valueOf(sum19_21pl22);
			} else {
				sum19_21pl22_str = "-";
			}

			if (sum22pl22 > 0) {
				sum22pl22_str = String.valueOf(sum22pl22);
			} else {
				sum22pl22_str = "-";
			}

		
		} finally {
			// The row cursor is always closed, even if the calculation throws; mdb stays open for
			// the set queries below.
			if (cur != null) {
				cur.close();
			}
		}

		// sum up the legs of every set played
		if ((Pl1CountSet != null) && !(Pl1CountSet.equals("-"))) {
			// Runs only in set play, when the last row's set count is present and not "-".
			Cursor curSet = null;

			Pl1CountInt = 0; Pl2CountInt = 0;
			// parseInt throws NumberFormatException if either set count is not a number. Set
			// scores of 2 and 1 give maxSets = 3.
			int maxSets = (Integer.parseInt(Pl1CountSet) + Integer.parseInt(Pl2CountSet));

			try{	
				String[] cols = new String[] {"Player1Count", "Player2Count"};

				// Both ends are included: with maxSets 3, sets 1 to 4 are queried, so the set in
				// progress is included too.
				for (int i = 0; i <= maxSets; i++) {
					int SetNumb = i + 1;
					whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND SetNumber = ? AND Data BETWEEN ? AND ?";
					// Unlike the main query, these rows have Hist "1"; the last such row in each
					// set gives that set's leg counts.
					whereArgs = new String[] {String.valueOf(gameType), "-", "1", String.valueOf(SetNumb), String.valueOf(dateCurrent), String.valueOf(dateCurrent)};
					curSet = mdb.query("x01_table", cols, whereClause, whereArgs, null, null, null);
					// A set with no rows adds nothing to the totals.
					if (curSet.moveToLast()) {
						Pl1CountInt = Pl1CountInt + curSet.getInt(curSet.getColumnIndex("Player1Count"));
						Pl2CountInt = Pl2CountInt + curSet.getInt(curSet.getColumnIndex("Player2Count"));  
					}
					curSet.close();

				}


				curSet.close();

			} finally {
				if (curSet != null) {
					curSet.close();
				}
			}

		}
		// Closes the connection opened at the start of this method, after all queries are done.
		mdb.close();
	}



	/**
	 * Shows or hides rows Lin34, Lin36 and Lin38 to match Constants.show60. It also hides Lin19
	 * and Lin195 when checkout tracking is off.
	 */
	void buildView60() {
		if(Constants.show60.equals("0")) {
			Lin34.setVisibility(View.GONE);
			Lin36.setVisibility(View.GONE);
			Lin38.setVisibility(View.GONE);
		} else {
			Lin34.setVisibility(View.VISIBLE);
			Lin36.setVisibility(View.VISIBLE);
			Lin38.setVisibility(View.VISIBLE);
		}

		// This method only ever hides the checkout rows and never shows them again, so they stay
		// hidden for the life of this view once checkoutmode was 0 here.
		if (checkoutmode == 0) {
			Lin19.setVisibility(View.GONE);
			Lin195.setVisibility(View.GONE);
		}
	}

    
}

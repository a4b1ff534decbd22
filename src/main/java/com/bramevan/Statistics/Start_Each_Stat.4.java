/*
 * Lets the user choose which statistics view to open for a practice mode, then starts the matching
 * chart, table, history or pie screen. The mode string in receivedGame picks a branch in each
 * button handler, and that branch writes a view key into game before sendGame and startActivity
 * run. For the sector modes, a spinner position becomes a sector level and a prefix, and the
 * prefix is glued onto a view suffix to form the key. The sector level and the typed x01 game type
 * are saved in the "MyPref" preferences, so a later visit can read them back with readSectorsLvl
 * and readGameType.
 */
package com.bramevan.Statistics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.Common.CommonCostants;
import com.bramevan.DDV.FullHistActivityDDV;
import com.bramevan.R;
import com.bramevan.x01.FullHistActivity;

public class Start_Each_Stat extends AppCompatActivity {
    /**
     * Label drawn over the spinner, whose background and text show the current sector level, such
     * as "20" or "D20".
     */
    TextView spinnerSectorsImage;
    SharedPreferences sharedpreferences;
    /**
     * sectorslvl is the spinner position plus one: 1 means bull and 2..21 mean sectors 20 down to
     * 1. It holds 0 when read back with no saved value. gameType holds the x01 start score parsed
     * from preferences.
     */
    int sectorslvl, gameType;
    /**
     * gamePrefix is set by the two select methods and game is the view key the buttons build.
     * receivedGame is the mode string that every button handler compares against.
     */
    String gamePrefix,game, receivedGame;
    EditText gameEditText;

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
     * Keeps separate saved levels for the two sector families. The double key is used only when
     * game equals "DSectorStat" exactly, and any other value, such as a built key like
     * "DS19StatGames", falls to the single-sector key. apply() updates the in-memory preferences
     * at once and writes to disk in the background.
     */
    public void saveSectorsLvl() {
        sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if(game.equals("DSectorStat")){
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
        if(game.equals("DSectorStat")){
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
            // selectSpinnerDSector runs before game is overwritten. Its save step therefore
            // chooses the preference key from the value game held before this click.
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

}

package com.bramevan.BigRound;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {
    SharedPreferences sharedpreferences;
    MyDBHelper myDBHelper;
    int numberGame;
    int loseStepPl1 = 0, loseStepPl2 = 0, loseStepPl3 = 0, loseStepPl4 = 0,
            loseStepPl5 = 0, loseStepPl6 = 0;
    TextView textViewPl2In;
    TextView textViewPl2Stat;
    String table = "Training_table";
    String dateCurrent;
    private int numClick;
    int numPlayers;
    int plGo;
    TextView pl1Name;
    TextView pl2Name;
    TextView pl3Name;
    TextView pl4Name;
    TextView pl5Name;
    TextView pl6Name;
    TextView textViewPl1Res;
    TextView textViewPl2Res;
    TextView textViewPl3Res;
    TextView textViewPl4Res;
    TextView textViewPl5Res;
    TextView textViewPl6Res;
    private int pl1ArrowNum;
    private int pl2ArrowNum;
    private int pl3ArrowNum;
    private int pl4ArrowNum;
    private int pl5ArrowNum;
    private int pl6ArrowNum;
    private String GameType;
    int beginGame;
    void saveText() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if(numPlayers == 3){
            editor.putString("Player1_Name_br", pl1Name.getText().toString());
            editor.putString("Player2_Name_br", pl2Name.getText().toString());
            editor.putString("Player3_Name_br", pl3Name.getText().toString());
            editor.putString("Player1_Res_br", textViewPl1Res.getText().toString());
            editor.putString("Player2_Res_br", textViewPl2Res.getText().toString());
            editor.putString("Player3_Res_br", textViewPl3Res.getText().toString());
            editor.putInt("pl1ArrowNum_br", pl1ArrowNum);
            editor.putInt("pl2ArrowNum_br", pl2ArrowNum);
            editor.putInt("pl3ArrowNum_br", pl3ArrowNum);
        }
        if(numPlayers == 4){
            editor.putString("Player1_Name_br", pl1Name.getText().toString());
            editor.putString("Player2_Name_br", pl2Name.getText().toString());
            editor.putString("Player3_Name_br", pl3Name.getText().toString());
            editor.putString("Player4_Name_br", pl4Name.getText().toString());
            editor.putString("Player1_Res_br", textViewPl1Res.getText().toString());
            editor.putString("Player2_Res_br", textViewPl2Res.getText().toString());
            editor.putString("Player3_Res_br", textViewPl3Res.getText().toString());
            editor.putString("Player4_Res_br", textViewPl4Res.getText().toString());
            editor.putInt("pl1ArrowNum_br", pl1ArrowNum);
            editor.putInt("pl2ArrowNum_br", pl2ArrowNum);
            editor.putInt("pl3ArrowNum_br", pl3ArrowNum);
            editor.putInt("pl4ArrowNum_br", pl4ArrowNum);
        }
        if(numPlayers == 5){
            editor.putString("Player1_Name_br", pl1Name.getText().toString());
            editor.putString("Player2_Name_br", pl2Name.getText().toString());
            editor.putString("Player3_Name_br", pl3Name.getText().toString());
            editor.putString("Player4_Name_br", pl4Name.getText().toString());
            editor.putString("Player5_Name_br", pl5Name.getText().toString());
            editor.putString("Player1_Res_br", textViewPl1Res.getText().toString());
            editor.putString("Player2_Res_br", textViewPl2Res.getText().toString());
            editor.putString("Player3_Res_br", textViewPl3Res.getText().toString());
            editor.putString("Player4_Res_br", textViewPl4Res.getText().toString());
            editor.putString("Player5_Res_br", textViewPl5Res.getText().toString());
            editor.putInt("pl1ArrowNum_br", pl1ArrowNum);
            editor.putInt("pl2ArrowNum_br", pl2ArrowNum);
            editor.putInt("pl3ArrowNum_br", pl3ArrowNum);
            editor.putInt("pl4ArrowNum_br", pl4ArrowNum);
            editor.putInt("pl5ArrowNum_br", pl5ArrowNum);
        }
        if(numPlayers == 6){
            editor.putString("Player1_Name_br", pl1Name.getText().toString());
            editor.putString("Player2_Name_br", pl2Name.getText().toString());
            editor.putString("Player3_Name_br", pl3Name.getText().toString());
            editor.putString("Player4_Name_br", pl4Name.getText().toString());
            editor.putString("Player5_Name_br", pl5Name.getText().toString());
            editor.putString("Player6_Name_br", pl6Name.getText().toString());
            editor.putString("Player1_Res_br", textViewPl1Res.getText().toString());
            editor.putString("Player2_Res_br", textViewPl2Res.getText().toString());
            editor.putString("Player3_Res_br", textViewPl3Res.getText().toString());
            editor.putString("Player4_Res_br", textViewPl4Res.getText().toString());
            editor.putString("Player5_Res_br", textViewPl5Res.getText().toString());
            editor.putString("Player6_Res_br", textViewPl6Res.getText().toString());
            editor.putInt("pl1ArrowNum_br", pl1ArrowNum);
            editor.putInt("pl2ArrowNum_br", pl2ArrowNum);
            editor.putInt("pl3ArrowNum_br", pl3ArrowNum);
            editor.putInt("pl4ArrowNum_br", pl4ArrowNum);
            editor.putInt("pl5ArrowNum_br", pl5ArrowNum);
            editor.putInt("pl6ArrowNum_br", pl6ArrowNum);
        }
        editor.putInt("BeginGame_br", beginGame);
        editor.putString("Player2_In_br", textViewPl2In.getText().toString());
        editor.putString("Player2_Stat_br", textViewPl2Stat.getText().toString());
        editor.putInt("BeginLeg_br", plGo);
        editor.putInt("NumClick", numClick);
        editor.putInt("SavedNumPlayers_br", numPlayers);
        editor.putInt("numberGame_br", numberGame);

        editor.apply();
    }
    void loadText(){
        numPlayers = sharedpreferences.getInt("SavedNumPlayers_br", 0);
        beginGame = sharedpreferences.getInt("BeginGame_br", 0);
        if(numPlayers == 3) {
            String restored_Pl1_Name = sharedpreferences.getString("Player1_Name_br", "");
            String restored_Pl2_Name = sharedpreferences.getString("Player2_Name_br", "");
            String restored_Pl3_Name = sharedpreferences.getString("Player3_Name_br", "");
            pl1Name.setText(restored_Pl1_Name);
            pl2Name.setText(restored_Pl2_Name);
            pl3Name.setText(restored_Pl3_Name);

            String restored_Pl1_Res = sharedpreferences.getString("Player1_Res_br", "");
            String restored_Pl2_Res = sharedpreferences.getString("Player2_Res_br", "");
            String restored_Pl3_Res = sharedpreferences.getString("Player3_Res_br", "");
            textViewPl1Res.setText(restored_Pl1_Res);
            textViewPl2Res.setText(restored_Pl2_Res);
            textViewPl3Res.setText(restored_Pl3_Res);

            pl1ArrowNum = sharedpreferences.getInt("pl1ArrowNum_br", 0);
            pl2ArrowNum = sharedpreferences.getInt("pl2ArrowNum_br", 0);
            pl3ArrowNum = sharedpreferences.getInt("pl3ArrowNum_br", 0);
        }
        if(numPlayers == 4) {
            String restored_Pl1_Name = sharedpreferences.getString("Player1_Name_br", "");
            String restored_Pl2_Name = sharedpreferences.getString("Player2_Name_br", "");
            String restored_Pl3_Name = sharedpreferences.getString("Player3_Name_br", "");
            String restored_Pl4_Name = sharedpreferences.getString("Player4_Name_br", "");
            pl1Name.setText(restored_Pl1_Name);
            pl2Name.setText(restored_Pl2_Name);
            pl3Name.setText(restored_Pl3_Name);
            pl4Name.setText(restored_Pl4_Name);

            String restored_Pl1_Res = sharedpreferences.getString("Player1_Res_br", "");
            String restored_Pl2_Res = sharedpreferences.getString("Player2_Res_br", "");
            String restored_Pl3_Res = sharedpreferences.getString("Player3_Res_br", "");
            String restored_Pl4_Res = sharedpreferences.getString("Player4_Res_br", "");
            textViewPl1Res.setText(restored_Pl1_Res);
            textViewPl2Res.setText(restored_Pl2_Res);
            textViewPl3Res.setText(restored_Pl3_Res);
            textViewPl4Res.setText(restored_Pl4_Res);

            pl1ArrowNum = sharedpreferences.getInt("pl1ArrowNum_br", 0);
            pl2ArrowNum = sharedpreferences.getInt("pl2ArrowNum_br", 0);
            pl3ArrowNum = sharedpreferences.getInt("pl3ArrowNum_br", 0);
            pl4ArrowNum = sharedpreferences.getInt("pl4ArrowNum_br", 0);
        }
        if(numPlayers == 5) {
            String restored_Pl1_Name = sharedpreferences.getString("Player1_Name_br", "");
            String restored_Pl2_Name = sharedpreferences.getString("Player2_Name_br", "");
            String restored_Pl3_Name = sharedpreferences.getString("Player3_Name_br", "");
            String restored_Pl4_Name = sharedpreferences.getString("Player4_Name_br", "");
            String restored_Pl5_Name = sharedpreferences.getString("Player5_Name_br", "");
            pl1Name.setText(restored_Pl1_Name);
            pl2Name.setText(restored_Pl2_Name);
            pl3Name.setText(restored_Pl3_Name);
            pl4Name.setText(restored_Pl4_Name);
            pl5Name.setText(restored_Pl5_Name);

            String restored_Pl1_Res = sharedpreferences.getString("Player1_Res_br", "");
            String restored_Pl2_Res = sharedpreferences.getString("Player2_Res_br", "");
            String restored_Pl3_Res = sharedpreferences.getString("Player3_Res_br", "");
            String restored_Pl4_Res = sharedpreferences.getString("Player4_Res_br", "");
            String restored_Pl5_Res = sharedpreferences.getString("Player5_Res_br", "");
            textViewPl1Res.setText(restored_Pl1_Res);
            textViewPl2Res.setText(restored_Pl2_Res);
            textViewPl3Res.setText(restored_Pl3_Res);
            textViewPl4Res.setText(restored_Pl4_Res);
            textViewPl5Res.setText(restored_Pl5_Res);

            pl1ArrowNum = sharedpreferences.getInt("pl1ArrowNum_br", 0);
            pl2ArrowNum = sharedpreferences.getInt("pl2ArrowNum_br", 0);
            pl3ArrowNum = sharedpreferences.getInt("pl3ArrowNum_br", 0);
            pl4ArrowNum = sharedpreferences.getInt("pl4ArrowNum_br", 0);
            pl5ArrowNum = sharedpreferences.getInt("pl5ArrowNum_br", 0);
        }
        if(numPlayers == 6) {
            String restored_Pl1_Name = sharedpreferences.getString("Player1_Name_br", "");
            String restored_Pl2_Name = sharedpreferences.getString("Player2_Name_br", "");
            String restored_Pl3_Name = sharedpreferences.getString("Player3_Name_br", "");
            String restored_Pl4_Name = sharedpreferences.getString("Player4_Name_br", "");
            String restored_Pl5_Name = sharedpreferences.getString("Player5_Name_br", "");
            String restored_Pl6_Name = sharedpreferences.getString("Player6_Name_br", "");
            pl1Name.setText(restored_Pl1_Name);
            pl2Name.setText(restored_Pl2_Name);
            pl3Name.setText(restored_Pl3_Name);
            pl4Name.setText(restored_Pl4_Name);
            pl5Name.setText(restored_Pl5_Name);
            pl6Name.setText(restored_Pl6_Name);

            String restored_Pl1_Res  = sharedpreferences.getString("Player1_Res_br", "");
            String restored_Pl2_Res  = sharedpreferences.getString("Player2_Res_br", "");
            String restored_Pl3_Res  = sharedpreferences.getString("Player3_Res_br", "");
            String restored_Pl4_Res  = sharedpreferences.getString("Player4_Res_br", "");
            String restored_Pl5_Res  = sharedpreferences.getString("Player5_Res_br", "");
            String restored_Pl6_Res  = sharedpreferences.getString("Player6_Res_br", "");
            textViewPl1Res.setText( restored_Pl1_Res);
            textViewPl2Res.setText(restored_Pl2_Res);
            textViewPl3Res.setText(restored_Pl3_Res);
            textViewPl4Res.setText(restored_Pl4_Res);
            textViewPl5Res.setText( restored_Pl5_Res);
            textViewPl6Res.setText(restored_Pl6_Res);

            pl1ArrowNum = sharedpreferences.getInt("pl1ArrowNum_br", 0);
            pl2ArrowNum = sharedpreferences.getInt("pl2ArrowNum_br", 0);
            pl3ArrowNum = sharedpreferences.getInt("pl3ArrowNum_br", 0);
            pl4ArrowNum = sharedpreferences.getInt("pl4ArrowNum_br", 0);
            pl5ArrowNum = sharedpreferences.getInt("pl5ArrowNum_br", 0);
            pl6ArrowNum = sharedpreferences.getInt("pl6ArrowNum_br", 0);
        }

        String restored_Pl2In = sharedpreferences.getString("Player2_In_br", "");
        textViewPl2In.setText(restored_Pl2In);

        String restored_Pl2StatI = sharedpreferences.getString("Player2_Stat_br", "");
        textViewPl2Stat.setText(restored_Pl2StatI);

        numClick = sharedpreferences.getInt("NumClick",0);
        plGo = sharedpreferences.getInt("BeginLeg_br",0);
        numberGame = sharedpreferences.getInt("numberGame_br", 0);
        sectorsInit();
        checkForEndGame();
    }
    @Override
    public void onPause() {
        super.onPause();
        saveText();
    }
    // Restores the state stored before the last click and removes that click's row from the table
    void undo(){
        if(numClick-1 >= 0){
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            String[] selectionArgs = new String[] {GameType, String.valueOf(dateCurrent), String.valueOf(numberGame)};
            Cursor cursor = null;
            try {
                cursor = db.query(table, null, "GameType =? AND Data = ? AND numberGame = ?", selectionArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    cursor.moveToPosition(numClick - 1);
                    if(numPlayers == 3) {
                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));

                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                        }
                    }
                    if(numPlayers == 4) {
                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));

                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                        }
                    }
                    if(numPlayers == 5) {
                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));
                        textViewPl5Res.setText(cursor.getString(cursor.getColumnIndex("Player5Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));
                        pl5ArrowNum = cursor.getInt(cursor.getColumnIndex("Player5ArrNum"));

                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                            loseStepPl5 = cursor.getInt(cursor.getColumnIndex("loseStepPl5"));
                        }
                    }
                    if(numPlayers == 6) {
                        textViewPl1Res.setText(cursor.getString(cursor.getColumnIndex("Player1Res")));
                        textViewPl2Res.setText(cursor.getString(cursor.getColumnIndex("Player2Res")));
                        textViewPl3Res.setText(cursor.getString(cursor.getColumnIndex("Player3Res")));
                        textViewPl4Res.setText(cursor.getString(cursor.getColumnIndex("Player4Res")));
                        textViewPl5Res.setText(cursor.getString(cursor.getColumnIndex("Player5Res")));
                        textViewPl6Res.setText(cursor.getString(cursor.getColumnIndex("Player6Res")));

                        pl1ArrowNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        pl2ArrowNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        pl3ArrowNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        pl4ArrowNum = cursor.getInt(cursor.getColumnIndex("Player4ArrNum"));
                        pl5ArrowNum = cursor.getInt(cursor.getColumnIndex("Player5ArrNum"));
                        pl6ArrowNum = cursor.getInt(cursor.getColumnIndex("Player6ArrNum"));

                        if (GameType.equals("27")) {
                            loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            loseStepPl3 = cursor.getInt(cursor.getColumnIndex("loseStepPl3"));
                            loseStepPl4 = cursor.getInt(cursor.getColumnIndex("loseStepPl4"));
                            loseStepPl5 = cursor.getInt(cursor.getColumnIndex("loseStepPl5"));
                            loseStepPl6 = cursor.getInt(cursor.getColumnIndex("loseStepPl6"));
                        }
                    }
                    cursor.close();
                    String[] selectionArgs1 = new String[]{GameType, String.valueOf(dateCurrent), String.valueOf(numPlayers), String.valueOf(numberGame), String.valueOf(numClick)};
                    db.delete(table, "GameType =? AND Data = ? AND numPlayers = ? AND numberGame = ? AND NumClickOk = ?", selectionArgs1);

                    if (numClick == 1) {
                        if(GameType.equals("27")){
                            textViewPl1Res.setText("27");
                            textViewPl2Res.setText("27");
                            textViewPl3Res.setText("27");
                            textViewPl4Res.setText("27");
                            textViewPl5Res.setText("27");
                            textViewPl6Res.setText("27");
                        }else{
                            textViewPl1Res.setText("0");
                            textViewPl2Res.setText("0");
                            textViewPl3Res.setText("0");
                            textViewPl4Res.setText("0");
                            textViewPl5Res.setText("0");
                            textViewPl6Res.setText("0");
                        }
                    }
                    numClick--;
                    plGoDecrease();
                    sectorsInit();
                    sectorDisplay();
                    if(GameType.equals("27")){
                        switchPlUndo();
                    }else {
                        switchPl();
                    }
                } else {
                    numClick--;
                    sectorDisplay();
                    cursor.close();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            db.close();
        } else {
            Toast.makeText(getActivity(), getText(R.string.nothing_to_undo), Toast.LENGTH_SHORT).show();
        }
    }
}

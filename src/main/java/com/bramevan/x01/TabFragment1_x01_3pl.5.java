package com.bramevan.x01;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.Normativs;
import com.bramevan.Common.Transitions;
import com.bramevan.R;
import java.util.Arrays;

public class TabFragment1_x01_3pl extends Fragment {

    TextView textViewPl1Stat, textViewPl1Res, textViewPl1Avg, textViewPl1Dart, textViewPl1In;
    TextView textViewPl2Stat, textViewPl2Res, textViewPl2Avg, textViewPl2Dart, textViewPl2In;
    TextView textViewPl3Stat, textViewPl3Res, textViewPl3Avg, textViewPl3Dart, textViewPl3In;

    FrameLayout FramePl1, FramePl2, FramePl3;
    FrameLayout FrameDartIn1, FrameDartIn2, FrameDartIn3;

    TextView text_d3_plwin;
    Button btn_d3_3;
    MyDBHelper myDBHelper;

    String table = "x01_3_table";
    String dateCurrent;
    String whereClause;
    String[] whereArgs;

    double Average1, Average2, Average3;

    //TEST MODE
    int test_mode = 0, test_mode_max = 20;

    int DOtry, prevPl1, prevPl2, prevPl3;
    private int mmm;

    int exit, i;
    int gameType, inDbl1, inDbl2, inDbl3, inDblAtt1, inDblAtt2, inDblAtt3,
            plGo, avgOn;

    int legNumber = 0;
    int numberGame;
    int setNumber = 0;
    int beginGame, beginSet;
    private int numClick;
    private int pl1ArrowNum, pl2ArrowNum, pl3ArrowNum;
    private int pl1ArrowNumStep, pl2ArrowNumStep;    //шаг назад
    private int SummBot = 0;
    private int throwBot = 0;
    int setsOn;
    int pl, pl1Count, pl1CountSet;
    int pl2Count, pl2CountSet;
    int pl3Count, pl3CountSet;
    int pl1InT, pl2InT, pl3InT;               //необходимо для функции "шаг назад"

    int handicap1, handicapLvl, handicap2, handicapLvl2, handicap3, handicapLvl3;
    int tableOn1, compLvl, compLvlTemp, tableType1;

    void colorsIn() {

        setBaseGameColors();

        if (plGo == 1) {
            textViewPl1In.setText("");
            Transitions.startTransitionFrameThrow(FrameDartIn1);
            textViewPl1In.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            textViewPl1Dart.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        }
        if (plGo == 2) {
            textViewPl2In.setText("");
            Transitions.startTransitionFrameThrow(FrameDartIn2);
            textViewPl2In.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            textViewPl2Dart.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        }
        if (plGo == 3) {
            textViewPl3In.setText("");
            Transitions.startTransitionFrameThrow(FrameDartIn3);
            textViewPl3In.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            textViewPl3Dart.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        }

    }

    void beginGameIndicator() {
        if (beginGame == 1) {
            FramePl1.setBackgroundResource(R.drawable.layer_player_name_throw);
            FramePl2.setBackgroundResource(R.drawable.layer_player_name_3pl);
            FramePl3.setBackgroundResource(R.drawable.layer_player_name_3pl);
        }

        if (beginGame == 2) {
            FramePl1.setBackgroundResource(R.drawable.layer_player_name_3pl);
            FramePl2.setBackgroundResource(R.drawable.layer_player_name_throw);
            FramePl3.setBackgroundResource(R.drawable.layer_player_name_3pl);
        }

        if (beginGame == 3) {
            FramePl1.setBackgroundResource(R.drawable.layer_player_name_3pl);
            FramePl2.setBackgroundResource(R.drawable.layer_player_name_3pl);
            FramePl3.setBackgroundResource(R.drawable.layer_player_name_throw);
        }

    }

    void startNewLeg() {

        if (avgOn == 1) {
            CalculateAverageBothPlayer();
            textViewPl1Avg.setText(getResources().getText(R.string.avg_display) + " " + String.valueOf(Average1));
            textViewPl2Avg.setText(getResources().getText(R.string.avg_display) + " " + String.valueOf(Average2));
            textViewPl3Avg.setText(getResources().getText(R.string.avg_display) + " " + String.valueOf(Average3));
        }

        beginGameIndicator();

        if (compLvlTemp == 13) {
            compLvl = compLvlTemp;       //сохр сложность кт
        }

        numberGame++;
        legNumber++;
        setNumber = pl1CountSet + pl2CountSet + pl3CountSet + 1;

        exit = 0;
        DOtry = 0;
        SummBot = 0;
        throwBot = 0;
        pl2ArrowNumStep = 0;
        pl1ArrowNumStep = 0;
        inDblAtt1 = 0;
        inDblAtt2 = 0;
        inDblAtt3 = 0;
        inDbl1 = 0;
        inDbl2 = 0;
        inDbl3 = 0;
        prevPl1 = 0;
        prevPl2 = 0;
        prevPl3 = 0;
        pl2ArrowNum = 0;
        pl1ArrowNum = 0;
        pl3ArrowNum = 0;
        numClick = 0;
        mmm = 0;    //для выбора компом дубля вылета

        if (handicap1 == 1) {
            textViewPl1Res.setText(String.valueOf(gameType - handicapLvl));
        } else {
            textViewPl1Res.setText(String.valueOf(gameType));
        }
        if (handicap2 == 1) {
            textViewPl2Res.setText(String.valueOf(gameType - handicapLvl2));
        } else {
            textViewPl2Res.setText(String.valueOf(gameType));
        }
        if (handicap3 == 1) {
            textViewPl3Res.setText(String.valueOf(gameType - handicapLvl3));
        } else {
            textViewPl3Res.setText(String.valueOf(gameType));
        }

        textViewPl1Stat.setText("");
        textViewPl2Stat.setText("");
        textViewPl3Stat.setText("");

        textViewPl1In.setText("");
        textViewPl2In.setText("");
        textViewPl3In.setText("");

        textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
        textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
        textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));


        saveStep();
        findEnd(textViewPl1Res);
        findEnd(textViewPl2Res);
        findEnd(textViewPl3Res);

        if (plGo == 1 && test_mode == 1 && pl2Count < test_mode_max) {
            testModeGo();
        }
    }

    void undo() {
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        whereClause = "GameType =? AND Stat = ? AND Hist = ? AND Data = ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(dateCurrent)};
        Cursor c = null;
        try {
            c = database.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                c.moveToLast();
                int id = c.getInt(c.getColumnIndex("id"));
                c.moveToPrevious();

                textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));
                textViewPl2Res.setText(c.getString(c.getColumnIndex("Player2Res")));
                textViewPl3Res.setText(c.getString(c.getColumnIndex("Player3Res")));

                pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                pl3ArrowNum = c.getInt(c.getColumnIndex("Player3ArrNum"));

                //PlayerThrow - записываю количество ход игроков. Если == 1, то сейчас будет 2 ход
                plGo = c.getInt(c.getColumnIndex("PlayerThrow"));
                if (plGo == 1) {
                    plGo = 2;
                } else if (plGo == 2) {
                    plGo = 3;
                } else if (plGo == 3) {
                    plGo = 1;
                }

                pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                pl2InT = c.getInt(c.getColumnIndex("Player2In"));
                pl3InT = c.getInt(c.getColumnIndex("Player3In"));

                numClick = c.getInt(c.getColumnIndex("NumClickOk"));

                if (numClick == 0) {
                    plGo = c.getInt(c.getColumnIndex("BeginLeg"));
                }

                inDblAtt1 = c.getInt(c.getColumnIndex("DoubleAttempt1"));
                inDblAtt2 = c.getInt(c.getColumnIndex("DoubleAttempt2"));
                inDblAtt3 = c.getInt(c.getColumnIndex("DoubleAttempt3"));

                c.close();

                database.delete(table, "id = " + id, null);

                sectorsInit();

            } else c.close();

        } finally {
            if (c != null) c.close();
        }

        database.close();
    }

    void undoLeg() {
        deleteLastHist();
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        whereClause = "GameType =? AND Stat = ? AND Hist = ? AND Data = ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(dateCurrent)};
        Cursor c = null;
        try {
            c = database.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                c.moveToLast();
                int id = c.getInt(c.getColumnIndex("id"));
                c.moveToPrevious();
                c.moveToPrevious();

                textViewPl1Res.setText(c.getString(c.getColumnIndex("Player1Res")));
                textViewPl2Res.setText(c.getString(c.getColumnIndex("Player2Res")));
                textViewPl3Res.setText(c.getString(c.getColumnIndex("Player3Res")));

                pl1ArrowNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                pl2ArrowNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                pl3ArrowNum = c.getInt(c.getColumnIndex("Player3ArrNum"));

                //PlayerThrow - записываю количество ход игроков. Если == 1, то сейчас будет 2 ход
                plGo = c.getInt(c.getColumnIndex("PlayerThrow"));
                if (plGo == 1) {
                    plGo = 2;
                } else if (plGo == 2) {
                    plGo = 3;
                } else if (plGo == 3) {
                    plGo = 1;
                }

                pl1InT = c.getInt(c.getColumnIndex("Player1In"));
                pl2InT = c.getInt(c.getColumnIndex("Player2In"));
                pl3InT = c.getInt(c.getColumnIndex("Player3In"));

                pl = c.getInt(c.getColumnIndex("First"));
                beginGame = c.getInt(c.getColumnIndex("BeginLeg"));
                if (setsOn == 1) {
                    beginSet = c.getInt(c.getColumnIndex("BeginSet"));
                }
                pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                pl2Count = c.getInt(c.getColumnIndex("Player2Count"));
                pl3Count = c.getInt(c.getColumnIndex("Player3Count"));
                pl1CountSet = c.getInt(c.getColumnIndex("Player1CountSet"));
                pl2CountSet = c.getInt(c.getColumnIndex("Player2CountSet"));
                pl3CountSet = c.getInt(c.getColumnIndex("Player3CountSet"));

                numClick = c.getInt(c.getColumnIndex("NumClickOk"));

                setNumber = c.getInt(c.getColumnIndex("SetNumber"));
                legNumber = c.getInt(c.getColumnIndex("LegNumber"));

                numberGame -= 1;

                c.close();

                database.delete(table, "id = " + id, null);
                database.delete(table, "id = " + (id - 2), null);

                sectorsInit();
                beginGameIndicator();

            } else c.close();

        } finally {
            if (c != null) c.close();
        }

        database.close();
    }

    void undoLegAlertDiallogBuild() {
        Resources res = getResources();
        LayoutInflater factory = getActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        final View view = factory.inflate(R.layout.dialog_d0_x01, null);
        builder.setView(view)
                .setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = 9 * width / 10;
        alert.getWindow().setAttributes(lp);

        ImageView iv_d3 = alert.findViewById(R.id.image_d3);
        Button btn_d3_3 = alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = alert.findViewById(R.id.text_d3_pldart);

        text_d3_plwin.setText(res.getText(R.string.undo_leg_message));
        text_d3_pldart.setText(res.getText(R.string.undo_leg_question));

        btn_d3_3.setText("OK");
        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoLeg();
                alert.dismiss();
            }
        });

        iv_d3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    void findEnd(TextView tvStat) {// табличка завершений
        {
            TextView textViewStat = textViewPl1Stat;
            if (tvStat == textViewPl2Res) textViewStat = textViewPl2Stat;
            if (tvStat == textViewPl3Res) textViewStat = textViewPl3Stat;

            if (tableOn1 == 1) {
                if (!tvStat.getText().toString().equals("")) {
                    int number = Integer.parseInt(tvStat.getText().toString());
                    int index = Arrays.binarySearch(Normativs.NumToEnd, number);
                    if (index >= 0) {
                        if (tableType1 == 1) {
                            textViewStat.setText(Normativs.CombToEnd[index]);
                        } else if (tableType1 == 2) {
                            textViewStat.setText(Normativs.CombToEnd2[index]);
                        } else if (tableType1 == 3) {
                            textViewStat.setText(Normativs.CombToEnd3[index]);
                        } else if (tableType1 == 4) {
                            textViewStat.setText(Normativs.CombToEnd4[index]);
                        } else if (tableType1 == 5) {
                            textViewStat.setText(Normativs.CombToEnd5[index]);
                        } else if (tableType1 == 6) {
                            textViewStat.setText(Normativs.CombToEnd6[index]);
                        } else if (tableType1 == 7) {
                            textViewStat.setText(Normativs.CombToEnd7[index]);
                        }
                    } else textViewStat.setText("");
                }
            }
        }
    }


}

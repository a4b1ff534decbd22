package com.bramevan.x01;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

public class TabFragment1_x01_3pl extends Fragment{

    String whereClause, dateCurrentHist, dateLowHist, dateCurrent, player1Name, player2Name, player3Name;
    String[] whereArgs;
    String table = "x01_3_table";

    int histClearOn;
    private int numClick;
    int gameType;
    int pl;
    int checkoutmode;
    int newGame;
    int setsLvl;
    int exitDO;
    String pl1Result, pl2Result, pl3Result;
    int pl1Count, pl2Count, pl3Count;
    int dbVer;
    MyDBHelper myDBHelper;
    SharedPreferences mSettings;
    private void showToast(final Integer wingDouble, final Integer whichPlayerWin) {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        final View dialogView = inflater.inflate(R.layout.toast_win_message_3pl_dart, null);
        builder.setView(dialogView).setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = 10 * width / 10;
        alert.getWindow().setAttributes(lp);
        TextView tv_pl1 = alert.findViewById(R.id.tv_score_leg_pl1);
        TextView tv_pl2 = alert.findViewById(R.id.tv_score_leg_pl2);
        TextView tv_pl3 = alert.findViewById(R.id.tv_score_leg_pl3);
        LinearLayout ll_dart1 = alert.findViewById(R.id.ll_dart_x01_1);
        LinearLayout ll_dart2 = alert.findViewById(R.id.ll_dart_x01_2);
        LinearLayout ll_dart3 = alert.findViewById(R.id.ll_dart_x01_3);
        TextView tv_dart1 = alert.findViewById(R.id.tv_darts_1);
        TextView tv_dart2 = alert.findViewById(R.id.tv_darts_2);
        TextView tv_dart3 = alert.findViewById(R.id.tv_darts_3);
        ImageView change1 = alert.findViewById(R.id.playerThrowsIndicator1);
        ImageView change2 = alert.findViewById(R.id.playerThrowsIndicator2);
        ImageView change3 = alert.findViewById(R.id.playerThrowsIndicator3);

        int wArrow = 10 * width / 40;
        int hArrow = wArrow * 10 / 8;
        float tvArrow = hArrow * 2 / 10;

        ViewGroup.LayoutParams params = tv_pl1.getLayoutParams();
        params.width = wArrow;
        tv_pl1.setLayoutParams(params);

        ViewGroup.LayoutParams params6 = tv_pl2.getLayoutParams();
        params6.width = wArrow;
        params6.height = hArrow;
        tv_pl2.setLayoutParams(params6);

        ViewGroup.LayoutParams params4 = tv_pl3.getLayoutParams();
        params4.width = wArrow;
        tv_pl3.setLayoutParams(params4);

        tv_pl1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvArrow);
        tv_pl2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvArrow);
        tv_pl3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvArrow);
        String i = String.valueOf(wingDouble);
        tv_pl1.setText(String.valueOf(pl1Count));
        tv_pl2.setText(String.valueOf(pl2Count));
        tv_pl3.setText(String.valueOf(pl3Count));
        mSettings = getActivity().getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        final Handler handler = new Handler();
        if (mSettings.contains("Theme") && mSettings.getString("Theme", "").equals("dark")) {
            (((ImageView) alert.findViewById(R.id.dart_x01_1)).getDrawable()).setColorFilter(getResources().getColor(R.color.colorToastDartImage), PorterDuff.Mode.MULTIPLY);
            (((ImageView) alert.findViewById(R.id.dart_x01_2)).getDrawable()).setColorFilter(getResources().getColor(R.color.colorToastDartImage), PorterDuff.Mode.MULTIPLY);
            (((ImageView) alert.findViewById(R.id.dart_x01_3)).getDrawable()).setColorFilter(getResources().getColor(R.color.colorToastDartImage), PorterDuff.Mode.MULTIPLY);
        }
        if (whichPlayerWin == 1) {
            tv_dart1.setText(i);
            ll_dart2.setVisibility(View.GONE);
            ll_dart3.setVisibility(View.GONE);
        }
        if (whichPlayerWin == 2) {
            tv_dart2.setText(i);
            ll_dart1.setVisibility(View.GONE);
            ll_dart3.setVisibility(View.GONE);
        }
        if (whichPlayerWin == 3) {
            tv_dart3.setText(i);
            ll_dart2.setVisibility(View.GONE);
            ll_dart1.setVisibility(View.GONE);
        }
        if(whichPlayerWin==1) {
            animationChangeToPlayer(change2);
        }
        if(whichPlayerWin==2) {
            animationChangeToPlayer(change3);
        }
        if(whichPlayerWin==3) {
            animationChangeToPlayer(change1);
        }

        final Runnable r = new Runnable() {
            public void run() {
                if (alert.isShowing()) {
                    alert.dismiss();
                }


            }
        };
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(r);
            }
        });
        handler.postDelayed(r, 2000);
    }
    private void animationChangeToPlayer(final ImageView im_arrow1) {

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);
        fadeIn.setRepeatCount(2);
        fadeIn.setRepeatMode(Animation.REVERSE);
        im_arrow1.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                im_arrow1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void animationChangeToPlayer2(final ImageView im_arrow1, final ImageView im_arrow2, final ImageView im_arrow3) {
        final Handler handler = new Handler();
        im_arrow1.setImageResource(R.drawable.arrow_right_big_wh);
        im_arrow2.setImageResource(R.drawable.arrow_right_big_wh);
        im_arrow3.setImageResource(R.drawable.arrow_right_big_wh);
        im_arrow1.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow2.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow3.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow1.setVisibility(View.INVISIBLE);
        im_arrow2.setVisibility(View.INVISIBLE);
        im_arrow3.setVisibility(View.INVISIBLE);
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                im_arrow1.setVisibility(View.INVISIBLE);
                im_arrow2.setVisibility(View.INVISIBLE);
                im_arrow3.setVisibility(View.INVISIBLE);
            }
        };
        final Runnable r1 = new Runnable() {
            @Override
            public void run() {
                im_arrow1.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r2 = new Runnable() {
            @Override
            public void run() {
                im_arrow2.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r3 = new Runnable() {
            @Override
            public void run() {
                im_arrow3.setVisibility(View.VISIBLE);
            }
        };
        handler.postDelayed(r1, 100);
        handler.postDelayed(r2, 200);
        handler.postDelayed(r3, 300);
        handler.postDelayed(r, 400);
        handler.postDelayed(r1, 500);
        handler.postDelayed(r2, 600);
        handler.postDelayed(r3, 700);
        handler.postDelayed(r, 800);
        handler.postDelayed(r1, 900);
        handler.postDelayed(r2, 1000);
        handler.postDelayed(r3, 1100);
    }
    private void animationChangeToPlayer1(final ImageView im_arrow1,final ImageView im_arrow2, final ImageView im_arrow3,
                                     final ImageView im_arrow4,final ImageView im_arrow5) {
        final Handler handler = new Handler();
        im_arrow1.setImageResource(R.drawable.arrow_left_wh);
        im_arrow2.setImageResource(R.drawable.arrow_left_wh);
        im_arrow3.setImageResource(R.drawable.arrow_left_wh);
        im_arrow4.setImageResource(R.drawable.arrow_left_wh);
        im_arrow5.setImageResource(R.drawable.arrow_left_wh);
        im_arrow1.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow2.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow3.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow4.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow5.getDrawable().setColorFilter(getResources().getColor(R.color.colorIconMenu), PorterDuff.Mode.MULTIPLY);
        im_arrow1.setVisibility(View.INVISIBLE);
        im_arrow2.setVisibility(View.INVISIBLE);
        im_arrow3.setVisibility(View.INVISIBLE);
        im_arrow4.setVisibility(View.INVISIBLE);
        im_arrow5.setVisibility(View.INVISIBLE);

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                im_arrow1.setVisibility(View.INVISIBLE);
                im_arrow2.setVisibility(View.INVISIBLE);
                im_arrow3.setVisibility(View.INVISIBLE);
                im_arrow4.setVisibility(View.INVISIBLE);
            }
        };
        final Runnable r1 = new Runnable() {
            @Override
            public void run() {
                im_arrow1.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r2 = new Runnable() {
            @Override
            public void run() {
                im_arrow2.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r3 = new Runnable() {
            @Override
            public void run() {
                im_arrow3.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r4 = new Runnable() {
            @Override
            public void run() {
                im_arrow4.setVisibility(View.VISIBLE);
            }
        };
        final Runnable r5 = new Runnable() {
            @Override
            public void run() {
                im_arrow5.setVisibility(View.VISIBLE);
            }
        };
        handler.postDelayed(r5, 100);
        handler.postDelayed(r4, 200);
        handler.postDelayed(r3, 300);
        handler.postDelayed(r2, 400);
        handler.postDelayed(r1, 500);
        handler.postDelayed(r, 600);
        handler.postDelayed(r5, 700);
        handler.postDelayed(r4, 800);
        handler.postDelayed(r3, 900);
        handler.postDelayed(r2, 1000);
        handler.postDelayed(r1, 1100);
        handler.postDelayed(r, 1200);
        handler.postDelayed(r5, 1300);
        handler.postDelayed(r4, 1400);
        handler.postDelayed(r3, 1500);
        handler.postDelayed(r2, 1600);
        handler.postDelayed(r1, 1700);
    }

    void readGame() {
        myDBHelper = new MyDBHelper(getActivity(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {

            cursor = db.query(table, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                cursor.getInt(cursor.getColumnIndex("id"));
                numClick = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
                gameType = cursor.getInt(cursor.getColumnIndex("GameType"));
                pl = cursor.getInt(cursor.getColumnIndex("First"));
                checkoutmode = cursor.getInt(cursor.getColumnIndex("CheckOutMode"));
                newGame = cursor.getInt(cursor.getColumnIndex("NewGame"));
                setsLvl = cursor.getInt(cursor.getColumnIndex("SetsLevel"));
                exitDO = cursor.getInt(cursor.getColumnIndex("DO"));
                pl1Result = cursor.getString(cursor.getColumnIndex("Player1Res"));
                pl2Result = cursor.getString(cursor.getColumnIndex("Player2Res"));
                pl3Result = cursor.getString(cursor.getColumnIndex("Player3Res"));
                player1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                player2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                player3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                histClearOn = cursor.getInt(cursor.getColumnIndex("histClearOn"));
                whereClause = "histClearOn = ?";
                whereArgs = new String[]{"1"};

                cursor.close();
                try {
                    cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                    if (cursor.moveToFirst()) {
                        cursor.moveToLast();
                        dateLowHist = cursor.getString(cursor.getColumnIndex("Data"));
                    } else
                    {
                        cursor.close();
                    }
                }finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                myDBHelper.ClearAppendix(db, table);
            } else {
                cursor.close();
            }


        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();
    }
    void readGameForContinueGame() {
        myDBHelper = new MyDBHelper(getActivity(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {

            cursor = db.query(table, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                cursor.getInt(cursor.getColumnIndex("id"));
                numClick = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
                gameType = cursor.getInt(cursor.getColumnIndex("GameType"));
                pl = cursor.getInt(cursor.getColumnIndex("First"));
                checkoutmode = cursor.getInt(cursor.getColumnIndex("CheckOutMode"));
                newGame = cursor.getInt(cursor.getColumnIndex("NewGame"));
                setsLvl = cursor.getInt(cursor.getColumnIndex("SetsLevel"));
                exitDO = cursor.getInt(cursor.getColumnIndex("DO"));
                pl1Result = cursor.getString(cursor.getColumnIndex("Player1Res"));
                pl2Result = cursor.getString(cursor.getColumnIndex("Player2Res"));
                pl3Result = cursor.getString(cursor.getColumnIndex("Player3Res"));
                player1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                player2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                player3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                histClearOn = cursor.getInt(cursor.getColumnIndex("histClearOn"));
                whereClause = "histClearOn = ?";
                whereArgs = new String[]{"1"};

                cursor.close();
                try {
                    cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                    if (cursor.moveToFirst()) {
                        cursor.moveToLast();
                        dateLowHist = cursor.getString(cursor.getColumnIndex("Data"));
                    } else
                    {
                        cursor.close();
                    }
                }finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                cursor.close();
            }


        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();
    }

    void isGameNew() {
        myDBHelper = new MyDBHelper(getActivity(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                newGame = cursor.getInt(cursor.getColumnIndex("NewGame"));

            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }


}

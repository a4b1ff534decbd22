package com.bramevan.x01;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.bramevan.R;

public class TabFragment1_x01_3pl extends Fragment
{
    int inDblAtt1;
    int inDblAtt2;
    int inDblAtt3;
    private int pl1ArrowNum;
    private int pl1ArrowNumStep;
    private int pl2ArrowNum;
    private int pl2ArrowNumStep;
    private int pl3ArrowNum;
    private int pl3ArrowNumStep;
    TextView editText1;
    TextView editText2;
    TextView editText3;
    TextView textViewCount1;
    TextView textViewCount2;
    TextView textViewCount1Set;
    TextView textViewCount2Set;
    TextView textViewCount3;
    TextView textViewPl1In;
    TextView textViewPl2In;
    TextView textViewPl3In;
    TextView textViewPl1Res;
    TextView textViewPl2Res;
    TextView textViewPl3Res;
    TextView textViewPl1Dart;
    TextView textViewPl2Dart;
    TextView textViewPl3Dart;
    int inDbl1;
    int inDbl2;
    int inDbl3;
    int beginGame;
    int beginSet;
    int plGo;
    int pl1Count;
    int pl2Count;
    int pl3Count;
    int pl1CountSet;
    int pl2CountSet;
    int setsOn;
    int setsLvl;
    int checkoutmode;
    boolean endGame = false;
    TextView text_d3_plwin;
    Button btn_d3_1;
    Button btn_d3_2;
    Button btn_d3_3;
    int i;
    int exitDO;
    int prevPl1;
    int prevPl2;
    int prevPl3;
    int lastInPl1;
    int lastInPl2;
    int lastInPl3;

    public class MyOnClickListener implements View.OnClickListener {
        int myVariable;

        public MyOnClickListener(int myVariable) {
            this.myVariable = myVariable;
        }

        @Override
        public void onClick(View v) {
            // myVariable is available here.
            // You can use it in your onClick implementation.
        }
    }

    //определяю кто победитель
    void whoIsWin() {
        int inputRes1Int;

        TextView textViewPl1Res = this.textViewPl1Res;
        TextView textViewPl1In = this.textViewPl1In;
        TextView textViewPl1Dart = this.textViewPl1Dart;
        int lastInPl1 = this.lastInPl1;
        int prevPl1 = this.prevPl1;
        int pl1ArrowNum = this.pl1ArrowNum;

        if (plGo == 2) {
            textViewPl1Res = textViewPl2Res;
            textViewPl1In = textViewPl2In;
            textViewPl1Dart = textViewPl2Dart;
            lastInPl1 = lastInPl2;
            prevPl1 = prevPl2;
            pl1ArrowNum = pl2ArrowNum;
        }
        if (plGo == 3) {
            textViewPl1Res = textViewPl3Res;
            textViewPl1In = textViewPl3In;
            textViewPl1Dart = textViewPl3Dart;
            lastInPl1 = lastInPl3;
            prevPl1 = prevPl3;
            pl1ArrowNum = pl3ArrowNum;
        }

        inputRes1Int = Integer.parseInt(String.valueOf(textViewPl1Res.getText().toString())); //переводу счёт в числовой

        //если игрок выиграл
        if (inputRes1Int == 0) {

            //показываю, сколько дартс он мог потратить
            if (exitDO == 0) //если одинарка
            {
                if ((lastInPl1 <= 40) & (lastInPl1 != 21) & (lastInPl1 != 23) & (lastInPl1 != 27) & (lastInPl1 != 29)
                        & (lastInPl1 != 31) & (lastInPl1 != 33) & (lastInPl1 != 35) & (lastInPl1 != 37)
                        & (lastInPl1 != 39) | (lastInPl1 == 50))
                    alertWhenPlayerWin(3, 0);
                if ((lastInPl1 <= 98) & (lastInPl1 > 40) & (lastInPl1 != 50)
                        | (lastInPl1 == 100) | (lastInPl1 == 101) | (lastInPl1 == 104) | (lastInPl1 == 107)
                        | (lastInPl1 == 110) | (lastInPl1 == 21) | (lastInPl1 == 23) | (lastInPl1 == 27) | (lastInPl1 == 29)
                        | (lastInPl1 == 31) | (lastInPl1 == 33) | (lastInPl1 == 35) | (lastInPl1 == 37) | (lastInPl1 == 39))
                    alertWhenPlayerWin(2, 2);
                if ((lastInPl1 > 100) & (lastInPl1 != 101) & (lastInPl1 != 104) & (lastInPl1 != 107) & (lastInPl1 != 110)
                        | (lastInPl1 == 99))
                    alertWhenPlayerWin(1, 0);
            } else { //если даблаут
                if ((lastInPl1 <= 40) & (lastInPl1 != 3) & (lastInPl1 != 5) & (lastInPl1 != 7) & (lastInPl1 != 9)
                        & (lastInPl1 != 11) & (lastInPl1 != 13) & (lastInPl1 != 15) & (lastInPl1 != 17) & (lastInPl1 != 19)
                        & (lastInPl1 != 21) & (lastInPl1 != 23) & (lastInPl1 != 25) & (lastInPl1 != 27) & (lastInPl1 != 29)
                        & (lastInPl1 != 31) & (lastInPl1 != 33) & (lastInPl1 != 35) & (lastInPl1 != 37) & (lastInPl1 != 39)
                        | (lastInPl1 == 50))
                    alertWhenPlayerWin(3, 0);
                if ((lastInPl1 <= 98) & (lastInPl1 > 40) & (lastInPl1 != 50) | (lastInPl1 == 100) | (lastInPl1 == 101)
                        | (lastInPl1 == 104) | (lastInPl1 == 107) | (lastInPl1 == 110) | (lastInPl1 == 21) | (lastInPl1 == 23)
                        | (lastInPl1 == 25)
                        | (lastInPl1 == 27) | (lastInPl1 == 29) | (lastInPl1 == 31) | (lastInPl1 == 33) | (lastInPl1 == 35)
                        | (lastInPl1 == 37) | (lastInPl1 == 39) | (lastInPl1 == 19) | (lastInPl1 == 17) | (lastInPl1 == 15)
                        | (lastInPl1 == 13) | (lastInPl1 == 11) | (lastInPl1 == 9) | (lastInPl1 == 7) | (lastInPl1 == 5)
                        | (lastInPl1 == 3)) //даблаут
                    alertWhenPlayerWin(2, 2);
                if ((lastInPl1 > 100) & (lastInPl1 != 101) & (lastInPl1 != 104) & (lastInPl1 != 107) & (lastInPl1 != 110)
                        | (lastInPl1 == 99))
                    alertWhenPlayerWin(1, 0);
            }
        } else {

            if ((checkoutmode == 1) & (Integer.parseInt(String.valueOf(textViewPl1Res.getText())) != 0) //чекаут
                    & ((Integer.parseInt(String.valueOf(textViewPl1Res.getText())) <= 50)
                    | (Integer.parseInt(String.valueOf(textViewPl1In.getText())) == 0))
                    & (prevPl1 < 171) & (prevPl1 != 169) & (prevPl1 != 168) & (prevPl1 != 166) & (prevPl1 != 165)
                    & (prevPl1 != 163) & (prevPl1 != 162) & (prevPl1 != 159)) {
                ifNoCheckout();//если кончил не на чекаут
            } else { //если не кончил

                pl1ArrowNum = pl1ArrowNum + 3;

                textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                if (plGo == 1) {
                    this.pl1ArrowNum = pl1ArrowNum;
                    pl1ArrowNumStep = 3;
                }
                if (plGo == 2) {
                    pl2ArrowNum = pl1ArrowNum;
                    pl2ArrowNumStep = 3;
                }
                if (plGo == 3) {
                    pl3ArrowNum = pl1ArrowNum;
                    pl3ArrowNumStep = 3;
                }
                saveStep();
                switchPl();
            }
        }
    }

    //сохранить кто выиграл и обнулить всё
    void endSave(int winner) {
        saveStep();
        if (setsOn == 1) { //если играю сеты
            if (pl1Count < (setsLvl - 1)) { //первому игроку в лучшем из х сетов плюсую лэг//
                pl1Count++;
                textViewCount1.setText(String.valueOf(pl1Count));
                textViewCount1Set.setText(String.valueOf(pl1CountSet));
                saveHist();
            } else {
                pl1Count++;
                pl1CountSet = pl1CountSet + 1;
                saveHist();
                pl1Count = 0;
                pl2Count = 0;
                textViewCount1Set.setText(String.valueOf(pl1CountSet));
                textViewCount2Set.setText(String.valueOf(pl2CountSet));
                textViewCount1.setText(String.valueOf(pl1Count));
                textViewCount2.setText(String.valueOf(pl2Count));
                if (beginSet == 0) { //меняю, кто начинает сет
                    beginSet = 1;
                    beginGame = 1;
                } else {
                    beginSet = 0;
                    beginGame = 2;
                }
            }
            switchLeg();
            startNewLeg();
        } else { //если не играю сеты
            if (winner == 1) {
                pl1Count++;
                textViewCount1.setText(String.valueOf(pl1Count));
            }
            if (winner == 2) {
                pl2Count++;
                textViewCount2.setText(String.valueOf(pl2Count));
            }
            if (winner == 3) {
                pl3Count++;
                textViewCount3.setText(String.valueOf(pl3Count));
            }
            saveHist();
            switchLeg();
            startNewLeg();
        }
        endGame();
    }

    //вывод окна когда один из игроков выиграл
    void alertWhenPlayerWin(int x, int y) {
        Resources res = getResources();

        // создаю лэйаут для диалога
        LayoutInflater inflater = getActivity().getLayoutInflater();

        AlertDialog.Builder alertWhenPlayerWinDialog = new AlertDialog.Builder(getContext(),R.style.AlertDialogCustom);

        alertWhenPlayerWinDialog.setView(inflater.inflate(R.layout.dialog_d3_x01_new, null))
                .setCancelable(false);

        final AlertDialog alert = alertWhenPlayerWinDialog.create();
        alert.show();

        // ставлю окно диалога на 90% ширины
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        wmlp.copyFrom(alert.getWindow().getAttributes());
        int windowWidth = (displayWidth * 9) / 10;
        wmlp.width = windowWidth;
        alert.getWindow().setAttributes(wmlp);

        ImageView image_d3 = (ImageView) alert.findViewById(R.id.image_d3);
        Button btn_d3_1 = (Button) alert.findViewById(R.id.btn_d3_1);
        Button btn_d3_2 = (Button) alert.findViewById(R.id.btn_d3_2);
        Button btn_d3_3 = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = (TextView) alert.findViewById(R.id.text_d3_pldart);

        //определяю имена
        String plNames;
        plNames = "playerName";
        if (plGo == 1)
            plNames = editText1.getText().toString();
        if (plGo == 2)
            plNames = editText2.getText().toString();
        if (plGo == 3)
            plNames = editText3.getText().toString();

        text_d3_plwin.setText(plNames + " " + res.getText(R.string.winner));
        text_d3_pldart.setText(res.getText(R.string.howManyArr));
        if (x == 1) {
            btn_d3_2.setVisibility(View.GONE);
            btn_d3_3.setVisibility(View.GONE);
            btn_d3_1.setText("OK");
            text_d3_pldart.setText("");
        }
        if (x == 2) {
            if (y == 1)
                btn_d3_3.setVisibility(View.GONE);
            if (y == 2)
                btn_d3_1.setVisibility(View.GONE);
        }
        btn_d3_1.setOnClickListener(new MyOnClickListener(x) {
            @Override
            public void onClick(View v) {

                int x = myVariable;


                if (x == 1) { // если финиш одной стрелой и это последний дартс
                    if (plGo == 1) {
                        pl1ArrowNum = pl1ArrowNum + 3;
                        pl1ArrowNumStep = 3;
                        inDblAtt1 = 1;
                        inDbl1 = 1;
                    }
                    if (plGo == 2) {
                        pl2ArrowNum = pl2ArrowNum + 3;
                        pl2ArrowNumStep = 3;
                        inDblAtt2 = 1;
                        inDbl2 = 1;
                    }
                    if (plGo == 3) {
                        inDblAtt3 = 1;
                        inDbl3 = 1;
                        pl3ArrowNum = pl3ArrowNum + 3;
                        pl3ArrowNumStep = 3;
                    }
                    //сохранить победу
                    endSave((plGo));
                    alert.dismiss();
                } else {
                    if (plGo == 1) {
                        pl1ArrowNum = pl1ArrowNum + 1;
                        pl1ArrowNumStep = 1;
                    }
                    if (plGo == 2) {
                        pl2ArrowNum = pl2ArrowNum + 1;
                        pl2ArrowNumStep = 1;
                    }
                    if (plGo == 3) {
                        pl3ArrowNum = pl3ArrowNum + 1;
                        pl3ArrowNumStep = 1;
                    }
                    if (checkoutmode == 1) { //если идёт чекаут
                        checkoutFindWhenCheck(1);
                        alert.dismiss();
                    } else { //если не чекаут
                        //сохранить победу
                        endSave((plGo));
                        alert.dismiss();
                    }
                }
            }
        });
        btn_d3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (plGo == 1) {
                    pl1ArrowNum = pl1ArrowNum + 2;
                    pl1ArrowNumStep = 2;
                }
                if (plGo == 2) {
                    pl2ArrowNum = pl2ArrowNum + 2;
                    pl2ArrowNumStep = 2;
                }
                if (plGo == 3) {
                    pl3ArrowNum = pl3ArrowNum + 2;
                    pl3ArrowNumStep = 2;
                }
                if (checkoutmode == 1) { //если идёт чекаут
                    checkoutFindWhenCheck(2);
                    alert.dismiss();
                } else { //если не чекаут
                    //сохранить победу
                    endSave((plGo));
                    alert.dismiss();
                }
            }
        });

        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (plGo == 1) {
                    pl1ArrowNum = pl1ArrowNum + 3;
                    pl1ArrowNumStep = 3;
                }
                if (plGo == 2) {
                    pl2ArrowNum = pl2ArrowNum + 3;
                    pl2ArrowNumStep = 3;
                }
                if (plGo == 3) {
                    pl3ArrowNum = pl3ArrowNum + 3;
                    pl3ArrowNumStep = 3;
                }
                if (checkoutmode == 1) { //если идёт чекаут
                    checkoutFindWhenCheck(3);
                    alert.dismiss();
                } else { //если не чекаут
                    //сохранить победу
                    endSave((plGo));
                    alert.dismiss();
                }
            }
        });

        image_d3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAlertBack(null);
                alert.dismiss();
            }
        });
    }


}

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

public class TabFragment1_x01_3pl extends Fragment {
    TextView editText1, editText2, editText3;
    TextView textViewPl1Res, textViewPl2Res, textViewPl3Res;
    TextView textViewPl1In, textViewPl2In, textViewPl3In;
    TextView textViewPl1Dart, textViewPl2Dart, textViewPl3Dart;
    TextView textViewPl1Stat;
    Button btn_d3_1, btn_d3_2, btn_d3_3;
    TextView text_d3_plwin;

    int inDblAtt1 = 0, inDblAtt2 = 0, inDblAtt3 = 0, plGo, exitDO = 0;
    int prevPl1 = 0, prevPl2 = 0, prevPl3 = 0;
    private int pl1ArrowNum = 0, pl2ArrowNum = 0, pl3ArrowNum = 0, pl1ArrowNumStep = 0, pl2ArrowNumStep = 0, pl3ArrowNumStep = 0;
    private int numClick = 0;

    void ifNoCheckout() {
        Integer number = prevPl1;

        if (plGo == 2) {
            number = prevPl2;
        }

        if (plGo == 3) {
            number = prevPl3;
        }

        if (number >= 99 & number != 100 & number != 101 & number != 104 & number != 107 & number != 110) {
            alertHowManyDartsInDoubleIfNoCheck(2);
        } else if (exitDO == 0) {
            if (number < 99 & number > 40 & number != 50 | number == 100 | number == 101 | number == 104 | number == 107 | number == 110 |
                    number == 21 | number == 23 | number == 27 | number == 29 | number == 31 | number == 33 | number == 35 | number == 37 | number == 39) {
                alertHowManyDartsInDoubleIfNoCheck(3);
            }
            if (number <= 40 & number != 21 & number != 23 & number != 27 & number != 29 & number != 31 & number != 33 & number != 35 & number != 37 & number != 39 | number == 50) {
                alertHowManyDartsInDoubleIfNoCheck(4);
            }
        } else {
            if (number < 99 & number > 40 & number != 50 | number == 100 | number == 101 | number == 104 | number == 107 | number == 110 |
                    number == 21 | number == 23 | number == 25 | number == 27 | number == 29 | number == 31 | number == 33 | number == 35 | number == 37 | number == 39 |
                    number == 3 | number == 5 | number == 7 | number == 9 | number == 11 | number == 13 | number == 15 | number == 17 | number == 19) {
                alertHowManyDartsInDoubleIfNoCheck(3);
            }
            if (number <= 40 & number != 21 & number != 23 & number != 25 & number != 27 & number != 29 & number != 31 & number != 33 & number != 35 & number != 37 & number != 39 & number != 3 & number != 5 & number != 7 & number != 9 & number != 11 & number != 13 & number != 15 & number != 17 & number != 19 | number == 50) {
                alertHowManyDartsInDoubleIfNoCheck(4);
            }
        }
    }

    void alertHowManyDartsInDoubleIfNoCheck(int numberOfButtons) {

        Resources res = getResources();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        builder.setView(inflater.inflate(R.layout.dialog_d4_x01_new, null))
                .setCancelable(false);
        final AlertDialog alert = builder.create();

        alert.show();

        WindowManager.LayoutParams Params = new WindowManager.LayoutParams();
        int x = (getResources().getDisplayMetrics().widthPixels);
        Params.copyFrom(alert.getWindow().getAttributes());
        Params.width = x * 9 / 10;
        alert.getWindow().setAttributes(Params);

        ImageView sw_d3_1 = alert.findViewById(R.id.image_d3);
        Button btn_d3_missed = alert.findViewById(R.id.btn_d3_0);
        Button btn_d3_1 = alert.findViewById(R.id.btn_d3_1);
        Button btn_d3_2 = alert.findViewById(R.id.btn_d3_2);
        Button btn_d3_3 = alert.findViewById(R.id.btn_d3_3);

        TextView text_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = alert.findViewById(R.id.text_d3_pldart);

        String plName = "playerName";
        if (plGo == 1) {
            plName = editText1.getText().toString();
        }
        if (plGo == 2) {
            plName = editText2.getText().toString();
        }
        if (plGo == 3) {
            plName = editText3.getText().toString();
        }
        text_d3_plwin.setText(plName);

        if (exitDO == 1) {
            text_d3_pldart.setText(res.getText(R.string.inDoubleArr));
        } else {
            text_d3_pldart.setText(res.getText(R.string.inSingleArr));
        }

        if (numberOfButtons == 2) {
            btn_d3_2.setVisibility(View.GONE);
            btn_d3_3.setVisibility(View.GONE);
        }
        if (numberOfButtons == 3) {
            btn_d3_3.setVisibility(View.GONE);
        }

        btn_d3_missed.setOnClickListener(new View.OnClickListener() {
            TextView editText = editText1;
            TextView textViewPlDart = textViewPl1Dart;
            TextView textViewPlRes = textViewPl1Res;
            TextView textViewPlIn = textViewPl1In;
            TextView textViewPlStat = textViewPl1Stat;

            @Override
            public void onClick(View view) {
                if (plGo == 1) {
                    inDblAtt1 = 0;
                    pl1ArrowNum += 3;
                    pl1ArrowNumStep = 3;
                    textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                }
                if (plGo == 2) {
                    inDblAtt2 = 0;
                    pl2ArrowNum += 3;
                    pl2ArrowNumStep = 3;
                    textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
                }
                if (plGo == 3) {
                    inDblAtt3 = 0;
                    pl3ArrowNum += 3;
                    pl3ArrowNumStep = 3;
                    textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));
                }
                saveStep();
                switchPl();
                alert.dismiss();
            }
        });
        btn_d3_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (plGo == 1) {
                    inDblAtt1 = 1;
                    pl1ArrowNum += 3;
                    pl1ArrowNumStep = 3;
                    textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                }
                if (plGo == 2) {
                    inDblAtt2 = 1;
                    pl2ArrowNum += 3;
                    pl2ArrowNumStep = 3;
                    textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
                }
                if (plGo == 3) {
                    inDblAtt3 = 1;
                    pl3ArrowNum += 3;
                    pl3ArrowNumStep = 3;
                    textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));
                }
                saveStep();
                switchPl();

                alert.dismiss();
            }
        });

        btn_d3_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (plGo == 1) {
                    inDblAtt1 = 2;
                    pl1ArrowNum += 3;
                    pl1ArrowNumStep = 3;
                    textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                }
                if (plGo == 2) {
                    inDblAtt2 = 2;
                    pl2ArrowNum += 3;
                    pl2ArrowNumStep = 3;
                    textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
                }
                if (plGo == 3) {
                    inDblAtt3 = 2;
                    pl3ArrowNum += 3;
                    pl3ArrowNumStep = 3;
                    textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));
                }
                saveStep();
                switchPl();

                alert.dismiss();
            }
        });

        btn_d3_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (plGo == 1) {
                    inDblAtt1 = 3;
                    pl1ArrowNum += 3;
                    pl1ArrowNumStep = 3;
                    textViewPl1Dart.setText(String.valueOf(pl1ArrowNum));
                }
                if (plGo == 2) {
                    inDblAtt2 = 3;
                    pl2ArrowNum += 3;
                    pl2ArrowNumStep = 3;
                    textViewPl2Dart.setText(String.valueOf(pl2ArrowNum));
                }
                if (plGo == 3) {
                    inDblAtt3 = 3;
                    pl3ArrowNum += 3;
                    pl3ArrowNumStep = 3;
                    textViewPl3Dart.setText(String.valueOf(pl3ArrowNum));
                }
                saveStep();
                switchPl();
                alert.dismiss();
            }
        });

        sw_d3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numClick = numClick - 1;
                if (plGo == 1) {
                    inDblAtt1 = 0;
                    textViewPl1Res.setText(String.valueOf(prevPl1));
                    textViewPl1In.setText("");
                    findEnd(textViewPl1Res);
                }
                if (plGo == 2) {
                    inDblAtt2 = 0;
                    textViewPl2Res.setText(String.valueOf(prevPl2));
                    textViewPl2In.setText("");
                    findEnd(textViewPl2Res);
                }
                if (plGo == 3) {
                    inDblAtt3 = 0;
                    textViewPl3Res.setText(String.valueOf(prevPl3));
                    textViewPl3In.setText("");
                    findEnd(textViewPl3Res);
                }
                alert.dismiss();
            }
        });
    }
}

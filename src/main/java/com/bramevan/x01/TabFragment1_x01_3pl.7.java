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

    private int pl1ArrowNum, pl2ArrowNum, pl3ArrowNum;
    private int pl1ArrowNumStep, pl2ArrowNumStep, pl3ArrowNumStep;
    private int numClick;

    int prevPl1, prevPl2, prevPl3;
    int lastInPl1, lastInPl2, lastInPl3;
    int plGo, exitDO, inDbl1, inDbl2, inDbl3;
    int inDblAtt1, inDblAtt2, inDblAtt3;

    TextView textViewPl1Res, textViewPl1In, editText1;
    TextView textViewPl2Res, textViewPl2In, editText2;
    TextView textViewPl3Res, textViewPl3In, editText3;

    Button btn_d3_1, btn_d3_2, btn_d3_3;
    TextView text_d3_plwin;

    void checkoutFindWhenCheck(int arrowNum) {
        // remaining score of the current player; player 1's when plGo is none of 1..3
        int remainderC = lastInPl1;

        if (plGo == 1) {
            inDblAtt1 = arrowNum;
            inDbl1 = 1;
        }
        if (plGo == 2) {
            remainderC = lastInPl2;
            inDblAtt2 = arrowNum;
            inDbl2 = 1;
        }
        if (plGo == 3) {
            remainderC = lastInPl3;
            inDblAtt3 = arrowNum;
            inDbl3 = 1;
        }

        if (arrowNum == 1) {
            endSave(plGo);
        }
        if (arrowNum == 2) {
            if ((exitDO == 1 && remainderC == 2) | (exitDO == 0 && remainderC == 1)) {
                endSave(plGo);
            } else if (exitDO == 0) {
                if (((remainderC) == 50) | ((remainderC <= 40) & ((remainderC) != 21) & ((remainderC) != 23) & ((remainderC) != 27) & ((remainderC) != 29) & ((remainderC) != 31) & ((remainderC) != 33) & ((remainderC) != 35) & ((remainderC) != 37) & ((remainderC) != 39))) {
                    alertHowManyDartsInCheckWhenCheck(2);
                }
                if ((((remainderC) <= 98) & ((remainderC) > 40) & ((remainderC) != 50) | ((remainderC) == 100) | ((remainderC) == 101) | ((remainderC) == 104) | ((remainderC) == 107) | ((remainderC) == 110) | ((remainderC) == 21) | ((remainderC) == 23) | ((remainderC) == 27) | ((remainderC) == 29) | ((remainderC) == 31) | ((remainderC) == 33) | ((remainderC) == 35) | ((remainderC) == 37) | ((remainderC) == 39))) {
                    endSave(plGo);
                }
                if (((remainderC) > 100) & ((remainderC) != 101) & ((remainderC) != 104) & ((remainderC) != 107) & ((remainderC) != 110) | ((remainderC) == 99)) {
                    alertWhenPlayerWin(1, 0);
                }
            } else {
                if ((((remainderC) <= 40) & ((remainderC) != 3) & ((remainderC) != 5) & ((remainderC) != 7) & ((remainderC) != 9) & ((remainderC) != 11) & ((remainderC) != 13) & ((remainderC) != 15) & ((remainderC) != 17) & ((remainderC) != 19) & ((remainderC) != 21) & ((remainderC) != 23) & ((remainderC) != 25) & ((remainderC) != 27) & ((remainderC) != 29) & ((remainderC) != 31) & ((remainderC) != 33) & ((remainderC) != 35) & ((remainderC) != 37) & ((remainderC) != 39) | ((remainderC) == 50))) {
                    alertHowManyDartsInCheckWhenCheck(2);
                }
                if ((((remainderC) <= 98) & ((remainderC) > 40) & ((remainderC) != 50) | ((remainderC) == 100) | ((remainderC) == 101) | ((remainderC) == 104) | ((remainderC) == 107) | ((remainderC) == 110) | ((remainderC) == 21) | ((remainderC) == 23) | ((remainderC) == 25) | ((remainderC) == 27) | ((remainderC) == 29) | ((remainderC) == 31) | ((remainderC) == 33) | ((remainderC) == 35) | ((remainderC) == 37) | ((remainderC) == 39) | ((remainderC) == 19) | ((remainderC) == 17) | ((remainderC) == 15) | ((remainderC) == 13) | ((remainderC) == 11) | ((remainderC) == 9) | ((remainderC) == 7) | ((remainderC) == 5) | ((remainderC) == 3))) {
                    endSave(plGo);
                }
                if (((remainderC) > 100) & ((remainderC) != 101) & ((remainderC) != 104) & ((remainderC) != 107) & ((remainderC) != 110) | ((remainderC) == 99)) {
                    alertWhenPlayerWin(1, 0);
                }
            }
        }
        if (arrowNum == 3) {
            if ((exitDO == 1 && remainderC == 2) | (exitDO == 0 && remainderC == 1)) {
                endSave(plGo);
            } else if (exitDO == 0) {
                if (((remainderC != 21) & ((remainderC) <= 40) & ((remainderC) != 23) & ((remainderC) != 27) & ((remainderC) != 29) & ((remainderC) != 31) & ((remainderC) != 33) & ((remainderC) != 35) & ((remainderC) != 37) & ((remainderC) != 39)) | ((remainderC) == 50)) {
                    alertHowManyDartsInCheckWhenCheck(3);
                }
                if ((((remainderC) > 40) & ((remainderC) <= 98) & ((remainderC) != 50) | ((remainderC) == 100) | ((remainderC) == 101) | ((remainderC) == 104) | ((remainderC) == 107) | ((remainderC) == 110) | ((remainderC) == 21) | ((remainderC) == 23) | ((remainderC) == 27) | ((remainderC) == 29) | ((remainderC) == 31) | ((remainderC) == 33) | ((remainderC) == 35) | ((remainderC) == 37) | ((remainderC) == 39))) {
                    alertHowManyDartsInCheckWhenCheck(2);
                }
                if (((remainderC != 101) & ((remainderC) > 100) & ((remainderC) != 104) & ((remainderC) != 107) & ((remainderC) != 110) | ((remainderC) == 99))) {
                    endSave(plGo);
                }
            } else {
                if (((remainderC != 3) & ((remainderC) <= 40) & ((remainderC) != 5) & ((remainderC) != 7) & ((remainderC) != 9) & ((remainderC) != 11) & ((remainderC) != 13) & ((remainderC) != 15) & ((remainderC) != 17) & ((remainderC) != 19) & ((remainderC) != 21) & ((remainderC) != 23) & ((remainderC) != 25) & ((remainderC) != 27) & ((remainderC) != 29) & ((remainderC) != 31) & ((remainderC) != 33) & ((remainderC) != 35) & ((remainderC) != 37) & ((remainderC) != 39)) | ((remainderC) == 50)) {
                    alertHowManyDartsInCheckWhenCheck(3);
                }
                if ((((remainderC) > 40) & ((remainderC) <= 98) & ((remainderC) != 50) | ((remainderC) == 100) | ((remainderC) == 101) | ((remainderC) == 104) | ((remainderC) == 107) | ((remainderC) == 110) | ((remainderC) == 21) | ((remainderC) == 23) | ((remainderC) == 25) | ((remainderC) == 27) | ((remainderC) == 29) | ((remainderC) == 31) | ((remainderC) == 33) | ((remainderC) == 35) | ((remainderC) == 37) | ((remainderC) == 39) | ((remainderC) == 19) | ((remainderC) == 17) | ((remainderC) == 15) | ((remainderC) == 13) | ((remainderC) == 11) | ((remainderC) == 9) | ((remainderC) == 7) | ((remainderC) == 5) | ((remainderC) == 3))) {
                    alertHowManyDartsInCheckWhenCheck(2);
                }
                if (((remainderC != 101) & ((remainderC) > 100) & ((remainderC) != 104) & ((remainderC) != 107) & ((remainderC) != 110) | ((remainderC) == 99))) {
                    endSave(plGo);
                }
            }
        }
    }

    void alertHowManyDartsInCheckWhenCheck(final int arrowNum) {

        Resources res = getResources();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        alertDialogBuilder.setView(inflater.inflate(R.layout.dialog_d3_x01_new, null))
                .setCancelable(false);

        final AlertDialog alert = alertDialogBuilder.create();
        alert.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int dialogWidth = getResources().getDisplayMetrics().widthPixels * 9 / 10;
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        layoutParams.width = (dialogWidth);
        alert.getWindow().setAttributes(layoutParams);

        ImageView imageView = (ImageView) alert.findViewById(R.id.image_d3);
        final Button btn_d3_1 = (Button) alert.findViewById(R.id.btn_d3_1);
        final Button btn_d3_2 = (Button) alert.findViewById(R.id.btn_d3_2);
        final Button btn_d3_3 = (Button) alert.findViewById(R.id.btn_d3_3);
        final TextView text_d3_plwin = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = (TextView) alert.findViewById(R.id.text_d3_pldart);

        String plName = "playerName";
        if (plGo == 1) plName = editText1.getText().toString();
        if (plGo == 2) plName = editText2.getText().toString();
        if (plGo == 3) plName = editText3.getText().toString();
        text_d3_plwin.setText(plName);

        if (arrowNum == 2) btn_d3_3.setVisibility(View.GONE);

        if (exitDO == 1)
            text_d3_pldart.setText(res.getText(R.string.inDoubleArr));
        else
            text_d3_pldart.setText(res.getText(R.string.inSingleArr));

        btn_d3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (plGo == 1) inDbl1 = 1;
                if (plGo == 2) inDbl2 = 1;
                if (plGo == 3) inDbl3 = 1;

                endSave(plGo);
                alert.dismiss();
            }
        });
        btn_d3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (plGo == 1) {
                    inDbl1 = 1;
                    inDblAtt1 = 2;
                }
                if (plGo == 2) {
                    inDbl2 = 1;
                    inDblAtt2 = 2;
                }
                if (plGo == 3) {
                    inDbl3 = 1;
                    inDblAtt3 = 2;
                }

                endSave(plGo);
                alert.dismiss();
            }
        });
        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (plGo == 1) {
                    inDbl1 = 1;
                    inDblAtt1 = 3;
                }
                if (plGo == 2) {
                    inDbl2 = 1;
                    inDblAtt2 = 3;
                }
                if (plGo == 3) {
                    inDbl3 = 1;
                    inDblAtt3 = 3;
                }

                endSave(plGo);
                alert.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                numClick = numClick - 1;
                if (plGo == 1) {
                    pl1ArrowNum = pl1ArrowNum - pl1ArrowNumStep;
                    textViewPl1Res.setText(String.valueOf(prevPl1));
                    textViewPl1In.setText("");
                    findEnd(textViewPl1Res);

                }
                if (plGo == 2) {
                    pl2ArrowNum = pl2ArrowNum - pl2ArrowNumStep;
                    textViewPl2Res.setText(String.valueOf(prevPl2));
                    textViewPl2In.setText("");
                    findEnd(textViewPl2Res);
                }
                if (plGo == 3) {
                    pl3ArrowNum = pl3ArrowNum - pl3ArrowNumStep;
                    textViewPl3Res.setText(String.valueOf(prevPl3));
                    textViewPl3In.setText("");
                    findEnd(textViewPl3Res);
                }

                alert.dismiss();
            }
        });
    }
}

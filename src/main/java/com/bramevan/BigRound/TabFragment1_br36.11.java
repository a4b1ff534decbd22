package com.bramevan.BigRound;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {

    private String rank1,rank2,rank3,rank4,rank5,rank6;
    private String GameType;
    String game;
    private String rank;

    int pl1ScoresRes;
    int pl2ScoresRes;
    int pl3ScoresRes;
    int pl4ScoresRes;
    int pl5ScoresRes;
    int pl6ScoresRes;

    int pl1PointsIn;
    int pl2PointsIn;
    int pl3PointsIn;
    int pl4PointsIn;
    int pl5PointsIn;
    int pl6PointsIn;

    int pl1ScoresIn;
    int pl2ScoresIn;
    int pl3ScoresIn;
    int pl4ScoresIn;
    int pl5ScoresIn;
    int pl6ScoresIn;

    int numPlayers;

    // Modello antistress
    int antiStress;

    int plGo;

    TextView textViewPl1Res, textViewPl2Res, textViewPl3Res, textViewPl4Res, textViewPl5Res, textViewPl6Res;
    TextView textViewPl2In;
    TextView btnOk;

    // Numero di Arrows
    private int pl1ArrowNum;
    private int pl2ArrowNum;
    private int pl3ArrowNum;
    private int pl4ArrowNum;
    private int pl5ArrowNum;
    private int pl6ArrowNum;

    void displayScores27() {

        // ANTISTRESS: scores are hidden (background colour) until the last round
        if (antiStress==1){

            if(pl1ArrowNum != 25){
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl2ArrowNum != 25){
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl3ArrowNum != 25){
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl4ArrowNum != 25){
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl5ArrowNum != 25){
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl6ArrowNum != 25){
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        if(plGo == 1){

            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl2In.getText().toString());
            if(pl1PointsIn > 0){

                pl1ScoresIn = pl1PointsIn * pl1ArrowNum * 2;

            } else {

                pl1ScoresIn = -1 * pl1ArrowNum * 2;
            }

            StartCountdown(textViewPl1Res, pl1ScoresIn);

        }

        if(plGo == 2){

            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl2PointsIn > 0){

                pl2ScoresIn = pl2PointsIn * pl2ArrowNum * 2;

            } else {

                pl2ScoresIn = -1 * pl2ArrowNum * 2;
            }

            StartCountdown(textViewPl2Res, pl2ScoresIn);

        }

        if(plGo == 3){

            pl3ScoresRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl3PointsIn > 0){

                pl3ScoresIn = pl3PointsIn * pl3ArrowNum * 2;

            } else {

                pl3ScoresIn = -1 * pl3ArrowNum * 2;
            }

            StartCountdown(textViewPl3Res,pl3ScoresIn);

        }

        if(plGo == 4){

            pl4ScoresRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl4PointsIn > 0){

                pl4ScoresIn = pl4PointsIn * pl4ArrowNum * 2;

            } else {

                pl4ScoresIn = -1 * pl4ArrowNum * 2;
            }

            StartCountdown(textViewPl4Res, pl4ScoresIn);

        }

        if(plGo == 5){

            pl5ScoresRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl5PointsIn > 0){

                pl5ScoresIn = pl5PointsIn * pl5ArrowNum * 2;

            } else {

                pl5ScoresIn = -1 * pl5ArrowNum * 2;
            }

            StartCountdown(textViewPl5Res, pl5ScoresIn);

        }

        if(plGo == 6){

            pl6ScoresRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            if(pl6PointsIn > 0){

                pl6ScoresIn = pl6PointsIn * pl6ArrowNum * 2;

            } else {

                pl6ScoresIn = -1 * pl6ArrowNum * 2;
            }

            StartCountdown(textViewPl6Res, pl6ScoresIn);
        }
    }

    void displayScoresSector() {

        int numbStep = CommonCostants.sectorGameStep(game);

        // ANTISTRESS: scores are hidden (background colour) before the 10th arrow
        if (antiStress==1){

            if(pl1ArrowNum < 10){
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl2ArrowNum < 10){
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl3ArrowNum < 10){
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl4ArrowNum < 10){
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl5ArrowNum < 10){
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl6ArrowNum < 10){
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        if(plGo == 1){

            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl1ScoresIn = pl1PointsIn * numbStep;

            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }

        if(plGo == 2){

            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl2ScoresIn = pl2PointsIn * numbStep;

            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }

        if(plGo == 3){

            pl3ScoresRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl3ScoresIn = pl3PointsIn * numbStep;

            StartCountdown(textViewPl3Res, pl3ScoresIn);
        }

        if(plGo == 4){

            pl4ScoresRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl4ScoresIn = pl4PointsIn * numbStep;

            StartCountdown(textViewPl4Res, pl4ScoresIn);
        }

        if(plGo == 5){

            pl5ScoresRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl5ScoresIn = pl5PointsIn * numbStep;

            StartCountdown(textViewPl5Res, pl5ScoresIn);
        }

        if(plGo == 6){

            pl6ScoresRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl6ScoresIn = pl6PointsIn * numbStep;

            StartCountdown(textViewPl6Res, pl6ScoresIn);
        }
    }

    void displayScoresDSector() {

        int numbStep = CommonCostants.dsectorGameStep(game);

        // ANTISTRESS: scores are hidden (background colour) before the 10th arrow
        if (antiStress==1){

            if(pl1ArrowNum < 10){
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl1Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl2ArrowNum < 10){
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl2Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl3ArrowNum < 10){
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl3Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl4ArrowNum < 10){
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl4Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl5ArrowNum < 10){
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl5Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
            if(pl6ArrowNum < 10){
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorBackground));
            }else{
                textViewPl6Res.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            }
        }

        if(plGo == 1){

            pl1ScoresRes = Integer.parseInt(textViewPl1Res.getText().toString());
            pl1PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl1ScoresIn = pl1PointsIn * numbStep;

            StartCountdown(textViewPl1Res, pl1ScoresIn);
        }

        if(plGo == 2){

            pl2ScoresRes = Integer.parseInt(textViewPl2Res.getText().toString());
            pl2PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl2ScoresIn = pl2PointsIn * numbStep;

            StartCountdown(textViewPl2Res, pl2ScoresIn);
        }

        if(plGo == 3){

            pl3ScoresRes = Integer.parseInt(textViewPl3Res.getText().toString());
            pl3PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl3ScoresIn = pl3PointsIn * numbStep;

            StartCountdown(textViewPl3Res, pl3ScoresIn);
        }

        if(plGo == 4){

            pl4ScoresRes = Integer.parseInt(textViewPl4Res.getText().toString());
            pl4PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl4ScoresIn = pl4PointsIn * numbStep;

            StartCountdown(textViewPl4Res, pl4ScoresIn);
        }

        if(plGo == 5){

            pl5ScoresRes = Integer.parseInt(textViewPl5Res.getText().toString());
            pl5PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl5ScoresIn = pl5PointsIn * numbStep;

            StartCountdown(textViewPl5Res, pl5ScoresIn);
        }

        if(plGo == 6){

            pl6ScoresRes = Integer.parseInt(textViewPl6Res.getText().toString());
            pl6PointsIn = Integer.parseInt(textViewPl2In.getText().toString());

            pl6ScoresIn = pl6PointsIn * numbStep;

            StartCountdown(textViewPl6Res, pl6ScoresIn);
        }
    }

    void buttonOkRename() {

        btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);

        btnOk.setText(R.string.action_new);

        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Hist));

    }

    void buttonOkTrue() {

        btnOkSetBackRes();

        btnOk.setText(R.string.ok);

        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Butt));

    }

    void flashOK() {

        btnOkSetBackRes();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnOk.setBackgroundResource(R.drawable.selector_ketboard_ok_alert);
            }
        }, 100);     //1000 : 1 sec
    }

    // Competition RANK
    void checkRank1() {

        if (GameType.equals("27") | CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType)) {

            rank = "";

        }

        if (GameType.equals("BR")) {

            checkRankBR_New();

        }

        if (GameType.equals("Sector20")) {

            checkRankS20_New();
        }

        if (GameType.equals("Scores")) {

            checkRankScores_New();

        }
    }

    void checkRankBR_New() {

        if (numPlayers == 3) {

            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankBR(Integer.parseInt(textViewPl3Res.getText().toString()));

        }
        if (numPlayers == 4) {

            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankBR(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankBR(Integer.parseInt(textViewPl4Res.getText().toString()));

        }
        if (numPlayers == 5) {
            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankBR(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankBR(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankBR(Integer.parseInt(textViewPl5Res.getText().toString()));
        }
        if (numPlayers == 6) {
            rank1 = CommonCostants.rankBR(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankBR(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankBR(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankBR(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankBR(Integer.parseInt(textViewPl5Res.getText().toString()));
            rank6 = CommonCostants.rankBR(Integer.parseInt(textViewPl6Res.getText().toString()));
        }

    }

    void checkRankS20_New() {

        if (numPlayers == 3) {

            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankS20(Integer.parseInt(textViewPl3Res.getText().toString()));

        }
        if (numPlayers == 4) {

            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankS20(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankS20(Integer.parseInt(textViewPl4Res.getText().toString()));

        }
        if (numPlayers == 5) {

            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankS20(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankS20(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankS20(Integer.parseInt(textViewPl5Res.getText().toString()));
        }
        if (numPlayers == 6) {

            rank1 = CommonCostants.rankS20(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankS20(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankS20(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankS20(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankS20(Integer.parseInt(textViewPl5Res.getText().toString()));
            rank6 = CommonCostants.rankS20(Integer.parseInt(textViewPl6Res.getText().toString()));
        }
    }

    void checkRankScores_New() {

        if (numPlayers == 3) {

            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankScores(Integer.parseInt(textViewPl3Res.getText().toString()));

        }
        if (numPlayers == 4) {

            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankScores(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankScores(Integer.parseInt(textViewPl4Res.getText().toString()));

        }
        if (numPlayers == 5) {

            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankScores(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankScores(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankScores(Integer.parseInt(textViewPl5Res.getText().toString()));
        }
        if (numPlayers == 6) {

            rank1 = CommonCostants.rankScores(Integer.parseInt(textViewPl1Res.getText().toString()));
            rank2 = CommonCostants.rankScores(Integer.parseInt(textViewPl2Res.getText().toString()));
            rank3 = CommonCostants.rankScores(Integer.parseInt(textViewPl3Res.getText().toString()));
            rank4 = CommonCostants.rankScores(Integer.parseInt(textViewPl4Res.getText().toString()));
            rank5 = CommonCostants.rankScores(Integer.parseInt(textViewPl5Res.getText().toString()));
            rank6 = CommonCostants.rankScores(Integer.parseInt(textViewPl6Res.getText().toString()));
        }
    }

    public void onClick(View v) {}

}

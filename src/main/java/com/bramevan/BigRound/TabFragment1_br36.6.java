package com.bramevan.BigRound;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.Transitions;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {
    LinearLayout layoutPl1_36;
    LinearLayout layoutPl2_36;
    LinearLayout layoutPl3_36;
    LinearLayout layoutPl4_36;
    LinearLayout layoutPl5_36;
    LinearLayout layoutPl6_36;
    TextView textViewPl2Stat,
            textViewPl2Res,
            textViewPl2In;
    TextView pl1Res;
    TextView pl2Res;
    TextView pl3Res;
    TextView pl4Res;
    TextView pl5Res;
    TextView pl6Res;
    private String GameType;
    int lock, plGo, useBull;
    private int numClick;
    private int pl1ArrowNum;
    private int pl2ArrowNum;
    private int pl3ArrowNum;
    private int pl4ArrowNum;
    private int pl5ArrowNum;
    private int pl6ArrowNum;
    int mColorSecondaryText, mColorBackground, numPlayers, antiStress;
    String[] playerThrows;
    int loseStepPl1 = 0;
    int loseStepPl2 = 0;
    int loseStepPl3 = 0;
    int loseStepPl4 = 0;
    int loseStepPl5 = 0;
    int loseStepPl6 = 0;

    // rejects totals above 180 and totals that three darts cannot score
    private boolean validateInCorrectNumber(TextView textViewPlRes, TextView textViewPlIn) {
        boolean isValid = true;
        if (Integer.parseInt(textViewPlIn.getText().toString()) > 180
                | Integer.parseInt(textViewPlIn.getText().toString()) == 179
                | Integer.parseInt(textViewPlIn.getText().toString()) == 178
                | Integer.parseInt(textViewPlIn.getText().toString()) == 176
                | Integer.parseInt(textViewPlIn.getText().toString()) == 175
                | Integer.parseInt(textViewPlIn.getText().toString()) == 173
                | Integer.parseInt(textViewPlIn.getText().toString()) == 172
                | Integer.parseInt(textViewPlIn.getText().toString()) == 169
                | Integer.parseInt(textViewPlIn.getText().toString()) == 166
                | Integer.parseInt(textViewPlIn.getText().toString()) == 163) {
            Toast.makeText(getActivity(), getResources().getText(R.string.uncorrect),
                    Toast.LENGTH_SHORT).show();
            textViewPlIn.setText("");
            isValid = false;
        }
        return isValid;
    }

    private boolean validateInNull(TextView textViewPlIn) {
        boolean isValid = true;
        if (0 == textViewPlIn.getText().length()) {
            Toast.makeText(getActivity(), getResources().getText(R.string.input),
                    Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    public void onClickOk(View v) {
        if (lock == 0) {
            stopTimer();
            Resources res = getResources();
            if (validateInNull(textViewPl2In) && validateInCorrectNumber(textViewPl2Res, textViewPl2In)) {
                boolean left = Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl2ArrowNum == 20 & plGo == 2
                        | Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl1ArrowNum == 20 & plGo == 1
                        | Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl3ArrowNum == 20 & plGo == 3
                        | Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl4ArrowNum == 20 & plGo == 4
                        | Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl5ArrowNum == 20 & plGo == 5;
                boolean right = Integer.parseInt(textViewPl2In.getText().toString()) > 6
                        & pl6ArrowNum == 20;

                if (left | (plGo == 6 & right)) {
                    Toast.makeText(getActivity(), res.getText(R.string.uncorrect), Toast.LENGTH_SHORT)
                            .show();
                    textViewPl2In.setText("");
                } else {
                    numClick++;
                    arrowPlus();
                    displayScores();
                }
            }
        } else {
            //next leg
            startNewLeg();
            sectorDisplay();
        }
    }

    // passes the turn to the next player
    void plGoIncrease() {
        if (plGo == 1) {
            plGo = 2;
        } else if (plGo == 2) {
            plGo = 3;
        } else if (plGo == 3) {
            if (plGo != numPlayers) {
                plGo = 4;
            } else {
                plGo = 1;
            }
        } else if (plGo == 4) {
            if (plGo != numPlayers) {
                plGo = 5;
            } else {
                plGo = 1;
            }
        } else if (plGo == 5) {
            if (plGo != numPlayers) {
                plGo = 6;
            } else {
                plGo = 1;
            }
        } else {
            plGo = 1;
        }
    }

    void switchPl() {
        if (GameType.equals("27")) {
            switchPl27();
        } else {
            switchPlBR();
        }
    }

    void switchPlBR() {
        if (plGo == 1) {
            colors1In();
            textViewPl2In.setText("");
        } else if (plGo == 2) {
            colors2In();
            textViewPl2In.setText("");
        } else if (plGo == 3) {
            if (plGo != numPlayers) {
                colors3In();
                textViewPl2In.setText("");
            } else {
                colors3In();
                textViewPl2In.setText("");
            }
        } else if (plGo == 4) {
            if (plGo != numPlayers) {
                colors4In();
                textViewPl2In.setText("");
            } else {
                colors4In();
                textViewPl2In.setText("");
            }
        } else if (plGo == 5) {
            if (plGo != numPlayers) {
                colors5In();
                textViewPl2In.setText("");
            } else {
                colors5In();
                textViewPl2In.setText("");
            }
        } else {
            colors6In();
            textViewPl2In.setText("");
        }
    }

    // a player on the lose step gets a zero score entered automatically
    void switchPl27() {
        if (plGo == 1) {
            colors1In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl1 == 1
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else if (plGo == 2) {
            colors2In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl2 == 1
                    & pl1ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else if (plGo == 3) {
            colors3In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl3 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else if (plGo == 4) {
            colors4In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl4 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else if (plGo == 5) {
            colors5In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl5 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        } else {
            colors6In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl6 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                onClickOk(null);
            }
        }
    }

    void switchPlUndo() {
        if (plGo == 1) {
            colors1In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl1 == 1
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else if (plGo == 2) {
            colors2In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl2 == 1
                    & pl1ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else if (plGo == 3) {
            colors3In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl3 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else if (plGo == 4) {
            colors4In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl4 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl5ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else if (plGo == 5) {
            colors5In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl5 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl6ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        } else {
            colors6In();
            textViewPl2In.setText("");
            boolean isReadyLost = loseStepPl6 == 1
                    & pl1ArrowNum < 25
                    & pl2ArrowNum < 25
                    & pl3ArrowNum < 25
                    & pl4ArrowNum < 25
                    & pl5ArrowNum < 25;
            if (isReadyLost) {
                textViewPl2In.setText("0");
                undo();
            }
        }
    }

    // gives the turn back to the previous player
    void plGoDecrease() {
        if (plGo == 1) {
            plGo = numPlayers;
        } else if (plGo == 2) {
            plGo = 1;
        } else if (plGo == 3) {
            plGo = 2;
        } else if (plGo == 4) {
            plGo = 3;
        } else if (plGo == 5) {
            plGo = 4;
        } else if (plGo == 6) {
            plGo = 5;
        }
    }

    void checkPointsVisible() {
        if (antiStress == 0) {
            pl1Res.setTextColor(mColorSecondaryText);
            pl2Res.setTextColor(mColorSecondaryText);
            pl3Res.setTextColor(mColorSecondaryText);
            pl4Res.setTextColor(mColorSecondaryText);
            pl5Res.setTextColor(mColorSecondaryText);
            pl6Res.setTextColor(mColorSecondaryText);
        } else {
            pl1Res.setTextColor(mColorBackground);
            pl2Res.setTextColor(mColorBackground);
            pl3Res.setTextColor(mColorBackground);
            pl4Res.setTextColor(mColorBackground);
            pl5Res.setTextColor(mColorBackground);
            pl6Res.setTextColor(mColorBackground);
        }
    }

    void setPointsVisible() {
        pl1Res.setTextColor(mColorSecondaryText);
        pl2Res.setTextColor(mColorSecondaryText);
        pl3Res.setTextColor(mColorSecondaryText);
        pl4Res.setTextColor(mColorSecondaryText);
        pl5Res.setTextColor(mColorSecondaryText);
        pl6Res.setTextColor(mColorSecondaryText);
    }

    void setBaseColorsPlayerThrow() {
        layoutPl1_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl2_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl3_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl4_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl5_36.setBackgroundResource(R.drawable.layer_player_name_common);
        layoutPl6_36.setBackgroundResource(R.drawable.layer_player_name_common);
    }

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

    void sectorDisplay() {
        if (GameType.equals("BR")) {
            sectorDisplayBR();
        }
        if (GameType.equals("27")) {
            sectorDisplay27();
        }
        if (CommonCostants.validateSectorGame(GameType)
                | CommonCostants.validateDSectorGame(GameType)
                | GameType.equals("Scores")) {
            sectorDisplay10();
        }
    }

    void sectorDisplay10() {
        if (plGo == 1) {
            if (pl1ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl1ArrowNum]);
            }
        }
        if (plGo == 2) {
            if (pl2ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }
        if (plGo == 3) {
            if (pl3ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl3ArrowNum]);
            }
        }
        if (plGo == 4) {
            if (pl4ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl4ArrowNum]);
            }
        }
        if (plGo == 5) {
            if (pl5ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl5ArrowNum]);
            }
        }
        if (plGo == 6) {
            if (pl6ArrowNum < 10) {
                textViewPl2Stat.setText(playerThrows[pl6ArrowNum]);
            }
        }
    }

    void sectorDisplay27() {
        if (plGo == 1) {
            if (pl1ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl1ArrowNum]);
            }
        }
        if (plGo == 2) {
            if (pl2ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }
        if (plGo == 3) {
            if (pl3ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl3ArrowNum]);
            }
        }
        if (plGo == 4) {
            if (pl4ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl4ArrowNum]);
            }
        }
        if (plGo == 5) {
            if (pl5ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl5ArrowNum]);
            }
        }
        if (plGo == 6) {
            if (pl6ArrowNum < 21) {
                textViewPl2Stat.setText(playerThrows[pl6ArrowNum]);
            }
        }
    }

    void sectorDisplayBR() {
        if (plGo == 1) {
            boolean isShowThirdDart = useBull == 1 && pl1ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl1ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl1ArrowNum]);
            }
        }
        if (plGo == 2) {
            boolean isShowThirdDart = useBull == 1 && pl2ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl2ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl2ArrowNum]);
            }
        }

        if (plGo == 3) {
            boolean isShowThirdDart = useBull == 1 && pl3ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl3ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl3ArrowNum]);
            }
        }
        if (plGo == 4) {
            boolean isShowThirdDart = useBull == 1 && pl4ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl4ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl4ArrowNum]);
            }
        }
        if (plGo == 5) {
            boolean isShowThirdDart = useBull == 1 && pl5ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl5ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl5ArrowNum]);
            }
        }
        if (plGo == 6) {
            boolean isShowThirdDart = useBull == 1 && pl6ArrowNum < 21;
            boolean isShowDart = useBull == 0 && pl6ArrowNum < 20;
            if (isShowDart | isShowThirdDart) {
                textViewPl2Stat.setText(playerThrows[pl6ArrowNum]);
            }
        }
    }
}

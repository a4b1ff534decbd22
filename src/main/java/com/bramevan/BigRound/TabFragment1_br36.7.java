package com.bramevan.BigRound;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.R;

public class TabFragment1_br36 extends Fragment {

    TextView textViewPl1Res, textViewPl2Res, textViewPl3Res, textViewPl4Res, textViewPl5Res, textViewPl6Res;
    TextView pl1Name, pl2Name, pl3Name, pl4Name, pl5Name, pl6Name;
    TextView textViewPl2Stat, textViewPl2In;
    int firstSectorBR = 0;
    int loseStepPl1 = 0, loseStepPl2 = 0, loseStepPl3 = 0, loseStepPl4 = 0, loseStepPl5 = 0, loseStepPl6 = 0;
    int endGame = 0;
    int negValue = 0;
    private String GameType;
    private String rank1, rank2, rank3, rank4, rank5, rank6;
    int numberGame, plGo, beginGame;
    private int pl1ArrowNum, pl2ArrowNum, pl3ArrowNum, pl4ArrowNum, pl5ArrowNum, pl6ArrowNum;
    private int numClick;
    int lock, numPlayers, useBull;

    void checkForEndGame() {
        if (GameType.equals("BR")) {
            endGameBR();
        }

        if (CommonCostants.validateSectorGame(GameType) |
                CommonCostants.validateDSectorGame(GameType) |
                GameType.equals("Scores")) {
            endGameScores();
        }

        if (GameType.equals("27")) {
            endGame27();
        }
    }

    void endGameBR() {

        if (numPlayers == 3) {
            if (useBull == 1) {
                if (pl1ArrowNum == 25 && pl2ArrowNum == 25 && pl3ArrowNum == 25) {
                    endDiallog();
                }
            } else if (pl1ArrowNum == 20 && pl2ArrowNum == 20 && pl3ArrowNum == 20) {
                endDiallog();
            }
        }

        if (numPlayers == 4) {
            if (useBull == 1) {
                if (pl1ArrowNum == 25 && pl2ArrowNum == 25 && pl3ArrowNum == 25 && pl4ArrowNum == 25) {
                    endDiallog();
                }
            } else if (pl1ArrowNum == 20 && pl2ArrowNum == 20 && pl3ArrowNum == 20 && pl4ArrowNum == 20) {
                endDiallog();
            }
        }

        if (numPlayers == 5) {
            if (useBull == 1) {
                if (pl1ArrowNum == 25 && pl2ArrowNum == 25 && pl3ArrowNum == 25 && pl4ArrowNum == 25 && pl5ArrowNum == 25) {
                    endDiallog();
                }
            } else if (pl1ArrowNum == 20 && pl2ArrowNum == 20 && pl3ArrowNum == 20 && pl4ArrowNum == 20 && pl5ArrowNum == 20) {
                endDiallog();
            }
        }

        if (numPlayers == 6) {
            if (useBull == 1) {
                if (pl1ArrowNum == 25 && pl2ArrowNum == 25 && pl3ArrowNum == 25 && pl4ArrowNum == 25 && pl5ArrowNum == 25 && pl6ArrowNum == 25) {
                    endDiallog();
                }
            } else if (pl1ArrowNum == 20 && pl2ArrowNum == 20 && pl3ArrowNum == 20 && pl4ArrowNum == 20 && pl5ArrowNum == 20 && pl6ArrowNum == 20) {
                endDiallog();
            }
        }
    }

    void endGameScores() {

        if (numPlayers == 3) {
            if (pl1ArrowNum == 10 && pl2ArrowNum == 10 && pl3ArrowNum == 10) {
                endDiallog();
            }
        }

        if (numPlayers == 4) {
            if (pl1ArrowNum == 10 && pl2ArrowNum == 10 && pl3ArrowNum == 10 && pl4ArrowNum == 10) {
                endDiallog();
            }
        }

        if (numPlayers == 5) {
            if (pl1ArrowNum == 10 && pl2ArrowNum == 10 && pl3ArrowNum == 10 && pl4ArrowNum == 10 && pl5ArrowNum == 10) {
                endDiallog();
            }
        }

        if (numPlayers == 6) {
            if (pl1ArrowNum == 10 && pl2ArrowNum == 10 && pl3ArrowNum == 10 && pl4ArrowNum == 10 && pl5ArrowNum == 10 && pl6ArrowNum == 10) {
                endDiallog();
            }
        }
    }

    // The leg ends when every player has reached the bull or, unless negative scores are
    // allowed, when all players but one have lost.
    void endGame27() {

        if (endGame == 0) {

            if (numPlayers == 3) {

                if (negValue == 1) {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25) {
                        endDiallog();
                    }
                } else {

                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 |
                            loseStepPl1 == 1 & loseStepPl3 == 1 |
                            loseStepPl2 == 1 & loseStepPl3 == 1) {

                        endDiallog();
                    }
                }
            }

            if (numPlayers == 4) {

                if (negValue == 1) {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25) {
                        endDiallog();
                    }
                } else {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl4 == 1 |
                            loseStepPl1 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 |
                            loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1) {
                        endDiallog();
                    }
                }
            }

            if (numPlayers == 5) {

                if (negValue == 1) {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 & pl5ArrowNum == 25) {
                        endDiallog();
                    }
                } else {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 & pl5ArrowNum == 25 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl5 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 |
                            loseStepPl1 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 |
                            loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1) {
                        endDiallog();
                    }
                }
            }

            if (numPlayers == 6) {

                if (negValue == 1) {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 & pl5ArrowNum == 25 & pl6ArrowNum == 25) {
                        endDiallog();
                    }
                } else {
                    if (pl1ArrowNum == 25 & pl2ArrowNum == 25 & pl3ArrowNum == 25 & pl4ArrowNum == 25 & pl5ArrowNum == 25 & pl6ArrowNum == 25 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl6 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl5 == 1 & loseStepPl6 == 1 |
                            loseStepPl1 == 1 & loseStepPl2 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 & loseStepPl6 == 1 |
                            loseStepPl1 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 & loseStepPl6 == 1 |
                            loseStepPl2 == 1 & loseStepPl3 == 1 & loseStepPl4 == 1 & loseStepPl5 == 1 & loseStepPl6 == 1) {
                        endDiallog();
                    }
                }
            }
        }
    }

    void endDiallog() {
        final Resources res = getResources();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);

        dialogBuilder.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);

        endGame = 1;

        final AlertDialog alert = dialogBuilder.create();
        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        int shownWidth = getResources().getDisplayMetrics().widthPixels;

        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = (shownWidth * 9) / 10;

        alert.getWindow().setAttributes(lp);

        ImageView menu = alert.findViewById(R.id.image_d3);
        Button btnOk = alert.findViewById(R.id.btn_d3_3);
        final TextView textPlwin = alert.findViewById(R.id.text_d3_plwin);
        final TextView textPldart = alert.findViewById(R.id.text_d3_pldart);

        textPlwin.setText(res.getText(R.string.round_complete));

        checkRank1();

        if (numPlayers == 3) {
            textPldart.setText(pl1Name.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" +
                    pl2Name.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2 + "\n\n" +
                    pl3Name.getText().toString() + ":  " + textViewPl3Res.getText().toString() + "   " + rank3);
        }
        if (numPlayers == 4) {
            textPldart.setText(
                    pl1Name.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" +
                            pl2Name.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2 + "\n\n" +
                            pl3Name.getText().toString() + ":  " + textViewPl3Res.getText().toString() + "   " + rank3 + "\n\n" +
                            pl4Name.getText().toString() + ":  " + textViewPl4Res.getText().toString() + "   " + rank4);
        }

        if (numPlayers == 5) {
            textPldart.setText(
                    pl1Name.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" +
                            pl2Name.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2 + "\n\n" +
                            pl3Name.getText().toString() + ":  " + textViewPl3Res.getText().toString() + "   " + rank3 + "\n\n" +
                            pl4Name.getText().toString() + ":  " + textViewPl4Res.getText().toString() + "   " + rank4 + "\n\n" +
                            pl5Name.getText().toString() + ":  " + textViewPl5Res.getText().toString() + "   " + rank5);
        }

        if (numPlayers == 6) {
            textPldart.setText(
                    pl1Name.getText().toString() + ":  " + textViewPl1Res.getText().toString() + "   " + rank1 + "\n\n" +
                            pl2Name.getText().toString() + ":  " + textViewPl2Res.getText().toString() + "   " + rank2 + "\n\n" +
                            pl3Name.getText().toString() + ":  " + textViewPl3Res.getText().toString() + "   " + rank3 + "\n\n" +
                            pl4Name.getText().toString() + ":  " + textViewPl4Res.getText().toString() + "   " + rank4 + "\n\n" +
                            pl5Name.getText().toString() + ":  " + textViewPl5Res.getText().toString() + "   " + rank5 + "\n\n" +
                            pl6Name.getText().toString() + ":  " + textViewPl6Res.getText().toString() + "   " + rank6);
        }

        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPointsVisible();
                lock = 1;
                buttonOkRename();
                alert.dismiss();
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
                alert.dismiss();
            }
        });
    }

    void switchLeg() {
        if (numPlayers == 3) {
            if (beginGame == 1) {
                beginGame = 2;
                plGo = 1;
                colors1In();
            } else if (beginGame == 2) {
                beginGame = 3;
                plGo = 2;
                colors2In();
            } else if (beginGame == 3) {
                beginGame = 1;
                plGo = 3;
                colors3In();
            }
        }

        if (numPlayers == 4) {
            if (beginGame == 1) {
                beginGame = 2;
                plGo = 1;
                colors1In();
            } else if (beginGame == 2) {
                beginGame = 3;
                plGo = 2;
                colors2In();
            } else if (beginGame == 3) {
                beginGame = 4;
                plGo = 3;
                colors3In();
            } else if (beginGame == 4) {
                beginGame = 1;
                plGo = 4;
                colors4In();
            }
        }

        if (numPlayers == 5) {
            if (beginGame == 1) {
                beginGame = 2;
                plGo = 1;
                colors1In();
            } else if (beginGame == 2) {
                beginGame = 3;
                plGo = 2;
                colors2In();
            } else if (beginGame == 3) {
                beginGame = 4;
                plGo = 3;
                colors3In();
            } else if (beginGame == 4) {
                beginGame = 5;
                plGo = 4;
                colors4In();
            } else if (beginGame == 5) {
                beginGame = 1;
                plGo = 5;
                colors5In();
            }
        }

        if (numPlayers == 6) {
            if (beginGame == 1) {
                beginGame = 2;
                plGo = 1;
                colors1In();
            } else if (beginGame == 2) {
                beginGame = 3;
                plGo = 2;
                colors2In();
            } else if (beginGame == 3) {
                beginGame = 4;
                plGo = 3;
                colors3In();
            } else if (beginGame == 4) {
                beginGame = 5;
                plGo = 4;
                colors4In();
            } else if (beginGame == 5) {
                beginGame = 6;
                plGo = 5;
                colors5In();
            } else if (beginGame == 6) {
                beginGame = 1;
                plGo = 6;
                colors6In();
            }
        }
    }

    void startNewLeg() {

        pl6ArrowNum = pl5ArrowNum = pl4ArrowNum = pl3ArrowNum = pl2ArrowNum = pl1ArrowNum = firstSectorBR;

        numberGame++;
        endGame = 0;

        if (GameType.equals("27")) {
            textViewPl1Res.setText("27");
            textViewPl2Res.setText("27");
            textViewPl3Res.setText("27");
            textViewPl4Res.setText("27");
            textViewPl5Res.setText("27");
            textViewPl6Res.setText("27");
        } else {
            textViewPl1Res.setText("0");
            textViewPl2Res.setText("0");
            textViewPl3Res.setText("0");
            textViewPl4Res.setText("0");
            textViewPl5Res.setText("0");
            textViewPl6Res.setText("0");
        }

        loseStepPl1 = 0;
        loseStepPl2 = 0;
        loseStepPl3 = 0;
        loseStepPl4 = 0;
        loseStepPl5 = 0;
        loseStepPl6 = 0;

        switchLeg();

        numClick = 0;

        textViewPl2Stat.setText("");
        textViewPl2In.setText("");

        saveStep();

        lock = 0;

        buttonOkTrue();
    }
}

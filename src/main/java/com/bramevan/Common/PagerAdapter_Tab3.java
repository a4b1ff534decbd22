/*
 * Builds the pages of a three-tab pager for the current game. The constructor reads the Game and
 * Game2 columns of the first row of table myGame once. getItem then matches that pair against
 * fixed string pairs and returns a new fragment for tab 0, 1 or 2. Several games share one
 * fragment set, and the pairs split into a plain set and a set whose game2 ends in 2. getCount
 * returns the tab count given to the constructor. A position past 2, or a pair that matches no
 * branch, gives null.
 */
package com.bramevan.Common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramevan.BigRound.TabFragment1_br;
import com.bramevan.BigRound.TabFragment1_br2;
import com.bramevan.BigRound.TabFragment2_br;
import com.bramevan.BigRound.TabFragment2_br2;
import com.bramevan.BigRound.TabFragment3_br;
import com.bramevan.BigRound.TabFragment3_br2;
import com.bramevan.CheckTraining.TabFragment1_CheckTr;
import com.bramevan.CheckTraining.TabFragment1_CheckTr_2pl;
import com.bramevan.CheckTraining.TabFragment2_CheckTr;
import com.bramevan.CheckTraining.TabFragment2_CheckTr_2pl;
import com.bramevan.CheckTraining.TabFragment3_CheckTr;
import com.bramevan.CheckTraining.TabFragment3_CheckTr_2pl;
import com.bramevan.DDV.TabFragment1_DDV;
import com.bramevan.DDV.TabFragment3_DDV;
import com.bramevan.x01.TabFragment1_x01;
import com.bramevan.x01.TabFragment1_x01_3pl;
import com.bramevan.x01.TabFragment2_x01;
import com.bramevan.x01.TabFragment2_x01_3pl;
import com.bramevan.x01.TabFragment3_x01;
import com.bramevan.x01.TabFragment3_x01_3pl;

public class PagerAdapter_Tab3 extends FragmentStatePagerAdapter {
    /**
     * Fixed at construction and reported unchanged by getCount, so the pager asks getItem for
     * positions 0 to mNumOfTabs-1; only 0, 1 and 2 can return a fragment.
     */
    int mNumOfTabs;
    MyDBHelper myDBHelper;

    /**
     * Values of the Game and Game2 columns in the first myGame row; both stay null if the table
     * had no rows when readGame ran.
     */
    String game;
    String game2;

    /**
     * Copied from MyDBHelper's static dbVer when the adapter instance is created, and passed to
     * the helper in readGame.
     */
    int dbVer = com.bramevan.Common.MyDBHelper.dbVer;

    private Context mContext;

    /**
     * Reads the game selection right away, so the myGame row must already hold the intended
     * values; getItem later works from this snapshot and does not query again.
     */
    public PagerAdapter_Tab3(Context context, FragmentManager fm, int NumOfTabs) {
        super(fm);
        mContext = context;
        this.mNumOfTabs = NumOfTabs;

        readGame();
    }


    /**
     * FragmentStatePagerAdapter can destroy off-screen pages and call getItem again, so every
     * branch returns a new instance. The first branch whose pair matches decides the result.
     */
    @Override
    public Fragment getItem(int position) {

        // Plain x01 maps position 0 to TabFragment3_x01, 1 to TabFragment1_x01 and 2 to
        // TabFragment2_x01, so the digit in a class name does not follow the tab position.
        if (game.equals("x01") && game2.equals("x01")) {
           switch (position) {
                case 0:
                    return new TabFragment3_x01();
                case 1:
                    return new TabFragment1_x01();
                case 2:
                    return new TabFragment2_x01();
                default:
                    return null;
            }
         }

        // With game2 3pl the x01 game takes the _3pl classes in the same 3, 1, 2 order.
        if (game.equals("x01") && game2.equals("3pl")) {
            switch (position) {
                case 0:
                    return new TabFragment3_x01_3pl();
                case 1:
                    return new TabFragment1_x01_3pl();
                case 2:
                    return new TabFragment2_x01_3pl();
                default:
                    return null;
            }
        }

        // Uses & rather than &&, so game2.equals also runs when game differs; for non-null strings
        // the outcome is the same. BigRound, Scores, each single sector game and 27 all return
        // this _br set in 2, 1, 3 order.
        if (game.equals("BigRound") & game2.equals("BigRound")) {
           switch (position) {
                case 0:
                       return new TabFragment2_br();
                case 1:
                    return new TabFragment1_br();
                case 2:
                    return new TabFragment3_br();
                default:
                    return null;
            }
         }

        // When game2 is the game name with 2 appended, the _br2 set is used instead, in the same
        // 2, 1, 3 order.
        if (game.equals("BigRound") & game2.equals("BigRound2")) {
            switch (position) {
                case 0:
                    return new TabFragment2_br2();
                case 1:
                    return new TabFragment1_br2();
                case 2:
                    return new TabFragment3_br2();
                default:
                    return null;
            }
        }

        // Scores reuses the BigRound fragment classes: game2 Scores gives the _br set.
        if (game.equals("Scores") & game2.equals("Scores")) {
            switch (position) {
                case 0:
                    return new TabFragment2_br();
                case 1:
                    return new TabFragment1_br();
                case 2:
                    return new TabFragment3_br();
                default:
                    return null;
            }
        }

        // Scores2 as game2 gives the _br2 set, matching the BigRound2 case.
        if (game.equals("Scores") & game2.equals("Scores2")) {
            switch (position) {
                case 0:
                    return new TabFragment2_br2();
                case 1:
                    return new TabFragment1_br2();
                case 2:
                    return new TabFragment3_br2();
                default:
                    return null;
            }
        }

        // & binds tighter than |, so each game-and-game2 term forms one pair, and | joins 42
        // pairs: Sector1 to Sector20 and SectorBull, plus the same names prefixed with D, each
        // with game2 equal to game. For example, game Sector7 with game2 Sector7 matches here and
        // gets the _br set.
        if (game.equals("Sector20") & game2.equals("Sector20")|game.equals("Sector19") & game2.equals("Sector19")
                |game.equals("Sector18") & game2.equals("Sector18")|game.equals("Sector17") & game2.equals("Sector17")
                |game.equals("Sector16") & game2.equals("Sector16")|game.equals("Sector15") & game2.equals("Sector15")
                |game.equals("Sector14") & game2.equals("Sector14")|game.equals("Sector13") & game2.equals("Sector13")
                |game.equals("Sector12") & game2.equals("Sector12")|game.equals("Sector11") & game2.equals("Sector11")
                |game.equals("Sector10") & game2.equals("Sector10")|game.equals("Sector9") & game2.equals("Sector9")
                |game.equals("Sector8") & game2.equals("Sector8")|game.equals("Sector7") & game2.equals("Sector7")
                |game.equals("Sector6") & game2.equals("Sector6")|game.equals("Sector5") & game2.equals("Sector5")
                |game.equals("Sector4") & game2.equals("Sector4")|game.equals("Sector3") & game2.equals("Sector3")
                |game.equals("Sector2") & game2.equals("Sector2")|game.equals("Sector1") & game2.equals("Sector1")
                |game.equals("SectorBull") & game2.equals("SectorBull")

                |game.equals("DSector20") & game2.equals("DSector20")|game.equals("DSector19") & game2.equals("DSector19")
                |game.equals("DSector18") & game2.equals("DSector18")|game.equals("DSector17") & game2.equals("DSector17")
                |game.equals("DSector16") & game2.equals("DSector16")|game.equals("DSector15") & game2.equals("DSector15")
                |game.equals("DSector14") & game2.equals("DSector14")|game.equals("DSector13") & game2.equals("DSector13")
                |game.equals("DSector12") & game2.equals("DSector12")|game.equals("DSector11") & game2.equals("DSector11")
                |game.equals("DSector10") & game2.equals("DSector10")|game.equals("DSector9") & game2.equals("DSector9")
                |game.equals("DSector8") & game2.equals("DSector8")|game.equals("DSector7") & game2.equals("DSector7")
                |game.equals("DSector6") & game2.equals("DSector6")|game.equals("DSector5") & game2.equals("DSector5")
                |game.equals("DSector4") & game2.equals("DSector4")|game.equals("DSector3") & game2.equals("DSector3")
                |game.equals("DSector2") & game2.equals("DSector2")|game.equals("DSector1") & game2.equals("DSector1")
                |game.equals("DSectorBull") & game2.equals("DSectorBull")
        ) {
            switch (position) {
                case 0:
                    return new TabFragment2_br();
                case 1:
                    return new TabFragment1_br();
                case 2:
                    return new TabFragment3_br();
                default:
                    return null;
            }
        }

        // Covers the same 42 game values, but game2 is game with 2 appended. For example, game
        // Sector1 with game2 Sector12 matches here, while game Sector12 with game2 Sector12
        // matched the block above, so the game value tells the two apart.
        if (game.equals("Sector20") & game2.equals("Sector202")|game.equals("Sector19") & game2.equals("Sector192")
                |game.equals("Sector18") & game2.equals("Sector182")|game.equals("Sector17") & game2.equals("Sector172")
                |game.equals("Sector16") & game2.equals("Sector162")|game.equals("Sector15") & game2.equals("Sector152")
                |game.equals("Sector14") & game2.equals("Sector142")|game.equals("Sector13") & game2.equals("Sector132")
                |game.equals("Sector12") & game2.equals("Sector122")|game.equals("Sector11") & game2.equals("Sector112")
                |game.equals("Sector10") & game2.equals("Sector102")|game.equals("Sector9") & game2.equals("Sector92")
                |game.equals("Sector8") & game2.equals("Sector82")|game.equals("Sector7") & game2.equals("Sector72")
                |game.equals("Sector6") & game2.equals("Sector62")|game.equals("Sector5") & game2.equals("Sector52")
                |game.equals("Sector4") & game2.equals("Sector42")|game.equals("Sector3") & game2.equals("Sector32")
                |game.equals("Sector2") & game2.equals("Sector22")|game.equals("Sector1") & game2.equals("Sector12")
                |game.equals("SectorBull") & game2.equals("SectorBull2")

                |game.equals("DSector20") & game2.equals("DSector202")|game.equals("DSector19") & game2.equals("DSector192")
                |game.equals("DSector18") & game2.equals("DSector182")|game.equals("DSector17") & game2.equals("DSector172")
                |game.equals("DSector16") & game2.equals("DSector162")|game.equals("DSector15") & game2.equals("DSector152")
                |game.equals("DSector14") & game2.equals("DSector142")|game.equals("DSector13") & game2.equals("DSector132")
                |game.equals("DSector12") & game2.equals("DSector122")|game.equals("DSector11") & game2.equals("DSector112")
                |game.equals("DSector10") & game2.equals("DSector102")|game.equals("DSector9") & game2.equals("DSector92")
                |game.equals("DSector8") & game2.equals("DSector82")|game.equals("DSector7") & game2.equals("DSector72")
                |game.equals("DSector6") & game2.equals("DSector62")|game.equals("DSector5") & game2.equals("DSector52")
                |game.equals("DSector4") & game2.equals("DSector42")|game.equals("DSector3") & game2.equals("DSector32")
                |game.equals("DSector2") & game2.equals("DSector22")|game.equals("DSector1") & game2.equals("DSector12")
                |game.equals("DSectorBull") & game2.equals("DSectorBull2")
        ) {
            switch (position) {
                case 0:
                    return new TabFragment2_br2();
                case 1:
                    return new TabFragment1_br2();
                case 2:
                    return new TabFragment3_br2();
                default:
                    return null;
            }
        }

        // 27 follows the BigRound pattern: game2 27 gives the _br set.
        if (game.equals("27") & game2.equals("27")) {
            switch (position) {
                case 0:
                    return new TabFragment2_br();
                case 1:
                    return new TabFragment1_br();
                case 2:
                    return new TabFragment3_br();
                default:
                    return null;
            }
        }

        // game2 272 gives the _br2 set.
        if (game.equals("27") & game2.equals("272")) {
            switch (position) {
                case 0:
                    return new TabFragment2_br2();
                case 1:
                    return new TabFragment1_br2();
                case 2:
                    return new TabFragment3_br2();
                default:
                    return null;
            }
        }

        // Only game is checked, so any game2 value lands here. Tab 0 reuses TabFragment2_br, while
        // tabs 1 and 2 use the DDV classes.
        if (game.equals("DDV")) {
            switch (position) {
                case 0:
                    return new TabFragment2_br();
                case 1:
                    return new TabFragment1_DDV();
                case 2:
                    return new TabFragment3_DDV();
                default:
                    return null;
            }
        }
        // game2 CheckTR selects the single CheckTr classes in 2, 1, 3 order.
        if (game.equals("CheckTR") && game2.equals("CheckTR")) {
            switch (position) {
                case 0:
                    return new TabFragment2_CheckTr();
                case 1:
                    return new TabFragment1_CheckTr();
                case 2:
                    return new TabFragment3_CheckTr();
                default:
                    return null;
            }

        }
        // game2 CheckTR2 selects the _2pl classes in the same order.
        if (game.equals("CheckTR") && game2.equals("CheckTR2")) {
            switch (position) {
                case 0:
                    return new TabFragment2_CheckTr_2pl();
                case 1:
                    return new TabFragment1_CheckTr_2pl();
                case 2:
                    return new TabFragment3_CheckTr_2pl();
                default:
                    return null;
            }

        }
        // Reached when no branch's pair matched; every position then gets null.
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    /**
     * Builds a new MyDBHelper on the application context, queries every column of myGame and reads
     * only the first row. It closes the cursor and then the database before returning, and any
     * further rows are ignored.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(mContext.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query("myGame", null, null, null, null, null, null);
            // With no rows, game and game2 keep the values they held before, which is null on the
            // first call from the constructor.
            if (cursor.moveToFirst()) {
                // Columns are looked up by name, so their order in myGame does not matter.
                game = cursor.getString(cursor.getColumnIndex("Game"));
                game2 = cursor.getString(cursor.getColumnIndex("Game2"));

            } else {
                cursor.close();
            }
        } finally {
            // The finally block closes the cursor even if the query or a read throws.
            if (cursor != null)
                cursor.close();
        }
        // getItem uses only the copied strings, so the database can be closed here.
        db.close();

    }
}

/*
 * Supplies the two tab fragments of a game statistics pager, chosen by the game pair read once
 * from the first row of the "myGame" table in the constructor. getItem matches the Game and Game2
 * pair against known games: two- and three-player Cricket, the 36 variants of BigRound, single and
 * double sectors, Scores and 27, and CheckTR. Each maps position 0 and 1 to a fragment. getCount
 * reports the tab count passed in, and an unmatched pair or another position yields null. game and
 * game2 stay fixed after construction, so a later change to the table needs a new adapter.
 */
package com.bramevan.Common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramevan.BigRound.TabFragment1_br36;
import com.bramevan.BigRound.TabFragment3_br36;
import com.bramevan.CheckTraining.TabFragment1_CheckTr_36pl;
import com.bramevan.CheckTraining.TabFragment3_checkTr_36pl;
import com.bramevan.Cricket.TabFragment1_cr_3pl;
import com.bramevan.Cricket.TabFragment1_cr_exp;
import com.bramevan.Cricket.TabFragment2_cr;
import com.bramevan.Cricket.TabFragment2_cr_3pl;

public class PagerAdapter_Tab2 extends FragmentStatePagerAdapter {

    private Context mContext;
    int mNumOfTabs;
    MyDBHelper myDBHelper;
    /**
     * Copied from MyDBHelper when the adapter is built and used to open the database in readGame.
     */
    int dbVer = MyDBHelper.dbVer;
    /**
     * Game name from column "Game"; stays null when the table has no rows.
     */
    String game;
    /**
     * Second key from column "Game2", e.g. "Cricket_3pl" or "BigRound36", telling variants of the
     * same game apart.
     */
    String game2;

    public PagerAdapter_Tab2(Context context, FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mContext = context;
        this.mNumOfTabs = NumOfTabs;
        // Must run before getItem, which reads game and game2.
        readGame();
    }

    @Override
    public Fragment getItem(int position) {

        //Крикет
        if(game.equals("Cricket") && game2.equals("Cricket")){
            switch (position) {
                case 0:
                    return new TabFragment2_cr();
                case 1:
                    return new TabFragment1_cr_exp();
            }
        }

        //Крикет 3pl
        if(game.equals("Cricket") && game2.equals("Cricket_3pl")){
            // Same game as above; only Game2 marks the three-player layout, which gets its own
            // fragments.
            switch (position) {
                case 0:
                    return new TabFragment2_cr_3pl();
                case 1:
                    return new TabFragment1_cr_3pl();
            }
        }

        //BigRound36pl
        if(game.equals("BigRound") & game2.equals("BigRound36")){
            // This pair of fragments is reused by the sector, Scores and 27 variants below.
            switch (position) {
                case 0:
                    return new TabFragment1_br36();
                case 1:
                    return new TabFragment3_br36();
            }
        }

        //Sectors36pl
        if((game.equals("Sector20") & game2.equals("Sector2036"))|(game.equals("Sector19") & game2.equals("Sector1936"))|
                (game.equals("Sector18") & game2.equals("Sector1836"))|(game.equals("Sector17") & game2.equals("Sector1736"))|
                (game.equals("Sector16") & game2.equals("Sector1636"))|(game.equals("Sector15") & game2.equals("Sector1536"))|
                (game.equals("Sector14") & game2.equals("Sector1436"))|(game.equals("Sector13") & game2.equals("Sector1336"))|
                (game.equals("Sector12") & game2.equals("Sector1236"))|(game.equals("Sector11") & game2.equals("Sector1136"))|
                (game.equals("Sector10") & game2.equals("Sector1036"))|(game.equals("Sector9") & game2.equals("Sector936"))|
                (game.equals("Sector8") & game2.equals("Sector836"))|(game.equals("Sector7") & game2.equals("Sector736"))|
                (game.equals("Sector6") & game2.equals("Sector636"))|(game.equals("Sector5") & game2.equals("Sector536"))|
                (game.equals("Sector4") & game2.equals("Sector436"))|(game.equals("Sector3") & game2.equals("Sector336"))|
                (game.equals("Sector2") & game2.equals("Sector236"))|(game.equals("Sector1") & game2.equals("Sector136"))|
                (game.equals("SectorBull") & game2.equals("SectorBull36")) |
                (game.equals("DSector20") & game2.equals("DSector2036"))|(game.equals("DSector19") & game2.equals("DSector1936"))|
                (game.equals("DSector18") & game2.equals("DSector1836"))|(game.equals("DSector17") & game2.equals("DSector1736"))|
                (game.equals("DSector16") & game2.equals("DSector1636"))|(game.equals("DSector15") & game2.equals("DSector1536"))|
                (game.equals("DSector14") & game2.equals("DSector1436"))|(game.equals("DSector13") & game2.equals("DSector1336"))|
                (game.equals("DSector12") & game2.equals("DSector1236"))|(game.equals("DSector11") & game2.equals("DSector1136"))|
                (game.equals("DSector10") & game2.equals("DSector1036"))|(game.equals("DSector9") & game2.equals("DSector936"))|
                (game.equals("DSector8") & game2.equals("DSector836"))|(game.equals("DSector7") & game2.equals("DSector736"))|
                (game.equals("DSector6") & game2.equals("DSector636"))|(game.equals("DSector5") & game2.equals("DSector536"))|
                (game.equals("DSector4") & game2.equals("DSector436"))|(game.equals("DSector3") & game2.equals("DSector336"))|
                (game.equals("DSector2") & game2.equals("DSector236"))|(game.equals("DSector1") & game2.equals("DSector136")|
                        (game.equals("DSectorBull") & game2.equals("DSectorBull36")))){
            // Reached when game is Sector1 to Sector20 or SectorBull, or the D-prefixed version,
            // and game2 is that name plus "36"; e.g. "Sector7" with "Sector736" or "DSectorBull"
            // with "DSectorBull36".
            switch (position) {
                case 0:
                    return new TabFragment1_br36();
                case 1:
                    return new TabFragment3_br36();
            }
        }

        //Scores36
        if(game.equals("Scores") & game2.equals("Scores36")){
            // Scores36 uses the same two fragments as BigRound36.
            switch (position) {
                case 0:
                    return new TabFragment1_br36();
                case 1:
                    return new TabFragment3_br36();
            }
        }

        //27 36pl
        if(game.equals("27") & game2.equals("2736")){
            switch (position) {
                case 0:
                    return new TabFragment1_br36();
                case 1:
                    return new TabFragment3_br36();
            }
        }

        //CheckTraining36pl
        if(game.equals("CheckTR") & game2.equals("CheckTR36")){
            // CheckTR36 has its own pair of fragments, unlike the other 36 variants.
            switch (position) {
                case 0:
                    return new TabFragment1_CheckTr_36pl();
                case 1:
                    return new TabFragment3_checkTr_36pl();
            }
        }


        // Reached for a pair that matches none of the games above or a position other than 0 or 1.
        return null;
    }

    @Override
    public int getCount() {
        // Comes from the constructor and does not depend on the game read from the table.
        return mNumOfTabs;
    }

    /**
     * Reads only the first row of "myGame"; with no rows, game and game2 keep their earlier
     * values, null on first use.
     */
    void readGame(){
        Cursor cursor = null;
        myDBHelper = new MyDBHelper(mContext.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        try {
            cursor = db.query("myGame", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                game = cursor.getString(cursor.getColumnIndex("Game"));
                game2 = cursor.getString(cursor.getColumnIndex("Game2"));
            } else {
                // empty base
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Closes the handle right after reading, so getItem never touches the database.
        db.close();
    }
}

/*
 * Builds a four-tab pager that reads Game and Game2 from the first myGame row once, in its
 * constructor. getItem returns x01 fragments only when that pair is x01 and x01dbl, using tabs 0
 * to 2 as in PagerAdapter_Tab3 plus TabFragment2_x01_4pl as tab 3. Any other pair, and any
 * position outside 0 to 3, gives null.
 */
package com.bramevan.Common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramevan.x01.TabFragment1_x01;
import com.bramevan.x01.TabFragment2_x01;
import com.bramevan.x01.TabFragment2_x01_4pl;
import com.bramevan.x01.TabFragment3_x01;

public class PagerAdapter_Tab4 extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    MyDBHelper myDBHelper;

    String game;
    String game2;

    int dbVer = com.bramevan.Common.MyDBHelper.dbVer;

    private Context mContext;

    public PagerAdapter_Tab4(Context context, FragmentManager fm, int NumOfTabs) {
        super(fm);
        mContext = context;
        this.mNumOfTabs = NumOfTabs;

        // readGame runs before the pager can call getItem, so the adapter sees the myGame row as
        // it was at construction.
        readGame();
    }


    @Override
    public Fragment getItem(int position) {

        // Tabs 0 to 2 use the 3, 1, 2 order of plain x01 in PagerAdapter_Tab3, and tab 3 adds the
        // 4pl fragment. This block returns for every position, with null as its default.
        if (game.equals("x01") && game2.equals("x01dbl")) {
            switch (position) {
                case 0:
                    return new TabFragment3_x01();
                case 1:
                    return new TabFragment1_x01();
                case 2:
                    return new TabFragment2_x01();
                case 3:
                    return new TabFragment2_x01_4pl();
                default:
                    return null;
            }
        }

        if (game.equals("x01") && game2.equals("x01dbl")) {
            switch (position) {
                case 0:
                    return new TabFragment3_x01();
                case 1:
                    return new TabFragment1_x01();
                case 2:
                    return new TabFragment2_x01();
                case 3:
                    return new TabFragment2_x01_4pl();
                default:
                    return null;
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
    /**
     * Reads the first myGame row the same way as PagerAdapter_Tab3; with an empty table game and
     * game2 stay null.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(mContext.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query("myGame", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                game = cursor.getString(cursor.getColumnIndex("Game"));
                game2 = cursor.getString(cursor.getColumnIndex("Game2"));

            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();

    }
}

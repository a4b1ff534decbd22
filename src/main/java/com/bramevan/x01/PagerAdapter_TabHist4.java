/*
 * Supplies four history pages to a tab pager and can read the current game selection from the
 * database. The FragmentStatePagerAdapter base calls getItem to build a new fragment for a page,
 * and getCount for the page total, which is the tab count given to the constructor. readGame fills
 * the game and game2 fields from the first row of the myGame table.
 */
package com.bramevan.x01;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramevan.Common.MyDBHelper;

public class PagerAdapter_TabHist4 extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    MyDBHelper myDBHelper;
    String game;
    String game2;

    private Context mContext;
    int dbVer = MyDBHelper.dbVer;

    public PagerAdapter_TabHist4(Context context, FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mContext = context;
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 each build a new fragment; any other position yields null, so a tab
        // count above 4 leaves some pages without one.
        switch (position){

            case 0:
                return new TabFragment3_x01_Hist();
            case 1:
                return new TabFragment2_x01_Hist();
            case 2:
                return new TabFragment2_x01_4pl_Hist_New();
            case 3:
                return new TabFragment3_x01_HistDetail();
            default:
                return null;
        }

    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    /**
     * Opens its own helper and connection on every call and closes the connection before
     * returning.
     */
    void readGame() {
        int data1ColIndex;
        int data2ColIndex;
        myDBHelper = new MyDBHelper(mContext.getApplicationContext(), dbVer);

        // подключаемся к БД
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // делаем запрос всех данных из таблицы myGame, получаем Cursor
        Cursor c = null;
        try{
            c = db.query("myGame", null, null, null, null, null, null);
            // Only the first row is read; on an empty table, game and game2 keep their previous
            // values.
            if (c.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                data1ColIndex = c.getColumnIndex("Game");
                data2ColIndex = c.getColumnIndex("Game2");
                game = c.getString(data1ColIndex);
                game2 = c.getString(data2ColIndex);
            } else{
                c.close();
            }
        }finally {
            // The finally block releases the cursor even if a column lookup or read throws.
            if (c != null) {
                c.close();
            }
        }

        // закрываем подключение к БД
        db.close();
    }
}

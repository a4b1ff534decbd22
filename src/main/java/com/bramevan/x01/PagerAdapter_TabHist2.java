/*
 * Supplies the pages of a history tab pager. The FragmentStatePagerAdapter base calls getItem to
 * build a new fragment whenever a page is needed, and getCount for the page total, which is the
 * tab count passed to the constructor.
 */
package com.bramevan.x01;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramevan.Common.MyDBHelper;

public class PagerAdapter_TabHist2 extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    MyDBHelper myDBHelper;
    String game;
    String game2;

    private Context mContext;
    int dbVer = MyDBHelper.dbVer;

    public PagerAdapter_TabHist2(Context context, FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mContext = context;
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Only positions 0 and 1 get a fragment; any other position yields null.
        switch (position){
            case 1:
                return new TabFragment2_x01_3pl_Hist();
            case 0:
                return new TabFragment3_x01_3pl_Hist();
            default:
                return null;
        }

    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

/*
 * Supplies the fragments for the history tabs of a tab pager. Position 0 gives
 * TabFragment3_x01_Hist, 1 gives TabFragment2_x01_Hist, 2 gives TabFragment3_x01_HistDetail, and
 * any other position returns null. The tab count comes from the constructor, so it must not exceed
 * three for every page to get a fragment.
 */
package com.bramevan.x01;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramevan.Common.MyDBHelper;

public class PagerAdapter_TabHist extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    private Context mContext;
    int dbVer;
    String game, game2;
    MyDBHelper myDBHelper;

    public PagerAdapter_TabHist(Context context, FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mContext = context;
        this.mNumOfTabs = NumOfTabs;
        dbVer = myDBHelper.dbVer;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is created on each call; FragmentStatePagerAdapter takes care of saving
        // and restoring its state.
        switch (position) {
            case 0:
                Fragment F0 = new TabFragment3_x01_Hist();
                return F0;
            case 1:
                Fragment F1 = new TabFragment2_x01_Hist();
                return F1;
            case 2:
                Fragment F2 = new TabFragment3_x01_HistDetail();
                return F2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

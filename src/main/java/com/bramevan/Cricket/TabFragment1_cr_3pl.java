package com.bramevan.Cricket;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevan.R;

/**
 * Cricket for 3 players: the game of TabFragment1_cr_exp on Cricket_3pl_table, whose columns name the players'
 * sides Left, Center and Right. Its legs are written as TabFragment2_cr_3pl reads them. No setup starts it (README).
 */
public class TabFragment1_cr_3pl extends TabFragment1_cr_exp {

    public TabFragment1_cr_3pl() {
        table = "Cricket_3pl_table";
        side = new String[]{"Left", "Center", "Right"};
        numPlayers = 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.btnNew).setVisibility(View.GONE); // the setup writes 2-player matches only
        return view;
    }

    // no pairs among three
    @Override
    void readPairs(Cursor c) {
        doubles = 0;
    }

    @Override
    void putPairs(ContentValues cv) {
    }

    // TabFragment2_cr_3pl reads each leg's starter from First
    @Override
    void putState(ContentValues cv) {
        super.putState(cv);
        cv.put("First", plGo);
    }

    // and 0 darts for the players who did not win the leg
    @Override
    void putDart(ContentValues cv, String column, boolean won, int darts) {
        cv.put(column, won ? darts : 0);
    }
}

/*
 * Maps a game key to a display title, reading strings through the context passed at construction
 * and returning a fixed placeholder when no key matches.
 */
package com.bramevan.Common;

import android.app.Activity;
import android.content.Context;

import com.bramevan.R;

public class Title extends Activity {
    Context context;

    public Title(Context context){
        this.context = context;
    }

    public String getTitle(String game) {
        String title = "title";

        // Each key is tested separately; since keys differ, at most one branch assigns. A null
        // game throws NullPointerException.
        if (game.equals("BigRound")) {
             title = context.getResources().getString(R.string.app_name_br_short);
        }
        if (game.equals("Scores")) {
            title = context.getResources().getString(R.string.app_name_scores);
        }
        if (game.equals("SectorBull")) {
            title = context.getResources().getString(R.string.sectorBull);
        }
        if (game.equals("27")) {
            title = context.getResources().getString(R.string.app_name_27);
        }
        // Sector keys share one base string plus their number, so "Sector19" yields that string
        // followed by " 19".
        if (game.equals("Sector20")) {
            title = context.getResources().getString(R.string.app_name_s20) + " 20";
        }
        if (game.equals("Sector19")) {
            title = context.getResources().getString(R.string.app_name_s20) + " 19";
        }
        if (game.equals("Sector18")) {
            title = context.getResources().getString(R.string.app_name_s20) + " 18";
        }
        if (game.equals("Sector17")) {
            title = context.getResources().getString(R.string.app_name_s20) + " 17";
        }
        return title;
    }
}

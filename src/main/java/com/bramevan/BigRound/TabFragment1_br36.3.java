package com.bramevan.BigRound;

import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

public class TabFragment1_br36 extends Fragment {

    LinearLayout ll4, ll5, ll6, ll7, ll10;
    LinearLayout linearHotkeys, linearHotkeys0;
    LinearLayout layoutPl1_36, layoutPl2_36, layoutPl3_36, layoutPl4_36, layoutPl5_36, layoutPl6_36;
    LinearLayout fragment1;

    String game;
    int numPlayers;



    // Hides the hotkeys and rows 6/7, then sizes the rows and player layouts for the number of players
    void SetLayoutParamsDSector() {
        LinearLayout.LayoutParams params = null;

        params = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
        params.weight = 0;
        linearHotkeys.setLayoutParams(params);
        linearHotkeys.setVisibility(View.GONE);
        linearHotkeys0.setVisibility(View.GONE);
        params = (LinearLayout.LayoutParams) ll6.getLayoutParams();
        params.weight = 0;
        ll6.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ll7.getLayoutParams();
        params.weight = 0;
        ll7.setLayoutParams(params);
        ll7.setVisibility(View.GONE);
        if (numPlayers == 3) {
            fragment1.setWeightSum(35 + 55 + 25);
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 15;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 20;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 20;
            ll10.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 20;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 20;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 20;
            layoutPl3_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 0;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 0;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl4_36.setVisibility(View.GONE);
            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if (numPlayers == 4) {
            fragment1.setWeightSum(35 + 42 + 35);
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 12;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 20;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 20;
            ll10.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 15;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 15;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 15;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 15;
            layoutPl4_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 0;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }
        if (numPlayers == 5) {
            fragment1.setWeightSum(32 + 35 + 35);
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 10;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 16;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 16;
            ll10.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 12;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 12;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 12;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 12;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 12;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl6_36.setVisibility(View.GONE);
        }
        if (numPlayers == 6) {
            fragment1.setWeightSum(32 + 35 + 35);
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 10;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 16;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 16;
            ll10.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 10;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 10;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 10;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 10;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 10;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 10;
            layoutPl6_36.setLayoutParams(params);
        }
    }

    // Hides the hotkeys, sizes the rows by game type, then the player layouts by the number of players
    void SetLayoutParamsBR() {
        LinearLayout.LayoutParams params = null;

        fragment1.setWeightSum(110);
        params = (LinearLayout.LayoutParams) linearHotkeys.getLayoutParams();
        params.weight = 0;
        linearHotkeys.setLayoutParams(params);
        linearHotkeys.setVisibility(View.GONE);
        linearHotkeys0.setVisibility(View.GONE);

        if (game.equals("SectorBull")) {
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 11;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 13;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params.weight = 13;
            ll6.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params.weight = 0;
            ll7.setLayoutParams(params);
            ll7.setVisibility(View.GONE);

            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 13;
            ll10.setLayoutParams(params);
        } else {
            params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
            params.weight = 10;
            ll4.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll5.getLayoutParams();
            params.weight = 10;
            ll5.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll6.getLayoutParams();
            params.weight = 10;
            ll6.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll7.getLayoutParams();
            params.weight = 10;
            ll7.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) ll10.getLayoutParams();
            params.weight = 10;
            ll10.setLayoutParams(params);
        }

        if (numPlayers == 3) {
            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 20;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 20;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 20;
            layoutPl3_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 0;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 0;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl4_36.setVisibility(View.GONE);
            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }

        if (numPlayers == 4) {
            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 15;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 15;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 15;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 15;
            layoutPl4_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 0;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl5_36.setVisibility(View.GONE);
            layoutPl6_36.setVisibility(View.GONE);
        }

        if (numPlayers == 5) {
            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 12;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 12;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 12;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 12;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 12;
            layoutPl5_36.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 0;
            layoutPl6_36.setLayoutParams(params);

            layoutPl6_36.setVisibility(View.GONE);
        }

        if (numPlayers == 6) {
            params = (LinearLayout.LayoutParams) layoutPl1_36.getLayoutParams();
            params.weight = 10;
            layoutPl1_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl2_36.getLayoutParams();
            params.weight = 10;
            layoutPl2_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl3_36.getLayoutParams();
            params.weight = 10;
            layoutPl3_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl4_36.getLayoutParams();
            params.weight = 10;
            layoutPl4_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl5_36.getLayoutParams();
            params.weight = 10;
            layoutPl5_36.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) layoutPl6_36.getLayoutParams();
            params.weight = 10;
            layoutPl6_36.setLayoutParams(params);
        }
    }
}

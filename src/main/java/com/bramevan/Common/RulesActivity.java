/*
 * Shows a rules screen chosen from Game and Game2 in the first myGame row. onCreate reads the
 * pair, then sets a layout and a title. For several games an exact game2 value such as
 * Scores_Start selects a separate start layout. The checks are independent ifs, so if more than
 * one matched, the last setContentView would set the layout. The up arrow in the action bar goes
 * back through onBackPressed.
 */
package com.bramevan.Common;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.R;

import java.util.Locale;

public class RulesActivity extends AppCompatActivity {

    int mColorBackground, mColorPrimary, mColorPrimaryText, mColorSecondaryText, mColorAccent, mColorFilter, mColorAccentDart;
    int mColorBegin, mColorBeginNo, mColorPrimary2, mColorPrimaryDark, mColorAccent2, mColorPrimarySText, mColorPrimaryLight;
    Drawable mSelector_x01;

    String game;
    String game2;

    //Settings
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings;

    View mDiallog_d0_x01;
    View mDiallog_d2_x01;
    View mDiallog_d3_x01;
    View mDiallog_d4_x01;

    View mSelector_x01V;

    View mDialog_choose_theme;

    private static final String TAG = "TAG";

    /**
     * True when the device's default language is Russian; evaluated once, when the activity
     * instance is created.
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    int dbVer = com.bramevan.Common.MyDBHelper.dbVer;
    MyDBHelper myDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Enables the up arrow whose android.R.id.home click is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //For UP  button

        // Must run before the checks below, because they read game and game2.
        readGame();

        // Scores, BigRound, 27, the sector games and DDV each choose between two layouts by an
        // exact game2 value. For example, game Scores with game2 Scores_Start gives
        // activity_rules_scores_start, and any other game2 gives activity_rules_scores.
        if (game.equals("Scores")) {
            if (game2.equals("Scores_Start")) {
                setContentView(R.layout.activity_rules_scores_start);
                setTitle(getResources().getString(R.string.app_name_scores));
            } else {
                setContentView(R.layout.activity_rules_scores);
                setTitle(getResources().getString(R.string.app_name_scores));
            }
        }

        if (game.equals("BigRound")) {
            if (game2.equals("BigRound_Start")) {
                setContentView(R.layout.activity_rules_br_start);
                setTitle(getResources().getString(R.string.app_name_br));
            } else {
                setContentView(R.layout.activity_rules_br);
                setTitle(getResources().getString(R.string.app_name_br));
            }
        }

        if (game.equals("27")) {
            if (game2.equals("27_Start")) {
                setContentView(R.layout.activity_rules_27_start);
                setTitle(getResources().getString(R.string.app_name_27));
            } else {
                setContentView(R.layout.activity_rules_27);
                setTitle(getResources().getString(R.string.app_name_27));
            }
        }

        // Sector games are recognised through CommonCostants.validateSectorGame rather than by
        // equality. The start layout needs game2 to be exactly Sector_Start, without a sector
        // number.
        if (CommonCostants.validateSectorGame(game)) {
            if (game2.equals("Sector_Start")) {
                setContentView(R.layout.activity_rules_s20_start);
                setTitle(getResources().getString(R.string.app_name_s20));
            } else {
                setContentView(R.layout.activity_rules_s20);
                setTitle(getResources().getString(R.string.app_name_s20));
            }
        }

        // Any game accepted by validateDSectorGame gets the start layout, whatever game2 holds.
        if (CommonCostants.validateDSectorGame(game)) {
            setContentView(R.layout.activity_rules_d20_start);
            setTitle(getResources().getString(R.string.checkout));
        }

        if (game.equals("DDV")) {
               if (game2.equals("DDV_Start")) {
                setContentView(R.layout.activity_rules_ddv_start);
                setTitle(getResources().getString(R.string.app_name_ddv_test));
            } else {
                setContentView(R.layout.activity_rules_ddv);
                setTitle(getResources().getString(R.string.app_name_ddv_test));
            }
        }

        if (game.equals("x01")) {
            setContentView(R.layout.activity_rules_x01);
            setTitle(getResources().getString(R.string.app_name_x01));
        }

        if (game.equals("Cricket")) {
            setContentView(R.layout.activity_rules_cr);
            setTitle(getResources().getString(R.string.app_name_cr));
        }

        // Start, x01_Start and Cricket_Start are matched in game itself, whereas the games above
        // carry their _Start marker in game2.
        if (game.equals("Start")) {
            setContentView(R.layout.activity_rules_start);
            setTitle(getResources().getString(R.string.app_name));
        }

        if (game.equals("x01_Start")) {
            setContentView(R.layout.activity_rules_x01_start);
            setTitle(getResources().getString(R.string.app_name_x01));
        }

        if (game.equals("Cricket_Start")) {
            setContentView(R.layout.activity_rules_cr_start);
            setTitle(getResources().getString(R.string.app_name_cr));
        }

        // If game matches none of the branches, no content view is set.
        if (game.equals("CheckTR")) {
                setContentView(R.layout.activity_rules_check_tr);
                setTitle(getResources().getString(R.string.app_name_ch_double));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating any items, so the options menu stays empty.
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; pressing it acts like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
           onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

  /**
   * Reads only the first myGame row, through a helper built on the application context, and closes
   * the cursor and the database afterwards.
   */
  void readGame() {
      myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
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

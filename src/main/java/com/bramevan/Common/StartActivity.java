package com.bramevan.Common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.bramevan.Cricket.NameActivity_cr_exp;
import com.bramevan.Players.PlayersActivity;
import com.bramevan.R;
import com.bramevan.Statistics.Start_All_Stat;
import com.bramevan.backup.LocalBackup;
import com.bramevan.billing.Billing;
import com.bramevan.x01.FullHistActivity;
import com.bramevan.x01.FullHistActivity_3pl;

import java.io.File;

/**
 * The main menu: one entry a job of the app.
 */
public class StartActivity extends AppCompatActivity {

    // The paid flag of the full statistics; only a purchase that goes through may set it.
    public static boolean iGotMoney = false;

    public static final String BUY_KEY = "buy_key";
    public static final String BUY_OK = "buy_OK";

    // a game entry: its setup, for the game named in the button's tag
    public void onClickGame(View view) {
        startActivity(new Intent(this, NameActivity.class).putExtra(NameActivity.EXTRA_GAME, (String) view.getTag()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        if (BUY_OK.equals(getIntent().getStringExtra(BUY_KEY))) {
            buyFullStatistics();
        }
    }

    // the x01 history entries: every stored game, not only the player's of the statistics
    public void onClickHistory(View view) {
        getSharedPreferences(FullHistActivity.MyPREF, MODE_PRIVATE).edit().putString(FullHistActivity.SavedWasInStat, "No").apply();
        startActivity(new Intent(this, view.getId() == R.id.btn_hist_3pl ? FullHistActivity_3pl.class : FullHistActivity.class));
    }

    public void onClickCricket(View view) {
        startActivity(new Intent(this, NameActivity_cr_exp.class));
    }

    public void onClickAbout(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    public void onClickStatistics(View view) {
        startActivity(new Intent(this, Start_All_Stat.class));
    }

    //region Rules, players, theme, backup and restore, buy
    static final String FULL_STATISTICS = "full_statistics";
    int dbVer = MyDBHelper.dbVer;

    public void onClickRules(View view) {
        NameActivity.sendGame(this, "Start", "Start");
        startActivity(new Intent(this, RulesActivity.class));
    }

    public void onClickPlayers(View view) {
        startActivity(new Intent(this, PlayersActivity.class));
    }

    public void onClickTheme(View view) {
        View content = getLayoutInflater().inflate(R.layout.dialog_choose_theme, null);
        AlertDialog alert = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(R.string.menu_theme).setView(content).create();
        View.OnClickListener choose = v -> {
            String theme = v.getId() == R.id.btn_theme_light ? "light" : v.getId() == R.id.btn_theme_night ? "night" : "dark";
            SharedPreferences mSettings = getSharedPreferences(RulesActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
            mSettings.edit().putString(RulesActivity.APP_PREFERENCES_THEME, theme).apply();
            alert.dismiss();
            // "night" and "dark" both turn night mode on, as SplashActivity does on the next start
            AppCompatDelegate.setDefaultNightMode(theme.equals("light") ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        };
        content.findViewById(R.id.btn_theme_light).setOnClickListener(choose);
        content.findViewById(R.id.btn_theme_night).setOnClickListener(choose);
        content.findViewById(R.id.btn_theme_dark).setOnClickListener(choose);
        alert.show();
    }

    public void onClickBackup(View view) {
        // The folder that LocalBackup creates: Download/<app_name> on API 26 and above
        String folder = Environment.getExternalStorageDirectory() + File.separator
                + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "Download" + File.separator : "")
                + getResources().getString(R.string.app_name) + File.separator;
        new LocalBackup(this, this).performBackup(new MyDBHelper(this, dbVer), folder);
    }

    public void onClickRestore(View view) {
        new LocalBackup(this, this).performRestore(new MyDBHelper(this, dbVer));
    }

    // Asked by the statistics screens (extra buy_key = buy_OK); only a paid answer unlocks them.
    void buyFullStatistics() {
        if (Billing.purchase(this, FULL_STATISTICS)) {
            iGotMoney = true;
        } else {
            Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_LONG).show();
        }
    }
    //endregion
}

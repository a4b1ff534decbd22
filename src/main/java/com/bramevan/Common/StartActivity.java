package com.bramevan.Common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.R;

/**
 * The main menu: one entry a job of the app.
 */
public class StartActivity extends AppCompatActivity {

    // The paid flag of the full statistics; only a purchase that goes through may set it.
    public static boolean iGotMoney = false;

    public static final String BUY_KEY = "buy_key";
    public static final String BUY_OK = "buy_OK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    public void onClickAbout(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }
}

/*
 * Shows an about screen with a picture, a tappable mail link and an ID read from shared
 * preferences under the key "validID". The ID row is visible only when the device locale's country
 * code is RU or BY. copyIDtoClipboard copies the ID that onCreate cached, so it relies on onCreate
 * having run first. The Up arrow is routed to the back action.
 */
package com.bramevan.Common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.bramevan.R;

public class AboutActivity extends AppCompatActivity {

    public void onClick()
    {
        finish();
    }

    /**
     * Cached ID, read once in onCreate; a later change to the stored value shows only after the
     * activity is recreated.
     */
    String idNumber;
    String TAG = "TAG";
    SharedPreferences prefsForValidationDate;
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String APP_PREFERENCES = "mysettings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_x01);

        ImageView iv = findViewById(R.id.imageView);
        iv.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.about));

        TextView mailadd = findViewById(R.id.mailadd);
        LinearLayout ll_idNumber = findViewById(R.id.ll_id_number);
        TextView id_number = findViewById(R.id.id_number);
        // getID reads from this store, so it has to be assigned before the ID is fetched below.
        prefsForValidationDate = getSharedPreferences("com.mycompany.myAppName", MODE_PRIVATE);
        //установлю id-ишник в textView
        idNumber = getID();
        id_number.setText(idNumber);
        mailadd.setText(HtmlCompat.fromHtml("<a href=\"mailto:contact@mail.example\">contact@mail.example</a>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        // fromHtml only turns the anchor into a link span; this movement method is what makes a
        // tap on it open the mail link.
        mailadd.setMovementMethod(LinkMovementMethod.getInstance());

        // Taps on the Up arrow arrive in onOptionsItemSelected with the id android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //!!!для определения страны нужно
        String locale = getApplicationContext().getResources().getConfiguration().locale.getCountry(); ;
        // getCountry gives the region part of the locale, for example "RU" for ru_RU, so the
        // language alone does not decide.
        boolean LangRu = locale.equals("RU");
        boolean LangBy = locale.equals("BY");
        //!Если пользователь из РФ или РБ - тогда показываю ему блок с ID
        if(LangRu | LangBy)
        {
            ll_idNumber.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_idNumber.setVisibility(View.GONE);
        }
    }

    private String getID(){
        String id;
        // Falls back to the literal "initialID" when no ID has been stored yet.
        id = prefsForValidationDate.getString("validID", "initialID");
        return id;
    }

    //Для копирования ID в буфер обмена
    public void copyIDtoClipboard(View view){
        // Copies the cached idNumber, not a fresh read from preferences, then confirms with a
        // short toast.
        String label = "copyText";
        String textToCopy = idNumber;
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, textToCopy);
        clipboardManager.setPrimaryClip(clipData);
        Context context = getApplicationContext();
        Toast toast = Toast.makeText(context, getResources().getString(R.string.copy_id_to_clipboard), Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //логика нажатий на элементы меню
        item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            AboutActivity.this.onBackPressed();
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Presents 21 sector buttons, the bull and 1 to 20. Tapping one saves a game tag and the player
 * name to the myGame table, then opens the exercise history screen. onCreate must run first,
 * because it binds the sector views and copies the player name from the launching Intent into
 * plName. Each handler sets the shared game field and then calls sendGame, which reads game and
 * plName and leaves one row holding them. Only after that row is written and the database closed
 * does the handler call ExersicesHistoryActivity.start.
 */
package com.bramevan.BigRound;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.Common.ExersicesHistoryActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

public class StartDS20HistoryActivity extends AppCompatActivity {

  /*Текущая тема оформления*/

  public static final String APP_PREFERENCES_THEME = "Theme";
  SharedPreferences mSettings;
  public static final String APP_PREFERENCES = "mysettings";

  int forRes;
  int mColorBackground, mColorFilter, mColorBegin, mColorBeginNo, mColorPrimarySText;
  int mColorPrimary,mColorPrimary2, mColorAccent, mColorSecondaryText, mColorAccent2, mColorAccentDart, mColorPrimaryLight, mColorPrimaryDark, mColorPrimaryText;
  
  private final static String TAG = "myLogs";

  TextView
          btnSectorBull, btnSector20, btnSector19, btnSector18, btnSector17, btnSector16, btnSector15, btnSector14, btnSector13, btnSector12,
          btnSector11, btnSector10, btnSector9, btnSector8, btnSector7, btnSector6, btnSector5, btnSector4, btnSector3, btnSector2, btnSector1;

  String game;
  MyDBHelper myDBHelper;//экземпляр класса дб
  /**
   * Schema version given to every MyDBHelper this screen builds. It is copied from the helper's
   * static field when the activity object is created, so each sendGame call uses that same copied
   * number.
   */
  int dbVer = MyDBHelper.dbVer;
  /**
   * Default text that onCreate always overwrites with the Intent extra, so sendGame never stores
   * this literal.
   */
  String plName = "plName";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ds20_hist_start);
    // Keeps the display awake for as long as this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Binds the 21 sector views by id. findViewById gives null for any id missing from
    // activity_ds20_hist_start.
    btnSectorBull = findViewById(R.id.btnSectorBull);
    btnSector20 = findViewById(R.id.btnSector20);
    btnSector19 = findViewById(R.id.btnSector19);
    btnSector18 = findViewById(R.id.btnSector18);
    btnSector17 = findViewById(R.id.btnSector17);
    btnSector16 = findViewById(R.id.btnSector16);
    btnSector15 = findViewById(R.id.btnSector15);
    btnSector14 = findViewById(R.id.btnSector14);
    btnSector13 = findViewById(R.id.btnSector13);
    btnSector12 = findViewById(R.id.btnSector12);
    btnSector11 = findViewById(R.id.btnSector11);
    btnSector10 = findViewById(R.id.btnSector10);
    btnSector9 = findViewById(R.id.btnSector9);
    btnSector8 = findViewById(R.id.btnSector8);
    btnSector7 = findViewById(R.id.btnSector7);
    btnSector6 = findViewById(R.id.btnSector6);
    btnSector5 = findViewById(R.id.btnSector5);
    btnSector4 = findViewById(R.id.btnSector4);
    btnSector3 = findViewById(R.id.btnSector3);
    btnSector2 = findViewById(R.id.btnSector2);
    btnSector1 = findViewById(R.id.btnSector1);
    setColors();
    
    // Takes the player name from the launching screen. getStringExtra returns null when the extra
    // is absent, and that null is then written to Game2.
    Intent i = getIntent();
    plName = i.getStringExtra("plName");
  }
  
  /**
   * Resolves colour resources into the colour fields. Several fields share one resource:
   * mColorAccent, mColorAccent2 and mColorBegin all take colorAccent, and mColorFilter and
   * mColorBackground both take colorBackground.
   */
  void setColors() {
    mColorPrimary = getResources().getColor(R.color.colorTitleTable);
    mColorPrimary2 = getResources().getColor(R.color.colorPrimary);
    mColorSecondaryText = getResources().getColor(R.color.colorSecondaryText);

    mColorAccentDart = getResources().getColor(R.color.colorPrimary);
    mColorAccent = getResources().getColor(R.color.colorAccent);
    mColorAccent2 = getResources().getColor(R.color.colorAccent);
    mColorPrimaryLight = getResources().getColor(R.color.colorBackgroundCenterStat);
    mColorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    mColorFilter = getResources().getColor(R.color.colorBackground);
    mColorBegin = getResources().getColor(R.color.colorAccent);
    mColorBeginNo = getResources().getColor(R.color.colorPrimaryLight);
    mColorBackground = getResources().getColor(R.color.colorBackground);
    mColorPrimarySText = getResources().getColor(R.color.colorPrimarySText);
  }

  /**
   * Sets game before calling sendGame, because sendGame reads that field. A tap on the bull
   * therefore stores Game=DSectorBull with Game2 set to plName.
   */
  public void btnSectorBullStart(View view) {
        game = "DSectorBull";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }

  /**
   * Each numbered handler repeats these three steps with the tag DSector plus its number, so a tap
   * on 20 stores DSector20.
   */
  public void btnSector20Start(View view) {
        game = "DSector20";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }

  public void btnSector19Start(View view) {
        game = "DSector19";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }

  public void btnSector18Start(View view) {
        game = "DSector18";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }

  public void btnSector17Start(View view) {
        game = "DSector17";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }

  public void btnSector16Start(View view) {
        game = "DSector16";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }

  public void btnSector15Start(View view) {
        game = "DSector15";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }

  public void btnSector14Start(View view) {
        game = "DSector14";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }

  public void btnSector13Start(View view) {
        game = "DSector13";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }

  public void btnSector12Start(View view) {
        game = "DSector12";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }

  public void btnSector11Start(View view) {
        game = "DSector11";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }

  public void btnSector10Start(View view) {
        game = "DSector10";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }

  public void btnSector9Start(View view) {
        game = "DSector9";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }
  
  public void btnSector8Start(View view) {
        game = "DSector8";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }
  
  public void btnSector7Start(View view) {
        game = "DSector7";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }
  
  public void btnSector6Start(View view) {
        game = "DSector6";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }
  
  public void btnSector5Start(View view) {
        game = "DSector5";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }
  
  public void btnSector4Start(View view) {
        game = "DSector4";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }
  
  public void btnSector3Start(View view) {
        game = "DSector3";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }
  
  public void btnSector2Start(View view) {
        game = "DSector2";
        sendGame();
        ExersicesHistoryActivity.start(this);
      }
  
  /**
   * Lowest sector. A tap here replaces whatever tag an earlier tap stored, since sendGame clears
   * the table first.
   */
  public void btnSector1Start(View view) {
        game = "DSector1";
        sendGame();
        ExersicesHistoryActivity.start(this);
  }

    /**
     * Adds nothing to the default back handling, which closes this screen. The up arrow is routed
     * here as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // получим идентификатор выбранного пункта меню
        int id = item.getItemId();
        // The up arrow acts as back and is reported as handled. Any other item falls through to
        // the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the saved game selection with the current game and plName values.
     */
    public void sendGame(){
    //Получаем базу данных
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer); //создание класса sql
        SQLiteDatabase dmydatabase = myDBHelper.getWritableDatabase();
        // A null where clause deletes every row, so after the insert the table holds only this
        // selection. Tapping 7 and then 12 leaves just DSector12.
        dmydatabase.delete("myGame", null, null);
        ContentValues cv = new ContentValues();
        cv.put("Game",game);
        cv.put("Game2",plName);
        //Добавление название игры
        dmydatabase.insert("myGame",null,cv);
        // Closing here means each tap opens and shuts its own connection, through the helper built
        // at the start of this call.
        dmydatabase.close();
  }
    /**
     * Returns true without adding any items, so the options menu holds no entries of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}

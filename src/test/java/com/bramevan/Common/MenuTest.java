/*
 * Drives the main menu: each test clicks a button on a newly built StartActivity and follows the
 * intent, dialog or toast that results. The tests cover the rules and about screens, the theme
 * choice saved in preferences and applied again at startup, a backup and restore round trip
 * through the database, and the buy extra. Night mode is global to the process, so it is reset
 * after every test.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.bramevan.Players.PlayersTest;
import com.bramevan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * A new menu is built for each test, because JUnit creates a new instance for every test
     * method.
     */
    private StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void rulesEntryShowsHowToUseTheApp() {
        menu.findViewById(R.id.btn_rules).performClick();
        // The click gives an intent rather than a running screen, so the rules screen is built
        // from that intent.
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ViewGroup page = (ViewGroup) rules.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals(rules.getString(R.string.rules_start), ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void aboutCopiesTheId() {
        menu.findViewById(R.id.btn_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // Clicking the third child of the id row puts the id on the clipboard.
        about.<ViewGroup>findViewById(R.id.ll_id_number).getChildAt(2).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("initialID", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void themeIsSavedAndAppliedOnTheNextStart() throws Exception {
        OpenScreens.forget();
        menu.findViewById(R.id.btn_theme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_theme_dark).performClick();
        assertEquals("dark", menu.getSharedPreferences("mysettings", Context.MODE_PRIVATE).getString("Theme", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // With the global mode cleared, the splash screen has to read the theme choice from
        // preferences, as it would on a fresh start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);  // a new process
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Polls at most 50 times, 50 ms apart, which is about 2.5 seconds in all.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(50);  // let the splash hand over before the test ends
        }
    }

    @Test
    public void restoreBringsBackAPlayerDeletedAfterTheBackup() {
        ContentValues player = new ContentValues();
        player.put("PlName", "Ann");
        new MyDBHelper(menu, MyDBHelper.dbVer).getWritableDatabase().insert("Players_table", null, player);

        menu.findViewById(R.id.btn_backup).performClick();
        // The save dialog's view is the EditText for the backup name, which becomes the file name
        // with a .db ending.
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(save).getView()).setText("club");
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Tasks posted to the main looper run before the toast and the file are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Backup saved", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/Darts/club.db").exists());

        // The table is emptied after the backup, so the restore must bring the row back from the
        // file.
        new MyDBHelper(menu, MyDBHelper.dbVer).getWritableDatabase().delete("Players_table", null, null);
        menu.findViewById(R.id.btn_restore).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter files = choose.getListView().getAdapter();
        assertEquals("club.db", files.getItem(0));
        shadowOf(choose).clickOnItem(0);
        assertEquals("Backup restored", ShadowToast.getTextOfLatestToast());
        // After the restore the table holds exactly the one player written before the backup.
        assertEquals(List.of("Ann"), PlayersTest.column(menu, "Players_table", "PlName"));
    }

    @Test
    public void buyAnswersUnpaid() {
        // A start intent whose buy extra carries a success value still gives the failure toast and
        // leaves the paid flag false.
        Intent buy = new Intent(menu, StartActivity.class).putExtra("buy_key", "buy_OK");
        Robolectric.buildActivity(StartActivity.class, buy).setup();
        assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
        assertFalse(StartActivity.iGotMoney);
    }
}

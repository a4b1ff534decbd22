/*
 * Drives the game setup screen end to end. Each test opens it from the main-menu entry tagged with
 * the game name, sets spinners and switches, presses OK, then checks the started game intent, the
 * new-game row in that game's table, the game and variant recorded in myGame, and the choices
 * saved to preferences. The helpers read tables through new database handles, so each check sees
 * what the screen committed. Refusals are checked by the toast text and by the lack of a started
 * activity or a stored row.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bramevan.BigRound.TabFragment1_br;
import com.bramevan.Players.PlayersActivity;
import com.bramevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NameActivityTest {

    /**
     * Preferences looked up by name are shared across contexts in one app, so this object reads
     * what the setup screen writes.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences settings = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

    /**
     * Players are inserted directly into Players_table, which fills the setup screen's name
     * spinners.
     */
    void addPlayers(String... names) {
        SQLiteDatabase db = new MyDBHelper(context, MyDBHelper.dbVer).getWritableDatabase();
        for (String name : names) {
            ContentValues cv = new ContentValues();
            cv.put("PlName", name);
            db.insert("Players_table", null, cv);
        }
        db.close();
    }

    // the game's entry in the main menu opens its setup
    NameActivity open(String game) {
        // A new menu is built on each call, so every open gives a new setup screen that reads the
        // current players and saved preferences.
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.start_menu).findViewWithTag(game).performClick();
        Intent setup = shadowOf(menu).getNextStartedActivity();
        assertEquals(NameActivity.class.getName(), setup.getComponent().getClassName());
        return Robolectric.buildActivity(NameActivity.class, setup).setup().get();
    }

    void select(NameActivity setup, int id, int position) {
        ((Spinner) setup.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This helper only switches a control on; the one switch turned off is set directly in the
     * test.
     */
    void check(NameActivity setup, int id) {
        ((SwitchCompat) setup.findViewById(id)).setChecked(true);
    }

    // OK: the game it opens and its extras
    Intent ok(NameActivity setup) {
        setup.findViewById(R.id.btnOK).performClick();
        Intent game = shadowOf(setup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        return game;
    }

    ContentValues lastRow(String table) {
        SQLiteDatabase db = new MyDBHelper(context, MyDBHelper.dbVer).getReadableDatabase();
        ContentValues row = new ContentValues();
        // Reads the whole table and copies its last row; an empty table gives an empty
        // ContentValues, which the refusal test checks as size 0.
        try (Cursor c = db.query(table, null, null, null, null, null, null)) {
            if (c.moveToLast()) DatabaseUtils.cursorRowToContentValues(c, row);
        }
        db.close();
        return row;
    }

    boolean continueShown(NameActivity setup) {
        // Builds the options menu off-screen to check whether the continue item is visible.
        RoboMenu menu = new RoboMenu(setup);
        setup.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_continue_game).isVisible();
    }

    String myGame() {
        ContentValues row = lastRow("myGame");
        // Joined as game/variant, for example x01/x01dbl for a paired x01 game against the
        // computer.
        return row.getAsString("Game") + "/" + row.getAsString("Game2");
    }

    @Test
    public void emptyOrRepeatedPlayersAreRefused() {
        NameActivity setup = open("Scores");
        // With no players, continue is hidden and OK is refused.
        assertFalse(continueShown(setup));
        setup.findViewById(R.id.btnOK).performClick();
        assertEquals("Add players first", ShadowToast.getTextOfLatestToast());

        addPlayers("Bob", "ann");
        setup = open("Scores");
        // The players were added in one order, yet the first spinner shows the name added last;
        // choosing position 0 in the second spinner then repeats that name.
        select(setup, R.id.spinnerMode, 1);
        assertEquals("ann", ((Spinner) setup.findViewById(R.id.etName1)).getSelectedItem());
        select(setup, R.id.etName2, 0);
        setup.findViewById(R.id.btnOK).performClick();
        assertEquals("The player ann is chosen twice", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setup).getNextStartedActivity());
        // The refusal must store no row at all.
        assertEquals(0, lastRow("Training_table").size());
    }

    @Test
    public void x01PairsWithTheComputerThenThreePlayers() {
        addPlayers("Ann", "Bob", "Cid");
        NameActivity setup = open("x01");
        select(setup, R.id.spinnerMode, 1);
        // Mode 1 with the computer switch on pairs each player with a computer, which puts four
        // names in the row.
        check(setup, R.id.checkBoxComp);
        check(setup, R.id.checkBoxFirstTo);
        select(setup, R.id.spFirstTo, 2);
        select(setup, R.id.spScore, 2);
        Intent game = ok(setup);                    // the two computers start on different levels
        assertEquals("1", game.getStringExtra("hOn_x01"));
        assertEquals("x01/x01dbl", myGame());
        ContentValues row = lastRow("x01_table");
        // The score spinner at position 2 gives 301, stored both as GameType and as the second
        // side's remaining score.
        assertEquals("Ann Bot 1 Cid Bot 4", row.getAsString("Pl1Name") + " " + row.getAsString("Pl2Name") + " "
                + row.getAsString("Pl12Name") + " " + row.getAsString("Pl22Name"));
        assertEquals("1 1 1 301 301 1 1", row.getAsString("NewGame") + " " + row.getAsString("Comp") + " " + row.getAsString("CompLevel")
                + " " + row.getAsString("GameType") + " " + row.getAsString("Player2Res") + " " + row.getAsString("Pair") + " " + row.getAsString("DO"));
        // First-to on at level 2, the second computer at level 4 and a cleared continue flag for
        // the three-player game are saved for the next open.
        assertEquals("1 2 4 0", settings.getString("firstToOn_state_x01", "") + " " + settings.getString("firstToLvl_state_x01", "")
                + " " + settings.getString("compLvl2_state_x01", "") + " " + settings.getString("continueGame_state_x01_3pl", ""));

        setup = open("x01");
        // When setup opens again, the computer switch is restored from the saved choice.
        assertTrue(((SwitchCompat) setup.findViewById(R.id.checkBoxComp)).isChecked());
        select(setup, R.id.spinnerMode, 2);
        // Mode 2 means three players, and the first-thrower spinner at position 2 is stored as
        // First 3.
        select(setup, R.id.spFirst, 2);
        ok(setup);
        assertEquals("x01/3pl", myGame());
        row = lastRow("x01_3_table");
        assertEquals("Ann Bob Cid 301 3", row.getAsString("Pl1Name") + " " + row.getAsString("Pl2Name") + " "
                + row.getAsString("Pl3Name") + " " + row.getAsString("Player3Res") + " " + row.getAsString("First"));

        // the unfinished game continues from its saved state
        assertTrue(continueShown(setup));
        shadowOf(setup).clickMenuItem(R.id.action_continue_game);
        // Continuing sets the three-player continue flag to 1 before the game screen starts.
        assertEquals("1", settings.getString("continueGame_state_x01_3pl", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drillsSectorWithShadowAndBigRound() {
        addPlayers("Ann", "Bob");
        NameActivity setup = open("Sector");
        // Position 19 of the sector spinner selects sector 20.
        select(setup, R.id.spSector, 19);
        select(setup, R.id.spinnerMode, 1);
        // With checkBoxPws on, the second name spinner is hidden and the row stores Best in the
        // second player's slot while counting one player.
        check(setup, R.id.checkBoxPws);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(setup.findViewById(R.id.etName2).isShown());
        check(setup, R.id.checkBoxHotkeys);
        assertEquals("1", ok(setup).getStringExtra("hOn"));
        assertEquals("Sector20/Sector202", myGame());
        ContentValues row = lastRow("Training_table");
        assertEquals("Sector20 Ann Best 1 1", row.getAsString("GameType") + " " + row.getAsString("Pl1Name") + " "
                + row.getAsString("Pl2Name") + " " + row.getAsString("numPlayers") + " " + row.getAsString("NewGame"));
        assertEquals("Yes Best", settings.getString("pwsOn_state_BR", "") + " " + settings.getString("pwsMode_state_BR", ""));

        // Help records the start variant in myGame before opening the rules, and continue puts the
        // game variant back.
        shadowOf(setup).clickMenuItem(R.id.action_help);
        assertEquals("Sector20/Sector_Start", myGame());
        assertEquals(RulesActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        shadowOf(setup).clickMenuItem(R.id.action_continue_game);
        assertEquals("Sector20/Sector202", myGame());

        // the 1-player game screen takes the new game's row and starts its first round
        setup = open("Scores");
        select(setup, R.id.spinnerMode, 0);
        // The game screen is built from OK's intent and the Big Round tab is attached by hand; the
        // tab reads the newest row, shows its player and resets NewGame to 0.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ok(setup)).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabFragment1_br()).commitNow();
        assertEquals("Ann", ((TextView) main.findViewById(R.id.editText2)).getText().toString());
        row = lastRow("Training_table");
        assertEquals("Scores 0 -", row.getAsString("GameType") + " " + row.getAsString("NewGame") + " " + row.getAsString("Hist"));
        shadowOf(Looper.getMainLooper()).idle();

        setup = open("BigRound");
        select(setup, R.id.spinnerMode, 2);
        select(setup, R.id.spStartSector, 4);
        ((SwitchCompat) setup.findViewById(R.id.checkBoxBull)).setChecked(false);
        // Position 0 for the third player repeats the first player, so OK is refused until a third
        // player exists.
        select(setup, R.id.etName3, 0);
        setup.findViewById(R.id.btnOK).performClick();
        assertEquals("The player Ann is chosen twice", ShadowToast.getTextOfLatestToast());
        addPlayers("Cid");
        setup.findViewById(R.id.add_players).performClick();
        Intent players = shadowOf(setup).getNextStartedActivity();
        assertEquals(PlayersActivity.class.getName(), players.getComponent().getClassName());
        // After returning from the players screen, the newly added player can be chosen at
        // position 2 of the third spinner.
        shadowOf(setup).receiveResult(players, 0, null);
        select(setup, R.id.etName3, 2);
        ok(setup);
        assertEquals("BigRound/BigRound36", myGame());
        row = lastRow("Training_table");
        assertEquals("BR Cid 3 0", row.getAsString("GameType") + " " + row.getAsString("Pl3Name") + " " + row.getAsString("numPlayers")
                + " " + row.getAsString("AntiStress"));
        assertEquals("0 No", settings.getString("useBull_state", "") + " " + settings.getString("pwsOn_state_BR", ""));
        // Start-sector position 4 is saved as 4 in a separate preferences file.
        assertEquals(4, context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("SavedSectorsLvlBR", 0));
    }

    @Test
    public void checkoutTrainingAndDdv() {
        addPlayers("Ann", "Bob", "Cid");
        NameActivity setup = open("CheckTR");
        select(setup, R.id.spinnerMode, 2);
        // Position 98 of From and 68 of To come back as 70 and 100 in preferences and as the range
        // 70-100 in GameType.
        select(setup, R.id.spFrom, 98);
        select(setup, R.id.spTo, 68);
        check(setup, R.id.checkBoxRandom);
        ok(setup);
        assertEquals("CheckTR/CheckTR36", myGame());
        ContentValues row = lastRow("Check_Training_table");
        assertEquals("70-100 3 Cid", row.getAsString("GameType") + " " + row.getAsString("numPlayers") + " " + row.getAsString("Pl3Name"));
        assertEquals("70 100 Yes", settings.getInt("SavedNumberFrom_ct", 0) + " " + settings.getInt("SavedNumberTo_ct", 0)
                + " " + settings.getString("randomOn_state", ""));

        setup = open("DDV");
        // The anti-stress switch is stored as AntiStress 1 in a one-player row.
        check(setup, R.id.checkBoxAntiStress);
        ok(setup);
        assertEquals("DDV/DDV", myGame());
        row = lastRow("Training_table");
        assertEquals("DDV Ann 1 1", row.getAsString("GameType") + " " + row.getAsString("Pl1Name") + " "
                + row.getAsString("numPlayers") + " " + row.getAsString("AntiStress"));
        // Help records DDV_Start as the variant.
        shadowOf(setup).clickMenuItem(R.id.action_help);
        assertEquals("DDV/DDV_Start", myGame());
    }
}

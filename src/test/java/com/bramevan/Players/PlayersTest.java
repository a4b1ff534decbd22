/*
 * Runs the players screen as a user would, reached from the main menu: players are added through a
 * dialog, the list is sorted, a player is renamed with a tap and another deleted with a left
 * swipe. Each step is checked on the visible rows, read by rows, and on database columns, read by
 * column. A rename starts the screen again through a new intent, so the test rebuilds the activity
 * from it and reads the list afresh.
 */
package com.bramevan.Players;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Test
    public void addRenameDeleteAndSortFromTheMenu() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.btn_players).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        // The players screen is built from the intent the menu button started.
        PlayersActivity players = Robolectric.buildActivity(PlayersActivity.class, open).setup().get();

        add(players, "Bob");
        add(players, "ann");
        // Adding Bob a second time is refused with a toast, and its dialog stays open until
        // dismissed.
        add(players, "Bob");
        assertEquals("This player already exists", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        // ann is listed before Bob even though ascending character order, where B is 66 and a is
        // 97, would list Bob first.
        assertEquals(List.of("1. ann", "2. Bob"), rows(players));

        shadowOf(players).clickMenuItem(R.id.sort_by_date);
        // Date order follows when each player was added, so Bob comes first.
        assertEquals(List.of("1. Bob", "2. ann"), rows(players));

        // rename: tap the row; an empty name is refused; the games keep up with the new name
        ContentValues game = new ContentValues();
        // A game row naming Bob, to check that the rename reaches x01_table as well.
        game.put("Pl1Name", "Bob");
        new MyDBHelper(players, MyDBHelper.dbVer).getWritableDatabase().insert("x01_table", null, game);
        RecyclerView list = players.findViewById(R.id.my_recycler_view);
        // Row 0 is Bob in the date order.
        list.getChildAt(0).performClick();
        // Confirming with the name field still empty is refused with a toast, and the dialog stays
        // open for the next try.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_d3_3).performClick();
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.editTextPlayer).setText("Bea");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_d3_3).performClick();
        // The rename starts a fresh PlayersActivity, built here from that intent; date order is
        // kept, with Bea in Bob's place.
        players = Robolectric.buildActivity(PlayersActivity.class, shadowOf(players).getNextStartedActivity()).setup().get();
        assertEquals(List.of("1. Bea", "2. ann"), rows(players));
        assertEquals(List.of("Bea"), column(players, "x01_table", "Pl1Name"));

        // swipe "ann" left, then confirm
        list = players.findViewById(R.id.my_recycler_view);
        View row = list.getChildAt(1);
        // The swipe runs along the vertical middle of the second row, ann.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The swipe starts 10 pixels from the right edge and moves left a tenth of the list width
        // every 10 ms for ten steps, then lifts at x 0 after 110 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, list.getWidth() - 10 - i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // Two seconds of looper time let the swipe settle before the confirmation dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_d3_3).performClick();
        // Confirming the swipe's dialog leaves only Bea in Players_table.
        assertEquals(List.of("Bea"), column(players, "Players_table", "PlName"));
    }

    /**
     * Reads one column of every row of a table in id order. A column the table lacks gives index
     * -1, and getString then throws. The cursor is closed only when the loop ends without an
     * exception.
     */
    public static List<String> column(Context context, String table, String column) {
        List<String> names = new ArrayList<>();
        Cursor c = new MyDBHelper(context, MyDBHelper.dbVer).getReadableDatabase().query(table, null, null, null, null, null, "id");
        while (c.moveToNext()) {
            names.add(c.getString(c.getColumnIndex(column)));
        }
        c.close();
        return names;
    }

    /**
     * Opens the add dialog from the menu, types the name, confirms, and idles the looper so the
     * list is updated before the next step.
     */
    private void add(PlayersActivity players, String name) {
        shadowOf(players).clickMenuItem(R.id.action_add_players);
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.editTextPlayer).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_d3_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending list updates are laid out; only rows laid out as children are read,
     * so rows scrolled out of view would be missed.
     */
    private List<String> rows(PlayersActivity players) {
        RecyclerView list = players.findViewById(R.id.my_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}

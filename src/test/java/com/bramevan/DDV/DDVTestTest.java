/*
 * Plays a one-player DDV test through its game fragment, then checks the stored result row and the
 * statistics fragment. The game is picked by writing DDV into myGame before a new game is set up,
 * and 67 rounds are entered with only the first dart scoring. Once the end dialog is confirmed,
 * the Hist row must hold the accuracy, index and hit count that the statistics tab then displays.
 */
package com.bramevan.DDV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bramevan.CheckTraining.GameScreenTest;
import com.bramevan.Common.Constants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DDVTestTest extends GameScreenTest {

    @Test
    public void sixtySevenRoundsGiveAccuracyAndIndexOnTheChart() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new MyDBHelper(context, MyDBHelper.dbVer).getWritableDatabase();
        ContentValues g = new ContentValues();
        g.put("Game", "DDV");
        g.put("Game2", "DDV");
        db.insert("myGame", null, g);
        newGame(db, "Training_table", "DDV");

        TabFragment1_DDV test = show(new TabFragment1_DDV());
        // Before any round the counter reads 0 of the 200 darts.
        assertEquals("0 / 200", text(test, R.id.textViewPl2In));
        for (int round = 1; round <= 67; round++) {
            click(test, R.id.btn1);                // first dart in T20, the others out
            if (round == 1) assertEquals("T20", text(test, R.id.tv_btn1));
            // Cleared before every OK tap so that no tap is measured against the time of the one
            // before it.
            Constants.lastClickTime = 0;
            click(test, R.id.btnOk);
        }
        assertEquals("67", text(test, R.id.textViewPl2Res));

        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ann -  Points:  67", ((TextView) end.findViewById(R.id.text_d3_pldart)).getText().toString());
        // Confirming the end dialog leaves the Hist = 1 row for DDV in Training_table that is read
        // back below.
        end.findViewById(R.id.btn_d3_3).performClick();

        try (Cursor r = db.query("Training_table", null, "GameType = ? AND Hist = ?", new String[]{"DDV", "1"}, null, null, null)) {
            assertTrue(r.moveToFirst());
            assertEquals(33.5, r.getDouble(r.getColumnIndex("Player2Res")), 0);   // 67 hits of 200 darts
            assertEquals(1.1, r.getDouble(r.getColumnIndex("Player3Res")), 0);   // the DDV index
            assertEquals(67, r.getInt(r.getColumnIndex("Player2In")));           // first dart only
        }

        // The statistics tab reads the same stored result back: the index, the hit rate with a
        // percent sign and the first-dart hit count.
        TabFragment3_DDV stat = show(new TabFragment3_DDV());
        assertEquals("1.1", text(stat, R.id.point3pl2));
        assertEquals("33.5%", text(stat, R.id.pointpl2));
        assertEquals("67", text(stat, R.id.s2pl2));
        Bitmap chart = ((BitmapDrawable) ((ImageView) stat.getView().findViewById(R.id.ddvImage)).getDrawable()).getBitmap();
        assertEquals(481, chart.getWidth());
        assertEquals(437, chart.getHeight());
    }
}

/*
 * Checks that the three rank functions turn a score into a rank label read from the app's
 * resources, and return an empty string just below the lowest tested rank.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bramevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonCostantsRankTest {

    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void ranksChangeAtTheirThresholds() {
        // Each pair sits on either side of a threshold: 750 gives the top rank and 749 drops one
        // step, while 249, one below the lowest tested rank at 250, gives no rank at all.
        assertEquals(c.getString(R.string.br_kms), CommonCostants.rankBR(750));
        assertEquals(c.getString(R.string.br_1r), CommonCostants.rankBR(749));
        assertEquals(c.getString(R.string.br_3u), CommonCostants.rankBR(250));
        assertEquals("", CommonCostants.rankBR(249));

        assertEquals(c.getString(R.string.br_kms), CommonCostants.rankS20(720));
        assertEquals(c.getString(R.string.br_3r), CommonCostants.rankS20(460));
        assertEquals(c.getString(R.string.br_2u), CommonCostants.rankS20(360));
        assertEquals("", CommonCostants.rankS20(359));

        assertEquals(c.getString(R.string.br_kms), CommonCostants.rankScores(760));
        assertEquals(c.getString(R.string.br_1u), CommonCostants.rankScores(509));
        assertEquals(c.getString(R.string.br_3u), CommonCostants.rankScores(390));
        assertEquals("", CommonCostants.rankScores(389));
    }
}

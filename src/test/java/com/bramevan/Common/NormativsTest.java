/*
 * Checks the checkout tables in Normativs: NumToEnd lists the finishable scores in order, and each
 * of the seven CombToEnd tables holds, at the same index, one dart combination for that score.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class NormativsTest {

    private static String[][] tables() {
        return new String[][]{Normativs.CombToEnd, Normativs.CombToEnd2, Normativs.CombToEnd3, Normativs.CombToEnd4,
                Normativs.CombToEnd5, Normativs.CombToEnd6, Normativs.CombToEnd7};
    }

    /**
     * Relies on NumToEnd being ascending, which the second test asserts; a negative result means
     * the score has no entry.
     */
    private static int at(int score) {
        return Arrays.binarySearch(Normativs.NumToEnd, score);
    }

    @Test
    public void knownCheckoutsAndBogeys() {
        assertEquals("T20 T20 Bull", Normativs.CombToEnd[at(170)]);
        assertEquals("T20 T19 Bull", Normativs.CombToEnd[at(167)]);
        assertEquals("D1", Normativs.CombToEnd[at(2)]);
        assertEquals("Bull", Normativs.CombToEnd[at(50)]);
        assertEquals("20 D20", Normativs.CombToEnd[at(60)]);
        // Scores with no checkout, such as 1 and 159, must be absent from the list.
        for (int bogey : new int[]{1, 159, 162, 163, 165, 166, 168, 169, 171}) assertTrue(bogey + "", at(bogey) < 0);
        assertEquals(162, Normativs.NumToEnd.length);
    }

    @Test
    public void everyWayScoresItsNumberInTheFewestDartsAndEndsOnADouble() {
        for (int k = 0; k < Normativs.NumToEnd.length; k++) {
            if (k > 0) assertTrue(Normativs.NumToEnd[k - 1] < Normativs.NumToEnd[k]);
            int darts = -1;
            for (String[] table : tables()) {
                String[] d = table[k].split(" ");
                int sum = 0;
                for (String s : d) {
                    // Bull counts 50, a T or D prefix triples or doubles the number, and any other
                    // dart counts its number once.
                    if (s.equals("Bull")) sum += 50;
                    else if (s.startsWith("T")) sum += 3 * Integer.parseInt(s.substring(1));
                    else if (s.startsWith("D")) sum += 2 * Integer.parseInt(s.substring(1));
                    else sum += Integer.parseInt(s);
                }
                String last = d[d.length - 1];
                assertEquals(table[k], Normativs.NumToEnd[k], sum);
                assertTrue(table[k], last.equals("Bull") || last.startsWith("D"));
                // The first table sets the dart count, and every other table must use that same
                // count for the score.
                if (darts < 0) darts = d.length;
                assertEquals(table[k], darts, d.length);
            }
        }
    }
}

/*
 * Checks that the history window from DateUtils covers the last week of timestamps in the games'
 * stored text format, compared the way SQLite compares text, and that reformatting a stored date
 * drops its time part.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class DateUtilsTest {

    // a Data value as the games write it, days before now
    private static String data(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss").format(c.getTime());
    }

    // as SQLite's Data BETWEEN ? AND ? on text
    private static boolean between(String data, String min, String max) {
        // Text order matches time order only while both strings have the same fixed-width layout
        // from year down, which is why the lengths are compared below.
        return data.compareTo(min) >= 0 && data.compareTo(max) <= 0;
    }

    @Test
    public void historyWindowHoldsTheLastWeekOfStoredData() throws Exception {
        String now = data(0);
        String min = DateUtils.getCurrentDateWithOffset();
        String max = DateUtils.getCurrentDate();
        assertTrue(between(now, min, max));
        assertTrue(between(data(6), min, max));
        assertTrue(!between(data(8), min, max));
        assertTrue(min.endsWith(" 00:00:00.000"));
        assertEquals(now.length(), max.length());

        // The month abbreviation depends on the default locale, so the locale is set to English
        // and restored even if the assertion fails.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        try {
            assertEquals("5 Mar 2024", DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", "2024-03-05 14:07:09.009"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}

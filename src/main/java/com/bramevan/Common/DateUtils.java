package com.bramevan.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Dates in the form the games write the Data column in, "yyyy-MM-dd HH:mm:ss.sss",
 * so that they compare as text in "Data BETWEEN ? AND ?".
 */
public final class DateUtils {

    private static final String DATA_FORMAT = "yyyy-MM-dd HH:mm:ss.sss";
    // days shown by the history tabs of the drills, as the statistics' "Week"
    private static final int HISTORY_DAYS = 7;

    private DateUtils() {
    }

    // now: the upper bound of the history tabs
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATA_FORMAT).format(Calendar.getInstance().getTime());
    }

    // midnight HISTORY_DAYS days ago: the lower bound of the history tabs
    public static String getCurrentDateWithOffset() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -HISTORY_DAYS);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new SimpleDateFormat(DATA_FORMAT).format(calendar.getTime());
    }

    // e.g. ("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", "2024-03-05 14:07:09.009") -> "5 Mar 2024"; text after the pattern is ignored
    public static String formatDateFromDateString(String inputDateFormat, String outputDateFormat, String inputDate) throws ParseException {
        return new SimpleDateFormat(outputDateFormat).format(new SimpleDateFormat(inputDateFormat).parse(inputDate));
    }
}

package common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the server takes them (yyyy-MM-dd, yyyy-MM-dd HH:mm:ss) and as the screens show them.
 */
public class DateUtils {
    private static final String API_DATE = "yyyy-MM-dd";
    private static final String API_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_DATE = "dd MMM yyyy";

    private static String format(Calendar calendar, String pattern) {
        return calendar == null ? null : new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** The API date of the calendar, null for null. */
    public static String formatDate(Calendar calendar) {
        return format(calendar, API_DATE);
    }

    /** An API date (or date-time) shown as e.g. "05 Mar 2024"; text that does not parse is returned as is. */
    public static String formatDate(String apiDate) {
        if (apiDate == null || apiDate.length() < API_DATE.length()) return apiDate;
        try {
            SimpleDateFormat parser = new SimpleDateFormat(API_DATE, Locale.US);
            return new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(parser.parse(apiDate.substring(0, API_DATE.length())));
        } catch (ParseException e) {
            return apiDate;
        }
    }

    public static String formatDateTime(Calendar calendar) {
        return format(calendar, API_DATE_TIME);
    }

    public static String getStartOfDay(Calendar day) {
        return format(day, API_DATE) + " 00:00:00";
    }

    public static String getEndOfDay(Calendar day) {
        return format(day, API_DATE) + " 23:59:59";
    }

    /** Midnight of the first day of the calendar's month. */
    public static Calendar getPeriodStart(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /** The current time for file names, e.g. 20240305_142501. */
    public static String getTimestamp() {
        return format(Calendar.getInstance(), "yyyyMMdd_HHmmss");
    }

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Epoch milliseconds stored as text; null when the text is not a number. */
    public static Long toMillis(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

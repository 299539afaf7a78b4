package com.quadalin.iplus.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the API's UTC timestamps ("2016-03-01T18:30:00Z") and formats them for display in the
 * device's time zone. A value that is empty or can't be read gives "".
 */
public class DateUtils {

    private static SimpleDateFormat apiFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(String apiDate, String pattern) {
        Date date = parseDate(apiDate);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Returns null for a value that can't be read.
     */
    public static Date parseDate(String apiDate) {
        try {
            return apiFormat().parse(apiDate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(String apiDate) {
        return format(apiDate, "MMM d, yyyy");
    }

    public static String formatTime(String apiDate) {
        return format(apiDate, "MMM d, h:mm a");
    }

    public static String formatMessageTime(String apiDate) {
        return format(apiDate, "h:mm a");
    }

    public static String formatPaymentDate(String apiDate) {
        return format(apiDate, "MM/dd/yyyy");
    }

    public static String formatPeriodLabel(String apiDate) {
        return format(apiDate, "MMMM yyyy");
    }

    public static String currentTimestamp() {
        return apiFormat().format(new Date());
    }
}

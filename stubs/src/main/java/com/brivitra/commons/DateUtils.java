// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/** Date parsing and day counting in the default time zone. */
public final class DateUtils {

    private DateUtils() {
    }

    /** Strict (non-lenient) parse of text with the given SimpleDateFormat pattern. */
    public static Date parseDate(String text, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        return format.parse(text);
    }

    /** Whole calendar days from start's day to end's day; negative when end's day is earlier. */
    public static int daysBetween(Date start, Date end) {
        ZoneId zone = ZoneId.systemDefault();
        return (int) ChronoUnit.DAYS.between(
                start.toInstant().atZone(zone).toLocalDate(),
                end.toInstant().atZone(zone).toLocalDate());
    }
}

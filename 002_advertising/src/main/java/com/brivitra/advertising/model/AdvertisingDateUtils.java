/*
 * Parses and checks advertising date strings ("yyyy-MM-dd") and time strings ("HH:mm:ss"), and
 * turns a day into its last second. checkTime and checkValidDate throw TimeCheckException on bad
 * input, while formatByYyyymmdd and getEndTime return null instead. Each call builds its own
 * SimpleDateFormat.
 */
package com.brivitra.advertising.model;

import com.brivitra.advertising.exception.TimeCheckException;
import com.brivitra.commons.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**广告工具类
 */
public class AdvertisingDateUtils {

    /**
     * Returns the end date at midnight, or null when either time is null or empty. It throws
     * TimeCheckException when a time does not parse or the end day falls before the start day; the
     * same day passes, because daysBetween gives 0.
     */
    public static Date checkTime(String startTime,String endTime){
        Date serveEndTime = null;
        if(endTime!=null&&!"".equals(endTime)&&startTime!=null&&!"".equals(startTime)){
            try {
                // The default formatter is lenient, so out-of-range fields roll over and trailing
                // text is ignored instead of failing.
                serveEndTime = new SimpleDateFormat("yyyy-MM-dd").parse(endTime);
                int days = DateUtils.daysBetween(new SimpleDateFormat("yyyy-MM-dd").parse(startTime),serveEndTime);
                if(days<0){
                    // Not a ParseException, so it escapes the catch below and keeps this message.
                    throw new TimeCheckException("结束时间不能小于开始时间");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // The stack trace is printed but the cause is not chained, so callers get only the
                // default message.
                throw new TimeCheckException();
            }
        }
        return  serveEndTime;
    }

    public static Date formatByYyyymmdd(String time){
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static void checkValidDate(String time){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        try {
            // Strict mode rejects "25:00:00" but passes "12:30:00"; trailing text after a valid
            // time still passes.
            format.setLenient(false);
            format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new TimeCheckException();
        }
    }

    public static Date getEndTime(Date endTime){
        String dateStr = getEndTimeToString(endTime);
        Date currentDate = null;
        try {
            // Reparses getEndTimeToString's output, so a time of 08:15 yields 23:59:59 on the same
            // day in the default time zone.
            currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
        return currentDate;
    }

    public static String getEndTimeToString(Date endTime){
        String dateStr = null;
        Calendar  calendar = new GregorianCalendar();
        calendar.setTime(endTime);
        dateStr = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        dateStr += " 23:59:59";
        return dateStr;
    }
}

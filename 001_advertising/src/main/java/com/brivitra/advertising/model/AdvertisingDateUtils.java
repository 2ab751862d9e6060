/*
 * Static helpers that turn date text into Date values with SimpleDateFormat, check that a
 * start/end pair is in order, validate HH:mm text, move a date to 23:59:59, and join weekday lists
 * in Monday-to-Sunday order with "、" after each entry. Each call builds its own SimpleDateFormat,
 * so the methods share no state. Failures are reported in two ways: checkTime and checkValidDate
 * throw TimeCheckException, while the plain parse helpers print the stack trace and return null.
 */
package com.brivitra.advertising.model;

import com.brivitra.advertising.exception.TimeCheckException;
import com.brivitra.commons.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 描述：时间格式转换的工具类
 */
public class AdvertisingDateUtils {
    
    /**
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return Date
     */
    public static Date checkTime(String startTime,String endTime){
        // The result is the end day parsed at midnight in the default time zone, not the end of
        // that day.
        Date serveEndTime = null;
        // Returns null without checking when either time is null or empty.
        if (!(endTime == null || "".equals(endTime) || startTime == null || "".equals(startTime))){

            try {
                // The format is lenient by default, so an out-of-range month or day rolls over
                // into a later date instead of failing.
                serveEndTime = new SimpleDateFormat("yyyy-MM-dd").parse(endTime);
                // Only a negative count from DateUtils.daysBetween rejects the pair.
                int days = DateUtils.daysBetween(new SimpleDateFormat("yyyy-MM-dd").parse(startTime) ,serveEndTime );
                if(days < 0){
                    // The catch below handles only ParseException, so this exception leaves the
                    // method with its message intact.
                    throw new TimeCheckException("结束时间不能小于开始时间");
                }
            } catch (ParseException e) {
                // A time that does not parse is rejected like a bad order.
                e.printStackTrace();
                throw new TimeCheckException();
            }
        }
        return serveEndTime;
    }
    
    
    

    /**
     * @param time 时间的string 格式为:yyyy-MM-dd
     * @return
     */
    public static Date formatByYyyymmdd(String time){
        // Callers must check for null, because a text that does not parse is swallowed here.
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
                 e.printStackTrace();
        }
        return date;
    } 
    
    /**
     * @param time 时间的string 格式为:yyyy-MM-dd HH:mm
     * @return
     */
    public static Date formatByYyyymmddHHmm(String time){
        Date date = null;
        try {
            // DateFormat.parse(String) can stop before the end of the text, so trailing characters
            // after the minutes are ignored rather than rejected.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
        } catch (ParseException e) {
                 e.printStackTrace();
        }
        return date;
    }
    
    
    /**
     * 传入的时间 比如:"11:00" 格式的不对 抛出异常TimeCheckException()
     */
    public static void checkValidDate(String str) {
         // With lenient off, an hour of 25 or a minute of 60 fails. Numeric fields still accept
         // fewer digits, so "9:5" passes. The method returns nothing; a thrown TimeCheckException
         // is its only signal.
         SimpleDateFormat format = new SimpleDateFormat("HH:mm");
         try {
             //严格匹配
             format.setLenient(false);
             //如果传入格式不对就会抛异常
             format.parse(str);
         }catch (ParseException e){
             e.printStackTrace();
             throw new TimeCheckException();
         
         }
    }
    
    
    /**
     * 将结束时间变为当天的23:59:59
     * @param endTime
     * @return
     */
    public static Date getEndTime(Date endTime){  
        // Round-trips through the text built by getEndTimeToString, so the result is the same
        // calendar day at 23:59:59 with zero milliseconds, in the default time zone.
        Date currentDate = null;
        String dateStr = getEndTimeToString(endTime);
        try {
            currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
        return currentDate;
    }
    
    /**
     * 将结束时间变为当天的23:59:59
     * @param endTime
     * @return
     */
    public static String getEndTimeToString(Date endTime){  
        Calendar calendar = new GregorianCalendar();  
        calendar.setTime(endTime);  
        //转换时间格式
        String dateStr =  new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        //加上时间
        dateStr = dateStr + " 23:59:59";
        return dateStr;  
    }
    
    /**
     * @param weekList 星期列表
     * @return  添加顿号的星期列表
     */
    public static StringBuilder weekSort(List<String> weekList){
        // Orders entries Monday to Sunday by the first weekday character each contains, and ends
        // every entry with "、". Example: ["周三","周一"] gives "周一、周三、". Entries with no weekday
        // and repeats of a weekday are left out. A list with no weekday gives just "、".
        StringBuilder week = new StringBuilder();
        // Sorting only runs for two or more entries.
        if(weekList!=null && weekList.size()>1){
            String[] originArrs = new String[weekList.size()];
            weekList.toArray(originArrs);
            String[] destArrs = {"一","二","三","四","五","六","日"};
            String[] tempArrs = new String[originArrs.length];
            int size = 0;
            for(int i=0;i<destArrs.length;i++){
                for(int j=0;j<originArrs.length;j++){
                    // The outer loop over day characters fixes the order. The break keeps only the
                    // first entry that contains each day.
                    if(originArrs[j].indexOf(destArrs[i])>-1){
                        tempArrs[size] = originArrs[j];
                        size++;
                        break;
                    }
                }
            }
            // copyOf trims the unfilled slots, so only matched entries are appended.
            for(String tempArr: Arrays.copyOf(tempArrs, size)){
                week.append(tempArr);
                week.append("、");
            }
            if(size == 0){
                week.append("、");
            }
        }else if(weekList!=null && weekList.size()==1){
            // A single entry is appended as is, without checking for a weekday. A null or empty
            // list falls to the last branch and gives just "、".
            week.append(weekList.get(0));
            week.append("、");
        }else{
            week.append("、");
        }
        return week;
    }
    
    /**
     * @param weekList 星期列表
     * @return  添加顿号的星期列表
     */
    public static StringBuilder weekSortEnglish(List<String> weekList){
        // Works like weekSort, but matches the upper-case English day names that are also the
        // AdvertisingWeek codes. Example: ["FRIDAY","MONDAY"] gives "MONDAY、FRIDAY、". indexOf is
        // case-sensitive, so "Monday" is left out when the list has more than one entry.
        StringBuilder week = new StringBuilder();
        if(weekList!=null && weekList.size()>1){
            String[] originArrs = new String[weekList.size()];
            weekList.toArray(originArrs);
            String[] destArrs = {"MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY","SUNDAY"};
            String[] tempArrs = new String[originArrs.length];
            int size = 0;
            for(int i=0;i<destArrs.length;i++){
                for(int j=0;j<originArrs.length;j++){
                    if(originArrs[j].indexOf(destArrs[i])>-1){
                        tempArrs[size] = originArrs[j];
                        size++;
                        break;
                    }
                }
            }
            for(String tempArr: Arrays.copyOf(tempArrs, size)){
                week.append(tempArr);
                week.append("、");
            }
            if(size == 0){
                week.append("、");
            }
        }else if(weekList!=null && weekList.size()==1){
            // As in weekSort, one entry passes through unchecked, so ["ALL_DAY"] gives "ALL_DAY、".
            week.append(weekList.get(0));
            week.append("、");
        }else{
            week.append("、");
        }
        return week;
    }
    
    

}

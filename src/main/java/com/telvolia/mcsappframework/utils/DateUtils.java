package com.telvolia.mcsappframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Dates are passed as text in one of the patterns below; all formatting uses
 * the Chinese locale (week days read 星期一 ... 星期日).
 */
public final class DateUtils {

    /** 日期 */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PATTERN = DATE_FORMAT;
    public static final String PATTERN_DATE = DATE_FORMAT;
    public static final String FORMAT_DATE = DATE_FORMAT;
    /** 日期时间 */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME = DATE_TIME_FORMAT;
    public static final String DEFAULT_PATTERN = DATE_TIME_FORMAT;
    /** 时间 */
    public static final String FORMAT_TIME = "HH:mm";
    public static final String TIME_PATTERN = FORMAT_TIME;
    /** 月份 */
    public static final String FORMAT_MONTH = "yyyy-MM";
    public static final String MONTH_PATTERN = FORMAT_MONTH;
    /** 星期 */
    public static final String WEEK_PATTERN = "EEEE";

    // patterns tried, in order, when a date text of unknown form is read
    private static final String[] KNOWN_PATTERNS = {DATE_TIME_FORMAT, "yyyy-MM-dd HH:mm", DATE_FORMAT,
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};

    private DateUtils() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return format;
    }

    private static Date parse(String date, String pattern) throws ParseException {
        return formatter(pattern).parse(date);
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getCurrentDate(String pattern) {
        return formatter(pattern).format(new Date());
    }

    /**
     * 格式化 Date、Calendar 或毫秒数
     */
    public static String format(Object date, String pattern) {
        if (date instanceof Calendar) {
            date = ((Calendar) date).getTime();
        }
        return formatter(pattern).format(date);
    }

    public static String format(Object date) {
        return format(date, DATE_FORMAT);
    }

    /**
     * 将日期文本换成 pattern 格式，无法识别时原样返回
     */
    public static String reformat(String date, String pattern) {
        if (date == null) {
            return null;
        }
        for (String known : KNOWN_PATTERNS) {
            try {
                return format(parse(date.trim(), known), pattern);
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    public static Calendar parseCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(parse(date, pattern));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        return calendar;
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss 文本，失败时返回 null
     */
    public static Date parse(String date) {
        try {
            return parse(date, DEFAULT_PATTERN);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long toMillis(Date date) {
        return date == null ? 0L : date.getTime();
    }

    /**
     * 日期加减天数
     */
    public static String addDays(String date, int days, String pattern) {
        return add(date, Calendar.DAY_OF_MONTH, days, pattern);
    }

    /**
     * 月份加减
     */
    public static String addMonths(String date, int months, String pattern) {
        return add(date, Calendar.MONTH, months, pattern);
    }

    private static String add(String date, int field, int amount, String pattern) {
        Calendar calendar = parseCalendar(date, pattern);
        calendar.add(field, amount);
        return format(calendar, pattern);
    }

    /**
     * end 比 start 晚的天数（早则为负）
     */
    public static int daysBetween(String start, String end, String pattern) {
        try {
            Calendar from = dayOf(parse(start, pattern));
            Calendar to = dayOf(parse(end, pattern));
            // whole days; the hour of a daylight saving change is rounded away
            return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Calendar dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * first 比 second 晚的分钟数（早则为负）
     */
    public static int timeDiff(String first, String second, String pattern) {
        try {
            return (int) ((parse(first, pattern).getTime() - parse(second, pattern).getTime()) / (60 * 1000));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 比较两个日期：first 早于、等于、晚于 second 时分别返回 -1、0、1
     */
    public static int compareDate(String first, String second, String pattern) {
        try {
            return parse(first, pattern).compareTo(parse(second, pattern));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * start 不晚于 end（yyyy-MM-dd）
     */
    public static boolean isNotAfter(String start, String end) {
        return isNotAfter(start, end, DATE_FORMAT);
    }

    public static boolean isNotAfter(String start, String end, String pattern) {
        return compareDate(start, end, pattern) <= 0;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1 - 12
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}

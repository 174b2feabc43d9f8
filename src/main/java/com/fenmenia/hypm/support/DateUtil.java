/*
 * Formats times as strings and reads the current Unix time in whole seconds.
 */
package com.fenmenia.hypm.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期帮助类
 */
public class DateUtil {
    /**
     * 默认格式
     */
    public static String defaultPattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按格式获取当前时间
     * @return date
     */
    public static String formatNow(String pattern) {
        Date dt = new Date();
        // Locale.CHINA fixes locale-dependent parts such as month and weekday names, while
        // formatMillis uses the device default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        return formatter.format(dt);
    }

    /**
     * 时间戳
     * @return int
     */
    public static int currentUnixSeconds() {
        // Milliseconds divided by 1000 give whole seconds, which are turned into text and parsed
        // back as an int.
        return Integer.parseInt(System.currentTimeMillis() / 1000 + "");
    }

    /**
     * 格式化date
     * @param millis    毫秒数
     * @param pattern   格式 支持null
     * @return date
     */
    public static String formatMillis(long millis, String pattern){
        Date date=new Date(millis);
        if(pattern==null){
            pattern=defaultPattern;
        }
        SimpleDateFormat dateFormat= new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }
}

/*
 * Static helpers that convert between yyyy-MM-dd text, epoch-second strings and epoch
 * milliseconds. Each builds its own SimpleDateFormat per call, so no formatter state is shared
 * between threads. All results use the device's default time zone.
 */
package com.galtavia.luokewang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 把String类型的年月日转成 Date 再转成字符串
     */
    public static String getStrTime(String cc_time){
        String time = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(cc_time);
            // Date.toString gives the long form, so "2020-01-05" becomes text like "Sun Jan 05
            // 00:00:00 GMT 2020" on a GMT device. A parse failure leaves null.
            time = date.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将时间戳（秒）转为yyyy-MM-dd时间格式
     */
    public static String getYYMMDDStrTime(String cc_time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = Long.valueOf(cc_time);
        // Seconds are multiplied by 1000 to get milliseconds: "86400" becomes 86400000, shown as
        // 1970-01-02 on a UTC device. Non-numeric text throws NumberFormatException.
        String time = sdf.format(new Date(lcc_time * 1000L));
        return time;
    }

    /**
     * 将时间戳（秒）转为yyyy-MM-dd  HH:mm时间格式
     */
    public static String getAllStrTime(String cc_time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        String time = sdf.format(new Date(lcc_time * 1000L));
        return time;
    }

    /**
     * 年月日字符串转换成时间戳（毫秒），解析失败返回0
     */
    public static long getTimeStamp(String time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long time1 = 0;
        try {
            // The date is taken at local midnight. Because a failure also returns 0, a result of 0
            // can't be told apart from 1970-01-01 on a UTC device.
            time1 = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1;
    }

}

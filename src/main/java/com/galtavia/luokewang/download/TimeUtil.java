/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds joined by colons. For
 * example, 3725 gives hour 1 and remainder 125, then minute 2 and second 5, so the result is
 * "01:02:05". Hours of 100 or more print at full width.
 */
package com.galtavia.luokewang.download;

public class TimeUtil {

    public static String seconds2HH_mm_ss(long cnt) {
        long hour = 0;
        long min = 0;
        long sec = 0;
        long temp = cnt % 3600;
        if (cnt >= 3600) {
            hour = cnt / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    min = temp / 60;
                    if (temp % 60 != 0) {
                        sec = temp % 60;
                    }
                } else {
                    sec = temp;
                }
            }
        } else {
            min = cnt / 60;
            if (cnt % 60 != 0) {
                sec = cnt % 60;
            }
        }
        String strHour = hour < 10 ? "0" + hour : "" + hour;
        String strMin = min < 10 ? "0" + min : "" + min;
        String strSec = sec < 10 ? "0" + sec : "" + sec;
        return strHour + ":" + strMin + ":" + strSec;
    }
}

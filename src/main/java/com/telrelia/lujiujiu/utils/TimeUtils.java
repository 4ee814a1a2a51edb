/*
 * Formats a duration in seconds as zero-padded days, hours, minutes and seconds in Chinese units,
 * and parses "yyyy-MM-dd HH:mm:ss" text into a Unix timestamp in seconds.
 */
package com.telrelia.lujiujiu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String timeConversion(long seconds) {
        String time = "";
        long days = 0, hours = 0, minutes = 0;
        // day is the remainder after whole days and h the remainder after whole hours; since a day
        // is a whole number of hours, h also equals the remainder of the post-day value, which the
        // day branch relies on.
        long day = seconds % (60 * 60 * 24);
        long h = seconds % 3600;

        // Example 90061: days = 1, the remainder 3661 gives hours = 1, then h = 61 gives minutes =
        // 1 and seconds = 1, producing "01天01时01分01秒".
        if (seconds >= 60 * 60 * 24) { //如果秒数大于1天
            days = seconds / (60 * 60 * 24);    //天
            if (day != 0) {   //存在时、分、秒
                seconds -= (24 * days * 60 * 60); //天数转化为秒
                if (seconds >= 60 * 60 && seconds < 60 * 60 * 24) {   //1小时以上1天以下
                    hours = seconds / 3600; //小时
                    if (h != 0) {   //存在分、秒
                        if (h >= 60) {  //1分钟以上1小时以下
                            minutes = h / 60;
                            h = h % 60;
                            if (h != 0)    //存在秒
                                seconds = h;
                            else {  //不存在秒
                                seconds = 0;
                            }
                        } else if (h < 60) {  //1分钟以下
                            minutes = 0;
                            seconds = h;
                        }
                    } else {    //不存在分、秒
                        minutes = 0;
                        seconds = 0;
                    }
                } else if (seconds < 60 * 60) {    //1小时以下
                    minutes = seconds / 60;
                    seconds = seconds % 60;
                    if (seconds != 0) {   //存在秒
                    } else {    //不存在秒
                        seconds = 0;
                    }
                }
            } else {    //不存在时分秒
                // An exact number of days, e.g. 172800, yields "02天00时00分00秒".
                hours = 0;
                minutes = 0;
                seconds = 0;
            }
        } else if (seconds >= 60 * 60 && seconds < 60 * 60 * 24) {   //1小时以上不足1天:1-23小时
            hours = seconds / 3600; //小时
            if (h != 0) {   //存在分、秒
                if (h >= 60) {  //1分钟以上1小时以下
                    minutes = h / 60;
                    h = h % 60;
                    if (h != 0)    //存在秒
                        seconds = h;
                    else {  //不存在秒
                        seconds = 0;
                    }
                } else if (h < 60) {  //1分钟以下
                    minutes = 0;
                    seconds = h;
                }
            } else {    //不存在分、秒
                minutes = 0;
                seconds = 0;
            }
        } else if (seconds < 60 * 60) {    //1小时以下
            minutes = seconds / 60;
            seconds = seconds % 60;
            if (seconds != 0) {   //存在秒

            } else {    //不存在秒
                seconds = 0;
            }
        }

        // Parts are padded to two digits only, so 100 or more days print in full, e.g. "100天".
        String dayText = days < 10 ? "0" + days : String.valueOf(days);
        String hourText = hours < 10 ? "0" + hours : String.valueOf(hours);
        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);

        time = dayText + "天" + hourText + "时" + minuteText + "分" + secondText + "秒";
        return time;
    }

    /**
     * 将时间转换为时间戳
     */
    public static Long getStringTimestamp(String dateTime) {
        // Parsing uses the device's default time zone, so the same text gives different timestamps
        // in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateTime);
            // Milliseconds are divided down to whole seconds, dropping any remainder.
            Long tt = date.getTime() / 1000;
            return tt;
        } catch (ParseException e) {
            // Unparseable text returns null; a null argument is not caught here.
            e.printStackTrace();
        }
        return null;
    }
}

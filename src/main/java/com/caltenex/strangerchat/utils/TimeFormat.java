/*
 * Turns a stored millisecond timestamp into a short chat-style label relative to the current
 * moment. Each label method formats both the timestamp and the current time with the same
 * string-resource pattern, then cuts year, month, day, hour and minute out of fixed character
 * offsets. It then walks a branch ladder: a different year gives the full date, the same day gives
 * hour:minute, one or two days back give yesterday or the day before, and older dates give
 * month-day. The three methods differ only in where hour:minute is appended and whether a weekday
 * name covers three to seven days back.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;

import com.caltenex.strangerchat.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 时间格式化工具类
 */
public class TimeFormat {
    /**
     * Used only to read the date pattern and the weekday names from string resources.
     */
    private Context mContext;
    /**
     * Epoch milliseconds of the chat record being labelled; it is fixed at construction, while the
     * comparison time is read fresh on every call.
     */
    private long mTimeStamp;

    public TimeFormat(Context context, long timeStamp){
        super();
        this.mContext = context;
        this.mTimeStamp = timeStamp;
    }
    /**
     * Shortest label: the same day gives hour:minute only, while yesterday/day-before words,
     * weekday names and month-day carry no time.
     */
    public String getTime() {
        Date d = new Date(mTimeStamp);
        // The parsing assumes the resource pattern puts the year at offsets 0-3, month at 5-6, day
        // at 8-9, hour at 11-12 and minute at 14-15, as a yyyy-MM-dd HH:mm layout does; a shorter
        // result throws StringIndexOutOfBoundsException.
        String toDays = format(d, mContext.getString(R.string.jmui_time_format_accuracy));
        // 聊天记录时间
        int voiceYear = Integer.parseInt(toDays.substring(0, 4));
        // Month and day become ints, so "03" shows as 3 in labels, while hour and minute stay
        // strings and keep their leading zero.
        int voiceMonth = Integer.parseInt(toDays.substring(5, 7));
        int voiceDay = Integer.parseInt(toDays.substring(8, 10));
        String voiceHour = toDays.substring(11, 13);
        String voiceMinute = toDays.substring(14, 16);

        // 当前时间
        long currentTime = System.currentTimeMillis() / 1000;
        // currentTime is whole seconds, so multiplying it back by 1000 drops the millisecond part
        // of now before it is formatted.
        String nowTime = format(new Date(currentTime * 1000), mContext.getString(R.string.jmui_time_format_accuracy));
        int nowYear = Integer.parseInt(nowTime.substring(0, 4));
        int nowMonth = Integer.parseInt(nowTime.substring(5, 7));
        int nowDay = Integer.parseInt(nowTime.substring(8, 10));
        String nowHour = nowTime.substring(11, 13);
        String nowMinute = nowTime.substring(14, 16);
        String time = "";

        //day相差总天数 hour相差总小时数  minute相差总分钟数 second相差总秒数
        long day = (currentTime * 1000 - mTimeStamp) / (1000 * 60 * 60 * 24) ;
        long hour = (currentTime * 1000 - mTimeStamp) / (1000 * 60 * 60);
        long minute = (currentTime * 1000 - mTimeStamp) / (1000 * 60);
        long second = (currentTime * 1000 - mTimeStamp) / 1000;
        // Any difference in year gives year-month-day whatever the day gap, so a record from the
        // last day of one year seen on the first day of the next takes this branch.
        if (voiceYear != nowYear) {
            time = voiceYear + "-" + voiceMonth + "-" + voiceDay;
        } else if (voiceYear == nowYear) {
            if (voiceMonth == nowMonth) {
                if (voiceDay == nowDay) {
                    time = voiceHour + ":" + voiceMinute;
                } else if (nowDay - voiceDay == 1) {
                    time = "昨天";
                } else if (nowDay - voiceDay == 2) {
                    time = "前天";
                } else if (nowDay - voiceDay > 2 && nowDay - voiceDay < 8) {
                    // A gap of 3 to 7 days within the same month shows the record's weekday;
                    // java.util.Date.getDay returns 0 for Sunday through 6 for Saturday, so 0
                    // reaches the final else.
                    int day2 = d.getDay();
                    if (day2 == 1) {
                        time = mContext.getString(R.string.jmui_monday);
                    } else if (day2 == 2) {
                        time = mContext.getString(R.string.jmui_tuesday);
                    } else if (day2 == 3) {
                        time = mContext.getString(R.string.jmui_wednesday);
                    } else if (day2 == 4) {
                        time = mContext.getString(R.string.jmui_thursday);
                    } else if (day2 == 5) {
                        time = mContext.getString(R.string.jmui_friday);
                    } else if (day2 == 6) {
                        time = mContext.getString(R.string.jmui_saturday);
                    } else {
                        time = mContext.getString(R.string.jmui_sunday);
                    }
                } else {
                    // Reached when the same-month gap is 8 or more days, or when the record day is
                    // later than today; for example voiceMonth 3 and voiceDay 5 give 3-5.
                    time = voiceMonth + "-" + voiceDay;
                }
            } else if (nowMonth - voiceMonth > 1) {
                // Two or more months back is shown as month-day at once; a gap of exactly one
                // month (or a record month after now) drops into the month-length checks below.
                time = voiceMonth + "-" + voiceDay;
            } else if (voiceMonth == 3 || voiceMonth == 1 || voiceMonth == 5 || voiceMonth == 7 || voiceMonth == 8
                    || voiceMonth == 10 || voiceMonth == 12) {
                // The record's month has 31 days. Record day 31 seen on day 1 is yesterday, and
                // day 30 on day 1 or day 31 on day 2 is the day before. For example voiceMonth 3,
                // voiceDay 30 and nowDay 1 give the day-before label.
                if (nowDay == 1 && voiceDay == 30) {
                    time = "前天";
                } else if (nowDay == 1 && voiceDay == 31) {
                    time = "昨天";
                } else if (nowDay == 2 && voiceDay == 31) {
                    time = "前天";
                } else {
                    time = voiceMonth + "-" + voiceDay;
                }
            } else if (voiceMonth == 2) {
                // February is treated as ending on day 28: day 28 seen on day 1 is yesterday, day
                // 27 on day 1 or day 28 on day 2 is the day before, and day 29 falls to month-day.
                if ((nowDay == 1 && voiceDay == 27) || (nowDay == 2 && voiceDay == 28)) {
                    time = "前天";
                } else if (nowDay == 1 && voiceDay == 28) {
                    time = "昨天";
                } else {
                    time = voiceMonth + "-" + voiceDay;
                }
            } else if (voiceMonth == 4 || voiceMonth == 6 || voiceMonth == 9 || voiceMonth == 11) {
                // The record's month has 30 days: day 30 seen on day 1 is yesterday, and day 29 on
                // day 1 or day 30 on day 2 is the day before.
                if (nowDay == 1 && voiceDay == 29) {
                    time = "前天";
                } else if (nowDay == 1 && voiceDay == 30) {
                    time = "昨天";
                } else if (nowDay == 2 && voiceDay == 30) {
                    time = "前天";
                } else {
                    time = voiceMonth + "-" + voiceDay;
                }
            }
        }
        // Months 1 to 12 each fall in one of the lists above, so a parsed date always sets time.
        return time;
    }

    // 显示时间不精确到秒
    public String getCustomTime() {
        // Same ladder as getTime, except that yesterday, day-before and other-year labels also
        // carry hour:minute, and there is no weekday step.
        String toDays = format(new Date(mTimeStamp), mContext.getString(R.string.jmui_time_format_accuracy));
        //聊天记录时间
        int voiceYear = Integer.parseInt(toDays.substring(0, 4));
        int voiceMonth = Integer.parseInt(toDays.substring(5, 7));
        int voiceDay = Integer.parseInt(toDays.substring(8, 10));
        String voiceHour = toDays.substring(11, 13);
        String voiceMinute = toDays.substring(14, 16);
        // 当前时间
        long currentTime = System.currentTimeMillis() / 1000;
        String nowTime = format(new Date(currentTime * 1000), mContext.getString(R.string.jmui_time_format_accuracy));
        int nowYear = Integer.parseInt(nowTime.substring(0, 4));
        int nowMonth = Integer.parseInt(nowTime.substring(5, 7));
        int nowDay = Integer.parseInt(nowTime.substring(8, 10));
        String nowHour = nowTime.substring(11, 13);
        String nowMinute = nowTime.substring(14, 16);
        String time = "";

        //day相差总天数 hour相差总小时数  minute相差总分钟数 second相差总秒数
        long day = (currentTime * 1000 - mTimeStamp) / (1000 * 60 * 60 * 24) ;
        long hour = (currentTime * 1000 - mTimeStamp) / (1000 * 60 * 60);
        long minute = (currentTime * 1000 - mTimeStamp) / (1000 * 60);
        long second = (currentTime * 1000 - mTimeStamp) / 1000;
        // Unlike getTime, the other-year label appends the time: voiceMonth 3, voiceDay 5, hour 09
        // and minute 07 give year-3-5 09:07.
        if (voiceYear != nowYear) {
            time = voiceYear + "-" + voiceMonth + "-" + voiceDay+" "+voiceHour+":"+voiceMinute;
        } else if (voiceYear == nowYear) {
            if (voiceMonth == nowMonth) {
                if (voiceDay == nowDay) {
                    time = voiceHour + ":" + voiceMinute;
                } else if (nowDay - voiceDay == 1) {
                    time = "昨天"+" "+voiceHour+":"+voiceMinute;
                } else if (nowDay - voiceDay == 2) {
                    time = "前天"+" "+voiceHour+":"+voiceMinute;
                } else {
                    // With no weekday step, any same-month gap over two days shows plain month-day
                    // without a time.
                    time = voiceMonth + "-" + voiceDay;
                }
            } else if (nowMonth - voiceMonth > 1) {
                time = voiceMonth + "-" + voiceDay;
            } else if (voiceMonth == 3 || voiceMonth == 1 || voiceMonth == 5 || voiceMonth == 7 || voiceMonth == 8
                    || voiceMonth == 10 || voiceMonth == 12) {
                // The month-boundary rules match getTime, with hour:minute added to the yesterday
                // and day-before labels but not to the month-day fallback.
                if (nowDay == 1 && voiceDay == 30) {
                    time = "前天"+" "+voiceHour+":"+voiceMinute;

                } else if (nowDay == 1 && voiceDay == 31) {
                    time = "昨天"+" "+voiceHour+":"+voiceMinute;

                } else if (nowDay == 2 && voiceDay == 31) {
                    time = "前天"+" "+voiceHour+":"+voiceMinute;

                } else {
                    time = voiceMonth + "-" + voiceDay;
                }

            } else if (voiceMonth == 2) {
                if ((nowDay == 1 && voiceDay == 27) || (nowDay == 2 && voiceDay == 28)) {
                    time = "前天"+" "+voiceHour+":"+voiceMinute;

                } else if (nowDay == 1 && voiceDay == 28) {
                    time = "昨天"+" "+voiceHour+":"+voiceMinute;

                } else {
                    time = voiceMonth + "-" + voiceDay;
                }

            } else if (voiceMonth == 4 || voiceMonth == 6 || voiceMonth == 9 || voiceMonth == 11) {
                if (nowDay == 1 && voiceDay == 29) {
                    time = "前天"+" "+voiceHour+":"+voiceMinute;

                } else if (nowDay == 1 && voiceDay == 30) {
                    time = "昨天"+" "+voiceHour+":"+voiceMinute;

                } else if (nowDay == 2 && voiceDay == 30) {
                    time = "前天"+" "+voiceHour+":"+voiceMinute;
                } else {
                    time = voiceMonth + "-" + voiceDay;
                }
            }
        }
        return time;
    }

    /**
     * 获取聊天记录的详细时间（含时分）
     */
    public String getDetailTime() {
        // Most detailed variant: every label except the same-day one ends with a space and
        // hour:minute, and it keeps getTime's 3-to-7-day weekday step.
        Date d = new Date(mTimeStamp);
        String toDays = format(d, mContext.getString(R.string.jmui_time_format_accuracy));
        // 聊天记录时间
        int voiceYear = Integer.parseInt(toDays.substring(0, 4));
        int voiceMonth = Integer.parseInt(toDays.substring(5, 7));
        int voiceDay = Integer.parseInt(toDays.substring(8, 10));
        String voiceHour = toDays.substring(11, 13);
        String voiceMinute = toDays.substring(14, 16);

        // 当前时间
        long currentTime = System.currentTimeMillis() / 1000;
        String nowTime = format(new Date(currentTime * 1000), mContext.getString(R.string.jmui_time_format_accuracy));
        int nowYear = Integer.parseInt(nowTime.substring(0, 4));
        int nowMonth = Integer.parseInt(nowTime.substring(5, 7));
        int nowDay = Integer.parseInt(nowTime.substring(8, 10));
        String nowHour = nowTime.substring(11, 13);
        String nowMinute = nowTime.substring(14, 16);

        String time = "";
        //day相差总天数 hour相差总小时数  minute相差总分钟数 second相差总秒数
        long day = (currentTime * 1000 - mTimeStamp) / (1000 * 60 * 60 * 24) ;
        long hour = (currentTime * 1000 - mTimeStamp) / (1000 * 60 * 60);
        long minute = (currentTime * 1000 - mTimeStamp) / (1000 * 60);
        long second = (currentTime * 1000 - mTimeStamp) / 1000;
        if (voiceYear != nowYear) {
            time = voiceYear + "-" + voiceMonth + "-" + voiceDay + " " + voiceHour + ":" + voiceMinute;
        } else if (voiceYear == nowYear) {
            if (voiceMonth == nowMonth) {
                if (voiceDay == nowDay) {
                    time = voiceHour + ":" + voiceMinute;
                } else if (nowDay - voiceDay == 1) {
                    time = "昨天" + " " + voiceHour + ":" + voiceMinute;
                } else if (nowDay - voiceDay == 2) {
                    time = "前天" + " " + voiceHour + ":" + voiceMinute;
                } else if (nowDay - voiceDay > 2 && nowDay - voiceDay < 8) {
                    // Same weekday mapping as getTime: 0 (Sunday) reaches the last else.
                    int day2 = d.getDay();
                    if (day2 == 1) {
                        time = mContext.getString(R.string.jmui_monday) + " " + voiceHour + ":" + voiceMinute;
                    } else if (day2 == 2) {
                        time = mContext.getString(R.string.jmui_tuesday) + " " + voiceHour + ":" + voiceMinute;
                    } else if (day2 == 3) {
                        time = mContext.getString(R.string.jmui_wednesday) + " " + voiceHour + ":" + voiceMinute;
                    } else if (day2 == 4) {
                        time = mContext.getString(R.string.jmui_thursday) + " " + voiceHour + ":" + voiceMinute;
                    } else if (day2 == 5) {
                        time = mContext.getString(R.string.jmui_friday) + " " + voiceHour + ":" + voiceMinute;
                    } else if (day2 == 6) {
                        time = mContext.getString(R.string.jmui_saturday) + " " + voiceHour + ":" + voiceMinute;
                    } else {
                        time = mContext.getString(R.string.jmui_sunday) + " " + voiceHour + ":" + voiceMinute;
                    }
                } else {
                    // For example, a record with voiceMonth 3 and voiceDay 5 at 09:07, seen on day
                    // 20 of that month, gives 3-5 09:07.
                    time = voiceMonth + "-" + voiceDay + " " + voiceHour + ":" + voiceMinute;
                }
            } else if (nowMonth - voiceMonth > 1) {
                time = voiceMonth + "-" + voiceDay + " " + voiceHour + ":" + voiceMinute;
            } else if (voiceMonth == 3 || voiceMonth == 1 || voiceMonth == 5 || voiceMonth == 7 || voiceMonth == 8
                    || voiceMonth == 10 || voiceMonth == 12) {
                if (nowDay == 1 && voiceDay == 30) {
                    time = "前天" + " " + voiceHour + ":" + voiceMinute;
                } else if (nowDay == 1 && voiceDay == 31) {
                    time = "昨天" + " " + voiceHour + ":" + voiceMinute;
                } else if (nowDay == 2 && voiceDay == 31) {
                    time = "前天" + " " + voiceHour + ":" + voiceMinute;
                } else {
                    time = voiceMonth + "-" + voiceDay + " " + voiceHour + ":" + voiceMinute;
                }
            } else if (voiceMonth == 2) {
                if ((nowDay == 1 && voiceDay == 27) || (nowDay == 2 && voiceDay == 28)) {
                    time = "前天" + " " + voiceHour + ":" + voiceMinute;
                } else if (nowDay == 1 && voiceDay == 28) {
                    time = "昨天" + " " + voiceHour + ":" + voiceMinute;
                } else {
                    time = voiceMonth + "-" + voiceDay + " " + voiceHour + ":" + voiceMinute;
                }
            } else if (voiceMonth == 4 || voiceMonth == 6 || voiceMonth == 9 || voiceMonth == 11) {
                if (nowDay == 1 && voiceDay == 29) {
                    time = "前天" + " " + voiceHour + ":" + voiceMinute;
                } else if (nowDay == 1 && voiceDay == 30) {
                    time = "昨天" + " " + voiceHour + ":" + voiceMinute;
                } else if (nowDay == 2 && voiceDay == 30) {
                    time = "前天" + " " + voiceHour + ":" + voiceMinute;
                } else {
                    time = voiceMonth + "-" + voiceDay + " " + voiceHour + ":" + voiceMinute;
                }
            }
        }
        return time;
    }

    // 时间格式化函数
    public static String format(Date date, String format) {
        // A new SimpleDateFormat is built on every call using the default locale and time zone, so
        // both the record and now are read in device-local time. No formatter instance is shared
        // between calls.
        return new SimpleDateFormat(format).format(date);
    }

}

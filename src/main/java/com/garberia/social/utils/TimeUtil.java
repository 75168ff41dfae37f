/*
 * Formats a millisecond timestamp for chat by comparing it with midnight today and midnight
 * yesterday, in the default time zone, and then with the current year.
 */
package com.garberia.social.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat time display
 */
public class TimeUtil {

    /**
     * @param timeStamp ms
     * @return today "HH:mm", yesterday "HH:mm" after the word for yesterday, this year "MM-dd
     * HH:mm", earlier "yyyy-MM-dd HH:mm"
     */
    public static String getChatTimeStr(long timeStamp) {
        Calendar inputTime = Calendar.getInstance();
        inputTime.setTimeInMillis(timeStamp);
        Date date = inputTime.getTime();
        Calendar now = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // today now holds the start of the current day; anything at or after it, future times
        // included, gets HH:mm only.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (!inputTime.before(today)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        // Moving back one day gives yesterday's midnight, so this branch covers the day before
        // today.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!inputTime.before(today)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        // For example, three days ago in the same year gives MM-dd HH:mm.
        if (inputTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}

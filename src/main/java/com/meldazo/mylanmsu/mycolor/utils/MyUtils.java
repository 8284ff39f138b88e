/*
 * The map getters return null for an absent key and cast anything else directly, so a value of an
 * unexpected type throws ClassCastException. getMapDate accepts either a Date or a number of epoch
 * milliseconds.
 */
package com.meldazo.mylanmsu.mycolor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Small helpers: dates, typed reads of a Backendless row map, opening a URL.
 */
public class MyUtils
{
    /**
     * Midnight of the given day; month runs from 1 (January) to 12.
     */
    public static Date getDate(int year, int month, int day)
    {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the hour, minute, second and millisecond, which the current time would
        // otherwise leave set.
        calendar.clear();
        // Calendar counts months from 0. For example, getDate(2000, 2, 3) sets (2000, 1, 3), which
        // is 3 February 2000 at 00:00 local time.
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public static String getMapString(Map map, String key)
    {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    public static Date getMapDate(Map map, String key)
    {
        Object value = map.get(key);
        // A number is read as milliseconds since the epoch.
        if (value instanceof Number)
            return new Date(((Number) value).longValue());
        return (Date) value;
    }

    public static Integer getMapNumber(Map map, String key)
    {
        Object value = map.get(key);
        // intValue drops any fraction, so 7.9 reads as 7.
        return value == null ? null : ((Number) value).intValue();
    }

    public static Boolean getMapBoolean(Map map, String key)
    {
        return (Boolean) map.get(key);
    }

    public static void openUrl(Context context, String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}

/*
 * Central access point for the app's shared preferences and for two password settings read from
 * server constants. Every preference method goes through getSharedPreferences, which uses the
 * static context, so that field must be set before any of them run. getUUID creates and stores a
 * device ID on first use and returns the stored one afterwards. The flag setters write with
 * commit, so each value is on disk by the time the setter returns.
 */
package com.meldazo.mylanmsu.mysystem;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldazo.mylanmsu.dao.MyConstants;
import com.meldazo.mylanmsu.dao.core.MyDataManager;

import java.util.UUID;

public class MySystem
{
    // keys pref
    public static final String KEY_PREFERENCES = "KEY_PREFERENCES";
    /**
     * Preference keys for the stored flags; admin mode uses an inline key literal instead of a
     * constant.
     */
    public static final String KEY_DOWNLOADED_EVERYTHING_ONCE = "DOWNLOADED_EVERYTHING_ONCE";
    public static final String KEY_AUTO_CERTIFICATION = "KEY_AUTO_CERTIFICATION";
    public static final String KEY_PWD_CERTIFICATION = "KEY_PWD_CERTIFICATION";
    private static final String PARSE_EVENT_CONSTANTS_PASSWORD_NEEDED = "PASSWORD_NEEDED";
    private static final String PARSE_EVENT_CONSTANTS_PASSWORD_NEEDED_STRING = "PASSWORD_NEEDED_STRING";


    // device UUID
    private static final String UUID_KEY = "DEVICE_UUID";

    public static Context context;

    /**
     * Synchronized so that two threads calling at once cannot each generate and save a different
     * ID. A stored value is reused only when it is longer than one character; otherwise a fresh ID
     * replaces it.
     */
    public synchronized static String getUUID()
    {
        SharedPreferences sp = getSharedPreferences();
        if (sp.contains(UUID_KEY)) {
            String s = sp.getString(UUID_KEY, "");
            if (s != null && s.length() > 1) {
                return s;
            }
        }

        // new UUID!
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // The random UUID has its hyphens removed, giving 32 hex characters. commit writes
        // synchronously, so the next call finds the value.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UUID_KEY, uuid);
        editor.commit();

        return uuid;
    }

    /**
     * Returns false unless the PASSWORD_NEEDED constant exists and carries a boolean; the constant
     * is read fresh on each call.
     */
    public static boolean IS_PASSWORD_NEEDED()
    {
        boolean pwdNeeded = false;
        MyConstants constants = MyDataManager.getInstance().getConstants(PARSE_EVENT_CONSTANTS_PASSWORD_NEEDED);
        if (constants != null) {
            if (constants.getValueBoolean() != null) {
                pwdNeeded = constants.getValueBoolean();
            }
        }
        return pwdNeeded;
    }

    /**
     * Splits the PASSWORD_NEEDED_STRING constant on semicolons, so a;b yields two entries. When
     * the constant is absent, the array is empty.
     */
    public static String[] GET_POSSIBLE_PWDS()
    {
        String[] pwds = new String[0];
        MyConstants constants = MyDataManager.getInstance().getConstants(PARSE_EVENT_CONSTANTS_PASSWORD_NEEDED_STRING);
        if (constants != null) {
            pwds = constants.getValueString().split(";");
        }
        return pwds;
    }

    public static SharedPreferences getSharedPreferences()
    {
        // MODE_PRIVATE restricts the file to this app. Every caller, including MyUserData, shares
        // this same file name.
        return context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isDownloadEverythingOnce()
    {
        SharedPreferences sp = getSharedPreferences();
        // Returns false until setDownloadEverythingOnce(true) has been committed.
        return sp.getBoolean(KEY_DOWNLOADED_EVERYTHING_ONCE, false);
    }

    public static  void setDownloadEverythingOnce(boolean downloaded)
    {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_DOWNLOADED_EVERYTHING_ONCE, downloaded);
        editor.commit();
    }

    public static boolean isAutoCertification()
    {
        SharedPreferences sp = getSharedPreferences();
        return sp.getBoolean(KEY_AUTO_CERTIFICATION, false);
    }

    public static  void SetAutoCertification(boolean isAutoCertification)
    {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_AUTO_CERTIFICATION, isAutoCertification);
        editor.commit();
    }

    public static boolean isPasswordCertified()
    {
        SharedPreferences sp = getSharedPreferences();
        return sp.getBoolean(KEY_PWD_CERTIFICATION, false);
    }

    public static  void SetPasswordCertification(boolean isPasswordCertified)
    {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_PWD_CERTIFICATION, isPasswordCertified);
        editor.commit();
    }

    /**
     * Admin mode is stored under the literal key ADMIN_MODE, which this getter and its setter must
     * keep identical.
     */
    public static boolean isAdminMode() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getBoolean("ADMIN_MODE", false);
    }

    public static void setAdminMode(boolean isAdminMode)
    {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("ADMIN_MODE", isAdminMode);
        editor.commit();
    }

}

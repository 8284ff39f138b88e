/*
 * Stores and reads the user's profile fields as strings in MySystem's shared preferences file,
 * using one key per field from MyAppConstants. Each save commits synchronously. Each getter
 * returns an empty string when nothing was saved, so callers need no null check for unset fields.
 */
package com.meldazo.mylanmsu.mysystem;

import android.content.SharedPreferences;

public class MyUserData
{
    /**
     * Saving null removes the key, following Android's putString rules, so the matching getter
     * then returns the empty default.
     */
    public static void saveName(String name)
    {
        SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
        editor.putString(MyAppConstants.USERDATA_NAME, name);
        editor.commit();
    }

    public static String getName()
    {
        return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_NAME, "");
    }

    public static void saveSurname(String surname)
    {
        SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
        editor.putString(MyAppConstants.USERDATA_SURNAME, surname);
        editor.commit();
    }

    public static String getSurname()
    {
        return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_SURNAME, "");
    }

    public static void saveEmail(String email)
    {
        SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
        editor.putString(MyAppConstants.USERDATA_EMAIL, email);
        editor.commit();
    }

    public static String getEmail()
    {
        return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_EMAIL, "");
    }

    public static void saveCity(String city)
    {
        SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
        editor.putString(MyAppConstants.USERDATA_CITY, city);
        editor.commit();
    }

    public static String getCity()
    {
        return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_CITY, "");
    }

    /**
     * Specialization is stored under the USERDATA_SPEC key. MySystem.context must be set before
     * any of these methods run.
     */
    public static void saveSpecialization(String specialization)
    {
        SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
        editor.putString(MyAppConstants.USERDATA_SPEC, specialization);
        editor.commit();
    }

    public static String getSpecialization()
    {
        return MySystem.getSharedPreferences().getString(MyAppConstants.USERDATA_SPEC, "");
    }
}

/*
 * initialize must run before adapter is read, because it installs the Backendless singleton into
 * that field.
 */
package com.meldazo.mylanmsu.mypush;

public class MyPushManager
{
    public static MyPushAdapter adapter;

    public static void initialize()
    {
        adapter = MyBackendlessPushAdapter.getInstance();
    }
}

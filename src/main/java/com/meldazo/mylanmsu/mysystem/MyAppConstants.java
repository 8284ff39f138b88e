/*
 * Holds app-wide keys, separators, channel names and type names, plus one lookup that reads a
 * server constant through MyDataManager. Most values are plain static strings read directly.
 * Several are not final, so code elsewhere can reassign them at runtime.
 */
package com.meldazo.mylanmsu.mysystem;

import com.meldazo.mylanmsu.dao.MyConstants;
import com.meldazo.mylanmsu.dao.core.MyDataManager;

public class MyAppConstants
{
    public static String BACKENDLESS_APP_ID = "YOUR_BACKENDLESS_APP_ID";
    public static String BACKENDLESS_SECRET_KEY = "YOUR_BACKENDLESS_SECRET_KEY";
    public static String BACKENDLESS_VERSION = "v1";
    public static String BACKENDLESS_URL = "https://api.backendless.com";

    public static String PUSH_PROJECT_ID = "YOUR_PUSH_PROJECT_ID";

    /**
     * Channel name used both when registering the device and when publishing new-question pushes
     * in MyBackendlessPushAdapter.
     */
    public static String CHANNEL_NEWS = "News";

    public static final String APP_FOLDER_NAME = "MSU";

    /**
     * Delimiter strings for ID, link and profession lists; IDs and links share a comma, while
     * professions use a semicolon.
     */
    public static final String ARRAY_IDS_SEPARATOR = ",";
    public static final String ARRAY_LINKS_SEPARATOR = ",";
    public static final String ARRAY_PROFESSIONS_SEPARATOR = ";";

    public static final String KEY_ROOT = "ROOT";

    public static String WORK_TYPE_MULTIMEDIA = "MULTIMEDIA";
    public static String WORK_TYPE_SLIDE_KIT = "SLIDE_KIT";
    public static String WORK_TYPE_IMAGING = "IMAGING";
    public static String WORK_TYPE_NEWS = "NEWS";
    public static String WORK_TYPE_VIDEO_INTERVIEW = "VIDEO_INTERVIEW";
    public static String WORK_TYPE_PUBLICATIONS = "PUBLICATIONS";

    public static String INFO_TYPE_INFO = "INFO";
    public static String INFO_TYPE_COLOPHON = "COLOPHON";

    /**
     * Preference keys that MyUserData uses to store each profile field in MySystem's shared
     * preferences.
     */
    public static final String USERDATA_NAME = "USERDATA_NAME";
    public static final String USERDATA_SURNAME = "USERDATA_SURNAME";
    public static final String USERDATA_EMAIL = "USERDATA_EMAIL";
    public static final String USERDATA_CITY = "USERDATA_CITY";
    public static final String USERDATA_SPEC = "USERDATA_SPEC";

    public static final String STATUS_ENABLED = "ENABLED";
    public static final String STATUS_DISABLED = "DISABLED";


    /**
     * Reads the AUTOCERTIFICATION_NEEDED constant on every call, so the answer follows whatever
     * data MyDataManager holds at that moment.
     */
    public static boolean IS_AUTOCERTIFICATION_NEEDED ()
    {
        boolean mustBeCertified = false;
        // Defaults to false when this constant is absent or has no boolean value.
        MyConstants constants = MyDataManager.getInstance().getConstants("AUTOCERTIFICATION_NEEDED");
        if (constants != null && constants.getValueBoolean() != null) {
            mustBeCertified = constants.getValueBoolean();
        }
        return mustBeCertified;
    }
}

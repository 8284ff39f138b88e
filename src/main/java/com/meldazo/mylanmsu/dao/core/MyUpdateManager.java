/*
 * Records when each kind of content was last updated, keeping one date per kind in a MyConstants
 * row that is found by key through MyDataManager.getConstants and written with DaoCore. Reading a
 * kind that has no row yet creates the row with a fixed default date, so the first read gives that
 * default instead of null.
 */
package com.meldazo.mylanmsu.dao.core;

import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyConstants;
import com.meldazo.mylanmsu.mycolor.utils.MyUtils;

import java.util.Date;

public class MyUpdateManager
{
    private static final String KEY_LAST_UPDATE_CONSTANTS = "KEY_LAST_UPDATE_CONSTANTS";
    private static final String KEY_LAST_UPDATE_MEDIA = "KEY_LAST_UPDATE_MEDIA";
    private static final String KEY_LAST_UPDATE_WORK = "KEY_LAST_UPDATE_WORK";
    // The BK_INFO timestamp keeps its stored key, so existing local stores keep it.
    private static final String KEY_LAST_UPDATE_INFO = "KEY_LAST_UPDATE_PERSON";

    private static MyUpdateManager instance = null;

    private MyUpdateManager()
    {

    }

    public static MyUpdateManager getInstance()
    {
        if (null == instance)
            instance = new MyUpdateManager();

        return instance;
    }

    /**
     * Each save overwrites the previous date for its kind; the four kinds never share a row since
     * their keys differ.
     */
    public void saveLastUpdate_Constants(Date date)
    {
        saveDate(KEY_LAST_UPDATE_CONSTANTS, date);
    }

    public void saveLastUpdate_Media(Date date)
    {
        saveDate(KEY_LAST_UPDATE_MEDIA, date);
    }

    public void saveLastUpdate_Work(Date date)
    {
        saveDate(KEY_LAST_UPDATE_WORK, date);
    }

    public void saveLastUpdate_Info(Date date)
    {
        saveDate(KEY_LAST_UPDATE_INFO, date);
    }

    public Date getLastUpdate_Constants()
    {
        return getDate(KEY_LAST_UPDATE_CONSTANTS);
    }

    public Date getLastUpdate_Media()
    {
        return getDate(KEY_LAST_UPDATE_MEDIA);
    }

    public Date getLastUpdate_Work()
    {
        return getDate(KEY_LAST_UPDATE_WORK);
    }

    public Date getLastUpdate_Info()
    {
        return getDate(KEY_LAST_UPDATE_INFO);
    }

    // INTERNAL
    private Date getDate(String key)
    {
        MyConstants constants = MyDataManager.getInstance().getConstants(key);
        if (null == constants)
        {
            constants = new MyConstants();
            constants.setKey(key);
            constants.setValueDate(getDefaultValueDate());

            DaoCore.createEntity(constants);
        }

        // The update runs whether the row was just created or already existed, so an existing row
        // is rewritten unchanged; the create above runs first so the row exists when it is
        // written.
        DaoCore.updateEntity(constants);

        return constants.getValueDate();
    }

    private void saveDate(String key, Date date)
    {
        MyConstants constants = MyDataManager.getInstance().getConstants(key);

        if (null == constants)
        {
            constants = new MyConstants();
            constants.setKey(key);
            constants.setValueDate(date);

            DaoCore.createEntity(constants);
        }

        // Set again for the existing-row case; for a new row it repeats the value already given
        // before creation.
        constants.setValueDate(date);

        DaoCore.updateEntity(constants);
    }

    /**
     * Used only when a key is read before any date was saved for it.
     */
    private Date getDefaultValueDate()
    {
        return MyUtils.getDate(2000, 2, 3);
    }
}

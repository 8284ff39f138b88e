/*
 * Reads the app's locally stored works, constants, media and info entries through DaoCore and
 * hands callers filtered lists. Work lists keep only ENABLED entries whose publish date is absent
 * or not after the moment of the call, and are then re-sorted with MyWorkSorter in descending
 * mode. Info lists come back in the order DaoCore applies on Sequence. One lazily created instance
 * is shared, and it holds no state of its own, so every call reads the store afresh. Blank keys or
 * types give null rather than an empty list.
 */
package com.meldazo.mylanmsu.dao.core;

import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyConstants;
import com.meldazo.mylanmsu.dao.MyConstantsDao;
import com.meldazo.mylanmsu.dao.MyInfo;
import com.meldazo.mylanmsu.dao.MyInfoDao;
import com.meldazo.mylanmsu.dao.MyMedia;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.MyWorkDao;
import com.meldazo.mylanmsu.mycolor.utils.MyWorkSorter;
import com.meldazo.mylanmsu.mysystem.MyAppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.Property;

public class MyDataManager
{
    private static MyDataManager instance = null;

    private MyDataManager()
    {

    }

    public static MyDataManager getInstance()
    {
        if (null == instance)
            instance = new MyDataManager();

        return instance;
    }

    // WORK
    public List<MyWork> getWorkByType(String workType)
    {
        if (StringUtils.isBlank(workType))
            return null;

        // The status check is done in the loop below, not in the query, so disabled works are
        // fetched and then dropped there.
        List<MyWork> workList = DaoCore.fetchEntitiesWithProperty(MyWork.class, MyWorkDao.Properties.WorkType, workType);

        // Keep only works already published (or without a publish date)
        Date date = new Date();
        List<MyWork> result = new ArrayList<>();

        for (int i = 0; i < workList.size(); i++)
        {
            // A publish date equal to the current time counts as published. Works with no publish
            // date are kept. As in allWorks, only ENABLED works are listed.
            if (MyAppConstants.STATUS_ENABLED.equals(workList.get(i).getStatus())
                    && (workList.get(i).getPublishDate() == null || workList.get(i).getPublishDate().compareTo(date) <= 0))
                result.add(workList.get(i));
        }
        // Collections.sort is stable, so works the sorter ranks equal keep the order DaoCore
        // returned them in.
        Collections.sort(result, new MyWorkSorter(MyWorkSorter.ORDER_TYPE_DESC));

        return result;
    }

    public List<MyWork> allWorks()
    {
        // Unlike getWorkByType, the ENABLED filter is part of the query, so the loop below only
        // checks publish dates; for example, a work dated one hour ahead is left out until that
        // hour passes.
        List<MyWork> workList = DaoCore.fetchEntitiesWithPropertyAndOrder(
                MyWork.class,
                MyWorkDao.Properties.Name, 0,
                MyWorkDao.Properties.Status, "ENABLED");

        // Keep only works already published (or without a publish date)
        Date date = new Date();
        List<MyWork> result = new ArrayList<>();

        for (int i = 0; i < workList.size(); i++)
        {
            if (workList.get(i).getPublishDate() == null || workList.get(i).getPublishDate().compareTo(date) <= 0)
                result.add(workList.get(i));
        }
        // This sort replaces the query's ordering on Name; because Collections.sort is stable,
        // only works the sorter ranks equal keep their alphabetical order.
        Collections.sort(result, new MyWorkSorter(MyWorkSorter.ORDER_TYPE_DESC));

        return result;
    }


    public MyWork getWork(String entityID)
    {
        if (StringUtils.isBlank(entityID))
            return null;

        return DaoCore.fetchEntityWithEntityID(MyWork.class, entityID);
    }

    // CONST
    public List<MyConstants> allConstants()
    {
        return DaoCore.fetchEntitiesWithProperty(MyConstants.class, MyConstantsDao.Properties.Status, "ENABLED");
    }

    /**
     * Returns the first row DaoCore gives for the key, so if two rows share a key only that one is
     * seen; null means no row exists, which MyUpdateManager relies on to create one.
     */
    public MyConstants getConstants(String key)
    {
        if (StringUtils.isBlank(key))
            return null;

        List<MyConstants> constList = DaoCore.fetchEntitiesWithProperty(MyConstants.class, MyConstantsDao.Properties.Key, key);
        if (constList == null || constList.size() == 0)
            return null;

        return constList.get(0);
    }

    // MEDIA
    public MyMedia getMedia(String entityID)
    {
        if (StringUtils.isBlank(entityID))
            return null;

        return DaoCore.fetchEntityWithEntityID(MyMedia.class, entityID);
    }

    // SEARCH
    public List<MyWork> workSearchWithKeyword(String keyword)
    {
        // Name and description matches are fetched separately and merged; unlike the other work
        // lists, publish dates are not checked here.
        List<MyWork> nameResult = DaoCore.fetchEntitiesWithPropertyLike(MyWork.class, MyWorkDao.Properties.Name, keyword);
        List<MyWork> descResult = DaoCore.fetchEntitiesWithPropertyLike(MyWork.class, MyWorkDao.Properties.Description, keyword);

        List<MyWork> result = new ArrayList<>();
        boolean exist;
        int i, j;
        for (i = 0; i < nameResult.size(); i++)
        {
            MyWork w = nameResult.get(i);
            if (w.getStatus().equals("ENABLED"))
                result.add(w);
        }

        for (i = 0; i < descResult.size(); i++)
        {
            MyWork w = descResult.get(i);

            exist = false;
            // A work found by both queries is kept once, from the name pass; for example, a work
            // whose name and description both contain the keyword is skipped here because its
            // entity ID is already among the name matches.
            for (j = 0; j < nameResult.size(); j++)
            {
                MyWork nw = nameResult.get(j);
                if (nw.getEntityID().equals(w.getEntityID()))
                {
                    exist = true;
                    break;
                }
            }

            if (!exist && w.getStatus().equals("ENABLED"))
                result.add(w);
        }

        Collections.sort(result, new MyWorkSorter(MyWorkSorter.ORDER_TYPE_DESC));
        return result;
    }

    // INFO
    public List<MyInfo> allInfos()
    {
        return DaoCore.fetchEntitiesWithPropertyAndOrder(
                MyInfo.class,
                MyInfoDao.Properties.Sequence, 0,
                MyInfoDao.Properties.Status, "ENABLED");
    }

    public List<MyInfo> getAllInfosOfType(String infoType)
    {
        if (StringUtils.isBlank(infoType))
            return null;

        // Status and InfoType are passed in the same order as their values, "ENABLED" then
        // infoType.
        return DaoCore.fetchEntitiesWithPropertiesAndOrder(
                MyInfo.class,
                MyInfoDao.Properties.Sequence, 0,
                new Property[]{
                        MyInfoDao.Properties.Status,
                        MyInfoDao.Properties.InfoType},
                "ENABLED",
                infoType);
    }

}

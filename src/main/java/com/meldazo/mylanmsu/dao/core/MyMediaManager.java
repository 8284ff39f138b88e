/*
 * Keeps in memory which media IDs have a data download or a thumbnail download in progress, so the
 * same media is not fetched twice at once. A start method claims an ID by adding an entry to its
 * list and returns false when the ID is already there; the matching end method releases it. All
 * list access goes through one lock object, so a check and the following add happen as one step.
 * The two lists are tracked independently, so a media can have its data and its thumbnail
 * downloading at the same time.
 */
package com.meldazo.mylanmsu.dao.core;

import android.os.RecoverySystem;

import com.meldazo.mylanmsu.interfaces.CompletionListener;

import java.util.ArrayList;
import java.util.List;

public class MyMediaManager
{
    private static MyMediaManager instance = null;

    private List<MyMediaDownloadInfo> mediaDataInDownload;
    private List<MyMediaDownloadInfo> mediaThumbnailInDownload;

    /**
     * Shared by both lists, so data and thumbnail calls also wait on each other.
     */
    private Object synchObject;

    private MyMediaManager()
    {
        mediaDataInDownload = new ArrayList<>();
        mediaThumbnailInDownload = new ArrayList<>();
        synchObject = new Object();
    }

    public static MyMediaManager getInstance()
    {
        if (null == instance)
            instance = new MyMediaManager();

        return instance;
    }

    /**
     * Returns true only to the caller that made the claim; a second call for the same ID before
     * endDownloadingMediaData returns false, so that caller should not start another download.
     */
    public boolean startDownloadingMediaData(String mediaID)
    {
        boolean result = false;
        synchronized (synchObject)
        {
            if (!containsMedia(mediaDataInDownload, mediaID))
            {
                addMedia(mediaDataInDownload, mediaID);
                result = true;
            }
        }
        return result;
    }

    /**
     * Releasing an ID that is not in the list does nothing.
     */
    public void endDownloadingMediaData(String mediaID)
    {
        synchronized (synchObject)
        {
            removeMedia(mediaDataInDownload, mediaID);
        }
    }

    public boolean startDownloadingMediaThumbnail(String mediaID)
    {
        boolean result;
        synchronized (synchObject)
        {
            if (!containsMedia(mediaThumbnailInDownload, mediaID))
            {
                addMedia(mediaThumbnailInDownload, mediaID);
                result = true;
            }
            else
            {
                result = false;
            }
        }
        return result;
    }

    public void endDownloadingMediaThumbnail(String mediaID)
    {
        synchronized (synchObject)
        {
            removeMedia(mediaThumbnailInDownload, mediaID);
        }
    }

    /**
     * Returns the list entry itself, so changes to its fields are seen by any later caller; null
     * when no download of that ID is in progress.
     */
    public MyMediaDownloadInfo getMediaData(String mediaID)
    {
        synchronized (synchObject)
        {
            return getMedia(mediaDataInDownload, mediaID);
        }
    }


    public MyMediaDownloadInfo getMediaThumbanil(String mediaID)
    {
        synchronized (synchObject)
        {
            return getMedia(mediaThumbnailInDownload, mediaID);
        }
    }

    // INTERNAL
    private MyMediaDownloadInfo getMedia(List<MyMediaDownloadInfo> mediaList, String mediaID)
    {
        int i;
        MyMediaDownloadInfo downloadInfo;
        for (i = 0; i < mediaList.size(); i++)
        {
            downloadInfo = mediaList.get(i);
            if (downloadInfo.mediaID.equals(mediaID))
                return downloadInfo;
        }

        return null;
    }

    private void addMedia(List<MyMediaDownloadInfo> mediaList, String mediaID)
    {
        MyMediaDownloadInfo downloadInfo = new MyMediaDownloadInfo();
        downloadInfo.mediaID = mediaID;
        downloadInfo.completionListener = null;
        downloadInfo.progressListener = null;

        mediaList.add(downloadInfo);
    }

    private boolean containsMedia(List<MyMediaDownloadInfo> mediaList, String mediaID)
    {
        int i;
        MyMediaDownloadInfo downloadInfo;
        for (i = 0; i < mediaList.size(); i++)
        {
            downloadInfo = mediaList.get(i);
            if (downloadInfo.mediaID.equals(mediaID))
                return true;
        }
        return false;
    }

    /**
     * Stops at the first match; since start adds an ID only when it is absent, each list holds an
     * ID at most once.
     */
    private void removeMedia(List<MyMediaDownloadInfo> mediaList, String mediaID)
    {
        int i;
        MyMediaDownloadInfo downloadInfo;
        for (i = 0; i < mediaList.size(); i++)
        {
            downloadInfo = mediaList.get(i);
            if (downloadInfo.mediaID.equals(mediaID))
            {
                mediaList.remove(downloadInfo);
                break;
            }
        }

    }

    /**
     * Non-static inner class, so instances are tied to the manager; new entries start with both
     * listeners null.
     */
    public class MyMediaDownloadInfo
    {
        public String mediaID;
        public RecoverySystem.ProgressListener progressListener;
        public CompletionListener completionListener;
    }
}

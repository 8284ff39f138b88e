/*
 * Holds a media identifier and an integer progress value, both set once in the constructor and
 * read back through two getters.
 */
package com.meldazo.mylanmsu.mynotification;

public class NotificationMediaDataInProgress
{
    private String mediaID;
    private int progress;

    public NotificationMediaDataInProgress(String mediaID, int progress)
    {
        this.mediaID = mediaID;
        this.progress = progress;
    }

    public String getMediaID() {
        return mediaID;
    }

    public int getProgress() {
        return progress;
    }
}

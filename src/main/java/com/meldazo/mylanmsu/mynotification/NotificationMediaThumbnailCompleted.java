/*
 * Holds a media identifier and an error message for a thumbnail, both set once in the constructor
 * and read back through getters.
 */
package com.meldazo.mylanmsu.mynotification;

public class NotificationMediaThumbnailCompleted
{
    private String mediaID;
    private String error;

    public NotificationMediaThumbnailCompleted(String mediaID, String error)
    {
        this.mediaID = mediaID;
        this.error = error;
    }

    public String getMediaID() {
        return mediaID;
    }

    public String getError() {
        return error;
    }
}

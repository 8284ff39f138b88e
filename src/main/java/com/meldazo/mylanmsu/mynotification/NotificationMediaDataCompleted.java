/*
 * Holds a media identifier and an error message, both set once in the constructor and read back
 * through two getters, with no setters.
 */
package com.meldazo.mylanmsu.mynotification;

public class NotificationMediaDataCompleted
{
    private String mediaID;
    private String error;

    public NotificationMediaDataCompleted(String mediaID, String error)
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

/*
 * A field-less object whose type alone carries the event, with no data attached.
 */
package com.meldazo.mylanmsu.mynotification;

public class NotificationProductRcpCompleted
{

    public NotificationProductRcpCompleted()
    {
    }
}

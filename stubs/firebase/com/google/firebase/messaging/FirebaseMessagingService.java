// Stand-in for Firebase Cloud Messaging's service base class: the hooks that
// BackendlessFCMService overrides; no messages reach this machine.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service
{
    public void onMessageReceived(RemoteMessage message)
    {
    }

    public void onNewToken(String token)
    {
    }

    public void onDeletedMessages()
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}

// Stand-in for Firebase Cloud Messaging's client, which talks only to Google's servers: it keeps
// the device's topic subscriptions here. Only what the Backendless SDK calls.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseMessaging
{
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    /** The topics this device is subscribed to. */
    public final Set<String> topics = new CopyOnWriteArraySet<>();

    public static FirebaseMessaging getInstance()
    {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic)
    {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}

/*
 * Abstract contract for a push back end: registering channels, resetting them, and sending the
 * new-question push with a completion callback.
 */
package com.meldazo.mylanmsu.mypush;

import com.meldazo.mylanmsu.interfaces.CompletionListener;

public abstract class MyPushAdapter
{
    public abstract void resetChannels();

    public abstract void saveChannels();

    public abstract void sendPushNewQuestion(CompletionListener completion);
}

// Stand-in for Firebase Cloud Messaging's message: its data, handed on as an Intent.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public class RemoteMessage
{
    private final Bundle data;

    public RemoteMessage(Bundle data)
    {
        this.data = data;
    }

    public Intent toIntent()
    {
        return new Intent().putExtras(data);
    }
}

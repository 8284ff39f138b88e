/*
 * Registers this device for push channels and publishes push messages through the Backendless
 * Messaging API, as a lazily created singleton behind MyPushAdapter. saveChannels builds the news
 * channel plus a per-device channel from MySystem.getUUID, while resetChannels passes an empty
 * list; both end in tryToSaveChannels, which appends the default channel and registers the whole
 * list with a far-off expiration date. sendPushNewQuestion hands a fixed text and the news channel
 * to sendPushMessage, which fills platform headers and publishes once per channel. Backendless
 * calls are asynchronous, so results reach only the log or the CompletionListener.
 */
package com.meldazo.mylanmsu.mypush;

import android.util.Log;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.messaging.DeliveryOptions;
import com.backendless.messaging.MessageStatus;
import com.backendless.messaging.PublishOptions;
import com.backendless.messaging.PublishPolicyEnum;
import com.backendless.push.DeviceRegistrationResult;
import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.interfaces.CompletionListener;
import com.meldazo.mylanmsu.mycolor.utils.MyUtils;
import com.meldazo.mylanmsu.mysystem.MyAppConstants;
import com.meldazo.mylanmsu.mysystem.MySystem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyBackendlessPushAdapter extends MyPushAdapter
{
    private List<String> _channelsAlreadyCreated = new ArrayList<>();
    private static MyBackendlessPushAdapter instance;

    /**
     * Creates the sole instance on the first call and returns that same object on every later
     * call.
     */
    public static MyBackendlessPushAdapter getInstance()
    {
        if (instance == null) {
            instance = new MyBackendlessPushAdapter();
        }
        return instance;
    }

    /**
     * A private constructor leaves getInstance as the only way to obtain an adapter.
     */
    private MyBackendlessPushAdapter()
    {
    }

    @Override
    public void resetChannels()
    {
        // An empty list still registers the default channel, because tryToSaveChannels appends it.
        // Unlike saveChannels, this path has no try/catch, so exceptions thrown synchronously
        // propagate to the caller.
        List<String> channels = new ArrayList<>();
        tryToSaveChannels(channels);
    }

    @Override
    public void saveChannels()
    {
        List<String> channels = new ArrayList<>();

        channels.add(MyAppConstants.CHANNEL_NEWS);

        // channel unique per device
        String channelForDevice = getChannelDevice(MySystem.getUUID());
        channels.add(channelForDevice);

        // Routed through the catching wrapper, so a synchronous failure here is only printed.
        saveChannels(channels);
    }

    private String getChannelDevice(String deviceId)
    {
        // A device UUID of abc123 gives the channel ch_dvID_abc123; because getUUID persists its
        // value, the name stays the same across launches.
        return "ch_dvID_" + deviceId;
    }

    /**
     * Wraps tryToSaveChannels so that any exception thrown while starting the registration is
     * printed and swallowed instead of reaching the caller.
     */
    private void saveChannels(List<String> channels)
    {
        try {
            tryToSaveChannels(channels);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void tryToSaveChannels(List<String> channels)
    {
        // A null list is replaced by an empty one, so the default channel can still be added and
        // registered.
        if (channels == null) {
            channels = new ArrayList<>();
        }

        // always make sure that the channel default is present
        channels.add("default");

        // The add above changes the caller's list in place, so that list also gains the default
        // entry. The date comes from MyUtils.getDate, called with year, month and day arguments.
        Date expirationDate = MyUtils.getDate(2050, 1, 3); // really far in the future
        // Registration is asynchronous: this returns before the server answers, and both outcomes
        // are only logged, so callers receive no success or failure signal.
        Backendless.Messaging.registerDevice(channels, expirationDate,
                new AsyncCallback<DeviceRegistrationResult>() {
                    @Override
                    public void handleResponse(DeviceRegistrationResult response)
                    {
                        Log.d("PushNotificationManager", "Registering channels ok");
                    }

                    @Override
                    public void handleFault(BackendlessFault fault)
                    {
                        Log.d("PushNotificationManager", "Registering channels error: " + fault.getMessage());
                    }
                });

    }

    //**********************************************************************************************
    // NEW QUESTION
    @Override
    public void sendPushNewQuestion(CompletionListener completion)
    {
        // The same string becomes the iOS alert and the Android ticker and content text in
        // sendPushMessage.
        String text = "Nuova domanda disponibile nella sezione Domande.\nApri l'app e partecipa alla votazione!";
        List<String> channels = new ArrayList<>();
        channels.add(MyAppConstants.CHANNEL_NEWS);
        // Only the news channel is targeted, so the listener receives a single callback for this
        // call.
        sendPushMessage(text, channels, completion);
    }

    //**********************************************************************************************
    // SEND PUSH MESSAGES
    private void sendPushMessage(String pushText, List<String> channels, CompletionListener completion)
    {
        try {
            // One PublishOptions and DeliveryOptions pair is built once and reused for every
            // channel in the loop below.
            PublishOptions publishOptions = new PublishOptions();

            // special iOS headers
            publishOptions.putHeader("ios-sound", "default");
            publishOptions.putHeader("ios-badge", "1");
            publishOptions.putHeader("ios-alert", pushText);

            // special Android headers
            publishOptions.putHeader("android-ticker-text", pushText);
            // Reads the app name from resources through MySystem.context, which must already be
            // set; otherwise this throws and the catch at the end handles it.
            publishOptions.putHeader("android-content-title", MySystem.context.getString(R.string.app_name));
            publishOptions.putHeader("android-content-text", pushText);

            DeliveryOptions deliveryOptions = new DeliveryOptions();
            // The PUSH policy selects push-notification delivery for the publish calls.
            deliveryOptions.setPublishPolicy(PublishPolicyEnum.PUSH);

            // Completion fires once per channel, so several channels give several callbacks.
            for (String channel : channels) {
                // The second argument, Info, is the published message object; the visible text is
                // carried in the headers set above.
                Backendless.Messaging.publish(channel, "Info", publishOptions, deliveryOptions,
                        new AsyncCallback<MessageStatus>() {
                            @Override
                            public void handleResponse(MessageStatus response)
                            {
                                // A null listener is allowed; in that case the callbacks only log.
                                if (completion != null) {
                                    completion.onDone();
                                }
                                Log.d("PushNotificationManager", "Push sent OK");
                            }

                            @Override
                            public void handleFault(BackendlessFault fault)
                            {
                                if (completion != null) {
                                    completion.onDoneWithError(fault.getMessage());
                                }
                                Log.d("PushNotificationManager", "Push sent ERROR: " + fault.getMessage());
                            }
                        });
            }

        } catch (Exception e) {
            // Only exceptions thrown synchronously while building or starting the publishes land
            // here; later failures arrive in handleFault.
            e.printStackTrace();
        }
    }
}

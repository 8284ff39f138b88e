package com.meldazo.mylanmsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meldazo.mylanmsu.interfaces.CompletionListener;
import com.meldazo.mylanmsu.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO;
import com.meldazo.mylanmsu.mynetwork.MyNetworkDataManager;
import com.meldazo.mylanmsu.mypush.MyPushManager;
import com.meldazo.mylanmsu.mysystem.MySystem;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkTest extends StandInTest
{
    /**
     * The text both push headers must carry, word for word, including the line break.
     */
    private static final String QUESTION = "Nuova domanda disponibile nella sezione Domande.\nApri l'app e partecipa alla votazione!";

    @Test
    public void startRegistersDeviceChannels() throws Exception
    {
        startHome();
        idleUntil(() -> server.registrations.size() == 1);
        // One registration with three channels: News, a channel named from the device UUID, and
        // default.
        assertEquals(List.of("News", "ch_dvID_" + MySystem.getUUID(), "default"), server.registrations.get(0).get("channels"));
        // Waits for the log line so the first registration has finished before the reset starts a
        // second one.
        idleUntil(() -> ShadowLog.getLogsForTag("PushNotificationManager").stream().anyMatch(log -> log.msg.equals("Registering channels ok")));

        MyPushManager.adapter.resetChannels();
        idleUntil(() -> server.registrations.size() == 2);
        // After the reset, only the default channel is registered.
        assertEquals(List.of("default"), server.registrations.get(1).get("channels"));
    }

    private String sendQuestion() throws Exception
    {
        // The callback may run on another thread, so the result goes through an AtomicReference.
        AtomicReference<String> result = new AtomicReference<>();
        MyPushManager.adapter.sendPushNewQuestion(new CompletionListener()
        {
            @Override
            public void onDone()
            {
                result.set("done");
            }

            @Override
            public void onDoneWithError(String error)
            {
                result.set("error " + error);
            }
        });
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newQuestionIsPublishedOnNews() throws Exception
    {
        startHome();
        assertEquals("done", sendQuestion());
        Map<String, Object> message = server.published.get(0);
        assertEquals("News", message.get("channel"));
        // Headers are nested under publishOptions in the published message map.
        Map<String, Object> headers = (Map<String, Object>) ((Map<String, Object>) message.get("publishOptions")).get("headers");
        assertEquals(QUESTION, headers.get("ios-alert"));
        assertEquals(QUESTION, headers.get("android-content-text"));

        server.stop();
        // With the server stopped, the listener must report an error instead of staying silent.
        assertTrue(sendQuestion().startsWith("error "));
    }

    private String counter(int operation) throws Exception
    {
        AtomicReference<String> result = new AtomicReference<>();
        CompletionListenerWithDataAndError<Integer, String> listener = new CompletionListenerWithDataAndError<Integer, String>()
        {
            @Override
            public void onDone(Integer value)
            {
                result.set("value " + value);
            }

            @Override
            public void onDoneWithError(Integer value, String error)
            {
                result.set("error " + value + " " + error);
            }
        };
        // The sign picks the call: positive increments, negative decrements, zero reads.
        if (operation > 0)
            MyNetworkDataManager.counterIncrement("visite", listener);
        else if (operation < 0)
            MyNetworkDataManager.counterDecrement("visite", listener);
        else
            MyNetworkDataManager.counterGet("visite", listener);
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void countersAnswerTheServersValues() throws Exception
    {
        startHome();
        server.counters.put("visite", 7);
        // Starting from 7, increment answers the old value 7 and leaves 8, get reads 8, and
        // decrement answers 8 and leaves 7.
        assertEquals("value 7", counter(1));
        assertEquals("value 8", counter(0));
        assertEquals("value 8", counter(-1));
        assertEquals(7, (int) server.counters.get("visite"));

        server.stop();
        String fault = counter(0);
        // On failure, the data is null and the error text is more than four characters long.
        assertTrue(fault, fault.startsWith("error null ") && fault.length() > "error null ".length() + 4);
    }

    /**
     * Runs the call on a new thread and waits up to 20 seconds. If the wait runs out, the result
     * is still null; an exception the call threw is rethrown here.
     */
    private static <T> T offMain(Callable<T> call) throws Exception
    {
        AtomicReference<Object> result = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                result.set(e);
            }
        });
        thread.start();
        thread.join(20000);
        if (result.get() instanceof Exception)
            throw (Exception) result.get();
        return (T) result.get();
    }

    @Test
    public void infoRecordIsSavedFoundUpdatedAndRemoved() throws Exception
    {
        startHome();
        BK_INFO info = new BK_INFO();
        info.setTitle("Nuova voce");
        info.setInfoType("INFO");
        info.setSequence(9);
        BK_INFO saved = offMain(info::save);
        assertNotNull(saved.getObjectId());
        // The sample table held four rows, so one save adds the fifth.
        assertEquals(5, server.table("BK_INFO").size());

        BK_INFO found = offMain(() -> BK_INFO.findById(saved.getObjectId()));
        assertEquals("Nuova voce", found.getTitle());
        assertEquals(9, (int) found.getSequence());
        assertEquals("Nuova voce", offMain(BK_INFO::findLast).getTitle());
        // findFirst returns the first sample row, and findLast returns the row just saved.
        assertEquals("Direttore", offMain(BK_INFO::findFirst).getTitle());

        found.setTitle("Voce corretta");
        offMain(found::save);
        // Saving a record that has an objectId rewrites row 4 in place instead of adding a row.
        assertEquals("Voce corretta", server.table("BK_INFO").get(4).get("Title"));

        offMain(found::remove);
        assertFalse(server.table("BK_INFO").stream().anyMatch(row -> saved.getObjectId().equals(row.get("objectId"))));
    }
}

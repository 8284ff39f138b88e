package com.meldazo.mylanmsu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.meldazo.mylanmsu.activities.system.MyMainActivity;
import com.meldazo.mylanmsu.mysystem.MyAppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import standin.BackendlessServer;

/**
 * Runs the app against a fresh Backendless stand-in server loaded with the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest
{
    public static final String SAMPLE_DATA = "stubs/backendless/data/sample.json";

    protected BackendlessServer server;
    protected ActivityController<MyMainActivity> home;

    @Before
    public void startServer() throws Exception
    {
        server = new BackendlessServer(SAMPLE_DATA);
        MyAppConstants.BACKENDLESS_URL = server.url();
        // the home keeps these across activities of one process; each test is a new process
        setHomeFlag("updating", false);
        setHomeFlag("alreadyBlockedToDownload", false);
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    protected static void setHomeFlag(String name, boolean value) throws Exception
    {
        java.lang.reflect.Field field = MyMainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(null, value);
    }

    protected static boolean homeFlag(String name) throws Exception
    {
        java.lang.reflect.Field field = MyMainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(null);
    }

    /** Runs the main looper, where Volley and Backendless answer, until done says so. */
    public static void idleUntil(Callable<Boolean> done) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Starts the app and waits for its base-data sync to end. */
    protected MyMainActivity startHome() throws Exception
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(MyMainActivity.class).setup();
        idleUntil(() -> !homeFlag("updating"));
        return home.get();
    }
}

package com.meldazo.mylanmsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.meldazo.mylanmsu.activities.system.MyMainActivity;
import com.meldazo.mylanmsu.activities.system.MyPasswordLockActivity;
import com.meldazo.mylanmsu.mysystem.MySystem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class HomeTest extends StandInTest
{
    /**
     * Drains the started-activity queue up to the first lock intent, so any intents before it are
     * consumed; null when none is queued.
     */
    private static Intent nextLock(MyMainActivity activity)
    {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Implicit intents such as the browser one have no component, hence the null check.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MyPasswordLockActivity.class.getName()))
                return next;
        }
        return null;
    }

    @Test
    public void websiteEntryOpensTheBrowser() throws Exception
    {
        MyMainActivity activity = startHome();
        // Entry 4 is the website link; the intent must be a plain ACTION_VIEW on the site's URL.
        activity.findViewById(R.id.main_container_4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.pharma.example", intent.getDataString());
    }

    @Test
    public void passwordLockShowsUntilAStoredPasswordIsGiven() throws Exception
    {
        // Flips the existing PASSWORD_NEEDED row instead of adding a second one for the same key.
        for (Map<String, Object> row : server.table("BK_CONSTANTS")) {
            if (row.get("Key").equals("PASSWORD_NEEDED"))
                row.put("ValueBoolean", true);
        }
        // The stored value holds "a;b", and later the test accepts "b", the second of the two.
        server.insert("BK_CONSTANTS", Map.of("Key", "PASSWORD_NEEDED_STRING", "ValueString", "a;b", "Status", "ENABLED"));
        Intent lock = nextLock(startHome());
        assertTrue(lock != null);

        ActivityController<MyPasswordLockActivity> controller = Robolectric.buildActivity(MyPasswordLockActivity.class, lock).setup();
        MyPasswordLockActivity activity = controller.get();
        EditText input = activity.findViewById(R.id.my_activity_password_input);
        input.setText("c");
        activity.findViewById(R.id.my_passwordlock_button_confirm).performClick();
        assertEquals(activity.getString(R.string.strlocPasswordLockError), ShadowToast.getTextOfLatestToast());
        // Back must not close the lock while no password is certified.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        input.setText("b");
        activity.findViewById(R.id.my_passwordlock_button_confirm).performClick();
        // A right password finishes the screen and marks the password certified in MySystem.
        assertTrue(activity.isFinishing());
        assertTrue(MySystem.isPasswordCertified());
    }

    @Test
    public void noLockWhenPasswordIsNotNeeded() throws Exception
    {
        // The unchanged sample data needs no password, so no lock intent is queued.
        assertNull(nextLock(startHome()));
    }
}

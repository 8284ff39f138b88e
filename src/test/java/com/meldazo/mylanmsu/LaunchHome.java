package com.meldazo.mylanmsu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldazo.mylanmsu.activities.system.MyMainActivity;

import org.junit.Test;

/**
 * The start (README): runs the app on Robolectric against the Backendless stand-in with the
 * sample data and prints what the home screen shows. Its name keeps it out of the test run.
 */
public class LaunchHome extends StandInTest
{
    @Test
    public void start() throws Exception
    {
        MyMainActivity activity = startHome();
        int[] entries = {R.id.main_container_1, R.id.main_container_2, R.id.main_container_3, R.id.main_container_4};
        int[] badges = {R.id.main_badge_label_1, R.id.main_badge_label_2, R.id.main_badge_label_3, R.id.main_badge_label_4};
        System.out.println("Home screen, synced from " + server.url() + ":");
        for (int i = 0; i < entries.length; i++) {
            TextView caption = (TextView) ((ViewGroup) activity.findViewById(entries[i])).getChildAt(0);
            View badge = activity.findViewById(badges[i]);
            String count = ((View) badge.getParent()).getVisibility() == View.VISIBLE ? " [" + ((TextView) badge).getText() + " unread]" : "";
            System.out.println("  " + (i + 1) + ". " + caption.getText() + count);
        }
    }
}

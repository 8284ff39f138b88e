package com.meldazo.mylanmsu;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.meldazo.mylanmsu.activities.system.MyMainActivity;

import org.junit.Test;

public class StartTest extends StandInTest
{
    @Test
    public void homeShowsAfterSync() throws Exception
    {
        MyMainActivity activity = startHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_badge_2).getVisibility());
    }
}

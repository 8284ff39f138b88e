/*
 * Each test opens the greenDAO store on the Robolectric application and fills it with the info,
 * work and constant helpers. These helpers upsert one row by id: fetch or create it, set its
 * fields, then update it. The tests then read the rows back through real screens, the data and
 * update managers, the colour and constant holders and the user preferences. The cases cover
 * filtering by status and type, ordering by sequence, keyword search, fallbacks for missing or
 * blank constants, and saved dates with their defaults.
 */
package com.meldazo.mylanmsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.meldazo.mylanmsu.activities.details.MyColophonActivity;
import com.meldazo.mylanmsu.activities.details.MyInfoActivity;
import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyConstants;
import com.meldazo.mylanmsu.dao.MyInfo;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.core.MyDataManager;
import com.meldazo.mylanmsu.dao.core.MyUpdateManager;
import com.meldazo.mylanmsu.mycolor.utils.MyUtils;
import com.meldazo.mylanmsu.mysystem.MyAppColors;
import com.meldazo.mylanmsu.mysystem.MyAppConstants;
import com.meldazo.mylanmsu.mysystem.MySystem;
import com.meldazo.mylanmsu.mysystem.MyUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The local store on Robolectric's SQLite, filled as the sync fills it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest
{
    @Before
    public void openStore()
    {
        // The shared static context is set before the store opens, so code under test that reaches
        // the app through MySystem uses the same application.
        MySystem.context = RuntimeEnvironment.getApplication();
        DaoCore.init(MySystem.context);
    }

    /**
     * A second call with the same id rewrites the same row instead of adding one. The description
     * is always derived from the title.
     */
    static MyInfo info(String id, String type, int sequence, String status, String title)
    {
        MyInfo info = DaoCore.fetchOrCreateEntityWithEntityID(MyInfo.class, id);
        info.setInfoType(type);
        info.setSequence(sequence);
        info.setStatus(status);
        info.setTitle(title);
        info.setDescription("about " + title);
        DaoCore.updateEntity(info);
        return info;
    }

    static MyWork work(String id, String name, String description, int sequence, String status)
    {
        MyWork work = DaoCore.fetchOrCreateEntityWithEntityID(MyWork.class, id);
        work.setName(name);
        work.setDescription(description);
        work.setSequence(sequence);
        work.setStatus(status);
        // Every test work is an unread publication, so only name, description, sequence and status
        // tell works apart.
        work.setWorkType("PUBLICATIONS");
        work.setRead(false);
        DaoCore.updateEntity(work);
        return work;
    }

    static MyConstants constant(String key, String value)
    {
        // The row id is "C-" plus the key, so there is one row per key. The key column itself is
        // set separately below.
        MyConstants constants = DaoCore.fetchOrCreateEntityWithEntityID(MyConstants.class, "C-" + key);
        constants.setKey(key);
        constants.setValueString(value);
        constants.setStatus("ENABLED");
        DaoCore.updateEntity(constants);
        return constants;
    }

    private List<String> shownTitles(Class<? extends android.app.Activity> screen)
    {
        // setup() drives the activity through create, start and resume, so its list is filled.
        android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = activity.findViewById(R.id.my_list_table_container);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convertView inflates a fresh row for each position. This reads
            // every adapter item, not just the rows laid out.
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.my_row_name);
            titles.add(name.getText().toString());
        }
        // The back button must finish the screen.
        activity.findViewById(R.id.my_btn_back).performClick();
        assertTrue(activity.isFinishing());
        return titles;
    }

    private void storeInfos()
    {
        // Two enabled colophons in reverse sequence, one disabled colophon and one enabled item of
        // another type.
        info("I-1", "COLOPHON", 2, "ENABLED", "Second");
        info("I-2", "COLOPHON", 1, "ENABLED", "First");
        info("I-3", "COLOPHON", 0, "DISABLED", "Hidden");
        info("I-4", "INFO", 1, "ENABLED", "Contacts");
    }

    @Test
    public void colophonListsEnabledColophonInfosBySequence()
    {
        storeInfos();
        // Only I-2 (sequence 1) and I-1 (sequence 2) qualify, in ascending sequence. I-3 is
        // disabled and I-4 is of type INFO.
        assertEquals(List.of("First", "Second"), shownTitles(MyColophonActivity.class));
    }

    @Test
    public void infoListsEnabledInfos()
    {
        storeInfos();
        assertEquals(List.of("Contacts"), shownTitles(MyInfoActivity.class));
    }

    @Test
    public void searchFindsNameOrDescriptionOnceEnabledOnly()
    {
        // W-1 matches by name only, W-2 by description only and W-3 by both. W-4 matches but is
        // disabled, and W-5 does not match.
        work("W-1", "Cuore,2020", "altro", 1, "ENABLED");
        work("W-2", "Polmoni,2021", "il cuore e i polmoni", 2, "ENABLED");
        work("W-3", "Cuore e sangue,2022", "cuore", 3, "ENABLED");
        work("W-4", "Cuore,2019", "vecchio", 4, "DISABLED");
        work("W-5", "Reni,2023", "reni", 5, "ENABLED");

        List<String> ids = new ArrayList<>();
        for (MyWork work : MyDataManager.getInstance().workSearchWithKeyword("cuore"))
            ids.add(work.getEntityID());
        // W-3 appears once despite two matches, and the result is in descending sequence: 3, 2, 1.
        assertEquals(List.of("W-3", "W-2", "W-1"), ids);
    }

    @Test
    public void themeColoursFromConstantsOrDefaults()
    {
        constant("KEY_SERVER_COLOR_MAIN_THEME", "#ff0000");
        // A whitespace-only value must fall back to white, just as the missing top-bar background
        // falls back to #f39200.
        constant("KEY_SERVER_COLOR_TOPBAR_TEXT", "  ");
        MyAppColors colors = MyAppColors.getInstance();
        colors.updateColors();
        assertEquals(Color.RED, colors.colorMainTheme);
        assertEquals(Color.WHITE, colors.colorTopBarText);
        assertEquals(Color.parseColor("#f39200"), colors.colorTopBarBackground);
    }

    @Test
    public void autocertificationOnlyWhenItsConstantIsTrue()
    {
        // With no row the flag is false, with a row whose boolean is null it is still false, and
        // only true makes it true.
        assertFalse(MyAppConstants.IS_AUTOCERTIFICATION_NEEDED());
        MyConstants constants = constant("AUTOCERTIFICATION_NEEDED", null);
        assertFalse(MyAppConstants.IS_AUTOCERTIFICATION_NEEDED());
        constants.setValueBoolean(true);
        DaoCore.updateEntity(constants);
        assertTrue(MyAppConstants.IS_AUTOCERTIFICATION_NEEDED());
    }

    @Test
    public void preferencesKeepProfileAndDeviceId()
    {
        MyUserData.saveName("Anna");
        MyUserData.saveSurname("Bianchi");
        MyUserData.saveEmail("anna@example.com");
        MyUserData.saveCity("Milano");
        MyUserData.saveSpecialization("Cardiologia");
        assertEquals("Anna Bianchi anna@example.com Milano Cardiologia", MyUserData.getName() + " " + MyUserData.getSurname()
                + " " + MyUserData.getEmail() + " " + MyUserData.getCity() + " " + MyUserData.getSpecialization());

        // The device id is created once and then returned unchanged.
        String uuid = MySystem.getUUID();
        assertTrue(uuid.length() > 1);
        assertEquals(uuid, MySystem.getUUID());
    }

    @Test
    public void lastUpdatesReadBackAsSavedWithDefaultBefore()
    {
        MyUpdateManager updates = MyUpdateManager.getInstance();
        // Before any save, the default is 3 February 2000, since getDate takes months from 1.
        assertEquals(MyUtils.getDate(2000, 2, 3), updates.getLastUpdate_Work());

        Date date = new Date(1767225600000L);
        updates.saveLastUpdate_Work(date);
        assertEquals(date, updates.getLastUpdate_Work());
        // Work and media keep separate dates, so saving one leaves the other alone.
        assertNotEquals(date, updates.getLastUpdate_Media());
    }
}

package com.meldazo.mylanmsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.meldazo.mylanmsu.activities.details.MyColophonActivity;
import com.meldazo.mylanmsu.activities.system.MyMainActivity;
import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyInfo;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.core.MyDataManager;
import com.meldazo.mylanmsu.interfaces.CompletionListener;
import com.meldazo.mylanmsu.mynetwork.MyNetworkDataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class SyncTest extends StandInTest
{
    @Test
    public void startShowsHomeWithSyncedStore() throws Exception
    {
        MyMainActivity activity = startHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_container_4).getVisibility());
        assertNotNull(MyDataManager.getInstance().getConstants("PRIVACY_POLICY"));
        assertNotNull(MyDataManager.getInstance().getMedia("M-PDF"));
        assertEquals("Studio sul sonno,2024", MyDataManager.getInstance().getWork("W-1").getName());
        assertEquals(3, MyDataManager.getInstance().getAllInfosOfType("COLOPHON").size() + MyDataManager.getInstance().getAllInfosOfType("INFO").size());
    }

    @Test
    public void badgeCountsUnreadPublishedEnabledPublications() throws Exception
    {
        MyMainActivity activity = startHome();
        // After the first sync only the second badge shows a count; the loop checks that the other
        // three stay invisible.
        assertEquals("2", ((TextView) activity.findViewById(R.id.main_badge_label_2)).getText().toString());
        for (int id : new int[]{R.id.main_badge_1, R.id.main_badge_3, R.id.main_badge_4})
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());

        MyWork work = MyDataManager.getInstance().getWork("W-1");
        work.setRead(true);
        // The read flag is stored through DaoCore before updateBadge recounts, so one work marked
        // read takes the label from 2 to 1.
        DaoCore.updateEntity(work);
        activity.updateBadge();
        assertEquals("1", ((TextView) activity.findViewById(R.id.main_badge_label_2)).getText().toString());
    }

    private String syncAgain() throws Exception
    {
        AtomicReference<String> result = new AtomicReference<>();
        MyNetworkDataManager.synchBaseDataWithCompletion(new CompletionListener()
        {
            @Override
            public void onDone()
            {
                result.set("done");
            }

            @Override
            public void onDoneWithError(String error)
            {
                result.set(error);
            }
        });
        // The listener is only called while the main looper runs, so idleUntil drives it until
        // either callback has set a result.
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * Sums the rows= count of every logged find on the table; the space after the name keeps a
     * longer table name with the same start from matching. "BK_WORK where=... offset=0 rows=1"
     * adds 1.
     */
    private int rowsFetched(String table)
    {
        int rows = 0;
        for (String find : server.finds) {
            if (find.startsWith(table + " "))
                rows += Integer.parseInt(find.substring(find.lastIndexOf('=') + 1));
        }
        return rows;
    }

    @Test
    public void nextSyncFetchesOnlyNewerRows() throws Exception
    {
        startHome();
        // Row 1 in load order, which the test expects to be W-2, gets a new name and an updated
        // time of now, so it is the only row newer than the first sync; clearing finds keeps only
        // this sync's queries.
        Map<String, Object> row = server.table("BK_WORK").get(1);
        row.put("Name", "Rassegna aggiornata,2025");
        row.put("updated", new Date());
        server.finds.clear();

        assertEquals("done", syncAgain());
        assertEquals("Rassegna aggiornata,2025", MyDataManager.getInstance().getWork("W-2").getName());
        // Only the changed work row is fetched, and no row of the other three tables.
        assertEquals(1, rowsFetched("BK_WORK"));
        assertEquals(0, rowsFetched("BK_INFO") + rowsFetched("BK_MEDIA") + rowsFetched("BK_CONSTANTS"));
    }

    /** 150 new ENABLED INFO rows on the server, the first of them returned. */
    private Map<String, Object> insertInfos()
    {
        Map<String, Object> first = null;
        for (int i = 0; i < 150; i++) {
            Map<String, Object> values = new HashMap<>();
            values.put("Title", "Voce " + i);
            values.put("InfoType", "INFO");
            values.put("Status", "ENABLED");
            values.put("Sequence", i);
            Map<String, Object> row = server.insert("BK_INFO", values);
            if (first == null)
                first = row;
        }
        return first;
    }

    @Test
    public void manyRowsArriveInPagesOfHundred() throws Exception
    {
        insertInfos();
        startHome();
        String pages = server.finds.toString();
        // The first find returns a full page of 100 and the next starts at offset 100 with the
        // remaining 54; the double space comes from the where clause's own trailing space.
        assertTrue(pages, pages.matches(".*BK_INFO where=created > '[^']*' OR updated > '[^']*'  offset=0 rows=100, BK_INFO [^,]* offset=100 rows=54.*"));
        assertEquals(151, MyDataManager.getInstance().getAllInfosOfType("INFO").size());
    }

    @Test
    public void faultOnLaterPageLosesNoRows() throws Exception
    {
        startHome();
        Map<String, Object> first = insertInfos();
        // The first new row gets an updated time 5 s after its creation, later than the other new
        // rows' created times, so a checkpoint taken from rows already received would skip those
        // on the failed page.
        first.put("updated", new Date(((Date) first.get("created")).getTime() + 5000));
        // The first page of the next sync arrives and the find at offset 100 fails once; the sync
        // after that must still bring in every new row.
        server.faultAt = "BK_INFO 100";
        assertEquals("Connection lost", syncAgain());
        assertEquals("done", syncAgain());
        assertEquals(151, MyDataManager.getInstance().getAllInfosOfType("INFO").size());
    }

    @Test
    public void serverDownClosesDialogAndHomeStaysUsable() throws Exception
    {
        // With the server stopped before start, the sync fails, yet startHome returns, the
        // progress dialog is closed and the first container still opens the colophon screen.
        server.stop();
        MyMainActivity activity = startHome();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.main_container_1).performClick();
        assertEquals(MyColophonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

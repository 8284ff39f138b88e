package com.meldazo.mylanmsu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldazo.mylanmsu.activities.media.MyVideoPlayerActivity;
import com.meldazo.mylanmsu.activities.media.MyVideoStreamingPlayerActivity;
import com.meldazo.mylanmsu.activities.work.MyWorkActivity;
import com.meldazo.mylanmsu.activities.work.MyWorkListActivity;
import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyMedia;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.core.MyDataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class MediaTest extends StandInTest
{
    private static byte[] sample(String name) throws Exception
    {
        // The path is relative, so the tests must run from the project directory.
        return Files.readAllBytes(new File("stubs/backendless/data/files/" + name).toPath());
    }

    private static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void publicationsListShowsWorksAndOpensOne() throws Exception
    {
        startHome();
        // The extra chooses which work type the list shows.
        Intent intent = new Intent().putExtra(MyWorkListActivity.KEY_WORK_TYPE, "PUBLICATIONS");
        Activity activity = Robolectric.buildActivity(MyWorkListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.my_list_table_container);
        assertEquals(2, list.getAdapter().getCount());

        View row = list.getChildAt(0);
        // The stored name carries the year after a comma; the row splits it into name and year
        // labels.
        assertEquals("Rassegna 2025", text(row, R.id.my_row_name) + " " + text(row, R.id.my_row_year));
        assertEquals(View.GONE, row.findViewById(R.id.my_row_description).getVisibility());
        assertEquals("Uno studio", text(list.getChildAt(1), R.id.my_row_description));

        // Waits for the first row's thumbnail download; the stored bytes must equal sample.png.
        MyWork work = (MyWork) list.getAdapter().getItem(0);
        idleUntil(work::isThumbnailAvailable);
        assertArrayEquals(sample("sample.png"), MyDataManager.getInstance().getWork("W-2").getThumbnail());
        list.getAdapter().getView(0, null, list);
        // Rebuilding the row after the thumbnail is stored must not fetch it again. The served
        // list is the failure message.
        assertEquals(server.served.toString(), 2, server.served.size());

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWorkActivity.class.getName(), opened.getComponent().getClassName());
        // The first row is W-2, and tapping it passes that id to the work screen.
        assertEquals("W-2", opened.getStringExtra(MyWorkActivity.KEY_WORK_ID));
    }

    private Activity openWork() throws Exception
    {
        startHome();
        Intent intent = new Intent().putExtra(MyWorkActivity.KEY_WORK_ID, "W-1");
        return Robolectric.buildActivity(MyWorkActivity.class, intent).setup().get();
    }

    private Intent tap(Activity activity, View button) throws Exception
    {
        button.performClick();
        // Done when the latest dialog is closed or is not a progress dialog, such as the
        // full-screen image dialog.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing() || !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void workScreenDownloadsThenShowsItsMedia() throws Exception
    {
        Activity activity = openWork();
        // Opening a work marks it as read in the store.
        assertTrue(MyDataManager.getInstance().getWork("W-1").getRead());
        assertEquals("Studio sul sonno 2024", text(activity.getWindow().getDecorView(), R.id.my_title_name) + " " + text(activity.getWindow().getDecorView(), R.id.my_title_year));
        LinearLayout media = activity.findViewById(R.id.my_table_container_link_and_media);
        // Five children are three media rows with a separator between each pair, so the rows sit
        // at indexes 0, 2 and 4.
        assertEquals(5, ((ViewGroup) media.getChildAt(0).findViewById(R.id.my_table_section_table)).getChildCount());

        View button = activity.findViewById(R.id.my_btn_pdf);
        Intent shown = tap(activity, button);
        MyMedia pdf = MyDataManager.getInstance().getMedia("M-PDF");
        // getData holds the path of a local file whose bytes equal the served sample.pdf.
        assertArrayEquals(sample("sample.pdf"), Files.readAllBytes(new File(pdf.getData()).toPath()));
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertEquals("application/pdf", shown.getType());
        // The PDF reaches the viewer through a content URI, not a file path.
        assertEquals("content", shown.getData().getScheme());

        // The second tap reuses the stored file, so the server still shows one request.
        assertEquals(Intent.ACTION_VIEW, tap(activity, button).getAction());
        assertEquals(1, server.served.size());
    }

    @Test
    public void failedDownloadClosesTheDialog() throws Exception
    {
        Activity activity = openWork();
        MyMedia pdf = MyDataManager.getInstance().getMedia("M-PDF");
        // A missing file makes the download fail; the dialog must still close, no viewer starts
        // and the media keeps no data.
        pdf.setDataUrl(server.url() + "/files/missing.pdf");
        DaoCore.updateEntity(pdf);

        assertNull(tap(activity, activity.findViewById(R.id.my_btn_pdf)));
        assertFalse(pdf.isDataAvailable());
    }

    @Test
    public void eachDataTypeStartsItsViewer() throws Exception
    {
        Activity activity = openWork();
        ViewGroup rows = ((View) activity.findViewById(R.id.my_table_container_link_and_media)).findViewById(R.id.my_table_section_table);

        // Row 0 is an image: it opens a dialog whose content is an ImageView with a drawable, and
        // starts no activity.
        assertNull(tap(activity, rows.getChildAt(0)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageView image = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(image.getDrawable() != null);

        // Row 2 is a downloaded video; the player gets the path of the stored file.
        Intent video = tap(activity, rows.getChildAt(2));
        assertEquals(MyVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(MyDataManager.getInstance().getMedia("M-VIDEO").getData(), video.getStringExtra(MyVideoPlayerActivity.KEY_VIDEO_PATH));
        assertTrue(new File(video.getStringExtra(MyVideoPlayerActivity.KEY_VIDEO_PATH)).isFile());

        int served = server.served.size();
        // Row 4 streams, so the player gets the server URL and no file is downloaded.
        Intent stream = tap(activity, rows.getChildAt(4));
        assertEquals(MyVideoStreamingPlayerActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals(server.url() + "/files/sample.mp4", stream.getStringExtra(MyVideoStreamingPlayerActivity.KEY_VIDEO_URL));
        assertEquals(served, server.served.size());
    }
}

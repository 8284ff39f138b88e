/*
 * Checks components that need no server. A scheduled-notification receiver posts only when its
 * status is ENABLED. The privacy screen shows a stored text with its line breaks. Both video
 * players get a file path or a URL and start playing, and the PDF screen closes when given no
 * extras. Table sections and row kinds are built directly with the application context, with no
 * activity, and are checked through their views.
 */
package com.meldazo.mylanmsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldazo.mylanmsu.activities.media.MyVideoPlayerActivity;
import com.meldazo.mylanmsu.activities.media.MyVideoStreamingPlayerActivity;
import com.meldazo.mylanmsu.activities.media.PdfActivity;
import com.meldazo.mylanmsu.activities.system.MyPrivacyPolicy;
import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyInfo;
import com.meldazo.mylanmsu.dao.MyMedia;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.core.MyNotificationPublisher;
import com.meldazo.mylanmsu.mygui.MyTableRow;
import com.meldazo.mylanmsu.mygui.MyTableRowHeight;
import com.meldazo.mylanmsu.mygui.MyTableRowImage;
import com.meldazo.mylanmsu.mygui.MyTableRowInfo;
import com.meldazo.mylanmsu.mygui.MyTableRowRightLabel;
import com.meldazo.mylanmsu.mygui.MyTableRowWork;
import com.meldazo.mylanmsu.mygui.MyTableRowWorkList;
import com.meldazo.mylanmsu.mygui.MyTableSection;
import com.meldazo.mylanmsu.mysystem.MySystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Screens and controls that need no server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The alarm intent's extras are title, message, fire date and status, and only the status
     * changes between cases.
     */
    private Intent alarm(String status)
    {
        return new Intent(context, MyNotificationPublisher.class)
                .putExtra(MyNotificationPublisher.KEY_TITLE, "Promemoria")
                .putExtra(MyNotificationPublisher.KEY_MESSAGE, "Nuovo numero")
                .putExtra(MyNotificationPublisher.KEY_FIREDATE, 4242L)
                .putExtra(MyNotificationPublisher.KEY_STATUS, status);
    }

    @Test
    public void scheduledNotificationPostsOnlyWhenEnabled()
    {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new MyNotificationPublisher().onReceive(context, alarm("DISABLED"));
        // A DISABLED alarm posts nothing.
        assertEquals(0, shadowOf(manager).size());

        new MyNotificationPublisher().onReceive(context, alarm("ENABLED"));
        // The notification is posted under id 4242, the same number as the fire date extra.
        Notification notification = shadowOf(manager).getNotification(4242);
        assertEquals("Promemoria", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Nuovo numero", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyShowsStoredTextWithNewLines()
    {
        MySystem.context = context;
        DaoCore.init(context);
        // The stored text holds a backslash followed by n, and the screen must turn it into a real
        // line break.
        LocalStoreTest.constant("PRIVACY_POLICY", "Prima riga\\nSeconda riga");

        AppCompatActivity activity = Robolectric.buildActivity(MyPrivacyPolicy.class).setup().get();
        assertEquals("Prima riga\nSeconda riga", ((TextView) activity.findViewById(R.id.my_details_text)).getText().toString());
        assertEquals(context.getString(R.string.strlocPrivacyTitle), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void playersPlayWhatTheyAreGiven()
    {
        Intent local = new Intent(context, MyVideoPlayerActivity.class).putExtra(MyVideoPlayerActivity.KEY_VIDEO_PATH, "/sdcard/MSU/video.mp4");
        VideoView video = Robolectric.buildActivity(MyVideoPlayerActivity.class, local).setup().get().findViewById(R.id.VideoPlayerView);
        // The local player gets the path unchanged and is already playing after setup.
        assertEquals("/sdcard/MSU/video.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        Intent stream = new Intent(context, MyVideoStreamingPlayerActivity.class).putExtra(MyVideoStreamingPlayerActivity.KEY_VIDEO_URL, "http://127.0.0.1/live.mp4");
        video = Robolectric.buildActivity(MyVideoStreamingPlayerActivity.class, stream).setup().get().findViewById(R.id.VideoPlayerView);
        assertEquals("http://127.0.0.1/live.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        // Started with no extras, the PDF screen finishes during create.
        assertTrue(Robolectric.buildActivity(PdfActivity.class).create().get().isFinishing());
    }

    @Test
    public void sectionSeparatesRowsAndUpperCasesHeader()
    {
        MyTableSection section = new MyTableSection(context);
        for (int i = 0; i < 3; i++)
            section.addRow(new MyTableRow(context));
        // Three rows give five children because a separator goes between each pair, so n rows give
        // 2n−1 children.
        assertEquals(5, section.getTable().getChildCount());

        section.setHeader("Allegati");
        // The header is shown in upper case, and setting it makes its container visible; the
        // footer follows the same rule.
        assertEquals("ALLEGATI", section.getHeaderLabel().getText().toString());
        assertEquals(View.VISIBLE, section.getHeaderContainter().getVisibility());
        section.setFooter("fine");
        assertEquals(View.VISIBLE, section.getFooterContainter().getVisibility());
    }

    private static String text(MyTableRow row, int id)
    {
        return ((TextView) row.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void rowKindsShowTheirContent()
    {
        MyTableRowRightLabel right = new MyTableRowRightLabel(context);
        // A blank detail text hides the right label, and "12" shows it again.
        right.setTextDetails(" ");
        assertEquals(View.GONE, right.getView().findViewById(R.id.my_row_label_right).getVisibility());
        right.setTextDetails("12");
        assertEquals(View.VISIBLE, right.getView().findViewById(R.id.my_row_label_right).getVisibility());

        MyInfo info = new MyInfo();
        info.setTitle("Editore");
        info.setDescription("Meldazo");
        MyTableRowInfo infoRow = new MyTableRowInfo(context);
        infoRow.setInfo(info);
        assertEquals("Editore Meldazo", text(infoRow, R.id.my_row_name) + " " + text(infoRow, R.id.my_row_description));

        MyMedia media = new MyMedia();
        media.setName("Figura");
        media.setDesc("Una figura");
        MyTableRowWork workRow = new MyTableRowWork(context);
        workRow.setMedia(media);
        assertEquals("Figura Una figura", text(workRow, R.id.my_row_name) + " " + text(workRow, R.id.my_row_description));

        MyWork work = new MyWork();
        work.setEntityID("W-9");
        work.setName("Studio,2024");
        work.setDescription(" ");
        work.setRead(false);
        work.setWorkType("PUBLICATIONS");
        MyTableRowWorkList listRow = new MyTableRowWorkList(context);
        listRow.setWork(work);
        // "Studio,2024" splits at the comma into name "Studio" and year "2024". The blank
        // description is hidden.
        assertEquals("Studio 2024", text(listRow, R.id.my_row_name) + " " + text(listRow, R.id.my_row_year));
        assertEquals(View.GONE, listRow.getView().findViewById(R.id.my_row_description).getVisibility());

        // Only checks that setting text on a tall row does not throw.
        new MyTableRowHeight(context).setText("alta");
        MyTableRowImage imageRow = new MyTableRowImage(context);
        imageRow.setImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Tapping the image in the row must open a dialog that is showing.
        imageRow.getView().findViewById(R.id.my_row_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

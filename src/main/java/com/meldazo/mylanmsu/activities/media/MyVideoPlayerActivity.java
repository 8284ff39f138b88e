/*
 * Plays a local video file whose path comes in the launching intent and closes the screen when
 * playback ends. onCreate reads the path, finds the video view, gives it a media controller and
 * posts message 1; the handler then runs on the main thread after onCreate returns, hands the path
 * to the video view, starts it and finishes the activity on completion. The separate MediaPlayer
 * field is released in onDestroy; playVideo drives that player through a file descriptor and the
 * holder field.
 */
package com.meldazo.mylanmsu.activities.media;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.VideoView;

import com.meldazo.mylanmsu.R;

import java.io.File;
import java.io.FileInputStream;

/**
 * Video player activity is just loading/playing a video file from local url
 */
public class MyVideoPlayerActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Intent extra key for the file path; getStringExtra returns null when the extra is absent,
     * and videoPath then stays null.
     */
    public static final String KEY_VIDEO_PATH = "KEY_VIDEO_PATH";
    private VideoView _UIVideo;
    SurfaceHolder _videoHolder;
    MediaPlayer _mediaPlayer = new MediaPlayer();
    private boolean hasActiveHolder = false;
    private String videoPath;


    /**
     * Built in a field initializer, this handler attaches to the looper of the thread creating the
     * activity, the main thread, so the video view is touched on the UI thread; messages other
     * than 1 are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                _UIVideo.setVideoPath(videoPath);
                _UIVideo.requestFocus();
                _UIVideo.start();
                _UIVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        finish();
                    }
                });
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_video_player);



        Intent intent = getIntent();
        videoPath = intent.getStringExtra(KEY_VIDEO_PATH);
        _UIVideo = findViewById(R.id.VideoPlayerView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(_UIVideo);
        _UIVideo.setMediaController(new MediaController(this));
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases only the MediaPlayer field; the video view plays through a player of its
        // own.
        _mediaPlayer.release();
    }




    /**
     * Opens the file, passes its descriptor to the player field, draws onto the holder in
     * _videoHolder, then prepares synchronously and starts. Any exception, such as a missing file,
     * is printed and playback does not begin.
     */
    private void playVideo() {
        try {
            File file = new File(videoPath);
            FileInputStream fis = new FileInputStream(file);
            _mediaPlayer.setDataSource(fis.getFD());
            _mediaPlayer.setDisplay(_videoHolder);
            _mediaPlayer.prepare();
            _mediaPlayer.start();
            _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

}

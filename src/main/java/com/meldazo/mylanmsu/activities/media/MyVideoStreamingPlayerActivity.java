/*
 * Streams a video from a URL passed in the launching intent and closes the screen when the stream
 * ends. onCreate reads the URL, finds the video view, gives it a media controller and posts
 * message 1; the handler, on the main thread after onCreate returns, parses the URL into a Uri,
 * hands it to the video view and starts it. The MediaPlayer field is released in onDestroy, and
 * playVideo drives that player straight from the URL string.
 */
package com.meldazo.mylanmsu.activities.media;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.VideoView;

import com.meldazo.mylanmsu.R;

/**
 * Streaming player is used to start a video from web stream
 */
public class MyVideoStreamingPlayerActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Intent extra key for the stream URL; if the extra is absent, videoUrl is null when the
     * handler parses it.
     */
    public static final String KEY_VIDEO_URL = "KEY_VIDEO_URL";
    private VideoView _UIVideo;
    SurfaceHolder _videoHolder;
    MediaPlayer _mediaPlayer = new MediaPlayer();
    private boolean hasActiveHolder = false;
    private String videoUrl;


    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread where
     * the video view may be changed; only message 1 starts playback.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Uri video = Uri.parse(videoUrl);
                _UIVideo.setVideoURI(video);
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
        videoUrl = intent.getStringExtra(KEY_VIDEO_URL);
        _UIVideo = findViewById(R.id.VideoPlayerView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(_UIVideo);
        _UIVideo.setMediaController(new MediaController(this));
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        _mediaPlayer.release();
    }




    /**
     * The audio stream type is set before the data source and prepare, since the player reads it
     * while preparing. For a network URL, prepare blocks the calling thread until enough data is
     * buffered; any failure is printed and nothing plays.
     */
    private void playVideo() {
        try {

            _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            _mediaPlayer.setDataSource(videoUrl);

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

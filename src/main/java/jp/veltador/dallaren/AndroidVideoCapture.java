/*
 * Activity that configures a MediaRecorder in onCreate, prepares it once the preview surface
 * exists, and stops and releases it on destroy. The recording flag decides whether stop is needed,
 * and this class only ever clears it.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import java.io.IOException;

public class AndroidVideoCapture extends Activity implements SurfaceHolder.Callback {


    public MediaRecorder recorder;
    public SurfaceHolder surfaceHolder;
    public boolean recording;
    public Button recordButton;

    public final ActionClickListener clickListener = new ActionClickListener(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recording = false;

        recorder = new MediaRecorder();
        // The sources must be set before setProfile, which also sets the output format and
        // encoders; the output file comes after.
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        CamcorderProfile cpHigh = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
        recorder.setOutputFile("/sdcard/hookupvideo.mp4");

        recorder.setMaxDuration(30000); // 30 seconds
        recorder.setMaxFileSize(5000000L); // Approximately 5 megabytes

        setContentView(R.layout.android_video_capture);

        SurfaceView videoView = findViewById(R.id.videoview);
        surfaceHolder = videoView.getHolder();
        surfaceHolder.addCallback(this);
        // The holder calls surfaceCreated, where prepare runs, because the preview display must be
        // set before prepare.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        recordButton = findViewById(R.id.mybutton);
        recordButton.setOnClickListener(clickListener);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            // Failures in prepare are only printed, so the recorder may stay unprepared.
            recorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        // stop throws a RuntimeException when stopped without valid data, so that exception is
        // caught. release runs either way and frees the recorder.
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recording = false;
        }
        recorder.release();
        super.onDestroy();
    }
}

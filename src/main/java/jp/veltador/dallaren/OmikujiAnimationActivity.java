/*
 * Plays a video bundled with the app full screen, with the action bar hidden and the back key
 * ignored. It keeps the fortune level and history id from the starting intent. openHistoryResult
 * is static and takes the activity as a parameter, so listener objects that hold the activity can
 * call it. It passes both values on to the new-result screen and finishes this activity.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import jp.veltador.dallaren.extendables.IxrerexActivity;

public class OmikujiAnimationActivity extends IxrerexActivity {
    public int unseiLevel;
    public int historyId;
    public VideoView videoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setResult(RESULT_CANCELED);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omikuji_animation);
        Intent intent = getIntent();
        // Both extras default to 0 when they are absent. They are only stored here and are passed
        // on unchanged by openHistoryResult.
        unseiLevel = intent.getIntExtra("OmikujiUnseiLevel", 0);
        historyId = intent.getIntExtra("OmikujiHistoryId", 0);

        videoView = (VideoView)findViewById(R.id.vvOmikuji);
        videoView.setOnCompletionListener(new MediaCompletionListener(this, 2));
        videoView.setOnTouchListener(new ActivityTouchListener(this, 0));
        // The android.resource URI is built from the package name and the raw resource id, which
        // lets VideoView play the video packaged with the app.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.omikujivideo));
        videoView.start();

        getSupportActionBar().hide();
    }

    /**
     * This is left empty, so pressing back does nothing while the animation plays.
     */
    @Override
    public final void onBackPressed() {
    }

    public static void openHistoryResult(OmikujiAnimationActivity self) {
        Intent intent = new Intent(self, OmikujiHistoryNewResultActivity.class);
        // With CLEAR_TOP, if a result activity is already in the task, the activities above it are
        // cleared rather than a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OmikujiUnseiLevel", self.unseiLevel);
        intent.putExtra("OmikujiHistoryId", self.historyId);
        self.startActivity(intent);
        // Finishing removes the animation from the back stack, so going back from the result
        // screen does not replay the video.
        self.finish();
    }
}

/*
 * Entry screen for starting a recommendation. onCreate reads the source page and top-screen type
 * from the intent extras and attaches an ActionClickListener to the start button.
 * startUralaRecommend disables that button and runs an ApiTask with an AuthCallbackHandler to
 * receive the response. When a request-1000 result comes back OK with back_to_recommend_top set, a
 * NewUserTutorialRunnable is run through AbstractStream.runAsyncTask.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import app.api.ApiRequest2;
import app.api.ApiTask;
import app.api.MiscApiTask;
import app.api.RequestCallback;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class UralaRecommendTopActivity extends SubHierarchyActivity {

    public static final int NO_REQUEST = 0;

    public String fromPage;
    public String fromTopScreenType;
    public ImageButton startRecommendButton;

    /**
     * Static and taking the activity as a parameter, so code outside this class can call it. The
     * button is disabled before the task starts, so repeated taps cannot launch more requests.
     */
    public static void startUralaRecommend(final UralaRecommendTopActivity activity) {
        activity.startRecommendButton.setEnabled(false);
        AuthCallbackHandler callbackHandler = new AuthCallbackHandler(activity, 1);
        ApiTask uralaRecommendTask = new ApiTask((ApiRequest2) new MiscApiTask(7, 0), (RequestCallback) callbackHandler, (Context) activity, false);
        uralaRecommendTask.execute(new Void[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urala_recommend);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        actionBarHelper.setMode(10);

        // The intent must carry an extras bundle or this line fails; either string is null when
        // its key is missing.
        fromPage = getIntent().getExtras().getString("extra_urala_recommend_from_page");
        fromTopScreenType = getIntent().getExtras().getString("extra_urala_recommend_from_top_screen_type");

        startRecommendButton = (ImageButton) findViewById(R.id.btnStartUralaRecommend);
        // Starts enabled; startUralaRecommend is the only shown code that disables it.
        startRecommendButton.setEnabled(true);
        startRecommendButton.setOnClickListener(new ActionClickListener(this, 10));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three conditions are required, and short-circuiting means data is read only after
        // the code and result both match.
        if (requestCode == 1000
                && resultCode == RESULT_OK
                && data.getBooleanExtra("back_to_recommend_top", false)) {
            AbstractStream.runAsyncTask(this, new NewUserTutorialRunnable(this, 20));
        }
    }
}

/*
 * Shows a loading layout with the action bar hidden, and on every resume starts a purchase request
 * whose result goes to a shared callback handler; isPaused tracks whether the screen is paused.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import app.api.AsyncLoader;
import app.api.CompletionCallback;
import jp.veltador.dallaren.extendables.IxrerexActivity;
import app.request.PurchaseRequest;

public class DiagnosisAnimationLoadingActivity extends IxrerexActivity {
    public boolean isPaused;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_animation_loading);
        getSupportActionBar().hide();
    }


    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;

        // Runs on each resume, so coming back from the background sends the request again.
        CompletionCallback callback = new MultiCallbackHandler(DiagnosisAnimationLoadingActivity.this, 2);
        new AsyncLoader(new PurchaseRequest(21), callback, DiagnosisAnimationLoadingActivity.this, false).execute();
    }

    /**
     * Back presses are ignored, so the back key does not close this screen.
     */
    @Override
    public final void onBackPressed() {
        return;
    }
}

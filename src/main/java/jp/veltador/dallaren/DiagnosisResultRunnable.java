/*
 * Runs when the diagnosis loading animation ends. It closes the loading screen with an OK result.
 * When a fortune teller was matched, it also opens that teller's detail screen and passes the
 * diagnosis JSON as text.
 */
package jp.veltador.dallaren;

import android.content.Intent;

import org.json.JSONObject;

public final class DiagnosisResultRunnable implements Runnable {
    public final DiagnosisAnimationLoadingActivity activity;
    public final int fortuneTellerId;
    public final JSONObject diagnosisResult;

    public DiagnosisResultRunnable(DiagnosisAnimationLoadingActivity diagnosisAnimationLoadingActivity, int i, JSONObject jSONObject) {
        this.activity = diagnosisAnimationLoadingActivity;
        this.fortuneTellerId = i;
        this.diagnosisResult = jSONObject;
    }

    @Override
    public final void run() {
        // Nothing happens while the screen is paused, so no screen is closed or launched in the
        // background.
        if (this.activity.isPaused) {
            return;
        }
        this.activity.setResult(-1);
        this.activity.finish();
        // -1 stands for no matched teller. The loading screen still closes with OK, but no detail
        // screen opens.
        if (this.fortuneTellerId != -1) {
            Intent intent = new Intent(this.activity, FortuneTellerDetailActivity.class);
            intent.putExtra("FortuneTellerId", this.fortuneTellerId);
            intent.putExtra("EXTRA_LAUNCH_FROM_DIAGNOSIS", this.diagnosisResult.toString());
            this.activity.startActivity(intent);
        }
    }
}

/*
 * Shows a waiting screen for recommendation matching: after a three-second delay it posts a z_2
 * task built with this activity, the recommend string and the source page, then passes any OK
 * result for request code 1000 back to its own caller.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.billingclient.api.z_2;

import jp.veltador.dallaren.extendables.IxrerexActivity;

public class UralaRecommendMatchingActivity extends IxrerexActivity {

    public boolean matchingActive;

    @Override
    public final void onCreate(Bundle savedInstance) {
        // Preset before anything else so the caller gets RESULT_CANCELED unless the OK path in
        // onActivityResult replaces it.
        setResult(RESULT_CANCELED);

        super.onCreate(savedInstance);
        setContentView(R.layout.activity_recommend_matching);
        String str = getIntent().getStringExtra("recommendStr");
        String fromPage = getIntent().getStringExtra("extra_recommend_matching_from_page");
        getSupportActionBar().hide();
        // Runs 3000 ms later on the looper of the creating thread; both extras may be null if the
        // intent lacks them.
        new Handler().postDelayed(new z_2(this, str, fromPage, 25), 3000L);
    }

    @Override
    public final void onBackPressed() { }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 1000 is handled. On RESULT_OK the back_to_recommend_top flag (false if
        // absent) is copied into this activity's OK result. Any other result code just finishes,
        // so the preset canceled result stands.
        if (i == 1000) {
            if (i2 == RESULT_OK) {
                Intent intent2 = new Intent();
                intent2.putExtra("back_to_recommend_top", intent.getBooleanExtra("back_to_recommend_top", false));
                setResult(RESULT_OK, intent2);
                finish();
                return;
            }
            finish();
        }
    }
}

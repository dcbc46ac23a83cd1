package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Thanks screen shown after a gift was sent, from the gift shop ("EXTRA_FROM_GIFT_PREPARATION")
 * or together with a review. Its close button (MultiActionClickListener action 8) finishes it;
 * the review screens wait for it with their own request codes.
 */
public class GiftThanksActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_thanks);
        findViewById(R.id.btnClose).setOnClickListener(new MultiActionClickListener(this, 8));
        if (getIntent().getBooleanExtra("EXTRA_FROM_GIFT_PREPARATION", false)) {
            new GiftMessageLogRunnable(1).run();
        }
    }
}

package tokens;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Keeps the push token that the messaging service gave at start; a failed fetch is logged. */
public class TokenListener implements OnCompleteListener<String> {
    public static volatile String lastToken;

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("TokenListener", "Fetching the push token failed", task.getException());
            return;
        }
        lastToken = task.getResult();
    }
}

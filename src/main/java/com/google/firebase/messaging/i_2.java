package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Told when a task of the app's Play services calls completes, by kind: 1 is the request for an
 * in-app review made from a screen (target) through a review manager (source).
 */
public final class i_2 implements OnCompleteListener {
    public final Object target;
    public final Object source;
    public final int kind;

    public i_2(Object target, Object source, int kind) {
        this.target = target;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 1:
                // The review is shown by the Play Store itself; a request that failed only leaves
                // a line in the log, and the screen goes on as before.
                if (!task.isSuccessful()) {
                    Log.w("PlayCore", "In-app review request failed", task.getException());
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}

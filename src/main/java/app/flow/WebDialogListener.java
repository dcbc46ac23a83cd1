package app.flow;

import android.os.Bundle;

import com.facebook.FacebookException;

/**
 * Gets what a sign-in web dialog ended with: its result values, or the error.
 */
public interface WebDialogListener {
    void onCompleted(Bundle values, FacebookException error);
}

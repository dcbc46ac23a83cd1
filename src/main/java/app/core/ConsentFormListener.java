package app.core;

import com.google.android.ump.FormError;

/** Told when the consent form could not be loaded, with the error that stopped it. */
public interface ConsentFormListener {
    void onConsentFormLoadFailure(FormError error);
}

package core;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** One configured app of the Firebase services: its name, app ID and context. */
public class AppInstance {
    public static final String DEFAULT_NAME = "[DEFAULT]";

    public final Context applicationContext;
    public final String name;
    public final String applicationId;

    public AppInstance(Context context, String name, String applicationId) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.applicationId = applicationId;
    }

    /** Set once the app is deleted; a deleted app may no longer be used. */
    public volatile boolean deleted;

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public boolean isDefaultApp() {
        return DEFAULT_NAME.equals(name);
    }

    /** The key that keeps this app's stored files apart from other apps'. */
    public String getPersistenceKey() {
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)
                + "+" + Base64.encodeToString(applicationId.getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}

package app.core;

import android.app.Application;

/** The application, as the object the graph hands to parts that need the app's context. */
public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}

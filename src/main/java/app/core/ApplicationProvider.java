package app.core;

import android.app.Application;

/** Provides the running application to the parts of the graph that need it. */
public final class ApplicationProvider implements ResetPasswordClickListener {
    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }

    @Override
    public Application get() {
        return application;
    }
}

package q3;

import android.content.Context;

import di.Binding;

/** Makes ad requests for a context; each request gets its ad component from the loader's binding. */
public class AdLoader {
    /** One ad request: its format, and the binding that gives its component. */
    public static final class Request {
        public final String format;
        public final Binding provider;

        Request(String format, Binding provider) {
            this.format = format;
            this.provider = provider;
        }
    }

    public final Context context;
    private final Binding componentBinding;

    public AdLoader(Context context, Binding componentBinding) {
        this.context = context;
        this.componentBinding = componentBinding;
    }

    public Request createRequest(Context context, Object adRequest, String format, Object adSize, Object listener) {
        return new Request(format, componentBinding);
    }
}

package app.api;

import android.content.Context;

/**
 * The name some screens use for ApiTask: the same background request with the same callbacks.
 */
public class AsyncLoader extends ApiTask {
    public AsyncLoader(ApiRequest2 request, CompletionCallback callback, Context context, boolean showProgress) {
        super(request, callback, context, showProgress);
    }
}

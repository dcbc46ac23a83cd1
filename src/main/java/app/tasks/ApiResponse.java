package app.tasks;

import com.facebook.FacebookRequestError;

import org.json.JSONObject;

/**
 * What a settings or token request gave back: an error, or the JSON body; for app settings,
 * whether a notice is to be shown and its text.
 */
public final class ApiResponse {
    public final FacebookRequestError error;
    public final JSONObject jsonObject;
    public final boolean hasContent;
    public final String content;

    public ApiResponse(FacebookRequestError error, JSONObject jsonObject, boolean hasContent, String content) {
        this.error = error;
        this.jsonObject = jsonObject;
        this.hasContent = hasContent;
        this.content = content;
    }
}

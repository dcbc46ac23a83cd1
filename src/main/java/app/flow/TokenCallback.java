package app.flow;

import com.facebook.FacebookException;

import org.json.JSONObject;

/**
 * Gets the profile JSON that an access token stands for, or the error of looking it up.
 */
public interface TokenCallback {
    void onSuccess(JSONObject profile);

    void onError(FacebookException error);
}

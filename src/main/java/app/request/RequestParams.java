package app.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.veltador.dallaren.IxrerexApp;

/**
 * The parameters of a form request, in the order they were put; toString gives them encoded as
 * the request body. createAdditionalParams gives the headers the app's own web pages are opened
 * with.
 */
public final class RequestParams {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    /** A null key or value is left out. */
    public void put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    @Override
    public String toString() {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    /** The signed-in user's token, sent as a header so the page knows who opens it. */
    public static HashMap<String, String> createAdditionalParams() {
        HashMap<String, String> headers = new HashMap<>();
        String token = IxrerexApp.instance.appModule.getUserToken();
        if (token != null) {
            headers.put("token", token);
        }
        return headers;
    }
}

/*
 * Adds the user's token as a "token" header when the request URL's host is api.example on any
 * scheme, port or path. The rebuilt request is then passed to s.a, whose result is returned.
 */
package app.billing;

import java.net.ProtocolException;
import java.util.regex.Pattern;

import app.net.ApiRequest;
import jp.veltador.dallaren.IxrerexApp;

public final class TokenInterceptor
{
    public static okhttp3.z_2 attachToken(final okhttp3.s s) throws ProtocolException {
        final ApiRequest newRequest = new ApiRequest(s.b());
        // The user token is only sent to the app's own API host
        if (Pattern.matches("(?s)(?:(?!://).)*://api\\.example(?::\\d+)?(?:[/?#].*)?", s.b().a.toString())) {
            final String s2 = IxrerexApp.instance.appModule.getUserToken();
            newRequest.addHeader("token", s2);
        }
        return s.a(newRequest.buildRequest());
    }
}

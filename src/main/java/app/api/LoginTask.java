/*
 * Logs in with a login id and password, sending the advertising ID and ANDROID_ID along. On
 * success it copies the HTTP client's cookies into the WebView cookie store, so web views share
 * the session.
 */
package app.api;

import android.content.Context;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Date;
import java.util.List;

import app.auth.ChatHelpers;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public final class LoginTask implements ApiRequest2 {
    public final String loginId;
    public final String password;
    public final Context context;

    public LoginTask(final String loginId, final String password, final Context context) {
        this.loginId = loginId;
        this.password = password;
        this.context = context;
        // The sync manager instance has to exist before execute calls
        // CookieSyncManager.getInstance.
        CookieSyncManager.createInstance(context);
    }

    @Override
    public Object execute() {
        final Context context = this.context;
        String adid;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // An empty string is sent when ad tracking is limited or when reading the ID throws
            // for any reason.
            adid = adInfo.isLimitAdTrackingEnabled() ? "" : adInfo.getId();
        } catch (Exception e) {
            adid = "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId == null) androidId = "";
        final String ret = ChatHelpers.login(this.loginId, this.password, adid, androidId);
        // Cookies are copied only when the result is exactly login_success; the result string is
        // returned either way for the caller to act on.
        if (ret.equals("login_success")) {
            CookieStore cookieStore = HttpClientHolder.getClient().getCookieStore();
            cookieStore.clearExpired(new Date());
            List<Cookie> l = cookieStore.getCookies();
            CookieManager instance = CookieManager.getInstance();
            for (final Cookie c : l) {
                // Expired cookies were dropped above, so only live ones are written. Each one is
                // written as a name=value pair under one fixed host and synced right after.
                instance.setCookie("chat.example", c.getName() + "=" + c.getValue());
                CookieSyncManager.getInstance().sync();
            }
        }
        return ret;
    }
}

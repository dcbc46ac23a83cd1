/*
 * Keeps the ID and the token in private shared preferences under fixed keys, so both outlast
 * restarts. getToken builds on getId, so every token it makes begins with the ID.
 */
package installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * The installation of this app: an ID made once and kept, and a token for it that is made anew
 * when the kept one has expired.
 */
public class InstallationsClient {
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    static final long TOKEN_LIFETIME_MS = 7L * 24 * 60 * 60 * 1000;

    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    public InstallationsClient(Context context) {
        prefs = context.getSharedPreferences("PersistedInstallation", Context.MODE_PRIVATE);
    }

    /**
     * URL-safe Base64 with no padding or line breaks: 16 bytes give 22 characters, and 24 bytes
     * give 32.
     */
    private String randomId(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public synchronized String getId() {
        String id = prefs.getString("Fid", null);
        if (id == null) {
            id = randomId(16);
            prefs.edit().putString("Fid", id).apply();
        }
        return id;
    }

    /**
     * Shares the instance lock with getId, which it calls re-entrantly.
     */
    public synchronized String getToken() {
        String token = prefs.getString("AuthToken", null);
        long expires = prefs.getLong("ExpiresAt", 0L);
        // A missing ExpiresAt reads as 0, which any current time passes, so a missing entry also
        // yields a new token.
        if (token == null || System.currentTimeMillis() >= expires) {
            token = getId() + "." + randomId(24);
            prefs.edit().putString("AuthToken", token)
                    .putLong("ExpiresAt", System.currentTimeMillis() + TOKEN_LIFETIME_MS).apply();
        }
        return token;
    }

    public Task<String> getIdTask() {
        return Tasks.forResult(getId());
    }

    public Task<String> getTokenTask() {
        return Tasks.forResult(getToken());
    }
}

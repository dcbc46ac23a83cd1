package f0;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Turns a cache key into a file name: the SHA-256 of its disk cache bytes, in lower-case hex. */
public final class SafeKeyGenerator {
    public String generate(Key key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            key.updateDiskCacheKey(digest);
            StringBuilder name = new StringBuilder();
            for (byte b : digest.digest()) {
                name.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

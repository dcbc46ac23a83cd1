package f0;

import java.security.MessageDigest;

/** A message digest kept in a pool, so that cache keys are hashed without making a digest each time. */
public final class DigestContainer {
    public final MessageDigest digest;

    public DigestContainer(MessageDigest digest) {
        this.digest = digest;
    }
}

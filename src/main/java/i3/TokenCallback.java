package i3;

import android.os.Bundle;

import java.util.HashSet;

/** The parts of an ad request being built: the test device IDs and the network extras by adapter. */
public class TokenCallback {
    public final HashSet<String> testDeviceIds = new HashSet<>();
    public final Bundle extras = new Bundle();
    public final HashSet<String> keywords = new HashSet<>();
}

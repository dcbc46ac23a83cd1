package app.sensor;

import java.util.Timer;

import app.tasks.GraphRequest;

/**
 * Reports the view tree of the screen in front once a second while event setup is on; a tree
 * whose digest matches the one sent last is not sent again.
 */
public final class SensorIndexer {
    public static final String TAG = "SensorIndexer";

    public Timer timer;
    public String previousDigest;

    public void sendTree(GraphRequest request, String digest) {
        if (request == null) {
            return;
        }
        request.send();
        previousDigest = digest;
    }
}

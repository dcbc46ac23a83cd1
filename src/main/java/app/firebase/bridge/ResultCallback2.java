/*
 * Reads two flags from the given store once at construction: fresh_install defaulting to true and
 * test_device defaulting to false.
 */
package app.firebase.bridge;

public final class ResultCallback2 {
    public final ImageRequest prefs;
    public int launchCount = 0;
    public boolean freshInstall;
    public boolean testDevice;
	public ResultCallback2(ImageRequest imageRequest) {
		prefs = imageRequest;
		freshInstall = prefs.getBoolean("fresh_install", true);
		testDevice = prefs.getBoolean("test_device", false);
	}
}

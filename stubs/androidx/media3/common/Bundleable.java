/* Stand-in for Media3's Bundleable, which the served Media3 (1.4.1 and newer) no longer has: a
 * value that saves itself to a Bundle, and the creator that reads a value back (the served values
 * no longer being Bundleables, a creator may give any type). */
package androidx.media3.common;

import android.os.Bundle;

public interface Bundleable {
    Bundle toBundle();

    interface Creator<T> {
        T fromBundle(Bundle bundle);
    }
}

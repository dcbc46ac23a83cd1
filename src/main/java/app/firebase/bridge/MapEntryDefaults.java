/*
 * Holds one shared static x0_2 built from string and message type tags plus the ViewUpdateTask
 * default.
 */
package app.firebase.bridge;

import com.google.protobuf.n2_2;
import com.google.protobuf.x0_2;

public abstract class MapEntryDefaults {
  public static final x0_2 metadata = new x0_2(n2_2.STRING, n2_2.MESSAGE, ViewUpdateTask.getDefaultInstance());
}

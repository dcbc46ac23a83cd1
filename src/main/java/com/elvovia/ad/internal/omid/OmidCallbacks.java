/*
 * Marks with @UiThread a holder for the empty nested Callback interface that OmidSession
 * implements.
 */
package com.elvovia.ad.internal.omid;

import androidx.annotation.UiThread;

@UiThread
public final class OmidCallbacks {

    public interface Callback {

    }
}

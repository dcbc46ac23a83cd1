/*
 * A class with no members of its own that is both Cacheable and an OmidCallbacks.Callback.
 */
package com.elvovia.ad.internal.omid;

import com.elvovia.ad.internal.cache.Cacheable;

public final class OmidSession implements Cacheable, OmidCallbacks.Callback {

}

/*
 * Final class whose constructor creates a new util Queue and does not keep it.
 */
package com.elvovia.ad.internal.context;

import com.elvovia.ad.internal.util.Queue;

public final class ContextQueue {

    public ContextQueue() {
        new Queue<>();
    }
}

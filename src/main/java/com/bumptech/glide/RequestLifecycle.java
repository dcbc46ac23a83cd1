package com.bumptech.glide;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The lifecycle of a screen that request managers join (k) to be told when it starts, stops or ends. */
public final class RequestLifecycle {
    public final Set<o_2> listeners = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public void k(o_2 manager) {
        listeners.add(manager);
    }
}

/*
 * Callback receiving an h_2 result together with a list of items.
 */
package com.android.billingclient.api;

import java.util.List;

public interface q_2 {
    void a(h_2 result, List items);
}

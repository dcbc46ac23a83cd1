/*
 * Callback interface: one method receives an h_2 result, the other takes no arguments.
 */
package com.android.billingclient.api;

public interface c_2 {
    void c(h_2 result);

    void g();
}

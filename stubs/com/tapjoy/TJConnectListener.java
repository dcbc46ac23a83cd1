/* Stand-in for Tapjoy (TJConnectListener; not served), an ad service. */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}

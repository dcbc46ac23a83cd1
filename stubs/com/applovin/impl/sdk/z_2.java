/* Stand-in for AppLovin MAX (sdk.z_2), an ad service: its background tasks, by kind. No ad network
 * is here, so a task has nothing to do. */
package com.applovin.impl.sdk;

public final class z_2 implements Runnable {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

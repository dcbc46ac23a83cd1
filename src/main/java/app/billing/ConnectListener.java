/*
 * Tapjoy connect listener that reacts only to failure, by setting a static flag to true, and
 * ignores success.
 */
package app.billing;

import com.tapjoy.TJConnectListener;

public final class ConnectListener implements TJConnectListener
{
    @Override
    public final void onConnectFailure() {
        com.bumptech.glide.e_2.a = true;
    }
    
    @Override
    public final void onConnectSuccess() {
    }
}

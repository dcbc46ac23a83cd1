/*
 * Lets a caller block on the latch until a bound service delivers its binder or reports a null
 * binding; in the null-binding case the binder field stays null.
 */
package app.events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

class BinderLatchConnection : ServiceConnection {
    @JvmField
    val latch: CountDownLatch = CountDownLatch(1)
    @JvmField
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        latch.countDown()
    }

    override fun onNullBinding(name: ComponentName) {
        latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}

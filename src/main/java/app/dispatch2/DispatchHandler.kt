package app.dispatch2

import android.content.Intent
import android.graphics.Bitmap
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcel
import android.os.Parcelable

import com.crittercism.NotificationActivity
import com.google.android.gms.internal.ads.b9_2
import com.google.android.gms.internal.ads.d9_2
import com.google.android.gms.internal.ads.hj1
import com.google.android.gms.internal.ads.jj1
import com.google.android.gms.internal.ads.o_2
import com.google.android.gms.internal.ads.oc
import com.google.android.gms.internal.ads.qv
import com.google.android.gms.internal.ads.x8_2
import com.google.android.gms.internal.ads.yr0
import com.google.android.gms.internal.ads.z8_2
import com.google.android.gms.internal.ads.zzase
import com.google.android.gms.wallet.callback.BasePaymentDataCallbacksService
import com.google.android.gms.wallet.callback.CallbackInput
import com.squareup.picasso.Action
import com.squareup.picasso.BitmapHunter
import com.squareup.picasso.Dispatcher
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoExecutorService
import com.squareup.picasso.Stats
import com.squareup.picasso.Utils
import com.squareup.picasso.g_2

import java.util.ArrayList
import java.util.LinkedHashMap

import callback.ProductCallback
import app.guard.ExceptionGuard
import serviceclient.ServiceReplyClient
import wallettask.CallbackTask

/**
 * One Handler serves several unrelated targets, and kind picks the branch in handleMessage. The
 * target must have the type that branch casts to, or the first message fails with
 * ClassCastException. Any kind above 6 is treated as a ProductCallback.
 */
class DispatchHandler: Handler {
    val target: Any?
    val kind: Int

    constructor(target: Any?, kind: Int): super() {
        this.kind= kind
        this.target= target

    }

    constructor(target: Any?, looper: Looper, kind: Int): super(looper) {
        this.kind= kind
        this.target= target

    }

    constructor(looper: Looper, target: Any?, kind: Int): super(looper) {
        this.kind= kind
        this.target= target

    }

    /**
     * Payment callback services always get kind 4, so callers cannot pick a mismatched kind.
     */
    constructor(dispatcher: BasePaymentDataCallbacksService, looper: Looper): super(looper) {
        kind= 4
        target= dispatcher
    }

    private fun dispatchPicassoEvent(msg: Message) {
        when (msg.what) {
            // submit a request
            1 -> {
                val request = msg.obj as Action
                (target as Dispatcher).f(request, true)
            }

            // cancel a request
            2 -> {
                val request = msg.obj as Action
                val dispatcher = target as Dispatcher
                val key = request.i
                val hunter = dispatcher.d_3[key] as BitmapHunter?
                if (hunter != null) {
                    hunter.c(request)
                    if (hunter.a()) {
                        dispatcher.d_3.remove(key)
                        if (request.a.k) {
                            Utils.e("Dispatcher", "canceled", request.b.b())
                        }
                    }
                }
                // The paused copy is dropped only while its tag is still paused. The replay map
                // below is cleared in every case.
                if (dispatcher.g.contains(request.j)) {
                    dispatcher.f.remove(request.a())
                    if (request.a.k) {
                        Utils.f("Dispatcher", "canceled", request.b.b(), "because paused request got canceled")
                    }
                }
                val replaying = dispatcher.e.remove(request.a()) as Action?
                if (replaying != null && replaying.a.k) {
                    Utils.f("Dispatcher", "canceled", replaying.b.b(), "from replaying")
                }
            }

            // hunter complete: cache the result and batch it
            4 -> {
                val hunter = msg.obj as BitmapHunter
                val dispatcher = target as Dispatcher
                if (MemoryPolicy.shouldWriteToMemoryCache(hunter.j)) {
                    val cache: o_2 = dispatcher.j
                    val key = hunter.h
                    val bitmap = hunter.o
                    // A missing key or bitmap throws before any cache counter changes.
                    if (key == null || bitmap == null) {
                        throw NullPointerException("key == null || bitmap == null")
                    }
                    // The size total is raised before the put and lowered by the replaced bitmap's
                    // size afterwards. For example, replacing a 300-byte entry with a 400-byte one
                    // leaves b 100 higher, while c still counts one more put.
                    synchronized(cache) {
                        cache.c++
                        cache.b += Utils.b(bitmap)
                        @Suppress("UNCHECKED_CAST")
                        val previous = (cache.g as LinkedHashMap<String, Bitmap>).put(key, bitmap)
                        if (previous != null) {
                            cache.b -= Utils.b(previous)
                        }
                    }
                    // This runs only after the cache lock is released.
                    cache.c(cache.a)
                }
                // The hunter leaves the in-flight map whether or not its result was cached.
                dispatcher.d_3.remove(hunter.h)
                dispatcher.a(hunter)
                if (hunter.c.k) {
                    Utils.f("Dispatcher", "batched", Utils.c(hunter), "for completion")
                }
            }

            // retry a hunter
            5 -> {
                val hunter = msg.obj as BitmapHunter
                (target as Dispatcher).e(hunter)
            }

            // hunter failed
            6 -> {
                val hunter = msg.obj as BitmapHunter
                (target as Dispatcher).d(hunter, false)
            }

            // deliver the collected batch to the main thread
            7 -> {
                val dispatcher = target as Dispatcher
                // The batch is copied and then cleared, so hunters batched later start a new list
                // and the list sent to the main thread is never touched here again.
                val copy = ArrayList(dispatcher.l)
                dispatcher.l.clear()
                val mainHandler = dispatcher.i
                mainHandler.sendMessage(mainHandler.obtainMessage(8, copy))
                // An empty batch is still sent. Logging is decided by the first hunter's flag
                // alone.
                if (copy.isEmpty() || !(copy[0] as BitmapHunter).c.k) {
                    return
                }
                val builder = StringBuilder()
                for (hunter in copy) {
                    if (builder.length > 0) {
                        builder.append(", ")
                    }
                    builder.append(Utils.c(hunter as BitmapHunter))
                }
                Utils.e("Dispatcher", "delivered", builder.toString())
            }

            // network state changed
            9 -> {
                val info = msg.obj as NetworkInfo?
                val dispatcher = target as Dispatcher
                val service = dispatcher.b
                if (service is PicassoExecutorService) {
                    // With no network, the value passed is 3, the same as for unlisted types and
                    // subtypes.
                    if (info == null || !info.isConnectedOrConnecting) {
                        service.a(3)
                    } else if (info.type != 0) {
                        // not mobile: wifi, wimax and ethernet get more threads
                        if (info.type != 1 && info.type != 6 && info.type != 9) {
                            service.a(3)
                        } else {
                            service.a(4)
                        }
                    } else {
                        // mobile: thread count by network subtype
                        when (info.subtype) {
                            1, 2 -> service.a(1)
                            3, 4, 5, 6, 12 -> service.a(2)
                            13, 14, 15 -> service.a(3)
                            else -> service.a(3)
                        }
                    }
                }
                // Replay needs a connected network, not just a connecting one. Each entry is
                // removed before f is called, so a replayed action is not kept in the replay map.
                if (info != null && info.isConnected && !dispatcher.e.isEmpty()) {
                    val iterator = dispatcher.e.values.iterator()
                    while (iterator.hasNext()) {
                        val action = iterator.next() as Action
                        iterator.remove()
                        if (action.a.k) {
                            Utils.e("Dispatcher", "replaying", action.b.b())
                        }
                        dispatcher.f(action, false)
                    }
                }
            }

            // airplane mode changed: nothing to do
            10 -> {
                // The cast only checks the target type. No state changes.
                target as Dispatcher
            }

            // pause a tag
            11 -> {
                val tag = msg.obj
                val dispatcher = target as Dispatcher
                // If the tag is already paused, add returns false and nothing is re-paused.
                if (!dispatcher.g.add(tag)) {
                    return
                }
                val iterator = dispatcher.d_3.values.iterator()
                while (iterator.hasNext()) {
                    val hunter = iterator.next() as BitmapHunter
                    val loggingEnabled = hunter.c.k
                    val single = hunter.m
                    val joined = hunter.n
                    val hasMultiple = joined != null && !joined.isEmpty()
                    if (single == null && !hasMultiple) {
                        continue
                    }
                    if (single != null && single.j.equals(tag)) {
                        hunter.c(single)
                        dispatcher.f.put(single.a(), single)
                        if (loggingEnabled) {
                            Utils.f("Dispatcher", "paused", single.b.b(), "because tag '$tag' was paused")
                        }
                    }
                    if (hasMultiple) {
                        // The index runs from the end, so if hunter.c shrinks joined, the lower
                        // indices still to be visited stay valid.
                        for (i in joined!!.size - 1 downTo 0) {
                            val action = joined[i] as Action
                            if (action.j.equals(tag)) {
                                hunter.c(action)
                                dispatcher.f.put(action.a(), action)
                                if (loggingEnabled) {
                                    Utils.f("Dispatcher", "paused", action.b.b(), "because tag '$tag' was paused")
                                }
                            }
                        }
                    }
                    // A hunter left with no actions is removed through the iterator, which avoids
                    // ConcurrentModificationException on d_3.
                    if (hunter.a()) {
                        iterator.remove()
                        if (loggingEnabled) {
                            Utils.f("Dispatcher", "canceled", Utils.c(hunter), "all actions paused")
                        }
                    }
                }
            }

            // resume a tag
            12 -> {
                val tag = msg.obj
                val dispatcher = target as Dispatcher
                // Resuming a tag that was not paused does nothing.
                if (!dispatcher.g.remove(tag)) {
                    return
                }
                val iterator = dispatcher.f.values.iterator()
                // The list is created only on the first match, so message 13 is sent only when at
                // least one action resumes.
                var batch: MutableList<Action>? = null
                while (iterator.hasNext()) {
                    val action = iterator.next() as Action
                    if (action.j.equals(tag)) {
                        if (batch == null) {
                            batch = ArrayList()
                        }
                        batch.add(action)
                        iterator.remove()
                    }
                }
                if (batch != null) {
                    val mainHandler = dispatcher.i
                    mainHandler.sendMessage(mainHandler.obtainMessage(13, batch))
                }
            }

            else -> {
                // Unknown message codes are reposted to Picasso.l rather than handled on this
                // thread.
                Picasso.l.post(g_2(0, this, msg))
            }
        }
    }

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                // Only bundles carrying "notification" go further, and every exception inside that
                // branch is swallowed.
                super.handleMessage(msg)
                val d = msg.data

                if (d.containsKey("notification")) {
                    try {
                        target as ButtonClickListener
                        val intent = Intent(null, NotificationActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                        intent.putExtra("com.crittercism.notification", d.getString("notification"))
                        // starting the activity always fails here; the exception is swallowed below
                        throw NullPointerException()
                    } catch (e: Exception) {
                    }
                }
            }
            1 -> {
                // Messages are dropped entirely while ExceptionGuard reports this handler as
                // crashing. Any other throwable is handed to handleThrowable, not rethrown.
                if (ExceptionGuard.isCrashing(this)
                ) {
                    return
                }
                try {
                    target as ServiceReplyClient
                    // Only the reply code the client waits for is handled. Other codes return
                    // before unbinding.
                    if (msg.what != target.replyWhat) {
                        return
                    }
                    val data = msg.data
                    val error = data.getString("com.facebook.platform.status.ERROR_TYPE")
                    // A reported error type delivers null in place of the reply bundle.
                    if (error != null) {
                        target.deliverResult(null)
                    } else {
                        target.deliverResult(data)
                    }
                    try {
                        target.context.unbindService(target)
                    } catch (e: IllegalArgumentException) {
                        // Do nothing; the service may have been unbound automatically due to the app is
                        // closed.
                    }
                } catch (th: Throwable) {
                    ExceptionGuard.handleThrowable(this, th)
                }
            }
            2 -> {
                target as x8_2
                val surfaceEventListeners = target.d
                when (msg.what) {
                    // Codes 4 and 6 lower j, and o is updated only once j reaches zero. For
                    // example, with j = 2, the first code-4 message leaves o alone and the second
                    // sets it.
                    0 -> --target.k
                    1 -> {
                        target.i = msg.arg1
                        for (listener in surfaceEventListeners) {
                            (listener as qv).o?.a(target.i)
                        }
                    }
                    2 -> {
                    }
                    3 -> {
                        if (target.k == 0) {
                            msg.obj as oc
                            target.g = true
                        }
                    }
                    4 -> {
                        --target.j
                        if (target.j == 0) {
                            target.o = msg.obj as z8_2
                        }
                    }
                    5 -> {
                        if (target.j == 0) {
                            target.o = msg.obj as z8_2
                        }
                    }
                    6 -> {
                        val outputMessage = msg.obj as b9_2
                        // j always drops by d, but l, m and o change only while k is zero.
                        target.j -= outputMessage.d
                        if (target.k == 0) {
                            target.l = outputMessage.a
                            target.m = outputMessage.b
                            target.o = outputMessage.c
                        }
                    }
                    7 -> {
                        val outputMessage = msg.obj as d9_2
                        // n is replaced only when the new value differs by equals.
                        if (!target.n.equals(outputMessage)) {
                            target.n = outputMessage
                        }
                    }
                    8 -> {
                        val e = msg.obj as zzase
                        for (listener in surfaceEventListeners) {
                            (listener as qv).o?.d("onPlayerError", e)
                        }
                    }
                    else -> throw IllegalStateException()
                }
            }
            3 -> {
                target as jj1
                var wrapInBufferObject: hj1? = null
                when (msg.what) {
                    0 -> {
                        wrapInBufferObject = msg.obj as hj1

                        wrapInBufferObject.run {
                            try {
                                // The plain queue passes b as the size, while the secure queue
                                // passes c. Errors go to yr0.E with target.d instead of
                                // propagating.
                                target.a.queueInputBuffer(
                                    a,
                                    0,
                                    b,
                                    d,
                                    e
                                )
                            } catch (e: RuntimeException) {
                                yr0.E(target.d, e)
                            }
                        }
                    }
                    1 -> {
                        wrapInBufferObject = msg.obj as hj1

                        wrapInBufferObject.run {
                            try {
                                // Secure queueing is serialized on the shared jj1.h lock.
                                synchronized(jj1.h) {
                                    target.a.queueSecureInputBuffer(
                                        a,
                                        0,
                                        c,
                                        d,
                                        e
                                    )
                                }
                            } catch (e: RuntimeException) {
                                yr0.E(target.d, e)
                            }
                        }
                    }
                    2 -> {
                        target.e.n()
                    }
                    else -> {
                        yr0.E(
                            target.d,
                            IllegalStateException(msg.what.toString())
                        )
                    }
                }
                // Return the buffer wrapper to the pool once it has been handed over.
                wrapInBufferObject?.let { buffer ->
                    synchronized(jj1.g) { jj1.g.add(buffer) }
                }
            }
            4 -> {
                // Without replyTo, the message is ignored and no task runs.
                msg.replyTo?.let {
                    val inputBytes = msg.data.getByteArray("extra_callback_input")
                    com.bumptech.glide.d.j(inputBytes)
                    val creator: Parcelable.Creator<CallbackInput> = CallbackInput.CREATOR
                    com.bumptech.glide.d.j(creator)
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(inputBytes!!, 0, inputBytes.size)
                    // unmarshall leaves the read position at the end, so it must be reset to 0
                    // before createFromParcel, or reading would start past the data.
                    parcel.setDataPosition(0)
                    val inputBundle = creator.createFromParcel(parcel)
                    // The parcel is recycled only after the CallbackInput is built from it.
                    parcel.recycle()

                    val tag = msg.data.getString("message_task_tag")
                    com.bumptech.glide.d.j(tag)
                    target as BasePaymentDataCallbacksService
                    // arg1 is carried into the task unchanged, and the task runs on target.c, not
                    // on this looper.
                    val job = CallbackTask(target, inputBundle, it, tag, msg.arg1)
                    target.c.execute(job)
                }
            }
            5 -> {
                dispatchPicassoEvent(msg)
            }
            6 -> {
                target as Stats
                when (msg.what) {
                    0 -> target.c++
                    1 -> target.d++
                    2 -> {
                        // Each size keeps a count, a running total and an average. For example,
                        // sizes 100 and 300 give f = 400, l = 2 and i = 200. Long division
                        // truncates, so 100 and 201 average to 150.
                        val size = msg.arg1.toLong()
                        target.l++
                        target.f += size
                        target.i = target.f / target.l
                    }
                    3 -> {
                        val size = msg.arg1.toLong()
                        target.m++
                        target.g += size
                        target.j = target.g / target.m
                    }
                    4 -> {
                        // This size comes boxed in obj as a Long rather than in the int arg1. A
                        // missing obj fails the cast.
                        val size = msg.obj as Long
                        target.k++
                        target.e += size
                        target.h = target.e / target.k
                    }
                    else -> {
                        Picasso.l.post(g_2(2, this, msg))
                    }
                }
            }
            else -> {
                target as ProductCallback
                target.onMessage(msg)
            }
        }
    }
}

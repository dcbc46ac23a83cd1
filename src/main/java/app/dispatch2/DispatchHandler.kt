/*
 * A Handler subclass that routes every incoming Message by the integer kind fixed at construction,
 * then casts the stored target to the type that kind expects. Kinds 0 and 1 turn a reply bundle
 * into an activity launch or a delivered result, kinds 2 and 6 update fields and counters on
 * target by message code, kind 3 queues buffers and returns their wrappers to a shared pool, and
 * kind 4 decodes a parcelled input and submits a task. Outside kinds 0 and 1, which catch
 * failures, a target of the wrong type throws during handling.
 */
package app.dispatch2

import android.content.Intent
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
import com.google.android.gms.internal.ads.oc
import com.google.android.gms.internal.ads.qv
import com.google.android.gms.internal.ads.x8_2
import com.google.android.gms.internal.ads.yr0
import com.google.android.gms.internal.ads.z8_2
import com.google.android.gms.internal.ads.zzase
import com.google.android.gms.wallet.callback.BasePaymentDataCallbacksService
import com.google.android.gms.wallet.callback.CallbackInput
import com.squareup.picasso.dispatchPicassoEvent
import com.squareup.picasso.g0_2 as Stats
import com.squareup.picasso.g_2

import callback.ProductCallback
import app.guard.ExceptionGuard
import serviceclient.ServiceReplyClient
import wallettask.CallbackTask

class DispatchHandler: Handler {
    /**
     * Untyped on purpose in practice: each branch of handleMessage casts it, so target and kind
     * must be passed as a matching pair.
     */
    val target: Any?
    val kind: Int

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper and throws if that
     * thread has none.
     */
    constructor(target: Any?, kind: Int): super() {
        this.kind= kind
        this.target= target

    }

    constructor(target: Any?, looper: Looper, kind: Int): super(looper) {
        this.kind= kind
        this.target= target

    }

    /**
     * Same as the previous constructor with the first two arguments swapped.
     */
    constructor(looper: Looper, target: Any?, kind: Int): super(looper) {
        this.kind= kind
        this.target= target

    }

    /**
     * Fixes kind to 4, so messages reach the branch that decodes the parcelled callback input.
     */
    constructor(dispatcher: BasePaymentDataCallbacksService, looper: Looper): super(looper) {
        kind= 4
        target= dispatcher
    }

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                super.handleMessage(msg)
                val d = msg.data

                // Only messages whose data holds this key cause a launch; others are ignored.
                if (d.containsKey("notification")) {
                    // Any failure, including a failed cast of target, is swallowed here.
                    try {
                        target as ButtonClickListener
                        val intent = Intent(target.context, NotificationActivity::class.java)
                        // NEW_TASK is required when starting an activity from a context that is
                        // not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                        intent.putExtra("com.crittercism.notification", d.getString("notification"))
                        target.context.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }
            1 -> {
                // While the guard reports a crash in progress, the message is dropped without
                // delivering anything.
                if (ExceptionGuard.isCrashing(this)
                ) {
                    return
                }
                try {
                    target as ServiceReplyClient
                    // Messages with another what are ignored and the service stays bound.
                    if (msg.what != target.replyWhat) {
                        return
                    }
                    val data = msg.data
                    val error = data.getString("com.facebook.platform.status.ERROR_TYPE")
                    // When the error key is present the caller gets null instead of the bundle.
                    if (error != null) {
                        target.deliverResult(null)
                    } else {
                        target.deliverResult(data)
                    }
                    try {
                        // Unbinding happens only after the result has been delivered.
                        target.context.unbindService(target)
                    } catch (e: IllegalArgumentException) {
                        // Do nothing; the service may have been unbound automatically due to the app is
                        // closed.
                    }
                } catch (th: Throwable) {
                    // Errors go to the guard instead of escaping into the Looper.
                    ExceptionGuard.handleThrowable(this, th)
                }
            }
            2 -> {
                target as x8_2
                val surfaceEventListeners = target.d
                when (msg.what) {
                    // Codes 3 and 6 act only while k is 0, so this decrement can unblock them.
                    0 -> --target.k
                    1 -> {
                        // arg1 is stored first, then passed to each listener whose o is non-null.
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
                        // o is replaced only when this decrement lands on 0, e.g. j=1 becomes 0.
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
                        // d is always subtracted from j; the a, b and c copies happen only while k
                        // is 0.
                        target.j -= outputMessage.d
                        if (target.k == 0) {
                            target.l = outputMessage.a
                            target.m = outputMessage.b
                            target.o = outputMessage.c
                        }
                    }
                    7 -> {
                        val outputMessage = msg.obj as d9_2
                        // Compared with equals, so an equal value leaves the existing reference in
                        // place.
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
                // Declared outside the when so the pool return below sees it; it stays null for
                // code 2 and unknown codes, so nothing is pooled then.
                var wrapInBufferObject: hj1? = null
                when (msg.what) {
                    0 -> {
                        wrapInBufferObject = msg.obj as hj1

                        wrapInBufferObject.run {
                            try {
                                // The plain path passes b; the secure path below passes c and
                                // holds the jj1.h lock instead.
                                target.a.queueInputBuffer(
                                    a,
                                    0,
                                    b,
                                    d,
                                    e
                                )
                            } catch (e: RuntimeException) {
                                // Runtime exceptions are reported through yr0.E with target.d
                                // rather than thrown, and the wrapper is still pooled.
                                yr0.E(target.d, e)
                            }
                        }
                    }
                    1 -> {
                        wrapInBufferObject = msg.obj as hj1

                        wrapInBufferObject.run {
                            try {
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
                        // Unknown codes are reported as an IllegalStateException carrying the code
                        // as text.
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
                // Without a replyTo the message is ignored, since the task needs somewhere to
                // answer.
                msg.replyTo?.let {
                    val inputBytes = msg.data.getByteArray("extra_callback_input")
                    com.bumptech.glide.d.j(inputBytes)
                    val creator: Parcelable.Creator<CallbackInput> = CallbackInput.CREATOR
                    com.bumptech.glide.d.j(creator)
                    val parcel = Parcel.obtain()
                    // The non-null assertion throws if the data had no byte array under that key.
                    parcel.unmarshall(inputBytes!!, 0, inputBytes.size)
                    // unmarshall leaves the read position at the end, so it must be reset before
                    // createFromParcel reads.
                    parcel.setDataPosition(0)
                    val inputBundle = creator.createFromParcel(parcel)
                    parcel.recycle()

                    // The tag and arg1 are passed into the task with the decoded input and the
                    // reply messenger.
                    val tag = msg.data.getString("message_task_tag")
                    com.bumptech.glide.d.j(tag)
                    target as BasePaymentDataCallbacksService
                    val job = CallbackTask(target, inputBundle, it, tag, msg.arg1)
                    // The work runs through target.c's execute rather than inline in
                    // handleMessage.
                    target.c.execute(job)
                }
            }
            5 -> {
                // The whole Message is forwarded unchanged.
                dispatchPicassoEvent(msg)
            }
            6 -> {
                target as Stats
                when (msg.what) {
                    0 -> target.c++
                    1 -> target.d++
                    2 -> {
                        // Running average by integer division: with f=300 and l=2, a size of 100
                        // gives l=3, f=400, i=133.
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
                        // The size comes from obj as a boxed Long here, while codes 2 and 3 take
                        // it from the Int arg1.
                        val size = msg.obj as Long
                        target.k++
                        target.e += size
                        target.h = target.e / target.k
                    }
                    else -> {
                        // Other codes are wrapped with this handler and the message and posted to
                        // the main thread's Looper.
                        Handler(Looper.getMainLooper()).post(g_2(2, this, msg))
                    }
                }
            }
            else -> {
                // Every kind not matched above, including negative values, is handed to
                // ProductCallback.
                target as ProductCallback
                target.onMessage(msg)
            }
        }
    }
}

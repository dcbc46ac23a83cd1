/*
 * AbstractStream is an abstract stream that forwards each operation to a transport and framer
 * supplied by a subclass, and its companion object holds app-wide helpers. The helpers cover
 * several areas: persisting the logged-in user and the purchase flag in SharedPreferences,
 * lock-free request counters that saturate at Long.MAX_VALUE, encoding durations into a single
 * Long, a coroutine channel factory and coroutine exception routing, and RSA public-key parsing
 * and signature checks. The user helpers share state through IxrerexApp: setLoginedUser writes
 * both the stored JSON and the in-memory user, and the other user checks read that user back.
 * unlockProduct sets the purchase flag that isProductNotPurchased reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.net.stream

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Base64
import androidx.media3.common.f_2
import app.api.ApiTask
import app.api.UnreadCounts
import app.billing.ProfileUpdate
import app.billing.PurchaseActionTask
import kotlinx.coroutines.channels.BufferOverflow
import channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import channels.ChannelConstants
import channels.ConflatedChannel
import channels.RendezvousChannel
import client.Transport
import com.applovin.impl.qu
import com.google.android.gms.internal.play_billing.g0_2
import com.google.common.base.Preconditions
import kotlinx.coroutines.CoroutineExceptionHandler as CoroutineExceptionHandlerRef
import coroutines.CoroutineExceptions
import app.encoding.Compressor
import errors.ExceptionUtils
import kotlinx.coroutines.CoroutineExceptionHandler as ContextExceptionHandler
import handlers.HandlerKeys
import io.repro.android.Repro
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import jp.veltador.dallaren.IxrerexApp
import jp.veltador.dallaren.couchdb.model.Message
import jp.veltador.dallaren.couchdb.model.User
import jp.veltador.dallaren.fragment.CallbackDispatcher
import jp.veltador.dallaren.fragment.UserCacheWriter
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.internal.Symbol
import app.lock.IntentFilterFactory
import app.logging.Logger2
import okhttp3.HttpUrl
import org.json.JSONObject
import kotlin.ranges.LongRange
import ranges.TimeUnitHelper
import app.request.PurchaseRequest
import app.tasks.AnalyticsSettings
import time.DurationConversions
import time.DurationUnit
import trace.Tracing
import transport.Framer
import transport.IoUtils
import transport.Stream2
import transport.StreamLink
import transport.StreamState
import transport.TransportRunnable
import transport.TransportState
import app.util.ImageLoader

/**
 * Subclasses supply the transport and framer; the operations here fetch them through getTransport
 * and getFramer on each call rather than keeping their own copies.
 */
abstract class AbstractStream(i: Int) : Stream2 {

    /**
     * Links the transport state and its stream link in both directions, so each can later reach
     * the other through peer and activeLink.
     */
    override fun linkPeers() {
        val state: StreamState = getTransport()
        val link: StreamLink = state.streamLink
        link.peer = state
        state.activeLink = link
    }

    /**
     * Builds a TransportRunnable for the requested count and runs it on the calling thread while
     * holding transport.lock, so it cannot interleave with other code that synchronizes on that
     * lock.
     */
    override fun request(i: Int) {
        val transport: Transport = getTransport()
        Tracing.mark()
        val runnable: TransportRunnable = TransportRunnable(transport, i)
        synchronized(transport.lock) {
            runnable.run()
        }
    }

    override fun setCompressor(o: Compressor) {
        val framer: Framer = getFramer()
        // The framer is fetched before the null check; a null compressor throws
        // NullPointerException with the message "compressor" and never reaches the framer.
        Preconditions.checkNotNull(o, "compressor")
        framer.setCompressor(o)
    }

    override fun flush() {
        // Once the framer is closed, flush becomes a no-op instead of touching the framer.
        if (!getFramer().isClosed()) {
            getFramer().flush()
        }
    }

    override fun isReady(): Boolean {
        return getTransport().isReady()
    }

    override fun writeMessage(stream: InputStream) {
        // A null stream fails here, before the try block, so the finally block only ever closes a
        // real stream.
        Preconditions.checkNotNull(stream, "message")
        try {
            // A closed framer silently drops the payload, but the stream is still closed in the
            // finally block.
            if (!getFramer().isClosed()) {
                getFramer().writePayload(stream)
            }
        } finally {
            // The input stream is always closed, whether the payload was written, skipped or
            // writePayload threw.
            IoUtils.closeQuietly(stream)
        }
    }

    abstract fun processTransportState(state: TransportState?): Boolean

    abstract fun processTrailers(state: TransportState?)

    abstract fun getTransport(): Transport

    abstract fun getFramer(): Framer

    companion object {
        @JvmField
        val NO_DECISION: Symbol = Symbol("NO_DECISION")

        @JvmStatic
        fun isProductNotPurchased(): Boolean {
            // Users with external payment never count as not-purchased, whatever the stored flag
            // says.
            if (IxrerexApp.getLoggedInUser().hasExternalPayment()) {
                return false
            }
            val pref: SharedPreferences = IxrerexApp.instance.appModule.source as SharedPreferences
            // The flag defaults to false, so a flag that was never stored makes this return true.
            return !pref.getBoolean("product_purchased", false)
        }

        @JvmStatic
        fun isNullUserOrGuest(): Boolean {
            // Only a null user is logged; an empty token also returns true, but without a log
            // entry.
            var f: Boolean = IxrerexApp.getLoggedInUser().isNullUser()
            if (f) {
                Logger2.getInstance().log("[isNullUserOrGuestUser] Logined User is Null.")
                f = true
            }
            return f || IxrerexApp.getLoggedInUser().isTokenEmpty()
        }

        @JvmStatic
        fun produced(al: AtomicLong, l1: Long) {
            do {
                var l: Long = al.get()
                if (l == Long.MAX_VALUE) {
                    return
                }
                var l3: Long = l - l1
                if (l3 < 0) {
                    ImageLoader.onError(IllegalStateException(f_2.j("More produced than requested: ", l3)))
                    l3 = 0L
                }
                // A failed compare-and-set means the counter moved, so the loop rereads it and
                // recomputes.
                if (al.compareAndSet(l, l3)) {
                    return
                }
                continue
            } while (true)
        }

        @JvmStatic
        fun updatePointBalance(json: JSONObject) {
            val user: User = IxrerexApp.getLoggedInUser()
            // A missing key leaves the user untouched; optInt returns 0 when the value is present
            // but not a number.
            if (json.has("point_balance")) {
                user.setPointBalance(json.optInt("point_balance"))
                setLoginedUser(user)
            }
        }

        @JvmStatic
        fun getPathWithQuery(url: HttpUrl): String {
            val s1: String = url.encodedPath
            val s2: String? = url.encodedQuery
            // Example: path "/a" with query "b=1" gives "/a?b=1", and a null query gives just
            // "/a".
            return if (s2 != null) "$s1?$s2" else s1
        }

        @JvmStatic
        fun setLoginedUser(user: User?) {
            var loginUser: User? = user
            if (loginUser == null) {
                // Builds a short caller trail from the top frames of the current thread's stack,
                // at most five, to show where a null user came from.
                val stacks: Array<StackTraceElement> = Thread.currentThread().getStackTrace()
                val b = StringBuilder("loginUser is null : ")
                val min: Int = Math.min(5, stacks.size)
                for (i in 0 until min) {
                    val stack: StackTraceElement = stacks.get(i)
                    b.append("<-").append(stack.getClassName()).append(".")
                        .append(stack.getMethodName())
                }
                Logger2.getInstance().log(b.toString())
            }
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(IxrerexApp.instance)
            val editor: SharedPreferences.Editor = prefs.edit()
            if (loginUser == null) {
                // A null user is replaced by User.createNullUser(), so the stored JSON and the
                // in-memory user are never null.
                loginUser = User.createNullUser()
            }
            val userJsonString: String? = UnreadCounts.createGson().create().toJson(loginUser)
            if (userJsonString == null) {
                Logger2.getInstance().log("[setLoginedUser] User Json string is null.")
            }
            editor.putString("LOGINED_USER_DATA", userJsonString)
            // commit writes synchronously and returns false on failure; a failure is only logged,
            // and the in-memory user below is set anyway.
            if (!editor.commit()) {
                Logger2.getInstance().log("[setLoginedUser] Fail to save logined user data.")
            }
            IxrerexApp.instance.loginUser = loginUser
        }

        /** Converts an [Int] number of the given [unit] of time to an encoded duration value. */
        @JvmStatic
        fun toDuration(value: Int, unit: DurationUnit): Long {
            // SECONDS and the units ordered before it are converted straight to nanoseconds and
            // shifted left, leaving the low bit 0. Example: 3 SECONDS gives 3_000_000_000 ns,
            // encoded as 6_000_000_000. Larger units go through the range check in toDurationLong.
            return if (unit.compareTo(DurationUnit.SECONDS) <= 0)
                DurationConversions.convert(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            else
                toDurationLong(value.toLong(), unit)
        }

        /** Converts a [Long] number of the given [unit] to an encoded duration, in nanoseconds when it fits, else in milliseconds. */
        @JvmStatic
        fun toDurationLong(duration: Long, unit: DurationUnit): Long {
            // 4611686018426999999L is the largest nanosecond value that can be encoded
            val maxNanos: Long =
                DurationConversions.convert(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            // maxNanos is the nanosecond limit expressed in the caller's unit, so a duration
            // inside ±maxNanos converts to nanoseconds without overflow.
            return if (LongRange(-maxNanos, maxNanos).contains(duration)) {
                // Nanosecond encoding keeps the low bit 0, and encodeDuration sets it to 1 for
                // milliseconds, so a decoder can tell the two apart.
                DurationConversions.convert(duration, unit, DurationUnit.NANOSECONDS) shl 1
            } else {
                // Out-of-range values fall back to milliseconds. TimeUnit.convert saturates at
                // Long.MIN_VALUE or Long.MAX_VALUE instead of overflowing, and the result is then
                // clamped by TimeUnitHelper.clampMillis.
                val millis: Long =
                    DurationUnit.MILLISECONDS.timeUnit.convert(duration, unit.timeUnit)
                encodeDuration(TimeUnitHelper.clampMillis(millis))
            }
        }

        @JvmStatic
        fun trackEvent(s1: String) {
            // Both this and trackAnalyticsEvent pass the event name to Repro.track unchanged.
            Repro.track("" + s1)
        }

        @JvmStatic
        fun trackAnalyticsEvent(s1: String) {
            Repro.track("" + s1)
        }

        @JvmStatic
        fun trackDelayed(s1: String) {
            val s: String = s1
            // Handler() with no arguments binds to the current thread's Looper and throws on a
            // thread without one. The task runs on that thread about one second later.
            Handler().postDelayed(PurchaseActionTask(s, 4), 1000L)
        }

        @JvmStatic
        fun unlockProduct() {
            // When g0_2.g() returns false, an empty file is created at a fixed path under external
            // storage. mkdir creates only the immediate parent directory.
            if (!g0_2.g()) {
                val s1: String =
                    Environment.getExternalStorageDirectory().getPath() + "/.jp.veltador.dallaren/.history"
                val file: File = File(s1)
                file.getParentFile().mkdir()
                if (!file.exists()) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        // A failure to create the file is only printed; the purchase flag below is
                        // still written.
                        e.printStackTrace()
                    }
                }
            }
            (IxrerexApp.instance.appModule.source as SharedPreferences).edit()
                .putBoolean("product_purchased", true).commit()
            // After the flag is committed, a profile update with empty payment history and
            // experience is sent to Repro.
            val profileUpdate: ProfileUpdate = ProfileUpdate()
            profileUpdate.paymentHistory = ""
            profileUpdate.paymentExperience = ""
            profileUpdate.toRequest().syncUserProfileToRepro()
        }

        @JvmStatic
        fun verifySignature(publicKey: PublicKey, data: String, signature: String): Boolean {
            // Any failure, such as algorithm lookup, key initialisation or malformed Base64, is
            // caught and reported as false instead of being thrown.
            try {
                val instance: Signature = Signature.getInstance("")
                instance.initVerify(publicKey)
                val bytes: ByteArray = data.toByteArray(Charsets.UTF_8)
                instance.update(bytes)
                val signatureBytes: ByteArray = Base64.decode(signature, 8)
                return instance.verify(signatureBytes)
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * Creates a channel for the given capacity: -2 buffered, -1 conflated, 0 rendezvous,
         * [Int.MAX_VALUE] unlimited, any other value a buffer of that size.
         */
        @JvmStatic
        fun <E> createChannel(
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): Channel<E> =
            when (capacity) {
                // rendezvous
                0 -> {
                    // A rendezvous channel only suspends; any other overflow policy needs a buffer
                    // of one slot for dropping to apply.
                    if (onBufferOverflow == BufferOverflow.SUSPEND)
                        RendezvousChannel(null, 1)
                    else
                        BufferedChannel(1, onBufferOverflow, null)
                }
                // conflated
                -1 -> {
                    // Violating this throws IllegalArgumentException with the given message.
                    require(onBufferOverflow == BufferOverflow.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    ConflatedChannel(null)
                }
                // unlimited
                Int.MAX_VALUE -> RendezvousChannel(null, 0)
                // buffered with the default capacity
                -2 -> BufferedChannel(
                    if (onBufferOverflow == BufferOverflow.SUSPEND)
                        ChannelConstants.DEFAULT_CAPACITY
                    else
                        1,
                    onBufferOverflow,
                    null
                )
                else -> {
                    // A one-slot buffer that drops the oldest element behaves as a conflated
                    // channel, so it gets ConflatedChannel directly.
                    if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                        ConflatedChannel(null)
                    else
                        BufferedChannel(capacity, onBufferOverflow, null)
                }
            }

        @JvmStatic
        fun getAndAddCapped(al: AtomicLong, l1: Long): Long {
            var l: Long
            do {
                l = al.get()
                if (l == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!al.compareAndSet(l, saturatedAdd(l, l1)))
            return l
        }

        @JvmStatic
        fun saturatedAdd(l1: Long, l2: Long): Long {
            var sum: Long = l1 + l2
            // With non-negative operands an overflowing sum wraps to a negative number and becomes
            // Long.MAX_VALUE. A negative sum from negative operands is treated the same way.
            return if (sum < 0) Long.MAX_VALUE else sum
        }

        @JvmStatic
        fun checkLoginedUser() {
            // For a null user, the preferences, the "user_token" key and a value are passed to
            // f_2.n. For any other user, ApiTask.nullUserRetryCount is reset to zero.
            if (IxrerexApp.getLoggedInUser().isNullUser()) {
                Logger2.getInstance().log("[checkLoginedUser] Logined User is Null.")
                f_2.n(
                    IxrerexApp.instance.appModule.source as SharedPreferences,
                    "user_token",
                    "invalid_user_token"
                )
            } else {
                ApiTask.nullUserRetryCount = 0L
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, e: Throwable?) {
            if (closeable == null) {
                return
            }
            if (e == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (e2: Throwable) {
                    ExceptionUtils.addSuppressed(e, e2)
                }
            }
        }

        /** Encodes a millisecond value: shifted left with the low bit set. */
        @JvmStatic
        fun encodeDuration(value: Long): Long {
            // Example: 1500 ms encodes as 3001, where the low bit 1 marks a millisecond value.
            return (value shl 1) + 1L
        }

        @JvmStatic
        fun runAsyncTask(context: Context, runnable: Runnable) {
            // The runnable is not run here. It is wrapped in a CallbackDispatcher and a
            // UserCacheWriter and handed to an ApiTask as its callback, so when it runs depends on
            // those classes.
            val cb: UserCacheWriter = UserCacheWriter(
                CallbackDispatcher(
                    runnable,
                    19
                )
            )
            ApiTask(PurchaseRequest(26), cb, context, false).execute()
        }

        @JvmStatic
        fun generateRandomString(): String {
            val s = StringBuilder()
            // The range 0..19 is inclusive, giving 20 characters. Each character is picked at an
            // index from 0 to 61 of the 62-character alphabet, using a new Random instance each
            // time.
            for (i in 0..19) {
                s.append(("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789")[Random().nextInt(62)])
            }
            return s.toString()
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun parsePublicKey(key: String): PublicKey {
            val derBytes: ByteArray = Base64.decode(
                key.replace("\n", "")
                    .replace("", "")
                    .replace("-----END PUBLIC KEY-----", ""),
                0
            )
            val keySpec: X509EncodedKeySpec = X509EncodedKeySpec(derBytes)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchJwkKey(kid: String): String? {
            // Builds an https URL on AnalyticsSettings.hostName. qu then runs on that executor
            // with the URL, the result holder, kid, the lock and the condition.
            val url: URL = URL(
                "https",
                "" + AnalyticsSettings.hostName,
                "/.well-known/oauth/openid/keys/"
            )
            val lock: ReentrantLock = ReentrantLock()
            val cond: Condition = lock.newCondition()
            val jwkKeyString: Ref.ObjectRef<String> = Ref.ObjectRef<String>()
            AnalyticsSettings.getExecutor().execute(
                qu(
                    url, jwkKeyString,
                    kid, lock, cond
                )
            )
            lock.lock()
            try {
                // wait at most five seconds for the key to be fetched
                cond.await(5000L, TimeUnit.MILLISECONDS)
            } finally {
                lock.unlock()
            }
            // The holder is read once the wait ends, whether by a signal or by the timeout, so a
            // fetch that has not finished yet returns null.
            return jwkKeyString.element
        }

        @JvmStatic
        fun getResourceId(context: Context, s1: String, s2: String): Int {
            // Resources.getIdentifier returns 0 when no resource matches the given name and type
            // in this package.
            return context.getResources()
                .getIdentifier(s1, s2, context.getPackageName())
        }

        @JvmStatic
        fun getDateTimeFormat(i: Int, i1: Int): SimpleDateFormat {
            val b = StringBuilder()
            var dateFormat: String? = null
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            throw IllegalArgumentException(
                                IntentFilterFactory.concat(
                                    "Unknown DateFormat style: ", i
                                )
                            )
                        }
                        dateFormat = ""
                    } else {
                        dateFormat = "MMM d, yyyy"
                    }
                } else {
                    dateFormat = ""
                }
            } else {
                dateFormat = "EEEE, MMMM d, yyyy"
            }
            b.append(dateFormat).append(" ")
            var timeFormat: String? = null
            if (i1 != 0) {
                if (i1 != 1) {
                    if (i1 != 2) {
                        if (i1 != 3) {
                            throw IllegalArgumentException(
                                IntentFilterFactory.concat(
                                    "Unknown DateFormat style: ", i1
                                )
                            )
                        }
                        timeFormat = ""
                    } else {
                        timeFormat = ""
                    }
                } else {
                    timeFormat = ""
                }
            } else {
                timeFormat = ""
            }
            b.append(timeFormat)
            val formatStr: String = b.toString()
            return SimpleDateFormat(formatStr, Locale.US)
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
            var exception: Throwable = e
            try {
                val handler: CoroutineExceptionHandlerRef? =
                    context.get(HandlerKeys.EXCEPTION_HANDLER) as CoroutineExceptionHandlerRef?
                if (handler != null) {
                    (handler as ContextExceptionHandler).handleException(context, exception)
                    return
                }
            } catch (e1: Throwable) {
                // A handler that rethrows the same exception is passed on unchanged, so it is not
                // wrapped in itself.
                if (exception !== e1) {
                    val e2: RuntimeException = RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        e1
                    )
                    ExceptionUtils.addSuppressed(e2, exception)
                    exception = e2
                }
                CoroutineExceptions.handleUncaught(context, exception)
                return
            }
            CoroutineExceptions.handleUncaught(context, exception)
        }

        @JvmStatic
        fun isMyMessage(message: Message): Boolean {
            // Compares the logged-in user's id with the message's sender id using equals.
            return IxrerexApp.getLoggedInUser().getId().equals(message.getFromUserId())
        }
    }
}

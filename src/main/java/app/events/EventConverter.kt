/*
 * Bundles app events for sending, checks byte ranges for well-formed UTF-8, percent-encodes and
 * decodes byte strings, and implements single-method callbacks for many interfaces. The class
 * holds no instance state, so the companion instances are interchangeable entry points.
 * buildEventBundle calls buildEventsJson through bundleBuilder to fill the custom_events entry,
 * and buildEventsJson drops implicit events unless app settings allow them. The encoder e and
 * decoder h form a pair: both convert through h_2.c, and h undoes the escapes that e writes.
 */
package app.events

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.util.Log

import com.google.android.gms.internal.ads.a40
import com.google.android.gms.internal.ads.ah1
import com.google.android.gms.internal.ads.g70
import com.google.android.gms.internal.ads.jb0
import com.google.android.gms.internal.ads.ps
import com.google.android.gms.internal.ads.tx
import com.google.android.gms.internal.ads.y80
import com.google.android.gms.internal.ads.yn
import com.google.android.gms.internal.ads.yt
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.play_billing.f2_2
import com.google.android.gms.internal.play_billing.m0_2
import com.google.android.gms.internal.play_billing.p0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import g5.h_2

import i3.c0_2

import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Arrays

import app.net.h0_2
import app.net.q_2
import app.json.JsonReadException
import app.json.JsonTokenReader

import app.graph.ActivityType as d

import org.json.JSONArray

import app.encoding.e1_2

import app.flow.j0_2

import app.events2.p_2
import app.events2.r_2

import xa.b0_2

import ya.j_2

import a2.a_2

import z0.e_2

class EventConverter() : ps, g70, y80, jb0, m0_2, p0_2, yt, h0_2, j_2, e1_2, Continuation<Bundle, Bundle>,
    p_2 {

    companion object {
        @JvmField
        val bundleBuilder = EventConverter()
        @JvmField
        val batchSerializer = EventConverter()
        @JvmField
        val cacheKeyBuilder = EventConverter()
        @JvmField
        val eventParser = EventConverter()
        @JvmField
        val payloadCodec = EventConverter()
        @JvmField
        val sessionTracker = EventConverter()
        @JvmField
        val tokenFactory = EventConverter()
        @JvmField
        val urlDecoder = EventConverter()
        @JvmField
        val defaultInstance = EventConverter()
        @JvmField
        val sharedInstance = EventConverter()
        @JvmField
        val baseInstance = EventConverter()
        /**
         * Lookup table indexed by a 4-bit value from 0 to 15; e uses it to write the two digits
         * after each '%'.
         */
        @JvmField
        val HEX_DIGITS: ByteArray = byteArrayOf(
            48,
            49,
            50,
            51,
            52,
            53,
            54,
            55,
            56,
            57,
            65,
            66,
            67,
            68,
            69,
            70
        )

        /**
         * Returns null when a_2.b flags this class, when a custom-events bundle would carry an
         * empty array, or when any step throws, after the throwable is passed to a_2.a. Other
         * event types carry only the event and app_id strings.
         */
        @JvmStatic
        fun buildEventBundle(eventType: d, applicationId: String, appEvents: List<*>): Bundle? {
            if (a_2.b(EventConverter::class.java)) {
                return null
            }
            try {
                val eventBundle = Bundle()
                eventBundle.putString("event", eventType.toString())
                eventBundle.putString("app_id", applicationId)
                if (d.CUSTOM_APP_EVENTS == eventType) {
                    val eventsJsonArray = bundleBuilder.buildEventsJson(applicationId, appEvents)
                    // If buildEventsJson returned null, the !! throws, and the catch below turns
                    // that into a null result.
                    if (eventsJsonArray!!.length() == 0) {
                        return null
                    }
                    eventBundle.putString("custom_events", eventsJsonArray.toString())
                }
                return eventBundle
            } catch (e: Throwable) {
                a_2.a(EventConverter::class.java, e)
                return null
            }
        }

        // Checks whether bytes[start, end) form well-formed UTF-8.
        @JvmStatic
        fun isValidUtf8(start: Int, end: Int, bytes: ByteArray): Boolean {
            var index = start
            // Skips the leading run of ASCII bytes, which are non-negative as signed bytes; if
            // this run reaches end, the range is valid with no further checks.
            while (index < end && bytes[index] >= 0) {
                index++
            }
            if (index >= end) {
                return true
            }
            while (index < end) {
                val next = index + 1
                val lead = bytes[index].toInt()
                if (lead >= 0) {
                    index = next
                } else if (lead < -32) {
                    if (next >= end) {
                        return lead == 0
                    }
                    if (lead >= -62) {
                        index = next + 1
                        if (bytes[next] <= -65) {
                            continue
                        }
                    }
                    return false
                } else if (lead < -16) {
                    // Three-byte leads 0xE0..0xEF; when fewer than three bytes remain from the
                    // lead, the tail goes to f2_2.a and is accepted only on a 0 result.
                    if (next >= end - 1) {
                        return f2_2.a(next, end, bytes) == 0
                    }
                    val third = next + 1
                    val second = bytes[next].toInt()
                    // After 0xE0 the second byte must be at least 0xA0 (-96), which rejects
                    // overlong forms; after 0xED it must be below 0xA0, which rejects UTF-16
                    // surrogates.
                    if (second <= -65 && ((lead != -32 || second >= -96) && (lead != -19 || second < -96))) {
                        index = third + 1
                        if (bytes[third] <= -65) {
                            continue
                        }
                    }
                    return false
                } else if (next >= end - 2) {
                    return f2_2.a(next, end, bytes) == 0
                } else {
                    val third = next + 1
                    val second = bytes[next].toInt()
                    // Infix shl and shr bind looser than +, so this reads ((lead shl 28) + (second
                    // + 112)) shr 30. For 0xF0 0x90 both parts are 0, so the bytes are accepted;
                    // for 0xF0 0x80 the sum is -16 and the shift gives -1, rejected as overlong;
                    // for 0xF4 0x90 the sum is 0x40000000 and the shift gives 1, rejected as above
                    // U+10FFFF.
                    if (second <= -65 && (lead shl 28) + (second + 112) shr 30 == 0) {
                        val fourth = third + 1
                        if (bytes[third] <= -65) {
                            index = fourth + 1
                            if (bytes[fourth] <= -65) {
                                continue
                            }
                        }
                    }
                    return false
                }
            }
            return true
        }
    }

    // Implicit events are only sent when the app settings allow them.
    fun buildEventsJson(applicationId: String?, appEvents: List<*>?): JSONArray? {
        if (a_2.b(this)) {
            return null
        }
        try {
            val eventsJsonArray = JSONArray()
            val eventsToSend = b0_2.r(appEvents)
            e1.b.b(eventsToSend)
            // Stays false when settings are null or the lookup throws, so implicit events are
            // dropped by default.
            var includeImplicitEvents = false
            if (!a_2.b(this)) {
                try {
                    val appSettings = j0_2.k(applicationId, false)
                    if (appSettings != null) {
                        includeImplicitEvents = appSettings.a
                    }
                } catch (e: Throwable) {
                    a_2.a(this, e)
                }
            }
            // A result of b0_2.r that is not an ArrayList throws ClassCastException, which the
            // outer catch turns into null.
            for (event in eventsToSend as ArrayList<e_2>) {
                val isImplicit = event.d
                if (isImplicit && !includeImplicitEvents) {
                    continue
                }
                eventsJsonArray.put(event.b_3)
            }
            return eventsJsonArray
        } catch (e: Throwable) {
            a_2.a(this, e)
            return null
        }
    }

    /**
     * Only the cast runs: a target that is not ah1 throws ClassCastException, and payload is
     * ignored.
     */
    override fun b(target: Any?, payload: com.google.android.gms.internal.ads.a_2?) {
        target as ah1
    }

    /**
     * Forwards to the listener's onAdClicked; a listener of another type throws
     * ClassCastException.
     */
    override fun d_4(listener: Any?) {
        (listener as i3.a_2).onAdClicked()
    }

    // Percent-encodes every byte outside printable ASCII, and '%' itself.
    override fun e(serializable: Serializable): ByteArray {
        var bytes = (serializable as String).toByteArray(h_2.c)
        var i = 0
        // Scans up to the first byte that needs escaping; if there is none, the original array is
        // returned unchanged.
        while (i < bytes.size) {
            val b = bytes[i]
            if (b.toInt() >= 32 && b < 126 && b != 37.toByte()) {
                i++
            } else {
                // Sized for the worst case: the prefix is copied as-is and every later byte may
                // expand to three, with copyOf trimming to outIndex. For example, 5 bytes with the
                // first escape at index 2 allocate 2 + 3*3 = 11.
                val encoded = ByteArray((bytes.size - i) * 3 + i)
                if (i != 0) {
                    System.arraycopy(bytes, 0, encoded, 0, i)
                }
                var outIndex = i
                while (i < bytes.size) {
                    val current = bytes[i].toInt()
                    if (current >= 32 && current < 126 && current != 37) {
                        encoded[outIndex] = bytes[i]
                        outIndex++
                    } else {
                        encoded[outIndex] = 37
                        val hexIndex = outIndex + 1
                        val hexDigits = HEX_DIGITS
                        // Masking with 15 keeps indices in 0..15 even for negative bytes: for byte
                        // -1, shr 4 gives -1, and masking yields 15 for both digits.
                        encoded[hexIndex] = hexDigits[current shr 4 and 15]
                        encoded[outIndex + 2] = hexDigits[current and 15]
                        outIndex += 3
                    }
                    i++
                }
                bytes = Arrays.copyOf(encoded, outIndex)
                break
            }
        }
        return bytes
    }

    // Decodes percent-escapes; input without escapes is read as Latin-1.
    override fun h(bytes: ByteArray): String {
        var i = 0
        while (i < bytes.size) {
            val b = bytes[i]
            // A '%' with fewer than two bytes after it counts as plain and does not trigger
            // decoding.
            if (b.toInt() >= 32 && b < 126 && (b != 37.toByte() || i + 2 >= bytes.size)) {
                i++
            } else {
                // Decoded output is never longer than the input, so bytes.size is enough capacity.
                val buffer = ByteBuffer.allocate(bytes.size)
                var readIndex = 0
                while (readIndex < bytes.size) {
                    if (bytes[readIndex] != 37.toByte() || readIndex + 2 >= bytes.size) {
                        buffer.put(bytes[readIndex])
                    } else {
                        try {
                            // Parses the two bytes after '%' as hex and skips them, so '%', '4',
                            // '1' becomes the single byte 0x41. On NumberFormatException only the
                            // '%' is copied, and the following bytes are read normally.
                            buffer.put(Integer.parseInt(String(bytes, readIndex + 1, 2, h_2.a), 16).toByte())
                            readIndex += 2
                        } catch (e: NumberFormatException) {
                            buffer.put(bytes[readIndex])
                        }
                    }
                    readIndex++
                }
                // Only buffer.position() bytes were written, so the rest of the backing array is
                // ignored.
                return String(buffer.array(), 0, buffer.position(), h_2.c)
            }
        }
        return String(bytes, Charsets.ISO_8859_1)
    }

    override fun i(source: tx): Any? {
        return ((source as yn).b_3.c as com.google.android.gms.internal.measurement.e1_2).d()
    }

    override fun n(flag: Boolean, context: Context?, adapter: a40?) {
    }

    /**
     * Follows the usual Binder pattern: a same-process binder yields its local c0_2 object
     * directly, any other binder is wrapped in a new c0_2, and null gives null.
     */
    override fun o(binder: IBinder?): Any? {
        val creator: c0_2?
        if (binder == null) {
            creator = null
        } else {
            val localInterface: IInterface? =
                binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator")
            creator = if (localInterface is c0_2) localInterface else c0_2(binder)
        }
        return creator
    }

    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): Bundle? {
        if (task.isSuccessful) {
            return task.result
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            val exceptionText = task.exception.toString()
            Log.d("Rpc", "Error making request: $exceptionText")
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    @Throws(JsonReadException::class)
    override fun y(reader: JsonTokenReader, scale: Float): Any {
        // Multiplies the number that q_2.d reads from reader by scale; JsonReadException from the
        // read propagates to the caller.
        return q_2.d(reader) * scale
    }

    override fun zza_2(): Any {
        val flags = r_2.a
        g7_2.c.zza_4() as i7_2
        // Returns i7_2.b.b() cast to Long; a non-Long value throws ClassCastException.
        return i7_2.b.b() as Long
    }

    /**
     * Accepts an argument and ignores it, delegating to the no-argument constructor.
     */
    constructor(source: Any?) : this()
}

/*
 * Static helpers used across the app: argument checks, RSA signature verification against an
 * embedded X.509 public key, analytics logging, remote config lookups that fall back to defaults,
 * tagged logging gated by Log.isLoggable, crash text sent to DropBox, first-element flow
 * collection, and cast checks that throw ClassCastException with trimmed stack traces. Every
 * analytics helper funnels into logAnalyticsEventWithParams. verifySignature rebuilds the key
 * through loadPublicKey on each call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import app.auth.ChatHelpers
import callables.QuadFunction
import callables.TriFunction
import configstore.ParameterResolver
import jp.veltador.dallaren.IxrerexApp
import lambdas.FunctionMarker
import markers.MappedMarker
import products.Product
import remoteconfig.RemoteConfigSource

import com.google.android.gms.internal.measurement.y0_2
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.NoSuchElementException

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.FunctionBase as f_2

import kotlinx.coroutines.flow.Flow as e_2
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.internal.i_2

import org.json.JSONException

abstract class AppHelpers {
    companion object {
        /**
         * Base64 text of an X.509-encoded RSA public key, decoded by loadPublicKey.
         */
        private const val DEVELOPER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnbnlyNqBW1AqQ7h1BVNQO/h9SruA2l0j86akXGJR/Xo3d0xK/7jqWu3htWWqYuoZD/ghpAVzoWzftS5khGaUiiqFcEZlOTx7trBTcBqQ2FI7TtOxZlMX81EZsFX0D3/1kaWWnv7/qJQ1ajva8luYN4K8U/15oqCUfSqqfZI6LCn3HEZ4eiTu/YI4LhZc8QzKxxLb2u3pfOJrRPiayEDKlaDtuzG/6DcXJS+DOcBsRtus1e7yp5k7QuE0sH2sao365RLiC5i5sjSNxBZ1lY3TJtkCM0iYzIovQWlsZfKLxXoxSUY0pSj6nJRX556h1aiW34cB6rtL4L6TzWemF0yscwIDAQAB"
        /**
         * Fails through require with IllegalArgumentException for zero or negative values, e.g.
         * "count > 0 required but it was 0".
         */
        @JvmStatic fun requirePositive(number: Int, name: String) {
            require(number > 0) { "$name > 0 required but it was $number" }
        }

        /**
         * Throws NullPointerException carrying the caller's own message.
         */
        @JvmStatic fun requireNotNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * A missing RSA algorithm becomes an unchecked RuntimeException. A malformed key spec
         * becomes an IOException, which verifySignature catches and turns into false.
         */
        @JvmStatic fun loadPublicKey(): PublicKey {
            try {
                val decodedKey = Base64.decode(DEVELOPER_PUBLIC_KEY, Base64.DEFAULT)
                return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
            } catch (ex: NoSuchAlgorithmException) {
                throw RuntimeException(ex)
            } catch (ex: InvalidKeySpecException) {
                throw IOException("Invalid key specification: $ex")
            }
        }

        /**
         * Logs the event with an empty parameter bundle.
         */
        @JvmStatic fun logAnalyticsEvent(
            context: Context?,
            type: String?
        ) {
            logAnalyticsEventWithParams(context, type,Bundle())
        }

        @JvmStatic fun logAnalyticsEventWithParams(
            context: Context?,
            type: String?,
            bundle: Bundle
        ) {
            // context must be non-null, or the !! throws NullPointerException.
            val measurement = FirebaseAnalytics.getInstance(context!!).a
            measurement.b(y0_2(measurement, null, type, bundle, false))
        }

        @JvmStatic fun logAnalyticsEventWithName(
            context: Activity?,
            type: String?,
            name: String?
        ) {
            val bundle = Bundle()
            // A null name is stored as a null value under "name".
            bundle.putString("name", name)
            logAnalyticsEventWithParams(context, type,bundle)
        }

        @JvmStatic fun logRewardEvent(
            roomId: Long,
            context: Activity?,
            type: String?
        ) {
            // Reads the IxrerexApp singleton, so the application must be initialized before this
            // call.
            val appModule = IxrerexApp.instance.appModule
            val bundle = Bundle()
            // The bundle carries the remote config value of remote_config_test_type, the room id
            // as a decimal string, and the reward uid.
            bundle.putString("type", getRemoteString("remote_config_test_type"))
            bundle.putString("teller_id", roomId.toString())
            bundle.putString("reward_uid", appModule.getRewardUid())
            logAnalyticsEventWithParams(context, type,bundle)
        }

        @JvmStatic fun getRemoteString(key: String): String {
            // An empty key returns an empty string without touching RemoteConfigSource.
            if (key.isEmpty()) {
                return ""
            }
            return RemoteConfigSource.getInstance().getString(key)
        }

        /**
         * Looks the key up as a Long, first in the active cache and then in the defaults cache. A
         * missing or non-numeric value in one cache falls through to the next. If neither cache
         * yields a value, a warning is logged and 0 is returned, so a result of 0 can mean either
         * a real zero or absence. An empty key returns 0 at once.
         */
        @JvmStatic fun getRemoteLong(key: String): Long {
            if (key.isEmpty()) {
                return 0L
            }
            val resolver = RemoteConfigSource.getInstance().handler
            val activeCache = resolver.activeCache
            val activeConfig = ParameterResolver.readConfig(activeCache)
            var defaultValue: Long? = null
            val activeValue: Long? = if (activeConfig != null) {
                try {
                    activeConfig.values.getLong(key)
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            if (activeValue != null) {
                // Listeners are notified only when the active value is used, and the active cache
                // is re-read for that call. A value from the defaults notifies no one.
                resolver.notifyListeners(ParameterResolver.readConfig(activeCache), key)
                return activeValue
            }
            // Fall back to the default values.
            val defaultsConfig = ParameterResolver.readConfig(resolver.defaultsCache)
            if (defaultsConfig != null) {
                try {
                    defaultValue = defaultsConfig.values.getLong(key)
                } catch (e: JSONException) {
                }
            }
            if (defaultValue != null) {
                return defaultValue
            }
            Log.w(
                "FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", "Long", key)
            )
            return 0L
        }

        /**
         * Checks that signature, as Base64 text, is a SHA1withRSA signature over the bytes of
         * signatureBase64. Empty input, bad Base64, an invalid key, a signature error or a key
         * spec failure all return false. Only a missing algorithm throws.
         */
        @JvmStatic fun verifySignature(signatureBase64: String?, signature: String?): Boolean {
            if (TextUtils.isEmpty(signatureBase64) || TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnbnlyNqBW1AqQ7h1BVNQO/h9SruA2l0j86akXGJR/Xo3d0xK/7jqWu3htWWqYuoZD/ghpAVzoWzftS5khGaUiiqFcEZlOTx7trBTcBqQ2FI7TtOxZlMX81EZsFX0D3/1kaWWnv7/qJQ1ajva8luYN4K8U/15oqCUfSqqfZI6LCn3HEZ4eiTu/YI4LhZc8QzKxxLb2u3pfOJrRPiayEDKlaDtuzG/6DcXJS+DOcBsRtus1e7yp5k7QuE0sH2sao365RLiC5i5sjSNxBZ1lY3TJtkCM0iYzIovQWlsZfKLxXoxSUY0pSj6nJRX556h1aiW34cB6rtL4L6TzWemF0yscwIDAQAB") || TextUtils.isEmpty(signature)) {
                return false
            }
            try {
                val publicKey = loadPublicKey()
                var signatureBytes: ByteArray
                try {
                    // Bad Base64 raises IllegalArgumentException, which is reported as a failed
                    // verification.
                    signatureBytes = Base64.decode(signature, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    return false
                }
                try {
                    val sig = Signature.getInstance("SHA1withRSA")
                    sig.initVerify(publicKey)
                    // Despite its name, signatureBase64 is the signed data. Its UTF-8 bytes are
                    // verified as they are, without Base64 decoding.
                    sig.update(signatureBase64!!.toByteArray())
                    if (!sig.verify(signatureBytes)) {
                        return false
                    }
                } catch (ex: NoSuchAlgorithmException) {
                    throw RuntimeException(ex)
                } catch (ex: InvalidKeyException) {
                    return false
                } catch (ex: SignatureException) {
                    return false
                }
                return true
            } catch (ex: IOException) {
                ex.message
                return false
            }
        }

        /**
         * Builds "tag: value", e.g. tag "x" and 1.5f give "x: 1.5". A null tag prints as "null".
         */
        @JvmStatic fun logDisplayFloat(tag: String?, value: Float) {
            logDisplayDebug(tag + ": " + value.toString())
        }

        /**
         * For example, tag "pos" with 1 and 2 gives "pos: (1.0, 2.0)".
         */
        @JvmStatic fun logDisplayPair(tag: String?, x: Float, y: Float) {
            logDisplayDebug("$tag: ($x, $y)")
        }

        @JvmStatic fun logDisplayDebug(message: String?) {
            // Level 3 is Log.DEBUG, so output appears only when FIAM.Display is loggable at debug.
            // message must be non-null.
            if (Log.isLoggable("FIAM.Display", 3)) {
                Log.d("FIAM.Display", message!!)
            }
        }

        @JvmStatic fun logDisplayInfo(message: String?) {
            // Level 4 is Log.INFO.
            if (Log.isLoggable("FIAM.Display", 4)) {
                Log.i("FIAM.Display", message!!)
            }
        }

        @JvmStatic fun logDisplayError(message: String?) {
            // Errors are logged unconditionally, with no isLoggable check.
            Log.e("FIAM.Display", message!!)
        }

        @JvmStatic fun logHeadlessDebug(message: String?) {
            // Uses the same level gating as the display helpers, under the FIAM.Headless tag.
            if (Log.isLoggable("FIAM.Headless", 3)) {
                Log.d("FIAM.Headless", message!!)
            }
        }

        @JvmStatic fun logHeadlessInfo(message: String?) {
            if (Log.isLoggable("FIAM.Headless", 4)) {
                Log.i("FIAM.Headless", message!!)
            }
        }
        @JvmStatic fun logHeadlessWarning(message: String?) {
            // Warnings are logged unconditionally.
            Log.w("FIAM.Headless", message!!)
        }

        /**
         * Writes the throwable's stack trace as text to DropBox under system_app_crash. Any
         * exception, including one from a null context, is caught and logged rather than rethrown.
         */
        @JvmStatic fun reportCrash(context: Context?, t: Throwable?) {
            try {
                com.bumptech.glide.d.j(context)
                val dropBox = context!!.getSystemService(Context.DROPBOX_SERVICE) as android.os.DropBoxManager
                dropBox.addText("system_app_crash", Log.getStackTraceString(t))
            } catch (e: Exception) {
                Log.e("CrashUtils", "Error adding exception to DropBox!", e)
            }
        }

        /**
         * Suspends until the flow emits its first value, then returns it. holder starts as the
         * sentinel so that a null first value can be told apart from an empty flow, which throws
         * NoSuchElementException.
         */
        suspend fun collectFirst(`this`: e_2<*>): Any? {
            val holder = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            holder.element = ChatHelpers.nullSentinel
            val collector = k_2(holder)

            // The collector aborts the flow after storing the first element.
            try {
                `this`.collect(collector)
            } catch (e: AbortFlowException) {
                // Only the abort raised by this collector is swallowed. Aborts owned by other
                // collectors propagate.
                if (e.owner !== collector) {
                    throw e
                }
            }

            val first = holder.element
            if (first === ChatHelpers.nullSentinel) {
                throw NoSuchElementException("Expected at least one element")
            }

            return first
        }

        /**
         * Merges element into an accumulated value. Null yields element itself, an existing
         * ArrayList gets element appended and is returned, and any other single value is wrapped
         * with element in a new list of capacity 4. For example, successive elements a, b, c
         * produce a, then [a, b], then [a, b, c].
         */
        @JvmStatic fun accumulateException(exception: Any?, element: i_2): Any {
            if (exception == null) return element

            return when (exception) {
                is ArrayList<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (exception as ArrayList<Any?>).add(element)
                    exception
                }

                else -> ArrayList<Any?>(4)
                    .apply {
                        add(exception)
                        add(element)
                    }
            }
        }

        @JvmStatic fun throwCastException(value: Any?, targetType: String) {
            // A null value is reported as "null" instead of a class name.
            val sourceType =
                if (value == null) "null" else value.javaClass.name
            val e = ClassCastException("$sourceType cannot be cast to $targetType")
            // Drops every frame up to and including the last AppHelpers frame, so the trace starts
            // at the caller. If no frame matches, indexOfLast returns -1 and the full trace is
            // kept.
            e.stackTrace = e.stackTrace.let { it.copyOfRange(it.indexOfLast { frame -> frame.className == AppHelpers::class.java.name } + 1, it.size) }
            throw e
        }

        /**
         * Arity is read from FunctionBase or inferred from the implemented function interface, and
         * is -1 otherwise. A null f always passes. A non-null f passes only if it is a
         * FunctionMarker whose arity equals i. For example, a marked two-argument function checked
         * with i = 2 passes, but with i = 3 it throws, naming Function3.
         */
        @JvmStatic fun checkFunctionArity(i: Int, f: Any?) {
            val arity = when (f) {
                is f_2<*> -> f.arity
                is Function0<*> -> 0
                is Function1<*, *> -> 1
                is Function2<*, *, *> -> 2
                is TriFunction -> 3
                is QuadFunction -> 4
                else -> -1
            }
            if (f != null && !(f is FunctionMarker && arity == i)) {
                throwCastException(f, "kotlin.jvm.functions.Function$i")
                throw NullPointerException()
            }
        }

        /**
         * A MappedMarker is rejected with ClassCastException. Any other cast failure is rethrown
         * with the same stack trimming, and null passes through as null.
         */
        @JvmStatic fun asMutableMap(m: Map<*, *>?): MutableMap<*, *>? {
            if (m is MappedMarker) {
                throwCastException(m, "kotlin.collections.MutableMap")
                throw java.lang.NullPointerException()
            }
            return try {
                m as MutableMap<*, *>?
            } catch (e: ClassCastException) {
                e.stackTrace = e.stackTrace.let { it.copyOfRange(it.indexOfLast { frame -> frame.className == AppHelpers::class.java.name } + 1, it.size) }
                throw e
            }
        }
    }

    /**
     * Each subclass decides how a Product is built from a Source.
     */
    abstract fun create(source: Source): Product
}

/*
 * Exposes static helpers for Java callers: scheduler and continuation glue, reflection lookups
 * that return null instead of throwing, JSON parsers for chat issues and messages, and a login
 * request. The reflection helpers share one pattern. They return null at once when ExceptionGuard
 * reports ChatHelpers disabled. They turn the expected lookup failure into null, and pass any
 * other Throwable to ExceptionGuard.handleThrowable before returning null. login posts credentials
 * through HttpHelper, stores a returned token in shared preferences, and gives the caller only a
 * status string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.auth

import android.content.SharedPreferences
import android.os.Environment
import androidx.media3.common.f_2
import app.api.HttpHelper
import com.google.android.gms.internal.play_billing.g0_2
import continuation.Continuation2
import jobs.Callback
import coroutines.CancellableState
import jobs.Job
import jobs.Scheduler
import jobs.SchedulerImpl
import jp.veltador.dallaren.IxrerexApp
import kotlinx.coroutines.internal.Symbol
import data.ChatMessage
import data.Issue
import org.json.JSONException
import org.json.JSONObject
import app.guard.ExceptionGuard
import app.security.PasswordHasher
import text.TextUtil
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class ChatHelpers {
    companion object {

        @JvmField
        val conditionFalse = Symbol("CONDITION_FALSE")

        // Bit 1 of flags resets onCancelling to false; bit 2 turns invokeImmediately on.
        @JvmStatic
        fun Scheduler.callWithFlags(
            onCancelling: Boolean,
            callback: Callback,
            flags: Int
        ): Job {
            // Example: flags 3 with onCancelling true gives cancelling false and invokeImmediately
            // true, while flags 0 passes onCancelling through and leaves invokeImmediately false.
            val cancelling = if ((flags and 1) != 0) false else onCancelling
            val invokeImmediately = (flags and 2) != 0
            // Any Scheduler that is not a SchedulerImpl makes this cast throw ClassCastException.
            return (this as SchedulerImpl).register(
                cancelling,
                invokeImmediately,
                callback
            )
        }

        @JvmField
        val nullSentinel = Symbol("NULL")

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Zero and every negative value are rejected, so a parallelism of 0 throws rather than
            // producing an unusable setting.
            if (parallelism < 1) {
                val message = TextUtil.concat("Expected positive parallelism level, but got ", parallelism)
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun forNameOrNull(className: String): Class<*>? = if (ExceptionGuard.isDisabled(ChatHelpers::class.java)) {
            null
        } else {
            try {
                try {
                    // Class.forName also initializes the class, so static initializers run here. A
                    // failure other than a missing class, such as an initializer error, reaches
                    // the outer catch.
                    Class.forName(className)
                } catch (e: ClassNotFoundException) {
                    null
                }
            } catch (throwable: Throwable) {
                ExceptionGuard.handleThrowable(ChatHelpers::class.java, throwable)
                null
            }
        }

        @JvmStatic
        fun getMethodSafe(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? =
            if (ExceptionGuard.isDisabled(ChatHelpers::class.java)) {
                null
            } else {
                try {
                    try {
                        // getMethod finds only public methods, including inherited ones.
                        clazz.getMethod(methodName, *args)
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                } catch (throwable: Throwable) {
                    ExceptionGuard.handleThrowable(ChatHelpers::class.java, throwable)
                    null
                }
            }

        @JvmStatic
        fun getDeclaredMethodSafe(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? =
            if (ExceptionGuard.isDisabled(ChatHelpers::class.java)) {
                null
            } else {
                try {
                    try {
                        // Unlike getMethodSafe, getDeclaredMethod finds methods of any visibility,
                        // but only those declared on clazz itself.
                        clazz.getDeclaredMethod(methodName, *args)
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                } catch (throwable: Throwable) {
                    ExceptionGuard.handleThrowable(ChatHelpers::class.java, throwable)
                    null
                }
            }

        @JvmStatic
        fun invokeMethodSafe(clazz: Class<*>, instance: Any?, method: Method, vararg args: Any?): Any? =
            if (ExceptionGuard.isDisabled(ChatHelpers::class.java)) {
                null
            } else {
                try {
                    // A null instance is passed through unchanged for static methods. A non-null
                    // instance of the wrong type makes cast throw, and the outer handler receives
                    // that error.
                    val typedInstance = if (instance != null) clazz.cast(instance) else instance
                    try {
                        // Exceptions thrown by the invoked method arrive wrapped in
                        // InvocationTargetException and become null, so callers cannot tell them
                        // apart from a method that returned null.
                        method.invoke(typedInstance, *args)
                    } catch (e: IllegalAccessException) {
                        null
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } catch (throwable: Throwable) {
                    ExceptionGuard.handleThrowable(ChatHelpers::class.java, throwable)
                    null
                }
            }

        @JvmStatic
        fun Continuation2.parentCancellableState(): CancellableState {
            val current = this

            // Only a continuation of type d can hand back an existing state. Every other
            // continuation gets a fresh CancellableState built with 1.
            return if (current !is kotlinx.coroutines.internal.d) {
                CancellableState(1, current)
            } else {
                val stateObj = (current as kotlinx.coroutines.internal.d).g()

                // Reuse the existing state only when it can be reset; otherwise create a new one.
                val cancellableState = stateObj?.takeIf { it.tryReset() }
                cancellableState ?: CancellableState(2, current)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseIssue(json: JSONObject): Issue {
            // Each getString and getInt call throws JSONException when its key is missing or has
            // the wrong type. The title uses optString, so a missing key leaves it empty instead
            // of failing.
            val issue = Issue()
            issue.id=json.getString("issue_id")
            issue.body=json.getString("message")
            issue.status=json.getInt("status")
            issue.unreadCount=json.getInt("unread_message_count")
            issue.title=json.optString("last_message_sent_datetime_text")
            return issue
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseMessage(json: JSONObject): ChatMessage {
            // All five keys are required, and any missing one propagates JSONException to the
            // caller.
            val message = ChatMessage()
            message.messageId=json.getString("message_id")
            message.text=json.getString("message")
            message.type=json.getInt("type")
            message.time=json.getString("sent_datetime")
            message.senderType=json.getInt("user_type")
            return message
        }

        @JvmStatic
        fun login(user_id: String, password: String, advertising_id: String, install_state: String): String {
            val userJson = JSONObject()

            userJson.put("user_uid", user_id)
            // The raw password is never put into the request. Only its PasswordHasher.hash output
            // is sent.
            userJson.put("password", PasswordHasher.hash(password))
            userJson.put("advertising_id", advertising_id)
            userJson.put("os_type", "android")
            userJson.put("install_state", install_state)
            val jsonObject = HttpHelper.postJsonWithUserId("users/auth", userJson, null)

            val result: String
            // The presence of a token is the only success test, and any response without one
            // yields "login".
            if (jsonObject.has("token")) {

                if (jsonObject.has("has_external_product_purchased")) {
                    // The marker is written only when the flag is true and g0_2.f() returns false.
                    if (jsonObject.optBoolean("has_external_product_purchased") && !g0_2.f()) {
                        // Marker file on external storage recording an external purchase
                        val path = Environment.getExternalStorageDirectory().path + "/.jp.examplesoft.dallaren/" + ".expurchase"
                        val file = File(path)
                        // mkdir creates only the last directory level and ignores failure. A
                        // creation error is only printed, so login still succeeds.
                        file.parentFile.mkdir()
                        if (!file.exists()) {
                            try {
                                file.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // If the app module's source is not a SharedPreferences, this cast throws and
                // login fails after the marker file may already exist.
                f_2.n(IxrerexApp.instance.appModule.source as SharedPreferences, "user_token", jsonObject.getString("token"))

                result = "login_success"
            }
            else{
                result = "login"
            }
            return result
        }
    }
}

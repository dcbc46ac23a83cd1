/*
 * Dispatches one small background or UI job per instance, chosen by the integer code passed at
 * construction and applied to the single payload object stored beside it. The only public entry
 * point is run, which switches on the code, casts the payload to the type that branch expects and
 * performs that branch's work. The jobs are unrelated: they include billing client reset,
 * reference cleanup, ad failure callbacks, RPC timeouts, app set ID expiry, consent form setup,
 * analytics backgrounding, wake lock timeouts, in-app message display, config stream reconnects,
 * stream shutdown and several screen refreshes. Both fields are fixed at construction, so one
 * instance always repeats the same job each time it runs.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.RemoteException
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.n9_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.irozon.sneaker.Sneaker

import app.ui.ActionBarHelper
import adclient.AdLoaderStub
import adclient.AdManagerStub
import adjobs.JobHolder
import adutil.AdBackgroundTask
import adlog.AdLogger
import adutil.AdRefresher
import analytics.AnalyticsFlags
import analytics.AnalyticsHost
import analytics.AnalyticsService
import analytics.BackgroundTransition
import analytics.EventHolder
import app.api.DelayedPostTask
import api.TimerDefaults
import appset.AppSetIdStore
import bindings.SwipeableBinding
import cleanup.CleanableReference
import cleanup.ReferenceCleaner
import completion.ResultContinuation
import app.core.ConsentFormController
import consent.ConsentFormHolder
import app.core.ConsentFormListener
import app.task.TaskContinuation
import app.dialog.DialogDismissListener
import display.AnimationPosition
import display.DisplayWindowManager
import display.SlideInListener
import display.SwipeDismissTouchListener
import display.WindowSwipeDismissTouchListener
import guard.CrashGuard
import inapp.ButtonClickListener
import installations.InstallationsClient
import keys.KeyProcessor
import keys.TaskKey
import remoteconfig.ConfigUpdateStream
import app.support.AppHelpers
import tasks.DisplayCallback
import app.lock.MultiTask
import app.transport.StreamTable
import transport.StreamWriter
import wakelock.TimedWakeLock

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date

import jp.veltador.dallaren.FortuneTellerDetailActivity
import jp.veltador.dallaren.R
import jp.veltador.dallaren.IxrerexApp
import jp.veltador.dallaren.TopPagerActivity
import jp.veltador.dallaren.extendables.SideBarActivity
import jp.veltador.dallaren.fragment.FortuneTellersFragment
import jp.veltador.dallaren.fragment.DelayedEnableListener

import org.json.JSONException
import org.json.JSONObject

// Runs one of several small jobs; b selects the job and c holds its target.
class d0_2 : Runnable {

    /**
     * Read only by run; any code without its own branch, including 4 and 21, falls through to the
     * final else branch.
     */
    @JvmField
    val b: Int
    /**
     * Must match the type the selected branch casts to, otherwise run throws ClassCastException.
     */
    @JvmField
    val c: Any?

    constructor(payload: Any?, taskType: Int) {
        // The primary constructor takes the payload first and the code second, the reverse of the
        // field order.
        this.b = taskType
        this.c = payload
    }

    /**
     * Shortcut for the app set ID expiry check, code 11.
     */
    constructor(store: AppSetIdStore) : this(store, 11)

    /**
     * Shortcut for the guarded key processing job, code 3.
     */
    constructor(key: TaskKey) : this(key, 3)

    /**
     * Used by code 23: hands the table's shutdown task to its executor first, then raises the
     * limit to Int.MAX_VALUE under the table lock and signals the change, so the shutdown task may
     * start before the new limit is visible.
     */
    private fun a() {
        val table = this.c as StreamTable
        table.executor.execute(table.shutdownTask)
        synchronized(table.lock) {
            table.limit = Int.MAX_VALUE
            table.notifyLimitChanged()
        }
    }

    override fun run() {
        when (b) {
            0 -> {
                val client = this.c as e0_2
                // Resets two fields on client.f before the result is reported, so listeners
                // reached through client.a see the reset state.
                client.f.a = 0
                client.f.g = null
                val result = h0_2.i
                // The value built from 24, 6 and the result is passed to client.f.j before
                // client.a receives the same result.
                client.f.j(f0_2.a(24, 6, result))
                client.a(result)
            }
            1 -> {
                val glideObject = this.c as com.bumptech.glide.o_2
                // Passes the object to a method on its own d field.
                glideObject.d.k(glideObject)
            }
            2 -> {
                val cleaner = this.c as ReferenceCleaner
                while (true) {
                    try {
                        // Blocks on the reference queue and cleans each reference as it is
                        // enqueued. The loops end only when the thread is interrupted.
                        while (true) {
                            cleaner.clean(cleaner.queue.remove() as CleanableReference)
                        }
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag that InterruptedException cleared, so the
                        // thread still reads as interrupted after this return.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            3 -> {
                // The job is skipped entirely when CrashGuard reports this runnable as crashing;
                // otherwise any Throwable from processing is passed to CrashGuard rather than
                // escaping run.
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        KeyProcessor.process(this.c as TaskKey)
                    } catch (e: Throwable) {
                        CrashGuard.handle(this, e)
                    }
                }
            }
            5 -> {
                // Both ad branches report the same failure code; a null listener means nobody is
                // told, and a RemoteException is only logged.
                val listener = (this.c as AdLoaderStub).owner.listener
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1)
                    } catch (e: RemoteException) {
                        AdLogger.logWarning("Could not notify onAdFailedToLoad event.", e)
                    }
                }
            }
            6 -> {
                val listener = (this.c as AdManagerStub).listener
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1)
                    } catch (e: RemoteException) {
                        AdLogger.logWarning("Could not notify onAdFailedToLoad event.", e)
                    }
                }
            }
            7 -> {
                (this.c as JobHolder).execute()
            }
            8 -> {
                val task = this.c as AdBackgroundTask
                Thread.currentThread()
                task.execute()
            }
            9 -> {
                (this.c as AdRefresher).refresh()
            }
            10 -> {
                // trySetException succeeds only if the source is still incomplete, so the warning
                // is logged only when this timeout fires before a real response; a late timeout
                // changes nothing.
                if ((this.c as TaskCompletionSource<*>).trySetException(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }
            11 -> {
                val store = this.c as AppSetIdStore
                val sharedPreferences: SharedPreferences = store.context.getSharedPreferences("app_set_id_storage", 0)
                // A missing timestamp reads as -1, which disables expiry below, so an ID that was
                // never marked as used is never cleared here.
                val lastUsedTimeMs = sharedPreferences.getLong("app_set_id_last_used_time", -1L)
                // the stored id expires 390 days after it was last used
                val estimateClearOperationCompletionTimeMs = if (lastUsedTimeMs != -1L) {
                    // For example, a last use at 1,000,000 ms gives a deadline of 33,697,000,000
                    // ms, and the ID is cleared on the first run after that instant.
                    lastUsedTimeMs + 33696000000L
                } else {
                    -1L
                }
                if (estimateClearOperationCompletionTimeMs != -1L && System.currentTimeMillis() > estimateClearOperationCompletionTimeMs) {
                    val context = store.context
                    // The ID and its timestamp are removed in two separate synchronous commits,
                    // each failure logged on its own, so one may be removed while the other stays.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        val packageName = context.packageName
                        Log.e("AppSet", if (packageName.length != 0) "Failed to clear app set ID generated for App ".plus(packageName) else "Failed to clear app set ID generated for App ")
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        val packageName2 = context.packageName
                        Log.e("AppSet", if (packageName2.length != 0) "Failed to clear app set ID last used time for App ".plus(packageName2) else "Failed to clear app set ID last used time for App ")
                    }
                }
            }
            12 -> {
                val holder = this.c as ConsentFormHolder
                val error = zzj(4, "Web view timed out.")
                // getAndSet(null) takes the listener out atomically, so the timeout failure
                // reaches it at most once and any later run finds null and does nothing.
                val listener = holder.loadListener.getAndSet(null) as ConsentFormListener?
                if (listener != null) {
                    listener.onConsentFormLoadFailure(error.a())
                }
            }
            13 -> {
                val controller = this.c as ConsentFormController
                val applicationContext = controller.context
                val jSONObject = JSONObject()
                var appIcon: String? = null
                try {
                    jSONObject.put("app_name", applicationContext.packageManager.getApplicationLabel(applicationContext.applicationInfo).toString())
                    val applicationIcon: Drawable? = applicationContext.packageManager.getApplicationIcon(applicationContext.applicationInfo)
                    if (applicationIcon != null) {
                        // The icon is drawn at its intrinsic size onto a new bitmap and then
                        // compressed to PNG at quality 100.
                        val bitmap = Bitmap.createBitmap(applicationIcon.intrinsicWidth, applicationIcon.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        applicationIcon.setBounds(0, 0, canvas.width, canvas.height)
                        applicationIcon.draw(canvas)
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                        val base64Str = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)
                        // The Base64 text is prefixed to form a PNG data URL; when the drawable is
                        // null, app_icon is put with a null value.
                        appIcon = if (base64Str.length != 0) "data:image/png;base64,".plus(base64Str) else "data:image/png;base64,"
                    }
                    jSONObject.put("app_icon", appIcon)
                    // A JSONException skips any remaining puts, but the partly built object is
                    // still sent to the form below.
                    jSONObject.put("stored_infos_map", controller.storedInfos.toJson())
                } catch (e: JSONException) {
                }
                // Runs whether or not building the JSON succeeded, so the form always receives
                // some asset payload.
                controller.formHost.jsBridge.call("UMP_configureFormWithAppAssets", jSONObject.toString())
            }
            14 -> {
                (this.c as ConsentInformation.OnConsentInfoUpdateSuccessListener).onConsentInfoUpdateSuccess()
            }
            15 -> {
                val transition = this.c as BackgroundTransition
                val callbacks = transition.callbacks
                val timestampMillis = transition.timestampMillis
                (callbacks.d_3 as AnalyticsService).checkOnWorkerThread()
                val logger = ((callbacks.d_3 as AnalyticsService).host as AnalyticsHost).logger
                AnalyticsHost.checkLogger(logger)
                // Steps run in order: log, set the persisted background flag, mark the service as
                // in background, end the session unless tracking is off, then record the
                // timestamp.
                logger.statusLog.log("Application going to the background")
                val preferences = ((callbacks.d_3 as AnalyticsService).host as AnalyticsHost).preferences
                AnalyticsHost.checkPreferences(preferences)
                preferences.backgroundFlag.set(true)
                val service = callbacks.d_3 as AnalyticsService
                service.checkOnWorkerThread()
                service.inBackground = true
                // The session tracker is given the elapsed time, not the wall-clock timestamp,
                // with both flags false.
                if (!((callbacks.d_3 as AnalyticsService).host as AnalyticsHost).config.isSessionTrackingDisabled()) {
                    val sessionTracker = (callbacks.d_3 as AnalyticsService).sessionTracker
                    val elapsedMillis = transition.elapsedMillis
                    (sessionTracker.d as EventHolder).verify()
                    (callbacks.d_3 as AnalyticsService).sessionTracker.a(elapsedMillis, false, false)
                }
                m9_2.c.b.zza_4() as n9_2
                // With the flag on, the background time is only written to the detail log;
                // otherwise it is recorded as an _ab event with origin auto and an empty bundle.
                if (((callbacks.d_3 as AnalyticsService).host as AnalyticsHost).config.isEnabled(null, AnalyticsFlags.backgroundTimestampLogging)) {
                    val logger2 = ((callbacks.d_3 as AnalyticsService).host as AnalyticsHost).logger
                    AnalyticsHost.checkLogger(logger2)
                    logger2.detailLog.logValue(timestampMillis, "Application backgrounded at: timestamp_millis")
                } else {
                    val recorder = ((callbacks.d_3 as AnalyticsService).host as AnalyticsHost).recorder
                    AnalyticsHost.checkRecorder(recorder)
                    recorder.logEvent(timestampMillis, Bundle(), "auto", "_ab")
                }
            }
            16 -> {
                val wakeLock = this.c as TimedWakeLock
                synchronized(wakeLock.lock) {
                    // Nothing happens when the lock is no longer held at timeout.
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.forceRelease()
                        if (wakeLock.isHeld()) {
                            // If forceRelease still leaves the lock held, the count is set to 1 so
                            // that the single release call that follows is the last one.
                            wakeLock.count = 1
                            wakeLock.release()
                        }
                    }
                }
            }
            17 -> {
                ((this.c as com.google.firebase.messaging.s).g as ThreadLocal<Any?>).set(true)
            }
            18 -> {
                val task = this.c as ButtonClickListener
                val displayManager = task.display.windowManager
                val binding = task.binding
                val activity = task.activity
                val current = displayManager.currentBinding
                // A new message is refused while the current binding's view is still shown or the
                // activity is finishing; in either case nothing is added and currentBinding stays
                // unchanged.
                if (current != null && current.e().isShown) {
                    AppHelpers.logDisplayError("Fiam already active. Cannot show new Fiam.")
                } else if (activity.isFinishing) {
                    AppHelpers.logDisplayError("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                } else {
                    val config = binding.a()
                    val layoutParams = WindowManager.LayoutParams(config.windowWidth, config.windowHeight, 1003, config.windowFlags, -3)
                    val systemInsets = DisplayWindowManager.getSystemInsets(activity)
                    // The top inset is added as a y offset only when the gravity has every bit of
                    // 48 set.
                    if ((config.viewWindowGravity and 48) == 48) {
                        layoutParams.y = systemInsets.top
                    }
                    layoutParams.dimAmount = 0.3f
                    layoutParams.gravity = config.viewWindowGravity
                    layoutParams.windowAnimations = 0
                    val wm = activity.getSystemService("window") as WindowManager
                    wm.addView(binding.e(), layoutParams)
                    val systemInsets2 = DisplayWindowManager.getSystemInsets(activity)
                    AppHelpers.logDisplayPair("Inset (top, bottom)", systemInsets2.top.toFloat(), systemInsets2.bottom.toFloat())
                    AppHelpers.logDisplayPair("Inset (left, right)", systemInsets2.left.toFloat(), systemInsets2.right.toFloat())
                    if (binding is SwipeableBinding) {
                        val callback = DisplayCallback(displayManager, binding, 2)
                        // A width of -1 gets the plain swipe listener; any other width gets the
                        // window variant, which also receives the layout params and window manager
                        // so it can move the window itself.
                        val onTouchListener: SwipeDismissTouchListener = if (config.windowWidth == -1) {
                            SwipeDismissTouchListener(binding.b(), callback)
                        } else {
                            WindowSwipeDismissTouchListener(binding.b(), callback, layoutParams, wm, binding)
                        }
                        binding.b().setOnTouchListener(onTouchListener)
                    }
                    // Recorded only after addView, so the next show attempt can see this view as
                    // active.
                    displayManager.currentBinding = binding
                }
                // This check sits after the if/else, so it depends only on the binding's config;
                // the view starts fully transparent at the TOP start point, and the 1 ms move
                // hands off to SlideInListener.
                if (task.binding.a().animate) {
                    val application = task.display.application
                    val group = task.binding.e()
                    group.alpha = 0.0f
                    val point = AnimationPosition.getPoint(AnimationPosition.TOP, group)
                    group.animate().translationX(point.x.toFloat()).translationY(point.y.toFloat()).setDuration(1L)
                        .setListener(SlideInListener(group, application))
                }
            }
            19 -> {
                val stream = this.c as ConfigUpdateStream
                if (stream.canConnect()) {
                    val backoff = stream.metadata.getBackoffInfo()
                    // While the backoff end time is still in the future, the connection is retried
                    // later instead of being opened.
                    if (Date(System.currentTimeMillis()).before(backoff.backoffEndTime)) {
                        stream.retryLater()
                    } else {
                        val installations = stream.installations as InstallationsClient
                        val task = installations.getIdTask()
                        val task2 = installations.getTokenTask()
                        val executor = stream.executor
                        // whenAllComplete waits for both the ID and the token task, whether they
                        // succeed or fail, before the continuation runs on the stream's executor.
                        val task3 = Tasks.whenAllComplete(task, task2).continueWithTask(executor, TaskContinuation(9, stream, task, task2) as Continuation<List<Task<*>>, Task<Any?>>)
                        // The second continuation waits for task3 in the same way, so it runs even
                        // if the first step failed.
                        Tasks.whenAllComplete(task3).continueWith(executor, ResultContinuation(5, stream, task3) as Continuation<List<Task<*>>, Any?>)
                    }
                }
            }
            20 -> {
                val sneaker = this.c as Sneaker
                val target = sneaker.a()
                sneaker.b(target, true)
            }
            22 -> {
                val writer = this.c as StreamWriter
                try {
                    // The buffer is written only if a sink exists and holds data; an empty buffer
                    // skips straight to closing.
                    if (writer.sink != null && writer.buffer.size > 0L) {
                        writer.sink.write(writer.buffer, writer.buffer.size)
                    }
                } catch (e: IOException) {
                    (writer.owner as StreamTable).onIoError(e)
                }
                // Flush, sink close and socket close each have their own try, so an IOException in
                // one step is reported to the owning table and the later closes still run.
                try {
                    if (writer.sink != null) {
                        writer.sink.close()
                    }
                } catch (e: IOException) {
                    (writer.owner as StreamTable).onIoError(e)
                }
                try {
                    if (writer.socket != null) {
                        writer.socket.close()
                    }
                } catch (e: IOException) {
                    (writer.owner as StreamTable).onIoError(e)
                }
            }
            23 -> {
                a()
            }
            24 -> {
                val task = this.c as DelayedPostTask
                if (task.callback.isShowing) {
                    val dialog = task.callback
                    val endTimeSeconds = task.deadline
                    val label = TimerDefaults.label
                    // Integer seconds: a deadline of 1000 with the clock at 990,400 ms gives 1000
                    // - 990 = 10, and a value of 0 or less yields empty text.
                    val remaining = endTimeSeconds - System.currentTimeMillis() / 1000L
                    val text = if (remaining > 0L) "$remaining\u79d2" else ""
                    (dialog.headerView as LinearLayout).visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                    dialog.secondaryText.text = text
                    task.callback.messageText.text = task.label
                } else {
                    // Once the dialog is no longer showing, the task is cancelled instead of
                    // updating the dialog.
                    task.cancel()
                }
            }
            25 -> {
                // Only a TopPagerActivity payload is refreshed; a null or different activity
                // leaves the screen untouched.
                val activity = ((this.c as DialogDismissListener).owner as MultiTask).payload as Activity?
                if (activity is TopPagerActivity) {
                    activity.actionBarHelper.refresh()
                }
            }
            26 -> {
                val helper = this.c as ActionBarHelper
                // On the detail screen with a toolbar, only the toolbar's text view is updated,
                // and the method returns even if that view is missing.
                if ((helper.activity as AppCompatActivity?) is FortuneTellerDetailActivity) {
                    val toolbar: View? = helper.toolbar as Toolbar?
                    if (toolbar != null) {
                        val view = toolbar.findViewById<TextView>(R.id.tvPointTextView)
                        if (view != null) {
                            // A user with 120 points is shown as 120pt.
                            view.text = "${IxrerexApp.getLoggedInUser().getPoint()}pt"
                        }
                        return
                    }
                }
                // Used when the activity is not the detail screen or has no toolbar.
                val pointText = helper.pointText as TextView?
                if (pointText != null) {
                    pointText.text = "${IxrerexApp.getLoggedInUser().getPoint()}pt"
                }
            }
            27 -> {
                (this.c as SideBarActivity).actionBarHelper.refresh()
            }
            28 -> {
                (this.c as FortuneTellersFragment).swipeRefresh.setRefreshing(false)
            }
            else -> {
                (this.c as DelayedEnableListener).animationView.setEnabled(true)
            }
        }
    }
}

/*
 * Runs one of many unrelated jobs chosen by kind, casting target and argument to the types that
 * branch expects, so a wrong pairing fails with ClassCastException at the cast. Many branches
 * first ask ExceptionGuard whether their key is disabled and return early if so, and pass any
 * Throwable to handle instead of letting it escape. Branch 15 fetches settings on the calling
 * thread, then posts a new TaskRunnable of kind 16 to the activity's UI thread, so those two form
 * a fetch-then-render pair. Other branches read and write shared statics such as the app event
 * queue, the retry tracker and the token manager.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.login.v_2
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.aa_2
import com.google.android.gms.internal.ads.on
import com.google.firebase.abt.AbtException

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import app.abt.ExperimentInfo
import app.auth.TokenAccess
import app.components.PendingList
import app.components.ProvisionSlot
import app.detect.ActivityDetector
import app.events.AccessTokenAppIdPair
import app.events.AppEventLogger
import app.events.AppEventQueue
import z0.e_2 as AppEventRecord
import app.events.AppEventStore
import app.events.DeviceIds
import app.events.FeatureCallback
import app.events.FlagController
import app.events.FlushBehavior
import app.events.FlushReason
import app.events.InternalEventLogger
import app.events.SessionEvents
import app.firebase.bridge.AbtBridge
import app.tasks.ApiResponse
import app.flow.AppSettingsFetcher
import app.flow.AttributionLookup
import app.flow.FeatureRegistry
import app.flow.FlagType
import app.flow.QueueNode
import app.flow.StringUtils
import app.flow.WorkQueue
import app.graph.ActivityType
import app.graph.GraphPayloadBuilder
import app.guard.ExceptionGuard
import app.inject.ProvideCallback
import app.inject.Provider
import app.logging.LogTags
import app.priority.EventPriority
import app.probe.ExperimentPayload
import app.retry.EventRetryTracker
import app.sender.ForcedEventSender
import app.sensor.EventSender
import app.sensor.SensorIndexer
import app.sensor.SensorPayload
import app.support.AppHelpers
import app.threads.TaskFuture
import app.threads.ThreadSettings
import app.transport.EventLogger
import app.transport.TransportFactory
import app.util.ArrayLookup

/**
 * Holds a branch selector and two untyped operands; nothing is checked at construction, so whether
 * target and argument match kind is found out only when run casts them.
 */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * Any kind without its own branch, negative values included, reaches the else branch and is
     * handled as the measurement intent case.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target
                val choice = argument
                listener as DialogSelectListener
                // r receives the choice before the listener is notified, so notifySelected runs
                // only after r returns.
                androidx.media3.common.f_2.r(choice)
                listener.notifySelected()
            }

            1 -> {
                val app = target
                val appId = argument
                app as Context
                appId as String
                // The guard key for this branch is the SearchableListFragment instance, not a
                // class.
                val guardKey = SearchableListFragment.instance
                run {
                    // return@run leaves only the run block, and nothing follows it in this branch,
                    // so a disabled guard ends the branch.
                    if (ExceptionGuard.isDisabled(guardKey)) return@run
                    try {
                        val identifiers = AttributionLookup.fetch(app)
                        val prefs = app.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE)
                        // The key is the app id followed by "ping", e.g. "123ping"; the default of
                        // 0 means no install ping has been recorded for that id.
                        val prefKey = "${appId}ping"
                        val lastPing = prefs.getLong(prefKey, 0)
                        val publish: JSONObject
                        try {
                            // A JSONException becomes a FacebookException, which the outer catch
                            // for Exception then swallows.
                            publish = GraphPayloadBuilder.build(ActivityType.MOBILE_INSTALL_EVENT, identifiers, DeviceIds.anonymousId(app), SearchableListFragment.limitEventUsage(app), app)
                        } catch (e: JSONException) {
                            throw FacebookException("An error occurred while publishing install.", e)
                        }
                        val referrer = aa_2.p()
                        // install_referrer is added only when p returns non-null.
                        if (referrer != null) {
                            publish.put("install_referrer", referrer)
                        }
                        val endpoint = String.format("%s/activities", appId)
                        val response = aa_2.A(null, endpoint, publish, null)
                        // Because && short-circuits, the request is sent only while lastPing is 0;
                        // the timestamp is stored only when the response has no error, so a failed
                        // send is attempted again on a later run, and after a success later runs
                        // build the payload but send nothing.
                        if (lastPing == 0L && response.executeAndWait().error == null) {
                            val editor = prefs.edit()
                            editor.putLong(prefKey, System.currentTimeMillis())
                            editor.apply()
                            // Logged under the "y0.u" tag.
                            on.K(LogCategory.APP_EVENTS, "y0.u", "MOBILE_APP_INSTALL has been logged")
                        }
                    } catch (e: Exception) {
                    } catch (trapped: Throwable) {
                        // The catch for Exception comes first and is empty, so only Throwables
                        // that are not Exceptions reach handle.
                        ExceptionGuard.handle(guardKey, trapped)
                    }
                }
            }

            2 -> {
                val pairs = target
                val sets = argument
                pairs as ArrayList<Pair<CompletionCallback, ApiCallback<*>>>
                sets as RequestBatch
                // All completion callbacks run with their paired ApiCallback before any token
                // refresh below is applied.
                for (entry in pairs) {
                    entry.first.onCompleted(entry.second)
                }
                val queue = sets.callbacks
                for (item in queue) {
                    // Each queued item must be a BillingCallback; otherwise the cast throws and
                    // later items are skipped.
                    item as BillingCallback
                    val fromResult = item.token
                    val holder = item.refreshResult
                    val pendingFlag = item.permissionsCallSucceeded
                    val newDeclines = item.permissions
                    val newRejections = item.declinedPermissions
                    val newPending = item.expiredPermissions
                    val sink = item.manager
                    // Raw refresh values: token string, absolute expiry in seconds, data-access
                    // expiry in seconds and graph domain; null or 0 means the result did not carry
                    // that value.
                    val freshToken = holder.accessToken as String?
                    val expiresIn = holder.expiresAt
                    val issued = holder.dataAccessExpirationTime as Long?
                    val refreshed = holder.graphDomain as String?
                    try {
                        // A refresh is considered only while the manager holds a current token.
                        val channel = DialogSelectListener.manager
                        if (channel.tokenHolder().currentToken != null) {
                            val existing = channel.tokenHolder().currentToken
                            // A refresh is applied only if the current token's k equals
                            // fromResult's k, and the result carries something new:
                            // permissions, a token string or a non-zero expiresAt.
                            if (existing?.k == fromResult.k && (pendingFlag.get() || freshToken != null || expiresIn != 0)) {
                                // Expiry choice: a non-zero expiresAt is epoch seconds, e.g.
                                // 1700000000 becomes Date(1700000000000); else a non-zero
                                // expiresIn is relative, e.g. 3600 gives now plus 3,600,000 ms;
                                // else the old expiry is kept. Both products use Long arithmetic,
                                // so large second counts do not overflow Int.
                                var streak = fromResult.b_3
                                if (holder.expiresAt != 0) {
                                    streak = Date(holder.expiresAt.toLong() * 1000)
                                } else if (holder.expiresIn != 0) {
                                    streak = Date(Date().time + holder.expiresIn * 1000L)
                                }
                                // Each field falls back to fromResult when the refresh lacks it;
                                // the three permission sets are replaced only when pendingFlag is
                                // true, and the last-refresh time is set to now.
                                val cohort = AccessToken(freshToken ?: fromResult.g, fromResult.j, fromResult.k, (if (pendingFlag.get()) newDeclines else fromResult.c) as Collection<String>,
                                        (if (pendingFlag.get()) newRejections else fromResult.d) as Collection<String>,
                                        (if (pendingFlag.get()) newPending else fromResult.f) as Collection<String>,
                                        fromResult.h, streak, Date(), if (issued != null) Date(issued.toLong() * 1000) else fromResult.l, refreshed ?: fromResult.m)
                                // The rebuilt token replaces the current one in the token holder.
                                channel.tokenHolder().setCurrentToken(cohort, true)
                            }
                        }
                    } finally {
                        // The refreshing flag is cleared even when building or storing the token
                        // throws, so another refresh can start; the exception still leaves the
                        // loop and skips the remaining items.
                        sink.refreshing.set(false)
                    }
                }
            }

            4 -> {
                val pair = target
                val payload = argument
                pair as AccessTokenAppIdPair
                payload as AppEventRecord
                run {
                    val key = AppEventQueue::class.java
                    if (ExceptionGuard.isDisabled(key)) return@run
                    try {
                        val collection = AppEventQueue.eventCollection
                        // The event is added while holding the collection's lock; if v returns
                        // null for this pair, the event is dropped.
                        synchronized(collection) {
                            val state = collection.v(pair)
                            state?.addEvent(payload)
                        }
                        // With a behavior other than EXPLICIT_ONLY, more than 100 stored events
                        // (so 101 or more) flush at once; in every other case a flush is scheduled
                        // 15 seconds ahead, but only if none is pending, so repeated adds do not
                        // stack timers.
                        if (aa_2.n() !== FlushBehavior.EXPLICIT_ONLY && AppEventQueue.eventCollection.s() > 100) {
                            AppEventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (AppEventQueue.scheduledFuture == null) {
                            // This branch never clears scheduledFuture, so while it is set no
                            // further delayed flush is scheduled here.
                            AppEventQueue.scheduledFuture = AppEventQueue.executor.schedule(AppEventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(key, th)
                    }
                }
            }

            5 -> {
                val pair = target
                val batch = argument
                pair as AccessTokenAppIdPair
                batch as SessionEvents
                run {
                    if (ExceptionGuard.isDisabled(AppEventQueue::class.java)) return@run
                    try {
                        // Writes this pair's batch to AppEventStore; any failure goes to the guard
                        // keyed by AppEventQueue.
                        AppEventStore.persistEvents(pair, batch)
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(AppEventQueue::class.java, th)
                    }
                }
            }

            6 -> {
                val ctx = target
                val source = argument
                ctx as Context
                source as AppEventLogger
                val params = Bundle()
                // Bit i is set when classNames[i] is present on the classpath
                var chartEntries = 0
                // classNames and parameterNames are parallel arrays of eleven entries each; index
                // i in one matches index i in the other.
                val classNames = arrayOf("com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService")
                val parameterNames = arrayOf("core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included")
                for (index in classNames.indices) {
                    val className = classNames[index]
                    val parameterName = parameterNames[index]
                    try {
                        // For example, if only the first two classes load, the bundle holds
                        // core_lib_included=1 and login_lib_included=1, and the mask is 1 or 2,
                        // giving 3.
                        Class.forName(className)
                        params.putInt(parameterName, 1)
                        chartEntries = chartEntries or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val prefs = ctx.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0, so an app where no class loads never logs it.
                if (prefs.getInt("kitsBitmask", 0) != chartEntries) {
                    // The new mask is stored before the event is logged.
                    prefs.edit().putInt("kitsBitmask", chartEntries).apply()
                    source.logEvent("fb_sdk_initialize", params)
                }
            }

            7 -> {
                val view = target
                val detector = argument
                view as View
                detector as ActivityDetector
                run {
                    val key = ActivityDetector::class.java
                    if (ExceptionGuard.isDisabled(key)) return@run
                    try {
                        // Only EditText views are passed to the detector; other views are ignored.
                        if (view is EditText) {
                            detector.handleView(view)
                        }
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(key, th)
                    }
                }
            }

            8 -> {
                val id = target
                val events = argument
                id as Int?
                events as List<Nothing>
                // The retry list changes only when id is absent from finishedIds and present in
                // retryIds.
                if (!(ArrayLookup.contains(EventRetryTracker.finishedIds, id))) {
                    if (ArrayLookup.contains(EventRetryTracker.retryIds, id)) {
                        // Once five retries have been counted, the next call clears the list and
                        // resets the counter instead of adding. For example, a count of 4 adds and
                        // becomes 5, and the call after that clears and sets 0.
                        if (EventRetryTracker.retryCount >= 5) {
                            EventRetryTracker.retryEvents().clear()
                            EventRetryTracker.retryCount = 0
                        } else {
                            // Events are put at the front, ahead of those already waiting.
                            EventRetryTracker.retryEvents().addAll(0, events)
                            EventRetryTracker.retryCount++
                        }
                    }
                }
            }

            9 -> {
                val name = target
                val data = argument
                name as String
                data as Bundle
                run {
                    if (ExceptionGuard.isDisabled(EventSender::class.java)) return@run
                    try {
                        val ctx = SearchableListFragment.applicationContext()
                        // A new InternalEventLogger is built on the application context for each
                        // call, and the bundle is logged under name.
                        InternalEventLogger(ctx).logger.log(data, name)
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(EventSender::class.java, th)
                    }
                }
            }

            10 -> {
                val indexer = target
                val task = argument
                indexer as SensorIndexer
                task as TimerTask
                run {
                    val key = SensorIndexer::class.java
                    if (ExceptionGuard.isDisabled(key)) return@run
                    try {
                        try {
                            // Cancelling the previous timer keeps at most one indexing timer per
                            // indexer.
                            val existing = indexer.timer
                            existing?.cancel()
                            // Clearing the stored digest means the first tree after a restart is
                            // not skipped by the digest check in kind 11.
                            indexer.previousDigest = null
                            val timer = Timer()
                            // The task runs at once and then every 1000 ms. A TimerTask can be
                            // scheduled only once, so passing one that was already scheduled
                            // throws IllegalStateException, which the catch below logs.
                            timer.scheduleAtFixedRate(task, 0, 1000L)
                            indexer.timer = timer
                        } catch (e: Exception) {
                            // Exceptions are logged here, so the outer catch only receives
                            // Throwables that are not Exceptions.
                            Log.e(SensorIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(key, th)
                    }
                }
            }

            11 -> {
                val query = target
                val indexer = argument
                query as String
                indexer as SensorIndexer
                run {
                    val key = SensorIndexer::class.java
                    if (ExceptionGuard.isDisabled(key)) return@run
                    try {
                        // MD5 digest of the query's bytes, which Kotlin encodes as UTF-8.
                        val signature = StringUtils.digest("MD5", query.toByteArray())
                        val previous = TokenAccess.currentToken()
                        // A tree with the same digest as the previous one is not sent; a null
                        // digest always leads to a send.
                        if (signature == null || signature != indexer.previousDigest) {
                            val envelope = SensorPayload.build(query, previous, SearchableListFragment.applicationId())
                            indexer.sendTree(envelope, signature)
                        }
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(key, th)
                    }
                }
            }

            12 -> {
                val controller = target
                controller as FlagController
                // Registers sixteen feature checks in the order shown, each pairing a callback
                // with one FlagType.
                val flag1 = FlagType.AAM
                FeatureRegistry.checkFeature(androidx.media3.extractor.ts.a_2(23), flag1)
                val flag2 = FlagType.RestrictiveDataFiltering
                FeatureRegistry.checkFeature(FeatureCallback(0), flag2)
                val flag3 = FlagType.PrivacyProtection
                FeatureRegistry.checkFeature(FeatureCallback(1), flag3)
                val flag4 = FlagType.EventDeactivation
                FeatureRegistry.checkFeature(FeatureCallback(2), flag4)
                val flag5 = FlagType.BannedParamFiltering
                FeatureRegistry.checkFeature(FeatureCallback(3), flag5)
                val flag6 = FlagType.IapLogging
                FeatureRegistry.checkFeature(FeatureCallback(4), flag6)
                val flag7 = FlagType.StdParamEnforcement
                FeatureRegistry.checkFeature(FeatureCallback(5), flag7)
                val flag8 = FlagType.ProtectedMode
                FeatureRegistry.checkFeature(FeatureCallback(6), flag8)
                val flag9 = FlagType.MACARuleMatching
                FeatureRegistry.checkFeature(FeatureCallback(7), flag9)
                val flag10 = FlagType.BlocklistEvents
                FeatureRegistry.checkFeature(FeatureCallback(8), flag10)
                val flag11 = FlagType.FilterRedactedEvents
                FeatureRegistry.checkFeature(androidx.media3.extractor.ts.a_2(24), flag11)
                val flag12 = FlagType.FilterSensitiveParams
                FeatureRegistry.checkFeature(androidx.media3.extractor.ts.a_2(25), flag12)
                val flag13 = FlagType.CloudBridge
                FeatureRegistry.checkFeature(androidx.media3.extractor.ts.a_2(26), flag13)
                val flag14 = FlagType.GPSARATriggers
                FeatureRegistry.checkFeature(androidx.media3.extractor.ts.a_2(27), flag14)
                val flag15 = FlagType.GPSPACAProcessing
                FeatureRegistry.checkFeature(androidx.media3.extractor.ts.a_2(28), flag15)
                val flag16 = FlagType.GPSTopicsObservation
                FeatureRegistry.checkFeature(androidx.media3.extractor.ts.a_2(29), flag16)
            }

            13 -> {
                val task = target
                val scheduler = argument
                task as QueueNode
                scheduler as WorkQueue
                try {
                    // finish runs in finally, so the node is released even when its runnable
                    // throws; the exception still propagates.
                    task.runnable.run()
                } finally {
                    scheduler.finish(task)
                }
            }

            14 -> {
                val flow = target
                val args = argument
                flow as v_2
                args as Bundle
                val key = v_2::class.java
                run {
                    if (ExceptionGuard.isDisabled(key)) return@run
                    try {
                        val app = flow.b
                        val name = "fb_mobile_login_heartbeat"
                        // Passes args and the heartbeat event name to b on the object held in
                        // flow.b.
                        app.b(args, name)
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(key, th)
                    }
                }
            }

            15 -> {
                val appId = target
                val button = argument
                appId as String
                button as LoginButton
                // The fetch runs on the thread that runs this task; its result, which may be null,
                // is then posted to the button's activity UI thread as kind 16.
                val response = AppSettingsFetcher.fetchSettings(appId, false)
                button.getActivity().runOnUiThread(TaskRunnable(16, button, response))
            }

            16 -> {
                val button = target
                val response = argument
                button as LoginButton
                response as ApiResponse?
                run {
                    // This guard is keyed by the button instance itself.
                    if (ExceptionGuard.isDisabled(button)) return@run
                    try {
                        if (response != null && response.hasContent) {
                            // The button is updated only when the response exists, has content and
                            // the button is visible (0 is View.VISIBLE).
                            if (button.getVisibility() == 0) {
                                button.g(response.content)
                            }
                        }
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(button, th)
                    }
                }
            }

            17 -> {
                val player = target
                val error = argument
                player as com.elvovia.ad.internal.movie.exoplayer.ExoPlayerCallback
                error as com.elvovia.ad.internal.AdError
                // The error is handled on whichever thread runs this task.
                player.handleError(error)
            }

            18 -> {
                val wrapper = target
                val task = argument
                wrapper as com.elvovia.ad.internal.movie.exoplayer.ExoPlayerWrapper
                task as com.elvovia.ad.internal.movie.exoplayer.ExoPlayerWrapper.Deadline
                // The wrapper is asked to schedule the deadline task on whichever thread runs this
                // task.
                wrapper.scheduleTask(task)
            }

            19 -> {
                val service = target
                val params = argument
                service as JobInfoSchedulerService
                params as JobParameters
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                service.jobFinished(params, false)
            }

            20 -> {
                val slot = target
                val producer = argument
                slot as ProvisionSlot
                producer as Provider
                // provide may succeed only once; a second call throws before the slot is touched.
                if (slot.provider !== ProvisionSlot.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val callback: ProvideCallback
                // Reading and clearing the callback and setting the provider happen under the
                // slot's lock as one step; onProvided runs after the lock is released.
                synchronized(slot) {
                    callback = slot.callback
                    slot.callback = null
                    slot.provider = producer
                }
                callback.onProvided(producer)
            }

            21 -> {
                val list = target
                val producer = argument
                list as PendingList
                producer as Provider
                synchronized(list) {
                    val pending = list.instances
                    // While instances is null, the provider is queued; otherwise producer.get() is
                    // called at once under the list's lock and its result stored.
                    if (pending == null) {
                        list.providers.add(producer)
                    } else {
                        pending.add(producer.get())
                    }
                }
            }
            23 -> {
                val settings = target
                val task = argument
                settings as ThreadSettings
                task as Runnable
                // Priority and StrictMode policy are set on the current thread before the task
                // runs and are not restored afterwards.
                Process.setThreadPriority(settings.priority)
                val policy = settings.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }

            24 -> {
                val computation = target
                val output = argument
                computation as Callable<*>
                output as com.android.billingclient.api.j0_2
                try {
                    // The result or any Exception is put into the future held in output.c; Errors
                    // are not caught and propagate.
                    val result = computation.call()
                    (output.c as TaskFuture<Any?>).set(result)
                } catch (failure: Exception) {
                    (output.c as TaskFuture<Any?>).setException(failure)
                }
            }

            25 -> {
                val sender = target
                val latch = argument
                sender as ForcedEventSender
                latch as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = EventPriority.HIGHEST
                    if (transport is EventLogger) {
                        // The event is uploaded at HIGHEST priority through the shared uploader.
                        val hit = transport.transportContext.withPriority(priority)
                        val doneLatch = TransportFactory.getInstance().uploader
                        doneLatch.upload(hit, 1)
                    } else {
                        val label = LogTags.create("ForcedSender")
                        // Level 5 is Log.WARN, so the warning is written only when that tag allows
                        // warnings.
                        if (Log.isLoggable(label, 5)) {
                            Log.w(label, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                }
                // The latch is released after an upload, a wrong transport type or an
                // SQLException; any other exception leaves before countDown.
                latch.countDown()
            }

            26 -> {
                val bridge = target
                val payload = argument
                bridge as AbtBridge
                payload as ExperimentPayload
                try {
                    AppHelpers.logHeadlessDebug("Updating active experiment: ${payload.toString()}")
                    val client = bridge.client
                    // Builds the experiment record from the payload, with the start time turned
                    // into a Date.
                    val snapshot = ExperimentInfo(payload.experimentId(), payload.variantId(), payload.triggerEvent(), Date(payload.startTimeMillis()), payload.triggerTimeoutMillis(), payload.timeToLiveMillis())
                    client.ensureAvailable()
                    // Validation runs on the full map, which still holds triggerEvent; the key is
                    // removed before the record is rebuilt, so the single active experiment has no
                    // trigger event.
                    ExperimentInfo.validate(snapshot.asMap())
                    val list = ArrayList<ExperimentInfo>()
                    val extras = snapshot.asMap()
                    extras.remove("triggerEvent")
                    list.add(ExperimentInfo.fromMap(extras))
                    // The active set is replaced by a list holding only this one experiment.
                    client.replaceActive(list)
                } catch (err: AbtException) {
                    // Failures are only logged under the "FIAM.Headless" tag.
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n${err.message}")
                }
            }

            else -> {
                val service = target
                val intent = argument
                // The cast is the only use of target; the intent is passed to the static a.
                service as com.google.android.gms.internal.measurement.d1_2
                intent as Intent
                com.google.android.gms.internal.measurement.d1_2.a(intent)
            }
        }
    }
}

/*
 * Packs many unrelated small jobs into one Runnable: the int field picks a branch of run, and the
 * two Object fields carry that branch's operands, which it casts to the types it expects. The
 * branches cover billing callbacks that report a fixed result, a watchdog that cancels a slow
 * Future, a messenger IPC client's connect and timeout handling, intent-service timeouts,
 * persisting an app set ID, running script in a WebView, ad loading and overlay view work, and the
 * startup of a measurement host and service. Nothing is shared between instances except the static
 * JavaScript probe flag. The caller must pair each kind with operands of the right types in the
 * right slots, or the cast throws ClassCastException when run executes.
 */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.cloudmessaging.zzq;
import com.google.android.gms.iid.zze;
import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.nc0;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.pg0;
import com.google.android.gms.internal.ads.sh;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.x21;
import com.google.android.gms.internal.ads.yr0;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.q9_2;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import adloading.AdLoader;
import adloading.AdRequest;
import adloading.AdViewBase;

import adlog.AdLogger;

import adsupport.AdSettingsHook;

import appset.AppSetIdStore;
import appset.AppSetStorageException;

import base.HostedComponent;

import billing.DetailsListener;
import billing.PurchaseListener;

import client.AdOverlayHost;
import client.AdRequestParcel;

import common.Wrappers;

import app.core.ConsentFormHolder;
import consent.ViewUpdateTask;
import consent.JavascriptSupport;

import dynamic.ObjectWrapper;
import dynamic.WrappedObject;

import events.AnalyticsController;
import events.AnalyticsTracker;
import events.AppIdentity;
import events.BackgroundComponent;
import events.Config;
import events.ConfigProvider;
import events.AuthWebDialogFragment;
import app.events2.ConsentSettings;
import events.ConsentTracker;
import app.events2.ConsentType;
import events.EnvironmentInfo;
import events.EventDatabase;
import events.EventStorage;
import app.events2.EventInterceptor;
import app.events2.Flags;
import app.events2.LogChannel;
import events.Logger;
import events.MeasurementHost;
import app.events2.MeasurementService;
import events.NetworkStateTracker;
import events.Preferences;
import events.ReportBuilder;
import events.ResultCallback2;
import events.ScheduledTask;
import events.ScreenInfo;
import events.ServiceConnectionHandler;
import events.ServiceInterface;
import events.ServicePrefs;
import events.SessionManager;
import events.StartParams;
import events.UploadController;
import events.UploadScheduler;
import events.UploadTask;
import events.Utils;

import intents.IntentDispatcher;
import intents.PendingIntentTask;

import ipc.DispatchClient;
import ipc.DispatchTask;
import ipc.Request;

import overlay.BackgroundSetter;
import overlay.OverlayController;

import signals.SignalCollector;

import store.StringPref;

import time.DefaultClock;

/**
 * Each instance is immutable once built; run reads the three final fields and never writes them,
 * so one instance can be run again, which the kind 17 branch does when it hands itself back to a
 * scheduler.
 */
public final class x_2 implements Runnable {
    /**
     * Selects the branch of run; the switch handles 0 through 28 and any other value falls to the
     * default branch.
     */
    public final int b_3;
    /**
     * First operand, cast by each branch to its own type; kinds 3, 5, 8, 10, 14 and 25, among
     * others, read their main object from here.
     */
    public final Object c;
    /**
     * Second operand, cast per branch; for some kinds it holds the target object (kinds 17, 18,
     * 22) and for others the payload (kinds 0, 1, 9).
     */
    public final Object d_3;

    /**
     * Stores the arguments in their declared order, so the first Object goes to c and the second
     * to d_3; the three-argument constructor below swaps them.
     */
    public x_2(int i1, Object o, Object o1) {
        b_3 = i1;
        c = o;
        d_3 = o1;
    }

    /**
     * Times out one pending messenger request: c is the client and d_3 the request whose id is
     * looked up again in the client's pending map.
     */
    private final void a() {
        DispatchClient client = (DispatchClient) c;
        int requestId = ((Request) d_3).requestId;
        // The client's lock makes the lookup, removal and fail one step, so a reply handled under
        // the same lock either removes the entry first, leaving nothing to do here, or finds it
        // already gone.
        synchronized (client) {
            Request request = (Request) client.pendingRequests.get(requestId);
            // A null entry means the request already finished or failed, so a late timeout has no
            // effect.
            if (request != null) {
                Log.w("MessengerIpcClient", new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
                // The entry is removed before failing it, so the request cannot be completed or
                // timed out a second time through the map.
                client.pendingRequests.remove(requestId);
                request.fail(new zzq("Timed out waiting for response", null));
                // Called only when a request was actually timed out here, after its entry is gone
                // from the map.
                client.onRequestFinished();
            }
        }
    }

    /**
     * Runs a script string in the consent WebView held in c, choosing evaluateJavascript or a
     * javascript: URL depending on a probe done once per process.
     */
    private final void b() {
        WebView webView = (ConsentFormHolder) c;
        String script = (String) this.d_3;
        boolean supported;
        // Probe once whether evaluateJavascript can be used on this device.
        synchronized (JavascriptSupport.class) {
            // The probe result lives in a static field shared by every instance, and the class
            // lock makes sure only one thread probes and all later calls reuse the answer.
            if (JavascriptSupport.evaluateSupported == null) {
                try {
                    // An empty function is evaluated so the probe itself has no visible effect; an
                    // IllegalStateException from this call is taken to mean evaluateJavascript
                    // cannot be used.
                    webView.evaluateJavascript("(function(){})()", null);
                    JavascriptSupport.evaluateSupported = Boolean.TRUE;
                } catch (IllegalStateException e) {
                    JavascriptSupport.evaluateSupported = Boolean.FALSE;
                }
            }
            // Read inside the lock so the value seen is the one set by whichever thread probed
            // first.
            supported = JavascriptSupport.evaluateSupported;
        }
        if (!supported) {
            String value = String.valueOf(script);
            // String.valueOf turns a null script into "null", so the URL is never built from null;
            // for example a script "f()" becomes "javascript:f()", and an empty script leaves just
            // "javascript:".
            webView.loadUrl(value.length() != 0 ? "javascript:".concat(value) : new String("javascript:"));
        } else {
            webView.evaluateJavascript(script, null);
        }
    }

    @Override
    public final void run() {
        // Dispatches on the kind; each branch returns on its own, so no branch falls through into
        // the next.
        switch (this.b_3) {
            case 0:
                {
                    // Kind 0: reports the fixed result h0_2.i to the listener in d_3 without doing
                    // any billing work, first passing a log record built from that result to the
                    // client's j method.
                    b client = (b) c;
                    q_2 listener = (q_2) this.d_3;
                    h_2 result = h0_2.i;
                    client.j(f0_2.a(24, 9, result));
                    com.google.android.gms.internal.play_billing.d ignored = com.google.android.gms.internal.play_billing.f_2.c;
                    // The listener always gets the same fixed result and second argument, so it
                    // cannot tell this call from other failures that use h0_2.i except by that
                    // result.
                    listener.a(result, com.google.android.gms.internal.play_billing.j_2.g);
                    return;
                }
            case 1:
                {
                    // Kind 1: same pattern as kind 0 but for a product-details listener.
                    b client = (b) c;
                    DetailsListener listener = (DetailsListener) this.d_3;
                    h_2 result = h0_2.i;
                    client.j(f0_2.a(24, 7, result));
                    // A new empty list is passed instead of null, so the listener can iterate the
                    // details without a null check.
                    listener.onProductDetailsLoaded(result, new ArrayList<>());
                    return;
                }
            case 2:
                {
                    // Kind 2: forwards the result in d_3 to the purchase listener stored on the
                    // client, with no purchase list.
                    b client = (b) c;
                    h_2 result = (h_2) this.d_3;
                    // When no listener is registered the result is dropped and only an error line
                    // is logged.
                    if ((PurchaseListener) client.d.d != null) {
                        ((PurchaseListener) client.d.d).onPurchasesUpdated(result, null);
                    } else {
                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                "No valid listener is set in BroadcastManager");
                    }
                    return;
                }
            case 3:
                {
                    // Kind 3: watchdog for a running task; c is its Future and d_3 an optional
                    // fallback Runnable.
                    Future future = (Future) c;
                    // A task that finished or was cancelled before the watchdog fired is left
                    // alone and the fallback does not run.
                    if (!future.isDone() && !future.isCancelled()) {
                        Runnable runnable = (Runnable) this.d_3;
                        // Passing true asks the executor to interrupt the thread running the task,
                        // not just to skip a task that has not started.
                        future.cancel(true);
                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                "Async task is taking too long, cancel it!");
                        // The fallback is optional; with null the task is cancelled and only the
                        // log line records it.
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                    return;
                }
            case 4:
                // Run at background thread priority.
                android.os.Process.setThreadPriority(10);
                ((Runnable) c).run();
                return;
            case 5:
                {
                    // Kind 5: unwraps the View carried in d_3 and adds it to the host's container;
                    // Android requires this on the thread that owns the view hierarchy.
                    AdOverlayHost host = (AdOverlayHost) c;
                    WrappedObject wrapped = (WrappedObject) this.d_3;
                    View view = (View) ObjectWrapper.unwrap(wrapped);
                    host.container.addView(view);
                    return;
                }
            case 6:
                {
                    // Kind 6: sets the Drawable in d_3 as the window background of the activity
                    // held by the setter's owner.
                    BackgroundSetter setter = (BackgroundSetter) c;
                    Drawable drawable = (Drawable) this.d_3;
                    ((OverlayController) setter.owner).activity.getWindow().setBackgroundDrawable(drawable);
                    return;
                }
            case 7:
                {
                    // Kind 7: only the first element of the array in d_3 is used; if it is null
                    // the collector's sink is left untouched.
                    SignalCollector collector = (SignalCollector) c;
                    nc0[] results = (nc0[]) this.d_3;
                    nc0 first = results[0];
                    if (first != null) {
                        // The element is wrapped by yr0.p1 into a future, which becomes the value
                        // of the collector's sink.
                        x21 future = yr0.p1(first);
                        collector.sink.setFuture(future);
                    }
                    return;
                }
            case 8:
                {
                    // Kind 8: loads an ad through the loader's delegate with a request built by
                    // on.P from the loader's context and the parcel in d_3.
                    AdLoader loader = (AdLoader) c;
                    AdRequestParcel request = (AdRequestParcel) this.d_3;
                    try {
                        loader.delegate.loadAd(on.P(loader.context, request));
                    } catch (RemoteException e) {
                        AdLogger.error("Failed to load ad.", e);
                    }
                    return;
                }
            case 9:
                {
                    // Kind 9: asks the ad view's delegate to load the parcel from the AdRequest in
                    // d_3.
                    AdViewBase adView = (AdViewBase) c;
                    AdRequest request = (AdRequest) this.d_3;
                    try {
                        adView.delegate.load(request.parcel);
                    } catch (IllegalStateException e) {
                        vq.a(adView.getContext()).k("BaseAdView.loadAd", e);
                    }
                    return;
                }
            case 10:
                {
                    // Kind 10: handles a service connection for the messenger client in c, with
                    // the IBinder in d_3, all under the client's lock.
                    DispatchClient client = (DispatchClient) c;
                    IBinder binder = (IBinder) this.d_3;
                    synchronized (client) {
                        // A null binder fails the client with code 0 and leaves its state
                        // unchanged.
                        if (binder == null) {
                            client.fail(0, "Null service connection");
                        } else {
                            try {
                                // Building the messenger from the binder can throw
                                // RemoteException; in that case the client is failed and the
                                // method returns before the state changes or any task is
                                // scheduled.
                                client.messenger = new l3_2(binder);
                            } catch (RemoteException e) {
                                client.fail(0, e.getMessage());
                                return;
                            }
                            // The state becomes 2 only after the messenger exists, and only then
                            // is a DispatchTask of kind 1 queued on the owner's executor, so the
                            // queued task always finds a messenger.
                            client.state = 2;
                            ((ScheduledExecutorService) client.owner.executor).execute(new DispatchTask(client, 1));
                        }
                    }
                    return;
                }
            case 11:
                // Kind 11: request timeout, handled by a().
                a();
                return;
            case 12:
                {
                    // Kind 12: fires when an intent in c has taken too long; it logs the action
                    // and finishes the PendingIntentTask in d_3 so whoever waits on it is released
                    // even though processing has not completed.
                    String action = ((Intent) c).getAction();
                    // The computed value is only the StringBuilder's starting capacity; the logged
                    // text is the same whatever it is.
                    int capacity = androidx.media3.common.f_2.a(action, 61);
                    Log.w("EnhancedIntentService",
                            new StringBuilder(capacity).append("Service took too long to process intent: ").append(action)
                            .append(" App may get closed.").toString());
                    ((PendingIntentTask) this.d_3).finish();
                    return;
                }
            case 13:
                {
                    // The debug line is written only when the tag is loggable at level 3,
                    // Log.DEBUG.
                    if (Log.isLoggable("EnhancedIntentService", 3)) {
                        Log.d("EnhancedIntentService", "bg processing of the intent starting now");
                    }
                    // Kind 13: d_3 supplies the service and c the task; the intent is handled on
                    // this thread, and the task is finished only after handleIntent returns.
                    zze service = ((IntentDispatcher) this.d_3).service;
                    PendingIntentTask task = (PendingIntentTask) c;
                    service.handleIntent(task.intent);
                    task.finish();
                    return;
                }
            case 14:
                {
                    // Kind 14: returns an app set ID through the TaskCompletionSource in d_3,
                    // reusing the stored one while it is fresh and otherwise creating and storing
                    // a new one.
                    AppSetIdStore store = (AppSetIdStore) c;
                    TaskCompletionSource source = (TaskCompletionSource) this.d_3;
                    Context context = store.context;
                    // Mode 0 is Context.MODE_PRIVATE; every read and write in this branch uses the
                    // same preferences file.
                    String string = context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                    long lastUsed = store.context.getSharedPreferences("app_set_id_storage", 0)
                            .getLong("app_set_id_last_used_time", -1L);
                    // A stored ID expires 390 days after it was last used.
                    long expiry = lastUsed != -1L ? 33696000000L + lastUsed : -1L;
                    // Reuse needs both a stored ID and a time not yet past expiry; in that case
                    // only the last-used time is refreshed.
                    if (string != null && System.currentTimeMillis() <= expiry) {
                        try {
                            AppSetIdStore.markUsed(context);
                        } catch (AppSetStorageException e) {
                            // A failure to refresh the last-used time fails the whole request; the
                            // stored ID is not returned.
                            source.setException(e);
                            return;
                        }
                    } else {
                        // A fresh random UUID replaces a missing or expired ID.
                        string = UUID.randomUUID().toString();
                        try {
                            // commit is used rather than apply because it writes synchronously and
                            // returns whether the write succeeded, which is what lets this branch
                            // fail the task on a write error.
                            if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string)
                                    .commit()) {
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet",
                                        packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName)
                                        : new String("Failed to store app set ID generated for App "));
                                // Thrown inside the try, so it is caught just below and passed to
                                // the task instead of escaping run.
                                throw new AppSetStorageException("Failed to store the app set ID.");
                            }
                            // The last-used time is written before the creation time, so a failure
                            // on the creation time leaves a new ID with a fresh last-used time
                            // already stored.
                            AppSetIdStore.markUsed(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis)
                                    .commit()) {
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet",
                                        packageName.length() != 0
                                        ? "Failed to store app set ID creation time for App ".concat(packageName)
                                        : new String("Failed to store app set ID creation time for App "));
                                throw new AppSetStorageException("Failed to store the app set ID creation time.");
                            }
                        } catch (AppSetStorageException e) {
                            source.setException(e);
                            return;
                        }
                    }
                    // Both paths reach here with the ID to hand out, wrapped with scope 1.
                    source.setResult(new AppSetIdInfo(string, 1));
                    return;
                }
            case 15:
                // Kind 15: script execution in the WebView, handled by b().
                b();
                return;
            case 16:
                {
                    // Kind 16: wraps the success listener in d_3 in a d0_2 task of kind 14 and
                    // posts it to the updater's main handler, so the listener runs later on that
                    // handler's thread instead of this one.
                    ViewUpdateTask updater = (ViewUpdateTask) c;
                    ConsentInformation.OnConsentInfoUpdateSuccessListener listener = (ConsentInformation.OnConsentInfoUpdateSuccessListener) this.d_3;
                    d0_2 task = new d0_2(listener, 14);
                    updater.mainHandler.post(task);
                    return;
                }
            case 17:
                {
                    ((BackgroundComponent) c).ensureStarted();
                    // When pg0.j() returns true, this same object is handed to the scheduler's
                    // worker, so the check repeats when it runs there.
                    if (pg0.j()) {
                        ((BackgroundComponent) c).getScheduler().runOnWorker(this);
                    } else {
                        // The pending flag is read before the time is reset to 0, so a second run
                        // finds 0 and does nothing; the task executes at most once per scheduling.
                        boolean pending = ((ScheduledTask) this.d_3).scheduledTime != 0L;
                        ((ScheduledTask) this.d_3).scheduledTime = 0L;
                        if (pending) {
                            ((ScheduledTask) this.d_3).execute();
                        }
                    }
                    return;
                }
            case 18:
                {
                    // Kind 18: full startup of the measurement host in d_3 using the parameters in
                    // c; it must run on the host's worker thread, which the next checks enforce.
                    MeasurementHost host = (MeasurementHost) this.d_3;
                    StartParams params = (StartParams) c;
                    AnalyticsTracker scheduler = host.scheduler;
                    MeasurementHost.requireReady(scheduler);
                    scheduler.checkOnWorkerThread();
                    Config config = host.config;
                    // The storage, identity, environment and service client are built and
                    // initialized in this order and only stored on the host afterwards, so later
                    // steps see fully set-up objects.
                    EventStorage storage = new EventStorage(host);
                    storage.initializeEarly();
                    host.storage = storage;
                    long initialValue = params.initialValue;
                    // The identity is seeded with the start parameters' initial value.
                    AppIdentity identity = new AppIdentity(host, initialValue);
                    identity.initialize();
                    host.identity = identity;
                    EnvironmentInfo environment = new EnvironmentInfo(host);
                    environment.initialize();
                    host.environment = environment;
                    AuthWebDialogFragment serviceClient = new AuthWebDialogFragment(host);
                    serviceClient.initialize();
                    host.serviceClient = serviceClient;
                    Utils utils = host.utils;
                    // Each of utils, prefs and identity runs onInitialize once, guarded by its own
                    // flag; a second call throws, and a successful call adds one to the host's
                    // initialized counter that is checked further down.
                    if (utils.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    utils.onInitialize();
                    ((MeasurementHost) utils.host).initializedComponents.incrementAndGet();
                    utils.initialized = true;
                    Preferences prefs = host.prefs;
                    if (prefs.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    prefs.onInitialize();
                    ((MeasurementHost) prefs.host).initializedComponents.incrementAndGet();
                    prefs.initialized = true;
                    // This is the identity assigned a few steps earlier; its initialize call and
                    // this onInitialize call are separate steps, and only the latter touches the
                    // counter.
                    AppIdentity hostIdentity = host.identity;
                    if (hostIdentity.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    hostIdentity.onInitialize();
                    ((MeasurementHost) hostIdentity.host).initializedComponents.incrementAndGet();
                    hostIdentity.initialized = true;
                    Logger log = host.log;
                    MeasurementHost.requireReady(log);
                    config.loadDefaults();
                    // The version number is only logged; nothing else in this branch reads it.
                    Long version = 79000L;
                    LogChannel info = log.info;
                    info.logArg(version, "App measurement initialized, version");
                    MeasurementHost.requireReady(log);
                    info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String packageName = identity.getPackageName();
                    // The debug-mode hints are logged only when no custom app ID is set.
                    if (TextUtils.isEmpty(host.customAppId)) {
                        if (utils.isDebugApp(packageName)) {
                            MeasurementHost.requireReady(log);
                            info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        } else {
                            MeasurementHost.requireReady(log);
                            info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    .concat(String.valueOf(packageName)));
                        }
                    }
                    MeasurementHost.requireReady(log);
                    log.debug.log("Debug-level message logging enabled");
                    int expected = host.expectedComponents;
                    AtomicInteger initialized = host.initializedComponents;
                    // A mismatch between expected and initialized components is only logged;
                    // startup carries on and the host is still marked started.
                    if (expected != initialized.get()) {
                        MeasurementHost.requireReady(log);
                        Integer expectedCount = host.expectedComponents;
                        Integer initializedCount = initialized.get();
                        log.error.logArgs(expectedCount, "Not all components initialized", initializedCount);
                    }
                    host.started = true;
                    zzcl initArgs = params.initArgs;
                    AnalyticsTracker workerScheduler = host.scheduler;
                    MeasurementHost.requireReady(workerScheduler);
                    workerScheduler.checkOnWorkerThread();
                    Preferences preferences = host.prefs;
                    MeasurementHost.requireInitialized(preferences);
                    ConsentSettings storedConsent = preferences.getConsentSettings();
                    Config hostConfig = host.config;
                    Object configOwner = hostConfig.host;
                    // Each manifest default is null when the key is not configured, which the
                    // consent logic below treats as no default.
                    Boolean allowAdStorage = hostConfig.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean allowAnalyticsStorage = hostConfig.getBoolean("google_analytics_default_allow_analytics_storage");
                    long startTime = host.startTime;
                    AnalyticsController analytics = host.analytics;
                    ConsentSettings defaultConsent;
                    // The labeled block computes defaultConsent; every path through it assigns the
                    // variable, either directly or after break.
                    defaults: {
                        // && binds tighter than ||, so this reads: both manifest defaults are
                        // missing, or the prefs refuse consent at priority -10. Example: ad
                        // storage true, analytics missing and the prefs accepting -10 skip to the
                        // else branch and build settings of (true, null, -10).
                        if (allowAdStorage == null && allowAnalyticsStorage == null || !preferences.canApplyConsent(-10)) {
                            if (!TextUtils.isEmpty(host.getIdentity().getGmpAppId())) {
                                int priority = storedConsent.priority;
                                // With a GMP app ID and a stored priority of 0, 10, 30 or 40, an
                                // empty -10 consent is applied directly and no default is used.
                                if (priority == 0 || priority == 30 || priority == 10 || priority == 30 || priority == 30 || priority == 40) {
                                    MeasurementHost.requireStarted(analytics);
                                    analytics.setConsent(new ConsentSettings(null, null, -10), startTime);
                                    defaultConsent = null;
                                    break defaults;
                                }
                            }
                            // Without a GMP app ID, defaults can still come from the init
                            // arguments' bundle at priority 30 if the prefs accept that priority.
                            if (TextUtils.isEmpty(host.getIdentity().getGmpAppId()) && initArgs != null) {
                                Bundle bundle = initArgs.i;
                                if (bundle != null && preferences.canApplyConsent(30)) {
                                    defaultConsent = ConsentSettings.fromBundle(30, bundle);
                                    Iterator iterator = defaultConsent.values.values().iterator();
                                    boolean anySet;
                                    // Scans the parsed values for any non-null entry; a bundle
                                    // that sets none of them yields no default rather than an
                                    // all-empty one.
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            anySet = false;
                                            break;
                                        }
                                        if ((Boolean) iterator.next() != null) {
                                            anySet = true;
                                            break;
                                        }
                                    }
                                    if (!anySet) {
                                        defaultConsent = null;
                                    }
                                } else {
                                    defaultConsent = null;
                                }
                            } else {
                                defaultConsent = null;
                            }
                        } else {
                            defaultConsent = new ConsentSettings(allowAdStorage, allowAnalyticsStorage, -10);
                        }
                    }
                    // A default, once applied, also replaces the stored settings, so applyConsent
                    // below uses it; otherwise the stored settings are applied unchanged.
                    if (defaultConsent != null) {
                        MeasurementHost.requireStarted(analytics);
                        analytics.setConsent(defaultConsent, startTime);
                        storedConsent = defaultConsent;
                    }
                    MeasurementHost.requireStarted(analytics);
                    analytics.applyConsent(storedConsent);
                    bc_2 firstOpenTime = preferences.firstOpenTime;
                    long firstOpen = firstOpenTime.zza_2();
                    Logger hostLog = host.log;
                    // The first-open time is written only while it is still 0, so later starts
                    // keep the original value.
                    if (firstOpen == 0L) {
                        MeasurementHost.requireReady(hostLog);
                        Long start = startTime;
                        hostLog.verbose.logArg(start, "Persisting first open");
                        firstOpenTime.b(startTime);
                    }
                    MeasurementHost.requireStarted(analytics);
                    ConsentTracker consentTracker = analytics.consentTracker;
                    // A deferred value is cleared only when the tracker has one pending and it has
                    // expired.
                    if (consentTracker.hasPending() && consentTracker.isExpired()) {
                        Preferences trackerPrefs = consentTracker.host.prefs;
                        MeasurementHost.requireInitialized(trackerPrefs);
                        trackerPrefs.deferredValue.set(null);
                    }
                    boolean ready = host.isReady();
                    Utils hostUtils = host.utils;
                    // When the host is not ready but enabled, startup only logs why uploads cannot
                    // happen; when it is also not enabled, nothing is logged.
                    if (!ready) {
                        if (host.isEnabled()) {
                            MeasurementHost.requireInitialized(hostUtils);
                            if (!hostUtils.hasPermission("android.permission.INTERNET")) {
                                MeasurementHost.requireReady(hostLog);
                                hostLog.error.log("App is missing INTERNET permission");
                            }
                            if (!hostUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementHost.requireReady(hostLog);
                                hostLog.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context = host.context;
                            // Receiver and service registration are checked only when the context
                            // is not restricted and upload is not skipped in the config.
                            if (!Wrappers.of(context).isRestricted() && !hostConfig.isUploadSkipped()) {
                                if (!Utils.isReceiverEnabled(context)) {
                                    MeasurementHost.requireReady(hostLog);
                                    hostLog.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!Utils.isServiceEnabled(context)) {
                                    MeasurementHost.requireReady(hostLog);
                                    hostLog.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementHost.requireReady(hostLog);
                            hostLog.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean noGmpAppId = TextUtils.isEmpty(host.getIdentity().getGmpAppId());
                        StringPref instanceId = preferences.instanceId;
                        appIds: {
                            // The app ID bookkeeping is skipped only when both the GMP and the
                            // AdMob app IDs are empty.
                            if (noGmpAppId) {
                                AppIdentity appIdentity = host.getIdentity();
                                appIdentity.checkInitialized();
                                if (TextUtils.isEmpty(appIdentity.admobAppId)) {
                                    break appIds;
                                }
                            }
                            MeasurementHost.requireInitialized(hostUtils);
                            String gmpAppId = host.getIdentity().getGmpAppId();
                            preferences.checkOnWorkerThread();
                            String storedGmpAppId = preferences.getPrefs().getString("gmp_app_id", null);
                            AppIdentity appIdentity = host.getIdentity();
                            appIdentity.checkInitialized();
                            String admobAppId = appIdentity.admobAppId;
                            preferences.checkOnWorkerThread();
                            String storedAdmobAppId = preferences.getPrefs().getString("admob_app_id", null);
                            // When either ID differs from the one stored at the last start, the
                            // stored state is wiped and rebuilt.
                            if (Utils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, storedAdmobAppId)) {
                                MeasurementHost.requireReady(hostLog);
                                hostLog.info.log("Rechecking which service to use due to a GMP App Id change");
                                preferences.checkOnWorkerThread();
                                // The measurement-enabled flag is read before the prefs are
                                // cleared and written back afterwards, so the user's choice
                                // survives the wipe; a null value is not rewritten.
                                Boolean measurementEnabled = preferences.getMeasurementEnabled();
                                SharedPreferences.Editor editor = preferences.getPrefs().edit();
                                editor.clear();
                                editor.apply();
                                if (measurementEnabled != null) {
                                    preferences.setMeasurementEnabled(measurementEnabled);
                                }
                                host.getEventStore().reset();
                                host.serviceClient.resetService();
                                host.serviceClient.connect();
                                // After the wipe the first-open time is set again to this start's
                                // time and the stored instance ID is cleared.
                                firstOpenTime.b(startTime);
                                instanceId.set(null);
                            }
                            // The current IDs are stored with apply, an asynchronous write, so the
                            // next start compares against them.
                            String currentGmpAppId = host.getIdentity().getGmpAppId();
                            preferences.checkOnWorkerThread();
                            SharedPreferences.Editor editor = preferences.getPrefs().edit();
                            editor.putString("gmp_app_id", currentGmpAppId);
                            editor.apply();
                            AppIdentity currentIdentity = host.getIdentity();
                            currentIdentity.checkInitialized();
                            String currentAdmobAppId = currentIdentity.admobAppId;
                            preferences.checkOnWorkerThread();
                            SharedPreferences.Editor admobEditor = preferences.getPrefs().edit();
                            admobEditor.putString("admob_app_id", currentAdmobAppId);
                            admobEditor.apply();
                        }
                        // Without analytics storage consent the stored instance ID is cleared
                        // before being published below, so a null ID is published.
                        if (!preferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            instanceId.set(null);
                        }
                        MeasurementHost.requireStarted(analytics);
                        String storedInstanceId = instanceId.get();
                        analytics.instanceIdRef.set(storedInstanceId);
                        ((q7_2) p7_2.c.b.zza_4()).getClass();
                        // When the flag is on, the remote config class is looked up through the
                        // app's class loader; its absence with a non-empty rollout state logs a
                        // warning and clears that state.
                        if (hostConfig.isEnabled(null, Flags.rolloutCleanup)) {
                            MeasurementHost.requireInitialized(hostUtils);
                            try {
                                ((MeasurementHost) hostUtils.host).context.getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException e) {
                                StringPref rolloutState = preferences.rolloutState;
                                if (!TextUtils.isEmpty(rolloutState.get())) {
                                    MeasurementHost.requireReady(hostLog);
                                    hostLog.warning.log("Remote config removed with active feature rollouts");
                                    rolloutState.set(null);
                                }
                            }
                        }
                        // With neither app ID present, the startup flag is set and the method
                        // returns before collection, sessions or service calls start.
                        if (TextUtils.isEmpty(host.getIdentity().getGmpAppId())) {
                            AppIdentity appIdentity = host.getIdentity();
                            appIdentity.checkInitialized();
                            if (TextUtils.isEmpty(appIdentity.admobAppId)) {
                                preferences.startupFlag.set(true);
                                return;
                            }
                        }
                        boolean enabled = host.isEnabled();
                        SharedPreferences sharedPrefs = preferences.prefs;
                        // The deferred-collection value is written only when no value is stored
                        // and the config has no override; a null prefs object counts as no stored
                        // value. It stores the opposite of enabled.
                        if ((sharedPrefs == null ? true : !sharedPrefs.contains("deferred_analytics_collection")) && !hostConfig.hasCollectionOverride()) {
                            preferences.setDeferredCollection(!enabled);
                        }
                        if (enabled) {
                            MeasurementHost.requireStarted(analytics);
                            analytics.onCollectionEnabled();
                        }
                        SessionManager sessionManager = host.sessionManager;
                        MeasurementHost.requireStarted(sessionManager);
                        sessionManager.sessionTimer.start();
                        // A new AtomicReference is passed and not kept, so the instance ID result
                        // is not read here.
                        host.getServiceClient().requestInstanceId(new AtomicReference<>());
                        AuthWebDialogFragment client = host.getServiceClient();
                        Bundle bundle = preferences.eventParams.toBundle();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        com.google.android.gms.measurement.internal.zzq appInfo = client.getAppInfo(false);
                        // The app info and event parameters go into a z_2 task of kind 16, which
                        // the client runs now or queues until it can.
                        client.runOrQueue(new z_2(client, appInfo, bundle, 16));
                    }
                    // Every path out of the not-ready and ready branches sets the startup flag,
                    // including the early return above.
                    preferences.startupFlag.set(true);
                    return;
                }
            case 19:
                {
                    // Kind 19: sets or clears the user property in c for its app ID, on the
                    // measurement service from the callback in d_3.
                    ResultCallback2 callback = (ResultCallback2) this.d_3;
                    callback.service.ensureStarted();
                    zzac property = (zzac) c;
                    // A null value means a clear request; any other value is stored.
                    if (property.d_3.c() == null) {
                        MeasurementService service = callback.service;
                        String appId = property.b;
                        com.bumptech.glide.d.j(appId);
                        com.google.android.gms.measurement.internal.zzq appInfo = service.buildAppInfo(appId);
                        // If no app info can be built for the app ID, the property is neither set
                        // nor cleared.
                        if (appInfo != null) {
                            service.clearProperty(property, appInfo);
                        }
                    } else {
                        MeasurementService service = callback.service;
                        String appId = property.b;
                        com.bumptech.glide.d.j(appId);
                        com.google.android.gms.measurement.internal.zzq appInfo = service.buildAppInfo(appId);
                        if (appInfo != null) {
                            service.setProperty(property, appInfo);
                        }
                    }
                    return;
                }
            case 20:
                {
                    // Kind 20: stores the ID in d_3 as the identity's current ID.
                    HostedComponent component = (AnalyticsController) c;
                    String id = (String) this.d_3;
                    AppIdentity identity = ((MeasurementHost) component.host).getIdentity();
                    String current = identity.currentId;
                    // Example: null to "a" does not count as a change, "a" to "a" does not either,
                    // and only "a" to "b" triggers onIdChanged.
                    boolean changed = current != null && !current.equals(id);
                    identity.currentId = id;
                    if (changed) {
                        ((MeasurementHost) component.host).getIdentity().onIdChanged();
                    }
                    return;
                }
            case 21:
                {
                    // Kind 21: works out the session ID and sends it to the receiver in c.
                    HostedComponent component = (AnalyticsController) this.d_3;
                    SessionManager sessionManager = ((MeasurementHost) component.host).sessionManager;
                    MeasurementHost.requireStarted(sessionManager);
                    ((q9_2) p9_2.c.b.zza_4()).getClass();
                    boolean enabled = ((MeasurementHost) sessionManager.host).config.isEnabled(null, Flags.sessionIdEnabled);
                    Object owner = sessionManager.host;
                    Long sessionId;
                    // The result is null when the feature flag is off, when analytics storage
                    // consent is denied, when the session has timed out, or when the stored ID is
                    // 0.
                    if (enabled) {
                        MeasurementHost host = (MeasurementHost) owner;
                        Preferences prefs = host.prefs;
                        MeasurementHost.requireInitialized(prefs);
                        if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            Logger log = host.log;
                            MeasurementHost.requireReady(log);
                            log.notice.log("Analytics storage consent denied; will not get session id");
                            sessionId = null;
                        } else {
                            Preferences sessionPrefs = host.prefs;
                            MeasurementHost.requireInitialized(sessionPrefs);
                            if (!sessionPrefs.isSessionTimedOut(System.currentTimeMillis())) {
                                Preferences storedPrefs = host.prefs;
                                MeasurementHost.requireInitialized(storedPrefs);
                                // Example: a stored ID of 42 on a live session sends 42; a stored
                                // 0 sends null.
                                if (storedPrefs.sessionId.zza_2() != 0L) {
                                    Preferences currentPrefs = host.prefs;
                                    MeasurementHost.requireInitialized(currentPrefs);
                                    sessionId = currentPrefs.sessionId.zza_2();
                                } else {
                                    sessionId = null;
                                }
                            } else {
                                sessionId = null;
                            }
                        }
                    } else {
                        Logger log = ((MeasurementHost) owner).log;
                        MeasurementHost.requireReady(log);
                        log.notice.log("getSessionId has been disabled.");
                        sessionId = null;
                    }
                    Object receiver = c;
                    // A non-null ID is sent through utils.sendLong, while null is sent directly,
                    // catching and logging a RemoteException.
                    if (sessionId != null) {
                        Utils utils = ((MeasurementHost) component.host).utils;
                        MeasurementHost.requireInitialized(utils);
                        utils.sendLong((com.google.android.gms.internal.measurement.l0_2) receiver, sessionId);
                    } else {
                        try {
                            ((com.google.android.gms.internal.measurement.l0_2) receiver).A0(null);
                        } catch (RemoteException e) {
                            Logger log = ((MeasurementHost) component.host).log;
                            MeasurementHost.requireReady(log);
                            log.error.logArg(e, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            case 22:
                ((AnalyticsController) this.d_3).setEnabled((Boolean) c, true);
                return;
            case 23:
                {
                    // Kind 23: sends the screen in c to the bound service in the client held in
                    // d_3.
                    AuthWebDialogFragment client = (AuthWebDialogFragment) this.d_3;
                    ServiceInterface service = client.service;
                    Object owner = client.host;
                    // Without a bound service the screen is not sent and only an error is logged.
                    if (service == null) {
                        Logger log = ((MeasurementHost) owner).log;
                        MeasurementHost.requireReady(log);
                        log.error.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) c;
                            // A null screen is sent as ID 0 with null name and class, with the
                            // package name in both cases.
                            if (screen == null) {
                                service.setCurrentScreen(0L, null, null, ((MeasurementHost) owner).context.getPackageName());
                            } else {
                                service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, ((MeasurementHost) owner).context.getPackageName());
                            }
                            // Called only after a successful send; a RemoteException skips it and
                            // is logged.
                            client.touch();
                        } catch (RemoteException e) {
                            Logger log = ((MeasurementHost) client.host).log;
                            MeasurementHost.requireReady(log);
                            log.error.logArg(e, "Failed to send current screen to the service");
                        }
                    }
                    return;
                }
            case 24:
                // Kind 24: passes the handler's client and the component name in c to the static
                // disconnect handler.
                AuthWebDialogFragment.onServiceDisconnected(((ServiceConnectionHandler) this.d_3).client, (ComponentName) c);
                return;
            case 25:
                {
                    // Kind 25, built by the last constructor: queues the Runnable in d_3 on the
                    // service in c and processes the queue.
                    MeasurementService service = (MeasurementService) c;
                    service.ensureStarted();
                    Runnable task = (Runnable) this.d_3;
                    service.getScheduler().checkOnWorkerThread();
                    // The list is created on first use, so a service that never queues work never
                    // allocates it.
                    if (service.pendingTasks == null) {
                        service.pendingTasks = new ArrayList<>();
                    }
                    service.pendingTasks.add(task);
                    service.processPending();
                    return;
                }
            case 26:
                {
                    // Kind 26: starts the measurement service in d_3 on its worker thread.
                    MeasurementService service = (MeasurementService) this.d_3;
                    service.getScheduler().checkOnWorkerThread();
                    service.networkTracker = new NetworkStateTracker(service);
                    EventDatabase database = new EventDatabase(service);
                    database.initialize();
                    service.database = database;
                    Config config = service.getConfig();
                    ConfigProvider provider = service.provider;
                    com.bumptech.glide.d.j(provider);
                    // The config gets the service's provider; the preceding call receives that
                    // provider first.
                    config.provider = provider;
                    ServicePrefs servicePrefs = new ServicePrefs(service);
                    servicePrefs.initialize();
                    service.servicePrefs = servicePrefs;
                    ReportBuilder reportBuilder = new ReportBuilder(service);
                    reportBuilder.initialize();
                    service.reportBuilder = reportBuilder;
                    UploadTask uploadTask = new UploadTask(service, 1);
                    uploadTask.initialize();
                    service.uploadTask = uploadTask;
                    UploadController uploadController = new UploadController(service);
                    uploadController.initialize();
                    service.uploadController = uploadController;
                    service.uploadScheduler = new UploadScheduler(service);
                    // Like the host startup, a count mismatch is only logged and startup
                    // continues.
                    if (service.expectedUploadComponents != service.initializedUploadComponents) {
                        Logger log = service.getLogger();
                        Integer expected = service.expectedUploadComponents;
                        Integer initialized = service.initializedUploadComponents;
                        log.error.logArgs(expected, "Not all upload components initialized", initialized);
                    }
                    service.started = true;
                    service.getScheduler().checkOnWorkerThread();
                    EventDatabase serviceDatabase = service.database;
                    MeasurementService.requireInitialized(serviceDatabase);
                    // The database is opened only after the service is marked started.
                    serviceDatabase.open();
                    // The first run time is written only while it is 0, so it keeps the time of
                    // the first start.
                    if (service.servicePrefs.firstRunTime.zza_2() == 0L) {
                        bc_2 firstRunTime = service.servicePrefs.firstRunTime;
                        ((DefaultClock) service.getClock()).getClass();
                        firstRunTime.b(System.currentTimeMillis());
                    }
                    service.onStarted();
                    return;
                }
            case 27:
                {
                    // Kind 27: sets the event interceptor in c on the analytics controller of the
                    // service in d_3.
                    AnalyticsController analytics = ((AppMeasurementDynamiteService) this.d_3).b_3.analytics;
                    MeasurementHost.requireStarted(analytics);
                    EventInterceptor interceptor = (EventInterceptor) c;
                    analytics.checkOnWorkerThread();
                    analytics.checkInitialized();
                    // A null interceptor always clears the field, and setting the same instance
                    // again skips the check; for a different one the check's condition holds only
                    // when no interceptor is set yet.
                    if (interceptor != null) {
                        EventInterceptor current = analytics.eventInterceptor;
                        if (interceptor != current) {
                            com.bumptech.glide.d.m(current == null, "EventInterceptor already set.");
                        }
                    }
                    analytics.eventInterceptor = interceptor;
                    return;
                }
            case 28:
                {
                    // Kind 28: hands the sh value in c to the settings hook in d_3.
                    AdSettingsHook.applyTo((AdSettingsHook) this.d_3, (sh) c);
                    return;
                }
            default:
                // Reached for any kind outside 0 to 28; c goes to f_2.r, and then throw null
                // raises a NullPointerException, so run never returns normally here.
                androidx.media3.common.f_2.r(c);
                throw null;
        }
    }

    /**
     * Swaps the slots compared with the first constructor: the first Object goes to d_3 and the
     * second to c. Example: new x_2(a, b, 3) gives d_3 = a and c = b, so for kind 3 the Future
     * must be the second argument.
     */
    public x_2(Object o, Object o1, int i1) {
        b_3 = i1;
        d_3 = o;
        c = o1;
    }

    /**
     * Fixes the kind at 25, so the service always lands in c and the queued runnable in d_3.
     */
    public x_2(MeasurementService service, Runnable runnable) {
        b_3 = 25;
        c = service;
        d_3 = runnable;
    }
}

/*
 * Holds one of seven deferred tasks chosen by mode, which each constructor sets along with the
 * generic fields, and run() casts those fields back for that mode. The tasks are: unwrapping a
 * cloud-messaging broadcast and finishing its pending result, reading a WebView page's text,
 * queuing two kinds of measurement request on a worker, reading campaign parameters from an
 * activity's intent and referrer, and sending an event or conditional user property to a bound
 * service. Each field's runtime type depends on mode, so a field must be read only through the
 * branch its constructor selected.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.cloudmessaging.CloudMessagingReceiver;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.ads.qk1;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.yd;
import com.google.android.gms.internal.ads.zd;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.y9_2;
import com.google.android.gms.internal.measurement.z9_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

import app.events2.AuthWebDialogFragment;
import app.events2.BaseFragment;
import app.events2.CampaignUtils;
import app.events2.ConfigFlag;
import app.events2.EventLogger;
import app.events2.EventRecorder;
import app.events2.EventService;
import app.events2.LogChannel;
import app.events2.ScrollListener;

/**
 * Build only through a constructor: each pairs a fixed mode, or the caller's int, with the field
 * types run() expects for it.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Mode 0: the receiver. Mode 1: the callback built by the WebView constructor. Mode 2: an
     * AtomicReference. Mode 3: the intent Uri. Modes 4 and 5: app info. Mode 6: an l0_2 task.
     */
    public final Object target;
    /**
     * Mode 0: whether to set the broadcast result code. Mode 3: whether to parse the intent Uri.
     * Modes 4 and 5: true sends null instead of payload. Modes 2 and 6: passed on to the queued
     * qk1.
     */
    public final boolean flag;
    /**
     * Mode 0: the outer Intent. Mode 1: a vd. Modes 2 and 6: the first string. Mode 3: the origin
     * passed to logEvent. Mode 4: a zzau. Mode 5: a zzac.
     */
    public final Object payload;
    /**
     * Mode 0: the Context. Mode 1: the WebView. Modes 2 and 6: the second string. Mode 3: the raw
     * referrer string.
     */
    public final Object extra;
    /**
     * Mode 0: the PendingResult. Mode 2: the EventRecorder. Mode 3: a d1_2. Modes 4 and 5: the
     * fragment. Mode 6: the dynamite service.
     */
    public final Object owner;
    // Selects which task run() performs.
    public final int mode;

    @Override
    public final void run() {
        int currentMode = mode;
        boolean flag = this.flag;
        // Stays null in modes 4 and 5 when flag is true, so sendToService then receives null.
        AbstractSafeParcelable abstractSafeParcelable = null;
        Object target = this.target;
        Object owner = this.owner;

        AppMeasurementDynamiteService appMeasurementDynamiteService;
        switch (currentMode) {
            case 0:
                CloudMessagingReceiver receiver = (CloudMessagingReceiver) target;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) owner;
                receiver.getClass();
                try {
                    Intent intent = (Intent) this.payload;
                    // A nested Intent under "wrapped_intent" goes to d; when it is absent or not
                    // an Intent, the outer intent goes to c.
                    Parcelable wrapped = intent.getParcelableExtra("wrapped_intent");
                    Intent wrappedIntent = wrapped instanceof Intent ? (Intent) wrapped : null;
                    Context context = (Context) this.extra;
                    int resultCode = wrappedIntent != null ? receiver.d(context, wrappedIntent) : receiver.c(context, intent);
                    if (flag) {
                        pendingResult.setResultCode(resultCode);
                    }
                } finally {
                    // finish() runs even if the handler throws, so the broadcast is always
                    // released once the try block is entered.
                    pendingResult.finish();
                }
                return;
            case 1:
                WebView webView = (WebView) this.extra;
                // With JavaScript disabled, the callback is never invoked.
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        // The script returns an object whose text property is the body's
                        // innerText, and the result is delivered to the callback in target.
                        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", (ValueCallback) target);
                        return;
                    } catch (Throwable ignored) {
                        ((ValueCallback) target).onReceiveValue("");
                        return;
                    }
                }
                return;
            case 2:
                // Both checks run before enqueue, and the queued qk1 gets the AtomicReference so
                // it can deliver its result there.
                AuthWebDialogFragment dialogFragment = ((EventLogger) ((EventRecorder) owner).eventLogger).getAuthWebDialogFragment();
                dialogFragment.checkOnWorker();
                dialogFragment.checkInitialized();
                dialogFragment.enqueue(new qk1(dialogFragment, (AtomicReference) target, (String) this.payload, (String) this.extra, dialogFragment.getAppInfo(false), flag));
                return;
            case 3:
                Uri uri = (Uri) target;
                d1_2 callbacks = (d1_2) owner;
                String origin = (String) this.payload;
                String referrer = (String) this.extra;
                EventRecorder recorder = (EventRecorder) callbacks.c;
                // The campaign parsing below must run on the worker thread this call verifies.
                recorder.verifyWorkerThread();
                try {
                    CampaignUtils campaignUtils = ((EventLogger) ((EventRecorder) callbacks.c).eventLogger).campaignUtils;
                    EventLogger.ensureInitialized(campaignUtils);
                    y9_2 configClient = y9_2.c;
                    ((z9_2) configClient.b.zza_4()).getClass();
                    BaseFragment baseFragment = ((EventLogger) recorder.eventLogger).config;
                    ConfigFlag sfmcFlag = ScrollListener.sfmcIdFlag;
                    boolean sfmcEnabled = baseFragment.isEnabled(null, sfmcFlag);
                    Bundle referrerBundle = null;
                    String referrerValue = referrer;
                    if (!TextUtils.isEmpty(referrer)) {
                        // The match is by substring, so "xgclid" also counts, and sfmc_id counts
                        // only when its flag is enabled. For example, "utm_source=a&utm_medium=b"
                        // matches and is parsed.
                        if (referrerValue.contains("gclid") || referrerValue.contains("utm_campaign") || referrerValue.contains("utm_source") || referrerValue.contains("utm_medium") || referrerValue.contains("utm_id") || referrerValue.contains("dclid") || referrerValue.contains("srsltid") || (sfmcEnabled && referrerValue.contains("sfmc_id"))) {
                            // Prefixing the search URL makes the referrer a query string, so
                            // "utm_source=a" becomes a readable parameter of the parsed Uri.
                            referrerBundle = campaignUtils.parseCampaign(Uri.parse("https://google.com/search?".concat(referrer)), sfmcEnabled);
                            if (referrerBundle != null) {
                                referrerBundle.putString("_cis", "referrer");
                            }
                        } else {
                            LogChannel logChannel = ((EventLogger) campaignUtils.parentLogger).logChannel;
                            EventLogger.ensureEnabled(logChannel);
                            logChannel.verbose.log("Activity created with data 'referrer' without required params");
                        }
                    }
                    // The intent Uri is parsed only when flag is true, and it is logged before any
                    // referrer event.
                    if (flag) {
                        CampaignUtils intentUtils = ((EventLogger) recorder.eventLogger).campaignUtils;
                        EventLogger.ensureInitialized(intentUtils);
                        configClient.b.zza_4().getClass();
                        Bundle intentBundle = intentUtils.parseCampaign(uri, ((EventLogger) recorder.eventLogger).config.isEnabled(null, sfmcFlag));
                        if (intentBundle != null) {
                            intentBundle.putString("_cis", "intent");
                            // When the intent lacks gclid but the referrer has it, the referrer's
                            // value is attached. For example, a referrer gclid of "abc" gives _cer
                            // "gclid=abc".
                            if (!intentBundle.containsKey("gclid") && referrerBundle != null && referrerBundle.containsKey("gclid")) {
                                intentBundle.putString("_cer", String.format("gclid=%s", new Object[]{referrerBundle.getString("gclid")}));
                            }
                            // Each parsed bundle is both logged as a _cmp event and handed to the
                            // campaign tracker with the same origin.
                            recorder.logEvent(origin, "_cmp", intentBundle);
                            recorder.campaignTracker.track(intentBundle, origin);
                        }
                    }
                    // With no referrer nothing more is done, although the intent bundle above may
                    // already have been logged.
                    if (TextUtils.isEmpty(referrerValue)) {
                        return;
                    }
                    LogChannel logChannel2 = ((EventLogger) recorder.eventLogger).logChannel;
                    EventLogger.ensureEnabled(logChannel2);
                    logChannel2.verbose.logWith(referrerValue, "Activity created with referrer");
                    // With the referrer-event flag on, the referrer bundle is logged if it parsed,
                    // and _ldl is then set to null with the current time either way.
                    if (((EventLogger) recorder.eventLogger).config.isEnabled(null, ScrollListener.referrerEventFlag)) {
                        if (referrerBundle != null) {
                            recorder.logEvent(origin, "_cmp", referrerBundle);
                            recorder.campaignTracker.track(referrerBundle, origin);
                        } else {
                            LogChannel logChannel3 = ((EventLogger) recorder.eventLogger).logChannel;
                            EventLogger.ensureEnabled(logChannel3);
                            logChannel3.verbose.logWith(referrerValue, "Referrer does not contain valid parameters");
                        }
                        ((EventLogger) recorder.eventLogger).clock.getClass();
                        recorder.setUserProperty("auto", "_ldl", null, true, System.currentTimeMillis());
                        return;
                    } else if (referrerValue.contains("gclid") && (referrerValue.contains("utm_campaign") || referrerValue.contains("utm_source") || referrerValue.contains("utm_medium") || referrerValue.contains("utm_term") || referrerValue.contains("utm_content"))) {
                        if (!TextUtils.isEmpty(referrerValue)) {
                            ((EventLogger) recorder.eventLogger).clock.getClass();
                            // The whole raw referrer string is kept as the _ldl user property,
                            // stamped with the current time.
                            recorder.setUserProperty("auto", "_ldl", referrerValue, true, System.currentTimeMillis());
                            return;
                        }
                        return;
                    } else {
                        LogChannel logChannel4 = ((EventLogger) recorder.eventLogger).logChannel;
                        EventLogger.ensureEnabled(logChannel4);
                        logChannel4.verbose.log("Activity created with data 'referrer' without required params");
                        return;
                    }
                } catch (RuntimeException e) {
                    LogChannel logChannel5 = ((EventLogger) recorder.eventLogger).logChannel;
                    EventLogger.ensureEnabled(logChannel5);
                    logChannel5.error.logWith(e, "Throwable caught in handleReferrerForOnActivityCreated");
                    return;
                }
            case 4:
                AuthWebDialogFragment authWebDialogFragment = (AuthWebDialogFragment) owner;
                EventService eventService = authWebDialogFragment.service;
                // Without a bound service the event is dropped and only an error is logged.
                if (eventService == null) {
                    LogChannel logChannel6 = ((EventLogger) authWebDialogFragment.logger).logChannel;
                    EventLogger.ensureEnabled(logChannel6);
                    logChannel6.error.log("Discarding data. Failed to send event to service");
                } else {
                    zzq appInfo = (zzq) target;
                    com.bumptech.glide.d.j(appInfo);
                    // The payload is cast and sent only when flag is false.
                    if (!flag) {
                        abstractSafeParcelable = (zzau) this.payload;
                    }
                    authWebDialogFragment.sendToService(eventService, abstractSafeParcelable, appInfo);
                    // onSent is called only after sendToService returns.
                    authWebDialogFragment.onSent();
                }
                return;
            case 5:
                AuthWebDialogFragment authWebDialogFragment2 = (AuthWebDialogFragment) owner;
                EventService eventService2 = authWebDialogFragment2.service;
                // Same flow as mode 4, but it carries a zzac conditional user property.
                if (eventService2 == null) {
                    LogChannel logChannel7 = ((EventLogger) authWebDialogFragment2.logger).logChannel;
                    EventLogger.ensureEnabled(logChannel7);
                    logChannel7.error.log("Discarding data. Failed to send conditional user property to service");
                } else {
                    zzq appInfo2 = (zzq) target;
                    com.bumptech.glide.d.j(appInfo2);
                    if (!flag) {
                        abstractSafeParcelable = (zzac) this.payload;
                    }
                    authWebDialogFragment2.sendToService(eventService2, abstractSafeParcelable, appInfo2);
                    authWebDialogFragment2.onSent();
                }
                return;
            default:
                appMeasurementDynamiteService = (AppMeasurementDynamiteService) owner;
                // The fragment is reached through the service's b_3 field, and the same checks run
                // before the qk1 task carrying the l0_2 is queued.
                AuthWebDialogFragment serviceFragment = appMeasurementDynamiteService.b_3.getAuthWebDialogFragment();
                serviceFragment.checkOnWorker();
                serviceFragment.checkInitialized();
                serviceFragment.enqueue(new qk1(serviceFragment, (String) this.payload, (String) this.extra, serviceFragment.getAppInfo(false), flag, (l0_2) target));
                return;
        }
    }

    /**
     * Mode 0 keeps the receiver, both intents' sources and the PendingResult, which run()
     * finishes.
     */
    public TaskRunnable(CloudMessagingReceiver cloudMessagingReceiver, Intent intent, Context context, boolean z, BroadcastReceiver.PendingResult pendingResult) {
        this.mode = 0;
        this.target = cloudMessagingReceiver;
        this.payload = intent;
        this.extra = context;
        this.flag = z;
        this.owner = pendingResult;
    }

    /**
     * The caller's i becomes the mode. It must be 4 or 5 for run() to cast payload to the matching
     * zzau or zzac.
     */
    public TaskRunnable(AuthWebDialogFragment authWebDialogFragment, zzq zzq, boolean z, AbstractSafeParcelable abstractSafeParcelable, Object obj, int i) {
        this.mode = i;
        this.owner = authWebDialogFragment;
        this.target = zzq;
        this.flag = z;
        this.payload = abstractSafeParcelable;
        this.extra = obj;
    }

    /**
     * Mode 2 queues a request whose result is delivered through the AtomicReference.
     */
    public TaskRunnable(EventRecorder eventRecorder, AtomicReference atomicReference, String str, String str2, boolean z) {
        this.mode = 2;
        this.owner = eventRecorder;
        this.target = atomicReference;
        this.payload = str;
        this.extra = str2;
        this.flag = z;
    }

    /**
     * Mode 3 takes the intent Uri, the origin as payload and the referrer as extra.
     */
    public TaskRunnable(d1_2 callbacks, boolean z, Uri uri, String str, String str2) {
        this.mode = 3;
        this.owner = callbacks;
        this.flag = z;
        this.target = uri;
        this.payload = str;
        this.extra = str2;
    }

    public TaskRunnable(zd zdVar, vd vdVar, WebView webView, boolean z) {
        this.mode = 1;
        this.owner = zdVar;
        this.payload = vdVar;
        this.extra = webView;
        this.flag = z;
        // The yd callback is built here from this and the same arguments, and run() passes it to
        // evaluateJavascript.
        this.target = new yd(this, vdVar, webView, z);
    }

    /**
     * Mode 6 is the only mode reached through the default branch of run().
     */
    public TaskRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, l0_2 task, String str, String str2, boolean z) {
        this.mode = 6;
        this.owner = appMeasurementDynamiteService;
        this.target = task;
        this.payload = str;
        this.extra = str2;
        this.flag = z;
    }
}

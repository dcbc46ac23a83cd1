/*
 * Bundles unrelated callback and helper behaviours into one object whose meaning is set by the
 * kind tag b and the payload c chosen at construction. The notification-parameter methods read a
 * copied Bundle. They look each gcm.n. key up with a fallback to its gcm.notification. form and
 * turn the text into booleans, numbers, JSON arrays, links, light and vibration settings or
 * localized strings. The interface methods forward billing activity results, service connection
 * events, analytics events, task outcomes, model-loader requests and Gson object construction to
 * whatever c holds. Because every method casts c to its own expected type, a caller must pair the
 * constructor with the methods it will invoke.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.a31;
import com.google.android.gms.internal.ads.g4_2;
import com.google.android.gms.internal.ads.gu;
import com.google.android.gms.internal.ads.j21;
import com.google.android.gms.internal.ads.zzakj;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.gson.JsonIOException;

import i3.TokenCallback;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;

import app.events2.EventCallback;
import app.events2.EventLogger;
import app.events2.MeasurementService;

public final class r_2 implements ActivityResultCallback, app.pool.ObjectFactory,
        h0.DataConverter, h0.LoaderFactory, h0.FetcherFactory, g4_2, j21, x3.ReportCallbacks, x3.ConnectionCallbacks,
        Continuation, app.core.ResetPasswordClickListener, EventCallback, y5.EventReceiver,
        SuccessContinuation, v6.Subscribable, b9.FinishCallback, OnSuccessListener, OnFailureListener, OnCanceledListener,
        com.google.gson.internal.l_2 {

    /**
     * Payload whose runtime type depends on the constructor used; each method casts it to the type
     * it needs, so calling a method whose cast does not match the stored payload throws
     * ClassCastException.
     */
    public Object c;
    /**
     * Kind tag set by every constructor; i() and o() switch on it, and the int constructor also
     * uses it to choose which payload to build.
     */
    public int b;

    /**
     * Stores the ComponentDiscoveryService class object as payload with kind 21, which matches no
     * case in i() or o(), so both take their default branches.
     */
    public r_2() {
        this(ComponentDiscoveryService.class, 21);
    }

    /**
     * Kinds 7, 8 and 27 build a specific payload; any other kind gets a WalletAdapter built with
     * this instance and 5.
     */
    public r_2(int kind) {
        this.b = kind;
        switch (kind) {
            case 7:
                this.c = new app.wallet.util.WalletAdapter();
                return;

            case 8:
                TokenCallback tokenCallback = new TokenCallback();
                this.c = tokenCallback;
                // The new callback starts with this one test-device entry; m() removes it again
                // when the extras it receives set _emulatorLiveAds to true.
                tokenCallback.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;

            case 27:
                // A one-count latch: onSuccess, onFailure and onCanceled each count it down, so a
                // thread waiting on it is released by whichever task outcome arrives first.
                this.c = new CountDownLatch(1);
                return;

            default:
                this.c = new app.wallet.util.WalletAdapter(this, 5);
                return;
        }
    }

    /**
     * Accepts any payload with any kind; the caller must choose a pair for which the casts in the
     * methods it calls succeed.
     */
    public r_2(Object payload, int kind) {
        this.b = kind;
        this.c = payload;
    }

    /**
     * The argument is not stored, so c stays null and only methods that do not read c can be used
     * on this instance.
     */
    public r_2(androidx.media3.common.f_2 source) {
        this.b = 0;
    }

    /**
     * The argument is ignored; this delegates to kind 27, giving a fresh latch as payload.
     */
    public r_2(Object payload) {
        this(27);
    }

    /**
     * Copies the bundle so later changes to the caller's bundle do not affect lookups here; a null
     * bundle fails at once with a NullPointerException carrying the message "data".
     */
    public r_2(Bundle data) {
        super();
        this.b = 26;
        if (data == null) {
            throw new NullPointerException("data");
        }
        this.c = new Bundle(data);
    }

    /**
     * Shortens a key for log messages, e.g. "gcm.n.title" becomes "title"; keys without the prefix
     * come back unchanged.
     */
    public static String C(String gcmpr) {
        if (gcmpr.startsWith("gcm.n.")) {
            gcmpr = gcmpr.substring(6);
        }
        return gcmpr;
    }

    /**
     * True only when gcm.n.e or its legacy form gcm.notification.e holds exactly "1"; any other
     * value, or no value, gives false.
     */
    public static boolean z(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) ||
                "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    // Keeps only the analytics keys and the sender.
    public final Bundle A() {
        // Starts from a full copy and removes unwanted keys from that copy while iterating the
        // original's key set, so the iteration is never disturbed by the removals.
        Bundle out = new Bundle((Bundle) this.c);
        Iterator iterator = ((Bundle) this.c).keySet().iterator();

        while (true) {
            String key;
            do {
                if (!iterator.hasNext()) {
                    return out;
                }

                key = (String) iterator.next();
            } while (key.startsWith("google.c.a.") || key.equals("from"));

            out.remove(key);
        }
    }

    /**
     * Registers an event listener with the e1_2 payload: a duplicate check under a lock, then a
     * direct registration, and a queued r0_2 task handed to client.b when the direct call is
     * unavailable or fails.
     */
    public final void B(s5.EventListener listener) {
        e1_2 client = (e1_2) this.c;
        a1_2 wrapper;
        // Holding the list's lock makes the duplicate check and the add one step; a listener equal
        // to a registered one only logs a warning and gets no second wrapper.
        synchronized (client.e) {
            for (int i = 0; i < client.e.size(); i++) {
                if (listener.equals(((Pair) client.e.get(i)).first)) {
                    Log.w(client.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new a1_2(listener);
            client.e.add(new Pair(listener, wrapper));
        }
        // Direct registration runs outside the lock; when client.i is null or the call throws one
        // of the listed exceptions, control falls through to the queued attempt below.
        if (client.i != null) {
            try {
                client.i.registerOnMeasurementEventListener(wrapper);
                // Returning here keeps a successful direct registration from also being queued.
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException
                    | NetworkOnMainThreadException | NullPointerException | SecurityException
                    | UnsupportedOperationException e) {
                Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        client.b(new r0_2(client, wrapper, 2));
    }

    // Looks the key up under the legacy "gcm.notification." prefix when the "gcm.n." one is absent.
    public final String x(String paramName) {
        Bundle bundle = (Bundle) this.c;
        // Only gcm.n. names get the fallback, and only when the name itself is absent; a key
        // present under both forms reads the gcm.n. one, e.g. with just "gcm.notification.title"
        // stored, "gcm.n.title" reads that entry.
        if (!bundle.containsKey(paramName) && paramName.startsWith("gcm.n.")) {
            String shortName = paramName;
            if (!paramName.startsWith("gcm.n.")) {
                shortName = paramName;
            } else {
                shortName = paramName.replace("gcm.n.", "gcm.notification.");
            }

            if (((Bundle) this.c).containsKey(shortName)) {
                paramName = shortName;
            }
        }

        // When neither form exists the original name is used, so getString returns null.
        return bundle.getString(paramName);
    }

    /**
     * True for "1" or any casing of "true"; a missing key gives false because parseBoolean(null)
     * is false.
     */
    public final boolean n(String paramName) {
        String param_ = this.x(paramName);
        return "1".equals(param_) || Boolean.parseBoolean(param_);
    }

    /**
     * Null for a missing or empty value, and for text that is not an int after a warning; e.g.
     * "12" gives 12 while "12a" gives null.
     */
    public final Integer p(String paramName) {
        String param_ = this.x(paramName);
        if (TextUtils.isEmpty(param_)) {
            return null;
        } else {
            try {
                return Integer.parseInt(param_);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + C(paramName) + "(" + param_ + ") into an int");
                return null;
            }
        }
    }

    /**
     * Same pattern as p() for the event time, parsed as a Long.
     */
    public final Long v() {
        String param_ = this.x("gcm.n.event_time");
        if (TextUtils.isEmpty(param_)) {
            return null;
        } else {
            try {
                return Long.parseLong(param_);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + C("gcm.n.event_time") + "(" + param_ + ") into a long");
                return null;
            }
        }
    }

    /**
     * Missing, empty and malformed values all give null, so callers treat them alike as not set.
     */
    public final JSONArray q(String paramName) {
        String param_ = this.x(paramName);
        if (TextUtils.isEmpty(param_)) {
            return null;
        } else {
            try {
                return new JSONArray(param_);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + C(paramName) + ": " + param_ + ", falling back to default");
                return null;
            }
        }
    }

    /**
     * Expects exactly three entries: a color string and two ints; e.g. ["#FF0000", 100, 200] gives
     * {parsed color, 100, 200}, and optInt turns non-numeric entries into 0.
     */
    public final int[] r() {
        int[] lightSettings = null;
        JSONArray lightSettingsAsJsonArr = this.q("gcm.n.light_settings");
        if (lightSettingsAsJsonArr == null) {
            return null;
        } else {
            try {
                // A wrong length is raised as a JSONException so it ends in the same catch block
                // as other JSON problems.
                if (lightSettingsAsJsonArr.length() != 3) {
                    throw new JSONException("lightSettings don't have all three fields");
                } else {
                    lightSettings = new int[3];
                    // Color.parseColor throws IllegalArgumentException for text it cannot read,
                    // which the second catch turns into null.
                    int alphaChannel = Color.parseColor(lightSettingsAsJsonArr.optString(0));
                    // This single parsed value is rejected with IllegalArgumentException and
                    // handled by the same catch as unreadable colors.
                    if (alphaChannel == -16777216) {
                        throw new IllegalArgumentException("Transparent color is invalid");
                    } else {
                        lightSettings[0] = alphaChannel;
                        lightSettings[1] = lightSettingsAsJsonArr.optInt(1);
                        lightSettings[2] = lightSettingsAsJsonArr.optInt(2);
                        return lightSettings;
                    }
                }
            } catch (JSONException e) {
                Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsAsJsonArr + ". Skipping setting LightSettings");
                return null;
            } catch (IllegalArgumentException e) {
                Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsAsJsonArr + ". " + e.getMessage() + ". Skipping setting LightSettings");
                return null;
            }
        }
    }

    /**
     * gcm.n.link_android takes precedence over gcm.n.link; null when both are missing or empty.
     */
    public final Uri s() {
        String param_ = this.x("gcm.n.link_android");
        if (TextUtils.isEmpty(param_)) {
            param_ = this.x("gcm.n.link");
        }

        return !TextUtils.isEmpty(param_) ? Uri.parse(param_) : null;
    }

    public final long[] y() {
        JSONArray vibrateTimingsAsJsonArr = this.q("gcm.n.vibrate_timings");
        if (vibrateTimingsAsJsonArr == null) {
            return null;
        } else {
            try {
                // At least two entries are required; e.g. [0, 500, 200] gives {0, 500, 200}, while
                // a one-element array gives null, and optLong turns non-numeric entries into 0.
                if (vibrateTimingsAsJsonArr.length() <= 1) {
                    throw new JSONException("vibrateTimings have invalid length");
                } else {
                    int len = vibrateTimingsAsJsonArr.length();
                    long[] vibrateTimings = new long[len];

                    for (int i = 0; i < len; ++i) {
                        vibrateTimings[i] = vibrateTimingsAsJsonArr.optLong(i);
                    }

                    return vibrateTimings;
                }
            } catch (JSONException | NumberFormatException e) {
                Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimingsAsJsonArr + ". Skipping setting vibrateTimings.");
                return null;
            }
        }
    }

    /**
     * Builds the key name by appending "_loc_key", e.g. "gcm.n.title" becomes
     * "gcm.n.title_loc_key", with the same legacy fallback applied in x().
     */
    public final String u(String paramName) {
        return this.x(paramName.concat("_loc_key"));
    }

    /**
     * Reads "<name>_loc_args" as a JSON array and converts each entry to its string form with
     * optString; null when the array is absent or malformed.
     */
    public final Object[] t(String paramName) {
        JSONArray argsArrayAsJson = this.q(paramName.concat("_loc_args"));
        if (argsArrayAsJson == null) {
            return null;
        } else {
            int len = argsArrayAsJson.length();
            String[] args = new String[len];

            for (int i = 0; i < len; ++i) {
                args[i] = argsArrayAsJson.optString(i);
            }

            return args;
        }
    }

    /**
     * Resolves display text in order: the literal value, then the string resource named by the
     * _loc_key entry in the given package, formatted with the _loc_args entries when present.
     * Example: title absent, title_loc_key "greet", title_loc_args ["Ann"] gives the "greet"
     * resource formatted with "Ann".
     */
    public final String w(Resources res, String packageName, String paramName) {
        String value = this.x(paramName);
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            String locationKey = this.u(paramName);
            if (TextUtils.isEmpty(locationKey)) {
                return null;
            } else {
                int resourceId = res.getIdentifier(locationKey, "string", packageName);
                // getIdentifier returns 0 when the package has no string resource of that name.
                if (resourceId == 0) {
                    Log.w("NotificationParams", C(paramName + "_loc_key") + " resource not found: " + paramName + " Default value will be used.");
                    return null;
                } else {
                    Object[] formatArgs = this.t(paramName);
                    if (formatArgs == null) {
                        return res.getString(resourceId);
                    } else {
                        try {
                            // Formatting fails with MissingFormatArgumentException when the
                            // resource expects more arguments than were supplied; extra arguments
                            // are ignored by the formatter.
                            return res.getString(resourceId, formatArgs);
                        } catch (MissingFormatArgumentException e) {
                            Log.w("NotificationParams", "Missing format argument for " + C(paramName) + ": " + Arrays.toString(formatArgs) + " Default value will be used.", e);
                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the payload provider for the Application and wraps it in a new holder on each call.
     */
    @Override
    public final Object get() {
        Application application = (Application) ((app.core.ApplicationProvider) c).get();
        return new app.core.ApplicationHolder(application);
    }

    /**
     * Reports ByteBuffer as the type that k() produces.
     */
    @Override
    public final Class b() {
        return ByteBuffer.class;
    }

    /**
     * Returns a new SHA-256 digest wrapper on each call; the checked NoSuchAlgorithmException is
     * rethrown unchecked.
     */
    @Override
    public final Object create() {
        try {
            return new f0.DigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends the billing response code taken from the result intent, along with the intent's
     * extras, to the ResultReceiver in field d, then finishes the activity.
     */
    @Override
    public final void onActivityResult(Object intent) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.c;
        ActivityResult result_ = (ActivityResult) intent;
        activity.getClass();
        Intent intent_ = result_.getData();
        int responseCode = com.google.android.gms.internal.play_billing.q_2.b(intent_, "ProxyBillingActivityV2").b;
        ResultReceiver resultReceiver = activity.d;
        // With no receiver nothing is sent, but the activity is still finished below.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent_ == null ? null : intent_.getExtras());
        }

        // Either a non-OK activity result or a nonzero response code is logged, with both values
        // in one message.
        if (result_.getResultCode() != Activity.RESULT_OK || responseCode != 0) {
            com.google.android.gms.internal.play_billing.q_2.e("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + result_.getResultCode() + " and billing's responseCode: " + responseCode);
        }

        // Runs whether or not a result was sent or logged, so the activity closes once the result
        // arrives.
        activity.finish();
    }

    /**
     * Connection events pass to the payload unchanged.
     */
    @Override
    public final void onConnected() {
        ((com.google.android.gms.common.api.internal.d) c).onConnected();
    }

    @Override
    public final void h(int i) {
        ((com.google.android.gms.common.api.internal.d) c).h(i);
    }

    /**
     * An error code of 0 requests the service with the client's own scopes; any other code goes to
     * the failure listener, or is dropped when none is set.
     */
    @Override
    public final void d(ConnectionResult connectionResult) {
        if (connectionResult.getErrorCode() == 0) {
            x3.ServiceClient client = (x3.ServiceClient) c;
            client.requestService(null, client.getScopes());
        } else {
            x3.FailureListener listener = ((x3.ServiceClient) c).failureListener;
            if (listener != null) {
                listener.onConnectionFailed(connectionResult);
            }
        }
    }

    /**
     * Forwards the bundle as an "_ae" event with origin "clx".
     */
    @Override
    public final void l(Bundle bundle) {
        ((r5.AnalyticsConnector) c).logEvent("clx", "_ae", bundle);
    }

    @Override
    public final void e(zzakj zzakj) {
        ((gu) c).c(zzakj);
    }

    /**
     * Without an app id the event is dropped and an "_err" entry is written when a logger exists;
     * otherwise a LogEventTask holding this callback, the id and the bundle is queued on the
     * service's scheduler.
     */
    @Override
    public final void f(String str, Bundle bundle) {
        if (TextUtils.isEmpty(str)) {
            EventLogger logger = ((MeasurementService) c).eventLogger;
            if (logger != null) {
                app.events2.Logger monitor = logger.logger;
                // The logger is initialized before its error log is used.
                EventLogger.ensureInitialized(monitor);
                monitor.errors.log("_err", "AppId not known when logging event");
            }
            return;
        }
        ((MeasurementService) c).getScheduler().enqueue(new l3.LogEventTask(this, str, bundle));
    }

    /**
     * Registers a j0_2 wrapping the emitter under "fiam" and keeps the returned handle on the
     * subscription object.
     */
    @Override
    public final void g(l9.Emitter emitter) {
        app.support.AppHelpers.logHeadlessDebug("Subscribing to analytics events.");
        app.firebase.bridge.AnalyticsSubscription subscription = (app.firebase.bridge.AnalyticsSubscription) c;
        subscription.handle = subscription.connector.register("fiam", new j0_2(emitter, 19));
    }

    /**
     * Chooses the loader by kind: 4 gives a cache loader over the WalletAdapter payload, 5 a
     * resource loader that chains to the factory's Uri-to-InputStream loader, 6 a converter loader
     * using this instance, whose k() and b() do the byte conversion. Any other kind gives a URL
     * loader over the WalletAdapter payload.
     */
    @Override
    public final h0.ModelLoader i(h0.MultiLoaderFactory factory) {
        switch (this.b) {
            default:
                return new i0.UrlLoader((app.wallet.util.WalletAdapter) c);
            case 4:
                return new h0.CacheLoader((app.wallet.util.WalletAdapter) c, 1);
            case 5:
                // Kind 5 requires a Resources payload, so it must come from the (payload, kind)
                // constructor rather than the int one.
                return new h0.ResourceLoader((Resources) c, factory.build(Uri.class, InputStream.class));
            case 6:
                return new h0.ConverterLoader(this);
        }
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 j(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) c, uri, 0);
    }

    /**
     * ByteBuffer.wrap shares the array instead of copying it, so later writes to bs show through
     * the buffer.
     */
    @Override
    public final Object k(byte[] bs) {
        return ByteBuffer.wrap(bs);
    }

    /**
     * Leaves the task as it is when it succeeded, was canceled, failed with a non-ApiException, or
     * failed with an unlisted status code. Codes 43001, 43002, 43003 and 17 retry through the
     * delegate, while 43000 and 15 become failed tasks with readable messages; e.g. status 43002
     * returns delegate.getAppSetIdInfo().
     */
    @Override
    public final Object then(Task task) {
        i4.AppSetIdClient client = (i4.AppSetIdClient) c;
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).getStatusCode();
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    } else if (statusCode == 15) {
                        task = Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                } else {
                    task = client.delegate.getAppSetIdInfo();
                }
            }
        }
        return task;
    }

    /**
     * Ignores its input and returns a task already completed with TRUE.
     */
    @Override
    public final Task then(Object object) {
        Void input = (Void) object;
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Every task outcome, whether canceled, failed or successful, counts the latch down once.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) c).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) c).countDown();
    }

    @Override
    public final void onSuccess(Object object) {
        ((CountDownLatch) c).countDown();
    }

    /**
     * Dismisses with click type AUTO only when the state has both a message and callbacks, then
     * passes the state and target to FinishHandler in every case; the callbacks must be an
     * EventTracker or the cast fails.
     */
    @Override
    public final void onFinish() {
        if (((app.click.ButtonClickListener) c).state.message != null &&
                ((app.click.ButtonClickListener) c).state.callbacks != null) {
            r6.DisplayCallbacks callbacks = ((app.click.ButtonClickListener) c).state.callbacks;
            ((app.firebase.bridge.EventTracker) callbacks).dismiss(app.tracking.ClickType.AUTO);
        }

        app.click.FinishHandler.handle(
                ((app.click.ButtonClickListener) c).state,
                ((app.click.ButtonClickListener) c).target);
    }

    /**
     * Builds a banner-format request from the loader's context, passing null for the other three
     * arguments, and returns the provider's product cast to a31.
     */
    @Override
    public final a31 zza_3() {
        q3.AdLoader adLoader = (q3.AdLoader) c;
        return (a31) adLoader.createRequest(
                adLoader.context,
                null,
                e3.AdFormat.BANNER.name(),
                null,
                null)
                .provider.get();
    }

    /**
     * Needs the kind-8 TokenCallback payload; stores args under the AdMobAdapter class name,
     * replacing any bundle stored earlier under that key.
     */
    public final void m(Bundle args) {
        TokenCallback tokenCallback = (TokenCallback) c;
        tokenCallback.getClass();
        String adMobExtrasName = AdMobAdapter.class.getName();
        tokenCallback.extras.putBundle(adMobExtrasName, args);

        if (AdMobAdapter.class.equals(AdMobAdapter.class) && args.getBoolean("_emulatorLiveAds")) {
            ((TokenCallback) c).testDeviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * The default kind calls the no-argument Constructor payload. Instantiation failures are
     * wrapped in RuntimeException, and for InvocationTargetException the constructor's own
     * exception becomes the cause. Kind 28 builds an empty EnumMap from a parameterized EnumMap
     * type.
     */
    @Override
    public final Object o() {
        switch (this.b) {
            default:
                try {
                    return ((Constructor) c).newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + v7.ReflectionUtils.constructorToString((Constructor) c) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor threw an exception
                    throw new RuntimeException("Failed to invoke constructor '" + v7.ReflectionUtils.constructorToString((Constructor) c) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    Object accessor = v7.ReflectionUtils.accessor;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }

            case 28:
                Type enumMapType = (Type) c;
                // A raw EnumMap type, or a key argument that is not a Class such as a wildcard,
                // raises JsonIOException; e.g. EnumMap<TimeUnit, String> yields new
                // EnumMap(TimeUnit.class).
                if (!(enumMapType instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + ((Type) c).toString());
                } else {
                    Type enumType = ((ParameterizedType) enumMapType).getActualTypeArguments()[0];
                    if (!(enumType instanceof Class)) {
                        throw new JsonIOException("Invalid EnumMap type: " + ((Type) c).toString());
                    } else {
                        return new EnumMap((Class) enumType);
                    }
                }
        }
    }
}

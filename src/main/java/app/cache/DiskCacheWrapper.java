/*
 * Packs several unrelated roles into one class, chosen by kind: a disk cache keyed by Glide keys
 * (kind 1), the entry snapshots its DiskLruCache hands back (kind 0), a builder for
 * config.ConfigSnapshot (kind 4), a size- and count-limited event batch (kind 3), a set of health
 * monitor preference keys (kind 2), and a handler for the answer to a chat request (kind 5) or a
 * phone request (any other kind) to a fortune teller. The fields first, second, third, holder and
 * count hold different types per kind. Each method casts them to what its constructor stored, so
 * calling a method on an instance of another kind fails at runtime. For requests, onResult unpacks
 * the response pair and handleResult either opens the chat screen, notifies the phone callback,
 * shows an alert dialog, or passes the request on to TellerActions.scheduleDelayedCheck.
 */
package app.cache;

import app.api.TelephoneCallback;
import app.api.TelephoneStarter;
import app.api.TellerActions;
import app.api.CompletionCallback;
import app.api.UnreadCounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.bumptech.glide.load.Key;

import app.support.AppHelpers;

import app.dialog.BonusDialog;

import com.google.android.gms.internal.ads.w00;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.tapjoy.Tapjoy;

import d0.CacheWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.FortuneTellingHistoryProcessActivity;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.ChanceProducts;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellingRequest;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.couchdb.model.TelephoneRequest;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;
import jp.veltador.dallaren.BannerType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events2.EventLogger;
import app.events2.Flags;
import app.events2.MeasurementService;

public final class DiskCacheWrapper implements f0.CacheFactory, CompletionCallback {
    // Selects which of the roles below this instance plays.
    public int kind;
    /**
     * Per kind this holds the cache key (0), the key generator (1), the start preference key (2),
     * the config JSON (4) or the BonusDialog (request kinds).
     */
    public Object first;
    /**
     * Per kind this holds entry lengths (0), the cache directory (1), the count preference key
     * (2), the list of ids (3), the fetch Date (4) or the FortuneTeller (request kinds).
     */
    public Object second;
    /**
     * Per kind this holds the entry files (0), the per-key lock table (1), the value preference
     * key (2), the event list (3), a JSONArray (4) or the TelephoneStarter passed on for a later
     * check (request kinds).
     */
    public Object third;
    /**
     * Holds the owning DiskLruCache (0), the lazily opened cache (1, null until getDiskCache), the
     * EventLogger (2), the MeasurementService (3), a JSONObject (4) or the source object of a
     * request.
     */
    public Object holder;
    /**
     * Holds the entry sequence (0), the maximum cache size (1), the duration (2), the running byte
     * total of the batch (3), a long for the snapshot (4) or the request id (request kinds).
     */
    public long count;

    @Override
    public final void onStart() {
        // Both branches dismiss the same dialog, so the kind does not change the outcome here.
        switch (this.kind) {
            case 5: {
                ((BonusDialog)this.first).dismiss();
                break;
            }
            default: {
                ((BonusDialog)this.first).dismiss();
                break;
            }
        }
    }
    /**
     * The argument is ignored; the result equals the no-argument builder.
     */
    public DiskCacheWrapper(int unused) {
        this();
        this.kind = 4;
    }
    /**
     * Starts a kind 4 builder with empty JSON, the default fetch time and a zero count, so build
     * works before any field is set.
     */
    public DiskCacheWrapper() {
        this.kind = 4;
        this.first = new JSONObject();
        this.second = config.ConfigSnapshot.DEFAULT_FETCH_TIME;
        this.third = new JSONArray();
        this.holder = new JSONObject();
        this.count = 0L;
    }
    /**
     * Used for request handling: kind 5 routes handleResult to the chat branch, and any other
     * value routes it to the phone branch.
     */
    public DiskCacheWrapper(TelephoneStarter source, BonusDialog callback, FortuneTeller teller, long requestId, TelephoneStarter starter, int kind) {
        this.kind = kind;
        this.holder = source;
        this.first = callback;
        this.second = teller;
        this.count = requestId;
        this.third = starter;
    }
    public final config.ConfigSnapshot build() throws JSONException {
        // The casts assume the kind 4 layout; a Date other than the default fetch time must be
        // stored in second before calling.
        return new config.ConfigSnapshot((JSONObject)this.first, (Date)this.second, (JSONArray)this.third, (JSONObject)this.holder, this.count);
    }
    // Adds the event to the batch if it falls in the same hour and stays under the size limit;
    // returns whether the batch may take more events.
    public final boolean addEvent(long id, g2_2 event) {
        // The lists are created lazily because the kind 3 constructor only sets the service; third
        // and second grow in step, one event and one id per accepted call.
        if (this.third == null) {
            this.third = new ArrayList<>();
        }
        if (this.second == null) {
            this.second = new ArrayList<>();
        }
        // The bucket is the value divided by 3,600,000. For example, 7,200,000 and 10,799,999 both
        // give 2 and may share a batch, while 10,800,000 gives 3 and is refused. An empty batch
        // accepts any first event.
        if (!((List)this.third).isEmpty() && ((g2_2)((List)this.third).get(0)).t() / 1000L / 60L / 60L != event.t() / 1000L / 60L / 60L) {
            return false;
        }
        // Example: a running total of 900 plus an event size of 200 gives 1,100; with a limit of
        // 1,000 the event is refused and count stays at 900.
        long total = this.count + event.d();
        ((MeasurementService)this.holder).ensureInitialized();
        // The limit is clamped at 0, so a zero or negative flag value refuses every event whose
        // running total is not negative.
        if (total >= Math.max(0, ((Integer)Flags.MAX_BATCH_BYTES.get(null)).intValue())) {
            return false;
        }
        // count is updated only after both checks pass, so a refused event leaves the batch
        // unchanged.
        this.count = total;
        ((List)this.third).add(event);
        ((List)this.second).add(Long.valueOf(id));
        int size = ((List)this.third).size();
        ((MeasurementService)this.holder).ensureInitialized();
        // A false result here means the event was added and the batch is now full. With a count
        // limit of 3, the third added event returns false. The limit is clamped to at least 1.
        return size < Math.max(1, ((Integer)Flags.MAX_BATCH_COUNT.get(null)).intValue());
    }
    /**
     * Kind 2 stores the three preference key names under the health_monitor prefix and keeps the
     * duration in count. The duration is passed on as a check that it is positive.
     */
    public DiskCacheWrapper(EventLogger logger, long duration) {
        this.kind = 2;
        this.holder = logger;
        com.bumptech.glide.d.f("health_monitor");
        boolean validDuration = duration > 0L;
        com.bumptech.glide.d.b(validDuration);
        this.first = "health_monitor:start";
        this.second = "health_monitor:count";
        this.third = "health_monitor:value";
        this.count = duration;
    }
    /**
     * Starts a new period: the stored count and value are removed and the start key is set to the
     * current time in milliseconds.
     */
    public final void reset() {
        ((EventLogger)this.holder).verifyState();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = ((EventLogger)this.holder).getPreferences().edit();
        editor.remove((String)this.second);
        editor.remove((String)this.third);
        editor.putLong((String)this.first, currentTimeMillis);
        // apply writes asynchronously, so a read of the same preferences right after still sees
        // the in-memory values.
        editor.apply();
    }
    @Override
    public final void onResult(Object object) {
        // Both branches call the same method; the kind check inside handleResult chooses chat or
        // phone handling.
        switch (this.kind) {
            case 5: {
                handleResult((Pair)object);
                break;
            }
            default: {
                handleResult((Pair)object);
                break;
            }
        }
    }
    /**
     * pair.first is the request and pair.second is the JSON response. Each branch ends in exactly
     * one outcome: approved, declined, or handed on for a later check.
     */
    public final void handleResult(Pair pair) {
        switch (this.kind) {
            case 5: {
                TellerActions actions = (TellerActions)((com.android.billingclient.api.i0_2)this.holder).d;
                // When the actions object is already started, only the timer is cancelled and the
                // response is ignored.
                if (actions.started) {
                    TellerActions.cancelTimer(actions);
                    break;
                }
                FortuneTellingRequest fortuneTellingRequest = (FortuneTellingRequest)pair.first;
                JSONObject response = (JSONObject)pair.second;
                if (fortuneTellingRequest.isApproved()) {
                    if (((com.android.billingclient.api.i0_2)this.holder).c) {
                        AppHelpers.logAnalyticsEvent(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, "approve_ft_chat_from_urala_recommend");
                    }
                    ((BonusDialog)this.first).dismiss();
                    TellerActions.cancelTimer((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d);
                    app.billing.UserPrefs userPrefs = IxrerexApp.instance.appModule;
                    // Each approved chat raises the stored history count by one, and the new count
                    // is passed to Tapjoy as the user level.
                    userPrefs.setAnalysisHistoryCount(userPrefs.getAnalysisHistoryCount() + 1);
                    Tapjoy.setUserLevel(IxrerexApp.instance.appModule.getAnalysisHistoryCount());
                    Activity activity = ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity;
                    AppHelpers.logRewardEvent(((FortuneTeller)this.second).getId(), activity, "approve_ft_chat");
                    if (((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).chatSession != null) {
                        AppHelpers.logAnalyticsEvent(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, "approve_ft_chat_from_search_result");
                    }
                    TellerActions bannerOwner = (TellerActions)((com.android.billingclient.api.i0_2)this.holder).d;
                    TopScreenBanner banner = bannerOwner.banner;
                    if (banner != null && bannerOwner.topScreenTypeName != null) {
                        Activity bannerActivity = bannerOwner.activity;
                        String topScreenType = bannerOwner.topScreenTypeName;
                        Bundle bundle = new Bundle();
                        bundle.putString("banner_id", String.format("id-%s", banner.getId()));
                        bundle.putString("display_user_type", banner.getDisplayUserTypeName());
                        bundle.putString("top_screen_type", topScreenType);
                        AppHelpers.logAnalyticsEventWithParams(bannerActivity, "approve_ft_chat_from_banner", bundle);
                    }
                    // A non-empty pendingMessage records where the request came from. Example:
                    // "webview" falls into the else branch, logging the ranking event with via
                    // "webview", and then also logs the web event with the teller name.
                    if (!((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).pendingMessage.isEmpty()) {
                        if (((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).pendingMessage.equals("chat_search")) {
                            Bundle bundle = new Bundle();
                            String title = ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).savedTitle;
                            if (title != null) {
                                bundle.putString("via", title);
                            }
                            AppHelpers.logAnalyticsEventWithParams(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, "approve_ft_chat_from_search", bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("via", ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).pendingMessage);
                            AppHelpers.logAnalyticsEventWithParams(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, "approve_ft_chat_from_ranking", bundle);
                        }
                        if (((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).pendingMessage.equals("webview")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", ((FortuneTeller)this.second).getName());
                            AppHelpers.logAnalyticsEventWithParams(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, "approve_ft_chat_from_web", bundle);
                        }
                        if (((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).pendingMessage.equals("appeal_message")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", ((FortuneTeller)this.second).getName());
                            AppHelpers.logAnalyticsEventWithParams(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, "approve_ft_chat_from_appealmessage", bundle);
                        }
                        if (((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).pendingMessage.equals("diagnosis")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", ((FortuneTeller)this.second).getName());
                            AppHelpers.logAnalyticsEventWithParams(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, "approve_from_osusume_shindan", bundle);
                        }
                        if (((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).pendingMessage.equals("favorite_chat")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", ((FortuneTeller)this.second).getName());
                            AppHelpers.logAnalyticsEventWithParams(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, "approve_ft_chat_from_top_okiniiri", bundle);
                        }
                        ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).pendingMessage = "";
                    }
                    // The chat screen receives the request id from count, the two guidance flags,
                    // the history and chance products as JSON, and the template and stamp arrays.
                    Intent intent = new Intent(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity, FortuneTellingHistoryProcessActivity.class);
                    intent.putExtra("FortuneTellingRequestId", this.count);
                    intent.putExtra("EXTRA_SHOW_GUIDANCE", ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).messageNeed400Pt);
                    intent.putExtra("EXTRA_SHOW_FIRST_BONUS", ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).messageNeed1000Pt);
                    intent.putExtra("FortuneTellingHistoryShort", UnreadCounts.getInstance().getJsonConverter().toJson(fortuneTellingRequest.getFortuneTellingHistoryShort()));
                    // The whole response is parsed as ChanceProducts and serialized again.
                    ChanceProducts chanceProducts = (ChanceProducts)UnreadCounts.getInstance().getJsonConverter().fromJson(ChanceProducts.class, response.toString());
                    intent.putExtra("FortuneTellingChanceProducts", UnreadCounts.getInstance().getJsonConverter().toJson(chanceProducts));
                    // Both arrays share one try, so a missing template_messages array also skips
                    // stamp_messages. The exception is reported, and the activity still starts
                    // without them.
                    try {
                        intent.putExtra("FortuneTellingTemplateMessages", response.getJSONArray("template_messages").toString());
                        intent.putExtra("FortuneTellingStampMessages", response.getJSONArray("stamp_messages").toString());
                    }
                    catch (JSONException e) {
                        crash.CrashReporter.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                    if (((com.android.billingclient.api.i0_2)this.holder).c) {
                        intent.putExtra("FortuneTellingIsUralaRecommend", true);
                    }
                    // The per-character price comes from retryCount. It is stored with commit,
                    // which writes synchronously, before the next screen starts.
                    intent.putExtra("EXTRA_PRICE_PER_CHAT_CHARACTER", ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).retryCount);
                    app.billing.UserPrefs pricePrefs = IxrerexApp.instance.appModule;
                    int pricePerCharacter = ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).retryCount;
                    ((SharedPreferences)pricePrefs.source).edit().putInt("PRICE_PER_CHAT_CHARACTER", pricePerCharacter).commit();
                    ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity.startActivity(intent);
                    break;
                }
                // A declined chat stops the timer and the dialog, then shows a close-only alert
                // that cannot be cancelled by touch or back.
                if (fortuneTellingRequest.isDeclined()) {
                    ((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).timer.cancel();
                    ((BonusDialog)this.first).dismiss();
                    TellerActions.cancelTimer((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d);
                    AlertDialog.Builder builder = new AlertDialog.Builder(((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity);
                    builder.setMessage("ただいま混みあっています\n時間をおいて改めて\nご依頼ください");
                    builder.setPositiveButton("閉じる", new app.ads.DialogClickListener2(this, 8));
                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // The dialog is not shown when the activity is finishing, since there would be
                    // no live window to attach it to.
                    if (((TellerActions)((com.android.billingclient.api.i0_2)this.holder).d).activity.isFinishing()) break;
                    dialog.show();
                    break;
                }
                // Neither approved nor declined: the same request id, starter, teller and dialog
                // are passed to scheduleDelayedCheck, and nothing else happens here.
                TellerActions target = (TellerActions)((com.android.billingclient.api.i0_2)this.holder).d;
                long requestId = this.count;
                FortuneTeller teller = (FortuneTeller)this.second;
                BonusDialog callback = (BonusDialog)this.first;
                TellerActions.scheduleDelayedCheck(requestId, (TelephoneStarter)this.third, target, teller, callback);
                break;
            }
            default: {
                // This is the phone counterpart of the chat branch. The TellerActions is reached
                // through the holder object, and the same started check applies.
                TellerActions tellerActions = (TellerActions)((w00)this.holder).c;
                if (tellerActions.started) {
                    TellerActions.cancelTimer(tellerActions);
                    break;
                }
                TelephoneRequest telephoneRequest = (TelephoneRequest)pair.first;
                JSONObject response = (JSONObject)pair.second;
                if (telephoneRequest.isApproved()) {
                    ((BonusDialog)this.first).dismiss();
                    TellerActions.cancelTimer((TellerActions)((w00)this.holder).c);
                    TelephoneCallback connector = ((TellerActions)((w00)this.holder).c).messenger;
                    TelephoneHistoryShort telephoneHistoryShort = telephoneRequest.getTelephoneHistoryShort();
                    long timestamp = ((TellerActions)((w00)this.holder).c).timestamp;
                    // On approval, the phone history from the request is handed to the messenger
                    // callback before the analytics events are logged.
                    connector.onHistoryLoaded(telephoneHistoryShort);
                    Activity activity = ((TellerActions)((w00)this.holder).c).activity;
                    AppHelpers.logRewardEvent(((FortuneTeller)this.second).getId(), activity, "approve_ft_phone");
                    if (((TellerActions)((w00)this.holder).c).chatSession != null) {
                        AppHelpers.logAnalyticsEvent(((TellerActions)((w00)this.holder).c).activity, "approve_ft_phone_from_search_result");
                    }
                    TellerActions bannerOwner = (TellerActions)((w00)this.holder).c;
                    TopScreenBanner banner = bannerOwner.banner;
                    if (banner != null && bannerOwner.topScreenTypeName != null) {
                        Activity bannerActivity = bannerOwner.activity;
                        String topScreenType = bannerOwner.topScreenTypeName;
                        Bundle bundle = new Bundle();
                        bundle.putString("banner_id", String.format("id-%s", banner.getId()));
                        bundle.putString("display_user_type", banner.getDisplayUserTypeName());
                        bundle.putString("top_screen_type", topScreenType);
                        AppHelpers.logAnalyticsEventWithParams(bannerActivity, "approve_ft_tel_from_banner", bundle);
                    }
                    Activity current = ((TellerActions)((w00)this.holder).c).activity;
                    // The extra free-ticket event is logged only from the detail screen in voucher
                    // confirm mode. The break here and the return below both end the method.
                    if (current instanceof FortuneTellerDetailActivity && ((FortuneTellerDetailActivity)current).flexibleType == BannerType.VOUCHER_CONFIRM) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", ((FortuneTeller)this.second).getName());
                        AppHelpers.logAnalyticsEventWithParams(((TellerActions)((w00)this.holder).c).activity, "approve_ft_phone_after_using_free_ticket", bundle);
                        break;
                    }
                    return;
                }
                // A declined phone request first notifies the connector's onCancel, then closes
                // the dialog and timer. This alert stays cancelable, unlike the chat one.
                if (telephoneRequest.isDeclined()) {
                    ((TellerActions)((w00)this.holder).c).connector.onCancel();
                    ((BonusDialog)this.first).dismiss();
                    TellerActions.cancelTimer((TellerActions)((w00)this.holder).c);
                    AlertDialog.Builder builder = new AlertDialog.Builder(((TellerActions)((w00)this.holder).c).activity);
                    builder.setMessage("ただいま混みあっています\n時間をおいて改めて\nご依頼ください");
                    builder.setPositiveButton("閉じる", new app.ads.DialogClickListener2(this, 9));
                    if (((TellerActions)((w00)this.holder).c).activity.isFinishing()) break;
                    builder.create().show();
                    break;
                }
                // Still pending: handed on in the same way as a pending chat request.
                TellerActions target = (TellerActions)((w00)this.holder).c;
                long requestId = this.count;
                FortuneTeller teller = (FortuneTeller)this.second;
                BonusDialog callback = (BonusDialog)this.first;
                TellerActions.scheduleDelayedCheck(requestId, (TelephoneStarter)this.third, target, teller, callback);
                break;
            }
        }
    }
    /**
     * Opens the cache on first use from the directory in second and the size in count. The method
     * is synchronized so that concurrent callers share one instance.
     */
    public final synchronized DiskLruCache getDiskCache() throws IOException {
        if (this.holder == null) {
            this.holder = DiskLruCache.open((File)this.second, this.count);
        }
        return (DiskLruCache)this.holder;
    }
    @Override
    public final void put(Key key, CacheWriter writer) {
        // Every Glide key is mapped to a safe string key; the same mapping in get lets both
        // methods find the same entry.
        String safeKey = ((f0.SafeKeyGenerator)this.first).generate(key);
        l3_2 locks = (l3_2)this.third;
        f0.Entry entry;
        // The table lock guards only the lookup and the reference count. Work for different keys
        // can then proceed in parallel while each key's own lock serializes puts to that key.
        synchronized (locks) {
            entry = (f0.Entry)((Map)locks.c).get(safeKey);
            if (entry == null) {
                entry = ((f0.EntryFactory)locks.d_3).obtain();
                ((Map)locks.c).put(safeKey, entry);
            }
            entry.refCount++;
        }
        // The lock is taken after leaving the table block, so a thread waiting on one key never
        // holds the table lock.
        entry.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Log.v("DiskLruCacheWrapper", "Put: Obtained: " + safeKey + " for for Key: " + key);
            }
            AttributeStore editor;
            try {
                DiskLruCache diskCache = this.getDiskCache();
                // An existing entry is kept; put never overwrites cached data.
                if (diskCache.get(safeKey) != null) {
                    return;
                }
                editor = diskCache.edit(safeKey);
                // A null editor means another edit of this key is open. Under the per-key lock
                // that should not occur, so it is treated as an illegal state.
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
                }
                try {
                    File file = editor.getFile();
                    // Only a true result from the encoder commits the edit. A false result leaves
                    // committed unset, and the editor is aborted after the outer try.
                    if (((com.bumptech.glide.load.Encoder)writer.encoder).encode(writer.data, file, (com.bumptech.glide.load.Options)writer.options)) {
                        DiskLruCache.completeEdit((DiskLruCache)editor.holder, editor, true);
                        editor.committed = true;
                    }
                } catch (Throwable e) {
                    // Any failure while writing aborts an uncommitted edit before rethrowing, so
                    // no half-written entry stays open.
                    if (!editor.committed) {
                        try {
                            editor.abort();
                        } catch (IOException ignored) {}
                    }
                    throw e;
                }
                if (editor.committed) {
                    return;
                }
            } catch (IOException e) {
                // IOExceptions from opening, reading or editing the cache are logged at warn level
                // (5) and swallowed, leaving the cache without the entry.
                if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                    Log.w("DiskLruCacheWrapper", "Unable to put to disk cache", e);
                }
                return;
            }
            try {
                editor.abort();
            } catch (IOException ignored) {}
        } finally {
            ((l3_2)this.third).r(safeKey);
        }
    }
    @Override
    public final File get(Key key) {
        // Uses the same key mapping as put. It takes no per-key lock, so it sees only committed
        // entries.
        String safeKey = ((f0.SafeKeyGenerator)this.first).generate(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Log.v("DiskLruCacheWrapper", "Get: Obtained: " + safeKey + " for for Key: " + key);
        }
        try {
            DiskCacheWrapper value = this.getDiskCache().get(safeKey);
            if (value != null) {
                // The returned snapshot keeps its files in third, and only the first file is
                // returned. A miss or an IOException gives null.
                return ((File[])value.third)[0];
            }
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
            }
        }
        return null;
    }
    /**
     * Kind 1 does not open the cache here. The directory and size are kept until getDiskCache
     * first runs.
     */
    public DiskCacheWrapper(File directory, long maxSize) {
        this.kind = 1;
        this.third = new l3_2(6);
        this.second = directory;
        this.count = maxSize;
        this.first = new f0.SafeKeyGenerator();
    }
    /**
     * Only the service is stored; the batch lists and total are set up by addEvent.
     */
    public DiskCacheWrapper(MeasurementService service) {
        this.kind = 3;
        this.holder = service;
    }
    /**
     * The trailing int is ignored; the result equals the five-argument snapshot.
     */
    public DiskCacheWrapper(DiskLruCache cache, String key, long sequence, File[] files, long[] lengths, int flags) {
        this(cache, key, sequence, files, lengths);
        this.kind = 0;
    }
    /**
     * Kind 0 is the entry snapshot that DiskLruCache returns to get and put: key, sequence, one
     * file and one length per value.
     */
    public DiskCacheWrapper(DiskLruCache cache, String key, long sequence, File[] files, long[] lengths) {
        this.kind = 0;
        this.holder = cache;
        this.first = key;
        this.count = sequence;
        this.third = files;
        this.second = lengths;
    }
}

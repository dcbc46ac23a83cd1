/*
 * Implements one multi-purpose callback object whose behaviour is chosen by the mode in b, with d
 * holding the object that mode acts on and c a boolean whose meaning changes from mode to mode.
 * Some modes make it a monitor-based one-shot latch, a builder that seals a SparseBooleanArray, a
 * billing event logger, or a buffer recycler that hands re-entrant calls to a main-thread Handler.
 * The ad-signal callbacks read offline signal rows from a database and then report and clear them,
 * or turn a signals Bundle into ad format and network descriptions for a background task. The
 * fragment modes 11 to 18 and the default branch handle paged list loading: onStart resets loading
 * state, onResult and a apply JSON page results, and startTelephone starts a teller API request.
 */
package com.android.billingclient.api;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.SparseBooleanArray;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.bg;
import com.google.android.gms.internal.ads.dt0;
import com.google.android.gms.internal.ads.e01;
import com.google.android.gms.internal.ads.eb1;
import com.google.android.gms.internal.ads.eg;
import com.google.android.gms.internal.ads.fz;
import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.j40;
import com.google.android.gms.internal.ads.kf;
import com.google.android.gms.internal.ads.kg;
import com.google.android.gms.internal.ads.lg;
import com.google.android.gms.internal.ads.lq0;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.mh0;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.o21;
import com.google.android.gms.internal.ads.qt0;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.rt0;
import com.google.android.gms.internal.ads.s00;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.ug0;
import com.google.android.gms.internal.ads.uz0;
import com.google.android.gms.internal.ads.v21;
import com.google.android.gms.internal.ads.ve;
import com.google.android.gms.internal.ads.w00;
import com.google.android.gms.internal.ads.wa1;
import com.google.android.gms.internal.ads.z10;
import com.google.android.gms.internal.ads.zzcgt;
import com.google.android.gms.internal.play_billing.b3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import adconfig.AdConfig;
import app.ads.AdsLog;
import app.ads.ConfigHolder;
import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.TelephoneStarter;
import app.api.TellerActions;
import destination.UploadDestination;
import app.dialog.AlertDialogBuilder;
import app.dialog.BonusDialog;
import app.dialog.NoticeDialog;
import app.billing.KarteController;
import reporting.ReportWrapper;
import resource.MessageCallback;
import resource.RecyclableBuffer;
import app.net.stream.AbstractStream;
import app.cache.DiskCacheWrapper;
import transform.PoolSizing;
import app.transport.EventLogger;
import app.transport.TransportFactory;
import transportevent.EncodingSpec;
import transportevent.EventPayload;
import app.priority.EventPriority;

import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.fragment.FaqClickListener;
import jp.veltador.dallaren.fragment.FavoriteListFragment;
import jp.veltador.dallaren.fragment.FavoriteTellerNewsFragment;
import jp.veltador.dallaren.fragment.FortuneTellerListFragment;
import jp.veltador.dallaren.fragment.FortuneTellersFragment;
import jp.veltador.dallaren.fragment.FortuneTellersTelephoneFragment;
import jp.veltador.dallaren.fragment.HistoryFragment2;
import jp.veltador.dallaren.fragment.TelephoneHistoryFragment;
import jp.veltador.dallaren.fragment.TellerNewsFragment;

import org.json.JSONObject;

public final class i0_2 implements v21, dt0, TelephoneStarter, CompletionCallback {
    // Selects which behaviour this instance performs.
    public final int b;
    /**
     * Target of the current mode, and its runtime type depends on the constructor used: a
     * SparseBooleanArray for mode 6, a main-looper Handler for other modes built with the int
     * constructor, a uz0 for mode 5, an Integer for mode 8, a transport for mode 0 (null if setup
     * failed), j40.a for mode 2, and any object for the three-argument constructor. Each method
     * casts d to the type it expects, so calling a method from the wrong mode throws
     * ClassCastException.
     */
    public Object d;
    /**
     * Flag with a meaning per mode: the signalled state for the latch methods, the sealed state
     * for h and j, failed setup for i, a re-entry guard for b, and for the fragment modes the
     * choice between replacing and appending list data.
     */
    public boolean c;

    /**
     * Mode 2 with j40.a as its target; c starts false.
     */
    public i0_2() {
        ug0 defaultTarget = j40.a;
        b = 2;
        d = defaultTarget;
    }

    /**
     * Mode 6 gets an empty array for h and j to fill. Any other mode gets a Handler bound to the
     * main looper, so b can post from any thread and delivery still happens on the UI thread.
     */
    public i0_2(int mode) {
        this.b = mode;
        if (mode == 6) {
            d = new SparseBooleanArray();
        } else {
            d = new Handler(Looper.getMainLooper(), new MessageCallback());
        }
    }

    /**
     * Mode 5 keeps a uz0 and a flag that f later passes on unchanged into each o21.
     */
    public i0_2(boolean failed, uz0 target) {
        this.b = 5;
        this.c = failed;
        this.d = target;
    }

    public i0_2(boolean failed, Integer target) {
        this.b = 8;
        this.c = failed;
        this.d = target;
    }

    /**
     * Mode 0 sets up a transport for billing events. Setup can fail, and every Throwable is caught
     * here so that building the logger never crashes the caller.
     */
    public i0_2(Context context) {
        this.b = 0;
        try {
            TransportFactory.initialize(context);
            this.d = TransportFactory.getInstance()
                    .newFactory(UploadDestination.INSTANCE)
                    .getTransport("PLAY_BILLING_LIBRARY", new EncodingSpec("proto"),
                            new PoolSizing(2, 0));
        } catch (Throwable ignored) {
            // When setup fails d stays null; i checks c first, so it never casts the null target.
            this.c = true;
        }
    }

    /**
     * General constructor used by the fragment and signal modes, where the caller chooses the
     * mode, the target and the starting flag.
     */
    public i0_2(int mode, Object target, boolean failed) {
        this.b = mode;
        this.d = target;
        this.c = failed;
    }

    /**
     * Test-and-clear: reports whether the latch was signalled and resets it in one step under the
     * monitor, so two callers can't both see true for a single signal.
     */
    public final synchronized boolean m() {
        boolean result = c;
        c = false;
        return result;
    }

    /**
     * One-shot signal: only the first call since the last reset sets c and returns true; later
     * calls return false without waking anyone. notifyAll wakes every thread blocked in k or g on
     * this instance.
     */
    public final synchronized boolean n() {
        if (c) {
            return false;
        } else {
            c = true;
            notifyAll();
            return true;
        }
    }

    /**
     * Blocks until n has set c, with no way to interrupt it. An interrupt that arrives during wait
     * is recorded and the wait goes on; the interrupt status is restored after c becomes true, so
     * code further up can still see it.
     */
    public final synchronized void k() {
        boolean interrupted = false;

        while (!c) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }

        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Blocks until c is set but, unlike k, lets InterruptedException reach the caller. The loop
     * rechecks c after every wake-up, so a spurious wake-up goes back to waiting.
     */
    public final synchronized void g() throws InterruptedException {
        while (!c) {
            wait();
        }
    }

    /**
     * Adds value as a true key to the mode-6 array. The check is handed !c, which stays true until
     * j has run.
     */
    public final void h(int value) {
        lq0.t0(!c);
        ((SparseBooleanArray) d).append(value, true);
    }

    /**
     * Seals the builder: c becomes true, so later calls to h or j hand false to the same check.
     * The array in d is passed to the a_2 constructor.
     */
    public final com.google.android.gms.internal.ads.a_2 j() {
        lq0.t0(!c);
        c = true;
        return new com.google.android.gms.internal.ads.a_2((SparseBooleanArray) d);
    }

    /**
     * Mode-5 factory: each call creates a new o21 from the stored uz0 and flag plus the executor
     * and callable it is given.
     */
    public final o21 f(Executor executor, Callable callable) {
        return new o21((uz0) d, c, executor, callable);
    }

    /**
     * Mode-0 logging. A failed setup makes every event a logged no-op. Errors thrown by the send
     * are caught and logged too, so a billing call that logs an event never fails because of
     * logging.
     */
    public final void i(b3_2 event) {
        if (c) {
            com.google.android.gms.internal.play_billing.q_2.e("BillingLogger",
                    "Skipping logging since initialization failed.");
            return;
        }
        try {
            EventLogger logger = (EventLogger) d;
            EventPayload payload = new EventPayload(event, EventPriority.DEFAULT);
            logger.send(payload, new ReportWrapper(15));
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.q_2.e("BillingLogger",
                    "logging failed.");
        }
    }

    /**
     * Synchronized recycle with re-entry deferral. When c is already set, or the caller passes
     * flag, the buffer goes to the main Handler as message 1 and is not recycled here.
     */
    public final synchronized void b(RecyclableBuffer buffer, boolean flag) {
        if (c || flag) {
            Handler handler = (Handler) d;
            handler.obtainMessage(1, buffer).sendToTarget();
        } else {
            // c is true only while recycle runs. The monitor is re-entrant, so if recycle calls b
            // again on the same thread, that nested call sees c set and posts the buffer instead
            // of recycling inside a recycle. Threads that did not make the call wait on the
            // monitor.
            c = true;
            buffer.recycle();
            c = false;
        }
    }

    /**
     * Failure callback for the signals task; the error is only logged and goes no further.
     */
    @Override
    public final void p(Throwable throwable) {
        AdsLog.error("Failed to get signals bundle");
    }

    /**
     * Handles the offline signal database; d holds an o_2 whose fields supply the context, session
     * id, config and reporters. It always returns null.
     */
    @Override
    public final Object d(Object signalsDb) {
        o_2 holder = (o_2) this.d;
        // With c set, the whole OfflineUpload.db file is deleted through the holder's context and
        // nothing is read or reported.
        if (this.c) {
            Context context = (Context) holder.d;
            context.deleteDatabase("OfflineUpload.db");
        } else {
            SQLiteDatabase db = (SQLiteDatabase) signalsDb;
            mh uploadFlag = rh.C6;
            // Flag rh.C6 chooses the reporting path: true sends one oa_upload record plus one
            // oa_signals record per stored signal through holder.h; false builds one lg message
            // and a version message and hands them to holder.c.
            if ((Boolean) AdConfig.instance.flags.get(uploadFlag)) {
                qt0 uploadEvent = qt0.b("oa_upload");
                // The values returned by s00.a with selector 0 and with selector 1 become
                // oa_failed_reqs and oa_total_reqs; the false branch reuses the same selectors and
                // also selector 3.
                uploadEvent.a("oa_failed_reqs", String.valueOf(s00.a(db, 0)));
                uploadEvent.a("oa_total_reqs", String.valueOf(s00.a(db, 1)));
                uploadEvent.a("oa_upload_time", String.valueOf(System.currentTimeMillis()));
                uploadEvent.a("oa_last_successful_time", String.valueOf(s00.l(db)));
                // When the config is restricted the session id is sent as an empty string rather
                // than holder.b.
                uploadEvent.a("oa_session_id",
                        ((ConfigHolder) holder.i).isRestricted() ? "" : (String) holder.b);
                ((rt0) holder.h).a(uploadEvent);
                // Signals are read first and then passed to o_2.n with the same database, before
                // one record is built for each signal; an empty list sends only the oa_upload
                // record.
                ArrayList signals = s00.v(db);
                o_2.n(db, signals);
                int size = signals.size();
                for (int i = 0; i < size; i++) {
                    hg signal = (hg) signals.get(i);
                    qt0 signalEvent = qt0.b("oa_signals");
                    signalEvent.a("oa_session_id",
                            ((ConfigHolder) holder.i).isRestricted() ? "" : (String) holder.b);
                    eg network = signal.x();
                    // The network type is w() minus one when u() is true, otherwise the literal
                    // "-1"; for example w() returning 2 gives "1".
                    String networkType = network.u() ? String.valueOf(network.w() - 1) : "-1";
                    eb1 formatList = signal.C();
                    String formats = new e01(formatList).toString();
                    signalEvent.a("oa_sig_ts", String.valueOf(signal.w()));
                    // Several fields subtract one from the getter's result before turning it into
                    // text, so a getter result of 1 is sent as "0".
                    signalEvent.a("oa_sig_status", String.valueOf(signal.O() - 1));
                    signalEvent.a("oa_sig_resp_lat", String.valueOf(signal.v()));
                    signalEvent.a("oa_sig_render_lat", String.valueOf(signal.u()));
                    signalEvent.a("oa_sig_formats", formats);
                    signalEvent.a("oa_sig_nw_type", networkType);
                    signalEvent.a("oa_sig_wifi", String.valueOf(signal.P() - 1));
                    signalEvent.a("oa_sig_airplane", String.valueOf(signal.L() - 1));
                    signalEvent.a("oa_sig_data", String.valueOf(signal.M() - 1));
                    signalEvent.a("oa_sig_nw_resp", String.valueOf(signal.t()));
                    signalEvent.a("oa_sig_offline", String.valueOf(signal.N() - 1));
                    signalEvent.a("oa_sig_nw_state", String.valueOf(signal.B().zza()));
                    // Cell type is added only when t() and u() are both true and w() equals 2, so
                    // other network types carry no oa_sig_cell_type key.
                    if (network.t() && network.u() && network.w() == 2) {
                        signalEvent.a("oa_sig_cell_type", String.valueOf(network.v() - 1));
                    }
                    ((rt0) holder.h).a(signalEvent);
                }
            } else {
                // The same guard comes before each setter on the builder: builder.f() runs only
                // while builder.d is set, and d is then cleared, so only the first setter runs
                // f(). Removing a guard from the setter that would run first changes what reaches
                // f().
                ArrayList signals = s00.v(db);
                wa1 builder = lg.q();
                String packageName = ((Context) holder.d).getPackageName();
                if (builder.d) {
                    builder.f();
                    builder.d = false;
                }
                lg.w((lg) builder.c, packageName);
                String model = Build.MODEL;
                if (builder.d) {
                    builder.f();
                    builder.d = false;
                }
                lg.x((lg) builder.c, model);
                int failedRequests = s00.a(db, 0);
                if (builder.d) {
                    builder.f();
                    builder.d = false;
                }
                lg.t((lg) builder.c, failedRequests);
                if (builder.d) {
                    builder.f();
                    builder.d = false;
                }
                lg.s((lg) builder.c, signals);
                int totalRequests = s00.a(db, 1);
                if (builder.d) {
                    builder.f();
                    builder.d = false;
                }
                lg.u((lg) builder.c, totalRequests);
                int completedRequests = s00.a(db, 3);
                if (builder.d) {
                    builder.f();
                    builder.d = false;
                }
                lg.z((lg) builder.c, completedRequests);
                long currentTimeMillis = System.currentTimeMillis();
                if (builder.d) {
                    builder.f();
                    builder.d = false;
                }
                lg.v((lg) builder.c, currentTimeMillis);
                long lastSuccessfulTime = s00.l(db);
                if (builder.d) {
                    builder.f();
                    builder.d = false;
                }
                lg.y((lg) builder.c, lastSuccessfulTime);
                // The finished message is built before o_2.n runs, and o_2.n still gets the same
                // signals list that went into it.
                lg offlineSignals = (lg) builder.d();
                o_2.n(db, signals);
                ((ve) holder.c).a(new fz(offlineSignals, 17));

                // Second message with version fields from holder.g, built with the same guard
                // pattern and sent to holder.c after the signals message.
                wa1 versionBuilder = tg.q();
                int buddyVersion = ((zzcgt) holder.g).c;
                if (versionBuilder.d) {
                    versionBuilder.f();
                    versionBuilder.d = false;
                }
                tg.s((tg) versionBuilder.c, buddyVersion);
                int clientVersion = ((zzcgt) holder.g).d;
                if (versionBuilder.d) {
                    versionBuilder.f();
                    versionBuilder.d = false;
                }
                tg.t((tg) versionBuilder.c, clientVersion);
                // The f flag of holder.g maps true to 0 and false to 2.
                int clientType = true == ((zzcgt) holder.g).f ? 0 : 2;
                if (versionBuilder.d) {
                    versionBuilder.f();
                    versionBuilder.d = false;
                }
                tg.u((tg) versionBuilder.c, clientType);
                tg versionInfo = (tg) versionBuilder.d();
                ((ve) holder.c).a(new w00(versionInfo, 18));
                ((ve) holder.c).b(10004);
            }
            // Both reporting paths finish by deleting every row of offline_signal_contents and
            // passing the three counter names to s00.E. The same signals can't be read again in
            // the next run, though the delete happens only after reporting has finished without
            // throwing.
            db.delete("offline_signal_contents", null, null);
            s00.E(db, "failed_requests");
            s00.E(db, "total_requests");
            s00.E(db, "completed_requests");
        }
        return null;
    }

    /**
     * Converts a signals Bundle into ad formats and network descriptions and submits an mh0 task
     * to request.c. d must hold an nh0.
     */
    @Override
    public final void c(Object bundleObj) {
        Bundle bundle = (Bundle) bundleObj;
        nh0 request = (nh0) this.d;

        // Restricted config: return at once, with no task submitted and no fields of the request
        // changed.
        if (((ConfigHolder) request.b_3).isRestricted()) {
            return;
        }

        // ad_types may be a List or a String[]; entries that are not String, nulls included, are
        // dropped, and any other value, or a missing key, gives an empty list.
        Object result = bundle.get("ad_types");
        List<String> formats;

        if (result instanceof List) {
            List<?> adTypes = (List<?>) result;
            ArrayList filtered = new ArrayList(adTypes.size());
            for (Object item : adTypes) {
                if (item instanceof String) {
                    filtered.add((String) item);
                }
            }
            formats = Collections.unmodifiableList(filtered);
        } else if (result instanceof String[]) {
            List<?> adTypes = Arrays.asList((String[]) result);
            ArrayList filtered = new ArrayList(adTypes.size());
            for (Object item : adTypes) {
                if (item instanceof String) {
                    filtered.add((String) item);
                }
            }
            formats = Collections.unmodifiableList(filtered);
        } else {
            formats = Collections.emptyList();
        }

        List<kf> adFormats = new ArrayList<kf>();

        // Each name maps to one kf value and unknown names are kept as unspecified; for example
        // ["banner", "video"] gives [BANNER, AD_FORMAT_TYPE_UNSPECIFIED]. The two switches keep
        // one output entry per input name, so the order and count of formats are preserved.
        Iterator<String> iterator = formats.iterator();
        while (iterator.hasNext()) {
            String adType = iterator.next();
            int formatIndex = -1;
            switch (adType) {
                case "banner":
                    formatIndex = 0;
                    break;
                case "interstitial":
                    formatIndex = 1;
                    break;
                case "native":
                    formatIndex = 2;
                    break;
                case "rewarded":
                    formatIndex = 3;
                    break;
            }
            switch (formatIndex) {
                case 0:
                    adFormats.add(kf.BANNER);
                    break;
                case 1:
                    adFormats.add(kf.INTERSTITIAL);
                    break;
                case 2:
                    adFormats.add(kf.NATIVE_APP_INSTALL);
                    break;
                case 3:
                    adFormats.add(kf.REWARD_BASED_VIDEO_AD);
                    break;
                default:
                    adFormats.add(kf.AD_FORMAT_TYPE_UNSPECIFIED);
                    break;
            }
        }

        // A missing active_network_state reads as -1, and any value without an entry in nh0.j
        // falls back to kg.UNSPECIFIED.
        Bundle deviceBundle = s00.b(bundle, "device");
        Bundle networkBundle = s00.b(deviceBundle, "network");
        int activeNetworkState = networkBundle.getInt("active_network_state",
                -1);
        kg networkType = (kg) nh0.j.get(activeNetworkState, kg.UNSPECIFIED);

        bg bgVar = eg.q();
        // A missing cnt reads as -2 and a missing gnt as 0, so a Bundle without these keys takes
        // the non-minus-one branch with connection type 1 and radio type 1.
        int cnt = bundle.getInt("cnt", -2);
        int gnt = bundle.getInt("gnt", 0);
        // cnt of -1 sets request.i to 2 and leaves the eg builder empty; any other value sets
        // request.i to 1 and fills both fields.
        if (cnt == -1) {
            request.i = 2;
        } else {
            int radioType;
            request.i = 1;
            int connectionType;
            // cnt maps 0 to 2, 1 to 3, and every other value, including the -2 default, to 1.
            if (cnt != 0) {
                if (cnt != 1) {
                    connectionType = 1;
                } else {
                    connectionType = 3;
                }
            } else {
                connectionType = 2;
            }

            bgVar.g(connectionType);
            // gnt is grouped by value: 1, 2, 4, 7, 11 and 16 give 2; 13 gives 5; the listed values
            // from 3 to 17 give 3; anything else, including 0, gives 1.
            switch (gnt) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    radioType = 2;
                    break;
                case 13:
                    radioType = 5;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    radioType = 3;
                    break;
                default:
                    radioType = 1;
                    break;
            }

            // The radio setter goes through the same one-time builder.f() guard used in the
            // database method; g is called without it.
            if (bgVar.d) {
                bgVar.f();
                bgVar.d = false;
            }
            eg.y((eg) bgVar.c, radioType);
        }
        eg networkRadio = (eg) bgVar.d();
        z10 z10 = (z10) request.c;
        // The task gets this instance for callbacks such as p, plus the current c and the three
        // derived values.
        mh0 signalsTask = new mh0(this, c, adFormats, networkRadio, networkType);
        z10.e(signalsTask);
    }

    /**
     * Called when a fragment load starts; modes other than 11 to 18 do nothing. Visibility 8 and 0
     * are Android's GONE and VISIBLE.
     */
    @Override
    public final void onStart() {
        switch (b) {
            case 18: {
                TellerNewsFragment tellerNewsFragment = (TellerNewsFragment) d;
                // Modes 18 and 12 schedule a refresh after 300 ms only when c is false; the list
                // modes 11, 13, 14 and 15 always hide the loading view and schedule one after 1000
                // ms.
                if (!c) {
                    tellerNewsFragment.handler.postDelayed(tellerNewsFragment.refreshTask, 300L);
                }
                break;
            }

            case 16: {
                HistoryFragment2 historyFragment = (HistoryFragment2) d;
                HistoryFragment2.updateEmptyState(historyFragment);
                break;
            }

            case 17: {
                TelephoneHistoryFragment telephoneHistoryFragment = (TelephoneHistoryFragment) d;
                telephoneHistoryFragment.loading = false;
                telephoneHistoryFragment.postShowView(telephoneHistoryFragment.footerView);
                TelephoneHistoryFragment.updateEmptyState(telephoneHistoryFragment);
                break;
            }

            case 14: {
                FavoriteListFragment favoriteListFragment = (FavoriteListFragment) d;
                favoriteListFragment.isLoading = false;
                favoriteListFragment.loadingView.setVisibility(8);
                favoriteListFragment.handler.postDelayed(favoriteListFragment.loadTask, 1000L);
                break;
            }

            case 13: {
                FortuneTellerListFragment fortuneTellerListFragment = (FortuneTellerListFragment) d;
                fortuneTellerListFragment.isLoading = false;
                fortuneTellerListFragment.loadingView.setVisibility(8);
                fortuneTellerListFragment.handler.postDelayed(fortuneTellerListFragment.reloadTask, 1000L);
                break;
            }

            case 11: {
                FortuneTellersFragment fortuneTellersFragment = (FortuneTellersFragment) d;
                fortuneTellersFragment.loading = false;
                fortuneTellersFragment.loadingView.setVisibility(8);
                fortuneTellersFragment.handler.postDelayed(fortuneTellersFragment.refreshRunnable, 1000L);
                break;
            }

            case 12: {
                FavoriteTellerNewsFragment favoriteTellerNewsFragment = (FavoriteTellerNewsFragment) d;
                favoriteTellerNewsFragment.loading = false;
                if (!c) {
                    favoriteTellerNewsFragment.handler.postDelayed(favoriteTellerNewsFragment.refreshTask, 300L);
                }
                // An empty item list shows the empty message and hides the list; any items reverse
                // that.
                int itemCount = favoriteTellerNewsFragment.items.size();
                if (itemCount == 0) {
                    favoriteTellerNewsFragment.emptyMessage.setVisibility(0);
                    favoriteTellerNewsFragment.recyclerView.setVisibility(8);
                } else {
                    favoriteTellerNewsFragment.emptyMessage.setVisibility(8);
                    favoriteTellerNewsFragment.recyclerView.setVisibility(0);
                }
                break;
            }

            case 15: {
                FortuneTellersTelephoneFragment fortuneTellersTelephoneFragment = (FortuneTellersTelephoneFragment) d;
                fortuneTellersTelephoneFragment.loading = false;
                fortuneTellersTelephoneFragment.loadingView.setVisibility(8);
                fortuneTellersTelephoneFragment.handler.postDelayed(fortuneTellersTelephoneFragment.reloadTask, 1000L);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Delivers an API result by mode. Modes 11 to 15 and 17 expect a Pair of list and JSON, 16 a
     * JSONObject, 18 an ArrayList, and every other mode a User.
     */
    @Override
    public final void onResult(Object resultObj) {
        switch (b) {
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 17:
                a((Pair) resultObj);
                break;

            case 16: {
                JSONObject json = (JSONObject) resultObj;
                // A missing update_available counts as false, so only an explicit true reloads,
                // passing c on to loadHistories.
                if (json.optBoolean("update_available", false)) {
                    HistoryFragment2 historyFragment = (HistoryFragment2) this.d;
                    historyFragment.loadHistories(this.c);
                } else {
                    HistoryFragment2.updateEmptyState((HistoryFragment2) this.d);
                }
                break;
            }

            case 18: {
                ArrayList items = (ArrayList) resultObj;
                TellerNewsFragment frag = (TellerNewsFragment) this.d;
                FragmentActivity activity = frag.getActivity();
                if (activity != null) {
                    ArrayList tellerItems = frag.items;
                    // With c false the new items replace the list and a refresh is scheduled; with
                    // c true they are appended and nothing is scheduled. A detached fragment has
                    // no activity, so its list is left alone, but the refresh is still posted.
                    if (!this.c) {
                        tellerItems.clear();
                        tellerItems.addAll(items);
                    } else {
                        tellerItems.addAll(items);
                    }
                    frag.adapter.notifyDataSetChanged();
                }
                if (!this.c) {
                    frag.handler.postDelayed(frag.refreshTask, 300L);
                }
                break;
            }

            // Stores the user globally and in the pager adapter, and only notifies the adapter
            // while the activity is alive, so a late result after destroy does not touch its
            // views.
            default: {
                User user = (User) resultObj;
                AbstractStream.setLoginedUser(user);
                KarteController ctrl = (KarteController) this.d;
                ctrl.pagerAdapter.user = user;
                if (!ctrl.activity.isDestroyed()) {
                    ctrl.pagerAdapter.notifyDataSetChanged();
                }
                // With c set, UserProfileEdit is passed to e_2.x; otherwise UserProfileRegist is
                // passed only for a registered user, and an unregistered user gives no call.
                if (this.c) {
                    com.bumptech.glide.e_2.x("UserProfileEdit");
                } else if (user.isRegistered()) {
                    com.bumptech.glide.e_2.x("UserProfileRegist");
                }
                break;
            }
        }
    }

    /**
     * Starts a teller call request: the API task runs on TellerActions.activity and gets back a
     * DiskCacheWrapper that carries this instance, the dialog, the teller, the id and the next
     * starter.
     */
    @Override
    public final void startTelephone(long tellerId, FortuneTeller teller, BonusDialog bonusDialog,
                        TelephoneStarter starter) {
        TellerActions tellerActions = (TellerActions) this.d;
        DiskCacheWrapper callback = new DiskCacheWrapper(
                this, bonusDialog, teller, tellerId, starter, 5
        );
        com.google.android.gms.internal.ads.e_2 requestKey =
                new com.google.android.gms.internal.ads.e_2(tellerId, 23);
        new ApiTask(requestKey, callback, tellerActions.activity, false).execute(new Void[0]);
    }

    /**
     * Applies one page result: pair.first is the new item list and pair.second the page JSON.
     * optBoolean and optLong return false and 0 for missing keys, so an incomplete response ends
     * paging and resets the page value.
     */
    public final void a(Pair pair) {
        switch (b) {
            case 11: {
                FortuneTellersFragment fragment = (FortuneTellersFragment) d;
                fragment.loading = false;
                fragment.favoritesVisible = true;
                fragment.loadingView.setVisibility(8);
                // Loading flags and the loading view are reset before the activity check, so a
                // detached fragment still leaves the loading state; list and view updates need an
                // attached activity.
                if (fragment.getActivity() != null) {
                    // In modes 11, 13, 14 and 15 a set c clears the current data before appending,
                    // so c means start over.
                    if (c) {
                        fragment.tellers.clear();
                        fragment.tellerAdapter.notifyDataSetChanged();
                    }
                    fragment.tellerAdapter.showNewBadge = false;
                    FortuneTellersFragment.addTellers(fragment, (ArrayList) pair.first);
                    fragment.favoriteChatLayout.setVisibility(0);
                    JSONObject json = (JSONObject) pair.second;
                    fragment.pendingFirstLoad = json.optBoolean("next_page");
                    fragment.pageOffset = json.optLong("current_page");
                    // campaign_flg is applied only when present, so a page without it keeps the
                    // previous value.
                    if (json.has("campaign_flg")) {
                        fragment.dataLoaded = json.optBoolean("campaign_flg");
                    }
                    fragment.handler.postDelayed(fragment.refreshRunnable, 1000L);
                }
                return;
            }

            case 12: {
                ArrayList newItems = (ArrayList) pair.first;
                JSONObject json = (JSONObject) pair.second;
                FavoriteTellerNewsFragment fragment = (FavoriteTellerNewsFragment) d;
                fragment.hasItems = json.optBoolean("next_page");
                fragment.loading = false;
                FragmentActivity activity = fragment.getActivity();
                ArrayList items = fragment.items;

                if (activity != null) {
                    // Mode 12 reverses that meaning: c false replaces the items and schedules a
                    // refresh after 300 ms, while c true appends.
                    if (!c) {
                        items.clear();
                        items.addAll(newItems);
                    } else {
                        items.addAll(newItems);
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
                if (!c) {
                    fragment.handler.postDelayed(fragment.refreshTask, 300L);
                }

                // The empty-state check runs even when the fragment is detached, using the current
                // contents of items.
                if (items.size() == 0) {
                    fragment.emptyMessage.setVisibility(0);
                    fragment.recyclerView.setVisibility(8);
                } else {
                    fragment.emptyMessage.setVisibility(8);
                    fragment.recyclerView.setVisibility(0);
                }
                return;
            }

            case 13: {
                FortuneTellerListFragment listFragment = (FortuneTellerListFragment) d;
                listFragment.isLoading = false;
                listFragment.loadingView.setVisibility(8);
                if (listFragment.getActivity() != null) {
                    if (c) {
                        listFragment.items = new ArrayList<>();
                        listFragment.adapter.clear();
                        listFragment.adapter.notifyDataSetChanged();
                    }
                    listFragment.adapter.enableRanking = false;
                    FortuneTellerListFragment.appendItems(listFragment, (ArrayList) pair.first);
                    JSONObject json = (JSONObject) pair.second;
                    listFragment.isFirstPage = json.optBoolean("next_page");
                    listFragment.pageNumber = json.optLong("current_page");
                    listFragment.handler.postDelayed(listFragment.reloadTask, 1000L);
                }
                return;
            }

            case 14: {
                FavoriteListFragment favoriteFragment = (FavoriteListFragment) d;
                favoriteFragment.isLoading = false;
                favoriteFragment.hasBannerHeader = true;
                favoriteFragment.loadingView.setVisibility(8);
                if (favoriteFragment.getActivity() != null) {
                    if (c) {
                        favoriteFragment.tellers = new ArrayList<>();
                        favoriteFragment.adapter.clear();
                        favoriteFragment.adapter.notifyDataSetChanged();
                    }
                    favoriteFragment.adapter.showLoading = false;
                    FavoriteListFragment.appendItems(favoriteFragment, (ArrayList) pair.first);
                    favoriteFragment.bannerHeader.setVisibility(0);
                    JSONObject json = (JSONObject) pair.second;
                    favoriteFragment.hasMore = json.optBoolean("next_page");
                    favoriteFragment.nextOffset = json.optLong("current_page");
                    if (json.has("campaign_flg")) {
                        favoriteFragment.reloadPending = json.optBoolean("campaign_flg");
                    }
                    favoriteFragment.handler.postDelayed(favoriteFragment.loadTask, 1000L);
                }
                return;
            }

            case 15: {
                FortuneTellersTelephoneFragment fg = (FortuneTellersTelephoneFragment) this.d;
                fg.loading = false;
                fg.telephoneShown = true;
                fg.loadingView.setVisibility(8);
                if (fg.getActivity() != null) {
                    if (c) {
                        fg.tellers = new ArrayList<>();
                        fg.adapter.clear();
                        fg.adapter.notifyDataSetChanged();
                    }
                    fg.adapter.enableRanking = false;
                    FortuneTellersTelephoneFragment.addTellers(fg, (ArrayList) pair.first);
                    fg.telephoneView.setVisibility(0);
                    JSONObject json = (JSONObject) pair.second;
                    fg.hasMore = json.optBoolean("next_page");
                    fg.page = json.optLong("current_page");
                    if (json.has("campaign_flg")) {
                        fg.dataLoaded = json.optBoolean("campaign_flg");
                    }
                    fg.handler.postDelayed(fg.reloadTask, 1000L);
                }
                return;
            }

            // Mode 17 and any other mode not listed above: the telephone history list.
            default: {
                TelephoneHistoryFragment fragment = (TelephoneHistoryFragment) this.d;
                FragmentActivity activity = fragment.getActivity();
                ArrayList items = (ArrayList) pair.first;
                JSONObject json = (JSONObject) pair.second;
                fragment.canLoadMore = json.optBoolean("next_page");
                fragment.loading = false;
                if (activity != null) {
                    // c false replaces the adapter items and tells TopPagerActivity the history
                    // has loaded; c true appends a further page without that notice.
                    if (!c) {
                        fragment.adapter.setItems(items);
                        if (activity instanceof TopPagerActivity) {
                            TopPagerActivity tpActivity = (TopPagerActivity) activity;
                            tpActivity.onHistoryLoaded();
                        }
                    } else {
                        fragment.adapter.addItems(items);
                    }
                    fragment.postShowView(fragment.footerView);

                    boolean error = json.optBoolean("error");
                    boolean statusError = json.optBoolean("status_error");
                    // error together with status_error opens the two-button FAQ dialog; error
                    // alone opens the single-button notice. Each kind first dismisses and drops
                    // any earlier dialog of that kind, so at most one of each is shown.
                    if (error && statusError) {
                        Dialog statusDialog = fragment.pendingCallback;
                        if (statusDialog != null) {
                            if (statusDialog.isShowing()) {
                                fragment.pendingCallback.dismiss();
                            }
                            fragment.pendingCallback = null;
                        }
                        fragment.pendingCallback = new AlertDialogBuilder(
                                1, activity,
                                new FaqClickListener(this, activity, 0),
                                new FaqClickListener(this, activity, 1)
                        );
                        // Dialogs are shown only while the activity is not finishing; the new
                        // dialog is still kept in the fragment field.
                        if (!activity.isFinishing()) {
                            fragment.pendingCallback.show();
                        }
                    }
                    if (error && !statusError) {
                        Dialog noticeDialog = fragment.scrollListener;
                        if (noticeDialog != null) {
                            if (noticeDialog.isShowing()) {
                                fragment.scrollListener.dismiss();
                            }
                            fragment.scrollListener = null;
                        }
                        fragment.scrollListener = new NoticeDialog(
                                0, activity,
                                new FaqClickListener(this, activity, 2)
                        );
                        if (!activity.isFinishing()) {
                            fragment.scrollListener.show();
                        }
                    }
                }

                // Runs whether or not an activity was attached, so the empty view matches the
                // adapter after every result.
                TelephoneHistoryFragment.updateEmptyState(fragment);
                return;
            }
        }
    }
}

/*
 * Runs many unrelated callbacks and helpers from one object: taskType picks the behaviour, and the
 * untyped payload and context slots hold whatever the chosen constructor stored. Its roles include
 * reacting to a load balancer's subchannel state changes, fetching an image URI over HTTP under a
 * cache policy, sending API results and completion events to history and favourite-teller
 * fragments, and saving an installation record as JSON in the app's files directory. It also maps
 * flat list positions onto expandable groups and builds header lists and field descriptors. Each
 * method casts payload and context to the types its own constructor stored, so calling it on an
 * instance built for another role throws ClassCastException or reads unrelated data.
 */
package app.lock;

import app.chat.ui.FortuneTellerAdapter;
import ads.ContinuationCallable;
import app.ads.DialogClickListener2;
import annotation.FieldTag;
import annotation.FieldTagValue;
import app.api.ApiRequest2;
import app.api.CompletionCallback;
import app.api.HttpHelper;
import app.api.TellerActions;
import app.api.UnreadCounts;
import balancer.RoundRobinBalancer;
import balancer.StateRef;
import app.billing.ProfileUpdate;
import app.billing.UserPrefs;
import core.AppInstance;
import descriptor.FieldDescriptor;
import app.dialog.DialogDismissListener;
import encoding.AddressGroup;
import encoding.AnalyticsTracker;
import encoding.Attributes;
import encoding.ConnectivityState;
import encoding.ConnectivityStateInfo;
import encoding.ScheduledTask;
import encoding.SubchannelStateListener;
import urls.UrlBuilder;
import expandable.ListPosition;
import app.http.HeaderBuilder;
import installation.InstallationEntry;
import installations.RegistrationStatus;
import io.DataSource;
import message.ActionButton;
import message.ImageData;
import app.message.MessageAction;
import app.net.ApiRequest;
import app.support.AppHelpers;
import tasks.IntentLauncher;
import app.util.Checks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.internal.ads.w00;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.RecommendationFlowAfterChatEndActivity;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.UserReadHistoryModel;
import jp.veltador.dallaren.fragment.BookmarkHistoriesFragment;
import jp.veltador.dallaren.fragment.FavoriteTellersFragment;
import jp.veltador.dallaren.fragment.FortuneTellingHistoriesFragment;
import jp.veltador.dallaren.fragment.HistoryFragment2;
import jp.veltador.dallaren.fragment.RegisterType;
import jp.veltador.dallaren.fragment.SearchMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared implementation of several callbacks; taskType selects which behaviour applies.
 */
public final class MultiTask implements SuccessContinuation, ObjectConstructor, com.squareup.picasso.j_2, SubchannelStateListener, CompletionCallback, ApiRequest2 {
    /**
     * Selects the branch taken in onResult, onStart, deliverResult, bindReadHistory, construct and
     * showResultDialog; values 18 to 28 pick a fragment or dialog target, while the lower values
     * are fixed by the dedicated constructors.
     */
    public int taskType;
    /**
     * Its type depends on the role: a call client, a cached installation File, a group list, a
     * message string, a Boolean page flag read by cases 24, 25 and 27, a search query, UserPrefs,
     * an Activity, or one of a counter pair.
     */
    public Object payload;
    /**
     * Usually the object acted on: a balancer, fragment, AppInstance, expanded-flags array, header
     * list, scheduled future, request id, or the other counter of a pair.
     */
    public Object context;

    /**
     * Stores only taskType; the factory argument is not kept, so payload and context stay null
     * until assigned directly.
     */
    public MultiTask(int taskType, IntentFilterFactory factory) { this.taskType = taskType; }

    /**
     * Applies a connectivity change of the subchannel held in payload to the round-robin balancer
     * held in context.
     */
    @Override
    public final void onSubchannelState(ConnectivityStateInfo stateInfo) {
        RoundRobinBalancer balancer = (RoundRobinBalancer) this.context;
        AnalyticsTracker subchannel = (AnalyticsTracker) this.payload;
        HashMap subchannels = balancer.subchannels;
        AddressGroup addressGroup = subchannel.getAddresses();
        // The key is rebuilt from the addresses with EMPTY attributes, and the update goes ahead
        // only if the map still holds this exact subchannel instance, so events from a subchannel
        // that is no longer in the map are ignored.
        AddressGroup key = new AddressGroup(addressGroup.addresses, Attributes.EMPTY);
        if (subchannels.get(key) == subchannel) {
            ConnectivityState state = stateInfo.state;
            ConnectivityState transientFailure = ConnectivityState.TRANSIENT_FAILURE;
            // A failing or idle subchannel makes the balancer's helper resolve names again.
            if (state == transientFailure || state == ConnectivityState.IDLE) {
                balancer.helper.refreshNameResolution();
            }
            ConnectivityState idle = ConnectivityState.IDLE;
            ConnectivityState newState = stateInfo.state;
            // An idle subchannel is asked to connect again at once.
            if (newState == idle) {
                subchannel.requestConnection();
            }
            // The reference holds the last state recorded for this subchannel, which the check
            // below compares against.
            StateRef stateRef = RoundRobinBalancer.getStateInfoRef(subchannel);
            ConnectivityState connecting = ConnectivityState.CONNECTING;
            // A failing subchannel stays reported as failed until it becomes ready again.
            if (((ConnectivityStateInfo) stateRef.value).state.equals(transientFailure) && (newState.equals(connecting) || newState.equals(idle))) {
                return;
            }
            // Otherwise the new state is stored and the balancer recomputes its overall state; for
            // example, stored TRANSIENT_FAILURE followed by READY reaches here, while
            // TRANSIENT_FAILURE followed by IDLE returned above.
            stateRef.value = stateInfo;
            balancer.updateBalancingState();
        }
    }

    /**
     * Fetches the resource at uri with one synchronous HTTP call whose Cache-Control comes from
     * the network policy flags. It returns an IntentLauncher built from the body's c() value, a
     * buffered body source and a from-cache flag.
     */
    @Override
    public final IntentLauncher b(Uri uri, int networkPolicy) throws Downloader.ResponseException, ProtocolException {
        String urlString;
        boolean cached = true;
        okhttp3.r_2 url = null;
        okhttp3.d cacheControl;
        // A zero policy sends no Cache-Control at all. An offline-only policy uses the preset
        // okhttp3.d.m. Any other policy sets the builder's flag a when disk-cache reads are not
        // allowed and flag b when disk-cache writes are not allowed.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = okhttp3.d.m;
            } else {
                okhttp3.c_2 cacheBuilder = new okhttp3.c_2();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    cacheBuilder.a = true;
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    cacheBuilder.b = true;
                }
                cacheControl = new okhttp3.d(cacheBuilder);
            }
        } else {
            cacheControl = null;
        }
        ApiRequest requestBuilder = new ApiRequest(15);
        urlString = uri.toString();
        if (urlString == null) {
            throw new NullPointerException("url == null");
        }
        if (urlString.regionMatches(true, 0, "ws:", 0, 3)) {
            urlString = "http:" + urlString.substring(3);
        } else if (urlString.regionMatches(true, 0, "wss:", 0, 4)) {
            urlString = "https:" + urlString.substring(4);
        }
        UrlBuilder urlBuilder = new UrlBuilder();
        // A string that does not parse leaves url null and is rejected below with an
        // IllegalArgumentException that includes the string.
        if (urlBuilder.parse(null, urlString) == okhttp3.q_2.SUCCESS) {
            url = urlBuilder.build();
        }
        if (url == null) {
            throw new IllegalArgumentException("unexpected url: ".concat(urlString));
        }
        requestBuilder.tertiary = url;
        if (cacheControl != null) {
            String cacheHeader = cacheControl.toString();
            // An empty rendered cache control removes every existing Cache-Control header instead
            // of adding an empty one.
            if (cacheHeader.isEmpty()) {
                ((HeaderBuilder) requestBuilder.secondary).removeAll("Cache-Control");
            } else {
                requestBuilder.addHeader("Cache-Control", cacheHeader);
            }
        }
        // payload must be the client stored by the type 11 constructor.
        okhttp3.e_2 callFactory = (okhttp3.e_2) this.payload;
        okhttp3.x_2 request = requestBuilder.buildRequest();
        okhttp3.u_2 client = (okhttp3.u_2) callFactory;
        okhttp3.w_2 call = new okhttp3.w_2(client, request);
        // A call can run only once; the flag is tested and set under the call's own lock, so a
        // second execute throws IllegalStateException.
        synchronized (call) {
            if (call.b) {
                throw new IllegalStateException("Already Executed");
            }
            call.b = true;
        }
        okhttp3.z_2 response;
        try {
            // c is called on client.b before the request runs. d is called after it finishes, and
            // the catch block also calls d before rethrowing, so the pair is completed whether or
            // not the request throws.
            client.b.c(call);
            response = new com.android.billingclient.api.f_2(call, 0, request, false).a(request);
        } catch (Throwable e) {
            call.a.b.d(call);
            throw e;
        }
        client.b.d(call);
        int code = response.d;
        // Any status of 300 or more closes the body and throws ResponseException; for example,
        // status 404 yields a message that starts with "404 ", and 3xx responses that reach here
        // also count as failures.
        if (code >= 300) {
            response.i.close();
            throw new Downloader.ResponseException(code + " " + response.f, networkPolicy, code);
        }
        // The response counts as served from cache only when its field k is non-null.
        boolean fromCache = response.k == null ? false : cached;
        okhttp3.a0_2 body = response.i;
        DataSource source = body.e().buffer();
        return new IntentLauncher(body.c(), source, fromCache);
    }

    /**
     * Sends a successful result on by taskType. Types 18, 20, 21 and 26 copy read-history flags,
     * 22 and 23 show a dialog, and 25 fills the favourite-teller list. All other types, including
     * 24, 27 and 28, go to deliverResult with a Pair of item list and metadata JSON.
     */
    @Override
    public final void onResult(Object obj) {
        switch (this.taskType) {
            case 18:
                bindReadHistory((UserReadHistoryModel) obj);
                return;
            case 23:
                showResultDialog((JSONObject) obj);
                return;
            case 20:
                bindReadHistory((UserReadHistoryModel) obj);
                return;
            case 21:
                bindReadHistory((UserReadHistoryModel) obj);
                return;
            case 22:
                showResultDialog((JSONObject) obj);
                return;
            case 24:
                deliverResult((Pair) obj);
                return;
            case 25:
                ArrayList tellers = (ArrayList) obj;
                FavoriteTellersFragment fragment = (FavoriteTellersFragment) this.context;
                // These two flags are updated even when the fragment is no longer attached to an
                // activity.
                fragment.loading = false;
                fragment.cacheReady = true;
                if (fragment.getActivity() != null) {
                    ((FavoriteTellersFragment) this.context).tellers = tellers;
                    // When the Boolean in payload is false, the adapter is emptied and refilled
                    // from the loaded list; when it is true, only the tellers field is replaced
                    // and the adapter is not changed here.
                    boolean booleanValue = ((Boolean) this.payload).booleanValue();
                    if (!booleanValue) {
                        ((FavoriteTellersFragment) this.context).tellerAdapter.clear();
                        ((FavoriteTellersFragment) this.context).tellerAdapter.notifyDataSetChanged();
                        FavoriteTellersFragment current = (FavoriteTellersFragment) this.context;
                        FortuneTellerAdapter adapter = current.tellerAdapter;
                        ArrayList loadedTellers = current.tellers;
                        adapter.items.addAll(loadedTellers);
                        adapter.notifyDataSetChanged();
                        ((FavoriteTellersFragment) this.context).tellerAdapter.notifyDataSetChanged();
                    }
                    ((FavoriteTellersFragment) this.context).bannerHeader.setVisibility(View.VISIBLE);
                    ((FavoriteTellersFragment) this.context).footerView.setVisibility(View.GONE);
                    ((FavoriteTellersFragment) this.context).updateEmptyView();
                    // The header is shown, the footer hidden and the empty view recomputed after
                    // the list change, then the fragment's delayedTask is posted one second later;
                    // onStart posts the same task for type 25.
                    FavoriteTellersFragment refreshed = (FavoriteTellersFragment) this.context;
                    refreshed.handler.postDelayed(refreshed.delayedTask, 1000L);
                    return;
                }
                return;
            case 26:
                bindReadHistory((UserReadHistoryModel) obj);
                return;
            case 27:
                deliverResult((Pair) obj);
                return;
            case 28:
                deliverResult((Pair) obj);
                return;
            default:
                deliverResult((Pair) obj);
                return;
        }
    }

    /**
     * Builds the installation file path once, using double-checked locking on this, and caches the
     * File in payload; for example, persistence key "k1" gives PersistedInstallation.k1.json in
     * the app's files directory.
     */
    public final File getInstallationFile() {
        if ((File) this.payload == null) {
            synchronized (this) {
                if ((File) this.payload == null) {
                    AppInstance app = (AppInstance) this.context;
                    // Checked before the app's context is read.
                    app.checkNotDeleted();
                    this.payload = new File(app.applicationContext.getFilesDir(), "PersistedInstallation." + ((AppInstance) this.context).getPersistenceKey() + ".json");
                }
            }
        }
        return (File) this.payload;
    }

    /**
     * Reads the whole installation file in 16 KiB chunks, parses it as JSON and maps its keys onto
     * an InstallationEntry, using defaults for any key that is absent.
     */
    public final InstallationEntry loadInstallation() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject jSONObject;
        try {
            try (FileInputStream inputStream = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = inputStream.read(buffer, 0, 16384);
                    if (read < 0) {
                        // read returns a negative value only at end of stream; the collected bytes
                        // are then decoded with the default charset and parsed.
                        jSONObject = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            // A missing or unreadable file yields an empty entry.
            jSONObject = new JSONObject();
        }
        // Absent keys give a null fid, null tokens and a null error, zero times and the
        // ATTEMPT_MIGRATION status, so a missing file produces an entry in that status with
        // nothing else set.
        String fid = jSONObject.optString("Fid", null);
        RegistrationStatus defaultStatus = RegistrationStatus.ATTEMPT_MIGRATION;
        int status = jSONObject.optInt("Status", defaultStatus.ordinal());
        String authToken = jSONObject.optString("AuthToken", null);
        String refreshToken = jSONObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L);
        String fisError = jSONObject.optString("FisError", null);
        int unset = InstallationEntry.UNSET;
        com.android.billingclient.api.o_2 builder = new com.android.billingclient.api.o_2(11);
        // Defaults are set on the builder first and then overwritten by the parsed values.
        builder.h = 0L;
        builder.m(defaultStatus);
        builder.g = 0L;
        builder.b = fid;
        // Status is stored as an ordinal, so it depends on the constant order of
        // RegistrationStatus; a stored number outside values() throws
        // ArrayIndexOutOfBoundsException here.
        builder.m(RegistrationStatus.values()[status]);
        builder.c = authToken;
        builder.d = refreshToken;
        builder.h = tokenCreationEpochInSecs;
        builder.g = expiresInSecs;
        builder.i = fisError;
        return builder.k();
    }

    /**
     * Serializes the entry to JSON using the same keys loadInstallation reads. The JSON goes to a
     * temp file in the files directory, which is then renamed over the installation file, so the
     * target is replaced by a fully written file rather than written in place.
     */
    public final void saveInstallation(InstallationEntry entry) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", entry.fid);
            jSONObject.put("Status", entry.registrationStatus.ordinal());
            jSONObject.put("AuthToken", entry.authToken);
            jSONObject.put("RefreshToken", entry.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", entry.expiresInSecs);
            jSONObject.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) this.context;
            app.checkNotDeleted();
            File file = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                // A failed write deletes the partly written temp file before the exception moves
                // on.
                file.delete();
                throw e;
            }
            // Reaching the installation file path through getInstallationFile also caches that
            // path in payload if it was not cached yet.
            if (!file.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Runs the per-type completion work. Type 24 clears loading, dismisses the dialog and
     * refreshes the empty state. Type 25 hides the footer and posts the delayed task. Type 27
     * clears search focus, refreshes the empty state and dismisses the dialog. The default clears
     * search focus on a HistoryFragment2, and the remaining listed types do nothing.
     */
    @Override
    public final void onStart() {
        switch (this.taskType) {
            case 18:
            case 20:
            case 21:
            case 22:
            case 23:
                return;
            case 24:
                BookmarkHistoriesFragment bookmarkHistoriesFragment = (BookmarkHistoriesFragment) this.context;
                bookmarkHistoriesFragment.isLoading = false;
                bookmarkHistoriesFragment.dismissLoadingDialog();
                BookmarkHistoriesFragment.updateEmptyState((BookmarkHistoriesFragment) this.context);
                return;
            case 25:
                FavoriteTellersFragment favoriteTellersFragment = (FavoriteTellersFragment) this.context;
                favoriteTellersFragment.loading = false;
                favoriteTellersFragment.footerView.setVisibility(View.GONE);
                FavoriteTellersFragment refreshed = (FavoriteTellersFragment) this.context;
                refreshed.handler.postDelayed(refreshed.delayedTask, 1000L);
                return;
            case 26:
            case 28:
                return;
            case 27:
                SearchView searchView = ((FortuneTellingHistoriesFragment) this.context).searchView;
                if (searchView != null) {
                    searchView.clearFocus();
                }
                FortuneTellingHistoriesFragment.updateEmptyState((FortuneTellingHistoriesFragment) this.context);
                ((FortuneTellingHistoriesFragment) this.context).dismissLoadingDialog();
                return;
            default:
                ((HistoryFragment2) this.context).searchView.clearFocus();
                return;
        }
    }

    /**
     * Continues a Boolean task result by running a ContinuationCallable, tagged 7 and holding this
     * and the Boolean, through the remoteConfigManager of the ApiClient in context; the Task it
     * returns becomes the continuation's result.
     */
    @Override
    public final Task then(Object obj) {
        final Boolean bool = (Boolean) obj;
        return ((ApiClient) this.context).remoteConfigManager.call(new ContinuationCallable(this, bool, 7));
    }

    /**
     * Installation-file role: only the AppInstance is needed up front, and payload later caches
     * the File.
     */
    public MultiTask(AppInstance app) {
        this.taskType = 7;
        this.context = app;
    }

    /**
     * Role for the HTTP fetch in b: payload holds the client that b casts to okhttp3.u_2.
     */
    public MultiTask(okhttp3.u_2 client) {
        this.taskType = 11;
        this.payload = client;
        this.context = null;
    }

    /**
     * The flags argument is not used; this builds the same type 14 instance as the two-argument
     * form.
     */
    public MultiTask(ScheduledTask task, ScheduledFuture<?> scheduledFuture, int flags) {
        this(task, scheduledFuture);
    }

    /**
     * The argument is not used; the cast to Object picks the (int, Object) constructor, which
     * gives type 16 an AtomicLong pair for resetCounters.
     */
    public MultiTask(Object obj) {
        this(16, (Object) null);
    }

    /**
     * Expandable-list role: payload is the group list and context a same-length array of expanded
     * flags, which resolveGroupPosition and getItemCountForGroup read.
     */
    public MultiTask(ArrayList groups) {
        this.taskType = 12;
        this.payload = groups;
        // Tracks which groups are expanded; all start collapsed.
        this.context = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            ((boolean[]) this.context)[i] = false;
        }
    }

    /**
     * The flags argument is not used; this delegates to the type 10 constructor.
     */
    public MultiTask(int size, int flags) {
        this(size);
    }

    /**
     * Allocates a byte array of the given size into context and wraps its full range, offset 0 to
     * size, in a com.google.protobuf.o_2 stored in payload.
     */
    public MultiTask(int size) {
        this.taskType = 10;
        byte[] bytes = new byte[size];
        this.context = bytes;
        Logger logger = com.google.protobuf.q_2.d;
        this.payload = new com.google.protobuf.o_2(bytes, 0, size);
    }

    /**
     * The message in payload is what construct's default branch puts into the JsonIOException it
     * throws.
     */
    public MultiTask(String message) {
        this.taskType = 3;
        this.context = null;
        this.payload = message;
    }

    /**
     * Pairs a task with its future for cancelWork; a null future fails checkNotNull with the name
     * "future".
     */
    public MultiTask(ScheduledTask task, ScheduledFuture<?> scheduledFuture) {
        this.taskType = 14;
        this.payload = task;
        Checks.checkNotNull(scheduledFuture, "future");
        this.context = scheduledFuture;
    }

    /**
     * Holds the JSON body and the id that execute uses to build the update path.
     */
    public MultiTask(JSONObject body, String id) {
        this.taskType = 19;
        this.context = id;
        this.payload = body;
    }

    public MultiTask() {
        // A bare null second argument resolves to the (int, IntentFilterFactory) constructor, the
        // more specific overload, so only taskType 4 is set and no counters are created.
        this(4, null);
    }

    /**
     * Turns a flat row index into a group header or child position. Each group takes one header
     * row plus its item rows when expanded. For example, with group A expanded with two items and
     * group B collapsed, flat 0 is A's header, 1 and 2 are A's children 0 and 1, 3 is B's header,
     * and 4 runs past the end and throws.
     */
    public final ListPosition resolveGroupPosition(int flatPosition) {
        int remaining = flatPosition;
        for (int group = 0; group < ((List) this.payload).size(); group++) {
            int itemCountForGroup = getItemCountForGroup(group);
            // Zero left means this group's header: kind 2, child index -1.
            if (remaining == 0) {
                return ListPosition.obtain(2, group, -1, flatPosition);
            }
            // Fewer remaining rows than the group occupies means a child; one is subtracted to
            // skip the header row.
            if (remaining < itemCountForGroup) {
                return ListPosition.obtain(1, group, remaining - 1, flatPosition);
            }
            remaining -= itemCountForGroup;
        }
        throw new RuntimeException("Unknown state");
    }

    /**
     * An expanded group occupies its item count plus one header row; a collapsed group occupies
     * only its header row.
     */
    public final int getItemCountForGroup(int group) {
        boolean[] expanded = (boolean[]) this.context;
        if (expanded[group]) {
            return ((ExpandableGroup) ((List) this.payload).get(group)).getItemCount() + 1;
        }
        return 1;
    }

    /**
     * payload is read as the text and context as the button.
     */
    public final MessageAction createImageData() {
        return new MessageAction((String) this.payload, (ActionButton) this.context);
    }

    /**
     * Needs a non-empty image URL in payload; null or "" throws IllegalArgumentException, and the
     * Bitmap in context may be any value.
     */
    public final ImageData createBitmapData() {
        if (!TextUtils.isEmpty((String) this.payload)) {
            return new ImageData((Bitmap) this.context, (String) this.payload);
        }
        throw new IllegalArgumentException("ImageData model must have an imageUrl");
    }

    /**
     * Applies a Pair whose first element is the item list and whose second is metadata JSON to the
     * fragment chosen by taskType.
     */
    public final void deliverResult(Pair pair) {
        switch (this.taskType) {
            case 24:
                BookmarkHistoriesFragment bookmarkHistoriesFragment = (BookmarkHistoriesFragment) this.context;
                SearchMode normalMode = SearchMode.NORMAL;
                int defaultValue = BookmarkHistoriesFragment.DEFAULT_VALUE;
                ArrayList bookmarks = (ArrayList) pair.first;
                JSONObject bookmarkMeta = (JSONObject) pair.second;
                // Items are added only while the fragment is attached. The loading reset, dialog
                // dismissal and empty-state refresh after this block run either way.
                if (((BookmarkHistoriesFragment) this.context).getActivity() != null) {
                    if (((Boolean) this.payload).booleanValue()) {
                        ((BookmarkHistoriesFragment) this.context).adapter.addItems(bookmarks);
                        ProfileUpdate profileUpdate = new ProfileUpdate();
                        // An absent review_writable key sends an empty string to the profile
                        // update.
                        profileUpdate.mailEvaluation = bookmarkMeta.optString("review_writable", "");
                        profileUpdate.toRequest().syncUserProfileToRepro();
                    } else {
                        ((BookmarkHistoriesFragment) this.context).adapter.addItems(bookmarks);
                        ProfileUpdate profileUpdate = new ProfileUpdate();
                        profileUpdate.mailEvaluation = bookmarkMeta.optString("review_writable", "");
                        profileUpdate.toRequest().syncUserProfileToRepro();
                    }
                }
                ((BookmarkHistoriesFragment) this.context).isLoading = false;
                ((BookmarkHistoriesFragment) this.context).dismissLoadingDialog();
                BookmarkHistoriesFragment.updateEmptyState((BookmarkHistoriesFragment) this.context);
                return;
            case 27:
                SearchView searchView = ((FortuneTellingHistoriesFragment) this.context).searchView;
                if (searchView != null) {
                    searchView.clearFocus();
                }
                ((FortuneTellingHistoriesFragment) this.context).mode = SearchMode.NORMAL;
                ArrayList histories = (ArrayList) pair.first;
                JSONObject historyMeta = (JSONObject) pair.second;
                if (((FortuneTellingHistoriesFragment) this.context).getActivity() != null) {
                    // When the metadata sets the first-chat bonus flag, the recommendation flow
                    // opens with segment type 3 for users who have not registered and 2 for
                    // everyone else.
                    if (historyMeta.optBoolean("flag_first_chat_bonus", false)) {
                        if (IxrerexApp.instance.appModule.getRegisterType() == RegisterType.NOT_REGISTER) {
                            Intent intent = new Intent(((FortuneTellingHistoriesFragment) this.context).getActivity(), RecommendationFlowAfterChatEndActivity.class);
                            intent.putExtra("EXTRA_SEGMENT_TYPE", 3);
                            ((FortuneTellingHistoriesFragment) this.context).startActivity(intent);
                        } else {
                            Intent intent = new Intent(((FortuneTellingHistoriesFragment) this.context).getActivity(), RecommendationFlowAfterChatEndActivity.class);
                            intent.putExtra("EXTRA_SEGMENT_TYPE", 2);
                            ((FortuneTellingHistoriesFragment) this.context).startActivity(intent);
                        }
                    }
                    // Only when the Boolean in payload is false are the list, as Gson JSON, and
                    // the metadata string stored in default shared preferences; commit writes them
                    // synchronously.
                    if (!((Boolean) this.payload).booleanValue()) {
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(((FortuneTellingHistoriesFragment) this.context).getActivity()).edit();
                        edit.putString("fortune-telling-histories-array", UnreadCounts.createGson().build().toJson(histories));
                        edit.putString("fortune-telling-histories-meta", historyMeta.toString());
                        edit.commit();
                    }
                    ((FortuneTellingHistoriesFragment) this.context).adapter.setItems(histories);
                    ((FortuneTellingHistoriesFragment) this.context).updateTapjoyLevel(histories.size() - 1);
                    // A hosting TopPagerActivity is told after the adapter has been given the new
                    // list.
                    if (((FortuneTellingHistoriesFragment) this.context).getActivity() instanceof TopPagerActivity) {
                        ((TopPagerActivity) ((FortuneTellingHistoriesFragment) this.context).getActivity()).onHistoriesUpdated();
                    }
                }
                // Runs even when the fragment is detached, so the empty state and loading dialog
                // are always settled.
                FortuneTellingHistoriesFragment.updateEmptyState((FortuneTellingHistoriesFragment) this.context);
                ((FortuneTellingHistoriesFragment) this.context).dismissLoadingDialog();
                return;
            case 28:
                ((HistoryFragment2) ((w00) ((CrossProcessLock) this.context).extra).c).searchView.clearFocus();
                // The target fragment is reached through the CrossProcessLock's extra field, cast
                // to w00, and its field c. Search mode and the query from payload are set before
                // the attachment check.
                Object fragment = ((w00) ((CrossProcessLock) this.context).extra).c;
                ((HistoryFragment2) fragment).mode = SearchMode.SEARCH;
                ((HistoryFragment2) fragment).query = (String) this.payload;
                ArrayList results = (ArrayList) pair.first;
                JSONObject resultMeta = (JSONObject) pair.second;
                if (((HistoryFragment2) fragment).getActivity() != null) {
                    // No results clear the adapter and show emptyResultTv; otherwise the adapter
                    // gets the results and the label is hidden. A missing label view is skipped.
                    if (results.size() == 0) {
                        ((HistoryFragment2) ((w00) ((CrossProcessLock) this.context).extra).c).adapter.clearItems();
                        TextView textView = (TextView) ((HistoryFragment2) ((w00) ((CrossProcessLock) this.context).extra).c).getView().findViewById(R.id.emptyResultTv);
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((HistoryFragment2) ((w00) ((CrossProcessLock) this.context).extra).c).adapter.setItems(results);
                        TextView textView = (TextView) ((HistoryFragment2) ((w00) ((CrossProcessLock) this.context).extra).c).getView().findViewById(R.id.emptyResultTv);
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            // Same search handling as type 28, with the HistoryFragment2 held directly in context.
            default:
                ((HistoryFragment2) this.context).searchView.clearFocus();
                HistoryFragment2 historyFragment = (HistoryFragment2) this.context;
                historyFragment.mode = SearchMode.SEARCH;
                historyFragment.query = (String) this.payload;
                ArrayList searchResults = (ArrayList) pair.first;
                JSONObject searchMeta = (JSONObject) pair.second;
                if (((HistoryFragment2) this.context).getActivity() != null) {
                    if (searchResults.size() != 0) {
                        ((HistoryFragment2) this.context).adapter.setItems(searchResults);
                        TextView textView = (TextView) ((HistoryFragment2) this.context).getView().findViewById(R.id.emptyResultTv);
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    ((HistoryFragment2) this.context).adapter.clearItems();
                    TextView textView = (TextView) ((HistoryFragment2) this.context).getView().findViewById(R.id.emptyResultTv);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Copies the overlay, balloon and menu-badge flags from the read history into the UserPrefs in
     * payload; every branch makes the same three calls.
     */
    public final void bindReadHistory(UserReadHistoryModel userReadHistoryModel) {
        switch (this.taskType) {
            case 18:
                ((UserPrefs) this.payload).setShowHistoryOverlay(userReadHistoryModel.isOverlayShown());
                ((UserPrefs) this.payload).setShowHistoryBalloon(userReadHistoryModel.isBalloonShown());
                ((UserPrefs) this.payload).setShowHistoryMenuBadge(userReadHistoryModel.isMenuBadgeShown());
                return;
            case 19:
            default:
                ((UserPrefs) this.payload).setShowHistoryOverlay(userReadHistoryModel.isOverlayShown());
                ((UserPrefs) this.payload).setShowHistoryBalloon(userReadHistoryModel.isBalloonShown());
                ((UserPrefs) this.payload).setShowHistoryMenuBadge(userReadHistoryModel.isMenuBadgeShown());
                return;
            case 20:
                ((UserPrefs) this.payload).setShowHistoryOverlay(userReadHistoryModel.isOverlayShown());
                ((UserPrefs) this.payload).setShowHistoryBalloon(userReadHistoryModel.isBalloonShown());
                ((UserPrefs) this.payload).setShowHistoryMenuBadge(userReadHistoryModel.isMenuBadgeShown());
                return;
            case 21:
                ((UserPrefs) this.payload).setShowHistoryOverlay(userReadHistoryModel.isOverlayShown());
                ((UserPrefs) this.payload).setShowHistoryBalloon(userReadHistoryModel.isBalloonShown());
                ((UserPrefs) this.payload).setShowHistoryMenuBadge(userReadHistoryModel.isMenuBadgeShown());
                return;
        }
    }

    /**
     * Posts the JSON body in payload to a path built from "user_partner_infos/", the id in context
     * and "/update". It returns the response only when its "ok" field is true; a missing or false
     * "ok" throws IxrerexException.
     */
    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        String path = String.format(Locale.ROOT, IntentFilterFactory.appendAndBuild(new StringBuilder("user_partner_infos/"), (String) this.context, "/update"));
        JSONObject response = HttpHelper.postJson((JSONObject) this.payload, path);
        if (response.optBoolean("ok")) {
            return response;
        }
        throw new IxrerexException("@todo");
    }

    /**
     * Type 8 allocates an instance of the Class in payload through UnsafeAllocator, so no
     * constructor runs and fields keep their zero defaults. Any failure is wrapped in a
     * RuntimeException naming the class. Every other type throws JsonIOException carrying the
     * payload string.
     */
    @Override
    public final Object construct() {
        switch (this.taskType) {
            case 8:
                try {
                    return UnsafeAllocator.INSTANCE.newInstance((Class) this.payload);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + this.payload + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                throw new JsonIOException((String) this.payload);
        }
    }

    /**
     * Creates the map in context on first use and stores the value under FieldTag.class, so a
     * second call replaces the first value.
     */
    public final void putComponent(FieldTagValue tagValue) {
        if (((Map) this.context) == null) {
            this.context = new HashMap();
        }
        ((Map) this.context).put(FieldTag.class, tagValue);
    }

    /**
     * Copies the map into an unmodifiable snapshot, or uses an empty map when none exists, so
     * later putComponent calls do not change a descriptor already built.
     */
    public final FieldDescriptor buildRequestParams() {
        Map map = (Map) this.context == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.context));
        return new FieldDescriptor((String) this.payload, map);
    }

    /**
     * The name must be non-empty and the value non-null, and every character of both must lie from
     * 0x20 to 0x7E; a tab, for example, is rejected. Validation runs before the value is trimmed.
     */
    public final void addHeader(String name, String value) {
        com.android.billingclient.api.n_2 headers = (com.android.billingclient.api.n_2) this.context;
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        int index = 0;
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            if (charAt <= '\u001f' || charAt >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i), name));
            }
        }
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        int valueLength = value.length();
        for (int i = 0; i < valueLength; i++) {
            char charAt = value.charAt(i);
            if (charAt <= '\u001f' || charAt >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(charAt), Integer.valueOf(i), value));
            }
        }
        // Replace any existing values for this header name.
        while (true) {
            // The list alternates names and values, so index steps by two. Removing a match and
            // stepping back two re-examines the entry that shifted into place. For example,
            // ["Accept","a","accept","b"] plus ("ACCEPT","c") ends as ["ACCEPT","c"].
            ArrayList namesAndValues = headers.a;
            if (index < namesAndValues.size()) {
                if (name.equalsIgnoreCase((String) namesAndValues.get(index))) {
                    namesAndValues.remove(index);
                    namesAndValues.remove(index);
                    index -= 2;
                }
                index += 2;
            } else {
                namesAndValues.add(name);
                namesAndValues.add(value.trim());
                return;
            }
        }
    }

    /**
     * Marks the task cancelled before cancelling its future; passing false does not interrupt a
     * run already in progress.
     */
    public final void cancelWork() {
        ((ScheduledTask) this.payload).cancelled = true;
        ((ScheduledFuture) this.context).cancel(false);
    }

    /**
     * Zeroes both AtomicLong counters of a type 16 instance; the two sets are separate, so a
     * concurrent reader can see one reset and the other not.
     */
    public final void resetCounters() {
        ((AtomicLong) this.payload).set(0L);
        ((AtomicLong) this.context).set(0L);
    }

    /**
     * Type 2 leaves both slots null. Type 15 puts a com.android.billingclient.api.n_2 in context,
     * the type addHeader casts context to. Type 16 creates an AtomicLong pair, and every other
     * type an AtomicInteger pair.
     */
    public MultiTask(int taskType, Object argument) {
        this.taskType = taskType;
        if (taskType != 2) {
            if (taskType != 15) {
                if (taskType != 16) {
                    this.payload = new AtomicInteger();
                    this.context = new AtomicInteger();
                } else {
                    this.payload = new AtomicLong();
                    this.context = new AtomicLong();
                }
            } else {
                this.context = new com.android.billingclient.api.n_2(2);
            }
        }
    }

    /**
     * General form for roles whose target and data come from the caller, such as fragments with a
     * Boolean flag or UserPrefs.
     */
    public MultiTask(int taskType, Object context, Object payload) {
        this.taskType = taskType;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Type 22 shows the request-complete dialog only while the activity has focus and is not
     * finishing, logging the event with the teller's id first. Every other type needs a live
     * Activity in payload and shows the points dialog.
     */
    public final void showResultDialog(JSONObject jSONObject) {
        switch (this.taskType) {
            case 22:
                if (((TellerActions) this.context).activity.hasWindowFocus() && !((TellerActions) this.context).activity.isFinishing()) {
                    Activity activity = ((TellerActions) this.context).activity;
                    AppHelpers.logRewardEvent(((FortuneTeller) this.payload).getId(), activity, "approve_request_ft_chat");

                    new AlertDialog.Builder(((TellerActions) this.context).activity)
                            .setTitle("リクエストが完了しました。")
                            .setMessage("※予約ではないので必ず受け付ける訳ではありません。\n※リクエストは朝5時にリセットされます。")
                            .setPositiveButton(R.string.CLOSE, new DialogClickListener2(this, 6))
                            .show();
                    return;
                }
                return;
            default:
                if (!((Activity) this.payload).isFinishing() && !((Activity) this.payload).isDestroyed()) {
                    String points = "";
                    // A missing, zero or negative point_amount leaves the number empty, so the
                    // title is only the suffix; 50 gives "50ptを獲得しました".
                    int pointAmount = jSONObject.has("point_amount") ? jSONObject.optInt("point_amount") : 0;
                    StringBuilder title = new StringBuilder();
                    if (pointAmount > 0) {
                        points = String.valueOf(pointAmount);
                    }

                    title.append(points);

                    title.append("ptを獲得しました");
                    new AlertDialog.Builder((Activity) this.payload)
                            .setTitle(title.toString())
                            .setPositiveButton("OK", null)
                            .setOnDismissListener(new DialogDismissListener(this, 0))
                            .show();
                    return;
                }
                return;
        }
    }
}

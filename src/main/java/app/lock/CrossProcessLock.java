/*
 * Bundles many unrelated roles into one class, chosen per instance by the kind number that each
 * constructor sets. The generic value and extra fields hold that role's objects, and every method
 * casts them to what its role expects. The roles are: a file lock shared across processes; a
 * builder of check values over a finite field; a logger for HTTP/2 frames; a JSON POST request;
 * callbacks that fill history, news and purchase lists; and the expand and collapse logic of a
 * grouped list. Calling a method meant for another kind fails with a ClassCastException, so each
 * caller must keep to the methods of the kind it built.
 */
package app.lock;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequest2;
import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.HistoryRequest;
import app.api.HttpHelper;

import app.chat.ui.HistoryAdapter;
import app.chat.ui.MessageAdapter;
import app.chat.ui.MissionAdapter;
import app.chat.ui.NewsAdapter;

import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import dialog.DailyFortuneDialogFragment;
import expandable.ListPosition;

import j$.util.DesugarCollections;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import jp.veltador.dallaren.MissionActivity;
import jp.veltador.dallaren.MissionLoadCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.UserReadHistoryModel;
import jp.veltador.dallaren.fragment.BonusPointHistoryFragment;
import jp.veltador.dallaren.fragment.BookmarkHistoriesFragment;
import jp.veltador.dallaren.fragment.CallbackDispatcher;
import jp.veltador.dallaren.fragment.MenuItemClickListener;
import jp.veltador.dallaren.fragment.FortuneTellerMenuFragment;
import jp.veltador.dallaren.fragment.FortuneTellingHistoriesFragment;
import jp.veltador.dallaren.fragment.GiftPointHistoryFragment;
import jp.veltador.dallaren.fragment.HistoryFragment2;
import jp.veltador.dallaren.fragment.NewsListFragment;
import jp.veltador.dallaren.fragment.NewsReadListener;
import jp.veltador.dallaren.fragment.PointPurchaseFragment;
import jp.veltador.dallaren.fragment.PurchaseHistoryFragment;
import jp.veltador.dallaren.fragment.SearchCallback;
import jp.veltador.dallaren.fragment.SearchMode;
import jp.veltador.dallaren.fragment.TelephoneHistoryFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.encoding.s0_2;

import app.billing.PurchaseUtil;
import app.billing.UserPrefs;

/**
 * One class for all roles, so a role's state lives only in kind, value and extra. Most methods
 * switch on kind, or assume the kind their constructor set: 6 for the lock, 8 for the field
 * arithmetic, 12 for the frame logger and 16 for the JSON request.
 */
public final class CrossProcessLock implements s0_2, ApiRequest2, CompletionCallback {

    /**
     * Blocks until this process holds an exclusive lock on a file in the app's private files
     * directory, so any process of the app using the same file waits its turn. On success it
     * returns a kind 6 instance whose value is the channel and whose extra is the lock; the caller
     * must later call releaseLock. On failure it returns null, so callers must check for null
     * before using the result.
     */
    public static CrossProcessLock acquireFileLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            // Any process with the same files directory opens this same path, which is why the
            // lock works across processes.
            final File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // FileChannel.lock waits until no other process holds the lock. If this JVM already
            // holds an overlapping lock on the file, it throws OverlappingFileLockException
            // instead, which the catch below handles.
            lock = channel.lock();

            // The success path returns from inside the try, so the cleanup after the catch runs
            // only when something failed.
            return new CrossProcessLock(6, channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // Error is caught as well, so even a runtime failure inside the JVM ends in a null
            // result rather than a crash.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }
        // Frees whatever was obtained before the failure, lock first and then channel, so a failed
        // attempt does not leave the file locked or a descriptor open.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException e1) {
                // Ignore exception, there is nothing we can do here.
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e2) {
                // Ignore exception, there is nothing we can do here.
            }
        }
        // Null means no lock is held; the caller decides whether to go on without one.
        return null;
    }

    /**
     * Only for instances made by acquireFileLock, where extra is the FileLock and value is the
     * FileChannel.
     */
    public final void releaseLock() {
        // The lock is released before its channel is closed. Both calls share one try, so if
        // release throws, close is not attempted and the error is only logged.
        try {
            ((FileLock) this.extra).release();
            ((FileChannel) this.value).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    // Selects which of the roles below this instance plays.
    public int kind;
    /**
     * What this holds depends on kind: the lock's channel, a logger, a field, a user-preferences
     * object, a search keyword, an append flag, a view and so on.
     */
    public Object value;
    /**
     * The second role object, paired with value: the FileLock, a log Level, a cache list, request
     * JSON, or the fragment or adapter a callback updates.
     */
    public Object extra;

    /**
     * Kind 1 with both role fields left null.
     */
    public CrossProcessLock() {
        this.kind = 1;
    }

    public CrossProcessLock(int kind) {
        this.kind = kind;
    }

    /**
     * Sets all three fields in one step; acquireFileLock uses it with kind 6 and the constructor
     * with an HTTP client and cache uses it with kind 29.
     */
    public CrossProcessLock(int kind, Object value, Object extra) {
        this.kind = kind;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Same as the constructor above, but it takes extra before value and the kind last.
     */
    public CrossProcessLock(Object extra, Object value, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.value = value;
    }

    /**
     * The argument is not stored; the instance only gets kind 11.
     */
    public CrossProcessLock(Object a) {
        this(11);
    }

    /**
     * The int argument is ignored; it builds the same kind 13 instance as the one-argument
     * constructor.
     */
    public CrossProcessLock(CallbackHolder client, int a) {
        this(client);
    }

    /**
     * Kind 13: value takes the holder's value, and toString prints it as the request url.
     */
    public CrossProcessLock(CallbackHolder client) {
        this.kind = 13;
        this.value = (w8.a_2) client.value;
        com.android.billingclient.api.n_2 billing = (com.android.billingclient.api.n_2) client.extra;
        // The holder's extra is not kept directly but wrapped with a second argument of 0.
        this.extra = new v1_2(billing, 0);
    }

    /**
     * Stores d in the extra object's d field every time, but passes it on to the wrapped value
     * only while that object's c flag is false. The stored value is therefore kept even when
     * forwarding is suppressed.
     */
    @Override
    public final void a(s8.t d) {
        ((z8.m_2) this.extra).d = d;
        // Forwarding depends on the flag as it stands at the moment of this call.
        if (!((z8.m_2) this.extra).c) {
            ((s0_2) this.value).a(d);
        }
    }

    /**
     * Creates an empty file whose name is value inside the directory held in the c field of the
     * object in extra.
     */
    public final void createMarker() {
        try {
            final e6.b fileStore = (e6.b) this.extra;
            final String markerName = (String) this.value;
            // File.createNewFile returns false without throwing when the file already exists, so
            // repeated calls are harmless.
            new File((File) fileStore.c, markerName).createNewFile();
        } catch (IOException e) {
            // An IOException is logged together with the marker name and not rethrown, so callers
            // cannot tell that creation failed.
            p1.a_2.t_2.e("Error creating marker: " + (String) this.value, e);
        }
    }

    /**
     * Sends the kind 16 JSON body held in extra, which already carries the usage field set by the
     * constructor, to the user_partner_infos/create endpoint.
     */
    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        // Anything other than ok true in the reply becomes a IxrerexException.
        final JSONObject json = HttpHelper.postJson((JSONObject) this.extra, "user_partner_infos/create");
        // optBoolean returns false when ok is missing or not a boolean, so a reply without the
        // field counts as a failure.
        if (json.optBoolean("ok")) {
            return json;
        } else {
            throw new IxrerexException("@todo");
        }
    }

    /**
     * The paged kinds expect a Pair of (list, JSON) and go to onLoaded. Kinds 23 and 24 expect a
     * JSONObject. Kind 17 copies the three history flags.
     */
    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 17:
                // Kind 17 copies the three flags straight into the preferences object held in
                // value.
                final UserReadHistoryModel model = (UserReadHistoryModel) result;
                ((UserPrefs) this.value).setShowHistoryMenuBadge(model.isMenuBadgeShown());
                ((UserPrefs) this.value).setShowHistoryOverlay(model.isOverlayShown());
                ((UserPrefs) this.value).setShowHistoryBalloon(model.isBalloonShown());
                return;
            case 18:
                final Pair p18 = (Pair) result;
                this.onLoaded(p18);
                return;
            case 19:
                final Pair p19 = (Pair) result;
                this.onLoaded(p19);
                return;
            case 20:
                Pair p20 = (Pair) result;
                this.onLoaded(p20);
                return;
            case 21:
                Pair p21 = (Pair) result;
                this.onLoaded(p21);
                return;
            case 22:
                final Pair p22 = (Pair) result;
                this.onLoaded(p22);
                return;
            case 23:
                final JSONObject j23 = (JSONObject) result;
                this.onResponse(j23);
                return;
            case 24:
                final JSONObject j24 = (JSONObject) result;
                this.onResponse(j24);
                return;
            case 25:
                final Pair p25 = (Pair) result;
                this.onLoaded(p25);
                return;
            case 26:
                // Kind 26 collects every product's uid and hands the list to the purchase helper
                // in value. An empty product list still calls restore, with an empty list.
                final ArrayList<AndroidProduct> list26 = (ArrayList<AndroidProduct>) result;
                final ArrayList skuList = new ArrayList();
                for (AndroidProduct product : list26) {
                    skuList.add(product.getProductUid());
                }
                // The dispatcher wraps this instance with 11, so the outcome of restore comes back
                // through it.
                final CallbackDispatcher callable = new CallbackDispatcher(this, 11);
                final PurchaseUtil purchaseHelper = (PurchaseUtil) this.value;
                purchaseHelper.restore(skuList, callable);
                return;
            case 27:
                final Pair p27 = (Pair) result;
                this.onLoaded(p27);
                return;
            // Every kind not listed, including 28, is treated as a paged Pair and handled by
            // onLoaded's default branch.
            default:
                final Pair p_def = (Pair) result;
                this.onLoaded(p_def);
        }
    }

    /**
     * Runs a kind-specific reset. The paged kinds clear the fragment's loading flag and show its
     * footer; the search kinds drop focus from the search box.
     */
    @Override
    public final void onStart() {
        switch (this.kind) {
            case 17:
                break;
            // Kind 18 ends with break rather than return, but no code follows the switch, so the
            // effect is the same.
            case 18: {
                final BonusPointHistoryFragment fragment = (BonusPointHistoryFragment) this.extra;
                fragment.loading = false;
                fragment.postShowView(fragment.footerView);
                break;
            }
            case 19:
                ((BookmarkHistoriesFragment) this.extra).searchView.clearFocus();
                return;
            case 20:
                ((FortuneTellingHistoriesFragment) this.extra).searchView.clearFocus();
                return;
            // After resetting the gift-point fragment, kind 22 falls into case 21's return. Kind
            // 21 itself does nothing here.
            case 22: {
                final GiftPointHistoryFragment fragment = (GiftPointHistoryFragment) this.extra;
                fragment.loading = false;
                fragment.postShowView(fragment.footerView);
            }
            // falls through
            case 21:
                return;
            // Kind 23 reloads the history list without appending, through the fragment held in
            // extra's c field.
            case 23:
                ((HistoryFragment2) ((w00) this.extra).c).loadHistories(false);
                return;
            case 24:
                ((CardView) this.value).setEnabled(true);
                return;
            case 25: {
                final NewsListFragment fragment = (NewsListFragment) this.extra;
                fragment.loading = false;
                fragment.postShowView(fragment.footerView);
                return;
            }
            // Kind 26 tells the purchase fragment in extra to update.
            case 26:
                PointPurchaseFragment.notifyUpdate((PointPurchaseFragment) this.extra);
                return;
            case 27: {
                final PurchaseHistoryFragment fragment = (PurchaseHistoryFragment) this.extra;
                fragment.isLoading = false;
                fragment.postShowView(fragment.footerView);
                return;
            }
            // The default branch expects a TelephoneHistoryFragment in extra; any other kind
            // arriving here would fail the cast.
            default:
                ((TelephoneHistoryFragment) this.extra).searchView.clearFocus();
                return;
        }
    }

    /**
     * A teller's picture in the message list (value) opens the teller that its adapter (extra)
     * was given. With no teller id the view keeps whatever listener it had.
     */
    public final void bindClick() {
        // The listener is set only when the adapter's unreadCount is above zero; otherwise the
        // image's current listener stays in place.
        if (((MessageAdapter) this.extra).unreadCount > 0) {
            ((ImageView) this.value).setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 5));
        }
    }

    /**
     * Returns a three-way answer. It gives null when the event is not a released back key, so the
     * caller can treat it as unhandled. It gives TRUE after running the listener in extra on the
     * view group in value, and FALSE when no listener is set.
     */
    public final Boolean handleBackKey(KeyEvent event) {
        // Only ACTION_UP counts, so one press of the back key triggers the listener once and not
        // twice.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.extra != null) {
                ((View.OnClickListener) this.extra).onClick((ViewGroup) this.value);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // Null, not FALSE, marks an event this method does not handle at all.
        return null;
    }

    /**
     * Builds a short text form of a frame payload for the log, capped at 64 bytes. For a 100-byte
     * buffer it decodes the first 64 bytes as UTF-8 and adds "..."; a buffer of 64 bytes or fewer
     * is decoded whole.
     */
    public static String bodyPreview(final okio.Buffer buffer) {
        final long j = buffer.size();
        // In this branch readByteString consumes the buffer, so the caller must pass a buffer it
        // no longer needs, as logGoAway does with its fresh copy.
        if (j <= 64L) {
            return buffer.readByteString().utf8();
        }
        // Past the check above, j is always over 64, so size is 64. Okio's snapshot copies those
        // bytes without consuming the buffer.
        final int size = (int) Math.min(j, 64L);
        final okio.ByteString h = size == 0 ? okio.ByteString.EMPTY : buffer.snapshot(size);
        // The trailing ellipsis shows that the payload was cut off.
        return new StringBuilder().append(h.utf8()).append("...").toString();
    }

    /**
     * Fills the last twoS entries of received with check values computed from the leading entries.
     * The first l = received.length - twoS entries are the data and are left unchanged. For
     * example, with 20 entries and twoS 6, entries 0 to 13 are read and entries 14 to 19 are
     * overwritten.
     */
    public final void decode(int twoS, int[] received) {
        // Zero check slots, or no data slots, are rejected before any arithmetic.
        if (twoS == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // l is the count of data entries, read from the front of received.
        int l = received.length - twoS;
        if (l <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // extra caches one product per degree, with index i holding the product for degree i. It
        // is extended only when the cache does not yet reach twoS, so later calls with the same or
        // a smaller twoS reuse earlier work.
        if (twoS >= ((List) this.extra).size()) {
            final List cachedGenerators = (List) this.extra;
            c8.b lastGenerator = (c8.b) cachedGenerators.get(cachedGenerators.size() - 1);
            // Each pass builds the next entry by multiplying the last cached one by a two-term
            // factor. The loop runs from the current cache size up to twoS, so after it, index
            // twoS exists.
            for (int d = ((List) this.extra).size(); d <= twoS; d++) {
                final int[] factorCoefficients = new int[2];
                factorCoefficients[0] = 1;
                final c8.a_2 field = (c8.a_2) this.value;
                // The factor's second coefficient is an entry of the field's a table at index d -
                // 1 + f, which makes each factor differ by degree.
                factorCoefficients[1] = field.a[d - 1 + field.f];
                final c8.b factor = new c8.b(field, factorCoefficients);
                final c8.a_2 lastField = lastGenerator.a;
                if (!lastField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                // Multiplies the two coefficient arrays term by term. Products come from the
                // field's a(x, y), and sums are XOR, so each product index i + k collects every
                // pair whose indices add up to it.
                if (!lastGenerator.b() && !factor.b()) {
                    final int[] left = lastGenerator.b;
                    final int leftLength = left.length;
                    final int[] right = factor.b;
                    final int rightLength = right.length;
                    // A product of arrays with lengths m and n has m + n - 1 coefficients. For
                    // example, lengths 3 and 2 give 4.
                    final int[] product = new int[leftLength + rightLength - 1];
                    for (int i = 0; i < leftLength; i++) {
                        final int leftCoefficient = left[i];
                        for (int k = 0; k < rightLength; k++) {
                            final int index = i + k;
                            // The field's a(x, y) forms each term's product, and XOR with the
                            // running value adds it in.
                            product[index] = lastField.a(leftCoefficient, right[k]) ^ product[index];
                        }
                    }
                    lastGenerator = new c8.b(lastField, product);
                } else {
                    // When either side reports b() as true, the result is the field's c value, the
                    // same object the division below starts its quotient from.
                    lastGenerator = lastField.c;
                }
                ((List) this.extra).add(lastGenerator);
            }
        }
        // The cached product for twoS divides the data part below.
        final c8.b generator = (c8.b) ((List) this.extra).get(twoS);
        final int[] array = new int[l];
        System.arraycopy(received, 0, array, 0, l);
        // Only the first l entries form the dividend. The result of c(twoS, 1) is divided by the
        // cached product, and the remainder becomes the check values.
        c8.b remainder = new c8.b((c8.a_2) this.value, array).c(twoS, 1);
        final c8.a_2 generatorField = generator.a;
        final c8.a_2 field2 = remainder.a;
        if (!field2.equals(generatorField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A divisor for which b() is true cannot divide and is rejected.
        if (generator.b()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        final int[] generatorCoefficients = generator.b;
        final int generatorDegree = generatorCoefficients.length - 1;
        // Because the index is length - 1 - degree, which is 0, the lead coefficient is read from
        // index 0. Coefficients are therefore stored highest degree first.
        final int leadTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leadTerm == 0) {
            throw new ArithmeticException();
        }
        // The lead coefficient's inverse is looked up once through the field's a and b tables and
        // reused on every pass of the loop.
        final int inverseLeadTerm = field2.a[field2.d - field2.b[leadTerm] - 1];
        c8.b quotient;
        final c8.b zero = quotient = field2.c;
        int[] b2;
        // Long division: each pass removes the remainder's leading term. The loop stops once the
        // remainder's degree falls below the divisor's, or once b() reports it done.
        while (true) {
            b2 = remainder.b;
            // Degree equals array length minus one, so this compares degrees.
            if (b2.length - 1 < generatorCoefficients.length - 1 || remainder.b()) {
                break;
            }
            int degreeDifference = b2.length - 1 - (generatorCoefficients.length - 1);
            final int remainderDegree = b2.length - 1;
            final int[] current = remainder.b;
            // The scale factor is the remainder's leading coefficient times the inverse of the
            // divisor's lead, so subtracting the scaled divisor clears that leading term.
            final int scale = field2.a(current[current.length - 1 - remainderDegree], inverseLeadTerm);
            final c8.b term = generator.c(degreeDifference, scale);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            c8.b monomial;
            // With a scale of zero the quotient gains nothing, so the zero object is added.
            if (scale == 0) {
                monomial = zero;
            } else {
                degreeDifference++;
                final int[] monomialCoefficients = new int[degreeDifference];
                monomialCoefficients[0] = scale;
                monomial = new c8.b(field2, monomialCoefficients);
            }
            // The quotient is tracked as it goes, but only the remainder is written back into
            // received.
            quotient = quotient.a(monomial);
            remainder = remainder.a(term);
        }
        // A remainder shorter than twoS is padded with leading zeros. For example, with twoS 10
        // and a remainder of length 7, entries l to l+2 become 0 and the remainder fills l+3 to
        // l+9.
        final int padding = twoS - b2.length;
        for (int i = 0; i < padding; i++) {
            received[l + i] = 0;
        }
        // The remainder's highest-degree coefficient comes first, so it lands right after the
        // padding.
        System.arraycopy(b2, 0, received, l + padding, b2.length);
    }

    /**
     * Kind 12 only: logs one DATA frame line at the level in extra. It does all its work only when
     * the logger in value accepts that level, so a silent logger costs no string building.
     */
    public final void logData(final u8.r_2 direction, final int streamId, final okio.Buffer buffer, final int byteCount, final boolean endStream) {
        // Checking the level first also keeps bodyPreview from running and consuming the buffer
        // when nothing is logged.
        if (this.isLoggable2()) {
            ((Logger) this.value).log((Level) this.extra, new StringBuilder().append(direction).append(" DATA: streamId=").append(streamId).append(" endStream=").append(endStream).append(" length=").append(byteCount).append(" bytes=").append(bodyPreview(buffer)).toString());
        }
    }

    /**
     * The debug payload is copied into a fresh Buffer before the preview, so bodyPreview consumes
     * the copy and not the caller's data.
     */
    public final void logGoAway(final u8.r_2 direction, final int lastStreamId, final io.grpc.okhttp.internal.framed.ErrorCode errorCode, final okio.ByteString debugData) {
        if (this.isLoggable2()) {
            final Logger logger = (Logger) this.value;
            final Level level = (Level) this.extra;
            final String directionText = String.valueOf(direction);
            final String errorText = String.valueOf(errorCode);
            final int length = debugData.size();
            // The length logged is the full payload size, even though the preview shows at most 64
            // bytes.
            final okio.Buffer buffer = new okio.Buffer();
            buffer.write(debugData);
            logger.log(level, new StringBuilder().append(directionText).append(" GO_AWAY: lastStreamId=").append(lastStreamId).append(" errorCode=").append(errorText).append(" length=").append(length).append(" bytes=").append(bodyPreview(buffer)).toString());
        }
    }

    /**
     * The ack field is always printed as false here, whatever the frame carried.
     */
    public final void logPing(final u8.r_2 direction, final long bytes) {
        if (this.isLoggable2()) {
            ((Logger) this.value).log((Level) this.extra, new StringBuilder().append(direction).append(" PING: ack=").append(false).append(" bytes=").append(bytes).toString());
        }
    }

    /**
     * Logs a stream reset with its stream id and error code.
     */
    public final void logRstStream(final u8.r_2 direction, final int streamId, final io.grpc.okhttp.internal.framed.ErrorCode errorCode) {
        if (this.isLoggable2()) {
            ((Logger) this.value).log((Level) this.extra, new StringBuilder().append(direction).append(" RST_STREAM: streamId=").append(streamId).append(" errorCode=").append(errorCode).toString());
        }
    }

    /**
     * Lists only the settings that are actually set, with their values, in the enum's declared
     * order. Settings that were not set are left out rather than printed as zero.
     */
    public final void logSettings(final u8.r_2 direction, final io.grpc.okhttp.internal.framed.Settings settings) {
        if (this.isLoggable2()) {
            final Logger logger = (Logger) this.value;
            final Level level = (Level) this.extra;
            final StringBuilder append = new StringBuilder().append(direction).append(" SETTINGS: ack=").append(false).append(" settings=");
            // EnumMap keeps keys in declaration order, so the logged text is stable between runs.
            final EnumMap<u8.s, Integer> value = new EnumMap<>(u8.s.class);
            for (final u8.s s : u8.s.values()) {
                if (settings.isSet(s.getBit())) {
                    value.put(s, Integer.valueOf(settings.get(s.getBit())));
                }
            }
            logger.log(level, append.append(value.toString()).toString());
        }
    }

    /**
     * Logs a flow-control window increment for a stream.
     */
    public final void logWindowUpdate(final u8.r_2 direction, final int streamId, final long windowSizeIncrement) {
        if (this.isLoggable2()) {
            ((Logger) this.value).log((Level) this.extra, new StringBuilder().append(direction).append(" WINDOW_UPDATE: streamId=").append(streamId).append(" windowSizeIncrement=").append(windowSizeIncrement).toString());
        }
    }

    /**
     * Marks the group as expanded and, when an adapter is attached in value, reports the change at
     * its flat position. It then collapses every other expanded group header, so only one group
     * stays open. extra holds the list model, with expansion flags in its context field and groups
     * in its payload field.
     */
    public final void onGroupExpanded(final ListPosition group) {
        final MultiTask expandableList = (MultiTask) this.extra;
        ((boolean[]) expandableList.context)[group.groupIndex] = true;
        // Without an adapter only the flag changes, and no view updates are sent.
        final Object listener = this.value;
        if (listener != null) {
            final int a = group.groupIndex;
            int l = 0;
            // The group header's flat position is the sum of the item counts of all earlier
            // groups. For example, earlier groups counting 3 and 2 place the header at 5 and its
            // first child at 6.
            for (int i = 0; i < a; ++i) {
                l += expandableList.getItemCountForGroup(i);
            }
            // c is the flat position of the first child, one past the header.
            final int c = l + 1;
            final int c2 = ((ExpandableGroup) ((List) expandableList.payload).get(group.groupIndex)).getItemCount();
            final MissionAdapter q = (MissionAdapter) listener;
            final int groupFlatPos = c - 1;
            // The header itself changes, for example in how it draws its open state, and the
            // children are inserted right after it.
            q.notifyItemChanged(groupFlatPos);
            if (c2 > 0) {
                q.notifyItemRangeInserted(c, c2);
            }
            final MissionLoadCallback l2 = q.callback;
            // When the first child is the adapter's last position, the activity's list scrolls to
            // the end so the new children can be seen.
            if (l2 != null && c == q.getItemCount() - 1) {
                final MissionActivity activity = l2.activity;
                activity.recyclerView.scrollToPosition(activity.missions.size());
            }
            // Walks positions from last to first. Collapsing a group removes only rows after its
            // header, which have already been visited, so the positions still to be checked do not
            // shift.
            for (int j2 = q.getItemCount(), k = j2 - 1; k >= 0; --k) {
                // Type 2 rows are the headers checked here, and the newly expanded one is skipped.
                if (k <= q.getItemCount() && k != groupFlatPos && q.getItemViewType(k) == 2) {
                    final CrossProcessLock tag = q.lock;
                    final ListPosition i2 = ((MultiTask) tag.extra).resolveGroupPosition(k);
                    if (((boolean[]) ((MultiTask) tag.extra).context)[i2.groupIndex]) {
                        // toggleGroup collapses that header's group because its flag is set.
                        tag.toggleGroup(k);
                    }
                }
            }
        }
    }

    /**
     * Applies a loaded page or search result to the fragment in extra, according to kind. The
     * paged kinds 18, 22 and 25 read next_page into their has-more flag and use value as an append
     * flag: false replaces the list and true adds to it. The search kinds replace the adapter's
     * items and show or hide the empty-result text.
     */
    public final void onLoaded(final Pair pairLoaded) {
        switch (this.kind) {
            // Bonus point history. The has-more and loading flags are updated even when the
            // fragment is detached, so the next scroll sees the right state.
            case 18: {
                final ArrayList exChangeHistoryApiResHistories18 = (ArrayList) pairLoaded.first;
                final JSONObject jsonObj18 = (JSONObject) pairLoaded.second;
                ((BonusPointHistoryFragment) this.extra).hasMoreItems = jsonObj18.optBoolean("next_page");
                ((BonusPointHistoryFragment) this.extra).loading = false;
                // Views are touched only while the fragment is added, which avoids updating a
                // detached UI.
                if (((BonusPointHistoryFragment) this.extra).isAdded()) {
                    // A fresh load starts a new item list and an empty adapter before the page is
                    // added.
                    if (!(Boolean) this.value) {
                        ((BonusPointHistoryFragment) this.extra).items = new ArrayList<>();
                        ((BonusPointHistoryFragment) this.extra).adapter.clear();
                    }
                    // A null or empty page adds nothing, but the footer is still shown.
                    if (exChangeHistoryApiResHistories18 != null && exChangeHistoryApiResHistories18.size() != 0 && exChangeHistoryApiResHistories18.size() > 0) {
                        ((BonusPointHistoryFragment) this.extra).items.addAll(exChangeHistoryApiResHistories18);
                        ((BonusPointHistoryFragment) this.extra).adapter.addAll(exChangeHistoryApiResHistories18);
                        ((BonusPointHistoryFragment) this.extra).adapter.notifyDataSetChanged();
                    }
                    ((BonusPointHistoryFragment) this.extra).postShowView(((BonusPointHistoryFragment) this.extra).footerView);
                }
                // The expiring-soon banner resets on a fresh load. It is then ORed with this
                // page's flag, so once any page reports expiring points, the banner stays visible
                // until the next fresh load.
                if (!(Boolean) this.value) {
                    ((BonusPointHistoryFragment) this.extra).expiredSoonVisible = false;
                }
                ((BonusPointHistoryFragment) this.extra).expiredSoonVisible = ((BonusPointHistoryFragment) this.extra).expiredSoonVisible || jsonObj18.optBoolean("has_point_expired_soon");
                ((BonusPointHistoryFragment) this.extra).expiredSoonText.setVisibility(((BonusPointHistoryFragment) this.extra).expiredSoonVisible ? View.VISIBLE : View.GONE);
                return;
            }
            case 19: {
                ((BookmarkHistoriesFragment) this.extra).searchView.clearFocus();
                final ArrayList exChangeHistoryApiResHistories19 = (ArrayList) pairLoaded.first;
                final JSONObject jsonObj19 = (JSONObject) pairLoaded.second;
                // Returns before touching views when the fragment has no activity. Focus was
                // already cleared above.
                if (((BookmarkHistoriesFragment) this.extra).getActivity() == null) {
                    return;
                }
                // An empty result clears the list and shows the empty-result text; a non-empty
                // result replaces the items and hides it.
                if (exChangeHistoryApiResHistories19.isEmpty()) {
                    final HistoryAdapter adapter19 = ((BookmarkHistoriesFragment) this.extra).adapter;
                    adapter19.clear();
                    adapter19.notifyDataSetChanged();
                    TextView j = (TextView) ((BookmarkHistoriesFragment) this.extra).getView().findViewById(R.id.emptyResultTv);
                    if (j != null) {
                        j.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((BookmarkHistoriesFragment) this.extra).adapter.setItems(exChangeHistoryApiResHistories19);
                    TextView j = (TextView) ((BookmarkHistoriesFragment) this.extra).getView().findViewById(R.id.emptyResultTv);
                    if (j != null) {
                        j.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // The fragment records SEARCH mode and the keyword held in value before the result
            // arrives at its views, so its state holds even if it is detached.
            case 20: {
                ((FortuneTellingHistoriesFragment) this.extra).searchView.clearFocus();
                ((FortuneTellingHistoriesFragment) this.extra).mode = SearchMode.SEARCH;
                ((FortuneTellingHistoriesFragment) this.extra).query = (String) this.value;
                final ArrayList exChangeHistoryApiResHistories20 = (ArrayList) pairLoaded.first;
                final JSONObject jsonObj20 = (JSONObject) pairLoaded.second;
                if (((FortuneTellingHistoriesFragment) this.extra).getActivity() == null) {
                    return;
                }
                if (exChangeHistoryApiResHistories20.isEmpty()) {
                    ((FortuneTellingHistoriesFragment) this.extra).adapter.clearItems();
                    TextView o = (TextView) ((FortuneTellingHistoriesFragment) this.extra).getView().findViewById(R.id.emptyResultTv);
                    if (o != null) {
                        o.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((FortuneTellingHistoriesFragment) this.extra).adapter.setItems(exChangeHistoryApiResHistories20);
                    TextView o = (TextView) ((FortuneTellingHistoriesFragment) this.extra).getView().findViewById(R.id.emptyResultTv);
                    if (o != null) {
                        o.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Same as kind 20, but the fragment is reached through the search callback in extra's
            // c field.
            case 21: {
                ((SearchCallback) ((v1_2) this.extra).c).fragment.searchView.clearFocus();
                final FortuneTellingHistoriesFragment fragment21 = ((SearchCallback) ((v1_2) this.extra).c).fragment;
                fragment21.mode = SearchMode.SEARCH;
                fragment21.query = (String) this.value;
                final ArrayList exChangeHistoryApiResHistories21 = (ArrayList) pairLoaded.first;
                final JSONObject jsonObj21 = (JSONObject) pairLoaded.second;
                if (fragment21.getActivity() == null) {
                    return;
                }
                if (exChangeHistoryApiResHistories21.isEmpty()) {
                    ((SearchCallback) ((v1_2) this.extra).c).fragment.adapter.clearItems();
                    TextView j2 = (TextView) ((SearchCallback) ((v1_2) this.extra).c).fragment.getView().findViewById(R.id.emptyResultTv);
                    if (j2 != null) {
                        j2.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((SearchCallback) ((v1_2) this.extra).c).fragment.adapter.setItems(exChangeHistoryApiResHistories21);
                    TextView j2 = (TextView) ((SearchCallback) ((v1_2) this.extra).c).fragment.getView().findViewById(R.id.emptyResultTv);
                    if (j2 != null) {
                        j2.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Gift point history follows the same append-or-replace rules as kind 18, without the
            // expiring banner.
            case 22: {
                final ArrayList exChangeHistoryApiResHistories22 = (ArrayList) pairLoaded.first;
                final JSONObject jsonObj22 = (JSONObject) pairLoaded.second;
                ((GiftPointHistoryFragment) this.extra).hasMore = jsonObj22.optBoolean("next_page");
                ((GiftPointHistoryFragment) this.extra).loading = false;
                if (((GiftPointHistoryFragment) this.extra).isAdded()) {
                    if (!(Boolean) this.value) {
                        ((GiftPointHistoryFragment) this.extra).items = new ArrayList<>();
                        ((GiftPointHistoryFragment) this.extra).adapter.clear();
                    }
                    if (exChangeHistoryApiResHistories22 != null && exChangeHistoryApiResHistories22.size() != 0 && exChangeHistoryApiResHistories22.size() > 0) {
                        ((GiftPointHistoryFragment) this.extra).items.addAll(exChangeHistoryApiResHistories22);
                        ((GiftPointHistoryFragment) this.extra).adapter.addAll(exChangeHistoryApiResHistories22);
                        ((GiftPointHistoryFragment) this.extra).adapter.notifyDataSetChanged();
                    }
                    ((GiftPointHistoryFragment) this.extra).postShowView(((GiftPointHistoryFragment) this.extra).footerView);
                    return;
                }
                return;
            }
            // News: the has-more and loading flags are set first. The adapter is updated only
            // while an activity is attached.
            case 25: {
                final ArrayList exChangeHistoryApiResHistories25 = (ArrayList) pairLoaded.first;
                final JSONObject jsonObj25 = (JSONObject) pairLoaded.second;
                ((NewsListFragment) this.extra).hasMore = jsonObj25.optBoolean("next_page");
                ((NewsListFragment) this.extra).loading = false;
                if (((NewsListFragment) this.extra).getActivity() != null) {
                    // A fresh load clears the adapter and adds the whole page, with no null or
                    // empty check, unlike the append path below.
                    if (!(Boolean) this.value) {
                        final NewsAdapter adapter25 = ((NewsListFragment) this.extra).adapter;
                        adapter25.clear();
                        adapter25.addAll(exChangeHistoryApiResHistories25);
                        adapter25.notifyDataSetChanged();
                    } else {
                        final NewsAdapter adapter25 = ((NewsListFragment) this.extra).adapter;
                        if (exChangeHistoryApiResHistories25 != null && exChangeHistoryApiResHistories25.size() != 0 && exChangeHistoryApiResHistories25.size() > 0) {
                            adapter25.addAll(exChangeHistoryApiResHistories25);
                            adapter25.notifyDataSetChanged();
                        }
                    }
                    ((NewsListFragment) this.extra).postShowView(((NewsListFragment) this.extra).footerView);
                }
                // The listener hears onNewsRead after every load, whether or not the fragment
                // still has an activity.
                final NewsReadListener listener = ((NewsListFragment) this.extra).listener;
                if (listener != null) {
                    listener.onNewsRead();
                    return;
                }
                return;
            }
            // Purchase history work is posted to the UI thread, and only while the fragment is
            // added and its activity exists and is not destroyed.
            case 27:
                if (((PurchaseHistoryFragment) this.extra).isAdded() && ((PurchaseHistoryFragment) this.extra).getActivity() != null && !((PurchaseHistoryFragment) this.extra).getActivity().isDestroyed()) {
                    ((PurchaseHistoryFragment) this.extra).getActivity().runOnUiThread(new com.squareup.picasso.g_2(10, this, pairLoaded));
                    return;
                }
                return;
            // Telephone history search: on top of the empty-result text, the memo hint shows only
            // when there are results.
            default: {
                ((TelephoneHistoryFragment) this.extra).searchView.clearFocus();
                final ArrayList exChangeHistoryApiResHistories = (ArrayList) pairLoaded.first;
                final JSONObject jsonObj = (JSONObject) pairLoaded.second;
                if (((TelephoneHistoryFragment) this.extra).getActivity() == null) {
                    return;
                }
                // An empty result hides tvMemoHint, and results show it.
                if (exChangeHistoryApiResHistories.isEmpty()) {
                    ((TelephoneHistoryFragment) this.extra).adapter.clearItems();
                    TextView j3 = (TextView) ((TelephoneHistoryFragment) this.extra).getView().findViewById(R.id.emptyResultTv);
                    if (j3 != null) {
                        j3.setVisibility(View.VISIBLE);
                    }
                    ((TelephoneHistoryFragment) this.extra).getView().findViewById(R.id.tvMemoHint).setVisibility(View.GONE);
                } else {
                    ((TelephoneHistoryFragment) this.extra).adapter.setItems(exChangeHistoryApiResHistories);
                    TextView j3 = (TextView) ((TelephoneHistoryFragment) this.extra).getView().findViewById(R.id.emptyResultTv);
                    if (j3 != null) {
                        j3.setVisibility(View.GONE);
                    }
                    ((TelephoneHistoryFragment) this.extra).getView().findViewById(R.id.tvMemoHint).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Kind 23 refreshes the history list after a bookmark change. Any other kind, such as 24,
     * handles an up-vote reply.
     */
    public final void onResponse(final JSONObject response) {
        switch (this.kind) {
            case 23: {
                final HistoryFragment2 fragment = (HistoryFragment2) ((w00) this.extra).c;
                // In NORMAL mode the list is simply reloaded. Otherwise the search is rerun for
                // the stored query from page 0, and its result comes back through a kind 28 task
                // that holds this instance.
                if (fragment.mode == SearchMode.NORMAL) {
                    fragment.loadHistories(false);
                } else {
                    final String keyword = fragment.query;
                    // The result of this request reaches onResult's default branch through the
                    // MultiTask.
                    final MultiTask request = new MultiTask(28, this, keyword);
                    new ApiTask(new HistoryRequest(keyword, 0), request, ((HistoryFragment2) ((w00) this.extra).c).getActivity(), true).execute(new Void[0]);
                }
                // The update is broadcast only outside SEARCH mode, and only when the fragment
                // still has an activity or the item in value is bookmarked.
                if ((((HistoryFragment2) ((w00) this.extra).c).getActivity() != null || ((MailHistoryShort) this.value).isBookmark()) && ((HistoryFragment2) ((w00) this.extra).c).mode != SearchMode.SEARCH) {
                    com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION");
                }
                return;
            }
            // Up-vote reply: the card in value is enabled again so it can be tapped once more.
            default:
                final CardView cardUpVote = (CardView) this.value;
                cardUpVote.setEnabled(true);
                final FragmentActivity activity = ((FortuneTellerMenuFragment) ((MenuItemClickListener) this.extra).target).getActivity();
                // The daily dialog shows only on TopPagerActivity, only while its dailyDialogShown
                // flag is false, and only when the reply has ok and a non-empty
                // free_daily_content.
                if (activity != null && activity instanceof TopPagerActivity && !((TopPagerActivity) activity).dailyDialogShown && response.has("ok") && !response.optString("free_daily_content").isEmpty()) {
                    final String content = response.optString("free_daily_content");
                    final DailyFortuneDialogFragment confirmDialog = new DailyFortuneDialogFragment();
                    final Bundle arguments = new Bundle();
                    arguments.putString("arg_free_daily_content", content);
                    confirmDialog.setArguments(arguments);
                    // Not cancelable, so the user must close it through the dialog's own controls.
                    confirmDialog.setCancelable(false);
                    confirmDialog.show(((FortuneTellerMenuFragment) ((MenuItemClickListener) this.extra).target).getFragmentManager(), "TopActivityDailyFortuneAndLoginBonusDialogFragmentTag");
                }
        }
    }

    /**
     * The guard shared by every log method; it needs the Logger in value and the Level in extra,
     * as set by the kind 12 constructors.
     */
    public final boolean isLoggable2() {
        return ((Logger) this.value).isLoggable((Level) this.extra);
    }

    /**
     * Collapses the group at flatPos if it is expanded, or expands it through onGroupExpanded if
     * not. It returns the state before the call, so true means the group was just collapsed.
     */
    public final boolean toggleGroup(final int flatPos) {
        final ListPosition group = ((MultiTask) this.extra).resolveGroupPosition(flatPos);
        final MultiTask expandableList = (MultiTask) this.extra;
        final boolean expanded = ((boolean[]) expandableList.context)[group.groupIndex];
        // Collapsing clears the flag first and then, if an adapter is attached, updates the header
        // and removes the group's children.
        if (expanded) {
            ((boolean[]) expandableList.context)[group.groupIndex] = false;
            final Object listener = this.value;
            if (listener != null) {
                // Finds the header's flat position the same way onGroupExpanded does; for example,
                // earlier groups counting 4 and 1 place the header at 5.
                int l = 0;
                for (int i = 0; i < group.groupIndex; ++i) {
                    l += expandableList.getItemCountForGroup(i);
                }
                final int n = l + 1;
                final int c = ((ExpandableGroup) ((List) expandableList.payload).get(group.groupIndex)).getItemCount();
                final RecyclerView.Adapter q = (RecyclerView.Adapter) listener;
                q.notifyItemChanged(n - 1);
                if (c > 0) {
                    // Children are removed only when the group has any, so an empty group sends
                    // only the header change.
                    q.notifyItemRangeRemoved(n, c);
                }
            }
        }
        else {
            // Expanding also collapses any other open group.
            this.onGroupExpanded(group);
        }
        // Returns whether the group was expanded before this call.
        return expanded;
    }

    /**
     * Uses the logger named after u8.q_2's class, at the given level.
     */
    public CrossProcessLock(Level level) {
        this(level, Logger.getLogger(u8.q_2.class.getName()));
    }

    /**
     * Kind 12: both arguments must be non-null, since every log method casts and dereferences
     * them.
     */
    public CrossProcessLock(Level level, Logger logger) {
        this.kind = 12;
        // Guava's checkNotNull throws a NullPointerException with the message "level" here, before
        // anything is stored.
        com.google.common.base.Preconditions.checkNotNull(level, "level");
        this.extra = level;
        com.google.common.base.Preconditions.checkNotNull(logger, "logger");
        this.value = logger;
    }

    /**
     * Kind 29: value holds the client and extra holds the cache.
     */
    public CrossProcessLock(okhttp3.x_2 client, okhttp3.z_2 cache) {
        this(29, client, cache);
    }

    /**
     * Kind 7: value holds the logging object.
     */
    public CrossProcessLock(f7.c_2 logging) {
        this.kind = 7;
        // The map in extra is wrapped so that every call on it is synchronized, which lets several
        // threads share it.
        this.extra = DesugarCollections.synchronizedMap(new HashMap<>());
        this.value = logging;
    }

    /**
     * Kind 16 for execute: it sets usage to "sub" in the caller's JSON object, changing that
     * object in place, and leaves value null.
     */
    public CrossProcessLock(JSONObject params) {
        this.kind = 16;
        this.extra = params;
        try {
            // The exception is only printed; the instance is built even if the put fails.
            params.put("usage", "sub");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the constructor above, but with the caller's usage, which is also kept in value.
     */
    public CrossProcessLock(JSONObject params, String usage) {
        this.kind = 16;
        this.extra = params;
        this.value = usage;
        try {
            params.put("usage", usage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 8 for decode: value is the field, and extra starts a cache of products.
     */
    public CrossProcessLock(c8.a_2 field) {
        this.kind = 8;
        this.value = field;
        final List list = new ArrayList<>();
        this.extra = list;
        // The cache starts with the single coefficient 1 at index 0. decode can therefore always
        // read the last entry and build the next one from it.
        list.add(new c8.b(field, new int[] { 1 }));
    }

    /**
     * Gives readable text only for kinds 10 and 13; every other kind uses Object's default form.
     */
    @Override
    public final String toString() {
        // Kind 10 expects value to be a String; any other type there fails the cast.
        switch (this.kind) {
            case 10:
                return (String) this.value;
            case 13:
                return "Request{url=" + ((w8.a_2) this.value) + "}";
            default:
                return super.toString();
        }
    }
}

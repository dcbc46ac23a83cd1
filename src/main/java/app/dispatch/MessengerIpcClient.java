/*
 * Holds one of several unrelated roles, chosen by `kind`, in five untyped fields whose meaning
 * depends on that role. Kinds 6, 7 and 8 apply saved partner-info values to a `UserPartnerInfo`
 * when an API call completes (`onResult` → `applyJsonUpdate`), then refresh the owning pager
 * adapter. Kind 0 is a lazily created singleton that assigns request ids and queues billing
 * requests on a replaceable `ProductCallback` connection. Kind 1 is an error record with an
 * optional cause chain, and kind 5 splits flow-control windows across streams before draining and
 * flushing them. Kinds 2 and 4 only capture state in their constructors, and `acquireLooper`
 * reference-counts a shared looper thread.
 */
package app.dispatch;

import app.ads.AdsLog;
import app.api.ApiTask;
import app.api.CompletionCallback;
import app.billing.KarteController;
import app.billing.PartnerInfoPagerAdapter;
import com.google.common.base.Preconditions;
import app.net.IntModel;
import app.receiver.AdHost;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.k0_2;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.yw;
import com.google.android.gms.tasks.Task;
import com.squareup.picasso.v_2;

import app.io.Buffer2;

import app.overlay.OverlayException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import jp.veltador.dallaren.FirstPartnerInformationActivity;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.transport.ConnectionSettings;
import app.transport.FlowControlledStream;
import app.transport.FrameTransport;
import app.transport.StreamTable;

import app.framing.FlushableSink;

public class MessengerIpcClient implements CompletionCallback {
	/**
	 * Created on the first `getInstance` call and guarded by the class monitor.
	 */
	private static MessengerIpcClient instance;

	// Selects which role this instance plays; the other fields are interpreted accordingly.
	public int kind;

	/**
	 * Per kind: the value map (6, 7), a single string (8), the error message (1), the source (4),
	 * the transport (5), the looper thread (looper role) or the application context (0).
	 */
	public Object payload;

	public Object extra;

	/**
	 * Per kind: the dialog argument (6, 7), the field index (8), the error code (1), the next
	 * request id (0), the initial stream window (5), the view's child index (2) or the looper
	 * reference count.
	 */
	public int count;

	/**
	 * Per kind: the controller or host (6, 7, 8), the cause (1), the current connection (0), the
	 * connection-level stream (5), the parent view (2), the stream (4) or the looper lock.
	 */
	public Object owner;

	/**
	 * Kind 3 with a fresh lock object and a zero count, which is the state `acquireLooper`
	 * expects.
	 */
	public MessengerIpcClient() {
		this.kind = 3;
		this.payload = null;
		this.extra = null;
		this.count = 0;
		this.owner = new Object();
	}

	/**
	 * Every branch makes the same call, so a result that is not a `JSONObject` fails with
	 * `ClassCastException`.
	 */
	@Override
	public final void onResult(Object object) {
		switch (this.kind) {
			default:
				applyJsonUpdate((JSONObject) object);
				break;
			case 7:
				applyJsonUpdate((JSONObject) object);
				break;
			case 6:
				applyJsonUpdate((JSONObject) object);
				break;
		}
	}

	@Override
	public final void onStart() {
	}

	/**
	 * The response argument is not read; the values applied come from `payload`, `extra` and
	 * `count` set at construction.
	 */
	public final void applyJsonUpdate(JSONObject response) {
		switch (this.kind) {
			// Keys 0–10 pick a setter and any other key is skipped. A null birthday or birthtime
			// becomes `Long.MIN_VALUE`, but a null or non-numeric prefecture or blood type throws
			// `NumberFormatException`; for example, {3:"13"} calls `setPrefecture(13)`.
			case 7: {
				HashMap<Integer, String> hashMap = (HashMap<Integer, String>) this.payload;
				UserPartnerInfo info = (UserPartnerInfo) this.extra;
				for (Integer intValue : hashMap.keySet()) {
					int key = intValue.intValue();
					String element = hashMap.get(Integer.valueOf(key));
					switch (key) {
						case 0:
							info.setName(element);
							break;
						case 1:
							info.setBirthday(element == null ? Long.MIN_VALUE : Long.parseLong(element));
							break;
						case 2:
							info.setGender(element);
							break;
						case 3:
							info.setPrefecture(Integer.parseInt(element));
							break;
						case 4:
							info.setBirthtime(element == null ? Long.MIN_VALUE : Long.parseLong(element));
							break;
						case 5:
							info.setBloodType(Integer.parseInt(element));
							break;
						case 6:
							info.setMaritalStatus(element);
							break;
						case 7:
							info.setRelationship(element);
							break;
						case 8:
							info.setFirstName(element);
							break;
						case 9:
							info.setKanaName(element);
							break;
						case 10:
							info.setKanaFirstName(element);
							break;
					}
				}
				// The usage string picks the adapter slot. Any other usage updates no slot, but
				// the adapter is still notified and the dialog still shown.
				if ("default".equals(((UserPartnerInfo) this.extra).getUsage())) {
					((KarteController) this.owner).pagerAdapter.defaultPartnerInfo = ((UserPartnerInfo) this.extra);
				} else if ("sub".equals(((UserPartnerInfo) this.extra).getUsage())) {
					((KarteController) this.owner).pagerAdapter.subPartnerInfo = ((UserPartnerInfo) this.extra);
				} else if ("sub_2".equals(((UserPartnerInfo) this.extra).getUsage())) {
					((KarteController) this.owner).pagerAdapter.sub2PartnerInfo = ((UserPartnerInfo) this.extra);
				}
				// Notifying is skipped for a destroyed activity, but `showSavedDialog` runs either
				// way.
				if (!((KarteController) this.owner).activity.isDestroyed()) {
					((KarteController) this.owner).pagerAdapter.notifyDataSetChanged();
				}
				((KarteController) this.owner).showSavedDialog(this.count);
				break;
			}
			// The whole update, including the follow-up request, is skipped when the host activity
			// is null or finishing.
			case 6: {
				Activity activity = (Activity) ((AdHost) this.owner).activity;
				if (activity != null && !activity.isFinishing()) {
					HashMap<Integer, String> values = (HashMap<Integer, String>) this.payload;
					UserPartnerInfo info = (UserPartnerInfo) this.extra;
					for (Integer intValue : values.keySet()) {
						int key = intValue.intValue();
						String element = values.get(Integer.valueOf(key));
						switch (key) {
							case 0:
								info.setName(element);
								break;
							case 1:
								info.setBirthday(element == null ? Long.MIN_VALUE : Long.parseLong(element));
								break;
							case 2:
								info.setGender(element);
								break;
							case 3:
								info.setPrefecture(Integer.parseInt(element));
								break;
							case 4:
								info.setBirthtime(element == null ? Long.MIN_VALUE : Long.parseLong(element));
								break;
							case 5:
								info.setBloodType(Integer.parseInt(element));
								break;
							case 6:
								info.setMaritalStatus(element);
								break;
							case 7:
								info.setRelationship(element);
								break;
							case 8:
								info.setFirstName(element);
								break;
							case 9:
								info.setKanaName(element);
								break;
							case 10:
								info.setKanaFirstName(element);
								break;
						}
					}
					// Only the "default" usage is stored on this adapter.
					if ("default".equals(((UserPartnerInfo) this.extra).getUsage())) {
						((PartnerInfoPagerAdapter) ((AdHost) this.owner).pagerAdapter).partnerInfo = ((UserPartnerInfo) this.extra);
					}
					if (!((Activity) ((AdHost) this.owner).activity).isDestroyed()) {
						((PartnerInfoPagerAdapter) ((AdHost) this.owner).pagerAdapter).notifyDataSetChanged();
					}
					AdHost host = (AdHost) this.owner;
					Activity hostActivity = (Activity) host.activity;
					// Only a `FirstPartnerInformationActivity` with a positive `tellerId` starts a
					// further `ApiTask`, built from `IntModel(tellerId, 24)` and a `k0_2` carrying
					// the host and `count`.
					if (hostActivity instanceof FirstPartnerInformationActivity) {
						int i = ((FirstPartnerInformationActivity) hostActivity).tellerId;
						if (i > 0) {
							new ApiTask(new IntModel(i, 24),
									new k0_2(
											host, this.count, 20
									),
									(Activity) host.activity, false
							).execute(new Void[0]);
							return;
						}
						return;
					}
					return;
				}
				return;
			}
			// Reached by kind 8 (the String constructor) and any kind other than 6 or 7. `count`
			// selects one field and `payload` supplies its value; unlike kind 7, a null numeric
			// value throws here. Indexes outside 0–7 change nothing but still publish and notify.
			default: {
				int k = this.count;
				String s = (String) this.payload;
				UserPartnerInfo userPartnerInfo = (UserPartnerInfo) this.extra;
				switch (k) {
					default:
						break;
					case 7:
						userPartnerInfo.setRelationship(s);
						break;
					case 6:
						userPartnerInfo.setMaritalStatus(s);
						break;
					case 5:
						userPartnerInfo.setBloodType(Integer.valueOf(s));
						break;
					case 4:
						userPartnerInfo.setBirthtime(Long.valueOf(s));
						break;
					case 3:
						userPartnerInfo.setPrefecture(Integer.valueOf(s));
						break;
					case 2:
						userPartnerInfo.setGender(s);
						break;
					case 1:
						userPartnerInfo.setBirthday(Long.valueOf(s));
						break;
					// Index 0 expects JSON holding all four name parts, and a missing key becomes
					// "". For example, {"name":"A"} sets the name to "A" and the three other parts
					// to "".
					case 0:
						JSONObject json = new JSONObject();
						try {
							json = new JSONObject(s);
						} catch (JSONException e) {
							// A parse failure is rethrown as an unchecked exception, so `onResult`
							// callers see a `RuntimeException`.
							throw new RuntimeException("Karte Name Update Json Convert Error");
						}
						userPartnerInfo.setName(json.optString("name", ""));
						userPartnerInfo.setKanaName(json.optString("kana_name", ""));
						userPartnerInfo.setFirstName(json.optString("first_name", ""));
						userPartnerInfo.setKanaFirstName(json.optString("kana_first_name", ""));
						break;
				}
				// Unlike kind 7, this branch has no sub_2 slot.
				if ("default".equals(((UserPartnerInfo) this.extra).getUsage())) {
					((KarteController) this.owner).pagerAdapter.defaultPartnerInfo = ((UserPartnerInfo) this.extra);
				} else if ("sub".equals(((UserPartnerInfo) this.extra).getUsage())) {
					((KarteController) this.owner).pagerAdapter.subPartnerInfo = ((UserPartnerInfo) this.extra);
				}
				if (!((KarteController) this.owner).activity.isDestroyed()) {
					((KarteController) this.owner).pagerAdapter.notifyDataSetChanged();
				}
				return;
			}
		}
	}

	/**
	 * Used for kinds 6 and 7; the caller passes the kind.
	 */
	public MessengerIpcClient(
			Object owner, HashMap<Integer, String> values, UserPartnerInfo info, int count,
			int kind
	) {
		this.kind = kind;
		this.owner = owner;
		this.payload = values;
		this.extra = info;
		this.count = count;
	}

	public MessengerIpcClient(KarteController karteController, int k, String s, UserPartnerInfo info) {
		this.kind = 8;
		this.owner = karteController;
		this.count = k;
		this.payload = s;
		this.extra = info;
	}

	/**
	 * Returns the current value and then increments it under the instance monitor. A kind-0
	 * instance starts at 1, so it hands out 1, 2, 3 and so on, each id once.
	 */
	public final int nextId() {
		int i;
		synchronized (this) {
			i = this.count;
			this.count = i + 1;
		}
		return i;
	}

	/**
	 * Both the offer and any connection swap happen under the instance monitor, so concurrent
	 * callers never create two replacement connections at once. Level 3 is `Log.DEBUG`.
	 */
	public final Task enqueue(BillingCallback request) {
		synchronized (this) {
			if (Log.isLoggable("MessengerIpcClient", 3)) {
				String valueOf = String.valueOf(request);
				StringBuilder sb = new StringBuilder(valueOf.length() + 9);
				sb.append("Queueing ");
				sb.append(valueOf);
				Log.d("MessengerIpcClient", sb.toString());
			}
			// When the current connection refuses the request, a new `ProductCallback` becomes the
			// owner and takes it. This cast holds only for kind-0 instances.
			if (!((ProductCallback) this.owner).offer(request)) {
				ProductCallback connection = new ProductCallback(this);
				this.owner = connection;
				connection.offer(request);
			}
			return request.taskSource.getTask();
		}
	}

	/**
	 * Kind 2 records the view's layout params, its `X1()` value, its parent and its index in that
	 * parent, then detaches it and calls `p0(true)`. If the parent is not a `ViewGroup`, the
	 * layout params and `X1()` value are already stored when the exception is thrown.
	 */
	public MessengerIpcClient(yw webView) throws OverlayException {
		this.kind = 2;
		this.extra = webView.getLayoutParams();
		ViewParent parent = webView.getParent();
		this.payload = webView.X1();
		if (parent == null || !(parent instanceof ViewGroup)) {
			throw new OverlayException("Could not get the parent of the WebView for an overlay.");
		}
		this.owner = (ViewGroup) parent;
		// The index is read before `removeView`, so it is the position the view held in its
		// parent.
		count = ((ViewGroup) this.owner).indexOfChild(webView.M());
		((ViewGroup) this.owner).removeView(webView.M());
		webView.p0(true);
	}

	@Override
	public String toString() {
		switch (this.kind) {
			case 1:
				try {
					// Indented by two spaces, with causes nested as in `toJson`.
					return toJson().toString(2);
				} catch (JSONException e2) {
					return "Error forming toString output.";
				}
			default:
				return super.toString();
		}
	}

	public MessengerIpcClient(int i, String str, String str2) {
		this(i, str, str2, null);
		this.kind = 1;
	}

	/**
	 * The cause chain is held in `owner`, and each link is another kind-1 instance.
	 */
	public MessengerIpcClient(int i, String str, String str2,
							   MessengerIpcClient cause) {
		this.kind = 1;
		this.count = i;
		this.payload = str;
		this.extra = str2;
		this.owner = cause;
	}

	/**
	 * The connection-level stream has id 0. It and the initial per-stream window both start at
	 * 65535, and a null transport throws `NullPointerException`.
	 */
	public MessengerIpcClient(FrameTransport frameTransport, ConnectionSettings connectionSettings) {
		this.kind = 5;
		Preconditions.checkNotNull(frameTransport, "transport");
		this.payload = frameTransport;
		this.extra = connectionSettings;
		this.count = 65535;
		this.owner = new FlowControlledStream(this, 0, 65535, null);
	}

	/**
	 * Recurses through the whole cause chain, so each level becomes a nested "Cause" object, and a
	 * missing cause is the string "null".
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject jSONObject = new JSONObject();
		jSONObject.put("Code", this.count);
		jSONObject.put("Message", (String) this.payload);
		jSONObject.put("Domain", (String) this.extra);
		if (((MessengerIpcClient) this.owner) == null) {
			jSONObject.put("Cause", "null");
		} else {
			jSONObject.put("Cause", ((MessengerIpcClient) this.owner).toJson());
		}
		return jSONObject;
	}

	public MessengerIpcClient(Bitmap bitmap, v_2 loadedFrom) {
		this(Objects.requireNonNull(bitmap, "bitmap == null"), null, loadedFrom, 0);
		this.kind = 4;
	}

	public MessengerIpcClient(InputStream inputStream, v_2 loadedFrom) {
		this(null, Objects.requireNonNull(inputStream, "stream == null"), loadedFrom, 0);
		this.kind = 4;
	}

	/**
	 * The XOR is true only when exactly one source is given; both or neither throws
	 * `AssertionError`. A null `loadedFrom` throws `NullPointerException`.
	 */
	public MessengerIpcClient(Bitmap bitmap, InputStream inputStream,
						v_2 loadedFrom, int i) {
		this.kind = 4;
		// Exactly one of bitmap and stream must be given.
		if ((inputStream != null) ^ (bitmap != null)) {
			this.extra = bitmap;
			this.owner = inputStream;
			this.payload = Objects.requireNonNull(loadedFrom, "loadedFrom == null");
			this.count = i;
			return;
		}
		throw new AssertionError();
	}

	/**
	 * `count` starts at 1, so the first id from `nextId` is 1. Only the application context is
	 * kept, not the passed context.
	 */
	public MessengerIpcClient(
			Context context,
			ScheduledExecutorService scheduledExecutorService
	) {
		this.kind = 0;
		this.owner = new ProductCallback(this);
		this.count = 1;
		this.extra = scheduledExecutorService;
		this.payload = context.getApplicationContext();
	}

	/**
	 * The context matters only on the first call; later calls return the same instance regardless.
	 * The instance's executor has a single thread, named through `b0_2`.
	 */
	public static MessengerIpcClient getInstance(Context context) {
		MessengerIpcClient client;
		synchronized (MessengerIpcClient.class) {
			if (instance == null) {
				instance = new MessengerIpcClient(
						context,
						Executors.unconfigurableScheduledExecutorService(
								Executors.newScheduledThreadPool(
										1, new b0_2("MessengerIpcClient")
								)
						)
				);
			}
			client = instance;
		}
		return client;
	}

	/**
	 * The difference is applied to every stream, so windows shrink or grow by the same amount. For
	 * example, going from 65535 to 100000 adds 34465 to each and returns true, while going to 0
	 * subtracts 65535 and returns false.
	 */
	public final boolean setInitialWindowSize(int newWindowSize) {
		if (newWindowSize < 0) {
			throw new IllegalArgumentException("Invalid initial window size: " + newWindowSize);
		}
		int delta = newWindowSize - this.count;
		this.count = newWindowSize;
		FlowControlledStream[] streams = ((StreamTable) this.payload).getStreams();
		for (FlowControlledStream stream : streams) {
			stream.adjustWindow(delta);
		}
		return delta > 0;
	}

	/**
	 * A null stream means a connection-level update: the connection window grows and
	 * `flushPending` spreads it across streams. Otherwise only that stream is drained, and the
	 * sink is flushed only when the drain reports bytes written.
	 */
	public final void sendWindowUpdate(FlowControlledStream streamState, int i) {
		if (streamState == null) {
			((FlowControlledStream) this.owner).adjustWindow(i);
			flushPending();
			return;
		}
		streamState.adjustWindow(i);
		IntModel wrappedInt = new IntModel();
		streamState.drain(streamState.getWindowBudget(), wrappedInt);
		if (!(wrappedInt.value > 0)) {
			return;
		}
		try {
			((FlushableSink) this.extra).flush();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Data goes straight out only when nothing is queued and all of it fits the window. Otherwise
	 * bytes are written only if no queue exists yet, so new bytes never pass queued ones. The
	 * remaining source bytes are then queued, and `endStream` is ORed so an earlier end flag
	 * survives.
	 */
	public final void writeData(
			boolean outFinished, FlowControlledStream streamState,
			Buffer2 buffer2,
			boolean flush
	) {
		Buffer2 pending;
		Preconditions.checkNotNull(buffer2, "source");
		int window = streamState.getWindowBudget();
		pending = streamState.buffer;
		boolean hasPending = pending.size > 0;
		// For example, a window of 10 and a 25-byte source with nothing queued writes up to 10
		// bytes and then queues what remains.
		boolean fits = (int) buffer2.size <= window ? true : false;
		if (hasPending || !fits) {
			if (!hasPending && window > 0) {
				streamState.write(window, buffer2, false);
			}
			pending.write(buffer2, (int) buffer2.size);
			streamState.endStream = outFinished | streamState.endStream;
		} else {
			streamState.write((int) buffer2.size, buffer2, outFinished);
		}
		if (flush) {
			try {
				((FlushableSink) this.extra).flush();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public final void flushPending() {
		FlowControlledStream[] toWrite = ((StreamTable) this.payload).getStreams();
		// `Arrays.asList` is backed by the array, so `toWrite` itself is reordered; no stream is
		// first in every pass.
		Collections.shuffle(Arrays.asList(toWrite));
		int avail = ((FlowControlledStream) this.owner).window;
		int activeStreams = toWrite.length;
		// Spread the connection window evenly over the streams that still have data.
		while (activeStreams > 0 && avail > 0) {
			// Each round caps a stream at ceil(avail/active) bytes. For example, avail 10 over
			// three streams with ample data gives allots of 4, 4 and then 2, the last limited by
			// what is left, and the loop ends at avail 0.
			int perStream = (int) Math.ceil(
					(float) avail / activeStreams
			);
			int stillActive = 0;
			for (int j = 0; j < activeStreams && avail > 0; j++) {
				FlowControlledStream legacyState = toWrite[j];
				int allot = Math.min(
						avail,
						Math.min(
								Math.max(0, Math.min(legacyState.window, (int) legacyState.buffer.size))
										- legacyState.sent,
								perStream
						)
				);
				if (allot > 0) {
					legacyState.sent += allot;
					avail -= allot;
				}
				// A stream stays active only while its writable amount, the lesser of its window
				// and buffered bytes, still exceeds what it was allotted. Active streams are
				// compacted to the front for the next round.
				if (Math.max(0, Math.min(legacyState.window, (int) legacyState.buffer.size)) - legacyState.sent > 0) {
					toWrite[stillActive++] = legacyState;
				}
			}
			activeStreams = stillActive;
		}
		IntModel wrappedInt = new IntModel();
		boolean dirty = false;
		for (FlowControlledStream obj : ((StreamTable) this.payload).getStreams()) {
			// `sent` holds only this call's allotment and is reset after draining, so it starts at
			// zero on the next call.
			obj.drain(obj.sent, wrappedInt);
			obj.sent = 0;
		}
		if (wrappedInt.value > 0) {
			dirty = true;
		}
		if (!dirty) {
			return;
		}
		try {
			((FlushableSink) this.extra).flush();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only one cause level is converted, because the cause's own error gets a null cause; deeper
	 * links are dropped.
	 */
	public final zze toAdsError() {
		MessengerIpcClient cause = (MessengerIpcClient) this.owner;
		zze causeError =
				cause == null ? null : new zze(cause.count,
						(String) cause.payload, (String) cause.extra, null, null
				);
		return new zze(
				count, (String) this.payload,
				(String) this.extra, causeError, null
		);
	}

	/**
	 * `count` is the number of current holders, and all state is guarded by the `owner` lock. The
	 * first acquire starts the thread and wraps its looper in `tw0`. At count 0 with an existing
	 * thread, waiters on the lock are woken instead. Later acquires pass the thread to a check
	 * with the given message, and `getLooper` blocks until the thread has a looper.
	 */
	public final Looper acquireLooper() {
		synchronized (this.owner) {
			if (this.count == 0) {
				if (((HandlerThread) this.payload) == null) {
					AdsLog.verbose("Starting the looper thread.");
					this.payload = (Object) new HandlerThread("LooperProvider");
					((HandlerThread) this.payload).start();
					this.extra = (Object) new tw0(((
							HandlerThread) this.payload).getLooper(), 0);
					AdsLog.verbose("Looper thread started.");
				} else {
					AdsLog.verbose("Resuming the looper thread");
					this.owner.notifyAll();
				}
			} else {
				com.bumptech.glide.d.k(
						((HandlerThread) this.payload),
						"Invalid state: mHandlerThread should already been initialized."
				);
			}
			this.count = this.count + 1;
			return ((HandlerThread) this.payload).getLooper();
		}
	}

}

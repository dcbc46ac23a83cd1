/*
 * A Runnable that does one of several unrelated jobs, chosen by the code b, with d as the target
 * and c as the data. Codes 0 to 2 throw, 3 raises a backoff value, 4 runs one outlier-detection
 * pass, and 5 subscribes an observer. Codes 7, 8 and 11 show a like count, 9 reveals restore
 * controls, and 10 applies a page of purchase history. Any unlisted code loads a bitmap into an
 * AppCache and posts delivery to its main handler.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.CrossProcessLock;
import app.lock.MultiTask;

import com.google.common.collect.a_2;
import com.google.common.collect.l0_2;
import com.google.common.collect.m0_2;
import com.google.common.collect.p0_2;

import cache.AppCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.fragment.FavoriteTellerNewsFragment;
import jp.veltador.dallaren.fragment.LikeCountCallback;
import jp.veltador.dallaren.fragment.NewsTimelineFragment;
import jp.veltador.dallaren.fragment.PointPurchaseFragment;
import jp.veltador.dallaren.fragment.PurchaseHistoryFragment;
import jp.veltador.dallaren.fragment.TellerLikeCallback;
import jp.veltador.dallaren.fragment.TellerNewsFragment;
import jp.veltador.dallaren.fragment.UserNewsLikeCallback;

import sharing.ClickHandler;

import org.json.JSONObject;

import backoff.AtomicBackoff;
import backoff.BackoffState;
import observers.ResultObserver;
import outlier.AddressTracker;
import outlier.ConfiguredAlgorithm;
import outlier.DetectionConfig;
import outlier.EjectionAlgorithm;
import outlier.OutlierDetector;
import outlier.TrackerMap;
import queue.QueuedRequest;
import queue.RequestQueue;
import reactive.BaseSingle;
import reactive.SingleObserver;
import reactive.SingleSource;
import time.Clock;

public final class g_2 implements Runnable {

	/**
	 * The branch selector read by run(); it is set once and never changes.
	 */
	public final int b;
	public final Object d;
	public final Object c;

	public g_2(int type, Object target, Object data) {
		this.b = type;
		this.d = target;
		this.c = data;
	}

	@Override
	public final void run() {
		switch (b) {
		// Codes 0 and 2 report the what field of an unhandled Message, and code 1 rethrows the
		// wrapped exception unchecked.
		case 0:
			throw new AssertionError("Unknown handler message received: " + ((Message) c).what);
		case 1:
			throw new RuntimeException((Exception) c);
		case 2:
			throw new AssertionError("Unhandled stats message." + ((Message) c).what);

		case 3: {
			BackoffState state = (BackoffState) c;
			long current = state.savedValue;
			// This doubles the value, e.g. 500 becomes 1000; if doubling overflows to a smaller
			// number, max keeps the current value.
			long increased = Math.max(2 * current, current);
			AtomicBackoff backoff = state.backoff;
			// The compare-and-set succeeds only if nobody changed the value since savedValue was
			// read; otherwise nothing is written or logged.
			if (backoff.value.compareAndSet(current, increased))
				AtomicBackoff.log.log(Level.WARNING, "Increased {0} to {1}", new Object[] { backoff.name, Long.valueOf(increased) });
			return;
		}
		case 4: {
			((OutlierDetector) d).detectionStartTime = Long.valueOf(((Clock) ((OutlierDetector) d).timeProvider).now());
			// The inactive counter is cleared and swapped with the active one, so last interval's
			// counts become inactive for analysis while a fresh counter collects new ones.
			for (AddressTracker tracker : (Collection<AddressTracker>) ((OutlierDetector) d).trackerMap.trackers.values()) {
				tracker.inactiveCounter.resetCounters();
				MultiTask multiTask = tracker.activeCounter;
				tracker.activeCounter = tracker.inactiveCounter;
				tracker.inactiveCounter = multiTask;
			}
			DetectionConfig config = (DetectionConfig) c;
			m0_2 listSentinel = p0_2.c;
			l0_2 builder = new l0_2();
			// Kind 1 (success rate) and kind 0 (failure percentage) are added only when their
			// configs are non-null.
			if (config.successRateEjection != null)
				builder.o(new ConfiguredAlgorithm(config, 1));
			if (config.failurePercentageEjection != null)
				builder.o(new ConfiguredAlgorithm(config, 0));
			a_2 algorithms = builder.s().listIterator(0);
			while (algorithms.hasNext()) {
				EjectionAlgorithm algorithm = (EjectionAlgorithm) algorithms.next();
				OutlierDetector detector = (OutlierDetector) d;
				TrackerMap trackerMap = detector.trackerMap;
				long startTime = detector.detectionStartTime;
				ConfiguredAlgorithm configured = (ConfiguredAlgorithm) algorithm;
				int kind = configured.kind;
				DetectionConfig algorithmConfig = configured.config;
				switch (kind) {
				case 0: {
					ArrayList candidates = OutlierDetector.trackersWithVolume(trackerMap, algorithmConfig.failurePercentageEjection.requestVolume);
					// The algorithm runs only with at least minimumHosts candidates, and never
					// with none.
					if (candidates.size() >= algorithmConfig.failurePercentageEjection.minimumHosts.intValue() && candidates.size() != 0) {
						Iterator iterator = candidates.iterator();
						while (iterator.hasNext()) {
							AddressTracker candidate = (AddressTracker) iterator.next();
							// The loop stops as soon as the ejected share reaches
							// maxEjectionPercent.
							if (trackerMap.ejectedPercentage() < algorithmConfig.maxEjectionPercent.intValue()) {
								if (candidate.inactiveVolume() >= algorithmConfig.failurePercentageEjection.requestVolume.intValue()) {
									double threshold = algorithmConfig.failurePercentageEjection.threshold.intValue() / 100.0d;
									// Example: a threshold of 85 gives 0.85, and a context count
									// of 90 over a volume of 100 gives 0.9, which exceeds it.
									// Ejection then also needs a random 0 to 99 draw below
									// enforcementPercentage, so 100 always ejects.
									if (((double) ((AtomicLong) candidate.inactiveCounter.context).get() / candidate.inactiveVolume()) > threshold && new Random().nextInt(100) < algorithmConfig.failurePercentageEjection.enforcementPercentage.intValue())
										candidate.eject(startTime);
								} else {
									continue;
								}
							} else
								break;
						}
					}
					break;
				}
				default: {
					ArrayList candidates = OutlierDetector.trackersWithVolume(trackerMap, algorithmConfig.successRateEjection.requestVolume);
					if (candidates.size() >= algorithmConfig.successRateEjection.minimumHosts.intValue() && candidates.size() != 0) {
						ArrayList rates = new ArrayList();
                        Object counter;
						Iterator iterator = candidates.iterator();
						while (iterator.hasNext()) {
							AddressTracker candidate = (AddressTracker) iterator.next();
							// Each candidate's rate is its payload count divided by its inactive
							// volume.
							counter = candidate.inactiveCounter.payload;
							rates.add(Double.valueOf((double) ((AtomicLong) counter).get() / candidate.inactiveVolume()));
						}
						double sum = 0.0d;
						iterator = rates.iterator();
						while (iterator.hasNext())
							sum = Double.valueOf(sum).doubleValue() + ((Double) iterator.next()).doubleValue();
						double mean = sum / rates.size();
						double spread = 0.0d;
						Iterator rateIterator = rates.iterator();
						while (rateIterator.hasNext()) {
							double deviation = ((Double) rateIterator.next()).doubleValue() - mean;
							// These are squared deviations from the mean, divided by the count
							// below, so this is a population deviation.
							spread += deviation * deviation;
						}
						// Ejection limit: mean minus the configured multiple of the standard deviation.
						spread = mean - (Math.sqrt(spread / rates.size()) * (algorithmConfig.successRateEjection.threshold.intValue() / 1000.0f));
						Iterator<AddressTracker> trackerIterator = candidates.iterator();
						while (trackerIterator.hasNext()) {
							AddressTracker candidate = (AddressTracker) trackerIterator.next();
							if (trackerMap.ejectedPercentage() < algorithmConfig.maxEjectionPercent.intValue()) {
								counter = candidate.inactiveCounter.payload;
								// The same enforcementPercentage random draw gates ejection here.
								if ((((double) ((AtomicLong) counter).get()) / candidate.inactiveVolume()) < spread && new Random().nextInt(100) < algorithmConfig.successRateEjection.enforcementPercentage.intValue())
									candidate.eject(startTime);
							} else
								break;
						}
					}
					break;
				}
				}
			}
			OutlierDetector detector = (OutlierDetector) d;
			TrackerMap trackerMap = detector.trackerMap;
			Long detectionStart = detector.detectionStartTime;
			Iterator it = trackerMap.trackers.values().iterator();
			while (it.hasNext()) {
				AddressTracker tracker = (AddressTracker) it.next();
				if (tracker.isEjected())
					;
				else {
					// Trackers that are not ejected have their multiplier decremented, never going
					// below 0.
					tracker.ejectionMultiplier = tracker.ejectionMultiplier == 0 ? 0 : tracker.ejectionMultiplier - 1;
				}
				if (tracker.isEjected()) {
					long baseTime = tracker.config.baseEjectionTime.longValue();
					long maxTime = tracker.config.maxEjectionTime.longValue();
					// The cap is never lower than the base time.
					maxTime = Math.max(baseTime, maxTime);
					long ejectedAt = tracker.ejectionTime;
					// Example: base 30, multiplier 3 and max 300 give a backoff of 90, so the
					// deadline is ejectedAt plus 90.
					long backoffTime = Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionMultiplier, maxTime);
					long deadline = ejectedAt + backoffTime;
					long expired = 1;
					long now = detectionStart.longValue();
					// Un-ejection happens only once the pass start is strictly after the deadline;
					// at exactly the deadline the tracker stays ejected.
					if (now <= deadline)
						expired = 0;
					if (expired != 0)
						tracker.unEject();
				}
			}
			return;
		}
		case 5:
			((BaseSingle) d).subscribe((SingleObserver) c);
			return;
		case 6:
			((QueuedRequest) c).getClass();
			((RequestQueue) d).getClass();
			throw null;

		case 7:
			TextView favoriteCountView = ((UserNewsLikeCallback) this.d).countView;
			JSONObject favoriteResult = (JSONObject) this.c;
			// A missing count_liked key is shown as 0.
			favoriteCountView.setText(String.valueOf(favoriteResult.optInt("count_liked", 0)));
			TextView favoriteColorView = ((UserNewsLikeCallback) this.d).countView;
			FavoriteTellerNewsFragment favoriteTellerNewsFragment = (FavoriteTellerNewsFragment) ((UserNewsLikeCallback) this.d).fragment.c;
			// A zero count is drawn in light gray and any other count in text gray.
			int favoriteColor = favoriteResult.optInt("count_liked", 0) == 0 ? R.color.background_light_gray : R.color.text_gray;
			favoriteColorView.setTextColor(favoriteTellerNewsFragment.getActivity().getResources().getColor(favoriteColor));
			return;

		case 8:
			TextView timelineCountView = ((TellerLikeCallback) this.d).countView;
			JSONObject timelineResult = (JSONObject) this.c;
			timelineCountView.setText(String.valueOf(timelineResult.optInt("count_liked", 0)));
			TextView timelineColorView = ((TellerLikeCallback) this.d).countView;
			// Same as code 7, but the fragment is reached through fragment.target.
			NewsTimelineFragment newsTimelineFragment = (NewsTimelineFragment) ((TellerLikeCallback) this.d).fragment.target;
			int timelineColor = timelineResult.optInt("count_liked", 0) == 0 ? R.color.background_light_gray : R.color.text_gray;
			timelineColorView.setTextColor(newsTimelineFragment.getActivity().getResources().getColor(timelineColor));
			return;

		case 9:
			PointPurchaseFragment pointPurchaseFragment = (PointPurchaseFragment) this.d;
			// The restore views are looked up only when the fragment has a view; otherwise nothing
			// happens.
			if (pointPurchaseFragment.getView() != null) {
				LinearLayout linearLayout = (LinearLayout) pointPurchaseFragment.getView().findViewById(R.id.llRestore);
				TextView restoreNoteView = (TextView) pointPurchaseFragment.getView().findViewById(R.id.restoreNoteLbl);
				TextView restoreTextView = (TextView) pointPurchaseFragment.getView().findViewById(R.id.tvRestore);
				restoreTextView.setText((String) this.c);
				linearLayout.setVisibility(View.VISIBLE);
				restoreNoteView.setVisibility(View.VISIBLE);
				// The click listener wraps this runnable under its own code 12.
				linearLayout.setOnClickListener(new ClickHandler(this, 12));
			}
			return;

		case 10:
			Pair pair = (Pair) c;
			ArrayList purchaseHistoryList = (ArrayList) pair.first;
			JSONObject pageResult = (JSONObject) pair.second;
			CrossProcessLock crossProcessLock = (CrossProcessLock) d;
			((PurchaseHistoryFragment) crossProcessLock.extra).isFirstPage = pageResult.optBoolean("next_page");
			((PurchaseHistoryFragment) crossProcessLock.extra).isLoading = false;
			// The remaining updates are skipped when the fragment is not added, though the two
			// flags above are already set.
			if (((PurchaseHistoryFragment) crossProcessLock.extra).isAdded()) {
				// A true value starts over, replacing the history list and clearing the adapter
				// before the page is added.
				if (((Boolean) crossProcessLock.value).booleanValue()) {
					((PurchaseHistoryFragment) crossProcessLock.extra).histories = new ArrayList();
					((PurchaseHistoryFragment) crossProcessLock.extra).historyAdapter.clear();
				}
				((PurchaseHistoryFragment) crossProcessLock.extra).getClass();
				// Only a non-empty page is appended to both the list and the adapter.
				if (purchaseHistoryList != null && purchaseHistoryList.size() != 0 && purchaseHistoryList.size() > 0) {
					((PurchaseHistoryFragment) crossProcessLock.extra).histories.addAll(purchaseHistoryList);
					((PurchaseHistoryFragment) crossProcessLock.extra).historyAdapter.addAll(purchaseHistoryList);
					((PurchaseHistoryFragment) crossProcessLock.extra).historyAdapter.notifyDataSetChanged();
				}

				((PurchaseHistoryFragment) crossProcessLock.extra).postShowView(((PurchaseHistoryFragment)crossProcessLock.extra).footerView);
			}
			return;

		case 11:
			TextView tellerCountView = ((LikeCountCallback) this.d).countView;
			JSONObject tellerResult = (JSONObject) this.c;
			tellerCountView.setText(String.valueOf(tellerResult.optInt("count_liked", 0)));
			TextView tellerColorView = ((LikeCountCallback) this.d).countView;
			// Same as code 7, but the fragment is reached through owner.delegate.
			TellerNewsFragment tellerNewsFragment = (TellerNewsFragment) ((LikeCountCallback) this.d).owner.delegate;
			int tellerColor = tellerResult.optInt("count_liked", 0) == 0 ? R.color.background_light_gray : R.color.text_gray;
			tellerColorView.setTextColor(tellerNewsFragment.getActivity().getResources().getColor(tellerColor));
			return;

		default:
			try {
				// shouldSkip is checked before loading and again afterwards, so a request that
				// becomes skippable during the load is cached but not delivered.
				if (!((AppCache) d).shouldSkip((com.android.billingclient.api.d) c)) {
					Bitmap bitmap = ((AppCache) d).loadBitmap((String) ((com.android.billingclient.api.d) c).b,
							(String) ((com.android.billingclient.api.d) c).c, ((com.android.billingclient.api.d) c).d);
					((AppCache) d).memoryCache.put(bitmap,
							(String) ((com.android.billingclient.api.d) c).b + (String) ((com.android.billingclient.api.d) c).c);
					if (!((AppCache) d).shouldSkip((com.android.billingclient.api.d) c)) {
						// Delivery goes through mainHandler, so it runs on that handler's thread
						// rather than this one.
						Runnable runnable = new com.android.billingclient.api.z_2((AppCache) d, bitmap,
								(com.android.billingclient.api.d) c, 26);
						((AppCache) d).mainHandler.post(runnable);
					}
				}
			} catch (Throwable throwable) {
				// Any failure in this branch is printed and swallowed, so it never escapes run().
				throwable.printStackTrace();
			}
		}
	}

	/**
	 * Builds the code-5 form, with the observer as data and the source as target.
	 */
	public g_2(ResultObserver observer, SingleSource source) {
		b = 5;
		c = observer;
		d = source;
	}
}

/*
 * Runs one of several deferred actions chosen by an integer type, where each branch casts data to
 * the receiver it expects and applies the boolean flag to it. Types 0 to 9 each have their own
 * branch, and any other value treats data as a PointPurchaseFragment. Callers must pair type and
 * data correctly, because a mismatched or null data fails its cast only when run() executes. The
 * branches share no state beyond the three constructor fields.
 */
package app.flow

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Handler
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ads.AdSession
import app.api.ApiTask
import app.billing.TopScreenBannerView
import app.events2.DataCollectionController
import app.events2.EventLogger
import app.events2.EventTask
import app.guard.ExceptionGuard
import app.runtime.SessionCallback
import app.runtime.StateRelay
import app.runtime.TaskSession
import app.runtime.ToggleTask
import app.util.RequestFactory
import com.google.android.gms.internal.ads.n_2
import com.google.android.gms.internal.ads.o6_2
import com.google.android.gms.internal.ads.vf1
import com.google.android.gms.internal.ads.x90
import com.google.android.gms.internal.ads.z10
import com.google.protobuf.v1_2
import jp.veltador.dallaren.FortuneTellingHistoryProcessActivity
import jp.veltador.dallaren.HistoryRefreshRunnable
import jp.veltador.dallaren.LinkClickSpan
import jp.veltador.dallaren.R
import jp.veltador.dallaren.fragment.PointPurchaseFragment

class DeferredTask(
    private val type: Int,
    private val data: Any?,
    private val flag: Boolean
) : Runnable {

    /**
     * Shorthand for type 0, the branch that forwards a CacheKey to EventDispatcher.
     */
    constructor(data: CacheKey, flag: Boolean) : this(0, data, flag)

    override fun run() {
        when (type) {
            // The whole branch is skipped while ExceptionGuard blocks this runnable, and any
            // throwable from processing goes to ExceptionGuard instead of escaping run().
            0 -> if (!ExceptionGuard.isBlocked(this)) {
                runCatching {
                    EventDispatcher.process(data as CacheKey, flag)
                }.onFailure { th -> ExceptionGuard.handleThrowable(this, th) }
            }
            1 -> (data as AdSession).run {
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    val name = params.name
                    // Falls back to the original context when applicationContext is null.
                    val applicationContext = context.applicationContext
                    o6_2.h(applicationContext ?: context, name, flag, options).l()
                } catch (e: NullPointerException) {
                    // A NullPointerException is not rethrown. It is reported with code 2027 and
                    // the milliseconds elapsed since the start, so a failure 12 ms in reports 12.
                    reporter.report(2027, System.currentTimeMillis() - currentTimeMillis, e)
                }
            }
            2 -> (data as x90).run {
                val view = t.E1()
                val primaryMap = t.M1()
                val secondaryMap = t.L1()
                k.Q(view, primaryMap, secondaryMap, flag)
            }
            3 -> (data as z10).run {
                (d as vf1).run {
                    b.run {
                        // Only notify listeners when the state actually changes
                        if (O != flag) {
                            O = flag
                            val event = n_2(flag, 4)
                            k.b(23, event)
                            k.a()
                        }
                    }
                }
            }
            4 -> (data as EventTask).run {
                service.execute()
            }
            5 -> (data as DataCollectionController).run {
                // Both states are read before the default is overwritten, so the checks below
                // compare against the values from before the write.
                val wasEnabled = (owner as EventLogger).isCollectionEnabled()
                val defaultState = (owner as EventLogger).isDefaultCollectionEnabled()
                (owner as EventLogger).defaultCollectionEnabled = flag
                // defaultState holds the default from before the assignment, so this debug message
                // means the requested default was already in place.
                if (defaultState == flag) {
                    val logger = (owner as EventLogger).logger
                    EventLogger.checkInitialized(logger)
                    logger.debug.log(flag, "Default data collection state already set to")
                }
                // Warns when the effective state did not change along with the new default, or
                // when it now differs from the default.
                if ((owner as EventLogger).isCollectionEnabled() == wasEnabled || (owner as EventLogger).isCollectionEnabled() != (owner as EventLogger).isDefaultCollectionEnabled()) {
                    val logger = (owner as EventLogger).logger
                    EventLogger.checkInitialized(logger)
                    logger.warn.logWithExtra(flag, "Default data collection is different than actual status", wasEnabled)
                }
                // Called after the logging whatever the two checks found.
                applyCollectionState()
            }
            6 -> (data as StateRelay).run {
                receiver.onStateChanged(flag)
            }
            7 -> (data as ToggleTask).run {
                target.setEnabled(flag)
            }
            8 -> (data as SessionCallback).run {
                (session as TaskSession).run {
                    // Only a true flag marks the session ready. When delayMillis is positive, it
                    // also clears the ticker's cancelled mark and restarts the ticker. busy is
                    // cleared either way.
                    if (flag) {
                        ready = true
                        if (delayMillis > 0L) {
                            ticker.cancelled = false
                            ticker.start()
                        }
                    }
                    busy = false
                }
            }
            9 -> (data as FortuneTellingHistoryProcessActivity).run {
                // The point background becomes visible and scales to full size over 900 ms.
                // Meanwhile firstBonusGuideView (flag true) or chatGuideView slides 20 pixels up
                // over the same time.
                pointBackground.visibility = View.VISIBLE
                val propertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f)
                val propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f)
                val objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(pointBackground, propertyValuesHolder, propertyValuesHolder2)
                objectAnimatorOfPropertyValuesHolder.setDuration(900L)
                objectAnimatorOfPropertyValuesHolder.start()
                val objectAnimatorOfFloat = ObjectAnimator.ofFloat(if (flag) firstBonusGuideView else chatGuideView, "translationY", -20.0f)
                objectAnimatorOfFloat.setDuration(900L)
                objectAnimatorOfFloat.start()
                // With flag true, a variant-2 HistoryRefreshRunnable is posted after 5000 ms, and
                // both the runnable and its Handler are kept in fields. Otherwise a variant-3
                // runnable is posted after 7000 ms and no reference is kept.
                if (flag) {
                    historyRunnable = HistoryRefreshRunnable(this, 2).also { d ->
                        handler = Handler().also { it.postDelayed(d, 5000L) }
                    }
                } else {
                    Handler().postDelayed(HistoryRefreshRunnable(this, 3), 7000L)
                }
            }
            else -> (data as PointPurchaseFragment).run {
                // Reached for every type outside 0 to 9. extraVia is empty when the activity's
                // intent is null or lacks a non-null extra_via string.
                val extraVia = if (activity!!.intent == null || !activity!!.intent.hasExtra("extra_via") || activity!!.intent.getStringExtra("extra_via") == null) {
                    ""
                } else {
                    activity!!.intent.getStringExtra("extra_via")
                }
                // chat and review both hide the offerwall, and review also skips the top banner
                // setup below.
                offerwallHidden = extraVia.equals("chat") || extraVia.equals("review")
                if (!extraVia.equals("review")) {
                    purchaseHelper = TopScreenBannerView(activity!!, "point_purchase")
                    // The banner's root view replaces whatever bannerView held, and then the
                    // banners load into it.
                    contentView = purchaseHelper!!.rootView
                    val rlBannerView = view!!.findViewById<View?>(R.id.bannerView) as LinearLayout
                    rlBannerView.removeAllViews()
                    rlBannerView.addView(contentView)
                    purchaseHelper!!.loadBanners()
                }
                statusText = view!!.findViewById<View?>(R.id.tvBackToExternalPayment) as TextView
                val str = SpannableString("WEB決済に戻る")
                // The click span covers characters 0 to 8, the whole eight-character label. 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, and a zero highlight colour keeps tapped text from
                // showing a highlight.
                str.setSpan(LinkClickSpan(this, 7), 0, 8, 33)
                statusText!!.setText(str)
                statusText!!.setMovementMethod(LinkMovementMethod.getInstance())
                statusText!!.setHighlightColor(0)
                // The link shows only when the launching intent carries
                // extra_back_to_external_payment set to true.
                statusText!!.visibility = if (activity!!.intent.getBooleanExtra("extra_back_to_external_payment", false)) View.VISIBLE else View.GONE
                val rlAdMovie = view!!.findViewById<RelativeLayout>(R.id.rlAdMovie)
                // The four purchase option views are hidden and their click listeners removed, so
                // none of them responds to taps.
                rlAdMovie.visibility = View.GONE
                rlAdMovie.setOnClickListener(null)
                val rlAdGetOw = view!!.findViewById<RelativeLayout>(R.id.rlAdGetOw)
                rlAdGetOw.visibility = View.GONE
                rlAdGetOw.setOnClickListener(null)
                val cvCreditcard = view!!.findViewById<CardView>(R.id.cvCreditcard)
                cvCreditcard.visibility = View.GONE
                cvCreditcard.setOnClickListener(null)
                val cvGooglePlayCard = view!!.findViewById<CardView>(R.id.cvGooglePlayCard)
                cvGooglePlayCard.visibility = View.GONE
                cvGooglePlayCard.setOnClickListener(null)
                // Entries are fetched with an ApiTask when none are loaded yet or flag forces a
                // reload. Otherwise the fragment is only told to refresh with the entries it
                // already has.
                if (entries == null || flag) {
                    ApiTask(RequestFactory(29), v1_2(this, 20), activity!!, false).execute(*arrayOfNulls<Void>(0))
                } else {
                    PointPurchaseFragment.notifyRefresh(this)
                }
            }
        }
    }

}

/*
 * Combines several callback roles in one class, each switched on the type code given at
 * construction. It serves as an extractor factory for codes 0 to 3 with a fallback, as a mapping
 * function for codes 6 to 15 with a fallback, as an untyped callback a, and as a boolean result
 * listener for codes 17 to 28 with a fallback. The class holds no state beyond the code, so all
 * effects land in the shared singletons it touches. In the boolean listener, every branch does
 * nothing when the flag is false, and many are wrapped in ExceptionGuard: they are skipped when
 * the owning class is already guarded, and any Throwable is reported to that class.
 */
package androidx.media3.extractor.ts

import android.net.Uri
import androidx.arch.core.util.Function
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.wav.WavExtractor
import evnetia.RequestCallback
import com.applovin.impl.adview.b
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.z_2
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.vb_2
import com.google.android.gms.internal.ads.on
import fragments.BaseFragment
import billing.ProductCallback
import billing.BillingCallback
import app.flow.ReportType
import app.flow.FeatureManager
import app.flow.DispatchAdapter
import app.flow.ResultListener
import app.tasks.LogCategory
import app.tasks.PopupWindowHolder
import app.tasks.AnalyticsSettings
import app.tasks.GraphRequest
import app.tasks.HttpMethod
import reporting.ReportWrapper
import reports.HttpClientHolder
import reports.ApiClient
import app.guard.ExceptionGuard
import events.EventSink
import requests.RequestBuilder
import session.SessionHelper
import flags.FlagHolder
import errors.ErrorFormatter
import org.json.JSONException

class a_2(val type: Int) : ExtractorsFactory, vb_2.b, Function<Any?, Any?>,
    ResultListener {

    /**
     * Ignores the type code and casts the argument to b, so any other object throws
     * ClassCastException before tr.d is called.
     */
    override fun a(target: Any?) {
        tr.d(target as b)
    }

    override fun apply(nativeAdResponseRef: Any?): Any? {
        // Every branch casts to tl and hands the response to a different static method, and codes
        // 0 to 5 and 16 and above all reach the else branch.
        when (type) {
            6 -> return com.applovin.impl.sdk.ad.b.x(
                nativeAdResponseRef as tl
            )
            7 -> return com.applovin.impl.sdk.ad.b.I(
                nativeAdResponseRef as tl
            )
            8 -> return com.applovin.impl.sdk.ad.b.Q(
                nativeAdResponseRef as tl
            )
            9 -> return com.applovin.impl.sdk.ad.b.F(
                nativeAdResponseRef as tl
            )
            10 -> return com.applovin.impl.sdk.ad.b.R(
                nativeAdResponseRef as tl
            )
            11 -> return com.applovin.impl.sdk.ad.b.J(
                nativeAdResponseRef as tl
            )
            12 -> return com.applovin.impl.sdk.ad.b.X(
                nativeAdResponseRef as tl
            )
            13 -> return com.applovin.impl.sdk.ad.b.B(
                nativeAdResponseRef as tl
            )
            14 -> return com.applovin.impl.sdk.ad.b.O(
                nativeAdResponseRef as tl
            )
            15 -> return com.applovin.impl.sdk.ad.b.V(
                nativeAdResponseRef as tl
            )
            else -> return AppLovinNativeAdImpl.x(nativeAdResponseRef as tl)
        }
    }

    override fun createExtractors(): Array<Extractor> {
        when (type) {
            // Each call builds a new array holding a fresh extractor, so callers never share
            // extractor instances.
            0 -> return arrayOf(Ac4Extractor())
            1 -> return arrayOf(AdtsExtractor())
            2 -> return arrayOf(PsExtractor())
            3 -> return arrayOf(TsExtractor())
            //WavExtractor
            else -> return arrayOf(WavExtractor())
        }
    }

    override fun createExtractors(
        uri: Uri,
        responseHeaders: Map<String, List<String>>
    ): Array<Extractor> {
        // Every branch gives the extractors of createExtractors(), whatever the uri and headers.
        when (type) {
            0 -> return createExtractors()
            1 -> return createExtractors()
            2 -> return createExtractors()
            3 -> return createExtractors()
            else -> return createExtractors()
        }
    }

    /**
     * Codes 22 and anything outside 17 to 28, including the codes used by the other methods, all
     * reach the else branch.
     */
    override fun a(isNuxAllowed: Boolean) {
        when (type) {
            17 -> {
                // Runs only when the popup holder is also active, and then registers three feature
                // checks in a fixed order: crash, error, then ANR reports.
                if (isNuxAllowed && PopupWindowHolder.isActive()) {
                    FeatureManager.checkFeature(ReportWrapper(10), ReportType.CrashReport)
                    FeatureManager.checkFeature(ReportWrapper(11), ReportType.ErrorReport)
                    FeatureManager.checkFeature(ReportWrapper(12), ReportType.AnrReport)
                }
            }
            18 -> {
                if (isNuxAllowed && !ExceptionGuard.isGuarded(
                        ApiClient::class.java
                    )
                ) {
                    try {
                        // The holder is added to the callback list before refresh so that the
                        // refresh sees it, and each allowed call appends another instance.
                        val NUX_CONSTRAINT: HttpClientHolder = HttpClientHolder()
                        DispatchAdapter.callbacks.add(NUX_CONSTRAINT)
                        DispatchAdapter.refresh()
                    } catch (Unused: Throwable) {
                        ExceptionGuard.handle(
                            ApiClient::class.java,
                            Unused
                        )
                    }
                }
            }
            19 -> {
                if (isNuxAllowed) {
                    // Codes 19 to 21 only ever set their flag to true, and nothing here sets it
                    // back to false.
                    AnalyticsSettings.primaryFlag = true
                }
            }
            20 -> {
                if (isNuxAllowed) {
                    AnalyticsSettings.secondaryFlag = true
                }
            }
            21 -> {
                if (isNuxAllowed) {
                    AnalyticsSettings.tertiaryFlag = true
                }
            }
            23 -> {
                if (isNuxAllowed && !ExceptionGuard.isGuarded(
                        EventSink::class.java
                    )
                ) {
                    try {
                        try {
                            // The inner catch swallows any Exception from scheduling, so only
                            // non-Exception Throwables such as Errors reach the guard handler.
                            AnalyticsSettings.getExecutor().execute(z_2(6))
                        } catch (e: Exception) {
                            // Scheduling failures are ignored
                        }
                    } catch (Unused: Throwable) {
                        ExceptionGuard.handle(
                            EventSink::class.java,
                            Unused
                        )
                    }
                }
            }
            24 -> {
                if (isNuxAllowed && !ExceptionGuard.isGuarded(
                        ProductCallback::class.java
                    )
                ) {
                    try {
                        // Refresh runs first so that the emptiness check sees current items.
                        // Enabled is set only to true here and keeps its old value when the list
                        // is empty.
                        ProductCallback.refresh()
                        if (!ProductCallback.items.isEmpty()) {
                            ProductCallback.isEnabled = true
                        }
                    } catch (Unused: Throwable) {
                        ExceptionGuard.handle(
                            ProductCallback::class.java,
                            Unused
                        )
                    }
                }
            }
            25 -> {
                if (isNuxAllowed && !ExceptionGuard.isGuarded(
                        BillingCallback::class.java
                    )
                ) {
                    try {
                        BillingCallback.refresh()
                        // Unlike code 24, this branch also clears the flag, and it stays enabled
                        // if either the items list or the pending list is non-empty.
                        if (BillingCallback.items.isEmpty() && BillingCallback.pendingItems.isEmpty()) {
                            BillingCallback.isEnabled = false
                        } else {
                            BillingCallback.isEnabled = true
                        }
                    } catch (Unused: Throwable) {
                        ExceptionGuard.handle(
                            BillingCallback::class.java,
                            Unused
                        )
                    }
                }
            }
            26 -> {
                if (isNuxAllowed) {
                    // This branch has no guard, and only JSONException is caught, so any other
                    // failure while building or sending propagates to the caller.
                    try {
                        val callback: RequestCallback = RequestCallback(0)
                        val ad: GraphRequest = GraphRequest(
                            null,
                            """${AnalyticsSettings.pathPrefix()}/cloudbridge_settings""",
                            null,
                            HttpMethod.GET,
                            callback
                        )
                        // The request is logged before send, so the log entry appears even if
                        // sending fails.
                        on.L(LogCategory.APP_EVENTS, "b1.f", " \n\nCreating Graph Request: \n=============\n%s\n\n ", ad)
                        ad.send()
                    } catch (error: JSONException) {
                        on.L(LogCategory.APP_EVENTS, "b1.f", " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            ErrorFormatter.describe(error))
                    }
                }
            }
            27 -> {
                if (isNuxAllowed && !ExceptionGuard.isGuarded(
                        BaseFragment::class.java
                    )
                ) {
                    try {
                        // The three fields are assigned in order, so a throw from the
                        // RequestBuilder constructor leaves enabled set but the builder and URL
                        // unchanged, and the throwable is reported to the guard.
                        BaseFragment.enabled = true
                        BaseFragment.requestBuilder = RequestBuilder(AnalyticsSettings.getContext())
                        BaseFragment.triggerUrl =
                            "https://www." + AnalyticsSettings.domain + "/privacy_sandbox/mobile/register/trigger"
                    } catch (Unused: Throwable) {
                        ExceptionGuard.handle(
                            BaseFragment::class.java,
                            Unused
                        )
                    }
                }
            }
            28 -> {
                if (isNuxAllowed) {
                    SessionHelper.enable()
                }
            }
            else -> {
                if (isNuxAllowed && !ExceptionGuard.isGuarded(
                        FlagHolder::class.java
                    )
                ) {
                    try {
                        FlagHolder.enabled.set(true)
                    } catch (Unused: Throwable) {
                        ExceptionGuard.handle(
                            FlagHolder::class.java,
                            Unused
                        )
                    }
                }
            }
        }
    }
}

/*
 * Routes WebView callbacks for several unrelated screens through one WebViewClient. Each callback
 * switches on mode and casts target to the screen type that mode expects, so mode and target must
 * be created as a matched pair or the cast throws ClassCastException. Page start and finish drive
 * loading spinners and dialog sizing, and URL interception turns custom schemes and special paths
 * into native actions such as consent handling, ad callbacks, purchases or external intents. Error
 * callbacks report failures back to the owner's listener, and any mode a branch doesn't list falls
 * through to the default WebViewClient behaviour.
 */
package app.flow

import android.app.Activity
import android.app.DialogFragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.media3.common.f_2

import com.bumptech.glide.e_2
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.login.h_2
import com.google.android.gms.internal.ads.ly
import com.google.android.gms.internal.ads.s00
import com.google.android.gms.internal.ads.ut
import com.google.android.gms.internal.ads.w00
import com.google.android.gms.internal.ads.zzapc
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.gms.internal.measurement.m3_2
import com.google.protobuf.v1_2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import app.ads.AdsLog
import adweb.AdWebViewController
import app.billing.NativeProtocolHandler
import app.billing.UserPrefs
import app.dialog.AlertDialogFragment
import app.dialog.DialogSizeUpdater
import app.dialog.WebViewDialogFragment
import app.core.ConsentFormHolder
import app.core.ConsentFormListener
import app.net.stream.AbstractStream
import app.support.AppHelpers
import jp.veltador.dallaren.CampaignActivity
import jp.veltador.dallaren.ConfirmDialogListener
import jp.veltador.dallaren.DialogClickListener
import jp.veltador.dallaren.FortuneTellerWebViewActivity
import jp.veltador.dallaren.PointTypeSelectActivity
import jp.veltador.dallaren.R
import jp.veltador.dallaren.IxrerexApp
import jp.veltador.dallaren.UserRegisterActivity
import jp.veltador.dallaren.UserRegisterMailAuthActivity
import jp.veltador.dallaren.UserRegistrationActivity
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt
import jp.veltador.dallaren.fragment.CallbackDispatcher
import jp.veltador.dallaren.fragment.RegisterType
import jp.veltador.dallaren.fragment.ViewUpdateTask
import jp.veltador.dallaren.view.InHouseContentWebView
import jp.veltador.dallaren.view.UserNewsWebView
import jp.renrevex.apphelp.view.AHFaqItemDetailActivity

// WebViewClient shared by several screens; [mode] selects the behaviour for the [target] it was created with.
class SwitchWebViewClient(
    @JvmField val target: Any,
    @JvmField var mode: Int
) : WebViewClient() {

    /**
     * Pairs a registration activity with mode 5. In that mode every intercepted URL shows the
     * activity's loading dialog, page finish dismisses it, and the first visit to the success page
     * is recorded once.
     */
    constructor(activity: UserRegistrationActivity) : this(activity, 5)

    constructor(target: ConsentFormHolder) : this(target, 2)

    override fun onLoadResource(view: WebView?, url: String?) {
        when (mode) {
            2 -> {
                val holder = target as ConsentFormHolder
                // The URL can be null here, so it is checked first; the full string is forwarded
                // unparsed.
                if (url != null && url.startsWith("consent://")) {
                    holder.formController.handleConsentUrl(url)
                }
            }

            else -> super.onLoadResource(view, url)
        }
    }

    /**
     * Finishing a page ends the loading state that onPageStarted began for the same mode; modes
     * without a branch here just call super.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        when (mode) {
            0 -> {
                super.onPageFinished(view, url)
                val progressDialog = target as ProgressCancelDialog
                // suppressSpinner gates both the show in onPageStarted and this dismiss, so a
                // dialog whose spinner was never shown never tries to dismiss it.
                if (!progressDialog.suppressSpinner) {
                    progressDialog.spinner?.dismiss()
                }
                // The background turns transparent, and the web container and close image become
                // visible, only once a page has finished, so a half-loaded page stays hidden; each
                // view is optional and skipped when null.
                if (progressDialog.backgroundView != null) {
                    progressDialog.backgroundView!!.setBackgroundColor(Color.TRANSPARENT)
                }
                if (progressDialog.webContainer != null) {
                    progressDialog.webContainer!!.setVisibility(View.VISIBLE)
                }
                if (progressDialog.closeImage != null) {
                    progressDialog.closeImage!!.setVisibility(View.VISIBLE)
                }
                progressDialog.isPageFinished = true
            }

            2 -> {
                val holder = target as ConsentFormHolder
                // wallLoaded makes the log line appear once per holder, even when several pages
                // finish in the same WebView.
                if (!holder.wallLoaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.")
                    holder.wallLoaded = true
                }
            }

            // Mode 4 keeps the default page events; its only special handling is PDF redirection
            // in shouldOverrideUrlLoading.
            4 -> {
                super.onPageFinished(view, url)
            }

            5 -> {
                val activity = target as UserRegistrationActivity
                // Every page finish in mode 5 closes the dialog that shouldOverrideUrlLoading
                // showed before loading the next URL.
                activity.loadingDialog.dismiss()
                // Only the registration success page counts, and its path is matched as a
                // substring anywhere in the URL, so the host and any query string don't affect the
                // match.
                if (url != null && url.contains("resume_informations/create_success")) {
                    val userPrefs: UserPrefs = UserPrefs(activity)
                    // The stored flag defaults to false. On the first visit to the success page,
                    // e_2.x is called and then true is stored through f_2.o; later visits read
                    // true and skip both calls.
                    val isCameInRegistration: Boolean = (userPrefs.source as SharedPreferences)
                        .getBoolean("analysis_is_user_registered", false)
                    if (!isCameInRegistration) {
                        e_2.x("UserAccountRegist")
                        f_2.o(userPrefs.source as SharedPreferences, "analysis_is_user_registered", true)
                    }
                }

                // super runs after the registration bookkeeping, for every URL in this mode.
                super.onPageFinished(view, url)
            }

            6 -> {
                val dialog = target as WebViewDialogFragment
                // Each branch handles one group of campaign pages. Its two size checks run in
                // turn, so a dialog with no stored size gets a delayed DialogSizeUpdater, while
                // one with a stored size is resized at once.
                if (url!!.contains("/webview/campaigns/first_time_purchase")) {
                    // pendingCount and loadCount serve as width and height for this page. When
                    // both are 0, sizing is deferred 600 ms on the main looper through
                    // DialogSizeUpdater variant 0. If only one of them is 0, neither branch runs
                    // and the window keeps its current layout.
                    if ((dialog.pendingCount == 0) &&
                        (dialog.loadCount == 0) && (dialog.dialog != null)
                    ) {
                        Handler(Looper.getMainLooper())
                            .postDelayed(DialogSizeUpdater(this, 0), 600)
                    }
                    // When both values are set, for example 900 and 1200, the window is laid out
                    // as 900 by 1200 and centred.
                    if ((dialog.pendingCount != 0) && (dialog.loadCount != 0) && (dialog.dialog != null)) {
                        val window: Window = dialog.dialog!!.window!!
                        window.setLayout(dialog.pendingCount, dialog.loadCount)
                        window.setGravity(Gravity.CENTER)
                    }
                } else if (url.contains("/webview/commercial_policy") ||
                    url.contains("/webview/settlement_policy_13")
                ) {
                    // The policy pages use errorCount and flags in the same way as width and
                    // height, with DialogSizeUpdater variant 1 for the deferred case; again, one
                    // zero and one non-zero value skips both branches.
                    if ((dialog.errorCount == 0) &&
                        (dialog.flags == 0) && (dialog.dialog != null)
                    ) {
                        Handler(Looper.getMainLooper())
                            .postDelayed(DialogSizeUpdater(this, 1), 600)
                    }
                    if ((dialog.errorCount != 0) && (dialog.flags != 0) && (dialog.dialog != null)) {
                        val window: Window = dialog.dialog!!.window!!
                        window.setLayout(dialog.errorCount, dialog.flags)
                        window.setGravity(Gravity.CENTER)
                    }
                }

                // The progress fragment is dismissed only while it is resumed, since dismissing
                // after the host has saved its state can throw.
                val waiting: DialogFragment? = dialog.progressFragment
                if ((waiting != null) && waiting.isResumed()
                ) {
                    dialog.progressFragment!!.dismiss()
                }

                // A dialog that isn't showing yet is stretched to fill the screen before it
                // appears, and e_2.z is called with the campaign label. When the fragment has no
                // dialog, super is skipped entirely.
                if (dialog.dialog != null) {
                    if (!dialog.dialog!!.isShowing()) {
                        val window: Window = dialog.dialog!!.window!!
                        window.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT
                        )
                        e_2.z("Campaign") //キャンペーン
                    }
                    super.onPageFinished(view, url)
                }
            }

            // Modes 7 and 8 pair with onPageStarted, which shows a fresh loading dialog for each
            // page; dismissing it here closes it once the page is complete.
            7 -> {
                val dialog = target as InHouseContentWebView
                dialog.dismissLoadingDialog()
                super.onPageFinished(view, url)
            }

            8 -> {
                val dialog = target as UserNewsWebView
                dialog.dismissLoadingDialog()
                super.onPageFinished(view, url)
            }

            9 -> {
                super.onPageFinished(view, url)
                // isLoaded is reset to false here and set to true in shouldOverrideUrlLoading when
                // a link is handed to an external app. While it is true, onPageStarted doesn't
                // show the progress dialog.
                val dialog = target as AHFaqItemDetailActivity

                val loadingDialog = dialog.progressDialog
                loadingDialog?.dismiss()

                dialog.isLoaded = false
            }

            else -> super.onPageFinished(view, url)
        }
    }

    /**
     * Page start opens the loading feedback that onPageFinished later closes, per mode.
     */
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        when (mode) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                val progressDialog = target as ProgressCancelDialog
                if (!progressDialog.suppressSpinner) {
                    progressDialog.spinner?.show()
                }
            }

            3 -> {
                super.onPageStarted(view, url, favicon)
                // setTitle receives the URL of each page start, which may be null, so the title
                // follows every navigation.
                val activity = target as FortuneTellerWebViewActivity

                //ページごとのタイトル設定
                activity.setTitle(url)
            }

            4 -> {
                super.onPageStarted(view, url, favicon)
            }

            7 -> {
                val dialog = target as InHouseContentWebView
                // A dialog needs a live context. A null owner or a destroyed activity skips the
                // dialog but still lets the page load; a context that isn't an activity is
                // accepted as is.
                val context = dialog.ownerContext

                if (context != null && (context !is Activity || !context.isDestroyed)) {
                    // Any dialog left from a previous page start is dismissed first, so redirects
                    // that start several pages in a row don't stack dialogs.
                    if (dialog.loadingDialog != null) {
                        dialog.dismissLoadingDialog()
                    }

                    // A new h_2 is built from the owner context, stored as the view's
                    // loadingDialog and made cancelable before it is shown.
                    val loadingDialog = h_2(context)
                    dialog.loadingDialog = loadingDialog
                    loadingDialog.setCancelable(true)
                    loadingDialog.show()
                }

                // super runs whether or not a dialog was shown.
                super.onPageStarted(view, url, favicon)
            }

            8 -> {
                val dialog = target as UserNewsWebView
                val context = dialog.ownerContext
                if (context != null && (context !is Activity || !context.isDestroyed)) {
                    if (dialog.loadingDialog != null) {
                        dialog.dismissLoadingDialog()
                    }

                    val loadingDialog = h_2(context)
                    dialog.loadingDialog = loadingDialog
                    loadingDialog.setCancelable(true)
                    loadingDialog.show()
                }
                // JavaScript is switched on again at every page start in mode 8, after the dialog
                // logic.
                view.settings.setJavaScriptEnabled(true)
                super.onPageStarted(view, url, favicon)
            }

            9 -> {
                super.onPageStarted(view, url, favicon)

                val dialog = target as AHFaqItemDetailActivity

                val loadingDialog = dialog.progressDialog

                // The progress dialog is shown only when isLoaded is false, the dialog exists and
                // the activity isn't finishing; a finishing activity can't reliably show a dialog.
                if (!dialog.isLoaded && loadingDialog != null && !dialog.isFinishing) {
                    loadingDialog.show()
                }
            }

            else -> super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * Only mode 1 overrides this resource-error callback; modes 0, 2 and 9 report failures in the
     * older errorCode overload.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            1 -> {
                val ad = target as AdWebViewController
                val listener = ad.adListener
                if (listener != null) {
                    try {
                        listener.onAdLoadError(s00.y(1, null, null))
                    } catch (e: RemoteException) {
                        AdsLog.error("#007 Could not call remote method.", e)
                    }
                }
                val listener2 = ad.adListener
                if (listener2 != null) {
                    try {
                        listener2.onAdLoadErrorCode(0)
                    } catch (e2: RemoteException) {
                        AdsLog.error("#007 Could not call remote method.", e2)
                    }
                }
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    /**
     * Both handled modes cancel the request, so a certificate problem never lets the page
     * continue; other modes rely on super.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            0 -> {
                super.onReceivedSslError(view, handler, error)
                // The listener receives a FacebookDialogException with code -11 and no description
                // or URL, which ends the dialog's flow with an error.
                handler.cancel()
                (target as ProgressCancelDialog).sendErrorToListener(FacebookDialogException(null, -11, null))
            }

            3 -> {
                val activity = target as FortuneTellerWebViewActivity

                // The message starts with a fixed explanation and appends one cause chosen by the
                // primary error, plus a certificate detail. Not-yet-valid adds the start date,
                // expired adds the end date, a host mismatch adds the issued-to common name, and
                // an untrusted authority adds the issuer's distinguished name. Any other code gets
                // a generic line.
                val cert: SslCertificate = error.getCertificate()
                // Dates use the pattern year/month/day hour:minute:second in the device's default
                // locale and time zone.
                val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                val builder = StringBuilder("サイトのセキュリティ証明書が信頼できません。接続を終了しました。\n\n エラーの原因\n")
                val errorMsg: String = when (error.getPrimaryError()) {
                    SslError.SSL_NOTYETVALID ->
                        builder.append("証明書はまだ有効ではありません\n\n 開始時刻=").append(sdf.format(cert.getValidNotBeforeDate()))
                            .toString()

                    SslError.SSL_EXPIRED ->
                        builder.append("証明書の有効期限が切れています。\n\n 終了時刻=").append(sdf.format(cert.getValidNotAfterDate()))
                            .toString()

                    SslError.SSL_IDMISMATCH ->
                        builder.append("ホスト名が一致しません。\n\nCN=").append(
                            cert.getIssuedTo().getCName()
                        ).toString()

                    SslError.SSL_UNTRUSTED ->
                        builder.append("証明書を発行した認証局が信頼できません\n\n 認証局\n").append(
                            cert.getIssuedBy().getDName()
                        ).toString()

                    else -> builder.append("原因不明のエラーが発生しました").toString()
                }

                // The OK button uses DialogClickListener variant 1 on the activity. The handler is
                // cancelled right after show, without waiting for the user to respond.
                val dialog = AlertDialog.Builder(activity)
                    .setTitle("SSL 接続エラー")
                    .setMessage(errorMsg)
                    .setPositiveButton("OK", DialogClickListener(activity, 1))
                    .create()
                dialog.show()

                handler.cancel()
            }

            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * This newer overload has its own branch only for mode 2. For other modes, super's default
     * implementation passes the URL string to the older overload below, where the per-mode
     * handling lives.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        when (mode) {
            2 -> {
                val url = request.url.toString()
                val dialog = target as ConsentFormHolder
                var prevent = false
                // Returning true keeps the WebView from navigating to the consent scheme; every
                // other URL loads normally.
                if (url.startsWith("consent://")) {
                    prevent = true
                    dialog.formController.handleConsentUrl(url)
                }
                return prevent
            }

            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * @see WebViewClient.shouldOverrideUrlLoading
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true means the client handled the URL and the WebView must not load it;
        // returning false lets the WebView load it.
        when (mode) {
            0 -> {
                val uri: Uri = Uri.parse(url)

                // Recognises dialog endpoints with or without a version prefix. /dialog/feed and
                // /v2.3/dialog/feed both match, but /v2/dialog/feed doesn't, because the version
                // needs a dot.
                val isShareDialog = (uri.getPath() != null) && uri.getPath().matches(
                    "^/(v\\d+\\.\\d+/)??dialog/.*".toRegex()
                )
                val progressDialog = target as ProgressCancelDialog

                // prevent starts as true, so every path that doesn't set it to false consumes the
                // URL.
                var prevent: Boolean = true

                // A URL under the dialog's redirectUrl carries the result, and its parsed values
                // decide between success, cancel and error.
                if (url.startsWith(progressDialog.redirectUrl)) {
                    val values: Bundle = progressDialog.parseResponseUri(url)
                    // Each field has fallbacks: error, then error_type; error_msg, then
                    // error_message, then error_description.
                    var error: String? = values.getString("error")
                    if (error == null) {
                        error = values.getString("error_type")
                    }
                    var errorMessage: String? = values.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_description")
                    }
                    val errorCodeString: String? = values.getString("error_code")
                    // error_code stays -1 when it is absent, empty or not an integer. For example,
                    // "abc" throws NumberFormatException and leaves -1, while "4201" becomes 4201.
                    var errorCode: Int = -1
                    if (errorCodeString != null && !StringUtils.isNullOrEmpty(
                            errorCodeString
                        )
                    ) {
                        try {
                            errorCode = errorCodeString.toInt()
                        } catch (ex: NumberFormatException) {
                            errorCode = -1
                        }
                    }
                    // No error, no message and code -1 means success. listenerCalled makes
                    // completion fire only once even if the redirect is seen again, and the dialog
                    // is dismissed only on that first call.
                    if (StringUtils.isNullOrEmpty(error) && StringUtils.isNullOrEmpty(
                            errorMessage
                        ) && errorCode == -1
                    ) {
                        val listener = progressDialog.listener
                        if (listener != null && !progressDialog.listenerCalled) {
                            progressDialog.listenerCalled = true
                            listener.onCompleted(values, null)
                            progressDialog.dismiss()
                        }
                    } else if ((error == "access_denied") ||
                        (error == "OAuthAccessDeniedException")
                    ) {
                        // Denied access is handled as a cancel, not as an error.
                        progressDialog.cancel()
                    } else if (errorCode == 4201) {
                        // Error code 4201 is likewise treated as a cancel.
                        progressDialog.cancel()
                    } else {
                        // Anything else becomes a FacebookRequestError with the parsed code, error
                        // and message, sent to the listener inside a FacebookServiceException. For
                        // example, error_code=190 with error_message set yields code 190 carrying
                        // that message.
                        val requestError: FacebookRequestError = FacebookRequestError(
                            errorCode,
                            error,
                            errorMessage
                        )
                        progressDialog.sendErrorToListener(
                            FacebookServiceException(
                                requestError,
                                errorMessage
                            )
                        )
                    }
                } else if (url.startsWith("fbconnect://cancel")) {
                    progressDialog.cancel()
                } else if (isShareDialog || url.contains("touch")) {
                    // Share-dialog paths, and any URL containing touch, load inside the WebView.
                    prevent = false
                } else {
                    // Any other URL is offered to an external app. If no app can handle it,
                    // prevent becomes false and the WebView loads it itself.
                    try {
                        progressDialog.context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        )
                    } catch (e: ActivityNotFoundException) {
                        prevent = false
                    }
                }
                return prevent
            }

            1 -> {
                // Every mode-1 URL is consumed (true), except those under the ad's own urlPrefix,
                // which the WebView loads itself.
                val ad = this.target as AdWebViewController

                if (url.startsWith(ad.urlPrefix())) {
                    return false
                }
                // noAdLoaded reports code 3 both as the error object and as the numeric code, then
                // collapses the ad to height 0.
                if (url.startsWith("gmsg://noAdLoaded")) {
                    val listener = ad.adListener
                    if (listener != null) {
                        try {
                            listener.onAdLoadError(s00.y(3, null, null))
                        } catch (e: RemoteException) {
                            AdsLog.error("#007 Could not call remote method.", e)
                        }
                    }
                    val listener2 = ad.adListener
                    if (listener2 != null) {
                        try {
                            listener2.onAdLoadErrorCode(3)
                        } catch (e2: RemoteException) {
                            AdsLog.error("#007 Could not call remote method.", e2)
                        }
                    }
                    ad.setAdHeight(0)
                } else if (url.startsWith("gmsg://scriptLoadFailed")) {
                    // scriptLoadFailed reports codes 1 and 0, matching the resource-error path,
                    // and also collapses the ad to height 0.
                    val listener3 = ad.adListener
                    if (listener3 != null) {
                        try {
                            listener3.onAdLoadError(s00.y(1, null, null))
                        } catch (e3: RemoteException) {
                            AdsLog.error("#007 Could not call remote method.", e3)
                        }
                    }
                    val listener4 = ad.adListener
                    if (listener4 != null) {
                        try {
                            listener4.onAdLoadErrorCode(0)
                        } catch (e4: RemoteException) {
                            AdsLog.error("#007 Could not call remote method.", e4)
                        }
                    }
                    ad.setAdHeight(0)
                } else {
                    val isResize = url.startsWith("gmsg://adResized")
                    val context = ad.adContext
                    if (isResize) {
                        val listener5 = ad.adListener
                        if (listener5 != null) {
                            try {
                                listener5.onAdResized()
                            } catch (e5: RemoteException) {
                                AdsLog.error("#007 Could not call remote method.", e5)
                            }
                        }
                        // The height query value goes through ut.j with the ad context before it
                        // is applied. If the value is missing or not an integer, for example
                        // height=abc, height stays 0 and the ad collapses.
                        val queryParameter = Uri.parse(url).getQueryParameter("height")
                        var height = 0
                        if (!TextUtils.isEmpty(queryParameter)) {
                            try {
                                height = ut.j(Integer.parseInt(queryParameter), context)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                        // The height is applied even when no listener is set.
                        ad.setAdHeight(height)
                    } else if (!url.startsWith("gmsg://")) {
                        // onAdClicked and onAdLeftApplication share one try block, so a
                        // RemoteException from the first skips the second.
                        val listener7 = ad.adListener
                        if (listener7 != null) {
                            try {
                                listener7.onAdClicked()
                                ad.adListener.onAdLeftApplication()
                            } catch (e6: RemoteException) {
                                AdsLog.error("#007 Could not call remote method.", e6)
                            }
                        }
                        var clickUrl = url
                        // When a data processor is present, processUri rewrites the click URI. If
                        // it throws zzapc, the original URI is kept and only a warning is logged.
                        if (ad.adDataProcessor != null) {
                            var parse = Uri.parse(clickUrl)
                            try {
                                parse = ad.adDataProcessor.processUri(parse, context, null, null)
                            } catch (e7: zzapc) {
                                AdsLog.warn("Unable to process ad data", e7)
                            }
                            clickUrl = parse.toString()
                        }
                        // The final URL opens through a VIEW intent from the ad context. A missing
                        // handler is ignored, and the URL counts as consumed either way.
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setData(Uri.parse(clickUrl))
                        try {
                            context.startActivity(intent)
                        } catch (ignored: ActivityNotFoundException) {
                        }
                    }
                }
                return true
            }

            2 -> {
                val holder = target as ConsentFormHolder
                return if (url.startsWith("consent://")) {
                    holder.formController.handleConsentUrl(url)
                    true
                } else {
                    false
                }
            }

            4 -> {
                // Only URLs that end in .pdf match, case-sensitively, so a.pdf?x=1 doesn't. A
                // match is reloaded through an online document viewer with zoom and DOM storage
                // enabled, instead of loading the PDF directly.
                if (url.endsWith(".pdf")) {
                    view.settings.setSupportZoom(true)
                    view.settings.setDomStorageEnabled(true)
                    view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            5 -> {
                val activity = target as UserRegistrationActivity
                // Every link in mode 5 loads in the same WebView with the loading dialog shown, so
                // navigation never leaves the activity; onPageFinished dismisses the dialog.
                activity.loadingDialog.show()
                activity.webView.loadUrl(url)

                return true
            }

            6 -> {
                val dialog = target as WebViewDialogFragment
                // A fragment that isn't added has no usable host, so the WebView is left to load
                // the URL itself.
                if (!dialog.isAdded) {
                    return false
                }

                // Alert URLs and then generic native URLs are tried first, and a true result from
                // either handler consumes the URL. handleUrl also receives the view context, the
                // v1_2 variant 4 callback and a fixed source label.
                if (NativeProtocolHandler.handleAlertUrl(url, w00(this, 11))) {
                    return true
                }

                if (NativeProtocolHandler.handleUrl(
                        view.context, url,
                        v1_2(this, 4), "Webバナー・Webビュー", null,
                        null
                    )
                ) {
                    // Once a native handler claims the URL, none of the campaign-specific cases
                    // below run.
                    return true
                }

                // e_2.x is called first, and the previous waiting fragment is dismissed so that
                // only one alert is open. The draw needs 300 points: a balance of 299 shows the
                // points-required alert, while 300 or more shows a confirmation with the balance
                // formatted into it.
                if (ly.t("^native://open/omikujis/draw", url)) {
                    e_2.x(
                        "OmikujiBuy"
                    )
                    val fragmentPrev: DialogFragment? = dialog.waitingFragment
                    fragmentPrev?.dismiss()
                    if (IxrerexApp.getLoggedInUser()!!.pointBalance() < 300L) {
                        val alertDialogFragment = AlertDialogFragment
                            .newInstance(
                                dialog, dialog.getString(R.string.omikuji),
                                dialog.getString(R.string.omikuji_points_required),
                                dialog.getString(R.string.OK),
                                dialog.getString(R.string.NO)
                            )
                        dialog.waitingFragment = alertDialogFragment
                        alertDialogFragment.show(
                            dialog.fragmentManager,
                            "omikuji_points_required"
                        )
                    } else {
                        val alertDialogFragment = AlertDialogFragment
                            .newInstance(
                                dialog, dialog.getString(R.string.omikuji),
                                String.format(
                                    dialog.getString(R.string.omikuji_draw_confirmation),
                                    IxrerexApp.getLoggedInUser()!!.pointBalance()
                                ),
                                dialog.getString(R.string.YES),
                                dialog.getString(R.string.NO)
                            )
                        dialog.waitingFragment = alertDialogFragment
                        alertDialogFragment
                            .show(dialog.fragmentManager, "omikuji_draw_confirmation")
                    }
                    // Draw URLs are always consumed, whichever alert appeared.
                    return true
                } else if (ly.t(
                        "^native://open/points/in_app_purchase",
                        url
                    )
                ) {
                    val uri: Uri = Uri.parse(url)
                    val productUid: String? = uri.getQueryParameter("product_uid")
                    // product_uid may be absent and is passed on as null. A missing or non-integer
                    // price, for example price=1.5, consumes the URL with no purchase and no
                    // tracking event.
                    val price: Int = uri.getQueryParameter("price")?.toIntOrNull() ?: return true
                    // Purchase handling needs the fragment's listener to be the CampaignActivity;
                    // without a listener the URL is still consumed and tracking still runs.
                    if (dialog.listener != null) {
                        val activity: CampaignActivity =
                            dialog.listener as CampaignActivity
                        val isExist: Boolean = InAppBillingReceipt.hasReceipt(
                            activity,
                            productUid
                        )
                        // If a receipt exists but loadReceipt() returns null, nothing is shown
                        // and no purchase starts. A purchase starts only when no receipt exists.
                        if (isExist) {
                            // 前回の購入処理が完了していない場合は再開するか
                            if (InAppBillingReceipt.loadReceipt(activity, productUid) != null) {
                                // The resume dialog can't be closed by an outside touch. OK passes
                                // the product uid and price to ConfirmDialogListener variant 0,
                                // and Cancel just closes the dialog.
                                val dialog2 = android.app.AlertDialog.Builder(activity)
                                    .setTitle("確認")
                                    .setMessage("前回の購入手続きが完了していません。購入手続きを再開しますか？")
                                    .setPositiveButton(
                                        activity.getString(R.string.OK),
                                        ConfirmDialogListener(
                                            activity,
                                            productUid, price, 0
                                        )
                                    )
                                    .setNegativeButton(
                                        activity.getString(R.string.CANCEL),
                                        null
                                    )
                                    .create()
                                dialog2.setCanceledOnTouchOutside(false)
                                dialog2.show()
                            }
                        } else {
                            // The campaign dialog can't be closed while the purchase runs.
                            activity.dialog.setCancelableState(false)
                            activity.presenter.startPurchase(price, productUid)
                        }
                    }
                    // The tracking event fires whenever AbstractStream reports no product
                    // purchased, whether or not a purchase was started above.
                    if (AbstractStream.isProductNotPurchased()) {
                        AbstractStream.trackAnalyticsEvent("今すぐ購入(お試しキャンペーン)")
                    }
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }

            7 -> {
                // Mode 7 tries alert URLs and then generic native URLs first, as mode 6 does, but
                // passes no callback to handleUrl.
                if (NativeProtocolHandler.handleAlertUrl(url, v1_2(this, 27))) {
                    return true
                }

                if (NativeProtocolHandler.handleUrl(
                        view.context, url, null,
                        "Webバナー・Webビュー", null, null
                    )
                ) {
                    return true
                }

                // アプリ独自スキームはアプリ内の画面を開く
                if (url.startsWith("jp.veltador.dallaren://") ||
                    url.startsWith("jp.veltador.ft-chat://")
                ) {
                    // Both app schemes are always consumed. purchase_in_app opens point type
                    // selection with the in-app and back-to-external-payment flags, and
                    // user_registration opens a screen chosen by registration state. Any other
                    // app-scheme URL goes to an external VIEW intent, ignoring a missing handler.
                    val dialog = target as InHouseContentWebView
                    var prevent = false
                    if (url.contains("purchase_in_app")) {
                        prevent = true
                        val createIntent = Intent()
                        createIntent.setClass(dialog.ownerContext, PointTypeSelectActivity::class.java)
                        createIntent.putExtra("extra_purchase_in_app", true)
                        createIntent.putExtra("extra_back_to_external_payment", true)
                        dialog.ownerContext.startActivity(createIntent)
                    } else if (url.contains("user_registration")) {
                        prevent = true
                        val appModule = IxrerexApp.instance.appModule
                        // NOT_REGISTER opens the registration screen, while NOT_AUTH and
                        // ALREADY_AUTH both open mail authentication.
                        val enumType: RegisterType? = appModule!!.getRegisterType()

                        var intent: Intent? = null
                        if (enumType == RegisterType.NOT_REGISTER) {
                            intent = Intent(dialog.ownerContext, UserRegisterActivity::class.java)
                        } else if (enumType == RegisterType.NOT_AUTH) {
                            intent = Intent(
                                dialog.ownerContext,
                                UserRegisterMailAuthActivity::class.java
                            )
                        } else if (enumType == RegisterType.ALREADY_AUTH) {
                            intent = Intent(
                                dialog.ownerContext,
                                UserRegisterMailAuthActivity::class.java
                            )
                        }
                        dialog.ownerContext.startActivity(intent)
                    }
                    if (!prevent) {
                        try {
                            val createIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            (target as InHouseContentWebView).ownerContext.startActivity(createIntent)
                        } catch (ignored: ActivityNotFoundException) {
                        }
                    }
                    return true
                }

                // Opening the price list cancels the view's pending runnable and clears both
                // fields, but only when the handler and the runnable are both set. The page itself
                // still loads through super.
                if (url.contains("ixrerex/user/price_list")) {
                    val dialog = target as InHouseContentWebView
                    val handler = dialog.pendingHandler
                    if (handler != null) {
                        val runnable = dialog.pendingRunnable
                        if (runnable != null) {
                            handler.removeCallbacks(runnable)
                            dialog.pendingHandler = null
                            dialog.pendingRunnable = null
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                if (url.startsWith("jp.veltador.ft-chat-end-payment://")) {
                    // The end-payment scheme is swallowed without any action.
                    return true
                }

                if (url.startsWith("jp.veltador.ft-chat-close-payment://")) {
                    val dialog = target as InHouseContentWebView
                    val context = dialog.ownerContext
                    // The close-payment scheme finishes the owner only when it is an activity;
                    // otherwise the URL is just consumed.
                    if (context is Activity) {
                        context.finish()
                    }
                    return true
                }

                // Payment completion is recorded only for activity owners; for other owners the
                // URL falls through to super.
                if (url.contains("user/payment_complete") ||
                    url.contains("user/autobank/payment_complete")
                ) {
                    val dialog = target as InHouseContentWebView

                    if (dialog.ownerContext is Activity) {
                        val product: String? = Uri.parse(url).getQueryParameter("product")
                        val parentActivity: Activity = dialog.ownerContext as Activity
                        if (product != null && !product.isEmpty()) {
                            try {
                                // Revenue is the digits left after stripping every other
                                // character, so product pt_1000 gives 1000. A product with no
                                // digits, or with too many digits for an Int, makes toInt throw,
                                // so m3_2.s is skipped but the rest still runs.
                                val numberPrice: Int =
                                    product.replace("[^0-9]".toRegex(), "").toInt()
                                val valuesMap = HashMap<String, Any>()
                                valuesMap.put("af_revenue", numberPrice)
                                valuesMap.put("af_currency", "JPY")
                                m3_2.s(
                                    (target as InHouseContentWebView).ownerContext,
                                    product,
                                    valuesMap
                                )
                            } catch (ignored: NumberFormatException) {
                            }

                            // The menu-banner event is logged only when the activity was started
                            // with that flag set.
                            if (parentActivity.intent
                                    .getBooleanExtra(
                                        "EXTRA_GO_WEB_PAYMENT_FROM_MENU_BANNER",
                                        false
                                    )
                            ) {
                                val bundle: Bundle = Bundle()
                                bundle.putString("purchase_menu", product)
                                AppHelpers.logAnalyticsEventWithParams(
                                    parentActivity,
                                    "purchase_menu_top_web_link",
                                    bundle
                                )
                            }
                        }
                        // This tracking call and ViewUpdateTask variant 23 run for every
                        // completion from an activity owner, even one without a product. Returning
                        // false then lets the completion page itself load.
                        AbstractStream.trackEvent("Web決済ポイント購入完了")

                        AbstractStream.runAsyncTask(parentActivity, ViewUpdateTask(this, 23))

                        return false
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            8 -> {
                // Mode 8 matches mode 7's native handling, but uses the CallbackDispatcher variant
                // 20 callback and has no app-scheme or payment cases.
                if (NativeProtocolHandler.handleAlertUrl(url, CallbackDispatcher(this, 20))) {
                    return true
                }

                if (NativeProtocolHandler.handleUrl(
                        view.context, url, null,
                        "Webバナー・Webビュー", null, null
                    )
                ) {
                    return true
                }

                // Anything unmatched loads normally.
                return super.shouldOverrideUrlLoading(view, url)
            }

            9 -> {
                // In mode 9, every URL is opened externally and never loaded in place, and super's
                // result is discarded. isLoaded is set first, so the spinner stays hidden until
                // the next page finish resets it.
                super.shouldOverrideUrlLoading(view, url)
                val dialog = target as AHFaqItemDetailActivity
                dialog.isLoaded = true
                val browse: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    dialog.startActivity(browse)
                } catch (ignored: ActivityNotFoundException) {
                }
                return true
            }

            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * This older error overload carries the per-mode failure reporting for modes 0, 2 and 9.
     */
    override fun onReceivedError(
        view: WebView, errorCode: Int, description: String?,
        failingUrl: String?
    ) {
        when (mode) {
            0 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val progressDialog = target as ProgressCancelDialog
                // The WebView's description, error code and failing URL are passed to the listener
                // inside a FacebookDialogException.
                progressDialog.sendErrorToListener(
                    FacebookDialogException(
                        description,
                        errorCode, failingUrl
                    )
                )
            }

            2 -> {
                val controller = (target as ConsentFormHolder).formController
                // The load error is built by zzj with code 2 and a message that joins the code,
                // the failing URL and the description. Locale.US keeps the number formatting
                // independent of the device language.
                val loadError = zzj(
                    2, String.format(
                        Locale.US,
                        "WebResourceError(%d, %s): %s",
                        errorCode, failingUrl, description
                    )
                )
                // getAndSet(null) takes the listener and clears it in one step, so only the first
                // error is reported; later errors find null.
                val listener = controller.formHost.loadListener.getAndSet(null) as ConsentFormListener?
                if (listener != null) {
                    listener.onConsentFormLoadFailure(loadError.a())
                }
            }

            9 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val dialog = target as AHFaqItemDetailActivity

                val loadingDialog = dialog.progressDialog
                // The progress dialog is closed, and a short toast shows the string resource named
                // error_http_get, looked up by name at runtime.
                loadingDialog?.dismiss()

                Toast.makeText(
                    dialog, AbstractStream.getResourceId(
                        dialog,
                        "error_http_get", "string"
                    ), Toast.LENGTH_SHORT
                ).show()
            }

            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }
}

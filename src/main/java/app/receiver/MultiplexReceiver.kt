/*
 * Dispatches every broadcast it is registered for to one of many unrelated handlers, chosen by the
 * integer kind fixed at construction, and acts on the single target object given with it.
 * onReceive casts target to the type that the current kind expects, so a receiver built with a
 * mismatched pair fails with ClassCastException on its first broadcast. Some kinds only set a
 * refresh flag on a screen, some forward the event to a handler or to other receivers, and kind 7
 * turns the active network into a numeric code. register() and kind 9 are used as a pair: the
 * receiver registers itself for connectivity changes, then unregisters and clears target after its
 * first useful event.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater

import androidx.appcompat.content.res.AppCompatResources

import com.facebook.AccessToken
import com.facebook.Profile
import com.google.android.gms.internal.ads.de0
import com.google.android.gms.internal.ads.kf0
import com.google.android.gms.internal.ads.o7_2
import com.google.android.gms.internal.ads.rd
import com.google.android.gms.internal.ads.tf0
import com.google.android.gms.internal.ads.xg1
import com.google.android.gms.internal.ads.xj0
import com.google.firebase.messaging.FirebaseMessaging
import com.irozon.sneaker.Sneaker
import com.squareup.picasso.i_2
import com.squareup.picasso.j0_2

import app.ads.IntentLauncher
import app.ads.ServiceClient
import app.lock.ContextHolder
import app.tasks.AnalyticsSettings
import app.guard.ExceptionGuard
import app.widget.LoginButtonHolder
import app.widget.ProfileHolder

import jp.veltador.dallaren.ActionClickListener
import jp.veltador.dallaren.FortuneTellingHistoryDetailActivity
import jp.veltador.dallaren.MailHistoryDetailActivity
import jp.veltador.dallaren.MemoPhoneActivity
import jp.veltador.dallaren.R
import jp.veltador.dallaren.TelephoneProcessActivity
import jp.veltador.dallaren.TopPagerActivity
import jp.veltador.dallaren.fragment.BookmarkHistoriesFragment
import jp.veltador.dallaren.fragment.FavoriteNewsFragment
import jp.veltador.dallaren.fragment.FavoriteTellerNewsFragment
import jp.veltador.dallaren.fragment.FortuneTellerSearchFragment
import jp.veltador.dallaren.fragment.FortuneTellingHistoriesFragment
import jp.veltador.dallaren.fragment.HistoryFragment2
import jp.veltador.dallaren.fragment.TopPagerFragment
import jp.veltador.dallaren.fragment.FortuneTellerMenuFragment
import jp.veltador.dallaren.fragment.NewsFromTellerFragment
import jp.veltador.dallaren.fragment.NewsFromTellerFragment2
import jp.veltador.dallaren.fragment.SearchMailFragment
import jp.veltador.dallaren.fragment.TellerNewsFragment
import jp.veltador.dallaren.fragment.TellerSearchFragment
import jp.veltador.dallaren.fragment.TelephoneHistoryFragment

// One receiver for many purposes: kind selects the behaviour, target is the object it acts on.
class MultiplexReceiver: BroadcastReceiver {
    /**
     * Object that the current kind acts on; its expected type depends entirely on kind, and kind 9
     * sets it to null after unregistering.
     */
    @JvmField var target: Any? = null

    /**
     * Selects the branch of onReceive; values 0 to 28 have their own branches and any other value
     * falls through to the TellerNewsFragment branch.
     */
    var kind: Int = 0

    constructor(kind: Int, context: Any?) {
        this.kind = kind
        this.target = context
    }

    /**
     * Same fields as the first constructor with the arguments swapped, so callers can pass target
     * first.
     */
    constructor(context: Any?, kind: Int) {
        this.kind = kind
        this.target = context
    }

    /**
     * The third argument is ignored; only kind and target are stored.
     */
    constructor(context: Any?, kind: Int, unused: Int) {
        this.kind = kind
        this.target = context
    }

    /**
     * Fixes kind at 14, the branch that forwards call and token actions to this activity.
     */
    constructor(activity: TelephoneProcessActivity) {
        this.kind = 14
        this.target = activity
    }


    /**
     * Forwards the intent to each receiver registered in the ServiceClient whose IntentFilter
     * accepts the intent's action, holding the client's monitor throughout so the registry cannot
     * change mid-dispatch.
     */
    private fun dispatchReceivers(context: Context?, intent: Intent?) {
        val client = this.target as ServiceClient
        synchronized(client) {
            val matchingReceivers = ArrayList<BroadcastReceiver>()
            // The map's keys are receivers and its values are their filters; a null intent throws
            // here on the first entry.
            for ((key, value) in client.prefix as Map<*, *>) {
                if ((value as IntentFilter).hasAction(intent!!.action)) {
                    matchingReceivers.add(key as BroadcastReceiver)
                }
            }
            // Matches are gathered first and called afterwards, so a receiver runs once per
            // broadcast even if it matched on several passes, and callbacks do not run while the
            // map iterator is open.
            for (receiver in matchingReceivers) receiver.onReceive(context, intent)
        }
    }


    /**
     * Requires target to be a ContextHolder; the branch that later unregisters this receiver is
     * kind 9, so register() is meant for receivers built with that kind.
     */
    fun register() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) ||
            (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", Log.DEBUG))
        ) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        // Only connectivity broadcasts are delivered, so onReceive ignores the intent's contents
        // for this use.
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        (this.target as ContextHolder).context().registerReceiver(this, intentFilter)
    }

    /**
     * Null intents are tolerated only by kinds 0, 5, 6, 7, 8, 9 and 10; the branches that read
     * intent!!.action throw NullPointerException when given one.
     */
    override fun onReceive(context: Context?, intent: Intent?) { when (this.kind) {
        // Connectivity monitor: compares the stored state with the current one and acts only on a
        // change.
        0 -> {
            val client = this.target as BaseFragment
            val wasConnected = client.isConnected
            val isConnected = BaseFragment.checkConnected(context)
            client.isConnected = isConnected
            // Example: stored false and now true means a change, so it logs and then updates;
            // stored true and still true does nothing at all.
            if (wasConnected != (this.target as BaseFragment).isConnected) {
                if (Log.isLoggable("ConnectivityMonitor", 3)) {
                    android.util.Log.d(
                        "ConnectivityMonitor", "connectivity changed, isConnected: " + (this.target as BaseFragment).isConnected
                    )
                }
                val holder = (this.target as BaseFragment).holder
                // Only the transition to connected triggers listener.update(), called under
                // holder.lock; a loss of connection is just logged.
                if ((this.target as BaseFragment).isConnected) {
                    synchronized(holder.lock as com.bumptech.glide.o_2) {
                        val listener = holder.listener as AdHost
                        listener.update()
                    }
                }
            }
        }
        // Reacts only to the Facebook SDK access-token-changed action; other actions are ignored.
        1 -> {
            if ("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED" == intent!!.action) {
                val o = AnalyticsSettings
                val oldToken = intent.getParcelableExtra<AccessToken>("com.facebook.sdk.EXTRA_OLD_ACCESS_TOKEN")
                val newToken = intent.getParcelableExtra<AccessToken>("com.facebook.sdk.EXTRA_NEW_ACCESS_TOKEN")
                val binding = (this.target as LoginButtonHolder).loginButton
                binding.k()
                // The icon drawable is applied only when ExceptionGuard.isSafe returns false, and
                // any Throwable from loading or setting it is passed to ExceptionGuard.report
                // instead of escaping onReceive.
                if (!ExceptionGuard.isSafe(binding)) {
                    try {
                        val drawable = AppCompatResources.getDrawable(binding.context, R.drawable.com_facebook_button_icon)
                        binding.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    } catch (t: Throwable) {
                        ExceptionGuard.report(binding, t)
                    }
                }
            }
        }
        // Reacts only to the Facebook SDK profile-changed action and passes the new profile's
        // identifier to the picture view.
        2 -> {
            if ("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED" == intent!!.action) {
                val oldProfile = intent.getParcelableExtra<Profile>("com.facebook.sdk.EXTRA_OLD_PROFILE")
                val profile = intent.getParcelableExtra<Profile>("com.facebook.sdk.EXTRA_NEW_PROFILE")
                val holder = this.target as ProfileHolder
                // When the intent carries no new profile, profileId is null and the view receives
                // null.
                val profileId: String? = profile?.b_3
                val view = holder.profilePictureView
                view.setProfileId(profileId)
                view.f(true)
            }
        }
        3 -> {
            dispatchReceivers(context, intent)
        }
        // Tracks interactivity: ACTION_USER_PRESENT sets the flag true and ACTION_SCREEN_OFF sets
        // it false; any other action leaves the flag as it was.
        4 -> {
            if (Intent.ACTION_USER_PRESENT == intent!!.action) {
                val launcher = this.target as IntentLauncher
                launcher.screenInteractive = true
            } else if (Intent.ACTION_SCREEN_OFF == intent.action) {
                val launcher = this.target as IntentLauncher
                launcher.screenInteractive = false
            }
        }
        // Ignores the intent and calls d() on the target, which must be an o7_2.
        5 -> {
            val connector = this.target as o7_2
            val handler = o7_2.o
            connector.d()
        }
        // Ignores the intent and calls c(3) on the target, which must be an rd.
        6 -> {
            val receiver = this.target as rd
            val events = rd.r
            receiver.c(3)
        }
        // Network-type classifier whose result goes to kf0.g, except for the case at the check
        // after the block.
        7 -> {
            val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            // Map the active network to a network type code
            val n = run networkCheck@{
                // Codes produced: 0 with no ConnectivityManager or when reading the active network
                // throws SecurityException, 1 with no connected network, 2 for Wi-Fi or IWLAN, 3
                // for GPRS or EDGE, 4 for the listed 3G-era subtypes, 5 for LTE or WiMAX, 6 for
                // any other mobile subtype, 7 for Ethernet, and 8 for any other network type.
                if (cm == null) {
                    0
                } else {
                    val activeLink = try {
                        cm.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@networkCheck 0
                    }
                    if (activeLink == null || !activeLink.isConnected) {
                        1
                    } else {
                        when (activeLink.type) {
                            ConnectivityManager.TYPE_WIFI -> return@networkCheck 2
                            ConnectivityManager.TYPE_MOBILE,
                            ConnectivityManager.TYPE_MOBILE_DUN,
                            ConnectivityManager.TYPE_MOBILE_HIPRI -> when (activeLink.subtype) {
                                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> return@networkCheck 3
                                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> return@networkCheck 4
                                TelephonyManager.NETWORK_TYPE_LTE -> return@networkCheck 5
                                TelephonyManager.NETWORK_TYPE_IWLAN -> return@networkCheck 2
                                // NR yields 9 only when xj0.a is at least 29, otherwise 0.
                                TelephonyManager.NETWORK_TYPE_NR -> return@networkCheck if (xj0.a >= 29) 9 else 0
                                else -> return@networkCheck 6
                            }
                            ConnectivityManager.TYPE_WIMAX -> return@networkCheck 5
                            ConnectivityManager.TYPE_ETHERNET -> return@networkCheck 7
                        }
                        // Reached only when the type matched none of the when branches, since each
                        // branch returns from the block.
                        8
                    }
                }
            }
            // Code 5 with xj0.a at least 31 is not reported directly; a de0 wrapping the kf0
            // target is registered as a TelephonyCallback on the main executor and then
            // unregistered.
            if (xj0.a >= 31 && n == 5) {
                val callback = this.target as kf0
                val telephonyManager = try {
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                } catch (ignored: RuntimeException) {
                    // If the telephony service cannot be obtained, code 5 is reported as is and
                    // the branch ends.
                    kf0.g(5, callback)
                    return
                }
                telephonyManager!!
                try {
                    val wrapped = de0(callback)
                    val exec = context.mainExecutor
                    telephonyManager.registerTelephonyCallback(exec, wrapped)
                    telephonyManager.unregisterTelephonyCallback(wrapped)
                } catch (ignored: RuntimeException) {
                    // A RuntimeException during registration falls back to reporting code 5.
                    kf0.g(5, callback)
                }
            } else {
                // Every other case, including 5 when xj0.a is below 31, is reported with the
                // computed code.
                kf0.g(n, this.target as kf0)
            }
        }
        // Ignores the intent and posts a tf0 built from the xg1 target and 15 to the target's b.
        8 -> {
            val connector = this.target as xg1
            connector.b.post(tf0(connector, 15))
        }
        // After register(), the first connectivity broadcast that arrives while the holder is
        // active starts a background sync; while inactive, broadcasts are ignored and the receiver
        // stays registered.
        9 -> {
            val handler = this.target as ContextHolder?
            if (handler != null && handler.isActive) {
                val loggable = Log.isLoggable("FirebaseMessaging", Log.DEBUG) ||
                    (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", Log.DEBUG))
                if (loggable) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                }

                // The sync is started with 0L before unregistering, so it is requested even if
                // unregisterReceiver throws.
                FirebaseMessaging.b(this.target as ContextHolder, 0L)
                val context = (this.target as ContextHolder).context()
                context.unregisterReceiver(this)
                // Clearing target makes any broadcast still in flight hit the null check above and
                // do nothing.
                this.target = null
            }
        }
        // Turns airplane-mode and connectivity broadcasts into messages for the handler h of the
        // i_2 target, so the work happens on that handler's thread.
        10 -> {
            if (intent != null) {
                val action = intent.action
                if ("android.intent.action.AIRPLANE_MODE" == action) {
                    if (intent.hasExtra("state")) {
                        val receiver = this.target as i_2
                        val handler = receiver.h
                        // Example: state true is sent as message 10 with arg1 1, false with arg1
                        // 0; an intent without the state extra sends nothing.
                        val state = if (intent.getBooleanExtra("state", false)) 1 else 0
                        val msg = handler.obtainMessage(10, state, 0)
                        handler.sendMessage(msg)
                    }
                } else if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                    val builder = j0_2.a
                    val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val infoHolder = this.target as i_2
                    // The active NetworkInfo, possibly null when nothing is connected, is sent as
                    // the object of message 9.
                    val info = cm.activeNetworkInfo as? NetworkInfo
                    val handler = infoHolder.h
                    val msg = handler.obtainMessage(9, info)
                    handler.sendMessage(msg)
                }
            }
        }
        // The block-teller broadcast only marks this activity for a later update; kinds 12, 13, 17
        // and 22 to 27 do the same for their own screens.
        11 -> {
            if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") {
                (this.target as FortuneTellingHistoryDetailActivity).applyHidden = true
            }
        }
        12 -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as MailHistoryDetailActivity).needsLayoutReset = true
        13 -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as MemoPhoneActivity).needsLayoutReset = true
        // Forwards only the incoming-call, cancel-call and FCM-token actions to the activity's
        // handleIntent; a null action or any other action is dropped.
        14 -> {
            val action = intent!!.action
            val isKnownAction = action != null &&
                (action == "ACTION_INCOMING_CALL" ||
                 action == "ACTION_CANCEL_CALL" ||
                 action == "ACTION_FCM_TOKEN")
            if (isKnownAction) {
                val activity = this.target as TelephoneProcessActivity
                val unused = TelephoneProcessActivity.DEFAULT_FLAG
                activity.handleIntent(intent)
            }
        }
        // On an appeal-message-sent broadcast, shows the alert_appeal_message_sent layout through
        // Sneaker on the TopPagerActivity target.
        15 -> {
            if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_APPEAL_MESSAGE_SENT") {
                val sneaker = Sneaker.d(this.target as TopPagerActivity)
                sneaker.c = 5000
                val parent = sneaker.a()
                val inflater = LayoutInflater.from(this.target as TopPagerActivity)
                // Inflated with the Sneaker's parent for layout parameters but attachToRoot false,
                // so Sneaker adds the view itself in c(view).
                val view = inflater.inflate(R.layout.alert_appeal_message_sent, parent, false)
                // The click listener gets this receiver, and through target the activity, with 8
                // as its second argument.
                view.setOnClickListener(ActionClickListener(this, 8))
                sneaker.c(view)
            }
        }
        // A chat or mail bookmark update reloads immediately, while a block-teller broadcast only
        // sets needsReload.
        16 -> {
            if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_CHAT_BOOKMARK_UPDATE_ACTION" ||
                intent.action == "jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION"
            ) {
                val fragment = this.target as BookmarkHistoriesFragment
                // isLoading is cleared before loadHistories() so the reload is not treated as
                // already in progress.
                fragment.isLoading = false
                fragment.loadHistories()
            } else if (intent.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") {
                (this.target as BookmarkHistoriesFragment).needsReload = true
            }
        }
        17 -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as     FavoriteTellerNewsFragment).refreshOnResume = true
        18 -> {
            if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_CHAT_BOOKMARK_UPDATE_ACTION") {
                val fragment = this.target as FortuneTellingHistoriesFragment
                fragment.syncFromServer()
            }
        }
        19 -> {
            if (intent!!.action == "BROADCAST_SHOULD_SHOW_LOGIN_BONUS_ACTION") {
                val fragment = this.target as TopPagerFragment
                fragment.requestLoginBonus()
            }
        }
        // A mail bookmark update resets loading and hasMore and then calls checkAndLoad(false); a
        // block-teller broadcast only sets resumeReloadPending.
        20 -> {
            if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION") {
                val fragment = this.target as HistoryFragment2
                fragment.loading = false
                fragment.hasMore = true
                fragment.checkAndLoad(false)
            } else if (intent.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") {
                (this.target as HistoryFragment2).resumeReloadPending = true
            }
        }
        // A send-message notice first updates the fragment's own badges, then those of its hosting
        // activity.
        21 -> {
            if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_SEND_MESSAGE_NOTICE_ACTION") {
                val fragment = this.target as FortuneTellerMenuFragment
                fragment.updateBadges()
                val activity = fragment.activity
                // This is false when the fragment has no activity or a different one, so
                // refreshBadges() is skipped.
                if (activity is TopPagerActivity) {
                    activity.refreshBadges()
                }
            }
        }
        22 -> {
            if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") {
                (this.target as FavoriteNewsFragment).needsRefresh = true
            }
        }
        23 -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as NewsFromTellerFragment).reloadOnResume = true
        24 -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as NewsFromTellerFragment2).refreshOnResume = true
        25 -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as FortuneTellerSearchFragment).resumeRefresh = true
        26 -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as SearchMailFragment).resumeRefresh = true
        27 -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as TellerSearchFragment).refreshOnResume = true
        // A phone bookmark update rebuilds the fragment's views, but only while it has a view;
        // with no view the broadcast is dropped rather than kept for later.
        28 -> {
            if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_PHONE_BOOKMARK_UPDATE_ACTION" &&
                (this.target as TelephoneHistoryFragment).view != null
            ) {
                val fragment = this.target as TelephoneHistoryFragment
                val unused = TelephoneHistoryFragment.SEARCH_TYPE
                fragment.initViews()
            }
        }
        else -> if (intent!!.action == "jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION") (this.target as TellerNewsFragment).pendingRefresh = true
    }
    }
}

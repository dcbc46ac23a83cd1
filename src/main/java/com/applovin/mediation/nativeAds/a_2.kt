/*
 * Dispatches taps to one of many unrelated behaviours from a single View.OnClickListener type: the
 * integer [b] picks a branch, and each branch casts the untyped target [c] to the one class it
 * expects. A wrong pairing of code and target fails with a ClassCastException at click time, not
 * at construction. The branches record ad taps, retry chats, open screens, show sort sheets, clear
 * search boxes, advance a diagnosis questionnaire, and dismiss banners and dialogs. Any code
 * outside 0 to 24 falls through to the else branch, which treats the target as a phone voucher
 * banner. The listener keeps no state of its own, so each tap reads its target fresh.
 */
package com.applovin.mediation.nativeAds

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import app.ads.DialogClickListener2
import app.api.TellerActions
import app.cache.DiskCacheWrapper
import app.chat.ui.MessageAdapter
import app.dialog.AlertDialogBuilder
import app.dialog.MissionClearDialog
import app.dialog.NoticeDialog
import app.dialog.RankingBottomSheet
import app.events.EventLogger
import app.flow.ProgressCancelDialog
import app.guard.ExceptionGuard
import app.lock.CrossProcessLock
import app.lock.MultiTask
import app.net.stream.AbstractStream
import app.retry.ChatRetryController
import app.support.AppHelpers
import app.tasks.MaxNativeAdRecord
import app.tasks.UserSettings
import app.ui.ActionBarHelper
import com.android.billingclient.api.i0_2
import com.android.billingclient.api.j0_2
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.internal.ads.eb_2
import jp.veltador.dallaren.ChatChanceMenuLoadingActivity
import jp.veltador.dallaren.DiagnosisAnimationLoadingActivity
import jp.veltador.dallaren.FortuneTellerDetailActivity
import jp.veltador.dallaren.FortuneTellersSearchActivity
import jp.veltador.dallaren.InHouseContentWebViewActivity
import jp.veltador.dallaren.MailEditResultCallback
import jp.veltador.dallaren.MissionActivity
import jp.veltador.dallaren.NotificationSettingsActivity
import jp.veltador.dallaren.R
import jp.veltador.dallaren.IxrerexApp
import jp.veltador.dallaren.TellerProfileOverviewActivity
import jp.veltador.dallaren.UserRegisterActivity
import jp.veltador.dallaren.UserRegisterMailAuthActivity
import jp.veltador.dallaren.couchdb.model.DiagnosisAnswer
import jp.veltador.dallaren.couchdb.model.DiagnosisQuestion
import jp.veltador.dallaren.fragment.BookmarkHistoriesFragment
import jp.veltador.dallaren.fragment.ChanceChatMenuOverviewFragment
import jp.veltador.dallaren.fragment.DiagnosisFragment
import jp.veltador.dallaren.fragment.FortuneTellerMenuFragment
import jp.veltador.dallaren.fragment.FortuneTellerSearchFragment
import jp.veltador.dallaren.fragment.RegisterType
import jp.veltador.dallaren.fragment.SearchMailFragment
import jp.veltador.dallaren.fragment.TelephoneHistoryFragment
import jp.veltador.dallaren.fragment.TellerSearchFragment
import jp.veltador.dallaren.fragment.UserRegisterFlowAfterChatEndFragment
import jp.veltador.dallaren.fragment.ViewUpdateTask
import jp.veltador.dallaren.fragment.WebPaymentAfterChatEndFragment
import jp.veltador.dallaren.view.OptionGroupView
import jp.veltador.dallaren.view.OptionItemView
import jp.veltador.dallaren.view.MissionBanner
import jp.veltador.dallaren.view.PhoneVoucherBannerView
import org.json.JSONObject

/** Click listener that runs the handler selected by [b] on the target held in [c]. */
class a_2(@JvmField val c: Any?, @JvmField val b: Int) : View.OnClickListener {
    /**
     * Runs on the thread that delivers the click, so the Handler built without a looper in branch
     * 23 binds to that same thread.
     */
    override fun onClick(view: View) {
        // Both fields are fixed at construction, so a given instance always takes the same branch
        // for every tap.
        when (b) {
            0 -> MaxNativeAdView.b(c as MaxNativeAd?, view)
            1 -> {
                // The ad branch has two guards. The class-level guard skips the whole branch once
                // that class is marked as crashing. The instance-level guard skips only the tap
                // logging, so the click is still forwarded.
                val adRecord = c as MaxNativeAdRecord
                if (!ExceptionGuard.isCrashing(MaxNativeAdRecord::class.java)) {
                    try {
                        val context = adRecord.context
                        // Logging sits in its own try/catch, so a logging failure is reported
                        // against this record and does not stop the listener lookup below.
                        if (!ExceptionGuard.isCrashing(adRecord)) {
                            try {
                                // log the tap only when automatic event logging is enabled
                                val logger = EventLogger(context, null)
                                val eventName = adRecord.tapEventName
                                // The EventLogger is built on every tap, but the event is sent
                                // only when auto-logging is on. Otherwise the tap leaves no
                                // analytics trace.
                                if (UserSettings.isAutoLogEnabled()) {
                                    logger.impl.logEventImplicitly(eventName, null)
                                }
                            } catch (throwable: Throwable) {
                                ExceptionGuard.handle(adRecord, throwable)
                            }
                        }
                        // Only one listener receives the tap. The internal listener takes
                        // precedence, and the external one runs only when the internal one is
                        // null. If both are null, the tap ends after logging.
                        val target = adRecord.internalClickListener
                        if (target != null) {
                            target.onClick(view)
                        } else {
                            val gapListener = adRecord.externalClickListener
                            gapListener?.onClick(view)
                        }
                    } catch (throwable: Throwable) {
                        // Any failure in this branch, including a bad cast of the record's context
                        // or a listener that throws, is reported against the record class rather
                        // than rethrown.
                        ExceptionGuard.handle(MaxNativeAdRecord::class.java, throwable)
                    }
                }
            }

            2 -> (c as ProgressCancelDialog).cancel()
            3 -> (c as DeviceAuthDialog).l()
            4 -> {
                // This guard is keyed on the class, so once ChatRetryController is flagged as
                // crashing, every later retry tap does nothing.
                val controller = c as ChatRetryController
                if (!ExceptionGuard.isCrashing(ChatRetryController::class.java)) {
                    try {
                        controller.retry()
                    } catch (throwable: Throwable) {
                        ExceptionGuard.handle(ChatRetryController::class.java, throwable)
                    }
                }
            }

            5 -> {
                val lock = c as CrossProcessLock
                // The adapter is taken from the lock's extra field, so this branch needs that
                // extra to have been set to a MessageAdapter.
                val adapter = lock.extra as MessageAdapter

                // Each known icon source logs a named event with the adapter's current filter.
                // Three of them also send a fixed label. An unmatched lastQuery logs nothing but
                // still navigates below.
                when (adapter.lastQuery) {
                    "message_history_teller_icon" -> {
                        AppHelpers.logAnalyticsEventWithName(
                            adapter.activity,
                            "message_history_teller_icon",
                            adapter.currentFilter
                        )
                        AbstractStream.trackAnalyticsEvent("鑑定師アイコン（【画面】あなた宛てメッセージ詳細）")
                    }

                    "chat_history_teller_icon" -> {
                        AppHelpers.logAnalyticsEventWithName(
                            adapter.activity,
                            "chat_history_teller_icon",
                            adapter.currentFilter
                        )
                        AbstractStream.trackAnalyticsEvent("鑑定師アイコン（【画面】チャット鑑定履歴）")
                    }

                    "chat_teller_icon" -> {
                        AppHelpers.logAnalyticsEventWithName(
                            adapter.activity,
                            "chat_teller_icon",
                            adapter.currentFilter
                        )
                    }

                    "mail_history_teller_icon" -> {
                        AppHelpers.logAnalyticsEventWithName(
                            adapter.activity,
                            "mail_history_teller_icon",
                            adapter.currentFilter
                        )
                        AbstractStream.trackAnalyticsEvent("鑑定師アイコン（【画面】メール鑑定履歴）")
                    }
                }
                // Only the chat icon opens the profile overview. Every other value, including
                // unknown ones, opens the detail screen.
                if (adapter.lastQuery == "chat_teller_icon") {
                    val intent = Intent(adapter.activity, TellerProfileOverviewActivity::class.java)
                    // The teller id extra is filled from the adapter's unreadCount field, so both
                    // destinations read it under the key "FortuneTellerId".
                    intent.putExtra("FortuneTellerId", adapter.unreadCount)
                    adapter.activity.startActivity(intent)
                } else {
                    val intent2 = Intent(adapter.activity, FortuneTellerDetailActivity::class.java)
                    intent2.putExtra("FortuneTellerId", adapter.unreadCount)
                    adapter.activity.startActivity(intent2)
                }
            }

            6 -> {
                // Opens mail editing for the teller this TellerActions already holds.
                val multiTask2 = c as TellerActions
                multiTask2.openMailEdit(multiTask2.teller)
            }

            7 -> {
                // Branches 7, 8 and 9 differ only in the chain of holders they walk to reach a
                // TellerActions. Each then opens notification settings with the same slide
                // animation.
                val multiTask = (c as DialogClickListener2).target as MultiTask
                (multiTask.context as TellerActions).activity.startActivity(
                    Intent(
                        (multiTask.context as TellerActions).activity,
                        NotificationSettingsActivity::class.java
                    )
                )
                (multiTask.context as TellerActions).activity.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            8 -> {
                // The purchase holder's c field must be a TellerActions, otherwise the cast fails
                // before any screen opens.
                val purchaseHolder = (c as DialogClickListener2).target as j0_2
                val holder = purchaseHolder.c as TellerActions

                holder.activity.startActivity(
                    Intent(
                        holder.activity,
                        NotificationSettingsActivity::class.java
                    )
                )
                // overridePendingTransition has to follow startActivity directly so the slide
                // applies to this transition and not to a later one.
                holder.activity.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            9 -> {
                // The holder is cast to i0_2 and its d field to TellerActions on each use, so both
                // casts are repeated for the start call and the animation call.
                val baseFragment = (c as DialogClickListener2).target as DiskCacheWrapper
                (((baseFragment.holder as i0_2).d as TellerActions).activity
                    .startActivity(
                        Intent(
                            ((baseFragment.holder as i0_2).d as TellerActions).activity,
                            NotificationSettingsActivity::class.java
                        )
                    ))
                ((baseFragment.holder as i0_2).d as TellerActions).activity
                    .overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            10 -> {
                // A null listener makes the tap a no-op, and the dialog itself is left as it is.
                val listener = (c as NoticeDialog).listener as View.OnClickListener?
                if (null != listener) {
                    listener.onClick(view)
                }
            }

            11 -> {
                val missionClearDialog = c as MissionClearDialog
                // The dialog is dismissed before its close listener runs, so the listener sees it
                // already closed.
                missionClearDialog.dismiss()
                val singleListenerRef = missionClearDialog.closeListener
                if (singleListenerRef != null) {
                    singleListenerRef.onClick(view)
                }
            }

            12 -> {
                // The tap is forwarded only when a listener was set on the builder. Nothing here
                // dismisses a dialog.
                val listener2 = (c as AlertDialogBuilder).clickListener
                if (listener2 != null) {
                    listener2.onClick(view)
                }
            }

            13 -> {
                // The helper's activity must be an AppCompatActivity or the cast throws before the
                // search screen opens.
                val actionBarHelper = c as ActionBarHelper

                (actionBarHelper.activity as AppCompatActivity).startActivity(
                    Intent(
                        actionBarHelper.activity as AppCompatActivity,
                        FortuneTellersSearchActivity::class.java
                    )
                )
            }

            14 -> {
                val bookmarkHistoriesFragment = c as BookmarkHistoriesFragment
                // The !! assumes the search view contains the standard search text field. Without
                // it the tap throws.
                val searchText = bookmarkHistoriesFragment.searchView.findViewById<SearchView.SearchAutoComplete>(jp.veltador.dallaren.R.id.search_src_text)!!
                // Clearing and re-searching happen only when there is text, so a tap on an empty
                // box does not rerun the search.
                if (!TextUtils.isEmpty(searchText.text)) {
                    searchText.setText("")
                    searchText.requestFocus()
                    // The history search is rerun with a null query right after the text is
                    // emptied, so the list matches the cleared box.
                    bookmarkHistoriesFragment.searchHistories(null)
                }
            }

            15 -> {
                val chanceChatMenuOverviewFragment = c as ChanceChatMenuOverviewFragment

                // The intent is built before the null check. A detached fragment yields a null
                // context here, and then nothing is started.
                val intent3 = Intent(
                    chanceChatMenuOverviewFragment.activity,
                    ChatChanceMenuLoadingActivity::class.java
                )
                if (null != chanceChatMenuOverviewFragment.activity) {
                    // Request code 2000 is what the activity's result handler must match to tell
                    // this launch apart.
                    chanceChatMenuOverviewFragment.activity!!.startActivityForResult(intent3, 2000)
                }
            }

            16 -> {
                val fortuneTellerMenuFragment = c as FortuneTellerMenuFragment

                // Registration state chooses the destination. Not registered opens sign-up, and
                // not authenticated opens mail authentication.
                val register = IxrerexApp.instance.appModule.getRegisterType()

                var intent4: Intent? = null

                if (register == RegisterType.NOT_REGISTER) {
                    intent4 = Intent(
                        fortuneTellerMenuFragment.activity,
                        UserRegisterActivity::class.java
                    )
                } else if (register == RegisterType.NOT_AUTH) {
                    intent4 = Intent(
                        fortuneTellerMenuFragment.activity,
                        UserRegisterMailAuthActivity::class.java
                    )
                } else if (register == RegisterType.ALREADY_AUTH) {
                    intent4 = Intent(
                        fortuneTellerMenuFragment.activity,
                        UserRegisterMailAuthActivity::class.java
                    )
                }

                // ALREADY_AUTH builds an intent above, but this test still routes it to the web
                // view. So does any register type outside the three checked, which leaves intent4
                // null.
                if (intent4 == null || register == RegisterType.ALREADY_AUTH) {
                    val data = Uri.parse("https://portal.example/service/user/login")

                    val intent5 = Intent(
                        fortuneTellerMenuFragment.activity,
                        InHouseContentWebViewActivity::class.java
                    )
                    intent5.action = Intent.ACTION_VIEW
                    intent5.data = data
                    // The three boolean extras are read by the web view activity to treat this as
                    // an external purchase opened from the menu banner.
                    intent5.putExtra("EXTRA_EXTERNAL_PURCHASE", true)
                    intent5.putExtra("extra_go_back_when_payment_complete", true)
                    intent5.putExtra("EXTRA_GO_WEB_PAYMENT_FROM_MENU_BANNER", true)
                    fortuneTellerMenuFragment.startActivityForResult(intent5, 0)
                } else {
                    // The slide animation is applied only on the registration path, not when the
                    // web view opens.
                    fortuneTellerMenuFragment.startActivityForResult(intent4, 0)
                    fortuneTellerMenuFragment.activity!!.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }

            17 -> {
                val fortuneTellerSearchFragment = c as FortuneTellerSearchFragment
                val searchChatBottomSheetDialog: RankingBottomSheet
                // The fixed label is sent before the sheet is built, so it is recorded even if
                // showing the sheet later fails.
                AbstractStream.trackAnalyticsEvent("ならびかえ(【画面】さがす_チャット一覧)")
                // An embedded fragment passes its current ranking type so the sheet can reflect
                // it. A standalone one uses only a fixed type code. Branches 18 and 19 follow the
                // same pattern with their own codes.
                if (fortuneTellerSearchFragment.embedded) {
                    searchChatBottomSheetDialog = RankingBottomSheet.newWithRankingType(
                        7,
                        fortuneTellerSearchFragment.rankingType
                    )
                } else {
                    searchChatBottomSheetDialog =
                        RankingBottomSheet.newWithType(4)
                }
                // The fragment becomes the sheet's listener before show(), so the chosen sort
                // reaches it. The !! on activity throws if the fragment is detached.
                searchChatBottomSheetDialog.listener = fortuneTellerSearchFragment
                searchChatBottomSheetDialog.show(
                    fortuneTellerSearchFragment.activity!!
                        .supportFragmentManager,
                    "searchChatBottomSheetDialog"
                )
            }

            18 -> {
                val searchMailFragment = c as SearchMailFragment
                val searchMailBottomSheetDialog: RankingBottomSheet
                // Same flow as branch 17, for the mail list, with its own label, codes and
                // fragment tag.
                AbstractStream.trackAnalyticsEvent("ならびかえ(【画面】さがす_メール一覧)")
                if (searchMailFragment.embedded) {
                    searchMailBottomSheetDialog = RankingBottomSheet.newWithRankingType(
                        9,
                        searchMailFragment.rankingType
                    )
                } else {
                    searchMailBottomSheetDialog =
                        RankingBottomSheet.newWithType(6)
                }
                searchMailBottomSheetDialog.listener = searchMailFragment
                searchMailBottomSheetDialog.show(
                    searchMailFragment.activity!!
                        .supportFragmentManager,
                    "searchMailBottomSheetDialog"
                )
            }

            19 -> {
                val tellerSearchFragment = c as TellerSearchFragment
                val searchTelBottomSheetDialog: RankingBottomSheet
                // Same flow as branch 17, for the telephone list. The embedded case passes
                // sortType instead of rankingType.
                AbstractStream.trackAnalyticsEvent("ならびかえ(【画面】さがす_電話一覧)")
                if (tellerSearchFragment.embedded) {
                    searchTelBottomSheetDialog = RankingBottomSheet.newWithRankingType(
                        8,
                        tellerSearchFragment.sortType
                    )
                } else {
                    searchTelBottomSheetDialog =
                        RankingBottomSheet.newWithType(5)
                }
                searchTelBottomSheetDialog.listener = tellerSearchFragment
                searchTelBottomSheetDialog.show(
                    tellerSearchFragment.activity!!
                        .supportFragmentManager,
                    "searchTelBottomSheetDialog"
                )
            }

            20 -> {
                val telephoneHistoryFragment = c as TelephoneHistoryFragment
                val telephoneHistorySearchAutoCompleteTextView =
                    telephoneHistoryFragment.searchView.findViewById<SearchView.SearchAutoComplete>(jp.veltador.dallaren.R.id.search_src_text)!!
                // As in branch 14, the box is cleared and the search rerun only when it holds
                // text.
                if (!TextUtils.isEmpty(telephoneHistorySearchAutoCompleteTextView.text)) {
                    telephoneHistorySearchAutoCompleteTextView.setText("")
                    telephoneHistorySearchAutoCompleteTextView.requestFocus()
                    telephoneHistoryFragment.search(null)
                }
            }

            21 -> {
                val userRegisterFlowAfterChatEndFragment = c as UserRegisterFlowAfterChatEndFragment

                AppHelpers.logAnalyticsEvent(
                    userRegisterFlowAfterChatEndFragment.activity,
                    "tap_resume_informations_after_appraisal"
                )
                // The destination follows the same register-type mapping as branch 16, but there
                // is no web view fallback here.
                val register2: RegisterType = IxrerexApp.instance.appModule.getRegisterType()

                var intent6: Intent? = null

                if (register2 == RegisterType.NOT_REGISTER) {
                    intent6 = Intent(
                        userRegisterFlowAfterChatEndFragment.activity,
                        UserRegisterActivity::class.java
                    )
                } else if (register2 == RegisterType.NOT_AUTH) {
                    intent6 = Intent(
                        userRegisterFlowAfterChatEndFragment.activity,
                        UserRegisterMailAuthActivity::class.java
                    )
                } else if (register2 == RegisterType.ALREADY_AUTH) {
                    intent6 = Intent(
                        userRegisterFlowAfterChatEndFragment.activity,
                        UserRegisterMailAuthActivity::class.java
                    )
                }
                // The new screen is started and then the hosting activity is finished, so Back
                // does not return to the post-chat screen.
                userRegisterFlowAfterChatEndFragment.activity!!.startActivity(intent6)
                userRegisterFlowAfterChatEndFragment.activity!!.finish()
            }

            22 -> {
                val webPaymentAfterChatEndFragment = c as WebPaymentAfterChatEndFragment
                AppHelpers.logAnalyticsEvent(
                    webPaymentAfterChatEndFragment.activity,
                    "tap_web_purchase_after_appraisal"
                )
                // The web view gets the login URI as ACTION_VIEW data. Unlike branch 16, it
                // carries no purchase extras and is not started for a result.
                val data2 = Uri.parse("https://portal.example/service/user/login")

                val intent7 = Intent(
                    webPaymentAfterChatEndFragment.activity,
                    InHouseContentWebViewActivity::class.java
                )
                intent7.action = Intent.ACTION_VIEW
                intent7.data = data2
                // The activity is finished right after the launch, so Back from the web view
                // leaves the post-chat flow.
                webPaymentAfterChatEndFragment.activity!!.startActivity(intent7)
                webPaymentAfterChatEndFragment.activity!!.finish()
            }

            23 -> {
                val diagnosisOptionView = c as OptionItemView
                val optionState = diagnosisOptionView.optionState
                // With no option state attached, the tap changes nothing, either visually or in
                // the stored answers.
                if (optionState != null) {
                    val trackEvent = optionState as eb_2
                    val optionView = trackEvent.c as OptionItemView
                    // The tapped option gets the checked background and white text. The loop below
                    // resets the others to the unselected look.
                    optionView.getOptionButton()
                        .setBackgroundResource(R.drawable.diagnosis_checked_background)
                    val optionButton = optionView.getOptionButton()
                    val group = trackEvent.f as OptionGroupView
                    optionButton.setTextColor(group.resources.getColor(R.color.text_white))
                    val options = group.optionItems
                    if (options.size > 0) {
                        // Only the first trackEvent.a entries are reset, so this count must not
                        // exceed the number of options in the group.
                        for (i in 0 until trackEvent.a) {
                            val diagnosisOptionView2 = options[i] as OptionItemView
                            if (diagnosisOptionView2 !== optionView) {
                                diagnosisOptionView2.getOptionButton()
                                    .setBackgroundResource(R.drawable.diagnodis_select_background)
                                diagnosisOptionView2.getOptionButton()
                                    .setTextColor(group.resources.getColor(R.color.diagnosis_border_color))
                            }
                        }
                        // The delayed update is posted only when the group has options. It runs on
                        // the current thread about 1000 ms after the tap.
                        Handler().postDelayed(
                            ViewUpdateTask(trackEvent, 21),
                            1000
                        )
                    }
                    val questionHost = group.questionHost
                    if (questionHost != null) {
                        // The question number is 1-based. Question 2 reads questions[1] for its
                        // answers.
                        val questionNumber = trackEvent.b
                        val answer = trackEvent.e as DiagnosisAnswer
                        val fragment2 = questionHost.delegate as DiagnosisFragment
                        if (fragment2.model != null) {
                            try {
                                val answers = (fragment2.model.questions
                                    .get(questionNumber - 1) as DiagnosisQuestion).answers
                                // The loop does not break, so if two answers shared an id, the
                                // last match would set selectedIndex.
                                for (i2 in answers.indices) {
                                    if (answer.id == (answers[i2] as DiagnosisAnswer).id) {
                                        fragment2.selectedIndex = i2
                                    }
                                }

                                // The stored JSON defaults to "{}", so the first answer starts an
                                // empty object. Answering question 2 with id "3" adds "2":3 and
                                // keeps earlier keys.
                                val string =
                                    (IxrerexApp.instance.appModule.source as SharedPreferences)
                                        .getString("DIAGNOSIS_ANSWERS", "{}")
                                val json = JSONObject(string)

                                // The answer id must be numeric. A parse failure, like a bad index
                                // above, is swallowed, and navigation below still runs.
                                json.put(questionNumber.toString(), Integer.parseInt(answer.id))
                                IxrerexApp.instance.appModule.setDiagnosisAnswers(json.toString())
                            } catch (ignored: Exception) {
                            }
                            // Question id "4" ends the questionnaire. It opens the loading
                            // animation and finishes the current activity instead of adding
                            // another question fragment.
                            if (fragment2.question.id == "4") {
                                val intent8 = Intent(
                                    fragment2.activity,
                                    DiagnosisAnimationLoadingActivity::class.java
                                )
                                fragment2.activity!!.startActivity(intent8)
                                fragment2.activity!!.finish()
                            } else {
                                // The next question is a new fragment carrying the same model, so
                                // it can record answers and navigate the same way.
                                val diagnosisFragment = DiagnosisFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("EXTRA_MODEL", fragment2.model)
                                // answering "1" to the first question leads to the second one, otherwise it is skipped
                                if (questionNumber == 1) {
                                    if ("1" == answer.id) {
                                        bundle.putParcelable(
                                            "EXTRA_QUESTION",
                                            fragment2.model.questions[questionNumber] as Parcelable
                                        )
                                    } else {
                                        bundle.putParcelable(
                                            "EXTRA_QUESTION",
                                            fragment2.model.questions[questionNumber + 1] as Parcelable
                                        )
                                    }
                                } else {
                                    bundle.putParcelable(
                                        "EXTRA_QUESTION",
                                        fragment2.model.questions[questionNumber] as Parcelable
                                    )
                                }
                                diagnosisFragment.setArguments(bundle)
                                // The fragment is added over R.id.frame, not swapped in, and put
                                // on the back stack, so Back returns to the previous question.
                                val beginTransaction = fragment2.activity!!.supportFragmentManager.beginTransaction()
                                beginTransaction.setCustomAnimations(
                                    R.anim.fragment_fade_in,
                                    R.anim.fragment_fade_out,
                                    R.anim.fragment_fade_in,
                                    R.anim.fragment_fade_out
                                )
                                beginTransaction.add(R.id.frame, diagnosisFragment)
                                beginTransaction.addToBackStack(null).commit()
                            }
                        }
                    }
                }
            }

            24 -> {
                val missionBanner = c as MissionBanner
                // Only "chat", "mail" and "telephone" send a fixed label. Any other screen type
                // skips logging but still opens the mission screen.
                when (missionBanner.topScreenType) {
                    "chat" -> {
                        AbstractStream.trackAnalyticsEvent("ミッション（【画面】ホーム_チャット一覧）")
                    }

                    "mail" -> {
                        AbstractStream.trackAnalyticsEvent("ミッション（【画面】ホーム_メール一覧）")
                    }

                    "telephone" -> {
                        AbstractStream.trackAnalyticsEvent("ミッション（【画面】ホーム_電話一覧）")
                    }
                }
                // The mission screen is started from the banner's own context, with no transition
                // override.
                missionBanner.context.startActivity(
                    Intent(
                        missionBanner.context,
                        MissionActivity::class.java
                    )
                )
            }

            else -> {
                // The else branch expects a phone voucher banner. A different target here fails
                // the cast.
                val phoneVoucherBannerView = c as PhoneVoucherBannerView
                val cancelBannerListener = phoneVoucherBannerView.closeBannerListener
                if (cancelBannerListener != null) {
                    // The banner is marked dismissed before it is hidden. Both happen only when a
                    // close listener exists, and INVISIBLE keeps the banner's space in the layout.
                    phoneVoucherBannerView.dismissed = true
                    ((cancelBannerListener as MailEditResultCallback).resultTarget as PhoneVoucherBannerView).visibility =
                        View.INVISIBLE
                }
            }
        }
    }
}

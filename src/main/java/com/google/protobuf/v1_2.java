/*
 * Each instance is built with a fixed mode and a screen object c, and every callback method
 * switches on that mode to choose a branch and how to cast c. Result branches update the screen's
 * fields first, then redraw its adapter and views only while the fragment still has an activity or
 * view. Tap branches build an Intent whose models travel as JSON from UnreadCounts' Gson and start
 * the next screen. Pairing a mode with the wrong kind of c throws ClassCastException at the first
 * cast.
 */
package com.google.protobuf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;
import com.twilio.voice.MessageListener;

import java.util.ArrayList;

import app.api.ApiTask;
import app.api.ChatCallback;
import app.api.UnreadCounts;
import app.billing.AlertCallback;
import app.billing.MenuActionListener;
import app.billing.NativeProtocolHandler;
import app.dialog.WebViewDialogFragment;
import app.flow.SwitchWebViewClient;
import app.ixrerex.IxrerexRequest;
import app.lock.CrossProcessLock;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.FortuneTellingHistoryDetailActivity;
import jp.veltador.dallaren.MailHistoryDetailActivity;
import jp.veltador.dallaren.MemoPhoneActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.HistoryBaseShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;
import jp.veltador.dallaren.couchdb.model.WordOfThanks;
import jp.veltador.dallaren.fragment.BlockListFragment;
import jp.veltador.dallaren.fragment.BookmarkHistoriesFragment;
import jp.veltador.dallaren.fragment.DetailHolder;
import jp.veltador.dallaren.fragment.FavoriteListFragment;
import jp.veltador.dallaren.fragment.FavoriteTellersFragment;
import jp.veltador.dallaren.fragment.FortuneTellersFragment;
import jp.veltador.dallaren.fragment.FortuneTellersTelephoneFragment;
import jp.veltador.dallaren.fragment.FortuneTellingHistoriesFragment;
import jp.veltador.dallaren.fragment.HomeType;
import jp.veltador.dallaren.fragment.ListLoadState;
import jp.veltador.dallaren.fragment.PointPurchaseFragment;
import jp.veltador.dallaren.fragment.RankingType2;
import jp.veltador.dallaren.fragment.SearchCallback;
import jp.veltador.dallaren.fragment.SearchMailFragment;
import jp.veltador.dallaren.fragment.SearchMode;
import jp.veltador.dallaren.fragment.SuggestTellersCallback;
import jp.veltador.dallaren.fragment.TellerSearchCallback;
import jp.veltador.dallaren.fragment.TellerSearchFragment;
import jp.veltador.dallaren.fragment.TopPagerFragment;
import jp.veltador.dallaren.fragment.WordOfThanksFragment;
import jp.veltador.dallaren.view.InHouseContentWebView;
import jp.veltador.dallaren.voice.IncomingCallNotificationService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The screens' merged callbacks, second set; mode picks the job and c holds the screen. Modes that
 * only carry their screen to the row listeners of an adapter (0, 10, 17, 18, 19, 23, 24) do
 * nothing of their own.
 * <ul>
 * <li>Results: 6 the blocked tellers, 9 and 16 the user's status, 13 the telephone ranking,
 * 14 a chat history deleted, 15 the chat histories, 20 the payment methods, 21 a filtered mail
 * search, 25 a page of words of thanks.</li>
 * <li>Taps: 7 a bookmarked history (b), 8 a banner in the chat teller list, 11 a favourite
 * teller, 12 a teller of the mail list, 22 a suggested teller of the telephone search.</li>
 * <li>4: after a web view dialog's link opened a screen (d); 26: a call pushed to the device;
 * 27: the alert links of an in-house web page.</li>
 * </ul>
 */
public final class v1_2 implements ChatCallback, MenuActionListener, AlertCallback, MessageListener {
    /**
     * Fixed at construction. Every method reads it, and modes a method does not list fall to its
     * default branch.
     */
    public final int mode;
    /**
     * Cast per mode: to a fragment, a DetailHolder, a SearchCallback, a SwitchWebViewClient or a
     * Context.
     */
    public final Object c;

    public v1_2(Object c, int mode) {
        this.c = c;
        this.mode = mode;
    }

    @Override
    public final void onResult(Object result) {
        // Modes without a case here, such as the adapter-only ones, fall to default and do
        // nothing.
        switch (mode) {
            case 6: {
                BlockListFragment fragment = (BlockListFragment) c;
                // The list is replaced before the activity check, so the data stays current even
                // when no views are drawn.
                fragment.blockedUsers.clear();
                fragment.blockedUsers.addAll((ArrayList) result);
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.adapter.notifyDataSetChanged();
                // The empty text and the list swap visibility, so exactly one of them shows.
                boolean empty = fragment.blockedUsers.isEmpty();
                fragment.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
                fragment.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 9:
            case 16: {
                // The status carries the unread counts that the message tab's badge shows.
                JSONObject status = (JSONObject) result;
                // optJSONObject gives null when the key is missing or not an object, and then the
                // stored counts are left as they were.
                JSONObject counts = status.optJSONObject("unread_count");
                if (counts != null) {
                    UnreadCounts.updateUnreadCounts(counts);
                }
                // Mode 9 reaches the activity through the holder's fragment and mode 16 through
                // the pager fragment. A null or other activity fails the instanceof check, and no
                // badge is refreshed.
                Activity activity = mode == 9 ? ((DetailHolder) c).fragment.getActivity() : ((TopPagerFragment) c).getActivity();
                if (activity instanceof TopPagerActivity) {
                    ((TopPagerActivity) activity).refreshBadges();
                }
                return;
            }
            case 13: {
                FortuneTellersTelephoneFragment fragment = (FortuneTellersTelephoneFragment) c;
                // Loading is cleared before the activity check, so a later request can start even
                // while the fragment is detached.
                fragment.loading = false;
                fragment.loadingView.setVisibility(View.GONE);
                if (fragment.getActivity() != null) {
                    // A ranking comes whole: it replaces the list and ends paging.
                    fragment.tellers = new ArrayList();
                    fragment.adapter.clear();
                    // Rank numbering is turned off only for the Campaign ranking.
                    fragment.adapter.enableRanking = fragment.rankingType != RankingType2.Campaign;
                    FortuneTellersTelephoneFragment.addTellers(fragment, (ArrayList) result);
                    fragment.telephoneView.setVisibility(View.VISIBLE);
                    fragment.hasMore = false;
                    fragment.page = 1;
                    // The reload task is scheduled one second later. The failure path schedules it
                    // too, so reloading continues either way.
                    fragment.handler.postDelayed(fragment.reloadTask, 1000L);
                }
                return;
            }
            case 14: {
                // After a delete the list is read again; a search runs its keyword again.
                FortuneTellingHistoriesFragment fragment = ((SearchCallback) c).fragment;
                // Normal mode reloads the whole list. Any other mode sends the query again, with
                // this callback passed into the lock object.
                if (fragment.mode == SearchMode.NORMAL) {
                    fragment.loadFromServer();
                } else {
                    new ApiTask(new IxrerexRequest(fragment.query, 4), new CrossProcessLock(this, fragment.query, 21), fragment.getActivity(), true).execute();
                }
                return;
            }
            case 15: {
                FortuneTellingHistoriesFragment fragment = (FortuneTellingHistoriesFragment) c;
                Pair pair = (Pair) result;
                // pair.first is the history list and pair.second the optional metadata.
                ArrayList histories = (ArrayList) pair.first;
                if (fragment.getActivity() == null) {
                    return;
                }
                // The activity is needed for the preferences, so a detached fragment caches
                // nothing.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit();
                // The list is stored as JSON. The metadata is written only when present, so an
                // earlier value survives a null.
                editor.putString("fortune-telling-histories-array", UnreadCounts.createGson().getGson().toJson(histories));
                if (pair.second != null) {
                    editor.putString("fortune-telling-histories-meta", pair.second.toString());
                }
                // commit writes synchronously before the adapter is updated.
                editor.commit();
                fragment.adapter.setItems(histories);
                FortuneTellingHistoriesFragment.updateEmptyState(fragment);
                return;
            }
            case 20: {
                PointPurchaseFragment fragment = (PointPurchaseFragment) c;
                // Without a view there are no cards to show, so the result is dropped.
                if (fragment.getView() == null) {
                    return;
                }
                JSONArray products = ((JSONObject) result).optJSONArray("android_products");
                // The entries are rebuilt on every result. A missing products array gives an empty
                // list.
                fragment.entries = new ArrayList();
                for (int i = 0; products != null && i < products.length(); i++) {
                    fragment.entries.add(UnreadCounts.gson.b(AndroidProduct.class, products.optJSONObject(i).toString()));
                }
                JSONArray methods = ((JSONObject) result).optJSONArray("payment_methods");
                for (int i = 0; methods != null && i < methods.length(); i++) {
                    String type = methods.optJSONObject(i).optString("type");
                    // Any type other than "google_play" shows the credit card. For example,
                    // methods [google_play, credit] show both cards. Cards are only ever made
                    // visible here, never hidden.
                    CardView card = fragment.getView().findViewById(type.equals("google_play") ? R.id.cvGooglePlayCard : R.id.cvCreditcard);
                    card.setVisibility(View.VISIBLE);
                }
                PointPurchaseFragment.notifyRefresh(fragment);
                return;
            }
            case 21:
                // A new SuggestTellersCallback is built for every call and holds no state between
                // calls.
                new SuggestTellersCallback((SearchMailFragment) c).onResult(result);
                return;
            case 25: {
                WordOfThanksFragment fragment = (WordOfThanksFragment) c;
                fragment.loading = false;
                Pair pair = (Pair) result;
                JSONObject meta = (JSONObject) pair.second;
                // Metadata {"next_page":true} gives HasNextPage. Missing metadata or false gives
                // Completed, which ends paging.
                fragment.loadState = meta != null && meta.optBoolean("next_page") ? ListLoadState.HasNextPage : ListLoadState.Completed;
                if (fragment.getActivity() != null) {
                    // Pages are appended, not replaced. The loading footer stays only while
                    // another page exists.
                    fragment.adapter.items.addAll((java.util.List<WordOfThanks>) pair.first);
                    fragment.adapter.showLoading = fragment.loadState == ListLoadState.HasNextPage;
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            default:
        }
    }

    /** Runs when a request failed: the screens leave their loading state. */
    @Override
    public final void onStart() {
        // Only modes 13, 20, 21 and 25 react, and every other mode returns without doing anything.
        switch (mode) {
            case 13: {
                FortuneTellersTelephoneFragment fragment = (FortuneTellersTelephoneFragment) c;
                fragment.loading = false;
                fragment.loadingView.setVisibility(View.GONE);
                // The same one-second reload as on success keeps the list refreshing after a
                // failure.
                fragment.handler.postDelayed(fragment.reloadTask, 1000L);
                return;
            }
            case 20:
                // Without the payment methods the products are still shown.
                PointPurchaseFragment.notifyRefresh((PointPurchaseFragment) c);
                return;
            case 21:
                new SuggestTellersCallback((SearchMailFragment) c).onStart();
                return;
            case 25:
                ((WordOfThanksFragment) c).loading = false;
                return;
            default:
        }
    }

    /** Mode 4: a link of the web view dialog opened a screen, so the dialog closes. */
    public final void d() {
        // In mode 4, c is the web view client, and its target is the dialog that opened the link.
        WebViewDialogFragment dialog = (WebViewDialogFragment) ((SwitchWebViewClient) c).target;
        // isAdded skips a dialog that is already gone, and dismissAllowingStateLoss still works
        // after the activity has saved its state.
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** Mode 7: a bookmarked history opens the detail screen of its kind. */
    public final void b(HistoryBaseShort history, int requestCode) {
        BookmarkHistoriesFragment fragment = (BookmarkHistoriesFragment) c;
        Intent intent;
        // Mail and fortune-telling histories are checked first, and any other history is cast to
        // TelephoneHistoryShort.
        if (history instanceof MailHistoryShort) {
            intent = new Intent(fragment.getActivity(), MailHistoryDetailActivity.class);
            intent.putExtra("MailHistoryShort", UnreadCounts.createGson().getGson().toJson(history));
        } else if (history instanceof FortuneTellingHistoryShort) {
            intent = new Intent(fragment.getActivity(), FortuneTellingHistoryDetailActivity.class);
            intent.putExtra("FortuneTellingHistoryShort", UnreadCounts.createGson().getGson().toJson(history));
        } else {
            TelephoneHistoryShort telephone = (TelephoneHistoryShort) history;
            String teller = UnreadCounts.createGson().getGson().toJson(telephone.getTellerShort());
            // As in the telephone history list, a call that did not connect opens the teller.
            if (telephone.getStatus() == 2 || telephone.getStatus() == 3) {
                intent = new Intent(fragment.getActivity(), FortuneTellerDetailActivity.class);
            } else {
                intent = new Intent(fragment.getActivity(), MemoPhoneActivity.class);
                intent.putExtra("EXTRA_TELEPHONE_HISTORY_SHORT", UnreadCounts.createGson().getGson().toJson(telephone));
            }
            // Both telephone branches carry the teller's JSON, and only the memo screen also gets
            // the history.
            intent.putExtra("FortuneTellerShort", teller);
        }
        // Recommendation extras are added only when the id is positive and the page name is not
        // empty.
        if (fragment.recommendId > 0) {
            intent.putExtra("UralaRecommendId", fragment.recommendId);
        }
        if (fragment.recommendFromPage != null && !fragment.recommendFromPage.isEmpty()) {
            intent.putExtra("UralaRecommendFromPage", fragment.recommendFromPage);
        }
        // startActivityForResult sends the result back to the fragment under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onItemAction(View view, Object item) {
        // Modes 8, 11 and 12 are handled here. Every other mode goes to TellerSearchCallback,
        // which requires c to be a TellerSearchFragment.
        switch (mode) {
            case 8: {
                TopScreenBanner banner = (TopScreenBanner) item;
                FortuneTellersFragment fragment = (FortuneTellersFragment) c;
                // The banner's native protocol string decides which screen or action opens. The
                // chat labels identify where the tap came from.
                NativeProtocolHandler.handleUrl(fragment.getActivity(), banner.getNativeProtocol(), null, "TopScreenBanner/chat", banner, "chat");
                return;
            }
            case 11:
                openTeller(((FavoriteTellersFragment) c), (FortuneTellerShort) item, HomeType.MyFavoriteTellers);
                return;
            case 12:
                openTeller(((FavoriteListFragment) c), (FortuneTellerShort) item, HomeType.TellersForMail);
                return;
            default:
                new TellerSearchCallback((TellerSearchFragment) c).onItemAction(view, item);
        }
    }

    /**
     * Shared by modes 11 and 12, which differ only in the HomeType passed to the detail screen.
     */
    private static void openTeller(androidx.fragment.app.Fragment fragment, FortuneTellerShort teller, HomeType homeType) {
        Intent intent = new Intent(fragment.getActivity(), FortuneTellerDetailActivity.class);
        intent.putExtra("HomeType", homeType);
        intent.putExtra("FortuneTellerShort", UnreadCounts.createGson().getGson().toJson(teller));
        fragment.startActivity(intent);
    }

    /** The heart of a teller row adds it to or takes it from the favourites. */
    @Override
    public final void onMenuSelected(View view, MenuInChatModel menu) {
        // The cast through Object compiles for any menu, but it succeeds only when the object
        // passed is a FortuneTellerShort.
        long tellerId = ((FortuneTellerShort) (Object) menu).getId();
        switch (mode) {
            case 11:
                ((FavoriteTellersFragment) c).toggleFavorite(tellerId, view);
                return;
            case 12:
                ((FavoriteListFragment) c).toggleFavorite(tellerId, view);
                return;
            case 22:
                new TellerSearchCallback((TellerSearchFragment) c).onMenuSelected(view, menu);
                return;
            default:
        }
    }

    /** Mode 27: the in-house page asked to be closed and to read the user again. */
    @Override
    public final void onAlert(boolean reloadUserData, boolean dismissWebViewBeforeAlert) {
        // The web view's owner context is the screen to reload for and, if it is an activity, to
        // finish.
        Context context = ((InHouseContentWebView) ((SwitchWebViewClient) c).target).ownerContext;
        if (reloadUserData) {
            // A reload that is asked for runs before any finish, so it is requested while the
            // context is still live.
            AbstractStream.runAsyncTask(context, null);
        }
        // finish needs an Activity, and a context of any other kind stays open.
        if (dismissWebViewBeforeAlert && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Mode 26: a pushed call invite goes to the incoming call service. */
    @Override
    public final void onCallInvite(CallInvite callInvite) {
        // In mode 26, c is the Context that starts the service.
        Context context = (Context) c;
        Intent intent = new Intent(context, IncomingCallNotificationService.class);
        intent.setAction("ACTION_INCOMING_CALL");
        // The action string tells the service which extra to read: an invite here, a cancelled
        // invite below.
        intent.putExtra("INCOMING_CALL_INVITE", callInvite);
        context.startService(intent);
    }

    /** Mode 26: the caller hung up before the call was taken. */
    @Override
    public final void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite, CallException callException) {
        Context context = (Context) c;
        Intent intent = new Intent(context, IncomingCallNotificationService.class);
        intent.setAction("ACTION_CANCEL_CALL");
        intent.putExtra("CANCELLED_CALL_INVITE", cancelledCallInvite);
        context.startService(intent);
    }
}

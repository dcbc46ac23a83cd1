/*
 * Handles a click on a row in one of several lists, choosing what to do from the action code fixed
 * when the listener is built. Code 0 shows a yes/no dialog for a blocked teller. Codes 1, 2 and 4
 * toggle a like on a news post. Code 3 selects a stamp, and code 5 opens a teller detail screen
 * carrying a voucher. Any other code logs an event and opens an editing screen. The target and
 * payload are cast to the types the code expects, so a mismatched pair throws ClassCastException
 * at click time, and most branches do nothing when the owner's listener or callback is null.
 */
package app.chat.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import app.ads.DialogClickListener;
import app.analytics.Analytics;
import app.api.UnreadCounts;
import app.api.ApiRequest;
import app.api.ApiTask;
import app.api.TellerActions;

import jp.veltador.dallaren.BannerType;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.FortuneTellingHistoryProcessActivity;
import jp.veltador.dallaren.PhoneVoucherListActivity;
import jp.veltador.dallaren.PhoneVoucherListCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.FortuneTellingHistoryResponseHandler;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.couchdb.model.StampMessage;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;
import jp.veltador.dallaren.couchdb.model.VoucherModel;
import jp.veltador.dallaren.fragment.BlockListFragment;
import jp.veltador.dallaren.fragment.UserNewsLikeCallback;
import jp.veltador.dallaren.fragment.FavoriteTellerNewsFragment;
import jp.veltador.dallaren.fragment.DelayedEnableListener;
import jp.veltador.dallaren.fragment.LikeCountCallback;
import jp.veltador.dallaren.fragment.NewsTimelineFragment;
import jp.veltador.dallaren.fragment.TellerLikeCallback;
import jp.veltador.dallaren.fragment.TellerNewsFragment;
import jp.veltador.dallaren.fragment.CallbackDispatcher;
import jp.veltador.dallaren.fragment.UserCacheWriter;

/**
 * One instance is made per row and click target, so all four fields are final and read only in
 * onClick.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * The row's data item, whose type depends on action: a FortuneTellerShort for 0, a
     * StampMessage for 3, a VoucherModel for 5 and an ArrayList for the default branch.
     */
    public final Object payload;
    /**
     * Read only by action 3, where it becomes the stamp adapter's selection, and by the default
     * branch, where 1, 2 and 3 pick the request code.
     */
    public final int variant;
    /**
     * The holder, adapter or TellerActions through which the branch reaches the fragment or
     * activity that does the work.
     */
    public final Object target;
    /**
     * Picks the switch branch; 6, set by the two-argument constructor, falls into the default
     * branch like any value outside 0 to 5.
     */
    public final int action;

    public ActionClickListener(int variant, Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.variant = variant;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Unblock prompt: the dialog is built on the block list fragment's activity,
                // reached through the adapter's listener.
                BlockTellerAdapter adapter = (BlockTellerAdapter) target;
                FortuneTellerShort teller = (FortuneTellerShort) payload;
                w00 listener = adapter.adapterListener;
                if (listener != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(((BlockListFragment) listener.c).getActivity());
                    builder.setMessage("\u3053\u306e\u9451\u5b9a\u5e2b\u306e\u30d6\u30ed\u30c3\u30af\u3092\u89e3\u9664\u3057\u307e\u3059\u304b\uff1f");
                    // Only the positive button acts, handing the listener and teller to
                    // DialogClickListener with code 3; the null negative listener lets that button
                    // just close the dialog.
                    builder.setPositiveButton(R.string.confirm_unblock_with_yes, new DialogClickListener(3, listener, teller));
                    builder.setNegativeButton(R.string.confirm_unblock_with_no, null);
                    // Showing a dialog on a finishing or destroyed activity would fail, so in that
                    // case the click is dropped with no dialog.
                    if (((BlockListFragment) listener.c).getActivity() != null
                            && !((BlockListFragment) listener.c).getActivity().isFinishing()
                            && !((BlockListFragment) listener.c).getActivity().isDestroyed()) {
                        builder.show();
                    }
                }
                break;
            }
            case 1: {
                // Like toggle for a user news item on the favourite teller news screen; the
                // activity for the request comes from the listener cast to
                // FavoriteTellerNewsFragment.
                FavoriteChatViewHolder holder = (FavoriteChatViewHolder) target;
                UserNewsFromTellerShort news = (UserNewsFromTellerShort) payload;
                w00 listener = holder.owner.layoutCache;
                if (listener != null) {
                    TextView likeCountText = holder.countText;
                    // The item's current liked state picks the request: 7 when it is not yet
                    // liked, 8 when it is.
                    boolean liked = news.isLiked();
                    LottieAnimationView likeButton = holder.likeButton;
                    if (!liked) {
                        // Not liked yet: play the animation and send a like (request 7)
                        likeButton.setImageResource(0);
                        // The animation listener gets the button and mode 0, while the timeline
                        // and teller news branches pass 1 and 2 for the same role.
                        likeButton.setAnimation(R.raw.good_android);
                        likeButton.c();
                        com.airbnb.lottie.y_2 drawable = likeButton.g;
                        drawable.c.i();
                        DelayedEnableListener animationListener = new DelayedEnableListener(listener, likeButton, 0);
                        drawable.c.a(animationListener);
                        // The callback is given the count text and button, and flag 0 marks the
                        // like request, while the unlike branch passes 1.
                        UserNewsLikeCallback callback = new UserNewsLikeCallback(listener, news, likeCountText, likeButton, 0);
                        // The id is a Long unboxed here, so a null id throws NullPointerException
                        // before any request is built.
                        new ApiTask(new ApiRequest(news.getId().longValue(), 7), callback,
                                ((FavoriteTellerNewsFragment) listener.c).getActivity(), false).execute(new Void[0]);
                    } else {
                        // Already liked: take the like back (request 8)
                        likeButton.setEnabled(false);
                        // The button is disabled before the unlike request is sent, so further
                        // taps are ignored until something enables it again.
                        UserNewsLikeCallback callback = new UserNewsLikeCallback(listener, news, likeCountText, likeButton, 1);
                        new ApiTask(new ApiRequest(news.getId().longValue(), 8), callback,
                                ((FavoriteTellerNewsFragment) listener.c).getActivity(), false).execute(new Void[0]);
                    }
                }
                break;
            }
            case 2: {
                // Same like toggle as action 1, but for a NewsFromTeller on the timeline: liked
                // state comes from isPostLiked, the animation listener gets mode 1, and the
                // activity comes from the handler's target cast to NewsTimelineFragment.
                ChatMessageViewHolder holder = (ChatMessageViewHolder) target;
                NewsFromTeller news = (NewsFromTeller) payload;
                CallbackDispatcher handler = holder.owner.listener;
                if (handler != null) {
                    TextView likeCountText = holder.countText;
                    boolean liked = news.isPostLiked();
                    LottieAnimationView likeButton = holder.likeButton;
                    Object fragment = handler.target;
                    if (!liked) {
                        likeButton.setImageResource(0);
                        likeButton.setAnimation(R.raw.good_android);
                        likeButton.c();
                        com.airbnb.lottie.y_2 drawable = likeButton.g;
                        drawable.c.i();
                        DelayedEnableListener animationListener = new DelayedEnableListener(handler, likeButton, 1);
                        drawable.c.a(animationListener);
                        TellerLikeCallback callback = new TellerLikeCallback(handler, news, likeCountText, likeButton, 0);
                        new ApiTask(new ApiRequest(news.getId(), 7), callback, ((NewsTimelineFragment) fragment).getActivity(), false)
                                .execute(new Void[0]);
                    } else {
                        likeButton.setEnabled(false);
                        TellerLikeCallback callback = new TellerLikeCallback(handler, news, likeCountText, likeButton, 1);
                        new ApiTask(new ApiRequest(news.getId(), 8), callback, ((NewsTimelineFragment) fragment).getActivity(), false)
                                .execute(new Void[0]);
                    }
                }
                break;
            }
            case 3: {
                // Stamp selection on the fortune telling history screen, reached through the
                // adapter's callback cast to FortuneTellingHistoryResponseHandler.
                MultiModeListAdapter adapter = (MultiModeListAdapter) target;
                StampMessage message = (StampMessage) payload;
                FortuneTellingHistoryResponseHandler handler = (FortuneTellingHistoryResponseHandler) adapter.callback;
                if (handler != null) {
                    FortuneTellingHistoryProcessActivity activity = handler.activity;
                    MultiModeListAdapter stampAdapter = activity.stampAdapter;
                    // The selection index is the variant given at construction;
                    // notifyDataSetChanged rebinds every row so the old and new selections are
                    // both redrawn.
                    stampAdapter.layoutIdOrSelection = variant;
                    stampAdapter.notifyDataSetChanged();
                    // The chosen message is kept on the activity for later use; clicking another
                    // stamp replaces it.
                    activity.stampMessage = message;
                }
                break;
            }
            case 4: {
                // Same like toggle again, for a teller's own news list: the animation listener
                // gets mode 2, and the activity comes from the handler's delegate cast to
                // TellerNewsFragment.
                TellerNewsHolder holder = (TellerNewsHolder) target;
                NewsFromTeller news = (NewsFromTeller) payload;
                UserCacheWriter handler = holder.adapter.fragment;
                if (handler != null) {
                    TextView likeCountText = holder.countView;
                    boolean liked = news.isPostLiked();
                    LottieAnimationView likeButton = holder.likeButton;
                    Object fragment = handler.delegate;
                    if (!liked) {
                        likeButton.setImageResource(0);
                        likeButton.setAnimation(R.raw.good_android);
                        likeButton.c();
                        com.airbnb.lottie.y_2 drawable = likeButton.g;
                        drawable.c.i();
                        DelayedEnableListener animationListener = new DelayedEnableListener(handler, likeButton, 2);
                        drawable.c.a(animationListener);
                        LikeCountCallback callback = new LikeCountCallback(handler, news, likeCountText, likeButton, 0);
                        new ApiTask(new ApiRequest(news.getId(), 7), callback, ((TellerNewsFragment) fragment).getActivity(), false)
                                .execute(new Void[0]);
                    } else {
                        likeButton.setEnabled(false);
                        LikeCountCallback callback = new LikeCountCallback(handler, news, likeCountText, likeButton, 1);
                        new ApiTask(new ApiRequest(news.getId(), 8), callback, ((TellerNewsFragment) fragment).getActivity(), false)
                                .execute(new Void[0]);
                    }
                }
                break;
            }
            case 5: {
                VoucherViewHolder holder = (VoucherViewHolder) target;
                VoucherModel voucher = (VoucherModel) payload;
                // A voucher whose greyOut is 1 ignores the click; any other value continues.
                if (voucher.getGreyOut() != 1) {
                    PhoneVoucherListCallback callback = holder.adapter.listener;
                    if (callback != null) {
                        PhoneVoucherListActivity activity = callback.activity;
                        // A tellerId of 0 means the list has no teller to open, so nothing starts.
                        if (activity.tellerId != 0) {
                            // The voucher is turned into a JSON string with the shared serializer
                            // so it can travel as a plain string extra.
                            String json = UnreadCounts.getInstance().getSerializer().toJson(voucher);
                            Intent intent = new Intent(activity, FortuneTellerDetailActivity.class);
                            intent.putExtra("FortuneTellerId", activity.tellerId);
                            intent.putExtra("EXTRA_VOUCHER_CONFIRM_DATA", json);
                            intent.putExtra("EXTRA_ACTIVITY_FLEXIBLE_TYPE", BannerType.VOUCHER_CONFIRM);
                            // Request code 1000 is what the list activity receives back in
                            // onActivityResult when the detail screen finishes.
                            activity.startActivityForResult(intent, 1000);
                        }
                    }
                }
                break;
            }
            default: {
                // Default branch: the payload list is passed unchanged to the karte editor.
                TellerActions actions = (TellerActions) target;
                ArrayList list = (ArrayList) payload;
                // The fixed analytics event is logged on every click here, before the variant is
                // checked, so even a variant that opens nothing is still logged.
                Analytics.logEvent("\u7de8\u96c6\u3059\u308b(\u3010\u753b\u9762\u3011\u521d\u56de\u9451\u5b9a\u30c0\u30a4\u30a2\u30ed\u30b0)");
                // Variant picks the request code: 1 gives 4000, 2 gives 6000, 3 gives 2000; any
                // other variant opens nothing.
                if (variant != 1) {
                    if (variant != 2) {
                        if (variant == 3) {
                            actions.openKarteForResult(list, 2000);
                        }
                    } else {
                        actions.openKarteForResult(list, 6000);
                    }
                } else {
                    actions.openKarteForResult(list, 4000);
                }
                break;
            }
        }
    }

    /**
     * Shortcut for the default branch: action 6 and variant 3, so a click logs the event and opens
     * the editor with request code 2000.
     */
    public ActionClickListener(ArrayList payload, TellerActions target) {
        action = 6;
        this.target = target;
        variant = 3;
        this.payload = payload;
    }
}

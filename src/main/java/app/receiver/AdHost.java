package app.receiver;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.android.billingclient.api.v_2;

import java.util.ArrayList;

import app.chat.model.HistoryFetcher;

import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.billing.AdManager;
import app.billing.AdsListener;
import app.billing.PartnerInfoPagerAdapter;
import app.billing.UserPrefs;
import app.dialog.AlertDialogFragment;
import app.net.stream.AbstractStream;
import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.veltador.dallaren.MessagesUpdaterActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.Message;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;
import jp.veltador.dallaren.fragment.HistoryFragment2;
import jp.veltador.dallaren.pager.FtBaseViewPager;

import org.json.JSONObject;

/**
 * What a screen keeps while it waits on something outside it, by kind: a video ad behind its
 * progress dialog (AD), a page of the mail histories (MAIL_HISTORIES), the first partner info form
 * and its load (PARTNER_INFO), or the messages of a chat (MESSAGES): older pages as the user
 * scrolls up, and the newest ones when the server reports a change.
 */
public final class AdHost implements CompletionCallback {
    public static final int AD = 0;
    public static final int MAIL_HISTORIES = 1;
    public static final int PARTNER_INFO = 2;
    public static final int MESSAGES = 9;

    /** Set from the screen's intent: the partner form was opened from a chat. */
    public static boolean openFromChat;

    /**
     * Handed to the first partner form as ProfileEditFragment's isReadOnly:
     * set, the form is read only. Nothing sets it, so the form takes input wherever it opens.
     */
    public static boolean partnerInfoReadOnly;

    public final int kind;
    public final Activity activity;
    /** The progress dialog of an ad, the pager adapter of the partner form, or the list fragment. */
    public final Object holder;
    public PartnerInfoPagerAdapter pagerAdapter;
    /** The ad was watched to its end. */
    public boolean completed;
    /** The screen closes once the user has seen that the form was saved. */
    public boolean shouldFinish;
    /** A page of older messages is on its way. */
    public boolean loading;
    public boolean fromTop;
    public boolean hasFilter;
    /** The server's change time of the chat whose newest messages are on their way. */
    public long updateTime;

    public AdHost(Activity activity, AlertDialogFragment progressDialog) {
        this.kind = AD;
        this.activity = activity;
        this.holder = progressDialog;
    }

    /** fromTop asks for the page after the last loaded history; otherwise the list starts over. */
    public AdHost(HistoryFragment2 fragment, boolean fromTop, boolean hasFilter) {
        this.kind = MAIL_HISTORIES;
        this.activity = fragment.getActivity();
        this.holder = fragment;
        this.fromTop = fromTop;
        this.hasFilter = hasFilter;
    }

    /** Shows the partner form on the screen's pager at the given page and loads the saved info. */
    public AdHost(Activity activity, Bundle savedInstanceState, int page) {
        this.kind = PARTNER_INFO;
        this.activity = activity;
        PartnerInfoPagerAdapter adapter = new PartnerInfoPagerAdapter(activity, activity.getFragmentManager());
        if (savedInstanceState != null) {
            adapter.partnerInfo = UnreadCounts.createGson().getGson().b(UserPartnerInfo.class, savedInstanceState.getString("user_partner_info_default_key", null));
        }
        this.pagerAdapter = adapter;
        this.holder = adapter;
        FtBaseViewPager pager = (FtBaseViewPager) activity.findViewById(R.id.tpKarte);
        pager.setAdapter(adapter);
        pager.setCurrentItem(page);
        loadPartnerInfo();
    }

    public AdHost(int kind, Object holder, Activity activity) {
        this.kind = kind;
        this.holder = holder;
        this.activity = activity;
    }

    /** Plays the ad when one is ready; otherwise the user hears that none is in stock. */
    public final void show() {
        AdManager manager = AdManager.getInstance();
        if (MaioAds.canShow()) {
            manager.prefs = new UserPrefs(this, 5);
            MaioAds.show();
        } else {
            manager.prefs = null;
            new AdsListener(manager).onFailed(FailNotificationReason.AD_STOCK_OUT, null);
        }
    }

    public final void loadAd() {
        show();
    }

    /** The retry button: loads the partner info again. */
    public final void handleClick() {
        if (kind == PARTNER_INFO) {
            loadPartnerInfo();
        }
    }

    /** The network is back: what failed to load is asked for again. */
    public final void update() {
        handleClick();
    }

    /** Asks for the newest messages of the chat; they are merged into it as they arrive. */
    public final void loadUpdates(long lastModified) {
        MessagesUpdaterActivity chat = (MessagesUpdaterActivity) activity;
        updateTime = lastModified;
        new ApiTask(new HistoryFetcher(chat.fortuneTelling.getId(), 0L, 3), this, chat, false).execute();
    }

    public final void loadPartnerInfo() {
        new ApiTask(new v_2(4), new UserPrefs(this, 4), activity, true).execute();
    }

    /**
     * The newest messages of a chat, of which the chat keeps those it lacks: its own messages that
     * the answer holds (by id, or those it sent by their body's hash) give way to the server's
     * copies, which it always keeps, so each shows once. Or a page of mail histories: appended
     * after the loaded ones, or in their place, the first page of the whole list kept for the next
     * start.
     */
    @Override
    public final void onResult(Object result) {
        if (kind == MESSAGES) {
            MessagesUpdaterActivity chat = (MessagesUpdaterActivity) activity;
            ArrayList<Message> latest = (ArrayList<Message>) ((Pair) result).first;
            chat.lastUpdateTime = updateTime;
            for (Message message : latest) {
                if (AbstractStream.isMyMessage(message)) {
                    chat.messages.removeIf(held -> AbstractStream.isMyMessage(held) && (held.getId() == 0
                            ? held.getBodyMd5() != null && held.getBodyMd5().equals(message.getBodyMd5()) : held.getId() == message.getId()));
                }
            }
            chat.onMessagesLoaded(latest);
            return;
        }
        if (kind != MAIL_HISTORIES) {
            return;
        }
        HistoryFragment2 fragment = (HistoryFragment2) holder;
        Pair pair = (Pair) result;
        ArrayList items = (ArrayList) pair.first;
        JSONObject meta = (JSONObject) pair.second;
        fragment.hasMore = meta.optBoolean("next_page");
        fragment.loading = false;
        if (fragment.getActivity() == null) {
            return;
        }
        if (fromTop) {
            fragment.adapter.addItems(items);
        } else {
            fragment.adapter.setItems(items);
            if (!hasFilter) {
                PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit()
                        .putString("mail-histories-array", UnreadCounts.createGson().create().toJson(items))
                        .putString("mail-histories-meta", meta.toString())
                        .apply();
            }
        }
        if (fragment.hasMore) {
            fragment.postShowView(fragment.footerView);
        } else {
            fragment.postHideView(fragment.footerView);
        }
        HistoryFragment2.updateEmptyState(fragment);
    }

    /** After a failed page the list may be asked again. */
    @Override
    public final void onStart() {
        if (kind == MAIL_HISTORIES) {
            HistoryFragment2 fragment = (HistoryFragment2) holder;
            fragment.loading = false;
            if (fragment.getView() != null) {
                HistoryFragment2.updateEmptyState(fragment);
            }
        }
    }
}

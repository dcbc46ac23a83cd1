package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import app.billing.AlertCallback;
import app.api.ApiRequest2;
import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.HttpHelper;
import app.api.TellerActions;
import app.api.TelephoneStarter;
import app.api.UnreadCounts;
import app.billing.MenuActionListener;
import app.billing.NativeProtocolHandler;
import app.cache.DiskCacheWrapper;
import app.chat.ui.PointSelectionListener;
import app.dialog.BonusDialog;
import app.dialog.LoginBonusDialog;
import app.dialog.WebViewDialogFragment;
import app.api.ApiRequest;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.LoginBonus;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.fragment.ActionClickListener;
import jp.veltador.dallaren.fragment.CategorySearchFragment;
import jp.veltador.dallaren.fragment.FortuneTellerListFragment;
import jp.veltador.dallaren.fragment.FortuneTellerSearchCallbacks;
import jp.veltador.dallaren.fragment.FortuneTellerSearchFragment;
import jp.veltador.dallaren.fragment.FortuneTellersTelephoneFragment;
import jp.veltador.dallaren.fragment.HomeType;
import jp.veltador.dallaren.fragment.LoadState;
import jp.veltador.dallaren.fragment.LoginBonusDismissListener;
import jp.veltador.dallaren.fragment.NewsTimelineFragment;
import jp.veltador.dallaren.fragment.SearchMailFragment;
import jp.veltador.dallaren.fragment.SuggestTellersCallback;
import jp.veltador.dallaren.fragment.TopPagerFragment;
import jp.veltador.dallaren.fragment.ViewUpdateTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screens' merged callbacks; mode picks the job and c holds the screen (or, for mode 9, the
 * ranking asked for). Modes that only carry their screen to the row listeners of its adapter
 * (8, 12, 14, 15, 16, 20, 21, 22, 29) do nothing of their own when a request ends.
 * <ul>
 * <li>9: the chat ranking request, c the ranking type sent as type.</li>
 * <li>10: checks a telephone request until the teller answers, c the TellerActions.</li>
 * <li>11: the alert links of a web view dialog, c its SwitchWebViewClient.</li>
 * <li>17: the ranking of FortuneTellerListFragment; 19: the login bonus of TopPagerFragment;
 * 23: a page of a teller's news timeline; 25: the movie bonus offer of the point purchase screen;
 * 26: a filtered chat search.</li>
 * <li>18: taps in the telephone teller list; 27: taps on the mail search's suggested tellers;
 * 28: the region boxes of the category search.</li>
 * </ul>
 */
public final class w00 extends ListenerHolder implements ApiRequest2, CompletionCallback, TelephoneStarter, AlertCallback,
        MenuActionListener, PointSelectionListener {
    public final int mode;
    public Object c;

    public w00(int mode) {
        super(null);
        this.mode = mode;
    }

    public w00(Object c, int mode) {
        super(c);
        this.c = c;
        this.mode = mode;
    }

    /** Mode 9: the tellers of one chat ranking, ranked by the server. */
    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        JSONObject json = HttpHelper.getJson("fortune_tellers/ranking" + (c == null ? "" : "?type=" + c));
        if (!json.optBoolean("ok")) {
            throw new IxrerexException("@todo");
        }
        JSONArray tellers = json.getJSONArray("fortune_tellers");
        ArrayList<FortuneTellerShort> list = new ArrayList<>();
        for (int i = 0; i < tellers.length(); i++) {
            list.add(UnreadCounts.gson.b(FortuneTellerShort.class, tellers.getJSONObject(i).toString()));
        }
        return list;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 17: {
                FortuneTellerListFragment fragment = (FortuneTellerListFragment) c;
                fragment.isLoading = false;
                fragment.loadingView.setVisibility(View.GONE);
                if (fragment.getActivity() != null) {
                    // A ranking comes whole: it replaces the list, shows the ranks and ends paging.
                    fragment.items = new ArrayList<>();
                    fragment.adapter.clear();
                    fragment.adapter.enableRanking = true;
                    FortuneTellerListFragment.appendItems(fragment, (ArrayList) result);
                    fragment.isFirstPage = false;
                    fragment.pageNumber = 1;
                    fragment.handler.postDelayed(fragment.reloadTask, 1000L);
                }
                return;
            }
            case 19: {
                TopPagerFragment fragment = (TopPagerFragment) c;
                LoginBonus bonus = (LoginBonus) result;
                if (fragment.getActivity() instanceof TopPagerActivity) {
                    ((TopPagerActivity) fragment.getActivity()).loginBonusRequested = true;
                }
                if (!fragment.isFragmentReady()) {
                    return;
                }
                // The bonus changes the balance, so the badges are read again.
                new Handler().post(new ViewUpdateTask(this, 8));
                if (bonus.hasTodayPoint()) {
                    fragment.loginBonusDialog = new LoginBonusDialog(fragment.getActivity(), bonus);
                    fragment.loginBonusDialog.setOnDismissListener(new LoginBonusDismissListener(this, bonus));
                    fragment.loginBonusDialog.show();
                } else {
                    fragment.fetchUserNews();
                }
                return;
            }
            case 23: {
                NewsTimelineFragment fragment = (NewsTimelineFragment) c;
                fragment.loading = false;
                Pair pair = (Pair) result;
                boolean hasNextPage = (Boolean) pair.second;
                fragment.loadState = hasNextPage ? LoadState.HasNextPage : LoadState.Completed;
                if (fragment.getActivity() != null) {
                    fragment.adapter.items.addAll((ArrayList<NewsFromTeller>) pair.first);
                    fragment.adapter.showFooter = hasNextPage;
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 25: {
                ActionClickListener listener = (ActionClickListener) c;
                listener.fragment.isRegistered = false;
                Activity activity = listener.fragment.getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (((JSONObject) result).optBoolean("maio_playable")) {
                    NativeProtocolHandler.handleUrl(activity, "native://open.view/maio/movie", null, "", null, null);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("今日の動画は全て見ました")
                            .setMessage("また明日ご利用ください。")
                            .setPositiveButton("OK", null)
                            .show();
                }
                return;
            }
            case 26:
                new FortuneTellerSearchCallbacks((FortuneTellerSearchFragment) c).onResult(result);
                return;
            default:
                // Mode 8 marks the sample chat read and mode 12 stores a delete setting: the
                // server keeps them and the screen has nothing to show.
        }
    }

    /** Runs when a request failed: the screens leave their loading state. */
    @Override
    public final void onStart() {
        switch (mode) {
            case 17: {
                FortuneTellerListFragment fragment = (FortuneTellerListFragment) c;
                fragment.isLoading = false;
                fragment.loadingView.setVisibility(View.GONE);
                fragment.handler.postDelayed(fragment.reloadTask, 1000L);
                return;
            }
            case 19:
                // Without a bonus the news are still asked for.
                ((TopPagerFragment) c).fetchUserNews();
                return;
            case 23:
                ((NewsTimelineFragment) c).loading = false;
                return;
            case 25:
                ((ActionClickListener) c).fragment.isRegistered = false;
                return;
            case 26: {
                FortuneTellerSearchFragment fragment = (FortuneTellerSearchFragment) c;
                fragment.requestCount--;
                fragment.progressView.setVisibility(View.GONE);
                return;
            }
            default:
        }
    }

    /** Mode 10: asks the server again whether the teller took the telephone request. */
    @Override
    public final void startTelephone(long requestId, FortuneTeller teller, BonusDialog dialog, TelephoneStarter starter) {
        TellerActions actions = (TellerActions) c;
        DiskCacheWrapper callback = new DiskCacheWrapper(this, dialog, teller, requestId, starter, 6);
        new ApiTask(new ApiRequest(requestId, 6), callback, actions.activity, false).execute(new Void[0]);
    }

    /** Mode 11: the web view's page asked to close it and to read the user again. */
    @Override
    public final void onAlert(boolean reloadUserData, boolean dismissWebViewBeforeAlert) {
        WebViewDialogFragment dialog = (WebViewDialogFragment) ((app.flow.SwitchWebViewClient) c).target;
        Activity activity = dialog.getActivity();
        if (reloadUserData && activity != null) {
            AbstractStream.runAsyncTask(activity, null);
        }
        if (dismissWebViewBeforeAlert && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** Modes 18 and 27: a tapped teller opens its detail. */
    @Override
    public final void onItemAction(View view, Object item) {
        switch (mode) {
            case 18: {
                FortuneTellersTelephoneFragment fragment = (FortuneTellersTelephoneFragment) c;
                Intent intent = new Intent(fragment.getActivity(), FortuneTellerDetailActivity.class);
                intent.putExtra("HomeType", HomeType.TellersForTel);
                intent.putExtra("FortuneTellerShort", UnreadCounts.createGson().getGson().toJson(item));
                fragment.startActivity(intent);
                return;
            }
            default:
                new SuggestTellersCallback((SearchMailFragment) c).onItemAction(view, item);
        }
    }

    /** Modes 18 and 27: the teller's heart adds it to or takes it from the favourites. */
    @Override
    public final void onMenuSelected(View view, MenuInChatModel menu) {
        long tellerId = ((FortuneTellerShort) (Object) menu).getId();
        switch (mode) {
            case 18:
                ((FortuneTellersTelephoneFragment) c).toggleFavorite(tellerId, view);
                return;
            default:
                ((SearchMailFragment) c).toggleFavorite(tellerId, view);
        }
    }

    /** Mode 28: a region box of the category search was checked or cleared. */
    @Override
    public final void onPointSelected(FortuneTellingPoint point, boolean checked) {
        CategorySearchFragment fragment = (CategorySearchFragment) c;
        if (checked) {
            fragment.selectedRegions.add(point.getId());
            fragment.selectedKeywords.add(point.getName());
        } else {
            fragment.selectedRegions.remove(fragment.selectedRegions.indexOf(Long.valueOf(point.getId())));
            fragment.selectedKeywords.remove(fragment.selectedKeywords.indexOf(point.getName()));
        }
        fragment.updateCategoryButton();
        CategorySearchFragment.bindCheckedPoints(fragment, fragment.regionAdapter, "fortune_telling_regions");
    }
}

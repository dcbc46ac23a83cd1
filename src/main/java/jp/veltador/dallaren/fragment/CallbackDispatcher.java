/*
 * Routes asynchronous results from several listener interfaces to the object held in target. The
 * integer type chooses both the branch that runs and the class target is cast to, so each caller
 * must pair a type with a matching target or the first cast throws ClassCastException. onResult
 * fans out by type to handleResponse (0, 1, 6), handlePairResult (2, 3, 13, 16), showItems (5, 9),
 * inline handling (8, 17) and onUserLoaded (15 and all other values), and those helpers switch on
 * type again. onStart runs separate handling for types 2, 5, 6, 9, 13 and 16 and ignores the rest,
 * and the Context constructor uses type 18 and keeps a cache directory File in target.
 */
package jp.veltador.dallaren.fragment;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ads.DialogClickListener;
import app.ads.DialogClickListener2;
import app.api.CompletionCallback;
import app.api.ListCallback;
import app.api.UnreadCounts;
import app.badge.BadgeUtil;
import app.billing.AlertCallback;
import app.billing.AnalyticsEvent;
import app.billing.MenuActionListener;
import app.billing.ProductListCallback;
import app.billing.UserPrefs;
import app.chat.ui.PointSelectionListener;
import app.flow.SwitchWebViewClient;
import app.lock.CrossProcessLock;
import app.net.stream.AbstractStream;
import app.util.ImageLoader;

import app.analytics.Analytics;
import com.google.android.gms.internal.ads.ListenerHolder;
import com.google.android.gms.internal.ads.o_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import jp.veltador.dallaren.FreePointFirstTimeActivity;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.couchdb.model.DiagnosisQuestion;
import jp.veltador.dallaren.couchdb.model.UnreadCount;
import jp.veltador.dallaren.couchdb.model.UserRegisterType;
import jp.veltador.dallaren.view.UserNewsWebView;

public final class CallbackDispatcher implements CompletionCallback, MenuActionListener, ProductListCallback, PointSelectionListener, ListCallback, AlertCallback {

    public final int type;
    /**
     * Receiver of every callback; for example it is a FortuneTellerMenuFragment for type 8, a
     * DiagnosisFragment for 17, a CrossProcessLock for the product-list callbacks and a
     * SwitchWebViewClient for onAlert.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The parameter is not always a list: it is a JSONObject for types 0, 1 and 6, a Pair for 2,
     * 3, 13 and 16, an ArrayList for 5 and 9, a UserRegisterType for 8, a DiagnosisModel for 17
     * and a User otherwise, and each case casts it to match.
     */
    @Override
    public final void onResult(Object list) {
        switch (type) {
            case 0: handleResponse((org.json.JSONObject) list); break;
            case 1: handleResponse((org.json.JSONObject) list); break;
            case 2: handlePairResult((android.util.Pair) list); break;
            case 3: handlePairResult((android.util.Pair) list); break;
            case 5: showItems((java.util.ArrayList) list); break;
            case 6: handleResponse((org.json.JSONObject) list); break;
            // Sorts the user into one of three registration states, writes the state to the
            // app-wide appModule and mirrors it on the menu fragment's status icon, status text
            // and banner.
            case 8: {
                UserRegisterType registerType = (UserRegisterType) list;
                // A null email means not registered; a non-null but empty email matches neither
                // this branch nor the next, so nothing is stored or redrawn.
                if (registerType.getEmail() == null) {
                    IxrerexApp.instance.appModule.setRegisterType(RegisterType.NOT_REGISTER);
                    FortuneTellerMenuFragment ft = (FortuneTellerMenuFragment) target;
                    ft.userRegisterStatusIcon.setImageResource(2131230990);
                    FortuneTellerMenuFragment.updateUserRegistration(ft, "\u30e6\u30fc\u30b6\u30fc\u672a\u767b\u9332");
                    ft.bannerIconView.setImageResource(2131231325);
                    ft.bannerBodyView.setText("\u4eca\u306a\u3089\u30e6\u30fc\u30b6\u30fc\u767b\u9332\u3067\n10pt\u30d7\u30ec\u30bc\u30f3\u30c8\uff01");
                } else if (!registerType.getEmail().isEmpty()) {
                    // A non-empty email splits on mail authentication: unauthenticated gives
                    // NOT_AUTH and authenticated gives ALREADY_AUTH.
                    if (!registerType.isMailAuthenticated()) {
                        IxrerexApp.instance.appModule.setRegisterType(RegisterType.NOT_AUTH);
                        FortuneTellerMenuFragment ft = (FortuneTellerMenuFragment) target;
                        ft.userRegisterStatusIcon.setImageResource(2131230991);
                        FortuneTellerMenuFragment.updateUserRegistration(ft, "\u30e6\u30fc\u30b6\u30fc\u767b\u9332\u6e08\uff08\u672a\u8a8d\u8a3c\uff09");
                        ft.bannerIconView.setImageResource(2131231171);
                        ft.bannerBodyView.setText("\u30e1\u30fc\u30eb\u30a2\u30c9\u30ec\u30b9\u304c\u672a\u8a8d\u8a3c\u3067\u3059");
                    } else {
                        IxrerexApp.instance.appModule.setRegisterType(RegisterType.ALREADY_AUTH);
                        FortuneTellerMenuFragment ft = (FortuneTellerMenuFragment) target;
                        ft.userRegisterStatusIcon.setImageResource(2131230989);
                        FortuneTellerMenuFragment.updateUserRegistration(ft, "\u30e6\u30fc\u30b6\u30fc\u767b\u9332\u6e08\uff08\u8a8d\u8a3c\u6e08\uff09");
                        // Authenticated users get one of two banners, chosen by whether the
                        // logged-in user has already purchased a product.
                        if (IxrerexApp.getLoggedInUser().hasProductPurchased()) {
                            ft.bannerIconView.setImageResource(2131231319);
                            ft.bannerBodyView.setText("\u304a\u5f97\u306b\u30dd\u30a4\u30f3\u30c8\u3092\u8cfc\u5165\u3059\u308b\u306a\u3089...");
                        } else {
                            ft.bannerIconView.setImageResource(2131231278);
                            ft.bannerBodyView.setText("\u30e6\u30fc\u30b6\u30fc\u767b\u9332\u7279\u5178\n100\u5186\u30671000pt\u30b2\u30c3\u30c8\u266a");
                        }
                    }
                }
                break;
            }
            case 9: showItems((java.util.ArrayList) list); break;
            case 13: handlePairResult((android.util.Pair) list); break;
            case 15: onUserLoaded((jp.veltador.dallaren.couchdb.model.User) list); break;
            case 16: handlePairResult((android.util.Pair) list); break;
            case 17: {
                // Requires a model with at least one question, since the first one is taken with
                // get(0).
                jp.veltador.dallaren.couchdb.model.DiagnosisModel model = (jp.veltador.dallaren.couchdb.model.DiagnosisModel) list;
                DiagnosisFragment df = (DiagnosisFragment) target;
                df.model = model;
                df.question = (DiagnosisQuestion) model.getQuestions().get(0);
                // Runs only after model and question are both assigned, so the rebuild sees the
                // new model and its first question.
                DiagnosisFragment.rebuildQuestionView(df);
                break;
            }
            // Takes the same path as type 15; inside onUserLoaded any type other than 15 treats
            // target as a Runnable.
            default: onUserLoaded((jp.veltador.dallaren.couchdb.model.User) list); break;
        }
    }

    /**
     * Both branches are identical; openTellerDetail decides between the list fragment (type 4) and
     * the search fragment.
     */
    @Override
    public final void onItemAction(android.view.View view, Object item) {
        switch (type) {
            case 4: openTellerDetail((jp.veltador.dallaren.couchdb.model.FortuneTellerShort) item); break;
            default: openTellerDetail((jp.veltador.dallaren.couchdb.model.FortuneTellerShort) item); break;
        }
    }

    /**
     * Only type 4 has an effect: it casts the menu argument to FortuneTellerShort and toggles that
     * teller's favorite on the list fragment, with anchor as the view, while every other type
     * passes through both switches untouched.
     */
    @Override
    public final void onMenuSelected(android.view.View anchor, jp.veltador.dallaren.couchdb.model.MenuInChatModel menu) {
        switch (type) {
            case 4: {
                jp.veltador.dallaren.couchdb.model.FortuneTellerShort teller = (jp.veltador.dallaren.couchdb.model.FortuneTellerShort) (Object) menu;
                switch (type) {
                    case 4:
                        ((FortuneTellerListFragment) target).toggleFavorite(teller.getId(), anchor);
                        break;
                    default:
                        break;
                }
                break;
            }
            default: {
                jp.veltador.dallaren.couchdb.model.FortuneTellerShort teller = (jp.veltador.dallaren.couchdb.model.FortuneTellerShort) (Object) menu;
                switch (type) {
                    case 4:
                        ((FortuneTellerListFragment) target).toggleFavorite(teller.getId(), anchor);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    /**
     * This and onFailure do the same thing: target is a CrossProcessLock whose extra holds the
     * PointPurchaseFragment, which is told to update however the request ends, and the result list
     * is not read.
     */
    @Override
    public final void onSuccess(java.util.ArrayList result) {
        PointPurchaseFragment.notifyUpdate((PointPurchaseFragment) ((CrossProcessLock) target).extra);
    }

    /**
     * Opens the teller detail screen from the list fragment for type 4 and from the search
     * fragment for any other type.
     */
    public final void openTellerDetail(jp.veltador.dallaren.couchdb.model.FortuneTellerShort teller) {
        switch (type) {
            case 4: {
                FortuneTellerListFragment ft = (FortuneTellerListFragment) target;
                android.content.Intent intent01 = new android.content.Intent(ft.getActivity(), jp.veltador.dallaren.FortuneTellerDetailActivity.class);
                // The teller is passed as JSON text under the extra key FortuneTellerShort, made
                // by the same serializer that parses suggested tellers in handlePairResult.
                String serializedObj01 = UnreadCounts.createGson().getSerializer().toJson(teller);
                intent01.putExtra("FortuneTellerShort", serializedObj01);
                ft.startActivity(intent01);
                // Only the type 4 path logs the Tellers screen event.
                Analytics.logScreen("Tellers");
                break;
            }
            default: {
                FortuneTellerSearchFragment ft = (FortuneTellerSearchFragment) target;
                android.content.Intent intent02 = new android.content.Intent(ft.getActivity(), jp.veltador.dallaren.FortuneTellerDetailActivity.class);
                String serializedObj02 = UnreadCounts.createGson().getSerializer().toJson(teller);
                intent02.putExtra("FortuneTellerShort", serializedObj02);
                ft.startActivity(intent02);
                break;
            }
        }
    }

    /**
     * pair.first carries the payload, which is a list of items or the teller for type 3, and
     * pair.second carries the JSON response with its paging fields.
     */
    public final void handlePairResult(android.util.Pair pair) {
        switch (type) {
            case 2: {
                BookmarkHistoriesFragment ft = (BookmarkHistoriesFragment) target;
                ft.searchView.clearFocus();
                SearchMode mode = SearchMode.NORMAL;
                java.util.ArrayList favorites = (java.util.ArrayList) pair.first;
                org.json.JSONObject response = (org.json.JSONObject) pair.second;
                // The adapter is only touched while the fragment is attached, but isLoading and
                // the empty state below are reset either way.
                if (ft.getActivity() != null) {
                    ft.adapter.setItems(favorites);
                    TextView emptyView = (TextView) ft.getView().findViewById(jp.veltador.dallaren.R.id.emptyResultTv);
                    if (emptyView != null) {
                        emptyView.setVisibility(android.view.View.GONE);
                    }
                }
                ft.isLoading = false;
                BookmarkHistoriesFragment.updateEmptyState(ft);
                break;
            }
            case 3: {
                TellerDetailFragment ft = (TellerDetailFragment) target;
                if (ft.getActivity() != null) {
                    ft.teller = (jp.veltador.dallaren.couchdb.model.FortuneTeller) pair.first;
                    // A null or empty avatar id skips the network load and shows the stub drawable
                    // directly.
                    if (ft.teller.getAvatarFileId() != null && ft.teller.getAvatarFileId().length() != 0) {
                        String rawUrl = ft.teller.getAvatarFileId();
                        String imageUrl = "";
                        if (rawUrl != null && !rawUrl.equals("")) {
                            // The avatar id is appended as-is as the file query parameter of the
                            // download endpoint.
                            imageUrl = "https://files.example/service/api/filedownloader?file=" + rawUrl;
                        }
                        // Shared Picasso instance with a memory cache of one eighth of the heap
                        if (ImageLoader.picasso == null) {
                            // maxMemory() / 8 sets the cache size in bytes; for a 256 MB heap that
                            // is 268435456 / 8 = 33554432 bytes, which is 32 MB.
                            ImageLoader.memoryCache = new o_2((int) (Runtime.getRuntime().maxMemory() / 8L));
                            Picasso.Builder builder = new Picasso.Builder(ft.getActivity());
                            builder.memoryCache(ImageLoader.memoryCache);
                            ImageLoader.picasso = builder.build();
                        }
                        Picasso picasso = ImageLoader.picasso;
                        if (picasso == null) {
                            Picasso.Builder builder = new Picasso.Builder(ft.getActivity());
                            o_2 cache = ImageLoader.memoryCache;
                            builder.memoryCache(cache == null
                                    ? new o_2((int) (Runtime.getRuntime().maxMemory() / 8L)) : cache);
                            picasso = builder.build();
                        }
                        RequestCreator creator = picasso.load(imageUrl);
                        // The stub drawable stays in avatarView until the image arrives, and no
                        // callback is passed to into().
                        creator.placeholder(jp.veltador.dallaren.R.drawable.image_stub_small);
                        creator.into(ft.avatarView, null);
                    } else {
                        ft.avatarView.setImageDrawable(ft.getActivity().getResources().getDrawable(jp.veltador.dallaren.R.drawable.image_stub_small));
                    }
                    // Runs after either avatar branch: it clears the background, reveals the
                    // avatar and name, and then bindTeller runs with teller already assigned.
                    ft.avatarView.setBackgroundColor(ft.getActivity().getResources().getColor(android.R.color.transparent));
                    ft.avatarLayout.setVisibility(android.view.View.VISIBLE);
                    ft.nameView.setVisibility(android.view.View.VISIBLE);
                    ft.nameView.setText(ft.teller.getName());
                    ft.bindTeller();
                }
                break;
            }
            case 13: {
                TellerSearchFragment ft = (TellerSearchFragment) target;
                // Decremented on every completion, attached or not, matching the decrement onStart
                // makes for the same type.
                ft.requestCount--;
                if (ft.getActivity() != null) {
                    java.util.ArrayList foundTellers = (java.util.ArrayList) pair.first;
                    java.util.ArrayList suggestedTellers = new java.util.ArrayList();
                    org.json.JSONObject response = (org.json.JSONObject) pair.second;
                    if (response != null) {
                        // optBoolean and optLong give false and 0 when next_page or current_page
                        // is missing, and current_page becomes lastId.
                        ft.hasNextPage = response.optBoolean("next_page");
                        ft.lastId = response.optLong("current_page");
                        org.json.JSONArray results = response.optJSONArray("suggest_tellers");
                        // Each suggest_tellers entry is turned back into JSON text and
                        // deserialized into a FortuneTellerShort; a missing array leaves the
                        // suggestion list empty.
                        for (int i = 0; results != null && i < results.length(); i++) {
                            org.json.JSONObject item = results.optJSONObject(i);
                            jp.veltador.dallaren.couchdb.model.FortuneTellerShort teller = (jp.veltador.dallaren.couchdb.model.FortuneTellerShort) UnreadCounts.createGson().getSerializer().fromJson(jp.veltador.dallaren.couchdb.model.FortuneTellerShort.class, item.toString());
                            suggestedTellers.add(teller);
                        }
                    }
                    java.util.ArrayList items = ft.resultItems;
                    // With no results the ranking button is shown but disabled with the
                    // pressed-disabled image, suggestions are appended to suggestItems and shown,
                    // and the result list is emptied.
                    if (foundTellers == null || foundTellers.size() == 0) {
                        ft.rankingButton.setVisibility(android.view.View.VISIBLE);
                        ft.rankingButton.setImageDrawable(ft.getActivity().getResources().getDrawable(jp.veltador.dallaren.R.drawable.btn_search_ranking_disable_pressed));
                        ft.rankingButton.setEnabled(false);
                        ft.suggestItems.addAll(suggestedTellers);
                        ft.showSuggests();
                        items.clear();
                        ft.resultAdapter.notifyDataSetChanged();
                    } else {
                        ft.rankingButton.setVisibility(android.view.View.VISIBLE);
                        ft.rankingButton.setImageDrawable(ft.getActivity().getResources().getDrawable(jp.veltador.dallaren.R.drawable.btn_search_ranking_disable_normal));
                        ft.rankingButton.setEnabled(true);
                        // Exactly one result also disables ranking, while with 5 results, say, it
                        // stays enabled with the normal image.
                        if (foundTellers != null && foundTellers.size() == 1) {
                            ft.rankingButton.setImageDrawable(ft.getActivity().getResources().getDrawable(jp.veltador.dallaren.R.drawable.btn_search_ranking_disable_pressed));
                            ft.rankingButton.setEnabled(false);
                        }
                        ft.hideSuggests();
                        // Results are appended to resultItems without clearing it, so successive
                        // pages build up in the list.
                        items.addAll(foundTellers);
                        ft.resultAdapter.notifyDataSetChanged();
                    }
                    // Hidden only while attached; the onStart path hides it unconditionally.
                    ft.progressView.setVisibility(android.view.View.GONE);
                }
                break;
            }
            // Reached by type 16 from onResult, and the response must be non-null because
            // next_page is read from it directly.
            default: {
                TelephoneHistoryFragment ft = (TelephoneHistoryFragment) target;
                ft.searchView.clearFocus();
                SearchMode mode = SearchMode.NORMAL;
                FragmentActivity activity = ft.getActivity();
                java.util.ArrayList filteredItems = (java.util.ArrayList) pair.first;
                org.json.JSONObject response = (org.json.JSONObject) pair.second;
                ft.canLoadMore = response.optBoolean("next_page");
                // loading is cleared and the empty state is updated even when detached; only the
                // append to the adapter needs the activity.
                ft.loading = false;
                if (activity != null) {
                    ft.adapter.addItems(filteredItems);
                }
                TelephoneHistoryFragment.updateEmptyState(ft);
                break;
            }
        }
    }

    /**
     * Type 5 replaces the favorite list's contents, and any other type (9 from onResult) hands the
     * items to the news fragment.
     */
    public final void showItems(java.util.ArrayList items) {
        switch (type) {
            case 5: {
                FavoriteListFragment ft = (FavoriteListFragment) target;
                // These flags and the hidden loading view are reset before the attachment check,
                // so they change even when the fragment has no activity.
                ft.isLoading = false;
                ft.hasBannerHeader = true;
                ft.loadingView.setVisibility(android.view.View.GONE);
                if (ft.getActivity() != null) {
                    // tellers and the adapter are emptied before appendItems, so each result
                    // replaces the previous list instead of extending it.
                    ft.tellers = new java.util.ArrayList();
                    ft.adapter.clear();
                    ft.adapter.notifyDataSetChanged();
                    // Rank numbers are shown for every ranking but Campaign.
                    if (ft.rankingType == MailRankingType.Campaign) {
                        ft.adapter.showLoading = false;
                    } else {
                        ft.adapter.showLoading = true;
                    }
                    FavoriteListFragment.appendItems(ft, items);
                    ft.bannerHeader.setVisibility(android.view.View.VISIBLE);
                    // After a full replacement the paging is reset to hasMore false and nextOffset
                    // 1, and loadTask is posted 1000 ms later, the same delay onStart uses.
                    ft.hasMore = false;
                    ft.nextOffset = 1L;
                    ft.handler.postDelayed(ft.loadTask, 1000);
                }
                break;
            }
            default: {
                NewsFromTellerFragment ft = (NewsFromTellerFragment) target;
                if (ft.getActivity() != null) {
                    ft.adapter.setItems(items);
                }
                // reloadTask is posted 100 ms later whether or not the fragment is attached.
                ft.handler.postDelayed(ft.reloadTask, 100);
                break;
            }
        }
    }

    @Override
    public final void onFailure() {
        PointPurchaseFragment.notifyUpdate((PointPurchaseFragment) ((CrossProcessLock) target).extra);
    }

    /**
     * Handling that runs outside onResult: types 2, 5, 13 and 16 clear their loading flags or
     * progress views as the result path does, but without new data.
     */
    @Override
    public final void onStart() {
        switch (type) {
            case 2: {
                BookmarkHistoriesFragment ft = (BookmarkHistoriesFragment) target;
                ft.searchView.clearFocus();
                ft.isLoading = false;
                BookmarkHistoriesFragment.updateEmptyState(ft);
                break;
            }
            case 5: {
                FavoriteListFragment ft = (FavoriteListFragment) target;
                ft.isLoading = false;
                ft.loadingView.setVisibility(android.view.View.GONE);
                ft.handler.postDelayed(ft.loadTask, 1000);
                break;
            }
            case 6: {
                // Type 6 only turns on in-app messages on foreground transition for the top
                // pager's activity, the same call handleResponse makes at its end.
                io.repro.android.Repro.enableInAppMessagesOnForegroundTransition(((TopPagerFragment) target).getActivity());
                break;
            }
            case 9: {
                NewsFromTellerFragment ft = (NewsFromTellerFragment) target;
                ft.handler.postDelayed(ft.reloadTask, 100);
                break;
            }
            case 13: {
                TellerSearchFragment ft = (TellerSearchFragment) target;
                ft.requestCount--;
                ft.progressView.setVisibility(android.view.View.GONE);
                break;
            }
            case 16: {
                TelephoneHistoryFragment ft = (TelephoneHistoryFragment) target;
                ft.searchView.clearFocus();
                ft.loading = false;
                // footerView is shown here, while the result path leaves it alone.
                ft.postShowView(ft.footerView);
                TelephoneHistoryFragment.updateEmptyState(ft);
                break;
            }
            // Types without a case here, such as 0, 1, 3, 8 and 17, do nothing.
            default: {
            }
        }
    }

    /**
     * Type 15 finishes the tutorial and moves on without reading the user value, and any other
     * type runs target as a Runnable.
     */
    public final void onUserLoaded(jp.veltador.dallaren.couchdb.model.User user) {
        switch (type) {
            case 15: {
                UserPrefs userPrefs = IxrerexApp.instance.appModule;
                // The tutorial is marked finished before the task starts, before finish, and
                // before the bonus flag is read.
                userPrefs.setTutorialFinished();
                SecondTutorialFragment ft = (SecondTutorialFragment) target;
                // Starts ViewUpdateTask with this dispatcher and type 16 on the current activity
                // before that activity is finished.
                AbstractStream.runAsyncTask(ft.getActivity(), new ViewUpdateTask(this, 16));
                // finish() only asks for the close, so the fragment can still start the next
                // screen below.
                ft.getActivity().finish();
                // When isBonusPoint500Received is true the next screen is
                // FreePointFirstTimeActivity, and otherwise it is TopPagerActivity.
                if (userPrefs.isBonusPoint500Received()) {
                    android.content.Intent pointIntent = new android.content.Intent(ft.getActivity(), FreePointFirstTimeActivity.class);
                    ft.startActivity(pointIntent);
                } else {
                    android.content.Intent topIntent = new android.content.Intent(ft.getActivity(), TopPagerActivity.class);
                    ft.startActivity(topIntent);
                }
                break;
            }
            default: {
                Runnable ft = (Runnable) target;
                // A null target is skipped instead of throwing.
                if (ft != null) {
                    ft.run();
                }
                break;
            }
        }
    }

    @Override
    public final void onAlert(boolean isPositive, boolean isNegative) {
        SwitchWebViewClient wc = (SwitchWebViewClient) target;
        if (isPositive) {
            UserNewsWebView switchWebView = (UserNewsWebView) wc.target;
            switchWebView.getClass();
        }
        if (isNegative) {
            UserNewsWebView switchWebView = (UserNewsWebView) wc.target;
            switchWebView.getClass();
        }
        UserNewsWebView switchWebView = (UserNewsWebView) wc.target;
        switchWebView.getClass();
    }

    /**
     * Only the default branch (type 6) reads the response; types 0 and 1 react to completion
     * alone.
     */
    public final void handleResponse(org.json.JSONObject response) {
        switch (type) {
            case 0: {
                // Uses a fresh UserPrefs instance, not the shared one on IxrerexApp.
                UserPrefs userPrefs01 = new UserPrefs(IxrerexApp.instance);
                // Flags favorite data for reloading, then logs an AddBookmark event.
                userPrefs01.setNeedToLoadFavoriteData(true);
                BaseFragment ft = (BaseFragment) target;
                ft.getClass();
                Analytics.logEvent("AddBookmark");
                break;
            }
            case 1: {
                DialogClickListener listener = (DialogClickListener) target;
                // The block list fragment is reached in two hops: the listener's data is a
                // ListenerHolder, and its owner is the fragment.
                ListenerHolder holder = (ListenerHolder) listener.data;
                BlockListFragment blockFragment = (BlockListFragment) holder.owner;
                blockFragment.getClass();
                Dialog alert = new AlertDialog.Builder(blockFragment.getActivity()).setTitle("")
                        .setMessage("ブロックを解除しました")
                        .setPositiveButton(blockFragment.getString(jp.veltador.dallaren.R.string.OK), new DialogClickListener2(blockFragment, 14)).create();
                // The dialog cannot be dismissed by back or outside touches, only through its OK
                // button, whose listener is DialogClickListener2 with this fragment and 14.
                alert.setCanceledOnTouchOutside(false);
                alert.setCancelable(false);
                // Shown only on a live activity, since showing a dialog on a finishing or
                // destroyed activity fails.
                if (blockFragment.getActivity() != null && !blockFragment.getActivity().isFinishing() && !blockFragment.getActivity().isDestroyed()) {
                    alert.show();
                }
                break;
            }
            default: {
                TopPagerFragment ft = (TopPagerFragment) target;
                // Returns before anything else, including the in-app message call at the end, when
                // the fragment is not ready.
                if (!ft.isFragmentReady()) return;
                // The last-access, badge and launch-event updates run only when the response has
                // an ok key.
                if (response.has("ok")) {
                    org.json.JSONObject meta = response.optJSONObject("_meta");
                    if (meta != null) {
                        long lastAccessTime = meta.optLong("last_access_time", 0L);
                        // A positive last_access_time replaces the old USER_NEWS_LAST_ACCESS_TIME
                        // entry with LAST_ACCESS_TIME_USER_NEWS, written through commit() so it is
                        // saved synchronously; a missing or zero value leaves both keys alone.
                        if (lastAccessTime > 0) {
                            if (IxrerexApp.instance.appModule.hasKey("USER_NEWS_LAST_ACCESS_TIME")) {
                                IxrerexApp.instance.appModule.removePref("USER_NEWS_LAST_ACCESS_TIME");
                            }
                            ((SharedPreferences) IxrerexApp.instance.appModule.source).edit().putLong("LAST_ACCESS_TIME_USER_NEWS", lastAccessTime).commit();
                        }
                    }
                    UnreadCount unreadCount = IxrerexApp.instance.appModule.getUnreadCounts();
                    int unreadMail = unreadCount.getMailHistory();
                    int unreadFeedback = IxrerexApp.instance.appModule.getUnreadFeedbackCount();
                    // The badge total adds the feedback count to the stored unread total, so 3
                    // unread plus 2 feedback gives 5 for BadgeUtil.
                    int unreadTotal = unreadCount.getTotalCount() + unreadFeedback;
                    if (ft.getActivity() != null) {
                        Context context = ft.getActivity();
                        if (context instanceof TopPagerActivity) {
                            // A failure in refreshBadges is swallowed, so the app badge and launch
                            // event still run.
                            try {
                                TopPagerActivity topActivity = (TopPagerActivity) ft.getActivity();
                                topActivity.refreshBadges();
                            } catch (Exception e) {
                                // intentionally swallowed
                            }
                        }
                    }
                    BadgeUtil.setBadgeCount(unreadTotal, ft.getActivity());
                    org.json.JSONArray userNewsArray = response.optJSONArray("user_news");
                    java.util.ArrayList userNewsList = new java.util.ArrayList();
                    Application application = ft.getActivity().getApplication();
                    AnalyticsEvent event = AnalyticsEvent.getAppLaunch();
                    event.showAd(application, null);
                }
                // Runs for every ready fragment, with or without ok in the response.
                io.repro.android.Repro.enableInAppMessagesOnForegroundTransition(ft.getActivity());
                break;
            }
        }
    }

    /**
     * Keeps selectedStyles and selectedKeywords in step: selecting appends the point's id and name
     * to both, and deselecting removes one matching entry from each.
     */
    @Override
    public final void onPointSelected(jp.veltador.dallaren.couchdb.model.FortuneTellingPoint point, boolean selected) {
        if (selected) {
            CategorySearchFragment ft = (CategorySearchFragment) target;
            ft.selectedStyles.add(point.getId());
            ft.selectedKeywords.add(point.getName());
        } else {
            CategorySearchFragment ft = (CategorySearchFragment) target;
            java.util.ArrayList styles = ft.selectedStyles;
            // indexOf returns an int, so remove(int) deletes by position; the id is boxed as Long
            // so that indexOf matches the stored boxed ids by equals.
            styles.remove(styles.indexOf(Long.valueOf(point.getId())));
            java.util.ArrayList keywords = ft.selectedKeywords;
            keywords.remove(keywords.indexOf(point.getName()));
        }
        CategorySearchFragment ft = (CategorySearchFragment) target;
        // Runs after either branch: the category button is refreshed and the checks are re-applied
        // to styleAdapter for the fortune_telling_styles key.
        ft.updateCategoryButton();
        CategorySearchFragment.bindCheckedPoints(ft, ft.styleAdapter, "fortune_telling_styles");
    }

    // Creates the file cache directory, on external storage when it is mounted.
    public CallbackDispatcher(Context context) {
        // With type 18, target holds the cache directory File instead of a callback owner.
        type = 18;
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so external storage is chosen only
        // when it is mounted read-write.
        if (Environment.getExternalStorageState().equals("mounted")) {
            target = new File(Environment.getExternalStorageDirectory(), "HookUpFileCache");
        } else {
            target = context.getCacheDir();
        }
        File cacheDir = (File) target;
        // Created only when absent, and mkdirs also makes any missing parent directories.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}

/*
 * Handles taps on the in-chat menu of FortuneTellingHistoryProcessActivity, choosing the action by
 * the ordinal of the menu's type. Ordinal 3 opens the chance-point screen, first requesting chance
 * products once if none are loaded; ordinal 1 opens KarteActivity, 2 the teller profile and 4 an
 * external purchase page in a web view. After any selection, unknown types included, a
 * HistoryProcessRunnable with mode 2 is posted 500 ms later.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.api.ApiTask;
import app.api.UnreadCounts;
import app.billing.MenuActionListener;
import app.support.AppHelpers;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

public final class ReviewListFragment implements
        MenuActionListener {
    /**
     * Does nothing; only menu selections act.
     */
    @Override
    public void onItemAction(final View view, final Object menuId) {
    }

    @Override
    public void onMenuSelected(final View view, final MenuInChatModel menu) {
        final FortuneTellingHistoryProcessActivity activity = this.activity;
        // Dispatching on ordinal ties these cases to the declaration order of the menu type enum,
        // so reordering it changes which action runs.
        switch (menu.getType().ordinal()) {
            case 3: {
                final FortuneTellingHistoryResponseHandler load_chance_products_handler =
                        new FortuneTellingHistoryResponseHandler(activity, 5);
                // The request goes out only if none was sent before and no products are loaded. It
                // sets chanceProductsRequested, so a later tap while products are still empty goes
                // straight to the screen with whatever chanceProducts holds, possibly null. The
                // response is handled by FortuneTellingHistoryResponseHandler mode 5.
                if (!activity.chanceProductsRequested) {
                    if (activity.chanceProducts == null || activity.chanceProducts.getAndroidProducts().size() == 0) {
                        final ApiTask load_chance_products_task = new ApiTask(
                                new com.google.android.gms.internal.ads.e_2(activity.fortuneTelling.getId(), 23),
                                load_chance_products_handler,
                                activity,
                                false);
                        load_chance_products_task.execute(new Void[0]);
                        activity.chanceProductsRequested = true;
                        break;
                    }
                }
                final Intent chance_point_activity = new Intent(activity, TellerProfileOverviewActivity.class);
                chance_point_activity.putExtra("FortuneTellingChanceProducts",
                        UnreadCounts.createGson().getGson().toJson(activity.chanceProducts));
                // Request codes 2000 here and 4000 below let the activity's onActivityResult tell
                // the two returns apart.
                activity.startActivityForResult(chance_point_activity, 2000);
                break;
            }

            case 1: {
                AppHelpers.logAnalyticsEvent(activity, "tap_chat_menu_karte");
                final Intent karte_activity = new Intent(activity, KarteActivity.class);
                karte_activity.putExtra("should_close_screen_on_saved", false);
                karte_activity.putExtra("EXTRA_OPEN_FROM_CHAT", true);
                activity.startActivity(karte_activity);
                break;
            }

            case 2: {
                final FortuneTellingHistoryShort historyShort = activity.fortuneTelling;
                // Without a loaded history or teller, nothing is logged or opened.
                if (historyShort != null && historyShort.getTellerShort() != null) {
                    final Bundle params = new Bundle();
                    params.putString("name", historyShort.getTellerShort().getName());
                    AppHelpers.logAnalyticsEventWithParams(activity, "tap_chat_menu_teller_profile", params);
                    final Intent teller_profile_activity = new Intent(activity, TellerProfileOverviewActivity.class);
                    // The teller id is narrowed to int for the extra.
                    teller_profile_activity.putExtra("FortuneTellerId", (int) historyShort.getTellerShort().getId());
                    activity.startActivity(teller_profile_activity);
                    break;
                }
                break;
            }

            case 4: {
                final Uri uri = Uri.parse("https://service.example/service/user/login");
                final Intent external_purchase_activity = new Intent(activity, InHouseContentWebViewActivity.class);
                external_purchase_activity.setAction("android.intent.action.VIEW");
                external_purchase_activity.setData(uri);
                external_purchase_activity.putExtra("EXTRA_EXTERNAL_PURCHASE", true);
                activity.startActivityForResult(external_purchase_activity, 4000);
                break;
            }

            default:
                break;
        }
        // Runs after every branch, the default included, on a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new HistoryProcessRunnable(this, 2), 500L);
    }

    public final FortuneTellingHistoryProcessActivity activity;

    public ReviewListFragment(final FortuneTellingHistoryProcessActivity activity) {
        super();
        this.activity = activity;
    }
}

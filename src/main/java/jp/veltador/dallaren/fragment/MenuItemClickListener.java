/*
 * Routes clicks from two kinds of views. For kind 0 the target is a FortuneTellerMenuFragment and
 * code selects a menu action, mostly opening a screen with a slide transition. For any other kind
 * the target is a PagerSlidingTabStrip, whose pager moves to page code. Screens whose result
 * matters are started with startActivityForResult, either on the fragment or on its activity, and
 * that choice decides which one receives onActivityResult.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import java.util.HashMap;

import app.api.ApiTask;
import app.api.MiscApiTask;
import app.lock.CrossProcessLock;
import app.net.stream.AbstractStream;
import app.util.ImageLoader;

import jp.veltador.dallaren.CampaignActivity;
import jp.veltador.dallaren.FaqContentActivity;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.NoticeFromManagementActivity;
import jp.veltador.dallaren.NotificationSettingsActivity;
import jp.veltador.dallaren.PointTypeHistoryActivity;
import jp.veltador.dallaren.PointTypePurchaseActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.UserAgreementActivity;
import jp.veltador.dallaren.UserInfoTranmissionActivity;
import jp.veltador.dallaren.UserRegisterActivity;
import jp.veltador.dallaren.UserRegisterMailAuthActivity;
import jp.veltador.dallaren.view.PagerSlidingTabStrip;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int code;

    public MenuItemClickListener(Object obj, int code, int kind) {
        this.kind = kind;
        this.target = obj;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FortuneTellerMenuFragment fragment = (FortuneTellerMenuFragment) target;
                // A detached fragment has no activity to start screens from, so the click is
                // dropped.
                if (fragment.getActivity() == null) {
                    return;
                }
                Intent intent1 = null;
                if (code == 4000) {
                    // Unregistered users open registration, and the other two states open the mail
                    // authentication screen. The fragment starts it with request code 0, so the
                    // result returns to the fragment.
                    RegisterType registerType = IxrerexApp.instance.appModule.getRegisterType();
                    if (registerType == RegisterType.NOT_REGISTER) {
                        intent1 = new Intent(fragment.getActivity(), UserRegisterActivity.class);
                    } else if (registerType == RegisterType.NOT_AUTH) {
                        intent1 = new Intent(fragment.getActivity(), UserRegisterMailAuthActivity.class);
                    } else if (registerType == RegisterType.ALREADY_AUTH) {
                        intent1 = new Intent(fragment.getActivity(), UserRegisterMailAuthActivity.class);
                    }

                    fragment.startActivityForResult(intent1, 0);
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    return;

                } else if (code == 10000) {
                    intent1 = new Intent(fragment.getActivity(), UserInfoTranmissionActivity.class);

                } else if (code == 5000) {
                    // The daily free card is disabled before the request so repeated taps do not
                    // send it twice, and the callback is handed the card. No screen is opened, so
                    // intent1 stays null.
                    CardView mergeButton = (CardView) fragment.getView().findViewById(R.id.cvDailyFreeContent);
                    mergeButton.setEnabled(false);

                    MiscApiTask miscApiTask = new MiscApiTask(9, 0);

                    ApiTask apiTask = new ApiTask(miscApiTask, new CrossProcessLock(this, mergeButton, 24), fragment.getActivity(), false);
                    apiTask.execute();

                } else if (code == 1000) {
                    intent1 = new Intent(fragment.getActivity(), KarteActivity.class);
                    // Tells the chart screen to stay open after saving.
                    intent1.putExtra("should_close_screen_on_saved", false);

                } else if (code == 9000) {
                    intent1 = new Intent(fragment.getActivity(), PointTypeHistoryActivity.class);

                } else if (code == 2000) {
                    intent1 = new Intent(fragment.getActivity(), NoticeFromManagementActivity.class);
                    // Started on the activity with request code 9999, so the result goes to the
                    // activity rather than this fragment.
                    fragment.getActivity().startActivityForResult(intent1, 9999);
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    return;

                } else if (code == 3000) {
                    AbstractStream.trackAnalyticsEvent("購入");
                    // Users with no purchase yet get the campaign web screen with request code 100
                    // and no slide transition. Everyone else gets the point purchase screen,
                    // tagged with extra_via set to menu.
                    if (AbstractStream.isProductNotPurchased()) {
                        // 未購入の場合キャンペーン画面を表示
                        intent1 = new Intent(fragment.getActivity(), CampaignActivity.class);
                        String openUrl = "https://app.example/service/api/webview/campaigns/first_time_purchase";

                        HashMap additionalParams = ImageLoader.buildAdditionalParams();

                        intent1.putExtra("open_url", openUrl);
                        intent1.putExtra("additional_params", additionalParams);

                        fragment.getActivity().startActivityForResult(intent1, 100);
                        return;
                    }
                    intent1 = new Intent(fragment.getActivity(), PointTypePurchaseActivity.class);
                    intent1.putExtra("extra_via", "menu");
                } else if (code == 7000) {
                    com.bumptech.glide.e_2.z("Faq");
                    intent1 = new Intent(fragment.getActivity(), FaqContentActivity.class);

                    // As with the notice screen, the result of request 9999 goes to the activity.
                    fragment.getActivity().startActivityForResult(intent1, 9999);
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    return;

                } else if (code == 6000) {
                    // Request code 0 on the fragment, as for registration.
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), NotificationSettingsActivity.class), 0);
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    return;
                } else if (code == 8000) {
                    intent1 = new Intent(fragment.getActivity(), UserAgreementActivity.class);
                }

                // Reached by the screens that use a plain startActivity. Codes not handled above
                // leave intent1 null and do nothing.
                if (intent1 != null) {
                    fragment.getActivity().startActivity(intent1);
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            default:
                PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) target;
                // Here code is the target page index, so 2 selects the third page.
                tabStrip.viewPager.setCurrentItem(code);
                break;
        }
    }
}

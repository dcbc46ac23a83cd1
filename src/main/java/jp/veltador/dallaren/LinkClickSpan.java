/*
 * A clickable text span whose target is cast in onClick to the activity, dialog or fragment that
 * actionType expects, while every actionType is drawn the same way. Taps open registration, FAQ,
 * the commercial-law screen or a point-purchase path; close the host screen; forward to a dialog
 * builder's listener; or refresh badges. The target's type must match the actionType given at
 * construction, or the cast throws ClassCastException.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.HashMap;

import app.badge.BadgeUtil;
import app.net.stream.AbstractStream;
import app.dialog.AlertDialogBuilder;
import dialogs.CommercialLawDialog;
import app.util.ImageLoader;
import jp.veltador.dallaren.fragment.DiagnosisFragment;
import jp.veltador.dallaren.fragment.PointPurchaseFragment;
import jp.veltador.dallaren.fragment.RegisterType;
import jp.veltador.dallaren.fragment.UserRegisterFlowAfterChatEndFragment;

// 下線付きのテキストリンク。actionType ごとにタップ時の処理が異なる
public final class LinkClickSpan extends ClickableSpan {

    /**
     * Values 0 to 8 pick a case; any other value goes to the badge-refresh default.
     */
    public final int actionType;
    /**
     * Held as a context-menu listener and cast in each onClick case to its concrete type.
     */
    public final View.OnCreateContextMenuListener target;

    public LinkClickSpan(View.OnCreateContextMenuListener target, int actionType) {
        super();
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Every branch, the default included, keeps the superclass drawing and adds an underline.
        switch (actionType) {
            case 0:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            case 1:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            case 2:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            case 3:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            case 4:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            case 5:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            case 6:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            case 7:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            case 8:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
            default:
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                break;
        }
    }

    @Override
    public void onClick(View widget) {
        switch (actionType) {
            case 0:
                final AboutDeleteAccountActivity activity = (AboutDeleteAccountActivity) target;

                Intent intent;
                // Users who have not registered go to registration; mail-registered users,
                // authenticated or not, go to mail authentication.
                RegisterType registerType = IxrerexApp.instance.appModule.getRegisterType();

                if (registerType == RegisterType.NOT_REGISTER) {
                    // 未登録
                    intent = new Intent(activity, UserRegisterActivity.class);
                } else if (registerType == RegisterType.NOT_AUTH) {
                    // メール登録済 認証未
                    intent = new Intent(activity, UserRegisterMailAuthActivity.class);
                } else if (registerType == RegisterType.ALREADY_AUTH) {
                    // メール認証済
                    intent = new Intent(activity, UserRegisterMailAuthActivity.class);
                } else {
                    intent = null;
                }

                activity.startActivity(intent);
                // Slides the new screen in from the right while the current one leaves to the
                // left.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 1:
                final GiftPreparationActivity activity1 = (GiftPreparationActivity) target;
                activity1.finish();
                break;
            case 2:
                final PendingAutoPaymentActivity activity2 = (PendingAutoPaymentActivity) target;
                final Intent intent2 = new Intent(activity2, FaqActivity.class);
                activity2.startActivity(intent2);
                break;
            case 3:
                final SimplePostReviewActivity activity3 = (SimplePostReviewActivity) target;
                final Intent intent3;
                // A user who has not purchased yet gets CampaignActivity with the campaign URL and
                // the common parameters. Other users get point-type selection, tagged as coming
                // from a review and set to go back when payment completes.
                if (AbstractStream.isProductNotPurchased()) {
                    intent3 = new Intent(activity3, CampaignActivity.class);
                    final String url = "https://app.example/service/api/webview/campaigns/first_time_purchase";
                    HashMap params = ImageLoader.getCommonParams();
                    intent3.putExtra("open_url", url);
                    intent3.putExtra("additional_params", params);
                } else {
                    intent3 = new Intent(activity3, PointTypeSelectActivity.class);
                    intent3.putExtra("extra_via", "review");
                    intent3.putExtra("extra_go_back_when_payment_complete", true);
                }
                activity3.startActivity(intent3);
                break;
            case 4:
                final UralaPostReviewActivity activity4 = (UralaPostReviewActivity) target;
                final Intent intent4;
                // Same choice as case 3, made from the Urala review screen.
                if (AbstractStream.isProductNotPurchased()) {
                    intent4 = new Intent(activity4, CampaignActivity.class);
                    final String url = "https://app.example/service/api/webview/campaigns/first_time_purchase";
                    HashMap params = ImageLoader.getCommonParams();
                    intent4.putExtra("open_url", url);
                    intent4.putExtra("additional_params", params);
                } else {
                    intent4 = new Intent(activity4, PointTypeSelectActivity.class);
                    intent4.putExtra("extra_via", "review");
                    intent4.putExtra("extra_go_back_when_payment_complete", true);
                }
                activity4.startActivity(intent4);
                break;
            case 5:
                final CommercialLawDialog dialog = (CommercialLawDialog) target;
                final Activity activity5 = dialog.getActivity();
                final Intent intent5 = new Intent(activity5, SpecifiedCommercialTransactionsLawActivity.class);
                // The intent is built from the dialog's activity; the dialog starts it and is
                // dismissed only afterwards.
                dialog.startActivity(intent5);
                dialog.dismiss();
                break;
            case 6:
                final AlertDialogBuilder builder = (AlertDialogBuilder) target;
                // Forwards the tap, with the tapped text view, to the builder's listener; with a
                // null listener the tap does nothing.
                if (builder.clickListener != null) {
                    builder.clickListener.onClick(widget);
                }
                break;
            case 7:
                final PointPurchaseFragment f7 = (PointPurchaseFragment) target;
                // Closes the activity that hosts the fragment.
                f7.getActivity().finish();
                break;
            case 8:
                final DiagnosisFragment f8 = (DiagnosisFragment) target;
                f8.getActivity().finish();
                break;
            default:
                final UserRegisterFlowAfterChatEndFragment fragment = (UserRegisterFlowAfterChatEndFragment) target;
                // Any actionType outside 0 to 8 refreshes badges for the fragment's activity.
                BadgeUtil.refreshBadges(fragment.getActivity());
                break;
        }
    }
}

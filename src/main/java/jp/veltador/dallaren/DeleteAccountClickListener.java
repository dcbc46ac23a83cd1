/*
 * One click handler serves three unrelated screens, picked by kind, and target is cast to that
 * screen's type, so kind and target must match or the cast throws. Kind 0 toggles a
 * deletion-reason option in DeleteAccountActivity: it animates the option's detail panel open or
 * closed, keeps at most one panel open, restyles the option and enables the delete button only
 * while an option is open. Kind 1 forwards a GiftAndMenuAdapter item tap to the adapter's menu
 * owner. Any other kind starts a purchase through an ActionBarHelper's activity.
 */
package jp.veltador.dallaren;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;

import app.billing.MenuActionListener;
import app.chat.ui.GiftAndMenuAdapter;
import app.ui.ActionBarHelper;

public final class DeleteAccountClickListener implements View.OnClickListener {
    /**
     * 0 for DeleteAccountActivity, 1 for GiftAndMenuAdapter, any other value for ActionBarHelper.
     */
    public final int kind;
    public final Object target;
    /**
     * Position in the activity's parallel option lists for kind 0, the adapter item for kind 1, or
     * the action item otherwise.
     */
    public final int index;

    public DeleteAccountClickListener(final Object target, final int index, final int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        MenuActionListener listener;
        switch (this.kind) {
            case 0:
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) this.target;

                // A hidden detail panel means this option is unselected, so the click opens it;
                // otherwise the click closes it.
                if (deleteAccountActivity.detailLayouts.get(index).getVisibility() == View.GONE) {
                    View view_anim = deleteAccountActivity.detailLayouts.get(index);
                    // Measures at the parent's exact width with unlimited height to learn the
                    // panel's full wrapped height before it is shown.
                    final int desired_width = ((View) view_anim.getParent()).getWidth();
                    view_anim.measure(
                            View.MeasureSpec.makeMeasureSpec(desired_width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    final int intended_height = view_anim.getMeasuredHeight();
                    // Shrinks to 1 pixel before becoming visible so the panel does not appear at
                    // full height before the animation grows it.
                    view_anim.getLayoutParams().height = 1;
                    view_anim.setVisibility(View.VISIBLE);
                    Animation animation = new HeightAnimation(view_anim, intended_height, 0);
                    // Duration is one millisecond per density-independent pixel: a 300 px panel at
                    // density 2.0 animates for 150 ms.
                    animation.setDuration((int) (intended_height / view_anim.getContext().getResources().getDisplayMetrics().density));
                    animation.setAnimationListener(new EmptyAnimationListener(0));
                    view_anim.startAnimation(animation);
                    deleteAccountActivity.deleteButton.setBackground(deleteAccountActivity.getResources().getDrawable(R.drawable.account_delete_shape_status_active));
                    deleteAccountActivity.deleteButton.setEnabled(true);

                    // Closes any other open panel with the same animateHeight call used below, so
                    // only one reason stays expanded.
                    for (int i = 0; i < deleteAccountActivity.detailLayouts.size(); i++) {
                        if (i != index) {
                            if (deleteAccountActivity.detailLayouts.get(i).getVisibility() == View.VISIBLE) {
                                DeleteAccountActivity.animateHeight(deleteAccountActivity.detailLayouts.get(i));
                            }
                        }
                    }

                    deleteAccountActivity.checkIcons.get(index).setVisibility(View.VISIBLE);
                    deleteAccountActivity.optionTitles.get(index).setTextColor(deleteAccountActivity.getResources().getColor(R.color.ranking_selected_text_color));
                    deleteAccountActivity.optionLayouts.get(index).setBackgroundColor(deleteAccountActivity.getResources().getColor(R.color.account_delete_reason_background));
                } else {
                    // Since only one panel can be open, closing this one leaves no reason chosen,
                    // so the delete button is disabled and grayed.
                    DeleteAccountActivity.animateHeight(deleteAccountActivity.detailLayouts.get(index));
                    deleteAccountActivity.deleteButton.setBackground(deleteAccountActivity.getResources().getDrawable(R.drawable.shape_status_paused));
                    deleteAccountActivity.deleteButton.setEnabled(false);
                    deleteAccountActivity.checkIcons.get(index).setVisibility(View.GONE);
                    deleteAccountActivity.optionTitles.get(index).setTextColor(deleteAccountActivity.getResources().getColor(R.color.text_gray));
                    deleteAccountActivity.optionLayouts.get(index).setBackgroundColor(deleteAccountActivity.getResources().getColor(android.R.color.white));
                }

                // Resets other options only where they still carry the check icon, the selected
                // text color or the highlight background.
                for (int i = 0; i < deleteAccountActivity.checkIcons.size(); i++) {
                    if (i != index) {
                        if (deleteAccountActivity.checkIcons.get(i).getVisibility() == View.VISIBLE) {
                            deleteAccountActivity.checkIcons.get(i).setVisibility(View.GONE);
                        }

                        if (deleteAccountActivity.optionTitles.get(i).getCurrentTextColor() == deleteAccountActivity.getResources().getColor(R.color.ranking_selected_text_color)) {
                            deleteAccountActivity.optionTitles.get(i).setTextColor(deleteAccountActivity.getResources().getColor(R.color.text_gray));
                        }

                        // The background may be a non-color drawable or null, so its type is
                        // checked before reading the color.
                        if (deleteAccountActivity.optionLayouts.get(i).getBackground() instanceof ColorDrawable) {
                            ColorDrawable drawable = (ColorDrawable) deleteAccountActivity.optionLayouts.get(i).getBackground();
                            if (drawable.getColor() == deleteAccountActivity.getResources().getColor(R.color.account_delete_reason_background)) {
                                deleteAccountActivity.optionLayouts.get(i).setBackgroundColor(deleteAccountActivity.getResources().getColor(android.R.color.white));
                            }
                        }
                    }
                }
                return;

            case 1:
                GiftAndMenuAdapter giftAndMenuAdapter = (GiftAndMenuAdapter) this.target;

                // Without a menu owner the tap is ignored.
                if ((MenuActionListener) giftAndMenuAdapter.menuOwner != null) {
                    // Items showing either of two fixed drawable resources are not forwarded.
                    boolean isSpecial = (giftAndMenuAdapter.getMenuItem(this.index).getImage() == 2131231195) ||
                            (giftAndMenuAdapter.getMenuItem(this.index).getImage() == 2131231194);
                    if (!isSpecial) {
                        listener = (MenuActionListener) giftAndMenuAdapter.menuOwner;
                        listener.onMenuSelected(view, giftAndMenuAdapter.getMenuItem(index));
                    }
                }
                return;

            default:
                ActionBarHelper helper = (ActionBarHelper) target;

                // Index 7 is ignored; other items start a purchase only inside an
                // DallaRenBaseActivity.
                if (this.index == 7) {
                    // this item triggers nothing
                } else if (helper.activity instanceof DallaRenBaseActivity) {
                    DallaRenBaseActivity b = (DallaRenBaseActivity) helper.activity;
                    b.startPurchase();
                }
        }
    }
}

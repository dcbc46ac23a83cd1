/*
 * Runs one UI change on the chat process screen, chosen by type. Type 0 shows or hides the stamp
 * panel, 1 switches the message input for the keyboard being shown or hidden, 2 shows or hides the
 * template panel, and any other value handles the add-menu panel. visible gives the direction.
 * Panel changes animate the height between 0 and a dp size over 125 ms, and
 * HistoryProcessAnimationListener applies each step using endHeight, visible and a panel index.
 * The runnable reads and writes the activity's views directly, so it must run on the UI thread.
 */
package jp.veltador.dallaren;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import app.chat.ui.GiftAndMenuAdapter;
import app.net.stream.AbstractStream;
import app.ui.teller.TemplateViewHolder;
import app.util.ImageLoader;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

public final class ProcessViewUpdater implements Runnable {

    /**
     * Selects the branch in run. Case 0 is written after default, but Java matches labels by
     * value, so their placement does not matter.
     */
    public final int type;
    public final FortuneTellingHistoryProcessActivity activity;
    /**
     * Direction flag: true shows the panel or keyboard, and false hides it.
     */
    public final boolean visible;

    public ProcessViewUpdater(FortuneTellingHistoryProcessActivity act, boolean vis, int type) {
        this.type = type;
        activity = act;
        visible = vis;
    }

    @Override
    public void run() {

        int startHeight;
        int endHeight;

        switch (type) {
            // Switch the message input between single-line and multi-line
            case 1:
                activity.keyboardVisible = visible;
                // An open add-menu grid is closed first, so it does not stay open alongside the
                // keyboard or the single-line input.
                if (activity.addMenuGrid.getVisibility() == View.VISIBLE) {
                    activity.toggleAddMenu();
                }
                if (visible) {
                    activity.inputActive = false;
                    activity.backMenuButton.setVisibility(View.GONE);
                    activity.addMenuButton.setVisibility(View.VISIBLE);
                    activity.addMenuButton.setImageResource(2131231199);
                    activity.openTemplateButton.setVisibility(View.VISIBLE);
                    activity.addMenuGrid.setVisibility(View.GONE);
                    activity.messageEditText.setSingleLine(false);
                    activity.messageEditText.setMaxLines(6);
                    activity.messageEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    Handler handler = new Handler();
                    // The ResultReceiver subclass receives the input method's reply on the handler
                    // created here, which belongs to the calling thread.
                    imm.showSoftInput(activity.messageEditText, InputMethodManager.SHOW_IMPLICIT, new FortuneTellingHistoryProcessActivity$15(activity, handler));
                } else {
                    activity.inputActive = false;
                    activity.backMenuButton.setVisibility(View.GONE);
                    activity.addMenuButton.setVisibility(View.VISIBLE);
                    activity.addMenuButton.setImageResource(2131231199);
                    activity.openTemplateButton.setVisibility(View.VISIBLE);
                    activity.messageEditText.setSingleLine(true);
                    activity.messageEditText.setMaxLines(1);
                }
                // Posting to the edit text queues the layout step behind the changes above on the
                // view's message queue.
                activity.messageEditText.post(new InputLayoutRunnable(activity, 1));
                break;
            // Show or hide the template panel
            case 2:
                activity.stampLayout.setVisibility(View.GONE);
                if (visible) {
                    activity.templateLayout.setVisibility(View.VISIBLE);
                    startHeight = 0;
                    endHeight = ImageLoader.dpToPx(269, activity);
                } else {
                    startHeight = ImageLoader.dpToPx(269, activity);
                    endHeight = 0;
                    // findViewHolderForAdapterPosition returns null for rows not currently laid
                    // out, so only those rows are un-highlighted. Clearing selectedTemplate means
                    // no template stays chosen after the panel hides.
                    for (int i = 0; i < activity.templateMessages.size(); i++) {
                        TemplateViewHolder holder = (TemplateViewHolder) activity.templateRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            holder.setHighlighted(false);
                        }
                    }
                    activity.selectedTemplate = null;
                }

                ValueAnimator va = ValueAnimator.ofInt(startHeight, endHeight);
                // The listener index is 1 for the template panel, 2 for the add-menu and 0 for
                // stamps, so for the first two it does not match this switch's type.
                va.addUpdateListener(new HistoryProcessAnimationListener(activity, endHeight, visible, 1));
                va.setDuration(125);
                va.start();
                break;
            // Show or hide the add-menu panel
            default:
                activity.templateLayout.setVisibility(View.GONE);
                if (visible) {
                    // Menu items are rebuilt only when isProductNotPurchased is false; otherwise
                    // the grid keeps its current items.
                    if (!AbstractStream.isProductNotPurchased()) {
                        GiftAndMenuAdapter addMenuAdapter = activity.addMenuAdapter;
                        ArrayList<MenuInChatModel> menuInChatModels = FortuneTellingHistoryProcessActivity.createMenuItems();
                        addMenuAdapter.items.clear();
                        addMenuAdapter.items.addAll(menuInChatModels);
                        activity.addMenuAdapter.notifyDataSetChanged();
                    }
                    activity.addMenuGrid.setVisibility(View.VISIBLE);
                    startHeight = 0;
                    // The add-menu panel animates to 225 dp, shorter than the 269 dp used by the
                    // stamp and template panels.
                    endHeight = ImageLoader.dpToPx(225, activity);
                } else {
                    startHeight = ImageLoader.dpToPx(225, activity);
                    endHeight = 0;
                }
                ValueAnimator va2 = ValueAnimator.ofInt(startHeight, endHeight);
                va2.addUpdateListener(new HistoryProcessAnimationListener(activity, endHeight, visible, 2));
                va2.setDuration(125);
                va2.start();
                break;
            // Show or hide the stamp panel
            case 0:
                activity.templateLayout.setVisibility(View.GONE);
                if (visible) {
                    activity.stampLayout.setVisibility(View.VISIBLE);
                    startHeight = 0;
                    endHeight = ImageLoader.dpToPx(269, activity);
                } else {
                    startHeight = ImageLoader.dpToPx(269, activity);
                    endHeight = 0;
                    // Hiding the stamp panel clears any pending stamp message.
                    activity.stampMessage = null;
                }
                ValueAnimator va3 = ValueAnimator.ofInt(startHeight, endHeight);
                va3.addUpdateListener(new HistoryProcessAnimationListener(activity, endHeight, visible, 0));
                va3.setDuration(125);
                va3.start();
                break;
        }
    }
}

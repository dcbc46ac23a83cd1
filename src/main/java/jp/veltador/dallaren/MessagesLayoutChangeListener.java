/*
 * Keeps the fortune-telling history messages scrolled to the bottom when a watched view's layout
 * changes.
 */
package jp.veltador.dallaren;

import android.view.View;

public final class MessagesLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final FortuneTellingHistoryProcessActivity activity;

    public MessagesLayoutChangeListener(FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity, int i) {
        this.type = i;
        this.activity = fortuneTellingHistoryProcessActivity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.type) {
            case 0:
                // Type 0 compares the new top (i2) with the old top (i6). A move from 300 to 250,
                // for example, triggers the scroll.
                if (i2 != i6) {
                    this.activity.scrollToBottom();
                    return;
                }
                return;
            default:
                // Other types compare the current height with the old height, old bottom i8 minus
                // old top i6. For example, a height of 800 against 900 - 100 is equal, so no
                // scroll happens.
                if (view.getHeight() != i8 - i6) {
                    this.activity.scrollToBottom();
                    return;
                }
                return;
        }
    }
}

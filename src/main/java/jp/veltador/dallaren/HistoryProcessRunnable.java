/*
 * Deferred work for the fortune-telling history screen. Kinds 0 and 1 scroll the activity held by
 * the target to the bottom. Other kinds mark the keyboard as dismissed and hide it on the activity
 * of the ReviewListFragment target.
 */
package jp.veltador.dallaren;

/**
 * target's type must match kind. 0 expects FortuneTellingHistoryProcessActivity$15, 1 expects
 * FortuneTellingHistoryProcessActivity$6, and other values expect ReviewListFragment; a mismatch
 * throws ClassCastException.
 */
public final class HistoryProcessRunnable implements Runnable {

    /**
     * Chosen at construction; decides both the cast and the action in run().
     */
    public final int kind;
    public final Object target;

    public HistoryProcessRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FortuneTellingHistoryProcessActivity$15 fortuneTellingHistoryProcessActivity$15 = (FortuneTellingHistoryProcessActivity$15) obj;
                // The static reads and getClass() come before the action, so a null target throws
                // NullPointerException before any scrolling.
                int i2 = FortuneTellingHistoryProcessActivity$15.INIT_MARKER;
                fortuneTellingHistoryProcessActivity$15.getClass();
                int i3 = FortuneTellingHistoryProcessActivity.INIT_MARKER;
                fortuneTellingHistoryProcessActivity$15.activity.scrollToBottom();
                return;
            case 1:
                FortuneTellingHistoryProcessActivity$6 fortuneTellingHistoryProcessActivity$6 = (FortuneTellingHistoryProcessActivity$6) obj;
                int i4 = FortuneTellingHistoryProcessActivity$6.INIT_MARKER;
                fortuneTellingHistoryProcessActivity$6.getClass();
                int i5 = FortuneTellingHistoryProcessActivity.INIT_MARKER;
                fortuneTellingHistoryProcessActivity$6.activity.scrollToBottom();
                return;
            default:
                FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity = ((ReviewListFragment) obj).activity;
                // keyboardDismissed is set before setKeyboardVisible(false) is called, so that
                // call already sees the flag as true.
                fortuneTellingHistoryProcessActivity.keyboardDismissed = true;
                fortuneTellingHistoryProcessActivity.setKeyboardVisible(false);
                return;
        }
    }
}

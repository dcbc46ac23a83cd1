/*
 * Runnable run against FortuneTellingHistoryProcessActivity, with its mode selecting the work. The
 * default mode marks input as ready, restores the saved cursor into the message field and picks
 * the field's background by line count.
 */
package jp.veltador.dallaren;

public final class InputLayoutRunnable implements Runnable {

    public final int mode;
    public final FortuneTellingHistoryProcessActivity activity;

    public InputLayoutRunnable(FortuneTellingHistoryProcessActivity activity, int position) {
        this.mode = position;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.bottomLayout.getY();
                break;
            default:
                activity.inputReady = true;
                //入力位置調整
                if (activity.cursorPosition <= activity.messageEditText.getText().length()) {
                    activity.messageEditText.setSelection(activity.cursorPosition);
                }
                if (activity.messageEditText.getLineCount() >= 2) {
                    activity.messageEditText.setBackgroundResource(R.drawable.background_gray_rounded_rect_input_text_chat_corners_8);
                } else {
                    activity.messageEditText.setBackgroundResource(R.drawable.background_gray_rounded_rect_input_text_chat_corners_50);
                }
                break;
        }
    }
}

/*
 * Handles clicks on FortuneTellingHistoryProcessActivity, and each instance does the one action
 * picked by the mode given at construction. The add and stamp buttons first ask the input method
 * to hide the soft keyboard. Each then opens its menu either at once, when nothing was hidden, or
 * from the ResultReceiver callback once the keyboard reports back. Mode 0 hides the keyboard and
 * mode 3 dismisses chanceDialog. Every other value, including CLICK_TO_SETTINGS, starts a
 * purchase.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * FortuneTellingHistoryProcessActivity の各コンポーネントに対するOnClickListener
 */
public final class HistoryProcessClickListener implements View.OnClickListener {

    public final FortuneTellingHistoryProcessActivity activity;
    public final int mode;

    static final int CLICK_KEYBOARD_BUTTON = 0;
    static final int CLICK_OPEN_ADD_MENU = 1;
    static final int CLICK_OPEN_STAMP_MENU = 2;
    static final int CLICK_CLOSE_CHARGE_REMIND = 3;
    static final int CLICK_TO_SETTINGS = 4;

    public HistoryProcessClickListener(FortuneTellingHistoryProcessActivity activity,
                                int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case CLICK_OPEN_ADD_MENU: {
                // Clearing ignoreTextChange lets TextInputWatcher in its FORTUNE_TELLING_HISTORY
                // mode treat later non-empty, changed text as typing again, which makes the screen
                // show the keyboard.
                activity.ignoreTextChange = false;

                // キーボードが出ているなら、キーボードを閉じてから add menu を開く
                final InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The no-argument Handler binds to the looper of the thread handling the click, so
                // the receiver's callback and the posted toggle both run on that thread.
                final Handler handler = new Handler();
                // Only a true return, meaning a keyboard was hidden, leaves the toggle to the
                // receiver, which posts toggleAddMenu as a new message after the hide result
                // arrives. A false return opens the menu directly below.
                if (!im.hideSoftInputFromWindow(activity.addMenuButton.getWindowToken(), 0, new ResultReceiver(handler) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.toggleAddMenu();
                            }
                        });
                    }
                })) {
                    // キーボードが出ていなかったら、直ちに add menu を開く
                    activity.toggleAddMenu();
                }
                break;
            }
            case CLICK_OPEN_STAMP_MENU: {
                // スタンプ候補の選択を解除する
                activity.stampAdapter.layoutIdOrSelection = -1;
                activity.stampAdapter.notifyDataSetChanged();

                // キーボードが出ているなら、キーボードを閉じてからスタンプメニューを開く
                final InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                final Handler handler = new Handler();
                // This uses the same deferral as the add menu, so toggleStampMenu waits for the
                // hide result only when a keyboard was actually hidden.
                if (!im.hideSoftInputFromWindow(activity.openStampButton.getWindowToken(), 0, new ResultReceiver(handler) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.toggleStampMenu();
                            }
                        });
                    }
                })) {
                    // キーボードが出ていなかったら、直ちにスタンプメニューを開く
                    activity.toggleStampMenu();
                }
                break;
            }
            case CLICK_KEYBOARD_BUTTON: {
                activity.setKeyboardVisible(false);
                break;
            }
            case CLICK_CLOSE_CHARGE_REMIND: {
                activity.chanceDialog.dismiss();
                break;
            }
            // CLICK_TO_SETTINGS (4) and any mode outside 0 to 3 end up here.
            default: {
                activity.startPurchase();
                break;
            }
        }
    }
}

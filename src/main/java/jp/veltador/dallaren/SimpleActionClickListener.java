/*
 * Handles clicks whose only action is in mode 3, which passes the
 * BROADCAST_SHOULD_SHOW_LOGIN_BONUS_ACTION string to d.u; the mode is fixed at construction.
 */
package jp.veltador.dallaren;

import android.view.View;

import com.bumptech.glide.d;

public final class SimpleActionClickListener implements View.OnClickListener {
    public final int mode;

    public SimpleActionClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 3:
                d.u("BROADCAST_SHOULD_SHOW_LOGIN_BONUS_ACTION");
                break;
            default:
                // the other modes do nothing on click
                break;
        }
    }
}

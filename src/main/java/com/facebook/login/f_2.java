package com.facebook.login;

import android.content.DialogInterface;

/**
 * Dialog buttons of the gift list; mode 2 is the close button of the "points are short" dialog,
 * which only closes it.
 */
public final class f_2 implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int mode;

    public f_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package androidx.core.view.inputmethod;

import android.view.View;

/** Holds the view that a profile picture is loaded for, so the loaded picture can be shown in it. */
public final class a_2 {
    public final View c;

    public a_2(View c) {
        this.c = c;
    }
}

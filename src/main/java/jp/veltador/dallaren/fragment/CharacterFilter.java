/*
 * Screens text typed or pasted into a field: each inserted character from start up to end is
 * passed to ImageLoader.getCharType, and a single result of 1 blocks the whole insertion. Both
 * mode branches run the same scan.
 */
package jp.veltador.dallaren.fragment;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.ImageLoader;

public final class CharacterFilter implements InputFilter {
    public final int mode;

    public CharacterFilter(int mode) {
        this.mode = mode;
    }

    // Rejects the whole input when any of its characters is classified as type 1.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int mode = this.mode;
        String str = null;
        switch (mode) {
            case 0:
                int i = start;
                while (i < end) {
                    if (source == null || ImageLoader.getCharType(String.valueOf(source.charAt(i))) != 1) {
                        i++;
                    } else {
                        // Returning an empty string tells Android to insert nothing in place of
                        // source's start..end range.
                        return "";
                    }
                }
                // A null return keeps the inserted text as typed; a null source or an empty range
                // (start equal to end) also ends here.
                return str;
            default:
                int i2 = start;
                while (i2 < end) {
                    if (source == null || ImageLoader.getCharType(String.valueOf(source.charAt(i2))) != 1) {
                        i2++;
                    } else {
                        return "";
                    }
                }
                return str;
        }
    }
}

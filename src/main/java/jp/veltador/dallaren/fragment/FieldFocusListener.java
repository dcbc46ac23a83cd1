/*
 * Cleans one name field of a UserBasicInfoFragment when that field loses focus, with the field
 * picked by mode: 0 is the user name, 1 the first name, 2 the kana name and any other value the
 * kana first name. The first two are cleaned with a Unicode-category regex, and the kana fields go
 * through the fragment's filterHiragana. Gaining focus changes nothing.
 */
package jp.veltador.dallaren.fragment;

import android.view.View;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final UserBasicInfoFragment fragment;

    public FieldFocusListener(UserBasicInfoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        switch(this.mode) {
            case 0:
                if (!hasFocus) {
                    // Only letters, marks, digits, punctuation, separators, format and surrogate
                    // characters, and whitespace are kept, so "a+b" becomes "ab" and "$100"
                    // becomes "100".
                    this.fragment.userNameEdit.setText(this.fragment.userNameEdit.getText().toString().replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", ""));
                    return;
                }
                break;
            case 1:
                if (!hasFocus) {
                    this.fragment.firstNameEdit.setText(this.fragment.firstNameEdit.getText().toString().replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", ""));
                    return;
                }
                break;
            case 2:
                if (!hasFocus) {
                    this.fragment.kanaNameEdit.setText(UserBasicInfoFragment.filterHiragana(this.fragment, this.fragment.kanaNameEdit.getText().toString()));
                    return;
                }
                break;
            default:
                // Reached for every mode above 2 and for any negative mode.
                if (!hasFocus)
                    this.fragment.kanaFirstNameEdit.setText(UserBasicInfoFragment.filterHiragana(this.fragment, this.fragment.kanaFirstNameEdit.getText().toString()));
                break;
        }
    }
}

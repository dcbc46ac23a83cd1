/*
 * Cleans a ProfileEditFragment name field when it loses focus, with kind choosing the field: 0 the
 * user name, 1 the first name, 2 the kana name, and any other value the kana first name.
 */
package jp.veltador.dallaren.fragment;

import android.view.View;
import android.widget.EditText;

public final class InputSanitizeFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ProfileEditFragment owner;

    public InputSanitizeFocusListener(ProfileEditFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                if (!hasFocus) {
                    ProfileEditFragment outer = owner;
                    // Keeps only letters, marks, digits, punctuation, separators, format
                    // characters, surrogates and whitespace, so symbols are stripped: "山田$+"
                    // becomes "山田".
                    outer.userNameEdit.setText(outer.userNameEdit.getText().toString().replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", ""));
                }
                break;
            case 1:
                if (!hasFocus) {
                    ProfileEditFragment outer = owner;
                    outer.firstNameEdit.setText(outer.firstNameEdit.getText().toString().replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", ""));
                }
                break;
            case 2:
                if (!hasFocus) {
                    ProfileEditFragment outer = owner;
                    // The kana fields are passed through ProfileEditFragment.keepHiragana instead
                    // of the pattern used for the other two fields.
                    outer.kanaNameEdit.setText(ProfileEditFragment.keepHiragana(outer, outer.kanaNameEdit.getText().toString()));
                }
                break;
            default:
                if (!hasFocus) {
                    // フリガナ
                    ProfileEditFragment outer = owner;
                    outer.kanaFirstNameEdit.setText(ProfileEditFragment.keepHiragana(outer, outer.kanaFirstNameEdit.getText().toString()));
                }
                break;

        }
    }

}

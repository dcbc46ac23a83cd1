/*
 * Cleans one name field of the karte status edit screen when that field loses focus, with the type
 * choosing the field. Types 0 and 1 pass the kana user name and kana first name through the
 * screen's sanitizeText. Type 2 (the user name) and every other type (the first name) pass their
 * text through a regex filter instead.
 */
package jp.veltador.dallaren;

import android.view.View;
import android.widget.EditText;

public final class KarteFocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final KarteStatusEditActivity activity;

    public KarteFocusChangeListener(KarteStatusEditActivity karteStatusEditActivity, int i) {
        this.type = i;
        this.activity = karteStatusEditActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                // Runs only when focus is lost (z is false), so text is never rewritten while the
                // user is still typing in the field.
                if (!z) {
                    EditText editText = this.activity.userKanaNameEdit;
                    editText.setText(KarteStatusEditActivity.sanitizeText(this.activity, this.activity.userKanaNameEdit.getText().toString()));
                    return;
                }
                return;
            case 1:
                if (!z) {
                    EditText editText2 = this.activity.kanaFirstNameEdit;
                    editText2.setText(KarteStatusEditActivity.sanitizeText(this.activity, this.activity.kanaFirstNameEdit.getText().toString()));
                    return;
                }
                return;
            case 2:
                if (!z) {
                    // The filter also keeps format characters, surrogates and whitespace. Symbols
                    // and controls are removed, so "Taro★1" becomes "Taro1".
                    EditText editText3 = this.activity.userNameEdit;
                    // Drops characters outside letters, marks, numbers, punctuation and separators
                    editText3.setText(editText3.getText().toString().replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", ""));
                    return;
                }
                return;
            default:
                if (!z) {
                    EditText editText4 = this.activity.firstNameEdit;
                    // Same filter as type 2, applied to the first name field.
                    editText4.setText(editText4.getText().toString().replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", ""));
                    return;
                }
                return;
        }
    }
}

/*
 * Text watcher for four name fields and one counted text field on the karte status edit screen.
 * For types 0 to 3, afterTextChanged stores the field's Editable once and, when ly.a for the field
 * is 16 or more, caps the field's maximum length at its current length. beforeTextChanged raises
 * the cap back to Integer.MAX_VALUE whenever ly.a is below 16. Any other type only refreshes the
 * counter text.
 */
package jp.veltador.dallaren;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.gms.internal.ads.ly;

public final class KarteStatusTextWatcher implements TextWatcher {

    // Selects which input field of the activity this watcher serves
    public final int type;
    public final KarteStatusEditActivity activity;

    public KarteStatusTextWatcher(KarteStatusEditActivity karteStatusEditActivity, int i) {
        this.type = i;
        this.activity = karteStatusEditActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                KarteStatusEditActivity karteStatusEditActivity = this.activity;
                // The Editable is stored only on the first call, so a non-null value shows that
                // this field has had at least one change. beforeTextChanged checks it before it
                // lifts the cap.
                if (karteStatusEditActivity.userNameEditable == null) {
                    karteStatusEditActivity.userNameEditable = editable;
                }
                // At 16 or more, the maximum length becomes the text's current length. For
                // example, 18 characters give a cap of 18, so no new characters fit, though
                // deleting still works.
                if (ly.a(karteStatusEditActivity.userNameEdit) >= 16) {
                    KarteStatusEditActivity karteStatusEditActivity2 = this.activity;
                    KarteStatusEditActivity.setMaxLength(karteStatusEditActivity2.userNameEdit, this.activity.userNameEdit.getText().length());
                    return;
                }
                return;
            case 1:
                KarteStatusEditActivity karteStatusEditActivity3 = this.activity;
                // Same steps as type 0, using the kana user name field and its stored Editable.
                if (karteStatusEditActivity3.userKanaNameEditable == null) {
                    karteStatusEditActivity3.userKanaNameEditable = editable;
                }
                if (ly.a(karteStatusEditActivity3.userKanaNameEdit) >= 16) {
                    KarteStatusEditActivity karteStatusEditActivity4 = this.activity;
                    KarteStatusEditActivity.setMaxLength(karteStatusEditActivity4.userKanaNameEdit, this.activity.userKanaNameEdit.getText().length());
                    return;
                }
                return;
            case 2:
                KarteStatusEditActivity karteStatusEditActivity5 = this.activity;
                // Same steps as type 0, using the first name field and its stored Editable.
                if (karteStatusEditActivity5.firstNameEditable == null) {
                    karteStatusEditActivity5.firstNameEditable = editable;
                }
                if (ly.a(karteStatusEditActivity5.firstNameEdit) >= 16) {
                    KarteStatusEditActivity karteStatusEditActivity6 = this.activity;
                    KarteStatusEditActivity.setMaxLength(karteStatusEditActivity6.firstNameEdit, this.activity.firstNameEdit.getText().length());
                    return;
                }
                return;
            case 3:
                KarteStatusEditActivity karteStatusEditActivity7 = this.activity;
                // Same steps as type 0, using the kana first name field and its stored Editable.
                if (karteStatusEditActivity7.kanaFirstNameEditable == null) {
                    karteStatusEditActivity7.kanaFirstNameEditable = editable;
                }
                if (ly.a(karteStatusEditActivity7.kanaFirstNameEdit) >= 16) {
                    KarteStatusEditActivity karteStatusEditActivity8 = this.activity;
                    KarteStatusEditActivity.setMaxLength(karteStatusEditActivity8.kanaFirstNameEdit, this.activity.kanaFirstNameEdit.getText().length());
                    return;
                }
                return;
            default:
                // Shows the character count of the Editable over a fixed 20. For example, 7
                // characters display "7 / 20". No limit is applied here.
                this.activity.counterView.setText(editable.length() + " / 20");
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
                // The cap is lifted only after the first afterTextChanged and only while ly.a is
                // under 16. A field capped at 16 or more therefore becomes free again once ly.a
                // drops below 16 before an edit.
                if (this.activity.userNameEditable != null && ly.a(this.activity.userNameEdit) < 16) {
                    KarteStatusEditActivity karteStatusEditActivity = this.activity;
                    KarteStatusEditActivity.setMaxLength(karteStatusEditActivity.userNameEdit, Integer.MAX_VALUE);
                    return;
                }
                return;
            case 1:
                // Same check as type 0 for the kana user name field.
                if (this.activity.userKanaNameEditable != null && ly.a(this.activity.userKanaNameEdit) < 16) {
                    KarteStatusEditActivity karteStatusEditActivity2 = this.activity;
                    KarteStatusEditActivity.setMaxLength(karteStatusEditActivity2.userKanaNameEdit, Integer.MAX_VALUE);
                    return;
                }
                return;
            case 2:
                // Same check as type 0 for the first name field.
                if (this.activity.firstNameEditable != null && ly.a(this.activity.firstNameEdit) < 16) {
                    KarteStatusEditActivity karteStatusEditActivity3 = this.activity;
                    KarteStatusEditActivity.setMaxLength(karteStatusEditActivity3.firstNameEdit, Integer.MAX_VALUE);
                    return;
                }
                return;
            case 3:
                // Same check as type 0 for the kana first name field.
                if (this.activity.kanaFirstNameEditable != null && ly.a(this.activity.kanaFirstNameEdit) < 16) {
                    KarteStatusEditActivity karteStatusEditActivity4 = this.activity;
                    KarteStatusEditActivity.setMaxLength(karteStatusEditActivity4.kanaFirstNameEdit, Integer.MAX_VALUE);
                    return;
                }
                return;
            default:
                // The counter type has nothing to do before a change.
                return;
        }
    }

    /**
     * All work is done in beforeTextChanged and afterTextChanged.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

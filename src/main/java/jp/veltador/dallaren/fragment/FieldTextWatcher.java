/*
 * Keeps four name fields of a UserBasicInfoFragment in step with its User and its save button,
 * with one instance per field chosen by fieldIndex: 0 is the user name, 1 the first name, 2 the
 * kana name and any other value the kana first name. Android calls beforeTextChanged,
 * onTextChanged and afterTextChanged in that order for each edit. The after step copies the text
 * into the User, records the field's Editable on first use and calls applyLengthFilter once ly.a
 * reaches 16. The before step passes Integer.MAX_VALUE while ly.a is below 16, and onTextChanged
 * shows half the ly.a count out of 8.
 */
package jp.veltador.dallaren.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.gms.internal.ads.ly;

import jp.veltador.dallaren.couchdb.model.User;

public final class FieldTextWatcher implements TextWatcher {
    /**
     * Selects the field; the kana cases (2 and default) pass true as applyLengthFilter's last
     * argument and the others pass false.
     */
    public final int fieldIndex;
    public final UserBasicInfoFragment owner;

    public FieldTextWatcher(UserBasicInfoFragment fragment, int index) {
        this.fieldIndex = index;
        this.owner = fragment;
    }

    /**
     * Runs last in each edit, so the text read here already includes the change.
     */
    public final void afterTextChanged(Editable editable) {
        User user;
        int length;

        switch(this.fieldIndex) {
            case 0:
                // Only the first Editable is kept, and later edits leave the stored reference as
                // it is; beforeTextChanged checks whether this reference is set before it acts.
                if (this.owner.nameEditable == null) {
                    this.owner.nameEditable = editable;
                }

                // When ly.a gives 16 or more, applyLengthFilter receives the field's present
                // character count, unlike the Integer.MAX_VALUE passed from beforeTextChanged
                // below 16.
                if (ly.a(this.owner.userNameEdit) >= 16) {
                    length = this.owner.userNameEdit.getText().length();
                    this.owner.applyLengthFilter(this.owner.userNameEdit, length, false);
                }

                user = this.owner.user;
                // The User is updated on every change and before the save check, so
                // isRequiredInfoMissing sees the new value.
                user.setName(this.owner.userNameEdit.getText().toString());

                // A missing required value disables saving at once; otherwise updateSaveState
                // decides.
                if (UserBasicInfoFragment.isRequiredInfoMissing(this.owner, this.owner.user)) {
                    this.owner.disableSaveButton();
                } else {
                    UserBasicInfoFragment.updateSaveState(this.owner);
                }
                return;
            case 1:
                if (this.owner.kanaNameEditable == null) {
                    this.owner.kanaNameEditable = editable;
                }

                if (ly.a(this.owner.firstNameEdit) >= 16) {
                    length = this.owner.firstNameEdit.getText().length();
                    this.owner.applyLengthFilter(this.owner.firstNameEdit, length, false);
                }

                user = this.owner.user;
                user.setFirstName(this.owner.firstNameEdit.getText().toString());

                if (UserBasicInfoFragment.isRequiredInfoMissing(this.owner, this.owner.user)) {
                    this.owner.disableSaveButton();
                } else {
                    UserBasicInfoFragment.updateSaveState(this.owner);
                }
                return;
            case 2:
                // Case 2 records its Editable in firstNameEditable, which is the same field its
                // beforeTextChanged branch checks.
                if (this.owner.firstNameEditable == null) {
                    this.owner.firstNameEditable = editable;
                }

                if (ly.a(this.owner.kanaNameEdit) >= 16) {
                    length = this.owner.kanaNameEdit.getText().length();
                    this.owner.applyLengthFilter(this.owner.kanaNameEdit, length, true);
                }

                user = this.owner.user;
                user.setKanaName(this.owner.kanaNameEdit.getText().toString());

                if (UserBasicInfoFragment.isRequiredInfoMissing(this.owner, this.owner.user)) {
                    this.owner.disableSaveButton();
                } else {
                    UserBasicInfoFragment.updateSaveState(this.owner);
                }
                return;
            default:
                if (this.owner.kanaFirstNameEditable == null) {
                    this.owner.kanaFirstNameEditable = editable;
                }

                if (ly.a(this.owner.kanaFirstNameEdit) >= 16) {
                    length = this.owner.kanaFirstNameEdit.getText().length();
                    this.owner.applyLengthFilter(this.owner.kanaFirstNameEdit, length, true);
                }

                user = this.owner.user;
                user.setKanaFirstName(this.owner.kanaFirstNameEdit.getText().toString());

                if (UserBasicInfoFragment.isRequiredInfoMissing(this.owner, this.owner.user)) {
                    this.owner.disableSaveButton();
                } else {
                    UserBasicInfoFragment.updateSaveState(this.owner);
                }
        }
    }

    /**
     * Runs before the text changes. When the field's Editable is recorded and ly.a is under 16, it
     * passes Integer.MAX_VALUE to applyLengthFilter; at 16 or more it does nothing and leaves the
     * call to afterTextChanged.
     */
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch(this.fieldIndex) {
            case 0:
                // The Editable is stored only in afterTextChanged, so on a field's very first edit
                // the user name and first name cases return here without calling
                // applyLengthFilter.
                if (this.owner.nameEditable == null) {
                    return;
                }

                if (ly.a(this.owner.userNameEdit) >= 16) {
                    return;
                }

                this.owner.applyLengthFilter(this.owner.userNameEdit, Integer.MAX_VALUE, false);
                return;
            case 1:
                if (this.owner.kanaNameEditable == null) {
                    return;
                }

                if (ly.a(this.owner.firstNameEdit) >= 16) {
                    return;
                }

                this.owner.applyLengthFilter(this.owner.firstNameEdit, Integer.MAX_VALUE, false);
                return;
            case 2:
                // Unlike cases 0 and 1, the kana cases still call applyLengthFilter with
                // Integer.MAX_VALUE before their Editable is recorded.
                if (this.owner.firstNameEditable == null) {
                    this.owner.applyLengthFilter(this.owner.kanaNameEdit, Integer.MAX_VALUE, true);
                    return;
                }

                if (ly.a(this.owner.kanaNameEdit) >= 16) {
                    return;
                }

                this.owner.applyLengthFilter(this.owner.kanaNameEdit, Integer.MAX_VALUE, true);
                return;
            default:
                if (this.owner.kanaFirstNameEditable == null) {
                    this.owner.applyLengthFilter(this.owner.kanaFirstNameEdit, Integer.MAX_VALUE, true);
                    return;
                }

                if (ly.a(this.owner.kanaFirstNameEdit) >= 16) {
                    return;
                }

                this.owner.applyLengthFilter(this.owner.kanaFirstNameEdit, Integer.MAX_VALUE, true);
        }
    }

    /**
     * Turns the ly.a count into counter text out of 8 by halving it: an even count shows a whole
     * number and an odd count shows a value ending in .5.
     */
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        double halfUnits;
        int units;
        switch(this.fieldIndex) {
            case 0:
                units = ly.a(this.owner.userNameEdit);
                // Example: 6 gives "3/8" and 16 gives "8/8".
                if (units % 2 == 0) {
                    this.owner.nameCountView.setText(new StringBuilder(String.valueOf(units / 2)).append("/8").toString());
                } else {
                    // units / 2 is integer division, so 7 gives 3 + 0.5 = 3.5 and shows "3.5/8". A
                    // count of 17 gives 8.5, which is not below 8.0, so it shows "8/8".
                    halfUnits = units / 2 + 0.5D;
                    if (halfUnits < 8.0D) {
                        this.owner.nameCountView.setText(new StringBuilder(String.valueOf(halfUnits)).append("/8").toString());
                    } else {
                        this.owner.nameCountView.setText("8/8");
                    }
                }
                return;
            case 1:
                units = ly.a(this.owner.firstNameEdit);
                if (units % 2 == 0) {
                    this.owner.firstNameCountView.setText(new StringBuilder(String.valueOf(units / 2)).append("/8").toString());
                } else {
                    halfUnits = units / 2 + 0.5D;
                    if (halfUnits < 8.0D) {
                        this.owner.firstNameCountView.setText(new StringBuilder(String.valueOf(halfUnits)).append("/8").toString());
                    } else {
                        this.owner.firstNameCountView.setText("8/8");
                    }
                }
                return;
            case 2:
                units = ly.a(this.owner.kanaNameEdit);
                if (units % 2 == 0) {
                    this.owner.kanaNameCountView.setText(new StringBuilder(String.valueOf(units / 2)).append("/8").toString());
                } else {
                    halfUnits = units / 2 + 0.5D;
                    if (halfUnits < 8.0D) {
                        this.owner.kanaNameCountView.setText(new StringBuilder(String.valueOf(halfUnits)).append("/8").toString());
                    } else {
                        this.owner.kanaNameCountView.setText("8/8");
                    }
                }
                return;
            default:
                units = ly.a(this.owner.kanaFirstNameEdit);
                if (units % 2 == 0) {
                    this.owner.kanaFirstNameCountView.setText(new StringBuilder(String.valueOf(units / 2)).append("/8").toString());
                } else {
                    halfUnits = units / 2 + 0.5D;
                    if (halfUnits < 8.0D) {
                        this.owner.kanaFirstNameCountView.setText(new StringBuilder(String.valueOf(halfUnits)).append("/8").toString());
                    } else {
                        this.owner.kanaFirstNameCountView.setText("8/8");
                    }
                }
        }
    }
}

/*
 * Handles text changes for the profile edit form on ProfileEditFragment, one instance per field,
 * chosen by index. Index 0 is the relationship field, 1 the user name, 2 the first name, 3 the
 * kana name, and anything else the kana first name. Before each change, the field's length filter
 * is reset to Integer.MAX_VALUE. After a change whose measure from ly.a reaches 16, it is applied
 * again with the text's current length. onTextChanged shows a counter out of 8, or a plain
 * character count out of 20 for the relationship field. After most edits the value is copied into
 * owner.partnerInfo, and the save button is disabled or updated depending on whether the profile
 * still matches.
 */
package jp.veltador.dallaren.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ly;

public final class FormTextWatcher implements TextWatcher {
    public final ProfileEditFragment owner;
    /**
     * Selects the field: 0 relationship, 1 user name, 2 first name, 3 kana name, any other value
     * the kana first name.
     */
    public final int index;

    public FormTextWatcher(ProfileEditFragment owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        ProfileEditFragment owner = this.owner;
        switch (this.index) {
            case 0:
                return;
            case 1:
                // The first Editable seen is stored on the owner. beforeTextChanged then treats a
                // non-null value as proof that the field has been edited before.
                if (owner.nameEditable == null) {
                    owner.nameEditable = editable;
                }
                if (ly.a(owner.userNameEdit) >= 16) {
                    EditText userNameEdit = owner.userNameEdit;
                    // The filter argument is the field's current character count, so a measure of
                    // 16 or more ties the filter to the present text. The last argument is true
                    // only for the two kana fields.
                    owner.applyLengthFilter(userNameEdit, userNameEdit.getText().length(), false);
                }
                return;
            case 2:
                if (owner.firstNameEditable == null) {
                    owner.firstNameEditable = editable;
                }
                if (ly.a(owner.firstNameEdit) >= 16) {
                    EditText firstNameEdit = owner.firstNameEdit;
                    owner.applyLengthFilter(firstNameEdit, firstNameEdit.getText().length(), false);
                }
                owner.partnerInfo.setFirstName(owner.firstNameEdit.getText().toString());
                // When hasSameProfile reports that the edited partnerInfo matches the owner's
                // profile, the save button is disabled. Otherwise updateSaveButton decides its
                // state.
                if (ProfileEditFragment.hasSameProfile(owner, owner.partnerInfo)) {
                    owner.disableSaveButton();
                } else {
                    ProfileEditFragment.updateSaveButton(owner);
                }
                return;
            case 3:
                if (owner.kanaNameEditable == null) {
                    owner.kanaNameEditable = editable;
                }
                if (ly.a(owner.kanaNameEdit) >= 16) {
                    EditText kanaNameEdit = owner.kanaNameEdit;
                    owner.applyLengthFilter(kanaNameEdit, kanaNameEdit.getText().length(), true);
                }
                owner.partnerInfo.setKanaName(owner.kanaNameEdit.getText().toString());
                if (ProfileEditFragment.hasSameProfile(owner, owner.partnerInfo)) {
                    owner.disableSaveButton();
                } else {
                    ProfileEditFragment.updateSaveButton(owner);
                }
                return;
            default:
                if (owner.kanaFirstNameEditable == null) {
                    owner.kanaFirstNameEditable = editable;
                }
                if (ly.a(owner.kanaFirstNameEdit) >= 16) {
                    EditText kanaFirstNameEdit = owner.kanaFirstNameEdit;
                    owner.applyLengthFilter(kanaFirstNameEdit, kanaFirstNameEdit.getText().length(), true);
                }
                owner.partnerInfo.setKanaFirstName(owner.kanaFirstNameEdit.getText().toString());
                if (ProfileEditFragment.hasSameProfile(owner, owner.partnerInfo)) {
                    owner.disableSaveButton();
                } else {
                    ProfileEditFragment.updateSaveButton(owner);
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.index) {
            case 0:
                return;
            case 1:
                // For the user name and first name, the filter is only lifted once the field has
                // an Editable recorded. The kana fields below also lift it on their first edit,
                // when none is recorded.
                if (this.owner.nameEditable == null) {
                    return;
                }
                if (ly.a(this.owner.userNameEdit) < 16) {
                    // Lifting the limit before the change means text can grow again once the
                    // measure has dropped below 16. afterTextChanged then re-tightens it if
                    // needed.
                    this.owner.applyLengthFilter(this.owner.userNameEdit, Integer.MAX_VALUE, false);
                    return;
                }
                return;
            case 2:
                if (this.owner.firstNameEditable != null && ly.a(this.owner.firstNameEdit) < 16) {
                    this.owner.applyLengthFilter(this.owner.firstNameEdit, Integer.MAX_VALUE, false);
                    return;
                }
                return;
            case 3:
                if (this.owner.kanaNameEditable == null) {
                    this.owner.applyLengthFilter(this.owner.kanaNameEdit, Integer.MAX_VALUE, true);
                    return;
                } else if (ly.a(this.owner.kanaNameEdit) < 16) {
                    this.owner.applyLengthFilter(this.owner.kanaNameEdit, Integer.MAX_VALUE, true);
                    return;
                } else {
                    return;
                }
            default:
                if (this.owner.kanaFirstNameEditable == null) {
                    this.owner.applyLengthFilter(this.owner.kanaFirstNameEdit, Integer.MAX_VALUE, true);
                    return;
                } else if (ly.a(this.owner.kanaFirstNameEdit) < 16) {
                    this.owner.applyLengthFilter(this.owner.kanaFirstNameEdit, Integer.MAX_VALUE, true);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The shown count is half the measured length, with "8/8" once it reaches the limit
        String countStr = "8/8";
        ProfileEditFragment owner = this.owner;
        switch (this.index) {
            case 0:
                // The relationship field counts raw String characters out of 20 and skips the ly.a
                // measure used by the name fields.
                owner.relationshipCountView.setText(owner.relationshipEdit.getText().toString().length() + "/20");
                owner.partnerInfo.setRelationship(owner.relationshipEdit.getText().toString());
                if (ProfileEditFragment.hasSameProfile(owner, owner.partnerInfo)) {
                    owner.disableSaveButton();
                } else {
                    ProfileEditFragment.updateSaveButton(owner);
                }
                return;
            case 1: {
                int length = ly.a(owner.userNameEdit);
                TextView textView = owner.nameCountView;
                // Integer division keeps the even branch an integer string, so a length of 4 gives
                // "2/8". In the odd branch, a length of 5 gives 2 + 0.5 = 2.5, shown as "2.5/8". A
                // length of 17 gives 8.5, which is not below 8, so the text keeps its default
                // "8/8".
                if (length % 2 == 0) {
                    countStr = (length / 2) + "/8";
                } else {
                    double calced = (length / 2) + 0.5d;
                    if (calced < 8.0d) {
                        countStr = calced + "/8";
                    }
                }
                textView.setText(countStr);
                // Only the relationship and user name fields copy their value into partnerInfo
                // here. The other three do it in afterTextChanged.
                owner.partnerInfo.setName(owner.userNameEdit.getText().toString());
                if (ProfileEditFragment.hasSameProfile(owner, owner.partnerInfo)) {
                    owner.disableSaveButton();
                } else {
                    ProfileEditFragment.updateSaveButton(owner);
                }
                return;
            }
            case 2: {
                int length = ly.a(owner.firstNameEdit);
                TextView textView2 = owner.firstNameCountView;
                if (length % 2 == 0) {
                    countStr = (length / 2) + "/8";
                } else {
                    double calced2 = (length / 2) + 0.5d;
                    if (calced2 < 8.0d) {
                        countStr = calced2 + "/8";
                    }
                }
                // The first name, kana name and kana first name only update their counter in this
                // method.
                textView2.setText(countStr);
                return;
            }
            case 3: {
                int length = ly.a(owner.kanaNameEdit);
                TextView textView3 = owner.kanaNameCountView;
                if (length % 2 == 0) {
                    countStr = (length / 2) + "/8";
                } else {
                    double calced3 = (length / 2) + 0.5d;
                    if (calced3 < 8.0d) {
                        countStr = calced3 + "/8";
                    }
                }
                textView3.setText(countStr);
                return;
            }
            default: {
                int length = ly.a(owner.kanaFirstNameEdit);
                TextView textView4 = owner.kanaFirstNameCountView;
                if (length % 2 == 0) {
                    countStr = (length / 2) + "/8";
                } else {
                    double calced4 = (length / 2) + 0.5d;
                    if (calced4 < 8.0d) {
                        countStr = calced4 + "/8";
                    }
                }
                textView4.setText(countStr);
                return;
            }
        }
    }
}

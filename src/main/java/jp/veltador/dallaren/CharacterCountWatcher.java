/*
 * Text watcher that keeps a counter label showing the current length of a review comment field
 * over a fixed 400, for example "37/400". Mode 0 reads SimplePostReviewActivity's
 * reviewCommentEdit and any other mode reads UralaPostReviewActivity's commentEdit; the activity
 * must be of the matching type or the cast throws ClassCastException.
 */
package jp.veltador.dallaren;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class CharacterCountWatcher implements TextWatcher {

    public final int mode;
    public final SubHierarchyActivity activity;
    public final TextView view;

    public CharacterCountWatcher(SubHierarchyActivity activity, TextView textView, int position) {
        this.mode = position;
        this.activity = activity;
        this.view = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                view.setText(((SimplePostReviewActivity) this.activity).reviewCommentEdit.length() + "/400");
                break;
            default:
                view.setText(((UralaPostReviewActivity) this.activity).commentEdit.length() + "/400");
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

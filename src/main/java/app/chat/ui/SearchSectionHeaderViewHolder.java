/*
 * Plain holder for the search section header row; it adds nothing to BaseViewHolder, and the
 * adapter finds the title view itself.
 */
package app.chat.ui;

import android.view.View;

import app.ui.teller.BaseViewHolder;

public final class SearchSectionHeaderViewHolder extends BaseViewHolder {
    protected SearchSectionHeaderViewHolder(View itemView) {
        super(itemView);
    }
}

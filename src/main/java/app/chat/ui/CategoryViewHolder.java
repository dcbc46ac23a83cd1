/*
 * Row holder for CategoryListAdapter; keeps the adapter so binding reaches its inflater and
 * checked ids.
 */
package app.chat.ui;

import android.view.View;

import app.ui.teller.BaseViewHolder;

public final class CategoryViewHolder extends BaseViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final CategoryListAdapter adapter;

    public CategoryViewHolder(CategoryListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

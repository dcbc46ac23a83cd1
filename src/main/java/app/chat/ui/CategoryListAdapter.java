/*
 * Binds category rows in a RecyclerView, where each item is a list of fortune-telling points shown
 * as a line of checkboxes. A checkbox's state comes from checkedPoints, matched by point id, and
 * its label is white when checked and gray otherwise. getItemViewType picks a first-row layout, a
 * standard layout, or, in the fortune-telling-methods mode set by the three-argument constructor,
 * a last-row layout; onCreateViewHolder inflates the matching one.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.click.ClickHandler;
import app.ui.tap.TapActionListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;

public final class CategoryListAdapter extends BaseListAdapter {

    /**
     * Static, and overwritten by every constructor; textColorFor reads it, so an adapter must have
     * been built before that method is called.
     */
    public static Context appContext;
    public static View sharedView;
    public PointSelectionListener pointListener;
    /**
     * Holds the ids of checked points; nothing shown here assigns it, so it must be set before the
     * first bind or contains() fails.
     */
    public ArrayList checkedPoints;
    /**
     * Only the three-argument constructor switches this to the fortune-telling-methods value,
     * which turns on the last-row layout.
     */
    public String categoryType = "category_type_other";
    public ArrayList categories = new ArrayList<>();
    public final LayoutInflater inflater;

    public CategoryListAdapter(FragmentActivity context, ArrayList items) {
        super(items);
        appContext = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        categories = items;
    }

    public CategoryListAdapter(FragmentActivity context, ArrayList items, int flag) {
        super(items);
        appContext = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        categoryType = "category_type_fortune_telling_methods";
        categories = items;
    }

    public static int textColorFor(boolean checked) {
        return checked ? appContext.getResources().getColor(R.color.text_white)
                       : appContext.getResources().getColor(R.color.text_gray);
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: three rows in fortune-telling-methods mode give types 0, 1, 2, and in the other
        // mode 0, 1, 1. A single row gets 0, because the first-row check runs before the last-row
        // check.
        if (categories.size() != 0 && position == 0) return 0;
        if (categoryType.equals("category_type_fortune_telling_methods")
                && position == categories.size() - 1) return 2;
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder cvh = (CategoryViewHolder) holder;
        ArrayList<FortuneTellingPoint> row =
                (ArrayList<FortuneTellingPoint>) getItem(position);

        LinearLayout container =
                cvh.itemView.findViewById(R.id.llContainer);
        // Holders are recycled, so the previous row's checkboxes and spacers must be removed
        // before this row's are added.
        container.removeAllViews();

        for (FortuneTellingPoint point : row) {
            String label = point.getName();
            View item = cvh.adapter.inflater.inflate(R.layout.item_search_category, null);
            CheckBox cb = item.findViewById(R.id.checkBoxCategory);
            cb.setText(label);

            // The membership test uses the point's id, so checkedPoints must hold ids rather than
            // point objects.
            if (cvh.adapter.checkedPoints.contains(point.getId())) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            cb.setTextColor(CategoryListAdapter.textColorFor(cb.isChecked()));
            cb.setOnClickListener(new ClickHandler(2, cvh, cb, point));
            container.addView(item);

            // 8dp gap between category checkboxes
            Space space = new Space(cvh.itemView.getContext());
            // Example: at density 2.625 the spacer is 21px wide, and 16px at density 2.0. Its
            // height is 0, and a spacer follows every checkbox, including the last.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) (8.0f * (float) IxrerexApp.instance.getResources()
                            .getDisplayMetrics().density),
                    0);
            space.setLayoutParams(lp);
            container.addView(space);
        }

        // The whole row gets its own listener bound to this row's point list, separate from the
        // per-checkbox listeners.
        cvh.itemView.setOnClickListener(new TapActionListener(8, cvh, row));
        cvh.dataHolder = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 and type 2 get their own layouts, and any other value uses the standard one.
        // Every holder keeps this adapter so binding can reach the inflater and checkedPoints.
        LayoutInflater inflater = this.inflater;
        if (viewType == 0) {
            return new CategoryViewHolder(this,
                    inflater.inflate(R.layout.item_categories_list_first,
                            parent, false));
        }
        if (viewType == 2) {
            return new CategoryViewHolder(this,
                    inflater.inflate(R.layout.item_categories_list_last,
                            parent, false));
        }
        return new CategoryViewHolder(this,
                inflater.inflate(R.layout.item_categories_list,
                        parent, false));
    }
}

/*
 * Turns issues into list rows built in code. Each row is a RelativeLayout with the title at the
 * right edge and a new-badge image just left of it, shown only when the issue has unread messages.
 * A single-line body fills the rest of the row.
 */
package app.help;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.stream.AbstractStream;

import data.Issue;

import java.util.ArrayList;

public final class MainListAdapter extends ArrayAdapter {

    public MainListAdapter(Context context, ArrayList issues) {
        super(context, android.R.layout.simple_list_item_1, issues);
    }

    /**
     * Every call builds a new layout and ignores convertView. A null item gives an empty layout.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.getContext();
        RelativeLayout layout = new RelativeLayout(context);
        Issue issue = (Issue) this.getItem(position);
        if (issue == null) {
            return layout;
        } else {
            TextView titleView = new TextView(context);
            titleView.setText(issue.title);
            // Each view gets its own generated id. The layout rules below refer to them through
            // getId().
            titleView.setId(View.generateViewId());
            // -2 is WRAP_CONTENT. Rule 15 centres the view vertically, and rule 11 aligns it to
            // the parent's right edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(15);
            params.addRule(11);
            params.setMargins(20, 20, 20, 20);
            layout.addView(titleView, params);
            ImageView badgeView = new ImageView(context);
            badgeView.setImageResource(AbstractStream.getResourceId(context, "ah_new_badge", "drawable"));
            badgeView.setId(View.generateViewId());
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 0 is LEFT_OF, which places the badge directly left of the title.
            badgeParams.addRule(0, titleView.getId());
            badgeParams.addRule(15);
            layout.addView(badgeView, badgeParams);
            boolean hasUnread;
            if (issue.unreadCount > 0) {
                hasUnread = true;
            } else {
                hasUnread = false;
            }

            int visibility;
            if (!hasUnread) {
                visibility = 8;
            } else {
                visibility = 0;
            }

            badgeView.setVisibility(visibility);
            TextView bodyView = new TextView(context);
            bodyView.setTextSize(18.0F);
            // Opaque black, 0xFF000000.
            bodyView.setTextColor(-16777216);
            bodyView.setPadding(23, 35, 23, 35);
            bodyView.setSingleLine(true);
            bodyView.setEllipsize(TextUtils.TruncateAt.END);
            bodyView.setText(issue.body);
            // -1 is MATCH_PARENT, but LEFT_OF the badge caps the body's right edge, so long text
            // is cut with an ellipsis before the badge.
            params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(0, badgeView.getId());
            layout.addView(bodyView, params);
            return layout;
        }
    }
}

/*
 * Shows UserNews entries from the operating company through an ArrayAdapter, one
 * news_from_operating_company_item row each. The constructor records the display size once;
 * getView reuses or inflates a row, looks up its views, sets an icon by news type plus the title,
 * content and creation text, caps the title width, attaches a card click listener and shows the
 * unread badge only for unread news.
 */
package app.chat.ui;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.UserNews;

public final class NewsAdapter extends ArrayAdapter {

    public w00 adView = null;
    public final int layoutResId;
    public final Point displaySize;

    public NewsAdapter(FragmentActivity activity, ArrayList list) {
        super(activity, R.layout.news_from_operating_company_item, list);
        layoutResId = R.layout.news_from_operating_company_item;
        displaySize = new Point();
        Object systemService = activity.getSystemService("window");
        ((WindowManager) systemService).getDefaultDisplay().getSize(displaySize);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            // Inflating with a null parent drops the layout params of the layout's root; a
            // recycled view skips this step and is rebound in full below.
            view = layoutInflater.inflate(layoutResId, null);
        }
        UserNews userNews = (UserNews) getItem(position);
        ImageView icInfo = (ImageView) view.findViewById(R.id.icInfo);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        TextView tvCreated = (TextView) view.findViewById(R.id.tvCreated);
        ImageView ivUnreadBadge = (ImageView) view.findViewById(R.id.ivUnreadBadge);
        // Zero means no icon picked yet: news types other than the three listed keep it and get
        // the default drawable below.
        int iconRes = 0;

        /* Assign an icon to the news entry. */
        switch (userNews.getIconType()) {
            case SPECIAL_FEATURE_CAMPAIGN:
                iconRes = 2131231263;
                break;
            case MAINTENANCE_FAULT:
                iconRes = 2131231264;
                break;
            case CHANGE_SPEC_ADD_FUNCTION:
                iconRes = 2131231268;
                break;
        }
        if (iconRes == 0) {
            iconRes = 2131231266;
        }

        icInfo.setImageResource(iconRes);
        tvTitle.setText(userNews.getTitle());
        tvContent.setText(userNews.getContent());
        tvCreated.setText(userNews.getCreatedText());
        /* Width in density independent pixels. */
        float width_dip = 122.0f;
        /* Get the display characteristics of the current device. */
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        /* Convert width to pixels . */
        int width_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width_dip, dm);
        // Example: a 1080 px wide display at density 3.0 turns 122 dp into 366 px, so the title
        // may grow to 714 px. The width is the one captured in the constructor.
        tvTitle.setMaxWidth(displaySize.x - width_px);

        cardView.setOnClickListener(new ItemClickListener(this, userNews, position, 7));

        // INVISIBLE rather than GONE keeps the badge's space, so read and unread rows lay out
        // alike.
        int visibility;
        /* Show the badge if the item is not yet read. */
        if (userNews.isUnread()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        ivUnreadBadge.setVisibility(visibility);

        return view;
    }
}

package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.UserNews;

import app.click.ClickHandler;

/**
 * Binds user news items into FeedItemViewHolder rows inflated from latest_usernews_item.
 */
public final class UserNewsAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final List items;
    public jp.veltador.dallaren.fragment.CallbackDispatcher fragment;

    public UserNewsAdapter(FragmentActivity activity, List list) {
        this.activity = activity;
        items = list;
        Point point = new Point();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
    }

    public final int getItemCount() {
        return items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) viewHolder;
        final int position = feedItemViewHolder.getAdapterPosition();
        final UserNews userNews = (UserNews) items.get(position);

        int iconRes;
        // Three icon types get their own icon, and every other value gets the fallback icon. A
        // null icon type would throw in this switch, so getIconType must never return null.
        switch (userNews.getIconType()) {
            case CHANGE_SPEC_ADD_FUNCTION:
                iconRes = 2131231268;
                break;
            case SPECIAL_FEATURE_CAMPAIGN:
                iconRes = 2131231263;
                break;
            case MAINTENANCE_FAULT:
                iconRes = 2131231264;
                break;
            default:
                iconRes = 2131231266;
        }

        feedItemViewHolder.infoIcon.setImageResource(iconRes);

        String category = userNews.getCategoryText();

        // The title view shows the category text; the content view shows the news title.
        feedItemViewHolder.title.setText(category);
        feedItemViewHolder.content.setText(userNews.getTitle());
        feedItemViewHolder.createdAt.setText(userNews.getCreatedText());

        // The title is capped at 278 dp minus 104 dp. Each value is converted and truncated
        // separately: at density 2.0 that is 556 - 208 = 348 px.
        int uTPaddingWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 104, activity.getResources().getDisplayMetrics());
        int screenContentsWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 278, activity.getResources().getDisplayMetrics());
        feedItemViewHolder.title.setMaxWidth(screenContentsWidth - uTPaddingWidth);

        ClickHandler clickHandler = new ClickHandler(1, this, userNews, feedItemViewHolder);
        feedItemViewHolder.itemView.setOnClickListener(clickHandler);

        // 未読ステータスを設定
        int unreadBadgeVisible = View.INVISIBLE;
        if (userNews.isUnread()) {
            unreadBadgeVisible = View.VISIBLE;
        }

        feedItemViewHolder.unreadBadge.setVisibility(unreadBadgeVisible);

    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FeedItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.latest_usernews_item, viewGroup, false));
    }


}

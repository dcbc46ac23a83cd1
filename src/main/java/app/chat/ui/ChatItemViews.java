/*
 * Groups references to the child views of a chat list row in one object, so the row's text, image,
 * button, layout, progress and plain views can be reached through fields instead of repeated
 * lookups. It has no behaviour: every field is public and mutable, starts as null by Java's
 * default, and stays null until some caller assigns it.
 */
package app.chat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.veltador.dallaren.view.CircleImageView;

public final class ChatItemViews {

    public TextView nameText;
    public TextView subtitleText;
    public TextView messageText;
    public TextView captionText;
    public TextView countText;
    public TextView timeText;
    public TextView unreadCountText;
    public TextView dateText;
    public TextView titleText;
    public TextView statusText;
    public ImageView photoImage;
    public ImageView iconImage;
    public ImageView thumbImage;
    public ImageView playImage;
    public ImageView badgeImage;
    public ImageView arrowImage;
    public ImageView stateImage;
    public ImageView avatarBadge;
    public Button actionButton;
    /**
     * The only field typed to the project's own circular image view rather than a framework
     * widget, so code that fills it must cast the looked-up view to that class.
     */
    public CircleImageView avatarImage;
    public ImageButton menuButton;
    public RelativeLayout headerLayout;
    public RelativeLayout replyLayout;
    public RelativeLayout mediaLayout;
    public RelativeLayout stampLayout;
    public RelativeLayout voiceLayout;
    public RelativeLayout videoLayout;
    public RelativeLayout imageLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout footerLayout;
    public LinearLayout rootLayout;
    public LinearLayout bodyLayout;
    public LinearLayout contentBar;
    public LinearLayout toolbarLayout;
    public ProgressBar progressBar;
    public ProgressBar loadingBar;
    public View dividerView;
    public View overlayView;

}

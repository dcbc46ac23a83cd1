/*
 * Backs a chat ListView in which each Message in the shared list becomes one row, inflated from a
 * single layout that holds every kind of bubble, with only the fitting part shown. getView
 * inflates a row once, caches its child views in a ChatItemViews tag, and on each call resets the
 * parts that vary. It then branches on type and sender: news rows, request-button rows, stamps and
 * bindFromMe for the logged-in user's messages, and bindToMe for everyone else's.
 * notifyDataSetChanged records teacherId before rows redraw, and bindToMe reads it to label that
 * sender's messages. isWide is read at inflation and on each bindToMe, so it should be set before
 * rows are created.
 */
package app.chat.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.o_2;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.lock.CrossProcessLock;
import app.util.ImageLoader;
import callback.ImageLoadCallback;
import jp.veltador.dallaren.DispatchingClickListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.Message;
import jp.veltador.dallaren.couchdb.model.StampItem;
import jp.veltador.dallaren.view.CircleImageView;

public final class MessageAdapter extends BaseAdapter {
    /**
     * Set to 0 in the static block at the end. It is used as the visibility View.VISIBLE, as a
     * fully transparent background colour, as a loop start and as the read-count value meaning
     * "not read".
     */
    public static final int DEFAULT_INDEX;
    public final Activity activity;
    /**
     * Held by reference as passed to the constructor, so the caller's later edits to this list
     * reach the adapter; they must be followed by notifyDataSetChanged so teacherId is recomputed.
     */
    public final ArrayList messages;
    public boolean hasHeader = false;
    /**
     * Sender id of the first non-typing message from someone other than the logged-in user, or -1
     * when the list has none; set only in notifyDataSetChanged and read by bindToMe.
     */
    public long teacherId = -1;
    /**
     * Wide mode lifts the text width cap on newly inflated rows and adds side margins in bindToMe.
     */
    public boolean isWide;
    /**
     * The teller of the conversation, as the screen showing it sets them: its id, the key its
     * picture's tap is logged under, its name and its icon.
     */
    public int unreadCount = 0;
    public String lastQuery = "";
    public String currentFilter = "";
    public ArrayList selectedItems;
    public String iconUrl;

    /**
     * Reads nothing until the list is shown; teacherId stays -1 until notifyDataSetChanged runs,
     * so no sender label appears before the first call.
     */
    public MessageAdapter(Activity activity, ArrayList messages) {
        this.activity = activity;
        this.messages = messages;
    }

    /**
     * The scan stops at the first match in list order. For example, with [mine, someone typing,
     * B's text, A's text], teacherId becomes B's sender id. A list of only own or typing messages
     * leaves -1.
     */
    @Override
    public final void notifyDataSetChanged() {
        // Remember the sender of the first message that is neither from the current user nor a typing indicator
        this.teacherId = -1;
        Iterator iterator = this.messages.iterator();
        while (iterator.hasNext()) {
            Message teacher = (Message) iterator.next();
            if (!teacher.getFromUserId().equals(IxrerexApp.getLoggedInUser().getId())) {
                if (!teacher.isTyping()) {
                    this.teacherId = teacher.getSenderId();
                    break;
                }
            }
        }
        // Called after teacherId is set, so the redraw this triggers already sees the new value.
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return (Message) this.messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when messages are inserted or
        // removed.
        return position;
    }

    /**
     * getCreated is in seconds and is multiplied by 1000 to get milliseconds for Date. The time is
     * formatted as 24-hour HH:mm in the device's default time zone. Typing indicators get an empty
     * string.
     */
    public static String formatTime(Message message) {
        String time = new SimpleDateFormat("HH:mm").format(new Date(message.getCreated() * 1000L));
        return message.isTyping() ? "" : time;
    }

    /**
     * Replacing the layout params with MATCH_PARENT width and WRAP_CONTENT height makes the bubble
     * text fill its row. It also discards any margins or weight the view had, and the params are
     * LinearLayout ones, so the TextView is expected to sit in a LinearLayout.
     */
    public static void setTextAndFullWidth(TextView textView, String str) {
        textView.setText(str);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Later checks override earlier ones, so the priority is typing, then sending, then read. A
     * message that is both sending and read shows the sending text. A read time with a read count
     * of 0 shows nothing.
     */
    public final String getStatusText(Message message) {
        String str = "";
        if (message.getReadAt() != null && message.getReadCount() != MessageAdapter.DEFAULT_INDEX) {
            str = this.activity.getString(R.string.read);
        }
        if (message.isSending()) {
            str = this.activity.getString(R.string.sending);
        }
        if (message.isTyping()) {
            str = "";
        }
        return str;
    }

    /**
     * Fills the right-hand bubble for the logged-in user's non-stamp messages. It first shows the
     * header and hides the text, thumbnail and image sub-parts, then turns on only the ones for
     * this type, so state from a recycled row cannot leak through.
     */
    public final void bindFromMe(Message item, ChatItemViews views) {
        views.headerLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
        views.iconImage.setVisibility(MessageAdapter.DEFAULT_INDEX);
        views.bodyLayout.setVisibility(8);
        views.thumbImage.setVisibility(8);
        views.replyLayout.setVisibility(8);
        views.videoLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
        // Location shares the text layout and then overwrites the text. With name X and empty body
        // it shows "X sent Location"; with body "here" it adds a second line with the body in
        // quotes.
        if (item.getType().equals("text") || item.getType().equals("location")) {
            views.bodyLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
            MessageAdapter.setTextAndFullWidth(views.subtitleText, item.getBody());
            views.iconImage.setVisibility(8);
            if (item.getType().equals("location")) {
                views.thumbImage.setVisibility(MessageAdapter.DEFAULT_INDEX);
                views.thumbImage.setImageResource(R.drawable.location_more_icon);
                if (item.getBody().equals("")) {
                    MessageAdapter.setTextAndFullWidth(views.subtitleText, item.getFromUserName() + " sent Location");
                } else {
                    MessageAdapter.setTextAndFullWidth(views.subtitleText, item.getFromUserName() + " sent Location\n\"" + item.getBody() + "\"");
                }
            } else {
                views.thumbImage.setVisibility(8);
            }
        } else if (item.getType().equals("image")) {
            views.replyLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
            views.iconImage.setOnClickListener(new MessageClickListener(this, item, 0));
            ImageLoader.loadImage(item.getThumbnailUrl(), views.iconImage, views.progressBar, "_small", false);
            if (item.hasImageUrl()) {
                ImageLoader.displayImage(this.activity, item.getImageUrl(), views.iconImage, true);
            }
            views.bodyLayout.setVisibility(8);
            if (item.getCommentCount() > 0) {
                views.mediaLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
                views.statusText.setText(String.valueOf(item.getCommentCount()));
            } else {
                views.mediaLayout.setVisibility(4);
            }
        } else if (item.getType().equals("emoticon")) {
            views.replyLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
            // Colour 0 gives a transparent background behind the emoticon. The header and image
            // listeners are cleared so emoticons do not react to taps.
            views.iconImage.setBackgroundColor(MessageAdapter.DEFAULT_INDEX);
            ImageLoader.loadImage(item.getEmoticonImageUrl(), views.iconImage, views.progressBar, "_small", true);
            views.bodyLayout.setVisibility(8);
            views.headerLayout.setOnClickListener(null);
            views.iconImage.setOnClickListener(null);
        } else if (item.getType().equals("voice") || item.getType().equals("video")) {
            if (item.getType().equals("video")) {
                if (item.getBody().equals("")) {
                    MessageAdapter.setTextAndFullWidth(views.subtitleText, item.getFromUserName() + " sent Video");
                } else {
                    MessageAdapter.setTextAndFullWidth(views.subtitleText, item.getFromUserName() + " sent Video\n\"" + item.getBody() + "\"");
                }
            } else if (item.getBody().equals("")) {
                MessageAdapter.setTextAndFullWidth(views.subtitleText, item.getFromUserName() + " sent Voice");
            } else {
                MessageAdapter.setTextAndFullWidth(views.subtitleText, item.getFromUserName() + " sent Voice\n\"" + item.getBody() + "\"");
            }
            views.bodyLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
            views.iconImage.setVisibility(8);
            views.thumbImage.setVisibility(MessageAdapter.DEFAULT_INDEX);
            if (item.getType().equals("video")) {
                views.thumbImage.setImageResource(R.drawable.video_more_icon);
            } else {
                views.thumbImage.setImageResource(R.drawable.mic_voice_icon);
            }
            if (item.getCommentCount() > 0) {
                views.mediaLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
                views.statusText.setText(String.valueOf(item.getCommentCount()));
            } else {
                views.mediaLayout.setVisibility(4);
            }
            views.headerLayout.setOnClickListener(new MessageClickListener(this, item, 2));
        } else {
            views.bodyLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
            MessageAdapter.setTextAndFullWidth(views.subtitleText, item.getBody());
        }
        // A non-zero delete type shows the delete icon. getView hides it before every bind, so
        // rows whose delete type is 0 never keep it from a recycled view.
        if (item.getDeleteType() != 0) {
            views.stateImage.setVisibility(MessageAdapter.DEFAULT_INDEX);
            views.stateImage.setOnClickListener(new MessageClickListener(this, item, 3));
        }
        // Time and status are set for every type after the branch, so each own bubble carries
        // them.
        views.dateText.setText(MessageAdapter.formatTime(item));
        views.countText.setText(getStatusText(item));
        views.dateText.setVisibility(MessageAdapter.DEFAULT_INDEX);
        views.countText.setVisibility(MessageAdapter.DEFAULT_INDEX);
    }

    /**
     * Fills the left-hand bubble for other users' messages. It resets the typing animation, avatar
     * and content sub-parts, loads the sender's avatar, picks the content by type, and finally
     * decides whether to show the sender label.
     */
    public final void bindToMe(Message item, ChatItemViews views) {
        views.imageLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
        // In wide mode, margins of 8 density-independent pixels are added on the bubble's right
        // and the avatar's left; the pixel value comes from the display metrics.
        if (this.isWide) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) views.imageLayout.getLayoutParams();
            int value = (int) TypedValue.applyDimension(1, 8.0f, this.activity.getResources().getDisplayMetrics());
            layoutParams2.rightMargin = value;
            views.imageLayout.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams stampLp = (RelativeLayout.LayoutParams) views.stampLayout.getLayoutParams();
            stampLp.leftMargin = value;
            views.stampLayout.setLayoutParams(stampLp);
        }
        // The typing animation lives in the photo view's background, so it must be an
        // AnimationDrawable. It is stopped and hidden here and started again only in the typing
        // branch below.
        views.photoImage.setVisibility(8);
        AnimationDrawable drawable = (AnimationDrawable) views.photoImage.getBackground();
        drawable.stop();
        views.avatarBadge.setVisibility(MessageAdapter.DEFAULT_INDEX);
        views.badgeImage.setVisibility(8);
        views.contentLayout.setVisibility(8);
        views.contentBar.setVisibility(8);
        // An empty avatar file id shows the stub image. Otherwise the file id is appended to the
        // download URL and loaded with Picasso into the circular avatar.
        if (item.getFromUserAvatarFileId().length() == 0) {
            views.avatarImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.image_stub_small));
            views.avatarImage.setVisibility(View.VISIBLE);
        } else {
            String url;
            if (item.getFromUserAvatarFileId() != null && !item.getFromUserAvatarFileId().equals("")) {
                url = "https://files.example/service/api/filedownloader?file=" + item.getFromUserAvatarFileId();
            } else {
                url = "";
            }
            CircleImageView avatarView = views.avatarImage;
            boolean hasUrl = url != null && url.length() != 0;
            if (avatarView != null && hasUrl) {
                // Shared Picasso instance with a memory cache of an eighth of the maximum heap
                if (ImageLoader.picasso == null) {
                    // The o_2 is sized to one eighth of Runtime.maxMemory in bytes, for example 32
                    // MB for a 256 MB heap.
                    ImageLoader.memoryCache = new o_2((int) (Runtime.getRuntime().maxMemory() / 8L));
                    Picasso.Builder builder = new Picasso.Builder(this.activity);
                    builder.memoryCache(ImageLoader.memoryCache);
                    ImageLoader.picasso = builder.build();
                }
                Picasso picasso = ImageLoader.picasso;
                // If the shared instance is still null, a one-off Picasso is built here, reusing
                // the stored o_2 cache when there is one.
                if (picasso == null) {
                    Picasso.Builder builder = new Picasso.Builder(this.activity);
                    o_2 cache = ImageLoader.memoryCache;
                    builder.memoryCache(cache == null
                            ? new o_2((int) (Runtime.getRuntime().maxMemory() / 8L))
                            : cache);
                    picasso = builder.build();
                }
                // The ImageLoadCallback gets this adapter, the avatar view and the value 15.
                picasso.load(url).into(avatarView, new ImageLoadCallback(this, avatarView, 15));
            }
        }
        // Clears any colour set on the avatar so the circular image shows on the row background.
        views.avatarImage.setBackgroundColor(this.activity.getResources().getColor(android.R.color.transparent));
        // Attaches the avatar's tap through a CrossProcessLock created with code 5, this row's
        // avatar and this adapter.
        new CrossProcessLock(5, views.avatarImage, this).bindClick();
        // Mirrors the text and location branch of bindFromMe, using the left-hand views.
        if (item.getType().equals("text") || item.getType().equals("location")) {
            views.contentBar.setVisibility(MessageAdapter.DEFAULT_INDEX);
            MessageAdapter.setTextAndFullWidth(views.messageText, item.getBody());
            views.avatarBadge.setVisibility(8);
            if (item.getType().equals("location")) {
                views.badgeImage.setVisibility(MessageAdapter.DEFAULT_INDEX);
                views.badgeImage.setImageResource(R.drawable.location_more_icon);
                if (item.getBody().equals("")) {
                    MessageAdapter.setTextAndFullWidth(views.messageText, item.getFromUserName() + " sent Location");
                } else {
                    MessageAdapter.setTextAndFullWidth(views.messageText, item.getFromUserName() + " sent Location\n\"" + item.getBody() + "\"");
                }
            } else {
                views.badgeImage.setVisibility(8);
            }
        } else if (item.getType().equals("image")) {
            views.contentLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
            views.imageLayout.setClickable(false);
            views.avatarBadge.setOnClickListener(new MessageClickListener(this, item, 0));
            ImageLoader.loadImage(item.getLargeImageUrl(), views.avatarBadge, views.loadingBar, "_large", false);
            if (item.hasImageUrl()) {
                ImageLoader.displayImage(this.activity, item.getImageUrl(), views.avatarBadge, true);
            }
            views.contentBar.setVisibility(8);
            if (item.getCommentCount() > 0) {
                views.footerLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
                views.nameText.setText(String.valueOf(item.getCommentCount()));
            } else {
                views.footerLayout.setVisibility(4);
            }
        } else if (item.getType().equals("emoticon")) {
            // Colour 0 again gives the emoticon a transparent background. The image and row
            // listeners are cleared.
            views.contentLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
            views.avatarBadge.setBackgroundColor(MessageAdapter.DEFAULT_INDEX);
            ImageLoader.loadImage(item.getEmoticonImageUrl(), views.avatarBadge, views.loadingBar, "_small", true);
            views.contentBar.setVisibility(8);
            views.avatarBadge.setOnClickListener(null);
            views.imageLayout.setOnClickListener(null);
        } else if (item.getType().equals("voice") || item.getType().equals("video")) {
            if (item.getType().equals("video")) {
                if (item.getBody().equals("")) {
                    MessageAdapter.setTextAndFullWidth(views.messageText, item.getFromUserName() + " sent Video");
                } else {
                    MessageAdapter.setTextAndFullWidth(views.messageText, item.getFromUserName() + " sent Video\n\"" + item.getBody() + "\"");
                }
            } else if (item.getBody().equals("")) {
                MessageAdapter.setTextAndFullWidth(views.messageText, item.getFromUserName() + " sent Voice");
            } else {
                MessageAdapter.setTextAndFullWidth(views.messageText, item.getFromUserName() + " sent Voice\n\"" + item.getBody() + "\"");
            }
            views.contentBar.setVisibility(MessageAdapter.DEFAULT_INDEX);
            views.badgeImage.setVisibility(MessageAdapter.DEFAULT_INDEX);
            if (item.getType().equals("video")) {
                views.badgeImage.setImageResource(R.drawable.video_more_icon);
            } else {
                views.badgeImage.setImageResource(R.drawable.mic_voice_icon);
            }
            views.avatarBadge.setVisibility(8);
            if (item.getCommentCount() > 0) {
                views.footerLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
                views.nameText.setText(String.valueOf(item.getCommentCount()));
            } else {
                views.footerLayout.setVisibility(4);
            }
            views.imageLayout.setOnClickListener(new MessageClickListener(this, item, 4));
        } else if (item.isTyping()) {
            views.imageLayout.setClickable(false);
            views.contentBar.setVisibility(8);
            views.avatarBadge.setVisibility(8);
            views.photoImage.setVisibility(MessageAdapter.DEFAULT_INDEX);
            drawable.start();
        } else {
            views.contentBar.setVisibility(MessageAdapter.DEFAULT_INDEX);
            MessageAdapter.setTextAndFullWidth(views.messageText, item.getBody());
        }
        // Same delete-icon rule as bindFromMe, with code 5 on the left-hand icon.
        if (item.getDeleteType() != 0) {
            views.arrowImage.setVisibility(MessageAdapter.DEFAULT_INDEX);
            views.arrowImage.setOnClickListener(new MessageClickListener(this, item, 5));
        }
        // The time is shown for every incoming message, with an empty text for typing indicators.
        views.unreadCountText.setText(MessageAdapter.formatTime(item));
        views.unreadCountText.setVisibility(MessageAdapter.DEFAULT_INDEX);
        // Only messages from teacherId's sender, and not images, get the label of name plus the
        // teacher string at 13 sp. The return skips the reset below.
        if (this.teacherId != -1 && this.teacherId == item.getSenderId()) {
            if (!item.getType().equals("image")) {
                views.timeText.setVisibility(MessageAdapter.DEFAULT_INDEX);
                views.timeText.setTextSize(2, 13.0f);
                views.timeText.setText(item.getFromUserName() + this.activity.getString(R.string.teacher));
                return;
            }
        }
        // All other rows hide the label but keep its space. The 6 sp size keeps that empty space
        // small, and it undoes the 13 sp left by a recycled labelled row.
        views.timeText.setVisibility(4);
        views.timeText.setTextSize(2, 6.0f);
    }

    /**
     * Any exception while binding is printed and the view is returned as it stands, so one bad
     * message does not stop the list from drawing.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChatItemViews views;
        Activity activity = this.activity;
        try {
            // A new row inflates the layout once and stores every child view in a ChatItemViews
            // set as the tag, so recycled rows skip the findViewById calls.
            if (convertView == null) {
                views = new ChatItemViews();
                convertView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.message_item, null);
                views.rootLayout = (LinearLayout) convertView.findViewById(R.id.liNewsLayout);
                views.titleText = (TextView) convertView.findViewById(R.id.newsText);
                views.actionButton = (Button) convertView.findViewById(R.id.btnOpenBrowser);
                views.headerLayout = (RelativeLayout) convertView.findViewById(R.id.rlFromMeLayout);
                views.headerLayout.setVisibility(8);
                views.bodyLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutMessageTextFromMe);
                views.subtitleText = (TextView) convertView.findViewById(R.id.messageTextFromMe);
                views.subtitleText.setTypeface(IxrerexApp.instance.regularTypeface);
                views.iconImage = (ImageView) convertView.findViewById(R.id.ivMessagePhotoFromMe);
                views.dateText = (TextView) convertView.findViewById(R.id.tvSendedDateFromMe);
                views.dateText.setTypeface(IxrerexApp.instance.regularTypeface);
                views.countText = (TextView) convertView.findViewById(R.id.tvMessageStateFromMe);
                views.countText.setTypeface(IxrerexApp.instance.regularTypeface);
                ProgressBar pbLoadingForImageFromMe = (ProgressBar) convertView.findViewById(R.id.pbPhotoFromMe);
                views.replyLayout = (RelativeLayout) convertView.findViewById(R.id.rlImageFromMe);
                views.mediaLayout = (RelativeLayout) convertView.findViewById(R.id.rlMyPhotoComments);
                TextView tvSenderFromMe = (TextView) convertView.findViewById(R.id.tvSenderFromMe);
                views.timeText = (TextView) convertView.findViewById(R.id.tvSenderToMe);
                views.statusText = (TextView) convertView.findViewById(R.id.tvMyPhotoComments);
                views.thumbImage = (ImageView) convertView.findViewById(R.id.ivForLocationOrVoiceFromMe);
                views.progressBar = (ProgressBar) convertView.findViewById(R.id.pbLoadingForImageFromMe);
                // Photo bubbles on both sides are square and sized to the screen width divided by
                // 2.4, for example 1080 px wide gives 450 by 450.
                ViewGroup.LayoutParams ivMsgLp = views.iconImage.getLayoutParams();
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                ivMsgLp.width = (int) (((float) width) / 2.4f);
                ivMsgLp.height = ivMsgLp.width;
                views.imageLayout = (RelativeLayout) convertView.findViewById(R.id.rlToMeLayout);
                views.stampLayout = (RelativeLayout) convertView.findViewById(R.id.rlAvatarToMe);
                views.imageLayout.setVisibility(8);
                views.contentBar = (LinearLayout) convertView.findViewById(R.id.linearLayoutMessageTextToMe);
                views.messageText = (TextView) convertView.findViewById(R.id.messageTextToMe);
                views.messageText.setTypeface(IxrerexApp.instance.regularTypeface);
                // The width cap is lifted only when the row is inflated, so changing isWide later
                // affects only rows created afterwards.
                if (this.isWide) {
                    views.messageText.setMaxWidth(Integer.MAX_VALUE);
                }
                views.photoImage = (ImageView) convertView.findViewById(R.id.ivOnTellerKeyPressedToMe);
                views.avatarBadge = (ImageView) convertView.findViewById(R.id.ivMessagePhotoToMe);
                views.avatarImage = (CircleImageView) convertView.findViewById(R.id.ivAvatarToMe);
                ProgressBar pbLoadingAvatarToMe = (ProgressBar) convertView.findViewById(R.id.pbLoadingAvatarToMe);
                views.unreadCountText = (TextView) convertView.findViewById(R.id.tvSendedDateToMe);
                views.unreadCountText.setTypeface(IxrerexApp.instance.regularTypeface);
                views.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rlImageToMe);
                ProgressBar pbPhotoToMe = (ProgressBar) convertView.findViewById(R.id.pbPhotoToMe);
                views.footerLayout = (RelativeLayout) convertView.findViewById(R.id.rlPhotoComments);
                views.footerLayout.setVisibility(8);
                views.nameText = (TextView) convertView.findViewById(R.id.tvPhotoComments);
                views.badgeImage = (ImageView) convertView.findViewById(R.id.ivForLocationOrVoiceToMe);
                views.loadingBar = (ProgressBar) convertView.findViewById(R.id.pbLoadingForImageToMe);
                views.dividerView = convertView.findViewById(R.id.llMessageFromMe);
                views.overlayView = convertView.findViewById(R.id.rlForBackgroundFromMe);
                views.menuButton = (ImageButton) convertView.findViewById(R.id.deleteButton);
                views.stateImage = (ImageView) convertView.findViewById(R.id.deleteFromMe);
                views.arrowImage = (ImageView) convertView.findViewById(R.id.deleteToMe);
                ivMsgLp = views.avatarBadge.getLayoutParams();
                ivMsgLp.width = (int) (((float) width) / 2.4f);
                ivMsgLp.height = ivMsgLp.width;
                views.toolbarLayout = (LinearLayout) convertView.findViewById(R.id.requestBtn);
                views.captionText = (TextView) convertView.findViewById(R.id.requestTv);
                views.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.rlStamp);
                views.playImage = (ImageView) convertView.findViewById(R.id.ivStamp);
                views.videoLayout = (RelativeLayout) convertView.findViewById(R.id.rlAvatarMe);
                convertView.setTag(views);
            } else {
                // A recycled row reuses its cached views, so each part that any branch may change
                // is reset below before binding.
                views = (ChatItemViews) convertView.getTag();
            }
            // Animations and listeners are cleared and all top-level blocks set to GONE. Each
            // branch then turns on only what it needs.
            views.headerLayout.clearAnimation();
            views.menuButton.clearAnimation();
            views.headerLayout.setOnClickListener(null);
            views.imageLayout.setOnClickListener(null);
            views.rootLayout.setVisibility(8);
            views.headerLayout.setVisibility(8);
            views.imageLayout.setVisibility(8);
            views.mediaLayout.setVisibility(8);
            views.footerLayout.setVisibility(8);
            views.menuButton.setVisibility(8);
            views.stateImage.setVisibility(8);
            views.arrowImage.setVisibility(8);
            views.toolbarLayout.setVisibility(8);
            views.voiceLayout.setVisibility(8);
            // The stamp view is reset to a fixed resource and both photo views are emptied, so a
            // recycled row cannot show an earlier stamp or image while a new load runs.
            views.playImage.setImageResource(17170445);
            views.avatarBadge.setImageBitmap(null);
            views.iconImage.setImageBitmap(null);
            Message item = (Message) this.messages.get(position);
            // News rows show the body and an open-browser button only when the URL is non-empty; a
            // null or empty URL hides the button.
            if (item.getType().equals("news")) {
                views.rootLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
                views.titleText.setText(item.getBody());
                if (item.getUrl() == null || item.getUrl().length() <= 0) {
                    views.actionButton.setVisibility(8);
                } else {
                    views.actionButton.setVisibility(MessageAdapter.DEFAULT_INDEX);
                    views.actionButton.setOnClickListener(new MessageClickListener(this, item, 1));
                }
            } else if (item.getType().equals("button")) {
                views.toolbarLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
                if (item.isActive()) {
                    views.toolbarLayout.setBackgroundResource(R.drawable.shape_partner_info_request_active);
                    views.captionText.setText(item.getBody());
                    if (activity.getResources() != null) {
                        views.captionText.setTextColor(activity.getResources().getColor(R.color.text_white));
                    }
                    views.toolbarLayout.setOnClickListener(new DispatchingClickListener(6, this, item));
                } else {
                    views.toolbarLayout.setBackgroundResource(R.drawable.shape_partner_info_request_done);
                    views.toolbarLayout.setOnClickListener(null);
                    String string = item.getBody();
                    // split on newlines drops trailing empty lines, so for "A\n" the only line,
                    // "A", is the last one and is drawn red and small.
                    String[] split = string.split("\\n");
                    SpannableString spannableString = new SpannableString(string);
                    int from = MessageAdapter.DEFAULT_INDEX;
                    // Last line small and red, the other lines larger and white
                    for (int i = MessageAdapter.DEFAULT_INDEX; i < split.length; i++) {
                        // indexOf searches from the end of the previous line, so repeated lines
                        // such as "X\nX" each get their own span.
                        int indexOf = string.indexOf(split[i], from);
                        // Worked example for "Done\nThanks": the first line spans 0 to 4 in white
                        // at 15 dp. The search for the second line then starts at 4 and finds it
                        // at 5, so it spans 5 to 11 in red at 11 dp.
                        int length = split[i].length() + indexOf;
                        from = length;
                        if (i == split.length - 1) {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EC535A")), indexOf, length, 33);
                            spannableString.setSpan(new AbsoluteSizeSpan(11, true), indexOf, length, 33);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), indexOf, length, 33);
                            spannableString.setSpan(new AbsoluteSizeSpan(15, true), indexOf, length, 33);
                        }
                    }
                    views.captionText.setText(spannableString);
                }
            } else if (item.getFromUserId().equals(IxrerexApp.getLoggedInUser().getId())) {
                // Stamps show only the header and stamp image, with time and status, instead of
                // going through bindFromMe.
                if (item.getType().equals("stamp")) {
                    views.headerLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
                    views.bodyLayout.setVisibility(8);
                    views.thumbImage.setVisibility(8);
                    views.replyLayout.setVisibility(8);
                    views.videoLayout.setVisibility(8);
                    // The layout rule on the own-message container is added for stamps and removed
                    // for every other own message. Since rows are recycled, each branch has to set
                    // it explicitly.
                    RelativeLayout.LayoutParams deco = (RelativeLayout.LayoutParams) views.dividerView.getLayoutParams();
                    deco.addRule(11);
                    views.dividerView.setLayoutParams(deco);
                    views.voiceLayout.setVisibility(MessageAdapter.DEFAULT_INDEX);
                    // The stamp image resource is looked up from the message body.
                    views.playImage.setImageResource(StampItem.findRawId(item.getBody()));
                    views.dateText.setText(MessageAdapter.formatTime(item));
                    views.countText.setText(getStatusText(item));
                } else {
                    RelativeLayout.LayoutParams deco2 = (RelativeLayout.LayoutParams) views.dividerView.getLayoutParams();
                    deco2.removeRule(11);
                    views.dividerView.setLayoutParams(deco2);
                    bindFromMe(item, views);
                }
            } else {
                bindToMe(item, views);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static {
        // Assigns 0 once, when the class is loaded.
        DEFAULT_INDEX = 0;
    }
}

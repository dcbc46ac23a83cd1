/*
 * Renders three kinds of history rows in one ArrayAdapter, chosen by the viewType given at
 * construction: 0 for fortune-telling sessions, 1 for mail threads, and any other value for
 * telephone calls. Each getView branch inflates the given layout when nothing is recycled, casts
 * the item to the matching model, sets a shared placeholder avatar before requesting the
 * thumbnail, toggles badges between visible and gone, and attaches fresh listeners bound to the
 * current item. addItems, clearItems and setItems change the backing list and notify the widget.
 * callbackListener is read by the long-press handler of fortune-telling rows.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;

import app.api.CompletionCallback;
import app.ui.tap.TapActionListener;
import app.util.ImageLoader;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.view.CircleImageView;

public final class HistoryAdapter2 extends ArrayAdapter {

    /**
     * Decoded once per adapter and set on every row's avatar before its thumbnail is requested.
     */
    public final Bitmap placeholderBitmap;
    /**
     * Used as the row layout for every view type.
     */
    public final int layoutResId;
    /**
     * Holds a Point with the display size in pixels for types 1 and 2; for any other type it holds
     * the item list, and only the mail branch reads it as a Point.
     */
    public final Object displaySize;
    public final int viewType;

    public CompletionCallback callbackListener = null;
    public CompletionCallback selectionListener = null;

    public HistoryAdapter2(Context context, int resId, ArrayList items, int type) {
        super(context, resId, items);
        viewType = type;
        layoutResId = resId;
        // Every case decodes the same placeholder; the cases differ only in what goes into
        // displaySize.
        switch (type) {
            case 1: {
                // Fills the Point with the default display's width and height in pixels; the mail
                // branch later subtracts 201dp from the width.
                Point size = new Point();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getSize(size);
                displaySize = size;
                this.placeholderBitmap = BitmapFactory.decodeResource(
                        this.getContext().getResources(), R.drawable.image_stub_small);
                break;
            }
            case 2: {
                Point size = new Point();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getSize(size);
                displaySize = size;
                this.placeholderBitmap = BitmapFactory.decodeResource(
                        this.getContext().getResources(), R.drawable.image_stub_small);
                break;
            }
            default: {
                displaySize = items;
                this.placeholderBitmap = BitmapFactory.decodeResource(
                        this.getContext().getResources(), R.drawable.image_stub_small);
                break;
            }
        }
    }

    public final void addItems(ArrayList list) {
        switch (this.viewType) {
            case 0:
            case 1: {
                // Null or empty input returns before notifying, so no redraw happens.
                if (list == null || list.size() == 0 || list.size() <= 0) return;
                super.addAll(list);
                super.notifyDataSetChanged();
                return;
            }
            default: {
                if (list == null || list.size() == 0 || list.size() <= 0) return;
                super.addAll(list);
                super.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Empties the list and notifies, the same for every view type.
     */
    public final void clearItems() {
        switch (this.viewType) {
            case 0:
            case 1: {
                super.clear();
                super.notifyDataSetChanged();
                return;
            }
            default: {
                super.clear();
                super.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Clears, adds and notifies once; items goes straight to ArrayAdapter.addAll, so it must be
     * non-null, and an empty list leaves the adapter empty.
     */
    public final void setItems(ArrayList items) {
        switch (this.viewType) {
            case 0:
            case 1: {
                super.clear();
                super.addAll(items);
                super.notifyDataSetChanged();
                return;
            }
            default: {
                super.clear();
                super.addAll(items);
                super.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Copied into locals before the switch; every branch inflates this same layout id.
        final int n = layoutResId;
        final Bitmap placeholder = placeholderBitmap;
        switch (viewType) {
            // Fortune-telling history list item.
            case 0: {
                // Inflating with a null parent drops the layout root's params. A recycled
                // convertView is reused as is, so every text, icon and listener below is rewritten
                // on each call.
                View view = convertView == null
                        ? ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(n, null)
                        : convertView;
                // The item must be a FortuneTellingHistoryShort when viewType is 0, or this cast
                // throws.
                FortuneTellingHistoryShort adapter = (FortuneTellingHistoryShort) HistoryAdapter2.this.getItem(position);
                CircleImageView avatar = (CircleImageView) view.findViewById(R.id.ivFortuneTellerAvaterThumb);
                ImageView newFace = (ImageView) view.findViewById(R.id.newFaceImageView);
                TextView lastMsg = (TextView) view.findViewById(R.id.tvLastMessage);
                TextView tellerName = (TextView) view.findViewById(R.id.tvTellerName);
                CardView card = (CardView) view.findViewById(R.id.cardView);
                TextView date = (TextView) view.findViewById(R.id.tvDate);
                ImageView unreadDot = (ImageView) view.findViewById(R.id.ivUnreadBadge);
                ImageView giftIcon = (ImageView) view.findViewById(R.id.giftIcon);
                ImageView bookmarkIcon = (ImageView) view.findViewById(R.id.ivBookmarkList);
                ImageView superTopIcon = (ImageView) view.findViewById(R.id.ivSuperTopItem);
                // 8 is View.GONE: fortune-telling rows never show the unread dot.
                unreadDot.setVisibility(8);
                // Listeners are created per bind with the current model, so a recycled card acts
                // on its new item; the long press goes to HistoryLongClickListener2.
                card.setOnClickListener(new TapActionListener(4, HistoryAdapter2.this, adapter));
                card.setOnLongClickListener(new HistoryLongClickListener2(HistoryAdapter2.this, adapter));
                date.setText(m3_2.k(adapter.getFinishedDate()));
                // The placeholder goes in first so a recycled avatar drops the previous teller's
                // image before the new URL is requested.
                avatar.setImageBitmap(placeholder);
                String imageUrl = adapter.getTellerShort().getAvatarThumbUrl();
                ImageLoader.loadImage(HistoryAdapter2.this.getContext(), imageUrl, avatar, false);
                // Super-top wins over new-face: a teller flagged both shows only the super-top
                // icon. Each branch sets both icons so a recycled row cannot keep a stale badge; 0
                // is View.VISIBLE.
                if (adapter.getTellerShort().isSuperTop()) {
                    superTopIcon.setVisibility(0); newFace.setVisibility(8);
                } else if (adapter.getTellerShort().isNewFace()) {
                    newFace.setVisibility(0); superTopIcon.setVisibility(8);
                } else {
                    superTopIcon.setVisibility(8); newFace.setVisibility(8);
                }
                lastMsg.setText(adapter.getLastMessageBody());
                tellerName.setText(adapter.getTellerShort().getName());
                // Gift and bookmark badges follow their flags and are set both ways on every bind.
                giftIcon.setVisibility(adapter.hasGift() ? 0 : 8);
                bookmarkIcon.setVisibility(adapter.isBookmark() ? 0 : 8);
                return view;
            }
            // Mail message list item.
            case 1: {
                View view = convertView == null
                        ? ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(n, null)
                        : convertView;
                MailHistoryShort adapter = (MailHistoryShort) HistoryAdapter2.this.getItem(position);
                ImageView avatar = (ImageView) view.findViewById(R.id.ivFortuneTellerAvaterThumb);
                ImageView newFace = (ImageView) view.findViewById(R.id.newFaceImageView);
                TextView lastMsg = (TextView) view.findViewById(R.id.tvLastMessage);
                TextView tellerName = (TextView) view.findViewById(R.id.tvTellerName);
                CardView card = (CardView) view.findViewById(R.id.cardView);
                TextView date = (TextView) view.findViewById(R.id.tvDate);
                ImageView unreadDot = (ImageView) view.findViewById(R.id.ivUnreadBadge);
                ImageView giftIcon = (ImageView) view.findViewById(R.id.giftIcon);
                TextView reviewIcon = (TextView) view.findViewById(R.id.tvReviewMark);
                ImageView bookmarkIcon = (ImageView) view.findViewById(R.id.ivBookmarkList);
                ImageView clipIcon = (ImageView) view.findViewById(R.id.icClipList);
                ImageView superTopIcon = (ImageView) view.findViewById(R.id.ivSuperTopItem);
                // Converts 201dp to pixels: at density 2.0 this is 402px, so on a 1080px-wide
                // display the teller name may be at most 678px wide.
                int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 201.0f,
                        HistoryAdapter2.this.getContext().getResources().getDisplayMetrics());
                // Relies on the constructor having stored a Point, which holds when viewType is 1.
                tellerName.setMaxWidth(((Point) ((Object) HistoryAdapter2.this.displaySize)).x - maxWidth);
                // Mail and telephone rows use ItemClickListener and HistoryLongClickListener,
                // which also get the row position; the trailing numbers are passed as is.
                card.setOnClickListener(new ItemClickListener(HistoryAdapter2.this, adapter, position, 6));
                card.setOnLongClickListener(new HistoryLongClickListener(HistoryAdapter2.this, adapter, position, 0));
                date.setText(m3_2.k(adapter.getSubmittedDate()));
                avatar.setImageBitmap(placeholder);
                String imageUrl = adapter.getTeller().getAvatarThumbUrl();
                ImageLoader.loadImage(HistoryAdapter2.this.getContext(), imageUrl, avatar, false);
                if (adapter.getTeller().isSuperTop()) {
                    superTopIcon.setVisibility(0); newFace.setVisibility(8);
                } else if (adapter.getTeller().isNewFace()) {
                    newFace.setVisibility(0); superTopIcon.setVisibility(8);
                } else {
                    superTopIcon.setVisibility(8); newFace.setVisibility(8);
                }
                lastMsg.setText(adapter.getLastMailMessageSummary());
                tellerName.setText(adapter.getTeller().getName());
                // The unread dot appears only when a reply is unread.
                unreadDot.setVisibility(adapter.isReplyMessageUnread() ? 0 : 8);
                giftIcon.setVisibility(adapter.hasGift() ? 0 : 8);
                bookmarkIcon.setVisibility(adapter.isBookmark() ? 0 : 8);
                // The clip icon shows only when the mail thread has an image attachment.
                clipIcon.setVisibility(adapter.hasMailMessageImageAttachment() ? 0 : 8);
                // The review mark needs both a writable review and a history that is not blocked;
                // either one false hides it.
                reviewIcon.setVisibility(adapter.isReviewWritable() && !adapter.isBlocked() ? 0 : 8);
                return view;
            }
            // Telephone history list item.
            default: {
                View view = convertView == null
                        ? ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(n, null)
                        : convertView;
                TelephoneHistoryShort adapter = (TelephoneHistoryShort) HistoryAdapter2.this.getItem(position);
                ImageView avatar = (ImageView) view.findViewById(R.id.ivFortuneTellerAvaterThumb);
                ImageView newFace = (ImageView) view.findViewById(R.id.newFaceImageView);
                TextView tellerName = (TextView) view.findViewById(R.id.tvTellerName);
                CardView card = (CardView) view.findViewById(R.id.cardView);
                TextView callDuration = (TextView) view.findViewById(R.id.tvDialCallDuration);
                TextView date = (TextView) view.findViewById(R.id.tvDate);
                ImageView giftIcon = (ImageView) view.findViewById(R.id.giftIcon);
                ImageView bookmarkIcon = (ImageView) view.findViewById(R.id.ivBookmarkList);
                TextView memoIcon = (TextView) view.findViewById(R.id.tvMemoMark);
                ImageView superTopIcon = (ImageView) view.findViewById(R.id.ivSuperTopItem);
                card.setOnClickListener(new ItemClickListener(HistoryAdapter2.this, adapter, position, 9));
                card.setOnLongClickListener(new HistoryLongClickListener(HistoryAdapter2.this, adapter, position, 1));
                // Statuses 2 and 3 count as not connected; for example, status 2 shows the fixed
                // label, and any other status shows formatDialCallDuration().
                boolean notConnected = adapter.getStatus() == 2 || adapter.getStatus() == 3;
                callDuration.setText(notConnected ? "\u4e0d\u901a" : adapter.formatDialCallDuration());
                date.setText(m3_2.k(adapter.getFinishedDate()));
                avatar.setImageBitmap(placeholder);
                String imageUrl = adapter.getTellerShort().getAvatarThumbUrl();
                ImageLoader.loadImage(HistoryAdapter2.this.getContext(), imageUrl, avatar, false);
                if (adapter.getTellerShort().isSuperTop()) {
                    superTopIcon.setVisibility(0); newFace.setVisibility(8);
                } else if (adapter.getTellerShort().isNewFace()) {
                    newFace.setVisibility(0); superTopIcon.setVisibility(8);
                } else {
                    superTopIcon.setVisibility(8); newFace.setVisibility(8);
                }
                tellerName.setText(adapter.getTellerShort().getName());
                // This model names its flags isHasGift and isHasMemo; like the other badges, each
                // is set both ways on every bind.
                giftIcon.setVisibility(adapter.isHasGift() ? 0 : 8);
                bookmarkIcon.setVisibility(adapter.isBookmark() ? 0 : 8);
                memoIcon.setVisibility(adapter.isHasMemo() ? 0 : 8);
                return view;
            }
        }
    }
}

/*
 * An ArrayAdapter that draws one of four row kinds, fixed by mode at construction: mail,
 * fortune-telling and telephone history entries, direct message threads, short teller news and
 * teller news. The constructor fixes the layout and a shared stub bitmap. setItems replaces rows
 * and addItems appends a page, and both end with notifyDataSetChanged so the list asks getView
 * again. Modes 0 and 1 read rows through getItem, while modes 2 and 3 read them from items, so
 * items must stay in step with the adapter's count. Each row wires click listeners that carry the
 * row object and its position.
 */
package app.chat.ui;

import android.app.Activity;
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
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.HistoryBaseShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;
import jp.veltador.dallaren.view.CircleImageView;

import app.ui.tap.TapActionListener;
import app.util.ImageLoader;

public final class HistoryAdapter extends ArrayAdapter {

    // item list used by modes 2 and 3
    public Object items;
    // display size in mode 1, the activity in mode 0
    public Object v;
    /**
     * Decoded once here and shared by every row as the placeholder avatar, so getView never
     * decodes the resource itself.
     */
    public final Bitmap stubBitmap;
    /**
     * The same resource id given to ArrayAdapter; in every mode getView inflates it whenever the
     * list offers no row to recycle.
     */
    public final int layoutRes;
    // 0: history, 1: direct message threads, 2: short news from tellers, other: news from tellers
    public final int mode;

    /**
     * The last argument becomes mode. Every branch stores resource and decodes the same stub; they
     * differ only in what v and items receive. In modes 2 and 3, list is both the adapter's rows
     * and items, so at first getItem(i) and items.get(i) give the same object.
     */
    public HistoryAdapter(FragmentActivity activity, int resource, ArrayList list, int i) {
        super(activity, resource, list);

        this.items = null;
        this.mode = i;
        if (i == 1) {
            this.layoutRes = resource;
            v = new Point();
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize((Point) v);
            stubBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.image_stub_small);
        } else if (i == 2) {
            v = null;
            this.layoutRes = resource;
            // Kept alongside the adapter because getView in modes 2 and 3 reads rows from items,
            // not from getItem.
            items = list;
            stubBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.image_stub_small);
        } else if (i == 3) {
            v = null;
            items = list;
            this.layoutRes = resource;
            stubBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.image_stub_small);
        } else {
            v = activity;
            this.layoutRes = resource;
            stubBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.image_stub_small);
        }
    }

    /**
     * Appends a page of rows. A null or empty list returns early, without notifyDataSetChanged.
     * Modes 0 and 1 add only to the adapter; in mode 0 items holds the rows' click listener. The
     * other modes also append to items, which getView reads in modes 2 and 3.
     */
    public final void addItems(ArrayList arrayList) {
        switch (mode) {
            case 0:
            case 1:
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                } else if (arrayList.size() > 0) {
                    // Appends to the adapter's own rows; modes 0 and 1 render from getItem, so
                    // nothing else needs updating before the notify.
                    addAll(arrayList);
                    notifyDataSetChanged();
                    break;
                }
                break;
            default:
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                } else if (arrayList.size() > 0) {
                    addAll(arrayList);
                    // After addAll has grown the adapter, items is appended only while it is
                    // shorter than getCount(). Example: setItems with 10 rows leaves items as that
                    // separate list; adding 5 makes the count 15, 10 < 15, so items also gets the
                    // 5 and positions 10 to 14 stay readable. If items is the very list the
                    // adapter keeps its rows in, addAll has already grown it to 15, and the rows
                    // are not added twice.
                    if (((ArrayList) items).size() < getCount()) {
                        ((ArrayList) items).addAll(arrayList);
                    }
                    notifyDataSetChanged();
                    break;
                }
                break;
        }
    }


    /**
     * Replaces all rows with clear then addAll, then notifies once. Unlike addItems there is no
     * null or empty check: an empty list clears every row and still notifies, and the list is
     * passed straight to addAll.
     */
    public final void setItems(ArrayList arrayList) {
        switch (mode) {
            case 0:
                clear();
                addAll(arrayList);
                notifyDataSetChanged();
                return;
            case 1:
                clear();
                addAll(arrayList);
                notifyDataSetChanged();
                return;
            case 2:
                clear();
                addAll(arrayList);
                // From here items refers to the caller's list. It holds the same rows in the same
                // order as the adapter, so getView's items.get(i) lines up with position i, and
                // later addItems calls append to this list.
                items = arrayList;
                notifyDataSetChanged();
                return;
            default:
                clear();
                addAll(arrayList);
                items = arrayList;
                notifyDataSetChanged();
                return;
        }
    }

    /**
     * Builds or refreshes the row at position i according to mode. Each branch reuses view when
     * one is given and inflates layoutRes otherwise. It then rewrites every field it shows,
     * because a recycled row still carries the values of the row it showed before.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        Bitmap stubBitmap = this.stubBitmap;
        int layout = this.layoutRes;
        switch (mode) {
            case 0: {

                View vv;
                if (view == null) {
                    LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    // With a null parent the layout is inflated on its own, so the root's layout
                    // parameters are not resolved against the list here.
                    vv = vi.inflate(layout, null);
                } else {
                    vv = view;
                }

                // Mode 0 rows come through getItem and must be HistoryBaseShort; their subtype
                // decides the branch below.
                HistoryBaseShort h = (HistoryBaseShort) this.getItem(i);

                ImageView iconGift = vv.findViewById(R.id.giftIcon);
                TextView reviewMark = vv.findViewById(R.id.tvReviewMark);
                // Gift icon, review mark and clip icon are reset before the type checks because not
                // every history type sets them. Without this, a mark from a recycled mail row would stay
                // on a fortune-telling row.
                iconGift.setVisibility(View.GONE);
                reviewMark.setVisibility(View.GONE);
                vv.findViewById(R.id.icClipList).setVisibility(View.GONE);

                // At most one of the three branches fills the row. A history of any other subtype
                // gets only the reset above, so its name, text, date and avatar stay as the
                // recycled row left them.
                if (h instanceof MailHistoryShort) {
                    MailHistoryShort mailHistory = (MailHistoryShort) h;
                    ImageView tellerImageView = vv.findViewById(R.id.ivFortuneTellerAvaterThumb);
                    ImageView faceImageView = vv.findViewById(R.id.newFaceImageView);
                    ImageView mHistoryTypeView = vv.findViewById(R.id.ivHistoryTypeList);
                    TextView tvTellerName = vv.findViewById(R.id.tvTellerName);
                    TextView tvLastMessage = vv.findViewById(R.id.tvLastMessage);
                    TextView tvDate = vv.findViewById(R.id.tvDate);
                    ImageView icClip = vv.findViewById(R.id.icClipList);
                    ImageView superTop = vv.findViewById(R.id.ivSuperTopItem);
                    CardView cardView = vv.findViewById(R.id.cardView);
                    // ItemClickListener receives the row, its position and a kind code: 1 for mail
                    // here, 2 for fortune-telling, 3 for telephone, and 4 for message threads in
                    // mode 1.
                    cardView.setOnClickListener(new ItemClickListener(this, mailHistory, i, 1));
                    // The stub is set before ImageLoader.load is asked for the thumbnail, which
                    // clears any avatar a recycled row still showed.
                    tellerImageView.setImageBitmap(stubBitmap);
                    ImageLoader.load(getContext(), mailHistory.getTeller().getAvatarThumbUrl(), tellerImageView, false);

                    // Super-top takes precedence over new-face: a teller flagged as both shows
                    // only the super-top mark, and with neither flag both marks are hidden. The
                    // same rule repeats in every branch and mode.
                    if (mailHistory.getTeller().isSuperTop()) {
                        superTop.setVisibility(View.VISIBLE);
                        faceImageView.setVisibility(View.GONE);
                    } else if (mailHistory.getTeller().isNewFace()) {
                        faceImageView.setVisibility(View.VISIBLE);
                        superTop.setVisibility(View.GONE);
                    } else {
                        superTop.setVisibility(View.GONE);
                        faceImageView.setVisibility(View.GONE);
                    }

                    // Each branch shows the type icon and sets its own resource, so a recycled row
                    // of a matched kind shows its own icon and not the previous kind's.
                    mHistoryTypeView.setVisibility(View.VISIBLE);
                    mHistoryTypeView.setImageResource(2131231276);
                    tvTellerName.setText(mailHistory.getTeller().getName());
                    tvLastMessage.setText(mailHistory.getLastMailMessageSummary());
                    tvDate.setText(m3_2.k(mailHistory.getSubmittedDate()));
                    iconGift.setVisibility(mailHistory.hasGift() ? View.VISIBLE : View.GONE);
                    // The mark shows only when a review can be written and the mail is not
                    // blocked; a writable but blocked mail keeps it hidden. Its text is set even
                    // when hidden, because the telephone branch writes different text into the
                    // same view.
                    reviewMark.setVisibility(mailHistory.isReviewWritable() && !mailHistory.isBlocked() ? View.VISIBLE : View.GONE);
                    reviewMark.setText("\u2605\u672a\u8a55\u4fa1");
                    // Only mail rows can show the clip icon, driven by whether a message has an
                    // image attachment; the other kinds rely on the reset above.
                    icClip.setVisibility(mailHistory.hasMailMessageImageAttachment() ? View.VISIBLE : View.GONE);

                } else if (h instanceof FortuneTellingHistoryShort) {
                    FortuneTellingHistoryShort tellingHistory = (FortuneTellingHistoryShort) h;
                    CircleImageView tellerImageView = vv.findViewById(R.id.ivFortuneTellerAvaterThumb);
                    ImageView faceImageView = vv.findViewById(R.id.newFaceImageView);
                    ImageView mHistoryTypeView = vv.findViewById(R.id.ivHistoryTypeList);
                    TextView tvTellerName = vv.findViewById(R.id.tvTellerName);
                    TextView tvLastMessage = vv.findViewById(R.id.tvLastMessage);
                    TextView tvDate = vv.findViewById(R.id.tvDate);
                    ImageView superTop = vv.findViewById(R.id.ivSuperTopItem);
                    CardView cardView = vv.findViewById(R.id.cardView);
                    cardView.setOnClickListener(new ItemClickListener(this, tellingHistory, i, 2));
                    tellerImageView.setImageBitmap(stubBitmap);
                    ImageLoader.load(getContext(), tellingHistory.getTellerShort().getAvatarThumbUrl(), tellerImageView, false);

                    if (tellingHistory.getTellerShort().isSuperTop()) {
                        superTop.setVisibility(View.VISIBLE);
                        faceImageView.setVisibility(View.GONE);
                    } else if (tellingHistory.getTellerShort().isNewFace()) {
                        faceImageView.setVisibility(View.VISIBLE);
                        superTop.setVisibility(View.GONE);
                    } else {
                        superTop.setVisibility(View.GONE);
                        faceImageView.setVisibility(View.GONE);
                    }

                    mHistoryTypeView.setVisibility(View.VISIBLE);
                    mHistoryTypeView.setImageResource(2131231190);
                    tvTellerName.setText(tellingHistory.getTellerShort().getName());
                    tvLastMessage.setText(tellingHistory.getLastMessageBody());
                    tvDate.setText(m3_2.k(tellingHistory.getFinishedDate()));
                    iconGift.setVisibility(tellingHistory.hasGift() ? View.VISIBLE : View.GONE);

                } else if (h instanceof TelephoneHistoryShort) {
                    TelephoneHistoryShort telephoneHistory = (TelephoneHistoryShort) h;
                    ImageView tellerImageView = vv.findViewById(R.id.ivFortuneTellerAvaterThumb);
                    ImageView faceImageView = vv.findViewById(R.id.newFaceImageView);
                    ImageView mHistoryTypeView = vv.findViewById(R.id.ivHistoryTypeList);
                    TextView tvTellerName = vv.findViewById(R.id.tvTellerName);
                    TextView tvLastMessage = vv.findViewById(R.id.tvLastMessage);
                    TextView tvDate = vv.findViewById(R.id.tvDate);
                    ImageView superTop = vv.findViewById(R.id.ivSuperTopItem);
                    CardView cardView = vv.findViewById(R.id.cardView);
                    cardView.setOnClickListener(new ItemClickListener(this, telephoneHistory, i, 3));
                    tellerImageView.setImageBitmap(stubBitmap);
                    ImageLoader.load(getContext(), telephoneHistory.getTellerShort().getAvatarThumbUrl(), tellerImageView, false);

                    if (telephoneHistory.getTellerShort().isSuperTop()) {
                        superTop.setVisibility(View.VISIBLE);
                        faceImageView.setVisibility(View.GONE);
                    } else if (telephoneHistory.getTellerShort().isNewFace()) {
                        faceImageView.setVisibility(View.VISIBLE);
                        superTop.setVisibility(View.GONE);
                    } else {
                        superTop.setVisibility(View.GONE);
                        faceImageView.setVisibility(View.GONE);
                    }

                    mHistoryTypeView.setVisibility(View.VISIBLE);
                    mHistoryTypeView.setImageResource(2131231311);
                    tvTellerName.setText(telephoneHistory.getTellerShort().getName());
                    // On a telephone row the message line shows the formatted call duration
                    // instead of message text.
                    tvLastMessage.setText(telephoneHistory.formatDialCallDuration());
                    tvDate.setText(m3_2.k(telephoneHistory.getFinishedDate()));
                    iconGift.setVisibility(telephoneHistory.isHasGift() ? View.VISIBLE : View.GONE);
                    // Telephone rows reuse the review mark view to flag that a memo exists, with
                    // their own text.
                    reviewMark.setVisibility(telephoneHistory.isHasMemo() ? View.VISIBLE : View.GONE);
                    reviewMark.setText("\u30e1\u30e2\u5165\u529b\u6e08");
                }
                return vv;
            }

            // Mode 1 rows are DirectMessageThread objects from getItem; v holds the Point filled
            // in by the constructor, which the width cap below casts.
            case 1: {

                if (view == null) {
                    LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    rowView = vi.inflate(layout, null);
                } else {
                    rowView = view;
                }

                DirectMessageThread thread = (DirectMessageThread) this.getItem(i);

                CircleImageView iconView = rowView.findViewById(R.id.ivFortuneTellerAvaterThumb);
                ImageView newFaceImageView = rowView.findViewById(R.id.newFaceImageView);

                TextView nameTextView = rowView.findViewById(R.id.tvTellerName);
                TextView messageTextView = rowView.findViewById(R.id.tvMessage);
                TextView createdTextView = rowView.findViewById(R.id.tvCreated);

                CardView mCardView = rowView.findViewById(R.id.cardView);

                ImageView mUnreadBadge = rowView.findViewById(R.id.ivUnreadBadge);
                ImageView superTop = rowView.findViewById(R.id.ivSuperTopItem);

                // 201 dp converted to pixels for the current density and truncated to int.
                // Example: at a density of 3.0 this is 603 px, so on a 1080 px wide display the
                // name may use up to 477 px.
                int padding = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        201,
                        getContext().getResources().getDisplayMetrics()
                );

                nameTextView.setMaxWidth(((Point) v).x - padding);

                iconView.setImageBitmap(stubBitmap);
                ImageLoader.load(getContext(), thread.getAvatarThumbUrl(), iconView, false);
                if (thread.isTellerSuperTop()) {
                    superTop.setVisibility(View.VISIBLE);
                    newFaceImageView.setVisibility(View.GONE);
                } else if (thread.isTellerNewFace()) {
                    newFaceImageView.setVisibility(View.VISIBLE);
                    superTop.setVisibility(View.GONE);
                } else {
                    superTop.setVisibility(View.GONE);
                    newFaceImageView.setVisibility(View.GONE);
                }
                nameTextView.setText(thread.getName());
                messageTextView.setText(thread.getMessage());
                createdTextView.setText(m3_2.l(thread.getCreatedDate()));

                mCardView.setOnClickListener(new ItemClickListener(this, thread, i, 4));
                // Thread rows also get a long-click listener built with this adapter and the
                // position; the other modes here set none.
                mCardView.setOnLongClickListener(new MessageDeleteLongClickListener(this, i));

                // The unread badge follows thread.isUnread(); in the last news mode it is always
                // hidden.
                mUnreadBadge.setVisibility(thread.isUnread() ? View.VISIBLE : View.GONE);

                return rowView;
            }
            // Mode 2 takes its row from items, not getItem, so items must hold at least as many
            // entries as the adapter reports, or get(i) throws IndexOutOfBoundsException.
            case 2: {

                if (view == null) {
                    LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    rowView = vi.inflate(layout, null);
                } else {
                    rowView = view;
                }

                UserNewsFromTellerShort userNews = ((ArrayList<UserNewsFromTellerShort>) items).get(i);

                CircleImageView tellerIconView = rowView.findViewById(R.id.ivFortuneTellerAvaterThumb);
                ImageView newFaceImageView = rowView.findViewById(R.id.newFaceImageView);

                TextView nameTextView = rowView.findViewById(R.id.tvTellerName);

                TextView contentTextView = rowView.findViewById(R.id.tvContent);

                CardView cardView = rowView.findViewById(R.id.cardView);
                TextView createdTextView = rowView.findViewById(R.id.tvCreated);

                ImageView superTop = rowView.findViewById(R.id.ivSuperTopItem);

                tellerIconView.setImageBitmap(stubBitmap);
                ImageLoader.load(getContext(), userNews.getTeller().getAvatarThumbUrl(), tellerIconView, false);
                if (userNews.getTeller().isSuperTop()) {
                    superTop.setVisibility(View.VISIBLE);
                    newFaceImageView.setVisibility(View.GONE);
                } else if (userNews.getTeller().isNewFace()) {
                    newFaceImageView.setVisibility(View.VISIBLE);
                    superTop.setVisibility(View.GONE);
                } else {
                    superTop.setVisibility(View.GONE);
                    newFaceImageView.setVisibility(View.GONE);
                }
                nameTextView.setText(userNews.getTeller().getName());
                contentTextView.setText(userNews.getContent());
                createdTextView.setText(m3_2.l(userNews.getCreatedDate()));

                // Taps go to TapActionListener with code 6 and the news entry; the last mode uses
                // code 7 with its own entry type.
                cardView.setOnClickListener(new TapActionListener(6, this, userNews));
                return rowView;
            }
            default: {
                if (view == null) {
                    LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    rowView = vi.inflate(layout, null);
                } else {
                    rowView = view;
                }

                // Like mode 2, this reads items by position; the rows here are NewsFromTeller.
                NewsFromTeller tellerNews = ((ArrayList<NewsFromTeller>) items).get(i);

                CircleImageView tellerIconView = rowView.findViewById(R.id.ivFortuneTellerAvaterThumb);
                ImageView newFaceImageView = rowView.findViewById(R.id.newFaceImageView);

                TextView nameTextView = rowView.findViewById(R.id.tvTellerName);
                TextView messageTextView = rowView.findViewById(R.id.tvMessage);
                TextView createdTextView = rowView.findViewById(R.id.tvCreated);

                CardView cardView = rowView.findViewById(R.id.cardView);

                ImageView mUnreadBadge = rowView.findViewById(R.id.ivUnreadBadge);
                ImageView superTop = rowView.findViewById(R.id.ivSuperTopItem);

                tellerIconView.setImageBitmap(stubBitmap);
                ImageLoader.load(getContext(), tellerNews.getAvatarThumbUrl(), tellerIconView, false);

                if (tellerNews.isTellerSuperTop()) {
                    superTop.setVisibility(View.VISIBLE);
                    newFaceImageView.setVisibility(View.GONE);
                } else if (tellerNews.getTellerIsNewFace()) {
                    newFaceImageView.setVisibility(View.VISIBLE);
                    superTop.setVisibility(View.GONE);
                } else {
                    superTop.setVisibility(View.GONE);
                    newFaceImageView.setVisibility(View.GONE);
                }

                nameTextView.setText(tellerNews.getName());
                messageTextView.setText(tellerNews.getMessage());
                createdTextView.setText(m3_2.l(tellerNews.getCreatedDate()));

                cardView.setOnClickListener(new TapActionListener(7, this, tellerNews));

                // The layout has an unread badge, but these news rows keep it hidden whatever the
                // entry holds.
                mUnreadBadge.setVisibility(View.GONE);

                return rowView;
            }
        }
    }


}

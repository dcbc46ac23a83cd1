/*
 * Binds fortune tellers into a recommendation list whose position 0 is a header and whose other
 * positions are teller cards. getItemViewType returns 1 for position 0 and 2 for the rest.
 * onCreateViewHolder turns type 1 into a SimpleViewHolder over the header layout and other types
 * into a PreviewViewHolder. onBindViewHolder leaves the header untouched and fills each card from
 * getItem(position). The item count is the list size and cards read the element at their own
 * position, so the list's first element sits in the header slot and is never drawn as a card.
 */
package app.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.teller.SimpleViewHolder;
import app.ui.teller.PreviewViewHolder;
import app.ui.tap.TapActionListener;
import app.util.ImageLoader;
import jp.veltador.dallaren.DispatchingClickListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;

public final class ChatRecommendAdapter extends BaseListAdapter {
    public final LayoutInflater inflater;

    /**
     * Constructor
     * @param context  Context
     */
    public ChatRecommendAdapter(@NonNull final Context context, final ArrayList<FortuneTellerShort> foo) {
        super(foo);

        // Built once from the constructor's context and reused by every onCreateViewHolder call.
        this.inflater = LayoutInflater.from(context);
    }



    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // view type 1 is the header row
        if (holder.getItemViewType() != 1) {
            // Every non-header holder comes from the PreviewViewHolder branches of
            // onCreateViewHolder, so the cast holds.
            final PreviewViewHolder preview = (PreviewViewHolder) holder;

            final FortuneTellerShort item = (FortuneTellerShort) getItem(position);

            // New listeners are made on every bind, so a recycled card always reports the teller
            // now at this position.
            final TapActionListener cardClick = new TapActionListener(10, preview, item);
            preview.cardView.setOnClickListener(cardClick);

            final DispatchingClickListener chatStart = new DispatchingClickListener(7, preview, item);
            preview.previewButton.setOnClickListener(chatStart);

            final double avgReviewScore = item.getAverageReviewScore();
            final long totalReviewCount = item.getTotalCasesCount();

            // Uses the default locale, so a score of 4.26 shows as "4.3" with that locale's
            // decimal mark.
            final String avgReviewScoreStr = String.format("%.1f", avgReviewScore);
            preview.averageReviewText.setText(avgReviewScoreStr);
            // A count of 120 shows as "120件".
            final String totalCaseCountStr = String.format("%d件", totalReviewCount);
            preview.totalReviewText.setText(totalCaseCountStr);

            // Price precedence is chat disabled ("-pt"), then the new-teller price, then the
            // regular price, then "-pt" when neither price exists.
            if(item.isChatDisabled()) {
                preview.pointText.setText("-pt");
            } else {

                FortuneTellerShort.NewTellerRequiredPoint newReqPoint;
                // The && short-circuits, so getNewTellerRequiredPoint is called only when
                // hasNewTellerRequiredPoint is true. An amount of -1 falls through to the regular
                // price. An amount of 80 shows "1文字 80pt".
                if(item.hasNewTellerRequiredPoint() && ((newReqPoint = item.getNewTellerRequiredPoint()).getAmount()) != -1) {
                    final int newRequiredPoint = newReqPoint.getAmount();
                    final String stPoint = String.format("1文字 %dpt", newRequiredPoint);
                    preview.pointText.setText(stPoint);
                } else {
                    final FortuneTellerShort.TellerRequiredPoint point = item.getTellerRequiredPoint();
                    // With no regular price either, pointText shows "-pt".
                    if (point != null) {
                        final int requiredPoint = point.getAmount();
                        final String stPoint = String.format("1文字 %dpt", requiredPoint);
                        preview.pointText.setText(stPoint);
                    } else {
                        preview.pointText.setText("-pt");
                    }
                }
            }

            final String avatarUrl = item.getMainAvatarFileUrl();

            // Clears the recycled card's old avatar first, so nothing stale shows while the image
            // loads or when the URL is null or empty.
            preview.coverImage.setImageBitmap(null);
            if (avatarUrl != null && avatarUrl.length() != 0) {
                final ImageView imageView = preview.coverImage;
                ImageLoader.load(preview.context, avatarUrl, imageView, false);
            }

            final ArrayList<FortuneTellerShort.FortuneTellingPoint> tellingEmphasizePoints= item.getTellingEmphasizePoints();
            // Chips appear only for one to three points. A null list, an empty list or four or
            // more points hide the whole chip row.
            if (tellingEmphasizePoints != null && !tellingEmphasizePoints.isEmpty() && tellingEmphasizePoints.size() <= 3) {

                // A recycled holder still holds the previous teller's chips, so they are removed
                // before new ones are added.
                preview.emphasizeInfoLayout.removeAllViews();
                preview.emphasizeInfoLayout.setVisibility(View.VISIBLE);

                for (@SuppressWarnings("rawtypes") FortuneTellerShort.FortuneTellingPoint point : tellingEmphasizePoints) {
                    // Each chip is freshly inflated without attaching and added at the end of the
                    // loop, so it starts from the layout's defaults and carries no state from
                    // other chips.
                    final View item_emphasize = LayoutInflater.from(preview.context).inflate(R.layout.item_emphasize_info_chat_recommend, preview.emphasizeInfoLayout, false);

                    final LinearLayout emphasizeLinearLayout = item_emphasize.findViewById(R.id.llCover);
                    final TextView emphasizeView = item_emphasize.findViewById(R.id.tvEmphasizeInfo);
                    final ImageView icBeginner = item_emphasize.findViewById(R.id.icBeginner);
                    // Method chips get gray styling and style chips get red styling. Any other
                    // type is still added, but with the chip layout's default text and background.
                    if (point.getType().equals("fortune_telling_method")) {
                        emphasizeView.setText(point.getName());
                        emphasizeView.setTextColor(preview.context.getResources().getColor(R.color.text_extra_method_recommend_chat));
                        emphasizeLinearLayout.setBackgroundResource(R.drawable.background_gray_rounded_rect);
                    } else if (point.getType().equals("fortune_telling_style")) {
                        // Only the style with uid 110000 shows the beginner icon, and other style
                        // chips hide it. Method chips leave the icon at the layout's default
                        // visibility.
                        if (point.getUid() == 110000) {
                            icBeginner.setVisibility(View.VISIBLE);
                            icBeginner.setImageResource(R.drawable.ic_welcome_beginners);
                        } else {
                            icBeginner.setVisibility(View.GONE);
                        }
                        emphasizeView.setText(point.getName());
                        emphasizeView.setTextColor(preview.context.getResources().getColor(R.color.text_extra_style_recommend_chat));
                        emphasizeLinearLayout.setBackgroundResource(R.drawable.background_less_red_rounded_rect);
                    }

                    preview.emphasizeInfoLayout.addView(item_emphasize);

                }
            } else {
                preview.emphasizeInfoLayout.setVisibility(View.GONE);
            }

            // The adapter's current clickListener is copied on every bind, so a listener set after
            // creation reaches a row when that row is rebound.
            preview.dataHolder = this.clickListener;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 1) and every other position is a card (type 2).
        if (position != 0) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        View mainView;
        // The header layout is inflated first and returned for type 1. Type 2 and any other value
        // inflate the card layout in its place.
        mainView = this.inflater.inflate(R.layout.item_header_chat_recommend, parent, false);
        switch (viewType) {
            case 1 :

                return new SimpleViewHolder(mainView);
            case 2 :

                mainView = this.inflater.inflate(R.layout.item_fortune_tellers_chat_recommend_list, parent, false);
                return new PreviewViewHolder(mainView);
            default:
                mainView = this.inflater.inflate(R.layout.item_fortune_tellers_chat_recommend_list, parent, false);
                return new PreviewViewHolder(mainView);
        }


    }

}

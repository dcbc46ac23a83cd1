/*
 * Row holder for one fortune teller in chat, telephone or mail mode, chosen by the telephone and
 * mail flags that subclasses set. bind fills the row from a teller summary each time it is shown
 * and sets each view's visibility on every path, so a recycled row does not keep the previous
 * teller's state. The mode decides which price, status text, status background and point-back
 * campaign apply; with both flags false the row is in chat mode. The avatar shows a shared
 * placeholder bitmap until the image loader replaces it.
 */
package app.ui.teller;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.tap.TapActionListener;
import app.util.ImageLoader;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.TellerPointbackCampaign;
import jp.veltador.dallaren.view.CircleImageView;

public class TellerViewHolder extends BaseViewHolder {

    /**
     * Static, so one bitmap is shared by every teller row; it is shown before each avatar loads.
     */
    public static Bitmap placeholderBitmap;

    public final View rootView;
    public final Context context;
    public final CircleImageView thumbnail;
    public final ImageView rewardImage;
    public final ImageView newFaceImage;
    public final ImageView pointBackImage;
    public final ImageView campaignRibbonImage;
    public final ImageView voiceIcon;
    public final TextView nameText;
    public final TextView rankingText;
    public final TextView pointText;
    public final CardView cardView;
    public final TextView standByDayText;
    public final TextView reviewAverageText;
    public final TextView reviewTotalText;
    public final TextView rewardTitleText;
    public final TextView rewardText;
    public final LinearLayout nameLayout;
    public final LinearLayout statusLayout;
    public final ImageView superTopImage;
    public final ImageView superTopItemImage;

    /**
     * Price and status text check telephone before mail, while the badge background checks mail
     * first, so if both flags were true the two parts would follow different modes.
     */
    public boolean telephone = false;
    public boolean mail = false;

    public TellerViewHolder(View root) {
        super(root);
        rootView = root;
        context = rootView.getContext();
        thumbnail = root.findViewById(R.id.thumbnailImageView);
        rewardImage = root.findViewById(R.id.rewardImageView);
        newFaceImage = root.findViewById(R.id.newFaceImageView);
        pointBackImage = root.findViewById(R.id.pointBackImageView);
        campaignRibbonImage = root.findViewById(R.id.campaignRibbonImageView);
        voiceIcon = root.findViewById(R.id.icVoice);
        nameText = root.findViewById(R.id.nameTextView);
        rankingText = root.findViewById(R.id.rankingTextView);
        pointText = root.findViewById(R.id.pointTextView);
        cardView = root.findViewById(R.id.cardView);
        standByDayText = root.findViewById(R.id.tvStandByDayText);
        reviewAverageText = root.findViewById(R.id.tvReviewAverage);
        reviewTotalText = root.findViewById(R.id.tvReviewTotal);
        rewardTitleText = root.findViewById(R.id.rewardTitle);
        rewardText = root.findViewById(R.id.rewardText);
        nameLayout = root.findViewById(R.id.nameLayout);
        statusLayout = root.findViewById(R.id.statusLayout);
        superTopImage = root.findViewById(R.id.ivSuperTop);
        superTopItemImage = root.findViewById(R.id.ivSuperTopItem);
    }

    public final void bind(final FortuneTellerShort fts, final boolean enableRanking) {

        if (enableRanking) {
            // The super-top badge replaces the rank only in chat mode; in telephone or mail mode a
            // super-top teller falls through to the numeric rank.
            if (fts.isSuperTop() && !telephone && !mail) {
                rankingText.setVisibility(View.GONE);
                superTopImage.setVisibility(View.VISIBLE);
            } else {
                int ranking = fts.getRankingNumber();
                // Ranks 1 to 3 get white text on gold, silver or bronze, so rank 2 shows "2" in
                // white on silver; any higher rank gets black text in a bordered box. A rank of
                // zero or less hides both labels.
                if (ranking > 0) {
                    superTopImage.setVisibility(View.GONE);
                    rankingText.setVisibility(View.VISIBLE);

                    rankingText.setText(String.valueOf(ranking));

                    if (ranking == 1) {
                        rankingText.setTextColor(context.getResources().getColor(R.color.text_white));
                        rankingText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_rect_gold));
                    } else if (ranking == 2) {
                        rankingText.setTextColor(context.getResources().getColor(R.color.text_white));
                        rankingText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_rect_silver));
                    } else if (ranking == 3) {
                        rankingText.setTextColor(context.getResources().getColor(R.color.text_white));
                        rankingText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_rect_bronze));
                    } else {
                        rankingText.setTextColor(context.getResources().getColor(R.color.text_black));
                        rankingText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_boader_rect_black));

                    }
                } else {
                    rankingText.setVisibility(View.GONE);
                    superTopImage.setVisibility(View.GONE);
                }
            }

        } else {
            rankingText.setVisibility(View.GONE);
            superTopImage.setVisibility(View.GONE);
        }

        String name = fts.getName();
        nameText.setText(name);

        // A new listener is made on each bind, so a recycled card acts on the teller it now shows.
        cardView.setOnClickListener(new TapActionListener(11, this, fts));

        // Super top takes priority over new face: a teller with both flags shows only the
        // super-top item.
        if (fts.isSuperTop()) {
            superTopItemImage.setVisibility(View.VISIBLE);
            newFaceImage.setVisibility(View.GONE);
        } else {
            if (fts.isNewFace()) {
                newFaceImage.setVisibility(View.VISIBLE);
                superTopItemImage.setVisibility(View.GONE);
            } else {
                superTopItemImage.setVisibility(View.GONE);
                newFaceImage.setVisibility(View.GONE);
            }
        }

        TellerPointbackCampaign tellerPointbackCampaign = fts.getTellerPointbackCampaign();
        // Mail mode checks the fortune-telling campaign, the same as chat; only telephone mode
        // uses the telephone campaign.
        if (tellerPointbackCampaign != null) {
            if (telephone) {
                pointBackImage.setVisibility(tellerPointbackCampaign.isTelephoneCampaign() ? View.VISIBLE : View.GONE);
            } else {
                pointBackImage.setVisibility(tellerPointbackCampaign.isFortuneTellingCampaign() ? View.VISIBLE : View.GONE);
            }
        } else {
            pointBackImage.setVisibility(View.GONE);
        }

        double average = fts.getAverageReviewScore();
        long review_total = fts.getTotalCasesCount();
        // Uses one decimal place in the default locale, so an average of 3.46 shows as 3.5; the
        // total gets the 件 counter suffix, so 12 shows as 12件.
        String averageString = String.format("%.1f", average);
        reviewAverageText.setText(averageString);
        String totalString = String.format("%d件", review_total);
        reviewTotalText.setText(totalString);
        // Each mode follows the same price order: the new-teller price if present and its amount
        // is not -1, otherwise the regular required point, otherwise an empty label.
        if (telephone) {
            if ((fts.hasNewTellerRequiredPoint()) && (fts.getNewTellerRequiredPoint().getAmountTelPerMinute() != -1)) {
                String pointString = String.format(context.getString(R.string.teller_telephone_points_required), fts.getNewTellerRequiredPoint().getAmountTelPerMinute());
                pointText.setText(pointString);
            } else {
                FortuneTellerShort.TellerRequiredPoint tellerRequiredPoint = fts.getTellerRequiredPoint();
                if (tellerRequiredPoint != null) {
                    String pointString = String.format(context.getString(R.string.teller_telephone_points_required), tellerRequiredPoint.getAmountTelPerMinute());
                    pointText.setText(pointString);
                } else {
                    pointText.setText("");
                }
            }

        } else if (mail) {
            if ((fts.hasNewTellerRequiredPoint()) && (fts.getNewTellerRequiredPoint().getAmountMail() != -1)) {
                String pointString = String.format(context.getString(R.string.teller_mail_points_required), fts.getNewTellerRequiredPoint().getAmountMail());
                pointText.setText(pointString);
            } else {
                FortuneTellerShort.TellerRequiredPoint tellerRequiredPoint = fts.getTellerRequiredPoint();
                if (tellerRequiredPoint != null) {
                    String pointString = String.format(context.getString(R.string.teller_mail_points_required), tellerRequiredPoint.getAmountMail());
                    pointText.setText(pointString);
                } else {
                    pointText.setText("");
                }
            }
        } else {
            // In chat mode, a teller with chat disabled shows the not-set text and skips both
            // price checks.
            if (fts.isChatDisabled()) {
                pointText.setText(context.getString(R.string.teller_not_setting_point_required));
            } else {
                if ((fts.hasNewTellerRequiredPoint()) && (fts.getNewTellerRequiredPoint().getAmount() != -1)) {
                    String pointString = String.format(context.getString(R.string.teller_points_required), fts.getNewTellerRequiredPoint().getAmount());
                    pointText.setText(pointString);
                } else {
                    FortuneTellerShort.TellerRequiredPoint tellerRequiredPoint = fts.getTellerRequiredPoint();
                    if (tellerRequiredPoint != null) {
                        String pointString = String.format(context.getString(R.string.teller_points_required), tellerRequiredPoint.getAmount());
                        pointText.setText(pointString);
                    } else {
                        pointText.setText("");
                    }
                }
            }
        }


        // The status text is picked by mode; the offline branch below may replace it with the
        // schedule.
        String statusText;
        if (telephone) {
            statusText = fts.getTelStatusText();
        } else if (mail) {
            statusText = fts.getMailStatusText();
        } else {
            statusText = fts.getStatusText();
        }

        int backgroundRes;
        // Mail mode colours the badge only by whether mail is active and ignores online state, so
        // the schedule replacement applies only in chat and telephone modes.
        if (mail) {
            if (!fts.isMailActive()) {
                backgroundRes = R.drawable.shape_teller_state_paused_background;
            } else {
                backgroundRes = R.drawable.shape_teller_state_active_background;
            }
        } else if (!fts.isOnline()) {
            // An offline teller shows the next standby schedule when one is set
            String nextStandByDay = fts.getScheduleText();
            // getScheduleText must not return null here; an empty string means no schedule is set,
            // which gives the offline background with the normal status text.
            if (!nextStandByDay.isEmpty()) {
                statusText = nextStandByDay;
                backgroundRes = R.drawable.shape_next_standby_day_background;
            } else {
                backgroundRes = R.drawable.shape_teller_state_offline_background;
            }
        } else {
            // An online teller gets the active background if the mode's service is on and the
            // paused one otherwise; chat checks availability rather than an active flag.
            if (telephone) {
                if (!fts.isTelActive()) {
                    backgroundRes = R.drawable.shape_teller_state_paused_background;
                } else {
                    backgroundRes = R.drawable.shape_teller_state_active_background;
                }
            } else {
                if (!fts.isChatAvailable()) {
                    backgroundRes = R.drawable.shape_teller_state_paused_background;
                } else {
                    backgroundRes = R.drawable.shape_teller_state_active_background;
                }
            }
        }

        standByDayText.setBackgroundResource(backgroundRes);
        standByDayText.setText(statusText);
        standByDayText.setVisibility(View.VISIBLE);

        thumbnail.setVisibility(View.VISIBLE);

        // Reward views are hidden on every bind, and nothing in this class shows them.
        rewardImage.setVisibility(View.GONE);
        rewardTitleText.setVisibility(View.GONE);
        rewardText.setVisibility(View.GONE);

        // Setting the placeholder first stops a recycled row from showing the last teller's avatar
        // while the new one loads.
        thumbnail.setImageBitmap(placeholderBitmap);
        ImageLoader.loadImage(context, fts.getAvatarUrl(), thumbnail, false);

        nameLayout.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        // The campaign ribbon depends only on a new-teller price being present, even when its
        // amount is -1 and the regular price is shown.
        int visibility = fts.hasNewTellerRequiredPoint() ? View.VISIBLE : View.GONE;
        campaignRibbonImage.setVisibility(visibility);
        // getVoiceUrl must not return null; an empty string hides the voice icon.
        visibility = fts.getVoiceUrl().isEmpty() ? View.GONE : View.VISIBLE;
        voiceIcon.setVisibility(visibility);
    }

}

/*
 * Shows a clickable mission banner made of an icon and a message, inflated from a layout into this
 * FrameLayout. The constructor takes the first icon and text from XML attributes. Every later text
 * change goes through applyText, which colours two fixed marker phrases when both are present.
 * setState swaps the icon and message for each banner state, preferring remotely configured text
 * and falling back to local string resources. iconResId and contentText are kept equal to what is
 * currently shown.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.AppHelpers;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.ThemeAttributeIds;

public class MissionBanner extends FrameLayout {
    public final Context context;
    public ImageView leftIcon;
    public TextView missionContent;
    public RelativeLayout bannerFrame;
    public int iconResId;
    public String contentText;
    public String topScreenType = "";

    public MissionBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        BannerState state = BannerState.NORMAL;

        // Entry 0 of the styled array is the icon resource, with star_red as the default when it
        // is unset, and entry 1 is the optional text. recycle must come after both reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttributeIds.secondaryAttrs);
        iconResId = typedArray.getResourceId(0, R.drawable.star_red);
        contentText = typedArray.getString(1);
        typedArray.recycle();

        // The views are looked up only after custom_view_mission_banner is inflated into this
        // view, because findViewById searches the inflated children.
        View.inflate(context, R.layout.custom_view_mission_banner, this);
        leftIcon = (ImageView) findViewById(R.id.leftIcon);
        missionContent = (TextView) findViewById(R.id.missionContentTv);
        bannerFrame = (RelativeLayout) findViewById(R.id.missionBannerFrame);

        // Apply values
        leftIcon.setImageResource(iconResId);
        // applyText calls indexOf on its argument, so a missing text attribute becomes an empty
        // string first, and the banner then shows nothing.
        applyText(contentText != null ? contentText : "");
        bannerFrame.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 24));
    }

    /**
     * Stores the text and shows it. A SpannableString is built only when both marker phrases
     * occur, with one fixed colour over the first occurrence of each phrase and later occurrences
     * left plain. For example, with the nine-character first phrase at index 0 and the
     * two-character second phrase at index 12, the spans cover 0 to 9 and 12 to 14. text must not
     * be null.
     */
    public final void applyText(String text) {
        this.contentText = text;

        int startIndexAchievement = text.indexOf("達成したミッション");
        // These indices are computed before the contains check, so a missing phrase gives -1 here.
        // The values are used only inside the branch where both phrases exist.
        int endIndexAchievement = text.indexOf("達成したミッション") + "達成したミッション".length();

        int startIndexPremium = text.indexOf("報酬");
        int endIndexPremium = text.indexOf("報酬") + "報酬".length();

        if (text.contains("達成したミッション") && text.contains("報酬")) {
            SpannableString spannableString = new SpannableString(text);

            ForegroundColorSpan foregroundColorSpanAchievement = new ForegroundColorSpan(Color.parseColor("#27B8B8"));
            spannableString.setSpan(foregroundColorSpanAchievement, startIndexAchievement, endIndexAchievement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpanPremium = new ForegroundColorSpan(Color.parseColor("#7F5BA3"));
            spannableString.setSpan(foregroundColorSpanPremium, startIndexPremium, endIndexPremium, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            missionContent.setText(spannableString);
        } else {
            missionContent.setText(text);
        }
    }

    /**
     * NORMAL and SECOND_CHAT show the star_red icon with text from their own remote config key.
     * Any other state shows star_red_checked with a fixed local string. iconResId is set together
     * with the ImageView so that the field matches the icon.
     */
    public final void setState(@NonNull BannerState state) {
        BannerState normalState = BannerState.NORMAL;
        Context context = this.context;

        if (state == normalState) {
            iconResId = R.drawable.star_red;
            leftIcon.setImageResource(R.drawable.star_red);

            String remoteString = AppHelpers.getRemoteString("remote_config_misson_link_txt");
            // An empty remote value falls back to the bundled string. A non-empty value has each
            // literal backslash-n pair turned into a real line break, so escaped breaks in the
            // remote text display as new lines.
            if (remoteString.isEmpty()) {
                remoteString = context.getString(R.string.mission_banner_init);
            } else {
                remoteString = remoteString.replace("\\n", "\n");
            }

            applyText(remoteString);
        } else if (state == BannerState.SECOND_CHAT) {
            iconResId = R.drawable.star_red;
            leftIcon.setImageResource(R.drawable.star_red);

            String remoteString = AppHelpers.getRemoteString("remote_config_mission_link_second_chat");
            if (remoteString.isEmpty()) {
                remoteString = context.getString(R.string.mission_banner_second_chat);
            } else {
                remoteString = remoteString.replace("\\n", "\n");
            }

            applyText(remoteString);
        } else {
            iconResId = R.drawable.star_red_checked;
            leftIcon.setImageResource(R.drawable.star_red_checked);

            // The done message never reads remote config.
            applyText(context.getString(R.string.mission_banner_done_raw));
        }
    }

    public String getTopScreenType() {
        return topScreenType;
    }

    public void setTopScreenType(String topScreenType) {
        this.topScreenType = topScreenType;
    }
}

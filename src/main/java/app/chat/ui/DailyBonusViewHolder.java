/*
 * Caches the label, icon and animation views of one daily bonus row and chooses the day's icon.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import jp.veltador.dallaren.R;

public final class DailyBonusViewHolder extends RecyclerView.ViewHolder {

    public final TextView loginDayText;
    public final ImageView pointImage;
    /**
     * DailyBonusAdapter makes this visible only on the current day's row and hides it on every
     * other row.
     */
    public final LottieAnimationView animationView;

    public DailyBonusViewHolder(@NonNull View itemView) {
        super(itemView);
        this.loginDayText = itemView.findViewById(R.id.loginDayTv);
        this.pointImage = itemView.findViewById(R.id.pointIv);
        this.animationView = itemView.findViewById(R.id.animationTargetView);
    }

    /**
     * Chooses from four drawables. Day 5 gets the p15 set and every other day the p10 set, each in
     * its done form when isActive is true and its off form otherwise. For example, inactive day 3
     * gets p10_circle_s_off.
     */
    public void setDayIcon(int day, boolean isActive) {

        if (day != 5) {
            if (isActive) {
                pointImage.setImageResource(R.drawable.p10_circle_s_done);
            } else {
                pointImage.setImageResource(R.drawable.p10_circle_s_off);
            }
        } else {
            if (isActive) {
                pointImage.setImageResource(R.drawable.p15_circle_s_done);
            } else {
                pointImage.setImageResource(R.drawable.p15_circle_s_off);
            }
        }
    }
}

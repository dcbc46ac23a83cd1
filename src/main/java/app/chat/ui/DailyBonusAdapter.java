/*
 * Shows one row per LoginBonus, numbered DAY1, DAY2 and so on from the list index. Each bind
 * styles the label and resets the icon to its inactive form. The current day then gets the "on"
 * icon with its animation visible. Every other day hides the animation and gets a done or off
 * icon, depending on isActiveDay. Day 5 uses the p15 drawables and every other day the p10 ones.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.LoginBonus;

public final class DailyBonusAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, so that list is the one shown, and
     * changes to it need a notify call on this adapter.
     */
    public ArrayList<LoginBonus> bonuses = new ArrayList<>();

    public DailyBonusAdapter(Context context, ArrayList<LoginBonus> bonuses) {
        this.inflater = LayoutInflater.from(context);
        this.bonuses = bonuses;
    }

    @Override
    public int getItemCount() {
        return bonuses.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_view_daily_bonus, parent, false);
        return new DailyBonusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DailyBonusViewHolder viewHolder = (DailyBonusViewHolder) holder;
        // Days are 1-based: position 0 shows DAY1 and position 4 shows DAY5, the p15 day.
        int day = position + 1;
        LoginBonus loginBonus = this.bonuses.get(position);

        viewHolder.loginDayText.setText("DAY" + day);
        viewHolder.loginDayText.setTextColor(Color.parseColor("#BE93EE"));
        viewHolder.loginDayText.setTypeface(viewHolder.loginDayText.getTypeface(), Typeface.BOLD);
        viewHolder.loginDayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        // Holders are recycled, so the icon is reset to the inactive form before the branches
        // below overwrite it.
        viewHolder.setDayIcon(day, false);

        if (loginBonus.isCurrentLoginDay()) {
            if (day != 5) {
                viewHolder.pointImage.setImageResource(R.drawable.p10_circle_s_on);
            } else {
                viewHolder.pointImage.setImageResource(R.drawable.p15_circle_s_on);
            }
            // The animation is shown only for the current day and hidden otherwise.
            viewHolder.animationView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.animationView.setVisibility(View.GONE);
            // A day that is not the current one shows done when active and off otherwise; for
            // example, active day 2 gets p10_circle_s_done.
            viewHolder.setDayIcon(day, loginBonus.isActiveDay());
        }
    }

}

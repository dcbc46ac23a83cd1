/*
 * Group row of the mission list. It caches the row's views and keeps the bound mission and
 * adapter, which MissionClickListener reads, along with a launch helper that listener uses for
 * navigation. Only the toggle area expands or collapses the group, because the constructor clears
 * the root's listener and attaches this holder to that area. The mission and adapter fields start
 * unset and are filled by whoever binds the row.
 */
package app.ui.teller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import expandable.GroupViewHolder;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.MissionModel;

public final class MissionViewHolder extends GroupViewHolder {

    public final LinearLayout toggleStateLayout;
    public final ImageView arrowImage;
    public final TextView missionNameText;
    public final TextView progressRateText;
    public final TextView pointAmountText;
    public final ProgressBar progressBar;
    public final TextView categoryText;
    public final ImageView iconImage;
    public final Button actionButton;
    public final LinearLayout frameLayout;
    public final LinearLayout actionLayout;
    public final Context context;

    public MissionModel mission;
    public MissionAdapterListener adapter;

    public MissionViewHolder(Context context, View root) {
        super(root);
        // With the root's listener cleared, a tap elsewhere on the row does not expand or collapse
        // the group; only the toggle area wired at the end of the constructor does.
        root.setOnClickListener(null);
        this.context = context;
        toggleStateLayout = root.findViewById(R.id.toggleStateView);
        arrowImage = root.findViewById(R.id.arrow);
        missionNameText = root.findViewById(R.id.missionNameTv);
        progressRateText = root.findViewById(R.id.progressRateTv);
        pointAmountText = root.findViewById(R.id.pointAmountTv);
        progressBar = root.findViewById(R.id.progressBar);
        categoryText = root.findViewById(R.id.categoryTv);
        iconImage = root.findViewById(R.id.icon);
        actionButton = root.findViewById(R.id.actionBtn);
        frameLayout = root.findViewById(R.id.frameLl);
        actionLayout = root.findViewById(R.id.actionLayout);
        toggleStateLayout.setOnClickListener(this);
    }

    /**
     * Switches the row to its actionable look: a white frame, the action label and ripple
     * background on the button, and both the toggle and action areas made visible.
     */
    public final void showAction() {
        frameLayout.setBackgroundColor(0xFFFFFFFF); // white
        actionButton.setText("ミッションを行う");
        actionButton.setBackground(context.getDrawable(R.drawable.ripple_effect_action_mission_button));
        toggleStateLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null context makes this a silent no-op. With an Activity, the slide-in-from-right
     * transition follows the start; any other context starts the screen with no transition.
     */
    public final void launch(Intent intent) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            context.startActivity(intent);
        }
    }
}

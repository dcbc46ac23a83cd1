package app.ui.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import app.lock.CrossProcessLock;
import app.lock.MultiTask;
import app.ui.teller.DescriptionViewHolder;
import app.ui.teller.MissionAdapterListener;
import app.ui.teller.MissionClickListener;
import app.ui.teller.MissionToggleRunnable;
import app.ui.teller.MissionViewHolder;
import app.util.ImageLoader;
import expandable.ListPosition;
import jp.veltador.dallaren.couchdb.model.DescriptionModel;
import jp.veltador.dallaren.couchdb.model.MissionModel;

/**
 * A list of groups that open and close in place: items keeps the groups with their open flags and
 * maps flat rows to groups, lock inserts and removes the child rows when a group is toggled. Group
 * rows show a mission, child rows its descriptions.
 */
public abstract class ListBaseAdapter extends RecyclerView.Adapter implements MissionAdapterListener {
    /** The row kind of a group header in ListPosition. */
    private static final int GROUP = 2;

    public final MultiTask items;
    public final CrossProcessLock lock;

    public ListBaseAdapter(ArrayList groups) {
        this.items = new MultiTask(groups);
        this.lock = new CrossProcessLock(0, this, this.items);
    }

    @Override
    public boolean onGroupClick(int flatPosition) {
        return lock.toggleGroup(flatPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListPosition listPosition = items.resolveGroupPosition(position);
        ExpandableGroup group = (ExpandableGroup) ((List) items.payload).get(listPosition.groupIndex);
        if (listPosition.type == GROUP) {
            bindMission((MissionViewHolder) holder, (MissionModel) group,
                    ((boolean[]) items.context)[listPosition.groupIndex]);
        } else {
            DescriptionModel description = (DescriptionModel) group.getItems().get(listPosition.childIndex);
            ((DescriptionViewHolder) holder).descriptionText.setText(description.getDescription());
        }
    }

    /**
     * A mission still to do offers to go and do it; one whose progress is full offers its points.
     */
    private static void bindMission(MissionViewHolder holder, MissionModel mission, boolean expanded) {
        holder.mission = mission;
        holder.missionNameText.setText(mission.getMissionName());
        holder.categoryText.setText(mission.getCategory());
        holder.pointAmountText.setText(mission.getPointAmount() + "pt");
        holder.progressBar.setMax(mission.getMaxProgressRate());
        holder.progressBar.setProgress(mission.getProgressRate());
        holder.progressRateText.setText(mission.getProgressRate() + "/" + mission.getMaxProgressRate());
        ImageLoader.load(holder.context, mission.getIcon(), holder.iconImage, false);
        boolean done = mission.getProgressRate() >= mission.getMaxProgressRate();
        if (done) {
            holder.actionButton.setText("ポイントを受け取る");
            holder.actionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.showAction();
        }
        holder.actionButton.setOnClickListener(new MissionClickListener(holder, mission, done ? 1 : 0));
        new MissionToggleRunnable(holder, expanded ? 0 : 1).run();
    }
}

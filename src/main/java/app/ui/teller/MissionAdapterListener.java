package app.ui.teller;

import expandable.GroupViewHolder;

/**
 * Gets the taps on a group row's toggle area; the answer is whether the group was open before the
 * tap, that is, whether it is now collapsed.
 */
public interface MissionAdapterListener extends GroupViewHolder.OnGroupClickListener {
    boolean onGroupClick(int flatPosition);
}

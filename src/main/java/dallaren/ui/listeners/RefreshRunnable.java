/*
 * Refreshes the activity's action bar helper when run. Mode 0 calls refresh directly, so
 * actionBarHelper must already be non-null. Every other mode checks for null first and does
 * nothing without a helper.
 */
package dallaren.ui.listeners;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class RefreshRunnable implements Runnable {
    public final int mode;

    public final SubHierarchyActivity subHierarchyActivity;

    public RefreshRunnable(SubHierarchyActivity subHierarchyActivity, int i) {
        this.mode = i;
        this.subHierarchyActivity = subHierarchyActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.subHierarchyActivity.actionBarHelper.refresh();
                return;
            default:
                if (this.subHierarchyActivity.actionBarHelper != null) {
                    this.subHierarchyActivity.actionBarHelper.refresh();
                    return;
                }
                return;
        }
    }
}

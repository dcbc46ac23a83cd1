/*
 * Handles a pick in the lower-limit (kind 0) or upper-limit (other kinds) dialog: reads the value
 * at the tapped index, rejects it with a message if it would put the lower limit above the upper,
 * and otherwise stores it and refreshes the range.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class PointRangeClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final PointRangeSettingActivity activity;

    public PointRangeClickListener2(final PointRangeSettingActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        long j;
        switch (this.kind) {
            case 0:
                j = (Long) this.activity.lowerValues.get(i);
                // Equal limits are allowed: with an upper limit of 5000, picking 5000 is kept and
                // 6000 is rejected.
                if (j > this.activity.upperLimit) {
                    PointRangeSettingActivity.showMessage(this.activity, "下限値は上限値以下にしてください");
                    return;
                }
                activity.lowerLimit = j;
                activity.refreshRange();
                return;

            default:
                j = (Long) this.activity.upperValues.get(i);
                if (j < this.activity.lowerLimit) {
                    PointRangeSettingActivity.showMessage(this.activity, "上限値は下限値以上にしてください");
                    return;
                }
                activity.upperLimit = j;
                activity.refreshRange();
        }
    }
}

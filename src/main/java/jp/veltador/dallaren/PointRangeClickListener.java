/*
 * Drives the point-range screen by mode. The lower and upper modes show a list dialog of the
 * activity's allowed values and leave the pick to PointRangeClickListener2 in the same mode.
 * COMPLETED returns the scope type and both limits to the caller with RESULT_OK. The limits
 * returned are whatever the activity holds at that moment.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

public final class PointRangeClickListener implements View.OnClickListener {

    public final PointRangeSettingActivity activity;
    public final int mode;
    static final int LOWER_LIMIT = 0;
    static final int UPPER_LIMIT = 1;
    static final int COMPLETED = 2;

    public PointRangeClickListener(PointRangeSettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case LOWER_LIMIT: {
                // 下限の選択ダイアログを表示
                new AlertDialog.Builder(activity)
                        .setAdapter(new ArrayAdapter<>(activity, R.layout.item_point_range, activity.lowerLimitItems),
                                new PointRangeClickListener2(activity, LOWER_LIMIT))
                        .setTitle("下限").show();
                break;
            }
            case UPPER_LIMIT: {
                // 上限の選択ダイアログを表示
                new AlertDialog.Builder(activity)
                        .setAdapter(new ArrayAdapter<>(activity, R.layout.item_point_range, activity.upperLimitItems),
                                new PointRangeClickListener2(activity, UPPER_LIMIT))
                        .setTitle("上限").show();
                break;
            }
            // Any mode other than 0 and 1 finishes the screen, so scope must already be set and
            // lowerLimit and upperLimit must hold the values to return.
            default: {
                // 選択結果をActivityの呼び出し元に返す
                Intent intent = new Intent();
                intent.putExtra("scope_type", activity.scope.getScopeTypeString());
                intent.putExtra("lower_limit", activity.lowerLimit);
                intent.putExtra("upper_limit", activity.upperLimit);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}

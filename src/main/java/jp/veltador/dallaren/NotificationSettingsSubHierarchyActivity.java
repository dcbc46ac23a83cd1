/*
 * Hosts the notification settings screen. It shows its layout with a visible toolbar, then builds
 * a controller object and hands it the saved state, the pause and resume callbacks, and the save
 * step. On save, the controller's current setting object is stored under "notification_setting",
 * so that a recreated activity receives it in savedInstanceState.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.js;

import jp.veltador.dallaren.couchdb.model.NotificationSetting;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class NotificationSettingsSubHierarchyActivity extends SubHierarchyActivity {
    @Override
    public final String getScreenName() {
        return "PushSetting";
    }

    public js settingsController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result defaults to cancelled, so a caller sees RESULT_CANCELED unless some other
        // code sets a different result later.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.layout_notification_settings);
        setTitle(getString(R.string.menu_settings));
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.notificationSettingsSubToolbar);
        toolbar.setVisibility(View.VISIBLE);
        actionBarHelper.setToolbar(toolbar);
        actionBarHelper.setMode(2);

        // This is built only after the layout and toolbar are in place. onPause, onResume and
        // onSaveInstanceState all use this field without a null check, so it must be assigned
        // here.
        settingsController = new js(this);
        settingsController.d(savedInstanceState);
    }

    @Override
    public final void onPause() {
        super.onPause();
        settingsController.e();
    }

    @Override
    public final void onResume() {
        super.onResume();
        settingsController.f();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast throws ClassCastException if the controller's field holds anything other than a
        // NotificationSetting or null.
        outState.putParcelable("notification_setting", (NotificationSetting) settingsController.i);
    }

}

/*
 * Push notification settings screen that hands its work to a helper object. The helper is built in
 * onCreate with the saved state and is called on each pause and resume. Its field holds the
 * setting that onSaveInstanceState stores as a Parcelable under notification_setting.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import com.google.android.gms.internal.ads.js;

import jp.veltador.dallaren.couchdb.model.NotificationSetting;
import jp.veltador.dallaren.extendables.SideBarActivity;

/**
 * プッシュ通知設定のActivity
 */
public class NotificationSettingsActivity extends SideBarActivity
{
    /**
     * 設定処理のHelper
     */
    public js notificationHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setResult(RESULT_CANCELED);

        setContentView(R.layout.activity_notification_settings);

        initViews();

        notificationHelper = new js(this);
        // Receives the saved bundle, which holds the setting stored below after a recreate and is
        // null on first launch.
        notificationHelper.d(savedInstanceState);
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        notificationHelper.e();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        notificationHelper.f();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The helper's field is cast to NotificationSetting, so it must hold one, or null,
        // whenever state is saved.
        outState.putParcelable("notification_setting", (NotificationSetting) notificationHelper.i);
    }

    @Override
    public final String getScreenName()
    {
        return "PushSetting";
    }
}

package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.net.stream.AbstractStream;
import app.util.ImageLoader;

/**
 * Base of the app's screens: opens the point purchase, and remembers whether the screen was
 * launched as the root of its task (from a notification, say), so that back can send the task to
 * the background instead of closing the app.
 */
public class DallaRenBaseActivity extends AppCompatActivity {
    public boolean isTaskRootLaunch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTaskRootLaunch = isTaskRoot();
    }

    /**
     * The first purchase campaign page while that campaign runs, else the choice of point type.
     */
    public Intent createPurchaseIntent() {
        if (AbstractStream.isProductNotPurchased()) {
            Intent intent = new Intent(this, CampaignActivity.class);
            intent.putExtra("open_url", "https://chat-app.example/service/api/webview/campaigns/first_time_purchase");
            intent.putExtra("additional_params", ImageLoader.createAdditionalParams());
            return intent;
        }
        return new Intent(this, PointTypeSelectActivity.class);
    }

    public void startPurchase() {
        startActivity(createPurchaseIntent());
    }

    /** The screen's name in the analytics log, which each screen shown reports. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen(getScreenName());
    }

    /** Shows the fragment in the container, in place of the one there. */
    public void replaceFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /** Called when a dialog that could lead to the point purchase closed without it. */
    public void handleDialogClosed() {
    }
}

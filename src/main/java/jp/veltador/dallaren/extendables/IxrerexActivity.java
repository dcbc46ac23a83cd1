/*
 * Sets up the shared parts of every screen that extends this class. onCreate builds the toolbar
 * helper and two 300 ms slide animations. onPostCreate lays a hidden red banner over the
 * subclass's content. The receiver is registered in onResume and unregistered in onPause, so it is
 * only live while the screen is resumed. noInternetLayout stays null until onPostCreate has run.
 */
package jp.veltador.dallaren.extendables;

import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.ActionBarHelper;
import dallaren.ui.listeners.NetworkStateReceiver;
import dallaren.ui.listeners.VisibilityAnimationListener;
import jp.veltador.dallaren.DallaRenBaseActivity;

/**
 * Base of the screens with the app's toolbar. While the screen is in front, a banner slides in at
 * the top when the network is lost and slides out when it is back.
 */
public class IxrerexActivity extends DallaRenBaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActionBarHelper actionBarHelper;
    public View noInternetLayout;
    public Animation showAnimation;
    public Animation hideAnimation;
    public NetworkStateReceiver networkStateReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarHelper = new ActionBarHelper(this);
        // The Y values are in multiples of the view's own height: show runs from -1 (one banner
        // height above its place) to 0, and hide runs the other way.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(300);
        showAnimation.setAnimationListener(new VisibilityAnimationListener(this, 0));
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(new VisibilityAnimationListener(this, 1));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Added in onPostCreate, after the subclass's onCreate has set its content view, so the
        // banner is laid on top of that content at the top edge. Its padding of 16 is in raw
        // pixels.
        TextView banner = new TextView(this);
        banner.setText("インターネットに接続されていません");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFFD32F2F);
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(0, 16, 0, 16);
        banner.setVisibility(View.GONE);
        addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        noInternetLayout = banner;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver on each resume, paired with the unregister in onPause.
        networkStateReceiver = new NetworkStateReceiver(this, 1);
        ContextCompat.registerReceiver(this, networkStateReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        // Unregistering happens before super.onPause. Clearing the field makes a second pause skip
        // the call, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (networkStateReceiver != null) {
            unregisterReceiver(networkStateReceiver);
            networkStateReceiver = null;
        }
        super.onPause();
    }
}

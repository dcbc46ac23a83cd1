/*
 * Click handler shared by several views of FortuneTellerDetailActivity, where the mode given at
 * construction picks the action. Mode 0 acts as back, mode 1 opens the gift list for the shown
 * teller, modes 2 and 3 start a purchase, modes 4 and 5 close the bonus banner dialog, and any
 * other mode opens the system notification settings for this app.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.net.stream.AbstractStream;

public final class FortuneTellerDetailClickListener2 implements View.OnClickListener {

  public final int mode;

  public final FortuneTellerDetailActivity activity;

  public FortuneTellerDetailClickListener2(FortuneTellerDetailActivity activity, int i) {
    mode = i;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        activity.onBackPressed();
        break;
      case 1:
        // While the teller has not been loaded yet, a gift click does nothing at all, not even the
        // analytics event.
        if (null != activity.fortuneTeller) {
          AbstractStream.trackAnalyticsEvent("ギフト（【画面】占い師詳細）");

          if (activity.fortuneTeller.isGiftStopped()) {
            // ギフトの受付を停止している
            AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("")
                    .setMessage("現在ギフトの受付を停止しています。")
                    .setPositiveButton(activity.getString(R.string.OK), new FortuneTellerDetailClickListener(activity, 3)).create();
            alertDialog.setCancelable(false);

            // The dialog is shown only while the activity is still alive, and the break skips
            // opening the gift list either way.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
              alertDialog.show();
            }
            break;
          }

          // GiftListActivity gets the teller's avatar URL, name and id packed into one Bundle
          // under the key TELLER_BUNDLE.
          Intent intentGiftList = new Intent(activity, GiftListActivity.class);
          Bundle tellerBundle = new Bundle();
          tellerBundle.putString("teller_avatar", activity.fortuneTeller.getAvatarUrl());
          tellerBundle.putString("teller_name", activity.fortuneTeller.getName());
          tellerBundle.putLong("teller_id", activity.fortuneTeller.getId());
          intentGiftList.putExtra("TELLER_BUNDLE", tellerBundle);
          activity.startActivity(intentGiftList);
        }
        break;
      case 2:
        activity.startPurchase();
        break;
      case 3:
        activity.startPurchase();
        break;
      case 4:
        activity.bonusBannerDialog.dismiss();
        break;
      case 5:
        activity.bonusBannerDialog.dismiss();
        break;
      default:
        // 通知設定
        // 通知設定画面に飛ばす
        Intent accountSettingsActivityIntent = new Intent();

        // On Android 8.0 and later the package is passed through EXTRA_APP_PACKAGE; older versions
        // get the package name and the app uid under plain string keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Oreo
          accountSettingsActivityIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
          accountSettingsActivityIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
          accountSettingsActivityIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
          accountSettingsActivityIntent.putExtra("app_package", activity.getPackageName());
          accountSettingsActivityIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(accountSettingsActivityIntent);
        break;
    }
  }
}

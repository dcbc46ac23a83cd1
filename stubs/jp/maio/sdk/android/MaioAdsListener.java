/* Stand-in for maio (video ads; not served), an ad service: the callbacks of an ad's life, each
 * empty unless the app overrides it. */
package jp.maio.sdk.android;

public class MaioAdsListener {
    public void onInitialized() {
    }

    public void onChangedCanShow(String zoneId, boolean canShow) {
    }

    public void onOpenAd(String zoneId) {
    }

    public void onStartedAd(String zoneId) {
    }

    public void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId) {
    }

    public void onClickedAd(String zoneId) {
    }

    public void onClosedAd(String zoneId) {
    }

    public void onFailed(FailNotificationReason reason, String zoneId) {
    }
}

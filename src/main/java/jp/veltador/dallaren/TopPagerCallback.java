package jp.veltador.dallaren;

import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.billing.UserPrefs;
import jp.veltador.dallaren.couchdb.model.UserReadHistoryModel;

/**
 * Answers to the requests of the main tabs, by kind. 2: the user opened the histories, and the
 * server says which history hints (overlay, balloon, menu badge) are still to show; they are kept
 * for the tabs, whose badges are redrawn.
 */
public final class TopPagerCallback implements CompletionCallback {
    public final TopPagerActivity activity;
    public final int kind;

    public TopPagerCallback(TopPagerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 2: {
                UserReadHistoryModel model = UnreadCounts.gson.b(UserReadHistoryModel.class, result.toString());
                UserPrefs prefs = IxrerexApp.instance.appModule;
                prefs.setShowHistoryOverlay(model.isOverlayShown());
                prefs.setShowHistoryBalloon(model.isBalloonShown());
                prefs.setShowHistoryMenuBadge(model.isMenuBadgeShown());
                if (!activity.isFinishing()) {
                    activity.refreshBadges();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStart() {
    }
}

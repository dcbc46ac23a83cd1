package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * Model to wrap some boolean values to show history.
 * 
 */
public class UserReadHistoryModel {
    /**
     * is menu badge show.
     */
    @Exposed
    @JsonName("show_history_menu_badge")
    private boolean showHistoryMenuBadge;
    /**
     * is history overlay show.
     */
    @Exposed
    @JsonName("show_history_overlay")
    private boolean showHistoryOverlay;
    /**
     * is balloon show.
     */
    @Exposed
    @JsonName("show_history_balloon")
    private boolean showHitoryBalloon;

    /**
     * is menu badge shown (true).
     * @return true is shown badge, false otherwise
     */
    public final boolean isMenuBadgeShown() {
        return showHistoryMenuBadge;
    }

    /**
     * is overlay shown (true).
     * @return true is shown overlay, false otherwise.
     */
    public final boolean isOverlayShown() {
        return showHistoryOverlay;
    }

    /**
     * is balloon shown (true).
     * @return true is shown balloon, false otherwise.
     */
    public final boolean isBalloonShown() {
        return showHitoryBalloon;
    }



}

package jp.veltador.dallaren;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.fragment.BonusPointHistoryFragment;
import jp.veltador.dallaren.fragment.GiftPointHistoryFragment;
import jp.veltador.dallaren.fragment.PurchaseHistoryFragment;

/**
 * Pages of the point history screen, in pager order: purchases first, so that page 0 is the
 * PurchaseHistoryFragment that PointTypeHistoryActivity reloads.
 */
public enum HistoryTab {
    PurchaseHistory(0, "購入履歴", "PurchaseHistory"),
    BonusHistory(1, "ボーナス履歴", "BonusHistory"),
    GiftHistory(2, "ギフト履歴", "GiftHistory");

    private final int position;
    private final String title;
    private final String label;

    HistoryTab(int position, String title, String label) {
        this.position = position;
        this.title = title;
        this.label = label;
    }

    public int getPosition() {
        return position;
    }

    public static int getPageCount() {
        return values().length;
    }

    /**
     * A position past the last page falls back to the first one.
     */
    public static HistoryTab valueOf(int position) {
        for (HistoryTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return PurchaseHistory;
    }

    public Fragment createFragment() {
        switch (this) {
            case BonusHistory:
                return new BonusPointHistoryFragment();
            case GiftHistory:
                return new GiftPointHistoryFragment();
            default:
                return new PurchaseHistoryFragment();
        }
    }

    /** Tab text shown in the strip. */
    public static CharSequence getTitle(HistoryTab tab) {
        return tab.title;
    }

    /** Screen name sent to analytics when the page is shown. */
    public static String getLabel(HistoryTab tab) {
        return tab.label;
    }
}

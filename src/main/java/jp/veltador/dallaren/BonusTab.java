package jp.veltador.dallaren;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.fragment.BonusPointHistoryFragment;
import jp.veltador.dallaren.fragment.PointPurchaseFragment;

/**
 * Pages of the point screen opened from purchase links: buying points, then the bonus points
 * received. Selecting the bonus page clears its online notice (BonusHistoryPageListener).
 */
public enum BonusTab {
    Purchase(0, "ポイント購入", "PointPurchase"),
    BonusHistory(1, "ボーナス履歴", "BonusHistory");

    private final int position;
    private final String title;
    private final String label;

    BonusTab(int position, String title, String label) {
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
    public static BonusTab valueOf(int position) {
        for (BonusTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return Purchase;
    }

    public Fragment createFragment() {
        if (this == BonusHistory) {
            return new BonusPointHistoryFragment();
        }
        return new PointPurchaseFragment();
    }

    /** Tab text shown in the strip. */
    public static CharSequence getTitle(BonusTab tab) {
        return tab.title;
    }

    /** Screen name sent to analytics when the page is shown. */
    public static String getLabel(BonusTab tab) {
        return tab.label;
    }
}

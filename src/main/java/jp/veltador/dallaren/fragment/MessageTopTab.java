package jp.veltador.dallaren.fragment;

import androidx.fragment.app.Fragment;

/**
 * Pages of the message screens, in pager order: direct messages from tellers, news posted by
 * tellers and notices from the operator. "extra_message_pager_position" holds one of these
 * positions.
 */
public enum MessageTopTab {
    DirectMessage(0, "メッセージ", "DirectMessage"),
    TellerNews(1, "先生から", "NewsFromTeller"),
    UserNews(2, "運営から", "NewsFromOperatingCompany");

    private final int position;
    private final String title;
    private final String name;

    MessageTopTab(int position, String title, String name) {
        this.position = position;
        this.title = title;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public static int getPageCount() {
        return values().length;
    }

    /**
     * A position past the last page falls back to the direct messages.
     */
    public static MessageTopTab valueOf(int position) {
        for (MessageTopTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return DirectMessage;
    }

    public Fragment createFragment() {
        switch (this) {
            case TellerNews:
                return new NewsFromTellerFragment();
            case UserNews:
                return new NewsListFragment();
            default:
                return new NewsFromTellerFragment2();
        }
    }

    /** Screen name sent to analytics when the page is shown. */
    public static String getName(MessageTopTab tab) {
        return tab.name;
    }

    /** Tab text shown in the strip. */
    public static CharSequence getTitle(MessageTopTab tab) {
        return tab.title;
    }
}

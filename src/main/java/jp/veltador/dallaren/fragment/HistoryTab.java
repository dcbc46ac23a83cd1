package jp.veltador.dallaren.fragment;

import androidx.fragment.app.Fragment;

/**
 * Pages of the consultation history, in pager order: chat, telephone, mail and bookmarked chats.
 * The history screens open on "init_history_page", one of these positions.
 */
public enum HistoryTab {
    chat(0, "チャット", "ChatHistory"),
    tel(1, "電話", "TelephoneHistory"),
    mail(2, "メール", "MailHistory"),
    bookmark(3, "ブックマーク", "BookmarkHistory");

    private final int position;
    private final String title;
    private final String name;

    HistoryTab(int position, String title, String name) {
        this.position = position;
        this.title = title;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getTabName() {
        return title;
    }

    public static int getPageCount() {
        return values().length;
    }

    /**
     * A position past the last page falls back to the chat page.
     */
    public static HistoryTab valueOf(int position) {
        for (HistoryTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return chat;
    }

    /** A new page; the pager adapters add the teller filter to its arguments. */
    public Fragment createFragment() {
        switch (this) {
            case tel:
                return new TelephoneHistoryFragment();
            case mail:
                return new HistoryFragment2();
            case bookmark:
                return new BookmarkHistoriesFragment();
            default:
                return new FortuneTellingHistoriesFragment();
        }
    }

    /** Screen name sent to analytics when the page is shown. */
    public static String getName(HistoryTab tab) {
        return tab.name;
    }

    /** Tab text shown in the strip. */
    public static CharSequence getTitle(HistoryTab tab) {
        return tab.title;
    }
}

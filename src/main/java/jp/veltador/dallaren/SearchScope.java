package jp.veltador.dallaren;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.fragment.FortuneTellerSearchFragment;
import jp.veltador.dallaren.fragment.SearchMailFragment;
import jp.veltador.dallaren.fragment.TellerSearchFragment;

/**
 * What a teller search looks for, and the pages of the search results in page order: chat,
 * telephone and mail. The scope travels as its string ("chat", "telephone", "mail").
 */
public enum SearchScope {
    chat("チャット"),
    telephone("電話"),
    mail("メール");

    public final String tabName;

    SearchScope(String tabName) {
        this.tabName = tabName;
    }

    public int getPosition() {
        return ordinal();
    }

    public String getTabName() {
        return tabName;
    }

    public String getScopeTypeString() {
        return name();
    }

    public Fragment createFragment() {
        switch (this) {
            case chat:
                return new FortuneTellerSearchFragment();
            case telephone:
                return new TellerSearchFragment();
            default:
                return new SearchMailFragment();
        }
    }

    public static int getPageCount() {
        return values().length;
    }

    /** The scope at the page position; positions past the end give chat. */
    public static SearchScope valueOf(int position) {
        return position >= 0 && position < values().length ? values()[position] : chat;
    }

    /** The scope named by the string; null or an unknown name gives chat. */
    public static SearchScope getSearchScopeType(String type) {
        for (SearchScope scope : values()) {
            if (scope.name().equals(type)) {
                return scope;
            }
        }
        return chat;
    }
}

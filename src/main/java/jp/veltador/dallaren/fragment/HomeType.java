package jp.veltador.dallaren.fragment;

import androidx.fragment.app.Fragment;

/**
 * The pages of the home tab's pager, in page order: tellers for chat, telephone and mail, and the
 * favourite tellers. The position is the page index, carried in the "pager_position" extra.
 */
public enum HomeType {
    TellersForChat("チャット", "チャット占い師一覧"),
    TellersForTel("電話", "電話占い師一覧"),
    TellersForMail("メール", "メール占い師一覧"),
    MyFavoriteTellers("お気に入り", "お気に入り占い師一覧");

    public final String title;
    public final String reproPageName;

    HomeType(String title, String reproPageName) {
        this.title = title;
        this.reproPageName = reproPageName;
    }

    public int getPosition() {
        return ordinal();
    }

    public String getReproPageName() {
        return reproPageName;
    }

    public String getTapjoyPageName() {
        return reproPageName;
    }

    public Fragment createFragment() {
        switch (this) {
            case TellersForChat:
                return new FortuneTellersFragment();
            case TellersForTel:
                return new FortuneTellersTelephoneFragment();
            case TellersForMail:
                return new FavoriteListFragment();
            default:
                return new FavoriteTellersFragment();
        }
    }

    public static int getPageCount() {
        return values().length;
    }

    /** The page at the position; positions past the end give the first page. */
    public static HomeType valueOf(int position) {
        return position >= 0 && position < values().length ? values()[position] : TellersForChat;
    }

    public static String titleOf(HomeType type) {
        return type.title;
    }
}

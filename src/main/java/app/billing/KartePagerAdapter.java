/*
 * Supplies the karte pager's pages: position 0 shows the user's basic info and positions 1 to 3
 * edit the default, sub and sub_2 partner records, each falling back to an empty profile when its
 * record is null. The page count depends on which partner names are filled in, so pages appear as
 * partners are named. Because getItemPosition reports every page as gone, notifyDataSetChanged,
 * called from PartnerInfoCallback after it replaces a record, rebuilds all pages from the current
 * fields. Every page reads KarteController.openFromChat when it is built.
 */
package app.billing;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;
import jp.veltador.dallaren.fragment.ProfileEditFragment;
import jp.veltador.dallaren.fragment.UserBasicInfoFragment;

public final class KartePagerAdapter extends FragmentStatePagerAdapter {
    public final Context context;
    /**
     * Passed unchanged to the basic-info fragment on page 0.
     */
    public ArrayList items = new ArrayList();
    public User user;
    public UserPartnerInfo defaultPartnerInfo;
    public UserPartnerInfo subPartnerInfo;
    public UserPartnerInfo sub2PartnerInfo;
    public int currentIndex = 0;

    public KartePagerAdapter(final Context context, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The sub partner is checked first, so a named sub partner gives 4 pages even when the
        // default partner is null; a named default with no named sub gives 3, and otherwise only
        // the user page and the default partner page remain.
        if (this.subPartnerInfo != null && !this.subPartnerInfo.isNameEmpty()) {
            return 4;
        }
        if (this.defaultPartnerInfo != null && !this.defaultPartnerInfo.isNameEmpty()) {
            return 3;
        }
        return 2;
    }

    @Override
    public final Fragment getItem(final int n) {
        String usage = null;
        Fragment fragment = null;
        switch (n) {
            case 0:
                if (this.user == null) {
                    // Without a user the page gets blank values: empty strings, 0 birthday,
                    // Long.MIN_VALUE birth time, -1 prefecture, Notset blood type and blank
                    // marital status.
                    fragment = UserBasicInfoFragment.newInstance(n, this.items, "", "", "", "", 0L, Long.MIN_VALUE, "", -1, User.BloodTypeEnum.Notset.getIndex(), "blank", KarteController.openFromChat);
                    break;
                }
                final ArrayList userItems = this.items;
                final User currentUser = this.user;
                final boolean readOnly = KarteController.openFromChat;
                final int position = UserBasicInfoFragment.DEFAULT_INDEX;
                fragment = UserBasicInfoFragment.newInstance(n, userItems, currentUser.getName(), currentUser.getKanaName(), currentUser.getFirstName(), currentUser.getKanaFirstName(), currentUser.getBirthday(), currentUser.getBirthtime(), currentUser.getGender(), currentUser.getPrefecture(), currentUser.getBloodType(), currentUser.getMaritalStatus(), readOnly);
                break;
            case 1:
                if (this.defaultPartnerInfo == null) {
                    // The usage strings default, sub and sub_2 tag each fresh record;
                    // PartnerInfoCallback matches default and sub on them.
                    usage = "default";
                    fragment = ProfileEditFragment.newInstance(n, UserPartnerInfo.createDefault(), "", "", "", "", 0L, Long.MIN_VALUE, "", -1, "", usage, User.BloodTypeEnum.Notset.getIndex(), "blank", KarteController.openFromChat);
                    break;
                }
                fragment = ProfileEditFragment.newInstanceFromPartner(n, this.defaultPartnerInfo, KarteController.openFromChat);
                break;
            case 2:
                if (this.subPartnerInfo == null) {
                    usage = "sub";
                    fragment = ProfileEditFragment.newInstance(n, UserPartnerInfo.createSub(), "", "", "", "", 0L, Long.MIN_VALUE, "", -1, "", usage, User.BloodTypeEnum.Notset.getIndex(), "blank", KarteController.openFromChat);
                    break;
                }
                fragment = ProfileEditFragment.newInstanceFromPartner(n, this.subPartnerInfo, KarteController.openFromChat);
                break;
            case 3:
                if (this.sub2PartnerInfo == null) {
                    usage = "sub_2";
                    fragment = ProfileEditFragment.newInstance(n, UserPartnerInfo.createSub2(), "", "", "", "", 0L, Long.MIN_VALUE, "", -1, "", usage, User.BloodTypeEnum.Notset.getIndex(), "blank", KarteController.openFromChat);
                    break;
                }
                fragment = ProfileEditFragment.newInstanceFromPartner(n, this.sub2PartnerInfo, KarteController.openFromChat);
                break;
            default:
                // Positions past 3 produce null.
                break;
        }
        return fragment;
    }

    /** The page's fragment, made if the pager has none for it yet. */
    public final Fragment getFragment(final ViewPager pager, final int position) {
        return (Fragment) instantiateItem(pager, position);
    }

    @Override
    public final int getItemPosition(final Object o) {
        // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged drops and recreates each
        // page instead of keeping stale fragments.
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(final int n) {
        switch (n) {
            case 0:
                // Titles follow the same position order as getItem.
                return this.context.getString(R.string.karte_tab_user_info);
            case 1:
                return this.context.getString(R.string.karte_tab_partner_info_default);
            case 2:
                return this.context.getString(R.string.karte_tab_partner_info_sub);
            case 3:
                return this.context.getString(R.string.karte_tab_partner_info_sub2);
            default:
                return "";
        }
    }


}

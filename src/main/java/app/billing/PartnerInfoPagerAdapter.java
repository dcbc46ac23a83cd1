/*
 * Single-page adapter that shows a ProfileEditFragment for one partner record. When partnerInfo is
 * set, getItem builds the fragment from a copy of it plus each of its fields. When partnerInfo is
 * null, it uses UserPartnerInfo.createDefault() with blank fields, and any position other than 0
 * yields null. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged recreates the
 * page with the current partnerInfo.
 */
package app.billing;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.receiver.AdHost;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;
import jp.veltador.dallaren.fragment.PartnerInfoRequestType;
import jp.veltador.dallaren.fragment.ProfileEditFragment;

public final class PartnerInfoPagerAdapter extends FragmentStatePagerAdapter {
    public final Context context;
    /**
     * Null until assigned, and the fragment built while it is null starts from default values.
     */
    public UserPartnerInfo partnerInfo;

    public PartnerInfoPagerAdapter(Activity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        new ArrayList();
        this.context = activity;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override // androidx.legacy.app.FragmentStatePagerAdapter
    public final Fragment getItem(int i10) {
        if (i10 != 0) {
            return null;
        }
        UserPartnerInfo userPartnerInfo = this.partnerInfo;
        if (userPartnerInfo == null) {
            // Placeholder arguments: empty strings, birthday 0, birthtime Long.MIN_VALUE,
            // prefecture -1, usage default, unset blood type and marital status blank.
            return ProfileEditFragment.newInstanceWithType(i10, UserPartnerInfo.createDefault(), "", "", "", "", 0L, Long.MIN_VALUE, "", -1, "", "default", User.BloodTypeEnum.Notset.getIndex(), "blank", AdHost.partnerInfoReadOnly, PartnerInfoRequestType.TYPE_REQUEST_FIRST_PARTNER_INFO);
        }
        boolean z10 = AdHost.partnerInfoReadOnly;
        PartnerInfoRequestType partnerInfoRequestType = PartnerInfoRequestType.TYPE_REQUEST_FIRST_PARTNER_INFO;
        // Both branches use the first-partner-info request type and the same
        // AdHost.partnerInfoReadOnly flag.
        return ProfileEditFragment.newInstanceWithType(i10, new UserPartnerInfo(userPartnerInfo), userPartnerInfo.getName(), userPartnerInfo.getKanaName(), userPartnerInfo.getFirstName(), userPartnerInfo.getKanaFirstName(), userPartnerInfo.getBirthday(), userPartnerInfo.getBirthtime(), userPartnerInfo.getGender(), userPartnerInfo.getPrefecture(), userPartnerInfo.getRelationship(), userPartnerInfo.getUsage(), userPartnerInfo.getBloodType(), userPartnerInfo.getMaritalStatus(), z10, partnerInfoRequestType);
    }

    @Override
    public final int getItemPosition(Object obj) {
        return -2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final CharSequence getPageTitle(int i10) {
        // Every page, whatever its index, uses the default partner-info tab title.
        return this.context.getString(R.string.karte_tab_partner_info_default);
    }
}

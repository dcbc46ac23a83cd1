package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;

import json.Exposed;
import json.JsonName;

/**
 * Partner information model class.
 * 
 */
public class UserPartnerInfo  implements Serializable {
    /**
     * Values stored in mUsage by the factory methods below.
     */
    public static final String USAGE_DEFAULT = "default";
    public static final String USAGE_SUB = "sub";
    public static final String USAGE_SUB2 = "sub_2";

    /**
     * id
     */
    @Exposed
    @JsonName("_id")
    private String mId;
    /**
     * Partner name
     */
    @Exposed
    @JsonName("name")
    private String mName = "";

    /**
     * Partner kana-name
     */
    @Exposed
    @JsonName("kana_name")
    private String mKanaName = "";

    /**
     * Partner first name
     */
    @Exposed
    @JsonName("first_name")
    private String mFirstName = "";

    /**
     * Partner first kana name
     */
    @Exposed
    @JsonName("kana_first_name")
    private String mKanaFirstName = "";

    /**
     * gender of partner
     */
    @Exposed
    @JsonName("gender")
    private String mGender = "";

    /**
     * birthday of partner
     */
    @Exposed
    @JsonName("birthday")
    private long mBirthday = Long.MIN_VALUE;

    /**
     * birthtime of partner
     */
    @Exposed
    @JsonName("birthtime")
    private long mBirthtime = Long.MIN_VALUE;

    /**
     * Partner's prefecture code
     */
    @Exposed
    @JsonName("prefecture_code")
    private int mPrefecture = -1;

    /**
     * Partner's marital status
     */
    @Exposed
    @JsonName("marital_status")
    private String mMaritalStatus = "blank";


    /**
     * Partner's relationship
     */
    @Exposed
    @JsonName("relationship")
    private String mRelationship = "";


    /**
     * Partner's blood type
     */
    @Exposed
    @JsonName("blood_type")
    private int mBloodType = User.BloodTypeEnum.Notset.getIndex();


    /**
     * Usage of this partner info (default, sub, sub_2)
     */
    @Exposed
    @JsonName("usage")
    private String mUsage = "";


    /**
     * The three factories set identical empty values and differ only in mUsage: default, sub or
     * sub_2.
     */
    public static UserPartnerInfo createDefault() {
        final UserPartnerInfo usrInfo = new UserPartnerInfo();
        usrInfo.mName = "";
        usrInfo.mFirstName = "";
        usrInfo.mKanaName = "";
        usrInfo.mKanaFirstName = "";
        usrInfo.mBirthday = 0;
        usrInfo.mBirthtime = Long.MIN_VALUE;
        usrInfo.mGender = "";
        usrInfo.mPrefecture = -1;
        usrInfo.mBloodType = User.BloodTypeEnum.Notset.getIndex();
        usrInfo.mMaritalStatus = "blank";
        usrInfo.mRelationship = "";
        usrInfo.mUsage = USAGE_DEFAULT;
        return usrInfo;
    }

    public static UserPartnerInfo createSub2() {
        final UserPartnerInfo usrInfo = new UserPartnerInfo();
        usrInfo.mName = "";
        usrInfo.mFirstName = "";
        usrInfo.mKanaName = "";
        usrInfo.mKanaFirstName = "";
        usrInfo.mBirthday = 0;
        usrInfo.mBirthtime = Long.MIN_VALUE;
        usrInfo.mGender = "";
        usrInfo.mPrefecture = -1;
        usrInfo.mBloodType = User.BloodTypeEnum.Notset.getIndex();
        usrInfo.mMaritalStatus = "blank";
        usrInfo.mRelationship = "";
        usrInfo.mUsage = USAGE_SUB2;
        return usrInfo;
    }

    public static UserPartnerInfo createSub() {
        final UserPartnerInfo info = new UserPartnerInfo();
        info.mName = "";
        info.mFirstName = "";
        info.mKanaName = "";
        info.mKanaFirstName = "";
        info.mBirthday = 0;
        info.mBirthtime = Long.MIN_VALUE;
        info.mGender = "";
        info.mPrefecture = -1;
        info.mBloodType = User.BloodTypeEnum.Notset.getIndex();
        info.mMaritalStatus = "blank";
        info.mRelationship = "";
        info.mUsage = USAGE_SUB;
        return info;
    }

    /**
     * @param iPrefecture the prefecture to set
     */
    public final void setPrefecture(final int iPrefecture) {
        this.mPrefecture = iPrefecture;
    }

    public UserPartnerInfo() {
    }

    public final void setRelationship(final String relationship) {
        mRelationship = relationship;
    }
    /**
     * @param iPartner copy from original
     */
    public UserPartnerInfo(final UserPartnerInfo iPartner) {
        mName = iPartner.mName;
        mFirstName = iPartner.mFirstName;
        mKanaName = iPartner.mKanaName;
        mKanaFirstName = iPartner.mKanaFirstName;
        mBirthday = iPartner.mBirthday;
        mGender = iPartner.mGender;
        mBloodType = iPartner.mBloodType;
        mBirthtime = iPartner.mBirthtime;
        mPrefecture = iPartner.mPrefecture;
        mMaritalStatus = iPartner.mMaritalStatus;
        mRelationship = iPartner.mRelationship;
        mUsage = iPartner.mUsage;
    }

    /**
     * get setting birthday.
     * @return setting birthday
     */
    public final long getBirthday() {
        return mBirthday;
    }

    /**
     * get setting birthtime.
     * @return setting birthtime
     */
    public final long getBirthtime() {
        return mBirthtime;
    }

    /**
     * get setting blood type.
     * @return blood type (index of blood type).
     */
    public final int getBloodType() {
        return mBloodType;
    }

    /**
     * get setting first name.
     * @return first name or empty if first name is not set.
     */
    public final String getFirstName() {
        if (mFirstName == null) mFirstName = "";
        return mFirstName;
    }

    /**
     * get setting gender.
     * @return gender value
     */
    public final String getGender() {
        return mGender;
    }

    /**
     * get setting document id.
     * @return id in fomat String, "0" if id is not set
     */
    public final String  getId() {
        if (mId == null) {
            mId = "0";
        }
        return mId;
    }

    /**
     * get setting first kana name.
     * @return setting first kana name or empty if first kana name is not set.
     */
    public final String getKanaFirstName() {
        if (mKanaFirstName == null) mKanaFirstName = "";
        return mKanaFirstName;
    }

    /**
     * get setting kana name.
     * @return setting kana name or empty if kana name is not set.
     */
    public final String getKanaName() {
        if (mKanaName == null) mKanaName = "";
        return mKanaName;
    }

    /**
     * get setting marital status.
     * @return marital status value or empty if marital status is not set.
     */
    public final String getMaritalStatus() {
        if (mMaritalStatus == null) mMaritalStatus = "";
        return mMaritalStatus;
    }

    /**
     * get setting name.
     * @return name or empty if name is not set.
     */
    public final String getName() {
        if (mName == null) mName = "";
        return mName;
    }

    /**
     * get setting prefecture code.
     * @return prefecture code, or -1 if prefecture code is not set.
     */
    public final int getPrefecture() {
        return mPrefecture;
    }


    public final String getRelationship() {
        if(mRelationship == null)
            mRelationship = "";
        return mRelationship;
    }


    public final String getUsage() {
        if(mUsage == null)
            mUsage = "";
        return mUsage;
    }

    /**
     * check if partner name, partner first name, partner kana name and kana first name are all empty.
     * @return true if all values are empty strings.
     */
    public final boolean isNameEmpty() {
        if (!getName().isEmpty() || !getFirstName().isEmpty()) return false;
        if (!getKanaName().isEmpty() || !getKanaFirstName().isEmpty()) return false;
        return true;
    }


    /**
     * @param birthday the birthday to set
     */
    public final void setBirthday(final long birthday) {
        this.mBirthday = birthday;
    }



    /**
     * @param birthtime the birthtime to set
     */
    public final void setBirthtime(final long birthtime) {
        this.mBirthtime = birthtime;
    }



    /**
     * @param bloodType the bloodType to set
     */
    public final void setBloodType(final int bloodType) {
        this.mBloodType = bloodType;
    }



    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        return "UserPartnerInfo [mId=" + mId
                ;
    }



    /**
     * @param firstName the firstName to set
     */
    public final void setFirstName(final String firstName) {
        this.mFirstName = firstName;
    }



    /**
     * @param gender the gender to set
     */
    public final void setGender(final String gender) {
        this.mGender = gender;
    }



    /**
     * @param kanaFirstName the kanaFirstName to set
     */
    public final void setKanaFirstName(final String kanaFirstName) {
        this.mKanaFirstName = kanaFirstName;
    }



    /**
     * @param kanaName the kanaName to set
     */
    public final void setKanaName(final String kanaName) {
        this.mKanaName = kanaName;
    }



    /**
     * @param maritalStatus the maritalStatus to set
     */
    public final void setMaritalStatus(final String maritalStatus) {
        this.mMaritalStatus = maritalStatus;
    }



    /**
     * @param name the name to set
     */
    public final void setName(final String name) {
        this.mName = name;
    }


}

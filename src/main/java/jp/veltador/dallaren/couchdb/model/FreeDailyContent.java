/*
 * Holds one daily reading loaded from JSON (a description, three integer luck scores, a colour and
 * a name) and turns the name into a background drawable. getBackgroundResId matches mName against
 * the twelve name constants, numbered 0 to 11, each paired in order with background drawables 01
 * to 12. It also reports an analytics event through Tapjoy every time it runs.
 */
package jp.veltador.dallaren.couchdb.model;

import com.tapjoy.Tapjoy;

import jp.veltador.dallaren.R;

import json.Exposed;
import json.JsonName;

public class FreeDailyContent {
    /**
     * These strings must match the JSON "name" values exactly, because getBackgroundResId compares
     * them with String.equals; a name not in this list gets no background.
     */
    public static final String FREE_DAILY_CONTENT_NAME_0 = "おひつじ座";
    public static final String FREE_DAILY_CONTENT_NAME_1 = "おうし座";
    public static final String FREE_DAILY_CONTENT_NAME_2 = "ふたご座";
    public static final String FREE_DAILY_CONTENT_NAME_3 = "かに座";
    public static final String FREE_DAILY_CONTENT_NAME_4 = "しし座";
    public static final String FREE_DAILY_CONTENT_NAME_5 = "おとめ座";
    public static final String FREE_DAILY_CONTENT_NAME_6 = "てんびん座";
    public static final String FREE_DAILY_CONTENT_NAME_7 = "さそり座";
    public static final String FREE_DAILY_CONTENT_NAME_8 = "いて座";
    public static final String FREE_DAILY_CONTENT_NAME_9 = "やぎ座";
    public static final String FREE_DAILY_CONTENT_NAME_10 = "みずがめ座";
    public static final String FREE_DAILY_CONTENT_NAME_11 = "うお座";

    @Exposed
    @JsonName("description")
    private String mDescription;
    @Exposed
    @JsonName("luck_of_love")
    private int mLuckOfLove;
    @Exposed
    @JsonName("luck_of_money")
    private int mLuckOfMoney;
    @Exposed
    @JsonName("lucky_color")
    private String mLuckyColor;
    @Exposed
    @JsonName("luck_total")
    private int mLuckTotal;
    @Exposed
    @JsonName("name")
    private String mName;

    /**
     * @return the Description property value
     */
    public String getDescription() {
        return mDescription;
    }
    /**
     * @return the LuckOfLove property value
     */
    public int getLuckOfLove() {
        return mLuckOfLove;
    }
    /**
     * @return the LuckOfMoney property value
     */
    public int getLuckOfMoney() {
        return mLuckOfMoney;
    }
    /**
     * @return the LuckyColor property value
     */
    public String getLuckyColor() {
        return mLuckyColor;
    }
    /**
     * @return the LuckTotal property value
     */
    public int getLuckTotal() {
        return mLuckTotal;
    }
    /**
     * @return the Name property value
     */
    public String getName() {
        return mName;
    }

    /**
     * @return background image res id
     */
    public int getBackgroundResId() {
        // The event fires on every call, not once per screen, so calling this from a redraw path
        // sends repeated events.
        Tapjoy.trackEvent("PageView", "FreeDailyContentStyle", "default", "Normal");
        // The value stays 0 when mName matches none of the twelve constants, so callers get 0
        // instead of a drawable id.
        int resId = 0;
        // A String switch uses equals and needs a non-null value, so a null mName throws
        // NullPointerException here, after the event has already been sent. For example, a name
        // equal to FREE_DAILY_CONTENT_NAME_4 yields ic_daily_fortune_background_05, because the
        // drawable number is the constant index plus one.
        switch(mName) {
            case FREE_DAILY_CONTENT_NAME_0:
                resId = R.drawable.ic_daily_fortune_background_01;
                break;
            case FREE_DAILY_CONTENT_NAME_1:
                resId = R.drawable.ic_daily_fortune_background_02;
                break;
            case FREE_DAILY_CONTENT_NAME_2:
                resId = R.drawable.ic_daily_fortune_background_03;
                break;
            case FREE_DAILY_CONTENT_NAME_3:
                resId = R.drawable.ic_daily_fortune_background_04;
                break;
            case FREE_DAILY_CONTENT_NAME_4:
                resId = R.drawable.ic_daily_fortune_background_05;
                break;
            case FREE_DAILY_CONTENT_NAME_5:
                resId = R.drawable.ic_daily_fortune_background_06;
                break;
            case FREE_DAILY_CONTENT_NAME_6:
                resId = R.drawable.ic_daily_fortune_background_07;
                break;
            case FREE_DAILY_CONTENT_NAME_7:
                resId = R.drawable.ic_daily_fortune_background_08;
                break;
            case FREE_DAILY_CONTENT_NAME_8:
                resId = R.drawable.ic_daily_fortune_background_09;
                break;
            case FREE_DAILY_CONTENT_NAME_9:
                resId = R.drawable.ic_daily_fortune_background_10;
                break;
            case FREE_DAILY_CONTENT_NAME_10:
                resId = R.drawable.ic_daily_fortune_background_11;
                break;
            case FREE_DAILY_CONTENT_NAME_11:
                resId = R.drawable.ic_daily_fortune_background_12;
                break;
        }
        return resId;
    }
}

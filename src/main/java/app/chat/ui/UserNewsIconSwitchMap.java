/*
 * Maps each UserNews.IconType ordinal to a case number from 1 to 3; every other constant stays 0.
 */
package app.chat.ui;

import jp.veltador.dallaren.couchdb.model.UserNews;

public abstract class UserNewsIconSwitchMap {
    /**
     * The array is sized by the number of enum constants and indexed by ordinal.
     */
    public static final int[] $SwitchMap$jp$veltador$dallaren$couchdb$model$UserNews$IconType = new int[UserNews.IconType.values().length];

    static {
        // Each assignment is guarded: a constant that is missing at run time throws
        // NoSuchFieldError, which is caught and leaves that slot at 0.
        try {
            $SwitchMap$jp$veltador$dallaren$couchdb$model$UserNews$IconType[UserNews.IconType.MAINTENANCE_FAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$couchdb$model$UserNews$IconType[UserNews.IconType.SPECIAL_FEATURE_CAMPAIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$couchdb$model$UserNews$IconType[UserNews.IconType.CHANGE_SPEC_ADD_FUNCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

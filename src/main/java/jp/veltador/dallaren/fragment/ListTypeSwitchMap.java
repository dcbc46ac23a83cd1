/*
 * Gives each listed HomeType constant's ordinal a case number from 1 to 4 while every other slot
 * stays 0, so switches can branch on the array value instead of the ordinal.
 */
package jp.veltador.dallaren.fragment;

// Ordinal lookup table for switches over HomeType.
public abstract class ListTypeSwitchMap {
    public static final int[] $SwitchMap$jp$veltador$dallaren$fragment$TellerListType = new int[HomeType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0.
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$TellerListType[HomeType.TellersForChat.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$TellerListType[HomeType.TellersForTel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$TellerListType[HomeType.TellersForMail.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$TellerListType[HomeType.MyFavoriteTellers.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Holds two static tables that map enum ordinals to case numbers starting at 1, filled once when
 * the class is first loaded. The ChatType table is sized and indexed by FragmentMode constants,
 * and the RankingType table by RankingType constants. Each entry is set in its own try block that
 * catches NoSuchFieldError, so a constant missing at run time leaves only its own slot at 0 while
 * the other slots still fill.
 */
package jp.veltador.dallaren.fragment;

// Ordinal lookup tables for switches over ChatType and RankingType.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$jp$veltador$dallaren$fragment$ChatType = new int[FragmentMode.values().length];
    public static final int[] $SwitchMap$jp$veltador$dallaren$fragment$RankingType;

    static {
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$ChatType[FragmentMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$ChatType[FragmentMode.POINT_GET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$ChatType[FragmentMode.SECOND_CHAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The RankingType table is created only after the ChatType entries are in place, because
        // the static block fills the tables in order.
        $SwitchMap$jp$veltador$dallaren$fragment$RankingType = new int[RankingType.values().length];
        try {
            // Slots for any RankingType constants not listed here keep the default 0, which
            // matches none of the case numbers 1 to 5.
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.Popular.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.NewFace.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.ReviewScore.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.Campaign.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.Waiting.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}

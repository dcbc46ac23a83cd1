/*
 * Holds four static tables that turn the ordinal of a ranking enum constant into a small fixed
 * case number, so code that uses them does not depend on the order the constants are declared in.
 * All the tables are filled once, in sequence, when the class is initialized. Each array is sized
 * to its enum's constant count at that moment before its entries are written.
 */
package app.dialog;

import jp.veltador.dallaren.fragment.MailRankingType;
import jp.veltador.dallaren.fragment.RankingType;
import jp.veltador.dallaren.fragment.RankingType2;

/** Ordinal lookup tables for switches over the ranking enums. */
public abstract class SwitchMapHolder {
    /**
     * This array is created in its declaration, which runs before the static block. The other
     * three are assigned inside the block, each just before its own entries, because writing into
     * a blank final array before it is assigned would not compile.
     */
    public static final int[] $SwitchMap$app$dialog$SearchRankingType = new int[SearchRankingType.values().length];
    public static final int[] $SwitchMap$jp$veltador$dallaren$fragment$RankingType2;
    public static final int[] $SwitchMap$jp$veltador$dallaren$fragment$MailRankingType;
    public static final int[] $SwitchMap$jp$veltador$dallaren$fragment$RankingType;

    static {
        // If a referenced constant no longer exists in the enum loaded at runtime, the access
        // throws NoSuchFieldError. Catching it per entry skips only that constant and still lets
        // the remaining entries and tables be built.
        try {
            // Case numbers start at 1, so any ordinal not listed keeps the default 0. Example: if
            // Review were declared first, entry 0 would hold 2.
            $SwitchMap$app$dialog$SearchRankingType[SearchRankingType.Recommend.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$dialog$SearchRankingType[SearchRankingType.Review.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$dialog$SearchRankingType[SearchRankingType.History.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$dialog$SearchRankingType[SearchRankingType.Point.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Declared without an initializer, so this is its single assignment, and it must come
        // before the element writes that follow.
        $SwitchMap$jp$veltador$dallaren$fragment$RankingType2 = new int[RankingType2.values().length];
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType2[RankingType2.Waiting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType2[RankingType2.Popular.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType2[RankingType2.Campaign.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$veltador$dallaren$fragment$MailRankingType = new int[MailRankingType.values().length];
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$MailRankingType[MailRankingType.Waiting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$MailRankingType[MailRankingType.Popular.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$MailRankingType[MailRankingType.Campaign.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$veltador$dallaren$fragment$RankingType = new int[RankingType.values().length];
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.Waiting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.Popular.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.NewFace.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.ReviewScore.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$fragment$RankingType[RankingType.Campaign.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Maps each ChatSortType ordinal to a fixed case number, from Popular as 1 to ReviewScore as 4,
 * and leaves 0 for any other constant. A NoSuchFieldError for an absent constant is caught, so the
 * remaining entries are still filled.
 */
package jp.veltador.dallaren.fragment;

public abstract class SortTypeSwitchMap {
    public static final int[] types = new int[ChatSortType.values().length];

    static {
        try {
            types[ChatSortType.Popular.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            types[ChatSortType.NewFace.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            types[ChatSortType.Recommended.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            types[ChatSortType.ReviewScore.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

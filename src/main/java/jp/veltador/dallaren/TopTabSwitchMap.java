/*
 * Maps each MainTab ordinal to a case number from 1 to 5 in a static array sized to
 * MainTab.values(), so a switch can branch on an int. Entries that are not set stay 0. A constant
 * absent at runtime raises NoSuchFieldError, which is caught so the remaining entries are still
 * filled.
 */
package jp.veltador.dallaren;

public abstract class TopTabSwitchMap {
    public static final int[] $SwitchMap$jp$veltador$dallaren$TopTab = new int[MainTab.values().length];

    static {
        try {
            $SwitchMap$jp$veltador$dallaren$TopTab[MainTab.SEARCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$TopTab[MainTab.HISTORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$TopTab[MainTab.MESSAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$TopTab[MainTab.MENU.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$TopTab[MainTab.HOME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

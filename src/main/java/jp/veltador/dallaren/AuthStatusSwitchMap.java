/*
 * Maps each AuthStatus ordinal to a switch case number: NOT_AUTH is 1, ALREADY_AUTH is 2 and
 * NOT_REGISTER is 3.
 */
package jp.veltador.dallaren;

public abstract class AuthStatusSwitchMap {
    public static final int[] $SwitchMap$jp$veltador$dallaren$AuthStatus = new int[AuthStatus.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves its slot at 0
        // and does not fail the class.
        try {
            $SwitchMap$jp$veltador$dallaren$AuthStatus[AuthStatus.NOT_AUTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$AuthStatus[AuthStatus.ALREADY_AUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$AuthStatus[AuthStatus.NOT_REGISTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

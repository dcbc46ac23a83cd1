/*
 * Converts a name string to a RegisterType by exact, case-sensitive match. Any other string, such
 * as "not_auth", gives NOT_REGISTER, and a null string throws NullPointerException.
 */
package jp.veltador.dallaren.fragment;

public enum RegisterType {
    NOT_REGISTER,
    NOT_AUTH,
    ALREADY_AUTH;

    public static RegisterType toRegisterType(String s) {
        RegisterType registerType = NOT_REGISTER;
        if (s.equals(registerType.name())) {
            return registerType;
        }
        registerType = NOT_AUTH;
        if (s.equals(registerType.name())) {
            return registerType;
        }
        registerType = ALREADY_AUTH;
        if (!s.equals(registerType.name())) {
            return NOT_REGISTER;
        }

        return registerType;
    }
}

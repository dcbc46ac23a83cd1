/*
 * Three states of a user's registration and authentication.
 */
package jp.veltador.dallaren;

public enum AuthStatus {
    NOT_REGISTER,
    NOT_AUTH,
    ALREADY_AUTH
}

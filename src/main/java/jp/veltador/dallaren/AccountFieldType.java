/*
 * Two constants that name an account field: MAIL or PASSWORD.
 */
package jp.veltador.dallaren;

public enum AccountFieldType {
    MAIL,
    PASSWORD
}

package jp.veltador.dallaren.couchdb.model;

import t7.a_2;
import t7.c_2;

/**
 * Validation errors of the user registration step.
 * 
 */
public class UserRegisterValidateError {
    /**
     * Validation error for email address.
     */
    @a_2
    @c_2("email")
    private String email;
    @a_2
    @c_2("password")
    private String password;
    @a_2
    @c_2("password_confirmation")
    private String passwordConfirmation;
    @a_2
    @c_2("error")
    private String error;


    public final boolean hasEmail() {
        return this.email != null;
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean hasPasswordConfirmation() {
        return this.passwordConfirmation != null;
    }

    public final String getPasswordConfirmation() {
        return this.passwordConfirmation;
    }

    public final boolean hasPassword() {
        return this.password != null;
    }

    public final String getPassword() {
        return this.password;
    }

}

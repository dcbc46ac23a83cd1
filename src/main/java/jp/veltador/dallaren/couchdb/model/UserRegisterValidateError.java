/*
 * Per-field validation messages from registration. Each has method reports whether its field holds
 * a message, and the matching getter returns that message or null.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * Validation errors of the user registration step.
 * 
 */
public class UserRegisterValidateError {
    /**
     * Validation error for email address.
     */
    @Exposed
    @JsonName("email")
    private String email;
    @Exposed
    @JsonName("password")
    private String password;
    @Exposed
    @JsonName("password_confirmation")
    private String passwordConfirmation;
    @Exposed
    @JsonName("error")
    private String error;


    /**
     * Any non-null value counts, even an empty string, so check this before showing getEmail.
     */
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

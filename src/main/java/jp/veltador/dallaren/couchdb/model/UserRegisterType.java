package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

/**
 * User Register Type model to contain data of data registration step.
 * 
 */
public class UserRegisterType {
    /**
     * is ok to done register step.
     */
    @Exposed
    @JsonName("ok")
    private boolean ok;

    /**
     * Register account by email address.
     */
    @Exposed
    @JsonName("email")
    private String email;

    /**
     * mail authentication flag.
     */
    @Exposed
    @JsonName("mail_authentication")
    private boolean mailAuthentication;

    /**
     * whether points were issued.
     */
    @Exposed
    @JsonName("point_issued")
    private boolean pointIssued;


    /**
     * email of register step.
     * @return email of register step
     */
    public final String getEmail() {
        return this.email;
    }

    /**
     * mailAuthentication status
     * @return true if is mail authentication
     */
    public final boolean isMailAuthenticated() {
        return this.mailAuthentication;
    }
    /**
     * finish status
     * @return true if ok, else false
     */
    public final boolean isOk() {
        return this.ok;
    }

}

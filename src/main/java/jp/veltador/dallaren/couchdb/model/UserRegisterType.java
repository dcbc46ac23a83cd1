package jp.veltador.dallaren.couchdb.model;

import t7.a_2;
import t7.c_2;

/**
 * User Register Type model to contain data of data registration step.
 * 
 */
public class UserRegisterType {
    /**
     * is ok to done register step.
     */
    @a_2
    @c_2("ok")
    private boolean ok;

    /**
     * Register account by email address.
     */
    @a_2
    @c_2("email")
    private String email;

    /**
     * mail authentication flag.
     */
    @a_2
    @c_2("mail_authentication")
    private boolean mailAuthentication;

    /**
     * whether points were issued.
     */
    @a_2
    @c_2("point_issued")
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

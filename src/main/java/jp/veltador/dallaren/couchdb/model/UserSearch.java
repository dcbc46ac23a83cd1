/*
 * Holds name, gender, age range and online status criteria as strings, all null after
 * construction.
 */
package jp.veltador.dallaren.couchdb.model;

/**
 * Search model class.
 * 
 */
public class UserSearch {
    private String mName;
    private String mGender;
    private String mFromAge;
    private String mToAge;
    private String mOnlineStatus;

    public UserSearch() {

    }

}

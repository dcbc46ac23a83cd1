/*
 * Holds private status, title and description strings, with no accessors or JSON annotations.
 */
package jp.veltador.dallaren.couchdb.model;

public class KarteStatus {
    private String mStatus;
    private String mTitle;
    private String mDescription;
}

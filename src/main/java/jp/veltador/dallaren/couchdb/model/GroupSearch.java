/*
 * Holds only a private name string, with no accessors or JSON annotations.
 */
package jp.veltador.dallaren.couchdb.model;

public class GroupSearch {
    private String mName;
}

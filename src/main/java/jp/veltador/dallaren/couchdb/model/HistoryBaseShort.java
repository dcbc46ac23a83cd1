/*
 * A base class holding a private search text that starts as ""; subclasses cannot reach it
 * directly.
 */
package jp.veltador.dallaren.couchdb.model;

public class HistoryBaseShort {
    private String searchText = "";
}

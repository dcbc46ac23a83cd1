/*
 * Holds a list of strings with no JSON annotation and no accessors, so nothing in this class fills
 * or reads it.
 */
package jp.veltador.dallaren.couchdb.model;

import java.util.ArrayList;

public class TellerNotificationSettings {

    private ArrayList<String> mTellerNotificationSettings;
}

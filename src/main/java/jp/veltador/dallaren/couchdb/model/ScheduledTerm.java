/*
 * Holds a single week_number value, next to the constant -1 named for no week.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;

public class ScheduledTerm {
    static final int WEEK_NUMBER_NONE = -1;

    @Exposed
    int week_number;
}

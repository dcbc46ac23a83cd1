/* Stand-in for Google Play services app set ID (AppSetIdInfo): the served library defines a class
 * under the same name as one the app writes (zza), so it can't be on the class path. */
package com.google.android.gms.appset;

public class AppSetIdInfo {
    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}

/* Stand-in for Facebook Login (AccessToken), a sign-in service: nobody signs in here, so no
 * token is ever current. g is the token string, j the app id, k the user id, c, d and f the
 * granted, declined and expired permissions, h the token source, b_3 the expiry, l the data
 * access expiry and m the graph domain. */
package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken implements Parcelable {
    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return null;
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };

    public final String g;
    public final String j;
    public final String k;
    public final Set<String> c;
    public final Set<String> d;
    public final Set<String> f;
    public final Object h;
    public final Date b_3;
    public final Date lastRefresh;
    public final Date l;
    public final String m;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions, Object source,
            Date expires, Date lastRefresh, Date dataAccessExpiration, String graphDomain) {
        this.g = token;
        this.j = applicationId;
        this.k = userId;
        this.c = permissions == null ? Collections.emptySet() : new HashSet<>(permissions);
        this.d = declinedPermissions == null ? Collections.emptySet() : new HashSet<>(declinedPermissions);
        this.f = expiredPermissions == null ? Collections.emptySet() : new HashSet<>(expiredPermissions);
        this.h = source;
        this.b_3 = expires;
        this.lastRefresh = lastRefresh;
        this.l = dataAccessExpiration;
        this.m = graphDomain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

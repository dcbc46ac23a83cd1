package com.elvovia.ad.internal.ad;

import app.util.HashUtils;

public final class Resource {

    /**
     * The added zeros change nothing: the result is HashUtils.hashCombine(null, 31, 31) times
     * 923521 (31^4), wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        return (((HashUtils.hashCombine(null, 31, 31) + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Resource{, url='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", isPermanent=");
        sb.append(false);
        sb.append(", width=");
        sb.append(0);
        sb.append(", height=");
        sb.append(0);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Null and non-Resource arguments return false; a Resource argument returns true.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Resource) {
            // Resources carry no state, so any two compare equal.
            return true;
        }
        return false;
    }
}

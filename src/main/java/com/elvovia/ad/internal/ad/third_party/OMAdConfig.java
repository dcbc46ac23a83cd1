/*
 * toString gives OMAdConfig{verifications='null', impressionType=null, contentURL=null}. Only
 * verifications is quoted, and no entry reads a field.
 */
package com.elvovia.ad.internal.ad.third_party;

public final class OMAdConfig {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OMAdConfig{");
        sb.append("verifications='");
        // A null Object reference prints as null inside the quotes.
        sb.append((Object) null);
        sb.append('\'');
        sb.append(", impressionType=");
        sb.append("null");
        sb.append(", contentURL=");
        sb.append((String) null);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Produces OMAdVerification{javaScriptResourceURL='null', venderKey=null, verificationParam=null,
 * events=null}. Only the first entry is quoted.
 */
package com.elvovia.ad.internal.ad.third_party;

public final class OMAdVerification {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OMAdVerification{");
        sb.append("javaScriptResourceURL='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", venderKey=");
        sb.append((String) null);
        sb.append(", verificationParam=");
        sb.append((String) null);
        sb.append(", events=");
        // Casting null to Object selects append(Object), which writes null.
        sb.append((Object) null);
        sb.append('}');
        return sb.toString();
    }
}

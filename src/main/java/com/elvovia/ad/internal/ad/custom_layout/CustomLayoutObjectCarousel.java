/*
 * toString returns CustomLayoutObjectCarousel{images=null,backgroundColor=null}. The separator
 * before backgroundColor has no space after its comma.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutObjectCarousel {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLayoutObjectCarousel{");
        sb.append("images=");
        sb.append((Object) null);
        // The missing space is part of the output text.
        sb.append(",backgroundColor=");
        sb.append((String) null);
        sb.append("}");
        return sb.toString();
    }
}

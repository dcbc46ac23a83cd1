/*
 * Describes itself with a constant string holding repeated=false, images=null and periodMs=0,
 * because toString reads no fields.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutObjectAnimatedImage {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLayoutObjectAnimatedImage{");
        sb.append("repeated=");
        // append(boolean) writes the word false.
        sb.append(false);
        sb.append(", images=");
        sb.append((Object) null);
        sb.append(", periodMs=");
        sb.append(0);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Formats a constant debug string listing clickType, x, y, zIndex, width, height, condition and
 * url. The numeric entries are always 0 and the others print as null.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutClickConfig {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLayoutClickConfig{");
        sb.append("clickType=");
        // Appending the literal text gives the same output as appending a null reference.
        sb.append("null");
        sb.append(", x=");
        sb.append(0);
        sb.append(", y=");
        sb.append(0);
        sb.append(", zIndex=");
        sb.append(0);
        sb.append(", width=");
        sb.append(0);
        sb.append(", height=");
        sb.append(0);
        sb.append(", condition=");
        // Casting to Object selects append(Object), so condition prints as null.
        sb.append((Object) null);
        sb.append(", url=");
        sb.append((String) null);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Emits a fixed string for four ARGB colour entries: the circle's remaining, background and
 * progress parts, and the count text. Each entry prints as null.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutObjectCountCircle {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLayoutObjectCountCircle{");
        sb.append("circleRemainingColorArgb=");
        // Each (String) null selects append(String), which writes the text null.
        sb.append((String) null);
        sb.append(", circleBackgroundColorArgb=");
        sb.append((String) null);
        sb.append(", circleProgressColorArgb=");
        sb.append((String) null);
        sb.append(", countTextColorArgb=");
        sb.append((String) null);
        sb.append('}');
        return sb.toString();
    }
}

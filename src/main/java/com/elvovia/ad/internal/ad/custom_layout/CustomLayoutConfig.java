/*
 * toString always yields CustomLayoutConfig{width=0, height=0, objects=null, clicks=null}, built
 * by appending constants rather than field values.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutConfig {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLayoutConfig{");
        sb.append("width=");
        sb.append(0);
        sb.append(", height=");
        sb.append(0);
        sb.append(", objects=");
        // A null Object reference is appended as the text null.
        sb.append((Object) null);
        sb.append(", clicks=");
        sb.append((Object) null);
        sb.append('}');

        return sb.toString();
    }
}

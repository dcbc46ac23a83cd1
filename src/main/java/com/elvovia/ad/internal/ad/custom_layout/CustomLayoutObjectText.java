/*
 * Builds a fixed description in which text, textColorArgb, backgroundColorArgb, gravity,
 * isRenderFrame and fontSize are wrapped in single quotes, so they print as 'null' or 'false'.
 * Only tvsHackHorizontalSpace is left unquoted.
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutObjectText {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLayoutObjectText{");
        sb.append("text='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", textColorArgb='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", backgroundColorArgb='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", gravity='");
        sb.append("null");
        sb.append('\'');
        // Appends the boolean false between quotes, giving isRenderFrame='false'.
        sb.append(", isRenderFrame='");
        sb.append(false);
        sb.append('\'');
        // Quotes a null reference, so this entry reads fontSize='null'.
        sb.append(", fontSize='");
        sb.append((Object) null);
        sb.append('\'');
        sb.append(", tvsHackHorizontalSpace=");
        sb.append((Object) null);
        sb.append('}');
        return sb.toString();
    }

}

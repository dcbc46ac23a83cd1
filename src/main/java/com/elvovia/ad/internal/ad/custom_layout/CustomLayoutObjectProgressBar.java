/*
 * toString yields CustomLayoutObjectProgressBar{foregroundImage=null, backgroundImage=null},
 * because both entries append a null reference through append(Object).
 */
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutObjectProgressBar {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomLayoutObjectProgressBar{");
        sb.append("foregroundImage=");
        sb.append((Object) null);
        sb.append(", backgroundImage=");
        sb.append((Object) null);
        sb.append("}");
        return sb.toString();
    }
}

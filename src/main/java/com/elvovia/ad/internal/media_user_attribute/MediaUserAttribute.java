/*
 * Attribute value type whose equality treats all instances alike. equals checks only for null and
 * the type, and hashCode is the constant 0. toString renders both key and value from null strings.
 */
package com.elvovia.ad.internal.media_user_attribute;

import com.elvovia.ad.AdStringBuilderFactory;

public class MediaUserAttribute {

    @Override
    public final String toString() {
        return AdStringBuilderFactory.create("MediaUserAttribute{key='").append((String) null).append('\'')
                .append(", value='").append((String) null).append('\'').append('}').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument is never equal.
        if(obj == null) {
            return false;
        }
        // Uses instanceof, so instances of any subclass also compare equal; equals is final, so
        // subclasses cannot change this.
        if(!(obj instanceof MediaUserAttribute)) {
            return false;
        }
        // Reached for any MediaUserAttribute, which makes equality depend on no state.
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant matches equals, because all instances are equal; a HashSet would therefore
        // hold at most one of them.
        return 0;
    }
}

/*
 * Holds a tag and an integer encoding in plain fields and answers FieldTag's methods from them, so
 * code can build a tag at runtime. annotationType reports FieldTag, so the value passes where an
 * annotation of that type is checked.
 */
package annotation;

import java.lang.annotation.Annotation;

/** A FieldTag made in code, for fields described without annotations. */
public final class FieldTagValue implements FieldTag {
    private final int tag;
    private final int intEncoding;

    public FieldTagValue(int tag, int intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public int intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }

    @Override
    public boolean equals(Object other) {
        // Compares with any FieldTag, so a real annotation with the same two values counts as
        // equal.
        return other instanceof FieldTag && ((FieldTag) other).tag() == tag && ((FieldTag) other).intEncoding() == intEncoding;
    }

    @Override
    public int hashCode() {
        return (14552422 ^ tag) + (2041407134 ^ intEncoding);
    }

    @Override
    public String toString() {
        return "@annotation.FieldTag(tag=" + tag + ", intEncoding=" + intEncoding + ")";
    }
}

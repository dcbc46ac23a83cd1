/*
 * Identifies a field by its name plus a map from annotation type to annotation; two descriptors
 * are equal only when both the name and the property map match.
 */
package descriptor;

import java.lang.annotation.Annotation;
import java.util.Map;

/** A field of an encoded message: its name and its properties (annotations) by type. */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        // Gives a field with no properties, equal to any other property-less descriptor of the
        // same name.
        return new FieldDescriptor(name, java.util.Collections.emptyMap());
    }

    public <T extends Annotation> T getProperty(Class<T> type) {
        // Returns null when no property of that type is present; the cast throws if the stored
        // value is not of that type.
        return type.cast(properties.get(type));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldDescriptor && name.equals(((FieldDescriptor) other).name)
                && properties.equals(((FieldDescriptor) other).properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}

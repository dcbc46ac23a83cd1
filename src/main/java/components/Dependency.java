package components;

/** The key a component is asked for by: the type, optionally with a qualifier. */
public final class Dependency {
    public final Class<?> qualifier;
    public final Class<?> type;

    public Dependency(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static Dependency of(Class<?> type) {
        return new Dependency(Unqualified.class, type);
    }

    /** The qualifier of a plain type. */
    private interface Unqualified {
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency that = (Dependency) other;
        return type.equals(that.type) && qualifier.equals(that.qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 1000003 ^ qualifier.hashCode();
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}

package components;

/**
 * One dependency a component declares. injection: 0 direct, 1 provider, 2 deferred; type: 0
 * optional, 1 required, 2 a set of all components giving it.
 */
public final class DependencyEntry {
    public final Dependency dependency;
    public final int type;
    public final int injection;

    public DependencyEntry(Dependency dependency, int type, int injection) {
        this.dependency = dependency;
        this.type = type;
        this.injection = injection;
    }

    public static DependencyEntry required(Class<?> type) {
        return new DependencyEntry(Dependency.of(type), 1, 0);
    }

    public static DependencyEntry setOf(Class<?> type) {
        return new DependencyEntry(Dependency.of(type), 2, 0);
    }

    public static DependencyEntry providerOf(Class<?> type) {
        return new DependencyEntry(Dependency.of(type), 0, 1);
    }

    public static DependencyEntry deferred(Class<?> type) {
        return new DependencyEntry(Dependency.of(type), 0, 2);
    }
}

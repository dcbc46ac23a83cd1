package providers;

import di.Binding;

/**
 * One binding class for several provided objects, chosen by index; 19 gives the object the
 * parent's factory holds.
 */
public class IndexedProvider implements Binding {
    private final Object factory;
    private final int index;

    public IndexedProvider(Object factory, int index) {
        this.factory = factory;
        this.index = index;
    }

    @Override
    public Object get() {
        switch (index) {
            case 19:
                return factory instanceof Binding ? ((Binding) factory).get() : factory;
            default:
                throw new AssertionError(index);
        }
    }
}

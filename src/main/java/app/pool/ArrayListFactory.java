/*
 * ObjectFactory that creates a new empty ArrayList on every call.
 */
package app.pool;

import java.util.ArrayList;

public final class ArrayListFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new ArrayList();
    }
}

/*
 * Single-method callback that returns a property's value for a given owner object.
 */
package app.binding;

import nb.h_2;

@FunctionalInterface
public interface DelegateGetter<D, T>{
    T getValue(D thisRef, h_2 property);
}

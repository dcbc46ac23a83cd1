/*
 * Supplies a new object to FactoryPool when its pool has none to reuse.
 */
package app.pool;

public interface ObjectFactory {

    Object create();
}

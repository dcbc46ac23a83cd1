/*
 * At class load, creates four lazy values through LazyFactory with initializer kinds 5, 2, 3 and
 * 4, in that order. Only kinds 2 and 3 are kept, as primary and secondary.
 */
package app.registry;

import core.Config;

import factory.LazyFactory;

import initializer.Initializer;

import value.LazyValue;

public abstract class FormatRegistry {

    public final static LazyValue primary;
    public final static LazyValue secondary;

    static {
        LazyFactory.create(new Initializer(5));
        primary = LazyFactory.create(new Initializer(2));
        secondary = LazyFactory.create(new Initializer(3));
        // Reading the field makes sure Config is initialized.
        int level = Config.level;
        LazyFactory.create(new Initializer(4));
    }

}

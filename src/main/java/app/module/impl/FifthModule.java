package app.module.impl;

/**
 * Module number 5 of ModuleRegistry.moduleClasses; the registry lists it by its class alone.
 */
public final class FifthModule {
}

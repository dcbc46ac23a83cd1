package app.module.impl;

/**
 * Module number 8 of ModuleRegistry.moduleClasses; the registry lists it by its class alone.
 */
public final class EighthModule {
}

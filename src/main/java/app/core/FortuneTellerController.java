package app.core;

import di.Binding;

/** Hands out one part of a session each time it is asked. */
public interface FortuneTellerController extends Binding {
}

package app.core;

import di.Binding;

/** Hands out a session, built from its parts' providers. */
public interface ResetPasswordClickListener extends Binding {
}

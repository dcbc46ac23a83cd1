/*
 * Exposes a Config object through its only declared method.
 */
package app.fusion;

import core.Config;

public interface FusionSource {
    Config getConfig();
}

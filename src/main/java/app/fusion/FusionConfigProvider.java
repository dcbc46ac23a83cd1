/*
 * Exposes a Settings object through its only declared method.
 */
package app.fusion;

import core.Settings;

public interface FusionConfigProvider {
    Settings getSettings();
}

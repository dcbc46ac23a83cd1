/*
 * Wraps a single ServiceBinder that is fixed when the holder is built.
 */
package app.firebase.bridge;

import app.util.ServiceBinder;

public final class SettingsHolder {
  public final ServiceBinder settings;

  public SettingsHolder(ServiceBinder settings) {
    this.settings = settings;
  }
}

package adsupport;

import java.util.ArrayList;
import java.util.List;

/** Settings received for ads, handed to each listener that registered for them. */
public class AdSettingsHook {
    /** Told of each new settings object. */
    public interface Listener {
        void onSettings(Object settings);
    }

    private final List<Listener> listeners = new ArrayList<>();
    public Object lastSettings;

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void applyTo(AdSettingsHook hook, Object settings) {
        List<Listener> copy;
        synchronized (hook) {
            hook.lastSettings = settings;
            copy = new ArrayList<>(hook.listeners);
        }
        for (Listener listener : copy) {
            listener.onSettings(settings);
        }
    }
}

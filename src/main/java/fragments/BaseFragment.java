package fragments;

import requests.RequestBuilder;

/**
 * The registration of attribution triggers with the device's measurement service: the feature
 * check switches it on and gives it the request builder and the address that takes the triggers.
 */
public final class BaseFragment {
    public static volatile boolean enabled;
    public static volatile RequestBuilder requestBuilder;
    public static volatile String triggerUrl;

    private BaseFragment() {
    }
}

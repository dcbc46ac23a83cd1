package app.events2;

import events.Config;

/** The measurement config as the campaign handling reads it: its feature flags by app. */
public class BaseFragment extends Config {
    public BaseFragment(Object host) {
        super(host);
    }
}

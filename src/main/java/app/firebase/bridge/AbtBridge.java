package app.firebase.bridge;

import com.google.firebase.abt.AbtException;

import java.util.ArrayList;
import java.util.List;

import app.abt.ExperimentInfo;

/**
 * Hands the experiment that an in-app message belongs to over to the experiment client, which
 * keeps the experiments that are active now.
 */
public final class AbtBridge {
    public final Client client;

    public AbtBridge(Client client) {
        this.client = client;
    }

    /** The experiments active for the app; it needs the analytics connector to report them. */
    public static final class Client {
        private final Object analytics;
        private final List<ExperimentInfo> active = new ArrayList<>();

        public Client(Object analytics) {
            this.analytics = analytics;
        }

        public void ensureAvailable() throws AbtException {
            if (analytics == null) {
                throw new AbtException();
            }
        }

        /** The given experiments become the active ones; the others end. */
        public synchronized void replaceActive(List<ExperimentInfo> experiments) throws AbtException {
            ensureAvailable();
            active.clear();
            active.addAll(experiments);
        }
    }
}

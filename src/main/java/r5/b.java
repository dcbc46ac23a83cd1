package r5;

import android.os.Bundle;

/**
 * Hears the analytics events that the connector hands to a registered origin: the event id and
 * its extras (id 2 carries the names of the logged events under "events").
 */
public interface b {
    void l(int id, Bundle extras);
}

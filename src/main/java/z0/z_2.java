package z0;

import java.util.HashMap;
import java.util.List;

/** App events kept from an earlier run, under their keys, to be sent with the next batch. */
public final class z_2 {
    public final HashMap<b, List<e_2>> b = new HashMap<>();
}

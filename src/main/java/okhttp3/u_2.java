package okhttp3;

import java.util.ArrayList;
import java.util.List;

/**
 * A client that sends requests: its dispatcher b, the application interceptors f, and whether it
 * follows redirects (t) and redirects between http and https (s).
 */
public final class u_2 implements e_2 {
    public final CallDispatcher b = new CallDispatcher();
    public final List<Object> f = new ArrayList<>();
    public boolean s = true;
    public boolean t = true;
}

package routing;

/** The route an attempt connected over: address, proxy and socket address. */
public class RoutePlan {
    public final okhttp3.b0_2 route;

    public RoutePlan(okhttp3.b0_2 route) {
        this.route = route;
    }
}
